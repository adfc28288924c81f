/*
 * Drives a classic Bluetooth serial-port session with a family of health measurement devices. It
 * finds a device, opens an RFCOMM socket, runs a command handshake and decodes measurement frames
 * into per-type data objects. Discovery and link events reach the inner receiver, which opens the
 * socket streams on link-up and starts two threads. The read thread passes each byte to
 * onByteReceived, which builds checksummed frames for parseFrame; parseFrame moves stepState and
 * sets acknowledgement flags. The handle thread polls stepState each second and resends the
 * matching command until a flag shows a reply, so the threads coordinate only through these shared
 * fields.
 */
package com.ft.analysis.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ft.analysis.HexUtil;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothSPP {
    /**
     * Static, so every instance shares it. parseFrame sets it from byte 1 of the accepted
     * broadcast reply, and both the outgoing commands and the data-frame decoding read it.
     */
    public static int deviceType = 0;          // 当前连接（或搜索到）的设备类型
    /**
     * Type the caller asked for in the constructor. parseFrame accepts a broadcast reply only when
     * its type equals this value or this value is 17; otherwise it reports a status and stops the
     * handshake.
     */
    private int expectedDeviceType = 0;

    /**
     * Values of byte 1 in a broadcast reply, matched in parseFrame to choose how later data frames
     * are decoded.
     */
    public static final int DEV_TYPE_SPO2 = 1;
    public static final int DEV_TYPE_ECG = 2;
    public static final int DEV_TYPE_NIBP = 3;
    public static final int DEV_TYPE_GLUCOSE = 6;
    public static final int DEV_TYPE_BODY = 10;
    public static final int DEV_TYPE_URINE = 12;
    public static final int DEV_TYPE_BLOODFAT = 9;
    private static final int DEFAULT_TYPE = 2;
    public static final int STEP_SEARCH = 1;
    public static final int STEP_CONNECT = 2;
    /**
     * stepState values shared by both threads. Those from 0 to 2 and STEP_FINISH double as command
     * codes, because DeviceHandleThread calls buildCommand(stepState): STEP_BROADCAST,
     * STEP_WORKING, STEP_QUERY and STEP_FINISH select cases 0, 1, 2 and 4 of buildCommand.
     */
    public static final int STEP_BROADCAST = 0;
    public static final int STEP_WORKING = 1;
    public static final int STEP_QUERY = 2;
    public static final int STEP_CONFIG = 3;
    public static final int STEP_FINISH = 4;
    public static final int STEP_RETRY = 5;
    public static final int STEP_WAIT_USER = 6;
    public static final int STEP_SYNC = 7;
    public static final int STEP_ABORT = 8;
    public static final int STEP_CLOSE = 9;
    public static final int STEP_LAST = 10;
    /**
     * Static. parseFrame sets it to SUB_TYPE_GLU or SUB_TYPE_BLOODFAT according to which kind of
     * glucose-device frame arrived last.
     */
    public static int dataSubType; // 血糖类设备上传的数据类型（血糖或血脂）
    public static final int SUB_TYPE_GLU = 6;
    public static final int SUB_TYPE_BLOODFAT = 7;

    private static final int STAGE_ONE = 1;
    private static final int STAGE_TWO = 2;
    private static final int STAGE_THREE = 3;
    private static final int STAGE_FOUR = 4;
    private static final int STAGE_SIX = 6;

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_MAX = 4;
    /**
     * Coefficients and history of the second-order recursive filter in bandPassFilter. They are
     * static, so all instances share one filter state, and the coefficients stay zero until
     * registerReceiver fills them.
     */
    private static final double[] bandPassB = new double[3];
    private static final double[] bandPassA = new double[2];
    private static final double[] filterOutputHistory = new double[2];
    private static final double[] filterInputHistory = new double[2];

    /**
     * Set by the constructor and by parseFrame on the read thread. DeviceHandleThread reads it to
     * decide which command to resend.
     */
    private int stepState; // 数据更新线程的当前状态

    private EcgData ecgData;                    // 心电数据
    private BloodfatData mBloodFatData;
    private GluData mGluData;
    private BodyData mBodyData;
    private Spo2Data mSpo2Data ;
    private UrineData mUrineData ;
    private NibpData mNibpData ;

    // ================= 杂七杂八的 ==================
    private Context context ;// 上下文
    /**
     * Receives numeric status codes through onStatusChanged and decoded results through onEcgData
     * and onGluData. startScan and parseFrame call it without a null check.
     */
    private ExchangeInterface listener ; // 接口：API与Application的消息交互
    private BluetoothAdapter bluetoothAdapter; // 默认蓝牙
    private BluetoothDeviceFoundReceive deviceFoundReceiver; // 搜索设备广播
    /**
     * Filled by the receiver during discovery. When discovery finishes, the first entry is the
     * device that gets connected.
     */
    private ArrayList<BluetoothDevice> foundDevices; // 搜索到的设备
    /**
     * Created in connect. Its streams are opened only later, when the ACL connected broadcast
     * arrives while this is non-null.
     */
    private BluetoothSocket socket; // 设备连接
    private boolean scanRequested = false; // 是否请求搜索
    /**
     * Set true once the streams are opened on link-up. connect returns early while it is set, so a
     * second connect cannot replace a live socket.
     */
    private boolean connecting = false; // 是否已连接
    /**
     * Set when a measurement frame is decoded. DeviceHandleThread stops resending the FE command
     * in STEP_FINISH once it is true.
     */
    private boolean dataReceived = false; // 是否收完数据
    /**
     * Set by the first accepted broadcast reply. DeviceHandleThread stops sending broadcasts once
     * it is true, even if stepState stays at STEP_BROADCAST.
     */
    private boolean broadcastSeen = false; // 是否收到广播回包
    /**
     * configAck, ackReceived and userInfoAck each end the per-second resend of one command in
     * DeviceHandleThread once parseFrame sees that command's reply.
     */
    private  boolean configAck = false; // 是否收到工作模式查询回包(发“FC”命令后的返回包)
    private  boolean ackReceived = false; // 是否收到数据查询回包
    private  boolean userInfoAck = false; // 是否收到用户信息回包
    /**
     * bodyDataDone, urineDataDone and nibpDataDone decide whether an FE reply in STEP_FINISH
     * disconnects the scale, urine and blood pressure devices.
     */
    private  boolean bodyDataDone = false; // 体脂数据是否解析完毕

    private boolean urineDataDone = false; // 是否收到尿检数据
    private boolean nibpDataDone = false; // 是否收到血压数据
  private  boolean debugLog = true;

    /**
     * Selects the ECG wave layout in parseFrame. Models 1, 2 and 6 carry one raw byte per sample
     * at different offsets; models 3 and 4 use the packed 10-bit layout.
     */
    private int deviceModel = 0;
    /**
     * rxByte2, rxByte3, rxByte5 and rxByte6 are bytes 2, 3, 5 and 6 of the accepted broadcast
     * reply. Every later command and the user info packet echo them at the same positions. They
     * stay 0xFF until a reply arrives.
     */
    private int rxByte2 = 0xFF; // 设备地址2
    private int rxByte3 = 0xFF; // 设备地址2
    private int rxByte5 = 0xFF; // 设备地址2
    private int rxByte6 = 0xFF; // 设备地址2
    /**
     * Packed from the stored reply bytes with shifts of 24, 16, 8 and 0 in parseFrame, then
     * stamped on every decoded data object.
     */
    private int deviceId; // 设备ID
    /**
     * Byte 8 of the work mode reply. When it is 2, each ECG frame clears the wave list before
     * adding samples, so only the latest frame is kept.
     */
    private int measureMode = 0; // 工作模式（工作模式查询回包中返回）
    private  UserInfo userInfo = null; // 用户信息
    /**
     * Counts broadcast commands sent; the seventh send disconnects and reports status 18.
     * startHandleThread does not reset it.
     */
    private int broadcastCount = 0;

    private boolean scanning = false;
    /**
     * Cleared by stopHandleThread. DeviceHandleThread checks it before and after each one-second
     * sleep, so it exits soon after.
     */
    private boolean threadRunning = false;
    private boolean receiverRegistered = false;
    private DeviceHandleThread deviceHandleThread = null;
    /**
     * Standard Serial Port Profile service UUID, used to create the RFCOMM socket.
     */
    private String sppUuidString = "00001101-0000-1000-8000-00805F9B34FB";
    UUID sppUuid = UUID.fromString(sppUuidString);
    /**
     * Loop flag of ProcessReadThread. stopScan clears it, and the link-up handler sets it again
     * before starting the reader.
     */
    private boolean readerRunning = true;
    private OutputStream outputStream = null;
    private DataOutputStream dataOutput = null;
    private DataInputStream dataInput = null;

    /**
     * Last ECG marker byte seen. Together with the heart rate, it decides when ecgData's heart
     * rate is rewritten.
     */
    private int lastValue = -1;
    /**
     * Holds the frame being assembled. 512 entries cover the largest frame, because a length byte
     * of 255 gives 261 bytes.
     */
    private int[] frameBuffer = new int[0x200];
    /**
     * XOR accumulated as bytes are taken into the current frame. onByteReceived compares it with
     * the frame's final byte.
     */
    private int checksumAccumulator = 0;
    /**
     * Total frame size: the length byte at index 4 plus 6. It stays zero until that byte arrives.
     */
    private int expectedLength = 0;
    private int frameIndex = 0;

    /**
     * pulseValuesA and pulseValuesB collect bytes 9 and 10 of each SpO2 data frame; this class
     * only appends to them.
     */
    ArrayList<Integer> pulseValuesA ;
    ArrayList<Integer> pulseValuesB ;
    ArrayList<Integer> extraValues ;

    /**
     * Constructor of BluetoothSPP class
     *
     * 构造方法
     */
    public BluetoothSPP(Context c, ExchangeInterface ex ,int expectedDeviceType) {
        // Enables the adapter, allocates one data object per device type for parseFrame to fill in
        // place, and registers the receiver, which also loads the filter coefficients.
        // getDefaultAdapter returns null on hardware without Bluetooth, and the enable call then
        // throws.
        listener = ex;
        context = c;
        this.expectedDeviceType=expectedDeviceType;

        ecgData = new EcgData();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.enable();
        foundDevices = new ArrayList<>();

        pulseValuesA = new ArrayList<Integer>();
        pulseValuesB= new ArrayList<Integer>();
        extraValues= new ArrayList<Integer>();

        mBloodFatData = new BloodfatData();
        mGluData = new GluData();
        ecgData = new EcgData();
        mBodyData = new BodyData();
        mSpo2Data = new Spo2Data();
        mUrineData = new UrineData();
        mNibpData= new NibpData();

        // 初始设置为广播模式，进行检测
        stepState = STEP_BROADCAST;
        // Registering here lets discovery and ACL broadcasts reach the receiver before startScan
        // is called.
        registerReceiver();
    }

    /**
     * Writes each list element as one byte. DataOutputStream.writeByte keeps only the low 8 bits,
     * so values must already be 0 to 255 to go out unchanged. A null or empty packet, or a missing
     * stream before link-up, sends nothing and throws nothing. The bytes are also printed when
     * debugLog is set.
     */
    private void sendPacket(List<Integer> packet) throws IOException {
        if (packet != null && !packet.isEmpty()) {
            StringBuffer logText = (new StringBuffer("send=>{"));
            int size = packet.size();
            if (dataOutput != null) {
                for(int idx = 0; idx < size; ++idx) {
                    dataOutput.writeByte(packet.get(idx));
                    if (idx != 0) {
                        logText.append(",");
                    }

                    logText.append(packet.get(idx));
                }

                logText = (logText.append("}"));
                if (debugLog) {
                    System.out.println(logText.toString());
                }

                // dataOutput wraps outputStream, so flushing the underlying stream pushes the
                // written bytes to the socket.
                outputStream.flush();
            }
        }
    }

    /**
     * Creates the RFCOMM socket by reflectively calling createRfcommSocketToServiceRecord, then
     * blocks in socket.connect; for that reason the receiver calls it on its own thread. On
     * success nothing more happens here, because the streams are opened when the ACL connected
     * broadcast arrives. Any exception reports status 2 and closes everything.
     */
    private void connect(BluetoothDevice device) {
        if (device != null) {
            // A session is already live, so the call is ignored.
            if (connecting) {
                return;
            }

            try {
                socket = (BluetoothSocket)device.getClass().getMethod("createRfcommSocketToServiceRecord", UUID.class).invoke(device, this.sppUuid);
                // Discovery is cancelled before connecting because an ongoing scan slows down
                // RFCOMM connection.
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                if (listener != null) {
                    listener.onStatusChanged(3);
                }
                socket.connect();
                Log.e("","2.0蓝牙连接。。。。。");
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("连接失败",ex.toString());
                if (debugLog) {
                    Log.e("","[BluetoothSPP]connect=>socket打开错误!");
                }

                if (listener != null) {
                    listener.onStatusChanged(2);
                }

                closeStreams();
            }
        }
    }

    /**
     * Clears connecting, then closes the wrappers, the raw output stream and the socket. Close
     * errors are ignored and each field is set to null, so a repeated call does nothing further.
     * Closing the socket makes a blocked read in ProcessReadThread throw, which ends that thread.
     */
    private void closeStreams() {
        connecting = false;
        if (dataOutput != null) {
            try {
                dataOutput.close();
            } catch (IOException ignored) {
            }

            dataOutput = null;
        }

        if (dataInput != null) {
            try {
                dataInput.close();
            } catch (IOException ignored) {
            }

            dataInput = null;
        }

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }

            outputStream = null;
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /**
     * receiverRegistered stops a second call from registering twice. The filter coefficients are
     * loaded here as well, so bandPassFilter returns zero for every input until this has run once.
     */
    private void registerReceiver() {
        if ( receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        Log.e("","BroadcastReceiver注册了");
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED  );
        deviceFoundReceiver = new BluetoothDeviceFoundReceive();
        context.registerReceiver( deviceFoundReceiver, filter);
        bandPassB[0] = 0.9946827273808357D;
        bandPassB[1] = -1.9893654547616715D;
        bandPassB[2] = 0.9946827273808357D;
        bandPassA[0] = 1.9893371811737162D;
        bandPassA[1] = -0.989393728349627D;
    }

    /**
     * Builds the command for a code equal to a step constant. Code 0 is a fixed broadcast packet;
     * codes 1, 2 and 4 echo the device type and the stored reply bytes. Byte 4 is the length
     * field, counted as total size minus 6, just as onByteReceived parses it. The last byte is the
     * XOR of all earlier bytes. Any other code returns an empty list, which sendPacket ignores.
     */
    private ArrayList<Integer> buildCommand(final int cmdCode) {
        ArrayList<Integer> packet = new ArrayList();
        switch(cmdCode) {
            case 0:
                // 广播命令
                packet.add(79);//0X4f
                packet.add(255);
                packet.add(255);
                packet.add(255);
                packet.add(2);//0x02
                packet.add(255);
                packet.add(255);
                packet.add(178);
                break;
            // Work mode query: nine bytes with length byte 3. The checksum is folded with 252
            // after the fixed bytes, so it equals the XOR of the first eight bytes.
            case 1:
                // 工作模式查询命令

                int type = deviceType;
                int addr2 = rxByte2;
                int addr3 = rxByte3;
                int addr5 = rxByte5;
                int addr6 = rxByte6;
                int checksum = type ^ 79 ^ addr2 ^ addr3 ^ 3 ^ addr5 ^ addr6;
                packet.add(79);
                packet.add(deviceType);
                packet.add(rxByte2);
                packet.add(rxByte3);
                packet.add(3);
                packet.add(rxByte5);
                packet.add(rxByte6);
                checksum ^= 252;
                packet.add(252);   //0xFC
                packet.add(checksum);
                break;
            // Data query: ten bytes with length byte 4. The XOR with 0 and 5 covers the two
            // payload bytes.
            case 2:
                // 数据查询命令
                type = deviceType;
                addr2 = rxByte2;
                addr3 = rxByte3;
                addr5 = rxByte5;
                addr6 = rxByte6;
                checksum = type ^ 79 ^ addr2 ^ addr3 ^ 4 ^ addr5 ^ addr6 ^ 0 ^ 5;
                packet.add(79);  //0x4F
                packet.add(deviceType);
                packet.add(rxByte2);
                packet.add(rxByte3);
                packet.add(4);
                packet.add(rxByte5);
                packet.add(rxByte6);
                packet.add(0);
                packet.add(5);
                packet.add(checksum);
                break;
            // FE command, sent in STEP_FINISH. A reply frame with byte 4 equal to 3 and byte 7
            // equal to 254 is what parseFrame treats as the end of the measurement.
            case 4:
                // FE 命令
                type = deviceType;
                addr2 = rxByte2;
                addr3 = rxByte3;
                addr5 = rxByte5;
                addr6 = rxByte6;
                checksum = type ^ 79 ^ addr2 ^ addr3 ^ 3 ^ addr5 ^ addr6 ^ 254;
                packet.add(79);
                packet.add(deviceType);
                packet.add(rxByte2);
                packet.add(rxByte3);
                packet.add(3);
                packet.add(rxByte5);
                packet.add(rxByte6);
                packet.add(254);
                packet.add(checksum);
        }

        return packet;
    }


    /**
     * An interrupt from stopHandleThread cuts the sleep short. The exception is swallowed, so
     * callers recheck threadRunning afterwards.
     */
    private void sleepMillis(final int millis) {
        try {
            Thread.sleep((long)millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }



    /**
     * Clears the assembly state after a complete frame or a rejected header byte, so the next byte
     * is tested as a header.
     */
    private void resetFrame() {
        this.checksumAccumulator = 0;
        this.frameIndex = 0;
        this.expectedLength = 0;

        for(int idx = 0; idx < 512; ++idx) {
            this.frameBuffer[idx] = 0;
        }

    }

    /**
     * Clears broadcastSeen and connecting, then starts a handle thread only if none is referenced.
     * stepState and the other acknowledgement flags keep their values.
     */
    public void startHandleThread() {
        broadcastSeen = false;
        connecting = false;
        Log.e("DeviceHandleThread","启动线程");
        this.threadRunning = true;
        if (deviceHandleThread == null) {
            this.deviceHandleThread = new DeviceHandleThread();
            this.deviceHandleThread.start();
        }
    }

    /**
     * Dropping the reference also ends the old thread, because run exits once deviceHandleThread
     * no longer points at it, and the interrupt wakes it from sleepMillis. When called from the
     * handle thread itself, this only makes the loop end after the current step.
     */
    public void stopHandleThread() {
        if (deviceHandleThread == null) {
            return;
        }
        this.threadRunning = false;
        this.deviceHandleThread.interrupt();
        this.deviceHandleThread = null;
    }

    /**
     * Tears down the whole session, not only the receiver: it stops discovery, ends the read loop
     * and closes the socket. receiverRegistered makes repeated calls no-ops, so several paths can
     * reach disconnect safely.
     */
    public void unregisterReceiver() {
        if (receiverRegistered == false) {
            return;
        }
        receiverRegistered = false;
        stopScan();
        closeStreams();
        context.unregisterReceiver(this.deviceFoundReceiver);
        Log.e("","BroadcastReceiver取消注册了");
    }

    /**
     * Called from parseFrame on the read thread and from the handle thread. Afterwards, discovery
     * and link events no longer reach this instance until registerReceiver runs again.
     */
    public void disconnect() {
        if (this.bluetoothAdapter != null) {
            unregisterReceiver();
        }
        stopHandleThread();
    }

    /**
     * XOR of every element; an empty list gives 0. The user info packet appends this as its last
     * byte, which matches the check in onByteReceived.
     */
    public int xorChecksum(ArrayList<Integer> packet) {
        int len = packet.size();
        int sum = 0;
        for(int idx = 0; idx < len; ++idx) {
            sum ^= packet.get(idx);
        }
        return sum;
    }

    /**
     * Call this last: enableAdapter dereferences the adapter without a null check, so it throws
     * NullPointerException after this.
     */
    public void release() {
        unregisterReceiver();
        bluetoothAdapter = null;
    }

    public void enableAdapter() {
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }

    }

    /**
     * Builds the packet sent to the scale in STEP_CONFIG. It has an 8-byte header echoing the
     * reply bytes with length byte 0x43, then 24 filler bytes, a zero, seven user bytes, 12 filler
     * bytes, 20 zeros and the XOR checksum: 73 bytes in all, which is 0x43 plus 6. Multi-byte
     * numbers go low byte first. If a field inside the try fails to parse, the user bytes after it
     * are left out.
     */
    public ArrayList<Integer> buildUserInfoPacket(UserInfo user) {
        ArrayList<Integer> buf = new ArrayList<>();
        buf.add(0x5F);
        buf.add(0x0A);
        buf.add(this.rxByte2);
        buf.add(this.rxByte3);
        buf.add(0x43);
        buf.add(this.rxByte5);
        buf.add(this.rxByte6);
        buf.add(0xFA);
        for (int i = 0; i < 24; i++) {
            buf.add(0x30);
        }

        buf.add(0x00);

        // Height is parsed outside the try, so a non-numeric height throws NumberFormatException
        // to the caller. It is scaled by 100: for example "170" gives 17000, sent as low byte 104
        // followed by high byte 66.
        int height = Integer.parseInt(user.getTall()) * 100;
        int age  = 0;
        try{
            age = HexUtil.hexToInt(HexUtil.stringToHex(user.getAge()));
            Log.e("aaa",height+"");
            buf.add(height & 0xFF);
            buf.add((height >> 8) & 0xFF);

            // Weight is sent as two bytes, low byte first; for "65" that is 65 followed by 0.
            buf.add(Integer.parseInt(user.getWeight()) & 0xFF);
            buf.add((Integer.parseInt(user.getWeight()) >> 8) & 0xFF);

            buf.add(age & 0xFF);

            buf.add(Integer.parseInt(user.getGender()) & 0xFF);

            buf.add(Integer.parseInt(user.getCrowd()) & 0xFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 12; i++) {
            buf.add(0x30);
        }
        for (int i = 0; i < 20; i++) {
            buf.add(0x00);
        }
        // The checksum covers every byte added so far, including the header.
        int len = xorChecksum(buf);
        buf.add(len);
        return buf;
    }

    /**
     * Returns at once while a scan is requested or running; only stopScan clears those flags, and
     * the receiver calls it when discovery finishes. Earlier results are cleared, so the first
     * device found in this scan is the one connected.
     */
    public void startScan() {
        if ( scanRequested) {
            return;
        }

        if (scanning) {
            return;
        }

        if (debugLog) {
            Log.e("","BluetoothSPP---startScan");
        }

        if (!foundDevices.isEmpty()) {
            foundDevices.clear();
        }


        scanRequested = true;
        scanning = true;
        if (bluetoothAdapter != null) {
            listener.onStatusChanged(6);
            bluetoothAdapter.startDiscovery();
            Log.e("","蓝牙2.0开始扫描");

        }
    }
    /**
     * 停止扫描
     */
    public void stopScan() {
        if (debugLog) {
            System.out.println("[BluetoothSPP]stopScan");
        }
        // This also ends ProcessReadThread's loop, so stopping a scan during a session stops input
        // once the current read completes.
        readerRunning = false;
        scanRequested = false;
        scanning = false;
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            Log.e("","取消蓝色2.0扫描");
        }
    }
    // 将接收到的每一个字节进行拼接成完整的一帧数据
    public void onByteReceived(int value) {
        // At index 0, only bytes whose high nibble is 4 or 5, such as 0x4F or 0x5F, start a frame.
        // Any other byte is dropped and the next byte is tested again.
        if (this.frameIndex == 0) {
            int header = value & 240;
            if (header != 64 && header != 80) {
                this.resetFrame();
            } else {
                this.frameBuffer[this.frameIndex++] = value;
            }
        } else if (this.frameIndex == 4) {// 长度字段
            this.frameBuffer[this.frameIndex++] = value;
            // For example, a length byte of 3 gives a 9-byte frame at indices 0 to 8, with the
            // checksum at index 8.
            this.expectedLength = value + 6;
        } else if (this.expectedLength - 1 == this.frameIndex) {
            for(int idx = 0; idx < this.expectedLength; ++idx) {
                int item = this.frameBuffer[idx];
            }

            // parseFrame receives the shared buffer itself and must finish with it before
            // resetFrame, which runs right after and zeroes it.
            int[] frame = this.frameBuffer;
            frame[this.frameIndex++] = value;
            if (this.checksumAccumulator == value) {
                this.parseFrame(frame, this.expectedLength);
            }

            this.resetFrame();
            return;
        } else {
            this.frameBuffer[this.frameIndex++] = value;
        }

        // Header, length and payload bytes all reach this XOR.
        this.checksumAccumulator ^= value;
    }

    /**
     * Computes y[n] = b0*x[n] + b1*x[n-1] + b2*x[n-2] + a0*y[n-1] + a1*y[n-2], adding the feedback
     * terms, then shifts both histories by one. The int cast truncates the output toward zero,
     * while the stored history keeps the full double. The three feedforward coefficients sum to
     * zero, so once the input history holds a constant, that constant contributes nothing.
     */
    public int bandPassFilter(int input) {
        double inputValue = (double)input;
        double output = bandPassB[0] * inputValue + bandPassB[1] * filterInputHistory[0] + bandPassB[2] * filterInputHistory[1] + bandPassA[0] * filterOutputHistory[0] + bandPassA[1] * filterOutputHistory[1];
        filterInputHistory[1] = filterInputHistory[0];
        filterInputHistory[0] = inputValue;
        filterOutputHistory[1] = filterOutputHistory[0];
        filterOutputHistory[0] = output;
        return (int)output;
    }
    // 解析一帧完整数据
    @SuppressLint("LongLogTag")
    public void parseFrame(int[] frame, int length) {

        // Dispatches on stepState. During the handshake, a frame is read as a reply that may
        // advance the step; in STEP_FINISH it is read as measurement data for deviceType. Indices
        // are fixed offsets into the whole frame including the header. Any exception, such as a
        // non-numeric user height, is caught here, which drops only that frame.
        try{
            // Default ECG heart-rate offset, which can change per frame below. The packed-sample
            // loop starts right after it.
            int heartRateIndex = 10;
            switch (stepState){
                case STEP_BROADCAST://广播
                    // A reply is accepted when its header nibble is valid and its length byte is
                    // 2, 3 or 4. Byte 1 then names the device type.
                    if (((frame[0] & 0xF0) == 0x40 || (frame[0] & 0xF0) == 0x50) && (frame[4] == 0x02 ||
                            frame[4] == 0x03 || frame[4] == 0x04)) {
                        rxByte2 = frame[2];
                        rxByte3 = frame[3];
                        rxByte5 = frame[5];
                        rxByte6 = frame[6];
                        deviceId = (rxByte2 << 24) | (rxByte5 << 16) | (rxByte5 << 8) | rxByte6;
                        // Set before the type check, so even a rejected device stops further
                        // broadcasts.
                        broadcastSeen = true;
                        switch (frame[1]){
                            case DEV_TYPE_SPO2:// 血氧
                                BluetoothSPP.deviceType = 1;
                                // In every branch, 17 is accepted alongside the type's own
                                // constant. A matching SpO2 device goes straight to STEP_FINISH,
                                // skipping the work mode query.
                                if (DEV_TYPE_SPO2 != expectedDeviceType && 17 != expectedDeviceType) {
                                    // 不是血氧设备
                                    listener.onStatusChanged(24);
                                    Log.e("Broadcast", "不是血氧设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    stopHandleThread();
                                } else {
                                    Log.e("Broadcast", "收到广播搜索回包，为血氧检测仪");
                                    listener.onStatusChanged(30);
                                    stepState = STEP_FINISH;
                                }
                                break;
                            // A matching scale moves on only when byte 7 is 0xFA. Without userInfo
                            // the step stays at STEP_BROADCAST, and since broadcastSeen is set,
                            // the handle thread sends nothing more.
                            case DEV_TYPE_BODY:
                                BluetoothSPP.deviceType = 10;
                                if (DEV_TYPE_BODY != expectedDeviceType && 17 != expectedDeviceType) {
                                    // 不是体脂秤
                                    listener.onStatusChanged(21);
                                    Log.e("Broadcast", "不是体脂称，退出设备握手线程");
                                    stopHandleThread();
                                    if (this.bluetoothAdapter != null) {
                                        unregisterReceiver();
                                    }
                                } else if (frame[7] == 0xFA) {
                                    // 为体脂秤则进入用户信息发送
                                    Log.e("Broadcast", "收到广播搜索回包，为蓝牙设备为体脂称");
                                    listener.onStatusChanged(27);
                                    listener.onStatusChanged(27);
                                    if (userInfo == null) {
                                        break;
                                    }
                                    stepState = STEP_CONFIG;
                                }
                                break;
                            // A matching glucose device goes straight to STEP_FINISH, where the
                            // handle thread polls with the FE command.
                            case DEV_TYPE_GLUCOSE:// 血糖
                                BluetoothSPP.deviceType = 6;
                                if (DEV_TYPE_GLUCOSE != expectedDeviceType && 17 != expectedDeviceType) {
                                    // 不是血糖仪
                                    listener.onStatusChanged(23);
                                    Log.e("Broadcast", "不是血糖设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    stopHandleThread();
                                    if (this.bluetoothAdapter != null) {
                                        unregisterReceiver();
                                    }
                                } else {
                                    stepState = STEP_FINISH;
                                    listener.onStatusChanged(29);
                                    Log.e("Broadcast", "收到广播搜索回包，为血糖检测类设备");
                                }
                                break;
                            case DEV_TYPE_NIBP://血压
                                BluetoothSPP.deviceType = 3;
                                if (DEV_TYPE_NIBP != expectedDeviceType && 17 != expectedDeviceType) {
                                    // 不是血压仪
                                    listener.onStatusChanged(22);
                                    Log.e("Broadcast", "不是血压设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    stopHandleThread();
                                    if (this.bluetoothAdapter != null) {
                                        unregisterReceiver();
                                    }
                                } else {
                                    stepState = STEP_FINISH;
                                    listener.onStatusChanged(31);
                                    Log.e("Broadcast", "收到广播搜索回包，为血压类设备");
                                }
                                break;
                            case DEV_TYPE_URINE://尿检
                                BluetoothSPP.deviceType = 12;
                                if (DEV_TYPE_URINE != expectedDeviceType && 17 != expectedDeviceType) {
                                    // 不是尿检仪
                                    listener.onStatusChanged(26);
                                    Log.e("Broadcast", "不是尿检仪，退出设备握手线程");
                                    stopHandleThread();
                                    if (this.bluetoothAdapter != null) {
                                        unregisterReceiver();
                                    }
                                } else {
                                    Log.e("Broadcast", "收到广播搜索回包，为尿液分析仪");
                                    listener.onStatusChanged(32);
                                    stepState = STEP_FINISH;
                                }
                                break;
                            // ECG is the only type that moves to STEP_WORKING, so the work mode
                            // query runs before data polling. The model comes from the reply:
                            // length byte 4 with byte 8 equal to 3 gives model 3, with byte 8
                            // equal to 2 gives model 4, and any other reply gives model 2, since
                            // byte 1 is always 2 here.
                            case DEV_TYPE_ECG:// 心电
                                deviceType =2;
                                if (2 != expectedDeviceType && 17 != expectedDeviceType) {
                                    listener.onStatusChanged(22);
                                    Log.e("Broadcast", "不是心电设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    stopHandleThread();
                                    if (this.bluetoothAdapter != null) {
                                        unregisterReceiver();
                                    }
                                } else {
                                    stepState =STEP_WORKING;
                                    Log.e("Broadcast", "收到广播搜索回包，为心电设备");
                                    listener.onStatusChanged(28);
                                    if ((frame[4] == 4) && frame[8] == 3) {
                                        deviceModel = 3;
                                    } else if ((frame[4]  == 4) && frame[8] == 2) {
                                        deviceModel = 4;
                                    }else if (frame[1] == 2) {
                                        deviceModel  = 2;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // A work mode reply has length byte 4 and echoes 0xFC at byte 7. Byte 8 carries
                // the mode, and the session moves to FE polling through STEP_FINISH.
                case STEP_WORKING://工作模式查询
                    //上行回包,此回包是工作模式命令回包
                    if (frame[7] == 0xFC && frame[4] == 0x04) {
                        configAck = true;
                        measureMode = frame[8];
                        stepState = STEP_FINISH;
                    }
                    break;
                // A reply with length byte 4 sets ackReceived, which stops the data query from
                // repeating; a zero at byte 9 also reports status 15. The step itself does not
                // change here.
                case STEP_QUERY://查询
                    if (frame[4] != 0x04) {
                        break;
                    }
                    ackReceived = true;
                    listener.onStatusChanged(12);
                    if (frame[9] == 0) {
                        listener.onStatusChanged(15);
                        return;
                    }
                    break;

                // The scale confirms the user info with 0xFE at byte 7. After that, the FE command
                // is polled as for the other devices.
                case STEP_CONFIG://体脂秤用户信息回包
                    if (frame[7] == 0xFE) {
                        Log.e("DataHandle","收到体脂称发送的用户信息回包");
                        this.stepState = STEP_FINISH;
                        userInfoAck = true;
                        return;
                    }
                    break;

                // A frame with length byte 3 is treated as the device's FE reply rather than as
                // data. Only a byte 7 of 254 ends the session for the current type.
                case STEP_FINISH:
                    Log.e("STEP_GET_READY", "" + frame[4]);
                    if (3 == frame[4]) {
                        Log.e("收到Fe指令，要存了", "" + frame[7]);
                        if (254 == frame[7]) {
                            listener.onStatusChanged(16);
                            // SpO2, ECG and glucose disconnect on any FE reply. Blood pressure,
                            // scale and urine disconnect only once their data flag is set, so an
                            // earlier FE reply leaves the link open.
                            switch (deviceType) {
                                case DEV_TYPE_SPO2:
                                    disconnect();
                                    mSpo2Data.getWaveData().clear();
                                    break;
                                case DEV_TYPE_ECG:
                                    // disconnect runs before onEcgData, so the socket is already
                                    // closed when the listener receives the data; the wave list is
                                    // cleared after the listener returns.
                                    disconnect();
                                    listener.onEcgData(ecgData);
                                    if (this.measureMode != 2) {
                                        Log.e("先执行2", "" + ecgData.getWaveData().size());
                                    }
                                    ecgData.getWaveData().clear();
                                    break;
                                case DEV_TYPE_NIBP:
                                    if (nibpDataDone) {
                                        Log.e("STEP_DATA_HANDLE", "血压数据解析完毕");
                                        disconnect();
                                    }
                                    break;
                                case DEV_TYPE_GLUCOSE:
                                    disconnect();
                                    int subType = BluetoothSPP.dataSubType;
                                    break;
                                case DEV_TYPE_BODY:
                                    if (bodyDataDone) {
                                        Log.e("STEP_DATA_HANDLE", "体脂数据解析完毕");
                                        disconnect();
                                        Log.e("tag", "mBodyData2222=====" + mBodyData);
                                    }
                                    break;
                                case DEV_TYPE_URINE:
                                    if (urineDataDone) {
                                        Log.e("DataHandle", "收到完整的尿检数据，开始保存");
                                        disconnect();
                                    }
                                    break;
                            }
                        }
                        return;
                    }
                    // Any other frame in STEP_FINISH is measurement data, decoded according to the
                    // type taken from the broadcast reply.
                    switch (deviceType) {
                        case DEV_TYPE_SPO2: {//血氧
                            // Bytes 9 and 10 of every SpO2 frame are recorded. When byte 8 is 1,
                            // the payload from index 11 up to the checksum is appended as wave
                            // samples, frame[4] - 6 of them: a length byte of 26 gives 20 samples
                            // at indices 11 to 30, with the checksum at 31.
                            int pulseA = frame[9];
                            int pulseB = frame[10];
                            pulseValuesA.add(pulseA);
                            pulseValuesB.add(pulseB);
                            dataReceived = true;
                            if (1 == frame[8]) {
                                int count = frame[4] - 6;
                                for (int idx = 0; idx < count; idx++) {
                                    mSpo2Data.getWaveData().add(frame[idx + 11]);
                                }
                                mSpo2Data.setMeasureTime(System.currentTimeMillis());
                                mSpo2Data.setDeviceId(deviceId);
                            }
                            break;
                        }
                        case DEV_TYPE_ECG: {//心电
                            dataReceived = true;
                            // The handle thread stops on the first ECG data frame, so FE polling
                            // ends and further frames arrive without prompting; the read thread
                            // keeps running.
                            stopHandleThread();
                            if (frame[8] == 0) {
                                this.deviceModel = 1;
                            }
                            // Byte 8 selects the offsets: 1 puts the marker at 9 and the heart
                            // rate at 10; 6 puts them at 15 and 16; any other value puts them at 8
                            // and 9.
                            int markerIndex;
                            if (1 == frame[8]) {
                                markerIndex = 9;
                            } else {
                                heartRateIndex = 9;
                                markerIndex = 8;
                            }
                            if (6 == frame[8]) {
                                Log.e("aaaaaaa", "DEV_E101" + frame[16]);
                                heartRateIndex = 16;
                                markerIndex = 15;
                            }
                            // A length byte of 107 or 207 with byte 11 equal to 1 switches to
                            // model 6 for this frame and all later ones.
                            if ((frame[4] == 107 || frame[4] == 207) && frame[11] == 1) {
                                this.deviceModel = 6;
                                Log.e("mDevModel = DEV_E100_NEW", "mDevModel = DEV_E100_NEW");
                            }
                            int marker = frame[markerIndex];
                            int hr = frame[heartRateIndex];

                            if (marker != this.lastValue || hr != this.ecgData.getHeartRate()) {
                                this.lastValue = marker;
                                this.ecgData.setHeartRate(hr);
                            }
                            // Model 2 reads frame[4] - 6 samples from index 11 to just before the
                            // checksum, each inverted around 128, so a raw 100 becomes 28.
                            if (this.deviceModel == 2) {
                                int count = frame[4] - 6;
                                int[] samples = new int[count];

                                for (int idx = 0; idx < count; ++idx) {
                                    samples[idx] = 128 - frame[idx + 11];
                                }

                                // In mode 2 the list holds only the latest frame; in other modes
                                // samples accumulate across frames until the FE reply clears them.
                                if (this.measureMode == 2) {
                                    this.ecgData.getWaveData().clear();
                                }

                                for (int idx = 0; idx < count; ++idx) {
                                    this.ecgData.getWaveData().add(samples[idx]);
                                }

                                int mode = this.measureMode;
                            } else if (this.deviceModel == 6) {
                                int count = frame[4] - 7;
                                int[] samples = new int[count];

                                for (int idx = 0; idx < count; ++idx) {
                                    samples[idx] = 128 - frame[idx + 12];
                                }

                                if (this.measureMode == 2) {
                                    this.ecgData.getWaveData().clear();
                                }

                                for (int idx = 0; idx < count; ++idx) {
                                    this.ecgData.getWaveData().add(samples[idx]);
                                }

                                int mode = this.measureMode;
                            } else if (this.deviceModel == 1) {
                                int count = frame[4] - 5;
                                int[] samples = new int[count];

                                for (int idx = 0; idx < count; ++idx) {
                                    samples[idx] = frame[idx + 10] - 128;
                                }

                                if (this.measureMode == 2) {
                                    this.ecgData.getWaveData().clear();
                                }

                                for (int idx = 0; idx < count; ++idx) {
                                    this.ecgData.getWaveData().add(samples[idx]);
                                }

                                int mode = this.measureMode;
                            } else if (this.deviceModel == 4 || this.deviceModel == 3) {
                                int end = frame[4] + 5;
                                if (this.measureMode == 2) {
                                    this.ecgData.getWaveData().clear();
                                }

                                // 每5个字节一组：首字节存放后4个采样值的高2位
                                byte highBits = 0;
                                int position = 0;
                                int sample = 0;

                                // Example: for group bytes 0x40 then 0x20, the first sample gets
                                // high bits 1, giving 256 + 32 = 288, stored as (512 - 288) / 1.5
                                // = 149 after truncation. A value above 512 gives a negative
                                // sample, for instance 600 gives -58.
                                for (int idx = heartRateIndex + 1; idx < end; ++idx) {
                                    if (position % 5 == 0) {
                                        // The byte cast can make highBits negative, and each mask
                                        // promotes it with sign extension. The masks keep only two
                                        // bits, though, so each shifted high part stays between 0
                                        // and 3.
                                        highBits = (byte) (frame[idx] & 0xff);
                                    } else {
                                        if (position % 5 == 1) {
                                            sample = ((highBits & 0xc0) >> 6 << 8) + frame[idx];
                                        } else if (position % 5 == 2) {
                                            sample = ((highBits & 0x30) >> 4 << 8) + frame[idx];
                                        } else if (position % 5 == 3) {
                                            sample = ((highBits & 0xc) >> 2 << 8) + frame[idx];
                                        } else if (position % 5 == 4) {
                                            sample = ((highBits & 3) << 8) + frame[idx];
                                        }
                                        this.ecgData.getWaveData().add((int) ((512 - sample) / 1.5));
                                    }

                                    ++position;
                                }
                                Log.e("先执行1", "先执行1");
                            }
                            // Every ECG frame restamps the device id and the measure time, so both
                            // reflect the latest frame.
                            long currentTime = System.currentTimeMillis();
                            this.ecgData.setDeviceId(this.deviceId);
                            this.ecgData.setMeasureTime(currentTime);
                            break;
                        }
                        case DEV_TYPE_NIBP: {//血压
                            dataReceived = true;
                            nibpDataDone = true;
                            // Systolic, diastolic, mean and pulse sit at bytes 16 to 19 of the
                            // blood pressure frame.
                            int systolic = frame[16];
                            int diastolic = frame[17];
                            int mean = frame[18];
                            Log.e("", "收缩压：" + systolic);
                            Log.e("", "舒张压：" + diastolic);
                            Log.e("", "平均压：" + mean);
                            // A mean of 0 is replaced by (2 * diastolic + systolic) / 3 in integer
                            // math: 120 over 80 gives 280 / 3 = 93.
                            int meanValue = mean == 0 ? (diastolic * 2 + systolic) / 3 : mean;
                            int pulseRate = frame[19];
                            mNibpData.setSystolic(systolic);
                            mNibpData.setDiastolic(diastolic);
                            mNibpData.setMean(meanValue);
                            mNibpData.setPulseRate(pulseRate);
                            mNibpData.setMeasureTime(System.currentTimeMillis());
                            mNibpData.setDeviceId(deviceId);
                            break;
                        }
                        // Two frame shapes share this type; they are told apart by a length byte
                        // of 12 or 13 with byte 7 equal to 6.
                        case DEV_TYPE_GLUCOSE: {//血糖、血脂
                            Log.e("DataHandle", "收到血糖数据,并且开始解析血糖数据");
                            if (frame[4] == 12 && frame[7] == 6) {
                                BluetoothSPP.dataSubType = SUB_TYPE_GLU;
                                dataReceived = true;
                                Log.e("DataHandle", "解析血糖数据" + (frame[9] << 8));
                                Log.e("DataHandle", "血糖数据为：" + frame[10]);
                                // Glucose is big-endian in bytes 9 and 10, so 0x01, 0x2C gives
                                // 300. Unlike the other types, it is delivered to the listener
                                // immediately.
                                mGluData.setGlucose(frame[9] << 8 | frame[10]);
                                mGluData.setDeviceId(deviceId);
                                mGluData.setMeasureTime(System.currentTimeMillis());
                                listener.onGluData(mGluData);
                            } else if (frame[4] == 13 && frame[7] == 6) {
                                BluetoothSPP.dataSubType = SUB_TYPE_BLOODFAT;
                                dataReceived = true;
                                if (frame[8] == 7) {
                                    if (frame[15] == 60) {
                                        mBloodFatData.setTcFlag(0);
                                    } else if (frame[15] == 61) {
                                        mBloodFatData.setTcFlag(1);
                                    } else if (frame[15] == 62) {
                                        mBloodFatData.setTcFlag(2);
                                    }
                                    mBloodFatData.setTc(frame[16] * 100 + frame[17]);
                                    Log.e("DataHandle", "总胆固醇:" + (frame[16] * 100 + frame[17]));
                                }
                                if (frame[8] == 8) {
                                    if (frame[15] == 60) {
                                        mBloodFatData.setHdlFlag(0);
                                    } else if (frame[15] == 61) {
                                        mBloodFatData.setHdlFlag(1);
                                    } else if (frame[15] == 62) {
                                        mBloodFatData.setHdlFlag(2);
                                    }
                                    mBloodFatData.setHdl(frame[16] * 100 + frame[17]);
                                    Log.e("DataHandle", "高密度脂蛋白胆固醇：" + (frame[16] * 100 + frame[17]));
                                }
                                if (frame[8] == 9) {
                                    if (frame[15] == 60) {
                                        mBloodFatData.setTgFlag(0);
                                    } else if (frame[15] == 61) {
                                        mBloodFatData.setTgFlag(1);
                                    } else if (frame[15] == 62) {
                                        mBloodFatData.setTgFlag(2);
                                    }
                                    mBloodFatData.setTg(frame[16] * 100 + frame[17]);
                                    Log.e("DataHandle", "甘油三酯：" + (frame[16] * 100 + frame[17]));
                                }
                                if (frame[8] == 10) {
                                    if (frame[15] == 60) {
                                        mBloodFatData.setLdlFlag(0);
                                    } else if (frame[15] == 61) {
                                        mBloodFatData.setLdlFlag(1);
                                    } else if (frame[15] == 62) {
                                        mBloodFatData.setLdlFlag(2);
                                    }
                                    mBloodFatData.setLdl(frame[16] * 100 + frame[17]);
                                    Log.e("DataHandle", "低密度脂蛋白胆固醇：" + (frame[16] * 100 + frame[17]));
                                }
                                if (frame[8] == 11) {
                                    if (frame[15] == 60) {
                                        mBloodFatData.setRatioFlag(0);
                                    } else if (frame[15] == 61) {
                                        mBloodFatData.setRatioFlag(1);
                                    } else if (frame[15] == 62) {
                                        mBloodFatData.setRatioFlag(2);
                                    }
                                    mBloodFatData.setRatio(frame[16] * 100 + frame[17]);
                                    Log.e("DataHandle", "胆固醇高密度比：" + (frame[16] * 100 + frame[17]));
                                }
                                mBloodFatData.setDeviceId(deviceId);
                                mBloodFatData.setMeasureTime(System.currentTimeMillis());
                            }
                            break;
                        }
                        case DEV_TYPE_BODY: {//体脂秤
                            // Length byte 4 with 0xFF at byte 7 ends the session with status 20.
                            // Byte 7 equal to 0x0A marks the measurement frame.
                            if (frame[7] == 0xFF && frame[4] == 0x04) {
                                listener.onStatusChanged(20);
                                stopHandleThread();
                                if (this.bluetoothAdapter != null) {
                                    this.unregisterReceiver();
                                }
                            } else if (frame[7] == 0x0A) {
                                dataReceived = true;
                                // The height in the frame is decoded only for logging. The stored
                                // height is the user's own, or 168 when no user is set.
                                double height = (double) (frame[15] << 8 | frame[16]) / 100.0D;
                                Log.e("tag", "height11=====" + Integer.parseInt((this.userInfo == null ? "168" : this.userInfo.getTall())));
                                this.mBodyData.setHeight(Integer.parseInt((this.userInfo == null ? "168" : this.userInfo.getTall())));
                                Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + height + "===" + (this.userInfo == null ? "168" : this.userInfo.getTall()));
                                Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + frame[15] + "--" + frame[16]);
                                // Weight is big-endian hundredths: 0x1A, 0x90 is 6800, which gives
                                // 68.0.
                                double weight = (double) (frame[17] << 8 | frame[18]) / 100.0D;
                                this.mBodyData.setWeight(weight);
                                Log.e("DataHandle：DEV_TYPE_BODY", "体重为：" + weight);
                                Log.e("DataHandle：DEV_TYPE_BODY", "体重为" + frame[17] + "--" + frame[18]);
                                this.mBodyData.setAge(frame[19]);
                                Log.e("DataHandle：DEV_TYPE_BODYage", "年龄为：" + frame[19]);
                                this.mBodyData.setGender(frame[20]);
                                Log.e("DataHandlegen：DEV_TYPE_BODY", "性别为：" + frame[20]);
                                this.mBodyData.setCrowd(frame[21]);
                                Log.e("DataHandle：DEV_TYPE_BODY", "人群为" + frame[21]);
                                // Most readings are an integer byte plus a hundredths byte, so 18
                                // and 5 give 18.05.
                                double reading = (double) frame[22] + (double) frame[23] / 100.0D;
                                this.mBodyData.setBodyFat(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "阻抗：" + frame[22] + "--" + frame[23]);
                                reading = (double) frame[24] + (double) frame[25] / 100.0D;
                                this.mBodyData.setBodyFat(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + frame[24] + "--" + frame[25]);
                                reading = (double) frame[26] + (double) frame[27] / 100.0D;
                                this.mBodyData.setMuscle(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + frame[26] + "--" + frame[27]);
                                reading = (double) frame[28] + (double) frame[29] / 100.0D;
                                this.mBodyData.setWater(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + frame[28] + "--" + frame[29]);
                                // Bone uses only byte 30, in tenths, so 25 gives 2.5.
                                reading = (double) frame[30] / 10.0D;
                                this.mBodyData.setBone(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + frame[30] + "--" + frame[31]);
                                reading = (double) frame[32] + (double) frame[33] / 100.0D;
                                this.mBodyData.setVisceralFat(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + frame[32] + "--" + frame[33]);
                                // BMI uses the stored weight and the user height in centimetres:
                                // 68.0 at height 168 gives 68 / (1.68 * 1.68), about 24.09. A
                                // height of 0 yields infinity rather than an exception, because
                                // this is double division.
                                double bodyWeight = this.mBodyData.getWeight();
                                double bodyHeight = this.mBodyData.getHeight() / 100.0D;
                                reading = bodyWeight / (bodyHeight * bodyHeight);
                                this.mBodyData.setBmi(reading);
                                Log.e("DataHandle：DEV_TYPE_BODY", "BMI含量为：" + reading);
                                // BMR is a big-endian integer in bytes 36 and 37.
                                int bmr = frame[36] << 8 | frame[37];
                                Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + frame[36] + "--" + frame[37]);
                                this.mBodyData.setBmr(bmr);
                                this.mBodyData.setDeviceId(this.deviceId);
                                this.mBodyData.setMeasureTime(System.currentTimeMillis());
                                Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + bmr);
                                // Setting this flag lets the next FE reply disconnect.
                                this.bodyDataDone = true;
                            }
                            break;
                        }
                        // A single frame completes the urine data. Every item is a big-endian byte
                        // pair from byte 15 onward, except item 17, which is byte 17 plus a tenth
                        // of byte 18: 6 and 5 give 6.5.
                        case DEV_TYPE_URINE: {//尿检
                            Log.e("DataHandle", "开始解析尿检仪数据");
                            urineDataDone = true;
                            dataReceived = true;
                            mUrineData.setMeasureTime(System.currentTimeMillis());
                            mUrineData.setDeviceId(deviceId);
                            mUrineData.setItem15(frame[15] << 8 | frame[16]);
                            mUrineData.setItem17((float) (frame[17] + frame[18] * 0.1));
                            mUrineData.setItem19(frame[19] << 8 | frame[20]);
                            mUrineData.setItem21(frame[21] << 8 | frame[22]);
                            mUrineData.setItem23(frame[23] << 8 | frame[24]);
                            mUrineData.setItem25(frame[25] << 8 | frame[26]);
                            mUrineData.setItem27(frame[27] << 8 | frame[28]);
                            mUrineData.setItem29(frame[29] << 8 | frame[30]);
                            mUrineData.setItem31(frame[31] << 8 | frame[32]);
                            mUrineData.setItem33(frame[33] << 8 | frame[34]);
                            mUrineData.setItem35(frame[35] << 8 | frame[36]);
                            break;
                        }
                    }
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Handles discovery, found-device and ACL broadcasts. It collects candidate devices, connects
     * to the first one when discovery ends, and opens the streams and threads when the link comes
     * up.
     */
    private class BluetoothDeviceFoundReceive extends BroadcastReceiver {
        private BluetoothDeviceFoundReceive() {
        }

        @Override
        @SuppressLint("LongLogTag")
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothSPP.this.debugLog) {
                Log.e("","[BluetoothSPP]onReceive=>action=" + action);
            }

            // A named device is kept only when its name is on a fixed list and its address prefix
            // is not excluded; keeping one cancels discovery at once, which leads to the finished
            // branch. Unnamed devices are matched on two address prefixes instead and do not
            // cancel discovery.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                Log.e("","发现蓝牙::" + bluetoothDevice.getName() + "::" + bluetoothDevice.getAddress());
                if (((BluetoothDevice) (bluetoothDevice)).getName() != null) {
                    if (bluetoothDevice.getName().equals("finltop") || bluetoothDevice.getName() == "finltop" || bluetoothDevice.getName().equals("FINLTOP") || bluetoothDevice.getName() == "FINLTOP" || bluetoothDevice.getName().equals("Finltop") || bluetoothDevice.getName() == "Finltop" || bluetoothDevice.getName().equals("yicheng") || bluetoothDevice.getName() == "yicheng" || bluetoothDevice.getName().equals("YiCheng") || bluetoothDevice.getName() == "YiCheng" || bluetoothDevice.getName().equals("finltop_NIBP") ||bluetoothDevice.getName() == "finltop_NIBP" ||bluetoothDevice.getName().equals("finltop_Spo2") ||bluetoothDevice.getName() == "finltop_Spo2" ||bluetoothDevice.getName().equals("finltop_Scale") ||bluetoothDevice.getName() == "finltop_Scale" ||bluetoothDevice.getName().equals("finltop_Ecg") ||bluetoothDevice.getName() == "finltop_Ecg" || bluetoothDevice.getName() == "finltop_URAN" || bluetoothDevice.getName().equals("finltop_URAN")||bluetoothDevice.getName().equals("finltop_Glu") ||bluetoothDevice.getName() == "finltop_Glu" ||bluetoothDevice.getName().equals("BLUESOLEIL E") ||bluetoothDevice.getName() == "BLUESOLEIL E") {

                        String address = bluetoothDevice.getAddress();
                        // substring(0, 8) is the first three octets of the colon-separated
                        // address, so these checks exclude whole address prefixes.
                        if (address.substring(0, 8).compareTo("D9:F5:BF") == 0) {
                            return;
                        }
                        if (address.substring(0, 8).compareTo("C0:15:83") == 0){
                            return;
                        }
                        if (address.substring(0, 8).compareTo("78:A5:04") == 0&&bluetoothDevice.equals("finltop") ){
                            return;
                        }
                        if (BluetoothSPP.this.bluetoothAdapter.isDiscovering()) {
                            BluetoothSPP.this.bluetoothAdapter.cancelDiscovery();
                        }
                        foundDevices.add(bluetoothDevice);
                        Log.e("AAAAA",bluetoothDevice.getAddress());
                    }
                }else {
                    String address = bluetoothDevice.getAddress();
                    if (address != null && (address.startsWith("00:15:83") || address.startsWith("8C:DE:52"))){
                        Log.e("addr",address);
                        foundDevices.add(bluetoothDevice);
                        Log.e("name",String.valueOf(bluetoothDevice.getName()));
                    }

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Connects to the first collected device on a new thread, or reports status 9 when
                // none was found. stopScan follows in both cases and also clears readerRunning
                // until link-up sets it again.
                if (foundDevices.size() != 0) {
                    // The RFCOMM connect blocks, so it runs off the main thread.
                    final BluetoothDevice device = (BluetoothDevice) foundDevices.get(0);
                    new Thread(() -> connect(device)).start();
                } else {
                    listener.onStatusChanged(9);
                }
                Log.e("listDAXIAO",""+foundDevices.size());
                BluetoothSPP.this.stopScan();
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)){
                // This broadcast fires for any ACL link, so it acts only when connect has created
                // a socket. Streams are opened here, and readerRunning and connecting are set
                // before the reader starts so that its loop does not exit at once.
                if (socket!=null){
                    try{
                        Log.e("BluetoothDevice.ACTION_ACL_CONNECTED","2.0蓝牙连接成功");
                        outputStream = socket.getOutputStream();
                        dataOutput = new DataOutputStream(outputStream);
                        dataInput = new DataInputStream(socket.getInputStream());
                        if (listener != null) {
                            listener.onStatusChanged(4);
                        }
                        // 启动读串口线程
                        readerRunning = true;
                        connecting = true;
                        Thread procRead = new ProcessReadThread();
                        procRead.start();
                        // startHandleThread clears broadcastSeen, so the handshake restarts with
                        // broadcasts.
                        startHandleThread();
                    }catch (IOException e){
                        e.printStackTrace();
                    }


                }

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // On disconnect, the streams and the socket are closed, which ends the reader's
                // blocking read, and the handle thread is stopped.
                Log.e("BluetoothDevice.ACTION_ACL_CONNECTED","蓝牙断开");
                Log.e("onDeviceDisconnected","+++++++++++++++设备已经断开");
                connecting = false;
                closeStreams();
                stopHandleThread();
                listener.onStatusChanged(5);
            }

        }
    }

    /**
     * Reads one unsigned byte at a time and hands it to onByteReceived on this thread, so
     * parseFrame and its listener calls also run here. Any exception ends the loop, including the
     * one raised when the socket closes or when dataInput is null.
     */
    private class ProcessReadThread extends Thread {
        public ProcessReadThread() {
        }

        @Override
        public void run() {
            while (readerRunning) {
                try {
                    // 阻塞，直到读到数据
                    int value = dataInput.readUnsignedByte();
                    // 读到一个字节，则进行拼帧解析
                    onByteReceived(value);
                } catch (Exception ex) {
                    break;
                }
            }
        }
    }

    /**
     * Once per second, resends the command for the current stepState until parseFrame sets the
     * matching acknowledgement flag or moves the step on. It ends when threadRunning is cleared or
     * when it is no longer the referenced thread.
     */
    class DeviceHandleThread extends Thread {
        @Override
        public void run() {
            while (true) {
                // 线程退出标识
                if (!threadRunning || BluetoothSPP.this.deviceHandleThread != this) {
                    break;
                }

                switch (stepState) {//当前所处工作状态
                    case STEP_BROADCAST:

                        // Reset so that a data flag left from an earlier session does not suppress
                        // FE polling after this handshake.
                        dataReceived = false;
                        // 广播命令
                        listener.onStatusChanged(10);

                        if (!threadRunning) {
                            break;
                        }
                        sleepMillis(1000);

                        // The step is checked again after the sleep, because parseFrame may have
                        // advanced it in the meantime.
                        if (stepState == STEP_BROADCAST && threadRunning) {

                            if (!broadcastSeen) {
                                try {
                                    broadcastCount++;
                                    // stepState is 0 here, which selects the broadcast packet.
                                    sendPacket(buildCommand(stepState));
                                    Log.e("devThread", "发送广播命令");
                                    // The seventh broadcast without a reply gives up: it
                                    // disconnects and then reports status 18.
                                    if (broadcastCount ==7 ){
                                        disconnect();
                                        listener.onStatusChanged(18);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        break;
                    case STEP_WORKING:
                        listener.onStatusChanged(11);

                        // 工作模式查询命令
                        if (!threadRunning) {
                            break;
                        }
                        sleepMillis(1000);

                        // Sends the work mode query, command 1, each second until configAck is
                        // set.
                        if (!configAck && stepState == STEP_WORKING && threadRunning) {
                            Log.e("devThread", "发送工作模式查询命令");
                            try {
                                sendPacket(buildCommand(stepState));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        break;
                    case STEP_QUERY://查询
                        Log.e("devThread", "发送数据查询命令");

                        if (!threadRunning) {
                            break;
                        }

                        listener.onStatusChanged(12);
                        sleepMillis(1000);

                        // Sends the data query, command 2, each second until ackReceived is set.
                        if (!ackReceived && threadRunning) {
                            try {
                                sendPacket(buildCommand(stepState));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        break;

                    // Sends the user info each second until the scale confirms with 0xFE. With no
                    // user set, this step only sleeps and loops.
                    case STEP_CONFIG://向体脂秤发送用户信息
                        if (!threadRunning) {
                            break;
                        }
                        sleepMillis(1000);
                        if (!userInfoAck) {
                            Log.e("devThread", "向体脂称发送用户信息");
                            if (userInfo == null) {
                                if (userInfo != null && threadRunning) {
                                    try {
                                        sendPacket(buildUserInfoPacket(userInfo));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }

                            try {
                                sendPacket(buildUserInfoPacket(userInfo));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // Sends the FE command, code 4, each second until a data frame sets
                    // dataReceived. For blood pressure, the first send sets the flag itself and
                    // stops the thread, so only one FE command goes out. Status 13 is reported on
                    // every pass, whatever the outcome.
                    case STEP_FINISH:
                        Log.e("devThread", "发送FE命令");
                        if (!threadRunning) {
                            break;
                        }
                        if (stepState == STEP_FINISH) {
                            sleepMillis(1000);
                            if (stepState == STEP_FINISH) {
                                if (!threadRunning) {
                                    break;
                                }
                                if (!dataReceived) {
                                    try {
                                        sendPacket(buildCommand(stepState));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    if (deviceType == 3) {
                                        dataReceived = true;
                                        stopHandleThread();
                                    }
                                }
                            }
                        }

                        listener.onStatusChanged(13);
                        break;
                }
            }

        }
    }
}
