/*
 * Tracks the ConnectionThread of each connected device and routes writes and releases to it.
 * onConnected starts a thread for a new socket, lists it in place of any older thread for that
 * device, marks the device connected and posts message 1 to the handler. Every thread reads from
 * the one receivers list held here, so addReceiver and removeReceiver take effect on open
 * connections.
 */
package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothSocket;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class Connections {

	private ConnectionList connectionList;
	private BluetoothIBridgeAdapter.MyHandler handler;
	private final ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers = new ArrayList<BluetoothIBridgeAdapter.DataReceiver>();

	public Connections(BluetoothIBridgeAdapter.MyHandler handler) {
		this.handler = handler;
		connectionList = new ConnectionList();
		connectionList.clear();
	}

	void onConnected(BluetoothSocket socket, BluetoothIBridgeDevice device) {
		BluetoothIBridgeAdapter.log("connected:" + device + "socket:" + socket);
		// The thread keeps this very list, so receivers added later still get data. The list
		// exists from construction, so the first thread shares it too.
		ConnectionThread t = new ConnectionThread(socket, device, handler, receivers);
		t.start();
		// A new connection replaces any thread listed for the same device; the old thread is
		// cancelled.
		connectionList.addThread(t);
		if (device != null) {
			device.setConnected(true);
			device
					.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_CONNECTED);
		}
		// message 1: connected
		Message msg = handler.obtainMessage(1);
		msg.obj = device;
		handler.sendMessage(msg);
		BluetoothIBridgeAdapter.log("connected, after send message.");

	}

	void release(BluetoothIBridgeDevice device) {
		ConnectionThread t = connectionList.findThread(device);
		BluetoothIBridgeAdapter.log("try to release connection:" + t);
		if (t == null) {
			BluetoothIBridgeAdapter.log("The device[" + device + "] may has been closed.");
			return;
		}
		if (device != null) {
			// The status stays disconnecting here. Once the closed socket makes the thread's read
			// fail, the thread sets it to disconnected and posts message 2.
			device.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_DISCONNECTTING);
		}
		// Cancelling closes the socket; the thread is no longer listed afterwards.
		t.cancel();
		connectionList.removeThread(t);
	}

	void closeAll() {
		connectionList.closeAll();
	}

	List<BluetoothIBridgeDevice> getConnectedDevices() {
		return connectionList.getConnectedDevices();
	}

	void addReceiver(BluetoothIBridgeAdapter.DataReceiver receiver) {
		synchronized (receivers) {
			// A receiver already in the list is not added again, so it gets each read once.
			if (!receivers.contains(receiver)) {
				receivers.add(receiver);
			}
		}
	}

	void removeReceiver(BluetoothIBridgeAdapter.DataReceiver receiver) {
		synchronized (receivers) {
			receivers.remove(receiver);
		}
	}

	void write(BluetoothIBridgeDevice device, byte[] buffer, int length) {
		connectionList.write(device, buffer, length);
	}

	private class ConnectionList {
		private List<ConnectionThread> threads;
		private byte[] lock;

		public ConnectionList() {
			threads = new ArrayList<ConnectionThread>();
			lock = new byte[0];
		}

		/**
		 * Matching calls device.equals, so device must not be null; the first match is returned.
		 */
		private ConnectionThread findThread(BluetoothIBridgeDevice device) {
			ConnectionThread existed = null;
			synchronized (lock) {
				for (ConnectionThread thread : threads) {
					if (device.equals(thread.getDevice())) {
						existed = thread;
						break;
					}
				}
			}
			return existed;
		}

		public void addThread(ConnectionThread t) {
			ConnectionThread existed = findThread(t.getDevice());
			if (existed != null) {
				synchronized (lock) {
					threads.remove(existed);
				}
				// Calling replace rather than cancel keeps the old thread from reporting the
				// device as disconnected after the new link is up.
				existed.replace();
			}
			synchronized (lock) {
				threads.add(t);
			}
		}

		private void removeThread(ConnectionThread t) {
			synchronized (lock) {
				threads.remove(t);
			}
		}

		public void clear() {
			synchronized (lock) {
				threads.clear();
			}
		}

		/**
		 * The result is a new list, and a device listed by two threads appears in it once.
		 */
		public List<BluetoothIBridgeDevice> getConnectedDevices() {
			List<BluetoothIBridgeDevice> devices = new ArrayList<BluetoothIBridgeDevice>();
			synchronized (lock) {
				for (ConnectionThread thread : threads) {
					BluetoothIBridgeDevice device = thread.getDevice();
					if (device != null && !devices.contains(device)) {
						devices.add(device);
					}
				}
			}
			return devices;
		}

		/**
		 * Each cancelled thread still reports its own disconnect to the handler when its read
		 * fails.
		 */
		public void closeAll() {
			synchronized (lock) {
				for (ConnectionThread thread : threads) {
					if (thread != null) {
						thread.cancel();
					}
				}

			}
			threads.clear();
		}

		/**
		 * A null device or buffer, a length of zero or less, or a device with no thread makes the
		 * call do nothing. Otherwise the write runs and blocks on the caller's thread.
		 */
		public void write(BluetoothIBridgeDevice device, byte[] buffer,
				int length) {
			BluetoothIBridgeAdapter.log("write data in Connections:" + length);
			if (device == null || buffer == null) {
				return;
			}
			if (length <= 0) {
				return;
			}
			ConnectionThread t = findThread(device);
			if (t != null) {
				t.write(buffer, length);
			}
		}
	}
}
