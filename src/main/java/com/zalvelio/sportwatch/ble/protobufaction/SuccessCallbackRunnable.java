/*
 * Main-thread task posted by callbackResultSuccess that passes code 0 and the value from
 * parseResponse to the action's callback, if set, after onFinish(true) has been queued.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

final class SuccessCallbackRunnable implements Runnable {
    final BaseAction action;
    final Object result;

    SuccessCallbackRunnable(BaseAction action, Object result) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void run() {
        OnBleRequestCallback callback = action.callback;
        if(callback != null) {
            callback.onResult(0, result);
        }
    }
}
