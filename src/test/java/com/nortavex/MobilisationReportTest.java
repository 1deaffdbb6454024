/*
 * Opens the mobilisation report, checks that an open point's detail shows its action, its
 * dd-MMM-yyyy date and its title, and checks that the CLOSE tab holds only closed points. A second
 * test sets a creation time at 12:30 to check how the detail prints it on a 12-hour clock.
 */
package com.nortavex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** Mobilisation report: the published checklist's points, open and closed, each opening its detail. */
public class MobilisationReportTest extends MobDemobTest {

    @Test
    public void reportShowsThePublishedPoints() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity report = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_report);
        Activity detail = open(report, MobilisationReportOpenFrament2.class, "Batching plant erection");
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Level the plant area") && shown.contains("24-Dec-2026") && shown.contains("Mobilisation Detail"));

        // Selecting CLOSE switches the tab's fragment. The closed list must include its own point
        // and leave out the open one.
        tab(report, "CLOSE");
        String closed = String.join("|", rows(report, MobilisationReportClosedFragment2.class));
        assertTrue(closed, closed.contains("Labour camp fencing") && !closed.contains("Batching plant erection"));
    }

    @Test
    public void aPointCreatedAtNoonShowsPm() {
        // The creation time is set before the report opens, so the detail formats this value.
        point("1003").addProperty("creation_date", "2026-12-01 12:30:00.0");
        Activity report = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        Activity detail = open(report, MobilisationReportOpenFrament2.class, "Batching plant erection");
        String shown = text(detail.getWindow().getDecorView());
        // Hour 12 prints as 12 with PM, giving "01-Dec-2026 12:30:00 PM", not 00 or AM.
        assertTrue(shown, shown.contains("01-Dec-2026 12:30:00 PM"));
    }
}
