package com.syretix.zkjk.data.model;

/**
 * One weight record. create_time is in seconds; value is in kg, bmi derived from it.
 */
public class Weight {

    private long create_time;
    private float value;
    private float bmi;

    public long getCreate_time() {
        return create_time;
    }

    public float getValue() {
        return value;
    }

    public float getBmi() {
        return bmi;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }
}
