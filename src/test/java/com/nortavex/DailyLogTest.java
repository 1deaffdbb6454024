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

    /** A pending log of the Excavator by vikram on a day, waiting for lata. */
    JsonObject pendingLog(int daysBack, String start, String end) {
        JsonObject log = new JsonObject();
        log.addProperty("fld_program_id", "11");
        log.addProperty("fld_equipment_id", "501");
        log.addProperty("fld_equipment_code", "EQ-501");
        log.addProperty("fld_asset_type_desc", "Excavator EX200");
        log.addProperty("fld_asset_type_name", "Excavator");
        log.addProperty("fld_date", day(daysBack));
        log.addProperty("fld_time_start", start);
        log.addProperty("fld_time_end", end);
        log.addProperty("fld_activity_master_id", "601");
        log.addProperty("fld_production_qty", "20");
        log.addProperty("fld_break_down", "2");
        log.addProperty("fld_status", "1");
        log.addProperty("fld_is_dublicate", "0");
        log.addProperty("fld_creater_id", "E301");
        log.addProperty("fld_creater_name", "Vikram Menon");
        log.addProperty("fld_assigned_to_id", "E302");
        server.store.insert("dailyLogs", "fld_dailylog_id", log);
        return log;
    }

    @Test
    public void createdLogIsStoredForItsApprover() {
        Activity home = pmDrawer("vikram", R.string.daily_log);
        Activity create = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_create);
        yesterday(create, R.id.logCreate_date_editText);
        suggest(create, R.id.logCreate_equipment_editText, "Excavator EX200");
        suggest(create, R.id.logCreate_operator_editText, "Suresh Kumar");
        suggest(create, R.id.logCreate_activity_editText, "Excavation");
        type(create, R.id.logCreate_startTime_editText, "0800");
        type(create, R.id.logCreate_endTime_editText, "1030");
        type(create, R.id.logCreate_qty_editText, "12");
        selectFirst(create, R.id.logCreate_location_spinner);
        create.findViewById(R.id.logCreate_submit_btn).performClick();

        snackbar(create, "Daily Log Submitted Successfully!");
        JsonObject log = stored("dailyLogs", "fld_equipment_id", "501").get(0);
        assertEquals(day(1), log.get("fld_date").getAsString());
        assertEquals("08:00", log.get("fld_time_start").getAsString());
        assertEquals("10:30", log.get("fld_time_end").getAsString());
        assertEquals("12", log.get("fld_production_qty").getAsString());
        assertEquals("E302", log.get("fld_assigned_to_id").getAsString());
        assertEquals("1", log.get("fld_status").getAsString());
    }

    @Test
    public void approverApprovesTheCheckedEquipmentsLogs() {
        JsonObject log = pendingLog(0, "06:00", "07:00");
        Activity home = pmDrawer("lata", R.string.daily_log);
        Activity approval = tile(home, R.id.DLogHome_recyclerView, R.string.daily_log_approval);
        RecyclerView today = approval.findViewById(R.id.log_Recycler);
        assertTrue(Start.settleUntil(() -> row(today, "Excavator EX200") != null));
        ((CheckBox) row(today, "Excavator EX200").findViewById(R.id.activityLeader_checkBox)).setChecked(true);
        approval.findViewById(R.id.logApproval_approveBtn).performClick();

        snackbar(approval, "Daily Log Approved!");
        assertEquals("2", log.get("fld_status").getAsString());
    }
}
