/*
 * Follows one PPE issuance through its whole life. It is created from the PPE home with a
 * contractor and item quantities. The first approver approves it with a lowered quantity, and the
 * store then issues it, after which it is listed as closed with both approvals shown. Each stage
 * logs a different user in through PmTest.logout and home, and open reaches the approver's screen
 * by tapping the open issuance on the status screen. The record taken from server.store after
 * creation is asserted on after every stage.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** PPE issuance: issued to a contractor from the drawer's PPE home, approved by the EHS incharge, signed off by the store. */
public class PpeTest extends SafetyTest {

    /**
     * The drawer section label both PPE test classes pass to home.
     */
    static final String PPE = "PPE Issuance & Reconciliation";

    @Test
    public void issuanceIsApprovedAndSignedOffByTheStore() {
        // The grants come before the issuance, whose screen is then expected to show the
        // ppeApprovalC holder as first approver.
        grant("asha", "ppeApprovalC");
        grant("arun", "ppeStoreApprovalC");
        Activity issuance = PmTest.tile(home("neha", PPE), R.id.open_close_recyclerView, R.string.ppp_issuance);
        assertTrue(Start.settleUntil(() -> text(issuance, R.id.tv_ehs_incharge_1).equals("Asha Rao(asha)")));
        PmTest.suggest(issuance, R.id.assigned_to_auto, "Sai Constructions");
        RecyclerView items = issuance.findViewById(R.id.recyclerView_ppp);
        // Three item rows are expected; only the first two get quantities, so the third keeps what
        // the screen put in it.
        assertTrue(Start.settleUntil(() -> items.getChildCount() == 3));
        quantity(items, 0, "20");
        quantity(items, 1, "15");
        PmTest.type(issuance, R.id.remarkedit, "New gang at pier 4");
        issuance.findViewById(R.id.submit_btn).performClick();
        // Only the started intent's target class is compared.
        assertEquals(OpenClosePPPActivity.class.getName(), Start.nextIntent(issuance).getComponent().getClassName());
        JsonObject ppe = only("ppeIssuances");
        // The stored approver ids are employee ids, while the screen showed the login in brackets.
        assertEquals("E101", ppe.get("approval1").getAsString());
        assertEquals("E303", ppe.get("approval2").getAsString());
        // Matching the serialized items checks that the helmet row carries the 20 typed into row
        // 0.
        assertTrue(ppe.get("items").toString().contains("\"fld_desc\":\"Safety helmet\",\"fld_qty\":\"20\""));

        // the EHS incharge passes 18 helmets
        PmTest.logout();
        Activity approval = open("asha", PPPApprovalActivity.class);
        // The approver lowers row 0 from 20 to 18; the store screen must then show 18, proving the
        // change was saved into the items.
        quantity(approval.findViewById(R.id.recyclerView_ppp), 0, "18");
        PmTest.suggest(approval, R.id.status_auto, "Approve");
        approval.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(approval);
        assertEquals("1", ppe.get("status").getAsString());
        assertEquals("Approved", ppe.get("a1Status").getAsString());

        // the store issues them
        PmTest.logout();
        Activity store = open("arun", PPPStoreApprovalActivity.class);
        assertEquals("18", ((TextView) ((RecyclerView) store.findViewById(R.id.recyclerView_ppp)).getChildAt(0)
                .findViewById(R.id.ppe_item_quantity_edit)).getText().toString());
        PmTest.suggest(store, R.id.status_auto, "Approve");
        store.findViewById(R.id.submit_btn).performClick();
        Activity status = Start.next(store);
        // The store's approval closes the issuance: status "2" with a2Status set.
        assertEquals("2", ppe.get("status").getAsString());
        assertEquals("Approved", ppe.get("a2Status").getAsString());

        // issued, it is closed; its view shows both approvals
        Activity view = tapRow(status, tabList(status, 1, R.id.open_close_recyclerView), "Sai Constructions");
        assertEquals(ViewPPPActivity.class, view.getClass());
        assertEquals(List.of("Approved", "Approved"), List.of(text(view, R.id.tv_status_approval1), text(view, R.id.tv_status_approval2)));
    }

    /** The screen an approver's tap on the open issuance of the PPE status opens. */
    static Activity open(String user, Class<?> expected) {
        // Which screen the tap opens depends on the user's role, so callers pass the class they
        // expect and the assertion checks it.
        Activity status = PmTest.tile(home(user, PPE), R.id.open_close_recyclerView, R.string.ppp_status);
        Activity screen = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Sai Constructions");
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /**
     * Sets the quantity field of a bound row; row is a child index, and getChildAt counts only
     * bound views.
     */
    static void quantity(RecyclerView items, int row, String value) {
        ((TextView) items.getChildAt(row).findViewById(R.id.ppe_item_quantity_edit)).setText(value);
    }
}
