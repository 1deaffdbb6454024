/*
 * Checks the daily safety report's rules by driving the app's screens against the in-memory server
 * store. A report already stored for today blocks a new one. Blank or unreadable fields stop
 * submission with a snackbar and leave "dsrs" empty. A sent-back report reopens in the create
 * form, from the status list or from its notification, and its resubmission overwrites the same
 * record. A report filled with no network is kept in the app's local database and posted once the
 * connection returns. Tests seed data through todaysReport or server.store and then assert on
 * those same JSON objects, so the store must update records in place.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DsrCreateModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Store;

/** The rules the daily safety report rests on: one report a day, complete reports only, send-back and edit, offline. */
public class DsrRulesTest extends SafetyTest {

    /** A report of today at Metro Line 2 by neha, as the form posts it (status 0: waiting for approval). */
    JsonObject todaysReport() {
        JsonObject dsr = new JsonObject();
        dsr.addProperty("programId", "11");
        dsr.addProperty("status", "0");
        dsr.addProperty("createdBy", "E861");
        // The date part comes from the current date in yyyy-MM-dd, so the app's one-report-a-day
        // check matches this record on whatever day the test runs.
        dsr.addProperty("createdDate", Constants.getCurrentDateTime("yyyy-MM-dd") + " 09:00:00");
        // These are the figures DsrTest's form computes: (40 + 5) × 8 + 4 = 364 safe man-hours,
        // and 36 of 45 attendees is 80 percent.
        dsr.addProperty("safeManHour", "364");
        dsr.addProperty("extendedManHour", "4");
        dsr.addProperty("toolBoxAttendees", "36");
        dsr.addProperty("percOfTbtParticipation", "80");
        dsr.addProperty("workersAtSite", "40");
        dsr.addProperty("manpowerOfStaffs", "5");
        // tran2List is a JSON string, not an array. It answers both of the form's questions: a
        // value of 90 for the first and a Yes radio for the second.
        dsr.addProperty("tran2List", "[{\"tran2Id\":\"0\",\"dsrCatId\":\"1\",\"dsrAns\":\"90\",\"naCheck\":\"0\",\"radioCheck\":\"\",\"remarks\":\"\"},"
                + "{\"tran2Id\":\"0\",\"dsrCatId\":\"2\",\"dsrAns\":\"\",\"naCheck\":\"\",\"radioCheck\":\"Yes\",\"remarks\":\"\"}]");
        // The store adds a tran1Id to this same object, which the notification test later reads
        // back with Store.text.
        server.store.insert("dsrs", "tran1Id", dsr);
        return dsr;
    }

    @Test
    public void todaysReportIsFilledOnlyOnce() {
        todaysReport();
        // The report must already be stored when the DSR home opens.
        Activity home = home("neha", DsrTest.DSR);
        tapTile(home, R.string.dsr_create_form);
        // settleUntil keeps running pending work until the toast appears, because the check
        // answers asynchronously.
        assertTrue(Start.settleUntil(() -> "Already filled for current date.".equals(ShadowToast.getTextOfLatestToast())));
        // No started activity proves the tile refused to open the form, rather than opening it and
        // toasting.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void incompleteReportIsRefused() {
        Activity form = PmTest.tile(home("neha", DsrTest.DSR), R.id.open_close_recyclerView, R.string.dsr_create_form);
        // Staff is left blank while extended hours and attendees are given, so the first complaint
        // concerns staff.
        DsrTest.fill(form, "", "4", "36");
        form.findViewById(R.id.submit_btn).performClick();
        snackbar(form, "Manpower of staff cannot be blank");

        PmTest.type(form, R.id.et_manpower_of_staffs, "5");
        // The first question's value is set directly on its row's et_value. The second row's radio
        // is still unanswered, so the next complaint names that question.
        RecyclerView questions = form.findViewById(R.id.dsr_recyclerView);
        ((TextView) questions.getChildAt(0).findViewById(R.id.et_value)).setText("90");
        form.findViewById(R.id.submit_btn).performClick();
        snackbar(form, "Please Select Yes/No for Work permits verified");

        // The value is cleared and No is chosen, so now the blank-value check on the first
        // question speaks.
        DsrTest.answer(form, "", R.id.rbtn_no);
        form.findViewById(R.id.submit_btn).performClick();
        snackbar(form, "Value cannot be blank for Toolbox talks held");
        // Three refused submits must post nothing.
        assertTrue(server.store.all("dsrs").isEmpty());
    }

    @Test
    public void aPercentageTooLongToReadIsNotTakenAndTheFormStays() {
        Activity form = PmTest.tile(home("neha", DsrTest.DSR), R.id.open_close_recyclerView, R.string.dsr_create_form);
        DsrTest.fill(form, "5", "4", "36");
        // An eleven-digit value is refused with the same message as a blank one, and nothing is
        // posted.
        DsrTest.answer(form, "12345678901", R.id.rbtn_yes);
        form.findViewById(R.id.submit_btn).performClick();
        snackbar(form, "Value cannot be blank for Toolbox talks held");
        assertTrue(server.store.all("dsrs").isEmpty());
    }

    @Test
    public void reportSentBackIsEditedAndSubmittedAgain() {
        JsonObject dsr = todaysReport();
        Activity home = home("neha", DsrTest.DSR);
        // The status list's first tab offers this user's open report. Its row opens the send-back
        // screen rather than the form.
        Activity status = PmTest.tile(home, R.id.open_close_recyclerView, R.string.dsr_status);
        Activity sendBack = tapRow(status, tabList(status, 0, R.id.dsr_Recycler), "Metro Line 2");
        assertEquals(DSRSendBackActivity.class, sendBack.getClass());
        PmTest.type(sendBack, R.id.dsr_remarks_editText, "Attendance was 30");
        sendBack.findViewById(R.id.submit_btn).performClick();
        // Start.next returns the screen opened after the send-back submit, and that screen serves
        // as home for the next step.
        home = Start.next(sendBack);
        // Status 1 marks the report as sent back, and the remark is written onto the same stored
        // object.
        assertEquals("1", dsr.get("status").getAsString());
        assertEquals("Attendance was 30", dsr.get("sendBackRemark").getAsString());

        // sent back, it opens in the form with what was filled
        status = PmTest.tile(home, R.id.open_close_recyclerView, R.string.dsr_status);
        Activity form = tapRow(status, tabList(status, 0, R.id.dsr_Recycler), "Metro Line 2");
        assertEquals(DailySafetyReportActivity2.class, form.getClass());
        // The form fills itself from the stored report asynchronously. Waiting for the attendees
        // (36) and the pnm name ensures the edit is not overwritten by that load.
        assertTrue(Start.settleUntil(() -> text(form, R.id.et_tool_box_talk_attendees).equals("36") && text(form, R.id.tv_pnm_name).length() > 0));
        ((EditText) form.findViewById(R.id.et_tool_box_talk_attendees)).setText("30");
        form.findViewById(R.id.submit_btn).performClick();
        // This consumes the screen started after submit, so the post has completed before the
        // store is read.
        Start.nextIntent(form);
        // submitted again, it waits for the reporting head's approval
        assertEquals("0", dsr.get("status").getAsString());
        assertEquals("30", dsr.get("toolBoxAttendees").getAsString());
        // Only one record remains, so the resubmission updated the report rather than inserting a
        // second one.
        assertEquals(1, server.store.all("dsrs").size());
    }

    @Test
    public void sentBackReportOpensInTheFormFromItsNotification() {
        JsonObject dsr = todaysReport();
        // Setting status 1 marks the report as sent back without going through the send-back
        // screen.
        dsr.addProperty("status", "1");
        // a notification like core's seeded one, telling neha of her report
        JsonObject notification = server.store.first("notifications", "id", "1").deepCopy();
        notification.remove("id");
        notification.addProperty("userId", "neha");
        notification.addProperty("title", "DSR sent back");
        // ssno ties the notification to the report through the tran1Id that the store gave it.
        notification.addProperty("ssno", Store.text(dsr, "tran1Id"));
        notification.addProperty("androidUrl", "dsr");
        server.store.insert("notifications", "id", notification);

        MainActivity main = Start.main("neha");
        main.findViewById(R.id.activity_notification_icon).performClick();
        Start.settle();
        // The bell opens a dialog listing notifications, and the one with this title is clicked.
        StartPathTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.notificationPopUp_recycler), "DSR sent back");
        Activity reports = Start.next(main);
        // The notification leads to a list of reports, whose row opens the create form with the
        // stored figures.
        Activity form = tapRow(reports, reports.findViewById(R.id.notification_recycler), "Metro Line 2");
        assertEquals(DailySafetyReportActivity2.class, form.getClass());
        assertTrue(Start.settleUntil(() -> text(form, R.id.et_tool_box_talk_attendees).equals("36")));
    }

    @Test
    public void reportFilledOfflineIsKeptForTodayAndSentLater() {
        MainActivity main = Start.main("neha");
        Start.tapDrawer(main, "EHS", "Save offline");
        DataBase dataBase = DataBase.getDatabase(RuntimeEnvironment.getApplication());
        // Save offline downloads the form's data into the local database. A non-empty grandparent
        // list is what the test waits on before going offline.
        assertTrue(Start.settleUntil(() -> !dataBase.msrDao().getGrandParentData().isEmpty()));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before sending.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Start.tapDrawer(main, "EHS", DsrTest.DSR);
        Activity home = Start.next(main);
        DailySafetyReportActivity2 form = (DailySafetyReportActivity2) PmTest.tile(home, R.id.open_close_recyclerView, R.string.dsr_create_form);
        // the questions and the heads Save offline kept; the workers at site are not known offline
        assertTrue(Start.settleUntil(() -> ((RecyclerView) form.findViewById(R.id.dsr_recyclerView)).getChildCount() == 2));
        assertEquals("Kiran Das(kiran)", text(form, R.id.tv_bu_name));
        PmTest.type(form, R.id.et_manpower_of_staffs, "5");
        PmTest.type(form, R.id.et_extended_man_hours, "4");
        // Offline, only the 5 staff count as present. Safe man-hours are 5 × 8 + 4 = 44, which the
        // later assertions check.
        PmTest.type(form, R.id.et_tool_box_talk_attendees, "5");
        DsrTest.answer(form, "90", R.id.rbtn_yes);
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("Data Saved Offline Successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        List<DsrCreateModel> kept = dataBase.dsrDao().getDsrCreate();
        assertEquals(1, kept.size());
        assertEquals("44", kept.get(0).getTotal_safe_man_hours());
        // Part B holds one row per answered question, so two rows are expected.
        assertEquals(2, dataBase.dsrDao().getDsrCreatePartB(kept.get(0).getRow_id()).size());

        tapTile(home, R.string.dsr_create_form);
        // A second attempt the same day is refused by the local copy, with its own toast.
        assertEquals("Already filled for current date in local Db.", ShadowToast.getTextOfLatestToast());

        // back online, Send offline posts it
        shadowOf(connectivity).setActiveNetworkInfo(network);
        Start.tapDrawer(main, "EHS", "Send offline data");
        // Send offline data posts the kept report and empties the local table.
        assertTrue(Start.settleUntil(() -> dataBase.dsrDao().getDsrCreate().isEmpty()));
        JsonObject sent = only("dsrs");
        // isInternetAvailable "0" marks the posted report as one filed offline.
        assertEquals("0", sent.get("isInternetAvailable").getAsString());
        assertEquals("44", sent.get("safeManHour").getAsString());
    }
}
