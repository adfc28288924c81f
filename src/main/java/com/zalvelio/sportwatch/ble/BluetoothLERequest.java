/*
 * Sends commands to a BLE watch and reports each result through a caller-supplied
 * OnBleRequestCallback. Each public method follows the same pattern: check the arguments, and on
 * bad input hand the listener to notifyFailure and return false; otherwise build one action
 * object, attach the listener (and the progress listener for multi-packet downloads), and return
 * whatever BleManagerHelper.sendAction reports. Many setters first ask BLEManager for the current
 * device and, when isNewDevice() is true, build a protobuf-style action; when it is false or no
 * device is known, they build the older string or command action instead. The class keeps no state
 * of its own. GPS count data is fetched in two steps: a watch-type query whose callback then
 * issues the count request.
 */
package com.zalvelio.sportwatch.ble;

import android.text.format.DateFormat;
import android.util.Log;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.BleRequestAction;
import com.zalvelio.sportwatch.ble.action.bpm.BpmDataDownload;
import com.zalvelio.sportwatch.ble.action.bpm.BpmFileListQuery;
import com.zalvelio.sportwatch.ble.action.bpm.BpmTimeRangeDownload;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.action.config.command.AntiLostAction;
import com.zalvelio.sportwatch.ble.action.config.command.DeviceAddressAction;
import com.zalvelio.sportwatch.ble.action.config.command.DisplayModeAction;
import com.zalvelio.sportwatch.ble.action.config.command.DoNotDisturbAction;
import com.zalvelio.sportwatch.ble.action.config.command.HeartRateRangeAction;
import com.zalvelio.sportwatch.ble.action.config.command.HeartRateWarningAction;
import com.zalvelio.sportwatch.ble.action.config.command.MonitorAction;
import com.zalvelio.sportwatch.ble.action.config.command.RemindIndexAction;
import com.zalvelio.sportwatch.ble.action.config.command.ScheduledTimeAction;
import com.zalvelio.sportwatch.ble.action.config.command.SedentaryTimeAction;
import com.zalvelio.sportwatch.ble.action.config.command.SedentaryWindowAction;
import com.zalvelio.sportwatch.ble.action.config.command.StepLengthAction;
import com.zalvelio.sportwatch.ble.action.config.command.StringCommandAction;
import com.zalvelio.sportwatch.ble.action.config.command.SwitchStateAction;
import com.zalvelio.sportwatch.ble.action.config.command.ToggleAction;
import com.zalvelio.sportwatch.ble.action.entity.AlarmEntity;
import com.zalvelio.sportwatch.ble.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.action.general.CurrentDateTimeAction;
import com.zalvelio.sportwatch.ble.action.general.DateTimeAction;
import com.zalvelio.sportwatch.ble.action.general.TargetValueAction;
import com.zalvelio.sportwatch.ble.action.gps.GpsCheckinAction;
import com.zalvelio.sportwatch.ble.action.gps.GpsCountAction;
import com.zalvelio.sportwatch.ble.action.gps.GpsLocusAction;
import com.zalvelio.sportwatch.ble.action.gps.GpsSummaryListAction;
import com.zalvelio.sportwatch.ble.action.gps.GpsSwitchAction;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.action.session.DeviceIdQuery;
import com.zalvelio.sportwatch.ble.action.session.EzonCheck;
import com.zalvelio.sportwatch.ble.action.session.NameQuery;
import com.zalvelio.sportwatch.ble.action.session.PairingCode;
import com.zalvelio.sportwatch.ble.action.session.TimeSync;
import com.zalvelio.sportwatch.ble.action.session.WatchTypeQuery;
import com.zalvelio.sportwatch.ble.action.step.StepCheckinListAction;
import com.zalvelio.sportwatch.ble.action.step.StepCountAction;
import com.zalvelio.sportwatch.ble.action.step.StepDataAction;
import com.zalvelio.sportwatch.ble.action.step.StepSummaryListAction;
import com.zalvelio.sportwatch.ble.action.step.StepToggleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.ble.protobufaction.AlarmPushAction;
import com.zalvelio.sportwatch.ble.protobufaction.AncsSettingsAction;
import com.zalvelio.sportwatch.ble.protobufaction.BaseAction;
import com.zalvelio.sportwatch.ble.protobufaction.BirthdayReminderAction;
import com.zalvelio.sportwatch.ble.protobufaction.DeviceInfoAction;
import com.zalvelio.sportwatch.ble.protobufaction.DeviceTimeAction;
import com.zalvelio.sportwatch.ble.protobufaction.LowHighReminderAction;
import com.zalvelio.sportwatch.ble.protobufaction.SedentaryReminderAction;
import com.zalvelio.sportwatch.ble.protobufaction.SportTargetAction;
import com.zalvelio.sportwatch.ble.protobufaction.UserInfoAction;
import com.zalvelio.sportwatch.ble.protobufaction.entity.UserInfoEntity;
import com.zalvelio.sportwatch.ble.protobufaction.history.FileCountAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.GpsTimeDetailAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.GpsTimeLapListAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.GpsTimeListAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.HrDayDetailAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.HrDayListAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.StepDayDetailAction;
import com.zalvelio.sportwatch.ble.protobufaction.history.StepDayListAction;
import com.zalvelio.sportwatch.ble.util.BleDeviceUtils;
import com.zalvelio.sportwatch.ble.util.ThreadPoolManager;
import com.zalvelio.sportwatch.ble.util.TimeRangeUtils;

import java.util.List;
import java.util.Map;

/**
 * ble通信请求接口
 */
public class BluetoothLERequest {

	/**
	 * 设置无干扰的时间
	 */
	public static boolean setDoNotDisturb(boolean added,int startHour,int endHour,OnBleRequestCallback<Boolean> listener){
		// Rejects a window that crosses midnight or is empty: 22 to 6 fails and 8 to 8 fails. It
		// also rejects a negative start or an end above 24, while an end of exactly 24 is allowed.
		// Nothing is sent on rejection.
		if(startHour>=endHour||startHour<0||endHour>24){
			notifyFailure(listener);
			return false;
		}
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		// Zero-pads each hour to two digits so both branches receive "HH:00" strings; for example
		// startHour 7 and endHour 23 become "07:00" and "23:00".
		String startTime=startHour+"";
		if(startHour<10)
			startTime="0"+startHour;
		String endTime=endHour+"";
		if(endHour<10)
			endTime="0"+endHour;
		BleRequestAction action=null;
		// A null device falls into the else branch, so the legacy DoNotDisturbAction is the
		// default when no device is known.
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice())
			action= SedentaryReminderAction.create(added,startTime+":00",endTime+":00");
		else
			action= DoNotDisturbAction.create(added,startTime+":00",endTime+":00");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	/**
	 * 获取固件本地存储的GPS checkin信息
	 * @param summaryHolder 步行记录
	 * @param listener 请求结果,返回FileGpsCheckinHolder结果列表
	 * @param bleProgressListener 请求结果进度
	 * @return 是否发送ble指令成功
	 */
	public static boolean requestGpsCheckinList(FileGpsSummaryHolder summaryHolder, OnBleRequestCallback<List<FileGpsCheckinHolder>> listener, OnBleProgressListener bleProgressListener){
		// A null summary fails asynchronously and returns false before any device lookup.
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		// Unlike most setters here, this reads the device from BleManagerHelper.getConnectedDevice
		// rather than BLEManager.getCurrentDevice.
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BleManagerHelper.getInstance().getConnectedDevice();
		GpsCheckinAction gpsCheckinAction = GpsCheckinAction.create(summaryHolder);
		// The firmware version only matters for device types that BleDeviceUtils classes as
		// long-checkin; every other type keeps the action's default format.
		if(bluetoothDeviceInfo!=null&&(BleDeviceUtils.isV64LongCheckinType(bluetoothDeviceInfo.getRealType())||BleDeviceUtils.isV58LongCheckinType(bluetoothDeviceInfo.getRealType()))){
			int versionInt=0;
			try {
				// Strips both cases of "v" and parses the rest as an integer, so "V64" gives 64. A
				// value such as "v1.2", or a null version, throws inside the try, leaving
				// versionInt at 0 and therefore selecting the short format.
				String version = BleManagerHelper.getInstance().getFirmwareVersion();
				version=version.replace("v","").replace("V","");
				versionInt=Integer.parseInt(version);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The v64 test runs first, so a type matched by both helpers uses the 64 threshold.
			// With firmware 60, a v64 type gets the short format and a v58 type gets the long one.
			if(BleDeviceUtils.isV64LongCheckinType(bluetoothDeviceInfo.getRealType())){
				gpsCheckinAction.setLongFormat(versionInt>=64);
			}else if(BleDeviceUtils.isV58LongCheckinType(bluetoothDeviceInfo.getRealType())){
				gpsCheckinAction.setLongFormat(versionInt>=58);
			}
		}
		gpsCheckinAction.setCallback(listener);
		gpsCheckinAction.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(gpsCheckinAction);
	}

	
	/**
	 * 获取固件本地存储的GPS统计信息
	 * @param summaryHolder 步行记录
	 * @param listener FileGpsCountDataHolder结果
	 * @return 是否发送成功
	 */
	public static boolean requestGpsCountData(FileGpsSummaryHolder summaryHolder, OnBleRequestCallback<FileGpsCountDataHolder> listener){
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		// 先查询设备类型，再在回调中请求统计信息
		GpsCountDataCallback gpsCountDataCallback = new GpsCountDataCallback(summaryHolder, listener);
		// The returned boolean only says whether the watch-type query was sent. The count request
		// itself is issued later from GpsCountDataCallback, which holds the summary and the
		// caller's listener.
		return requestWatchType(gpsCountDataCallback);
	}
	
	/**
	 * 获取固件本地存储的GPS统计信息
	 * @param summaryHolder 步行记录
	 * @param isH7New 是否H7 new
	 * @param listener FileGpsCountDataHolder结果
	 * @return 是否发送成功
	 */
	public static boolean requestGpsCountDataWithFlag(FileGpsSummaryHolder summaryHolder,boolean isH7New, OnBleRequestCallback<FileGpsCountDataHolder> listener){
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		// Skips the watch-type round trip by taking the H7 flag from the caller, so the caller
		// must already know the device type.
		BleAction gpsCheckinAction = GpsCountAction.create(summaryHolder,isH7New);
		gpsCheckinAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(gpsCheckinAction);
	}
	
	/**
	 * 获取固件本地存储的GPS轨迹定位点
	 * @param fileGpsCountDataHolder 固件保存的某次GPS请求的详情数据(统计数据)
	 * @param listener 返回FileGpsLocusHolder结果
	 * @param bleProgressListener 同步进度
	 * @return 是否发送成功
	 */
	public static boolean requestGpsLocus(FileGpsCountDataHolder fileGpsCountDataHolder, OnBleRequestCallback<FileGpsLocusHolder> listener, OnBleProgressListener bleProgressListener){
		if(fileGpsCountDataHolder == null){
			notifyFailure(listener);
			return false;
		}
		// The summary is read from the count holder itself, so callers pass a single object
		// obtained from requestGpsCountData.
		BleAction gpsCheckinAction = GpsLocusAction.create(fileGpsCountDataHolder.getFileSummary(),fileGpsCountDataHolder);
		gpsCheckinAction.setCallback(listener);
		gpsCheckinAction.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(gpsCheckinAction);
	}
	
	/**
	 * 获取固件本地存储的GPS轨迹定位点
	 * @param fileGpsCountDataHolder 步行记录
	 * @param listener 返回FileGpsLocusHolder结果
	 * @param bleProgressListener 同步进度
	 * @return 是否发送成功
	 */
	public static boolean requestGpsLocusWithCallback(FileGpsCountDataHolder fileGpsCountDataHolder, OnBleRequestCallback<FileGpsLocusHolder> listener, OnBleProgressListener bleProgressListener){
		if(fileGpsCountDataHolder == null){
			notifyFailure(listener);
			return false;
		}
		BleAction gpsCheckinAction = GpsLocusAction.create(fileGpsCountDataHolder.getFileSummary(),fileGpsCountDataHolder);
		// The only difference from requestGpsLocus: the listener is wrapped in GpsLocusCallback
		// instead of being attached directly.
		gpsCheckinAction.setCallback(new GpsLocusCallback(listener));
		gpsCheckinAction.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(gpsCheckinAction);
	}
	
	/**
	 * 请求固件保存的历史步行记录的概要信息(步行总体信息)
	 * @param isLatestDate 是否当前日期
	 * @param listener 返回FileSummaryHolder 步行总体信息
	 * @return 是否发送成功
	 */
	public static boolean requestStepSummaryList(boolean isLatestDate,OnBleRequestCallback<List<FileStepSummaryHolder>> listener){
		// No validation; the flag is passed straight to the action.
		BleAction action = StepSummaryListAction.create(isLatestDate);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 功能说明 ：请求固件保存某天步行记录的checkin信息(1分钟的概要信息)
	 */
	public static boolean requestStepCheckinList(FileStepSummaryHolder summaryHolder,OnBleRequestCallback<Map<String, FileStepCheckinHolder>> listener, OnBleProgressListener bleProgressListener){
		// Rejects a null summary before building the multi-packet checkin download.
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		BleAction stepCheckinListAction = StepCheckinListAction.create(summaryHolder);
		stepCheckinListAction.setCallback(listener);
		stepCheckinListAction.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(stepCheckinListAction);
	}
	
	/**
	 * 请求固件保存某天步行记录的统计信息
	 * @param summaryHolder 步行记录概要
	 * @param listener 请求返回
	 * @return 是否成功发送
	 */
	public static boolean requestStepCountData(FileStepSummaryHolder summaryHolder,OnBleRequestCallback<FileStepCountDataHolder> listener){
		// Delegates with isAltMode false, so this overload always builds the default count action.
		return requestStepCountDataDetail(summaryHolder, false, listener);
	}
	public static boolean requestStepCountDataDetail(FileStepSummaryHolder summaryHolder,boolean isAltMode,OnBleRequestCallback<FileStepCountDataHolder> listener){
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		// isAltMode is passed through to StepCountAction.create unchanged.
		BleAction stepCountAction = StepCountAction.create(summaryHolder,isAltMode);
		stepCountAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(stepCountAction);
	}
	
	/**
	 * 把固件保存的某日的步数checkin信息同步到APP端
	 * @param summaryHolder 步行记录概要
	 * @param isLatestDate 是否当前日期
	 * @param listener 返回FileStepDataHolder checkin汇总信息
	 * @param bleProgressListener 同步进度
	 * @return 是否发送成功
	 */
	public static boolean requestStepData(FileStepSummaryHolder summaryHolder,boolean isLatestDate,OnBleRequestCallback<FileStepDataHolder> listener,OnBleProgressListener bleProgressListener){
		if(summaryHolder == null){
			notifyFailure(listener);
			return false;
		}
		// isLatestDate is passed through with the summary; progress is reported while the checkin
		// data arrives.
		BleAction stepDataAction = StepDataAction.create(summaryHolder,isLatestDate);
		stepDataAction.setCallback(listener);
		stepDataAction.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(stepDataAction);
	}
	
	/**
	 * Gps开关, true 开/ false 关
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestGpsStatus(OnBleRequestCallback<Boolean> listener){
		// The factory takes no argument, so this call carries no on/off value from the caller; the
		// Boolean comes back through the listener.
		BleAction<Boolean> gpsStatusAction = GpsSwitchAction.create();
		gpsStatusAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(gpsStatusAction);
	}
	
    /**
     * Reports a failure without calling the listener inline: the listener is wrapped in
     * PostFailureRunnable and submitted to ThreadPoolManager, so every validation path can return
     * false first and let the failure arrive later.
     */
    private static <T> void notifyFailure(final OnBleRequestCallback<T> listener) {
    	ThreadPoolManager.getInstance().submit(new PostFailureRunnable(listener));
    }
    
	/**
	 * 设置时间, 23:32 -> hour=23 min = 32
	 * @param year 年
	 * @param month 月(0-11:配饰设备为1-12)
	 * @param day 日(0-31)
	 * @param hour 时(0-23)
	 * @param minute 分(0-59)
	 * @param second 秒(0-59)
	 * @param dayOfWeek (周)1-7
	 * @param isFirmwareWriteFlash 是否写入flash
	 * @param isAppWriteFlash 是否app方主动写入 (1 主動寫，0 被动写)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
    public static boolean setDateTime(short year,int month,int day,int hour,int minute,int second,short dayOfWeek,boolean isFirmwareWriteFlash,boolean isAppWriteFlash, OnBleRequestCallback<Boolean> listener){
    	// Accepts month 0 through 12, covering both the 0-11 and 1-12 conventions, and day 0
    	// through 31. Year must be 1970 or later, and dayOfWeek and the two flash flags are not
    	// checked. For example, month 12 passes and month 13 fails.
    	if(year<1970 || month>12 || month<0 || day<0||day>31 || hour<0||hour>23 || minute<0||minute>59 || second<0||second>59){
    		notifyFailure(listener);
			return false;
		}
    	// All nine values, including both flash flags, go straight into the action.
    	BleAction dateTimeAction = DateTimeAction.create(year, month, day, hour, minute, second, dayOfWeek,isFirmwareWriteFlash,isAppWriteFlash);
    	dateTimeAction.setCallback(listener);
        return BleManagerHelper.getInstance().sendAction(dateTimeAction);
    }
    
    /**
     * 获取设备的当前时间
     * @param listener 请求返回
     * @return 是否发送成功
     */
    public static boolean requestCurrentDateTime(OnBleRequestCallback<Boolean> listener){
    	// Built with a plain constructor rather than a factory, with no arguments, so the request
    	// carries no data from the app.
    	BleAction<Boolean> currentTimeAction = new CurrentDateTimeAction();
    	currentTimeAction.setCallback(listener);
    	return BleManagerHelper.getInstance().sendAction(currentTimeAction);
    }

	/**
	 * 同步时间,把手机时间同步到固件, 格式（yyyymmddHHmmss）
     * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestTime(OnBleRequestCallback<TimeHolder> listener){
		// TimeSync is created with no arguments, so the time it sends comes from inside that
		// action; the listener receives a TimeHolder.
		BleAction<TimeHolder> timeAction = new TimeSync();
		timeAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(timeAction);
	}
	
	/**
	 * 开关计步,返回开关状态(true 开, flase 关)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestStepSettings(OnBleRequestCallback<Boolean> listener){
		BleAction<Boolean> stepAction = StepToggleAction.create();
		stepAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(stepAction);
	}
    
	/**
	 * 请求固件顺序号,作为判断固件连接有效指令
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestStatusFlag(OnBleRequestCallback<Boolean> listener){
		// EzonCheck needs no arguments; its Boolean result is what callers use to judge whether
		// the link still answers.
		BleAction<Boolean> ezonCheck = new EzonCheck();
		ezonCheck.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(ezonCheck);
	}
	
	/**
	 * 查询当前设备的状态值(满足条件发送成功,再发送正常的指令)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	@Deprecated
	public static boolean requestLegacyStatus(OnBleRequestCallback<Boolean> listener){
		// The constructed object is not kept, and true is returned without consulting sendAction,
		// so callers learn the outcome only through the listener.
		new LegacyStatusAction(listener);
		return true;
	}
	
	/**
	 * 是否是激烈模式,可发送正常的指令
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	@Deprecated
	public static boolean requestLegacyFlag(OnBleRequestCallback<Boolean> listener){
		// Same shape as requestLegacyStatus: the return value is always true, and any result
		// reaches the caller only via the listener.
		new LegacyFlagAction(listener);
		return true;
	}

	/**
	 * 开关计步,启动或关闭(true 开 false 关)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setStepLengthWithTarget(boolean mode, int stepValue,int targetValue,OnBleRequestCallback<Boolean> listener){
		BleRequestAction stepAction=null;
		// The device decides the encoding. New devices get SportTargetAction with stepValue
		// unscaled; others get StepLengthAction with stepValue times ten. The mode flag is used
		// only on the legacy path.
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			stepAction=SportTargetAction.create(stepValue,targetValue);
		}else{
			// Scales by ten and casts to short: 75 becomes 750. The short cast keeps only 16 bits,
			// so stepValue must stay at or below 3276 to avoid wrapping.
			stepAction = StepLengthAction.create(mode, (short) (int) (stepValue * 10.0F),targetValue);
		}
		stepAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(stepAction);
	}

	/**
	 * 开关计步,启动或关闭(true 开 false 关)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	protected static boolean setStepLengthValue(boolean mode, int value,OnBleRequestCallback<Boolean> listener){
		// Same ten-times scaling and short range as the legacy branch of setStepLengthWithTarget,
		// but without a target value and with no device check.
		BleAction stepAction = StepLengthAction.create(mode, (short) (int) (value * 10.0F));
		stepAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(stepAction);
	}

    /**
     * 同步时间格式,24小时制/12小时制
     * @param listener 请求返回
     * @return 是否发送成功
     */
    public static boolean syncTimeFormatDefault(OnBleRequestCallback<Boolean> listener){
        // Defaults isWatch to true.
        return syncTimeFormat(true, listener);
    }
	/**
	 * 同步时间格式,24小时制/12小时制
	 * @param isWatch 是手表时间格式(true 用户手机设置; false 系统手机设置)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean syncTimeFormat(boolean isWatch, OnBleRequestCallback<Boolean> listener){
		// Reads the phone's own 12/24-hour preference from the helper's Context.
		boolean baseTimeFormat = DateFormat.is24HourFormat(BleManagerHelper.getContext());
		// Note the argument order: setTimeFormat takes the 24-hour flag first and isWatch second.
		return setTimeFormat(baseTimeFormat,isWatch,listener);
	}
    
    /**
     * 设置时间格式,24小时制/12小时制
     * @param isWatch 是否手表时间格式
     * @param isPhone24H 是否24小时格式
     * @param listener 请求返回
     * @return 是否发送成功
     */
	public static boolean setTimeFormat(boolean isPhone24H,boolean isWatch, OnBleRequestCallback<Boolean> listener){
		BleRequestAction action=null;
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		// On new devices only the 24-hour flag is sent (DeviceTimeAction), so isWatch has no
		// effect there; legacy MonitorAction receives both flags.
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			action=DeviceTimeAction.create(isPhone24H);
		}else{
			action = MonitorAction.create(isPhone24H,isWatch);
		}
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 绑定设备名称的sn码
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestDeviceNumber(OnBleRequestCallback<String> listener){
		// NameQuery takes no arguments; the String result arrives through the listener.
		BleAction<String> nameQuery = new NameQuery();
		nameQuery.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(nameQuery);
	}
    
	/**
	 * 获取固件设备型号信息
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestDeviceModel(OnBleRequestCallback<String> listener){
		// Despite the method name, the action used is PairingCode.
		BleAction<String> pairingCodeAction = new PairingCode();
		pairingCodeAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(pairingCodeAction);
	}
    
	/**
	 * 获取固件model类型, 生产厂商, 硬件版本号, 手环用户名
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean requestFirmwareVersion(OnBleRequestCallback<String> listener){
		// The action used is DeviceIdQuery; its String result is passed to the listener.
		BleAction<String> versionQuery = new DeviceIdQuery();
		versionQuery.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(versionQuery);
	}
	
	/**
	 * 防丢器开关
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setAntiLost(boolean mode, OnBleRequestCallback<Boolean> listener){
		// The mode flag is forwarded as is; there is no device branch.
		BleAction antiLostAction=AntiLostAction.create(mode);
		antiLostAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(antiLostAction);
	}
	
	/**
	 * 设置设备地址
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setDeviceAddress(String address,OnBleRequestCallback<Boolean> listener){
		// The address string is forwarded without any format check.
		BleAction deviceAddressAction = DeviceAddressAction.create(address);
		deviceAddressAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(deviceAddressAction);
	}
	
	/**
	 * 设置自动暂停
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setAutoPause(boolean mode, OnBleRequestCallback<Boolean> listener){
		// Each string-command call here passes the command text together with a second string that
		// is the command followed by "OK" (here "AP" and "APOK").
		BleAction toggleAction = ToggleAction.create(mode, "AP", "APOK");
		toggleAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(toggleAction);
	}
	
	/**
	 * 设置加速模式
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setAccelerometer(boolean mode, OnBleRequestCallback<Boolean> listener){
		// Same toggle pattern as setAutoPause, with "ACC" and "ACCOK".
		BleAction toggleAction = ToggleAction.create(mode, "ACC", "ACCOK");
		toggleAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(toggleAction);
	}
	
	/**
	 * 设置单位制, t为true，设置为英制。 前面为D代表公制 FD为false。
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setUnitSystem(boolean mode, OnBleRequestCallback<Boolean> listener){
		// true produces "USE" and false produces "USD". The numeric argument is 0, and "USOK" is
		// the paired string.
		BleAction toggleAction = StringCommandAction.create("US" + (mode ? "E" : "D"), 0, "USOK");
		toggleAction.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(toggleAction);
	}
	
	/**
	 * 设置定时时间(true 开 false 关)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setScheduledTime(boolean mode ,String data,OnBleRequestCallback<Boolean> listener){
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		BleRequestAction action=null;
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			// New devices get every colon removed and no format check: "12:25:08:30" becomes
			// "12250830". Legacy devices must match "MM:dd:HH:mm" or the call fails before
			// sending.
			action=BirthdayReminderAction.create(mode,data.replace(":",""));
		}else{
			if(!TimeRangeUtils.isValidDate(data, "MM:dd:HH:mm")){
	    		notifyFailure(listener);
				return false;
			}
			action = ScheduledTimeAction.create(mode,data);
		}
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 发送来信提醒
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean sendAncsNotification(ANCSEntity model,OnBleRequestCallback<Boolean> listener){
		// Always the protobuf AncsSettingsAction, with no device branch; compare sendAncsEvent,
		// which branches on isNewDevice.
		BleRequestAction action = AncsSettingsAction.fromEntity(model);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置运动目标
	 * @param sportType 运动类型
	 * @param targetType 目标类型
	 * @param targetValue 目标值
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setTargetValue(int sportType,int targetType, int targetValue,OnBleRequestCallback<Boolean> listener){
		// All three integers go to TargetValueAction unchecked.
		BleAction action = TargetValueAction.create(sportType, targetType, targetValue);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * 设置用户体重
	 * @param weight 体重
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setUserWeight(int weight,OnBleRequestCallback<Boolean> listener){
		// Zero is accepted; only negative weights are rejected.
		if(weight<0){
			notifyFailure(listener);
			return false;
		}
		// The weight travels as the numeric argument of the "UW" command.
		BleAction action = StringCommandAction.create("UW",weight,"UWOK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * 发送"UP"指令的数值
	 * @param value 数值
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setUpCommandValue(int value,OnBleRequestCallback<Boolean> listener){
		// Same check as setUserWeight: negative values fail and zero is sent.
		if(value<0){
			notifyFailure(listener);
			return false;
		}
		BleAction action = StringCommandAction.create("UP",value,"UPOK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * 设置用户信息
	 * @param userInfo 用户信息
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setUserInfo(UserInfoEntity userInfo,OnBleRequestCallback<Boolean> listener){
		// The entity is forwarded without checks; note this uses the protobuf BaseAction type
		// regardless of device.
		BaseAction action = UserInfoAction.create(userInfo);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置预设UUID
	 * @param stringValue UUID
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setUuidValue(String stringValue,OnBleRequestCallback<Boolean> listener){
		// The caller's UUID text is appended directly to the command string with no length or
		// format check. The numeric argument is -1, as in the legacy branch of sendAncsEvent.
		BleAction action = StringCommandAction.create("UUIC1VL"+stringValue,-1,"UUIC1OK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 配饰的开关灯显示模式
	 * @param curMode 0 代表显示和跳动 1 代表跳动但不显示数据
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setDisplayMode(int curMode,OnBleRequestCallback<Boolean> listener){
		// Only 0 and 1 are accepted.
		if(curMode<0||curMode>1){
			notifyFailure(listener);
			return false;
		}
		BleAction action = DisplayModeAction.create(curMode);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 是否开启步幅设置
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setPaceEnabled(boolean enabled,OnBleRequestCallback<Boolean> listener){
		// true sends "ST1KMPACEE" and false sends "ST1KMPACED", each paired with "ST1KMPACEOK".
		BleAction<Boolean> action = StringCommandAction.create("ST1KMPACE"+(enabled?"E":"D"),0,"ST1KMPACEOK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置步幅提醒的距离参数 单位米
	 * @param fPace 提醒距离
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setPaceThreshold(boolean enable,float fPace,OnBleRequestCallback<Boolean> listener){
		// Accepts 0 through 5 inclusive, checked even when enable is false.
		if(fPace<0 || fPace>5){
			notifyFailure(listener);
			return false;
		}
		// The distance is sent as a count of 0.5 steps, truncated by the int cast: 2.3 gives 4 and
		// 5.0 gives 10. When disabled, 0 is sent whatever fPace was.
		BleAction action = StringCommandAction.create("ST1KMPACED",enable? (int)(fPace/0.5f) : 0,"ST1KMPACEOK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置心率范围
	 * @param fMinValue 最小值
	 * @param fMaxValue 最大值
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setHeartRateRange(boolean enable,int fMinValue,int fMaxValue,OnBleRequestCallback<Boolean> listener){
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		BleRequestAction action = null;
		// Only the outer bounds are checked (minimum at least 50, maximum at most 220). The device
		// is looked up before this check but is only used once the check passes.
		if(fMinValue < 50 || fMaxValue > 220){
			notifyFailure(listener);
			return false;
		}else if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			action= LowHighReminderAction.create(enable,fMinValue,fMaxValue);
		}else{
			action = HeartRateWarningAction.create(enable,fMinValue,fMaxValue);
		}
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置心率值
	 * @param min 最小值
	 * @param max 最大值
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setHeartRateWarning(boolean enable,int min,int max,OnBleRequestCallback<Boolean> listener){
		// Out-of-range bounds are clamped, not rejected: a min of 3 becomes 5 and a max of 80
		// becomes 60.
		if(min < 5){
			min=5;
		}
		if(max > 60){
			max=60;
		}
		// Checked after clamping, so (70, 90) clamps max to 60 and then fails because 70 >= 60.
		if(min >= max){
			notifyFailure(listener);
			return false;
		}
		BleAction action = HeartRateRangeAction.create(enable, min, max);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

    /**
     * 主动获取最新心率值
     */
    public static boolean setHeartRateAuto(int min, OnBleRequestCallback<Boolean> listener) {
        // Accepts 0 through 255 inclusive, the range of one unsigned byte.
        if(min < 0 || min > 255){
            notifyFailure(listener);
            return false;
        }
        // Unlike most commands, the paired reply string here is not just the command plus "OK"; it
        // is "SHEARTAUTOTIMEOK".
        BleAction action = StringCommandAction.create("SHEARTAUTO",min,"SHEARTAUTOTIMEOK");
        action.setCallback(listener);
        return BleManagerHelper.getInstance().sendAction(action);
    }
	
	/**
	 * 设置久坐提醒
	 * @param msg 久坐时长
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setSedentaryTime(boolean enable,String msg,OnBleRequestCallback<Boolean> listener){
		// The text must parse as "HH:mm" through TimeRangeUtils, or the call fails without
		// sending.
		if(!TimeRangeUtils.isValidDate(msg, "HH:mm")){
    		notifyFailure(listener);
			return false;
		}
		BleAction action = SedentaryTimeAction.create(enable,msg);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置久坐提醒的窗口期
	 * @param msg 时间(HH:mm)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setSedentaryWindow(boolean enable,String msg,OnBleRequestCallback<Boolean> listener){
		// Same "HH:mm" check as setSedentaryTime, guarding SedentaryWindowAction.
		if(!TimeRangeUtils.isValidDate(msg, "HH:mm")){
    		notifyFailure(listener);
			return false;
		}
		BleAction action = SedentaryWindowAction.create(enable,msg);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置饮水提醒
	 * @param hour 每日饮水间隔时间(以小时为单位)
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean setWaterReminder(int hour,OnBleRequestCallback<Boolean> listener){
		// Zero is accepted; only negative intervals are rejected.
		if(hour < 0){
			notifyFailure(listener);
			return false;
		}

		BleAction action = StringCommandAction.create("UH",hour,"UHOK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

    public static boolean setAlarms(List<AlarmEntity> alarmEntityList,OnBleRequestCallback<Boolean> listener) {
		BleRequestAction action = null;
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		// New devices receive the whole list in one AlarmPushAction, with no size check on this
		// path.
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			action=AlarmPushAction.create(alarmEntityList);
		}else{
			// On the legacy path an empty list returns false directly, without notifyFailure, so
			// the listener receives no callback.
			if(alarmEntityList.size() ==0){
				return false;
			}
			// 旧设备只支持一个闹钟
			AlarmEntity alarmEntity1 = alarmEntityList.get(0);
			// The legacy alarm is sent with SedentaryWindowAction, using the first entry's enable
			// flag and time.
			action = SedentaryWindowAction.create(alarmEntity1.isEnable(), alarmEntity1.getTime());
		}
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
    }
	/**
	 * 手表提醒
	 * @param model 提醒内容
	 * @param listener 请求返回
	 * @return 是否发送成功
	 */
	public static boolean sendAncsEvent(ANCSEntity model, OnBleRequestCallback<Boolean> listener){
		// Logs the entity's string form before sending.
		Log.d("BluetoothLERequest","ANCSEntity :"+model);
		BleRequestAction action = null;
		BluetoothDeviceSearchResult bluetoothDeviceInfo = BLEManager.getInstance().getCurrentDevice();
		if(bluetoothDeviceInfo!=null&&bluetoothDeviceInfo.isNewDevice()){
			 action=AncsSettingsAction.fromEntity(model);
		}else{
			// The legacy form appends the entity's push code to "AANCS", with -1 as the numeric
			// argument.
			action = StringCommandAction.create("AANCS"+model.getPushCode(),-1,"AANCSOK");
		}
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	
	/**
	 * 获取固件保存的本地gps请求索引列表
	 */
	public static boolean requestGpsSummaryList(OnBleRequestCallback<List<FileGpsSummaryHolder>> listener){
		// The factory takes no argument; the listener receives the list of summary holders.
		BleAction action = GpsSummaryListAction.create();
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	
	
	/**
	 * 查看是否开启计步
	 */
	public static boolean requestSwitchState(OnBleRequestCallback<Boolean> listener){
		// Constructed directly with no arguments; the Boolean reports the state read back.
		BleAction<Boolean> action = new SwitchStateAction();
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设置运动提醒
	 * @param watchMessageIndex 设备类型(0配饰. 1手表)
	 */
	public static boolean setRemindIndex(int watchMessageIndex, OnBleRequestCallback<Boolean> listener){
		// The index is forwarded unchecked.
		BleAction action = RemindIndexAction.create(watchMessageIndex);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 设备心率监测 true开 false关
	 */
	public static boolean setHeartRateMonitor(boolean isOpen,OnBleRequestCallback<Boolean> listener){
		// Builds "SHEARTON" and "SHEARTONOK" for true, or "SHEARTOFF" and "SHEARTOFFOK" for false.
		BleAction action = StringCommandAction.create("SHEART" + (isOpen ? "ON" : "OFF"),0,"SHEART" + (isOpen ? "ON" : "OFF") + "OK");
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 获取设备类型
	 */
	public static boolean requestWatchType(OnBleRequestCallback<WatchTypeHolder> listener){
		// Also used internally by requestGpsCountData, which passes a GpsCountDataCallback here
		// instead of a caller's listener.
		BleAction<WatchTypeHolder> action = new WatchTypeQuery();
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 请求获取bpm文件(日期、起始时间、结束时间)列表
	 */
	public static boolean requestBpmNameList(OnBleRequestCallback<List<FileBPMNameHolder>> listener){
		// The factory takes no argument; the listener receives the file name list.
		BleAction action = BpmFileListQuery.create();
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 获取bpm列表中所有日期内的bpm详情
	 * @param fileBPMNameHolder holder
	 * @param listener 结果回调
	 * @param bleProgressListener 运行时进度回调
	 */
	public static boolean requestBpmData(FileBPMNameHolder fileBPMNameHolder,OnBleRequestCallback<FileBPMDataHolder> listener,OnBleProgressListener bleProgressListener){
		// A null holder fails asynchronously; otherwise the download reports progress per packet
		// set.
		if(fileBPMNameHolder == null){
			notifyFailure(listener);
			return false;
		}
		BleAction action = BpmDataDownload.create(fileBPMNameHolder);
		action.setCallback(listener);
		action.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * 获取bpm列表中所有日期的数据,输入起始日期
	 * @param fileBPMNameHolder fileBPMNameHolder
	 * @param fromDateHolder from date
	 * @param toDateHolder to date
	 */
	public static boolean requestBpmDataInRange(FileBPMNameHolder fileBPMNameHolder,TimeRange fromDateHolder,TimeRange toDateHolder,OnBleRequestCallback<FileBPMDataHolder> listener,OnBleProgressListener bleProgressListener){
		// Fails when the holder is null or TimeRangeUtils does not confirm that fromDateHolder
		// comes before toDateHolder.
		if(fileBPMNameHolder == null || !TimeRangeUtils.isRangeBefore(fromDateHolder, toDateHolder)){
			notifyFailure(listener);
			return false;
		}
		BleAction action = BpmTimeRangeDownload.create(fileBPMNameHolder,fromDateHolder,toDateHolder);
		action.setCallback(listener);
		action.setProgressListener(bleProgressListener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	
	public static boolean requestFileCount(OnBleRequestCallback<FileCount.FileCountPull> listener){
		// The first of the protobuf history requests. It takes no input and returns the device's
		// file counts to the listener.
		BaseAction action = FileCountAction.create();
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
	
	/**
	 * requestHeartRateDayList
	 * @param index day 索引
	 * @param count 日期天数
	 * @param listener HRDayListPull
	 * @return true 成功
	 */
	public static boolean requestHeartRateDayList(int index, int count,OnBleRequestCallback<HrDay.HRDayListPull> listener){
		// index and count are forwarded unchanged; no range check is done here.
		BaseAction action = HrDayListAction.create(index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestHeartRateDayDetail
	 * @param hrDayInfo HRDayInfo
	 * @param index day 索引
	 * @param count 天数 （如果为0，则直接根据时间戳同步某天，如果>0,从时间戳指定开始的天天数，如果为负数，从时间戳向前推）
	 * @param listener HRDayDetailPull
	 * @return true 成功
	 */
	public static boolean requestHeartRateDayDetail(HrDay.HRDayInfo hrDayInfo, int index,int count,OnBleRequestCallback<HrDay.HRDayDetailPull> listener){
		// hrDayInfo, index and count are forwarded without checks; a null hrDayInfo reaches the
		// factory as is.
		BaseAction action = HrDayDetailAction.create(hrDayInfo, index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestSportDayList
	 * @param index day 索引
	 * @param count 日期天数
	 * @param listener StepDayListPull
	 * @return true 成功
	 */
	public static boolean requestStepDayList(int index, int count,OnBleRequestCallback<StepDay.StepDayListPull> listener){
		// Same pass-through as requestHeartRateDayList, but for step days.
		BaseAction action = StepDayListAction.create(index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestSportDayDetail
	 * @param stepDayInfo StepDayInfo
	 * @param index day 索引
	 * @param count 天数 （如果为0，则直接根据时间戳同步某天，如果>0,从时间戳指定开始的天天数，如果为负数，从时间戳向前推）
	 * @param listener StepDayDetailPull
	 * @return true 成功
	 */
	public static boolean requestStepDayDetail(StepDay.StepDayInfo stepDayInfo, int index,int count,OnBleRequestCallback<StepDay.StepDayDetailPull> listener){
		// Mirrors requestHeartRateDayDetail for step data; the arguments are not validated here.
		BaseAction action = StepDayDetailAction.create(stepDayInfo, index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestGpsTimeList
	 * @param index time 索引
	 * @param count 时间个数(只有传递正整数才表示有效计数)
	 * @param listener GPSTimeListPull
	 * @return true 成功
	 */
	public static boolean requestGpsTimeList(int index, int count,OnBleRequestCallback<GpsTime.GPSTimeListPull> listener){
		// index and count are passed as given; positive counts are not enforced in this method.
		BaseAction action = GpsTimeListAction.create(index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestGpsTimeDetail
	 * @param gpsTimeInfo GPSTimeInfo
	 * @param index time 索引
	 * @param count 时间个数(只有传递正整数才表示有效计数)
	 * @param listener GPSTimeDetailPull
	 * @return true 成功
	 */
	public static boolean requestGpsTimeDetail(GpsTime.GPSTimeInfo gpsTimeInfo, int index,int count,OnBleRequestCallback<GpsTime.GPSTimeDetailPull> listener){
		// Forwards the GPS time entry with index and count, without checks.
		BaseAction action = GpsTimeDetailAction.create(gpsTimeInfo, index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestGpsLapList
	 * @param gpsTimeInfo GPSTimeInfo
	 * @param index time 索引
	 * @param count 时间个数(只有传递正整数才表示有效计数)
	 * @param listener GPSTimeLapListPull
	 * @return true 成功
	 */
	public static boolean requestGpsLapList(GpsTime.GPSTimeInfo gpsTimeInfo, int index,int count,OnBleRequestCallback<GpsTime.GPSTimeLapListPull> listener){
		// Same inputs as requestGpsTimeDetail, but the result holds lap entries.
		BaseAction action = GpsTimeLapListAction.create(gpsTimeInfo, index, count);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}

	/**
	 * requestDeviceInfo
	 * @param isAuto 是否每次连接设备自动请求
	 * @param listener DeviceInfoPull
	 * @return true 成功
	 */
	protected static boolean requestDeviceInfo(boolean isAuto,OnBleRequestCallback<DeviceInfo.DeviceInfoPull> listener){
		// Protected, unlike the other requests; isAuto is forwarded to DeviceInfoAction unchanged.
		BleRequestAction action = DeviceInfoAction.create(isAuto);
		action.setCallback(listener);
		return BleManagerHelper.getInstance().sendAction(action);
	}
}
