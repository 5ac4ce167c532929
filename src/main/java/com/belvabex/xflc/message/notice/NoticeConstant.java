/*
 * Maps notice type numbers to list titles. Only 6 is known; any other number, say 3, yields an
 * empty string.
 */
package com.belvabex.xflc.message.notice;

/**
 * 通知类型编号与其名称。
 */
public class NoticeConstant {
    /** 社区通知 */
    public static final int TYPE_COMMUNITY_NOTICE = 6;

    /** 通知类型的名称，用作通知列表的标题；未知类型返回空串 */
    public static String getTypeValue(int noticeType) {
        switch (noticeType) {
            case TYPE_COMMUNITY_NOTICE:
                return "社区通知";
            default:
                return "";
        }
    }
}
