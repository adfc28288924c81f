/*
 * Holds one video's fields as plain strings and ints with no parsing; the id is text here, unlike
 * the int ids of models such as Template.
 */
package com.syretix.zkjk.data.model;

/**
 * One video. favour_num is a number as text; is_favour is 1 when the user liked it.
 */
public class Video {

    private String id;
    private String title;
    private String describe;
    private String source;
    private String format_time;
    private String cover_img;
    private String url;
    /**
     * type is a bare int whose codes are not defined here.
     */
    private int type;
    /**
     * favour_num is stored as text, so a count must be parsed before any arithmetic, and
     * Integer.parseInt throws on null or non-digit text.
     */
    private String favour_num;
    /**
     * is_favour is a primitive, so an unset value reads 0, the not-liked state; marking a like
     * means setting it to 1.
     */
    private int is_favour;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSource() {
        return source;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getFavour_num() {
        return favour_num;
    }

    public int getIs_favour() {
        return is_favour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFavour_num(String favour_num) {
        this.favour_num = favour_num;
    }

    public void setIs_favour(int is_favour) {
        this.is_favour = is_favour;
    }
}
