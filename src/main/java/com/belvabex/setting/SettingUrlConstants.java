/*
 * Relative endpoint paths that SettingService's Retrofit annotations resolve against the base URL;
 * package-private, so only the setting package can reference them.
 */
package com.belvabex.setting;

/**
 * 设置模块所有接口
 */
public class SettingUrlConstants {
    static final String logout = "logout";
    static final String userNoticeSet = "notice/userNoticeSet";
    static final String getAdviceDetail = "advice/getAdviceDetail";
    static final String getAdviceList = "advice/getAdviceList";
    static final String submitAdvice = "advice/submitAdvice";
    static final String getUserNoticeSet = "notice/getUserNoticeSet";
}
