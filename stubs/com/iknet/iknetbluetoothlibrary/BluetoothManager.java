// Stand-in for the iKnet blood-pressure BLE SDK (vendor aar, not published) and, with Cuff, for the
// cuff it talks to. startConnect searches for SEARCH_MS while Bluetooth is on, reports what it found
// (the cuff switched on near the phone, or nothing) and connects to it, then reports the cuff's
// battery voltage in mV; startMeasure inflates the cuff, reports the rising pressure and then the
// cuff's reading. A cuff switched off meanwhile drops the link. Listener calls run on the main thread.
package com.iknet.iknetbluetoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BluetoothManager {
    static final long SEARCH_MS = 2000;
    static final long CONNECT_MS = 500;
    static final long PUMP_STEP_MS = 500;

    private static BluetoothManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private OnBTMeasureListener listener;
    private Cuff cuff;
    private BluetoothDevice device;
    private boolean searching;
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

    private final Context app;

    private BluetoothManager(Context app) {
        this.app = app;
    }

    /** One manager per app process (a new Application object is a new process). */
    public static synchronized BluetoothManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new BluetoothManager(app);
        }
        return instance;
    }

    /** Looks up the phone's Bluetooth adapter. */
    public void initSDK() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    /** Searches for the cuff and connects to it; the results go to the listener. */
    public void startConnect(OnBTMeasureListener listener) {
        this.listener = listener;
        if (searching) {
            return;
        }
        searching = true;
        mainHandler.postDelayed(() -> {
            searching = false;
            Cuff found = adapter != null && adapter.isEnabled() ? Cuff.current : null;
            List<BluetoothDevice> devices = new ArrayList<>();
            if (found != null) {
                devices.add(adapter.getRemoteDevice(found.address));
            }
            if (this.listener != null) {
                this.listener.onFoundFinish(devices);
            }
            if (found != null) {
                mainHandler.postDelayed(() -> connect(found, devices.get(0)), CONNECT_MS);
            }
        }, SEARCH_MS);
    }

    private void connect(Cuff found, BluetoothDevice remote) {
        boolean reached = Cuff.current == found && adapter.isEnabled();
        cuff = reached ? found : null;
        device = reached ? remote : null;
        connected = reached;
        if (listener == null) {
            return;
        }
        listener.onConnected(reached, remote);
        if (reached) {
            listener.onPower(String.valueOf(found.powerMillivolts));
        }
    }

    /** Inflates the cuff: the pressure rises in steps, then the reading arrives (or the link drops). */
    public void startMeasure() {
        if (!connected || Cuff.current != cuff) {
            dropLink();
            if (listener != null) {
                mainHandler.post(() -> listener.onMeasureError());
            }
            return;
        }
        measuring = true;
        pump(40);
    }

    private void pump(int pressure) {
        mainHandler.postDelayed(() -> {
            if (!measuring || listener == null) {
                return;
            }
            if (Cuff.current != cuff) {
                BluetoothDevice lost = device;
                dropLink();
                listener.onDisconnected(lost);
            } else if (pressure <= cuff.systolic + 20) {
                listener.onRunning(String.valueOf(pressure));
                pump(pressure + 40);
            } else {
                measuring = false;
                MeasurementResult result = new MeasurementResult();
                result.setCheckShrink(cuff.systolic);
                result.setCheckDiastole(cuff.diastolic);
                result.setCheckHeartRate(cuff.heartRate);
                listener.onMeasureResult(result);
            }
        }, PUMP_STEP_MS);
    }

    private void dropLink() {
        connected = false;
        measuring = false;
        cuff = null;
        device = null;
    }

    public void stopMeasure() {
        measuring = false;
    }

    /** Ends any search and link and forgets the listener. */
    public void disconnect() {
        mainHandler.removeCallbacksAndMessages(null);
        searching = false;
        dropLink();
        listener = null;
    }
}
