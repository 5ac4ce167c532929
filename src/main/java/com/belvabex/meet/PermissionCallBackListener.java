/*
 * Callback with a single method, called when a permission check succeeds.
 */
package com.belvabex.meet;

/**
 * 权限检查的回调：权限已有或用户授予后调用
 */
public interface PermissionCallBackListener {
    void success();
}
