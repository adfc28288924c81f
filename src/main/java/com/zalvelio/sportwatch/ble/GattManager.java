/*
 * Manages a single BLE GATT link to a watch: connect() posts timed steps to connectHandler, and
 * updateConnectState dispatches state codes, where 2 starts service discovery and 3 resolves
 * characteristics and queues work. Notifications are then enabled one at a time from notifyQueue,
 * and after that characteristics are read one at a time from readQueue, each step guarded by a 500
 * ms timeout on notifyHandler and at most two attempts per entry. Outgoing bytes pass through
 * writeQueue in 20-byte packets, one in flight, advanced by onDataWritten. Battery and OTA reads
 * answer through single-use callbacks with 3 s timeouts on callbackHandler, and connectState 0
 * means connected.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.config.GattUuids;
import com.zalvelio.sportwatch.ble.util.BleDeviceUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GattManager {


    /**
     * 链接状态
     */
    private final int STATE_DISCONNECTED = 0;
    private final int STATE_CONNECTED = 1;
    /**
     * 监听连接成功
     */
    private OnDeviceConnectListener connectListener;
    /**
     * Global listeners, called after connectListener only when notifyGlobal is true; every access
     * that changes or walks the list synchronizes on the list itself.
     */
    private List<OnDeviceConnectListener> connectListeners = new ArrayList<OnDeviceConnectListener>();
    private boolean notifyGlobal = true;
    /**
     * 当前搜索结果
     */
    BluetoothDeviceSearchResult searchResult;
    /**
     * 当前的连接状态
     */
    int connectState = -1;
    /**
     * Single-use: callbackBattery delivers to it once and then sets it to null.
     */
    DataCallback batteryCallback;
    private DataCallback otaCallback;

    BluetoothGatt gatt;
    /**
     * Passed to connectGatt in connectDevice, so GATT events for this connection arrive through
     * it.
     */
    BluetoothGattCallback gattCallback = new GattCallback(this);
    /**
     * 读取数据的缓存
     */
    Map<String, String> valueCache = new HashMap<String, String>();
    /**
     * Single byte 0x01 that writeLinkLossAlertLevel writes to the link-loss alert level
     * characteristic.
     */
    static final byte[] ENABLE_VALUE = new byte[]{0x01};
    // 写队列
    List<PendingWrite> writeQueue = Collections.synchronizedList(new ArrayList<PendingWrite>());
    Object writeLock = new Object();
    /**
     * Keyed by UUID string, so a characteristic queued twice keeps one entry; HashMap order
     * decides which entry is enabled next, not insertion order.
     */
    Map<String, CharacteristicEntry> notifyQueue = new HashMap<String, CharacteristicEntry>();
    private Map<String, CharacteristicEntry> readQueue = new HashMap<String, CharacteristicEntry>();
    Object notifyLock = new Object();
    private Object readLock = new Object();
    private Handler characteristicHandler;
    int pendingCount = 0;
    List<byte[]> pendingData = new ArrayList<byte[]>();
    /**
     * Bluetooth SIG assigned numbers: 0x1802 Immediate Alert service, 0x1803 Link Loss service,
     * 0x2A06 Alert Level characteristic, 0x2902 Client Characteristic Configuration descriptor.
     */
    public static final UUID IMMEDIATE_ALERT_SERVICE = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID LINK_LOSS_SERVICE = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
    static final UUID ALERT_LEVEL_CHARACTERISTIC = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Attempt counter for one queued notify or read: retryCount rises on each attempt, and once it
     * reaches maxRetries (2) the next scan drops the entry.
     */
    private final class CharacteristicEntry {
        BluetoothGattCharacteristic characteristic;
        int retryCount;
        int maxRetries;

        public CharacteristicEntry(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
            characteristic = bluetoothGattCharacteristic;
            this.maxRetries = 2;
        }

        /**
         * Example: a fresh entry (0 < 2) may be tried; after two attempts without confirmation (2
         * < 2 is false) it is removed.
         */
        final boolean hasRetriesLeft() {
            return retryCount < maxRetries;
        }
    }

    public interface DataCallback {
        void onResult(String result);
    }

    /**
     * 写队列中的一包数据，超过20字节的数据会被分包
     */
    private final class PendingWrite {

        /**
         * Either the caller's own array when it was 20 bytes or less, or a fresh 20-byte slice of
         * a longer payload.
         */
        byte[] data;
        BluetoothGattCharacteristic characteristic;

        public PendingWrite(byte[] data, BluetoothGattCharacteristic characteristic) {
            this.data = data;
            this.characteristic = characteristic;
        }
    }

    /**
     * Needs BleManager.getContext() to be available; the static connectHandler, timeoutHandler and
     * notifyHandler are replaced for every instance each time this runs.
     */
    protected GattManager() {
        callbackHandler = new CallbackHandler(this, BleManager.getContext().getMainLooper());
        timeoutHandler = new ConnectTimeoutHandler(this, BleManager.getContext().getMainLooper());
        connectHandler = new ConnectHandler(this, BleManager.getContext().getMainLooper());
        notifyHandler = new NotifyHandler(this);
        characteristicHandler = new CharacteristicHandler(this, BleManager.getContext().getMainLooper());
    }

    /**
     * 心率特征
     */
    private BluetoothGattCharacteristic heartRateCharacteristic;
    private BluetoothGattCharacteristic commandCharacteristic;
    /**
     * 主特征值，用于写数据
     */
    BluetoothGattCharacteristic primaryCharacteristic;
    BluetoothGattCharacteristic msgAttrCharacteristic;
    private BluetoothGattCharacteristic secondaryCharacteristic;
    /**
     * ota的升级数据
     */
    private BluetoothGattCharacteristic otaCharacteristic;
    /**
     * 电量特征
     */
    private BluetoothGattCharacteristic batteryCharacteristic;


    /**
     * 根据数据的返回,解析特征
     *
     * @param list
     */
    private void resolveCharacteristics(List<BluetoothGattService> list) {
        // Drops the cached OTA value of the previous characteristic first, so getOtaValue and
        // readOtaValue do not answer with an old device's value.
        if (otaCharacteristic != null) {
            valueCache.remove(otaCharacteristic.getUuid().toString());
        }
        // reset
        otaCharacteristic = null;
        heartRateCharacteristic = null;
        commandCharacteristic = null;
        msgAttrCharacteristic = null;
        secondaryCharacteristic = null;
        batteryCharacteristic = null;
        // Within a service, a later matching characteristic overwrites an earlier one, except for
        // battery, where the first match wins because of the break.
        for (BluetoothGattService bluetoothGattService : list) {
            // 特质值提取
            if (GattUuids.isMainUuid(bluetoothGattService.getUuid().toString())) {
                for (BluetoothGattCharacteristic characteristic : bluetoothGattService.getCharacteristics()) {
                    if (GattUuids.isCommandCharacteristic(characteristic.getUuid().toString())) {
                        commandCharacteristic = characteristic;
                    } else if (GattUuids.isMsgAttrCharacteristic(characteristic.getUuid().toString())) {
                        msgAttrCharacteristic = characteristic;
                    } else if (GattUuids.isSecondaryCharacteristic(characteristic.getUuid().toString())) {
                        secondaryCharacteristic = characteristic;
                    }
                }
            } else if (GattUuids.isHeartRateService(bluetoothGattService.getUuid().toString())) {
                /** 处理心率*/
                for (BluetoothGattCharacteristic characteristic : bluetoothGattService.getCharacteristics()) {
                    if (GattUuids.isHeartRateCharacteristic(characteristic.getUuid().toString())) {
                        heartRateCharacteristic = characteristic;
                    }
                }
            } else if (GattUuids.isBatteryService(bluetoothGattService.getUuid().toString())) {
                // 读取电量
                for (BluetoothGattCharacteristic characteristic : bluetoothGattService.getCharacteristics()) {
                    if (GattUuids.isBatteryCharacteristic(characteristic.getUuid().toString())) {
                        batteryCharacteristic = characteristic;
                        break;
                    }
                }
            } else if (GattUuids.isOtaService(bluetoothGattService.getUuid().toString())) {
                for (BluetoothGattCharacteristic characteristic : bluetoothGattService.getCharacteristics()) {
                    if (GattUuids.isOtaCharacteristic(characteristic.getUuid().toString())) {
                        otaCharacteristic = characteristic;
                    }
                }
            }
        }
    }

    /**
     * 打印服务列表，解析特征并注册通知
     */
    final void discoverAndSetCharacteristics() {
        // Requires gatt to be non-null and discovery to have finished; the log loop only prints
        // and changes nothing.
        List<BluetoothGattService> services = gatt.getServices();
        EzonLog.debugInfo("=======================print Services start=========================");
        for (BluetoothGattService service : services) {
            EzonLog.debugInfo("service.uuid start--------" + service.getUuid().toString());
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            if (characteristics.size() > 0) {
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    EzonLog.debugInfo(" |-" + characteristic.getUuid().toString());
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    if (descriptors.size() > 0) {
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            EzonLog.debugInfo("   |-" + descriptor.getUuid().toString());
                        }
                    }
                }
            }
            EzonLog.debugInfo("service.uuid end--------------------------------------------------------");
        }
        EzonLog.debugInfo("=======================print Services end=========================\n");
        resolveCharacteristics(services);
        // Looks for a characteristic whose UUID matches isMainUuid inside a service that also
        // matches it; only the first such pair is used.
        for (BluetoothGattService service : services) {
            if (GattUuids.isMainUuid(service.getUuid().toString())) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (GattUuids.isMainUuid(characteristic.getUuid().toString())) {
                        primaryCharacteristic = characteristic;
                        EzonLog.debugInfo("notify mBluetoothGattCharacteristic ----------------->> " + primaryCharacteristic);
                        enqueueNotify(primaryCharacteristic);
                        if (heartRateCharacteristic != null) {
                            EzonLog.debugInfo("notify heartRateGattCharacteristic ----------------->> "
                                    + heartRateCharacteristic);
                            enqueueNotify(heartRateCharacteristic);
                        }
                        if (msgAttrCharacteristic != null) {
                            EzonLog.debugInfo("notify msgAttrGattCharacteristic ----------------->> " + msgAttrCharacteristic);
                            enqueueNotify(msgAttrCharacteristic);
                        }
                        if (otaCharacteristic != null) {
                            EzonLog.debugInfo("notify otaGattCharacteristic ----------------->> " + otaCharacteristic);
                            // The OTA characteristic is only read, never subscribed.
                            enqueueRead(otaCharacteristic);
                        }
                        if (secondaryCharacteristic != null) {
                            enqueueNotify(secondaryCharacteristic);
                        }
                        EzonLog.debugInfo("notify batteryGattCharacteristic ----------------->> " + batteryCharacteristic);
                        if (batteryCharacteristic != null) {
                            EzonLog.debugInfo("setNotifycation batteryGattCharacteristic ----------------->> "
                                    + batteryCharacteristic.getUuid().toString());
                            enqueueNotify(batteryCharacteristic);
                            // Battery is both subscribed and read once, so a level is fetched even
                            // before any notification arrives.
                            enqueueRead(batteryCharacteristic);
                        }
                        // Starts the notify chain; the read queue is only started once this chain
                        // runs dry, so the two never overlap.
                        enableNextNotify();
                        return;
                    }
                }
            }
        }
        // No matching main characteristic means the device cannot be used, so the connection is
        // reported as failed.
        notifyConnectFail();
    }

    /**
     * @param data
     */
    final void sendData(byte[] data, BluetoothGattCharacteristic characteristic) {
        // Holding writeLock while splitting keeps another thread's packets from being interleaved
        // with these.
        synchronized (writeLock) {
            byte[] copyData;
            if (data.length <= 20) {
                writeQueue.add(new PendingWrite(data, characteristic));
            } else {// 传输数据量大于20字节
                // Ceiling division by 20: for 45 bytes, 45 % 20 = 5, so size = 2 + 1 = 3 packets.
                int size = data.length % 20 == 0 ? data.length / 20 : data.length / 20 + 1;
                for (int i = 0; i < size; i++) {
                    copyData = new byte[20];
                    // For 45 bytes: i=0 copies 20, i=1 copies 20, i=2 copies 45 − 40 = 5; copyData
                    // is always 20 bytes, so the last packet carries 15 trailing zero bytes.
                    int copylen = (i + 1) * 20 <= data.length ? 20 : data.length - i * 20;
                    EzonLog.debugInfo("size :" + size + ",copylen :" + copylen);
                    System.arraycopy(data, i * 20, copyData, 0, copylen);
                    EzonLog.debugInfo("data copy :" + ByteUtils.toSpacedHexString(copyData));
                    writeQueue.add(new PendingWrite(copyData, characteristic));
                }
            }
        }
        // Called after the lock is released; it sends whatever packet is at the head, which is not
        // necessarily one of the packets just added.
        writeNextData();
    }

    /**
     * 写数据到服务器端
     */
    final void writeNextData() {
        EzonLog.debugInfo("startWriteNextData size :" + writeQueue.size());
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                PendingWrite write = writeQueue.get(0);
                byte[] data = write.data;
                BluetoothGattCharacteristic characteristic = write.characteristic;
                // If data, gatt or the characteristic is null, nothing is written and the head
                // stays queued.
                if (data != null && gatt != null && characteristic != null) {
                    EzonLog.debugInfo("writeData :" + ByteUtils.toSpacedHexString(data));
                    characteristic.setValue(data);
                    gatt.writeCharacteristic(characteristic);
                }
            }
        }
    }

    /**
     * 一包数据写完后移除队首并写下一包
     */
    final void onDataWritten() {
        EzonLog.debugInfo("startWriteNextData size :" + writeQueue.size());
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                // Drops the packet just acknowledged; the following writeNextData then sends the
                // next one.
                writeQueue.remove(0);
            }
        }
        writeNextData();
    }

    /**
     * 注册通知事件。
     */
    protected final void enableNextNotify() {
        // Scans under notifyLock, drops exhausted entries and picks the first remaining one in map
        // order, then does the GATT work outside the lock. When nothing is left, the link setup is
        // finished: this sends the optional NOPAIR packet, reports connect, starts reads and
        // requests device info.
        CharacteristicEntry mCurEntry = null;
        synchronized (notifyLock) {
            if (notifyQueue.size() > 0) {
                Iterator<String> iterator = notifyQueue.keySet().iterator();
                List<String> retriesLeft = new ArrayList<String>();
                // 判断重试次数
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    CharacteristicEntry entry = notifyQueue.get(key);
                    // An entry that has had two attempts without onNotifyEnabled confirming it is
                    // removed, and the chain moves on without it.
                    if (!entry.hasRetriesLeft()) {
                        retriesLeft.add(key);
                        continue;
                    }
                    if (mCurEntry == null) {
                        mCurEntry = entry;
                    }
                }
                // 移除重试次数用完的项
                for (int i = 0; i < retriesLeft.size(); i++) {
                    notifyQueue.remove(retriesLeft.get(i));
                }
            }
        }
        if (gatt != null && mCurEntry != null) {
            BluetoothGattCharacteristic characteristic = mCurEntry.characteristic;
            if (gatt != null) {
                EzonLog.debugInfo("set callback");
                gatt.setCharacteristicNotification(characteristic, true);
                // The descriptor is non-null because enqueueNotify only admits characteristics
                // that have the 0x2902 descriptor.
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(CLIENT_CONFIG_UUID));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
            // Counts this attempt and arms a 500 ms timeout; onNotifyEnabled removes that timeout
            // when the descriptor write is confirmed.
            mCurEntry.retryCount++;
            notifyHandler.sendEmptyMessageDelayed(WHAT_ENABLD_NOTOFY_TIMEOUT, 500);
        } else {
            // For devices that BleDeviceUtils.isNoPairDevice accepts, sends one 20-byte packet
            // holding the ASCII text NOPAIR followed by 14 zero bytes on the secondary
            // characteristic.
            if (BleDeviceUtils.isNoPairDevice(searchResult) && secondaryCharacteristic != null) {
                byte[] data = new byte[20];
                data[0] = (byte) 'N';
                data[1] = (byte) 'O';
                data[2] = (byte) 'P';
                data[3] = (byte) 'A';
                data[4] = (byte) 'I';
                data[5] = (byte) 'R';
                sendData(data, secondaryCharacteristic);
            }
            // 如果注册全完成
            callbackConnect();// 回调连接
            // callbackConnect must run before requestDeviceInfo: it returns early once
            // connectState is 0, and requestDeviceInfo is what sets it to 0.
            readNextCharacteristic();
            requestDeviceInfo();
        }
    }

    final void requestDeviceInfo() {
        // Marks the link as connected for isConnected. The name prefix is taken before the first
        // underscore, e.g. "ABC_123" gives "ABC"; searchResult and its name must be non-null.
        connectState = 0;
        String name = searchResult.getName().split("_")[0];
        // 对于手表，通过协议获取app + watch
        if (BleDeviceUtils.isWatch(name)) {
            BluetoothLERequest.requestDeviceInfo(false, new DeviceInfoSetter(this, name));
            return;
        }
        BluetoothLERequest.requestWatchType(new DeviceWatchTypeSetter(this));
    }

    /**
     * 将特征放入到通知队列中去
     *
     * @param characteristic
     */
    private void enqueueNotify(BluetoothGattCharacteristic characteristic) {
        // Characteristics without a Client Characteristic Configuration descriptor are skipped,
        // and a UUID already queued keeps its existing entry and retry count.
        if (characteristic == null) {
            return;
        }
        String uuid = characteristic.getUuid().toString();
        synchronized (notifyLock) {
            BluetoothGattDescriptor dese = characteristic.getDescriptor(UUID.fromString(CLIENT_CONFIG_UUID));
            if (!notifyQueue.containsKey(uuid) && dese != null) {
                notifyQueue.put(uuid, new CharacteristicEntry(characteristic));
            }
        }
    }

    /**
     * Unlike enqueueNotify, this needs no descriptor; a duplicate UUID keeps its existing entry.
     */
    private void enqueueRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        String uuid = characteristic.getUuid().toString();
        synchronized (readLock) {
            if (!readQueue.containsKey(uuid)) {
                readQueue.put(uuid, new CharacteristicEntry(characteristic));
            }
        }
    }

    /**
     * Same scan-and-prune as enableNextNotify, but the read is issued while readLock is still
     * held; an empty queue ends the chain silently.
     */
    protected final void readNextCharacteristic() {
        synchronized (readLock) {
            if (readQueue.size() > 0) {
                CharacteristicEntry mCurEntry = null;
                Iterator<String> iterator = readQueue.keySet().iterator();
                List<String> retriesLeft = new ArrayList<String>();
                // 判断重试次数
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    CharacteristicEntry entry = readQueue.get(key);
                    if (!entry.hasRetriesLeft()) {
                        retriesLeft.add(key);
                        continue;
                    }
                    if (mCurEntry == null) {
                        mCurEntry = entry;
                    }
                }
                // 移除重试次数用完的项
                for (int i = 0; i < retriesLeft.size(); i++) {
                    readQueue.remove(retriesLeft.get(i));
                }
                if (gatt != null && mCurEntry != null) {
                    gatt.readCharacteristic(mCurEntry.characteristic);
                    mCurEntry.retryCount++;
                    // Same 500 ms timeout message scheme as notifications, with code 9 instead of
                    // 8.
                    notifyHandler.sendEmptyMessageDelayed(WHAT_READ_NOTOFY_TIMEOUT, 500);
                }
            }
        }
    }

    /**
     * A null characteristic leaves the queue untouched, so the same entry is tried again while it
     * has attempts left.
     */
    protected final void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            readNextCharacteristic();
        } else {
            String uuid = characteristic.getUuid().toString();
            synchronized (readLock) {
                // Cancels the pending read timeout before removing the entry, so the timeout
                // cannot fire for a read that already finished.
                notifyHandler.removeMessages(WHAT_READ_NOTOFY_TIMEOUT);
                if (readQueue.containsKey(uuid)) {
                    readQueue.remove(uuid);
                }
            }
            readNextCharacteristic();
        }
    }

    /**
     * 通知注册完成，移除后注册下一个
     */
    final void onNotifyEnabled(BluetoothGattCharacteristic characteristic) {
        // A null characteristic just re-runs the scan, retrying the current entry if attempts
        // remain.
        if (characteristic == null) {
            enableNextNotify();
            return;
        }
        String uuid = characteristic.getUuid().toString();
        synchronized (notifyLock) {
            notifyHandler.removeMessages(WHAT_ENABLD_NOTOFY_TIMEOUT);
            if (notifyQueue.containsKey(uuid)) {
                notifyQueue.remove(uuid);
            }
            // Called while holding notifyLock; enableNextNotify takes the same lock again, which
            // Java monitors allow on the same thread.
            enableNextNotify();
        }
    }

    /**
     * 通知数据，根据通知数据出器不同的结果
     *
     * @param characteristic
     */
    protected final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // The value bytes are expected to be non-null; only heart-rate and msgAttr UUIDs are
        // handled, and other characteristics are ignored.
        String uuid = characteristic.getUuid().toString();
        byte[] value = characteristic.getValue();
        if (GattUuids.isHeartRateCharacteristic(uuid)) {
            try {
                if (value.length >= 2) {
                    // Reads byte 1 as unsigned, e.g. 0xB4 gives 180; values shorter than 2 bytes
                    // are ignored.
                    int hr = characteristic.getValue()[1] & 0xff;
                    // 心率
                    BleManager.getInstance().onHeartRate(searchResult, hr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (GattUuids.isMsgAttrCharacteristic(uuid)) {// 副特质消息回复
            // Cancels any pending message 1 on characteristicHandler and posts message 0 carrying
            // the raw bytes.
            characteristicHandler.removeMessages(1);
            characteristicHandler.obtainMessage(0, value).sendToTarget();
        }
    }

    /**
     * 回调方式
     */
    final void callbackConnect() {
        // Removing both codes before reposting keeps repeated calls from stacking; message 5 fires
        // at 300 ms and message 4 at 600 ms, so 5 always precedes 4.
        if (isConnected()) {
            return;
        }
        EzonLog.debugInfo("callbackConnect : " + gatt.getDevice().getAddress() + " is connectd");
        connectHandler.removeMessages(WHAT_ENABLD_NOTOFY_SUCCESS);
        connectHandler.removeMessages(WHAT_CONNECT_SUCCESS);
        connectHandler.sendEmptyMessageDelayed(WHAT_ENABLD_NOTOFY_SUCCESS, 300);
        connectHandler.sendEmptyMessageDelayed(WHAT_CONNECT_SUCCESS, 600);
    }

    /**
     * Codes 8 and 9 go to notifyHandler as notify/read timeouts; codes 5 and 4 go to
     * connectHandler.
     */
    static final int WHAT_ENABLD_NOTOFY_TIMEOUT = 8;
    static final int WHAT_READ_NOTOFY_TIMEOUT = 9;
    static final int WHAT_ENABLD_NOTOFY_SUCCESS = 5;
    static final int WHAT_CONNECT_SUCCESS = 4;
    static Handler connectHandler;

    /**
     * The listener from connect() is told first, then every non-null global listener if
     * notifyGlobal was set; the action is 0 or -1 as passed by updateConnectState.
     */
    protected final void callbackDeviceConnect(int action) {
        EzonLog.debugInfo("callbackDeviceConnect :" + action);
        if (connectListener != null) {
            connectListener.onConnectResult(action, searchResult);
        }
        // 回调其它的监听类
        EzonLog.debugInfo("mGlobalConnectListeners: " + connectListeners);
        if (notifyGlobal) {
            synchronized (connectListeners) {
                for (int i = 0; i < connectListeners.size(); i++) {
                    OnDeviceConnectListener listener = connectListeners.get(i);
                    if (listener != null) {
                        listener.onConnectResult(action, searchResult);
                    }
                }
            }
        }
    }

    /**
     * 更新连接状态并执行对应的操作
     */
    final void updateConnectState(int state) {
        // Stores the code even for 1, 2 and 3, so isConnected is false during those steps. Code -1
        // tears everything down and reports -1; code 0 stops the connect timeout and reports 0;
        // code 1 closes gatt and drops pending writes; code 2 starts discovery; code 3 resolves
        // characteristics.
        connectState = state;
        switch (state) {
            case -1:
                closeGatt();
                cancelConnectTimeout();
                cancelTimeouts();
                callbackDeviceConnect(-1);
                break;
            case 0:
                cancelConnectTimeout();
                EzonLog.logDebug("callbackDeviceConnect DEVICE_CONNECTED");
                callbackDeviceConnect(0);
                break;
            case 1:
                EzonLog.logError("closeBluetoothGatt");
                if (gatt != null) {
                    // Closes the connection but keeps the gatt reference, so later code still sees
                    // a non-null gatt.
                    gatt.close();
                }
                synchronized (writeLock) {
                    writeQueue.clear();
                }
                break;
            case 2:
                EzonLog.logDebug("mBluetoothGatt discoverServices ");
                // Requires gatt to be non-null here, as with case 3.
                gatt.discoverServices();
                break;
            case 3:
                EzonLog.debugInfo("onServicesDiscovered gatt :" + gatt);
                discoverAndSetCharacteristics();
                break;
            default:
                break;
        }
    }

    /**
     * autoConnect is false, so this is a direct connection attempt; a null gatt is reported as a
     * failure immediately, otherwise a 25 s connect timeout is armed.
     */
    final void connectDevice(BluetoothDevice device) {
        EzonLog.debugInfo("device connectGatt");
        gatt = device.connectGatt(BleManager.getContext(), false, gattCallback);
        EzonLog.debugInfo("mBluetoothGatt :" + gatt);
        if (gatt == null) {
            notifyConnectFail();
            return;
        }
        timeoutHandler.sendEmptyMessageDelayed(TIMEOUT_CONNECT, 25000L);
    }

    /**
     * Fails only if the link has not reached connectState 0 by then.
     */
    final void onConnectTimeout() {
        if (!isConnected()) {
            EzonLog.debugInfo("connectTimeOut connect fail 25s............");
            notifyConnectFail();
        }
    }

    /**
     * 已配对时写入防丢服务的警报级别，否则稍后重试
     */
    final void writeLinkLossAlertLevel(BluetoothGatt bluetoothGatt) {
        // Acts only when the device has both a Link Loss and an Immediate Alert service, each with
        // an Alert Level characteristic. When bonded, it writes 0x01 to the link-loss level; when
        // not bonded, it posts message 5 to connectHandler after 5 s.
        if (bluetoothGatt != null) {
            BluetoothGattService linkLossService = bluetoothGatt.getService(LINK_LOSS_SERVICE);
            BluetoothGattCharacteristic alertLevel;
            if (linkLossService != null) {
                alertLevel = linkLossService.getCharacteristic(ALERT_LEVEL_CHARACTERISTIC);
            } else {
                alertLevel = null;
            }
            if (alertLevel != null) {
                BluetoothGattService immediateAlertService = bluetoothGatt.getService(IMMEDIATE_ALERT_SERVICE);
                if ((immediateAlertService != null
                        ? immediateAlertService.getCharacteristic(ALERT_LEVEL_CHARACTERISTIC) : null) != null) {
                    if (bluetoothGatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                        sendData(ENABLE_VALUE, alertLevel);
                        return;
                    }
                    connectHandler.sendEmptyMessageDelayed(WHAT_ENABLD_NOTOFY_SUCCESS, 5000L);
                }
            }
        }
    }

    /**
     * ota回调
     *
     * @param status
     */
    final void callbackOta(String status) {
        // Cancels the OTA timeout, delivers once and then clears the callback, so a later timeout
        // or result finds nothing to call.
        EzonLog.debugInfo("mOTACallback :" + otaCallback + " , callbackOTA >>>" + status);
        callbackHandler.removeMessages(WHAT_OTA_TIMEOUT);
        DataCallback callback = otaCallback;
        if (callback != null) {
            String otaTag = GattUuids.OTA_TAG;
            callback.onResult(status);
        }
        otaCallback = null;
    }

    /**
     * 电量回调
     *
     * @param power
     */
    final void callbackBattery(String power) {
        // Cancels the battery timeout, delivers once and then clears the callback, so a late
        // timeout or a second read result goes nowhere.
        EzonLog.debugInfo("mBatteryCallback :" + batteryCallback + " , callbackBattery >>>" + power);
        callbackHandler.removeMessages(WHAT_BATTERY_TIMEOUT);
        DataCallback callback = batteryCallback;
        if (callback != null) {
            String batteryTag = GattUuids.BATTERY_TAG;
            callback.onResult(power);
        }
        batteryCallback = null;
    }

    /**
     * ota 读取超时
     */
    private final int WHAT_OTA_TIMEOUT = 0;
    /**
     * 电量读取超时
     */
    private final int WHAT_BATTERY_TIMEOUT = 1;
    /**
     * Its codes 0 and 1 match CallbackHandler: code 0 ends as callbackOta(""), code 1 as
     * callbackBattery("-1").
     */
    Handler callbackHandler;

    /**
     * Disconnects, then closes; an exception is printed and not rethrown, and gatt keeps its
     * reference.
     */
    final void closeGatt() {
        try {
            if (gatt != null) {
                EzonLog.debugInfo("clearGattList  mBluetoothGatt :");
                gatt.disconnect();
                gatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears connectHandler codes -2 through 5, the OTA timeout on callbackHandler, and the notify
     * and read timeouts; the battery timeout is not among them.
     */
    final void cancelTimeouts() {
        if (connectHandler != null) {
            connectHandler.removeMessages(-2);
            connectHandler.removeMessages(-1);
            connectHandler.removeMessages(0);
            connectHandler.removeMessages(1);
            connectHandler.removeMessages(2);
            connectHandler.removeMessages(3);
            connectHandler.removeMessages(4);
            connectHandler.removeMessages(5);
        }
        if (callbackHandler != null) {
            callbackHandler.removeMessages(WHAT_OTA_TIMEOUT);
        }
        if (notifyHandler != null) {
            notifyHandler.removeMessages(WHAT_ENABLD_NOTOFY_TIMEOUT);
            notifyHandler.removeMessages(WHAT_READ_NOTOFY_TIMEOUT);
        }
    }

    /**
     * 根据uuid取消链接
     */
    private static final int TIMEOUT_CONNECT = -1;
    /**
     * Static and shared; it holds only the 25 s TIMEOUT_CONNECT message armed by connectDevice.
     */
    static Handler timeoutHandler;

    static void cancelConnectTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(TIMEOUT_CONNECT);
        }
    }

    /**
     * Drops any pending message 0 and posts -1 at once; connectHandler must already exist.
     */
    static void notifyConnectFail() {
        connectHandler.removeMessages(0);
        connectHandler.sendEmptyMessage(-1);
    }

    static Handler notifyHandler;

    public final BluetoothDeviceSearchResult getSearchResult() {
        return searchResult;
    }

    public final boolean isConnected() {
        return connectState == 0;
    }

    /**
     * Returns "0" when the device has no OTA characteristic; otherwise returns the cached entry,
     * which may be null if none was stored.
     */
    protected final String getOtaValue() {
        if (otaCharacteristic == null) {
            return "0";
        }
        return valueCache.get(otaCharacteristic.getUuid().toString());
    }

    protected final void clearConnectListener() {
        connectListener = null;
    }

    /**
     * A cached non-empty value answers at once; otherwise a read is issued under a 3 s timeout
     * that yields "". Without gatt or the characteristic, message 0 is posted at once, so the
     * callback receives "".
     */
    protected final void readOtaValue(DataCallback callback) {
        otaCallback = callback;
        if (gatt != null && otaCharacteristic != null) {
            String value = valueCache.get(otaCharacteristic.getUuid().toString());
            if (TextUtils.isEmpty(value)) {
                EzonLog.debugInfo("mBluetoothGatt :" + gatt + ",otaGattCharacteristic :" + otaCharacteristic);
                callbackHandler.sendEmptyMessageDelayed(WHAT_OTA_TIMEOUT, 3000L);
                EzonLog.debugInfo("readCharacteristic otaGattCharacteristic ----------------->> "
                        + otaCharacteristic);
                if (otaCharacteristic != null) {
                    EzonLog.debugInfo("readCharacteristic otaGattCharacteristic ----------------- pro :"
                            + otaCharacteristic.getProperties());
                    gatt.readCharacteristic(otaCharacteristic);
                }
                return;
            }
            callbackOta(value);
            return;
        }
        callbackHandler.sendEmptyMessage(WHAT_OTA_TIMEOUT);
    }

    /**
     * Listener and notifyGlobal are replaced even when already connected. The device check uses
     * reference equality (==), and a match only posts message 4. A new connection cancels timeouts
     * and posts 3 now, -2 at 200 ms and 1 at 400 ms.
     */
    protected final void connect(BluetoothDeviceSearchResult result, OnDeviceConnectListener listener, boolean notifyGlobal) {
        this.connectListener = listener;
        this.notifyGlobal = notifyGlobal;
        BluetoothDevice device = result.getDevice();
        boolean alreadyConnected;
        if (gatt != null && gatt.getDevice() == device && isConnected()) {
            EzonLog.debugInfo("device is connected");
            connectHandler.sendEmptyMessageDelayed(WHAT_CONNECT_SUCCESS, 0L);
            alreadyConnected = true;
        } else {
            alreadyConnected = false;
        }
        if (alreadyConnected) {
            return;
        }
        cancelTimeouts();
        this.searchResult = result;
        EzonLog.debugInfo("new connect uuid : " + result.getDevice());
        connectHandler.sendEmptyMessage(3);
        connectHandler.sendEmptyMessageDelayed(-2, 200L);
        connectHandler.sendEmptyMessageDelayed(1, 400L);
    }

    /**
     * The contains check runs outside the lock. A newly added listener is immediately told the
     * current state, 0 if connected and -1 otherwise.
     */
    public final void addConnectListener(OnDeviceConnectListener listener) {
        if (!connectListeners.contains(listener)) {
            synchronized (connectListeners) {
                connectListeners.add(listener);
            }
            if (listener != null) {
                listener.onConnectResult(isConnected() ? 0 : -1, searchResult);
            }
        }
    }

    /**
     * If primaryCharacteristic is still null, the packets are queued but writeNextData sends
     * nothing.
     */
    protected final void writeData(byte[] data) {
        sendData(data, primaryCharacteristic);
    }

    /**
     * Only disconnects; gatt is neither closed nor cleared here.
     */
    public final void disconnect() {
        EzonLog.logError("disConnect");
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /**
     * Without a battery characteristic the callback gets "-1" through the handler. Otherwise a 3 s
     * timeout is armed before the read; gatt must be non-null at that point.
     */
    public final void readBattery(DataCallback callback) {
        batteryCallback = callback;
        if (batteryCharacteristic == null) {
            callbackHandler.sendEmptyMessage(WHAT_BATTERY_TIMEOUT);
            return;
        }
        callbackHandler.sendEmptyMessageDelayed(WHAT_BATTERY_TIMEOUT, 3000L);
        EzonLog.debugInfo("readCharacteristic batteryGattCharacteristic ----------------->> " + batteryCharacteristic);
        if (batteryCharacteristic != null) {
            EzonLog.debugInfo("readCharacteristic batteryGattCharacteristic ----------------- pro :"
                    + batteryCharacteristic.getProperties());
            gatt.readCharacteristic(batteryCharacteristic);
        }
    }

    protected final void removeConnectListener(OnDeviceConnectListener listener) {
        synchronized (connectListeners) {
            connectListeners.remove(listener);
        }
    }

    /**
     * Null data is ignored; without a command characteristic nothing is queued.
     */
    public final void writeCommand(byte[] data) {
        if (data == null) {
            return;
        }
        if (commandCharacteristic != null) {
            sendData(data, commandCharacteristic);
        }
    }

    /**
     * Disconnects and clears timeouts and listeners, but does not close gatt or empty the write,
     * notify or read queues.
     */
    public final void destroy() {
        disconnect();
        cancelTimeouts();
        connectListeners.clear();
        connectListener = null;
        cancelConnectTimeout();
    }

}
