/*
 * Listens for incoming RFCOMM connections on a background thread, under a fixed service name and
 * BluetoothIBridgeDevice.RFCOMM_UUID, and passes every accepted socket to the ConnectionReceiver.
 * startAccepting closes any earlier listener before starting a new one. setSecure restarts
 * listening only when the mode actually changes. Closing the server socket is what ends the accept
 * loop.
 */
package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

final class ConnectionListener {

	private final static String TAG = "ConnectionListener";
	private final static boolean SECURE_ENABLED = true;
	private boolean secure;
	private BluetoothAdapter adapter;
	private AcceptThread acceptThread;
	private ConnectionReceiver receiver;

	public interface ConnectionReceiver {
		void onSocketAccepted(BluetoothSocket socket);
	}

	public ConnectionListener(ConnectionReceiver receiver, boolean secure) {
		adapter = BluetoothAdapter.getDefaultAdapter();
		this.receiver = receiver;
		this.secure = secure;
	}

	/**
	 * A restart is needed because the secure mode is fixed when an AcceptThread is built.
	 */
	void setSecure(boolean secure) {
		if (this.secure != secure) {
			this.secure = secure;
			stopAccepting();
			startAccepting();
		}
	}

	public void startAccepting() {
		if (acceptThread != null) {
			acceptThread.cancel();
		}
		acceptThread = new AcceptThread();
		acceptThread.start();
	}

	public void stopAccepting() {
		if (acceptThread != null) {
			acceptThread.cancel();
		}
	}

	private class AcceptThread extends Thread {
		private static final String SERVICE_NAME = "IVT-IBridge";

		private volatile boolean running = true;
		private final BluetoothServerSocket serverSocket;

		public AcceptThread() {

			BluetoothServerSocket tmp = null;
			try {
				// The insecure listener is used only when secure is off and the platform is API 10
				// or newer. Below API 10 a secure listener is opened whatever secure says; for
				// example, secure false on API 9 still listens securely.
				if (!secure || Build.VERSION.SDK_INT < 10) {
					if (Build.VERSION.SDK_INT >= 10) {
						tmp = createInsecureSocket(SERVICE_NAME,
								BluetoothIBridgeDevice.RFCOMM_UUID);
						BluetoothIBridgeAdapter.log("InsecureRfcomm+++++++" + tmp);
					} else {
						tmp = adapter
								.listenUsingRfcommWithServiceRecord(
										SERVICE_NAME, BluetoothIBridgeDevice.RFCOMM_UUID);
						BluetoothIBridgeAdapter.log("SecureRfcomm+++++++" + tmp);
					}
				} else {
					tmp = adapter.listenUsingRfcommWithServiceRecord(
							SERVICE_NAME, BluetoothIBridgeDevice.RFCOMM_UUID);
					BluetoothIBridgeAdapter.log("SecureRfcomm+++++++" + tmp);
				}
			} catch (IOException e) {
				Log.e(TAG, "Connection listen() failed", e);
			}
			// If listening failed, serverSocket stays null and run returns at once.
			serverSocket = tmp;

		}

		// the insecure listen method is looked up by reflection
		private BluetoothServerSocket createInsecureSocket(String serviceName,
				UUID uuid) {
			// Any reflection failure leaves socket null, which run treats like a failed listen.
			BluetoothServerSocket socket = null;
			try {
				Method m = BluetoothAdapter.class.getMethod(
						"listenUsingInsecureRfcommWithServiceRecord",
						String.class, UUID.class);
				socket = (BluetoothServerSocket) m.invoke(adapter, serviceName,
						uuid);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return socket;
		}

		public void cancel() {
			Log.d(TAG, "cancel " + this);
			try {
				// Closing the server socket makes a blocked accept throw, which ends run.
				if (serverSocket != null) {
					serverSocket.close();
					Log.i(TAG, "mmServerSocket closed");
				}
			} catch (IOException e) {
				Log.e(TAG, "close() of server failed", e);
			}
		}

		public void run() {
			Log.d(TAG, "BEGIN mAcceptThread" + this);
			setName("AcceptThread");

			// The loop keeps accepting, so one listener hands over many sockets in turn until
			// accept fails.
			while (running) {
				BluetoothSocket socket = null;
				try {
					if (serverSocket == null) {
						return;
					}
					socket = serverSocket.accept();
				} catch (IOException e) {
					Log.i(TAG, "accept() failed", e);
					break;
				}
				// The receiver is called on the accept thread, so the next connection cannot be
				// accepted until it returns.
				if (socket != null) {
					if (receiver != null) {
						receiver.onSocketAccepted(socket);
					}
				}
			}
			Log.i(TAG, "END mAcceptThread");

		}
	}
}
