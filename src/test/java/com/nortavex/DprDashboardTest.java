/*
 * Robolectric tests of the DPR dashboard, opened from the drawer as a seeded user. Each test first
 * edits the stored server data, such as permission flags or activity rates, and then opens the
 * screen. The order matters because those values reach the app only when it logs in or starts
 * again, as the notice-board test shows by restarting after it changes permissions. The tests
 * check rendered text, chart labels found by prefix, intents that were started, stored notices and
 * saved preferences. Most checks poll with Start.settleUntil because the figures arrive
 * asynchronously.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.IsoFields;
import java.util.List;
import java.util.Locale;

import standin.Store;

/** DPR dashboard: its plan-vs-actual figures, drill-down and notice board, from the drawer. */
public class DprDashboardTest extends AppTest {

    /** Gives a seeded user these DPR permissions (mobilePermission flags the login answers with). */
    void allow(String user, String... flags) {
        // The permission object is taken from the stored user record and changed in place, so the
        // next login answer carries the new flags; calling this after the dashboard is open has no
        // effect on that session.
        JsonObject permission = server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
        // Every flag is set to "yes"; naming a flag twice just writes the same value again.
        for (String flag : flags) permission.addProperty(flag, "yes");
    }

    /** A progress update of activity 501 (rate 0.05 lakh) made yesterday, as UpdateActivity stores it. */
    void updateYesterday(String qty) {
        JsonObject update = new JsonObject();
        update.addProperty("programid", "11");
        update.addProperty("sno", "501");
        update.addProperty("actualqty", qty);
        update.addProperty("empId", "E101");
        update.addProperty("delay", "");
        update.addProperty("approvalStatus", "level 1");
        // The timestamp is fixed at 18:00 of the previous calendar day, so the update counts as
        // yesterday's achievement at any hour the test runs: qty 2 at 0.05 lakh gives the 0.10
        // that the dashboard test waits for.
        update.addProperty("creationDate", LocalDate.now().minusDays(1) + " 18:00:00");
        // subConObj holds JSON text as a plain string property, not as a nested JsonObject.
        update.addProperty("subConObj", "{\"towerId\":\"41\",\"milstoneStatus\":\"0\",\"subConArray\":[]}");
        // The update goes into the dprUpdates table, with followupid named as its key field.
        server.store.insert("dprUpdates", "followupid", update);
    }

    /**
     * This casts whatever view has the id to TextView, so it throws if the id is missing from the
     * activity or is not a text view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This is a depth-first search that checks the view itself before its children and returns the
     * first TextView whose text starts with the prefix. A prefix such as "  Civil" therefore also
     * matches "  Civil: 2.79". It returns null when nothing matches, which lets callers poll it
     * until a chart has drawn.
     */
    static TextView line(View chart, String start) {
        if (chart instanceof TextView && ((TextView) chart).getText().toString().startsWith(start)) return (TextView) chart;
        if (chart instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) chart).getChildCount(); i++) {
                TextView found = line(((ViewGroup) chart).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsPlanAgainstActualAndSavesANotice() {
        // constraintsC is the flag that lets asha create notices; the notice-board test swaps it
        // for constraintsV and sees the create layout hidden.
        allow("asha", "programSummaryMonthlyV", "resourceSummaryV", "pvaAmountV", "constraintsC");
        updateYesterday("2");
        Activity dashboard = Start.drawer("asha", "DPR", "Dashboard");
        // The test waits for yesterday's achieved value (2 x 0.05 = 0.10) as the sign that the
        // summary has loaded; the month and today figures are read only afterwards.
        assertTrue(Start.settleUntil(() -> text(dashboard, R.id.dash_summaryDash_yest_achieved_value).equals("0.10")));
        // amounts in lakhs: month plan 30 cum x 0.05 + 40 sqm x 0.02; a day's plan 1 x 0.05 + 2 x 0.02
        assertEquals("2.30", text(dashboard, R.id.dash_summaryDash_monthlyTarget_value));
        assertEquals("0.09", text(dashboard, R.id.dash_summaryDash_today_value));

        ((TextView) dashboard.findViewById(R.id.noticeBoard_editText)).setText("Crane inspection at 10");
        dashboard.findViewById(R.id.noticeBoard_save_btn).performClick();
        // One notice is already seeded, so the saved one makes two and sits at index 1.
        assertTrue(Start.settleUntil(() -> server.store.all("dashboardNotices").size() == 2));
        JsonObject notice = server.store.all("dashboardNotices").get(1);
        assertEquals("Crane inspection at 10", Store.text(notice, "message"));
        // The project id and employee id come from the logged-in user's session, not from the
        // form. They match the program 11 and E101 used in the seeded update.
        assertEquals("11", Store.text(notice, "projectId"));
        assertEquals("E101", Store.text(notice, "empId"));
    }

    @Test
    public void monthBarDrillsDownToItsGroupsAndTransformations() {
        Intent drill = tapThisMonthsBar();
        assertEquals(DashboardDrillDownActivity.class.getName(), drill.getComponent().getClassName());
        // The month travels as its unpadded number from getMonthValue, for example "3" rather than
        // "03".
        assertEquals(String.valueOf(LocalDate.now().getMonthValue()), drill.getStringExtra("lastData"));
        Activity drillDown = Start.build(drill);
        View groups = drillDown.findViewById(R.id.pva_wbs1);
        assertTrue(Start.settleUntil(() -> line(groups, "  Civil") != null));
        // The month's plan is the daily 0.09 lakh times the month's length. The value goes through
        // "%.2f" and back through Float so that it prints like the chart does: 30 days gives
        // 2.6999… → "2.70" → 2.7 → "2.7", and 31 days gives "2.79".
        int days = LocalDate.now().lengthOfMonth();
        // Civil's two activities plan 1 x 0.05 + 2 x 0.02 lakh a day
        assertTrue(Start.texts(groups).toString(), Start.texts(groups).contains("  Civil: " + Float.valueOf(String.format(Locale.ROOT, "%.2f", 0.09 * days))));
        // The transformation chart (pva_wbs2) fills separately from the group chart, so it gets
        // its own wait.
        assertTrue(Start.settleUntil(() -> line(drillDown.findViewById(R.id.pva_wbs2), "  Foundation") != null));
    }

    /** Taps this month's bar of the amount chart on the whole dashboard; the drill-down it starts. */
    private Intent tapThisMonthsBar() {
        // This helper needs only the amount-chart permission.
        allow("asha", "pvaAmountV");
        Activity dashboard = Start.drawer("asha", "DPR", "Dashboard");
        ((TabLayout) dashboard.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        View monthChart = dashboard.findViewById(R.id.dashGraph_dpr_pva_amount_monthwise);
        // The bar label starts with the full English month name and a colon, for example "March:".
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        assertTrue(Start.settleUntil(() -> line(monthChart, month + ":") != null));
        line(monthChart, month + ":").performClick();
        // The intent is only captured here, so each caller decides whether to start the activity
        // it names.
        return Start.nextIntent(dashboard);
    }

    @Test
    public void drillDownClosedRightAfterItsDataArrivesShowsNoLoadingDialog() {
        // The drill-down is built from the captured intent through a controller, so the test can
        // later drive its pause, stop and destroy; setup() runs it through create, start and
        // resume.
        ActivityController<DashboardDrillDownActivity> drill = Robolectric.buildActivity(DashboardDrillDownActivity.class, tapThisMonthsBar()).setup();
        // The dialog reference is taken now, while the activity is alive, so it can still be
        // checked after destroy.
        Dialog loading = drill.get().loadingDialog;
        // the amounts have arrived; their charts are drawn three seconds later
        assertTrue(AppTest.idleUntil(() -> !loading.isShowing() && server.received("getDrillDownPlanVsActualTransformationWise").size() == 1));
        // The screen is torn down after the amounts have arrived but before the delayed chart
        // drawing runs.
        drill.pause().stop().destroy();
        // Settling repeatedly lets the work queued before destroy run, so any late attempt to show
        // the dialog would happen before the assertion.
        for (int i = 0; i < 8; i++) Start.settle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void weekViewOfTheWholeDashboardShowsEachDelayPeriodOnce() {
        allow("asha", "pvaAmountV");
        Activity dashboard = Start.drawer("asha", "DPR", "Dashboard");
        ((TabLayout) dashboard.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        // Settling lets the selected tab build its views before its spinner is changed.
        Start.settle();
        // the main spinner sets the delay-reason and man-hours spinners, and each loads its chart
        ((Spinner) dashboard.findViewById(R.id.dashGraph_main_spinner)).setSelection(1);
        View delays = dashboard.findViewById(R.id.dashGraph_delayReasonGraph);
        // The closing space and apostrophe bound the week number, so "  Week 1 '" cannot match a "
        // Week 12 '" label.
        String week = "  Week " + LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + " '";
        assertTrue(Start.settleUntil(() -> line(delays, week) != null));
        // A delay period drawn twice, for example by both spinners' loads adding it, would make
        // this count 2.
        assertEquals(1, Start.texts(delays).stream().filter(text -> text.startsWith(week)).count());
    }

    /** Turning the phone recreates the dashboard's tabs, and the info tab shows the month's plan again. */
    @Test
    public void planIsShownAgainWhenTheDashboardIsRecreated() {
        allow("asha", "programSummaryMonthlyV", "resourceSummaryV", "pvaAmountV");
        Activity opened = Start.drawer("asha", "DPR", "Dashboard");
        // A second instance is built from the drawer's intent so that its controller can recreate
        // it the way a rotation does.
        ActivityController<DashboardHomeActivity> dashboard = Robolectric.buildActivity(DashboardHomeActivity.class, opened.getIntent()).setup();
        assertTrue(Start.settleUntil(() -> text(dashboard.get(), R.id.dash_summaryDash_monthlyTarget_value).equals("2.30")));

        dashboard.recreate();
        // After recreate(), dashboard.get() returns the new instance, so the value is read from
        // the rebuilt tabs rather than the old ones.
        assertTrue(Start.settleUntil(() -> text(dashboard.get(), R.id.dash_summaryDash_monthlyTarget_value).equals("2.30")));
    }

    @Test
    public void noticeBoardRefusesAnEmptyNoticeAndShowsViewersTheLastOne() {
        allow("asha", "programSummaryMonthlyV", "constraintsC");
        Activity dashboard = Start.drawer("asha", "DPR", "Dashboard");
        TextView editor = dashboard.findViewById(R.id.noticeBoard_editText);
        // The editor is prefilled with the last stored notice, which is how the test knows the
        // board has loaded.
        assertTrue(Start.settleUntil(() -> editor.getText().toString().equals("Concrete pour on Friday")));
        editor.setText("");
        dashboard.findViewById(R.id.noticeBoard_save_btn).performClick();
        Start.settle();
        // String.valueOf turns a missing error into "null", so a failure shows the actual value
        // instead of throwing.
        assertEquals("Message Empty!", String.valueOf(((TextInputLayout) dashboard.findViewById(R.id.noticeBoard_textInput)).getError()));
        // An empty message is stopped before any create request is sent.
        assertTrue(server.received("CreateDashboardNotice").isEmpty());

        JsonObject permission = server.store.first("users", "fId_user_name", "asha").getAsJsonObject("mobilePermission");
        // The create flag is removed and the view flag added, so on the next start asha can read
        // notices but not write them.
        permission.remove("constraintsC");
        permission.addProperty("constraintsV", "yes");
        // the stored login starts the app again, with the user's new permissions
        Activity main = Start.next(Start.launch());
        Start.tapDrawer(main, "DPR", "Dashboard");
        Activity viewer = Start.next(main);
        assertTrue(Start.settleUntil(() -> text(viewer, R.id.noticeBoard_message).equals("Concrete pour on Friday")));
        // The viewer sees the creator's display name next to the message.
        assertEquals("Asha Rao", text(viewer, R.id.noticeBoard_creator_txt));
        // isShown is false when this view or any of its ancestors is not visible.
        assertFalse(viewer.findViewById(R.id.noticeCreate_ll).isShown());
    }

    @Test
    public void managementSeesProjectsAndDrillsDownFromDivisionToProject() {
        allow("ravi", "programSummaryMonthlyV", "pvaAmountV");
        Activity dashboard = Start.drawer("ravi", "DPR", "Dashboard");
        View summary = dashboard.findViewById(R.id.dashDpr_summaryRecycler);
        // ravi's summary lists projects, not a single project's figures.
        assertTrue(Start.settleUntil(() -> Start.texts(summary).contains("Metro Line 2")));
        // the list shows the rows its part of the screen holds; the next project is scrolled to
        ((RecyclerView) summary).scrollToPosition(1);
        assertTrue(Start.settleUntil(() -> Start.texts(summary).contains("Tower Block A")));

        ((TabLayout) dashboard.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        View amounts = dashboard.findViewById(R.id.pvaAmount_chart);
        // Management bars use the short English month name after two spaces, for example "  Mar".
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        assertTrue(Start.settleUntil(() -> line(amounts, "  " + month) != null));
        line(amounts, "  " + month).performClick();
        Activity divisions = Start.next(dashboard);
        // Each tap goes one level down, from division to unit to project, and every level draws
        // into a view with the same id, drilldown.
        assertEquals(DashboardManagementDrilldown.class, divisions.getClass());
        View divisionChart = divisions.findViewById(R.id.drilldown);
        assertTrue(Start.settleUntil(() -> line(divisionChart, "  Infrastructure") != null));
        line(divisionChart, "  Infrastructure").performClick();
        Activity units = Start.next(divisions);
        View unitChart = units.findViewById(R.id.drilldown);
        assertTrue(Start.settleUntil(() -> line(unitChart, "  Metro") != null));
        line(unitChart, "  Metro").performClick();
        Activity projects = Start.next(units);
        // The project level is a different class from the division level.
        assertEquals(DashboardManagementDrilldown3.class, projects.getClass());
        assertTrue(Start.settleUntil(() -> line(projects.findViewById(R.id.drilldown), "  Metro Line 2") != null));
    }

    /** A manager's dashboard is recreated by turning the phone, and its summary lists the projects again. */
    @Test
    public void managementProjectsAreListedAgainWhenTheDashboardIsRecreated() {
        allow("ravi", "programSummaryMonthlyV", "pvaAmountV");
        Activity opened = Start.drawer("ravi", "DPR", "Dashboard");
        // As in the asha recreate test, a controller instance is needed so that recreate() can be
        // called.
        ActivityController<DashboardHomeActivity> dashboard = Robolectric.buildActivity(DashboardHomeActivity.class, opened.getIntent()).setup();
        assertTrue(Start.settleUntil(() -> Start.texts(dashboard.get().findViewById(R.id.dashDpr_summaryRecycler)).contains("Metro Line 2")));

        dashboard.recreate();
        assertTrue(Start.settleUntil(() -> Start.texts(dashboard.get().findViewById(R.id.dashDpr_summaryRecycler)).contains("Metro Line 2")));
    }

    @Test
    public void managementWeekAmountsAreInCroresLikeTheMonths() {
        allow("ravi", "programSummaryMonthlyV", "pvaAmountV");
        // activity 501 plans 1 cum a day at 10000 lakh: 70000 lakh, that is 700 crore, a week
        server.store.first("dprActivities", "sno_id", "501").addProperty("rate", "10000");
        // The rate change on the stored activity must be made before the dashboard loads its
        // amounts.
        Activity dashboard = Start.drawer("ravi", "DPR", "Dashboard");
        ((TabLayout) dashboard.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        View amounts = dashboard.findViewById(R.id.pvaAmount_chart);
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        assertTrue(Start.settleUntil(() -> line(amounts, "  " + month) != null));
        ((Spinner) dashboard.findViewById(R.id.pva_spinner)).setSelection(1);
        // A week label is "  Week N: " followed by its value.
        String week = "  Week " + LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ": ";
        assertTrue(Start.settleUntil(() -> line(amounts, week) != null));
        // The whole label is compared, so a value left in lakhs (70000.0) or cut to a different
        // precision fails.
        assertEquals(week + "700.0", line(amounts, week).getText().toString());
    }

    @Test
    public void managementRestoresTheSavedBusinessUnitListedAfterASkippedOne() {
        allow("ravi", "programSummaryMonthlyV");
        // The app is logged in first, so its preferences exist before the saved business unit is
        // written into them.
        MainActivity main = Start.main("ravi");
        // All three units belong to company 1 and division 1, the division saved below.
        for (String name : new String[] {"HO", "Metro North", "Metro South"}) {
            JsonObject unit = new JsonObject();
            unit.addProperty("company", "1");
            unit.addProperty("fld_business_unit_name", name);
            unit.addProperty("divId", "1");
            server.store.insert("businessUnits", "fld_business_unit_id", unit);
        }
        // The id is read back from the store rather than written by hand, because the store
        // assigned it on insert.
        String saved = server.store.first("businessUnits", "fld_business_unit_name", "Metro North").get("fld_business_unit_id").getAsString();
        // commit() writes the preferences synchronously, so they are in place before the dashboard
        // opens and reads them.
        main.getSharedPreferences("save_bu", Context.MODE_PRIVATE).edit().putString("division", "1").putString("bu", saved).commit();
        Start.tapDrawer(main, "DPR", "Dashboard");
        Activity dashboard = Start.next(main);
        Spinner units = dashboard.findViewById(R.id.bu_spinner);
        // The spinner holds four entries, one more than the three inserted here.
        assertTrue(Start.settleUntil(() -> units.getCount() == 4));
        // Spinner items are Projects objects, and getProjectname returns the unit's name.
        assertEquals("Metro North", ((Projects) units.getSelectedItem()).getProjectname());
    }
}
