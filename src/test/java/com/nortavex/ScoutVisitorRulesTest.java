/*
 * Checks the validation that scout and visitor forms and approvals apply before anything is
 * stored, and that stored fields come back on the status and view screens. Screens are reached
 * through tiles with PmTest helpers, starting from the drawer entry named in ScoutVisitorTest, and
 * the snackbar, row and store helpers come from SafetyTest. hardCopyForAsha puts a hard-copy scout
 * straight into the store for project 11 with E101 as its EHS incharge, and scoutStatus opens the
 * scout status screen for a given user. The approval and recreation tests build on both helpers.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Store;

/** The rules scout and visitor feedback rest on: every area rated, a visitor's contact complete, an approver's remarks. */
public class ScoutVisitorRulesTest extends SafetyTest {

    @Test
    public void everyAreaOfAScoutIsRated() {
        // The scout form purpose tile leads to a choice of division, business unit and project
        // before the rating form.
        Activity scouts = PmTest.tile(home("neha", ScoutVisitorTest.SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity forms = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_form);
        Activity selection = PmTest.tile(forms, R.id.open_close_recyclerView, R.string.scout_form_purpose);
        // A submit before any choice is refused with the division message, the first field
        // checked.
        selection.findViewById(R.id.submit_btn).performClick();
        snackbar(selection, "Division could not be blank!");
        PmTest.suggest(selection, R.id.division_auto, "Infrastructure");
        PmTest.suggest(selection, R.id.bu_auto, "Metro");
        PmTest.suggest(selection, R.id.project_auto, "Metro Line 2");
        selection.findViewById(R.id.submit_btn).performClick();
        // The rating form opens only once all three choices are made.
        Activity form = Start.next(selection);
        RecyclerView areas = form.findViewById(R.id.recycler_view);
        // The chosen project's scout form has two areas, and only the first is rated.
        assertTrue(Start.settleUntil(() -> areas.getChildCount() == 2));
        areas.getChildAt(0).findViewById(R.id.excellent_radioBtn).performClick();
        form.findViewById(R.id.submit_btn).performClick();
        // The message names the unrated second area, Traffic, and no feedback is stored.
        snackbar(form, "Fill rating for Traffic");
        assertTrue(server.store.all("scoutFeedbacks").isEmpty());
    }

    @Test
    public void scoutByLinkAndFromAHardCopy() {
        Activity scouts = PmTest.tile(home("neha", ScoutVisitorTest.SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity forms = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_form);

        Activity link = PmTest.tile(forms, R.id.open_close_recyclerView, R.string.scout_link);
        // This email fails the form's email check, and the snackbar text is matched as the app
        // spells it.
        ScoutVisitorTest.fillVisitor(link, "Rahul Verma", "rahul@client", "9876543210", "Audit of the site");
        link.findViewById(R.id.submit_btn).performClick();
        snackbar(link, "Enter Valid Email Addressd");
        ScoutVisitorTest.fillVisitor(link, "Rahul Verma", "rahul@clientone.example", "9876543210", "Audit of the site");
        link.findViewById(R.id.submit_btn).performClick();
        // the link is made once: its QR code is shown and the button goes
        assertTrue(Start.settleUntil(() -> link.findViewById(R.id.submit_btn).getVisibility() == View.GONE));
        assertTrue(((ImageView) link.findViewById(R.id.imageView)).getDrawable() != null);
        // The link's scout is the only one stored so far. flag 1 marks a scout made by link, and
        // createdBy holds E861, the id sent for the logged in user.
        JsonObject byLink = only("scouts");
        assertEquals("1", byLink.get("flag").getAsString());
        assertEquals("E861", byLink.get("createdBy").getAsString());

        // The hard-copy tile is reached from the same forms screen, which stays open behind the
        // link screen.
        Activity hardCopy = PmTest.tile(forms, R.id.open_close_recyclerView, R.string.scout_upload);
        ScoutVisitorTest.fillVisitor(hardCopy, "Sunita Rao", "sunita@clientone.example", "9876500000", "Safety walk");
        hardCopy.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> server.store.all("scouts").size() == 2));
        // The hard copy is the second stored scout, after the link's.
        JsonObject copy = server.store.all("scouts").get(1);
        // flag 2 marks a scout uploaded from a hard copy.
        assertEquals("2", copy.get("flag").getAsString());
        // it goes to the project's EHS incharge and manager, as the scout form's master gives them
        assertEquals("E101", copy.get("ehsInchargeEmpId").getAsString());
        assertEquals("E102", copy.get("projectManagerEmpId").getAsString());
    }

    /** Stores a scout filled from a hard copy on project 11, whose EHS incharge is asha. */
    JsonObject hardCopyForAsha() {
        // This stores the same project, flag and ids a hard-copy upload stores, under the store's
        // "id" key. The returned object is what the later asserts read.
        JsonObject copy = new JsonObject();
        copy.addProperty("projectId", "11");
        copy.addProperty("flag", "2");
        copy.addProperty("createdBy", "E861");
        copy.addProperty("ehsInchargeEmpId", "E101");
        copy.addProperty("projectManagerEmpId", "E102");
        server.store.insert("scouts", "id", copy);
        return copy;
    }

    /**
     * Reaches the scout status screen through the scout tile and then its status tile.
     * ScoutVisitorTest uses it too.
     */
    static Activity scoutStatus(String user) {
        Activity scouts = PmTest.tile(home(user, ScoutVisitorTest.SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        return PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_status);
    }

    @Test
    public void theApproversRemarksOnAHardCopyAreKept() {
        JsonObject copy = hardCopyForAsha();
        Activity status = scoutStatus("asha");
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Metro Line 2");
        ((TextInputLayout) approval.findViewById(R.id.remarks_textInput)).getEditText().setText("Copy matches the site");
        approval.findViewById(R.id.submit_btn).performClick();
        // The approval screen finishes after a successful submit, and waiting for that lets the
        // store update first.
        assertTrue(Start.settleUntil(approval::isFinishing));
        // The typed remarks are stored on the scout as approvalRemarks.
        assertEquals("Copy matches the site", Store.text(copy, "approvalRemarks"));
    }

    /** Turning the phone recreates the scout status with its tabs, and the closed tab still lists the approved scout. */
    @Test
    public void closedScoutsStayListedWhenTheStatusIsRecreated() {
        // Status 1 places the scout in the closed tab.
        hardCopyForAsha().addProperty("status", "1");
        // The controller is built from the intent of the status screen reached through the tiles,
        // so the test can call recreate on it.
        ActivityController<ScoutStatusActivity> status = Robolectric.buildActivity(ScoutStatusActivity.class, scoutStatus("asha").getIntent()).setup();
        status.recreate();
        // After recreation the fragment manager holds the restored tabs. The loop keeps the last
        // closed tab it finds, and if none is found the null fails the test at the next line.
        Fragment closed = null;
        for (Fragment tab : status.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof ScoutAndFeedbackClosedFragment) closed = tab;
        }
        RecyclerView list = closed.getView().findViewById(R.id.open_close_recyclerView);
        // row finds the list's row that shows the project name.
        assertTrue(Start.settleUntil(() -> PmTest.row(list, "Metro Line 2") != null));
    }

    @Test
    public void closedScoutsAndVisitorsShowTheTimeOfTheirVisit() {
        // This stores a closed scout and a closed visitor for project 11 and incharge E101, each
        // with its own visit time.
        JsonObject copy = hardCopyForAsha();
        copy.addProperty("status", "1");
        copy.addProperty("dateTime", "2026-12-01 09:00:00");
        JsonObject visitor = new JsonObject();
        visitor.addProperty("projectId", "11");
        visitor.addProperty("purposeOfVisit", "Client inspection");
        visitor.addProperty("ehsInchargeEmpId", "E101");
        visitor.addProperty("status", "1");
        visitor.addProperty("dateTime", "2026-12-02 10:30:00");
        server.store.insert("visitors", "id", visitor);
        Activity hub = home("asha", ScoutVisitorTest.SCOUT_AND_FEEDBACK);
        Activity status = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.scout), R.id.open_close_recyclerView, R.string.scout_status);
        // Tab 1 is the closed list, and its row opens the view screen instead of approval.
        Activity view = tapRow(status, tabList(status, 1, R.id.open_close_recyclerView), "Metro Line 2");
        assertEquals(ScoutAndFeedbackViewActivity.class, view.getClass());
        // The stored dateTime is shown unchanged.
        assertEquals("2026-12-01 09:00:00", text(view, R.id.tv_date_time));
        // The visitor status screen is reached through the visitor tile from the same hub.
        Activity visitors = PmTest.tile(PmTest.tile(hub, R.id.open_close_recyclerView, R.string.visitor), R.id.open_close_recyclerView, R.string.visitor_status);
        view = tapRow(visitors, tabList(visitors, 1, R.id.open_close_recyclerView), "Client inspection");
        assertEquals(VisitorViewActivity.class, view.getClass());
        assertEquals("2026-12-02 10:30:00", text(view, R.id.tv_date_time));
    }

    @Test
    public void visitorsContactIsCompleteAndTheApproverRemarksEveryArea() {
        Activity visitors = PmTest.tile(home("neha", ScoutVisitorTest.SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.visitor);
        Activity form = PmTest.tile(visitors, R.id.open_close_recyclerView, R.string.visitor_form);
        // The mobile number is left empty.
        ScoutVisitorTest.fillVisitor(form, "Rahul Verma", "rahul@clientone.example", "", "Site visit");
        form.findViewById(R.id.submit_btn).performClick();
        // The empty mobile number is refused, and no visitor is stored.
        snackbar(form, "Mobile No Could Not Be Blank");
        assertTrue(server.store.all("visitors").isEmpty());

        // a visitor who answered the web form, whose EHS incharge is neha
        JsonObject visitor = new JsonObject();
        visitor.addProperty("projectId", "11");
        visitor.addProperty("name", "Rahul Verma");
        visitor.addProperty("purposeOfVisit", "Client inspection");
        visitor.addProperty("createdBy", "E861");
        visitor.addProperty("ehsInchargeEmpId", "861");
        visitor.addProperty("projectManagerEmpId", "E102");
        // partB is a JSON string with one entry per area. The first is rated Bad with the
        // visitor's remark, and the second Good with no remark.
        visitor.addProperty("partB", "[{\"scoutTypeId\":\"1\",\"remarks\":\"Cluttered stairs\",\"rating\":\"Bad\",\"multipleImage\":\"[]\"},"
                + "{\"scoutTypeId\":\"2\",\"remarks\":\"\",\"rating\":\"Good\",\"multipleImage\":\"[]\"}]");
        server.store.insert("visitors", "id", visitor);
        Activity status = PmTest.tile(visitors, R.id.open_close_recyclerView, R.string.visitor_status);
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Client inspection");
        RecyclerView areas = approval.findViewById(R.id.recycler_view);
        // The approval screen lists the visitor's remark against its area.
        assertTrue(Start.texts(areas).contains("Cluttered stairs"));
        ((TextView) areas.getChildAt(0).findViewById(R.id.remarks_tie)).setText("Stairs cleared");
        // Only the first area gets approver remarks, and the second, Traffic, is left blank.
        approval.findViewById(R.id.submit_btn).performClick();
        snackbar(approval, "Fill remarks for Traffic");
        // The refused submit writes no status to the visitor.
        assertEquals("", Store.text(visitor, "status"));
    }
}
