/*
 * Declares the calls between the paged review list and its presenter. setData replaces the shown
 * rows with a first page, addData appends a later one, and setCanLoadMore reports whether another
 * page exists. Paging helpers come from BasePagePresenter.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.BasePagePresenter;
import com.belvabex.common.entity.ProductComment;

import java.util.List;

/**
 * 商品评价列表与其 Presenter 的约定
 */
public interface ProductCommentListContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void setData(List<ProductComment> list);

        void addData(List<ProductComment> list);

        void setCanLoadMore(boolean canLoadMore);

        void showNoData();
    }

    abstract class Presenter extends BasePagePresenter<View> {
        /**
         * isRefresh 为 true 时从第一页重新加载，否则加载下一页
         */
        public abstract void requestCommentList(String productId, String filterType, boolean hasWord, boolean isRefresh);
    }
}
