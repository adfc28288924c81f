/*
 * Holds one pulse-oximetry reading: SpO2, pulse, perfusion, an average SpO2, an interval, a mode,
 * the device model and id, an upload status, and the pulse wave in waveform. The pulse wave can be
 * read as getWaveform, getWaveformList, getWave or getWaveData, and all four return the same list.
 * getIntervalSeconds and setIntervalSeconds are aliases for interval. setTime and setMeasureTime
 * write timestamp. status can be written only through setState.
 */
package com.ft.analysis.obj;

import java.util.ArrayList;

public class Spo2Data {
    private int spo2;
    private long timestamp;
    private int pulse;
    /**
     * Every constructor sets this to an empty list. setWaveform replaces it with the caller's
     * list, which may be null, and every wave getter then returns that replacement.
     */
    private ArrayList<Integer> waveform;
    private int perfusion;
    private int avgSpo2;
    private int interval;
    private int mode;
    private String reportId;
    private String remark;
    private String deviceModel;

    /**
     * Only waveform is set (to an empty list); every other field keeps its default.
     */
    public Spo2Data() {
        waveform = new ArrayList<>();
    }

    public int getPulse() {
        return pulse;
    }

    public String getReportId() {
        return reportId;
    }

    public int getSpo2() {
        return spo2;
    }

    public int getPerfusion() {
        return perfusion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getAvgSpo2() {
        return avgSpo2;
    }

    public String getRemark() {
        return remark;
    }

    public int getInterval() {
        return interval;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns the same field as getInterval.
     */
    public int getIntervalSeconds() {
        return interval;
    }

    public ArrayList<Integer> getWaveform() {
        return waveform;
    }

    public ArrayList<Integer> getWaveformList() {
        return waveform;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public void setPerfusion(int perfusion) {
        this.perfusion = perfusion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAvgSpo2(int avgSpo2) {
        this.avgSpo2 = avgSpo2;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Writes interval, the same field as setInterval.
     */
    public void setIntervalSeconds(int interval) {
        this.interval = interval;
    }

    public void setWaveform(ArrayList<Integer> waveform) {
        this.waveform = waveform;
    }

    /**
     * Builds a new empty waveform; mode, reportId, remark, deviceId and status keep their
     * defaults. The timestamp argument comes second, after spo2.
     */
    public Spo2Data(int spo2, long timestamp, int pulse, int perfusion, int avgSpo2, int interval, String deviceModel) {
        this.spo2 = spo2;
        this.timestamp = timestamp;
        this.pulse = pulse;
        this.perfusion = perfusion;
        this.avgSpo2 = avgSpo2;
        this.interval = interval;
        this.deviceModel = deviceModel;
        waveform = new ArrayList<>();
    }

    /**
     * Id of the meter that took the reading.
     */
    private int deviceId;
    /**
     * Upload state of the record (-1 not uploaded yet).
     */
    private int status;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Reads the field that setState writes; there is no setStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    /**
     * The pulse wave under the names the two controllers use; both are the live waveform list.
     */
    public ArrayList<Integer> getWave() {
        return waveform;
    }

    public ArrayList<Integer> getWaveData() {
        return waveform;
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
}
