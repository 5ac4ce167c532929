/*
 * Callback with no arguments; the receiver reads the digits through getStrPassword.
 */
package com.belvabex.common.view.paykeyboard;

/**
 * 支付密码输入满 6 位。
 */
public interface OnPasswordInputFinish {
    void inputFinish();
}
