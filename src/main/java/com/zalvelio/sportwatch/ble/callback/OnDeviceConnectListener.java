/*
 * Connection callback reporting 0 for success or -1 for failure, with the device.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnDeviceConnectListener {

    int RESULT_SUCCESS = 0;
    int RESULT_FAILED = -1;

	void onConnectResult(int result, BluetoothDeviceSearchResult device);
}
