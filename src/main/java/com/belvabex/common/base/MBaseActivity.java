/*
 * Activity base that obtains its presenter through initInject and attaches it before
 * BaseActivity's onCreate runs, so the presenter is ready in initMVP and initialized. onDestroy
 * detaches it before the activity's own teardown.
 */
package com.belvabex.common.base;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * MVP 页面基类：onCreate 中先 initInject() 注入 mPresenter 并 attachView，再走 BaseActivity 的流程。
 */
public abstract class MBaseActivity<V, T extends BasePresenter<V>> extends BaseActivity {

    @Inject
    protected T mPresenter;

    /** 用 Dagger 组件注入 mPresenter */
    protected abstract void initInject();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must implement V, otherwise the failure only shows up
            // where the presenter uses the view.
            mPresenter.attachView(this, (V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
