/*
 * Walks the demobilisation dashboard as gautam. It opens the follow-up list and checks that a
 * mobilisation point is absent, then saves a remark on a demobilisation point and reads the result
 * from the server's store. It then opens the checklist's CLOSE tab, where a closed point shows its
 * saved status text. The drawer, rows, open, tab and point helpers come from MobDemobTest.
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

/** Demobilisation: its dashboard's follow-up and checklist hold the demobilisation points only. */
public class DemobilisationTest extends MobDemobTest {

    @Test
    public void demobilisationFollowUpAndChecklist() {
        Activity dashboard = drawer("gautam", R.string.demobilisation);
        Activity followUps = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.demobilisation_followup);
        assertEquals("Demobilisation Followup", ((android.widget.TextView) followUps.findViewById(R.id.title_txt)).getText().toString());
        // A mobilisation point that must not appear among the demobilisation follow-ups.
        assertFalse(rows(followUps, OpenStausFragment.class).contains("Site office and stores set up"));
        Activity details = open(followUps, OpenStausFragment.class, "Casting yard clearance");
        ((EditText) details.findViewById(R.id.activityDetails_further_action)).setText("Half the moulds removed");
        details.findViewById(R.id.btn_submit).performClick();

        // The toast is the only sign of success on screen, so the test waits for its text.
        assertTrue(Start.settleUntil(() -> "Data Saved Successfully".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject point = point("2001");
        assertEquals("1", point.get("status_id").getAsString());
        assertEquals("Half the moulds removed", point.get("latest_action_remarks").getAsString());
        // Exactly one history row for mob_id 2001 shows the save wrote a single entry, not one per
        // field.
        assertEquals(1, server.store.where("mobDemobHistory", "mob_id", "2001").size());

        Activity checklist = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.demobilisation_checklist);
        tab(checklist, "CLOSE");
        Activity closed = open(checklist, MobilisationChecklistClosedFragment.class, "Temporary power disconnection");
        assertEquals("Demobilisation Checklist", ((android.widget.TextView) closed.findViewById(R.id.title_txt)).getText().toString());
        // The closed item's status field shows the text stored on the server for that point.
        assertEquals("Meters returned", ((EditText) closed.findViewById(R.id.status_update_tet)).getText().toString());
    }
}
