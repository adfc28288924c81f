/*
 * Fetches a page of heart-rate detail for one day. Unlike the GPS actions, which copy only time
 * and id, this action embeds the whole HRDayInfo in the HRDayDetailPush along with index and
 * count. The HRDayDetailPull reply is returned as is.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;

/**
 * 获取心率运动明细详情
 */
public final class HrDayDetailAction extends BaseAction {
    private int index;
    private int count = 180;
    private HrDay.HRDayInfo dayInfo;

    private HrDay.HRDayDetailPull response;

    private HrDayDetailAction() {
    }

    public static HrDayDetailAction create(HrDay.HRDayInfo dayInfo, int index, int count) {
        HrDayDetailAction action = new HrDayDetailAction();
        action.dayInfo = dayInfo;
        action.index = index;
        action.count = count;
        return action;
    }

    @Override
    public void parseResult(byte[] result) {
        response = HrDay.HRDayDetailPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // Generated protobuf message setters reject null, so a null dayInfo throws
        // NullPointerException here.
        return HrDay.HRDayDetailPush.newBuilder().setIndex(index)
                .setCount(count)
                .setDayInfo(dayInfo)
                .build()
                .toByteArray();
    }

    @Override
    public int getCmdId() {
        return 9;
    }

    @Override
    protected Object parseResponse() {
        // Null until parseResult has stored a reply.
        return response;
    }
}
