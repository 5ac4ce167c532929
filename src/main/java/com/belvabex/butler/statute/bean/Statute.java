/*
 * Read-only notice entry; StatuteResp carries pages of these.
 */
package com.belvabex.butler.statute.bean;

/**
 * 一条自治公约：标题、发布日期和正文。
 */
public class Statute {
    private String title;
    private String date;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
