package com.zalvelio.sportwatch.ble.protobufaction.entity;

/**
 * The wearer's data sent with UserInfoAction: age in years, height in cm, weight in kg, step size
 * in cm and the heart-rate bounds in bpm.
 */
public class UserInfoEntity {
    private final int age;
    private final int height;
    private final int weight;
    private final boolean male;
    private final int stepSize;
    private final int maxHr;
    private final int minHr;

    public UserInfoEntity(int age, int height, int weight, boolean male, int stepSize, int maxHr, int minHr) {
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.male = male;
        this.stepSize = stepSize;
        this.maxHr = maxHr;
        this.minHr = minHr;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public boolean is_male() {
        return male;
    }

    public int getStep_size() {
        return stepSize;
    }

    public int getMax_hr() {
        return maxHr;
    }

    public int getMin_hr() {
        return minHr;
    }
}
