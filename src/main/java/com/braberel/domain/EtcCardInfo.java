/*
 * Serializable, read-only card type record with id, name and content.
 */
package com.braberel.domain;

import java.io.Serializable;

public class EtcCardInfo implements Serializable {
    /**
     * Neither typeId nor typeName has a setter, so both keep their loaded values.
     */
    private String typeId;
    private String typeName;
    /** The card's description (rich text). */
    private String content;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }
}
