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
        if (isFinalWeight()) {

            byte[] d = new byte[21];
            d[0] = (byte) 0xff;
            d[1] = (byte) 0xff;
            d[2] = (byte) 0x30;
            d[3] = (byte) getModelIdentifier().getProtocolVersion();
            d[4] = (byte) getModelIdentifier().getDeviceType();
            d[5] = (byte) getModelIdentifier().getProductCode();
            d[6] = (byte) getModelIdentifier().getVendorCode();
            d[7] = data[14];
            d[8] = data[15];
            d[9] = data[16];
            d[10] = data[17];
            d[11] = data[18];
            d[12] = data[19];
            d[13] = (byte) 0xaa;
            d[14] = (byte) 2;
            d[15] = (byte) 0x00;
            d[16] = (byte) 0x00;
            d[17] = data[10];
            d[18] = data[11];
            d[19] = data[12];
            d[20] = data[13];

            CommandRequest commandRequest=
                    CommandFactory.forType(1005)
                            .buildRequest(new UserProfile().setAge(age).setGender(gender).setHeight(height)
                            , weight, rValue, 2, "");
            processMeasurement(commandRequest,
                    new UserProfile().setAge(age).setGender(gender).setHeight(height),
                    d, data, 2);
        }
    }

    public boolean isFinalWeight() {
        return type == 0x05;
    }

    void onScaleWeightReceived() {
        Logger.d("VTDeviceScaleAdvWY", "onScaleWeightReceived: ");
        notifyWeight(weight, unit);
    }


}
