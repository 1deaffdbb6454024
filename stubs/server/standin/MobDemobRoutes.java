/*
 * Every read route narrows the company's stored points of one kind through points(), mostly with
 * in() filters, where an empty, "All", "0", "Select" or "null" value lets everything through and
 * otherwise any comma-joined value must match exactly; the list routes then page the result by
 * offset and limit and report the full count. The two submit routes look a point up by company,
 * mob_Id and mob_demob, overwrite its fields in place, stamp the status and modifier, and append
 * one history entry. The graph routes bucket the open points by the days left to their revised
 * target date.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Server stand-in routes of part mob-demob (mobilisation and demobilisation), written from what the app's
 * follow-up, checklist, report and graph screens send and parse, not from the real server.
 * The checklist points of a project are kept in "mobDemobPoints" under the keys the lists read (mob_id, mob_demob
 * 1 mobilisation / 2 demobilisation, project, BU, division, function, dates dd-MM-yyyy, priority, status_id 1 Open /
 * 2 Close, the person responsible); the published checklist versions in "mobDemobVersions" and every change of a
 * point in "mobDemobHistory". The follow-up lists show a person the points he is responsible for, the checklist and
 * report lists every point of the chosen projects. Submitting a follow-up or a checklist changes the stored point;
 * the due-date graphs count the stored open points by the days left to their (revised) target date.
 * Seeds: data/mob-demob.json (the points, versions and two users). Divisions, BUs, projects and users are core's,
 * priorities qms-itsm's ("itsmPriorities"); the employee lookups these screens share with AMR's
 * (getDivSegmentAssignedToEmployee, programDetailsByEmpId, getPersonResponsible) are amr's routes.
 */
public class MobDemobRoutes implements StandInServer.Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The due-date buckets: the graphs' fields, and the first word of each bar's name that the app sends back as category. */
    static final String[] BUCKET_FIELDS = {"fld_overdiew", "fld_0_7_days", "fld_8_15_days", "fld_16_25_days", "fld_26_31_days", "fld_long_lead"};
    static final String[] CATEGORIES = {"over", "0-7", "8-15", "16-25", "26-31", "long"};
    /** The hosts the follow-up, checklist and detail screens build attachment links on. */
    static final String[] FILE_HOSTS = {"images-upload.example", "storage.example", "media-store.example", "attachments.example"};

    StandInServer server;
    Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        store = server.store;

        // ---- follow-ups: the points a person is responsible for ----
        // getMobDemobFollowupList?mobId&empID&status&projectId&bu&divId&sub_function&priority&id&target_date&end_date&category&limit&offset
        server.route("getMobDemobFollowupList", r -> list(r, "mobilizationList",
                p -> Store.text(p, "person_responsible_empCode").equals(r.param("empID"))));

        // getMobDemobFiltersList?mobId&empID: the functions, priorities and ids of the person's points
        server.route("getMobDemobFiltersList", r -> {
            List<JsonObject> points = points(r, r.param("mobId"), p -> Store.text(p, "person_responsible_empCode").equals(r.param("empID")));
            JsonObject filters = new JsonObject();
            filters.add("SubFunction", functions(points, "sub_function_id", "sub_function_name"));
            filters.add("priority", priorities());
            filters.add("mobIds", ids(points));
            return Store.success("mobilizationFilters", filters);
        });

        // getMobFollowupDivSegimentList?empID&tranID: the divisions and BUs of the person's points
        server.route("getMobFollowupDivSegimentList", r -> Store.success("divList",
                divisions(points(r, r.param("tranID"), p -> Store.text(p, "person_responsible_empCode").equals(r.param("empID"))))));

        // getMobFollowupProject?empID&tranID&buID&divID: the projects of the person's points in those BUs and divisions
        server.route("getMobFollowupProject", r -> {
            JsonArray projects = new JsonArray();
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject p : points(r, r.param("tranID"), p -> Store.text(p, "person_responsible_empCode").equals(r.param("empID"))
                    && in(r.param("buID"), Store.text(p, "bu_id")) && in(r.param("divID"), Store.text(p, "div_id")))) {
                seen.computeIfAbsent(Store.text(p, "project_id"), id -> {
                    JsonObject project = new JsonObject();
                    project.addProperty("fld_program_id", id);
                    project.addProperty("fld_program_name", Store.text(p, "project_name"));
                    project.addProperty("fld_business_unit_id", Store.text(p, "bu_id"));
                    project.addProperty("fld_business_unit_name", Store.text(p, "bu_name"));
                    project.addProperty("fld_segment_master_id", Store.text(p, "div_id"));
                    projects.add(project);
                    return project;
                });
            }
            return Store.success("mobilizationCheckList", projects);
        });

        // submitMobDemobFollowup: mob_demob, mob_Id, remarks, target_date (the revised one), mob_staus, modify_by_name,
        // file_attachment ({"file": Base64, "fileName"} or "")
        server.route("submitMobDemobFollowup", r -> {
            JsonObject point = point(r);
            if (point == null) return Store.failed("No such point");
            point.addProperty("latest_action_remarks", r.param("remarks"));
            point.addProperty("revised_target_date", r.param("target_date"));
            setStatus(point, r.param("mob_staus"), r.param("modify_by_name"));
            String file = "";
            if (!r.param("file_attachment").isEmpty()) {
                JsonObject attachment = JsonParser.parseString(r.param("file_attachment")).getAsJsonObject();
                file = Store.text(attachment, "fileName");
                byte[] content = Base64.getDecoder().decode(Store.text(attachment, "file").getBytes(StandardCharsets.US_ASCII));
                for (String host : FILE_HOSTS) server.putFile("https://" + host + "/mobilisation/" + file, content);
                point.addProperty("upload_file_path", "mobilisation");
                point.addProperty("upload_file_name", file);
            }
            history(point, r.param("remarks"), file, r.param("modify_by_name"));
            return Store.success(null, null);
        });

        // getMobilizationHistory?mob_Id: every change of the point, oldest first
        server.route("getMobilizationHistory", r -> Store.success("MobilizationHistory",
                Store.array(store.where("mobDemobHistory", "company", CoreRoutes.companyId(store, r), "mob_id", r.param("mob_Id")))));

        // ---- checklist and report: every point of the chosen projects ----
        // getMobilizationCheckList?mobId&empID&status&projectId&bu&divId&sub_function&priority&id&review&per_resp&target_date&end_date
        // &category&assinedEmpId&limit&offset
        // (this list gives the start, target and revised target dates as dd-MMM-yyyy)
        server.route("getMobilizationCheckList", r -> {
            JsonObject answer = list(r, "mobilizationCheckList",
                    p -> in(r.param("review"), Store.text(p, "review")) && in(r.param("per_resp"), Store.text(p, "person_responsible_empCode")));
            JsonArray shown = new JsonArray();
            for (JsonElement each : answer.getAsJsonArray("mobilizationCheckList")) {
                JsonObject p = each.getAsJsonObject().deepCopy();
                for (String date : new String[]{"start_date", "target_date", "revised_target_date"}) {
                    p.addProperty(date, LocalDate.parse(Store.text(p, date), DAY).format(MONTH_DAY));
                }
                shown.add(p);
            }
            answer.add("mobilizationCheckList", shown);
            return answer;
        });

        // getMobilizationCheckListReport?mobId&status&projectId&publishOn&sub_function&priority&review&target_date&end_date&limit&offset
        server.route("getMobilizationCheckListReport", r -> list(r, "checkListReport",
                p -> in(r.param("review"), Store.text(p, "review")) && in(r.param("publishOn"), Store.text(p, "publish_id"))));

        // getCheklistFiltersList?mobId&project&bu: the functions, priorities, ids, persons responsible and published versions
        server.route("getCheklistFiltersList", r -> {
            List<JsonObject> points = points(r, r.param("mobId"), p -> in(r.param("project"), Store.text(p, "project_id"))
                    && in(r.param("bu"), Store.text(p, "bu_id")));
            JsonObject filters = new JsonObject();
            filters.add("subFunction", functions(points, "sub_function_id", "sub_function_name"));
            filters.add("priority", priorities());
            filters.add("mobIds", ids(points));
            JsonArray persons = new JsonArray();
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject p : points) {
                seen.computeIfAbsent(Store.text(p, "person_responsible_empCode"), code -> {
                    JsonObject person = new JsonObject();
                    person.addProperty("per_empCode", code);
                    person.addProperty("per_empName", Store.text(p, "person_responsible_empName"));
                    persons.add(person);
                    return person;
                });
            }
            filters.add("personResponsible", persons);
            filters.add("publishOn", Store.array(store.filter("mobDemobVersions", v -> Store.text(v, "company").equals(CoreRoutes.companyId(store, r))
                    && Store.text(v, "mob_demob").equals(r.param("mobId")) && in(r.param("project"), Store.text(v, "project_id")))));
            return Store.success("checklistFilters", filters);
        });

        // submitMobDemobChecklist: mob_demob, mob_Id, action_taken, target_date, revised_target_date, latest_action_remarks,
        // priority, review, per_resp, mob_staus, modify_by_name
        server.route("submitMobDemobChecklist", r -> {
            JsonObject point = point(r);
            if (point == null) return Store.failed("No such point");
            JsonObject person = store.first("users", "company", Store.text(point, "company"), "empCode", r.param("per_resp"));
            if (person == null) return Store.failed("No such person responsible");
            JsonObject priority = store.first("itsmPriorities", "fld_risk_hour_id", r.param("priority"));
            point.addProperty("action_taken", r.param("action_taken"));
            point.addProperty("target_date", r.param("target_date"));
            point.addProperty("revised_target_date", r.param("revised_target_date"));
            point.addProperty("latest_action_remarks", r.param("latest_action_remarks"));
            point.addProperty("priority_id", r.param("priority"));
            point.addProperty("priority_name", priority == null ? "" : Store.text(priority, "fld_risk"));
            point.addProperty("review", r.param("review"));
            point.addProperty("person_responsible_empCode", r.param("per_resp"));
            point.addProperty("person_responsible_empName", Store.text(person, "fld_emp_name"));
            setStatus(point, r.param("mob_staus"), r.param("modify_by_name"));
            history(point, r.param("latest_action_remarks"), "", r.param("modify_by_name"));
            return Store.success(null, null);
        });

        // getMobDemobDepartmentList?tranType&empCode: the functions of the points (of the person, when named)
        server.route("getMobDemobDepartmentList", r -> {
            JsonObject answer = Store.success("list", functions(points(r, r.param("tranType"),
                    p -> r.param("empCode").isEmpty() || Store.text(p, "person_responsible_empCode").equals(r.param("empCode"))),
                    "fld_department_id", "fld_department"));
            answer.addProperty("respCode", "200");
            return answer;
        });

        // projectDetailsByDivAndBu?empId&buId&divId&pId: the company's projects of those BUs and divisions
        server.route("projectDetailsByDivAndBu", r -> {
            String company = CoreRoutes.companyId(store, r);
            JsonArray list = new JsonArray();
            for (JsonObject project : store.where("projects", "company", company)) {
                JsonObject bu = store.first("businessUnits", "company", company, "fld_business_unit_id", Store.text(project, "buId"));
                if (bu == null || !in(r.param("buId"), Store.text(bu, "fld_business_unit_id")) || !in(r.param("divId"), Store.text(bu, "divId"))
                        || !in(r.param("pId"), Store.text(project, "programid"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("fld_program_id", Store.text(project, "programid"));
                p.addProperty("fld_program_name", Store.text(project, "programname"));
                p.addProperty("fld_business_unit_id", Store.text(bu, "fld_business_unit_id"));
                p.addProperty("fld_business_unit_name", Store.text(bu, "fld_business_unit_name"));
                list.add(p);
            }
            return Store.success("list", list);
        });

        // ---- due-date graphs (form posts but the first) ----
        // getMobDemobMyPointDueDateGraph?divId&buId&pId&deptId&empCode&type: the person's open points by days left
        server.route("getMobDemobMyPointDueDateGraph", r -> graph(points(r, r.param("type"), p -> graphed(r, p)
                && Store.text(p, "person_responsible_empCode").equals(r.param("empCode")))));

        // getMobDemobOpenPointDueDateGraph: divId, buId, pId, deptId, type: every open point by days left
        server.route("getMobDemobOpenPointDueDateGraph", r -> graph(points(r, r.param("type"), p -> graphed(r, p))));

        // getMobDemobMyPointDueDateGraphProjectWise / getMobDemobOpenPointDueDateGraphProjectWise: divId, buId, pId, deptId,
        // transType, category, empCode ("0": everyone's), limit, offset: per project the open points of one bucket
        StandInServer.Handler projectWise = r -> {
            int category = Arrays.asList(CATEGORIES).indexOf(r.param("category").toLowerCase());
            Map<String, JsonObject> projects = new LinkedHashMap<>();
            for (JsonObject p : points(r, r.param("transType"), p -> graphed(r, p)
                    && (r.param("empCode").equals("0") || Store.text(p, "person_responsible_empCode").equals(r.param("empCode"))))) {
                JsonObject bar = projects.computeIfAbsent(Store.text(p, "project_id"), id -> {
                    JsonObject b = new JsonObject();
                    b.addProperty("fld_project_id", id);
                    b.addProperty("fld_project_name", Store.text(p, "project_name"));
                    b.addProperty("fld_div_id", Store.text(p, "div_id"));
                    b.addProperty("fld_bu_id", Store.text(p, "bu_id"));
                    b.addProperty("fld_department_id", r.param("deptId"));
                    b.addProperty("fld_overdiew", 0);
                    return b;
                });
                if (category < 0 || bucket(p) == category) bar.addProperty("fld_overdiew", bar.get("fld_overdiew").getAsInt() + 1);
            }
            List<JsonObject> bars = new ArrayList<>(projects.values());
            int offset = Math.min(number(r.param("offset"), 0), bars.size());
            JsonObject answer = Store.success("data", Store.array(bars.subList(offset, Math.min(offset + number(r.param("limit"), bars.size()), bars.size()))));
            answer.addProperty("respCode", "200");
            return answer;
        };
        server.route("getMobDemobMyPointDueDateGraphProjectWise", projectWise);
        server.route("getMobDemobOpenPointDueDateGraphProjectWise", projectWise);
    }

    /** The company's points of one kind (mob_demob) that pass the test. */
    List<JsonObject> points(StandInServer.Request r, String mobDemob, Predicate<JsonObject> test) {
        String company = CoreRoutes.companyId(store, r);
        return store.filter("mobDemobPoints", p -> Store.text(p, "company").equals(company)
                && Store.text(p, "mob_demob").equals(mobDemob) && test.test(p));
    }

    /** A list page of the points of the request's kind and status that pass its filters and the test, with their count. */
    JsonObject list(StandInServer.Request r, String key, Predicate<JsonObject> test) {
        List<JsonObject> found = points(r, r.param("mobId"), p -> in(r.param("status"), Store.text(p, "status_id"))
                && in(r.param("projectId"), Store.text(p, "project_id")) && in(r.param("bu"), Store.text(p, "bu_id"))
                && in(r.param("divId"), Store.text(p, "div_id")) && in(r.param("sub_function"), Store.text(p, "function_id"))
                && in(r.param("priority"), Store.text(p, "priority_id")) && in(r.param("id"), Store.text(p, "mob_id"))
                && inDates(r, Store.text(p, "target_date"))
                && (Arrays.asList(CATEGORIES).indexOf(r.param("category").toLowerCase()) < 0
                || bucket(p) == Arrays.asList(CATEGORIES).indexOf(r.param("category").toLowerCase()))
                && test.test(p));
        int offset = Math.min(number(r.param("offset"), 0), found.size());
        JsonObject answer = Store.success(key, Store.array(found.subList(offset, Math.min(offset + number(r.param("limit"), found.size()), found.size()))));
        answer.addProperty("totalRecords", String.valueOf(found.size()));
        return answer;
    }

    JsonObject point(StandInServer.Request r) {
        return store.first("mobDemobPoints", "company", CoreRoutes.companyId(store, r), "mob_id", r.param("mob_Id"),
                "mob_demob", r.param("mob_demob"));
    }

    void setStatus(JsonObject point, String statusId, String by) {
        point.addProperty("status_id", statusId);
        point.addProperty("status", statusId.equals("2") ? "Close" : "Open");
        point.addProperty("modified_date", LocalDateTime.now().format(SECONDS));
        point.addProperty("modify_by", by);
    }

    void history(JsonObject point, String remark, String file, String by) {
        JsonObject entry = new JsonObject();
        entry.addProperty("company", Store.text(point, "company"));
        entry.addProperty("mob_id", Store.text(point, "mob_id"));
        entry.addProperty("action_date", LocalDateTime.now().format(SECONDS) + ".000");
        entry.addProperty("action_taken", Store.text(point, "action_taken"));
        entry.addProperty("cross_function", Store.text(point, "cross_function_activity"));
        entry.addProperty("revised_remark", remark);
        entry.addProperty("status", Store.text(point, "status"));
        entry.addProperty("actionBy", by);
        entry.addProperty("priority", Store.text(point, "priority_name"));
        entry.addProperty("target_date", LocalDate.parse(Store.text(point, "revised_target_date"), DAY).format(ISO_DAY));
        entry.addProperty("file_path", file.isEmpty() ? "" : "mobilisation");
        entry.addProperty("uploaded_file", file);
        store.all("mobDemobHistory").add(entry);
    }

    /** The points' functions, once each, under the given id and name keys. */
    static JsonArray functions(List<JsonObject> points, String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JsonObject p : points) {
            if (seen.put(Store.text(p, "function_id"), true) != null) continue;
            JsonObject f = new JsonObject();
            f.addProperty(idKey, Store.text(p, "function_id"));
            f.addProperty(nameKey, Store.text(p, "function_name"));
            list.add(f);
        }
        return list;
    }

    JsonArray priorities() {
        JsonArray list = new JsonArray();
        for (JsonObject priority : store.all("itsmPriorities")) {
            JsonObject p = new JsonObject();
            p.addProperty("priority_id", Store.text(priority, "fld_risk_hour_id"));
            p.addProperty("priority_name", Store.text(priority, "fld_risk"));
            list.add(p);
        }
        return list;
    }

    static JsonArray ids(List<JsonObject> points) {
        JsonArray ids = new JsonArray();
        for (JsonObject p : points) ids.add(Store.text(p, "mob_id"));
        return ids;
    }

    /** The divisions of the points, each with the points' business units in it. */
    JsonArray divisions(List<JsonObject> points) {
        Map<String, JsonObject> divisions = new LinkedHashMap<>();
        Map<String, Boolean> units = new LinkedHashMap<>();
        for (JsonObject p : points) {
            JsonObject division = divisions.computeIfAbsent(Store.text(p, "div_id"), id -> {
                JsonObject d = new JsonObject();
                JsonObject known = store.first("divisions", "company", Store.text(p, "company"), "fld_segment_master_id", id);
                d.addProperty("fld_segment_master_id", id);
                d.addProperty("fld_segment_name", known == null ? "" : Store.text(known, "fld_segment_name"));
                d.add("buAL", new JsonArray());
                return d;
            });
            if (units.put(Store.text(p, "bu_id"), true) != null) continue;
            JsonObject bu = new JsonObject();
            bu.addProperty("fld_business_unit_id", Store.text(p, "bu_id"));
            bu.addProperty("fld_business_unit_name", Store.text(p, "bu_name"));
            division.getAsJsonArray("buAL").add(bu);
        }
        JsonArray list = new JsonArray();
        divisions.values().forEach(list::add);
        return list;
    }

    /** Whether an open point is within the graph request's division, BU, projects and department. */
    static boolean graphed(StandInServer.Request r, JsonObject p) {
        return Store.text(p, "status_id").equals("1") && in(r.param("divId"), Store.text(p, "div_id"))
                && in(r.param("buId"), Store.text(p, "bu_id")) && in(r.param("pId"), Store.text(p, "project_id"))
                && in(r.param("deptId"), Store.text(p, "function_id"));
    }

    /** The counts of the points in each due-date bucket, as the graphs read them. */
    static JsonObject graph(List<JsonObject> points) {
        int[] counts = new int[BUCKET_FIELDS.length];
        for (JsonObject p : points) counts[bucket(p)]++;
        JsonObject row = new JsonObject();
        for (int i = 0; i < counts.length; i++) row.addProperty(BUCKET_FIELDS[i], counts[i]);
        JsonArray data = new JsonArray();
        data.add(row);
        JsonObject answer = Store.success("data", data);
        answer.addProperty("respCode", "200");
        return answer;
    }

    /** The bucket of a point by the days from today to its revised target date (its target date when not revised). */
    static int bucket(JsonObject p) {
        String due = Store.text(p, "revised_target_date").isEmpty() ? Store.text(p, "target_date") : Store.text(p, "revised_target_date");
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(due, DAY));
        if (days < 0) return 0;
        if (days <= 7) return 1;
        if (days <= 15) return 2;
        if (days <= 25) return 3;
        if (days <= 31) return 4;
        return 5;
    }

    /** Whether a point's target date (dd-MM-yyyy) lies between the request's target_date and end_date (yyyy-MM-dd or All). */
    static boolean inDates(StandInServer.Request r, String targetDate) {
        LocalDate day = LocalDate.parse(targetDate, DAY);
        String from = r.param("target_date"), to = r.param("end_date");
        return (!isDate(from) || !day.isBefore(LocalDate.parse(from, ISO_DAY))) && (!isDate(to) || !day.isAfter(LocalDate.parse(to, ISO_DAY)));
    }

    static boolean isDate(String text) {
        return text.matches("\\d{4}-\\d{2}-\\d{2}");
    }

    /** Whether a value passes a filter: "All", "0", "Select", "null" or empty pass all, else one of its comma-joined values. */
    static boolean in(String filter, String value) {
        if (filter.isEmpty() || filter.equalsIgnoreCase("All") || filter.equals("0") || filter.equalsIgnoreCase("Select")
                || filter.equals("null")) return true;
        return Arrays.asList(filter.split(",")).contains(value);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
