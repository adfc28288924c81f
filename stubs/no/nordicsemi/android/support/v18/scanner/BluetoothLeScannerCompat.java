// Stand-in for the Nordic BLE scanner compat library (no.nordicsemi.android.support.v18:scanner, not served;
// it scans for Bluetooth devices): hands on to the platform android.bluetooth.le scanner. The scanner: starts and
// stops a platform scan on behalf of a compat ScanCallback, passing results and failures on to it.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeScannerCompat {
    private static final BluetoothLeScannerCompat INSTANCE = new BluetoothLeScannerCompat();

    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> wrappers = new HashMap<>();

    public static BluetoothLeScannerCompat getScanner() {
        return INSTANCE;
    }

    /**
     * With Bluetooth off or absent, this stub reports SCAN_FAILED_FEATURE_UNSUPPORTED through the
     * callback, whereas the Nordic library throws an IllegalStateException from startScan.
     */
    public void startScan(final ScanCallback callback) {
        BluetoothLeScanner scanner = platformScanner();
        if (scanner == null) {
            callback.onScanFailed(ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED);
            return;
        }
        android.bluetooth.le.ScanCallback wrapper;
        synchronized (wrappers) {
            if (wrappers.containsKey(callback)) {
                callback.onScanFailed(ScanCallback.SCAN_FAILED_ALREADY_STARTED);
                return;
            }
            wrapper = new android.bluetooth.le.ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                    callback.onScanResult(callbackType, ScanResult.from(result));
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                    List<ScanResult> converted = new ArrayList<>(results.size());
                    for (android.bluetooth.le.ScanResult result : results) {
                        converted.add(ScanResult.from(result));
                    }
                    callback.onBatchScanResults(converted);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    synchronized (wrappers) {
                        wrappers.remove(callback);
                    }
                    callback.onScanFailed(errorCode);
                }
            };
            wrappers.put(callback, wrapper);
        }
        try {
            scanner.startScan(wrapper);
        } catch (SecurityException e) {
            synchronized (wrappers) {
                wrappers.remove(callback);
            }
            callback.onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED);
        }
    }

    public void stopScan(ScanCallback callback) {
        android.bluetooth.le.ScanCallback wrapper;
        synchronized (wrappers) {
            wrapper = wrappers.remove(callback);
        }
        BluetoothLeScanner scanner = platformScanner();
        if (wrapper == null || scanner == null) {
            return;
        }
        try {
            scanner.stopScan(wrapper);
        } catch (SecurityException | IllegalStateException ignored) {
            // Bluetooth went off or the grant was withdrawn: the platform scan has ended anyway.
        }
    }

    private static BluetoothLeScanner platformScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }
}
