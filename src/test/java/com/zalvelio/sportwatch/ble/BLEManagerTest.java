/*
 * Robolectric tests of the BLEManager singleton, run against Watch objects that are switched on or
 * connected through SdkSupport. They cover the lifecycle and options, and the scan that adding a
 * search listener starts. They also cover the AsistActivity prompt when Bluetooth is off, and the
 * connection, battery and version listeners. Finally they check how a dropped link fails a pending
 * request and clears the busy state. The tests share the process-wide instance; only release makes
 * getInstance hand out a new one.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Parcel;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.Watch;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch SDK's facade (SCOPE.md section 13): lifecycle, search and link, against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BLEManagerTest {

    // init, getInstance, setOptions, setDebug, getVersion, isBluetoothEnabled, resetEncryption, release
    @Test
    public void theManagerFollowsItsOptionsAndStartsAfreshAfterRelease() {
        BLEManager manager = BLEManager.getInstance();
        // getInstance keeps returning the same object until release is called.
        assertTrue(manager == BLEManager.getInstance());
        assertEquals("1.6.2", manager.getVersion());
        assertFalse(manager.isBluetoothEnabled());
        // isBluetoothEnabled follows the adapter, which is off until SdkSupport.bluetoothOn
        // switches it on.
        SdkSupport.bluetoothOn();
        assertTrue(manager.isBluetoothEnabled());

        Watch.switchOn("E2_7A01");
        manager.setDebug(true);
        manager.setOptions(new BluetoothOptions(1, 10));
        List<Integer> states = new ArrayList<>();
        // Adding a search listener is what starts the scan; no separate start call exists here,
        // and the search reaches STATE_FINISHED on its own without stopSearch.
        manager.addSearchListener((state, device) -> states.add(state));
        assertTrue(AppHost.waitFor(() -> states.contains(OnBluetoothDeviceSearchListener.STATE_FINISHED)));
        // setDebug(true) shows up as log lines under the SportWatchBle tag.
        assertTrue(ShadowLog.getLogsForTag("SportWatchBle").size() > 0);

        manager.resetEncryption();
        manager.release();
        BLEManager fresh = BLEManager.getInstance();
        assertNotSame(manager, fresh);
        int before = states.size();
        // A listener on the new instance starts a new scan; if the released instance still fed the
        // first listener, states would grow during the advance.
        fresh.addSearchListener((state, device) -> { });
        AppHost.advance(1500);
        assertEquals("released listeners hear nothing more", before, states.size());
    }

    // addSearchListener, stopSearch, removeSearchListener, BluetoothDeviceSearchResult
    @Test
    public void theSearchReportsEachNamedWatchOnceUntilItIsStopped() {
        SdkSupport.bluetoothOn();
        Watch watch = Watch.switchOn("E2_7A01");
        List<Integer> states = new ArrayList<>();
        List<BluetoothDeviceSearchResult> found = new ArrayList<>();
        OnBluetoothDeviceSearchListener listener = (state, device) -> {
            states.add(state);
            if (device != null) {
                found.add(device);
            }
        };
        BLEManager.getInstance().addSearchListener(listener);
        assertTrue(AppHost.waitFor(() -> found.size() == 1));
        // STATE_STARTED must be the first state reported, ahead of any found device.
        assertEquals(OnBluetoothDeviceSearchListener.STATE_STARTED, (int) states.get(0));
        BluetoothDeviceSearchResult result = found.get(0);
        assertEquals(watch.name, result.getName());
        assertEquals(watch.address(), result.getDevice().getAddress());
        assertEquals(-50, result.getRssi());

        // The result is round-tripped through a Parcel; setDataPosition(0) rewinds it so that
        // CREATOR reads from the start rather than from the end of what was written.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BluetoothDeviceSearchResult copy = BluetoothDeviceSearchResult.CREATOR.createFromParcel(parcel);
        assertEquals(watch.name, copy.getName());
        assertEquals(watch.address(), copy.getDevice().getAddress());

        BLEManager.getInstance().stopSearch();
        assertTrue(AppHost.waitFor(() -> states.contains(OnBluetoothDeviceSearchListener.STATE_STOPPED)));
        // After STATE_STOPPED, adding the same listener again runs a new scan that reports the
        // watch once more, so found reaches two.
        BLEManager.getInstance().addSearchListener(listener);
        assertTrue(AppHost.waitFor(() -> found.size() == 2));
        BLEManager.getInstance().removeSearchListener(listener);
        // idle lets queued work run before the scanner's registered callbacks are checked.
        AppHost.idle();
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        assertTrue("the last listener gone, the scan ends", scanner.getScanCallbacks().isEmpty());
    }

    // AsistActivity: with Bluetooth off the search asks the user (request 999) and goes on with the answer
    @Test
    public void withBluetoothOffTheSearchAsksTheUserToSwitchItOn() {
        List<Integer> states = new ArrayList<>();
        BLEManager.getInstance().addSearchListener((state, device) -> states.add(state));
        // Bluetooth is left off in this test, so adding the listener leads to AsistActivity, which
        // must ask for ACTION_REQUEST_ENABLE with a result.
        AsistActivity helper = AppHost.follow(null, AsistActivity.class);
        Intent ask = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // A cancelled answer ends the search with STATE_ERROR and finishes the helper.
        shadowOf(helper).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitFor(() -> states.contains(OnBluetoothDeviceSearchListener.STATE_ERROR)));
        assertTrue(helper.isFinishing());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false); // launching the helper booted the phone
        // The list is cleared so the second run is judged only by its own states.
        states.clear();
        BLEManager.getInstance().addSearchListener((state, device) -> states.add(state));
        helper = AppHost.follow(null, AsistActivity.class);
        ask = shadowOf(helper).getNextStartedActivityForResult().intent;
        // Bluetooth is on and a watch is switched on before RESULT_OK arrives, so the resumed
        // search has a device to find.
        SdkSupport.bluetoothOn();
        Watch.switchOn("E2_7A01");
        shadowOf(helper).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(AppHost.waitFor(() -> states.contains(OnBluetoothDeviceSearchListener.STATE_DEVICE_FOUND)));
    }

    // connectDevice, isConnected, isReady, getCurrentDevice, add/removeConnectListener, battery and version
    // listeners (GattManager.readBattery), disconnect
    @Test
    public void aConnectedWatchIsReadyAndTellsItsBatteryAndFirmware() {
        // SdkSupport.connected returns a watch that is already linked, so isConnected holds
        // without calling connectDevice here.
        Watch watch = SdkSupport.connected("E2_7A01");
        BLEManager manager = BLEManager.getInstance();
        assertTrue(manager.isConnected());
        assertEquals(watch.name, manager.getCurrentDevice().getName());
        assertEquals("E2", manager.getCurrentDevice().getRealType());

        List<Integer> global = new ArrayList<>();
        OnDeviceConnectListener connectListener = (state, device) -> global.add(state);
        manager.addConnectListener(connectListener);
        // In this test the connect state 0 goes with isConnected true, and -1 later goes with
        // isConnected false.
        assertEquals("told the current state at once", 0, (int) global.get(0));
        List<Integer> levels = new ArrayList<>();
        OnDeviceBatteryListener batteryListener = levels::add;
        manager.addBatteryListener(batteryListener);
        assertTrue(AppHost.waitFor(() -> levels.contains(85)));
        watch.batteryLevel(40);
        // A level changed on the watch reaches the same battery listener without a new add.
        assertTrue(AppHost.waitFor(() -> levels.contains(40)));
        List<String> versions = new ArrayList<>();
        OnDeviceVersionListener versionListener = versions::add;
        manager.addVersionListener(versionListener);
        assertTrue(AppHost.waitFor(() -> versions.contains("V64")));

        manager.removeBatteryListener(batteryListener);
        manager.removeVersionListener(versionListener);
        // The level changes after both listeners were removed; the check waits until the
        // disconnect has been heard, so a late delivery would already be in levels.
        watch.batteryLevel(30);
        manager.disconnect();
        assertTrue(AppHost.waitFor(() -> global.contains(-1)));
        assertFalse(manager.isConnected());
        assertFalse(manager.isReady());
        assertFalse(levels.contains(30));
        manager.removeConnectListener(connectListener);
        // The connect listener was removed first, so global stays at two entries (the initial 0
        // and the -1) while the new link becomes ready.
        manager.connectDevice(manager.getCurrentDevice(), (state, device) -> { }, true);
        assertTrue(AppHost.waitFor(manager::isReady));
        assertEquals(2, global.size());
    }

    // startSync, stopSync, isBusy; a link that drops fails the request on it
    @Test
    public void aRequestOnALinkThatDropsFailsAndTheManagerIsNoLongerBusy() {
        Watch watch = SdkSupport.connected("E2_7A01");
        BLEManager manager = BLEManager.getInstance();
        assertFalse(manager.isBusy());
        // startSync and stopSync set isBusy directly, with no request in flight.
        manager.startSync();
        assertTrue(manager.isBusy());
        manager.stopSync();
        assertFalse(manager.isBusy());

        SdkSupport.Reply<List<FileBPMNameHolder>> reply = new SdkSupport.Reply<>();
        assertTrue(BluetoothLERequest.requestBpmNameList(reply));
        // A pending request alone also makes the manager busy.
        assertTrue(manager.isBusy());
        watch.outOfRange();
        // Going out of range fails the pending request with code -1 and no value, drops the link
        // and clears busy.
        assertEquals(Integer.valueOf(-1), reply.awaitCode());
        assertNull(reply.value);
        assertFalse(manager.isConnected());
        assertFalse(manager.isBusy());
        // With nothing connected, a new request is refused at once and returns false.
        assertFalse(BluetoothLERequest.requestBpmNameList(reply));
    }
}
