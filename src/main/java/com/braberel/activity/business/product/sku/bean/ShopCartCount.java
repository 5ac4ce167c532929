/*
 * Serializable holder of a single int value, out, with a getter.
 */
package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

public class ShopCartCount implements Serializable {
    private int out;

    public int getOut() {
        return out;
    }
}
