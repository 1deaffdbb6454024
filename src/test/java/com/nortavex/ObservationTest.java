package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Store;

/** EHS observation: the form of the dashboard's tile, online and offline; the status lists, the follow-up and the creator's approval. */
public class ObservationTest extends AppTest {

    static String text(int resource) {
        return RuntimeEnvironment.getApplication().getString(resource);
    }

    /** Taps the dashboard tile with this label and returns the screen it opens. */
    static Activity tapTile(Activity dashboard, int recyclerId, String label) {
        RecyclerView tiles = dashboard.findViewById(recyclerId);
        Start.settle();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (Start.texts(tiles.getChildAt(i)).contains(label)) {
                clickable(tiles.getChildAt(i)).performClick();
                return Start.next(dashboard);
            }
        }
        throw new AssertionError("no tile " + label + " in " + Start.texts(tiles));
    }

    /** The view of a list row that takes its clicks: the row itself or the first of its views with a listener. */
    static View clickable(View row) {
        if (row.hasOnClickListeners() || !(row instanceof ViewGroup)) return row;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = clickable(((ViewGroup) row).getChildAt(i));
            if (child.hasOnClickListeners()) return child;
        }
        return row;
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                Start.settle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in spinner " + activity.getResources().getResourceEntryName(spinnerId));
    }

    static void type(Activity activity, int textInputId, String text) {
        ((TextInputLayout) activity.findViewById(textInputId)).getEditText().setText(text);
    }

    /** Types into an AutoCompleteTextView and picks the first suggestion. */
    static void pick(Activity activity, int autoId, String typed) {
        AutoCompleteTextView auto = activity.findViewById(autoId);
        auto.requestFocus();
        auto.setText(typed);
        Start.settle();
        auto.showDropDown();
        assertTrue("suggestions for " + typed, Start.settleUntil(auto::isPopupShowing));
        auto.setListSelection(0);
        assertTrue("selection " + auto.getListSelection() + " of " + auto.getAdapter().getCount(), auto.getListSelection() == 0);
        auto.performCompletion();
        Start.settle();
    }

    /** Fills the observation form as asha would: assigned to Ravi, a high rated fall hazard on the deck of pier 4. */
    static void fillForm(Activity form) {
        pick(form, R.id.assigned_to_auto, "Ravi");
        select(form, R.id.project_manager_spinner, "Ravi Menon(E102)");
        select(form, R.id.area_location_of_site_spinner, "Pier 4");
        assertTrue(Start.settleUntil(() -> ((Spinner) form.findViewById(R.id.floor_spinner)).getCount() > 1));
        select(form, R.id.floor_spinner, "Deck");
        select(form, R.id.observation_category_spinner, "Work at height");
        select(form, R.id.observation_sub_category_spinner, "Scaffolding");
        pick(form, R.id.vendor_auto, "Acme");
        type(form, R.id.ehs_observation_textInput, "Guard rail missing on the deck edge");
        select(form, R.id.hazard_type_spinner, "Fall from height");
        select(form, R.id.observation_type_spinner, "Unsafe Condition");
        select(form, R.id.risk_exposure_type_spinner, "5 person");
        select(form, R.id.risk_severity_type_spinner, "Major");
        select(form, R.id.risk_probability_type_spinner, "Likely");
        assertTrue(Start.settleUntil(() -> ((TextView) form.findViewById(R.id.tv_risk_rating)).getText().toString().equals("High")));
        type(form, R.id.process_action_to_be_taken_textInput, "Stop work until rails are fixed");
    }

    /**
     * Logs the user in, chooses the project and opens the drawer's module screen with the extras
     * MainActivity.abc gives it (abc itself can't run until MainActivity compiles).
     */
    static Activity drawer(String user, Class<? extends Activity> screen) {
        MainActivity main = Start.main(user);
        Gson gson = new Gson();
        SharedPreferences saved = main.getSharedPreferences("save_bu", Context.MODE_PRIVATE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", gson.fromJson(saved.getString("projects", ""), Projects.class));
        bundle.putSerializable("users", gson.fromJson(saved.getString("user", ""), Users.class));
        bundle.putSerializable("permission", main.permission);
        bundle.putSerializable("projectlist", main.projectList);
        bundle.putString("BASE_URL", main.BASE_URL);
        return Start.build(new Intent(main, screen).putExtras(bundle));
    }

    static Activity observationForm() {
        Activity dashboard = drawer("asha", ObservationDashboardActivity.class);
        Activity form = tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_form));
        assertTrue(form instanceof ObservationFormActivity3);
        assertTrue("lists loaded", Start.settleUntil(() -> ((AutoCompleteTextView) form.findViewById(R.id.vendor_auto)).getAdapter() != null));
        return form;
    }

    @Test
    public void createAnObservationFromTheDashboardTile() {
        Activity form = observationForm();
        fillForm(form);
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, snackbar(form));

        assertTrue(Start.settleUntil(form::isFinishing));
        List<JsonObject> created = server.store.where("observations", "fld_ehs_observation", "Guard rail missing on the deck edge");
        assertEquals(1, created.size());
        JsonObject observation = created.get(0);
        assertEquals("0", Store.text(observation, "fld_status"));
        assertEquals("High", Store.text(observation, "fld_risk_rate"));
        assertEquals("Ravi Menon", Store.text(observation, "fld_site_engg"));
        assertEquals("Deck", Store.text(observation, "fld_floor_name"));
        assertEquals("Work at height", Store.text(observation, "fld_category_name"));
        assertEquals("Acme Scaffolding", Store.text(observation, "vendorName"));
        assertEquals("E101", Store.text(observation, "fld_created_by"));
    }
}
