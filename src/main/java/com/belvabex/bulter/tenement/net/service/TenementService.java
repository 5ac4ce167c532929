package com.belvabex.bulter.tenement.net.service;

import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 物业缴费的接口。
 */
public interface TenementService {

    /** 所选月份账单的明细；payStatus：1 已缴，0 待缴 */
    @GET("estates/getEstatesDetailByMonth")
    Call<TenementBillDetailResp> getEstatesDetailByMonth(@Query("billIdList") List<String> idList, @Query("payStatus") String payStatus);

    /** 某年的缴费记录 */
    @GET("estates/getEstatesPaymentDetailList")
    Call<TenementMonthBean> getEstatesPaymentDetailList(@Query("billYear") String billYear);

    /** 各年的待缴与已缴概况 */
    @GET("estates/getPaymentInfo")
    Call<PaymentBean> getPaymentInfo();

    /** 某年各月的账单，可按收费项目筛选 */
    @GET("estates/getPayMonthInfo")
    Call<TenementMonthBean> getPayMonthInfo(@QueryMap Map<String, String> params);

    /** 某年账单的收费项目，用于按项目筛选 */
    @GET("estates/getChargeItem")
    Call<TenementProductBean> getTenementType(@Query("billYear") String billYear);

    /** 提交所选账单（整年 yearList 或按月 idList），生成缴费订单 */
    @FormUrlEncoded
    @POST("estates/createPayOrder")
    Call<TenementPayOrderBean> commitTenementOrder(@FieldMap Map<String, String> params);
}
