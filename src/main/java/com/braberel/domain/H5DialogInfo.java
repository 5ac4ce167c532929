/*
 * Serializable, read-only pair of content text and an int type code that defaults to 0.
 */
package com.braberel.domain;

import java.io.Serializable;

public class H5DialogInfo implements Serializable {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
