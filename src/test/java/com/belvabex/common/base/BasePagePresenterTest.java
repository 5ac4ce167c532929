/*
 * Checks BasePagePresenter's page counter. A refresh asks for page 1 and a load-more for one past
 * the last loaded page. nextTransaction moves the last loaded page forward, and refreshTransaction
 * resets it to 1.
 */
package com.belvabex.common.base;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BasePagePresenterTest {

    private static class ListPresenter extends BasePagePresenter<Object> {
    }

    @Test
    public void pagesCountFromTheLastLoaded() {
        ListPresenter presenter = new ListPresenter();
        assertEquals(1, presenter.getPage(true));
        assertEquals(2, presenter.getPage(false));
        presenter.nextTransaction();
        presenter.nextTransaction();
        // Starting with page 1 loaded, two nextTransaction calls make page 3 the last loaded, so
        // more asks for 4.
        assertEquals(4, presenter.getPage(false));
        presenter.refreshTransaction();
        // After refreshTransaction page 1 is last loaded again, so more asks for 2.
        assertEquals(2, presenter.getPage(false));
        assertEquals(1, presenter.getPage(true));
    }
}
