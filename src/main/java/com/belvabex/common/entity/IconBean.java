/*
 * Serializable description of one icon or service entry: display name, small and big images, an
 * OAuth-usage flag, store and business ids, a sub-service path, applet id and path, conditions of
 * use, badge counts and a selection state. Most members just store and return values. isHot and
 * isNew turn stored "1" strings into booleans. getCustomName, getIconUrl and getIsOauth are
 * alternate names for subName, subImg and usedOauth. The fields are declared in two groups, one
 * before the accessors and one after isNew; field order has no effect in Java.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class IconBean implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding members does not by itself change the stream identifier.
     */
    private static final long serialVersionUID = 7012021779166408888L;
    /**
     * Reached only through getCustomName/setCustomName; no accessor uses the name subName.
     */
    private String subName;
    /**
     * Reached only through getIconUrl/setIconUrl.
     */
    private String subImg;
    /**
     * Exposed as getIsOauth/setIsOauth and kept as a string rather than a boolean.
     */
    private String usedOauth;
    /**
     * A string count kept separately from the int infoNum; neither value is derived from the
     * other.
     */
    private String num;
    private String storeId;
    private String subUrl;//子服务模块路径

    private String appletId;//小程序id
    private String appletPath;
    // 使用条件
    private String conditionsOfUse;
    private String busId;
    private int infoNum;
    /**
     * Mutable selection flag that defaults to false; its accessors make the bean property
     * "selected".
     */
    private boolean isSelected;
    /**
     * Raw string flags; only the boolean views isNew() and isHot() read them.
     */
    private String isNew;
    private String isHot;

    public String getAppletId() {
        return appletId;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    public String getConditionsOfUse() {
        return conditionsOfUse;
    }

    public void setConditionsOfUse(String conditionsOfUse) {
        this.conditionsOfUse = conditionsOfUse;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }
    /**
     * Calls equalsIgnoreCase on the literal, so a null field gives false instead of throwing. Only
     * "1" gives true; "0", "true" and null all give false.
     */
    public boolean isHot() {
        return "1".equalsIgnoreCase(isHot);
    }

    /**
     * Follows the same rule as isHot: only the string "1" counts as new.
     */
    public boolean isNew() {
        return "1".equalsIgnoreCase(isNew);
    }

    public String getSubRelationId() {
        return subRelationId;
    }

    public void setSubRelationId(String subRelationId) {
        this.subRelationId = subRelationId;
    }

    /**
     * Declared after its accessors; Java allows this because field position does not matter.
     */
    private String subRelationId;
    private String subType;
    private String subCommunityId;
    private String subHandle;
    /**
     * Primitive ints default to 0 when the source provides no value.
     */
    private int subCode;
    private int subTopicType;//话题类型ID
    private String subId;
    private String subImgBig;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getInfoNum() {
        return infoNum;
    }

    public void setInfoNum(int infoNum) {
        this.infoNum = infoNum;
    }

    public String getCustomName() {
        return subName;
    }

    public void setCustomName(String customName) {
        this.subName = customName;
    }

    public String getIconUrl() {
        return subImg;
    }

    public void setIconUrl(String iconUrl) {
        this.subImg = iconUrl;
    }

    public String getIsOauth() {
        return usedOauth;
    }

    public void setIsOauth(String isOauth) {
        this.usedOauth = isOauth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubCommunityId() {
        return subCommunityId;
    }

    public void setSubCommunityId(String subCommunityId) {
        this.subCommunityId = subCommunityId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubImgBig() {
        return subImgBig;
    }

    public void setSubImgBig(String subImgBig) {
        this.subImgBig = subImgBig;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getSubHandle() {
        return subHandle;
    }

    public void setSubHandle(String subHandle) {
        this.subHandle = subHandle;
    }

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }
}
