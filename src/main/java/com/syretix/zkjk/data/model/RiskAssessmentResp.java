/*
 * Pairs the status text with a Data payload; Data adds the assessment list to the fields it
 * inherits from BaseResponse.Data.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the user's risk assessments.
 */
public class RiskAssessmentResp {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * list stays null until set, so an absent list is not the same as an empty one.
     */
    public static class Data extends BaseResponse.Data {

        private List<RiskAssessment> list;

        public List<RiskAssessment> getList() {
            return list;
        }

        public void setList(List<RiskAssessment> list) {
            this.list = list;
        }
    }
}
