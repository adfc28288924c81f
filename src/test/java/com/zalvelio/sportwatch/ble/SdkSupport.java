package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothAdapter;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.Watch;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the watch SDK tests share: a phone with Bluetooth on, a found and connected watch, and a callback to wait on. */
final class SdkSupport {
    private SdkSupport() {
    }

    /** A request's callback: what it was called with, once. */
    static final class Reply<T> implements OnBleRequestCallback<T> {
        volatile Integer code;
        volatile T value;
        volatile int calls;

        @Override
        public void onResult(int resultCode, T result) {
            value = result;
            calls++;
            code = resultCode;
        }

        /** Waits for the answer and checks it succeeded. */
        T await() {
            assertEquals(Integer.valueOf(SUCCESS), awaitCode());
            return value;
        }

        Integer awaitCode() {
            AppHost.waitFor(() -> code != null);
            return code;
        }
    }

    static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Searches with the SDK until the watch is heard, then ends the search. */
    static BluetoothDeviceSearchResult find(Watch watch) {
        List<BluetoothDeviceSearchResult> found = new ArrayList<>();
        OnBluetoothDeviceSearchListener listener = (state, result) -> {
            if (state == OnBluetoothDeviceSearchListener.STATE_DEVICE_FOUND && watch.name.equals(result.getName())) {
                found.add(result);
            }
        };
        BLEManager.getInstance().addSearchListener(listener);
        assertTrue(AppHost.waitFor(() -> !found.isEmpty()));
        BLEManager.getInstance().removeSearchListener(listener);
        return found.get(0);
    }

    /** A watch of that name, found and connected, its type known to the SDK. */
    static Watch connected(String name) {
        bluetoothOn();
        Watch watch = Watch.switchOn(name);
        List<Integer> states = new ArrayList<>();
        BLEManager.getInstance().connectDevice(find(watch), (state, device) -> states.add(state), true);
        assertTrue(AppHost.waitFor(() -> states.contains(0) && BLEManager.getInstance().isReady()));
        return watch;
    }
}
