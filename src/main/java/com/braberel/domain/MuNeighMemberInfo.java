/*
 * Serializable, read-only member record with user id, nickname, phone and head picture, plus role
 * and tag as free strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MuNeighMemberInfo implements Serializable {
    private String headPicName;
    private String nickName;
    /**
     * role and tag are plain strings; no fixed set of values is enforced here.
     */
    private String role;
    private String tag;
    private String userId;
    private String userPhone;

    public String getHeadPicName() {
        return headPicName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRole() {
        return role;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
