package com.belvabex.common.listener;

/**
 * 异步结果回调，data 为结果数据。
 */
public interface CallBack<T> {
    void onSuccess(T data);
}
