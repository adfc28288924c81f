/*
 * Drives the blood-pressure, glucose and weight screens and their manual-entry forms under
 * Robolectric against a fresh in-process ApiServer. The tests check status texts, button labels,
 * toasts and the server's request log. Before every test, setUp seeds a fresh account, switches
 * the simulated cuff off and logs in, so each screen starts with no cuff answering. Tests then
 * switch devices on or off and move the fake clock with AppHost.advance to let scans time out or
 * finish. The closing assertions read ApiServer.state() to show that refused or incomplete
 * readings left no upload request and no stored row.
 */
package com.syretix.zkjk.ui.examination;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.iknet.iknetbluetoothlibrary.Cuff;
import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.devices.Scale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static com.syretix.zkjk.MeasurementJobsTest.confirm;
import static com.syretix.zkjk.MeasurementJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the measurement jobs (36-41) rest on: missing devices, missing values, refused readings. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementRulesTest {
    private static final String PHONE = "13800000018";
    private static final String PASSWORD = "pass1234";

    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "李四");
        // Cuff is switched through static calls, so switching it off here stops a cuff left on by
        // an earlier test from answering this test's first scan.
        Cuff.switchOff();
        AppHost.startLoggedIn(PHONE, PASSWORD);
    }

    /**
     * Builds the launch Intent with the extra canTo set to 1; every device screen in these tests
     * is opened this way.
     */
    private static <T extends Activity> T deviceScreen(Class<T> type) {
        return AppHost.launch(type, new Intent(AppHost.app(), type).putExtra("canTo", 1));
    }

    /**
     * Launches a manual-entry form and returns it only once tv_select_target shows the self-test
     * text, so no submit tap runs before the form has filled that selector.
     */
    private static <T extends SupplementActivity> T form(Class<T> type) {
        T form = AppHost.launch(type);
        AppHost.waitFor(() -> "自测".equals(text(form, R.id.tv_select_target)));
        return form;
    }

    /**
     * Clicks the view with this id found under the screen's root view.
     */
    private static void tap(Activity screen, int id) {
        AppHost.click(AppHost.root(screen), id);
    }

    @Test
    public void theCuffScreenReportsAMissingCuffALostCuffAndALowBattery() {
        PressureActivity screen = deviceScreen(PressureActivity.class);
        tap(screen, R.id.btn_startScan);
        // With no cuff on, 3000 ms of fake time lets the scan run out: the status becomes the
        // not-found text and the button becomes the reconnect label.
        AppHost.advance(3000);
        assertEquals("未搜索到设备", text(screen, R.id.tv_measure_status));
        assertEquals("重新连接", text(screen, R.id.btn_startScan));

        // This cuff and the one below differ in their second argument (3900 here, 3500 there), and
        // only the 3500 one yields the low-battery status.
        Cuff.switchOn("A4:C1:38:00:01:36", 3900, 120, 80, 70);
        tap(screen, R.id.btn_startScan);
        AppHost.advance(3000);
        assertEquals("血压计连接成功", text(screen, R.id.tv_measure_status));
        // Switching the connected cuff off and tapping again covers a lost cuff: after 1000 ms the
        // status is the measure-failed text and the button offers to measure again.
        Cuff.switchOff();
        tap(screen, R.id.btn_startScan);
        AppHost.advance(1000);
        assertEquals("测量失败", text(screen, R.id.tv_measure_status));
        assertEquals("重新测量", text(screen, R.id.btn_startScan));

        Cuff.switchOn("A4:C1:38:00:01:37", 3500, 120, 80, 70);
        tap(screen, R.id.btn_startScan);
        AppHost.advance(3000);
        assertEquals("血压计电量不足,请及时充电", text(screen, R.id.tv_measure_status));
        // Neither the failed measurement nor the low-battery one may upload, so the log must hold
        // no putBloodPressure request.
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("putBloodPressure")));
    }

    @Test
    public void withNoDeviceAnsweringTheGlucoseAndWeightScreensOfferToMeasureAgain() {
        SugarActivity sugar = deviceScreen(SugarActivity.class);
        tap(sugar, R.id.btn_startScan);
        confirm();
        // The glucose screen gets 16000 ms and the weight screen below 11000 ms; after each, the
        // button must offer to measure again, and the glucose screen's latest dialog must be
        // closed.
        AppHost.advance(16000);
        assertEquals("重新测量", text(sugar, R.id.btn_startScan));
        assertFalse(AppHost.latestDialog().isShowing());

        WeightActivity weight = deviceScreen(WeightActivity.class);
        tap(weight, R.id.btn_startScan);
        confirm();
        AppHost.advance(11000);
        assertEquals("连接失败", text(weight, R.id.tv_weight_info));
        assertEquals("重新测量", text(weight, R.id.btn_startScan));
    }

    @Test
    public void aConnectingScaleIsReadOverItsLink() {
        // A scale that must be linked before it is read; after 1500 ms it must be linked, with its
        // 72.4 kg weight shown and the button turned to the sync label.
        Scale scale = Scale.connecting("D0:3E:7D:00:05:40", new byte[]{1, 3, 12, 15}, 72.4, 500);
        scale.switchOn();
        WeightActivity screen = deviceScreen(WeightActivity.class);
        tap(screen, R.id.btn_startScan);
        confirm();
        AppHost.advance(1500);
        assertTrue(scale.isLinked());
        assertEquals("体重 72.4 kg", text(screen, R.id.tv_weight_state));
        assertEquals("同步数据", text(screen, R.id.btn_startScan));
    }

    @Test
    public void theManualFormsRefuseMissingValuesBeforeAnyRequest() {
        PressureSplActivity pressure = form(PressureSplActivity.class);
        String[] pressureChecks = {"舒张压未设置", "收缩压未设置", "心率未设置"};
        int[] pressureFields = {R.id.et_pressure_sz, R.id.et_pressure_ss, R.id.et_pressure_heart};
        // Each pass taps submit while the current field is still empty, expects that field's
        // toast, then types 80 into it; the two arrays are in step, so the toasts must come in the
        // order sz, ss, heart.
        for (int i = 0; i < pressureChecks.length; i++) {
            tap(pressure, R.id.btn_spm_submit);
            assertEquals(pressureChecks[i], AppHost.latestToast());
            AppHost.type(AppHost.root(pressure), pressureFields[i], "80");
        }

        SugarSplActivity sugar = form(SugarSplActivity.class);
        tap(sugar, R.id.btn_spm_submit);
        assertEquals("血糖未设置", AppHost.latestToast());
        // 5.5.5 is not a number, but the type check comes first, so the non-number toast appears
        // only after a type is picked through tv_tree in the dialog.
        AppHost.type(AppHost.root(sugar), R.id.et_sugar_value, "5.5.5");
        tap(sugar, R.id.btn_spm_submit);
        assertEquals("类型未设置", AppHost.latestToast());
        tap(sugar, R.id.lly_sugar_type);
        AppHost.click(AppHost.latestDialog().getWindow().getDecorView(), R.id.tv_tree);
        tap(sugar, R.id.btn_spm_submit);
        assertEquals("血糖必须设置为数字", AppHost.latestToast());

        WeightSplActivity weight = form(WeightSplActivity.class);
        tap(weight, R.id.btn_spm_submit);
        assertEquals("体重未设置", AppHost.latestToast());
        // Both 0 and a lone dot must give the same not-set toast as an empty field.
        AppHost.type(AppHost.root(weight), R.id.et_weight_value, "0");
        tap(weight, R.id.btn_spm_submit);
        assertEquals("体重未设置", AppHost.latestToast());
        AppHost.type(AppHost.root(weight), R.id.et_weight_value, ".");
        tap(weight, R.id.btn_spm_submit);
        assertEquals("体重未设置", AppHost.latestToast());

        // idle() runs pending work first, so a request queued by any of the submits above would
        // already be in the log checked next.
        AppHost.idle();
        assertTrue(ApiServer.state().requests().stream().noneMatch(r -> r.contains("health-care/measure/put")));
    }

    @Test
    public void aReadingTheServerRefusesIsReportedAndTheFormStays() {
        PressureSplActivity form = form(PressureSplActivity.class);
        View root = AppHost.root(form);
        // The server refuses this reading: its message must follow the upload-failed prefix in the
        // toast, and the form must stay open.
        AppHost.type(root, R.id.et_pressure_sz, "90");
        AppHost.type(root, R.id.et_pressure_ss, "85");
        AppHost.type(root, R.id.et_pressure_heart, "70");
        tap(form, R.id.btn_spm_submit);
        assertTrue(AppHost.waitFor(() -> "上传失败：血压值无效".equals(AppHost.latestToast())));
        assertFalse(form.isFinishing());

        WeightSplActivity weight = form(WeightSplActivity.class);
        // The server also refuses 650; the weight form shows a generic submit-failed toast, stays
        // open, and no measure row is stored.
        AppHost.type(AppHost.root(weight), R.id.et_weight_value, "650");
        tap(weight, R.id.btn_spm_submit);
        assertTrue(AppHost.waitFor(() -> "提交失败".equals(AppHost.latestToast())));
        assertFalse(weight.isFinishing());
        assertTrue(ApiServer.state().rows("measure").isEmpty());
    }
}
