package com.braberel.domain;

import java.io.Serializable;

public class SubTypeInfo implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
