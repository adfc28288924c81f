package com.syretix.zkjk.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Bluetooth LE devices of this folder share (each is a stand-in for a device near the phone;
 * the radio between them is Robolectric's Bluetooth shadows). A device has an address and a name; while
 * it is on, the phone's LE scans (BluetoothLeScanner scans whose filters match, and legacy LeScanCallback
 * scans) hear its advertisement every 100 ms. A connectGatt to it is accepted: the phone discovers the
 * device's services, its writes (characteristic values and notification switches) reach the device, its
 * reads get the device's current value, and notify sends a value to a phone that switched notifications
 * of it on. Each GATT event reaches the phone on the main looper after the radio hop, as on a phone
 * (where they come from a binder thread), unless the phone has closed the link meanwhile.
 */
public abstract class BleDevice {
    private static final int RSSI = -50;
    private static final long ADVERTISING_INTERVAL_MS = 100;

    protected final BluetoothDevice device;
    private final Handler air = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<BluetoothGattCharacteristic> subscribed = new HashSet<>();
    private BluetoothGatt link;
    private boolean on;

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), RSSI, 0);
                for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans())) {
                    if (scan.scanCallback() != null && (scan.scanFilters() == null || scan.scanFilters().isEmpty()
                            || scan.scanFilters().stream().anyMatch(filter -> filter.matches(result)))) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                }
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    scan.onLeScan(device, RSSI, advertisement());
                }
            }
            air.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    protected BleDevice(String address, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** The advertising data (AD structures). */
    protected abstract byte[] advertisement();

    /** A value the phone wrote to a characteristic. */
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
    }

    /** The phone switched on notifications (or indications) of a characteristic. */
    protected void onSubscribe(BluetoothGattCharacteristic characteristic) {
    }

    /** The value the phone's read of a (readable) characteristic gets; by default the one it holds. */
    protected byte[] onRead(BluetoothGattCharacteristic characteristic) {
        return characteristic.getValue();
    }

    /** Switches the device on near the phone: it advertises until switched off. */
    public void switchOn() {
        on = true;
        if (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            air.post(advertise);
        }
    }

    /** Switches the device off: it stops advertising and its link drops. */
    public void switchOff() {
        on = false;
        air.removeCallbacks(advertise);
        BluetoothGatt open = link;
        link = null;
        if (open != null) {
            shadowOf(open).notifyDisconnection(device.getAddress());
        }
    }

    public boolean isLinked() {
        return link != null;
    }

    public String address() {
        return device.getAddress();
    }

    protected void later(Runnable step, long millis) {
        air.postDelayed(() -> {
            if (on) {
                step.run();
            }
        }, millis);
    }

    /** Sends a notification of the characteristic with this value over the open link, if the phone subscribed to it. */
    protected void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGatt open = link;
        if (open != null && subscribed.contains(characteristic)) {
            Relay relay = (Relay) shadowOf(open).getGattCallback();
            relay.later(() -> {
                characteristic.setValue(value);
                relay.phone.onCharacteristicChanged(open, characteristic, value);
            });
        }
    }

    protected BluetoothGattService offer(int uuid16, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid(uuid16), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        services.add(service);
        return service;
    }

    /**
     * A characteristic; one that notifies or indicates gets its client configuration descriptor, a
     * readable one an (empty) value, so that the phone's reads reach {@link #onRead}.
     */
    protected static BluetoothGattCharacteristic characteristic(int uuid16, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(uuid16), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902),
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
            c.setValue(new byte[0]);
        }
        return c;
    }

    protected static UUID uuid(int uuid16) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16));
    }

    /** The phone's connectGatt reached this device: it offers its services and takes the link. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        shadow.setGattCallback(new Relay(shadow));
        air.post(() -> {
            if (on && link == null) {
                link = gatt;
                subscribed.clear();
                shadow.notifyConnection(device.getAddress());
            }
        });
    }

    /** Hands each GATT event on to the phone's callback after the radio hop; writes also reach the device. */
    private final class Relay extends BluetoothGattCallback {
        private final ShadowBluetoothGatt shadow;
        private final BluetoothGattCallback phone;

        Relay(ShadowBluetoothGatt shadow) {
            this.shadow = shadow;
            this.phone = shadow.getGattCallback();
        }

        void later(Runnable event) {
            air.post(() -> {
                if (!shadow.isClosed()) {
                    event.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt == link) {
                link = null;
            }
            later(() -> phone.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            later(() -> phone.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            byte[] answer = onRead(characteristic);
            later(() -> {
                characteristic.setValue(answer);
                phone.onCharacteristicRead(gatt, characteristic, answer, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            air.post(() -> onWrite(characteristic, value));
            later(() -> phone.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            byte[] value = descriptor.getValue();
            boolean enabled = value != null && value.length > 0 && value[0] != 0;
            if (enabled) {
                subscribed.add(descriptor.getCharacteristic());
            }
            later(() -> phone.onDescriptorWrite(gatt, descriptor, status));
            if (enabled) {
                air.post(() -> onSubscribe(descriptor.getCharacteristic()));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            later(() -> phone.onMtuChanged(gatt, mtu, status));
        }
    }
}
