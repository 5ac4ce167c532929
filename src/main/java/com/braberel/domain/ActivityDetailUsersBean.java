/*
 * Serializable record of one user's sign-up to an activity, holding activity, address, contact,
 * code and status text. Every field is a String with a getter and no setter. buildBean fills it
 * from a JSON object.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class ActivityDetailUsersBean implements Serializable {
    private String activeUserId;
    private String activityDate;
    private String activityId;
    private String activityName;
    private String address;
    private String communityName;
    private String item;
    private String qrcode;
    private String telephone;
    private String userName;
    private String userStatus;

    public String getActiveUserId() {
        return activeUserId;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAddress() {
        return address;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getItem() {
        return item;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static ActivityDetailUsersBean buildBean(JSONObject json) {
        ActivityDetailUsersBean bean = new ActivityDetailUsersBean();
        // A null object yields a bean whose fields are all null, unlike a JSON object that merely
        // lacks keys.
        if (json == null) {
            return bean;
        }
        // optString gives an empty string for a missing key and the string form of other values,
        // so {"activityId": 7} sets activityId to "7" and each absent field to "".
        bean.activeUserId = json.optString("activeUserId");
        bean.activityDate = json.optString("activityDate");
        bean.activityId = json.optString("activityId");
        bean.activityName = json.optString("activityName");
        bean.address = json.optString("address");
        bean.communityName = json.optString("communityName");
        bean.item = json.optString("item");
        bean.qrcode = json.optString("qrcode");
        bean.telephone = json.optString("telephone");
        bean.userName = json.optString("userName");
        bean.userStatus = json.optString("userStatus");
        return bean;
    }
}
