/*
 * Wraps today's overview: status plus Data holding an unpaged InterventionData list and one
 * percent value, read via getData().getList() and getData().getPercent().
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the overview of today's intervention tasks and the share done in percent.
 */
public class InterventionoOverResp {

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

        /**
         * Null when omitted; returned as stored.
         */
        private List<InterventionData> list;
        /**
         * Plain int: a missing percent reads as 0, and no range check is done here.
         */
        private int percent;

        public List<InterventionData> getList() {
            return list;
        }

        public int getPercent() {
            return percent;
        }

        public void setList(List<InterventionData> list) {
            this.list = list;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}
