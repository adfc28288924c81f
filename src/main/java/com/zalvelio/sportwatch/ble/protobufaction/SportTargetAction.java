/*
 * Updates the sport goal on the watch by sending a target type and value exactly as passed to
 * create. parseResponse is true only if a SportTargetPull was parsed and its success flag is set.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

/**
 * 更新运动目标值。
 */
public final class SportTargetAction extends BaseAction {
    private int targetValue;
    private int targetType;

    private Settings.SportTargetPull response;

    private SportTargetAction() {

    }

    /**
     * Type comes first and value second; because both are int, swapping them at a call site still
     * compiles.
     */
    public static SportTargetAction create(int targetType, int targetValue) {
        SportTargetAction action = new SportTargetAction();
        action.targetValue = targetValue;
        action.targetType = targetType;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = Settings.SportTargetPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        return Settings.SportTargetPush.newBuilder()
                .setTargetValue(targetValue)
                .setTargetType(targetType)
                .build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 25;
    }

    @Override
    protected Object parseResponse() {
        return response != null && response.getSuccess();
    }
}
