/*
 * Checks the mobilisation screens' refusals: a user without the needed rights cannot open a point,
 * and a follow-up or checklist submit that lacks text, or tries to close before the revised target
 * date, is rejected. Each refusal is checked on screen through the snackbar or the absence of a
 * started activity. Where a submit is refused, the stored point or history is checked as well, to
 * show that nothing was written.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The rules of the mobilisation screens: who may open a point, and what a follow-up or checklist submit refuses. */
public class MobDemobRulesTest extends MobDemobTest {

    /** Taps a tab's row that must open nothing and show the permission message. */
    static void refused(Activity screen, Class<? extends androidx.fragment.app.Fragment> tab, String text) {
        // The tap must reach a row that exists, so a refusal here means the click handler
        // declined. An empty list would fail inside tap.
        tap(screen, tab, text);
        PmTest.snackbar(screen, "You don't have permission!");
        // If any activity had been started since the last check, the refusal would not hold.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** meera may create follow-ups (opening one needs modify or view) and view the checklist (opening needs create or modify): no report tile, and neither list opens a point. */
    @Test
    public void withoutTheFlagsThatOpenAPointNoneOpens() {
        // The report tile must be missing from the dashboard's tiles for meera, judged by its
        // label text.
        Activity dashboard = drawer("meera", R.string.mobilisation);
        String tiles = text(dashboard.findViewById(R.id.open_close_recyclerView));
        assertFalse(tiles, tiles.contains(PmTest.string(R.string.mobilisation_report)));

        Activity followUps = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        refused(followUps, OpenStausFragment.class, "Batching plant erection");
        Activity checklist = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        // The same point is listed in both screens, but neither opens it for meera.
        refused(checklist, MobilisationChecklistOpenFragmentOld.class, "Batching plant erection");
    }

    /** A follow-up needs its further action, and closes only once its revised target date has come. */
    @Test
    public void followUpRefusesAnEmptyActionAndAnEarlyClose() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity followUps = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        Activity details = open(followUps, OpenStausFragment.class, "Site office and stores set up");
        ((EditText) details.findViewById(R.id.activityDetails_further_action)).setText("");
        details.findViewById(R.id.btn_submit).performClick();
        PmTest.snackbar(details, "Status update/Further Action cannot be empty.");

        ((EditText) details.findViewById(R.id.activityDetails_further_action)).setText("Cabins placed");
        // Five days ahead is later than today, which is what triggers the early-close refusal.
        // MobilisationTest closes the same point with 0 days and succeeds.
        pickDay(details, R.id.targetdate, 5);
        PmTest.suggest(details, R.id.auto_status, "Close");
        details.findViewById(R.id.btn_submit).performClick();
        PmTest.snackbar(details, "Revised date is greater than current date. Therefore status cannot be closed.");
        // Status "1" still means open, and no history row exists, so the refused submit wrote
        // nothing.
        assertEquals("1", point("1001").get("status_id").getAsString());
        assertTrue(server.store.where("mobDemobHistory", "mob_id", "1001").isEmpty());
    }

    /** A checklist point needs its latest remarks, and closes only once its revised target date has come. */
    @Test
    public void checklistRefusesEmptyRemarksAndAnEarlyClose() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity checklist = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_checklist);
        Activity point = open(checklist, MobilisationChecklistOpenFragmentOld.class, "Batching plant erection");
        point.findViewById(R.id.btn_submit).performClick();
        PmTest.snackbar(point, "Latest Remarks Could Not Be Blank!");

        ((EditText) point.findViewById(R.id.status_update_tet)).setText("Plant area levelled");
        ((Spinner) point.findViewById(R.id.status_spinner)).setSelection(1);
        // Lets the spinner's selection listener run before the submit reads the chosen status.
        Start.settle();
        point.findViewById(R.id.btn_submit).performClick();
        PmTest.snackbar(point, "Revised date is greater than current date. Therefore status cannot be closed.");
        assertEquals("1", point("1003").get("status_id").getAsString());
        // The remarks typed on the screen must not reach the stored point while the close is
        // refused.
        assertEquals("", point("1003").get("latest_action_remarks").getAsString());
    }

    /** A priority that none of the person's open follow-ups has, chosen in the filter, leaves the list empty. */
    @Test
    public void followUpFilterWithoutMatchesShowsNoPoints() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity followUps = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        RecyclerView list = list(followUps, OpenStausFragment.class);
        assertTrue(rows(followUps, OpenStausFragment.class).contains("Site office and stores set up"));

        ((View) list.getParent().getParent()).findViewById(R.id.filter_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SpinnerAdapter priorities = ((Spinner) sheet.findViewById(R.id.filterDialog_priority)).getAdapter();
        // Position 0 is skipped, and only the "Low" entry's checkbox is clicked, through a freshly
        // built item view whose click reaches the adapter's listener.
        for (int i = 1; i < priorities.getCount(); i++) {
            if (((CheckListModel) priorities.getItem(i)).getName().equals("Low")) {
                priorities.getView(i, null, null).findViewById(R.id.checkbox).performClick();
            }
        }
        sheet.findViewById(R.id.filterDialog_selectBtn).performClick();
        // The list empties asynchronously, so the check waits for it. The message shows the rows
        // that remained.
        assertTrue(Start.texts(list).toString(), Start.settleUntil(() -> list.getAdapter().getItemCount() == 0));
    }
}
