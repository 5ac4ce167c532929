/*
 * No paging here: request takes no arguments and View receives only the full list, an empty-state
 * call and a load-complete call.
 */
package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.List;

/**
 * 邻里圈话题列表：页面与 Presenter 的约定。
 */
public interface NeighboursTopicContract {

    interface View {
        void loadDate(List<NeighboursTopicBean> list);

        void initNoDataView();

        void loadComplete();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void request();
    }
}
