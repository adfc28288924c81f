// Stand-in for the Nordic BLE scanner compat library (no.nordicsemi.android.support.v18:scanner, not served;
// it scans for Bluetooth devices): hands on to the platform android.bluetooth.le scanner. One device seen by a scan,
// with its signal strength.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

public final class ScanResult {
    private final BluetoothDevice device;
    private final int rssi;
    private final long timestampNanos;

    public ScanResult(BluetoothDevice device, int rssi, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
    }

    static ScanResult from(android.bluetooth.le.ScanResult result) {
        return new ScanResult(result.getDevice(), result.getRssi(), result.getTimestampNanos());
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTimestampNanos() {
        return timestampNanos;
    }
}
