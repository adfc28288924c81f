// Stand-in for the Nordic BLE scanner compat library (no.nordicsemi.android.support.v18:scanner, not served;
// it scans for Bluetooth devices): hands on to the platform android.bluetooth.le scanner. The callback a scan reports
// to; every method does nothing unless overridden.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

public abstract class ScanCallback {
    public static final int SCAN_FAILED_ALREADY_STARTED = 1;
    public static final int SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2;
    public static final int SCAN_FAILED_INTERNAL_ERROR = 3;
    public static final int SCAN_FAILED_FEATURE_UNSUPPORTED = 4;

    public void onScanResult(int callbackType, ScanResult result) {
    }

    public void onBatchScanResults(List<ScanResult> results) {
    }

    public void onScanFailed(int errorCode) {
    }
}
