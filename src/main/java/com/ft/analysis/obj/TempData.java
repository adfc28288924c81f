/*
 * Holds one body temperature reading: the temperature, a time, a mode, a state, a grade, a level
 * with two alarm sub-levels, a heart rate, an interval, a path, the device model and id, and a
 * report id. setTemp is an alias that writes temperature, and setTime one that writes timestamp.
 * Unlike the other record classes, state is its own field here, written by setState and read by
 * getState, and there is no status field.
 */
package com.ft.analysis.obj;

public class TempData {
    private int id;
    private long timestamp;
    /**
     * Written by both setTemperature and setTemp, so the last call wins.
     */
    private float temperature;

    private int mode;
    /**
     * A plain field with its own getter; setState does not alias another field.
     */
    private int state;
    private int grade;
    private int level;
    private int hr;
    private int interval;
    private String path;
    private String deviceModel;
    private String remark;
    private String reportId;

    public int getGrade() {
        return grade;
    }

    public String getReportId() {
        return reportId;
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    public int getHr() {
        return hr;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getRemark() {
        return remark;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public float getTemperature() {
        return temperature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getInterval() {
        return interval;
    }

    public String getPath() {
        return path;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Id of the thermometer that took the reading.
     */
    private int deviceId;
    /**
     * The two alarm levels of a reading, bits 5-6 and 2-4 of its level byte.
     */
    private int hLevel;
    /**
     * Both fields are stored exactly as passed, and the setters do not mask or shift anything, so
     * the caller must pull the bits out first. For example, for the byte 0x68, (0x68 >> 5) & 3 = 3
     * and (0x68 >> 2) & 7 = 2. The separate level field is not derived from these two.
     */
    private int fLevel;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getHLevel() {
        return hLevel;
    }

    public void setHLevel(int hLevel) {
        this.hLevel = hLevel;
    }

    public int getFLevel() {
        return fLevel;
    }

    public void setFLevel(int fLevel) {
        this.fLevel = fLevel;
    }

    /**
     * The temperature in degrees Celsius; the same field as temperature.
     */
    public void setTemp(float temp) {
        this.temperature = temp;
    }

    /**
     * When the reading was taken; the same field as timestamp.
     */
    public void setTime(long time) {
        // There is no setMeasureTime here, unlike in the other record classes.
        this.timestamp = time;
    }
}
