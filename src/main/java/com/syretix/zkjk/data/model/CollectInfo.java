/*
 * Pairs a user info object with one batch of Information entries, held in CollectDate along with a
 * start int and a hasMore flag.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class CollectInfo {

    /**
     * The field is named collects while the accessors say collect; a mapper that reads field names
     * sees collects, one that reads getter names sees collect, so renaming either side changes
     * which key matches.
     */
    private CollectDate collects;
    private UserInfo userinfo;

    public CollectDate getCollect() {
        return collects;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setCollect(CollectDate collect) {
        this.collects = collect;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public static class CollectDate {

        private int start;
        private List<Information> list;
        private boolean hasMore;

        public int getStart() {
            return start;
        }

        public List<Information> getList() {
            return list;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setList(List<Information> list) {
            this.list = list;
        }
    }

}
