/*
 * Declares the calls between the review-summary screen and its presenter. The presenter asks for
 * counts by product id and answers through showProductAppraiseCount, showNoData or showMessage,
 * then hideLoading.
 */
package com.braberel.activity.business.product.comment;

import com.belvabex.common.base.BasePresenter;

/**
 * 商品评价页与其 Presenter 的约定
 */
public interface ProductCommentContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showProductAppraiseCount(ProductAppraiseCount productAppraiseCount);

        void showNoData();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getProductAppraiseCount(String productId);
    }
}
