/*
 * Follows an NCR through each role, using the QmsScreens helpers to log in through the drawer and
 * fill forms. open() takes a user to the NCR status screen, selects a tab and taps the NCR's row,
 * then returns whichever screen opens. Which screen that is depends on the user and the NCR's
 * status. seed() puts one open NCR straight into the server's "ncrs" collection and returns that
 * live object, so tests re-read its status after each submission instead of fetching it again. The
 * permit step before every test gives the three users all three NCR flags; tests that need fewer
 * flags turn them off afterwards.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * NCR (drawer "NCR Management"): the creator raises an NCR for an auditee, the auditee answers with the
 * corrective action, the auditor (creator) closes it or sends it back, the reviewers add their remarks.
 */
public class NcrTest extends AppTest {

    @Before
    public void permit() {
        // The flags are granted before every test. ncrStatusIsOfferedByTheViewPermission then
        // overwrites some of them to "no" in the users' permission objects.
        for (String user : new String[]{"asha", "ravi", "kiran"}) QmsScreens.permit(server, user, "qmsNcrC", "qmsNcrM", "qmsNcrV");
    }

    @Test
    public void ncrRaisedFromTheFormReachesItsAuditee() {
        Activity home = QmsScreens.drawer("asha", "NCR Management");
        QmsScreens.tap(home, home.getString(R.string.ncr_form));
        Activity form = Start.next(home);
        fill(form);
        QmsScreens.pick(form, R.id.assigned_to_auto, "Ravi Menon");
        form.findViewById(R.id.submit_btn).performClick();
        // Success is judged by the home screen's intent, which is checked by its component's class
        // name.
        assertEquals(NCRHomeActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());

        // The new NCR is found by the description fill typed, since its number is given by the
        // server.
        JsonObject ncr = server.store.first("ncrs", "fld_ncr_description", "Honeycombing in slab");
        assertEquals("0", ncr.get("fld_ncr_status").getAsString());
        // The picked auditee's code appears both as assignee and as first reviewer, so that user
        // later meets the NCR in both roles.
        assertEquals("E102", ncr.get("fld_ncr_assigned_to").getAsString());
        assertEquals("E102", ncr.get("fld_reviwer1").getAsString());
        assertEquals("E103", ncr.get("fld_reviwer2").getAsString());

        // The NCR number is read back from the store because only the server knows it.
        Activity checker = open("ravi", ncr.get("fld_ncr_no").getAsString(), 0);
        assertTrue(checker instanceof NcrCheckerActivity);
        assertTrue(QmsScreens.texts(checker).contains("Honeycombing in slab"));
    }

    @Test
    public void ncrFormRefusesAMissingAuditee() {
        Activity home = QmsScreens.drawer("asha", "NCR Management");
        QmsScreens.tap(home, home.getString(R.string.ncr_form));
        Activity form = Start.next(home);
        fill(form);
        form.findViewById(R.id.submit_btn).performClick();
        QmsScreens.assertSnackbar(form, "Assign To Could Not Be Blank!");
        assertTrue(server.received("createNcr").isEmpty());
    }

    @Test
    public void ncrFormRefusesAWorkmanshipNcrWithoutItsDepartment() {
        Activity home = QmsScreens.drawer("asha", "NCR Management");
        QmsScreens.tap(home, home.getString(R.string.ncr_form));
        Activity form = Start.next(home);
        fill(form);
        QmsScreens.pick(form, R.id.assigned_to_auto, "Ravi Menon");
        // Switching the related-to choice away from Workmanship and back is expected to drop the
        // department fill picked, so the form must then refuse to submit.
        QmsScreens.pick(form, R.id.non_confirmity_related_to_auto, "Material");
        QmsScreens.pick(form, R.id.non_confirmity_related_to_auto, "Workmanship");
        form.findViewById(R.id.submit_btn).performClick();
        QmsScreens.assertSnackbar(form, "Department name Could Not Be Blank!");
        assertTrue(server.received("createNcr").isEmpty());
    }

    @Test
    public void ncrStatusIsOfferedByTheViewPermission() {
        // With all three flags off, the status tile must not appear for the first user.
        for (String flag : new String[]{"qmsNcrC", "qmsNcrM", "qmsNcrV"}) permission("asha").addProperty(flag, "no");
        Activity home = QmsScreens.drawer("asha", "NCR Management");
        Start.settle();
        assertFalse(QmsScreens.texts(home).contains(home.getString(R.string.ncr_status)));

        // The second user keeps only create and view, and still sees the status tile, which shows
        // the tile depends on the view flag.
        permission("ravi").addProperty("qmsNcrM", "no");
        home = QmsScreens.drawer("ravi", "NCR Management");
        Start.settle();
        assertTrue(QmsScreens.texts(home).contains(home.getString(R.string.ncr_status)));
    }

    @Test
    public void auditeePickingAPhotoWithoutAFilePathGetsTheScreenBack() {
        seed();
        Activity checker = open("ravi", "NCR-7", 0);
        // The read permission is granted before the tap so the screen goes on to the gallery
        // instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        checker.findViewById(R.id.capturepicture).performClick();
        // Chooses "Select" in the upload dialog, which starts the gallery request answered below.
        DprActivityTest.clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Select");
        Intent asked = shadowOf(checker).getNextStartedActivity();
        // The provider is registered before the result arrives, so resolving the returned content
        // Uri reaches it; that Uri has no file path behind it.
        Robolectric.setupContentProvider(QualityWalkdownTest.Photos.class, "com.example.photos");
        shadowOf(checker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/1")));
        // Four seconds of main-looper time let any delayed work after the result run before the
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The screen must have closed its dialog instead of staying stuck on it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void auditeeAnswersAuditorClosesReviewerRemarks() {
        JsonObject ncr = seed();
        // The seeded NCR has the initial status, so the auditee's open tab leads to the checker
        // screen.
        Activity checker = open("ravi", "NCR-7", 0);
        QmsScreens.type(checker, R.id.root_causetxt, "Needle vibrator failed");
        QmsScreens.type(checker, R.id.corrective_action_desc_textinouteditText, "Slab patch grouted");
        QmsScreens.type(checker, R.id.action_to_prevent_recurrence_textinouteditText, "Standby vibrator on site");
        checker.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(checker);
        // Answering moves the status from "0" to "1" and stores the corrective action.
        assertEquals("1", ncr.get("fld_ncr_status").getAsString());
        assertEquals("Slab patch grouted", ncr.get("fld_ncr_action_taken_desc").getAsString());

        // With status "1" the creator's same row now opens the maker screen instead of the
        // view-edit screen.
        Activity auditor = open("asha", "NCR-7", 0);
        assertTrue(auditor instanceof NcrMakerActivity);
        QmsScreens.pick(auditor, R.id.status_auto, auditor.getString(R.string.approve_close));
        auditor.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(auditor);
        // Approve-and-close sets status "3".
        assertEquals("3", ncr.get("fld_ncr_status").getAsString());

        // Once closed, the NCR is on the second tab, where the first reviewer gets the reviewer
        // screen.
        Activity reviewer = open("ravi", "NCR-7", 1);
        assertTrue(reviewer instanceof UpdateNcrByReviewer);
        QmsScreens.type(reviewer, R.id.reviewer_remarks_tet, "Closure verified on site");
        reviewer.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(reviewer);
        // The remarks land in the first reviewer's field because the user logged in is reviewer 1.
        assertEquals("Closure verified on site", ncr.get("fld_reviwer1_remarks").getAsString());
    }

    @Test
    public void auditorRejectionNeedsRemarksAndReturnsTheNcrToTheAuditee() {
        JsonObject ncr = seed();
        // The status is set to "1" by hand so the creator opens the maker screen without the
        // auditee's step.
        ncr.addProperty("fld_ncr_status", "1");
        Activity auditor = open("asha", "NCR-7", 0);
        QmsScreens.pick(auditor, R.id.status_auto, auditor.getString(R.string.reject));
        auditor.findViewById(R.id.submit_btn).performClick();
        // A rejection without observation remarks is refused, and the status is left as it was.
        QmsScreens.assertSnackbar(auditor, "Observation Remarks Could not be blank!");
        assertEquals("1", ncr.get("fld_ncr_status").getAsString());

        QmsScreens.type(auditor, R.id.observation_remarks_tet, "Patch is not cured");
        auditor.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(auditor);
        // The rejection sets status "2" and stores the remarks.
        assertEquals("2", ncr.get("fld_ncr_status").getAsString());
        assertEquals("Patch is not cured", ncr.get("fld_ncr_obs_remark").getAsString());

        // Rejected, the NCR opens in the checker screen again for its auditee.
        assertTrue(open("ravi", "NCR-7", 0) instanceof NcrCheckerActivity);
    }

    @Test
    public void creatorHandsAnOpenNcrToAnotherAuditee() {
        JsonObject ncr = seed();
        // An NCR still at status "0" opens for its creator in the view-edit screen, where the
        // auditee can be changed.
        Activity creator = open("asha", "NCR-7", 0);
        assertTrue(creator instanceof NCRViewEditActivity);
        QmsScreens.pick(creator, R.id.assigned_to_auto, "Kiran Das");
        creator.findViewById(R.id.submit_btn).performClick();
        assertEquals(NCRHomeActivity.class.getName(), Start.nextIntent(creator).getComponent().getClassName());
        // Reassigning stores the new auditee's code, which is also seed's second reviewer, and
        // that user now gets the checker screen.
        assertEquals("E103", ncr.get("fld_ncr_assigned_to").getAsString());
        assertTrue(open("kiran", "NCR-7", 0) instanceof NcrCheckerActivity);
    }

    private JsonObject permission(String user) {
        // Returns the user record's mobilePermission object itself, so properties added to it
        // change what that user is allowed at the next login.
        return server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
    }

    /** Everything the form asks for but the auditee. */
    private static void fill(Activity form) {
        QmsScreens.pick(form, R.id.ncr_raised_type_auto, "Internal");
        QmsScreens.pick(form, R.id.area_or_location_of_site_auto, "T1");
        QmsScreens.pick(form, R.id.floor_auto, "Basement");
        QmsScreens.pick(form, R.id.activity_auto, "Concreting");
        // Workmanship is picked before the department, whose choice belongs to it.
        QmsScreens.pick(form, R.id.non_confirmity_related_to_auto, "Workmanship");
        QmsScreens.pick(form, R.id.department_auto, "Civil");
        QmsScreens.pick(form, R.id.non_confirmity_refrence_to_auto, "Drawing");
        QmsScreens.type(form, R.id.description_tet, "Honeycombing in slab");
        QmsScreens.type(form, R.id.ncr_reason_tet, "Poor vibration");
        QmsScreens.pick(form, R.id.risk_ncr_auto, "High");
    }

    /** An open NCR raised by asha for ravi, reviewed by ravi and kiran. */
    private JsonObject seed() {
        // All values are strings, as the tests compare them with getAsString. E102 is assignee and
        // first reviewer, and E103 is the second reviewer. The status starts at "0".
        JsonObject ncr = new JsonObject();
        String[][] fields = {{"fld_ncr_tran_id", "7"}, {"fld_ncr_no", "NCR-7"}, {"fld_program_id", "11"}, {"fld_ncr_status", "0"},
                {"fld_ncr_date_time", "2026-12-01 09:00:00"}, {"fld_ncr_description", "Honeycombing in slab"},
                {"fld_created_by", "E101"}, {"ffld_created_by_name", "Asha Rao"}, {"fld_ncr_assigned_to", "E102"},
                {"fld_ncr_assigned_to_name", "Ravi Menon"}, {"fld_reviwer1", "E102"}, {"fld_reviwer2", "E103"},
                {"fld_priority_name", "High"}, {"fld_location_name", "T1"}};
        for (String[] f : fields) ncr.addProperty(f[0], f[1]);
        server.store.all("ncrs").add(ncr);
        return ncr;
    }

    /** The user's NCR status screen, tab (0 open, 1 closed), the NCR's row tapped: the screen it opens. */
    private static Activity open(String user, String ncrNumber, int tab) {
        // Each call logs in again through the drawer, so the user given decides the screen the row
        // opens.
        Activity home = QmsScreens.drawer(user, "NCR Management");
        QmsScreens.tap(home, home.getString(R.string.ncr_status));
        Activity status = Start.next(home);
        TabLayout tabs = status.findViewById(R.id.home_tablayout);
        // Tab 0 holds open NCRs and tab 1 closed ones; the row is then found by the NCR number it
        // shows.
        tabs.getTabAt(tab).select();
        QmsScreens.tap(status, ncrNumber);
        return Start.next(status);
    }
}
