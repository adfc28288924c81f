package com.zalvelio.sportwatch.ble.action.bpm.entity;

/**
 * A time of day (hour 0-23, minute 0-59) bounding a BPM download.
 */
public class TimeRange {
	private final int hour;
	private final int minute;

	public TimeRange(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}
}
