/*
 * Lists GPS records on the watch one page at a time. create fixes the start index and count, and
 * buildPayload sends them in a GPSTimeListPush. parseResponse returns the parsed GPSTimeListPull,
 * or null if no reply has been parsed.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取GPS运动记录
 */
public final class GpsTimeListAction extends BaseAction {
    private int startIndex;
    private int count;

    private GpsTime.GPSTimeListPull response;

    private GpsTimeListAction() {
    }

    public static GpsTimeListAction create(int startIndex, int count) {
        GpsTimeListAction action = new GpsTimeListAction();
        action.startIndex = startIndex;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = GpsTime.GPSTimeListPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Both values are forwarded without checks, so a count of zero is sent as zero.
        return GpsTime.GPSTimeListPush.newBuilder()
                .setStartIndex(startIndex)
                .setCount(count).build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 4;
    }

    @Override
    protected Object parseResponse() {
        return response;
    }
}
