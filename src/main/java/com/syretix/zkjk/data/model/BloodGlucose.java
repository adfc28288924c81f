package com.syretix.zkjk.data.model;

/**
 * One blood glucose record. create_time is in seconds; value is in mmol/L.
 */
public class BloodGlucose {

    private long create_time;
    private float value;

    public long getCreate_time() {
        return create_time;
    }

    public float getValue() {
        return value;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
