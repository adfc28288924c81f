/*
 * Reads the watch type from the response to the common two-byte session request and delivers one
 * WatchTypeHolder. The name is the four-byte prefix plus bytes 4 to 7 in hexadecimal. The GPS flag
 * is true when bytes 8 and 9 hold 79 and 78. The type is 1 when byte 10 equals 67 and 0 otherwise.
 */
package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.entity.WatchTypeHolder;

public final class WatchTypeQuery extends BleAction<WatchTypeHolder> {

    private WatchTypeHolder watchType;

    public WatchTypeQuery() {
        // One holder per instance; each parse overwrites all three of its fields.
        this.watchType = new WatchTypeHolder();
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
        // Hex digits are neither padded nor masked, so a negative byte expands to eight hex
        // characters.
        StringBuffer buffer = (new StringBuffer()).append(prefix).append(Integer.toHexString(response[4])).append(Integer.toHexString(response[5])).append(Integer.toHexString(response[6])).append(Integer.toHexString(response[7]));
        this.watchType.setWatchName(buffer.toString());
        // The flag is set in both branches, so a later response can switch it back to false.
        if (response[8] == 79 && response[9] == 78) {
            this.watchType.setGpsOpen(true);
        } else {
            this.watchType.setGpsOpen(false);
        }

        if (response[10] == 67) {
            this.watchType.setType(1);
        } else {
            this.watchType.setType(0);
        }

    }

    @Override
    protected final void complete() {
        this.deliver(this.watchType);
    }

    @Override
    public final boolean matches(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        // Decodes the first four bytes with the platform default charset and tests them against
        // the expected prefix.
        return prefix.startsWith("EZON") ? true : false;
    }
}
