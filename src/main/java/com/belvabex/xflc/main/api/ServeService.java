/*
 * Declares a Retrofit call that fetches one page of the vote list from the relative path in
 * ServeUrlConstants, paged by curPage and pageSize.
 */
package com.belvabex.xflc.main.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.NeighbourDetailBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServeService {
    /**
     * 获取投票列表
     */
    @GET(ServeUrlConstants.ButlerVoteList)
    Call<SimplePagedListResp<NeighbourDetailBean>> getVoteList(@Query("specialType") int specialType, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

}
