package com.belvabex.xflc.express;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.resp.ExpressMailResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 我的快递的接口。
 */
public interface ExpressService {

    /** 分页的快递列表；type 为空取全部，"0" 待领取，"1" 已领取。 */
    @GET("express/getExpressList")
    Call<SimpleResp<ExpressMailResp>> getExpressList(@Query("type") String type, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
