package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Which sport reminder set the device uses: 0 for an accessory, 1 for a watch.
 */
public final class RemindIndexAction extends StringCommandAction {

    private RemindIndexAction(String command, byte[] value) {
        super(command, value, "RIOK");
    }

    public static RemindIndexAction create(int index) {
        return new RemindIndexAction("RI", new byte[]{(byte) index});
    }
}
