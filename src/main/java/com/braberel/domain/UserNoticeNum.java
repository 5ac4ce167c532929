/*
 * Holds one read-only count, total, which is 0 unless filled.
 */
package com.braberel.domain;

import java.io.Serializable;

public class UserNoticeNum implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }
}
