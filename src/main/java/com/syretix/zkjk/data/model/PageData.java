package com.syretix.zkjk.data.model;

/**
 * A paged reply payload: the total number of rows and the page itself.
 */
public class PageData<T> extends BaseResponse.Data {

    private int total;
    private PageList<T> list;

    public int getTotal() {
        return total;
    }

    public PageList<T> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(PageList<T> list) {
        this.list = list;
    }
}
