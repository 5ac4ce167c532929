package com.belvabex.applet.visitor.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.net.BaseRespCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 访客通行的接口。
 */
public interface PassCheckService {

    /** 生成访客通行码，返回新的通行证（含服务端生成的通行码） */
    @FormUrlEncoded
    @POST("visitor/createPassCode")
    Call<BaseRespCall<PassCodeInfo>> createPassCode(@FieldMap Map<String, String> params);

    /** 通行记录，type：0 未到访客，1 已到访客 */
    @GET("visitor/visitorAccessRecords")
    Call<SimplePagedListResp<PassCodeInfo>> visitorAccessRecords(@Query("curPage") int curPage, @Query("pageSize") int pageSize, @Query("type") String type);
}
