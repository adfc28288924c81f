/*
 * Requests a set of check-in packages by index and collects each reply into a map keyed by the
 * package number as a decimal string. buildCommand writes the inclusive index range
 * startIndex..endIndex after a two-byte header. handleResponse turns every 'P' packet into a
 * FileStepCheckinHolder, and onFinish hands the whole map to deliverResult. accepts takes every
 * response, so handleResponse also checks for a FILENAMEERROR reply and reports failure.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.util.HashMap;
import java.util.Map;

public final class StepCheckinAllAction extends BleAction<Map<String, FileStepCheckinHolder>> {
    private Map<String, FileStepCheckinHolder> checkins = new HashMap();
    private int receivedCount = 0;
    private int startIndex = 0;
    private int endIndex = 0;

    protected StepCheckinAllAction() {
        setActionType(7);
    }

    /**
     * Renders the three bytes starting at index as unsigned decimals, each padded to at least two
     * digits, and joins them; bytes 3, 15, 24 give "031524", and a byte of 100 or more adds a
     * three-digit group.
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
    public final void reset() {
        // Only the counter is cleared; entries already in checkins remain.
        this.receivedCount = 0;
    }

    @Override
    public final void buildCommand(byte[] command) {
        command[0] = 'C';
        command[1] = 6;
        // Example: a start of 3 and an end of 5 put bytes 3, 4 and 5 at offsets 2, 3 and 4, so the
        // range has to fit inside the command buffer.
        for (int indexOfPackage = this.startIndex; indexOfPackage <= this.endIndex; indexOfPackage++) {
            command[(indexOfPackage - this.startIndex) + 2] = (byte) indexOfPackage;
        }
    }

    @Override
    public final void handleResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        if ("P".equals(prefix)) {
            // Counts every 'P' packet, including a repeated package number, whose later holder
            // replaces the earlier one in the map.
            this.receivedCount++;
            FileStepCheckinHolder holder = new FileStepCheckinHolder();
            int packageNo = ByteUtils.toUnsignedInt(response[1]);
            holder.setIndex(packageNo);
            // A 0xFF byte at offset 2 marks an unchecked entry with no date, name or count.
            // Otherwise bytes 2-4 and 5-7 are formatted and the count is read from offset 8.
            if ("ff".equals(Integer.toHexString(response[2] & 255))) {
                holder.setChecked(false);
            } else {
                holder.setChecked(true);
                holder.setDate(formatDate(response, 2));
                holder.setFileName(formatDate(response, 5));
                holder.setCount(ByteOrderCodec.readIntLE(response, 8));
            }
            this.checkins.put(String.valueOf(packageNo), holder);
            BleLog.debugInfo("packageSum :" + this.receivedCount);
            return;
        }
        if ("FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13))) {
            notifyFailure();
        }
    }

    @Override
    protected final void onFinish() {
        deliverResult(this.checkins);
    }

    @Override
    public final boolean accepts(byte[] response) {
        return true;
    }
}
