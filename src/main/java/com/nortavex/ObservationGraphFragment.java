package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.anychart.charts.Pie;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard of per-module graphs; the six-argument constructor supplies the user, project list,
 * base URL and permission it works with, and the no-argument one leaves them null.
 */
public class ObservationGraphFragment extends Fragment {




    int temp_role = 0;
    TextView tv_view_bu, tv_view_projects, tv_view_division, tv_three_layer_audit_scroll_right_to_view_more;
    String sel_year = "";
    Projects projects;
    Users users;
    String BASE_URL;
    ArrayList<Projects> projectList;
    Context context;
    Permission permission;

    /**
     * Leaves projects, users, projectList, BASE_URL, context and permission null, so anything
     * reading them must cope with that.
     */
    public ObservationGraphFragment() {
    }

    public ObservationGraphFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseUrl,
            Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseUrl;
        this.context = context;
        this.permission = permission;
    }


    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    private PrimeDatePicker datePicker = null;
    List<String> arrBu;
    Spinner buSpinner, division_spinner, projectSpinner, year_spinner;

    BarChart barChart1, bar_chart_incident_type,
            bar_chart_body_part_injury, bar_chart_type_of_injury, bar_chart_incident_of_cause, bar_chart_risk_severity, bar_chart_risk_severity_open_closed, bar_chart_inspection_type,
            bar_chart_work_permit_total, bar_chart_work_permit_open_closed, bar_chart_three_layer_audit, bar_chart_system_audit, bar_chart_checklist_type, bar_chart_hazard;

    CoordinatorLayout baseLayout;
    HIChart chart1;
    String BU_LIST = "";
    HIOptions optionsForCauseOfIncident, options2, optionsForUsage, optionsForInspection;
    HITitle title1;
    HIYAxis yAxis1;
    HIXAxis xAxis1;
    String str_bu_id = "", str_pId = "", str_divId = "";
    CardView card_view_observation_rating_wise,
            card_view_incident_type_graph,
            card_view_body_part_injury,
            card_view_type_of_injury,
            card_view_cause_of_incident_graph,
            observation_rating_open_closed,
            card_view_observation_hazard_type,
            card_view_inspection,
            card_view_work_permit_total,
            card_view_work_permit_open_closed,
            card_view_three_layer_audit_graph,
            card_view_system_audit_graph,
            card_view_inspection_checklist_type,
            card_year, dateFromToCardview,
            card_view_observation_category_graph;
    /**
     * Kept across redraws so a rotating view can continue from its last angle.
     */
    float rotationAngle = 0f;
    private String TAG = this.getClass().getSimpleName();
    String status = "", module = "";

    /**
     * Zero stands for the default business unit; divId starts empty rather than zero.
     */
    String buId = "0", divId = "";
    /**
     * The saved values hold the last chosen business unit, project and division so selections can
     * be restored; projectId defaults to zero like buId.
     */
    String buSaved = "", projectSaved = "", divSaved = "", projectId = "0";

    ArrayList<Projects> projList;
    ArrayList<DivisionModel> divisionList;
    ArrayAdapter<DivisionModel> divisionAdapter;
    ArrayAdapter<Projects> projAdapter;
    ArrayList<Projects> buList;
    LinearLayout spinnerLayout;
    Dialog loadingDialog;

    int role = 0;
    int buSelection = 0;
    int divisionSelection = 0;
    int divFlag = 0;
    int buFLAG = 0;
    /**
     * The previous selection indexes let spinner listeners tell a real change from a repeated pick
     * of the same item.
     */
    int previousBUSelection = 0;
    int previousProjSelection = 0;
    int previousDivisionSelection = 0;
    DismissDialog dismissDialog = new DismissDialog();


    /**
     * Filled only by the range callback in year-month-day form; empty until a range is picked.
     */
    String from_date_to_snd = "", to_date_to_snd = "";
    TextView fromAndToDate, tv_tap_to_view_more_inspection, tv_tap_to_view_more_work_permit, tv_scroll_left_to_view_more_obser_category,
            tv_scroll_left_to_view_more_risk_rating, tv_scroll_left_to_view_more_obser_hazard_type,
            tv_system_scroll_right_to_view_more;

    // Shows the picked range and reloads the graph data of the current module for it
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar startPrimeCalendar, PrimeCalendar endPrimeCalendar) {
            // Each end of the range is formatted twice from the same long date string: once for
            // the label shown to the user and once as the year-month-day value sent with requests.
            String dd1 = changeDateFormat(startPrimeCalendar.getLongDateString());
            String dd2 = changeDateFormat(endPrimeCalendar.getLongDateString());
            fromAndToDate.setText(dd1 + " to " + dd2);
            from_date_to_snd = changeDateFormatToYYYYMMDD(startPrimeCalendar.getLongDateString());
            to_date_to_snd = changeDateFormatToYYYYMMDD(endPrimeCalendar.getLongDateString());
            // Shown before branching even though the msr branch ignores the picked range, and no
            // branch runs when module matches none of the listed names, so the dialog stays up
            // unless something else dismisses it.
            loadingDialog.show();
            // Module names are compared case-insensitively against string resources, so renaming a
            // resource changes which loader runs.
            if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                getGraphData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                getInspectionData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                getWorkPermitGraphData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
                getThreeLayerAuditData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
                getSystemAuditPlanMonthWiseData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.msr))) {
                // Fixed arguments are passed here instead of the picked dates, so the range has no
                // effect on this module's data.
                getMsrPieData("2022", "2");
            }
        }
    };
    Pie pie;
    PieChart pieChart;

}
