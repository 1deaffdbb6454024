/*
 * Checks the EHS dashboards and their charts by storing records in the test server, opening
 * screens from the drawer and reading back chart texts line by line. Each test first clears the
 * record collections, then stores observations, permits, incidents, inspections and audits through
 * small builders that default to company "1" and project "11". Navigation goes through tapTile and
 * tapEntry, which click a tile or a chart entry and build the screen its intent starts; chart and
 * RecyclerViewRows wait until the view has children and then collect their texts. Extra users made
 * by user() carry the EHS role that decides how far a bar drills down: into divisions, straight to
 * a project's employees, or nowhere.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Store;

/**
 * EHS dashboards and graphs, from the start (logged in, project chosen, EHS drawer item): the EHS dashboard's
 * module tiles and each module dashboard's "Dashboard" tile open EHSGraphDashboardActivity, whose Graph tab
 * charts the stand-in's stored records of the chosen project and whose Usage tab lists what each site lead
 * recorded; a risk bar drills down division, business unit, project and employee to the employee's observations.
 * The EHS dashboard's audit tiles chart the three-layer audits (down to a project's layers) and the system audits
 * planned per month (down to a project's non-conformities).
 */
public class EhsDashboardsGraphsTest extends AppTest {

    /**
     * Today in yyyy-MM-dd form; records are dated today so the charts' default date range includes
     * them.
     */
    final String today = Constants.getCurrentDateTime("yyyy-MM-dd");

    /** Only the records a test stores count (the other parts seed records of these kinds too). */
    @Before
    public void onlyTheTestsRecords() {
        // Clearing happens before each test, so counts in the charts come only from the records
        // that test stores.
        for (String collection : new String[]{"observations", "incidents", "inspections", "workPermits", "threeLayerAudits", "sysAudits", "sysAuditItems"}) {
            server.store.all(collection).clear();
        }
    }

    @Test
    public void observationTileChartsTheProjectsObservationsByRiskLevel() {
        // Project "11" gets four observations and project "12" one; only the chosen project "11"
        // is charted.
        observation("11", "High", "0", "0", "E101", "Asha Rao");
        observation("11", "High", "0", "0", "E102", "Ravi Menon");
        observation("11", "High", "1", "0", "E101", "Asha Rao");
        observation("11", "Medium", "0", "1", "E101", "Asha Rao");
        observation("12", "High", "0", "0", "E103", "Kiran Das");

        Activity graphs = tapTile(Start.drawer("asha", "EHS", text(R.string.dashboard)), text(R.string.observation));

        assertEquals(EHSGraphDashboardActivity.class, graphs.getClass());
        // Worked counts for project "11": status "0" gives Open High 2 and Medium 1, status "1"
        // gives Close High 1 and Medium 0, and the single overrun flag "1" on the open Medium
        // record gives Open beyond target time Medium 1.
        List<String> shown = chart(graphs, R.id.bar_chart_risk_severity);
        // the open and closed bars count on-time and overrun records together; the overrun sets show the overrun part
        assertEquals(List.of("Open", "High: 2", "Medium: 1", "Close", "High: 1", "Medium: 0",
                "Open beyond target time", "High: 0", "Medium: 1", "Closed beyond target time", "High: 0", "Medium: 0"), shown);
        // The status chart sums the same four records: three with status "0" and one with status
        // "1".
        assertEquals(List.of("Status", "Open: 3", "Closed: 1"), chart(graphs, R.id.bar_chart_risk_severity_open_closed));
        // The graph request carries the chosen project's id "11".
        assertEquals("11", server.received("getObservationGraphList").get(0).param("projectId"));
    }

    @Test
    public void userWithMoreThanTwoProjectsChartsFromToday() {
        // A copy of project "12" stored as "13" gives the user a third project, which makes the
        // graph ask from today.
        JsonObject third = server.store.first("projects", "programid", "12").deepCopy();
        third.addProperty("programid", "13");
        server.store.all("projects").add(third);

        Activity graphs = tapTile(Start.drawer("asha", "EHS", text(R.string.dashboard)), text(R.string.observation));

        assertTrue(idleUntil(() -> !server.received("getObservationGraphList").isEmpty()));
        // The request's fromDate is today, and the date label shows that same day as both ends of
        // the range.
        assertEquals(today, server.received("getObservationGraphList").get(0).param("fromDate"));
        assertEquals(today + " to " + today, ((TextView) graphs.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void moduleDashboardTilesChartTheirOwnRecords() {
        // A closed permit, an incident and an inspection, all in project "11", one for each module
        // dashboard checked below.
        JsonObject permit = record("workPermits", "fld_created_date", today + " 08:00:00");
        permit.addProperty("fld_permit_id", "1");
        permit.addProperty("fld_permit_type", "Hot work");
        permit.addProperty("fld_abbreviation", "HW");
        permit.addProperty("fld_cur_status", "3");
        JsonObject incident = record("incidents", "incident_date", today);
        incident.addProperty("fld_incident_type_id", "1");
        incident.addProperty("fld_incident_type_nm", "First aid");
        incident.addProperty("fld_cause_of_incident", "Slip or trip");
        JsonObject inspection = record("inspections", "inspection_date", today);
        inspection.addProperty("typeID", "4");
        inspection.addProperty("typeName", "Equipment");
        inspection.addProperty("checklistName", "Tower crane");

        // The same main screen serves all three drawer items, each opening its module dashboard
        // and from there its graph.
        MainActivity main = Start.main("asha");
        Activity permits = tapTile(drawer(main, text(R.string.work_permit)), text(R.string.dashboard));
        // The graph screen learns which module to chart from the module extra of its intent.
        assertEquals(text(R.string.work_permit), permits.getIntent().getStringExtra(Constants.module));
        // fld_cur_status "3" lands in the Closed bar; Open and Reject show zero for the permit
        // abbreviation.
        assertEquals(List.of("Open", "HW: 0", "Closed", "HW: 1", "Reject", "HW: 0"), chart(permits, R.id.bar_chart_work_permit_open_closed));

        Activity incidents = tapTile(drawer(main, text(R.string.incident_and_investigation)), text(R.string.dashboard));
        assertEquals(List.of("Incident Type", "First aid: 1"), chart(incidents, R.id.bar_chart_incident_type));

        Activity inspections = tapTile(drawer(main, text(R.string.inspection_and_checklist)), text(R.string.dashboard));
        assertEquals(List.of("Inspection Tracker", "Equipment: 1"), chart(inspections, R.id.bar_chart_inspection_type));
    }

    @Test
    public void usageTabListsWhatEachSiteLeadRecorded() {
        // Two observations by one creator in project "11" and one in project "12".
        observation("11", "High", "0", "0", "E101", "Asha Rao");
        observation("11", "Low", "1", "0", "E101", "Asha Rao");
        observation("12", "Low", "1", "0", "E103", "Kiran Das");

        Activity graphs = tapTile(Start.drawer("asha", "EHS", text(R.string.dashboard)), text(R.string.observation));

        RecyclerViewRows rows = new RecyclerViewRows(graphs.findViewById(R.id.usage_recyclerView));
        // The usage list has one row, the creator in project "11" with count 2; the project "12"
        // observation is left out.
        assertEquals(List.of(List.of("Asha Rao", "2")), rows.texts);
    }

    @Test
    public void riskBarDrillsDownToTheEmployeesObservations() {
        // The returned id is used at the end to check which observation the detail row opens.
        String asha = observation("11", "High", "0", "0", "E101", "Asha Rao");
        observation("11", "High", "0", "0", "E102", "Ravi Menon");
        observation("12", "High", "0", "0", "E103", "Kiran Das");
        observation("11", "Medium", "0", "0", "E101", "Asha Rao");

        // A user with role "6" can drill from a risk bar into divisions.
        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.observation));
        Activity divisions = tapEntry(graphs, R.id.bar_chart_risk_severity, "High: 3");
        // The High bar counts 3 across projects: the two from project "11" under Infrastructure
        // and one from project "12" under Buildings.
        assertEquals(List.of("Division", "Infrastructure: 2", "Buildings: 1"), chart(divisions, R.id.chart_project_wise));
        Activity units = tapEntry(divisions, R.id.chart_project_wise, "Infrastructure: 2");
        Activity projects = tapEntry(units, R.id.chart_project_wise, "Metro: 2");
        Activity employees = tapEntry(projects, R.id.chart_project_wise, "Metro Line 2: 2");
        // At the employee level each of the two project "11" employees has one High observation;
        // names arrive in sentence case.
        assertEquals(List.of("Projects", "Asha rao: 1", "Ravi menon: 1"), chart(employees, R.id.chart_project_wise));

        Activity detail = tapEntry(employees, R.id.chart_project_wise, "Asha rao: 1");
        assertEquals(EHSGraphDetailActivity.class, detail.getClass());
        RecyclerViewRows rows = new RecyclerViewRows(detail.findViewById(R.id.open_close_recyclerView));
        // Only the High observation of that employee is listed, not the Medium one; the message
        // shows the rows on failure.
        assertEquals(rows.texts.toString(), 1, rows.texts.size());

        ((RecyclerView) detail.findViewById(R.id.open_close_recyclerView)).getChildAt(0).performClick();
        // Tapping the row starts the observation's view screen instead of building another chart.
        Intent view = Start.nextIntent(detail);
        assertEquals(ObservationFormViewActivity.class.getName(), view.getComponent().getClassName());
        // The detail passes the tapped observation, whose number is "OBS-" followed by its stored
        // id.
        assertEquals("OBS-" + asha, ((ObservationListModel) view.getSerializableExtra("transporterData")).getObservation_number());
    }

    @Test
    public void workPermitBarDrillsDownThePermitsOfItsStatus() {
        // One permit with status "1" and three with status "3", two of them in project "11" and
        // one in project "12".
        permit("11", "1");
        permit("11", "3");
        permit("11", "3");
        permit("12", "3");

        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.work_permit));
        // Waiting for the one-permit bar makes sure the chart has answered before the three-permit
        // bar is tapped.
        entry(graphs, R.id.bar_chart_work_permit_open_closed, "HW: 1");
        Activity divisions = tapEntry(graphs, R.id.bar_chart_work_permit_open_closed, "HW: 3");

        // The closed bar passes the type "close" to the drill-down, which then splits its three
        // permits 2 to Infrastructure and 1 to Buildings.
        assertEquals("close", divisions.getIntent().getStringExtra(Constants.work_permit_type));
        assertEquals(List.of("Division", "Infrastructure: 2", "Buildings: 1"), chart(divisions, R.id.chart_project_wise));
    }

    @Test
    public void siteRoleTappingARiskBarOpensNothing() {
        // Without user() the default user logs in, whose role does not drill into a risk bar.
        observation("11", "High", "0", "0", "E101", "Asha Rao");

        Activity graphs = tapTile(Start.drawer("asha", "EHS", text(R.string.dashboard)), text(R.string.observation));
        entry(graphs, R.id.bar_chart_risk_severity, "High: 1").performClick();

        // No activity was started by the tap.
        assertNull(shadowOf(graphs).getNextStartedActivity());
    }

    @Test
    public void projectRoleGoesFromARiskBarStraightToTheEmployees() {
        observation("11", "High", "0", "0", "E101", "Asha Rao");

        // A user with role "11" skips the division levels.
        Activity graphs = tapTile(Start.drawer(user("sunil", "E107", "11"), "EHS", text(R.string.dashboard)), text(R.string.observation));
        Intent employees = tapEntryIntent(graphs, R.id.bar_chart_risk_severity, "High: 1");

        assertEquals(EmployeeGraphActivity.class.getName(), employees.getComponent().getClassName());
        // The employee screen receives the observation's project "11" in the project id extra.
        assertEquals("11", employees.getStringExtra(Constants.project_id));
    }

    @Test
    public void threeLayerAuditTileDrillsDownToTheProjectsLayers() {
        // Project "11" has two Layer 1 audits and one Layer 2; project "12" has one Layer 3 in
        // Buildings.
        threeLayerAudit("11", "Layer 1");
        threeLayerAudit("11", "Layer 1");
        threeLayerAudit("11", "Layer 2");
        threeLayerAudit("12", "Layer 3");

        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.three_layer_audit));
        // Waiting for the Buildings bar ensures the chart is answered before the Infrastructure
        // bar is tapped.
        entry(graphs, R.id.bar_chart_three_layer_audit, "Buildings: 1");
        Activity units = tapEntry(graphs, R.id.bar_chart_three_layer_audit, "Infrastructure: 3");
        Activity projects = tapEntry(units, R.id.chart_project_wise, "Metro: 3");
        Activity layers = tapEntry(projects, R.id.chart_project_wise, "Metro Line 2: 3");

        assertEquals(EHSLayerWiseDrilldownActivity.class, layers.getClass());
        // Layer shares are percentages of the project's three audits: two of three is 66.7 and one
        // of three is 33.3.
        assertEquals(List.of("Layer Wise Category", "Layer 1: 66.7", "Layer 2: 33.3"), chart(layers, R.id.chart_detail_wise));
    }

    /** A division's three-layer audit graph opened for role 1, which is asked as role 0, names its bars by project. */
    @Test
    public void threeLayerAuditGraphOfADivisionForRoleOneNamesItsProjects() {
        threeLayerAudit("11", "Layer 1");

        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.three_layer_audit));
        Intent division = tapEntryIntent(graphs, R.id.bar_chart_three_layer_audit, "Infrastructure: 1");
        // The role extra is overridden on the intent before building the division screen.
        division.putExtra(Constants.role, 1);

        // With that override the bars are labelled under "Segment" and named by project.
        assertEquals(List.of("Segment", "Metro Line 2: 1"), chart(build(division), R.id.chart_project_wise));
    }

    @Test
    public void layerSliceOpensTheTappedLayer() {
        threeLayerAudit("11", "Layer 1");
        threeLayerAudit("11", "Layer 2");

        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.three_layer_audit));
        Activity units = tapEntry(graphs, R.id.bar_chart_three_layer_audit, "Infrastructure: 2");
        Activity projects = tapEntry(units, R.id.chart_project_wise, "Metro: 2");
        Activity layers = tapEntry(projects, R.id.chart_project_wise, "Metro Line 2: 2");
        // With one audit per layer each slice is 50.0 percent.
        Intent layer = tapEntryIntent(layers, R.id.chart_detail_wise, "Layer 2: 50.0");

        assertEquals(EHSProjectDrilldownActivity.class.getName(), layer.getComponent().getClassName());
        // The layer screen receives the layer name in the project id extra.
        assertEquals("Layer 2", layer.getStringExtra(Constants.project_id));
    }

    @Test
    public void systemAuditTileDrillsDownToTheProjectsNonConformities() {
        // Two audits scheduled today in project "11"; only the first has an audit date, so Plan
        // counts 2 and Conducted 1.
        JsonObject audit = systemAudit("11", today + " 10:00:00", today);
        systemAudit("11", today + " 11:00:00", "");
        // Items with fld_nc_status "1" count as non-conformities; of the two, the one approved
        // with "1" is Closed and the other Open, and the "0" item is not counted.
        ncItem(audit, "1", "1");
        ncItem(audit, "1", "0");
        ncItem(audit, "0", "0");

        Activity graphs = tapTile(Start.drawer(user("mohan", "E106", "6"), "EHS", text(R.string.dashboard)), text(R.string.system_audit));
        Spinner years = graphs.findViewById(R.id.year_spinner);
        // The year chart is taken for the spinner's last entry, and today's month must then carry
        // both audits.
        years.setSelection(years.getCount() - 1);
        Start.settle();
        // The bar label uses the English short month of today's date, e.g. month "03" picks index
        // 2, "Mar".
        String monthName = new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[Integer.parseInt(today.substring(5, 7)) - 1];
        Activity divisions = tapEntry(graphs, R.id.bar_chart_system_audit, monthName + ": 2");
        // Of the two planned audits in Infrastructure, the one with an audit date is counted under
        // Conducted.
        assertEquals(List.of("Plan", "Infrastructure: 2", "Conducted", "Infrastructure: 1"), chart(divisions, R.id.chart_project_wise));
        Activity units = tapEntry(divisions, R.id.chart_project_wise, "Infrastructure: 2");
        Activity projects = tapEntry(units, R.id.chart_project_wise, "Metro: 2");
        Activity ncs = tapEntry(projects, R.id.chart_project_wise, "Metro Line 2: 2");

        assertEquals(EHSGraphSysAuditNcCountProjectWiseActivity.class, ncs.getClass());
        // Worked from the three items above: Total 2, Open 1, Closed 1.
        assertEquals(List.of("Projects", "Total: 2", "Open: 1", "Closed: 1"), chart(ncs, R.id.chart_project_wise));
    }

    @Test
    public void failedGraphAnswerShowsNoActivityFound() {
        observation("11", "High", "0", "0", "E101", "Asha Rao");
        // The graph endpoint answers with a failure carrying "No data" instead of records.
        server.route("getObservationGraphList", r -> Store.failed("No data"));

        Activity graphs = tapTile(Start.drawer("asha", "EHS", text(R.string.dashboard)), text(R.string.observation));

        assertTrue(idleUntil(() -> Start.texts(graphs.getWindow().getDecorView()).contains("No activity found!")));
        // After the failure the chart has no lines to show.
        assertTrue(chart(graphs, R.id.bar_chart_risk_severity).isEmpty());
    }

    // ---- the stand-in's records

    JsonObject record(String collection, String dateField, String date) {
        // Every record starts in company "1" and project "11"; callers overwrite fields such as
        // projectId as needed.
        JsonObject r = new JsonObject();
        r.addProperty("company", "1");
        r.addProperty("projectId", "11");
        r.addProperty(dateField, date);
        server.store.all(collection).add(r);
        return r;
    }

    /** Stores an observation as the observation part does; returns its id. */
    String observation(String projectId, String level, String status, String overrun, String empId, String name) {
        // Dated today at ten o'clock so it falls in today's range.
        JsonObject o = record("observations", "fld_observation_date", today + " 10:00:00");
        o.addProperty("projectId", projectId);
        o.addProperty("fld_risk_level", level);
        o.addProperty("fld_Observation_type", "Unsafe act");
        o.addProperty("fld_hazard_type", "Electrical");
        o.addProperty("fld_created_by", empId);
        o.addProperty("fld_created_by_name", name);
        o.addProperty("fld_status", status);
        o.addProperty("timeoverrunflag", overrun);
        // The id is the collection size after adding, so after the cleared start the first
        // observation gets "1", the second "2".
        String id = String.valueOf(server.store.all("observations").size());
        o.addProperty("fld_observation_id", id);
        o.addProperty("fld_observation_no", "OBS-" + id);
        // The risk rate repeats the level given.
        o.addProperty("fld_risk_rate", level);
        return id;
    }

    void permit(String projectId, String status) {
        // All permits share permit id "1", type and abbreviation "HW", so the charts group them in
        // one bar per status.
        JsonObject permit = record("workPermits", "fld_created_date", today + " 08:00:00");
        permit.addProperty("projectId", projectId);
        permit.addProperty("fld_permit_id", "1");
        permit.addProperty("fld_permit_type", "Hot work");
        permit.addProperty("fld_abbreviation", "HW");
        permit.addProperty("fld_cur_status", status);
    }

    void threeLayerAudit(String projectId, String layer) {
        JsonObject audit = new JsonObject();
        audit.addProperty("fld_program_id", projectId);
        audit.addProperty("fld_layer", layer);
        audit.addProperty("fld_schedule_date", today);
        // insert gives the audit its id in the named field; the id of a system audit is read back
        // from it by ncItem.
        server.store.insert("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", audit);
    }

    JsonObject systemAudit(String projectId, String scheduled, String auditDate) {
        JsonObject audit = new JsonObject();
        audit.addProperty("fld_program_id", projectId);
        // The scheduled and audit dates are set separately: an empty audit date leaves the audit
        // planned but not conducted.
        audit.addProperty("fld_shcedule_date", scheduled);
        audit.addProperty("fld_audit_date", auditDate);
        server.store.insert("sysAudits", "fld_ehs_sys_audit_tran_r1_id", audit);
        return audit;
    }

    void ncItem(JsonObject audit, String ncStatus, String approveStatus) {
        JsonObject item = new JsonObject();
        // The item is tied to its audit through the audit's id set by the earlier insert.
        item.addProperty("sysAuditTranId", Store.text(audit, "fld_ehs_sys_audit_tran_r1_id"));
        item.addProperty("fld_nc_status", ncStatus);
        item.addProperty("fld_approve_status", approveStatus);
        server.store.insert("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", item);
    }

    // ---- the app's screens

    /** A user of company 1 (password "secret") with this EHS role, stored for the login; returns the user name. */
    String user(String name, String employeeId, String ehsRoleId) {
        // A copy of the default user keeps that user's password and company; only the names, ids
        // and EHS role change.
        JsonObject user = server.store.first("users", "fId_user_name", "asha").deepCopy();
        user.addProperty("fId_user_name", name);
        // The user id is the employee id without its first character, e.g. "E106" becomes "106".
        user.addProperty("fId_user_id", employeeId.substring(1));
        user.addProperty("fld_user_employee_id", employeeId);
        user.addProperty("fld_emp_name", name);
        user.addProperty("ehsRoleId", ehsRoleId);
        server.store.all("users").add(user);
        return name;
    }

    static String text(int id) {
        // Reads the label from the app's resources, so the tests match the texts the screens show.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps an item of the EHS drawer group of the main screen and builds the screen it opens. */
    static Activity drawer(MainActivity main, String label) {
        // Opens the EHS group of the drawer and taps the item; the screen it starts is then built
        // and settled.
        Start.tapDrawer(main, "EHS", label);
        return build(Start.nextIntent(main));
    }

    static Activity build(Intent intent) {
        // Settling after building lets the screen's first requests be answered before anyone reads
        // it.
        Activity activity = Start.build(intent);
        Start.settle();
        return activity;
    }

    /** Taps the dashboard tile with this label and builds the screen it starts. */
    static Activity tapTile(Activity dashboard, String label) {
        // All visible views with the label are tried in order, since the text may also appear
        // outside a tile.
        for (View text : findAll(dashboard.getWindow().getDecorView(), label)) {
            // Walks up from the text to the view whose parent is a RecyclerView, which is the
            // tile's row.
            for (Object row = text; row instanceof View; row = ((View) row).getParent()) {
                if (((View) row).getParent() instanceof RecyclerView) {
                    // NameAndImgAdapter listens on the tile's ll_name_and_img, EHSCategoryAdapter on the whole row
                    View tile = ((View) row).findViewById(R.id.ll_name_and_img);
                    (tile != null && tile.hasOnClickListeners() ? tile : (View) row).performClick();
                    // The first tile found is tapped and the screen it starts is built; later
                    // matches are not tried.
                    return build(Start.nextIntent(dashboard));
                }
            }
        }
        // The failure lists every text on the screen to show which labels were there instead.
        throw new AssertionError("no tile " + label + " in " + Start.texts(dashboard.getWindow().getDecorView()));
    }

    /** The entry line of a chart, once the chart's request has been answered. */
    static View entry(Activity screen, int chartId, String text) {
        // Polls until the entry is visible; on timeout the message lists what the chart showed.
        assertTrue(text + " not in " + chart(screen, chartId), idleUntil(() -> find(screen.findViewById(chartId), text) != null));
        return find(screen.findViewById(chartId), text);
    }

    static Intent tapEntryIntent(Activity screen, int chartId, String text) {
        entry(screen, chartId, text).performClick();
        // Returns the started intent without building it, so callers can inspect or change its
        // extras first.
        return Start.nextIntent(screen);
    }

    static Activity tapEntry(Activity screen, int chartId, String text) {
        // Builds and settles the screen the entry started.
        return build(tapEntryIntent(screen, chartId, text));
    }

    /** What a chart shows, line by line, after its screen's requests are answered. */
    static List<String> chart(Activity screen, int chartId) {
        // Waits until the chart has children, then settles once more so its last rows are drawn
        // before reading.
        idleUntil(() -> ((ViewGroup) screen.findViewById(chartId)).getChildCount() > 0);
        Start.settle();
        return Start.texts(screen.findViewById(chartId));
    }

    static View find(View view, String text) {
        // Hidden or gone subtrees are skipped, so rows of a list that is not shown never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // Searches children depth first and returns the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<View> findAll(View view, String text) {
        List<View> found = new ArrayList<>();
        // Like find but collects every visible match in depth-first order instead of stopping at
        // the first.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(findAll(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** The texts of each row a list shows, once it shows some. */
    static final class RecyclerViewRows {
        /**
         * One inner list of texts per row, in the order the list lays its children out.
         */
        final List<List<String>> texts = new ArrayList<>();

        RecyclerViewRows(ViewGroup list) {
            // Waits for the first rows, settles, then reads only the rows currently laid out, not
            // the whole adapter.
            idleUntil(() -> list.getChildCount() > 0);
            Start.settle();
            for (int i = 0; i < list.getChildCount(); i++) texts.add(Start.texts(list.getChildAt(i)));
        }
    }
}
