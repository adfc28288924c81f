/*
 * Wraps one page of case records: status and Data, with Data holding a CaseList of the records,
 * the next-page cursor and the hasMore flag. A caller pages by sending start from one reply in the
 * next request and stops when getHasMore() is false.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with one page of the user's medical case records.
 */
public class HealthCareListResp {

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

    public static class Data extends BaseResponse.Data {

        private CaseList list;

        public CaseList getList() {
            return list;
        }

        public void setList(CaseList list) {
            this.list = list;
        }
    }

    /**
     * start is the cursor string to send for the next page.
     */
    public static class CaseList {

        /**
         * Opaque text; pass it back unchanged rather than computing the next value.
         */
        private String start;
        private List<UserCase> list;
        /**
         * Primitive boolean, so a reply without hasMore reads as false and paging stops.
         */
        private boolean hasMore;

        public String getStart() {
            return start;
        }

        public List<UserCase> getList() {
            return list;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setList(List<UserCase> list) {
            this.list = list;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }
}
