/*
 * Describes a watch by name, an old/new type flag and whether GPS is open, and is passed between
 * components as a Parcelable. writeToParcel writes the name, the type and the GPS flag in that
 * order. WatchTypeHolderCreator reads them back in the same order by assigning the package-private
 * fields directly.
 */
package com.zalvelio.sportwatch.ble.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchTypeHolder implements Parcelable{
	public static final int TYPE_OLD = 0;
	public static final int TYPE_NEW = 1;		
	public static final String CODE_EZON0001 = "EZON0001";
    public static final String CODE_EZON0003 = "EZON0003";
    public static final String CODE_EZON0002 = "EZON0002";
    public static final String CODE_EZON0201 = "EZON0201";
    public static final String CODE_EZON0200 = "EZON0200";
    public static final String CODE_EZON0202 = "EZON0202";
    public static final String CODE_EZON0203 = "EZON0203";
    public static final String CODE_EZON0205 = "EZON0205";
    
	String watchName;
	int type;
	/**
	 * Starts true, so a holder built without the creator reports GPS as open until it is set.
	 */
	boolean gpsOpen = true;
	
	public int getType() {
		return type;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getWatchName() {
		return watchName;
	}


	public boolean isGpsOpen() {
		return gpsOpen;
	}


	public void setGpsOpen(boolean gpsOpen) {
		this.gpsOpen = gpsOpen;
	}


	public void setType(int type) {
		this.type = type;
	}


	public void setWatchName(String watchName) {
		this.watchName = watchName;
	}


	@Override
	public String toString() {
		// isNewWatch is true only when type equals TYPE_NEW; any other value counts as not new.
		return "WatchTypeHolder [watch=" + watchName + ", type=" + type + ", gpsOpen="
				+ gpsOpen + ", isNewWatch :" + (type == TYPE_NEW) + "]";
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(watchName);
		dest.writeInt(type);
		dest.writeInt(gpsOpen?1:0);
	}
	
	public static final Parcelable.Creator<WatchTypeHolder> CREATOR = new WatchTypeHolderCreator();

}
