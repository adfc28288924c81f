package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Front of the meter transport. It finds devices (classic discovery or LE scan), opens their links
 * (an RFCOMM socket through Connections, or GATT through BluetoothIBridgeGatt), writes to them and
 * reports everything on the main thread: link and discovery events to the EventReceivers, received
 * bytes to the DataReceivers.
 */
public final class BluetoothIBridgeAdapter {

	private static final String TAG = "BluetoothIBridge";
	/**
	 * An LE scan reports discovery finished after this long, like classic discovery does.
	 */
	private static final long LE_SCAN_PERIOD = 10000L;

	static final int MESSAGE_DEVICE_CONNECTED = 1;
	static final int MESSAGE_DEVICE_DISCONNECTED = 2;
	static final int MESSAGE_DEVICE_CONNECT_FAILED = 4;
	static final int MESSAGE_WRITE_FAILED = 32;

	public interface DataReceiver {
		void onDataReceived(BluetoothIBridgeDevice device, byte[] buffer, int length);
	}

	public interface EventReceiver {
		void onDeviceFound(BluetoothIBridgeDevice device);

		void onDeviceConnected(BluetoothIBridgeDevice device);

		void onDeviceConnectFailed(BluetoothIBridgeDevice device, String reason);

		void onDiscoveryFinished();

		void onDeviceDisconnected(BluetoothIBridgeDevice device, String reason);

		void onWriteFailed(BluetoothIBridgeDevice device, String reason);
	}

	/**
	 * Turns the link messages of the connection threads and GATT connections into EventReceiver
	 * calls on the main thread. The message object is the device; a bundle string "exception"
	 * carries the reason.
	 */
	static final class MyHandler extends Handler {
		private final BluetoothIBridgeAdapter adapter;

		MyHandler(BluetoothIBridgeAdapter adapter) {
			super(Looper.getMainLooper());
			this.adapter = adapter;
		}

		@Override
		public void handleMessage(Message msg) {
			BluetoothIBridgeDevice device = (BluetoothIBridgeDevice) msg.obj;
			String reason = msg.peekData() == null ? null : msg.peekData().getString("exception");
			for (EventReceiver receiver : adapter.eventReceiversSnapshot()) {
				switch (msg.what) {
					case MESSAGE_DEVICE_CONNECTED:
						receiver.onDeviceConnected(device);
						break;
					case MESSAGE_DEVICE_DISCONNECTED:
						receiver.onDeviceDisconnected(device, reason);
						break;
					case MESSAGE_DEVICE_CONNECT_FAILED:
						receiver.onDeviceConnectFailed(device, reason);
						break;
					case MESSAGE_WRITE_FAILED:
						receiver.onWriteFailed(device, reason);
						break;
					default:
						break;
				}
			}
		}
	}

	private static boolean logEnabled = true;

	private final Context context;
	private final BluetoothAdapter adapter;
	private final MyHandler handler;
	private final Connections connections;
	private final BluetoothIBridgeGatt gatt;
	private final ArrayList<EventReceiver> eventReceivers = new ArrayList<EventReceiver>();

	private String pincode;
	private boolean autoWritePincode;
	private boolean discovering;
	private boolean leScanning;

	private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (leScanning) {
						BluetoothIBridgeDevice found = BluetoothIBridgeDeviceFactory.getInstance().obtainDevice(device);
						if (found != null) {
							found.setLeDevice(true);
							notifyDeviceFound(found);
						}
					}
				}
			});
		}
	};

	private final Runnable leScanTimeout = new Runnable() {
		@Override
		public void run() {
			stopLeScan();
		}
	};

	/**
	 * Classic discovery results, end of discovery, and PIN requests while pairing.
	 */
	private final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothIBridgeDevice found = BluetoothIBridgeDeviceFactory.getInstance().obtainDevice(device);
				if (discovering && found != null) {
					notifyDeviceFound(found);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				if (discovering) {
					discovering = false;
					notifyDiscoveryFinished();
				}
			} else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
				if (autoWritePincode && pincode != null && device != null) {
					log("write pincode to " + device.getAddress());
					device.setPin(pincode.getBytes());
				}
			}
		}
	};

	public BluetoothIBridgeAdapter(Context context) {
		this.context = context.getApplicationContext();
		BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
		handler = new MyHandler(this);
		connections = new Connections(handler);
		gatt = new BluetoothIBridgeGatt(this.context, handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		this.context.registerReceiver(systemReceiver, filter);
	}

	static void log(String msg) {
		if (logEnabled) {
			Log.i(TAG, msg);
		}
	}

	public boolean isEnabled() {
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * Switches the phone's Bluetooth on or off.
	 */
	public void setEnabled(boolean enabled) {
		if (adapter == null) {
			return;
		}
		if (enabled) {
			adapter.enable();
		} else {
			adapter.disable();
		}
	}

	/**
	 * The PIN answered to a pairing request when automatic PIN entry is on.
	 */
	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public void setAutoWritePincode(boolean autoWritePincode) {
		this.autoWritePincode = autoWritePincode;
	}

	public void registerEventReceiver(EventReceiver receiver) {
		synchronized (eventReceivers) {
			if (receiver != null && !eventReceivers.contains(receiver)) {
				eventReceivers.add(receiver);
			}
		}
	}

	public void unregisterEventReceiver(EventReceiver receiver) {
		synchronized (eventReceivers) {
			eventReceivers.remove(receiver);
		}
	}

	/**
	 * The receiver gets the data of both link kinds.
	 */
	public void registerDataReceiver(DataReceiver receiver) {
		connections.addReceiver(receiver);
		gatt.addReceiver(receiver);
	}

	public void unregisterDataReceiver(DataReceiver receiver) {
		connections.removeReceiver(receiver);
		gatt.removeReceiver(receiver);
	}

	private List<EventReceiver> eventReceiversSnapshot() {
		synchronized (eventReceivers) {
			return new ArrayList<EventReceiver>(eventReceivers);
		}
	}

	private void notifyDeviceFound(BluetoothIBridgeDevice device) {
		for (EventReceiver receiver : eventReceiversSnapshot()) {
			receiver.onDeviceFound(device);
		}
	}

	private void notifyDiscoveryFinished() {
		for (EventReceiver receiver : eventReceiversSnapshot()) {
			receiver.onDiscoveryFinished();
		}
	}

	// ---- discovery

	/**
	 * Classic discovery; found devices and its end arrive through the system broadcasts.
	 */
	public void startDiscovery() {
		if (adapter == null) {
			notifyDiscoveryFinished();
			return;
		}
		discovering = true;
		if (adapter.isDiscovering()) {
			return;
		}
		if (!adapter.startDiscovery()) {
			discovering = false;
			notifyDiscoveryFinished();
		}
	}

	/**
	 * Ends classic discovery; receivers then hear onDiscoveryFinished.
	 */
	public void stopDiscovery() {
		if (adapter != null && adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		} else if (discovering) {
			discovering = false;
			notifyDiscoveryFinished();
		}
	}

	/**
	 * LE scan for LE_SCAN_PERIOD, or until stopLeScan.
	 */
	@SuppressWarnings("deprecation")
	public void startLeScan() {
		if (adapter == null || leScanning) {
			return;
		}
		leScanning = true;
		if (!adapter.startLeScan(leScanCallback)) {
			leScanning = false;
			notifyDiscoveryFinished();
			return;
		}
		handler.postDelayed(leScanTimeout, LE_SCAN_PERIOD);
	}

	/**
	 * Ends the LE scan; receivers then hear onDiscoveryFinished, as after classic discovery.
	 */
	@SuppressWarnings("deprecation")
	public void stopLeScan() {
		handler.removeCallbacks(leScanTimeout);
		if (!leScanning) {
			return;
		}
		leScanning = false;
		if (adapter != null) {
			adapter.stopLeScan(leScanCallback);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyDiscoveryFinished();
			}
		});
	}

	// ---- links

	/**
	 * Opens an RFCOMM link to a classic device. A link that is not up within timeoutSeconds is
	 * closed and reported as failed.
	 */
	public void connectDevice(final BluetoothIBridgeDevice device, int timeoutSeconds) {
		if (device == null || adapter == null) {
			return;
		}
		final BluetoothSocket socket;
		try {
			socket = device.getDevice().createRfcommSocketToServiceRecord(BluetoothIBridgeDevice.RFCOMM_UUID);
		} catch (IOException e) {
			connectFailed(device, e.getMessage());
			return;
		}
		device.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTING);
		final Runnable timeout = new Runnable() {
			@Override
			public void run() {
				if (!device.isConnected()) {
					log("connect timeout:" + device);
					ConnectionThread.closeSocket(socket);
				}
			}
		};
		handler.postDelayed(timeout, timeoutSeconds * 1000L);
		new Thread("IBridgeConnect") {
			@Override
			public void run() {
				if (adapter.isDiscovering()) {
					adapter.cancelDiscovery();
				}
				try {
					socket.connect();
					handler.removeCallbacks(timeout);
					connections.onConnected(socket, device);
				} catch (IOException e) {
					handler.removeCallbacks(timeout);
					ConnectionThread.closeSocket(socket);
					connectFailed(device, e.getMessage());
				}
			}
		}.start();
	}

	private void connectFailed(BluetoothIBridgeDevice device, String reason) {
		device.setConnected(false);
		device.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTFAILED);
		Message msg = handler.obtainMessage(MESSAGE_DEVICE_CONNECT_FAILED, device);
		msg.getData().putString("exception", reason);
		handler.sendMessage(msg);
	}

	/**
	 * Opens a GATT link to an LE device; it is reported once connected.
	 */
	public void connectLeDevice(BluetoothIBridgeDevice device) {
		if (device == null) {
			return;
		}
		device.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTING);
		gatt.connect(context, device);
	}

	public void disconnectDevice(BluetoothIBridgeDevice device) {
		if (device != null) {
			connections.release(device);
		}
	}

	public void disconnectLeDevice(BluetoothIBridgeDevice device) {
		if (device != null) {
			gatt.disconnect(device);
		}
	}

	/**
	 * Writes to a classic link.
	 */
	public void send(BluetoothIBridgeDevice device, byte[] buffer, int length) {
		connections.write(device, buffer, length);
	}

	/**
	 * Writes to a GATT link, in 20-byte packets.
	 */
	public void sendLe(BluetoothIBridgeDevice device, byte[] buffer, int length) {
		gatt.write(device, buffer, length);
	}
}
