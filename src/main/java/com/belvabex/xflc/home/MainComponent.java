/*
 * Declares the single inject entry point that DaggerMainComponent implements.
 */
package com.belvabex.xflc.home;

import dagger.Component;

/**
 * 首页组件：为 ScrollHomeFragment 注入 MainFramentPresenter。
 */
@Component
public interface MainComponent {
    void inject(ScrollHomeFragment scrollHomeFragment);
}
