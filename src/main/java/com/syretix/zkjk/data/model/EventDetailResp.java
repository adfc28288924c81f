/*
 * Wraps an event detail reply: a status string and a data object holding one Event and a list of
 * hot comments, either of which is null when never set.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class EventDetailResp {

    private EventDetailData data;
    private String status;

    public EventDetailData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(EventDetailData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so Java code must create it from an enclosing response, as in
     * resp.new EventDetailData().
     */
    public class EventDetailData {
        private Event event;
        private List<Comment> hot_comments;

        public Event getEvent() {
            return event;
        }

        public List<Comment> getHot_comments() {
            return hot_comments;
        }

        public void setEvent(Event event) {
            this.event = event;
        }

        public void setHot_comments(List<Comment> hot_comments) {
            this.hot_comments = hot_comments;
        }
    }
}
