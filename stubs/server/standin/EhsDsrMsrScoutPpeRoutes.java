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
        scout();
        visitor();
        ppe();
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
        // the reports the employee created or is to approve, newest first; a notification sends no status
        // and tran1Id "0" when it names no report
        server.route("getDsrList", r -> {
            Set<String> statuses = EhsAuditTrainingRoutes.csv(r.param("status"));
            String tran1Id = r.param("tran1Id");
            List<JsonObject> found = store.filter("dsrs", d -> Store.text(d, "programId").equals(r.param("pId"))
                    && (statuses.isEmpty() || statuses.contains(Store.text(d, "status")))
                    && (tran1Id.isEmpty() || tran1Id.equals("0") || Store.text(d, "tran1Id").equals(tran1Id))
                    && involves(d, r.param("empId"))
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
                    && involves(m, r.param("empId")));
            Collections.reverse(found);
            JsonArray data = new JsonArray();
            for (JsonObject m : EhsAuditTrainingRoutes.page(r, found)) {
                JsonObject o = reportShown(m, "tbl_ehs_msr_tran1_id");
                o.addProperty("fld_month", Store.text(m, "month"));
                o.addProperty("fld_year", Store.text(m, "year"));
                // "0": no edit asked for, nothing decided
                o.addProperty("fld_edit_status", Store.text(m, "editStatus").isEmpty() ? "0" : Store.text(m, "editStatus"));
                o.addProperty("fld_edit_remark", Store.text(m, "editRemark"));
                o.addProperty("fld_approval_status", Store.text(m, "approvalStatus").isEmpty() ? "0" : Store.text(m, "approvalStatus"));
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

    // ---- scout feedback ----

    void scout() {
        // the hard copy form asks the project's EHS incharge and project manager as the scout form's master gives them
        server.route("getObservationScoutPMEHSList", server.routes.get("getScoutMasterList"));

        // createVisitorScout: a scout filled from a hard copy (flag 2) with the copy's photos, kept with the link scouts
        server.route("createVisitorScout", r -> {
            JsonObject record = r.record();
            record.addProperty("createdDate", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
            String id = store.insert("scouts", "id", record);
            record.add("images", images(Store.text(record, "multipleImages"), "EHS/scout/", "scout" + id));
            record.remove("multipleImages");
            return Store.success("id", new JsonPrimitive(id));
        });

        // getScoutList?status=0|1&empId=&flag=0|1&offset=&limit=&rowId=: the scouts (link and hard copy, "scouts") and
        // the scout feedback (BU and project form, "scoutFeedbacks") the employee created or is to approve (flag 0: all)
        server.route("getScoutList", r -> {
            List<JsonObject> found = new java.util.ArrayList<>();
            for (String collection : new String[]{"scouts", "scoutFeedbacks"}) {
                for (JsonObject s : store.all(collection)) {
                    JsonObject shown = scoutShown(collection, s);
                    boolean mine = r.param("flag").equals("0") || r.param("empId").equals(Store.text(shown, "fld_emp_id"))
                            || r.param("empId").equals(Store.text(shown, "fld_pm_emp_id")) || r.param("empId").equals(Store.text(shown, "fld_ehs_emp_id"));
                    if (mine && Store.text(shown, "fld_status").equals(r.param("status"))) found.add(shown);
                }
            }
            found.sort((a, b) -> Store.text(b, "fld_date_time").compareTo(Store.text(a, "fld_date_time")));
            JsonObject answer = Store.success("list", Store.array(EhsAuditTrainingRoutes.page(r, found)));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // approvedScout: primaryId (the list's fld_ehs_scout_tran_id), partB (the approver's ratings), remarks,
        // multipleImages: the scout is closed (status 1)
        server.route("approvedScout", r -> {
            String id = r.param("primaryId");
            JsonObject record = store.first(id.startsWith("F") ? "scoutFeedbacks" : "scouts", "id", id.substring(1));
            if (record == null) return Store.failed("No such scout");
            record.addProperty("status", "1");
            record.addProperty("approvalPartB", r.param("partB"));
            record.addProperty("approvalRemarks", r.param("remarks"));
            record.add("approvalImages", images(r.param("multipleImages"), "EHS/scout/", "scout" + id + "a"));
            return Store.success(null, null);
        });
    }

    // ---- visitor feedback ----

    void visitor() {
        // createPrimaryVisitor: a visitor to send the feedback form's link to (redirectUrl, which the app shares);
        // the visitor's answers on that web form (its project manager, EHS incharge, location and rated areas)
        // come to the record from outside the app
        server.route("createPrimaryVisitor", r -> {
            JsonObject record = r.record();
            record.addProperty("createdDate", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
            String id = store.insert("visitors", "id", record);
            JsonObject answer = Store.success("id", new JsonPrimitive(id));
            answer.addProperty("redirectUrl", "https://" + r.host + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "visitorForm?id=" + id);
            return answer;
        });

        // getVisitorList?projectId=&status=0|1&empId=&flag=&offset=&limit=&rowId=: as getScoutList, over "visitors"
        server.route("getVisitorList", r -> {
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject v : store.all("visitors")) {
                JsonObject shown = feedbackShown(v, "fld_ehs_visitor_tran_id", Store.text(v, "id"), "tbl_ehs_visitor_tran_pb_id", "EHS/visitor/", "visitors");
                boolean mine = r.param("flag").equals("0") || r.param("empId").equals(Store.text(shown, "fld_emp_id"))
                        || r.param("empId").equals(Store.text(shown, "fld_pm_emp_id")) || r.param("empId").equals(Store.text(shown, "fld_ehs_emp_id"));
                if (mine && Store.text(shown, "fld_status").equals(r.param("status"))
                        && (r.param("projectId").isEmpty() || r.param("projectId").equals(Store.text(shown, "fld_program_id")))) found.add(shown);
            }
            found.sort((a, b) -> Store.text(b, "fld_date_time").compareTo(Store.text(a, "fld_date_time")));
            JsonObject answer = Store.success("list", Store.array(EhsAuditTrainingRoutes.page(r, found)));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // approvedVisitor: primaryId, partB (the approver's remarks and ratings), remarks: the feedback is closed
        server.route("approvedVisitor", r -> {
            JsonObject record = store.first("visitors", "id", r.param("primaryId"));
            if (record == null) return Store.failed("No such visitor");
            record.addProperty("status", "1");
            record.addProperty("approvalPartB", r.param("partB"));
            record.addProperty("approvalRemarks", r.param("remarks"));
            return Store.success(null, null);
        });

        // getVisitorImage?img=: a photo of a visitor's feedback, as kept
        server.route("getVisitorImage", r -> server.files.get((IMG + "EHS/visitor/" + r.param("img")).replaceFirst("^https?://", "")));
    }

    // ---- PPE issuance and reconciliation ----

    void ppe() {
        server.route("getEhsPPEItemMaster", r -> Store.success("list", Store.array(store.all("ppeItems"))));

        // createPPEIssuance: project, contractor_id, remarks, createdBy, approval1 (the EHS incharge), approval2 (the
        // store incharge), attachment [{fileName, file}], ppe_listDetail [{item_master_id, quantity}]; status 0
        server.route("createPPEIssuance", r -> {
            JsonObject record = r.record();
            record.addProperty("status", "0");
            record.addProperty("createdDate", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
            record.add("creatorImages", files(r.param("attachment"), "ehs/ppe/"));
            record.remove("attachment");
            JsonArray items = new JsonArray();
            int n = 0;
            for (JsonElement e : EhsAuditTrainingRoutes.json(r.param("ppe_listDetail"))) {
                JsonObject item = e.getAsJsonObject(), master = store.first("ppeItems", "fld_ehs_ppe_issuance_master_id", Store.text(item, "item_master_id"));
                JsonObject kept = new JsonObject();
                kept.addProperty("fld_ehs_ppe_issuance_tran2", String.valueOf(++n));
                kept.addProperty("fld_desc", master == null ? "" : Store.text(master, "fld_desc"));
                kept.addProperty("fld_qty", Store.text(item, "quantity"));
                items.add(kept);
            }
            record.add("items", items);
            record.remove("ppe_listDetail");
            return Store.success("id", new JsonPrimitive(store.insert("ppeIssuances", "id", record)));
        });

        // getPPEIssuanceList?project=&user_id=&status=: the issuances of the project the employee created or approves;
        // 0 waits for the EHS incharge, 1 for the store, 2 is closed (issued or rejected)
        server.route("getPPEIssuanceList", r -> {
            Set<String> statuses = EhsAuditTrainingRoutes.csv(r.param("status"));
            JsonArray data = new JsonArray();
            for (JsonObject p : store.where("ppeIssuances", "project", r.param("project"))) {
                boolean involved = r.param("user_id").equals(employeeOf(Store.text(p, "createdBy")))
                        || r.param("user_id").equals(employeeOf(Store.text(p, "approval1"))) || r.param("user_id").equals(employeeOf(Store.text(p, "approval2")));
                if (involved && statuses.contains(Store.text(p, "status"))) data.add(ppeShown(p));
            }
            return Store.success("data", data);
        });

        // createPPEItemApproval: ppe_issuance_id, status (1 approve, 2 reject), ehsremark, attachment, ppe_listDetail
        server.route("createPPEItemApproval", r -> ppeDecision(r, "a1", "ehsremark", r.param("status").equals("1") ? "1" : "2"));

        // createPPEItemStore: ppe_issuance_id, status (1 issued, 2 rejected), approvalremark, attachment, ppe_listDetail
        server.route("createPPEItemStore", r -> ppeDecision(r, "a2", "approvalremark", "2"));
    }

    /** The EHS incharge's (a1) or the store's (a2) decision on an issuance, with the quantities they pass. */
    JsonObject ppeDecision(StandInServer.Request r, String level, String remarkKey, String status) {
        JsonObject record = store.first("ppeIssuances", "id", r.param("ppe_issuance_id"));
        if (record == null) return Store.failed("No such PPE issuance");
        record.addProperty("status", status);
        record.addProperty(level + "Status", r.param("status").equals("1") ? "Approved" : "Rejected");
        record.addProperty(level + "Remarks", r.param(remarkKey));
        record.addProperty(level + "Date", EhsAuditTrainingRoutes.now("yyyy-MM-dd HH:mm:ss"));
        record.add(level + "Images", files(r.param("attachment"), "ehs/ppe/"));
        for (JsonElement e : EhsAuditTrainingRoutes.json(r.param("ppe_listDetail"))) {
            for (JsonElement i : record.getAsJsonArray("items")) {
                if (Store.text(i.getAsJsonObject(), "fld_ehs_ppe_issuance_tran2").equals(Store.text(e.getAsJsonObject(), "item_tran_id"))) {
                    i.getAsJsonObject().addProperty("fld_qty", Store.text(e.getAsJsonObject(), "quantity"));
                }
            }
        }
        return Store.success(null, null);
    }

    /** An issuance as getPPEIssuanceList gives it. */
    JsonObject ppeShown(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("fld_ehs_ppe_issuance_tran1_id", Store.text(p, "id"));
        o.addProperty("fld_program_id", Store.text(p, "project"));
        o.addProperty("fld_program_name", projectName(Store.text(p, "project")));
        o.addProperty("fld_created_date", Store.text(p, "createdDate"));
        o.addProperty("fld_created_by_id", Store.text(p, "createdBy"));
        o.addProperty("fld_created_by", name(employeeOf(Store.text(p, "createdBy"))));
        // the contractors the app offers come from the project's vendors (dpr-projects' or core-data's seeds)
        JsonObject vendor = store.first("dprVendors", "vendorId", Store.text(p, "contractor_id"));
        if (vendor == null) vendor = store.first("projectVendors", "vendorId", Store.text(p, "contractor_id"));
        o.addProperty("fld_contractor_name", vendor == null ? "" : Store.text(vendor, "name"));
        o.addProperty("fld_c_remarks", Store.text(p, "remarks"));
        for (String level : new String[]{"1", "2"}) {
            String id = Store.text(p, "approval" + level);
            o.addProperty("fld_approver" + level + "_id", id);
            o.addProperty("fld_approver" + level, name(employeeOf(id)));
            o.addProperty("fld_a" + level + "_status", Store.text(p, "a" + level + "Status"));
            o.addProperty("fld_a" + level + "_remarks", Store.text(p, "a" + level + "Remarks"));
            o.addProperty("fld_a" + level + "_date", Store.text(p, "a" + level + "Date"));
        }
        o.add("creatorImage", p.get("creatorImages"));
        o.add("approvalImage", p.has("a1Images") ? p.get("a1Images") : new JsonArray());
        o.add("storedImage", p.has("a2Images") ? p.get("a2Images") : new JsonArray());
        o.add("masterCountList", p.get("items"));
        return o;
    }

    String name(String employeeId) {
        JsonObject user = store.first("users", "fld_user_employee_id", employeeId);
        return user == null ? "" : Store.text(user, "fld_emp_name");
    }

    /** A scout as getScoutList gives it. */
    JsonObject scoutShown(String collection, JsonObject s) {
        return feedbackShown(s, "fld_ehs_scout_tran_id", (collection.equals("scouts") ? "S" : "F") + Store.text(s, "id"),
                "fl_ehs_scout_tran_pb_id", "EHS/scout/", collection);
    }

    /**
     * A scout or a visitor's feedback as the lists give it: ids as the login's employee ids, its areas and
     * ratings before and after approval; the areas' photos posted as Base64 are kept once, as files.
     */
    JsonObject feedbackShown(JsonObject s, String idKey, String id, String pbKey, String folder, String collection) {
        JsonObject o = new JsonObject();
        String projectId = Store.text(s, "projectId");
        o.addProperty(idKey, id);
        o.addProperty("fld_status", Store.text(s, "status").isEmpty() ? "0" : Store.text(s, "status"));
        o.addProperty("fld_flag", Store.text(s, "flag"));
        o.addProperty("fld_program_id", projectId);
        o.addProperty("fld_program_name", projectName(projectId));
        o.addProperty("fld_date_time", Store.text(s, "dateTime").isEmpty() ? Store.text(s, "createdDate") : Store.text(s, "dateTime"));
        o.addProperty("fld_name", Store.text(s, "name"));
        o.addProperty("fld_phone", Store.text(s, "mobileNo"));
        o.addProperty("fld_email", Store.text(s, "emailId"));
        o.addProperty("fld_purpose_of_visit", Store.text(s, "purposeOfVisit"));
        o.addProperty("fld_other_location", Store.text(s, "otherLocation"));
        JsonObject tower = store.first("towers", "tower_id", Store.text(s, "locationId"));
        o.addProperty("fld_tower_id", Store.text(s, "locationId"));
        o.addProperty("fld_tower_name", tower == null ? "" : Store.text(tower, "tower_name"));
        String creator = Store.text(s, "createdBy");
        person(o, "fld_emp", creator);
        o.addProperty("fld_createdby_emp_code", creator);
        o.addProperty("fld_createdby_emp_name", Store.text(o, "fld_emp_name"));
        String pm = employeeOf(Store.text(s, "projectManagerEmpId")), ehs = employeeOf(Store.text(s, "ehsInchargeEmpId"));
        person(o, "fld_pm_emp", pm);
        o.addProperty("fld_pm_emp_code", pm);
        person(o, "fld_ehs_emp", ehs);
        o.addProperty("fld_ehs_emp_code", ehs);
        o.add("scout_creater_images", s.has("images") ? s.get("images") : new JsonArray());
        o.add("scout_approvar_images", s.has("approvalImages") ? s.get("approvalImages") : new JsonArray());
        JsonArray before = EhsAuditTrainingRoutes.json(Store.text(s, "partB")), after = EhsAuditTrainingRoutes.json(Store.text(s, "approvalPartB"));
        if (!s.has("partBImages")) {
            JsonArray kept = new JsonArray();
            for (int i = 0; i < before.size(); i++) {
                kept.add(images(Store.text(before.get(i).getAsJsonObject(), "multipleImage"), folder, collection + Store.text(s, "id") + "-" + i));
            }
            s.add("partBImages", kept);
        }
        JsonArray partB = new JsonArray();
        for (int i = 0; i < before.size(); i++) {
            JsonObject b = before.get(i).getAsJsonObject(), a = i < after.size() ? after.get(i).getAsJsonObject() : new JsonObject(), shown = new JsonObject();
            JsonObject area = store.first("scoutAreas", "fld_ehs_scout_area_master_id", Store.text(b, "scoutTypeId"));
            shown.addProperty(pbKey, Store.text(s, "id") + "0" + i);
            shown.addProperty("scout_type_id", Store.text(b, "scoutTypeId"));
            shown.addProperty("fld_area_before", area == null ? "" : Store.text(area, "fld_area"));
            shown.addProperty("fld_area_after", area == null ? "" : Store.text(area, "fld_area"));
            shown.addProperty("description_before", Store.text(b, "description"));
            shown.addProperty("remarks_before", Store.text(b, "remarks"));
            shown.addProperty("rating_before", Store.text(b, "rating"));
            shown.addProperty("description_after", Store.text(a, "description"));
            shown.addProperty("remarks_after", Store.text(a, "remarks"));
            shown.addProperty("rating_after", Store.text(a, "rating"));
            shown.add("creater_images", s.getAsJsonArray("partBImages").get(i));
            shown.add("approval_images", new JsonArray());
            partB.add(shown);
        }
        o.add("partBArray", partB);
        return o;
    }

    /** The employee id (fld_user_employee_id) of a login's empId as the masters give it (or of an employee id). */
    String employeeOf(String empId) {
        JsonObject user = store.first("users", "empId", empId);
        return user == null ? empId.equals("0") ? "" : empId : Store.text(user, "fld_user_employee_id");
    }

    /** Keeps the images of a posted JSON array ({"imageText": Base64}) under IMG + folder, named prefix-n.png; returns their names. */
    JsonArray images(String posted, String folder, String prefix) {
        JsonArray names = new JsonArray();
        int n = 0;
        for (JsonElement e : EhsAuditTrainingRoutes.json(posted)) {
            String name = prefix + "-" + (++n) + ".png";
            server.putFile(IMG + folder + name, Base64.getMimeDecoder().decode(Store.text(e.getAsJsonObject(), "imageText")));
            names.add(name);
        }
        return names;
    }

    /** A DSR as getDsrList gives it, with its people and its answers. */
    JsonObject dsrShown(JsonObject d) {
        JsonObject o = reportShown(d, "fld_ehs_dsr_tran_1_id");
        o.addProperty("fld_total_safe_man_hour", Store.text(d, "safeManHour"));
        o.addProperty("fld_extended_man_hour", Store.text(d, "extendedManHour"));
        o.addProperty("fld_tool_box_talk_attendees", Store.text(d, "toolBoxAttendees"));
        o.addProperty("fld_perc_of_tbt_participation", Store.text(d, "percOfTbtParticipation"));
        o.addProperty("fld_workers_at_site", Store.text(d, "workersAtSite"));
        o.addProperty("fld_manpower_of_staffs", Store.text(d, "manpowerOfStaffs"));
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

    /** What the DSR and MSR lists give alike: the report's id, status, project, date and people. */
    JsonObject reportShown(JsonObject report, String idKey) {
        JsonObject o = new JsonObject();
        String projectId = Store.text(report, "programId");
        o.addProperty(idKey, Store.text(report, "tran1Id"));
        o.addProperty("fld_status", Store.text(report, "status"));
        o.addProperty("fld_program_id", projectId);
        o.addProperty("fld_program_name", projectName(projectId));
        o.addProperty("fld_created_date", Store.text(report, "createdDate"));
        person(o, "fld_created_by", Store.text(report, "createdBy"));
        person(o, "fld_ro_head", reportingHead(Store.text(report, "createdBy"), projectId));
        person(o, "fld_approval_by", Store.text(report, "approvedBy"));
        JsonObject staff = store.first("projectStaff", "projectId", projectId);
        person(o, "fld_project_manager", staff == null ? "" : employeeId(Store.text(staff, "projectManagerUserName")));
        person(o, "fld_bu_head", staff == null ? "" : employeeId(Store.text(staff, "buHeadUserName")));
        return o;
    }

    /** Whether the employee created the report or is its reporting head. */
    boolean involves(JsonObject report, String employeeId) {
        return Store.text(report, "createdBy").equals(employeeId)
                || reportingHead(Store.text(report, "createdBy"), Store.text(report, "programId")).equals(employeeId);
    }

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
