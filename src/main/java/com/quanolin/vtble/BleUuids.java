package com.quanolin.vtble;

/**
 * GATT layout of the connectable scales: a scale service whose data characteristic notifies each
 * measurement frame. A scale that advertises this service is connected; the others report in
 * their advertisements only.
 */
final class BleUuids {

    static final String SCALE_SERVICE_UUID = "0000ffb0-0000-1000-8000-00805f9b34fb";
    static final String SCALE_DATA_UUID = "0000ffb2-0000-1000-8000-00805f9b34fb";
    static final String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    private BleUuids() {
    }
}
