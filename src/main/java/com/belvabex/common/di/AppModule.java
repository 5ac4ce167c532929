/*
 * Module holding the Context passed to its constructor and providing that same object on each
 * request.
 */
package com.belvabex.common.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 应用级模块：提供全局 Context。
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }
}
