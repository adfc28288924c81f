/*
 * Holds one blood glucose reading: the value, its level and unit, a time, an upload status, the
 * device id and a report id. setGlu is an alias that writes glucose. setTime and setMeasureTime
 * both write timestamp. setState and setStatus both write status. Getters exist only under the
 * long names.
 */
package com.ft.analysis.obj;

public class GluData {
    private int id;
    private long timestamp;
    private int status;

    private float glucose;
    private int level;
    private int unit;
    private String remark;
    private String reportId;

    /**
     * glucose comes in as an int and is widened to float, so a fractional reading such as 5.6
     * cannot be passed here; use setGlucose or setGlu for that. The order is timestamp before id.
     * status, remark, reportId and deviceId keep their defaults.
     */
    public GluData(long timestamp, int id, int glucose, int level, int unit) {
        this.id = id;
        this.timestamp = timestamp;
        this.glucose = glucose;
        this.level = level;
        this.unit = unit;
    }

    /**
     * Every field is left at its default; timestamp is 0 until one of the time setters is called.
     */
    public GluData() {

    }

    public int getLevel() {
        return level;
    }

    public float getGlucose() {
        return glucose;
    }

    public String getReportId() {
        return reportId;
    }

    public int getId() {
        return id;
    }

    public int getUnit() {
        return unit;
    }

    public String getRemark() {
        return remark;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGlucose(float glucose) {
        this.glucose = glucose;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Writes the same field as setState.
     */
    public void setStatus(int status) {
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
     * The reading in mmol/L; the same field as glucose.
     */
    public void setGlu(float glu) {
        this.glucose = glu;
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
        this.status = state;
    }
}
