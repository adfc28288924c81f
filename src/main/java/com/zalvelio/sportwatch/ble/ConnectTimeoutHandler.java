/*
 * Turns a delayed message -1 into a call to its GattManager's onConnectTimeout; any other message
 * code is ignored.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Fires the 25 s connect timeout (message -1) that connectDevice arms.
 */
final class ConnectTimeoutHandler extends Handler {
    final GattManager owner;

    ConnectTimeoutHandler(GattManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == -1) {
            // Runs on the thread of the looper passed to the constructor, not the thread that
            // posted the message.
            owner.onConnectTimeout();
        }
    }
}
