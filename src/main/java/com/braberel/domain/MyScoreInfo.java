/*
 * Holds one score record: the amount, the intime value, linked order and redeem ids, a remark and
 * an int type.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MyScoreInfo implements Serializable {
    /**
     * intNum is held as a String, so it is not summed or compared numerically anywhere in this
     * class.
     */
    private String intNum;
    private String intime;
    private String orderId;
    private String redeemId;
    private String remark;
    private int type;

    public String getIntNum() {
        return intNum;
    }

    public String getIntime() {
        return intime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
