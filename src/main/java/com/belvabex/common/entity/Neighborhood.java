/*
 * Serializable neighbourhood topic item: author, content, post, begin and reply times,
 * attachments, praise and comment counts, tag, child type, referenced item and price, activity
 * status, and whether the viewer has praised it. Two getters never return null: getUserSimple
 * substitutes a new UserInfo, and getChildType substitutes 0. The topic tag is exposed under the
 * name label instead of topicTag.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class Neighborhood implements Serializable {
    private String id; //	String	主键
    /**
     * May be null when stored; only the getter hides that.
     */
    private UserInfo userSimple;
    private String topicContent;//	String	这个话题的内容
    private String intime;//	String	发布时间
    private List<AnnexBean> annexs; //	Object	附件信息
    private String beginTime;
    private String replayTime;
    /**
     * A boxed Integer, returned as is. It can be null, and unboxing a null value into an int
     * throws a NullPointerException.
     */
    private Integer topicPraise;//   点赞
    private String topicTag;//	String	话题标签
    private Integer topicMsgcnt;//	Integer	评论数
    /**
     * A primitive int, so a missing value reads as 0, unlike the boxed counts.
     */
    private int topicIsHot;      //	是否热门
    private Integer childType;//	Integer	子类型
    private String referId;//	String	相关主键
    private String referName;//	String	相关名称
    private String price;//	String	金额
    private Integer referType;
    private int activityStatus;
    /**
     * The accessors isPraise/setPraise make the bean property "praise".
     */
    private boolean isPraise;//	布尔	是否点赞

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserInfo getUserSimple() {
        // When the field is null, a new UserInfo is returned each time and is not stored, so
        // changes made to that object are lost.
        return userSimple == null ? new UserInfo() : userSimple;
    }

    public void setUserSimple(UserInfo userSimple) {
        this.userSimple = userSimple;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public List<AnnexBean> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexBean> annexs) {
        this.annexs = annexs;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getReplayTime() {
        return replayTime;
    }

    public void setReplayTime(String replayTime) {
        this.replayTime = replayTime;
    }

    public Integer getTopicPraise() {
        return topicPraise;
    }

    public void setTopicPraise(Integer topicPraise) {
        this.topicPraise = topicPraise;
    }

    /**
     * Returns topicTag; no accessor uses the name topicTag.
     */
    public String getLabel() {
        return topicTag;
    }

    public void setLabel(String label) {
        this.topicTag = label;
    }

    public Integer getTopicMsgcnt() {
        return topicMsgcnt;
    }

    public void setTopicMsgcnt(Integer topicMsgcnt) {
        this.topicMsgcnt = topicMsgcnt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getReferType() {
        return referType;
    }

    public void setReferType(Integer referType) {
        this.referType = referType;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public Integer getChildType() {
        // A null childType gives 0, so callers can compare or unbox the result without a null
        // check.
        return childType == null ? 0 : childType;
    }

    public void setChildType(Integer childType) {
        this.childType = childType;
    }

    public String getReferId() {//	String	相关主键
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getReferName() {//	String	相关名称
        return referName;
    }

    public void setReferName(String referName) {
        this.referName = referName;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getTopicIsHot() {
        return topicIsHot;
    }

    public void setTopicIsHot(int topicIsHot) {
        this.topicIsHot = topicIsHot;
    }

}
