package com.syretix.zkjk.data.model;

/**
 * Whether the user already uses a service: is_use is 1 if so.
 */
public class ServiceUseResponse extends BaseResponse.Data {

    private int is_use;

    public int isServiceUse() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }
}
