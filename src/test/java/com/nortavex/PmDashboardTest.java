/*
 * Checks the plant-and-machinery dashboards opened from the drawer's dashboard home. Each test
 * seeds records into the test server's store, opens a tile and waits for chart lines whose text
 * reads "point: value". Tapping a line opens a drill-down chart, and tapping a type there lists
 * its equipment in the same chart. Some tests log in as a second user: they set that user's
 * mobile-permission flag before login and write saved division and unit preferences before the
 * tile opens, then check what the spinners restore.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** P&M dashboards: the drawer's dashboard home opens the main, log, fuel and maintenance dashboards. */
public class PmDashboardTest extends PmTest {

    @Test
    public void mainDashboardCountsTheProjectsRecords() {
        // One requisition, approved at both stages, for project 11 and dated today.
        fuelRequisition();

        Activity home = pmDrawer("vikram", R.string.dashboard);
        Activity main = tile(home, R.id.FReqHome_recyclerView, R.string.plant_machinery);
        android.view.ViewGroup fuel = main.findViewById(R.id.fuelChart);
        // The seeded record gives the project's unit a single point with the value 1.0.
        assertTrue(Start.settleUntil(() -> line(fuel, "Metro: 1.0") != null));

        line(fuel, "Metro: 1.0").performClick();
        // Tapping the point opens a drill-down with one point per project.
        Activity drilldown = Start.next(main);
        android.view.ViewGroup projects = drilldown.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(projects, "Metro Line 2: 1.0") != null));
    }

    @Test
    public void logDashboardShowsTheProjectsProductiveHours() {
        // One log entry from 06:00 to 07:00, which accounts for the chart's 1.0.
        pendingLog(0, "06:00", "07:00");
        Activity dashboard = tile(pmDrawer("vikram", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.daily_log);
        android.view.ViewGroup chart = dashboard.findViewById(R.id.logChart);
        assertTrue(Start.settleUntil(() -> line(chart, "Metro Line 2: 1.0") != null));
    }

    @Test
    public void fuelDashboardCountsTheApprovedRequisitions() {
        fuelRequisition();
        Activity dashboard = tile(pmDrawer("vikram", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.fuel_req);
        android.view.ViewGroup chart = dashboard.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(chart, "Metro Line 2: 1.0") != null));
        // The vikram user sees projects, so the drill-down starts from the project's point.
        drillsDownToTheEquipment(dashboard, chart, "Metro Line 2", R.id.fuelChart, "Excavator", "Excavator EX200");

        // ravi (jmcRoleId 8) sees the business units with unit "All": Metro's point counts its projects' records
        logout();
        // The permission flag is set on the stored user before the second login, so the fuel
        // dashboard is offered to that user.
        server.store.first("users", "fId_user_name", "ravi").getAsJsonObject("mobilePermission").addProperty("pmDashFuelV", "yes");
        Activity units = tile(pmDrawer("ravi", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.fuel_req);
        drillsDownToTheEquipment(units, units.findViewById(R.id.fuelChart), "Metro", R.id.fuelChart, "Excavator", "Excavator EX200");
    }

    /** Two of the fuel drill-down's charts paged at once: each is drawn from its own page only. */
    @Test
    public void fuelDrillDownPagedInTwoChartsAtOnceDrawsEachFromItsOwnPage() {
        fuelRequisition();
        Activity dashboard = tile(pmDrawer("vikram", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.fuel_req);
        android.view.ViewGroup chart = dashboard.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(chart, "Metro Line 2: 1.0") != null));
        line(chart, "Metro Line 2: 1.0").performClick();
        Activity drilldown = Start.next(dashboard);
        android.view.ViewGroup approved = drilldown.findViewById(R.id.fuelChart);
        android.view.ViewGroup pending = drilldown.findViewById(R.id.pendingChart);
        // The approved chart counts the excavator once, and the pending chart shows it at 0.0.
        assertTrue(Start.settleUntil(() -> line(approved, "Excavator: 1.0") != null && line(pending, "Excavator: 0.0") != null));
        android.view.View approvedShown = line(approved, "Excavator: 1.0");
        android.view.View pendingShown = line(pending, "Excavator: 0.0");

        // Both charts move to their next page in the same pass, so their answers arrive close
        // together.
        drilldown.findViewById(R.id.fuel_inc_btn).performClick();
        drilldown.findViewById(R.id.pending_inc_btn).performClick();
        // Both earlier lines are detached, which means each chart was redrawn.
        assertTrue(Start.settleUntil(() -> approvedShown.getParent() == null && pendingShown.getParent() == null));
        // Each chart shows its own value exactly once, so neither was drawn from the other's page
        // or drawn twice.
        assertEquals(1, Start.texts(approved).stream().filter(t -> t.trim().equals("Excavator: 1.0")).count());
        assertEquals(1, Start.texts(pending).stream().filter(t -> t.trim().equals("Excavator: 0.0")).count());
    }

    @Test
    public void maintenanceDashboardCountsTheHiredEquipmentsMaintenance() {
        // One crane breakdown dated today, with status "1", on project 11.
        maintenance();
        Activity dashboard = tile(pmDrawer("vikram", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.maintenance);
        android.view.ViewGroup chart = dashboard.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(chart, "Metro Line 2: 1.0") != null));
        // The maintenance drill-down draws its types in pendingChart rather than fuelChart.
        drillsDownToTheEquipment(dashboard, chart, "Metro Line 2", R.id.pendingChart, "Crane", "Tower Crane TC5013");

        logout();
        server.store.first("users", "fId_user_name", "ravi").getAsJsonObject("mobilePermission").addProperty("pmDashMainV", "yes");
        Activity units = tile(pmDrawer("ravi", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.maintenance);
        drillsDownToTheEquipment(units, units.findViewById(R.id.fuelChart), "Metro", R.id.pendingChart, "Crane", "Tower Crane TC5013");
    }

    @Test
    public void maintenanceDashboardRestoresTheSavedUnitListedAfterASkippedOne() {
        // division 1 lists HO (never offered), Metro and Tunnels; ravi's saved unit is Metro
        JsonObject ho = new JsonObject();
        ho.addProperty("company", "1");
        ho.addProperty("divId", "1");
        // The copy is made before the unit fields are added, so the two units share only company 1
        // and division 1.
        JsonObject tunnels = ho.deepCopy();
        ho.addProperty("fld_business_unit_id", "20");
        ho.addProperty("fld_business_unit_name", "HO");
        tunnels.addProperty("fld_business_unit_id", "23");
        tunnels.addProperty("fld_business_unit_name", "Tunnels");
        // The unit that is never offered goes first and Tunnels last, so the saved unit 21 comes
        // after a skipped entry.
        server.store.all("businessUnits").add(0, ho);
        server.store.all("businessUnits").add(tunnels);
        server.store.first("users", "fId_user_name", "ravi").getAsJsonObject("mobilePermission").addProperty("pmDashMainV", "yes");
        Activity home = pmDrawer("ravi", R.string.dashboard);
        // commit() writes the preferences synchronously, before the tile is tapped and the
        // dashboard reads them.
        home.getSharedPreferences("save_bu", Activity.MODE_PRIVATE).edit().putString("division", "1").putString("bu", "21").commit();
        android.widget.Spinner units = tile(home, R.id.FReqHome_recyclerView, R.string.maintenance).findViewById(R.id.bu_spinner);
        assertTrue(Start.settleUntil(() -> "Metro".equals(String.valueOf(units.getSelectedItem()))));
        // the unit's projects and the charts load after it: the test ends once the stand-in has had no request for 2 s
        long[] last = {System.currentTimeMillis(), server.received.size()};
        assertTrue(Start.settleUntil(() -> {
            if (server.received.size() != last[1]) {
                last[0] = System.currentTimeMillis();
                last[1] = server.received.size();
            }
            // The wait ends once two seconds pass with no new request and the dashboard's loading
            // dialog is closed; each new request restarts the clock.
            return System.currentTimeMillis() - last[0] > 2000 && !((PmMaintenanceDashboardActivity) units.getContext()).loadingDialog.isShowing();
        }));
    }

    @Test
    public void fuelDashboardRestoresTheSavedDivisionOfABuEhsHead() {
        // ravi as a BU EHS head (EHS role 7) is offered only his units' divisions, with no leading "JMC" one
        JsonObject ravi = server.store.first("users", "fId_user_name", "ravi");
        // EHS role 7 makes the user a BU EHS head, who is offered only the divisions of their own
        // units.
        ravi.addProperty("ehsRoleId", "7");
        ravi.getAsJsonObject("mobilePermission").addProperty("pmDashFuelV", "yes");
        // E102 is added to every unit's employees, so the user belongs to all of them.
        for (JsonObject unit : server.store.all("businessUnits")) unit.getAsJsonArray("employees").add("E102");
        Activity home = pmDrawer("ravi", R.string.dashboard);
        // The saved division is 2 with unit 22; the check below expects it to come back as
        // Buildings.
        home.getSharedPreferences("save_bu", Activity.MODE_PRIVATE).edit().putString("division", "2").putString("bu", "22").commit();
        android.widget.Spinner divisions = tile(home, R.id.FReqHome_recyclerView, R.string.fuel_req).findViewById(R.id.division_spinner);
        assertTrue(Start.settleUntil(() -> "Buildings".equals(String.valueOf(divisions.getSelectedItem()))));
    }

    @Test
    public void usageReportCountsTheSitesUpdates() {
        maintenance();
        Activity dashboard = tile(pmDrawer("vikram", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.usage_report_title);
        android.view.ViewGroup chart = dashboard.findViewById(R.id.usage_Graph);
        // The usage chart writes whole counts ("1", not "1.0") after the user's name.
        assertTrue(Start.settleUntil(() -> line(chart, "Lata Iyer: 1") != null));
    }

    @Test
    public void usageReportListsThePickedDivisionsUnitsOnly() {
        // ravi (jmcRoleId 8) picks Buildings, whose only unit is Residential; Infrastructure has Metro
        Activity report = tile(pmDrawer("ravi", R.string.dashboard), R.id.FReqHome_recyclerView, R.string.usage_report_title);
        select(report, R.id.div_spinner, "Buildings");
        android.widget.Spinner units = report.findViewById(R.id.bu_spinner);
        // Picking Buildings leaves a single entry, Residential, in the unit list.
        assertEquals(1, units.getAdapter().getCount());
        assertEquals("Residential", String.valueOf(units.getAdapter().getItem(0)));
    }

    /** Taps the point (a project or a business unit); the drill-down's chart counts one record of the type, and tapping the type shows its equipment. */
    static void drillsDownToTheEquipment(Activity dashboard, android.view.ViewGroup chart, String point, int drilldownChart, String type, String equipment) {
        assertTrue(Start.settleUntil(() -> line(chart, point + ": 1.0") != null));
        line(chart, point + ": 1.0").performClick();
        android.view.ViewGroup types = Start.next(dashboard).findViewById(drilldownChart);
        assertTrue(Start.settleUntil(() -> line(types, type + ": 1.0") != null));
        line(types, type + ": 1.0").performClick();
        // Checked without waiting: the equipment line must already be in the same chart once the
        // type is tapped.
        assertTrue(line(types, equipment + ": 1.0") != null);
    }

    void fuelRequisition() {
        JsonObject req = new JsonObject();
        req.addProperty("projectId", "11");
        req.addProperty("equipType", "Excavator");
        req.addProperty("equipName", "Excavator EX200");
        req.addProperty("dateTime", day(0) + " 08:00:00");
        req.addProperty("status1", "Approved");
        req.addProperty("status2", "Approved");
        // Stored with "id" as its key field.
        server.store.insert("fuelRequisitions", "id", req);
    }

    void maintenance() {
        JsonObject m = new JsonObject();
        m.addProperty("fld_program_id", "11");
        m.addProperty("fld_asset_type_id", "502");
        m.addProperty("fld_asset_type_name", "Crane");
        m.addProperty("fld_asset_type_desc", "Tower Crane TC5013");
        m.addProperty("fld_status", "1");
        m.addProperty("fld_date_of_breakdown", day(0) + " 09:00:00");
        server.store.insert("maintenances", "fld_maintenance_id", m);
    }

    /** The line of a chart (HIChartView lists a point per line) that shows this text. */
    static android.view.View line(android.view.ViewGroup chart, String text) {
        // Only direct children of the chart are scanned, and a line must match the whole trimmed
        // text; the first match is returned, or null if none.
        for (int i = 0; i < chart.getChildCount(); i++) {
            android.view.View child = chart.getChildAt(i);
            if (child instanceof android.widget.TextView && ((android.widget.TextView) child).getText().toString().trim().equals(text)) return child;
        }
        return null;
    }
}
