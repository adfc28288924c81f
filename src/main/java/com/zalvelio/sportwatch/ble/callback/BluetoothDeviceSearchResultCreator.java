package com.zalvelio.sportwatch.ble.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind BluetoothDeviceSearchResult.CREATOR; it goes through the protected Parcel
 * constructor.
 */
final class BluetoothDeviceSearchResultCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new BluetoothDeviceSearchResult(parcel);
	}

	public final Object[] newArray(int size) {
		return new BluetoothDeviceSearchResult[size];
	}
}
