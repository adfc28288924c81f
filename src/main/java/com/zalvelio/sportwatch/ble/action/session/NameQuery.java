/*
 * Reads the watch name. It sends a two-byte request and accepts responses whose first two
 * characters are "RN". The 16 bytes from offset 2 become the name text, which complete delivers.
 */
package com.zalvelio.sportwatch.ble.action.session;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.BleLog;

public final class NameQuery extends BleAction<String> {

    private String name;

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 82;
        request[1] = 78;
    }

    @Override
    public final void parseResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 2);
        BleLog.debugInfo("prefix :" + prefix);
        if ("RN".equals(prefix)) {
            byte[] nameBytes = new byte[16];
            // Copies response bytes 2 to 17, so a matching response must be at least 18 bytes
            // long.
            System.arraycopy(response, 2, nameBytes, 0, 16);
            this.name = ByteUtils.toHexOrAscii(nameBytes, 16);
        }

    }

    @Override
    protected final void complete() {
        // Delivers null when no "RN" response was parsed.
        this.deliver(this.name);
    }

    @Override
    public final boolean matches(byte[] response) {
        return "RN".equals(ByteUtils.toHexOrAscii(response, 2));
    }
}
