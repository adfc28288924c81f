/*
 * Configures the sedentary reminder. create stores the enable flag and the start and end time
 * strings, and buildPayload sends them together with mode, threshold and limit values that are the
 * same for every instance. The decoded SedentaryReminderPull is logged as it arrives and reduced
 * by parseResponse to a success boolean.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * 静止提醒设置。
 */
public final class SedentaryReminderAction extends BaseAction {

    private String startTime;
    private String endTime;
    private boolean enabled;

    private Settings.SedentaryReminderPull response;

    private SedentaryReminderAction() {
    }

    public static SedentaryReminderAction create(boolean enabled, String startTime, String endTime) {
        SedentaryReminderAction action = new SedentaryReminderAction();
        action.startTime = startTime;
        action.endTime = endTime;
        action.enabled = enabled;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = Settings.SedentaryReminderPull.parseFrom(result);
        EzonLog.logInfo("NewLongSeatNotifySetAction >>>" + response);
    }

    @Override
    public byte[] buildPayload() {
        // Generated protobuf string setters reject null, so building throws NullPointerException
        // if create received a null start or end time.
        return Settings.SedentaryReminderPush.newBuilder()
                .setEnable(enabled)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setMode(1)
                .setThreshold(20)
                .setLimit(200)
                .build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 19;
    }

    @Override
    protected Object parseResponse() {
        // False until a reply is parsed, and also when the reply reports failure.
        return response != null && response.getSuccess();
    }
}
