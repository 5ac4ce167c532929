/*
 * Pairs a pay type with a selection flag, both settable so a list can track which option is
 * chosen.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PayStyleInfo implements Serializable {
    private boolean select;
    /**
     * type is a boxed Integer, so getType returns null until set and unboxing it to int would
     * throw NullPointerException.
     */
    private Integer type;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
