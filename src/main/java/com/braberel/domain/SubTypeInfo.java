/*
 * Pairs a serveName with a value, both text, read-only through getters.
 */
package com.braberel.domain;

import java.io.Serializable;

public class SubTypeInfo implements Serializable {
    private String serveName;
    private String value;

    public String getServeName() {
        return serveName;
    }

    public String getValue() {
        return value;
    }
}
