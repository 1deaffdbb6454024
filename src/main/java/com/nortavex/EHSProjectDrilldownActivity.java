/*
 * Shows the project-level drilldown screen, reusing the same drilldown layout. onCreate inflates
 * the layout and takes the pie chart from the inflated view before adding it to the drawer. It
 * then builds a loading dialog with a transparent background, reads the session objects from the
 * extras bundle and styles the chart through setupPieChart. loadPieChartData turns a list of
 * PieEntry values into a coloured, percent-formatted chart and animates it.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class EHSProjectDrilldownActivity extends BaseActivity{

    CoordinatorLayout baseLayout;
    Context context ;
    Dialog loadingDialog;
    Projects projects;
    Users users;
    Permission permission;
    PieChart pieChart;
    ArrayList<Projects> projectList;
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ehs_graph_drilldown, null, false);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;
        // Looked up on the inflated view itself, which works before that view is added to the
        // drawer.
        pieChart= contentView.findViewById(R.id.chart_detail_wise);

        loadingDialog = new Dialog(context);
        // With a transparent window background, only the dialog's own layout is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // BASE_URL is not declared in this class, so this assignment writes an inherited
            // field.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Styling is applied once here; the data has to be supplied separately through
        // loadPieChartData.
        setupPieChart();

    }

    /**
     * Sets the chart's display options: a centre hole with fixed text, percent values, black entry
     * labels, no description, and a vertical legend at the top right, outside the chart.
     */
    private void setupPieChart() {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText("Spending by Category");
        pieChart.setCenterTextSize(24f);
        pieChart.getDescription().setEnabled(false);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(true);
    }

    /**
     * Takes the slices in display order and colours slice i with entry i of the combined palette,
     * wrapping when slices outnumber colours. It then redraws and animates the Y axis over 1400
     * ms.
     */
    private void loadPieChartData(ArrayList<PieEntry> allEntries) {
        // Combine the colors from both MATERIAL_COLORS and VORDIPLOM_COLORS
        ArrayList<Integer> allColors = new ArrayList<>();
        for (int color : ColorTemplate.MATERIAL_COLORS) {
            allColors.add(color);
        }
        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            allColors.add(color);
        }

        PieDataSet dataSet = new PieDataSet(allEntries, "Expense Category");
        dataSet.setColors(allColors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);
        pieChart.invalidate();

        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

}
