/*
 * Pairs the activity detail page with a paged presenter bound to View. The presenter can delete a
 * comment at a list position, share the activity and add a comment. It reports back through View
 * with the content, comment pages, load-more state and single comment changes. Each comment change
 * carries the updated comment total.
 */
package com.belvabex.neighbours.main.active.contract;

import android.content.Context;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.NeighbourComment;

import java.util.List;

/**
 * 活动详情：页面与 Presenter 的约定。
 */
public interface ActiveDetailContract {

    interface View {
        void setContentData(ActivityBean bean);

        /** commentNumber 为服务端的评论总数 */
        void setCommentData(List<NeighbourComment> list, int commentNumber);

        void setCanLoadMore(boolean canLoadMore);

        void deleteCommentSuccess(int position, int commentNumber);

        void addComment(NeighbourComment comment, int commentNumber);

        void onEnd();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        public abstract void delete(String messageId, int position);

        public abstract void shareActive(Context context);

        public abstract void addComment(NeighbourComment comment);
    }
}
