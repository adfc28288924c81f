/*
 * Reads the watch identifier. The response's four-byte prefix is followed by bytes 4 to 7 in
 * hexadecimal, and complete delivers that string. A response is accepted only when its first four
 * bytes start with the expected prefix.
 */
package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;

public final class DeviceIdQuery extends BleAction<String> {

    private String deviceId;

    public DeviceIdQuery() {
        this.setCommand(2);
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 'C';
        request[1] = 0;
    }

    @Override
    public final void parseResponse(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        // Integer.toHexString on a signed byte neither pads nor masks, so 5 gives "5" and a byte
        // of 0xA0 sign-extends to "ffffffa0".
        StringBuffer buffer = (new StringBuffer()).append(prefix).append(Integer.toHexString(response[4])).append(Integer.toHexString(response[5])).append(Integer.toHexString(response[6])).append(Integer.toHexString(response[7]));
        this.deviceId = buffer.toString();
    }

    @Override
    protected final void complete() {
        this.deliver(this.deviceId);
    }

    @Override
    public final boolean matches(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        // Decodes the first four bytes with the platform default charset before the prefix test.
        return prefix.startsWith("EZON") ? true : false;
    }
}
