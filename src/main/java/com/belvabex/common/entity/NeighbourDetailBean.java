/*
 * Serializable detail of a neighbour post, which can also carry activity data (name, address,
 * start date, end text, join type, applicant count and fee) and organization data. Several int
 * fields hold 0/1 flags that have boolean views: isTop(), getIsOwn() and getIsPraised().
 * isCanDeleteNeighbour combines userRole with isOwn. Some accessor names differ from the fields
 * they use: getPraiseAnnexs reads praises, and getPraiseStatus, getIsPraised and setIsPraised all
 * share isPraise.
 */
package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class NeighbourDetailBean implements Serializable {

    private String activityName; //	String	活动名称-----活动主题
    private String activityAddress; //	String	活动地址-----地址
    /**
     * content and topicContent are separate fields with separate accessors, so writing one leaves
     * the other unchanged.
     */
    private String content; //	String	这个帖子的内容

    /**
     * Public and with no accessor, so it is read and written directly on the instance.
     */
    public String endTimeStr;
    private String topicTitle;
    private int topicType;//	帖子类型
    private int subTopicType;
    private String orgId;//	String	组织Id
    private String orgLogo; //	String	组织Logo
    private String orgName;//	String	组织名称
    private String topicTag;    //话题标签
    private String userId; //用户Id
    private String neighborId; //主键
    private int topicPraiseNumber;
    private int topicPollNumber;
    private int isPoll;
    private String userName; //	String	用户名
    private int topicCommentNumber;
    /**
     * Stored as given; the getter returns the same list reference, so changes made through it
     * reach this object.
     */
    private List<String> annexs; //	附件信息
    private int isOwn;
    private String userRole;
    private String topicContent;//这个帖子的内容
    /**
     * Exposed as getPraiseAnnexs/setPraiseAnnexs instead of a name based on praises.
     */
    private List<UserInfo> praises; //	点赞头像
    private String headPicName; //	String 用户头像
    private String inTimeTag;    //发布时间
    private String userStatus;
    private String groupId;
    /**
     * An int flag where only 1 means praised. getPraiseStatus returns the raw value and
     * getIsPraised returns the boolean view.
     */
    private int isPraise; //是否点赞
    private String voteId; //	投票Id
    /**
     * Kept as a raw int; no boolean view is defined for it.
     */
    private int isEnd; //活动结束
    private String startDate; //		活动开始时间
    /**
     * Has two readers: getIsTop returns the raw int and isTop() returns whether it equals 1.
     */
    private int isTop;
    private String canDelete;

    private int joinType;
    private int isFromApp; //是否为app端发布
    private String applyUserCount; //	String	活动参加的人数
    private String joinMoney; //	String	活动参加的金额
    private int isFromActivity; //是否从活动进入
    private String topicCoverimg;

    /**
     * Returns the stored number unchanged, so a value such as 2 shows here while isTop() reports
     * false for it.
     */
    public int getIsTop() {

        return isTop;
    }

    /**
     * True only for exactly 1; 0 or any other value gives false.
     */
    public boolean isTop() {
        return isTop == 1;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(int subTopicType) {
        this.subTopicType = subTopicType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public void setOrgLogo(String orgLogo) {
        this.orgLogo = orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getApplyUserCount() {
        return applyUserCount;
    }

    public void setApplyUserCount(String applyUserCount) {
        this.applyUserCount = applyUserCount;
    }

    public String getJoinMoney() {
        return joinMoney;
    }

    public void setJoinMoney(String joinMoney) {
        this.joinMoney = joinMoney;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsFromApp() {
        return isFromApp;
    }

    public void setIsFromApp(int isFromApp) {
        this.isFromApp = isFromApp;
    }

    /**
     * Returns a boolean computed from the int, which is true only when it equals 1. The raw int is
     * not returned by any getter, even though setIsOwn takes an int.
     */
    public boolean getIsOwn() {
        return isOwn == 1;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public int getIsPoll() {
        return isPoll;
    }

    public void setIsPoll(int isPoll) {
        this.isPoll = isPoll;
    }

    /**
     * Raw praise value, for callers that need the number rather than the boolean.
     */
    public int getPraiseStatus() {
        return isPraise;
    }

    /**
     * True only when isPraise is 1.
     */
    public boolean getIsPraised() {
        return isPraise == 1;
    }

    /**
     * Takes the int form; pass 1 to mark the post as praised.
     */
    public void setIsPraised(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getNeighborId() {
        return neighborId;
    }

    public void setNeighborId(String neighborId) {
        this.neighborId = neighborId;
    }

    public int getTopicCommentNumber() {
        return topicCommentNumber;
    }

    public void setTopicCommentNumber(int topicCommentNumber) {
        this.topicCommentNumber = topicCommentNumber;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getTopicPollNumber() {
        return topicPollNumber;
    }

    public void setTopicPollNumber(int topicPollNumber) {
        this.topicPollNumber = topicPollNumber;
    }

    public int getTopicPraiseNumber() {
        return topicPraiseNumber;
    }

    public void setTopicPraiseNumber(int topicPraiseNumber) {
        this.topicPraiseNumber = topicPraiseNumber;
    }

    public String getTopicTag() {
        return topicTag;
    }

    public void setTopicTag(String topicTag) {
        this.topicTag = topicTag;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public List<String> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<String> annexs) {
        this.annexs = annexs;
    }

    /**
     * Returns praises by reference, the same list that setPraiseAnnexs stored.
     */
    public List<UserInfo> getPraiseAnnexs() {
        return praises;
    }

    public void setPraiseAnnexs(List<UserInfo> praises) {
        this.praises = praises;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
    /**
     * Declared after its accessors, which Java allows; no other member reads it.
     */
    private String body;

    /**
     * True when userRole is "1" or "3", or when isOwn is 1. A null userRole fails both string
     * tests, so the isOwn check decides. For example, role "2" with isOwn 1 gives true, and role
     * "2" with isOwn 0 gives false.
     */
    public boolean isCanDeleteNeighbour() {
        return "1".equals(userRole) || "3".equals(userRole) || isOwn == 1;
    }

    public int getIsFromActivity() {
        return isFromActivity;
    }

    public void setIsFromActivity(int isFromActivity) {
        this.isFromActivity = isFromActivity;
    }

    public String getTopicCoverimg() {
        return topicCoverimg;
    }

    public void setTopicCoverimg(String topicCoverimg) {
        this.topicCoverimg = topicCoverimg;
    }
}
