package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Server stand-in routes of part ehs-inspection-permit (written from what the inspection / checklist and work
 * permit screens send and parse, not from the real server). Inspections and work permits are kept in the
 * collections "inspections" and "workPermits" with the fields the app's lists read (and that the EHS graphs
 * count: company, projectId, dates, status). CreateInspectionCheckList and createWorkPermit take the place of
 * core-data's plain uploads: what the app posts (online or from Send offline) is kept as posted and completed
 * with what the lists show (names, numbers, the checklist answers, the images). The checklists, permit types,
 * project staff, towers and directions are core-data's and dpr-projects' seeds; users are core's.
 * Seeds: data/ehs-inspection-permit.json.
 */
public class EhsInspectionPermitRoutes implements StandInServer.Routes {

    static final String IMAGES = "https://images.example/EHS/";
    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    StandInServer server;
    Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        store = server.store;

        // ---- inspections ----
        server.route("CreateInspectionCheckList", r -> {
            JsonObject inspection = r.record();
            inspection.addProperty("company", CoreRoutes.companyId(store, r));
            String id = store.insert("inspections", "inspection_id", inspection);
            inspection.addProperty("inspection_number", "INS-" + id);
            inspection.addProperty("creation_date", LocalDateTime.now().format(SECONDS) + ".0");
            fillInspection(inspection, r);
            inspection.addProperty("status", "0");
            return Store.success("id", new JsonPrimitive(id));
        });

        // an edit of a rejected inspection: its answers replace the stored ones and it waits for approval again
        server.route("UpdateInspectionChecklist", r -> {
            JsonObject inspection = store.first("inspections", "inspection_id", r.param("unique_id"));
            if (inspection == null) return Store.failed("No such inspection");
            r.params.forEach(inspection::addProperty);
            fillInspection(inspection, r);
            inspection.addProperty("status", "0");
            return Store.success("id", new JsonPrimitive(r.param("unique_id")));
        });

        // ViewInspectionCheckList?programId=&empId=&status=0,1&flag=&login_type=&offset=&limit=&rowId=&fromDate=&toDate=
        server.route("ViewInspectionCheckList", r -> {
            List<String> statuses = r.param("status").isEmpty() ? null : Arrays.asList(r.param("status").split(","));
            String empId = r.param("empId");
            String rowId = r.param("rowId");
            List<JsonObject> found = store.filter("inspections", i -> Store.text(i, "company").equals(CoreRoutes.companyId(store, r))
                    && Store.text(i, "projectId").equals(r.param("programId"))
                    && (statuses == null || statuses.contains(Store.text(i, "status")))
                    && (rowId.isEmpty() || rowId.equals("0") || Store.text(i, "inspection_id").equals(rowId))
                    && (empId.isEmpty() || involved(i, empId, "inspected_by", "concernedPersonHOD1", "concernedPersonHOD2",
                    "ehsInchargeName1", "ehsInchargeName2", "pm_id"))
                    && inDates(Store.text(i, "inspection_date"), r));
            JsonObject answer = Store.success("inspectionCheckList", page(found, r));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // ViewInspectionById?id=: the inspection a reminder of its next inspection opens
        server.route("ViewInspectionById", r -> {
            JsonObject inspection = store.first("inspections", "company", CoreRoutes.companyId(store, r), "inspection_id", r.param("id"));
            if (inspection == null) return Store.failed("No such inspection");
            return Store.success("inspectionDetails", inspection);
        });

        // level 1: the concerned person acknowledges; the inspection waits for the EHS incharge (status 1)
        server.route("ApproveOrRejectInspection", r -> {
            JsonObject inspection = store.first("inspections", "inspection_id", r.param("unique_id"));
            if (inspection == null) return Store.failed("No such inspection");
            inspection.addProperty("status", r.param("status"));
            inspection.addProperty("approverAcknowldgement", r.param("acknowledgment"));
            inspection.addProperty("approved_reject_by", r.param("created_by"));
            inspection.addProperty("approved_reject_remarks", r.param("remarks"));
            inspection.add("approvalImages", images(r.param("approval_list"), "Inspection/"));
            return Store.success(null, null);
        });

        // level 2: the EHS incharge closes (status 3) or rejects (status 2) the inspection
        server.route("updateEHSApprovalInspection", r -> {
            JsonObject inspection = store.first("inspections", "inspection_id", r.param("unique_id"));
            if (inspection == null) return Store.failed("No such inspection");
            inspection.addProperty("status", r.param("status"));
            inspection.addProperty("ehs_approval_remarks", r.param("remarks"));
            inspection.addProperty("remarks", r.param("remarks"));
            inspection.addProperty("modifiedBy", r.param("created_by"));
            JsonArray shown = inspection.has("approvalImages") ? inspection.getAsJsonArray("approvalImages") : new JsonArray();
            shown.addAll(images(r.param("approval_list"), "Inspection/"));
            inspection.add("approvalImages", shown);
            return Store.success(null, null);
        });

        // ---- work permits ----
        server.route("createWorkPermit", r -> {
            JsonObject permit = new JsonObject();
            permit.addProperty("company", CoreRoutes.companyId(store, r));
            String id = store.insert("workPermits", "fld_ehs_work_permit_id", permit);
            r.params.forEach(permit::addProperty);
            permit.addProperty("id", id);
            JsonObject program = store.first("projects", "programid", r.param("projectCode"));
            permit.addProperty("fld_work_permit_code", "WP/" + (program == null ? "" : Store.text(program, "programcode")) + "/" + id);
            permit.addProperty("fld_created_date", LocalDateTime.now().format(SECONDS));
            permit.add("createrImage", images(r.param("multipleImage"), "workpermit/"));
            fillPermit(permit, r);
            return Store.success("id", new JsonPrimitive(id));
        });

        // the creator's edit of a rejected permit: it starts the approval chain again
        server.route("editWorkPermit", r -> {
            JsonObject permit = store.first("workPermits", "fld_ehs_work_permit_id", r.param("fld_ehs_work_permit_id"));
            if (permit == null) return Store.failed("No such work permit");
            r.params.forEach(permit::addProperty);
            permit.getAsJsonArray("createrImage").addAll(images(r.param("multipleImage"), "workpermit/"));
            fillPermit(permit, r);
            return Store.success("id", new JsonPrimitive(r.param("fld_ehs_work_permit_id")));
        });

        // getWorkPermitList?projectId=&status=0,1&empId=&reqFlag=&offset=&limit=&rowId=&permitId=&fromDate=&toDate=
        server.route("getWorkPermitList", r -> {
            List<String> statuses = r.param("status").isEmpty() ? null : Arrays.asList(r.param("status").split(","));
            String empId = r.param("empId");
            String rowId = r.param("rowId");
            List<JsonObject> found = store.filter("workPermits", p -> Store.text(p, "company").equals(CoreRoutes.companyId(store, r))
                    && Store.text(p, "projectId").equals(r.param("projectId"))
                    && (statuses == null || statuses.contains(Store.text(p, "fld_cur_status")))
                    && (rowId.isEmpty() || rowId.equals("0") || Store.text(p, "fld_ehs_work_permit_id").equals(rowId))
                    && (r.param("permitId").isEmpty() || Store.text(p, "fld_permit_id").equals(r.param("permitId")))
                    && (empId.isEmpty() || involved(p, empId, "fld_permit_requisted_by_id", "fld_issuing_1_id", "fld_issuing_2_id", "fld_issuing_6_id"))
                    && inDates(Store.text(p, "fld_created_date"), r));
            JsonObject answer = Store.success("list", page(found, r));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // the approval chain: each level's approver moves the permit to the next level; 2 and 5 reject it
        approval("approvedWorkPermitBySiteIncharge", 1);
        approval("approvedWorkPermitByEHSIncharge", 2);
        approval("approvedWorkPermitLevel3", 3);
        approval("approvedWorkPermitlevel4", 4);
        approval("approvedWorkPermitLevel5", 5);

        // WorkPermit?projectId= of part core-data's routes, with the project's second EHS incharge (empty when it has
        // none), which HotWorkPermitActivity3 reads beside the first
        StandInServer.Handler permitTypes = server.routes.get("WorkPermit");
        server.route("WorkPermit", r -> {
            JsonObject answer = (JsonObject) permitTypes.handle(r);
            JsonObject second = store.first("secondEhsIncharges", "projectId", r.param("projectId"));
            JsonObject user = second == null ? null : store.first("users", "fld_user_employee_id", Store.text(second, "empId"));
            answer.addProperty("ehsInchargeEMpId_2", user == null ? "" : Store.text(user, "fld_user_employee_id"));
            answer.addProperty("ehsInchargeName_2", user == null ? "" : Store.text(user, "fld_emp_name"));
            answer.addProperty("ehsInchargeUserName_2", user == null ? "" : Store.text(user, "fId_user_name"));
            return answer;
        });

        // getWorkPermitMasterList?projectId=&towerId=: the floors of a tower (the DPR sub-divisions) and the directions
        server.route("getWorkPermitMasterList", r -> {
            JsonArray floors = new JsonArray();
            for (JsonObject floor : store.where("dprFloors", "project_id", r.param("projectId"), "tower_id", r.param("towerId"))) {
                JsonObject f = new JsonObject();
                f.add("fld_floor_id", floor.get("floor_id"));
                f.add("fld_floor_name", floor.get("floor_name"));
                floors.add(f);
            }
            JsonObject answer = Store.success("floorList", floors);
            answer.add("directionList", Store.array(store.all("ehsDirections")));
            return answer;
        });
    }

    /** Names, type and checklist of a stored inspection, and its answers as the lists show them. */
    void fillInspection(JsonObject inspection, StandInServer.Request r) {
        inspection.addProperty("projectId", Store.text(inspection, "project_code"));
        inspection.addProperty("inspection_date", isoDate(Store.text(inspection, "inspection_date")));
        inspection.addProperty("typeID", Store.text(inspection, "typeId"));
        // the app posts the floor's id and shows (and, editing, looks up) the floor by its name
        inspection.addProperty("floor", floorName(Store.text(inspection, "floor")));
        inspection.addProperty("pm_id", Store.text(inspection, "pm_name"));
        inspection.addProperty("pm_name", employeeName(Store.text(inspection, "pm_name")));
        for (String field : new String[]{"inspected_by", "inspected_by2", "ehsInchargeName1", "ehsInchargeName2", "concernedPersonHOD1", "concernedPersonHOD2"}) {
            inspection.addProperty(field + "_name", employeeName(Store.text(inspection, field)));
        }
        JsonObject type = store.first("inspectionChecklists", "type_id", Store.text(inspection, "typeId"));
        JsonObject checklist = null;
        if (type != null) {
            inspection.add("typeName", type.get("type_name"));
            for (JsonElement c : type.getAsJsonArray("checkList")) {
                if (Store.text(c.getAsJsonObject(), "checklist_type_id").equals(Store.text(inspection, "checklistId"))) checklist = c.getAsJsonObject();
            }
        }
        if (checklist != null) inspection.add("checklistName", checklist.get("checklist_type"));
        JsonObject tower = store.first("towers", "tower_id", Store.text(inspection, "location"));
        if (tower != null) inspection.add("locationName", tower.get("tower_name"));
        // the builder-hoist checklist offers the DPR sub-divisions (getSubDivisiobListByProjectId) and their floors
        JsonObject subDivision = store.first("dprTowers", "fld_tower_id", Store.text(inspection, "location"));
        if (tower == null && subDivision != null) inspection.add("locationName", subDivision.get("fld_tower_name"));
        JsonArray answers = new JsonArray();
        for (JsonElement e : parse(Store.text(inspection, "checklist_desc"))) {
            JsonObject posted = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("header_id", Store.text(posted, "headingId"));
            shown.addProperty("desc_id", Store.text(posted, "desc_id"));
            shown.addProperty("choice", Store.text(posted, "choice"));
            shown.addProperty("desc_remarks", Store.text(posted, "remarks"));
            shown.addProperty("desc_header", "");
            shown.addProperty("desc_Name", "");
            if (checklist != null) describe(checklist, shown);
            answers.add(shown);
        }
        inspection.add("checklist_desc", answers);
        JsonArray shownImages = inspection.has("creationImages") ? inspection.getAsJsonArray("creationImages") : new JsonArray();
        shownImages.addAll(images(r.param("creation_list"), "Inspection/"));
        inspection.add("creationImages", shownImages);
    }

    /** The checklist's description (and its header) of an answer. */
    static void describe(JsonObject checklist, JsonObject answer) {
        for (JsonElement d : checklist.getAsJsonArray("desc_list")) {
            if (Store.text(d.getAsJsonObject(), "desc_id").equals(Store.text(answer, "desc_id"))) {
                answer.add("desc_Name", d.getAsJsonObject().get("description"));
            }
        }
        for (JsonElement h : checklist.getAsJsonArray("header_list")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("desc_list")) {
                if (Store.text(d.getAsJsonObject(), "desc_id").equals(Store.text(answer, "desc_id"))) {
                    answer.add("desc_Name", d.getAsJsonObject().get("description"));
                    answer.add("desc_header", h.getAsJsonObject().get("header"));
                }
            }
        }
    }

    /** What the permit lists show of a created or edited permit; it waits for the site incharge (level 0). */
    void fillPermit(JsonObject permit, StandInServer.Request r) {
        permit.addProperty("projectId", r.param("projectCode"));
        permit.addProperty("fld_cur_status", "0");
        permit.addProperty("fld_cur_status_level", "Level 0");
        for (int level = 1; level <= 5; level++) permit.addProperty("fld_approvar" + level + "_status", "0");
        permit.addProperty("fld_permit_id", r.param("workPermitId"));
        JsonObject type = store.first("workPermitTypes", "id_Heading", r.param("workPermitId"));
        permit.addProperty("fld_permit_type", type == null ? "" : Store.text(type, "name_heading"));
        person(permit, "fld_permit_requisted_by", r.param("permitRequestedBy"));
        permit.addProperty("fld_emp_name", employeeName(r.param("permitRequestedBy")));
        person(permit, "fld_issuing_1", r.param("siteIncharge"));
        person(permit, "fld_issuing_2", r.param("ehsIncharge"));
        person(permit, "fld_issuing_6", r.param("ehsIncharge2"));
        permit.addProperty("fld_date_time", r.param("dateTime"));
        permit.addProperty("fld_from_time", r.param("fromTime"));
        permit.addProperty("fld_to_time", r.param("toTime"));
        permit.addProperty("fld_no_of_workers", r.param("noOfPersonPerformingJob"));
        permit.addProperty("fld_description", r.param("descriptionOfWorkActivity"));
        permit.addProperty("fld_agency_contractor", r.param("nameOfAgencyContractor"));
        permit.addProperty("other_vendor", r.param("otherVendor"));
        permit.addProperty("fld_name_of_blaster", r.param("nameOfBlaster"));
        permit.addProperty("fld_name_of_the_radiography", r.param("nameOfRadioGraphy"));
        permit.addProperty("fld_permit_required", r.param("permitRequired"));
        permit.addProperty("fld_issuing_1_acknowldge", "");
        permit.addProperty("fld_location", locationName(r.param("location")));
        permit.addProperty("fld_floor_id", r.param("floorLocation"));
        permit.addProperty("fld_floor_name", floorName(r.param("floorLocation")));
        permit.addProperty("fld_directio_location", r.param("directionLocation"));
        JsonObject direction = store.first("ehsDirections", "fld_location_direction_master", r.param("directionLocation"));
        permit.addProperty("fld_direction_location_description", direction == null ? "" : Store.text(direction, "fld_description"));
        permit.addProperty("fld_other_location", r.param("otherLocation"));
        permit.addProperty("fld_shift", r.param("shift"));
        permit.addProperty("fld_ehs_activity_master_id", r.param("activityId"));
        permit.addProperty("fld_sub_activity", r.param("subActivity"));
        JsonObject activity = store.first("ehsActivities", "fld_ehs_activity_master_id", r.param("activityId"));
        permit.addProperty("fld_ehs_activity_desc", activity == null ? "" : Store.text(activity, "fld_ehs_activity_desc"));
        JsonObject vendor = store.first("projectVendors", "vendorId", r.param("nameOfAgencyContractor"));
        permit.addProperty("subcontractor_name", vendor == null ? "" : Store.text(vendor, "name"));
        permit.addProperty("fld_is_highlight", "0");
        JsonObject program = store.first("projects", "programid", r.param("projectCode"));
        permit.addProperty("fld_program_name", program == null ? "" : Store.text(program, "programname"));
        JsonArray partB = new JsonArray();
        int n = 0;
        for (JsonElement e : parse(r.param("partJsonArray"))) {
            JsonObject posted = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("fld_ehs_work_permit_pb_id", Store.text(permit, "fld_ehs_work_permit_id") + "-" + (++n));
            shown.addProperty("tbl_permit_grp_id", Store.text(posted, "headingId"));
            shown.addProperty("fld_permit_desc_id", Store.text(posted, "descId"));
            shown.addProperty("fld_desc_status", Store.text(posted, "status"));
            shown.addProperty("fld_desc_remark", Store.text(posted, "remarks"));
            shown.addProperty("fld_number", Store.text(posted, "number"));
            shown.addProperty("fld_text", Store.text(posted, "text"));
            describePermit(type, shown);
            partB.add(shown);
        }
        permit.add("partBArray", partB);
    }

    /**
     * An area's name: a tower (getFloorAndAreaLocation) or a DPR sub-division (getSubDivisiobListByProjectId). The
     * app shows fld_location as the area and, editing, finds the area by this name; the posted id stays in "location".
     */
    String locationName(String towerId) {
        JsonObject tower = store.first("towers", "tower_id", towerId);
        if (tower != null) return Store.text(tower, "tower_name");
        JsonObject subDivision = store.first("dprTowers", "fld_tower_id", towerId);
        return subDivision == null ? "" : Store.text(subDivision, "fld_tower_name");
    }

    /** A floor's name: a DPR floor (getWorkPermitMasterList) or a tower's floor (getFloorAndAreaLocation). */
    String floorName(String floorId) {
        JsonObject floor = store.first("dprFloors", "floor_id", floorId);
        if (floor != null) return Store.text(floor, "floor_name");
        for (JsonObject tower : store.filter("towers", t -> t.has("floor"))) {
            for (JsonElement f : tower.getAsJsonArray("floor")) {
                if (Store.text(f.getAsJsonObject(), "floorId").equals(floorId)) return Store.text(f.getAsJsonObject(), "floorName");
            }
        }
        return "";
    }

    /** The permit type's description, heading and option of a checklist answer. */
    static void describePermit(JsonObject type, JsonObject answer) {
        answer.addProperty("fld_heading_name", "");
        if (type == null) return;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement d : type.getAsJsonArray("tbl_permit_desc_list")) rows.add(d.getAsJsonObject());
        for (JsonElement h : type.getAsJsonArray("tbl_permit_header")) {
            for (JsonElement d : h.getAsJsonObject().getAsJsonArray("tbl_permit_desc")) {
                if (Store.text(d.getAsJsonObject(), "id_sub_desc").equals(Store.text(answer, "fld_permit_desc_id"))) {
                    answer.add("fld_heading_name", h.getAsJsonObject().get("name_subHeading"));
                }
                rows.add(d.getAsJsonObject());
            }
        }
        for (JsonObject d : rows) {
            if (Store.text(d, "id_sub_desc").equals(Store.text(answer, "fld_permit_desc_id"))) {
                answer.add("fld_permit_desc", d.get("name_sub_desc"));
                answer.add("fld_option", d.get("fld_option"));
            }
        }
    }

    /**
     * An approval of a permit at its current level: 1 (or 3, the closure at level 5) approves and moves it to
     * this level, 2 and 5 reject it (status 2 or 5, kept at this level so the creator sees whose remark it is).
     */
    void approval(String name, int level) {
        server.route(name, r -> {
            JsonObject permit = store.first("workPermits", "fld_ehs_work_permit_id", r.param("ehsWorkPermitId"));
            if (permit == null) return Store.failed("No such work permit");
            if (!Store.text(permit, "fld_cur_status_level").equals("Level " + (level - 1))) {
                return Store.failed("The work permit is at " + Store.text(permit, "fld_cur_status_level"));
            }
            String status = r.param("approvar1Status");
            String issuing = "fld_issuing_" + level;
            permit.addProperty("fld_approvar" + level + "_status", status);
            permit.addProperty(issuing + "_approval_time", r.param("issuingApprovalTime"));
            permit.addProperty(issuing + "_defl_time", r.param("issuingDeflTime"));
            permit.addProperty(issuing + "_acknowldge", r.param("issuingAcknowldge"));
            String remark = r.params.containsKey("remarks") ? r.param("remarks") : r.param("safeClosingRemark");
            permit.addProperty(issuing + "_remark", remark);
            permit.addProperty("fld_cur_status_level", "Level " + level);
            if (status.equals("2") || status.equals("5")) {
                permit.addProperty("fld_cur_status", status);
                permit.addProperty("fld_total_reject", Integer.parseInt("0" + Store.text(permit, "fld_total_reject")) + 1);
            } else {
                permit.addProperty("fld_cur_status", level == 5 ? "3" : "1");
            }
            if (level == 3) {
                permit.addProperty("fld_safe_closing_remark", r.param("safeClosingRemark"));
                permit.addProperty("fld_closing_time", r.param("issuingApprovalTime"));
                permit.addProperty("fld_defl_closing_time", r.param("deflClosingTime"));
                permit.addProperty("fld_closed_acknowldge", r.param("closedAcknowldge"));
            }
            if (level == 5) person(permit, "fld_permit_closeed_by", r.param("createdBy"));
            permit.add("approvar" + level + "Image", images(r.param("multipleImage"), "workpermit/"));
            return Store.success(null, null);
        });
    }

    /** Keeps each posted {"imageText": Base64} under the image URL the app builds and returns their names. */
    JsonArray images(String posted, String folder) {
        JsonArray names = new JsonArray();
        for (JsonElement e : parse(posted)) {
            String text = Store.text(e.getAsJsonObject(), "imageText");
            if (text.isEmpty()) continue;
            String name = "img" + server.files.size() + ".png";
            server.putFile(IMAGES + folder + name, Base64.getDecoder().decode(text));
            names.add(name);
        }
        return names;
    }

    void person(JsonObject record, String prefix, String empId) {
        JsonObject user = store.first("users", "fld_user_employee_id", empId);
        record.addProperty(prefix + "_id", empId);
        record.addProperty(prefix + "_name", user == null ? "" : Store.text(user, "fld_emp_name"));
        record.addProperty(prefix + "_user_name", user == null ? "" : Store.text(user, "fId_user_name"));
        record.addProperty(prefix + "_username", user == null ? "" : Store.text(user, "fId_user_name"));
    }

    String employeeName(String empId) {
        JsonObject user = store.first("users", "fld_user_employee_id", empId);
        return user == null ? "" : Store.text(user, "fld_emp_name");
    }

    static boolean involved(JsonObject record, String empId, String... fields) {
        for (String field : fields) if (Store.text(record, field).equals(empId)) return true;
        return false;
    }

    /** Whether a record's date (yyyy-MM-dd...) lies within the request's fromDate and toDate. */
    static boolean inDates(String date, StandInServer.Request r) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        String from = r.param("fromDate"), to = r.param("toDate");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** The app sends dates as dd-MM-yyyy; they are kept as yyyy-MM-dd. */
    static String isoDate(String date) {
        try {
            return LocalDate.parse(date, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
        } catch (Exception notThatForm) {
            return date;
        }
    }

    static JsonArray page(List<JsonObject> records, StandInServer.Request r) {
        int offset = r.param("offset").isEmpty() ? 0 : Integer.parseInt(r.param("offset"));
        int limit = r.param("limit").isEmpty() ? records.size() : Integer.parseInt(r.param("limit"));
        List<JsonObject> newestFirst = new ArrayList<>(records);
        java.util.Collections.reverse(newestFirst);
        return Store.array(newestFirst.subList(Math.min(offset, newestFirst.size()), Math.min(offset + limit, newestFirst.size())));
    }

    static JsonArray parse(String json) {
        if (json == null || json.isEmpty()) return new JsonArray();
        JsonElement e = JsonParser.parseString(json);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
