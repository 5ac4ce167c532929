/*
 * Holds the name of one product category.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ProductCategory implements Serializable {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
