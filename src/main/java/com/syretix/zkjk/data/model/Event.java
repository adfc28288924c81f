/*
 * Holds one event record with its text, cover image, counters, flags, time strings, four float
 * scores and a list of EventChip slots. No method computes or checks anything; each getter returns
 * the field as last set. Related fields differ in type, so counts may be String or int and flags
 * int or String, and each must be read by its declared type. Unset int and float fields read as 0
 * and unset objects as null, so a missing value cannot be told apart from a real zero.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class Event {

    /**
     * id is a String while event_id is an int; they are separate fields and nothing here keeps
     * them equal.
     */
    private String id;
    private String title;
    /**
     * Counter kept as a String, like favour_num, so arithmetic on it needs parsing first, and a
     * null or non-numeric value must be handled by the caller.
     */
    private String comment_num;
    private String feedback;
    /**
     * Flag held as int rather than boolean, as are is_evaluate, is_collect and is_sign_up; which
     * values count as set is decided by the code reading it.
     */
    private int is_favour;
    private String time;
    private int is_evaluate;
    /**
     * One of four float scores, with event_detail_point, attitude_point and event_place_point; no
     * range is enforced, and an unset score reads as 0.0.
     */
    private float event_time_point;
    private String event_locate;
    private float event_detail_point;
    private String favour_num;
    /**
     * event_status and status are two distinct int fields; changing one never updates the other.
     */
    private int event_status;
    private int is_collect;
    private String describe;
    private int status;
    private String cover_img;
    private String content;
    private int event_id;
    /**
     * Event and sign-up start and end times are raw strings; ordering them, for instance checking
     * that sign-up ends before the event starts, requires parsing that this class does not do.
     */
    private String event_start_time;
    private String event_end_time;
    private String sign_up_start_time;
    private String sign_up_end_time;
    /**
     * sign_up_nums and current_sign_up_nums are Strings, so comparing them needs parsing: as text
     * "9" sorts after "10", while as numbers 9 is less than 10.
     */
    private String sign_up_nums;
    private String current_sign_up_nums;
    /**
     * event_chip_time is a String and event_chip_date a long; both are set on their own, apart
     * from the event_chip list, so they need not match any chip in it.
     */
    private String event_chip_time;
    /**
     * Plain int, distinct from the String fields sign_up_nums and current_sign_up_nums.
     */
    private int sign_up_num;
    private float attitude_point;
    private String url;
    private float event_place_point;
    /**
     * sign_up_id is a String while is_sign_up is an int flag; each is set independently.
     */
    private String sign_up_id;
    private int is_sign_up;
    private String format_time;
    private String source;
    /**
     * Unlike the int flags, is_outer is a String, so checks on it compare text, and an unset value
     * is null rather than 0.
     */
    private String is_outer;
    private String event_locate_detail;
    /**
     * May be null when never set; getEvent_chip returns the list itself, so adding or removing
     * items through it changes this Event.
     */
    private List<EventChip> event_chip;
    private long event_chip_date;

    public List<EventChip> getEvent_chip() {
        return event_chip;
    }

    public void setEvent_chip(List<EventChip> event_chip) {
        this.event_chip = event_chip;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getIs_favour() {
        return is_favour;
    }

    public String getTime() {
        return time;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public float getEvent_time_point() {
        return event_time_point;
    }

    public String getEvent_locate() {
        return event_locate;
    }

    public float getEvent_detail_point() {
        return event_detail_point;
    }

    public String getFavour_num() {
        return favour_num;
    }

    public int getEvent_status() {
        return event_status;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getDescribe() {
        return describe;
    }

    public int getStatus() {
        return status;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getContent() {
        return content;
    }

    public int getEvent_id() {
        return event_id;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public String getSign_up_start_time() {
        return sign_up_start_time;
    }

    public String getSign_up_end_time() {
        return sign_up_end_time;
    }

    public String getSign_up_nums() {
        return sign_up_nums;
    }

    public String getCurrent_sign_up_nums() {
        return current_sign_up_nums;
    }

    public long getEvent_chip_date() {
        return event_chip_date;
    }

    public String getEvent_chip_time() {
        return event_chip_time;
    }

    public int getSign_up_num() {
        return sign_up_num;
    }

    public float getAttitude_point() {
        return attitude_point;
    }

    public String getUrl() {
        return url;
    }

    public float getEvent_place_point() {
        return event_place_point;
    }

    public String getSign_up_id() {
        return sign_up_id;
    }

    public int getIs_sign_up() {
        return is_sign_up;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getSource() {
        return source;
    }

    public String getIs_outer() {
        return is_outer;
    }

    public String getEvent_locate_detail() {
        return event_locate_detail;
    }

    public void setEvent_locate_detail(String event_locate_detail) {
        this.event_locate_detail = event_locate_detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setIs_favour(int is_favour) {
        this.is_favour = is_favour;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setEvent_time_point(float event_time_point) {
        this.event_time_point = event_time_point;
    }

    public void setEvent_locate(String event_locate) {
        this.event_locate = event_locate;
    }

    public void setEvent_detail_point(float event_detail_point) {
        this.event_detail_point = event_detail_point;
    }

    public void setFavour_num(String favour_num) {
        this.favour_num = favour_num;
    }

    public void setEvent_status(int event_status) {
        this.event_status = event_status;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    public void setSign_up_start_time(String sign_up_start_time) {
        this.sign_up_start_time = sign_up_start_time;
    }

    public void setSign_up_end_time(String sign_up_end_time) {
        this.sign_up_end_time = sign_up_end_time;
    }

    public void setSign_up_nums(String sign_up_nums) {
        this.sign_up_nums = sign_up_nums;
    }

    public void setCurrent_sign_up_nums(String current_sign_up_nums) {
        this.current_sign_up_nums = current_sign_up_nums;
    }

    public void setEvent_chip_date(long event_chip_date) {
        this.event_chip_date = event_chip_date;
    }

    public void setEvent_chip_time(String event_chip_time) {
        this.event_chip_time = event_chip_time;
    }

    public void setSign_up_num(int sign_up_num) {
        this.sign_up_num = sign_up_num;
    }

    public void setAttitude_point(float attitude_point) {
        this.attitude_point = attitude_point;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEvent_place_point(float event_place_point) {
        this.event_place_point = event_place_point;
    }

    public void setSign_up_id(String sign_up_id) {
        this.sign_up_id = sign_up_id;
    }

    public void setIs_sign_up(int is_sign_up) {
        this.is_sign_up = is_sign_up;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIs_outer(String is_outer) {
        this.is_outer = is_outer;
    }
}
