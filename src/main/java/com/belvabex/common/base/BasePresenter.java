package com.belvabex.common.base;

import android.content.Context;

/**
 * MVP 中 Presenter 的基类：页面创建时 attachView，销毁时 detachView。
 */
public abstract class BasePresenter<V> {

    protected Context mContext;
    private V mView;

    public void attachView(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
