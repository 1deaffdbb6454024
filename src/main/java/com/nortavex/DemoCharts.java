/*
 * Builds a procurement dashboard screen of AnyChart charts from hard-coded sample figures, with
 * state, city and branch spinners above them. onCreate binds the layout views, calls init to fill
 * the spinner lists and vendor lists, then calls one load method per chart. Each load method first
 * makes its AnyChartView the active view in APIlib, so that the chart objects it creates next are
 * bound to that view rather than to whichever view was active before. CustomDataEntry stores extra
 * columns under the keys "value2" to "value4", and each chart picks one column per series through
 * Set.mapAs.
 */
package com.nortavex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.anychart.APIlib;
import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.charts.Cartesian3d;
import com.anychart.charts.Pie;
import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Area;
import com.anychart.core.cartesian.series.Bar;
import com.anychart.core.cartesian.series.JumpLine;
import com.anychart.core.ui.Crosshair;
import com.anychart.data.Mapping;
import com.anychart.data.Set;
import com.anychart.enums.Anchor;
import com.anychart.enums.HoverMode;
import com.anychart.enums.LabelsOverlapMode;
import com.anychart.enums.MarkerType;
import com.anychart.enums.Orientation;
import com.anychart.enums.ScaleStackMode;
import com.anychart.enums.TooltipDisplayMode;
import com.anychart.enums.TooltipPositionMode;
import com.anychart.graphics.vector.Stroke;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-level fields are filled in onCreate and init; the chart views stay empty until their load
 * method calls setChart.
 */
public class DemoCharts extends AppCompatActivity {

    TextView productChart_txt,topVendor_txt,itemChart_txt,itemCategory_txt,paymentChart_txt,outStanding_txt;
    AnyChartView productChart,topVendor,itemchart,itemCategory,paymentChart,outstandingChart;
    Spinner stateSpinner,citySpinner,branchSpinner;
    /**
     * Lists that back the three spinner adapters; after init each starts with an "All ..." entry
     * at position 0.
     */
    ArrayList<String> stateList,cityList,branchList;
    /**
     * stateSelected holds the last known state position so the listener can tell a real change
     * from a repeat of the same position.
     */
    int stateSelected,citySelected,branchSelected;
    LinearLayout vendorCommitmentLayout;
    /**
     * vendorList and vendorMonthlyList are paired by index: entry i of one belongs to entry i of
     * the other.
     */
    ArrayList<String> vendorList;
    ArrayList<VendorMonthly> vendorMonthlyList;
    AnyChartView bangalore_chart,districtChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call; otherwise every lookup returns
        // null and the setters below throw.
        setContentView(R.layout.activity_demo_charts);
        productChart_txt = findViewById(R.id.productchart_text);
        topVendor = findViewById(R.id.top3_vendor_chart);
        topVendor_txt = findViewById(R.id.top3_vendor_txt);


        itemchart = findViewById(R.id.item_chart);
        itemChart_txt = findViewById(R.id.itemChart_txt);
        itemCategory = findViewById(R.id.itemCategory_chart);
        itemCategory_txt = findViewById(R.id.itemCategoryChart_txt);

        paymentChart = findViewById(R.id.paymentChart);
        paymentChart_txt = findViewById(R.id.payment_txt);

        outstandingChart = findViewById(R.id.outStandingChart);
        outStanding_txt = findViewById(R.id.outstanding_txt);

        stateSpinner = findViewById(R.id.dash_state_spinner);
        citySpinner = findViewById(R.id.dash_city_spinner);
        branchSpinner = findViewById(R.id.dash_branch_spinner);
        vendorCommitmentLayout = findViewById(R.id.procDash_monthly_vendorwise_layout);

        // init has to run before the selection is read, because a spinner without an adapter
        // reports no selected position (-1) instead of 0.
        init();

        // Records the initial position so the onItemSelected callback that a Spinner fires after
        // its first layout, with position 0, does not count as a change.
        stateSelected = stateSpinner.getSelectedItemPosition();


        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a position that differs from the stored one counts as a new state
                // selection.
                if (stateSelected != position) {
                    stateSpinner.getSelectedItem().toString().trim();
                }
                // Stored for every callback, so the next callback compares against the latest
                // choice.
                stateSelected = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        // createFromAsset throws a RuntimeException if the font file is missing from the assets
        // folder, which would stop onCreate before any chart loads.
        Typeface typeface= Typeface.createFromAsset(getAssets(),"font/roboto_bolditalic.ttf");
        productChart_txt.setTypeface(typeface);
        topVendor_txt.setTypeface(typeface);
        itemChart_txt.setTypeface(typeface);
        paymentChart_txt.setTypeface(typeface);
        itemCategory_txt.setTypeface(typeface);
        outStanding_txt.setTypeface(typeface);

        // Each load method sets its own active view, so none of them relies on the others having
        // run before it.
        loadMonthlyVendorChart();
        loadTopVendorChart();
        loadItemChart();
        loadItemCategoryChart();
        loadPaymentChart();
        loadOutstandingChart();

    }

    /**
     * Fills the three spinners and the paired vendor lists; loadMonthlyVendorChart reads both
     * vendor lists, so init must run first.
     */
    private void init(){
        stateList = new ArrayList<>();
        stateList.add("All States");
        stateList.add("Karnataka");
        stateList.add("Madhya Pradesh");
        // The adapter shows stateList on the spinner; simple_spinner_item lays out the closed
        // spinner and the drop-down resource lays out the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(DemoCharts.this,
                android.R.layout.simple_spinner_item, stateList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        stateSpinner.setAdapter(dataAdapter);

        cityList = new ArrayList<>();
        cityList.add("All Cities");
        ArrayAdapter<String> cityDataAdapter = new ArrayAdapter<>(DemoCharts.this,
                android.R.layout.simple_spinner_item, cityList);
        cityDataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        citySpinner.setAdapter(cityDataAdapter);

        branchList = new ArrayList<>();
        branchList.add("All Branches");
        ArrayAdapter<String> branchDataAdapter = new ArrayAdapter<>(DemoCharts.this,
                android.R.layout.simple_spinner_item, branchList);
        branchDataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        branchSpinner.setAdapter(branchDataAdapter);

        vendorList = new ArrayList<>();
        vendorList.add("Vendor One");
        vendorList.add("Vendor Two");
        vendorList.add("Vendor Three");

        // Each VendorMonthly receives twelve string figures. This list needs at least as many
        // entries as vendorList, because loadMonthlyVendorChart calls get(i) for every vendor
        // index and a shorter list would throw IndexOutOfBoundsException.
        vendorMonthlyList = new ArrayList<>();
        vendorMonthlyList.add(new VendorMonthly("1200","2500","100","300","450","6500","7800","6950","1204","4545","700","693"));
        vendorMonthlyList.add(new VendorMonthly("22","263","9600","450","500","1200","852","630","741","1560","1400","960"));
        vendorMonthlyList.add(new VendorMonthly("1100","140","450","300","100","300","780","850","950","745","790","650"));


    }

    /**
     * Creates one card holding one chart per vendor and appends it to vendorCommitmentLayout.
     * Calling it a second time would append a second set of cards rather than replace the first.
     */
    private void loadMonthlyVendorChart(){
        for (int i=0;i<vendorList.size();i++){
            CardView cardView = new CardView(this);
            LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            cardParam.weight = 1.0f;
            cardParam.setMargins(10,10,10,10);
            cardView.setLayoutParams(cardParam);
            cardView.setPadding(3,3,3,3);
            cardView.setRadius(2);
            cardView.setCardElevation(3);

            AnyChartView chart = new AnyChartView(this);
            // A fixed size in raw pixels, 320*2 + 120 = 760 wide and 800 high, so the chart does
            // not scale with screen density.
            LinearLayout.LayoutParams chartParam = new LinearLayout.LayoutParams(
                    320*2 + 120,
                    800
            );
            chart.setLayoutParams(chartParam);

            // The new view must be made active before AnyChart.vertical() runs; otherwise the
            // chart would be bound to the previously active view.
            APIlib.getInstance().setActiveAnyChartView(chart);

            Cartesian barChart = AnyChart.vertical();
            // The title joins the vendor name and "(2020)" with no space, for example "Vendor
            // One(2020)".
            barChart.animation(true).title(vendorList.get(i)+"(2020)");

            VendorMonthly vendorMonthlyCommitment = vendorMonthlyList.get(i);

            // Every vendor card gets the same twelve monthly rows: "value" feeds the bars and
            // "value2" feeds the jump line.
            List<DataEntry> chartData = new ArrayList<>();
            chartData.add(new CustomDataEntry("Jan",11.5,9.3));
            chartData.add(new CustomDataEntry("Feb",12,10.5));
            chartData.add(new CustomDataEntry("Mar",11.7,11.2));
            chartData.add(new CustomDataEntry("Apr",12.4,11.2));
            chartData.add(new CustomDataEntry("May",13.5,12.7));
            chartData.add(new CustomDataEntry("Jun",11.9,13.1));
            chartData.add(new CustomDataEntry("Jul",14.6,12.2));
            chartData.add(new CustomDataEntry("Aug",17.2,12.2));
            chartData.add(new CustomDataEntry("Sep",16.9,10.1));
            chartData.add(new CustomDataEntry("Oct",15.4,14.5));
            chartData.add(new CustomDataEntry("Nov",16.9,14.5));
            chartData.add(new CustomDataEntry("Dec",17.2,15.5));

            Set set = Set.instantiate();
            set.data(chartData);
            // Each Mapping reads the same Set, taking the x field plus one value column.
            Mapping bar1Data = set.mapAs("{ x: 'x', value: 'value' }");
            Mapping bar2Data = set.mapAs("{ x: 'x', value: 'value2' }");

            Bar bar = barChart.bar(bar1Data);
            bar.color("#ffee58");
            // {%Value} is replaced per bar, so January's label reads "Rs. 11.5 lac".
            bar.labels().format("Rs. {%Value} lac").fontColor("#000000");


            // The jump line draws a short horizontal mark at each month's value2, for example 9.3
            // for Jan against the 11.5 bar.
            JumpLine jumpLine = barChart.jumpLine(bar2Data);
            jumpLine.stroke("2 #60727B");
            jumpLine.labels().enabled(false);


            // Fixes the bottom of the value scale at zero, so bar lengths stay proportional to
            // their values.
            barChart.yScale().minimum(0d);

            barChart.labels(true);

            // A union tooltip shows one box for all points at the hovered x. points[1] is the
            // second series added, the jump line, so hovering Jan shows "Commitment Amount: Rs.9.3
            // lakhs".
            barChart
                    .tooltip()
                    .displayMode(TooltipDisplayMode.UNION)
                    .positionMode(TooltipPositionMode.POINT)
                    .unionFormat("function() {\n" +
                            "      return 'Commitment Amount: Rs.' + this.points[1].value + ' lakhs';\n" +
                            "    }");

            // Hovering by x highlights the bar and the jump-line point of the same month together,
            // which the union tooltip depends on.
            barChart.interactivity().hoverMode(HoverMode.BY_X);

            barChart.xAxis(true);
            barChart.yAxis(true);
            barChart.yAxis(0).labels().format("Rs.{%Value} lakhs");

            // setChart is called after all configuration, once the chart is fully set up.
            chart.setChart(barChart);

            // The chart sits inside the card, and the card is what goes into the vendor layout.
            cardView.addView(chart);
            vendorCommitmentLayout.addView(cardView);

        }
    }

    /**
     * Stacked area chart of three suppliers' quarterly sales shown in the topVendor view.
     */
    public void loadTopVendorChart(){
        APIlib.getInstance().setActiveAnyChartView(topVendor);

        Cartesian areaChart = AnyChart.area();
        areaChart.animation(true);

        Crosshair crosshair = areaChart.crosshair();
        crosshair.enabled(true);

        // The y crosshair line gets a null stroke, so it is not drawn; the x line is white and 1
        // px wide, and zIndex 39 keeps it above the areas.
        crosshair
                .yStroke((Stroke) null, null, null, (String) null, (String) null)
                .xStroke("#fff", 1d, null, (String) null, (String) null)
                .zIndex(39d);
        crosshair.yLabel(0).enabled(true);

        // VALUE stacking places each series on the one before it, so the Q1 2018 top edge sits at
        // 17.982 + 10.941 + 9.835 = 38.758.
        areaChart.yScale().stackMode(ScaleStackMode.VALUE);

        areaChart.title("");

        List<DataEntry> topVendorData = new ArrayList<>();
        // The four-argument CustomDataEntry fills "value", "value2" and "value3" for suppliers A,
        // B and C.
        topVendorData.add(new CustomDataEntry("Q1 2018",17.982,10.941,9.835));
        topVendorData.add(new CustomDataEntry("Q2 2018",17.574,8.659,6.23));
        topVendorData.add(new CustomDataEntry("Q3 2018",19.75,10.35,6.292));
        topVendorData.add(new CustomDataEntry("Q4 2018",30.6,17.2,16.1));
        topVendorData.add(new CustomDataEntry("Q1 2019",21.316,12.204,16.823));
        topVendorData.add(new CustomDataEntry("Q2 2019",20.209,10.342,13.23));
        topVendorData.add(new CustomDataEntry("Q3 2019",21.773,10.577,12.518));
        topVendorData.add(new CustomDataEntry("Q4 2019",29.3,17.9,18.4));

        Set set = Set.instantiate();
        set.data(topVendorData);
        Mapping area1Data = set.mapAs("{ x: 'x', value: 'value' }");
        Mapping area2Data = set.mapAs("{ x: 'x', value: 'value2' }");
        Mapping area3Data = set.mapAs("{ x: 'x', value: 'value3' }");

        // Each series gets the same style: a 3 px white outline, circle markers of size 4 that
        // appear only on hover, and a marker zIndex of 100 that keeps markers above the filled
        // areas.
        Area series1 = areaChart.area(area1Data);
        series1.name("Supplier A");
        series1.stroke("3 #fff");
        series1.hovered().stroke("3 #fff");
        series1.hovered().markers().enabled(true);
        series1.hovered().markers().type(MarkerType.CIRCLE).size(4d);
        series1.hovered().markers().stroke("1.5 #fff");
        series1.markers().zIndex(100d);

        Area series2 = areaChart.area(area2Data);
        series2.name("Supplier B");
        series2.stroke("3 #fff");
        series2.hovered().stroke("3 #fff");
        series2.hovered().markers().enabled(true);
        series2.hovered().markers().type(MarkerType.CIRCLE).size(4d);
        series2.hovered().markers().stroke("1.5 #fff");
        series2.markers().zIndex(100d);

        Area series3 = areaChart.area(area3Data);
        series3.name("Supplier C");
        series3.stroke("3 #fff");
        series3.hovered().stroke("3 #fff");
        series3.hovered().markers().enabled(true);
        series3.hovered().markers().type(MarkerType.CIRCLE).size(4d);
        series3.hovered().markers().stroke("1.5 #fff");
        series3.markers().zIndex(100d);

        areaChart.legend().enabled(true);
        areaChart.legend().fontSize(13d);
        areaChart.legend().padding(0d, 0d, 20d, 0d);

        areaChart.xAxis(0).title(false);
        areaChart.yAxis(0).title("Sales (in Lakhs)");

        areaChart.interactivity().hoverMode(HoverMode.BY_X);

        // With the prefix and postfix, a hovered Supplier A point for Q1 2018 reads "Rs. 17.982
        // lac.", and all three suppliers appear in one union box.
        areaChart.tooltip()
                .valuePrefix("Rs. ")
                .valuePostfix(" lac.")
                .displayMode(TooltipDisplayMode.UNION);

        topVendor.setChart(areaChart);

    }

    /**
     * Bar chart of sales per item name, with the value axis labelled in lakhs.
     */
    public void loadItemChart(){
        APIlib.getInstance().setActiveAnyChartView(itemchart);
        Cartesian barChart = AnyChart.bar();
        barChart.animation(true);

        barChart.padding(10d, 10d, 10d, 20d);

        barChart.yScale().stackMode(ScaleStackMode.VALUE);

        // The label function prints absolute values with locale grouping, so 10987 becomes
        // "10,987" in an English locale and a negative value would show without its sign.
        barChart.yAxis(0).labels().format(""+"function() {\n" +
                "    return Math.abs(this.value).toLocaleString();\n" +
                "  }");
        barChart.yAxis(0d).title("Sales in Lakhs");
        // Allowing overlap keeps every long item name on the axis instead of hiding labels that
        // collide.
        barChart.xAxis(0d).overlapMode(LabelsOverlapMode.ALLOW_OVERLAP);

        // A second category axis is set up on the right side but kept disabled, so it is not
        // drawn.
        Linear secondXAxis = barChart.xAxis(1d);
        secondXAxis.enabled(false);
        secondXAxis.orientation(Orientation.RIGHT);
        secondXAxis.overlapMode(LabelsOverlapMode.ALLOW_OVERLAP);

        barChart.title("");

        barChart.interactivity().hoverMode(HoverMode.BY_X);

        // SEPARATED mode gives each point its own tooltip. The HTML format prints a grey "Rs. "
        // before the absolute, locale-grouped value, for example "Rs. 9,321".
        barChart.tooltip()
                .title(false)
                .separator(false)
                .displayMode(TooltipDisplayMode.SEPARATED)
                .positionMode(TooltipPositionMode.POINT)
                .useHtml(true).fontSize(12d)
                .offsetX(5d)
                .offsetY(0d)
                .format(""+"function() {\n" +
                        "      return '<span style=\"color: #D9D9D9\">Rs. </span>' + Math.abs(this.value).toLocaleString();\n" +
                        "    }")
                .valuePostfix(" lakhs");


        List<DataEntry> topItemData = new ArrayList<>();
        // Plain ValueDataEntry rows carry only x and "value", which is the one column the single
        // bar series maps.
        topItemData.add(new ValueDataEntry("32S K RF COTTON DHCR",7624));
        topItemData.add(new ValueDataEntry("60S K RF COTTON FHPR",9321));
        topItemData.add(new ValueDataEntry("80S C RF SUPER COTTON DHPR",5376));
        topItemData.add(new ValueDataEntry("16/18D 2PLY W F MULBURY SILK HANK", 10987));
        topItemData.add(new ValueDataEntry("18/20D 2PLY W F MULBURY SILK HANK", 8342));
        topItemData.add(new ValueDataEntry("18/20D W F T MULBURY SILK HANK", 8814));
        topItemData.add(new ValueDataEntry("20/22D W F T MULBURY SILK HANK", 8998));
        topItemData.add(new ValueDataEntry("16/18D W F T MULBURY SILK HANK", 6998));
        topItemData.add(new ValueDataEntry("18/20D W F T MULBURY SILK HANK", 9261));

        Set set = Set.instantiate();
        set.data(topItemData);
        Mapping barData = set.mapAs("{ x: 'x', value: 'value' }");

        Bar bar = barChart.bar(barData);
        bar.name("")
                .color("#4caf50");
        // The bar tooltip's left-center anchor sits at the point, so the box opens to the right of
        // the bar end.
        bar.tooltip()
                .position("right")
                .anchor(Anchor.LEFT_CENTER);

        bar.labels(true);
        barChart.legend().enabled(false);
        barChart.legend().inverted(true);
        barChart.legend().fontSize(13d);
        barChart.legend().padding(0d, 0d, 20d, 0d);


        itemchart.setChart(barChart);

    }

    /**
     * 3D bar chart comparing item categories across four cities, one series per city.
     */
    public void loadItemCategoryChart(){
        APIlib.getInstance().setActiveAnyChartView(itemCategory);
        Cartesian3d barChart = AnyChart.bar3d();
        barChart.animation(true);
        barChart.padding(10d,40d,5d,20d);
        barChart.yScale().minimum(0d);

        // Rotating the category labels by -90 degrees turns them sideways; the bottom padding of
        // 20 adds space around them.
        barChart.xAxis(0).labels()
                .rotation(-90.0d)
                .padding(0d, 0d, 20d, 0d);

        // The format wraps each axis value with "Rs. " and " lakhs".
        barChart.yAxis(0).labels().format("Rs. {%Value}{groupsSeparator: } lakhs");
        barChart.yAxis(0).title("Revenue in Lakhs -->");

        List<DataEntry> itemCategoryData = new ArrayList<>();
        // The five-argument CustomDataEntry fills "value" to "value4", one column for each of the
        // four city series.
        itemCategoryData.add(new CustomDataEntry("COTTON_GREY",6.229,4.376,4.054,2.381));
        itemCategoryData.add(new CustomDataEntry("SILK_YARN",9.332,8.987,5.067,1.401));
        itemCategoryData.add(new CustomDataEntry("MULBURY",9.256,7.376,5.054,9.81));

        Set set = Set.instantiate();
        set.data(itemCategoryData);
        Mapping item1Data = set.mapAs("{ x: 'x', value: 'value' }");
        Mapping item2Data = set.mapAs("{ x: 'x', value: 'value2' }");
        Mapping item3Data = set.mapAs("{ x: 'x', value: 'value3' }");
        Mapping item4Data = set.mapAs("{ x: 'x', value: 'value4' }");

        // Only the first series gets an explicit colour; the other three take colours from the
        // chart's default palette.
        barChart.bar(item1Data).name("Vijayawada")
                .color("#8bc34a");

        barChart.bar(item2Data).name("Bangalore");

        barChart.bar(item3Data).name("Indore");

        barChart.bar(item4Data).name("Delhi");

        barChart.legend().enabled(true);
        barChart.legend().fontSize(13d);
        barChart.legend().padding(0d, 0d, 20d, 0d);

        // SINGLE hover highlights only the bar under the pointer, so the tooltip shows that one
        // city's value.
        barChart.interactivity().hoverMode(HoverMode.SINGLE);

        barChart.tooltip()
                .positionMode(TooltipPositionMode.POINT)
                .position("right")
                .anchor(Anchor.LEFT_CENTER)
                .offsetX(5d)
                .offsetY(0d)
                .format("Rs.{%Value} lakhs");

        // zAspect sets the bar depth to 10%, and zAngle sets the 45-degree view.
        // zDistribution(true) places the series one behind another along the depth axis instead of
        // side by side.
        barChart.zAspect("10%")
                .zPadding(20d)
                .zAngle(45d)
                .zDistribution(true);
        itemCategory.setChart(barChart);
    }

    /**
     * Pie chart of payment counts by status; AnyChart sizes each slice by its share of the total.
     */
    public void loadPaymentChart(){
        APIlib.getInstance().setActiveAnyChartView(paymentChart);
        Pie paymentPie = AnyChart.pie();

        List<DataEntry> paymentData = new ArrayList<>();
        // The slices total 3 + 10 + 5 = 18, so "Paid" covers 10/18, about 55.6% of the pie.
        paymentData.add(new ValueDataEntry("Ready For Posting",3));
        paymentData.add(new ValueDataEntry("Paid",10));
        paymentData.add(new ValueDataEntry("In-Process",5));

        paymentPie.animation(true);
        paymentPie.data(paymentData);
        // Slice labels are drawn outside the pie rather than on the slices.
        paymentPie.labels().position("outside");
        paymentChart.setChart(paymentPie);
    }

    /**
     * Bar chart of order amount, paid amount and outstanding amount per supplier, using three
     * series read from one Set.
     */
    public void loadOutstandingChart(){
        APIlib.getInstance().setActiveAnyChartView(outstandingChart);
        Cartesian barChart = AnyChart.bar();
        barChart.animation(true);

        barChart.interactivity().hoverMode(HoverMode.BY_X);

        // The union tooltip lists every series at the hovered supplier, each line formatted like
        // "Paid : Rs.211680 Lakhs".
        barChart.tooltip()
                .displayMode(TooltipDisplayMode.UNION)
                .format("{%SeriesName} : Rs.{%Value} Lakhs");

        List<DataEntry> itemCategoryData = new ArrayList<>();
        // In each row the order amount equals paid plus outstanding, for example Supplier D: 81480
        // = 0 + 81480.
        itemCategoryData.add(new CustomDataEntry("Supplier D",81480,0,81480));
        itemCategoryData.add(new CustomDataEntry("Supplier E", 211680,211680,0));
        itemCategoryData.add(new CustomDataEntry("Supplier B", 1005360,1005360,0));
        itemCategoryData.add(new CustomDataEntry("Supplier F", 226800, 226800,0));
        itemCategoryData.add(new CustomDataEntry("Supplier A", 1434720,1434720,0));

        Set set = Set.instantiate();
        set.data(itemCategoryData);
        Mapping barData = set.mapAs("{ x: 'x', value: 'value' }");
        Mapping secondBarData = set.mapAs("{ x: 'x', value: 'value2' }");
        Mapping thirdBarData = set.mapAs("{ x: 'x', value: 'value3' }");

        // Series order gives "Purchase Order Amount" first, then "Paid", then "Outstanding
        // Amount".
        Bar series1 = barChart.bar(barData);
        series1.name("Purchase Order Amount")
        .color("#1976d2");
        series1.labels(true);
        series1.tooltip().position("right");

        Bar series2 = barChart.bar(secondBarData);
        series2.name("Paid")
                .color("#4caf50");
        series2.labels(true);
        series1.tooltip().position("left");

        Bar series3 = barChart.bar(thirdBarData);
        series3.name("Outstanding Amount")
                .color("#f44336");
        series3.labels(true);

        barChart.legend().enabled(true);
        // Inverting the legend lists its items in reverse order.
        barChart.legend().inverted(true);
        barChart.legend().fontSize(13d);
        barChart.legend().padding(0d, 0d, 20d, 0d);



        outstandingChart.setChart(barChart);
    }


    // Data entry carrying extra series values under the keys "value2".."value4"
    private class CustomDataEntry extends ValueDataEntry {

        /**
         * super stores x and the base "value"; setValue adds the extra column that a mapAs string
         * such as "{ x: 'x', value: 'value2' }" reads.
         */
        CustomDataEntry(String x, Number value, Number value2) {
            super(x, value);
            setValue("value2", value2);


        }
        /**
         * Used by the top-vendor and outstanding charts, whose Sets map "value", "value2" and
         * "value3".
         */
        CustomDataEntry(String x, Number value, Number value2,Number value3) {
            super(x, value);
            setValue("value2", value2);
            setValue("value3", value3);


        }
        /**
         * Used by the item-category chart, whose four city series map "value" to "value4".
         */
        CustomDataEntry(String x, Number value, Number value2,Number value3,Number value4) {
            super(x, value);
            setValue("value2", value2);
            setValue("value3", value3);
            setValue("value4", value4);


        }

    }
}
