package com.belvabex.xflc.order.event;

/**
 * 订单的出行人/学员提交成功后发出的事件，订单详情据此重新加载。
 */
public class OrderSelectedMemberEvent {
}
