/*
 * Response of getDoorInfo: the door list for Bluetooth opening and an error status string, both
 * read through getters.
 */
package com.belvabex.applet.door.bean;

import com.belvabex.common.entity.BleDoorInfo;
import java.io.Serializable;
import java.util.List;

public class BleDoorResp implements Serializable {
    private List<BleDoorInfo> doorList;
    private String errStatus;

    public List<BleDoorInfo> getDoorList() {
        return doorList;
    }

    public String getErrStatus() {
        return errStatus;
    }
}
