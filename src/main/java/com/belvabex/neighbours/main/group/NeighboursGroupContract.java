/*
 * View receives the list to show, an empty-state call, a load-complete call and whether more pages
 * can load. Unlike the detail contracts, the presenter extends the plain BasePresenter.
 */
package com.belvabex.neighbours.main.group;

import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * 邻里圈社团列表：页面与 Presenter 的约定。
 */
public interface NeighboursGroupContract {

    interface View {
        void loadDate(List<NeighboursGroupBean> resultList);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean can);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** isRefresh 为 true 时从第一页重取 */
        protected abstract void request(boolean isRefresh);
    }
}
