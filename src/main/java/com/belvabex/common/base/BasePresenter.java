/*
 * Holds the context and view a page hands over in attachView; getView returns null after
 * detachView, so callbacks should check isViewAttached before using the view.
 */
package com.belvabex.common.base;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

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

    /** 页面销毁：还在路上的请求一并取消，它们的回调不再找页面。 */
    public void detachView() {
        AdvancedRetrofitHelper.cancelCalls(this);
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
