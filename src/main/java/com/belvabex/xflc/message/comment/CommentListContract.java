/*
 * Splits the comment list into a passive View and a Presenter built on BasePagePresenter. The View
 * only shows loading, messages, the empty state, the paging switch and rows, and it navigates. The
 * Presenter loads pages and hands the results back to the View.
 */
package com.belvabex.xflc.message.comment;

import cn.com.uama.retrofitmanager.bean.PageResult;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.xflc.message.bean.CommentListItem;

import java.util.List;

/**
 * Contract between the comment list and its presenter.
 */
public interface CommentListContract {

    interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showNoData();

        void setCanLoadMore(boolean canLoadMore);

        void setData(List<CommentListItem> list);

        void addData(List<CommentListItem> list);

        void goNeighbourDetail(String neighbourId);
    }

    abstract class Presenter extends BasePagePresenter<View> {

        protected abstract void requestList(boolean isFirst);

        protected abstract void handleData(List<CommentListItem> dataList, PageResult pageResult);

        protected abstract void getNeighbourDetail(String neighbourId);
    }
}
