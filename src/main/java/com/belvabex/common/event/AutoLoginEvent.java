/*
 * Carries one flag, set by the constructor and left public and mutable.
 */
package com.belvabex.common.event;

/**
 * 完成组织/房屋选择后自动登录的事件；isComplete 表示资料是否已完善。
 */
public class AutoLoginEvent {
    public boolean isComplete;

    public AutoLoginEvent(boolean isComplete) {
        this.isComplete = isComplete;
    }
}
