/*
 * Tests Site PM activity approval and PMG approval from the DPR drawer as asha, checking the
 * approvalStatus stored on dprUpdates rows by their followupid. allow sets permission flags on
 * asha's stored mobilePermission object, and every test calls it before opening the drawer. level
 * reads back a row's status. row finds a shown list row by its text. In these tests a Site PM
 * approval moves update 9003 from level 1 to level 2, and a PMG approval of it moves it to level
 * 3.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** Site PM activity approval and PMG (QA) approval, from the drawer. */
public class DprApprovalTest extends AppTest {

    void allow(String... flags) {
        // Edits the stored user's mobilePermission object in place, setting each named flag to
        // "yes".
        JsonObject permission = server.store.first("users", "fId_user_name", "asha").getAsJsonObject("mobilePermission");
        for (String flag : flags) permission.addProperty(flag, "yes");
    }

    String level(String followupId) {
        // Returns the approvalStatus text, such as "level 2", of the first dprUpdates row with
        // that followupid.
        return Store.text(server.store.first("dprUpdates", "followupid", followupId), "approvalStatus");
    }

    static View row(RecyclerView list, String text) {
        // Only the RecyclerView's attached children are scanned, so a row scrolled out of layout
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Failing with every text in the list makes a missing or renamed row easy to see.
        throw new AssertionError("no row " + text + " in " + Start.texts(list));
    }

    @Test
    public void sitePmApprovesALeadersActivitiesInOneBatch() {
        allow("sitepmApprovalV");
        Activity list = Start.drawer("asha", "DPR", "Activity approval");
        RecyclerView leaders = list.findViewById(R.id.activityApprovalList_recyclerView);
        // Both leaders, Asha Rao and Ravi Menon, must be listed before a checkbox can be found.
        assertTrue(Start.settleUntil(() -> leaders.getChildCount() == 2));
        ((CheckBox) row(leaders, "Asha Rao").findViewById(R.id.activityLeader_checkBox)).setChecked(true);
        // Checking one leader updates the selection counter to "1 Items selected" before
        // approving.
        assertTrue(Start.texts(list.getWindow().getDecorView()).contains("1 Items selected"));
        list.findViewById(R.id.activityApprovalList_approveBtn).performClick();

        assertTrue(Start.settleUntil(() -> level("9003").equals("level 2")));
        // The batch approval records asha's employee id, E101, as approvedBy.
        assertEquals("E101", Store.text(server.store.first("dprUpdates", "followupid", "9003"), "approvedBy"));
        // Update 9002 must stay at level 4, so the batch leaves it untouched.
        assertEquals("level 4", level("9002"));
        assertTrue(Start.settleUntil(() -> Start.texts(list.getWindow().getDecorView()).contains("Activities Approved!")));
    }

    @Test
    public void leadersActivityIsApprovedOnItsOwnAndRejectedOnesStayFiltered() {
        // The PMG flags are also set because the second half of this test opens PMG Approval.
        allow("sitepmApprovalV", "qsApprovalV", "qsApprovalM");
        Activity list = Start.drawer("asha", "DPR", "Activity approval");
        RecyclerView leaders = list.findViewById(R.id.activityApprovalList_recyclerView);
        assertTrue(Start.settleUntil(() -> leaders.getChildCount() == 2));

        // the rejected update of Ravi Menon's activity shows under "Rejected" only
        row(leaders, "Ravi Menon").performClick();
        Activity raviActivities = Start.next(list);
        raviActivities.findViewById(R.id.activityApproval_filterBtn).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner approval = filter.findViewById(R.id.filterDialog2_approvalSpinner);
        // With spinner index 1, Ravi Menon's only, rejected, update is filtered out and the
        // no-activity text shows.
        approval.setSelection(1);
        filter.findViewById(R.id.filterDialog2_selectBtn).performClick();
        Start.settle();
        assertTrue(Start.texts(raviActivities.findViewById(R.id.activityApproval_noActivityText)).contains("No activity found!"));
        raviActivities.findViewById(R.id.activityApproval_filterBtn).performClick();
        filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.filterDialog2_approvalSpinner)).setSelection(2);
        filter.findViewById(R.id.filterDialog2_selectBtn).performClick();
        Start.settle();
        assertTrue(Start.texts(raviActivities.findViewById(R.id.activityApproval_recyclerView)).contains("Column shuttering level 1"));

        // Asha Rao's activity, approved alone after a look at its details
        row(leaders, "Asha Rao").performClick();
        Activity ashaActivities = Start.next(list);
        // This activities screen offers no approve button, so the activity is approved from its
        // details screen.
        assertFalse(ashaActivities.findViewById(R.id.activityApproval_approveBtn).isShown());
        RecyclerView activities = ashaActivities.findViewById(R.id.activityApproval_recyclerView);
        Start.settle();
        row(activities, "Raft foundation concreting").performClick();
        Activity details = Start.next(ashaActivities);
        DprActivityTest.chooseLocation(details);
        ((TextView) details.findViewById(R.id.et_actual_qty)).setText("2.5"); // of the 3 posted
        // Updating with 2.5 of the 3 posted moves 9003 to level 2 and stores 2.5 as
        // sitepmactualqty.
        details.findViewById(R.id.approvalDetails_updateBtn).performClick();
        assertTrue(Start.settleUntil(() -> level("9003").equals("level 2")));
        assertEquals("2.5", Store.text(server.store.first("dprUpdates", "followupid", "9003"), "sitepmactualqty"));
        assertTrue(Start.settleUntil(() -> Start.texts(details.getWindow().getDecorView()).contains("Activity Updated!")));

        // the PMG is shown what the Site PM approved, and approves it
        Start.tapDrawer(list, "DPR", "PMG Approval");
        Activity pmgList = Start.next(list);
        RecyclerView pmgLeaders = pmgList.findViewById(R.id.qaActivityApprovalList_recyclerView);
        // Only one leader, Asha Rao, has something approved by the Site PM, so PMG lists exactly
        // one.
        assertTrue(Start.settleUntil(() -> pmgLeaders.getChildCount() == 1));
        row(pmgLeaders, "Asha Rao").performClick();
        Activity pmgActivities = Start.next(pmgList);
        Start.settle();
        // The activity row is found by the quantity the Site PM approved, 2.5, shown as its last
        // updated quantity.
        row(pmgActivities.findViewById(R.id.qaApproval_recyclerView), "Last Updated Quantity: 2.5").performClick();
        Activity pmg = Start.next(pmgActivities);
        assertEquals("2.5", ((TextView) pmg.findViewById(R.id.et_actual_qty)).getText().toString());
        // Both quantity fields are prefilled with the Site PM's 2.5, which is then sent as
        // qaactualqty.
        assertEquals("2.5", ((TextView) pmg.findViewById(R.id.update_numQty)).getText().toString());
        DprActivityTest.chooseLocation(pmg);
        pmg.findViewById(R.id.approvalDetails_updateBtn).performClick();
        assertTrue(Start.settleUntil(() -> level("9003").equals("level 3")));
        assertEquals("2.5", Store.text(server.store.first("dprUpdates", "followupid", "9003"), "qaactualqty"));
    }

    /** An activity's update sent from its update screen keeps the loading dialog up until the server answers, so it is sent once. */
    @Test
    public void activityUpdateKeepsTheLoadingDialogUpUntilItIsAnswered() {
        allow("sitepmApprovalV");
        Activity list = Start.drawer("asha", "DPR", "Activity approval");
        RecyclerView leaders = list.findViewById(R.id.activityApprovalList_recyclerView);
        assertTrue(Start.settleUntil(() -> leaders.getChildCount() == 2));
        row(leaders, "Asha Rao").performClick();
        Activity activities = Start.next(list);
        Start.settle();
        row(activities.findViewById(R.id.activityApproval_recyclerView), "Raft foundation concreting").performClick();
        // The started intent is pointed at ActivityApprovalDetails and built directly before its
        // update button is tapped.
        Activity details = Start.build(Start.nextIntent(activities).setClass(activities, ActivityApprovalDetails.class));
        details.findViewById(R.id.approvalDetails_updateBtn).performClick();
        Activity update = Start.next(details);
        ((TextView) update.findViewById(R.id.approvalUpdate_actualEditText)).setText("2.5");
        update.findViewById(R.id.approvalUpdate_submit_btn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be up right after submitting, so a second tap cannot send the
        // update again.
        assertTrue(loading.isShowing());
        assertTrue(Start.settleUntil(() -> Start.texts(update.getWindow().getDecorView()).contains("Activity Updated!")));
        // The dialog is hidden only once the "Activity Updated!" answer has arrived.
        assertFalse(loading.isShowing());
        assertEquals("2.5", Store.text(server.store.first("dprUpdates", "followupid", "9003"), "sitepmactualqty"));
    }

    @Test
    public void pmgApprovesWhatTheSitePmApproved() {
        // Only the PMG flags are set here, not sitepmApprovalV.
        allow("qsApprovalV", "qsApprovalM");
        Activity list = Start.drawer("asha", "DPR", "PMG Approval");
        RecyclerView leaders = list.findViewById(R.id.qaActivityApprovalList_recyclerView);
        assertTrue(Start.settleUntil(() -> leaders.getChildCount() == 1));
        ((CheckBox) row(leaders, "Asha Rao").findViewById(R.id.activityLeader_checkBox)).setChecked(true);
        list.findViewById(R.id.qaActivityApprovalList_approveBtn).performClick();

        assertTrue(Start.settleUntil(() -> level("9001").equals("level 3")));
        // Update 9003 must stay at level 1, so the PMG batch does not reach it.
        assertEquals("level 1", level("9003"));
    }
}
