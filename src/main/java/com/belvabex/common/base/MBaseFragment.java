/*
 * Fragment base that injects and attaches its presenter in onCreate and detaches it in onDestroy,
 * so the presenter outlives each view recreation between onCreateView and onDestroyView.
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

/**
 * MVP Fragment 基类：onCreate 中 initInject() 注入 mPresenter 并 attachView，onDestroy 中 detachView。
 */
public abstract class MBaseFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    @Inject
    protected T mPresenter;

    /** 用 Dagger 组件注入 mPresenter */
    protected abstract void initInject();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        if (mPresenter != null) {
            // mContext was set in onAttach, which runs before onCreate; the unchecked cast relies
            // on the subclass implementing V.
            mPresenter.attachView(mContext, (V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
