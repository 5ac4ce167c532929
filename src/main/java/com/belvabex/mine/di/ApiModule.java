/*
 * Supplies ApiService to MineComponent by calling RetrofitManager.createService; the method has no
 * scope annotation, so Dagger calls it again for every request.
 */
package com.belvabex.mine.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.mine.api.ApiService;

import dagger.Module;
import dagger.Provides;

/**
 * 提供“我的”模块的接口服务。
 */
@Module
public class ApiModule {
    @Provides
    public ApiService provideApiService() {
        return RetrofitManager.createService(ApiService.class);
    }
}
