/*
 * Exposes a lazily created singleton facade over BleManager: most methods fetch
 * BleManager.getInstance() and forward the call, some after dropping a null argument. Only init
 * passes the Application on, through the static BleManager.init. The facade itself keeps just the
 * options given to setOptions, the fixed version string, and the log switch set by setDebug.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Application;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;
import com.zalvelio.sportwatch.ble.encslib.EncryptionManager;
import com.zalvelio.sportwatch.ble.util.EzonLog;

public class BLEManager {

	//版本号
	private static final String VERSION = "1.6.2";
	
	/**
	 * Created by the first getInstance call and cleared by release, so the next getInstance builds
	 * a new facade whose options are null again.
	 */
	private static BLEManager instance;
	private BluetoothOptions options;
	
	private BLEManager() {
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot create two facades.
	 */
	public static synchronized BLEManager getInstance(){
		if (null == instance){
			instance = new BLEManager();
		}
		return instance;
	}
	
	public static void init(Application app){
		BleManager.init(app);
	}
	
	public void setOptions(BluetoothOptions options) {
		this.options = options;
	}
	
	/**
	 * A null listener is ignored here, as in addConnectListener, removeConnectListener and
	 * removeSearchListener; the battery, version and heart-rate methods pass null straight
	 * through.
	 */
	public void addSearchListener(OnBluetoothDeviceSearchListener l){
		if (l == null){
			return;
		}
		BleManager.getInstance().addSearchListener(l);
	}
	
	public void stopSync(){

        BleManager.getInstance().stopSync();
	}
	
	public void addBatteryListener(OnDeviceBatteryListener l){
		
		BleManager.getInstance().addBatteryListener(l);
	}
	
	public void addVersionListener(OnDeviceVersionListener l){
		BleManager.getInstance().addVersionListener(l);
	}
	
	public void addHeartRateListener(OnHeartRateListener l){
		BleManager.getInstance().addHeartRateListener(l);
	}
	
	/**
	 * Does nothing for a null device; the listener is not checked, and autoConnect is forwarded
	 * unchanged.
	 */
	public void connectDevice(BluetoothDeviceSearchResult device, OnDeviceConnectListener l, boolean autoConnect){
		if (device == null){
			return;
		}
        BleManager.getInstance().connectDevice(device, l, autoConnect);
	}
	
	/**
	 * 打开/关闭 日志
	 */
	public void setDebug(boolean debug){
		EzonLog.setInfoEnabled(debug);
	}
	
	/**
	 * BleManager is released before this facade is dropped, and any options set on it are lost
	 * with it.
	 */
	public void release(){
        BleManager.getInstance().release();
		this.instance = null;
	}
	
	public void disconnect(){
        BleManager.getInstance().disconnect();
	}
	
	public BluetoothDeviceSearchResult getCurrentDevice(){
		return BleManager.getInstance().getCurrentDevice();
	}
	
	/**
	 * Returns null until setOptions has been called on this instance.
	 */
	protected BluetoothOptions getOptions(){
		return options;
	}
	
	public String getVersion(){
		return VERSION;
	}
	
	/**
	 * 重置加密结果
	 */
	public void resetEncryption(){
		BleManager.getInstance();
		EncryptionManager.getInstance().resetResult();
	}
	
	/**
	 * 是否正在同步
	 */
	public boolean isBusy(){
		return BleManager.getInstance().isBusy();
	}
	
	/**
	 * The only synchronized query; it locks this facade, not BleManager.
	 */
	public synchronized boolean isConnected(){
		return BleManager.getInstance().isConnected();
	}
	public boolean isBluetoothEnabled() {
		BleManager.getInstance();
		return BleManager.isBluetoothEnabled();
	}
	
	public boolean isReady(){
		return BleManager.getInstance().isReady();
	}
	
	/**
	 * 停止搜索
	 */
	public void stopSearch(){
        BleManager.getInstance().stopSearch();
	}
	
	public void startSync(){
        BleManager.getInstance().startSync();
	}
	
	/**
	 * 停止心率
	 */
	public void stopHeartRate(){
        BleManager.getInstance().stopHeartRate();
	}
	
	public void addConnectListener(OnDeviceConnectListener l){
		if (l == null){
			return;
		}
		BleManager.getInstance().addConnectListener(l);
	}
	
	public void removeConnectListener(OnDeviceConnectListener l){
		if (l == null){
			return;
		}
		BleManager.getInstance().removeConnectListener(l);
	}
	
	public void removeBatteryListener(OnDeviceBatteryListener l){
		BleManager.getInstance().removeBatteryListener(l);
	}
	
	public void removeVersionListener(OnDeviceVersionListener l){
		BleManager.getInstance().removeVersionListener(l);
	}
	
	public void removeHeartRateListener(OnHeartRateListener l){
		BleManager.getInstance().removeHeartRateListener(l);
	}
	
	public void removeSearchListener(OnBluetoothDeviceSearchListener l){
		if (l == null){
			return;
		}
		BleManager.getInstance().removeSearchListener(l);
	}
}
