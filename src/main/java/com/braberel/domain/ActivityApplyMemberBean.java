/*
 * Serializable applicant record with a head picture, a name, a numeric state and a selected flag;
 * sex is a public field with no getter.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ActivityApplyMemberBean implements Serializable {
    public String sex;
    private String headPic;
    private boolean select;
    private int state;
    private String userName;

    public String getHeadPic() {
        return headPic;
    }

    public boolean isSelect() {
        return select;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }
}
