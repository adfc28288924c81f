/*
 * Decodes one raw scale frame into a frame type, a weight in hundredths and an rValue. When that
 * frame is final, it turns the user's height, age and gender into a measurement request. The
 * constructor must run first, because setUserInfo and onScaleWeightReceived only read the fields
 * it fills. The unit code stays fixed at 2.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.command.CommandFactory;
import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

import org.json.JSONObject;

public class AdvWyScale extends VTDeviceScale {


    private byte[] data;
    // is weight final
    private int type;
    private float weight = 0.0f;
    private int rValue;
    private int unit = 2;

    /**
     * 构造方法
     *
     * @param device
     * @param context
     */
    public AdvWyScale(BluetoothDevice device, Context context, ScaleRawData scaleRawData) {
        super(device, context);
        this.data = scaleRawData.getData();

        type = data[8];
        // Weight is the big-endian unsigned pair data[10..11] in hundredths; e.g. 0x1A,0x2B gives
        // 6699, which the next line turns into 66.99.
        weight = (data[10] & 0xff) << 8 | data[11] & 0xff;
        weight = weight / 100;

        rValue = (data[12] & 0xff) << 8 | data[13] & 0xff;
        Logger.d("VTDeviceScaleAdvWY", weight + "" + rValue);
    }


    @Override
    public void setUserInfo(JSONObject userProfileJSON) {
        int height = userProfileJSON.optInt("height");
        double age = userProfileJSON.optDouble("age");
        int gender = userProfileJSON.optInt("gender");
        // Nothing is built or sent unless the frame type is 5. The 21-byte packet copies
        // data[14..19] into bytes 7–12, and bytes 15–18 hold the raw hundredths weight after two
        // zero bytes, matching precision 2 in byte 14.
        if (isFinalWeight()) {

            byte[] packet = new byte[21];
            packet[0] = (byte) 0xff;
            packet[1] = (byte) 0xff;
            packet[2] = (byte) 0x30;
            packet[3] = (byte) getModelIdentifier().getProtocolVersion();
            packet[4] = (byte) getModelIdentifier().getDeviceType();
            packet[5] = (byte) getModelIdentifier().getProductCode();
            packet[6] = (byte) getModelIdentifier().getVendorCode();
            packet[7] = data[14];
            packet[8] = data[15];
            packet[9] = data[16];
            packet[10] = data[17];
            packet[11] = data[18];
            packet[12] = data[19];
            packet[13] = (byte) 0xaa;
            packet[14] = (byte) 2;
            packet[15] = (byte) 0x00;
            packet[16] = (byte) 0x00;
            packet[17] = data[10];
            packet[18] = data[11];
            packet[19] = data[12];
            packet[20] = data[13];

            CommandRequest commandRequest=
                    CommandFactory.forType(1005)
                            .buildRequest(new UserProfile().setAge(age).setGender(gender).setHeight(height)
                            , weight, rValue, 2, "");
            processMeasurement(commandRequest,
                    new UserProfile().setAge(age).setGender(gender).setHeight(height),
                    packet, data, 2);
        }
    }

    public boolean isFinalWeight() {
        // Compares the signed byte taken from data[8]; 5 reads the same signed or unsigned, so no
        // mask is needed.
        return type == 0x05;
    }

    void onScaleWeightReceived() {
        Logger.d("VTDeviceScaleAdvWY", "onScaleWeightReceived: ");
        notifyWeight(weight, unit);
    }


}
