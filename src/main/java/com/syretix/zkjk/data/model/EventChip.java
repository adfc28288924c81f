/*
 * Holds one selectable event slot: JSON fields are bound to snake_case keys through
 * @SerializedName, and two further flags track selection. Being Serializable, it can be written to
 * Java object streams such as Android Bundles.
 */
package com.syretix.zkjk.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventChip implements Serializable {

    @SerializedName("date")
    private long date;
    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    @SerializedName("event_id")
    private String eventId;
    /**
     * Boxed Integer like isFull, so an absent key leaves null, and unboxing that to int throws
     * NullPointerException.
     */
    @SerializedName("sign_up_nums")
    private Integer signUpNums;
    @SerializedName("is_full")
    private Integer isFull;

    /**
     * Not annotated, so Gson still maps it by its own field name and writes it when serializing;
     * it starts false.
     */
    private boolean isSelected;

    /**
     * Starts true when built through the no-argument constructor, which Gson uses when one exists.
     */
    private boolean canSelect = true;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Integer getSignUpNums() {
        return signUpNums;
    }

    public void setSignUpNums(Integer signUpNums) {
        this.signUpNums = signUpNums;
    }

    public Integer getIsFull() {
        return isFull;
    }

    public void setIsFull(Integer isFull) {
        this.isFull = isFull;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
