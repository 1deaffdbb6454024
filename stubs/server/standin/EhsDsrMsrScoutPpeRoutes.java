package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
