package com.zalvelio.sportwatch.ble.callback;

/**
 * Result of writing the phone's time to the device, called on the main thread.
 */
public interface OnSyncTimeListener {
    void onSyncTime(boolean success);
}
