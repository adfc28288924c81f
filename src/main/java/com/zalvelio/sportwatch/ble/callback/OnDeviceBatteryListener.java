/*
 * Callback delivering the device's battery level as an int.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnDeviceBatteryListener {
	void onBatteryLevel(int bat);
}
