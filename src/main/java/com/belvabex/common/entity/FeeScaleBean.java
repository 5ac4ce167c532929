/*
 * Serializable wrapper around a single string, exposed by one getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class FeeScaleBean implements Serializable {
    private String feeScale;

    public String getFeeScale() {
        return feeScale;
    }
}
