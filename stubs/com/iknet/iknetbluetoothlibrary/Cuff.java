// Part of the iKnet blood-pressure SDK stand-in: the cuff itself (a device). The vendor's cuff speaks
// only the vendor's protocol, which is not available, so the stand-in carries the cuff: the host
// switches one on near the phone with its battery voltage and the reading it is to measure, and
// switches it off again. BluetoothManager finds, connects to and measures with the cuff that is on.
package com.iknet.iknetbluetoothlibrary;

public final class Cuff {
    static volatile Cuff current;

    final String address;
    final int powerMillivolts;
    final int systolic;
    final int diastolic;
    final int heartRate;

    private Cuff(String address, int powerMillivolts, int systolic, int diastolic, int heartRate) {
        this.address = address;
        this.powerMillivolts = powerMillivolts;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.heartRate = heartRate;
    }

    /** Puts a cuff with this Bluetooth address near the phone; it will measure the given reading. */
    public static void switchOn(String address, int powerMillivolts, int systolic, int diastolic, int heartRate) {
        current = new Cuff(address, powerMillivolts, systolic, diastolic, heartRate);
    }

    /** The cuff goes away: it is no longer found, and a link to it drops. */
    public static void switchOff() {
        current = null;
    }
}
