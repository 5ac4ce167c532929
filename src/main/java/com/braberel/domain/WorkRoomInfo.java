/*
 * One work room, built from a JSON object by buildBean, which copies its eight fields from keys of
 * the same names. Fans count, focus flag and unread count have setters and can change on an
 * existing bean; the rest are read-only.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class WorkRoomInfo implements Serializable {
    private String fansCount;
    private String firstContent;
    private int isFocus;
    private int unread;
    private String workRoomIcon;
    private String workRoomId;
    private String workRoomName;
    private String workRoomTag;

    public String getFansCount() {
        return fansCount;
    }

    /**
     * fansCount is text, and setIsFocus does not touch it, so updating the count after a focus
     * change means the caller parses, adjusts and rewrites the string.
     */
    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getWorkRoomIcon() {
        return workRoomIcon;
    }

    public String getWorkRoomId() {
        return workRoomId;
    }

    public String getWorkRoomName() {
        return workRoomName;
    }

    public String getWorkRoomTag() {
        return workRoomTag;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static WorkRoomInfo buildBean(JSONObject json) {
        WorkRoomInfo bean = new WorkRoomInfo();
        // Null input returns a bean with null strings and both int fields 0.
        if (json == null) {
            return bean;
        }
        bean.fansCount = json.optString("fansCount");
        bean.firstContent = json.optString("firstContent");
        bean.isFocus = json.optInt("isFocus");
        // optInt gives 0 for a missing unread value, which cannot be told apart from a real count
        // of 0.
        bean.unread = json.optInt("unread");
        bean.workRoomIcon = json.optString("workRoomIcon");
        bean.workRoomId = json.optString("workRoomId");
        bean.workRoomName = json.optString("workRoomName");
        bean.workRoomTag = json.optString("workRoomTag");
        return bean;
    }
}
