package com.syretix.zkjk.data.model;

/**
 * The outcome of one finished intervention plan.
 */
public class InterventionResultResponse extends BaseResponse.Data {

    private InterventionResult result;

    public InterventionResult getResult() {
        return result;
    }

    public void setResult(InterventionResult result) {
        this.result = result;
    }
}
