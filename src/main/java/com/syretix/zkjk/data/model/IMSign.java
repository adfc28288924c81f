package com.syretix.zkjk.data.model;

/**
 * The signature the IM login needs for the current user.
 */
public class IMSign extends BaseResponse.Data {

    private String userSig;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
