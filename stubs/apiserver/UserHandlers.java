// Part of the API server stand-in (see ApiServer): accounts (UserApi: login, sign-up, password reset,
// profile, unit map) and the user's own lists (collections, events).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds account and personal-list routes to handlers that share the ServerState. The login,
 * sign-up and reset handlers look users up by mobile and must take a matching SMS code before they
 * change anything; login and reset replace the user's token. The profile handlers change the User
 * returned by ApiCall.user() in place and answer through userData, so each reply carries the full
 * userinfo and the measure token. The collection and event lists page newest-first rows built by
 * InformationHandlers, and they skip entries whose seed item is gone.
 */
final class UserHandlers {

    private final ServerState s;

    UserHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        r.post("system/login", this::login);
        r.post("system/login/signUpCode", c -> sendCode(c, "signUp"));
        r.post("system/login/signUp", this::signUp);
        r.post("system/login/resetPasswordCode", c -> sendCode(c, "reset"));
        r.post("system/login/resetPassword", this::resetPassword);
        r.get("user/info/get", c -> userData(c.user()));
        r.get("user/info/unitMap", this::unitMap);
        r.post("user/info/complete", this::complete);
        r.post("user/info/edit", this::edit);
        r.get("user/collect", c -> collects(c, 0));
        r.get("user/collect/more", c -> collects(c, c.intParam("start", 0)));
        r.post("user/collect/delete", this::deleteCollects);
        r.get("user/event", c -> myEvents(c, 0));
        r.get("user/event/more", c -> myEvents(c, c.intParam("start", 0)));
    }

    /** LoginResp / UserInfoResp: {"status":"success","data":{"userinfo":{...},"measureInfo":{"token"}}} */
    static JsonObject userData(User u) {
        JsonObject data = new JsonObject();
        data.add("userinfo", u.toJson());
        data.add("measureInfo", Json.obj("token", u.measureToken));
        return Json.ok(data);
    }

    private static String mobile(ApiCall c) throws ApiError {
        String mobile = c.required("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.PARAM, "手机号格式不正确");
        }
        return mobile;
    }

    private static String newPassword(ApiCall c) throws ApiError {
        String password = c.required("password");
        if (password.length() < 6) {
            throw new ApiError(ApiError.PARAM, "密码至少6位");
        }
        return password;
    }

    private Object login(ApiCall c) throws ApiError {
        String mobile = c.required("mobile");
        String passwordMd5 = c.required("password");
        User u = s.userByMobile(mobile);
        if (u == null || !u.passwordMd5.equalsIgnoreCase(passwordMd5)) {
            throw new ApiError(ApiError.ACCOUNT, "手机号或密码错误");
        }
        u.token = s.newToken();
        u.phone = c.has("phone") ? c.param("phone") : "";
        u.system = c.has("system") ? c.param("system") : "";
        return userData(u);
    }

    private Object sendCode(ApiCall c, String purpose) throws ApiError {
        String mobile = mobile(c);
        boolean registered = s.userByMobile(mobile) != null;
        if ("signUp".equals(purpose) && registered) {
            throw new ApiError(ApiError.EXISTS, "该手机号已注册");
        }
        if ("reset".equals(purpose) && !registered) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        s.sendSmsCode(purpose, mobile);
        return Json.ok();
    }

    private Object signUp(ApiCall c) throws ApiError {
        String mobile = mobile(c);
        String captcha = c.required("captcha");
        String password = newPassword(c);
        if (s.userByMobile(mobile) != null) {
            throw new ApiError(ApiError.EXISTS, "该手机号已注册");
        }
        if (!s.takeSmsCode("signUp", mobile, captcha)) {
            throw new ApiError(ApiError.CODE, "验证码错误");
        }
        return userData(s.addUser(mobile, password, null));
    }

    private Object resetPassword(ApiCall c) throws ApiError {
        String mobile = mobile(c);
        String captcha = c.required("captcha");
        String password = newPassword(c);
        User u = s.userByMobile(mobile);
        if (u == null) {
            throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        }
        if (!s.takeSmsCode("reset", mobile, captcha)) {
            throw new ApiError(ApiError.CODE, "验证码错误");
        }
        u.passwordMd5 = Signature.md5(password);
        // the old session ends with the old password
        u.token = s.newToken();
        return Json.ok();
    }

    /** [{id, name, child:[{id, name}]}] */
    private Object unitMap(ApiCall c) throws ApiError {
        c.user();
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", s.units.deepCopy());
        return o;
    }

    private JsonObject findUnit(int unitId) {
        for (JsonElement e : s.units) {
            JsonObject group = e.getAsJsonObject();
            if (Json.integer(group, "id", -2) == unitId) {
                return group;
            }
            JsonElement child = group.get("child");
            if (child != null && child.isJsonArray()) {
                for (JsonElement ce : child.getAsJsonArray()) {
                    if (Json.integer(ce.getAsJsonObject(), "id", -2) == unitId) {
                        return ce.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private Object complete(ApiCall c) throws ApiError {
        User u = c.user();
        String name = c.required("name");
        String card = c.required("identity_card");
        int idType = c.intParam("id_type", 1);
        if (idType == 1 && !card.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(ApiError.PARAM, "身份证号格式不正确");
        }
        int sex = c.intParam("sex", u.sex);
        if (sex != 0 && sex != 1) {
            throw new ApiError(ApiError.PARAM, "性别无效");
        }
        int unitId = c.intParam("unit_id", 0);
        JsonObject unit = findUnit(unitId);
        if (unit == null) {
            throw new ApiError(ApiError.PARAM, "单位不存在");
        }
        u.name = name;
        u.identityCard = card.toUpperCase();
        u.idType = idType;
        u.sex = sex;
        u.birthday = c.has("birthday") ? c.param("birthday") : u.birthday;
        u.height = c.intParam("height", u.height);
        u.unitId = unitId;
        u.unitName = Json.str(unit, "name");
        u.status = "1";
        return userData(u);
    }

    private Object edit(ApiCall c) throws ApiError {
        User u = c.user();
        Integer height = c.intOrNull("height");
        if (height != null) {
            if (height < 50 || height > 250) {
                throw new ApiError(ApiError.PARAM, "身高无效");
            }
            u.height = height;
        }
        if (c.has("user_img")) {
            u.userImg = c.param("user_img");
        }
        return userData(u);
    }

    /** CollectResp: data {collects: page of articles, userinfo} */
    private Object collects(ApiCall c, int start) throws ApiError {
        User u = c.user();
        List<JsonObject> items = new ArrayList<>();
        List<String> ids = s.collectsOf(u);
        for (int i = ids.size() - 1; i >= 0; i--) {
            try {
                items.add(InformationHandlers.article(s, s.seedById("information", ids.get(i)), u));
            } catch (ApiError gone) {
                // an article removed from the seed no longer shows
            }
        }
        JsonObject data = new JsonObject();
        data.add("collects", Json.page(items, start, c.intParam("length", 10)));
        data.add("userinfo", u.toJson());
        return Json.ok(data);
    }

    private Object deleteCollects(ApiCall c) throws ApiError {
        User u = c.user();
        String ids = c.required("ids");
        List<String> mine = s.collectsOf(u);
        for (String id : ids.split(",")) {
            mine.remove(id.trim());
        }
        return Json.ok();
    }

    /**
     * InfoEventResp for "my events": each row is one sign-up (id = sign-up id, event_id = event)
     * with event_status 1 signed up, 2 cancelled, 3 ended. type: 0 all, 1 signed up, 2 cancelled,
     * 3 ended.
     */
    private Object myEvents(ApiCall c, int start) throws ApiError {
        User u = c.user();
        int type = c.intParam("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject signUp : s.rowsOf("signup", u)) {
            JsonObject event;
            try {
                event = s.seedById("events", Json.str(signUp, "event_id"));
            } catch (ApiError gone) {
                continue;
            }
            JsonObject row = InformationHandlers.event(s, event, u);
            int status;
            if (InformationHandlers.eventEnded(s, event)) {
                status = 3;
            } else {
                status = Json.integer(signUp, "status", 1) == 1 ? 1 : 2;
            }
            if (type != 0 && type != status) {
                continue;
            }
            row.addProperty("id", Json.str(signUp, "id"));
            row.addProperty("event_id", Json.integer(event, "id", 0));
            row.addProperty("event_status", status);
            row.addProperty("sign_up_id", Json.str(signUp, "id"));
            row.addProperty("sign_up_num", Json.integer(signUp, "people_num", 1));
            row.addProperty("is_evaluate", InformationHandlers.evaluationOf(s, u, Json.integer(event, "id", 0)) != null ? 1 : 0);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("userinfo", u.toJson());
        data.add("event", Json.page(rows, start, c.intParam("length", 10)));
        return Json.ok(data);
    }
}
