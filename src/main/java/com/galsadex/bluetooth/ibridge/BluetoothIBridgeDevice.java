package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * One remote meter as the adapter sees it: its address and name, whether it was found by the LE
 * scan (and is reached over GATT) or by classic discovery (and is reached over an RFCOMM socket),
 * and the state of its link. BluetoothIBridgeDeviceFactory hands out one instance per address.
 * <p>
 * The links store the last data they received in buffer/bufferLength (GATT) and
 * receivedBuffer/receivedLength (RFCOMM) before passing it to the data receivers.
 */
public final class BluetoothIBridgeDevice {

	/**
	 * Serial port profile, the service the classic meters offer.
	 */
	static final UUID RFCOMM_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public enum ConnectStatus {
		STATUS_DISCONNECTED,
		STATUS_CONNECTING,
		STATUS_CONNECTED,
		STATUS_DISCONNECTTING,
		STATUS_CONNECTFAILED
	}

	private final BluetoothDevice device;
	private final String address;
	private String name;
	private boolean leDevice;
	private volatile boolean connected;
	private volatile ConnectStatus connectStatus = ConnectStatus.STATUS_DISCONNECTED;

	byte[] buffer;
	int bufferLength;
	byte[] receivedBuffer;
	int receivedLength;

	BluetoothIBridgeDevice(BluetoothDevice device) {
		this.device = device;
		this.address = device.getAddress();
		this.name = device.getName();
		this.leDevice = device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
	}

	BluetoothDevice getDevice() {
		return device;
	}

	public String getDeviceAddress() {
		return address;
	}

	/**
	 * The name the device advertised; read again from the system when it was unknown at first.
	 */
	public String getDeviceName() {
		if (name == null) {
			name = device.getName();
		}
		return name;
	}

	/**
	 * True for a device found by the LE scan, which the adapter reaches over GATT.
	 */
	public boolean isLeDevice() {
		return leDevice;
	}

	void setLeDevice(boolean leDevice) {
		this.leDevice = leDevice;
	}

	public boolean isConnected() {
		return connected;
	}

	void setConnected(boolean connected) {
		this.connected = connected;
	}

	public ConnectStatus getConnectStatus() {
		return connectStatus;
	}

	void setConnectStatus(ConnectStatus connectStatus) {
		this.connectStatus = connectStatus;
	}

	/**
	 * Same remote device, told by address.
	 */
	boolean matches(BluetoothDevice other) {
		return other != null && address.equals(other.getAddress());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BluetoothIBridgeDevice)) {
			return false;
		}
		return address.equals(((BluetoothIBridgeDevice) o).address);
	}

	@Override
	public int hashCode() {
		return address.hashCode();
	}

	@Override
	public String toString() {
		return getDeviceName() + "[" + address + "]";
	}
}
