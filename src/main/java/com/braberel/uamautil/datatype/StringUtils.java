package com.braberel.uamautil.datatype;

import java.text.DecimalFormat;

/**
 * The string helpers of com.belvabex.common.utils.StringUtils (newString, stringToDouble,
 * doubleToString ...) plus joining texts and whole-number display.
 */
public class StringUtils extends com.belvabex.common.utils.StringUtils {

    /** Joins the texts in order; a null text counts as empty. */
    public static String concatString(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * A whole number without decimals ("12" for 12.0), any other value as it is ("12.5").
     */
    public static String doubleToIntegerString(Double value) {
        if (value == null) {
            return "0";
        }
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return String.valueOf(value.longValue());
        }
        return new DecimalFormat("0.##########").format(value);
    }

    public static String doubleToIntegerString(String value) {
        return doubleToIntegerString(stringToDouble(value));
    }

    /** The whole number in the text; text that is no number gives 0, "12.8" gives 12. */
    public static int StringToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return (int) stringToDouble(value);
        }
    }
}
