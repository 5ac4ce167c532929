/*
 * Pairs a notice type code, kept as a string, with its display name. MessageActivity shows the
 * name in a row and converts the code to int when it opens that type's list.
 */
package com.belvabex.xflc.message.bean;

public class NoticeTypeInfo {
    private String noticeType;
    private String noticeTypeName;

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeTypeName() {
        return noticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        this.noticeTypeName = noticeTypeName;
    }
}
