// Part of the API server stand-in (see ApiServer): the health tools' food and drug lookups
// (net.new_.NetInterface): the foods of one class, one food's nutrients for a given weight with their share
// of the daily reference intake; the drug classes of one kind, the drugs of a class, a search by name and
// one drug's leaflet (seed drugs.json: the classes, each with its drugs).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ToolHandlers {

    /** Daily reference intake of the main components (per day, same units as the seed: kJ, g). */
    private static final String[][] REFERENCE = {
            {"energy_kj", "8400"}, {"protein", "60"}, {"fat", "60"}, {"cho", "300"}, {"dietary_fiber", "25"}};

    private final ServerState s;

    ToolHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        r.get("health-tool/food/list", this::foods);
        r.get("health-tool/food/calculation", this::calculation);
        r.get("health-tool/drug/class", this::drugClasses);
        r.get("health-tool/drug/list", this::drugs);
        r.get("health-tool/drug/search", this::searchDrugs);
        r.get("health-tool/drug/detail", this::drugDetail);
    }

    /** DrugClassListBean: data {list: [{id, name}]}, the classes of one kind (type 1 western, 2 Chinese patent). */
    private Object drugClasses(ApiCall c) throws ApiError {
        c.user();
        String type = c.required("type");
        JsonArray list = new JsonArray();
        for (JsonObject k : s.seed("drugs")) {
            if (type.equals(Json.str(k, "type"))) {
                list.add(Json.obj("id", Json.str(k, "id"), "name", Json.str(k, "name")));
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    /** DrugListBean: data {start, list: [{id, name, manufacturer}], hasMore}, a page of one class's drugs. */
    private Object drugs(ApiCall c) throws ApiError {
        c.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement d : s.seedById("drugs", c.required("class_id")).getAsJsonArray("drugs")) {
            items.add(drugItem(d.getAsJsonObject()));
        }
        return Json.ok(Json.page(items, c.intParam("start", 0), c.intParam("length", 20)));
    }

    /** Like drugs, over every class: the drugs whose name contains the keywords. */
    private Object searchDrugs(ApiCall c) throws ApiError {
        c.user();
        String keywords = c.required("keywords");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : s.seed("drugs")) {
            for (JsonElement d : k.getAsJsonArray("drugs")) {
                if (Json.str(d.getAsJsonObject(), "name").contains(keywords)) {
                    items.add(drugItem(d.getAsJsonObject()));
                }
            }
        }
        return Json.ok(Json.page(items, c.intParam("start", 0), c.intParam("length", 20)));
    }

    /** DrugDetailBean: data, the drug's whole leaflet. */
    private Object drugDetail(ApiCall c) throws ApiError {
        c.user();
        String id = c.required("id");
        for (JsonObject k : s.seed("drugs")) {
            for (JsonElement d : k.getAsJsonArray("drugs")) {
                if (id.equals(Json.str(d.getAsJsonObject(), "id"))) {
                    return Json.ok(d.deepCopy());
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "内容不存在");
    }

    private static JsonObject drugItem(JsonObject d) {
        return Json.obj("id", Json.str(d, "id"), "name", Json.str(d, "name"), "manufacturer", Json.str(d, "manufacturer"));
    }

    /** FoodClassListBean: data {food: page of {id, name, type}} for one food class (type). */
    private Object foods(ApiCall c) throws ApiError {
        c.user();
        String type = c.required("type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : s.seed("foods")) {
            if (type.equals(Json.str(f, "type"))) {
                items.add(Json.obj("id", Json.str(f, "id"), "name", Json.str(f, "name"), "type", type));
            }
        }
        return Json.ok(Json.obj("food", Json.page(items, c.intParam("start", 0), c.intParam("length", 20))));
    }

    /**
     * FoodNutrientsBean: data {main_components: {energy_kj, protein, fat, cho, dietary_fiber: {value,
     * percent}}, other_components: [{name, value, unit}], tag}; values for `weight` grams, percent as a
     * fraction of the daily reference.
     */
    private Object calculation(ApiCall c) throws ApiError {
        c.user();
        JsonObject food = s.seedById("foods", c.required("food_id"));
        Double weight = c.doubleOrNull("weight");
        if (weight == null || weight <= 0) {
            throw new ApiError(ApiError.PARAM, "重量无效");
        }
        double factor = weight / 100.0;
        JsonObject per100 = food.getAsJsonObject("per100g");
        JsonObject main = new JsonObject();
        for (String[] ref : REFERENCE) {
            double value = per100.has(ref[0]) ? per100.get(ref[0]).getAsDouble() * factor : 0;
            main.add(ref[0], Json.obj("value", round(value), "percent", round(value / Double.parseDouble(ref[1]))));
        }
        JsonArray others = new JsonArray();
        JsonElement more = food.get("others");
        if (more != null && more.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : more.getAsJsonObject().entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                others.add(Json.obj("name", e.getKey(), "value", round(o.get("value").getAsDouble() * factor),
                        "unit", Json.str(o, "unit")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("main_components", main);
        data.add("other_components", others);
        data.add("tag", food.has("tag") ? food.get("tag").deepCopy() : new JsonArray());
        data.addProperty("weight", weight);
        return Json.ok(data);
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }
}
