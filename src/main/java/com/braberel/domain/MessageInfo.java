/*
 * Serializable message record with sender, topic and content fields, an int count and a read flag.
 * buildBean fills every field by key from a JSONObject. Setters let callers later replace the head
 * picture, user id and count. A null JSONObject gives a bean whose strings are null and whose
 * numbers and flag are zero or false.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class MessageInfo implements Serializable {
    private String headPicName;
    private String msgContent;
    private String msgId;
    private String msgTheme;
    private int num;
    /**
     * Has no setter; within this class only buildBean assigns it.
     */
    private boolean read;
    private String topicPicture;
    private int topicType;
    private String updatetime;
    private String userId;
    private String userName;

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTheme() {
        return msgTheme;
    }

    public int getNum() {
        return num;
    }

    /**
     * Overwrites the count; there is no increment helper, so callers compute the new value
     * themselves.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public boolean isRead() {
        return read;
    }

    public String getTopicPicture() {
        return topicPicture;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static MessageInfo buildBean(JSONObject json) {
        MessageInfo bean = new MessageInfo();
        if (json == null) {
            return bean;
        }
        // optString gives an empty string for a missing key. For example, an object without
        // userName yields "" rather than null.
        bean.headPicName = json.optString("headPicName");
        bean.msgContent = json.optString("msgContent");
        bean.msgId = json.optString("msgId");
        bean.msgTheme = json.optString("msgTheme");
        // optInt returns 0 when the key is missing or its value is not numeric.
        bean.num = json.optInt("num");
        // optBoolean gives false when the key is missing.
        bean.read = json.optBoolean("read");
        bean.topicPicture = json.optString("topicPicture");
        bean.topicType = json.optInt("topicType");
        bean.updatetime = json.optString("updatetime");
        bean.userId = json.optString("userId");
        bean.userName = json.optString("userName");
        return bean;
    }
}
