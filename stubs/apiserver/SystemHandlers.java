// Part of the API server stand-in (see ApiServer): app config and update check, the home page data,
// service applications, feedback, help Q&A, storage (STS) and IM credentials, and the two addresses
// outside the API the app calls (the measurement data receiver and a demo rich-text page).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each route path to a handler in register, and the handlers share the ServerState for seed
 * data, tables and settings. Most handlers first resolve the caller through ApiCall.user() and
 * then either return a body built with Json or throw ApiError. The update check and the
 * measurement receiver skip that step: the receiver finds its user by the measure token instead.
 * The application handlers, submitFeedback and the receiver add rows to ServerState tables, and
 * the application handlers also move the caller's healthAuth or appointAuth to 2, so a repeated
 * application is refused with EXISTS.
 */
final class SystemHandlers {

    private final ServerState s;

    SystemHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        r.get("system/config/checkUpdate", this::checkUpdate);
        r.get("system/config", c -> Json.ok(Json.obj("config", s.config.deepCopy())));
        r.get("main", this::main);
        r.get("main/index/more", c -> Json.ok(Json.obj("hot_information", hotArticles(c.userOrNull(),
                c.intParam("start", 0), c.intParam("length", 10)))));
        r.post("system/apply/healthCare", this::applyHealthCare);
        r.post("system/apply/appointment", this::applyAppointment);
        r.post("system/feedback", this::submitFeedback);
        r.get("system/feedback/list", this::feedbackList);
        r.get("system/feedback/detail", this::feedbackDetail);
        r.get("system/feedback/replylist", this::feedbackReplies);
        r.get("system/manual/listMore", this::manuals);
        r.post("system/sts/getToken", this::stsToken);
        r.post("system/im/getUserSig", this::userSig);
        // outside the API: no sign
        r.post("api/WDReceiver", this::receiver);
        r.post("API/WDReceiver", this::receiver);
        r.unsigned("api/WDReceiver");
        r.unsigned("API/WDReceiver");
        r.get("system/demo/richText", c -> "<html><body><h3>富文本示例</h3><p>这是一段<b>富文本</b>内容。</p></body></html>");
        r.unsigned("system/demo/richText");
    }

    // ---------------------------------------------------------------- update check

    /** "a1.3.7" or "1.3.7" -> [1, 3, 7] */
    private static int compareVersions(String a, String b) {
        String[] pa = a.replaceAll("^[^0-9]+", "").split("\\.");
        String[] pb = b.replaceAll("^[^0-9]+", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0;
            int y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * UpdateAppBean, unwrapped: {update "Yes"/"No", new_version, apk_file_url, update_log, target_size,
     * new_md5, constraint}. The client's version is its "vc" (version name) or else its "v".
     */
    private Object checkUpdate(ApiCall c) {
        int signs = 0;
        for (String[] p : c.params) {
            if ("sign".equals(p[0])) {
                signs++;
            }
        }
        // The caller's own signed map (AppUtil.getHttpSign) comes before the interceptor's sign.
        if (signs > 1 && !Signature.verifyAppSign(c, s.signKey())) {
            return Json.fail(ApiError.SIGN, "签名错误");
        }
        String client = c.param("vc");
        if (client == null || !client.contains(".")) {
            client = c.param("v");
        }
        JsonObject bean = new JsonObject();
        boolean update = s.versionName != null && client != null && compareVersions(client, s.versionName) < 0;
        bean.addProperty("update", update ? "Yes" : "No");
        bean.addProperty("new_version", s.versionName == null ? (client == null ? "" : client) : s.versionName);
        bean.addProperty("apk_file_url", update && s.apkUrl != null ? s.apkUrl : "");
        bean.addProperty("update_log", update && s.updateLog != null ? s.updateLog : "");
        bean.addProperty("target_size", "");
        bean.addProperty("new_md5", "");
        bean.addProperty("constraint", update && s.versionForced);
        return bean;
    }

    // ---------------------------------------------------------------- home

    private JsonObject hotArticles(User u, int start, int length) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject a : s.seed("information")) {
            if (Json.integer(a, "hot", 0) == 1) {
                hot.add(InformationHandlers.article(s, a, u));
            }
        }
        return Json.page(hot, start, length);
    }

    /**
     * MainResponse.MainData: {userinfo, banner, hot_information (first page), event (newest 3),
     * video (newest 3)}.
     */
    private Object main(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject data = new JsonObject();
        data.add("userinfo", u.toJson());
        data.add("banner", InformationHandlers.onlineBanners(s));
        data.add("hot_information", hotArticles(u, 0, 10));
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : s.seed("events")) {
            events.add(InformationHandlers.event(s, e, u));
        }
        data.add("event", Json.page(events, 0, 3).get("list"));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : s.seed("videos")) {
            videos.add(InformationHandlers.video(s, v, u));
        }
        data.add("video", Json.page(videos, 0, 3).get("list"));
        return Json.ok(data);
    }

    // ---------------------------------------------------------------- applications

    /** Health-care service: health_auth goes to 2 (under review) until staff grant it (3). */
    private Object applyHealthCare(ApiCall c) throws ApiError {
        User u = c.user();
        int serve = c.requiredInt("serve_ids");
        if (u.healthAuth == 2 || u.healthAuth == 3) {
            throw new ApiError(ApiError.EXISTS, u.healthAuth == 2 ? "申请审核中" : "已开通该服务");
        }
        u.healthAuth = 2;
        s.insert("application", Json.obj("uid", u.uid, "kind", "healthCare", "serve_ids", serve, "time", Json.now()));
        return Json.ok();
    }

    private Object applyAppointment(ApiCall c) throws ApiError {
        User u = c.user();
        if (u.appointAuth == 2 || u.appointAuth == 3) {
            throw new ApiError(ApiError.EXISTS, u.appointAuth == 2 ? "申请审核中" : "已开通该服务");
        }
        u.appointAuth = 2;
        s.insert("application", Json.obj("uid", u.uid, "kind", "appointment", "time", Json.now()));
        return Json.ok();
    }

    // ---------------------------------------------------------------- feedback

    private Object submitFeedback(ApiCall c) throws ApiError {
        User u = c.user();
        int type = c.requiredInt("type");
        String content = c.required("content");
        JsonArray imageList = Json.stringList(c.param("images"));
        if (imageList.size() > 6) {
            throw new ApiError(ApiError.PARAM, "最多上传6张图片");
        }
        long now = Json.now();
        JsonObject row = s.insert("feedback", Json.obj("uid", u.uid, "type", type, "content", content,
                "contact", c.param("contact") == null ? "" : c.param("contact"), "image", imageList,
                "time", now, "format_time", Json.formatTime(now), "status", 0));
        return Json.ok(Json.obj("id", Json.integer(row, "id", 0)));
    }

    private JsonObject feedback(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("uid");
        int replies = 0;
        for (JsonObject r : s.table("feedback_reply")) {
            if (Json.integer(r, "feedback_id", -1) == Json.integer(row, "id", -2)) {
                replies++;
            }
        }
        o.addProperty("reply_num", replies);
        o.addProperty("is_reply", replies > 0 ? 1 : 0);
        return o;
    }

    /** Resp<PageData<FeedBackInfo>>: data {total, list: page} of the user's feedback, newest first. */
    private Object feedbackList(ApiCall c) throws ApiError {
        User u = c.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : s.rowsOf("feedback", u)) {
            items.add(feedback(row));
        }
        return Json.ok(Json.pageData(items, c.intParam("start", 0), c.intParam("length", 10)));
    }

    private JsonObject ownFeedback(ApiCall c, User u) throws ApiError {
        JsonObject row = s.find("feedback", c.requiredInt("id"));
        if (row == null || Json.integer(row, "uid", -1) != u.uid) {
            throw new ApiError(ApiError.NOT_FOUND, "反馈不存在");
        }
        return row;
    }

    private Object feedbackDetail(ApiCall c) throws ApiError {
        User u = c.user();
        return Json.ok(Json.obj("feedback", feedback(ownFeedback(c, u))));
    }

    /** The staff's replies to one feedback, oldest first (added with ServerState.replyToFeedback). */
    private Object feedbackReplies(ApiCall c) throws ApiError {
        User u = c.user();
        int id = Json.integer(ownFeedback(c, u), "id", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : s.table("feedback_reply")) {
            if (Json.integer(r, "feedback_id", -1) == id) {
                items.add(r.deepCopy());
            }
        }
        return Json.ok(Json.pageData(items, c.intParam("start", 0), c.intParam("length", 10)));
    }

    // ---------------------------------------------------------------- help Q&A

    /** UseHelperQAResponse: {total, list: page of {id, type, title, content}}, filtered by type and keywords. */
    private Object manuals(ApiCall c) throws ApiError {
        c.user();
        Integer type = c.intOrNull("type");
        String keywords = c.param("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : s.seed("manuals")) {
            if (type != null && Json.integer(m, "type", -1) != type) {
                continue;
            }
            if (keywords != null && !keywords.isEmpty()
                    && !(Json.str(m, "title") + Json.str(m, "content")).contains(keywords)) {
                continue;
            }
            items.add(m.deepCopy());
        }
        return Json.ok(Json.pageData(items, c.intParam("start", 0), c.intParam("length", 10)));
    }

    // ---------------------------------------------------------------- credentials

    /**
     * Temporary storage credentials (flat data: Endpoint, Bucket, Dir, AccessKeyId, AccessKeySecret,
     * SecurityToken); the app's storage client is a stand-in that keeps files locally.
     */
    private Object stsToken(ApiCall c) throws ApiError {
        User u = c.user();
        String type = c.param("type") == null ? "0" : c.param("type");
        JsonObject data = new JsonObject();
        data.addProperty("Endpoint", "http://oss.healthapp.example");
        data.addProperty("Bucket", "health-app");
        data.addProperty("Dir", "user/" + u.uid + "/" + type + "/");
        data.addProperty("AccessKeyId", "STS." + u.uid);
        data.addProperty("AccessKeySecret", Signature.md5("secret" + u.token));
        data.addProperty("SecurityToken", Signature.md5("sts" + u.token + Json.now()));
        data.addProperty("Expiration", Json.formatTime(Json.now() + 3600));
        return Json.ok(data);
    }

    /** IMSign: {userId, userSig, sdkAppId}. */
    private Object userSig(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("userId", String.valueOf(u.uid));
        data.addProperty("userSig", Signature.md5("im" + u.uid + s.signKey()));
        data.addProperty("sdkAppId", 1400000000);
        return Json.ok(data);
    }

    // ---------------------------------------------------------------- third-party receiver

    /** Takes token (the login's measureInfo.token) and dataJson; answers {"result":"true"|"false","msg"}. */
    private Object receiver(ApiCall c) {
        User u = s.userByMeasureToken(c.param("token"));
        String dataJson = c.param("dataJson");
        if (u == null) {
            return Json.obj("result", "false", "msg", "token无效");
        }
        JsonElement parsed;
        try {
            parsed = com.google.gson.JsonParser.parseString(dataJson == null ? "" : dataJson);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed == null || !(parsed.isJsonObject() || parsed.isJsonArray())) {
            return Json.obj("result", "false", "msg", "数据格式错误");
        }
        s.insert("received", Json.obj("uid", u.uid, "path", c.path, "data", parsed, "time", Json.now()));
        return Json.obj("result", "true", "msg", "");
    }
}
