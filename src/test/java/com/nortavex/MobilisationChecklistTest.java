/*
 * Exercises the coordinator's side of the mobilisation checklist. One test reassigns point 1003
 * through the person search dialog, edits its action, remarks, priority and review box, submits,
 * and checks the stored record. The other rebuilds the checklist screen from the tile's own
 * intent, so that Robolectric can recreate it, and checks that the open tab lists points again
 * afterwards.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mobilisation checklist: the coordinator hands a point to another person, raises it and marks it for review. */
public class MobilisationChecklistTest extends MobDemobTest {

    /**
     * The person field starts with the stored responsible person, Meera Iyer, and ends with Gautam
     * Sen, whose code E1301 is stored on submit.
     */
    @Test
    public void checklistPointIsReassigned() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity checklist = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        Activity point = open(checklist, MobilisationChecklistOpenFragmentOld.class, "Batching plant erection");
        assertEquals("Meera Iyer", ((EditText) point.findViewById(R.id.person_responsible)).getText().toString());

        point.findViewById(R.id.person_responsible).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView list = people.findViewById(R.id.serchpersonRecyler);
        // The search dialog loads its people asynchronously. The query is typed without submitting
        // it, and the row is awaited until the filter has applied.
        assertTrue(Start.settleUntil(() -> list.getAdapter() != null));
        ((SearchView) people.findViewById(R.id.searchView)).setQuery("Gautam", false);
        assertTrue(Start.settleUntil(() -> PmTest.row(list, "Gautam Sen") != null));
        PmTest.row(list, "Gautam Sen").performClick();
        ((EditText) point.findViewById(R.id.action_to_be_taken_tet)).setText("Level and compact the plant area");
        ((EditText) point.findViewById(R.id.status_update_tet)).setText("Survey done");
        PmTest.suggest(point, R.id.pritority, "High");
        ((CheckBox) point.findViewById(R.id.chk_review)).setChecked(true);
        point.findViewById(R.id.btn_submit).performClick();

        assertTrue(Start.settleUntil(() -> "Data Saved Successfully".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject stored = point("1003");
        assertEquals("E1301", stored.get("person_responsible_empCode").getAsString());
        assertEquals("Gautam Sen", stored.get("person_responsible_empName").getAsString());
        assertEquals("Level and compact the plant area", stored.get("action_taken").getAsString());
        assertEquals("High", stored.get("priority_name").getAsString());
        // A ticked review box is stored as "2". The status stays "1", so the point is still open
        // after the edit.
        assertEquals("2", stored.get("review").getAsString());
        assertEquals("1", stored.get("status_id").getAsString());
    }

    /** Turning the phone recreates the checklist screen with its tabs, and the open tab still lists the points. */
    @Test
    public void checklistIsKeptWhenTheScreenIsRecreated() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity opened = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        // A controller is needed to call recreate(), so the screen is built again from the intent
        // the tile sent.
        ActivityController<MobilisationChecklistActivity> checklist = Robolectric.buildActivity(MobilisationChecklistActivity.class, opened.getIntent()).setup();
        // Waits until the first instance lists its rows before it is recreated.
        rows(checklist.get(), MobilisationChecklistOpenFragmentOld.class);

        checklist.recreate();
        // The fragment is looked up again on the new activity that checklist.get() returns after
        // recreation.
        String rows = String.join("|", rows(checklist.get(), MobilisationChecklistOpenFragmentOld.class));
        assertTrue(rows, rows.contains("Site office and stores set up"));
    }
}
