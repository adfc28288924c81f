/*
 * Holds one examination record: an int id, a hospital string, a list of picture strings, and date
 * and create_time kept as int.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class HealthExamination {

    /**
     * date and create_time are int, so values outside -2147483648 to 2147483647 cannot be held,
     * and an unset value reads as 0.
     */
    private int date;
    private int create_time;
    private int id;
    private String hospital;
    private List<String> pictures;

    public int getDate() {
        return date;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
