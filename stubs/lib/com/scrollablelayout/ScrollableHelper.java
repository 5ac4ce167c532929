/*
 * Stand-in for the ScrollableLayout library's helper (com.scrollablelayout.ScrollableHelper):
 * holds the container whose list currently receives the scroll once the header is scrolled away,
 * and tells whether that list is at its top.
 */
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /** True when there is no list, or the list cannot scroll further up. */
    boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
