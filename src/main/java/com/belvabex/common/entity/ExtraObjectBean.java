/*
 * Serializable, read-only holder of three strings and one int, each with a getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class ExtraObjectBean implements Serializable {
    private String noToken;
    private String noticeId;
    /**
     * An int, so it reads 0 when never filled.
     */
    private int sendType;
    private String sign;

    public String getNoToken() {
        return noToken;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public int getSendType() {
        return sendType;
    }

    public String getSign() {
        return sign;
    }
}
