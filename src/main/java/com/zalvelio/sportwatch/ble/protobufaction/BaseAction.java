/*
 * Runs one request and response exchange with the watch over a BLE connection and hands the
 * decoded reply to a callback. execute submits the action once to BleManager's executor, and
 * encodePacket frames the subclass payload. Incoming chunks arrive through addData, which wakes
 * run on the executor thread. run reads the length header from the first chunk and waits for
 * enough chunks while posting progress; processResponse then reassembles the frame, checks prefix,
 * packet number, CRC and command id, and passes the body to parseResult and parseResponse. The
 * complete flag, set under the object's monitor, lets only the first of success, failure or cancel
 * report, and all listener and request callbacks are posted to BleManager's main handler.
 */
package com.zalvelio.sportwatch.ble.protobufaction;

import android.os.Handler;

import com.zalvelio.protocbuf.entity.ErrorInfo;
import com.zalvelio.sportwatch.ble.BleConnection;
import com.zalvelio.sportwatch.ble.BleManager;
import com.zalvelio.sportwatch.ble.action.BleAction2;
import com.zalvelio.sportwatch.ble.callback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseAction<T> implements BleAction2<T> {
    private boolean executed;
    protected OnBleRequestCallback<T> callback;
    protected BleConnection connection;//对应连接
    private Object lock = new Object();
    /** Set under lock by notifyThread and taken by waitThread, so a wake-up before the wait is kept. */
    private boolean notified;
    /**
     * True while run is waiting for more chunks; handleSecondTimeout acts only while it is set,
     * and run's loop ends once processResponse clears it.
     */
    private boolean looping = false;


    /**
     * Packet number written by encodePacket into byte 1 of the request, from 0 to 254;
     * processResponse rejects any reply whose byte 1 differs, so encodePacket must run before the
     * reply is processed.
     */
    protected int pkgNo;
    private int sequenceNo;
    /**
     * Package-private so TimeoutHandler can read it; once true, addData drops chunks and no
     * further result is reported.
     */
    boolean complete = false;

    private final Object dataLock = new Object();
    /**
     * Raw reply chunks in arrival order; run and processResponse count every chunk as a 20-byte
     * slot, so a shorter chunk still counts as 20 and leaves zeros in the reassembled frame.
     */
    private List<byte[]> datas = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * Set by run from bytes 0 and 1 of the first reply chunk; processResponse requires the prefix
     * to be A and the number to equal pkgNo.
     */
    protected String resultPkgPrefix = "";

    protected int resultPkgNo = -1;


    private Handler timeoutHandler;

    private int progress;
    OnBleProgressListener progressListener;

    public BaseAction() {
        executed = false;
        progress = 0;
        // BleManager's context must already be set, because the timeout handler is bound to the
        // main looper at construction.
        timeoutHandler = new TimeoutHandler(this, BleManager.getContext().getMainLooper());
    }


    @Override
    public final void setConnection(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final int getSequenceNo() {
        return sequenceNo;
    }

    @Override
    public final void onStart() {
        BleManager.getMainHandler().post(new StartRunnable(this));
    }

    @Override
    public final void addData(byte[] datas) {
        if (complete) {
            BleLog.logInfo("baseAction isComplete datas :"+this.datas.size());
            return;
        }
        // Adding under dataLock keeps run's chunk count and progress calculation from seeing the
        // list mid-update; notifyThread then wakes run if it is waiting.
        synchronized (dataLock) {
            this.datas.add(datas);
        }
        notifyThread();
    }

    @Override
    public final boolean isValidResponse(byte[] data) {
        return true;
    }

    @Override
    public final void onSecondTimeout() {
        BleLog.logInfo("callbackToSecondTimeout");
        handleSecondTimeout();
    }

    @Override
    public final byte[] encodePacket() {
        // Frame layout: byte 0 is 'A', byte 1 is pkgNo, then the body length as a variable-length
        // field, the body (a 2-byte little-endian cmd id followed by the payload), and a
        // little-endian CRC-16 over all preceding bytes.
        byte[] encodeEntity = this.buildPayload();
        int cmdId = this.getCmdId();
        //bno ->len (byte)len ->data -> crc
        int arrayLen = encodeEntity.length + 2;
        byte[] packageEntity = new byte[arrayLen];
        ByteOrderCodec.writeShortLE(packageEntity, Short.parseShort(String.valueOf(cmdId), 10), 0);
        System.arraycopy(encodeEntity, 0, packageEntity, 2, encodeEntity.length);

        String l = Integer.toBinaryString(arrayLen);
        System.out.println("l :" + l);

        // length is encoded in 7-bit groups, the high bit marks that another group follows
        List<String> binaryStrings = new ArrayList<>();
        int endIndex = l.length();
        // Groups are taken from the low end first. Example: arrayLen 300 is 100101100 in binary;
        // the first pass takes 0101100, and because bits remain it becomes 10101100 (0xAC); the
        // second pass takes 10, padded to 00000010 (0x02), giving AC 02. Any length under 128
        // yields a single byte.
        do {
            StringBuilder builder = new StringBuilder();
            String byteStr = l.substring(Math.max(0, endIndex - 7), endIndex);
            endIndex -= 7;
            if (endIndex > 0) {
                builder.append("1");
            }
            builder.append(byteStr);
            StringBuilder strLen = new StringBuilder();
            // Only the last group can be short; it gets 8 minus its width in leading zeros, so
            // every entry is exactly eight binary digits.
            if (builder.length() < 8) {
                int start = byteStr.length();
                for (int i = start; i < 8; i++) {
                    strLen.append("0");
                }
            }
            byteStr = strLen.toString() + builder.toString();
            System.out.println("byteStr :" + byteStr);
            binaryStrings.add(byteStr);
        } while (endIndex > 0);
        byte[] bnoAndLen = new byte[binaryStrings.size()];
        for (int i = 0; i < binaryStrings.size(); i++) {
            bnoAndLen[i] = (byte) (0xFF & (byte) Integer.parseInt(binaryStrings.get(i), 2));
        }


        // Draws from the shared counter, so actions get different numbers until the modulo wraps
        // at 255.
        pkgNo = SequenceGenerator.getInstance().nextSequence() % 255;

        int len = 2 + bnoAndLen.length + packageEntity.length;
        byte[] needCrcData = new byte[len];

        // packet prefix 'A'
        needCrcData[0] = 65;
        // region no
        needCrcData[1] = (byte) (0xFF & (byte) pkgNo);
        // endregion no
        System.arraycopy(bnoAndLen, 0, needCrcData, 2, bnoAndLen.length);
        System.arraycopy(packageEntity, 0, needCrcData, 2 + bnoAndLen.length, packageEntity.length);

        byte[] sendData = new byte[len + 2];
        // The CRC covers the prefix, packet number, length field, cmd id and payload;
        // processResponse checks replies over the same span.
        short crcInt = ByteUtils.crc16(needCrcData);
        System.arraycopy(needCrcData, 0, sendData, 0, len);
        ByteOrderCodec.writeShortLE(sendData, (short) crcInt, len);
        return sendData;
    }

    /**
     * The timer is cleared and complete is set before anything is posted, so onFinish(false) is
     * queued ahead of onResult(-1, null); the connection is told through onActionFailed.
     */
    private synchronized void callbackResultFailure() {
        if (complete) {
            return;
        }
        removeTimeout();
        complete = true;
        postCompleteCallback(false);
        connection.onActionFailed();
        BleManager.getMainHandler().post(new DoneFailRunnable(this));
    }

    /**
     * Reassembles the chunks at a 20-byte stride. With length-field width len and header value h,
     * the cmd id sits at 2+len, the body at 4+len for h-2 bytes, and the CRC at 2+len+h, covering
     * the 2+len+h bytes before it. Example: len 1 and h 12 need 17 bytes, so one chunk is enough.
     * Any failed check breaks out to callbackResultFailure.
     */
    private void processResponse() {
        looping = false;//pause
        BleLog.logInfo("doneLoop");
        do {
            if (datas.size() == 0) {
                break;
            }
            byte[] firstData = datas.get(0);
            byte[] lenData = new byte[9];
            if (firstData == null || firstData.length < 2 + lenData.length) {
                BleLog.debugError("BaseE2Action first packet too short");
                break;
            }
            System.arraycopy(firstData, 2, lenData, 0, lenData.length);
            int[] total = new int[1];
            long headerValue = ByteUtils.decodeBitValue(lenData, total);
            int len = total[0];
            if (headerValue < 2 || len < 0 || len > lenData.length) {
                BleLog.debugError("BaseE2Action invalid length headerLen :" + headerValue + ",len :" + len);
                break;
            }
            int count = datas.size();
            int dataSize = count * 20;
            long fullSize = len + 2L + headerValue + 2L;
            if ((dataSize < fullSize) || (!"A".equals(resultPkgPrefix)) || (pkgNo != resultPkgNo)) {
                BleLog.debugError("BaseE2Action datas.size fail dataSize:" + (datas.size() * 20) + ",fullSize :" + fullSize + ",resultPkgPrefix :" + resultPkgPrefix + ",pkgNo :" + pkgNo + ",resultPkgNo :" + resultPkgNo);
                break;
            }
            int headerLen = (int) headerValue;
            byte[] allData = new byte[dataSize];
            for (int i = 0; i < count; i++) {
                byte[] data = datas.get(i);
                System.arraycopy(data, 0, allData, i * 20, Math.min(data.length, 20));
            }

            byte[] dataEntity = new byte[headerLen - 2];
            System.arraycopy(allData, len + 2 + 2, dataEntity, 0, dataEntity.length);
            byte[] dealD = new byte[2 + len + headerLen];
            System.arraycopy(allData, 0, dealD, 0, dealD.length);

            byte[] crcD = new byte[2];
            System.arraycopy(allData, len + 2 + headerLen, crcD, 0, 2);
            // check crc
            int crcInt = ByteUtils.crc16(dealD);
            short crcShort = ByteOrderCodec.readShortLE(crcD, 0);

            if (crcInt != crcShort) {
                BleLog.debugError("BaseE2Action crcInt != crcShort fail crcInt :" + crcInt + ",crcShort:" + crcShort);
                break;
            }

            int restultCmdId = this.getCmdId();
            short cmdId = ByteOrderCodec.readShortLE(allData, (len + 2));

            BleLog.debugError("BaseE2Action  cmdId :" + restultCmdId + ",resultCmdIdGet :" + cmdId + " , crcInt :" + crcInt + ",crcShort:" + crcShort);
            if (restultCmdId != cmdId) {
                // 153: the watch answered with an error packet
                if (cmdId == 153) {
                    try {
                        ErrorInfo.ErrorPull errorPull = ErrorInfo.ErrorPull.parseFrom(dataEntity);
                        BleLog.debugInfo("errorPull >>>>>" + errorPull);
                    } catch (InvalidProtocolBufferException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            } else {
                try {
                    this.parseResult(dataEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                // A cancel or an earlier outcome may already have set complete, and then nothing
                // more is reported.
                if (complete) {
                    return;
                } else {
                    // Re-arms the 5 s timeout; callbackResultSuccess and callbackResultFailure
                    // both remove it again.
                    removeTimeout();
                    if (timeoutHandler != null) {
                        timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
                    }

                    T t = parseResponse();
                    if (t != null) {
                        callbackResultSuccess(t);
                        return;
                    }

                }
            }
        } while (false);
        callbackResultFailure();
    }

    private void removeTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }

    }

    @Override
    public final void setCallback(OnBleRequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final synchronized void execute() {
        if (executed) {
            return;
        }
        executed = true;
        BleLog.logInfo("executedAction");
        BleManager.getInstance().getExecutor().submit(this);
    }

    @Override
    public final synchronized void cancel() {
        if (complete) {
            return;
        }
        complete = true;
        removeTimeout();
        BleLog.debugError("callbackResultFail..............");
        postCompleteCallback(false);
        // If run is waiting, this processes whatever has arrived, whose outcome is dropped because
        // complete is already set, and wakes run so its loop ends; cancel itself does not call
        // connection.onActionFailed.
        handleSecondTimeout();
        BleManager.getMainHandler().post(new CancelFailRunnable(this));
    }

    private void handleSecondTimeout() {
        if (looping) {
            BleLog.debugInfo("timeout doneLoop");
            processResponse();
            notifyThread();
        }
    }

    private void notifyThread() {
        BleLog.logInfo("notifyThread isLoop :" + looping);
        synchronized (lock) {
            notified = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        looping = true;
        if (datas.size() == 0) {
            waitThread();
        }
        //包号
        byte[] lenData = new byte[9];
        byte[] firstData = datas.isEmpty() ? null : datas.get(0);
        // A missing or too-short first chunk, under 11 bytes (the 2 header bytes plus the 9-byte
        // length window), fails at once.
        if (firstData == null || firstData.length < 2 + lenData.length) {
            looping = false;
            callbackResultFailure();
            return;
        }
        resultPkgPrefix = String.valueOf((char) firstData[0]);
        resultPkgNo = firstData[1] & 0xff;

        System.arraycopy(firstData, 2, lenData, 0, lenData.length);
        int[] total = new int[1];
        long dataLen = ByteUtils.decodeBitValue(lenData, total);
        int len = total[0];
        if (dataLen < 2 || len < 0 || len > lenData.length) {
            looping = false;
            callbackResultFailure();
            return;
        }
        //decode

        do {
            BleLog.debugInfo("run len :" + len + ",dataLen:" + dataLen + ",datas.size():" + datas.size());
            synchronized (dataLock) {
                long dataSize = datas.size() * 20;
                // The threshold is 2 + len + dataLen + 2 bytes, with 20 bytes counted per chunk.
                // Example: len 1 and dataLen 50 need 55 bytes; one chunk gives 20*100/55 = 36, two
                // give 72, and the third (60 bytes) ends the wait. Progress is capped at 99 and
                // posted only when it changes.
                int progress = (int) (dataSize * 100L / (len + 2 + dataLen + 2));
                if (progress > 99) {
                    progress = 99;
                }
                if (dataSize < len + 2 + dataLen + 2) {
                    looping = true;
                } else {
                    looping = false;
                }

                if (this.progress != progress) {
                    this.progress = progress;
                    BleManager.getMainHandler().post(new ProgressRunnable(this, progress));
                }

            }

            if (looping) {
                waitThread();
            } else {
                BleLog.debugError("do end doneLoop");
                processResponse();
            }
        } while (looping);

        BleLog.logInfo("run end");
    }

    private void waitThread() {
        synchronized (lock) {
            try {
                BleLog.logInfo("wait");
                // Looping on the flag guards against spurious wake-ups; an interrupt just returns,
                // and the caller carries on with whatever chunks it has.
                while (!notified) {
                    lock.wait();
                }
                notified = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void callbackResultSuccess(T result) {
        if (complete) {
            return;
        }
        removeTimeout();
        BleLog.logInfo("callbackResultSuccess..............");
        complete = true;
        postCompleteCallback(true);
        connection.onActionComplete();
        BleManager.getMainHandler().post(new SuccessCallbackRunnable(this, result));
    }

    private void postCompleteCallback(boolean isSuccess) {
        BleManager.getMainHandler().post(new CompleteRunnable(this, isSuccess));
    }

    public abstract byte[] buildPayload();

    protected abstract T parseResponse();

    public abstract int getCmdId();

    public abstract void parseResult(byte[] bytes) throws InvalidProtocolBufferException;

}
