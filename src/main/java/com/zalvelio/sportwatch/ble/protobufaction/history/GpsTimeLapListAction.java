/*
 * Requests a page of lap entries for one GPS record. The record is named by the time and id of a
 * GPSTimeInfo, and index and count are chosen by the caller. The GPSTimeLapListPull reply is
 * returned whole by parseResponse.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取GPS运动记录
 */
public final class GpsTimeLapListAction extends BaseAction {
    private int index;
    private int count = 180;

    private GpsTime.GPSTimeLapListPull response;
    private GpsTime.GPSTimeInfo timeInfo;

    private GpsTimeLapListAction() {
    }

    /**
     * timeInfo is first read in buildPayload, so passing null fails only when the payload is
     * built.
     */
    public static GpsTimeLapListAction create(GpsTime.GPSTimeInfo timeInfo, int index, int count) {
        GpsTimeLapListAction action = new GpsTimeLapListAction();
        action.timeInfo = timeInfo;
        action.index = index;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = GpsTime.GPSTimeLapListPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Only time and id are taken from timeInfo, not the whole message.
        return GpsTime.GPSTimeLapListPush.newBuilder()
                .setIndex(index)
                .setCount(count)
                .setTime(timeInfo.getTime())
                .setId(timeInfo.getId())
                .build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 6;
    }

    @Override
    protected Object parseResponse() {
        // Null until parseResult has stored a reply.
        return response;
    }
}
