/*
 * Serializable data for one SKU: activity and join flags, group-buy limit, price and stock,
 * invoice flag, limit option, and the normal price, status and stock. There are only getters, so
 * no shown code sets these fields. Prices, stocks and the group-buy limit are Strings, so users
 * must parse them.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

public class SkuItem implements Serializable {
    private int activityStatus;
    private String groupBuyLimitBuy;
    private String groupBuyPrice;
    private String groupBuyStock;
    private int isInvoice;
    private int isJoinActivity;
    private int productLimitopt;
    private String productPrice;
    private int productStatus;
    /**
     * Kept as a String; SkuModel parses it and falls back to 0 when it is not numeric.
     */
    private String productStock;

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public String getGroupBuyStock() {
        return groupBuyStock;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getProductStock() {
        return productStock;
    }
}
