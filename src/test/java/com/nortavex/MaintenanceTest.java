/*
 * Exercises the maintenance screens reached from the PM drawer against the test server's store.
 * Records are created, listed, opened in details and completed, and one is raised from a daily log
 * that reported a breakdown. breakdownForm fills the shared part of a create form, and
 * openMaintenance plants a record still in progress, so each test changes only the step it checks.
 * Results are read back from stored records, with dates built by day(n) to match what the
 * yesterday helper enters.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Maintenance: the drawer's home opens create, list and the breakdowns reported by daily logs. */
public class MaintenanceTest extends PmTest {

    /** Vikram's create form filled with an in-house breakdown of the tower crane. */
    Activity breakdownForm() {
        Activity home = pmDrawer("vikram", R.string.maintenance);
        // Taps the home tile for creating a record and returns the form it opens.
        Activity create = tile(home, R.id.MHome_recyclerView, R.string.maintenance_create);
        // The suggested equipment is stored under asset id "502", which the assertions look up.
        suggest(create, R.id.MCreate_equipment_editText, "Tower Crane TC5013");
        suggest(create, R.id.MCreate_defect_editText, "Engine overheating");
        select(create, R.id.MCreate_mtype_spinner, "Breakdown");
        select(create, R.id.MCreate_pType_spinner, "In-house");
        return create;
    }

    @Test
    public void createdMaintenanceIsListed() {
        Activity create = breakdownForm();
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        snackbar(create, "Maintenance Created Successfully!");
        // A new record is stored with status "1", the same status openMaintenance gives a record
        // still open.
        JsonObject stored = stored("maintenances", "fld_asset_type_id", "502").get(0);
        assertEquals("1", stored.get("fld_status").getAsString());
        assertEquals("Engine overheating", stored.get("fld_nature_of_defect").getAsString());

        // The intent started after the save leads back to the home, which is rebuilt to reach the
        // list tile.
        Activity list = tile(Start.build(Start.nextIntent(create)), R.id.MHome_recyclerView, R.string.maintenance_list);
        tapRow(list, R.id.MList_Recycler, "Tower Crane TC5013");
        Activity details = Start.next(list);
        assertTrue(Start.texts(details.getWindow().getDecorView()).contains("Breakdown"));
    }

    @Test
    public void breakdownReportedByALogGetsItsMaintenance() {
        JsonObject log = pendingLog(1, "09:00", "");
        // A breakdown flag of "1" puts the log on the reported-breakdowns list under its
        // equipment.
        log.addProperty("fld_break_down", "1");
        String logId = log.get("fld_dailylog_id").getAsString();

        Activity home = pmDrawer("vikram", R.string.maintenance);
        Activity breakdowns = tile(home, R.id.MHome_recyclerView, R.string.breakdown_reported);
        tapRow(breakdowns, R.id.MBreakdown_recyclerView, "Excavator EX200");
        Activity create = Start.next(breakdowns);
        suggest(create, R.id.MCreate_defect_editText, "Hydraulic leak");
        select(create, R.id.MCreate_mtype_spinner, "Breakdown");
        select(create, R.id.MCreate_pType_spinner, "In-house");
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        snackbar(create, "Maintenance Created Successfully!");
        // The record raised from the log keeps the log's id in fld_pm_id, and the log is then
        // marked with fld_breakdown_closed "1".
        assertEquals(logId, stored("maintenances", "fld_asset_type_id", "501").get(0).get("fld_pm_id").getAsString());
        assertEquals("1", log.get("fld_breakdown_closed").getAsString());
    }

    @Test
    public void maintenanceIsCompleted() {
        JsonObject open = openMaintenance();

        Activity home = pmDrawer("vikram", R.string.maintenance);
        Activity list = tile(home, R.id.MHome_recyclerView, R.string.maintenance_list);
        tapRow(list, R.id.MList_Recycler, "Tower Crane TC5013");
        Activity details = Start.next(list);
        select(details, R.id.MDetails_status_spinner, "Completed");
        yesterday(details, R.id.MDetails_dateC_editText);
        // "1800" is typed as plain digits, and the expected commission value below shows it is
        // stored as 18:00:00.
        type(details, R.id.MCreate_cTime_editText, "1800");
        details.findViewById(R.id.MDetails_submit_btn).performClick();

        snackbar(details, "Maintenance Created Successfully!");
        // Completing moves the status from "1" to "2" on the planted record.
        assertEquals("2", open.get("fld_status").getAsString());
        assertEquals(day(1) + " 18:00:00", open.get("fld_date_of_commission").getAsString());
    }

    @Test
    public void maintenanceCreatedAsCompletedKeepsItsCommissionDate() {
        Activity create = breakdownForm();
        yesterday(create, R.id.MCreate_date_editText);
        ((android.widget.EditText) create.findViewById(R.id.MCreate_bTime_editText)).setText("");
        type(create, R.id.MCreate_bTime_editText, "0900");
        select(create, R.id.MCreate_status_spinner, "Completed");
        yesterday(create, R.id.MCreate_dateC_editText);
        type(create, R.id.MCreate_cTime_editText, "1800");
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        snackbar(create, "Maintenance Created Successfully!");
        JsonObject stored = stored("maintenances", "fld_asset_type_id", "502").get(0);
        assertEquals("2", stored.get("fld_status").getAsString());
        // Both dates fall on yesterday: breakdown at 09:00:00 from the typed 0900, and commission
        // at 18:00:00.
        assertEquals(day(1) + " 09:00:00", stored.get("fld_date_of_breakdown").getAsString());
        assertEquals(day(1) + " 18:00:00", stored.get("fld_date_of_commission").getAsString());
    }

    /** MaintenanceCreate, given the extras the home passes to MaintenanceCreate2, shows the picked completion date and sends the typed time. */
    @Test
    public void olderCreateFormKeepsTheCompletionDateAndTimeApart() {
        Activity create2 = tile(pmDrawer("vikram", R.string.maintenance), R.id.MHome_recyclerView, R.string.maintenance_create);
        // The other create screen is started with a copy of the intent that opened create2, so it
        // gets the same extras.
        Activity create = Start.build(new android.content.Intent(create2.getIntent()).setClass(create2, MaintenanceCreate.class));
        suggest(create, R.id.MCreate_equipment_editText, "Tower Crane TC5013");
        suggest(create, R.id.MCreate_defect_editText, "Engine overheating");
        select(create, R.id.MCreate_mtype_spinner, "Breakdown");
        select(create, R.id.MCreate_pType_spinner, "In-house");
        select(create, R.id.MCreate_status_spinner, "Completed");
        yesterday(create, R.id.MCreate_dateC_editText);
        // A non-empty completion date field shows that the picked date is displayed.
        assertTrue(((android.widget.EditText) create.findViewById(R.id.MCreate_dateC_editText)).getText().length() > 0);
        type(create, R.id.MCreate_cTime_editText, "1800");
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        snackbar(create, "Maintenance Created Successfully!");
        // The stored commission joins the picked day with the typed time, as in the newer form.
        assertEquals(day(1) + " 18:00:00", stored("maintenances", "fld_asset_type_id", "502").get(0).get("fld_date_of_commission").getAsString());
    }

    /** Details opened without a network load no defect list; saving them keeps the record's defect. */
    @Test
    public void maintenanceSavedFromDetailsOpenedOfflineKeepsItsDefect() {
        JsonObject open = openMaintenance();

        Activity home = pmDrawer("vikram", R.string.maintenance);
        Activity list = tile(home, R.id.MHome_recyclerView, R.string.maintenance_list);
        ConnectivityManager network = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored once the details have opened.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the details open without loading their defect list.
        shadowOf(network).setActiveNetworkInfo(null);
        tapRow(list, R.id.MList_Recycler, "Tower Crane TC5013");
        Activity details = Start.next(list);
        // The network is back before submitting, so the save reaches the server.
        shadowOf(network).setActiveNetworkInfo(online);
        details.findViewById(R.id.MDetails_submit_btn).performClick();

        snackbar(details, "Maintenance Created Successfully!");
        // Defect id "902" and its name, both planted by openMaintenance, must survive a save made
        // without the defect list.
        assertEquals("902", open.get("fld_nature_of_defect_id").getAsString());
        assertEquals("Engine overheating", open.get("fld_nature_of_defect").getAsString());
    }

    /** An equipment still under maintenance can't get a second record: the open one is shown instead. */
    @Test
    public void equipmentUnderMaintenanceConflicts() {
        openMaintenance();

        Activity create = breakdownForm();
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        assertTrue(Start.settleUntil(() -> Start.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("already under maintenance since " + day(3)))));
        // Still one record for asset "502": the second create was refused.
        assertEquals(1, stored("maintenances", "fld_asset_type_id", "502").size());
    }

    /** The Tower Crane under maintenance since three days ago, as a created maintenance is stored. */
    JsonObject openMaintenance() {
        // The tests read this object after saves and expect the server's updates to appear in it.
        JsonObject open = new JsonObject();
        open.addProperty("fld_program_id", "11");
        open.addProperty("fld_asset_type_id", "502");
        open.addProperty("fld_asset_type_code", "EQ-502");
        open.addProperty("fld_asset_type_desc", "Tower Crane TC5013");
        open.addProperty("fld_asset_type_name", "Crane");
        open.addProperty("fld_status", "1");
        // Three days back, so the conflict message and the completion dates stay clear of this
        // date.
        open.addProperty("fld_date_of_breakdown", day(3) + " 09:00:00");
        open.addProperty("fld_maintenance_type_id", "1");
        open.addProperty("fld_maintenance_type", "Breakdown");
        open.addProperty("fld_process_type_id", "1");
        open.addProperty("fld_process_type", "In-house");
        open.addProperty("fld_nature_of_defect_id", "902");
        open.addProperty("fld_nature_of_defect", "Engine overheating");
        open.add("materialArray", new com.google.gson.JsonArray());
        // Stored through insert with fld_maintenance_id as the id field, unlike the breakdowns and
        // logs set up elsewhere.
        server.store.insert("maintenances", "fld_maintenance_id", open);
        return open;
    }
}
