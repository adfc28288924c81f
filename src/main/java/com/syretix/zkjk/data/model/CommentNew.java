/*
 * Holds one comment as read from a reply, with a getter and setter per field and no logic of its
 * own.
 */
package com.syretix.zkjk.data.model;

/**
 * One comment under an article, with its author and how many replies it has.
 */
public class CommentNew {

    private String id;
    /**
     * The same UserInfo type that the session keeps for the signed-in user.
     */
    private UserInfo author;
    private String content;
    /**
     * A boxed Integer, so it stays null when the reply omits it. Unboxing it to int then throws a
     * NullPointerException.
     */
    private Integer reply_cnt;
    /**
     * Already formatted text; nothing here parses it.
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

    public Integer getReply_cnt() {
        return reply_cnt;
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

    public void setReply_cnt(Integer reply_cnt) {
        this.reply_cnt = reply_cnt;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }
}
