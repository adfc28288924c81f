package com.zalvelio.sportwatch.ble.action.general;

import com.zalvelio.sportwatch.ble.action.config.command.StringCommandAction;

/**
 * Sport target of older devices: "TV", the sport type and target type as one byte each, then the
 * target value as a little-endian int. Confirmed by "TVOK".
 */
public final class TargetValueAction extends StringCommandAction {

    private TargetValueAction(byte[] value) {
        super("TV", value, "TVOK");
    }

    public static TargetValueAction create(int sportType, int targetType, int targetValue) {
        return new TargetValueAction(new byte[]{(byte) sportType, (byte) targetType, (byte) targetValue,
                (byte) (targetValue >> 8), (byte) (targetValue >> 16), (byte) (targetValue >> 24)});
    }
}
