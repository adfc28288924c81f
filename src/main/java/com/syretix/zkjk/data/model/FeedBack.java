/*
 * Carries one FeedBackInfo under the feedback field, on top of the fields of BaseResponse.Data.
 */
package com.syretix.zkjk.data.model;

/**
 * Detail of one feedback entry.
 */
public class FeedBack extends BaseResponse.Data {

    private FeedBackInfo feedback;

    public FeedBackInfo getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedBackInfo feedback) {
        this.feedback = feedback;
    }
}
