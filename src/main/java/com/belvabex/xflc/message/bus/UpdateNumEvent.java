package com.belvabex.xflc.message.bus;

/**
 * 消息数变了（通知列表刷新、评论下拉刷新）：消息中心据此重新取未读数。
 */
public class UpdateNumEvent {
}
