/*
 * Meeting-room type option with a name, an id and a flag marking whether it is the chosen type.
 */
package com.belvabex.meet.bean;

import java.io.Serializable;

public class MeetTypeBean implements Serializable {
    private String typeName;
    private String id;
    private boolean isChooseType;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The placeTypeId accessors read and write the id field.
     */
    public String getPlaceTypeId() {
        return id;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.id = placeTypeId;
    }

    public boolean isChooseType() {
        return isChooseType;
    }

    public void setChooseType(boolean chooseType) {
        isChooseType = chooseType;
    }
}
