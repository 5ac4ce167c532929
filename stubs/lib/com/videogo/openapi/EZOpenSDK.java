/*
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi): no camera service is reached. initLib
 * makes the instance that getInstance returns; the access token is dropped, since no device is
 * ever found, and a player made for a camera (createPlayer) reports that it finds none.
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

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
