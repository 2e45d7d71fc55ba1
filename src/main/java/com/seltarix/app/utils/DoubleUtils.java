package com.seltarix.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Exact money arithmetic through BigDecimal, so that e.g. 0.1 + 0.2 gives 0.3.
 */
public class DoubleUtils {

    public static double sum(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * v rounded to scale decimals with a BigDecimal rounding mode, e.g. round(2.345, 2, ROUND_HALF_UP) is 2.35.
     */
    public static double round(double v, int scale, int roundingMode) {
        return new BigDecimal(Double.toString(v)).setScale(scale, roundingMode).doubleValue();
    }

    /**
     * Two decimals, e.g. 3 gives "3.00".
     */
    public static String priceFormat(double v) {
        return new DecimalFormat("0.00").format(v);
    }
}
