/*
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi): the message codes a player sends to the
 * app's handler.
 */
package com.videogo.openapi;

public class EZConstants {
    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
