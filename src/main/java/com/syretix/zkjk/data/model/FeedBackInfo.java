/*
 * Holds one feedback entry as plain fields; type stays a string code and time a boxed number, so
 * nothing here maps or converts them.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * One feedback entry. type is "1" suggestion, "2" complaint, "3" other; time is in
 * seconds; is_reply is 1 once the service has replied.
 */
public class FeedBackInfo {

    private String id;
    private String type;
    private String content;
    private String contact;
    /**
     * Boxed Long, so it is null when absent; multiply by 1000 for milliseconds, e.g. 60 seconds
     * become 60000 ms.
     */
    private Long time;
    /**
     * Image strings as received; the list may be null.
     */
    private List<String> image;
    private Integer is_reply;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public Long getTime() {
        return time;
    }

    public List<String> getImage() {
        return image;
    }

    /**
     * Returns a boxed Integer that can be null; unboxing it in a test such as is_reply() == 1
     * throws NullPointerException when the value is absent.
     */
    public Integer is_reply() {
        return is_reply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setIs_reply(Integer is_reply) {
        this.is_reply = is_reply;
    }
}
