/*
 * Wraps a CollectInfo payload together with a status string; both stay null until set.
 */
package com.syretix.zkjk.data.model;

public class CollectResp {

    private CollectInfo data;
    private String status;

    public CollectInfo getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(CollectInfo data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
