/*
 * Robolectric tests that drive the Procurement screens, plus a few HomeActivity tab cases, through
 * their real views. Each test goes through home(), which logs in, builds the project selection
 * from the four session extras, clicks go and selects tab index 5 of HomeActivity. From there,
 * card() taps a card and takes the screen it started, while tapRow and pickInDialog choose rows in
 * lists and dialogs. Results are checked through toasts, shown texts, started intents and the
 * records in server.store. Tests that need extra records put them into server.store before calling
 * home(), so every screen opened afterwards sees them.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.IncidentCreationModel;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Procurement: its tab beside the module tabs of HomeActivity, which the project selection opens (the
 * notification screen's home button leads there), and each card's screens.
 */
public class ProcurementTest extends PmTest {

    /**
     * Logs in and goes from the project selection (which the notification screen's home button opens, with
     * its extras) on to HomeActivity, whose Procurement tab is opened.
     */
    static Activity home(String user) {
        // Start.main logs in as the given user and returns the MainActivity whose user, project
        // list, base URL and permission fields are copied into the extras under the keys the
        // selection is started with.
        MainActivity main = Start.main(user);
        Bundle extras = new Bundle();
        extras.putSerializable("user", main.user);
        extras.putSerializable("projectlist", main.projectList);
        extras.putString("BASE_URL", main.BASE_URL);
        extras.putSerializable("permission", main.permission);
        // The selection is built straight from an explicit intent, so these four extras are the
        // only session state it is given.
        Activity selection = Start.build(new Intent(main, ProjectSelection.class).putExtras(extras));
        selection.findViewById(R.id.go_btn).performClick();
        // The screen started by the go button becomes the home the tests use; later taps and the
        // tab selection act on this instance.
        Activity home = Start.next(selection);
        ((TabLayout) home.findViewById(R.id.home_tablayout)).getTabAt(5).select();
        Start.settle();
        return home;
    }

    /** Taps a card of the Procurement tab; returns the screen it opens. */
    static Activity card(Activity home, int card) {
        // If the id is not in the home's current hierarchy, findViewById returns null and the
        // click throws a NullPointerException.
        home.findViewById(card).performClick();
        return Start.next(home);
    }

    /** Taps the row with this text (null: the first row) in the list of the dialog on top, then its select button. */
    static void pickInDialog(int recycler, String text, int select) {
        // Only the most recently shown dialog is searched, so this must follow the click that
        // opened it; if no dialog was shown, getLatestDialog returns null and this line throws.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(recycler);
        // Waits until rows are bound and, when a text is given, one of them shows it; if the wait
        // gives up, the assertion fails instead of a click on a missing row.
        assertTrue(Start.settleUntil(() -> list.getChildCount() > 0 && (text == null || row(list, text) != null)));
        (text == null ? list.getChildAt(0) : row(list, text)).performClick();
        // The select button is looked up in the same dialog window, and settling lets the choice
        // reach the screen before the next step.
        root.findViewById(select).performClick();
        Start.settle();
    }

    /** Turning the phone recreates HomeActivity with its tabs; the Fullkitting tab still opens the mobilisation dashboard for the project. */
    @Test
    public void fullkittingTabKeepsTheProjectWhenTheHomeIsRecreated() {
        // A second HomeActivity is built under a controller from the intent home() produced,
        // because only a controller can recreate it below.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, home("vikram").getIntent()).setup();
        ((TabLayout) home.get().findViewById(R.id.home_tablayout)).getTabAt(3).select();
        Start.settle();

        // After recreate, home.get() is a new instance, so every later lookup goes through
        // home.get() rather than a reference kept from before.
        home.recreate();
        Start.settle();
        // The click happens only inside an FLTHomeFragment, so the test needs that fragment among
        // those the manager holds after recreation.
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof FLTHomeFragment) {
                RecyclerView grid = tab.getView().findViewById(R.id.open_close_recyclerView);
                // Waits for the mobilisation tile, then clicks its name-and-image layout, the view
                // that is given the click.
                assertTrue(Start.settleUntil(() -> row(grid, string(R.string.mobization)) != null));
                row(grid, string(R.string.mobization)).findViewById(R.id.ll_name_and_img).performClick();
            }
        }
        // Project and employee ids are compared rather than whole objects; the dashboard reads the
        // user under "users" while the home intent has it under "user".
        Intent dashboard = Start.nextIntent(home.get());
        Projects project = (Projects) home.get().getIntent().getSerializableExtra("projects");
        assertEquals(project.getProjectId(), ((Projects) dashboard.getSerializableExtra("projects")).getProjectId());
        Users user = (Users) home.get().getIntent().getSerializableExtra("user");
        assertEquals(user.getEmployee_id(), ((Users) dashboard.getSerializableExtra("users")).getEmployee_id());
    }

    /** The EHS tab's EHS Awareness tile opens the awareness dashboard. */
    @Test
    public void ehsAwarenessTileOpensTheAwarenessDashboard() {
        Activity home = home("vikram");
        ((TabLayout) home.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        Start.settle();
        for (Fragment tab : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof EHSHomeFragment) {
                // There is no settleUntil here, so the tile must already be bound once settle has
                // run.
                row(tab.getView().findViewById(R.id.open_close_recyclerView), string(R.string.ehs_awareness)).findViewById(R.id.ll_name_and_img).performClick();
            }
        }
        // Only the class name of the started component is checked, not its extras.
        assertEquals(EHSAwarenessDashboardActivity.class.getName(), Start.nextIntent(home).getComponent().getClassName());
    }

    /** With an incident kept on the device, the network coming back after the home screen was left leaves the app running. */
    @Test
    public void networkComingBackAfterTheHomeIsLeftLeavesTheAppRunning() {
        // The home is settled and then taken through pause, stop and destroy, so the writes and
        // broadcasts below happen with no home screen running.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, home("vikram").getIntent()).setup();
        Start.settle();
        home.pause().stop().destroy();
        // A default IncidentCreationModel goes through the incident DAO, so an incident is kept on
        // the device when the network returns.
        DataBase.getDatabase(home.get()).incidentDAO().submitIncident(List.of(new IncidentCreationModel()));
        ConnectivityManager network = (ConnectivityManager) home.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before any change so that it can be put back as the second
        // state.
        NetworkInfo online = network.getActiveNetworkInfo();
        // Broadcasts CONNECTIVITY_ACTION first with no active network and then with the saved one,
        // settling after each; with no assertion, the test passes as long as nothing throws.
        for (NetworkInfo now : new NetworkInfo[] {null, online}) {
            shadowOf(network).setActiveNetworkInfo(now);
            home.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Start.settle();
        }
    }

    /**
     * The requisition is made with Acme Cements as vendor, the first listed user for both approval
     * levels and one material row of quantity 150.
     */
    @Test
    public void purchaseRequisitionIsCreated() {
        Activity list = card(home("vikram"), R.id.proc_pr_card);
        tapRow(list, R.id.pr_recycler, "PR/1");
        list.findViewById(R.id.pr_create_btn).performClick();
        // Submitting needs the vendor, user, material and transformation lists that the pickers
        // draw on, so the test waits until all four are non-empty.
        PurchaseRequisitionCreation create = (PurchaseRequisitionCreation) Start.next(list);
        assertTrue(Start.settleUntil(() -> create.vendorList.size() > 0 && create.userList.size() > 0
                && create.materialList.size() > 0 && create.transformationList.size() > 0));

        create.findViewById(R.id.prCreation_vendorSelect).performClick();
        pickInDialog(R.id.vendorDialog_recyclerView, "Acme Cements", R.id.vendorDialog_selectBtn);
        // Each level button opens the user dialog; null picks its first row.
        create.findViewById(R.id.prCreation_level1).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.prCreation_level2).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        // Adding a material puts a row into prCreation_materials, and find() takes the first
        // EditText in it, depth first, as the quantity field.
        create.findViewById(R.id.prCreation_addMaterial_btn).performClick();
        LinearLayout materials = create.findViewById(R.id.prCreation_materials);
        EditText qty = find(materials, EditText.class);
        qty.setText("150");
        create.findViewById(R.id.prCreation_submit_btn).performClick();

        // The toast is matched exactly, spelling included, so any change to the message text
        // breaks this wait.
        assertTrue(Start.settleUntil(() -> "Purchase Requisit Created Successfully!".equals(ShadowToast.getTextOfLatestToast())));
        // The requisition is looked up by vendor name in the server's records; its amount is
        // compared as the string 57000.0 (150 × 380), so the decimal format matters as well as the
        // value.
        JsonObject pr = stored("purchaseRequisitions", "prVendor", "Acme Cements").get(0);
        assertEquals("Pending", pr.get("prStatus").getAsString());
        assertEquals("57000.0", pr.get("prAmount").getAsString());
    }

    /** Turning the phone while the vendor list is open shows the list again with its vendors to pick from. */
    @Test
    public void vendorListIsShownAgainWhenTheScreenIsRecreated() {
        Activity list = card(home("vikram"), R.id.proc_pr_card);
        tapRow(list, R.id.pr_recycler, "PR/1");
        list.findViewById(R.id.pr_create_btn).performClick();
        // Built under a controller from the intent the list started, so that this screen, unlike
        // the one in the previous test, can be recreated.
        ActivityController<PurchaseRequisitionCreation> create = Robolectric.buildActivity(PurchaseRequisitionCreation.class, Start.nextIntent(list)).setup();
        // Reads create.get() at each call, so after recreation the same check applies to the new
        // instance.
        BooleanSupplier loaded = () -> create.get().vendorList.size() > 0 && create.get().userList.size() > 0
                && create.get().materialList.size() > 0 && create.get().transformationList.size() > 0;
        assertTrue(Start.settleUntil(loaded));
        // The vendor dialog is opened and the screen is recreated while it is showing; the wait
        // below then needs the new instance's four lists to be filled again.
        create.get().findViewById(R.id.prCreation_vendorSelect).performClick();
        create.recreate();
        assertTrue(Start.settleUntil(loaded));
        // getLatestDialog must now return the vendor dialog shown by the recreated screen.
        pickInDialog(R.id.vendorDialog_recyclerView, "Acme Cements", R.id.vendorDialog_selectBtn);
        // The pick is checked through the "vendor" extra on the recreated activity's intent.
        assertEquals("Acme Cements", ((VendorData) create.get().getIntent().getSerializableExtra("vendor")).getName());
    }

    /**
     * Ships order PO/1: the ASN screen is given type Vendor, quantity 300 in its first material
     * field and invoice INV-77.
     */
    @Test
    public void purchaseOrderShipsAsGoodsInTransit() {
        Activity orders = card(home("vikram"), R.id.proc_po_card);
        tapRow(orders, R.id.po_recycler, "PO/1");
        Activity details = Start.next(orders);
        details.findViewById(R.id.createAsn_button).performClick();
        Activity create = Start.next(details);
        select(create, R.id.gitCreation_asnType_spinner, "Vendor");
        LinearLayout materials = create.findViewById(R.id.gitCreation_material_ll);
        // Material rows are added after the screen opens, so the test waits for an EditText before
        // typing into it.
        assertTrue(Start.settleUntil(() -> find(materials, EditText.class) != null));
        find(materials, EditText.class).setText("300");
        type(create, R.id.gitCreation_vendorInvoice_editText, "INV-77");
        create.findViewById(R.id.gitCreation_submit_btn).performClick();

        assertTrue(Start.settleUntil(() -> "ASN Created Successfully!".equals(ShadowToast.getTextOfLatestToast())));
        // The transit record is found by its order number; the quantity of its first material is
        // stored as the string "300".
        JsonObject git = stored("goodsInTransit", "poNumber", "PO/1").get(0);
        assertEquals("INV-77", git.get("vendorInvoiceNumber").getAsString());
        assertEquals("300", git.getAsJsonArray("materials").get(0).getAsJsonObject().get("quantity").getAsString());
    }

    /** What earlier transit entries shipped of an order is taken off the balance shown. */
    @Test
    public void goodsInTransitShowTheBalanceLeftOfTheOrder() {
        // The order is deep-copied so that setting quantity 300 changes only the new transit
        // record, not purchase order 1 in the store.
        JsonObject git = server.store.first("purchaseOrders", "poId", "1").deepCopy();
        git.getAsJsonArray("materials").get(0).getAsJsonObject().addProperty("quantity", "300");
        server.store.insert("goodsInTransit", "gitId", git);

        Activity orders = card(home("vikram"), R.id.proc_po_card);
        tapRow(orders, R.id.po_recycler, "PO/1");
        Activity details = Start.next(orders);
        details.findViewById(R.id.createAsn_button).performClick();
        LinearLayout materials = Start.next(details).findViewById(R.id.gitCreation_material_ll);
        // The balance line is matched exactly, spaces and the .0 included; 500.0 is the order's
        // quantity less the 300 already in transit.
        assertTrue(Start.settleUntil(() -> Start.texts(materials).contains("Balance Qty:       500.0")));
    }

    /** A receipt of goods in transit is listed with the goods received and its material enters the stock register. */
    @Test
    public void goodsInTransitAreReceivedIntoStock() {
        // GIT/1 starts as a deep copy of order 1, so it carries the order's materials, and the
        // transit fields are added on top; the five invoice and transport fields are empty strings
        // rather than absent.
        JsonObject git = server.store.first("purchaseOrders", "poId", "1").deepCopy();
        git.addProperty("gitNumber", "GIT/1");
        git.addProperty("gitDate", "08-Jan-2024");
        git.addProperty("gitType", "Vendor");
        git.addProperty("vendor", "Steelways");
        git.addProperty("amount", "49600");
        git.addProperty("tax", "8928");
        git.addProperty("status", "In Transit");
        for (String key : new String[]{"vendorInvoiceNumber", "vendorInvoiceDate", "transportVehicleNumber", "ewayBillNumber", "remarks"}) {
            git.addProperty(key, "");
        }
        server.store.insert("goodsInTransit", "gitId", git);

        // The home is kept because its cards are tapped again after the receipt.
        Activity home = home("vikram");
        Activity transit = card(home, R.id.proc_git_card);
        tapRow(transit, R.id.git_recycler, "GIT/1");
        Activity details = Start.next(transit);
        details.findViewById(R.id.createGR_btn).performClick();
        Activity create = Start.next(details);
        LinearLayout materials = create.findViewById(R.id.grCreation_material_ll);
        assertTrue(Start.settleUntil(() -> find(materials, EditText.class) != null));
        find(materials, EditText.class).setText("500");
        create.findViewById(R.id.grCreation_submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> "Good Received Created Successfully!".equals(ShadowToast.getTextOfLatestToast())));

        // These taps also act as checks: the goods received list must show a row for GIT/1 and the
        // stock list a row for TMT-12.
        tapRow(card(home, R.id.proc_gr_card), R.id.gr_recycler, "GIT/1");
        tapRow(card(home, R.id.materials_card), R.id.stock_recycler, "TMT-12");
        // The stock register entry for GIT/1 holds the 500 received, as a string.
        assertEquals("500", stored("stockRegister", "gitNumber", "GIT/1").get(0).get("inventoryQty").getAsString());
    }

    @Test
    public void goodsReceivedShowTheirRemarks() {
        // Only companyId, gitNumber, grNumber and remarks get values; every other listed field is
        // an empty string.
        JsonObject gr = new JsonObject();
        gr.addProperty("companyId", "6");
        for (String key : new String[]{"grDate", "invoiceDate", "grType", "grStatus", "vendor", "poNumber", "invoiceNumber",
                "transportMode", "grAmount", "grTax", "vendorAddress", "city", "state", "country", "pincode"}) {
            gr.addProperty(key, "");
        }
        gr.addProperty("gitNumber", "GIT/1");
        gr.addProperty("grNumber", "GR/1");
        gr.addProperty("remarks", "Two bundles short");
        server.store.insert("goodsReceived", "grId", gr);

        Activity received = card(home("vikram"), R.id.proc_gr_card);
        // The goods received row is found by its transit number GIT/1, not by GR/1.
        tapRow(received, R.id.gr_recycler, "GIT/1");
        assertEquals("Two bundles short", ((TextView) Start.next(received).findViewById(R.id.grDetails_remarks)).getText().toString());
    }

    /**
     * The test passes when RFQ/1's first material button leads to a list with a tappable TMT Bar
     * 12mm row; it has no other assertion.
     */
    @Test
    public void quotedMaterialsOfARequestForQuotationAreShown() {
        Activity quotations = card(home("vikram"), R.id.proc_rfq_card);
        tapRow(quotations, R.id.rfq_recycler, "RFQ/1");
        Activity details = Start.next(quotations);
        details.findViewById(R.id.rfqDetails_material_btn1).performClick();
        Activity materials = Start.next(details);
        tapRow(materials, R.id.rfqmaterial_recycler, "TMT Bar 12mm");
    }

    @Test
    public void requestForQuotationShowsItsDeliveryAddress() {
        Activity quotations = card(home("vikram"), R.id.proc_rfq_card);
        tapRow(quotations, R.id.rfq_recycler, "RFQ/1");
        // The expected address is site, city, state, country and pincode, joined by comma and
        // space in that order.
        assertEquals("Metro Line 2 site, Mumbai, Maharashtra, India, 400001",
                ((TextView) Start.next(quotations).findViewById(R.id.rfqDetails_address)).getText().toString());
    }

    @Test
    public void goodsIssuedToTheApproverAreListed() {
        // Goods issued GI/1 leads through its details and view-materials button to a list that
        // must show TMT Bar 12mm.
        Activity issued = card(home("vikram"), R.id.proc_gi_cards);
        tapRow(issued, R.id.gi_recycler, "GI/1");
        Activity details = Start.next(issued);
        details.findViewById(R.id.giDetails_viewMaterials_btn).performClick();
        tapRow(Start.next(details), R.id.material_recycler, "TMT Bar 12mm");
    }

    @Test
    public void goodsIssuedShowTheirGoodsReceivedNumber() {
        // grDate is added to the stored record in place before any screen loads; the details must
        // then show GR/0 as the goods received number.
        server.store.first("goodsIssued", "giId", "1").addProperty("grDate", "06-Jan-2024");
        Activity issued = card(home("vikram"), R.id.proc_gi_cards);
        tapRow(issued, R.id.gi_recycler, "GI/1");
        assertEquals("GR/0", ((TextView) Start.next(issued).findViewById(R.id.giDetails_grNumber)).getText().toString());
    }

    @Test
    public void vendorsInvoicesAreShownAndAVendorIsCreated() {
        // Two flows share the vendor list: Acme Cements' invoices must include INV/001, and then a
        // new vendor is created from the same list.
        Activity vendors = card(home("vikram"), R.id.vendor_card);
        tapRow(vendors, R.id.vendor_Recycler, "Acme Cements");
        Activity details = Start.next(vendors);
        details.findViewById(R.id.vendorDetails_Invoice).performClick();
        tapRow(Start.next(details), R.id.invoiceView_Recycler, "INV/001");

        // The list activity object is still used here after the details and invoice screens were
        // opened from it.
        vendors.findViewById(R.id.createVendor_fab).performClick();
        Activity create = Start.next(vendors);
        type(create, R.id.vendorCreation_name_editText, "Rockline Aggregates");
        type(create, R.id.vendorCreation_code_editText, "RKLN");
        type(create, R.id.vendorCreation_gst_editText, "27AAACR9999C1Z1");
        // Employee, level 1 and level 2 each open the user dialog, and each takes the first user.
        create.findViewById(R.id.vendorCreation_employee).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.vendorCreation_level1).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.vendorCreation_level2).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.vendorCreation_submit_btn).performClick();

        assertTrue(Start.settleUntil(() -> "Vendor Created Successfully!".equals(ShadowToast.getTextOfLatestToast())));
        // The new vendor is found by its GST number and must have been stored with the code RKLN.
        assertEquals("RKLN", stored("vendors", "gstNo", "27AAACR9999C1Z1").get(0).get("code").getAsString());
    }

    @Test
    public void aVendorFoundBySearchOpensItsOwnDetails() {
        Activity vendors = card(home("vikram"), R.id.vendor_card);
        RecyclerView list = vendors.findViewById(R.id.vendor_Recycler);
        // Waits for Steelways in the unfiltered list before searching, so the filter runs on
        // loaded data.
        assertTrue(Start.settleUntil(() -> row(list, "Steelways") != null));
        type(vendors, R.id.vendor_Search_edittext, "Steel");
        Start.settle();
        tapRow(vendors, R.id.vendor_Recycler, "Steelways");
        // The details must name Steelways, which shows that the tapped filtered row opened its own
        // vendor and not the item that held that position in the full list.
        assertTrue(Start.texts(Start.next(vendors).getWindow().getDecorView()).contains("Steelways"));
    }

    /**
     * Depth-first, pre-order search: the view itself if it matches, otherwise the first match
     * among its children in index order, or null. For example, a LinearLayout holding a TextView
     * and then an EditText yields the EditText.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
