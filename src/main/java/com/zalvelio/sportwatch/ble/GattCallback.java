/*
 * Routes the watch link's GATT events. Connection and discovery results drive GattManager's
 * connect steps by state number. Write and descriptor confirmations move the owner on. Values that
 * are read or notified are sorted by characteristic UUID. Battery levels and the firmware version
 * text are cached in owner.valueCache and passed to the owner's callbacks and to BleManager.
 * Primary-characteristic notifications go to BleManager as command data, and all others go back to
 * the owner.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.zalvelio.sportwatch.ble.config.GattUuids;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * GATT events of the watch link. They arrive on binder threads; the link steps run through
 * GattManager's state machine and the data goes to BleManager.
 */
final class GattCallback extends BluetoothGattCallback {
    final GattManager owner;

    GattCallback(GattManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        EzonLog.debugInfo("onConnectionStateChange status :" + status + ",newState :" + newState);
        // Events of a link that was already replaced are ignored.
        if (gatt != owner.gatt) {
            return;
        }
        // A non-success status counts as a lost link whatever newState says; a success with any
        // state other than connected or disconnected falls through and does nothing.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            // state 2: discover the services
            GattManager.connectHandler.sendEmptyMessage(2);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // BleManager hears of the loss before the owner's state is reset and the listeners are
            // told.
            BleManager.getInstance().onLinkLost();
            // state 1 closes the gatt and drops the unsent packets, then -1 tells the listeners
            owner.updateConnectState(1);
            GattManager.notifyConnectFail();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (gatt != owner.gatt) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // State 3 carries the connect steps on once services are known.
            owner.updateConnectState(3);
        } else {
            EzonLog.logError("onServicesDiscovered failed :" + status);
            GattManager.notifyConnectFail();
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The status is not checked, and a null descriptor passes null, so the owner hears of
        // every descriptor write.
        owner.onNotifyEnabled(descriptor == null ? null : descriptor.getCharacteristic());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Every write confirmation reaches the owner whatever its status.
        owner.onDataWritten();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && characteristic != null && characteristic.getValue() != null) {
            String uuid = characteristic.getUuid().toString();
            byte[] value = characteristic.getValue();
            if (GattUuids.isBatteryCharacteristic(uuid) && value.length > 0) {
                // The & 0xff reads the first byte unsigned, so 0xC8 gives 200, not -56.
                onBattery(uuid, value[0] & 0xff);
            } else if (GattUuids.isOtaCharacteristic(uuid)) {
                String version = new String(value).trim();
                owner.valueCache.put(uuid, version);
                owner.callbackOta(version);
                BleManager.getInstance().onVersion(version);
            }
        }
        // Runs for every read, failed or not and even with a null characteristic, so the owner's
        // read step always advances.
        owner.onCharacteristicRead(characteristic);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        String uuid = characteristic.getUuid().toString();
        byte[] value = characteristic.getValue();
        if (value == null) {
            return;
        }
        if (owner.primaryCharacteristic != null && uuid.equals(owner.primaryCharacteristic.getUuid().toString())) {
            EzonLog.debugInfo("notify :" + ByteUtils.toSpacedHexString(value));
            // The clone hands BleManager its own copy, apart from the characteristic's buffer.
            BleManager.getInstance().onCommandData(value.clone());
        } else if (GattUuids.isBatteryCharacteristic(uuid)) {
            if (value.length > 0) {
                onBattery(uuid, value[0] & 0xff);
            }
        } else {
            // heart rate and message replies
            owner.onCharacteristicChanged(characteristic);
        }
    }

    /**
     * The level goes as decimal text to the cache and the owner's callback, and as an int to
     * BleManager.
     */
    private void onBattery(String uuid, int level) {
        owner.valueCache.put(uuid, String.valueOf(level));
        owner.callbackBattery(String.valueOf(level));
        BleManager.getInstance().onBatteryLevel(level);
    }
}
