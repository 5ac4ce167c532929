/*
 * Serializable data holder for one focus item: ids, picture, title, type, share text, page views,
 * content, jump target, timestamps and a today flag. Four fields each have two accessor pairs
 * under different names, a news-style pair and a plain pair. A value written through one pair is
 * read back through the other; for example, setNewsUrl("x") followed by getSmallPic() returns "x".
 * The class only stores and returns values and has no other logic.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class FocusBean implements Serializable {

    /**
     * Backs both getFocusDetailId/setFocusDetailId and getNewsId/setNewsId, so either setter
     * overwrites the value that both getters return.
     */
    private String focusDetailId;
    /**
     * Shared by getSmallPic/setSmallPic and getNewsUrl/setNewsUrl, so setting the news URL
     * replaces the small picture value, and the reverse.
     */
    private String smallPic;
    /**
     * Read and written both as title and through getNewTitle/setNewTitle.
     */
    private String title;
    /**
     * Also exposed as getNewsType/setNewsType, so both names always return the same value.
     */
    private String type;

    private String shareUrl;
    private String shareContent;
    /**
     * Kept as text rather than a number, so no range or format is checked here.
     */
    private String pageview;//浏览量
    private String content;
    private String skipData;
    private String briefIntime;
    private String communityId;
    private String intime;
    /**
     * A primitive flag that defaults to false. Its accessors are isToday/setToday, so JavaBeans
     * introspection sees the property as "today", not "isToday".
     */
    private boolean isToday;
    private String skipType;
    private String focusType;
    private String skipUrl;
    private String hotProductId;


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }

    public String getBriefIntime() {
        return briefIntime;
    }

    public void setBriefIntime(String briefIntime) {
        this.briefIntime = briefIntime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public String getFocusType() {
        return focusType;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getHotProductId() {
        return hotProductId;
    }

    public void setHotProductId(String hotProductId) {
        this.hotProductId = hotProductId;
    }

    /**
     * Returns smallPic, the same field that getSmallPic returns.
     */
    public String getNewsUrl() {
        return smallPic;
    }

    public void setNewsUrl(String newsUrl) {
        this.smallPic = newsUrl;
    }

    /**
     * Returns focusDetailId, so this is interchangeable with getFocusDetailId.
     */
    public String getNewsId() {
        return focusDetailId;
    }

    public void setNewsId(String newsId) {
        this.focusDetailId = newsId;
    }

    /**
     * Returns title; this is an alias for getTitle.
     */
    public String getNewTitle() {
        return title;
    }

    public void setNewTitle(String newTitle) {
        this.title = newTitle;
    }

    /**
     * Returns type; this is an alias for getType.
     */
    public String getNewsType() {
        return type;
    }

    public void setNewsType(String newsType) {
        this.type = newsType;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getFocusDetailId() {
        return focusDetailId;
    }

    public void setFocusDetailId(String focusDetailId) {
        this.focusDetailId = focusDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
