/*
 * Draws a fixed demo horizontal bar chart of two colour-coded data sets laid out side by side in
 * groups. Entries are generated in loops and wrapped in two BarDataSet objects on first creation.
 * Bar width and grouping are then applied and the chart is redrawn. Zoom is turned off, and at
 * most ten x units are visible at once.
 */
package com.nortavex;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class MpAndroidChartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_android_chart);

        HorizontalBarChart chart = findViewById(R.id.chart1);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.setDrawGridBackground(false);

        XAxis xl = chart.getXAxis();
        xl.setGranularity(1f);
        xl.setLabelCount(28);
        xl.setCenterAxisLabels(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(30f);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setEnabled(true);


        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();

        // Each loop adds 28 entries to both sets (x from 1980 to 2007), so each set ends with 56
        // entries. The second loop repeats the same x values with different heights.
        for (int i = 1980; i < 2008; i++) {
            yVals1.add(new BarEntry(i, 0.4f));
            yVals2.add(new BarEntry(i, 0.7f  ));
        }

        for (int i = 1980; i < 2008; i++) {
            yVals1.add(new BarEntry(i, 0.5f));
            yVals2.add(new BarEntry(i, 0.1f  ));
        }

        // On a fresh activity the chart has no data yet, so the else branch runs; the update
        // branch applies only when data sets already exist.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) chart.getData().getDataSetByIndex(1);

            set1.setValues(yVals1);
            set2.setValues(yVals2);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {

            BarDataSet set1 = new BarDataSet(yVals1, "Company A");
            set1.setColor(Color.rgb(104, 241, 175));

            BarDataSet set2 = new BarDataSet(yVals2, "Company B");
            set2.setColor(Color.rgb(164, 228, 251));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            chart.setData(data);
        }

        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setVisibleXRangeMaximum(10);
        chart.setFitBars(true);

        Description description = chart.getDescription();
        description.setEnabled(false);


        float barSpace = 0.02f; // x2 dataset
        float barWidth = 0.46f; // x2 dataset
        // (0.46 + 0.02) * 2 + 0.04 = 1.00 -> interval per "group"

        float groupSpace = 0.04f;


// set the bar width
        chart.getBarData().setBarWidth(barWidth);


// restrict the x-axis range
        XAxis xAxis = chart.getXAxis();

        // Starts the axis where grouping begins, so the first group is not cut off.
        xAxis.setAxisMinValue(1980);

        // groupBars places entries by index, replacing the x values set in the loops: the 56
        // entries of each set become 56 groups, each one unit wide, beginning at 1980. It uses the
        // bar width set just above, so that width must be set first.
        chart.groupBars(1980, groupSpace, barSpace); // perform the "explicit" grouping



        // Forces a redraw after grouping has moved the bars.
        chart.invalidate();



    }
    }
