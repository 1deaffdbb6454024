/*
 * Robolectric tests of the physical progress entry and the labour resource screens, opened from
 * the drawer as asha. Each test seeds rows in the server's store, or the app's local database,
 * before the screen loads them. It then fills the form and checks the stored rows, the error
 * texts, the toasts and the drawables shown. piling() and createActuals() open a screen and wait
 * until its data has loaded. vendorRow() and collect() fill a vendor row by finding its visible
 * TextInputEditText fields in layout order, which is how the typed actuals line up with the
 * resources.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavex.Database.DataBase;
import com.nortavex.offlineModule.SelectedVendor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import standin.Store;

/** Physical progress and the labour resource budget, from the drawer. */
public class DprProgressAndResourceTest extends AppTest {

    /**
     * This only searches text inside the activity's own window; toasts are checked through
     * ShadowToast instead.
     */
    static boolean shows(Activity activity, String text) {
        return Start.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The progress detail of WBS "Piling T1" (BoQ scope 120, 10 achieved so far). */
    static Activity piling() {
        Activity list = Start.drawer("asha", "DPR", "Physical progress");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is ready once both seeded WBS rows are bound.
        assertTrue(Start.settleUntil(() -> rows.getChildCount() == 2));
        DprApprovalTest.row(rows, "Piling T1").performClick();
        Activity detail = Start.next(list);
        // A cumulative achieved value of "10" shows that the detail's figures have loaded.
        assertTrue(Start.settleUntil(() -> ((TextView) detail.findViewById(R.id.activitydetails_cum_achieved)).getText().toString().equals("10")));
        return detail;
    }

    @Test
    public void physicalProgressEntryIsCreated() {
        Activity detail = piling();
        assertEquals("120", ((TextView) detail.findViewById(R.id.activitydetails_boq_scope)).getText().toString());
        ((TextView) detail.findViewById(R.id.achievement_qty_edittext)).setText("6");
        ((TextView) detail.findViewById(R.id.activity_remarks_edittext)).setText("Piles 11-16 cast");
        detail.findViewById(R.id.submit_btn).performClick();

        // One progress entry is already seeded, so the new one is at index 1.
        assertTrue(Start.settleUntil(() -> server.store.all("dprProgressEntries").size() == 2));
        JsonObject entry = server.store.all("dprProgressEntries").get(1);
        // progressId is the WBS's fld_dpr_progress_id, 701, the same row the decimal-scope test
        // edits.
        assertEquals("701", Store.text(entry, "progressId"));
        assertEquals("6", Store.text(entry, "achivementquty"));
        // The date is stored in ISO form, yyyy-MM-dd, which is what LocalDate.toString gives.
        assertEquals(LocalDate.now().toString(), Store.text(entry, "date"));
        assertEquals("E101", Store.text(entry, "userId"));
        // After a successful submit, the screen returns to the progress list.
        assertEquals(PhysicalProgressActivity.class.getName(), Start.nextIntent(detail).getComponent().getClassName());
    }

    @Test
    public void progressIsEnteredAgainstADecimalScope() {
        // The scope is changed to a decimal string before the screen loads, so the scope check
        // must parse "120.5" and still accept an entry of 6.
        server.store.first("dprProgress", "fld_dpr_progress_id", "701").addProperty("fld_boq_qty", "120.5");
        Activity detail = piling();
        ((TextView) detail.findViewById(R.id.achievement_qty_edittext)).setText("6");
        detail.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> server.store.all("dprProgressEntries").size() == 2));
    }

    @Test
    public void progressBeyondTheScopeOrBlankIsRefused() {
        // An empty quantity is refused before the scope check.
        Activity detail = piling();
        detail.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> shows(detail, "Achievement Quantity could not be blank!")));

        ((TextView) detail.findViewById(R.id.achievement_qty_edittext)).setText("111");
        detail.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> shows(detail, "Unable to make entry, Achievement Qty exceeding the Scope. Kindly update BoQ Scope!")));
        // Neither refusal sends a request.
        assertTrue(server.received("createPhysicalProgress").isEmpty());
    }

    @Test
    public void labourResourceRowsShowTheirTradesIcons() {
        // Only resources 302 and 303 are renamed, which are the second and third rows; the first
        // keeps its trade.
        server.store.first("resourceLabour", "resourceId", "302").addProperty("resourceName", "Others");
        server.store.first("resourceLabour", "resourceId", "303").addProperty("resourceName", "General Labour");
        RecyclerView rows = Start.drawer("asha", "DPR", "Labour resource").findViewById(R.id.resBudget_recyclerView);
        assertTrue(Start.settleUntil(() -> rows.getChildCount() == 3));
        // getCreatedFromResId reports which drawable resource the row's background was created
        // from.
        assertEquals(R.drawable.ic_others, org.robolectric.Shadows.shadowOf(rows.getChildAt(1).findViewById(R.id.tradeImage).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_labour, org.robolectric.Shadows.shadowOf(rows.getChildAt(2).findViewById(R.id.tradeImage).getBackground()).getCreatedFromResId());
    }

    /** The labour resource screen, its sheet's "Create Actuals" chosen. */
    Activity createActuals() {
        Activity budget = Start.drawer("asha", "DPR", "Labour resource");
        RecyclerView rows = budget.findViewById(R.id.resBudget_recyclerView);
        assertTrue(Start.settleUntil(() -> rows.getChildCount() == 3));
        // The update button opens a sheet, and its create option starts the actuals screen.
        budget.findViewById(R.id.resBudget_updateBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.resBud_popup_create).performClick();
        Activity create = Start.next(budget);
        // The create screen asks for vendors; one more settle lets that answer reach the rows
        // before they are filled.
        assertTrue(Start.settleUntil(() -> server.received("Vendor").size() > 0));
        Start.settle();
        return create;
    }

    /** Fills the vendor row n (1-based) with a vendor and the three resources' actuals. */
    static void vendorRow(Activity create, int n, String vendor, String... actuals) {
        vendorRow(create, R.id.resBudCreate_details_layout, n, vendor, actuals);
    }

    /** The same on a rows layout; a null vendor keeps the row's own. */
    static void vendorRow(Activity screen, int rowsId, int n, String vendor, String... actuals) {
        android.view.ViewGroup details = screen.findViewById(rowsId);
        // n counts from 1, so row 1 is child 0.
        android.view.View row = details.getChildAt(n - 1);
        if (vendor != null) ((TextView) row.findViewById(R.id.res_ll_vendor)).setText(vendor);
        List<TextView> fields = new java.util.ArrayList<>();
        collect(row, fields);
        // Actuals fill the fields in layout order. Extra fields keep their text, and more actuals
        // than fields throws IndexOutOfBoundsException.
        for (int i = 0; i < actuals.length; i++) fields.get(i).setText(actuals[i]);
    }

    /**
     * Only a field's own visibility is checked, not its parents'. Hidden fields are skipped so
     * that the index of each actual matches what the user sees.
     */
    static void collect(android.view.View view, List<TextView> fields) {
        if (view instanceof com.google.android.material.textfield.TextInputEditText && view.getVisibility() == android.view.View.VISIBLE) {
            fields.add((TextView) view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), fields);
        }
    }

    @Test
    public void labourActualsAreSavedAndSummedPerVendor() {
        Activity create = createActuals();
        // The three actuals go to the three resources in row order.
        vendorRow(create, 1, "Sai Constructions", "4", "2", "9");
        create.findViewById(R.id.resBudCreate_submitBtn).performClick();

        assertTrue(Start.settleUntil(() -> server.store.all("resourceActuals").size() == 1));
        JsonObject saved = server.store.all("resourceActuals").get(0);
        assertEquals("11", Store.text(saved, "pId"));
        JsonArray details = saved.getAsJsonArray("actualDetails");
        // One detail is saved for each resource of the vendor row.
        assertEquals(3, details.size());
        // The typed vendor name is saved as its id.
        assertEquals("201", Store.text(details.get(0).getAsJsonObject(), "vendorId"));
        assertEquals("4", Store.text(details.get(0).getAsJsonObject(), "actual"));
        assertTrue(Start.settleUntil(() -> shows(create, "Actuals Created!")));

        // back on the labour resource screen, its vendor summary adds up what was saved
        Activity budget = Start.next(create);
        // The label uses a two-digit day, the full month name and the year, in the default locale.
        String today = new java.text.SimpleDateFormat("dd-MMMM-yyyy").format(new java.util.Date());
        assertTrue(Start.settleUntil(() -> ((TextView) budget.findViewById(R.id.resBudget_updateDate)).getText().toString().equals("(As Updated on " + today + ")")));
        budget.findViewById(R.id.resBud_vendorBtn).performClick();
        Activity vendors = Start.next(budget);
        RecyclerView list = vendors.findViewById(R.id.resBudget_recyclerView);
        // Only one vendor was saved, so the summary has one row.
        assertTrue(Start.settleUntil(() -> list.getChildCount() == 1));
        List<String> shown = Start.texts(list);
        // Mason's actual of 4 is shown with two decimals.
        assertTrue(shown.toString(), shown.contains("Sai Constructions") && shown.contains("Mason") && shown.contains("Actual: 4.00"));
    }

    @Test
    public void actualsNeedAKnownVendorOnce() {
        Activity create = createActuals();
        // A name that matches no known vendor is refused with a toast.
        vendorRow(create, 1, "Unknown Works", "1", "1", "1");
        create.findViewById(R.id.resBudCreate_submitBtn).performClick();
        Start.settle();
        assertEquals("Please enter vendor name", ShadowToast.getTextOfLatestToast());

        vendorRow(create, 1, "Sai Constructions", "1", "1", "1");
        // The add button appends row 2, which is then filled with the same vendor as row 1.
        create.findViewById(R.id.resBudCreate_addBtn).performClick();
        Start.settle();
        vendorRow(create, 2, "Sai Constructions", "2", "2", "2");
        create.findViewById(R.id.resBudCreate_submitBtn).performClick();
        Start.settle();
        assertEquals("Same Vendor cannot be added again", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends the save request.
        assertTrue(server.received("SaveResourceLabourActuals").isEmpty());
    }

    @Test
    public void lastActualsAreUpdated() {
        JsonObject saved = new JsonObject();
        saved.addProperty("pId", "11");
        // The date uses dd-MM-yyyy, the form the update screen matches for today's actuals.
        saved.addProperty("date", LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        saved.addProperty("remarks", "Morning shift");
        saved.addProperty("userId", "101");
        saved.addProperty("savedOn", LocalDate.now() + " 09:00:00.000");
        saved.add("actualDetails", JsonParser.parseString("[{\"vendorId\":\"201\",\"resourceId\":\"301\",\"resourceName\":\"Mason\",\"plan\":\"300\",\"actual\":\"4\"},"
                + "{\"vendorId\":\"201\",\"resourceId\":\"302\",\"resourceName\":\"Carpenter\",\"plan\":\"150\",\"actual\":\"2\"},"
                + "{\"vendorId\":\"201\",\"resourceId\":\"303\",\"resourceName\":\"Helper\",\"plan\":\"450\",\"actual\":\"9\"}]"));
        server.store.insert("resourceActuals", "id", saved);

        Activity budget = Start.drawer("asha", "DPR", "Labour resource");
        assertTrue(Start.settleUntil(() -> ((RecyclerView) budget.findViewById(R.id.resBudget_recyclerView)).getChildCount() == 3));
        budget.findViewById(R.id.resBudget_updateBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resBud_popup_update).performClick();
        Activity update = Start.next(budget);
        android.view.ViewGroup rows = update.findViewById(R.id.resBudUpdate_details_layout);
        // The wait ends only once the rows exist and the first row shows the vendor restored from
        // the last actuals.
        assertTrue(Start.settleUntil(() -> rows.getChildCount() > 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.res_ll_vendor)).getText().toString().equals("Sai Constructions")));
        // the last actuals' vendors come back, each for a new day's actuals
        vendorRow(update, R.id.resBudUpdate_details_layout, 1, null, "5", "3", "8");
        update.findViewById(R.id.resBudUpdate_submitBtn).performClick();

        assertTrue(Start.settleUntil(() -> server.store.all("resourceActuals").size() == 2));
        JsonArray details = server.store.all("resourceActuals").get(1).getAsJsonArray("actualDetails");
        // The details keep the resource order (Mason, Carpenter, Helper), and the vendor id comes
        // from the restored row.
        assertEquals("Mason", Store.text(details.get(0).getAsJsonObject(), "resourceName"));
        assertEquals("5", Store.text(details.get(0).getAsJsonObject(), "actual"));
        assertEquals("8", Store.text(details.get(2).getAsJsonObject(), "actual"));
        assertEquals("201", Store.text(details.get(2).getAsJsonObject(), "vendorId"));
    }

    @Test
    public void removingTheSecondOfTwoVendorsKeepsTheFirstVendorsActuals() {
        JsonObject saved = JsonParser.parseString("{'pId':'11','userId':'101','date':'"
                + LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")) + "'}").getAsJsonObject();
        JsonArray details = new JsonArray();
        for (String vendor : List.of("201", "202")) {
            for (String[] res : new String[][]{{"301", "Mason"}, {"302", "Carpenter"}, {"303", "Helper"}}) {
                // Every resource of both vendors gets plan and actual 1, so six details are
                // stored.
                details.add(JsonParser.parseString("{'vendorId':'" + vendor + "','resourceId':'" + res[0] + "','resourceName':'" + res[1] + "','plan':'1','actual':'1'}"));
            }
        }
        saved.add("actualDetails", details);
        server.store.insert("resourceActuals", "id", saved);

        Activity budget = Start.drawer("asha", "DPR", "Labour resource");
        budget.findViewById(R.id.resBudget_updateBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resBud_popup_update).performClick();
        Activity update = Start.next(budget);
        android.view.ViewGroup rows = update.findViewById(R.id.resBudUpdate_details_layout);
        // The wait is for three rows to be laid out.
        assertTrue(Start.settleUntil(() -> rows.getChildCount() == 3));
        // The remove button drops the second vendor's row; the first vendor's row is then filled
        // with new actuals.
        update.findViewById(R.id.resBudUpdate_removeBtn).performClick();
        vendorRow(update, R.id.resBudUpdate_details_layout, 1, null, "5", "3", "8");
        update.findViewById(R.id.resBudUpdate_submitBtn).performClick();

        assertTrue(Start.settleUntil(() -> server.store.all("resourceActuals").size() == 2));
        JsonArray sent = server.store.all("resourceActuals").get(1).getAsJsonArray("actualDetails");
        // Only vendor 201's three resources are sent; index 2 is Helper, carrying the 8 just
        // typed.
        assertEquals(3, sent.size());
        assertEquals("201", Store.text(sent.get(2).getAsJsonObject(), "vendorId"));
        assertEquals("8", Store.text(sent.get(2).getAsJsonObject(), "actual"));
    }

    @Test
    public void syncingTheActualsSavedOfflineKeepsThoseOfAnotherProject() {
        // This is the app's local database, so these rows stand for actuals saved while offline.
        DataBase dataBase = DataBase.getDatabase(RuntimeEnvironment.getApplication());
        for (String project : List.of("11", "12")) {
            SelectedVendor saved = new SelectedVendor();
            saved.setProjectId(project);
            saved.setVendorId("201");
            saved.setDate(LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            // Each project's row is inserted in its own call, both with today's date and vendor
            // 201.
            dataBase.updateVendorDao().insertVendorAll(List.of(saved));
        }
        Activity budget = Start.drawer("asha", "DPR", "Labour resource");
        budget.findViewById(R.id.resBudget_updateBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resBud_popup_update).performClick();
        Activity update = Start.next(budget);
        // Submitting shows a snackbar, and its action starts the sync of the offline rows.
        update.findViewById(R.id.resBudUpdate_submitBtn).performClick();
        Start.settle();
        update.findViewById(com.google.android.material.R.id.snackbar_action).performClick();

        // Only project 11's rows are cleared.
        assertTrue(Start.settleUntil(() -> dataBase.updateVendorDao().getVendors("11").isEmpty()));
        // Project 12's row stays.
        assertEquals(1, dataBase.updateVendorDao().getVendors("12").size());
    }
}
