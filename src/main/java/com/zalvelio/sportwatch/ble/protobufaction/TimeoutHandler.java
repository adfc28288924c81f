/*
 * Main-looper handler whose message (what 0, sent by BaseAction after 5 s) tells the connection
 * the action is complete, unless the action has already finished.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TimeoutHandler extends Handler {
    final BaseAction action;

    TimeoutHandler(BaseAction action, Looper looper) {
        super(looper);
        this.action = action;
    }

    @Override
    public final void handleMessage(Message message) {
        if (!action.complete) {
            action.connection.onActionComplete();
        }
    }
}
