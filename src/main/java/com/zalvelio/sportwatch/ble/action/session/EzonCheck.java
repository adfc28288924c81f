package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

/**
 * Asks the watch for its sequence number ("RS"); an "RS" reply shows the link carries commands,
 * and true is delivered.
 */
public final class EzonCheck extends BleAction<Boolean> {

    private boolean answered;

    @Override
    public final void reset() {
        this.answered = false;
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 'R';
        request[1] = 'S';
    }

    @Override
    public final void parseResponse(byte[] response) {
        this.answered = true;
    }

    @Override
    protected final void complete() {
        this.deliver(this.answered);
    }

    @Override
    public final boolean matches(byte[] response) {
        return "RS".equals(ByteUtils.toHexOrAscii(response, 2));
    }
}
