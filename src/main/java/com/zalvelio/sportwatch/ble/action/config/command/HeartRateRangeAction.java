package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Heart-rate value range of the recording (low and high bound as one byte each).
 */
public final class HeartRateRangeAction extends StringCommandAction {

    private HeartRateRangeAction(String command, byte[] value) {
        super(command, value, "HROK");
    }

    public static HeartRateRangeAction create(boolean enabled, int min, int max) {
        return new HeartRateRangeAction("HR" + onOff(enabled), new byte[]{(byte) min, (byte) max});
    }
}
