package com.zalvelio.sportwatch.ble.internal;

/**
 * Told whether scanning can go on: true once Bluetooth is on, false when the user refused it.
 */
public interface ScanStateCallback {
    void onScanStateChanged(boolean enabled);
}
