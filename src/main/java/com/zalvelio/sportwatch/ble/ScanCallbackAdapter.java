/*
 * Adapts the scanner library's ScanCallback to BluetoothLESearcher: single and batched results are
 * dropped once the searcher stops searching, filtered by its RSSI threshold, and sent as message 1
 * to its scanResultHandler. Scan failures are logged and reported back through handleScanFailed.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;

import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

final class ScanCallbackAdapter extends ScanCallback {
    final BluetoothLESearcher searcher;

    ScanCallbackAdapter(BluetoothLESearcher searcher) {
        super();
        this.searcher = searcher;
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);

        // The searching flag is checked before each result, so a batch stops partway if the search
        // ends during the loop.
        for (int i = 0; i < results.size(); ++i) {
            if (!this.searcher.searching) {
                return;
            }

            ScanResult result = results.get(i);
            BluetoothDevice device = result.getDevice();
            System.currentTimeMillis();
            // The comparison is strict: with a threshold of -80, a reading of -80 is dropped and
            // -79 is passed on.
            if (device != null && result.getRssi() > this.searcher.rssiThreshold) {
                // The RSSI goes in both arg1 and arg2 and the device in obj; the handler reads
                // only arg1.
                this.searcher.scanResultHandler.obtainMessage(1, result.getRssi(), result.getRssi(), device).sendToTarget();
            }
        }

    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        EzonLog.logInfo("BluetoothLESearcher ScanCallback onScanFailed errorCode :" + errorCode);
        this.searcher.handleScanFailed();
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (!this.searcher.searching) {
            return;
        }

        BluetoothDevice device = result.getDevice();
        System.currentTimeMillis();
        if (device != null && result.getRssi() > this.searcher.rssiThreshold) {
            this.searcher.scanResultHandler.obtainMessage(1, result.getRssi(), result.getRssi(), device).sendToTarget();
        }

    }
}
