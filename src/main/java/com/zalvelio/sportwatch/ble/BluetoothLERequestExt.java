/*
 * Runs a time sync off the caller's thread by submitting a SyncTimeTask to the shared pool,
 * returning true without waiting for the task.
 */
package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnSyncTimeListener;
import com.zalvelio.sportwatch.ble.util.ThreadPoolManager;

public class BluetoothLERequestExt {

	/**
	 * 在线程池中执行同步时间
	 */
	public static boolean syncTime(final boolean flag, final OnSyncTimeListener listener){
		ThreadPoolManager.getInstance().submit(new SyncTimeTask(flag, listener));
		return true;
	}
	
	
}
