package com.dornenor.camera.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting: two decimals, rounded half up.
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    /**
     * e.g. 9.9 gives "9.90", 12 gives "12.00".
     */
    public static String formatDecimal(double value) {
        return round(value).toPlainString();
    }

    /**
     * The value rounded to two decimals, e.g. 9.899 gives 9.9f.
     */
    public static float roundToFloat(double value) {
        return round(value).floatValue();
    }

    private static BigDecimal round(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }
}
