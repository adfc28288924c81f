/*
 * Wraps the home reply as status plus MainData, whose only field is the UserInfo, read via
 * getData().getUserinfo(); either step returns null if that part of the reply is absent.
 */
package com.syretix.zkjk.data.model;

/**
 * Reply of the home page call.
 */
public class MainResponse {

    private String status;
    /**
     * MainData extends BaseResponse.Data, so the fields declared there come with the home reply
     * too.
     */
    private MainData data;

    public String getStatus() {
        return status;
    }

    public MainData getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(MainData data) {
        this.data = data;
    }

    /**
     * The home page data: the current user's profile.
     */
    public static class MainData extends BaseResponse.Data {

        private UserInfo userinfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }
    }
}
