/*
 * Robolectric tests walk the AMR screens as each of the three seeded users and then check the stub
 * server's store for what the screens saved. Helpers at the top reach the AMR dashboard, set dates
 * through the date picker and fill the single creation row. amr() clones the first seeded AMR into
 * extra records, and tabRows, openFollowUps and filterBy reach a list tab, wait for its count or
 * apply its filter. Tests share server.store, so records are added before the screens that fetch
 * them are opened, and steps that load data are followed by settle or settleUntil.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * AMR (full kitting): created, approved by the moderator and followed up by the person responsible, from the
 * drawer's AMR dashboard; users nisha (initiator), farhan (moderator) and gopal (person responsible) are seeded in
 * stubs/server/data/amr.json.
 */
public class AmrTest extends PmTest {

    /** The AMR dashboard of the drawer's AMR group, opened by the user. */
    static Activity amrDashboard(String user) {
        // Both drawer labels are resolved from string resources, so the path follows the app's own
        // text.
        return Start.drawer(user, string(R.string.amr_text), string(R.string.amr_dashboard));
    }

    /** Opens a date field's picker and sets the day so many days from today. */
    static void pickDay(Activity screen, int field, int daysAhead) {
        screen.findViewById(field).performClick();
        // The click on the field must have opened a DatePickerDialog as the latest dialog, or this
        // cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends; a negative daysAhead goes into the past, as
        // the refusal test does with -1.
        day.add(Calendar.DATE, daysAhead);
        // Calendar.MONTH is zero-based like the picker's month, so it is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the date to the screen's listener; settle then lets its checks
        // and updates run.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** The edit icon of the screen's header (BaseActivity's), which the AMR screens unlock their forms with. */
    static android.view.View headerEdit(Activity screen) {
        // Searching inside the toolbar returns the header's icon rather than another view with the
        // same id.
        return screen.findViewById(R.id.toolbar).findViewById(R.id.edit_btn);
    }

    static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Formatted as dd-MM-yyyy, like the fld_target_date strings the tests compare and set;
        // inDays(10) is today plus ten days, inDays(-3) three days ago.
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Fills the one AMR row of the creation screen: Metro Line 2, Procurement, High, Gopal Iyer, due in ten days. */
    static void fillRow(Activity create) {
        // Picked from the top down; anotherDivisionDropsTheRowsProject shows that a later division
        // change clears the BU and project.
        suggest(create, R.id.div_auto, "Infrastructure");
        suggest(create, R.id.bu_auto, "Metro");
        suggest(create, R.id.project_auto, "Metro Line 2");
        suggest(create, R.id.crossfuntion, "Procurement");
        suggest(create, R.id.pritority, "High");
        // Lets the picked suggestions take effect before the person dialog opens.
        Start.settle();
        create.findViewById(R.id.person_responsible).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView found = people.findViewById(R.id.serchpersonRecyler);
        // searched by name, as the company's list is longer than the dialog shows
        assertTrue(Start.settleUntil(() -> found.getAdapter() != null));
        ((SearchView) people.findViewById(R.id.searchView)).setQuery("Gopal", false);
        // The row appears only once the search has run over the loaded list, hence a wait rather
        // than a direct lookup.
        assertTrue(Start.settleUntil(() -> row(found, "Gopal Iyer") != null));
        row(found, "Gopal Iyer").performClick();
        Start.settle();
        // Ten days ahead is what initiatorCreatesAnAmr expects back as inDays(10).
        pickDay(create, R.id.targetDate_auto, 10);
        type(create, R.id.croosfunctionEditView, "Release steel for pier caps");
    }

    @Test
    public void initiatorCreatesAnAmr() {
        Activity dashboard = amrDashboard("nisha");
        Activity creation = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_creation);
        Activity create = tile(creation, R.id.open_close_recyclerView, R.string.create_amr);
        fillRow(create);
        create.findViewById(R.id.submit_btn).performClick();

        snackbar(create, "Data Saved Successfully");
        // Found by the action text typed in fillRow; get(0) takes the first match, and an empty
        // result would fail here.
        JsonObject amr = stored("amrs", "fld_cross_function", "Release steel for pier caps").get(0);
        assertEquals("11", amr.get("fld_project_id").getAsString());
        assertEquals("Procurement", amr.get("fld_function_name").getAsString());
        assertEquals("High", amr.get("fld_priority_name").getAsString());
        assertEquals("gopal", amr.get("person_responsible_username").getAsString());
        assertEquals(inDays(10), amr.get("fld_target_date").getAsString());
        assertEquals("711", amr.get("fld_initiated_by_ID").getAsString());
        // A new AMR waits for the moderator, so its moderator status is saved as Pending.
        assertEquals("Pending", amr.get("fld_moderator_status").getAsString());
        // Saving also starts a next screen, whose title extra is checked here.
        assertEquals("Creation Status", Start.nextIntent(create).getStringExtra("title"));
    }

    /** Changing a row's division after its BU and project were picked drops them, so the old project is not sent. */
    @Test
    public void anotherDivisionDropsTheRowsProject() {
        // Adds business unit 22 for employee E711 to the store before the screen fetches its
        // lists.
        JsonObject unit = new JsonObject();
        unit.addProperty("company", "1");
        unit.addProperty("empId", "E711");
        unit.addProperty("buId", "22");
        server.store.all("employeeBusinessUnits").add(unit);
        Activity create = tile(tile(amrDashboard("nisha"), R.id.open_close_recyclerView, R.string.amr_creation), R.id.open_close_recyclerView, R.string.create_amr);
        fillRow(create);
        // a tap on the field lists every division again
        create.findViewById(R.id.div_auto).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Buildings replaces Infrastructure, which drops the BU and project fillRow picked.
        suggest(create, R.id.div_auto, "Buildings");
        create.findViewById(R.id.submit_btn).performClick();

        // Submission stops at the blank project, so nothing with this action text reaches the
        // store.
        snackbar(create, "Project Could Not Be Blank!");
        assertTrue(stored("amrs", "fld_cross_function", "Release steel for pier caps").isEmpty());
    }

    @Test
    public void moderatorApprovesAnAmr() {
        Activity dashboard = amrDashboard("farhan");
        Activity approvals = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_approval);
        Activity list = tile(approvals, R.id.open_close_recyclerView, R.string.amr_status);
        tapRow(list, R.id.open_close_recyclerView, "Order rebar couplers for pier 14");
        // Start.next returns the activity opened by the tapped row.
        Activity approval = Start.next(list);
        headerEdit(approval).performClick();
        suggest(approval, R.id.moderator_status, "Approved");
        suggest(approval, R.id.moderotor_remarks, "Drawing");
        approval.findViewById(R.id.submit_btn).performClick();

        snackbar(approval, "Data Saved Successfully");
        JsonObject amr = server.store.first("amrs", "fld_amr_id", "1");
        assertEquals("Approved", amr.get("fld_moderator_status").getAsString());
        assertEquals("Drawing", amr.get("moderator_remarks_name").getAsString());
        // The newest history entry is the one this approval appended, read at index size() - 1.
        JsonObject last = stored("amrHistory", "amrId", "1").get(stored("amrHistory", "amrId", "1").size() - 1);
        assertEquals("Farhan Ali", last.get("actionBy").getAsString());
        // The history status joins the moderator's decision and the AMR's own status.
        assertEquals("Approved / Open", last.get("status").getAsString());
    }

    /** A priority typed and picked from the narrowed suggestions is the one saved. */
    @Test
    public void moderatorPicksAPriorityFromTheTypedSuggestions() {
        Activity list = tile(tile(amrDashboard("farhan"), R.id.open_close_recyclerView, R.string.amr_approval), R.id.open_close_recyclerView, R.string.amr_status);
        tapRow(list, R.id.open_close_recyclerView, "Order rebar couplers for pier 14");
        Activity approval = Start.next(list);
        headerEdit(approval).performClick();
        android.widget.AutoCompleteTextView priority = approval.findViewById(R.id.pritority);
        // The suggestions must be loaded before the field is cleared, or the narrowing below would
        // have nothing to filter.
        assertTrue(Start.settleUntil(() -> priority.getAdapter() != null && priority.getAdapter().getCount() > 0));
        priority.setText("");
        type(approval, R.id.pritority, "L");
        // Waiting for fewer than three entries shows the typed L has narrowed the list before Low
        // is picked.
        assertTrue(Start.settleUntil(() -> priority.getAdapter().getCount() < 3));
        suggest(approval, R.id.pritority, "Low");
        suggest(approval, R.id.moderator_status, "Approved");
        approval.findViewById(R.id.submit_btn).performClick();

        snackbar(approval, "Data Saved Successfully");
        assertEquals("Low", server.store.first("amrs", "fld_amr_id", "1").get("fld_priority_name").getAsString());
    }

    /** A photo the moderator takes on the approval screen is shown there as a thumbnail. */
    @Test
    public void moderatorsPhotoShowsAsAThumbnail() throws Exception {
        Activity list = tile(tile(amrDashboard("farhan"), R.id.open_close_recyclerView, R.string.amr_approval), R.id.open_close_recyclerView, R.string.amr_status);
        tapRow(list, R.id.open_close_recyclerView, "Order rebar couplers for pier 14");
        Activity approval = Start.next(list);
        headerEdit(approval).performClick();
        android.widget.AutoCompleteTextView priority = approval.findViewById(R.id.pritority);
        assertTrue(Start.settleUntil(() -> priority.getAdapter() != null && priority.getAdapter().getCount() > 0));
        // Granted up front so the camera tap goes straight to the camera intent instead of a
        // permission request.
        shadowOf(approval.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the external storage root holds the public Pictures folder, and FileProvider's cached roots are cleared (see ObservationTest)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // sCache is FileProvider's private static map of path strategies; clearing it makes the
        // next lookup build its roots from the storage directory set above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        approval.findViewById(R.id.ll_camera_capture).performClick();
        // The camera intent is only captured, not run; the test writes the photo itself.
        Intent camera = Start.nextIntent(approval);
        // outFile is the activity's private file handed to the camera; the 40 by 30 PNG written
        // there is what the activity finds when the result arrives.
        Field outFile = AMRApprovalActvity.class.getDeclaredField("outFile");
        outFile.setAccessible(true);
        try (OutputStream out = new FileOutputStream((File) outFile.get(approval))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries null data, so the activity has to read the image from outFile rather
        // than from the intent.
        shadowOf(approval).receiveResult(camera, Activity.RESULT_OK, null);
        // Exactly one child in imageLayout means one thumbnail for the one photo.
        assertTrue(Start.settleUntil(() -> approval.findViewById(R.id.imageLayout) != null
                && ((ViewGroup) approval.findViewById(R.id.imageLayout)).getChildCount() == 1));
    }

    @Test
    public void personResponsibleFollowsUpAnAmrAndSeesItsHistory() {
        Activity dashboard = amrDashboard("gopal");
        Activity list = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_followUP);
        tapRow(list, R.id.open_close_recyclerView, "Issue revised shoring drawings");
        Activity followUp = Start.next(list);

        followUp.findViewById(R.id.history_btn).performClick();
        // The dialog opens on the click but its list fills later, so the test waits for the view
        // and then for Farhan Ali's row.
        assertTrue(Start.settleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.history_recylerview) != null));
        RecyclerView history = ShadowDialog.getLatestDialog().findViewById(R.id.history_recylerview);
        assertTrue(Start.settleUntil(() -> row(history, "Farhan Ali") != null));
        // Closed before editing so later clicks and the latest dialog refer to the follow-up
        // screen again.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();

        headerEdit(followUp).performClick();
        suggest(followUp, R.id.amr_status, "Proposed Closed");
        type(followUp, R.id.latest_actremark, "Drawings issued to site");
        followUp.findViewById(R.id.submit_btn).performClick();

        snackbar(followUp, "Data Saved Successfully");
        JsonObject amr = server.store.first("amrs", "fld_amr_id", "2");
        assertEquals("Proposed Closed", amr.get("fld_amr_status").getAsString());
        assertEquals("Drawings issued to site", amr.get("fld_latest_action_remarks").getAsString());
        // The newest history entry for AMR 2 must be the person responsible's own follow-up.
        assertEquals("Gopal Iyer", stored("amrHistory", "amrId", "2").get(stored("amrHistory", "amrId", "2").size() - 1).get("actionBy").getAsString());
    }

    /** The open tab of the person responsible's follow-ups, once its count shows this many AMRs. */
    static View openFollowUps(Activity list, String count) {
        Start.settle();
        // The first OpenAMRFollowUpFragment attached to the activity; get() throws
        // NoSuchElementException if the pager has not attached one.
        View page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenAMRFollowUpFragment).findFirst().get().getView();
        android.widget.TextView shown = page.findViewById(R.id.total_count_all);
        // The assertion message is the text shown, so a failure reports the count the page
        // reached.
        assertTrue(shown.getText().toString(), Start.settleUntil(() -> shown.getText().toString().equals(count)));
        return page;
    }

    /** The person responsible narrows his open follow-ups to the AMRs of one initiator. */
    @Test
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void followUpFilterKeepsTheChosenInitiatorsAmrs() {
        // A second open AMR for gopal, initiated by Farhan Ali, so the open tab counts 2 before
        // filtering and 1 after.
        JsonObject farhans = amr("24", "1", "Clear site drainage");
        farhans.addProperty("fld_moderator_status_ID", "2");
        farhans.addProperty("fld_initiated_by_ID", "712");
        farhans.addProperty("fld_initiated_by_name", "Farhan Ali");
        View page = openFollowUps(tile(amrDashboard("gopal"), R.id.open_close_recyclerView, R.string.amr_followUP), "2");
        filterBy(page, R.id.filterDialog2_perosnSpinner, "Nisha Varma");
        android.widget.TextView count = page.findViewById(R.id.total_count_all);
        assertTrue(count.getText().toString(), Start.settleUntil(() -> count.getText().toString().equals("1")));
        RecyclerView rows = page.findViewById(R.id.open_close_recyclerView);
        // Nisha's seeded AMR is the one left; Start.texts in the message lists the rows on
        // failure.
        assertTrue(Start.texts(rows).toString(), Start.settleUntil(() -> row(rows, "Issue revised shoring drawings") != null));
    }

    /** Opens the page's filter sheet, picks the item in one of its spinners and applies the filter. */
    static void filterBy(View page, int spinner, String item) {
        page.findViewById(R.id.filterBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner choices = sheet.findViewById(spinner);
        // Waits until the spinner's adapter holds the item, as position gives a negative index
        // before that.
        assertTrue(Start.settleUntil(() -> position(choices, item) >= 0));
        // Selected by index; settle lets the spinner's listener record the choice before the
        // filter is applied.
        choices.setSelection(position(choices, item));
        Start.settle();
        sheet.findViewById(R.id.filterDialog2_selectBtn).performClick();
    }

    /** A filter that matches none of the person responsible's open AMRs leaves no row and a count of 0. */
    @Test
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void followUpFilterMatchingNothingShowsNoAmr() {
        // Only the seeded open AMR is counted, so the page starts at 1.
        View page = openFollowUps(tile(amrDashboard("gopal"), R.id.open_close_recyclerView, R.string.amr_followUP), "1");
        // Low matches none of the open AMRs, so both the count and the list end empty.
        filterBy(page, R.id.filterDialog2_prioritySpinner, "Low");
        android.widget.TextView count = page.findViewById(R.id.total_count_all);
        assertTrue(count.getText().toString(), Start.settleUntil(() -> count.getText().toString().equals("0")));
        RecyclerView rows = page.findViewById(R.id.open_close_recyclerView);
        assertTrue(Start.texts(rows).toString(), row(rows, "Issue revised shoring drawings") == null);
    }

    /** An AMR of nisha's for Gopal Iyer like the seeded first one, with this id, status (1 open, 2 proposed closed, 3 closed) and action. */
    JsonObject amr(String id, String status, String action) {
        // deepCopy keeps edits to the copy off seed record 1, which must still be in the store.
        JsonObject amr = server.store.first("amrs", "fld_amr_id", "1").deepCopy();
        amr.addProperty("fld_amr_id", id);
        // The series follows the id: id 22 gives AMR-22, which initiatorsAmrsAreListedByStatus
        // looks for on the detail screen.
        amr.addProperty("tbl_amr_series", "AMR-" + id);
        amr.addProperty("fld_amr_status_ID", status);
        // The status id indexes the names: "1" gives Open, "2" Proposed Closed, "3" Closed; an id
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException, and a non-numeric one
        // NumberFormatException.
        amr.addProperty("fld_amr_status", new String[]{"", "Open", "Proposed Closed", "Closed"}[Integer.parseInt(status)]);
        amr.addProperty("fld_cross_function", action);
        // Added to the store at once, so the call has to come before the screens that list AMRs
        // are opened.
        server.store.all("amrs").add(amr);
        return amr;
    }

    /** The rows' texts of the list of a tab of OpenClosedAMRActivity, once that tab is shown. */
    static List<String> tab(Activity list, int index) {
        return Start.texts(tabRows(list, index));
    }

    static RecyclerView tabRows(Activity list, int index) {
        ((ViewPager) list.findViewById(R.id.home_viewpager)).setCurrentItem(index);
        Start.settle();
        Fragment page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == CREATION_TABS[index]).findFirst().get();
        RecyclerView rows = page.getView().findViewById(R.id.open_close_recyclerView);
        // The wait's result is ignored: an empty tab still returns its list after the wait ends,
        // and callers check the contents.
        Start.settleUntil(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * Order must match the creation list's pages: 0 open, 1 proposed closed, 2 closed.
     */
    static final Class<?>[] CREATION_TABS = {OpenAMRcreationFragment.class, PraposeClosedAMRCreationFragment.class, ClosedAMRCreationFragment.class};

    @Test
    public void initiatorsAmrsAreListedByStatus() {
        // One proposed-closed and one closed copy, so each tab has a row that must not show in the
        // others.
        amr("21", "2", "Fix crane anchor bolts");
        amr("22", "3", "Mobilise pile rig");
        Activity dashboard = amrDashboard("nisha");
        Activity creation = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_creation);
        Activity list = tile(creation, R.id.open_close_recyclerView, R.string.amr_status);

        List<String> open = tab(list, 0);
        assertTrue(open.toString(), open.contains("Order rebar couplers for pier 14") && !open.contains("Fix crane anchor bolts"));
        List<String> proposed = tab(list, 1);
        assertTrue(proposed.toString(), proposed.contains("Fix crane anchor bolts") && !proposed.contains("Mobilise pile rig"));
        List<String> closed = tab(list, 2);
        assertTrue(closed.toString(), closed.contains("Mobilise pile rig") && !closed.contains("Order rebar couplers for pier 14"));

        row(tabRows(list, 2), "Mobilise pile rig").performClick();
        Activity amr = Start.next(list);
        List<String> shown = Start.texts(amr.findViewById(R.id.baseLayout));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Nisha Varma", "AMR-22", "Mobilise pile rig", "Gopal Iyer", "Pending", "History")));
        // A closed AMR opens read-only for the initiator: the creation buttons are hidden.
        assertEquals(android.view.View.GONE, amr.findViewById(R.id.amr_create_buttons).getVisibility());
        // Both copies inherit every other field of seed AMR 1, so their detail screens show the
        // same remarks.
        assertEquals("Material", ((android.widget.TextView) amr.findViewById(R.id.amr_remarks_text)).getText().toString());

        row(tabRows(list, 1), "Fix crane anchor bolts").performClick();
        assertEquals("Material", ((android.widget.TextView) Start.next(list).findViewById(R.id.amr_remarks_text)).getText().toString());
    }

    /** The closed tab of an initiator who is not an admin lists only the AMRs of her project, from its first page on. */
    @Test
    public void closedTabListsOnlyTheInitiatorsProject() {
        amr("22", "3", "Mobilise pile rig");
        // Project 12 puts this closed copy outside the initiator's project, so it must not be
        // listed.
        amr("23", "3", "Hand over tower crane").addProperty("fld_project_id", "12");
        Activity creation = tile(amrDashboard("nisha"), R.id.open_close_recyclerView, R.string.amr_creation);
        List<String> closed = tab(tile(creation, R.id.open_close_recyclerView, R.string.amr_status), 2);
        assertTrue(closed.toString(), closed.contains("Mobilise pile rig") && !closed.contains("Hand over tower crane"));
    }

    /** After a tab without AMRs, the initiator's open list still loads its next page when she scrolls to its end. */
    @Test
    public void openListLoadsTheNextPageAfterAnEmptyTab() {
        // Fourteen open copies, ids 3 to 16, bring the initiator's open list to 16 rows, one more
        // than the 15 of a first page.
        for (int id = 3; id <= 16; id++) amr(String.valueOf(id), "1", "Order item " + id);
        Activity list = tile(tile(amrDashboard("nisha"), R.id.open_close_recyclerView, R.string.amr_creation), R.id.open_close_recyclerView, R.string.amr_status);
        RecyclerView rows = tabRows(list, 0);
        View page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == OpenAMRcreationFragment.class).findFirst().get().getView();
        assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 15));
        RecyclerView.Adapter<?> all = rows.getAdapter();
        page.findViewById(R.id.rejected_btn).performClick();
        // The rejected filter installs a new, empty adapter; the reference held in all tells it
        // apart from the first one.
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != all && rows.getAdapter().getItemCount() == 0));
        page.findViewById(R.id.all_btn).performClick();
        // Back on all, the first page of 15 is shown again.
        assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 15));
        // A scroll far past the end reaches the last row, which triggers the next page; the 16th
        // row proves it still loads.
        rows.scrollBy(0, 100000);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 16));
    }

    /** The person responsible's proposed-closed follow-ups load their next page when he scrolls to the list's end. */
    @Test
    public void proposedClosedFollowUpsLoadTheNextPage() {
        // Sixteen proposed-closed copies, ids 3 to 18, are one more than the first page of 15.
        for (int id = 3; id <= 18; id++) amr(String.valueOf(id), "2", "Close item " + id);
        Activity list = tile(amrDashboard("gopal"), R.id.open_close_recyclerView, R.string.amr_followUP);
        ((ViewPager) list.findViewById(R.id.home_viewpager)).setCurrentItem(1);
        Start.settle();
        RecyclerView rows = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PraposeCloseAMRFollowUpFragment).findFirst().get().getView().findViewById(R.id.open_close_recyclerView);
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 15));
        rows.scrollBy(0, 100000);
        assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 16));
    }

    /** The initiator unticks her business unit in the proposed-closed tab's filter (its spinners reset themselves from their listeners: the device's spinner). */
    @Test
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void proposedClosedFilterUnticksAUnit() {
        amr("21", "2", "Fix crane anchor bolts");
        Activity creation = tile(amrDashboard("nisha"), R.id.open_close_recyclerView, R.string.amr_creation);
        Activity list = tile(creation, R.id.open_close_recyclerView, R.string.amr_status);
        tabRows(list, 1);
        Fragment page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == PraposeClosedAMRCreationFragment.class).findFirst().get();
        page.getView().findViewById(R.id.filterBtn).performClick();
        Spinner units = ShadowDialog.getLatestDialog().findViewById(R.id.filterDialog_groupSpinner);
        assertTrue(Start.settleUntil(() -> units.getCount() > 2));
        // Index 2 of the drop-down is expected to be Metro; the assertion below guards that
        // position.
        android.view.View metro = units.getAdapter().getDropDownView(2, null, units);
        assertEquals("Metro", Start.texts(metro).get(0));
        metro.findViewById(R.id.checkbox).performClick();
        Start.settle();
        // The drop-down view is fetched again after the click, so the check reads the adapter's
        // state rather than the clicked view.
        assertTrue(!((android.widget.CheckBox) units.getAdapter().getDropDownView(2, null, units).findViewById(R.id.checkbox)).isChecked());
    }

    /** The initiator narrows her proposed-closed AMRs to the person responsible she picks in the filter. */
    @Test
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void proposedClosedFilterKeepsTheChosenPersonsAmrs() {
        amr("21", "2", "Fix crane anchor bolts");
        JsonObject farhans = amr("22", "2", "Hire a tower crane");
        // This copy moves to farhan as person responsible, so filtering by Gopal Iyer has to hide
        // it and keep copy 21.
        farhans.addProperty("person_responsible_username", "farhan");
        farhans.addProperty("person_responsible_empName", "Farhan Ali");
        Activity list = tile(tile(amrDashboard("nisha"), R.id.open_close_recyclerView, R.string.amr_creation), R.id.open_close_recyclerView, R.string.amr_status);
        RecyclerView rows = tabRows(list, 1);
        assertTrue(Start.texts(rows).toString(), Start.settleUntil(() -> row(rows, "Hire a tower crane") != null));
        View page = ((FragmentActivity) list).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == PraposeClosedAMRCreationFragment.class).findFirst().get().getView();
        filterBy(page, R.id.filterDialog2_perosnSpinner, "Gopal Iyer");
        assertTrue(Start.texts(rows).toString(), Start.settleUntil(() -> row(rows, "Hire a tower crane") == null && row(rows, "Fix crane anchor bolts") != null));
    }

    /** The graph's spinners reset themselves from their listeners: they need the device's spinner, in the sandbox QualityWalkdownTest keeps for it. */
    @Test
    @Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
    public void followUpGraphCountsTheDueAmrsAndDrillsDownToThem() {
        // A target three days ago makes this copy overdue; the next one, due in five days, falls
        // in the 0-7 days bucket.
        JsonObject overdue = amr("31", "1", "Repair batching plant");
        overdue.addProperty("fld_moderator_status_ID", "2");
        overdue.addProperty("fld_target_date", inDays(-3));
        JsonObject dueSoon = amr("32", "1", "Shift site office");
        dueSoon.addProperty("fld_moderator_status_ID", "2");
        dueSoon.addProperty("fld_target_date", inDays(5));
        Activity dashboards = Start.drawer("gopal", string(R.string.amr_text), string(R.string.dashboard));
        Activity amrDashboard = tile(dashboards, R.id.open_close_recyclerView, R.string.amr_dashboard);
        Activity graph = tile(amrDashboard, R.id.open_close_recyclerView, R.string.amr_followUP);
        android.view.ViewGroup chart = graph.findViewById(R.id.mob_followup_chart);
        assertTrue(Start.texts(chart).toString(), Start.settleUntil(() -> PmDashboardTest.line(chart, "Overdue: 1") != null));
        assertTrue(Start.texts(chart).toString(), PmDashboardTest.line(chart, "0-7 days: 1") != null && PmDashboardTest.line(chart, "Long lead: 1") != null);

        PmDashboardTest.line(chart, "Overdue: 1").performClick();
        Activity drilldown = Start.next(graph);
        android.view.ViewGroup projects = drilldown.findViewById(R.id.drilldown);
        assertTrue(Start.texts(projects).toString(), Start.settleUntil(() -> PmDashboardTest.line(projects, "Metro Line 2: 1") != null));
        PmDashboardTest.line(projects, "Metro Line 2: 1").performClick();
        Activity list = Start.next(drilldown);
        assertTrue(Start.settleUntil(() -> row(list.findViewById(R.id.open_close_recyclerView), "Repair batching plant") != null));
        // The AMR due in five days stays out of the Overdue drill-down.
        assertTrue(row(list.findViewById(R.id.open_close_recyclerView), "Shift site office") == null);
    }

    @Test
    public void creationRefusesABlankPersonAndAPastTargetDate() {
        Activity dashboard = amrDashboard("nisha");
        Activity creation = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_creation);
        Activity create = tile(creation, R.id.open_close_recyclerView, R.string.create_amr);
        suggest(create, R.id.div_auto, "Infrastructure");
        suggest(create, R.id.bu_auto, "Metro");
        suggest(create, R.id.project_auto, "Metro Line 2");
        suggest(create, R.id.crossfuntion, "Procurement");
        suggest(create, R.id.pritority, "High");
        Start.settle();
        // -1 picks yesterday: the screen refuses it with a toast and leaves the field empty, so
        // the first submit stops at the date.
        pickDay(create, R.id.targetDate_auto, -1);
        assertEquals("Target date should be future date!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((android.widget.TextView) create.findViewById(R.id.targetDate_auto)).getText().toString());
        create.findViewById(R.id.submit_btn).performClick();
        snackbar(create, "Target date Could Not Be Blank!");

        // With a valid date and action the submit gets further and stops at the person
        // responsible, never picked in this test.
        pickDay(create, R.id.targetDate_auto, 3);
        type(create, R.id.croosfunctionEditView, "Release steel for pier caps");
        create.findViewById(R.id.submit_btn).performClick();
        snackbar(create, "Person responsible Could Not Be Blank!");
        assertTrue(stored("amrs", "fld_cross_function", "Release steel for pier caps").isEmpty());
    }

    @Test
    public void anApprovedAmrOffersTheModeratorNoEdit() {
        Activity dashboard = amrDashboard("farhan");
        Activity approvals = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_approval);
        Activity list = tile(approvals, R.id.open_close_recyclerView, R.string.amr_status);
        tapRow(list, R.id.open_close_recyclerView, "Order rebar couplers for pier 14");
        // Switches the list to its approved filter, where AMR 2 is listed.
        list.findViewById(R.id.approved_btn).performClick();
        tapRow(list, R.id.open_close_recyclerView, "Issue revised shoring drawings");
        Activity approval = Start.next(list);
        // An approved AMR hides both the header's edit icon and submit, so the moderator cannot
        // change it.
        assertEquals(android.view.View.GONE, headerEdit(approval).getVisibility());
        assertEquals(android.view.View.GONE, approval.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void aRejectedAmrDoesNotReachThePersonResponsible() {
        Activity dashboard = amrDashboard("farhan");
        Activity approvals = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_approval);
        Activity list = tile(approvals, R.id.open_close_recyclerView, R.string.amr_status);
        tapRow(list, R.id.open_close_recyclerView, "Order rebar couplers for pier 14");
        Activity approval = Start.next(list);
        headerEdit(approval).performClick();
        suggest(approval, R.id.moderator_status, "Rejected");
        approval.findViewById(R.id.submit_btn).performClick();
        snackbar(approval, "Data Saved Successfully");
        Start.nextIntent(approval);
        assertEquals("Rejected", server.store.first("amrs", "fld_amr_id", "1").get("fld_moderator_status").getAsString());

        // Logging out lets the next drawer call sign in as gopal.
        logout();
        Activity followUps = tile(amrDashboard("gopal"), R.id.open_close_recyclerView, R.string.amr_followUP);
        // Waiting for AMR 2 first shows the list has loaded, so the absence of rejected AMR 1
        // below does not come from an unfinished load.
        assertTrue(Start.settleUntil(() -> row(followUps.findViewById(R.id.open_close_recyclerView), "Issue revised shoring drawings") != null));
        assertTrue(row(followUps.findViewById(R.id.open_close_recyclerView), "Order rebar couplers for pier 14") == null);
    }
}
