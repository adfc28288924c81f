package com.zalvelio.sportwatch.ble.config;

/**
 * GATT layout of the watches. The main service carries the 20-byte command protocol on its
 * primary characteristic; beside it sit the command, message (protobuf frames) and secondary
 * characteristics. Heart rate and battery use the standard Bluetooth services.
 */
public final class GattUuids {

    public static final String BATTERY_TAG = "battery";
    public static final String OTA_TAG = "ota";

    static final String MAIN_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    static final String MAIN_CHARACTERISTIC = "0000fff1-0000-1000-8000-00805f9b34fb";
    static final String COMMAND_CHARACTERISTIC = "0000fff2-0000-1000-8000-00805f9b34fb";
    static final String MSG_ATTR_CHARACTERISTIC = "0000fff3-0000-1000-8000-00805f9b34fb";
    static final String SECONDARY_CHARACTERISTIC = "0000fff4-0000-1000-8000-00805f9b34fb";

    static final String HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
    static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";

    static final String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    static final String BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb";

    /**
     * Firmware update service; its characteristic holds the firmware version text.
     */
    static final String OTA_SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    static final String OTA_CHARACTERISTIC = "0000ffe1-0000-1000-8000-00805f9b34fb";

    private GattUuids() {
    }

    private static boolean same(String expected, String uuid) {
        return uuid != null && expected.equalsIgnoreCase(uuid);
    }

    /**
     * True for the main service and for its primary characteristic.
     */
    public static boolean isMainUuid(String uuid) {
        return same(MAIN_SERVICE, uuid) || same(MAIN_CHARACTERISTIC, uuid);
    }

    public static boolean isCommandCharacteristic(String uuid) {
        return same(COMMAND_CHARACTERISTIC, uuid);
    }

    public static boolean isMsgAttrCharacteristic(String uuid) {
        return same(MSG_ATTR_CHARACTERISTIC, uuid);
    }

    public static boolean isSecondaryCharacteristic(String uuid) {
        return same(SECONDARY_CHARACTERISTIC, uuid);
    }

    public static boolean isHeartRateService(String uuid) {
        return same(HEART_RATE_SERVICE, uuid);
    }

    public static boolean isHeartRateCharacteristic(String uuid) {
        return same(HEART_RATE_MEASUREMENT, uuid);
    }

    public static boolean isBatteryService(String uuid) {
        return same(BATTERY_SERVICE, uuid);
    }

    public static boolean isBatteryCharacteristic(String uuid) {
        return same(BATTERY_LEVEL, uuid);
    }

    public static boolean isOtaService(String uuid) {
        return same(OTA_SERVICE, uuid);
    }

    public static boolean isOtaCharacteristic(String uuid) {
        return same(OTA_CHARACTERISTIC, uuid);
    }
}
