package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Do-not-disturb window of older devices: "DN", E or D, then start and end as HHmm.
 */
public final class DoNotDisturbAction extends StringCommandAction {

    private DoNotDisturbAction(String command, byte[] value) {
        super(command, value, "DNOK");
    }

    public static DoNotDisturbAction create(boolean enabled, String startTime, String endTime) {
        return new DoNotDisturbAction("DN" + onOff(enabled) + digits(startTime) + digits(endTime), new byte[0]);
    }
}
