/*
 * Serializable title and update time, both strings, exposed through getters only with no setters.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private String title;
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
