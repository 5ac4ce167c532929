/*
 * Builds analytics events for the base service screens. Each overload fills its missing arguments
 * with empty strings and calls the five-argument form. That form picks an event name from the
 * point type, collects the parameters and sends them through LotuseeAndUmengUtils.
 */
package com.belvabex.butler.form.view;

import android.text.TextUtils;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.common.utils.AppUtils;

import java.util.HashMap;

public class ButlerBuyPonitUtils {

    /**
     * 事件埋点类型
     */
    public interface PointType {
        /**
         * The values 17 to 22 select the event name in baseServePoint.
         */
        int ItemClick = 17;
        int LocationClick = 18;
        int ImageClick = 19;
        int TimeChoose = 20;
        int AboutClick = 21;
        int NextStepClick = 22;
    }

    public static void baseServePoint(int code, int pointType) {
        baseServePoint(code, pointType, "", "", "");
    }

    public static void baseServePoint(int code, int pointType, String userTime) {
        baseServePoint(code, pointType, userTime, "", "");
    }

    public static void baseServePoint(int code, int pointType, String typeId, String typeName) {
        baseServePoint(code, pointType, "", typeId, typeName);
    }
    public static void baseServePoint(int code, int pointType, String userTime, String typeId, String typeName) {
        HashMap<String, String> map = new HashMap<>();
        String clickName = "";
        // serviceType is always present; typeId and typeName are added only for ItemClick, and
        // time only for TimeChoose.
        map.put("serviceType", getServiceType(code));
        switch (pointType) {
            case PointType.ItemClick:
                clickName = "base_service_type_click";
                map.put("typeId", typeId);
                map.put("typeName", typeName);
                break;
            case PointType.LocationClick:
                clickName = "base_service_address_click";
                break;
            case PointType.ImageClick:
                clickName = "base_service_add_images_click";
                break;
            case PointType.TimeChoose:
                clickName = "base_service_time_click";
                map.put("time", userTime);
                break;
            case PointType.AboutClick:
                clickName = "base_service_about_click";
                break;
            case PointType.NextStepClick:
                clickName = "base_service_next_click";
                break;
        }
        // A point type outside PointType leaves clickName empty, so nothing is sent. For example,
        // baseServePoint(101, PointType.AboutClick) sends base_service_about_click with only
        // serviceType, set to the text of butler_post_repair.
        if (!TextUtils.isEmpty(clickName)) {
            LotuseeAndUmengUtils.onV40MapEvent(AppUtils.getAppContext(), clickName, map);
        }
    }

    public static String getServiceType(int code) {
        String serviceType;
        // Codes 101, 106, 829 and 100 map to localized service names. Any other code yields an
        // empty string, which is still put in the event map.
        switch (code) {
            case 101:
                serviceType = AppUtils.getStrByResId(R.string.butler_post_repair);
                break;
            case 106:
                serviceType = AppUtils.getStrByResId(R.string.butler_feed_back);
                break;
            case 829:
                serviceType = AppUtils.getStrByResId(R.string.butler_disaster_repair);
                break;
            case 100:
                serviceType = AppUtils.getStrByResId(R.string.butler_com_praise);
                break;
            default:
                serviceType = "";
                break;
        }
        return serviceType;
    }

}
