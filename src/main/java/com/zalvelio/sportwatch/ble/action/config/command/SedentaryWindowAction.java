package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Time of the sedentary window, which older devices also use as their single alarm: "SW", E or D, then HH:mm as HHmm.
 */
public final class SedentaryWindowAction extends StringCommandAction {

    private SedentaryWindowAction(String command, byte[] value) {
        super(command, value, "SWOK");
    }

    public static SedentaryWindowAction create(boolean enabled, String time) {
        return new SedentaryWindowAction("SW" + onOff(enabled) + digits(time), new byte[0]);
    }
}
