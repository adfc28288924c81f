/*
 * Holds one banner entry: text, image paths, an online and offline time pair kept as raw strings,
 * an int type and duration, a list of OS type strings, and a nested Click with name, object and
 * event strings. Nothing is parsed or checked here; each getter returns the field as last set,
 * with ints at 0 and other fields null when never set.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class BannerItem {

    private String child_img_path;
    private Click click;
    private String description;
    private int duration;
    private String id;
    private String img;
    /**
     * imgs is a single String, not a list, kept beside img; this class does not split or combine
     * the two.
     */
    private String imgs;
    /**
     * Both time bounds stay as strings; comparing them with a clock needs parsing, since no method
     * here converts them.
     */
    private String offline_time;
    private String online_time;
    private String title;
    private int type;
    /**
     * May be null when never set; the getter returns the same list object, so changes made through
     * it show up in this item.
     */
    private List<String> os_type;

    public String getChild_img_path() {
        return child_img_path;
    }

    public Click getClick() {
        return click;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgs() {
        return imgs;
    }

    public String getOffline_time() {
        return offline_time;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<String> getOs_type() {
        return os_type;
    }

    public void setChild_img_path(String child_img_path) {
        this.child_img_path = child_img_path;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setOffline_time(String offline_time) {
        this.offline_time = offline_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOs_type(List<String> os_type) {
        this.os_type = os_type;
    }

    /**
     * Static nested class, so it can be created without a BannerItem instance.
     */
    public static class Click {

        private String name;
        private String object;
        private String event;

        public String getName() {
            return name;
        }

        public String getObject() {
            return object;
        }

        public String getEvent() {
            return event;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setObject(String object) {
            this.object = object;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}
