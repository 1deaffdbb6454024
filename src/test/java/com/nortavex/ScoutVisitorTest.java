package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Scout and visitor feedback from the drawer's "Scout and feedback" dashboard. */
public class ScoutVisitorTest extends SafetyTest {

    static final String SCOUT_AND_FEEDBACK = "Scout and feedback";

    @Test
    public void scoutOfAProjectIsRatedAndApproved() {
        Activity scouts = PmTest.tile(home("neha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity forms = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_form);
        Activity selection = PmTest.tile(forms, R.id.open_close_recyclerView, R.string.scout_form_purpose);
        PmTest.suggest(selection, R.id.division_auto, "Infrastructure");
        PmTest.suggest(selection, R.id.bu_auto, "Metro");
        PmTest.suggest(selection, R.id.project_auto, "Metro Line 2");
        selection.findViewById(R.id.submit_btn).performClick();
        Activity form = Start.next(selection);
        assertEquals(ScoutFeedbackCreateKptl.class, form.getClass());

        RecyclerView areas = form.findViewById(R.id.recycler_view);
        assertTrue(Start.settleUntil(() -> areas.getChildCount() == 2 && text(form, R.id.tv_ehs_incharge).contains("asha")));
        areas.getChildAt(0).findViewById(R.id.good_radioBtn).performClick();
        areas.getChildAt(1).findViewById(R.id.bad_radioBtn).performClick();
        PmTest.type(form, R.id.remarks_tie, "Barricade the haul road");
        PmTest.select(form, R.id.area_location_of_site_spinner, "Pier 4");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(ScoutDashboardActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());
        JsonObject scout = only("scoutFeedbacks");
        assertEquals("101", scout.get("ehsInchargeEmpId").getAsString());

        // the project's EHS incharge approves it
        PmTest.logout();
        scouts = PmTest.tile(home("asha", SCOUT_AND_FEEDBACK), R.id.open_close_recyclerView, R.string.scout);
        Activity status = PmTest.tile(scouts, R.id.open_close_recyclerView, R.string.scout_status);
        Activity approval = tapRow(status, tabList(status, 0, R.id.open_close_recyclerView), "Metro Line 2");
        assertEquals(ScoutAndFeedbackApprovalActivity.class, approval.getClass());
        approval.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(approval::isFinishing));
        assertEquals("1", scout.get("status").getAsString());
    }
}
