package com.zalvelio.sportwatch.ble.action.config.command;

/**
 * Stores an address text on the device: "DA" followed by the text.
 */
public final class DeviceAddressAction extends StringCommandAction {

    private DeviceAddressAction(String command, byte[] value) {
        super(command, value, "DAOK");
    }

    public static DeviceAddressAction create(String address) {
        return new DeviceAddressAction("DA" + address, new byte[0]);
    }
}
