package com.zalvelio.sportwatch.ble.callback;

/**
 * Live heart rate from the connected device, called on the main thread for every measurement the
 * device notifies.
 */
public interface OnHeartRateListener {
    void onHeartRate(BluetoothDeviceSearchResult device, int heartRate);
}
