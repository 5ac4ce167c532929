/*
 * Holds one family member's record as read-only string fields; with no setters or value-taking
 * constructor, the fields can only be filled by writing them directly, as deserialization does.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class FamilyMemberInfo implements Serializable {
    private String birthday;
    private String contact;
    private String familyUserId;
    private String relation;
    private String sex;
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public String getContact() {
        return contact;
    }

    public String getFamilyUserId() {
        return familyUserId;
    }

    public String getRelation() {
        return relation;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }
}
