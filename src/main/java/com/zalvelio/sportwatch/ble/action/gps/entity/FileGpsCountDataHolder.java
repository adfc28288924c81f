/*
 * Result holder for one GPS file's totals, filled by GpsCountAction.parseResponse and handed on by
 * its deliverResult. The values arrive already scaled: distance is multiplied by 10 or 100
 * depending on the layout, kcal is divided by 10, and totalSec is in seconds. Sample rate, sample
 * count, pause seconds and point count are set only for the newer layout and otherwise stay 0.
 */
package com.zalvelio.sportwatch.ble.action.gps.entity;

public class FileGpsCountDataHolder{
	/**
	 * 运动时长
	 */
	private int totalSec;
	/**
	 * 大卡
	 */
	private int kcal;
	/**
	 * 总距离
	 */
	private int distance;
	/**
	 * 数据长度
	 */
	private int dataLen;
	
	/**
	 * 存储时间间隔
	 */
	private int sampleRate;
	/**
	 * 存储记录时间
	 */
	private int sampleCount;
	/**
	 * 运动的暂停进间
	 */
	private int pauseSeconds;
	/**
	 * gps存储点数
	 */
	private int pointCount;
	
	/**
	 * 文件名概述
	 */
	private FileGpsSummaryHolder fileSummary;
	
	/**
	 * Records which reply layout filled this holder, so readers know whether the four newer-layout
	 * counts were decoded.
	 */
	private boolean newWatch;
	
	
	public int getSampleCount() {
		return sampleCount;
	}
	public int getDataLen() {
		return dataLen;
	}
	public int getDistance() {
		return distance;
	}
	public FileGpsSummaryHolder getFileSummary() {
		return fileSummary;
	}
	public int getPauseSeconds() {
		return pauseSeconds;
	}
	public int getKcal() {
		return kcal;
	}
	public int getPointCount() {
		return pointCount;
	}
	public int getSampleRate() {
		return sampleRate;
	}
	public int getTotalSec() {
		return totalSec;
	}
	public boolean isNewWatch() {
		return newWatch;
	}
	public void setSampleCount(int sampleCount) {
		this.sampleCount = sampleCount;
	}
	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setFileSummary(FileGpsSummaryHolder fileSummary) {
		this.fileSummary = fileSummary;
	}
	public void setPauseSeconds(int pauseSeconds) {
		this.pauseSeconds = pauseSeconds;
	}
	public void setKcal(int kcal) {
		this.kcal = kcal;
	}
	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}
	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}
	public void setNewWatch(boolean newWatch) {
		this.newWatch = newWatch;
	}
	public void setTotalSec(int totalSec) {
		this.totalSec = totalSec;
	}
	@Override
	public String toString() {
		return "FileGpsCountDataHolder [kcal=" + kcal + ", distance="
				+ distance + ", dataLen=" + dataLen + ", isNewWatch="
				+ newWatch + ", totalSec=" + totalSec + "]";
	}
	
}
