/*
 * Holds a comment listing reply: a status string plus a data wrapper whose comment field carries
 * one batch of Comment objects with a start int and a hasMore flag. Callers reach the items
 * through getData().getComment().getList(), and any step returns null when that part was never
 * set.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

public class AllCommentResp {

    private CommentData data;
    private String status;

    public CommentData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-static inner class, as is CommentList, so plain Java code can only create it from an
     * enclosing response, as in resp.new CommentData().
     */
    public class CommentData {
        private CommentList comment;

        public CommentList getComment() {
            return comment;
        }

        public void setComment(CommentList comment) {
            this.comment = comment;
        }
    }

    public class CommentList {
        private int start;
        private List<Comment> list;
        private boolean hasMore;

        public int getStart() {
            return start;
        }

        public List<Comment> getList() {
            return list;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setList(List<Comment> list) {
            this.list = list;
        }
    }
}
