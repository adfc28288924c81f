package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnSyncTimeListener;
import com.zalvelio.sportwatch.ble.protobufaction.DeviceTimeAction;

import java.util.Calendar;

/**
 * Writes the phone's current time to the connected device: newer devices get the protobuf device
 * time (with flag as its sync flag), older ones the time command with flag as "write to flash".
 * The listener hears the outcome on the main thread.
 */
final class SyncTimeTask implements Runnable {
    final boolean flag;
    final OnSyncTimeListener listener;

    SyncTimeTask(boolean flag, OnSyncTimeListener listener) {
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void run() {
        OnBleRequestCallback<Boolean> callback = new OnBleRequestCallback<Boolean>() {
            @Override
            public void onResult(int resultCode, Boolean result) {
                report(resultCode == SUCCESS && Boolean.TRUE.equals(result));
            }
        };
        boolean sent;
        BluetoothDeviceSearchResult device = BleManagerHelper.getInstance().getConnectedDevice();
        if (device != null && device.isNewDevice()) {
            DeviceTimeAction action = DeviceTimeAction.create(flag);
            action.setCallback(callback);
            sent = BleManagerHelper.getInstance().sendAction(action);
        } else {
            Calendar now = Calendar.getInstance();
            // Calendar counts Sunday as 1; the watch counts Monday as 1 and Sunday as 7.
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
            sent = BluetoothLERequest.setDateTime((short) now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                    now.get(Calendar.SECOND), (short) dayOfWeek, flag, true, callback);
        }
        if (!sent) {
            report(false);
        }
    }

    private void report(final boolean success) {
        if (listener == null) {
            return;
        }
        BleManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onSyncTime(success);
            }
        });
    }
}
