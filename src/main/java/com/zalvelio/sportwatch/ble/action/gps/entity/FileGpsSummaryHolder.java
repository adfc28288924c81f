/*
 * Describes one GPS file on the watch: its seven-byte name code, its start Date, that date
 * rendered as text, and a timezone value. setDate sets the Date and the text together so they stay
 * in step, and the text setter is private.
 */
package com.zalvelio.sportwatch.ble.action.gps.entity;

import com.zalvelio.sportwatch.ble.util.ByteUtils;
import com.zalvelio.sportwatch.ble.util.EzonLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileGpsSummaryHolder{

	private byte[] fileNameCode;
	private Date date;
	private String fileDate;
	private int timezone;
	
	private void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}

	public void logDetails(){
		EzonLog.debugInfo("fileDate :" + fileDate + ",timezone :" + timezone + ",fileNameCode:" + ByteUtils.toHexString(fileNameCode));
	}
	
	public Date getDate() {
		return date;
	}

	public String getFileDate() {
		return fileDate;
	}

	public byte[] getFileNameCode() {
		return fileNameCode;
	}

	public int getTimezone() {
		return timezone;
	}

	@Override
	public boolean equals(Object o){
		if(o == null || !(o instanceof FileGpsSummaryHolder)){
			return false;
		}
		FileGpsSummaryHolder holder = (FileGpsSummaryHolder)o;
		if(holder.fileDate.equals(this.fileDate) 
				&& holder.timezone == timezone){
			return true;
		}
		return false;
	}

	public void setDate(SimpleDateFormat format,Date date) {
		this.date = date;
		this.setFileDate(format.format(date));
	}

	public void setFileNameCode(byte[] fileNameCode) {
		this.fileNameCode = fileNameCode;
	}

	public void setTimezone(int timezone) {
		this.timezone = timezone;
	}
	
}
