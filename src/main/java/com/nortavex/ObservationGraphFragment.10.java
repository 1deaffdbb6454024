package com.nortavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

public class ObservationGraphFragment extends Fragment {
    BarChart bar_chart_body_part_injury,bar_chart_incident_type,bar_chart_type_of_injury;

    /**
     * A single angle is shared by all three charts' x-axis labels.
     */
    float rotationAngle = 0f;
    /**
     * The tag takes the runtime class name, so a subclass logs under its own name.
     */
    private String TAG=getClass().getSimpleName();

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

    /**
     * Builds the incident-type bar chart. arrSiteLead supplies the x-axis label for each bar
     * index, and arrIncidentTypeId supplies the id passed along when a bar is tapped. Both lists
     * are read by index, so they must follow the same order as the entries.
     */
    private void setIncidentType(final List<BarEntry> barEntryList, final List<String> arrSiteLead, final ArrayList<String> arrIncidentTypeId) {

        BarDataSet set = new BarDataSet(barEntryList, "Incident Type");
        // This formatter is applied to the value labels drawn on the bars. The axes use their own
        // flooring formatters.
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);



        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        // The axis value is truncated to an index, so 2.7 maps to
                                        // label 2 and -0.5 maps to 0. Values outside the label
                                        // list draw an empty string instead of throwing.
                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            // Names are shortened to 17 characters so the labels
                                            // fit under the 0.4-wide bars.
                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps the axis labels on whole steps, so each label lines up with one bar
        // index rather than repeating on fractional positions.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_incident_type.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        // Bar counts start from zero, so the axis stays anchored at 0 even when every value is
        // large.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are floored to whole numbers so the axis never shows a fractional count
                // such as 1.5.
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_incident_type.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_incident_type.getDescription().setEnabled(false);
        // The extra bottom offset of 15 leaves room for the x-axis labels.
        bar_chart_incident_type.setExtraOffsets(5, 5, 5, 15);
        bar_chart_incident_type.setData(data);
        bar_chart_incident_type.setWillNotDraw(false);


        // Zoom is turned off so the fixed 4-bar window cannot be changed by gestures.
        bar_chart_incident_type.setPinchZoom(false);
        bar_chart_incident_type.setDoubleTapToZoomEnabled(false);

        // The chart recalculates its bounds for the new data before it is redrawn.
        bar_chart_incident_type.notifyDataSetChanged();
        bar_chart_incident_type.invalidate();
        // This call must follow setData, because the visible range applies to the data already
        // loaded. At most 4 x units show at a time and the rest scroll horizontally.
        bar_chart_incident_type.setVisibleXRange(0,4);
        bar_chart_incident_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value is used directly as an index into arrIncidentTypeId, so
                // entries must be placed at x = 0, 1, 2, … in the same order as the id list. An x
                // with no matching id throws IndexOutOfBoundsException.
                String value = arrIncidentTypeId.get((int) e.getX());
                // Open the drill-down screen matching the current division / BU / project filter
                if (role == 2) {

                    // A filter id counts as unset when it is null, empty or "0"
                    // (case-insensitive). buId and projectId start as "0" and divId as "", so all
                    // three begin unset.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                        // This repeats the outer division test and adds that the BU is unset. The
                        // only extra condition is therefore the BU check.
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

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
                            intent.putExtra(Constants.incident_type, value);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);

                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {

                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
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
                                intent.putExtra(Constants.incident_type, value);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);

                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                                // This is the same test as the enclosing else-if, so it always
                                // holds when this point is reached.
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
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
                                    intent.putExtra(Constants.incident_type, value);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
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
                                intent.putExtra(Constants.incident_type, value);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);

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
                            intent.putExtra(Constants.incident_type, value);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);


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
                        intent.putExtra(Constants.incident_type, value);
                        intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                        startActivity(intent);


                    }
                }else if (role ==1){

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
                    intent.putExtra(Constants.incident_type, value);
                    intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                    startActivity(intent);

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * Builds the injury-type bar chart. arrSiteLead gives the x-axis label for each bar index. No
     * tap handling is attached to this chart.
     */
    private void mpgraphforInjuryType(final List<BarEntry> barEntryList, final List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(barEntryList, "Injury Type");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_type_of_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        // An index outside arrSiteLead yields an empty label, so
                                        // an empty list leaves the axis blank.
                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_type_of_injury.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_type_of_injury.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_type_of_injury.getDescription().setEnabled(false);
        bar_chart_type_of_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_type_of_injury.setData(data);
        bar_chart_type_of_injury.setWillNotDraw(false);

        bar_chart_type_of_injury.notifyDataSetChanged();
        bar_chart_type_of_injury.invalidate();
        // This is set after setData so the 4-unit window applies to the loaded bars.
        bar_chart_type_of_injury.setVisibleXRange(0,4);
    }

    /**
     * Builds the body-part bar chart with the same layout as the injury-type chart. It has no tap
     * listener.
     */
    private void mpgraphforBodyPartInjuryType(final List<BarEntry> barEntryList, final List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(barEntryList, "Body Part Injury");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_body_part_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        // Out-of-range indexes get an empty label rather than
                                        // throwing.
                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);

        YAxis leftAxis = bar_chart_body_part_injury.getAxisLeft();
        bar_chart_body_part_injury.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) Math.floor(value));
            }

        });

        YAxis rightAxis = bar_chart_body_part_injury.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_body_part_injury.getDescription().setEnabled(false);
        bar_chart_body_part_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_body_part_injury.setData(data);
        bar_chart_body_part_injury.setWillNotDraw(false);

        bar_chart_body_part_injury.notifyDataSetChanged();
        bar_chart_body_part_injury.invalidate();
        // This is set after setData so the 4-unit window applies to the loaded bars.
        bar_chart_body_part_injury.setVisibleXRange(0,4);
    }

    /**
     * Maps a category name to its short form, ignoring case. Any unknown name returns "". A null
     * name throws NullPointerException.
     */
    private String getCatgoryAbbrevation(String categoryName) {

        if (categoryName.equalsIgnoreCase("EHS Observation")) {
            return "EHS";
        } else if (categoryName.equalsIgnoreCase("Client Observation")) {
            return "Cli";
        } else if (categoryName.equalsIgnoreCase("Electrical Inspection")) {
            return "Ele";
        } else if (categoryName.equalsIgnoreCase("P&M Inspection")) {
            return "P&M";
        } else if (categoryName.equalsIgnoreCase("Project Walkdown")) {
            return "Pro";
        } else if (categoryName.equalsIgnoreCase("Workmen Inspection")) {
            return "Wor";
        } else if (categoryName.equalsIgnoreCase("RO Observation")) {
            return "RO";
        } else if (categoryName.equalsIgnoreCase("HO Observation")) {
            return "HO";
        } else {
            return "";
        }
    }

    /**
     * Maps a hazard name to its short form, ignoring case. The comparison strings must match the
     * incoming names exactly as written, or the result is "". A null name throws
     * NullPointerException.
     */
    private String getHazardAbbreviation(String hazardName) {

        if (hazardName.equalsIgnoreCase("Physical")) {
            return "Phy";
        } else if (hazardName.equalsIgnoreCase("Biological")) {
            return "Bio";
        } else if (hazardName.equalsIgnoreCase("Chemcial")) {
            return "Che";
        } else if (hazardName.equalsIgnoreCase("Electrical")) {
            // This returns the same short form as "Electrical Inspection" in the category mapping,
            // but the two maps are separate.
            return "Ele";
        } else if (hazardName.equalsIgnoreCase("Physicological")) {
            return "Pho";
        } else if (hazardName.equalsIgnoreCase("Environmental Impact")) {
            return "Env";
        } else if (hazardName.equalsIgnoreCase("IDLH")) {
            return "IDL";
        } else if (hazardName.equalsIgnoreCase("Weather")) {
            return "Wea";
        } else if (hazardName.equalsIgnoreCase("Others")) {
            return "Oth";
        } else if (hazardName.equalsIgnoreCase("Statutory Deviataion")) {
            return "Sta";
        } else {
            return "";
        }
    }

}
