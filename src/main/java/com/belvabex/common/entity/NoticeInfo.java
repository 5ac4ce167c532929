/*
 * Plain serializable holder for one notice: its title, content, head content, time and view count,
 * all kept as strings exactly as they were assigned.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    private String msgContent;
    private String msgHeadContent;
    private String msgTime;
    private String msgTitle;
    /**
     * viewCount is a String, not a number, so callers that compare or add to it must parse it
     * first; nothing here checks its form.
     */
    private String viewCount;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgHeadContent() {
        return msgHeadContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
