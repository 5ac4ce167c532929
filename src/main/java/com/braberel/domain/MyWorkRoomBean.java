/*
 * Describes a work room and its owner: fan count, labels, roles, pictures, focus flag, shop name
 * and status codes. Instances come either from outside deserialization or from buildBean, which
 * copies each known key out of a JSONObject. Only headPic, isFocus and workroomPic can be changed
 * afterwards through setters. The rest stay as built.
 */
package com.braberel.domain;

import java.io.Serializable;
import org.json.JSONObject;

public class MyWorkRoomBean implements Serializable {
    private String fansCount;
    private String from;
    private String headPic;
    private String introduce;
    /**
     * isFocus is a String rather than a boolean, so callers compare its text; setIsFocus lets the
     * flag be updated in place after building.
     */
    private String isFocus;
    private String label;
    private String myRole;
    private String ownerId;
    private String ownerName;
    private String role;
    private String shopName;
    /**
     * unaudited and workroomStatus are the only int fields; both read 0 when the key is missing or
     * the bean was built from null.
     */
    private int unaudited;
    private String workroomId;
    private String workroomPic;
    private int workroomStatus;

    public String getFansCount() {
        return fansCount;
    }

    public String getFrom() {
        return from;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getLabel() {
        return label;
    }

    public String getMyRole() {
        return myRole;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getRole() {
        return role;
    }

    public String getShopName() {
        return shopName;
    }

    public int getUnaudited() {
        return unaudited;
    }

    public String getWorkroomId() {
        return workroomId;
    }

    public String getWorkroomPic() {
        return workroomPic;
    }

    public void setWorkroomPic(String workroomPic) {
        this.workroomPic = workroomPic;
    }

    public int getWorkroomStatus() {
        return workroomStatus;
    }

    /**
     * 从服务端返回的 JSON 对象按字段名取值；缺少的字段取默认值。
     */
    public static MyWorkRoomBean buildBean(JSONObject json) {
        // The bean is created before the null check so the method never returns null; a null json
        // yields a bean whose Strings are null, unlike a present json with missing keys, where
        // optString gives an empty string instead.
        MyWorkRoomBean bean = new MyWorkRoomBean();
        if (json == null) {
            return bean;
        }
        // Worked case: for {"workroomId":"w1"} the result has workroomId "w1", every other String
        // "" and both ints 0, because each key is read on its own and no missing key stops the
        // build.
        bean.fansCount = json.optString("fansCount");
        bean.from = json.optString("from");
        bean.headPic = json.optString("headPic");
        bean.introduce = json.optString("introduce");
        bean.isFocus = json.optString("isFocus");
        bean.label = json.optString("label");
        bean.myRole = json.optString("myRole");
        bean.ownerId = json.optString("ownerId");
        bean.ownerName = json.optString("ownerName");
        bean.role = json.optString("role");
        bean.shopName = json.optString("shopName");
        bean.unaudited = json.optInt("unaudited");
        bean.workroomId = json.optString("workroomId");
        bean.workroomPic = json.optString("workroomPic");
        bean.workroomStatus = json.optInt("workroomStatus");
        return bean;
    }
}
