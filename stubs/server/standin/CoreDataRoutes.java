/*
 * Registers named routes on the server that answer the app's offline master-list requests and take
 * its uploads. Every route reads the shared store, which is only set when register runs, so
 * register must be called before any route is served. List routes take one collection whole,
 * filter it by project ID or other parameters, or reshape stored fields, and return the result
 * through Store.success. Routes that depend on a project's staff record answer Store.failed when
 * none matches. Upload routes insert the posted record and answer with its new ID.
 * createPrimaryScout also stamps createdDate and builds redirectUrl from the request's host and
 * path. createEditDsr inserts when tran1Id is empty or "0". Otherwise it copies every request
 * parameter onto the stored report, or answers respCode "250" when no report has that ID.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Server stand-in routes of part core-data: the EHS master lists that "Save offline" stores in Room
 * (EHSWebservice.getObservationdata and its Kptl copy) and the uploads of "Send offline" (SendEHSWebservice
 * and its Kptl copy). Written from what those classes send and parse, not from the real server.
 * Seeds: data/core-data.json. Records of a project carry "projectId"; the answer shows them as the app reads them.
 * Business units and divisions come from core's routes, trainings from ehs-audit-training's, inspections and
 * work permits from ehs-inspection-permit's.
 */
public class CoreDataRoutes implements StandInServer.Routes {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;

        // ---- master lists of Save offline ----
        server.route("getMasterList", r -> {
            JsonObject answer = Store.success("riskProbabilityType", Store.array(store.all("ehsRiskProbabilities")));
            answer.add("permitType", Store.array(store.all("ehsPermitTypes")));
            answer.add("riskExposure", Store.array(store.all("ehsRiskExposures")));
            answer.add("observationType", Store.array(store.all("ehsObservationTypes")));
            answer.add("hazarType", Store.array(store.all("ehsHazardTypes")));
            answer.add("riskSeverityType", Store.array(store.all("ehsRiskSeverities")));
            // the reduced (Kptl) server answers the observation types with their categories
            JsonArray kptl = new JsonArray();
            for (JsonObject type : store.all("ehsObservationTypes")) {
                JsonObject shown = new JsonObject();
                shown.addProperty("obsTypeId", Store.text(type, "fld_observation_id"));
                shown.addProperty("obsTypeName", Store.text(type, "fld_Observation_type"));
                JsonArray categories = new JsonArray();
                for (JsonObject category : store.where("ehsObservationCategories", "observationTypeId", Store.text(type, "fld_observation_id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("obsCatId", Store.text(category, "categoryId"));
                    c.addProperty("obsCatName", Store.text(category, "categoryName"));
                    categories.add(c);
                }
                shown.add("ObservationCategory", categories);
                kptl.add(shown);
            }
            answer.add("observationTypeKptl", kptl);
            return answer;
        });

        // WorkPermit?projectId=: the project's EHS incharge and site incharges, and the permit types with their checklists
        server.route("WorkPermit", r -> {
            JsonObject staff = store.first("projectStaff", "projectId", r.param("projectId"));
            if (staff == null) return Store.failed("No such project");
            JsonObject answer = Store.success("ehsInchargeName", staff.get("ehsInchargeName"));
            answer.add("ehsInchargeUserName", staff.get("ehsInchargeUserName"));
            answer.add("ehsInchargeEMpId", staff.get("ehsInchargeEmpID"));
            JsonObject siteIncharges = new JsonObject();
            siteIncharges.add("siteInchargedetails", Store.array(ofProject("siteIncharges", r.param("projectId"))));
            answer.add("siteInchargeDetails", siteIncharges);
            answer.add("tbl_permit_type_master", Store.array(store.all("workPermitTypes")));
            return answer;
        });

        server.route("getFloorAndAreaLocation", r -> Store.success("area_or_location", Store.array(ofProject("towers", r.param("projectId")))));

        // site leads and project managers of a project
        server.route("getEmployeeListBySearchParam", r -> {
            JsonObject answer = Store.success("siteLeadList", Store.array(store.where("projectEmployees",
                    "projectId", r.param("projectId"), "role", "siteLead")));
            answer.add("projectManagerList", Store.array(store.where("projectEmployees",
                    "projectId", r.param("projectId"), "role", "projectManager")));
            return answer;
        });

        server.route("getDirectionMasterList", r -> Store.success("directionList", Store.array(store.all("ehsDirections"))));
        server.route("getObservationCategorySubCategoryList", r -> Store.success("list", Store.array(store.all("ehsObservationCategories"))));

        // the risk rating of a severity and probability (0 and 0: the rating for IDLH)
        server.route("getHazardTypeMasterByType", r -> {
            JsonObject rating = store.first("ehsRiskRatings", "fld_risk_severity_idn", r.param("severityId"),
                    "fld_risk_probability_idn", r.param("probilityId"));
            if (rating == null) return Store.failed("No risk rating");
            JsonObject answer = Store.success("fld_risk_rate", rating.get("fld_risk_rate"));
            answer.add("fld_hours", rating.get("fld_hours"));
            return answer;
        });

        server.route("getAllRiskLevelList", r -> Store.success("respCode", Store.array(store.filter("ehsRiskRatings",
                rating -> !Store.text(rating, "fld_risk_severity_idn").equals("0")))));
        server.route("getObservationTypeMaster", r -> Store.success("list", Store.array(store.all("ehsInspectionTypes"))));
        server.route("getObservationActivityMaster", r -> Store.success("list", Store.array(ofProject("ehsActivities", r.param("programId")))));

        server.route("IncidentList", r -> {
            JsonObject answer = Store.success("tbl_work_activity_master", Store.array(store.all("incidentWorkActivities")));
            answer.add("tbl_body_part_injury_master", Store.array(store.all("incidentBodyParts")));
            answer.add("tbl_type_of_injury_master", Store.array(store.all("incidentInjuryTypes")));
            answer.add("tbl_incident_type_master", Store.array(store.all("incidentTypes")));
            return answer;
        });

        server.route("getReasonOfInjury", r -> Store.success("list", Store.array(store.all("injuryReasons"))));

        server.route("GetIncidentPMandInchagreDetails", r -> {
            JsonObject staff = store.first("projectStaff", "projectId", r.param("programid"));
            if (staff == null) return Store.failed("No such project");
            return Store.success("detailsList", inchargeAndManager(staff));
        });

        server.route("GetInspectionPMandInchagreDetails", r -> {
            JsonObject staff = store.first("projectStaff", "projectId", r.param("programid"));
            if (staff == null) return Store.failed("No such project");
            JsonObject list = inchargeAndManager(staff);
            list.add("hodList", staff.get("hodList"));
            return Store.success("inchargeList", list);
        });

        server.route("InspectionChecklist", r -> Store.success("descriptionCheckList", Store.array(store.all("inspectionChecklists"))));

        server.route("getScoutMasterList", r -> {
            JsonObject staff = store.first("projectStaff", "projectId", r.param("projectId"));
            if (staff == null) return Store.failed("No such project");
            JsonObject answer = Store.success("employeeAL", Store.array(ofProject("scoutEmployees", r.param("projectId"))));
            answer.add("ehsManagerAL", person(staff, "ehsInchargeEmpID", "ehsInchargeName", "ehsInchargeUserName"));
            answer.add("projectManager", person(staff, "projectManagerEmpID", "projectManagerName", "projectManagerUserName"));
            answer.add("scoutAL", Store.array(store.all("scoutAreas")));
            return answer;
        });

        server.route("getAuditorMasterList", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("respCode", "200");
            answer.add("list", Store.array(store.all("auditors")));
            return answer;
        });

        server.route("TrainingTypeMaster", r -> Store.success("list", Store.array(store.all("trainingTypes"))));
        server.route("getResourceBudgetLabourMaster", r -> Store.success("list", Store.array(store.all("labourTrades"))));
        server.route("getDsrCatMasterList", r -> Store.success("data", Store.array(store.all("dsrCategories"))));

        server.route("getDsrEmployeeList", r -> {
            JsonObject staff = store.first("projectStaff", "projectId", r.param("pId"));
            if (staff == null) return Store.failed("No such project");
            JsonObject pm = new JsonObject();
            pm.add("fld_project_manager_emp_name", staff.get("projectManagerName"));
            pm.add("fld_project_manager_user_name", staff.get("projectManagerUserName"));
            JsonObject buHead = new JsonObject();
            buHead.add("fld_bu_head_emp_name", staff.get("buHeadName"));
            buHead.add("fld_bu_head_user_name", staff.get("buHeadUserName"));
            JsonObject answer = Store.success("pmData", pm);
            answer.add("buHeadData", buHead);
            return answer;
        });

        server.route("Vendor", r -> Store.success("Vendor", Store.array(ofProject("projectVendors", r.param("projectId")))));
        server.route("getMsrMasterList", r -> Store.success("data", Store.array(store.all("msrParts"))));

        // ---- uploads of Send offline: each stores what the app posted and answers with its new id ----
        upload(server, "createObservation", "observations");
        upload(server, "CreateNewIncident", "incidents");
        // createPrimaryScout: also answers the link of the scout's web form (redirectUrl), which the app shares
        server.route("createPrimaryScout", r -> {
            JsonObject record = r.record();
            record.addProperty("createdDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            String id = store.insert("scouts", "id", record);
            JsonObject answer = Store.success("id", new JsonPrimitive(id));
            answer.addProperty("redirectUrl", "https://" + r.host + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "scoutForm?id=" + id);
            return answer;
        });
        upload(server, "createSecoundryScout", "scoutFeedbacks");

        // createEditDsr: a new report (tran1Id empty or 0) or an edit of a stored one; the answer is a respCode
        server.route("createEditDsr", r -> {
            JsonObject answer = new JsonObject();
            String id = r.param("tran1Id");
            if (id.isEmpty() || id.equals("0")) {
                JsonObject record = r.record();
                record.remove("tran1Id");
                record.addProperty("createdDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                answer.addProperty("respCode", "200");
                answer.addProperty("tran1Id", store.insert("dsrs", "tran1Id", record));
                // the form's draft reads the new id as lastId
                answer.addProperty("lastId", Store.text(record, "tran1Id"));
                return answer;
            }
            JsonObject stored = store.first("dsrs", "tran1Id", id);
            if (stored == null) {
                answer.addProperty("respCode", "250");
                answer.addProperty("respMsg", "No such daily safety report");
                return answer;
            }
            r.params.forEach(stored::addProperty);
            answer.addProperty("respCode", "200");
            answer.addProperty("tran1Id", id);
            answer.addProperty("lastId", id);
            return answer;
        });
    }

    /** A create service: what the app posts is stored in collection and answered with its new id. */
    private void upload(StandInServer server, String name, String collection) {
        server.route(name, r -> Store.success("id", new JsonPrimitive(store.insert(collection, "id", r.record()))));
    }

    private List<JsonObject> ofProject(String collection, String projectId) {
        return store.where(collection, "projectId", projectId);
    }

    private static JsonObject inchargeAndManager(JsonObject staff) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"ehsInchargeEmpID", "ehsInchargeName", "ehsInchargeUserName",
                "projectManagerEmpID", "projectManagerName", "projectManagerUserName"}) {
            o.add(key, staff.get(key));
        }
        return o;
    }

    private static JsonArray person(JsonObject staff, String id, String name, String userName) {
        JsonObject o = new JsonObject();
        o.add("empId", staff.get(id));
        o.add("empName", staff.get(name));
        o.add("empUserName", staff.get(userName));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
