package com.belvabex.butler.etc;

/**
 * ETC 办理首页的视图约定。
 */
public interface ETCContract {

    interface IndexView {
        /** 按当前办理方式（预约办卡 / 在线开卡）刷新页面 */
        void switchMode();
    }
}
