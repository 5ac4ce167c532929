/*
 * Declares the inject entry point that DaggerAllServerComponent implements for AllServerActivity.
 */
package com.belvabex.xflc.home.server;

import dagger.Component;

/**
 * 全部服务组件：为 AllServerActivity 注入 AllServerPresenter。
 */
@Component
public interface AllServerComponent {
    void inject(AllServerActivity activity);
}
