/*
 * Holds one comment: its id, text content, a UserInfo author, an object_id, a type string and two
 * time strings. Every field except author is a String, and none is parsed or validated.
 */
package com.syretix.zkjk.data.model;

public class Comment {

    private String id;
    /**
     * time and format_time are separate strings with no link kept between them; setting one leaves
     * the other unchanged.
     */
    private String time;
    private String content;
    private UserInfo author;
    private String object_id;
    private String type;
    private String format_time;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public UserInfo getAuthor() {
        return author;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getType() {
        return type;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }
}
