/*
 * Holds one pressure reading as read from a reply. It has a getter and setter per field and no
 * other logic.
 */
package com.syretix.zkjk.data.model;

/**
 * One blood pressure record. create_time is in seconds; the values are in mmHg.
 */
public class BloodPressure {

    /**
     * A long, so large second counts fit.
     */
    private long create_time;
    /**
     * Both readings are floats, so fractional values are kept as the server sent them.
     */
    private float sbp_value;
    private float dbp_value;

    public long getCreate_time() {
        return create_time;
    }

    public float getSbp_value() {
        return sbp_value;
    }

    public float getDbp_value() {
        return dbp_value;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setSbp_value(float sbp_value) {
        this.sbp_value = sbp_value;
    }

    public void setDbp_value(float dbp_value) {
        this.dbp_value = dbp_value;
    }
}
