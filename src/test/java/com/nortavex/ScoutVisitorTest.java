/*
 * Follows a scout and a visitor feedback from creation by one user to approval by the project's
 * EHS incharge, and checks how the scout and visitor status tabs page their lists. Each flow logs
 * in, walks the tiles with PmTest helpers and submits. It then logs out, continues as the
 * approver, and reads status changes from the stored JSON object. The seed helper fills the store
 * with many entries in one status so a tab has more than one page, and the paging tests scroll
 * each tab's list to its end to trigger the next request. fillVisitor is shared with
 * ScoutVisitorRulesTest.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Scout and visitor feedback from the drawer's "Scout and feedback" dashboard. */
public class ScoutVisitorTest extends SafetyTest {

    /**
     * This is the label of the drawer entry that opens the scout and feedback hub, and
     * ScoutVisitorRulesTest uses it too.
     */
    static final String SCOUT_AND_FEEDBACK = "Scout and feedback";

    @Test
    public void scoutOfAProjectIsRatedAndApproved() {
        Activity scouts = PmTest.tile(home("neha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity forms = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_form);
        Activity selection = PmTest.tile(forms, R.id.open_close_recyclerView, R.string.scout_form_purpose);
        PmTest.suggest(selection, R.id.division_auto, "Infrastructure");
        PmTest.suggest(selection, R.id.bu_auto, "Metro");
        PmTest.suggest(selection, R.id.project_auto, "Metro Line 2");
        selection.findViewById(R.id.submit_btn).performClick();
        Activity form = Start.next(selection);
        // Choosing the project opens ScoutFeedbackCreateKptl.
        assertEquals(ScoutFeedbackCreateKptl.class, form.getClass());

        RecyclerView areas = form.findViewById(R.id.recycler_view);
        // The test waits for both areas and for the EHS incharge line, which names the approver
        // for the chosen project.
        assertTrue(Start.settleUntil(() -> areas.getChildCount() == 2 && text(form, R.id.tv_ehs_incharge).contains("asha")));
        // One area is rated good and the other bad.
        areas.getChildAt(0).findViewById(R.id.good_radioBtn).performClick();
        areas.getChildAt(1).findViewById(R.id.bad_radioBtn).performClick();
        PmTest.type(form, R.id.remarks_tie, "Barricade the haul road");
        PmTest.select(form, R.id.area_location_of_site_spinner, "Pier 4");
        form.findViewById(R.id.submit_btn).performClick();
        // Submitting returns the user to ScoutDashboardActivity.
        assertEquals(ScoutDashboardActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());
        JsonObject scout = only("scoutFeedbacks");
        // The scout goes to E101, the incharge the form showed.
        assertEquals("E101", scout.get("ehsInchargeEmpId").getAsString());

        // the project's EHS incharge approves it
        PmTest.logout();
        scouts = PmTest.tile(home("asha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity status = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_status);
        // The incharge's open tab lists the scout by project name, and its row opens
        // ScoutAndFeedbackApprovalActivity.
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Metro Line 2");
        assertEquals(ScoutAndFeedbackApprovalActivity.class, approval.getClass());
        approval.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(approval::isFinishing));
        // Approval sets status 1 on the stored scout.
        assertEquals("1", scout.get("status").getAsString());
    }

    @Test
    public void visitorsFeedbackIsApproved() {
        Activity visitors = PmTest.tile(home("neha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.visitor);
        Activity form = PmTest.tile(visitors, R.id.open_close_recyclerView, R.string.visitor_form);
        fillVisitor(form, "Rahul Verma", "rahul@clientone.example", "9876543210", "Site visit");
        form.findViewById(R.id.submit_btn).performClick();
        // the link's QR code to share
        assertTrue(Start.settleUntil(() -> ((ImageView) form.findViewById(R.id.imageView)).getDrawable() != null));
        // Only the visitor's entry is stored at this point, holding the name typed in the form.
        JsonObject visitor = only("visitors");
        assertEquals("Rahul Verma", visitor.get("name").getAsString());

        // the visitor answers the link's web form, outside the app
        visitor.addProperty("projectManagerEmpId", "E102");
        visitor.addProperty("ehsInchargeEmpId", "E101");
        visitor.addProperty("locationId", "801");
        // partB holds one rated area as a JSON string, and the approval screen lists it.
        visitor.addProperty("partB", "[{\"scoutTypeId\":\"1\",\"description\":\"Clean walkways\",\"remarks\":\"\",\"rating\":\"Good\",\"multipleImage\":\"[]\"}]");

        PmTest.logout();
        visitors = PmTest.tile(home("asha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.visitor);
        Activity status = PmTest.tile(visitors, R.id.open_close_recyclerView, R.string.visitor_status);
        // The row shows the purpose of visit typed in the form.
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Site visit");
        assertEquals(VisitorApprovalActivity.class, approval.getClass());
        RecyclerView areas = approval.findViewById(R.id.recycler_view);
        assertTrue(Start.texts(areas).contains("Good"));
        ((TextView) areas.getChildAt(0).findViewById(R.id.remarks_tie)).setText("Noted, thanks");
        // The only area has its approver remark, so the submit goes through.
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        assertEquals("1", visitor.get("status").getAsString());
        // The approver's remarks are stored in approvalPartB.
        assertTrue(visitor.get("approvalPartB").getAsString().contains("Noted, thanks"));
    }

    /** Drags on at the end of each scout and visitor status tab while its next page is on its way: that page is asked for once. */
    @Test
    public void statusTabsAskForTheNextPageOnceWhileItLoads() {
        // Each tab gets 45 entries, so pages of 20 bring the list to 20, then 40, then 45.
        seed("scouts", "0", 45);
        seed("scouts", "1", 45);
        seed("visitors", "0", 45);
        seed("visitors", "1", 45);
        Activity hub = home("asha", SCOUT_AND_FEEDBACK);
        Activity scouts = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.scout), R.id.open_close_recyclerView, R.string.scout_status);
        Activity visitors = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.visitor), R.id.open_close_recyclerView, R.string.visitor_status);
        for (Activity status : new Activity[]{scouts, visitors}) {
            for (int tab = 0; tab < 2; tab++) {
                RecyclerView rows = tabList(status, tab, R.id.open_close_recyclerView);
                // The first page holds 20.
                assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
                while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
                // Scrolling to the end adds the second page, 40 in all. The assert message shows
                // the count if 40 is not reached.
                assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
                Start.settle();
                // After everything settles the count is still 40. A repeated request for the same
                // page would make it 60, and one for the following page 45.
                assertEquals(40, rows.getAdapter().getItemCount());
            }
        }
    }

    /** The next page of each scout and visitor status tab fails once: dragging on at the end asks for that page again. */
    @Test
    public void statusTabsAskAgainForAPageThatFailed() {
        for (String kind : new String[]{"scouts", "visitors"}) {
            // Each tab gets 25 entries: a page of 20, then 5.
            seed(kind, "0", 25);
            seed(kind, "1", 25);
        }
        Activity hub = home("asha", SCOUT_AND_FEEDBACK);
        Activity scouts = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.scout), R.id.open_close_recyclerView, R.string.scout_status);
        Activity visitors = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.visitor), R.id.open_close_recyclerView, R.string.visitor_status);
        for (Activity status : new Activity[]{scouts, visitors}) {
            for (int tab = 0; tab < 2; tab++) {
                RecyclerView rows = tabList(status, tab, R.id.open_close_recyclerView);
                assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
                // From here on every scout and visitor list request throws on the server, so the
                // next page's request fails.
                server.route("getScoutList", r -> { throw new IllegalStateException("down"); });
                server.route("getVisitorList", r -> { throw new IllegalStateException("down"); });
                while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
                // The progress bar sits beside the list, in the list's parent view.
                android.view.View spinner = ((android.view.View) rows.getParent()).findViewById(R.id.openActivity_progressBar);
                // The spinner shows while the page is requested and hides once the failure
                // returns.
                assertTrue(spinner.isShown() && Start.settleUntil(() -> !spinner.isShown()));
                // Registering the normal routes again replaces the failing handlers.
                new standin.EhsDsrMsrScoutPpeRoutes().register(server);
                // A short scroll up and back to the end asks for the page again, and its 5 entries
                // bring the count to 25.
                rows.scrollBy(0, -30);
                while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
                assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 25));
            }
        }
    }

    /** asha pages on in the scout open tab, moves to the offline tab and comes back: the tab lists again from its first scout. */
    @Test
    public void scoutOpenTabShownAgainListsFromItsFirstScout() {
        // 25 open scouts make a first page of 20, then 5 more.
        seed("scouts", "0", 25);
        Activity status = ScoutVisitorRulesTest.scoutStatus("asha");
        RecyclerView open = tabList(status, 0, R.id.open_close_recyclerView);
        assertTrue(Start.settleUntil(() -> open.getAdapter() != null && open.getAdapter().getItemCount() == 20));
        while (open.canScrollVertically(1)) open.scrollBy(0, 10);
        // The tab is paged to all 25 before it is left.
        assertTrue(Start.settleUntil(() -> open.getAdapter().getItemCount() == 25));
        ((ViewPager) status.findViewById(R.id.home_viewpager)).setCurrentItem(2, false); // the open tab's list is let go
        // Page 2 is two pages from page 0, beyond the one neighbour a ViewPager keeps by default,
        // so settling lets the open tab's view be destroyed.
        Start.settle();
        // tabList returns the newly created list, not the one held above.
        RecyclerView again = tabList(status, 0, R.id.open_close_recyclerView);
        // The count is 20 again: the tab starts over from its first page instead of keeping all
        // 25.
        assertTrue(Start.settleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 20));
    }

    /** count scouts or visitors (kind) in this status whose EHS incharge is asha. */
    void seed(String kind, String status, int count) {
        // Each entry gets project 11, incharge E101 and the given status, and is stored under the
        // "id" key.
        for (int n = 0; n < count; n++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("projectId", "11");
            entry.addProperty("ehsInchargeEmpId", "E101");
            entry.addProperty("status", status);
            server.store.insert(kind, "id", entry);
        }
    }

    /**
     * Sets name, email, mobile and purpose through each TextInputLayout's edit text. An empty
     * string leaves that field blank for the validation tests.
     */
    static void fillVisitor(Activity form, String name, String email, String mobile, String purpose) {
        ((TextInputLayout) form.findViewById(R.id.name_textInput)).getEditText().setText(name);
        ((TextInputLayout) form.findViewById(R.id.email_id_textInputlayout)).getEditText().setText(email);
        ((TextInputLayout) form.findViewById(R.id.phone_til)).getEditText().setText(mobile);
        ((TextInputLayout) form.findViewById(R.id.purpose_of_visit_textInput)).getEditText().setText(purpose);
    }
}
