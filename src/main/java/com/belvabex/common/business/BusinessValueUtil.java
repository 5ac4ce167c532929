/*
 * Saves a list of BusinessValueBean entries to preferences as one JSON string, reads it back, and
 * answers feature-flag and navigation-name queries by scanning that list for a business key. Every
 * query goes through getData, which parses the stored string again on each call, so a query only
 * sees values after saveData has stored them. Both lookups stop at the first entry with the key
 * whose list holds exactly one string.
 */
package com.belvabex.common.business;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务标识工具类
 */

public class BusinessValueUtil {

    public static final String USER_INTEGRAL = "open_user_integral";
    public static final String NAV_NAME = "app_navigation_names";
    public static final String WALLET_RECHARGE = "open_wallet_recharge";

    /**
     * 保存数据
     */
    public static void saveData( List<BusinessValueBean> data) {
        PreferenceUtils.setBusinessValueInfo(new Gson().toJson(data));
    }

    /**
     * 解析数据
     */
    public static List<BusinessValueBean> getData() {
        List<BusinessValueBean> data = null;
        try {
            // Any parse failure is swallowed here, leaving data null.
            data = new Gson().fromJson(PreferenceUtils.getBusinessValueInfo(), new TypeToken<List<BusinessValueBean>>(){}.getType());
        } catch (Exception e) {

        }
        // A missing, blank or unparsable value becomes an empty list, so callers can loop over the
        // result without a null check.
        return data != null ? data : new ArrayList<>();
    }

    public static boolean hasUserIntegral(){
        return has(USER_INTEGRAL);
    }
    public static boolean hasWalletCharge(){
        return has(WALLET_RECHARGE);
    }
    private static boolean has(String businessKey){
        boolean hasIntegral = false;
        List<BusinessValueBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            BusinessValueBean bean = data.get(i);
            if (businessKey.equals(bean.getBusinessKey())) {
                List<String> list = bean.getList();
                // An entry with the key whose list is null or does not have exactly one element is
                // skipped, and the scan goes on to later entries.
                if (list != null && list.size() == 1) {
                    String s = list.get(0);
                    // Only the exact string "1" gives true; "0", "true" or " 1" give false.
                    hasIntegral = "1".equals(s);
                    break;
                }
            }
        }
        return hasIntegral;
    }

    public static List<String> getNavNames(){
        List<String> value = null;
        List<BusinessValueBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            BusinessValueBean bean = data.get(i);
            if (NAV_NAME.equals(bean.getBusinessKey())){
                List<String> list = bean.getList();
                if (list != null && list.size() == 1) {
                    String s = list.get(0);
                    try {
                        // The single string is itself a JSON array; for example ["Home","Mine"]
                        // gives two names. If it cannot be parsed, value stays null and the break
                        // still ends the scan.
                        value = new Gson().fromJson(s, new TypeToken<List<String>>(){}.getType());
                    }catch (Exception e){
                    }
                    break;
                }
            }
        }
        // No matching entry or a bad inner JSON both give an empty list.
        return value != null ? value : new ArrayList<>();
    }
}
