/*
 * One key/value pair of specification text; both are read-only here and null unless set from
 * outside.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class SpecificationInfo implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
