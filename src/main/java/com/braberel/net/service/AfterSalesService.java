/*
 * Declares the after-sales endpoints for Retrofit. Each method names a path relative to the base
 * URL of the Retrofit instance that creates it, and sends its arguments as a query string or a
 * url-encoded form. The body is parsed into the type in its Call. The interface holds no state,
 * and each invocation yields a fresh Call.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyFormBean;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.domain.resp.PayStatusResp;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit calls of the screens that use AfterSalesService. Each answer comes in the response form its caller reads.
 */
public interface AfterSalesService {
    /**
     * Retrofit leaves a null id out of the form, so the server then gets an empty body instead of
     * an empty id.
     */
    @POST("aftersales/afterSalesDetail")
    @FormUrlEncoded
    Call<SimpleResp<ApplyScheduleBean>> afterSalesDetail(@Field("id") String id);

    @GET("aftersales/queryPayStatus")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Query("type") String type, @Query("payInfoId") String payInfoId);

    /**
     * Each entry becomes one query parameter. Retrofit throws IllegalArgumentException when the
     * map holds a null key or value, so callers must drop empty entries first.
     */
    @GET("aftersales/queryGivingPage")
    Call<SimpleResp<GiveshareResp>> queryGivingPage(@QueryMap Map<String, String> map);

    /**
     * The same null rule as in queryGivingPage holds for this field map.
     */
    @POST("aftersales/submitRechargeByCard")
    @FormUrlEncoded
    Call<BaseResp> submitRechargeByCard(@FieldMap Map<String, String> params);

    /**
     * The reply is parsed straight into RechargeCardInfo rather than a SimpleResp wrapper, so that
     * class has to model the whole response body.
     */
    @GET("aftersales/getRechargeActivity")
    Call<RechargeCardInfo> getRechargeActivity(@Query("type") String type);

    @GET("aftersales/getRedPacketByRechargeMoney")
    Call<SimpleResp<String>> getRedPacketByRechargeMoney(@Query("type") String type, @Query("money") String money);

    @POST("aftersales/submitRecharge")
    @FormUrlEncoded
    Call<SimpleResp<SubmitRechargeInfo>> submitRecharge(@FieldMap Map<String, String> param);

    @POST("aftersales/submitOrderDetail")
    @FormUrlEncoded
    Call<SimpleResp<ApplyFormBean>> submitOrderDetail(@Field("id") String id);

    @POST("aftersales/addEmsMessage")
    @FormUrlEncoded
    Call<BaseResp> addEmsMessage(@FieldMap Map<String, String> map);

    @POST("aftersales/autoExpInfoByCode")
    @FormUrlEncoded
    Call<BaseResp> autoExpInfoByCode(@Field("expNo") String expNo, @Field("expCode") String expCode);

    /**
     * This uses the same path as returnGoodsApplyFrom below. This variant reads only the BaseResp
     * fields and drops any data the server sends with them.
     */
    @POST("aftersales/cancelApplyFrom")
    @FormUrlEncoded
    Call<BaseResp> cancelApplyFrom(@FieldMap Map<String, String> map);

    /** The same after-sale form, type "2" (a product's return), read for the new request's id. */
    @POST("aftersales/cancelApplyFrom")
    @FormUrlEncoded
    Call<SimpleResp<String>> returnGoodsApplyFrom(@FieldMap Map<String, String> map);

    /** 一个订单的售后单 */
    @GET("aftersales/afterSalesDetailsList")
    Call<SimpleListResp<AfterSaleLists>> afterSalesList(@Query("orderId") String orderId);
}
