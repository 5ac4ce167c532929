/*
 * Carries one number, the count of products in the shopping cart, which is 0 until set.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ShoppingCartCountResp implements Serializable {
    private int productCount;

    public int getProductCount() {
        return productCount;
    }
}
