// Part of the API server stand-in (see ApiServer): one account and its profile.
package apiserver;

import com.google.gson.JsonObject;

public final class User {

    public final int uid;
    public final String mobile;
    /** MD5 (lower-case hex) of the password, the form the app sends at login. */
    public String passwordMd5;
    /** Replaced at every login; the old one then answers 10004. */
    public String token;
    /** "0" until the profile is completed (user/info/complete), then "1". */
    public String status = "0";
    public String name = "";
    public int sex = 1;
    public String birthday = "";
    public int height;
    public int idType = 1;
    public String identityCard = "";
    public int unitId;
    public String unitName = "";
    public String userImg = "";
    /** 0 none, 2 under review (applied), 3 granted: appointment and health-care service rights. */
    public int appointAuth;
    public int healthAuth;
    /** Token for the third-party measurement receiver (LoginResp data.measureInfo.token). */
    public String measureToken;
    /** Phone model and OS sent at the last login. */
    public String phone = "";
    public String system = "";
    public final long createdAt;

    User(int uid, String mobile, String passwordMd5) {
        this.uid = uid;
        this.mobile = mobile;
        this.passwordMd5 = passwordMd5;
        this.createdAt = Json.now();
    }

    /** The "userinfo" object of LoginResp / UserInfoResp. */
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(uid));
        o.addProperty("mobile", mobile);
        o.addProperty("token", token);
        o.addProperty("status", status);
        o.addProperty("name", name);
        o.addProperty("sex", sex);
        o.addProperty("birthday", birthday);
        o.addProperty("height", height);
        o.addProperty("id_type", idType);
        o.addProperty("identity_card", identityCard);
        o.addProperty("unit_id", unitId);
        o.addProperty("unit_name", unitName);
        o.addProperty("user_img", userImg);
        o.addProperty("appoint_auth", appointAuth);
        o.addProperty("health_auth", healthAuth);
        return o;
    }

    /** The short form used as a comment's author. */
    JsonObject author() {
        JsonObject o = new JsonObject();
        o.addProperty("uid", String.valueOf(uid));
        o.addProperty("name", name == null || name.isEmpty() ? maskedMobile() : name);
        o.addProperty("user_img", userImg);
        return o;
    }

    String maskedMobile() {
        return mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
