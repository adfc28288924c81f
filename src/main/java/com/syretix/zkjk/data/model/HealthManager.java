package com.syretix.zkjk.data.model;

/**
 * A health manager the user can chat with; adminID is the IM account.
 */
public class HealthManager {

    private String adminID;
    private String name;
    private String faceUrl;

    public String getAdminID() {
        return adminID;
    }

    public String getName() {
        return name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
