/*
 * Checks the rules around submitting and editing a monthly safety report, driving the MSR
 * dashboard, form and status screens as neha. report() inserts report rows straight into the
 * server store and returns the stored object, so tests can both seed a state and read the fields
 * the app later changes on it. A refused month or an incomplete form must leave the store and the
 * current screen unchanged. The last test writes a report into the device database through msrDao
 * and then reads it with the network switched off.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MsrCreateModel;
import com.nortavex.Models.MsrPartBCreateModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The rules the monthly safety report rests on: one report a month, complete reports only, an edit only when allowed. */
public class MsrRulesTest extends SafetyTest {

    /**
     * Taken from the device clock, so seeded reports fall in the year the form's month picker
     * works with.
     */
    static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /** A report of neha's at Metro Line 2 for a month of this year, as the form posts it. */
    JsonObject report(String month, String status) {
        JsonObject msr = new JsonObject();
        msr.addProperty("programId", "11");
        msr.addProperty("month", month);
        msr.addProperty("year", YEAR);
        msr.addProperty("status", status);
        msr.addProperty("createdBy", "E861");
        // For month "3" this gives YEAR-03-28 10:00:00.
        msr.addProperty("createdDate", YEAR + "-0" + month + "-28 10:00:00");
        // tran2List is one JSON-encoded string rather than an array, holding two answers: a text
        // answer "12" for sub-header 2 and an answerId "1" for sub-header 3.
        msr.addProperty("tran2List", "[{\"tran2Id\":\"0\",\"headerId\":\"2\",\"subHeaderId\":\"2\",\"optionId\":\"6\",\"answerText\":\"12\",\"answerId\":\"\"},"
                + "{\"tran2Id\":\"0\",\"headerId\":\"2\",\"subHeaderId\":\"3\",\"optionId\":\"5\",\"answerText\":\"\",\"answerId\":\"1\"}]");
        // Rows are inserted into msrs keyed by tran1Id, and the same object is returned for later
        // reads.
        server.store.insert("msrs", "tran1Id", msr);
        return msr;
    }

    @Test
    public void monthsReportIsFilledOnlyOnce() {
        // A report for March already exists; the picker is then set to month 3 to attempt a second
        // one.
        report("3", "0");
        Activity dashboard = home("neha", "MSR");
        tapTile(dashboard, R.string.msr_create_form);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Start.settleUntil(() -> "Already MSR created for selected month.".equals(ShadowToast.getTextOfLatestToast())));
        // A refused month starts no activity, so the user stays on the dashboard.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void incompleteReportIsRefused() {
        // Opens a blank form for April and submits it with nothing answered.
        Activity form = MsrTest.createForm("neha", 4);
        form.findViewById(R.id.submit_btn).performClick();
        // The first message names the first blank question. After that one is filled, the next
        // message names the Yes/No question, so the form reports one missing answer at a time, in
        // order.
        snackbar(form, "Value cannot be blank for Safety inspections done");

        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        RecyclerView headers = parts.getChildAt(1).findViewById(R.id.recycler_view);
        // Part B is the second part; its header must be expanded before its question rows exist to
        // be filled.
        headers.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        RecyclerView questions = headers.getChildAt(0).findViewById(R.id.recycler_view);
        ((TextView) questions.getChildAt(0).findViewById(R.id.tet_value)).setText("12");
        form.findViewById(R.id.submit_btn).performClick();
        snackbar(form, "Please Select Yes/No for Emergency drill held");
        // Neither refused submit posted a report.
        assertTrue(server.store.all("msrs").isEmpty());
    }

    @Test
    public void allowedEditOpensTheFormAndARefusedOneOnlyTheView() {
        // The January report has status "3" and the February report has status "4", with an
        // approval status and a remark that the view must show.
        JsonObject allowed = report("1", "3");
        JsonObject refused = report("2", "4");
        refused.addProperty("approvalStatus", "4");
        refused.addProperty("approverRemark", "Figures are final");

        Activity dashboard = home("neha", "MSR");
        Activity status = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.msr_status);
        // In status tab 1, the Jan row opens the edit form because that edit is allowed.
        Activity form = tapRow(status, tabList(status, 1, R.id.dsr_Recycler), "Jan");
        assertEquals(MSRCreateActivity.class, form.getClass());
        assertEquals("January", text(form, R.id.tv_month));
        RecyclerView parts = form.findViewById(R.id.recycler_view_checklist);
        // Submitting before both parts and the PM name are loaded would post a form without its
        // answers.
        assertTrue(Start.settleUntil(() -> parts.getChildCount() == 2 && !text(form, R.id.tv_pm_name).isEmpty()));
        form.findViewById(R.id.submit_btn).performClick();
        dashboard = Start.next(form);
        // edited, it waits for approval again with the answers it had
        assertEquals("2", allowed.get("status").getAsString());
        assertTrue(allowed.get("tran2List").getAsString().contains("\"answerText\":\"12\""));

        status = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.msr_status);
        // The refused February report opens only the detail view, which shows "Reject" and the
        // approver's remark.
        Activity view = tapRow(status, tabList(status, 1, R.id.dsr_Recycler), "Feb");
        assertEquals(MsrDetailViewActivity.class, view.getClass());
        assertTrue(Start.texts(view.getWindow().getDecorView()).containsAll(List.of("Reject", "Figures are final")));
    }

    /** A report kept on the device that answers its drill No, viewed without a network: it reads No with the reason, as online. */
    @Test
    public void reportKeptOnTheDeviceShowsItsNoAnswerOffline() {
        // The report is built the way the form keeps one offline: an empty tran1Id, status "0",
        // March of this year.
        DataBase dataBase = DataBase.getDatabase(RuntimeEnvironment.getApplication());
        MsrCreateModel kept = new MsrCreateModel();
        kept.setTran1Id("");
        kept.setStatus("0");
        kept.setProgramId("11");
        kept.setLocationId("0");
        kept.setMonth("3");
        kept.setYear(YEAR);
        kept.setCreatedBy("E861");
        dataBase.msrDao().insertMsrCreate(List.of(kept));
        // as the form keeps a Yes/No question answered No
        MsrPartBCreateModel drill = new MsrPartBCreateModel();
        // getRowId is read right after the report's insert, linking the answer to that report, so
        // the two inserts must stay in this order.
        drill.setMsr_row_id(String.valueOf(dataBase.msrDao().getRowId()));
        drill.setPart_id("2");
        drill.setPart_name("Part B");
        drill.setHeaderId("2");
        drill.setHeaderName("Drills");
        drill.setSubHeaderId("3");
        drill.setSubHeaderName("Emergency drill held");
        drill.setOptionId("5");
        drill.setTran2Id("0");
        drill.setYearNo("");
        drill.setValue("");
        // The Yes/No answer is stored as "0" with an empty value; the view must show it as "No"
        // together with the remark.
        drill.setAnswer("0");
        drill.setRemarks("Postponed by the client");
        dataBase.msrDao().insertMsrPartbCreate(List.of(drill));

        Activity status = PmTest.tile(home("neha", "MSR"), R.id.open_close_recyclerView, R.string.msr_status);
        // Tab 2 lists reports kept on the device.
        RecyclerView offline = tabList(status, 2, R.id.investigation_recyclerView);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is dropped after the list has loaded but before the tap, so the detail
        // screen opens offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity view = tapRow(status, offline, "Mar");
        assertEquals(MsrDetailViewActivity.class, view.getClass());
        RecyclerView parts = view.findViewById(R.id.recyclerview);
        // Only one part is expected because only Part B answers were stored.
        assertTrue(Start.settleUntil(() -> parts.getChildCount() == 1));
        RecyclerView headers = parts.getChildAt(0).findViewById(R.id.recycler_view);
        headers.getChildAt(0).findViewById(R.id.ll_hide_show).performClick();
        Start.settle();
        assertEquals("No", text(view, R.id.yes_no_text));
        assertTrue(Start.texts(view.getWindow().getDecorView()).contains("Postponed by the client"));
    }
}
