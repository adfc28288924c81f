/*
 * Keeps one process-wide cache of BluetoothIBridgeDevice wrappers, so each remote device maps to a
 * single wrapper object. obtainDevice reuses the first cached wrapper whose matches test accepts
 * the platform device, or else creates and stores one. getDeviceByAddress first resolves the
 * address through the default adapter.
 */
package com.galsadex.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

final class BluetoothIBridgeDeviceFactory {
	
	private static BluetoothIBridgeDeviceFactory instance;
	private static byte[] lock = new byte[0];
	private List<BluetoothIBridgeDevice> devices;
	private BluetoothIBridgeDeviceFactory() {
		devices = new ArrayList<BluetoothIBridgeDevice>();
	}
	/**
	 * Creation is guarded by the static lock, so concurrent first calls still build only one
	 * factory.
	 */
	public static BluetoothIBridgeDeviceFactory getInstance() {
		synchronized(lock) {
			if (instance == null) {
				instance = new BluetoothIBridgeDeviceFactory();
			}
		}
		return instance;
	}
	
	public synchronized BluetoothIBridgeDevice obtainDevice(BluetoothDevice device) {
		BluetoothIBridgeDevice dev = null;
		if (device != null) {
			for (BluetoothIBridgeDevice dev1 : devices) {
				if (dev1 != null && dev1.matches(device)) {
					dev = dev1;
					break;
				}
			}
			if (dev == null) {
				dev = new BluetoothIBridgeDevice(device);
				devices.add(dev);
			}
		}
		return dev;
	}
	
	public BluetoothIBridgeDevice getDeviceByAddress(String address) {
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			BluetoothDevice device = btAdapter.getRemoteDevice(address);
			return obtainDevice(device);
		}
		return null;
	}
}
