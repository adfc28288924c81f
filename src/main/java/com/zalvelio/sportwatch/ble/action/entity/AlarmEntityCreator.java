/*
 * Raw Parcelable.Creator that rebuilds AlarmEntity objects through the protected Parcel
 * constructor and allocates typed AlarmEntity arrays.
 */
package com.zalvelio.sportwatch.ble.action.entity;

import android.os.Parcel;

final class AlarmEntityCreator implements android.os.Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new AlarmEntity(parcel);
	}

	public final Object[] newArray(int size) {
		return new AlarmEntity[size];
	}
}
