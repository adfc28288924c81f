/*
 * Runs one Bluetooth health-device session. It scans over LE and then over classic discovery,
 * accepts devices by advertised name, connects to them, and turns incoming bytes into measurement
 * objects that are reported through the ExchangeInterface status and data callbacks. The adapter
 * callbacks (device found, discovery finished, connected, failed, disconnected, data received)
 * each trigger the next stage: stop the scan, connect the first candidate, start the handshake
 * thread, or parse. The deviceManufacturer code chosen in onDeviceFound picks the parser in
 * onDataReceived. For code 0, DeviceHandleThread resends the command for the current step until
 * parseReceivedPacket sees the matching XOR-checked reply and advances step. The step, flag and
 * buffer fields are read and written by both the handshake thread and the adapter callbacks, and
 * deviceTypeCode, bodyDeviceSubtype and the adapter are static, so every instance shares them.
 */
package com.ft.analysis.scan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ft.analysis.HexUtil;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.galsadex.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.galsadex.bluetooth.ibridge.BluetoothIBridgeDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapter receiver interfaces; the constructor registers this instance for each,
 * and release or destroy unregister it.
 */
public class BLEController implements BluetoothIBridgeAdapter.EventReceiver, BluetoothIBridgeAdapter.DataReceiver {
    public static final int DEVICE_TYPE_OXYGEN_ID = 4;
    public static final String BONDED_DEVICE_ACTION = "ACTION_BONDED_DEVICE";
    public static final String DEVICE_ADDRESS_ACTION = "ACTION_DEVICE_ADDRESS";
    public static final int CMD_QUERY = 2;
    public static final int CMD_NONE = 0;
    public static final int CMD_START = 1;
    public static final int CMD_STOP = 2;
    public static final int CMD_SYNC = 3;
    /**
     * Static, so shared across instances: type-6 data packets in parseReceivedPacket set it to
     * DEVICE_TYPE_GLUCOSE or DEVICE_TYPE_NIBP_ALT, and the closing 0xFE control packet reads it to
     * decide whether onGluData is also called.
     */
    public static int bodyDeviceSubtype;                                //血糖/血脂子类型
    public static final int DEVICE_TYPE_GLUCOSE = 6;                    //血糖子类型
    public static final int DEVICE_TYPE_NIBP_ALT = 7;                   //血脂子类型
    /**
     * parseReceivedPacket stores one of 1, 2, 3, 5, 6, 10 or 12 in deviceTypeCode according to
     * byte 1 of a broadcast reply, and its switches branch on these constants; DEVICE_TYPE_GLUCOSE
     * and DEVICE_TYPE_GLUCOSE_ALT both equal 6, and the switches use DEVICE_TYPE_GLUCOSE.
     */
    public static final int DEVICE_TYPE_HEART = 1;                      //血氧指令码
    public static final int DEVICE_TYPE_BP = 2;                         //心电指令码
    public static final int DEVICE_TYPE_SCALE = 3;                      //血压指令码
    public static final int DEVICE_TYPE_TEMP = 5;                       //体温指令码
    public static final int DEVICE_TYPE_GLUCOSE_ALT = 6;                //血糖指令码
    public static final int DEVICE_TYPE_BODYFAT = 10;                   //体脂秤指令码
    public static final int DEVICE_TYPE_URINE = 12;                     //尿检仪指令码
    public static final int DEVICE_TYPE_SPO2 = 9;
    /**
     * Static and shared across instances. It is set from byte 1 of the accepted broadcast reply,
     * it picks the parsing branch in step 4, and buildCommand sends it back as byte 1 of the query
     * and ready commands.
     */
    private static int deviceTypeCode;
    private static final int STATE_IDLE = 1;
    private static final int STATE_WAIT_ACK = 2;
    private static final int STATE_WAIT_DATA = 3;
    private static final int STATE_PARSE = 4;
    private static final int STATE_DONE = 5;
    private static final int STATE_CLOSE = 6;
    private String logTag = "tb";
    /**
     * Sequence number of the last ECG data packet; a change of sequence or of sample count updates
     * it together with the sample count on ecgData. It starts at -1, which no unsigned frame byte
     * can equal, so the first packet always counts as new.
     */
    private int lastSeq = -1;
    private BluetoothIBridgeDevice currentDevice;
    /**
     * When true, scanning, connecting and sending use LE; when false they use classic discovery.
     * onDeviceFound forces it true for name-matched devices, and onDiscoveryFinished clears it to
     * fall back to classic discovery after an empty LE scan.
     */
    public boolean useBle40 = true;
    /**
     * Device type the caller expects. A broadcast reply of any other type stops the handshake and
     * disconnects, except that the value 17 accepts every type.
     */
    private int deviceKind;
    /**
     * Static: each constructor replaces it, and release or destroy set it to null, which affects
     * every instance.
     */
    private static BluetoothIBridgeAdapter bluetoothAdapter;
    /**
     * Handshake stage, 0 to 4. DeviceHandleThread reads it to choose what to resend, and
     * parseReceivedPacket reads it to choose how to read a frame. Replies advance it, and
     * onDeviceConnected resets it to 0.
     */
    private int step;
    /**
     * Candidates from the current scan, in connection order. The name-matched branches of
     * onDeviceFound add a device twice, and deviceIndex walks this list when a connection fails or
     * drops.
     */
    private ArrayList<BluetoothIBridgeDevice> foundDevices;
    private Context context;
    private BluetoothNotifyOpen notifyReceiver;
    private ExchangeInterface exchange;
    private Spo2Data spo2Data;
    /**
     * heartRates and pressures collect bytes 9 and 10 of each type-1 data frame; computeAverages
     * filters, averages and clears them when the closing control packet arrives.
     */
    ArrayList<Integer> heartRates;
    ArrayList<Integer> pressures;
    ArrayList<Integer> extraValues;
    private boolean scan20Started = false;
    private boolean scan40Started = false;
    private boolean deviceFound = false;
    private boolean threadFinished = false;
    private int discoveryCount = 0;
    private int deviceIndex = 0;
    private boolean retryFlag = false;
    private boolean connecting = false;
    /**
     * Set by the first frame handled in step 4. While it is set, startDiscovery and connectDevice
     * do nothing, and onDeviceDisconnected returns before moving to another device. Only
     * startDeviceThread clears it.
     */
    private boolean discoveryBlocked = false;
    private boolean broadcastReceived = false;
    private boolean searchReceived = false;
    private boolean ackReceived = false;
    private boolean userInfoSent = false;
    private boolean bodyDataReady = false;
    private boolean urineDataReady = false;
    private boolean bpDataReady = false;
    private boolean scanning = false;
    private boolean connected = false;
    private boolean threadRunning = false;
    private DeviceHandleThread deviceThread = null;
    /**
     * Selects the ECG sample layout in step 4. The values 2, 3 and 4 come from the broadcast
     * reply; 1, 5 and 6 are set from fields of a data packet.
     */
    private int protocolType = 0;
    private EcgData ecgData;
    byte[] rawPacket;
    String[] hexPacket;
    private int checkNo;
    private UrineData urineData;
    private GluData gluData;
    private BloodfatData bloodfatData;
    /**
     * Assembly buffer for one framed packet from parseFrameByte. Its 512 entries hold the longest
     * possible frame, because a length byte of at most 255 gives 261 bytes. resetFrameBuffer
     * zeroes it after every frame, so fields read beyond the end of a short frame come back as 0.
     */
    private int[] glucoseFrame = new int[512];
    private int frameChecksum = 0;                          //保存校验和
    private int frameLength = 0;                          //保存数据包长度
    /**
     * Next write position in glucoseFrame; 0 means the parser is waiting for a header byte.
     */
    private int frameIndex = 0;
    private NibpData nibpData;
    private int[] bpPacket = new int[24];                                //保存收到的一包数据
    /**
     * Running sum modulo 255, declared length and write index for parseOxygenByte. onDataReceived
     * resets all three after each notification, so a packet must arrive within one callback.
     */
    private int bpChecksum = 0;
    private int bpLength = 0;
    private int bpIndex = 0;
    private TempData tempData;
    /**
     * State for parseTempByte: the byte sum, the stored frame, the received checksum and the write
     * index. onDataReceived resets them all after each notification.
     */
    private int tempSum = 0;
    private int[] tempPacket = new int[24];
    private int tempCheck = 0;
    private int tempIndex = 0;
    int tsValue;
    /**
     * Receives the 24-byte frames for parseBpByte. oxyIndex is its write position and, unlike the
     * counters of the other byte parsers, carries over between notifications.
     */
    private int[] oxyPacket = new int[1024];
    private int oxyIndex = 0;
    private int oxySum = 0;
    private int oxyCheck = 0;
    private int[] oxyBuffer = new int[1024];
    private int unusedA = 0;
    private int unusedB = 0;
    private int unusedC = 0;

    private BodyData bodyData;
    /**
     * Chosen by onDeviceFound from the advertised name; onDataReceived and buildCommand branch on
     * it.
     */
    private int deviceManufacturer;//0通用协议设备 1超思 2额温 3血压 4方迪血压 6天晟体脂秤 7臂式血压计 8血脂 9血糖
    /**
     * The four broadcast-reply ID bytes packed into one int, then copied onto every measurement
     * object.
     */
    private int deviceId;
    /**
     * Counts trigger notifications from manufacturer 7. Starting at 1, the fourth trigger brings
     * it to 5, which disconnects the device and resets the count.
     */
    private int step_count = 1;
    /**
     * These four bytes are echoed into the command frames built by buildCommand and
     * buildUserInfoCommand; each stays 0xFF until a broadcast reply is accepted.
     */
    private int userByte0 = 0xFF;                                    //广播回包第3字节
    private int userByte1 = 0xFF;                                    //广播回包第4字节
    private int userByte2 = 0xFF;                                    //广播回包第6字节
    private int userByte3 = 0xFF;                                    //广播回包第7字节
    /**
     * Mode byte from the step-1 reply. The value 2 makes each ECG packet replace the point list
     * instead of extending it, and report status 37 per packet.
     */
    private int subMode = 0;
    /**
     * Set once a data packet is parsed. DeviceHandleThread stops resending the ready command in
     * step 4 once it is true, and step 0 clears it on each pass.
     */
    private boolean dataReceived = false;
    /**
     * Profile sent to the scale in step 3. When it is null nothing is sent, and the scale data
     * branch falls back to a height of 168.
     */
    private UserInfo userInfo = null;
    private int retryCount = 0;
    private boolean verboseLog = true;
    /**
     * Name of the last connected device, passed to the handshake thread when one is created.
     */
    private String deviceName = null;
    private int tsRead = 0;
    private int tsWrite = 0;
    private int tsCount = 0;
    private boolean packetFlag = false;
    /**
     * Text record of every byte seen by parseFrameByte, printed when an ECG session ends.
     */
    StringBuffer recordBuffer = new StringBuffer();

    /**
     * Creates one empty measurement object per device kind; the parsers fill these objects in
     * place. It also registers the broadcast receiver that restarts the handshake thread.
     */
    public BLEController(Context context, ExchangeInterface ei, int deviceKind) {
        exchange = ei;

        this.context = context;
        this.deviceKind = deviceKind;

        bloodfatData = new BloodfatData();
        gluData = new GluData();
        ecgData = new EcgData();
        bodyData = new BodyData();
        spo2Data = new Spo2Data();
        urineData = new UrineData();
        nibpData = new NibpData();
        tempData = new TempData();
        step = 0;

        // Replaces the static adapter shared with any earlier instance.
        bluetoothAdapter = new BluetoothIBridgeAdapter(context);
        foundDevices = new ArrayList<BluetoothIBridgeDevice>();
        heartRates = new ArrayList<Integer>();
        pressures = new ArrayList<Integer>();
        extraValues = new ArrayList<Integer>();
        // notifyReceiver starts as null in every new instance, so each construction registers a
        // receiver; within this class only destroy unregisters it.
        if (notifyReceiver == null) {
            notifyReceiver = new BluetoothNotifyOpen();
            context.registerReceiver(notifyReceiver, createReceiverFilter());
        }
        //系统版本大于17时初始化蓝牙适配器
        if (Build.VERSION.SDK_INT > 17) {
            // Callbacks are registered only above API level 17, and the callback methods below
            // check the same level before doing their work. Bluetooth is switched on first if it
            // is off.
            if (null != bluetoothAdapter) {
                if (!bluetoothAdapter.isEnabled())
                    bluetoothAdapter.setEnabled(true);
                bluetoothAdapter.registerDataReceiver(this);
                bluetoothAdapter.registerEventReceiver(this);
                bluetoothAdapter.setPincode("1234");
                bluetoothAdapter.setAutoWritePincode(true);
            }
        }
    }

    /**
     * Stops, rather than starts, the scan of the current transport; onDeviceFound calls it as soon
     * as it accepts a device.
     */
    public void startAdapterScan() {
        if (null == bluetoothAdapter)
            return;
        if (useBle40) {
            bluetoothAdapter.stopLeScan();
        } else {
            bluetoothAdapter.stopDiscovery();
        }
    }

    /**
     * 按当前步进循环向设备发送广播、查询和就绪命令
     */
    class DeviceHandleThread extends Thread {
        private String threadDeviceName;

        /**
         * Loops while threadRunning is set and this instance is still deviceThread.
         * stopDeviceThread therefore ends the loop after the current sleep without an interrupt,
         * and an older thread exits once a newer one replaces it. Each pass reads step and resends
         * that step's command until parseReceivedPacket records the reply and changes step.
         */
        @Override
        public void run() {

            while (threadRunning && deviceThread == this) {
                Log.e("tb", "isDeviceFindedThread---" + threadRunning);
                Log.i("tb", (loopCount++) + "");

                Log.e("tb", "mStep--" + step);

                switch (step) {
                    // Step 0: every 2 seconds, resend the broadcast command until a broadcast
                    // reply sets broadcastReceived.
                    case 0: {
                        dataReceived = false;
                        exchange.onStatus(10);

                        if (!threadRunning) {
                            break;
                        }
                        sleepMillis(2000);

                        //如果设备广播没有返回，发触发命令
                        if (step == 0 && threadRunning && !broadcastReceived) {
                            // retryCount counts broadcast attempts since startDeviceThread. From
                            // the eighth attempt on, each attempt made while the thread still runs
                            // also disconnects and reports status 18.
                            retryCount++;
                            sendPacket(buildCommand(step));
                            if (verboseLog) {
                                Log.e("tb", "发送广播命令");
                            }

                            if (retryCount > 7) {
                                disconnectCurrent();
                                exchange.onStatus(18);
                            }
                        }
                    }
                    break;
                    // Step 1 is reached only from a type-2 broadcast reply. Every second it
                    // resends the mode query until the reply sets searchReceived and moves step to
                    // 4.
                    case 1: {
                        exchange.onStatus(11);
                        if (!threadRunning) {
                            break;
                        }
                        sleepMillis(1000);
                        //如果工作模式没有返回，则发送工作模式查询命令
                        if (!searchReceived && step == 1 && threadRunning) {
                            if (verboseLog) {
                                Log.e("devThread", "发送工作模式查询命令");
                            }
                            sendPacket(buildCommand(step));
                        }
                    }
                    break;
                    // Step 2: every second, resend the data query until a reply with length byte 4
                    // sets ackReceived.
                    case 2: {
                        if (verboseLog) {
                            Log.e("devThread", "发送数据查询命令");
                        }
                        if (!threadRunning) {
                            break;
                        }
                        exchange.onStatus(12);
                        sleepMillis(1000);
                        if (!ackReceived && threadRunning) {
                            sendPacket(buildCommand(step));
                        }
                    }
                    break;
                    // Step 3 is reached from a type-10 broadcast reply carrying 0xFA at byte 7. It
                    // resends the user-profile frame on each pass until the 0xFE reply sets
                    // userInfoSent.
                    case 3: {
                        if (!threadRunning || userInfoSent) {
                            break;
                        }
                        if (verboseLog) {
                            Log.e("devThread", "向体脂称发送用户信息");
                        }
                        if (null != userInfo && threadRunning)
                            sendPacket(buildUserInfoCommand(userInfo));
                    }
                    break;
                    // Step 4: every 3 seconds, send the ready command while no data packet has
                    // arrived. For deviceTypeCode 3 the first send also marks data as received and
                    // ends the thread, so that type gets the command once.
                    case 4: {
                        if (!threadRunning || step != 4) {
                            break;
                        }
                        sleepMillis(3000);
                        if (step == 4 && threadRunning && !dataReceived) {
                            if (verboseLog) {
                                Log.e("devThread", "发送FE命令");
                            }
                            sendPacket(buildCommand(step));
                            exchange.onStatus(13);
                            if (deviceTypeCode == 3) {//血压
                                dataReceived = true;
                                stopDeviceThread();
                            }
                        }
                    }
                    break;
                }
            }

            // Marks that the loop has exited; handleSpo2Result also sets this flag.
            threadFinished = true;
        }

        public DeviceHandleThread() {
            super();
        }

        public DeviceHandleThread(String name) {
            super();
            threadDeviceName = name;
        }
    }

    private int[] tsBuffer = new int[20];
    private int tsIndex = 0;
    /**
     * Pass counter logged by DeviceHandleThread.
     */
    private int loopCount;
    /**
     * Counts every notification, whatever the manufacturer. The manufacturer-8 branch uses it to
     * pick the notifications that carry result text, and resets it after a result.
     */
    private int chunkCount = 0;
    /**
     * Text collected by appendHexBytes for manufacturer 8; it is consumed and replaced when the
     * closing notification arrives.
     */
    StringBuffer hexBuffer = new StringBuffer();
    List<StringBuffer> hexRecords = new ArrayList<>();

    int hexCount = 0;

    /**
     * 接收蓝牙数据并按设备厂商分发解析
     *
     * @param device
     * @param buffer
     * @param len
     */
    @Override
    public void onDataReceived(final BluetoothIBridgeDevice device, byte[] buffer, final int len) {
        // Each notification is logged and counted, then handed to the branch for
        // deviceManufacturer. Codes 0 to 3 feed a per-byte parser, which keeps its state across
        // notifications only for 0 and 3. Codes 4, 6, 7, 8 and 9 read fields straight from the
        // notification, and any other code is ignored.
        Log.e("tb", "onDataReceived6666666666666666");

        Log.e("tb", "buffer---" + buffer.toString());
        Log.e("tb", "len---" + len);
        String hex4 = "";
        chunkCount++;
        for (int i = 0; i < len; i++) {
            // hex4 holds the signed decimal value of each byte followed by a space; the
            // manufacturer-7 branch compares it as text.
            hex4 += (int) buffer[i] + " ";
        }
        Log.e("tb", "callBack====" + hex4);

        Log.e("tb", "mBleDeviceManufactor====" + deviceManufacturer);

        if (deviceManufacturer == 0) {
            for (int i = 0; i < len; i++) {
                parseFrameByte(buffer[i]);
            }
        }

        if (deviceManufacturer == 1) {
            Log.e("tb", "血氧血氧血氧血氧血氧血氧血氧血氧血氧");
            // A fresh 24-int buffer is created per notification. parseOxygenByte writes into it,
            // and its counters are reset after the loop, so a packet split across notifications is
            // dropped.
            bpPacket = new int[24];

            for (int i = 0; i < len; i++) {
                int temp = buffer[i] & 0xff;
                parseOxygenByte(temp);
                Log.e(logTag, "收到血氧的数据" + HexUtil.toHex(buffer));
            }
            bpPacket = null;
            bpChecksum = 0;
            bpLength = 0;
            bpIndex = 0;
        }
        if (deviceManufacturer == 2) {
            // Bytes 9 and 10 are read from the raw notification only for the log line, before the
            // byte parser checks the frame; a notification shorter than 11 bytes throws here.
            int dataInt = buffer[9];
            int dataDecimal = buffer[10];
            String c = String.valueOf(dataDecimal).substring(0);
            Log.e(logTag, "额温 = " + dataInt + "." + c);

            for (int i = 0; i < len; i++) {
                parseTempByte(buffer[i]);
            }
            // Resetting after the loop limits a temperature frame to a single notification.
            tempPacket = new int[24];
            tempSum = 0;
            tempCheck = 0;
            tempIndex = 0;
        }
        if (deviceManufacturer == 3) {
            // Reallocates the frame buffer if it is null. parseBpByte keeps its index across
            // notifications, so one frame may span several calls.
            if (oxyPacket == null) {
                oxyPacket = new int[1024];
                Log.i(logTag, "recXueyaPacket 重新赋值");
            }

            Log.i(logTag, "buffer.length = " + buffer.length);
            for (int i = 0; i < len; i++) {
                Log.e(logTag, "血压 = " + Integer.toHexString((buffer[i]&0xff)));
                parseBpByte(buffer[i]);
            }
        }
        if (deviceManufacturer == 4) {
            if (oxyBuffer == null) {
                oxyBuffer = new int[1024];
                Log.e(logTag, "方迪 重新赋值");
            }
            Log.e(logTag, "buffer.length = " + buffer.length);
            // Only 13-byte notifications are parsed; each one is a complete record checked by
            // parseOxygenPacket.
            if (len == 13) {
                parseOxygenPacket(buffer, len);
            } else {
                Log.e("tb", "数据错误");
            }
        }
        if (deviceManufacturer == 6) {
            Log.e("tb", "体脂秤数据接收到了");

            // The scale parser accumulates bytes across notifications until it holds 20.
            parseWeightPacket(buffer, len);

        }
        //臂式电子血压计
        if (deviceManufacturer == 7) {
            // A notification made of the single signed byte -91 triggers the fixed six-byte
            // command below, sent with sendLe directly rather than through sendPacket. After four
            // such triggers the device is disconnected.
            if (hex4.trim().equals("-91")) {
                Log.e("tb", "优瑞恩---发送测量命令");
                ArrayList<Integer> cmd = new ArrayList<Integer>();

                cmd.add(253);
                cmd.add(253);
                cmd.add(250);
                cmd.add(5);
                cmd.add(13);
                cmd.add(10);
                int checken = cmd.size();
                byte[] sendCmd = new byte[checken];
                for (int i = 0; i < checken; i++) {
                    sendCmd[i] = (byte) (cmd.get(i) + 0);
                }

                bluetoothAdapter.sendLe(currentDevice,
                        sendCmd, sendCmd.length);
                //计数到5次后断开连接
                step_count++;
                if (step_count == 5) {
                    step_count = 1;
                    disconnectCurrent();
                }
            } else if (len == 8) {
                // An 8-byte notification carries the result. Bytes 3, 4 and 5, made unsigned by
                // adding 256 when negative, become systolic, diastolic and pulse; for example,
                // byte -116 becomes 140.
                int id = buffer[3];
                int high = buffer[4];
                int low = buffer[5];

                if (id < 0) {
                    id += 256;
                }
                if (high < 0) {
                    high += 256;
                }
                if (low < 0) {
                    low += 256;
                }
                nibpData.setSys(id);
                nibpData.setDia(high);
                nibpData.setPulse(low);
                nibpData.setTime(System.currentTimeMillis());

                exchange.onStatus(16);
                disconnectCurrent();
                step_count = 1;
            }
        }
        if (deviceManufacturer == 8) {
            Log.e("tb", "血脂数据接收到了");

            // Notifications 13 to 24 of the session carry the result text, which appendHexBytes
            // appends as characters. A 2-byte notification outside that window closes the record
            // and parses the collected text.
            if (chunkCount > 12 && chunkCount < 25) {
                appendHexBytes(buffer, len);
            } else if (len == 2) {
                // After spaces and newlines are removed, the text is split on ':'. Each value
                // segment therefore also carries the label that follows it, which is why segment
                // i+1 is checked for the next label. For a segment like '+4.52mmol/LHDLCHOL', the
                // first character '+' becomes the sign and the text up to the first 'm', 4.52,
                // becomes the value. A segment containing '----' stores 0 with sign '-'.
                String hexStr = hexBuffer.toString().replace(" ", "").replace("\n", "");
                hexBuffer = new StringBuffer();
                Log.e("tb", "血脂数据===" + hexStr);
                String[] bloodfat = hexStr.split(":");
                Log.e("tb", "chol===" + bloodfat.length);
                if (bloodfat[0].contains("CHOL")) {
                    if (bloodfat[1].contains("----")) {
                        bloodfatData.setTcSign("-");
                        bloodfatData.setTc(0.0f);
                    } else {
                        bloodfatData.setTcSign(bloodfat[1].substring(0, 1));
                        bloodfatData.setTc(Float.parseFloat(bloodfat[1].substring(1, bloodfat[1].indexOf("m"))));
                    }
                }
                if (bloodfat[1].contains("HDLCHOL")) {

                    if (bloodfat[2].contains("----")) {
                        bloodfatData.setHdl(0.0f);
                        bloodfatData.setHdlSign("-");

                    } else {
                        bloodfatData.setHdl(Float.parseFloat(bloodfat[2].substring(1, bloodfat[2].indexOf("m"))));
                        bloodfatData.setHdlSign(bloodfat[2].substring(0, 1));
                    }
                }

                if (bloodfat[2].contains("TRIG")) {
                    if (bloodfat[3].contains("----")) {
                        bloodfatData.setTg(0.0f);
                        bloodfatData.setTgSign("-");
                    } else {
                        bloodfatData.setTg(Float.parseFloat(bloodfat[3].substring(1, bloodfat[3].indexOf("m"))));
                        bloodfatData.setTgSign(bloodfat[3].substring(0, 1));
                    }
                }
                if (bloodfat[3].contains("CALCLDL")) {
                    if (bloodfat[4].contains("----")) {
                        bloodfatData.setLdl(0.0f);
                        bloodfatData.setLdlSign("-");
                    } else {
                        bloodfatData.setLdl(Float.parseFloat(bloodfat[4].substring(1, bloodfat[4].indexOf("m"))));
                        bloodfatData.setLdlSign(bloodfat[4].substring(0, 1));
                    }
                }
                if (bloodfat[4].contains("TC/HDL")) {
                    if (bloodfat[5].contains("----")) {
                        bloodfatData.setTcHdl(0.0f);
                        bloodfatData.setTcHdlSign("-");
                    } else {
                        bloodfatData.setTcHdl(Float.parseFloat(bloodfat[5].substring(1, bloodfat[5].indexOf("m"))));
                        bloodfatData.setTcHdlSign(bloodfat[5].substring(0, 1));
                    }

                }
                // The record time is the moment the closing notification arrives. chunkCount is
                // reset, so the next session counts from 1 again.
                bloodfatData.setTime(System.currentTimeMillis());

                disconnectCurrent();
                exchange.onStatus(16);
                chunkCount = 0;
            }


        }
        if (deviceManufacturer == 9) {
            Log.e("tag", "血糖的数据接收到了");

            int A = 11;
            int A1 = 10;
            // Glucose comes from bytes 11 and 10. The hex text of byte 11 loses its first digit,
            // the hex text of byte 10 is appended, and the result is parsed as hex and divided by
            // 10. With byte 11 = 0xC0 and byte 10 = 0x38 this gives '0' + '38', which is 56, so
            // 5.6.
            int checkAuth = buffer[A];
            int check = buffer[A1];

            String hex1 = Integer.toHexString(checkAuth & 0xFF);
            String hex2 = Integer.toHexString(check & 0xFF);
            String hex3 = "";

            hex3 = hex1.substring(0, 1);
            if (!hex3.equals("C")) {
                hex1.replace("C", hex1.substring(0, 1));
            }
            String hex = hex1.substring(1, hex1.length()) + hex2;
            int num = Integer.parseInt(hex, 16);
            float glucose = num / 10F;
            gluData.setGlu(glucose);
            gluData.setTime(System.currentTimeMillis());

            // Unlike the other direct-read branches, this one also calls onGluData, so the value
            // itself reaches the caller.
            disconnectCurrent();
            exchange.onStatus(16);
            exchange.onGluData(gluData);

        }


    }


    /**
     * 逐字节接收数据帧，校验通过后交给解析
     *
     * @param byteData
     */
    public void parseFrameByte(int byteData) {

        // Works on one byte at a time and keeps its position in frameIndex between calls, so
        // frames may span notifications. A frame is a header byte whose high nibble is 4 or 5,
        // three more bytes, a length byte at index 4, then bytes up to index length+5. The last of
        // these must equal the XOR of all earlier bytes.
        int curByte = byteData & 0xff;
        recordBuffer.append(curByte + ",");
        Log.e("tb", "val----------------" + curByte);
        //判断帧头
        if (frameIndex == 0) {
            // A header byte outside 0x40 to 0x5F is discarded, so the parser resynchronises on the
            // next candidate header.
            if ((byteData & 0xF0) == 0x40 || (byteData & 0xF0) == 0x50) {
                glucoseFrame[frameIndex++] = curByte;
            } else {
                resetFrameBuffer();
                return;
            }
        }
        else if (frameIndex == 4)//获取接收数据包长度（1字节
        {
            glucoseFrame[frameIndex++] = curByte;
            // Frame length is the length byte plus 6; a length byte of 4 gives indices 0 to 9,
            // with index 9 as the checksum. This test comes before the checksum test, and before
            // index 4 frameLength is 0, so the checksum branch cannot fire early.
            frameLength = curByte + 6;
        }
        else if ((frameLength - 1 == frameIndex))//获取校验和（1字节
        {
            glucoseFrame[frameIndex++] = curByte;

            // Only a frame whose checksum matches reaches parseReceivedPacket; either way the
            // buffer is reset for the next frame.
            if (frameChecksum == curByte) {
                parseReceivedPacket(glucoseFrame, frameLength);
            }
            resetFrameBuffer();
            return;
        } else {
            glucoseFrame[frameIndex++] = curByte;
        }

        // The checksum byte returns above, so frameChecksum is the XOR of every byte before it,
        // header included.
        frameChecksum = (int) ((frameChecksum ^ curByte));
    }

    /**
     * Interprets a checked frame according to the handshake step. Step 0 identifies the device
     * type and its four ID bytes from the broadcast reply. Steps 1 to 3 wait for their own
     * replies. Step 4 parses measurement packets until a control packet with 0xFE at byte 7 closes
     * the session. Frame bytes are unsigned 0 to 255, and any exception is caught and printed,
     * keeping whatever fields were already set.
     */
    @SuppressLint("LongLogTag")
    public void parseReceivedPacket(int[] pocket, int pocketSize) {
        if (verboseLog) {
            String str = "";
            for (int n = 0; n < pocketSize; n++) {
                str += pocket[n] + ",";
            }
            Log.e("tb", "str===========" + str);
        }
        try {
            switch (step) {
                case 0: {

                    // Only a broadcast reply with a length byte of 2, 3 or 4 is accepted; anything
                    // else in step 0 is ignored, and the thread keeps resending.
                    if (((pocket[0] & 0xF0) == 0x40 || (pocket[0] & 0xF0) == 0x50)//广播回包
                            && (pocket[4] == 2 || pocket[4] == 3 || pocket[4] == 4)) {

                        userByte0 = pocket[2];
                        userByte1 = pocket[3];
                        userByte2 = pocket[5];
                        userByte3 = pocket[6];

                        Log.e("tag", "pocket[7]3333===" + pocket[7]);

                        // deviceId packs bytes 2, 3, 5 and 6 big-endian, so 0x12, 0x34, 0x56 and
                        // 0x78 give 0x12345678. A first byte of 0x80 or more makes the int
                        // negative.
                        deviceId = userByte0 << 24 | userByte1 << 16 | userByte2 << 8 | userByte3;

                        broadcastReceived = true;
                        // Every type branch follows one rule. A type other than deviceKind, unless
                        // deviceKind is 17, stops the thread and disconnects. Otherwise step moves
                        // to the stage that type needs next: 4 for most types, 1 for type 2 and 3
                        // for type 10.
                        if (pocket[1] == 0x01) {
                            deviceTypeCode = DEVICE_TYPE_HEART;
                            if (DEVICE_TYPE_HEART != deviceKind && deviceKind != 17) {
                                if (verboseLog) {
                                    Log.e("tb", "不是血氧设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                }
                                stopDeviceThread();
                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                if (verboseLog) {
                                    Log.e("tb", "收到广播搜索回包，为血氧检测仪");
                                }
                                step = 4;
                            }
                        } else if (pocket[1] == 0x02)
                        {
                            deviceTypeCode = DEVICE_TYPE_BP;
                            if (DEVICE_TYPE_BP != deviceKind && deviceKind != 17) {
                                if (verboseLog) {
                                    Log.e("Broadcast", "不是心电设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                }
                                stopDeviceThread();
                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                step = 1;
                                if (verboseLog) {
                                    Log.e("tb", "收到广播搜索回包，为心电设备");
                                }
                                // For type 2, the ECG layout comes from the reply. Length byte 4
                                // with byte 8 equal to 3 gives protocolType 3, and with byte 8
                                // equal to 2 gives 4. Every other reply gives 2, since byte 1 is
                                // always 2 in this branch.
                                if ((pocket[4] == 4) && (pocket[8] == 3)) {
                                    protocolType = 3;
                                } else if ((pocket[4] == 4) && (pocket[8] == 2)) {
                                    protocolType = 4;
                                } else if (pocket[1] == 0x02) {
                                    protocolType = 2;
                                }
                            }
                        } else if (pocket[1] == 0x0C) {//尿检仪
                            deviceTypeCode = DEVICE_TYPE_URINE;

                            if (DEVICE_TYPE_URINE != deviceKind && deviceKind != 17)
                            {
                                if (verboseLog) {
                                    Log.e("Broadcast", "不是尿检仪，退出设备握手线程");
                                }
                                stopDeviceThread();

                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                if (verboseLog) {
                                    Log.e("Broadcast", "收到广播搜索回包，为尿液分析仪");
                                }
                                step = 4;
                            }
                        } else if (pocket[1] == 0x0A)//体脂秤
                        {
                            deviceTypeCode = DEVICE_TYPE_BODYFAT;
                            if (DEVICE_TYPE_BODYFAT != deviceKind && deviceKind != 17) {
                                if (verboseLog) {
                                    Log.e("Broadcast", "不是体脂称，退出设备握手线程");
                                }
                                stopDeviceThread();

                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                // A type-10 reply advances to step 3 only if byte 7 is 0xFA.
                                // Otherwise step stays 0, and because broadcastReceived is already
                                // set, the thread stops resending.
                                if (pocket[7] == 0xFA) {
                                    if (verboseLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，为蓝牙设备为体脂称");
                                    }
                                    step = 3;

                                }
                            }
                        } else if (pocket[1] == 0x03)//血压计
                        {
                            deviceTypeCode = DEVICE_TYPE_SCALE;
                            if (DEVICE_TYPE_SCALE != deviceKind && deviceKind != 17) {

                                if (verboseLog) {
                                    Log.e("Broadcast", "不是血压设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                }
                                stopDeviceThread();

                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                step = 4;
                                if (verboseLog) {
                                    Log.e("Broadcast", "收到广播搜索回包，为血压类设备");
                                }
                            }

                        } else if (pocket[1] == 0x05)//温度计
                        {
                            deviceTypeCode = DEVICE_TYPE_TEMP;
                            if (DEVICE_TYPE_TEMP != deviceKind && deviceKind != 17) {

                                if (verboseLog) {
                                    Log.e("Broadcast", "不是温度设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                }
                                stopDeviceThread();

                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                step = 4;

                                if (verboseLog) {
                                    Log.e("Broadcast", "收到广播搜索回包，温度检测类设备");
                                }
                            }
                        } else if (pocket[1] == 0x06) {
                            deviceTypeCode = DEVICE_TYPE_GLUCOSE;
                            if (DEVICE_TYPE_GLUCOSE != deviceKind && deviceKind != 17) {

                                if (verboseLog) {
                                    Log.e("Broadcast", "不是血糖设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                }
                                stopDeviceThread();

                                if (currentDevice.isLeDevice()) {
                                    bluetoothAdapter.disconnectLeDevice(currentDevice);
                                } else {
                                    bluetoothAdapter.disconnectDevice(currentDevice);
                                }
                            } else {
                                step = 4;

                                if (verboseLog) {
                                    Log.e("Broadcast", "收到广播搜索回包，为血糖检测类设备");
                                }
                            }
                        }
                    }
                }
                break;
                case 1: {
                    // Step 1 accepts only a reply with 0xFC at byte 7 and length 4; byte 8 becomes
                    // subMode.
                    if ((pocket[7] == 0xFC) && (pocket[4] == 0x04)) {
                        searchReceived = true;
                        subMode = pocket[8];
                        step = 4;
                    }
                }
                break;
                case 2:
                    // Step 2 accepts any frame with length byte 4; if byte 9 is 0 it also reports
                    // status 15.
                    if (pocket[4] != 0x04)
                        return;
                    ackReceived = true;
                    exchange.onStatus(12);

                    if (pocket[9] == 0x00) {
                        exchange.onStatus(15);
                        return;
                    }
                    break;
                case 3: {
                    // Step 3 waits for 0xFE at byte 7 as the acknowledgement of the profile frame.
                    if (pocket[7] == 0xFE) {
                        if (verboseLog) {
                            Log.e("DataHandle", "收到体脂称发送的用户信息回包");
                        }
                        step = 4;
                        userInfoSent = true;
                        return;
                    }
                }
                break;
                case 4: {
                    // Any frame in step 4, data or control, blocks further discovery and
                    // connection attempts until startDeviceThread runs again.
                    discoveryBlocked = true;

                    // A length byte of 3 marks a control packet. It is never parsed as data, and
                    // only 0xFE at byte 7 ends the session.
                    if (0x03 == pocket[4])//控制包
                    {
                        if (0xFE == pocket[7])
                        {
                            if (verboseLog) {
                                Log.e("收到Fe指令，要存了", "" + pocket[7]);
                            }
                            exchange.onStatus(16);

                            // Ending a session disconnects and reports status 37 according to the
                            // type. Types 3, 10 and 12 do so only if a data packet has already set
                            // their ready flag.
                            switch (deviceTypeCode) {
                                case DEVICE_TYPE_HEART://血氧
                                {
                                    disconnectCurrent();
                                    // Type-1 values are averaged now, and the wave list is emptied
                                    // after reporting, so the next session starts with an empty
                                    // wave.
                                    computeAverages();//取平均处理
                                    exchange.onStatus(37);
                                    spo2Data.getWave().clear();
                                }
                                break;

                                case DEVICE_TYPE_BP: {//心电
                                    disconnectCurrent();
                                    Log.e("tb", "数据----" + recordBuffer.toString());
                                    exchange.onEcgData(ecgData);
                                    // In subMode 2 each packet has already reported status 37, so
                                    // the final status is sent only in the other modes. The points
                                    // are cleared after onEcgData in both cases.
                                    if (subMode != 2) {
                                        exchange.onStatus(37);
                                        if (verboseLog) {
                                            Log.e("先执行2", "" + ecgData.getPoints().size());
                                        }
                                    }
                                    ecgData.getPoints().clear();
                                }
                                break;
                                case DEVICE_TYPE_SCALE: {//血压
                                    if (bpDataReady) {
                                        if (verboseLog) {
                                            Log.e("STEP_DATA_HANDLE", "血压数据解析完毕");
                                        }
                                        disconnectCurrent();
                                        exchange.onStatus(37);
                                    }
                                }
                                break;
                                case DEVICE_TYPE_TEMP://体温
                                {
                                    disconnectCurrent();
                                    exchange.onStatus(37);
                                }
                                break;
                                case DEVICE_TYPE_GLUCOSE://血糖、血脂
                                    disconnectCurrent();
                                    // Status 37 is reported for both subtypes, and onGluData is
                                    // also called for the glucose subtype; any other subtype value
                                    // only disconnects.
                                    if (bodyDeviceSubtype == DEVICE_TYPE_GLUCOSE) {
                                        exchange.onStatus(37);
                                        exchange.onGluData(gluData);

                                    } else if (bodyDeviceSubtype == DEVICE_TYPE_NIBP_ALT) {
                                        exchange.onStatus(37);
                                    }
                                    break;
                                case DEVICE_TYPE_BODYFAT: {//体脂
                                    if (bodyDataReady) {
                                        if (verboseLog) {
                                            Log.e("STEP_DATA_HANDLE", "体脂数据解析完毕");
                                        }
                                        disconnectCurrent();
                                        exchange.onStatus(37);

                                        Log.e("tag", "mBodyData=====" + bodyData);

                                    }
                                }
                                break;
                                case DEVICE_TYPE_URINE://尿检
                                {
                                    if (urineDataReady)
                                    {
                                        if (verboseLog) {
                                            Log.e("DataHandle", "收到完整的尿检数据，开始保存");
                                        }

                                        disconnectCurrent();
                                        exchange.onStatus(37);
                                    }
                                }
                                break;
                            }
                        }
                        return;
                    }

                    Log.e("tag", "pocket[7]111===" + pocket[7]);

                    // Data packets are interpreted according to the type learned in step 0.
                    switch (deviceTypeCode) {
                        case DEVICE_TYPE_HEART: {//血氧
                            // Bytes 9 and 10 are appended to heartRates and pressures for
                            // averaging at the end of the session. When byte 8 is 1, the packet
                            // also carries length-6 wave samples starting at byte 11; for example,
                            // length byte 10 gives 4 samples at bytes 11 to 14.
                            int hData = pocket[9];
                            int xhd = pocket[10];
                            heartRates.add(hData);
                            pressures.add(xhd);
                            dataReceived = true;
                            if (1 == pocket[8]) {
                                int indCnt = pocket[4] - 6;
                                for (int j = 0; j < indCnt; j++) {
                                    spo2Data.getWave().add(pocket[j + 11]);
                                }

                                spo2Data.setTime(System.currentTimeMillis());
                                spo2Data.setDeviceId(deviceId);
                                spo2Data.setState(-1);
                            }
                        }
                        break;
                        case DEVICE_TYPE_BP: {//心电
                            // Every ECG data packet marks data as received and stops the handshake
                            // thread, so no ready command is resent once streaming starts.
                            dataReceived = true;
                            stopDeviceThread();

                            // If byte 8 is 0, protocolType becomes 1 before the index choice
                            // below.
                            if (pocket[8] == 0x00) {
                                protocolType = 1;
                            }

                            // Positions of the sequence and sample-count fields: bytes 15 and 16
                            // only when byte 8 is 6, bytes 9 and 10 when byte 8 is 1, and bytes 8
                            // and 9 for any other value.
                            int indStart = 15;              //数据中序号的字节位
                            int sizeStart = 16;             //数据中采样点个数的字节位

                            if (0x01 == pocket[8]) {
                                indStart = 9;
                                sizeStart = 10;
                            } else if (0x06 != pocket[8]) {
                                indStart = 8;
                                sizeStart = 9;
                            }

                            // Length 0x6B or 0xCF with byte 11 equal to 1 selects layout 6. Length
                            // 0x84 or 0xCF with byte 11 equal to 2 selects layout 5. Either
                            // overrides what step 0 chose.
                            if ((pocket[4] == 0x6B || pocket[4] == 0xCF) && pocket[11] == 0x01) {
                                protocolType = 6;
                            }
                            if ((pocket[4] == 0x84 || pocket[4] == 0xCF) && pocket[11] == 0x02) {
                                protocolType = 5;
                            }

                            int curSeq = pocket[indStart];                  //包的序号
                            int indSize = pocket[sizeStart];                //本包数据中采样点的个数

                            // Sequence and sample count only update bookkeeping; a packet with a
                            // repeated sequence is still appended below.
                            if ((curSeq != lastSeq) || (indSize != ecgData.getSampleCount())) {

                                lastSeq = curSeq;
                                ecgData.setSampleCount(indSize);
                            }
                            // Layout 2 takes length-6 samples from byte 11, each stored as 128
                            // minus the byte, so byte 130 becomes -2. In subMode 2 the list holds
                            // only the current packet and status 37 is reported per packet;
                            // otherwise samples accumulate until the closing control packet.
                            if (protocolType == 2) {
                                Log.e("tb", "进E100====");

                                int indCnt = pocket[4] - 6;
                                int[] tempECG = new int[indCnt];

                                for (int j = 0; j < indCnt; j++) {
                                    tempECG[j] = (128 - pocket[j + 11]);
                                }

                                if (subMode == 2)//实时模式
                                {
                                    ecgData.getPoints().clear();
                                }
                                for (int j = 0; j < indCnt; j++) {
                                    ecgData.getPoints().add(tempECG[j]);
                                }

                                if (subMode == 2)//实时发送
                                    exchange.onStatus(37);
                            }
                            else if (protocolType == 6) {
                                Log.e("tag", "进E100数据");
                                // Layout 6 is the same but with one more leading byte: length-7
                                // samples from byte 12.
                                int indCnt = pocket[4] - 7;
                                int[] tempECG = new int[indCnt];
                                for (int j = 0; j < indCnt; j++) {
                                    tempECG[j] = (int) (128 - pocket[j + 12]);
                                }

                                if (subMode == 2)//实时模式
                                {
                                    ecgData.getPoints().clear();
                                }
                                for (int j = 0; j < indCnt; j++) {
                                    ecgData.getPoints().add(tempECG[j]);
                                }

                                if (subMode == 2)//实时发送
                                    exchange.onStatus(37);
                            }
                            else if (protocolType == 1) {
                                Log.e("tag", "进E100老");

                                // Layout 1 takes length-5 samples from byte 10 with the opposite
                                // sign, byte minus 128, so byte 130 becomes 2.
                                int indCnt = pocket[4] - 5;
                                int[] tempECG = new int[indCnt];
                                for (int j = 0; j < indCnt; j++) {
                                    tempECG[j] = pocket[j + 10] - 128;
                                }
                                if (subMode == 2)//实时模式
                                {
                                    ecgData.getPoints().clear();
                                }

                                for (int j = 0; j < indCnt; j++) {
                                    ecgData.getPoints().add(tempECG[j]);
                                }

                                if (subMode == 2)//实时发送
                                    exchange.onStatus(37);
                            }
                            else if (protocolType == 5)
                            {
                                Log.e("tag", "进E100");
                                // Layout 5 packs 10-bit samples in groups of five bytes, from byte
                                // 12 up to byte length+4. The first byte of each group holds the
                                // top two bits of each of the next four samples, highest pair
                                // first. Each sample is 512 minus (top bits << 8 | low byte). With
                                // a group starting 0x40, 0x20, the first sample is 512 - (1 << 8 |
                                // 32) = 224.
                                int indCntAll = pocket[4] + 5;
                                int[] ecgRealTem = new int[indCntAll];

                                int sample = 0;
                                int groupIndex = 0;             //每5字节一组：首字节存放后4个采样点的高2位
                                byte firstBaseByte = 0;

                                for (int i = 12; i < indCntAll; ++i)
                                {
                                    if (groupIndex % 5 == 0) {
                                        firstBaseByte = (byte) (pocket[i] & 255);
                                    } else {
                                        if (groupIndex % 5 == 1) {
                                            sample = firstBaseByte & 192;
                                            sample >>= 6;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 2) {
                                            sample = firstBaseByte & 48;
                                            sample >>= 4;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 3) {
                                            sample = firstBaseByte & 12;
                                            sample >>= 2;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 4) {
                                            sample = firstBaseByte & 3;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        }

                                        // ecgRealTem is indexed by byte position, so entries
                                        // before byte 12 and at group-start positions stay 0; only
                                        // the list receives samples.
                                        ecgRealTem[i] = 512 - sample;
                                        ecgData.getPoints().add(ecgRealTem[i]);
                                    }

                                    if (verboseLog) {
                                        Log.e("aaaa===", "" + ecgData.getPoints());
                                    }
                                    groupIndex++;
                                }

                                if (subMode == 2)//实时发送
                                    exchange.onStatus(37);
                                if (verboseLog) {
                                    Log.e("bbbbbbb先执行1", "" + ecgData.getPoints().size());
                                }


                            } else if (protocolType == 4 || protocolType == 3) {//4、3都是E150
                                Log.e("tag", "进E150");
                                // Layouts 3 and 4 use the same 10-bit unpacking, starting right
                                // after the sample-count byte. Each sample is divided by 1.5 and
                                // truncated toward zero, so 224 becomes 149.
                                int indCntAll = pocket[4] + 5;
                                int[] ecgRealTem = new int[indCntAll];

                                int sample = 0;
                                int groupIndex = 0;             //每5字节一组：首字节存放后4个采样点的高2位
                                byte firstBaseByte = 0;

                                if (subMode == 2)//实时模式
                                    ecgData.getPoints().clear();

                                for (int i = sizeStart + 1; i < indCntAll; ++i)
                                {
                                    if (groupIndex % 5 == 0) {
                                        firstBaseByte = (byte) (pocket[i] & 255);
                                    } else {
                                        if (groupIndex % 5 == 1) {
                                            sample = firstBaseByte & 192;
                                            sample >>= 6;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 2) {
                                            sample = firstBaseByte & 48;
                                            sample >>= 4;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 3) {
                                            sample = firstBaseByte & 12;
                                            sample >>= 2;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        } else if (groupIndex % 5 == 4) {
                                            sample = firstBaseByte & 3;
                                            sample <<= 8;
                                            sample += pocket[i];
                                        }

                                        ecgRealTem[i] = 512 - sample;
                                        float ecgDataConvertRa = ecgRealTem[i];
                                        ecgDataConvertRa = (float) (ecgDataConvertRa / 1.5);
                                        ecgData.getPoints().add((int) (ecgDataConvertRa));
                                    }

                                    if (verboseLog) {
                                        Log.e("aaaa", "" + ecgData.getPoints());
                                    }
                                    groupIndex++;
                                }

                                if (subMode == 2)//实时发送
                                    exchange.onStatus(37);
                                if (verboseLog) {
                                    Log.e("先执行1", "先执行1");
                                }
                            }

                            // Each data packet also stores a file path named after the current
                            // time in seconds, under history/e with the extension .avg, along with
                            // the device ID and the time; here the path is only recorded on
                            // ecgData.
                            long seconds = System.currentTimeMillis() / 1000;
                            final String fileName = seconds + ".avg";
                            final String filepath = "history" + File.separator + "e" + File.separator + fileName;

                            Log.e("tag", "filepath==" + filepath);

                            ecgData.setFilePath(filepath);
                            ecgData.setDeviceId(deviceId);
                            ecgData.setTime(seconds);
                            ecgData.setState(-1);
                        }
                        break;
                        case DEVICE_TYPE_SCALE: {//血压
                            // Length 4 with 0xFF at byte 7 ends the session with status 19 and a
                            // disconnect instead of a reading.
                            if (pocket[7] == 0xFF && pocket[4] == 4) {
                                //提示关机
                                stopDeviceThread();
                                exchange.onStatus(19);

                                if (currentDevice.isConnected()) {
                                    if (currentDevice.isLeDevice()) {
                                        bluetoothAdapter.disconnectLeDevice(currentDevice);
                                    } else {
                                        bluetoothAdapter.disconnectDevice(currentDevice);
                                    }
                                }
                            } else {
                                dataReceived = true;
                                bpDataReady = true;

                                // Bytes 16 to 19 go to systolic, diastolic, mean and pulse. A mean
                                // byte of 0 is replaced by (2 × diastolic + systolic) / 3, so 120
                                // and 80 give 280 / 3 = 93.
                                int high = pocket[16];
                                int low = pocket[17];
                                int heartRate = pocket[18];
                                if ((heartRate == 0)) {
                                    heartRate = (low * 2 + high) / 3;
                                }
                                int hiLow = pocket[19];


                                nibpData.setSys(high);
                                nibpData.setDia(low);
                                nibpData.setMean(heartRate);
                                nibpData.setPulse(hiLow);
                                nibpData.setTime(System.currentTimeMillis());//测量完成时间

                                nibpData.setDeviceId(deviceId);
                                nibpData.setState(-1);
                            }
                        }
                        break;
                        case DEVICE_TYPE_TEMP: {//体温
                            dataReceived = true;
                            int gradeA1 = pocket[8];

                            // Byte 9 carries two bit fields: bits 6-5 become HLevel and bits 4-2
                            // become FLevel. The reading is the 16-bit value of bytes 10 and 11
                            // with its last decimal digit dropped, divided by 100; 0x0E7A is 3706,
                            // which becomes 3700 and then 37.00.
                            int hLevelInt = (pocket[9] >> 5) & 3;
                            int fLevelInt = (pocket[9] >> 2) & 0x07;

                            int tempSign = (pocket[10] << 8) | pocket[11];
                            int tempInt = pocket[10] << 8;
                            int tempHex = tempInt | pocket[11];
                            int temp = (tempSign - tempHex % 10);
                            float bValue = (float) (temp / 100.0);

                            tempData.setGrade(gradeA1);
                            tempData.setHLevel(hLevelInt);
                            tempData.setFLevel(fLevelInt);
                            tempData.setTemp(bValue);
                            tempData.setTime(System.currentTimeMillis());

                            tempData.setDeviceId(deviceId);
                            if (verboseLog) {
                                Log.e("DataHandle", "收到体温数据,并且开始解析体温数据");
                                Log.e("DataHandle", "解析体温数据类型" + pocket[8]);
                                Log.e("DataHandle", "体温数据为：" + ((pocket[10] << 8 | pocket[11]) - (pocket[10] << 8 | pocket[11]) % 10));
                            }
                        }
                        break;
                        case DEVICE_TYPE_GLUCOSE: {//血糖、血脂
                            if (verboseLog) {
                                Log.e("DataHandle", "收到血糖数据,并且开始解析血糖数据");
                            }

                            // Length 12 with byte 7 equal to 6 is a glucose packet: (byte 9 << 8 |
                            // byte 10) / 10, so 0 and 56 give 5.6. It is reported at once with
                            // status 37 and onGluData. Length 13 with byte 7 equal to 6 fills
                            // bloodfatData instead.
                            if ((pocket[4] == 12 && pocket[7] == 6)) {
                                bodyDeviceSubtype = DEVICE_TYPE_GLUCOSE;
                                dataReceived = true;

                                int bSign = pocket[9] << 8;
                                int bInt = pocket[10];

                                float bValue = (float) ((bSign | bInt) / 10.0);
                                if (verboseLog) {
                                    Log.e("DataHandle", "血糖数据为：" + bValue);
                                }

                                gluData.setGlu(bValue);
                                gluData.setDeviceId(deviceId);
                                gluData.setTime(System.currentTimeMillis());
                                gluData.setState(-1);

                                exchange.onStatus(37);
                                exchange.onGluData(gluData);
                            } else if ((pocket[4] == 13 && pocket[7] == 6)) {
                                bodyDeviceSubtype = DEVICE_TYPE_NIBP_ALT;
                                dataReceived = true;

                                // Byte 8 selects which lipid field the packet carries (7 to 11),
                                // byte 15 gives its unit, and bytes 16 and 17 give its value as
                                // byte16 × 100 + byte17, so 4 and 52 give 452. Each packet fills
                                // one field.
                                if (pocket[8] == 0x07)//TC总胆固醇
                                {
                                    bloodfatData.setTcUnit(pocket[15]);
                                    int tc = pocket[16] * 100 + pocket[17];
                                    bloodfatData.setTc(tc);
                                    if (verboseLog) {
                                        Log.e("DataHandle", "总胆固醇:" + tc);
                                    }

                                }
                                if (pocket[8] == 0x08)//HDL-C高密度脂蛋白胆固醇
                                {
                                    bloodfatData.setHdlUnit(pocket[15]);
                                    int hdl = pocket[16] * 100 + pocket[17];
                                    bloodfatData.setHdl(hdl);
                                    if (verboseLog) {
                                        Log.e("DataHandle", "高密度脂蛋白胆固醇：" + hdl);
                                    }

                                }
                                if (pocket[8] == 0x09)//TG甘油三酯
                                {
                                    bloodfatData.setTgUnit(pocket[15]);
                                    int tg = pocket[16] * 100 + pocket[17];
                                    bloodfatData.setTg(tg);
                                    if (verboseLog) {
                                        Log.e("DataHandle", "甘油三酯：" + tg);
                                    }
                                }
                                if (pocket[8] == 0x0A)//LDL-C 低密度脂蛋白胆固醇
                                {
                                    bloodfatData.setLdlUnit(pocket[15]);
                                    int ldl = pocket[16] * 100 + pocket[17];
                                    bloodfatData.setLdl(ldl);
                                    if (verboseLog) {
                                        Log.e("DataHandle", "低密度脂蛋白胆固醇：" + ldl);
                                    }
                                }
                                if (pocket[8] == 0x0B)//TC/HDL 胆固醇高密度比
                                {
                                    bloodfatData.setTcHdlUnit(pocket[15]);
                                    int tchdl = pocket[16] * 100 + pocket[17];
                                    bloodfatData.setTcHdl(tchdl);
                                    if (verboseLog) {
                                        Log.e("DataHandle", "胆固醇高密度比：" + tchdl);
                                    }

                                }
                                bloodfatData.setDeviceId(deviceId);
                                bloodfatData.setTime(System.currentTimeMillis());
                                bloodfatData.setState(-1);
                            }
                        }
                        break;
                        case DEVICE_TYPE_BODYFAT: {//体脂
                            Log.e("tag", "pocket[7]===" + pocket[7]);
                            // Length 4 with 0xFF at byte 7 ends the session with status 20 and a
                            // disconnect. A packet with 0x0A at byte 7 carries the full body
                            // record, and any other packet is ignored.
                            if (pocket[7] == 0xFF && pocket[4] == 4) {
                                stopDeviceThread();
                                exchange.onStatus(20);

                                if (currentDevice.isConnected()) {
                                    if (currentDevice.isLeDevice()) {
                                        bluetoothAdapter.disconnectLeDevice(currentDevice);
                                    } else {
                                        bluetoothAdapter.disconnectDevice(currentDevice);
                                    }
                                }
                            } else if (pocket[7] == 0x0A) {

                                dataReceived = true;
                                // The height in the packet is only logged. The stored height comes
                                // from the profile, or is 168 when there is no profile or its
                                // height is empty.
                                double tall = (double) ((pocket[15] << 8 | pocket[16]) / 100.0);
                                Log.e("tag", "height====" + tall);
                                bodyData.setHeight(Integer.parseInt((userInfo == null || userInfo.getTall().equals("")) ? "168" : userInfo.getTall()));

                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + tall + "===" + ((userInfo == null || userInfo.getTall().equals("")) ? "168" : userInfo.getTall()));
                                    Log.e("DataHandle：DEV_TYPE_BODY", "身高为：" + pocket[15] + "--" + pocket[16]);
                                }
                                // Weight is the 16-bit value of bytes 17 and 18 in hundredths, so
                                // 0x1A and 0x2C give 6700, which is 67.00.
                                double weight = (double) ((pocket[17] << 8 | pocket[18]) / 100.0);
                                bodyData.setWeight(weight);//体重

                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体重为：" + weight);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体重为" + pocket[17] + "--" + pocket[18]);
                                }
                                Log.e("tag", "age====" + pocket[19]);

                                bodyData.setAge(pocket[19]);//年龄
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODYage", "年龄为：" + pocket[19]);
                                }
                                bodyData.setGender(pocket[20]);//性别
                                if (verboseLog) {
                                    Log.e("DataHandlegen：DEV_TYPE_BODY", "性别为：" + pocket[20]);
                                }
                                bodyData.setCrowd(pocket[21]);//人群
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "人群为" + pocket[21]);
                                }

                                double impedance = (double) (pocket[22] + pocket[23] / 100.0);
                                bodyData.setFatRate(impedance);
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "阻抗：" + pocket[22] + "--" + pocket[23]);
                                }

                                // Each two-byte field here is a whole-number byte plus a
                                // hundredths byte, so 22 and 5 give 22.05; bone uses byte 30
                                // alone, in tenths.
                                double fat = (double) (pocket[24] + pocket[25] / 100.0);
                                bodyData.setFatRate(fat);//体脂
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + fat);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体脂为：" + pocket[24] + "--" + pocket[25]);
                                }
                                double musle = (double) (pocket[26] + pocket[27] / 100.0);
                                bodyData.setMuscle(musle);//肌肉含量
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + musle);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为：" + pocket[26] + "--" + pocket[27]);
                                }

                                double water = (double) (pocket[28] + pocket[29] / 100.0);
                                bodyData.setWater(water);//水含量
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + water);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "水含量为：" + pocket[28] + "--" + pocket[29]);
                                }

                                double bone = (double) (pocket[30] / 10.0);
                                bodyData.setBone(bone);//骨骼
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + bone);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为：" + pocket[30] + "--" + pocket[31]);
                                }
                                double viceralFat = (double) (pocket[32] + pocket[32 + 1] / 100.0);

                                bodyData.setVisceralFat(viceralFat);//内脏脂肪
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + viceralFat);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为：" + pocket[32] + "--" + pocket[33]);
                                }


                                double weightValue = bodyData.getWeight();
                                double heightValue = bodyData.getHeight();
                                // BMI is weight in kg divided by height in cm squared, times
                                // 10000, rounded to one decimal: 67.0 / (168 × 168) × 10000 =
                                // 23.74, stored as 23.7. A profile height of 0 gives an infinite
                                // or NaN value.
                                double bmi = weightValue / (heightValue * heightValue) * 10000.0;
                                bodyData.setBmi(Math.round((bmi * 10.0)) / 10.0);
                                bodyData.setDataType("2");
                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMI含量为：" + bmi);
                                }
                                int bmrValue = (pocket[36] << 8) | pocket[37];

                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + pocket[36] + "--" + pocket[37]);
                                }
                                Log.e("tag", "bmr" + bmrValue);
                                bodyData.setBmr(bmrValue);
                                bodyData.setDeviceId(deviceId);
                                bodyData.setTime(System.currentTimeMillis());
                                bodyData.setState(-1);

                                if (verboseLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为：" + bmrValue);
                                }

                                // Setting bodyDataReady last means the closing control packet
                                // reports the record only after every field has been filled.
                                bodyDataReady = true;

                            }
                        }
                        break;
                        case DEVICE_TYPE_URINE: {//尿检
                            if (verboseLog) {
                                Log.e("DataHandle", "开始解析尿检仪数据");
                            }
                            urineDataReady = true;
                            dataReceived = true;
                            urineData.setDeviceId(deviceId);
                            urineData.setTime(System.currentTimeMillis());
                            urineData.setState(-1);

                            // Specific gravity is the 16-bit value of bytes 15 and 16 in
                            // thousandths, so 0x03F2 (1010) gives 1.010. pH is byte 17 plus byte
                            // 18 in tenths, so 6 and 5 give 6.5. The remaining fields are raw
                            // big-endian 16-bit values from bytes 19 to 36.
                            int density = (pocket[15] << 8) | pocket[16];
                            urineData.setSg((float) (density / 1000.0));

                            float ph = (float) (pocket[17] + pocket[18] * 0.1);
                            urineData.setPh(ph);
                            int leu = (pocket[19] << 8) | pocket[20];
                            urineData.setLeu(leu);

                            int nit = (pocket[21] << 8) | pocket[22];
                            urineData.setNit(nit);

                            int pro = (pocket[23] << 8) | pocket[24];
                            urineData.setPro(pro);
                            int glu = (pocket[25] << 8) | pocket[26];
                            urineData.setGlu(glu);
                            int bil = (pocket[27] << 8) | pocket[28];
                            urineData.setBil(bil);

                            int ket = (pocket[29] << 8) | pocket[30];
                            urineData.setKet(ket);

                            int bld = (pocket[31] << 8) | pocket[32];
                            urineData.setBld(bld);

                            int ubg = (pocket[33] << 8) | pocket[34];
                            urineData.setUbg(ubg);

                            int vc = (pocket[35] << 8) | pocket[36];
                            urineData.setVc(vc);
                        }
                        break;
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向蓝牙设备发送指令
     *
     * @param data
     */
    private void sendPacket(List<Integer> data) {
        // An empty list sends nothing; this happens, for example, when buildCommand(0) runs for a
        // manufacturer other than 0 or 1.
        if (data == null || data.isEmpty())
            return;

        byte[] sendCmd = new byte[data.size()];

        for (int i = 0; i < sendCmd.length; i++) {
            // Each value keeps only its low 8 bits, so 0xFE becomes byte -2, and larger ints such
            // as the one in buildUserInfoCommand are truncated.
            sendCmd[i] = (byte) (data.get(i) + 0);
        }

        // The LE write is used only when both the flag and the device are LE; otherwise the
        // classic send is used. currentDevice must be set.
        if (useBle40 && currentDevice.isLeDevice()) {
            bluetoothAdapter.sendLe(currentDevice,
                    sendCmd, sendCmd.length);

            Log.e("tb", "sendLe");

        } else {
            Log.e("tb", "send");
            bluetoothAdapter.send(currentDevice,
                    sendCmd, sendCmd.length);
        }

        String hex = "";

        for (int i = 0; i < data.size(); i++) {
            hex += String.valueOf(data.get(i)) + ",";
        }
        if (verboseLog) {
            Log.e("tb", "send====" + hex);
        }
    }

    /**
     * Each byte becomes two hex digits and then goes back through hexToString, which appends it as
     * a UTF-8 character, so ASCII bytes arrive as their text. checkNo keeps the last byte. At
     * position 17 of a notification, the current hexBuffer object is added to hexRecords.
     */
    private void appendHexBytes(byte[] buffer, int len) {
        for (int i = 0; i < len; i++) {
            checkNo = buffer[i] & 0xff;
            Log.e("tb", "ChekNo=" + checkNo);
            String hex = Integer.toHexString(checkNo);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            String text = hexToString(hex);
            hexBuffer.append(text);
            if (i == 17) {
                Log.e("tb", "sb---------" + hexBuffer.toString());
                hexRecords.add(hexBuffer);
            }
        }
    }


    /**
     * Clears the assembly state; zeroing the whole buffer is what makes reads past the end of a
     * short frame return 0.
     */
    private void resetFrameBuffer() {
        frameChecksum = 0;
        frameIndex = 0;
        frameLength = 0;

        for (int j = 0; j < glucoseFrame.length; j++) {
            glucoseFrame[j] = 0;
        }
    }

    /**
     * 开始搜索设备
     */
    public void startDiscovery() {
        // Each transport's scan starts at most once per controller, because scan40Started and
        // scan20Started are set here and never cleared in this class. discoveryBlocked also stops
        // it once a session has produced step-4 frames. Status 6 is reported even when the scan is
        // then skipped.
        if (discoveryBlocked)
            return;

        exchange.onStatus(6);

        if (useBle40) {
            if (bluetoothAdapter != null) {
                if (scan40Started)
                    return;
                scan40Started = true;
                if (verboseLog) {
                    Log.e("onDiscoveryFinished", "+++++++4.0 开始扫描");
                }
                bluetoothAdapter.startLeScan();
            }
        } else {
            if (bluetoothAdapter != null) {
                if (scan20Started)
                    return;
                scan20Started = true;
                if (verboseLog) {
                    Log.e("onDiscoveryFinished", "++++++++2.0开始扫描");
                }
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    /**
     * 去掉列表中未连接的设备
     */
    public void removeDisconnected() {
        // Builds a new list holding only connected entries and swaps it in, dropping null and
        // disconnected devices; deviceIndex is not adjusted.
        if (foundDevices != null) {
            ArrayList<BluetoothIBridgeDevice> pairedDevices = new ArrayList<BluetoothIBridgeDevice>();

            for (BluetoothIBridgeDevice d : foundDevices) {
                if ((d != null) && (d.isConnected()))
                    pairedDevices.add(d);
            }
            synchronized (foundDevices) {

                foundDevices = pairedDevices;
            }
        }
    }

    /**
     * 开始和蓝牙设备的连接
     *
     * @param device
     */
    public void connectDevice(BluetoothIBridgeDevice device) {
        // Returns quietly when currentDevice is unset (the parameter itself is not checked), while
        // a connection is pending, or after step-4 frames have blocked discovery. connecting stays
        // true until startDeviceThread, a failure or a disconnect clears it.
        if ((currentDevice == null) || (bluetoothAdapter == null)) return;

        if (connecting) // 设备正在连接中，等待连接状态返回
            return;

        if (discoveryBlocked)
            return;

        if (verboseLog) {
            Log.e("tb", "开始连接设备");
        }
        exchange.onStatus(3);
        connecting = true;

        if (bluetoothAdapter != null) {
            if (useBle40 && device.isLeDevice()) {
                bluetoothAdapter.connectLeDevice(device);
            } else {
                bluetoothAdapter.connectDevice(device, 30);
            }
        }
    }

    /**
     * 启动设备握手线程
     */
    public void startDeviceThread() {
        // Resets the handshake flags so a new session starts from the broadcast. step itself is
        // reset in onDeviceConnected, and flags such as ackReceived and userInfoSent keep their
        // values.
        broadcastReceived = false;
        searchReceived = false;
        retryCount = 0;
        connecting = false;
        discoveryBlocked = false;
        if (verboseLog) {
            Log.e("tb", "启动线程");
        }

        threadRunning = true;
        // A thread is created only when none is current; if one is still registered, setting
        // threadRunning lets it continue.
        if (deviceThread == null) {
            deviceThread = new DeviceHandleThread(deviceName);
            deviceThread.start();
        }
    }

    /**
     * 结束设备握手线程
     */
    public void stopDeviceThread() {
        // Status 5 is reported even when no thread exists. The thread is not interrupted: it sees
        // the cleared fields when its sleep ends, and exits.
        Log.e("tb", "停止线程");
        exchange.onStatus(5);
        if (deviceThread == null) return;

        threadRunning = false;
        deviceThread = null;
    }

    /**
     * 断开当前设备的蓝牙连接
     */
    public void disconnectCurrent() {
        // Assumes currentDevice is set; a device that is not connected is left alone.
        if (currentDevice.isConnected()) {
            if (currentDevice.isLeDevice()) {

                bluetoothAdapter.disconnectLeDevice(currentDevice);
            } else {

                bluetoothAdapter.disconnectDevice(currentDevice);
            }
        }
        Log.d("endOfHandlingDeviceData", "断开蓝牙连");

    }

    /**
     * 获得当前设备
     *
     * @return
     */
    public BluetoothIBridgeDevice getCurrentDevice() {
        return currentDevice;
    }

    /**
     * 计算平均值
     */
    public void computeAverages() {
        // Takes an integer average of the values that pass each filter and clears each list
        // afterward. An empty list leaves its field unchanged, and a list with no valid value
        // stores 0. For heartRates 97, 98 and 80, only the first two pass, giving 195 / 2 = 97.
        if (heartRates == null)
            return;
        int itemCount = heartRates.size();

        if (itemCount > 0) {
            int validCount = 0, totalValue = 0;
            int itemValue = 0;
            for (int j = 0; j < itemCount; j++) {
                itemValue = heartRates.get(j).intValue();

                if (itemValue > 85)                                //大于85的值视为有效
                {
                    validCount++;
                    totalValue += itemValue;
                }
            }

            int finalValue = 0;
            if (validCount != 0) {
                finalValue = totalValue / validCount;
            }
            spo2Data.setAvgSpo2(finalValue);

            heartRates.clear();
        }

        if (pressures == null)
            return;
        itemCount = pressures.size();
        if (itemCount > 0) {
            int validCount = 0, totalValue = 0;
            int itemValue = 0;
            for (int j = 0; j < itemCount; j++) {
                itemValue = pressures.get(j).intValue();

                // For pressures 72, 20 and 74, the 20 is dropped, giving 146 / 2 = 73.
                if (itemValue >= 30 && itemValue <= 250)    //30到250之间的值视为有效
                {
                    validCount++;
                    totalValue += itemValue;
                }
            }

            int finalValue = 0;
            if (validCount != 0) {
                finalValue = totalValue / validCount;
            }
            spo2Data.setPulse(finalValue);

            pressures.clear();
        }
    }

    /**
     * Checks for duplicates with equals, so repeated scan results are not added again; null never
     * counts as present.
     */
    private boolean containsDevice(BluetoothIBridgeDevice device) {
        if (device == null)
            return false;

        for (BluetoothIBridgeDevice d : foundDevices) {
            if ((d != null) && d.equals(device))
                return true;
        }
        return false;
    }

    /**
     * XOR of every element; an empty list gives 0. Because XOR works bit by bit, the low 8 bits of
     * the result equal the XOR of the low 8 bits that sendPacket transmits.
     */
    public int xorChecksum(ArrayList<Integer> data) {
        int c = data.size();
        int result = 0;
        for (int m = 0; m < c; m++) {
            result ^= data.get(m);
        }
        return result;
    }

    /**
     * Builds a 73-value frame: eight leading values that include the four ID bytes, 24 filler
     * values, one value from a parsed constant, the height, two zeros, age, gender, a zero, 12
     * filler values, 20 zeros, and the XOR of all previous values. An empty height defaults to 168
     * and an empty gender to 0. The age has no default, so an empty or non-numeric age throws
     * NumberFormatException.
     */
    public ArrayList<Integer> buildUserInfoCommand(UserInfo userInfo) {

        ArrayList<Integer> cmd = new ArrayList<Integer>();

        cmd.add(95);
        cmd.add(10); //	设备类型0x0A
        cmd.add(userByte0);
        cmd.add(userByte1);
        cmd.add(67);
        cmd.add(userByte2);
        cmd.add(userByte3);
        cmd.add(250);
        for (int b = 0; b < 24; b++) {
            cmd.add(48);
        }

        // Added as a full int; sendPacket transmits only its low 8 bits.
        cmd.add(Integer.parseInt("5004111"));
        String tall = "";
        if (userInfo.getTall().equals("")) {
            tall = "168";
        } else {
            tall = userInfo.getTall();
        }
        // Height in hundredths, low byte first: 168 gives 16800 = 0x41A0, sent as 0xA0 and then
        // 0x41.
        int height = Integer.parseInt(tall) * 100;
        //身高
        cmd.add((height) & 0xff);
        cmd.add((height >> 8) & 0xff);

        cmd.add(0);
        cmd.add(0);
        //年龄
        cmd.add(Integer.parseInt(userInfo.getAge()) & 0xff);
        //性别
        String sGender = userInfo.getGender();
        if (sGender.equals("")) {
            sGender = "0";
        }
        cmd.add(Integer.parseInt(sGender) & 0xff);
        cmd.add(0);
        for (int s = 0; s < 12; s++) {
            cmd.add(0x30);
        }
        for (int m = 0; m < 20; m++) {
            cmd.add(0);
        }
        //异或校验
        cmd.add(xorChecksum(cmd));


        String hex = "";

        for (int i = 0; i < cmd.size(); i++) {
            hex += String.valueOf(cmd.get(i)) + " ";


        }
        Log.e("", "这里打印了用户信息" + hex);
        return cmd;
    }

    /**
     * Sorts scan results by advertised name. A name containing one of the listed substrings fixes
     * deviceManufacturer, forces LE, adds the device twice, sets deviceFound and stops the scan.
     * The exact-name list selects code 0 and filters by address prefix. A nameless device is kept
     * only if its address has one of the listed prefixes. Checks run in order, and the first
     * substring match returns.
     */
    @Override
    public void onDeviceFound(BluetoothIBridgeDevice device) {
        if (containsDevice(device))
            return;
        String name;
        synchronized (foundDevices) {

            name = device.getDeviceName();
            if (verboseLog) {
                Log.e("tb", "未配对的蓝牙设备：" + device.getDeviceName() + device.getDeviceAddress());
            }
            if (name != null) {

                if ((name.indexOf("iChoice") != -1) || (name.indexOf("ichoice") != -1)) {
                    Log.e("onDiscoveryFinished", "发现超思设备" + name + ":" + device.getDeviceAddress());
                    deviceManufacturer = 1;
                    useBle40 = true;
                    // Adding the same device twice gives foundDevices two entries, so
                    // onDeviceConnectFailed retries it once at index 1 before reporting failure.
                    foundDevices.size();

                    foundDevices.add(device);

                    foundDevices.size();
                    foundDevices.add(device);

                    deviceFound = true;
                    startAdapterScan();

                    return;
                }

                if ((name.indexOf("AET-WD") != -1)) {

                    Log.e("onDiscoveryFinished", "发现额温设备" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 2;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);

                    deviceFound = true;
                    startAdapterScan();
                    return;
                }

                if (name.indexOf("AES-XY") != -1) {
                    Log.e("tb", "发现血压设备--方迪--" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 4;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);

                    deviceFound = true;
                    startAdapterScan();
                    return;
                }
                //天晟体脂秤
                if ((name.indexOf("Chipsea-BLE") != -1)) {
                    Log.e("tb", "发现天晟体脂秤----" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 6;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);
                    deviceFound = true;
                    startAdapterScan();
                    return;
                }

                //臂式电子血压计
                if ((name.indexOf("Bluetooth BP") != -1)) {
                    Log.e("tb", "臂式电子血压计----" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 7;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);
                    deviceFound = true;
                    startAdapterScan();
                    return;
                }


                if ((name.indexOf("CardioChek Meter") != -1)) {
                    Log.e("tb", "发现血脂----" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 8;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);
                    deviceFound = true;
                    startAdapterScan();
                    return;
                }

                if (name.indexOf("BJYC") != -1) {
                    Log.e("tb", "发现血糖----" + name + ":" + device.getDeviceAddress());
                    deviceManufacturer = 9;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);
                    deviceFound = true;
                    startAdapterScan();
                    return;
                }

                // Names here are matched exactly, not as substrings.
                if (name.equals("finltop") || name == "finltop" || name.equals("FINLTOP") || name == "FINLTOP"
                        || name.equals("Finltop") || name == "Finltop" || name.equals("yicheng") || name == "yicheng" || name.equals("YiCheng") || name == "YiCheng"
                        || name.equals("finltop_NIBP") || name == "finltop_NIBP" || name.equals("finltop_Spo2") || name == "finltop_Spo2"
                        || name.equals("finltop_Scale") || name == "finltop_Scale" || name.equals("finltop_Ecg") || name == "finltop_Ecg"
                        || name == "finltop_URAN" || name.equals("finltop_URAN") || name.equals("finltop_Glu") || name == "finltop_Glu"
                        || name.equals("BLUESOLEIL E") || name == "BLUESOLEIL E" || name.equals("finltop_Temp") || name == "finltop_Temp") {
                    deviceManufacturer = 0;

                    String addr = device.getDeviceAddress();

                    if (verboseLog) {
                        Log.e("tb", "++++++++++++++++ " + name + ":" + addr);
                    }
                    // Address prefixes refine the exact-name match. Two are skipped while only the
                    // LE scan has run, one is always skipped, one is skipped for one name once
                    // classic discovery has started, and two set useBle40 true or false depending
                    // on which scans have started.
                    if ((addr.substring(0, 8).compareTo("8C:DE:52") == 0)) {
                        if (scan40Started && !scan20Started)
                            return;
                    }
                    if ((addr.substring(0, 8).compareTo("98:BE:84") == 0)) {
                        return;
                    }

                    if ((addr.substring(0, 8).compareTo("C0:15:83") == 0)) {
                        if (scan20Started && scan40Started)
                        {
                            useBle40 = true;
                        }
                    }
                    if ((addr.substring(0, 8).compareTo("00:15:83") == 0)) {
                        if (scan40Started && !scan20Started)
                        {
                            useBle40 = false;
                        }
                    }

                    if ((addr.substring(0, 8).compareTo("78:A5:04") == 0)) {
                        if (name.equals("finltop") && scan20Started)
                            return;
                    }
                    if ((addr.substring(0, 8).compareTo("88:1B:99") == 0)) {
                        if (scan40Started && !scan20Started)
                        {
                            Log.e("", "创洁" + "---》" + name + "---》" + addr);
                            return;
                        }
                    }
                    // Unlike the substring matches, a device accepted here is added once, and the
                    // manufacturer code stays 0.
                    foundDevices.add(device);
                    deviceFound = true;
                    startAdapterScan();
                }


                if ((name.indexOf("SZLSD SPPLE Module") != -1)) {
                    Log.e("onDiscoveryFinished", "发现血压设备" + name + ":" + device.getDeviceAddress());

                    deviceManufacturer = 3;
                    useBle40 = true;
                    foundDevices.size();
                    foundDevices.add(device);
                    foundDevices.size();
                    foundDevices.add(device);

                    deviceFound = true;
                    startAdapterScan();
                    return;
                }

            } else {
                // A nameless device is added once, without setting deviceFound or stopping the
                // scan, when its address starts with one of the listed prefixes; the check also
                // accepts any address starting with 00.
                String addr = device.getDeviceAddress();
                if ((addr != null) && (addr.startsWith("00:15:83") || addr.startsWith("8C:DE:52") || addr.startsWith("C0:15:83")
                        || addr.startsWith("D9:F5:BF") || addr.startsWith("00"))) {

                    foundDevices.add(device);
                    name = device.getDeviceName();
                }

            }
        }
    }

    /**
     * 清空设备列表并重新开始扫描
     */
    public void restartScan() {
        // Reports status 1 and stops if the adapter is gone. Otherwise it clears the candidates
        // and the current device so onDiscoveryFinished starts again from index 0; startDiscovery
        // still refuses a transport whose scan has already started once.
        if (bluetoothAdapter == null) {
            exchange.onStatus(1);
            return;
        }

        if (!foundDevices.isEmpty()) {
            foundDevices.clear();
        }
        deviceIndex = 0;
        currentDevice = null;
        if (verboseLog) {
            Log.e("BluetoothIBridgeAdapter", "没有配对蓝牙，开启新的扫描");
        }

        startDiscovery();

    }

    /**
     * 设备连接成功
     */
    @Override
    public void onDeviceConnected(BluetoothIBridgeDevice device) {
        // Stores the name for the handshake thread. On API levels above 17 it then resets step to
        // 0, reports status 4, and starts the handshake unless the name exactly matches one of the
        // listed devices. Any exception, such as one from a null name, disconnects currentDevice.
        deviceName = device.getDeviceName();

        if (Build.VERSION.SDK_INT > 17) {
            try {
                step = 0;
                if (verboseLog) {
                    Log.e("tb", "+++++++++++++++ connect success");
                }
                exchange.onStatus(4);

                if (device.getDeviceName().equals("iChoice") || device.getDeviceName().equals("AET-WD") || device.getDeviceName().equals("SZLSD SPPLE Module")
                        || device.getDeviceName().equals("BJYC") || device.getDeviceName().equals("ACR1255U-J1-005811")
                        || device.getDeviceName().equals("AES-XY") || device.getDeviceName().equals("Chipsea-BLE")
                        || device.getDeviceName().equals("Bluetooth BP") || device.getDeviceName().equals("CardioChek Meter")) {
                    //这些设备不需要开启握手线程
                } else {
                    startDeviceThread();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (currentDevice.isConnected()) {
                    if (currentDevice.isLeDevice()) {
                        bluetoothAdapter.disconnectLeDevice(currentDevice);
                    } else {
                        bluetoothAdapter.disconnectDevice(currentDevice);
                    }
                }
            }
        }
    }

    /**
     * 停止握手线程，断开所有设备并注销回调
     */
    public void release() {
        // Stops the handshake, disconnects every connected candidate, and detaches this instance
        // from the static adapter before clearing it; the broadcast receiver stays registered.
        // Methods that use bluetoothAdapter without a null check, such as sendPacket and
        // disconnectCurrent, must not run after this.
        stopDeviceThread();
        if (foundDevices != null) {
            for (BluetoothIBridgeDevice d : foundDevices) {
                if ((d != null) && (d.isConnected())) {
                    if (bluetoothAdapter != null) {
                        if (d.isLeDevice()) {
                            bluetoothAdapter.disconnectLeDevice(d);
                        } else {
                            bluetoothAdapter.disconnectDevice(d);
                        }
                    }
                }
            }
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.unregisterDataReceiver(this);
            bluetoothAdapter.unregisterEventReceiver(this);
            bluetoothAdapter = null;
        }
    }

    /**
     * 断开所有设备，注销回调和广播接收器
     */
    public void destroy() {
        // Does what release does, but stops the thread last, and also unregisters the broadcast
        // receiver registered by the constructor. Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so destroy can run only
        // once per controller; handleSpo2Result also calls it.
        if (foundDevices != null) {
            for (BluetoothIBridgeDevice d : foundDevices) {
                if ((d != null) && (d.isConnected())) {
                    if (bluetoothAdapter != null) {
                        if (d.isLeDevice()) {
                            bluetoothAdapter.disconnectLeDevice(d);
                        } else {
                            bluetoothAdapter.disconnectDevice(d);
                        }
                    }
                }
            }
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.unregisterDataReceiver(this);
            bluetoothAdapter.unregisterEventReceiver(this);
            bluetoothAdapter = null;
        }

        stopDeviceThread();
        idleFlag = true;

        context.unregisterReceiver(notifyReceiver);
    }

    /**
     * 设备连接失败，尝试下一个设备或重新扫描
     */
    @Override
    public void onDeviceConnectFailed(BluetoothIBridgeDevice device, String bleReason) {
        // On failure, tries the next candidate if the list has more than one entry and the
        // incremented index is still in range. Otherwise it restarts discovery when retryFlag is
        // set, or else reports status 2. With the list [A, A], a first failure reconnects A at
        // index 1, and a second failure reports status 2.
        stopDeviceThread();

        if (Build.VERSION.SDK_INT > 17) {
            if (verboseLog) {
                Log.e("onDeviceConnectFailed", "设备连接失败");
            }
            // Cleared before connectDevice so the next attempt is not rejected as pending.
            connecting = false;

            int deviceCount = foundDevices.size();
            if ((foundDevices.size() > 1) && (deviceIndex < foundDevices.size())) {
                if (++deviceIndex < deviceCount) {
                    currentDevice = null;
                    currentDevice = foundDevices.get(deviceIndex);
                    if (verboseLog) {
                        Log.e("onDeviceConnectFailed", "开始连接下一个设备");
                    }
                    connectDevice(currentDevice);
                    return;
                }
            }

            if (retryFlag) {
                retryFlag = false;

                if (!foundDevices.isEmpty()) {
                    foundDevices.clear();
                }
                startDiscovery();
                if (verboseLog) {
                    Log.e("onDeviceConnectFailed", "开始新的扫描");
                }
                return;
            }
            // Status 2 is reported only when no other candidate or retry remains.
            exchange.onStatus(2);
        }

        if (verboseLog) {
            Log.v("BluetoothIBridgeAdapter", "+++++++++++++++连接失败");
        }
    }

    @Override // 写数据失败
    public void onWriteFailed(BluetoothIBridgeDevice device, String bleReason) {
        Log.v("BluetoothIBridgeAdapter", "+++++++++++++++写失败");
    }


    /**
     * 搜索结束，连接找到的第一个设备
     */
    @Override
    public void onDiscoveryFinished() {
        // After the first round that produced candidates (discoveryCount ≥ 1) with a device found,
        // later finish events are ignored whenever the LE scan has started. An empty LE round
        // falls back to classic discovery through restartScan, and an empty classic round reports
        // status 9. Otherwise discoveryCount rises and the first candidate is connected.
        if (deviceFound && (discoveryCount >= 1) && scan40Started && !scan20Started) {
            return;
        }

        if (deviceFound && (discoveryCount >= 1) && scan40Started && scan20Started) {
            return;
        }


        if (verboseLog) {
            if (scan40Started && scan20Started == false) {
                Log.e("tb", "++++++++++++++++++++4.0扫描结束");
            }
            if (scan20Started && scan40Started) {
                Log.e("tb", "++++++++++++++++++++2.0扫描结束");
            }
        }


        // Example: an LE round with no candidates sets useBle40 to false and restarts, so the next
        // finish event belongs to classic discovery; if that round also finds nothing, status 9
        // ends the search.
        if ((foundDevices.size() == 0) && (useBle40)) {
            useBle40 = false;
            restartScan();
            return;
        }
        if ((foundDevices.size() == 0) && (!useBle40)) {
            exchange.onStatus(9);
            return;
        }

        // discoveryCount only counts rounds that yield candidates, which is what the early returns
        // above test.
        discoveryCount++;
        deviceIndex = 0;
        if (foundDevices.size() > 0) {
            currentDevice = foundDevices.get(deviceIndex);
            connectDevice(currentDevice);
        }
    }


    /**
     * 设备断开，切换到下一个设备或重新扫描
     */
    @Override
    public void onDeviceDisconnected(BluetoothIBridgeDevice device, String error) {

        if (verboseLog) {
            Log.e("tag", "断开后有没有关闭dialog-----");
            Log.e("onDeviceDisconnected", "+++++++++++++++设备已经断开");
        }
        // Always clears the pending connection and stops the handshake; after step-4 frames
        // (discoveryBlocked) nothing else happens. Otherwise, with more than one candidate,
        // currentDevice moves to the next entry without connecting. With one or no candidate, it
        // rescans when retryFlag is set, or reports status 5 on top of the status 5 from
        // stopDeviceThread.
        connecting = false;
        stopDeviceThread();

        if (discoveryBlocked)
            return;

        if (Build.VERSION.SDK_INT > 17) {
            int deviceCount = foundDevices.size();
            if ((foundDevices.size() > 1) && (deviceIndex < foundDevices.size())) {
                if (verboseLog) {
                    Log.e("onDeviceDisconnected", "+++++++++++++++断开之后，开始下一个设备的连接");
                }
                // The index advances even when it runs past the end, so later calls see
                // deviceIndex equal to the list size and skip this branch.
                if (++deviceIndex < deviceCount) {
                    currentDevice = null;
                    currentDevice = foundDevices.get(deviceIndex);
                    return;
                }
            }

            if (retryFlag) {
                retryFlag = false;
                if (!foundDevices.isEmpty()) {
                    foundDevices.clear();
                }
                startDiscovery();
                return;
            }
            exchange.onStatus(5);
        }
    }

    /**
     * Matches only the action BLUETOOTH_NOTIFY_OPEN; when it is broadcast, BluetoothNotifyOpen
     * starts the handshake thread.
     */
    private IntentFilter createReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BLUETOOTH_NOTIFY_OPEN");

        return filter;
    }

    private boolean idleFlag = true;

    private class BluetoothNotifyOpen extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast of this action starts or resumes the handshake and resets its flags,
            // even in the middle of a session.
            if (intent.getAction().equals("BLUETOOTH_NOTIFY_OPEN")) {
                Log.e(logTag, "BluetoothNotifyOpen来了");
                startDeviceThread();
            }
        }
    }

    /**
     * An interrupt, as sent by parseOxygenByte, ends the sleep early and is only printed; the
     * caller's loop then checks its running flags.
     */
    private void sleepMillis(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes pairs of hex digits into bytes, and the bytes as UTF-8, so '3a' gives ':' and '41'
     * gives 'A'. A pair that fails to parse leaves a zero byte, and an odd final digit is ignored.
     * If decoding fails, the input itself is returned.
     */
    public static String hexToString(String value) {
        String str = value;
        int len = value.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {

            try {
                bytes[i] = (byte) (Integer.parseInt(value
                        .substring(i * 2, i * 2 + 2), 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            str = new String(bytes, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return str;
    }

    /**
     * A frame is two 0xFF bytes, data at indices 2 to 10, a checksum at index 11 and a final byte
     * at index 12. The checksum must equal the low 8 bits of the sum of every other byte,
     * including both 0xFF bytes. The reading is byte 9, a dot and byte 10, parsed as a float, so
     * 36 and 5 give 36.5 while 36 and 12 give 36.12.
     */
    private void parseTempByte(int b) {
        int data = b & 0xFF;
        // Any byte other than 0xFF at index 0 or 1 restarts the search.
        if (tempIndex == 0) {
            if (data == 0xff)
            {
                tempPacket[tempIndex++] = data;
                tempSum += data;
            } else {
                tempSum = 0;
                tempCheck = 0;
                tempIndex = 0;
            }
        } else if (tempIndex == 1) {
            if (data == 0xff) {
                tempPacket[tempIndex++] = data;
                tempSum += data;
            } else {
                tempSum = 0;
                tempCheck = 0;
                tempIndex = 0;
            }
        } else if (tempIndex == 11)//校验和
        {
            tempPacket[tempIndex++] = data;
            tempCheck = data;
            return;
        } else if (tempIndex == 12)//结束符
        {
            // The final byte is added to the sum but not stored, and the index is not advanced;
            // onDataReceived resets the index after the notification.
            tempSum += data;
            tempSum = tempSum & 0xFF;
            if (tempCheck == tempSum) {
                int integer = tempPacket[9];
                int decimal = tempPacket[10];

                float temp = Float.parseFloat(integer + "." + decimal);

                Log.e(logTag, "额温 = " + integer + "." + String.valueOf(decimal).substring(0));

                tempData.setTemp(temp);
                tempData.setTime(System.currentTimeMillis());

                exchange.onStatus(16);

                disconnectCurrent();

                tempCount = 0;
            }
        } else {
            tempPacket[tempIndex++] = data;

            tempSum += data;
        }
    }

    /**
     * A frame starts 0x55, 0xAA, then a length L at index 2, followed by bytes 3 to L+1. The byte
     * at index L+2 is compared with the sum of L and those bytes, modulo 255. For L = 4, bytes 3
     * to 5 are summed with 4, and byte 6 is the checksum. A frame whose first payload byte is 0xB1
     * is not acted on.
     */
    private void parseOxygenByte(int b) {
        if (bpIndex == 0) {
            if (b == 0x55)
            {
                Log.e(logTag, "data == 0x55");
                bpPacket[bpIndex++] = b;
            } else {
                bpChecksum = 0;
                bpLength = 0;
                bpIndex = 0;
            }
        } else if (bpIndex == 1) {
            // A byte other than 0xAA at index 1 is ignored, and the parser keeps waiting at index
            // 1 rather than restarting.
            if (b == 0xAA) {
                Log.e(logTag, "data == 0xaa");
                bpPacket[bpIndex++] = b;
            }
        } else if (bpIndex == 2) {
            Log.e(logTag, "data length =" + b);
            bpPacket[bpIndex++] = b;
            bpLength = b;
            bpChecksum = (bpChecksum + b) % 0xFF;
        } else if (bpIndex == (bpLength + 2)) {
            Log.e("tb", "recChoicePacket[3]----" + bpPacket[3]);
            Log.e("tb", "data----" + b);
            Log.e("tb", "choiceCheck----" + bpChecksum);


            if ((bpChecksum == b) && ((bpPacket[3] != 0xB1))) {
                Log.e("tb", "进来了");
                // A valid frame ends the handshake thread with an interrupt so that its sleep
                // returns at once; step 4 then makes handleSpo2Result take its reporting branch.
                threadRunning = false;
                if (deviceThread != null) {
                    deviceThread.interrupt();
                    deviceThread = null;
                }

                step = 4;
                exchange.onStatus(16);

                Log.e(logTag, "校验成功，完整的接收一包数据");
                handleSpo2Result(bpPacket);
            }

        } else {
            // Indices past the end of the 24-int buffer reset the parser instead of overflowing
            // it.
            if (bpIndex >= bpPacket.length) {
                bpChecksum = 0;
                bpLength = 0;
                bpIndex = 0;
                return;
            }
            bpPacket[bpIndex++] = b;
            bpChecksum = (bpChecksum + b) % 0xFF;
        }
    }

    private int tempCount = 0;

    /**
     * 血氧数据解析
     *
     * @param pocket
     */
    private void handleSpo2Result(final int[] pocket) {
        // parseOxygenByte calls this with step already set to 4, so the reporting branch runs:
        // byte 3 becomes the SpO2 value and byte 4 the pulse. The device is then disconnected, and
        // destroy releases the adapter and the receiver. With step 0, the call only moves step to
        // 4.
        if (step == 0)
            step = 4;
        else if (step == 4) {
            threadFinished = true;
            step = 0;
            exchange.onStatus(30);

            final int ID = pocket[3];
            final int Spo2 = pocket[4];
            spo2Data.setSpo2(ID);
            spo2Data.setPulse((int) Spo2);
            spo2Data.setTime(System.currentTimeMillis());
            Log.e(logTag, "血氧 = " + ID + "，脉率 = " + Spo2);

            disconnectCurrent();

            // destroy nulls the static adapter, so neither this controller nor any other instance
            // can scan or send afterwards.
            destroy();

            if (deviceThread == null) {
            }
        }

    }

    /**
     * A frame is 24 bytes, starting with 255 and ending with 254 at index 23. Bytes 10, 11 and 12
     * are systolic, diastolic and pulse, and the mean is (systolic + 2 × diastolic) / 3, so 120
     * and 80 give 93. Index 0 waits for 255, and a wrong final byte drops the frame. Every third
     * complete frame reports status 16 and disconnects.
     */
    private void parseBpByte(int b) {
        Log.i("xueyaRecNo", "xueyaRecNo == " + oxyIndex);
        b = b & 0xFF;
        if (oxyIndex == 0) {
            if (b == 255) {
                oxyPacket[oxyIndex++] = b;
            } else {
                oxyIndex = 0;
                oxySum = 0;
                oxyCheck = 0;
            }
        } else if (oxyIndex == 23) {
            if (b == 254) {
                oxyPacket[oxyIndex++] = b;
                oxySum += b;
                if (oxyPacket[0] == 255 && b == 254) {
                    Log.e(logTag, "收到完整的血压数据包\n高压：" + oxyPacket[10] + "\n低压：" + oxyPacket[11] + "\n脉搏：" + oxyPacket[12]);
                    Log.i(logTag, "recXueyaPacket 置空");

                    final int High = oxyPacket[10];
                    final int Low = oxyPacket[11];
                    final int Mean = (High + 2 * Low) / 3;
                    final int Pulse = oxyPacket[12];



                    nibpData.setSys(High);//高血压
                    nibpData.setDia(Low);//低血压
                    nibpData.setMean(Mean);//平均压
                    nibpData.setPulse(Pulse);//脉搏

                    nibpData.setTime(System.currentTimeMillis());//测量完成时间
                    oxyCount++;
                    if (oxyCount == 3) {//每收到3个完整包上报一次并断开
                        exchange.onStatus(16);
                        disconnectCurrent();
                        oxyCount = 0;
                    }

                    oxyIndex = 0;
                    return;
                }
            } else {
                oxyIndex = 0;
                oxySum = 0;
                oxyCheck = 0;
            }
        } else {
            oxyPacket[oxyIndex++] = b;
        }
        if (oxyPacket != null) {
            int len = oxyPacket.length;
            Log.i(logTag, "recXueyaPacket.size = " + len);
        } else {
            Log.i(logTag, "recXueyaPacket.size = null");

        }
    }


    private int oxyCount = 0;

    /**
     * Decodes a 13-byte record whose values are ASCII hex digits. Bytes 4 and 3, 6 and 5, and 8
     * and 7 each form one two-digit hex number, with the higher digit at the higher index, giving
     * systolic, diastolic and pulse. For byte 3 = '8' and byte 4 = '7', the text '78' gives 120.
     */
    private void parseOxygenPacket(byte[] pocketByte, int pocketSize) {

        // The checksum sums the raw bytes at indices 0, 1, 2, 9, 11 and 12 and later adds the
        // three decoded values. Byte 10 holds the checksum, and bytes 3 to 8 count only through
        // their decoded values.
        int check = 0;                                  //校验和
        for (int a = 0; a < pocketSize; a++) {
            if (a == 3 || a == 4 || a == 5 || a == 6 || a == 7 || a == 8 || a == 10) {

            } else {
                byte b = pocketByte[a];
                int readByte = b & 0xFF;
                check = check + readByte;
                Log.e("tb", "num1111---" + check);
            }
        }
        hexPacket = new String[13];
        for (int i = 0; i < pocketSize; i++) {
            String Sbytes = Integer.toHexString(pocketByte[i] & 0xFF);
            hexPacket[i] = Sbytes;
        }

        String s0 = hexToString(hexPacket[3]);
        String s1 = hexToString(hexPacket[4]);
        String s2 = s1 + s0;
        int num = Integer.valueOf(s2, 16);

        String s3 = hexToString(hexPacket[5]);
        String s4 = hexToString(hexPacket[6]);
        String s5 = s4 + s3;
        int num1 = Integer.valueOf(s5, 16);

        String s6 = hexToString(hexPacket[7]);
        String s7 = hexToString(hexPacket[8]);
        String s8 = s7 + s6;
        int num2 = Integer.valueOf(s8, 16);

        int num3 = num + num1 + num2 + check;
        String auth = Integer.toHexString(num3 & 0xFF);
        // The low byte of the total is compared in hex with byte 10, either whole or without its
        // first digit; a total ending in 0x5A matches a byte 10 of 0x5a or 0x0a.
        String highCheck = auth.substring(1, auth.length());
        int checkAuth = pocketByte[10];
        String check2 = Integer.toHexString(checkAuth & 0xFF);

        if (highCheck.equals(check2) || auth.equals(check2)) {
            nibpData.setSys(num);//高压
            nibpData.setDia(num1);//低压
            nibpData.setPulse(num2);//脉率
            nibpData.setTime(System.currentTimeMillis());//测量完成时间
            exchange.onStatus(16);
            disconnectCurrent();

        }
    }

    private int[] tsPacket = new int[20];//保存收到的一包数据

    /**
     * Collects bytes across notifications into a 20-byte buffer, dropping any beyond the
     * twentieth. Once exactly 20 are held, it reads weight from bytes 12 and 11 and fat from bytes
     * 10 and 9, each as a hex number in tenths, then reports, disconnects and starts over.
     */
    private void parseWeightPacket(byte[] pocketByte, int pocketSize) {
        for (int a = 0; a < pocketSize; a++) {
            if (tsWrite >= tsPacket.length) {
                break;
            }
            tsValue = pocketByte[a] & 0xFF;
            Log.e("tb", "dataTs=" + tsValue);
            tsPacket[tsWrite++] = tsValue;
        }
        Log.e("tb", "***********************************************");
        Log.e("tb", "recTSPacket==" + this.tsPacket.length);
        for (int i = 0; i < tsPacket.length; i++) {
            Log.e("tb", "tsp---" + this.tsPacket[i]);
        }

        Log.e("tb", "recTSPacket[11]--" + this.tsPacket[11]);
        Log.e("tb", "recTSPacket[12]--" + this.tsPacket[12]);
        Log.e("tb", "recTSPacket.length----" + this.tsPacket.length);
        if (tsWrite == tsPacket.length) {

            // Only the lower byte is zero-padded before the two hex strings are joined, so 0x02
            // and 0xA3 give '2' + 'a3' = 0x2A3 = 675, which is 67.5. Rounding to one decimal after
            // scaling by 0.1 keeps the tenths exact.
            String t2 = Integer.toHexString(tsPacket[11]);
            String t1=Integer.toHexString(tsPacket[12]);
            Log.e("tb", "t2--" + t2);
            Log.e("tb", "t1--" + t1);
            if (t2.length() < 2) {
                t2 = "0" + t2;
            }
            Log.e("tb", "t2--" + t2);
            Log.e("tb", "t1--" + t1);
            String t3 = t1 + t2;
            Log.e("tb", "t3---" + t3);
            double weight  = Math.round( Integer.parseInt(t3, 16) * 0.1 *10.0)/10.0;
            String s = Integer.toHexString(tsPacket[9]);
            if (s.length() < 2) {
                s = "0" + s;
            }
            // Fat follows the same rule, with byte 10 high and byte 9 low: 0x00 and 0xC8 give '0'
            // + 'c8' = 200, which is 20.0.
            double fat = Math.round( Integer.parseInt(Integer.toHexString(tsPacket[10]) + s, 16) * 0.1 * 10.0)/ 10.0;
            bodyData.setWeight(weight );
            bodyData.setFat(fat);
            bodyData.setDataType("1");
            bodyData.setWeight(weight);
            bodyData.setTime(System.currentTimeMillis());//称完成时间
            exchange.onStatus(16);
            disconnectCurrent();
            Log.e("tag", "mBodyData1111=====" + bodyData);
            // Resetting the write index lets the next 20 bytes form a new record; the old bytes
            // stay in the buffer until they are overwritten.
            tsWrite = 0;
        }
    }

    /**
     * 按步进构建发送给设备的指令
     *
     * @param command
     * @return
     */
    private ArrayList<Integer> buildCommand(int command) {
        // Returns the command for a handshake step as unsigned values for sendPacket. Steps 1, 2
        // and 4 share one layout built from deviceTypeCode and the four ID bytes, ending with the
        // XOR of all preceding values. Step 0 is a fixed broadcast that depends on
        // deviceManufacturer, and any other case returns an empty list.
        ArrayList<Integer> cmd = new ArrayList<Integer>();
        Log.e("tb", command + "");
        switch (command) {
            case 0://广播命令
                Log.e("tb", "mBleDeviceManufactor==" + deviceManufacturer);
                if (deviceManufacturer == 0) {


                    cmd.add(0x4F);
                    cmd.add(0xFF);
                    cmd.add(0xFF);
                    cmd.add(0xFF);
                    cmd.add(0x02);
                    cmd.add(0xFF);
                    cmd.add(0xFF);
                    cmd.add(0xB2);
                    Log.e(logTag, "getStepDatas: Acme设备");
                } else if (deviceManufacturer == 1) {
                    cmd.add(0xAA);
                    cmd.add(0x55);
                    cmd.add(0x04);
                    cmd.add(0xB1);
                    cmd.add(0x00);
                    cmd.add(0x00);
                    cmd.add(0xB5);
                }

                break;
            case 1: {         //发送模式查询命令
                // The check value is the XOR of the eight values added after it, the same rule
                // parseFrameByte applies to incoming frames.
                int check = deviceTypeCode ^ 0x4F ^ userByte0 ^ userByte1 ^ 0x03 ^ userByte2 ^ userByte3 ^ 0xFC;
                cmd.add(0x4F);
                cmd.add(deviceTypeCode);//设备类型
                cmd.add(userByte0);
                cmd.add(userByte1);
                cmd.add(0x03);
                cmd.add(userByte2);
                cmd.add(userByte3);
                cmd.add(0xFC);
                cmd.add(check);
                Log.e(logTag, "getStepDatas: 模式探查命令");
            }
            break;
            case 2: {//发送数据查询命令
                // Here nine values precede the check, including 0x00 and 0x05.
                int check = deviceTypeCode ^ 0x4F ^ userByte0 ^ userByte1 ^ 0x04 ^ userByte2 ^ userByte3 ^ 0x00 ^ 0x05;
                cmd.add(0x4F);
                cmd.add(deviceTypeCode);
                cmd.add(userByte0);
                cmd.add(userByte1);
                cmd.add(0x04);
                cmd.add(userByte2);
                cmd.add(userByte3);
                cmd.add(0x00);
                cmd.add(0x05);
                cmd.add(check);
                Log.e(logTag, "getStepDatas: 数据探查命令");
            }
            break;
            case 4: {        //准备就绪命令
                // Same layout as the mode query, with 0xFE in place of 0xFC.
                int check = deviceTypeCode ^ 0x4F ^ userByte0 ^ userByte1 ^ 0x03 ^ userByte2 ^ userByte3 ^ 0xFE;
                cmd.add(0x4F);
                cmd.add(deviceTypeCode);
                cmd.add(userByte0);
                cmd.add(userByte1);
                cmd.add(0x03);
                cmd.add(userByte2);
                cmd.add(userByte3);
                cmd.add(0xFE);
                cmd.add(check);
                Log.e(logTag, "getStepDatas: 准备就绪命令");
            }
            break;
        }

        return cmd;
    }
}
