package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.braberel.R;

import java.math.BigDecimal;

/**
 * The string helpers of com.braberel.uamautil.datatype.StringUtils (newString, stringToDouble,
 * doubleToString, doubleToIntegerString, isEmpty ...) plus exact money sums: add, sub and multiply work in BigDecimal,
 * so 0.1 + 0.2 gives 0.3. Text that is no number counts as 0.
 */
public class StringUtils extends com.braberel.uamautil.datatype.StringUtils {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double add(String a, String b) {
        return add(stringToDouble(a), stringToDouble(b));
    }

    public static double add(String a, double b) {
        return add(stringToDouble(a), b);
    }

    public static double add(double a, String b) {
        return add(a, stringToDouble(b));
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(String a, String b) {
        return BigDecimal.valueOf(stringToDouble(a)).multiply(BigDecimal.valueOf(stringToDouble(b))).doubleValue();
    }

    public static float toFloat(String data) {
        try {
            return Float.parseFloat(data);
        } catch (Exception e) {
            return 0f;
        }
    }


    /** The number in the text with two decimals: "3" gives "3.00"; no number gives "0.00". */
    public static String stringToDoubleStr(String data) {
        return doubleToString(stringToDouble(data));
    }

    /** True when the text holds at least one Chinese character. */
    public static boolean isChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(str.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
                return true;
            }
        }
        return false;
    }

    /** An 11-digit phone number with its middle four digits hidden: "138****5678". */
    public static String getUserInvisPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phoneAsterisk(phone);
    }

    /** The after-sales request type as text: "1" cancel order, "2" return and refund. */
    public static String getCustomerType(Context context, String type) {
        if ("1".equals(type)) {
            return context.getString(R.string.utils_customer_type_cancel);
        } else if ("2".equals(type)) {
            return context.getString(R.string.utils_customer_type_return);
        }
        return "";
    }
}
