/*
 * Declares the inject entry point that fills HomeSearchActivity's dependencies.
 */
package com.belvabex.xflc.home.search;

import dagger.Component;

/**
 * 首页搜索组件：为 HomeSearchActivity 注入 HomeSearchPresenter。
 */
@Component
public interface HomeSearchComponent {
    void inject(HomeSearchActivity activity);
}
