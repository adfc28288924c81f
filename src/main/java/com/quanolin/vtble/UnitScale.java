/*
 * Decodes a raw scale frame whose status byte data[8] carries finality, precision, unit and
 * device-type bits. It rescales the weight, passes it through UnitConverter for unit codes 1–3,
 * and keeps an rValue in tenths. For a final reading, setUserInfo builds a type-1000 request and a
 * 21-byte packet from the device's MAC address and the stored values. The constructor keeps the
 * BluetoothDevice because buildPacket needs its address later.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quanolin.vtble.command.CommandFactory;
import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

import org.json.JSONObject;

public class UnitScale extends VTDeviceScale {


    private BluetoothDevice device;
    private byte[] data;
    private int type;   // is weight final
    private int unit;   // unit
    private int precision;  // precision of weight
    private int deviceType;
    private double weight;   // weight value
    private double rValue;    // r value

    /**
     * construction function
     *
     * @param device
     * @param context
     */
    public UnitScale(BluetoothDevice device, Context context, ScaleRawData scaleRawData) {
        super(device, context);
        this.device = device;

        data = scaleRawData.getData();
        // data[8] bit fields: bit 0 is type, bits 1–2 precision, bits 3–4 unit and bit 5
        // deviceType; e.g. 0x0B gives type 1, precision 1, unit 1, deviceType 0.
        type = data[8] & 0x01;
        precision = data[8] >> 1 & 0x3;
        unit = data[8] >> 3 & 0x3;
        deviceType = data[8] >> 5 & 0x1;

        weight = (data[2] & 0xff) << 8 | data[3] & 0xff;

        // Precision is the number of decimals: 669 at precision 1 becomes 66.9, and precision 0 or
        // 3 leaves the raw count.
        if (precision == 1) {
            weight = weight / 10;
        } else if (precision == 2) {
            weight = weight / 100;
        }

        switch (unit) {
            case 1:
                weight = UnitConverter.lbToKg(weight);
                break;
            case 2:
                weight = UnitConverter.jinToKg(weight);
                break;
            case 3:
                // Unit 3 does not use the scaled weight. It passes UnitConverter a string made
                // from data[2] plus a tenth of data[3], both as signed bytes.
                weight = UnitConverter.stToKg(String.valueOf(data[2] + (double) data[3] / 10));
                break;
            default:
        }

        // rValue is a double, so the division keeps the tenth: 1234 becomes 123.4.
        rValue = (data[4] & 0xff) << 8 | data[5] & 0xff;
        rValue = rValue / 10;

        Logger.d("", " type: " + type + ", mRvalue: " + rValue
                + "" + precision + ", unit: " + unit + ", deviceType: "
                + deviceType + ", weight: " + weight);
    }



    /**
     * Builds the 21-byte measurement packet.
     *
     * @return packet data
     */
    private byte[] buildPacket() {
        byte[] packet = new byte[21];
        packet[0] = (byte) 0xff;
        packet[1] = (byte) 0xff;
        packet[2] = (byte) 0x30;
        packet[3] = (byte) getModelIdentifier().getProtocolVersion();
        packet[4] = (byte) getModelIdentifier().getDeviceType();
        packet[5] = (byte) getModelIdentifier().getProductCode();
        packet[6] = (byte) getModelIdentifier().getVendorCode();
        byte[] mac = ByteUtils.macToBytes(device.getAddress());
        packet[7] = mac[0];
        packet[8] = mac[1];
        packet[9] = mac[2];
        packet[10] = mac[3];
        packet[11] = mac[4];
        packet[12] = mac[5];
        packet[13] = (byte) 0xaa;
        packet[14] = (byte) precision;
        // Weight is rescaled to an integer with the same precision and truncated by the cast, e.g.
        // 66.9 at precision 1 gives 669, written as four bytes.
        byte[] weightBytes = ByteUtils.intToBytes((int) (weight * Math.pow(10, precision)));
        packet[15] = weightBytes[0];
        packet[16] = weightBytes[1];
        packet[17] = weightBytes[2];
        packet[18] = weightBytes[3];
        // The cast drops rValue's tenth (123.4 becomes 123) before it fills the last two bytes.
        byte[] rValueBytes = ByteUtils.shortToBytes((int) rValue);
        packet[19] = rValueBytes[0];
        packet[20] = rValueBytes[1];
        return packet;
    }


    /**
     * @param userProfileJSON user profile json value
     */
    @Override
    public void setUserInfo(JSONObject userProfileJSON) {
        if (userProfileJSON == null) {
            return;
        }
        int height = userProfileJSON.optInt("height");
        double age = userProfileJSON.optDouble("age");
        int gender = userProfileJSON.optInt("gender");
        if (isFinalWeight()) {
            CommandRequest commandRequest =
                    CommandFactory.forType(1000)
                            .buildRequest(new UserProfile().setAge(age).setGender(gender).setHeight(height),
                                    weight,
                                    rValue,
                                    precision, "");
            // A fresh packet is built on each call from the stored fields and the device's current
            // address.
            processMeasurement(commandRequest,
                    new UserProfile().setAge(age).setGender(gender).setHeight(height),
                    buildPacket(), data, precision);
        }
    }

    public boolean isFinalWeight() {
        Log.d("", "isFinalWeight: ");
        return type == 0x01;
    }

    void onScaleWeightReceived() {
        Logger.d("", "onScaleWeightReceived: ");
        notifyWeight(weight, precision);
    }

}
