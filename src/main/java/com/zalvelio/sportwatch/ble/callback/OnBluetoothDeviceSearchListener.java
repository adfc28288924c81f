/*
 * Scan callback whose state code reports start, a found device, finish, stop or error.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnBluetoothDeviceSearchListener {

	int STATE_STARTED = 0;
	int STATE_DEVICE_FOUND = 1;
	int STATE_FINISHED = 2;
	int STATE_STOPPED = 3;
	int STATE_ERROR = -2; 

	void onSearchResult(int state, BluetoothDeviceSearchResult result);
}
