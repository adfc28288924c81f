/*
 * Downloads the check-in list for one file, named by a summary's five-byte name code, and expects
 * 30 packages numbered 0 to 29. buildCommand asks for the file, and handleResponse stores each
 * first-seen 'P' package as a FileStepCheckinHolder and reports progress. requestMissingPackets
 * asks again for absent numbers in batches of up to 18 and falls back to the base behaviour once
 * none are missing. create must be used so that summary is set before buildCommand reads it;
 * onFinish delivers the map keyed by package number as a decimal string.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.util.HashMap;
import java.util.Map;

public final class StepCheckinListAction extends BleAction<Map<String, FileStepCheckinHolder>> {
    private FileStepSummaryHolder summary;
    private Map<String, FileStepCheckinHolder> checkins = new HashMap();
    /**
     * The progress calculation in handleResponse divides by the literal 30, so both values must
     * change together.
     */
    private final int totalPackets = 30;
    private int receivedCount = 0;

    private StepCheckinListAction() {
        setActionType(8);
    }

    public static StepCheckinListAction create(FileStepSummaryHolder summary) {
        StepCheckinListAction action = new StepCheckinListAction();
        action.summary = summary;
        return action;
    }

    /**
     * Three unsigned bytes from index, each zero-padded to two digits and joined, exactly as in
     * StepCheckinAllAction.
     */
    private static String formatDate(byte[] data, int index) {
        StringBuffer sb = new StringBuffer();
        int dayOfWeek = data[index] & 255;
        if (dayOfWeek < 10) {
            sb.append("0");
        }
        sb.append(dayOfWeek);
        int d = data[1 + index] & 255;
        if (d < 10) {
            sb.append("0");
        }
        sb.append(d);
        int year = data[2 + index] & 255;
        if (year < 10) {
            sb.append("0");
        }
        sb.append(year);
        return sb.toString();
    }

    @Override
    public final boolean requiresAck() {
        return true;
    }

    @Override
    public final void requestMissingPackets() {
        // Collect up to 18 package numbers that have not been received yet
        byte[] missing = new byte[18];
        int count = 0;
        // Example: if packages 0-9 have arrived except 3, the batch is 3 followed by 10 through
        // 26, and the scan stops at 18 entries.
        for (int index = 0; index < this.totalPackets; index++) {
            if (!this.checkins.containsKey(String.valueOf(index))) {
                missing[count] = (byte) (((byte) index) & 255);
                count++;
            }
            if (count >= 18) {
                break;
            }
        }
        if (count != 0) {
            StepCheckinAllAction action = new StepCheckinAllAction();
            byte[] command = new byte[20];
            command[0] = 'C';
            command[1] = 6;
            // The whole 18-byte array is copied, so with fewer than 18 missing numbers the
            // trailing bytes stay zero.
            System.arraycopy(missing, 0, command, 2, 18);
            sendCommand(command);
            return;
        }
        super.requestMissingPackets();
    }

    @Override
    public final void reset() {
        this.receivedCount = 0;
        // Clearing the map matters because requestMissingPackets and the duplicate check both
        // treat any key in it as already received.
        this.checkins.clear();
        super.reset();
    }

    @Override
    public final void buildCommand(byte[] command) {
        command[0] = 'C';
        command[1] = 5;
        System.arraycopy(this.summary.getFileNameCode(), 0, command, 2, 5);
    }

    @Override
    public final void handleResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        BleLog.debugInfo("prefix :" + prefix);
        if ("P".equals(prefix)) {
            int packageNo = response[1] & 255;
            // A repeated package number is ignored, so the first copy wins and progress is not
            // counted twice.
            if (!this.checkins.containsKey(String.valueOf(packageNo))) {
                FileStepCheckinHolder holder = new FileStepCheckinHolder();
                holder.setIndex(packageNo);
                if ("ff".equals(Integer.toHexString(response[2] & 255))) {
                    holder.setChecked(false);
                } else {
                    holder.setChecked(true);
                    holder.setDate(formatDate(response, 2));
                    holder.setFileName(formatDate(response, 5));
                    holder.setCount(ByteOrderCodec.readIntLE(response, 8));
                }
                this.checkins.put(String.valueOf(packageNo), holder);
                this.receivedCount = this.checkins.size();
                BleLog.debugInfo("packageSum :" + this.receivedCount);
                // Progress is an integer percent of 30: 15 packages give 50 and 29 give 96.
                updateProgress((this.receivedCount * 100) / 30);
            }
        }
    }

    @Override
    protected final void onFinish() {
        deliverResult(this.checkins);
    }

    @Override
    public final boolean accepts(byte[] response) {
        // FILENAMEERROR replies and anything without a 'P' prefix are rejected here;
        // handleResponse itself has no error branch.
        if ("FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13))) {
            return false;
        }
        return "P".equals(ByteUtils.toHexOrAscii(response, 1));
    }
}
