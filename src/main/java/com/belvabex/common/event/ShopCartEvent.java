package com.belvabex.common.event;

/**
 * EventBus 事件，无参数。
 */
public class ShopCartEvent {
}
