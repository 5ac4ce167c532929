/*
 * Declares both sides of the notice-type list screen. View is what the list activity implements
 * for loading state, replacing or appending pages, the empty state, clearing, and opening a
 * detail. Presenter is the abstract paged presenter the activity calls to load a type's list,
 * clear it, mark a notice read and fetch a detail.
 */
package com.belvabex.xflc.message.notice.type;

import com.braberel.domain.PageResultBean;
import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListItem;

import java.util.List;

public interface NoticeTypeContract {

    interface View {

        void showLoading();

        void hideLoading();

        void setData(List<NoticeListItem> data);

        void addData(List<NoticeListItem> data);

        void showErrorMessage(String msg);

        void showNoData();

        void setCanLoadMore(boolean canLoadMore);

        void cleanNotice();

        void handleNoticeDetail(NoticeDetail noticeDetail);
    }

    abstract class Presenter extends BasePagePresenter<View> {
        protected abstract void requestList(String noticeType, boolean isRefresh);

        protected abstract void handleData(List<NoticeListItem> data, PageResultBean pageResultBean);

        protected abstract void requestCleanNotice(String noticeType);

        /**
         * NoticeTypeListActivity takes sendType from the tapped item's jump extra object.
         */
        protected abstract void addNoticeRedCount(String noticeId, int sendType);

        protected abstract void requestNoticeDetail(String noticeId, String skipType);
    }
}
