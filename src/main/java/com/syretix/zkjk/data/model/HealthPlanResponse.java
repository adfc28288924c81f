package com.syretix.zkjk.data.model;

/**
 * The user's view of one health plan.
 */
public class HealthPlanResponse extends BaseResponse.Data {

    private HealthPlan plan;

    public HealthPlan getPlan() {
        return plan;
    }

    public void setPlan(HealthPlan plan) {
        this.plan = plan;
    }
}
