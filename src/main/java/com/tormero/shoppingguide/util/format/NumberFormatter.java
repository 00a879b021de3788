package com.tormero.shoppingguide.util.format;

import java.math.BigDecimal;

public class NumberFormatter {

    /**
     * A number as text without trailing zeros: "9.90" gives "9.9", "12.00" gives "12". Text that is
     * no number comes back as it is.
     */
    public static String formatNumber(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    public static String toTwoDigits(int value) {
        return String.format("%02d", value);
    }

    public static int toInt(float value) {
        return Math.round(value);
    }
}
