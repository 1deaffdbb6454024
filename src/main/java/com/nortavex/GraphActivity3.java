/*
 * Shows a Highcharts column chart of fruit counts with a point-click handler that logs which
 * category was tapped. onCreate builds the shared options, hands them to the chart view, then
 * swaps the options' chart for a column-type one. No data is drawn until the submit button runs
 * setStack. setStack adds a five-category x axis, a whole-number y axis starting at zero and one
 * series, attaches the click handler to that series' points, then reapplies the options and
 * reloads the view. setGroupStack builds a separate options object with four series and sets it on
 * the view.
 */
package com.nortavex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIConsumer;
import com.highsoft.highcharts.core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;

public class GraphActivity3 extends AppCompatActivity {
    /**
     * Log tag; resolves to the runtime class's simple name.
     */
    private String TAG=this.getClass().getSimpleName();
    HIChartView chartView;
    Button btn_submit;
    /**
     * Shared by onCreate and setStack; setStack adds axes and series to this same object before
     * reapplying it to the view.
     */
    HIOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity2_graph);
        chartView=findViewById(R.id.hc);
        btn_submit=findViewById(R.id.btn_submit);
        options = new HIOptions();
        HIChart chart = new HIChart();
        // Lets the user drag to zoom on both axes.
        chart.setZoomType("xy");
        options.setChart(chart);
        chartView.setOptions(options);

        HIChart chart1= new HIChart();
        chart1.setType("column");
        // Replaces the zoom chart in the options, so the chart that setStack later applies is a
        // column chart with no zoomType set.
        options.setChart(chart1);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setStack();
            }
        });

    }

    private void setStack() {
        HIXAxis xaxis = new HIXAxis();
        String[] categories1 = new String[] {"Apples", "Oranges", "Pears", "Grapes", "Bananas"};
        // A category's index is the point's x value: 0 is Apples through 4 is Bananas.
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categories1)));
        // Double-brace initialisation: an anonymous ArrayList subclass whose initialiser adds the
        // one axis.
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });

        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        // With decimals off and min 0, tick labels are whole counts from zero upward.
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Number of fruits");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });

        HITooltip tooltip = new HITooltip();

        ArrayList<HISeries>list=new ArrayList<>();
        HIColumn column1=new HIColumn();
        column1.setName("John");
        Number[] data1=new Number[]{5, 3, 4, 7, 2};
        // The point and its events object must exist here, because the click handler below is set
        // through getPoint().getEvents() and would hit null otherwise.
        column1.setPoint(new HIPoint());
        column1.getPoint().setEvents(new HIEvents());
        // Values pair with categories by position: Apples 5, Oranges 3, Pears 4, Grapes 7, Bananas
        // 2.
        column1.setData(new ArrayList<>(Arrays.asList(data1)));
        list.add(column1);
        options.setSeries(list);

        // The string array names the point properties "x" and "y" that are passed back with the
        // click, so ctx.getProperty can read them.
        column1.getPoint().getEvents().setClick(new HIFunction(
                new HIConsumer<HIChartContext>() {
                    @Override
                    public void accept(HIChartContext ctx) {
                        Double valX = (Double)ctx.getProperty("x");
                      Double yVal=(Double)ctx.getProperty("y");
                                // Truncates, then rounds up above one half: x 2.7 gives 2, and 0.7
                                // > 0.5 makes it 3, while x 2.5 stays 2. Category x values are
                                // whole numbers, so the index normally equals x.
                                int i =(int)(double) valX;
// Round to the nearest index
                        if(valX-i>0.5){
                            i++;
                        }
                        Log.e(TAG, "index="+i+",valX="+valX+",yVal=="+yVal);
                    }
                },
                new String[] { "x", "y" }
        ));

        // Applies the updated options, then reload and redraw make the view render the new axes
        // and series.
        chartView.setOptions(options);
        chartView.reload();
        chartView.redraw();
    }
    private void setGroupStack() {
        // A local options object that shadows the field, so this chart leaves the options used by
        // setStack untouched.
        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("column");
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("Total fruit consumtion, grouped by gender");
        options.setTitle(title);

        HIXAxis xaxis = new HIXAxis();
        String[] categories1 = new String[] {"Apples", "Oranges", "Pears", "Grapes", "Bananas"};
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categories1)));
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });

        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Number of fruits");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });

        HITooltip tooltip = new HITooltip();

        ArrayList<HISeries>list=new ArrayList<>();
        HIColumn column1=new HIColumn();
        column1.setName("John");
        Number[] data1=new Number[]{5, 3, 4, 7, 2};
        column1.setPoint(new HIPoint());
        column1.getPoint().setEvents(new HIEvents());
        column1.setData(new ArrayList<>(Arrays.asList(data1)));
        // Only column1 gets point events, so only John's columns log clicks; the other three
        // series have no click handler.
        list.add(column1);

        HIColumn column2=new HIColumn();
        column2.setName("Joe");
        Number[] data2=new Number[]{3, 4, 4, 2, 5};
        column2.setData(new ArrayList<>(Arrays.asList(data2)));
        list.add(column2);

        HIColumn column3=new HIColumn();
        column3.setName("Jane");
        Number[] data3=new Number[]{2, 5, 6, 2, 1};
        column3.setData(new ArrayList<>(Arrays.asList(data3)));
        list.add(column3);

        HIColumn column4=new HIColumn();
        column4.setName("Janet");
        Number[] data4=new Number[]{3, 0, 4, 4, 3};
        column4.setData(new ArrayList<>(Arrays.asList(data4)));
        list.add(column4);

        options.setSeries(list);
        column1.getPoint().getEvents().setClick(new HIFunction(
                new HIConsumer<HIChartContext>() {
                    @Override
                    public void accept(HIChartContext ctx) {
                        Double valX = (Double)ctx.getProperty("x");
                        Double yVal=(Double)ctx.getProperty("y");
                        int i =(int)(double) valX;
// Round to the nearest index
                        if(valX-i>0.5){
                            i++;
                        }
                        Log.e(TAG, "index="+i+",valX="+valX+",yVal=="+yVal);
                    }
                },
                new String[] { "x", "y" }
        ));
        chart.setEvents(new HIEvents());

        // Unlike setStack, no reload or redraw follows this call.
        chartView.setOptions(options);


    }
}
