/*
 * Rounds doubles to two decimal places using half-up rounding.
 */
package com.zenverex.tchat.utils;

import java.math.BigDecimal;

public class DoubleUtils {

    public static double checkTwo(double f) {
        return new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
