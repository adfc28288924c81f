/*
 * Carries the weight-history payload of a BaseResponse reply as one list field, read and replaced
 * whole.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The user's Weight records, newest first.
 */
public class WeightHistoryResponse extends BaseResponse.Data {

    /**
     * Null until set; getList returns this same list, not a copy.
     */
    private List<Weight> list;

    public List<Weight> getList() {
        return list;
    }

    public void setList(List<Weight> list) {
        this.list = list;
    }
}
