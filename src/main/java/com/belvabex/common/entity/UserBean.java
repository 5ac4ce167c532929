/*
 * Holds a user's public profile: avatar picture name, introduction, role, id and name. buildBean
 * is the only method here that sets these fields, reading them from a JSONObject.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import org.json.JSONObject;

public class UserBean implements Serializable {
    private String headPicName;
    private String introduce;
    private String role;
    private String userId;
    private String userName;

    public String getHeadPicName() {
        return headPicName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRole() {
        return role;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static UserBean buildBean(JSONObject json) {
        UserBean bean = new UserBean();
        // A null json gives a bean whose fields are all null, rather than an exception.
        if (json == null) {
            return bean;
        }
        // optString gives an empty string for an absent key, so from a non-null json no field is
        // left null; for example {"userId":"7"} gives userId "7" and userName "".
        bean.headPicName = json.optString("headPicName");
        bean.introduce = json.optString("introduce");
        bean.role = json.optString("role");
        bean.userId = json.optString("userId");
        bean.userName = json.optString("userName");
        return bean;
    }
}
