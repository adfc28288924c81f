/*
 * Tests the scale SDK through its singleton manager, with scales from the test host either
 * advertising or accepting connections. setUp initialises the manager, sets its key and sets the
 * listener before each test; tearDown releases it, so every test opens a new session on the same
 * instance. The listener records manager events as strings. When a scale is advertised or its
 * services are discovered, it attaches a data listener that parses each result into JSON, kept
 * under the scale's address. Tests assert on event order and on the code, type and details of
 * those results.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothAdapter;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.Scale;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SCOPE.md section 13: the scale SDK's public calls, with the scales near the phone. */
@RunWith(RobolectricTestRunner.class)
public class VTDeviceManagerTest {
    /**
     * The unit scale's four model bytes, matched by the VTModelIdentifier filters below. A scale
     * whose last byte is 16 instead of 15 falls outside the filter.
     */
    private static final byte[] UNIT = {1, 3, 12, 15};
    private final List<String> events = new ArrayList<>();
    /**
     * Insertion-ordered maps keyed by Bluetooth address. listen replaces any earlier entry for an
     * address, so a scale handed over twice would restart its result list.
     */
    private final Map<String, List<JSONObject>> results = new LinkedHashMap<>();
    private final Map<String, VTDeviceScale> scales = new LinkedHashMap<>();
    /**
     * The same manager serves every test, which is why tearDown must release it.
     */
    private final VTDeviceManager manager = VTDeviceManager.getInstance();

    /** Records the manager's events; like the app, it listens to each scale it is handed. */
    private final VTDeviceManager.DeviceManagerListener listener = new VTDeviceManager.DeviceManagerListener() {
        @Override
        public void onScanStart() {
            events.add("scan start");
        }

        @Override
        public void onScanStop() {
            events.add("scan stop");
        }

        @Override
        public void onDeviceDiscovered(VTDevice device) {
            events.add("discovered");
        }

        @Override
        public void onDeviceConnecting(VTDevice device) {
            events.add("connecting");
        }

        @Override
        public void onDeviceConnected(VTDevice device) {
            events.add("connected");
        }

        @Override
        public void onDeviceConnectFailed(VTDevice device) {
            events.add("connect failed");
        }

        @Override
        public void onDeviceServiceDiscovered(VTDevice device) {
            events.add("ready");
            // A connecting scale can only deliver data after service discovery, so that is where
            // its listener is attached.
            listen((VTDeviceScale) device);
        }

        @Override
        public void onDeviceDisconnected(VTDevice device) {
            events.add("disconnected");
        }

        @Override
        public void onDeviceAdvDiscovered(VTDevice device) {
            events.add("advertised " + device.getClass().getSimpleName());
            // An advertising scale is never connected, so its listener is attached as soon as it
            // is reported.
            listen((VTDeviceScale) device);
        }
    };

    private void listen(VTDeviceScale scale) {
        List<JSONObject> got = new ArrayList<>();
        results.put(scale.getBluetoothDevice().getAddress(), got);
        scales.put(scale.getBluetoothDevice().getAddress(), scale);
        scale.setScaleDataListener(new VTDeviceScale.ScaleDataListener() {
            @Override
            public void onDataAvailable(String result) {
                try {
                    got.add(new JSONObject(result));
                } catch (JSONException e) {
                    // A result that is not valid JSON fails the test from inside the callback.
                    throw new AssertionError(e);
                }
            }
        });
    }

    private static JSONObject profile() throws JSONException {
        // 175 cm, 27 years, gender 1; the height feeds the BMI asserted below.
        return new JSONObject().put("height", 175).put("age", 27).put("gender", 1);
    }

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.init(AppHost.app());
        manager.setKey("TEST_KEY");
        manager.setDeviceManagerListener(listener);
    }

    @After
    public void tearDown() {
        manager.release();
    }

    @Test
    public void anAdvertisingScaleReportsItsWeightAndThenTheEvaluatedMeasurement() throws JSONException {
        Scale.advertising("D0:3E:7D:00:02:01", UNIT, 65.3, 520).switchOn();
        // The filter holds exactly the unit scale's model, so only that scale is reported.
        manager.startScan(30, Arrays.asList(new VTModelIdentifier((byte) 1, (byte) 3, (byte) 12, (byte) 15)));
        AppHost.advance(200);
        assertEquals(Arrays.asList("scan start", "advertised UnitScale"), events);
        UnitScale scale = (UnitScale) scales.get("D0:3E:7D:00:02:01");
        // The advertised weight is already final when reported, so the first result carries the
        // weight code.
        assertTrue(scale.isFinalWeight());
        JSONObject weight = results.get("D0:3E:7D:00:02:01").get(0);
        assertEquals(VTDeviceScale.CODE_WEIGHT, weight.getInt("code"));
        assertEquals(65.3, weight.getJSONObject("details").getDouble("weight"), 0.001);

        scale.setUserInfo(profile());
        AppHost.idle();
        JSONObject result = results.get("D0:3E:7D:00:02:01").get(1);
        JSONObject details = result.getJSONObject("details");
        assertEquals(201, result.getInt("code"));
        // BMI is weight over height squared: 65.3 / 1.75² = 65.3 / 3.0625 ≈ 21.32, which rounds to
        // 21.3. The advertised impedance, 520, comes back unchanged.
        assertEquals(21.3, details.getDouble("bmi"), 0.001);
        assertEquals(520.0, details.getDouble("impedance"), 0.001);
        // Body fat depends on the evaluation formula, so only a plausible range is checked.
        assertTrue(details.getDouble("fat") > 3 && details.getDouble("fat") < 60);

        // a scale that shows stone: 10.3 st is 65.4 kg
        Scale.advertisingInStone("D0:3E:7D:00:02:07", UNIT, 65.4, 520).switchOn();
        // No new startScan is called: the scan already running picks up this second scale.
        AppHost.advance(200);
        assertEquals(65.4, results.get("D0:3E:7D:00:02:07").get(0).getJSONObject("details").getDouble("weight"), 0.001);
    }

    @Test
    public void theBroadcastFatScaleAndTheAccuracyScalesDecodeTheirFrames() throws JSONException {
        Scale.advertising("D0:3E:7D:00:02:02", new byte[]{2, 3, 12, 15}, 58.2, 480).switchOn();
        Scale.advertising("D0:3E:7D:00:02:03", new byte[]{3, 3, 16, 15}, 80.4, 450).switchOn();
        Scale.advertising("D0:3E:7D:00:02:04", new byte[]{3, 3, 17, 15}, 91.0, 0).switchOn();
        // An empty model list puts no filter on the scan, so all three scales are reported.
        manager.startScan(30, new ArrayList<>());
        AppHost.advance(200);
        assertEquals(3, scales.size());
        for (VTDeviceScale scale : scales.values()) {
            // Evaluation waits for a profile; each scale gets it once.
            scale.setUserInfo(profile());
        }
        AppHost.idle();
        List<List<JSONObject>> each = Arrays.asList(results.get("D0:3E:7D:00:02:02"),
                results.get("D0:3E:7D:00:02:03"), results.get("D0:3E:7D:00:02:04"));
        assertEquals(58.2, each.get(0).get(0).getJSONObject("details").getDouble("weight"), 0.001);
        assertEquals(1005, each.get(0).get(1).getInt("type"));
        assertTrue(each.get(0).get(1).getJSONObject("details").has("bmi"));
        assertEquals(80.4, each.get(1).get(0).getJSONObject("details").getDouble("weight"), 0.001);
        // The first two models answer with different result types; type 1002 carries the
        // advertised impedance of 450.
        assertEquals(1002, each.get(1).get(1).getInt("type"));
        assertEquals(450.0, each.get(1).get(1).getJSONObject("details").getDouble("impedance"), 0.001);
        assertEquals("another accuracy scale reports the weight only", 0, each.get(2).get(1).getInt("type"));
        assertEquals(91.0, each.get(2).get(1).getJSONObject("details").getDouble("weight"), 0.001);
        // The third scale was advertised with impedance 0; its second result still has the weight
        // but no BMI.
        assertFalse(each.get(2).get(1).getJSONObject("details").has("bmi"));
    }

    @Test
    public void aConnectingScaleIsLinkedAndReportsOverGatt() throws JSONException {
        Scale scale = Scale.connecting("D0:3E:7D:00:02:05", UNIT, 72.4, 500);
        scale.switchOn();
        manager.startScan(30, Arrays.asList(new VTModelIdentifier((byte) 1, (byte) 3, (byte) 12, (byte) 15)));
        // Connecting takes more clock than advertising, so 400 is advanced to cover discovery,
        // connect and service discovery.
        AppHost.advance(400);
        // A connecting scale passes through discovered, connecting, connected and ready in that
        // order, and is never reported as advertised.
        assertEquals(Arrays.asList("scan start", "discovered", "connecting", "connected", "ready"), events);
        VTDeviceScaleFat2 fat2 = (VTDeviceScaleFat2) scales.get("D0:3E:7D:00:02:05");
        assertTrue(fat2.isConnected());
        assertEquals(72.4, results.get("D0:3E:7D:00:02:05").get(0).getJSONObject("details").getDouble("weight"), 0.001);

        fat2.setUserInfo(profile());
        // Over GATT the profile goes to the scale, and the evaluated result needs another 400 of
        // clock to come back.
        AppHost.advance(400);
        JSONObject result = results.get("D0:3E:7D:00:02:05").get(1);
        assertEquals(201, result.getInt("code"));
        assertEquals(500.0, result.getJSONObject("details").getDouble("impedance"), 0.001);

        // disconnectAll must drop the GATT link itself: the last event is disconnected, and the
        // host-side scale no longer sees a link.
        manager.disconnectAll();
        AppHost.idle();
        assertEquals("disconnected", events.get(events.size() - 1));
        assertFalse(scale.isLinked());
    }

    @Test
    public void otherModelsAreIgnoredAndStopScanAndReleaseEndTheSession() {
        Scale.advertising("D0:3E:7D:00:02:06", new byte[]{1, 3, 12, 16}, 60.0, 500).switchOn();
        manager.startScan(30, Arrays.asList(new VTModelIdentifier((byte) 1, (byte) 3, (byte) 12, (byte) 15)));
        AppHost.advance(200);
        // The scale advertising model byte 16 is never reported, so scan start is the only event.
        assertEquals(Arrays.asList("scan start"), events);
        manager.stopScan();
        AppHost.idle();
        assertEquals(Arrays.asList("scan start", "scan stop"), events);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // isBluetoothEnabled follows the adapter's current state, not a value read at init.
        assertFalse(manager.isBluetoothEnabled());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.release();
        // After release, startScan can still be called but produces no callbacks, so the count
        // stays at two. tearDown releases again, so a second release must be harmless.
        manager.startScan(30, new ArrayList<>());
        AppHost.advance(200);
        assertEquals("a released manager tells no one", 2, events.size());
    }
}
