/*
 * Serializable id and name pair for one car brand, read-only.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class CarBrand implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
