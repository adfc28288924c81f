/*
 * Holds the profile as plain fields with no checks or conversion; each getter returns whatever its
 * setter last stored.
 */
package com.syretix.zkjk.data.model;

/**
 * The user's profile. sex 0 is female; height is in cm; id_type is the kind of identity
 * card; appoint_auth and health_auth are the states of the appointment and health care
 * applications (2 pending, 3 approved); status is the account check state.
 */
public class UserInfo {

    private String uid;
    /**
     * token is kept in the same object as the profile, so whatever stores or prints a UserInfo
     * handles the token too.
     */
    private String token;
    private String status;
    private String name;
    private String user_img;
    /**
     * Primitive ints read 0 when never set, so a profile without sex reads as female and one
     * without height reads 0 cm.
     */
    private int sex;
    /**
     * birthday is kept as text; its format is not parsed here.
     */
    private String birthday;
    private int height;
    private int id_type;
    private String identity_card;
    private String unit_name;
    /**
     * Unset auth states read 0, which is neither the pending value 2 nor the approved value 3, so
     * a check for only those values treats it as neither.
     */
    private int appoint_auth;
    private int health_auth;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getUser_img() {
        return user_img;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public int getId_type() {
        return id_type;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public int getAppoint_auth() {
        return appoint_auth;
    }

    public int getHealth_auth() {
        return health_auth;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setAppoint_auth(int appoint_auth) {
        this.appoint_auth = appoint_auth;
    }

    public void setHealth_auth(int health_auth) {
        this.health_auth = health_auth;
    }
}
