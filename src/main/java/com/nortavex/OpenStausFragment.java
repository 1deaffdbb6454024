/*
 * Shows a paged list of mobilisation or demobilisation follow-up records from a web service, with
 * a bottom-sheet filter of multi-select spinners (division, BU, project, sub-function, priority,
 * ID) and two date fields. Startup runs as a chain: onCreateView seeds the filter fields from
 * intent extras or saved preferences, then getFilterdata fills the sub-function, priority and ID
 * options and calls getBuData. getBuData fills divisions and BUs, may start getProjects, and ends
 * by calling getdata for the first page. The filter values are shared string fields, "All" or
 * comma-joined ids, that getdata copies into the query. Scrolling pages forward by offset, and
 * getName cascades a division or BU choice into the BU and project lists.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The View.OnClickListener side handles taps on list rows, reading the ViewHolder from the view's
 * tag. The OnItemClickListener side receives getName calls from the filter adapters. getName
 * compares its id argument with the same BU and division strings that are passed as titles when
 * those adapters are built, so the title decides which cascade runs.
 */
public class OpenStausFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * fliterBtn and filter_btn_click share one spot: selecting a filter hides the first and shows
     * the second, and clearing swaps them back, so the visible button shows whether a filter is
     * active. Both open the same bottom sheet.
     */
    FloatingActionButton fliterBtn;
    Spinner groupSpinner, divisionSpinner, projectSpinner, fucntionSpinner, prioritySpinner, IDSpinner;
    FloatingActionButton approveBtn,rejectBtn;
    EditText  et_target_date, et_end_date;
    TextView errorTxt;
    ImageView searchBtn, legend, backBtn;
    FloatingActionButton filter_btn_click;
    CoordinatorLayout baseLayout;
    /**
     * Every adapter is rebuilt with a fresh instance whenever its list changes. The select button
     * reads each one's getListState to collect the checked rows, so these fields must always point
     * at the adapter that is currently on screen.
     */
    MobilisationFilterAdapter buAdapter, projectAdapter, functionAdapter, priorityAdapter, divisionAdapter,mobIdAdapter;
    Snackbar snackbar;
    ProgressBar progressBar;
    String bu_temp_name = "";
    String category = "";
    boolean isFirstTime = true;
    String empId = "";
    /**
     * Current filter values, copied into the list query by getdata. Each holds either a sentinel
     * meaning no restriction or a comma-joined list of ids such as "3,7". They are set to the
     * literal "All" here and by the clear button, but are compared elsewhere against R.string.all,
     * so both forms occur. search is only ever set to "All" in this class.
     */
    String target_date = "All",sub_function="All", projectId = "All", id = "All", buId = "All", divisionId = "All",priority="All",search="All",str_end_date="All";
    String BASE_URL;
    private FollowupAdapter activityAdapter;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    TextView total_count_txt;
    List<EquipmentUsage> euList;
    /**
     * Every filter list keeps the same layout. Index 0 is a header row whose name shows the
     * current choice (Select, All, or the chosen names), index 1 is the All row, and real options
     * start at index 2. That is why the loops in removeBu, getProjects and getName begin at 2.
     */
    ArrayList<CheckListModel> buList, buList2, projList, functionList, priorityList,mobIdList,divisionList, divisionList2;
    /**
     * Reusable builders for joining checked ids in the select handler. Each one is emptied with
     * setLength(0) before it is filled, so values from an earlier filter run never leak in.
     */
    StringBuilder buSel, projSel, divSel, funSel, prioritySel,idSel;
    DailyLog log;
    LinearLayout equipmentUsage_ll;
    /**
     * Lets the sub-function passed in the intent extras preselect only the first matching row, on
     * the first filter load. A later reload from the clear button does not preselect it again.
     */
    boolean filter_call_first_time = true;
    /**
     * Index in divisionList of the division that matches the saved divisionId, or 0 when none
     * matched. Because divisionList starts with two header rows, division i of the response lands
     * at i + 2.
     */
    int div_pos = 0;
    Calendar calendar,calendarEndDate;
    BottomSheetMaterialDialog deleteDialog;
    ArrayList<NameAndImgModel> functionLists, selectedList;
    Gson gson;
    String class_called_first_time="";
    Dialog loadingDialog;
    /**
     * Last visible row position at the moment a further page was requested. getdata scrolls back
     * to it after swapping in a new adapter, so the user does not jump to the top on every page.
     */
    int savedPosition;
    RecyclerView logRecyclerView;
    LinearLayoutManager mLayoutManager;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    ViewPager viewPager;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Page size sent as limit. The select and clear handlers reset it to 20 together with offset
     * 0. Example: after two scroll triggers, offset is 40 and the third page asks for rows 40 to
     * 59.
     */
    int limit = 20;
    /**
     * Number of rows already loaded. It is advanced by limit in the scroll listener before getdata
     * runs, and reset to 0 by the select and clear handlers and by onResume.
     */
    int offset = 0;

    int visibleThreshold = 10;
    private String mParam1;
    private String mParam2;
    /**
     * Helper used by every response path to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Context context;
    Permission permission;
    /**
     * Gates the initial project preselection. getBuData and getProjects check it so saved or
     * intent project ids are applied only on the first project load. getProjects clears it after
     * its first successful response, and the clear button sets it back to true.
     */
    boolean is_project_call_first_time = true;
    String BU_LIST = "";
    /**
     * Total count reported by the server, shown in total_count_txt. It keeps its previous value
     * when a response has no totalRecords or has it as null.
     */
    String totalRecords="0";
    /**
     * Sent as mobId or tranID in every request. onClick only opens the detail screen for "1" or
     * "2", each with its own permission check.
     */
    String mob_or_demob_id="";
    /**
     * Single queue for list requests, created on the application context by the first getdata call
     * and stopped in onDestroy. The other requests in this class each create a new queue per call.
     */
    private RequestQueue listRequestQueue;

    /**
     * The framework re-creates fragments through this public no-argument constructor. In that case
     * projects, users and the other fields come only from the activity's intent extras, and
     * class_called_first_time stays empty until a row click sets it.
     */
    public OpenStausFragment() {

    }
    private String TAG = getClass().getSimpleName();

    /**
     * Stores the screen context passed by the caller. onCreateView later overwrites BASE_URL,
     * projects, users, mob_or_demob_id, projectList, permission and context from intent extras, so
     * class_called_first_time is the value that only this constructor supplies. category also
     * comes from here unless the extras contain "from".
     */
    public OpenStausFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission,String mob_or_demob_id,String class_called_first_time,String category) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.mob_or_demob_id=mob_or_demob_id;
        this.class_called_first_time=class_called_first_time;
        this.category=category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the two optional argument strings only when the fragment was given an arguments
        // bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The builders are created again for each new view, so a re-created view starts with empty
        // selections.
        buSel = new StringBuilder();
        projSel = new StringBuilder();
        divSel = new StringBuilder();
        funSel = new StringBuilder();
        prioritySel = new StringBuilder();
        idSel = new StringBuilder();

        View rootView = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // The context is replaced by the hosting activity, so dialogs, adapters and request queues
        // built below use the current activity rather than the one passed to the constructor.
        context = getActivity();

        // Extras from the activity's intent take priority over constructor values. BASE_URL keeps
        // its old value when the key is missing, because getString with a default returns that
        // default.
        Intent i = getActivity().getIntent();
        Bundle bd = i.getExtras();
        if (bd != null) {
            BASE_URL = bd.getString("BASE_URL", BASE_URL);
            projects = (Projects) bd.getSerializable("projects");
            users = (Users) bd.getSerializable("users");
            mob_or_demob_id=bd.getString(Constants.mob_or_demob_id,"");
            projectList = (ArrayList<Projects>) bd.getSerializable("projectlist");
            permission = (Permission) bd.getSerializable("permission");
        }
        // A "from" extra means the screen opened with preset filter ids for division, BU, project,
        // category and sub-function, taken directly from the extras. Otherwise the role-based
        // defaults below apply.
        if (bd.getString("from") != null) {
            Log.e(TAG, "bundle==" + bd.getString("from"));
            divisionId = bd.getString(Constants.divisionId);
            buId = bd.getString(Constants.buId);
            projectId = bd.getString(Constants.project_id);
            category=bd.getString(Constants.cat_name);
            sub_function=bd.getString(Constants.dept_id);

            Log.e(TAG, "div=" + divisionId + ",buId=" + buId + ",pId=" + projectId);

        } else {

            // Users with these roles start from their saved BU, division and project selection
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                    || users.getEhsRoleId().equalsIgnoreCase("13")
            ) {
                // Reads the saved selection from the "save_bu" preferences, falling back to "All"
                // for a missing key.
                SharedPreferences pref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buId = pref.getString("bu", "All");
                divisionId = pref.getString("division", "All");
                projectId = pref.getString("project", "All");
                Log.e("RECEIVED SAVED:", "bu: " + buId);
                Log.e("RECEIVED SAVED:", "project: " + projectId);
                // Empty or "0" values are normalised to R.string.all, so later code only has to
                // compare against one sentinel for "no restriction". The same check is repeated
                // for BU and project.
                if (divisionId == null || divisionId.isEmpty()) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (divisionId.equalsIgnoreCase("0")) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (buId == null || buId.isEmpty()) {
                    buId = getResources().getString(R.string.all);
                }

                if (buId.equalsIgnoreCase("0")) {
                    buId = getResources().getString(R.string.all);
                }
                if (projectId == null || projectId.isEmpty()) {
                    projectId = getResources().getString(R.string.all);
                }
                if (projectId.equalsIgnoreCase("0")) {
                    projectId = getResources().getString(R.string.all);
                }

            } else {
                // For any other role the list starts restricted to the current project's id, while
                // division and BU keep their "All" defaults.
                projectId = projects.getProjectId();
            }

        }
        // The date pickers open at these calendars. onDateSet never moves them, so each picker
        // opens at the date the view was created, whatever was chosen before.
        calendar = Calendar.getInstance();
        calendarEndDate = Calendar.getInstance();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);
        // Shared modal spinner. getFilterdata and getProjects show it. Their success paths, their
        // failure paths in getFilterdata, and every response of getdata close it through
        // dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = rootView.findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();

        logRecyclerView = rootView.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        // Row height does not change the RecyclerView's own size, so setHasFixedSize lets it skip
        // a relayout when the adapter content changes.
        logRecyclerView.setHasFixedSize(true);

        fliterBtn = (FloatingActionButton) rootView.findViewById(R.id.filter_btn);
        filter_btn_click = (FloatingActionButton) rootView.findViewById(R.id.filter_btn_click);

        // Built once per view. Its spinners and date fields are looked up from dialogView, so they
        // exist even while the sheet is hidden and can be filled by the network callbacks.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup, null);
        Button selectBtn = (Button) dialogView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn= (Button) dialogView.findViewById(R.id.filterDialog_clearBtn);

        prioritySpinner = (Spinner) dialogView.findViewById(R.id.filterDialog_priority);
        divisionSpinner = (Spinner) dialogView.findViewById(R.id.filterDialog_divisionSpinner);
        groupSpinner = (Spinner) dialogView.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = (Spinner) dialogView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner) dialogView.findViewById(R.id.filterDialog_fucntion);
        IDSpinner=(Spinner) dialogView.findViewById(R.id.filterDialog_id);

        et_target_date = (EditText) dialogView.findViewById(R.id.et_target_date);
        et_end_date = (EditText) dialogView.findViewById(R.id.et_end_date);

        filterDialog.setContentView(dialogView);
        empId = users.getEmpCode();
        Log.e(TAG, "empId=" + users.getEmpCode());
        // Tapping the end-date field opens a picker that reports through the end_date listener at
        // the bottom of the class. The field is not typed into directly.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), end_date, calendarEndDate.get(Calendar.YEAR), calendarEndDate.get(Calendar.MONTH), calendarEndDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        // Same for the target date, reporting through the date listener.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

///////////////////////////////////**********FOR CLEAR ALL FILTERS**********////////////////////////////////////
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every filter to "All", empties the date fields and the shown count, and
                // resets paging. isFirstTime is set so an empty answer clears the list.
                // getFilterdata(true) then rebuilds all option lists and, through getBuData,
                // fetches the first page again, so clearing reruns the whole startup chain.
                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);
                total_count_txt.setText("0");
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                target_date = "All";
                divisionId = "All";
                str_end_date="All";
                sub_function="All";
                projectId = "All";
                id = "All";
                buId = "All";
                priority="All";
                search="All";
                isFirstTime = true;
                et_target_date.setText("");
                et_end_date.setText("");
                limit = 20;
                offset = 0;
                // Setting this back to true lets the rebuilt project list apply the "All"
                // preselection once more.
                is_project_call_first_time = true;
                getFilterdata(true);
            }

        });

        // Infinite scroll: when the last loaded row comes into view while scrolling down and no
        // request is pending, the next page is requested.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemFirstPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Example: 8 rows on screen, first visible at 12, 20 loaded; 8 + 12 = 20 ≥
                        // 20, so offset goes from 0 to 20 and getdata asks for the next 20.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            // Remembered so getdata can scroll back here after it installs a new
                            // adapter holding the longer list.
                            savedPosition = lastCompletelyVisibleItemFirstPosition;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;
                            getdata();
                            // loading goes back to true when the answer arrives, so it blocks a
                            // second request while one is in flight. getdata only sets it false
                            // when the server returns an empty page.
                        }
                    }
                }
            }
        });


        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the buttons so the filled filter button shows that a filter is active.
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);

                buSel.setLength(0);
                // A fresh list and a zero count, so the new query's results replace the old ones
                // instead of being appended to them.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                total_count_txt.setText("0");
                /////////////////////////**********FOR CONVERTING STRING DATE IN REQUIRED FORMAT**********///////////////////////
                try {
                    // The field shows day-month-year with a short month name; target_date holds
                    // day-month-year with a numeric month, which getdata converts again. If the
                    // conversion throws, target_date keeps its previous value, for example one set
                    // by the picker.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // A null or empty date means no date restriction.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }
                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }

                // If the All row is checked, the builder is emptied and the loop stops, so the
                // value becomes "All" even when other rows are checked. Otherwise the ids of
                // checked rows are comma-joined, for example divisions 3 and 7 give "3,7". The
                // same pattern follows for BU, project, sub-function and priority.
                divSel.setLength(0);
                for (CheckListModel item : divisionAdapter.getListState()) {
                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divSel.setLength(0);
                            break;
                        } else {
                            if (divSel.length() > 0) {
                                divSel.append(",");
                            }
                            divSel.append(item.getId());
                        }
                    }
                }

                if (divSel.length() > 0) {
                    divisionId = divSel.toString();
                } else {
                    divisionId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_div_id=" + divisionId);

                // buSel was emptied at the top of this handler instead of just before the loop,
                // with the same effect.
                for (CheckListModel item : buAdapter.getListState()) {
                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            buSel.setLength(0);
                            break;
                        } else {
                            if (buSel.length() > 0) {
                                buSel.append(",");
                            }
                            buSel.append(item.getId());
                        }
                    }
                }

                if (buSel.length() > 0) {
                    buId = buSel.toString();
                } else {
                    buId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_bu_id=" + buId);

                projSel.setLength(0);
                // Header and All rows are checked like any other row here. A checked header row
                // whose name is not All would contribute its id.
                for (CheckListModel item : projectAdapter.getListState()) {

                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            projSel.setLength(0);
                            break;
                        } else {
                            if (projSel.length() > 0) {
                                projSel.append(",");
                            }
                            projSel.append(item.getId());
                        }
                    }
                }

                if (projSel.length() > 0) {
                    projectId = projSel.toString();
                } else {
                    projectId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_project_id=" + projectId);
                funSel.setLength(0);
                // Sub-function ids, sent as sub_function.
                for (CheckListModel item : functionAdapter.getListState()) {
                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                            funSel.setLength(0);
                            break;
                        } else {
                            if (funSel.length() > 0) {
                                funSel.append(",");
                            }
                            funSel.append(item.getId());
                        }
                    }
                }
                if (funSel.length() > 0) {
                    sub_function = funSel.toString();
                } else {
                    sub_function = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_function_id=" + sub_function);


                prioritySel.setLength(0);
                // Priority ids, sent as priority.
                for (CheckListModel item : priorityAdapter.getListState()) {
                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        } else {
                            if (prioritySel.length() > 0) {
                                prioritySel.append(",");
                            }
                            prioritySel.append(item.getId());
                        }
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);

                idSel.setLength(0);
                // ID rows from the server carry only a name, so names rather than ids are joined
                // here and sent as the id parameter.
                for (CheckListModel item : mobIdAdapter.getListState()) {
                    if (item.isSelected()) {
                        if (item.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            idSel.setLength(0);
                            break;
                        } else {
                            if (idSel.length() > 0) {
                                idSel.append(",");
                            }
                            idSel.append(item.getName());
                        }
                    }
                }
                if (idSel.length() > 0) {
                    id = idSel.toString();
                } else {
                    id = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_id_id=" + id);
                // The sheet closes before the request goes out. Paging restarts at offset 0 with
                // isFirstTime set, so getdata either shows the new first page or, on a non-success
                // status, clears the list and shows the empty notice.
                filterDialog.dismiss();
                isFirstTime = true;
                limit = 20;
                offset = 0;
                getdata();
            }
        });

        // Both buttons open the same sheet, which keeps its previous choices because it is built
        // only once per view.
        fliterBtn.setOnClickListener(view -> {

            filterDialog.show();

        });
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });
        // Starts the load chain: filter options, then divisions and BUs, then the first list page.
        getFilterdata(true);
        return rootView;
    }



    /**************************************************************************TO GET PROJECT LIST FOR MULTIPLE BUs*******************************************************************/////////////
    public void callProjectforMultipleBU(String multiple_bu) {
        // Fetches projects for a comma-joined set of BU ids. Passing false means no preselection
        // from saved ids, and a header showing All is turned back into the names of the checked
        // projects.
        getProjects(multiple_bu,false);

    }


    /**************************************************************************TO GET BU LIST FROM WEB API*******************************************************************/////////////
    private void getBuData() {
        // Installs placeholder lists (header plus All) for project, BU and division, so the
        // spinners have content while the request is out. It then asks for divisions with their
        // nested BUs. The response runs one of two role-dependent paths to fill divisionList and
        // the BU lists, calls getProjects as needed, and always ends in getdata.
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);
        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId("");
        // The project All row is checked only on the first load and only when no specific project
        // is preset, so a saved project id is not overridden.
        if (is_project_call_first_time) {

            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                checkListModel2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        checkListModel2.setName("All");
        projList.add(checkListModel2);
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
        ///////////////////***************FOR BU*****************////////////////////
        buList = new ArrayList<>();
        // buList2 gathers the BUs of every division under one header. It is used when both BU and
        // division are "All", while buList holds the BUs of a single division.
        buList2 = new ArrayList<>();
        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.select));
        checkListModel5.setDivision_id("");
        checkListModel5.setName(getResources().getString(R.string.select));
        checkListModel5.setSelected(false);
        buList.add(checkListModel5);
        buList2.add(checkListModel5);
        CheckListModel checkListModel6 = new CheckListModel();
        checkListModel6.setName(getResources().getString(R.string.all));
        checkListModel6.setId(getResources().getString(R.string.all));
        checkListModel6.setDivision_id("");
        buList.add(checkListModel6);
        buList2.add(checkListModel6);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);
        ///////////////////***************FOR DIVISIONS*****************////////////////////
        divisionList = new ArrayList<>();
        // divisionList2 only receives the two header rows here and is not read afterwards in this
        // class.
        divisionList2 = new ArrayList<>();
        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.select));
        checkListModel3.setName(getResources().getString(R.string.select));
        checkListModel3.setSelected(false);
        divisionList.add(checkListModel3);
        divisionList2.add(checkListModel3);
        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setName(getResources().getString(R.string.all));
        checkListModel4.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel4);
        divisionList2.add(checkListModel4);
        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);
        // This request identifies the user by employee_id, while the filter and list requests send
        // getEmpCode as empID.
        BU_LIST = BASE_URL + "getMobFollowupDivSegimentList?empID=" + users.getEmployee_id()+"&tranID="+mob_or_demob_id;
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

        } else {

        }
        // Cleared before the response. The saved-role path stores the matched BU's name here.
        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = null;
                    // Division data arrives under "divList". Each entry has a segment name and id
                    // plus a "buAL" array of its BUs.
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");

                        // Each response entry becomes one division row carrying its own BU list
                        // through setCheckListModelList. getName and removeBu later copy that
                        // nested list when a division is chosen or removed.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String division_name = jsonObject1.optString("fld_segment_name");
                            String division_id = jsonObject1.optString("fld_segment_master_id");
                            CheckListModel model = new CheckListModel();
                            model.setId(division_id);
                            model.setName(division_name);
                            // A new buList per division keeps each division's nested BU list
                            // separate. After the loop, buList is the last division's list.
                            buList = new ArrayList<>();
                            CheckListModel checkListModel5 = new CheckListModel();
                            checkListModel5.setId(getResources().getString(R.string.select));
                            checkListModel5.setDivision_id("");
                            checkListModel5.setName(getResources().getString(R.string.select));
                            checkListModel5.setSelected(false);
                            buList.add(checkListModel5);
                            CheckListModel checkListModel6 = new CheckListModel();
                            checkListModel6.setName(getResources().getString(R.string.all));
                            checkListModel6.setId(getResources().getString(R.string.all));
                            checkListModel6.setDivision_id("");
                            buList.add(checkListModel6);
                            // Roles other than the saved-selection ones start with everything
                            // chosen. Division and BU are set to "All", and every listed BU is
                            // checked in both buList and buList2.
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                // A division without a "buAL" array makes getJSONArray throw. The
                                // catch below then still calls getdata, but the remaining
                                // divisions are not added.
                                JSONArray array = jsonObject1.getJSONArray("buAL");
                                StringBuilder bu_id_for_multiple = new StringBuilder();
                                ///////********SKIP All, HO, BOT AND AL; SELECT EVERY OTHER BU***********//////////
                                for (int j = 0; j < array.length(); j++) {

                                    CheckListModel model1 = new CheckListModel();
                                    JSONObject jsonObject2 = array.getJSONObject(j);
                                    String bu_name = jsonObject2.optString("fld_business_unit_name", "");
                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = jsonObject2.optString("fld_business_unit_id", "");
                                        model1.setName(bu_name);
                                        model1.setDivision_id(division_id);
                                        model1.setId(bu_id);
                                        buList.get(1).setSelected(true);
                                        model1.setSelected(true);
                                        buList.add(model1);
                                        buList2.add(model1);
                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));

                                        // Comma-joins the kept BU ids of this division. Example:
                                        // BUs 11 and 12 give "11,12", sent to getProjects below.
                                        if (bu_id_for_multiple.length() > 0) {
                                            bu_id_for_multiple.append(",");
                                        }
                                        bu_id_for_multiple.append(bu_id);
                                        divisionId = getResources().getString(R.string.all);
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        buId = "All";
                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }
                                // One project request per division. Each response appends to the
                                // same projList. Only the first response to arrive does the
                                // first-time preselection, because getProjects clears
                                // is_project_call_first_time when it finishes.
                                getProjects(bu_id_for_multiple.toString(),true);

                                model.setCheckListModelList(buList);
                            } else {
                                ///////********BELOW FOR ROLES THAT USE THE SAVED SELECTION***********//////////
                                buList = new ArrayList<>();
                                // buList2 is started over only for the first division. Later
                                // divisions keep adding to it, so it ends up holding every
                                // division's BUs.
                                if (i == 0) {
                                    buList2 = new ArrayList<>();
                                }
                                CheckListModel checkListModel = new CheckListModel();
                                checkListModel.setId(getResources().getString(R.string.select));
                                checkListModel.setName(getResources().getString(R.string.select));
                                checkListModel.setSelected(false);
                                checkListModel.setDivision_id("");
                                buList.add(checkListModel);
                                if (i == 0) {
                                    buList2.add(checkListModel);
                                }
                                CheckListModel checkListModel1 = new CheckListModel();
                                checkListModel1.setName(getResources().getString(R.string.all));
                                checkListModel1.setDivision_id("");
                                checkListModel1.setId(getResources().getString(R.string.all));
                                // With a saved BU of "All", the All row and every BU of this
                                // division are checked and the header reads All.
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    checkListModel1.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(checkListModel1);
                                if (i == 0) {
                                    buList2.add(checkListModel1);
                                }

                                JSONArray array = jsonObject1.getJSONArray("buAL");
                                for (int j = 0; j < array.length(); j++) {

                                    CheckListModel model1 = new CheckListModel();
                                    JSONObject jsonObject2 = array.getJSONObject(j);
                                    String bu_name = jsonObject2.optString("fld_business_unit_name", "");

                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {

                                        String bu_id = jsonObject2.optString("fld_business_unit_id", "");
                                        model1.setName(bu_name);
                                        model1.setDivision_id(division_id);
                                        model1.setId(bu_id);
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model1.setSelected(true);
                                        }
                                        buList.add(model1);
                                        buList2.add(model1);
                                        // Marks the division that matches the saved divisionId and
                                        // records its index, shifted by the two header rows.
                                        // Example: the second division (i = 1) matches, so div_pos
                                        // = 3.
                                        if (divisionId.equalsIgnoreCase(division_id)) {
                                            div_pos = i + 2;
                                            Log.e(TAG, "Division match with division");
                                            model.setSelected(true);
                                            divisionList.get(0).setName(division_name);
                                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                    || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                // The saved BU is checked, its name shown in the
                                                // header, and its projects fetched with preselection
                                                // allowed.
                                                if (buId.equalsIgnoreCase(bu_id)) {
                                                    model1.setSelected(true);
                                                    bu_temp_name = bu_name;
                                                    buList.get(0).setName(bu_name);
                                                    getProjects(bu_id, true);
                                                }


                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    model1.setSelected(true);
                                                }
                                            } else {

                                                getProjects(bu_id, true);
                                                buId = bu_id;
                                                if (is_project_call_first_time) {
                                                    buList.get(0).setName(bu_name);
                                                    model1.setSelected(true);
                                                    divisionList.get(0).setName(division_name);
                                                }
                                            }
                                        }
                                    }
                                }
                                Log.e(TAG, "bu_list=" + buList.size());

                                model.setCheckListModelList(buList);
                            }
                            ////////////////////////////////**************************BELOW FOR WHEN DIVISION IS ALL***********************//////////////////
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                model.setSelected(true);
                            }
                            // Added even when no BU matched, so the division spinner always lists
                            // every division from the response.
                            divisionList.add(model);
                        }


                        // Always true because of the two header rows, so the division adapter is
                        // always rebuilt with the parsed rows.
                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, OpenStausFragment.this, getResources().getString(R.string.division), OpenStausFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        // Picks which BU list the spinner shows. Both "All" gives every BU
                        // (buList2). No matched division gives the last division's list. Otherwise
                        // it shows the matched division's own nested list, read back at div_pos.
                        if (buList.size() > 0) {



                            ////////////////////////////////**************************INITIALIZE BU ADAPTER WHEN BOTH BU AND DIVISION ARE ALL***********************//////////////////
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                        || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, OpenStausFragment.this, getResources().getString(R.string.bu), OpenStausFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }else{
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, OpenStausFragment.this, getResources().getString(R.string.bu), OpenStausFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                }

                            } else {


                                ////////////////////////////////**************************INITIALIZE BU ADAPTER WHEN NO DIVISION MATCHED***********************//////////////////
                                if (div_pos == 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, OpenStausFragment.this, getResources().getString(R.string.bu), OpenStausFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    ////////////////////////////////**************************INITIALIZE BU ADAPTER WITH THE BUs OF THE MATCHED DIVISION***********************//////////////////

                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();

                                    // Reads the matched division's own BU list back from
                                    // divisionList, so the spinner shows the BUs of the
                                    // preselected division.
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, OpenStausFragment.this, getResources().getString(R.string.bu), OpenStausFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                }


                            }
                        }

                        // Every pick snaps the spinner back to row 0. The real choices live in the
                        // check state inside the adapter, and row 0's name carries the summary
                        // text. The same reset is used for the division, project, sub-function,
                        // priority and ID spinners.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                groupSpinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                divisionSpinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                    // The list is fetched only after the division data is parsed, so it uses the
                    // ids set above. It also runs if parsing throws or if this request fails.
                    getdata();
                } catch (Exception e) {
                    // A parse failure still loads the list with whatever filter values were set
                    // before the failure.
                    e.printStackTrace();
                    getdata();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed division request also falls through to getdata, so the list still loads
                // with the preset filter values.
                Log.e("VolleyError", error.toString());
                getdata();
            }
        });

        // Timeout of 180000 ms (three minutes) per attempt, with Volley's default retry count and
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    ///////**************************TO GET PROJECT LIST FROM WEB API*******************************//////
    private void getProjects(String bu_id,boolean call_for_first_time) {

        // Shows the spinner, requests the projects of the given BU ids across all divisions, and
        // appends each returned project to the shared projList. call_for_first_time decides
        // whether saved or intent project ids may preselect rows.
        loadingDialog.show();

        // bu_id is inserted as given, so a comma-joined set such as "11,12" reaches the server
        // as-is.
        String URL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + bu_id + "&divID=All";


        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // Projects arrive under "mobilizationCheckList", each with program
                                // and BU name and id.
                                JSONArray jsonArray = jsonObject.getJSONArray("mobilizationCheckList");
                                for (int j = 0; j < jsonArray.length(); j++) {

                                    CheckListModel model1 = new CheckListModel();
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                    String program_name = jsonObject2.optString("fld_program_name", "");
                                    String program_id = jsonObject2.optString("fld_program_id", "");
                                    String bu_name = jsonObject2.optString("fld_business_unit_name", "");
                                    String bu_id = jsonObject2.optString("fld_business_unit_id", "");
                                    // For later loads whose project header reads All, the All row
                                    // is unchecked, the header is reset to Select and then rebuilt
                                    // from the names of checked projects. This runs once per
                                    // returned row, using the adapter's current list.
                                    if (!call_for_first_time) {
                                        StringBuilder sb = new StringBuilder();
                                        ArrayList<CheckListModel> selectedlist2 = projectAdapter.getListState();
                                        if (selectedlist2.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int i1 = 2; i1 < selectedlist2.size(); i1++) {
                                                CheckListModel item = selectedlist2.get(i1);
                                                if (item.isSelected()) {
                                                    if (sb.length() > 0) {
                                                        sb.append(",");
                                                    }


                                                    sb.append(item.getName());
                                                }
                                            }
                                            if (sb.length() > 0) {

                                                selectedlist2.get(0).setName(sb.toString());
                                            }

                                        }
                                    }
                                    // Only rows not named All get name, id and BU id copied into
                                    // the model. The BU id is what removeProject matches on.
                                    if (!program_name.equalsIgnoreCase("All")) {
                                        model1.setName(program_name);
                                        model1.setSelected(false);
                                        model1.setId(program_id);
                                        model1.setBuId(bu_id);
                                    }
                                    // On the first-time path, a project whose id equals the preset
                                    // projectId is checked and its name shown in the header.
                                    if (projectId.equalsIgnoreCase(program_id)) {
                                        if (call_for_first_time) {
                                            Log.e(TAG, "called first time");
                                            projList.get(0).setName(program_name);
                                            model1.setSelected(true);
                                        }
                                    }

                                    // With projectId "All", every project is checked, but only
                                    // while is_project_call_first_time is still set.
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if (call_for_first_time) {
                                            Log.e(TAG, "called first time");
                                            if (is_project_call_first_time) {
                                                model1.setSelected(true);
                                                projList.get(1).setSelected(true);
                                                projList.get(0).setName(getResources().getString(R.string.all));
                                            }
                                        }
                                    }
                                    // Appended after the rows already present, so several
                                    // getProjects calls build one combined list.
                                    projList.add(model1);
                                }

                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    if (is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }
                                // After the first successful project load, later loads, including
                                // other divisions' requests still in flight from getBuData, no
                                // longer preselect under "All".
                                is_project_call_first_time = false;

                                if (projList.size() > 0) {
                                    // Rebuilt after each response so the spinner shows the longer
                                    // list.
                                    projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, OpenStausFragment.this, getResources().getString(R.string.project), OpenStausFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);

                                }

                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        projectSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
//////////////////***********************TO dismiss loading dialog********************///////////////////////
                                if (loadingDialog != null) {
                                    // The spinner is closed here only after a success status. A
                                    // non-success status or a request error leaves it open.
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // Empties the response cache of this single-use queue after queuing the request.
        requestQueue.getCache().clear();

    }

    ////////****************************TO REMOVE PROJECT FROM PROJECT LIST AS ONLY SELECTED BU ARE SHOWN IN DIALOG**********************////////////////////
    public void removeProject(String BU_ID, StringBuilder bu_id_for_multiple) {
        // Removes from projList the projects of the BU given by BU_ID, resets the project header
        // through the adapter's stringBuilder23 to Select, and rebuilds the adapter. It then
        // refetches projects for the BU ids in bu_id_for_multiple, which appends them again.
        Log.e(TAG, "multipleBUId=" + bu_id_for_multiple);

        // stringBuilder23 and listState are adapter internals; the header text is reset through
        // them before the rebuild.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        Iterator<CheckListModel> itr = projList.iterator();
        // A null or blank BU_ID skips removal, so only the header reset, the adapter rebuild and
        // the refetch happen.
        if (BU_ID != null && !BU_ID.trim().isEmpty()) {

            while (itr.hasNext()) {
                CheckListModel siteListModel2 = itr.next();
                if (siteListModel2.getBuId().equalsIgnoreCase(BU_ID)) {
                    itr.remove();
                }
            }
        }

        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {

                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }

        // The All row is unchecked because only part of the projects is now chosen.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // An empty or blank set of remaining BUs means no refetch; the trimmed list stays as it
        // is.
        if (bu_id_for_multiple.toString() != null && !bu_id_for_multiple.toString().trim().isEmpty()) {
            if (bu_id_for_multiple.length() > 0) {
                callProjectforMultipleBU(bu_id_for_multiple.toString());
            }
        }

    }

    ////////****************************TO REMOVE BU FROM BU LIST AS ONLY SELECTED DIVISIONS ARE SHOWN IN DIALOG**********************////////////////////

    public void removeBu(String division_id, StringBuilder mul_div_id) {

        // Works on the adapter's own list. Removing the rows of the given division from it also
        // changes the list the adapter was showing until the rebuild below.
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + division_id+",mul_div_id="+mul_div_id);
        // Header rows carry division id "", so a non-empty division_id never removes them.
        if (division_id != null && !division_id.isEmpty()) {
            Iterator<CheckListModel> itr = buList.iterator();
            while (itr.hasNext()) {
                CheckListModel checkListModel = itr.next();
                if (checkListModel.getDivision_id().equalsIgnoreCase(division_id)) {
                    Log.e(TAG, "div_name=" + checkListModel.getName() + ",div_id=" + checkListModel.getId());
                    itr.remove();
                }
            }
        }

        Log.e(TAG, "bu_list_size==" + buList.size());
        // Unchecks the BU All row, because at most a subset of BUs remains.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, OpenStausFragment.this, getResources().getString(R.string.bu), OpenStausFragment.this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG, "multi_div=" + mul_div_id);
        // Splits the remaining division ids on commas with any surrounding spaces. Example: "3, 7"
        // gives ["3", "7"]. An empty string gives one empty item, which matches only a division
        // with an empty id.
        List<String> items = Arrays.asList(mul_div_id.toString().split("\\s*,\\s*"));
        if (items != null) {
            if (items.size() > 0) {
                if (buList.size() > 0) {
                    // Only when the BU header read All is the header reset to Select and the list
                    // rebuilt. The header text is then recomputed from the checked rows.
                    if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        if (buAdapter != null) {
                            if (buAdapter.listState.size() > 0) {
                                buList.get(0).setName(getResources().getString(R.string.select));
                                buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                                groupSpinner.setAdapter(buAdapter);
                            }
                        }

                        // Builds the new header text from the names of all checked rows. With only
                        // header and All left, it starts with the Select text.
                        StringBuilder sb = new StringBuilder();
                        if (buAdapter.getListState().size() == 2) {

                            sb.append(getResources().getString(R.string.select));
                        }
                        for (int j = 0; j < buAdapter.getListState().size(); j++) {
                            if (buAdapter.getListState().get(j).isSelected()) {
                                if (sb.length() > 0) {
                                    sb.append(",");
                                }

                                sb.append(buAdapter.getListState().get(j).getName());


                            }
                        }

                        // For each remaining division id, the division's nested BU list is copied.
                        // Its BUs from index 2 onward, skipping the copied Select and All rows,
                        // are added unchecked to buList, but only for the saved-selection roles.
                        // For other roles only the header text changes.
                        for (int m = 0; m < items.size(); m++) {
                            for (int i = 2; i < divisionList.size(); i++) {
                                if (items.get(m).equalsIgnoreCase(divisionList.get(i).getId())) {
                                    Log.e(TAG, "divisionList123=" + divisionList.get(i).getId());
                                    // The copy takes name and id only, and the loop below sets the
                                    // division id itself, so removeBu can later drop these rows by
                                    // division.
                                    ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                    if (divisionList != null) {
                                        if (divisionList.get(i).getCheckListModelList() != null) {
                                            for (int k = 0; k < divisionList.get(i).getCheckListModelList().size(); k++) {
                                                CheckListModel checkListModel = new CheckListModel();
                                                checkListModel.setName(divisionList.get(i).getCheckListModelList().get(k).getName());
                                                checkListModel.setId(divisionList.get(i).getCheckListModelList().get(k).getId());
                                                buArrayList.add(checkListModel);
                                            }
                                        }
                                    }

                                    buList.get(0).setName(sb.toString());

                                    Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(i).getName());
                                    for (int j = 2; j < buArrayList.size(); j++) {
                                        String bu_ids = buArrayList.get(j).getId();
                                        String bu_name = buArrayList.get(j).getName();
                                        CheckListModel model1 = new CheckListModel();
                                        model1.setId(bu_ids);
                                        model1.setDivision_id(divisionList.get(i).getId());
                                        model1.setSelected(false);

                                        model1.setName(bu_name);

                                        ////////////////////////////////**********Show all BU with Delete Division**********///////////////////////
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                || users.getEhsRoleId().equalsIgnoreCase("13")
                                        ) {

                                            buList.add(model1);

                                        }
                                        buList.get(0).setName(sb.toString());

                                    }
                                    break;
                                }
                            }
                        }


                    }
                    // Once the BU summary is cleared, a project list holding only header and All
                    // is reset to Select with All unchecked, because no BU remains to scope it.
                    if (buAdapter.stringBuilder23 != null) {
                        buAdapter.stringBuilder23.setLength(0);
                        if (projectAdapter.getListState().size() > 0) {
                            if (projectAdapter.getListState().size() == 2) {
                                projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                                projectAdapter.getListState().get(1).setSelected(false);
                                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projectAdapter.getListState(), OpenStausFragment.this, getResources().getString(R.string.project), this);
                                projectSpinner.setAdapter(projectAdapter);

                            }
                        }
                    }
                }
            }
        }
        // Roles other than the saved-selection ones get an extra reset when the removed entry is
        // "All" and no other division remains.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")
        ) {

        } else {
            // BU and project lists both fall back to header plus an unchecked All row, so nothing
            // stays selected once every division is gone.
            if (division_id.equalsIgnoreCase("All")) {
                if (mul_div_id.toString().isEmpty()) {
                    buList = new ArrayList<>();
                    CheckListModel checkListModel = new CheckListModel();
                    checkListModel.setId(getResources().getString(R.string.select));
                    checkListModel.setName(getResources().getString(R.string.select));
                    checkListModel.setSelected(false);
                    checkListModel.setDivision_id("");
                    buList.add(checkListModel);
                    CheckListModel checkListModel2 = new CheckListModel();
                    checkListModel2.setId(getResources().getString(R.string.all));
                    checkListModel2.setName(getResources().getString(R.string.all));
                    checkListModel2.setSelected(false);
                    checkListModel2.setDivision_id("");
                    buList.add(checkListModel2);

                    projList = new ArrayList<>();
                    CheckListModel checkListModel3 = new CheckListModel();
                    checkListModel3.setId(getResources().getString(R.string.select));
                    checkListModel3.setName(getResources().getString(R.string.select));
                    checkListModel3.setSelected(false);
                    checkListModel3.setDivision_id("");
                    projList.add(checkListModel3);
                    CheckListModel checkListModel4 = new CheckListModel();
                    checkListModel4.setId(getResources().getString(R.string.all));
                    checkListModel4.setName(getResources().getString(R.string.all));
                    checkListModel4.setSelected(false);
                    checkListModel4.setDivision_id("");
                    projList.add(checkListModel4);

                    projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }


            }


        }

        // Final rebuild, so the spinner shows buList after all the edits above.
        if (buList.size() > 0) {
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }

    }

    /////////******************************TO GET DATA FOR FILTER AND SPINNERs***************************************************//////////////////////
    private void getFilterdata(boolean call_for_first_time) {
        // Shows the spinner, installs placeholder lists (header plus All) for ID, priority and
        // sub-function, and requests all three option sets in one call. With call_for_first_time
        // it then continues to getBuData after a success or a non-success status. An exception or
        // request error stops the chain there, so no list page is requested.
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList=new ArrayList<>();
        // Both ID header rows have id "", and server rows get only a name, which is why the select
        // handler joins names for this filter.
        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.select));
        checkListModel3.setId("");
        mobIdList.add(checkListModel3);
        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setName(getResources().getString(R.string.all));
        checkListModel4.setId("");
        mobIdList.add(checkListModel4);
        // The ID, priority and sub-function adapters get an empty title, so getName's BU and
        // division branches never match their callbacks.
        mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList, this, "", this);
        IDSpinner.setAdapter(mobIdAdapter);

        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.select));
        checkListModel5.setName(getResources().getString(R.string.select));

        priorityList.add(checkListModel5);
        CheckListModel checkListModel6 = new CheckListModel();
        checkListModel6.setId(getResources().getString(R.string.all));
        checkListModel6.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel6);

        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList, this, "", this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel checkListModel7 = new CheckListModel();
        checkListModel7.setId(getResources().getString(R.string.select));
        checkListModel7.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel7);
        CheckListModel checkListModel8 = new CheckListModel();
        checkListModel8.setId(getResources().getString(R.string.all));
        checkListModel8.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel8);

        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList, this, "", this);
        fucntionSpinner.setAdapter(functionAdapter);

        // Identifies the user by getEmpCode, as getdata does.
        String URL = BASE_URL + "getMobDemobFiltersList?mobId="+mob_or_demob_id+"&empID=" +users.getEmpCode();
        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);

                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            // The three option arrays sit under "mobilizationFilters". Each array
                            // is optional, and a missing one leaves only the placeholder rows.
                            if (status.equalsIgnoreCase("success")) {
                                JSONObject mobilizationFilters = jsonObject.getJSONObject("mobilizationFilters");

                                if (mobilizationFilters.has("SubFunction")) {
                                    JSONArray jsonArray = mobilizationFilters.getJSONArray("SubFunction");
                                    System.out.println(jsonArray.length());
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                        String function_name = jsonObject2.optString("sub_function_name");
                                        String fucntion_id = jsonObject2.optString("sub_function_id");
                                        CheckListModel model1 = new CheckListModel();
                                        model1.setId(fucntion_id);
                                        model1.setName(function_name);
                                        // When the screen was opened with a "from" extra, the
                                        // sub-function whose id equals the preset sub_function is
                                        // checked and shown in the header.
                                        if (getActivity().getIntent().getExtras().getString("from") != null) {
                                            if (filter_call_first_time) {
                                                if (sub_function.equalsIgnoreCase(fucntion_id)) {
                                                    model1.setSelected(true);
                                                    functionList.get(0).setName(function_name);
                                                    filter_call_first_time = false;
                                                }
                                            }
                                        }
                                        functionList.add(model1);
                                    }

                                }


                                // Always true because of the placeholder rows, so the adapter is
                                // always rebuilt with the parsed options.
                                if (functionList.size() > 0) {
                                    functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList, OpenStausFragment.this, "", OpenStausFragment.this);
                                    fucntionSpinner.setAdapter(functionAdapter);
                                }
                                fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        fucntionSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // Priorities are added unchecked, with no preselection.
                                if (mobilizationFilters.has("priority")) {
                                    JSONArray jsonArray = mobilizationFilters.getJSONArray("priority");
                                    System.out.println(jsonArray.length());
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                        String priority_id = jsonObject2.optString("priority_id");
                                        String priority_name = jsonObject2.optString("priority_name");

                                        CheckListModel model1 = new CheckListModel();
                                        model1.setId(priority_id);
                                        model1.setName(priority_name);

                                        priorityList.add(model1);
                                    }

                                }


                                if (priorityList.size() > 0) {
                                    priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList, OpenStausFragment.this, "", OpenStausFragment.this);
                                    prioritySpinner.setAdapter(priorityAdapter);


                                }
                                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        prioritySpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                if (mobilizationFilters.has("mobIds")) {
                                    JSONArray jsonArray = mobilizationFilters.getJSONArray("mobIds");
                                    System.out.println(jsonArray.length());
                                    for (int j = 0; j < jsonArray.length(); j++) {

                                        // mobIds is an array of plain values read with optString,
                                        // stored as row names.
                                        String id = jsonArray.optString(j);
                                        CheckListModel model1 = new CheckListModel();
                                        model1.setName(id);

                                        mobIdList.add(model1);
                                    }

                                }


                                if (mobIdList.size() > 0) {
                                    mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList, OpenStausFragment.this, "", OpenStausFragment.this);
                                    IDSpinner.setAdapter(mobIdAdapter);
                                }
                                IDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                        IDSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                            } else {
                                // A non-success status still falls through to getBuData below, so
                                // the divisions and the list load anyway.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                            // Only the startup and clear calls pass true here, and each continues
                            // to divisions and BUs and then the list.
                            if (call_for_first_time) {
                                getBuData();
                            }
                        } catch (Exception e) {
                            // After a parse failure getBuData is not reached, so the list is not
                            // requested.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same on a request error: a notice is shown and the chain stops.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // Same three-minute timeout and default retries as the other requests, on a new single-use
        // queue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    //////************************TO GET DATA FROM WEB API*****************//////////
    private void getdata() {

        // Copies the shared filter fields into locals, builds one URL from them with the current
        // limit and offset, and parses the page into mobilisationFollowUpModelArrayList. It
        // appends rows, rebuilds the adapter, updates the count, and sets loading for the scroll
        // listener.
        String division_id = divisionId;
        String buID = buId;
        // The first load relies on loadingDialog. Later pages show only the small progress bar.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Day-month-year with a numeric month is sent as year-month-day. "All" passes through
        // unchanged, and on a parse failure the value is sent unconverted.
        String targetDate = target_date;
        if (!targetDate.equalsIgnoreCase("All") && !target_date.isEmpty()) {
            try {
                targetDate = Constants.convertDateFormat(targetDate, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Same conversion for the end date.
        String endDateS = str_end_date;
        if (!endDateS.equalsIgnoreCase("All") && !str_end_date.isEmpty()) {
            try {
                endDateS = Constants.convertDateFormat(endDateS, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Values are concatenated without URL encoding, so multiple ids travel as the comma-joined
        // text built by the select handler.
        String URL = BASE_URL + "getMobDemobFollowupList?mobId="+mob_or_demob_id+"&empID=" + users.getEmpCode() + "&target_date=" + targetDate + "&sub_function=" + sub_function + "&projectId=" + projectId + "&id=" + id + "&bu=" + buID + "&limit=" + limit + "&offset=" + offset + "&status=1&priority=" + priority + "&cross_functional_activity=" + search + "&end_date=" + endDateS + "&divId=" + division_id + "&category="+category;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            loading = true;


                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(response);
                            ////////////////////////**********FOR GET TOTAL COUNT**********////////////////////
                            if (jsonObject.has("totalRecords")) {
                                // A null totalRecords keeps the previous count instead of showing
                                // "null".
                                if (!jsonObject.isNull("totalRecords")) {
                                    totalRecords = jsonObject.optString("totalRecords");
                                }

                            }


                            // A non-success status goes to the else branch, which treats the page
                            // as empty.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("mobilizationList");
                                if (jsonArray != null) {
                                    // An empty page stops infinite scroll. loading stays false
                                    // until another request, from the filter, clear or onResume,
                                    // gets an answer.
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Each record maps one to one onto a MobilisationFollowUpModel and
                                // is appended to the current list.
                                for (int j = 0; j < jsonArray.length(); j++) {

                                    MobilisationFollowUpModel model = new MobilisationFollowUpModel();
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                    String  bu_id = jsonObject2.optString("bu_id");
                               model.setBu_id(bu_id);
                                model.setRevised_target_date(jsonObject2.optString("revised_target_date"));

                                model.setPriority_id(jsonObject2.optString("priority_id"));
                                model.setFunction_id(jsonObject2.optString("function_id"));
                                model.setStatus(jsonObject2.optString("status"));
                                model.setModified_date(jsonObject2.optString("modified_date"));
                                    model.setModified_by(jsonObject2.optString("modify_by"));
                                    model.setStatus_id(jsonObject2.optString("status_id"));
                                    model.setCross_function_activity(jsonObject2.optString("cross_function_activity"));
                                    model.setAction_taken(jsonObject2.optString("action_taken"));
                                    model.setBu_name(jsonObject2.optString("bu_name"));
                                    model.setMob_demob(jsonObject2.optString("mob_demob"));
                                    String upload_file_path=jsonObject2.optString("upload_file_path");
                                    model.setUpload_file_path(upload_file_path);
                                    model.setProject_name(jsonObject2.optString("project_name"));
                                    model.setPriority_name(jsonObject2.optString("priority_name"));
                                    model.setMob_id(jsonObject2.optString("mob_id"));
                                    String upload_file_name=jsonObject2.optString("upload_file_name");

                                    // When a file name is present it is joined with the file path
                                    // into a full download address. Otherwise the model gets an
                                    // empty name.
                                    if (upload_file_name!=null && !upload_file_name.trim().isEmpty()){
                                        upload_file_name="https://images-upload.example/"+upload_file_path+"/"+upload_file_name;
                                        model.setUpload_file_name(upload_file_name);
                                    }else{
                                        model.setUpload_file_name("");
                                    }
                                model.setProject_id(jsonObject2.optString("project_id"));
                                    model.setTarget_date(jsonObject2.optString("target_date"));
                                    model.setCreation_date(jsonObject2.optString("creation_date"));
                                    model.setFunction_name(jsonObject2.optString("function_name"));
                                    model.setLatest_action_remarks(jsonObject2.optString("latest_action_remarks"));
                                    model.setStart_date(jsonObject2.optString("start_date"));
                                    model.setEnd_date(jsonObject2.optString("end_date"));

                                    mobilisationFollowUpModelArrayList.add(model);

                                }
                                // From now on, a failed or empty later page leaves the rows
                                // already shown in place.
                                isFirstTime = false;

                                // Rebuilt when rows exist or on the first page, so an empty first
                                // page still clears the view and updates the count. A new adapter
                                // is created for each page, and scrollToPosition restores the
                                // place the user scrolled to.
                                if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                                    total_count_txt.setText(totalRecords);
                                    activityAdapter = new FollowupAdapter(getActivity(), mobilisationFollowUpModelArrayList, OpenStausFragment.this);
                                    logRecyclerView.setAdapter(activityAdapter);

                                    mLayoutManager.scrollToPosition(savedPosition);
                                }
//////////////////***********************TO dismiss loading dialog********************///////////////////////
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                // Non-success status: the progress indicators are hidden, and the
                                // list is cleared only on a first load.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // On a first load, a non-success answer means no results: zero
                                // count, empty adapter and a "No activity found!" notice.
                                if (isFirstTime) {
                                    total_count_txt.setText("0");
                                    mobilisationFollowUpModelArrayList.clear();
                                    activityAdapter = new FollowupAdapter(getActivity(), mobilisationFollowUpModelArrayList, OpenStausFragment.this);
                                    logRecyclerView.setAdapter(activityAdapter);

                                }
                                if (isFirstTime) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    View snackBarView = snackbar.getView();
                                    snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));

                                    snackbar.show();
                                }

                            }

                        } catch (Exception e) {
                            // A parse error hides both indicators and shows an error notice.
                            // loading was already set true at the start of the handler, so
                            // scrolling can request again.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request re-enables infinite scroll, so the next downward scroll to the
                // end asks again.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Created once on the application context, so it outlives single calls and is released in
        // onDestroy.
        if (listRequestQueue == null) {
            listRequestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        RequestQueue requestQueue = listRequestQueue;
        requestQueue.add(stringRequest);
        // Empties this queue's response cache after queuing the request.
        requestQueue.getCache().clear();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the first page only when class_called_first_time is "0", which
        // onClick sets before opening the detail screen. Returning from that screen therefore
        // refreshes the list with the current filters.
        if (firstTime) {
            // The first page of the first display is loaded by the startup chain.
            firstTime = false;
        } else if (class_called_first_time.equalsIgnoreCase("0")) {
            // A fresh list and offset 0, while isFirstTime, limit and the filters stay as they
            // were. If the reload returns a non-success status, the old rows are not cleared.
            mobilisationFollowUpModelArrayList = new ArrayList<>();
            offset = 0;
            getdata();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the shared list queue's dispatchers and drops it, so a later getdata would create
        // a new one.
        if (listRequestQueue != null) {
            listRequestQueue.stop();
            listRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The clicked row's view must carry its ViewHolder as tag. The adapter position then
        // indexes mobilisationFollowUpModelArrayList, so the adapter and this list must hold the
        // same rows.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int position = holder.getAdapterPosition();

        // Mobilisation ("1") needs the M or V follow-up permission, and demobilisation ("2") needs
        // the C or M demobilisation permission. Any other combination shows a no-permission
        // notice.
        if ((permission.getMobilizationFollowUpM().equalsIgnoreCase("yes") || permission.getMobilizationFollowUpV().equalsIgnoreCase("yes"))
                && mob_or_demob_id.equalsIgnoreCase("1")) {
            MobilisationFollowUpModel position_model = mobilisationFollowUpModelArrayList.get(position);
            // Set before leaving so onResume reloads the list when the user comes back.
            class_called_first_time = "0";
            Intent myIntent = new Intent(getActivity(), FollowUPDetailsActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("data", position_model);
            bd.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            bd.putString("BASE_URL", BASE_URL);
            myIntent.putExtras(bd);
            startActivity(myIntent);
        } else if ((permission.getDemobilizationFollowUpC().equalsIgnoreCase("yes") || permission.getDemobilizationFollowUpM().equalsIgnoreCase("yes"))
                && mob_or_demob_id.equalsIgnoreCase("2")) {
            // Same hand-off as the branch above: user, project, permission, base URL and the
            // tapped record go to the detail screen.
            class_called_first_time = "0";
            MobilisationFollowUpModel position_model = mobilisationFollowUpModelArrayList.get(position);
            Intent myIntent = new Intent(getActivity(), FollowUPDetailsActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("data", position_model);
            bd.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            bd.putString("BASE_URL", BASE_URL);
            myIntent.putExtras(bd);
            startActivity(myIntent);
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
            snackbar.show();
        }

    }

    @Override
    public void getName(String name, String id) {


/////////////////////////////****************FOR BU SELECTED DIALOG CHANGES*****************/////////////////////////////////

        Log.e(TAG, "name=" + name);
        // BU adapter callback. A specific value is passed straight to getProjects as the buID
        // query value, and projects for it are appended without preselection.
        if (id.equalsIgnoreCase(getResources().getString(R.string.bu))) {

            // An empty name does nothing. The All case below resets the project list instead of
            // fetching.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!name.isEmpty()) {
                    getProjects(name,false);

                }

            } else {

                // Choosing All for BU replaces the project list with a header reading All and a
                // checked All row with id "", so nothing narrows the project.
                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId("");
                checkListModel2.setName("All");
                checkListModel2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(checkListModel2);

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if (id.equalsIgnoreCase(getResources().getString(R.string.division))) {

            // Division adapter callback. A specific division id adds that division's BUs to the
            // current BU list. All resets both the BU and project lists.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();

                StringBuilder sb = new StringBuilder();
                ArrayList<CheckListModel> selectedlist2 = buAdapter.getListState();
                // If the BU header read All, the All row is unchecked and the header is rebuilt
                // from the names of BUs still checked, before the new division's BUs are added.
                if (selectedlist2.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
/////************************Below remove checking for bu if all is selected thn diselect all ********///////////////
                    buList.get(1).setSelected(false);
                    for (int i = 2; i < selectedlist2.size(); i++) {
                        CheckListModel item = selectedlist2.get(i);
                        if (item.isSelected()) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }

                            sb.append(item.getName());
                        }
                    }

                    if (sb.length() > 0) {

                        selectedlist2.get(0).setName(sb.toString());
                    }
                }

                Log.e(TAG, "division_size123=" + divisionList.size());
                // divisionList rows start at index 2, so only real divisions are compared with
                // name.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {


                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        // Copies the division's nested BU list, including its Select and All rows,
                        // and tags each copy with the division id.
                        for (int k = 0; k < divisionList.get(i).getCheckListModelList().size(); k++) {
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setName(divisionList.get(i).getCheckListModelList().get(k).getName());
                            checkListModel.setId(divisionList.get(i).getCheckListModelList().get(k).getId());
                            checkListModel.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(checkListModel);
                        }
                        // Starts at 2 to skip the copied Select and All rows. Both role branches
                        // append the BU the same way, tagged with its division so removeBu can
                        // take it out again.
                        for (int j = 2; j < buArrayList.size(); j++) {
                            String bu_ids = buArrayList.get(j).getId();

                            String bu_name = buArrayList.get(j).getName();

                            CheckListModel model1 = new CheckListModel();
                            model1.setId(bu_ids);
                            model1.setDivision_id(divisionList.get(i).getId());

                            model1.setName(bu_name);
                            ////////////////////////////////**********Show all BU with Delete Division**********///////////////////////
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                    || users.getEhsRoleId().equalsIgnoreCase("13")
                            ) {

                                buList.add(model1);

                            } else {
                                buList.add(model1);
                            }
                        }

                    }
                }
                // Always true because of the header rows.
                if (buList.size() > 0) {
                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
/////**********when select ALL only all will display no select will show*********************//////////
                buList = new ArrayList<>();
                // Both the BU and project lists become a header reading All plus a checked All
                // row, so nothing narrower stays selected.
                CheckListModel checkListModel5 = new CheckListModel();
                checkListModel5.setId(getResources().getString(R.string.select));
                checkListModel5.setName(getResources().getString(R.string.select));
                checkListModel5.setDivision_id("");
                checkListModel5.setSelected(false);
                buList.add(checkListModel5);
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId("");
                checkListModel.setName("All");
                checkListModel.setDivision_id("");
                checkListModel.setSelected(true);
                buList.get(0).setName(getResources().getString(R.string.all));

                buList.add(checkListModel);

                projList = new ArrayList<>();
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(R.string.select));
                checkListModel2.setName(getResources().getString(R.string.select));
                checkListModel2.setSelected(false);
                projList.add(checkListModel2);
                CheckListModel checkListModel4 = new CheckListModel();
                checkListModel4.setId("");
                checkListModel4.setName("All");
                checkListModel4.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(checkListModel4);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // Rebuilt again after every division callback, so the spinner always shows the final
            // buList.
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);

            groupSpinner.setAdapter(buAdapter);
        }
    }

    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    @Override
    public void getPos(int pos) {

    }


    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, as Calendar.MONTH expects, so they can be set
            // directly.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Shown with a short month name. str_end_date gets the numeric-month form that getdata
            // converts again. The select handler re-derives both dates from the field text, so
            // this value matters mainly between picking and pressing select.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            et_end_date.setText(sdf.format(instance.getTime()));
            try {
                str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Same handling for the target date. The chosen day is set on a fresh Calendar, and
            // the shared calendar field stays where it was.
            Calendar instance = Calendar.getInstance();
            instance.set(Calendar.YEAR, year);
            instance.set(Calendar.MONTH, month);
            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            et_target_date.setText(sdf.format(instance.getTime()));
            try {
                // If the conversion throws, target_date keeps its previous value, and the select
                // handler later converts the field text again.
                target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };


}
