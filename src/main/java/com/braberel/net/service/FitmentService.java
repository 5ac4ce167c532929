package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.InspectBean;
import com.braberel.domain.resp.FitmentQRcodeResp;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit calls of the screens that use FitmentService. Each answer comes in the response form its caller reads.
 */
public interface FitmentService {
    /** The staff of the current room's fitment application, each with his pass. */
    @GET("fitment/getStaffList")
    Call<SimpleListResp<FitmentQRcodeResp>> getStaffList(@Query("roomId") String roomId);

    @GET("fitment/getStaffInfoById")
    Call<SimpleResp<FitmentQRcodeResp>> getStaffInfoById(@Query("staffid") String staffid);

    @POST("fitment/cancelFitmentQR")
    @FormUrlEncoded
    Call<BaseResp> cancelFitmentQR(@Field("passCode") String passCode);

    @POST("fitment/updateFitmentQR")
    @FormUrlEncoded
    Call<BaseResp> updateFitmentQR(@Field("passCode") String passCode, @Field("validDate") String validDate, @Field("staffId") String staffId);

    @GET("fitment/getInspectLogList")
    Call<SimplePagedListResp<InspectBean>> getInspectLogList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
