/*
 * Mutable result record that pairs a step-file summary with kcal and distance totals and a success
 * flag. Values are stored exactly as given, with no units or ranges enforced here.
 */
package com.zalvelio.sportwatch.ble.action.step.entity;

public class FileStepCountDataHolder {
	private FileStepSummaryHolder summary;
	private int kcal;
	private int distance;
	private boolean success;
	public int getDistance() {
		return distance;
	}
	public FileStepSummaryHolder getSummary() {
		return summary;
	}
	public int getKcal() {
		return kcal;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setSummary(FileStepSummaryHolder summary) {
		this.summary = summary;
	}
	public void setKcal(int kcal) {
		this.kcal = kcal;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	@Override
	public String toString() {
		// The date is read through the summary, so setSummary must have been called first or this
		// throws a NullPointerException.
		return "FileStepCountDataHolder [date=" + summary.getFileDate() + ", kcal=" + kcal + ", distance=" + distance
				+ ", isSuccess=" + success + "]";
	}
	
}
