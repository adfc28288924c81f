// Part of the API server stand-in (see ApiServer): articles, events, videos, their comments, likes,
// collections, sign-ups and search (InformationApi, the matching HealthApi calls, UserApi event rating).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class InformationHandlers {

    /** Comment "type" values the app sends with information/comment/publish. */
    static final int ARTICLE = 1;
    static final int EVENT = 2;
    static final int VIDEO = 3;

    private final ServerState s;

    InformationHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        // articles
        r.get("information/information", c -> articles(c, c.intOrNull("type"), false, 0));
        r.get("information/information/more", c -> articles(c, c.intOrNull("type"), false, c.intParam("start", 0)));
        r.get("information/information/commend", c -> articles(c, null, true, 0));
        r.get("information/information/commendMore", c -> articles(c, null, true, c.intParam("start", 0)));
        r.get("information/information/show", this::articleDetail);
        r.get("information/information/shareNumUpd", this::share);
        r.post("information/information/favour", c -> favour(c, "information"));
        r.post("information/information/collect", this::collect);
        r.get("information/information/comment", c -> comments(c, ARTICLE));
        r.get("information/information/commentMore", c -> comments(c, ARTICLE));
        r.post("information/information/reply", this::reply);
        r.post("information/information/delReply", this::deleteReply);
        r.get("information/information/replylist", this::replyList);
        r.post("information/comment/publish", this::publishComment);
        // events
        r.get("information/event", c -> events(c, 0));
        r.get("information/event/more", c -> events(c, c.intParam("start", 0)));
        r.get("information/event/show", this::eventDetail);
        r.get("information/event/comment", c -> comments(c, EVENT));
        r.get("information/event/commentMore", c -> comments(c, EVENT));
        r.post("information/event/favour", c -> favour(c, "events"));
        r.post("information/event/signUp", this::signUp);
        r.post("information/event/cancel", this::cancelSignUp);
        r.post("information/event/edit", this::editSignUp);
        r.post("user/event/evaluate", this::evaluate);
        // videos
        r.get("information/video", c -> videos(c, 0));
        r.get("information/video/more", c -> videos(c, c.intParam("start", 0)));
        r.get("information/video/show", this::videoDetail);
        r.get("information/video/comment", c -> comments(c, VIDEO));
        r.get("information/video/commentMore", c -> comments(c, VIDEO));
        r.post("information/video/favour", c -> favour(c, "videos"));
        // search and banner
        r.get("information/search", this::searchAll);
        r.get("information/search/information", c -> search(c, "information", 0));
        r.get("information/search/informationMore", c -> search(c, "information", c.intParam("start", 0)));
        r.get("information/search/event", c -> search(c, "events", 0));
        r.get("information/search/eventMore", c -> search(c, "events", c.intParam("start", 0)));
        r.get("information/search/video", c -> search(c, "videos", 0));
        r.get("information/search/videoMore", c -> search(c, "videos", c.intParam("start", 0)));
        r.get("information/main/banner", this::banners);
    }

    // ---------------------------------------------------------------- shapes

    private static JsonObject common(ServerState s, JsonObject seed, String kind, int commentType, User u) {
        JsonObject o = seed.deepCopy();
        String id = Json.str(seed, "id");
        long time = s.seedTime(seed, "days_ago");
        o.addProperty("time", String.valueOf(time));
        o.addProperty("format_time", Json.formatTime(time));
        o.addProperty("favour_num", String.valueOf(s.favourCount(kind, id, Json.integer(seed, "favour_base", 0))));
        o.addProperty("is_favour", s.isFavoured(kind, id, u) ? 1 : 0);
        o.addProperty("comment_num", String.valueOf(commentsOf(s, commentType, id).size()));
        Integer shares = s.shareCounts.get(kind + ":" + id);
        o.addProperty("share_num", shares == null ? 0 : shares);
        o.remove("favour_base");
        o.remove("days_ago");
        return o;
    }

    /** An Information item as the app reads it (is_favour / is_collect for user u). */
    static JsonObject article(ServerState s, JsonObject seed, User u) {
        JsonObject o = common(s, seed, "information", ARTICLE, u);
        o.addProperty("is_collect", u != null && s.collectsOf(u).contains(Json.str(seed, "id")) ? 1 : 0);
        if (!o.has("is_allow_comment")) {
            o.addProperty("is_allow_comment", 1);
        }
        o.remove("commend");
        o.remove("hot");
        return o;
    }

    static JsonObject video(ServerState s, JsonObject seed, User u) {
        return common(s, seed, "videos", VIDEO, u);
    }

    static boolean eventEnded(ServerState s, JsonObject seed) {
        return s.seedTime(seed, "event_end_days_ago") < Json.now();
    }

    /**
     * An Event as the app reads it. event_status: 0 sign-up not started, 1 sign-up open, 2 ended
     * (sign-up closed or event over), 3 signed up by u, 4 sign-up cancelled by u; status 1 online.
     */
    static JsonObject event(ServerState s, JsonObject seed, User u) {
        JsonObject o = common(s, seed, "events", EVENT, u);
        String id = Json.str(seed, "id");
        long signUpStart = s.seedTime(seed, "sign_up_start_days_ago");
        long signUpEnd = s.seedTime(seed, "sign_up_end_days_ago");
        long start = s.seedTime(seed, "event_start_days_ago");
        long end = s.seedTime(seed, "event_end_days_ago");
        for (String k : new String[]{"sign_up_start_days_ago", "sign_up_end_days_ago", "event_start_days_ago",
                "event_end_days_ago", "chips"}) {
            o.remove(k);
        }
        o.addProperty("sign_up_start_time", Json.formatTime(signUpStart));
        o.addProperty("sign_up_end_time", Json.formatTime(signUpEnd));
        o.addProperty("event_start_time", Json.formatTime(start));
        o.addProperty("event_end_time", Json.formatTime(end));
        int capacity = Json.integer(seed, "sign_up_nums", 0);
        o.addProperty("sign_up_nums", String.valueOf(capacity));
        o.addProperty("current_sign_up_nums", String.valueOf(signedUpPeople(s, id, null, null)));
        o.addProperty("event_id", 0);
        o.addProperty("is_collect", 0);
        if (!o.has("status")) {
            o.addProperty("status", 1);
        }
        JsonArray chips = new JsonArray();
        for (JsonObject chip : chips(s, seed)) {
            JsonObject c = chip.deepCopy();
            int left = Json.integer(chip, "sign_up_nums", 0)
                    - signedUpPeople(s, id, Json.longValue(chip, "date", 0), Json.str(chip, "time"));
            c.addProperty("sign_up_nums", Math.max(0, left));
            c.addProperty("is_full", left <= 0 ? 1 : 0);
            chips.add(c);
        }
        o.add("event_chip", chips);
        JsonObject mine = u == null ? null : signUpOf(s, u, id, false);
        long now = Json.now();
        int status;
        if (now > end || (now > signUpEnd && (mine == null || Json.integer(mine, "status", 0) != 1))) {
            status = 2;
        } else if (mine != null && Json.integer(mine, "status", 0) == 1) {
            status = 3;
        } else if (now < signUpStart) {
            status = 0;
        } else if (mine != null) {
            status = 4;
        } else {
            status = 1;
        }
        o.addProperty("event_status", status);
        o.addProperty("is_sign_up", mine != null && Json.integer(mine, "status", 0) == 1 ? 1 : 0);
        if (mine != null) {
            o.addProperty("sign_up_id", Json.str(mine, "id"));
            o.addProperty("sign_up_num", Json.integer(mine, "people_num", 1));
            o.addProperty("event_chip_date", Json.longValue(mine, "date", 0));
            o.addProperty("event_chip_time", Json.str(mine, "time"));
        } else {
            o.addProperty("sign_up_num", 0);
            o.addProperty("event_chip_date", 0);
        }
        JsonObject rating = u == null ? null : evaluationOf(s, u, Json.integer(seed, "id", 0));
        o.addProperty("is_evaluate", rating != null ? 1 : 0);
        for (String k : new String[]{"attitude_point", "event_time_point", "event_place_point", "event_detail_point"}) {
            o.addProperty(k, rating == null ? 0f : rating.get(k).getAsFloat());
        }
        o.addProperty("feedback", rating == null ? "" : Json.str(rating, "feedback"));
        return o;
    }

    /** The event's bookable slots: date = start of the day (unix seconds), time = "HH:mm-HH:mm". */
    private static List<JsonObject> chips(ServerState s, JsonObject seed) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = seed.get("chips");
        if (e == null || !e.isJsonArray()) {
            return list;
        }
        long dayStart = s.loadedAt - ((s.loadedAt + 8 * 3600) % 86400);
        int n = 0;
        for (JsonElement ce : e.getAsJsonArray()) {
            JsonObject chip = ce.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", Json.str(seed, "id") + "-" + (++n));
            c.addProperty("event_id", Json.str(seed, "id"));
            c.addProperty("date", dayStart + Json.integer(chip, "day_offset", 0) * 86400L);
            c.addProperty("time", Json.str(chip, "time"));
            c.addProperty("sign_up_nums", Json.integer(chip, "sign_up_nums", 0));
            list.add(c);
        }
        return list;
    }

    /** People signed up (active sign-ups) for an event, or one slot of it when date/time are given. */
    private static int signedUpPeople(ServerState s, String eventId, Long date, String time) {
        int n = 0;
        for (JsonObject row : s.table("signup")) {
            if (eventId.equals(Json.str(row, "event_id")) && Json.integer(row, "status", 0) == 1
                    && (date == null || (Json.longValue(row, "date", 0) == date && time != null
                    && time.equals(Json.str(row, "time"))))) {
                n += Json.integer(row, "people_num", 1);
            }
        }
        return n;
    }

    /** The user's latest sign-up for the event (only an active one when activeOnly). */
    static JsonObject signUpOf(ServerState s, User u, String eventId, boolean activeOnly) {
        for (JsonObject row : s.rowsOf("signup", u)) {
            if (eventId.equals(Json.str(row, "event_id"))
                    && (!activeOnly || Json.integer(row, "status", 0) == 1)) {
                return row;
            }
        }
        return null;
    }

    static JsonObject evaluationOf(ServerState s, User u, int eventId) {
        for (JsonObject row : s.rowsOf("evaluation", u)) {
            if (Json.integer(row, "event_id", -1) == eventId) {
                return row;
            }
        }
        return null;
    }

    static List<JsonObject> commentsOf(ServerState s, int type, String objectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : s.table("comment")) {
            if (Json.integer(row, "type", 0) == type && objectId.equals(Json.str(row, "object_id"))) {
                list.add(0, row);
            }
        }
        return list;
    }

    /** A Comment as the app reads it: {id, object_id, type, content, time, format_time, author}. */
    private JsonObject comment(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(row, "id"));
        o.addProperty("object_id", Json.str(row, "object_id"));
        o.addProperty("type", Json.str(row, "type"));
        o.addProperty("content", Json.str(row, "content"));
        long time = Json.longValue(row, "time", 0);
        o.addProperty("time", String.valueOf(time));
        o.addProperty("format_time", Json.formatTime(time));
        User author = s.users.get(Json.integer(row, "uid", -1));
        o.add("author", author == null ? new JsonObject() : author.author());
        int replies = 0;
        for (JsonObject reply : s.table("reply")) {
            if (Json.integer(reply, "comment_id", -1) == Json.integer(row, "id", -2)) {
                replies++;
            }
        }
        o.addProperty("reply_cnt", replies);
        return o;
    }

    private List<JsonObject> hotComments(int type, String objectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : commentsOf(s, type, objectId)) {
            if (list.size() == 3) {
                break;
            }
            list.add(comment(row));
        }
        return list;
    }

    // ---------------------------------------------------------------- articles

    /** InformationListResp: data {userinfo, information: page}, newest first. */
    private Object articles(ApiCall c, Integer type, boolean commended, int start) throws ApiError {
        User u = c.userOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : newestFirst(s.seed("information"))) {
            if (type != null && type >= 0 && Json.integer(a, "type", -1) != type) {
                continue;
            }
            if (commended && Json.integer(a, "commend", 0) != 1) {
                continue;
            }
            items.add(article(s, a, u));
        }
        return listData(u, "information", Json.page(items, start, c.intParam("length", 10)));
    }

    private List<JsonObject> newestFirst(List<JsonObject> seed) {
        List<JsonObject> sorted = new ArrayList<>(seed);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(s.seedTime(b, "days_ago"), s.seedTime(a, "days_ago"));
            }
        });
        return sorted;
    }

    private static JsonObject listData(User u, String key, JsonElement page) {
        JsonObject data = new JsonObject();
        data.add("userinfo", u == null ? new JsonObject() : u.toJson());
        data.add(key, page);
        return Json.ok(data);
    }

    /** InfomationDetailResp: data {information (with content), hot_comments}. */
    private Object articleDetail(ApiCall c) throws ApiError {
        User u = c.userOrNull();
        String id = c.required("id");
        JsonObject data = new JsonObject();
        data.add("information", article(s, s.seedById("information", id), u));
        data.add("hot_comments", Json.array(hotComments(ARTICLE, id)));
        return Json.ok(data);
    }

    private Object share(ApiCall c) throws ApiError {
        String id = c.required("id");
        s.seedById("information", id);
        Integer n = s.shareCounts.get("information:" + id);
        s.shareCounts.put("information:" + id, n == null ? 1 : n + 1);
        return Json.ok(Json.obj("share_num", s.shareCounts.get("information:" + id)));
    }

    /** handle 1 likes, 0 takes the like back; answers the new count. */
    private Object favour(ApiCall c, String kind) throws ApiError {
        User u = c.user();
        String id = c.required("id");
        JsonObject seed = s.seedById(kind, id);
        int handle = c.requiredInt("handle");
        s.setFavour(kind, id, u, handle == 1);
        return Json.ok(Json.obj("is_favour", handle == 1 ? 1 : 0,
                "favour_num", String.valueOf(s.favourCount(kind, id, Json.integer(seed, "favour_base", 0)))));
    }

    private Object collect(ApiCall c) throws ApiError {
        User u = c.user();
        String id = c.required("id");
        s.seedById("information", id);
        int handle = c.requiredInt("handle");
        List<String> mine = s.collectsOf(u);
        mine.remove(id);
        if (handle == 1) {
            mine.add(id);
        }
        return Json.ok(Json.obj("is_collect", handle == 1 ? 1 : 0));
    }

    /** AllCommentResp: data {comment: page}, newest first; id names the article, event or video. */
    private Object comments(ApiCall c, int type) throws ApiError {
        String id = c.required("id");
        s.seedById(type == ARTICLE ? "information" : type == EVENT ? "events" : "videos", id);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : commentsOf(s, type, id)) {
            items.add(comment(row));
        }
        JsonObject data = new JsonObject();
        data.add("comment", Json.page(items, c.intParam("start", 0), c.intParam("length", 10)));
        return Json.ok(data);
    }

    private Object publishComment(ApiCall c) throws ApiError {
        User u = c.user();
        String id = c.required("id");
        int type = c.requiredInt("type");
        String content = c.required("content");
        if (type != ARTICLE && type != EVENT && type != VIDEO) {
            throw new ApiError(ApiError.PARAM, "评论类型无效");
        }
        JsonObject target = s.seedById(type == ARTICLE ? "information" : type == EVENT ? "events" : "videos", id);
        if (Json.integer(target, "is_allow_comment", 1) == 0) {
            throw new ApiError(ApiError.STATE, "该内容不允许评论");
        }
        JsonObject row = s.insert("comment", Json.obj("uid", u.uid, "type", type, "object_id", id,
                "content", content, "time", Json.now()));
        return Json.ok(Json.obj("comment", comment(row)));
    }

    /** A reply to a comment (id = the comment's id). */
    private Object reply(ApiCall c) throws ApiError {
        User u = c.user();
        int commentId = c.requiredInt("id");
        String content = c.required("content");
        if (s.find("comment", commentId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "评论不存在");
        }
        JsonObject row = s.insert("reply", Json.obj("uid", u.uid, "comment_id", commentId, "content", content,
                "time", Json.now()));
        return Json.ok(Json.obj("reply", reply(row)));
    }

    private JsonObject reply(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.integer(row, "id", 0));
        o.addProperty("comment_id", Json.integer(row, "comment_id", 0));
        o.addProperty("content", Json.str(row, "content"));
        long time = Json.longValue(row, "time", 0);
        o.addProperty("time", String.valueOf(time));
        o.addProperty("format_time", Json.formatTime(time));
        User author = s.users.get(Json.integer(row, "uid", -1));
        o.add("author", author == null ? new JsonObject() : author.author());
        return o;
    }

    private Object deleteReply(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject row = s.find("reply", c.requiredInt("id"));
        if (row == null || Json.integer(row, "uid", -1) != u.uid) {
            throw new ApiError(ApiError.NOT_FOUND, "回复不存在");
        }
        s.table("reply").remove(row);
        return Json.ok();
    }

    /** The replies to one comment (id = comment id), oldest first: PageData {total, list: page}. */
    private Object replyList(ApiCall c) throws ApiError {
        int commentId = c.requiredInt("id");
        if (s.find("comment", commentId) == null) {
            throw new ApiError(ApiError.NOT_FOUND, "评论不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : s.table("reply")) {
            if (Json.integer(row, "comment_id", -1) == commentId) {
                items.add(reply(row));
            }
        }
        return Json.ok(Json.pageData(items, c.intParam("start", 0), c.intParam("length", 10)));
    }

    // ---------------------------------------------------------------- events

    private Object events(ApiCall c, int start) throws ApiError {
        User u = c.userOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject e : newestFirst(s.seed("events"))) {
            items.add(event(s, e, u));
        }
        return listData(u, "event", Json.page(items, start, c.intParam("length", 10)));
    }

    /** EventDetailResp: data {event, hot_comments}. */
    private Object eventDetail(ApiCall c) throws ApiError {
        User u = c.userOrNull();
        String id = c.required("id");
        JsonObject data = new JsonObject();
        data.add("event", event(s, s.seedById("events", id), u));
        data.add("hot_comments", Json.array(hotComments(EVENT, id)));
        return Json.ok(data);
    }

    private void checkSlot(JsonObject eventSeed, JsonObject eventNow, String date, String time, int people,
                           JsonObject replacing) throws ApiError {
        if (people < 1) {
            throw new ApiError(ApiError.PARAM, "报名人数无效");
        }
        int alreadyMine = replacing == null ? 0 : Json.integer(replacing, "people_num", 0);
        int capacity = Json.integer(eventSeed, "sign_up_nums", 0);
        int taken = Integer.parseInt(Json.str(eventNow, "current_sign_up_nums")) - alreadyMine;
        if (capacity > 0 && taken + people > capacity) {
            throw new ApiError(ApiError.STATE, "报名人数已满");
        }
        JsonArray chips = eventNow.getAsJsonArray("event_chip");
        if (chips.size() == 0) {
            return;
        }
        if (date == null || time == null) {
            throw new ApiError(ApiError.PARAM, "请选择活动场次");
        }
        for (JsonElement ce : chips) {
            JsonObject chip = ce.getAsJsonObject();
            if (Json.formatDate(Json.longValue(chip, "date", 0)).equals(date) && time.equals(Json.str(chip, "time"))) {
                int left = Json.integer(chip, "sign_up_nums", 0);
                if (replacing != null && Json.formatDate(Json.longValue(replacing, "date", 0)).equals(date)
                        && time.equals(Json.str(replacing, "time"))) {
                    left += alreadyMine;
                }
                if (left < people) {
                    throw new ApiError(ApiError.STATE, "该场次名额不足");
                }
                return;
            }
        }
        throw new ApiError(ApiError.PARAM, "活动场次不存在");
    }

    private long chipDate(JsonObject eventNow, String date) {
        for (JsonElement ce : eventNow.getAsJsonArray("event_chip")) {
            long d = Json.longValue(ce.getAsJsonObject(), "date", 0);
            if (Json.formatDate(d).equals(date)) {
                return d;
            }
        }
        return 0;
    }

    private Object signUp(ApiCall c) throws ApiError {
        User u = c.user();
        String id = c.required("id");
        JsonObject seed = s.seedById("events", id);
        JsonObject now = event(s, seed, u);
        int status = Json.integer(now, "event_status", 0);
        if (status == 3) {
            throw new ApiError(ApiError.EXISTS, "您已报名该活动");
        }
        if (status == 0 || status == 2) {
            throw new ApiError(ApiError.STATE, status == 0 ? "报名未开始" : "报名已结束");
        }
        int people = c.intParam("people_num", 1);
        String date = c.param("date");
        String time = c.param("time");
        checkSlot(seed, now, date, time, people, null);
        JsonObject row = s.insert("signup", Json.obj("uid", u.uid, "event_id", id, "people_num", people,
                "status", 1, "date", date == null ? 0 : chipDate(now, date), "time", time, "created", Json.now()));
        return Json.ok(Json.obj("sign_up_id", Json.str(row, "id")));
    }

    private Object cancelSignUp(ApiCall c) throws ApiError {
        User u = c.user();
        String id = c.required("id");
        JsonObject seed = s.seedById("events", id);
        JsonObject mine = signUpOf(s, u, id, true);
        if (mine == null) {
            throw new ApiError(ApiError.STATE, "您未报名该活动");
        }
        if (eventEnded(s, seed)) {
            throw new ApiError(ApiError.STATE, "活动已结束");
        }
        mine.addProperty("status", 0);
        return Json.ok();
    }

    /** id = the sign-up to change, event_id = its event. */
    private Object editSignUp(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject mine = s.find("signup", c.requiredInt("id"));
        String eventId = c.required("event_id");
        if (mine == null || Json.integer(mine, "uid", -1) != u.uid || !eventId.equals(Json.str(mine, "event_id"))
                || Json.integer(mine, "status", 0) != 1) {
            throw new ApiError(ApiError.NOT_FOUND, "报名记录不存在");
        }
        JsonObject seed = s.seedById("events", eventId);
        JsonObject now = event(s, seed, u);
        if (eventEnded(s, seed)) {
            throw new ApiError(ApiError.STATE, "活动已结束");
        }
        int people = c.intParam("people_num", 1);
        String date = c.has("date") ? c.param("date") : Json.formatDate(Json.longValue(mine, "date", 0));
        String time = c.has("time") ? c.param("time") : Json.str(mine, "time");
        checkSlot(seed, now, now.getAsJsonArray("event_chip").size() == 0 ? null : date,
                now.getAsJsonArray("event_chip").size() == 0 ? null : time, people, mine);
        mine.addProperty("people_num", people);
        if (now.getAsJsonArray("event_chip").size() > 0) {
            mine.addProperty("date", chipDate(now, date));
            mine.addProperty("time", time);
        }
        return Json.ok();
    }

    /** Rating of an event the user signed up for (id = the sign-up, the row id of user/event); points 0-5. */
    private Object evaluate(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject mine = s.find("signup", c.requiredInt("id"));
        if (mine == null || Json.integer(mine, "uid", -1) != u.uid || Json.integer(mine, "status", 0) != 1) {
            throw new ApiError(ApiError.STATE, "未参加该活动");
        }
        int eventId = Json.integer(mine, "event_id", 0);
        if (evaluationOf(s, u, eventId) != null) {
            throw new ApiError(ApiError.EXISTS, "已评价");
        }
        JsonObject row = Json.obj("uid", u.uid, "event_id", eventId, "feedback",
                c.param("feedback") == null ? "" : c.param("feedback"), "time", Json.now());
        for (String k : new String[]{"attitude_point", "event_time_point", "event_place_point", "event_detail_point"}) {
            Double p = c.doubleOrNull(k);
            if (p == null || p < 0 || p > 5) {
                throw new ApiError(ApiError.PARAM, "评分无效");
            }
            row.addProperty(k, p);
        }
        s.insert("evaluation", row);
        return Json.ok();
    }

    // ---------------------------------------------------------------- videos

    private Object videos(ApiCall c, int start) throws ApiError {
        User u = c.userOrNull();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : newestFirst(s.seed("videos"))) {
            items.add(video(s, v, u));
        }
        return listData(u, "video", Json.page(items, start, c.intParam("length", 10)));
    }

    private Object videoDetail(ApiCall c) throws ApiError {
        User u = c.userOrNull();
        String id = c.required("id");
        JsonObject data = new JsonObject();
        data.add("video", video(s, s.seedById("videos", id), u));
        data.add("hot_comments", Json.array(hotComments(VIDEO, id)));
        return Json.ok(data);
    }

    // ---------------------------------------------------------------- search, banner

    private List<JsonObject> matches(String kind, String keyword, User u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : newestFirst(s.seed(kind))) {
            String text = Json.str(o, "title") + " " + Json.str(o, "describe");
            if (keyword.isEmpty() || text.contains(keyword)) {
                items.add("information".equals(kind) ? article(s, o, u)
                        : "events".equals(kind) ? event(s, o, u) : video(s, o, u));
            }
        }
        return items;
    }

    /** SearchResp: data {information, video, event}: the first `length` matches of each. */
    private Object searchAll(ApiCall c) throws ApiError {
        User u = c.userOrNull();
        String keyword = c.required("keyword");
        int length = c.intParam("length", 2);
        JsonObject data = new JsonObject();
        data.add("information", Json.page(matches("information", keyword, u), 0, length).get("list"));
        data.add("video", Json.page(matches("videos", keyword, u), 0, length).get("list"));
        data.add("event", Json.page(matches("events", keyword, u), 0, length).get("list"));
        return Json.ok(data);
    }

    private Object search(ApiCall c, String kind, int start) throws ApiError {
        User u = c.userOrNull();
        String keyword = c.required("keyword");
        String key = "information".equals(kind) ? "information" : "events".equals(kind) ? "event" : "video";
        return listData(u, key, Json.page(matches(kind, keyword, u), start, c.intParam("length", 10)));
    }

    /** InfoBannerResp: data {banner: [BannerItem]} with the banners online now. */
    private Object banners(ApiCall c) {
        JsonObject data = new JsonObject();
        data.add("banner", onlineBanners(s));
        return Json.ok(data);
    }

    static JsonArray onlineBanners(ServerState s) {
        JsonArray list = new JsonArray();
        long now = Json.now();
        for (JsonObject b : s.seed("banners")) {
            long online = s.seedTime(b, "online_days_ago");
            long offline = b.has("offline_days_ago") ? s.seedTime(b, "offline_days_ago") : Long.MAX_VALUE;
            if (now < online || now > offline) {
                continue;
            }
            JsonObject o = b.deepCopy();
            o.remove("online_days_ago");
            o.remove("offline_days_ago");
            o.addProperty("online_time", Json.formatTime(online));
            o.addProperty("offline_time", offline == Long.MAX_VALUE ? "" : Json.formatTime(offline));
            list.add(o);
        }
        return list;
    }
}
