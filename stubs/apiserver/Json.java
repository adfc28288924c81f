// Part of the API server stand-in (see ApiServer): builders for the app's response shapes.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Json {

    private Json() {
    }

    /** {"status":"success","data":data} */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    /** A success with an empty data object. */
    static JsonObject ok() {
        return ok(new JsonObject());
    }

    /** {"status":"failure","data":{"error_code":code,"error":message}} */
    static JsonObject fail(int code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("error_code", code);
        data.addProperty("error", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.add("data", data);
        return o;
    }

    /** The list of texts an app field carries as JSON array text ("[\"a\",\"b\"]"); empty when absent. */
    static JsonArray stringList(String jsonArrayText) throws ApiError {
        if (jsonArrayText == null || jsonArrayText.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            return com.google.gson.JsonParser.parseString(jsonArrayText).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.PARAM, "图片参数格式错误");
        }
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], value(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /**
     * One page of items in the app's paging shape {start, list, hasMore}: start is where the next
     * page begins (what the app sends back as "start").
     */
    static JsonObject page(List<? extends JsonElement> all, int start, int length) {
        if (start < 0) {
            start = 0;
        }
        if (length <= 0) {
            length = 10;
        }
        int end = Math.min(all.size(), start + length);
        JsonArray list = new JsonArray();
        for (int i = start; i < end; i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("start", Math.max(end, start));
        page.add("list", list);
        page.addProperty("hasMore", end < all.size());
        return page;
    }

    /** The PageData shape: {total, list: page}. */
    static JsonObject pageData(List<? extends JsonElement> all, int start, int length) {
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", page(all, start, length));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static long longValue(JsonObject o, String key, long def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static String formatTime(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(unixSeconds * 1000L));
    }

    static String formatDate(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(unixSeconds * 1000L));
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
