/*
 * Carries a notification's source package, title, text, phone number, post time and category byte
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor are a pair
 * that handle the six fields in the same order, so any field added or moved must change in both or
 * every later value is misread.
 */
package com.zalvelio.sportwatch.ble.encslib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ENCSNotification implements Parcelable {

	private String packageName;		//包名
	private String title;			//标题
	private String text;			//内容
	/**
	 * Starts as "1" instead of null, so an instance whose number is never set still parcels that
	 * string.
	 */
	private String phoneNo = "1";
	private long postTime;			//时间戳
	private byte categoryId;

	public ENCSNotification() {
	}

	/**
	 * Null strings survive the round trip, because Parcel.writeString and readString both carry
	 * null.
	 */
	protected ENCSNotification(Parcel in) {
		packageName = in.readString();
		title = in.readString();
		text = in.readString();
		phoneNo = in.readString();
		postTime = in.readLong();
		categoryId = in.readByte();
	}

	public byte getCategoryId() {
		return categoryId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public long getPostTime() {
		return postTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getText(){
		return  text;
	}

	public String getTitle() {
		return title;
	}
	
	public void setCategoryId(byte categoryId) {
		this.categoryId = categoryId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
	}
        
	public void setPostTime(long postTime) {
		this.postTime = postTime;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "ENCSNotification{" + "packageName='" + packageName + '\'' + ", title='" + title + '\'' + ", text='" + text + '\'' + ", phoneNo='" + phoneNo + '\'' + ", postTime=" + postTime + ", categoryId=" + categoryId + '}';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(title);
		dest.writeString(text);
		dest.writeString(phoneNo);
		dest.writeLong(postTime);
		dest.writeByte(categoryId);
	}

	/**
	 * Android finds this creator by the public static CREATOR field name when unparcelling, so the
	 * field must keep that name.
	 */
	public static final Creator<ENCSNotification> CREATOR = new ENCSNotificationCreator();
}
