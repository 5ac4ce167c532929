/*
 * Declares the Retrofit calls used by the form screens: service subtypes by code and
 * sub-community, the serve-time settings of a subject, and repair categories by id. Instances are
 * made with RetrofitManager.createService.
 */
package com.belvabex.butler.form.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.net.BaseRespCall;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FormService {
    /**
     * The caller sends the numeric subject code as the code query string.
     */
    @GET("server/querySubType")
    Call<SimpleListResp<BaseServeEntity>> querySubTypeNew(@Query("code") String type, @Query("subCommunityId") String subCommunityId);

    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<BaseRespCall<QueryTimeResp>> queryTimeNext(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    @GET("order/maintainCategory/{id}")
    Call<SimpleResp<RepairResp>> getRepairList(@Path("id") String id);
}
