/*
 * Robolectric tests of incident reporting and investigation, entered from the EHS drawer, that
 * fill the forms as a user would. They then check the incidents and investigations kept in the
 * test server's store, the requests it received, or the app's Room database. One user opens
 * IncidentCreateActivityJmc; another, on another company's server, opens IncidentCreateActivity2
 * with an injured-person list instead of a single person. The Investigation Report screen holds
 * tabs for reported, investigated and offline incidents. Several tests seed extra incidents to
 * check that these lists page twenty at a time, ask again after a failure, and survive recreation
 * or answers that arrive after the screen is gone.
 */
package com.nortavex;

import static com.nortavex.ObservationTest.pickFirst;
import static com.nortavex.ObservationTest.selectFirst;
import static com.nortavex.ObservationTest.select;
import static com.nortavex.ObservationTest.snackbar;
import static com.nortavex.ObservationTest.tapTile;
import static com.nortavex.ObservationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Store;

/** Incident & investigation: reporting an incident with its injured person and witnesses; the incident and investigation lists. */
public class IncidentTest extends AppTest {

    static Activity incidentHome() {
        // Opens the incident and investigation home from the drawer for the user whose report form
        // is IncidentCreateActivityJmc, as the first test checks.
        return ObservationTest.drawer("asha", R.string.incident_and_investigation);
    }

    static void pickDate(Activity activity, int fieldId, int year, int month, int day) {
        // Clicking the field must open a date picker, taken as the latest dialog; any other dialog
        // makes the cast fail.
        activity.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 11 is the twelfth.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the picker's listener, so the field holds the date before
        // the next step reads it or submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no typing events. findViewById returns the first view with that
     * id, so where rows repeat an id only the first row is reached.
     */
    static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    @Test
    public void reportAnIncidentWithItsInjuredPersonAndAWitness() {
        Activity home = incidentHome();
        Activity form = tapTile(home, R.id.incidentHome_recyclerView, "Incident Report");
        assertTrue(form instanceof IncidentCreateActivityJmc);
        Spinner contractors = form.findViewById(R.id.incidentCreate_contractor_spinner);
        // The contractor spinner gets its adapter only once the form's lists have loaded, so it
        // serves as the signal that the other spinners can be chosen from.
        assertTrue("lists loaded", Start.settleUntil(() -> contractors.getAdapter() != null));

        // selectFirst returns the chosen text, kept to compare with what the server stored.
        String area = selectFirst(form, R.id.incidentCreate_location_spinner);
        selectFirst(form, R.id.floor_spinner);
        // This type also shows the section holding the injured person's fields, as another test
        // checks, which is why those fields follow.
        select(form, R.id.incidentCreate_type_spinner, "FAC/MTC");
        String activityName = selectFirst(form, R.id.incidentCreate_activity_spinner);
        type(form, R.id.incidentCreate_description_editText, "Fitter cut his palm on an uncapped rebar");
        pickDate(form, R.id.incidentCreate_incidentDate_editText, 2026, 11, 7);
        // The time is picked inline by the same steps pickTime takes.
        form.findViewById(R.id.incidentCreate_incidentTime_editText).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(11, 20);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the injured person
        type(form, R.id.incidentCreate_injuredName_editText, "Suresh Kumar");
        pickDate(form, R.id.dob_tet, 1990, 4, 1);
        type(form, R.id.age_tet, "36");
        ((RadioButton) form.findViewById(R.id.rb_male)).setChecked(true);
        type(form, R.id.designation_tet, "Fitter");
        ((RadioButton) form.findViewById(R.id.rb_on_duty_yes)).setChecked(true);
        selectFirst(form, R.id.incidentCreate_injuryType_spinner);
        String bodyPart = selectFirst(form, R.id.incidentCreate_injuryPart_spinner);
        type(form, R.id.incidentCreate_injuryReason_editText, "Rebar ends uncapped");
        type(form, R.id.incidentCreate_injuredFirstAid_editText, "Gopal");
        pickDate(form, R.id.incidentCreate_treatmentDate_editText, 2026, 11, 7);

        // a witness
        form.findViewById(R.id.incidentCreate_addWitness_btn).performClick();
        // The add-witness tap is settled so its row exists before the layout is counted.
        Start.settle();
        LinearLayout witnesses = form.findViewById(R.id.incidentCreate_witnessLayout);
        // One tap leaves two children in the layout, yet the stored witness_list below has one
        // entry, so not every child is a witness.
        assertEquals(2, witnesses.getChildCount());
        // The witness fields are reached by id from the activity, which works because only one
        // witness row exists.
        type(form, R.id.witnessLayout_name_editText, "Mohan");
        type(form, R.id.witnessLayout_id_editText, "W-17");
        type(form, R.id.witnessLayout_age_editText, "41");
        type(form, R.id.witnessLayout_trade_editText, "Mason");
        // The contractor is picked last and kept, since it is stored on the witness rather than on
        // the incident.
        String contractor = pickFirst(form, R.id.vendor_auto);

        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        // The report is posted in the background, so the test waits for the snackbar before
        // reading its text, then waits for the form to close.
        assertTrue(Start.settleUntil(() -> snackbar(form) != null));
        assertTrue(snackbar(form), snackbar(form).startsWith("Incident Successfully Reported at : "));
        assertTrue(Start.settleUntil(form::isFinishing));

        // The incident is looked up by its description, then each field the form sent is compared
        // with the choices kept above.
        JsonObject incident = server.store.first("incidents", "incident_desc", "Fitter cut his palm on an uncapped rebar");
        assertEquals("FAC/MTC", Store.text(incident, "incident_type"));
        assertEquals(area, Store.text(incident, "location"));
        assertEquals(activityName, Store.text(incident, "workactivityname"));
        assertEquals("Suresh Kumar", Store.text(incident, "injuredName"));
        assertEquals(bodyPart, Store.text(incident, "fld_body_part_name"));
        // A new incident is stored with cur_status 0; the investigation test shows it becomes 1
        // once investigated.
        assertEquals("0", Store.text(incident, "cur_status"));
        JsonArray witnessList = incident.getAsJsonArray("witness_list");
        // Exactly one witness, despite the two layout children counted above.
        assertEquals(1, witnessList.size());
        assertEquals("Mohan", Store.text(witnessList.get(0).getAsJsonObject(), "name"));
        assertEquals(contractor, Store.text(witnessList.get(0).getAsJsonObject(), "contractor"));

        // the reported incident is listed for investigation with the work activity chosen
        Activity status = tapTile(home, R.id.incidentHome_recyclerView, "Investigation Report");
        // Tab 0 of the status screen lists reported incidents.
        RecyclerView reported = ObservationTest.tabList(status, R.id.investigation_viewpager, 0);
        // More than two rows means the new incident has joined the seeded ones.
        assertTrue(Start.settleUntil(() -> reported.getAdapter() != null && reported.getAdapter().getItemCount() > 2));
        // The row is found by the incident number the server assigned, and it must show the work
        // activity chosen on the form.
        assertTrue(Start.texts(ObservationTest.scrollTo(reported, Store.text(incident, "incident_number"))).contains(activityName));
    }

    static void pickTime(Activity activity, int fieldId, int hour, int minute) {
        // Same steps as the inline time pick above: open, set, confirm, then idle so the field is
        // filled.
        activity.findViewById(fieldId).performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(hour, minute);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a why to a root-cause branch and answers it. */
    static void why(Activity form, int addId, int branchId, String answer) {
        // A why is added by its own branch's button.
        form.findViewById(addId).performClick();
        // The new why row is taken as the second child from the end, so the branch keeps one other
        // child after its last row; that row's edit text gets the answer.
        LinearLayout branch = form.findViewById(branchId);
        ((EditText) branch.getChildAt(branch.getChildCount() - 2).findViewById(R.id.whyLayout_editText)).setText(answer);
    }

    @Test
    public void theEhsInchargeInvestigatesAReportedIncidentAndViewsTheReport() {
        Activity home = incidentHome();
        Activity status = tapTile(home, R.id.incidentHome_recyclerView, "Investigation Report");
        // INC-1 on the reported tab opens the investigation form for the current user, and the
        // form first shows the incident's description.
        Activity form = ObservationTest.tapRow(status, R.id.investigation_viewpager, 0, "INC-1");
        assertTrue(form instanceof InvestigationCreateActivity2);
        assertTrue(Start.texts(form.findViewById(R.id.investigationCreate_baseLayout)).contains("Worker cut his hand on a rebar end"));
        MultiAutoCompleteTextView investigators = form.findViewById(R.id.investigationCreate_invesstigatedBy_editText);
        // The investigators field gets its adapter once the form's lists load.
        assertTrue("lists loaded", Start.settleUntil(() -> investigators.getAdapter() != null));

        selectFirst(form, R.id.investigationCreate_type_spinner);
        // Chosen by name, this cause is stored as id 2, as the check below shows.
        select(form, R.id.investigationCreate_cause_spinner, "Unsafe condition");
        // The name is set as plain text, yet the stored fld_investigated_by is 101, so the form
        // turns the name into that id.
        investigators.setText("Asha Rao");
        pickDate(form, R.id.investigationCreate_invest_incidentDate_editText, 2026, 11, 8);
        pickTime(form, R.id.investigationCreate_invest_incidentTime_editText, 10, 30);
        // One why goes on the main branch and one on the other branch; only the main one is
        // checked below, in mainRootCasueAnalysis.
        why(form, R.id.investigationCreate_add_mainBtn, R.id.investigationCreate_mainBranch_ll, "Rebar ends were left uncapped");
        why(form, R.id.investigationCreate_add_otherBtn, R.id.investigationCreate_otherBranch_ll, "Caps ran out at the store");
        ObservationTest.type(form, R.id.immediate_root_cause_TextLayout, "Uncapped rebar");
        ObservationTest.type(form, R.id.intermediate_root_cause_TextLayout, "No cap check in the pour checklist");
        ObservationTest.type(form, R.id.main_root_cause_TextLayout, "Caps not stocked");
        // The damage spinner is set by the app's own string for No, so the check holds whatever
        // that string is.
        select(form, R.id.incidentCreate_damage_spinner, text(R.string.no));

        // a corrective action with its person responsible and target date
        form.findViewById(R.id.incidentCreate_addInjuredPerson_btn).performClick();
        // The button tapped above adds the first corrective action row in this form. Settling lets
        // the list draw that row before its children are read.
        Start.settle();
        RecyclerView actions = form.findViewById(R.id.recycler_view_corrective_preventive_action);
        ((EditText) actions.getChildAt(0).findViewById(R.id.tet_corrective_and_preventive_action)).setText("Stock rebar caps at every pour");
        actions.getChildAt(0).findViewById(R.id.person_responsible_txt).performClick();
        // Tapping the person field opens a search dialog of employees.
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView employees = people.findViewById(R.id.serchpersonRecyler);
        // The employee rows arrive after a request, so the test waits for the first one.
        assertTrue(Start.settleUntil(() -> employees.getChildCount() > 0));
        // The shown name is kept; the stored fld_emp_name only has to start it, so the row may
        // show more than the name.
        String responsible = ((TextView) employees.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        employees.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Start.settle();
        actions.getChildAt(0).findViewById(R.id.target_date_edittext).performClick();
        DatePickerDialog target = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 counts from zero, so this is the last day of the twelfth month.
        target.updateDate(2026, 11, 31);
        target.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();

        form.findViewById(R.id.investigationCreate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No snackbar after the submit means no field was rejected.
        assertEquals(null, snackbar(form));
        Activity next = Start.next(form);
        // A stored investigation sends the user back to the incident home.
        assertTrue(next instanceof IncidentHomeActivity);

        // The investigation is keyed by the incident's id, 1 for INC-1.
        JsonObject investigation = server.store.first("investigations", "incident_id", "1");
        assertEquals("101", Store.text(investigation, "fld_investigated_by"));
        assertEquals("Caps not stocked", Store.text(investigation, "fld_main_root_cause"));
        assertEquals("2", Store.text(investigation, "fld_cause_of_incident"));
        assertEquals("Rebar ends were left uncapped",
                Store.text(investigation.getAsJsonArray("mainRootCasueAnalysis").get(0).getAsJsonObject(), "fld_answer"));
        JsonObject action = investigation.getAsJsonArray("correctiveAndPreventiveActionList").get(0).getAsJsonObject();
        assertTrue(responsible.startsWith(Store.text(action, "fld_emp_name")));
        // Investigating moves the incident's cur_status from 0 to 1, which takes it off the
        // reported tab.
        assertEquals("1", Store.text(server.store.first("incidents", "incident_id", "1"), "cur_status"));

        // the investigated incident is on the Investigation Report tab; its view shows the report
        Activity reports = tapTile(next, R.id.incidentHome_recyclerView, "Investigation Report");
        // Tab 1 lists investigated incidents, and opening one there shows the report view.
        Activity view = ObservationTest.tapRow(reports, R.id.investigation_viewpager, 1, "INC-1");
        assertTrue(view instanceof ViewInvestigationActivity);
        // The report's texts arrive after a request, so the test waits for the main root cause
        // before checking the corrective action.
        assertTrue(Start.settleUntil(() -> Start.texts(view.findViewById(R.id.investigationCreate_baseLayout)).contains("Caps not stocked")));
        assertTrue(Start.texts(view.findViewById(R.id.investigationCreate_baseLayout)).contains("Stock rebar caps at every pour"));
    }

    /** Drags on at the end of the reported and the investigated incident lists while the next page is on its way: it is asked for once. */
    @Test
    public void incidentListAsksForTheNextPageOnceWhileItLoads() {
        JsonObject seeded = server.store.first("incidents", "incident_id", "2");
        // Copies 3 to 45 stay reported with status 0, and 46 to 90 become investigated with status
        // 1. That makes 43 and 45 copies, so each tab holds more than forty rows, enough for a
        // full second page.
        for (int i = 3; i <= 90; i++) {
            // deepCopy keeps each copy apart, so changing its id or status leaves the seeded
            // incident untouched.
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("incident_id", String.valueOf(i));
            copy.addProperty("incident_number", "INC-" + i);
            copy.addProperty("cur_status", i > 45 ? "1" : "0");
            server.store.all("incidents").add(copy);
        }
        Activity status = tapTile(incidentHome(), R.id.incidentHome_recyclerView, "Investigation Report");
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = ObservationTest.tabList(status, R.id.investigation_viewpager, tab);
            // The first page is twenty rows.
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            // Scrolling ten pixels at a time keeps dragging at the end while the second page
            // loads. Reaching forty rows shows one more page arrived.
            assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
            // A further settle lets any second request finish; the count must still be forty, not
            // sixty, so the page was asked for only once.
            Start.settle();
            assertEquals(40, rows.getAdapter().getItemCount());
        }
    }

    /** The next page of the reported and of the investigated incidents fails once: dragging on at the end asks for that page again. */
    @Test
    public void anIncidentPageThatFailedIsAskedForAgain() {
        JsonObject seeded = server.store.first("incidents", "incident_id", "2");
        for (int i = 3; i <= 90; i++) {
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("incident_id", String.valueOf(i));
            copy.addProperty("incident_number", "INC-" + i);
            copy.addProperty("cur_status", i > 45 ? "1" : "0");
            server.store.all("incidents").add(copy);
        }
        Activity status = tapTile(incidentHome(), R.id.incidentHome_recyclerView, "Investigation Report");
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = ObservationTest.tabList(status, R.id.investigation_viewpager, tab);
            assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
            // From here every page request throws, so the second page fails.
            server.route("GetIncidentDetails", r -> { throw new IllegalStateException("down"); });
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            // The tab's progress bar is reached through its fragment in the pager adapter.
            View spinner = ((TabAdapter) ((ViewPager) status.findViewById(R.id.investigation_viewpager)).getAdapter()).getItem(tab).getView().findViewById(R.id.openActivity_progressBar);
            // The bar shows while the failing page loads and must go away once the failure is
            // handled.
            assertTrue(spinner.getVisibility() == View.VISIBLE && Start.settleUntil(() -> spinner.getVisibility() == View.GONE));
            // Registering the default routes again replaces the throwing one for the retry.
            new standin.EhsObservationIncidentRoutes().register(server);
            // Scrolling back a little lets the next drag reach the end again and start a new
            // request.
            rows.scrollBy(0, -30);
            while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
            // Forty rows shows the failed page was asked for again; the loop then repeats all this
            // on the investigated tab.
            assertTrue(String.valueOf(rows.getAdapter().getItemCount()), Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        }
    }

    /** asha pages to the end of the reported incidents, moves to the offline tab and comes back: the tab lists again from its first incident and pages on. */
    @Test
    public void reportedIncidentsShownAgainListFromTheFirstAndPageOn() throws Exception {
        JsonObject seeded = server.store.first("incidents", "incident_id", "2");
        // The copies keep the seeded incident's status, so they all join the reported tab, filling
        // it to two pages of twenty.
        for (int i = 3; i <= 40; i++) {
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("incident_id", String.valueOf(i));
            server.store.all("incidents").add(copy);
        }
        Activity status = tapTile(incidentHome(), R.id.incidentHome_recyclerView, "Investigation Report");
        RecyclerView rows = ObservationTest.tabList(status, R.id.investigation_viewpager, 0);
        assertTrue(Start.settleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20));
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(Start.settleUntil(() -> rows.getAdapter().getItemCount() == 40));
        // The requests made so far are counted so the one for the page after the last can be told
        // apart.
        int asked = server.received("GetIncidentDetails").size();
        // Scrolling back and down again drags at the end once more.
        rows.scrollBy(0, -30);
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 10);
        assertTrue(Start.settleUntil(() -> server.received("GetIncidentDetails").size() == asked + 1)); // the empty page after the last
        // The pause and settle let that empty answer be handled before the tab is left.
        Thread.sleep(1000);
        Start.settle();

        ((ViewPager) status.findViewById(R.id.investigation_viewpager)).setCurrentItem(2, false); // the reported tab's list is let go
        Start.settle();
        // Coming back to tab 0 gives a new list. It must start again from the first twenty rows
        // and then page on to forty, so paging starts over with the list.
        RecyclerView again = ObservationTest.tabList(status, R.id.investigation_viewpager, 0);
        assertTrue(Start.settleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 20));
        while (again.canScrollVertically(1)) again.scrollBy(0, 10);
        assertTrue(Start.settleUntil(() -> again.getAdapter().getItemCount() == 40));
    }

    /** Turning the phone on the incident status screen recreates its tabs: the reported and the investigated incidents are listed again. */
    @Test
    public void incidentStatusTabsListAgainWhenTheScreenIsRecreated() {
        // Incident 2 is marked investigated, so INC-1 stays on the reported tab and INC-2 moves to
        // the investigated one.
        server.store.first("incidents", "incident_id", "2").addProperty("cur_status", "1");
        Activity home = incidentHome();
        RecyclerView tiles = home.findViewById(R.id.incidentHome_recyclerView);
        Start.settle();
        ObservationTest.row(tiles, "Investigation Report").performClick();
        // A controller builds the status screen from the intent the tile tap started, so the
        // screen can be recreated.
        ActivityController<InvestigationActivity> status = Robolectric.buildActivity(InvestigationActivity.class, Start.nextIntent(home)).setup();
        for (int pass = 0; pass < 2; pass++) {
            // The second pass recreates the screen; the lists are searched again because
            // recreation makes new fragments.
            if (pass == 1) status.recreate();
            List<RecyclerView> lists = new ArrayList<>();
            for (Class<?> tab : List.of(PreliminaryInvestigationFragment.class, ViewFinalInvestigationFragment.class)) {
                // Fragments are matched by class, reported tab first, so lists.get(0) and
                // lists.get(1) are those two tabs.
                status.get().getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).forEach(f -> lists.add(ObservationTest.list(f.getView())));
            }
            // Each tab must list its own incident, on both passes.
            assertTrue(Start.settleUntil(() -> ObservationTest.row(lists.get(0), "INC-1") != null && ObservationTest.row(lists.get(1), "INC-2") != null));
        }
    }

    /** The user leaves the incident lists before they answer; the answers then find the tabs detached and the app carries on. */
    @Test
    public void incidentListsAnsweringAfterTheScreenIsLeftLeaveTheAppRunning() {
        Activity home = incidentHome();
        RecyclerView tiles = home.findViewById(R.id.incidentHome_recyclerView);
        Start.settle();
        ObservationTest.row(tiles, "Investigation Report").performClick();
        CountDownLatch left = new CountDownLatch(1);
        // Page requests wait until the screen has been destroyed, for up to 30 seconds, then fail
        // with No data.
        server.route("GetIncidentDetails", r -> {
            left.await(30, TimeUnit.SECONDS);
            return Store.failed("No data");
        });
        ActivityController<InvestigationActivity> status = Robolectric.buildActivity(InvestigationActivity.class, Start.nextIntent(home)).setup();
        List<View> spinners = new ArrayList<>();
        // The progress bars are captured while the fragments still have views.
        status.get().getSupportFragmentManager().getFragments().forEach(f -> spinners.add(f.getView().findViewById(R.id.openActivity_progressBar)));
        // The screen goes through pause, stop and destroy before any list has answered.
        status.pause().stop().destroy();
        left.countDown();
        // Two fragments were found, and each must hide its progress bar when its late failure
        // arrives, without a crash.
        assertEquals(2, spinners.size());
        assertTrue(Start.settleUntil(() -> spinners.stream().allMatch(s -> s.getVisibility() == View.GONE)));
        Start.settle();
    }

    @Test
    public void withoutThePermissionToCreateNoIncidentFormOpens() {
        // The user's create permission is set to no before the home opens.
        server.store.first("users", "fId_user_name", "asha").getAsJsonObject("mobilePermission").addProperty("incidentC", "no");
        Activity home = incidentHome();
        RecyclerView tiles = home.findViewById(R.id.incidentHome_recyclerView);
        Start.settle();
        ObservationTest.row(tiles, "Incident Report").performClick();
        // Idling runs the tap's handling, so the refusal is in place before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is a snackbar on the home screen, and no activity is started.
        assertEquals("You dont have permission to create", snackbar(home));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFirstAidCaseIsNotReportedWithoutItsInjuredPerson() {
        Activity form = tapTile(incidentHome(), R.id.incidentHome_recyclerView, "Incident Report");
        Spinner contractors = form.findViewById(R.id.incidentCreate_contractor_spinner);
        assertTrue(Start.settleUntil(() -> contractors.getAdapter() != null));
        selectFirst(form, R.id.incidentCreate_location_spinner);
        selectFirst(form, R.id.floor_spinner);
        select(form, R.id.incidentCreate_type_spinner, "FAC/MTC");
        // Choosing this type shows the section holding the injured person's fields, which this
        // test then leaves empty.
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.incidentCreate_fac_ll).getVisibility());
        selectFirst(form, R.id.incidentCreate_activity_spinner);
        type(form, R.id.incidentCreate_description_editText, "Worker slipped on the stairs");
        pickDate(form, R.id.incidentCreate_incidentDate_editText, 2026, 11, 9);
        pickTime(form, R.id.incidentCreate_incidentTime_editText, 9, 15);

        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        Start.settle();
        // The blank injured name is flagged as an error on its own field.
        assertEquals("Injured Name cannot be blank", ((EditText) form.findViewById(R.id.incidentCreate_injuredName_editText)).getError().toString());
        assertTrue(server.received("CreateNewIncident").isEmpty());
        // The form stays open and nothing was posted.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void offlineWithNoListsSavedTheFormRefusesWithoutACrash() {
        Activity home = incidentHome();
        // The connection is cut before the form opens, so the form has neither fetched lists nor
        // any saved on the device.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity form = tapTile(home, R.id.incidentHome_recyclerView, "Incident Report");
        assertTrue(form instanceof IncidentCreateActivityJmc);
        // Submitting the empty form offline must neither post nor close it.
        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("CreateNewIncident").isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void whoIsNotTheIncidentsEhsInchargeOrProjectManagerOnlyViewsIt() {
        Activity status = tapTile(incidentHome(), R.id.incidentHome_recyclerView, "Investigation Report");
        // INC-2 opened by this user goes to the report view instead of the investigation form,
        // showing the incident's description.
        Activity opened = ObservationTest.tapRow(status, R.id.investigation_viewpager, 0, "INC-2");
        assertTrue(opened instanceof ViewInvestigationActivity);
        assertTrue(Start.texts(opened.findViewById(R.id.investigationCreate_baseLayout)).contains("Sling slipped during lifting, no one hurt"));
    }

    @Test
    public void onAnotherCompanysServerTheIncidentIsReportedWithItsInjuredPersons() {
        // This user reaches the form through the main drawer, and the form is
        // IncidentCreateActivity2.
        Activity home = Start.drawer("meena", text(R.string.ehs), text(R.string.incident_and_investigation));
        Activity form = tapTile(home, R.id.incidentHome_recyclerView, "Incident Report");
        assertTrue(form instanceof IncidentCreateActivity2);
        Spinner reasons = form.findViewById(R.id.incidentCreate_reason_of_injury_spinner);
        // The reasons spinner gets its adapter once this form's lists load.
        assertTrue("lists loaded", Start.settleUntil(() -> reasons.getAdapter() != null));

        String area = selectFirst(form, R.id.incidentCreate_location_spinner);
        selectFirst(form, R.id.floor_spinner);
        select(form, R.id.incidentCreate_type_spinner, "First aid");
        selectFirst(form, R.id.incidentCreate_activity_spinner);
        type(form, R.id.incidentCreate_description_editText, "Helper hit his head on a low beam");
        pickDate(form, R.id.incidentCreate_incidentDate_editText, 2026, 11, 11);
        pickTime(form, R.id.incidentCreate_incidentTime_editText, 14, 40);
        selectFirst(form, R.id.incidentCreate_reason_of_injury_spinner);
        type(form, R.id.incidentCreate_rootCause_editText, "Beam not marked");
        type(form, R.id.incidentCreate_immediateCorrectiveAction_editText, "Beam padded and marked");
        type(form, R.id.incidentCreate_injuredFirstAid_editText, "Gopal");

        // On this form the button adds a row to the injured-person list.
        form.findViewById(R.id.incidentCreate_addInjuredPerson_btn).performClick();
        Start.settle();
        RecyclerView injured = form.findViewById(R.id.rec_injured_person_name);
        android.view.View person = injured.getChildAt(0);
        ((EditText) person.findViewById(R.id.nameOfInjuredPerson_edittext)).setText("Ramesh");
        person.findViewById(R.id.dateOfBirth_edittext).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 counts from zero.
        birth.updateDate(1995, 2, 3);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        ((EditText) person.findViewById(R.id.age_edittext)).setText("31");
        ((EditText) person.findViewById(R.id.designation_edittext)).setText("Helper");
        ((RadioButton) person.findViewById(R.id.male_radioBtn)).performClick();
        ((RadioButton) person.findViewById(R.id.rbtn_on_duty_yes)).performClick();
        person.findViewById(R.id.dateOfJoining_edittext).performClick();
        DatePickerDialog joined = (DatePickerDialog) ShadowDialog.getLatestDialog();
        joined.updateDate(2024, 5, 1);
        joined.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        Spinner personsContractor = person.findViewById(R.id.incidentCreate_contractor_spinner);
        // The row's own contractor spinner is filled; its last entry is picked, and the text is
        // kept to compare with the stored person.
        assertTrue(personsContractor.getCount() > 0);
        personsContractor.setSelection(personsContractor.getCount() - 1);
        Start.settle();
        String contractor = personsContractor.getSelectedItem().toString();

        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar may already be gone by this check, so its absence is accepted too.
        assertTrue(snackbar(form), snackbar(form) == null || snackbar(form).startsWith("Incident Successfully Reported"));
        // The create request finishes in the background, so the store is polled until the incident
        // appears.
        assertTrue(Start.settleUntil(() -> !server.store.where("incidents", "incident_desc", "Helper hit his head on a low beam").isEmpty()));
        JsonObject incident = server.store.first("incidents", "incident_desc", "Helper hit his head on a low beam");
        // The stored company for this user's form is 2.
        assertEquals("2", Store.text(incident, "company"));
        assertEquals(area, Store.text(incident, "location"));
        JsonArray persons = incident.getAsJsonArray("injured_per_details");
        // One injured person, the row added above, with the contractor chosen on it.
        assertEquals(1, persons.size());
        assertEquals("Ramesh", Store.text(persons.get(0).getAsJsonObject(), "fld_injured_person"));
        assertEquals(contractor, Store.text(persons.get(0).getAsJsonObject(), "fld_contractor_name"));
    }

    @Test
    public void anAreaWithoutFloorsIsRefusedWithoutACrash() {
        // Tower 811's floors are emptied in the store.
        server.store.first("towers", "tower_id", "811").add("floor", new JsonArray());
        Activity home = Start.drawer("meena", text(R.string.ehs), text(R.string.incident_and_investigation));
        Activity form = tapTile(home, R.id.incidentHome_recyclerView, "Incident Report");
        Spinner reasons = form.findViewById(R.id.incidentCreate_reason_of_injury_spinner);
        assertTrue("lists loaded", Start.settleUntil(() -> reasons.getAdapter() != null));
        selectFirst(form, R.id.incidentCreate_location_spinner);
        // The first area chosen then offers no floors, as the zero count shows.
        assertEquals(0, ((Spinner) form.findViewById(R.id.floor_spinner)).getCount());
        // Submitting with no floor must neither post nor close the form.
        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        Start.settle();
        assertTrue(server.received("CreateNewIncident").isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void withoutANetworkTheIncidentIsKeptOnTheDeviceAndListedOnTheOfflineTab() {
        MainActivity main = Start.main("meena");
        // The save-offline entry fetches the master lists into the Room database.
        Start.tapDrawer(main, text(R.string.ehs), text(R.string.save_offline));
        DataBase dataBase = DataBase.getDatabase(main);
        // Each table the offline form draws from must be filled, including the activities for id
        // 31, before the network is cut.
        assertTrue("masters saved", Start.settleUntil(() -> !dataBase.incidentDAO().getIncidentType().isEmpty()
                && !dataBase.incidentDAO().getArea().isEmpty() && !dataBase.incidentDAO().getProjectMngrAndeEhsIncharge().isEmpty()
                && !dataBase.observationDao().getActivitydata("31").isEmpty()));
        // the save's last answer shows its snackbar; it has to be gone before the form's can show
        assertTrue(Start.settleUntil(() -> "Data Saved Successfully!".equals(snackbar(main))));
        assertTrue(Start.settleUntil(() -> snackbar(main) == null));
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connection goes only after the masters are saved.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Start.tapDrawer(main, text(R.string.ehs), text(R.string.incident_and_investigation));
        Activity home = Start.next(main);
        Activity form = tapTile(home, R.id.incidentHome_recyclerView, "Incident Report");
        // The form fills its spinners from the saved masters.
        String area = selectFirst(form, R.id.incidentCreate_location_spinner);
        selectFirst(form, R.id.floor_spinner);
        select(form, R.id.incidentCreate_type_spinner, "Near miss");
        selectFirst(form, R.id.incidentCreate_activity_spinner);
        type(form, R.id.incidentCreate_description_editText, "Scaffold plank slipped off the edge");
        pickDate(form, R.id.incidentCreate_incidentDate_editText, 2026, 11, 12);
        pickTime(form, R.id.incidentCreate_incidentTime_editText, 8, 5);
        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The offline message, no create request and one row in the local table together show the
        // incident was kept on the device.
        assertEquals("Data Saved Offline Successfully.", snackbar(form));
        assertTrue(server.received("CreateNewIncident").isEmpty());
        assertEquals(1, dataBase.incidentDAO().getIncidentCreate().size());

        Activity status = tapTile(home, R.id.incidentHome_recyclerView, "Investigation Report");
        // Tab 2 of the status screen lists offline incidents, showing the area and type chosen.
        List<String> offlineTab = Start.texts(ObservationTest.tabList(status, R.id.investigation_viewpager, 2));
        assertTrue(offlineTab.toString(), offlineTab.contains(area) && offlineTab.contains("Near miss"));
    }

    @Test
    public void withoutANetworkAndNothingSavedOfflineTheFormRefusesWithoutACrash() {
        MainActivity main = Start.main("meena");
        // The connection is cut before anything has been saved on the device.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Start.tapDrawer(main, text(R.string.ehs), text(R.string.incident_and_investigation));
        Activity form = tapTile(Start.next(main), R.id.incidentHome_recyclerView, "Incident Report");
        // Submitting then must neither post nor close the form.
        form.findViewById(R.id.incidentCreate_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received("CreateNewIncident").isEmpty());
        assertTrue(!form.isFinishing());
    }
}
