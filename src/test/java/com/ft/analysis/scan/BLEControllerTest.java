/*
 * Drives BLEController through its public calls with glucose meters switched on nearby. Every
 * onStatus code and every glucose reading reaching the ExchangeInterface is appended to two lists,
 * and the tests assert on their exact contents and order. AppHost either advances or idles the
 * main looper, or polls with waitFor for work done on the controller's device thread.
 */
package com.ft.analysis.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.UserInfo;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.FrameMeter;
import com.syretix.zkjk.devices.GlucoseMeter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SCOPE.md section 13: the public calls of BLEController, with the meters near the phone. */
@RunWith(RobolectricTestRunner.class)
public class BLEControllerTest {
    /**
     * These lists are copy-on-write because the device thread can still append while the test
     * thread polls them through waitFor.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final List<Float> readings = new CopyOnWriteArrayList<>();
    /**
     * Only the status codes and glucose values are recorded; ECG data is dropped.
     */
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
            readings.add(gluData.getGlucose());
        }
    };

    /**
     * Each test starts with the shadow adapter switched on.
     */
    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private BLEController controller() {
        // Every call builds a new controller, and the release-and-destroy test relies on this to
        // get a second instance.
        return new BLEController(AppHost.app(), screen, 17);
    }

    @Test
    public void discoveryFindsTheMeterConnectsAndHandsOnItsReading() {
        GlucoseMeter meter = new GlucoseMeter("C8:FD:19:00:01:01", 7.8);
        meter.switchOn();
        BLEController controller = controller();
        controller.startDiscovery();
        AppHost.advance(2000);
        // The whole status sequence is compared, so adding, dropping or reordering any onStatus
        // call breaks this assert.
        assertEquals(Arrays.asList(6, 3, 4, 16, 5), statuses);
        assertEquals(Arrays.asList(7.8f), readings);
        assertEquals("BJYC", controller.getCurrentDevice().getDeviceName());
        assertFalse("the controller hangs up once the reading is in", meter.isLinked());
    }

    @Test
    public void aScanThatFindsNothingFallsBackToClassicDiscoveryAndReportsNoDevice() {
        BLEController controller = controller();
        controller.startDiscovery();
        // Idling after the scan lets it finish empty, which starts classic discovery on the
        // adapter.
        controller.startAdapterScan();
        AppHost.idle();
        assertTrue("the LE scan found nothing, so classic discovery runs", BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Ending classic discovery with nothing found adds 9 after the two 6 codes seen so far.
        AppHost.app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppHost.idle();
        assertEquals(Arrays.asList(6, 6, 9), statuses);

        // restartScan reports its 6 at once, with no idling needed.
        controller.restartScan();
        assertEquals(Arrays.asList(6, 6, 9, 6), statuses);
    }

    @Test
    public void theHandshakeThreadGreetsAFrameMeterAndReadsItsGlucose() throws InterruptedException {
        FrameMeter meter = FrameMeter.ble("C8:FD:19:00:01:03", 5.4);
        meter.switchOn();
        BLEController controller = controller();
        controller.startDiscovery();
        // The test waits for status 4 before stopping the thread, then sleeps 2.5 s to show that a
        // stopped thread sends no bytes.
        assertTrue(AppHost.waitFor(() -> statuses.contains(4)));
        controller.stopDeviceThread();
        Thread.sleep(2500);
        assertEquals("a stopped handshake sends nothing", 0, meter.heard().length);

        controller.startDeviceThread();
        assertTrue(AppHost.waitFor(() -> statuses.contains(16)));
        assertEquals(5.4f, readings.get(0), 0.001);
        byte[] heard = meter.heard();
        // Each frame is searched for as contiguous bytes anywhere in what the meter heard, so
        // these asserts do not check the order of the two frames.
        assertTrue("the broadcast command", contains(heard, 0x4F, 0xFF, 0xFF, 0xFF, 2, 0xFF, 0xFF, 0xB2));
        assertTrue("then the ready command", contains(heard, 0x4F, 6, 0x12, 0x34, 3, 0x56, 0x78, 0xFE));
        assertTrue(AppHost.waitFor(() -> !meter.isLinked()));
    }

    @Test
    public void releaseAndDestroyHangUpAndStopListening() {
        FrameMeter meter = FrameMeter.ble("C8:FD:19:00:01:04", 6.0);
        meter.switchOn();
        BLEController controller = controller();
        controller.startDiscovery();
        assertTrue(AppHost.waitFor(() -> statuses.contains(4)));
        controller.release();
        AppHost.idle();
        assertFalse(meter.isLinked());

        // The count is taken before the second controller exists. Creating and destroying that
        // controller leaves the count unchanged, while destroying the first one removes exactly
        // one receiver.
        int listening = notifyOpenReceivers();
        controller().destroy();
        assertEquals(listening, notifyOpenReceivers());
        controller.destroy();
        assertEquals(listening - 1, notifyOpenReceivers());
    }

    private static int notifyOpenReceivers() {
        return (int) shadowOf(AppHost.app()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction("BLUETOOTH_NOTIFY_OPEN")).count();
    }

    @Test
    public void theUserInfoCommandCarriesHeightAgeAndGender() {
        List<Integer> command = controller().buildUserInfoCommand(new UserInfo("172", "65", "30", "1", "0"));
        assertEquals(Arrays.asList(95, 10, 0xFF, 0xFF, 67, 0xFF, 0xFF, 250), command.subList(0, 8));
        // Height "172" goes out as 17200, little-endian: 17200 = 0x4330, so byte 33 is 0x30 (48)
        // and byte 34 is 0x43 (67).
        int height = 17200;
        assertEquals(height & 0xFF, (int) command.get(33));
        assertEquals(height >> 8, (int) command.get(34));
        assertEquals(30, (int) command.get(37));
        assertEquals(1, (int) command.get(38));
        // The last byte must equal the XOR of every byte before it.
        int xor = 0;
        for (int b : command.subList(0, command.size() - 1)) {
            xor ^= b;
        }
        assertEquals(xor, (int) command.get(command.size() - 1));
    }

    private static boolean contains(byte[] bytes, int... frame) {
        outer:
        for (int i = 0; i + frame.length <= bytes.length; i++) {
            for (int j = 0; j < frame.length; j++) {
                // Bytes are masked with 0xFF so that signed values such as -1 compare equal to
                // 0xFF; on the first mismatch the search moves on to the next start index.
                if ((bytes[i + j] & 0xFF) != frame[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
