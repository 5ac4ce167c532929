package com.braberel.constants;

import com.braberel.domain.UserNoticeNum;

/**
 * The user and community data of com.belvabex.common.constant.DataConstants under this package's
 * name (setUserInfoHistory and the rest come from there), plus the unread-message counts the
 * message screens last fetched.
 */
public class DataConstants extends com.belvabex.common.constant.DataConstants {

    private static UserNoticeNum allMsg;

    public static void setAllMsg(UserNoticeNum noticeNum) {
        allMsg = noticeNum;
    }

    /**
     * How many of the newest comment messages are unread, as text: the unread count last
     * fetched, "0" before any.
     */
    public static String getCommentcnt() {
        return String.valueOf(allMsg == null ? 0 : allMsg.getTotal());
    }
}
