/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the map's camera, with nothing drawn. A camera
 * move is reported to the camera listener on the main thread, as the SDK does once the map has
 * moved (onCameraChange, then onCameraChangeFinish).
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCameraChangeListener cameraListener;

    AMap() {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = new CameraPosition(update.target, update.zoom);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(position);
                    cameraListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        cameraListener = null;
    }
}
