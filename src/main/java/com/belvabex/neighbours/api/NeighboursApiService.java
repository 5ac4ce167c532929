/*
 * Declares the neighbours endpoints for Retrofit: GET methods send their arguments as URL query
 * parameters, POST methods send form-encoded fields, and every method returns an unexecuted Call
 * that the caller must execute or enqueue. Paths are relative and resolve against the Retrofit
 * instance's base URL. Paged lists take curPage and pageSize, and answer types differ per method,
 * so a change to a path or parameter name must match the server exactly.
 */
package com.belvabex.neighbours.api;

import com.belvabex.neighbours.main.talent.NeighboursTalentBean;
import com.belvabex.neighbours.main.TabBean;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.ActivityApplyMemberBean;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.ActivityInfo;
import com.belvabex.common.entity.MyActivityInfo;
import com.belvabex.common.entity.NeighbourComment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.neighbours.main.active.entity.ActivityApplyDetail;
import com.belvabex.neighbours.main.autonomy.AutonomyBean;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit calls of the neighbours screens. Each answer comes in the response form its caller reads.
 */
public interface NeighboursApiService {
    /**
     * autonomyId travels in the query string; Retrofit leaves a null query value out of the URL
     * rather than sending the text null.
     */
    @GET("neighbours/getAutonomyDetailById")
    Call<SimpleResp<AutonomyBean>> getAutonomyDetailById(@Query("autonomyId") String autonomyId);

    /**
     * Takes no arguments; the answer is a list of TabBean, each carrying a tab type and name.
     */
    @GET("neighbours/isNeighborShow")
    Call<SimpleListResp<TabBean>> isNeighborShow();

    /**
     * type is a primitive int and so is always sent, while a null String field is omitted from the
     * form body.
     */
    @POST("neighbours/comment")
    @FormUrlEncoded
    Call<SimpleResp<NeighbourComment>> comment(@Field("content") String content, @Field("messageId") String messageId, @Field("neighbourId") String neighbourId, @Field("type") int type);

    /**
     * Page size travels with every paged call, so callers choose it; this interface sets no
     * default.
     */
    @GET("neighbours/getJoinList")
    Call<SimplePagedListResp<UserInfo>> getJoinList(@Query("neighbourId") String neighbourId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("neighbours/reportNeighbour")
    @FormUrlEncoded
    Call<BaseResp> reportNeighbour(@Field("neighbourId") String neighbourId, @Field("selectedId") String selectedId);

    @GET("neighbours/getNeighbourDetail")
    Call<SimpleResp<NeighbourDetailBean>> getNeighbourDetail(@Query("neighbourId") String neighbourId);

    @GET("neighbours/getNeighbourCommentList")
    Call<SimplePagedListResp<NeighbourComment>> getNeighbourCommentList(@Query("neighbourId") String neighbourId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * prise and cancelPrise are asymmetric: only prise sends userId, while cancelPrise sends the
     * neighbourId alone.
     */
    @POST("neighbours/prise")
    @FormUrlEncoded
    Call<BaseResp> prise(@Field("neighbourId") String neighbourId, @Field("userId") String userId);

    @POST("neighbours/cancelPrise")
    @FormUrlEncoded
    Call<BaseResp> cancelPrise(@Field("neighbourId") String neighbourId);

    /**
     * The four getMy...Dynamic calls and getMyActivity take only paging arguments; the user is not
     * named in any of them.
     */
    @GET("neighbours/getMyCommentDynamic")
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyCommentDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getMyActivity")
    Call<SimplePagedListResp<MyActivityInfo>> getMyActivity(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getMyVoteDynamic")
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyVoteDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getMyPublishDynamic")
    Call<SimplePagedListResp<NeighbourDetailBean>> getMyPublishDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getMyApplyDynamic")
    Call<SimplePagedListResp<ActivityInfo>> getMyApplyDynamic(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getApplyMemberList")
    Call<SimplePagedListResp<ActivityApplyMemberBean>> getApplyMemberList(@Query("activityId") String activityId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("neighbours/deleteApplyMember")
    @FormUrlEncoded
    Call<BaseResp> deleteApplyMember(@Field("joinUserId") String joinUserId);

    /**
     * editApplyMember sends nine string form fields in this parameter order; swapping two
     * arguments compiles but sends values under the wrong names.
     */
    @POST("neighbours/editApplyMember")
    @FormUrlEncoded
    Call<SimpleResp<ActivityApplyMemberBean>> editApplyMember(@Field("birthday") String birthday, @Field("portraitUrl") String portraitUrl, @Field("joinUserId") String joinUserId, @Field("connect") String connect, @Field("sex") String sex, @Field("phone") String phone, @Field("name") String name, @Field("userType") String userType, @Field("idNo") String idNo);

    @GET("neighbours/getActivityApplyDetail")
    Call<SimpleResp<ActivityApplyDetail>> getActivityApplyDetail(@Query("activityId") String activityId);

    /**
     * Five string fields name the activity, its project, its time and the joining user, plus a
     * note; any null among them is dropped from the body.
     */
    @POST("neighbours/applyActivity")
    @FormUrlEncoded
    Call<BaseResp> applyActivity(@Field("activityId") String activityId, @Field("activityProjectId") String activityProjectId, @Field("activityTimeId") String activityTimeId, @Field("joinUserId") String joinUserId, @Field("note") String note);

    /**
     * type is an int query parameter and so always sent.
     */
    @GET("neighbours/getApplyMember")
    Call<SimpleListResp<ActivityApplyMemberBean>> getApplyMember(@Query("type") int type);

    @GET("neighbours/getActivityList")
    Call<SimplePagedListResp<ActivityBean>> getActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getMainActivityList")
    Call<SimplePagedListResp<MyActivityInfo>> getMainActivityList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @GET("neighbours/getActivityDetail")
    Call<SimpleResp<ActivityBean>> getActivityDetail(@Query("activityId") String activityId);

    /**
     * The Java name publish differs from the path publishNeighbour; topicType is a string while
     * subTopicType is an int, so the two are not interchangeable.
     */
    @POST("neighbours/publishNeighbour")
    @FormUrlEncoded
    Call<SimpleResp<NeighbourDetailBean>> publish(@Field("imagesUrl") String imagesUrl, @Field("content") String content, @Field("topicId") String topicId, @Field("topicType") String topicType, @Field("subTopicType") int subTopicType);

    @GET("neighbours/getPublishLabel")
    Call<SimpleResp<NeighbourLabel>> getPublishLabel();

    @GET("neighbours/getTalentList")
    Call<SimpleListResp<NeighboursTalentBean>> getTalentList();

    /**
     * deleteComment and deleteNeighbour each send one form field; deleteNeighbour names its field
     * messageId, not neighbourId.
     */
    @POST("neighbours/deleteComment")
    @FormUrlEncoded
    Call<BaseResp> deleteComment(@Field("commentId") String commentId);

    @POST("neighbours/deleteNeighbour")
    @FormUrlEncoded
    Call<BaseResp> deleteNeighbour(@Field("messageId") String messageId);
}
