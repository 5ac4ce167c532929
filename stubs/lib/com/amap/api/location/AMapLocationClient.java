/*
 * Stand-in for the AMap location SDK (com.amap.api.location): there is no location service. Each
 * startLocation() posts one result to the listener on the main thread: the fix that a run or test
 * supplied with supplyFix(), or else a result with error code 13 (no fix: no Wi-Fi, cell or GPS
 * position).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int NO_FIX = 13;

    private static volatile AMapLocation suppliedFix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentResult());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * Not part of the SDK: lets a run or test give the position that later startLocation() calls
     * report.
     */
    public static void supplyFix(double latitude, double longitude, String city, String adCode) {
        AMapLocation fix = new AMapLocation("supplied");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.city = city;
        fix.adCode = adCode;
        suppliedFix = fix;
    }

    /**
     * Not part of the SDK: drops the supplied position, so that locating reports no fix again.
     */
    public static void clearFix() {
        suppliedFix = null;
    }

    private static AMapLocation currentResult() {
        AMapLocation fix = suppliedFix;
        if (fix != null) {
            return fix;
        }
        AMapLocation none = new AMapLocation("");
        none.errorCode = NO_FIX;
        return none;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }
}
