/*
 * Holds the figures of one check-in record: duration, pause duration, calories as a float, a
 * date-time string, one GPS point and the summary of the file it came from. Values are only set
 * and read through the accessors; nothing here derives or checks them.
 */
package com.zalvelio.sportwatch.ble.action.gps.entity;

import com.zalvelio.sportwatch.ble.util.EzonLog;

public class FileGpsCheckinHolder{

	private int duration;
	private int pauseDuration;
	private float kcal;
	private String dateTime;
	private GpsDataEntity gpsEntity;
	private int instance;
	private FileGpsSummaryHolder fileSummary;
	
	/**
	 * Writes every field to the debug log; gpsEntity and fileSummary must be set first, because
	 * both are dereferenced here.
	 */
	public void logDetails(){
		EzonLog.debugInfo("kal :" + kcal +",duration :" + duration + ",pauseDuration :" + pauseDuration 
				+ ",instance :" + instance + ",dateTime :" + dateTime + ",gpsEntity :" + gpsEntity.describe()
				+ ",fileDate :" + this.fileSummary.getFileDate());
	}

	public String getDateTime() {
		return dateTime;
	}

	public int getDuration() {
		return duration;
	}

	public FileGpsSummaryHolder getFileSummary() {
		return fileSummary;
	}

	public GpsDataEntity getGpsEntity() {
		return gpsEntity;
	}

	public int getInstance() {
		return instance;
	}

	public float getKcal() {
		return kcal;
	}

	public int getPauseDuration() {
		return pauseDuration;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFileSummary(FileGpsSummaryHolder fileSummary) {
		this.fileSummary = fileSummary;
	}

	public void setGpsEntity(GpsDataEntity gpsEntity) {
		this.gpsEntity = gpsEntity;
	}

	public void setInstance(int instance) {
		this.instance = instance;
	}

	public void setKcal(float kcal) {
		this.kcal = kcal;
	}

	public void setPauseDuration(int pauseDuration) {
		this.pauseDuration = pauseDuration;
	}
	
}
