/*
 * Shows a horizontal bar chart of two fixed six-entry series. onCreate gets the chart from the
 * layout and wraps the list from getDataSet in a BarData. It hands that data to the chart, starts
 * a two-second animation on both axes and asks for a redraw. getXAxisValues returns six month
 * labels in index order.
 */
package com.nortavex;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;

public class MpAndroidChartActivity2 extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp_android_chart);

        HorizontalBarChart chart=findViewById(R.id.chart1);

        // BarData keeps the data sets in list order, so "Brand 1" is the first set and "Brand 2"
        // the second.
        BarData data=new BarData(getDataSet());
        chart.setData(data);
        // Both axes animate over 2000 ms each, so the bars come into place over two seconds.
        chart.animateXY(2000,2000);
        // Asks the view to redraw so the newly set data is drawn.
        chart.invalidate();


    }

    /**
     * Entries are BarEntry(x, y): the first argument is the x index, 0 to 5, and the second the bar
     * length. The six indices match the six labels in getXAxisValues.
     */
    private ArrayList<IBarDataSet> getDataSet(){
        ArrayList<BarEntry> valueSet1=new ArrayList<BarEntry>();

        BarEntry v1e1=new BarEntry(0,110.000f);
        valueSet1.add(v1e1);

        BarEntry v1e2=new BarEntry(1,40.000f);
        valueSet1.add(v1e2);

        BarEntry v1e3=new BarEntry(2,60.000f);
        valueSet1.add(v1e3);

        BarEntry v1e4=new BarEntry(3,30.000f);
        valueSet1.add(v1e4);

        BarEntry v1e5=new BarEntry(4,90.000f);
        valueSet1.add(v1e5);

        BarEntry v1e6=new BarEntry(5,100.000f);
        valueSet1.add(v1e6);


        ArrayList<BarEntry>valueSet2=new ArrayList<>();

        BarEntry v2e1=new BarEntry(0,150.000f);
        valueSet2.add(v2e1);

        BarEntry v2e2=new BarEntry(1,90.000f);
        valueSet2.add(v2e2);

        BarEntry v2e3=new BarEntry(2,120.000f);
        valueSet2.add(v2e3);

        BarEntry v2e4=new BarEntry(3,60.000f);
        valueSet2.add(v2e4);

        BarEntry v2e5=new BarEntry(4,20.000f);
        valueSet2.add(v2e5);

        BarEntry v2e6=new BarEntry(5,80.000f);
        valueSet2.add(v2e6);

        // The label string is the name shown for this set in the chart legend.
        BarDataSet barDataSet1 = new BarDataSet(valueSet1,"Brand 1");
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        BarDataSet barDataSet2 = new BarDataSet(valueSet2,"Brand 2");
        // Passing one value to setColors gives every bar in this set that color, the same effect
        // setColor has on the first set.
        barDataSet2.setColors(Color.rgb(164,228,251));


        ArrayList<IBarDataSet> dataSets=new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        return dataSets;

    }

    private ArrayList<String> getXAxisValues(){
        ArrayList<String> xAxis=new ArrayList<>();

        xAxis.add("JAN");
        xAxis.add("FEB");
        xAxis.add("MAR");
        xAxis.add("APR");
        xAxis.add("MAY");
        xAxis.add("JUN");

        return xAxis;

    }


}
