/*
 * Holds one row of a notice list: id, title, summary, latest time, image URL and skip data, all as
 * strings. Like NoticeDetail it is Serializable, so a row can be passed whole in a Bundle;
 * skipData has a getter but no setter.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

public class NoticeListItem implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeSummary;
    private String latestTime;
    private String imgUrl;
    private String skipData;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSkipData() {
        return skipData;
    }
}
