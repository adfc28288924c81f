/*
 * Adds nothing to VTDevice: both constructors, with or without a BluetoothDevice, pass straight to
 * the matching superclass constructor.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BaseScale extends VTDevice {

    private static final String TAG = "";

    /**
     * constructor function
     *
     * @param device
     * @param context
     */
    public BaseScale(BluetoothDevice device, Context context) {
        super(device, context);
    }

    public BaseScale(Context context) {
        super(context);
    }

}
