/*
 * Robolectric tests that drive the three-layer audit screens against the test server and then read
 * back the audit rows in server.store to check what each step wrote. Each test seeds or edits the
 * first audit through audit(...), reaches the screens from the drawer through dashboard and
 * openAudit, taps through them, and waits with Start.settleUntil because lists and submissions
 * answer later. The tests seed the store before opening any screen. The shared helpers answered,
 * pagesOnce and items check tab answers, paging in pages of 20 rows, and nested checklist lists.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavex.Adapter.ThreeLayerAuditStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.Store;

/** Three-layer audits from the drawer: scheduling, the audit itself, the auditors' follow-up, publishing and acknowledgement. */
public class ThreeLayerAuditTest extends EhsAuditTrainingTestBase {

    Activity dashboard(String user) {
        // Both audit rights are granted before the drawer is opened, so the screen starts with
        // them in place.
        grant(user, "createAudit", "followupAudit");
        return open(Start.drawer(user, "EHS", "Audit"), "Three Layer Audit");
    }

    /** The seeded audit, carried out by asha (status given) and scheduled by the scheduler, with one photograph. */
    JsonObject audit(String status, String publishStatus, String scheduler) {
        // audit() edits the stored row in place rather than a copy: later assertions such as the
        // status check after the follow-up read the app's writes from this same object.
        JsonObject audit = server.store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", "1");
        audit.addProperty("fld_status", status);
        audit.addProperty("fld_publish_status", publishStatus);
        audit.addProperty("fld_shcedular_id", scheduler);
        audit.addProperty("fld_date_of_inspection", "2026-12-18");
        // Only employee E101 is listed as auditor, and the publishing tests use E101 as scheduler
        // too.
        audit.add("auditorsAL", JsonParser.parseString("[{'fld_site_inc_emp_id':'E101','fld_site_inc_emp_code':'E101','fld_site_inc_emp_name':'Asha Rao'}]"));
        // Each call appends another photograph row for audit 1, with image id 41, creator remarks
        // filled and every follow-up field empty; the follow-up test looks this row up by id 41.
        server.store.all("threeLayerImages").add(JsonParser.parseString("{'auditTranId':'1','fld_ehs_audit_tranr_r1_image_id':'41',"
                + "'fld_creator_image':'','fld_creator_remarks':'Railing missing','fld_ehs_audit_image_cat_master_id':'2',"
                + "'fld_ehs_audit_image_cat_master_desc':'Unsafe condition','fld_header_checklist_id':'2','fld_header_checklist_name':'Work at height',"
                + "'fld_flup_remarks':'','fld_flup_image':'','fld_flup_img_date':''}").getAsJsonObject());
        return audit;
    }

    /** The audit's screen from the Open tab of the status list. */
    Activity openAudit(String user) {
        return openAudit(dashboard(user));
    }

    /**
     * Takes an already open dashboard, so a test that has returned to the dashboard can reopen the
     * audit without a new login.
     */
    static Activity openAudit(Activity dashboard) {
        Activity status = open(dashboard, "Audit Status");
        // The audit's row is looked up by project name in the tab that is shown, so the Open tab
        // must be selected first.
        tab(status, "Open");
        return open(status, "Metro Line 2");
    }

    @Test
    public void schedulesALayerOneAuditForTheProject() throws Exception {
        Activity form = open(dashboard("asha"), "Schedule Audit");
        Spinner layers = form.findViewById(R.id.layer_spinner);
        // Index 1 is the entry that the assertion below expects to be stored as "Layer 1".
        select(layers, 1);
        // Months are zero-based here: (2027, 0, 5) becomes 2027-01-05, the schedule date the store
        // is later searched for.
        pickDate(form.findViewById(R.id.schedule_from_date_editText), 2027, 0, 5);
        pickDate(form.findViewById(R.id.schedule_to_date_editText), 2027, 0, 7);
        // The team picker is opened only after the people list has loaded, otherwise its dialog
        // would have no rows to tick.
        peopleLoaded(form);
        form.findViewById(R.id.tv_auditor_team_member).performClick();
        Dialog team = dialog();
        RecyclerView people = team.findViewById(R.id.serchpersonRecyler);
        // The dialog's list fills later, so the test waits until at least one row is laid out
        // before ticking the first.
        assertTrue(Start.settleUntil(() -> laidOut(people).getChildCount() > 0));
        people.getChildAt(0).findViewById(R.id.chk_na).performClick();
        team.findViewById(R.id.submit_btn).performClick();
        form.findViewById(R.id.submit_btn).performClick();
        // Saving is asynchronous: the test polls the store until a row with the picked from-date
        // exists.
        assertTrue(Start.settleUntil(() -> server.store.first("threeLayerAudits", "fld_schedule_date", "2027-01-05") != null));
        JsonObject scheduled = server.store.first("threeLayerAudits", "fld_schedule_date", "2027-01-05");
        // A freshly scheduled audit has status "0", the state that the scheduled tab lists.
        assertEquals("0", Store.text(scheduled, "fld_status"));
        assertEquals("Layer 1", Store.text(scheduled, "fld_layer"));
        assertEquals("E102", Store.text(scheduled.getAsJsonArray("creatorAL").get(0).getAsJsonObject(), "fld_site_inc_emp_id"));
        // After saving, the app fires a chooser wrapping an ACTION_SEND intent.
        Intent mail = Start.nextIntent(form);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theInternalAuditorScoresTheChecklist() throws Exception {
        Activity status = open(dashboard("asha"), "Audit Status");
        // No audit is seeded, so tapping the project's row in the status list opens the creation
        // screen.
        Activity create = open(status, "Metro Line 2");
        pickDate(create.findViewById(R.id.project_start_date_editText), 2026, 0, 10);
        // Month 11 is December, so this is 2027-12-20.
        pickDate(create.findViewById(R.id.project_completion_date_editText), 2027, 11, 20);
        Spinner areas = create.findViewById(R.id.area_spinner);
        tick(areas, "Pier 4");
        peopleLoaded(create);
        create.findViewById(R.id.tv_auditor_team_member).performClick();
        Dialog team = dialog();
        RecyclerView people = team.findViewById(R.id.serchpersonRecyler);
        assertTrue(Start.settleUntil(() -> laidOut(people).getChildCount() > 0));
        people.getChildAt(0).findViewById(R.id.chk_na).performClick();
        team.findViewById(R.id.submit_btn).performClick();
        create.findViewById(R.id.next_btn).performClick();

        Activity checklist = Start.next(create);
        RecyclerView groups = checklist.findViewById(R.id.recycler_view);
        assertTrue(Start.settleUntil(() -> laidOut(groups).getChildCount() > 0));
        // Outer loop walks the laid-out checklist groups and inner loop walks each group's items;
        // every item gets its third score option (index 2).
        for (int g = 0; g < laidOut(groups).getChildCount(); g++) {
            for (int i = 0; i < laidOut(items(groups, g)).getChildCount(); i++) {
                // each score given re-draws the lists: find the rows again
                RecyclerView scores = laidOut(laidOut(items(groups, g)).getChildAt(i).findViewById(R.id.recycler_view_max_score));
                scores.getChildAt(2).findViewById(R.id.rbtn_score).performClick();
                // Settling after each click lets the redraw finish before the next row is looked
                // up.
                Start.settle();
            }
        }
        checklist.findViewById(R.id.submit_btn).performClick();
        // Waiting for the next screen makes sure the submission reached the store before it is
        // read.
        Start.next(checklist);
        JsonObject audit = server.store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", "1");
        // Scoring moves the audit to status "2", the same status the Open-tab tests seed.
        assertEquals("2", Store.text(audit, "fld_status"));
        assertEquals("6", Store.text(audit, "fld_user_score"));
        assertEquals("13", Store.text(audit, "fld_tot_score"));
        // The person ticked in the team dialog is stored as the audit's first auditor.
        assertEquals("Ravi Menon", Store.text(audit.getAsJsonArray("auditorsAL").get(0).getAsJsonObject(), "fld_site_inc_emp_name"));
    }

    @Test
    public void theAuditorFollowsUpThePhotographs() {
        // Status "2" places the audit in the Open tab; scheduler E104 is not the logged-in
        // auditor.
        JsonObject audit = audit("2", "10", "E104");
        audit.add("creatorAL", JsonParser.parseString("[{'fld_site_inc_emp_id':'E103','fld_site_inc_emp_code':'E103','fld_site_inc_emp_name':'Kiran Das'}]"));
        Activity view = openAudit("asha");
        view.findViewById(R.id.next_btn).performClick();
        Activity followUp = Start.next(view);
        RecyclerView photos = followUp.findViewById(R.id.recycler_view_img_upload);
        assertTrue(Start.settleUntil(() -> laidOut(photos).getChildCount() > 0));
        // The first submit has no remarks on the photograph, so the screen refuses with a snackbar
        // and stays open.
        followUp.findViewById(R.id.submit_btn).performClick();
        assertTrue(snackbar(followUp).startsWith("Remarks could not be blank"));

        ((android.widget.TextView) photos.getChildAt(0).findViewById(R.id.tet_remarks)).setText("Railing fixed");
        // With remarks given, the submit goes through; the test waits for the next screen before
        // reading status "5" and the photograph's follow-up remarks.
        followUp.findViewById(R.id.submit_btn).performClick();
        Start.next(followUp);
        assertEquals("5", Store.text(audit, "fld_status"));
        assertEquals("Railing fixed", Store.text(server.store.first("threeLayerImages", "fld_ehs_audit_tranr_r1_image_id", "41"), "fld_flup_remarks"));
    }

    @Test
    public void theSchedulerPublishesTheAudit() throws Exception {
        allowStorage();
        // Status "5" with scheduler E101, the same employee as the seeded auditor, makes the next
        // button lead to publishing.
        JsonObject audit = audit("5", "10", "E101");
        Activity view = openAudit("asha");
        assertEquals(View.VISIBLE, view.findViewById(R.id.next_btn).getVisibility());
        view.findViewById(R.id.next_btn).performClick();
        Activity publish = Start.next(view);
        // Typed remarks are expected back in fld_publish_remarks once publishing is stored.
        type(publish, R.id.remarks_tie, "Shared with the BU");
        publish.findViewById(R.id.submit_btn).performClick();

        // the stand-in's lock: once the publish status shows, the whole request has been stored
        assertTrue(Start.settleUntil(() -> server.store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", "1", "fld_publish_status", "6") != null));
        assertEquals("Shared with the BU", Store.text(audit, "fld_publish_remarks"));
        // Publishing ends by firing one more intent, which the test only waits for.
        Start.nextIntent(publish); // the reports are downloaded and shared
    }

    @Test
    public void aPhoneThatRefusesStorageRightsStillSharesThePublishedReports() throws Exception {
        allowStorage();
        // Storage rights are first allowed and then denied for both permissions, so the publish
        // screen has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        audit("5", "10", "E101");
        Activity view = openAudit("asha");
        view.findViewById(R.id.next_btn).performClick();
        Activity publish = Start.next(view);
        publish.findViewById(R.id.submit_btn).performClick();
        // Submitting asks for the permissions instead of sharing straight away.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Start.nextIntent(publish).getAction());
        // from Android 13 both storage rights are refused without a prompt
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        // Feeding back the same request code with both rights refused must still lead to the share
        // chooser.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Intent.ACTION_CHOOSER, Start.nextIntent(publish).getAction());
    }

    @Test
    public void theSchedulerAcknowledgesThePublishedAuditWhichCloses() throws Exception {
        allowStorage();
        // Publish status "6" is the value the publishing test waits for, so this audit is already
        // published.
        JsonObject audit = audit("5", "6", "E101");
        Activity view = openAudit("asha");
        view.findViewById(R.id.next_btn).performClick();
        Activity acknowledge = Start.next(view);
        type(acknowledge, R.id.remarks_tie, "Noted");
        acknowledge.findViewById(R.id.chk_acknowledge).performClick();
        acknowledge.findViewById(R.id.submit_btn).performClick();
        Intent share = Start.nextIntent(acknowledge);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Acknowledging closes the audit with status "7", the state the Closed tab lists.
        assertEquals("7", Store.text(audit, "fld_status"));

        // back from sharing the report, the screen returns to the dashboard
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(acknowledge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(acknowledge);
        Activity dashboard = Start.next(acknowledge);
        Activity status = open(dashboard, "Audit Status");
        tab(status, "Closed");
        // The closed audit must now be listed under the Closed tab.
        assertTrue(Start.settleUntil(() -> texts(status).contains("Metro Line 2")));
    }

    @Test
    public void theApproverApprovesFromTheOpenTabAndThenHasNoNextStep() {
        JsonObject audit = audit("2", "10", "E104");
        // Employee E102 is made the approver, and the test opens the audit from the Open tab with
        // the matching login.
        audit.add("approverAL", JsonParser.parseString("[{'fld_site_inc_emp_id':'E102','fld_site_inc_emp_code':'E102','fld_site_inc_emp_name':'Ravi Menon'}]"));
        Activity approval = openAudit("ravi");
        type(approval, R.id.tie_remarks, "Railing point accepted");
        approval.findViewById(R.id.submit_btn).performClick();
        Activity dashboard = Start.next(approval);
        // Approval sets status "3" and stores the typed remarks as approver remarks.
        assertEquals("3", Store.text(audit, "fld_status"));
        assertEquals("Railing point accepted", Store.text(audit, "fld_approver_remarks"));

        Activity view = openAudit(dashboard);
        // After approval the next button is hidden, yet the photograph's category still shows.
        assertEquals(View.GONE, view.findViewById(R.id.next_btn).getVisibility());
        assertTrue(Start.settleUntil(() -> texts(view).contains("Unsafe condition")));
    }

    /** Turning the phone on the status screen's closed tab recreates its three tabs, and each lists its audits again. */
    @Test
    public void statusTabsListTheirAuditsAgainWhenTheScreenIsRecreated() {
        // Status "7" puts the seeded audit in the Closed tab.
        audit("7", "6", "E104");
        Activity dashboard = dashboard("asha");
        tap(dashboard, "Audit Status");
        // Built through an ActivityController from the dashboard's intent so that recreate() can
        // be called on the status screen.
        ActivityController<ThreeLayerAuditStatusActivity> status = Robolectric.buildActivity(ThreeLayerAuditStatusActivity.class, Start.nextIntent(dashboard)).setup();
        assertTrue(answered(status.get(), 0));
        assertTrue(answered(status.get(), 2));

        // Recreated while the Closed tab (index 2) was the last one shown; each tab must then
        // answer again.
        status.recreate();
        assertTrue(answered(status.get(), 2));
        assertTrue(texts(status.get()).contains("Metro Line 2"));
        assertTrue(answered(status.get(), 1));
        assertTrue(answered(status.get(), 0));
    }

    /** Shows the status screen's tab and waits for its list's answer, which shows the tab's count. */
    static boolean answered(ThreeLayerAuditStatusActivity status, int tab) {
        ((ViewPager) status.findViewById(R.id.home_viewpager)).setCurrentItem(tab);
        // Settling lets the pager attach the chosen tab's fragment before the fragments are
        // searched.
        Start.settle();
        // Tab index maps to fragment class: 0 scheduled, 1 open, 2 closed.
        Class<?>[] tabs = {ThreeLayerAuditScheduleFragment.class, ThreeLayerAuditOpenFragment.class, ThreeLayerAuditClosedFragment.class};
        for (Fragment page : status.getSupportFragmentManager().getFragments()) {
            // A non-empty count text means the tab's list answer has arrived; the fragment is
            // matched by exact class.
            if (page.getClass() == tabs[tab]) return Start.settleUntil(() -> ((TextView) page.getView().findViewById(R.id.total_count_txt)).length() > 0);
        }
        // False when no fragment of that tab's class is attached.
        return false;
    }

    /** Drags on at the end of the scheduled audits while their next page is on its way: that page is asked for once. */
    @Test
    public void scheduledListAsksForTheNextPageOnceWhileItLoads() {
        // Status "0" is the scheduled state, so these rows fill tab 0.
        pagesOnce(0, "0");
    }

    @Test
    public void openListAsksForTheNextPageOnceWhileItLoads() {
        pagesOnce(1, "2");
    }

    @Test
    public void closedListAsksForTheNextPageOnceWhileItLoads() {
        pagesOnce(2, "7");
    }

    /** A status tab whose list was paged to its end pages again from its first page when the user comes back to it. */
    @Test
    public void eachStatusListPagesAgainWhenTheUserComesBackToIt() {
        JsonObject seeded = audit("0", "10", "E104");
        // The seeded row plus 74 copies give 75 rows: n=1 gives "2", n=2 gives "7", n=3 gives "0",
        // so each status gets 25.
        String[] states = {"0", "2", "7"}; // scheduled, open, closed: 25 of asha's audits each
        for (int n = 1; n < 75; n++) {
            // Copies are deep so that changing a copy's status leaves the seeded row alone.
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("fld_status", states[n % 3]);
            server.store.insert("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", copy);
        }
        Activity dashboard = dashboard("asha");
        tap(dashboard, "Audit Status");
        Activity status = Start.next(dashboard);
        for (int tab = 0; tab < 3; tab++) {
            // 25 rows page as 20 then 5.
            SystemAuditTest.pagesToTheEnd(status, tab, R.id.three_layer_audit_recyclerView);
            // The list of another tab is watched (tab 0 uses tab 1, tabs 1 and 2 use the tab
            // before) to see that it shows its first 20 rows again.
            RecyclerView away = SafetyTest.tabList(status, tab == 0 ? 1 : tab - 1, R.id.three_layer_audit_recyclerView);
            assertTrue(Start.settleUntil(() -> away.getAdapter().getItemCount() == 20));
            // Paging the first tab to its end a second time only passes if the list restarted from
            // its first page.
            SystemAuditTest.pagesToTheEnd(status, tab, R.id.three_layer_audit_recyclerView);
        }
    }

    /** 45 of asha's audits in this status; the tab's list grows by one page of 20 at a time. */
    void pagesOnce(int tab, String state) {
        // The seeded row plus 44 copies make 45 audits in this status.
        JsonObject seeded = audit(state, "10", "E104");
        for (int n = 2; n <= 45; n++) server.store.insert("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", seeded.deepCopy());
        Activity dashboard = dashboard("asha");
        tap(dashboard, "Audit Status");
        Activity status = Start.next(dashboard);
        RecyclerView rows = SafetyTest.tabList(status, tab, R.id.three_layer_audit_recyclerView);
        // The first page holds 20 rows.
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        // Many drags at the list end while page two loads must end at 40 rows.
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        Start.settle();
        // After another settle the count must still be 40; a second request for the next page
        // would push it past 40.
        assertEquals(40, rows.getAdapter().getItemCount());
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        // The last drag brings in the final 5 rows: 20 + 20 + 5 = 45.
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 45));
    }

    static RecyclerView items(RecyclerView groups, int group) {
        // Each group row holds its own item list with the same id as the outer list.
        return laidOut(groups).getChildAt(group).findViewById(R.id.recycler_view);
    }
}
