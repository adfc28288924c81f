// Part of the API server stand-in (see ApiServer): health plans and their templates, organisations and
// health managers, the evaluation questionnaire, joining a plan (which writes the user's day-by-day tasks),
// the user's plans (list, result, end, delete) and assessment reports (HealthApi, SystemApi).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HealthPlanHandlers {

    private final ServerState s;

    HealthPlanHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        r.get("health-care/health-plan/list", this::planList);
        r.get("health-care/health-plan/getUserPlan", this::userPlan);
        r.get("health-care/health-plan/templatelist", this::templates);
        r.get("health-care/Service/orgList", this::orgList);
        r.get("health-care/Service/applyOrgList", this::orgList);
        r.post("health-care/Service/isUse", this::isUse);
        r.post("health-care/health-plan/joinplan", this::join);
        r.post("health-care/evaluate/submit", this::evaluate);
        r.get("health-care/intervention/listMain", this::myPlans);
        r.get("health-care/intervention/result", this::result);
        r.post("health-care/intervention/end", c -> endOrDelete(c, false));
        r.post("health-care/intervention/del", c -> endOrDelete(c, true));
        r.get("system/im/getHcList", this::managers);
        r.post("system/im/getHcList", this::managers);
        r.get("health-care/risk-assessment/pdf", this::pdf);
        r.unsigned("health-care/risk-assessment/pdf");
    }

    // ---------------------------------------------------------------- shapes

    private JsonObject plan(JsonObject seed, User u) {
        JsonObject o = seed.deepCopy();
        o.remove("templates");
        o.remove("join_base");
        int id = Json.integer(seed, "id", 0);
        int joined = 0;
        boolean mine = false;
        for (JsonObject jp : s.table("joined_plan")) {
            if (Json.integer(jp, "plan_id", -1) == id) {
                joined++;
                if (u != null && Json.integer(jp, "uid", -1) == u.uid && Json.integer(jp, "status", 1) == 1
                        && Json.integer(jp, "deleted", 0) == 0) {
                    mine = true;
                }
            }
        }
        o.addProperty("join_num", Json.integer(seed, "join_base", 0) + joined);
        o.addProperty("is_join", mine ? 1 : 0);
        o.addProperty("is_full", 0);
        return o;
    }

    private static JsonObject template(JsonObject seedPlan, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("items");
        o.addProperty("plan_id", Json.integer(seedPlan, "id", 0));
        o.addProperty("days", Json.integer(seedPlan, "days", 0));
        return o;
    }

    private JsonObject seedPlan(int planId) throws ApiError {
        return s.seedById("plans", String.valueOf(planId));
    }

    private JsonObject findTemplate(int templateId, JsonObject[] planOut) throws ApiError {
        for (JsonObject p : s.seed("plans")) {
            for (JsonElement t : p.getAsJsonArray("templates")) {
                if (Json.integer(t.getAsJsonObject(), "id", -1) == templateId) {
                    planOut[0] = p;
                    return t.getAsJsonObject();
                }
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "方案模板不存在");
    }

    private JsonObject org(int orgId) throws ApiError {
        for (JsonObject o : s.seed("orgs")) {
            if (Json.integer(o, "org_id", -1) == orgId) {
                return o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "机构不存在");
    }

    static List<JsonObject> joinedPlans(ServerState s, User u) {
        List<JsonObject> list = new ArrayList<>();
        long today = HealthCareHandlers.dayStart(Json.now());
        for (JsonObject jp : s.rowsOf("joined_plan", u)) {
            if (Json.integer(jp, "deleted", 0) == 1) {
                continue;
            }
            // a plan whose last day has passed has ended
            if (Json.integer(jp, "status", 1) == 1 && Json.longValue(jp, "end_day", Long.MAX_VALUE) < today) {
                jp.addProperty("status", 2);
            }
            list.add(jp);
        }
        return list;
    }

    private static List<JsonObject> tasksOf(ServerState s, int joinedId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.table("task")) {
            if (Json.integer(t, "interventions_id", -1) == joinedId) {
                list.add(t);
            }
        }
        return list;
    }

    /** A MyIntervention: one plan the user joined. */
    static JsonObject joinedPlan(ServerState s, JsonObject jp) {
        JsonObject o = jp.deepCopy();
        o.remove("uid");
        o.remove("deleted");
        o.addProperty("start_time", Json.formatDate(Json.longValue(jp, "start_day", 0)));
        o.addProperty("end_time", Json.formatDate(Json.longValue(jp, "end_day", 0)));
        int total = 0;
        int done = 0;
        long end = HealthCareHandlers.dayStart(Json.now()) + 86400;
        for (JsonObject t : tasksOf(s, Json.integer(jp, "id", -1))) {
            if (Json.longValue(t, "exec_time", 0) < end) {
                total++;
                if (Json.integer(t, "status", 1) == HealthCareHandlers.DONE) {
                    done++;
                }
            }
        }
        o.addProperty("percent", total == 0 ? 0 : done * 100 / total);
        return o;
    }

    /** An EvaluateResult / RiskAssessment row. */
    static JsonObject evaluation(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("uid");
        o.remove("answer");
        o.addProperty("format_time", Json.formatTime(Json.longValue(row, "time", 0)));
        o.addProperty("questionnaire_id", Json.integer(row, "id", 0));
        return o;
    }

    private JsonObject manager(JsonObject m, JsonObject org) {
        JsonObject o = m.deepCopy();
        o.addProperty("org_name", Json.str(org, "org_name"));
        return o;
    }

    private List<JsonObject> managersOf(int orgId) throws ApiError {
        JsonObject org = org(orgId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.seed("managers")) {
            if (Json.integer(m, "org_id", -1) == orgId) {
                list.add(manager(m, org));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- plans

    /** HealthPlanListResponse: data {list, 4p_join_num}. */
    private Object planList(ApiCall c) throws ApiError {
        User u = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject p : s.seed("plans")) {
            list.add(plan(p, u));
        }
        int fourP = 0;
        for (JsonObject e : s.table("evaluate")) {
            if ("4p".equals(Json.str(e, "code"))) {
                fourP++;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("4p_join_num", fourP);
        return Json.ok(data);
    }

    /** HealthPlanResponse: data {plan, intervention: the user's running join of it, or null}. */
    private Object userPlan(ApiCall c) throws ApiError {
        User u = c.user();
        int planId = c.requiredInt("plan_id");
        JsonObject data = new JsonObject();
        data.add("plan", plan(seedPlan(planId), u));
        JsonObject running = null;
        for (JsonObject jp : joinedPlans(s, u)) {
            if (Json.integer(jp, "plan_id", -1) == planId && Json.integer(jp, "status", 1) == 1) {
                running = joinedPlan(s, jp);
                break;
            }
        }
        data.add("intervention", running);
        return Json.ok(data);
    }

    /** TemplateResponse: data {list}. */
    private Object templates(ApiCall c) throws ApiError {
        c.user();
        JsonObject p = seedPlan(c.requiredInt("plan_id"));
        JsonArray list = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("templates")) {
            list.add(template(p, t.getAsJsonObject()));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** OrgResponse: data {list: [{org_id, org_name, ...}]}, only those offering service_id when given. */
    private Object orgList(ApiCall c) throws ApiError {
        c.user();
        Integer service = c.intOrNull("service_id");
        JsonArray list = new JsonArray();
        for (JsonObject o : s.seed("orgs")) {
            boolean offers = service == null;
            JsonElement ids = o.get("service_ids");
            if (!offers && ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    offers |= id.getAsInt() == service;
                }
            }
            if (offers) {
                list.add(o.deepCopy());
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    /** ServiceUseResponse: data {is_use: 1 when a running plan of the user is with an org of that service}. */
    private Object isUse(ApiCall c) throws ApiError {
        User u = c.user();
        int service = c.requiredInt("service_id");
        int use = 0;
        for (JsonObject jp : joinedPlans(s, u)) {
            if (Json.integer(jp, "status", 1) == 1 && Json.integer(jp, "service_id", -1) == service) {
                use = 1;
            }
        }
        return Json.ok(Json.obj("is_use", use));
    }

    /**
     * Joins the template's plan with an organisation: writes one task per template item per day of the
     * plan, starting today. HealthManagerResponse: data {list: the organisation's health managers}.
     */
    private Object join(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject[] planOut = new JsonObject[1];
        JsonObject template = findTemplate(c.requiredInt("template_id"), planOut);
        JsonObject seedPlan = planOut[0];
        int orgId = c.requiredInt("org_id");
        JsonObject org = org(orgId);
        int planId = Json.integer(seedPlan, "id", 0);
        for (JsonObject jp : joinedPlans(s, u)) {
            if (Json.integer(jp, "plan_id", -1) == planId && Json.integer(jp, "status", 1) == 1) {
                throw new ApiError(ApiError.EXISTS, "您已加入该计划");
            }
        }
        Integer evaluationId = c.intOrNull("evaluation_id");
        if (evaluationId != null) {
            JsonObject ev = s.find("evaluate", evaluationId);
            if (ev == null || Json.integer(ev, "uid", -1) != u.uid) {
                throw new ApiError(ApiError.NOT_FOUND, "评估不存在");
            }
        }
        int days = Json.integer(seedPlan, "days", 7);
        long first = HealthCareHandlers.dayStart(Json.now());
        JsonObject jp = s.insert("joined_plan", Json.obj("uid", u.uid, "plan_id", planId,
                "plan_name", Json.str(seedPlan, "plan_name"), "template_id", Json.integer(template, "id", 0),
                "template_name", Json.str(template, "name"), "org_id", orgId, "org_name", Json.str(org, "org_name"),
                "service_id", Json.integer(seedPlan, "service_id", 0), "evaluation_id", evaluationId,
                "days", days, "start_day", first, "end_day", first + (days - 1) * 86400L, "status", 1,
                "join_time", Json.now()));
        int joinedId = Json.integer(jp, "id", 0);
        for (int d = 0; d < days; d++) {
            long day = first + d * 86400L;
            for (JsonElement ie : template.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                JsonObject task = item.deepCopy();
                task.remove("hour");
                task.remove("minute");
                task.addProperty("uid", u.uid);
                task.addProperty("interventions_id", joinedId);
                task.addProperty("exec_time", day + Json.integer(item, "hour", 8) * 3600L
                        + Json.integer(item, "minute", 0) * 60L);
                task.addProperty("status", HealthCareHandlers.TODO);
                task.addProperty("source", Json.str(seedPlan, "plan_name"));
                task.addProperty("fullTitle", Json.str(seedPlan, "plan_name") + " · " + Json.str(item, "title"));
                s.insert("task", task);
            }
        }
        JsonArray managers = new JsonArray();
        for (JsonObject m : managersOf(orgId)) {
            managers.add(m);
        }
        return Json.ok(Json.obj("list", managers, "interventions_id", joinedId));
    }

    private static double sumNumbers(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        if (e.isJsonPrimitive()) {
            try {
                return e.getAsJsonPrimitive().isBoolean() ? 0 : Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
        double sum = 0;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                sum += sumNumbers(x);
            }
        } else {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                sum += sumNumbers(x.getValue());
            }
        }
        return sum;
    }

    /**
     * Scores the questionnaire answers (the sum of the numbers in the answer JSON) for the plan whose
     * code is given, kept with the source (1 risk, 2 4P) and org_id its page sends (the app's own
     * questionnaire sends neither: 1 and 0). EvaluateResponse: data {template_list, plan, last_evaluate,
     * evaluate}.
     */
    private Object evaluate(ApiCall c) throws ApiError {
        User u = c.user();
        String code = c.required("code");
        String answer = c.required("answer");
        JsonElement answers;
        try {
            answers = JsonParser.parseString(answer);
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.PARAM, "答案格式错误");
        }
        JsonObject seedPlan = null;
        for (JsonObject p : s.seed("plans")) {
            if (code.equals(Json.str(p, "code"))) {
                seedPlan = p;
            }
        }
        if (seedPlan == null) {
            throw new ApiError(ApiError.NOT_FOUND, "问卷不存在");
        }
        JsonObject last = null;
        for (JsonObject row : s.rowsOf("evaluate", u)) {
            if (code.equals(Json.str(row, "code"))) {
                last = row;
                break;
            }
        }
        int score = (int) Math.round(Math.min(100, Math.max(0, sumNumbers(answers))));
        String level = score < 30 ? "低风险" : score < 60 ? "中风险" : "高风险";
        JsonObject row = s.insert("evaluate", Json.obj("uid", u.uid, "code", code,
                "plan_id", Json.integer(seedPlan, "id", 0), "title", Json.str(seedPlan, "plan_name") + "评估",
                "answer", answers, "score", score, "level", level, "source", c.intParam("source", 1),
                "org_id", c.intParam("org_id", 0), "time", Json.now()));
        JsonArray templates = new JsonArray();
        for (JsonElement t : seedPlan.getAsJsonArray("templates")) {
            templates.add(template(seedPlan, t.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("template_list", templates);
        data.add("plan", plan(seedPlan, u));
        data.add("last_evaluate", last == null ? null : evaluation(last));
        data.add("evaluate", evaluation(row));
        return Json.ok(data);
    }

    // ---------------------------------------------------------------- the user's plans

    /** MyInterventionResponse: data {list: page}; status 1 running, 2 ended, absent = all. */
    private Object myPlans(ApiCall c) throws ApiError {
        User u = c.user();
        Integer status = c.intOrNull("status");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject jp : joinedPlans(s, u)) {
            if (status == null || status <= 0 || Json.integer(jp, "status", 1) == status) {
                items.add(joinedPlan(s, jp));
            }
        }
        return Json.ok(Json.obj("list", Json.page(items, c.intParam("start", 0), c.intParam("length", 10))));
    }

    private JsonObject ownJoined(User u, int id) throws ApiError {
        JsonObject jp = s.find("joined_plan", id);
        if (jp == null || Json.integer(jp, "uid", -1) != u.uid || Json.integer(jp, "deleted", 0) == 1) {
            throw new ApiError(ApiError.NOT_FOUND, "方案不存在");
        }
        return jp;
    }

    /**
     * InterventionResultResponse: data {result: {plan_id, plan_name, start_time, end_time, total_days,
     * percent, complete, incomplete}}; complete/incomplete are JSON texts {task title: count}.
     */
    private Object result(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject jp = ownJoined(u, c.requiredInt("id"));
        Map<String, Integer> complete = new LinkedHashMap<>();
        Map<String, Integer> incomplete = new LinkedHashMap<>();
        long end = HealthCareHandlers.dayStart(Json.now()) + 86400;
        for (JsonObject t : tasksOf(s, Json.integer(jp, "id", -1))) {
            if (Json.longValue(t, "exec_time", 0) >= end) {
                continue;
            }
            Map<String, Integer> m = Json.integer(t, "status", 1) == HealthCareHandlers.DONE ? complete : incomplete;
            String title = Json.str(t, "title");
            m.put(title, m.containsKey(title) ? m.get(title) + 1 : 1);
        }
        JsonObject result = joinedPlan(s, jp);
        result.addProperty("total_days", Json.integer(jp, "days", 0));
        result.addProperty("complete", toJson(complete));
        result.addProperty("incomplete", toJson(incomplete));
        return Json.ok(Json.obj("result", result));
    }

    private static String toJson(Map<String, Integer> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Integer> e : m.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o.toString();
    }

    /** intervene_id = the joined plan. Ending stops its tasks; deleting also hides it. */
    private Object endOrDelete(ApiCall c, boolean delete) throws ApiError {
        User u = c.user();
        JsonObject jp = ownJoined(u, c.requiredInt("intervene_id"));
        if (!delete && Json.integer(jp, "status", 1) != 1) {
            throw new ApiError(ApiError.STATE, "方案已结束");
        }
        jp.addProperty("status", 2);
        if (delete) {
            jp.addProperty("deleted", 1);
        }
        return Json.ok(Json.obj("list", new JsonArray()));
    }

    /** HealthManagerResponse: data {list}: managers of the orgs of the user's running plans (or of one). */
    private Object managers(ApiCall c) throws ApiError {
        User u = c.user();
        Integer one = c.intOrNull("interventions_id");
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject jp : joinedPlans(s, u)) {
            int orgId = Json.integer(jp, "org_id", -1);
            boolean wanted = one != null ? Json.integer(jp, "id", -1) == one : Json.integer(jp, "status", 1) == 1;
            if (wanted && !seen.contains(orgId)) {
                seen.add(orgId);
                for (JsonObject m : managersOf(orgId)) {
                    list.add(m);
                }
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    // ---------------------------------------------------------------- reports

    /**
     * An assessment report built from an evaluation and the user's latest measurements: riskAssessment
     * {level: [{label, value}], personal_history_diseases}, physicalIndicator [{name, value, unit, time}],
     * suggestions [{label, value}], doctorAdvice {advice_list, doctorIM_Uid}, hmReport {id, pdfs: [{title, url}]}.
     */
    static JsonObject report(ServerState s, JsonObject evaluation, String baseUrl) {
        User u = s.users.get(Json.integer(evaluation, "uid", -1));
        JsonObject data = new JsonObject();
        JsonArray level = new JsonArray();
        level.add(Json.obj("label", Json.str(evaluation, "title"), "value", Json.str(evaluation, "level"),
                "score", Json.integer(evaluation, "score", 0)));
        data.add("riskAssessment", Json.obj("level", level, "personal_history_diseases", new JsonArray()));
        JsonArray indicators = new JsonArray();
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        if (u != null) {
            for (JsonObject m : s.rowsOf("measure", u)) {
                if (!latest.containsKey(Json.str(m, "kind"))) {
                    latest.put(Json.str(m, "kind"), m);
                }
            }
        }
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject m = e.getValue();
            String name;
            String value;
            String unit;
            switch (e.getKey()) {
                case "bloodPressure":
                    name = "血压";
                    value = Json.integer(m, "sbp_value", 0) + "/" + Json.integer(m, "dbp_value", 0);
                    unit = "mmHg";
                    break;
                case "weight":
                    name = "体重";
                    value = Json.str(m, "value");
                    unit = "kg";
                    break;
                case "bloodGlucose":
                    name = "血糖";
                    value = Json.str(m, "value");
                    unit = "mmol/L";
                    break;
                default:
                    name = "步数";
                    value = Json.str(m, "value");
                    unit = "步";
            }
            indicators.add(Json.obj("name", name, "value", value, "unit", unit,
                    "time", Json.formatTime(Json.longValue(m, "create_time", 0))));
        }
        data.add("physicalIndicator", indicators);
        JsonArray suggestions = new JsonArray();
        int score = Json.integer(evaluation, "score", 0);
        suggestions.add(Json.obj("label", "评估结果", "value", "本次评估得分" + score + "，" + Json.str(evaluation, "level") + "。"));
        if (score >= 30) {
            suggestions.add(Json.obj("label", "建议", "value", "建议加入健康管理计划，按时完成每日干预项。"));
        }
        data.add("suggestions", suggestions);
        String doctor = "";
        if (u != null) {
            for (JsonObject jp : joinedPlans(s, u)) {
                for (JsonObject m : s.seed("managers")) {
                    if (doctor.isEmpty() && Json.integer(m, "org_id", -1) == Json.integer(jp, "org_id", -2)) {
                        doctor = Json.str(m, "adminID");
                    }
                }
            }
        }
        data.add("doctorAdvice", Json.obj("advice_list", new JsonArray(), "doctorIM_Uid", doctor));
        int id = Json.integer(evaluation, "id", 0);
        JsonArray pdfs = new JsonArray();
        pdfs.add(Json.obj("title", Json.str(evaluation, "title"),
                "url", baseUrl + "health-care/risk-assessment/pdf?report_id=" + id + "&name=report-" + id + ".pdf"));
        data.add("hmReport", Json.obj("id", id, "pdfs", pdfs));
        return data;
    }

    /** A one-page PDF of a report (the link in hmReport.pdfs; it ends in the file's name, as a file link does). */
    private Object pdf(ApiCall c) throws ApiError {
        JsonObject row = s.find("evaluate", c.requiredInt("report_id"));
        if (row == null) {
            throw new ApiError(ApiError.NOT_FOUND, "报告不存在");
        }
        return Pdf.onePage("Report " + Json.integer(row, "id", 0) + ": score " + Json.integer(row, "score", 0)
                + " (" + Json.str(row, "code") + ")");
    }
}
