package com.belvabex.xflc.order.invoice;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 订单电子发票的接口。
 */
public interface EInvoiceService {

    /** 一张订单发票的详情：抬头、收票人、开票金额与明细。 */
    @GET("orderInvoice/queryOrderInvoiceDetail")
    Call<SimpleResp<LifeOrderInvoice>> queryOrderInvoiceDetail(@Query("orderInvoiceId") String orderInvoiceId);
}
