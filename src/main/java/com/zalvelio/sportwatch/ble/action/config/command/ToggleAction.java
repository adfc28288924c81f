package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Switches a feature on or off: the feature's command followed by E or D, for example "APE" turns
 * auto pause on and is confirmed by "APOK".
 */
public final class ToggleAction extends StringCommandAction {

    private ToggleAction(String command, String ack) {
        super(command, new byte[0], ack);
    }

    public static ToggleAction create(boolean enabled, String name, String ack) {
        return new ToggleAction(name + onOff(enabled), ack);
    }
}
