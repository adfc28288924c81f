/*
 * Rebuilds a WatchTypeHolder from a Parcel, reading the fields in the order writeToParcel wrote
 * them.
 */
package com.zalvelio.sportwatch.ble.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class WatchTypeHolderCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		WatchTypeHolder holder = new WatchTypeHolder();
		holder.watchName = parcel.readString();
		holder.type = parcel.readInt();
		// Only exactly 1 reads as open, which matches the 1 or 0 written on the other side.
		holder.gpsOpen = parcel.readInt() == 1;
		return holder;
	}

	public final Object[] newArray(int size) {
		return new WatchTypeHolder[size];
	}
}
