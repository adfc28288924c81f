/*
 * Main-thread task posted by callbackResultFailure that hands code -1 and a null result to the
 * action's callback when one is set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

final class DoneFailRunnable implements Runnable {
    final BaseAction action;

    DoneFailRunnable(BaseAction action) {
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
