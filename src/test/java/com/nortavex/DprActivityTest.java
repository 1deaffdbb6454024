/*
 * Tests the DPR screens as asha. Helpers open a drawer list, tap an activity row, wait for its
 * tower spinner to fill, choose the four location spinners and enter one subcontractor; tests then
 * submit and read the server's UpdateActivity requests and its dprUpdates and dprActivities
 * records. The cases cover a photo update through a faked camera result, an offline save kept in
 * Room and sent after a restart, validation order, editing a same-day closed update, a French
 * default locale and an empty laggingPeriod. shows, tapRow, clickButton and find all match views
 * by their text.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import standin.Store;

/** Work in progress / not started / closed lists and the activity update with photos, from the drawer. */
public class DprActivityTest extends AppTest {

    static boolean shows(Activity activity, String text) {
        // Only views in this activity's window are searched; dialogs have windows of their own and
        // are not seen.
        return Start.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Taps the list row showing this text. */
    static void tapRow(RecyclerView list, String text) {
        // A RecyclerView's children are only its attached rows, so a row scrolled out of view is
        // not found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Start.texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens an activity of the drawer's list with this label. */
    static Activity details(String label, String activity) {
        // Always opens the list as asha through the drawer's DPR group.
        return details(Start.drawer("asha", "DPR", label), activity);
    }

    /** Opens an activity of this list. */
    static Activity details(Activity list, String activity) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list fills from the server, so the test waits for the row before tapping it.
        assertTrue(Start.settleUntil(() -> shows(list, activity)));
        tapRow(rows, activity);
        Activity details = Start.next(list);
        // More than one entry means the tower options have loaded beyond the first, unchosen
        // entry.
        assertTrue(Start.settleUntil(() -> ((Spinner) details.findViewById(R.id.subdivison_spinner)).getCount() > 1));
        return details;
    }

    /**
     * Chooses tower T1, layout Podium, location Basement and element Slab, as a user does: each
     * choice reloads the lists after it, and whatever list comes back unchosen is chosen again,
     * until all four stay chosen.
     */
    static void chooseLocation(Activity details) {
        int[] ids = {R.id.subdivison_spinner, R.id.layout_spinner, R.id.location_spinner, R.id.element_spinner};
        // A one-element array lets the lambda update the count across passes.
        int[] stable = {0};
        // Each pass finds the first spinner still at position 0 and, if its options have come,
        // selects position 1 and ends the pass, because that choice may reload and reset the later
        // spinners. stable counts consecutive passes with all four chosen and drops to 0 whenever
        // one is not. For example, if all four are chosen by pass 4 but the location list reloads
        // at pass 9, stable goes 1..5 and then back to 0. Twenty passes in a row are needed to
        // return true.
        assertTrue(Start.settleUntil(() -> {
            boolean chosen = true;
            for (int id : ids) {
                Spinner spinner = details.findViewById(id);
                if (spinner.getSelectedItemPosition() > 0) continue;
                chosen = false;
                if (spinner.getCount() > 1) spinner.setSelection(1);
                break;
            }
            stable[0] = chosen ? stable[0] + 1 : 0;
            return stable[0] >= 20;
        }));
    }

    /** Enters one subcontractor's work. */
    static void subcontractor(Activity details, String name, String qty, String labour) {
        ((TextView) details.findViewById(R.id.subCon_number_edittext)).setText("1");
        // The count has to take effect before the row's fields are looked up and filled.
        Start.settle();
        ((TextView) details.findViewById(R.id.subconLayout_name_edittext)).setText(name);
        ((TextView) details.findViewById(R.id.subconLayout_actualQty_edittext)).setText(qty);
        ((TextView) details.findViewById(R.id.subconLayout_laborCount_edittext)).setText(labour);
    }

    @Test
    public void workInProgressActivityIsUpdatedWithAPhoto() {
        Activity details = details("Work in progress", "Raft foundation concreting");
        chooseLocation(details);
        subcontractor(details, "Sai Constructions", "3", "4");

        // the camera: the app asks for a picture and gets it back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve, so the
        // app goes on to start it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        details.findViewById(R.id.capturepicture).performClick();
        Dialog imageDialog = ShadowDialog.getLatestDialog();
        // The image dialog is a separate window, so its button is found from the dialog's own
        // decor view.
        clickButton(imageDialog.getWindow().getDecorView(), "Click");
        Intent asked = shadowOf(details).getNextStartedActivityForResult().intent;
        Intent photo = new Intent();
        // A capture without an output file returns its picture as a Bitmap in the data extra, so a
        // 40x30 bitmap is enough.
        photo.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, photo);

        details.findViewById(R.id.submit_btn).performClick();
        // Exactly one request shows the submit sent the update once.
        assertTrue(Start.settleUntil(() -> server.received("UpdateActivity").size() == 1));
        // The last dprUpdates entry is the update just sent.
        JsonObject update = server.store.all("dprUpdates").get(server.store.all("dprUpdates").size() - 1);
        assertEquals("501", Store.text(update, "sno"));
        // The typed 3 and 4 are sent as decimals, 3.0 and 4.0.
        assertEquals("3.0", Store.text(update, "actualqty"));
        assertEquals("4.0", Store.text(update, "labour"));
        assertEquals("E101", Store.text(update, "empId"));
        assertTrue(Store.text(update, "subConObj").contains("Sai Constructions"));
        assertTrue(Store.text(update, "imagetext").startsWith("https://images.example/"));
        // The activity's stored total changes after the update; the closed test's edit from 3 to 2
        // gives 42.00, so the total takes the new quantity in place of the old one.
        assertEquals("43.00", Store.text(server.store.first("dprActivities", "sno_id", "501"), "actualqty"));
        assertTrue(Start.settleUntil(() -> shows(details, "Successfully updated Activity")));
    }

    @Test
    public void updateMadeWithoutANetworkIsOfferedAndSentOnSync() {
        Activity details = details("Work in progress", "Raft foundation concreting");
        chooseLocation(details);
        subcontractor(details, "Sai Constructions", "3", "4");
        ((TextView) details.findViewById(R.id.challenges_edittext)).setText("Kept offline");
        server.hosts.remove("www.google.com");
        details.findViewById(R.id.submit_btn).performClick();
        DataBase dataBase = DataBase.getDatabase(details);
        // One kept update row, and nothing sent on the line below, shows the submit went to Room
        // instead of the server.
        assertTrue(Start.settleUntil(() -> dataBase.updateActivityDao().getCount().size() == 1));
        assertTrue(server.received("UpdateActivity").isEmpty());
        // The subcontractor rows are kept under activity 501, key 11 and employee E101, the values
        // the sync later reads.
        assertEquals(1, dataBase.updateSubconDao().getSubConByActivity("501", "11", "E101").size());

        // back on the network, the app started again offers the kept update
        server.hosts.add("www.google.com");
        // Launching again goes through the app's start path, where pending Room rows are counted.
        Activity main = Start.next(Start.launch());
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar gives the number of kept updates, here 1.
        assertEquals("You have pending data in activity: 1", snackbar.getText().toString());
        clickButton(main.getWindow().getDecorView(), "SYNC NOW");
        // Sync runs on other threads, so the test waits for an update that carries both the
        // activity id and the offline remark.
        assertTrue(Start.settleUntil(() -> server.store.first("dprUpdates", "sno", "501", "remarks", "Kept offline") != null));
        JsonObject update = server.store.first("dprUpdates", "sno", "501", "remarks", "Kept offline");
        assertEquals("3.0", Store.text(update, "actualqty"));
        assertEquals("E101", Store.text(update, "empId"));
        // the subcontractor typed goes with it, and its kept rows are cleared
        assertTrue(Store.text(update, "subConObj").contains("\"name\":\"Sai Constructions\""));
        // Once sent, the kept subcontractor rows for that activity are deleted.
        assertTrue(Start.settleUntil(() -> dataBase.updateSubconDao().getSubConByActivity("501", "11", "E101").isEmpty()));
    }

    @Test
    public void updateNeedsSubcontractorsAndAChangedStatus() {
        Activity details = details("Not started", "Column shuttering level 1");
        ((TextView) details.findViewById(R.id.subCon_number_edittext)).setText("0");
        details.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> shows(details, "Subcontractor Details Not Entered!")));

        chooseLocation(details);
        subcontractor(details, "Metro Formworks", "5", "6");
        details.findViewById(R.id.submit_btn).performClick();
        // With subcontractors entered but the status left unchanged, the next check refuses the
        // submit.
        assertTrue(Start.settleUntil(() -> shows(details, "Change status first!")));
        assertTrue(server.received("UpdateActivity").isEmpty());

        Spinner status = details.findViewById(R.id.updatestatus_spinner);
        // Status position 2 is stored as actionstatus 2, as checked below.
        status.setSelection(2);
        Start.settle();
        details.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> server.received("UpdateActivity").size() == 1));
        assertEquals("2", Store.text(server.store.first("dprActivities", "sno_id", "502"), "actionstatus"));
    }

    @Test
    public void activityClosedTodayIsListedAsClosedAndItsUpdateEdited() {
        MainActivity main = Start.main("asha");
        Start.tapDrawer(main, "DPR", "Work in progress");
        Activity details = details(Start.next(main), "Raft foundation concreting");
        chooseLocation(details);
        subcontractor(details, "Sai Constructions", "3", "4");
        ((Spinner) details.findViewById(R.id.updatestatus_spinner)).setSelection(3);
        Start.settle();
        details.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> server.received("UpdateActivity").size() == 1));
        // Consuming the intent back to the list keeps the queue clear, so the next Start.next
        // returns the Closed list.
        Start.nextIntent(details); // the list the update goes back to

        // the drawer's Closed lists it, and the update made today opens for editing
        Start.tapDrawer(main, "DPR", "Closed");
        Activity closedList = Start.next(main);
        // an activity never updated opens for an update only
        Activity neverUpdated = details(closedList, "Cable tray installation");
        // An activity with no update on record offers no edit switch, only a fresh submit.
        assertEquals(View.GONE, neverUpdated.findViewById(R.id.activityDetails_updateSwitch).getVisibility());
        assertEquals(View.VISIBLE, neverUpdated.findViewById(R.id.submit_btn).getVisibility());
        Activity closed = details(closedList, "Raft foundation concreting");
        // Only an update made today opens with the edit button shown.
        assertEquals(View.VISIBLE, closed.findViewById(R.id.updateActivityEdit_btn).getVisibility());
        chooseLocation(closed);
        ((TextView) closed.findViewById(R.id.subconLayout_actualQty_edittext)).setText("2");
        closed.findViewById(R.id.updateActivityEdit_btn).performClick();
        assertTrue(Start.settleUntil(() -> server.received("EditUpdateActivity").size() == 1));
        JsonObject update = server.store.all("dprUpdates").get(server.store.all("dprUpdates").size() - 1);
        assertEquals("2.0", Store.text(update, "actualqty"));
        assertEquals("42.00", Store.text(server.store.first("dprActivities", "sno_id", "501"), "actualqty"));
        assertTrue(Start.settleUntil(() -> shows(closed, "Edited Successfully!")));
    }

    @Test
    public void activitiesAreSavedAndListedOnADeviceInFrench() {
        // The default locale is static for the whole run, so it is saved here and restored in
        // finally; otherwise later tests would run in French.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            MainActivity main = Start.main("asha");
            Start.tapDrawer(main, "DPR", "Save offline");
            DataBase dataBase = DataBase.getDatabase(main);
            // Waiting for the Room table to fill shows the offline save completed under the French
            // locale.
            assertTrue(Start.settleUntil(() -> !dataBase.activityDao().getAllActivity().isEmpty()));
            Start.tapDrawer(main, "DPR", "Work in progress");
            Activity list = Start.next(main);
            assertTrue(Start.settleUntil(() -> shows(list, "Raft foundation concreting")));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void anActivityWithoutALaggingPeriodLeavesTheListOpenWithRetry() {
        // One record with an empty laggingPeriod is enough for the whole list load to fail and
        // show the retry message.
        server.store.first("dprActivities", "sno_id", "501").addProperty("laggingPeriod", "");
        Activity list = Start.drawer("asha", "DPR", "Work in progress");
        assertTrue(Start.settleUntil(() -> shows(list, "Network exception")));
        assertTrue(shows(list, "RETRY"));
    }

    static void clickButton(View root, String label) {
        List<View> found = new java.util.ArrayList<>();
        // The search is depth-first and the first match wins, so with two views showing the same
        // label the earlier one in the tree is clicked.
        find(root, label, found);
        assertNotNull("no button " + label, found.isEmpty() ? null : found.get(0));
        found.get(0).performClick();
        // settle lets the click's work run before the caller checks anything.
        Start.settle();
    }

    static void find(View view, String label, List<View> found) {
        // Button is a TextView, so buttons match too; the match is exact and case-sensitive, so
        // labels such as SYNC NOW must be written as the screen shows them.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) found.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) find(((android.view.ViewGroup) view).getChildAt(i), label, found);
        }
    }
}
