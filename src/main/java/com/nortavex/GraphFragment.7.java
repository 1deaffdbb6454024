package com.nortavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GraphFragment extends Fragment {

    Projects projects;
    Users users;
    BarChart bar_chart_incident_type, bar_chart_type_of_injury, bar_chart_body_part_injury;
    float rotationAngle = 0f;
    private String TAG = getClass().getSimpleName();
    String buId = "0", projectId = "0";
    int role = 0;

    /**
     * Builds the incident-type bar chart and makes each bar open a drill-down screen. list,
     * arrSiteLead and arrIncidentTypeId must line up by index: bar i gets label i and incident
     * type id i.
     */
    private void setIncidentType(final List<BarEntry> list, final List<String> arrSiteLead, final ArrayList<String> arrIncidentTypeId) {
        BarDataSet bardataset1 = new BarDataSet(list, "Incident Type");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                // Axis values outside the label list, such as the padding left and right of the
                // bars, get an empty label instead of an index error.
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    // Labels are cut to 17 characters so they do not crowd under the narrow bars.
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps the axis from labelling fractional positions between bars, which would
        // repeat or skip category names.
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = bar_chart_incident_type.getAxisLeft();
        Description description = bar_chart_incident_type.getDescription();
        description.setEnabled(false);
        // Counts cannot be negative, so both axes start at zero and bars grow from the baseline.
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis values are counts, so fractions are floored: 3.7 shows as "3".
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis yAxisRight = bar_chart_incident_type.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_incident_type.getDescription().setEnabled(false);
        bar_chart_incident_type.setExtraOffsets(5, 5, 5, 15);
        // setData must come before notifyDataSetChanged and setVisibleXRange, since both work on
        // the data already attached.
        bar_chart_incident_type.setData(barData);
        bar_chart_incident_type.setWillNotDraw(false);
        // Zoom gestures are off so a tap reaches the value-selected listener.
        bar_chart_incident_type.setPinchZoom(false);
        bar_chart_incident_type.setDoubleTapToZoomEnabled(false);
        bar_chart_incident_type.notifyDataSetChanged();
        bar_chart_incident_type.invalidate();
        // At most 4 bars show at once; more categories scroll sideways instead of shrinking.
        bar_chart_incident_type.setVisibleXRange(0, 4);

        bar_chart_incident_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped bar's x value is used as an index into arrIncidentTypeId, so entries
                // must be built with x = 0, 1, 2 … in the same order as that list, or the wrong
                // incident type is sent.
                int index = (int) e.getX();
                String incident_type = arrIncidentTypeId.get(index);
                // Only roles 2 and 1 navigate; any other role ignores the tap.
                if (role == 2) {
                    // An id counts as unset when it is null, empty or "0" (case-insensitive); the
                    // fields default to "0" or "", so with nothing chosen the division screen
                    // opens.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        // With a division chosen but no business unit, the business-unit breakdown
                        // for that division opens.
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            // Every target screen gets the same bundle of session objects plus
                            // BASE_URL; only the id extra (division, business unit or project)
                            // changes by level.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);

                            intent.putExtra(Constants.divisionId, divId);
                            // Date extras use the from_date_to_snd and to_date_to_snd strings as
                            // they stand; they start empty until a range has been picked.
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.incident_type, incident_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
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
                                intent.putExtra(Constants.incident_type, incident_type);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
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
                                    intent.putExtra(Constants.incident_type, incident_type);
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
                                intent.putExtra(Constants.incident_type, incident_type);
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
                            intent.putExtra(Constants.incident_type, incident_type);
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
                        intent.putExtra(Constants.incident_type, incident_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                        startActivity(intent);
                    }
                } else if (role == 1) {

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
                    intent.putExtra(Constants.incident_type, incident_type);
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
     * Builds the injury-type chart from bars and labels that match by index. This chart has no tap
     * handling.
     */
    private void mpgraphforInjuryType(final List<BarEntry> list, final List<String> arrSiteLead) {
        BarDataSet bardataset1 = new BarDataSet(list, "Injury Type");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_type_of_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis yAxis = bar_chart_type_of_injury.getAxisLeft();
        // Turns off the description of the incident-type chart; this chart's own description is
        // turned off further down.
        Description description = bar_chart_incident_type.getDescription();
        description.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        YAxis yAxisRight = bar_chart_type_of_injury.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_type_of_injury.getDescription().setEnabled(false);
        bar_chart_type_of_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_type_of_injury.setData(barData);
        bar_chart_type_of_injury.setWillNotDraw(false);
        bar_chart_type_of_injury.notifyDataSetChanged();
        bar_chart_type_of_injury.invalidate();
        bar_chart_type_of_injury.setVisibleXRange(0, 4);
    }

    /**
     * Builds the body-part chart the same way as the injury-type chart, with index-matched bars
     * and labels and no tap handling.
     */
    private void mpgraphforBodyPartInjuryType(final List<BarEntry> list, final List<String> arrSiteLead) {
        BarDataSet bardataset1 = new BarDataSet(list, "Body Part Injury");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_body_part_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);


        YAxis yAxis = bar_chart_body_part_injury.getAxisLeft();
        Description description = bar_chart_body_part_injury.getDescription();
        description.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        YAxis yAxisRight = bar_chart_body_part_injury.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_body_part_injury.getDescription().setEnabled(false);
        bar_chart_body_part_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_body_part_injury.setData(barData);
        bar_chart_body_part_injury.setWillNotDraw(false);
        bar_chart_body_part_injury.notifyDataSetChanged();
        bar_chart_body_part_injury.invalidate();
        bar_chart_body_part_injury.setVisibleXRange(0, 4);
    }

    /**
     * Maps an observation category name, ignoring case, to a short axis label; unknown names give
     * an empty string. value must not be null.
     */
    private String getCatgoryAbbrevation(String value) {
        String str = "";
        if (value.equalsIgnoreCase("EHS Observation")) {
            str = "EHS";
        } else if (value.equalsIgnoreCase("Client Observation")) {
            str = "Cli";
        } else if (value.equalsIgnoreCase("Electrical Inspection")) {
            str = "Ele";
        } else if (value.equalsIgnoreCase("P&M Inspection")) {
            str = "P&M";
        } else if (value.equalsIgnoreCase("Project Walkdown")) {
            str = "Pro";
        } else if (value.equalsIgnoreCase("Workmen Inspection")) {
            str = "Wor";
        } else if (value.equalsIgnoreCase("RO Observation")) {
            str = "RO";
        } else if (value.equalsIgnoreCase("HO Observation")) {
            str = "HO";
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Maps a hazard name, ignoring case, to a short axis label; matching uses the spellings
     * written here, and unknown names give "". value must not be null.
     */
    private String getHazardAbbreviation(String value) {
        String str = "";
        if (value.equalsIgnoreCase("Physical")) {
            str = "Phy";
        } else if (value.equalsIgnoreCase("Biological")) {
            str = "Bio";
        } else if (value.equalsIgnoreCase("Chemcial")) {
            str = "Che";
        } else if (value.equalsIgnoreCase("Electrical")) {
            str = "Ele";
        } else if (value.equalsIgnoreCase("Physicological")) {
            str = "Pho";
        } else if (value.equalsIgnoreCase("Environmental Impact")) {
            str = "Env";
        } else if (value.equalsIgnoreCase("IDLH")) {
            str = "IDL";
        } else if (value.equalsIgnoreCase("Weather")) {
            str = "Wea";
        } else if (value.equalsIgnoreCase("Others")) {
            str = "Oth";
        } else if (value.equalsIgnoreCase("Statutory Deviataion")) {
            str = "Sta";
        } else {
            str = "";
        }
        return str;
    }

    String from_date_to_snd = "";
    String BASE_URL;
    String to_date_to_snd = "";
    String divId = "";

    private PrimeDatePicker datePicker = null;
    /**
     * Picker theme that keeps the light defaults but loads the given typeface path.
     */
    private ThemeFactory getDefaultTheme(String typeface) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeface;
            }
        };
    }
    Permission permission;
    ArrayList<Projects> projectList;

    /**
     * Turns a picker date such as "Monday, 05 June 2023" into "05-06-2023". Both formats use the
     * device's default locale, so the day and month names must be in that locale.
     */
    private String changeDateFormat(String dt) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date stays null and format throws, so the input must match "EEEE, dd
        // MMMM yyyy".
        String formattedDate = targetFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }

    /**
     * Same parse as changeDateFormat, but the output is "2023-06-05", the form sent as a date
     * extra.
     */
    private String changeDateFormatToYYYYMMDD(String dt) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = originalFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // As above, a string that cannot be parsed leaves date null and makes this line throw.
        String formattedDate = targetFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-attach the range callback to a date picker restored after recreation
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("PrimeDatePickerBottomSheet");
        if (fragment != null) {
            datePicker = (PrimeDatePicker) fragment;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the callback while paused keeps the picker from calling into this fragment
        // while it is in the background; onResume attaches it again.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

}
