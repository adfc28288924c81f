package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Display mode of the accessory: 0 shows and pulses, 1 pulses without showing data.
 */
public final class DisplayModeAction extends StringCommandAction {

    private DisplayModeAction(String command, byte[] value) {
        super(command, value, "DMOK");
    }

    public static DisplayModeAction create(int mode) {
        return new DisplayModeAction("DM", new byte[]{(byte) mode});
    }
}
