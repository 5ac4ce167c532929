/*
 * Carries an invitation code in one public field set by the constructor.
 */
package com.belvabex.base.event;

/**
 * 注册页收到的邀请码。
 */
public class RegisterEvent {
    public String code;

    public RegisterEvent(String code) {
        this.code = code;
    }
}
