package com.zalvelio.sportwatch.ble.action;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Any request the SDK queues on the link: a 20-byte command exchange (BleAction) or a protobuf
 * frame exchange (BleAction2). BleManager runs them one at a time.
 */
public interface BleRequestAction<T> {

    /**
     * Receives the result once, on the main thread: code SUCCESS with the value, or a negative
     * code with null.
     */
    void setCallback(OnBleRequestCallback<T> callback);

    /**
     * Ends the exchange as failed; the link is dropped or the request is no longer wanted.
     */
    void cancel();
}
