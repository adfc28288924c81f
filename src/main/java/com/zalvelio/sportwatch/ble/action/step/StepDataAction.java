/*
 * Downloads the step data for one file as 80 numbered packages, each stored as a list of the
 * unsigned byte values after its two-byte header. isPartial picks between two command pairs: one
 * for the first request and one for asking again for missing packages. handleResponse fills the
 * holder and reports progress. Once all 80 are stored it calls requestMissingPackets, which finds
 * nothing missing and hands over to the base class. onFinish attaches the summary before
 * delivering.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public final class StepDataAction extends BleAction<FileStepDataHolder> {
    private FileStepSummaryHolder summary;
    private FileStepDataHolder data;
    private final int totalPackets = 80;
    private int receivedCount = 0;
    /**
     * True selects command byte 2, and 3 for re-requests; false selects 18 and 19.
     */
    private boolean isPartial = false;
    /**
     * Copy of the last re-request, compared with the next one so that a request repeating without
     * progress can be detected together with retryCount.
     */
    private byte[] lastCommand;
    private int retryCount = 0;

    private StepDataAction() {
        setActionType(4);
        this.data = new FileStepDataHolder();
    }

    public static StepDataAction create(FileStepSummaryHolder summary, boolean isPartial) {
        StepDataAction action = new StepDataAction();
        action.summary = summary;
        action.isPartial = isPartial;
        return action;
    }

    @Override
    public final boolean requiresAck() {
        return true;
    }

    @Override
    public final void requestMissingPackets() {
        byte[] missing = new byte[18];
        int count = 0;
        // Scans package numbers 0-79 in order and stops after 18 gaps, so the lowest missing
        // numbers are asked for first.
        for (int indexOfPackage = 0; indexOfPackage < 80; indexOfPackage++) {
            if (this.data.getDataMap().get(String.valueOf(indexOfPackage)) == null) {
                BleLog.debugError("misStepPkg :" + indexOfPackage);
                missing[count] = (byte) (((byte) indexOfPackage) & 255);
                count++;
            }
            if (count >= 18) {
                break;
            }
        }
        if (count != 0) {
            boolean isStep = this.isPartial;
            byte[] command = new byte[20];
            command[0] = 'C';
            command[1] = isStep ? (byte) 3 : (byte) 19;
            System.arraycopy(missing, 0, command, 2, 18);
            // Give up when the same request keeps being repeated without progress
            if (this.lastCommand != null && this.retryCount > 3) {
                int errorCount = 0;
                for (int index = 0; index < this.lastCommand.length; index++) {
                    if (command[index] != this.lastCommand[index]) {
                        errorCount++;
                    }
                }
                if (errorCount == 0) {
                    BleLog.debugError("misStepPkg retry :" + this.retryCount + ", fail");
                    notifyFailure();
                    return;
                }
                this.retryCount = 0;
            }
            this.lastCommand = new byte[20];
            System.arraycopy(command, 0, this.lastCommand, 0, 20);
            sendCommand(command);
            this.retryCount++;
            return;
        }
        super.requestMissingPackets();
    }

    @Override
    public final void reset() {
        this.receivedCount = 0;
        // Clearing data matters because the missing-package scan and the duplicate check both read
        // its keys.
        this.data.clear();
        super.reset();
    }

    @Override
    public final void buildCommand(byte[] command) {
        command[0] = 'C';
        command[1] = this.isPartial ? (byte) 2 : (byte) 18;
        System.arraycopy(this.summary.getFileNameCode(), 0, command, 2, 5);
    }

    @Override
    public final void handleResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        BleLog.debugInfo("prefix :" + prefix);
        if ("P".equals(prefix)) {
            int packageNo = ByteUtils.toUnsignedInt(response[1]);
            if (!this.data.containsKey(String.valueOf(packageNo))) {
                List<Integer> list = new ArrayList(18);
                // Every byte from offset 2 to the end of the response is kept, so a 20-byte packet
                // yields 18 values.
                for (int index = 2; index < response.length; index++) {
                    list.add(ByteUtils.toUnsignedInt(response[index]));
                }
                this.data.put(String.valueOf(packageNo), list);
                this.receivedCount = this.data.getDataMap().size();
                BleLog.debugInfo("packageSum :" + this.receivedCount + ", packageNo:" + packageNo);
                // Integer percent of 80: 40 packages give 50.
                updateProgress((this.receivedCount * 100) / 80);
            }
        }
        // This check runs for every response, duplicates included, so each response after
        // completion calls requestMissingPackets again.
        if (this.receivedCount == 80) {
            requestMissingPackets();
        }
    }

    @Override
    protected final void onFinish() {
        this.data.setSummary(this.summary);
        deliverResult(this.data);
    }

    @Override
    public final boolean accepts(byte[] response) {
        if ("FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13))) {
            return false;
        }
        return "P".equals(ByteUtils.toHexOrAscii(response, 1));
    }
}
