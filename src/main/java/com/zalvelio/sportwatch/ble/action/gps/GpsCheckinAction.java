/*
 * Downloads the check-in records of one GPS file and turns them into a list of
 * FileGpsCheckinHolder. buildRequest asks for the file by its 7-byte name code. checkPacket admits
 * 'P' packets and rejects a FILENAMEERROR frame. onPacket stores each packet's 18 data bytes by
 * packet number, and sendMissingRequest asks again for the gaps. reset sizes the buffer from
 * recordSize, so setLongFormat has to come before reset. onComplete cuts the buffer into records
 * and drops those whose coordinates fail to decode.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.DebugLog;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class GpsCheckinAction extends BleAction<List<FileGpsCheckinHolder>> {

	private FileGpsSummaryHolder summary;
	
	// 记录已接收到的notify
	private List<String> receivedPackets = new ArrayList<String>();
	private byte[] packetData;
	private int receivedCount = 0;
	private int recordCount = 50;
	
	private final int shortRecordSize = 22; // 数据长度不带停留时间的
	private final int longRecordSize = 26; // 数据长度带停留时间的
	private int recordSize = shortRecordSize; // 默认一条信息是22B的

	private SimpleDateFormat dateFormat = new SimpleDateFormat("ddHHmmss", Locale.US);

	private int elapsedSeconds = 0;

	private GpsCheckinAction() {
		setActionType(8);
	}

	public static GpsCheckinAction create(FileGpsSummaryHolder summary) {
		GpsCheckinAction action = new GpsCheckinAction();
		action.summary = summary;
		return action;
	}

	/**
	 * Decodes bytes 0-11 as follows: a degree byte, a whole-minute byte, two bytes appended as
	 * two-digit minute fractions, and a direction letter, first for latitude and then for
	 * longitude, followed by a little-endian signed altitude. For example, 22, 30, 5, 45, 'N'
	 * builds "30.0545" minutes, giving 22 + 30.0545/60 = 22.50090833 after rounding to eight
	 * places. Returns false and leaves the holder untouched on a bad letter or out-of-range
	 * magnitude; S and W make the value negative.
	 */
	private static boolean parseRecord(byte[] record, FileGpsCheckinHolder holder){
		GpsDataEntity gpsDataEntity = new GpsDataEntity();
		double mLatitude;
		double mLongitude;
		short mAltitude;
		int latitudeDe = record[0]&0xFF;
		int latitudeMin1 = record[1]&0xFF;
		int latitudeMin2 = record[2]&0xFF;
		int latitudeMin3 = record[3]&0xFF;
		char latitudeDirection = (char)(record[4]&0x7f);

		StringBuffer latitudeMin = new StringBuffer();
		latitudeMin.append(latitudeMin1).append(".");
		if(latitudeMin2<10)	latitudeMin.append("0");
		latitudeMin.append(latitudeMin2);
		if(latitudeMin3<10)	latitudeMin.append("0");
		latitudeMin.append(latitudeMin3);

		mLatitude = latitudeDe+ (Double.parseDouble(latitudeMin.toString())) / 60;

		int longitudeDe = record[5]&0xFF;
		int longitudeMin1 = record[6]&0xFF;
		int longitudeMin2 = record[7]&0xFF;
		int longitudeMin3 = record[8]&0xFF;
		char longitudeDirection = (char)(record[9]&0x7f);

		StringBuffer longitudeMin = new StringBuffer();
		longitudeMin.append(longitudeMin1).append(".");
		if(longitudeMin2<10)	longitudeMin.append("0");
		longitudeMin.append(longitudeMin2);
		if(longitudeMin3<10)	longitudeMin.append("0");
		longitudeMin.append(longitudeMin3);

		mLongitude =longitudeDe+ (Double.parseDouble(longitudeMin.toString())) / 60;
		mAltitude = ByteOrderCodec.readShortLE(record, 10);
		
		if ((latitudeDirection != 'N' && latitudeDirection != 'S')) {
			gpsDataEntity.setNorData(false);
			return false;
		}
		if ((longitudeDirection != 'E' && longitudeDirection != 'W')) {
			gpsDataEntity.setNorData(false);
			return false;
		}
		DecimalFormat decimalFor= new DecimalFormat("###.00000000", new DecimalFormatSymbols(Locale.US));
		// Both values stay -1 if formatting or parsing fails, and the range check below then
		// rejects them.
		double longitudeTem = -1.0;double latitudeTem = -1.0;
		try {
			longitudeTem = Double.parseDouble(decimalFor.format(mLongitude));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			latitudeTem = Double.parseDouble(decimalFor.format(mLatitude));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(longitudeTem > 180.0 || longitudeTem < 0 || latitudeTem > 90.0 || latitudeTem < 0.0){
			gpsDataEntity.setNorData(false);
			return false;
		}
		gpsDataEntity.setNorData(true);
		gpsDataEntity.setAltitude(mAltitude);
		gpsDataEntity.setLongitude(longitudeDirection == 'E' ?longitudeTem:-longitudeTem);
		gpsDataEntity.setLatitude(latitudeDirection == 'N' ?latitudeTem:-latitudeTem);
		holder.setGpsEntity(gpsDataEntity);
		return true;
	}
	
	/**
	 * Computes the ceiling of recordSize * recordCount / 18: short records give 1100 bytes, which
	 * need 62 packets, and long records give 1300 bytes, which need 73 packets.
	 */
	private int getPacketCount(){
		int sum = recordSize * recordCount;
		int mod = sum%18;
		int index = sum/18;
		if(mod != 0){
			index += 1;
		}
		return index;
	}
	
	@Override
	public final boolean isCompleteOnNotify() {
		return true;
	}

	@Override
	public final void sendMissingRequest() {
		// Up to 18 missing packet numbers fit in one request, one byte each, after the two header
		// bytes of a 20-byte request.
		byte[] misCheckIndex = new byte[18];
		int misCount = 0;
		EzonLog.debugInfo("revice mCheckinData :"+receivedPackets.size());
		for (int i = 0; i < getPacketCount(); i ++) {
			if(!receivedPackets.contains(String.valueOf(i))) {
				EzonLog.debugError("misCheckPkg :"+i);
				misCheckIndex[misCount] = (byte) ((byte)i&0xFF);
				misCount++;
			}
			if (misCount>=18) {	break; }
		}
		if(misCount != 0) {
			//check-in
			new GpsCheckinStart();

			byte[] request = new byte[20];
			request[0] = 0x43;
			request[1] = 0x06;
			System.arraycopy(misCheckIndex, 0,request, 2, 18);
			sendRequest(request);
		} else {
			super.sendMissingRequest();
		}
	}
	
	
	@Override
	public final void reset() {
		receivedCount = 0;
		receivedPackets.clear();
		//创建一个18的倍数的缓冲区
		packetData = new byte[getPacketCount() * 18];
		super.reset();
	}

	

	@Override
	public final void buildRequest(byte[] request) {
		request[0] = 0x43;
		request[1] = 0x05;
		System.arraycopy(summary.getFileNameCode(), 0,request, 2, 7);
	}

	@Override
	public final boolean checkPacket(byte[] packet) {
		String hexhead = ByteUtils.toHexOrAscii(packet, 13); // 先检查文件名出错帧
		if ("FILENAMEERROR".equals(hexhead)) {
			return false;
		}
		
		hexhead = ByteUtils.toHexOrAscii(packet, 1);
		if ("P".equals(hexhead)) {
			return true;
		}
		return false;
	}

	@Override
	public final void onPacket(byte[] packet) {
		String prefix = ByteUtils.toHexOrAscii(packet, 1);
		EzonLog.debugInfo("prefix :"+prefix);
		if ("P".equals(prefix)) {
			// Packet layout: byte 0 is 'P', byte 1 is the packet number, and bytes 2-19 are
			// payload copied to offset number * 18 in the buffer.
			int packageNo = packet[1]&0xFF;
			EzonLog.debugInfo("packageNo :"+packageNo);
			try {
				if(!receivedPackets.contains(String.valueOf(packageNo)) && packageNo < getPacketCount()) {
					System.arraycopy(packet, 2,packetData,  packageNo  * 18,18);
					// Progress uses the count before this packet, so with 62 packets the first
					// reports 0 and the 62nd reports 61 * 100 / 61 = 100.
					int progress = receivedCount  * 100/ (getPacketCount() - 1);
					receivedCount++;
					receivedPackets.add(String.valueOf(packageNo));
					notifyProgress(progress);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onComplete() {
		List<FileGpsCheckinHolder> datas = new ArrayList<FileGpsCheckinHolder>();
		// Number of whole records in the buffer: 1116 / 22 = 50 for short records and 1314 / 26 =
		// 50 for long ones, so the padding tail is never read.
		int index = getPacketCount()*18 / recordSize;
		DebugLog.print("notifyResult  index :"+index);
		elapsedSeconds = 0;
		for (int i = 0; i < index; i++) {
			FileGpsCheckinHolder holder = new FileGpsCheckinHolder();
			holder.setFileSummary(summary);
			byte[] mByte = new byte[recordSize];
			System.arraycopy(packetData,  i * mByte.length, mByte, 0, mByte.length);
			boolean result = parseRecord(mByte, holder);
			// A record with unusable coordinates is skipped entirely, so its time is not added to
			// elapsedSeconds.
			if(!result){
				continue;
			}
			// Bytes 13-15 hold hours, minutes and seconds; for example, 1, 2, 3 gives 3723
			// seconds.
			int spentTime = (mByte[13]&0xFF) * 60 * 60 + (mByte[14]&0xFF) * 60 + (mByte[15]&0xFF);
			elapsedSeconds += spentTime;
			holder.setDuration(spentTime);
			// Each time stamp is the file start time plus every duration decoded so far, formatted
			// as day, hour, minute and second.
			Date d = new Date(summary.getDate().getTime()+elapsedSeconds*1000);
			holder.setDateTime(dateFormat.format(d));
			if (recordSize == longRecordSize) {
				holder.setPauseDuration((mByte[23]&0xFF) * 60 * 60 + (mByte[24]&0xFF) * 60 + (mByte[25]&0xFF));
			}
			
			// Bytes 16-17 are read as a little-endian short and bytes 18-21 as a little-endian
			// int.
			holder.setInstance(ByteOrderCodec.readShortLE(mByte, 16));
			holder.setKcal(ByteOrderCodec.readIntLE(mByte, 18));
			datas.add(holder);
		}
		setResult(datas);
		setFinished(true);
	}

	/**
	 * Chooses 26-byte records, which carry a pause triple in bytes 23-25, or the default 22-byte
	 * records; call it before reset so the buffer and packet count match.
	 */
	public void setLongFormat(boolean isLong){
		recordSize = isLong? longRecordSize:shortRecordSize;
	}
}
