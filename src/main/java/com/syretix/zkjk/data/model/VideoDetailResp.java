/*
 * Mutable holder for a video detail response. It carries a status string and a nested data object,
 * which holds one Video and a list of hot Comments, all read and written through plain getters and
 * setters with no checks.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class VideoDetailResp {

    private VideoDetailData data;
    private String status;

    public VideoDetailData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(VideoDetailData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Not static, so each VideoDetailData is tied to an enclosing VideoDetailResp, and creating
     * one in code needs an outer instance.
     */
    public  class VideoDetailData {
        private List<Comment> hot_comments;
        private Video video;

        public  List<Comment> getHot_comments() {
            return hot_comments;
        }

        public  Video getVideo() {
            return video;
        }

        public void setHot_comments(List<Comment> hot_comments) {
            this.hot_comments = hot_comments;
        }

        public  void setVideo(Video video) {
            this.video = video;
        }

    }

}
