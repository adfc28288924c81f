/*
 * Sends an enable flag and a start and end time for a reminder whose type is always
 * Settings.LHT.lHR, then reports whether the watch accepted it. create fills all three fields, and
 * buildPayload passes them on unchanged. parseResponse yields false until parseResult has stored a
 * reply.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

/**
 * 高低提醒设置。
 */
public final class LowHighReminderAction extends BaseAction {

    private boolean enabled;
    private int endTime;
    private int startTime;

    private Settings.LowHighReminderPull response;

    private LowHighReminderAction() {

    }

    public static LowHighReminderAction create(boolean enabled, int startTime, int endTime) {
        LowHighReminderAction action = new LowHighReminderAction();
        action.enabled = enabled;
        action.startTime = startTime;
        action.endTime = endTime;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = Settings.LowHighReminderPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // The integer times are forwarded as given, with no range or order check, so a start later
        // than the end is sent as is.
        return Settings.LowHighReminderPush.newBuilder()
                .setEnable(enabled)
                .setType(Settings.LHT.lHR)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 32;
    }

    @Override
    protected Object parseResponse() {
        return response != null && response.getSuccess();
    }
}
