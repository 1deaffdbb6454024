/*
 * Robolectric tests for work permits: creating a permit through the type list and form, the status
 * screen's tabs, and the approval chain that moves fld_cur_status_level from "Level 0" up to
 * "Level 4" before fld_cur_status becomes "3". permitForm and fill take the create path;
 * openPermit logs out and reopens the status screen as another user, so each approval step runs as
 * the user whose turn it is; level() reads the seeded permit 5101 after each step. Rows are read
 * only after the app's submit finishes, which the tests detect by waiting for the screen to finish
 * or fire its next intent. pagesOnce and listed check paging in pages of 20 and when the online
 * tabs have answered.
 */
package com.nortavex;

import static com.nortavex.EhsForms.answerAll;
import static com.nortavex.EhsForms.pick;
import static com.nortavex.EhsForms.select;
import static com.nortavex.EhsForms.shows;
import static com.nortavex.EhsForms.snackbar;
import static com.nortavex.EhsForms.tab;
import static com.nortavex.EhsForms.tap;
import static com.nortavex.EhsForms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.TotalPermitData;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** Work permits: creating a permit, the status list and the five-level approval chain. */
public class WorkPermitTest extends AppTest {

    /** The user's way from the drawer to the form of a permit type; returns the form, its lists loaded. */
    private Activity permitForm(String user, String type) {
        Activity dashboard = Start.drawer(user, "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit form");
        Activity types = Start.next(dashboard);
        // The type list fills later, so the test waits until the type's name shows before tapping
        // it.
        assertTrue(Start.settleUntil(() -> shows(types, type)));
        tap(types, R.id.open_close_recyclerView, type);
        Activity form = Start.next(types);
        // More than one entry in the site spinner means the locations have loaded; the form is
        // returned only then.
        assertTrue(Start.settleUntil(() -> ((Spinner) form.findViewById(R.id.area1_location_of_site_spinner)).getCount() > 1));
        return form;
    }

    private static void fill(Activity form, String siteIncharge, String location) {
        // Every checklist question is answered with its OK radio button.
        answerAll(form, R.id.qa_ok_radioBtn);
        pick(form.findViewById(R.id.section_incharge_auto), siteIncharge);
        select(form, R.id.shift_spinner, "Day");
        type(form, R.id.from_time_til, "09:00:00 AM");
        type(form, R.id.to_time_til, "05:00:00 PM");
        // The count of people performing the job is typed as text.
        type(form, R.id.name_of_person_performing_this_job_til, "4");
        type(form, R.id.description_of_work_activity_til, "Welding the pier 4 railing");
        select(form, R.id.area1_location_of_site_spinner, location);
        Spinner floors = form.findViewById(R.id.area1_floor_of_site_spinner);
        // Floors load only after a location is chosen, so the test waits for more than one entry
        // before choosing index 1; directions are handled the same way.
        assertTrue(Start.settleUntil(() -> floors.getCount() > 1));
        floors.setSelection(1);
        Spinner directions = form.findViewById(R.id.direction_of_site_spinner);
        assertTrue(Start.settleUntil(() -> directions.getCount() > 1));
        directions.setSelection(1);
        ((CheckBox) form.findViewById(R.id.checkbox_approval)).setChecked(true);
        // Settling lets the spinner and checkbox listeners run before submit.
        Start.settle();
    }

    @Test
    // spinners as on a device (one floor request a chosen location), in the walkdown tests' sandbox
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void aHotWorkPermitIsStoredWaitingForTheSiteIncharge() {
        Activity form = permitForm("asha", "Hot Work Permit");
        // This user's path leads to HotWorkPermitActivity.
        assertEquals(com.HotWorkPermitActivity.class, form.getClass());
        fill(form, "Devika", "T1");
        form.findViewById(R.id.submit_btn).performClick();

        // The form finishes once the permit is saved, after which the toast and the stored row are
        // checked.
        assertTrue(Start.settleUntil(form::isFinishing));
        assertEquals("Data Saved Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store.first("workPermits", "fld_description", "Welding the pier 4 railing");
        // A new permit starts at "Level 0"; the site incharge picked in fill is expected as
        // issuing 1 (E105), with issuing 2 set to E101.
        assertEquals("Level 0", Store.text(stored, "fld_cur_status_level"));
        assertEquals("E105", Store.text(stored, "fld_issuing_1_id"));
        assertEquals("E101", Store.text(stored, "fld_issuing_2_id"));
        assertEquals("Hot Work Permit", Store.text(stored, "fld_permit_type"));
        assertEquals(2, stored.getAsJsonArray("partBArray").size());
    }

    /** meena's way on the reduced (EHS) server: the permit types of WorkPermitCreateActivity3 and the form of HotWorkPermitActivity3. */
    @Test
    public void onTheReducedServerAPermitGoesToTheProjectsSiteInchargeAndBothEhsIncharges() {
        Activity form = permitForm("meena", "Hot Work Permit");
        // This user's path leads to the HotWorkPermitActivity3 form instead.
        assertEquals(com.HotWorkPermitActivity3.class, form.getClass());
        // On this form directions load without a location being chosen.
        assertTrue(Start.settleUntil(() -> ((Spinner) form.findViewById(R.id.direction_of_site_spinner)).getCount() > 1));
        assertTrue(shows(form, "Farah Khan(farah)"));
        answerAll(form, R.id.qa_ok_radioBtn);
        pick(form.findViewById(R.id.section_incharge_auto), "Arun");
        select(form, R.id.shift_spinner, "Night");
        select(form, R.id.activity_spinner, "Erection");
        type(form, R.id.from_time_til, "08:00:00 PM");
        // Submitting with no to-time must be refused; the expected message keeps its trailing
        // space.
        form.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        assertEquals("To Time Could Not Be Blank ", snackbar(form));
        type(form, R.id.to_time_til, "11:00:00 PM");
        type(form, R.id.name_of_person_performing_this_job_til, "3");
        type(form, R.id.description_of_work_activity_til, "Cutting the shed 1 purlins");
        select(form, R.id.area1_location_of_site_spinner, "Shed 1");
        select(form, R.id.direction_of_site_spinner, "North");
        ((CheckBox) form.findViewById(R.id.checkbox_approval)).setChecked(true);
        Start.settle();
        form.findViewById(R.id.submit_btn).performClick();

        assertTrue(Start.settleUntil(form::isFinishing));
        assertEquals("Data Saved Successfully", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store.first("workPermits", "fld_description", "Cutting the shed 1 purlins");
        assertEquals("2", Store.text(stored, "company"));
        // The permit code is "WP/PEX/" followed by the stored permit id.
        assertEquals("WP/PEX/" + Store.text(stored, "fld_ehs_work_permit_id"), Store.text(stored, "fld_work_permit_code"));
        assertEquals("Level 0", Store.text(stored, "fld_cur_status_level"));
        assertEquals("E202", Store.text(stored, "fld_issuing_1_id"));
        assertEquals("E201", Store.text(stored, "fld_issuing_2_id"));
        // Three issuers are stored here: issuing 1, 2 and 6.
        assertEquals("E203", Store.text(stored, "fld_issuing_6_id"));
        assertEquals("Erection", Store.text(stored, "fld_ehs_activity_desc"));
        // No floor was chosen on this form, yet "Ground" is stored as the floor name.
        assertEquals("Ground", Store.text(stored, "fld_floor_name"));
        assertEquals("North", Store.text(stored, "fld_direction_location_description"));
        assertEquals(2, stored.getAsJsonArray("partBArray").size());

        // the project's site incharge (arund) approves it at level 1, the area shown by its name
        Activity siteIncharge = openPermit("arund", 0, Store.text(stored, "fld_work_permit_code"));
        assertEquals(WorkPermitApprovalActivity.class, siteIncharge.getClass());
        assertTrue(shows(siteIncharge, "Shed 1"));
        approve(siteIncharge);
        assertEquals("Level 1", Store.text(stored, "fld_cur_status_level"));
    }

    /** Opens the Work permit status screen as user and taps the permit's row in the tab at index. */
    private Activity openPermit(String user, int tab, String code) {
        // Logging out first makes the drawer log in as the given user.
        EhsForms.logOut();
        Activity dashboard = Start.drawer(user, "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        Activity status = Start.next(dashboard);
        // The tab's list gets its adapter only after its answer, so the tap waits for it.
        assertTrue(Start.settleUntil(() -> tab(status, tab).getAdapter() != null));
        tap(tab(status, tab), code);
        return Start.next(status);
    }

    private String level() {
        // Always reads the seeded permit 5101, which the chain tests move level by level.
        return Store.text(server.store.first("workPermits", "fld_ehs_work_permit_id", "5101"), "fld_cur_status_level");
    }

    private static void approve(Activity approval) {
        select(approval, R.id.approve_or_reject_spinner, "Approve");
        ((CheckBox) approval.findViewById(R.id.checkbox_approval)).setChecked(true);
        approval.findViewById(R.id.submit_btn).performClick();
        // The approval is treated as done once the screen fires its next intent.
        Start.nextIntent(approval);
    }

    @Test
    public void theFiveApproversCloseThePermitLevelByLevel() {
        // The same permit reaches a different screen class at each level, alternating between the
        // two approvers.
        Activity siteIncharge = openPermit("devika", 0, "WP/ML2/5101");
        assertEquals(WorkPermitApprovalActivity.class, siteIncharge.getClass());
        approve(siteIncharge);
        assertEquals("Level 1", level());

        Activity ehsIncharge = openPermit("asha", 0, "WP/ML2/5101");
        assertEquals(WorkPermitApprovalActivity2.class, ehsIncharge.getClass());
        approve(ehsIncharge);
        assertEquals("Level 2", level());

        Activity creator = openPermit("asha", 0, "WP/ML2/5101");
        assertEquals(WorkPermitCreatorApprovalActivity3.class, creator.getClass());
        // At level 2 the creator gives a closing time instead of choosing Approve or Reject.
        type(creator, R.id.time_of_closing_the_work_til, "04:30:00 PM");
        ((CheckBox) creator.findViewById(R.id.checkbox_approval)).setChecked(true);
        creator.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(creator);
        assertEquals("Level 3", level());

        Activity siteClosure = openPermit("devika", 0, "WP/ML2/5101");
        assertEquals(WorkPermitApprovalfourBySiteIncharge.class, siteClosure.getClass());
        approve(siteClosure);
        assertEquals("Level 4", level());

        Activity ehsClosure = openPermit("asha", 0, "WP/ML2/5101");
        assertEquals(WorkPermitApprovalfiveByEHSInchargeActivity.class, ehsClosure.getClass());
        approve(ehsClosure);
        // After the fifth step the permit's status becomes "3", the status the Closed tab tests
        // seed.
        assertEquals("3", Store.text(server.store.first("workPermits", "fld_ehs_work_permit_id", "5101"), "fld_cur_status"));

        // The closed permit opens from tab 1 in the read-only view.
        Activity view = openPermit("asha", 1, "WP/ML2/5101");
        assertEquals(WorkPermitViewActivity.class, view.getClass());
        assertTrue(shows(view, "Welding of the pier 4 railing"));
        assertTrue(shows(view, "Pier 4"));
    }

    @Test
    public void aRejectionNeedsItsReasonAndSendsThePermitBackToItsCreator() {
        Activity siteIncharge = openPermit("devika", 0, "WP/ML2/5101");
        select(siteIncharge, R.id.approve_or_reject_spinner, "Reject");
        ((CheckBox) siteIncharge.findViewById(R.id.checkbox_approval)).setChecked(true);
        siteIncharge.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        // Rejecting with no reason is refused with this exact message, trailing space included.
        assertEquals("Reason could not be blank for reject ", snackbar(siteIncharge));

        type(siteIncharge, R.id.rejection_til, "No fire watch named");
        siteIncharge.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(siteIncharge);
        JsonObject stored = server.store.first("workPermits", "fld_ehs_work_permit_id", "5101");
        // Rejection sets status "2", the status the Reject tab test seeds, and keeps the reason as
        // issuing 1's remark.
        assertEquals("2", Store.text(stored, "fld_cur_status"));
        assertEquals("No fire watch named", Store.text(stored, "fld_issuing_1_remark"));

        EhsForms.logOut();
        Activity dashboard = Start.drawer("asha", "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        Activity status = Start.next(dashboard);
        assertTrue(Start.settleUntil(() -> tab(status, 2).getAdapter() != null));
        // The creator finds the rejected permit in tab 2.
        tap(tab(status, 2), "WP/ML2/5101");
        Intent edit = Start.nextIntent(status);
        assertEquals(com.HotWorkPermitActivity3.class.getName(), edit.getComponent().getClassName());
        // Tapping it opens HotWorkPermitActivity3 with the "edit" extra.
        assertEquals("edit", edit.getStringExtra(Constants.create_or_edit_status));
    }

    /** Turning the phone recreates the Work permit status screen, and its open tab still lists the permit. */
    @Test
    public void theStatusScreenKeepsItsPermitsWhenThePhoneIsTurned() {
        Activity dashboard = Start.drawer("devika", "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        ActivityController<WorkPermitStatusActivity> status = Robolectric.buildActivity(WorkPermitStatusActivity.class, Start.nextIntent(dashboard)).setup();
        // Recreated right after setup, so the rebuilt screen has to load its tabs again.
        status.recreate();
        RecyclerView open = tab(status.get(), 0);
        assertTrue(Start.settleUntil(() -> open.getAdapter() != null));
        assertTrue(shows(status.get(), "WP/ML2/5101"));
    }

    /** Turned, the status screen still opens the creator's rejected permit for editing and a permit kept on the phone for viewing. */
    @Test
    public void rejectedAndOfflinePermitsStillOpenWhenThePhoneIsTurned() {
        // Status "2" moves the seeded permit into the Reject tab.
        server.store.first("workPermits", "fld_ehs_work_permit_id", "5101").addProperty("fld_cur_status", "2");
        Activity dashboard = Start.drawer("asha", "EHS", "Work permit");
        // A permit kept only in the phone's database, listed in tab 3.
        TotalPermitData kept = new TotalPermitData();
        kept.setPermit_type("Cold Work Permit");
        kept.setDateTime("2024-05-02 10:00:00");
        kept.setDescriptionOfWorkActivity("Painting the shed 2 railing");
        // Inserted before the status screen opens, so the offline tab reads it on start.
        DataBase.getDatabase(dashboard).observationDao().insertPermitTotalData(List.of(kept));
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        ActivityController<WorkPermitStatusActivity> status = Robolectric.buildActivity(WorkPermitStatusActivity.class, Start.nextIntent(dashboard)).setup();
        // Tabs must have answered both before and after recreation.
        assertTrue(Start.settleUntil(() -> listed(status.get())));
        status.recreate();
        assertTrue(Start.settleUntil(() -> listed(status.get())));

        tap(tab(status.get(), 2), "WP/ML2/5101");
        assertEquals(com.HotWorkPermitActivity3.class.getName(), Start.nextIntent(status.get()).getComponent().getClassName());
        // Offline rows are tapped by permit type, and the view must show the stored description.
        tap(tab(status.get(), 3), "Cold Work Permit");
        assertTrue(shows(Start.next(status.get()), "Painting the shed 2 railing"));
    }

    /** True once the online tabs of the status screen have their lists' answers (their progress bars gone). */
    private static boolean listed(WorkPermitStatusActivity status) {
        for (Fragment tab : status.getSupportFragmentManager().getFragments()) {
            // The offline tab is skipped; any other tab whose progress bar is not GONE is still
            // waiting for its answer.
            if (!(tab instanceof WorkPermitOfflineFragment) && tab.getView().findViewById(R.id.openActivity_progressBar).getVisibility() != View.GONE) return false;
        }
        return true;
    }

    /** Dragging on at the end of the Closed tab while its next page is on its way asks for that page once. */
    @Test
    public void closedListAsksForTheNextPageOnceWhileItLoads() {
        // Status "3" permits fill tab 1, the Closed tab.
        pagesOnce(1, "3");
    }

    /** Dragging on at the end of the Reject tab while its next page is on its way asks for that page once. */
    @Test
    public void rejectedListAsksForTheNextPageOnceWhileItLoads() {
        // Status "2" permits fill tab 2, the Reject tab.
        pagesOnce(2, "2");
    }

    /** 45 permits in this status; the tab's list grows by one page of 20 at a time. */
    void pagesOnce(int tab, String state) {
        for (int n = 1; n <= 45; n++) {
            // Each copy comes from the seeded permit 5101 by deep copy, so the seeded row keeps
            // its own status.
            JsonObject permit = server.store.first("workPermits", "fld_ehs_work_permit_id", "5101").deepCopy();
            permit.addProperty("fld_cur_status", state);
            server.store.insert("workPermits", "fld_ehs_work_permit_id", permit);
        }
        Activity dashboard = Start.drawer("asha", "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        WorkPermitStatusActivity status = (WorkPermitStatusActivity) Start.next(dashboard);
        RecyclerView rows = tab(status, tab);
        // The first page holds 20 rows.
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        Start.settle();
        // Still 40 after another settle: a second request for the next page would push it past 40.
        assertEquals(40, rows.getAdapter().getItemCount());
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        // The final 5 rows (20 + 20 + 5 = 45) must arrive and every online tab must have answered.
        assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 45 && listed(status)));
    }

    /** A permit whose code has no slashes (a plain number) is listed under that code. */
    @Test
    public void aPermitWhoseCodeIsAPlainNumberIsListedUnderIt() {
        // The seeded permit's code is replaced by its plain number, with no slashes.
        server.store.first("workPermits", "fld_ehs_work_permit_id", "5101").addProperty("fld_work_permit_code", "5101");
        Activity dashboard = Start.drawer("devika", "EHS", "Work permit");
        tap(dashboard, R.id.open_close_recyclerView, "Work permit status");
        Activity status = Start.next(dashboard);
        assertTrue(Start.settleUntil(() -> tab(status, 0).getAdapter() != null));
        assertTrue(shows(status, "5101"));
    }
}
