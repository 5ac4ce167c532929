/*
 * Retrofit interface that RetrofitManager.createService turns into the client
 * VoiceAssistantBusiness calls. Its paths are relative to the base URL configured for Retrofit.
 * Both calls are asynchronous when enqueued.
 */
package com.belvabex.xflc.voice.business;

import com.belvabex.xflc.voice.bean.ServiceBean;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 语音助手的接口：社区可办理的服务，提交工单。
 */
public interface VoiceAssistantService {

    /**
     * Sends no query parameters; each list item in the response is parsed into a ServiceBean.
     */
    @GET("voiceAssistant/getServiceList")
    Call<SimpleListResp<ServiceBean>> getServiceList();

    /** 字段：subCode、subCommunityId、orderNumber、content、imgUrls（图片地址的 JSON 数组） */
    @FormUrlEncoded
    @POST("voiceAssistant/addWorkOrder")
    Call<SimpleResp<String>> addWorkOrder(@FieldMap Map<String, String> params);
}
