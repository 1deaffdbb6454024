package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Server stand-in routes of part ehs-dsr-msr-scout-ppe (written from what the app sends and parses, not
 * from the real server): daily safety reports ("dsrs"), monthly safety reports ("msrs"), scout feedback
 * ("scouts", "scoutFeedbacks"), visitor feedback ("visitors") and PPE issuances ("ppeIssuances").
 * Records keep the parameters the app posted; lists answer them under the field names the app's parsers
 * read, filtered by the query; approvals, send-backs and edit requests change a stored record's status.
 * A report goes to its creator's reporting head ("reportingHead" of the user), or else to the project
 * manager. Creates of DSRs and of scout uploads of Send offline are core-data's routes (CoreDataRoutes),
 * as are the DSR/MSR/scout masters. Images posted as Base64 are kept under https://images.example/ and
 * the folder the app reads them from. Seeds: data/ehs-dsr-msr-scout-ppe.json.
 */
public class EhsDsrMsrScoutPpeRoutes implements StandInServer.Routes {

    static final String IMG = "https://images.example/";

    StandInServer server;
    Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store;
        dsr();
        msr();
    }

    // ---- daily safety report ----

    void dsr() {
        // getCheckDsrFilledForProgramAndDate?programId=&date=yyyy-MM-dd: filled "1" when a report of that day is stored
        server.route("getCheckDsrFilledForProgramAndDate", r -> {
            JsonObject filled = new JsonObject();
            filled.addProperty("filled", store.filter("dsrs", d -> Store.text(d, "programId").equals(r.param("programId"))
                    && Store.text(d, "createdDate").startsWith(r.param("date"))).isEmpty() ? "0" : "1");
            JsonArray data = new JsonArray();
            data.add(filled);
            return EhsAuditTrainingRoutes.respCode200("data", data);
        });

        // getDataFilled?pId=&date=: the day's figures of the project (site manpower, observations, incidents)
        server.route("getDataFilled", r -> {
            JsonObject day = new JsonObject();
            JsonObject manpower = store.first("siteManpower", "projectId", r.param("pId"));
            day.addProperty("f_man_power", manpower == null ? "0" : Store.text(manpower, "manpower"));
            List<JsonObject> observations = store.filter("observations", o -> Store.text(o, "projectId").equals(r.param("pId"))
                    && Store.text(o, "fld_observation_date").startsWith(r.param("date")));
            int closed = (int) observations.stream().filter(EhsDashboardsGraphsRoutes::closed).count();
            day.addProperty("f_ehs_obs_raised", String.valueOf(observations.size()));
            day.addProperty("f_ehs_obs_closed", String.valueOf(closed));
            day.addProperty("f_ehs_obs_open", String.valueOf(observations.size() - closed));
            String[][] kinds = {{"f_ehs_nmc_reported", "near miss"}, {"f_fac_nmc_reported", "first aid"},
                    {"f_rwc_nmc_reported", "restricted"}, {"f_lwc_nmc_reported", "lost"}};
            for (String[] kind : kinds) {
                day.addProperty(kind[0], String.valueOf(store.filter("incidents", i -> Store.text(i, "projectId").equals(r.param("pId"))
                        && Store.text(i, "incident_date").startsWith(r.param("date"))
                        && Store.text(i, "fld_incident_type_nm").toLowerCase().contains(kind[1])).size()));
            }
            JsonArray data = new JsonArray();
            data.add(day);
            return EhsAuditTrainingRoutes.respCode200("data", data);
        });

        // getDsrList?pId=&empId=&status=0,1,..&month=&year=&offset=&limit=&tran1Id=&fromDate=&toDate=:
        // the reports the employee created or is to approve, newest first
        server.route("getDsrList", r -> {
            Set<String> statuses = EhsAuditTrainingRoutes.csv(r.param("status"));
            List<JsonObject> found = store.filter("dsrs", d -> Store.text(d, "programId").equals(r.param("pId"))
                    && statuses.contains(Store.text(d, "status"))
                    && (r.param("tran1Id").isEmpty() || Store.text(d, "tran1Id").equals(r.param("tran1Id")))
                    && (Store.text(d, "createdBy").equals(r.param("empId")) || reportingHead(Store.text(d, "createdBy"), r.param("pId")).equals(r.param("empId")))
                    && inPeriod(Store.text(d, "createdDate"), r));
            Collections.reverse(found);
            JsonArray data = new JsonArray();
            for (JsonObject d : EhsAuditTrainingRoutes.page(r, found)) data.add(dsrShown(d));
            JsonObject answer = EhsAuditTrainingRoutes.respCode200("data", data);
            answer.addProperty("totalRecord", String.valueOf(found.size()));
            return answer;
        });

        // approvedDsr: tran1Id, status (3 approved, 4 rejected), remarks, createdBy (the approver)
        server.route("approvedDsr", r -> decide("dsrs", r, "approvedBy", "approverRemark"));

        // sendDsrBack: tran1Id, status 1, remarks, createdBy: the report goes back to be edited
        server.route("sendDsrBack", r -> decide("dsrs", r, "sentBackBy", "sendBackRemark"));
    }

    // ---- monthly safety report ----

    void msr() {
        // getCheckMsrFilledForMonthAndYear?programId=&month=&year=: filled "1" when the month's report is stored
        server.route("getCheckMsrFilledForMonthAndYear", r -> {
            JsonObject filled = new JsonObject();
            filled.addProperty("filled", store.where("msrs", "programId", r.param("programId"), "month", r.param("month"),
                    "year", r.param("year")).isEmpty() ? "0" : "1");
            JsonArray data = new JsonArray();
            data.add(filled);
            return EhsAuditTrainingRoutes.respCode200("data", data);
        });

        // createEditMsr: a new report (tran1Id 0) or an edit of a stored one (its answers replaced); answers lastId
        server.route("createEditMsr", r -> {
            JsonObject record = store.first("msrs", "tran1Id", r.param("tran1Id"));
            if (record == null) {
                record = r.record();
                record.remove("tran1Id");
                record.addProperty("createdDate", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
                store.insert("msrs", "tran1Id", record);
            } else {
                r.params.forEach(record::addProperty);
            }
            JsonObject answer = EhsAuditTrainingRoutes.respCode200("lastId", new JsonPrimitive(Store.text(record, "tran1Id")));
            answer.addProperty("respMsg", "Saved");
            return answer;
        });

        // getMsrList?tran1Id=&programId=&empId=&status=&month=&year=&offset=&limit=: the reports the
        // employee created or is the reporting head of, newest first
        server.route("getMsrList", r -> {
            Set<String> statuses = EhsAuditTrainingRoutes.csv(r.param("status"));
            List<JsonObject> found = store.filter("msrs", m -> Store.text(m, "programId").equals(r.param("programId"))
                    && statuses.contains(Store.text(m, "status"))
                    && (r.param("tran1Id").isEmpty() || Store.text(m, "tran1Id").equals(r.param("tran1Id")))
                    && (r.param("month").isEmpty() || Store.text(m, "month").equals(r.param("month")))
                    && (r.param("year").isEmpty() || Store.text(m, "year").equals(r.param("year")))
                    && (Store.text(m, "createdBy").equals(r.param("empId")) || reportingHead(Store.text(m, "createdBy"), r.param("programId")).equals(r.param("empId"))));
            Collections.reverse(found);
            JsonArray data = new JsonArray();
            for (JsonObject m : EhsAuditTrainingRoutes.page(r, found)) {
                JsonObject o = new JsonObject();
                String projectId = Store.text(m, "programId");
                o.addProperty("tbl_ehs_msr_tran1_id", Store.text(m, "tran1Id"));
                o.addProperty("fld_status", Store.text(m, "status"));
                o.addProperty("fld_program_id", projectId);
                o.addProperty("fld_program_name", projectName(projectId));
                o.addProperty("fld_month", Store.text(m, "month"));
                o.addProperty("fld_year", Store.text(m, "year"));
                o.addProperty("fld_created_date", Store.text(m, "createdDate"));
                person(o, "fld_created_by", Store.text(m, "createdBy"));
                person(o, "fld_ro_head", reportingHead(Store.text(m, "createdBy"), projectId));
                person(o, "fld_approval_by", Store.text(m, "approvedBy"));
                JsonObject staff = store.first("projectStaff", "projectId", projectId);
                person(o, "fld_project_manager", staff == null ? "" : employeeId(Store.text(staff, "projectManagerUserName")));
                person(o, "fld_bu_head", staff == null ? "" : employeeId(Store.text(staff, "buHeadUserName")));
                o.addProperty("fld_edit_status", Store.text(m, "editStatus"));
                o.addProperty("fld_edit_remark", Store.text(m, "editRemark"));
                o.addProperty("fld_approval_status", Store.text(m, "approvalStatus"));
                o.addProperty("fld_approve_remarks", Store.text(m, "approverRemark"));
                data.add(o);
            }
            JsonObject answer = EhsAuditTrainingRoutes.respCode200("data", data);
            answer.addProperty("totalRecord", String.valueOf(found.size()));
            return answer;
        });

        // getMsrListArray?tran1Id=: the report's answers in the master's parts, headers and sub-headers
        server.route("getMsrListArray", r -> {
            JsonObject record = store.first("msrs", "tran1Id", r.param("tran1Id"));
            JsonArray answers = record == null ? new JsonArray() : EhsAuditTrainingRoutes.json(Store.text(record, "tran2List"));
            JsonArray data = new JsonArray();
            for (JsonObject part : store.all("msrParts")) {
                JsonObject p = new JsonObject();
                p.addProperty("fld_ehs_msr_part_master_id", Store.text(part, "fld_ehs_msr_part_master_id"));
                p.addProperty("fld_part_desc", Store.text(part, "fld_part_desc"));
                JsonArray headers = new JsonArray();
                for (JsonElement h : part.getAsJsonArray("headerMasterArray")) {
                    JsonObject header = h.getAsJsonObject(), shownHeader = new JsonObject();
                    shownHeader.addProperty("fld_ehs_msr_header_master_id", Store.text(header, "fld_ehs_msr_header_master_id"));
                    shownHeader.addProperty("fld_header_desc", Store.text(header, "fld_header_desc"));
                    JsonArray subHeaders = new JsonArray();
                    for (JsonElement sh : header.getAsJsonArray("subHeaderMasterArray")) {
                        JsonObject sub = sh.getAsJsonObject(), shown = new JsonObject();
                        String subId = Store.text(sub, "f_ehs_msr_sub_header_master_id");
                        JsonObject a = new JsonObject();
                        for (JsonElement e : answers) {
                            if (Store.text(e.getAsJsonObject(), "subHeaderId").equals(subId)) a = e.getAsJsonObject();
                        }
                        String tran2Id = Store.text(a, "tran2Id");
                        shown.addProperty("tbl_ehs_msr_tran2_id", tran2Id.isEmpty() || tran2Id.equals("0") ? Store.text(record, "tran1Id") + "0" + subId : tran2Id);
                        shown.addProperty("fld_ehs_msr_sub_header_master_id", subId);
                        shown.addProperty("fld_sub_header_desc", Store.text(sub, "f_sub_header_desc"));
                        shown.addProperty("fld_ehs_dsr_option_master_id", Store.text(sub, "f_ehs_dsr_option_master_id"));
                        shown.addProperty("fld_option", Store.text(sub, "f_ehs_dsr_option_master_id"));
                        shown.addProperty("fld_ans_text", Store.text(a, "answerText"));
                        shown.addProperty("fld_ans_no", Store.text(a, "answerId"));
                        shown.addProperty("fld_ans_date", Store.text(a, "answerDate"));
                        shown.addProperty("fld_year_no", Store.text(a, "yearNo"));
                        shown.addProperty("f_ytd", Store.text(a, "yearNo"));
                        shown.addProperty("fld_remarks", Store.text(a, "remarks"));
                        subHeaders.add(shown);
                    }
                    shownHeader.add("subHeaderArray", subHeaders);
                    headers.add(shownHeader);
                }
                p.add("headerArray", headers);
                data.add(p);
            }
            return EhsAuditTrainingRoutes.respCode200("data", data);
        });

        // sendMsrBack: tran1Id, status 1, editStatus 1, remarks: the creator asks to edit a submitted report
        server.route("sendMsrBack", r -> {
            JsonObject answer = decide("msrs", r, "editRequestedBy", "editRemark");
            JsonObject record = store.first("msrs", "tran1Id", r.param("tran1Id"));
            if (record != null) record.addProperty("editStatus", r.param("editStatus"));
            return answer;
        });

        // approvedMsr: tran1Id, status and approvalStatus (3 edit allowed, 4 refused), remarks, createdBy (the reporting head)
        server.route("approvedMsr", r -> {
            JsonObject answer = decide("msrs", r, "approvedBy", "approverRemark");
            JsonObject record = store.first("msrs", "tran1Id", r.param("tran1Id"));
            if (record != null) record.addProperty("approvalStatus", r.param("approvalStatus"));
            return answer;
        });
    }

    /** A DSR as getDsrList gives it, with its people and its answers. */
    JsonObject dsrShown(JsonObject d) {
        JsonObject o = new JsonObject();
        String projectId = Store.text(d, "programId");
        o.addProperty("fld_ehs_dsr_tran_1_id", Store.text(d, "tran1Id"));
        o.addProperty("fld_status", Store.text(d, "status"));
        o.addProperty("fld_program_id", projectId);
        o.addProperty("fld_program_name", projectName(projectId));
        o.addProperty("fld_created_date", Store.text(d, "createdDate"));
        o.addProperty("fld_total_safe_man_hour", Store.text(d, "safeManHour"));
        o.addProperty("fld_extended_man_hour", Store.text(d, "extendedManHour"));
        o.addProperty("fld_tool_box_talk_attendees", Store.text(d, "toolBoxAttendees"));
        o.addProperty("fld_perc_of_tbt_participation", Store.text(d, "percOfTbtParticipation"));
        o.addProperty("fld_workers_at_site", Store.text(d, "workersAtSite"));
        o.addProperty("fld_manpower_of_staffs", Store.text(d, "manpowerOfStaffs"));
        person(o, "fld_created_by", Store.text(d, "createdBy"));
        person(o, "fld_ro_head", reportingHead(Store.text(d, "createdBy"), projectId));
        person(o, "fld_approval_by", Store.text(d, "approvedBy"));
        JsonObject staff = store.first("projectStaff", "projectId", projectId);
        person(o, "fld_project_manager", staff == null ? "" : employeeId(Store.text(staff, "projectManagerUserName")));
        person(o, "fld_bu_head", staff == null ? "" : employeeId(Store.text(staff, "buHeadUserName")));
        o.addProperty("fld_bu_approve_date", Store.text(d, "decidedDate"));
        o.addProperty("fld_bu_approver_remark", Store.text(d, "approverRemark"));
        o.addProperty("fld_send_back_remark", Store.text(d, "sendBackRemark"));
        JsonArray answers = new JsonArray();
        int n = 0;
        for (JsonElement e : EhsAuditTrainingRoutes.json(Store.text(d, "tran2List"))) {
            JsonObject a = e.getAsJsonObject();
            JsonObject category = store.first("dsrCategories", "fld_dsr_cat_id", Store.text(a, "dsrCatId"));
            JsonObject shown = new JsonObject();
            n++;
            String tran2Id = Store.text(a, "tran2Id");
            shown.addProperty("fld_ehs_dsr_tran_2_id", tran2Id.isEmpty() || tran2Id.equals("0") ? Store.text(d, "tran1Id") + "0" + n : tran2Id);
            shown.addProperty("fld_dsr_cat_id", Store.text(a, "dsrCatId"));
            shown.addProperty("fld_dsr_cat_desc", category == null ? "" : Store.text(category, "fld_dsr_cat_desc"));
            shown.addProperty("fld_ehs_dsr_option_master_id", category == null ? "" : Store.text(category, "fld_ehs_dsr_option_master_id"));
            shown.addProperty("fld_view_to_role", category == null ? "" : Store.text(category, "fld_view_to_role"));
            shown.addProperty("fld_dsr_cat_ans", Store.text(a, "dsrAns"));
            shown.addProperty("fld_na_yes_no", Store.text(a, "naCheck"));
            shown.addProperty("fld_radio_yes_no", Store.text(a, "radioCheck"));
            shown.addProperty("fld_remarks", Store.text(a, "remarks"));
            answers.add(shown);
        }
        o.add("tran2List", answers);
        return o;
    }

    // ---- shared ----

    /** An approval, send-back or edit request: the record of tran1Id takes the posted status. */
    JsonObject decide(String collection, StandInServer.Request r, String byField, String remarkField) {
        JsonObject record = store.first(collection, "tran1Id", r.param("tran1Id"));
        JsonObject answer = new JsonObject();
        if (record == null) {
            answer.addProperty("respCode", "250");
            answer.addProperty("respMsg", "No such report");
            return answer;
        }
        record.addProperty("status", r.param("status"));
        record.addProperty(byField, r.param("createdBy"));
        record.addProperty(remarkField, r.param("remarks"));
        record.addProperty("decidedDate", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
        answer.addProperty("respCode", "200");
        return answer;
    }

    /** The employee id (fld_user_employee_id) of the creator's reporting head, or else of the project's manager. */
    String reportingHead(String creator, String projectId) {
        JsonObject user = store.first("users", "fld_user_employee_id", creator);
        if (user != null && !Store.text(user, "reportingHead").isEmpty()) return Store.text(user, "reportingHead");
        JsonObject staff = store.first("projectStaff", "projectId", projectId);
        return staff == null ? "" : employeeId(Store.text(staff, "projectManagerUserName"));
    }

    String employeeId(String userName) {
        JsonObject user = store.first("users", "fId_user_name", userName);
        return user == null ? "" : Store.text(user, "fld_user_employee_id");
    }

    /** prefix_id, prefix_name and prefix_user_name of an employee. */
    void person(JsonObject o, String prefix, String employeeId) {
        JsonObject user = employeeId.isEmpty() ? null : store.first("users", "fld_user_employee_id", employeeId);
        o.addProperty(prefix + "_id", employeeId);
        o.addProperty(prefix + "_name", user == null ? "" : Store.text(user, "fld_emp_name"));
        o.addProperty(prefix + "_user_name", user == null ? "" : Store.text(user, "fId_user_name"));
    }

    String projectName(String projectId) {
        JsonObject project = store.first("projects", "programid", projectId);
        return project == null ? "" : Store.text(project, "programname");
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" date lies in the query's fromDate..toDate, month and year (those given). */
    static boolean inPeriod(String date, StandInServer.Request r) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        if (!r.param("fromDate").isEmpty() && day.compareTo(r.param("fromDate")) < 0) return false;
        if (!r.param("toDate").isEmpty() && day.compareTo(r.param("toDate")) > 0) return false;
        if (!r.param("year").isEmpty() && !day.startsWith(r.param("year"))) return false;
        return r.param("month").isEmpty() || day.length() >= 7
                && Integer.parseInt(day.substring(5, 7)) == EhsAuditTrainingRoutes.number(r.param("month"), 0);
    }

    /** Keeps the files of a posted JSON array ({"file": Base64, "fileName": name}) under IMG + folder; returns their names. */
    JsonArray files(String posted, String folder) {
        JsonArray names = new JsonArray();
        for (JsonElement e : EhsAuditTrainingRoutes.json(posted)) {
            JsonObject f = e.getAsJsonObject();
            server.putFile(IMG + folder + Store.text(f, "fileName"), Base64.getMimeDecoder().decode(Store.text(f, "file")));
            names.add(Store.text(f, "fileName"));
        }
        return names;
    }
}
