/*
 * Checks the health self-test measurements end to end under Robolectric, starting from the Home
 * shortcut to the test menu. For each kind, form follows a menu row to its screen and then to the
 * manual form, and deviceScreen follows the form's button to the device screen. Simulated devices
 * (the cuff, a glucose meter and a scale) are switched on before scanning, and AppHost.advance
 * moves the clock through connecting and reading. Each upload is checked against the server's
 * measure rows filtered by kind; blood pressure is also checked against the received rows. In
 * these tests, source reads 2 for device readings and 1 for typed values.
 */
package com.syretix.zkjk;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iknet.iknetbluetoothlibrary.Cuff;
import com.syretix.zkjk.devices.GlucoseMeter;
import com.syretix.zkjk.devices.Scale;
import com.syretix.zkjk.ui.examination.BedActivity;
import com.syretix.zkjk.ui.examination.BedSplActivity;
import com.syretix.zkjk.ui.examination.PressureActivity;
import com.syretix.zkjk.ui.examination.PressureSplActivity;
import com.syretix.zkjk.ui.examination.SugarActivity;
import com.syretix.zkjk.ui.examination.SugarSplActivity;
import com.syretix.zkjk.ui.examination.WeightActivity;
import com.syretix.zkjk.ui.examination.WeightSplActivity;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.topicon.HealthTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 36-41 and 46 (SCOPE.md section 6): blood pressure, glucose and weight by device and by hand,
 * and the sleep record, each from the app's start: Home, 健康自测, the measurement, whose manual form
 * opens first and whose 设备测量 button leads to the device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    /**
     * The account seeded in setUp and used by every login in this class.
     */
    private static final String PHONE = "13800000008";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "张三");
        // Each test starts with the cuff off. The blood-pressure test switches it on with the
        // reading it wants.
        Cuff.switchOff();
    }

    /**
     * Logs in and opens the test menu from Home. The Bluetooth test opens all three device screens
     * from the one menu this returns.
     */
    static HealthTestActivity healthTests() {
        MainActivity main = AppHost.startLoggedIn(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_health_test);
        return AppHost.follow(main, HealthTestActivity.class);
    }

    /** A measurement row of the menu: its screen opens the manual form straight away. */
    static <F extends Activity> F form(HealthTestActivity menu, int row, Class<? extends Activity> screen, Class<F> form) {
        AppHost.click(AppHost.root(menu), row);
        // The inner follow catches the measurement screen the row starts, and the outer one the
        // form that screen starts in turn. The form counts as ready once tv_select_target reads
        // 自测.
        F opened = AppHost.follow(AppHost.follow(menu, screen), form);
        AppHost.waitFor(() -> "自测".equals(text(opened, R.id.tv_select_target)));
        return opened;
    }

    /** The form's 设备测量 button opens the device screen. */
    static <D extends Activity> D deviceScreen(Activity form, Class<D> screen) {
        // tv_set_backup is the form's 设备测量 button; the device screen is followed from the form.
        AppHost.click(AppHost.root(form), R.id.tv_set_backup);
        return AppHost.follow(form, screen);
    }

    /**
     * The id must name a TextView on that screen, or the cast throws ClassCastException.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the latest dialog is an android.app.AlertDialog. Presses its positive button, then
     * calls AppHost.idle before the caller goes on.
     */
    public static void confirm() {
        ((AlertDialog) AppHost.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Server measure rows of one kind, in stored order, so get(i) is the i-th upload of that kind
     * within the test.
     */
    static List<JsonObject> measures(String kind) {
        return ApiServer.state().rows("measure").stream()
                .filter(r -> kind.equals(r.get("kind").getAsString())).collect(Collectors.toList());
    }

    // job 36, measured twice: the screen is left between, and a new one measures again
    @Test
    public void bloodPressureFromTheCuffIsUploadedAndSentToTheReceiver() {
        HealthTestActivity menu = healthTests();
        // Each reading is systolic, diastolic and pulse. They are fed to the cuff in that order
        // and expected back in the three state fields.
        int[][] readings = {{128, 82, 71}, {135, 88, 75}};
        for (int i = 0; i < readings.length; i++) {
            int[] r = readings[i];
            // A new form and device screen are opened on each pass, because the back button leaves
            // the previous screen at the end of the loop.
            PressureActivity screen = deviceScreen(form(menu, R.id.lly_pressure_examination,
                    PressureActivity.class, PressureSplActivity.class), PressureActivity.class);
            Cuff.switchOn("A4:C1:38:00:00:36", 3900, r[0], r[1], r[2]);
            // btn_startScan is pressed three times per reading: first to connect (3 s of clock),
            // then to read (5 s), then to upload. The status text is checked after each press.
            AppHost.click(AppHost.root(screen), R.id.btn_startScan);
            AppHost.advance(3000);
            assertEquals("血压计连接成功", text(screen, R.id.tv_measure_status));

            AppHost.click(AppHost.root(screen), R.id.btn_startScan);
            AppHost.advance(5000);
            assertEquals("数据读取成功", text(screen, R.id.tv_measure_status));
            assertEquals("收缩压 " + r[0] + " mmHg", text(screen, R.id.tv_pressure_state2));
            assertEquals("舒张压 " + r[1] + " mmHg", text(screen, R.id.tv_pressure_state1));
            assertEquals("心率 " + r[2] + " 次/分", text(screen, R.id.tv_pressure_state3));

            AppHost.click(AppHost.root(screen), R.id.btn_startScan);
            // A copy of i + 1 is needed because the lambda requires an effectively final value.
            // After pass i there are i + 1 received records, e.g. 2 after the second reading.
            int sent = i + 1;
            assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("received").size() == sent));
            AppHost.waitFor(() -> "数据同步成功".equals(text(screen, R.id.tv_measure_status)));
            assertEquals("数据同步成功", text(screen, R.id.tv_measure_status));
            JsonObject stored = measures("bloodPressure").get(i);
            assertEquals(r[0], stored.get("sbp_value").getAsInt());
            assertEquals(r[1], stored.get("dbp_value").getAsInt());
            assertEquals(r[2], stored.get("pulse_rate").getAsInt());
            // Source 2 marks a device reading; job 37 expects 1 for typed values.
            assertEquals(2, stored.get("source").getAsInt());
            // The receiver's record nests the values under data.data. It carries the user's name
            // and a date in yyyy-MM-dd HH:mm:ss form, which the regex checks.
            JsonObject record = ApiServer.state().rows("received").get(i).getAsJsonObject("data");
            assertEquals("张三", record.get("name").getAsString());
            assertTrue(record.get("date").getAsString(),
                    record.get("date").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
            assertEquals(r[0], record.getAsJsonObject("data").get("systolic").getAsInt());
            assertEquals(r[1], record.getAsJsonObject("data").get("diastolic").getAsInt());
            assertEquals(r[2], record.getAsJsonObject("data").get("pulse").getAsInt());
            AppHost.click(AppHost.root(screen), R.id.img_back_btn);
        }
    }

    // job 37
    @Test
    public void bloodPressureTypedByHandIsUploaded() {
        PressureSplActivity form = form(healthTests(), R.id.lly_pressure_examination,
                PressureActivity.class, PressureSplActivity.class);
        View root = AppHost.root(form);
        // et_pressure_sz takes the diastolic and et_pressure_ss the systolic, so 79 is stored as
        // dbp_value and 121 as sbp_value.
        AppHost.type(root, R.id.et_pressure_sz, "79");
        AppHost.type(root, R.id.et_pressure_ss, "121");
        AppHost.type(root, R.id.et_pressure_heart, "66");
        AppHost.click(root, R.id.btn_spm_submit);
        assertTrue(AppHost.waitFor(() -> "上传成功".equals(AppHost.latestToast())));
        // A successful upload closes the form.
        assertTrue(form.isFinishing());
        JsonObject stored = measures("bloodPressure").get(0);
        assertEquals(121, stored.get("sbp_value").getAsInt());
        assertEquals(79, stored.get("dbp_value").getAsInt());
        assertEquals(66, stored.get("pulse_rate").getAsInt());
        assertEquals(1, stored.get("source").getAsInt());
    }

    // job 38
    @Test
    public void glucoseFromTheMeterIsUploadedWithItsMealPeriod() {
        SugarActivity screen = deviceScreen(form(healthTests(), R.id.lly_sugar_examination,
                SugarActivity.class, SugarSplActivity.class), SugarActivity.class);
        // The meter reports 6.5 mmol/L. The scan press asks for confirmation, then seven seconds
        // of clock let it connect and read.
        new GlucoseMeter("C8:FD:19:00:00:38", 6.5).switchOn();
        AppHost.click(AppHost.root(screen), R.id.btn_startScan);
        confirm();
        AppHost.advance(7000);
        assertEquals("血糖 6.5 mmol/L", text(screen, R.id.tv_sugar_state));
        assertEquals("数据已获取成功", text(screen, R.id.tv_tv_sugar_connect_status));

        // The second press opens the meal-period dialog, where tv_two picks the period stored as
        // type 2. The third press uploads.
        AppHost.click(AppHost.root(screen), R.id.btn_startScan);
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_two);
        AppHost.click(AppHost.root(screen), R.id.btn_startScan);
        assertTrue(AppHost.waitFor(() -> "数据已同步成功".equals(text(screen, R.id.tv_tv_sugar_connect_status))));
        JsonObject stored = measures("bloodGlucose").get(0);
        assertEquals(6.5, stored.get("value").getAsDouble(), 0.001);
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals(2, stored.get("source").getAsInt());
    }

    // job 39
    @Test
    public void glucoseTypedByHandIsUploaded() {
        SugarSplActivity form = form(healthTests(), R.id.lly_sugar_examination, SugarActivity.class, SugarSplActivity.class);
        View root = AppHost.root(form);
        AppHost.type(root, R.id.et_sugar_value, "5.8");
        // Picking tv_one in the meal dialog fills 餐前, which is stored as type 1.
        AppHost.click(root, R.id.lly_sugar_type);
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_one);
        assertEquals("餐前", text(form, R.id.et_sugar_type));
        AppHost.click(root, R.id.btn_spm_submit);
        assertTrue(AppHost.waitFor(() -> "上传成功".equals(AppHost.latestToast())));
        JsonObject stored = measures("bloodGlucose").get(0);
        assertEquals(5.8, stored.get("value").getAsDouble(), 0.001);
        assertEquals(1, stored.get("type").getAsInt());
        assertEquals(1, stored.get("source").getAsInt());
    }

    // job 40
    @Test
    public void weightFromTheScaleIsUploaded() {
        WeightActivity screen = deviceScreen(form(healthTests(), R.id.lly_weight_examination,
                WeightActivity.class, WeightSplActivity.class), WeightActivity.class);
        // The scale advertises 65.3 kg, which shows after one second of clock once the scan is
        // confirmed.
        Scale.advertising("D0:3E:7D:00:00:40", new byte[]{1, 3, 12, 15}, 65.3, 520).switchOn();
        AppHost.click(AppHost.root(screen), R.id.btn_startScan);
        confirm();
        AppHost.advance(1000);
        assertEquals("体重 65.3 kg", text(screen, R.id.tv_weight_state));
        assertEquals("体脂称数据测量成功", text(screen, R.id.tv_weight_info));

        // A second press uploads. The row stores 65.3 with source 2.
        AppHost.click(AppHost.root(screen), R.id.btn_startScan);
        assertTrue(AppHost.waitFor(() -> "体重秤数据同步成功".equals(text(screen, R.id.tv_weight_info))));
        JsonObject stored = measures("weight").get(0);
        assertEquals(65.3, stored.get("value").getAsDouble(), 0.001);
        assertEquals(2, stored.get("source").getAsInt());
    }

    // job 41
    @Test
    public void weightTypedByHandIsUploaded() {
        WeightSplActivity form = form(healthTests(), R.id.lly_weight_examination, WeightActivity.class, WeightSplActivity.class);
        View root = AppHost.root(form);
        AppHost.type(root, R.id.et_weight_value, "70.5");
        AppHost.click(root, R.id.btn_spm_submit);
        // The weight form confirms with 提交成功 rather than the 上传成功 of the pressure and glucose
        // forms.
        assertTrue(AppHost.waitFor(() -> "提交成功".equals(AppHost.latestToast())));
        assertTrue(form.isFinishing());
        JsonObject stored = measures("weight").get(0);
        assertEquals(70.5, stored.get("value").getAsDouble(), 0.001);
        assertEquals(1, stored.get("source").getAsInt());
    }

    // job 46
    @Test
    public void theSleepRecordIsTakenByHandOnly() {
        HealthTestActivity menu = healthTests();
        AppHost.click(AppHost.root(menu), R.id.lly_sleep_examination);
        BedActivity screen = AppHost.follow(menu, BedActivity.class);
        assertTrue(AppHost.texts(AppHost.root(screen)).contains("暂无可连接的睡眠监测设备，请点击右上角手动录入"));
        AppHost.click(AppHost.root(screen), R.id.tv_set_backup);
        BedSplActivity form = AppHost.follow(screen, BedSplActivity.class);
        // Request count before submitting. An equal count afterwards shows the sleep form sends
        // nothing to the server, even though it reports success.
        int before = ApiServer.state().requests().size();
        AppHost.click(AppHost.root(form), R.id.btn_spm_submit);
        assertEquals("提交成功", AppHost.latestToast());
        assertEquals(before, ApiServer.state().requests().size());
    }

    // jobs 36, 38, 40: with Bluetooth off each device screen asks for it and starts nothing
    @Test
    public void theDeviceScreensAskForBluetoothWhenItIsOff() {
        HealthTestActivity menu = healthTests();
        // Bluetooth is turned off on the shadow adapter before any device screen opens, so every
        // scan press below meets a disabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity[] screens = {
                deviceScreen(form(menu, R.id.lly_pressure_examination, PressureActivity.class, PressureSplActivity.class), PressureActivity.class),
                deviceScreen(form(menu, R.id.lly_sugar_examination, SugarActivity.class, SugarSplActivity.class), SugarActivity.class),
                deviceScreen(form(menu, R.id.lly_weight_examination, WeightActivity.class, WeightSplActivity.class), WeightActivity.class)};
        for (Activity screen : screens) {
            // The latest dialog before the press. The identity check after it shows the press
            // opened no new dialog, only the toast.
            Object dialog = AppHost.latestDialog();
            AppHost.click(AppHost.root(screen), R.id.btn_startScan);
            assertEquals("请先打开蓝牙", AppHost.latestToast());
            assertTrue(AppHost.latestDialog() == dialog);
        }
    }
}
