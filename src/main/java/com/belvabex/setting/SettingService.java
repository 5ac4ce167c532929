package com.belvabex.setting;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.setting.bean.FeedbackInfo;
import com.belvabex.setting.bean.UserNoticeSetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 我的设置
 */
public interface SettingService {

    /**
     * 用户注销
     */
    @POST(SettingUrlConstants.logout)
    Call<BaseResp> userLogout();

    /**
     * 消息通知设置
     */
    @PUT(SettingUrlConstants.userNoticeSet)
    Call<SimpleResp<Boolean>> setUserNoticeSet(@Query("isReceive") String isReceive);


    /**
     * 意见反馈
     */
    @POST(SettingUrlConstants.submitAdvice)
    @Multipart
    Call<SimpleResp> submitAdvice(@PartMap Map<String, RequestBody> params);

    /**
     * 反馈详情
     */
    @GET(SettingUrlConstants.getAdviceDetail)
    Call<SimpleResp<FeedbackInfo>> getAdviceDetail(@Query("adviceId") String adviceId);

    /**
     * 反馈记录
     */
    @GET(SettingUrlConstants.getAdviceList)
    Call<SimpleListResp<FeedbackInfo>> getAdviceList(@Query("type") String type);


    /**
     * 获取用户通知设置
     */
    @GET(SettingUrlConstants.getUserNoticeSet)
    Call<UserNoticeSetBean> getUserNoticeSet();

}
