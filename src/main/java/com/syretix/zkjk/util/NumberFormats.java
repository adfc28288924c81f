/*
 * Formats numbers for display without needless decimals.
 */
package com.syretix.zkjk.util;

import java.text.DecimalFormat;

public class NumberFormats {

    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(number);
    }

    public static String formatCount(int number) {
        String text;
        // From 10000 up, the count is shown in units of 万 with one decimal, so 12345 becomes 1.2万.
        if (number >= 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            double value = number / 10000.0f;
            text = df.format(value) + "万";
        } else {
            text = String.valueOf(number);
        }
        return text;
    }
}
