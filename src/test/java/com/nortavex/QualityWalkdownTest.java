/*
 * Robolectric tests of the quality walkdown as it passes between two users: QmsScreens.drawer logs
 * in and opens the MOM entry, and open() reaches a point's row on the open or closed tab of the
 * status screen. Points come either from the creation form or from seed(), which adds a ready-made
 * point straight to the store's list. The assertions read fld_status on the same JsonObject the
 * store holds, so they see what the app posted without fetching again. The statuses checked are 0
 * after creation, 1 after follow-up, 3 after approval and 2 after rejection.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Store;

/**
 * Quality walkdown (drawer "MOM"): the creator records the walkdown's points for their area in-charges,
 * the in-charge follows a point up, the creator approves (closes) it or sends it back.
 */
// The spinner shadow replaces one Robolectric already applies; a sandbox of its own (set apart by an
// instrumented package no other test names) keeps the other tests' spinners on Robolectric's shadow.
@Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
public class QualityWalkdownTest extends AppTest {

    /**
     * Full cycle: asha creates the point, ravi follows it up, asha approves it and then finds it
     * on her closed tab.
     */
    @Test
    public void walkdownPointGoesToItsInchargeAndIsClosedByItsCreator() {
        Activity dashboard = QmsScreens.drawer("asha", "MOM");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.quality_creation));
        Activity form = Start.next(dashboard);
        QmsScreens.type(form, R.id.mom_title, "Slab walkdown");
        // Months are zero-based, so 2027, 0, 15 below is stored as 2027-01-15.
        QmsScreens.date(form, R.id.exp_date, 2026, 11, 14);
        QmsScreens.time(form, R.id.exp_time, 10, 30);
        QmsScreens.pick(form, R.id.location_auto, "T1");
        QmsScreens.pick(form, R.id.floor_auto, "Basement");
        // The in-charge is picked by name and stored by employee code, E102.
        QmsScreens.pick(form, R.id.area_in_charge_inspected, "Ravi Menon");
        QmsScreens.type(form, R.id.observation_or_quality_risk_editText, "Cover blocks missing");
        form.findViewById(R.id.radio_action).performClick();
        QmsScreens.date(form, R.id.target_date_editText, 2027, 0, 15);
        QmsScreens.type(form, R.id.remarkedit, "Fix before pour");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(QualityMangementDashboard.class.getName(), Start.nextIntent(form).getComponent().getClassName());

        // The point is found by its title, which is saved as fld_mom_desc.
        JsonObject point = server.store.first("qualityWalkdowns", "fld_mom_desc", "Slab walkdown");
        assertEquals("0", point.get("fld_status").getAsString());
        assertEquals("E102", point.get("fld_area_incharge").getAsString());
        assertEquals("2027-01-15", point.get("fld_target_date").getAsString());

        // Ravi opens the point from his open tab (0) by its transaction number, and it must lead
        // to the follow-up screen.
        Activity followUp = open("ravi", point.get("fld_qw_tran_no").getAsString(), 0);
        assertTrue(followUp instanceof QualityFollowupActivity);
        QmsScreens.type(followUp, R.id.action_taken_editText, "Cover blocks placed");
        followUp.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(followUp);
        assertEquals("1", point.get("fld_status").getAsString());

        // The same row on asha's open tab leads to ApprovalActivity instead, so the screen opened
        // depends on who taps it.
        Activity approval = open("asha", point.get("fld_qw_tran_no").getAsString(), 0);
        assertTrue(approval instanceof ApprovalActivity);
        QmsScreens.pick(approval, R.id.status_auto, approval.getString(R.string.approve));
        QmsScreens.type(approval, R.id.remarks_tet, "Verified");
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        assertEquals("3", point.get("fld_status").getAsString());
        // Once approved, the point moves to asha's closed tab (1) and opens
        // ViewQualityWalkdownActivity.
        assertTrue(open("asha", point.get("fld_qw_tran_no").getAsString(), 1) instanceof ViewQualityWalkdownActivity);
    }

    @Test
    public void rejectionNeedsTheObservationAndSendsThePointBack() {
        // Seeded in status 1, as if ravi had already followed it up.
        JsonObject point = seed("1");
        Activity approval = open("asha", "QW-9", 0);
        QmsScreens.pick(approval, R.id.status_auto, approval.getString(R.string.reject));
        QmsScreens.type(approval, R.id.remarks_tet, "Not all placed");
        approval.findViewById(R.id.submit_btn).performClick();
        // Rejecting without an observation shows this snackbar and leaves the status at 1.
        QmsScreens.assertSnackbar(approval, "Observation Taken Could not be blank!");
        assertEquals("1", point.get("fld_status").getAsString());

        QmsScreens.type(approval, R.id.observation_tet, "Grid C still open");
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        // With an observation, the point goes to status 2 and ravi's follow-up screen shows that
        // observation.
        assertEquals("2", point.get("fld_status").getAsString());
        Activity followUp = open("ravi", "QW-9", 0);
        assertTrue(QmsScreens.texts(followUp).contains("Grid C still open"));
    }

    @Test
    public void photoPickedWithoutAFilePathLeavesTheApprovalUsable() {
        // Approval must still reach status 3 after a photo result whose provider gives only a
        // display name.
        JsonObject point = seed("1");
        Activity approval = open("asha", "QW-9", 0);
        // The read permission is granted so that the capture click goes on to the source dialog,
        // where Select asks for a picked image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        approval.findViewById(R.id.capturepicture).performClick();
        DprActivityTest.clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Select");
        Intent asked = shadowOf(approval).getNextStartedActivity();
        // The provider is registered under the result URI's authority before the result is
        // delivered, so the screen's query reaches Photos.
        Robolectric.setupContentProvider(Photos.class, "com.example.photos");
        shadowOf(approval).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/1")));

        QmsScreens.pick(approval, R.id.status_auto, approval.getString(R.string.approve));
        QmsScreens.type(approval, R.id.remarks_tet, "Verified");
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        assertEquals("3", point.get("fld_status").getAsString());
    }

    /** A picker's photos, given by name only: no file path (DATA) column. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {"site.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void followUpNeedsTheActionTaken() {
        // Seeded in status 0; submitting with no action taken shows this snackbar and leaves the
        // status at 0.
        JsonObject point = seed("0");
        Activity followUp = open("ravi", "QW-9", 0);
        followUp.findViewById(R.id.submit_btn).performClick();
        QmsScreens.assertSnackbar(followUp, "Action Taken Could not be blank!");
        assertEquals("0", point.get("fld_status").getAsString());
    }

    /** The user leaves the walkdown status screen before its closed list answers; the answer then finds the tab detached and the app carries on. */
    @Test
    public void closedListAnsweringAfterTheScreenIsLeftLeavesTheAppRunning() throws Exception {
        // The latch holds back only the closed-list request (status 3) until the screen is
        // destroyed; other statuses get an empty data list at once. The await gives up after 30
        // seconds, and the reply is then a failure.
        CountDownLatch left = new CountDownLatch(1);
        server.route("getQualityWalkDownList", r -> {
            if (!r.param("status").equals("3")) return Store.success("data", new JsonArray());
            left.await(30, TimeUnit.SECONDS);
            return Store.failed("No data");
        });
        Activity dashboard = QmsScreens.drawer("asha", "MOM");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.quality_walkdown_status));
        ActivityController<OpenClosedQuality> status = Robolectric.buildActivity(OpenClosedQuality.class, Start.nextIntent(dashboard)).setup();
        // The closed tab's view is taken before destroy so that it can still be searched
        // afterwards.
        View closed = status.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClosedFragmentQuality).findFirst().get().getView();
        status.pause().stop().destroy();
        left.countDown();
        // Passes once a snackbar text appears inside that detached view, with nothing thrown along
        // the way.
        assertTrue(Start.settleUntil(() -> closed.findViewById(com.google.android.material.R.id.snackbar_text) != null));
    }

    /** A point of asha's walkdown for ravi, in the given status. */
    private JsonObject seed(String status) {
        // Created by E101 for in-charge E102 (Ravi Menon), with an empty createrImage array;
        // seeded points all share the number QW-9.
        JsonObject point = new JsonObject();
        String[][] fields = {{"fld_qw_tran_id", "9"}, {"fld_qw_tran_no", "QW-9"}, {"fld_program_id", "11"}, {"fld_mom_desc", "Slab walkdown"},
                {"fld_observation", "Cover blocks missing"}, {"fld_activity_name", "Cover blocks missing"}, {"fld_status", status},
                {"fld_created_by", "E101"}, {"fld_area_incharge", "E102"}, {"fld_area_incharge_name", "Ravi Menon"},
                {"fld_created_date", "2026-12-01 09:00:00"}, {"fld_qw_date_time", "2026-12-01 09:00"}, {"fld_date_time", "2026-12-01 09:00:00"},
                {"fld_target_date", "2027-01-15"}, {"fld_actionType", "For Action"}};
        for (String[] f : fields) point.addProperty(f[0], f[1]);
        point.add("createrImage", new JsonArray());
        // Added directly to the store's list rather than through insert, so it keeps exactly these
        // fields.
        server.store.all("qualityWalkdowns").add(point);
        return point;
    }

    /** The user's walkdown status screen, tab (0 open, 1 closed), the point's row tapped: the screen it opens. */
    private static Activity open(String user, String point, int tab) {
        Activity dashboard = QmsScreens.drawer(user, "MOM");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.quality_walkdown_status));
        Activity status = Start.next(dashboard);
        ((TabLayout) status.findViewById(R.id.home_tablayout)).getTabAt(tab).select();
        // The row is tapped by the point's transaction number, the text it shows.
        QmsScreens.tap(status, point);
        return Start.next(status);
    }
}
