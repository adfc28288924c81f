/*
 * Sets the watch clock from the phone. buildPayload reads the current local time when it is
 * called, not when create runs. It sends that time together with the sync flag, a 24-hour flag and
 * the time zone value from ByteUtils. parseResult stores the SetDeviceTimePull, and parseResponse
 * turns it into a success boolean.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DeviceTimeAction extends BaseAction {
    private boolean sync = false;

    private DeviceTime.SetDeviceTimePull response;

    private DeviceTimeAction() {
    }

    public static DeviceTimeAction create(boolean sync) {
        DeviceTimeAction action = new DeviceTimeAction();
        action.sync = sync;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = DeviceTime.SetDeviceTimePull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // The pattern yields twelve digits, two each for year, month, day, hour, minute and
        // second, so a clock reading of 14:05:03 ends the string with 140503.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        String timeStr = format.format(new Date());
        // True for every default language except Chinese, so only a Chinese locale sends false.
        boolean auto24Hours = !Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
        DeviceTime.SetDeviceTimePush.Builder builder = DeviceTime.SetDeviceTimePush.newBuilder();
        DeviceTime.SetDeviceTimePush response = builder.setSync(sync)
                .setAuto24Hours(auto24Hours)
                .setTime(timeStr)
                .setTimeZone(ByteUtils.getTimeZoneOffsetMinutes())
                .build();
        return response.toByteArray();
    }

    @Override
    public int getCmdId() {
        return 16;
    }

    @Override
    protected Object parseResponse() {
        // Logs the raw reply, which prints null if parseResult has not run.
        EzonLog.logInfo("result :" + response);
        return response != null && response.getSuccess();
    }
}
