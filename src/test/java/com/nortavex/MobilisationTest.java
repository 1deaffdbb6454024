/*
 * Covers the follow-up screen's save path. gautam opens his point 1001, writes a further action,
 * picks today as the revised date, sets Close and submits; the test then checks the stored status,
 * remark and date, and finds the point on the CLOSE tab. Two shorter tests submit a follow-up and
 * a checklist point without closing them, and check that the success toast is not followed by an
 * error snackbar.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Mobilisation follow-up: the responsible person closes a point; the closed follow-ups show it. */
public class MobilisationTest extends MobDemobTest {

    @Test
    public void followUpClosesAPoint() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity followUps = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        // Batching plant erection (1003) belongs to another person, so it is missing from gautam's
        // follow-ups.
        assertFalse(rows(followUps, OpenStausFragment.class).contains("Batching plant erection"));

        Activity details = open(followUps, OpenStausFragment.class, "Site office and stores set up");
        assertTrue(text(details.getWindow().getDecorView()).contains("Cabins quoted"));
        ((EditText) details.findViewById(R.id.activityDetails_further_action)).setText("Cabins placed and wired");
        // Today (0 days) is the latest revised date that still lets the point close.
        pickDay(details, R.id.targetdate, 0);
        PmTest.suggest(details, R.id.auto_status, "Close");
        details.findViewById(R.id.btn_submit).performClick();

        assertTrue(Start.settleUntil(() -> "Data Saved Successfully".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject point = point("1001");
        // Status "2" is what moves the point out of the open list and onto the CLOSE tab.
        assertEquals("2", point.get("status_id").getAsString());
        assertEquals("Cabins placed and wired", point.get("latest_action_remarks").getAsString());
        // The picked day is stored in the same dd-MM-yyyy form that Constants.getCurrentDateTime
        // returns for today.
        assertEquals(Constants.getCurrentDateTime("dd-MM-yyyy"), point.get("revised_target_date").getAsString());

        // Opens the follow-ups again from the dashboard, so the lists load the saved state.
        Activity again = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        assertFalse(rows(again, OpenStausFragment.class).contains("Site office and stores set up"));
        tab(again, "CLOSE");
        Activity closed = open(again, ClosedStatusFragment.class, "Site office and stores set up");
        String shown = text(closed.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Cabins placed and wired") && shown.contains("Close"));
    }

    @Test
    public void aSavedFollowUpShowsNoError() {
        Activity followUps = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_followup);
        Activity details = open(followUps, OpenStausFragment.class, "Site office and stores set up");
        ((EditText) details.findViewById(R.id.activityDetails_further_action)).setText("Cabins placed");
        details.findViewById(R.id.btn_submit).performClick();
        assertTrue(Start.settleUntil(() -> "Data Saved Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The extra settle gives any later error snackbar time to appear before the check.
        Start.settle();
        assertEquals(null, ObservationTest.snackbar(details));
    }

    @Test
    public void aSavedChecklistPointShowsNoError() {
        Activity checklist = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        Activity point = open(checklist, MobilisationChecklistOpenFragmentOld.class, "Batching plant erection");
        ((EditText) point.findViewById(R.id.action_to_be_taken_tet)).setText("Level the plant area");
        ((EditText) point.findViewById(R.id.status_update_tet)).setText("Survey done");
        PmTest.suggest(point, R.id.pritority, "High");
        // The submit leaves the status as it was, so no close check applies.
        point.findViewById(R.id.btn_submit).performClick();
        assertTrue(Start.settleUntil(() -> "Data Saved Successfully".equals(ShadowToast.getTextOfLatestToast())));
        Start.settle();
        assertEquals(null, ObservationTest.snackbar(point));
    }
}
