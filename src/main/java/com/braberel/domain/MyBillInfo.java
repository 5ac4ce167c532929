package com.braberel.domain;

import java.io.Serializable;

public class MyBillInfo implements Serializable {
    private String billId;
    private int specialType;
    private int type;

    public String getBillId() {
        return billId;
    }

    public int getSpecialType() {
        return specialType;
    }

    public int getType() {
        return type;
    }
}
