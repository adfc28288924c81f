/*
 * Holds one case record as plain fields with no validation; getters return what the setters
 * stored, and setPictures keeps the very list it is given.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * One medical case record: visit date (seconds), type, where and by whom, diagnosis and
 * the pictures uploaded with it.
 */
public class UserCase {

    private int id;
    /**
     * type is a bare int; its codes are not defined here.
     */
    private int type;
    /**
     * date is an int of seconds; widen it before converting, because 1600000000 * 1000 overflows
     * int, so date * 1000L gives milliseconds.
     */
    private int date;
    private String hospital;
    private String department;
    private String doctor;
    private String diagnosis;
    /**
     * Picture entries are strings, and the list is null when none was set.
     */
    private List<String> pictures;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getDate() {
        return date;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctor() {
        return doctor;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
