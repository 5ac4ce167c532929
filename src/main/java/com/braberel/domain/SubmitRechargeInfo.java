/*
 * Result of a recharge submission: order amount and detail id as text, and a success flag that
 * stays false unless filled.
 */
package com.braberel.domain;

import java.io.Serializable;

public class SubmitRechargeInfo implements Serializable {
    private String orderMoney;
    private String rechargeActivityDetailId;
    private boolean success;

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getRechargeActivityDetailId() {
        return rechargeActivityDetailId;
    }

    public boolean isSuccess() {
        return success;
    }
}
