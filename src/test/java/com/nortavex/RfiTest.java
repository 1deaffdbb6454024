/*
 * Drives the RFI screens end to end under Robolectric: each test logs in through the drawer, taps
 * through the forms with QmsScreens helpers, and then checks both what the app shows and what the
 * server's store holds. The seed helper puts a ready RFI on the reinforcement checklist into the
 * store's "rfis" list and returns that same object, and the tests read the server's status updates
 * straight from it. The open helper reaches any RFI through the status screen: it picks the open
 * tab (0) or the closed tab (1) and taps the row that shows the RFI number. The status codes
 * follow the asserts: 0 after the request is raised, 2 after it is withheld, 1 after the requester
 * answers, and 3 after it is passed.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Store;

/**
 * RFI (drawer "RFI Management"): the requester raises a request for inspection with its checklist, the
 * inspector passes it or withholds it, the requester answers a withheld one (RFIRequesterActivity) and
 * the inspector inspects again.
 */
public class RfiTest extends AppTest {

    @Test
    public void requestForInspectionReachesItsInspector() {
        // The requester raises the RFI from RFI Management and fills the form field by field, each
        // pick choosing an entry by its shown text.
        Activity dashboard = QmsScreens.drawer("asha", "RFI Management");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.rfi_text));
        Activity form = Start.next(dashboard);
        QmsScreens.pick(form, R.id.assign_to_auto, "Ravi Menon");
        QmsScreens.pick(form, R.id.location_auto, "T1");
        QmsScreens.pick(form, R.id.floor_auto, "Basement");
        QmsScreens.pick(form, R.id.rfi_specno, "DWG-101 Slab layout");
        QmsScreens.type(form, R.id.quality_inspection_or_test_plan_no_tet, "QAP-12");
        QmsScreens.type(form, R.id.item_expected, "Slab S3");
        QmsScreens.date(form, R.id.proposed_date, 2026, 11, 20);
        QmsScreens.time(form, R.id.proposed_time, 9, 30);
        QmsScreens.tick(form, R.id.spinner_item_to_be_inspected, "Slab");
        QmsScreens.tick(form, R.id.spinner, "Reinforcement");
        // The checklist questions appear only after the item and the checklist type are ticked.
        // Waiting for the first question's label, shown with its number and a trailing star, keeps
        // the radio clicks below from running on an empty list.
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(form).contains("1)Lap length as per drawing*")));
        // The OK radio of every shown question is clicked, so no question is left unanswered at
        // submit.
        QmsScreens.clickAll(form.getWindow().getDecorView(), R.id.qa_ok_radioBtn);
        form.findViewById(R.id.submit_btn).performClick();
        // A successful submit sends the user back to RFIDashbaord, and nextIntent reads the intent
        // the form started.
        assertEquals(RFIDashbaord.class.getName(), Start.nextIntent(form).getComponent().getClassName());

        // The stored RFI is looked up by its test plan number, which is the one typed value unique
        // to it.
        JsonObject rfi = server.store.first("rfis", "rfi_quality_test_plan", "QAP-12");
        assertEquals("0", rfi.get("rfi_status_by_1").getAsString());
        assertEquals("E102", rfi.get("rfi_assignTo_emp_id").getAsString());
        // Only the ticked item is sent, as a JSON array entry of its id and name.
        assertEquals("[{\"item_id\":\"1\",\"item_name\":\"Slab\"}]", rfi.get("multiple_item_toBe_inspected").toString());
        // The date month is zero based, as in Android's date picker, so 11 is stored as December:
        // 2026, 11, 20 and 9:30 give a value starting 2026-12-20 09:30.
        assertTrue(rfi.get("rfi_proposed_insp_date_time").getAsString().startsWith("2026-12-20 09:30"));

        // The inspector finds the new RFI in the open tab. Its checklist shows the answer the
        // requester gave, with the Ans:- prefix.
        Activity inspection = open("ravi", rfi.get("rfi_no").getAsString(), 0);
        assertTrue(inspection instanceof RFIInspectorActvity);
        assertTrue(QmsScreens.texts(inspection).contains("Ans:- " + inspection.getString(R.string.yes)));
    }

    @Test
    public void withheldRfiIsAnsweredByItsRequesterAndPassedByItsInspector() {
        // Withhold, answer, pass: each step is taken by the user whose turn it is, and the status
        // on the seeded object is checked after each submit.
        JsonObject rfi = seed("0");
        Activity inspection = open("ravi", "RFI-5", 0);
        // typeAll fills the remarks field of every checklist question, which the inspection submit
        // requires, as inspectionNeedsEveryQuestionsRemarks shows.
        QmsScreens.typeAll(inspection.getWindow().getDecorView(), R.id.edittext, "Laps short at grid C");
        QmsScreens.type(inspection, R.id.inspection_remarks_tet, "Laps not as per drawing");
        QmsScreens.type(inspection, R.id.corrective_sugges_editText, "Extend laps to 50d");
        QmsScreens.pick(inspection, R.id.status_auto, inspection.getString(R.string.withheld));
        inspection.findViewById(R.id.submit_btn).performClick();
        // This takes the screen the submit starts, and the status assert after it relies on the
        // request having finished by then.
        Start.nextIntent(inspection);
        assertEquals("2", rfi.get("rfi_status_by_1").getAsString());

        // Once the RFI is withheld, the requester's row in the open tab opens
        // RFIRequesterActivity, which shows the inspector's remarks.
        Activity requester = open("asha", "RFI-5", 0);
        assertTrue(requester instanceof RFIRequesterActivity);
        assertTrue(QmsScreens.texts(requester).contains("Laps not as per drawing"));
        QmsScreens.type(requester, R.id.corrective_action_remark_tet, "Laps extended");
        QmsScreens.type(requester, R.id.next_operation_tet, "Concrete pour");
        // This is 22 December at 14:00, stored with seconds as 2026-12-22 14:00:00.
        QmsScreens.date(requester, R.id.next_operation_date, 2026, 11, 22);
        QmsScreens.time(requester, R.id.next_operation_time, 14, 0);
        requester.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(requester);
        // The answered RFI returns to status 1 and sits in the inspector's open tab again.
        assertEquals("1", rfi.get("rfi_status_by_1").getAsString());
        assertEquals("2026-12-22 14:00:00", rfi.get("requestor_next_operation_date_time").getAsString());

        inspection = open("ravi", "RFI-5", 0);
        // The inspector now sees the requester's corrective action remark.
        assertTrue(QmsScreens.texts(inspection).contains("Laps extended"));
        QmsScreens.typeAll(inspection.getWindow().getDecorView(), R.id.edittext, "Laps now 50d");
        QmsScreens.type(inspection, R.id.inspection_remarks_tet, "Accepted");
        QmsScreens.type(inspection, R.id.corrective_sugges_editText, "None");
        QmsScreens.pick(inspection, R.id.status_auto, inspection.getString(R.string.pass));
        inspection.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(inspection);
        assertEquals("3", rfi.get("rfi_status_by_1").getAsString());
        // Status 3 moves the RFI to the closed tab, whose row opens RfiViewActivity.
        assertTrue(open("asha", "RFI-5", 1) instanceof RfiViewActivity);
    }

    @Test
    public void passedRfiShowsItsChecklistAnswers() {
        // The seeded checklist's only question appears on the view screen by its plain name,
        // without the number and star the form adds.
        seed("3");
        Activity view = open("asha", "RFI-5", 1);
        assertTrue(view instanceof RfiViewActivity);
        assertTrue(QmsScreens.texts(view).contains("Lap length as per drawing"));
    }

    /** A passed RFI whose checklist has two main headings, one with two sub headings: each heading keeps its own questions. */
    @Test
    public void passedRfiKeepsEachQuestionUnderItsHeading() {
        // JsonObject.add replaces the seeded checklist with two main headings: Reinforcement, with
        // sub headings Bars and Cover, and Shuttering, with Props. Each sub heading has one
        // question.
        seed("3").add("rfi_checklist", JsonParser.parseString("[{\"main_heading_name\":\"Reinforcement\",\"sub_Header\":["
                + "{\"heading_name\":\"Bars\",\"desc_details\":[{\"desc_name\":\"Lap length\"}]},"
                + "{\"heading_name\":\"Cover\",\"desc_details\":[{\"desc_name\":\"Cover blocks\"}]}]},"
                + "{\"main_heading_name\":\"Shuttering\",\"sub_Header\":[{\"heading_name\":\"Props\",\"desc_details\":[{\"desc_name\":\"Props plumb\"}]}]}]"));
        // This flattens the model the view screen was opened with into one string. Each main
        // heading is followed by a colon, then each sub heading with its questions after slashes,
        // then a semicolon.
        StringBuilder grouped = new StringBuilder();
        for (CheckListModel main : ((RfiModel) open("asha", "RFI-5", 1).getIntent().getSerializableExtra("data")).getCheckListModelArrayList()) {
            grouped.append(main.getName()).append(":");
            for (InspectionGrpModel sub : main.getInspectionGrpModelArrayList()) {
                grouped.append(" ").append(sub.getHeading_name());
                sub.getArrayList().forEach(question -> grouped.append("/").append(question.getDescription()));
            }
            grouped.append(";");
        }
        // Traced through the loop, Reinforcement gives "Reinforcement: Bars/Lap length Cover/Cover
        // blocks;" and Shuttering adds "Shuttering: Props/Props plumb;". A question filed under
        // the wrong heading would change the string.
        assertEquals("Reinforcement: Bars/Lap length Cover/Cover blocks;Shuttering: Props/Props plumb;", grouped.toString());
    }

    /** The user leaves the RFI status screen before its closed list answers; the answer then finds the tab detached and the app carries on. */
    @Test
    public void closedListAnsweringAfterTheScreenIsLeftLeavesTheAppRunning() {
        // The latch holds the closed list's reply until the status screen is destroyed.
        CountDownLatch left = new CountDownLatch(1);
        server.route("getRFIInspectorList", r -> {
            // Only the request for status 3 is held. Every other list answers at once with an
            // empty list, so the open tab settles.
            if (!r.param("status").equals("3")) return Store.success("list", new JsonArray());
            // If the latch is never released, the wait ends after 30 seconds and the failed reply
            // is sent anyway.
            left.await(30, TimeUnit.SECONDS);
            // A failed reply makes the closed tab show a snackbar, which is what the last assert
            // looks for.
            return Store.failed("No data");
        });
        Activity dashboard = QmsScreens.drawer("asha", "RFI Management");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.rfi_status));
        // The activity is built through a controller rather than Start.next, so the test can drive
        // its lifecycle itself.
        ActivityController<OpenClosedRFIActivity> status = Robolectric.buildActivity(OpenClosedRFIActivity.class, Start.nextIntent(dashboard)).setup();
        List<Fragment> tabs = status.get().getSupportFragmentManager().getFragments();
        // The closed tab's view is captured now because, once its view is destroyed, the fragment
        // returns null from getView.
        View closed = tabs.stream().filter(f -> f instanceof WitheldFragment).findFirst().get().getView();
        Dialog open = ((PaasFragment) tabs.stream().filter(f -> f instanceof PaasFragment).findFirst().get()).loadingDialog;
        // Waiting for the open tab's loading dialog to close ensures its list request is done
        // before the screen is left.
        assertTrue(Start.settleUntil(() -> !open.isShowing()));
        // The lifecycle steps run in the same order as when the user leaves the screen, and only
        // after them is the held reply released.
        status.pause().stop().destroy();
        left.countDown();
        // The snackbar appears in the detached view, so the late reply was handled and the run
        // carried on.
        assertTrue(Start.settleUntil(() -> closed.findViewById(com.google.android.material.R.id.snackbar_text) != null));
    }

    /** The RFI status screen, recreated by a turn of the phone, still lists the open and the passed RFIs. */
    @Test
    public void statusTabsStillListTheirRfisWhenRecreated() {
        // This seeds one open RFI and one passed one. The passed one is renamed RFI-6, since seed
        // always uses RFI-5 and addProperty replaces the number.
        seed("0");
        seed("3").addProperty("rfi_no", "RFI-6");
        Activity dashboard = QmsScreens.drawer("asha", "RFI Management");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.rfi_status));
        ActivityController<OpenClosedRFIActivity> status = Robolectric.buildActivity(OpenClosedRFIActivity.class, Start.nextIntent(dashboard)).setup();
        // Both numbers appear among the screen's texts, so both tabs have loaded their lists.
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).containsAll(List.of("RFI-5", "RFI-6"))));
        // recreate runs the same destroy and create path as a rotation. status.get() then returns
        // the new activity, and the same check runs on it.
        status.recreate();
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).containsAll(List.of("RFI-5", "RFI-6"))));
    }

    /** The open and the passed RFI carry their inspector's name, and their requester's, to the screen a tap opens. */
    @Test
    public void rfiRowsKeepTheirInspectorsName() {
        // Tab 0 lists the open RFI (status 0) and tab 1 the passed one (status 3). Each pass seeds
        // a new RFI-5 in the status its tab lists.
        for (int tab = 0; tab < 2; tab++) {
            JsonObject rfi = seed(tab == 0 ? "0" : "3");
            rfi.addProperty("rfi_assignTo_emp_name", "Ravi Menon");
            rfi.addProperty("rfi_enteredBy_emp_name", "Asha Rao");
            // The tapped row hands its model to the next screen as the "data" extra, and both
            // names must survive from the list reply into it.
            RfiModel shown = (RfiModel) open("asha", "RFI-5", tab).getIntent().getSerializableExtra("data");
            assertEquals("Ravi Menon/Asha Rao", shown.getRfi_assignTo_emp_name() + "/" + shown.getRfi_enteredBy_emp_name());
        }
    }

    @Test
    public void inspectionNeedsEveryQuestionsRemarks() {
        // Only the overall remarks, the suggestion and the status are filled. Each question's own
        // field stays blank.
        JsonObject rfi = seed("0");
        Activity inspection = open("ravi", "RFI-5", 0);
        QmsScreens.type(inspection, R.id.inspection_remarks_tet, "Laps not as per drawing");
        QmsScreens.type(inspection, R.id.corrective_sugges_editText, "Extend laps to 50d");
        QmsScreens.pick(inspection, R.id.status_auto, inspection.getString(R.string.withheld));
        inspection.findViewById(R.id.submit_btn).performClick();
        // The message names the question whose field was left blank.
        QmsScreens.assertSnackbar(inspection, "Answer not selected for Lap length as per drawing");
        // The refused submit sends nothing to the RfiInspector route and leaves the status at 0.
        assertTrue(server.received("RfiInspector").isEmpty());
        assertEquals("0", rfi.get("rfi_status_by_1").getAsString());
    }

    /** asha's RFI for ravi on the reinforcement checklist, in the given status. */
    private JsonObject seed(String status) {
        // These are the fields the RFI rows and screens read: ids, number, status, date, location,
        // item, test plan, and the requester's and inspector's employee ids.
        JsonObject rfi = new JsonObject();
        String[][] fields = {{"rfi_id", "5"}, {"rfi_no", "RFI-5"}, {"rfi_program_id", "11"}, {"rfi_status_by_1", status},
                {"rfi_date_time", "2026-12-01 09:00:00"}, {"rfi_location_name", "T1"}, {"rfi_item_to_inspect", "Slab S3"},
                {"rfi_quality_test_plan", "QAP-12"}, {"rfi_enteredBy_emp_id", "E101"}, {"requestor_createdBy_emp_id", "E101"},
                {"rfi_assignTo_emp_id", "E102"}};
        for (String[] f : fields) rfi.addProperty(f[0], f[1]);
        // The checklist has one main heading, one sub heading and one question already answered
        // Yes, which the inspector's screen shows.
        rfi.add("rfi_checklist", JsonParser.parseString("[{\"main_heading_id\":\"2\",\"main_heading_name\":\"Reinforcement\","
                + "\"sub_Header\":[{\"heading_id\":\"21\",\"heading_name\":\"Bars\",\"desc_details\":[{\"desc_id\":\"211\","
                + "\"desc_name\":\"Lap length as per drawing\",\"answer\":\"Yes\",\"reason\":\"\",\"remarks\":\"\",\"rowid\":\"1\"}]}]}]"));
        rfi.add("multiple_item_toBe_inspected", new JsonArray());
        // The object itself goes into the store's list, so the reference returned to the tests
        // shows the server's later changes.
        server.store.all("rfis").add(rfi);
        return rfi;
    }

    /** The user's RFI status screen, tab (0 open, 1 closed), the RFI's row tapped: the screen it opens. */
    private static Activity open(String user, String rfiNumber, int tab) {
        // Each call starts again from the drawer as the given user, so one test can switch between
        // requester and inspector.
        Activity dashboard = QmsScreens.drawer(user, "RFI Management");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.rfi_status));
        Activity status = Start.next(dashboard);
        ((TabLayout) status.findViewById(R.id.home_tablayout)).getTabAt(tab).select();
        // The row is found by the RFI number it shows.
        QmsScreens.tap(status, rfiNumber);
        // Which screen opens depends on the RFI's status and the user, as each test asserts.
        return Start.next(status);
    }
}
