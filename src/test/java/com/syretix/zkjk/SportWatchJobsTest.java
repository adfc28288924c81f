/*
 * Drives the step and heart-rate screens end to end under Robolectric, with a simulated Watch
 * standing in for the device. Each test starts from the account setUp creates and reaches a screen
 * either by taps through the menus or by a direct launch. It then checks the texts, toasts and
 * stored preferences the app shows or keeps, and the rows the ApiServer recorded under "measure".
 * openSteps and openMyDevices walk menu paths that several tests share. returnResult passes a
 * finished child's result to its parent, because in these nested screens the tests must deliver
 * results themselves. The preference keys for the bound watch and the step source are the state
 * that links the binding, unbinding and sync tests.
 */
package com.syretix.zkjk;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syretix.zkjk.devices.Watch;
import com.syretix.zkjk.ui.examination.SportActivity;
import com.syretix.zkjk.ui.examination.SportSplActivity;
import com.syretix.zkjk.ui.examination.sport.EzonConnectActivity;
import com.syretix.zkjk.ui.examination.sport.LocalSportActivity;
import com.syretix.zkjk.ui.examination.sport.SearchDeviceActivity;
import com.syretix.zkjk.ui.examination.sport.YzBindDeviceActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.mine.devices.MyDevicesActivity;
import com.syretix.zkjk.ui.mine.devices.StepDevicesActivity;
import com.syretix.zkjk.ui.topicon.HealthTestActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.SharedPrefs;
import com.zalvelio.sportwatch.ble.AsistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42-45 (SCOPE.md): steps and heart rate from the watch, the phone's steps, steps by hand, the step source. */
@RunWith(RobolectricTestRunner.class)
public class SportWatchJobsTest {
    /**
     * The one account every test logs in with; setUp creates it on the server before each test.
     */
    private static final String PHONE = "13800000042";
    private static final String PASSWORD = "pass1234";

    /**
     * Runs before each test, so the row counts asserted later, such as exactly one "measure" row,
     * start from this account alone.
     */
    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "李四");
    }

    /**
     * The cast means an id whose view is not a TextView fails with a ClassCastException, and an id
     * missing from root fails with a NullPointerException, so a wrong id fails the test at once.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home, 健康自测, 运动: the hand-entry form opens first; its 设备测量 leads to the watch screen. */
    private static <T extends android.app.Activity> T openSteps(MainActivity main, Class<T> next) {
        // The health-test entry on the home screen opens HealthTestActivity, and its sport row
        // leads on to the step screens.
        AppHost.click(AppHost.root(main), R.id.home_health_test);
        HealthTestActivity tests = AppHost.follow(main, HealthTestActivity.class);
        AppHost.click(AppHost.root(tests), R.id.lly_sport_examination);
        // The sport entry first starts SportActivity, which in turn starts the hand-entry form, so
        // both hops must be followed before the form can be used.
        SportActivity first = AppHost.follow(tests, SportActivity.class);
        SportSplActivity form = AppHost.follow(first, SportSplActivity.class);
        // When the form itself is wanted, it is returned without tapping on; next.cast only
        // re-types it for the caller.
        if (next == SportSplActivity.class) {
            return next.cast(form);
        }
        // tv_set_backup on the form is the way from hand entry to the screen of class next.
        AppHost.click(AppHost.root(form), R.id.tv_set_backup);
        return AppHost.follow(form, next);
    }

    // job 42
    @Test
    public void theBoundWatchIsSyncedAndItsStepsAndHeartRateUploaded() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        LocalDate today = LocalDate.now();
        // The watch holds yesterday's walk of 5000 steps and today's of 2345, so the expected
        // on-screen count of 2345 shows that only today's record is read.
        Watch watch = Watch.switchOn("E2_7A01").walk(today.minusDays(1), 420, 5000).walk(today, 480, 2345)
                .pulse(today, 480, 70, 72, 75);
        // Storing the watch name under the bind key tells SportActivity which device to connect
        // to, with no search step.
        SharedPrefs.put(main, Constants.KEY_SPORT_DEVICE_BIND, watch.name);

        SportActivity sport = openSteps(main, SportActivity.class);
        View root = AppHost.root(sport);
        // First press: connect. The button's text turning to "开始读取" marks the end of connecting,
        // and the sync toast follows.
        AppHost.click(root, R.id.btn_startSearch);
        assertTrue(AppHost.waitFor(() -> "开始读取".equals(text(root, R.id.btn_startSearch))));
        assertEquals("连接成功", text(root, R.id.tv_connect_info));
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("同步成功")));
        // Connecting sets the watch clock; its value must begin with today's date as two-digit
        // year, month and day.
        assertTrue(watch.clock.startsWith(today.format(DateTimeFormatter.ofPattern("yyMMdd"))));

        // Second press: read the data. Today's step count appears first.
        AppHost.click(root, R.id.btn_startSearch);
        assertTrue(AppHost.waitFor(() -> "今日步数 2345 步".equals(text(root, R.id.tv_step))));
        // A live reading of 76 is pushed after the read, and the screen must show it rather than
        // the earlier pulse values of 70 to 75.
        watch.heartRate(76);
        assertTrue(AppHost.waitFor(() -> "心率 76 次/分".equals(text(root, R.id.tv_heart))));
        assertTrue(AppHost.waitFor(() -> "同 步".equals(text(root, R.id.btn_startSearch))));

        // Third press, once the label has changed to "同 步": upload the step count and heart rate
        // read from the watch.
        AppHost.click(root, R.id.btn_startSearch);
        assertTrue(AppHost.waitFor(() -> "上传成功".equals(AppHost.latestToast())));
        List<JsonObject> rows = ApiServer.state().rows("measure");
        assertEquals(1, rows.size());
        assertEquals(2345, rows.get(0).get("value").getAsInt());
        assertEquals(76, rows.get(0).get("heart_rate").getAsInt());
        // Source 2 is the code the phone-step test also expects, while the hand-entry test expects
        // 1.
        assertEquals(2, rows.get(0).get("source").getAsInt());
    }

    // job 42: Bluetooth left off ends the connecting with 蓝牙打开失败; no watch in reach, with 连接失败 after 10 s
    @Test
    public void bluetoothLeftOffOrNoWatchInReachEndsTheConnecting() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        // The bind key is set through the application context before launch, so the screen already
        // has a watch to connect to.
        SharedPrefs.put(AppHost.app(), Constants.KEY_SPORT_DEVICE_BIND, "E2_7A01");
        // Launched directly with its extra, skipping the menu path; no Watch is switched on in
        // this test.
        SportActivity sport = AppHost.launch(SportActivity.class,
                new Intent(AppHost.app(), SportActivity.class).putExtra("selected", 200));
        View root = AppHost.root(sport);
        // With the adapter off, pressing start must first ask for Bluetooth.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AppHost.click(root, R.id.btn_startSearch);
        assertEquals("设备连接中", text(root, R.id.tv_connect_info));
        // The request goes through AsistActivity, which asks the system with ACTION_REQUEST_ENABLE
        // for a result.
        AsistActivity ask = AppHost.follow(sport, AsistActivity.class);
        Intent enable = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Answering the request with RESULT_CANCELED is what ends the attempt with the failure
        // toast.
        shadowOf(ask).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitFor(() -> "蓝牙打开失败".equals(AppHost.latestToast())));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppHost.click(root, R.id.btn_startSearch);
        // Bluetooth is on now, but no watch answers. Advancing the clock 10 000 ms lets the
        // connection time out.
        AppHost.advance(10_000);
        assertEquals("连接失败", text(root, R.id.tv_connect_info));
        assertEquals("重新连接", text(root, R.id.btn_startSearch));
    }

    /** Hands the finished child's result back to the screen that started it for a result, as the system does. */
    private static void returnResult(android.app.Activity parent, android.app.Activity child) {
        // The child must have finished; otherwise its result code and data would not yet be final.
        assertTrue(child.isFinishing());
        // The child's own starting intent is passed back along with its result code and result
        // data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling lets the parent's onActivityResult work, such as starting its next screen, run
        // before the caller follows it.
        AppHost.idle();
    }

    private static MyDevicesActivity openMyDevices(MainActivity main) {
        // The Mine tab must be selected first, because the My devices entry is on that tab.
        AppHost.click(AppHost.root(main), R.id.radio_button_mine);
        AppHost.click(AppHost.root(main), R.id.mine_my_devices);
        return AppHost.follow(main, MyDevicesActivity.class);
    }

    // job 43
    @Test
    public void thePhoneAsStepSourceOpensTheLocalScreenWhichSaysTheDeviceIsNotSupported() {
        MyDevicesActivity devices = openMyDevices(AppHost.startLoggedIn(PHONE, PASSWORD));
        AppHost.click(AppHost.root(devices), R.id.lly_device_step);
        StepDevicesActivity sources = AppHost.follow(devices, StepDevicesActivity.class);
        AppHost.click(AppHost.root(sources), R.id.lly_local_step);
        // Tapping the phone row stores the local step source before the screen finishes.
        assertEquals(StepDevicesActivity.LOCAL_STEP_VALUE, SharedPrefs.get(sources, StepDevicesActivity.SELECT_STEP_DEVICE_KEY, ""));
        returnResult(devices, sources);
        // On receiving that result, the devices screen opens LocalSportActivity.
        LocalSportActivity local = AppHost.follow(devices, LocalSportActivity.class);

        AppHost.click(AppHost.root(local), R.id.btn_startSearch);
        // Although the toast says the device is unsupported, a row is still uploaded, with a step
        // value of 0 and source 2.
        assertEquals("当前设备不支持", AppHost.latestToast());
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("measure").size() == 1));
        JsonObject row = ApiServer.state().rows("measure").get(0);
        assertEquals(0, row.get("value").getAsInt());
        assertEquals(2, row.get("source").getAsInt());
    }

    // job 44
    @Test
    public void stepsAndHeartRateEnteredByHandAreUploaded() {
        // Asking for SportSplActivity stops openSteps at the form, without tapping through to the
        // watch screen.
        SportSplActivity form = openSteps(AppHost.startLoggedIn(PHONE, PASSWORD), SportSplActivity.class);
        View root = AppHost.root(form);
        // The target label is loaded asynchronously, so the test waits for it before typing.
        assertTrue(AppHost.waitFor(() -> "自测".equals(text(root, R.id.tv_select_target))));
        AppHost.type(root, R.id.et_sport_step, "6800");
        AppHost.type(root, R.id.et_sport_xl, "81");
        AppHost.click(root, R.id.btn_spm_submit);
        assertTrue(AppHost.waitFor(() -> "提交成功".equals(AppHost.latestToast())));
        // On a successful submit, the form closes itself.
        assertTrue(form.isFinishing());
        JsonObject row = ApiServer.state().rows("measure").get(0);
        assertEquals(6800, row.get("value").getAsInt());
        assertEquals(81, row.get("heart_rate").getAsInt());
        // Source 1 marks a hand entry, unlike the 2 that device uploads carry.
        assertEquals(1, row.get("source").getAsInt());
    }

    // job 44: a missing step count or heart rate is refused before any upload
    @Test
    public void anIncompleteHandEntryIsRefused() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        // The form is launched directly with no fields filled.
        SportSplActivity form = AppHost.launch(SportSplActivity.class);
        View root = AppHost.root(form);
        assertTrue(AppHost.waitFor(() -> "自测".equals(text(root, R.id.tv_select_target))));
        // With both fields empty, the missing step count is reported first; the heart rate is
        // checked only once steps are present.
        AppHost.click(root, R.id.btn_spm_submit);
        assertEquals("步数未设置", AppHost.latestToast());
        AppHost.type(root, R.id.et_sport_step, "6800");
        AppHost.click(root, R.id.btn_spm_submit);
        assertEquals("心率未设置", AppHost.latestToast());
        // The 500 ms advance gives any queued request time to reach the server before the request
        // log is scanned for the upload call.
        AppHost.advance(500);
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("putExerciseSteps")));
    }

    // job 45
    @Test
    public void aWatchFoundBySearchIsBoundAndBecomesTheStepSource() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        // Switching the watch on makes it visible to the search that follows.
        Watch watch = Watch.switchOn("E2_7A01");
        // The location permissions are granted before the search screen opens, so no permission
        // request stands in front of the scan.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MyDevicesActivity devices = openMyDevices(main);
        AppHost.click(AppHost.root(devices), R.id.lly_device_step);
        StepDevicesActivity sources = AppHost.follow(devices, StepDevicesActivity.class);
        // The band row is tried first: with no band bound, it must leave the sources screen open.
        AppHost.click(AppHost.root(sources), R.id.lly_zy_step);
        assertTrue("no band bound yet: the band row does nothing", !sources.isFinishing());
        AppHost.click(AppHost.root(sources), R.id.lly_yz_device);
        YzBindDeviceActivity bind = AppHost.follow(sources, YzBindDeviceActivity.class);
        AppHost.click(AppHost.root(bind), R.id.tv_set_backup);
        SearchDeviceActivity search = AppHost.follow(bind, SearchDeviceActivity.class);

        // Found devices appear in this list; exactly one entry is expected, the watch switched on
        // above.
        ListView list = search.findViewById(R.id.devicelist);
        assertTrue(AppHost.waitFor(() -> list.getCount() == 1));
        // getView builds the row view so its label can be read and the row clicked.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(watch.name, ((TextView) row.findViewById(R.id.text1)).getText().toString());
        // Clicking the row stores the watch name under the bind key right away.
        list.performItemClick(row, 0, 0);
        assertEquals(watch.name, SharedPrefs.get(search, Constants.KEY_SPORT_DEVICE_BIND, ""));
        // Results are returned innermost first: search to bind, bind to sources, sources to
        // devices. Each parent acts on its child's result before its own result can be returned.
        returnResult(bind, search);
        returnResult(sources, bind);
        returnResult(devices, sources);
        SportActivity sport = AppHost.follow(devices, SportActivity.class);
        // The step source chosen along this chain is the watch value, and SportActivity names the
        // watch as the data source.
        assertEquals(StepDevicesActivity.YZSH_VALUE, SharedPrefs.get(sport, StepDevicesActivity.SELECT_STEP_DEVICE_KEY, ""));
        assertEquals("本次数据来自宜准手表", text(AppHost.root(sport), R.id.tv_data_form));
    }

    // job 45: unbinding forgets the band and falls back to the phone's counter
    @Test
    public void unbindingTheBandFallsBackToThePhone() {
        // Both keys are set before launch, so the bind screen starts by showing the bound device.
        SharedPrefs.put(AppHost.app(), Constants.KEY_SPORT_DEVICE_BIND, "E2_7A01");
        SharedPrefs.put(AppHost.app(), StepDevicesActivity.SELECT_STEP_DEVICE_KEY, StepDevicesActivity.YZSH_VALUE);
        YzBindDeviceActivity bind = AppHost.launch(YzBindDeviceActivity.class);
        View root = AppHost.root(bind);
        assertEquals("E2_7A01", text(root, R.id.tv_bind_device));
        // Tapping unbind opens a confirmation dialog, and its negative button carries out the
        // unbinding.
        AppHost.click(root, R.id.tv_yz_unbind);
        ((android.app.AlertDialog) AppHost.latestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        // The default "x" tells a stored empty string apart from a missing key; the bind key must
        // hold "" after unbinding.
        assertEquals("", SharedPrefs.get(bind, Constants.KEY_SPORT_DEVICE_BIND, "x"));
        // With the band forgotten, the step source falls back to the phone's counter.
        assertEquals(StepDevicesActivity.LOCAL_STEP_VALUE, SharedPrefs.get(bind, StepDevicesActivity.SELECT_STEP_DEVICE_KEY, ""));
        assertEquals(View.GONE, root.findViewById(R.id.lly_yz_bind_device).getVisibility());
        assertEquals("添加", text(root, R.id.tv_set_backup));
        // With nothing bound, the same tv_set_backup now leads to the device search.
        AppHost.click(root, R.id.tv_set_backup);
        AppHost.follow(bind, SearchDeviceActivity.class);
    }

    // EzonConnectActivity: nothing in the app opens it (README), so from its own launch, with a band saved under
    // its address key: it finds and connects the band, sets its clock, shows the live heart rate and loads the steps
    @Test
    public void theWristbandSyncScreenConnectsToTheSavedBand() {
        AppHost.startLoggedIn(PHONE, PASSWORD);
        Watch band = Watch.switchOn("E2_7A01").walk(LocalDate.now(), 480, 1200);
        // The band is saved under the "yzDeviceAddress" key with its name as the value; the screen
        // connects from that key on launch.
        SharedPrefs.put(AppHost.app(), "yzDeviceAddress", band.name);
        EzonConnectActivity screen = AppHost.launch(EzonConnectActivity.class);
        View root = AppHost.root(screen);
        // The heart-rate text reads "0" before any live reading arrives.
        assertTrue(AppHost.waitFor(() -> "0".equals(text(root, R.id.tv_xl))));
        // Both toasts are needed: the first follows the clock sync, the second the step load.
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("同步成功") && ShadowToast.showedToast("load success")));
        assertFalse("the connecting dialog is closed once connected", AppHost.latestDialog().isShowing());
        // A live reading pushed after connecting must update the heart-rate text.
        band.heartRate(77);
        assertTrue(AppHost.waitFor(() -> "77".equals(text(root, R.id.tv_xl))));
    }
}
