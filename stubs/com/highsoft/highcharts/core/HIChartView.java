/*
 * Reads only the title, subtitle, first x axis' categories, series names and data, point click
 * events and drill-down series; tooltips, colors, plot options, y axes and 3D settings are
 * ignored, whereas the library renders every option with Highcharts in a web view.
 */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Highcharts' HIChartView (the library is not served; it need not draw charts): a vertical
 * list showing the options' title and subtitle, then each series' name and one line per point
 * ("category: value"). Clicking a point's line calls the series' point click handler with the point's
 * "x" (its index) and "y", and shows the drill-down series the point names, with a "Back" line.
 */
public class HIChartView extends LinearLayout {

    /**
     * Kept but never read, unlike the library, which loads the Highcharts modules named here into
     * its web view.
     */
    public ArrayList<String> plugins;
    private HIOptions options;

    public HIChartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
        show(options.getSeries(), false);
    }

    public void reload() {
        show(options.getSeries(), false);
    }

    public void redraw() {
        show(options.getSeries(), false);
    }

    private void show(List<?> seriesList, boolean drilled) {
        removeAllViews();
        String title = options.getTitle() == null ? null : options.getTitle().getText();
        String subtitle = options.getSubtitle() == null ? null : options.getSubtitle().getText();
        if (title != null && !title.isEmpty()) addLine(title);
        if (subtitle != null && !subtitle.isEmpty()) addLine(subtitle);
        if (drilled) addLine("Back").setOnClickListener(v -> show(options.getSeries(), false));
        if (seriesList == null) return;
        List<HIXAxis> xAxis = options.getXAxis();
        List<String> categories = drilled || xAxis == null || xAxis.isEmpty() ? null : xAxis.get(0).getCategories();
        for (Object each : seriesList) {
            HISeries series = (HISeries) each;
            addLine(series.getName());
            if (series.getData() == null) continue;
            for (int i = 0; i < series.getData().size(); i++) {
                Map<String, Object> point = point(series.getData().get(i), i, categories);
                addLine("  " + point.get("name") + ": " + point.get("value")).setOnClickListener(v -> click(series, point));
            }
        }
    }

    /** A point's "x" (index), "y", display "name" and "value", and "drilldown" id, from a number, a {name, value} array or a map. */
    private static Map<String, Object> point(Object data, int index, List<String> categories) {
        Map<String, Object> point = new HashMap<>();
        Object name = categories != null && index < categories.size() ? categories.get(index) : null;
        Object value = data;
        if (data instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) data;
            if (map.get("name") != null) name = map.get("name");
            value = map.get("y");
            point.put("drilldown", map.get("drilldown"));
        } else if (data instanceof Object[]) {
            Object[] pair = (Object[]) data;
            name = pair[0];
            value = pair[1];
        }
        point.put("x", (double) index);
        point.put("y", value instanceof Number ? ((Number) value).doubleValue() : value);
        point.put("name", name == null ? String.valueOf(index) : name);
        point.put("value", value);
        return point;
    }

    private void click(HISeries series, Map<String, Object> point) {
        HIPoint pointOptions = series.getPoint();
        if (pointOptions != null && pointOptions.getEvents() != null && pointOptions.getEvents().getClick() != null) {
            pointOptions.getEvents().getClick().call(point);
        }
        Object id = point.get("drilldown");
        if (id == null || options.getDrilldown() == null || options.getDrilldown().getSeries() == null) return;
        for (Object each : options.getDrilldown().getSeries()) {
            if (id.equals(((HISeries) each).getId())) show(Collections.singletonList(each), true);
        }
    }

    private TextView addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
        return line;
    }
}
