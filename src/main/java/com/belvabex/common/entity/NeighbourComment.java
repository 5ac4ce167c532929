/*
 * Serializable, read-only record of one comment made of eight strings. They cover message id and
 * content, sender id, name and head picture, target user id and name, and an entry-time tag.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class NeighbourComment implements Serializable {
    private String inTimeTag;
    private String messageId;
    private String msgContent;
    /**
     * Null on a new instance, as is every field here; the getters return them unchecked.
     */
    private String toUserId;
    private String toUserName;
    private String userHeadPic;
    private String userId;
    private String userName;

    public String getInTimeTag() {
        return inTimeTag;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
