/*
 * Turns numeric payment codes into localized labels from string resources fetched through
 * AppUtils.getAppContext(). The bill and order helpers both end in getPayStyle. The bill version
 * first handles type 5 by its withdrawal code. The order version puts a company or personal label
 * in front, joined by " | ".
 */
package com.braberel.utils;

import android.content.Context;

import com.braberel.R;
import com.belvabex.common.utils.AppUtils;

public class OrderUtils {
    /**
     * type 为 5 时显示提现方式
     */
    public static String getBillPayStyle(int accountType, int appAccountType, int type, int withdrawType) {
        // For type 5, withdrawType 50 gives the offline-withdrawal label and any other value gives
        // the wallet label; getPayStyle is reached only for other types.
        if (type == 5) {
            if (withdrawType == 50) {
                return AppUtils.getAppContext().getString(R.string.offline_withdreaw);
            } else {
                return AppUtils.getAppContext().getString(R.string.pay_style_wallet);
            }
        } else {
            return getPayStyle(accountType, appAccountType, type);
        }
    }

    public static String getOrderPayStyle(int accountType, int appAccountType, int type) {
        // accountType 1 picks the company prefix and any other value the personal one; e.g.
        // accountType 1, appAccountType 5, type 2 gives the company label, " | ", then the
        // group-account label.
        return (accountType == 1 ? AppUtils.getAppContext().getString(R.string.company_payment) + " | " :
                AppUtils.getAppContext().getString(R.string.person_payment) + " | ") + getPayStyle(accountType, appAccountType, type);
    }

    public static String getPayStyle(int accountType, int appAccountType, int type) {
        // Type 5 wins over every appAccountType value and yields the offline-withdrawal label.
        if (type == 5) {
            return AppUtils.getAppContext().getString(R.string.offline_withdreaw);
        }
        if (appAccountType == 0) {
            return AppUtils.getAppContext().getString(R.string.pay_offline);
        } else if (appAccountType == 1) {
            return AppUtils.getAppContext().getString(R.string.pay_style_alipay);
        } else if (appAccountType == 2) {
            return AppUtils.getAppContext().getString(R.string.pay_style_uni);
        } else if (appAccountType == 3) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        } else if (appAccountType == 5) {
            // Code 5 is the only one that also looks at accountType: 1 gives the group-account
            // label, anything else the wallet label.
            if (accountType == 1) {
                return AppUtils.getAppContext().getString(R.string.pay_style_group_account);
            } else {
                return AppUtils.getAppContext().getString(R.string.pay_style_wallet);
            }
        } else if (appAccountType == 6) {
            return AppUtils.getAppContext().getString(R.string.pay_style_tonglian);
        } else if (appAccountType == 7) {
            return AppUtils.getAppContext().getString(R.string.pay_style_abc);
        } else if (appAccountType == 9) {
            return AppUtils.getAppContext().getString(R.string.pay_online);
        } else if (appAccountType == 10) {
            return AppUtils.getAppContext().getString(R.string.recharge_card);
        } else if (appAccountType == 11) {
            return AppUtils.getAppContext().getString(R.string.pay_style_pos);
        } else if (appAccountType == 12) {
            // Codes 3, 12, 13 and 14 all share the same label resource.
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        } else if (appAccountType == 13) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        } else if (appAccountType == 14) {
            return AppUtils.getAppContext().getString(R.string.pay_style_weixin);
        } else if (appAccountType == 15) {
            return AppUtils.getAppContext().getString(R.string.pay_style_public_transfer);
        }
        // Unlisted codes such as 4, 8, negatives or anything above 15 fall through to the unknown
        // label.
        return AppUtils.getAppContext().getString(R.string.unknown_pay_style);
    }
}
