/*
 * Fetches one page of detail for a single GPS record. The record is named by the time and id taken
 * from a GPSTimeInfo, and index and count choose the page. The decoded GPSTimeDetailPull is
 * returned as is.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取GPS运动记录
 */
public final class GpsTimeDetailAction extends BaseAction {
    private int index;
    private int count = 5;
    private GpsTime.GPSTimeInfo timeInfo;

    private GpsTime.GPSTimeDetailPull response;

    private GpsTimeDetailAction() {
    }

    /**
     * timeInfo is first read in buildPayload, so a null here fails there rather than at creation.
     */
    public static GpsTimeDetailAction create(GpsTime.GPSTimeInfo timeInfo, int index, int count) {
        GpsTimeDetailAction action = new GpsTimeDetailAction();
        action.timeInfo = timeInfo;
        action.index = index;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = GpsTime.GPSTimeDetailPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Only time and id are copied out of timeInfo; index and count are sent unchanged.
        return GpsTime.GPSTimeDetailPush.newBuilder()
                .setIndex(index)
                .setCount(count)
                .setTime(timeInfo.getTime())
                .setId(timeInfo.getId()).build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 5;
    }

    @Override
    protected Object parseResponse() {
        // Null until parseResult has stored a reply.
        return response;
    }
}
