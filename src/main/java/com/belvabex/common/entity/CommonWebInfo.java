/*
 * Mutable serializable holder of five strings, with a getter and a setter for each. Nothing is
 * validated or converted, and the setters accept null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class CommonWebInfo implements Serializable {
    private String appTitle;
    private String content;
    /**
     * The read count and the time are kept as text, so any numeric or date handling is left to the
     * caller.
     */
    private String readCount;
    private String time;
    private String title;

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
