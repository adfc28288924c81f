package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Moves the notify and read queues on when the device did not confirm a descriptor write or a
 * read within 500 ms; the entry in flight is tried again until its attempts are used up.
 */
final class NotifyHandler extends Handler {
    final GattManager owner;

    NotifyHandler(GattManager owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == GattManager.WHAT_ENABLD_NOTOFY_TIMEOUT) {
            owner.enableNextNotify();
        } else if (msg.what == GattManager.WHAT_READ_NOTOFY_TIMEOUT) {
            owner.readNextCharacteristic();
        }
    }
}
