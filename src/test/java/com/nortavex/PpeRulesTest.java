/*
 * Checks the rules around PPE issuance end to end. The home screen's tiles follow a user's PPE
 * permissions. Submitting without a contractor is refused. A first-level rejection closes the
 * issuance. An approval reached through a notification leads back to the notification list. The
 * approval tests insert their issuance straight into server.store through a helper, then assert on
 * the object it returned. SafetyTest's home, grant, tapRow, tabList and snackbar helpers drive the
 * screens.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules PPE issuance rests on: tiles by permission, a contractor and approvers, a rejection that closes it. */
public class PpeRulesTest extends SafetyTest {

    /** Stores an issuance of Metro Formworks on project 11 that waits for neha (861) as its EHS incharge. */
    JsonObject issuanceForNeha(JsonArray items) {
        // The record carries the project, the contractor id, the creator and both approver ids,
        // approval1 for the first approver and approval2 for the store.
        JsonObject ppe = new JsonObject();
        ppe.addProperty("project", "11");
        ppe.addProperty("contractor_id", "202");
        ppe.addProperty("createdBy", "101");
        ppe.addProperty("approval1", "861");
        ppe.addProperty("approval2", "E303");
        // Status starts at "0"; the tests below see it become "1" after a first approval and "2"
        // after a rejection.
        ppe.addProperty("status", "0");
        ppe.addProperty("createdDate", "2026-12-01 09:00:00");
        // Both arrays are present even when empty; the notification test passes an issuance with
        // no items at all.
        ppe.add("creatorImages", new JsonArray());
        ppe.add("items", items);
        server.store.insert("ppeIssuances", "id", ppe);
        return ppe;
    }

    @Test
    public void tilesFollowThePpePermissions() {
        Activity creator = home("neha", PpeTest.PPE);
        // The tile names come back in grid order, so this also checks that issuance precedes
        // status.
        assertEquals(List.of("PPE issuance", "PPE status"), tiles(creator));
        PmTest.logout();
        // vinod has none of the PPE permissions: no tile at all
        Activity other = home("vinod", PpeTest.PPE);
        assertEquals(List.of(), tiles(other));
        PmTest.logout();
        // an approver who may only modify approvals still reaches them through the status tile
        grant("vinod", "ppeApprovalM");
        assertEquals(List.of("PPE status"), tiles(home("vinod", PpeTest.PPE)));
    }

    /**
     * Lists the tile names in child order after one settle; unlike PmTest.tile it waits for no
     * label, so an empty list is a valid result, which the no-permission case relies on.
     */
    static List<String> tiles(Activity home) {
        RecyclerView grid = home.findViewById(R.id.open_close_recyclerView);
        Start.settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.ehs_category_name_txt)).getText().toString());
        }
        return names;
    }

    @Test
    public void issuanceNeedsAContractorAndARejectionClosesIt() {
        Activity home = home("neha", PpeTest.PPE);
        Activity issuance = PmTest.tile(home, R.id.open_close_recyclerView, R.string.ppp_issuance);
        // The new issuance's item list must show three rows before submitting, so the refusal
        // comes from the empty contractor and not from a screen still loading.
        assertTrue(Start.settleUntil(() -> ((RecyclerView) issuance.findViewById(R.id.recyclerView_ppp)).getChildCount() == 3));
        issuance.findViewById(R.id.submit_btn).performClick();
        snackbar(issuance, "Contractor Could Not Be Blank!");
        // The refusal stores nothing.
        assertTrue(server.store.all("ppeIssuances").isEmpty());

        // an issuance waiting for neha as its EHS incharge
        JsonObject helmets = new JsonObject();
        helmets.addProperty("fld_ehs_ppe_issuance_tran2", "1");
        helmets.addProperty("fld_desc", "Safety helmet");
        helmets.addProperty("fld_qty", "10");
        JsonArray items = new JsonArray();
        items.add(helmets);
        // Inserted after the home screen opened; the status screen opened next is the one that has
        // to list it.
        JsonObject ppe = issuanceForNeha(items);

        Activity status = PmTest.tile(home, R.id.open_close_recyclerView, R.string.ppp_status);
        // Tab 0 of the status screen lists open issuances; the row is found by the contractor's
        // name, which the screen shows for contractor_id 202.
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Metro Formworks");
        assertEquals(PPPApprovalActivity.class, approval.getClass());
        PmTest.suggest(approval, R.id.status_auto, "Rejected");
        PmTest.type(approval, R.id.remarkedit, "Helmets are in stock at site");
        approval.findViewById(R.id.submit_btn).performClick();
        // Submitting returns to the status screen, taken here as the next started activity.
        status = Start.next(approval);
        // A first-level rejection sets status "2" at once, with no store step in between.
        assertEquals("2", ppe.get("status").getAsString());
        assertEquals("Rejected", ppe.get("a1Status").getAsString());
        // closed, it is listed as rejected and no longer waits for the store
        RecyclerView rejected = tabList(status, 2, R.id.open_close_recyclerView);
        assertTrue(Start.settleUntil(() -> PmTest.row(rejected, "Metro Formworks") != null));
        // Nothing is left at status "1", the state in which an issuance waits for the store once
        // its first approval passed.
        assertTrue(server.store.where("ppeIssuances", "status", "1").isEmpty());
    }

    @Test
    public void anApprovalOpenedFromANotificationReturnsToIt() {
        JsonObject ppe = issuanceForNeha(new JsonArray());
        JsonObject notification = new JsonObject();
        // The notification is addressed to the approver's login through userId, and fld_is_viewed
        // "0" counts it as unread.
        notification.addProperty("company", "1");
        notification.addProperty("userId", "neha");
        notification.addProperty("id", "901");
        notification.addProperty("title", "PPE issuance to approve");
        notification.addProperty("body", "Metro Formworks");
        notification.addProperty("creatdAt", "2026-12-01 09:00");
        notification.addProperty("fld_is_viewed", "0");
        notification.addProperty("ssno", "");
        notification.addProperty("androidUrl", "ppe_issuance");
        notification.addProperty("fld_current_status", "0");
        notification.addProperty("fld_work_permit_level", "");
        notification.addProperty("projectId", "11");
        // Appended straight to the list returned by server.store.all, with its id set by hand
        // above.
        server.store.all("notifications").add(notification);

        MainActivity main = Start.main("neha");
        TextView unread = main.findViewById(R.id.activity_notification_txt);
        // The badge shows the unread count; waiting for "1" makes sure the notification was
        // fetched before the icon is tapped.
        assertTrue(Start.settleUntil(() -> unread.getText().toString().trim().equals("1")));
        main.findViewById(R.id.activity_notification_icon).performClick();
        Start.settle();
        // The icon opens a pop-up dialog; its row, matched by title, opens the
        // received-notifications screen.
        EhsForms.tap((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.notificationPopUp_recycler), "PPE issuance to approve");
        Activity received = Start.next(main);
        Activity approval = tapRow(received, received.findViewById(R.id.notification_recycler), "Metro Formworks");
        assertEquals(PPPApprovalActivity.class, approval.getClass());
        PmTest.suggest(approval, R.id.status_auto, "Approve");
        approval.findViewById(R.id.submit_btn).performClick();
        // Because the approval was reached from a notification, the next intent must target
        // NotificationReceivedActivity rather than the status screen.
        assertEquals(NotificationReceivedActivity.class.getName(), Start.nextIntent(approval).getComponent().getClassName());
        // Status "1": the first approval passed and the issuance now waits for the store.
        assertEquals("1", ppe.get("status").getAsString());
    }
}
