/*
 * Serializable selectable entry with id, group name and description. buildBean fills it from a
 * JSONObject, and setSelected lets a list toggle it afterwards.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class EZCameraApplyInfo implements Serializable {
    private String description;
    private String groupName;
    private String id;
    private boolean selected;

    public String getDescription() {
        return description;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static EZCameraApplyInfo buildBean(JSONObject json) {
        EZCameraApplyInfo bean = new EZCameraApplyInfo();
        // A null object gives an empty bean with null strings and selected false, instead of
        // throwing.
        if (json == null) {
            return bean;
        }
        // optString returns an empty string for a missing key, so fields read from a non-null
        // object are never null.
        bean.description = json.optString("description");
        bean.groupName = json.optString("groupName");
        bean.id = json.optString("id");
        // optBoolean gives false for a missing key, so selected then stays unset.
        bean.selected = json.optBoolean("selected");
        return bean;
    }
}
