/*
 * Payload of the pressure history reply. Through BaseResponse.Data it also carries the server's
 * error text and code.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The user's BloodPressure records, newest first.
 */
public class BloodPressureHistoryResponse extends BaseResponse.Data {

    /**
     * Null when the reply has no list.
     */
    private List<BloodPressure> list;

    public List<BloodPressure> getList() {
        return list;
    }

    public void setList(List<BloodPressure> list) {
        this.list = list;
    }
}
