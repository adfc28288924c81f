package com.zalvelio.sportwatch.ble;

import android.content.Context;

import com.zalvelio.sportwatch.ble.action.BleRequestAction;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

/**
 * What the request layer (BluetoothLERequest and its helpers) needs from the core: the link's
 * device and firmware, and the request queue.
 */
public final class BleManagerHelper {

    private static final BleManagerHelper instance = new BleManagerHelper();

    private BleManagerHelper() {
    }

    public static BleManagerHelper getInstance() {
        return instance;
    }

    public static Context getContext() {
        return BleManager.getContext();
    }

    public BluetoothDeviceSearchResult getConnectedDevice() {
        return BleManager.getInstance().getConnectedDevice();
    }

    public String getFirmwareVersion() {
        return BleManager.getInstance().getFirmwareVersion();
    }

    /**
     * Queues the request on the link; false when no device is connected.
     */
    public boolean sendAction(BleRequestAction<?> action) {
        return BleManager.getInstance().sendAction(action);
    }
}
