/*
 * Drives the EHS awareness screens end to end against the test server: each test grants the create
 * and approve rights, opens the awareness dashboard from the drawer, seeds programme records into
 * the store's "ehsPrograms" collection, then fills forms, taps rows and scrolls lists. Assertions
 * look both at what the screens show and at the stored record, whose "fld_status" moves from "0"
 * on proposal to "1" on approval or "2" on rejection, and to "3" once the follow-up is submitted.
 * The paging tests count the list requests the server received, filtered by status and offset, to
 * show each page is asked for once and asked for again after a failure or a tab switch.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;
import standin.Store;

/** EHS awareness programmes from the drawer: the proposal, the project manager's approval, the follow-up with its awards. */
public class EhsAwarenessTest extends EhsAuditTrainingTestBase {

    /**
     * Grants both the create and the approve right, so the same helper opens the dashboard for the
     * proposing user and for the project manager.
     */
    Activity dashboard(String user) {
        grant(user, "createEhsProgramme", "approveEhsProgramme");
        return Start.drawer(user, "EHS", "EHS Awareness");
    }

    /**
     * The project id comes from the "projects" extra of the intent that started the dashboard;
     * programmes seeded with it appear in that project's lists.
     */
    static String project(Activity activity) {
        return ((Projects) activity.getIntent().getSerializableExtra("projects")).getProjectId();
    }

    /** A programme proposed by asha to ravi, as the stand-in keeps it. */
    JsonObject programme(String projectId, String status) {
        // Gson's parseString reads the single-quoted keys leniently; "fld_ehs_program_part1_id" is
        // "5" so a test can look the record up again, and the given status decides which tab lists
        // it.
        JsonObject p = JsonParser.parseString("{'fld_ehs_program_part1_id':'5','fld_ehs_program_part2_id':'','fld_status':'" + status + "',"
                + "'fld_program_id':'" + projectId + "','fld_program_name':'Metro Line 2','fld_created_by':'E101','fld_emp_name':'Asha Rao',"
                + "'fld_user_name':'E101','fld_created_date':'2026-12-01 10:00:00','fld_pm_emp_id':'E102','fld_ehs_program_type_master_id':'1',"
                + "'fld_ehs_program_type_master_name':'Safety week','fld_event_desc':'Safety week at Pier 4','fld_cost_proposed':'25000',"
                + "'fld_remarks':'','multipleCreatorImgArr':[]}").getAsJsonObject();
        // The store keeps this very object, so the server's later updates show up on the returned
        // reference, which the approval and follow-up tests read directly.
        server.store.all("ehsPrograms").add(p);
        return p;
    }

    @Test
    public void proposesAProgrammeForTheProjectManager() throws Exception {
        // open taps the labelled entry and returns the screen it starts; here that is the proposal
        // form.
        Activity form = open(dashboard("asha"), "Pre-Programme Approval");
        choose(form.findViewById(R.id.program_type_auto), "Safety week");
        type(form, R.id.event_desc_tie, "Safety week at Pier 4");
        type(form, R.id.cost_proposed_tie, "25000");
        choose(form.findViewById(R.id.pm_auto), "Ravi Menon(E102)");
        form.findViewById(R.id.submit_btn).performClick();

        // Submitting starts the next screen; from it the status list is opened to see the new row.
        Activity status = open(Start.next(form), "EHS Awareness Status");
        JsonObject stored = server.store.first("ehsPrograms", "fld_event_desc", "Safety week at Pier 4");
        // A fresh proposal is stored with status "0" and the chosen manager's employee id taken
        // from the text in brackets of the picked entry.
        assertEquals("0", Store.text(stored, "fld_status"));
        assertEquals("E102", Store.text(stored, "fld_pm_emp_id"));
        // The list loads asynchronously, so the check polls until the row text appears instead of
        // reading it once.
        assertTrue(Start.settleUntil(() -> texts(status).contains("Safety week at Pier 4")));
    }

    @Test
    public void theProjectManagerApprovesTheProposal() throws Exception {
        Activity dashboard = dashboard("ravi");
        JsonObject programme = programme(project(dashboard), "0");
        // Two opens in a row: the status list first, then the programme's row, which leads to the
        // approval form.
        Activity approval = open(open(dashboard, "EHS Awareness Status"), "Safety week at Pier 4");
        type(approval, R.id.cost_proposed_by_pm_tet, "20000");
        type(approval, R.id.remarks_tet, "Go ahead");
        approval.findViewById(R.id.submit_btn).performClick();
        // Cost and remarks alone are not enough; the blank status is refused with this snackbar
        // before anything reaches the server.
        assertEquals("Status Could not be blank!", snackbar(approval));

        choose(approval.findViewById(R.id.status_auto), "Approve");
        approval.findViewById(R.id.submit_btn).performClick();
        // Waiting for the next screen ensures the approval request has been answered before the
        // store is read.
        Start.next(approval);
        assertEquals("1", Store.text(programme, "fld_status"));
        // The manager's cost is kept in its own field, next to the creator's proposed cost of
        // 25000.
        assertEquals("20000", Store.text(programme, "fld_cost_proposed_by_pm"));
    }

    @Test
    public void aRejectedProposalIsListedAsRejected() throws Exception {
        Activity dashboard = dashboard("ravi");
        programme(project(dashboard), "0");
        Activity approval = open(open(dashboard, "EHS Awareness Status"), "Safety week at Pier 4");
        // A zero cost is accepted together with a rejection.
        type(approval, R.id.cost_proposed_by_pm_tet, "0");
        choose(approval.findViewById(R.id.status_auto), "Reject");
        approval.findViewById(R.id.submit_btn).performClick();

        Activity status = open(Start.next(approval), "EHS Awareness Status");
        tab(status, "Reject");
        assertTrue(Start.settleUntil(() -> texts(status).contains("Safety week at Pier 4")));
        // The record is found again by the part1 id "5" that programme() gives every seeded
        // record.
        assertEquals("2", Store.text(server.store.first("ehsPrograms", "fld_ehs_program_part1_id", "5"), "fld_status"));
    }

    @Test
    public void theCreatorFollowsUpTheApprovedProgrammeWithAnAward() throws Exception {
        Activity dashboard = dashboard("asha");
        // Status "1" puts the programme in the Post-proposal tab, where the creator can follow it
        // up.
        JsonObject programme = programme(project(dashboard), "1");
        Activity status = open(dashboard, "EHS Awareness Status");
        tab(status, "Post-proposal");
        Activity followUp = open(status, "Safety week at Pier 4");
        // Its load chain (vendors, award reasons, programme types) ends when the loading dialog goes; rows added
        // before the reasons arrive have none to offer.
        assertTrue(Start.settleUntil(() -> !((BaseActivity) followUp).loadingDialog.isShowing()));
        type(followUp, R.id.description_tet, "Talks and a drill");
        type(followUp, R.id.agenda_tet, "Harness, fire");
        type(followUp, R.id.actual_expense_tet, "18000");
        // Each tap adds one awardee row; settling lets the adapter lay it out before its first
        // child is read.
        followUp.findViewById(R.id.add_worker_btn).performClick();
        Start.settle();
        RecyclerView awardees = laidOut(followUp.findViewById(R.id.recycler_view_awardee_name));
        awardees.getChildAt(0).findViewById(R.id.awardee_name_txt).performClick();
        // The awardee name opens a dialog of employees, which load on their own and so are waited
        // for below.
        Dialog people = dialog();
        RecyclerView employees = people.findViewById(R.id.serchpersonRecyler);
        assertTrue(Start.settleUntil(() -> laidOut(employees).getChildCount() > 0));
        tap(employees.getChildAt(0).findViewById(R.id.tv_name));
        followUp.findViewById(R.id.submit_btn).performClick();
        // An awardee without a reason is refused with this snackbar, so the first submit changes
        // nothing.
        assertEquals("Select Reason!", snackbar(followUp));

        // The row is looked up again after the failed submit rather than reusing the earlier child
        // view.
        choose(laidOut(followUp.findViewById(R.id.recycler_view_awardee_name)).getChildAt(0).findViewById(R.id.reason_for_award_auto), "Reported a near miss");
        followUp.findViewById(R.id.submit_btn).performClick();
        Start.next(followUp);
        // The follow-up closes the programme as status "3", stores the actual expense and an
        // "awardeeEmpArr" whose first entry carries the chosen reason.
        assertEquals("3", Store.text(programme, "fld_status"));
        assertEquals("18000", Store.text(programme, "fld_actual_exp"));
        assertEquals("Reported a near miss", Store.text(programme.getAsJsonArray("awardeeEmpArr").get(0).getAsJsonObject(),
                "fld_ehs_program_reason_award_master_name"));
    }

    @Test
    public void typingInTheAwardeeSearchBeforeTheEmployeesArriveKeepsTheFollowUpOpen() throws Exception {
        Activity dashboard = dashboard("asha");
        programme(project(dashboard), "1");
        Activity status = open(dashboard, "EHS Awareness Status");
        tab(status, "Post-proposal");
        Activity followUp = open(status, "Safety week at Pier 4");
        // The search below is typed before the employee list has been answered; the test passes
        // when the follow-up stays usable and the dialog still fills.
        followUp.findViewById(R.id.add_worker_btn).performClick();
        Start.settle();
        laidOut(followUp.findViewById(R.id.recycler_view_awardee_name)).getChildAt(0).findViewById(R.id.awardee_name_txt).performClick();
        ((SearchView) dialog().findViewById(R.id.searchView)).setQuery("Kir", false);
        // dialog() is asked again after typing, so the list is taken from the dialog showing at
        // that moment.
        RecyclerView employees = dialog().findViewById(R.id.serchpersonRecyler);
        assertTrue(Start.settleUntil(() -> laidOut(employees).getChildCount() > 0));
    }

    @Test
    public void scrollingOnWhileTheNextPageLoadsAsksForItOnce() {
        Activity dashboard = dashboard("asha");
        // Twenty-five proposed programmes with part1 ids 10 to 34; with a first page of 20 the
        // list needs exactly one more page of 5.
        for (int i = 0; i < 25; i++) programme(project(dashboard), "0").addProperty("fld_ehs_program_part1_id", String.valueOf(10 + i));
        Activity status = open(dashboard, "EHS Awareness Status");
        RecyclerView list = fragment(status, EHSAwarenessBeforeFragment.class).getView().findViewById(R.id.open_close_recyclerView);
        // The first page holds 20 rows, so the second page must start at offset 20.
        assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
        Start.settle();
        // Scrolling to the end, back up 100 and down again reaches the end twice while the second
        // page may still be loading.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertTrue(Start.settleUntil(() -> list.getAdapter().getItemCount() == 25));
        Start.settle();
        List<String> offsets = new ArrayList<>();
        // Only status "0" requests are counted, since the other tabs ask the same endpoint for
        // their own statuses.
        for (StandInServer.Request r : server.received("getEhsProgramAndAwaressList")) {
            if ("0".equals(r.param("status"))) offsets.add(r.param("offset"));
        }
        // Exactly offsets "0" and "20" prove the second end-of-list scroll did not ask for page
        // two again.
        assertEquals(Arrays.asList("0", "20"), offsets);
    }

    @Test
    public void switchingTheClosedListToAnEmptyTabLeavesNoOldRowToTap() {
        Activity dashboard = dashboard("asha");
        // One closed programme, status "3", for the Closed tab to list.
        programme(project(dashboard), "3");
        Activity status = open(dashboard, "EHS Awareness Status");
        tab(status, "Closed");
        View closed = fragment(status, EHSAwarenessClosedFragment.class).getView();
        assertTrue(Start.settleUntil(() -> find(closed, "Safety week at Pier 4") != null));
        // Tapping tv_b makes the Closed fragment ask for the follow list, whose answer here has no
        // rows.
        closed.findViewById(R.id.tv_b).performClick();
        assertTrue(Start.settleUntil(() -> !server.received("getEhsProgramAndAwaressFollowList").isEmpty()));
        Start.settle();
        // Once that answer is in, the programme row of the earlier list must no longer be found
        // among the visible views.
        assertNull(find(closed, "Safety week at Pier 4"));
    }

    /** asha pages on in the Closed tab, moves to the first tab and back: the Closed tab lists again from its first programme. */
    @Test
    public void closedProgrammesShownAgainListFromTheFirst() {
        Activity dashboard = dashboard("asha");
        // Twenty-five closed programmes, again one page of 20 and one of 5.
        for (int i = 0; i < 25; i++) programme(project(dashboard), "3").addProperty("fld_ehs_program_part1_id", String.valueOf(10 + i));
        Activity status = open(dashboard, "EHS Awareness Status");
        // Page 3 of the view pager is the tab whose list is paged here; tabList returns that
        // page's list.
        RecyclerView list = ObservationTest.tabList(status, R.id.home_viewpager, 3);
        assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
        while (list.canScrollVertically(1)) list.scrollBy(0, 10);
        // Reaching 25 shows the second page was loaded before leaving the tab.
        assertTrue(Start.settleUntil(() -> list.getAdapter().getItemCount() == 25));
        ObservationTest.tabList(status, R.id.home_viewpager, 0);
        // The list is fetched anew after coming back, as the tab may have built a new view.
        RecyclerView again = ObservationTest.tabList(status, R.id.home_viewpager, 3);
        // Back at 20 rows: the Closed tab restarted from its first page instead of keeping the 25
        // shown before.
        assertTrue(Start.settleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 20));
        Start.settle();
        // Scrolling up a little first makes the loop below reach the end again and ask for the
        // next page.
        again.scrollBy(0, -30);
        while (again.canScrollVertically(1)) again.scrollBy(0, 10);
        // Getting to 25 again means the next page was requested from offset 20 once more after the
        // reset.
        assertTrue(Start.settleUntil(() -> again.getAdapter().getItemCount() == 25));
    }

    /** The Closed tab's next page fails once: dragging on at the end asks for that page again. */
    @Test
    public void aClosedPageThatFailedIsAskedForAgain() {
        Activity dashboard = dashboard("asha");
        for (int i = 0; i < 25; i++) programme(project(dashboard), "3").addProperty("fld_ehs_program_part1_id", String.valueOf(10 + i));
        Activity status = open(dashboard, "EHS Awareness Status");
        RecyclerView list = ObservationTest.tabList(status, R.id.home_viewpager, 3);
        assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
        // From here every list request throws, so the request for the second page fails.
        server.route("getEhsProgramAndAwaressList", r -> { throw new IllegalStateException("down"); });
        while (list.canScrollVertically(1)) list.scrollBy(0, 10);
        // the neighbouring tabs' first pages may fail too: wait for this tab's own answer
        View progress = fragment(status, EHSAwarenessClosedFragment.class).getView().findViewById(R.id.openActivity_progressBar);
        // The progress bar of the Closed fragment going away marks that this tab's failed request
        // has been answered.
        assertTrue(Start.settleUntil(() -> progress.getVisibility() == View.GONE));
        assertEquals("An error occurred!", snackbar(status));
        // Registering the normal routes again restores the list endpoint for the retry.
        new standin.EhsAuditTrainingRoutes().register(server);
        // Scrolling up and back to the end gives the list a new end-of-list event to ask for the
        // failed page with.
        list.scrollBy(0, -30);
        while (list.canScrollVertically(1)) list.scrollBy(0, 10);
        // Twenty-five rows prove the failed page was asked for again and then shown.
        assertTrue(Start.settleUntil(() -> list.getAdapter().getItemCount() == 25));
    }

    /**
     * Returns the first fragment of the activity's support fragment manager that is an instance of
     * the given type.
     */
    static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        // Failing loudly names the missing fragment instead of returning null to the caller.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Clicks and then settles, so whatever the click posts has run before the next step.
     */
    static void tap(View view) {
        view.performClick();
        Start.settle();
    }
}
