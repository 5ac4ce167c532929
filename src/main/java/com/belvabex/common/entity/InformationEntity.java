/*
 * Serializable, read-only record of four strings (content, entry time, title and view count), each
 * with a getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class InformationEntity implements Serializable {
    private String content;
    private String intime;
    private String title;
    /**
     * The view count is text, not a number.
     */
    private String viewCount;

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return viewCount;
    }
}
