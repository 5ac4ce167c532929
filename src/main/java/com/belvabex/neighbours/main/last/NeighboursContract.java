/*
 * View gets the accumulated list, an empty-state call, an end-of-load call and whether more pages
 * exist. The presenter extends BasePresenter, whose mContext and getView() NeighborsPresenter
 * uses.
 */
package com.belvabex.neighbours.main.last;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

/**
 * 邻里圈最新帖子：页面与 Presenter 的约定。
 */
public interface NeighboursContract {

    interface View {
        void loadDate(List<NeighbourDetailBean> events);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean isCan);

        void notifys();
    }

    abstract class Presenter extends BasePresenter<View> {
        /** isRefresh 为 true 时从第一页重取 */
        protected abstract void request(boolean isRefresh);
    }
}
