/*
 * Drives the classic serial port controller from outside under Robolectric, with a serial
 * FrameMeter from the test host switched on within reach. Every status the controller reports goes
 * through the screen callback into one shared list. The tests check the order and presence of
 * those codes, not internal state. Scan, handshake, stop and disconnect are called in the order
 * the app uses them, and the user-info packet builder is checked byte by byte.
 */
package com.ft.analysis.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.UserInfo;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.FrameMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SCOPE.md section 13: the public calls of BluetoothSPP, the classic serial port controller. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSPPTest {
    /**
     * Appends can come from the controller's side while the test thread polls through
     * AppHost.waitFor, so a copy-on-write list keeps those reads consistent.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final ExchangeInterface screen = new ExchangeInterface() {
        @Override
        public void onStatus(int state) {
            statuses.add(state);
        }

        @Override
        public void onEcgData(EcgData ecgData) {
        }

        @Override
        public void onGluData(GluData gluData) {
        }
    };

    @Before
    public void bluetoothOn() {
        // Each test starts with the default adapter switched on; enableAdapterSwitchesBluetoothOn
        // turns it off again itself.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void startScanFindsTheSerialMeterConnectsAndTheHandshakeRecognisesIt() throws InterruptedException {
        FrameMeter meter = FrameMeter.serial("00:1A:7D:00:04:01", 5.9);
        meter.switchOn();
        BluetoothSPP spp = new BluetoothSPP(AppHost.app(), screen, 17);
        spp.startScan();
        assertTrue(AppHost.waitFor(() -> statuses.contains(4)));
        // Only the first three codes are fixed: a scan that finds and connects the meter reports
        // 6, 3 and 4 in that order, and more may follow. The ArrayList copy takes a snapshot
        // before subList.
        assertEquals(Arrays.asList(6, 3, 4), new ArrayList<>(statuses).subList(0, 3));
        spp.stopHandleThread();
        // The pause gives a running handshake time to send; an empty meter log afterwards shows
        // stopHandleThread halted it.
        Thread.sleep(1500);
        assertEquals("a stopped handshake sends nothing", 0, meter.heard().length);

        spp.startHandleThread();
        assertTrue("the meter answered the broadcast as a glucose meter", AppHost.waitFor(() -> statuses.contains(29)));
        assertTrue(AppHost.waitFor(() -> statuses.contains(13)));
        assertEquals(0x4F, meter.heard()[0]);
        spp.disconnect();
        Thread.sleep(1500);
        // The size is sampled twice, 1.5 s apart, after disconnect; any status arriving in between
        // would show the controller still working.
        int after = statuses.size();
        Thread.sleep(1500);
        assertEquals("a disconnected controller stays quiet", after, statuses.size());
    }

    @Test
    public void stopScanEndsDiscoveryAndAScanThatFindsNothingSaysSo() {
        BluetoothSPP spp = new BluetoothSPP(AppHost.app(), screen, 17);
        spp.startScan();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        spp.stopScan();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        spp.startScan();
        AppHost.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppHost.idle();
        // Each startScan reports 6, and a discovery that finishes without a device reports 9,
        // giving 6, 6, 9 for two scans and one finish.
        assertEquals(Arrays.asList(6, 6, 9), statuses);

        spp.release();
        AppHost.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppHost.idle();
        // release must unregister the discovery receiver: the same broadcast sent again leaves
        // only the three earlier codes.
        assertEquals("a released controller no longer listens", 3, statuses.size());
    }

    @Test
    public void enableAdapterSwitchesBluetoothOn() {
        BluetoothSPP spp = new BluetoothSPP(AppHost.app(), screen, 17);
        // Bluetooth is switched off only after construction, so the check covers enableAdapter and
        // not the constructor.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        spp.enableAdapter();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void theUserInfoPacketCarriesHeightWeightAgeGenderAndGroup() {
        List<Integer> packet = new BluetoothSPP(AppHost.app(), screen, 17)
                .buildUserInfoPacket(new UserInfo("168", "60", "35", "0", "1"));
        assertEquals(Arrays.asList(0x5F, 0x0A, 0xFF, 0xFF, 0x43, 0xFF, 0xFF, 0xFA), packet.subList(0, 8));
        // The height "168" is sent as 168 × 100 = 16800, low byte first: 16800 & 0xFF is 160 and
        // 16800 >> 8 is 65. The other UserInfo values follow at indices 35 to 39.
        assertEquals(Arrays.asList(16800 & 0xFF, 16800 >> 8, 60, 0, 35, 0, 1), packet.subList(33, 40));
        int xor = 0;
        // The last byte is a checksum: the XOR of every byte before it, recomputed here over all
        // but the final element.
        for (int b : packet.subList(0, packet.size() - 1)) {
            xor ^= b;
        }
        assertEquals(xor, (int) packet.get(packet.size() - 1));
    }
}
