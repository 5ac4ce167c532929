/*
 * Retrofit declarations for the discover page: two parameterless GET calls whose bodies arrive
 * wrapped in SimpleResp and are delivered as RxJava Observables.
 */
package com.belvabex.discover.api;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.discover.bean.DiscoverBean;
import com.belvabex.discover.bean.DiscoverLastBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 发现页的接口：活动卡片与是否显示邻里圈、邻里圈最新发帖人与红点。
 */
public interface DiscoverService {
    @GET("discover/getDiscover")
    Observable<SimpleResp<DiscoverBean>> getDiscover();

    @GET("discover/getDiscoverLast")
    Observable<SimpleResp<DiscoverLastBean>> getDiscoverLast();
}
