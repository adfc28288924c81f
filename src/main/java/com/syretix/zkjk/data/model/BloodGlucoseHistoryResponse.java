/*
 * Payload of the glucose history reply. Because it extends BaseResponse.Data, one object carries
 * either the list or the error fields.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The user's BloodGlucose records, newest first.
 */
public class BloodGlucoseHistoryResponse extends BaseResponse.Data {

    /**
     * Null when the reply carries no list.
     */
    private List<BloodGlucose> list;

    public List<BloodGlucose> getList() {
        return list;
    }

    public void setList(List<BloodGlucose> list) {
        this.list = list;
    }
}
