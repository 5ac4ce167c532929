/*
 * Pairs the post detail page with a paged presenter. The presenter loads a post and its comments
 * by neighbourId and runs prise or cancelPrise for a user. Results come back through View as
 * content, sub-topic type, the comment list, load-more state, the prise state and the success
 * callbacks.
 */
package com.belvabex.neighbours.main.detail.contract;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;

import java.util.List;

/**
 * 邻里帖子详情：页面与 Presenter 的约定。
 */
public interface NeighbourDetailContract {

    interface View {
        void setContentData(NeighbourDetailBean neighbourDetailBean);

        void setSubTopicType(int subTopicType);

        void setCommentData(List<NeighbourComment> list);

        void setCanLoadMore(boolean canLoadMore);

        /**
         * setPriseStatus passes the current state, while priseSuccess and cancelPriseSuccess
         * report a completed call.
         */
        void setPriseStatus(boolean isPrise);

        void priseSuccess();

        void cancelPriseSuccess();

        void onEnd();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void getContent(String neighbourId);

        /** isRefresh 为 true 时从第一页重取 */
        public abstract void getComment(boolean isRefresh, String neighbourId);

        public abstract void prise(String neighbourId, String userId);

        public abstract void cancelPrise(String neighbourId, String userId);
    }
}
