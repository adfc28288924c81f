/*
 * Wraps an information list reply: Data pairs user info with an InformationData batch, which adds
 * a start String, a list of Information and a hasMore flag to what BaseResponse.Data supplies.
 * Callers reach items through getData().getInformation().getList(), and any step may be null.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class InformationListResp {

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

    public class Data {
        private UserInfo userinfo;
        private InformationData information;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public InformationData getInformation() {
            return information;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setInformation(InformationData information) {
            this.information = information;
        }
    }

    /**
     * Non-static inner class extending the nested BaseResponse.Data, so Java code creates it from
     * an enclosing response, as in resp.new InformationData().
     */
    public class InformationData extends BaseResponse.Data {
        /**
         * start is a String here, unlike the int start of the other list classes, so it is null
         * rather than 0 when never set.
         */
        private String start;
        private List<Information> list;
        private boolean hasMore;

        public String getStart() {
            return start;
        }

        public List<Information> getList() {
            return list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setList(List<Information> list) {
            this.list = list;
        }
    }

}
