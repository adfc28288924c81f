/*
 * Downloads one BPM file, named by a FileBPMNameHolder, as 240 numbered packages. fillRequest
 * sends the file's five name bytes. parseResponse stores each new "P" package under its number and
 * reports progress. Once 240 distinct packages are stored, onDataComplete runs. onDataComplete
 * looks for gaps and asks again for up to 18 missing numbers at a time, failing when the same
 * request keeps repeating. When nothing is missing, complete attaches the name holder and delivers
 * the collected packages. Build instances with create so nameHolder is set before fillRequest
 * reads it.
 */
package com.zalvelio.sportwatch.ble.action.bpm;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.BleLog;

import java.util.ArrayList;
import java.util.List;

public final class BpmDataDownload extends BleAction<FileBPMDataHolder> {

    /**
     * Mirrors the number of distinct package keys in dataHolder; reaching maxPackage triggers the
     * gap check.
     */
    private int receivedCount;
    private final int maxPackage;
    private FileBPMNameHolder nameHolder;
    private FileBPMDataHolder dataHolder;
    /**
     * Counts re-requests sent since the last reset of this counter; drives the give-up check in
     * onDataComplete.
     */
    private int retryCount;
    /**
     * Copy of the last re-request, compared with the next one to tell whether any missing package
     * arrived in between.
     */
    private byte[] lastPacket;

    private BpmDataDownload() {
        this.receivedCount = 0;
        this.retryCount = 0;
        this.maxPackage = 240;
        this.setCommand(4);
        this.dataHolder = new FileBPMDataHolder();
    }

    public static BpmDataDownload create(FileBPMNameHolder nameHolder) {
        BpmDataDownload download = new BpmDataDownload();
        download.nameHolder = nameHolder;
        return download;
    }

    @Override
    public final boolean isMultiPacket() {
        return true;
    }

    @Override
    public final void onDataComplete() {
        // Holds at most 18 missing numbers, the slots left in a 20-byte request after its two
        // header bytes; unused slots stay zero.
        byte[] missing = new byte[18];
        int missingCount = 0;
        // The scan stops at 18 gaps, so with 30 missing packages only the first 18 numbers are
        // requested now and the rest in a later round.
        for (int index = 0; index < this.maxPackage; ++index) {
            List packageData = (List) this.dataHolder.getPackageMap().get(String.valueOf(index));
            if (packageData == null) {
                BleLog.debugError("misBPMPkg :" + index);
                // Package numbers are below 240, so each fits in one unsigned byte.
                missing[missingCount] = (byte) (index & 255);
                missingCount++;
            }

            if (missingCount >= 18) {
                break;
            }
        }
        if (missingCount != 0) {
            // ask the watch again for the missing packages
            byte[] request = new byte[20];
            request[0] = 67;
            request[1] = 35;
            System.arraycopy(missing, 0, request, 2, 18);
            // After more than three re-requests, a new request identical byte for byte to the
            // previous one means the same packages are still missing, so the download fails. Any
            // difference restarts the counter at zero.
            if (this.lastPacket != null && this.retryCount > 3) {
                int diffCount = 0;

                for (int i = 0; i < this.lastPacket.length; ++i) {
                    if (request[i] != this.lastPacket[i]) {
                        ++diffCount;
                    }
                }

                if (diffCount == 0) {
                    BleLog.debugError("misBPMPkg retry :" + this.retryCount + ", fail");
                    this.fail();
                    return;
                }

                this.retryCount = 0;
            }
            this.lastPacket = new byte[20];
            System.arraycopy(request, 0, this.lastPacket, 0, 20);
            ++this.retryCount;
            this.send(request);
        } else {
            // No gaps remain, so the base completion path runs.
            super.onDataComplete();
        }

    }

    @Override
    public final void reset() {
        this.receivedCount = 0;
        // Clears stored packages so a restarted transfer counts from zero again.
        this.dataHolder.clear();
        super.reset();
    }

    @Override
    public final void fillRequest(byte[] request) {
        request[0] = 67;
        request[1] = 34;
        // Copies the five name bytes into bytes 2 to 6; nameHolder must already be set through
        // create.
        System.arraycopy(this.nameHolder.getNameBytes(), 0, request, 2, 5);
    }

    @Override
    public final void parseResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        BleLog.debugInfo("prefix :" + prefix);
        // Only "P" responses carry data: byte 1 is the package number and each byte from offset 2
        // on is stored as an unsigned value. A package number already present is skipped, so a
        // re-sent package does not raise the count.
        if ("P".equals(prefix)) {
            int thisPackageNo = ByteUtils.toUnsignedInt(response[1]);
            boolean containsKey = this.dataHolder.containsPackage(String.valueOf(thisPackageNo));
            if (!containsKey) {
                List<Integer> packageData = new ArrayList<>(18);

                for (int i = 2; i < response.length; ++i) {
                    packageData.add(ByteUtils.toUnsignedInt(response[i]));
                }
                this.dataHolder.putPackage(String.valueOf(thisPackageNo), packageData);
                this.receivedCount = this.dataHolder.getPackageMap().size();
                BleLog.debugInfo("packageSum :" + this.receivedCount + ", packageNo:" + thisPackageNo);
                // Progress in percent, e.g. 120 stored packages give 120 * 100 / 240 = 50.
                this.reportProgress(this.receivedCount * 100 / 240);
            }
        }

        // Checked after every response, including ones without the "P" prefix.
        if (this.receivedCount == this.maxPackage) {
            this.onDataComplete();
        }

    }

    @Override
    protected final void complete() {
        this.dataHolder.setNameHolder(this.nameHolder);
        this.deliver(this.dataHolder);
    }

    @Override
    public final boolean matches(byte[] response) {
        // Rejects a response whose first 13 characters read as the file-name error marker;
        // otherwise accepts only a first character of "P".
        return "FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13)) ? false : "P".equals(ByteUtils.toHexOrAscii(response, 1));
    }
}
