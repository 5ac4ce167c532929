/*
 * Holds one message entry: the intime value, content, sender name and head picture, and an
 * isPrivate int flag.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PrivateMsgInfo implements Serializable {
    private String intime;
    /**
     * isPrivate is an int, not a boolean, so callers compare it to a code; unset it reads 0.
     */
    private int isPrivate;
    private String msgContent;
    private String userHeadPic;
    private String userName;

    public String getIntime() {
        return intime;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getUserName() {
        return userName;
    }
}
