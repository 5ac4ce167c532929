/*
 * Serializable item of the discover page's knowledge list. All fields are strings, including
 * viewCount, and are read-only after deserialisation.
 */
package com.belvabex.life.home.finance.entity;

import java.io.Serializable;

public class RuleBean implements Serializable {
    private String picUrl;
    private String skipData;
    private String title;
    private String type;
    private String viewCount;

    public String getPicUrl() {
        return picUrl;
    }

    public String getSkipData() {
        return skipData;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewCount() {
        return viewCount;
    }
}
