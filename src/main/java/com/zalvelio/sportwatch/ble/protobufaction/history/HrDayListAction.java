/*
 * Pages through heart-rate day records. The start index and count from create go into an
 * HRDayListPush, and parseResponse returns the decoded HRDayListPull, or null when parseResult has
 * not run.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取心率天记录
 */
public final class HrDayListAction extends BaseAction {
    private int startIndex;
    private int count;

    private HrDay.HRDayListPull response;

    private HrDayListAction() {
    }

    public static HrDayListAction create(int startIndex, int count) {
        HrDayListAction action = new HrDayListAction();
        action.startIndex = startIndex;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = HrDay.HRDayListPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Both values are sent as given, with no range check.
        return HrDay.HRDayListPush.newBuilder()
                .setStartIndex(startIndex)
                .setCount(count).build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 8;
    }

    @Override
    protected Object parseResponse() {
        // Each parseResult call replaces this value, so the most recent reply wins.
        return response;
    }
}
