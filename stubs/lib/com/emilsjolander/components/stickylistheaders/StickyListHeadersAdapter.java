/*
 * Stand-in for the old package of the StickyListHeaders library (com.emilsjolander.components), which
 * no registry serves: its adapter interface is the served library's (se.emilsjolander, 2.7.0), so an
 * adapter written against the old name works with the served StickyListHeadersListView.
 */
package com.emilsjolander.components.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
