/*
 * Declares the Retrofit endpoints for invoice data. There are two overloads of the list query,
 * which differ only in the extra orgId query parameter. There are also two form-encoded POSTs, for
 * adding and for updating, each taking a field map. Every method returns an unstarted Call that
 * the caller must run, for example through AdvancedRetrofitHelper.enqueue.
 */
package com.belvabex.invoice.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceService {
    /**
     * 查询发票信息
     */
    @GET("orderInvoice/getUserInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int invoiceType,
                                                          @Query("userId") String userId);
    /**
     * 查询发票信息
     */
    @GET("orderInvoice/getUserInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int invoiceType,
                                                          @Query("userId") String userId,
                                                          @Query("orgId") String orgId);
    /**
     * 新增发票接口
     */
    @FormUrlEncoded
    @POST("orderInvoice/addUserInvoiceInfo")
    Call<SimpleResp<String>> addInvoice(@FieldMap Map<String, String> params);

    /**
     * Used by ViewInvoiceInfoActivity.submission, which sends the edited fields plus the invoice
     * "id". Each map entry becomes one form field, and a null value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("orderInvoice/updateUserInvoiceInfo")
    Call<SimpleResp<String>> upDataInvoice(@FieldMap Map<String, String> params);
}
