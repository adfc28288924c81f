package com.zalvelio.sportwatch.ble.util;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

/**
 * Tells the device families apart. The advertised name starts with the model, for example
 * "S2_1A2B" or "E2_77C0"; the part before '_' is the name prefix.
 * <ul>
 * <li>S models are the step bands of the first generation: no pairing code, first-generation step
 * file commands.</li>
 * <li>G models are the GPS watches; they speak the 20-byte command protocol only.</li>
 * <li>E, T and C models are the newer watches that also answer the protobuf requests (device info,
 * settings, day records).</li>
 * </ul>
 */
public final class BleDeviceUtils {

    private BleDeviceUtils() {
    }

    private static String namePrefix(BluetoothDeviceSearchResult result) {
        if (result == null || TextUtils.isEmpty(result.getName())) {
            return "";
        }
        return result.getName().split("_")[0];
    }

    /**
     * True for the models that answer the protobuf device-info request.
     */
    public static boolean isWatch(String namePrefix) {
        if (TextUtils.isEmpty(namePrefix)) {
            return false;
        }
        return namePrefix.startsWith("E") || namePrefix.startsWith("T") || namePrefix.startsWith("C");
    }

    /**
     * Newer devices take their settings as protobuf actions instead of text commands.
     */
    public static boolean isNewDevice(BluetoothDeviceSearchResult result) {
        return isWatch(namePrefix(result));
    }

    public static boolean isLegacyDevice(BluetoothDeviceSearchResult result) {
        return namePrefix(result).startsWith("S");
    }

    /**
     * First-generation bands read their step counts with subcode 7 instead of 23.
     */
    public static boolean isAltModeDevice(BluetoothDeviceSearchResult result) {
        return isLegacyDevice(result);
    }

    /**
     * Bands without a display cannot show a pairing code, so they are told "NOPAIR" on connect.
     */
    public static boolean isNoPairDevice(BluetoothDeviceSearchResult result) {
        return isLegacyDevice(result);
    }

    /**
     * GPS watch types (the watch code from WatchTypeQuery ends with the model number) whose
     * check-in records carry the pause time from firmware 64 on.
     */
    public static boolean isV64LongCheckinType(String realType) {
        return realType != null && (realType.endsWith("0203") || realType.endsWith("0205"));
    }

    /**
     * GPS watch types whose check-in records carry the pause time from firmware 58 on.
     */
    public static boolean isV58LongCheckinType(String realType) {
        return realType != null && (realType.endsWith("0201") || realType.endsWith("0202"));
    }
}
