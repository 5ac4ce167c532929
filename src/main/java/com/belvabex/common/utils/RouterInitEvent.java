package com.belvabex.common.utils;

/**
 * Posted on the EventBus once ARouter has finished its init, so a screen waiting for the router
 * (the splash screen) can go on.
 */
public class RouterInitEvent {
}
