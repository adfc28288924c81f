/*
 * Pages through step day records. The start index and count from create go into a StepDayListPush,
 * and parseResponse returns the decoded StepDayListPull, or null when parseResult has not run.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取计步天记录
 */
public final class StepDayListAction extends BaseAction {
    private int startIndex;
    private int count;

    private StepDay.StepDayListPull response;

    private StepDayListAction() {
    }

    public static StepDayListAction create(int startIndex, int count) {
        StepDayListAction action = new StepDayListAction();
        action.startIndex = startIndex;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = StepDay.StepDayListPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Both values are forwarded without checks, so the caller alone decides their range.
        return StepDay.StepDayListPush.newBuilder()
                .setStartIndex(startIndex)
                .setCount(count).build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 2;
    }

    @Override
    protected Object parseResponse() {
        // Each parseResult call replaces this value, so the most recent reply wins.
        return response;
    }
}
