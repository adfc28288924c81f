/*
 * Requests and decodes the totals of one GPS file from the watch. create binds the file summary
 * and which reply layout to expect, and prepare attaches that summary to the result holder.
 * fillRequest sends the file's seven-byte name code, parseResponse decodes distance, calories and
 * duration into the holder, and deliverResult records the layout flag before handing the holder
 * on. summary must be set before prepare and fillRequest run, which is why construction goes only
 * through create.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

public final class GpsCountAction extends BleAction<FileGpsCountDataHolder>{
	
	private FileGpsSummaryHolder summary;
	private boolean newWatch = false;
	private FileGpsCountDataHolder countData = new FileGpsCountDataHolder();
	
	private GpsCountAction(){
		setActionType(9);
	}
	
	@Override
	public final void prepare(){
		countData.setFileSummary(summary);
	}
	
	@Override
	public final boolean acceptsResponse(byte[] data){
		if("FILENAMEERROR".equals(ByteUtils.toHexOrAscii(data, 13))){
			return false;
		}
		String prefix = ByteUtils.toHexOrAscii(data,1);
		if("C".equals(prefix) && data[1] == 0x07 ){
			return true;
		}
		return false;			
	} 
	
	@Override
	public final void fillRequest(byte[] request){
		request[0] = 67;
		request[1] = 7;
		// Copies name-code bytes 0..6 into request positions 2..8; a code shorter than seven bytes
		// makes arraycopy throw.
		System.arraycopy(summary.getFileNameCode(), 0, request, 2, 7);
	}
	
	@Override
	public final void parseResponse(byte[] data){
		String commandType = ByteUtils.toHexOrAscii(data,1);
		EzonLog.debugError("countData :" + ByteUtils.toHexString(data));
		EzonLog.debugInfo("prefix :" + commandType);
		if("C".equals(commandType) && data[1] == 0x07 ){
			// This layout reads bytes up to index 18: 32-bit little-endian distance and kcal at 2
			// and 6, seconds, minutes and hours at 10..12, a 16-bit data length at 13, then four
			// one-byte counts.
			if(newWatch){
				int distance = ByteOrderCodec.readIntLE(data, 2);
				int kcal = ByteOrderCodec.readIntLE(data, 6);
				int sec = data[10] & 0xFF;
				int min = data[11] & 0xFF;
				int hour = data[12] & 0xFF;
				int datalen = ByteOrderCodec.readShortLE(data, 13);
				int sampleRate = data[15] &0xFF;
				int sampleCount = data[16] &0xFF;
				int paused = data[17] &0xFF;
				int pointCount = data[18] &0xFF;
				countData.setPauseSeconds(paused);
				countData.setPointCount(pointCount);
				countData.setSampleCount(sampleCount);
				countData.setSampleRate(sampleRate);
				distance = distance & 0xFFFFFFFF;
				// Raw 1234 becomes 12340; raw values of 655350 or more are stored as 0.
				countData.setDistance(distance < 65535 * 10 ? distance * 10 : 0);
				countData.setKcal(kcal/10);
				countData.setDataLen(datalen);
				// For 30 s, 5 min and 1 h this gives 30 + 300 + 3600 = 3930; when all three are
				// zero, the data length times ten is used instead, so 120 gives 1200.
				int totalSec = sec + 60 * min + 60 * 60 * hour;
				// data length is capped at 2880 samples of 10 seconds
				countData.setTotalSec(datalen >= 2880 ? 28800 : (totalSec != 0 ? totalSec : datalen * 10));
			}else{
				// The older layout has a 16-bit distance at 2, 32-bit kcal at 4 and a 16-bit data
				// length at 8; raw distance 500 becomes 50000, 65535 becomes 0, and kcal 1234
				// becomes 123 by integer division.
				int distance = ByteOrderCodec.readShortLE(data, 2);
				int kcal = ByteOrderCodec.readIntLE(data, 4);
				int datalen = ByteOrderCodec.readShortLE(data, 8);
				distance = distance & 0xFFFF;
				countData.setDistance(distance < 65535 ? distance *100 : 0);
				countData.setKcal(kcal/10);
				countData.setDataLen(datalen);
				countData.setTotalSec(datalen*10);
			}
			
		}
	}
	
	@Override
	protected final void deliverResult(){
		countData.setNewWatch(newWatch);
		deliver(countData);
	}

	public static GpsCountAction create(FileGpsSummaryHolder summary, boolean newWatch) {
		GpsCountAction action = new GpsCountAction();
		action.summary = summary;
		action.newWatch = newWatch;
		return action;
	}
}
