/*
 * Robolectric tests of EHS system audits, reached through the drawer. They cover an auditor
 * carrying out a scheduled audit and its checklist, the functional head's follow-up, publishing,
 * approval and rejection. They also cover offline division choices, paging of the status tabs,
 * rotation, scheduling a three-layer audit, and the status screen layout. The status helper grants
 * rights and opens the status tabs. The audit helper edits the seeded plan in the server store so
 * that a test can start at a given stage. Each test then moves through screens with open, tab and
 * Start.next, and checks the fields the app wrote back into the store.
 */
package com.nortavex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Store;

/** System audits from the drawer: the auditor's audit of a scheduled plan, the follow-up, publishing and the approval. */
public class SystemAuditTest extends EhsAuditTrainingTestBase {

    @Before
    public void storage() throws Exception {
        // Runs before every test in this class.
        allowStorage();
    }

    /** The status tabs of the system audits, for the user. */
    Activity status(String user) {
        // The user receives create, follow-up and approve rights before the drawer is opened. Then
        // Audit, System Audit and Audit Status are opened in turn.
        grant(user, "createSystemAudit", "followupSystemAudit", "approvesystemaudit");
        Activity audits = Start.drawer(user, "EHS", "Audit");
        return open(open(audits, "System Audit"), "Audit Status");
    }

    /** An audit asha carried out, with one nonconformity for ravi to follow up. */
    JsonObject audit(String status, String publishStatus, String approveStatus) {
        // The seeded plan record is edited in place, and the same object is returned. Tests read
        // its fields after a flow, so they see the values the app wrote into the store.
        JsonObject audit = server.store.first("sysAudits", "tbl_ehs_sys_audit_audit_plan_master_id", "1");
        // Transaction id 9 ties the plan to the checklist item added below through its
        // sysAuditTranId.
        audit.addProperty("fld_ehs_sys_audit_tran_r1_id", "9");
        audit.addProperty("fld_status", status);
        audit.addProperty("fld_publish_status", publishStatus);
        audit.addProperty("fld_audit_date", "2026-12-20");
        audit.add("functionalHeadAL", JsonParser.parseString("[{'fld_site_inc_emp_id':'E102','fld_site_inc_emp_code':'E102','fld_site_inc_emp_name':'Ravi Menon'}]"));
        // The item is a major nonconformity whose approve status comes from the caller. Gson's
        // parser accepts the single-quoted JSON.
        server.store.all("sysAuditItems").add(JsonParser.parseString("{'sysAuditTranId':'9','fld_ehs_sys_audit_tran_r2_id':'31',"
                + "'fld_ehs_sys_audit_chl_lst_desc_master_id':'21','fld_ehs_sys_chklist_header_id':'2','fld_observation':'No drill this quarter',"
                + "'fld_remarks':'','fld_nc_status':'1','fld_nc_major_minor':'Major','fld_nc_remarkm':'Drill overdue','fld_approve_status':'" + approveStatus + "',"
                + "'fld_flup_remarks':'Drill held on 2 Dec','fld_corrective_action':'Quarterly drill plan','creatorImageAL':[],'followUpAL':[],'approvalImageAL':[]}").getAsJsonObject());
        return audit;
    }

    @Test
    public void theAuditorCarriesOutTheScheduledAuditWithItsChecklist() throws Exception {
        Activity create = open(status("asha"), "Metro Line 2");
        Spinner areas = create.findViewById(R.id.area_spinner);
        tick(areas, "Pier 4");
        // The people list is awaited before the functional-head picker is opened, so the dialog's
        // list has rows to tick.
        peopleLoaded(create);
        create.findViewById(R.id.tv_functional_head_or_office).performClick();
        Dialog heads = dialog();
        RecyclerView people = heads.findViewById(R.id.serchpersonRecyler);
        Start.settleUntil(() -> laidOut(people).getChildCount() > 0);
        // Ticks the first person in the picker before submitting the dialog.
        people.getChildAt(0).findViewById(R.id.chk_na).performClick();
        heads.findViewById(R.id.submit_btn).performClick();
        ((RadioButton) create.findViewById(R.id.rbtn_yes)).setChecked(true);
        create.findViewById(R.id.next_btn).performClick();

        Activity checklist = Start.next(create);
        assertTrue(Start.settleUntil(() -> laidOut(checklist.findViewById(R.id.recycler_view)).getChildCount() > 0));
        type(checklist, R.id.strength_text_input_text, "Good housekeeping");
        type(checklist, R.id.weakness_text_input_text, "Drills overdue");
        type(checklist, R.id.suggestion_for_improvement_text_input_text, "Plan drills");
        type(checklist, R.id.training_needed_text_input_text, "Fire wardens");
        checklist.findViewById(R.id.submit_btn).performClick();
        // The first submit fills only the four summary fields. It must be refused with a snackbar
        // that names the first checklist item whose observation is blank.
        assertEquals("Observation cannot be blank for EHS policy displayed at site in EHS policy and objectives", snackbar(checklist));

        RecyclerView groups = laidOut(checklist.findViewById(R.id.recycler_view));
        // Each group is expanded before the nested item lists exist. The settle lets them lay out
        // before an observation is typed into every item.
        for (int g = 0; g < groups.getChildCount(); g++) {
            groups.getChildAt(g).findViewById(R.id.ll_hide_show).performClick();
        }
        Start.settle();
        for (int g = 0; g < laidOut(groups).getChildCount(); g++) {
            RecyclerView items = laidOut(groups.getChildAt(g).findViewById(R.id.recycler_view));
            for (int i = 0; i < items.getChildCount(); i++) type(items.getChildAt(i), R.id.tet_observation, "Seen on site");
        }
        checklist.findViewById(R.id.submit_btn).performClick();

        Start.next(checklist);
        JsonObject audit = server.store.first("sysAudits", "tbl_ehs_sys_audit_audit_plan_master_id", "1");
        // After submit the plan's status is "2". Its area and functional head are saved, and three
        // checklist items are stored under its transaction id.
        assertEquals("2", Store.text(audit, "fld_status"));
        assertEquals("Pier 4", Store.text(audit.getAsJsonArray("towerAL").get(0).getAsJsonObject(), "fld_tower_name"));
        assertEquals("E102", Store.text(audit.getAsJsonArray("functionalHeadAL").get(0).getAsJsonObject(), "fld_site_inc_emp_id"));
        assertEquals(3, server.store.where("sysAuditItems", "sysAuditTranId", Store.text(audit, "fld_ehs_sys_audit_tran_r1_id")).size());
    }

    @Test
    public void theFunctionalHeadFollowsUpTheNonconformity() {
        // Status "2" is a carried-out audit that is not yet published. On the Open tab the
        // functional head must see the next button.
        JsonObject audit = audit("2", "0", "0");
        Activity status = status("ravi");
        tab(status, "Open");
        Activity view = open(status, "Metro Line 2");
        assertEquals(View.VISIBLE, view.findViewById(R.id.next_btn).getVisibility());
        view.findViewById(R.id.next_btn).performClick();
        Activity followUp = Start.next(view);
        RecyclerView items = followUp.findViewById(R.id.recycler_view_checklist);
        assertTrue(Start.settleUntil(() -> laidOut(items).getChildCount() > 0));
        items.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        View item = laidOut(items.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0);
        type(item, R.id.tet_corrective_action_to_be_taken, "Quarterly drill plan");
        type(item, R.id.tet_remarks, "Drill held on 2 Dec");
        followUp.findViewById(R.id.submit_btn).performClick();

        Start.next(followUp);
        // The follow-up raises the status to "3" and stores the corrective action on item 31.
        assertEquals("3", Store.text(audit, "fld_status"));
        assertEquals("Quarterly drill plan", Store.text(server.store.first("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", "31"), "fld_corrective_action"));
    }

    @Test
    public void theAuditorPublishesTheFollowedUpAuditWithItsReport() {
        // Status "3" with publish status "0" is a followed-up audit waiting to be published.
        JsonObject audit = audit("3", "0", "0");
        Activity status = status("asha");
        tab(status, "Open");
        Activity view = open(status, "Metro Line 2");
        view.findViewById(R.id.next_btn).performClick();
        Activity publish = Start.next(view);
        type(publish, R.id.remarks_tie, "Shared with the site");
        publish.findViewById(R.id.submit_btn).performClick();

        // the reports are downloaded and shared; the test ends once the app's requests have
        Start.nextIntent(publish);
        // Publishing must request the PDF report, set publish status "6" and keep the publisher's
        // remarks.
        assertTrue(Start.settleUntil(() -> !server.received("getEhsSysAuditPdfReport").isEmpty()));
        assertEquals("6", Store.text(audit, "fld_publish_status"));
        assertEquals("Shared with the site", Store.text(audit, "fld_publisher_remarks"));
    }

    @Test
    public void theAuditorApprovesTheFollowUpAndTheAuditCloses() {
        // Status "3" with publish status "6" is a published audit waiting for approval.
        audit("3", "6", "0");
        Activity status = status("asha");
        tab(status, "Open");
        Activity view = open(status, "Metro Line 2");
        view.findViewById(R.id.next_btn).performClick();
        Activity approval = Start.next(view);
        View item = approvalItem(approval);
        item.findViewById(R.id.qa_approve_radioBtn).performClick();
        type(item, R.id.tet_mr_comments, "Closed out");
        type(item, R.id.tet_remarks, "Verified");
        approval.findViewById(R.id.submit_btn).performClick();

        // The lookup matches two fields, so it succeeds only once transaction 9 reaches status
        // "5", with item 31 approved as "1".
        assertTrue(Start.settleUntil(() -> server.store.first("sysAudits", "fld_ehs_sys_audit_tran_r1_id", "9", "fld_status", "5") != null));
        assertEquals("1", Store.text(server.store.first("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", "31"), "fld_approve_status"));
        Start.nextIntent(approval); // the closed audit's report is downloaded and shared
    }

    @Test
    public void aRejectedFollowUpGoesBackToTheFunctionalHead() {
        JsonObject audit = audit("3", "6", "0");
        Activity status = status("asha");
        tab(status, "Open");
        Activity view = open(status, "Metro Line 2");
        view.findViewById(R.id.next_btn).performClick();
        Activity approval = Start.next(view);
        View item = approvalItem(approval);
        type(item, R.id.tet_mr_comments, "Not enough");
        type(item, R.id.tet_remarks, "Redo the drill");
        approval.findViewById(R.id.submit_btn).performClick();
        // Submitting without picking approve or reject must be refused with a snackbar.
        assertTrue(snackbar(approval).startsWith("Select Approved/Reject for"));

        item.findViewById(R.id.qa_reject_radioBtn).performClick();
        approval.findViewById(R.id.submit_btn).performClick();
        Start.next(approval);
        assertEquals("4", Store.text(audit, "fld_status"));
        // Rejection sets status "4" and item approve status "10", and no NRC report may be
        // requested.
        assertEquals("10", Store.text(server.store.first("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", "31"), "fld_approve_status"));
        assertFalse(server.received("getSysAuditNrcReport").size() > 0);
    }

    /** Offline, the audit form offers the divisions an online visit kept, so a division, BU and project can be picked. */
    @Test
    public void offlineTheAuditFormOffersTheDivisionsKeptOnTheDevice() {
        Activity dashboard = open(Start.drawer("asha", "EHS", "Audit"), "System Audit");
        Intent form = new Intent(dashboard, SystemAuditDivisionBuAndProjectSelectionActivity.class).putExtras(dashboard.getIntent());
        // Building the form once while online lets the app keep the division list. Clearing the
        // active network then makes the second build read the kept list.
        PmTest.suggest(Start.build(form), R.id.division_auto, "Infrastructure");
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity selection = Start.build(form);
        PmTest.suggest(selection, R.id.division_auto, "Infrastructure");
        PmTest.suggest(selection, R.id.bu_auto, "Metro");
        PmTest.suggest(selection, R.id.project_auto, "Metro Line 2");
        selection.findViewById(R.id.submit_btn).performClick();
        assertEquals(SystemCreateAuditActivity.class.getName(), Start.nextIntent(selection).getComponent().getClassName());
    }

    /** Drags on at the end of each status tab's list while its next page is on its way: that page is asked for once. */
    @Test
    public void eachStatusListAsksForTheNextPageOnceWhileItLoads() {
        JsonObject plan = server.store.first("sysAudits", "tbl_ehs_sys_audit_audit_plan_master_id", "1");
        String[] tabs = {"0", "1", "5"}; // scheduled, open, closed: 45 audits each with the seeded plan
        // With n running from 1 to 134, n % 3 gives 44 copies of status "0" and 45 each of "1" and
        // "5". Together with the seeded plan this makes 45 per tab.
        for (int n = 1; n < 135; n++) {
            JsonObject copy = plan.deepCopy();
            copy.addProperty("tbl_ehs_sys_audit_audit_plan_master_id", String.valueOf(n + 1));
            copy.addProperty("fld_status", tabs[n % 3]);
            server.store.all("sysAudits").add(copy);
        }
        Activity status = status("asha");
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView rows = SafetyTest.tabList(status, tab, R.id.system_audit_recyclerView);
            // Pages hold 20 rows, so the counts go 20, 40, then 45. Dragging on repeatedly while
            // the second page loads must not fetch it twice.
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 20));
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
            Start.settle();
            // After a further settle the count must still be 40. A duplicate request for the same
            // page would have added more rows.
            assertEquals(40, rows.getAdapter().getItemCount());
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 45));
        }
    }

    /** A status tab whose list was paged to its end pages again from its first page when the user comes back to it. */
    @Test
    public void eachStatusListPagesAgainWhenTheUserComesBackToIt() {
        JsonObject plan = server.store.first("sysAudits", "tbl_ehs_sys_audit_audit_plan_master_id", "1");
        String[] tabs = {"0", "1", "5"}; // scheduled, open, closed: 25 audits each with the seeded plan
        // 74 copies split 24, 25 and 25 over statuses "0", "1" and "5". With the seeded plan, each
        // tab holds 25.
        for (int n = 1; n < 75; n++) {
            JsonObject copy = plan.deepCopy();
            copy.addProperty("tbl_ehs_sys_audit_audit_plan_master_id", String.valueOf(n + 1));
            copy.addProperty("fld_status", tabs[n % 3]);
            server.store.all("sysAudits").add(copy);
        }
        Activity status = status("asha");
        for (int tab = 0; tab < 3; tab++) {
            pagesToTheEnd(status, tab, R.id.system_audit_recyclerView);
            // Another tab is shown (tab 1 when tab 0 was paged, else the previous one) until it
            // has its first 20 rows. Returning must then load from 20 again, so a list still at 25
            // fails.
            RecyclerView away = SafetyTest.tabList(status, tab == 0 ? 1 : tab - 1, R.id.system_audit_recyclerView);
            assertTrue(Start.settleUntil(() -> away.getAdapter().getItemCount() == 20));
            pagesToTheEnd(status, tab, R.id.system_audit_recyclerView);
        }
    }

    /** Shows the tab of 25 rows, waits for its first page of 20 and drags to its end twice: for its last 5 rows, then for the empty page past them. */
    static void pagesToTheEnd(Activity status, int tab, int list) {
        RecyclerView rows = SafetyTest.tabList(status, tab, list);
        for (int count : new int[]{20, 25}) {
            // The failure message is the current row count, which shows how far paging got.
            assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == count));
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        }
        // A hidden progress bar marks the end of the request for the empty page past the last row.
        assertTrue(Start.settleUntil(() -> ((View) rows.getParent()).findViewById(R.id.openActivity_progressBar).getVisibility() == View.GONE));
    }

    /** Turning the phone on the status screen's closed tab recreates its three tabs, and each lists its audits again. */
    @Test
    public void statusTabsListTheirAuditsAgainWhenThePhoneIsTurned() {
        grant("asha", "createSystemAudit", "followupSystemAudit", "approvesystemaudit");
        Activity audits = open(Start.drawer("asha", "EHS", "Audit"), "System Audit");
        tap(audits, "Audit Status");
        // The controller is built from the started intent instead of Start.next, because recreate
        // needs an ActivityController.
        ActivityController<SystemAuditStatusActivity> status = Robolectric.buildActivity(SystemAuditStatusActivity.class, Start.nextIntent(audits)).setup();
        assertTrue(Start.settleUntil(() -> listed(status.get())));
        // Shows the closed tab (index 2), so the screen is recreated from that tab.
        SafetyTest.tabList(status.get(), 2, R.id.system_audit_recyclerView);
        assertTrue(Start.settleUntil(() -> listed(status.get())));

        status.recreate();
        assertTrue(Start.settleUntil(() -> listed(status.get())));
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(0);
        assertTrue(Start.settleUntil(() -> listed(status.get())));
        // A ViewPager backed by a FragmentPagerAdapter tags its fragments "android:switcher:<pager
        // id>:<position>", which is how the scheduled tab's fragment is found.
        Fragment scheduled = status.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":0");
        assertTrue(Start.texts(laidOut(scheduled.getView().findViewById(R.id.system_audit_recyclerView))).contains("Metro Line 2"));
    }

    /** True once each tab the status screen shows has its list's answer (its progress bar gone). */
    static boolean listed(SystemAuditStatusActivity status) {
        for (Fragment tab : status.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped. One visible progress bar is enough to report
            // the screen as still loading.
            if (tab.getView() != null && tab.getView().findViewById(R.id.openActivity_progressBar).getVisibility() != View.GONE) return false;
        }
        return true;
    }

    @Test
    public void aLayerTwoAuditIsScheduledForAProjectOfTheLastPickedUnitAndMailedToTheApprovers() throws Exception {
        grant("asha", "createAudit");
        Activity form = open(open(Start.drawer("asha", "EHS", "Audit"), "Three Layer Audit"), "Schedule Audit");
        // Index 2 of the layer spinner is picked.
        select(form.findViewById(R.id.layer_spinner), 2);
        PmTest.suggest(form, R.id.division_auto, "Buildings");
        PmTest.suggest(form, R.id.bu_auto, "Residential");
        PmTest.suggest(form, R.id.project_auto, "Tower Block A");
        // Changing the division and BU after a project was picked leaves the project empty, so the
        // first submit must be refused.
        PmTest.suggest(form, R.id.division_auto, "Infrastructure");
        PmTest.suggest(form, R.id.bu_auto, "Metro");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("Project could not be blank!", snackbar(form));

        PmTest.suggest(form, R.id.project_auto, "Metro Line 2");
        pickDate(form.findViewById(R.id.schedule_from_date_editText), 2027, 0, 5);
        pickDate(form.findViewById(R.id.schedule_to_date_editText), 2027, 0, 7);
        form.findViewById(R.id.tv_auditor_team_member).performClick();
        RecyclerView auditors = dialog().findViewById(R.id.serchpersonRecyler);
        assertTrue(Start.settleUntil(() -> laidOut(auditors).getChildCount() > 0));
        auditors.getChildAt(0).findViewById(R.id.chk_na).performClick();
        dialog().findViewById(R.id.submit_btn).performClick();
        form.findViewById(R.id.submit_btn).performClick();
        // The started intent wraps a mail intent in EXTRA_INTENT, and that mail must go only to
        // the approver. The scheduled audit is stored with program id 11.
        Intent mail = Start.nextIntent(form).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"ravi@nortavex.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("11", Store.text(server.store.first("threeLayerAudits", "fld_schedule_date", "2027-01-05"), "fld_plan_program_id"));
    }

    @Test
    public void theStatusTabsLieWhollyBelowTheTitleBar() {
        Activity status = status("asha");
        Start.settle();
        View bar = status.findViewById(R.id.toolbar);
        View tabs = status.findViewById(R.id.home_tablayout);
        int[] barAt = new int[2];
        int[] tabsAt = new int[2];
        bar.getLocationOnScreen(barAt);
        tabs.getLocationOnScreen(tabsAt);
        assertTrue(bar.getHeight() > 0 && tabs.getHeight() > 0);
        // Positions are screen coordinates. With a bar at 0 and a height of 56, the tabs must
        // start at 56 or below, and the message reports both values when they do not.
        assertTrue("tabs at " + tabsAt[1] + ", bar " + barAt[1] + "-" + (barAt[1] + bar.getHeight()), tabsAt[1] >= barAt[1] + bar.getHeight());
    }

    static View approvalItem(Activity approval) {
        // Waits for the checklist groups, expands the first, and returns the first item of its
        // nested list, where the approve and reject controls and the comment fields are.
        RecyclerView groups = approval.findViewById(R.id.recycler_view_checklist);
        assertTrue(Start.settleUntil(() -> laidOut(groups).getChildCount() > 0));
        groups.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        return laidOut(groups.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0);
    }

    static void type(View item, int id, String text) {
        ((android.widget.TextView) item.findViewById(id)).setText(text);
    }
}
