/*
 * Fetches a page of step detail for one day. The whole StepDayInfo is embedded in the
 * StepDayDetailPush together with index and count. parseResponse returns the decoded
 * StepDayDetailPull, or null before a reply is parsed.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取计步运动明细详情
 */
public final class StepDayDetailAction extends BaseAction {
    private int index;
    private int count = 180;
    private StepDay.StepDayInfo dayInfo;

    private StepDay.StepDayDetailPull response;

    private StepDayDetailAction() {
    }

    /**
     * dayInfo is first used in buildPayload, so an invalid value shows up there rather than here.
     */
    public static StepDayDetailAction create(StepDay.StepDayInfo dayInfo, int index, int count) {
        StepDayDetailAction action = new StepDayDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = StepDay.StepDayDetailPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Generated protobuf message setters reject null, so a null dayInfo throws
        // NullPointerException here.
        return StepDay.StepDayDetailPush.newBuilder().setIndex(index)
                .setCount(count)
                .setDayInfo(dayInfo)
                .build()
                .toByteArray();
    }

    @Override
    public int getCmdId() {
        return 3;
    }

    @Override
    protected Object parseResponse() {
        // Null until parseResult has stored a reply.
        return response;
    }
}
