/*
 * Holds one process-wide session with the device token and the logged-in user data, created lazily
 * by getInstance.
 */
package com.syretix.zkjk;

import com.syretix.zkjk.data.model.LoginResp;
import com.syretix.zkjk.data.model.UserInfo;

public class UserSession {

    private static UserSession instance;
    private String deviceToken;
    private LoginResp.Date userData;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public LoginResp.Date getUserData() {
        return userData;
    }

    //是否有预约功能权限
    public boolean isAppointAuthorized() {
        // False when no user data is set; otherwise true only when the appoint_auth value equals
        // 3.
        return userData != null && userData.getUserinfo().getAppoint_auth() == 3;
    }

    //是否有体检功能权限
    public boolean isHealthAuthorized() {
        // False when no user data is set; otherwise true only when the health_auth value equals 3.
        return userData != null && userData.getUserinfo().getHealth_auth() == 3;
    }

    public void setDeviceToken(String mDeviceToken) {
        this.deviceToken = mDeviceToken;
    }

    public void setUserData(LoginResp.Date userData) {
        this.userData = userData;
    }

    /**
     * Replaces only the user info inside the existing login data; with no login data set, the call
     * does nothing.
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userData != null) {
            userData.setUserinfo(userInfo);
        }
    }
}
