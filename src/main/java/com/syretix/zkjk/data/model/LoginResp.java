package com.syretix.zkjk.data.model;

/**
 * Reply of login and of completing the profile: the user and the tokens.
 */
public class LoginResp {

    private String status;
    private Date data;

    public String getStatus() {
        return status;
    }

    public Date getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(Date data) {
        this.data = data;
    }

    /**
     * The logged-in user; the app keeps it in UserSession and stores it under "user".
     */
    public static class Date extends BaseResponse.Data {

        private UserInfo userinfo;
        private MeasureInfo measureInfo;

        public UserInfo getUserinfo() {
            return userinfo;
        }

        public MeasureInfo getMeasureInfo() {
            return measureInfo;
        }

        public void setUserinfo(UserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public void setMeasureInfo(MeasureInfo measureInfo) {
            this.measureInfo = measureInfo;
        }
    }

    /**
     * Access to the measurement data service.
     */
    public static class MeasureInfo {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
