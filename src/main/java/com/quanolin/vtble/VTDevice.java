/*
 * Wraps one scale found by VTDeviceManager. A device built from an advertisement never opens a
 * link. For a connectable one, connect opens a GATT link whose callback reports state changes to
 * the manager singleton, starts service discovery once connected, and passes characteristic events
 * on as UUID strings plus bytes to overridable hooks that subclasses fill in. linkUp records
 * whether the link really came up, so the manager can tell a dropped connection from one that
 * never opened. setNotification and readCharacteristic only work while a gatt object is held.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * A device found by VTDeviceManager. An advertising scale is just its last advertisement; a
 * connectable one also owns a GATT link, and its subclass reads the data through the
 * characteristic callbacks.
 */
public class VTDevice {

    private final BluetoothDevice device;
    private final Context context;
    private VTModelIdentifier modelIdentifier;
    /**
     * gatt is set from connect until close; while it is set, connect will not open a second link.
     */
    private BluetoothGatt gatt;
    /**
     * Written by the GATT callbacks and read through isConnected, hence volatile.
     */
    private volatile boolean linkUp;

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Only a successful change to the connected state counts; service discovery then
            // starts, and its result comes back in onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                linkUp = true;
                VTDeviceManager.getInstance().onDeviceConnected(VTDevice.this);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                // Any failure status or a disconnect ends the link. wasUp is taken before
                // clearing, so the manager reports a disconnect after a real connection and a
                // connect failure otherwise.
                boolean wasUp = linkUp;
                linkUp = false;
                // close releases the gatt object and clears it, so a later connect can open a new
                // link.
                close();
                VTDeviceManager.getInstance().onDeviceDisconnected(VTDevice.this, wasUp);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // When discovery fails the manager is not called, so the listener gets no ready event
            // for this link.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VTDeviceManager.getInstance().onServicesDiscovered(VTDevice.this);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            VTDevice.this.onCharacteristicChanged(characteristic.getService().getUuid().toString(),
                    characteristic.getUuid().toString(), characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // A failed read is not passed on, while a write is passed on whatever its status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VTDevice.this.onCharacteristicRead(characteristic.getService().getUuid().toString(),
                        characteristic.getUuid().toString(), characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            VTDevice.this.onCharacteristicWrite(characteristic.getService().getUuid().toString(),
                    characteristic.getUuid().toString());
        }
    };

    public VTDevice(BluetoothDevice device, Context context) {
        this.device = device;
        this.context = context;
    }

    public VTDevice(Context context) {
        this(null, context);
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    protected Context getContext() {
        return context;
    }

    public VTModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }

    void setModelIdentifier(VTModelIdentifier modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }

    public boolean isConnected() {
        return linkUp;
    }

    void connect() {
        if (device != null && gatt == null) {
            // autoConnect is false, so this is a direct connection attempt. A null result means no
            // attempt could be started, and it is reported as a failed connection.
            gatt = device.connectGatt(context, false, gattCallback);
            if (gatt == null) {
                VTDeviceManager.getInstance().onDeviceDisconnected(this, false);
            }
        }
    }

    void disconnect() {
        // Only asks for the link to end; the close and the manager report follow in
        // onConnectionStateChange.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    private void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(String service, String characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService gattService = gatt.getService(UUID.fromString(service));
        return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
    }

    /**
     * Switches notifications of a characteristic on or off, on the device too.
     */
    protected boolean setNotification(String service, String characteristic, boolean enable) {
        BluetoothGattCharacteristic gattCharacteristic = findCharacteristic(service, characteristic);
        // Enabling the characteristic locally only lets the phone accept notifications. Writing
        // the client configuration descriptor tells the scale to send them.
        if (gattCharacteristic == null || !gatt.setCharacteristicNotification(gattCharacteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(UUID.fromString(BleUuids.CLIENT_CONFIG_UUID));
        // A characteristic without that descriptor counts as a success after the local step alone.
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // The result only says whether the descriptor write was started; its outcome arrives
        // asynchronously.
        return gatt.writeDescriptor(descriptor);
    }

    protected boolean readCharacteristic(String service, String characteristic) {
        BluetoothGattCharacteristic gattCharacteristic = findCharacteristic(service, characteristic);
        // True means the read was started; the value comes later in onCharacteristicRead.
        return gattCharacteristic != null && gatt.readCharacteristic(gattCharacteristic);
    }

    /**
     * Empty hooks: a device without a subclass ignores its characteristic events.
     */
    public void onCharacteristicChanged(String service, String characteristic, byte[] bytes) {
    }

    public void onCharacteristicRead(String service, String characteristic, byte[] data) {
    }

    public void onCharacteristicWrite(String service, String characteristic) {
    }

    @Override
    public String toString() {
        // A device created without a BluetoothDevice prints an empty address.
        return getClass().getSimpleName() + "[" + (device == null ? "" : device.getAddress()) + ", " + modelIdentifier + "]";
    }
}
