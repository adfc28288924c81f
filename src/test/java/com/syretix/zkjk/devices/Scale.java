package com.syretix.zkjk.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for a body-fat scale near the phone (a device), of the kinds com.quanolin.vtble takes. Its
 * advertisement carries manufacturer data that starts with its four model bytes (protocol version,
 * device type, product code, vendor code). An advertising scale (protocol 1, 2 or 3) puts the weight it
 * was given into the rest of that data, in its protocol's frame, as a final weight. A connecting scale
 * also advertises the scale service (0xFFB0); once the phone subscribes to its data characteristic
 * (0xFFB2) it sends a weight frame (0xD8) while the user stands still, then the final frame with the
 * impedance (0xDD).
 */
public final class Scale extends BleDevice {
    static final long FRAME_INTERVAL_MS = 300;

    private final byte[] model;
    private final double kilograms;
    private final int impedance;
    private final boolean connecting;
    private boolean stone;
    private final BluetoothGattCharacteristic data = characteristic(0xFFB2, BluetoothGattCharacteristic.PROPERTY_NOTIFY);

    private Scale(String address, byte[] model, double kilograms, int impedance, boolean connecting) {
        super(address, "VScale");
        this.model = model;
        this.kilograms = kilograms;
        this.impedance = impedance;
        this.connecting = connecting;
        if (connecting) {
            offer(0xFFB0, data);
        }
    }

    /** A scale that reports in its advertisement; the first model byte (1, 2 or 3) picks the frame. */
    public static Scale advertising(String address, byte[] model, double kilograms, int impedance) {
        return new Scale(address, model, kilograms, impedance, false);
    }

    /** A protocol 1 advertising scale that shows the weight in stone. */
    public static Scale advertisingInStone(String address, byte[] model, double kilograms, int impedance) {
        Scale scale = new Scale(address, model, kilograms, impedance, false);
        scale.stone = true;
        return scale;
    }

    /** A scale that the phone connects to and that reports over GATT. */
    public static Scale connecting(String address, byte[] model, double kilograms, int impedance) {
        return new Scale(address, model, kilograms, impedance, true);
    }

    @Override
    protected byte[] advertisement() {
        byte[] frame = connecting ? new byte[0] : frame();
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(2);
        ad.write(0x01);
        ad.write(0x06);
        if (connecting) {
            ad.write(3);
            ad.write(0x03);
            ad.write(0xB0);
            ad.write(0xFF);
        }
        ad.write(3 + model.length + frame.length);
        ad.write(0xFF);
        ad.write(0);
        ad.write(0);
        ad.write(model, 0, model.length);
        ad.write(frame, 0, frame.length);
        return ad.toByteArray();
    }

    /** The weight frame of the advertising protocols (after the model bytes); big-endian values. */
    private byte[] frame() {
        switch (model[0]) {
            case 1: { // weight in tenths of kg, impedance in tenths of ohm, flags: final, precision 1, kg
                // (in stone: whole stones, then tenths of a stone, flags: final, unit 3)
                int w = (int) Math.round(kilograms * 10);
                int r = impedance * 10;
                if (stone) {
                    int st = (int) Math.round(kilograms / 6.35029318 * 10);
                    return new byte[]{0, 0, (byte) (st / 10), (byte) (st % 10), (byte) (r >> 8), (byte) r, 0, 0, 0x19};
                }
                return new byte[]{0, 0, (byte) (w >> 8), (byte) w, (byte) (r >> 8), (byte) r, 0, 0, 0x03};
            }
            case 2: { // type 5 = final, weight in hundredths of kg, impedance, the scale's address
                int w = (int) Math.round(kilograms * 100);
                byte[] f = new byte[20];
                f[8] = 0x05;
                f[10] = (byte) (w >> 8);
                f[11] = (byte) w;
                f[12] = (byte) (impedance >> 8);
                f[13] = (byte) impedance;
                String[] mac = address().split(":");
                for (int i = 0; i < 6; i++) {
                    f[14 + i] = (byte) Integer.parseInt(mac[i], 16);
                }
                return f;
            }
            default: { // 0xAA = final, unit 1 (tenths of kg), weight, impedance as 32 bits
                int w = (int) Math.round(kilograms * 10);
                byte[] f = new byte[18];
                f[10] = (byte) 0xAA;
                f[11] = 0x10;
                f[12] = (byte) (w >> 8);
                f[13] = (byte) w;
                f[16] = (byte) (impedance >> 8);
                f[17] = (byte) impedance;
                return f;
            }
        }
    }

    @Override
    protected void onSubscribe(BluetoothGattCharacteristic characteristic) {
        if (characteristic == data) {
            later(() -> notify(data, gattFrame(0xD8)), FRAME_INTERVAL_MS);
            later(() -> notify(data, gattFrame(0xDD)), 2 * FRAME_INTERVAL_MS);
        }
    }

    /** Header, weight in tenths of kg (14 bits), type, reserved, impedance. */
    private byte[] gattFrame(int header) {
        int w = (int) Math.round(kilograms * 10);
        return new byte[]{(byte) header, (byte) (w >> 8 & 0x3F), (byte) w, 0, 0, (byte) (impedance >> 8), (byte) impedance};
    }
}
