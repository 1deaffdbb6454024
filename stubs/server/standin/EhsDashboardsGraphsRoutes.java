package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Server stand-in routes of part ehs-dashboards-graphs (written from what the app's graph screens send
 * and parse, not from the real server): the EHS graph dashboard, its drill-downs (division, business unit,
 * project, employee) and the usage tab. Every answer counts the stored EHS records of the company the
 * request was sent to, filtered by the request's project / business unit / division, date range and
 * status: observations, incidents, inspections and work permits (collections named after the module,
 * fields named as the app's list screens read them), and the three-layer and system audits (with their
 * checklist items) that part ehs-audit-training stores. The projects, business units and divisions are
 * those of part core (data/core.json), the observation and hazard type masters those of part core-data.
 * The records are those the other parts' routes store and seed: this part seeds none.
 */
public class EhsDashboardsGraphsRoutes implements StandInServer.Routes {

    /** A kind of EHS record: its collection, project and date fields, and the employee who raised it. */
    static final class Kind {
        final String collection, projectField, dateField, empField, empNameField;

        Kind(String collection, String projectField, String dateField, String empField, String empNameField) {
            this.collection = collection;
            this.projectField = projectField;
            this.dateField = dateField;
            this.empField = empField;
            this.empNameField = empNameField;
        }
    }

    static final Kind OBSERVATIONS = new Kind("observations", "projectId", "fld_observation_date", "fld_created_by", "fld_created_by_name");
    static final Kind INCIDENTS = new Kind("incidents", "projectId", "incident_date", "reported_by", "reported_by_name");
    static final Kind INSPECTIONS = new Kind("inspections", "projectId", "inspection_date", "inspected_by", "inspected_by_name");
    static final Kind WORK_PERMITS = new Kind("workPermits", "projectId", "fld_created_date", "fld_permit_requisted_by_id", "fld_emp_name");
    /** The audits part ehs-audit-training stores (by project, without a company field). */
    static final Kind THREE_LAYER_AUDITS = new Kind("threeLayerAudits", "fld_program_id", "fld_schedule_date", "fld_created_by", "fld_created_by_name");
    static final Kind SYSTEM_AUDITS = new Kind("sysAudits", "fld_program_id", "fld_shcedule_date", "fld_created_by", "fld_created_by_name");

    Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;

        // getProjectListByBUId?buId=&division=: the projects of a business unit
        server.route("getProjectListByBUId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject project : store.where("projects", "company", companyId(r), "buId", r.param("buId"))) {
                JsonObject p = new JsonObject();
                p.addProperty("fld_program_id", Store.text(project, "programid"));
                p.addProperty("fld_program_name", Store.text(project, "programname"));
                list.add(p);
            }
            return Store.success("projectList", list);
        });

        // getObservationGraphList?projectId=&buId=&fromDate=&toDate=&empId=&role=&divId=
        server.route("getObservationGraphList", r -> {
            List<JsonObject> found = records(r, OBSERVATIONS);
            JsonArray riskRating = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> level : groupBy(found, o -> Store.text(o, "fld_risk_level")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("level", level.getKey());
                row.addProperty("total_open", count(level.getValue(), o -> !closed(o) && !overrun(o)));
                row.addProperty("total_closed", count(level.getValue(), o -> closed(o) && !overrun(o)));
                row.addProperty("total_timeoverrun_open", count(level.getValue(), o -> !closed(o) && overrun(o)));
                row.addProperty("total_timeoverrun_closed", count(level.getValue(), o -> closed(o) && overrun(o)));
                riskRating.add(row);
            }
            JsonObject answer = Store.success("riskRatingGraph", riskRating);
            answer.add("observationTypeGraph", typeCounts(found, "fld_Observation_type", "ehsObservationTypes"));
            answer.add("hazardTypeGraph", typeCounts(found, "fld_hazard_type", "ehsHazardTypes"));
            return answer;
        });

        // Drill-downs of an observation bar: ...&observationType=<bar's label>&riskType=totalopen|totalclose|...
        server.route("getObservationCountBuWise", r -> Store.success("data",
                counted(r, byDivisionOrUnit(r), observations(r), "id", "name")));
        server.route("getObservationCountProjectWise", r -> Store.success("data",
                counted(r, this::byProject, observations(r), "id", "name")));
        server.route("getObservationCountEmployeeWise", r -> Store.success("data",
                counted(r, byEmployee(OBSERVATIONS), observations(r), "id", "name")));
        server.route("getOpenCloseObservationCountProjectWise", r -> Store.success("data",
                counted(r, r.param("buId").isEmpty() ? this::byDivision : this::byProject, observations(r), "id", "name")));
        server.route("getTotalOpenCloseObservationCountEmployeeWise", r -> Store.success("data",
                counted(r, byEmployee(OBSERVATIONS), observations(r), "id", "name")));

        // Incident_Investigation_Analytical_GraphList?projectId=&fromDate=&toDate=&buId=&empId=&role=&divId=
        server.route("Incident_Investigation_Analytical_GraphList", r -> {
            List<JsonObject> found = records(r, INCIDENTS);
            JsonObject answer = Store.success(null, null);
            JsonArray causes = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : groupBy(found, i -> Store.text(i, "fld_cause_of_incident")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("fld_cause_of_incident", e.getKey());
                row.addProperty("count", String.valueOf(e.getValue().size()));
                causes.add(row);
            }
            answer.add("tbl_cause_of_incident_master", causes);
            JsonArray types = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : groupBy(found, i -> Store.text(i, "fld_incident_type_id")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("fld_incident_type_id", e.getKey());
                row.addProperty("fld_incident_type_nm", Store.text(e.getValue().get(0), "fld_incident_type_nm"));
                row.addProperty("count", String.valueOf(e.getValue().size()));
                types.add(row);
            }
            answer.add("tbl_ehs_incident_investigation", types);
            answer.add("tbl_type_of_injury_master", injuryCounts(found, "fld_type_of_injury"));
            answer.add("tbl_body_part_injury_master", injuryCounts(found, "fld_body_part"));
            return answer;
        });
        // ...&incident_type_id=: incidents per division / business unit (by divId) or per project (by buId)
        server.route("IncidentCountBuAndDivisionWise", r -> Store.success("ProjectCountList",
                counted(r, byDivisionOrUnit(r), incidents(r), "project_id", "project_name")));
        server.route("IncidentCountProjectWise", r -> Store.success("ProjectCountList",
                counted(r, this::byProject, incidents(r), "project_id", "project_name")));
        server.route("IncidentGraphEmployeeWise", r -> Store.success("EmployeeGraphList",
                counted(r, byEmployee(INCIDENTS), incidents(r), "employee_id", "employee_name")));

        // getChecklistChart?programid=&buId=&fromDate=&toDate=&empid=&role=&divId=: inspections per type
        server.route("getChecklistChart", r -> {
            JsonArray chart = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : groupBy(records(r, INSPECTIONS), i -> Store.text(i, "typeID")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("typeID", e.getKey());
                row.addProperty("typeName", Store.text(e.getValue().get(0), "typeName"));
                row.addProperty("checklistCount", e.getValue().size());
                chart.add(row);
            }
            return Store.success("checklistChart", chart);
        });
        // getChecklistCountChart: inspections per checklist
        server.route("getChecklistCountChart", r -> {
            JsonArray chart = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : groupBy(records(r, INSPECTIONS), i -> Store.text(i, "checklistName")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("checklistName", e.getKey());
                row.addProperty("checklistCount", e.getValue().size());
                chart.add(row);
            }
            return Store.success("checklistCountChart", chart);
        });
        // ...&typeId=: inspections of a type per division / business unit, or per project
        server.route("getInspectionCountBuAndDivisionWise", r -> Store.success("data",
                counted(r, byDivisionOrUnit(r), inspections(r), "fld_program_id", "fld_program_name")));
        server.route("getInspectionCountProjectWise", r -> Store.success("data",
                counted(r, this::byProject, inspections(r), "fld_program_id", "fld_program_name")));

        // getWorkPermitGraphsList?projectId=&buId=&fromDate=&toDate=...: permits per type, and open/closed/rejected per type
        server.route("getWorkPermitGraphsList", r -> {
            JsonArray oc = new JsonArray();
            JsonArray total = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : groupBy(records(r, WORK_PERMITS), w -> Store.text(w, "fld_permit_id")).entrySet()) {
                JsonObject first = e.getValue().get(0);
                JsonObject row = new JsonObject();
                row.addProperty("fld_permit_id", e.getKey());
                row.addProperty("fld_permit_type", Store.text(first, "fld_permit_type"));
                row.addProperty("fld_abbreviation", abbreviation(first));
                row.addProperty("total_open", count(e.getValue(), w -> permitStatus(w).equals("open")));
                row.addProperty("total_close", count(e.getValue(), w -> permitStatus(w).equals("close")));
                row.addProperty("total_reject", count(e.getValue(), w -> permitStatus(w).equals("reject")));
                oc.add(row);
                JsonObject sum = new JsonObject();
                sum.addProperty("fld_permit_type", Store.text(first, "fld_permit_type"));
                sum.addProperty("fld_abbreviation", abbreviation(first));
                sum.addProperty("total", e.getValue().size());
                total.add(sum);
            }
            JsonObject answer = Store.success("workPermitTypeOC", oc);
            answer.add("workPermitTypeTotal", total);
            return answer;
        });
        // ...&permitId=&type=Open|close|reject: permits per division / business unit, per project, per employee
        server.route("getWorkPermitCountBuAndDivisionWise", r -> Store.success("data",
                counted(r, byDivisionOrUnit(r), workPermits(r), "fld_program_id", "fld_program_name")));
        server.route("getWorkPermitCountProjectWise", r -> Store.success("data",
                counted(r, this::byProject, workPermits(r), "fld_program_id", "fld_program_name")));
        server.route("getWorkPermitCountEmployeeWise", r -> Store.success("list",
                counted(r, byEmployee(WORK_PERMITS), workPermits(r), "fld_permit_requisted_by", "fld_emp_name")));

        // getEHSComplainceGraphList?projectId=&empId=&role=&fromDate=&toDate=: per employee, what they raised
        server.route("getEHSComplainceGraphList", r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            Kind[] kinds = {OBSERVATIONS, INCIDENTS, WORK_PERMITS, INSPECTIONS};
            String[] keys = {"observationCount", "incidentCount", "workpermitCount", "inspectionCount"};
            for (int k = 0; k < kinds.length; k++) {
                for (JsonObject record : records(r, kinds[k])) {
                    JsonObject row = rows.get(Store.text(record, kinds[k].empField));
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("siteLeadName", Store.text(record, kinds[k].empNameField));
                        for (String key : keys) row.addProperty(key, 0);
                        rows.put(Store.text(record, kinds[k].empField), row);
                    }
                    row.addProperty(keys[k], row.get(keys[k]).getAsInt() + 1);
                }
            }
            JsonArray data = new JsonArray();
            rows.values().forEach(data::add);
            return Store.success("data", data);
        });

        // getDivBuProjWise3LayerAuditGraph?divId=&buId=&projectId=&fromDate=&toDate=&role=&empId=: three-layer audits
        // of management roles (1, 2) per division with nothing chosen, per business unit of a chosen division,
        // else per project
        server.route("getDivBuProjWise3LayerAuditGraph", r -> {
            boolean management = r.param("role").equals("1") || r.param("role").equals("2");
            boolean noUnit = filter(r, "buId").isEmpty() && filter(r, "projectId").isEmpty();
            List<JsonObject> found = records(r, THREE_LAYER_AUDITS);
            JsonArray list;
            if (management && noUnit && filter(r, "divId").isEmpty()) {
                list = counted(r, this::byDivision, found, "fld_division_id", "fld_division_name", "fld_count");
            } else if (management && noUnit) {
                list = counted(r, this::byUnit, found, "fld_business_unit_id", "fld_business_unit_name", "fld_count");
            } else {
                list = counted(r, this::byProject, found, "fld_program_id", "fld_program_name", "fld_count");
            }
            return answered("list", list);
        });
        // getLayerWiseGraph?projectId=&fromDate=&toDate=: the share (percent) of the project's three-layer audits in each layer
        server.route("getLayerWiseGraph", r -> {
            List<JsonObject> found = records(r, THREE_LAYER_AUDITS);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> layer : groupBy(found, a -> Store.text(a, "fld_layer")).entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("fld_layer", layer.getKey());
                row.addProperty("fld_percentage", Math.round(1000.0 * layer.getValue().size() / found.size()) / 10.0);
                list.add(row);
            }
            return answered("list", list);
        });

        // getPlanSystemAuditMonthWise?divId=&segId=&pId=&year=&role=&empId=: system audits planned in each month of the year
        server.route("getPlanSystemAuditMonthWise", r -> {
            String year = r.param("year");
            List<JsonObject> found = records(r, SYSTEM_AUDITS, filter(r, "pId"), filter(r, "segId"), filter(r, "divId"), year + "-01-01", year + "-12-31");
            JsonArray data = new JsonArray();
            String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
            for (int m = 1; m <= 12; m++) {
                String prefix = year + "-" + (m < 10 ? "0" : "") + m;
                JsonObject row = new JsonObject();
                row.addProperty("fld_month_name", months[m - 1]);
                row.addProperty("fld_month_no", String.valueOf(m));
                row.addProperty("fld_count", count(found, a -> Store.text(a, SYSTEM_AUDITS.dateField).startsWith(prefix)));
                data.add(row);
            }
            return answered("data", data);
        });
        // ...&month=: the month's planned and conducted system audits per division, business unit or project
        server.route("getPlanSystemAuditDivisionWise", r -> answered("data", planned(r, this::byDivision)));
        server.route("getPlanSystemAuditSegmentWise", r -> answered("data", planned(r, this::byUnit)));
        server.route("getPlanSystemAuditProjectWise", r -> answered("data", planned(r, this::byProject)));
        // getSystemAuditNcCountProjectWise: per project, the non-conformities its system audits of the month raised,
        // open and closed (accepted by the auditor)
        server.route("getSystemAuditNcCountProjectWise", r -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject audit : monthsAudits(r)) {
                String[] project = byProject(r, audit);
                JsonObject row = rows.computeIfAbsent(project[0], id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("fld_id", id);
                    o.addProperty("fld_name", project[1]);
                    o.addProperty("fld_open_count", 0);
                    o.addProperty("fld_close_count", 0);
                    o.addProperty("fld_total_count", 0);
                    return o;
                });
                for (JsonObject item : store.where("sysAuditItems", "sysAuditTranId", Store.text(audit, "fld_ehs_sys_audit_tran_r1_id"))) {
                    if (!Store.text(item, "fld_nc_status").equals("1")) continue;
                    String key = Store.text(item, "fld_approve_status").equals("1") ? "fld_close_count" : "fld_open_count";
                    row.addProperty(key, row.get(key).getAsInt() + 1);
                    row.addProperty("fld_total_count", row.get("fld_total_count").getAsInt() + 1);
                }
            }
            JsonArray data = new JsonArray();
            rows.values().forEach(data::add);
            return answered("data", data);
        });
    }

    /** The answer of the audit graphs: respCode 200 and the rows. */
    static JsonObject answered(String key, JsonArray rows) {
        JsonObject answer = Store.success(key, rows);
        answer.addProperty("respCode", "200");
        return answer;
    }

    /** The system audits planned for the request's year and month (and division / business unit / project). */
    List<JsonObject> monthsAudits(StandInServer.Request r) {
        String month = r.param("month");
        String prefix = r.param("year") + "-" + (month.length() == 1 ? "0" : "") + month;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject audit : records(r, SYSTEM_AUDITS, filter(r, "pId"), filter(r, "segId"), filter(r, "divId"), "", "")) {
            if (Store.text(audit, SYSTEM_AUDITS.dateField).startsWith(prefix)) found.add(audit);
        }
        return found;
    }

    /** Per group: fld_pan_count planned system audits of the month, fld_conducted_count those that have an audit date. */
    JsonArray planned(StandInServer.Request r, Grouping grouping) {
        List<JsonObject> found = monthsAudits(r);
        JsonArray data = counted(r, grouping, found, "fld_id", "fld_name", "fld_pan_count");
        for (int i = 0; i < data.size(); i++) {
            JsonObject row = data.get(i).getAsJsonObject();
            row.addProperty("fld_conducted_count", count(found, a -> grouping.of(r, a)[0].equals(Store.text(row, "fld_id"))
                    && !Store.text(a, "fld_audit_date").isEmpty()));
        }
        return data;
    }

    /** The company whose fld_url the request was sent under. */
    String companyId(StandInServer.Request r) {
        JsonObject company = CoreRoutes.companyOf(store, r);
        return company == null ? "" : Store.text(company, "fld_company_details_id");
    }

    /** A filter value the app sends; "0" and empty both mean no filter. */
    static String filter(StandInServer.Request r, String... names) {
        for (String name : names) {
            String value = r.param(name);
            if (!value.isEmpty() && !value.equals("0")) return value;
        }
        return "";
    }

    JsonObject project(String companyId, String projectId) {
        return store.first("projects", "company", companyId, "programid", projectId);
    }

    JsonObject businessUnit(String companyId, String buId) {
        return store.first("businessUnits", "company", companyId, "fld_business_unit_id", buId);
    }

    /** The records of a kind within the request's company, project / business unit / division and dates. */
    List<JsonObject> records(StandInServer.Request r, Kind kind) {
        return records(r, kind, filter(r, "projectId", "programid", "pId"), filter(r, "buId", "segId"), filter(r, "divId"),
                r.param("fromDate"), r.param("toDate"));
    }

    List<JsonObject> records(StandInServer.Request r, Kind kind, String projectId, String buId, String divId, String from, String to) {
        String companyId = companyId(r);
        return store.filter(kind.collection, record -> {
            JsonObject project = project(companyId, Store.text(record, kind.projectField));
            // a record names its company, or else belongs to the company of its project
            if (record.has("company") ? !Store.text(record, "company").equals(companyId) : project == null) return false;
            if (!projectId.isEmpty() && !Store.text(record, kind.projectField).equals(projectId)) return false;
            String recordBu = project == null ? "" : Store.text(project, "buId");
            if (!buId.isEmpty() && !recordBu.equals(buId)) return false;
            JsonObject bu = businessUnit(companyId, recordBu);
            if (!divId.isEmpty() && (bu == null || !Store.text(bu, "divId").equals(divId))) return false;
            String date = Store.text(record, kind.dateField);
            date = date.length() > 10 ? date.substring(0, 10) : date;
            if (!from.isEmpty() && !from.equals("null") && date.compareTo(from) < 0) return false;
            return to.isEmpty() || to.equals("null") || date.compareTo(to) <= 0;
        });
    }

    /** Observations, narrowed by the tapped bar's label (risk level or observation type) and riskType. */
    List<JsonObject> observations(StandInServer.Request r) {
        String label = r.param("observationType");
        String riskType = r.param("riskType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : records(r, OBSERVATIONS)) {
            if (!label.isEmpty() && !label.equalsIgnoreCase(Store.text(o, "fld_risk_level"))
                    && !label.equalsIgnoreCase(Store.text(o, "fld_Observation_type"))) continue;
            if (riskType.equalsIgnoreCase("totalopen") && closed(o)) continue;
            if (riskType.equalsIgnoreCase("totalclose") && !closed(o)) continue;
            if (riskType.equalsIgnoreCase("timeoverrunopen") && (closed(o) || !overrun(o))) continue;
            if (riskType.equalsIgnoreCase("timeoverrunclose") && (!closed(o) || !overrun(o))) continue;
            found.add(o);
        }
        return found;
    }

    List<JsonObject> incidents(StandInServer.Request r) {
        String type = filter(r, "incident_type_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : records(r, INCIDENTS)) {
            if (type.isEmpty() || Store.text(i, "fld_incident_type_id").equals(type)) found.add(i);
        }
        return found;
    }

    List<JsonObject> inspections(StandInServer.Request r) {
        String type = filter(r, "typeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject i : records(r, INSPECTIONS)) {
            if (type.isEmpty() || Store.text(i, "typeID").equals(type)) found.add(i);
        }
        return found;
    }

    List<JsonObject> workPermits(StandInServer.Request r) {
        String permitId = filter(r, "permitId");
        String type = r.param("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : records(r, WORK_PERMITS)) {
            if (!permitId.isEmpty() && !Store.text(w, "fld_permit_id").equals(permitId)) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(permitStatus(w))) continue;
            found.add(w);
        }
        return found;
    }

    /** A permit type's short label: the permit's abbreviation, else (the masters here have none) its type name. */
    static String abbreviation(JsonObject permit) {
        String abbreviation = Store.text(permit, "fld_abbreviation");
        return abbreviation.isEmpty() ? Store.text(permit, "fld_permit_type") : abbreviation;
    }

    /** An observation's status 1 is closed; 0, 2 and 3 are open (as the app's detail list asks for them). */
    static boolean closed(JsonObject observation) {
        return Store.text(observation, "fld_status").equals("1");
    }

    /** Past its target: flagged so, or still open after its expected resolution date and time. */
    static boolean overrun(JsonObject observation) {
        if (Store.text(observation, "timeoverrunflag").equals("1")) return true;
        if (closed(observation)) return false;
        String time = Store.text(observation, "fld_expected_resolution_time");
        try {
            return LocalDateTime.parse(Store.text(observation, "fld_expected_resolution_date") + " " + (time.isEmpty() ? "23:59:59" : time),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isBefore(LocalDateTime.now());
        } catch (DateTimeParseException noTarget) {
            return false;
        }
    }

    /** A permit's current status: 0 and 1 open, 2 rejected, 3 closed (as the app's detail list asks for them). */
    static String permitStatus(JsonObject permit) {
        switch (Store.text(permit, "fld_cur_status")) {
            case "2":
                return "reject";
            case "3":
                return "close";
            default:
                return "open";
        }
    }

    static int count(List<JsonObject> records, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject record : records) if (test.test(record)) n++;
        return n;
    }

    static Map<String, List<JsonObject>> groupBy(List<JsonObject> records, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject record : records) groups.computeIfAbsent(key.apply(record), k -> new ArrayList<>()).add(record);
        return groups;
    }

    /** Per type name: total_no, with the type master's abbreviation (JSON null when the master has none). */
    JsonArray typeCounts(List<JsonObject> found, String field, String master) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(found, o -> Store.text(o, field)).entrySet()) {
            JsonObject type = store.first(master, field, e.getKey());
            JsonObject row = new JsonObject();
            row.addProperty(field, e.getKey());
            if (type == null || !type.has("fld_abbreviation")) row.add("fld_abbreviation", JsonNull.INSTANCE);
            else row.addProperty("fld_abbreviation", Store.text(type, "fld_abbreviation"));
            row.addProperty("total_no", e.getValue().size());
            list.add(row);
        }
        return list;
    }

    static JsonArray injuryCounts(List<JsonObject> incidents, String field) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groupBy(incidents, i -> Store.text(i, field)).entrySet()) {
            if (e.getKey().isEmpty()) continue;
            JsonObject row = new JsonObject();
            row.addProperty(field, e.getKey());
            row.addProperty("count", String.valueOf(e.getValue().size()));
            list.add(row);
        }
        return list;
    }

    /** A grouping of records: each record's group id and name, given the request. */
    interface Grouping {
        String[] of(StandInServer.Request r, JsonObject record);
    }

    /** The project id of a record of any kind. */
    static String projectOf(JsonObject record) {
        return record.has("projectId") ? Store.text(record, "projectId") : Store.text(record, "fld_program_id");
    }

    String[] byProject(StandInServer.Request r, JsonObject record) {
        JsonObject project = project(companyId(r), projectOf(record));
        return new String[]{projectOf(record), project == null ? "" : Store.text(project, "programname")};
    }

    String[] byUnit(StandInServer.Request r, JsonObject record) {
        JsonObject project = project(companyId(r), projectOf(record));
        JsonObject bu = project == null ? null : businessUnit(companyId(r), Store.text(project, "buId"));
        return bu == null ? new String[]{"", ""} : new String[]{Store.text(bu, "fld_business_unit_id"), Store.text(bu, "fld_business_unit_name")};
    }

    String[] byDivision(StandInServer.Request r, JsonObject record) {
        String companyId = companyId(r);
        JsonObject project = project(companyId, projectOf(record));
        JsonObject bu = project == null ? null : businessUnit(companyId, Store.text(project, "buId"));
        JsonObject division = bu == null ? null : store.first("divisions", "company", companyId, "fld_segment_master_id", Store.text(bu, "divId"));
        return division == null ? new String[]{"", ""} : new String[]{Store.text(division, "fld_segment_master_id"), Store.text(division, "fld_segment_name")};
    }

    /** With a division chosen: per business unit of it; with none: per division. */
    Grouping byDivisionOrUnit(StandInServer.Request r) {
        return filter(r, "divId").isEmpty() ? this::byDivision : this::byUnit;
    }

    static Grouping byEmployee(Kind kind) {
        return (r, record) -> new String[]{Store.text(record, kind.empField), Store.text(record, kind.empNameField)};
    }

    /** Rows of id, name and count, one per group, in the order the groups first appear. */
    JsonArray counted(StandInServer.Request r, Grouping grouping, List<JsonObject> records, String idKey, String nameKey) {
        return counted(r, grouping, records, idKey, nameKey, "count");
    }

    JsonArray counted(StandInServer.Request r, Grouping grouping, List<JsonObject> records, String idKey, String nameKey, String countKey) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject record : records) {
            String[] group = grouping.of(r, record);
            JsonObject row = rows.get(group[0]);
            if (row == null) {
                row = new JsonObject();
                row.addProperty(idKey, group[0]);
                row.addProperty(nameKey, group[1]);
                row.addProperty(countKey, 0);
                rows.put(group[0], row);
            }
            row.addProperty(countKey, row.get(countKey).getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return list;
    }
}
