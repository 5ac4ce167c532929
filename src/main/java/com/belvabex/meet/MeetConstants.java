/*
 * Holds shared string codes for offline and online service, pay types and order payment
 * categories, plus two integer codes. Its helpers build paging request parameters and map a sub
 * pay type to a money pay type; they only build maps or return strings.
 */
package com.belvabex.meet;

import java.util.HashMap;
import java.util.Map;

public class MeetConstants {

    /**
     * Same value that getMoneyPayTypeBySubPayType returns for sub pay type "1".
     */
    public static final String OFF_LINE = "0";

    public static final int PARKING_CODE = 115;
    public static final int MEET_CODE = 116;

    /**
     * Same value that getMoneyPayTypeBySubPayType returns for sub pay type "2" and for any
     * unrecognised input.
     */
    public static final String ON_LINE = "9";

    /**
     * 是否显示平台服务-1线下服务   2平台服务
     */
    public static final String PayType_OutLine = "1";
    public static final String PayType_OnLine = "2";
    public static final String PayType_All = "3";

    /**
     * Order category codes, each a distinct string from "1" to "7".
     */
    public class PayType {
        /** 流量订单 */
        public static final String Type_Flow_Recharge = "3";
        /** 订单 ORDER */
        public static final String Type_Order = "1";
        /** 充值订单 */
        public static final String Type_Recharge = "2";
        /**会议室订单支付**/
        public static final String Type_Meet = "4";
        /** 扫码支付 */
        public static final String Type_Scan_pay = "6";
        /**物业缴费*/
        public static final String Type_WYJF = "7";
        public static final String Type_Parking = "5";
    }

    /**
     * Returns the paging parameters as strings; curPage 3 with rows 10 gives {curPage=3,
     * pageSize=10}.
     */
    public static Map<String, String> getPagerParams(int curPage, int rows) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", rows + "");
        return params;
    }

    /**
     * Same as the two-argument form, with pageSize fixed at "20".
     */
    public static Map<String, String> getPagerParams(int curPage) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", "20");
        return params;
    }

    /**
     * The comparison ignores case, and a null argument falls to the default: "2" gives "9", "1"
     * gives "0", and anything else, including null, gives "9".
     */
    public static String getMoneyPayTypeBySubPayType(String subPayType){
        if ("2".equalsIgnoreCase(subPayType)) {
            return "9";
        } else if("1".equalsIgnoreCase(subPayType)) {
            return "0";
        }

        return "9";
    }
}
