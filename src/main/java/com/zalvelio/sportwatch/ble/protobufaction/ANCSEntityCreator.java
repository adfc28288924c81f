package com.zalvelio.sportwatch.ble.protobufaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind ANCSEntity.CREATOR; it goes through the protected Parcel constructor.
 */
final class ANCSEntityCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ANCSEntity(parcel);
    }

    public final Object[] newArray(int size) {
        return new ANCSEntity[size];
    }
}
