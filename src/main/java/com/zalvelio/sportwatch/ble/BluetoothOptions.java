/*
 * Holds a scan timeout, connect timeout and RSSI threshold, set through constructors, setters or
 * the nested Builder.
 */
package com.zalvelio.sportwatch.ble;

public class BluetoothOptions {

	/**
	 * Stays at -200 unless a threshold is given; the empty and two-argument constructors keep it,
	 * and both timeouts default to 0.
	 */
	private int rssiThreshold=-200;
	private int connectTimeout;
	private int scanTimeout;

	public BluetoothOptions() {
	}
	
	public BluetoothOptions(int scanTimeout, int connectTimeout) {
		this.scanTimeout = scanTimeout;
		this.connectTimeout = connectTimeout;
	}
	
	public BluetoothOptions(int scanTimeout, int connectTimeout, int rssiThreshold) {
		this.scanTimeout = scanTimeout;
		this.connectTimeout = connectTimeout;
		this.rssiThreshold = rssiThreshold;
	}
	
	public int getRssiThreshold() {
		return rssiThreshold;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getScanTimeout() {
		return scanTimeout;
	}

	public void setRssiThreshold(int rssiThreshold) {
		this.rssiThreshold = rssiThreshold;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setScanTimeout(int scanTimeout) {
		this.scanTimeout = scanTimeout;
	}

	/**
	 * Builder wraps one options object and writes straight into it, so build returns that same
	 * instance, and later builder calls still change an object already handed out.
	 */
	public static class Builder{
		private BluetoothOptions options;
			
		public Builder() {
			options = new BluetoothOptions();
		}

		public BluetoothOptions build(){
			return options;
		}
		
		public Builder rssiThreshold(int rssiThreshold){
			options.setRssiThreshold(rssiThreshold);
			return this;
		}
		public Builder connectTimeout(int connectTimeout){
			options.setConnectTimeout(connectTimeout);
			return this;
		}
		public Builder scanTimeout(int scanTimeout){
			options.setScanTimeout(scanTimeout);
			return this;
		}
	}
}
