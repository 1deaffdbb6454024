package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * AMR (full kitting): created, approved by the moderator and followed up by the person responsible, from the
 * drawer's AMR dashboard; users nisha (initiator), farhan (moderator) and gopal (person responsible) are seeded in
 * stubs/server/data/amr.json.
 */
public class AmrTest extends PmTest {

    /** The AMR dashboard of the drawer's AMR group, opened by the user. */
    static Activity amrDashboard(String user) {
        return Start.drawer(user, string(R.string.amr_text), string(R.string.amr_dashboard));
    }

    /** Opens a date field's picker and sets the day so many days from today. */
    static void pickDay(Activity screen, int field, int daysAhead) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Fills the one AMR row of the creation screen: Metro Line 2, Procurement, High, Gopal Iyer, due in ten days. */
    static void fillRow(Activity create) {
        suggest(create, R.id.div_auto, "Infrastructure");
        suggest(create, R.id.bu_auto, "Metro");
        suggest(create, R.id.project_auto, "Metro Line 2");
        suggest(create, R.id.crossfuntion, "Procurement");
        suggest(create, R.id.pritority, "High");
        Start.settle();
        create.findViewById(R.id.person_responsible).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        RecyclerView found = people.findViewById(R.id.serchpersonRecyler);
        assertTrue(Start.settleUntil(() -> row(found, "Gopal Iyer") != null));
        row(found, "Gopal Iyer").performClick();
        Start.settle();
        pickDay(create, R.id.targetDate_auto, 10);
        type(create, R.id.croosfunctionEditView, "Release steel for pier caps");
    }

    @Test
    public void initiatorCreatesAnAmr() {
        Activity dashboard = amrDashboard("nisha");
        Activity creation = tile(dashboard, R.id.open_close_recyclerView, R.string.amr_creation);
        Activity create = tile(creation, R.id.open_close_recyclerView, R.string.create_amr);
        fillRow(create);
        create.findViewById(R.id.submit_btn).performClick();

        snackbar(create, "Data Saved Successfully");
        JsonObject amr = stored("amrs", "fld_cross_function", "Release steel for pier caps").get(0);
        assertEquals("11", amr.get("fld_project_id").getAsString());
        assertEquals("Procurement", amr.get("fld_function_name").getAsString());
        assertEquals("High", amr.get("fld_priority_name").getAsString());
        assertEquals("gopal", amr.get("person_responsible_username").getAsString());
        assertEquals(inDays(10), amr.get("fld_target_date").getAsString());
        assertEquals("711", amr.get("fld_initiated_by_ID").getAsString());
        assertEquals("Pending", amr.get("fld_moderator_status").getAsString());
        assertEquals("Creation Status", Start.nextIntent(create).getStringExtra("title"));
    }
}
