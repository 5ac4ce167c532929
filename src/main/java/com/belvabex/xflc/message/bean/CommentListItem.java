/*
 * Holds one row of the comment list as plain fields. Sender name, head picture, theme, content,
 * topic picture, update time and an int read flag have both getters and setters, while msgId,
 * messageType, neighborId and toUser have getters but no setters. Every value is kept as given;
 * nothing here checks or converts it.
 */
package com.belvabex.xflc.message.bean;

public class CommentListItem {
    private String userName;
    private String headPicName;
    private String msgTheme;
    private String msgContent;
    private String topicPicture;
    private String updateTime;
    private int isRead;
    private String msgId;
    private int messageType;
    private String neighborId;
    private String toUser;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public void setMsgTheme(String msgTheme) {
        this.msgTheme = msgTheme;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public void setTopicPicture(String topicPicture) {
        this.topicPicture = topicPicture;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public String getToUser() {
        return toUser;
    }
}
