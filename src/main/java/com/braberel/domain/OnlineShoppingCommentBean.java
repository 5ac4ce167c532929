/*
 * Holds one shop comment as read-only strings: the commenter's name and head image, score,
 * content, creation time and a reply.
 */
package com.braberel.domain;

import java.io.Serializable;

public class OnlineShoppingCommentBean implements Serializable {
    private String userName;
    private String userHeadImg;
    /**
     * score is a String, so any star rendering must parse it; an unfilled bean returns null here.
     */
    private String score;
    private String content;
    private String createTime;
    private String replyContent;

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
