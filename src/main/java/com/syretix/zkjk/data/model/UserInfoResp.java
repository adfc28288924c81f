/*
 * Pairs the status text with a payload that nests the UserInfo under userinfo, so reading the
 * profile takes getData().getUserinfo().
 */
package com.syretix.zkjk.data.model;

/**
 * Reply with the user's profile.
 */
public class UserInfoResp {

    private String status;
    private UserInfoData data;

    public String getStatus() {
        return status;
    }

    public UserInfoData getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

    /**
     * Either level can be null: data when the reply has none, userinfo when the payload has none.
     */
    public static class UserInfoData extends BaseResponse.Data {

        private UserInfo userinfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }
    }
}
