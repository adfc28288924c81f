package com.syretix.zkjk.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Calendar;

/**
 * Stand-in for a blood-glucose meter near the phone (a device), of the kind com.ft.analysis's
 * BLEController takes by its advertised name "BJYC". It offers the Bluetooth SIG Glucose service
 * (0x1808); once the phone switches on notifications of its Glucose Measurement characteristic
 * (0x2A18) it sends the reading it was given as a Glucose Measurement record: flags (concentration
 * present, in mol/L), sequence number, base time, the concentration as an SFLOAT with exponent -4 (so
 * the mantissa is tenths of mmol/L) and the sample type and location.
 */
public final class GlucoseMeter extends BleDevice {
    static final long SEND_DELAY_MS = 500;

    private final BluetoothGattCharacteristic measurement =
            characteristic(0x2A18, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final double mmolPerLitre;
    private int sequence;

    public GlucoseMeter(String address, double mmolPerLitre) {
        super(address, "BJYC");
        this.mmolPerLitre = mmolPerLitre;
        offer(0x1808, measurement);
    }

    @Override
    protected byte[] advertisement() {
        return new byte[]{2, 0x01, 0x06, 5, 0x09, 'B', 'J', 'Y', 'C', 3, 0x03, 0x08, 0x18};
    }

    @Override
    protected void onSubscribe(BluetoothGattCharacteristic characteristic) {
        if (characteristic == measurement) {
            later(() -> notify(measurement, record()), SEND_DELAY_MS);
        }
    }

    private byte[] record() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int mantissa = (int) Math.round(mmolPerLitre * 10);
        sequence++;
        return new byte[]{
                0x06, (byte) sequence, (byte) (sequence >> 8),
                (byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND),
                (byte) mantissa, (byte) (0xC0 | (mantissa >> 8 & 0x0F)),
                0x11};
    }
}
