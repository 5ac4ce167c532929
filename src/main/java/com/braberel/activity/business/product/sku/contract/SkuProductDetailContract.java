/*
 * Defines the callbacks a product detail screen must offer, including loading, messages, normal or
 * snapshot display, empty and offline states, and the cart count. It also defines the presenter's
 * two loads, which are the product detail and the cart count. The presenter is a BasePresenter
 * typed to this View.
 */
package com.braberel.activity.business.product.sku.contract;

import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.entity.ProductDetailInfo;

/**
 * 商品详情页与其 Presenter 的约定
 */
public interface SkuProductDetailContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showNormalProductDetail(ProductDetailInfo info);

        void showSnapshot(ProductDetailInfo info);

        void showNoDataView();

        void showNoInternet();

        void showShopCartCount(int count);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 加载商品详情；snapShot 不为空时加载下单时的快照
         */
        public abstract void getProductDetail(String productId, String orderId, String snapShot);

        /**
         * 购物车里的商品数量
         */
        public abstract void getProductCartsCounts();
    }
}
