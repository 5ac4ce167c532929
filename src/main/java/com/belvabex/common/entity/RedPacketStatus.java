/*
 * Wraps one int status; the no-argument constructor leaves it at 0, and the other constructor sets
 * it directly.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class RedPacketStatus implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RedPacketStatus() {
    }

    public RedPacketStatus(int status) {
        this.status = status;
    }
}
