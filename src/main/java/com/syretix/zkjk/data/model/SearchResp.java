/*
 * Pairs the status text with a Data payload holding three separate result lists, one per content
 * kind; each list is set on its own, so one kind can be present while another is null.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply of the search: matching articles, videos and events.
 */
public class SearchResp {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A missing kind leaves its list null rather than empty, so each getter's result needs a null
     * check before iteration.
     */
    public static class Data extends BaseResponse.Data {

        private List<Information> information;
        private List<Video> video;
        private List<Event> event;

        public List<Information> getInformation() {
            return information;
        }

        public List<Video> getVideo() {
            return video;
        }

        public List<Event> getEvent() {
            return event;
        }

        public void setInformation(List<Information> information) {
            this.information = information;
        }

        public void setVideo(List<Video> video) {
            this.video = video;
        }

        public void setEvent(List<Event> event) {
            this.event = event;
        }
    }
}
