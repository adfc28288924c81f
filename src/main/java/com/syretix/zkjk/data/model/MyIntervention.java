package com.syretix.zkjk.data.model;

/**
 * One of the user's intervention plans; id is what the end, delete and result calls take.
 */
public class MyIntervention {

    private long id;
    private String plan_name;
    private int status;

    public long getId() {
        return id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public int getStatus() {
        return status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
