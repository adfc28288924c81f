/*
 * Runs on the given looper and turns message 0 into an empty OTA result and message 1 into a
 * battery result of "-1" on the owning GattManager.
 */
package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理ota和电量读取超时
 */
final class CallbackHandler extends Handler {
	final GattManager owner;
	/**
	 * @param looper
	 */
	CallbackHandler(GattManager gattManager, Looper looper) {
		super(looper);
		owner = gattManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		int whatState = msg.what;
		if (whatState == 0) {
			owner.callbackOta("");
			return;
		}
		if (whatState == 1) {
			owner.callbackBattery("-1");
		}
	}
}
