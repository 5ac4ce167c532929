/*
 * Serializable id-name pair with a selection flag; every field has both a getter and a setter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ChooseItem implements Serializable {
    private String id;
    private String name;
    /**
     * Starts false on a new instance and changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
