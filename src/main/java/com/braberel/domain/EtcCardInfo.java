package com.braberel.domain;

import java.io.Serializable;

public class EtcCardInfo implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
