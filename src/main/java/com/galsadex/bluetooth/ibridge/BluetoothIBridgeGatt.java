/*
 * Manages Bluetooth Low Energy GATT links to devices, routing notified or read characteristic
 * values to registered receivers and outgoing bytes to a flow-control writer. A call to connect
 * builds a GattConnection, which opens the link at once; its callback registers the connection in
 * ConnectionList only when the link reports connected, then starts service discovery.
 * handleServices picks one known service per discovery, by service UUID and sometimes by device
 * name, and turns on notifications for the characteristics it selects. Incoming values reach
 * onDataReceived, which stores them on the device and hands them to each receiver. Writes look up
 * the registered connection by device and go through its flow control, so they do nothing until
 * the connected callback has run. The receivers list is shared by reference with every connection,
 * and the handler gets message 1 on connect and 2 on disconnect, each carrying the device.
 */
package com.galsadex.bluetooth.ibridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * @className BluetoothIBridgeGatt
 * @classUses Gatt连接 ,读写等管理
 */
final class BluetoothIBridgeGatt {

    private static final int PACKET_SIZE = 20;
    private int connectState = 0;
    private int status = 0;
    /**
     * Target of connect and disconnect messages; each GattConnection copies it when built, so
     * clearing it in close affects only connections created afterwards.
     */
    private BluetoothIBridgeAdapter.MyHandler handler;
    /**
     * Holds only connections whose link has reported connected; it is the sole lookup used by
     * write and disconnect.
     */
    private ConnectionList connections;
    /**
     * One list shared by reference with each connection; every change and every snapshot of it is
     * made while holding the list's own monitor.
     */
    private ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers;
    private BluetoothManager bluetoothManager;

    /**
     * Looks up the system BluetoothManager once; each GattConnection later takes its adapter from
     * it. If the lookup fails, only a log entry is written.
     */
    public BluetoothIBridgeGatt(Context context, BluetoothIBridgeAdapter.MyHandler mHandler) {
        handler = mHandler;
        connections = new ConnectionList();
        connections.clear();
        // A new instance never has a manager yet, so this lookup always runs in the constructor.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                BluetoothIBridgeAdapter.log("Unable to initialize BluetoothManager");
            }
        }
    }

    /**
     * 连接Gatt
     *
     * @param context
     * @param device
     */
    void connect(Context context, BluetoothIBridgeDevice device) {
        // The new connection is not added to the list here. It joins only when
        // onConnectionStateChange reports STATE_CONNECTED, so until then write and disconnect for
        // this device find nothing. The connection keeps the receivers list reference it is given
        // now. If no receiver has been added yet, the list is created here, so receivers that
        // addReceiver adds later are seen by this connection.
        if (receivers == null) {
            receivers = new ArrayList<>();
        }
        new GattConnection(context, device, handler, receivers);
    }

    /**
     * Closes every registered connection, then drops the handler and the receivers list.
     * Connections still waiting for their connected callback are not in the list, so they are not
     * closed here. A later connect or addReceiver creates a new receivers list, while older
     * connections keep the one they were given.
     */
    void close() {
        connections.closeAll();
        handler = null;
        receivers = null;
    }

    /**
     * 断开Gatt设备连接
     *
     * @param device
     */
    void disconnect(BluetoothIBridgeDevice device) {
        // Matching is by device equality, so any equal device object finds the registered
        // connection.
        GattConnection connection = connections.findConnection(device);
        BluetoothIBridgeAdapter.log("try to release gatt connection:" + connection);
        if (connection == null) {
            BluetoothIBridgeAdapter.log("The gatt device[" + device + "] may has been closed.");
            return;
        }
        // Only requests the disconnect; the STATE_DISCONNECTED callback later clears state, tells
        // the handler and closes the GATT handle. The entry stays in ConnectionList until
        // addConnection replaces it for the same device or closeAll runs, and writes to it do
        // nothing once flow control is gone.
        connection.disconnect();
    }

    /**
     * Unlike close, keeps the handler and receivers, so new connections can still report and
     * deliver data.
     */
    void closeAll() {
        connections.closeAll();
    }

    /**
     * Creates the list on first use so connections built afterwards share it. Adding the same
     * receiver twice leaves one entry, compared with equals.
     */
    void addReceiver(BluetoothIBridgeAdapter.DataReceiver receiver) {
        if (receivers == null) {
            receivers = new ArrayList<>();
        }
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    /**
     * Nothing to do before any receiver or connection has created the list.
     */
    void removeReceiver(BluetoothIBridgeAdapter.DataReceiver receiver) {
        if (receivers == null) {
            return;
        }
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /**
     * 向gatt设备写入参数data
     *
     * @param address 目标设备
     * @param data    写入数据
     * @param length  长度
     */
    void write(BluetoothIBridgeDevice address, byte[] data, int length) {
        // ConnectionList ignores a null device, null data or a length of zero or less, and ignores
        // devices with no registered connection.
        connections.writeData(address, data, length);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    class GattConnection {
        /**
         * The handlers compare these strings with UUID.toString(), which gives lowercase hex, so
         * the constants must stay lowercase to match.
         */
        static final String UUID_1808 = "00001808-0000-1000-8000-00805f9b34fb";
        static final String UUID_2A18 = "00002a18-0000-1000-8000-00805f9b34fb";
        static final String UUID_2A52 = "00002a52-0000-1000-8000-00805f9b34fb";

        static final String UUID_181B = "0000181b-0000-1000-8000-00805f9b34fb";
        static final String UUID_2A9C = "00002a9c-0000-1000-8000-00805f9b34fb";

        static final String UUID_FFF0 = "0000fff0-0000-1000-8000-00805f9b34fb";
        static final String UUID_FFF1 = "0000fff1-0000-1000-8000-00805f9b34fb";
        /**
         * The aliases hold the very same strings, so a comparison with an alias matches exactly
         * what the base constant matches.
         */
        static final String UUID_FFF0_ALT = UUID_FFF0;
        static final String UUID_FFF2 = "0000fff2-0000-1000-8000-00805f9b34fb";
        static final String UUID_FFF0_ALT2 = UUID_FFF0;
        static final String UUID_FFF4 = "0000fff4-0000-1000-8000-00805f9b34fb";
        static final String UUID_FFF2_ALT = UUID_FFF2;
        static final String UUID_FFF2_ALT2 = UUID_FFF2;
        static final String UUID_1808_ALT = "00001808-0000-1000-8000-00805f9b34fb";
        static final String UUID_FFF4_ALT = "0000fff4-0000-1000-8000-00805f9b34fb";

        static final String UUID_FF00 = "0000ff00-0000-1000-8000-00805f9b34fb";

        static final String UUID_FF01 = "0000ff01-0000-1000-8000-00805f9b34fb";

        static final String UUID_FF02 = "0000ff02-0000-1000-8000-00805f9b34fb";

        static final String UUID_FF03 = "0000ff03-0000-1000-8000-00805f9b34fb";

        static final String UUID_FF60 = "0000ff60-0000-1000-8000-00805f9b34fb";
        static final String UUID_FF61 = "0000ff61-0000-1000-8000-00805f9b34fb";
        static final String UUID_FF61_ALT = UUID_FF61;

        static final String UUID_CD01 = "0000cd01-0000-1000-8000-00805f9b34fb";
        static final String UUID_CD02 = "0000cd02-0000-1000-8000-00805f9b34fb";
        static final String UUID_CD03 = "0000cd03-0000-1000-8000-00805f9b34fb";
        static final String UUID_CD04 = "0000cd04-0000-1000-8000-00805f9b34fb";
        static final String UUID_CD20 = "0000cd20-0000-1000-8000-00805f9b34fb";
        /**
         * Holds only a prefix, not a full UUID, so it suits substring matching, as handleServices
         * does with the same literal, and cannot be parsed by UUID.fromString.
         */
        static final String UUID_BA11F08C = "ba11f08c-5f14-0b0d";

        static final String UUID_FFE0 = "0000ffe0-0000-1000-8000-00805f9b34fb";
        static final String UUID_FFE4 = "0000ffe4-0000-1000-8000-00805f9b34fb";
        
        private boolean connecting = false;

        /**
         * Identity of this connection: equals and every ConnectionList lookup compare this device.
         */
        public final BluetoothIBridgeDevice device;

        /**
         * Built only when connectGatt returns a handle, and set to null by close; writeData checks
         * for null before use.
         */
        private BluetoothIBridgeGattFlowControl flowControl;

        /**
         * Each handler that acts on the link first checks that the callback's gatt is this
         * connection's current handle. After close the handle is null, so late events from the
         * released link are ignored.
         */
        private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                Log.i("<<<<<<<<<<<<<<<<<<<onCharacteristicChanged",characteristic.getUuid().toString());
                Log.e("tag","gatt111==="+gatt);
                Log.e("tag","mBluetoothGatt==="+mBluetoothGatt);
                // Notifications go through the same dispatch as successful reads.
                if(gatt.equals(mBluetoothGatt)) {
                    Log.e("tag", "血糖走这步了吗？？？=======");
                    onDataReceived(characteristic);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic, int status) {
                Log.e("tag", "gatt====" + gatt);
                Log.e("tag","mBluetoothGatt===="+mBluetoothGatt);
                // Failed reads are dropped; only a GATT_SUCCESS value reaches the receivers.
                if(gatt.equals(mBluetoothGatt)) {
                    if (BluetoothGatt.GATT_SUCCESS == status) {
                        Log.e("tag", "血糖走这步了吗？？？");
                        onDataReceived(characteristic);
                    }
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Log.e("tb","--------write success----- \n"
                + "UUID = " + characteristic.getUuid().toString() + "\n"
                    + "status = " + status);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                int newState) {
                BluetoothIBridgeAdapter.log("onConnectionStateChange:" + newState);

                // Registration comes before discovery and before the handler message, so a
                // receiver reacting to message 1 can already write to this device.
                if (gatt.equals(mBluetoothGatt)&& BluetoothProfile.STATE_CONNECTED == newState) {

                    // Passes this connection rather than the callback object; addConnection
                    // replaces any older entry for the same device.
                    connections.addConnection(self);

                    discoverServices();
                    if (null != handler) {
                        // Message 1 means connected. The device is marked connected only when a
                        // handler exists, and onDataReceived delivers data only to a connected
                        // device.
                        Message msg = handler.obtainMessage(1);
                        device.setConnected(true);
                        msg.obj = device;
                        handler.sendMessage(msg);
                    }
                } else if (gatt.equals(mBluetoothGatt)&& BluetoothProfile.STATE_DISCONNECTED == newState) {
                    BluetoothIBridgeAdapter.log("BluetoothGattCallback STATE_DISCONNECTED");
                    connectState = 0;
                    // Forgets the characteristics found for this link, since a later discovery
                    // fills them again.
                    writeCharacteristic = null;
                    indicateCharacteristic = null;
                    notifyCharacteristic = null;
                    lastCharacteristic = null;
                    if (null != handler) {
                        // Message 2 means disconnected; the device is marked not connected first,
                        // which stops data delivery to receivers.
                        Message msg = handler.obtainMessage(2);
                        device.setConnected(false);
                        msg.obj = device;
                        handler.sendMessage(msg);
                    }
                    // Releases the GATT handle and flow control; the connection stays in
                    // ConnectionList until replaced or until closeAll runs.
                    close();
                }

            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

                Log.e("tb","UUID=" +  descriptor.getCharacteristic().getUuid().toString() + "\n+name = " + gatt.getDevice().getName() + "\nstatus = " + status);
                // Flow control sees every descriptor write result before the chaining below.
                flowControl.onDescriptorWritten(gatt, descriptor, status);
                // Enables CD01 to CD04 one at a time: each completed descriptor write for one of
                // them starts enabling the next. This works with the Android GATT client, which
                // handles one request at a time. After CD04 completes, a broadcast tells the app
                // that all four are on.
                if (descriptor.getCharacteristic().getUuid().toString().equals(UUID_CD01)){
                    //开启CD02通知
                    enableNotification(mBluetoothGatt,descriptor.getCharacteristic().getService().getUuid(),UUID.fromString(UUID_CD02));
                }else if (descriptor.getCharacteristic().getUuid().toString().equals(UUID_CD02)){
                    //开启CD03通知
                    enableNotification(mBluetoothGatt,descriptor.getCharacteristic().getService().getUuid(),UUID.fromString(UUID_CD03));
                }  else if (descriptor.getCharacteristic().getUuid().toString().equals(UUID_CD03)){
                    //开启CD04通知
                    enableNotification(mBluetoothGatt,descriptor.getCharacteristic().getService().getUuid(),UUID.fromString(UUID_CD04));
                }  else if (descriptor.getCharacteristic().getUuid().toString().equals(UUID_CD04)){

                    //广播通知已全部开启
                   Intent intent = new Intent("BLUETOOTH_NOTIFY_OPEN");
                    // Broadcast with action BLUETOOTH_NOTIFY_OPEN and no extras, sent with the
                    // connection's context.
                    context.sendBroadcast(intent);
                } else if (descriptor.getCharacteristic().getUuid().toString().equals(UUID_FFF1) && "Bluetooth BP".equals(getDevice().getDeviceName())) {
                    //开启FFF2通知
                    enableNotification(mBluetoothGatt, descriptor.getCharacteristic().getService().getUuid(), UUID.fromString(UUID_FFF2));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Log.i("TAG","onServicesDiscovered = " + status);
                // Passing the identity check means the handle is not null, so getServices returns
                // the discovered list here.
                if (gatt.equals(mBluetoothGatt) && BluetoothGatt.GATT_SUCCESS == status) {
                    handleServices(getServices());
                } else {
                    BluetoothIBridgeAdapter.log("onGattServicesDiscoveredFailed");
                }
            }
        };

        private final Context context;
        private final BluetoothIBridgeAdapter.MyHandler handler;
        /**
         * Same list object as the outer receivers field at construction time; snapshotReceivers
         * locks on it.
         */
        private ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers;
        /**
         * Set only for the FF02 characteristic of the FF00 service, and cleared on disconnect.
         */
        private BluetoothGattCharacteristic writeCharacteristic;
        private BluetoothGattCharacteristic indicateCharacteristic;
        private BluetoothGattCharacteristic notifyCharacteristic;
        private BluetoothGattCharacteristic lastCharacteristic;
        private final BluetoothAdapter adapter;

        /**
         * Inside the anonymous callback, this names the callback, so the callback uses this field
         * to register the connection itself.
         */
        private final GattConnection self = this;
        /**
         * Non-null from a successful connectGatt until close; the callbacks compare against it to
         * reject events from other or released links.
         */
        private BluetoothGatt mBluetoothGatt = null;
        private String tag = BluetoothIBridgeGatt.class.getName();

        /**
         * connectGatt with autoConnect false makes a direct connection attempt right away, and the
         * outcome arrives later in onConnectionStateChange. getRemoteDevice needs a valid
         * Bluetooth address string from the device.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public GattConnection(Context context, BluetoothIBridgeDevice device,
                              BluetoothIBridgeAdapter.MyHandler handler, ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers) {
            this.context = context;
            this.handler = handler;
            this.receivers = receivers;
            adapter = bluetoothManager.getAdapter();
            this.device = device;
            BluetoothDevice rdDev = adapter.getRemoteDevice(device.getDeviceAddress());
            mBluetoothGatt = rdDev.connectGatt(context, false,
                    gattCallback);
            // With a null handle there is no flow control, so this connection never registers or
            // writes.
            if (null != mBluetoothGatt) {
                Log.e("tb","mBluetoothGatt123---" + mBluetoothGatt.getDevice().getName());

                flowControl = new BluetoothIBridgeGattFlowControl(mBluetoothGatt);

            }

        }

        /**
         * Finds the characteristic with this UUID in the service, preferring one that supports
         * notify. Only if none exists does it take one that supports indicate, and it returns null
         * if neither exists. Example: with an indicate-only and a notify-capable characteristic
         * sharing the UUID, the notify one wins whatever their order.
         */
        @TargetApi(18)
        private BluetoothGattCharacteristic findNotifyCharacteristic(BluetoothGattService svc,
                                                                     UUID uuid) {
            BluetoothGattCharacteristic result = null;

            List<BluetoothGattCharacteristic> characteristics = svc.getCharacteristics();
            for (BluetoothGattCharacteristic chara : characteristics) {
                if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        && uuid.equals(chara.getUuid())) {
                    result = chara;
                    break;
                }
            }
            if (result != null) {
                return result;
            }
            for (BluetoothGattCharacteristic chara : characteristics) {
                if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && uuid.equals(chara.getUuid())) {
                    result = chara;
                    break;
                }
            }

            return result;
        }

        /**
         * Two connections are equal when their devices are equal, whatever their GATT handle or
         * state.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (!(o instanceof GattConnection)) {
                return false;
            }
            return ((GattConnection) o).device.equals(device);
        }

        @TargetApi(18)
        void close() {
            if (null != mBluetoothGatt) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
                flowControl.reset();
                flowControl=null;
            }
        }

        @TargetApi(18)
        void disconnect() {
            if (null != mBluetoothGatt) {
                mBluetoothGatt.disconnect();
            }
        }

        @TargetApi(18)
        void discoverServices() {
            if (null != mBluetoothGatt) {
                mBluetoothGatt.discoverServices();
            }
        }

        /**
         * 打开通知
         * @param gatt
         * @param UUID_SERVICE
         * @param UUID_NOTIFICATION
         * @return
         */
        @TargetApi(18)
        public boolean enableNotification(BluetoothGatt gatt,
                                          UUID UUID_SERVICE, UUID UUID_NOTIFICATION) {
            BluetoothGattService service = gatt.getService(UUID_SERVICE);

            boolean mNotify = false;
            if (service != null) {
                BluetoothGattCharacteristic updateCharacteristic = null;
                updateCharacteristic = findNotifyCharacteristic(service,
                        UUID_NOTIFICATION);
                if (updateCharacteristic != null) {
                    mNotify = gatt.setCharacteristicNotification(
                            updateCharacteristic, true);
                    if (mNotify) {
                        List<BluetoothGattDescriptor> descriptors = updateCharacteristic
                                .getDescriptors();

                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            // Compares each descriptor with the client configuration UUID.
                            // findNotifyCharacteristic guarantees notify or indicate support, so
                            // one of the two values is always set before the write.
                            if (descriptor != null && UUID.fromString(GATT_CLIENT_CONFIG_UUID).equals(descriptor.getUuid())) {
                                if ((updateCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                    descriptor
                                            .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                } else if ((updateCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                                    descriptor
                                            .setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                }

                                // Queues the descriptor write; onDescriptorWrite reports its
                                // outcome.
                                gatt.writeDescriptor(descriptor);
                            }
                        }
                    }
                }
            }

            return mNotify;
        }

        public BluetoothIBridgeDevice getDevice() {
            return device;
        }

        /**
         * Returns null once the connection is closed.
         */
        List<BluetoothGattService> getServices() {
            if (mBluetoothGatt == null) {
                return null;
            } else {
                return mBluetoothGatt.getServices();
            }
        }

        /**
         * Descriptor that enableNotification, setNotify and setNotificationForChoice write enable
         * values to.
         */
        static final String GATT_CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

        @SuppressWarnings("unchecked")
        private ArrayList<BluetoothIBridgeAdapter.DataReceiver> snapshotReceivers() {
            synchronized (receivers) {
                return (ArrayList<BluetoothIBridgeAdapter.DataReceiver>) receivers.clone();
            }
        }

        @SuppressLint("LongLogTag")
        void onDataReceived(BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            Log.i(tag, "data length = " + data.length);

            Log.e("onDataChanged BluetoothGattCharacteristic uuid : " ,characteristic.getUuid().toString());

            // The literal is the same string as UUID_FF01.
            if ("0000ff01-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString()) || UUID_FF61.equals(characteristic.getUuid().toString())) {
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    // The device keeps only the latest value, and receivers get the same array the
                    // characteristic returned.
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            // Checked again for each receiver, so a disconnect during dispatch
                            // stops delivery to the receivers not yet called.
                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }

                }
            } else if (characteristic.getUuid().toString().equals(UUID_CD01) || characteristic.getUuid().toString().equals(UUID_CD02) || characteristic.getUuid().toString().equals(UUID_CD03) || characteristic.getUuid().toString().equals(UUID_CD04)) {

                // Values from any of CD01 to CD04, which onDescriptorWrite enables one after
                // another.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }


            }else if (characteristic.getUuid().toString().equals(UUID_FFE4)) {

                // Values from FFE4, which handleServices enables for the FFE0 service.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }

            }else if (characteristic.getUuid().toString().equals(UUID_FFF2)) {

                // Values from FFF2, enabled either through handleServices or through the FFF1
                // descriptor chain.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }

            } else if (characteristic.getUuid().toString().equals(UUID_FFF4)) {
                // Values from FFF4, enabled by handleServices for two of its name-based rules.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }

            } else if (characteristic.getUuid().toString().equals(UUID_2A9C)) {
                Log.e("tb","onDataChanged-----天晟");
                // Values from 2A9C, enabled for the 181B service under its device-name rule.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }

            } else if (characteristic.getUuid().toString().equals(UUID_FFF1)) {
                Log.e("tb","onDataChanged-----优瑞恩");
                // Values from FFF1, enabled for the FFF0 service under one device-name rule.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }
            }else if (characteristic.getUuid().toString().equals(UUID_FFF4)) {
                Log.e("tb","onDataChanged-----卡迪克");
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }
                }
            }else if (characteristic.getUuid().toString().equals(UUID_2A18)) {
                Log.e("tb","onDataChanged-----血糖");
                // Values from 2A18; readCharacteristic results for it also come here on success.
                data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    device.buffer = data;
                    device.bufferLength = data.length;
                    if (null != receivers) {// 每个receiver都回调
                        ArrayList<BluetoothIBridgeAdapter.DataReceiver> temp = snapshotReceivers();
                        for (int i = 0, len = temp.size(); i < len; i++) {
                            BluetoothIBridgeAdapter.DataReceiver receiver = temp.get(i);

                            if (device.isConnected()) {
                                BluetoothIBridgeAdapter.log("length = " + device.bufferLength);
                                receiver.onDataReceived(device, device.buffer, device.bufferLength);
                            }
                        }
                    }

                }
            }
            // Independent of the branches above, so FF03 values always reach flow control as
            // credit.
            if (UUID_FF03.equals(characteristic.getUuid().toString())) {
                flowControl.onCreditReceived(characteristic);
            }
        }

        /**
         * 开启特征通知，FF01/FF03/FF61 另写入客户端配置描述符
         *
         * @param characteristic
         * @param value
         */
        @TargetApi(18)
        void setNotify(BluetoothGattCharacteristic characteristic, boolean value) {
            if (null != mBluetoothGatt) {
                Log.e("tb","characteristic is open = " + mBluetoothGatt.setCharacteristicNotification(characteristic, value) + "\n"
                + "UUID = " + characteristic.getUuid()+"\n"+characteristic.getService().getUuid());
                if (!mBluetoothGatt.setCharacteristicNotification(characteristic, value)) {
                    Log.e("com.ive.bluetooth.ibridge", "notify设置错误");
                    return;
                }

                // The literal is the same string as UUID_FF01.
                if ("0000ff01-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString()) || UUID_FF03.equals(characteristic.getUuid().toString()) || UUID_FF61.equals(characteristic.getUuid().toString())) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                    /*
                     * To enable notification on your device the
                     * BluetoothGattDecriptor object associated with the bluetooth
                     * client characteristic configuration should be updated
                     */
                    BluetoothGattDescriptor clientDescriptor = characteristic
                            .getDescriptor(UUID.fromString(GATT_CLIENT_CONFIG_UUID));
                    if (clientDescriptor != null) {
                        clientDescriptor
                                .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        mBluetoothGatt.writeDescriptor(clientDescriptor);
                    }
                }
            }
        }

        @SuppressLint("LongLogTag")
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void setNotificationForChoice(BluetoothGattCharacteristic characteristic, boolean enable) {
            if (adapter != null && mBluetoothGatt != null) {
                boolean success = mBluetoothGatt.setCharacteristicNotification(characteristic, enable);
                if (!success) {
                    Log.e("com.ive.bluetooth.ibridge", "notify设置错误");
                    return;
                }
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(GATT_CLIENT_CONFIG_UUID));
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descriptor);
                }
                List list = characteristic.getDescriptors();
                for (Object aList : list) {
                    BluetoothGattDescriptor descNotify = (BluetoothGattDescriptor) aList;
                    descNotify.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descNotify);

                }
            } else {
                Log.e("setCharacteristicNotificationForChoice", "BluetoothAdapter not initialized");
            }
        }

        /**
         * 遍历发现的服务，按服务UUID和设备名打开对应特征的通知
         * @param services
         */
        @TargetApi(18)
        void handleServices(List<BluetoothGattService> services) {
            for (BluetoothGattService mService : services) {
                String serviceUuid = mService.getUuid().toString();
                Log.e("tb","uuid---" + serviceUuid);
                Log.e("tb","device---" + getDevice());

                String str = getDevice().getDeviceName();
                // This rule uses exact equality; the later rules use contains, which for a
                // full-length constant matches the same strings, and which lets the ba11f08c rule
                // match on a prefix.
                if ( serviceUuid!=null && serviceUuid.equals(UUID_FF00)) {
                    List<BluetoothGattCharacteristic> characteristics = mService
                            .getCharacteristics();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        flowControl.onCharacteristicDiscovered(ch);
                        String uuid = ch.getUuid().toString();
                        if (uuid.equals(UUID_FF02)) {
                            // Records FF02 as this link's write characteristic; outgoing data
                            // still goes through flow control.
                            writeCharacteristic = ch;
                        }
                        if (uuid.equals(UUID_FF01)) {
                            notifyCharacteristic = ch;
                            // setNotify writes the client configuration descriptor for FF01, so
                            // remote notifications start.
                            setNotify(notifyCharacteristic, true);
                        }
                    }
                    // Only this service is configured; the services after it are not examined.
                    break;
                } else if (serviceUuid!=null & serviceUuid.equals(UUID_FF60)) {
                    List<BluetoothGattCharacteristic> characteristics = mService
                            .getCharacteristics();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        flowControl.onCharacteristicDiscovered(ch);
                        if (ch.getUuid().toString().equals(UUID_FF61)) {
                            notifyCharacteristic = ch;
                            // FF61 is also on setNotify's list, so its descriptor is written too.
                            setNotify(notifyCharacteristic, true);
                        }
                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains("ba11f08c-5f14-0b0d") ){
                    //打开CD01通知
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        if (ch.getUuid().toString().equals(UUID_CD01)){
                            notifyCharacteristic = ch ;
                            // Enabling CD01 starts the onDescriptorWrite chain that goes on to
                            // CD02, CD03 and CD04.
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }

                    }
                    break;
                } else if (serviceUuid!=null && serviceUuid.contains(UUID_FFE0) ){
                    //打开FFE4通知
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        if (ch.getUuid().toString().equals(UUID_FFE4)){
                            notifyCharacteristic = ch ;
                            // FFE4 is the only characteristic enabled for the FFE0 service.
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }

                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_1808)&& (str.equals("AES-XY"))){
                    //AES-XY打开FFF4通知
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        if (ch.getUuid().toString().equals(UUID_FFF4)){
                            notifyCharacteristic = ch ;
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }

                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_181B)&& (str.equals("Chipsea-BLE"))) {
                    //天晟打开2A9C通知
                    Log.e("tb","打开天晟service");
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        // 2A9C is enabled only for this device name on the 181B service.
                        if (ch.getUuid().toString().equals(UUID_2A9C)) {
                            notifyCharacteristic = ch;
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }
                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_FFF0)&& str.equals("SZLSD SPPLE Module")) {
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        if (ch.getUuid().toString().equals(UUID_FFF2)) {
                            notifyCharacteristic = ch;
                            enableNotification(mBluetoothGatt, mService.getUuid(), notifyCharacteristic.getUuid());
                        }
                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_FFF0)&& (str.equals("Bluetooth BP"))){
                    //优瑞恩打开fff1和fff2通知
                    Log.e("tb","打开优瑞恩service");
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        // FFF1 is always enabled. FFF2 is enabled here only when the service has
                        // no notify- or indicate-capable FFF1; otherwise onDescriptorWrite enables
                        // FFF2 after the FFF1 descriptor write completes, for this same device
                        // name.
                        if (ch.getUuid().toString().equals(UUID_FFF1)|| (ch.getUuid().toString().equals(UUID_FFF2) && findNotifyCharacteristic(mService, UUID.fromString(UUID_FFF1)) == null)){
                            notifyCharacteristic = ch ;
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }

                    }
                    break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_FFF0)&& (str.equals("CardioChek Meter"))){
                    //卡迪克打开FFF4通知
                        Log.e("tb","打开卡迪克service");
                        List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                        ArrayList<Object> matched = new ArrayList<>();
                        for (BluetoothGattCharacteristic ch : characteristics) {
                            matched.add(ch);
                            flowControl.onCharacteristicDiscovered(ch);
                            // FFF4 is the characteristic enabled for this device name on the FFF0
                            // service.
                            if (ch.getUuid().toString().equals(UUID_FFF4)){
                                notifyCharacteristic = ch ;
                                enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                            }

                        }
                        break;
                }else if (serviceUuid!=null && serviceUuid.contains(UUID_1808)&& (str.equals("BJYC"))){
                    //血糖仪
                    Log.e("tb","打开血糖service");
                    List<BluetoothGattCharacteristic> characteristics = mService.getCharacteristics();
                    ArrayList<Object> matched = new ArrayList<>();
                    for (BluetoothGattCharacteristic ch : characteristics) {
                        matched.add(ch);
                        flowControl.onCharacteristicDiscovered(ch);
                        String uuid = ch.getUuid().toString();
                        Log.e("tag","uuidv===="+uuid);
                        Log.e("tag","GATT_BJYC_SUGAR_READ_CHARACTERISTIC====" + UUID_2A18);
                        // 2A18 values come back through notifications and, when read, through
                        // onCharacteristicRead.
                        if (uuid.equals(UUID_2A18)) {
                            notifyCharacteristic = ch;
                            enableNotification(mBluetoothGatt,mService.getUuid(),notifyCharacteristic.getUuid());
                        }
                    }
                    break;
                }

            }



        }


        /**
         * Asynchronous; a successful result is dispatched like a notification through
         * onCharacteristicRead.
         */
        @TargetApi(18)
        void readCharacteristic(BluetoothGattCharacteristic ch) {
            if (null != mBluetoothGatt) {
                mBluetoothGatt.readCharacteristic(ch);
            }
        }

        /**
         * 通过flowControl发送数据
         * @param data
         */
        void writeData(byte[] data, int length) {
            if (length == 0) {
                return;
            }
            if (null != flowControl) {
                flowControl.write(data, length);
            }
        }

        /**
         * 直接写入特征值
         * @param ch
         */
        void writeGattCharacteristic(BluetoothGattCharacteristic ch) {
            boolean written = false;
            if (mBluetoothGatt != null) {
                written = mBluetoothGatt.writeCharacteristic(ch);

            }
            BluetoothIBridgeAdapter.log("write gatt characteristic : " + ch.getValue().toString() + "  " + written);
        }

    }


    /**
     * Registry of connected links, at most one per device when added through addConnection; every
     * access to the list holds lock.
     */
    private class ConnectionList {
        private List<GattConnection> connections;
        /**
         * An empty array used only as a monitor.
         */
        private byte[] lock;

        public ConnectionList() {
            connections = new ArrayList<>();
            lock = new byte[0];
        }

        /**
         * Compares with the device passed in, so that device must not be null; writeData checks
         * this, disconnect does not.
         */
        private GattConnection findConnection(BluetoothIBridgeDevice device) {
            synchronized (lock) {
                Iterator<GattConnection> iterator = connections.iterator();
                while (iterator.hasNext()) {
                    GattConnection connection = iterator.next();
                    if (device.equals(connection.getDevice())) {
                        return connection;
                    }
                }
            }
            return null;
        }

        /**
         * Drops any existing entry for the same device, then adds the new one. The old connection
         * is not closed here. Example: on reconnecting a device, its entry left over from the last
         * disconnect is swapped for the new connection.
         */
        public void addConnection(GattConnection connection) {
            GattConnection old = findConnection(connection.getDevice());
            if (null != old) {
                synchronized (lock) {
                    connections.remove(old);
                }
            }
            synchronized (lock) {
                connections.add(connection);
            }
        }

        public void clear() {
            synchronized (lock) {
                connections.clear();
            }
        }

        /**
         * Closes each connection while holding the lock, then empties the list, so write and
         * disconnect find nothing afterwards.
         */
        public void closeAll() {
            synchronized (lock) {
                for (GattConnection connection : connections) {
                    if (null != connection) {
                        connection.close();
                    }
                }
                connections.clear();
            }
        }

        /**
         * Finds the device's connection and hands it the bytes; without a registered connection
         * nothing is written. The log shows the array's default toString, not its contents.
         */
        public void writeData(BluetoothIBridgeDevice address, byte[] data, int length) {
            if (null == address || null == data || length <= 0) {
                return;
            }
            GattConnection connection = findConnection(address);
            if (null != connection) {
                BluetoothIBridgeAdapter.log("ConnectionList write : " + data.toString());
                connection.writeData(data, length);
                Log.e("GATT","往设备写入数据"+data.toString());
            }
        }
    }
}
