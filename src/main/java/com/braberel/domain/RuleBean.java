/*
 * Holds a rule entry's title and date as read-only strings.
 */
package com.braberel.domain;

import java.io.Serializable;

public class RuleBean implements Serializable {
    private String date;
    private String title;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
