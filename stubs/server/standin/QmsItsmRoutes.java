/*
 * Registers request handlers on the server that keep NCR, quality walkdown, RFI, customer
 * feedback, QMS audit and helpdesk ticket records as JSON objects in the shared Store, one
 * collection per kind. Each create handler reads the request parameters and fills in display names
 * from master collections through name and person, then inserts the record under a generated id.
 * Each update handler looks up a record by id, overwrites its fields and sets a status code, and
 * list handlers filter by project, a comma-separated status list and whether the employee fills
 * one of the record's role fields. Posted Base64 attachments are decoded and put on the server
 * under IMG plus a folder, and only their file names are kept on the record. register has to run
 * first, since every handler reads the server and store fields it sets, and audits are found by
 * the walkdown follow-up and approval routes through walkdownOrAudit.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

/**
 * Server stand-in routes of part qms-itsm (written from what the app sends and parses, not from the
 * real server): NCR, quality walkdown, RFI, customer feedback, QMS audit and the ITSM helpdesk.
 * Each record is kept under the field names the app's list parsers read; creates store what the
 * app posts, updates and approvals change a stored record's status, lists filter by the query.
 * Images posted as Base64 are kept and served back under https://images.example/ and the folder
 * the app reads them from. Seeds: data/qms-itsm.json (masters and a few records).
 * Towers, floors and vendors are listed by other parts' routes (getSubDivisiobListByProjectId,
 * getWorkPermitMasterList, Vendor): their names are read from those parts' collections.
 */
public class QmsItsmRoutes implements StandInServer.Routes {

    static final String IMG = "https://images.example/";
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    StandInServer server;
    Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store;
        masters();
        ncr();
        qualityWalkdown();
        rfi();
        customerFeedback();
        qmsAudit();
        itsm();
    }

    // ---- masters ----

    void masters() {
        // the project's people: the users of the project's company. Their "fld_emp_id" is the
        // user's employee id, the id QMS screens compare with the logged-in user's (NCR assignee,
        // walkdown area in-charge, RFI inspector); RFI creation reads the same people under "userList".
        // EHS training (Save offline, RecordTrainingActivity) sends these ids as attendees.
        server.route("getEmloyeeListByProjectId", r -> {
            JsonArray list = new JsonArray(), userList = new JsonArray();
            for (JsonObject user : employees(r.param("projectId"))) {
                JsonObject e = new JsonObject();
                e.addProperty("fld_emp_id", Store.text(user, "fld_user_employee_id"));
                e.addProperty("fld_emp_name", Store.text(user, "fld_emp_name"));
                e.addProperty("fld_e_code", Store.text(user, "empCode"));
                e.addProperty("fld_user_id", Store.text(user, "fId_user_id"));
                list.add(e);
                JsonObject u = new JsonObject();
                u.addProperty("fld_user_employee_id", Store.text(user, "fld_user_employee_id"));
                u.addProperty("fld_emp_name", Store.text(user, "fld_emp_name"));
                u.addProperty("fld_user_id", Store.text(user, "fId_user_id"));
                u.addProperty("fld_user_name", Store.text(user, "fId_user_name"));
                userList.add(u);
            }
            JsonObject answer = Store.success("list", list);
            answer.add("userList", userList);
            return answer;
        });
        server.route("getPriorityList", r -> Store.success("list", Store.array(store.all("itsmPriorities"))));
        server.route("getDepartmentMasterList", r -> Store.success("list", Store.array(store.all("departments"))));
        server.route("qmsActivityMasterList", r -> Store.success("list", Store.array(store.all("qmsActivities"))));
        server.route("qmsSubActivityMasterList", r -> Store.success("list",
                Store.array(store.where("qmsSubActivities", "activityId", r.param("activityId")))));
    }

    // ---- NCR ----

    void ncr() {
        server.route("getRevewerMasterList", r -> Store.success("data", Store.array(store.where("ncrReviewers", "programId", r.param("programId")))));
        server.route("getNonConformityReferenceToMasterList", r -> Store.success("data", Store.array(store.all("ncrReferenceTo"))));
        server.route("getConfirmityRaisedMaster", r -> Store.success("data", Store.array(store.all("ncrRelatedTo"))));
        server.route("getRaiseTypeMasterList", r -> Store.success("data", Store.array(store.all("ncrRaiseTypes"))));
        server.route("getPriorityMasterList", r -> Store.success("list", Store.array(store.filter("qmsPriorities",
                p -> Arrays.asList(r.param("priorityId").split(",")).contains(Store.text(p, "fld_id"))))));

        // createNcr: the NCR is open (status 0) for its assignee
        server.route("createNcr", r -> {
            JsonObject ncr = new JsonObject();
            String now = now();
            ncr.addProperty("fld_program_id", r.param("projectId"));
            ncr.addProperty("fld_program_name", projectName(r.param("projectId")));
            ncr.addProperty("fld_ncr_date_time", seconds(r.param("ncrDateTime")));
            ncr.addProperty("fld_ncr_last_status_date_time", r.param("ncrLastStatusDateTime"));
            ncr.addProperty("fld_status_code", r.param("ncrLastStatusDateTime"));
            ncr.addProperty("fld_ncr_raised_type", r.param("ncrRaiseType"));
            ncr.addProperty("fld_ncr_raised_type_desc", name("ncrRaiseTypes", "fld_ncr_raised_master_id", r.param("ncrRaiseType"), "fld_desc"));
            ncr.addProperty("fld_location_of_non_conformance", r.param("locationOfNonConformance"));
            ncr.addProperty("fld_ncr_location", r.param("ncrLocation"));
            ncr.addProperty("fld_location_name", name("dprTowers", "fld_tower_id", r.param("ncrLocation"), "fld_tower_name"));
            ncr.addProperty("fld_non_conformity_related_to", r.param("nonConfromity"));
            ncr.addProperty("fld_non_conformity_related_to_desc", name("ncrRelatedTo", "tbl_non_conf_raised_master_id", r.param("nonConfromity"), "fld_desc"));
            ncr.addProperty("tbl_non_conf_master_id", r.param("nonConformityReferenceTo"));
            ncr.addProperty("fld_desc", name("ncrReferenceTo", "tbl_non_conf_master_id", r.param("nonConformityReferenceTo"), "fld_desc"));
            ncr.addProperty("fld_vendor_id", r.param("venderId"));
            JsonObject vendor = store.first("projectVendors", "vendorId", r.param("venderId"));
            ncr.addProperty("fld_vendor_name", vendor != null ? Store.text(vendor, "name") : name("dprVendors", "vendorId", r.param("venderId"), "name"));
            ncr.addProperty("fld_other_vendor", r.param("otherVendor"));
            ncr.addProperty("fld_department_id", r.param("deptId"));
            ncr.addProperty("fld_non_conformity_recorded_by", r.param("nonConfromityRecordedBy"));
            ncr.addProperty("fld_ncr_title", r.param("ncrTitle"));
            ncr.addProperty("fld_ncr_description", r.param("ncrDescription"));
            ncr.addProperty("fld_ncr_root_cause", r.param("ncrRootCause"));
            ncr.addProperty("fld_root_cause", "");
            ncr.addProperty("fld_priority_id", r.param("priorityId"));
            ncr.addProperty("fld_ncr_risk", r.param("priorityId"));
            ncr.addProperty("fld_priority_name", name("qmsPriorities", "fld_id", r.param("priorityId"), "fld_priority_name"));
            ncr.addProperty("fld_floor_id", r.param("floorId"));
            ncr.addProperty("fld_floor_name", name("dprFloors", "floor_id", r.param("floorId"), "floor_name"));
            ncr.addProperty("fld_other_location", r.param("otherLocation"));
            person(ncr, "fld_ncr_assigned_to", r.param("assignee"), "fld_ncr_assigned_to_name", "fld_ncr_assigned_to_code");
            person(ncr, "fld_reviwer1", r.param("reviwer1"), "fld_reviwer1_name", "fld_reviwer1_code");
            person(ncr, "fld_reviwer2", r.param("reviwer2"), "fld_reviwer2_name", "fld_reviwer2_code");
            person(ncr, "fld_created_by", r.param("createdBy"), "ffld_created_by_name", "fld_created_by_code");
            ncr.addProperty("fld_activity_id", r.param("activityId"));
            ncr.addProperty("fld_activity_name", name("qmsActivities", "fld_qms_activity_master_id", r.param("activityId"), "fld_qms_activity_desc"));
            ncr.addProperty("fld_subactivity_id", r.param("subactivityId"));
            ncr.addProperty("fld_subactivity_name", name("qmsSubActivities", "fld_qms_sub_activity_master_id", r.param("subactivityId"), "fld_qms_sub_activity_desc"));
            ncr.addProperty("fld_ncr_status", r.param("status"));
            ncr.addProperty("fld_attempt_no", "0");
            ncr.addProperty("fld_created_date", now);
            ncr.add("createrImage", files(r.param("multipleAttachement"), "qms/ncr/"));
            String id = store.insert("ncrs", "fld_ncr_tran_id", ncr);
            ncr.addProperty("fld_ncr_no", "NCR-" + id);
            return Store.success("ncrTransId", new JsonPrimitive(id));
        });

        // getNcrList: the project's NCRs of the given statuses that the employee takes part in
        // (flag=1, a QMS head, sees all of them)
        server.route("getNcrList", r -> {
            List<String> statuses = Arrays.asList(r.param("status").split(","));
            String emp = r.param("empId");
            return Store.success("data", Store.array(store.filter("ncrs", n ->
                    inProject(n, "fld_program_id", r)
                            && statuses.contains(Store.text(n, "fld_ncr_status"))
                            && (r.param("flag").equals("1") || involves(n, emp, "fld_created_by", "fld_ncr_assigned_to", "fld_reviwer1", "fld_reviwer2")))));
        });

        // the auditee's corrective action: waits for the auditor (status 1)
        server.route("updateNcrByChecker", r -> {
            JsonObject ncr = ncr(r);
            if (ncr == null) return Store.failed("No such NCR");
            ncr.addProperty("fld_ncr_action_taken", r.param("correctiveAction"));
            ncr.addProperty("fld_ncr_action_taken_desc", r.param("descCorrectiveAction"));
            ncr.addProperty("fld_ncr_action_to_prevent_recurrence", r.param("actionToPreventRecurrence"));
            ncr.addProperty("fld_ncr_root_cause", r.param("rootCause"));
            ncr.addProperty("fld_root_cause", r.param("rootCause"));
            ncr.addProperty("fld_attempt_no", String.valueOf((int) number(Store.text(ncr, "fld_attempt_no")) + 1));
            ncr.addProperty("fld_attempt_date_time", now());
            ncr.add("checkerImage", files(r.param("multipleAttachement"), "qms/ncr/"));
            return ncrStatus(ncr, r.param("status"));
        });

        // the auditor's verdict: 3 closes the NCR, 2 sends it back to the auditee
        server.route("updateNcrByMaker", r -> {
            JsonObject ncr = ncr(r);
            if (ncr == null) return Store.failed("No such NCR");
            ncr.addProperty("fld_ncr_obs_date_time", r.param("observationDateTime"));
            ncr.addProperty("fld_ncr_obs_remark", r.param("observationRemarks"));
            ncr.addProperty("fld_ncr_obs_approval_of_action", r.param("approvalOfCorrectiveAction"));
            ncr.addProperty("fld_ncr_obs_status", r.param("status"));
            if (!r.param("assignTo").isEmpty() && !r.param("assignTo").equals("0")) {
                person(ncr, "fld_ncr_assigned_to", r.param("assignTo"), "fld_ncr_assigned_to_name", "fld_ncr_assigned_to_code");
            }
            ncr.add("makerImage", files(r.param("multipleAttachement"), "qms/ncr/"));
            return ncrStatus(ncr, r.param("status"));
        });

        // the creator hands the NCR to another auditee
        server.route("updateNcrByCreator", r -> {
            JsonObject ncr = ncr(r);
            if (ncr == null) return Store.failed("No such NCR");
            person(ncr, "fld_ncr_assigned_to", r.param("assignTo"), "fld_ncr_assigned_to_name", "fld_ncr_assigned_to_code");
            return Store.success(null, null);
        });

        // a reviewer's remarks on a closed NCR: kept as reviewer 1's or reviewer 2's
        server.route("updateNcrByReviewer", r -> {
            JsonObject ncr = ncr(r);
            if (ncr == null) return Store.failed("No such NCR");
            String who = r.param("createdBy");
            if (who.equals(Store.text(ncr, "fld_reviwer1")) && Store.text(ncr, "fld_reviwer1_remarks").isEmpty()) {
                ncr.addProperty("fld_reviwer1_remarks", r.param("remarks"));
                ncr.add("reviwer1Images", files(r.param("multipleAttachement"), "qms/ncr/"));
            } else if (who.equals(Store.text(ncr, "fld_reviwer2")) && Store.text(ncr, "fld_eviwer2_remarks").isEmpty()) {
                ncr.addProperty("fld_eviwer2_remarks", r.param("remarks"));
                ncr.add("reviwer2Images", files(r.param("multipleAttachement"), "qms/ncr/"));
            } else {
                return Store.failed("Not a reviewer of this NCR");
            }
            return Store.success(null, null);
        });
    }

    JsonObject ncr(StandInServer.Request r) {
        return store.first("ncrs", "fld_ncr_tran_id", r.param("ncrTransId"));
    }

    // ---- quality walkdown ----

    void qualityWalkdown() {
        // one walkdown record per point the app sends in jsonArray: "For Action" points are open (0)
        // for their area in-charge, "For Info" ones closed (3)
        server.route("createQualityWalkDown", r -> {
            JsonArray attendees = new JsonArray();
            for (String id : r.param("attendeesIds").split(",")) {
                JsonObject user = store.first("users", "fld_user_employee_id", id.trim());
                if (user == null) continue;
                JsonObject a = new JsonObject();
                a.addProperty("fld_emp_id", id.trim());
                a.addProperty("fld_emp_name", Store.text(user, "fld_emp_name"));
                attendees.add(a);
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("jsonArray")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject qw = new JsonObject();
                qw.addProperty("fld_program_id", r.param("projectId"));
                qw.addProperty("fld_program_name", projectName(r.param("projectId")));
                qw.addProperty("fld_mom_desc", r.param("momTitle"));
                qw.addProperty("fld_qw_date_time", r.param("dateTime"));
                qw.addProperty("fld_others_name_email", r.param("otherNameEmail"));
                person(qw, "fld_created_by", r.param("createdBy"), "fld_created_by_name", null);
                qw.addProperty("fld_created_date", now());
                qw.addProperty("fld_activity_id", Store.text(item, "activityId"));
                qw.addProperty("fld_activity_name", name("qmsActivities", "fld_qms_activity_master_id", Store.text(item, "activityId"), "fld_qms_activity_desc"));
                qw.addProperty("fld_subactivity_id", Store.text(item, "subactivityId"));
                qw.addProperty("fld_subactivity_name", name("qmsSubActivities", "fld_qms_sub_activity_master_id", Store.text(item, "subactivityId"), "fld_qms_sub_activity_desc"));
                qw.addProperty("fld_observation", Store.text(item, "description"));
                qw.addProperty("fld_actionType", Store.text(item, "actionType"));
                person(qw, "fld_area_incharge", Store.text(item, "areaInchargeId"), "fld_area_incharge_name", null);
                qw.addProperty("fld_target_date", Store.text(item, "dateTime"));
                qw.addProperty("fld_remarks", Store.text(item, "remarks"));
                qw.addProperty("fld_tower_id", Store.text(item, "towerId"));
                qw.addProperty("fld_tower_name", name("dprTowers", "fld_tower_id", Store.text(item, "towerId"), "fld_tower_name"));
                qw.addProperty("fld_tower_code", name("dprTowers", "fld_tower_id", Store.text(item, "towerId"), "fld_tower_code"));
                qw.addProperty("fld_floor_id", Store.text(item, "floorId"));
                qw.addProperty("fld_floor_name", name("dprFloors", "floor_id", Store.text(item, "floorId"), "floor_name"));
                qw.addProperty("fld_other_location", Store.text(item, "other_location"));
                qw.addProperty("fld_status", Store.text(item, "status").isEmpty() ? "0" : Store.text(item, "status"));
                qw.add("attendeesAL", attendees);
                qw.add("createrImage", files(Store.text(item, "attachedment"), "qms/qualitywalkdown/"));
                String id = store.insert("qualityWalkdowns", "fld_qw_tran_id", qw);
                qw.addProperty("fld_qw_tran_no", "QW-" + id);
                ids.add(id);
            }
            return Store.success("qwTranIds", ids);
        });

        server.route("getQualityWalkDownList", r -> {
            List<String> statuses = Arrays.asList(r.param("status").split(","));
            String emp = r.param("empId");
            return Store.success("data", Store.array(store.filter("qualityWalkdowns", q ->
                    inProject(q, "fld_program_id", r)
                            && statuses.contains(Store.text(q, "fld_status"))
                            && (r.param("flag").equals("1") || involves(q, emp, "fld_created_by", "fld_area_incharge")))));
        });

        // the area in-charge's action: waits for the creator's approval (status 1)
        server.route("qualityWalkDownFallowup", r -> {
            JsonObject qw = walkdownOrAudit(r.param("qwTranId"));
            if (qw == null) return Store.failed("No such walkdown");
            qw.addProperty("fld_action_date_time", r.param("actionDateTime"));
            qw.addProperty("fld_action_taken", r.param("actionTaken"));
            qw.addProperty("fld_action_remarks", r.param("actionRemarks"));
            person(qw, "fld_modified_by", r.param("createdBy"), "fld_modified_by_name", null);
            qw.addProperty("fld_modified_date", now());
            qw.add("fallowUpImage", files(r.param("multipleImages"), "qms/qualitywalkdown/"));
            qw.addProperty("fld_status", r.param("status"));
            return Store.success(null, null);
        });

        // the creator's verdict: 3 closes, 2 sends it back to the area in-charge
        server.route("approvedQualityWalkDown", r -> {
            JsonObject qw = walkdownOrAudit(r.param("qwTranId"));
            if (qw == null) return Store.failed("No such walkdown");
            qw.addProperty("fld_date_time", r.param("observationDateTime"));
            qw.addProperty("fld_observation_taken", r.param("observationTaken"));
            qw.addProperty("fld_observation_remarks", r.param("observationRemarks"));
            qw.add("approvalImage", files(r.param("multipleImages"), "qms/qualitywalkdown/"));
            qw.addProperty("fld_status", r.param("status"));
            return Store.success(null, null);
        });
    }

    JsonObject walkdownOrAudit(String id) {
        JsonObject qw = store.first("qualityWalkdowns", "fld_qw_tran_id", id);
        return qw != null ? qw : store.first("qmsAudits", "fld_qw_tran_id", id);
    }

    // ---- RFI ----

    void rfi() {
        server.route("RfiChecklistName", r -> Store.success("list", Store.array(store.all("rfiChecklistHeaders"))));
        server.route("RfiDescription", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject sub : store.where("rfiChecklistSubHeaders", "headerId", r.param("inspectionId"))) {
                JsonObject s = new JsonObject();
                s.addProperty("fld_rfi_checklist_sub_header_id", Store.text(sub, "fld_rfi_checklist_sub_header_id"));
                s.addProperty("fld_desc", Store.text(sub, "fld_desc"));
                s.add("sub_heading_details", Store.array(store.where("rfiChecklists", "subHeaderId", Store.text(sub, "fld_rfi_checklist_sub_header_id"))));
                list.add(s);
            }
            return Store.success("list", list);
        });
        server.route("getItemToBeInspectedMaster", r -> Store.success("itemInspectedList", Store.array(store.all("rfiItemsToInspect"))));
        server.route("DrawingMasterList", r -> Store.success("list", Store.array(store.where("rfiDrawings", "projectId", r.param("projectId")))));

        // RfiCreation: the RFI waits for its inspector (status 0)
        server.route("RfiCreation", r -> {
            JsonObject rfi = new JsonObject();
            rfi.addProperty("rfi_program_id", r.param("siteProject"));
            rfi.addProperty("rfi_program_name", projectName(r.param("siteProject")));
            rfi.addProperty("rfi_date_time", r.param("rfiDate"));
            rfi.addProperty("rfi_proposed_insp_date_time", r.param("nextoperadttime"));
            rfi.addProperty("rfi_location_id", r.param("location"));
            rfi.addProperty("rfi_location_name", name("dprTowers", "fld_tower_id", r.param("location"), "fld_tower_name"));
            rfi.addProperty("rfi_location_code", name("dprTowers", "fld_tower_id", r.param("location"), "fld_tower_code"));
            rfi.addProperty("rfi_ref_spec_dwg_no", name("rfiDrawings", "fld_ref_dwg_no_master_id", r.param("refSpec"), "fld_desc"));
            rfi.addProperty("rfi_item_to_inspect", r.param("itemsInspected"));
            rfi.addProperty("rfi_quality_test_plan", r.param("qualityInsTestNo"));
            rfi.addProperty("rfi_header_id", r.param("headerId"));
            JsonObject enteredBy = store.first("users", "fld_user_employee_id", r.param("rfiEnterBy"));
            rfi.addProperty("rfi_enteredBy_emp_id", r.param("rfiEnterBy"));
            rfi.addProperty("rfi_enteredBy_emp_name", enteredBy == null ? "" : Store.text(enteredBy, "fld_emp_name"));
            rfi.addProperty("rfi_enteredBy_username", enteredBy == null ? "" : Store.text(enteredBy, "fId_user_name"));
            JsonObject inspector = store.first("users", "fld_user_employee_id", r.param("assignTo"));
            rfi.addProperty("rfi_assignTo_emp_id", r.param("assignTo"));
            rfi.addProperty("rfi_assignTo_emp_name", inspector == null ? "" : Store.text(inspector, "fld_emp_name"));
            rfi.addProperty("rfi_assignTo_username", inspector == null ? "" : Store.text(inspector, "fId_user_name"));
            rfi.addProperty("requestor_createdBy_emp_id", r.param("createdBy"));
            rfi.addProperty("rfi_status_by_1", r.param("status"));
            JsonArray items = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.param("multipleItemToBeInspected")).getAsJsonArray()) {
                String id = Store.text(e.getAsJsonObject(), "id");
                JsonObject item = new JsonObject();
                item.addProperty("item_id", id);
                item.addProperty("item_name", name("rfiItemsToInspect", "fld_rfi_items_to_inspect_master_id", id, "fld_item"));
                items.add(item);
            }
            rfi.add("multiple_item_toBe_inspected", items);
            rfi.add("rfi_checklist", checklist(JsonParser.parseString(r.param("checklistDetails")).getAsJsonArray(), null));
            rfi.add("rfi_images", files(r.param("multipleImage"), "qms/RFI/Creation/"));
            rfi.add("rfi_drawing_images", files(r.param("multipleDrawingAttachment"), "qms/RFI/Creation/"));
            String id = store.insert("rfis", "rfi_id", rfi);
            rfi.addProperty("rfi_no", "RFI-" + id);
            return Store.success("rfiId", new JsonPrimitive(id));
        });

        // the RFIs of the project of the given statuses that the employee raised or inspects
        server.route("getRFIInspectorList", r -> {
            List<String> statuses = Arrays.asList(r.param("status").split(","));
            String emp = r.param("empId");
            return Store.success("list", Store.array(store.filter("rfis", f ->
                    inProject(f, "rfi_program_id", r)
                            && statuses.contains(Store.text(f, "rfi_status_by_1"))
                            && involves(f, emp, "rfi_enteredBy_emp_id", "rfi_assignTo_emp_id"))));
        });

        // the inspector's verdict: 3 passes the RFI, 2 withholds it for the requester
        server.route("RfiInspector", r -> {
            JsonObject rfi = store.first("rfis", "rfi_id", r.param("uniqueId"));
            if (rfi == null) return Store.failed("No such RFI");
            rfi.addProperty("inspection_remark", r.param("InsRemark"));
            rfi.addProperty("inspection_corrective_action", r.param("InspectionCorrectiveAction"));
            JsonObject inspector = store.first("users", "fld_user_employee_id", r.param("createdBy"));
            rfi.addProperty("inspection_createdBy_emp_id", r.param("createdBy"));
            rfi.addProperty("inspection_createdBy_emp_name", inspector == null ? "" : Store.text(inspector, "fld_emp_name"));
            rfi.addProperty("inspection_attempt_no", String.valueOf((int) number(Store.text(rfi, "inspection_attempt_no")) + 1));
            rfi.add("rfi_checklist", checklist(JsonParser.parseString(r.param("checklistDetails")).getAsJsonArray(), rfi.getAsJsonArray("rfi_checklist")));
            rfi.add("inspection_images", files(r.param("multipleImage"), "qms/RFI/Inspector/"));
            rfi.addProperty("rfi_status_by_1", r.param("Status"));
            return Store.success(null, null);
        });

        // the requester's corrective action on a withheld RFI: it waits for the inspector again (status 1)
        server.route("RfiRequester", r -> {
            JsonObject rfi = store.first("rfis", "rfi_id", r.param("uniqueId"));
            if (rfi == null) return Store.failed("No such RFI");
            if (!Store.text(rfi, "rfi_status_by_1").equals("2")) return Store.failed("The RFI is not withheld");
            rfi.addProperty("requestor_corrective_action_remark", r.param("correctiveActionRemark"));
            rfi.addProperty("requestor_corrective_action_date_time", r.param("correctiveActionDateTime"));
            rfi.addProperty("requestor_next_operation", r.param("nextOperation"));
            rfi.addProperty("requestor_next_operation_date_time", r.param("nextOperationDateTime"));
            JsonObject requester = store.first("users", "fld_user_employee_id", r.param("createdBy"));
            rfi.addProperty("requestor_createdBy_emp_id", r.param("createdBy"));
            rfi.addProperty("requestor_createdBy_emp_name", requester == null ? "" : Store.text(requester, "fld_emp_name"));
            rfi.addProperty("requestor_attempt_no", String.valueOf((int) number(Store.text(rfi, "requestor_attempt_no")) + 1));
            rfi.add("rfi_checklist", checklist(JsonParser.parseString(r.param("checklistDetails")).getAsJsonArray(), rfi.getAsJsonArray("rfi_checklist")));
            rfi.add("requestor_images", files(r.param("multipleImage"), "qms/RFI/Requestor/"));
            rfi.addProperty("rfi_status_by_1", "1");
            return Store.success(null, null);
        });
    }

    /**
     * The RFI's checklist as the list parsers read it (main heading, sub heading, questions),
     * built from the answers posted: a creation's answers and reasons, or an inspector's remarks
     * (posted as "remarks") added to the answers already there.
     */
    JsonArray checklist(JsonArray posted, JsonArray before) {
        JsonArray checklist = before == null ? new JsonArray() : before.deepCopy();
        for (JsonElement e : posted) {
            JsonObject answer = e.getAsJsonObject();
            String descId = Store.text(answer, "headingdesc");
            JsonObject question = null;
            for (JsonElement main : checklist) {
                for (JsonElement sub : main.getAsJsonObject().getAsJsonArray("sub_Header")) {
                    for (JsonElement d : sub.getAsJsonObject().getAsJsonArray("desc_details")) {
                        if (Store.text(d.getAsJsonObject(), "desc_id").equals(descId)) question = d.getAsJsonObject();
                    }
                }
            }
            if (question == null) {
                String mainId = Store.text(answer, "checklistId");
                String subId = Store.text(answer, "headingid");
                JsonObject main = child(checklist, "main_heading_id", mainId);
                main.addProperty("main_heading_name", name("rfiChecklistHeaders", "fld_rfi_checklist_header_id", mainId, "fld_desc"));
                if (!main.has("sub_Header")) main.add("sub_Header", new JsonArray());
                JsonObject sub = child(main.getAsJsonArray("sub_Header"), "heading_id", subId);
                sub.addProperty("heading_name", name("rfiChecklistSubHeaders", "fld_rfi_checklist_sub_header_id", subId, "fld_desc"));
                if (!sub.has("desc_details")) sub.add("desc_details", new JsonArray());
                question = new JsonObject();
                question.addProperty("desc_id", descId);
                question.addProperty("desc_name", name("rfiChecklists", "fld_rfi_checklist_id", descId, "chklist"));
                question.addProperty("remarks", "");
                sub.getAsJsonArray("desc_details").add(question);
                question.addProperty("rowid", String.valueOf(sub.getAsJsonArray("desc_details").size()));
            }
            if (answer.has("answer")) question.addProperty("answer", Store.text(answer, "answer"));
            if (answer.has("reason")) question.addProperty("reason", Store.text(answer, "reason"));
            if (answer.has("remarks")) question.addProperty("remarks", Store.text(answer, "remarks"));
        }
        return checklist;
    }

    static JsonObject child(JsonArray array, String idField, String id) {
        for (JsonElement e : array) if (Store.text(e.getAsJsonObject(), idField).equals(id)) return e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty(idField, id);
        array.add(o);
        return o;
    }

    // ---- customer feedback ----

    void customerFeedback() {
        server.route("getQuarterMasterList", r -> Store.success("list", Store.array(store.all("quarters"))));

        // the employee's part: the record waits (status 0) for the customer to answer through the link
        server.route("createPrimaryCustomer", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("projectId", r.param("projectId"));
            c.addProperty("program_name", projectName(r.param("projectId")));
            c.addProperty("customer_name", r.param("customerName"));
            c.addProperty("email", r.param("emailId"));
            c.addProperty("phone", r.param("phone"));
            c.addProperty("remarks", r.param("remarks"));
            c.addProperty("consultant", r.param("consultant"));
            c.addProperty("area_of_work", r.param("areaOfWork"));
            c.addProperty("tower_name", r.param("areaOfWork"));
            c.addProperty("floor_id", r.param("floor"));
            c.addProperty("floor_name", name("dprFloors", "floor_id", r.param("floor"), "floor_name"));
            c.addProperty("quarter", name("quarters", "fld_yr_qtr_id", r.param("quarter"), "fld_year_qtr"));
            c.addProperty("percent_of_project_completion", r.param("percentageOfProject"));
            c.addProperty("other_location", r.param("otherLocation"));
            JsonObject creator = store.first("users", "fld_user_employee_id", r.param("createdBy"));
            c.addProperty("primaryCreated_emp_id", r.param("createdBy"));
            c.addProperty("primaryCreated_emp_name", creator == null ? "" : Store.text(creator, "fld_emp_name"));
            c.addProperty("primaryCreated_username", creator == null ? "" : Store.text(creator, "fId_user_name"));
            c.addProperty("status", r.param("status"));
            c.addProperty("fld_created_date", now());
            c.add("attachments", new JsonArray());
            c.add("part_B_list", new JsonArray());
            String id = store.insert("customerFeedbacks", "customer_id", c);
            JsonObject answer = Store.success(null, null);
            answer.addProperty("url", "https://" + r.host + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "customerFeedback?id=" + id);
            return answer;
        });

        server.route("getCustomerFeedBackDetails", r -> Store.success("list", Store.array(store.filter("customerFeedbacks", c ->
                inProject(c, "projectId", r) && Store.text(c, "status").equals(r.param("status"))
                        && (r.param("flag").equals("1") || Store.text(c, "primaryCreated_emp_id").equals(r.param("empId")))))));

        // https://files.example/api/downloadCustomerSatisfactionPdf?id=: the record as a one-page PDF
        server.route("downloadCustomerSatisfactionPdf", r -> {
            JsonObject c = store.first("customerFeedbacks", "customer_id", r.param("id"));
            if (c == null) return Store.failed("No such feedback");
            StringBuilder lines = new StringBuilder();
            String[][] shown = {{"Customer satisfaction", "program_name"}, {"Customer", "customer_name"}, {"Consultant", "consultant"},
                    {"Quarter", "quarter"}, {"Area of work", "area_of_work"}, {"Completion %", "percent_of_project_completion"},
                    {"Average of feedback", "average_of_feedback"}, {"Area of strength", "area_of_strength"},
                    {"Area of concern", "area_of_concern"}, {"Other comment", "any_other_comment"}};
            for (String[] line : shown) lines.append(line[0]).append(": ").append(Store.text(c, line[1])).append("\n");
            for (JsonElement b : c.getAsJsonArray("part_B_list")) {
                lines.append(Store.text(b.getAsJsonObject(), "desc_name")).append(": ").append(Store.text(b.getAsJsonObject(), "answer")).append("\n");
            }
            return pdf(lines.toString());
        });
    }

    /** A one-page PDF showing the lines of text. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL");
        for (String line : text.split("\n")) {
            content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        content.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- QMS audit ----

    void qmsAudit() {
        server.route("getQMSAuditClauseList", r -> Store.success("list", Store.array(store.all("qmsAuditClauses"))));
        server.route("getQMSAuditChecklist", r -> Store.success("list", Store.array(store.where("qmsAuditChecklists", "clauseId", r.param("clauseId")))));

        // createQMSAudit: the audit is open (0) for its auditee; it is listed like a walkdown entry
        server.route("createQMSAudit", r -> {
            JsonObject audit = new JsonObject();
            audit.addProperty("fld_program_id", r.param("projectId"));
            audit.addProperty("fld_program_name", projectName(r.param("projectId")));
            person(audit, "fld_created_by", r.param("createdBy"), "fld_created_by_name", null);
            person(audit, "fld_area_incharge", r.param("auditeeId"), "fld_area_incharge_name", null);
            audit.addProperty("fld_department_id", r.param("departmentId"));
            audit.addProperty("fld_tower_name", name("departments", "fld_department_id", r.param("departmentId"), "fld_department_name"));
            audit.addProperty("fld_date_time", r.param("startDate"));
            audit.addProperty("fld_target_date", r.param("endDate"));
            audit.addProperty("fld_created_date", now());
            audit.addProperty("fld_status", "0");
            JsonArray details = JsonParser.parseString(r.param("auditDetails")).getAsJsonArray();
            StringBuilder clauses = new StringBuilder();
            JsonArray images = new JsonArray();
            for (JsonElement e : details) {
                JsonObject row = e.getAsJsonObject();
                clauses.append(clauses.length() > 0 ? ", " : "").append(Store.text(row, "clause"));
                images.addAll(files(Store.text(row, "multipleImage"), "qms/qualitywalkdown/"));
                row.remove("multipleImage");
            }
            audit.addProperty("fld_mom_desc", clauses.toString());
            audit.addProperty("fld_observation", clauses.toString());
            audit.add("auditDetails", details);
            audit.add("createrImage", images);
            // ids of their own ("A1", ...): the audit list opens the walkdown follow-up and approval
            // screens, whose routes find the record in either collection
            audit.addProperty("fld_qw_tran_id", "A" + (store.all("qmsAudits").size() + 1));
            String id = store.insert("qmsAudits", "fld_qw_tran_id", audit);
            return Store.success("auditId", new JsonPrimitive(id));
        });

        server.route("getQMSAuditList", r -> {
            List<String> statuses = Arrays.asList(r.param("status").split(","));
            String emp = r.param("empId");
            return Store.success("data", Store.array(store.filter("qmsAudits", a ->
                    inProject(a, "fld_program_id", r) && statuses.contains(Store.text(a, "fld_status"))
                            && involves(a, emp, "fld_created_by", "fld_area_incharge"))));
        });
    }

    // ---- ITSM ----

    void itsm() {
        server.route("getModuleList", r -> Store.success("list", Store.array(store.all("itsmModules"))));
        server.route("getSubModuleList", r -> Store.success("list", Store.array(store.where("itsmSubModules", "moduleId", r.param("moduleId")))));
        server.route("getTicketTypeList", r -> Store.success("list", Store.array(store.all("itsmTicketTypes"))));

        // createItsm: the ticket is open (0) for the support person in nortavexStatusCreateBy
        server.route("createItsm", r -> {
            JsonObject t = new JsonObject();
            ticket(t, r);
            JsonObject creator = store.first("users", "empId", r.param("createdBy"));
            t.addProperty("fld_issue_created_by", r.param("createdBy"));
            t.addProperty("fld_emp_name", creator == null ? "" : Store.text(creator, "fld_emp_name"));
            t.addProperty("fld_user_name", creator == null ? "" : Store.text(creator, "fId_user_name"));
            t.addProperty("fld_issue_created_date", now());
            t.add("createrImage", files(r.param("multipleAttachement"), "itsm/"));
            t.add("nortavexImage", new JsonArray());
            t.add("jmcImage", new JsonArray());
            String id = store.insert("itsmTickets", "fld_Itsm_tran_id", t);
            history(t, "Ticket raised", r.param("createdBy"));
            return Store.success("itsmTranId", new JsonPrimitive(id));
        });

        // editItsmJmc: the creator edits the ticket while it is still open
        server.route("editItsmJmc", r -> {
            JsonObject t = store.first("itsmTickets", "fld_Itsm_tran_id", r.param("itsmTranId"));
            if (t == null) return Store.failed("No such ticket");
            if (!Store.text(t, "fld_tc_status").equals("0")) return Store.failed("The ticket is no longer open");
            ticket(t, r);
            JsonArray images = t.getAsJsonArray("createrImage");
            images.addAll(files(r.param("multipleAttachement"), "itsm/"));
            history(t, "Ticket edited", r.param("createdBy"));
            return Store.success(null, null);
        });

        // the list of a status tab: the tickets of the statuses asked, of the module, that the
        // employee raised or handles (all of them for the support desk, empId 0)
        server.route("getItsmList", r -> {
            List<String> statuses = Arrays.asList(r.param("status").split(","));
            String emp = r.param("empId");
            Predicate<JsonObject> shown = t -> statuses.contains(Store.text(t, "fld_tc_status"))
                    && (r.param("moduelId").isEmpty() || Store.text(t, "fld_itsm_module_master_id").equals(r.param("moduelId")))
                    && (r.param("projectId").equals("0") || Store.text(t, "fld_program_id").equals(r.param("projectId")))
                    && (r.param("itsmTranId").equals("0") || r.param("itsmTranId").isEmpty() || Store.text(t, "fld_Itsm_tran_id").equals(r.param("itsmTranId")))
                    && (emp.equals("0") || involves(t, emp, "fld_issue_created_by", "fld_nortavex_status_create_by"));
            List<JsonObject> found = store.filter("itsmTickets", shown);
            int offset = (int) number(r.param("offset"));
            int limit = r.param("limit").isEmpty() ? found.size() : (int) number(r.param("limit"));
            JsonObject answer = Store.success("list", Store.array(found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // the support desk's update: 1 work in progress, 2 resolved
        server.route("updateItsmStatusByNortavex", r -> {
            JsonObject t = store.first("itsmTickets", "fld_Itsm_tran_id", r.param("itsmTranId"));
            if (t == null) return Store.failed("No such ticket");
            t.addProperty("fld_tc_status", r.param("status"));
            t.addProperty("fld_dec_resolved_by", r.param("developerName"));
            t.addProperty("fld_dev_remarks", r.param("remarks"));
            if (r.param("status").equals("2")) t.addProperty("fld_dev_resolved_date", now());
            t.addProperty("fld_modified_by", r.param("createdBy"));
            t.addProperty("fld_modified_date", now());
            t.getAsJsonArray("nortavexImage").addAll(files(r.param("multipleAttachement"), "itsm/"));
            history(t, status(r.param("status")), r.param("createdBy"));
            return Store.success(null, null);
        });

        // the creator's answer to a resolved ticket: 3 reopens it, 4 closes it
        server.route("updateItsmStatusByJMC", r -> {
            JsonObject t = store.first("itsmTickets", "fld_Itsm_tran_id", r.param("itsmTranId"));
            if (t == null) return Store.failed("No such ticket");
            if (!Store.text(t, "fld_tc_status").equals("2")) return Store.failed("The ticket is not resolved");
            t.addProperty("fld_tc_status", r.param("status"));
            t.addProperty("fld_jmc_status", r.param("status"));
            t.addProperty("fld_jmc_remark", r.param("jmcRemarks"));
            t.addProperty("fld_modified_by", r.param("createdBy"));
            t.addProperty("fld_modified_date", now());
            t.getAsJsonArray("jmcImage").addAll(files(r.param("multipleAttachement"), "itsm/"));
            history(t, status(r.param("status")), r.param("createdBy"));
            return Store.success(null, null);
        });

        server.route("getItsmHistory", r -> {
            List<JsonObject> history = store.where("itsmHistory", "itsmTranId", r.param("itsmTranId"));
            JsonObject answer = Store.success("list", Store.array(history));
            answer.addProperty("respMessage", history.isEmpty() ? "No record found" : "Fetch successfully");
            return answer;
        });
    }

    void ticket(JsonObject t, StandInServer.Request r) {
        t.addProperty("fld_program_id", r.param("projectId"));
        t.addProperty("fld_program_name", projectName(r.param("projectId")));
        t.addProperty("fld_itsm_module_master_id", r.param("moduleId"));
        t.addProperty("fld_module", name("itsmModules", "fld_itsm_module_master_id", r.param("moduleId"), "fld_module"));
        t.addProperty("fld_itsm_sub_module_master_id", r.param("subModuleId"));
        t.addProperty("fld_sub_module", name("itsmSubModules", "fld_itsm_sub_module_master_id", r.param("subModuleId"), "fld_sub_module"));
        t.addProperty("fld_ticket_type_id", r.param("ticketTypeId"));
        t.addProperty("fld_ticket_type", name("itsmTicketTypes", "fld_ticket_type_id", r.param("ticketTypeId"), "fld_ticket_type"));
        t.addProperty("fld_issue_desc", r.param("issue"));
        t.addProperty("fld_priority", r.param("priorityId"));
        t.addProperty("fld_risk", name("itsmPriorities", "fld_risk_hour_id", r.param("priorityId"), "fld_risk"));
        t.addProperty("fld_tc_status", r.param("status"));
        t.addProperty("fld_nortavex_status_create_by", r.param("nortavexStatusCreateBy"));
    }

    /** One line of a ticket's history: the ticket as it stands after the change. */
    void history(JsonObject t, String what, String by) {
        JsonObject h = t.deepCopy();
        h.addProperty("itsmTranId", Store.text(t, "fld_Itsm_tran_id"));
        JsonObject user = store.first("users", "empId", by);
        h.addProperty("fld_emp_name_nortavex", user == null ? "" : Store.text(user, "fld_emp_name"));
        h.addProperty("fld_history", what);
        store.insert("itsmHistory", "fld_itsm_history_id", h);
    }

    static String status(String code) {
        switch (code) {
            case "1": return "Work in progress";
            case "2": return "Resolved";
            case "3": return "Reopened";
            case "4": return "Closed";
            default: return "Open";
        }
    }

    // ---- helpers ----

    JsonObject ncrStatus(JsonObject record, String status) {
        record.addProperty("fld_ncr_status", status);
        record.addProperty("fld_ncr_last_status_date_time", now());
        record.addProperty("fld_status_code", now());
        return Store.success(null, null);
    }

    /** The users of the company the project belongs to. */
    List<JsonObject> employees(String projectId) {
        JsonObject project = store.first("projects", "programid", projectId);
        String company = project == null ? "" : Store.text(project, "company");
        return store.where("users", "company", company);
    }

    String projectName(String projectId) {
        return name("projects", "programid", projectId, "programname");
    }

    String name(String collection, String idField, String id, String nameField) {
        JsonObject o = store.first(collection, idField, id);
        return o == null ? "" : Store.text(o, nameField);
    }

    /** Sets an employee id field with the employee's name and code beside it. */
    void person(JsonObject record, String idField, String employeeId, String nameField, String codeField) {
        JsonObject user = store.first("users", "fld_user_employee_id", employeeId);
        record.addProperty(idField, employeeId);
        record.addProperty(nameField, user == null ? "" : Store.text(user, "fld_emp_name"));
        if (codeField != null) record.addProperty(codeField, user == null ? "" : Store.text(user, "empCode"));
    }

    /** Management roles list without a project (their saved project is empty): every project. */
    static boolean inProject(JsonObject record, String field, StandInServer.Request r) {
        return r.param("projectId").isEmpty() || Store.text(record, field).equals(r.param("projectId"));
    }

    static boolean involves(JsonObject record, String employee, String... fields) {
        for (String field : fields) if (Store.text(record, field).equals(employee)) return true;
        return false;
    }

    /**
     * Keeps the files of a posted JSON array ({"file" or "base64": Base64, "fileName": name}) under
     * IMG + folder + name, and returns their names.
     */
    JsonArray files(String posted, String folder) {
        JsonArray names = new JsonArray();
        if (posted == null || posted.trim().isEmpty()) return names;
        for (JsonElement e : JsonParser.parseString(posted).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String data = f.has("file") ? Store.text(f, "file") : Store.text(f, "base64");
            String fileName = Store.text(f, "fileName");
            server.putFile(IMG + folder + fileName, Base64.getMimeDecoder().decode(data));
            names.add(fileName);
        }
        return names;
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A "yyyy-MM-dd HH:mm" time as the server keeps it, with seconds. */
    static String seconds(String time) {
        return time.length() == 16 ? time + ":00" : time;
    }

    static String now() {
        return LocalDateTime.now().format(SECONDS);
    }
}
