package com.nortavex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** P&M dashboards: the drawer's dashboard home opens the main, log, fuel and maintenance dashboards. */
public class PmDashboardTest extends PmTest {

    @Test
    public void mainDashboardCountsTheProjectsRecords() {
        JsonObject req = new JsonObject();
        req.addProperty("projectId", "11");
        req.addProperty("equipType", "Excavator");
        req.addProperty("dateTime", day(0) + " 08:00:00");
        req.addProperty("status1", "Approved");
        req.addProperty("status2", "Approved");
        server.store.insert("fuelRequisitions", "id", req);

        Activity home = pmDrawer("vikram", R.string.dashboard);
        Activity main = tile(home, R.id.FReqHome_recyclerView, R.string.plant_machinery);
        android.view.ViewGroup fuel = main.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(fuel, "Metro: 1.0") != null));

        line(fuel, "Metro: 1.0").performClick();
        Activity drilldown = Start.next(main);
        android.view.ViewGroup projects = drilldown.findViewById(R.id.fuelChart);
        assertTrue(Start.settleUntil(() -> line(projects, "Metro Line 2: 1.0") != null));
    }

    /** The line of a chart (HIChartView lists a point per line) that shows this text. */
    static android.view.View line(android.view.ViewGroup chart, String text) {
        for (int i = 0; i < chart.getChildCount(); i++) {
            android.view.View child = chart.getChildAt(i);
            if (child instanceof android.widget.TextView && ((android.widget.TextView) child).getText().toString().trim().equals(text)) return child;
        }
        return null;
    }
}
