/*
 * Holds one record's recordId together with stbid, stbName and address, all strings exposed
 * through getters with no setters, so callers can only read them.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class MyTVBoxInfo implements Serializable {
    private String address;
    private String recordId;
    private String stbName;
    private String stbid;

    public String getAddress() {
        return address;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getStbName() {
        return stbName;
    }

    public String getStbid() {
        return stbid;
    }
}
