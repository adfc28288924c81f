/*
 * Wraps a reply that pairs user info with one batch of Video items: Data holds the userinfo and a
 * VideList, and VideList carries the list with a start int and a hasMore flag. Callers reach
 * videos through getData().getVideo().getList(), and any link may be null.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class InfoVideoResp {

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
     * Non-static inner class, as is VideList, so plain Java code creates it from an enclosing
     * response, as in resp.new Data().
     */
    public class Data {
        private UserInfo userinfo;
        private VideList video;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public VideList getVideo() {
            return video;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setVideo(VideList video) {
            this.video = video;
        }
    }

    public class VideList {
        /**
         * An unset start reads as 0, the same as an explicit 0.
         */
        private int start;
        private List<Video> list;
        private boolean hasMore;

        public int getStart() {
            return start;
        }

        public List<Video> getList() {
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

        public void setList(List<Video> list) {
            this.list = list;
        }
    }

}
