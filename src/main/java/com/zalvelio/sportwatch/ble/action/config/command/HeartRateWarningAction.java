package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Heart-rate warning of older devices: alarm below min or above max (bpm, one byte each).
 */
public final class HeartRateWarningAction extends StringCommandAction {

    private HeartRateWarningAction(String command, byte[] value) {
        super(command, value, "HWOK");
    }

    public static HeartRateWarningAction create(boolean enabled, int min, int max) {
        return new HeartRateWarningAction("HW" + onOff(enabled), new byte[]{(byte) min, (byte) max});
    }
}
