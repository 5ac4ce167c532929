package com.belvabex.common.utils;

import java.math.BigDecimal;

/**
 * Sums of money without the rounding faults of double arithmetic: each value is taken by its
 * decimal text.
 */
public class MathUtils {

    public static double AddTwoValue(double first, double second) {
        return BigDecimal.valueOf(first).add(BigDecimal.valueOf(second)).doubleValue();
    }

    public static double SubtractTwoValue(double first, double second) {
        return BigDecimal.valueOf(first).subtract(BigDecimal.valueOf(second)).doubleValue();
    }
}
