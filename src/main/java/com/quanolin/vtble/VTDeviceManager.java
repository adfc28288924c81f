/*
 * Runs the BLE scan for the scales and turns advertisements into listener events. Each result goes
 * through onAdvertisement, which reads the first manufacturer data entry and filters it by its
 * model bytes. A connectable scale is registered in the connected map and its GATT link is
 * started. Otherwise a one-shot reading object is built from the frame, unless the frame matches
 * that address's previous one. VTDevice reports link changes through the package-level onDevice
 * methods, which keep the map in step. Listener calls are queued on the main-thread handler and
 * look up the listener only when they run.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the scales. Each scale advertises manufacturer data starting with its four model bytes
 * (VTModelIdentifier); only the models passed to startScan are taken. A scale that also advertises
 * the scale service is connected and read over GATT; the others carry their reading in the rest of
 * the manufacturer data, and the protocol version picks the frame layout (1 unit scale, 2
 * broadcast fat scale, 3 accuracy scale).
 * <p>
 * Every event reaches the DeviceManagerListener on the main thread.
 */
public final class VTDeviceManager {

    /**
     * For a connectable scale the usual order is discovered, connecting, then connected or connect
     * failed, then service discovered, and finally disconnected.
     */
    public interface DeviceManagerListener {
        void onScanStart();

        void onScanStop();

        /**
         * A connectable scale was seen; it is connected next.
         */
        void onDeviceDiscovered(VTDevice device);

        void onDeviceConnecting(VTDevice device);

        void onDeviceConnected(VTDevice device);

        void onDeviceConnectFailed(VTDevice device);

        /**
         * A connected scale is ready: its measurement notifications are on.
         */
        void onDeviceServiceDiscovered(VTDevice device);

        void onDeviceDisconnected(VTDevice device);

        /**
         * An advertising scale sent a new reading; it is reported right after this call.
         */
        void onDeviceAdvDiscovered(VTDevice device);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static VTDeviceManager instance;

    /**
     * Event delivery, the deferred connects and the scan timeout all run on this main-thread
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VTModelIdentifier> filters = new ArrayList<>();
    /**
     * Keyed by MAC address. An entry is held from the moment a connectable scale is seen until its
     * link ends or disconnectAll runs. Every access locks the map, because GATT callbacks also
     * remove entries.
     */
    private final Map<String, VTDevice> connected = new HashMap<>();
    /**
     * Holds the last frame of each address during one scan. startScan clears it, so the first
     * reading of every new scan is reported.
     */
    private final Map<String, byte[]> lastAdvertisement = new HashMap<>();
    private Context context;
    private String appKey;
    private DeviceManagerListener listener;
    /**
     * Makes stopScan do its work at most once per scan, and makes results that arrive after a stop
     * be ignored.
     */
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onAdvertisement(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onAdvertisement(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.d("VTDeviceManager", "scan failed: " + errorCode);
            // A failed scan ends the scanning state and reports onScanStop, just as a timeout
            // does.
            stopScan();
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private VTDeviceManager() {
    }

    public static synchronized VTDeviceManager getInstance() {
        if (instance == null) {
            instance = new VTDeviceManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The key the app was registered with; it is kept for the log of each session.
     */
    public void setKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDeviceManagerListener(DeviceManagerListener listener) {
        this.listener = listener;
    }

    private BluetoothAdapter adapter() {
        // Before init there is no context, so the default adapter is used instead of the
        // BluetoothManager.
        if (context == null) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans for timeoutSeconds for the given models (all models when the list is empty).
     */
    public void startScan(int timeoutSeconds, List<VTModelIdentifier> models) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // Without a scanner, because there is no adapter or Bluetooth is off, nothing starts and
        // no start event is sent.
        if (scanner == null) {
            Logger.d("VTDeviceManager", "bluetooth is off, no scan");
            return;
        }
        // Stopping first cancels any pending timeout and ends a running scan, with its own
        // onScanStop, so a restart never leaves two timeouts active.
        stopScan();
        // An empty or null model list leaves the filter empty, and every model is accepted.
        filters.clear();
        if (models != null) {
            filters.addAll(models);
        }
        lastAdvertisement.clear();
        scanning = true;
        Logger.d("VTDeviceManager", "scan " + timeoutSeconds + "s for " + filters + ", key " + appKey);
        scanner.startScan(scanCallback);
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                l.onScanStart();
            }
        });
        // The L makes the product a long: 10 seconds gives 10000 ms, and large values do not
        // overflow int.
        handler.postDelayed(scanTimeout, timeoutSeconds * 1000L);
    }

    public void stopScan() {
        // The timeout is removed even when no scan is running, so a timer still queued later finds
        // nothing to stop.
        handler.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                l.onScanStop();
            }
        });
    }

    /**
     * Drops the links to the connected scales.
     */
    public void disconnectAll() {
        List<VTDevice> devices;
        synchronized (connected) {
            // The map is copied and cleared under the lock, and the devices are disconnected
            // outside it. Each later disconnect report finds its address already gone.
            devices = new ArrayList<>(connected.values());
            connected.clear();
        }
        for (VTDevice device : devices) {
            device.disconnect();
        }
    }

    /**
     * Ends scanning and every link, and forgets the listener.
     */
    public void release() {
        stopScan();
        disconnectAll();
        // Events still queued are dropped, because post reads the listener when the event runs.
        listener = null;
    }

    private void onAdvertisement(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        // Results that arrive after the scan stopped are ignored.
        if (!scanning || record == null || result.getDevice() == null) {
            return;
        }
        SparseArray<byte[]> manufacturerData = record.getManufacturerSpecificData();
        if (manufacturerData == null || manufacturerData.size() == 0) {
            return;
        }
        // Only the first manufacturer entry is checked; its first four bytes name the model.
        byte[] payload = manufacturerData.valueAt(0);
        if (payload == null || payload.length < 4) {
            return;
        }
        VTModelIdentifier model = new VTModelIdentifier(payload[0], payload[1], payload[2], payload[3]);
        // contains compares with VTModelIdentifier's equals, so the filter matches on those four
        // bytes only as far as that equals does.
        if (!filters.isEmpty() && !filters.contains(model)) {
            return;
        }
        final String address = result.getDevice().getAddress();
        List<ParcelUuid> services = record.getServiceUuids();
        if (services != null && services.contains(ParcelUuid.fromString(BleUuids.SCALE_SERVICE_UUID))) {
            synchronized (connected) {
                // An address that is already held is skipped, so repeated advertisements never
                // start a second link.
                if (connected.containsKey(address)) {
                    return;
                }
            }
            final VTDeviceScaleFat2 scale = new VTDeviceScaleFat2(result.getDevice(), context);
            scale.setModelIdentifier(model);
            synchronized (connected) {
                // Registering before the deferred connect makes later advertisements of this scale
                // hit the check above.
                connected.put(address, scale);
            }
            post(new Event() {
                @Override
                public void deliver(DeviceManagerListener l) {
                    l.onDeviceDiscovered(scale);
                    l.onDeviceConnecting(scale);
                }
            });
            // The connect runs on the handler after the discovered and connecting events queued
            // just before it. The identity check skips it if the entry was removed or replaced in
            // the meantime, for example by disconnectAll.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (connected) {
                        if (connected.get(address) != scale) {
                            return;
                        }
                    }
                    scale.connect();
                }
            });
            return;
        }
        // The frame is the payload after the four model bytes. A scale that repeats the same
        // advertisement gives one reading, not one for each packet.
        byte[] frame = Arrays.copyOfRange(payload, 4, payload.length);
        if (Arrays.equals(frame, lastAdvertisement.get(address))) {
            return;
        }
        // The frame is stored before parsing, so a frame that fails to parse is not retried until
        // its bytes change.
        lastAdvertisement.put(address, frame);
        final VTDeviceScale scale = createAdvertisingScale(result, model, frame);
        if (scale == null) {
            return;
        }
        // The RSSI is read now, so the queued event does not need the scan result.
        final int rssi = result.getRssi();
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                // The listener learns of the scale first, then gets its RSSI, then its weight.
                l.onDeviceAdvDiscovered(scale);
                scale.notifyRssi(rssi);
                scale.onScaleWeightReceived();
            }
        });
    }

    /**
     * Null for an unknown protocol or a frame too short for it.
     */
    private VTDeviceScale createAdvertisingScale(ScanResult result, VTModelIdentifier model, byte[] frame) {
        ScaleRawData data = new ScaleRawData(frame);
        VTDeviceScale scale;
        try {
            // The protocol version in the model chooses the parser; version 2, for example, builds
            // an AdvWyScale from the frame.
            switch (model.getProtocolVersion()) {
                case 1:
                    scale = new UnitScale(result.getDevice(), context, data);
                    break;
                case 2:
                    scale = new AdvWyScale(result.getDevice(), context, data);
                    break;
                case 3:
                    scale = new CompAccScale(result.getDevice(), context, data);
                    break;
                default:
                    return null;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.d("VTDeviceManager", "short frame from " + model + ": " + ByteUtils.toHexString(frame));
            return null;
        }
        scale.setModelIdentifier(model);
        return scale;
    }

    void onDeviceConnected(final VTDevice device) {
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                l.onDeviceConnected(device);
            }
        });
    }

    void onServicesDiscovered(final VTDevice device) {
        // Measurement notifications are switched on before the listener hears that the scale is
        // ready.
        if (device instanceof VTDeviceScaleFat2) {
            ((VTDeviceScaleFat2) device).setNotify(true);
        }
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                l.onDeviceServiceDiscovered(device);
            }
        });
    }

    /**
     * wasConnected false means the link never came up.
     */
    void onDeviceDisconnected(final VTDevice device, final boolean wasConnected) {
        synchronized (connected) {
            // A device with no BluetoothDevice has no address, so there is nothing to remove.
            if (device.getBluetoothDevice() != null) {
                connected.remove(device.getBluetoothDevice().getAddress());
            }
        }
        post(new Event() {
            @Override
            public void deliver(DeviceManagerListener l) {
                // The flag from VTDevice decides which event is sent: a disconnect only after a
                // link that really came up.
                if (wasConnected) {
                    l.onDeviceDisconnected(device);
                } else {
                    l.onDeviceConnectFailed(device);
                }
            }
        });
    }

    private interface Event {
        void deliver(DeviceManagerListener listener);
    }

    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the event runs, not when it is queued, so after
                // release or a listener change the current one, if any, gets it.
                DeviceManagerListener l = listener;
                if (l != null) {
                    event.deliver(l);
                }
            }
        });
    }
}
