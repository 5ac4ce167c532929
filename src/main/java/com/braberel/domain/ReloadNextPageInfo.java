/*
 * Holds the context for loading the next page of a list: area code, default community, org and
 * room ids, latitude and longitude, screen width, token, type, user id and the page index. Every
 * field has a getter and a setter, so one instance can be filled once and then updated between
 * requests, for example by raising the page index. Values are stored exactly as given, with no
 * checks.
 */
package com.braberel.domain;

import java.io.Serializable;

public class ReloadNextPageInfo implements Serializable {
    private String areaCode;
    private String defCommunityId;
    private String defOrgId;
    private String defRoomId;
    /**
     * latitude and longitude are kept as strings, so no parsing or range checking happens when
     * they are set.
     */
    private String latitude;
    private String longitude;
    /**
     * pageIndex is an int starting at 0 in a new instance; a caller moving to the next page must
     * set it itself, as nothing here increments it.
     */
    private int pageIndex;
    private String screenWidth;
    private String token;
    private String type;
    private String userId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDefCommunityId() {
        return defCommunityId;
    }

    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    public String getDefOrgId() {
        return defOrgId;
    }

    public void setDefOrgId(String defOrgId) {
        this.defOrgId = defOrgId;
    }

    public String getDefRoomId() {
        return defRoomId;
    }

    public void setDefRoomId(String defRoomId) {
        this.defRoomId = defRoomId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
