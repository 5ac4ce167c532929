package com.belvabex.butler.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.butler.telephone.model.Telephone;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 管家服务的接口。
 */
public interface ButlerService {

    /** 当前小区的常用电话；keyword 非空时只返回说明或号码含关键字的电话 */
    @GET("commonPhone/getCommonPhoneList")
    Observable<SimpleListResp<Telephone>> getTelephoneList(@Query("communityId") String communityId, @Query("keyword") String keyword);
}
