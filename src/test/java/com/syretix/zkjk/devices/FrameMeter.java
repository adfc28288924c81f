package com.syretix.zkjk.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a multi-parameter meter near the phone (a device) that speaks the frame protocol of
 * com.ft.analysis, here as a glucose meter named "finltop_Glu". Over BLE the phone writes to 0xFF02 of
 * its serial service 0xFF00 and the meter notifies on 0xFF01. A classic (serial port) meter also plays
 * the phone's part around it: it is reported found when discovery starts, discovery is reported finished
 * when the phone cancels it, and the link is reported up (ACL connected) once the phone's RFCOMM socket
 * connects; the meter then reads and answers on that socket (Robolectric keeps one socket for all).
 * <p>
 * A frame is: head 0x4n, device type, address bytes 2-3, length n, address bytes 5-6, command, n-3
 * more bytes, and the XOR of all bytes before it. The meter answers the phone's broadcast command
 * (type 0xFF) with its own broadcast frame (type 6, glucose), and the ready command (0xFE) with its
 * reading (command 6, tenths of mmol/L in bytes 9-10) followed by the end frame (0xFE).
 */
public final class FrameMeter extends BleDevice {
    static final int GLUCOSE = 6;
    private static final int[] ID = {0x12, 0x34, 0x56, 0x78};
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothGattCharacteristic notifier = characteristic(0xFF01, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    private final BluetoothGattCharacteristic writer = characteristic(0xFF02, BluetoothGattCharacteristic.PROPERTY_WRITE);
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final double mmolPerLitre;
    private final boolean serial;
    private boolean found;
    private boolean linked;

    private FrameMeter(String address, double mmolPerLitre, boolean serial) {
        super(address, "finltop_Glu");
        this.mmolPerLitre = mmolPerLitre;
        this.serial = serial;
        if (serial) {
            shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        } else {
            offer(0xFF00, notifier, writer);
        }
    }

    /** A meter reached over BLE. */
    public static FrameMeter ble(String address, double mmolPerLitre) {
        return new FrameMeter(address, mmolPerLitre, false);
    }

    /** A meter reached over a classic serial port link. */
    public static FrameMeter serial(String address, double mmolPerLitre) {
        return new FrameMeter(address, mmolPerLitre, true);
    }

    @Override
    protected byte[] advertisement() {
        return new byte[]{2, 0x01, 0x06, 12, 0x09, 'f', 'i', 'n', 'l', 't', 'o', 'p', '_', 'G', 'l', 'u'};
    }

    @Override
    public void switchOn() {
        super.switchOn();
        if (serial) {
            later(watch, 100);
        }
    }

    /** Everything the phone has sent to the meter, in order. */
    public synchronized byte[] heard() {
        return heard.toByteArray();
    }

    @Override
    protected void onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (characteristic == writer) {
            for (byte[] answer : received(value)) {
                notify(notifier, answer);
            }
        }
    }

    /** The phone's side of discovery and of the serial link, looked at every 100 ms. */
    private final Runnable watch = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isDiscovering() && !found) {
                found = true;
                broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_NAME, device.getName()));
            } else if (!adapter.isDiscovering() && found) {
                found = false;
                broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            }
            BluetoothSocket socket = socket();
            if (socket.isConnected() && !linked) {
                linked = true;
                broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
                new Thread(() -> serve(socket), "FrameMeter").start();
            }
            later(this, 100);
        }
    };

    private void broadcast(Intent intent) {
        ApplicationProvider.getApplicationContext().sendBroadcast(intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private BluetoothSocket socket() {
        try {
            return device.createRfcommSocketToServiceRecord(SERIAL_PORT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads what the phone sends on the socket and answers, until the phone closes it. */
    private void serve(BluetoothSocket socket) {
        InputStream fromPhone = shadowOf(socket).getOutputStreamSink();
        OutputStream toPhone = shadowOf(socket).getInputStreamFeeder();
        byte[] buffer = new byte[64];
        try {
            for (int n; (n = fromPhone.read(buffer)) > 0; ) {
                for (byte[] answer : received(Arrays.copyOf(buffer, n))) {
                    toPhone.write(answer);
                    toPhone.flush();
                }
            }
        } catch (IOException closed) {
            // the phone hung up
        }
    }

    /** Takes bytes from the phone; gives back the meter's answers to the whole frames among them. */
    private synchronized List<byte[]> received(byte[] bytes) {
        heard.write(bytes, 0, bytes.length);
        List<byte[]> answers = new ArrayList<>();
        for (byte b : bytes) {
            if (pending.size() == 0 && b != 0x4F) {
                continue;
            }
            pending.write(b);
            byte[] f = pending.toByteArray();
            if (f.length > 4 && f.length == (f[4] & 0xFF) + 6) {
                pending.reset();
                answers.addAll(answer(f));
            }
        }
        return answers;
    }

    private List<byte[]> answer(byte[] f) {
        if ((f[1] & 0xFF) == 0xFF && f[4] == 2) {
            return Arrays.asList(frame(0xF0));
        }
        if (f[4] == 3 && (f[7] & 0xFF) == 0xFE) {
            int tenths = (int) Math.round(mmolPerLitre * 10);
            return Arrays.asList(frame(GLUCOSE, 0x01, tenths >> 8, tenths, 0, 0, 0, 0, 0, 0), frame(0xFE));
        }
        return new ArrayList<>();
    }

    /** A meter frame: the command and its bytes, framed with the meter's type, address and checksum. */
    private static byte[] frame(int command, int... rest) {
        byte[] f = new byte[9 + rest.length];
        int[] head = {0x40, GLUCOSE, ID[0], ID[1], 3 + rest.length, ID[2], ID[3], command};
        for (int i = 0; i < head.length; i++) {
            f[i] = (byte) head[i];
        }
        for (int i = 0; i < rest.length; i++) {
            f[8 + i] = (byte) rest[i];
        }
        int xor = 0;
        for (int i = 0; i < f.length - 1; i++) {
            xor ^= f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) xor;
        return f;
    }
}
