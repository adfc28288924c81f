/*
 * Wraps one examination report reply as status plus a nested Data holding the HealthExamination,
 * read via getData().getExamination(); each step returns null when the reply omits that part.
 */
package com.syretix.zkjk.data.model;

/**
 * Reply with one examination report.
 */
public class HealthExaminationDetailResp {

    /**
     * Status is kept as text, so comparisons must be string comparisons.
     */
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

    public static class Data extends BaseResponse.Data {

        private HealthExamination examination;

        public HealthExamination getExamination() {
            return examination;
        }

        public void setExamination(HealthExamination examination) {
            this.examination = examination;
        }
    }
}
