package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the chunks of a protobuf reply (message 0, from the message characteristic) to the running
 * request on the main looper. If no further chunk follows within SECOND_TIMEOUT, message 1 tells
 * the request to work with what it has.
 */
final class CharacteristicHandler extends Handler {
    private static final long SECOND_TIMEOUT = 1500L;
    final GattManager owner;

    CharacteristicHandler(GattManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            BleManager.getInstance().onMessageData((byte[]) msg.obj);
            removeMessages(1);
            sendEmptyMessageDelayed(1, SECOND_TIMEOUT);
        } else if (msg.what == 1) {
            BleManager.getInstance().onSecondTimeout();
        }
    }
}
