/*
 * Static helpers for strings, numbers, prices and text styling in views. Parsers such as
 * stringToDouble, String2Int and minusOne swallow failures and fall back to zero, while the
 * masking and formatting helpers expect non-null input. The BigDecimal helpers go through the
 * decimal strings of doubles so results avoid binary rounding noise.
 */
package com.belvabex.common.utils;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvabex.common.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 获取非空字符串
     *
     * @param str 字符串
     * @return 字符串
     */
    public static String newString(String str) {
        // Both null and "" become "", so callers can use the result in switches and concatenation.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 根据性别在名字后加上称呼
     *
     * @param name 登录的名字
     * @param sex  性别 1,男 2,女
     * @return String
     */
    public static String getSurName(String name, int sex) {
        // Any sex value other than 1 or 2 returns the name unchanged; a null name becomes "null"
        // plus the suffix.
        if (sex == 1)
            return name + AppUtils.getAppContext().getString(R.string.common_sir);
        else if (sex == 2)
            return name + AppUtils.getAppContext().getString(R.string.common_lady);
        return name;
    }

    public static String getTrimPassCode(String str) {
        // str must not be null. Example "12345678": the first insert gives "123-45678", and index
        // 7 counts that hyphen, so the result is "123-456-78"; strings of 7 or fewer characters
        // come back as is.
        StringBuffer sb = new StringBuffer(str);
        if (str.length() > 7) {
            sb.insert(3, "-");
            sb.insert(7, "-");
        }
        return sb.toString();
    }

    public static double stringToDouble(String data) {
        try {
            // parseDouble throws on null and on bad text, and both are caught, so either gives 0.
            return Double.parseDouble(data);
        } catch (Exception e) {
            return 0d;
        }
    }

    public static double mul(double a, double b) {
        // valueOf uses the double's shortest decimal form, so mul(0.1, 3) gives exactly 0.3
        // instead of 0.30000000000000004.
        BigDecimal bd = BigDecimal.valueOf(a);
        BigDecimal bd2 = BigDecimal.valueOf(b);
        return bd.multiply(bd2).doubleValue();
    }

    public static double round(double a, int b) {
        BigDecimal bd = BigDecimal.valueOf(a);
        BigDecimal bd2 = BigDecimal.valueOf(1);
        // Dividing by 1 at scale b with HALF_UP rounds to b decimals: round(2.345, 2) gives 2.35.
        return bd.divide(bd2, b, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtract(double a, double b) {
        // Double.toString gives the same decimal as valueOf, so subtract(0.3, 0.1) yields 0.2.
        BigDecimal bd = new BigDecimal(Double.toString(a));
        BigDecimal bd2 = new BigDecimal(Double.toString(b));
        return bd.subtract(bd2).doubleValue();
    }

    public static int String2Int(String str) {
        int i = 0;
        try {
            // Whitespace is trimmed first; null, non-numbers and values beyond int range such as
            // "3000000000" all return 0.
            i = Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
        return i;
    }

    public static String splitFormatReceiverAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // Removes every literal "$#$" marker; the dollar signs are escaped because they are regex
        // metacharacters.
        String addressStr = address.replaceAll("\\$#\\$", "");
        return addressStr;
    }

    public static String phoneAsterisk(String phone) {
        // Only strings of exactly 11 characters are masked, so "13812345678" becomes
        // "138****5678"; a null phone throws.
        if (phone.length() == 11)
            return new StringBuffer().append(phone.substring(0, 3)).append("****").append(phone.substring(7)).toString();
        else
            return phone;
    }

    public static String stringToIntStr(String src) {
        String target = "0";
        if (src == null) {
            return "0";
        }
        try {
            // The pattern has no decimals and no grouping, and DecimalFormat rounds HALF_EVEN by
            // default, so "2.5" gives "2" and "3.5" gives "4".
            target = new DecimalFormat("######0").format(Double.parseDouble(src));
        } catch (Exception e) {
            target = "0";
        }

        return target;
    }

    public static String phoneNumDeal(String phoneNum) {
        // Example "(86)13812345678": pos is 4, the kept parts are "138" and "5678", giving
        // "138****5678".
        int pos = phoneNum.lastIndexOf(")") + 1;
        // Counting starts just after the last ")", or at 0 if there is none. At least pos + 7 characters
        // are needed, or substring throws.
        return new StringBuffer().append(phoneNum.substring(pos, pos + 3)).append("****")
                .append(phoneNum.substring(pos + 3 + 4)).toString();
    }

    public static String settingEmail(String inputEmail) {
        return inputEmail.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$4");
    }

    /**
     * 得到一个double，如果失败则返回0.0
     *
     * @param data
     * @return
     */
    public static double toDouble(String data) {
        // Behaves the same as stringToDouble: null or bad text gives 0.0.
        try {
            return Double.parseDouble(data);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static String doubleToString(Double src) {
        String target = "0.00";
        if (src == null) {
            return target;
        }
        // Always two decimals, so 1.5 gives "1.50"; null gives "0.00".
        target = new DecimalFormat("######0.00").format(src);
        return target;
    }

    public static boolean isEmpty(EditText editText) {
        // Whitespace-only input counts as empty.
        return TextUtils.isEmpty(getTrimText(editText));
    }

    public static String getTrimText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getRMBSymbol() {
        return "¥";
    }

    public static void setMiddleFlag(TextView textView) {
        // setFlags replaces every paint flag, so anti-aliasing is set here, while setBottomFlag
        // leaves only underline and cancelMiddleFlag clears all flags, anti-aliasing included.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setBottomFlag(TextView textView) {
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void cancelMiddleFlag(TextView textView) {
        textView.getPaint().setFlags(0);
    }

    public static String withMoney(String money) {
        // An empty or null amount yields the bare symbol.
        return TextUtils.isEmpty(money) ? "¥" : "¥" + money;
    }

    public static String withSpaceMoney(String money) {
        return TextUtils.isEmpty(money) ? "¥" : ("¥ " + money);
    }

    /**
     * number减去1，结果为负数则返回0
     */
    public static String minusOne(String number) {
        int num = 0;
        try {
            // Null or unparsable input leaves num at 0, so the result is "0"; "0" and negatives
            // are clamped to "0".
            num = Integer.parseInt(number) - 1;
            if (num < 0)
                num = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }

    /**
     * number加1
     */
    public static String addOne(String number) {
        int num = 0;
        try {
            // Unparsable input gives "0", and "2147483647" wraps to "-2147483648".
            num = Integer.parseInt(number) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(num);
    }
}
