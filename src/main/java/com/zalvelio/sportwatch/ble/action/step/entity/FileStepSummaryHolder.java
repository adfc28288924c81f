/*
 * Identifies one step file by a formatted date string, a sequence number, raw name bytes and a
 * Date. setDate is the only way to fill fileDate, and equals compares only fileDate and sequence.
 */
package com.zalvelio.sportwatch.ble.action.step.entity;

import com.zalvelio.sportwatch.ble.util.BleLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileStepSummaryHolder {
	private String fileDate;
	private int sequence;
	private byte[] fileNameCode;
	private Date date;
	
	private void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}
	
	public void logInfo() {
		BleLog.debugInfo("fileDate :" + fileDate +",fileNameCode:"+fileNameCode );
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
	
	public int getSequence() {
		return sequence;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof FileStepSummaryHolder) {
			FileStepSummaryHolder other = (FileStepSummaryHolder)o;
			// other.fileDate must be non-null, so setDate has to have run on the argument; the
			// Date and the name bytes play no part in the match.
			if (other.fileDate.equals(fileDate) && other.sequence == sequence) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the Date and its text form in step; because the pattern comes from the caller, two
	 * summaries for the same day compare unequal if they were formatted with different patterns.
	 */
	public void setDate(SimpleDateFormat dateformat, Date date) {
		this.date = date;
		setFileDate(dateformat.format(date));
	}

	public void setFileNameCode(byte[] fileNameCode) {
		this.fileNameCode = fileNameCode;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
}
