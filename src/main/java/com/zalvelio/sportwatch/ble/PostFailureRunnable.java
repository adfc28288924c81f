package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * Reports a request that was refused before sending (bad arguments) as ERROR with no result. It
 * runs on a pool thread.
 */
final class PostFailureRunnable implements Runnable {
    final OnBleRequestCallback listener;

    PostFailureRunnable(OnBleRequestCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onResult(OnBleRequestCallback.ERROR, null);
        }
    }
}
