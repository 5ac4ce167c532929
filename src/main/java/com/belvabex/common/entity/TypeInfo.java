/*
 * An id and a name for a type, both text and read-only; each stays null unless set from outside
 * this class.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class TypeInfo implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
