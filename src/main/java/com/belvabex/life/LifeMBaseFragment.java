/*
 * Base fragment whose injected presenter lives as long as the fragment. onCreate calls initInject,
 * which must set mPresenter, and then attaches this fragment as the presenter's view; onDestroy
 * detaches it.
 */
package com.belvabex.life;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belvabex.common.base.BasePresenter;

import javax.inject.Inject;

public abstract class LifeMBaseFragment<V,T extends BasePresenter<V>> extends LifeBaseFragment{
    @Inject
    protected T mPresenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        // Unchecked cast: a subclass must implement V, and a null mPresenter here throws.
        mPresenter.attachView(mContext, (V) this);
    }

    protected abstract void initInject();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
