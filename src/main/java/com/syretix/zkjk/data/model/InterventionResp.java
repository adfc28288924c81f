/*
 * Wraps a task reply as status plus Data with a flat, unpaged InterventionData list, read via
 * getData().getList().
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the user's intervention tasks.
 */
public class InterventionResp {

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
         * Returned as stored: null if the reply omits it, and changes made by the caller alter
         * this object's list.
         */
        private List<InterventionData> list;

        public List<InterventionData> getList() {
            return list;
        }

        public void setList(List<InterventionData> list) {
            this.list = list;
        }
    }
}
