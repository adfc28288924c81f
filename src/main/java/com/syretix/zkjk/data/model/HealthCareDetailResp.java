/*
 * Wraps the case reply as status plus a nested Data whose userCase is the single UserCase record,
 * read via getData().getUserCase().
 */
package com.syretix.zkjk.data.model;

/**
 * Reply with one medical case record.
 */
public class HealthCareDetailResp {

    /**
     * A String, so checks against it must compare text, not numbers.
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

        private UserCase userCase;

        public UserCase getUserCase() {
            return userCase;
        }

        public void setUserCase(UserCase userCase) {
            this.userCase = userCase;
        }
    }
}
