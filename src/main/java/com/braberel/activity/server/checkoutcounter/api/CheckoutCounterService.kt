/*
 * Declares the Retrofit endpoints of the checkout counter. They read the personal or organisation
 * wallet balance, start a WeChat, Alipay or wallet payment, mark orders as paid offline, and poll
 * payment status. Paths are kept as constants in the CheckoutCounterUrls companion so the
 * annotations can reference them. The payment and status paths carry a {payBusiness} segment,
 * which is filled from the payBusiness argument. Order ids travel in a single orderIds field or
 * query value. Each call returns an RxJava Observable, so no request is sent until it is
 * subscribed.
 */
package com.braberel.activity.server.checkoutcounter.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import com.braberel.domain.resp.PayStatusResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Form-encoded calls send orderIds and payCategory as named form fields. The wallet call instead
 * takes a free map, so its field names are set by the caller.
 */
interface CheckoutCounterService {
    companion object CheckoutCounterUrls {
        //获取我的钱包余额
        const val GET_MY_WALLET_MONEY = "treasure/getMyMoney"
        //获取我的组织钱包余额
        const val GET_MY_ORG_WALLET_MONEY = "treasure/getOrgMoney"
        //用微信付款
        const val PAY_WITH_WECHATPAY = "pay/getWxPayInfo/{payBusiness}"
        //用支付宝付款
        const val PAY_WITH_ALIPAY = "pay/getAlipayInfo/{payBusiness}"
        //用钱包付款
        const val PAY_WITH_WALLET_MONEY = "pay/getBalancePay/{payBusiness}"
        //将缴费账单的状态设为线下缴费
        const val PAY_OFFLINE = "pay/updateOrderPayTypeToOffLine"

        //获取支付状态
        const val GET_PAY_STATUS = "pay/getPayStatus/{payBusiness}"
    }
    /**
     * 获取我的钱包余额
     */
    @GET(CheckoutCounterUrls.GET_MY_WALLET_MONEY)
    fun getMyWalletMoney(): Observable<SimpleResp<String>>
    /**
     * 获取我的组织钱包余额
     */
    @GET(CheckoutCounterUrls.GET_MY_ORG_WALLET_MONEY)
    fun getMyOrgWalletMoney(@Query("orgId") orgId: String?): Observable<SimpleResp<String>>

    /**
     * 线上支付缴费（微信）
     */
    @POST(CheckoutCounterUrls.PAY_WITH_WECHATPAY)
    @FormUrlEncoded
    fun payWithWechatPay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderIds") orderId: String?): Observable<SimpleResp<String>>

    /**
     * 线上支付缴费（支付宝）
     */
    @POST(CheckoutCounterUrls.PAY_WITH_ALIPAY)
    @FormUrlEncoded
    fun payWithAlipay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderIds") orderId: String?): Observable<SimpleResp<String>>

    /**
     * 使用钱包支付
     */
    @POST(CheckoutCounterUrls.PAY_WITH_WALLET_MONEY)
    @FormUrlEncoded
    fun payWithWallet(@Path("payBusiness") payBusiness: String?, @FieldMap params: Map<String, String>): Observable<SimpleResp<WalletPaymentResult>>

    /***
     * 设置 线下缴费
     */
    @PUT(CheckoutCounterUrls.PAY_OFFLINE)
    @FormUrlEncoded
    fun payOffline(@Field("orderIds") orderId: String?): Observable<BaseResp>

    /***
     * 检测支付状态
     */
    @GET(CheckoutCounterUrls.GET_PAY_STATUS)
    fun getPayStatus(@Path("payBusiness") payBusiness: String?, @Query("orderIds") orderId: String?): Observable<SimpleResp<PayStatusResp>>
}
