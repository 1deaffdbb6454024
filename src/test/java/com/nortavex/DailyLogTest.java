/*
 * Tests the daily log create, list, details and approval screens against the test server. Each
 * test works through the PmTest helpers, which open the drawer as vikram, the creator, or lata,
 * the approver, fill fields and look up stored rows. Several tests seed a log with pendingLog
 * first. The seeded JsonObject is the same object the store holds, so a screen's save or approval
 * shows up directly on it. Times typed without a colon are stored with one, and a log's status
 * moves from "1" when created to "2" when approved.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Daily log: the drawer's home opens create, list and approval; the stand-in holds what they send. */
public class DailyLogTest extends PmTest {

    @Test
    public void createdLogIsStoredForItsApprover() {
        Activity home = pmDrawer("vikram", R.string.daily_log);
        Activity create = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_create);
        // yesterday() fills the date field with the previous day, and the stored fld_date is later
        // compared with day(1).
        yesterday(create, R.id.logCreate_date_editText);
        suggest(create, R.id.logCreate_equipment_editText, "Excavator EX200");
        suggest(create, R.id.logCreate_operator_editText, "Suresh Kumar");
        suggest(create, R.id.logCreate_activity_editText, "Excavation");
        // Typed without a colon, 0800 is stored as "08:00" and 1030 as "10:30".
        type(create, R.id.logCreate_startTime_editText, "0800");
        type(create, R.id.logCreate_endTime_editText, "1030");
        type(create, R.id.logCreate_qty_editText, "12");
        selectFirst(create, R.id.logCreate_location_spinner);
        create.findViewById(R.id.logCreate_submit_btn).performClick();

        snackbar(create, "Daily Log Submitted Successfully!");
        // Excavator EX200 is stored under equipment id 501, so its log is found by that id.
        JsonObject log = stored("dailyLogs", "fld_equipment_id", "501").get(0);
        assertEquals(day(1), log.get("fld_date").getAsString());
        assertEquals("08:00", log.get("fld_time_start").getAsString());
        assertEquals("10:30", log.get("fld_time_end").getAsString());
        assertEquals("12", log.get("fld_production_qty").getAsString());
        // A new log carries its approver's id, E302, and status "1" until it is approved.
        assertEquals("E302", log.get("fld_assigned_to_id").getAsString());
        assertEquals("1", log.get("fld_status").getAsString());
    }

    @Test
    public void aPastedTimeIsKeptWhole() {
        Activity create = tile(pmDrawer("vikram", R.string.daily_log), R.id.DLogHome_recyclerView, R.string.daily_log_create);
        android.widget.EditText end = create.findViewById(R.id.logCreate_endTime_editText);
        // Appends straight to the Editable as a paste would, so the time field's formatting must
        // leave an already-colon time as "10:30", not add another colon.
        end.getText().append("10:30");
        assertEquals("10:30", end.getText().toString());
    }

    @Test
    public void theLastEndTimeOfAnEquipmentChosenAgainIsItsStartTime() {
        pendingLog(0, "06:00", "07:00");
        Activity home = pmDrawer("vikram", R.string.daily_log);
        Activity create = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_create);
        suggest(create, R.id.logCreate_equipment_editText, "Excavator EX200");
        suggest(create, R.id.logCreate_equipment_editText, "Tower Crane TC5013");
        // Switching to another equipment and back must fill the start time again with the seeded
        // log's end time, 07:00, not leave the other equipment's value.
        suggest(create, R.id.logCreate_equipment_editText, "Excavator EX200");
        assertEquals("07:00", ((android.widget.EditText) create.findViewById(R.id.logCreate_startTime_editText)).getText().toString());
    }

    @Test
    public void creatorEditsAPendingLog() {
        // The seeded log is the store's own object, so the quantity check after saving reads the
        // server's state.
        JsonObject log = pendingLog(1, "06:00", "07:00");
        Activity home = pmDrawer("vikram", R.string.daily_log);
        Activity list = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_list);
        tapRow(list, R.id.log_Recycler, "Excavator EX200");
        Activity details = Start.next(list);
        // A location is selected before saving, as in every details test here.
        selectFirst(details, R.id.logDetails_location_spinner);
        android.widget.EditText qty = details.findViewById(R.id.logDetails_qty_editText);
        qty.setText("35");
        details.findViewById(R.id.logDetails_submit_btn).performClick();

        snackbar(details, "Daily Log Saved!");
        assertEquals("35", log.get("fld_production_qty").getAsString());
    }

    /** The operator picked among the suggestions for what was typed is the one saved. */
    @Test
    public void anOperatorPickedFromTheSuggestionsIsSaved() {
        JsonObject ravi = new JsonObject();
        ravi.addProperty("fld_operator_name", "Ravi Patil");
        ravi.addProperty("fld_program_id", "11");
        // insert returns the new operator's id, and the saved log must carry exactly that id.
        String raviId = server.store.insert("pmOperators", "fld_pm_operator_master_id", ravi);
        JsonObject log = pendingLog(1, "06:00", "07:00");
        Activity list = tile(pmDrawer("vikram", R.string.daily_log), R.id.DLogHome_recyclerView, R.string.daily_log_list);
        tapRow(list, R.id.log_Recycler, "Excavator EX200");
        Activity details = Start.next(list);
        android.widget.AutoCompleteTextView operator = details.findViewById(R.id.logDetails_operator_editText);
        // Waits until the operator suggestions have loaded with two entries: Ravi and the operator
        // already in the store.
        assertTrue(Start.settleUntil(() -> operator.getAdapter() != null && operator.getAdapter().getCount() == 2));
        operator.setText("Ra");
        // Typing "Ra" must narrow the suggestions to the single match before it is picked.
        assertTrue(Start.settleUntil(() -> operator.getAdapter().getCount() == 1));
        suggest(details, R.id.logDetails_operator_editText, "Ravi Patil");
        selectFirst(details, R.id.logDetails_location_spinner);
        details.findViewById(R.id.logDetails_submit_btn).performClick();

        snackbar(details, "Daily Log Saved!");
        assertEquals(raviId, log.get("fld_operator").getAsString());
    }

    /** A failed request whose error carries no message (here a server error) is reported, not a crash. */
    @Test
    public void logDetailsReportAFailedOperatorOrActivityList() {
        pendingLog(1, "06:00", "07:00");
        Activity list = tile(pmDrawer("vikram", R.string.daily_log), R.id.DLogHome_recyclerView, R.string.daily_log_list);
        tapRow(list, R.id.log_Recycler, "Excavator EX200");
        server.route("DailyLogList", r -> { throw new IllegalStateException("down"); });
        // Both routes fail after the list is shown but before the details activity starts, so the
        // details screen's operator and activity requests are the ones answered with a server
        // error.
        server.route("DailyLogActvityList", r -> { throw new IllegalStateException("down"); });
        snackbar(Start.next(list), "Could not connect to the Server!");
    }

    @Test
    public void approverApprovesTheCheckedEquipmentsLogs() {
        JsonObject log = pendingLog(0, "06:00", "07:00");
        // The doc id is shown on the equipment's log rows as "Doc Id : DL/7", which proves the
        // right log list opened.
        log.addProperty("fld_meas_doc_id", "DL/7");
        Activity home = pmDrawer("lata", R.string.daily_log);
        Activity approval = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_approval);
        RecyclerView today = approval.findViewById(R.id.log_Recycler);
        assertTrue(Start.settleUntil(() -> row(today, "Excavator EX200") != null));
        tapRow(approval, R.id.log_Recycler, "Excavator EX200");
        RecyclerView logs = Start.next(approval).findViewById(R.id.logList_Recycler);
        assertTrue(Start.settleUntil(() -> row(logs, "Doc Id : DL/7") != null));
        ((CheckBox) row(today, "Excavator EX200").findViewById(R.id.activityLeader_checkBox)).setChecked(true);
        approval.findViewById(R.id.logApproval_approveBtn).performClick();

        snackbar(approval, "Daily Log Approved!");
        // Approval moves the seeded log's status to "2".
        assertEquals("2", log.get("fld_status").getAsString());
    }
}
