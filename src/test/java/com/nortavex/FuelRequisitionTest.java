/*
 * Exercises the fuel requisition flow across several users: creating one, refusing a reading that
 * is too low or an equipment edited after picking, editing a pending one as its creator, and
 * approving at two levels. approve logs out and signs in as each approver in turn. Both levels
 * therefore act on the same stored requisition object, and the test reads its status fields back
 * between the levels.
 */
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
        type(create, R.id.FReqCreate_currentReading_editText, "1100");
        create.findViewById(R.id.FReqCreate_submit_btn).performClick();
        // The previous reading stored for this equipment is 1200, as read back below, so 1100 is
        // refused and 1250 is later accepted.
        snackbar(create, "Current reading must be greater than the previous reading");
        ((android.widget.EditText) create.findViewById(R.id.FReqCreate_currentReading_editText)).setText("");
        type(create, R.id.FReqCreate_currentReading_editText, "1250");
        create.findViewById(R.id.FReqCreate_submit_btn).performClick();

        snackbar(create, "Fuel Requisition Created Successfully!");
        assertEquals(FuelRequisitionHomeActivity.class.getName(), Start.nextIntent(create).getComponent().getClassName());
        // The stored requisition is keyed by the equipment code rather than the picked name. It
        // carries the first approver's id and a Pending first status.
        JsonObject req = stored("fuelRequisitions", "equipCode", "EQ-501").get(0);
        assertEquals("1200", req.get("previousReading").getAsString());
        assertEquals("E302", req.get("approverId1").getAsString());
        assertEquals("Pending", req.get("status1").getAsString());

        // status2 stays Pending until the first level approves, and only the second approver then
        // sets it.
        approve("lata");
        assertEquals("Approved", req.get("status1").getAsString());
        assertEquals("Pending", req.get("status2").getAsString());
        approve("arun");
        assertEquals("Approved", req.get("status2").getAsString());
    }

    @Test
    public void equipmentEditedAfterPickingIsRefused() {
        Activity create = tile(pmDrawer("vikram", R.string.fuel_req), R.id.FReqHome_recyclerView, R.string.fuel_req_create);
        suggest(create, R.id.FReqCreate_equipment_editText, "Excavator EX200");
        // Typing after a suggestion is picked moves the text away from the picked equipment, so
        // submit reports that none is selected.
        type(create, R.id.FReqCreate_equipment_editText, " B");
        type(create, R.id.FReqCreate_qty_editText, "50");
        type(create, R.id.FReqCreate_currentReading_editText, "1250");
        create.findViewById(R.id.FReqCreate_submit_btn).performClick();
        snackbar(create, "Please select an equipment");
    }

    @Test
    public void creatorEditsAPendingRequisition() {
        // A pending requisition with both levels Pending is seeded directly, so its creator can
        // still edit it from the list.
        JsonObject req = new JsonObject();
        for (String[] field : new String[][]{{"projectId", "11"}, {"empId", "E301"}, {"equipCode", "EQ-501"}, {"equipName", "Excavator EX200"},
                {"equipType", "Excavator"}, {"fuelName", "Diesel"}, {"unit", "Ltr"}, {"creatorName", "Vikram Menon"}, {"remarks", ""},
                {"approverId1", "E302"}, {"approverName1", "Lata Iyer"}, {"approverId2", "E303"}, {"approverName2", "Arun Das"},
                {"status1", "Pending"}, {"status2", "Pending"}, {"dateTime", day(0) + " 08:00:00"}, {"qty", "40"},
                {"previousReading", "1200"}, {"currentReading", "1240"}, {"res_doc_id", "FR/1"}}) {
            req.addProperty(field[0], field[1]);
        }
        server.store.insert("fuelRequisitions", "id", req);

        Activity home = pmDrawer("vikram", R.string.fuel_req);
        Activity list = tile(home, R.id.FReqHome_recyclerView, R.string.fuel_req_list);
        tapRow(list, R.id.FReqList_Recycler, "Excavator EX200");
        Activity details = Start.next(list);
        android.widget.EditText qty = details.findViewById(R.id.FReqCreate_qty_editText);
        qty.setText("60");
        details.findViewById(R.id.FReqCreate_submit_btn).performClick();

        snackbar(details, "Fuel Requisition Edited Successfully!");
        assertEquals("60", req.get("qty").getAsString());
        // Editing replaces the quantity but leaves the original dateTime untouched.
        assertEquals(day(0) + " 08:00:00", req.get("dateTime").getAsString());
    }

    /**
     * Logs out the current user before signing in as the approver. Approval rows load
     * asynchronously, so it waits for the equipment's row before ticking its checkbox and
     * approving.
     */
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
