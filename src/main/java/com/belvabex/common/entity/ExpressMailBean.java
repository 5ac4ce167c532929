package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * Serializable, read-only record of ten values: two booleans read through is-prefixed getters and
 * eight strings read through get-prefixed ones.
 */
public class ExpressMailBean implements Serializable {
    /**
     * Both flags read false on an instance whose fields were never filled.
     */
    private boolean accepted;
    private String accepter;
    /**
     * Times stay as strings here, with no parsing or time zone handling.
     */
    private String accepterTime;
    private boolean agree;
    private String expCheckedInTime;
    private String expFirm;
    private String expId;
    private String expMemo;
    private String expNo;
    private String userName;

    public boolean isAccepted() {
        return accepted;
    }

    public String getAccepter() {
        return accepter;
    }

    public String getAccepterTime() {
        return accepterTime;
    }

    public boolean isAgree() {
        return agree;
    }

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }

    public String getExpFirm() {
        return expFirm;
    }

    public String getExpId() {
        return expId;
    }

    public String getExpMemo() {
        return expMemo;
    }

    public String getExpNo() {
        return expNo;
    }

    public String getUserName() {
        return userName;
    }
}
