package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Fuel requisition: create from the drawer's home, then the first and second approval levels. */
public class FuelRequisitionTest extends PmTest {

    @Test
    public void requisitionIsCreatedAndApprovedAtBothLevels() {
        Activity home = pmDrawer("vikram", R.string.fuel_req);
        Activity create = tile(home, R.id.FReqHome_recyclerView, R.string.fuel_req_create);
        suggest(create, R.id.FReqCreate_equipment_editText, "Excavator EX200");
        type(create, R.id.FReqCreate_qty_editText, "50");
        type(create, R.id.FReqCreate_currentReading_editText, "1250");
        create.findViewById(R.id.FReqCreate_submit_btn).performClick();

        snackbar(create, "Fuel Requisition Created Successfully!");
        assertEquals(FuelRequisitionHomeActivity.class.getName(), Start.nextIntent(create).getComponent().getClassName());
        JsonObject req = stored("fuelRequisitions", "equipCode", "EQ-501").get(0);
        assertEquals("1200", req.get("previousReading").getAsString());
        assertEquals("E302", req.get("approverId1").getAsString());
        assertEquals("Pending", req.get("status1").getAsString());

        approve("lata");
        assertEquals("Approved", req.get("status1").getAsString());
        assertEquals("Pending", req.get("status2").getAsString());
        approve("arun");
        assertEquals("Approved", req.get("status2").getAsString());
    }

    void approve(String approver) {
        logout();
        Activity home = pmDrawer(approver, R.string.fuel_req);
        Activity approval = tile(home, R.id.FReqHome_recyclerView, R.string.fuel_req_list_approval);
        RecyclerView today = approval.findViewById(R.id.fuelApproval_Recycler);
        assertTrue(Start.settleUntil(() -> row(today, "Excavator EX200") != null));
        ((CheckBox) row(today, "Excavator EX200").findViewById(R.id.activityLeader_checkBox)).setChecked(true);
        approval.findViewById(R.id.fuelApproval_approveBtn).performClick();
        snackbar(approval, "Fuel Requisition Approved!");
    }
}
