/*
 * Shows the three-layer audit breakdown as a pie chart and opens a project drilldown when a slice
 * is tapped. onCreate reads the session objects and filter values from the intent. It calls
 * getThreeLayerAuditDataLayerWise only when the title matches the three-layer audit string. That
 * method sends a Volley GET for layer percentages, turns each list item into a PieEntry and
 * records its layer label in arrLayer in the same order. onValueSelected later reads arrLayer by
 * slice index, so the chart and the list must come from the same response; request and parsing
 * failures are reported through a Snackbar on baseLayout.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the chart's selection listener in onCreate, so slice taps come back to
 * onValueSelected.
 */
public class EHSLayerWiseDrilldownActivity extends BaseActivity implements OnChartValueSelectedListener{

    /**
     * Anchor view for every Snackbar shown by the request callbacks.
     */
    CoordinatorLayout baseLayout;
    Context context ;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * str_divId, str_bu_id and str_pId hold request-ready ids: the raw filter value, or "0" when
     * that value is null or empty.
     */
    String str_divId = "";
    String str_bu_id = "";
    PieChart pieChart;
    String str_pId = "";

    /**
     * Defaults to -1 when the intent carries no role extra; temp_role holds the same value except
     * that role 1 becomes 0.
     */
    int role = -1;
    int temp_role = -1;
    /**
     * These optional filters keep the empty string when the intent omits them, because onCreate
     * only overwrites them with a non-null extra.
     */
    String incident_type_id = "";
    String selProjectId="";
    String status = "";
    String buId = "";
    String divisionId = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";
    /**
     * Taken from the extras bundle and forwarded to EHSProjectDrilldownActivity; the endpoint name
     * is appended to it directly, with no separator added.
     */
    String BASE_URL = "";
    String title = "";
    TextView tv_scroll_left_to_view_more;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<BarEntry> yVal_project_wise_count;
    /**
     * Layer labels in the same order as the pie slices of the last parsed response;
     * onValueSelected maps a tapped slice back to its label through this list.
     */
    List<String> arrLayer;
    String permit_id = "";
    String type = "";
    String inspection_type_id = "";
    private String TAG = this.getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ehs_graph_drilldown, null, false);
        // The inflated content goes in at index 0 of the base class's drawer layout, making it the
        // first child.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        pieChart = findViewById(R.id.chart_detail_wise);
        pieChart.setOnChartValueSelectedListener(this);
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        tv_scroll_left_to_view_more.setVisibility(View.GONE);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);


        // Session objects arrive as Serializable extras under plain string keys and are passed on
        // unchanged in onValueSelected.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        arrLayer = new ArrayList<>();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getIntExtra returns the -1 default when the key is absent, and the catch also falls back
        // to -1 if reading fails.
        try {
            role = getIntent().getIntExtra(Constants.role, -1);
        } catch (Exception e) {
            e.printStackTrace();
            role = -1;
        }
        // buId, from_date, to_date and title are taken as they are and may be null; the request
        // later turns a null or empty buId into "0".
        buId = getIntent().getStringExtra(Constants.buId);
        if(getIntent().getStringExtra(Constants.divisionId)!=null) {
            divisionId = getIntent().getStringExtra(Constants.divisionId);
        }
        if(getIntent().getStringExtra(Constants.project_id)!=null) {
            selProjectId = getIntent().getStringExtra(Constants.project_id);
        }

        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        if(getIntent().getStringExtra(Constants.risk_type) != null) {
            riskType = getIntent().getStringExtra(Constants.risk_type);
        }
        title = getIntent().getStringExtra(Constants.title);
        if(getIntent().getStringExtra(Constants.observation_type) != null) {
            observationType = getIntent().getStringExtra(Constants.observation_type);
        }
        if(getIntent().getStringExtra(Constants.inspection_type_id) != null) {
            inspection_type_id = getIntent().getStringExtra(Constants.inspection_type_id);
        }
        if(getIntent().getStringExtra(Constants.permit_id) != null) {
            permit_id = getIntent().getStringExtra(Constants.permit_id);
        }
        if(getIntent().getStringExtra(Constants.work_permit_type) != null) {
            type = getIntent().getStringExtra(Constants.work_permit_type);
        }
        if(getIntent().getStringExtra(Constants.incident_type) != null) {
            incident_type_id = getIntent().getStringExtra(Constants.incident_type);
        }
        yVal_project_wise_count = new ArrayList<>();
        // Only the three-layer audit title starts a fetch; for any other title the chart gets no
        // data.
        if(title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit ))){
            getThreeLayerAuditDataLayerWise(from_date, to_date);
        }
    }

    /**
     * Builds the layer-wise URL from the project id and the given dates, then queues a Volley
     * request whose callbacks fill the pie chart or show a Snackbar. The method returns at once,
     * and Volley delivers the response later on the main thread.
     */
    private void getThreeLayerAuditDataLayerWise(final String fromDate, final String toDate) {
        temp_role = role;
        // For example, role 2 stays 2 and role 1 becomes 0.
        if (role == 1) {
            temp_role = 0;
        }

        // A null or empty id becomes "0"; for example, buId "" gives str_bu_id "0".
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = selProjectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divisionId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }

        // Only the project id and the two dates go into the query. With no project selected and
        // dates a and b, the URL ends in getLayerWiseGraph?projectId=0&fromDate=a&toDate=b.
        String URL = BASE_URL + "getLayerWiseGraph?projectId=" + str_pId +
                "&fromDate=" + fromDate + "&toDate=" + toDate ;
        Log.e(TAG, "inspection_url=" + URL);

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);

                    // arrLayer is replaced before parsing so its indices line up with the slices
                    // built from this response; if parsing fails partway, it keeps only the labels
                    // read so far.
                    arrLayer = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // getString also converts a numeric respCode to text, so both 200 and "200" in
                    // the JSON take this branch.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        ArrayList<PieEntry> mlist = new ArrayList<>();

                        // Each list item supplies fld_layer as the slice label and fld_percentage
                        // as its value; a missing key throws and ends in the catch block.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String categoryLabel = jsonObject1.getString("fld_layer");
                            float value = (float) jsonObject1.getDouble("fld_percentage");
                            mlist.add(new PieEntry(value, categoryLabel));
                            arrLayer.add(categoryLabel);
                        }
                        String[] arr_status = new String[arrLayer.size()];
                        for (int i = 0; i < arrLayer.size(); i++) {
                            arr_status[i] = arrLayer.get(i);

                        }
                        // An empty list leaves the chart as it was.
                        if (mlist.size() > 0) {
                            loadPieChartData(mlist);
                        }

                        Log.e(TAG, "loading dialog is finished");
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        // Any respCode other than 200 is reported as no data.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar mSnackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View mView = mSnackBar.getView();
                        mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                        mSnackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        mSnackBar.show();
                    }


                } catch (Exception e) {
                    // JSON errors, including a missing respCode or list, end here with a message
                    // different from the no-data case.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar mSnackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View mView = mSnackBar.getView();
                    mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                    mSnackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    mSnackBar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Called for network failures, timeouts and non-2xx HTTP statuses, before any parsing
            // happens.
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar mSnackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View mView = mSnackBar.getView();
                mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Allows up to 180000 ms (three minutes) per attempt, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue, with its own dispatcher threads, is created on every call.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Returns null for null and returns the text unchanged when it is shorter than max. Otherwise
     * it keeps the first max - 3 characters and adds "...", so the result is exactly max
     * characters long. For example, "abcdefgh" with max 8 has length 8, which is not below max, so
     * it becomes "abcde...".
     */
    public static String ellipsize(String text, int max) {

        if (text == null) return text;
        if (text.length() < max) return text;

        return text.substring(0, max - 3) + "...";
    }

    /**
     * Opens EHSProjectDrilldownActivity for the tapped layer. It forwards the session bundle, the
     * date range, the title and the filters it received for passing on.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if(title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit ))) {
            // The highlight's x value is the slice index and is used as an index into arrLayer, so
            // it must fall within the list built by the last response.
            String layer = arrLayer.get((int) h.getX());
            Intent intent = new Intent(EHSLayerWiseDrilldownActivity.this, EHSProjectDrilldownActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.inspection_type_id, inspection_type_id);
            intent.putExtra(Constants.permit_id, permit_id);
            // The tapped layer's label travels under the project_id key.
            intent.putExtra(Constants.project_id, layer);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        }
    }

    /**
     * Clearing a selection does nothing.
     */
    @Override
    public void onNothingSelected() {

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
     * Wraps the entries in one data set coloured from the combined palette, shows each value
     * through PercentFormatter, then redraws and animates the chart.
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

        // Slice i takes colour i of the combined list, and the colours wrap around when there are
        // more slices than colours.
        PieDataSet dataSet = new PieDataSet(allEntries, "Layer Wise Category");
        dataSet.setColors(allColors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);
        pieChart.invalidate();

        // The slices grow in along the Y axis over 1400 ms.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }
}
