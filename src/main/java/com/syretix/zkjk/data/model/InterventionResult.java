/*
 * Holds the outcome of one ended plan as plain fields: its id and name, the date strings, the
 * total days, a percentage and the two count maps kept as JSON text. Nothing here parses or checks
 * them, so callers decode complete and incomplete themselves.
 */
package com.syretix.zkjk.data.model;

/**
 * Outcome of a finished intervention plan. start_time and end_time are display dates;
 * complete and incomplete are JSON objects, as text, mapping each kind of task to a count.
 */
public class InterventionResult {

    private int plan_id;
    private String plan_name;
    /**
     * Strings, unlike the second counts in InterventionData, so they are shown as received.
     */
    private String start_time;
    private String end_time;
    private int total_days;
    /**
     * Int percentage with no range check here; a missing value reads as 0.
     */
    private int percent;
    /**
     * Parse with a JSON reader before use; each key gives one kind of task and its value the
     * count, and null means the reply omitted the field.
     */
    private String complete;
    private String incomplete;

    public int getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getTotal_days() {
        return total_days;
    }

    public int getPercent() {
        return percent;
    }

    public String getComplete() {
        return complete;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setTotal_days(int total_days) {
        this.total_days = total_days;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }
}
