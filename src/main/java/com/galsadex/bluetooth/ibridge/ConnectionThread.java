/*
 * Runs the read loop for one connected Bluetooth socket and writes to it. run reads into a
 * 1024-byte buffer, stores it on the device and passes it to every DataReceiver in a snapshot of
 * the shared list. A read failure ends the loop and reports the disconnect to the handler. cancel
 * and replace close the socket, and the flags they set decide what that report does.
 */
package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

class ConnectionThread extends Thread {
	private static final String TAG = "IBridgeConnectedThread";
	private final BluetoothSocket socket;
	private final BluetoothIBridgeDevice device;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	private final BluetoothIBridgeAdapter.MyHandler handler;
	private ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers;
	/**
	 * Set by cancel, so notifyDisconnected does not close an already closed socket again.
	 */
	private boolean cancelled = false;
	/**
	 * Volatile because replace sets it on a thread other than the reader that checks it.
	 */
	private volatile boolean replaced = false;
	private byte[] writeBuffer;
	
	/**
	 * write copies at most 1024 bytes into this buffer per slice.
	 */
	private final static int BUFFER_SIZE = 64 * 1024;
	public ConnectionThread(BluetoothSocket socket, 
			BluetoothIBridgeDevice device, 
			BluetoothIBridgeAdapter.MyHandler handler,
			ArrayList<BluetoothIBridgeAdapter.DataReceiver> receivers) {
		
		Log.d(TAG, "create ConnectedThread: " + device.getDeviceName());
		this.socket = socket;
		this.device = device;
		this.handler = handler;
		this.receivers = receivers;
		this.writeBuffer = new byte[BUFFER_SIZE];
		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
			Log.e(TAG, "temp sockets not created", e);
		}

		inputStream = tmpIn;
		outputStream = tmpOut;
		cancelled = false;
	}


	private void notifyDisconnected(String exception) {
		// A thread replaced by a new link to the same device leaves the device as the new link set it.
		if (replaced) {
			return;
		}
		if (!cancelled) {
			closeSocket(socket);
		}
		if (device != null) {
			device.setConnected(false);
			device.setConnectStatus(BluetoothIBridgeDevice.ConnectStatus.STATUS_DISCONNECTED);
		}
		// message 2: disconnected
		Message msg = handler.obtainMessage(2);
		msg.obj = device;
		Bundle data = new Bundle();
		data.putString("exception", exception);
		msg.setData(data);
		handler.sendMessage(msg);
	}
	
	/**
	 * Each close has its own try, so a failing stream still lets the other stream and the socket
	 * be closed.
	 */
	static void closeSocket(BluetoothSocket socket) {
		if (socket != null) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = socket.getInputStream();
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				out = socket.getOutputStream();
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void cancel() {
		cancelled = true;
		closeSocket(socket);
	}
	
	/**
	 * The flag is set before the socket closes, so the read failure caused by that close already
	 * sees it.
	 */
	void replace() {
		replaced = true;
		cancel();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if(!(o instanceof ConnectionThread)) {
			return false;
		}
		ConnectionThread t = (ConnectionThread) o;
		// Equality follows the device, so two threads for one device compare equal.
		return t.device.equals(this.device);
	}
	
	public BluetoothIBridgeDevice getDevice() {
		return device;
	}

	public void write(byte[] buffer, int length) {
				try {
					
					BluetoothIBridgeAdapter.log("write data in Connections's ConnectionThread:" + length);
					int offset = 0;
					while (offset < length) {
						// Data goes out in slices of up to 1024 bytes; a length of 2500 gives
						// 1024, 1024 and 452.
						int numBytes = Math.min(length - offset, 1024);
						System.arraycopy(buffer, offset, writeBuffer, 0, numBytes);
						outputStream.write(writeBuffer, 0, numBytes);
						offset += numBytes;
					}
					Log.e("zzzzzzzzzzzzzzzzzz",writeBuffer + "....." + length);
					outputStream.flush();

					
				} catch (IOException e) {
					// message 32: write failed
					Message msg = handler.obtainMessage(32);
					msg.obj = device;
					Bundle data = new Bundle();
					data.putString("exception", e.getMessage());
					msg.setData(data);
					handler.sendMessage(msg);
					BluetoothIBridgeAdapter.log("Exception during write");
					Log.e(TAG, "Exception during write", e);
					return;
					
				}
	}

	public void run() {
		Log.i(TAG, "BEGIN mConnectedThread");

		byte[] buffer = new byte[1024];
		int bytes;

		while (true) {
			try {

				bytes = inputStream.read(buffer);

					// The same buffer is reused for every read, so receivers must copy the bytes
					// before returning; the next read overwrites them.
					device.receivedBuffer = buffer;
					device.receivedLength = bytes;
					if (receivers != null) {
						ArrayList<BluetoothIBridgeAdapter.DataReceiver> t;
						// The copy is taken under the list's lock, so receivers can be added or
						// removed while this loop calls them.
						synchronized (receivers) {
							t = (ArrayList<BluetoothIBridgeAdapter.DataReceiver>) receivers.clone();
						}
						int count = t.size();
						for (int i = 0; i < count; i++) {
							BluetoothIBridgeAdapter.DataReceiver receiver = t.get(i);
							// Once the device is marked disconnected, the remaining receivers are
							// skipped for this read.
							if (device.isConnected() && receiver != null) {
								receiver.onDataReceived(device, device.receivedBuffer, device.receivedLength);
							}
						}
					}
				
			} catch (IOException e) {
				Log.i(TAG, "disconnected", e);
				notifyDisconnected(e.getMessage());
				break;
			}
		}
	}
}
