/*
 * Holds one notice's full detail as strings: id, title, content, time, and a skip type with its
 * data. It implements Serializable, so a whole instance can travel in a Bundle or Intent extra,
 * and since every field is a String it serialises without extra work.
 */
package com.belvabex.xflc.message.bean;

import java.io.Serializable;

public class NoticeDetail implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeContent;
    private String intime;
    private String skipType;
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

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }
}
