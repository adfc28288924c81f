/*
 * Queries the watch for its list of stored BPM files and delivers them sorted by date. After a
 * two-byte request, four "FILE" response packets are expected. Each packet carries a header byte
 * at offset 4 and three five-byte file names at offsets 5, 10 and 15. Each non-zero name becomes a
 * FileBPMNameHolder: a date is built from its first three bytes and a sequence from its last two,
 * and the holder is added to the list once. The fourth packet triggers onDataComplete, and
 * complete sorts the list with FileNameTimeComparator before delivering it.
 */
package com.zalvelio.sportwatch.ble.action.bpm;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.BleLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class BpmFileListQuery extends BleAction<List<FileBPMNameHolder>> {

    private List<FileBPMNameHolder> fileNames;
    private int fileCount;
    private int packetCount;
    private final int packetTotal;//4个包

    private BpmFileListQuery() {
        this.fileNames = new ArrayList<>();
        this.fileCount = 0;
        this.packetCount = 0;
        this.packetTotal = 4;
        this.setCommand(5);
    }

    public static BpmFileListQuery create() {
        return new BpmFileListQuery();
    }

    @Override
    public final boolean isMultiPacket() {
        return true;
    }

    @Override
    public final void reset() {
        // Clears the packet count and the list so a repeated query starts empty.
        this.packetCount = 0;
        this.fileNames.clear();
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 'C';
        request[1] = '!';
    }

    @Override
    public final void parseResponse(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        if (!"FILE".equals(prefix)) {
            return;
        } else {
            // The header byte is stored as the file count on every holder built from this packet.
            int headerValue = ByteUtils.toUnsignedInt(response[4]);

            // j runs from 1 to 3, so names sit at offsets 5, 10 and 15 and the last one ends at
            // byte 19. Bytes 0 to 4 hold the prefix and the header byte.
            for (int j = 1; j < 4; ++j) {
                FileBPMNameHolder holder = new FileBPMNameHolder();
                byte[] nameBytes = new byte[5];
                System.arraycopy(response, j * 5, nameBytes, 0, 5);
                StringBuffer buffer = new StringBuffer();
                int first = ByteUtils.toUnsignedInt(nameBytes[0]);
                int second = ByteUtils.toUnsignedInt(nameBytes[1]);
                int third = ByteUtils.toUnsignedInt(nameBytes[2]);
                // Each of the first three bytes is padded to two digits, e.g. 24, 3, 9 give
                // "240309"; values of 100 or more give three digits. On a parse failure the stack
                // trace is printed, setDate is skipped, and the holder is still kept.
                if (first < 10) {
                    buffer.append("0");
                }

                buffer.append(first);
                if (second < 10) {
                    buffer.append("0");
                }

                buffer.append(second);
                if (third < 10) {
                    buffer.append("0");
                }

                buffer.append(third);
                SimpleDateFormat format = ByteUtils.createDefaultDateFormat();
                try {
                    Date date = format.parse(buffer.toString());
                    holder.setDate(format, date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.setFileCount(headerValue);
                holder.setNameBytes(nameBytes);
                // Bytes 3 and 4 of the name are read as a little-endian short.
                short sequence = ByteOrderCodec.readShortLE(nameBytes, 3);
                holder.setSequence(sequence);
                BleLog.debugInfo("fileName :" + new String(nameBytes));
                // An all-zero slot is an empty entry and is not listed.
                if (!ByteUtils.isAllZero(nameBytes)) {
                    ++this.fileCount;
                    boolean exists = false;

                    // Linear search with FileBPMNameHolder.equals, so a name repeated across
                    // packets is listed only once.
                    for (int i = 0; i < this.fileNames.size(); ++i) {
                        FileBPMNameHolder existing = this.fileNames.get(i);
                        if (existing.equals(holder)) {
                            exists = true;
                            break;
                        }
                    }

                    if (!exists) {
                        this.fileNames.add(holder);
                    }
                    holder.markParsed();
                }
            }

            ++this.packetCount;
            // Only packets with the "FILE" prefix reach this counter; the fourth one ends the
            // query.
            if (this.packetCount >= this.packetTotal) {
                this.onDataComplete();
            }

        }
    }

    @Override
    protected final void complete() {
        // Sorts ascending by date before the list is handed on.
        Collections.sort(this.fileNames, new FileNameTimeComparator(this));
        this.deliver(this.fileNames);
    }

    @Override
    public final boolean matches(byte[] response) {
        byte[] prefixBytes = new byte[4];
        System.arraycopy(response, 0, prefixBytes, 0, 4);
        String prefix = new String(prefixBytes);
        // Compares the first four bytes, decoded with the platform default charset, with "FILE".
        return "FILE".equals(prefix) ? true : false;
    }
}
