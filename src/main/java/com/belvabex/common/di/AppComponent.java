/*
 * Component interface that exposes the application Context to components that depend on it.
 */
package com.belvabex.common.di;

import android.content.Context;

import dagger.Component;

/**
 * 应用级组件，各业务组件以它为依赖（builder().appComponent(...)）。
 */
@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();
}
