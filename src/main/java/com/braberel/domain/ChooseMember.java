/*
 * Serializable member record with identity and profile fields plus two selection flags, choose and
 * select. These two flags are the only fields with setters.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ChooseMember implements Serializable {
    private String birthday;
    private String cardNum;
    /**
     * choose and select are separate booleans that both start false. Setting one never changes the
     * other.
     */
    private boolean choose;
    private String headPicName;
    private String joinUserId;
    private String passportNumber;
    private boolean select;
    /**
     * An int code that reads 0 when unset, so an unset value looks the same as a real 0.
     */
    private int sex;
    private String userName;

    public String getBirthday() {
        return birthday;
    }

    public String getCardNum() {
        return cardNum;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public String getPassportNumber() {
        return passportNumber;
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

    public String getUserName() {
        return userName;
    }
}
