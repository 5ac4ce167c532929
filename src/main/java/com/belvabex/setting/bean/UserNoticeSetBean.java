package com.belvabex.setting.bean;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

/**
 * 用户的消息通知设置：data 为是否接收（"1" 接收）
 */
public class UserNoticeSetBean extends SimpleResp<String> {
}
