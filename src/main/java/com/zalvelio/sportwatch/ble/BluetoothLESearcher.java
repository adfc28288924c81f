package com.zalvelio.sportwatch.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.internal.ActivityCallback;
import com.zalvelio.sportwatch.ble.internal.ScanStateCallback;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;

/**
 * BLE search for the watches. The first search listener starts a search; the listeners hear
 * STATE_STARTED, one STATE_DEVICE_FOUND per named device, then STATE_FINISHED when the scan timeout
 * of the BluetoothOptions runs out (seconds; 0 scans until stopped), STATE_STOPPED when stopped, or
 * STATE_ERROR when the scan failed or the user left Bluetooth off.
 * <p>
 * With Bluetooth off, AsistActivity asks the user to switch it on (request 999) and the search
 * starts once that is done.
 */
final class BluetoothLESearcher {

    private static final int REQUEST_ENABLE_BLUETOOTH = 999;

    final List<OnBluetoothDeviceSearchListener> searchListeners = new ArrayList<>();
    volatile boolean searching;
    int rssiThreshold = -200;
    long searchStartTime;
    final Handler handler;
    final Handler scanResultHandler;

    private final ScanCallbackAdapter scanCallback = new ScanCallbackAdapter(this);
    private final ScanStateCallback scanStateListener = new ScanStateListener(this);
    /**
     * Addresses already reported in the running search.
     */
    private final Set<String> reported = new HashSet<>();

    BluetoothLESearcher() {
        handler = new SearchHandler(this, Looper.getMainLooper());
        scanResultHandler = new ScanResultHandler(this, Looper.getMainLooper());
    }

    void addSearchListener(OnBluetoothDeviceSearchListener listener) {
        synchronized (searchListeners) {
            if (!searchListeners.contains(listener)) {
                searchListeners.add(listener);
            }
        }
        handler.sendEmptyMessage(1);
    }

    void removeSearchListener(OnBluetoothDeviceSearchListener listener) {
        boolean empty;
        synchronized (searchListeners) {
            searchListeners.remove(listener);
            empty = searchListeners.isEmpty();
        }
        if (empty) {
            stopSearch();
        }
    }

    void stopSearch() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Starts a search unless one is running. Runs on the main looper.
     */
    void startSearch() {
        if (searching) {
            return;
        }
        if (!BleManager.isBluetoothEnabled()) {
            requestBluetooth();
            return;
        }
        BluetoothOptions options = BLEManager.getInstance().getOptions();
        rssiThreshold = options != null ? options.getRssiThreshold() : -200;
        int scanTimeout = options != null ? options.getScanTimeout() : 0;
        reported.clear();
        searching = true;
        EzonLog.logInfo("BluetoothLESearcher startSearch timeout :" + scanTimeout + ",rssi :" + rssiThreshold);
        notifySearchResult(OnBluetoothDeviceSearchListener.STATE_STARTED, null);
        scanResultHandler.sendEmptyMessage(0);
        handler.removeMessages(2);
        if (scanTimeout > 0) {
            handler.sendEmptyMessageDelayed(2, scanTimeout * 1000L);
        }
    }

    /**
     * Starts the platform scan; called through scanResultHandler once the start time is recorded.
     */
    void startScan() {
        try {
            BluetoothLeScannerCompat.getScanner().startScan(scanCallback);
        } catch (Exception e) {
            EzonLog.logError("BluetoothLESearcher startScan :" + e);
            handleScanFailed();
        }
    }

    /**
     * Ends a running search and tells the listeners it was stopped.
     */
    void stopScan() {
        if (!endScan()) {
            return;
        }
        notifySearchResult(OnBluetoothDeviceSearchListener.STATE_STOPPED, null);
    }

    void onSearchTimeout() {
        if (!endScan()) {
            return;
        }
        notifySearchResult(OnBluetoothDeviceSearchListener.STATE_FINISHED, null);
    }

    void handleScanFailed() {
        endScan();
        notifySearchResult(OnBluetoothDeviceSearchListener.STATE_ERROR, null);
    }

    private boolean endScan() {
        handler.removeMessages(2);
        if (!searching) {
            return false;
        }
        searching = false;
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        } catch (Exception e) {
            EzonLog.logError("BluetoothLESearcher stopScan :" + e);
        }
        return true;
    }

    /**
     * Devices without a name cannot be told apart by the app and are skipped.
     */
    void onDeviceFound(BluetoothDevice device, int rssi) {
        if (!searching || TextUtils.isEmpty(device.getName()) || !reported.add(device.getAddress())) {
            return;
        }
        BluetoothDeviceSearchResult result = new BluetoothDeviceSearchResult();
        result.setName(device.getName());
        result.setRssi(rssi);
        result.setDevice(device);
        notifySearchResult(OnBluetoothDeviceSearchListener.STATE_DEVICE_FOUND, result);
    }

    void notifySearchResult(int status, BluetoothDeviceSearchResult result) {
        BleManager.getMainHandler().post(new SearchResultNotifier(this, status, result));
    }

    private void requestBluetooth() {
        EzonLog.logInfo("BluetoothLESearcher bluetooth is off, asking the user");
        AsistActivity.setCallback(new EnableBluetoothRequest(scanStateListener));
        Intent intent = new Intent(BleManager.getContext(), AsistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BleManager.getContext().startActivity(intent);
    }

    void release() {
        endScan();
        synchronized (searchListeners) {
            searchListeners.clear();
        }
    }

    /**
     * Drives AsistActivity: asks for Bluetooth, closes the helper screen and reports the answer.
     */
    private static final class EnableBluetoothRequest implements ActivityCallback {
        private final ScanStateCallback stateCallback;

        EnableBluetoothRequest(ScanStateCallback stateCallback) {
            this.stateCallback = stateCallback;
        }

        @Override
        public void onActivityCreated(Activity activity) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            AsistActivity.setCallback(null);
            activity.finish();
            stateCallback.onScanStateChanged(resultCode == Activity.RESULT_OK);
        }
    }
}
