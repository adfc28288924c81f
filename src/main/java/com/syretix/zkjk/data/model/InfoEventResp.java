/*
 * Wraps a reply that pairs user info with one batch of Event items: Data holds the userinfo and an
 * EventList, and EventList carries the list with a start int and a hasMore flag. Callers reach
 * events through getData().getEvent().getList(), and any link may be null.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class InfoEventResp {

    private Data data;
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, as is EventList, so plain Java code creates it from an enclosing
     * response, as in resp.new Data().
     */
    public class Data {
        private UserInfo userinfo;
        private EventList event;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public EventList getEvent() {
            return event;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setEvent(EventList event) {
            this.event = event;
        }
    }

    public class EventList {
        private int start;
        private List<Event> list;
        /**
         * false when never set, the same as an explicit false.
         */
        private boolean hasMore;

        public int getStart() {
            return start;
        }

        public List<Event> getList() {
            return list;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setList(List<Event> list) {
            this.list = list;
        }
    }

}
