// Part of the API server stand-in (see ApiServer): everything the server knows, in memory. Content the app
// only reads (articles, events, videos, banners, config, units, organisations, plans, foods ...) is loaded
// from the JSON files in stubs/apiserver/data/ (another folder through the system property
// "zkjk.apiserver.data"); everything the calls write (accounts, comments, likes, sign-ups, measurements,
// records ...) lives in the tables below and is read back by later calls.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class ServerState {

    /** Where the seed files are read from unless "zkjk.apiserver.data" says otherwise. */
    static final String DEFAULT_DATA_DIR = "stubs/apiserver/data";

    private final Random random = new SecureRandom();
    private String signKey = "YOUR_SIGN_KEY";
    /** When the seed was loaded: seed times are given as days before (or after) this moment. */
    long loadedAt;

    // ---- seed content (read-only for the app) ----
    JsonObject config;
    JsonArray units;
    final Map<String, List<JsonObject>> seed = new HashMap<>();

    // ---- published app version (checkUpdate) ----
    String versionName;
    boolean versionForced;
    String apkUrl;
    String updateLog;

    // ---- accounts ----
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextUid;

    // ---- what the calls write ----
    /** Rows of each written table ("comment", "reply", "signup", "feedback", "measure", "case" ...). */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Likes: "information:12" -> uids. */
    final Map<String, Set<Integer>> favours = new HashMap<>();
    /** Collected article ids per uid, oldest first. */
    final Map<Integer, List<String>> collects = new HashMap<>();
    final Map<String, Integer> shareCounts = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    /** The last requests, newest last ("VERB path"), for tests. */
    private final List<String> requestLog = new ArrayList<>();
    /** Stored files by path: object-storage uploads ("oss/<object key>") and the published app package. */
    private final Map<String, byte[]> files = new HashMap<>();

    private ServerState() {
    }

    static ServerState seeded() {
        ServerState s = new ServerState();
        s.reload();
        return s;
    }

    synchronized void reload() {
        users.clear();
        smsCodes.clear();
        tables.clear();
        favours.clear();
        collects.clear();
        shareCounts.clear();
        sequences.clear();
        requestLog.clear();
        files.clear();
        seed.clear();
        nextUid = 10001;
        loadedAt = Json.now();
        versionName = null;
        versionForced = false;
        apkUrl = null;
        updateLog = null;
        JsonElement cfg = load("config.json");
        config = cfg != null && cfg.isJsonObject() ? cfg.getAsJsonObject() : new JsonObject();
        JsonElement u = load("units.json");
        units = u != null && u.isJsonArray() ? u.getAsJsonArray() : new JsonArray();
        for (String name : new String[]{"information", "events", "videos", "banners", "manuals", "foods",
                "orgs", "plans", "managers", "hospitals", "departments", "drugs"}) {
            seed.put(name, objects(load(name + ".json")));
        }
    }

    // ---- seed files ----

    private static JsonElement load(String file) {
        String dir = System.getProperty("zkjk.apiserver.data", DEFAULT_DATA_DIR);
        File f = new File(dir, file);
        try {
            if (f.isFile()) {
                return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
            InputStream in = ServerState.class.getResourceAsStream("/apiserver/data/" + file);
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r);
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("bad seed file " + f, e);
        }
        return null;
    }

    private static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** A seed row's time: its "time" (unix seconds) if given, else loadedAt minus "days_ago" days. */
    long seedTime(JsonObject o, String daysKey) {
        if (o.has("time") && "days_ago".equals(daysKey)) {
            return Json.longValue(o, "time", loadedAt);
        }
        double days = o.has(daysKey) ? o.get(daysKey).getAsDouble() : 0;
        return loadedAt - (long) (days * 86400L);
    }

    List<JsonObject> seed(String name) {
        List<JsonObject> list = seed.get(name);
        return list == null ? Collections.<JsonObject>emptyList() : list;
    }

    JsonObject seedById(String name, String id) throws ApiError {
        for (JsonObject o : seed(name)) {
            if (id != null && id.equals(Json.str(o, "id"))) {
                return o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "内容不存在");
    }

    // ---- written tables ----

    synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    synchronized int nextId(String table) {
        Integer n = sequences.get(table);
        int id = n == null ? 1 : n + 1;
        sequences.put(table, id);
        return id;
    }

    /** Adds row to table with a fresh "id" and returns it. */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    JsonObject find(String table, int id) {
        for (JsonObject o : table(table)) {
            if (Json.integer(o, "id", -1) == id) {
                return o;
            }
        }
        return null;
    }

    /** The rows of table whose "uid" is the user's, newest first. */
    List<JsonObject> rowsOf(String table, User user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (Json.integer(o, "uid", -1) == user.uid) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    // ---- likes, collections, shares ----

    boolean isFavoured(String kind, String id, User user) {
        Set<Integer> s = favours.get(kind + ":" + id);
        return user != null && s != null && s.contains(user.uid);
    }

    int favourCount(String kind, String id, int base) {
        Set<Integer> s = favours.get(kind + ":" + id);
        return base + (s == null ? 0 : s.size());
    }

    /** handle 1 = like, 0 = take the like back. */
    void setFavour(String kind, String id, User user, boolean on) {
        Set<Integer> s = favours.get(kind + ":" + id);
        if (s == null) {
            s = new HashSet<>();
            favours.put(kind + ":" + id, s);
        }
        if (on) {
            s.add(user.uid);
        } else {
            s.remove(user.uid);
        }
    }

    List<String> collectsOf(User user) {
        List<String> l = collects.get(user.uid);
        if (l == null) {
            l = new ArrayList<>();
            collects.put(user.uid, l);
        }
        return l;
    }

    // ---- accounts ----

    synchronized User addUser(String mobile, String password, String name) {
        User u = new User(nextUid++, mobile, Signature.md5(password));
        if (name != null && !name.isEmpty()) {
            u.name = name;
            u.status = "1";
        }
        u.token = newToken();
        u.measureToken = newToken();
        users.put(u.uid, u);
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByMeasureToken(String token) {
        for (User u : users.values()) {
            if (token != null && token.equals(u.measureToken)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User user(String mobile) {
        return userByMobile(mobile);
    }

    String newToken() {
        return Signature.md5("token" + random.nextLong() + System.nanoTime());
    }

    /** A fresh 6-digit code for mobile ("sent" by SMS: a test reads it with lastSmsCode). */
    synchronized String sendSmsCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        smsCodes.put("last:" + mobile, code);
        return code;
    }

    /** Checks and uses up the code. */
    synchronized boolean takeSmsCode(String purpose, String mobile, String code) {
        String expected = smsCodes.get(purpose + ":" + mobile);
        if (expected == null || !expected.equals(code)) {
            return false;
        }
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get("last:" + mobile);
    }

    // ---- settings ----

    synchronized void publishVersion(String name, boolean forced, String apk, String log) {
        versionName = name;
        versionForced = forced;
        apkUrl = apk;
        updateLog = log;
        if (apk != null) {
            // the package the download URL then serves (its path on this server)
            files.put(java.net.URI.create(apk).getPath().replaceAll("^/+", ""),
                    ("package " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized String signKey() {
        return signKey;
    }

    synchronized void setSignKey(String key) {
        signKey = key;
    }

    // ---- request log ----

    synchronized void record(ApiCall call) {
        requestLog.add(call.method + " " + call.path);
        if (requestLog.size() > 500) {
            requestLog.remove(0);
        }
    }

    /** A staff answer to a feedback (what system/feedback/replylist then lists). */
    public synchronized void replyToFeedback(int feedbackId, String content) {
        JsonObject fb = find("feedback", feedbackId);
        if (fb == null) {
            throw new IllegalArgumentException("no feedback " + feedbackId);
        }
        long now = Json.now();
        insert("feedback_reply", Json.obj("feedback_id", feedbackId, "content", content, "author", "客服",
                "create_time", now, "format_time", Json.formatTime(now)));
        fb.addProperty("status", 1);
    }

    /** Grants (3) or refuses (0) a pending service application: health-care ("healthCare") or "appointment". */
    public synchronized void decideApplication(String mobile, String kind, boolean grant) {
        User u = userByMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        if ("appointment".equals(kind)) {
            u.appointAuth = grant ? 3 : 0;
        } else {
            u.healthAuth = grant ? 3 : 0;
        }
    }

    /**
     * Stored files (no API route): a PUT under "oss/" stores its body (an object-storage upload, see
     * ApiServer.startForApp), a GET or HEAD of a stored path answers its bytes; else null (not found).
     */
    synchronized Object file(String method, String path, byte[] body) {
        if ("PUT".equals(method) && path.startsWith("oss/")) {
            files.put(path, body);
            return Json.ok();
        }
        return "GET".equals(method) || "HEAD".equals(method) ? files.get(path) : null;
    }

    /** The bytes stored under a path ("oss/<object key>"), or null, for tests. */
    public synchronized byte[] storedFile(String path) {
        return files.get(path);
    }

    /** "VERB path" of the requests received so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** A copy of a written table, for a test to see what the app stored (e.g. "feedback", "measure"). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : table(table)) {
            copy.add(o.deepCopy());
        }
        return copy;
    }
}
