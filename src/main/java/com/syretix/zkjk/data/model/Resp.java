package com.syretix.zkjk.data.model;

/**
 * Generic reply wrapper: a status string ("success" on success) and the payload, which on failure
 * carries only the error fields of BaseResponse.Data.
 */
public class Resp<T> {

    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(T data) {
        this.data = data;
    }
}
