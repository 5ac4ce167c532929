package com.belvabex.common.entity;

import java.io.Serializable;

public class TypeInfo implements Serializable {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }
}
