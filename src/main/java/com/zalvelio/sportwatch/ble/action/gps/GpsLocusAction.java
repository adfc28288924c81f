/*
 * Downloads the track points of one GPS file into a FileGpsLocusHolder keyed by point index. The
 * point count from countData fixes a buffer of 12 bytes per point, split into 17-byte packets, so
 * reset needs countData and must run before packets arrive. onPacket files each packet by its
 * two-byte number. sendMissingRequest asks for the gaps and gives up after repeated identical
 * requests. onComplete decodes every point and keeps invalid ones flagged rather than dropping
 * them.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GPS位置
 */
public final class GpsLocusAction extends BleAction<FileGpsLocusHolder> {

	private FileGpsSummaryHolder summary;
	private FileGpsCountDataHolder countData;
	// 记录已接收到的notify
	private List<String> receivedPackets = new ArrayList<String>();
	private byte[] dataBuffer;
	/** 上一个补包请求 */
	private byte[] lastPacket;
	private int receivedCount = 0;
	private int packetCount = 0;
	/** 重试次数 */
	private int retryCount = 0;
	/**
	 * Created once and cleared by reset, so the same holder is returned after a retried download.
	 */
	private FileGpsLocusHolder locus;

	private GpsLocusAction() {
		setActionType(4);
		locus = new FileGpsLocusHolder();
	}

	public static GpsLocusAction create(FileGpsSummaryHolder summary, FileGpsCountDataHolder countData) {
		GpsLocusAction action = new GpsLocusAction();
		action.summary = summary;
		action.countData = countData;
		return action;
	}

	@Override
	public final boolean isCompleteOnNotify() {
		return true;
	}

	@Override
	public final void sendMissingRequest() {
		byte[] misCheckIndex = new byte[18];
		int misCount = 0;
		EzonLog.debugInfo("revicePackList :"+receivedPackets.size());
		for (int i = 0; i < packetCount; i ++) {
			if(!receivedPackets.contains(String.valueOf(i))) {
				EzonLog.debugError("mispkg :"+i);

				// Each missing number takes two little-endian bytes, so at most 9 fit in the
				// 18-byte block.
				ByteOrderCodec.writeShortLE(misCheckIndex, (short)i, misCount * 2);
				misCount++;
			}
			if (misCount >= 9) {	break; }
		}

		if(misCount != 0) {
			new GpsLocusStart();
			byte[] request = new byte[20];
			request[0] = 0x43;
			request[1] = 0x03;
			System.arraycopy(misCheckIndex, 0,request, 2, 18);
			// retryCount rises on every resend. Once it exceeds 3, the new request is compared
			// with the previous one: the action fails if they match byte for byte, and otherwise
			// the count restarts. Only the fourth request after a restart is checked.
			retryCount++;

			//发现有丢包的情况，但重发的
			if (lastPacket != null && retryCount > 3) {
				int len = 0;  
				for (int i = 0; i < lastPacket.length; i++) { 
					if (request[i] != lastPacket[i]) {	len++; }  
				}
				//如果一样，且重试已经超过3次
				if (len == 0) {
					EzonLog.debugError("misGpsPkg retry :"+retryCount+", fail");
					notifyFailed();
					return ;
				}
				retryCount = 0;
			}
			//保留上一个请求
			byte[] retry = new byte[20];
			// A copy is kept so that the next comparison sees this request's contents.
			System.arraycopy(request, 0 ,retry, 0,20);
			lastPacket = retry;
			
			sendRequest(request);
		} else {
			super.sendMissingRequest();
		}
	}


	@Override
	public final void reset() {
		int packageSum = countData.getDataLen() * 12;
		int dataLen = 17;
		int mod = packageSum % dataLen;
		int index = packageSum / dataLen;
		if (mod != 0) { index+=1; }

		packetCount = index;
		int size = mod != 0 ? (packageSum / dataLen + 1) * dataLen : packageSum;
		dataBuffer = new byte[size];

		receivedCount = 0;
		receivedPackets.clear();
		locus.clear();
		super.reset();
	}

	@Override
	public final void buildRequest(byte[] request) {
		request[0] = 0x43;
		request[1] = 0x02;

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
			// Packet layout: byte 0 is 'P', bytes 1-2 are the little-endian packet number, and
			// bytes 3-19 are the 17 data bytes.
			short packageNo = ByteOrderCodec.readShortLE(packet, 1);
			EzonLog.debugInfo("packageSum :"+receivedCount+" ,packageNo :"+packageNo);
			// Negative numbers, too-large numbers and repeats are all dropped before anything is
			// written.
			if(packageNo >= packetCount || packageNo < 0 ) return;
			if(receivedPackets.contains(String.valueOf(packageNo)))	return;
			//将数据写入正确的位置
			System.arraycopy(packet, 3, dataBuffer, packageNo * 17, 17);
			receivedPackets.add(String.valueOf(packageNo));
			++receivedCount;
			if (packetCount > 1) { // 大于一包，显示进度
				// For example, 35 of 71 packets gives 3500 / 71 = 49 percent.
				int progress = receivedCount * 100 / packetCount;
				notifyProgress(progress);
			} else { // 只有一包，直接显示进度100
				notifyProgress(100);
			}
		}
	}

	@Override
	protected final void onComplete() {

		// Walks exactly countData.getDataLen() points of 12 bytes each, so the zero padding at the
		// end of the buffer is never decoded.
		for (int i = 0; i < countData.getDataLen(); ++i) {
			byte[] data = new byte[12];
			System.arraycopy(dataBuffer, i * 12, data, 0,12);

			GpsDataEntity gpsDataEntity = new GpsDataEntity();
			double mLatitude;
			double mLongitude;
			short mAltitude;
			// Same layout as the first 12 bytes of a check-in record: degree, whole minutes, two
			// two-digit minute fractions and a direction letter for latitude and then longitude,
			// followed by a little-endian altitude.
			int latitudeDe = data[0]&0xFF;
			int latitudeMin1 = data[1]&0xFF;
			int latitudeMin2 = data[2]&0xFF;
			int latitudeMin3 = data[3]&0xFF;
			char latitudeDirection = (char)(data[4]&0x7f);

			StringBuffer latitudeMin = new StringBuffer();
			latitudeMin.append(latitudeMin1).append(".");
			if(latitudeMin2<10)	latitudeMin.append("0");
			latitudeMin.append(latitudeMin2);
			if(latitudeMin3<10)	latitudeMin.append("0");
			latitudeMin.append(latitudeMin3);

			mLatitude = latitudeDe+ (Double.parseDouble(latitudeMin.toString())) / 60;

			int longitudeDe =data[5]&0xFF;
			int longitudeMin1 = data[6]&0xFF;
			int longitudeMin2 = data[7]&0xFF;
			int longitudeMin3 = data[8]&0xFF;
			char longitudeDirection = (char)(data[9]&0x7f);

			StringBuffer longitudeMin = new StringBuffer();
			longitudeMin.append(longitudeMin1).append(".");
			if(longitudeMin2<10)	longitudeMin.append("0");
			longitudeMin.append(longitudeMin2);
			if(longitudeMin3<10)	longitudeMin.append("0");
			longitudeMin.append(longitudeMin3);

			mLongitude =longitudeDe+ (Double.parseDouble(longitudeMin.toString())) / 60;
			mAltitude = ByteOrderCodec.readShortLE(data, 10);
			
			EzonLog.debugInfo("lat :"+mLatitude+",latNs:"+latitudeDirection+",lonEw :"+longitudeDirection+",long :"+mLongitude+",height :"+mAltitude);
			
			// A wrong direction letter still stores the point, flagged with setNorData(false) and
			// without coordinates.
			if ((latitudeDirection != 'N' && latitudeDirection != 'S') || (longitudeDirection != 'E' && longitudeDirection != 'W')) {
				gpsDataEntity.setNorData(false);
			} else {
				DecimalFormat decimalFor= new DecimalFormat("###.00000000", new DecimalFormatSymbols(Locale.US));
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
				// A magnitude outside 0-90 or 0-180, including the -1 left by a failed parse,
				// stores the point flagged invalid and moves on.
				if(longitudeTem > 180.0 || longitudeTem < 0 || latitudeTem > 90.0 || latitudeTem < 0.0){
					gpsDataEntity.setNorData(false);
					locus.putPoint(String.valueOf(i),gpsDataEntity );
					continue ;
				}
				gpsDataEntity.setNorData(true);
				gpsDataEntity.setAltitude(mAltitude);
				// South and west become negative values.
				gpsDataEntity.setLongitude(longitudeDirection == 'E' ?longitudeTem:-longitudeTem);
				gpsDataEntity.setLatitude(latitudeDirection == 'N' ?latitudeTem:-latitudeTem);
			}
			locus.putPoint(String.valueOf(i), gpsDataEntity);
		}
		
		// The summary is attached only after all points are stored.
		locus.setFileSummary(summary);
		setResult(locus);

	}
}
