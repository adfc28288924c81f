package com.norteno.base.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only a number be typed: digits, a leading minus sign when signed, and one decimal point
 * followed by at most the given number of digits when decimals are allowed.
 */
public class NumberInputFilter implements InputFilter {
    private final boolean signed;
    private final boolean decimal;
    private final int decimalDigits;

    /**
     * @param signed        whether a leading minus sign may be typed
     * @param decimal       whether a decimal point may be typed
     * @param decimalDigits how many digits may follow the decimal point
     */
    public NumberInputFilter(boolean signed, boolean decimal, int decimalDigits) {
        this.signed = signed;
        this.decimal = decimal;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // null keeps the edit as typed, "" rejects it
        return isAccepted(result) ? null : "";
    }

    private boolean isAccepted(String text) {
        int index = 0;
        if (signed && text.startsWith("-")) {
            index = 1;
        }
        int point = -1;
        for (int i = index; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (!decimal || point >= 0) {
                    return false;
                }
                point = i;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }
        return point < 0 || text.length() - point - 1 <= decimalDigits;
    }
}
