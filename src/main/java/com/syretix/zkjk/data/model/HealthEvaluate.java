package com.syretix.zkjk.data.model;

/**
 * One health evaluation questionnaire offered to the user. img is a drawable resource, type
 * the questionnaire code the question page is opened with.
 */
public class HealthEvaluate {

    private int id;
    private String title;
    private int img;
    private String introduction;
    private String type;

    public HealthEvaluate(int id, String title, int img, String introduction, String type) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.introduction = introduction;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setType(String type) {
        this.type = type;
    }
}
