package com.syretix.zkjk.data.model;

/**
 * A further page of an article's comments.
 */
public class CommentInfo extends BaseResponse.Data {

    private PageList<CommentNew> comment;

    public PageList<CommentNew> getComment() {
        return comment;
    }

    public void setComment(PageList<CommentNew> comment) {
        this.comment = comment;
    }
}
