package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Mobilisation report: the published checklist's points, open and closed, each opening its detail. */
public class MobilisationReportTest extends MobDemobTest {

    @Test
    public void reportShowsThePublishedPoints() {
        Activity dashboard = drawer("gautam", R.string.mobilisation);
        Activity report = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_report);
        Activity detail = open(report, MobilisationReportOpenFrament2.class, "Batching plant erection");
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Level the plant area") && shown.contains("24-Dec-2026") && shown.contains("Mobilisation Detail"));

        tab(report, "CLOSE");
        String closed = String.join("|", rows(report, MobilisationReportClosedFragment2.class));
        assertTrue(closed, closed.contains("Labour camp fencing") && !closed.contains("Batching plant erection"));
    }

    @Test
    public void aPointCreatedAtNoonShowsPm() {
        point("1003").addProperty("creation_date", "2026-12-01 12:30:00.0");
        Activity report = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        Activity detail = open(report, MobilisationReportOpenFrament2.class, "Batching plant erection");
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("01-Dec-2026 12:30:00 PM"));
    }

    /** Ticks the review choice with this label in a tab's filter sheet and applies it; returns the tab's list. */
    static RecyclerView filterByReview(Activity report, Class<? extends Fragment> tab, int label) {
        RecyclerView list = list(report, tab);
        assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        ((View) list.getParent().getParent()).findViewById(R.id.filter_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SpinnerAdapter reviews = ((Spinner) sheet.findViewById(R.id.review_spinner)).getAdapter();
        for (int i = 1; i < reviews.getCount(); i++) {
            if (((CheckListModel) reviews.getItem(i)).getName().equals(PmTest.string(label))) {
                reviews.getView(i, null, null).findViewById(R.id.checkbox).performClick();
            }
        }
        sheet.findViewById(R.id.filterDialog_selectBtn).performClick();
        return list;
    }

    /** No open point is reviewed yet, so the Reviewed filter leaves the open tab empty. */
    @Test
    public void openReportFilterWithoutMatchesShowsNoPoints() {
        Activity report = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        RecyclerView list = filterByReview(report, MobilisationReportOpenFrament2.class, R.string.reviewed);
        assertTrue(Start.texts(list).toString(), Start.settleUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    /** The one closed point was reviewed, so the Not reviewed filter leaves the closed tab empty. */
    @Test
    public void closedReportNotReviewedFilterLeavesOutReviewedPoints() {
        Activity report = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        tab(report, "CLOSE");
        RecyclerView list = filterByReview(report, MobilisationReportClosedFragment2.class, R.string.not_reviewed);
        assertTrue(Start.texts(list).toString(), Start.settleUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    /** A tapped point opens its detail with its own project and priority, in the open tab and in the closed tab. */
    @Test
    public void reportPointOpensWithItsProjectAndPriority() {
        Activity report = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        MobilisationFollowUpModel open = (MobilisationFollowUpModel) open(report, MobilisationReportOpenFrament2.class, "Batching plant erection").getIntent().getSerializableExtra("data");
        assertEquals("11|1", open.getProject_id() + "|" + open.getPriority_id());

        tab(report, "CLOSE");
        MobilisationFollowUpModel closed = (MobilisationFollowUpModel) open(report, MobilisationReportClosedFragment2.class, "Labour camp fencing").getIntent().getSerializableExtra("data");
        assertEquals("11|3", closed.getProject_id() + "|" + closed.getPriority_id());
    }

    /** A filter's page fails on the server after the report was left, in the open and in the closed tab; the app carries on. */
    @Test
    public void filteredPageFailingAfterTheReportIsLeftLeavesTheAppRunning() throws Exception {
        Activity opened = PmTest.tile(drawer("gautam", R.string.mobilisation), R.id.open_close_recyclerView, R.string.mobilisation_report);
        List<Class<? extends Fragment>> tabs = Arrays.asList(MobilisationReportOpenFrament2.class, MobilisationReportClosedFragment2.class);
        List<ActivityController<MobilisationReportActivity>> reports = new ArrayList<>();
        for (Class<? extends Fragment> tab : tabs) {
            reports.add(Robolectric.buildActivity(MobilisationReportActivity.class, opened.getIntent()).setup());
            RecyclerView list = list(reports.get(reports.size() - 1).get(), tab);
            assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        }
        server.route("getMobilizationCheckListReport", r -> { throw new IllegalStateException("down"); });
        for (int i = 0; i < 2; i++) {
            forgetSnackbars();
            View page = (View) list(reports.get(i).get(), tabs.get(i)).getParent().getParent();
            // the stand-in answers nothing while the store is held: the report is left before the page answers
            synchronized (server.store) {
                filterByReview(reports.get(i).get(), tabs.get(i), R.string.reviewed);
                reports.get(i).pause().stop().destroy();
            }
            assertTrue(Start.settleUntil(() -> page.findViewById(com.google.android.material.R.id.snackbar_text) != null));
        }
    }
}
