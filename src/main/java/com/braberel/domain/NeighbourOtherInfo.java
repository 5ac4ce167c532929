/*
 * Holds a neighbour's public profile values: head picture name, mobile number, user id, user name
 * and user type, all read-only strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class NeighbourOtherInfo implements Serializable {
    private String headPicName;
    private String mobileNum;
    private String userId;
    private String userName;
    private String userType;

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

    public String getUserType() {
        return userType;
    }
}
