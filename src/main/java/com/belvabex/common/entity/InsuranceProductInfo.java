/*
 * Serializable, read-only product record of four strings. Price and unit stay text, so any
 * arithmetic needs the caller to parse them first.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class InsuranceProductInfo implements Serializable {
    private String id;
    private String productName;
    private String productPrice;
    private String productUnit;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }
}
