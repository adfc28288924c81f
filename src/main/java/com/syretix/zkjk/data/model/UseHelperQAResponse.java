package com.syretix.zkjk.data.model;

/**
 * One page of help questions and how many there are in all.
 */
public class UseHelperQAResponse extends BaseResponse.Data {

    private int total;
    private PageList<UseHelperQA> list;

    public int getTotal() {
        return total;
    }

    public PageList<UseHelperQA> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(PageList<UseHelperQA> list) {
        this.list = list;
    }
}
