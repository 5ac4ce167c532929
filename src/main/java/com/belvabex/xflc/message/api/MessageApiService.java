/*
 * Declares the Retrofit calls of the message module: notice lists, details, counts, read marking,
 * clearing, type lists, comment pages and private letters. GET methods send their arguments as
 * query parameters and FormUrlEncoded POST methods send them as form fields. Each method returns a
 * Call whose body type matches what the caller unwraps, and CommentListPresenter enqueues
 * getCommentList and reads its paged data.
 */
package com.belvabex.xflc.message.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MessageInfo;
import com.braberel.domain.UserNoticeNum;
import com.belvabex.xflc.message.bean.CommentListItem;
import com.belvabex.xflc.message.bean.NoticeDetail;
import com.belvabex.xflc.message.bean.NoticeListBean;
import com.belvabex.xflc.message.bean.NoticeTypeInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApiService {

    //获取消息列表
    @GET(MessageApiConstants.Message_Get_Notice_List)
    Call<SimpleResp<NoticeListBean>> getNoticeList(@Query("noticeType") String noticeType, @Query("curPage") int page, @Query("pageSize") int pageSize);

    /**
     * The notice id and type strings go out as query values, together with sendType as an int.
     */
    @GET(MessageApiConstants.Message_Get_Notice_Detail)
    Call<SimpleResp<NoticeDetail>> getNoticeDetail(@Query("noticeId") String noticeId, @Query("noticeType") String noticeType, @Query("sendType") int sendType);

    @GET(MessageApiConstants.Message_Get_User_Notice_Num)
    Call<SimpleResp<UserNoticeNum>> getUserNoticeNum();

    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Add_Chat)
    Call<SimpleResp<MessageInfo>> addChat(@Field("messageInfo") String messageInfo, @Field("userId") String userId, @Field("type") String type);

    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Notice_Add_Read_Count)
    Call<BaseResp> addNoticeReadCount(@Field("noticeId") String noticeId, @Field("sendType") int sendType);

    @POST(MessageApiConstants.Message_Notice_All_Read)
    Call<BaseResp> noticeAllRead();

    @FormUrlEncoded
    @POST(MessageApiConstants.Message_Clean_Notice)
    Call<SimpleResp<Boolean>> clearNotice(@Field("noticeType") String noticeType);

    @GET(MessageApiConstants.Message_Get_Notice_Type_List)
    Call<SimpleListResp<NoticeTypeInfo>> getNoticeTypeList();

    /**
     * The presenter supplies curPage and pageSize, and the PageResult in the paged response
     * reports whether more pages exist.
     */
    @GET(MessageApiConstants.Message_Comment_List)
    Call<SimplePagedListResp<CommentListItem>> getCommentList(@Query("curPage") int page, @Query("pageSize") int pageSize);
}
