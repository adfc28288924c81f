package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * Reply with the days of a month on which the intervention tasks were all done or not.
 */
public class StatusByMonthResp {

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
     * The days as timestamps in seconds.
     */
    public static class Data extends BaseResponse.Data {

        private List<Long> doneDays;
        private List<Long> undoneDays;

        public List<Long> getDoneDays() {
            return doneDays;
        }

        public List<Long> getUndoneDays() {
            return undoneDays;
        }

        public void setDoneDays(List<Long> doneDays) {
            this.doneDays = doneDays;
        }

        public void setUndoneDays(List<Long> undoneDays) {
            this.undoneDays = undoneDays;
        }
    }
}
