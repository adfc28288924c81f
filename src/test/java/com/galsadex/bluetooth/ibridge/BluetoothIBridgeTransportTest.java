/*
 * Exercises the meter transport layer directly. A fresh adapter per test registers one event
 * receiver and one data receiver, both appending to copy-on-write lists that the assertions read.
 * Links go to FrameMeter devices from the test host: over GATT for a BLE meter and over RFCOMM for
 * a serial one. Each link test checks the event order, the bytes the meter heard and the bytes
 * handed back. Flow control runs on hand-built characteristics over a bare shadow GATT, the
 * connection listener through its private server socket, and the device factory as the shared
 * singleton it is.
 */
package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.FrameMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** SCOPE.md section 13: the meter transport (GATT and RFCOMM links, flow control, listener, factory). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothIBridgeTransportTest {
    /**
     * The fixed eight-byte frame both link tests send; the GATT test pads a copy of it to the
     * 20-byte packet the meter must hear.
     */
    private static final byte[] BROADCAST = {0x4F, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 2, (byte) 0xFF, (byte) 0xFF, (byte) 0xB2};

    /**
     * Events, found devices and payloads may be appended from transport threads while the test
     * thread polls, hence copy-on-write lists.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<BluetoothIBridgeDevice> found = new CopyOnWriteArrayList<>();
    private final List<byte[]> received = new CopyOnWriteArrayList<>();

    private final BluetoothIBridgeAdapter.EventReceiver eventReceiver = new BluetoothIBridgeAdapter.EventReceiver() {
        @Override
        public void onDeviceFound(BluetoothIBridgeDevice device) {
            found.add(device);
        }

        @Override
        public void onDeviceConnected(BluetoothIBridgeDevice device) {
            events.add("connected");
        }

        @Override
        public void onDeviceConnectFailed(BluetoothIBridgeDevice device, String reason) {
            events.add("connect failed");
        }

        @Override
        public void onDiscoveryFinished() {
            events.add("discovery finished");
        }

        @Override
        public void onDeviceDisconnected(BluetoothIBridgeDevice device, String reason) {
            events.add("disconnected");
        }

        @Override
        public void onWriteFailed(BluetoothIBridgeDevice device, String reason) {
            events.add("write failed");
        }
    };

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Builds a new adapter wired to this test's receivers. The data receiver copies only the first
     * length bytes, since only those are the payload.
     */
    private BluetoothIBridgeAdapter adapter() {
        BluetoothIBridgeAdapter adapter = new BluetoothIBridgeAdapter(AppHost.app());
        adapter.registerEventReceiver(eventReceiver);
        adapter.registerDataReceiver((device, buffer, length) -> received.add(Arrays.copyOf(buffer, length)));
        return adapter;
    }

    @Test
    public void aGattLinkCarriesDataBothWaysUntilItIsClosed() {
        FrameMeter meter = FrameMeter.ble("C8:FD:19:00:03:01", 6.1);
        meter.switchOn();
        BluetoothIBridgeAdapter adapter = adapter();
        adapter.startLeScan();
        // The advertising meter is reported only once the clock has moved on; advancing by 200
        // lets the host deliver it before the scan is stopped.
        AppHost.advance(200);
        adapter.stopLeScan();
        // Idling after stopLeScan lets the stop deliver onDiscoveryFinished, which is then the
        // only event recorded.
        AppHost.idle();
        BluetoothIBridgeDevice device = found.get(0);
        assertEquals("finltop_Glu", device.getDeviceName());
        assertTrue(device.isLeDevice());
        assertEquals(Arrays.asList("discovery finished"), events);

        adapter.connectLeDevice(device);
        AppHost.idle();
        assertTrue(device.isConnected());
        adapter.sendLe(device, BROADCAST, BROADCAST.length);
        AppHost.idle();
        // One 8-byte send goes out as a single GATT packet, zero-padded to 20 bytes. Arrays.copyOf
        // pads with zeros, so the 8 frame bytes plus 12 zeros is what the meter must have heard.
        byte[] packet = Arrays.copyOf(BROADCAST, 20);
        assertArrayEquals("one packet, padded to 20 bytes", packet, meter.heard());
        // The meter's reply comes back through the data receiver as a 9-byte payload whose first
        // byte is 0x40.
        assertEquals(0x40, received.get(0)[0]);
        assertEquals(9, received.get(0).length);

        adapter.disconnectLeDevice(device);
        AppHost.idle();
        // The full history shows connect and disconnect each reported once, after the scan's
        // finish.
        assertEquals(Arrays.asList("discovery finished", "connected", "disconnected"), events);
        assertFalse(device.isConnected());
        assertFalse(meter.isLinked());
    }

    @Test
    public void classicDiscoveryFindsTheMeterAndAnRfcommLinkCarriesDataUntilReleased() {
        FrameMeter meter = FrameMeter.serial("00:1A:7D:00:03:02", 4.9);
        meter.switchOn();
        BluetoothIBridgeAdapter adapter = adapter();
        adapter.startDiscovery();
        AppHost.advance(200);
        // The meter must already be in found after the clock moves on, or index 0 fails.
        BluetoothIBridgeDevice device = found.get(0);
        assertFalse(device.isLeDevice());
        adapter.stopDiscovery();
        AppHost.advance(200);
        assertEquals(Arrays.asList("discovery finished"), events);

        adapter.setPincode("1234");
        adapter.setAutoWritePincode(true);
        // A pairing request for the found device is broadcast by hand. With auto-write on, the
        // adapter must answer with the pincode set just before, which the shadow device keeps as
        // its PIN bytes.
        AppHost.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device.getDevice()));
        AppHost.idle();
        assertArrayEquals("1234".getBytes(), shadowOf(device.getDevice()).getPin());

        adapter.connectDevice(device, 30);
        // Unlike the LE path, the RFCOMM connect completes asynchronously, so the test polls with
        // waitFor instead of idling the looper.
        assertTrue(AppHost.waitFor(() -> events.contains("connected")));
        adapter.send(device, BROADCAST, BROADCAST.length);
        assertTrue(AppHost.waitFor(() -> !received.isEmpty()));
        assertEquals(0x40, received.get(0)[0]);
        // Over RFCOMM the frame is not padded: the meter hears exactly the 8 bytes sent, unlike
        // the 20-byte GATT packet.
        assertArrayEquals(BROADCAST, meter.heard());

        adapter.disconnectDevice(device);
        assertTrue(AppHost.waitFor(() -> events.contains("disconnected")));
        assertFalse(device.isConnected());
    }

    @Test
    public void flowControlPadsPlainPacketsKeepsMtuPacketsAndSpendsCredits() {
        // A bare shadow GATT with no meter behind it. Its callback stores a clone of each written
        // value, so every packet is kept even when the same characteristic is written again.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:FD:19:00:03:03"));
        List<byte[]> written = new ArrayList<>();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c.getValue().clone());
            }
        });
        // The three characteristics differ only in 16-bit UUID and property: 0xFF02 writable,
        // 0xFF03 notifying, 0xFF61 writable. Which ones the flow control is told about decides how
        // it writes.
        BluetoothGattCharacteristic write = characteristic(0xFF02, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic credit = characteristic(0xFF03, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic mtu = characteristic(0xFF61, BluetoothGattCharacteristic.PROPERTY_WRITE);
        byte[] data = new byte[25];

        BluetoothIBridgeGattFlowControl plain = new BluetoothIBridgeGattFlowControl(gatt);
        plain.onCharacteristicDiscovered(write);
        plain.write(data, data.length);
        // With only the plain write characteristic known, 25 bytes split into 20 + 5 and the short
        // tail is padded, so two 20-byte packets are written.
        assertEquals(Arrays.asList(20, 20), sizes(written));

        written.clear();
        plain.onCharacteristicDiscovered(credit);
        plain.write(data, data.length);
        // Once the credit characteristic is discovered, writes wait for credit; none has arrived,
        // so nothing is written.
        assertTrue("no credit yet", written.isEmpty());
        credit.setValue(new byte[]{1, 1});
        // The notification value {1, 1} is treated as a single credit, so the next 25-byte write
        // sends only its first packet.
        plain.onCreditReceived(credit);
        plain.write(data, data.length);
        assertEquals("one credit, one packet", 1, written.size());

        written.clear();
        // A new instance, so no credit state carries over. Discovering the 0xFF61 characteristic
        // makes it send the tail as it is, giving packets of 20 and 5.
        BluetoothIBridgeGattFlowControl byMtu = new BluetoothIBridgeGattFlowControl(gatt);
        byMtu.onCharacteristicDiscovered(mtu);
        byMtu.write(data, data.length);
        assertEquals(Arrays.asList(20, 5), sizes(written));
    }

    @Test
    public void aListenerHandsOnEachAcceptedSocket() throws Exception {
        List<BluetoothSocket> accepted = new CopyOnWriteArrayList<>();
        // Each socket the accept thread receives is handed to the callback, here collected into a
        // list.
        ConnectionListener listener = new ConnectionListener(accepted::add, false);
        listener.startAccepting();
        BluetoothServerSocket server = serverSocketOf(listener);
        BluetoothDevice caller = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1A:7D:00:03:04");
        // The shadow server socket reports a remote device connecting and returns that socket.
        // assertSame proves the listener passes on the same object, not a wrapper.
        BluetoothSocket incoming = shadowOf(server).deviceConnected(caller);
        assertTrue(AppHost.waitFor(() -> accepted.size() == 1));
        assertSame(incoming, accepted.get(0));

        // Stopping must close the server socket, so a direct accept on it afterwards throws
        // IOException instead of blocking.
        listener.stopAccepting();
        try {
            server.accept();
            fail("a stopped listener's server socket is closed");
        } catch (IOException expected) {
            // closed
        }
    }

    @Test
    public void theFactoryHandsOutOneDevicePerAddress() {
        // getInstance returns one factory shared by every test in the process, so this test uses
        // an address no other test here touches.
        BluetoothIBridgeDeviceFactory factory = BluetoothIBridgeDeviceFactory.getInstance();
        BluetoothDevice remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1A:7D:00:03:05");
        BluetoothIBridgeDevice device = factory.obtainDevice(remote);
        assertSame(device, factory.getDeviceByAddress("00:1A:7D:00:03:05"));
        assertSame(device, factory.obtainDevice(remote));
        // A null remote device yields null, not a device and not an exception.
        assertEquals(null, factory.obtainDevice(null));
    }

    /**
     * Builds a characteristic whose 16-bit UUID is set into the Bluetooth base UUID; for 0xFF02,
     * "%08x" gives 0000ff02. Adding it to a service gives it a parent service, as discovered
     * characteristics have.
     */
    private static BluetoothGattCharacteristic characteristic(int uuid16, int properties) {
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16)), properties,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(c);
        return c;
    }

    /**
     * Reduces the written packets to their lengths, so the flow-control checks compare sizes only.
     */
    private static List<Integer> sizes(List<byte[]> packets) {
        List<Integer> sizes = new ArrayList<>();
        for (byte[] p : packets) {
            sizes.add(p.length);
        }
        return sizes;
    }

    /** The server socket the listener's accept thread waits on (where the phone's stack hands links). */
    private static BluetoothServerSocket serverSocketOf(ConnectionListener listener) throws Exception {
        // Looks up the private fields acceptThread and serverSocket by name; renaming either one
        // makes this throw NoSuchFieldException at run time.
        Field thread = ConnectionListener.class.getDeclaredField("acceptThread");
        thread.setAccessible(true);
        Object acceptThread = thread.get(listener);
        Field socket = acceptThread.getClass().getDeclaredField("serverSocket");
        socket.setAccessible(true);
        return (BluetoothServerSocket) socket.get(acceptThread);
    }
}
