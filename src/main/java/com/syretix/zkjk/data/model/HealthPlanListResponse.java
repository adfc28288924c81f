package com.syretix.zkjk.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The health plans on offer and how many users joined the 4P plan.
 */
public class HealthPlanListResponse extends BaseResponse.Data {

    private List<HealthPlan> list;
    @SerializedName("4p_join_num")
    private int join_num_4p;

    public List<HealthPlan> getList() {
        return list;
    }

    public int get4p_join_num() {
        return join_num_4p;
    }

    public void setList(List<HealthPlan> list) {
        this.list = list;
    }

    public void set4p_join_num(int join_num_4p) {
        this.join_num_4p = join_num_4p;
    }
}
