package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Time format of older devices: "TF", "24" or "12", then W when the watch keeps its own setting or P when it follows the phone.
 */
public final class MonitorAction extends StringCommandAction {

    private MonitorAction(String command, byte[] value) {
        super(command, value, "TFOK");
    }

    public static MonitorAction create(boolean is24Hour, boolean isWatch) {
        return new MonitorAction("TF" + (is24Hour ? "24" : "12") + (isWatch ? "W" : "P"), new byte[0]);
    }
}
