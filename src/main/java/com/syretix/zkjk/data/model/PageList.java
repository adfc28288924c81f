package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * One page of a list: start is the offset to send for the next page, hasMore whether
 * the server has one. list is null, not empty, when the page is missing.
 */
public class PageList<T> {

    private int start;
    private List<T> list;
    private boolean hasMore;

    public int getStart() {
        return start;
    }

    public List<T> getList() {
        return list;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
