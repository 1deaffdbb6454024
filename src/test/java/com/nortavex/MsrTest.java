/*
 * Walks a monthly safety report from the drawer's MSR dashboard through its states as the app sets
 * them on the server store. The flow goes from submitted "0", to edit requested "1", to edit
 * allowed "3", and a draft is saved as "22" before it is submitted as "0". createForm picks a
 * month in the dashboard's picker and waits for the form's two parts to load, and answer fills
 * Part B's two questions; MsrRulesTest reuses createForm. Further tests cover the status screen's
 * paged lists, recreating its tab pager, and failing list requests after the screen has been
 * destroyed.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Monthly safety report: the month's report filled from the drawer's MSR dashboard, an edit requested by
 * its creator and allowed by the reporting head.
 */
public class MsrTest extends SafetyTest {

    /**
     * neha fills and submits March, asks to edit it, and vinod, the reporting head, allows the
     * edit.
     */
    @Test
    public void monthsReportIsFilledAndAnEditAllowed() {
        Activity form = createForm("neha", 3);
        assertEquals("March", text(form, R.id.tv_month));
        answer(form, "12");
        form.findViewById(R.id.submit_btn).performClick();
        Activity dashboard = Start.next(form);
        assertEquals(com.MSRDashboardActivity.class, dashboard.getClass());
        // only("msrs") expects exactly one stored report, the one just submitted.
        JsonObject msr = only("msrs");
        assertEquals("3", msr.get("month").getAsString());
        assertEquals("0", msr.get("status").getAsString());
        assertTrue(msr.get("tran2List").getAsString().contains("\"answerText\":\"12\""));

        // the creator asks to edit the submitted report
        Activity status = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.msr_status);
        // Tab 0 lists neha's submitted reports, and tapping one opens the edit request screen.
        Activity request = tapRow(status, tabList(status, 0, R.id.dsr_Recycler), "Metro Line 2");
        assertEquals(MsrEditRequestActivity.class, request.getClass());
        PmTest.type(request, R.id.msr_remarks_editText, "Drill count was wrong");
        request.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(request);
        // After the request, the same stored object reads status "1".
        assertEquals("1", msr.get("status").getAsString());

        // the reporting head allows it
        PmTest.logout();
        status = PmTest.tile(home("vinod", "MSR"), R.id.open_close_recyclerView, R.string.msr_status);
        MsrApprovalActivity approval = (MsrApprovalActivity) tapRow(status, tabList(status, 1, R.id.dsr_Recycler), "Metro Line 2");
        assertTrue(Start.texts(approval.getWindow().getDecorView()).contains("Drill count was wrong"));
        PmTest.suggest(approval, R.id.status_auto, "Approve");
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        // Approving sets status "3" and records the approver's employee id E862.
        assertEquals("3", msr.get("status").getAsString());
        assertEquals("E862", msr.get("approvedBy").getAsString());
    }

    @Test
    public void reportSavedAsDraftIsSubmitted() {
        Activity form = createForm("neha", 5);
        answer(form, "12");
        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        RecyclerView.Adapter<?> blank = parts.getAdapter();
        // Saving a draft replaces the form's adapter, which is why the blank adapter was kept for
        // comparison.
        form.findViewById(R.id.iv_draft).performClick();
        // the draft is saved and the form reloaded from it
        assertTrue(Start.settleUntil(() -> parts.getAdapter() != blank && parts.getChildCount() == 2));
        JsonObject msr = only("msrs");
        // A draft is stored as status "22" and becomes "0" once the form is submitted.
        assertEquals("22", msr.get("status").getAsString());

        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(com.MSRDashboardActivity.class, Start.next(form).getClass());
        assertEquals("0", msr.get("status").getAsString());
    }

    @Test
    public void aHeaderOpensWhileAnotherPartHasNoHeadersYet() {
        // Part C has an empty header array, so the form shows three parts while Part B still has
        // its header.
        JsonObject partC = new JsonObject();
        partC.addProperty("fld_ehs_msr_part_master_id", "3");
        partC.addProperty("fld_part_desc", "Part C");
        partC.add("headerMasterArray", new JsonArray());
        server.store.all("msrParts").add(partC);
        Activity dashboard = home("neha", "MSR");
        tapTile(dashboard, R.string.msr_create_form);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity form = Start.next(dashboard);
        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        assertTrue(Start.settleUntil(() -> parts.getChildCount() == 3 && !text(form, R.id.tv_pm_name).isEmpty()));

        RecyclerView headers = parts.getChildAt(1).findViewById(R.id.recycler_view);
        headers.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        // Part B's question list opens even though Part C has no headers to lay out.
        assertEquals(View.VISIBLE, headers.getChildAt(0).findViewById(R.id.recycler_view).getVisibility());
    }

    /** Drags on at the end of the status screen's create list while its next page is on its way: that page is asked for once. */
    @Test
    public void createListAsksForTheNextPageOnceWhileItLoads() {
        pagesOnce(0, "0");
    }

    /** The same on the edit list. */
    @Test
    public void editListAsksForTheNextPageOnceWhileItLoads() {
        pagesOnce(1, "3");
    }

    /** 45 of neha's reports in this status; the tab's list grows by one page of 20 at a time. */
    void pagesOnce(int tab, String state) {
        // Each of the 45 rows gets its own year (1981 to 2025), so no two rows share a month and
        // year.
        for (int n = 1; n <= 45; n++) {
            JsonObject msr = new JsonObject();
            msr.addProperty("programId", "11");
            msr.addProperty("month", String.valueOf(1 + n % 12));
            msr.addProperty("year", String.valueOf(1980 + n));
            msr.addProperty("status", state);
            msr.addProperty("createdBy", "E861");
            msr.addProperty("tran2List", "[]");
            server.store.insert("msrs", "tran1Id", msr);
        }
        Activity status = PmTest.tile(home("neha", "MSR"), R.id.open_close_recyclerView, R.string.msr_status);
        RecyclerView rows = tabList(status, tab, R.id.dsr_Recycler);
        // The first page holds 20 rows.
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        // Scrolling to the end loads page two, giving 40 rows.
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        Start.settle();
        // After settling, the count must still be 40. A second request for the same page would
        // have added another 20 rows.
        assertEquals(40, rows.getAdapter().getItemCount());
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        // Scrolling to the end again loads the last 5 rows, giving 45.
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 45));
    }

    /** Turning the phone on the status screen's offline tab recreates its tabs, and each tab shows again. */
    @Test
    public void tabsAreShownAgainWhenTheStatusScreenIsRecreated() {
        Activity opened = PmTest.tile(home("neha", "MSR"), R.id.open_close_recyclerView, R.string.msr_status);
        // The activity is built through a controller so it can be recreated; tab 2 is the offline
        // tab.
        ActivityController<MonthlySafetyReportStatusActivity> status = Robolectric.buildActivity(MonthlySafetyReportStatusActivity.class, opened.getIntent()).setup();
        ViewPager pager = status.get().findViewById(R.id.home_viewpager);
        pager.setCurrentItem(2);
        Start.settle();

        status.recreate();
        Start.settle();
        pager = status.get().findViewById(R.id.home_viewpager);
        pager.setCurrentItem(0);
        Start.settle();
        int shown = 0;
        for (Fragment page : status.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MsrOfflineFragment && page.getView().findViewById(R.id.investigation_recyclerView) != null) shown++;
            // Each list tab counts once if its page has a view with its list in it, so all three
            // tabs must be counted after recreation.
            if ((page instanceof MSRCreateFragment || page instanceof MSREditFragment) && page.getView().findViewById(R.id.dsr_Recycler) != null) shown++;
        }
        assertEquals(3, shown);
    }

    /** She leaves the MSR status screen before its lists answer, and the server fails them; the app carries on. */
    @Test
    public void listsFailingAfterTheScreenIsLeftLeaveTheAppRunning() {
        // Every MSR list request fails on the server.
        server.route("getMsrList", r -> { throw new IllegalStateException("down"); });
        Activity opened = PmTest.tile(home("neha", "MSR"), R.id.open_close_recyclerView, R.string.msr_status);
        List<View> spinners = new ArrayList<>();
        // the stand-in answers nothing while the store is held: the screen is left before its lists answer
        synchronized (server.store) {
            // While the store is held the server does not answer, so the screen is destroyed
            // before either list request completes.
            ActivityController<MonthlySafetyReportStatusActivity> status = Robolectric.buildActivity(MonthlySafetyReportStatusActivity.class, opened.getIntent()).setup();
            for (Fragment page : status.get().getSupportFragmentManager().getFragments()) {
                if (page instanceof MSRCreateFragment || page instanceof MSREditFragment) spinners.add(page.getView().findViewById(R.id.openActivity_progressBar));
            }
            status.pause().stop().destroy();
        }
        // The create and edit tabs each contribute one progress bar.
        assertEquals(2, spinners.size());
        // Both progress bars must become hidden once the failed requests come back to the
        // destroyed screen.
        assertTrue(Start.settleUntil(() -> spinners.stream().allMatch(s -> s.getVisibility() == View.GONE)));
        Start.settle();
    }

    /** The MSR form the dashboard's create tile opens for a month of this year. */
    static Activity createForm(String user, int month) {
        // The dashboard's create tile shows the month picker that the overload below works with.
        Activity dashboard = home(user, "MSR");
        tapTile(dashboard, R.string.msr_create_form);
        return createForm(dashboard, month);
    }

    /**
     * Expects the month picker to be the latest dialog; it picks the month, confirms, and returns
     * the form that opens.
     */
    static Activity createForm(Activity dashboard, int month) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(month);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity form = Start.next(dashboard);
        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        // Both parts and the PM name must be loaded before the form can be filled.
        assertTrue(Start.settleUntil(() -> parts.getChildCount() == 2 && !text(form, R.id.tv_pm_name).isEmpty()));
        return form;
    }

    /** Opens Part B's header and answers its questions: the inspections done and a drill held. */
    static void answer(Activity form, String inspections) {
        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        // Part B is the second part, and its first header holds the two questions.
        RecyclerView headers = parts.getChildAt(1).findViewById(R.id.recycler_view);
        headers.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        RecyclerView questions = headers.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, questions.getVisibility());
        ((TextView) questions.getChildAt(0).findViewById(R.id.tet_value)).setText(inspections);
        // The second question is a Yes/No question, answered Yes.
        questions.getChildAt(1).findViewById(R.id.rbtn_yes).performClick();
    }
}
