package com.syretix.zkjk.ext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000:\n\u0002\u0010\u0006\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0010\u0004\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\u0007\n\u0002\b\u0011\u001a'\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u00002\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u0006\u0010\u0007\u001a'\u0010\t\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\b2\u0006\u0010\u0002\u001a\u00020\b2\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\t\u0010\n\u001a'\u0010\u000b\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u000b\u0010\f\u001a'\u0010\r\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\u00032\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\r\u0010\f\u001a'\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\u000e2\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u000f\u0010\u0010\u001a'\u0010\u0011\u001a\u00020\u00052\u0006\u0010\u0001\u001a\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u00032\b\b\u0002\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u0011\u0010\u0012\u001a\u001b\u0010\u0016\u001a\u00020\b*\u00020\u00132\b\b\u0002\u0010\u0015\u001a\u00020\u0014¢\u0006\u0004\b\u0016\u0010\u0017\u001a\u0011\u0010\u0018\u001a\u00020\b*\u00020\u0013¢\u0006\u0004\b\u0018\u0010\u0019\u001a\u001c\u0010\u001b\u001a\u00020\b*\u00020\u001a2\u0006\u0010\u0004\u001a\u00020\u0003H\u0086\b¢\u0006\u0004\b\u001b\u0010\u001c\u001a\u001c\u0010\u001d\u001a\u00020\b*\u00020\u00002\u0006\u0010\u0004\u001a\u00020\u0003H\u0086\b¢\u0006\u0004\b\u001d\u0010\u001e\u001a\u0019\u0010\u001f\u001a\u00020\b*\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b\u001f\u0010 \u001a\u0019\u0010!\u001a\u00020\b*\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b!\u0010\"\u001a\u0019\u0010#\u001a\u00020\b*\u00020\u001a2\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b#\u0010\u001c\u001a\u0019\u0010$\u001a\u00020\b*\u00020\u00002\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b$\u0010\u001e\u001a\u0019\u0010%\u001a\u00020\u0005*\u00020\u001a2\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b%\u0010&\u001a\u0019\u0010'\u001a\u00020\u0005*\u00020\u00002\u0006\u0010\u0004\u001a\u00020\u0003¢\u0006\u0004\b'\u0010(\"\u0016\u0010*\u001a\u00020\u00038\u0002@\u0002X\u0082T¢\u0006\u0006\n\u0004\b\u001d\u0010)¨\u0006+"}, d2 = {"", "d1", "d2", "", "point", "Ljava/math/BigDecimal;", "f", "(DDI)Ljava/math/BigDecimal;", "", "h", "(Ljava/lang/String;Ljava/lang/String;I)Ljava/math/BigDecimal;", "g", "(III)Ljava/math/BigDecimal;", "m", "", "n", "(JII)Ljava/math/BigDecimal;", "l", "(DII)Ljava/math/BigDecimal;", "", "", "keep00", "d", "(Ljava/lang/Number;Z)Ljava/lang/String;", "c", "(Ljava/lang/Number;)Ljava/lang/String;", "", "b", "(FI)Ljava/lang/String;", "a", "(DI)Ljava/lang/String;", "u", "(Ljava/lang/String;I)Ljava/lang/String;", "t", "(JI)Ljava/lang/String;", "s", "r", "w", "(FI)Ljava/math/BigDecimal;", "v", "(DI)Ljava/math/BigDecimal;", "I", "DECIMAL_POINT_NUMBER", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class NumberFormatKt {
    private static final int DECIMAL_POINT_NUMBER = 2;

    public static String formatTwoDecimalsDefault(Number number, boolean keep00, int mask, Object marker) {
        if ((mask & 1) != 0) {
            keep00 = true;
        }
        return keep2(number, keep00);
    }

    public static BigDecimal divideDoublesDefault(double d1, double d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideDoubles(d1, d2, point);
    }

    public static BigDecimal divideIntsDefault(int d1, int d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideInts(d1, d2, point);
    }

    public static BigDecimal divideStringsDefault(String d1, String d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideStrings(d1, d2, point);
    }

    public static BigDecimal divideDoubleRoundUpDefault(double d1, int d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideDoubleRoundUp(d1, d2, point);
    }

    public static BigDecimal divideIntsRoundUpDefault(int d1, int d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideIntsRoundUp(d1, d2, point);
    }

    public static BigDecimal divideLongRoundUpDefault(long d1, int d2, int point, int mask, Object marker) {
        if ((mask & 4) != 0) {
            point = DECIMAL_POINT_NUMBER;
        }
        return divideLongRoundUp(d1, d2, point);
    }

    /**
     * Whole values are printed without decimals, others rounded half up to {@code point} places.
     */
    @NotNull
    public static final String formatDouble(double value, int point) {
        if (value % Math.floor(value) == 0.0 || value == 0.0) {
            return String.valueOf((long) value);
        }
        return scaleDoubleHalfUp(value, point);
    }

    /**
     * Whole values are printed without decimals, others rounded half up to {@code point} places.
     */
    @NotNull
    public static final String formatFloat(float value, int point) {
        double asDouble = (double) value;
        if (asDouble % Math.floor(asDouble) == 0.0 || value == 0.0f) {
            return String.valueOf((long) value);
        }
        return scaleFloatHalfUp(value, point);
    }

    @NotNull
    public static final String keep1(@NotNull Number number) {
        Intrinsics.checkNotNullParameter(number, "$this$keep1");
        String format = new DecimalFormat("0.0").format(number);
        Intrinsics.checkNotNullExpressionValue(format, "df.format(this)");
        return format;
    }

    /**
     * Formats with two decimals; unless {@code keep00} is set, a ".00" fraction is dropped.
     */
    @NotNull
    public static final String keep2(@NotNull Number number, boolean keep00) {
        Intrinsics.checkNotNullParameter(number, "$this$keep2");
        String format = new DecimalFormat("0.00").format(number);
        String separator = String.valueOf(new DecimalFormatSymbols().getDecimalSeparator());
        if (!keep00) {
            Intrinsics.checkNotNullExpressionValue(format, "format");
            if (Intrinsics.areEqual(StringsKt.split(format, new String[]{separator}, false, 0).get(1), "00")) {
                format = StringsKt.split(format, new String[]{separator}, false, 0).get(0);
            }
        }
        Intrinsics.checkNotNullExpressionValue(format, "format");
        return format;
    }

    @NotNull
    public static final BigDecimal divideDoubles(double d1, double d2, int point) {
        BigDecimal scale = BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), point, 4);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal.valueOf(d1).d\u2026BigDecimal.ROUND_HALF_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal divideInts(int d1, int d2, int point) {
        BigDecimal scale = new BigDecimal(d1).divide(new BigDecimal(d2), point, 4);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(d1).divide(Bi\u2026BigDecimal.ROUND_HALF_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal divideStrings(@NotNull String d1, @NotNull String d2, int point) {
        Intrinsics.checkNotNullParameter(d1, "d1");
        Intrinsics.checkNotNullParameter(d2, "d2");
        BigDecimal scale = new BigDecimal(d1).divide(new BigDecimal(d2), point, 4);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(d1).divide(Bi\u2026BigDecimal.ROUND_HALF_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal divideDoubleRoundUp(double d1, int d2, int point) {
        BigDecimal scale = BigDecimal.valueOf(d1).divide(new BigDecimal(d2), point, 0);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(d1).divide(Bi\u2026int, BigDecimal.ROUND_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal divideIntsRoundUp(int d1, int d2, int point) {
        BigDecimal scale = new BigDecimal(d1).divide(new BigDecimal(d2), point, 0);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(d1).divide(Bi\u2026int, BigDecimal.ROUND_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal divideLongRoundUp(long d1, int d2, int point) {
        BigDecimal scale = new BigDecimal(d1).divide(new BigDecimal(d2), point, 0);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(d1).divide(Bi\u2026int, BigDecimal.ROUND_UP)");
        return scale;
    }

    @NotNull
    public static final String scaleDoubleHalfUp(double value, int point) {
        String engineeringString = new BigDecimal(String.valueOf(value)).setScale(point, RoundingMode.HALF_UP).toEngineeringString();
        Intrinsics.checkNotNullExpressionValue(engineeringString, "BigDecimal(this.toString\u2026UP).toEngineeringString()");
        return engineeringString;
    }

    @NotNull
    public static final String scaleFloatHalfUp(float value, int point) {
        String engineeringString = new BigDecimal(String.valueOf(value)).setScale(point, RoundingMode.HALF_UP).toEngineeringString();
        Intrinsics.checkNotNullExpressionValue(engineeringString, "BigDecimal(this.toString\u2026UP).toEngineeringString()");
        return engineeringString;
    }

    @NotNull
    public static final String scaleLongHalfUp(long value, int point) {
        String engineeringString = new BigDecimal(String.valueOf(value)).setScale(point, RoundingMode.HALF_UP).toEngineeringString();
        Intrinsics.checkNotNullExpressionValue(engineeringString, "BigDecimal(this.toString\u2026UP).toEngineeringString()");
        return engineeringString;
    }

    @NotNull
    public static final String scaleHalfUp(@NotNull String str, int point) {
        Intrinsics.checkNotNullParameter(str, "$this$scaleHalfUp");
        String engineeringString = new BigDecimal(str).setScale(point, RoundingMode.HALF_UP).toEngineeringString();
        Intrinsics.checkNotNullExpressionValue(engineeringString, "BigDecimal(this).setScal\u2026UP).toEngineeringString()");
        return engineeringString;
    }

    @NotNull
    public static final BigDecimal scaleDoubleUp(double value, int point) {
        BigDecimal scale = new BigDecimal(String.valueOf(value)).setScale(point, 0);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(this.toString\u2026int, BigDecimal.ROUND_UP)");
        return scale;
    }

    @NotNull
    public static final BigDecimal scaleFloatUp(float value, int point) {
        BigDecimal scale = new BigDecimal(String.valueOf(value)).setScale(point, 0);
        Intrinsics.checkNotNullExpressionValue(scale, "BigDecimal(this.toString\u2026int, BigDecimal.ROUND_UP)");
        return scale;
    }
}
