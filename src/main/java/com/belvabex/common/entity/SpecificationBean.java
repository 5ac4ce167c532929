/*
 * Holds one specification text, read-only here and null unless set from outside.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class SpecificationBean implements Serializable {
    private String specification;

    public String getSpecification() {
        return specification;
    }
}
