/*
 * Serializable, read-only payment result with an int status, a message, and a count of wrong
 * password attempts. Both ints default to 0.
 */
package com.braberel.domain;

import java.io.Serializable;

public class MoneyPayResultInfo implements Serializable {
    private String message;
    private int passwordWrongCount;
    private int status;

    public String getMessage() {
        return message;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public int getStatus() {
        return status;
    }
}
