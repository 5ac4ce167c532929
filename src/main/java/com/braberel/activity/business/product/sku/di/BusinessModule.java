/*
 * Dagger module with one unscoped provider, so each request builds a new BusinessApiService
 * through RetrofitManager.
 */
package com.braberel.activity.business.product.sku.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.braberel.activity.business.product.sku.api.BusinessApiService;

import dagger.Module;
import dagger.Provides;

/**
 * 提供商品模块的接口服务。
 */
@Module
public class BusinessModule {
    @Provides
    public BusinessApiService provideBusinessApiService() {
        return RetrofitManager.createService(BusinessApiService.class);
    }
}
