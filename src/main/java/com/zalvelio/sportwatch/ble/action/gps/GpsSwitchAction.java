/*
 * Reads the watch's GPS on/off state. The request is 0x43 0x04, and the matching reply starts with
 * 'C' and 0x04 and carries 'Y' or 'N' in its third byte.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.BleAction;

/**
 * 打开／关闭Gps
 */
public final class GpsSwitchAction extends BleAction<Boolean> {
	private boolean gpsOpen = false; // 默认关闭gps

	private GpsSwitchAction() {
		setActionType(6);
	}

	public static GpsSwitchAction create() {
		return new GpsSwitchAction();
	}

	@Override
	public final void buildRequest(byte[] request) {
		request[0] = 0x43;
		request[1] = 0x04;
	}

	@Override
	public final void onPacket(byte[] response) {
		byte[] promptCode = new byte[1];
		byte[] valueBytes = new byte[1];
		promptCode[0] = response[0];
		valueBytes[0] = response[2];
		String code = new String(promptCode), value = new String(valueBytes);

		// Any third byte other than Y or N keeps the previous value, which is still set as the
		// result.
		if ("C".equals(code) && response[1] == 0x04) {
			if ("N".equals(value)) {
				gpsOpen = false;
			} else if ("Y".equals(value)) {
				gpsOpen = true;
			}

			setResult(gpsOpen);
		}
	}

	/**
	 * Nothing is left to do here, because onPacket has already set the result.
	 */
	@Override
	protected final void onComplete() {
	}

	@Override
	public final boolean checkPacket(byte[] packet) {
		byte[] promptCode = new byte[1];
		promptCode[0] = packet[0];
		if ("C".equals(new String(promptCode)) && packet[1] == 0x04) {
			return true;
		}
		return false;
	}

}
