/*
 * Drives the ITSM ticket screens under Robolectric against the test server's in-memory store. A
 * ticket is either raised through the create form or planted by seed. Each later step opens the
 * status screen as a given user, selects a tab and taps the ticket's row, and the screen that
 * opens depends on both. Assertions re-read the same stored JsonObject after every submit, so they
 * expect the server's updates to appear in that object. rows counts a tab's listed tickets so
 * paging, tab switches and recreation can be followed.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nortavex.Adapter.ItsmClosedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * ITSM helpdesk (drawer "ITSM" of a group, here QMS): a ticket is raised for the group's module, the
 * support desk (user "administrator", empId 2) resolves it, its raiser closes or reopens it; its history.
 */
public class ItsmTest extends AppTest {

    @Test
    public void ticketRaisedIsResolvedBySupportAndClosedByItsRaiser() {
        Activity status = QmsScreens.drawer("asha", "ITSM");
        // On this screen filter_btn starts the create form, and Start.next returns the activity it
        // started.
        status.findViewById(R.id.filter_btn).performClick();
        Activity form = Start.next(status);
        // The module field is prefilled from the drawer group once its lookup answers; polling
        // until it reads QMS lets the picks below run on a loaded form.
        assertTrue(Start.settleUntil(() -> "QMS".equals(((TextView) form.findViewById(R.id.module_auto)).getText().toString())));
        QmsScreens.pick(form, R.id.ticket_type_auto, "Bug");
        QmsScreens.pick(form, R.id.sub_module_auto, "NCR");
        QmsScreens.pick(form, R.id.priority_auto, "High");
        QmsScreens.type(form, R.id.issue_tet, "NCR photos do not upload");
        form.findViewById(R.id.submit_btn).performClick();
        // Consuming the next intent shows the form left after a successful save.
        Start.nextIntent(form);
        JsonObject ticket = server.store.first("itsmTickets", "fld_issue_desc", "NCR photos do not upload");
        // A newly raised ticket is stored with status "0", and the module id is the one seed also
        // pairs with QMS.
        assertEquals("0", ticket.get("fld_tc_status").getAsString());
        assertEquals("6", ticket.get("fld_itsm_module_master_id").getAsString());

        // Tab 0 holds open tickets; for the support user the row opens the status-update screen,
        // while the raising user gets the edit form on the same tab.
        Activity support = open("administrator", "NCR photos do not upload", 0);
        assertTrue(support instanceof ItsmNortavexUpdateStatusActivity);
        QmsScreens.pick(support, R.id.status_auto, support.getString(R.string.resolved));
        QmsScreens.type(support, R.id.dev_resolve_by_tet, "Dev team");
        QmsScreens.type(support, R.id.remarks_tet, "Upload size limit raised");
        support.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(support);
        // Resolving moves the status from "0" to "2", which places the ticket on tab 1 for the
        // next step.
        assertEquals("2", ticket.get("fld_tc_status").getAsString());

        Activity raiser = open("asha", "NCR photos do not upload", 1);
        // For the raiser, a resolved ticket opens a different update screen from the one support
        // used.
        assertTrue(raiser instanceof ItsmJmcUpdateStatusActivity);
        QmsScreens.pick(raiser, R.id.status_auto, raiser.getString(R.string.closed));
        QmsScreens.type(raiser, R.id.remarks_tet, "Works now");
        raiser.findViewById(R.id.submit_btn).performClick();
        Start.nextIntent(raiser);
        // Closing moves the status to "4", so the ticket is found on tab 2 below.
        assertEquals("4", ticket.get("fld_tc_status").getAsString());

        Activity detail = open("asha", "NCR photos do not upload", 2);
        assertTrue(detail instanceof ITSMDetailActivity);
        detail.findViewById(R.id.itsm_history).performClick();
        // The history dialog appears asynchronously, so this waits for both the dialog and its
        // list view before reading them.
        assertTrue(Start.settleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.history_recylerview) != null));
        Dialog history = ShadowDialog.getLatestDialog();
        // The support remark typed earlier must be shown in the history, which ties the history to
        // the resolve step.
        assertTrue(Start.settleUntil(() -> Start.texts(history.getWindow().getDecorView()).contains("Upload size limit raised")));
        assertEquals("High", ((TextView) history.findViewById(R.id.priority_txt)).getText().toString());
    }

    @Test
    public void supportUpdateNeedsWhoResolvedIt() {
        // The seeded ticket stands in for the create steps, so the test starts at the support
        // update.
        JsonObject ticket = seed();
        Activity support = open("administrator", "NCR photos do not upload", 0);
        QmsScreens.pick(support, R.id.status_auto, support.getString(R.string.resolved));
        QmsScreens.type(support, R.id.remarks_tet, "Upload size limit raised");
        support.findViewById(R.id.submit_btn).performClick();
        // The developer field was left blank on purpose; status still "0" shows nothing was sent.
        QmsScreens.assertSnackbar(support, "Developer Resolved By Could Not Be Blank!");
        assertEquals("0", ticket.get("fld_tc_status").getAsString());
    }

    @Test
    public void openTicketOfItsRaiserOpensForEditing() {
        JsonObject ticket = seed();
        Activity edit = open("asha", "NCR photos do not upload", 0);
        assertTrue(edit instanceof CreateItsmActivity);
        // Waits for the stored ticket to load into the form before the description is changed.
        assertTrue(Start.settleUntil(() -> "NCR".equals(((TextView) edit.findViewById(R.id.sub_module_auto)).getText().toString())));
        QmsScreens.type(edit, R.id.issue_tet, "NCR photos and PDFs do not upload");
        // The edit form saves with update_btn, not submit_btn, and changes the existing ticket
        // instead of adding one.
        edit.findViewById(R.id.update_btn).performClick();
        Start.nextIntent(edit);
        assertEquals("NCR photos and PDFs do not upload", ticket.get("fld_issue_desc").getAsString());
    }

    @Test
    public void eachDrawerGroupListsTheTicketsOfItsModule() {
        seed();
        // Signing out makes the next drawer open start fresh in another group.
        QmsScreens.signOut();
        Activity dpr = Start.drawer("asha", "DPR", "ITSM");
        // Waits for at least two list requests, then settles so any answers are rendered before
        // checking that the QMS ticket is absent.
        assertTrue(Start.settleUntil(() -> server.received("getItsmList").size() >= 2));
        Start.settle();
        assertTrue(!QmsScreens.texts(dpr).contains("NCR photos do not upload"));
        // The first list request of the DPR group sends module id "3", unlike the "6" stored on
        // the QMS ticket.
        assertEquals("3", server.received("getItsmList").get(0).param("moduelId"));

        Activity qms = QmsScreens.drawer("asha", "ITSM");
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(qms).contains("NCR photos do not upload")));
    }

    /** The ticket tabs, recreated by a turn of the phone, list their open, resolved and closed tickets again. */
    @Test
    public void statusTabsListTheirTicketsAgainWhenRecreated() {
        seed();
        // Each row is id, status and description: "2" lands the ticket on the resolved tab and "4"
        // on the closed tab.
        String[][] more = {{"4", "2", "NCR list is slow"}, {"5", "4", "NCR form freezes"}};
        for (String[] t : more) {
            // Each extra ticket starts as a full seed copy, and the three overrides give it its
            // own id, tab and text.
            JsonObject ticket = seed();
            ticket.addProperty("fld_Itsm_tran_id", t[0]);
            ticket.addProperty("fld_tc_status", t[1]);
            ticket.addProperty("fld_issue_desc", t[2]);
        }
        QmsScreens.signOut();
        // A controller is built instead of going through the drawer, so the activity can be
        // recreated below.
        ActivityController<ItsmStatusActivity> status = Robolectric.buildActivity(ItsmStatusActivity.class, Start.drawerIntent("asha", "QMS", "ITSM")).setup();
        // The resolved ticket is found while tab 0 is shown because a ViewPager also builds the
        // neighbouring page.
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).containsAll(List.of("NCR photos do not upload", "NCR list is slow"))));
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(2, false);
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).contains("NCR form freezes")));

        // Recreation keeps the current tab, 2, so the closed tab and its neighbour, the resolved
        // tab, must fetch their tickets again.
        status.recreate();
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).containsAll(List.of("NCR list is slow", "NCR form freezes"))));
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(0, false);
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status.get()).contains("NCR photos do not upload")));
    }

    /** The open tab, paged to its second page, left for the closed tab and shown again, lists its first page again. */
    @Test
    public void openTabShownAgainListsItsFirstPageAgain() {
        // 21 open tickets with ids 100 to 120 are one more than the first page of 20 rows.
        for (int i = 0; i < 21; i++) seed().addProperty("fld_Itsm_tran_id", String.valueOf(100 + i));
        QmsScreens.signOut();
        FragmentActivity status = (FragmentActivity) Start.drawer("asha", "QMS", "ITSM");
        // Resolved must be 0, not -1: the tab answered and had no tickets, since all are open.
        assertTrue(Start.settleUntil(() -> rows(status, ItsmOpenFragment.class) == 20 && rows(status, ItsmResolveFragment.class) == 0));
        ((RecyclerView) status.findViewById(R.id.open_close_recyclerView)).scrollBy(0, 100000);
        assertTrue(Start.settleUntil(() -> rows(status, ItsmOpenFragment.class) == 21));
        ViewPager pager = status.findViewById(R.id.home_viewpager);
        // Jumping to tab 2 puts the open tab outside the pager's neighbours, so coming back
        // rebuilds it and it must show 20 rows, not the 21 it had.
        pager.setCurrentItem(2, false);
        assertTrue(Start.settleUntil(() -> rows(status, ItsmClosedFragment.class) == 0));
        pager.setCurrentItem(0, false);
        assertTrue(Start.settleUntil(() -> rows(status, ItsmOpenFragment.class) == 20));
    }

    /** The rows listed by the status screen's tab of this class once its answer came (-1 before). */
    private static int rows(FragmentActivity status, Class<?> tab) {
        // The first fragment of the class that has both a view and an adapter gives the count;
        // until then the loop falls through to -1.
        for (Fragment f : status.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.isInstance(f) && f.getView() != null ? f.getView().findViewById(R.id.open_close_recyclerView) : null;
            if (list != null && list.getAdapter() != null) return list.getAdapter().getItemCount();
        }
        return -1;
    }

    /** asha's open QMS ticket for the support desk. */
    private JsonObject seed() {
        // Status "0" makes the ticket open, and its module id and module name put it in the QMS
        // group.
        JsonObject ticket = new JsonObject();
        String[][] fields = {{"fld_Itsm_tran_id", "3"}, {"fld_program_id", "11"}, {"fld_program_name", "Metro Line 2"},
                {"fld_itsm_module_master_id", "6"}, {"fld_module", "QMS"}, {"fld_itsm_sub_module_master_id", "61"},
                {"fld_sub_module", "NCR"}, {"fld_ticket_type_id", "1"}, {"fld_ticket_type", "Bug"}, {"fld_priority", "3"},
                {"fld_risk", "High"}, {"fld_issue_desc", "NCR photos do not upload"}, {"fld_tc_status", "0"},
                {"fld_nortavex_status_create_by", "2"}, {"fld_issue_created_by", "101"}, {"fld_emp_name", "Asha Rao"},
                {"fld_issue_created_date", "2026-12-01 09:00:00"}};
        for (String[] f : fields) ticket.addProperty(f[0], f[1]);
        // The three image lists are present but empty, so screens that read them find arrays.
        for (String images : new String[]{"createrImage", "nortavexImage", "jmcImage"}) ticket.add(images, new JsonArray());
        // Added straight to the store's list without generating an id; callers change it
        // afterwards, as the tab tests do, to vary what the server returns.
        server.store.all("itsmTickets").add(ticket);
        return ticket;
    }

    /** The user's QMS ticket tabs (0 open, 1 resolved, 2 closed), the ticket's row tapped: the screen it opens. */
    private static Activity open(String user, String issue, int tab) {
        // Each call opens a new status screen for the given user, so one test can switch between
        // support and raiser.
        Activity status = QmsScreens.drawer(user, "ITSM");
        ((TabLayout) status.findViewById(R.id.home_tablayout)).getTabAt(tab).select();
        QmsScreens.tap(status, issue);
        // Returns the screen the tapped row started, which the tests check by class.
        return Start.next(status);
    }
}
