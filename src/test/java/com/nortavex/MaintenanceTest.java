package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Maintenance: the drawer's home opens create, list and the breakdowns reported by daily logs. */
public class MaintenanceTest extends PmTest {

    @Test
    public void createdMaintenanceIsListed() {
        Activity home = pmDrawer("vikram", R.string.maintenance);
        Activity create = tile(home, R.id.MHome_recyclerView, R.string.maintenance_create);
        suggest(create, R.id.MCreate_equipment_editText, "Tower Crane TC5013");
        suggest(create, R.id.MCreate_defect_editText, "Engine overheating");
        select(create, R.id.MCreate_mtype_spinner, "Breakdown");
        select(create, R.id.MCreate_pType_spinner, "In-house");
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        snackbar(create, "Maintenance Created Successfully!");
        JsonObject stored = stored("maintenances", "fld_asset_type_id", "502").get(0);
        assertEquals("1", stored.get("fld_status").getAsString());
        assertEquals("Engine overheating", stored.get("fld_nature_of_defect").getAsString());

        Activity list = tile(Start.build(Start.nextIntent(create)), R.id.MHome_recyclerView, R.string.maintenance_list);
        tapRow(list, R.id.MList_Recycler, "Tower Crane TC5013");
        Activity details = Start.next(list);
        assertTrue(Start.texts(details.getWindow().getDecorView()).contains("Breakdown"));
    }

    /** An equipment still under maintenance can't get a second record: the open one is shown instead. */
    @Test
    public void equipmentUnderMaintenanceConflicts() {
        JsonObject open = new JsonObject();
        open.addProperty("fld_program_id", "11");
        open.addProperty("fld_asset_type_id", "502");
        open.addProperty("fld_asset_type_desc", "Tower Crane TC5013");
        open.addProperty("fld_status", "1");
        open.addProperty("fld_date_of_breakdown", day(3) + " 09:00:00");
        server.store.insert("maintenances", "fld_maintenance_id", open);

        Activity home = pmDrawer("vikram", R.string.maintenance);
        Activity create = tile(home, R.id.MHome_recyclerView, R.string.maintenance_create);
        suggest(create, R.id.MCreate_equipment_editText, "Tower Crane TC5013");
        suggest(create, R.id.MCreate_defect_editText, "Engine overheating");
        select(create, R.id.MCreate_mtype_spinner, "Breakdown");
        select(create, R.id.MCreate_pType_spinner, "In-house");
        create.findViewById(R.id.MCreate_submit_btn).performClick();

        assertTrue(Start.settleUntil(() -> Start.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("already under maintenance since " + day(3)))));
        assertEquals(1, stored("maintenances", "fld_asset_type_id", "502").size());
    }
}
