package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Scheduled reminder of older devices: "SC", E or D, then the date-time MM:dd:HH:mm as MMddHHmm.
 */
public final class ScheduledTimeAction extends StringCommandAction {

    private ScheduledTimeAction(String command, byte[] value) {
        super(command, value, "SCOK");
    }

    public static ScheduledTimeAction create(boolean enabled, String time) {
        return new ScheduledTimeAction("SC" + onOff(enabled) + digits(time), new byte[0]);
    }
}
