/*
 * Declares product purchase, product list and detail, exchange order detail, receiving-address
 * edit and removal, and area lookups. Purchase and address update pass whole field maps, while the
 * other calls pass single values.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.domain.resp.IntegralProductListResp;
import java.util.List;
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
 * Retrofit calls of the screens that use HouseService. Each answer comes in the response form its caller reads.
 */
public interface HouseService {
    @POST("house/productBuy")
    @FormUrlEncoded
    Call<BaseResp> productBuy(@FieldMap Map<String, String> params);

    /**
     * The reply is parsed into IntegralProductListResp itself, not a SimpleResp wrapper, so that
     * class must describe the entire body.
     */
    @GET("house/getProductList")
    Call<IntegralProductListResp> getProductList(@QueryMap Map<String, String> map);

    /**
     * Single-field POSTs like this one and productDetail also read their own response classes. A
     * null orderId is dropped, which leaves an empty form.
     */
    @POST("house/orderDetail")
    @FormUrlEncoded
    Call<ExchangeProResp> orderDetail(@Field("orderId") String orderId);

    @POST("house/productDetail")
    @FormUrlEncoded
    Call<ExchangeProductDetailResp> productDetail(@Field("productId") String productId);

    @POST("house/removeReceiveAddr")
    @FormUrlEncoded
    Call<BaseResp> removeReceiveAddr(@Field("addrId") String addrId);

    @POST("house/updateReceiveAddr")
    @FormUrlEncoded
    Call<BaseResp> updateReceiveAddr(@FieldMap Map<String, String> params);

    @GET("house/getAreaList")
    Call<SimpleListResp<Area>> getAreaList(@Query("areaId") String areaId);

    /**
     * The listed items are themselves lists of AreaList. getAreaList above takes the same areaId
     * query but yields a flat list of Area.
     */
    @GET("house/queryDetailAreas")
    Call<SimpleListResp<List<AreaList>>> queryDetailAreas(@Query("areaId") String areaId);
}
