/*
 * Describes one device found by a Bluetooth scan: its advertised name, a type string, the signal
 * strength and the platform BluetoothDevice. It implements Parcelable so it can be passed between
 * Android components. The name checks treat everything before the first underscore as a prefix and
 * everything after it as a suffix. The Parcel constructor and writeToParcel must read and write
 * the fields in the same order.
 */
package com.zalvelio.sportwatch.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.util.BleDeviceUtils;

public class BluetoothDeviceSearchResult implements Parcelable {
    private String name;
    private String realType;
    private int rssi;
    private BluetoothDevice device;

    public BluetoothDeviceSearchResult() {
    }

    /**
     * Reads name, realType, rssi, then device, matching writeToParcel; changing the order in only
     * one of the two corrupts every field read after the change.
     */
    protected BluetoothDeviceSearchResult(Parcel in) {
        name = in.readString();
        realType = in.readString();
        rssi = in.readInt();
		device = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public boolean matches(String prefix, String suffix) {
		if (TextUtils.isEmpty(suffix) || TextUtils.isEmpty(prefix)) {
			return false;
		}
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Example: AB_12_X splits into three parts, giving prefix AB and suffix 12_X, taken from
        // after the first underscore. A name with no underscore, or one like AB_ whose trailing
        // empty part split drops, fails the length check.
        String[] strings = name.split("_");
        if (strings.length < 2) {
            return false;
        }
        String nameSuffix = name.substring(name.indexOf("_") + 1);
        String namePrefix = strings[0];
		return namePrefix.equals(prefix) && nameSuffix.equals(suffix);
	}

	public BluetoothDevice getDevice() {
		return device;
	}

    public String getName() {
        return name;
    }
    
    public String getRealType() {
		return realType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getRssi() {
        return rssi;
    }

    public String getNameSuffix() {
        // With no underscore, indexOf gives -1, so the whole name is returned; a null name throws.
        return name.substring(name.indexOf("_") + 1);
    }

    public boolean isG23Series() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith("G2") || name.startsWith("G3");
    }

    public boolean isNewDevice() {
        return BleDeviceUtils.isNewDevice(this);
    }

    public boolean isGOrESeries() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Any name starting with G or E passes, which includes every name that isG23Series
        // accepts.
        return name.startsWith("G") || name.startsWith("E");
    }

    public boolean isLegacyDevice() {
        return BleDeviceUtils.isLegacyDevice(this);
    }

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	public void setName(String name) {
		this.name = name;
	}

    public void setRealType(String realType) {
		this.realType = realType;
	}

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    
	@Override
    public String toString() {
        return "BluetoothDeviceSearchResult{" +
                "name='" + name + '\'' +
                ", realType='" + realType + '\'' +
                ", rssi=" + rssi +
                ", device=" + device +
                '}';
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(realType);
        dest.writeInt(rssi);
        dest.writeParcelable(device, flags);
    }

    public static final Parcelable.Creator<BluetoothDeviceSearchResult> CREATOR = new BluetoothDeviceSearchResultCreator();
}
