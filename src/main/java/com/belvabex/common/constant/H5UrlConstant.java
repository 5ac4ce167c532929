package com.belvabex.common.constant;

/**
 * 邻里活动的 H5 页面地址（String.format 模板）。
 */
public class H5UrlConstant {
    private static final String ACTIVE = H5UrlConstants.H5Base.concat("#/activity");

    /** 活动列表：token, communityId, roomId */
    public static final String ActiveList = ACTIVE.concat("/list?token=%s&communityId=%s&roomId=%s");
    /** 我报名的活动：token, communityId, roomId */
    public static final String MyApplyActive = ACTIVE.concat("/myApply?token=%s&communityId=%s&roomId=%s");
    /** 我发布的活动：token, communityId, roomId */
    public static final String MyActive = ACTIVE.concat("/mine?token=%s&communityId=%s&roomId=%s");
    /** 发布活动：token, communityId, roomId */
    public static final String ActivityPublish = ACTIVE.concat("/publish?token=%s&communityId=%s&roomId=%s");
    /** 活动详情：activityId, token, communityId, roomId */
    public static final String ActivityDetail = ACTIVE.concat("/detail?activityId=%s&token=%s&communityId=%s&roomId=%s");
    /** 报名详情：id, token, communityId, roomId */
    public static final String ActivityApplyDetail = ACTIVE.concat("/applyDetail?id=%s&token=%s&communityId=%s&roomId=%s");
    /** 报名成员详情：id, token, communityId, roomId */
    public static final String ActivityJoinMemberDetail = ACTIVE.concat("/memberDetail?id=%s&token=%s&communityId=%s&roomId=%s");
    /** 活动核验跳转：token, communityId, roomId, businessParam */
    public static final String ActiveCheckRedirect = ACTIVE.concat("/checkRedirect?token=%s&communityId=%s&roomId=%s&businessParam=%s");
}
