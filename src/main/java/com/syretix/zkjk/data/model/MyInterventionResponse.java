package com.syretix.zkjk.data.model;

/**
 * One page of the user's intervention plans.
 */
public class MyInterventionResponse extends BaseResponse.Data {

    private PageList<MyIntervention> list;

    public PageList<MyIntervention> getList() {
        return list;
    }

    public void setList(PageList<MyIntervention> list) {
        this.list = list;
    }
}
