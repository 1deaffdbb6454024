package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Procurement: its tab beside the module tabs of HomeActivity, which the project selection opens (the
 * notification screen's home button leads there), and each card's screens.
 */
public class ProcurementTest extends PmTest {

    /**
     * Logs in and opens a procurement card's screen with the extras ProcurementTabFragment's card passes
     * (BASE_URL and users). The tab itself sits in HomeActivity's pager, whose first tab (DPRTabFragment,
     * part dpr-projects) doesn't open under the host yet.
     */
    static Activity procurement(String user, Class<? extends Activity> card) {
        MainActivity main = Start.main(user);
        Intent started = new Intent(main, card).putExtra("BASE_URL", main.BASE_URL);
        started.putExtra("users", main.user);
        return Start.build(started);
    }

    /** Taps the row with this text (null: the first row) in the list of the dialog on top, then its select button. */
    static void pickInDialog(int recycler, String text, int select) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(recycler);
        assertTrue(Start.settleUntil(() -> list.getChildCount() > 0 && (text == null || row(list, text) != null)));
        (text == null ? list.getChildAt(0) : row(list, text)).performClick();
        root.findViewById(select).performClick();
        Start.settle();
    }

    @Test
    public void purchaseRequisitionIsCreated() {
        Activity list = procurement("vikram", PurchaseRequisitionActivity.class);
        tapRow(list, R.id.pr_recycler, "PR/1");
        list.findViewById(R.id.pr_create_btn).performClick();
        PurchaseRequisitionCreation create = (PurchaseRequisitionCreation) Start.next(list);
        assertTrue(Start.settleUntil(() -> create.vendorList.size() > 0 && create.userList.size() > 0
                && create.materialList.size() > 0 && create.transformationList.size() > 0));

        create.findViewById(R.id.prCreation_vendorSelect).performClick();
        pickInDialog(R.id.vendorDialog_recyclerView, "Acme Cements", R.id.vendorDialog_selectBtn);
        create.findViewById(R.id.prCreation_level1).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.prCreation_level2).performClick();
        pickInDialog(R.id.userDialog_recyclerView, null, R.id.userDialog_selectBtn);
        create.findViewById(R.id.prCreation_addMaterial_btn).performClick();
        LinearLayout materials = create.findViewById(R.id.prCreation_materials);
        EditText qty = find(materials, EditText.class);
        qty.setText("150");
        create.findViewById(R.id.prCreation_submit_btn).performClick();

        assertTrue(Start.settleUntil(() -> "Purchase Requisit Created Successfully!".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject pr = stored("purchaseRequisitions", "prVendor", "Acme Cements").get(0);
        assertEquals("Pending", pr.get("prStatus").getAsString());
        assertEquals("57000.0", pr.get("prAmount").getAsString());
    }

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
