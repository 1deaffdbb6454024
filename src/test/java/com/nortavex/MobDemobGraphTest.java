package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highsoft.highcharts.core.HIChartView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Mobilisation graphs: the person's open points by days left, a bar's projects, and a project's follow-ups. */
public class MobDemobGraphTest extends MobDemobTest {

    /** Moves a point's (revised) target date this many days from today. */
    void due(String mobId, int days) {
        String day = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        point(mobId).addProperty("target_date", day);
        point(mobId).addProperty("revised_target_date", day);
    }

    /** Clicks the chart's line that starts with this text (a bar, "name: value"). */
    static void bar(Activity screen, String line) {
        HIChartView chart = screen.findViewById(R.id.mob_followup_chart);
        assertTrue("no bar " + line + " in " + Start.texts(chart), Start.settleUntil(() -> Start.texts(chart).stream().anyMatch(t -> t.trim().startsWith(line))));
        for (int i = 0; i < chart.getChildCount(); i++) {
            if (((TextView) chart.getChildAt(i)).getText().toString().trim().startsWith(line)) {
                chart.getChildAt(i).performClick();
                return;
            }
        }
    }

    @Test
    public void followUpGraphCountsOpenPoints() {
        due("1001", -2);
        due("1002", 3);
        due("1005", 40);
        due("1003", -5);
        Activity dashboard = drawer("gautam", R.string.dashboard_fullkitting);
        Activity mobilisation = PmTest.tile(dashboard, R.id.open_close_recyclerView, R.string.mobilisation_dashboard);
        Activity graph = PmTest.tile(mobilisation, R.id.open_close_recyclerView, R.string.mobilisation_followup);
        HIChartView chart = graph.findViewById(R.id.mob_followup_chart);
        Start.settleUntil(() -> Start.texts(chart).size() > 3);
        System.out.println("[chart] " + Start.texts(chart));
        bar(graph, "Overdue: 1");
        Activity projects = Start.next(graph);
        HIChartView projectChart = projects.findViewById(R.id.mob_followup_chart);
        Start.settleUntil(() -> Start.texts(projectChart).size() > 1);
        System.out.println("[projects] " + Start.texts(projectChart));
        bar(projects, "Metro Line 2: 1");
        Activity followUps = Start.next(projects);
        System.out.println("[list] " + rows(followUps, OpenStausFragment.class));
    }
}
