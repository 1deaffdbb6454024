package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Server stand-in routes of part dpr-projects (DPR and project management), written from what the
 * app sends and parses: activities and their progress updates, the site PM and PMG approvals, the
 * DPR dashboards (plan vs actual amounts, quantities, resources, delays, notices, usage), physical
 * progress and the labour resource budget. Seeds: data/dpr-projects.json.
 *
 * Plan amounts come from the stored activities (daily plan quantity x rate for each day, monthly
 * plan quantity x rate for the month), actual amounts from the stored updates (quantity x rate on
 * their creation date). Period charts answer a page of periods: flag 0 the periods ending now,
 * flag 1 the page before lastData, flag 2 the page after it.
 */
public class DprProjectsRoutes implements StandInServer.Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY_LONG = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter READ = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final int PAGE = 4;

    Store store;
    StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store;

        // ---- activities and their updates ----
        server.route("getActivityList", this::activityList);
        server.route("UpdateActivity", this::updateActivity);
        server.route("EditUpdateActivity", this::editUpdate);
        server.route("DelayRegionList", r -> {
            JsonObject answer = Store.success("data", Store.array(store.all("dprDelayReasons")));
            answer.addProperty("respCode", "200");
            return answer;
        });
        // the project's vendors of part core-data's route, and the DPR subcontractors of the project
        StandInServer.Handler projectVendors = server.routes.get("Vendor");
        server.route("Vendor", r -> {
            JsonObject answer = projectVendors == null ? Store.success("Vendor", new JsonArray()) : (JsonObject) projectVendors.handle(r);
            for (JsonObject vendor : store.where("dprVendors", "projectId", r.param("projectId"))) answer.getAsJsonArray("Vendor").add(vendor);
            return answer;
        });
        server.route("getSubDivisiobListByProjectId", r -> Store.success("subDivisionList",
                Store.array(store.where("dprTowers", "fld_project_id", r.param("projectId")))));
        server.route("getMilestoneLayoutBySearchParam", r -> Store.success("layout", Store.array(store.filter("dprLayouts",
                l -> Store.text(l, "fld_program_id").equals(r.param("projectId"))
                        && (r.param("towerId").isEmpty() || Store.text(l, "fld_tower_id").equals(r.param("towerId")))))));
        // layoutId "0" is the app's "(select)": the elements of the whole tower
        server.route("getFlooorXYAxis", r -> {
            Predicate<JsonObject> inTower = o -> Store.text(o, "project_id").equals(r.param("projectId"))
                    && (r.param("towerId").isEmpty() || Store.text(o, "tower_id").equals(r.param("towerId")));
            JsonObject answer = Store.success("element", Store.array(store.filter("dprElements",
                    e -> inTower.test(e) && (r.param("layoutId").isEmpty() || r.param("layoutId").equals("0")
                            || Store.text(e, "layout_id").equals(r.param("layoutId"))))));
            answer.add("location", Store.array(store.filter("dprFloors", inTower)));
            return answer;
        });

        // ---- site PM and PMG approvals ----
        server.route("SitePmActivityList", r -> approvalList(r.param("programid"), "level 1", "lastupdatedqty"));
        server.route("QaActivityList", r -> approvalList(r.param("programid"), "level 2", "sitepmupdatedqty"));
        server.route("batchApproval", r -> approve(JsonParser.parseString(r.param("activityDetails")).getAsJsonObject().getAsJsonArray("activityList")));
        server.route("qaBatchApproval", r -> approve(JsonParser.parseString(r.param("activityDetails")).getAsJsonObject().getAsJsonArray("activityList")));
        server.route("SitePmUpdateActualQty", this::approveOne);
        server.route("QaUpdateActualQty", this::approveOne);

        // ---- DPR dashboard ----
        server.route("getMonthAndDayWisePlanVsActual", this::monthAndDay);
        server.route("getMonthAndDayWisePlanVsActualByBusinessUnit", this::monthAndDayByProject);
        server.route("getMonthAndDayWisePlanVsActualByBusinessUnitV2", this::monthAndDayByProject);
        server.route("selectAPI", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("fld_value", "1");
            data.addProperty("fld_fcn_name", "dpr_dash");
            return Store.success("data", data);
        });
        server.route("getResourcePlanVSActualByBusenessUnit", this::resourceByProject);
        server.route("DashBoardNoticeList", r -> {
            List<JsonObject> notices = store.where("dashboardNotices", "projectId", r.param("projectId"));
            if (notices.isEmpty()) return Store.failed("No notice");
            return Store.success("DashboardNotice", notices.get(notices.size() - 1));
        });
        server.route("CreateDashboardNotice", r -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("projectId", r.param("projectId"));
            notice.addProperty("empId", r.param("empid"));
            notice.addProperty("message", r.param("desc"));
            notice.addProperty("empName", employeeName(r.param("empid")));
            notice.addProperty("date", LocalDateTime.now().format(DAY_LONG));
            return Store.success("id", new com.google.gson.JsonPrimitive(store.insert("dashboardNotices", "id", notice)));
        });
        server.route("getProgressSummeryLocationWise", this::progressSummary);
        server.route("getQtyWbsWise", this::qtyWbsWise);
        server.route("getQuantitySummaryInfo", this::quantitySummary);
        server.route("createWbsSelection", r -> {
            store.insert("dprWbsSelections", "id", r.record());
            return Store.success(null, null);
        });
        server.route("getLastSendToDashboardName", this::constraints);
        server.route("getMonthlyPlanVsActual", r -> pvaSeries(r, 0, r.param("month"), r.param("year")));
        server.route("getWeeklyPlanVsActual", r -> pvaSeries(r, 1, r.param("week"), r.param("year")));
        server.route("getDailyPlanVsActual", r -> pvaSeries(r, 2, r.param("date"), ""));
        server.route("getDashboardDelayReason", this::delayReasons);
        server.route("getResourceGraphList", this::resourceGraph);
        server.route("getResourceGraphTradewise", this::resourceTradeGraph);
        server.route("getPlanVsActualQuantityGroupWise", this::quantityGraph);
        server.route("getDrillDownPlanVsActualGroupWise", r -> drillDown(r, "sourcename", "groupName"));
        server.route("getDrillDownPlanVsActualTransformationWise", r -> drillDown(r, "transname", "transName"));
        server.route("getDrillDownPlanVsActualActionLeaderWise", r -> drillDown(r, "empname", "manName"));
        server.route("getDrillDownPlanVsActualManagerWise", r -> drillDown(r, "managerName", "manName"));
        server.route("getManagementPlanvsActualAmountDrillDown", this::managementDrillDown);
        server.route("getComplainceGraphList", this::compliance);

        // ---- physical progress ----
        server.route("getStatusList", r -> Store.success("data", Store.array(store.all("dprProgressStatus"))));
        server.route("getDprProgressList", this::progressList);
        server.route("getProgressDetails", this::progressDetails);
        server.route("createPhysicalProgress", r -> {
            JsonObject entry = r.record();
            if (!r.param("image").isEmpty()) {
                entry.addProperty("image", putImage("dpr/progress/", r.param("image")));
            }
            return Store.success("id", new com.google.gson.JsonPrimitive(store.insert("dprProgressEntries", "id", entry)));
        });

        // ---- labour resource budget ----
        server.route("CreateResourceLabour", this::resourceBudget);
        server.route("SaveResourceLabourActuals", this::saveActuals);
        server.route("ResourceLabourUpdateInfo", this::lastActuals);
        server.route("resourceVendorSummary", this::vendorSummary);
    }

    // ------------------------------------------------------------------ activities

    Object activityList(StandInServer.Request r) {
        String search = r.param("activityName").toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.filter("dprActivities", a -> Store.text(a, "ProgramID").equals(r.param("programId"))
                && (r.param("status").isEmpty() || Store.text(a, "actionstatus").equals(r.param("status")))
                && (r.param("wbsLeve11").isEmpty() || Store.text(a, "wbsCode").equalsIgnoreCase(r.param("wbsLeve11")))
                && (r.param("wbsLevel2").isEmpty() || Store.text(a, "transname").equalsIgnoreCase(r.param("wbsLevel2")))
                && (search.isEmpty() || Store.text(a, "description").toLowerCase(Locale.ROOT).contains(search)));
        // limit 0 (the drawer's Save offline) asks for every activity
        int offset = intOf(r.param("offset")), limit = intOf(r.param("limit")) == 0 ? found.size() : intOf(r.param("limit"));
        if (offset >= found.size()) return Store.failed("Record Not Found.");
        JsonArray data = new JsonArray();
        for (JsonObject a : found.subList(offset, Math.min(found.size(), offset + limit))) data.add(activityRow(a, r.param("empId")));
        JsonObject answer = Store.success("data", data);
        answer.addProperty("totalRecord", String.valueOf(found.size()));
        return answer;
    }

    JsonObject activityRow(JsonObject activity, String empId) {
        JsonObject row = activity.deepCopy();
        String sno = Store.text(activity, "sno_id");
        LocalDate today = LocalDate.now();
        JsonObject last7 = new JsonObject();
        for (int k = 1; k <= 7; k++) {
            LocalDate day = today.minusDays(7 - k);
            double qty = 0;
            for (JsonObject u : updatesOf(sno)) if (dateOf(u).equals(day)) qty += num(Store.text(u, "actualqty"));
            last7.addProperty("days_" + k, fmt(qty));
            last7.addProperty("days_" + k + "_color", qty > 0 ? "4FA600" : "000000");
        }
        row.add("lastUpdatedQty", last7);
        JsonObject subCon = new JsonObject();
        List<JsonObject> updates = updatesOf(sno);
        JsonObject lastUpdate = updates.isEmpty() ? null : updates.get(updates.size() - 1);
        // every activity carries lastUpdate and its canEdit (the app reads it for each row)
        JsonObject edit = new JsonObject();
        edit.addProperty("canEdit", "No");
        if (lastUpdate != null) {
            JsonObject posted = JsonParser.parseString(Store.text(lastUpdate, "subConObj")).getAsJsonObject();
            subCon = posted.deepCopy();
            subCon.addProperty("milstoneStatus", Store.text(posted, "milstoneStatus"));
            subCon.addProperty("element_id", Store.text(posted, "element"));
            subCon.addProperty("tower_id", Store.text(posted, "towerId"));
            subCon.addProperty("layout_id", Store.text(posted, "layoutId"));
            subCon.addProperty("fld_manhours_lost", Store.text(posted, "manhrsLost"));
            JsonObject floor = store.first("dprFloors", "floor_id", Store.text(posted, "location"));
            subCon.addProperty("location_Name", floor == null ? "" : Store.text(floor, "floor_name"));
            JsonObject element = store.first("dprElements", "element_id", Store.text(posted, "element"));
            subCon.addProperty("element_Name", element == null ? "" : Store.text(element, "element_name"));
            row.addProperty("Fld_program_action_followup_id", Store.text(lastUpdate, "followupid"));
            boolean canEdit = Store.text(lastUpdate, "empId").equals(empId) && dateOf(lastUpdate).equals(today)
                    && Store.text(lastUpdate, "approvalStatus").equals("level 1");
            edit.addProperty("canEdit", canEdit ? "Yes" : "No");
            edit.addProperty("actualqty", Store.text(lastUpdate, "actualqty"));
            edit.addProperty("labourManHrs", Store.text(lastUpdate, "manHrs"));
            edit.addProperty("labourCount", Store.text(lastUpdate, "labour"));
            edit.addProperty("delayReason", Store.text(lastUpdate, "delay"));
        }
        row.add("lastUpdate", edit);
        row.add("subConObj", subCon);
        return row;
    }

    Object updateActivity(StandInServer.Request r) {
        JsonObject activity = store.first("dprActivities", "ProgramID", r.param("programid"), "sno_id", r.param("sno"));
        if (activity == null) return Store.failed("No such activity");
        JsonObject update = r.record();
        if (!r.param("imagetext").isEmpty()) update.addProperty("imagetext", putImage("dpr/activity/", r.param("imagetext")));
        if (r.param("creationDate").isEmpty()) update.addProperty("creationDate", LocalDateTime.now().format(DAY_LONG));
        update.addProperty("approvalStatus", "level 1");
        store.insert("dprUpdates", "followupid", update);
        addActual(activity, num(r.param("actualqty")));
        if (!r.param("actionstatus").isEmpty()) activity.addProperty("actionstatus", r.param("actionstatus"));
        return Store.success("followupid", update.get("followupid"));
    }

    Object editUpdate(StandInServer.Request r) {
        JsonObject update = store.first("dprUpdates", "followupid", r.param("followupID"));
        JsonObject activity = store.first("dprActivities", "ProgramID", r.param("pid"), "sno_id", r.param("snoid"));
        if (update == null || activity == null || !Store.text(update, "approvalStatus").equals("level 1")) {
            return Store.failed("Update can no longer be edited");
        }
        addActual(activity, num(r.param("actualQty")) - num(Store.text(update, "actualqty")));
        update.addProperty("actualqty", r.param("actualQty"));
        update.addProperty("manHrs", r.param("labourManHrs"));
        update.addProperty("labour", r.param("labourCount"));
        update.addProperty("delay", r.param("delayReason"));
        update.addProperty("subConObj", r.param("subConObj"));
        return Store.success(null, null);
    }

    void addActual(JsonObject activity, double qty) {
        activity.addProperty("actualqty", fmt(num(Store.text(activity, "actualqty")) + qty));
        activity.addProperty("monthlyExecuted", fmt(num(Store.text(activity, "monthlyExecuted")) + qty));
    }

    List<JsonObject> updatesOf(String sno) {
        return store.filter("dprUpdates", u -> Store.text(u, "sno").equals(sno));
    }

    // ------------------------------------------------------------------ approvals

    /** The updates waiting at one approval level, each with its activity, as the approval lists read them. */
    Object approvalList(String programId, String level, String updatedQtyKey) {
        JsonArray list = new JsonArray();
        for (JsonObject u : store.filter("dprUpdates", u -> Store.text(u, "programid").equals(programId)
                && (Store.text(u, "approvalStatus").equals(level) || (level.equals("level 1") && Store.text(u, "approvalStatus").equals("level 4"))))) {
            JsonObject a = store.first("dprActivities", "ProgramID", programId, "sno_id", Store.text(u, "sno"));
            if (a == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("ActionDescription", Store.text(a, "description"));
            row.addProperty("startdate", Store.text(a, "startdate"));
            row.addProperty("enddate", Store.text(a, "enddate"));
            row.addProperty("programgroup", Store.text(a, "sourcename"));
            row.addProperty("transformation ", Store.text(a, "transname"));
            row.addProperty("projectleader", Store.text(a, "empname"));
            row.addProperty("planqty", Store.text(a, "planqty"));
            row.addProperty("actuaqty", Store.text(a, "actualqty"));
            row.addProperty("actionstatusid", Store.text(u, "actionstatus"));
            row.addProperty("snoid", Store.text(a, "sno_id"));
            row.addProperty("programactionid", Store.text(a, "sno_id"));
            row.addProperty("rate", Store.text(a, "rate"));
            row.addProperty(updatedQtyKey, level.equals("level 2") ? Store.text(u, "sitepmactualqty") : Store.text(u, "actualqty"));
            row.addProperty("Approvalstatus", Store.text(u, "approvalStatus"));
            row.addProperty("balanceqty", fmt(num(Store.text(a, "planqty")) - num(Store.text(a, "actualqty"))));
            row.addProperty("followupid", Store.text(u, "followupid"));
            row.addProperty("program_action_followup_id", Store.text(u, "followupid"));
            row.addProperty("monthlyPlanQty", Store.text(a, "monthlyPlanQty"));
            row.addProperty("dailyPlanQty", Store.text(a, "dailyPlanQty"));
            row.addProperty("monthlyExecuted", Store.text(a, "monthlyExecuted"));
            row.addProperty("planTillDate", Store.text(a, "planTillDate"));
            row.addProperty("remarks", Store.text(u, "remarks"));
            row.addProperty("unit", Store.text(a, "unit"));
            row.addProperty("updateDateStamp", Store.text(u, "creationDate") + (Store.text(u, "creationDate").contains(".") ? "" : ".000"));
            row.addProperty("wbscode", Store.text(a, "wbsCode"));
            row.addProperty("labourCount", Store.text(u, "labour"));
            row.addProperty("manHour", Store.text(u, "manHrs"));
            row.addProperty("delayRegion", Store.text(u, "delay"));
            JsonObject delay = store.first("dprDelayReasons", "id", Store.text(u, "delay"));
            row.addProperty("delayRegionName", delay == null ? "" : Store.text(delay, "delayRegionName"));
            row.addProperty("fileName", Store.text(u, "imagetext").isEmpty() ? "Image Not Uploaded" : "photo.png");
            row.addProperty("attachmentUrl", Store.text(u, "imagetext").isEmpty() ? "/" : Store.text(u, "imagetext"));
            row.addProperty("file_path", Store.text(u, "imagetext"));
            row.addProperty("back_date_entry", Store.text(u, "backDateEntry").isEmpty() ? "0" : Store.text(u, "backDateEntry"));
            row.addProperty("night_shift", Store.text(u, "nightShift").isEmpty() ? "0" : Store.text(u, "nightShift"));
            JsonObject posted = Store.text(u, "subConObj").isEmpty() ? new JsonObject() : JsonParser.parseString(Store.text(u, "subConObj")).getAsJsonObject();
            row.addProperty("structure_id", Store.text(posted, "towerId"));
            row.addProperty("layout_id", Store.text(posted, "layoutId"));
            row.addProperty("location_id", Store.text(posted, "location"));
            row.addProperty("element_id", Store.text(posted, "element"));
            JsonArray subs = new JsonArray();
            // once the Site PM approved: the rows with the quantity, labour and remarks approved (sent in the rows' order)
            JsonArray approved = Store.text(u, "approved_subconarray").isEmpty() ? new JsonArray() : JsonParser.parseString(Store.text(u, "approved_subconarray")).getAsJsonArray();
            if (posted.has("subConArray")) {
                for (JsonElement e : posted.getAsJsonArray("subConArray")) {
                    JsonObject s = e.getAsJsonObject(), sub = new JsonObject();
                    if (subs.size() < approved.size()) {
                        JsonObject sitePm = approved.get(subs.size()).getAsJsonObject();
                        s.addProperty("qty", Store.text(sitePm, "actual_qty"));
                        s.addProperty("count", Store.text(sitePm, "labour_count"));
                        s.addProperty("remarks", Store.text(sitePm, "remarks"));
                    }
                    JsonObject vendor = store.first("dprVendors", "name", Store.text(s, "name"));
                    sub.addProperty("fld_qty", Store.text(s, "qty"));
                    sub.addProperty("subcontractorname", Store.text(s, "name"));
                    sub.addProperty("fld_remark", Store.text(s, "remarks"));
                    sub.addProperty("subcontractor_type", Store.text(s, "type"));
                    sub.addProperty("fld_workmen_count", Store.text(s, "count"));
                    sub.addProperty("fld_workmen_hrs", Store.text(s, "hrs"));
                    sub.addProperty("subcontractorid", vendor == null ? "0" : Store.text(vendor, "vendorId"));
                    sub.addProperty("fld_program_id", programId);
                    sub.addProperty("fld_created_by", Store.text(u, "empId"));
                    sub.addProperty("createdbyname", employeeName(Store.text(u, "empId")));
                    subs.add(sub);
                }
            }
            row.add("subContractorDetails", subs);
            list.add(row);
        }
        if (list.size() == 0) return Store.failed("Record Not Found.");
        return Store.success("sitePmActvityList", list);
    }

    /** Moves each listed update to the approval level the app sends and keeps what the approver set. */
    Object approve(JsonArray activityList) {
        for (JsonElement e : activityList) {
            if (!approveUpdate(e.getAsJsonObject())) return Store.failed("No such update");
        }
        JsonObject answer = Store.success(null, null);
        answer.addProperty("code", "200");
        return answer;
    }

    Object approveOne(StandInServer.Request r) {
        JsonObject details = JsonParser.parseString(r.param("activityDetails")).getAsJsonObject();
        if (!approveUpdate(details)) return Store.failed("No such update");
        JsonObject update = store.first("dprUpdates", "followupid", Store.text(details, "followupid"));
        for (String key : new String[]{"layout_id", "structure_id", "location_id", "element_id", "subconarray"}) {
            update.addProperty("approved_" + key, r.param(key));
        }
        return Store.success(null, null);
    }

    boolean approveUpdate(JsonObject details) {
        JsonObject update = store.first("dprUpdates", "followupid", Store.text(details, "followupid"));
        if (update == null) return false;
        update.addProperty("approvalStatus", Store.text(details, "approvalstatus"));
        update.addProperty("approvedBy", Store.text(details, "empid"));
        update.addProperty("approverRemarks", Store.text(details, "remarks"));
        if (Store.text(details, "approvalstatus").equals("level 2")) {
            update.addProperty("sitepmactualqty", Store.text(details, "sitepmactualqty"));
        } else {
            update.addProperty("qaactualqty", Store.text(details, "sitepmactualqty"));
        }
        return true;
    }

    // ------------------------------------------------------------------ dashboard amounts

    /** Plan amount of the project's activities on one day: daily plan quantity x rate. */
    double planOn(List<JsonObject> activities) {
        double sum = 0;
        for (JsonObject a : activities) sum += num(Store.text(a, "dailyPlanQty")) * num(Store.text(a, "rate"));
        return sum;
    }

    double plan(List<JsonObject> activities, LocalDate from, LocalDate to) {
        return planOn(activities) * (ChronoUnit.DAYS.between(from, to) + 1);
    }

    /** Actual amount of the stored updates of these activities between two days (inclusive). */
    double actual(List<JsonObject> activities, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonObject a : activities) {
            for (JsonObject u : updatesOf(Store.text(a, "sno_id"))) {
                if (!Store.text(u, "programid").equals(Store.text(a, "ProgramID"))) continue;
                LocalDate d = dateOf(u);
                if (!d.isBefore(from) && !d.isAfter(to)) sum += num(Store.text(u, "actualqty")) * num(Store.text(a, "rate"));
            }
        }
        return sum;
    }

    List<JsonObject> activitiesOf(String projectId) {
        if (projectId.isEmpty() || projectId.equals("0")) return store.all("dprActivities");
        return store.where("dprActivities", "ProgramID", projectId);
    }

    JsonObject monthAndDayFigures(List<JsonObject> activities, LocalDate day) {
        LocalDate first = day.withDayOfMonth(1), yesterday = day.minusDays(1);
        JsonObject o = new JsonObject();
        double monthlyPlan = 0;
        for (JsonObject a : activities) monthlyPlan += num(Store.text(a, "monthlyPlanQty")) * num(Store.text(a, "rate"));
        o.addProperty("monthlyPlanAmount", fmt(monthlyPlan));
        o.addProperty("monthlyActualAmount", fmt(actual(activities, first, day)));
        o.addProperty("todayPlanAmount", fmt(planOn(activities)));
        o.addProperty("lastDayPlanAmount", fmt(planOn(activities)));
        o.addProperty("yestPlanAmount", fmt(planOn(activities)));
        o.addProperty("lastDayActualAmount", fmt(actual(activities, yesterday, yesterday)));
        o.addProperty("yestActualAmount", fmt(actual(activities, yesterday, yesterday)));
        o.addProperty("monthlyPlanAmountTillYes", fmt(yesterday.isBefore(first) ? 0 : plan(activities, first, yesterday)));
        o.addProperty("monthlyActualAmountTillyes", fmt(yesterday.isBefore(first) ? 0 : actual(activities, first, yesterday)));
        return o;
    }

    Object monthAndDay(StandInServer.Request r) {
        LocalDate day = dayOf(r.param("date"));
        JsonArray data = new JsonArray();
        data.add(monthAndDayFigures(activitiesOf(r.param("projectId")), day));
        JsonObject answer = Store.success("data", data);
        answer.addProperty("respCode", "200");
        double plan = 0, actualYesterday = 0, actualToday = 0;
        JsonArray resources = new JsonArray();
        for (JsonObject res : store.where("resourceLabour", "programid", r.param("projectId"))) {
            String id = Store.text(res, "resourceId");
            double today = resourceActual(r.param("projectId"), id, day, day);
            double previous = resourceActual(r.param("projectId"), id, day.minusDays(1), day.minusDays(1));
            double tillYesterday = resourceActual(r.param("projectId"), id, day.withDayOfMonth(1), day.minusDays(1));
            int days = Math.max(1, day.getDayOfMonth() - 1);
            JsonObject row = new JsonObject();
            row.addProperty("resourceName", Store.text(res, "resourceName"));
            row.addProperty("lastDayPlan", fmt(num(Store.text(res, "monthlyPlan")) / day.lengthOfMonth()));
            row.addProperty("avgTillLastDay", fmt(tillYesterday / days));
            row.addProperty("actualToday", fmt(today));
            row.addProperty("actualPrevious", fmt(previous));
            plan += num(Store.text(res, "monthlyPlan")) / day.lengthOfMonth();
            actualYesterday += previous;
            actualToday += today;
            resources.add(row);
        }
        answer.add("resourceArray", resources);
        answer.addProperty("totalResourcePlan", fmt(plan));
        answer.addProperty("totalResourceActual", fmt(actualToday));
        answer.addProperty("totalResourceAvg", fmt(actualYesterday));
        return answer;
    }

    /** Projects of a business unit (or all of a division, or the one asked for), one row each. */
    List<JsonObject> projectsOf(String buId, String projectId, String divId) {
        return store.filter("projects", p -> (projectId.isEmpty() || projectId.equals("0") || Store.text(p, "programid").equals(projectId))
                && (buId.isEmpty() || buId.equals("-1") || buId.equals("0") || Store.text(p, "buId").equals(buId))
                && (divId == null || divId.isEmpty() || divId.equals("0") || divisionOf(p).equals(divId)));
    }

    /** The division of a project: that of its business unit (seeds of part core). */
    String divisionOf(JsonObject project) {
        JsonObject bu = store.first("businessUnits", "fld_business_unit_id", Store.text(project, "buId"));
        return bu == null ? "" : Store.text(bu, "divId");
    }

    Object monthAndDayByProject(StandInServer.Request r) {
        LocalDate day = dayOf(r.param("date"));
        JsonArray data = new JsonArray();
        for (JsonObject p : projectsOf(r.param("buId"), r.param("projectId"), r.param("divId"))) {
            JsonObject row = monthAndDayFigures(activitiesOf(Store.text(p, "programid")), day);
            row.addProperty("projectName", Store.text(p, "programname"));
            row.addProperty("projectId", Store.text(p, "programid"));
            data.add(row);
        }
        return Store.success("data", data);
    }

    Object resourceByProject(StandInServer.Request r) {
        LocalDate day = dayOf(r.param("date"));
        JsonArray data = new JsonArray();
        for (JsonObject p : projectsOf(r.param("buId"), r.param("projectId"), r.param("divId"))) {
            String pid = Store.text(p, "programid");
            JsonObject row = new JsonObject();
            row.addProperty("projectId", pid);
            row.addProperty("projectName", Store.text(p, "programname"));
            JsonArray resources = new JsonArray();
            double totalPlan = 0, totalActual = 0;
            for (JsonObject res : store.where("resourceLabour", "programid", pid)) {
                double last = resourceActual(pid, Store.text(res, "resourceId"), day.minusDays(1), day.minusDays(1));
                JsonObject o = new JsonObject();
                o.addProperty("trade", Store.text(res, "resourceName"));
                o.addProperty("monthlyPlan", Store.text(res, "monthlyPlan"));
                o.addProperty("lastDayActual", fmt(last));
                totalPlan += num(Store.text(res, "monthlyPlan"));
                totalActual += last;
                resources.add(o);
            }
            row.add("resourceArray", resources);
            row.addProperty("totalPlan", fmt(totalPlan));
            row.addProperty("totalActual", fmt(totalActual));
            data.add(row);
        }
        return Store.success("data", data);
    }

    Object progressSummary(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject tower : store.where("dprTowers", "fld_project_id", r.param("projectId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("tower", Store.text(tower, "fld_tower_name"));
            JsonArray floors = new JsonArray();
            for (JsonObject u : store.where("dprUpdates", "programid", r.param("projectId"))) {
                JsonObject posted = JsonParser.parseString(Store.text(u, "subConObj")).getAsJsonObject();
                if (!Store.text(posted, "towerId").equals(Store.text(tower, "fld_tower_id")) || !Store.text(posted, "milstoneStatus").equals("1")) continue;
                JsonObject floor = store.first("dprFloors", "floor_id", Store.text(posted, "location"));
                JsonObject element = store.first("dprElements", "element_id", Store.text(posted, "element"));
                JsonObject f = new JsonObject();
                f.addProperty("fld_floor_name", floor == null ? "" : Store.text(floor, "floor_name"));
                f.addProperty("element", element == null ? "" : Store.text(element, "element_name"));
                floors.add(f);
            }
            row.add("towerData", floors);
            list.add(row);
        }
        return Store.success("list", list);
    }

    /** Quantities of the activities of the chosen WBS groups (ids comma-joined; none means all) up to a day. */
    Object qtyWbsWise(StandInServer.Request r) {
        List<String> ids = List.of(r.param("wbsIds").split(","));
        LocalDate day = dayOf(r.param("date"));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject a : activitiesOf(r.param("projectId"))) {
            if (!r.param("wbsIds").isEmpty() && !ids.contains(Store.text(a, "wbsId"))) continue;
            JsonObject row = rows.computeIfAbsent(Store.text(a, "sourcename") + "|" + Store.text(a, "unit"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("wbsName", Store.text(a, "sourcename"));
                o.addProperty("qty", "0");
                o.addProperty("unit", Store.text(a, "unit"));
                return o;
            });
            double qty = 0;
            for (JsonObject u : updatesOf(Store.text(a, "sno_id"))) if (!dateOf(u).isAfter(day)) qty += num(Store.text(u, "actualqty"));
            row.addProperty("qty", fmt(num(Store.text(row, "qty")) + qty));
        }
        return Store.success("list", Store.array(new ArrayList<>(rows.values())));
    }

    /** Plan and actual quantity per WBS group, for the project and for each of its towers. type 0 day, 1 week, 2 month. */
    Object quantitySummary(StandInServer.Request r) {
        LocalDate today = LocalDate.now();
        LocalDate from = r.param("type").equals("0") ? today : r.param("type").equals("1") ? today.with(DayOfWeek.MONDAY) : today.withDayOfMonth(1);
        List<JsonObject> activities = activitiesOf(r.param("projectId"));
        JsonObject answer = Store.success("projectData", quantityRows(activities, null, from, today));
        JsonArray towers = new JsonArray();
        for (JsonObject tower : store.where("dprTowers", "fld_project_id", r.param("projectId"))) {
            JsonObject t = new JsonObject();
            t.addProperty("towerName:", Store.text(tower, "fld_tower_name"));
            t.add("data:", quantityRows(activities, Store.text(tower, "fld_tower_id"), from, today));
            towers.add(t);
        }
        answer.add("towerData", towers);
        return answer;
    }

    JsonArray quantityRows(List<JsonObject> activities, String towerId, LocalDate from, LocalDate to) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        Map<String, String> units = new LinkedHashMap<>();
        for (JsonObject a : activities) {
            String key = Store.text(a, "sourcename");
            units.put(key, Store.text(a, "unit"));
            double[] s = sums.computeIfAbsent(key, k -> new double[2]);
            if (towerId == null) s[0] += num(Store.text(a, "dailyPlanQty")) * (ChronoUnit.DAYS.between(from, to) + 1);
            for (JsonObject u : updatesOf(Store.text(a, "sno_id"))) {
                JsonObject posted = JsonParser.parseString(Store.text(u, "subConObj")).getAsJsonObject();
                if (towerId != null && !Store.text(posted, "towerId").equals(towerId)) continue;
                LocalDate d = dateOf(u);
                if (!d.isBefore(from) && !d.isAfter(to)) s[1] += num(Store.text(u, "actualqty"));
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("plan", fmt(e.getValue()[0]));
            o.addProperty("actual", fmt(e.getValue()[1]));
            o.addProperty("unit", units.get(e.getKey()));
            rows.add(o);
        }
        return rows;
    }

    Object constraints(StandInServer.Request r) {
        List<JsonObject> all = store.where("dprConstraints", "fld_project_id", r.param("projectId"));
        int offset = intOf(r.param("offset")), limit = Math.max(1, intOf(r.param("limit")));
        JsonObject data = new JsonObject();
        JsonObject last = all.isEmpty() ? null : all.get(all.size() - 1);
        data.addProperty("emp_name", last == null ? "" : Store.text(last, "created_by_name"));
        data.addProperty("modified_on", last == null ? "" : Store.text(last, "modified_on"));
        data.add("list", Store.array(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))));
        JsonObject answer = Store.success("data", data);
        answer.addProperty("totalRecords", all.size());
        return answer;
    }

    // ------------------------------------------------------------------ periods

    static class Period {
        String data, dataName, year;
        LocalDate from, to;
    }

    /** The period of kind type (0 month, 1 week, 2 day) holding a day. */
    static Period periodOf(int type, LocalDate day) {
        Period p = new Period();
        if (type == 0) {
            p.from = day.withDayOfMonth(1);
            p.to = day.withDayOfMonth(day.lengthOfMonth());
            p.data = String.valueOf(day.getMonthValue());
            p.dataName = day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            p.year = String.valueOf(day.getYear());
        } else if (type == 1) {
            p.from = day.with(DayOfWeek.MONDAY);
            p.to = p.from.plusDays(6);
            p.data = String.valueOf(p.from.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
            p.dataName = "Week " + p.data;
            p.year = String.valueOf(p.from.get(IsoFields.WEEK_BASED_YEAR));
        } else {
            p.from = day;
            p.to = day;
            p.data = day.format(DAY);
            p.dataName = p.data;
            p.year = String.valueOf(day.getYear());
        }
        return p;
    }

    /** The day a period key (as the app sends it back) stands for. */
    static LocalDate dayOfKey(int type, String data, String year) {
        try {
            if (type == 0) return LocalDate.of(Integer.parseInt(year), Integer.parseInt(data), 1);
            if (type == 1) return LocalDate.of(Integer.parseInt(year), 1, 4).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, Long.parseLong(data)).with(DayOfWeek.MONDAY);
            return LocalDate.parse(data, DAY);
        } catch (RuntimeException noKey) {
            return LocalDate.now();
        }
    }

    /** A page of periods: flag 0 ends with the current one, 1 ends before the key, 2 starts after it. */
    static List<Period> periods(int type, int flag, String data, String year) {
        LocalDate end = LocalDate.now();
        if (flag == 1) end = step(type, dayOfKey(type, data, year), -1);
        if (flag == 2) end = step(type, dayOfKey(type, data, year), PAGE);
        List<Period> list = new ArrayList<>();
        for (int i = PAGE - 1; i >= 0; i--) list.add(periodOf(type, step(type, end, -i)));
        return list;
    }

    static LocalDate step(int type, LocalDate day, int n) {
        return type == 0 ? day.plusMonths(n) : type == 1 ? day.plusWeeks(n) : day.plusDays(n);
    }

    Object pvaSeries(StandInServer.Request r, int type, String key, String year) {
        List<JsonObject> activities = activitiesOf(r.param("projectId"));
        JsonArray data = new JsonArray();
        for (Period p : periods(type, intOf(r.param("flag")), key, year)) {
            JsonObject o = new JsonObject();
            o.addProperty("plan_amount", fmt(plan(activities, p.from, p.to)));
            o.addProperty("actual_amount", fmt(actual(activities, p.from, p.to)));
            o.addProperty("year", p.year);
            if (type == 0) {
                o.addProperty("monthNo", p.data);
                o.addProperty("monthName", p.dataName);
            } else if (type == 1) {
                o.addProperty("weekNo", p.data);
                o.addProperty("weekName", p.dataName);
            } else {
                o.addProperty("date", p.data);
                o.addProperty("days", p.from.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            }
            data.add(o);
        }
        return Store.success("data", data);
    }

    Object delayReasons(StandInServer.Request r) {
        int type = intOf(r.param("type"));
        JsonArray data = new JsonArray();
        double total = 0;
        List<Period> periods = periods(type, intOf(r.param("flag")), r.param("lastData"), r.param("year"));
        for (Period p : periods) {
            Map<String, Double> hours = new LinkedHashMap<>();
            for (JsonObject u : store.where("dprUpdates", "programid", r.param("projectId"))) {
                LocalDate d = dateOf(u);
                if (Store.text(u, "delay").isEmpty() || d.isBefore(p.from) || d.isAfter(p.to)) continue;
                JsonObject posted = JsonParser.parseString(Store.text(u, "subConObj")).getAsJsonObject();
                hours.merge(Store.text(u, "delay"), num(Store.text(posted, "manhrsLost")), Double::sum);
            }
            JsonObject o = new JsonObject();
            o.addProperty("data", p.data);
            o.addProperty("dataName", p.dataName);
            o.addProperty("year", p.year);
            JsonArray top = new JsonArray();
            hours.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).limit(4).forEach(e -> {
                JsonObject t = new JsonObject();
                JsonObject delay = store.first("dprDelayReasons", "id", e.getKey());
                t.addProperty("delayId", e.getKey());
                t.addProperty("delayName", delay == null ? e.getKey() : Store.text(delay, "delayRegionName"));
                t.addProperty("delayHrs", fmt(e.getValue()));
                top.add(t);
            });
            for (double h : hours.values()) total += h;
            o.add("top4", top);
            data.add(o);
        }
        JsonObject answer = Store.success("data", data);
        answer.addProperty("average", fmt(total / periods.size()));
        return answer;
    }

    /** Labour present per WBS group in each period: labour counts of the updates. */
    Object resourceGraph(StandInServer.Request r) {
        int type = intOf(r.param("type"));
        JsonArray data = new JsonArray();
        for (Period p : periods(type, intOf(r.param("flag")), r.param("lastData"), r.param("year"))) {
            JsonObject o = new JsonObject();
            o.addProperty("data", p.data);
            o.addProperty("dataName", p.dataName);
            o.addProperty("year", p.year);
            JsonArray wbs = new JsonArray();
            for (JsonObject g : groupsOf(r.param("projectId"), r.param("wbsId"))) {
                double labour = 0;
                for (JsonObject a : store.where("dprActivities", "ProgramID", r.param("projectId"), "wbsId", Store.text(g, "wbsId"))) {
                    for (JsonObject u : updatesOf(Store.text(a, "sno_id"))) {
                        LocalDate d = dateOf(u);
                        if (!d.isBefore(p.from) && !d.isAfter(p.to)) labour += num(Store.text(u, "labour"));
                    }
                }
                JsonObject w = new JsonObject();
                w.addProperty("wbsName", Store.text(g, "wbsCode"));
                w.addProperty("resource", fmt(labour));
                wbs.add(w);
            }
            o.add("wbsDetails", wbs);
            data.add(o);
        }
        return Store.success("data", data);
    }

    /** The WBS groups of a project, the chosen ones (comma-joined ids) or all. */
    List<JsonObject> groupsOf(String projectId, String ids) {
        List<String> chosen = List.of(ids.split(","));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : store.where("accountAssignments", "projectId", projectId)) {
            if (ids.isEmpty() || chosen.contains(Store.text(a, "wbsId"))) groups.putIfAbsent(Store.text(a, "wbsId"), a);
        }
        return new ArrayList<>(groups.values());
    }

    /** Trade-wise labour plan and actual per period, four trades a page from limit. */
    Object resourceTradeGraph(StandInServer.Request r) {
        int type = intOf(r.param("type")), from = intOf(r.param("limit"));
        List<JsonObject> trades = store.where("resourceLabour", "programid", r.param("projectId"));
        JsonArray data = new JsonArray();
        for (Period p : periods(type, intOf(r.param("flag")), r.param("lastData"), r.param("year"))) {
            JsonObject o = new JsonObject();
            o.addProperty("data", p.data);
            o.addProperty("dataName", p.dataName);
            o.addProperty("year", p.year);
            JsonArray list = new JsonArray();
            for (JsonObject t : trades.subList(Math.min(from, trades.size()), Math.min(trades.size(), from + 4))) {
                long days = ChronoUnit.DAYS.between(p.from, p.to) + 1;
                JsonObject row = new JsonObject();
                row.addProperty("trade", Store.text(t, "resourceName"));
                row.addProperty("plan", fmt(num(Store.text(t, "monthlyPlan")) / p.from.lengthOfMonth() * days));
                row.addProperty("actual", fmt(resourceActual(r.param("projectId"), Store.text(t, "resourceId"), p.from, p.to)));
                list.add(row);
            }
            o.add("tradeList", list);
            data.add(o);
        }
        return Store.success("data", data);
    }

    Object quantityGraph(StandInServer.Request r) {
        int type = intOf(r.param("type"));
        JsonArray data = new JsonArray();
        for (Period p : periods(type, intOf(r.param("flag")), r.param("lastData"), r.param("year"))) {
            JsonObject o = new JsonObject();
            o.addProperty("data", p.data);
            o.addProperty("dataName", p.dataName);
            o.addProperty("year", p.year);
            JsonArray wbs = new JsonArray();
            for (JsonObject g : groupsOf(r.param("projectId"), r.param("wbsId"))) {
                List<JsonObject> activities = store.where("dprActivities", "ProgramID", r.param("projectId"), "wbsId", Store.text(g, "wbsId"));
                double plan = 0, actual = 0;
                String unit = "";
                for (JsonObject a : activities) {
                    unit = Store.text(a, "unit");
                    plan += num(Store.text(a, "dailyPlanQty")) * (ChronoUnit.DAYS.between(p.from, p.to) + 1);
                    for (JsonObject u : updatesOf(Store.text(a, "sno_id"))) {
                        LocalDate d = dateOf(u);
                        if (!d.isBefore(p.from) && !d.isAfter(p.to)) actual += num(Store.text(u, "actualqty"));
                    }
                }
                JsonObject w = new JsonObject();
                w.addProperty("wbsName", Store.text(g, "wbsCode"));
                w.addProperty("planAmount", fmt(plan));
                w.addProperty("actualAmount", fmt(actual));
                w.addProperty("unit", unit);
                wbs.add(w);
            }
            o.add("wbsDetails", wbs);
            data.add(o);
        }
        return Store.success("data", data);
    }

    /** Plan vs actual amount of one period, grouped by an activity field, four groups a page from limit. */
    Object drillDown(StandInServer.Request r, String field, String nameKey) {
        int type = intOf(r.param("type"));
        Period p = periodOf(type, dayOfKey(type, r.param("lastData"), r.param("year")));
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject a : activitiesOf(r.param("projectId"))) groups.computeIfAbsent(Store.text(a, field), k -> new ArrayList<>()).add(a);
        List<String> names = new ArrayList<>(groups.keySet());
        int from = intOf(r.param("limit"));
        JsonArray data = new JsonArray();
        for (String name : names.subList(Math.min(from, names.size()), Math.min(names.size(), from + 4))) {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, name);
            o.addProperty("planAmount", fmt(plan(groups.get(name), p.from, p.to)));
            o.addProperty("actualAmount", fmt(actual(groups.get(name), p.from, p.to)));
            data.add(o);
        }
        return Store.success("data", data);
    }

    /**
     * Management drill-down of one period: caseType 2 the divisions, 0 the business units of a
     * division (id), 1 the projects of a business unit (id).
     */
    Object managementDrillDown(StandInServer.Request r) {
        int type = intOf(r.param("type"));
        Period p = periodOf(type, dayOfKey(type, r.param("lastData"), r.param("year")));
        String caseType = r.param("caseType"), id = r.param("id");
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject project : store.all("projects")) {
            String key, name;
            if (caseType.equals("1")) {
                if (!Store.text(project, "buId").equals(id)) continue;
                key = Store.text(project, "programid");
                name = Store.text(project, "programname");
            } else if (caseType.equals("0")) {
                if (!divisionOf(project).equals(id)) continue;
                key = Store.text(project, "buId");
                JsonObject bu = store.first("businessUnits", "fld_business_unit_id", key);
                name = bu == null ? key : Store.text(bu, "fld_business_unit_name");
            } else {
                key = divisionOf(project);
                JsonObject division = store.first("divisions", "fld_segment_master_id", key);
                name = division == null ? key : Store.text(division, "fld_segment_name");
            }
            names.put(key, name);
            groups.computeIfAbsent(key, k -> new ArrayList<>()).addAll(activitiesOf(Store.text(project, "programid")));
        }
        List<String> keys = new ArrayList<>(names.keySet());
        int from = intOf(r.param("limit"));
        JsonArray data = new JsonArray();
        for (String key : keys.subList(Math.min(from, keys.size()), Math.min(keys.size(), from + 4))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", key);
            o.addProperty("name", names.get(key));
            o.addProperty("plan_amount", fmt(plan(groups.get(key), p.from, p.to)));
            o.addProperty("actual_amount", fmt(actual(groups.get(key), p.from, p.to)));
            data.add(o);
        }
        return Store.success("data", data);
    }

    /** DPR updates each employee made between two days, on the project (or all projects). */
    Object compliance(StandInServer.Request r) {
        LocalDate from = dayOf(r.param("fromDate")), to = dayOf(r.param("toDate"));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject u : store.all("dprUpdates")) {
            String pid = r.param("projectId");
            if (!pid.isEmpty() && !pid.equals("0") && !Store.text(u, "programid").equals(pid)) continue;
            LocalDate d = dateOf(u);
            if (d.isBefore(from) || d.isAfter(to)) continue;
            counts.merge(employeeName(Store.text(u, "empId")), 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        counts.forEach((name, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("siteLeadName", name);
            o.addProperty("dprCount", String.valueOf(n));
            data.add(o);
        });
        return Store.success("data", data);
    }

    // ------------------------------------------------------------------ physical progress

    Object progressList(StandInServer.Request r) {
        String wbs = r.param("wbs").toLowerCase(Locale.ROOT);
        List<JsonObject> found = store.filter("dprProgress", p -> Store.text(p, "programId").equals(r.param("programId"))
                && (wbs.isEmpty() || Store.text(p, "fld_wbs_name").toLowerCase(Locale.ROOT).contains(wbs))
                && (r.param("status").isEmpty() || Store.text(p, "fld_status_id").equals(r.param("status"))));
        int offset = intOf(r.param("offset")), limit = r.param("limit").isEmpty() ? found.size() : intOf(r.param("limit"));
        JsonObject answer = offset < found.size()
                ? Store.success("data", Store.array(found.subList(offset, Math.min(found.size(), offset + limit))))
                : Store.failed("Record Not Found.");
        answer.addProperty("totalRecords", String.valueOf(found.size()));
        return answer;
    }

    Object progressDetails(StandInServer.Request r) {
        JsonObject progress = store.first("dprProgress", "fld_dpr_progress_id", r.param("dprProgressId"));
        if (progress == null) return Store.failed("No such activity");
        LocalDate today = LocalDate.parse(r.param("date"), DMY);
        int cumAchieved = 0, monthAchieved = 0;
        Map<LocalDate, Integer> byDay = new LinkedHashMap<>();
        for (JsonObject e : store.where("dprProgressEntries", "progressId", r.param("dprProgressId"))) {
            LocalDate d = LocalDate.parse(Store.text(e, "date"), DAY);
            int qty = intOf(Store.text(e, "achivementquty"));
            cumAchieved += qty;
            if (d.getMonth() == today.getMonth() && d.getYear() == today.getYear()) monthAchieved += qty;
            byDay.merge(d, qty, Integer::sum);
        }
        int dailyPlan = intOf(Store.text(progress, "daily_plan"));
        LocalDate start = LocalDate.parse(Store.text(progress, "start_date"), DAY);
        JsonObject data = new JsonObject();
        data.addProperty("unit_name", Store.text(progress, "unit_name"));
        data.addProperty("fld_boq_qty", Store.text(progress, "fld_boq_qty"));
        data.addProperty("cum_plan", String.valueOf(dailyPlan * Math.max(1, ChronoUnit.DAYS.between(start, today) + 1)));
        data.addProperty("cum_achive", String.valueOf(cumAchieved));
        data.addProperty("monthly_plan", String.valueOf(dailyPlan * today.lengthOfMonth()));
        data.addProperty("monthly_plan_till_date", String.valueOf(dailyPlan * today.getDayOfMonth()));
        data.addProperty("month_achive", String.valueOf(monthAchieved));
        data.addProperty("daily_plan", String.valueOf(dailyPlan));
        JsonArray last7 = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            JsonObject o = new JsonObject();
            o.addProperty("date", d.format(DateTimeFormatter.ofPattern("dd-MMM", Locale.ENGLISH)));
            o.addProperty("value", String.valueOf(byDay.getOrDefault(d, 0)));
            last7.add(o);
        }
        data.add("last7day", last7);
        return Store.success("data", data);
    }

    // ------------------------------------------------------------------ labour resource budget

    Object resourceBudget(StandInServer.Request r) {
        LocalDate day = LocalDate.parse(r.param("date"), DMY);
        JsonArray list = new JsonArray();
        String uploadDate = "";
        for (JsonObject a : store.where("resourceActuals", "pId", r.param("programid"))) {
            uploadDate = Store.text(a, "savedOn");
        }
        for (JsonObject res : store.where("resourceLabour", "programid", r.param("programid"))) {
            JsonObject o = new JsonObject();
            String id = Store.text(res, "resourceId");
            double month = resourceActual(r.param("programid"), id, day.withDayOfMonth(1), day);
            o.addProperty("resourceId", id);
            o.addProperty("resourceName", Store.text(res, "resourceName"));
            o.addProperty("budget", Store.text(res, "budget"));
            o.addProperty("year", String.valueOf(day.getYear()));
            o.addProperty("monthlyPlan", Store.text(res, "monthlyPlan"));
            o.addProperty("monthActual", fmt(month));
            o.addProperty("average", fmt(month / day.getDayOfMonth()));
            o.addProperty("lastUpdate", fmt(resourceActual(r.param("programid"), id, day, day)));
            if (list.size() == 0 && !uploadDate.isEmpty()) o.addProperty("uploadDate", uploadDate);
            list.add(o);
        }
        return Store.success("CreateResourceLabour", list);
    }

    /** Stores one day's actuals: the main data (pId, date dd-MM-yyyy, remarks, userId) and a row per vendor and resource. */
    Object saveActuals(StandInServer.Request r) {
        JsonObject main = JsonParser.parseString(r.param("mainData")).getAsJsonObject();
        JsonArray details = JsonParser.parseString(r.param("actualDetails")).getAsJsonArray();
        if (details.size() == 0) return Store.failed("No actuals");
        main.addProperty("savedOn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")));
        main.add("actualDetails", details);
        store.insert("resourceActuals", "id", main);
        return Store.success(null, null);
    }

    double resourceActual(String projectId, String resourceId, LocalDate from, LocalDate to) {
        double sum = 0;
        for (JsonObject a : store.where("resourceActuals", "pId", projectId)) {
            LocalDate d = LocalDate.parse(Store.text(a, "date"), DMY);
            if (d.isBefore(from) || d.isAfter(to)) continue;
            for (JsonElement e : a.getAsJsonArray("actualDetails")) {
                if (Store.text(e.getAsJsonObject(), "resourceId").equals(resourceId)) sum += num(Store.text(e.getAsJsonObject(), "actual"));
            }
        }
        return sum;
    }

    Object lastActuals(StandInServer.Request r) {
        List<JsonObject> saved = store.where("resourceActuals", "pId", r.param("programid"), "userId", r.param("userid"));
        if (saved.isEmpty()) return Store.failed("No actuals");
        JsonObject last = saved.get(saved.size() - 1);
        JsonArray actuals = new JsonArray(), vendors = new JsonArray(), main = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : last.getAsJsonArray("actualDetails")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            actuals.add(row);
            String vendorId = Store.text(row, "vendorId");
            if (seen.contains(vendorId)) continue;
            seen.add(vendorId);
            JsonObject vendor = store.first("dprVendors", "vendorId", vendorId);
            JsonObject v = new JsonObject();
            v.addProperty("vendorId", vendorId);
            v.addProperty("vendorName", vendor == null ? "" : Store.text(vendor, "name"));
            vendors.add(v);
        }
        JsonObject m = new JsonObject();
        m.addProperty("remarks", Store.text(last, "remarks"));
        main.add(m);
        JsonObject answer = Store.success("actualsList", actuals);
        answer.add("mainlist", main);
        answer.add("vendorList", vendors);
        return answer;
    }

    /** Each vendor's actual labour this month, trade by trade. */
    Object vendorSummary(StandInServer.Request r) {
        LocalDate today = LocalDate.now();
        Map<String, Map<String, Double>> byVendor = new LinkedHashMap<>();
        for (JsonObject a : store.where("resourceActuals", "pId", r.param("projectId"))) {
            LocalDate d = LocalDate.parse(Store.text(a, "date"), DMY);
            if (d.getMonth() != today.getMonth() || d.getYear() != today.getYear()) continue;
            for (JsonElement e : a.getAsJsonArray("actualDetails")) {
                JsonObject row = e.getAsJsonObject();
                byVendor.computeIfAbsent(Store.text(row, "vendorId"), k -> new LinkedHashMap<>())
                        .merge(Store.text(row, "resourceName"), num(Store.text(row, "actual")), Double::sum);
            }
        }
        JsonArray list = new JsonArray();
        byVendor.forEach((vendorId, trades) -> {
            JsonObject vendor = store.first("dprVendors", "vendorId", vendorId);
            JsonObject o = new JsonObject();
            o.addProperty("vendorName", vendor == null ? vendorId : Store.text(vendor, "name"));
            JsonArray t = new JsonArray();
            trades.forEach((trade, actual) -> {
                JsonObject row = new JsonObject();
                row.addProperty("trade", trade);
                row.addProperty("actual", fmt(actual));
                t.add(row);
            });
            o.add("resourceList", t);
            list.add(o);
        });
        return Store.success("vendorList", list);
    }

    // ------------------------------------------------------------------ helpers

    String employeeName(String empId) {
        for (JsonObject u : store.all("users")) {
            if (Store.text(u, "empId").equals(empId) || Store.text(u, "fld_user_employee_id").equals(empId)
                    || Store.text(u, "fId_user_id").equals(empId)) return Store.text(u, "fld_emp_name");
        }
        return empId;
    }

    /** Keeps a Base64 image posted by the app and gives the URL the app can load it from. */
    String putImage(String folder, String base64) {
        String url = "https://images.example/" + folder + System.nanoTime() + ".png";
        server.putFile(url, Base64.getMimeDecoder().decode(base64));
        return url;
    }

    static LocalDate dateOf(JsonObject update) {
        String d = Store.text(update, "creationDate");
        return d.length() >= 10 ? LocalDate.parse(d.substring(0, 10), DAY) : LocalDate.now();
    }

    static LocalDate dayOf(String text) {
        if (text.isEmpty()) return LocalDate.now();
        try {
            return LocalDate.parse(text, DAY);
        } catch (RuntimeException notIso) {
            return LocalDate.parse(text, DMY);
        }
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    static int intOf(String s) {
        return (int) num(s);
    }

    static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
