/*
 * Turns frames from the scale's data characteristic, whether they arrive as notifications or
 * reads, into a weight and an impedance. It reports the live weight and, once per user profile, a
 * calculated result built from that profile. parseMeasurement stores weight and impedance in
 * fields, and buildRawData later packs those same fields into a record. setUserInfo must run
 * before the frames arrive; until it does, only weight is reported, and each call to it re-arms
 * the one-shot result through measurementDone and pendingUserSend.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.quanolin.vtble.factory.CommandFactory;
import com.quanolin.vtble.model.UserProfile;

import org.json.JSONObject;

public class VTDeviceScaleFat2 extends VTDeviceScale {

    private float weight;
    private double impedance;
    private BluetoothDevice device;
    private UserProfile userProfile;

    /**
     * Cleared after the first result is sent, so later 0xdd frames produce nothing more.
     */
    private boolean pendingUserSend = true;
    /**
     * Set by the first 0xdd frame; after it, 0xd8 frames no longer report weight.
     */
    private boolean measurementDone = false;

    public VTDeviceScaleFat2(BluetoothDevice device, Context context) {
        super(device, context);
        this.device = device;
    }

    private void parseMeasurement(byte[] data) {

        if (data == null) {
            Log.i("VTDeviceScaleFat2", " data is null");
            return;
        }

        int type = data[3] & 0xff;
        // The mask drops the top two bits of data[1]; for example, bytes 0x02 and 0x58 give (2 <<
        // 8 | 88) / 10 = 60.0.
        weight = ((data[1] & 0x3f) << 8 | (data[2] & 0xff)) / 10.0f;

        // A type byte above 200 only reports the weight, even if a profile is set.
        if (type > 200){
            notifyWeight(weight, 1);
            return;
        }

        if (type >= 0){
            if (userProfile == null){
                notifyWeight(weight, 1);
                return;
            }
            int header = data[0] & 0xff;

            weight = ((data[1] & 0x3f) << 8 | (data[2] & 0xff)) / 10.0f;

            // Big-endian value from bytes 5 and 6; for example, 0x01 and 0xF4 give 500.
            impedance = (((data[5] & 0xff) << 8 | (data[6] & 0xff)));

            if (header == 0xd8){
                if (measurementDone) return;

                notifyWeight(weight, 1);

            } else if (header == 0xdd){

                measurementDone = true;

                if (pendingUserSend){

                    int height = userProfile.getHeight();
                    double age = userProfile.getAge();
                    int gender = userProfile.getGender();

                    // The profile is copied into fresh UserProfile objects holding only height,
                    // age and gender.
                    notifyResult(CommandFactory.create(1002).calculate(new UserProfile().setAge(age).setGender(gender).setHeight(height), weight, impedance, 1, ""),
                            new UserProfile().setAge(age).setGender(gender).setHeight(height), buildRawData(), data, 1);

                }
                pendingUserSend = false;
            }
        } else {
            Log.i("VTDeviceScaleFat2", " scale type unknow");
        }

    }
    
    /**
     * Builds a fixed 21-byte record: bytes 3 to 6 hold model fields, 7 to 12 the MAC address, 15
     * to 18 the weight and 19 to 20 the impedance. It reads the weight and impedance left by the
     * latest parse.
     */
    private byte[] buildRawData(){
        byte[] bytes = new byte[21];
        bytes[0] = (byte) 0xff;
        bytes[1] = (byte) 0xff;
        bytes[2] = (byte) 0xfe;
        bytes[3] = (byte) getModelIdentifier().getProtocolVersion();
        bytes[4] = (byte) getModelIdentifier().getDeviceType();
        bytes[5] = (byte) getModelIdentifier().getProductCode();
        bytes[6] = (byte) getModelIdentifier().getVendorCode();
        byte[] mac = ByteUtils.macToBytes(device.getAddress());
        bytes[7] = mac[0];
        bytes[8] = mac[1];
        bytes[9] = mac[2];
        bytes[10] = mac[3];
        bytes[11] = mac[4];
        bytes[12] = mac[5];
        bytes[13] = (byte) 0xaa;
        bytes[14] = 1;
        // For example, a weight of 60.0 is stored as the integer 600.
        byte [] bWeight = ByteUtils.intToBytes((int) Math.round(weight * Math.pow(10, 1))); // * 10 meaning precision
        bytes[15] = bWeight[0];
        bytes[16] = bWeight[1];
        bytes[17] = bWeight[2];
        bytes[18] = bWeight[3];
        byte[] bImpedance = ByteUtils.shortToBytes((int) impedance);// impedance
        bytes[19] = bImpedance[0];
        bytes[20] = bImpedance[1];
        return bytes;
    }

    @Override
    public void setUserInfo(JSONObject jsonObject) {
        // user height, age and gender used for the body composition result; a new profile starts a
        // new measurement
        userProfile = new UserProfile();
        measurementDone = false;
        pendingUserSend = true;
        // Missing keys give 0 from optInt and NaN from optDouble.
        userProfile.setHeight(jsonObject.optInt("height"));
        userProfile.setAge(jsonObject.optDouble("age"));
        userProfile.setGender(jsonObject.optInt("gender"));
    }

    void setNotify(boolean notify){
        setNotification(BleUuids.SCALE_SERVICE_UUID, BleUuids.SCALE_DATA_UUID, notify);
    }

    void readMeasurement(){
        readCharacteristic(BleUuids.SCALE_SERVICE_UUID, BleUuids.SCALE_DATA_UUID);
    }

    @Override
    public void onCharacteristicChanged(String service, String characteristic, byte[] bytes) {
        // UUIDs are compared case-insensitively, and the frame is parsed before the superclass
        // sees it.
        if (BleUuids.SCALE_SERVICE_UUID.equalsIgnoreCase(service) && BleUuids.SCALE_DATA_UUID.equalsIgnoreCase(characteristic)) {
            parseMeasurement(bytes);
            Log.d("VTDeviceScaleFat2", "dataChangedNotify: " + ByteUtils.bytesToHex(bytes));
        }
        super.onCharacteristicChanged(service, characteristic, bytes);
    }

    @Override
    public void onCharacteristicRead(String service, String characteristic, byte[] data) {
        // Read results go through the same parser as notifications, so a read can also trigger the
        // one-time result.
        if (BleUuids.SCALE_SERVICE_UUID.equalsIgnoreCase(service) && BleUuids.SCALE_DATA_UUID.equalsIgnoreCase(characteristic)) {
            parseMeasurement(data);
        }
        super.onCharacteristicRead(service, characteristic, data);
    }

    @Override
    public void onCharacteristicWrite(String service, String characteristic) {
        super.onCharacteristicWrite(service, characteristic);
    }
}
