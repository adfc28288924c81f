package com.syretix.zkjk.data.model;

/**
 * Reply of the calls that only report an outcome: a status string ("success" on success) and,
 * on failure, data carrying the server's error text and code. The fields are public because the
 * presenters read them directly.
 */
public class BaseResponse {

    public String status;
    public Data data;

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
     * Base of every reply payload: error and error_code are filled when status is not
     * "success". Static and open, so the payload classes extend it.
     */
    public static class Data {

        public String error;
        public int error_code;

        public String getError() {
            return error;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }
    }
}
