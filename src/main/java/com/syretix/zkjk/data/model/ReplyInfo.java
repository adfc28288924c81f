package com.syretix.zkjk.data.model;

/**
 * One reply of the service to a feedback entry; create_time is in seconds.
 */
public class ReplyInfo {

    private Long create_time;
    private String content;

    public Long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
