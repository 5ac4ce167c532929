/*
 * Declares a Retrofit interface of GET endpoints for the detail records behind a jump: page info,
 * knowledge articles, express items, visitor passes and shipping addresses. Each path is relative
 * and resolves against the base URL of the Retrofit instance that builds the service. Each method
 * returns a Call that does nothing until it is executed or enqueued, and each wraps its body in
 * SimpleResp.
 */
package com.belvabex.common.event;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.ExpressMailBean;
import com.belvabex.common.entity.InformationEntity;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JumpService {

    /**
     * Every entry of the map is sent as a query parameter, so the caller decides which keys go
     * out.
     */
    @GET("code/pageId")
    Call<SimpleResp<CommonJumpBean>> getOtherInfo(@QueryMap Map<String, String> params);

    @GET("knowledgeInfo/getKnowledgeInfoDetail")
    Call<SimpleResp<InformationEntity>> getKnowledgeInfo(@Query("knowledgeId") String knowledgeId);

    /**
     * The argument fills the {id} path segment; the parameter name says it may hold an id or an
     * order number.
     */
    @GET("express/{id}")
    Call<SimpleResp<ExpressMailBean>> getExpById(@Path("id") String idOrOrderNum);

    @GET("visitor/info")
    Call<SimpleResp<PassCodeInfo>> getVisitorInfo(@Query("visitorId") String visitorId);

    @GET("shippingAddress/getShippingAddress")
    Call<SimpleResp<MyReceiverAddress>> getShippingAddress(@Query("addrId") String addrId);
}
