/*
 * Builds a project dashboard screen from several server endpoints: month and day
 * plan-versus-actual amounts, per-resource figures, a notice board, WBS-wise quantities,
 * location-wise progress and quantity information. onCreateView binds the views, maps the user's
 * role id to a small role code, shows or hides cards from the permission flags, and starts the
 * requests. Each request runs on its own Volley queue, and its callback parses the JSON and writes
 * straight into the views. A date picked in the filter dialog is stored in date_txt, which the
 * later requests send. The chosen WBS groups are kept in selectedList, saved per employee and
 * project, and sent as a comma-joined id string.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Models.DashProgressModel;
import com.nortavex.Models.DashQtyModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the dashboard views and the request state for one project; everything runs on the main
 * thread through Volley callbacks.
 */
public class DashboardInfoFragment extends Fragment {
    /**
     * Together with users, permission and BASE_URL, this is either passed to the constructor or
     * read back from the saved state in onCreate; every request builder reads them.
     */
    private Projects projects;
    private Users users;
    /**
     * Endpoint names are appended directly, for example BASE_URL + "CreateDashboardNotice".
     */
    private String BASE_URL;
    private Context context;
    private Permission permission;
    /**
     * Captured once when the fragment is created; the month and day labels fall back to this
     * moment while no date has been picked.
     */
    Date date = Calendar.getInstance().getTime();
    TextView monthlyPlanAmtTxt, monthlyActualAmtTxt, lastDayPlanTxt, lastDayActualTxt, todayPlanTxt,
            noticeBoard_timeTxt, noticeBoard_creatorTxt, noticeBoard_msg, noticeBoard_heading,
            summaryFTMTxt, summaryFTMPlan, summaryFTMActual, rs_text, resourceBud_graph_today, resourceBud_graph_lastDay,
            resourceBud_graph_txt, monthlySummaryDash_txt, summaryMonthTxt, summaryLastDayTxt, summaryDayTxt, yesterday_txt,
            yesterdayHeading, todayHeading, qtySummary_txt, qtySummary_error_txt, progressTxt, qty_errorTxt,
            progress_errorTxt, qtyInfoDate_txt, qtyInfoError_txt, qtyInfoHeading_txt;
    LinearLayout chartLayout, resource_ll, noticeCreate_ll, noticeView_ll;
    CardView noticeBoard_cardView, resourceSummary_cardView, monthlySummary_cardView, qtySummaryCard, progressCard, qtyInfo_card;
    ImageView dateFilterBtn;
    TextInputLayout noticeBoard_til;
    TextInputEditText noticeBoard_et;
    RecyclerView qtyRecycler, progressRecycler, qtyInfoRecycler;
    Button notice_saveBtn, selectActivity;
    Gson gson;
    DashQtySummaryAdapter qtyInfoAdapter;
    DashboardProgressAdapter progressAdapter;
    List<ProgramGroup> groups;
    List<DPRSubconMaster> selectedList, defaultList;
    ArrayList<DPRSubconMaster> groupList;
    ArrayList<String> nameList;
    GroupSelectionAdapter gpAdapter;
    Snackbar snackbar;
    List<DashProgressModel> progressModels;
    DashboardQtySummaryAdapter qtySummaryAdapter;
    /**
     * loadingDialog is one dialog shared by several requests; whichever callback finishes first
     * dismisses it, even if other requests are still pending.
     */
    Dialog dialog, loadingDialog;
    List<DashQtyModel> qtyList;
    List<DashQtyInfoModel> qtyModelArrayList;
    CoordinatorLayout baseLayout;
    /**
     * Shared Calendar that setMonthlySummaryData moves back one day to build the last-day label;
     * it is not reset between calls.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Resource totals taken as strings from the summary response; only totalResourcePlan is shown,
     * in the Total row's plan column.
     */
    String totalResourcePlan = "", totalResourceActual = "", totalResourceAvg = "";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Role code sent to the server and used to choose resource columns: 0 is the default, and
     * onCreateView maps role ids 2, 3 and 4 to 0, 1 and 2, and 5, 8 and 9 to -1.
     */
    int role = 0;
    /**
     * Empty until a past or current date is picked; the summary, quantity and progress URLs send
     * it as their date parameter.
     */
    String date_txt = "";
    Calendar calendar = Calendar.getInstance();
    /**
     * Once true, the date labels come from setDates and stay there, because setMonthlySummaryData
     * and setResourceDash skip their default-label code.
     */
    boolean isDateSelected = false;
    /**
     * wbsSelection is the comma-joined id list from getWBSString; pID caches the project id for
     * the group, quantity, progress and info URLs.
     */
    String wbsSelection = "", pID = "";
    /**
     * Rebuilt on every summary request and read by setResourceDash to draw one row per entry.
     */
    ArrayList<Resource> resourceList;
    private String TAG = getClass().getSimpleName();


    /**
     * The system uses this no-argument constructor when it recreates the fragment; the fields then
     * stay null until onCreate restores them.
     */
    public DashboardInfoFragment() {
    }

    /**
     * Projects, users and permission are fixed for the life of the fragment; they are kept in the
     * saved instance state and restored if the system recreates it. The URL is used as a
     * prefix, so it must end where an endpoint name can be joined on directly.
     */
    public DashboardInfoFragment(Projects projects, Users users, String url, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.BASE_URL = url;
        this.context = context;
        this.permission = permission;
        // Cached here because several URL builders read pID rather than asking projects each time.
        pID = projects.getProjectId();
    }

    /**
     * putSerializable only accepts Serializable values, so Projects, Users and Permission must
     * keep implementing it for this to compile.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    /**
     * Restores the constructor arguments after the system recreates the fragment through the empty
     * constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users field shows the fragment was rebuilt without its constructor arguments;
        // when the arguments are already present the saved copy is ignored.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The Context passed to the constructor is lost on recreation, so the hosting activity
            // stands in for it.
            context = getActivity();
            pID = projects.getProjectId();
        }
    }

    /**
     * Binds every view, sets up the recyclers and loading dialog, applies the permission flags,
     * wires the listeners and fires all initial requests before returning the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_info, container, false);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Log.e(TAG, "DashboardInfoFragment");

        gson = gsonBuilder.create();
        // Any other role id leaves role at 0; a null id throws inside the try block, and the
        // default is kept.
        String roleid = users.getRoleId();
        try {
            if (roleid.equalsIgnoreCase("2")) {
                role = 0;
            } else if (roleid.equalsIgnoreCase("3")) {
                role = 1;
            } else if (roleid.equalsIgnoreCase("4")) {
                role = 2;
            } else if (roleid.equalsIgnoreCase("5") || roleid.equalsIgnoreCase("8") || roleid.equalsIgnoreCase("9")) {
                role = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        baseLayout = rootView.findViewById(R.id.dashBoard_baseLayout);
        chartLayout = rootView.findViewById(R.id.dashChart_linearLayout);
        monthlySummaryDash_txt = rootView.findViewById(R.id.programSummaryGraph_monthly_txt);
        monthlySummary_cardView = rootView.findViewById(R.id.programSummaryGraph_monthly_cardView);
        summaryMonthTxt = rootView.findViewById(R.id.dash_summaryDash_monthlyTarget_txt);
        summaryLastDayTxt = rootView.findViewById(R.id.dash_summaryDash_yestDay_txt);
        summaryDayTxt = rootView.findViewById(R.id.dash_summaryDash_todayDay_txt);
        resource_ll = rootView.findViewById(R.id.dash_resourceBud_ll);
        dateFilterBtn = rootView.findViewById(R.id.filterBtn);
        resourceBud_graph_txt = rootView.findViewById(R.id.dash_resourceGraph_txt);
        resourceBud_graph_lastDay = rootView.findViewById(R.id.dash_resourceGraph_lastDay);
        resourceBud_graph_today = rootView.findViewById(R.id.dash_resourceGraph_today);
        resourceSummary_cardView = rootView.findViewById(R.id.dash_resourceBud_cardView);
        rs_text = rootView.findViewById(R.id.dash_rs_text);
        summaryFTMTxt = rootView.findViewById(R.id.dash_summaryDash_month_txt);
        summaryFTMPlan = rootView.findViewById(R.id.dash_summaryDash_month_plan_value);
        summaryFTMActual = rootView.findViewById(R.id.dash_summaryDash_month_achieved_value);

        //Dashboard Notice Board
        noticeBoard_heading = rootView.findViewById(R.id.noticeBoard_txt);
        noticeBoard_msg = rootView.findViewById(R.id.noticeBoard_message);
        noticeBoard_creatorTxt = rootView.findViewById(R.id.noticeBoard_creator_txt);
        noticeBoard_timeTxt = rootView.findViewById(R.id.noticeBoard_time_txt);
        noticeBoard_til = rootView.findViewById(R.id.noticeBoard_textInput);
        noticeBoard_et = rootView.findViewById(R.id.noticeBoard_editText);
        notice_saveBtn = rootView.findViewById(R.id.noticeBoard_save_btn);
        noticeCreate_ll = rootView.findViewById(R.id.noticeCreate_ll);
        noticeView_ll = rootView.findViewById(R.id.noticeView_ll);
        //text view for monthly period summary
        monthlyPlanAmtTxt = rootView.findViewById(R.id.dash_summaryDash_monthlyTarget_value);
        monthlyActualAmtTxt = rootView.findViewById(R.id.dash_summaryDash_achieved_value);
        lastDayPlanTxt = rootView.findViewById(R.id.dash_summaryDash_yest_value);
        lastDayActualTxt = rootView.findViewById(R.id.dash_summaryDash_yest_achieved_value);
        todayPlanTxt = rootView.findViewById(R.id.dash_summaryDash_today_value);
        noticeBoard_cardView = rootView.findViewById(R.id.noticeBoard_cardView);
        yesterday_txt = rootView.findViewById(R.id.dash_resourceGraph_yesterday);
        yesterdayHeading = rootView.findViewById(R.id.yesterday_planHeading);
        todayHeading = rootView.findViewById(R.id.todayHeading);
        qtyRecycler = rootView.findViewById(R.id.dash_qtySummary_Recycler);
        selectActivity = rootView.findViewById(R.id.qtySummary_selectActivityBtn);
        qtySummary_txt = rootView.findViewById(R.id.qty_summary_txt);
        qtySummary_error_txt = rootView.findViewById(R.id.dash_qtySummary_error);
        qtySummaryCard = rootView.findViewById(R.id.dash_qty_cardView);

        progressRecycler = rootView.findViewById(R.id.dash_progressSummary_Recycler);
        progressCard = rootView.findViewById(R.id.dash_progressSummary_cardView);
        progressTxt = rootView.findViewById(R.id.progress_summary_txt);
        qty_errorTxt = rootView.findViewById(R.id.dash_qtySummary_error);
        progress_errorTxt = rootView.findViewById(R.id.dash_progressSummary_error);

        qtyInfoDate_txt = rootView.findViewById(R.id.dash_Qty_info_date);
        qtyInfoError_txt = rootView.findViewById(R.id.dash_Qty_info_errorTxt);
        qtyInfoRecycler = rootView.findViewById(R.id.dash_Qty_info_recycler);
        qtyInfoHeading_txt = rootView.findViewById(R.id.dash_Qty_info_txt);
        qtyInfo_card = rootView.findViewById(R.id.dash_Qty_info_cardView);

        // Each recycler gets a vertical layout manager now; its adapter is attached later, when
        // its request returns.
        qtyRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyRecycler.setHasFixedSize(true);

        progressRecycler.setLayoutManager(new LinearLayoutManager(context));
        progressRecycler.setHasFixedSize(true);

        qtyInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyInfoRecycler.setHasFixedSize(true);

        // Built before any request starts, because getProjectSummaryMonthly and getProgramGroups
        // call show() on it straight away.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Loaded from the app assets; if the font file is missing, createFromAsset throws and the
        // view is never returned.
        Typeface boldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_bolditalic.ttf");
        monthlySummaryDash_txt.setTypeface(boldItalicTypeface);
        resourceBud_graph_txt.setTypeface(boldItalicTypeface);
        noticeBoard_heading.setTypeface(boldItalicTypeface);


        // Any value other than "no" requests the monthly summary, but the response handler fills
        // the amounts only when the flag is "yes". The try block also absorbs an exception thrown
        // while reading the flag.
        try {
            if (!permission.getProgramSummaryMonthlyV().equalsIgnoreCase("no")) {
                getProjectSummaryMonthly();
            } else {
                monthlySummary_cardView.setVisibility(View.GONE);
                monthlySummaryDash_txt.setVisibility(View.GONE);
                rs_text.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        // The resource card follows the same "not no" rule as the monthly flag.
        if (!permission.getResourceSummaryV().equalsIgnoreCase("no")) {
            resourceSummary_cardView.setVisibility(View.VISIBLE);
            resourceBud_graph_txt.setVisibility(View.VISIBLE);
        } else {
            resourceSummary_cardView.setVisibility(View.GONE);
            resourceBud_graph_txt.setVisibility(View.GONE);
        }

        // The monthly request also carries the resource rows. When the monthly card is off but
        // resources are on, the request still has to go out, and the handler then skips the
        // monthly part.
        if (permission.getProgramSummaryMonthlyV().equalsIgnoreCase("no") && permission.getResourceSummaryV().equalsIgnoreCase("yes")) {
            getProjectSummaryMonthly();
        }

        // Create permission wins over view permission: a creator gets the editable box, a viewer
        // gets read-only text, and anyone else has the whole card hidden.
        if (permission.getNoticeBoardC().equalsIgnoreCase("yes")) {
            // User can create notices
            noticeCreate_ll.setVisibility(View.VISIBLE);
            noticeView_ll.setVisibility(View.GONE);
            noticeBoard_cardView.setVisibility(View.VISIBLE);
            getNoticeData();
        } else if (permission.getNoticeBoardV().equalsIgnoreCase("yes")) {
            noticeCreate_ll.setVisibility(View.GONE);
            noticeView_ll.setVisibility(View.VISIBLE);
            noticeBoard_cardView.setVisibility(View.VISIBLE);
            getNoticeData();
        } else {
            noticeBoard_heading.setVisibility(View.GONE);
            noticeCreate_ll.setVisibility(View.GONE);
            noticeBoard_cardView.setVisibility(View.GONE);
            noticeView_ll.setVisibility(View.GONE);
        }

        // Lets the notice box grow as text is typed; see getSize.
        noticeBoard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                getSize(noticeBoard_et);
            }
        });

        // TextUtils.isEmpty checks only the length, so a message of spaces passes and is sent.
        notice_saveBtn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(noticeBoard_et.getText().toString())) {
                noticeBoard_til.setErrorEnabled(true);
                noticeBoard_til.setError("Message Empty!");
            } else {
                saveNotice();
            }
        });
        // A second watcher clears the "Message Empty!" error as soon as the user types again.
        noticeBoard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                noticeBoard_til.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The picker always opens on today's date, since the date listener works on its own local
        // Calendar and never moves this one.
        calendar = Calendar.getInstance();
        dateFilterBtn.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(context, datepicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        });
        // These three requests run in parallel and fill separate cards, so their order here
        // carries no meaning.
        getProgramGroups();
        getProgressSummary();
        getQtyInfo();

        // Loads any saved WBS selection at once so the quantity request can go out without waiting
        // for the group list.
        selectedList = new ArrayList<>();
        // Keys are built as employee id + "saved_wbs_selection_list" + project id, e.g.
        // "E1saved_wbs_selection_listP9"; groupSort and saveSelection build the same key and must
        // stay in step.
        List<DPRSubconMaster> gList = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" +
                projects.getProjectId(), context);
        if (gList != null) {
            selectedList = gList;
        }
        // With nothing saved, selectedList is empty here and the first quantity request sends an
        // empty wbsIds value.
        wbsSelection = getWBSString();
        getQtySummary(wbsSelection, date_txt);
        // Opens a dialog that lists the group entries built by groupSort, with the current
        // selection marked.
        selectActivity.setOnClickListener(view -> {
            dialog = new Dialog(context);
            LayoutInflater layoutInflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                View myLayout = layoutInflater.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = myLayout.findViewById(R.id.material_popup_recycler);
                Button selectBtn = myLayout.findViewById(R.id.material_popup_selectBtn);
                EditText editText = myLayout.findViewById(R.id.material_popup_search_et);
                TextView title = myLayout.findViewById(R.id.material_popup_title);
                ImageView searchImg = myLayout.findViewById(R.id.material_popup_search);
                searchImg.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // groupList is filled only when the program-group request returns, in groupSort.
                gpAdapter = new GroupSelectionAdapter(context, groupList, selectedList, 9);
                gpAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(gpAdapter);
                // Confirming saves the choice under the per-user key, rebuilds the id string and
                // reloads the quantity card for the current date.
                selectBtn.setOnClickListener(view1 -> {
                    selectedList = gpAdapter.getSelectedList();
                    if (selectedList != null) {
                        saveSelection();
                        wbsSelection = getWBSString();
                        getQtySummary(wbsSelection, date_txt);
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(myLayout);
                dialog.show();
            }
        });

        return rootView;
    }

    /**
     * Handles a picked date: future dates are refused; otherwise the date is stored and the
     * summary, quantity and progress cards are reloaded for it.
     */
    DatePickerDialog.OnDateSetListener datepicker = (datePicker, year, month, day) -> {
        // getInstance keeps the current time of day, and set replaces only the year, month and
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        Date date = new Date();
        // The new Date is taken after the calendar, so today with the current clock time is not
        // after it and is accepted; tomorrow is rejected.
        if (calendar.getTime().after(date)) {
            Toast.makeText(context, "Cannot show data for future dates!", Toast.LENGTH_SHORT).show();
        } else {
            isDateSelected = true;
            // Formatted with Constants.dateFormat3; the reload calls that follow read this field.
            date_txt = Constants.dateFormat3.format(calendar.getTime());
            setDates(calendar);
            getProjectSummaryMonthly();
            getQtySummary(wbsSelection, date_txt);
            getProgressSummary();
        }
    };

    /**
     * Writes the picked date and the day before it into the summary and resource labels; it moves
     * the given calendar back one day, so the caller's Calendar is changed.
     */
    private void setDates(Calendar calendar) {
        Date date = calendar.getTime();
        summaryMonthTxt.setText(Constants.readShortMonthFormat.format(date));
        summaryDayTxt.setText(Constants.readShortDateFormat.format(date));

        // Calendar.add rolls across month and year ends, so picking the 1st of a month shows the
        // last day of the previous month as the last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();
        summaryLastDayTxt.setText(Constants.readShortDateFormat.format(yesterday));

        summaryFTMTxt.setText("FTM till " + Constants.readShortDateFormat.format(yesterday));
        resourceBud_graph_today.setText(Constants.readShortDateFormat.format(date));
        yesterday_txt.setText(Constants.readShortDateFormat.format(yesterday));
        // The month label comes from the picked date, read before the calendar was moved back.
        resourceBud_graph_lastDay.setText(Constants.readShortMonthFormat.format(date));
    }

    /**
     * Posts the text in the notice box as the project's dashboard notice and reports the result in
     * a Snackbar.
     */
    @SuppressLint("SetTextI18n")
    private void saveNotice() {
        // Read once here; the getParams override sends this captured value, so text typed after
        // the tap is not sent.
        String desc = noticeBoard_et.getText().toString();
        String SAVE_URL;
        SAVE_URL = BASE_URL + "CreateDashboardNotice";

        // A reply whose status is not "success" counts as a failure; a body that is not JSON, or
        // one with no status field, lands in the JSONException branch.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, SAVE_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Progress/Constraints saved successfully!", BaseTransientBottomBar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.workInProgress));
                    }
                    snackbar.show();
                    snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                        }
                    });
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Could not submit request!", BaseTransientBottomBar.LENGTH_SHORT);
                    Log.e("Error", jsonObject.getString("status"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (JSONException ex) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                ex.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred!", BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not submit!", BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        }) {
            // Volley calls this to build the form-encoded POST body: project id, employee id and
            // the message.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("projectId", projects.getProjectId());
                params.put("empid", users.getEmployee_id());
                params.put("desc", desc);
                return params;
            }
        };
        // The DefaultRetryPolicy below gives one 18-second attempt and no retry, so a slow save
        // fails instead of being sent twice.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the project's current notice and hands it to setNotice; a reply without a "success"
     * status is ignored without any message.
     */
    private void getNoticeData() {
        String url = BASE_URL + "DashBoardNoticeList?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optString returns "" for a missing status, so such a reply takes the quiet no-op
                // path rather than throwing.
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("DashboardNotice");
                    DashboardNotice notice = new DashboardNotice();
                    // Gson maps the DashboardNotice object onto the model; a missing field is left
                    // at the model's default.
                    notice = gson.fromJson(jsonObject1.toString(), DashboardNotice.class);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setNotice(notice);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred in Server Response", BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Shared pattern: a 180-second first timeout and one retry. With a backoff multiplier of
        // 1.0, Volley lengthens the timeout by 180 s × 1.0, so the retry waits 360 s.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the fetched notice in the same mode that onCreateView chose for this user.
     */
    @SuppressLint("SetTextI18n")
    private void setNotice(DashboardNotice notice) {
        // A creator gets the message loaded into the edit box so it can be changed and saved
        // again; getSize then grows the box to fit.
        if (permission.getNoticeBoardC().equalsIgnoreCase("yes")) {
            noticeCreate_ll.setVisibility(View.VISIBLE);
            noticeView_ll.setVisibility(View.GONE);
            noticeBoard_et.setText(notice.getMessage());
            getSize(noticeBoard_et);

        } else {
            noticeCreate_ll.setVisibility(View.GONE);
            noticeView_ll.setVisibility(View.VISIBLE);
            // Viewers see the message, the creator's name and the time it was posted.
            noticeBoard_msg.setText(notice.getMessage());
            noticeBoard_creatorTxt.setText(notice.getEmpName());
            try {
                // The date is parsed with secondsDateFormat and shown with readDateTimeFormat; a
                // null result or a parse exception leaves the raw server string on screen.
                Date date = Constants.secondsDateFormat.parse(notice.getDate());
                if (date != null) {
                    noticeBoard_timeTxt.setText(Constants.readDateTimeFormat.format(date));
                } else {
                    noticeBoard_timeTxt.setText(notice.getDate());
                }
            } catch (Exception e) {
                noticeBoard_timeTxt.setText(notice.getDate());
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests month and day plan-versus-actual amounts plus per-resource rows for the role,
     * employee and date_txt; the handler fills the monthly card and rebuilds the resource rows.
     */
    private void getProjectSummaryMonthly() {
        // Cleared before the request, so the rows drawn later come only from this response.
        if (resourceList != null) resourceList.clear();
        else resourceList = new ArrayList<>();
        // Shown here and dismissed by the handler on every path, including the error listener.
        loadingDialog.show();
        // Before any date is picked date_txt is empty, so the URL ends with "&date=" and no value.
        String APPROVE_URL = BASE_URL + "getMonthAndDayWisePlanVsActual?projectId=" + projects.getProjectId() + "&role=" + role
                + "&empId=" + users.getEmployee_id() + "&date=" + date_txt;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, APPROVE_URL,
                response -> {
                    try {
                        System.out.println("DASH_URL:::" + APPROVE_URL);
                        JSONObject jsonObject = new JSONObject(response);
                        // Either check passes, but respCode is read first with getString, which
                        // throws when the field is missing; that goes to the catch and shows the
                        // error toast.
                        if (jsonObject.getString("respCode").equalsIgnoreCase("200") || jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Only the exact flag "yes" fills the amounts; the request itself goes
                            // out for any value other than "no".
                            if (permission.getProgramSummaryMonthlyV().equalsIgnoreCase("yes")) {
                                // Only the first object of the data array is read.
                                JSONObject child = jsonObject.getJSONArray("data").getJSONObject(0);
                                // Each amount falls back to the text "0.00" when the server leaves
                                // it out.
                                String monthlyPlanAmt = child.optString("monthlyPlanAmount", "0.00");
                                String monthlyActualAmt = child.optString("monthlyActualAmount", "0.00");
                                String todayPlanAmt = child.optString("todayPlanAmount", "0.00");
                                String lastDayPlanAmt = child.optString("lastDayPlanAmount", "0.00");
                                String lastDayActualAmt = child.optString("lastDayActualAmount", "0.00");
                                String ftmPlan = child.optString("monthlyPlanAmountTillYes", "0.00");
                                String ftmActual = child.optString("monthlyActualAmountTillyes", "0.00");

                                setMonthlySummaryData(monthlyPlanAmt, monthlyActualAmt, lastDayPlanAmt, lastDayActualAmt,
                                        todayPlanAmt, ftmPlan, ftmActual);
                            }
                            // The response must carry resourceArray when resources are enabled;
                            // without it, getJSONArray throws and the handler shows the error
                            // toast.
                            if (!permission.getResourceSummaryV().equalsIgnoreCase("no")) {
                                // One Resource per array element; a missing actualPrevious
                                // defaults to "0", while the other missing values default to "".
                                JSONArray array = jsonObject.getJSONArray("resourceArray");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject child = array.getJSONObject(i);
                                    Resource resource = new Resource();
                                    resource.setName(child.optString("resourceName", ""));
                                    resource.setPlanQty(child.optString("lastDayPlan", ""));
                                    resource.setAvgActual(child.optString("avgTillLastDay", ""));
                                    resource.setActualQty(child.optString("actualToday", ""));
                                    resource.setLastDayActual(child.optString("actualPrevious", "0"));
                                    resourceList.add(resource);
                                }
                                // The three totals are stored as strings; setResourceDash shows
                                // only the plan total.
                                totalResourcePlan = jsonObject.optString("totalResourcePlan", "");
                                totalResourceActual = jsonObject.optString("totalResourceActual", "");
                                totalResourceAvg = jsonObject.optString("totalResourceAvg", "");
                                System.out.println("totalResourcePlan:  " + totalResourcePlan + " , totalResourceAvg: " + totalResourceAvg + " ,totalResourceActual: " + totalResourceActual);
                                System.out.println("resourceList::::" + resourceList.size());
                                setResourceDash();

                            }

                            // The dialog is dismissed only after both parts are done, so a slow
                            // setResourceDash keeps it visible.
                            dismissDialog.dismissProgressDialog(loadingDialog);

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(context, "An error occurred!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(context, "An error occurred!", Toast.LENGTH_SHORT).show();

                    }
                },
                error -> {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Toast.makeText(context, "Error Connecting to the Server!", Toast.LENGTH_SHORT).show();
                });

        // Same 180-second timeout with one retry, giving 360 s for the second attempt.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(180000, 1, 1.0f));
        // This queue is built on the application context rather than the fragment's context.
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(stringRequest);
        // Clears the new queue's disk cache right after the request is queued.
        queue.getCache().clear();
    }

    /**
     * Copies the seven amount strings into their labels without changing them, then sets the
     * default date labels if no date has been picked.
     */
    private void setMonthlySummaryData(String monthlyPlanAmt, String monthlyActualAmt, String lastDayPlanAmt, String lastDayActualAmt,
                                       String todayPlanAmt, String monthlyPlanAmtTillYes, String monthlyActualAmtTillYes) {
        monthlyPlanAmtTxt.setText(monthlyPlanAmt);
        monthlyActualAmtTxt.setText(monthlyActualAmt);
        lastDayPlanTxt.setText(lastDayPlanAmt);
        lastDayActualTxt.setText(lastDayActualAmt);
        todayPlanTxt.setText(todayPlanAmt);
        summaryFTMPlan.setText(monthlyPlanAmtTillYes);
        summaryFTMActual.setText(monthlyActualAmtTillYes);
        // With no date picked, the month and day labels use the fragment's creation time, and the
        // last-day and FTM labels use the shared calendar c moved back one day.
        if (!isDateSelected) {
            summaryMonthTxt.setText(Constants.readShortMonthFormat.format(date));
            summaryDayTxt.setText(Constants.readShortDateFormat.format(date));
            c.add(Calendar.DAY_OF_MONTH, -1);
            Date yesterday = c.getTime();
            summaryLastDayTxt.setText(Constants.readShortDateFormat.format(yesterday));
            summaryFTMTxt.setText("FTM till " + Constants.readShortDateFormat.format(yesterday));
        }
    }

    /**
     * Rebuilds the resource card: one row per entry of resourceList, then a bold Total row. It
     * also sets the column headings and, when no date is picked, the date labels.
     */
    private void setResourceDash() {
        // Removing old rows first keeps a reload, such as after a date pick, from stacking new
        // rows under the old ones.
        resource_ll.removeAllViews();
        double totalLastDayActual = 0, totalToDayActual = 0;
        for (Resource resource : resourceList) {
            // Each row is a fresh inflation of dash_resource_ll, attached only through the addView
            // below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dynamicView = inflater.inflate(R.layout.dash_resource_ll, resource_ll, false);
            TextView name = dynamicView.findViewById(R.id.dash_resource_ll_resourceName);
            TextView plan = dynamicView.findViewById(R.id.dash_resource_ll_plan);
            TextView lastDayActual = dynamicView.findViewById(R.id.dash_resource_ll_actual);
            TextView today_actual = dynamicView.findViewById(R.id.dash_resource_ll_today_actual);
            name.setText(resource.getName());
            // The plan column and its heading are hidden by default and shown only for role codes
            // 2 and -1; role -1 also loses the today column.
            plan.setVisibility(View.GONE);

            yesterdayHeading.setVisibility(View.GONE);

            if (role == 2 || role == -1) {
                plan.setVisibility(View.VISIBLE);
                yesterdayHeading.setVisibility(View.VISIBLE);

                plan.setText(resource.getPlanQty());
                if (role == -1) {
                    today_actual.setVisibility(View.GONE);
                }
            }
            // parseDouble throws on an empty or non-numeric value, such as the "" default for a
            // missing avgTillLastDay or actualToday. The exception reaches the response handler's
            // catch, which shows the error toast and leaves the rows already added.
            double planQty = Double.parseDouble(resource.getAvgActual());
            lastDayActual.setText(resource.getLastDayActual());
            today_actual.setText(resource.getActualQty());
            // This running total adds up each row's previous-day actual. The Total row shows it in
            // the previous-day actual column.
            totalLastDayActual += Double.parseDouble(resource.getLastDayActual());
            totalToDayActual += Double.parseDouble(resource.getActualQty());
            resource_ll.addView(dynamicView);

        }
        // Builds the Total row from the same layout so its columns line up with the data rows.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicView = inflater.inflate(R.layout.dash_resource_ll, resource_ll, false);
        TextView name = dynamicView.findViewById(R.id.dash_resource_ll_resourceName);
        TextView plan = dynamicView.findViewById(R.id.dash_resource_ll_plan);
        TextView lastDayActual = dynamicView.findViewById(R.id.dash_resource_ll_actual);
        TextView todayActual = dynamicView.findViewById(R.id.dash_resource_ll_today_actual);
        name.setText("Total:");
        name.setTypeface(null, Typeface.BOLD);
        // Both the plan column and the month heading are shown for role codes 2 and -1; role -1
        // also hides the today column, its date label and its heading.
        plan.setVisibility(View.GONE);
        resourceBud_graph_lastDay.setVisibility(View.GONE);
        if (role == 2 || role == -1) {
            plan.setVisibility(View.VISIBLE);
            resourceBud_graph_lastDay.setVisibility(View.VISIBLE);
            plan.setText(totalResourcePlan);
            plan.setTypeface(null, Typeface.BOLD);
            if (role == -1) {
                todayActual.setVisibility(View.GONE);
                resourceBud_graph_today.setVisibility(View.GONE);
                todayHeading.setVisibility(View.GONE);
            }
        }
        // "#.##" keeps at most two decimals and drops trailing zeros: a total of 4.0 shows as "4"
        // and 2.456 shows as "2.46".
        String pattern = "#.##";
        DecimalFormat formatter = new DecimalFormat(pattern);
        lastDayActual.setText(formatter.format(totalLastDayActual));
        lastDayActual.setTypeface(null, Typeface.BOLD);
        todayActual.setText(formatter.format(totalToDayActual));
        todayActual.setTypeface(null, Typeface.BOLD);
        resource_ll.addView(dynamicView);
        // Skipped once a date is picked, because setDates has already written these labels.
        if (!isDateSelected) {
            try {
                // todayDate becomes the day shown in the yesterday label and yesterday the day in
                // the today label. At 07:30 on the 10th these show the 9th and the 8th; at 09:00
                // they show the 10th and the 9th.
                Calendar todayDate = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                Date todayDateAndTime = todayDate.getTime();
                String currentTimeString = Constants.readTimeFormat.format(todayDateAndTime);
                Date currentTime = Constants.readTimeFormat.parse(currentTimeString);
                Date time1 = Constants.readTimeFormat.parse("00:00:00");
                Calendar c1 = Calendar.getInstance();
                c1.setTime(time1);
                Date time2 = Constants.readTimeFormat.parse("08:00:00");
                Calendar c2 = Calendar.getInstance();
                c2.setTime(time2);
                System.out.println("time1::::::::" + c1.getTime());
                System.out.println("time2::::::::" + c2.getTime());
                // Between midnight and 08:00 the shown days move one day further back
                if (currentTime != null) {
                    // Formatting now and parsing it back through readTimeFormat, the same format
                    // as both bounds, makes the comparison depend on the time of day. At exactly
                    // 00:00:00, after() is false, so the later-hours branch is taken.
                    if (currentTime.after(c1.getTime()) && currentTime.before(c2.getTime())) {
                        todayDate.add(Calendar.DAY_OF_MONTH, -2);
                        yesterday.add(Calendar.DAY_OF_MONTH, -1);
                    } else {
                        todayDate.add(Calendar.DAY_OF_MONTH, -1);
                    }
                }
                Date planDate = todayDate.getTime();
                Date actualDate = yesterday.getTime();

                // actualDate fills the today label and planDate fills the yesterday label.
                resourceBud_graph_today.setText(Constants.readShortDateFormat.format(actualDate));
                yesterday_txt.setText(Constants.readShortDateFormat.format(planDate));
                resourceBud_graph_lastDay.setText(Constants.readShortMonthFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the notice box grow with its text: when the line count reaches the current maximum, the
     * maximum becomes one more than the count, e.g. 3 lines with a limit of 3 raise it to 4.
     */
    private void getSize(TextInputEditText textInputEditText) {
        int noOfLines = textInputEditText.getLineCount();
        int maxLines = textInputEditText.getMaxLines();

        if (noOfLines >= maxLines) {
            maxLines = noOfLines + 1;
            textInputEditText.setMaxLines(maxLines);
        }
    }

    /**
     * Loads the WBS-wise quantities for the given id string and refills the quantity recycler with
     * a new adapter, or shows the card's error text when the status is not success.
     */
    @SuppressLint("NotifyDataSetChanged")
    void getQtySummary(String wbsSelection, String date_txt) {
        qtyList = new ArrayList<>();
        // The date in the URL is read from the field this.date_txt; every caller in this class
        // passes that same field as the second argument.
        String qtyUrl = BASE_URL + "getQtyWbsWise?projectId=" + pID + "&wbsIds=" + wbsSelection + "&date=" + this.date_txt + "&role="
                + role + "&empId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(qtyUrl, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // A non-success status hides the list and shows the error text, but does not touch
                // the loading dialog.
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // Arrays.asList returns a fixed-size list over the parsed array, so the
                    // adapter cannot add rows to or remove rows from qtyList.
                    qtyList = Arrays.asList(gson.fromJson(jsonArray.toString(), DashQtyModel[].class));
                    qtySummaryAdapter = new DashboardQtySummaryAdapter(context, qtyList);

                    qtyRecycler.setAdapter(qtySummaryAdapter);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    qtyRecycler.setVisibility(View.VISIBLE);
                    qtySummary_error_txt.setVisibility(View.GONE);

                } else {
                    qtyRecycler.setVisibility(View.GONE);
                    qtySummary_error_txt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the WBS assignments for the user and project, collects the rows in groups and their
     * codes in nameList, then calls groupSort to build the selectable list.
     */
    public void getProgramGroups() {
        this.loadingDialog.show();
        // Both lists are replaced on each call, so a repeated call does not add duplicates.
        groups = new ArrayList();
        nameList = new ArrayList();
        // This URL sends users.getUserId(), while the other requests send the employee id.
        final String GROUP_URL = BASE_URL + "AccountAssignmet?userid=" + users.getUserId() + "&projectId=" + pID;
        StringRequest stringRequest = new StringRequest(GROUP_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // The status must be present; getString throws when it is missing, and the
                    // catch then only dismisses the dialog.
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("AccountAssignmet");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ProgramGroup group = new ProgramGroup();
                            String groupName = object.optString("wbsCode", "");
                            String groupID = object.optString("wbsId", "");
                            group.setGroupName(groupName);
                            group.setGroupID(groupID);
                            groups.add(group);
                            // nameList keeps each code once, in first-seen order, and the
                            // comparison is case-sensitive.
                            if (!nameList.contains(groupName)) {
                                nameList.add(groupName);
                            }
                        }
                        // Runs only after every row is read, since it needs the full groups list.
                        groupSort();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(context, "Error in fetching data from the server! \nPlease check your user rights!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exc) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    exc.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError:::", error.toString());
            }
        });
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Groups the WBS rows by code into one entry per code holding all of that code's ids joined
     * with commas, then restores the saved selection or picks a default.
     */
    public void groupSort() {
        groupList = new ArrayList();
        defaultList = new ArrayList();
        // Example: rows (A,1), (B,2), (a,3), (A,1) give names [A, B, a]. The name match ignores
        // case, so A gets "1,3", B gets "2" and a gets "1,3"; the repeated id 1 is added once.
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            ArrayList selectList = new ArrayList();
            for (int j = 0; j < groups.size(); j++) {
                ProgramGroup group = groups.get(j);
                if (group.getGroupName().equalsIgnoreCase(name) && !selectList.contains(group.getGroupID())) {
                    selectList.add(group.getGroupID());
                }
            }
            // An empty id list joins to "".
            String selection = TextUtils.join(",", selectList);
            DPRSubconMaster master = new DPRSubconMaster(name, selection);
            groupList.add(master);
        }
        // A saved selection takes priority; getDefaultSelection is used only when nothing is
        // stored under the key.
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> gList = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" +
                projects.getProjectId(), context);
        if (gList != null) {
            selectedList = gList;
        } else {
            selectedList = getDefaultSelection();
        }
    }

    /**
     * Defaults to the first four groups in groupList order, or to all of them when there are
     * fewer: 6 groups give the first 4, 2 give both.
     */
    private List<DPRSubconMaster> getDefaultSelection() {
        List<DPRSubconMaster> selected = new ArrayList<>();
        if (groupList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                selected.add(groupList.get(i));
            }
        } else {
            selected.addAll(groupList);
        }
        return selected;
    }

    /**
     * Stores the current selection under the same per-employee, per-project key that onCreateView
     * and groupSort read.
     */
    private void saveSelection() {
        wbsSelection = getWBSString();
        String keyCode = users.getEmployee_id() + "saved_wbs_selection_list" +
                projects.getProjectId();
        Constants.saveArrayList(selectedList, keyCode, context);
    }

    /**
     * Joins getId() of every selected entry with commas; an empty selection gives "".
     */
    private String getWBSString() {
        String returnstring = "";
        for (int i = 0; i < selectedList.size(); i++) {

            DPRSubconMaster m = selectedList.get(i);
            // The comma depends on the text built so far, not on the index, so an entry with an
            // empty id adds nothing and the next id gets no comma before it.
            if (!returnstring.equalsIgnoreCase("")) {
                returnstring += "," + m.getId();
            } else {
                returnstring += m.getId();
            }
        }
        return returnstring;
    }

    /**
     * Loads location-wise progress for date_txt and turns it into one "Tower" line per tower
     * listing what each floor has completed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getProgressSummary() {
        progressModels = new ArrayList<>();

        // Unlike the summary request, this URL sends neither role nor employee id.
        String progressURL = BASE_URL + "getProgressSummeryLocationWise?projectId=" + pID + "&date=" + date_txt;
        StringRequest stringRequest = new StringRequest(progressURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A non-success status shows the progress error text and hides the list.
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    qtyList = Arrays.asList(gson.fromJson(jsonArray.toString(), DashQtyModel[].class));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonOb = jsonArray.getJSONObject(i);
                        DashProgressModel dashProgressModel = new DashProgressModel();
                        // The tower value is prefixed with "Tower ", so a tower "A" is shown as
                        // "Tower A".
                        dashProgressModel.setTower("Tower " + jsonOb.optString("tower"));
                        String location = "";
                        JSONArray flo = jsonOb.getJSONArray("towerData");
                        // A tower with an empty towerData array is left out of the list.
                        if (flo.length() > 0) {
                            for (int s = 0; s < flo.length(); s++) {
                                JSONObject floOb = flo.getJSONObject(s);
                                String flor = floOb.optString("fld_floor_name");
                                String elements = floOb.optString("element");
                                // Example: floors (F1, Slab) and (F2, Column) give "F1 Slab
                                // complete, F2 Column complete".
                                if (location.isEmpty()) {
                                    location += flor + " " + elements + " complete";
                                } else {
                                    location += ", " + flor + " " + elements + " complete";
                                }
                            }
                            dashProgressModel.setLocation(location);
                            progressModels.add(dashProgressModel);
                        }
                    }
                    // A new adapter is set on each load, replacing the previous rows.
                    progressAdapter = new DashboardProgressAdapter(context, progressModels);
                    progressRecycler.setAdapter(progressAdapter);
                    progress_errorTxt.setVisibility(View.GONE);
                    progressRecycler.setVisibility(View.VISIBLE);
                    progressTxt.setVisibility(View.VISIBLE);
                    qtySummary_error_txt.setVisibility(View.GONE);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    // The loading dialog is not dismissed on this path.
                    progress_errorTxt.setVisibility(View.VISIBLE);
                    progressRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads quantity information and builds a list whose first row is a project-level entry,
     * followed by one entry per tower from the response.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getQtyInfo() {
        qtyModelArrayList = new ArrayList<>();
        // Always sends type "0".
        String type = "0";

        String progressURL = BASE_URL + "getQuantitySummaryInfo?type=" + type + "&projectId=" + pID + "&empId=" + users.getEmployee_id() +
                "&role=" + role;
        StringRequest stringRequest = new StringRequest(progressURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("projectData");
                    JSONArray array = jsonObject.getJSONArray("towerData");
                    // The first row is built by hand: it gets the project's name and the
                    // quantities parsed from projectData.
                    DashQtyInfoModel infoModel = new DashQtyInfoModel();
                    infoModel.setName(projects.getProjectname());
                    infoModel.setQtyArrayList(Arrays.asList(gson.fromJson(jsonArray.toString(), DashQty[].class)));

                    qtyModelArrayList.add(infoModel);
                    // The tower rows are mapped by Gson straight into DashQtyInfoModel and added
                    // after the project row, in response order.
                    qtyModelArrayList.addAll(Arrays.asList(gson.fromJson(array.toString(), DashQtyInfoModel[].class)));

                    // The adapter gets the combined list: the project row first, then the towers.
                    qtyInfoAdapter = new DashQtySummaryAdapter(context, qtyModelArrayList, 0);
                    qtyInfoRecycler.setAdapter(qtyInfoAdapter);
                    qtyInfoRecycler.setVisibility(View.VISIBLE);
                    qtyInfoError_txt.setVisibility(View.GONE);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    qtyInfoError_txt.setVisibility(View.VISIBLE);
                    qtyInfoRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }


        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, BaseTransientBottomBar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }
}
