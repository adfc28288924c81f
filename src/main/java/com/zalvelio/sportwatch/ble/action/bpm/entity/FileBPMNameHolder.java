package com.zalvelio.sportwatch.ble.action.bpm.entity;

import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One entry of the watch's heart-rate (BPM) file list: the 5-byte file name the download requests
 * echo, the day it covers and its sequence number.
 */
public class FileBPMNameHolder {
	private byte[] nameBytes;
	private Date date;
	private String fileDate;
	private int sequence;
	private int fileCount;

	public byte[] getNameBytes() {
		return nameBytes;
	}

	public void setNameBytes(byte[] nameBytes) {
		this.nameBytes = nameBytes;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * The day as yyMMdd text, the key the app files records under.
	 */
	public String getFileDate() {
		return fileDate;
	}

	/**
	 * The only way to set fileDate, so it always matches date formatted with the given pattern.
	 */
	public void setDate(SimpleDateFormat dateFormat, Date date) {
		this.date = date;
		this.fileDate = dateFormat.format(date);
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * How many files the watch said it holds, copied from the list packet.
	 */
	public int getFileCount() {
		return fileCount;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	/**
	 * Logs a name that was taken into the list.
	 */
	public void markParsed() {
		BleLog.debugInfo("bpm file :" + fileDate + ",sequence :" + sequence + ",count :" + fileCount
				+ ",nameBytes :" + (nameBytes == null ? "" : ByteUtils.toHexString(nameBytes)));
	}

	/**
	 * Same day text and sequence; the other holder's date must have been set.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FileBPMNameHolder)) {
			return false;
		}
		FileBPMNameHolder other = (FileBPMNameHolder) o;
		return other.fileDate != null && other.fileDate.equals(fileDate) && other.sequence == sequence;
	}

	@Override
	public int hashCode() {
		return (fileDate == null ? 0 : fileDate.hashCode()) * 31 + sequence;
	}
}
