/*
 * Callback delivering the device's version as a string.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnDeviceVersionListener { 
    void onVersion(String version); 
}
