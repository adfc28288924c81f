package com.zalvelio.sportwatch.ble.action.general;

import com.zalvelio.sportwatch.ble.action.config.command.StringCommandAction;

/**
 * Writes a date and time to the device: "WT" (the counterpart of the "RT" read) followed by year
 * minus 2000, month, day, hour, minute, second, day of week (1 = Monday) and the two flash flags,
 * one byte each. Confirmed by "WTOK".
 */
public class DateTimeAction extends StringCommandAction {

    DateTimeAction(short year, int month, int day, int hour, int minute, int second, short dayOfWeek,
                   boolean isFirmwareWriteFlash, boolean isAppWriteFlash) {
        super("WT", new byte[]{(byte) (year - 2000), (byte) month, (byte) day, (byte) hour, (byte) minute,
                (byte) second, (byte) dayOfWeek, (byte) (isFirmwareWriteFlash ? 1 : 0), (byte) (isAppWriteFlash ? 1 : 0)}, "WTOK");
    }

    public static DateTimeAction create(short year, int month, int day, int hour, int minute, int second, short dayOfWeek,
                                        boolean isFirmwareWriteFlash, boolean isAppWriteFlash) {
        return new DateTimeAction(year, month, day, hour, minute, second, dayOfWeek, isFirmwareWriteFlash, isAppWriteFlash);
    }
}
