/*
 * Stand-in for the EZVIZ open SDK (com.videogo.openapi): the player of one camera. No camera
 * service is reached, so starting live video reports to the handler that the device was not found
 * (MSG_REALPLAY_PLAY_FAIL with an ErrorInfo); a voice talk is never started.
 */
package com.videogo.openapi;

import android.os.Handler;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    /** The service's code for a device it does not know. */
    public static final int ERROR_DEVICE_NOT_EXIST = 120002;

    private final String deviceSerial;
    private Handler handler;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean startRealPlay() {
        if (handler != null) {
            handler.obtainMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL,
                    new ErrorInfo(ERROR_DEVICE_NOT_EXIST, "未找到设备 " + deviceSerial)).sendToTarget();
        }
        return true;
    }

    public boolean startVoiceTalk() {
        return false;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public void release() {
        handler = null;
    }
}
