// Part of the API server stand-in (see ApiServer): the user's intervention tasks (made when a plan is
// joined, see HealthPlanHandlers) and their completion, measurements (steps, weight, blood pressure,
// glucose) and their history, medical records, exam reports and risk assessments (HealthCareApi and the
// matching HealthApi calls).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class HealthCareHandlers {

    /** Task status: 1 to do, 2 done. */
    static final int TODO = 1;
    static final int DONE = 2;

    private final ServerState s;

    HealthCareHandlers(ServerState state) {
        this.s = state;
    }

    void register(Router r) {
        r.get("health-care/intervention/overview", this::overview);
        r.get("health-care/intervention/list", c -> list(c, true));
        r.get("health-care/intervention/listMore", c -> list(c, false));
        r.get("health-care/intervention/byDay", this::byDay);
        r.get("health-care/intervention/statusByMonth", this::statusByMonth);
        r.get("health-care/intervention/exerciseSteps", c -> measureTasks(c, "steps"));
        r.get("health-care/intervention/weight", c -> measureTasks(c, "weight"));
        r.get("health-care/intervention/bloodPressure", c -> measureTasks(c, "bloodPressure"));
        r.get("health-care/intervention/bloodGlucose", c -> measureTasks(c, "bloodGlucose"));
        r.get("health-care/intervention/allInterventions", this::allInterventions);
        r.post("health-care/intervention/putTips", c -> complete(c, "tips"));
        r.post("health-care/intervention/putExercisePlan", c -> complete(c, "exercise"));
        r.post("health-care/intervention/putMedicines", c -> complete(c, "medicine"));
        r.post("health-care/intervention/putMeals", c -> complete(c, "meals"));
        r.post("health-care/intervention/putVisit", c -> complete(c, "visit"));
        r.post("health-care/measure/putExerciseSteps", this::putSteps);
        r.post("health-care/measure/putWeight", this::putWeight);
        r.post("health-care/measure/putBloodPressure", this::putBloodPressure);
        r.post("health-care/measure/putBloodGlucose", this::putBloodGlucose);
        r.get("user/measure/weight", c -> history(c, "weight"));
        r.get("user/measure/bloodPressure", c -> history(c, "bloodPressure"));
        r.get("user/measure/bloodGlucose", c -> history(c, "bloodGlucose"));
        r.get("health-care/cases/list", c -> records(c, "case", 0));
        r.get("health-care/cases/listMore", c -> records(c, "case", c.intParam("start", 0)));
        r.get("health-care/cases/details", c -> recordDetail(c, "case", "userCase"));
        r.post("health-care/cases/upload", this::uploadCase);
        r.post("health-care/cases/del", c -> deleteRecord(c, "case"));
        r.get("health-care/health-examination/list", c -> records(c, "examination", 0));
        r.get("health-care/health-examination/listMore", c -> records(c, "examination", c.intParam("start", 0)));
        r.get("health-care/health-examination/details", c -> recordDetail(c, "examination", "examination"));
        r.post("health-care/health-examination/upload", this::uploadExamination);
        r.post("health-care/health-examination/del", c -> deleteRecord(c, "examination"));
        r.get("health-care/risk-assessment/list", this::riskAssessments);
        r.get("health-care/risk-assessment/getReport", this::riskReport);
        r.get("health-care/hospital/list", this::hospitals);
        r.get("health-care/department/list", this::departments);
    }

    /** HospitalListBean: data {list: [{name}]} from the hospitals seed. */
    private Object hospitals(ApiCall c) throws ApiError {
        c.user();
        JsonArray list = new JsonArray();
        for (JsonObject h : s.seed("hospitals")) {
            list.add(Json.obj("name", Json.str(h, "name")));
        }
        return Json.ok(Json.obj("list", list));
    }

    /**
     * DepartmentListBean: data {list: [{name, level2: [{name, level3: [{name}]}]}]} from the departments
     * seed; with org_id, only the departments of that organisation.
     */
    private Object departments(ApiCall c) throws ApiError {
        c.user();
        String org = c.param("org_id");
        JsonArray list = new JsonArray();
        for (JsonObject d : s.seed("departments")) {
            if (org == null || org.isEmpty() || arr(d, "org_ids").contains(new JsonPrimitive(Integer.valueOf(org)))) {
                JsonObject copy = d.deepCopy();
                copy.remove("org_ids");
                list.add(copy);
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    // ---------------------------------------------------------------- days

    static long dayStart(long unixSeconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(unixSeconds * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    private static long today() {
        return dayStart(Json.now());
    }

    // ---------------------------------------------------------------- tasks

    /** The user's tasks of plans still running (or of one plan), optionally of one type, by exec time. */
    private List<JsonObject> tasks(User u, Integer type, Integer interventionsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.table("task")) {
            if (Json.integer(t, "uid", -1) != u.uid) {
                continue;
            }
            JsonObject plan = s.find("joined_plan", Json.integer(t, "interventions_id", -1));
            if (plan == null || Json.integer(plan, "deleted", 0) == 1) {
                continue;
            }
            if (interventionsId != null && interventionsId >= 0
                    && Json.integer(t, "interventions_id", -1) != interventionsId) {
                continue;
            }
            if (interventionsId == null && Json.integer(plan, "status", 1) != 1) {
                continue;
            }
            if (type != null && type >= 0 && Json.integer(t, "intervention_type", -1) != type) {
                continue;
            }
            list.add(t);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.longValue(a, "exec_time", 0), Json.longValue(b, "exec_time", 0));
            }
        });
        return list;
    }

    private List<JsonObject> onDay(List<JsonObject> tasks, long day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (dayStart(Json.longValue(t, "exec_time", 0)) == day) {
                list.add(t);
            }
        }
        return list;
    }

    /** An InterventionData as the app reads it; articles/videos it links to are in outer_chain. */
    JsonObject task(JsonObject row, User u) {
        JsonObject o = row.deepCopy();
        o.remove("uid");
        long exec = Json.longValue(row, "exec_time", 0);
        o.addProperty("exec_time_format_hour", String.format("%02d:%02d",
                (exec - dayStart(exec)) / 3600, ((exec - dayStart(exec)) % 3600) / 60));
        o.addProperty("exec_time_format", Json.formatTime(exec));
        o.addProperty("exec_time_format_day", Json.formatDate(exec));
        JsonObject chain = new JsonObject();
        JsonArray articles = new JsonArray();
        JsonArray videos = new JsonArray();
        JsonElement links = row.get("links");
        if (links != null && links.isJsonObject()) {
            for (JsonElement id : arr(links.getAsJsonObject(), "information")) {
                try {
                    articles.add(InformationHandlers.article(s, s.seedById("information", id.getAsString()), u));
                } catch (ApiError gone) {
                    // a link to removed content is dropped
                }
            }
            for (JsonElement id : arr(links.getAsJsonObject(), "video")) {
                try {
                    videos.add(InformationHandlers.video(s, s.seedById("videos", id.getAsString()), u));
                } catch (ApiError gone) {
                    // a link to removed content is dropped
                }
            }
        }
        o.remove("links");
        chain.add("information", articles);
        chain.add("video", videos);
        o.add("outer_chain", chain);
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private JsonArray taskArray(List<JsonObject> rows, User u) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(task(row, u));
        }
        return a;
    }

    private static int percentDone(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (JsonObject t : rows) {
            if (Json.integer(t, "status", TODO) == DONE) {
                done++;
            }
        }
        return done * 100 / rows.size();
    }

    /** Share (0-100) of the plans' days already passed, over the tasks given. */
    private static int timeSchedule(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return 0;
        }
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        for (JsonObject t : rows) {
            long day = dayStart(Json.longValue(t, "exec_time", 0));
            first = Math.min(first, day);
            last = Math.max(last, day);
        }
        long days = (last - first) / 86400 + 1;
        long passed = Math.max(0, Math.min(days, (today() - first) / 86400 + 1));
        return (int) (passed * 100 / days);
    }

    private static List<JsonObject> upToToday(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        long end = today() + 86400;
        for (JsonObject t : rows) {
            if (Json.longValue(t, "exec_time", 0) < end) {
                list.add(t);
            }
        }
        return list;
    }

    /** InterventionoOverResp: data {percent, list: today's tasks}. */
    private Object overview(ApiCall c) throws ApiError {
        User u = c.user();
        List<JsonObject> todays = onDay(tasks(u, null, null), today());
        JsonObject data = new JsonObject();
        data.addProperty("percent", percentDone(todays));
        data.add("list", taskArray(todays, u));
        return Json.ok(data);
    }

    /**
     * InterventionListResp: data {timeSchedule, completed, list: page}. The first page's start may be
     * a time (unix seconds): the list then begins at that time.
     */
    private Object list(ApiCall c, boolean first) throws ApiError {
        User u = c.user();
        List<JsonObject> all = tasks(u, c.intOrNull("type"), c.intOrNull("interventions_id"));
        List<JsonObject> rows = all;
        int start = 0;
        Long startParam = c.has("start") ? (long) c.doubleOrNull("start").doubleValue() : null;
        if (first && startParam != null && startParam > 100000000L) {
            rows = new ArrayList<>();
            for (JsonObject t : all) {
                if (Json.longValue(t, "exec_time", 0) >= dayStart(startParam)) {
                    rows.add(t);
                }
            }
        } else if (startParam != null) {
            start = startParam.intValue();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows) {
            items.add(task(row, u));
        }
        JsonObject data = new JsonObject();
        data.addProperty("timeSchedule", timeSchedule(all));
        data.addProperty("completed", percentDone(upToToday(all)));
        data.add("list", Json.page(items, start, c.intParam("length", 10)));
        return Json.ok(data);
    }

    /** date is a day as unix seconds (or yyyy-MM-dd). InterventionByDayResp: data {timeSchedule, completed, list}. */
    private Object byDay(ApiCall c) throws ApiError {
        User u = c.user();
        String date = c.required("date");
        long day;
        if (date.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] p = date.split("-");
            Calendar cal = Calendar.getInstance();
            cal.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]), 0, 0, 0);
            day = dayStart(cal.getTimeInMillis() / 1000L);
        } else {
            try {
                day = dayStart(Long.parseLong(date));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.PARAM, "日期无效");
            }
        }
        List<JsonObject> all = tasks(u, c.intOrNull("type"), c.intOrNull("interventions_id"));
        JsonObject data = new JsonObject();
        data.addProperty("timeSchedule", timeSchedule(all));
        data.addProperty("completed", percentDone(upToToday(all)));
        data.add("list", taskArray(onDay(all, day), u));
        return Json.ok(data);
    }

    /** month = any time in the month (unix seconds). StatusByMonthResp: data {doneDays, undoneDays}. */
    private Object statusByMonth(ApiCall c) throws ApiError {
        User u = c.user();
        Double month = c.doubleOrNull("month");
        if (month == null) {
            throw new ApiError(ApiError.PARAM, "缺少参数 month");
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(month.longValue() * 1000L);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        List<JsonObject> all = tasks(u, c.intOrNull("type"), c.intOrNull("interventions_id"));
        java.util.TreeMap<Long, Boolean> days = new java.util.TreeMap<>();
        for (JsonObject t : all) {
            long day = dayStart(Json.longValue(t, "exec_time", 0));
            cal.setTimeInMillis(day * 1000L);
            if (cal.get(Calendar.YEAR) != y || cal.get(Calendar.MONTH) != m) {
                continue;
            }
            boolean done = Json.integer(t, "status", TODO) == DONE;
            Boolean before = days.get(day);
            days.put(day, before == null ? done : before && done);
        }
        JsonArray done = new JsonArray();
        JsonArray undone = new JsonArray();
        for (java.util.Map.Entry<Long, Boolean> e : days.entrySet()) {
            (e.getValue() ? done : undone).add(e.getKey());
        }
        JsonObject data = new JsonObject();
        data.add("doneDays", done);
        data.add("undoneDays", undone);
        return Json.ok(data);
    }

    /** InterventionResp: data {list: today's tasks that ask for this measurement}. */
    private Object measureTasks(ApiCall c, String kind) throws ApiError {
        User u = c.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : onDay(tasks(u, null, null), today())) {
            if (kind.equals(Json.str(t, "measure"))) {
                rows.add(t);
            }
        }
        return Json.ok(Json.obj("list", taskArray(rows, u)));
    }

    /** InterventionResp.Data for getAllInterventions: {list: the user's plans (running first)}. */
    private Object allInterventions(ApiCall c) throws ApiError {
        User u = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject plan : HealthPlanHandlers.joinedPlans(s, u)) {
            // as InterventionData: the plan's name is its title, its organisation the source, start_time
            // a time (unix seconds)
            JsonObject o = HealthPlanHandlers.joinedPlan(s, plan);
            o.addProperty("title", Json.str(plan, "plan_name"));
            o.addProperty("source", Json.str(plan, "org_name"));
            o.addProperty("start_time", Json.longValue(plan, "start_day", 0));
            list.add(o);
        }
        return Json.ok(Json.obj("list", list));
    }

    private JsonObject ownTask(User u, int id) throws ApiError {
        JsonObject t = s.find("task", id);
        if (t == null || Json.integer(t, "uid", -1) != u.uid) {
            throw new ApiError(ApiError.NOT_FOUND, "干预项不存在");
        }
        JsonObject plan = s.find("joined_plan", Json.integer(t, "interventions_id", -1));
        if (plan == null || Json.integer(plan, "status", 1) != 1 || Json.integer(plan, "deleted", 0) == 1) {
            throw new ApiError(ApiError.STATE, "方案已结束");
        }
        return t;
    }

    /** A task is done on its own day only. */
    private void markDone(JsonObject t) throws ApiError {
        if (dayStart(Json.longValue(t, "exec_time", 0)) != today()) {
            throw new ApiError(ApiError.STATE, "只能完成当天的干预项");
        }
        t.addProperty("status", DONE);
        t.addProperty("done_time", Json.now());
    }

    /** putTips / putExercisePlan / putMedicines / putMeals / putVisit: intervene_id = the task. */
    private Object complete(ApiCall c, String action) throws ApiError {
        User u = c.user();
        JsonObject t = ownTask(u, c.requiredInt("intervene_id"));
        String taskAction = Json.str(t, "action");
        // The task screen sends every task without an endpoint of its own to putExercisePlan, so a
        // reading task ("tips") may be confirmed there too; measuring tasks are done by measuring.
        boolean fits = action.equals(taskAction) || ("exercise".equals(action) && "tips".equals(taskAction));
        if (!fits) {
            throw new ApiError(ApiError.PARAM, "干预项类型不符");
        }
        markDone(t);
        return Json.ok(Json.obj("id", Json.integer(t, "id", 0), "status", DONE));
    }

    // ---------------------------------------------------------------- measurements

    private Object storeMeasure(ApiCall c, User u, String kind, JsonObject values) throws ApiError {
        int interveneId = c.intParam("intervene_id", 0);
        if (interveneId > 0) {
            JsonObject t = ownTask(u, interveneId);
            if (!kind.equals(Json.str(t, "measure"))) {
                throw new ApiError(ApiError.PARAM, "干预项类型不符");
            }
            markDone(t);
        }
        values.addProperty("uid", u.uid);
        values.addProperty("kind", kind);
        values.addProperty("intervene_id", interveneId);
        values.addProperty("source", c.intParam("source", 0));
        values.addProperty("create_time", Json.now());
        JsonObject row = s.insert("measure", values);
        return Json.ok(Json.obj("id", Json.integer(row, "id", 0)));
    }

    private Object putSteps(ApiCall c) throws ApiError {
        User u = c.user();
        int steps = c.requiredInt("steps");
        if (steps < 0) {
            throw new ApiError(ApiError.PARAM, "步数无效");
        }
        return storeMeasure(c, u, "steps", Json.obj("value", steps, "heart_rate", c.intParam("heart_rate", 0)));
    }

    private Object putWeight(ApiCall c) throws ApiError {
        User u = c.user();
        Double weight = c.doubleOrNull("weight");
        if (weight == null || weight <= 0 || weight > 500) {
            throw new ApiError(ApiError.PARAM, "体重无效");
        }
        double bmi = u.height > 0 ? weight / Math.pow(u.height / 100.0, 2) : 0;
        return storeMeasure(c, u, "weight", Json.obj("value", weight, "bmi", Math.round(bmi * 10) / 10.0));
    }

    private Object putBloodPressure(ApiCall c) throws ApiError {
        User u = c.user();
        int sbp = c.requiredInt("sbp");
        int dbp = c.requiredInt("dbp");
        if (dbp <= 0 || sbp <= dbp || sbp > 300) {
            throw new ApiError(ApiError.PARAM, "血压值无效");
        }
        return storeMeasure(c, u, "bloodPressure", Json.obj("sbp_value", sbp, "dbp_value", dbp,
                "pulse_rate", c.intParam("pulse_rate", 0)));
    }

    private Object putBloodGlucose(ApiCall c) throws ApiError {
        User u = c.user();
        Double value = c.doubleOrNull("value");
        if (value == null || value <= 0 || value > 50) {
            throw new ApiError(ApiError.PARAM, "血糖值无效");
        }
        return storeMeasure(c, u, "bloodGlucose", Json.obj("value", value, "type", c.intParam("type", 0)));
    }

    /** {Weight,BloodPressure,BloodGlucose}HistoryResponse: data {list}, newest first. */
    private Object history(ApiCall c, String kind) throws ApiError {
        User u = c.user();
        JsonArray list = new JsonArray();
        for (JsonObject row : s.rowsOf("measure", u)) {
            if (kind.equals(Json.str(row, "kind"))) {
                JsonObject o = row.deepCopy();
                o.remove("uid");
                list.add(o);
            }
        }
        return Json.ok(Json.obj("list", list));
    }

    // ---------------------------------------------------------------- medical records, exam reports

    private static JsonObject record(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("uid");
        return o;
    }

    /** HealthCareListResp / HealthExaminationListResp: data {list: page}, newest record date first. */
    private Object records(ApiCall c, String table, int start) throws ApiError {
        User u = c.user();
        Integer type = "case".equals(table) ? c.intOrNull("type") : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.rowsOf(table, u)) {
            if (type != null && type > 0 && Json.integer(row, "type", -1) != type) {
                continue;
            }
            rows.add(record(row));
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Json.longValue(b, "date", 0), Json.longValue(a, "date", 0));
            }
        });
        return Json.ok(Json.obj("list", Json.page(rows, start, c.intParam("length", 10))));
    }

    private JsonObject ownRecord(ApiCall c, User u, String table) throws ApiError {
        JsonObject row = s.find(table, c.requiredInt("id"));
        if (row == null || Json.integer(row, "uid", -1) != u.uid) {
            throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
        }
        return row;
    }

    private Object recordDetail(ApiCall c, String table, String key) throws ApiError {
        User u = c.user();
        return Json.ok(Json.obj(key, record(ownRecord(c, u, table))));
    }

    /** id may list several records, comma-separated. */
    private Object deleteRecord(ApiCall c, String table) throws ApiError {
        User u = c.user();
        List<JsonObject> doomed = new ArrayList<>();
        for (String id : c.required("id").split(",")) {
            JsonObject row;
            try {
                row = s.find(table, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.PARAM, "id无效");
            }
            if (row == null || Json.integer(row, "uid", -1) != u.uid) {
                throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
            }
            doomed.add(row);
        }
        s.table(table).removeAll(doomed);
        return Json.ok(Json.obj("list", Json.page(new ArrayList<JsonObject>(), 0, 10)));
    }

    private Object uploadCase(ApiCall c) throws ApiError {
        User u = c.user();
        int date = c.requiredInt("date");
        JsonObject row = Json.obj("uid", u.uid, "date", date, "type", c.intParam("type", 1),
                "hospital", c.param("hospital") == null ? "" : c.param("hospital"),
                "department", c.param("department") == null ? "" : c.param("department"),
                "doctor", c.param("doctor") == null ? "" : c.param("doctor"),
                "diagnosis", c.param("diagnosis") == null ? "" : c.param("diagnosis"),
                "pictures", Json.stringList(c.param("pictures")), "create_time", Json.now());
        return Json.ok(Json.obj("id", Json.integer(s.insert("case", row), "id", 0)));
    }

    private Object uploadExamination(ApiCall c) throws ApiError {
        User u = c.user();
        int date = c.requiredInt("date");
        String hospital = c.required("hospital");
        JsonArray pics = Json.stringList(c.param("pictures"));
        if (pics.size() == 0) {
            throw new ApiError(ApiError.PARAM, "请上传报告文件");
        }
        JsonObject row = Json.obj("uid", u.uid, "date", date, "hospital", hospital, "pictures", pics,
                "create_time", Json.now());
        return Json.ok(Json.obj("id", Json.integer(s.insert("examination", row), "id", 0)));
    }

    // ---------------------------------------------------------------- risk assessments

    /** RiskAssessmentResp: data {list}: the user's evaluations (from evaluate/submit), newest first. */
    private Object riskAssessments(ApiCall c) throws ApiError {
        User u = c.user();
        Integer source = c.intOrNull("source");
        Integer org = c.intOrNull("org_id");
        JsonArray list = new JsonArray();
        for (JsonObject row : s.rowsOf("evaluate", u)) {
            if (source != null && source > 0 && Json.integer(row, "source", 1) != source) {
                continue;
            }
            if (org != null && org > 0 && Json.integer(row, "org_id", 0) != org) {
                continue;
            }
            list.add(HealthPlanHandlers.evaluation(row));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** One evaluation's report (report_id = evaluation id). */
    private Object riskReport(ApiCall c) throws ApiError {
        User u = c.user();
        JsonObject row = s.find("evaluate", c.requiredInt("report_id"));
        if (row == null || Json.integer(row, "uid", -1) != u.uid) {
            throw new ApiError(ApiError.NOT_FOUND, "报告不存在");
        }
        return Json.ok(HealthPlanHandlers.report(s, row, c.baseUrl()));
    }
}
