/*
 * Requests device information from the watch. buildPayload sends a DeviceInfoPush whose
 * only-return-type flag comes from create's argument. parseResult keeps the decoded
 * DeviceInfoPull, and parseResponse hands it back unchanged.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DeviceInfoAction extends BaseAction {
    private boolean requestVerCode = false;

    private DeviceInfo.DeviceInfoPull response;

    private DeviceInfoAction() {
    }

    public static DeviceInfoAction create(boolean requestVerCode) {
        DeviceInfoAction action = new DeviceInfoAction();
        action.requestVerCode = requestVerCode;
        return action;
    }

    @Override
    public void parseResult(byte[] result) throws InvalidProtocolBufferException {
        this.response = DeviceInfo.DeviceInfoPull.parseFrom(result);
    }

    @Override
    public byte[] buildPayload() {
        // The fast flag and the pair code are the same for every instance; only the
        // only-return-type flag differs between instances.
        DeviceInfo.DeviceInfoPush.Builder head = DeviceInfo.DeviceInfoPush.newBuilder().setIsFast(false);
        head.setPairCode("");
        DeviceInfo.DeviceInfoPush response = head.setOnlyReturnType(requestVerCode).build();
        return response.toByteArray();
    }

    @Override
    public int getCmdId() {
        return 1;
    }

    @Override
    protected Object parseResponse() {
        // Returns null until parseResult has stored a reply.
        return response;
    }
}
