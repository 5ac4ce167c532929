package com.belvabex.common.listener;

/**
 * 异步结果回调，data 为结果数据。
 */
public interface CallBack<T> {
    void onSuccess(T data);

    /** 失败，errorCode / errorMessage 为服务端或网络给出的原因 */
    void onFailure(String errorCode, String errorMessage);
}
