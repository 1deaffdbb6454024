package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Server stand-in routes of part pm-procurement, written from what its screens send and parse (the
 * company server can't be had here): plant and machinery (daily logs, maintenance, breakdowns, fuel
 * requisitions, their approvals and dashboards) and procurement (requisitions, quotations, orders,
 * goods in transit, received and issued, stock, vendors). Records are kept in the store under the
 * keys the app reads; creates store what the app posts, approvals change a record's status, lists
 * filter by the query and the dashboards count the stored records.
 * Seeds: data/pm-procurement.json (P&M and procurement masters, and users holding their permissions).
 */
public class PmProcurementRoutes implements StandInServer.Routes {

    static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SLASH_DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter READ_DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    Store store;

    @Override
    public void register(StandInServer server) {
        store = server.store;
        dailyLogs(server);
        maintenance(server);
        fuel(server);
        dashboards(server);
        procurement(server);
    }

    // ------------------------------------------------------------------ daily logs

    void dailyLogs(StandInServer server) {
        // Operators, equipment (each with its activities and the last end time logged on the date)
        // and approvers of a project: the masters of the daily log forms.
        server.route("DailyLogList", r -> {
            String project = r.param("projectId");
            JsonObject answer = Store.success("OperatorList", Store.array(store.where("pmOperators", "fld_program_id", project)));
            JsonArray equipment = new JsonArray();
            for (JsonObject e : store.where("pmEquipment", "fld_program_id", project)) {
                JsonObject shown = e.deepCopy();
                shown.add("activityAL", Store.array(store.where("pmActivities", "fld_asset_type_name", Store.text(e, "fld_asset_type_name"))));
                shown.addProperty("endTime", lastEndTime(Store.text(e, "fld_asset_type_id"), r.param("date")));
                equipment.add(shown);
            }
            answer.add("EquipmentList", equipment);
            answer.add("projectLeaderList", Store.array(store.where("pmApprovers", "fld_program_id", project)));
            return answer;
        });

        server.route("DailyLogActvityList", r -> {
            JsonObject answer = Store.success("ActvityList", Store.array(store.where("pmActivities", "fld_asset_type_name", r.param("assest_Type_name"))));
            answer.addProperty("endTime", lastEndTime(r.param("equipmentId"), r.param("date")));
            return answer;
        });

        routeIfAbsent(server, "getSubDivisiobListByProjectId",
                r -> Store.success("subDivisionList", Store.array(store.where("subdivisions", "fld_program_id", r.param("projectId")))));

        // A log whose equipment is already logged for an overlapping time that day conflicts: a live
        // entry is refused with the other entry's times, an entry replayed from the device is kept
        // and marked duplicate.
        server.route("createDailyLog", r -> {
            JsonObject equipment = store.first("pmEquipment", "fld_asset_type_id", r.param("assetCode"));
            if (equipment == null || r.param("projectId").isEmpty()) return Store.failed("Equipment not found");
            String day = day(r.param("date"));
            JsonObject clash = null;
            for (JsonObject other : liveLogs(l -> Store.text(l, "fld_equipment_id").equals(r.param("assetCode"))
                    && Store.text(l, "fld_date").equals(day) && !Store.text(l, "fld_status").equals("3"))) {
                if (overlaps(r.param("startTIme"), r.param("endTime"), Store.text(other, "fld_time_start"), Store.text(other, "fld_time_end"))) {
                    clash = other;
                }
            }
            if (clash != null && r.param("isOnline").equals("1")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "conflicted");
                answer.addProperty("message", "The Equipment is already in use ");
                answer.addProperty("startTime", Store.text(clash, "fld_time_start"));
                answer.addProperty("endTime", Store.text(clash, "fld_time_end"));
                answer.addProperty("createdName", Store.text(clash, "fld_creater_name"));
                return answer;
            }
            JsonObject log = new JsonObject();
            log.addProperty("fld_program_id", r.param("projectId"));
            log.addProperty("fld_program_name", Store.text(project(r.param("projectId")), "programname"));
            log.addProperty("fld_equipment_id", r.param("assetCode"));
            log.addProperty("fld_equipment_code", Store.text(equipment, "fld_asset_type_code"));
            log.addProperty("fld_asset_type_desc", Store.text(equipment, "fld_asset_type_desc"));
            log.addProperty("fld_asset_type_name", Store.text(equipment, "fld_asset_type_name"));
            log.addProperty("fld_date", day);
            log.addProperty("fld_status", "1");
            log.addProperty("fld_is_dublicate", clash == null ? "0" : "1");
            log.addProperty("fld_creater_id", r.param("empId"));
            log.addProperty("fld_creater_name", userName(r.param("empId")));
            log.addProperty("fld_supervisor", r.param("signOfEngineer"));
            fillLog(log, r);
            String id = store.insert("dailyLogs", "fld_dailylog_id", log);
            log.addProperty("fld_meas_doc_id", "DL/" + id);
            return Store.success("dailyLogId", new com.google.gson.JsonPrimitive(id));
        });

        // Logs of a project: of one employee (created by or waiting for) when empId is given, of a
        // status when given, between two yyyy/MM/dd days when given.
        server.route("getDailyLogList", r -> Store.success("list", Store.array(liveLogs(l ->
                Store.text(l, "fld_program_id").equals(r.param("projectId"))
                        && (r.param("empId").isEmpty() || Store.text(l, "fld_creater_id").equals(r.param("empId"))
                        || Store.text(l, "fld_assigned_to_id").equals(r.param("empId")))
                        && (r.param("status").isEmpty() || Store.text(l, "fld_status").equals(r.param("status")))
                        && between(Store.text(l, "fld_date"), r.param("fromDate"), r.param("toDate"))))));

        server.route("editDialyLog", r -> {
            JsonObject log = store.first("dailyLogs", "fld_dailylog_id", r.param("dailyLogId"));
            if (log == null || !Store.text(log, "fld_status").equals("1")) return Store.failed("Daily log cannot be edited");
            fillLog(log, r);
            return Store.success(null, null);
        });

        server.route("approvedDailyLog", r -> {
            JsonObject log = store.first("dailyLogs", "fld_dailylog_id", r.param("dialyLogBookId"));
            if (log == null || !Store.text(log, "fld_status").equals("1")) return Store.failed("Daily log is not pending");
            fillLog(log, r);
            decide(log, r.param("status"), r.param("approvalRemarks"));
            return Store.success(null, null);
        });

        // Approves or rejects several logs at once; nothing changes when one of them is not pending.
        server.route("dailLogBatchApproval", r -> {
            List<JsonObject> logs = new ArrayList<>();
            JsonArray entries = JsonParser.parseString(r.param("jsonArray")).getAsJsonArray();
            for (JsonElement e : entries) {
                JsonObject log = store.first("dailyLogs", "fld_dailylog_id", Store.text(e.getAsJsonObject(), "dialyLogBookId"));
                if (log == null || !Store.text(log, "fld_status").equals("1")) return Store.failed("Daily log is not pending");
                logs.add(log);
            }
            for (int i = 0; i < logs.size(); i++) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                decide(logs.get(i), Store.text(entry, "status"), Store.text(entry, "approvalRemarks"));
            }
            return Store.success(null, null);
        });

        // Moves a log to the bin: it leaves every list.
        server.route("deleteDailyLog", r -> {
            JsonObject log = store.first("dailyLogs", "fld_dailylog_id", r.param("dailyLogId"));
            if (log == null) return Store.failed("Daily log not found");
            log.addProperty("fld_deleted", "1");
            return Store.success(null, null);
        });

        // Logs that reported a breakdown and have no maintenance yet.
        server.route("getBreakDownReportedList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : liveLogs(l -> Store.text(l, "fld_program_id").equals(r.param("projectId"))
                    && Store.text(l, "fld_break_down").equals("1") && !Store.text(l, "fld_breakdown_closed").equals("1"))) {
                JsonObject b = new JsonObject();
                b.addProperty("fld_pm_id", Store.text(l, "fld_dailylog_id"));
                for (String key : new String[]{"fld_asset_type_desc", "fld_asset_type_name", "fld_creater_id", "fld_time_start"}) b.add(key, l.get(key));
                b.addProperty("fld_asset_type_code", Store.text(l, "fld_equipment_code"));
                b.addProperty("fld_asset_type_id", Store.text(l, "fld_equipment_id"));
                b.addProperty("fld_created_by_name", Store.text(l, "fld_creater_name"));
                b.addProperty("fld_date_of_breakdown", Store.text(l, "fld_date") + " " + seconds(Store.text(l, "fld_time_start")));
                list.add(b);
            }
            return Store.success("list", list);
        });

        server.route("deleteBreakdownReported", r -> {
            JsonObject log = store.first("dailyLogs", "fld_dailylog_id", r.param("fldPmid"));
            if (log == null) return Store.failed("Breakdown not found");
            log.addProperty("fld_breakdown_closed", "1");
            return Store.success(null, null);
        });
    }

    /** The fields a create, an edit and an approval post alike. */
    void fillLog(JsonObject log, StandInServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("activityDescId", "fld_activity_master_id");
        fields.put("startTIme", "fld_time_start");
        fields.put("endTime", "fld_time_end");
        fields.put("productionQty", "fld_production_qty");
        fields.put("uom", "fld_uom");
        fields.put("productionLocation", "fld_production");
        fields.put("nameOfOperator", "fld_operator");
        fields.put("breakdown", "fld_break_down");
        fields.put("remarks", "fld_remarks");
        fields.put("approverId", "fld_assigned_to_id");
        fields.forEach((param, key) -> {
            if (r.params.containsKey(param)) log.addProperty(key, r.param(param));
        });
        log.addProperty("fld_activity_description", field(store.first("pmActivities", "fld_activity_master_id",
                Store.text(log, "fld_activity_master_id")), "fld_activity_description"));
        log.addProperty("fld_assigned_to_name", userName(Store.text(log, "fld_assigned_to_id")));
    }

    void decide(JsonObject record, String status, String remarks) {
        record.addProperty("fld_status", status);
        record.addProperty("fld_approver_remarks", remarks);
    }

    List<JsonObject> liveLogs(Predicate<JsonObject> test) {
        return store.filter("dailyLogs", l -> !Store.text(l, "fld_deleted").equals("1") && test.test(l));
    }

    /** The latest end time logged for the equipment on the day ("" when none, or no day given). */
    String lastEndTime(String equipmentId, String day) {
        String last = "";
        for (JsonObject l : liveLogs(l -> Store.text(l, "fld_equipment_id").equals(equipmentId) && Store.text(l, "fld_date").equals(day))) {
            if (Store.text(l, "fld_time_end").compareTo(last) > 0) last = Store.text(l, "fld_time_end");
        }
        return last;
    }

    static boolean overlaps(String start, String end, String otherStart, String otherEnd) {
        LocalTime s = time(start), e = time(end), os = time(otherStart), oe = time(otherEnd);
        if (s == null || os == null) return false;
        if (e == null || !e.isAfter(s)) e = s.plusMinutes(1);
        if (oe == null || !oe.isAfter(os)) oe = os.plusMinutes(1);
        return s.isBefore(oe) && os.isBefore(e);
    }

    static LocalTime time(String hhmm) {
        try {
            return LocalTime.parse(hhmm.length() == 5 ? hhmm : hhmm.substring(0, 5));
        } catch (Exception notATime) {
            return null;
        }
    }

    static String seconds(String hhmm) {
        return hhmm.length() == 5 ? hhmm + ":00" : hhmm;
    }

    /** yyyy-MM-dd of a date the app sends as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or a day. */
    static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** Whether a yyyy-MM-dd day lies between two yyyy/MM/dd (or yyyy-MM-dd) bounds; empty bounds are open. */
    static boolean between(String day, String from, String to) {
        String d = day(day).replace('/', '-');
        return (from.isEmpty() || d.compareTo(day(from).replace('/', '-')) >= 0)
                && (to.isEmpty() || d.compareTo(day(to).replace('/', '-')) <= 0);
    }

    // ------------------------------------------------------------------ maintenance

    void maintenance(StandInServer server) {
        server.route("NatureOfDefectList", r -> Store.success("list", Store.array(store.all("natureOfDefects"))));

        server.route("getMaintenanceMasterList", r -> {
            JsonObject answer = Store.success("productList", Store.array(store.all("maintenanceMaterials")));
            answer.add("maintanceList", Store.array(store.all("maintenanceTypes")));
            answer.add("processList", Store.array(store.all("maintenanceProcesses")));
            return answer;
        });

        // An equipment still under maintenance can't get another record: that one is answered back.
        server.route("createMaintenance", r -> {
            JsonObject open = store.first("maintenances", "fld_asset_type_id", r.param("equipmentId"), "fld_status", "1");
            if (open != null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "conflict");
                answer.addProperty("message", "The Equipment is already under maintenance since " + Store.text(open, "fld_date_of_breakdown"));
                answer.add("maintenance", open);
                return answer;
            }
            JsonObject equipment = store.first("pmEquipment", "fld_asset_type_id", r.param("equipmentId"));
            if (equipment == null) return Store.failed("Equipment not found");
            JsonObject m = new JsonObject();
            m.addProperty("fld_program_id", r.param("projectId"));
            for (String key : new String[]{"fld_asset_type_id", "fld_asset_type_code", "fld_asset_type_desc", "fld_asset_type_name"}) m.add(key, equipment.get(key));
            m.addProperty("fld_pm_id", r.param("pmId"));
            m.addProperty("fld_date_of_breakdown", r.param("date"));
            m.addProperty("fld_time_start", r.param("date").length() > 11 ? r.param("date").substring(11) : "");
            m.addProperty("fld_creater_id", r.param("createdby"));
            m.addProperty("fld_created_by_name", userName(r.param("createdby")));
            fillMaintenance(m, r);
            String id = store.insert("maintenances", "fld_maintenance_id", m);
            JsonObject log = store.first("dailyLogs", "fld_dailylog_id", r.param("pmId"));
            if (log != null) log.addProperty("fld_breakdown_closed", "1");
            return Store.success("maintenanceId", new com.google.gson.JsonPrimitive(id));
        });

        server.route("getMaintenanceList", r -> Store.success("list",
                Store.array(store.where("maintenances", "fld_program_id", r.param("projectId")))));

        server.route("editMaintenance", r -> {
            JsonObject m = store.first("maintenances", "fld_maintenance_id", r.param("maintainenceId"));
            if (m == null || Store.text(m, "fld_status").equals("2")) return Store.failed("Maintenance cannot be edited");
            fillMaintenance(m, r);
            return Store.success(null, null);
        });

        server.route("deleteMaintenance", r -> {
            JsonObject m = store.first("maintenances", "fld_maintenance_id", r.param("maintenanceId"));
            if (m == null) return Store.failed("Maintenance not found");
            store.all("maintenances").remove(m);
            return Store.success(null, null);
        });
    }

    /** Type, process, defect, status, commission date and materials, as a create and an edit post them. */
    void fillMaintenance(JsonObject m, StandInServer.Request r) {
        JsonObject type = store.first("maintenanceTypes", "fld_maintenance_master_id", r.param("maintenanceType"));
        JsonObject process = store.first("maintenanceProcesses", "fld_process_master_id", r.param("processType"));
        JsonObject defect = store.first("natureOfDefects", "id", r.param("defectId"));
        m.addProperty("fld_maintenance_type_id", r.param("maintenanceType"));
        m.addProperty("fld_maintenance_type", type == null ? "" : Store.text(type, "fld_maintenance_type"));
        m.addProperty("fld_process_type_id", r.param("processType"));
        m.addProperty("fld_process_type", process == null ? "" : Store.text(process, "fld_process_desc"));
        m.addProperty("fld_nature_of_defect_id", r.param("defectId"));
        m.addProperty("fld_nature_of_defect", defect == null ? "" : Store.text(defect, "name"));
        m.addProperty("fld_status", r.param("status"));
        m.addProperty("fld_date_of_commission", r.param("status").equals("2") ? r.param("dateOfCommission") : "");
        JsonArray materials = new JsonArray();
        if (!r.param("materialArray").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.param("materialArray")).getAsJsonArray()) {
                JsonObject posted = e.getAsJsonObject();
                JsonObject material = store.first("maintenanceMaterials", "fld_material_id", Store.text(posted, "materialId"));
                JsonObject shown = new JsonObject();
                shown.addProperty("materialId", Store.text(posted, "materialId"));
                shown.addProperty("materialCode", material == null ? "" : Store.text(material, "fld_material_code"));
                shown.addProperty("materialName", material == null ? "" : Store.text(material, "fld_material_desc"));
                shown.addProperty("unit", material == null ? "" : Store.text(material, "fld_material_uom"));
                shown.addProperty("quantity", Store.text(posted, "materialQty"));
                materials.add(shown);
            }
        }
        m.add("materialArray", materials);
    }

    // ------------------------------------------------------------------ fuel requisitions

    void fuel(StandInServer server) {
        server.route("FuelRequisitionMaster", r -> {
            JsonObject answer = Store.success("EquipmentList", Store.array(store.where("fuelEquipment", "projectId", r.param("projectId"))));
            answer.add("approver1_DetailsList", Store.array(store.where("fuelApprovers1", "projectId", r.param("projectId"))));
            answer.add("approver2_DetailsList", Store.array(store.where("fuelApprovers2", "projectId", r.param("projectId"))));
            return answer;
        });

        // A reading must go up: the current reading below the previous one is refused.
        server.route("FuelRequisitionCreation", r -> {
            if (number(r.param("currentReading")) < number(r.param("previousReading"))) {
                return Store.failed("Current reading is less than the previous reading");
            }
            JsonObject equipment = store.first("fuelEquipment", "code", r.param("equipmentCode"));
            JsonObject f = new JsonObject();
            f.addProperty("projectId", r.param("projectId"));
            f.addProperty("empId", r.param("empId"));
            f.addProperty("equipCode", r.param("equipmentCode"));
            f.addProperty("equipName", r.param("equipmentName"));
            f.addProperty("equipType", field(equipment, "type"));
            f.addProperty("fuelName", field(equipment, "fuelName"));
            f.addProperty("unit", field(equipment, "fuelUnit"));
            f.addProperty("remarks", r.param("useridApprovalLevel2Remarks"));
            f.addProperty("creatorName", r.param("empName"));
            f.addProperty("approverId1", r.param("approver1"));
            f.addProperty("approverName1", userName(r.param("approver1")));
            f.addProperty("approverId2", r.param("approver2"));
            f.addProperty("approverName2", userName(r.param("approver2")));
            f.addProperty("status1", r.param("approver1").isEmpty() ? "Approved" : "Pending");
            f.addProperty("status2", "Pending");
            fillFuel(f, r.params);
            String id = store.insert("fuelRequisitions", "id", f);
            f.addProperty("res_doc_id", "FR/" + id);
            // the next requisition of the equipment starts from this reading
            if (equipment != null) equipment.addProperty("prevReading", r.param("currentReading"));
            return Store.success("fuelRequisitionId", new com.google.gson.JsonPrimitive(id));
        });

        // reqFlag 1 and 2: the requisitions waiting for (status=1) or seen by that approval level of
        // the employee; reqFlag 0: the employee's own.
        server.route("FuelRequisitionList", r -> {
            String emp = r.param("empId"), flag = r.param("reqFlag");
            return Store.success("FuelRequisitionList", Store.array(store.filter("fuelRequisitions", f ->
                    Store.text(f, "projectId").equals(r.param("projectId"))
                            && between(Store.text(f, "dateTime"), r.param("fromDate"), r.param("toDate"))
                            && (flag.equals("1") ? Store.text(f, "approverId1").equals(emp)
                            && (!r.param("status").equals("1") || Store.text(f, "status1").equals("Pending"))
                            : flag.equals("2") ? Store.text(f, "approverId2").equals(emp)
                            && (!r.param("status").equals("1") || Store.text(f, "status1").equals("Approved") && Store.text(f, "status2").equals("Pending"))
                            : Store.text(f, "empId").equals(emp)))));
        });

        server.route("FuelRequisitionUpdate", r -> {
            JsonObject f = store.first("fuelRequisitions", "id", r.param("fuelRequisitionId"));
            if (f == null || !Store.text(f, "status1").equals("Pending")) return Store.failed("Fuel requisition cannot be edited");
            fillFuel(f, r.params);
            return Store.success(null, null);
        });

        // "falg" is the approver's level; level 2 decides only what level 1 approved. Nothing changes
        // when one entry can't be decided.
        server.route("approvedFuelRequisition", r -> {
            String level = r.param("falg").equals("2") ? "2" : "1";
            JsonArray entries = JsonParser.parseString(r.param("jsonArray")).getAsJsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : entries) {
                JsonObject f = store.first("fuelRequisitions", "id", Store.text(e.getAsJsonObject(), "fuelReqId"));
                if (f == null || !Store.text(f, "status" + level).equals("Pending")
                        || level.equals("2") && !Store.text(f, "status1").equals("Approved")) {
                    return Store.failed("Fuel requisition is not pending at level " + level);
                }
                found.add(f);
            }
            for (int i = 0; i < found.size(); i++) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                Map<String, String> values = new LinkedHashMap<>();
                for (String key : new String[]{"dateTime", "qty", "previousReading", "currentReading", "remarks"}) values.put(key, Store.text(entry, key));
                fillFuel(found.get(i), values);
                found.get(i).addProperty("remarks", values.get("remarks"));
                found.get(i).addProperty("status" + level, Store.text(entry, "status").equals("2") ? "Approved" : "Reject");
            }
            return Store.success(null, null);
        });

        server.route("deleteFuelRequisition", r -> {
            JsonObject f = store.first("fuelRequisitions", "id", r.param("fuelRequisitionId"));
            if (f == null) return Store.failed("Fuel requisition not found");
            store.all("fuelRequisitions").remove(f);
            return Store.success(null, null);
        });
    }

    void fillFuel(JsonObject f, Map<String, String> values) {
        for (String key : new String[]{"dateTime", "qty", "previousReading", "currentReading"}) {
            if (values.containsKey(key)) f.addProperty(key, values.get(key));
        }
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception notANumber) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ dashboards

    /**
     * The P&M dashboards count the stored records per row of the query's filter (one project, the
     * projects of a business unit, or the business units), between fromDate and toDate, five rows a
     * page from "limit".
     */
    void dashboards(StandInServer server) {
        server.route("getPmOverallmaintenance", r -> page(r, project -> maintenanceCounts(store.filter("maintenances",
                m -> in(m, project) && between(Store.text(m, "fld_date_of_breakdown"), r.param("fromDate"), r.param("toDate"))))));

        server.route("getPmOveralFuel", r -> page(r, project -> fuelCounts(store.filter("fuelRequisitions",
                f -> in(f, project) && between(Store.text(f, "dateTime"), r.param("fromDate"), r.param("toDate"))))));

        server.route("getPmOverallLog", r -> page(r, project -> {
            List<JsonObject> logs = liveLogs(l -> in(l, project) && between(Store.text(l, "fld_date"), r.param("fromDate"), r.param("toDate")));
            double hours = 0;
            for (JsonObject l : logs) hours += hours(l);
            int days = Math.max(1, store.filter("pmEquipment", e -> project.contains(Store.text(e, "fld_program_id"))).size() * 8);
            JsonObject row = new JsonObject();
            row.addProperty("productive", String.valueOf(hours));
            row.addProperty("utilization", String.valueOf(Math.round(hours * 100 / days)));
            return row;
        }));

        server.route("getMaintenanceSummary", r -> page(r, project -> {
            List<JsonObject> done = store.filter("maintenances", m -> in(m, project) && Store.text(m, "fld_status").equals("2")
                    && between(Store.text(m, "fld_date_of_breakdown"), r.param("fromDate"), r.param("toDate")));
            double repair = 0;
            for (JsonObject m : done) repair += hoursBetween(Store.text(m, "fld_date_of_breakdown"), Store.text(m, "fld_date_of_commission"));
            double running = 0;
            for (JsonObject l : liveLogs(l -> in(l, project))) running += hours(l);
            JsonObject row = new JsonObject();
            row.addProperty("mttr", String.valueOf(done.isEmpty() ? 0 : repair / done.size()));
            row.addProperty("mtbf", String.valueOf(done.isEmpty() ? running : running / done.size()));
            return row;
        }));

        // Per equipment type between fromDate and toDate, for the drill-downs: of the point's project (id)
        // or, for type 0, of the projects of the point's business unit (id), as the dashboard counted them.
        server.route("getPmFuelEquipmentTypeWsie", r -> byEquipmentType(store.filter("fuelRequisitions",
                f -> in(f, drilled(r)) && between(Store.text(f, "dateTime"), r.param("fromDate"), r.param("toDate"))),
                "equipType", "equipName", this::fuelCounts));

        server.route("getPmMaintenanceEquipmentTypeWise", r -> byEquipmentType(store.filter("maintenances",
                m -> in(m, drilled(r)) && between(Store.text(m, "fld_date_of_breakdown"), r.param("fromDate"), r.param("toDate"))),
                "fld_asset_type_name", "fld_asset_type_desc", this::maintenanceCounts));

        // Per equipment of one project: the share of its 8-hour days that the logs fill.
        server.route("getPmDailyLogUtlizationType", r -> page(r, project -> {
            JsonObject row = new JsonObject();
            int idle = 0, under = 0, optimized = 0, effective = 0;
            for (JsonObject e : store.filter("pmEquipment", e -> project.contains(Store.text(e, "fld_program_id")))) {
                double h = 0;
                for (JsonObject l : liveLogs(l -> Store.text(l, "fld_equipment_id").equals(Store.text(e, "fld_asset_type_id")))) h += hours(l);
                if (h == 0) idle++;
                else if (h < 4) under++;
                else if (h < 8) optimized++;
                else effective++;
            }
            row.addProperty("idleCount", String.valueOf(idle));
            row.addProperty("underUtilizedCount", String.valueOf(under));
            row.addProperty("optimizedUtilizedCount", String.valueOf(optimized));
            row.addProperty("efectiveUtilizedCount", String.valueOf(effective));
            return row;
        }));

        // Equipment of the project with no log in the last idleDays days.
        server.route("getPmLogIdleSummary", r -> {
            int days = (int) number(r.param("idleDays"));
            String since = LocalDate.now().minusDays(days).format(DAY);
            JsonArray data = new JsonArray();
            for (JsonObject e : store.filter("pmEquipment", e -> r.param("projectId").isEmpty() || Store.text(e, "fld_program_id").equals(r.param("projectId")))) {
                if (liveLogs(l -> Store.text(l, "fld_equipment_id").equals(Store.text(e, "fld_asset_type_id")) && Store.text(l, "fld_date").compareTo(since) >= 0).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("equipmentName", Store.text(e, "fld_asset_type_desc"));
                    row.addProperty("equipmentCode", Store.text(e, "fld_asset_type_code"));
                    data.add(row);
                }
            }
            return dashboardAnswer(data);
        });

        server.route("gePmLogUtilization", r -> page(r, project -> {
            double hours = 0;
            for (JsonObject l : liveLogs(l -> in(l, project))) hours += hours(l);
            JsonObject row = new JsonObject();
            row.addProperty("productive", String.valueOf(hours));
            return row;
        }));

        // The usage report: per project, how many equipment, fuel requisitions and maintenances it has.
        server.route("getPlanAndMachineryComplainceGraphList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject project : projects(r)) {
                String id = Store.text(project, "programid");
                if (!r.param("projectId").isEmpty() && !r.param("projectId").equals(id)
                        || !r.param("buId").isEmpty() && !r.param("buId").equals(Store.text(project, "buId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("fld_program_id", id);
                row.addProperty("fld_program_name", Store.text(project, "programname"));
                row.addProperty("siteLeadName", field(store.first("pmApprovers", "fld_program_id", id), "fld_emp_name"));
                row.addProperty("plantMachineryCount", String.valueOf(store.where("pmEquipment", "fld_program_id", id).size()));
                row.addProperty("fuelRequisitionCount", String.valueOf(store.where("fuelRequisitions", "projectId", id).size()));
                row.addProperty("maintenanceCount", String.valueOf(store.where("maintenances", "fld_program_id", id).size()));
                data.add(row);
            }
            return Store.success("data", data);
        });
    }

    JsonObject fuelCounts(List<JsonObject> requisitions) {
        JsonObject row = new JsonObject();
        row.addProperty("pendingCount", String.valueOf(requisitions.stream().filter(f -> Store.text(f, "status2").equals("Pending") && !Store.text(f, "status1").equals("Reject")).count()));
        row.addProperty("approvedCount", String.valueOf(requisitions.stream().filter(f -> Store.text(f, "status2").equals("Approved")).count()));
        row.addProperty("rejectCount", String.valueOf(requisitions.stream().filter(f -> Store.text(f, "status1").equals("Reject") || Store.text(f, "status2").equals("Reject")).count()));
        return row;
    }

    JsonObject maintenanceCounts(List<JsonObject> maintenances) {
        JsonObject row = new JsonObject();
        row.addProperty("hiredCount", String.valueOf(maintenances.stream().filter(m -> hired(Store.text(m, "fld_asset_type_id"))).count()));
        row.addProperty("ownedCount", String.valueOf(maintenances.stream().filter(m -> !hired(Store.text(m, "fld_asset_type_id"))).count()));
        return row;
    }

    /** The projects of the company the request was sent to. */
    List<JsonObject> projects(StandInServer.Request r) {
        JsonObject company = CoreRoutes.companyOf(store, r);
        return store.where("projects", "company", field(company, "fld_company_details_id"));
    }

    /**
     * The rows the query's filter asks for, each with its "id", "name" and program ids: one project,
     * the projects of a business unit, or (neither given) the business units of the division.
     */
    List<Object[]> groups(StandInServer.Request r) {
        List<Object[]> groups = new ArrayList<>();
        String project = r.param("projectId"), bu = r.param("buId");
        if (!project.isEmpty() || !bu.isEmpty()) {
            for (JsonObject p : projects(r)) {
                if (project.isEmpty() ? Store.text(p, "buId").equals(bu) : Store.text(p, "programid").equals(project)) {
                    groups.add(new Object[]{Store.text(p, "programid"), Store.text(p, "programname"), java.util.Set.of(Store.text(p, "programid"))});
                }
            }
            return groups;
        }
        JsonObject company = CoreRoutes.companyOf(store, r);
        for (JsonObject unit : store.where("businessUnits", "company", field(company, "fld_company_details_id"))) {
            if (!r.param("divId").isEmpty() && !Store.text(unit, "divId").equals(r.param("divId"))) continue;
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonObject p : projects(r)) if (Store.text(p, "buId").equals(Store.text(unit, "fld_business_unit_id"))) ids.add(Store.text(p, "programid"));
            groups.add(new Object[]{Store.text(unit, "fld_business_unit_id"), Store.text(unit, "fld_business_unit_name"), ids});
        }
        return groups;
    }

    /** The program ids of a drill-down's point: its id, and for type 0 the projects of the business unit of that id. */
    java.util.Set<String> drilled(StandInServer.Request r) {
        java.util.Set<String> ids = new java.util.HashSet<>(java.util.Set.of(r.param("id")));
        for (JsonObject p : projects(r)) if (r.param("type").equals("0") && Store.text(p, "buId").equals(r.param("id"))) ids.add(Store.text(p, "programid"));
        return ids;
    }

    /** One row per group ("id", "name" and what count adds for its program ids), five from "limit" on. */
    @SuppressWarnings("unchecked")
    JsonObject page(StandInServer.Request r, Function<java.util.Set<String>, JsonObject> count) {
        JsonArray data = new JsonArray();
        List<Object[]> groups = groups(r);
        int from = (int) number(r.param("limit"));
        for (int i = from; i < Math.min(groups.size(), from + 5); i++) {
            JsonObject row = count.apply((java.util.Set<String>) groups.get(i)[2]);
            row.addProperty("id", (String) groups.get(i)[0]);
            row.addProperty("name", (String) groups.get(i)[1]);
            data.add(row);
        }
        return dashboardAnswer(data);
    }

    /** One row per equipment type of the records, with what count adds for them and, in its equipmentList, for each equipment of the type. */
    JsonObject byEquipmentType(List<JsonObject> records, String typeKey, String equipmentKey, Function<List<JsonObject>, JsonObject> count) {
        Map<String, Map<String, List<JsonObject>>> types = new LinkedHashMap<>();
        for (JsonObject record : records) {
            types.computeIfAbsent(Store.text(record, typeKey), t -> new LinkedHashMap<>())
                    .computeIfAbsent(Store.text(record, equipmentKey), e -> new ArrayList<>()).add(record);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> type : types.entrySet()) {
            JsonArray equipment = new JsonArray();
            List<JsonObject> ofType = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : type.getValue().entrySet()) {
                JsonObject shown = count.apply(e.getValue());
                shown.addProperty("name", e.getKey());
                equipment.add(shown);
                ofType.addAll(e.getValue());
            }
            JsonObject row = count.apply(ofType);
            row.addProperty("name", type.getKey());
            row.add("equipmentList", equipment);
            data.add(row);
        }
        return dashboardAnswer(data);
    }

    static JsonObject dashboardAnswer(JsonArray data) {
        JsonObject answer = Store.success("data", data);
        answer.addProperty("respCode", "200");
        return answer;
    }

    static boolean in(JsonObject record, java.util.Set<String> programIds) {
        return programIds.contains(Store.text(record, "fld_program_id")) || programIds.contains(Store.text(record, "projectId"));
    }

    boolean hired(String equipmentId) {
        return field(store.first("pmEquipment", "fld_asset_type_id", equipmentId), "fld_ownership").equalsIgnoreCase("hired");
    }

    static double hours(JsonObject log) {
        LocalTime s = time(Store.text(log, "fld_time_start")), e = time(Store.text(log, "fld_time_end"));
        return s == null || e == null || !e.isAfter(s) ? 0 : (e.toSecondOfDay() - s.toSecondOfDay()) / 3600.0;
    }

    static double hoursBetween(String from, String to) {
        try {
            return java.time.Duration.between(LocalDateTime.parse(from, SECONDS), LocalDateTime.parse(to, SECONDS)).toMinutes() / 60.0;
        } catch (Exception notDates) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ procurement

    void procurement(StandInServer server) {
        // Procurement vendors are company 6; other companies' vendor lists are another part's.
        StandInServer.Handler otherVendors = server.routes.get("Vendor");
        server.route("Vendor", r -> !r.param("companyid").equals("6") && otherVendors != null ? otherVendors.handle(r)
                : Store.success("Vendor", Store.array(store.where("vendors", "companyid", r.param("companyid")))));

        routeIfAbsent(server, "Users", r -> {
            JsonArray users = new JsonArray();
            for (JsonObject u : store.all("users")) {
                JsonObject shown = new JsonObject();
                shown.addProperty("userId", Store.text(u, "fId_user_id"));
                shown.addProperty("empId", Store.text(u, "fld_user_employee_id"));
                shown.addProperty("empName", Store.text(u, "fld_emp_name"));
                users.add(shown);
            }
            return Store.success("Users", users);
        });

        server.route("Materials", r -> Store.success("Materials", Store.array(store.where("procurementMaterials", "companyid", r.param("companyid")))));
        server.route("AccountAssignmet", r -> Store.success("AccountAssignmet", Store.array(store.where("accountAssignments", "userid", r.param("userid")))));

        server.route("PurchaseRequisition", r -> Store.success("PurchaseRequisition", Store.array(store.where("purchaseRequisitions", "companyId", r.param("companyid")))));

        // A requisition needs a known vendor and at least one material.
        server.route("PRCreation", r -> {
            JsonObject details = JsonParser.parseString(r.param("prDetails")).getAsJsonObject();
            JsonArray materials = JsonParser.parseString(r.param("materialData")).getAsJsonArray();
            JsonObject vendor = store.first("vendors", "vendorId", Store.text(details, "vendorId"));
            if (vendor == null || materials.size() == 0) return Store.failed("A vendor and at least one material are needed");
            JsonObject pr = new JsonObject();
            pr.addProperty("companyId", Store.text(details, "companyId"));
            pr.addProperty("prCreationDate", LocalDate.now().format(READ_DAY));
            pr.addProperty("prVendor", Store.text(vendor, "name"));
            pr.addProperty("remarks", Store.text(details, "remarks"));
            pr.addProperty("prApproval1", userNameById(Store.text(details, "level1user")));
            pr.addProperty("prApproval2", userNameById(Store.text(details, "level2user")));
            pr.addProperty("prStatus", "Pending");
            pr.addProperty("prTransportMode", "");
            pr.addProperty("prPaymentTerms", "");
            pr.addProperty("taxAmount", "0");
            pr.addProperty("freight", "0");
            address(pr, vendor, "addressLine");
            JsonArray lines = new JsonArray();
            double amount = 0;
            for (JsonElement e : materials) {
                JsonObject posted = e.getAsJsonObject();
                JsonObject line = materialLine(Store.text(posted, "id"), Store.text(posted, "qty"));
                line.addProperty("accountAssignment", Store.text(posted, "accAssign"));
                amount += number(Store.text(line, "rate")) * number(Store.text(line, "quantity"));
                lines.add(line);
            }
            pr.addProperty("prAmount", String.valueOf(amount));
            pr.add("materials", lines);
            String id = store.insert("purchaseRequisitions", "prId", pr);
            pr.addProperty("prNumber", "PR/" + id);
            return Store.success(null, null);
        });

        server.route("RFQ", r -> Store.success("RequestForQuotation", Store.array(store.where("rfqs", "companyId", r.param("companyid")))));
        server.route("RFQmaterials", r -> {
            JsonObject rfq = store.first("rfqs", "rfqId", r.param("rfqid"));
            return Store.success("RFQMaterialList", rfq == null || !rfq.has("materials") ? new JsonArray() : rfq.getAsJsonArray("materials"));
        });

        server.route("PurchaseOrder", r -> Store.success("PurchaseOrder", Store.array(store.where("purchaseOrders", "companyId", r.param("companyid")))));

        // The materials of a requisition, order, transit entry or receipt, with what earlier transit
        // entries and receipts already took of each; this service answers "OK".
        server.route("MaterialDetails", r -> {
            String[][] kinds = {{"pr", "purchaseRequisitions", "prId"}, {"po", "purchaseOrders", "poId"},
                    {"git", "goodsInTransit", "gitId"}, {"gr", "goodsReceived", "grId"}, {"gi", "goodsIssued", "giId"}};
            for (String[] kind : kinds) {
                if (!kind[0].equalsIgnoreCase(r.param("type"))) continue;
                JsonObject record = store.first(kind[1], kind[2], r.param("id"));
                if (record == null || !record.has("materials")) return Store.failed("Not Found");
                JsonArray list = new JsonArray();
                for (JsonElement e : record.getAsJsonArray("materials")) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    if (kind[0].equals("po")) line.addProperty("gitQuantity", String.valueOf(taken("goodsInTransit", "poId", r.param("id"), line)));
                    if (kind[0].equals("git")) line.addProperty("poQuantity", String.valueOf(taken("goodsReceived", "gitId", r.param("id"), line)));
                    list.add(line);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "OK");
                answer.add("MaterialList", list);
                return answer;
            }
            return Store.failed("Not Found");
        });

        server.route("ASN", r -> Store.success("ASN", Store.array(store.where("goodsInTransit", "companyId", r.param("companyid")))));

        // A transit entry ships part of an order: no material may go beyond what is left of it.
        server.route("ASNCreation", r -> {
            JsonObject details = JsonParser.parseString(r.param("gitDetails")).getAsJsonObject();
            JsonObject po = store.first("purchaseOrders", "poId", Store.text(details, "poId"));
            if (po == null) return Store.failed("Purchase order not found");
            JsonArray lines = shipped(po.getAsJsonArray("materials"), JsonParser.parseString(r.param("materialData")).getAsJsonArray(),
                    "goodsInTransit", "poId", Store.text(details, "poId"));
            if (lines == null) return Store.failed("Quantity is more than the balance of the order");
            JsonObject git = new JsonObject();
            git.addProperty("companyId", Store.text(details, "companyId"));
            git.addProperty("poId", Store.text(details, "poId"));
            git.addProperty("poNumber", Store.text(details, "poNumber"));
            git.addProperty("gitDate", LocalDate.now().format(READ_DAY));
            git.addProperty("gitType", Store.text(details, "asnType").equals("0") ? "Vendor" : "In-House");
            git.addProperty("vendorId", Store.text(details, "vendorId"));
            git.addProperty("vendor", Store.text(po, "poVendor"));
            git.addProperty("vendorInvoiceDate", Store.text(details, "vendorInvoiceDate"));
            git.addProperty("vendorInvoiceNumber", Store.text(details, "vendorInvoiceNumber"));
            git.addProperty("transportVehicleNumber", Store.text(details, "transportNumber"));
            git.addProperty("ewayBillNumber", Store.text(details, "ewayBillNumber"));
            for (String key : new String[]{"deliveryAddress", "city", "state", "country", "pincode"}) git.addProperty(key, Store.text(po, key));
            git.addProperty("tax", Store.text(po, "poTax"));
            git.addProperty("amount", String.valueOf(amount(lines)));
            git.addProperty("status", "In Transit");
            git.addProperty("remarks", "");
            git.add("materials", lines);
            String id = store.insert("goodsInTransit", "gitId", git);
            git.addProperty("gitNumber", "GIT/" + id);
            return Store.success(null, null);
        });

        server.route("GoodsReceived", r -> Store.success("GoodsReceived", Store.array(store.where("goodsReceived", "companyId", r.param("companyid")))));

        // A receipt takes in what a transit entry shipped, at most what is left of it; the received
        // quantities go to the stock register.
        server.route("GoodsReceivedCreation", r -> {
            JsonObject details = JsonParser.parseString(r.param("grDetails")).getAsJsonObject();
            JsonObject git = store.first("goodsInTransit", "gitId", Store.text(details, "gitId"));
            if (git == null) return Store.failed("Goods in transit not found");
            JsonArray lines = shipped(git.getAsJsonArray("materials"), JsonParser.parseString(r.param("materialData")).getAsJsonArray(),
                    "goodsReceived", "gitId", Store.text(details, "gitId"));
            if (lines == null) return Store.failed("Quantity is more than the balance of the transit entry");
            JsonObject gr = new JsonObject();
            gr.addProperty("companyId", Store.text(git, "companyId"));
            gr.addProperty("gitId", Store.text(git, "gitId"));
            gr.addProperty("gitNumber", Store.text(git, "gitNumber"));
            gr.addProperty("poId", Store.text(git, "poId"));
            gr.addProperty("poNumber", Store.text(git, "poNumber"));
            gr.addProperty("grDate", LocalDate.now().format(READ_DAY));
            gr.addProperty("invoiceDate", Store.text(details, "vendorInvoiceDate"));
            gr.addProperty("invoiceNumber", Store.text(details, "vendorInvoiceNumber"));
            gr.addProperty("grType", Store.text(details, "grType").equals("0") ? "Vendor" : "In-House");
            gr.addProperty("grStatus", "Received");
            gr.addProperty("vendor", Store.text(git, "vendor"));
            gr.addProperty("remarks", "");
            gr.addProperty("transportMode", Store.text(git, "transportVehicleNumber"));
            gr.addProperty("grAmount", String.valueOf(amount(lines)));
            gr.addProperty("grTax", Store.text(git, "tax"));
            gr.addProperty("vendorAddress", Store.text(git, "deliveryAddress"));
            for (String key : new String[]{"city", "state", "country", "pincode"}) gr.addProperty(key, Store.text(git, key));
            gr.add("materials", lines);
            String id = store.insert("goodsReceived", "grId", gr);
            gr.addProperty("grNumber", "GR/" + id);
            git.addProperty("status", "Received");
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject stock = new JsonObject();
                stock.addProperty("companyId", Store.text(git, "companyId"));
                stock.addProperty("plant", Store.text(line, "plant"));
                stock.addProperty("gitNumber", Store.text(git, "gitNumber"));
                stock.addProperty("grNumber", "GR/" + id);
                stock.addProperty("poNumber", Store.text(git, "poNumber"));
                stock.addProperty("materialCode", Store.text(line, "materialCode"));
                stock.addProperty("materialDescription", Store.text(line, "materialName"));
                stock.addProperty("accountAssignment", Store.text(line, "accountAssignment"));
                stock.addProperty("inventoryQty", Store.text(line, "quantity"));
                store.insert("stockRegister", "stockId", stock);
            }
            return Store.success(null, null);
        });

        // Goods issued waiting for the user at either approval level.
        server.route("GoodsIssued", r -> {
            List<JsonObject> issued = store.filter("goodsIssued", g -> Store.text(g, "approval1Id").equals(r.param("empid"))
                    || Store.text(g, "approval2Id").equals(r.param("empid")));
            if (issued.isEmpty()) {
                JsonObject none = new JsonObject();
                none.addProperty("status", "Not Found");
                return none;
            }
            return Store.success("GoodsIssued", Store.array(issued));
        });

        server.route("StockRegister", r -> Store.success("StockRegister", Store.array(store.all("stockRegister"))));

        // A vendor needs a name and a GST number not used by another vendor of the company.
        server.route("VendorCreation", r -> {
            JsonObject details = JsonParser.parseString(r.param("vendorDetails")).getAsJsonObject();
            JsonObject address = JsonParser.parseString(r.param("address")).getAsJsonObject();
            String company = Store.text(details, "compId");
            if (Store.text(details, "name").isEmpty()
                    || store.first("vendors", "companyid", company, "gstNo", Store.text(details, "gstno")) != null) {
                return Store.failed("Vendor name missing or GST number already registered");
            }
            JsonObject vendor = new JsonObject();
            vendor.addProperty("companyid", company);
            vendor.addProperty("name", Store.text(details, "name"));
            vendor.addProperty("code", Store.text(details, "shortName"));
            vendor.addProperty("employeeId", Store.text(details, "empAssociated"));
            vendor.addProperty("gstNo", Store.text(details, "gstno"));
            vendor.addProperty("pan", Store.text(details, "panno"));
            vendor.addProperty("address", (Store.text(address, "addLine1") + " " + Store.text(address, "addLine2")).trim());
            vendor.addProperty("city", Store.text(address, "city"));
            vendor.addProperty("state", Store.text(address, "state"));
            vendor.addProperty("country", Store.text(address, "country"));
            vendor.addProperty("pincode", Store.text(address, "pin"));
            vendor.addProperty("phone", Store.text(address, "mobile"));
            for (String key : new String[]{"email", "bankName", "bankAccountNo", "ifscode", "industry"}) vendor.addProperty(key, "");
            store.insert("vendors", "vendorId", vendor);
            return Store.success(null, null);
        });
    }

    /** A material line of the procurement materials master with its quantity. */
    JsonObject materialLine(String materialId, String qty) {
        JsonObject master = store.first("procurementMaterials", "materialId", materialId);
        JsonObject line = new JsonObject();
        line.addProperty("materialId", materialId);
        line.addProperty("materialName", master == null ? "" : Store.text(master, "materialName"));
        line.addProperty("materialCode", master == null ? "" : Store.text(master, "materialCode"));
        line.addProperty("make", master == null ? "" : Store.text(master, "brand"));
        line.addProperty("rate", master == null ? "0" : Store.text(master, "rate"));
        line.addProperty("unit", master == null ? "" : Store.text(master, "unit"));
        line.addProperty("plant", master == null ? "" : Store.text(master, "plant"));
        for (String key : new String[]{"accountAssignment", "costCenter", "deliveryDate"}) line.addProperty(key, "");
        line.addProperty("discount", "0");
        line.addProperty("quantity", qty);
        return line;
    }

    /** How much of a material the records made from a source (its id under sourceKey) already took. */
    double taken(String collection, String sourceKey, String sourceId, JsonObject line) {
        double qty = 0;
        for (JsonObject record : store.where(collection, sourceKey, sourceId)) {
            for (JsonElement e : record.getAsJsonArray("materials")) {
                if (Store.text(e.getAsJsonObject(), "materialId").equals(Store.text(line, "materialId"))) qty += number(Store.text(e.getAsJsonObject(), "quantity"));
            }
        }
        return qty;
    }

    /** The posted {id, qty} lines as material lines of the source, or null when one goes past its balance. */
    JsonArray shipped(JsonArray source, JsonArray posted, String collection, String sourceKey, String sourceId) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : posted) {
            JsonObject p = e.getAsJsonObject();
            JsonObject from = null;
            for (JsonElement s : source) {
                if (Store.text(s.getAsJsonObject(), "materialId").equals(Store.text(p, "id"))) from = s.getAsJsonObject();
            }
            if (from == null || number(Store.text(p, "qty")) + taken(collection, sourceKey, sourceId, from) > number(Store.text(from, "quantity"))) return null;
            JsonObject line = from.deepCopy();
            line.addProperty("quantity", Store.text(p, "qty"));
            lines.add(line);
        }
        return lines;
    }

    static double amount(JsonArray lines) {
        double amount = 0;
        for (JsonElement e : lines) amount += number(Store.text(e.getAsJsonObject(), "rate")) * number(Store.text(e.getAsJsonObject(), "quantity"));
        return amount;
    }

    static void address(JsonObject record, JsonObject vendor, String lineKey) {
        record.addProperty(lineKey, Store.text(vendor, "address"));
        for (String key : new String[]{"city", "state", "country", "pincode"}) record.addProperty(key, Store.text(vendor, key));
    }

    // ------------------------------------------------------------------ shared

    /** Registers a route only when no other part serves that name (lists the parts share). */
    static void routeIfAbsent(StandInServer server, String name, StandInServer.Handler handler) {
        server.routes.putIfAbsent(name, handler);
    }

    /** A field of a record that may be missing ("" then). */
    static String field(JsonObject record, String key) {
        return record == null ? "" : Store.text(record, key);
    }

    JsonObject project(String programId) {
        JsonObject p = store.first("projects", "programid", programId);
        return p == null ? new JsonObject() : p;
    }

    /** The name of the user with that employee id ("" when none). */
    String userName(String employeeId) {
        if (employeeId.isEmpty()) return "";
        return field(store.first("users", "fld_user_employee_id", employeeId), "fld_emp_name");
    }

    String userNameById(String userId) {
        if (userId.isEmpty()) return "";
        return field(store.first("users", "fId_user_id", userId), "fld_emp_name");
    }
}
