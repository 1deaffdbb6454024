package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Server stand-in routes of part ehs-observation-incident (written from what the app's observation,
 * incident and investigation screens send and parse, not from the real server): creating an observation,
 * its status lists, the assignee's action and the creator's approval or rejection; reporting an incident
 * with its injured persons and witnesses, the incident lists and the investigation of an incident; and the
 * few masters only these screens ask for. Records are kept in the collections "observations", "incidents"
 * and "investigations", with the fields the app's list parsers read, and the company and project they
 * belong to. Master data comes from part core-data (data/core-data.json), users and projects from part core;
 * seeds: data/ehs-observation-incident.json. Photos posted as Base64 are kept and served under
 * IMG_BASE_URL + "EHS/Observation/" or "EHS/Incident/", the URLs the app builds from the stored names.
 */
public class EhsObservationIncidentRoutes implements StandInServer.Routes {

    static final String IMG_BASE_URL = "https://images.example/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StandInServer server;
    private Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        store = server.store;

        // getRiskLevelBySearchParam?riskProbabilityType=&riskSeverityId=: the rating of the pair
        // ---- the master the observation form asks for online besides core-data's ----
        routeIfFree("getRiskLevelBySearchParam", r -> {
            JsonObject rating = store.first("ehsRiskRatings", "fld_risk_severity_idn", r.param("riskSeverityId"),
                    "fld_risk_probability_idn", r.param("riskProbabilityType"));
            if (rating == null) return Store.failed("No risk rating");
            JsonObject answer = Store.success("riskLevel", rating.get("fld_risk_rate"));
            answer.add("riskLeveNo", rating.get("fld_risk_no"));
            answer.add("riskHour", rating.get("fld_hours"));
            return answer;
        });

        // IncidentList?projectId=: core-data's incident masters, with the causes of incident and the project's
        // site EHS incharges that the investigation form reads from the same answer
        StandInServer.Handler incidentMasters = server.routes.get("IncidentList");
        server.route("IncidentList", r -> {
            JsonElement served = incidentMasters == null ? Store.success(null, null) : (JsonElement) incidentMasters.handle(r);
            JsonObject answer = served.getAsJsonObject().deepCopy();
            answer.add("tbl_cause_of_incident_master", Store.array(store.all("incidentCauses")));
            answer.add("site_ehs_incharge_details", Store.array(store.where("siteEhsIncharges", "projectId", r.param("projectId"))));
            return answer;
        });

        // ---- observations ----
        // createObservation (the form online, and Send offline): the observation as the lists show it
        server.route("createObservation", r -> {
            String company = CoreRoutes.companyId(store, r);
            String projectId = r.param("projectId");
            JsonObject o = new JsonObject();
            o.addProperty("company", company);
            o.addProperty("projectId", projectId);
            String id = store.insert("observations", "fld_observation_id", o);
            o.addProperty("fld_observation_no", "OBS-" + id);
            o.addProperty("fld_observation_followup_id", id);
            o.addProperty("fld_status", "0");
            o.addProperty("fld_created_by", r.param("createdBy"));
            o.addProperty("fld_created_by_name", userName(company, r.param("createdBy")));
            o.addProperty("fld_creared_date", now());
            o.addProperty("fld_modified_date", now());
            JsonObject area = area(r, projectId, r.param("area"));
            o.addProperty("fld_location", Store.text(area, "name"));
            o.addProperty("fld_other_location", r.param("otherLocation"));
            o.addProperty("fld_floor_id", r.param("floorId"));
            o.addProperty("fld_floor_name", floorName(r, projectId, area, r.param("floorId")));
            JsonObject engineer = employee(r, projectId, r.param("siteEngEmpId"));
            o.addProperty("fld_site_engg_id", r.param("siteEngEmpId"));
            o.addProperty("fld_site_engg", Store.text(engineer, "fld_emp_name"));
            o.addProperty("fld_site_engg_code", Store.text(engineer, "fld_e_code"));
            JsonObject manager = employee(r, projectId, r.param("projectManagerEmpId"));
            o.addProperty("fld_project_manager_id", r.param("projectManagerEmpId"));
            o.addProperty("fld_project_manager", Store.text(manager, "fld_emp_name"));
            o.addProperty("fld_project_manager_code", Store.text(manager, "fld_e_code"));
            JsonObject masters = ask(r, "getMasterList");
            o.addProperty("fld_ehs_observation", r.param("ehsObservation"));
            o.addProperty("fld_observation_date", r.param("observationDateTime"));
            o.addProperty("fld_hazard_type_id", r.param("hazardTypeId"));
            o.addProperty("fld_hazard_type", name(masters, "hazarType", "fld_hazard_id", r.param("hazardTypeId"), "fld_hazard_type"));
            o.addProperty("fld_observation_type_id", r.param("observationTypeId"));
            o.addProperty("fld_Observation_type", name(masters, "observationType", "fld_observation_id", r.param("observationTypeId"), "fld_Observation_type"));
            o.addProperty("fld_risk_exposure_from", name(masters, "riskExposure", "fld_risk_exposure_id", r.param("riskExposureTypeId"), "fld_risk_exposure_from"));
            o.addProperty("fld_risk_severity_type", name(masters, "riskSeverityType", "fld_risk_severity_id", r.param("riskSeverityTypeId"), "fld_risk_severity_type"));
            o.addProperty("fld_risk_probability_type", name(masters, "riskProbabilityType", "fld_risk_probability_idn", r.param("riskProbabilityTypeId"), "fld_risk_probability_type"));
            o.addProperty("fld_risk_rate", r.param("riskRating"));
            o.addProperty("fld_risk_level", r.param("riskRating"));
            o.addProperty("fld_risk_no", r.param("riskRatingNo"));
            o.addProperty("fld_expected_resolution_date", r.param("dateExpectedResolution"));
            o.addProperty("fld_expected_resolution_time", r.param("timeExpectedResolution"));
            o.addProperty("fld_processed_action_to_be_taken", r.param("processedActionToBeTaken"));
            o.addProperty("fld_vendor_id", r.param("vendorId"));
            o.addProperty("vendorName", vendorName(r, projectId, r.param("vendorId")));
            o.addProperty("fld_other_vendor_name", r.param("otherVendorName"));
            o.addProperty("fld_permit_type", r.param("permitType"));
            o.addProperty("fld_unsafe_act", r.param("unsafeAct"));
            o.addProperty("fld_obs_inspection_type", name(ask(r, "getObservationTypeMaster"), "list", "fld_ehs_obs_inspection_type_master_id", r.param("inspection_id"), "fld_obs_inspection_type"));
            o.addProperty("fld_ehs_activity_desc", name(ask(r, "getObservationActivityMaster", "programId", projectId), "list", "fld_ehs_activity_master_id", r.param("activity_id"), "fld_ehs_activity_desc"));
            o.addProperty("fld_other_obser_cat", r.param("observation_cat_if_others"));
            o.addProperty("fld_category_id", r.param("categoryId"));
            JsonObject category = find(ask(r, "getObservationCategorySubCategoryList"), "list", "categoryId", r.param("categoryId"));
            o.addProperty("fld_category_name", Store.text(category, "categoryName"));
            JsonArray subCategories = new JsonArray();
            if (category.has("subCategory")) {
                for (JsonElement s : category.getAsJsonArray("subCategory")) {
                    if (!Store.text(s.getAsJsonObject(), "subCategoryId").equals(r.param("subCategoryId"))) continue;
                    JsonObject sub = new JsonObject();
                    sub.addProperty("sub_category_id", r.param("subCategoryId"));
                    sub.addProperty("sub_category_name", Store.text(s.getAsJsonObject(), "subCategoryName"));
                    subCategories.add(sub);
                }
            }
            o.add("fld_sub_cat", subCategories);
            o.add("images", keepImages(r.param("multipleImage"), "EHS/Observation/", "observation-" + id));
            o.add("actionTakenImages", new JsonArray());
            o.add("actionTakenEHSImages", new JsonArray());
            o.addProperty("fld_action_taken", "");
            o.addProperty("action_taken", "");
            o.addProperty("timeoverrunflag", "0");
            return Store.success("id", o.get("fld_observation_id"));
        });

        // getObservationList?status=0,2,3&projectId=&empId=&flag=&priorityType=&offset=&limit=&rowId=&fromDate=&toDate=
        // status 7 asks for the open observations past their expected resolution; flag 1 narrows to the
        // employee's own (raised, assigned or managed), flag 0 (EHS role) sees all
        server.route("getObservationList", r -> {
            List<String> statuses = new ArrayList<>();
            for (String s : r.param("status").split(",")) statuses.add(s.trim());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : store.where("observations", "company", CoreRoutes.companyId(store, r))) {
                if (!r.param("projectId").isEmpty() && !Store.text(o, "projectId").equals(r.param("projectId"))) continue;
                String status = Store.text(o, "fld_status");
                boolean overrun = overrun(o);
                if (!r.param("status").isEmpty() && (statuses.contains("7") ? status.equals("1") || !overrun : !statuses.contains(status))) continue;
                if (r.param("flag").equals("1") && !r.param("empId").isEmpty() && !involves(o, r.param("empId"))) continue;
                if (!inRange(Store.text(o, "fld_observation_date"), r.param("fromDate"), r.param("toDate"))) continue;
                JsonObject shown = shownObservation(o);
                shown.addProperty("timeoverrunflag", overrun ? "1" : "0");
                found.add(shown);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            for (String level : new String[]{"High", "Medium", "Low", "Critical"}) {
                int count = 0;
                for (JsonObject o : found) if (Store.text(o, "fld_risk_rate").equalsIgnoreCase(level)) count++;
                answer.addProperty(level, String.valueOf(count));
            }
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject o : found) {
                if (r.param("priorityType").isEmpty() || Store.text(o, "fld_risk_rate").equalsIgnoreCase(r.param("priorityType"))) shown.add(o);
            }
            answer.add("list", Store.array(page(shown, r)));
            return answer;
        });

        // updateObservationActionTaken: actionTaken, observationFollowupId, multipleImage, createdBy, projectId, status.
        // Status 3 is the assignee's action taken; 1 (approved, closed) and 2 (rejected back) are the creator's decision.
        server.route("updateObservationActionTaken", r -> {
            JsonObject o = store.first("observations", "company", CoreRoutes.companyId(store, r),
                    "fld_observation_followup_id", r.param("observationFollowupId"));
            if (o == null) return Store.failed("No such observation");
            String status = r.param("status");
            if (status.equals("3")) {
                if (Store.text(o, "fld_status").equals("1")) return Store.failed("Observation is closed");
                o.addProperty("fld_action_taken", r.param("actionTaken"));
                o.addProperty("action_taken", r.param("actionTaken"));
                o.addProperty("fld_action_taken_by", r.param("createdBy"));
                append(o, "actionTakenImages", keepImages(r.param("multipleImage"), "EHS/Observation/",
                        "observation-" + Store.text(o, "fld_observation_id") + "-action-" + now().replaceAll("\\D", "")));
            } else if (status.equals("1") || status.equals("2")) {
                if (!Store.text(o, "fld_status").equals("3")) return Store.failed("No action taken to approve");
                o.addProperty("fld_ehs_remarks", r.param("actionTaken"));
                append(o, "actionTakenEHSImages", keepImages(r.param("multipleImage"), "EHS/Observation/",
                        "observation-" + Store.text(o, "fld_observation_id") + "-ehs-" + now().replaceAll("\\D", "")));
            } else {
                return Store.failed("Unknown status " + status);
            }
            o.addProperty("fld_status", status);
            o.addProperty("fld_modified_date", now());
            return Store.success(null, null);
        });

        // ---- incidents ----
        // CreateNewIncident (the incident forms online, and Send offline): the incident as the lists show it
        server.route("CreateNewIncident", r -> {
            String company = CoreRoutes.companyId(store, r);
            String projectId = r.param("projectId");
            JsonObject i = new JsonObject();
            i.addProperty("company", company);
            i.addProperty("projectId", projectId);
            String id = store.insert("incidents", "incident_id", i);
            i.addProperty("incident_number", "INC-" + id);
            i.addProperty("cur_status", "0");
            JsonObject area = area(r, projectId, r.param("location"));
            i.addProperty("location", Store.text(area, "name"));
            i.addProperty("floor", floorName(r, projectId, area, r.param("floor")));
            i.addProperty("otherLocation", r.param("otherLocation"));
            i.addProperty("fld_incident_type_id", r.param("incident_type"));
            JsonObject masters = ask(r, "IncidentList");
            String type = name(masters, "tbl_incident_type_master", "id", r.param("incident_type"), "incident_type");
            i.addProperty("incident_type", type);
            i.addProperty("fld_incident_type_nm", type);
            i.addProperty("incident_desc", r.param("incident_desc"));
            i.addProperty("incident_date", r.param("incident_date"));
            i.addProperty("incident_time", r.param("incident_time"));
            i.addProperty("reporting_date_time", r.param("reporting_date_time"));
            i.addProperty("reporting_date", r.param("reporting_date_time").split(" ")[0]);
            i.addProperty("reported_by", r.param("reported_by"));
            i.addProperty("reported_by_name", userName(company, r.param("reported_by")));
            JsonObject staff = ask(r, "GetIncidentPMandInchagreDetails", "programid", projectId).getAsJsonObject("detailsList");
            i.addProperty("ehs_incharge_id", r.param("ehsIncharge"));
            i.addProperty("project_manager_id", r.param("projectManager"));
            if (staff != null) {
                i.add("ehs_incharge_name", staff.get("ehsInchargeName"));
                i.add("ehs_incharge_username", staff.get("ehsInchargeUserName"));
                i.add("project_manager_name", staff.get("projectManagerName"));
                i.add("project_manager_username", staff.get("projectManagerUserName"));
            }
            // the work activity of IncidentCreateActivityJmc's list (the form IncidentHomeActivity opens on the Main,
            // Prod and Dev servers of portal.example), or the EHS activity of IncidentCreateActivity2's (any other server)
            String activity = (r.host + r.path).toLowerCase().matches("portal\\.example/(main|prod|dev)/[^/]*")
                    ? name(masters, "tbl_work_activity_master", "id", r.param("incident_activity_type"), "fld_body_part")
                    : name(ask(r, "getObservationActivityMaster", "programId", projectId), "list",
                    "fld_ehs_activity_master_id", r.param("incident_activity_type"), "fld_ehs_activity_desc");
            i.addProperty("workactivityname", activity);
            i.addProperty("fld_ehs_activity_desc", activity);
            i.addProperty("injuredName", r.param("injuredName"));
            i.addProperty("injuryType", r.param("injuryType"));
            i.addProperty("injurytypename", name(masters, "tbl_type_of_injury_master", "id", r.param("injuryType"), "fld_type_of_injury"));
            i.addProperty("fld_type_of_injury", Store.text(i, "injurytypename"));
            i.addProperty("injuryPart", r.param("injuryPart"));
            i.addProperty("fld_body_part_name", name(masters, "tbl_body_part_injury_master", "id", r.param("injuryPart"), "fld_body_part"));
            i.addProperty("fld_body_part", Store.text(i, "fld_body_part_name"));
            i.addProperty("injuryReason", r.param("injuryReason"));
            i.addProperty("fld_injury_reason", name(ask(r, "getReasonOfInjury"), "list", "fld_ehs_reason_of_inj_master_id", r.param("injuryReason"), "fld_injury_reason"));
            i.addProperty("fld_cause_of_incident", Store.text(i, "fld_injury_reason"));
            i.addProperty("treatment", r.param("treatment"));
            i.addProperty("firstAiderName", r.param("firstAiderName"));
            i.addProperty("photoInjured", r.param("photoInjured"));
            i.addProperty("takenHospital", r.param("hospital"));
            i.addProperty("incidentReported", r.param("reported"));
            i.addProperty("damageProperty", r.param("damage"));
            i.addProperty("damageMaterial", r.param("materialLossDamage"));
            i.addProperty("manpowerLoss", r.param("manpowerLoss"));
            i.addProperty("productivityLoss", r.param("productivityLoss"));
            i.addProperty("totalLoss", r.param("totalLoss"));
            i.addProperty("dob", r.param("dob"));
            i.addProperty("age", r.param("age"));
            i.addProperty("designation", r.param("designation"));
            i.addProperty("on_duty", r.param("onDuty"));
            i.addProperty("sex", r.param("sex"));
            i.addProperty("fld_join_date", r.param("doj"));
            i.addProperty("fld_root_cause", r.param("root_cause"));
            i.addProperty("fld_corrective_action", r.param("immediate_corrective_action"));
            i.addProperty("vendorId", r.param("vendorId"));
            i.add("witness_list", witnesses(r, projectId, r.param("witness_list")));
            i.add("injured_per_details", injuredPersons(r, projectId, masters, r.param("injured_per_details")));
            i.add("images", keepImages(r.param("image_list"), "EHS/Incident/", "incident-" + id));
            i.add("imagesFallowUp", new JsonArray());
            return Store.success("id", i.get("incident_id"));
        });

        // GetIncidentDetails?programId=&empId=&statusId=&flag=&offset=&limit=&rowId=: statusId 0 lists the
        // reported incidents, 1 the investigated ones; flag 1 narrows to those the employee reported or is
        // EHS incharge or project manager of
        server.route("GetIncidentDetails", r -> {
            String company = CoreRoutes.companyId(store, r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject i : store.where("incidents", "company", company, "projectId", r.param("programId"))) {
                String status = Store.text(i, "cur_status").isEmpty() ? "0" : Store.text(i, "cur_status");
                if (!status.equals(r.param("statusId"))) continue;
                JsonObject shown = shownIncident(company, i);
                String empId = r.param("empId");
                if (r.param("flag").equals("1") && !empId.isEmpty() && !empId.equals(Store.text(i, "reported_by"))
                        && !empId.equals(Store.text(shown, "ehs_incharge_empid")) && !empId.equals(Store.text(shown, "project_manager_empid"))) continue;
                found.add(shown);
            }
            JsonObject answer = Store.success("incidentList", Store.array(page(found, r)));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });

        // addIncident: the investigation of an incident; the incident moves to the investigated list
        server.route("addIncident", r -> {
            String company = CoreRoutes.companyId(store, r);
            JsonObject incident = store.first("incidents", "company", company, "incident_id", r.param("incident_id"));
            if (incident == null) return Store.failed("No such incident");
            if (Store.text(incident, "cur_status").equals("1")) return Store.failed("Incident already investigated");
            JsonObject v = new JsonObject();
            v.addProperty("company", company);
            v.addProperty("projectId", Store.text(incident, "projectId"));
            v.addProperty("incident_id", r.param("incident_id"));
            String id = store.insert("investigations", "fld_incident_investigation_id", v);
            v.addProperty("fld_ehs_incident_investigation_followup_id", id);
            v.addProperty("fld_incident_investigation_number", Store.text(incident, "incident_number"));
            v.addProperty("fld_created_by", r.param("createdBy"));
            v.addProperty("fld_created_date", now());
            v.addProperty("fld_modified_date", now());
            v.addProperty("fld_investigated_by", r.param("investigated_by"));
            v.addProperty("fld_short_term_action", r.param("short_term_action"));
            v.addProperty("fld_long_term_action", r.param("long_term_action"));
            String type = r.param("incident_type").isEmpty() ? Store.text(incident, "fld_incident_type_id") : r.param("incident_type");
            v.addProperty("fld_incident_type_nm", name(ask(r, "IncidentList"), "tbl_incident_type_master", "id", type, "incident_type"));
            v.addProperty("fld_cause_of_incident", r.param("cause_of_incident").equals("0") ? "" : r.param("cause_of_incident"));
            v.addProperty("fld_investigation_date", r.param("investigation_date"));
            v.addProperty("fld_investigation_time", r.param("investigation_time"));
            v.addProperty("fld_reporting_date", r.param("reporting_date"));
            v.addProperty("fld_reporting_time", r.param("reporting_time"));
            putIfSent(v, r, "immediate_root_cause", "fld_im_root_cause");
            putIfSent(v, r, "intermediate_root_cause", "fld_int_root_cause");
            putIfSent(v, r, "main_root_cause", "fld_main_root_cause");
            putIfSent(v, r, "corrective_preventive_action", "fld_corrective_action");
            if (r.params.containsKey("responsible_person")) {
                v.addProperty("fld_perc_resp_name", Store.text(employee(r, Store.text(incident, "projectId"), r.param("responsible_person")), "fld_emp_name"));
            }
            v.add("mainRootCasueAnalysis", questions(r.param("root_cause_analysis_main")));
            v.add("secRootCasueAnalysis", questions(r.param("root_cause_analysis_2")));
            JsonArray actions = new JsonArray();
            for (JsonElement e : parseArray(r.param("correctiveAndPreventiveAction"))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject shown = new JsonObject();
                shown.addProperty("fld_emp_name", Store.text(employee(r, Store.text(incident, "projectId"), Store.text(a, "personResponsibleId")), "fld_emp_name"));
                shown.addProperty("fld_target_date", Store.text(a, "targetDate"));
                shown.addProperty("fld_corrective_action", Store.text(a, "correctiveAndPreventiveAction"));
                actions.add(shown);
            }
            v.add("correctiveAndPreventiveActionList", actions);
            v.addProperty("damage_to_any_loss_or_environment", r.param("damage_to_any_loss_or_environment"));
            v.add("images", keepImages(r.param("image_string"), "EHS/Incident/", "investigation-" + id));
            incident.addProperty("cur_status", "1");
            incident.addProperty("followup_investigation_date", r.param("investigation_date"));
            incident.addProperty("followup_investigation_time", r.param("investigation_time"));
            incident.addProperty("followup_reporting_date", r.param("reporting_date"));
            incident.addProperty("followup_reporting_time", r.param("reporting_time"));
            for (String loss : new String[]{"materialLossDamage", "manpowerLoss", "productivityLoss", "totalLoss"}) {
                if (r.params.containsKey(loss)) incident.addProperty(loss.equals("materialLossDamage") ? "damageMaterial" : loss, r.param(loss));
            }
            append(incident, "imagesFallowUp", v.getAsJsonArray("images"));
            return Store.success("id", v.get("fld_incident_investigation_id"));
        });

        // getInvestigationList?projectId=&incidentId=: the investigation of an incident
        server.route("getInvestigationList", r -> Store.success("list", Store.array(store.where("investigations",
                "company", CoreRoutes.companyId(store, r), "incident_id", r.param("incidentId")))));
    }

    /** Registers a route unless another part serves it already (these masters are not this part's own). */
    private void routeIfFree(String name, StandInServer.Handler handler) {
        if (!server.routes.containsKey(name)) server.route(name, handler);
    }

    /** An observation as the list parsers read it: the keys they require, empty where the record has none. */
    private JsonObject shownObservation(JsonObject o) {
        JsonObject shown = o.deepCopy();
        for (String key : new String[]{"fld_sub_cat", "images", "actionTakenImages", "actionTakenEHSImages"}) {
            if (!shown.has(key)) shown.add(key, new JsonArray());
        }
        if (!shown.has("fld_risk_rate")) shown.add("fld_risk_rate", o.get("fld_risk_level"));
        if (!shown.has("fld_observation_followup_id")) shown.add("fld_observation_followup_id", o.get("fld_observation_id"));
        return shown;
    }

    /** An incident as the lists read it, its EHS incharge and project manager under their employee codes. */
    private JsonObject shownIncident(String company, JsonObject i) {
        JsonObject shown = i.deepCopy();
        shown.addProperty("ehs_incharge_empid", employeeCode(company, Store.text(i, "ehs_incharge_id")));
        shown.addProperty("project_manager_empid", employeeCode(company, Store.text(i, "project_manager_id")));
        for (String key : new String[]{"witness_list", "injured_per_details", "images", "imagesFallowUp"}) {
            if (!shown.has(key)) shown.add(key, new JsonArray());
        }
        return shown;
    }

    /** Open (status other than 1) and past its expected resolution date and time. */
    private static boolean overrun(JsonObject o) {
        if (Store.text(o, "fld_status").equals("1")) return false;
        if (Store.text(o, "timeoverrunflag").equals("1")) return true;
        String date = Store.text(o, "fld_expected_resolution_date");
        String time = Store.text(o, "fld_expected_resolution_time");
        try {
            return LocalDateTime.parse(date + " " + (time.isEmpty() ? "23:59:59" : time), DATE_TIME).isBefore(LocalDateTime.now());
        } catch (Exception notADate) {
            return false;
        }
    }

    /** The employee (by code) raised the observation, is assigned to it or manages it. */
    private static boolean involves(JsonObject o, String empCode) {
        return empCode.equals(Store.text(o, "fld_created_by")) || empCode.equals(Store.text(o, "fld_site_engg_code"))
                || empCode.equals(Store.text(o, "fld_project_manager_code"));
    }

    private static boolean inRange(String dateTime, String from, String to) {
        String date = dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
        if (!from.isEmpty() && !from.equals("null") && date.compareTo(from) < 0) return false;
        return to.isEmpty() || to.equals("null") || date.compareTo(to) <= 0;
    }

    private static List<JsonObject> page(List<JsonObject> records, StandInServer.Request r) {
        int offset = number(r.param("offset"), 0);
        int limit = number(r.param("limit"), records.size());
        return records.subList(Math.min(offset, records.size()), Math.min(offset + limit, records.size()));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException empty) {
            return otherwise;
        }
    }

    /**
     * What the server answers the app's service (registered by whichever part serves it) in the request's
     * company: the lists the app showed the user, so that a posted id is named as the user saw it.
     */
    private JsonObject ask(StandInServer.Request r, String service, String... params) throws Exception {
        StandInServer.Handler handler = server.routes.get(service);
        if (handler == null) return new JsonObject();
        StandInServer.Request question = new StandInServer.Request("GET", r.host, r.path.substring(0, r.path.lastIndexOf('/') + 1) + service);
        question.name = service;
        for (int i = 0; i < params.length; i += 2) question.params.put(params[i], params[i + 1]);
        Object answer = handler.handle(question);
        JsonElement parsed = answer instanceof JsonElement ? (JsonElement) answer : JsonParser.parseString(String.valueOf(answer));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** The entry of an answer's list whose idField is id, or an empty object. */
    private static JsonObject find(JsonObject answer, String listKey, String idField, String id) {
        JsonElement list = answer.get(listKey);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && !id.isEmpty() && Store.text(e.getAsJsonObject(), idField).equals(id)) return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String name(JsonObject answer, String listKey, String idField, String id, String nameField) {
        return Store.text(find(answer, listKey, idField, id), nameField);
    }

    /**
     * An area of a project, {"name": ..., "floor": [...]}: one of the subdivisions the online forms list
     * (getSubDivisiobListByProjectId), or of the areas with floors that Save offline and the incident forms list.
     */
    private JsonObject area(StandInServer.Request r, String projectId, String id) throws Exception {
        JsonObject area = new JsonObject();
        JsonObject subdivision = find(ask(r, "getSubDivisiobListByProjectId", "projectId", projectId), "subDivisionList", "fld_tower_id", id);
        JsonObject withFloors = find(ask(r, "getFloorAndAreaLocation", "projectId", projectId), "area_or_location", "tower_id", id);
        area.addProperty("name", subdivision.has("fld_tower_name") ? Store.text(subdivision, "fld_tower_name") : Store.text(withFloors, "tower_name"));
        area.addProperty("id", id);
        area.add("floor", withFloors.has("floor") ? withFloors.get("floor") : new JsonArray());
        return area;
    }

    private String floorName(StandInServer.Request r, String projectId, JsonObject area, String floorId) throws Exception {
        for (JsonElement f : area.getAsJsonArray("floor")) {
            if (Store.text(f.getAsJsonObject(), "floorId").equals(floorId)) return Store.text(f.getAsJsonObject(), "floorName");
        }
        return Store.text(find(ask(r, "getWorkPermitMasterList", "projectId", projectId, "towerId", Store.text(area, "id")),
                "floorList", "fld_floor_id", floorId), "fld_floor_name");
    }

    /** A site lead or project manager of the project, as the forms list them. */
    private JsonObject employee(StandInServer.Request r, String projectId, String empId) throws Exception {
        JsonObject answer = ask(r, "getEmployeeListBySearchParam", "projectId", projectId);
        JsonObject found = find(answer, "siteLeadList", "fld_emp_id", empId);
        return found.size() > 0 ? found : find(answer, "projectManagerList", "fld_emp_id", empId);
    }

    private String vendorName(StandInServer.Request r, String projectId, String vendorId) throws Exception {
        return name(ask(r, "Vendor", "companyid", "3", "projectId", projectId), "Vendor", "vendorId", vendorId, "name");
    }

    /** The name of the company's user with this employee code. */
    private String userName(String company, String empCode) {
        JsonObject user = store.first("users", "company", company, "fld_user_employee_id", empCode);
        return user == null ? "" : Store.text(user, "fld_emp_name");
    }

    /** The employee code of the company's user with this employee id (as the incident forms send them). */
    private String employeeCode(String company, String empId) {
        JsonObject user = store.first("users", "company", company, "empId", empId);
        return user == null ? empId : Store.text(user, "fld_user_employee_id");
    }

    private JsonArray witnesses(StandInServer.Request r, String projectId, String posted) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement e : parseArray(posted)) {
            JsonObject w = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("name", Store.text(w, "name"));
            shown.addProperty("age", Store.text(w, "age"));
            shown.addProperty("id", Store.text(w, "id"));
            shown.addProperty("trade", Store.text(w, "trade"));
            shown.addProperty("contractorId", Store.text(w, "contractorName"));
            shown.addProperty("contractor", vendorName(r, projectId, Store.text(w, "contractorName")));
            shown.addProperty("otherVendor", Store.text(w, "otherVendor"));
            list.add(shown);
        }
        return list;
    }

    private JsonArray injuredPersons(StandInServer.Request r, String projectId, JsonObject masters, String posted) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement e : parseArray(posted)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("fld_injured_person", Store.text(p, "injured_person_name"));
            shown.addProperty("fld_dob", Store.text(p, "dob"));
            shown.addProperty("fld_designation", Store.text(p, "designation"));
            shown.addProperty("fld_age", Store.text(p, "age"));
            shown.addProperty("fld_date_of_join", Store.text(p, "date_of_join"));
            shown.addProperty("fld_gender", Store.text(p, "gender"));
            shown.addProperty("fld_on_duty", Store.text(p, "on_duty"));
            shown.addProperty("fld_type_of_injury_name", name(masters, "tbl_type_of_injury_master", "id", Store.text(p, "type_of_injury"), "fld_type_of_injury"));
            shown.addProperty("fld_body_part_name", name(masters, "tbl_body_part_injury_master", "id", Store.text(p, "body_part_injured"), "fld_body_part"));
            String contractor = vendorName(r, projectId, Store.text(p, "contractor_id"));
            shown.addProperty("fld_contractor_name", contractor.isEmpty() ? Store.text(p, "other_contractor") : contractor);
            list.add(shown);
        }
        return list;
    }

    /** Root-cause questions and answers, under the keys the investigation view reads. */
    private static JsonArray questions(String posted) {
        JsonArray list = new JsonArray();
        for (JsonElement e : parseArray(posted)) {
            JsonObject q = e.getAsJsonObject();
            JsonObject shown = new JsonObject();
            shown.addProperty("fld_question", Store.text(q, "ques"));
            shown.addProperty("fld_answer", Store.text(q, "ans"));
            list.add(shown);
        }
        return list;
    }

    private static void putIfSent(JsonObject record, StandInServer.Request r, String param, String field) {
        if (r.params.containsKey(param)) record.addProperty(field, r.param(param));
    }

    private static JsonArray parseArray(String posted) {
        if (posted == null || posted.trim().isEmpty()) return new JsonArray();
        JsonElement parsed = JsonParser.parseString(posted);
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    /** Keeps each posted {"imageText": Base64} image as a file under the image host; returns the names. */
    private JsonArray keepImages(String posted, String folder, String prefix) {
        JsonArray names = new JsonArray();
        JsonArray images = parseArray(posted);
        for (int n = 0; n < images.size(); n++) {
            String text = Store.text(images.get(n).getAsJsonObject(), "imageText");
            if (text.isEmpty()) continue;
            String name = prefix + "-" + (n + 1) + ".png";
            server.putFile(IMG_BASE_URL + folder + name, Base64.getMimeDecoder().decode(text));
            names.add(name);
        }
        return names;
    }

    private static void append(JsonObject record, String key, JsonArray more) {
        JsonArray list = record.has(key) && record.get(key).isJsonArray() ? record.getAsJsonArray(key) : new JsonArray();
        list.addAll(more);
        record.add(key, list);
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }
}
