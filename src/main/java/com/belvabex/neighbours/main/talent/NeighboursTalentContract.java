/*
 * No paging in this contract: request takes no refresh flag and View has no load-more method.
 */
package com.belvabex.neighbours.main.talent;

import com.belvabex.common.base.BasePresenter;

import java.util.List;

/**
 * 邻里圈达人列表：页面与 Presenter 的约定。
 */
public interface NeighboursTalentContract {

    interface View {
        void loadDate(List<NeighboursTalentBean> result);

        void initNoDataView();

        void loadComplete();
    }

    abstract class Presenter extends BasePresenter<View> {
        protected abstract void request();
    }
}
