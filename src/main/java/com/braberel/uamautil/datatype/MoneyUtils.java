package com.braberel.uamautil.datatype;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts of money shown with the yuan sign and two decimals: "¥12.50", or "¥ 12.50" with a
 * space. A text that is no number is shown as it is after the sign.
 */
public class MoneyUtils {

    private static final String YUAN = "¥";

    public static String withMoney(String money) {
        return YUAN + format(money);
    }

    public static String withMoney(double money) {
        return YUAN + format(money);
    }

    public static String withSpaceMoney(String money) {
        return YUAN + " " + format(money);
    }

    public static String withSpaceMoney(double money) {
        return YUAN + " " + format(money);
    }

    private static String format(String money) {
        if (money == null || money.trim().isEmpty()) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    private static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
