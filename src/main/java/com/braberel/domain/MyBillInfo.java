/*
 * Holds one bill entry as plain read-only values. No method here assigns the fields, so they stay
 * null or 0 until something outside the class fills them.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MyBillInfo implements Serializable {
    private String billId;
    /**
     * specialType and type are ints, so an absent value reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int specialType;
    private int type;
    private String billTitle;
    private String moneyChange;
    private String intime;

    public String getBillId() {
        return billId;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getType() {
        return type;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public String getMoneyChange() {
        return moneyChange;
    }

    public String getIntime() {
        return intime;
    }
}
