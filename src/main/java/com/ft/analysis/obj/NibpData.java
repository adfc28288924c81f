/*
 * Holds one blood pressure reading: systolic, diastolic and mean pressure, pulse and heart rate, a
 * min/max pressure pair, a time, an upload status, the device id and a report id. setSys and
 * setDia are aliases of setSystolic and setDiastolic. setPulseRate writes pulse. setTime and
 * setMeasureTime write timestamp. setState writes status. Values are stored exactly as given and
 * are not checked against each other; for example, systolic can be lower than diastolic.
 */
package com.ft.analysis.obj;

public class NibpData {
    private int systolic;
    private long timestamp;
    private int mean;
    private int pulse;
    /**
     * A separate field from pulse: setPulse and setPulseRate leave it unchanged, and setHeartRate
     * leaves pulse unchanged.
     */
    private int heartRate;
    private int minPressure;
    private int maxPressure;
    private int status;
    private int diastolic;
    private String reportId;
    private String remark;

    /**
     * Leaves every field at its default, so diastolic and systolic read 0 until set.
     */
    public NibpData() {
    }

    public int getMaxPressure() {
        return maxPressure;
    }

    public int getMinPressure() {
        return minPressure;
    }

    public int getMean() {
        return mean;
    }

    public String getReportId() {
        return reportId;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getPulse() {
        return pulse;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }

    public void setMinPressure(int minPressure) {
        this.minPressure = minPressure;
    }

    public void setMean(int mean) {
        this.mean = mean;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    /**
     * diastolic is not among the arguments, so it stays 0 unless setDiastolic or setDia is called
     * afterwards. reportId, remark and deviceId also keep their defaults. Watch the order: the
     * systolic pressure comes first, then the timestamp, then the mean pressure.
     */
    public NibpData(int systolic, long timestamp, int mean, int pulse, int heartRate, int minPressure, int maxPressure, int status) {
        this.systolic = systolic;
        this.timestamp = timestamp;
        this.mean = mean;
        this.pulse = pulse;
        this.heartRate = heartRate;
        this.minPressure = minPressure;
        this.maxPressure = maxPressure;
        this.status = status;
    }

    /**
     * Id of the meter that took the reading.
     */
    private int deviceId;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Systolic pressure in mmHg; the same field as systolic.
     */
    public void setSys(int sys) {
        this.systolic = sys;
    }

    /**
     * Diastolic pressure in mmHg; the same field as diastolic.
     */
    public void setDia(int dia) {
        this.diastolic = dia;
    }

    /**
     * Writes pulse, the same field as setPulse; the heartRate field is not touched.
     */
    public void setPulseRate(int pulseRate) {
        this.pulse = pulseRate;
    }

    /**
     * When the reading was taken; both names set timestamp.
     */
    public void setTime(long time) {
        this.timestamp = time;
    }

    /**
     * Last call among setTimestamp, setTime and setMeasureTime decides the stored time.
     */
    public void setMeasureTime(long measureTime) {
        this.timestamp = measureTime;
    }

    /**
     * Upload state of the record (-1 not uploaded yet); the same field as status.
     */
    public void setState(int state) {
        // Writes the same field as setStatus, so both names change one value.
        this.status = state;
    }
}
