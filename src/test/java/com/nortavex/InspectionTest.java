/*
 * Robolectric tests that drive the inspection and checklist screens as users would, against an
 * in-process server whose store they read and edit directly. Private helpers walk a user from the
 * drawer or the notification bell to a checklist form or to an inspection row, and each test then
 * fills, submits or approves and checks the stored record's status. The tests show the status
 * codes moving from "0" after a checklist is created, to "1" once the concerned person
 * acknowledges, then to "3" on close or "2" on rejection. Other tests cover offline saving to the
 * local database, status tabs that fetch pages of 20, and permission-driven tiles.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.InspectionCreationModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Store;

/** Inspection and checklist: filling a checklist, the status lists and the two approvals. */
public class InspectionTest extends AppTest {

    /** asha's way from the drawer to the checklists of the Equipment category. */
    private Activity equipmentChecklists() {
        // The drawer helper is given the user and the menu path to the inspection dashboard; the
        // form tile then leads to the category list, which loads before "Equipment" can be tapped.
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection form");
        Activity category = Start.next(dashboard);
        // Categories arrive asynchronously, so tapping before "Equipment" shows would find no row.
        assertTrue(Start.settleUntil(() -> shows(category, "Equipment")));
        tap(category, R.id.checklist_recyclerView, "Equipment");
        return Start.next(category);
    }

    /** The Crane checklist opened from the sub-categories, loaded and ready. */
    private static Activity crane(Activity subCategory) {
        tap(subCategory, R.id.checklist_recyclerView, "Crane");
        Activity form = Start.next(subCategory);
        // The form is ready only when the location spinner holds more than one entry and the HOD
        // field has an adapter, since both are loaded after the screen opens; selecting or picking
        // earlier would find nothing to choose.
        assertTrue(Start.settleUntil(() -> ((Spinner) form.findViewById(R.id.area_location_of_site_spinner)).getCount() > 1
                && ((AutoCompleteTextView) form.findViewById(R.id.concern_person_hod_auto)).getAdapter() != null));
        return form;
    }

    private Activity craneChecklist() {
        return crane(equipmentChecklists());
    }

    private static void fill(Activity form) {
        // Answers are given first so that the fit-for-use field is already set when the rest of
        // the form is filled; the values chosen here are the ones later tests look for in the
        // store.
        answerAll(form, R.id.qa_ok_radioBtn);
        select(form, R.id.area_location_of_site_spinner, "Pier 4");
        select(form, R.id.floor_spinner, "Deck");
        pick(form.findViewById(R.id.concern_person_hod_auto), "Kiran");
        type(form, R.id.next_inspection_date_til, "21-12-2026");
        type(form, R.id.description_til, "Crane checked before the lift");
    }

    @Test
    public void aFilledChecklistIsStoredForTheConcernedPersonToAcknowledge() {
        Activity form = craneChecklist();
        fill(form);
        // With every question answered OK the form shows "Yes" for fit for use.
        assertTrue(shows(form, "Yes"));
        form.findViewById(R.id.submit_btn).performClick();

        // A successful submit moves on to the inspection dashboard, and the created record is
        // found in the store by its unique description.
        Intent back = Start.nextIntent(form);
        assertEquals(InspectionDashboardActivity.class.getName(), back.getComponent().getClassName());
        JsonObject stored = server.store.first("inspections", "description", "Crane checked before the lift");
        // A new checklist starts at status "0", awaiting the concerned person's acknowledgement,
        // and the test expects "E103" stored as that person after picking "Kiran".
        assertEquals("0", Store.text(stored, "status"));
        assertEquals("E103", Store.text(stored, "concernedPersonHOD1"));
        assertEquals("E101", Store.text(stored, "ehsInchargeName1"));
        assertEquals("Crane", Store.text(stored, "checklistName"));
        // The Crane checklist stores one entry per question, two here.
        assertEquals(2, stored.getAsJsonArray("checklist_desc").size());
    }

    @Test
    public void withoutNetworkTheChecklistIsKeptOnThePhoneUntilItIsSent() {
        Activity subCategory = equipmentChecklists();
        // This first, online visit lets the form load its lists before the network is cut; the
        // next visit from the same sub-category screen then runs offline.
        crane(subCategory);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the phone as offline.
        shadowOf(network).setActiveNetworkInfo(null);

        Activity form = crane(subCategory);
        // Even offline the form shows the logged-in user's name and login.
        assertTrue(shows(form, "Asha Rao(asha)"));
        fill(form);
        form.findViewById(R.id.submit_btn).performClick();
        Start.settle();

        // The offline submit lands in the local Room table instead of the server, and exactly one
        // row is expected.
        List<InspectionCreationModel> kept = DataBase.getDatabase(form).inspectionDao().getInspectionCreationModelList();
        assertEquals(1, kept.size());
        assertEquals("Crane checked before the lift", kept.get(0).getDescription());
        assertEquals("E103", kept.get(0).getConcernHod1());
        // No create request may reach the server while offline.
        assertTrue(server.received("CreateInspectionCheckList").isEmpty());
    }

    @Test
    public void withoutNetworkTheChecklistOpensBeforeAnyOnlineVisit() {
        Activity subCategory = equipmentChecklists();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Here the network is cut before the Crane form has ever been opened online, so the form
        // must come up without any loaded data.
        shadowOf(network).setActiveNetworkInfo(null);

        tap(subCategory, R.id.checklist_recyclerView, "Crane");
        Activity form = Start.next(subCategory);
        // The first question, numbered and starred as required, shows that the question list
        // appears even offline.
        assertTrue(shows(form, "1)Brake test done*"));
    }

    @Test
    public void aNoAnswerNeedsItsRemarkAndEveryQuestionAnAnswer() {
        Activity form = craneChecklist();
        // Submitting a blank form stops at the first unanswered question.
        form.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        assertTrue(snackbar(form).startsWith("Answer not selected for "));
        // Waiting for the first snackbar to disappear keeps the next snackbar check from reading
        // the old message.
        Start.snackbarGone(form);

        fill(form);
        // Re-answering every question Not OK after fill makes fit for use "No" and requires a
        // remark for each question, none of which is given.
        answerAll(form, R.id.qa_not_ok_radioBtn);
        assertTrue(shows(form, "No"));
        form.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        assertEquals("Remarks could not be empty for Brake test done", snackbar(form));
        // Any create request the failed submit sent must not carry a "No" answer, so nothing with
        // a missing remark is stored.
        assertTrue(server.received("CreateInspectionCheckList").stream().noneMatch(r -> r.param("checklist_desc").contains("\"No\"")));
    }

    /** Opens the Inspection status screen as user and taps the row of the inspection number in the Open tab. */
    private Activity openInspection(String user, String number) {
        Activity dashboard = Start.drawer(user, "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection status");
        Activity status = Start.next(dashboard);
        // The Open tab's adapter is set only after its first page arrives.
        assertTrue(Start.settleUntil(() -> tab(status, 0).getAdapter() != null));
        tap(tab(status, 0), number);
        return Start.next(status);
    }

    @Test
    public void theConcernedPersonAcknowledgesAndTheEhsInchargeClosesTheInspection() {
        // As concerned person devika gets the acknowledgement screen for INS-6101.
        Activity acknowledge = openInspection("devika", "INS-6101");
        assertEquals(InspectionAndCheckListApprovalNewActivity.class, acknowledge.getClass());
        assertTrue(shows(acknowledge, "Crane before the lift"));
        ((CheckBox) acknowledge.findViewById(R.id.checkbox_approval)).setChecked(true);
        acknowledge.findViewById(R.id.submit_btn).performClick();
        assertEquals(InspectionDashboardActivity.class.getName(), Start.nextIntent(acknowledge).getComponent().getClassName());
        // Acknowledging moves the stored status from "0" to "1".
        assertEquals("1", Store.text(server.store.first("inspections", "inspection_id", "6101"), "status"));

        // Logging out lets the next login switch the session to asha.
        EhsForms.logOut();
        // For asha, as EHS in charge, the same row opens the site-incharge approval screen.
        Activity close = openInspection("asha", "INS-6101");
        assertEquals(InspectionChecklistApprovalSiteIncharge.class, close.getClass());
        ((CheckBox) close.findViewById(R.id.checkbox_approval)).setChecked(true);
        type(close, R.id.remarks_til, "Fit, lift may go ahead");
        close.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(close);
        // Approving with a remark closes the inspection with status "3".
        assertEquals("3", Store.text(server.store.first("inspections", "inspection_id", "6101"), "status"));

        // A fresh status screen built from the closing screen's extras shows the closed inspection
        // in tab 1, the Closed tab.
        Activity dashboard = Start.build(new Intent(close, InspectionStatusActivity.class).putExtras(close.getIntent()));
        assertTrue(Start.settleUntil(() -> tab(dashboard, 1).getAdapter() != null));
        tap(tab(dashboard, 1), "INS-6101");
        // Tapping a closed row opens the read-only detail view.
        assertEquals(InspectionDetailViewActivity.class.getName(), Start.nextIntent(dashboard).getComponent().getClassName());
    }

    /** Turning the phone on the status screen's offline tab recreates its tabs, and they show again. */
    @Test
    public void theStatusTabsShowAgainWhenTheScreenIsRecreated() {
        // A copy of INS-6101 with status "2" gives the Reject tab one row, next to the two seeded
        // open and one seeded closed inspections.
        JsonObject rejected = server.store.first("inspections", "inspection_id", "6101").deepCopy();
        rejected.addProperty("inspection_id", "7100");
        rejected.addProperty("status", "2");
        server.store.insert("inspections", "inspection_id", rejected);
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection status");
        // An ActivityController is kept so the screen can be recreated as on rotation.
        ActivityController<InspectionStatusActivity> status = Robolectric.buildActivity(InspectionStatusActivity.class, Start.nextIntent(dashboard)).setup();
        // Asking for tab 3 brings the pager to the offline tab, so that is the tab shown when the
        // screen is recreated.
        tab(status.get(), 3);

        status.recreate();
        Start.settle();
        assertNotNull(tab(status.get(), 3));
        RecyclerView open = tab(status.get(), 0);
        // After recreation each list must load again with the seeded counts: two open, one closed,
        // one rejected.
        assertTrue(Start.settleUntil(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 2));
        RecyclerView closed = tab(status.get(), 1);
        assertTrue(Start.settleUntil(() -> closed.getAdapter() != null && closed.getAdapter().getItemCount() == 1));
        RecyclerView reject = tab(status.get(), 2);
        assertTrue(Start.settleUntil(() -> reject.getAdapter() != null && reject.getAdapter().getItemCount() == 1));
    }

    /** asha pages on in a status tab, moves two tabs on and comes back: the tab lists again from its first inspection. */
    @Test
    public void aTabShownAgainListsFromItsFirstInspection() {
        // For n from 1 to 23 copies of 6101 are open, 24 to 47 copies of 6103 are closed, and 48
        // to 72 copies of 6101 are rejected; with the seeds that makes 25 in each of the three
        // tabs.
        for (int n = 1; n <= 72; n++) { // 25 open (two are seeded), 25 closed (one is) and 25 rejected
            JsonObject copy = server.store.first("inspections", "inspection_id", n <= 23 || n > 47 ? "6101" : "6103").deepCopy();
            copy.addProperty("inspection_id", String.valueOf(7000 + n));
            if (n > 47) copy.addProperty("status", "2");
            // Distinct numbers keep the rows apart in the lists.
            copy.addProperty("inspection_number", "INS-" + (7000 + n));
            server.store.insert("inspections", "inspection_id", copy);
        }
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection status");
        Activity status = Start.next(dashboard);
        for (int index = 0; index < 3; index++) {
            RecyclerView rows = tab(status, index);
            // Each tab first shows a page of 20; scrolling to the end fetches the remaining 5,
            // giving 25.
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 25));
        }

        ((ViewPager) status.findViewById(R.id.home_viewpager)).setCurrentItem(0, false); // the reject tab's list is let go
        // Settling lets the pager release the page beyond its range before the Reject tab is
        // looked up again.
        Start.settle();
        RecyclerView rejected = tab(status, 2);
        // The returned Reject tab must list from its first page again, 20 rows, not keep the 25 it
        // had paged to.
        assertTrue(Start.settleUntil(() -> rejected.getAdapter() != null && rejected.getAdapter().getItemCount() == 20));
        ((ViewPager) status.findViewById(R.id.home_viewpager)).setCurrentItem(3, false); // the open and closed tabs' lists are let go
        Start.settle();
        for (int index = 0; index < 2; index++) {
            RecyclerView again = tab(status, index);
            // The Open and Closed tabs, released in the same way, also restart at 20.
            assertTrue(Start.settleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 20));
        }
    }

    /** Paging on in the open and closed status tabs loads each page without starting more request threads. */
    @Test
    public void statusTabsPageOnWithoutStartingMoreRequestThreads() {
        for (int n = 1; n <= 47; n++) { // 25 open (two are seeded) and 25 closed (one is)
            // Only open and closed copies are made here: 23 of 6101 and 24 of 6103, 25 in each tab
            // with the seeds.
            JsonObject copy = server.store.first("inspections", "inspection_id", n <= 23 ? "6101" : "6103").deepCopy();
            copy.addProperty("inspection_id", String.valueOf(7000 + n));
            server.store.insert("inspections", "inspection_id", copy);
        }
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection status");
        Activity status = Start.next(dashboard);
        // Asking for tab 1 makes the pager create the tabs before the thread count is taken.
        tab(status, 1); // every tab is made
        // The count of request threads is taken after the tabs exist, so only threads started
        // while paging change it.
        long threads = DsrTest.volleyThreads();
        for (int index = 0; index < 2; index++) {
            RecyclerView rows = tab(status, index);
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 25));
        }
        // Loading the second pages of both tabs must reuse the existing request threads.
        assertEquals(threads, DsrTest.volleyThreads());
    }

    /** The next page of the open and of the closed inspections fails once: dragging on at the end asks for that page again. */
    @Test
    public void anInspectionPageThatFailedIsAskedForAgain() {
        for (int n = 1; n <= 47; n++) { // 25 open (two are seeded) and 25 closed (one is)
            JsonObject copy = server.store.first("inspections", "inspection_id", n <= 23 ? "6101" : "6103").deepCopy();
            copy.addProperty("inspection_id", String.valueOf(7000 + n));
            server.store.insert("inspections", "inspection_id", copy);
        }
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        tap(dashboard, R.id.open_close_recyclerView, "Inspection status");
        Activity status = Start.next(dashboard);
        for (int index = 0; index < 2; index++) {
            RecyclerView rows = tab(status, index);
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
            // From now on the page request throws on the server, so the next page fails.
            server.route("ViewInspectionCheckList", r -> { throw new IllegalStateException("down"); });
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            android.view.View spinner = ((android.view.View) rows.getParent()).findViewById(R.id.openActivity_progressBar);
            // The progress bar shows while the failed page is requested and must hide again once
            // the failure comes back.
            assertTrue(spinner.isShown() && Start.settleUntil(() -> !spinner.isShown()));
            // Registering the normal routes again puts the page request back to normal.
            new standin.EhsInspectionPermitRoutes().register(server);
            // Scrolling up a little and back to the end drags past the end once more, which must
            // ask for the failed page again and reach 25.
            rows.scrollBy(0, -30);
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 25));
        }
    }

    @Test
    public void aNotFitInspectionIsSentBackOnlyWithAReason() {
        // INS-6102 reaches asha, as EHS in charge, on the site-incharge approval screen.
        Activity reject = openInspection("asha", "INS-6102");
        assertEquals(InspectionChecklistApprovalSiteIncharge.class, reject.getClass());
        // Submitting with neither approval nor rejection reason leaves the status at "1".
        reject.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        assertEquals("1", Store.text(server.store.first("inspections", "inspection_id", "6102"), "status"));

        // With a rejection reason the same submit rejects, storing status "2" and the reason as
        // remarks.
        type(reject, R.id.rejection_til, "Brakes to be replaced");
        reject.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(reject);
        JsonObject stored = server.store.first("inspections", "inspection_id", "6102");
        assertEquals("2", Store.text(stored, "status"));
        assertEquals("Brakes to be replaced", Store.text(stored, "remarks"));
    }

    @Test
    public void theConcernedPersonMustAcknowledgeTheDeclaration() {
        Activity acknowledge = openInspection("devika", "INS-6101");
        // Without the declaration checkbox the submit shows a snackbar and sends no approval
        // request.
        acknowledge.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        assertEquals("Please Acknowledge the declaration ", snackbar(acknowledge));
        assertTrue(server.received("ApproveOrRejectInspection").isEmpty());
    }

    /** The builder-hoist checklist: devika's reminder of the next inspection of INS-6103 (a notification of the
     *  bell) opens the inspection, whose create button leads through its category to the follow-up checklist. */
    @Test
    // spinners as on a device (one floor request a chosen location), in the walkdown tests' sandbox
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void theReminderOfANextInspectionLeadsToAFollowUpChecklistThatNamesItsPredecessor() {
        // The reminder path reaches the builder-hoist form, not the plain checklist form, for this
        // follow-up.
        Activity form = followUpChecklist();
        assertEquals(BuilderHoistInspection.class, form.getClass());
        assertTrue(Start.settleUntil(() -> shows(form, "Asha Rao(asha)")));
        // The form names the earlier inspection, INS-6103, as its predecessor.
        assertTrue(shows(form, "INS-6103"));

        answerAll(form, R.id.qa_ok_radioBtn);
        // All OK answers set fit for use to "Yes".
        assertEquals("Yes", ((TextView) form.findViewById(R.id.tv_check_if_fit_for_use)).getText().toString());
        Spinner floors = form.findViewById(R.id.floor_spinner);
        assertTrue(Start.settleUntil(() -> floors.getAdapter() != null)); // the floors of "select", asked as the form opens
        // Choosing location "T1" triggers the floor request for that location, after which more
        // than one floor is offered.
        select(form, R.id.area_location_of_site_spinner, "T1");
        assertTrue(Start.settleUntil(() -> floors.getCount() > 1));
        select(form, R.id.floor_spinner, "Basement");
        ((AutoCompleteTextView) form.findViewById(R.id.concern_person_hod_auto)).setText("Kiran Das(kiran)");
        type(form, R.id.next_inspection_date_til, "21-12-2026");
        type(form, R.id.description_til, "Crane weekly follow-up");
        form.findViewById(R.id.submit_btn).performClick();

        // A follow-up submitted from the reminder returns to the notification screen rather than
        // the dashboard.
        assertEquals(NotificationReceivedActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());
        JsonObject stored = server.store.first("inspections", "description", "Crane weekly follow-up");
        // The stored follow-up carries the predecessor's number in last_inspection_number and
        // starts at status "0".
        assertEquals("INS-6103", Store.text(stored, "last_inspection_number"));
        assertEquals("0", Store.text(stored, "status"));
        // The test expects "E105" as inspected_by and "E103" as the concerned person typed in as
        // Kiran.
        assertEquals("E105", Store.text(stored, "inspected_by"));
        assertEquals("E103", Store.text(stored, "concernedPersonHOD1"));
        assertEquals("Basement", Store.text(stored, "floor"));
    }

    /** devika's way from the bell's reminder of INS-6103 to its follow-up Crane checklist. */
    private Activity followUpChecklist() {
        MainActivity main = Start.main("devika");
        main.findViewById(R.id.activity_notification_icon).performClick();
        Start.settle();
        // The bell opens a dialog whose list holds the reminder entry.
        tap((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.notificationPopUp_recycler), "Inspection reminder");
        Activity reminder = Start.next(main);
        RecyclerView inspections = reminder.findViewById(R.id.notification_recycler);
        assertTrue(Start.settleUntil(() -> inspections.getAdapter() != null));
        tap(inspections, "INS-6103");
        Activity view = Start.next(reminder);
        // The inspection view's create button leads to the category list, as the form tile does.
        view.findViewById(R.id.create_btn).performClick();
        Activity category = Start.next(view);
        assertTrue(Start.settleUntil(() -> shows(category, "Equipment")));
        tap(category, R.id.checklist_recyclerView, "Equipment");
        return crane(Start.next(category));
    }

    /** The follow-up checklist of a reminder answered N/A throughout: no yes or no answer, so not fit for use. */
    @Test
    public void aFollowUpChecklistAnsweredOnlyNaIsNotFitForUse() {
        Activity form = followUpChecklist();
        assertEquals(BuilderHoistInspection.class, form.getClass());

        // Answering every question N/A leaves no yes or no answer, which sets fit for use to "No".
        answerAll(form, R.id.qa_na_radioBtn);
        assertEquals("No", ((TextView) form.findViewById(R.id.tv_check_if_fit_for_use)).getText().toString());
    }

    @Test
    public void withoutInspectionRightsTheFormTileIsNotOffered() {
        // The permission is changed in the store before devika logs in, so the drawer built after
        // login reflects it.
        JsonObject rights = server.store.first("users", "fId_user_name", "devika").getAsJsonObject("mobilePermission");
        rights.addProperty("inspectionC", "no");
        Activity dashboard = Start.drawer("devika", "EHS", "Inspection and checklist");
        // With inspectionC set to "no" only the form tile is hidden; the status tile stays.
        assertFalse(shows(dashboard, "Inspection form"));
        assertTrue(shows(dashboard, "Inspection status"));
    }
}
