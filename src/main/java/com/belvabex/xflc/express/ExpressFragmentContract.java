package com.belvabex.xflc.express;

import com.braberel.domain.resp.ExpressMailResp;
import com.belvabex.common.base.BasePresenter;

/**
 * Contract between the express list fragment and its presenter.
 */
public interface ExpressFragmentContract {

    interface View {
        /** A page of express mail, or null when the request failed. */
        void setData(ExpressMailResp expressMailResp);
    }

    abstract class Presenter extends BasePresenter<View> {

        /** The first page for the tab's type ("" all, "0" to pick up, "1" picked up). */
        protected abstract void getNewData(String type);

        /** The page after curPage. */
        protected abstract void getNextData(String type, int curPage);
    }
}
