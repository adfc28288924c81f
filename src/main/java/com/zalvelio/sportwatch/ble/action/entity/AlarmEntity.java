/*
 * Holds one alarm's settings (a type number, a time string, a remind mode, a repeat-day string and
 * an on/off flag) and passes them between Android components as a Parcelable. writeToParcel writes
 * the five fields in a fixed order. The protected Parcel constructor, reached through the CREATOR
 * in AlarmEntityCreator, reads them back in the same order, so the two must always change
 * together.
 */
package com.zalvelio.sportwatch.ble.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmEntity implements Parcelable{
	/**
	 * Day-digit strings: REPEAT_WORKDAYS and REPEAT_WEEKEND split the seven digits of REPEAT_ALL
	 * into 1-5 and 6-7.
	 */
	public static final String REPEAT_ALL = "1234567";
	public static final String REPEAT_WORKDAYS = "12345";
	public static final String REPEAT_WEEKEND = "67";
	
	public static final int VALUE_OFF = 0;
	public static final int VALUE_ON = 1;
	
	public static final int MODE_NONE = 0;
	public static final int MODE_ONCE = 1;
	public static final int MODE_REPEAT = 2;
	
	private int type;
	private String time;
	private int remindType;
	private String repeatType;
	private boolean enable;
	public int getRemindType() {
		return remindType;
	}
	
	public String getRepeatType() {
		return repeatType;
	}
	public String getTime() {
		return time;
	}
	public int getType() {
		return type;
	}
	
	/**
	 * A new alarm defaults to repeating on all seven digits, while time stays null and enable
	 * stays false until they are set.
	 */
	public AlarmEntity(){
		this.type = 0;
		this.remindType = MODE_REPEAT;
		this.repeatType = REPEAT_ALL;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}


	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public void setRemindType(int remindType) {
		this.remindType = remindType;
	}
	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}
	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "AlarmEntity{type=" + type + ", time='" + time + "', remindType=" + remindType + ", repeatType='"
				+ repeatType + "', enable=" + enable + "}";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(time);
		dest.writeInt(remindType);
		dest.writeString(repeatType);
		dest.writeByte((byte) (enable ? 1 : 0));
	}
	
	public static final Parcelable.Creator<AlarmEntity> CREATOR = new AlarmEntityCreator();

	protected AlarmEntity(Parcel in) {
		this.type = in.readInt();
		this.time = in.readString();
		this.remindType = in.readInt();
		this.repeatType = in.readString();
		// The flag travels as one byte, and any non-zero byte reads back as enabled, which matches
		// the 1 or 0 written by writeToParcel.
		byte enableTemp = in.readByte();
		this.enable = enableTemp != 0;
	}
	
	
}
