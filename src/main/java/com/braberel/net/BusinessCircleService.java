/*
 * Declares the HTTP endpoints of the shopping, payment and promotion screens, whose implementation
 * Retrofit builds. Each method returns a Call that sends nothing until the caller executes or
 * enqueues it. The answer is parsed into the named wrapper: SimpleResp for one object,
 * SimpleListResp for a list, SimplePagedListResp for a page, and BaseResp for status only. GET
 * methods put their arguments in the query string, while POST methods marked FormUrlEncoded send
 * them as form fields. Paths taken from UrlConstants have to be compile-time constant strings,
 * since annotation values must be constants.
 */
package com.braberel.net;

import com.braberel.activity.business.ClassifyProduct;
import com.braberel.constants.UrlConstants;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.GroupBookBean;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.domain.ProductCategory;
import com.braberel.domain.SeckillTabBean;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.QueryTimeResp;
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
 * Retrofit calls of the shopping screens. Each answer comes in the response form its caller reads.
 */
public interface BusinessCircleService {
    /**
     * pageSize is a primitive int, so it is always sent, 0 included, while Retrofit leaves null
     * String arguments out of the form.
     */
    @POST("business/paymentPreWxPay")
    @FormUrlEncoded
    Call<SimpleResp<String>> paymentPreWxPay(@Field("SpecialType") String SpecialType, @Field("accountId") String accountId, @Field("amount") String amount, @Field("pageSize") int pageSize, @Field("PayBusiness") String PayBusiness);

    /**
     * Takes the same fields as paymentPreWxPay, posted to a different path.
     */
    @POST("business/paymentAliPayRecharge")
    @FormUrlEncoded
    Call<SimpleResp<String>> paymentAliPayRecharge(@Field("SpecialType") String SpecialType, @Field("accountId") String accountId, @Field("amount") String amount, @Field("pageSize") int pageSize, @Field("PayBusiness") String PayBusiness);

    /**
     * subjectId goes in the query string, and the body is one QueryTimeResp.
     */
    @GET("business/queryTime")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Query("subjectId") String subjectId);

    /**
     * Sends no parameters of its own; the body is one ShoppingCartCountResp.
     */
    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    /**
     * Each map entry becomes a form field, so the caller chooses every search key; the answer is
     * one page of products.
     */
    @POST("shop/store/search")
    @FormUrlEncoded
    Call<SimplePagedListResp<ProductDetailInfo>> productSearchResultList(@FieldMap Map<String, String> mapData);

    @GET("business/getBusinessInfo")
    Call<SimpleResp<BusinessBean>> getBusinessInfo(@Query("subCommunityId") String subCommunityId);

    @GET("business/getShopCategory")
    Call<SimpleListResp<ProductCategory>> getShopCategory(@Query("subCommunityId") String subCommunityId);

    @GET("groupOrder/getGroupBuyingList")
    Call<SimplePagedListResp<GroupBookBean>> getGroupBuyingList(@Query("groupId") String groupId, @Query("goodsId") String goodsId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("goodsCategory/getGoodsCategoryListByLevel")
    Call<SimpleListResp<ClassifyProduct>> getGoodsCategoryListByLevel(@Query("type") String type, @Query("type1") String type1);

    @POST("redPacket/drawStoreRedPacketByRedPacketPool")
    @FormUrlEncoded
    Call<SimpleResp<String>> drawStoreRedPacketByRedPacketPool(@Field("id") String id);

    /**
     * Each map entry becomes a query parameter; the answer is one page of comments.
     */
    @GET("business/getShopCommentList")
    Call<SimplePagedListResp<OnlineShoppingCommentBean>> getShopCommentList(@QueryMap Map<String, String> params);

    @GET("business/getBusinessInfoOld")
    Call<SimpleResp<BusinessBean>> getBusinessInfoOld(@Query("subjectId") String subjectId);

    @POST("business/aliPay")
    @FormUrlEncoded
    Call<SimpleResp<String>> aliPay(@Field("type") String type, @Field("id") String id);

    /**
     * The argument order is objectId, type, payerDeviceId, payerIp, bill_type, while the
     * five-argument wxPay puts bill_type before payerIp, so callers must follow each signature.
     */
    @POST("business/aliPayRecharge")
    @FormUrlEncoded
    Call<SimpleResp<String>> aliPayRecharge(@Field("objectId") String objectId, @Field("type") String type, @Field("payerDeviceId") String payerDeviceId, @Field("payerIp") String payerIp, @Field("bill_type") int bill_type);

    /**
     * This overload posts five fields to business/wxPay, and the two-argument wxPay posts type and
     * id to pay/getWxPayInfo; the number and types of arguments decide which one runs.
     */
    @POST("business/wxPay")
    @FormUrlEncoded
    Call<SimpleResp<String>> wxPay(@Field("objectId") String objectId, @Field("type") String type, @Field("payerDeviceId") String payerDeviceId, @Field("bill_type") int bill_type, @Field("payerIp") String payerIp);

    @POST("business/wxABCPay")
    @FormUrlEncoded
    Call<SimpleResp<String>> wxABCPay(@Field("wxPay") String wxPay, @Field("orderPay") String orderPay);

    /**
     * url is sent as an ordinary encoded query value, not used as the request address.
     */
    @GET("business/queryPayStatus")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Query("url") String url, @Query("payLogId") String payLogId);

    @GET("business/getNLPayInfo")
    Call<SimpleResp<String>> getNLPayInfo(@Query("type") String type, @Query("orderId") String orderId);

    @POST("pay/getWxPayInfo")
    @FormUrlEncoded
    Call<SimpleResp<String>> wxPay(@Field("type") String type, @Field("id") String id);

    @GET("treasure/getMyMoney")
    Call<SimpleResp<String>> getMyMoney();

    /**
     * Posts the password, both amounts and the order id as form fields; the body is a
     * MoneyPayResultInfo.
     */
    @POST("pay/getOrderBalancePay")
    @FormUrlEncoded
    Call<SimpleResp<MoneyPayResultInfo>> orderPayByMoney(@Field("pwd") String pwd, @Field("myMoney") String myMoney, @Field("orderMoney") String orderMoney, @Field("orderId") String orderId);

    /**
     * Takes the same fields and result type as orderPayByMoney, posted to a different path.
     */
    @POST("pay/getGroupOrderBalancePay")
    @FormUrlEncoded
    Call<SimpleResp<MoneyPayResultInfo>> getGroupOrderBalancePay(@Field("pwd") String pwd, @Field("myMoney") String myMoney, @Field("orderMoney") String orderMoney, @Field("orderId") String orderId);

    /**
     * BaseResp carries only the answer's status, with no data.
     */
    @POST("pay/updateOrderPayTypeToOffLine")
    @FormUrlEncoded
    Call<BaseResp> updateOrderPayType(@Field("orderId") String orderId);

    @POST("pay/getEstatesZeroPay")
    @FormUrlEncoded
    Call<BaseResp> getEstatesZeroPay(@Field("orderId") String orderId);

    /**
     * Every form field comes from the map, so the caller builds the whole request body.
     */
    @POST("pay/getEstatesBalancePay")
    @FormUrlEncoded
    Call<SimpleResp<MoneyPayResultInfo>> getEstatesBalancePay(@FieldMap Map<String, String> map);

    /**
     * 标签（或分类页的三级分类）下的商品
     */
    @GET(UrlConstants.getGoodsListByLabel)
    Call<SimplePagedListResp<ProductDetailInfo>> getGoodsListByLabel(@Query("subRelationId") String subRelationId, @Query("categoryLevel") String categoryLevel,
                                                                     @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 分类下的商品
     */
    @GET(UrlConstants.categoryProductsResultList)
    Call<SimplePagedListResp<ProductDetailInfo>> getCategoryGoodsList(@Query("subRelationId") String subRelationId,
                                                                      @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 促销场次（秒杀 activityType 1）
     */
    @GET(UrlConstants.promotionList)
    Call<SimpleListResp<SeckillTabBean>> getPromotionList(@Query("activityType") String activityType);

    /**
     * 促销商品：一个场次的秒杀商品，或拼团商品（activityType 3，不给场次）
     */
    @GET(UrlConstants.promotionProducts)
    Call<SimpleListResp<ProductDetailInfo>> getPromotionProductList(@Query("promotionId") String promotionId, @Query("activityType") String activityType);

    /**
     * 推荐店铺
     */
    @GET("business/getRecommendShopList")
    Call<SimpleListResp<BusinessBean>> getRecommendShopList(@Query("subCommunityId") String subCommunityId);
}
