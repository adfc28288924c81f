/*
 * Holds one reply as plain fields, each with a getter and a setter; no field is checked or given a
 * default, so any of them may be null when the reply lacks that value.
 */
package com.syretix.zkjk.data.model;

/**
 * One reply under a comment.
 */
public class CommentReply {

    private String id;
    private UserInfo author;
    private String content;
    /**
     * A time string already formatted for display; nothing here parses it or turns it back into a
     * number.
     */
    private String format_time;

    public String getId() {
        return id;
    }

    public UserInfo getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getFormat_time() {
        return format_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }
}
