/*
 * Serializable wrapper for one approval status string, read-only.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NotPassOrg implements Serializable {
    private String approveStatus;

    public String getApproveStatus() {
        return approveStatus;
    }
}
