package com.zalvelio.sportwatch.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.BleAction2;
import com.zalvelio.sportwatch.ble.action.BleRequestAction;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Core of the watch SDK behind the BLEManager facade: owns the searcher, the GATT link and the
 * request queue, and fans device events out to the listeners on the main thread.
 * <p>
 * Requests run one at a time. A 20-byte command action (BleAction) is started on the main thread
 * and fed the notifications of the primary characteristic; a protobuf action (BleAction2) is
 * written to the message characteristic and fed its notifications. Each reports back through its
 * BleConnection, and the next request starts.
 */
public final class BleManager {

    /**
     * Longest wait for the first chunk of a protobuf reply.
     */
    private static final long MESSAGE_REPLY_TIMEOUT = 5000L;

    private static BleManager instance;
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final GattManager gattManager;
    private final BluetoothLESearcher searcher;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private final List<OnDeviceBatteryListener> batteryListeners = new ArrayList<>();
    private final List<OnDeviceVersionListener> versionListeners = new ArrayList<>();
    private final List<OnHeartRateListener> heartRateListeners = new ArrayList<>();

    private final LinkedList<BleRequestAction<?>> actionQueue = new LinkedList<>();
    private BleRequestAction<?> currentAction;
    private volatile boolean syncing;

    private final Runnable startNextTask = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    private final Runnable messageTimeoutTask = new Runnable() {
        @Override
        public void run() {
            onSecondTimeout();
        }
    };

    private BleManager() {
        gattManager = new GattManager();
        searcher = new BluetoothLESearcher();
    }

    /**
     * Call once, from Application.onCreate, before any other SDK call. The manager belongs to that
     * application: a new application instance gets a new manager.
     */
    public static synchronized void init(Application app) {
        if (instance != null && context == app.getApplicationContext()) {
            return;
        }
        context = app.getApplicationContext();
        instance = new BleManager();
    }

    public static BleManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BLEManager.init(Application) has not been called");
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isBluetoothEnabled() {
        if (context == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    // ---- search

    /**
     * Registers the listener and starts a search if none is running.
     */
    public void addSearchListener(OnBluetoothDeviceSearchListener listener) {
        searcher.addSearchListener(listener);
    }

    /**
     * The search stops when its last listener is removed.
     */
    public void removeSearchListener(OnBluetoothDeviceSearchListener listener) {
        searcher.removeSearchListener(listener);
    }

    public void stopSearch() {
        searcher.stopSearch();
    }

    // ---- link

    /**
     * The global connect listeners hear about this connection only when notifyGlobal is true.
     */
    public void connectDevice(BluetoothDeviceSearchResult device, OnDeviceConnectListener listener, boolean notifyGlobal) {
        gattManager.connect(device, listener, notifyGlobal);
    }

    public void disconnect() {
        gattManager.disconnect();
    }

    public boolean isConnected() {
        return gattManager.isConnected();
    }

    /**
     * The device of the latest connect call, connected or not.
     */
    public BluetoothDeviceSearchResult getCurrentDevice() {
        return gattManager.getSearchResult();
    }

    /**
     * The device of the live link, or null.
     */
    public BluetoothDeviceSearchResult getConnectedDevice() {
        return isConnected() ? gattManager.getSearchResult() : null;
    }

    /**
     * Connected, and the device has told its type (device info or watch type reply), so requests
     * can pick the right protocol.
     */
    public boolean isReady() {
        BluetoothDeviceSearchResult device = getConnectedDevice();
        return device != null && device.getRealType() != null;
    }

    public void addConnectListener(OnDeviceConnectListener listener) {
        gattManager.addConnectListener(listener);
    }

    public void removeConnectListener(OnDeviceConnectListener listener) {
        gattManager.removeConnectListener(listener);
    }

    /**
     * The firmware version text read from the update characteristic, "0" for a device without
     * one, null before it was read.
     */
    public String getFirmwareVersion() {
        return gattManager.getOtaValue();
    }

    // ---- sync state

    public void startSync() {
        syncing = true;
    }

    public void stopSync() {
        syncing = false;
    }

    /**
     * True while the app runs a sync or a request is on the link.
     */
    public boolean isBusy() {
        synchronized (actionQueue) {
            return syncing || currentAction != null || !actionQueue.isEmpty();
        }
    }

    // ---- device events

    /**
     * A fresh level is read at once when connected; every level the device reports afterwards
     * reaches the listener too.
     */
    public void addBatteryListener(OnDeviceBatteryListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (batteryListeners) {
            if (!batteryListeners.contains(listener)) {
                batteryListeners.add(listener);
            }
        }
        if (isConnected()) {
            gattManager.readBattery(null);
        }
    }

    public void removeBatteryListener(OnDeviceBatteryListener listener) {
        synchronized (batteryListeners) {
            batteryListeners.remove(listener);
        }
    }

    /**
     * A version already read from the connected device is handed to the new listener at once.
     */
    public void addVersionListener(final OnDeviceVersionListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (versionListeners) {
            if (!versionListeners.contains(listener)) {
                versionListeners.add(listener);
            }
        }
        final String version = getFirmwareVersion();
        if (isConnected() && version != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVersion(version);
                }
            });
        }
    }

    public void removeVersionListener(OnDeviceVersionListener listener) {
        synchronized (versionListeners) {
            versionListeners.remove(listener);
        }
    }

    public void addHeartRateListener(OnHeartRateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (heartRateListeners) {
            if (!heartRateListeners.contains(listener)) {
                heartRateListeners.add(listener);
            }
        }
    }

    public void removeHeartRateListener(OnHeartRateListener listener) {
        synchronized (heartRateListeners) {
            heartRateListeners.remove(listener);
        }
    }

    /**
     * Ends live heart rate: no listener hears further measurements.
     */
    public void stopHeartRate() {
        synchronized (heartRateListeners) {
            heartRateListeners.clear();
        }
    }

    void onHeartRate(final BluetoothDeviceSearchResult device, final int heartRate) {
        final List<OnHeartRateListener> listeners;
        synchronized (heartRateListeners) {
            listeners = new ArrayList<>(heartRateListeners);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnHeartRateListener listener : listeners) {
                    listener.onHeartRate(device, heartRate);
                }
            }
        });
    }

    void onBatteryLevel(final int level) {
        final List<OnDeviceBatteryListener> listeners;
        synchronized (batteryListeners) {
            listeners = new ArrayList<>(batteryListeners);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnDeviceBatteryListener listener : listeners) {
                    listener.onBatteryLevel(level);
                }
            }
        });
    }

    void onVersion(final String version) {
        final List<OnDeviceVersionListener> listeners;
        synchronized (versionListeners) {
            listeners = new ArrayList<>(versionListeners);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnDeviceVersionListener listener : listeners) {
                    listener.onVersion(version);
                }
            }
        });
    }

    // ---- request queue

    /**
     * Queues the request; false when no device is connected, in which case nothing is sent and
     * the callback is not called.
     */
    boolean sendAction(BleRequestAction<?> action) {
        if (action == null || !isConnected()) {
            return false;
        }
        synchronized (actionQueue) {
            actionQueue.add(action);
        }
        mainHandler.post(startNextTask);
        return true;
    }

    private void startNext() {
        BleRequestAction<?> next;
        synchronized (actionQueue) {
            if (currentAction != null || actionQueue.isEmpty()) {
                return;
            }
            next = actionQueue.removeFirst();
            currentAction = next;
        }
        BleConnection connection = new BleConnection(this, next);
        EzonLog.debugInfo("BleManager start " + next.getClass().getSimpleName());
        if (next instanceof BleAction2) {
            BleAction2<?> action = (BleAction2<?>) next;
            action.setConnection(connection);
            if (!action.isSupported()) {
                action.cancel();
                onActionFinished(next, false);
                return;
            }
            action.onStart();
            gattManager.sendData(action.encodePacket(), messageCharacteristic());
            action.execute();
            mainHandler.postDelayed(messageTimeoutTask, MESSAGE_REPLY_TIMEOUT);
        } else if (next instanceof BleAction) {
            BleAction<?> action = (BleAction<?>) next;
            action.setConnection(connection);
            action.start();
        } else {
            next.cancel();
            onActionFinished(next, false);
        }
    }

    /**
     * Protobuf frames go to the message characteristic; a device without one takes them on the
     * primary characteristic.
     */
    private BluetoothGattCharacteristic messageCharacteristic() {
        return gattManager.msgAttrCharacteristic != null ? gattManager.msgAttrCharacteristic : gattManager.primaryCharacteristic;
    }

    void onActionFinished(BleRequestAction<?> action, boolean success) {
        synchronized (actionQueue) {
            if (action != currentAction) {
                return;
            }
            currentAction = null;
        }
        mainHandler.removeCallbacks(messageTimeoutTask);
        EzonLog.debugInfo("BleManager " + action.getClass().getSimpleName() + (success ? " done" : " failed"));
        mainHandler.post(startNextTask);
    }

    void writeCommandData(BleRequestAction<?> action, byte[] data) {
        synchronized (actionQueue) {
            if (action != currentAction) {
                return;
            }
        }
        gattManager.writeData(data);
    }

    /**
     * A notification of the primary characteristic: the answer to a 20-byte command.
     */
    void onCommandData(final byte[] data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BleRequestAction<?> action;
                synchronized (actionQueue) {
                    action = currentAction;
                }
                if (action instanceof BleAction) {
                    ((BleAction<?>) action).onResponse(data);
                }
            }
        });
    }

    /**
     * A chunk of a protobuf reply, delivered on the main thread.
     */
    void onMessageData(byte[] data) {
        mainHandler.removeCallbacks(messageTimeoutTask);
        BleRequestAction<?> action;
        synchronized (actionQueue) {
            action = currentAction;
        }
        if (action instanceof BleAction2 && ((BleAction2<?>) action).isValidResponse(data)) {
            ((BleAction2<?>) action).addData(data);
        }
    }

    /**
     * The watch went quiet in the middle of (or before) a protobuf reply.
     */
    void onSecondTimeout() {
        BleRequestAction<?> action;
        synchronized (actionQueue) {
            action = currentAction;
        }
        if (action instanceof BleAction2) {
            ((BleAction2<?>) action).onSecondTimeout();
        }
    }

    /**
     * The link went down: the running request and every queued one end as failed.
     */
    void onLinkLost() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelActions();
            }
        });
    }

    private void cancelActions() {
        List<BleRequestAction<?>> dropped;
        BleRequestAction<?> running;
        synchronized (actionQueue) {
            dropped = new ArrayList<>(actionQueue);
            actionQueue.clear();
            running = currentAction;
            currentAction = null;
        }
        mainHandler.removeCallbacks(messageTimeoutTask);
        if (running != null) {
            running.cancel();
        }
        for (BleRequestAction<?> action : dropped) {
            action.cancel();
        }
    }

    /**
     * Stops searching, drops the link and every listener. The manager stays usable.
     */
    public void release() {
        searcher.release();
        gattManager.destroy();
        cancelActions();
        syncing = false;
        synchronized (batteryListeners) {
            batteryListeners.clear();
        }
        synchronized (versionListeners) {
            versionListeners.clear();
        }
        synchronized (heartRateListeners) {
            heartRateListeners.clear();
        }
    }
}
