/*
 * Dagger component backed by BusinessModule, which supplies the API service; each inject method
 * fills the presenter of the product detail screen, the comment screen or the comment list.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;

import dagger.Component;

/**
 * 商品组件：为商品详情、商品评价与评价列表注入 Presenter。
 */
@Component(modules = BusinessModule.class)
public interface BusinessComponent {
    void inject(SkuProductDetailActivity activity);

    void inject(ProductCommentActivity activity);

    void inject(ProductCommentListFragment fragment);
}
