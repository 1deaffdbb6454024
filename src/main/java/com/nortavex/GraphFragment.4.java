package com.nortavex;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

// Fragment that builds and wires the bar charts for hazards, incident causes and work permits.
public class GraphFragment extends Fragment {

    BarChart bar_chart_hazard;
    BarChart bar_chart_incident_of_cause;
    BarChart bar_chart_work_permit_open_closed;

    TextView tv_scroll_left_to_view_more_obser_hazard_type;

    /**
     * This one angle is shared by the x-axis labels of all three charts.
     */
    float rotationAngle=0f;

    private String TAG=getClass().getSimpleName();

    /**
     * Ids use "0", empty or null to mean "not selected". The routing in setWorkPermitOC relies on
     * this.
     */
    String buId = "0";
    String divId = "";
    String projectId = "0";
    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;

    private void setHazardType(List<BarEntry> hazardTypeValues, List<String> arrSiteLead) {
        BarDataSet barDataSet=new BarDataSet(hazardTypeValues, "Hazard Type");
        // DecimalRemover is applied so the counts on top of the bars show without a fractional
        // part.
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData=new BarData(dataSets);
        barData.setValueTextSize(10f);
        // Each bar takes 0.4 of its one-unit slot, leaving a gap between single bars.
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_hazard.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                // Only whole-number positions inside the label list get text. Anything outside
                // gets an empty string, so stray axis positions never throw.
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_hazard.getAxisLeft();
        bar_chart_hazard.getDescription().setEnabled(false);
        // Counts cannot be negative, so the bars start from zero and no empty band shows below
        // them.
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setDrawLabels(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are counts, so they are floored to whole numbers. The labels are
                // turned off, so this only matters if drawing is enabled again.
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yr = bar_chart_hazard.getAxisRight();
        yr.setDrawLabels(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setDrawAxisLine(false);

        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_hazard.getDescription().setEnabled(false);
        bar_chart_hazard.setData(barData);
        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.notifyDataSetChanged();
        bar_chart_hazard.invalidate();
        // Only four x units are visible at a time, so the hazard chart scrolls when there are more
        // categories.
        bar_chart_hazard.setVisibleXRange(0,4);
        bar_chart_hazard.setExtraOffsets(5, 5, 5, 15);


        // The scroll hint matches the four-unit window. It is shown only when there are more
        // labels than fit.
        if ((arrSiteLead.size() > 4)) {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.GONE);
        }
    }

    private void setCauseOfIncident(List<BarEntry> causeOfIncidentValues, List<String> arrSiteLead) {
        BarDataSet barDataSet=new BarDataSet(causeOfIncidentValues, "Cause Of Incident");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData=new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_of_cause.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_incident_of_cause.getAxisLeft();
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setDrawLabels(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });





        YAxis yr = bar_chart_incident_of_cause.getAxisRight();
        yr.setDrawLabels(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setDrawAxisLine(false);
        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        bar_chart_incident_of_cause.setExtraOffsets(5, 5, 5, 15);

        bar_chart_incident_of_cause.setData(barData);
        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.notifyDataSetChanged();
        bar_chart_incident_of_cause.invalidate();
        // This chart has the same four-unit window as the hazard chart but no scroll hint.
        bar_chart_incident_of_cause.setVisibleXRange(0,4);

    }

    /**
     * Strings shorter than maxLength are returned unchanged, and so is null. Longer ones are cut
     * so the result is exactly maxLength characters. With 17, a 20-character name becomes its
     * first 14 characters plus "...". A string of exactly 17 characters also becomes 14 plus
     * "...". maxLength must be at least 3, or substring gets a negative end.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }

    /**
     * The three value lists must each hold one entry per site, in the same order as arrSiteLead,
     * for groupBars to line them up.
     */
    private void setWorkPermitOC(ArrayList<BarEntry> workPermitOpenvalues, ArrayList<BarEntry> workPermitCloseValues, ArrayList<BarEntry> workPermitRejectValues, List<String> arrSiteLead, ArrayList<String> arrWorkPermitId) {
        Log.e(TAG,"in work permit OC");

        bar_chart_work_permit_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.e(TAG,"inside work permit OC");
                // The data set index follows the order the sets are passed to BarData: 0 is Open,
                // 1 is Closed, 2 is Reject. Any other index leaves type as an empty string.
                String type="";
                if(h.getDataSetIndex()==0)
                {
                    type="open";
                }else
                if(h.getDataSetIndex()==1)
                {
                    type="close";
                }else
                if(h.getDataSetIndex()==2)
                {
                    type="reject";
                }
                // After groupBars, group i's three bars sit at about i + 0.24, i + 0.50 and i +
                // 0.76. Casting to int therefore gives i for any bar in the group. arrWorkPermitId
                // must be parallel to arrSiteLead, one id per group, or this lookup returns the
                // wrong permit or goes out of range.
                String permit_id= arrWorkPermitId.get((int) e.getX());
                // Only role 2 and role 1 open a screen. For any other role a tap only logs.
                if(role==2) {
                    // For role 2 the target screen depends on how far the filter has been
                    // narrowed. An id counts as unset when it is null, empty or "0". With no
                    // division the tap opens the division view. With a division but no BU it opens
                    // the BU view. With a BU but no project it opens the project view. With a
                    // project it opens the employee view.
                    if ((divId != null) && (!divId.isEmpty()) && (!divId.equalsIgnoreCase("0"))) {
                        if ((divId != null) && (!divId.isEmpty()) && (!divId.equalsIgnoreCase("0"))) {
                            // buId defaults to "0", so until a BU is chosen this branch is taken
                            // whenever a division is set.
                            if ((buId == null) || (buId.isEmpty()) || (buId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "BU  API called");
                                Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                                Bundle bundle = new Bundle();
                                // Each launch passes the same four serializable objects and base
                                // URL under these literal keys. The receiving screens read them by
                                // these names.
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.divisionId, divId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.permit_id, permit_id);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, type);
                                startActivity(intent);

                            } else if ((buId != null) && (!buId.isEmpty()) && (!buId.equalsIgnoreCase("0"))) {
                                if ((buId != null) && (!buId.isEmpty()) && (!buId.equalsIgnoreCase("0"))) {
                                    // projectId also defaults to "0", which counts as unset and
                                    // routes to the project view.
                                    if ((projectId == null) || (projectId.isEmpty()) || (projectId.equalsIgnoreCase("0"))) {
                                        Log.e(TAG, "Project  API called");
                                        Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("projects", projects);
                                        bundle.putSerializable("users", users);
                                        bundle.putSerializable("permission", permission);
                                        bundle.putSerializable("projectlist", projectList);
                                        bundle.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(bundle);
                                        intent.putExtra(Constants.buId, buId);
                                        intent.putExtra(Constants.from_date, from_date_to_snd);
                                        intent.putExtra(Constants.to_date, to_date_to_snd);
                                        intent.putExtra(Constants.permit_id, permit_id);
                                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                        intent.putExtra(Constants.work_permit_type, type);
                                        startActivity(intent);
                                    } else if ((projectId != null) && (!projectId.isEmpty()) && (!projectId.equalsIgnoreCase("0"))) {
                                        if ((projectId != null) && (!projectId.isEmpty()) && (!projectId.equalsIgnoreCase("0"))) {
                                            Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", users);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            intent.putExtra(Constants.project_id, projectId);
                                            intent.putExtra(Constants.from_date, from_date_to_snd);
                                            intent.putExtra(Constants.to_date, to_date_to_snd);
                                            intent.putExtra(Constants.permit_id, permit_id);
                                            intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                            intent.putExtra(Constants.work_permit_type, type);
                                            startActivity(intent);
                                        }

                                    } else {
                                        Log.e(TAG, "Project API called");
                                        Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("projects", projects);
                                        bundle.putSerializable("users", users);
                                        bundle.putSerializable("permission", permission);
                                        bundle.putSerializable("projectlist", projectList);
                                        bundle.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(bundle);
                                        intent.putExtra(Constants.buId, buId);
                                        intent.putExtra(Constants.from_date, from_date_to_snd);
                                        intent.putExtra(Constants.to_date, to_date_to_snd);
                                        intent.putExtra(Constants.permit_id, permit_id);
                                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                        intent.putExtra(Constants.work_permit_type, type);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Log.e(TAG, "BU  API called");
                                Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.divisionId, divId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.permit_id, permit_id);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, type);
                                startActivity(intent);

                            }
                        }
                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.permit_id, permit_id);
                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                        intent.putExtra(Constants.work_permit_type, type);
                        startActivity(intent);

                    }
                }else if(role==1)
                {
                    // Role 1 always goes straight to the employee view with the current projectId,
                    // whatever division or BU is set.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.permit_id, permit_id);
                    intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                    intent.putExtra(Constants.work_permit_type, type);
                    startActivity(intent);
                }


                Log.e("VAL SELECTED",
                        "Value: " + e.getY() + ", xIndex: " + e.getX()
                                + ", DataSet index: " + h.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The order of these sets fixes their colors and the open, close or reject type sent on a
        // tap.
        BarDataSet barDataSetOpen =new BarDataSet(workPermitOpenvalues, "Open");
        barDataSetOpen.setColor(Color.parseColor("#D79C18"));
        barDataSetOpen.setValueFormatter(new DecimalRemover());
        // A single site gets a larger value text, since its group fills the whole chart width.
        if(arrSiteLead.size()==1)
            barDataSetOpen.setValueTextSize(20f);
        else
            barDataSetOpen.setValueTextSize(11f);

        BarDataSet barDataSetClose =new BarDataSet(workPermitCloseValues, "Closed");
        barDataSetClose.setColors( Color.parseColor("#416F25"));
        barDataSetClose.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size()==1)
            barDataSetClose.setValueTextSize(20f);
        else
            barDataSetClose.setValueTextSize(11f);

        BarDataSet barDataSetReject =new BarDataSet(workPermitRejectValues, "Reject");
        barDataSetReject.setColors( Color.parseColor("#F44336"));

        barDataSetReject.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size()==1)
            barDataSetReject.setValueTextSize(20f);
        else
            barDataSetReject.setValueTextSize(11f);

        BarData barData;
        barData =new BarData(barDataSetOpen,barDataSetClose,barDataSetReject);

        // setData is called again after the axis settings below, so the chart picks them up with
        // the data.
        bar_chart_work_permit_open_closed.setData(barData);

        XAxis xAxis = bar_chart_work_permit_open_closed.getXAxis();
        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // Centered labels put each site name under the middle of its group of three bars instead
        // of at the group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);
        barData.setDrawValues(true);
        barData.setHighlightEnabled(true);
        bar_chart_work_permit_open_closed.setData(barData);
        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+value);
                // The axis can ask for values outside the data, such as positions left of the
                // first group or at the last boundary. Those get an empty label rather than an
                // index error.
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";
            }
        });
        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // One label per site. An empty list asks for zero labels.
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_work_permit_open_closed.getAxisLeft();
        bar_chart_work_permit_open_closed.getDescription().setEnabled(false);
        yl.setDrawLabels(false);
        yl.setDrawGridLines(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });




        YAxis yr = bar_chart_work_permit_open_closed.getAxisRight();
        yr.setDrawLabels(false);
        yr.setDrawGridLines(false);
        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        // The bar width must be set before groupBars, because the grouping reads it to place each
        // bar.
        barData.setBarWidth(0.21f);
        // An axis from 0 to arrSiteLead.size() holds exactly one group per site, given the
        // one-unit group width set below.
        bar_chart_work_permit_open_closed.getXAxis().setAxisMinimum(0f);
        bar_chart_work_permit_open_closed.setFitBars(true);
        bar_chart_work_permit_open_closed.getXAxis().setAxisMaximum(arrSiteLead.size());
        // Bar width 0.21, bar space 0.05 and group space 0.22 make each group exactly one x unit
        // wide: 3 × (0.21 + 0.05) + 0.22 = 1.0. Changing any of the three breaks the match with
        // the axis range from 0 to arrSiteLead.size() and with the integer index the click handler
        // reads back.
        bar_chart_work_permit_open_closed.groupBars(0f, 0.22f, 0.05f);

        bar_chart_work_permit_open_closed.notifyDataSetChanged();
        bar_chart_work_permit_open_closed.invalidate();

        // Four or more sites show a window six units wide and the rest is reached by scrolling.
        // Fewer sites show all groups at once.
        if(arrSiteLead.size()>=4) {
            bar_chart_work_permit_open_closed.setVisibleXRange(0, 6);
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }
        else if(arrSiteLead.size()<4) {
            bar_chart_work_permit_open_closed.setVisibleXRange(0, arrSiteLead.size());
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }
        // Scaling and pinch zoom are both turned off so the one-unit group layout stays as set.
        bar_chart_work_permit_open_closed.setScaleEnabled(false);
        bar_chart_work_permit_open_closed.setExtraOffsets(5, 5, 5, 15);

        bar_chart_work_permit_open_closed.setPinchZoom(false);


    }
}
