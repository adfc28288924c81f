package com.zalvelio.sportwatch.ble.action.config.command;

import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;

/**
 * Step counting of older devices: "SL", E or D, the step length in mm as a little-endian short and, when given, the daily step target as a little-endian int.
 */
public final class StepLengthAction extends StringCommandAction {

    private StepLengthAction(String command, byte[] value) {
        super(command, value, "SLOK");
    }

    public static StepLengthAction create(boolean enabled, short stepLength) {
        byte[] value = new byte[2];
        ByteOrderCodec.writeShortLE(value, stepLength, 0);
        return new StepLengthAction("SL" + onOff(enabled), value);
    }

    public static StepLengthAction create(boolean enabled, short stepLength, int target) {
        byte[] value = new byte[6];
        ByteOrderCodec.writeShortLE(value, stepLength, 0);
        value[2] = (byte) target;
        value[3] = (byte) (target >> 8);
        value[4] = (byte) (target >> 16);
        value[5] = (byte) (target >> 24);
        return new StepLengthAction("SL" + onOff(enabled), value);
    }
}
