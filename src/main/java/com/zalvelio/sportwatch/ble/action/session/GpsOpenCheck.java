/*
 * Sends the common two-byte session request and reports whether GPS is on. It checks for the
 * expected four-byte prefix followed by the values 79 and 78 in bytes 8 and 9, and delivers the
 * result as a Boolean.
 */
package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;

public final class GpsOpenCheck extends BleAction<Boolean> {

    private boolean gpsOpen;

    public GpsOpenCheck() {
        this.setCommand(2);
    }

    @Override
    public final void reset() {
        // The flag is cleared after the base reset so a reused check does not report a stale true.
        super.reset();
        this.gpsOpen = false;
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
        byte letterN = 78;
        // The flag is only ever set to true here; a non-matching response leaves the current value
        // unchanged.
        if (prefix.startsWith("EZON") && response[8] == 79 && response[9] == letterN) {
            this.gpsOpen = true;
        }
    }

    @Override
    protected final void complete() {
        this.deliver(this.gpsOpen);
    }

    @Override
    public final boolean matches(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        return prefix.startsWith("EZON") ? true : false;
    }
}
