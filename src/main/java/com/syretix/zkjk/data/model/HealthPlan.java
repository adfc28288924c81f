/*
 * Holds one health plan as plain fields and implements Serializable, so a HealthPlan can be passed
 * whole between components. The two flags are ints rather than booleans and are read through
 * is_full() and is_join(), which return the raw number.
 */
package com.syretix.zkjk.data.model;

import java.io.Serializable;

/**
 * One health plan. days is its length; is_full and is_join are 1 when the plan is full
 * or the user has joined it.
 */
public class HealthPlan implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized HealthPlan data readable after compatible field
     * changes; changing it makes data serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String plan_name;
    private String url;
    private int days;
    private int join_num;
    private String introduction;
    /**
     * Compare with 1 explicitly: is_full() returns an int, so it cannot be used directly as a
     * boolean condition.
     */
    private int is_full;
    private int is_join;

    public int getId() {
        return id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getUrl() {
        return url;
    }

    public int getDays() {
        return days;
    }

    public int getJoin_num() {
        return join_num;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int is_full() {
        return is_full;
    }

    public int is_join() {
        return is_join;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_full(int is_full) {
        this.is_full = is_full;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }
}
