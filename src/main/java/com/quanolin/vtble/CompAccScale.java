/*
 * Parses one raw scale frame into a type, a unit, a device-type nibble, a weight and a 32-bit
 * rValue. When the frame is final, it turns the user's height, age and gender into a measurement
 * request. The constructor fills every field that setUserInfo, isFinalWeight and
 * onScaleWeightReceived later read. Product code 16 gets a request built from the parsed reading,
 * while other products get a default request and set ScaleController to pending first.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quanolin.vtble.command.CommandFactory;
import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

import org.json.JSONObject;

class CompAccScale extends VTDeviceScale {

    private static final String TAG = "";
    private byte[] data;
    private int type;
    private int unit;
    private float weight;
    private int rValue;
    private int deviceType;

    CompAccScale(BluetoothDevice device, Context context, ScaleRawData scaleRawData) {
        super(device, context);
        this.data = scaleRawData.getData();
        Log.d(TAG, "VTDeviceScaleCompAcc: " + ByteUtils.toHexString(data));
        type = data[10] & 0xff;
        // data[11] packs two nibbles: 0x21 gives unit 2 in the high nibble and deviceType 1 in the
        // low one.
        unit = (data[11] >> 4) & 0xf;
        deviceType = data[11] & 0xf;
        weight = (data[12] & 0xff) << 8 | data[13] & 0xff;
        // The unit code also sets the decimal scale: 6699 reads 669.9 at unit 1, 66.99 at unit 2,
        // and stays 6699 for any other code.
        if (unit == 1) {
            weight = weight / 10f;
        } else if (unit == 2) {
            weight = weight / 100f;
        }
        // rValue is data[14..17] as a big-endian 32-bit int, shifted in one byte at a time.
        rValue = data[14] & 0xff;
        rValue = rValue << 8 | data[15] & 0xff;
        rValue = rValue << 8 | data[16] & 0xff;
        rValue = rValue << 8 | data[17] & 0xff;
        Logger.d(TAG, "VTDeviceScaleCompAcc, type: " + type + ", mRvalue: " + rValue
                + ", unit: " + deviceType + ", weight: " + weight);
    }


    @Override
    public void setUserInfo(JSONObject userProfileJSON) {
        if (userProfileJSON == null) {
            return;
        }
        int height = userProfileJSON.optInt("height");
        double age = userProfileJSON.optDouble("age");
        int gender = userProfileJSON.optInt("gender");
        if (isFinalWeight()) {

            if (getModelIdentifier().getProductCode() == 16) {
                CommandRequest commandRequest =
                        CommandFactory.forType(1002)
                                .buildRequest(new UserProfile().setAge(age).setGender(gender).setHeight(height),
                                        weight,
                                        rValue,
                                        unit, "");


                processMeasurement(commandRequest,
                        new UserProfile().setAge(age).setGender(gender).setHeight(height),
                        data, data, unit);

            } else {
                ScaleController.getInstance().setPending(true);
                CommandRequest commandRequest =
                        CommandFactory.forType(0)
                                .buildDefaultRequest();
                processMeasurement(commandRequest,
                        new UserProfile().setAge(age).setGender(gender).setHeight(height),
                        data, data, unit);
            }
        }
    }

    public boolean isFinalWeight() {
        Log.d(TAG, "isFinalWeight: ");
        // type was masked with 0xff, so 0xaa (170) can match; an unmasked byte would read -86.
        return type == 0xaa;
    }

    void onScaleWeightReceived() {
        Logger.d(TAG, "onScaleWeightReceived: ");
        notifyWeight(weight, unit);
    }
}
