package com.syretix.zkjk.ext;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0002\u0010\t\n\u0002\u0010\u000e\n\u0002\b\u0003\u001a\u0013\u0010\u0002\u001a\u00020\u0001*\u0004\u0018\u00010\u0000¢\u0006\u0004\b\u0002\u0010\u0003¨\u0006\u0004"}, d2 = {"", "", "a", "(Ljava/lang/Long;)Ljava/lang/String;", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class DateFormatKt {
    /**
     * Formats a time given in seconds since the epoch: from the start of today on as
     * "上午/下午 HH:mm", within the six days before as a short label, otherwise as
     * "yyyy-MM-dd". Returns an empty string for null or when formatting fails.
     */
    @NotNull
    public static final String formatRelativeTime(@Nullable Long seconds) {
        String result;
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, 0);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        long todayStart = instance.getTimeInMillis() / ((long) 1000);
        try {
            if (seconds == null) {
                result = "";
            } else if (seconds > todayStart) {
                result = (TimeUtils.isAm(seconds.longValue() * 1000) ? "上午" : "下午") + ' ' + TimeUtils.millis2String(seconds.longValue() * 1000, "HH:mm");
            } else if (todayStart - 518400 < seconds.longValue() && seconds.longValue() <= todayStart) {
                result = TimeUtils.getChineseWeek(seconds.longValue() * 1000);
            } else {
                result = TimeUtils.millis2String(seconds.longValue() * 1000, "yyyy-MM-dd");
            }
            Intrinsics.checkNotNullExpressionValue(result, "if (this == null)\n      …, \"yyyy-MM-dd\")\n        }");
            return result;
        } catch (Throwable ignored) {
        }
        return "";
    }
}
