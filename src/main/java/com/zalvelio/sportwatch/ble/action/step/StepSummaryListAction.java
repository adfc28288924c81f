/*
 * Retrieves the list of stored step files as four 'FILE' packets, each carrying up to three
 * five-byte entries. handleResponse turns each non-zero entry into a FileStepSummaryHolder with a
 * parsed date and a sequence value. It skips entries equal to one already collected, and after the
 * fourth packet it calls requestMissingPackets. onFinish sorts the list by date with
 * StepSummaryDateComparator and delivers it.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StepSummaryListAction extends BleAction<List<FileStepSummaryHolder>> {
    private List<FileStepSummaryHolder> summaries = new ArrayList();
    /**
     * Counts every non-zero entry seen, duplicates included, so it can exceed the size of
     * summaries.
     */
    private int validCount = 0;
    private boolean isLatestOnly = false;
    private final int totalPackets = 4;
    private int receivedCount = 0;

    private StepSummaryListAction() {
        setActionType(5);
    }

    public static StepSummaryListAction create(boolean isLatestOnly) {
        StepSummaryListAction action = new StepSummaryListAction();
        action.isLatestOnly = isLatestOnly;
        return action;
    }

    @Override
    public final boolean requiresAck() {
        return true;
    }

    @Override
    public final void reset() {
        this.receivedCount = 0;
        this.summaries.clear();
    }

    @Override
    public final void buildCommand(byte[] command) {
        command[0] = 'C';
        // isLatestOnly selects command byte 1, otherwise 17; no further bytes are written.
        command[1] = this.isLatestOnly ? (byte) 1 : (byte) 17;
    }

    @Override
    public final void handleResponse(byte[] response) {
        byte[] bFILE = new byte[4];
        System.arraycopy(response, 0, bFILE, 0, 4);
        // Packets whose first four bytes are not the text FILE are ignored and do not count toward
        // the four expected.
        if (!"FILE".equals(new String(bFILE))) {
            return;
        }
        ByteUtils.toUnsignedInt(response[4]);
        // Each packet carries three 5-byte file entries after the header
        for (int i = 1; i < 4; i++) {
            FileStepSummaryHolder holder = new FileStepSummaryHolder();
            byte[] fileName = new byte[5];
            // The three entries start at offsets 5, 10 and 15.
            System.arraycopy(response, i * 5, fileName, 0, 5);
            boolean isFindEqualsItem = false;
            StringBuffer sb = new StringBuffer();
            int year = ByteUtils.toUnsignedInt(fileName[0]);
            int month = ByteUtils.toUnsignedInt(fileName[1]);
            int day = ByteUtils.toUnsignedInt(fileName[2]);
            // Example: first bytes 24, 3, 7 give "240307", which is parsed with the format from
            // ByteUtils.createDefaultDateFormat.
            if (year < 10) {
                sb.append("0");
            }
            sb.append(year);
            if (month < 10) {
                sb.append("0");
            }
            sb.append(month);
            if (day < 10) {
                sb.append("0");
            }
            sb.append(day);
            SimpleDateFormat simpleDateFormat = ByteUtils.createDefaultDateFormat();
            try {
                holder.setDate(simpleDateFormat, simpleDateFormat.parse(sb.toString()));
            } catch (ParseException e) {
                // On a parse failure the date is left unset and the entry is still processed.
                e.printStackTrace();
            }
            holder.setFileNameCode(fileName);
            // Bytes 3-4 of the entry give the sequence value.
            holder.setSequence(ByteOrderCodec.readShortLE(fileName, 3));
            BleLog.debugInfo("fileName :" + new String(fileName) + ", hex :" + ByteUtils.toHexString(fileName));
            // All-zero entries are treated as empty slots and are neither counted nor added.
            if (!ByteUtils.isAllZero(fileName)) {
                this.validCount++;
                int index = 0;
                while (true) {
                    if (index >= this.summaries.size()) {
                        break;
                    }
                    // Duplicates are found with FileStepSummaryHolder.equals, so the first
                    // matching entry stays in the list.
                    if (!this.summaries.get(index).equals(holder)) {
                        index++;
                    } else {
                        isFindEqualsItem = true;
                        break;
                    }
                }
                if (!isFindEqualsItem) {
                    this.summaries.add(holder);
                }
                holder.logInfo();
            }
        }
        this.receivedCount++;
        // Completion depends only on the packet count, not on how many entries were valid.
        if (this.receivedCount >= 4) {
            requestMissingPackets();
        }
    }

    @Override
    protected final void onFinish() {
        Collections.sort(this.summaries, new StepSummaryDateComparator(this));
        deliverResult(this.summaries);
    }

    @Override
    public final boolean accepts(byte[] response) {
        byte[] b = new byte[4];
        System.arraycopy(response, 0, b, 0, 4);
        if ("FILE".equals(new String(b))) {
            return true;
        }
        return false;
    }
}
