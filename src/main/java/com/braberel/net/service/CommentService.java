/*
 * Two reads by query map, for a pending order's detail and its recorded appraisal, and one form
 * post of a rating; all three read a SimpleResp.
 */
package com.braberel.net.service;

import com.braberel.domain.OrderDetailAppraiseBean;
import com.braberel.domain.OrderDetailForCommentBean;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 订单评价：待评价订单的详情、已有的评价，和提交评价。
 */
public interface CommentService {

    @GET("comment/getOrderDetailByOrderId")
    Call<SimpleResp<OrderDetailForCommentBean>> getOrderDetailByOrderId(@QueryMap Map<String, String> params);

    @GET("comment/getOrderAppraiseByOrderId")
    Call<SimpleResp<OrderDetailAppraiseBean>> getOrderAppraiseByOrderId(@QueryMap Map<String, String> params);

    /**
     * Declared with the raw SimpleResp, so any payload is parsed without a type argument.
     */
    @FormUrlEncoded
    @POST("comment/serviceRating")
    Call<SimpleResp> serviceRating(@FieldMap Map<String, String> params);
}
