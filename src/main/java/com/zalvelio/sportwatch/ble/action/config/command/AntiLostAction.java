package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Switches the anti-loss alarm on ("ALE") or off ("ALD").
 */
public final class AntiLostAction extends StringCommandAction {

    private AntiLostAction(String command, byte[] value) {
        super(command, value, "ALOK");
    }

    public static AntiLostAction create(boolean enabled) {
        return new AntiLostAction("AL" + onOff(enabled), new byte[0]);
    }
}
