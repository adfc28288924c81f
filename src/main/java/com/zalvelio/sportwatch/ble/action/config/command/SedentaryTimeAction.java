package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Sedentary reminder length: "SD", E or D, then the duration HH:mm as HHmm.
 */
public final class SedentaryTimeAction extends StringCommandAction {

    private SedentaryTimeAction(String command, byte[] value) {
        super(command, value, "SDOK");
    }

    public static SedentaryTimeAction create(boolean enabled, String time) {
        return new SedentaryTimeAction("SD" + onOff(enabled) + digits(time), new byte[0]);
    }
}
