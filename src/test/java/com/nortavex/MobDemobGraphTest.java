/*
 * Drives the mobilisation follow-up and checklist graphs through Robolectric against the server
 * store seeded by MobDemobTest. Tests first move seeded points' target dates relative to today
 * with due, open a graph through the dashboard tiles, and read its bar labels with chart. Tapping
 * a bar with bar opens a per-project chart and then that project's list, each reached through
 * Start.next. Both chart helpers poll with Start.settleUntil because the chart view fills in after
 * the screen opens. Two tests seed business-unit rows instead and read the unit and project filter
 * spinners.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.highsoft.highcharts.core.HIChartView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Mobilisation graphs: the person's open points by days left, a bar's projects, and a project's follow-ups. */
public class MobDemobGraphTest extends MobDemobTest {

    /** Moves a point's (revised) target date this many days from today. */
    void due(String mobId, int days) {
        // The date is today's date shifted by days and formatted dd-MM-yyyy, so due(id, -2) gives
        // the date two days ago and the point's bucket stays the same whatever day the test runs.
        String day = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        point(mobId).addProperty("target_date", day);
        // Both the target and the revised target date get the same day, so the point's bucket does
        // not depend on which of the two fields the graph reads.
        point(mobId).addProperty("revised_target_date", day);
    }

    /** Clicks the chart's line that starts with this text (a bar, "name: value"). */
    static void bar(Activity screen, String line) {
        HIChartView chart = screen.findViewById(R.id.mob_followup_chart);
        // Waits until some trimmed label starts with the given prefix, and on failure prints every
        // label found. The match is by prefix, so "Overdue: 1" would also match a label "Overdue:
        // 10".
        assertTrue("no bar " + line + " in " + Start.texts(chart), Start.settleUntil(() -> Start.texts(chart).stream().anyMatch(t -> t.trim().startsWith(line))));
        for (int i = 0; i < chart.getChildCount(); i++) {
            // Every direct child of the chart view is cast to TextView, and only the first child
            // whose trimmed text starts with the prefix is clicked before returning.
            if (((TextView) chart.getChildAt(i)).getText().toString().trim().startsWith(line)) {
                chart.getChildAt(i).performClick();
                return;
            }
        }
    }

    /**
     * Waits for more than one label, a title plus at least one bar. The wait's result is not
     * asserted, so on timeout whatever labels exist are returned and the caller's equality check
     * fails with them.
     */
    static java.util.List<String> chart(Activity screen) {
        HIChartView chart = screen.findViewById(R.id.mob_followup_chart);
        Start.settleUntil(() -> Start.texts(chart).size() > 1);
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (String line : Start.texts(chart)) lines.add(line.trim());
        return lines;
    }

    /** The follow-up graph counts the user's open points of his project by days left; a bar leads to its projects and their list. */
    @Test
    public void followUpGraphCountsOpenPoints() {
        // Traced: -2 and -5 are both past due and 3 falls in 0-7 days, yet the expected chart has
        // one overdue point and one in 0-7 days, so one of the two overdue points is not counted
        // by this graph.
        due("1001", -2);
        due("1002", 3);
        due("1003", -5);
        Activity dashboard = drawer("gautam", R.string.dashboard);
        Activity mobilisation = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_dashboard);
        Activity graph = PmTest.tile(mobilisation, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        // Title first, then the six day buckets in a fixed order, each label as "name: count".
        assertEquals(java.util.Arrays.asList("Follow up", "Overdue: 1", "0-7 days: 1", "8-15 days: 0", "16-25 days: 0",
                "26-31 days: 0", "Long lead: 0"), chart(graph));

        bar(graph, "Overdue: 1");
        // Tapping a bar starts a new activity, which Start.next returns; the per-project chart
        // shows the same title with one bar per project.
        Activity projects = Start.next(graph);
        assertEquals(java.util.Arrays.asList("Follow up", "Metro Line 2: 1"), chart(projects));
        bar(projects, "Metro Line 2: 1");
        Activity followUps = Start.next(projects);
        // Rows are joined with "|" so that the contains checks run on one string and a failure
        // message shows every row.
        String rows = String.join("|", rows(followUps, OpenStausFragment.class));
        assertTrue(rows, rows.contains("Site office and stores set up") && !rows.contains("Temporary power connection"));
    }

    /** The checklist graph counts everyone's open points; its project bar opens that project's checklist. */
    @Test
    public void checklistGraphCountsEveryonesPoints() {
        // Traced: 10 and 12 days both fall in 8-15 and 20 falls in 16-25, which gives the expected
        // counts 2 and 1, so all three points are counted here.
        due("1001", 10);
        due("1002", 20);
        due("1003", 12);
        Activity dashboard = drawer("gautam", R.string.dashboard);
        Activity mobilisation = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_dashboard);
        Activity graph = PmTest.tile(mobilisation, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        assertEquals(java.util.Arrays.asList("Checklist", "Overdue: 0", "0-7 days: 0", "8-15 days: 2", "16-25 days: 1",
                "26-31 days: 0", "Long lead: 0"), chart(graph));

        bar(graph, "8-15 days: 2");
        Activity projects = Start.next(graph);
        assertEquals(java.util.Arrays.asList("Checklist", "Metro Line 2: 2"), chart(projects));
        bar(projects, "Metro Line 2: 2");
        Activity checklist = Start.next(projects);
        // The 8-15 bar's list must hold its two points and leave out "Temporary power connection".
        String rows = String.join("|", rows(checklist, MobilisationChecklistOpenFragmentOld.class));
        assertTrue(rows, rows.contains("Batching plant erection") && rows.contains("Site office and stores set up")
                && !rows.contains("Temporary power connection"));
    }

    /** A manager whose saved business unit and division are both All gets every unit of his divisions in the follow-up graph's filter. */
    @Test
    public void followUpGraphListsAManagersUnits() {
        // The user row's jmcRoleId is set before login, so the value is in place when the app
        // reads the user.
        server.store.first("users", "fId_user_name", "gautam").addProperty("jmcRoleId", "8");
        JsonObject unit = new JsonObject();
        unit.addProperty("company", "1");
        unit.addProperty("empId", "E1301");
        unit.addProperty("buId", "21");
        // Links employee E1301 to unit 21 with company "1". The filter is then expected to include
        // the unit named Metro.
        server.store.all("employeeBusinessUnits").add(unit);
        Activity mobilisation = PmTest.tile(drawer("gautam", R.string.dashboard), R.id.open_close_recyclerView, R.string.mobilisation_dashboard);
        Activity graph = PmTest.tile(mobilisation, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        // Called only to wait until the graph has loaded before the spinner is read.
        chart(graph);
        Spinner units = graph.findViewById(R.id.bu_spinner);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each spinner entry is cast to CheckListModel and compared by getName.
        for (int i = 0; i < units.getCount(); i++) names.add(((CheckListModel) units.getItemAtPosition(i)).getName());
        assertTrue(names.toString(), names.contains("Metro"));
    }

    /** A business unit unticked and ticked again in the checklist graph's filter lists its projects once. */
    @Test
    public void checklistGraphListsAUnitsProjectsOnce() {
        JsonObject unit = new JsonObject();
        unit.addProperty("empId", "E1301");
        unit.addProperty("buId", "21");
        server.store.all("employeeBusinessUnits").add(unit);
        Activity mobilisation = PmTest.tile(drawer("gautam", R.string.dashboard), R.id.open_close_recyclerView, R.string.mobilisation_dashboard);
        Activity opened = PmTest.tile(mobilisation, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        chart(opened);
        // Opens a second graph activity from a copy of the opened activity's intent, retargeted
        // with setClass. This gives a typed MobilisationChecklistGraphActivity2 whose
        // optionsMobDemobFollowup field the test can read.
        MobilisationChecklistGraphActivity2 graph = Robolectric.buildActivity(MobilisationChecklistGraphActivity2.class,
                new Intent(opened.getIntent()).setClass(opened, MobilisationChecklistGraphActivity2.class)).setup().get();
        chart(graph);
        Spinner units = graph.findViewById(R.id.bu_spinner);
        Spinner projects = graph.findViewById(R.id.project_spinner);
        // More than two entries are needed because positions 0 and 1 are skipped further down as
        // not being projects.
        assertTrue(Start.settleUntil(() -> projects.getCount() > 2));
        // The adapter and series references are kept so that later checks can detect a replacement
        // by identity.
        Object projectsBefore = projects.getAdapter(), graphBefore = graph.optionsMobDemobFollowup.getSeries();
        // getView builds the row for unit position 2, and its checkbox is clicked twice, unticking
        // and then ticking the unit again.
        android.view.View box = units.getAdapter().getView(2, null, units).findViewById(R.id.checkbox);
        box.performClick();
        box.performClick();
        // Waits until both the project list and the chart series have been replaced, meaning the
        // filter was applied again after the two clicks.
        assertTrue(Start.settleUntil(() -> projects.getAdapter() != projectsBefore && graph.optionsMobDemobFollowup.getSeries() != graphBefore));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 2; i < projects.getCount(); i++) names.add(((CheckListModel) projects.getItemAtPosition(i)).getName());
        // The set and the list have the same size only if no project name repeats, and the
        // non-empty check keeps an empty list from passing.
        assertTrue(names.toString(), !names.isEmpty() && new java.util.HashSet<>(names).size() == names.size());
    }
}
