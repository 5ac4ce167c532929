package com.belvabex.butler.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.etc.bean.EtcCardInfo;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.telephone.model.Telephone;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 管家服务的接口。
 */
public interface ButlerService {

    /** 当前小区的常用电话；keyword 非空时只返回说明或号码含关键字的电话 */
    @GET("commonPhone/getCommonPhoneList")
    Observable<SimpleListResp<Telephone>> getTelephoneList(@Query("communityId") String communityId, @Query("keyword") String keyword);

    /** 小区的上门服务时间；isOpenTime 为 "0" 时需选择日期和时段 */
    @GET("server/serverTime/{subCommunityId}")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Path("subCommunityId") String subCommunityId);

    /** 可办理的 ETC 卡种 */
    @GET("etc/queryCardType")
    Call<SimpleResp<List<EtcCardInfo>>> queryCardType();
}
