// Stand-in for the iKnet blood-pressure BLE SDK (vendor aar, not published; it talks to the cuff over
// Bluetooth): one measurement, systolic ("shrink") and diastolic pressure in mmHg and the heart rate.
package com.iknet.iknetbluetoothlibrary;

public class MeasurementResult {
    private int checkShrink;
    private int checkDiastole;
    private int checkHeartRate;

    public int getCheckShrink() {
        return checkShrink;
    }

    public void setCheckShrink(int checkShrink) {
        this.checkShrink = checkShrink;
    }

    public int getCheckDiastole() {
        return checkDiastole;
    }

    public void setCheckDiastole(int checkDiastole) {
        this.checkDiastole = checkDiastole;
    }

    public int getCheckHeartRate() {
        return checkHeartRate;
    }

    public void setCheckHeartRate(int checkHeartRate) {
        this.checkHeartRate = checkHeartRate;
    }
}
