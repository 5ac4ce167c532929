/*
 * Both paths are UrlConstants constants, which Retrofit's annotations need as compile-time values.
 * The list call takes no arguments.
 */
package com.braberel.net.service;

import com.braberel.constants.UrlConstants;
import com.braberel.domain.CommunityInfo;
import com.belvabex.common.entity.UserAddressBean;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 小区与房屋：可选的小区列表，和一个小区里某种类型（车位、仓库等）的房屋。
 */
public interface CommunityService {

    @GET(UrlConstants.QUERY_COMMUNITY_3)
    Call<SimpleListResp<CommunityInfo>> queryCommunity();

    /**
     * curPage and pageSize are ints, so they go out on every call. Retrofit omits communityId or
     * houseType from the query when it is null.
     */
    @GET(UrlConstants.QUERY_UNITROOM)
    Call<SimplePagedListResp<UserAddressBean>> queryUnitRoom(@Query("communityId") String communityId,
                                                              @Query("houseType") String houseType,
                                                              @Query("curPage") int curPage,
                                                              @Query("pageSize") int pageSize);
}
