/*
 * Holds one intervention task as plain fields, including the nested OuterChain of linked
 * Information and Video lists, and adds two helpers that build display titles. getFullTitle()
 * joins the title and the formatted hour, and getCompleteTitle() appends a done marker to that
 * result, so both depend only on title and exec_time_format_hour. Numeric codes such as status,
 * type and intervention_type are stored as received and not checked here.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * One intervention task of the user's plan. status 2 is done (-1 marks the app's own
 * "self test" entry); exec_time and start_time are in seconds; intervention_type tells the kind of
 * task (5 medicine, 6 meals, 7 visit, 9 reading, ...); outer_chain holds the articles and videos a
 * reading task links to.
 */
public class InterventionData {

    private int id;
    /**
     * Plain int, so a reply without status reads as 0, which is neither the done value 2 nor -1.
     */
    private int status;
    private String title;
    private String content;
    private String source;
    private int type;
    private int intervention_type;
    private int info_type;
    private int relation_id;
    /**
     * Seconds, so multiply by 1000L before building a Date or Calendar; e.g. 3600 becomes 3600000
     * ms, and the long type keeps that product from overflowing.
     */
    private long exec_time;
    /**
     * Preformatted text used by getFullTitle(); that method does not look at the numeric
     * exec_time.
     */
    private String exec_time_format_hour;
    private String exec_time_format_day;
    private long start_time;
    private String measure_goal_format;
    /**
     * May be null; check it before calling getInformation() or getVideo().
     */
    private OuterChain outer_chain;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getIntervention_type() {
        return intervention_type;
    }

    public int getInfo_type() {
        return info_type;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public long getExec_time() {
        return exec_time;
    }

    public String getExec_time_format_hour() {
        return exec_time_format_hour;
    }

    public String getExec_time_format_day() {
        return exec_time_format_day;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getMeasure_goal_format() {
        return measure_goal_format;
    }

    public OuterChain getOuter_chain() {
        return outer_chain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntervention_type(int intervention_type) {
        this.intervention_type = intervention_type;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public void setExec_time(long exec_time) {
        this.exec_time = exec_time;
    }

    public void setExec_time_format_hour(String exec_time_format_hour) {
        this.exec_time_format_hour = exec_time_format_hour;
    }

    public void setExec_time_format_day(String exec_time_format_day) {
        this.exec_time_format_day = exec_time_format_day;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setMeasure_goal_format(String measure_goal_format) {
        this.measure_goal_format = measure_goal_format;
    }

    public void setOuter_chain(OuterChain outer_chain) {
        this.outer_chain = outer_chain;
    }

    /**
     * The title with the time the task is due, as the target pickers list it.
     */
    public String getFullTitle() {
        // A null title becomes an empty string, so the result never contains the text null.
        String name = title != null ? title : "";
        // With no hour, the bare name is returned with no trailing space: title Walk with hour
        // null gives Walk.
        if (exec_time_format_hour == null || exec_time_format_hour.isEmpty()) {
            return name;
        }
        // Joins with a single space: title Walk and hour 08:00 give Walk 08:00.
        return name + " " + exec_time_format_hour;
    }

    /**
     * The full title marked as done, for tasks with status 2.
     */
    public String getCompleteTitle() {
        // Builds on getFullTitle(), so its null and empty-hour rules apply here too; Walk with
        // hour 08:00 gives Walk 08:00 followed by the marker. This method does not check status,
        // so callers decide when to use it.
        return getFullTitle() + "（已完成）";
    }

    /**
     * Groups the linked content; each of the two lists may be null on its own.
     */
    public static class OuterChain {

        private List<Information> information;
        private List<Video> video;

        public List<Information> getInformation() {
            return information;
        }

        public List<Video> getVideo() {
            return video;
        }

        public void setInformation(List<Information> information) {
            this.information = information;
        }

        public void setVideo(List<Video> video) {
            this.video = video;
        }
    }
}
