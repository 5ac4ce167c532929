/*
 * Event object with one public mutable field and no logic.
 */
package com.braberel.activity.business.product.sku;

/**
 * 重新加载商品详情（换成另一个商品）
 */
public class RefreshProductDetailEvent {
    public String productId;
}
