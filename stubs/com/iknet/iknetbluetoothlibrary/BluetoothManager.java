// Stand-in for the iKnet blood-pressure BLE SDK (vendor aar, not published; it talks to the cuff over
// Bluetooth, a device): startConnect scans for ten seconds for devices advertising the standard Blood
// Pressure service, reports what it found and connects to the first one. The cuff's own measuring commands
// are the vendor's and are not in this stand-in, so a measurement request is answered with a measure error.
// No device is found unless the Bluetooth scan produces one. Listener calls run on the main thread.
package com.iknet.iknetbluetoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothManager {
    private static final long SCAN_PERIOD_MS = 10_000;
    /** The Bluetooth SIG Blood Pressure service. */
    private static final ParcelUuid BLOOD_PRESSURE_SERVICE = ParcelUuid.fromString("00001810-0000-1000-8000-00805f9b34fb");

    private static BluetoothManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private OnBTMeasureListener listener;
    private final List<BluetoothDevice> foundDevices = new ArrayList<>();
    private boolean scanning;
    private BluetoothGatt gatt;
    private volatile boolean connected;
    private volatile boolean measuring;

    public interface OnBTMeasureListener {
        void onRunning(String running);

        void onMeasureError();

        void onDisconnected(BluetoothDevice device);

        void onFoundFinish(List<BluetoothDevice> deviceList);

        void onPower(String power);

        void onMeasureResult(MeasurementResult result);

        void onConnected(boolean isConnected, BluetoothDevice device);
    }

    private BluetoothManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    /** Looks up the phone's Bluetooth adapter. */
    public void initSDK() {
        android.bluetooth.BluetoothManager system =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = system != null ? system.getAdapter() : null;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    /** Scans for a cuff and connects to the first one found; the results go to the listener. */
    public void startConnect(OnBTMeasureListener listener) {
        this.listener = listener;
        if (scanning) {
            return;
        }
        foundDevices.clear();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            reportFound();
            return;
        }
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(BLOOD_PRESSURE_SERVICE).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(Collections.singletonList(filter), settings, scanCallback);
        } catch (SecurityException e) {
            reportFound();
            return;
        }
        scanning = true;
        mainHandler.postDelayed(scanTimeout, SCAN_PERIOD_MS);
    }

    private final Runnable scanTimeout = this::finishScan;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            mainHandler.post(() -> {
                if (scanning && device != null && !foundDevices.contains(device)) {
                    foundDevices.add(device);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            mainHandler.post(BluetoothManager.this::finishScan);
        }
    };

    private void finishScan() {
        if (!scanning) {
            return;
        }
        mainHandler.removeCallbacks(scanTimeout);
        stopScan();
        reportFound();
    }

    private void stopScan() {
        scanning = false;
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            return;
        }
        try {
            scanner.stopScan(scanCallback);
        } catch (SecurityException | IllegalStateException ignored) {
            // Bluetooth was turned off or the grant withdrawn meanwhile: the scan is over anyway.
        }
    }

    private void reportFound() {
        List<BluetoothDevice> found = new ArrayList<>(foundDevices);
        if (listener != null) {
            listener.onFoundFinish(found);
        }
        if (!found.isEmpty()) {
            connect(found.get(0));
        }
    }

    private void connect(BluetoothDevice device) {
        try {
            gatt = device.connectGatt(context, false, gattCallback);
        } catch (SecurityException e) {
            gatt = null;
        }
        if (gatt == null && listener != null) {
            listener.onConnected(false, device);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            BluetoothDevice device = g.getDevice();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onConnected(true, device);
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connected = false;
                measuring = false;
                g.close();
                mainHandler.post(() -> {
                    if (gatt == g) {
                        gatt = null;
                    }
                    if (listener == null) {
                        return;
                    }
                    if (wasConnected) {
                        listener.onDisconnected(device);
                    } else {
                        listener.onConnected(false, device);
                    }
                });
            }
        }
    };

    /** The cuff's measuring commands are not available in this stand-in: the request fails. */
    public void startMeasure() {
        measuring = false;
        if (listener != null) {
            mainHandler.post(() -> listener.onMeasureError());
        }
    }

    public void stopMeasure() {
        measuring = false;
    }

    /** Ends any scan and connection and forgets the listener. */
    public void disconnect() {
        mainHandler.removeCallbacksAndMessages(null);
        if (scanning) {
            stopScan();
        }
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException ignored) {
                // Without the grant the connection cannot be held either.
            }
            gatt = null;
        }
        connected = false;
        measuring = false;
        listener = null;
    }
}
