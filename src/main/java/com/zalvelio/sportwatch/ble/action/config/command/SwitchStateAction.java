/*
 * Asks the device whether step counting is switched on, by writing "SS" into the request buffer.
 * The matches method admits only replies whose first three characters from ByteUtils.toHexOrAscii
 * are "SSE" or "SSD". The parseResponse method reads the state from that reply, and complete
 * delivers it. The reset method puts the flag back to false, so a delivery without a parsed reply
 * reports off.
 */
package com.zalvelio.sportwatch.ble.action.config.command;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

/**
 * Asks whether step counting is switched on: "SS" is answered by "SSE" (on) or "SSD" (off).
 */
public final class SwitchStateAction extends BleAction<Boolean> {

    private boolean enabled;

    @Override
    public final void reset() {
        this.enabled = false;
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 'S';
        request[1] = 'S';
    }

    @Override
    public final boolean matches(byte[] response) {
        String reply = ByteUtils.toHexOrAscii(response, 3);
        return "SSE".equals(reply) || "SSD".equals(reply);
    }

    @Override
    public final void parseResponse(byte[] response) {
        // Index 2 holds the third character; matches has already let through only E or D, so any
        // byte other than 'E' means off.
        this.enabled = response[2] == 'E';
    }

    @Override
    protected final void complete() {
        this.deliver(this.enabled);
    }
}
