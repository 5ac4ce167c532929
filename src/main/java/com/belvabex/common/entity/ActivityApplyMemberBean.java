/*
 * Serializable data holder for one member of an activity sign-up, which lets it travel in intent
 * extras. select is the only field with a setter and marks whether the member is chosen; every
 * other field is only read. getSexStr turns the numeric sex code into display text.
 */
package com.belvabex.common.entity;

import android.content.Context;
import java.io.Serializable;

public class ActivityApplyMemberBean implements Serializable {
    private String birthday;
    private String cardNum;
    private String headPicName;
    private String joinUserId;
    private String relation;
    private boolean select;
    private int sex;
    private int state;
    private String telephone;
    private String userName;
    private int userType;

    public String getBirthday() {
        return birthday;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public String getRelation() {
        return relation;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * 性别文字：1 男，2 女，其它为空串。
     */
    public String getSexStr(Context context) {
        // Example: a sex of 0, the value of an unset int, fails both checks and yields the empty
        // string.
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "";
    }
}
