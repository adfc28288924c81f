package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * The user's health managers; also the reply of the plan and intervention actions.
 */
public class HealthManagerResponse extends BaseResponse.Data {

    private List<HealthManager> list;

    public List<HealthManager> getList() {
        return list;
    }

    public void setList(List<HealthManager> list) {
        this.list = list;
    }
}
