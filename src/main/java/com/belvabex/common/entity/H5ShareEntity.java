/*
 * Serializable, read-only set of share values: four strings plus a boolean flag read through
 * isShare.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5ShareEntity implements Serializable {
    private String content;
    private String img;
    /**
     * Reads false when never filled.
     */
    private boolean share;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public boolean isShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
