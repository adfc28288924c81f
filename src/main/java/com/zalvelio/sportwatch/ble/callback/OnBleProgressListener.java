/*
 * Callback for a BLE operation's start, progress value and finish with a success flag.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnBleProgressListener {

    void onProgress(int progress);

    void onStart();

    void onFinish(boolean success);
}
