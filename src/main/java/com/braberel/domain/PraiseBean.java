/*
 * Holds one user who praised something: head picture and its name, mobile number, user id and user
 * name, all read-only strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PraiseBean implements Serializable {
    private String headPic;
    private String headPicName;
    private String mobileNum;
    private String userId;
    private String userName;

    public String getHeadPic() {
        return headPic;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
