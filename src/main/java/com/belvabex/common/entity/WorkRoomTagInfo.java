/*
 * A label with a selection flag; isSelect is text rather than a boolean, so its meaning rests on
 * the values callers store.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class WorkRoomTagInfo implements Serializable {
    private String isSelect;
    private String label;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
