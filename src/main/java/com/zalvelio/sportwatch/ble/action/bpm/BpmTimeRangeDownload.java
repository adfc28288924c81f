/*
 * Downloads the part of a BPM file that lies between two times of day and returns it as one flat
 * list of values. fillRequest turns both TimeRange values into minutes of the day, expects three
 * values per minute, and sends a first range request covering at most 85 minutes. parseResponse
 * collects 20-byte packets into a frame whose length comes from the first packet, checks its
 * CRC-16, appends the payload, and asks for the next range when one range is complete but values
 * are still owed. onDataComplete delivers when the count matches and otherwise restarts from the
 * beginning, failing after three restarts.
 */
package com.zalvelio.sportwatch.ble.action.bpm;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.BleLog;

import java.util.ArrayList;
import java.util.List;

public final class BpmTimeRangeDownload extends BleAction<FileBPMDataHolder> {

    private FileBPMNameHolder nameHolder;
    private TimeRange startRange;
    private TimeRange endRange;

    /**
     * Minute bounds of the range last requested; parseResponse uses them to tell when that range
     * is fully received.
     */
    private int lastStart;
    private int lastEnd;
    /**
     * Estimated packet count for the whole transfer, used only for progress.
     */
    private int allPackage;
    /**
     * Expected number of values, three per minute of the full range.
     */
    private int maxPage;
    private List<Integer> dataList;
    /**
     * Once set, every further packet is ignored until restartTransfer clears it.
     */
    private boolean crcError;
    private List<byte[]> packets;
    /**
     * True while the next packet is the first of a frame and carries the frame length in byte 2.
     */
    private boolean firstPacket;
    private int packageLen;
    private int receivedLen;
    private int retryTimes;
    /**
     * Total values accepted so far across all ranges; compared with maxPage.
     */
    private int dataSum;
    private int indexPackage;
    private FileBPMDataHolder dataHolder;

    private BpmTimeRangeDownload() {
        this.maxPage = 240;
        this.dataList = new ArrayList<>();
        this.crcError = false;
        this.packets = new ArrayList<>();
        this.firstPacket = false;
        this.packageLen = 0;
        this.receivedLen = 0;
        this.retryTimes = 0;
        this.dataSum = 0;
        this.indexPackage = 0;
        this.setCommand(4);
        this.dataHolder = new FileBPMDataHolder();
    }

    /**
     * Discards every collected value and resends the original request built by fillRequest, which
     * also resets the packet state and the range bounds. Each call counts toward the three-restart
     * limit.
     */
    private void restartTransfer() {
        this.dataSum = 0;
        this.dataList.clear();
        byte[] tmp = new byte[20];
        this.fillRequest(tmp);
        this.crcError = false;
        this.send(tmp);
        ++this.retryTimes;
    }

    public static BpmTimeRangeDownload create(FileBPMNameHolder nameHolder, TimeRange startRange, TimeRange endRange) {
        BpmTimeRangeDownload download = new BpmTimeRangeDownload();
        download.nameHolder = nameHolder;
        download.startRange = startRange;
        download.endRange = endRange;
        return download;
    }

    // start and end are minutes of the day; one request covers at most 85 minutes
    private void fillRangeRequest(byte[] request, int start, int end) {
        request[0] = 67;
        request[1] = 37;
        System.arraycopy(this.nameHolder.getNameBytes(), 0, request, 2, 5);
        // Bytes 7 and 8 hold the start as hour and minute, e.g. 545 gives 9 and 5.
        request[7] = (byte) ((byte) (start / 60) & 255);
        request[8] = (byte) ((byte) (start % 60) & 255);
        this.lastStart = start;
        int rangeEnd;
        // Caps a range at 85 minutes inclusive, e.g. start 540 and end 700 give a range end of
        // 624, and the next request starts at 625.
        if (end - start >= 85) {
            rangeEnd = start + 84;
        } else {
            rangeEnd = end;
        }

        this.lastEnd = rangeEnd;
        request[9] = (byte) ((byte) (rangeEnd / 60) & 255);
        request[10] = (byte) ((byte) (rangeEnd % 60) & 255);
        BleLog.debugInfo("start :" + start + ",lastEnd :" + this.lastEnd);
    }

    @Override
    public final boolean isMultiPacket() {
        return true;
    }

    @Override
    public final void onDataComplete() {
        // Three restarts end the download whatever state the data is in.
        if (this.retryTimes >= 3) {
            this.fail();
        } else {
            if (this.crcError) {
                this.restartTransfer();
            } else {
                // With every expected value received the download completes; a short count
                // restarts the whole transfer.
                if (this.dataSum == this.maxPage) {
                    this.reportProgress(100);
                    super.onDataComplete();
                    return;
                }

                this.restartTransfer();
            }
        }
    }

    @Override
    public final void reset() {
        this.dataSum = 0;
        this.dataList.clear();
        super.reset();
    }

    @Override
    public final void fillRequest(byte[] request) {
        this.firstPacket = true;
        this.packets.clear();
        this.receivedLen = 0;
        // E.g. 08:00 to 09:00 gives 480 and 540, so 61 minutes make maxPage 183.
        int start = this.startRange.getHour() * 60 + this.startRange.getMinute();
        int end = this.endRange.getHour() * 60 + this.endRange.getMinute();
        this.maxPage = (end - start + 1) * 3;
        // Five bytes are added per frame for the three-byte header and the two CRC bytes read
        // below. E.g. 183 + 5 = 188 gives 9 full packets plus a remainder, so 10 packets are
        // estimated.
        int remainder = (this.maxPage + 5) % 20;
        int allPackage = (this.maxPage + 5) / 20;
        if (remainder != 0) {
            allPackage += 1;
        }

        this.allPackage = allPackage;
        this.indexPackage = 0;
        this.fillRangeRequest(request, start, end);
    }

    @Override
    public final void parseResponse(byte[] response) {
        if (!this.crcError) {
            BleLog.debugInfo("prefix :" + ByteUtils.toHexOrAscii(response, 1));
            if (this.firstPacket) {
                this.firstPacket = false;
                // The frame length is read once per frame from byte 2 of its first packet.
                this.packageLen = ByteUtils.toUnsignedInt(response[2]);
            }

            BleLog.debugInfo("thisPackageLen :" + this.packageLen);
            this.packets.add(response);
            // Progress is computed before the index is incremented and capped at 100, because the
            // per-range frames can add packets beyond the estimate.
            int progress = this.indexPackage * 100 / this.allPackage;
            BleLog.debugInfo("indexPackage :" + this.indexPackage + ",allPackage :" + this.allPackage);
            this.reportProgress(progress > 100 ? 100 : progress);
            ++this.indexPackage;
            // The frame is complete once the stored packets hold payload plus five bytes, e.g. a
            // payload of 183 needs 10 packets.
            if (this.packets.size() * 20 >= this.packageLen + 5) {
                this.receivedLen = 0;
                byte[] merged = new byte[this.packets.size() * 20];

                for (int i = 0; i < this.packets.size(); ++i) {
                    // Copies 20 bytes from each stored response, so every packet must be at least
                    // 20 bytes long.
                    System.arraycopy(this.packets.get(i), 0, merged, i * 20, 20);
                }

                byte[] payload = new byte[this.packageLen];
                System.arraycopy(merged, 3, payload, 0, this.packageLen);
                short crc = ByteUtils.crc16(payload);
                // The CRC follows the payload as a little-endian short. On a mismatch the flag is
                // set and the frame's values are not added.
                short receivedCrc = ByteOrderCodec.readShortLE(merged, this.packageLen + 3);
                if (receivedCrc != crc) {
                    BleLog.debugInfo("无效CRC");
                    this.crcError = true;
                    return;
                }

                for (int i = 0; i < this.packageLen; ++i) {
                    this.dataList.add(ByteUtils.toUnsignedInt(payload[i]));
                    ++this.dataSum;
                    ++this.receivedLen;
                }

                BleLog.debugInfo("dataSum :" + this.dataSum + ", MAX_PAGE:" + this.maxPage + ",lastStart :" + this.lastStart + ",lastEnd :" + this.lastEnd);
                // the last requested part is complete but data is still missing: request the next part
                if (this.dataSum != this.maxPage && this.lastStart + this.receivedLen / 3 - 1 == this.lastEnd) {
                    BleLog.debugInfo("写第二次...... ");
                    this.firstPacket = true;
                    this.packets.clear();
                    this.receivedLen = 0;
                    int end = this.endRange.getHour() * 60 + this.endRange.getMinute();
                    byte[] nextRequest = new byte[20];
                    this.fillRangeRequest(nextRequest, this.lastEnd + 1, end);
                    this.send(nextRequest);
                }
            }
        }
    }

    @Override
    protected final void complete() {
        this.dataHolder.setNameHolder(this.nameHolder);
        // The whole value list is stored as a single package under key "0".
        this.dataHolder.putPackage("0", this.dataList);
        this.deliver(this.dataHolder);
    }

    @Override
    public final boolean matches(byte[] response) {
        // Accepts every response except one whose first 13 characters read as the file-name error
        // marker.
        return !"FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13));
    }
}
