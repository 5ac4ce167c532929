/*
 * Stand-in for the Lotuseed analytics SDK (com.lotuseed.android): events, durations and orders
 * are not recorded or sent.
 */
package com.lotuseed.android;

import java.util.Map;

public class Lotuseed {

    public static void onEvent(String eventId) {
    }

    public static void onEvent(String eventId, Map<String, String> params) {
    }

    public static void onEventDuration(String eventId, long duration) {
    }

    public static void onEventDuration(String eventId, Map<String, String> params, long duration) {
    }

    public static void onOrder(String userId, String orderId, double amount) {
    }
}
