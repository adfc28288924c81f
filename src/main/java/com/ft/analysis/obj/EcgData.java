/*
 * Holds one ECG recording in memory: the samples in ecgList, plus the heart rate, the save path,
 * the device id, an upload flag and a time. Several accessors are aliases of one field: getPoints,
 * getWaveData and getEcgList all return ecgList; setHeartRate writes hr; setFilePath writes path;
 * setTime and setMeasureTime write systemTime; setState writes isup. A value written under one
 * name is therefore read back under every other name. ecgList starts as an empty list, so samples
 * can be added before any setter is called.
 */
package com.ft.analysis.obj;

import java.util.ArrayList;

public class EcgData {

    private String iccard;
    private String pwd;
    private int id;
    private int type;

    public int getDeviceId() {
        return deviceId;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public int getHr() {
        return hr;
    }

    public String getIccard() {
        return iccard;
    }

    public int getId() {
        return id;
    }

    public int getIsup() {
        return isup;
    }

    public String getPath() {
        return path;
    }

    public String getPwd() {
        return pwd;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getType() {
        return type;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here.
     * Passing null makes getEcgList, getPoints and getWaveData all return null.
     */
    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    private long systemTime;
    private String path;
    private int hr;
    private int deviceId;
    private int isup;
    /**
     * Created empty with each object. Each getter hands out this live list, so adding to or
     * clearing what a getter returns changes the record itself.
     */
    private ArrayList<Integer> ecgList = new ArrayList<>();

    /**
     * Only the five given fields are set. ecgList stays the empty list from its declaration,
     * iccard and pwd stay null, and id, type and sampleCount stay 0.
     */
    public EcgData(long systemTime, String path, int hr, int deviceId, int isup) {
        this.systemTime = systemTime;
        this.path = path;
        this.hr = hr;
        this.deviceId = deviceId;
        this.isup = isup;
    }

    /**
     * Leaves every field at its default except ecgList, which is already an empty list.
     */
    public EcgData() {

    }

    @Override
    public String toString() {
        return "EcgData{" +
                "iccard='" + iccard + '\'' +
                ", pwd='" + pwd + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", systemTime=" + systemTime +
                ", path='" + path + '\'' +
                ", hr=" + hr +
                ", deviceId=" + deviceId +
                ", isup=" + isup +
                ", ecgList=" + ecgList +
                '}';
    }

    /**
     * Samples in the last ECG packet; a change of it starts a new wave segment.
     */
    private int sampleCount;

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    /**
     * The BLE controller reads the samples as points, the classic one as wave data; both are the
     * live ecgList.
     */
    public ArrayList<Integer> getPoints() {
        return ecgList;
    }

    /**
     * Returns the same list object as getEcgList and getPoints.
     */
    public ArrayList<Integer> getWaveData() {
        return ecgList;
    }

    /**
     * Reads hr, the same value that getHr returns.
     */
    public int getHeartRate() {
        return hr;
    }

    public void setHeartRate(int heartRate) {
        this.hr = heartRate;
    }

    /**
     * Where the recorded wave was saved; the same field as path.
     */
    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    /**
     * When the recording finished; both names set systemTime.
     */
    public void setTime(long time) {
        this.systemTime = time;
    }

    /**
     * Writes the same field as setTime and setSystemTime, so whichever of them is called last
     * wins.
     */
    public void setMeasureTime(long measureTime) {
        this.systemTime = measureTime;
    }

    /**
     * Upload state of the record (-1 not uploaded yet); the same field as isup.
     */
    public void setState(int state) {
        this.isup = state;
    }
}
