/*
 * Each call to provideMessageApiService asks RetrofitManager.createService anew;
 * DaggerMessageComponent calls it once per injection.
 */
package com.belvabex.xflc.message.di;

import cn.com.uama.retrofitmanager.RetrofitManager;

import com.belvabex.xflc.message.api.MessageApiService;

import dagger.Module;
import dagger.Provides;

/**
 * 提供消息模块的接口服务。
 */
@Module
public class MessageModule {
    @Provides
    public MessageApiService provideMessageApiService() {
        return RetrofitManager.createService(MessageApiService.class);
    }
}
