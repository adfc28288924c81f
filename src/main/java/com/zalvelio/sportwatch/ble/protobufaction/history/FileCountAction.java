/*
 * Asks the watch how many files it holds. The request is a FileCountPush with no fields set, and
 * the decoded FileCountPull is logged and then returned whole by parseResponse.
 */
package com.zalvelio.sportwatch.ble.protobufaction.history;

import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * 获取表端文件数量
 */
public final class FileCountAction extends BaseAction {
    private FileCount.FileCountPull response;

    private FileCountAction() {
    }

    public static FileCountAction create() {
        return new FileCountAction();
    }

    @Override
    public void parseResult(byte[] result) {
        response = FileCount.FileCountPull.parseFrom(result);
        EzonLog.logInfo("NewGetFileCount result :" + response);
    }

    @Override
    public byte[] buildPayload() {
        return FileCount.FileCountPush.newBuilder().build().toByteArray();
    }

    @Override
    public int getCmdId() {
        return 40;
    }

    @Override
    protected Object parseResponse() {
        // Null until parseResult has stored a reply; each later parse replaces it.
        return response;
    }
}
