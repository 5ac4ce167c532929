/*
 * Carries a red packet pool's id, amount, minimum-amount text and status, all as strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class StoreRedPacketPool implements Serializable {
    private String minMoneyStr;
    private String money;
    private String redPacketPoolId;
    private String status;

    public String getMinMoneyStr() {
        return minMoneyStr;
    }

    public String getMoney() {
        return money;
    }

    public String getRedPacketPoolId() {
        return redPacketPoolId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status is the only field with a setter, so it is the one value callers can change on an
     * existing pool.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
