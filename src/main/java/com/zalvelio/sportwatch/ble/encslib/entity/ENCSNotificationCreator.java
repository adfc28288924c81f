/*
 * Raw Parcelable.Creator behind ENCSNotification.CREATOR: rebuilds an instance through the
 * protected Parcel constructor and makes ENCSNotification arrays of the requested size.
 */
package com.zalvelio.sportwatch.ble.encslib.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ENCSNotificationCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ENCSNotification(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ENCSNotification[size];
    }
}
