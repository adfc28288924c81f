/*
 * Collects the list of GPS file summaries stored on the watch over several reply packets. prepare
 * clears the list and the packet counter, and fillRequest writes the two-byte list command. Each
 * accepted packet carries up to two seven-byte summary slots, which parseSummary decodes while
 * skipping duplicates. After three packets the action finishes, and deliverResult sorts the
 * summaries by date, earliest first, before delivering them.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class GpsSummaryListAction extends BleAction<List<FileGpsSummaryHolder>>{

	
	private List<FileGpsSummaryHolder> summaries = new ArrayList<FileGpsSummaryHolder>();
	
	private int validCount = 0;
	
	private int packetCount = 0;
	
	private final int packetsPerFile = 3;
	
	private GpsSummaryListAction() {
		setActionType(5);
	}
	
	@Override
	public final boolean isMultiPacket(){
		return true;
	}

	@Override
	public final void prepare(){
		packetCount = 0;
		summaries.clear();
	}
	
	@Override
	public final boolean acceptsResponse(byte[] response){
		
		byte[] b = new byte[4];
		System.arraycopy(response, 0, b, 0, b.length);
		if("FILE".equals(new String(b))){
			return true;
		}
		
		return false;
	}
	
	@Override
	public final void fillRequest(byte[] request){
		request[0] = 67;
		request[1] = 1;
	}

	@Override
	public final void parseResponse(byte[] response){
		
		byte[] b = new byte[4];
		System.arraycopy(response, 0, b, 0, b.length);
		if(!"FILE".equals(new String(b))){
			return;
		}
		
		int fileCount = ByteUtils.toUnsignedInt(response[4]);
		
		byte[] bb = new byte[7];
		System.arraycopy(response, 5, bb, 0, bb.length);
		// The slots sit at bytes 5..11 and 12..18; an all-zero slot is empty and is skipped.
		if(!ByteUtils.isAllZero(bb)){
			parseSummary(bb);
		}
		
		byte[] cc = new byte[7];
		System.arraycopy(response, 12, cc, 0, cc.length);
		if(!ByteUtils.isAllZero(cc)){
			parseSummary(cc);
		}

		packetCount += 1;
		
		// The list ends after a fixed three packets, so at most six slots are read.
		if( packetCount >= packetsPerFile ){
			this.finish();
		}
		
	}
	
	@Override
	protected final void deliverResult(){
		Collections.sort(summaries, new SummaryDateComparator(this));
		deliver(summaries);
	}
	
	public static GpsSummaryListAction create(){
		return new GpsSummaryListAction();
	}
	
	/**
	 * Bytes 0..4 hold year, month, day, hour and minute; each is zero-padded to two digits, so 5
	 * becomes 05, and together they form the ten-digit yyMMddHHmm text that is parsed back into a
	 * Date.
	 */
	private void parseSummary(byte[] rsp){
		FileGpsSummaryHolder summary = new FileGpsSummaryHolder();
		
		StringBuffer fileName = new StringBuffer();
		
		int year = ByteUtils.toUnsignedInt(rsp[0]);
		int month = ByteUtils.toUnsignedInt(rsp[1]);
		int day = ByteUtils.toUnsignedInt(rsp[2]);
		int hour = ByteUtils.toUnsignedInt(rsp[3]);
		int min = ByteUtils.toUnsignedInt(rsp[4]);
		if (year < 10) {
			fileName.append("0");
		}
		fileName.append(year);
		
		if (month < 10) {
			fileName.append("0");
		}
		fileName.append(month);
		
		if (day < 10) {
			fileName.append("0");
		}
		fileName.append(day);
		
		if (hour < 10) {
			fileName.append("0");
		}
		fileName.append(hour);
		
		if (min < 10) {
			fileName.append("0");
		}
		fileName.append(min);

		// 直接生成文件日期和文件名
		SimpleDateFormat format = ByteUtils.createDateFormat("yyMMddHHmm");
		// On a parse failure the stack trace is printed and the summary is left without a date.
		try {
			Date fileDate = format.parse(fileName.toString());
			summary.setDate(format, fileDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		summary.setFileNameCode(rsp);
		//record timezone
		int timezone = ByteOrderCodec.readShortLE(rsp, 5);
		summary.setTimezone(timezone);
		EzonLog.debugInfo("fileName :" + new String(rsp));
		if(!ByteUtils.isAllZero(rsp)){
			validCount += 1;
			boolean contains = false;
			// A linear scan with equals finds duplicates, so two slots with the same date text and
			// timezone yield one entry.
			for (int i = 0; i < summaries.size(); i++) {
				if (summaries.get(i).equals(summary)) {
					contains = true;
					break;
				}
			}
			if (!contains) {
				summaries.add(summary);
			}
			summary.logDetails();
		}
	}
}
