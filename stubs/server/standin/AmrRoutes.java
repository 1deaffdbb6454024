package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in routes of part amr (AMR, "full kitting"): creation, moderator approval, follow-up and history of
 * AMRs, their status lists and filters, and the follow-up due-date graph. Written from what the app's AMR screens
 * send and parse, not from the real server.
 * Seeds: data/amr.json: AMR users, business units assigned to employees (employeeBusinessUnits), functions,
 * moderator remarks, AMRs ("amrs", stored under the keys the lists read) and their history ("amrHistory").
 * Moderator status: 1 Pending, 2 Approved, 3 Rejected; AMR status: 1 Open, 2 Proposed Closed, 3 Closed.
 * Business units, divisions, projects and users come from core's seeds, priorities from qms-itsm's.
 */
public class AmrRoutes implements StandInServer.Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MODIFIED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] MODERATOR_STATUS = {"", "Pending", "Approved", "Rejected"};
    static final String[] AMR_STATUS = {"", "Open", "Proposed Closed", "Closed"};
    /** The follow-up graph's due-date buckets, by the first word the app sends as category. */
    static final String[] BUCKETS = {"Overdue", "0-7", "8-15", "16-25", "26-31", "Long"};
    static final String[] BUCKET_FIELDS = {"fld_overdiew", "fld_0_7_days", "fld_8_15_days", "fld_16_25_days", "fld_26_31_days", "fld_long_lead"};

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;

        // createAMR: jsonArray of rows (division_id, bu_id, projectId, function_&_subFunction(_id), priorityid, target_date,
        // cross_fucntional_activity, personResponsible, moderator_remarks), initiator_id, initiated_by, empName
        server.route("createAMR", r -> {
            JsonArray rows = JsonParser.parseString(r.param("jsonArray")).getAsJsonArray();
            if (rows.size() == 0) return Store.failed("No AMR to create");
            String company = CoreRoutes.companyId(store, r);
            JsonArray ids = new JsonArray();
            for (JsonElement each : rows) {
                JsonObject row = each.getAsJsonObject();
                JsonObject project = store.first("projects", "company", company, "programid", Store.text(row, "projectId"));
                JsonObject person = user(company, Store.text(row, "personResponsible"));
                if (project == null || person == null) return Store.failed("No such project or person responsible");
                JsonObject amr = new JsonObject();
                amr.addProperty("company", company);
                setProject(amr, project);
                amr.addProperty("fld_function_id", Store.text(row, "function_&_subFunction_id"));
                amr.addProperty("fld_function_name", Store.text(row, "function_&_subFunction"));
                setPriority(amr, Store.text(row, "priorityid"));
                amr.addProperty("fld_target_date", Store.text(row, "target_date"));
                amr.addProperty("fld_revised_target_date", "");
                amr.addProperty("fld_end_date", "");
                amr.addProperty("fld_initiated_date", LocalDate.now().format(DAY));
                amr.addProperty("fld_initiated_by_ID", r.param("initiator_id"));
                amr.addProperty("fld_initiated_by_name", r.param("empName"));
                amr.addProperty("fld_initiated_by_user_name", r.param("initiated_by"));
                setPerson(amr, person);
                amr.addProperty("fld_cross_function", Store.text(row, "cross_fucntional_activity"));
                amr.addProperty("fld_action_taken", "");
                amr.addProperty("fld_latest_action_remarks", "");
                setModeratorStatus(amr, "1");
                setRemarks(amr, Store.text(row, "moderator_remarks"));
                setStatus(amr, "1");
                for (String key : new String[]{"fld_section_id", "fld_amr_cat_id", "fld_activity_type_ID"}) amr.addProperty(key, "0");
                for (String key : new String[]{"fld_section_name", "fld_amr_cat_name", "fld_activity_type_name", "fld_upload_file_path", "fld_upload_file_name"}) {
                    amr.addProperty(key, "");
                }
                amr.addProperty("modified_date", LocalDateTime.now().format(MODIFIED));
                String id = store.insert("amrs", "fld_amr_id", amr);
                amr.addProperty("tbl_amr_series", "AMR-" + id);
                history(amr, r.param("empName"), "");
                ids.add(id);
            }
            return Store.success("amrIds", ids);
        });

        // createAMRApproval: the moderator's (or initiator's) changes of an AMR and its moderator status
        server.route("createAMRApproval", r -> {
            JsonObject amr = amr(r);
            if (amr == null) return Store.failed("No such AMR");
            String moderatorStatus = r.param("modertor_status");
            if (moderatorStatus.isEmpty() || !"123".contains(moderatorStatus)) return Store.failed("Moderator status is needed");
            JsonObject person = user(Store.text(amr, "company"), r.param("personResponsible"));
            if (person == null) return Store.failed("No such person responsible");
            if (!r.param("function_&_subFunction_id").isEmpty()) {
                amr.addProperty("fld_function_id", r.param("function_&_subFunction_id"));
                amr.addProperty("fld_function_name", r.param("function_&_subFunction"));
            }
            setPriority(amr, r.param("priorityid"));
            amr.addProperty("fld_target_date", r.param("target_date"));
            amr.addProperty("fld_end_date", r.param("end_date"));
            amr.addProperty("fld_cross_function", r.param("cross_fucntional_activity"));
            setPerson(amr, person);
            setModeratorStatus(amr, moderatorStatus);
            if (!r.param("moderator_remarks_id").isEmpty()) setRemarks(amr, r.param("moderator_remarks_id"));
            amr.addProperty("modified_date", LocalDateTime.now().format(MODIFIED));
            history(amr, r.param("empName"), "");
            return Store.success(null, null);
        });

        // createAMRFollowup: amr_Id, remarks, target_date (revised, may be empty), amr_staus (1 Open, 2 Proposed Closed),
        // modify_by_name, file_attachment ({fileName, file} in Base64, or "")
        server.route("createAMRFollowup", r -> {
            JsonObject amr = amr(r);
            if (amr == null) return Store.failed("No such AMR");
            if (!Store.text(amr, "fld_moderator_status_ID").equals("2")) return Store.failed("AMR is not approved");
            String status = r.param("amr_staus");
            if (!status.equals("1") && !status.equals("2")) return Store.failed("AMR status is needed");
            setStatus(amr, status);
            amr.addProperty("fld_latest_action_remarks", r.param("remarks"));
            amr.addProperty("fld_action_taken", r.param("remarks"));
            if (!r.param("target_date").isEmpty()) amr.addProperty("fld_revised_target_date", r.param("target_date"));
            String file = "";
            if (!r.param("file_attachment").isEmpty()) {
                JsonObject attachment = JsonParser.parseString(r.param("file_attachment")).getAsJsonObject();
                file = Store.text(attachment, "fileName");
                amr.addProperty("fld_upload_file_path", "amr/" + Store.text(amr, "fld_amr_id"));
                amr.addProperty("fld_upload_file_name", file);
                // the follow-up screen fetches it from file-storage.example, the approval and creation screens from storage.example
                byte[] content = Base64.getMimeDecoder().decode(Store.text(attachment, "file"));
                for (String host : new String[]{"https://file-storage.example/", "https://storage.example/"}) {
                    server.putFile(host + "amr/" + Store.text(amr, "fld_amr_id") + "/" + file, content);
                }
            }
            amr.addProperty("modified_date", LocalDateTime.now().format(MODIFIED));
            history(amr, r.param("modify_by_name"), file);
            return Store.success(null, null);
        });

        // getAMRHistory?amr_Id=: the AMR's history, oldest first
        server.route("getAMRHistory", r -> Store.success("AMRHistory", Store.array(store.where("amrHistory", "amrId", r.param("amr_Id")))));

        // getAMRCreationList: the AMRs of the request's company matching the filters ("All" or empty: any), a page of
        // limit from offset, with the counts by moderator status of all that match
        server.route("getAMRCreationList", r -> {
            List<JsonObject> found = store.filter("amrs", amr -> Store.text(amr, "company").equals(CoreRoutes.companyId(store, r))
                    && in(r.param("projectId"), Store.text(amr, "fld_project_id"))
                    && in(r.param("function"), Store.text(amr, "fld_function_id"))
                    && in(r.param("target_date"), Store.text(amr, "fld_target_date"))
                    && in(r.param("end_date"), Store.text(amr, "fld_end_date"))
                    && in(r.param("priority"), Store.text(amr, "fld_priority_id"))
                    && in(r.param("initiated_by"), Store.text(amr, "fld_initiated_by_ID"))
                    && in(r.param("per_res"), Store.text(amr, "person_responsible_username"))
                    && in(r.param("status"), Store.text(amr, "fld_amr_status_ID"))
                    && in(r.param("moderator_status"), Store.text(amr, "fld_moderator_status_ID"))
                    && in(r.param("division_id"), Store.text(amr, "fld_division_id"))
                    && in(r.param("bu_id"), Store.text(amr, "fld_bu_Id"))
                    && (r.param("category").isEmpty() || bucket(amr) == Arrays.asList(BUCKETS).indexOf(r.param("category"))));
            int offset = number(r.param("offset"), 0);
            int limit = number(r.param("limit"), 0) > 0 ? number(r.param("limit"), 0) : found.size();
            JsonObject answer = Store.success("AMRCreationList", Store.array(found.subList(Math.min(offset, found.size()),
                    Math.min(offset + limit, found.size()))));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            answer.addProperty("totalPendingRecords", count(found, "1"));
            answer.addProperty("totalApprovedRecords", count(found, "2"));
            answer.addProperty("totalRejectedRecords", count(found, "3"));
            return answer;
        });

        server.route("getModeratorRemarks", r -> Store.success("list", Store.array(store.all("amrModeratorRemarks"))));
        server.route("getFucntionSubfucntion", r -> Store.success("list", Store.array(store.all("amrFunctions"))));

        // getFilterFunctionList?projectId&initiatorId&per_res&mod_status: the functions of the AMRs that match
        server.route("getFilterFunctionList", r -> {
            Map<String, JsonObject> functions = new LinkedHashMap<>();
            for (JsonObject amr : companyAmrs(r)) {
                if (!in(r.param("projectId"), Store.text(amr, "fld_project_id")) || !in(r.param("initiatorId"), Store.text(amr, "fld_initiated_by_ID"))
                        || !in(r.param("per_res"), Store.text(amr, "person_responsible_username"))
                        || !in(r.param("mod_status"), Store.text(amr, "fld_moderator_status_ID"))) continue;
                JsonObject f = new JsonObject();
                f.addProperty("fld_department_id", Store.text(amr, "fld_function_id"));
                f.addProperty("fld_department", Store.text(amr, "fld_function_name"));
                f.addProperty("fld_department_name", Store.text(amr, "fld_function_name"));
                functions.put(Store.text(amr, "fld_function_id"), f);
            }
            JsonObject answer = Store.success("existingList", Store.array(new ArrayList<>(functions.values())));
            answer.add("list", answer.get("existingList"));
            return answer;
        });

        // getAmrDepartmentList?userName=: the functions of the user's AMRs (as person responsible)
        server.route("getAmrDepartmentList", r -> {
            Map<String, JsonObject> functions = new LinkedHashMap<>();
            for (JsonObject amr : myAmrs(r, r.param("userName"))) {
                JsonObject f = new JsonObject();
                f.addProperty("fld_department_id", Store.text(amr, "fld_function_id"));
                f.addProperty("fld_department", Store.text(amr, "fld_function_name"));
                functions.put(Store.text(amr, "fld_function_id"), f);
            }
            return respCode("list", Store.array(new ArrayList<>(functions.values())));
        });

        // getAMRPersonResponsibleList?initiatedby_userid=: the persons responsible of the AMRs that user initiated
        server.route("getAMRPersonResponsibleList", r -> {
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (JsonObject amr : companyAmrs(r)) {
                if (!in(r.param("initiatedby_userid"), Store.text(amr, "fld_initiated_by_ID"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("per_res_empName", Store.text(amr, "person_responsible_empName"));
                p.addProperty("per_res_username", Store.text(amr, "person_responsible_username"));
                p.addProperty("per_res_empId", Store.text(amr, "person_responsible_empId"));
                people.put(Store.text(amr, "person_responsible_username"), p);
            }
            return Store.success("data", Store.array(new ArrayList<>(people.values())));
        });

        // getAMRInitiatedByList?per_res_username=: the initiators of the AMRs that person is responsible for
        server.route("getAMRInitiatedByList", r -> {
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (JsonObject amr : myAmrs(r, r.param("per_res_username"))) {
                JsonObject p = new JsonObject();
                p.addProperty("initiated_by_name", Store.text(amr, "fld_initiated_by_name"));
                p.addProperty("initiated_by_userid", Store.text(amr, "fld_initiated_by_ID"));
                people.put(Store.text(amr, "fld_initiated_by_ID"), p);
            }
            return Store.success("data", Store.array(new ArrayList<>(people.values())));
        });

        // getPersonResponsible?limit&offset&empName=: the company's employees whose name holds empName, a page
        shared(server, "getPersonResponsible", r -> {
            String company = CoreRoutes.companyId(store, r);
            List<JsonObject> found = store.filter("users", u -> Store.text(u, "company").equals(company)
                    && Store.text(u, "fld_emp_name").toLowerCase().contains(r.param("empName").toLowerCase()));
            int offset = number(r.param("offset"), 0);
            JsonArray list = new JsonArray();
            for (JsonObject u : found.subList(Math.min(offset, found.size()), Math.min(offset + number(r.param("limit"), found.size()), found.size()))) {
                JsonObject p = new JsonObject();
                p.addProperty("fld_emp_name", Store.text(u, "fld_emp_name"));
                p.addProperty("fld_user_name", Store.text(u, "fId_user_name"));
                p.addProperty("fld_emp_id", Store.text(u, "fld_user_employee_id"));
                p.addProperty("fld_department_name", Store.text(u, "department"));
                list.add(p);
            }
            JsonObject answer = Store.success("list", list);
            answer.addProperty("respCode", "200");
            return answer;
        });

        // getDivSegmentAssignedToEmployee?empId=: the divisions with the business units assigned to the employee
        shared(server, "getDivSegmentAssignedToEmployee", r -> {
            String company = CoreRoutes.companyId(store, r);
            List<JsonObject> units = assignedUnits(company, r.param("empId"));
            JsonArray divList = new JsonArray();
            for (JsonObject division : store.where("divisions", "company", company)) {
                JsonArray buAL = new JsonArray();
                for (JsonObject bu : units) {
                    if (!Store.text(bu, "divId").equals(Store.text(division, "fld_segment_master_id"))) continue;
                    JsonObject shown = new JsonObject();
                    shown.addProperty("fld_business_unit_id", Store.text(bu, "fld_business_unit_id"));
                    shown.addProperty("fld_business_unit_name", Store.text(bu, "fld_business_unit_name"));
                    buAL.add(shown);
                }
                if (buAL.size() == 0) continue;
                JsonObject shown = new JsonObject();
                shown.addProperty("fld_segment_master_id", Store.text(division, "fld_segment_master_id"));
                shown.addProperty("fld_segment_name", Store.text(division, "fld_segment_name"));
                shown.add("buAL", buAL);
                divList.add(shown);
            }
            return Store.success("divList", divList);
        });

        // programDetailsByEmpId?empId&buId=: the projects of the employee's business units (buId: one, several or All)
        shared(server, "programDetailsByEmpId", r -> {
            String company = CoreRoutes.companyId(store, r);
            JsonArray data = new JsonArray();
            for (JsonObject bu : assignedUnits(company, r.param("empId"))) {
                if (!in(r.param("buId"), Store.text(bu, "fld_business_unit_id"))) continue;
                for (JsonObject project : store.where("projects", "company", company, "buId", Store.text(bu, "fld_business_unit_id"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("program_id", Store.text(project, "programid"));
                    p.addProperty("program_name", Store.text(project, "programname"));
                    p.addProperty("businesss_unit_id", Store.text(bu, "fld_business_unit_id"));
                    p.addProperty("businesss_unit_name", Store.text(bu, "fld_business_unit_name"));
                    data.add(p);
                }
            }
            return Store.success("data", data);
        });

        // getDivBuFromAmrByUserId?userId=<user name>: the divisions and business units of the user's AMRs
        server.route("getDivBuFromAmrByUserId", r -> {
            Map<String, JsonObject> divisions = new LinkedHashMap<>();
            Map<String, List<String>> seen = new LinkedHashMap<>();
            for (JsonObject amr : myAmrs(r, r.param("userId"))) {
                JsonObject division = divisions.computeIfAbsent(Store.text(amr, "fld_division_id"), id -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("fld_div_id", id);
                    d.addProperty("fld_div_name", Store.text(amr, "fld_division_name"));
                    d.add("buAL", new JsonArray());
                    return d;
                });
                List<String> units = seen.computeIfAbsent(Store.text(amr, "fld_division_id"), id -> new ArrayList<>());
                if (units.contains(Store.text(amr, "fld_bu_Id"))) continue;
                units.add(Store.text(amr, "fld_bu_Id"));
                JsonObject bu = new JsonObject();
                bu.addProperty("fld_bu_id", Store.text(amr, "fld_bu_Id"));
                bu.addProperty("fld_bu_name", Store.text(amr, "fld_bu_name"));
                division.getAsJsonArray("buAL").add(bu);
            }
            return Store.success("divAL", Store.array(new ArrayList<>(divisions.values())));
        });

        // getProjectFromAmrByBuIdDivUser?divId&buId&userId=: the projects of the user's AMRs in those divisions and units
        server.route("getProjectFromAmrByBuIdDivUser", r -> {
            Map<String, JsonObject> projects = new LinkedHashMap<>();
            for (JsonObject amr : myAmrs(r, r.param("userId"))) {
                if (!in(r.param("divId"), Store.text(amr, "fld_division_id")) || !in(r.param("buId"), Store.text(amr, "fld_bu_Id"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("fld_program_id", Store.text(amr, "fld_project_id"));
                p.addProperty("fld_program_name", Store.text(amr, "fld_project_name"));
                p.addProperty("fld_segment_master_id", Store.text(amr, "fld_division_id"));
                p.addProperty("fld_bu_id", Store.text(amr, "fld_bu_Id"));
                p.addProperty("fld_bu_name", Store.text(amr, "fld_bu_name"));
                projects.put(Store.text(amr, "fld_project_id"), p);
            }
            return Store.success("listAL", Store.array(new ArrayList<>(projects.values())));
        });

        // getAmrMyPointDueDateGraph (POST divId, buId, pId, deptId, userName; "0" or empty: all): the user's open,
        // approved AMRs counted by how far their target date is
        server.route("getAmrMyPointDueDateGraph", r -> {
            int[] counts = new int[BUCKETS.length];
            for (JsonObject amr : graphAmrs(r)) counts[bucket(amr)]++;
            JsonObject row = new JsonObject();
            for (int i = 0; i < BUCKETS.length; i++) row.addProperty(BUCKET_FIELDS[i], String.valueOf(counts[i]));
            JsonArray data = new JsonArray();
            data.add(row);
            return respCode("data", data);
        });

        // getAmrMyPointDueDateGraphProjectWise (POST ..., category, limit): those of one bucket counted by project,
        // four projects from limit on
        server.route("getAmrMyPointDueDateGraphProjectWise", r -> {
            int bucket = Arrays.asList(BUCKETS).indexOf(r.param("category"));
            Map<String, JsonObject> projects = new LinkedHashMap<>();
            for (JsonObject amr : graphAmrs(r)) {
                if (bucket >= 0 && bucket(amr) != bucket) continue;
                JsonObject p = projects.computeIfAbsent(Store.text(amr, "fld_project_id"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("fld_project_id", id);
                    o.addProperty("fld_project_name", Store.text(amr, "fld_project_name"));
                    o.addProperty("fld_div_id", Store.text(amr, "fld_division_id"));
                    o.addProperty("fld_bu_id", Store.text(amr, "fld_bu_Id"));
                    o.addProperty("fld_bu_name", Store.text(amr, "fld_bu_name"));
                    o.addProperty("fld_overdiew", "0");
                    return o;
                });
                p.addProperty("fld_overdiew", String.valueOf(Integer.parseInt(Store.text(p, "fld_overdiew")) + 1));
            }
            List<JsonObject> rows = new ArrayList<>(projects.values());
            int from = Math.min(number(r.param("limit"), 0), rows.size());
            return respCode("data", Store.array(rows.subList(from, Math.min(from + 4, rows.size()))));
        });
    }

    /** A route other parts' screens call too (mob-demob's): registered only if no part has it yet. */
    static void shared(StandInServer server, String name, StandInServer.Handler handler) {
        server.routes.putIfAbsent(name, handler);
    }

    /** Whether a record's value passes a filter: "All", "0", "Select" or empty pass all, else one of its comma-joined values. */
    static boolean in(String filter, String value) {
        if (filter.isEmpty() || filter.equalsIgnoreCase("All") || filter.equals("0") || filter.equalsIgnoreCase("Select")) return true;
        return Arrays.asList(filter.split(",")).contains(value);
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String count(List<JsonObject> amrs, String moderatorStatus) {
        return String.valueOf(amrs.stream().filter(a -> Store.text(a, "fld_moderator_status_ID").equals(moderatorStatus)).count());
    }

    static JsonObject respCode(String key, JsonElement value) {
        JsonObject answer = Store.success(key, value);
        answer.addProperty("respCode", "200");
        return answer;
    }

    /** The due-date bucket of an AMR: its revised target date, else its target date, from today. */
    static int bucket(JsonObject amr) {
        String revised = Store.text(amr, "fld_revised_target_date");
        long days = ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(revised.isEmpty() ? Store.text(amr, "fld_target_date") : revised, DAY));
        return days < 0 ? 0 : days <= 7 ? 1 : days <= 15 ? 2 : days <= 25 ? 3 : days <= 31 ? 4 : 5;
    }

    JsonObject amr(StandInServer.Request r) {
        return store.first("amrs", "company", CoreRoutes.companyId(store, r), "fld_amr_id", r.param("amr_Id"));
    }

    List<JsonObject> companyAmrs(StandInServer.Request r) {
        return store.where("amrs", "company", CoreRoutes.companyId(store, r));
    }

    /** The AMRs a user (by user name) is responsible for. */
    List<JsonObject> myAmrs(StandInServer.Request r, String userName) {
        return store.where("amrs", "company", CoreRoutes.companyId(store, r), "person_responsible_username", userName);
    }

    /** The graphs' AMRs: the user's approved ones still open or proposed closed, in the chosen divisions, units, projects, functions. */
    List<JsonObject> graphAmrs(StandInServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject amr : myAmrs(r, r.param("userName"))) {
            if (Store.text(amr, "fld_moderator_status_ID").equals("2") && !Store.text(amr, "fld_amr_status_ID").equals("3")
                    && in(r.param("divId"), Store.text(amr, "fld_division_id")) && in(r.param("buId"), Store.text(amr, "fld_bu_Id"))
                    && in(r.param("pId"), Store.text(amr, "fld_project_id")) && in(r.param("deptId"), Store.text(amr, "fld_function_id"))) {
                found.add(amr);
            }
        }
        return found;
    }

    JsonObject user(String company, String userName) {
        return store.first("users", "company", company, "fId_user_name", userName);
    }

    /** The business units of the company assigned to an employee (core's "employees" of a unit, or an employeeBusinessUnits record). */
    List<JsonObject> assignedUnits(String company, String empId) {
        return store.filter("businessUnits", bu -> Store.text(bu, "company").equals(company)
                && (CoreRoutes.businessUnits(store, company, empId).contains(bu)
                || store.first("employeeBusinessUnits", "empId", empId, "buId", Store.text(bu, "fld_business_unit_id")) != null));
    }

    void setProject(JsonObject amr, JsonObject project) {
        JsonObject bu = store.first("businessUnits", "company", Store.text(project, "company"), "fld_business_unit_id", Store.text(project, "buId"));
        JsonObject division = bu == null ? null : store.first("divisions", "company", Store.text(project, "company"),
                "fld_segment_master_id", Store.text(bu, "divId"));
        amr.addProperty("fld_project_id", Store.text(project, "programid"));
        amr.addProperty("fld_project_name", Store.text(project, "programname"));
        amr.addProperty("fld_bu_Id", Store.text(project, "buId"));
        amr.addProperty("fld_bu_name", bu == null ? "" : Store.text(bu, "fld_business_unit_name"));
        amr.addProperty("fld_division_id", division == null ? "" : Store.text(division, "fld_segment_master_id"));
        amr.addProperty("fld_division_name", division == null ? "" : Store.text(division, "fld_segment_name"));
    }

    void setPriority(JsonObject amr, String priorityId) {
        JsonObject priority = store.first("itsmPriorities", "fld_risk_hour_id", priorityId);
        amr.addProperty("fld_priority_id", priorityId);
        amr.addProperty("fld_priority_name", priority == null ? "" : Store.text(priority, "fld_risk"));
    }

    static void setPerson(JsonObject amr, JsonObject person) {
        amr.addProperty("person_responsible_username", Store.text(person, "fId_user_name"));
        amr.addProperty("person_responsible_empName", Store.text(person, "fld_emp_name"));
        amr.addProperty("person_responsible_empId", Store.text(person, "fld_user_employee_id"));
    }

    static void setModeratorStatus(JsonObject amr, String id) {
        amr.addProperty("fld_moderator_status_ID", id);
        amr.addProperty("fld_moderator_status", MODERATOR_STATUS[Integer.parseInt(id)]);
    }

    static void setStatus(JsonObject amr, String id) {
        amr.addProperty("fld_amr_status_ID", id);
        amr.addProperty("fld_amr_status", AMR_STATUS[Integer.parseInt(id)]);
    }

    void setRemarks(JsonObject amr, String remarksId) {
        JsonObject remarks = store.first("amrModeratorRemarks", "fld_remarks_id", remarksId);
        amr.addProperty("moderator_remarks_id", remarksId);
        amr.addProperty("moderator_remarks_name", remarks == null ? "" : Store.text(remarks, "fld_remarks"));
    }

    /** Keeps the AMR as it now stands in its history, under the keys AMRHistory reads. */
    void history(JsonObject amr, String actionBy, String uploadedFile) {
        JsonObject h = new JsonObject();
        h.addProperty("amrId", Store.text(amr, "fld_amr_id"));
        h.addProperty("cross_function", Store.text(amr, "fld_cross_function"));
        h.addProperty("priority", Store.text(amr, "fld_priority_name"));
        h.addProperty("person_responsible", Store.text(amr, "person_responsible_empName"));
        h.addProperty("status", Store.text(amr, "fld_moderator_status") + " / " + Store.text(amr, "fld_amr_status"));
        h.addProperty("action_taken", Store.text(amr, "fld_action_taken"));
        String revised = Store.text(amr, "fld_revised_target_date");
        h.addProperty("target_date", LocalDate.parse(revised.isEmpty() ? Store.text(amr, "fld_target_date") : revised, DAY).format(ISO_DAY));
        h.addProperty("action_date", LocalDateTime.now().format(MODIFIED));
        h.addProperty("actionBy", actionBy);
        h.addProperty("uploaded_file", uploadedFile);
        h.addProperty("file_path", uploadedFile.isEmpty() ? "" : Store.text(amr, "fld_upload_file_path"));
        store.all("amrHistory").add(h);
    }
}
