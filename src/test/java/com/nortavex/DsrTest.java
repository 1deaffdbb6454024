package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nortavex.Adapter.DsrOfflineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Daily safety report: today's report filled from the drawer's DSR home, then approved by the reporting head. */
public class DsrTest extends SafetyTest {

    static final String DSR = "Daily safety report";

    @Test
    public void todaysReportIsFilledAndApproved() {
        Activity create = home("neha", DSR);
        DailySafetyReportActivity2 form = (DailySafetyReportActivity2) PmTest.tile(create, R.id.open_close_recyclerView, R.string.dsr_create_form);
        fill(form, "5", "4", "36");
        // 40 workers and 5 staff for 8 hours, and 4 extended hours; 36 of 45 at the tool box talk
        assertEquals("364", text(form, R.id.tv_total_safe_man_hours));
        assertEquals("80", text(form, R.id.tv_per_of_tbt_participation));
        answer(form, "90", R.id.rbtn_yes);
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(com.DailySafetyReportHomeActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());

        JsonObject dsr = only("dsrs");
        assertEquals("11", dsr.get("programId").getAsString());
        assertEquals("0", dsr.get("status").getAsString());
        assertEquals("E861", dsr.get("createdBy").getAsString());
        assertEquals("364", dsr.get("safeManHour").getAsString());

        PmTest.logout();
        Activity status = PmTest.tile(home("vinod", DSR), R.id.open_close_recyclerView, R.string.dsr_status);
        DSRApprovalActivity approval = (DSRApprovalActivity) tapRow(status, tabList(status, 0, R.id.dsr_Recycler), "Metro Line 2");
        assertTrue(Start.settleUntil(() -> text(approval, R.id.manpower_of_workers_at_site_text).equals("40")));
        PmTest.suggest(approval, R.id.status_auto, "Approve");
        PmTest.type(approval, R.id.dsr_remarks_editText, "Good toolbox turnout");
        approval.findViewById(R.id.submit_btn).performClick();
        Activity home = Start.next(approval);
        assertEquals("3", dsr.get("status").getAsString());
        assertEquals("E862", dsr.get("approvedBy").getAsString());

        // approved, it is closed and shows the decision
        status = PmTest.tile(home, R.id.open_close_recyclerView, R.string.dsr_status);
        Activity view = tapRow(status, tabList(status, 1, R.id.dsr_Recycler), "Metro Line 2");
        assertEquals(DsrDetailViewActivity.class, view.getClass());
        assertTrue(Start.texts(view.getWindow().getDecorView()).containsAll(List.of("Approved", "Good toolbox turnout")));
    }

    @Test
    public void theReportsDetailViewShowsTheWorkersAtSite() {
        Activity create = home("neha", DSR);
        DailySafetyReportActivity2 form = (DailySafetyReportActivity2) PmTest.tile(create, R.id.open_close_recyclerView, R.string.dsr_create_form);
        fill(form, "5", "4", "36");
        answer(form, "90", R.id.rbtn_yes);
        form.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(form);
        only("dsrs").addProperty("status", "3");
        Activity status = PmTest.tile(create, R.id.open_close_recyclerView, R.string.dsr_status);
        Activity view = tapRow(status, tabList(status, 1, R.id.dsr_Recycler), "Metro Line 2");
        assertEquals(DsrDetailViewActivity.class, view.getClass());
        assertTrue(Start.settleUntil(() -> text(view, R.id.manpower_of_workers_at_site_text).equals("40")));
    }

    /** Turning the phone on the status screen's offline tab recreates its tabs, and the offline tab shows again. */
    @Test
    public void offlineTabIsShownAgainWhenTheScreenIsRecreated() {
        Activity opened = PmTest.tile(home("neha", DSR), R.id.open_close_recyclerView, R.string.dsr_status);
        ActivityController<DailySafetyReportStatusActivity> status = Robolectric.buildActivity(DailySafetyReportStatusActivity.class, opened.getIntent()).setup();
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(2);
        Start.settle();

        status.recreate();
        Start.settle();
        boolean shown = false;
        for (Fragment page : status.get().getSupportFragmentManager().getFragments()) {
            shown |= page instanceof DsrOfflineFragment && page.getView().findViewById(R.id.investigation_recyclerView) != null;
        }
        assertTrue(shown);
    }

    /** Drags on at the open list's end while its next page is on its way: that page is asked for once, the one after it only when it has come. */
    @Test
    public void openListAsksForTheNextPageOnceWhileItLoads() {
        RecyclerView rows = tabList(openListPagedOnce(), 0, R.id.dsr_Recycler);
        Start.settle();
        assertEquals(40, rows.getAdapter().getItemCount());
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 45));
    }

    /** After the open list has paged on, a date range lists its reports from the first one. */
    @Test
    public void dateFilterAfterPagingListsTheRangeFromItsFirstReport() {
        Activity status = openListPagedOnce();
        RecyclerView rows = tabList(status, 0, R.id.dsr_Recycler);
        DSROpenFragment open = (DSROpenFragment) ((FragmentActivity) status).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DSROpenFragment).findFirst().get();
        open.filter_fab.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickDate(sheet.findViewById(R.id.from_date), 2026, 1, 1);
        pickDate(sheet.findViewById(R.id.to_date), 2026, 1, 18);
        sheet.findViewById(R.id.filterDialog2_selectBtn).performClick();
        // the 18 reports of 1 to 18 February
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 18));
    }

    /** Clearing the date filter again and again on the open and closed lists reloads them without starting more request threads. */
    @Test
    public void listsReloadWithoutStartingMoreRequestThreads() {
        Activity status = PmTest.tile(home("neha", DSR), R.id.open_close_recyclerView, R.string.dsr_status);
        List<View> tabs = new java.util.ArrayList<>();
        for (Fragment tab : ((FragmentActivity) status).getSupportFragmentManager().getFragments()) {
            if (tab instanceof DSROpenFragment || tab instanceof DSRClosedFragment) tabs.add(tab.getView());
        }
        assertTrue(Start.settleUntil(() -> tabs.stream().allMatch(t -> t.findViewById(R.id.openActivity_progressBar).getVisibility() == View.GONE)));
        long threads = volleyThreads();
        for (View tab : tabs) {
            for (int i = 0; i < 3; i++) {
                tab.findViewById(R.id.filterBtn).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.filterDialog2_clearBtn).performClick();
                assertTrue(Start.settleUntil(() -> tab.findViewById(R.id.openActivity_progressBar).getVisibility() == View.GONE));
            }
        }
        assertEquals(threads, volleyThreads());
    }

    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /** With the open list paged to its very end, a date range of 27 reports still pages on past its first 20. */
    @Test
    public void dateFilterAfterTheListsEndStillPagesOn() {
        RecyclerView rows = tabList(openListPagedOnce(), 0, R.id.dsr_Recycler);
        View spinner = ((View) rows.getParent()).findViewById(R.id.openActivity_progressBar);
        for (int page = 0; page < 2; page++) { // the last 5 reports, then an empty page
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> spinner.getVisibility() == View.GONE));
        }
        filter(rows, 2026, 0, 1, 31);
        assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 27));
    }

    /** A date range without reports empties the open and the closed list, instead of leaving the earlier reports there to tap. */
    @Test
    public void dateRangeWithoutReportsEmptiesTheLists() {
        waitingReport("2026-02-02", "[]");
        waitingReport("2026-02-03", "[]");
        server.store.all("dsrs").get(1).addProperty("status", "3");
        Activity status = PmTest.tile(home("neha", DSR), R.id.open_close_recyclerView, R.string.dsr_status);
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = tabList(status, tab, R.id.dsr_Recycler);
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
            filter(rows, 2026, 0, 1, 31);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 0));
        }
    }

    /** She leaves the DSR status screen before her open list answers; the answer then finds the tab detached and the app carries on. */
    @Test
    public void openListAnsweringAfterTheScreenIsLeftLeavesTheAppRunning() {
        waitingReport("2026-12-01", "[{\"tran2Id\":\"0\",\"dsrCatId\":\"2\",\"dsrAns\":\"\",\"naCheck\":\"\",\"radioCheck\":\"Yes\",\"remarks\":\"\"}]");
        Activity home = home("neha", DSR);
        tapTile(home, R.string.dsr_status);
        RecyclerView rows;
        // the stand-in answers nothing while the store is held: the screen is left before its lists answer
        synchronized (server.store) {
            ActivityController<DailySafetyReportStatusActivity> status = Robolectric.buildActivity(DailySafetyReportStatusActivity.class, Start.nextIntent(home)).setup();
            rows = status.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DSROpenFragment).findFirst().get().getView().findViewById(R.id.dsr_Recycler);
            status.pause().stop().destroy();
        }
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
    }

    /**
     * 45 reports by neha at Metro Line 2 waiting for approval, one a day from 2 January 2026 to 18 February;
     * her DSR status screen, its open list dragged on to its end in small steps (without waiting) once its
     * first page has come, until its second page has come: the screen.
     */
    Activity openListPagedOnce() {
        for (int day = 1; day <= 45; day++) waitingReport(String.format("2026-%02d-%02d", 1 + day / 28, 1 + day % 28), "[]");
        Activity status = PmTest.tile(home("neha", DSR), R.id.open_close_recyclerView, R.string.dsr_status);
        RecyclerView rows = tabList(status, 0, R.id.dsr_Recycler);
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        return status;
    }

    /** A report by neha at Metro Line 2 of that day, waiting for approval, with these answers (the form's tran2List). */
    void waitingReport(String day, String answers) {
        JsonObject dsr = new JsonObject();
        dsr.addProperty("programId", "11");
        dsr.addProperty("status", "0");
        dsr.addProperty("createdBy", "E861");
        dsr.addProperty("createdDate", day + " 09:00:00");
        dsr.addProperty("tran2List", answers);
        server.store.insert("dsrs", "tran1Id", dsr);
    }

    /** Taps a date field and sets the date in the picker it opens. */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** Opens the date filter of the tab showing these rows, picks the days of that month (from 0) and applies them. */
    static void filter(RecyclerView rows, int year, int month, int from, int to) {
        ((View) rows.getParent().getParent()).findViewById(R.id.filterBtn).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pickDate(sheet.findViewById(R.id.from_date), year, month, from);
        pickDate(sheet.findViewById(R.id.to_date), year, month, to);
        sheet.findViewById(R.id.filterDialog2_selectBtn).performClick();
    }

    /** Waits for the form's questions and the day's figures, then types the header figures. */
    static void fill(Activity form, String staff, String extendedHours, String attendees) {
        RecyclerView questions = form.findViewById(R.id.dsr_recyclerView);
        assertTrue(Start.settleUntil(() -> questions.getChildCount() == 2 && !text(form, R.id.tv_pnm_name).isEmpty()));
        PmTest.type(form, R.id.et_manpower_of_staffs, staff);
        PmTest.type(form, R.id.et_extended_man_hours, extendedHours);
        PmTest.type(form, R.id.et_tool_box_talk_attendees, attendees);
    }

    /** Types the value of the first question and taps a radio button of the second. */
    static void answer(Activity form, String value, int radio) {
        RecyclerView questions = form.findViewById(R.id.dsr_recyclerView);
        ((TextView) questions.getChildAt(0).findViewById(R.id.et_value)).setText(value);
        questions.getChildAt(1).findViewById(radio).performClick();
    }
}
