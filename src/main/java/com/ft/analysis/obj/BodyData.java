package com.ft.analysis.obj;

/**
 * One body-fat scale reading. dataType "1" is a plain weight and fat reading, "2" the full body
 * analysis (with muscle, water, bone, visceral fat, BMI and BMR).
 */
public class BodyData {
    private int deviceId;
    private long timestamp;
    private int status;
    private String dataType;
    private int height;
    private double weight;
    private int age;
    private int gender;
    private int crowd;
    private double bodyFat;
    private double muscle;
    private double water;
    private double bone;
    private double visceralFat;
    private double bmi;
    private int bmr;

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * When the reading was taken; the two controllers use one name each.
     */
    public void setTime(long time) {
        this.timestamp = time;
    }

    public void setMeasureTime(long measureTime) {
        this.timestamp = measureTime;
    }

    /**
     * Upload state of the record (-1 not uploaded yet).
     */
    public void setState(int state) {
        this.status = state;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * In cm.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * In kg.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setCrowd(int crowd) {
        this.crowd = crowd;
    }

    /**
     * Body fat in percent, named body fat by the classic controller and fat rate (full analysis)
     * or fat (simple scale reading) by the BLE controller.
     */
    public void setBodyFat(double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setFatRate(double fatRate) {
        this.bodyFat = fatRate;
    }

    public void setFat(double fat) {
        this.bodyFat = fat;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    @Override
    public String toString() {
        return "BodyData{deviceId=" + deviceId + ", timestamp=" + timestamp + ", dataType=" + dataType
                + ", height=" + height + ", weight=" + weight + ", age=" + age + ", gender=" + gender
                + ", crowd=" + crowd + ", bodyFat=" + bodyFat + ", muscle=" + muscle + ", water=" + water
                + ", bone=" + bone + ", visceralFat=" + visceralFat + ", bmi=" + bmi + ", bmr=" + bmr + "}";
    }
}
