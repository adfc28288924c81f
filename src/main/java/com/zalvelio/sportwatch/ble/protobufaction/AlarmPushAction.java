/*
 * Builds the alarm-setting request for the watch and reads back its reply. create copies the
 * caller's alarms into the action's own list, and buildPayload turns each alarm into one AlarmInfo
 * entry of a single AlarmPush message. Along the way it maps the entity's integer type and remind
 * codes onto the protobuf enums. parseResult stores the decoded AlarmPull, and parseResponse is
 * true only when such a reply was stored and its success flag is set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.action.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置闹钟
 */
public final class AlarmPushAction extends BaseAction {

    private Settings.AlarmPull alarmPull;

    private List<AlarmEntity> alarms = new ArrayList<>();

    private AlarmPushAction() {
    }

    public static AlarmPushAction create(List<AlarmEntity> alarms) {
        AlarmPushAction action = new AlarmPushAction();
        // Copying with addAll means later changes to the caller's list do not alter what is sent;
        // a null list throws NullPointerException here.
        action.alarms.addAll(alarms);
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        alarmPull = Settings.AlarmPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        Settings.AlarmPush.Builder response = Settings.AlarmPush.newBuilder();
        for (int i = 0; i < alarms.size(); i++) {
            // Colons are stripped from the time text, so "07:30" is sent as "0730".
            Settings.AlarmInfo.Builder alarm = Settings.AlarmInfo.newBuilder()
                    .setTime(alarms.get(i).getTime().replace(":", ""))
                    .setEnable(alarms.get(i).isEnable())
                    .setRepeatType(alarms.get(i).getRepeatType());
            // Only codes 0 and 1 are mapped; any other type value leaves the alarm type unset on
            // this entry.
            switch (alarms.get(i).getType()) {
                case 0:
                    // 起床时间
                    alarm.setAlarmType(Settings.AT.WakeUp);
                    break;
                case 1:
                    // 运动计划
                    alarm.setAlarmType(Settings.AT.SportPlan);
                    break;
            }
            // Codes 0, 1 and 2 map to sound, vibrate and both; any other value leaves the remind
            // type unset.
            switch (alarms.get(i).getRemindType()) {
                case 0:
                    // 声音
                    alarm.setRemindType(Settings.ART.Sound);
                    break;
                case 1:
                    // 震动
                    alarm.setRemindType(Settings.ART.Vibrate);
                    break;
                case 2:
                    // 声音和震动
                    alarm.setRemindType(Settings.ART.Both);
                    break;
            }
            response.addAlarmInfo(alarm);
        }
        return response.build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 23;
    }

    @Override
    protected Object parseResponse() {
        // False both before any reply has been parsed and when the watch reports failure.
        return alarmPull != null && alarmPull.getSuccess();
    }
}
