/*
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi): no camera service is reached. initLib
 * makes the instance that getInstance returns; the access token is dropped, since no device is
 * ever found.
 */
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {

    private static EZOpenSDK instance;

    public static boolean initLib(Application application, String appKey) {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return true;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
    }
}
