/*
 * A single-method interface, so a lambda can stand in for it.
 */
package com.belvabex.common.listener;

/**
 * 操作成功的回调。
 */
public interface SuccessListener {
    void success();
}
