package com.belvabex.common.event;

/**
 * 活动二维码页面的事件：type 为 1 表示已取消报名。
 */
public class ActivityQREvent {
    public int type;
}
