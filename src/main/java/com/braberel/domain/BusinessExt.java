/*
 * Serializable store-extension record holding delivery, on-site service and self-pickup settings,
 * all as strings. getDeliveryString turns a delivery type code into a label from the app's string
 * resources, using the Context it is given. It reads the code from its parameter, not from this
 * bean's own deliveryType field.
 */
package com.braberel.domain;

import android.content.Context;
import com.braberel.R;
import java.io.Serializable;

public class BusinessExt implements Serializable {
    private String deliverySetting;
    private String deliveryType;
    private String onsiteFreeService;
    private String onsiteIsOpenTime;
    private String onsiteMinprice2;
    private String onsiteServiceExpense;
    private String onsiteServiceExpense2;
    private String onsiteTimee;
    private String onsiteTimes;
    private String userSelfTimee;
    private String userSelfTimes;

    public String getDeliverySetting() {
        return deliverySetting;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getOnsiteFreeService() {
        return onsiteFreeService;
    }

    public String getOnsiteIsOpenTime() {
        return onsiteIsOpenTime;
    }

    public String getOnsiteMinprice2() {
        return onsiteMinprice2;
    }

    public String getOnsiteServiceExpense() {
        return onsiteServiceExpense;
    }

    public String getOnsiteServiceExpense2() {
        return onsiteServiceExpense2;
    }

    public String getOnsiteTimee() {
        return onsiteTimee;
    }

    public String getOnsiteTimes() {
        return onsiteTimes;
    }

    public String getUserSelfTimee() {
        return userSelfTimee;
    }

    public String getUserSelfTimes() {
        return userSelfTimes;
    }

    /**
     * 配送方式名称：1 快递，2 上门，3 自提，其它为空串。
     */
    public String getDeliveryString(Context context, String deliveryType) {
        // Calling equals on the literal means a null code causes no NullPointerException; it falls
        // through to the empty result.
        if ("1".equals(deliveryType)) {
            return context.getString(R.string.express);
        } else if ("2".equals(deliveryType)) {
            return context.getString(R.string.order_to_the_door);
        } else if ("3".equals(deliveryType)) {
            return context.getString(R.string.pick_up_to_the_shop);
        }
        // Any other code, such as "4" or " 1" with a space, gives an empty label.
        return "";
    }
}
