/*
 * Main-thread task posted by cancel that reports code -1 with a null result to the action's
 * callback when one is set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

final class CancelFailRunnable implements Runnable {
    final BaseAction action;

    CancelFailRunnable(BaseAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        OnBleRequestCallback callback = action.callback;
        if(callback != null) {
            callback.onResult(-1, null);
        }

    }
}
