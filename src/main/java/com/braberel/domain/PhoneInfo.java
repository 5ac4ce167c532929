/*
 * Holds one phone number with its remark as read-only strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    private String num;
    private String numRemark;

    public String getNum() {
        return num;
    }

    public String getNumRemark() {
        return numRemark;
    }
}
