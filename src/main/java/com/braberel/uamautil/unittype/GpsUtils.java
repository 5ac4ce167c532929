package com.braberel.uamautil.unittype;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;

/**
 * Navigation to a place in the map apps the phone has (Baidu, AMap). Positions are kept in the
 * GCJ-02 system (AMap's); Baidu wants them in BD-09, which getBDLocation gives.
 */
public class GpsUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * The BD-09 position {lat, lon} of a GCJ-02 position; {0, 0} when the texts are no numbers.
     */
    public static double[] getBDLocation(String lat, String lon) {
        try {
            return getBDLocation(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException | NullPointerException e) {
            return new double[]{0, 0};
        }
    }

    public static double[] getBDLocation(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * Opens Baidu Map at location ({lat, lon} in BD-09) marked with name; tells the user when the
     * app is missing.
     */
    public static void openBDMap(Context context, double[] location, String name) {
        String uri = "baidumap://map/marker?location=" + location[0] + "," + location[1]
                + "&title=" + Uri.encode(name == null ? "" : name)
                + "&content=" + Uri.encode(name == null ? "" : name)
                + "&src=" + Uri.encode(context.getPackageName());
        open(context, uri, R.string.utils2_no_baidu_map);
    }

    /**
     * Opens AMap at the GCJ-02 position lat, lon marked with name; appName tells AMap who asks.
     */
    public static void openAMap(Context context, String lat, String lon, String name, String appName) {
        String uri = "androidamap://viewMap?sourceApplication=" + Uri.encode(appName == null ? "" : appName)
                + "&poiname=" + Uri.encode(name == null ? "" : name)
                + "&lat=" + lat + "&lon=" + lon + "&dev=0";
        open(context, uri, R.string.utils2_no_amap);
    }

    public static void openAMap(Context context, double lat, double lon, String name, String appName) {
        openAMap(context, String.valueOf(lat), String.valueOf(lon), name, appName);
    }

    private static void open(Context context, String uri, int missingTip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(context, missingTip);
        }
    }
}
