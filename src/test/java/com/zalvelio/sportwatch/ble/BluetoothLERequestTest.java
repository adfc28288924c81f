package com.zalvelio.sportwatch.ble;

import android.text.format.DateFormat;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.devices.Watch;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.SdkSupport.Reply;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.action.entity.AlarmEntity;
import com.zalvelio.sportwatch.ble.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.ble.protobufaction.entity.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The watch SDK's requests (SCOPE.md section 13), each through BluetoothLERequest(Ext) against the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLERequestTest {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyMMdd");

    private static <T> T call(java.util.function.Function<OnBleRequestCallback<T>, Boolean> request) {
        Reply<T> reply = new Reply<>();
        assertTrue("sent", request.apply(reply));
        return reply.await();
    }

    private static int sum(List<Integer> values) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }

    // syncTime (Ext), setDateTime, requestTime, requestCurrentDateTime, syncTimeFormat(Default), setTimeFormat: a watch
    @Test
    public void theWatchClockIsSetAndReadBack() {
        Watch watch = SdkSupport.connected("E2_7A01");
        List<Boolean> synced = new ArrayList<>();
        assertTrue(BluetoothLERequestExt.syncTime(true, synced::add));
        assertTrue(AppHost.waitFor(() -> synced.contains(true)));
        assertTrue(watch.clock.startsWith(LocalDate.now().format(DAY)));
        assertTrue(watch.setting("SetDeviceTime").contains("sync: true"));

        assertTrue(call(r -> BluetoothLERequest.setDateTime((short) 2024, 5, 6, 7, 8, 9, (short) 1, false, true, r)));
        assertEquals("240506070809", watch.clock);
        TimeHolder time = call(BluetoothLERequest::requestTime);
        assertTrue(time.isValid());
        assertEquals("240506070809", time.getDateText());
        assertTrue(call(BluetoothLERequest::requestCurrentDateTime));
        assertTrue(watch.clock.startsWith(LocalDate.now().format(DAY)));

        assertTrue(call(r -> BluetoothLERequest.setTimeFormat(false, true, r)));
        assertFalse(watch.setting("SetDeviceTime").contains("sync: true"));
        assertTrue(call(BluetoothLERequest::syncTimeFormatDefault));
        assertTrue(call(r -> BluetoothLERequest.syncTimeFormat(false, r)));
        assertEquals(DateFormat.is24HourFormat(AppHost.app()), watch.setting("SetDeviceTime").contains("sync: true"));
    }

    // the same calls on a first-generation band: text commands, and "NOPAIR" on connecting
    @Test
    public void aBandGetsTheTimeAsTextCommands() {
        Watch band = SdkSupport.connected("S2_0001");
        assertEquals("NOPAIR", band.setting("secondary"));
        assertEquals("EZON4731a5", BLEManager.getInstance().getCurrentDevice().getRealType());
        List<Boolean> synced = new ArrayList<>();
        assertTrue(BluetoothLERequestExt.syncTime(false, synced::add));
        assertTrue(AppHost.waitFor(() -> synced.contains(true)));
        assertTrue(band.clock.startsWith(LocalDate.now().format(DAY)));
        assertTrue(band.setting("WT").endsWith("\u0000\u0001"));

        assertTrue(call(r -> BluetoothLERequest.syncTimeFormat(true, r)));
        assertEquals(DateFormat.is24HourFormat(AppHost.app()) ? "24W" : "12W", band.setting("TF"));
        assertTrue(call(r -> BluetoothLERequest.setTimeFormat(false, false, r)));
        assertEquals("12P", band.setting("TF"));
    }

    // addHeartRateListener, stopHeartRate, requestBpmNameList, requestBpmData, requestBpmDataInRange,
    // requestHeartRateDayList, requestHeartRateDayDetail
    @Test
    public void heartRateIsHeardLiveAndReadFromTheDayFiles() {
        Watch watch = SdkSupport.connected("E2_7A01");
        LocalDate today = LocalDate.now();
        watch.pulse(today.minusDays(1), 600, 64, 66).pulse(today, 480, 70, 72, 75);
        List<Integer> live = new ArrayList<>();
        BLEManager.getInstance().addHeartRateListener((device, rate) -> live.add(rate));
        watch.heartRate(88);
        assertTrue(AppHost.waitFor(() -> live.contains(88)));
        BLEManager.getInstance().stopHeartRate();
        watch.heartRate(90);
        AppHost.advance(200);
        assertEquals(Collections.singletonList(88), live);

        List<FileBPMNameHolder> names = call(BluetoothLERequest::requestBpmNameList);
        assertEquals(2, names.size());
        assertEquals(today.format(DAY), names.get(1).getFileDate());
        FileBPMDataHolder day = call(r -> BluetoothLERequest.requestBpmData(names.get(1), r, null));
        assertEquals(240, day.getPackageMap().size());
        assertEquals(Arrays.asList(70, 72, 75, 0), day.getPackageMap().get("80").subList(0, 4));
        FileBPMDataHolder morning = call(r -> BluetoothLERequest.requestBpmDataInRange(names.get(1),
                new TimeRange(8, 0), new TimeRange(9, 59), r, null));
        List<Integer> samples = morning.getPackageMap().get("0");
        assertEquals(360, samples.size());
        assertEquals(217, sum(samples));

        HrDay.HRDayListPull days = call(r -> BluetoothLERequest.requestHeartRateDayList(0, 0, r));
        assertEquals(2, days.getDayInfoList().size());
        HrDay.HRDayDetailPull detail = call(r -> BluetoothLERequest.requestHeartRateDayDetail(days.getDayInfoList().get(1), 0, 0, r));
        assertEquals(4320, detail.getHrList().size());
        assertEquals(Arrays.asList(70, 72, 75), detail.getHrList().subList(1440, 1443));
    }

    // requestStepSummaryList, requestStepData, requestStepCheckinList, requestStepCountData(Detail),
    // requestStepDayList, requestStepDayDetail, requestStepSettings, requestSwitchState
    @Test
    public void stepsAreReadFromTheDayFiles() {
        Watch watch = SdkSupport.connected("E2_7A01");
        LocalDate today = LocalDate.now();
        watch.walk(today.minusDays(1), 420, 5000).walk(today, 480, 2345);
        List<FileStepSummaryHolder> files = call(r -> BluetoothLERequest.requestStepSummaryList(false, r));
        assertEquals(2, files.size());
        List<FileStepSummaryHolder> latest = call(r -> BluetoothLERequest.requestStepSummaryList(true, r));
        assertEquals(1, latest.size());
        assertEquals(today.format(DAY), latest.get(0).getFileDate());
        FileStepSummaryHolder file = files.get(1);

        List<Integer> progress = new ArrayList<>();
        FileStepDataHolder data = call(r -> BluetoothLERequest.requestStepData(file, false, r, new ProgressRecorder(progress)));
        int steps = 0;
        for (List<Integer> packet : data.getDataMap().values()) {
            steps += sum(packet);
        }
        assertEquals(2345, steps);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        Map<String, FileStepCheckinHolder> checkins = call(r -> BluetoothLERequest.requestStepCheckinList(file, r, null));
        assertEquals(30, checkins.size());
        assertEquals(2345, checkins.get("0").getCount());
        assertFalse(checkins.get("1").isChecked());
        FileStepCountDataHolder count = call(r -> BluetoothLERequest.requestStepCountData(file, r));
        assertEquals(1641, count.getDistance());
        assertEquals(93, count.getKcal());
        assertEquals(1641, call((OnBleRequestCallback<FileStepCountDataHolder> r) ->
                BluetoothLERequest.requestStepCountDataDetail(file, true, r)).getDistance());

        StepDay.StepDayListPull days = call(r -> BluetoothLERequest.requestStepDayList(0, 0, r));
        assertEquals(2, days.getDayInfoList().size());
        StepDay.StepDayDetailPull detail = call(r -> BluetoothLERequest.requestStepDayDetail(days.getDayInfoList().get(1), 0, 0, r));
        assertEquals(2345, sum(detail.getStepsList()));
        assertTrue(call(BluetoothLERequest::requestStepSettings));
        watch.stepCounting = false;
        assertFalse(call(BluetoothLERequest::requestSwitchState));
    }

    private static final class ProgressRecorder implements com.zalvelio.sportwatch.ble.callback.OnBleProgressListener {
        private final List<Integer> values;

        ProgressRecorder(List<Integer> values) {
            this.values = values;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            values.add(progress);
        }

        @Override
        public void onFinish(boolean success) {
        }
    }

    // requestGpsSummaryList, requestGpsCountData(WithFlag), requestGpsLocus(WithCallback), requestGpsCheckinList,
    // requestGpsStatus: a GPS watch
    @Test
    public void aGpsRunIsReadWithItsTrackAndLaps() {
        Watch watch = SdkSupport.connected("G1_0001");
        watch.run(LocalDateTime.of(2024, 5, 6, 7, 30),
                new double[][]{{30.25, 120.15, 12}, {30.26, 120.16, 15}, {95, 120, 0}},
                new int[][]{{300, 1000, 60}, {320, 1000, 65}});
        List<FileGpsSummaryHolder> runs = call(BluetoothLERequest::requestGpsSummaryList);
        assertEquals(1, runs.size());
        assertEquals("2405060730", runs.get(0).getFileDate());

        FileGpsCountDataHolder count = call(r -> BluetoothLERequest.requestGpsCountData(runs.get(0), r));
        assertTrue(count.isNewWatch());
        assertEquals(2000, count.getDistance());
        assertEquals(125, count.getKcal());
        assertEquals(620, count.getTotalSec());
        assertEquals(3, count.getDataLen());
        assertEquals(620, call((OnBleRequestCallback<FileGpsCountDataHolder> r) ->
                BluetoothLERequest.requestGpsCountDataWithFlag(runs.get(0), true, r)).getTotalSec());

        FileGpsLocusHolder track = call(r -> BluetoothLERequest.requestGpsLocus(count, r, null));
        assertEquals(3, track.getPointMap().size());
        assertEquals(30.25, track.getPointMap().get("0").getLatitude(), 1e-6);
        assertEquals(120.16, track.getPointMap().get("1").getLongitude(), 1e-6);
        assertFalse(track.getPointMap().get("2").isNorData());
        FileGpsLocusHolder fixes = call(r -> BluetoothLERequest.requestGpsLocusWithCallback(count, r, null));
        assertEquals(2, fixes.getPointMap().size());

        List<FileGpsCheckinHolder> laps = call(r -> BluetoothLERequest.requestGpsCheckinList(runs.get(0), r, null));
        assertEquals(2, laps.size());
        assertEquals(320, laps.get(1).getDuration());
        assertEquals(1000, laps.get(1).getInstance());
        assertEquals(65, laps.get(1).getKcal(), 0);
        assertTrue(call(BluetoothLERequest::requestGpsStatus));
    }

    // requestFileCount, requestGpsTimeList, requestGpsTimeDetail, requestGpsLapList: the protobuf history of a watch
    @Test
    public void theWatchCountsItsRecordsAndListsItsRuns() {
        Watch watch = SdkSupport.connected("E2_7A01");
        watch.walk(LocalDate.now(), 480, 100).run(LocalDateTime.of(2024, 5, 6, 7, 30),
                new double[][]{{30.25, 120.15, 12}}, new int[][]{{300, 1000, 60}, {320, 1000, 65}});
        FileCount.FileCountPull counts = call(BluetoothLERequest::requestFileCount);
        assertEquals(1, counts.getStepDayCount());
        assertEquals(1, counts.getHrDayCount());
        assertEquals(1, counts.getGpsTimeCount());
        GpsTime.GPSTimeListPull runs = call(r -> BluetoothLERequest.requestGpsTimeList(0, 10, r));
        GpsTime.GPSTimeInfo run = runs.getTimeInfoList().get(0);
        assertEquals("240506073000", run.getTime());
        assertEquals(Arrays.asList(300, 320), call((OnBleRequestCallback<GpsTime.GPSTimeDetailPull> r) ->
                BluetoothLERequest.requestGpsTimeDetail(run, 0, 0, r)).getDataList());
        assertEquals(Arrays.asList(300, 320), call((OnBleRequestCallback<GpsTime.GPSTimeLapListPull> r) ->
                BluetoothLERequest.requestGpsLapList(run, 0, 0, r)).getLapTimeList());
    }

    // requestDeviceNumber, requestDeviceModel, requestFirmwareVersion, requestWatchType, requestStatusFlag,
    // requestLegacyStatus, requestLegacyFlag
    @Test
    public void theWatchTellsWhoItIs() {
        Watch watch = SdkSupport.connected("G1_0001");
        assertEquals(watch.serial, call(BluetoothLERequest::requestDeviceNumber));
        assertTrue(call(BluetoothLERequest::requestDeviceModel).matches("[0-9]{4}"));
        assertEquals("EZON4731a5", call(BluetoothLERequest::requestFirmwareVersion));
        WatchTypeHolder type = call(BluetoothLERequest::requestWatchType);
        assertEquals("EZON4731a5", type.getWatchName());
        assertTrue(type.isGpsOpen());
        assertEquals(WatchTypeHolder.TYPE_NEW, type.getType());
        assertTrue(call(BluetoothLERequest::requestStatusFlag));
        assertTrue(call(BluetoothLERequest::requestLegacyFlag));
        watch.gpsOn = false;
        assertFalse(call(BluetoothLERequest::requestLegacyStatus));
    }

    // the settings of a first-generation band, as text commands
    @Test
    public void aBandTakesItsSettingsAsTextCommands() {
        Watch band = SdkSupport.connected("S2_0001");
        assertTrue(call(r -> BluetoothLERequest.setUserWeight(65, r)));
        assertEquals("A", band.setting("UW"));
        assertTrue(call(r -> BluetoothLERequest.setUpCommandValue(3, r)));
        assertEquals("\u0003", band.setting("UP"));
        assertTrue(call(r -> BluetoothLERequest.setWaterReminder(2, r)));
        assertEquals("\u0002", band.setting("UH"));
        assertTrue(call(r -> BluetoothLERequest.setDoNotDisturb(true, 8, 22, r)));
        assertEquals("E08002200", band.setting("DN"));
        assertTrue(call(r -> BluetoothLERequest.setAntiLost(true, r)));
        assertEquals("E", band.setting("AL"));
        assertTrue(call(r -> BluetoothLERequest.setDeviceAddress("Room 2", r)));
        assertEquals("Room 2", band.setting("DA"));
        assertTrue(call(r -> BluetoothLERequest.setAutoPause(false, r)));
        assertEquals("D", band.setting("AP"));
        assertTrue(call(r -> BluetoothLERequest.setAccelerometer(true, r)));
        assertEquals("E", band.setting("ACC"));
        assertTrue(call(r -> BluetoothLERequest.setUnitSystem(true, r)));
        assertEquals("E", band.setting("US"));
        assertTrue(call(r -> BluetoothLERequest.setScheduledTime(true, "12:25:08:30", r)));
        assertEquals("E12250830", band.setting("SC"));
        assertTrue(call(r -> BluetoothLERequest.setDisplayMode(1, r)));
        assertEquals("\u0001", band.setting("DM"));
        assertTrue(call(r -> BluetoothLERequest.setPaceEnabled(true, r)));
        assertEquals("E", band.setting("ST1KMPACE"));
        assertTrue(call(r -> BluetoothLERequest.setPaceThreshold(true, 2.5f, r)));
        assertEquals("D\u0005", band.setting("ST1KMPACE"));
        assertTrue(call(r -> BluetoothLERequest.setSedentaryTime(true, "01:30", r)));
        assertEquals("E0130", band.setting("SD"));
        assertTrue(call(r -> BluetoothLERequest.setSedentaryWindow(false, "14:00", r)));
        assertEquals("D1400", band.setting("SW"));
        AlarmEntity alarm = new AlarmEntity();
        alarm.setEnable(true);
        alarm.setTime("07:30");
        assertTrue(call(r -> BluetoothLERequest.setAlarms(Collections.singletonList(alarm), r)));
        assertEquals("E0730", band.setting("SW"));
        assertTrue(call(r -> BluetoothLERequest.setRemindIndex(1, r)));
        assertEquals("\u0001", band.setting("RI"));
        assertTrue(call(r -> BluetoothLERequest.setUuidValue("0000fff0-0000-1000-8000-00805f9b34fb", r)));
        assertEquals("0000fff0-0000-1000-8000-00805f9b34fb", band.setting("UUIC1VL"));
        ANCSEntity ancs = new ANCSEntity();
        ancs.setCallIsOpen(true);
        assertTrue(call(r -> BluetoothLERequest.sendAncsEvent(ancs, r)));
        assertEquals("PEMDWDQD", band.setting("AANCS"));
        assertTrue(call(r -> BluetoothLERequest.setHeartRateRange(true, 60, 180, r)));
        assertEquals("E<\u00b4", band.setting("HW"));
        assertTrue(call(r -> BluetoothLERequest.setHeartRateWarning(true, 10, 50, r)));
        assertEquals("E\n2", band.setting("HR"));
        assertTrue(call(r -> BluetoothLERequest.setHeartRateMonitor(true, r)));
        assertEquals("", band.setting("SHEARTON"));
        assertTrue(call(r -> BluetoothLERequest.setHeartRateAuto(30, r)));
        assertEquals("\u001e", band.setting("SHEARTAUTO"));
        assertTrue(call(r -> BluetoothLERequest.setStepLengthWithTarget(true, 75, 8000, r)));
        assertEquals("E\u00ee\u0002\u0040\u001f", band.setting("SL"));
        assertTrue(call(r -> BluetoothLERequest.setTargetValue(1, 2, 5000, r)));
        assertEquals("\u0001\u0002\u0088\u0013", band.setting("TV"));
    }

    // the settings of a newer watch, as protobuf messages
    @Test
    public void aWatchTakesItsSettingsAsProtobufMessages() {
        Watch watch = SdkSupport.connected("E2_7A01");
        assertTrue(call(r -> BluetoothLERequest.setUserInfo(new UserInfoEntity(30, 175, 70, true, 75, 190, 50), r)));
        assertTrue(watch.setting("SetUserInfo").contains("weight: 70"));
        assertTrue(call(r -> BluetoothLERequest.setDoNotDisturb(true, 8, 22, r)));
        assertTrue(watch.setting("SedentaryReminder").contains("start_time: \"08:00\" end_time: \"22:00\""));
        assertTrue(call(r -> BluetoothLERequest.setScheduledTime(true, "12:25:08:30", r)));
        assertTrue(watch.setting("BirthdayReminder").contains("birthday: \"12250830\""));
        AlarmEntity alarm = new AlarmEntity();
        alarm.setEnable(true);
        alarm.setTime("07:30");
        assertTrue(call(r -> BluetoothLERequest.setAlarms(Arrays.asList(alarm, alarm), r)));
        assertEquals(2, watch.setting("Alarm").split("alarm_info").length - 1);
        ANCSEntity ancs = new ANCSEntity();
        ancs.setWechatIsOpen(true);
        assertTrue(call(r -> BluetoothLERequest.sendAncsNotification(ancs, r)));
        assertTrue(watch.setting("ANCS").contains("wechat_is_open: true"));
        ancs.setQqIsOpen(true);
        assertTrue(call(r -> BluetoothLERequest.sendAncsEvent(ancs, r)));
        assertTrue(watch.setting("ANCS").contains("qq_is_open: true"));
        assertTrue(call(r -> BluetoothLERequest.setHeartRateRange(true, 60, 180, r)));
        assertTrue(watch.setting("LowHighReminder").contains("enable: true"));
        assertTrue(call(r -> BluetoothLERequest.setStepLengthWithTarget(true, 75, 8000, r)));
        assertTrue(watch.setting("SportTarget").contains("target_value: 8000"));
    }

    // arguments out of range are refused before anything is sent, and the callback hears the failure
    @Test
    public void outOfRangeArgumentsAreRefused() {
        Watch watch = SdkSupport.connected("S2_0001");
        int before = watch.received.size();
        List<java.util.function.Function<OnBleRequestCallback<Boolean>, Boolean>> refused = Arrays.asList(
                r -> BluetoothLERequest.setDoNotDisturb(true, 22, 7, r),
                r -> BluetoothLERequest.setDateTime((short) 1969, 5, 6, 7, 8, 9, (short) 1, false, true, r),
                r -> BluetoothLERequest.setUserWeight(-1, r),
                r -> BluetoothLERequest.setUpCommandValue(-1, r),
                r -> BluetoothLERequest.setWaterReminder(-1, r),
                r -> BluetoothLERequest.setDisplayMode(2, r),
                r -> BluetoothLERequest.setPaceThreshold(true, 6f, r),
                r -> BluetoothLERequest.setHeartRateRange(true, 40, 180, r),
                r -> BluetoothLERequest.setHeartRateWarning(true, 70, 80, r),
                r -> BluetoothLERequest.setHeartRateAuto(256, r),
                r -> BluetoothLERequest.setSedentaryTime(true, "later", r),
                r -> BluetoothLERequest.setSedentaryWindow(true, "noon", r),
                r -> BluetoothLERequest.setScheduledTime(true, "12-25", r));
        for (java.util.function.Function<OnBleRequestCallback<Boolean>, Boolean> request : refused) {
            Reply<Boolean> reply = new Reply<>();
            assertFalse(request.apply(reply));
            assertEquals(Integer.valueOf(OnBleRequestCallback.ERROR), reply.awaitCode());
        }
        Reply<FileBPMDataHolder> range = new Reply<>();
        FileBPMNameHolder name = new FileBPMNameHolder();
        assertFalse(BluetoothLERequest.requestBpmDataInRange(name, new TimeRange(10, 0), new TimeRange(9, 0), range, null));
        assertEquals(Integer.valueOf(OnBleRequestCallback.ERROR), range.awaitCode());
        Reply<FileStepDataHolder> noFile = new Reply<>();
        assertFalse(BluetoothLERequest.requestStepData(null, false, noFile, null));
        assertEquals(Integer.valueOf(OnBleRequestCallback.ERROR), noFile.awaitCode());
        Reply<Boolean> noAlarm = new Reply<>();
        assertFalse(BluetoothLERequest.setAlarms(Collections.emptyList(), noAlarm));
        AppHost.advance(200);
        assertEquals(before, watch.received.size());
        assertNull(noAlarm.code);
    }

    // with no watch connected nothing is queued and no callback comes
    @Test
    public void withoutAConnectedWatchNothingIsSent() {
        Reply<List<FileStepSummaryHolder>> reply = new Reply<>();
        assertFalse(BluetoothLERequest.requestStepSummaryList(false, reply));
        List<Boolean> synced = new ArrayList<>();
        assertTrue(BluetoothLERequestExt.syncTime(true, synced::add));
        assertTrue(AppHost.waitFor(() -> synced.contains(false)));
        assertNull(reply.code);
    }
}
