/*
 * The presenter pages the posts of one topic, identified by the subCode and topicType strings. It
 * reports back through View with the accumulated list, an empty state, a load-complete call and
 * whether more pages exist.
 */
package com.belvabex.neighbours.main.topic.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

/**
 * 某个话题下的帖子列表：页面与 Presenter 的约定。
 */
public interface NeighboursTopicActivityContract {

    interface View {
        void loadDate(List<NeighbourDetailBean> beans);

        void initNoDataView();

        void loadComplete();

        void canloadMore(boolean hasMore);
    }

    abstract class Presenter extends BasePresenter<View> {
        /** isRefresh 为 true 时从第一页重取 */
        public abstract void request(boolean isRefresh, String subCode, String topicType);
    }
}
