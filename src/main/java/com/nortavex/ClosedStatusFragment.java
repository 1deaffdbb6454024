/*
 * Shows a paged, filterable list of mobilisation follow-up records requested with status=2, and
 * opens a detail screen for a tapped row. Loading is chained: getFilterdata fills the
 * sub-function, priority and ID choices, its response calls getBuData for the division, BU and
 * project choices, and that response calls getdata. getdata appends one page to a shared record
 * list and rebuilds the list adapter. Filters are string fields that start as "All" and hold
 * comma-joined ids when several entries are chosen. The filter sheet's Select and Clear buttons
 * rewrite them and restart paging at offset 0.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Serves as the click listener for list rows through onClick, and as the OnItemClickListener of
 * every filter adapter through getName, getPos and getChildAndGrpPos. Each
 * MobilisationFilterAdapter built below receives this fragment twice in its constructor, so choice
 * changes in the filter sheet come back to this class.
 */
public class ClosedStatusFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    Context context;
    ArrayList<Projects> projectList;
    /**
     * Choice lists for the filter spinners. Each list starts with a header entry at index 0, whose
     * name is rewritten to show the current choice, and an All entry at index 1, so real choices
     * start at index 2. Each divisionList entry carries its own BU list through
     * setCheckListModelList. buList2 collects the BUs of every division in one flat list behind a
     * single header and All entry.
     */
    ArrayList<CheckListModel> projList, functionList, priorityList, divisionList, divisionList2, buList, buList2, mobIdList;
    FloatingActionButton fliterBtn, filter_btn_click, approveBtn, rejectBtn;
    RecyclerView logRecyclerView;
    DailyLog log;
    private TabAdapter tabAdapter;
    LinearLayoutManager mLayoutManager;
    Projects projects;
    List<EquipmentUsage> euList;
    Users users;
    ArrayList<NameAndImgModel> selectedList, functionLists;
    CoordinatorLayout baseLayout;
    MobilisationFilterAdapter mobIdAdapter, functionAdapter, projectAdapter, priorityAdapter, buAdapter, divisionAdapter;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    Spinner divisionSpinner, projectSpinner, prioritySpinner, fucntionSpinner, groupSpinner, IDSpinner;
    private TabLayout tabLayout;
    ViewPager viewPager;
    Snackbar snackbar;
    Dialog loadingDialog;
    Gson gson;

    /**
     * Filled by the scroll listener on each downward scroll, and read only there to decide when
     * the last loaded row has come into view.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private String TAG = getClass().getSimpleName();
    private String mParam1;
    private String mParam2;
    /**
     * Paging gate. The scroll listener requests a new page only while this is true and clears it
     * when it does. getdata sets it true again on any response, and false when a page comes back
     * empty.
     */
    private boolean loading = true;
    /**
     * isFirstTime stays true until a successful list response. While it is true, getdata does not
     * show the progress bar, and a non-success answer empties the list and shows the no-activity
     * bar. is_project_call_first_time stays true until the first successful project load, and only
     * while it is true can All projects be preselected.
     */
    boolean isFirstTime = true, is_project_call_first_time = true;
    /**
     * Lets onResume skip the reload on the first resume, which follows the load already started by
     * onCreateView.
     */
    private boolean firstTime = true;
    /**
     * Last visible row at the moment a page was requested; getdata scrolls back to it after
     * replacing the adapter.
     */
    int savedPosition;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    ImageView backBtn, searchBtn, legend;
    EditText et_target_date, et_end_date;
    /**
     * Page size and start row, sent as limit and offset. Each page request adds limit to offset,
     * so with limit 20 the third page asks for offset 40. Select and Clear both reset them to 20
     * and 0.
     */
    int limit = 20, offset = 0, visibleThreshold = 10;
    ProgressBar progressBar;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Reusable builders for the comma-joined ids chosen in the filter sheet. The Select button
     * empties each one before filling it, so values from an earlier Select never carry over.
     */
    StringBuilder projSel, funSel, buSel, prioritySel, idSel, divSel;
    TextView errorTxt, total_count_txt;
    LinearLayout equipmentUsage_ll;
    /**
     * Current filter values placed in the list request. Each starts as "All" and Clear resets it
     * to that; several choices become comma-joined ids, so BU ids 3 and 7 give buId "3,7".
     * target_date and str_end_date hold dd-MM-yyyy text and are converted only when the request
     * URL is built.
     */
    String BASE_URL, empId = "", target_date = "All", sub_function = "All", projectId = "All", id = "All",
            buId = "All", divisionId = "All", priority = "All", search = "All", str_end_date = "All", bu_temp_name = "";
    /**
     * Index in divisionList of the division that matches the restored divisionId, or 0 when none
     * matched. getBuData uses it to choose which division's BU list the BU spinner shows.
     */
    int div_pos = 0;
    BottomSheetMaterialDialog deleteDialog;
    Calendar calendar, calendarEndDate;
    /**
     * BU_LIST holds the last division and BU request URL. totalRecords keeps the last totalRecords
     * value from a list response and is what the count text shows.
     */
    String BU_LIST ="", totalRecords="0";
    /**
     * class_called_first_time must be "0" for onResume to reload on later resumes. category_name
     * is sent as the category parameter of every list request.
     */
    String class_called_first_time = "" ,category_name = "";
    /**
     * Sent as mobId or tranID in every request this fragment makes, and passed on to the detail
     * screen.
     */
    String mob_or_demob_id = "";
    /**
     * Allows only one sub-function to be preselected from the launching screen's filter, even when
     * the filter lists are loaded again after Clear.
     */
    boolean filter_call_first_time = true;

    /**
     * Stores the values the list needs. onCreateView later replaces most of them from the host
     * activity's intent extras, so these serve only where an extra is absent.
     */
    public ClosedStatusFragment(Projects projects, Users users, ArrayList<Projects> projectList,
                                String BASE_URL, Context context, Permission permission, String mob_or_not_id,
                                String class_called_first_time, String category_name) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_not_id;
        this.class_called_first_time = class_called_first_time;
        this.category_name = category_name;

    }

    /**
     * Passed unchanged to the detail screen in onClick.
     */
    Permission permission;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. In that
     * case BASE_URL, users, projects and the other values read in onCreateView come from the
     * intent extras, and class_called_first_time stays empty, so onResume never reloads.
     */
    public ClosedStatusFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads optional arguments stored under the param1 and param2 keys.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * The list is reset and reloaded on every resume after the first, but only when
     * class_called_first_time is "0". Offset goes back to 0 so paging restarts from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();

        /*Refresh current page*/

        if (firstTime) {
            // The first page of the first display is loaded by the startup chain.
            firstTime = false;
        } else if (class_called_first_time.equalsIgnoreCase("0")) {
            // Assigning a new list drops the rows already loaded, so the reload from offset 0
            // fills an empty list instead of appending to the old one.
            mobilisationFollowUpModelArrayList = new ArrayList<>();
            offset = 0;
            getdata();
        }
    }

    /**
     * Handles the end-date picker. The chosen day is shown in the field as dd-MMM-yyyy and stored
     * in str_end_date as dd-MM-yyyy, the form getdata converts to yyyy-MM-dd when it builds the
     * request.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            // The picker's month is zero-based, like Calendar.MONTH, so it is set unchanged.
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            et_end_date.setText(sdf.format(myCalendar.getTime()));
            try {

                // If the conversion throws, str_end_date keeps its previous value while the field
                // already shows the new date.
                str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(),
                        "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Same flow as end_date, but for the target date, which is stored in target_date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            et_target_date.setText(sdf.format(myCalendar.getTime()));
            try {
                // A failed conversion leaves target_date unchanged even though the field shows the
                // new date.
                target_date = Constants.convertDateFormat(et_target_date.getText().toString(),
                        "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };


    /**
     * Builds the list screen and the filter sheet. Order matters here: filter values come from
     * intent extras or saved preferences before any request is made, and every view and spinner is
     * bound before getFilterdata runs, because its response writes adapters into those spinners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        buSel = new StringBuilder();
        projSel = new StringBuilder();
        divSel =new StringBuilder();
        funSel = new StringBuilder();
        prioritySel = new StringBuilder();
        idSel = new StringBuilder();
        View rootView = inflater.inflate(R.layout.fragment_open_staus, container, false);
        context = getActivity();
        // Values from the host activity's intent replace the constructor's. BASE_URL keeps its
        // current value when that extra is absent, mob_or_demob_id falls back to an empty string,
        // and the serializable keys give null when absent.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            mob_or_demob_id = extras.getString(Constants.mob_or_demob_id, "");
            projectList = (ArrayList) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");

        }
        // A "from" extra means the launching screen passed its own filter. Division, BU, project,
        // category and sub-function are then taken from the extras as they are; the sub-function
        // comes from the dept_id key.
        if (extras.getString("from") != null) {
            divisionId = extras.getString(Constants.divisionId);
            buId = extras.getString(Constants.buId);
            projectId = extras.getString(Constants.project_id);
            category_name = extras.getString(Constants.cat_name);
            sub_function = extras.getString(Constants.dept_id);
        } else {
            // Without a "from" extra, users with role id 8 or 9, or with EHS role id 6, 7 or 13,
            // get BU, division and project restored from the "save_bu" preferences. Any other user
            // is limited to the current project's id.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                    users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences applicationSharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buId = applicationSharedPreferences.getString("bu", "All");
                divisionId = applicationSharedPreferences.getString("division", "All");
                projectId = applicationSharedPreferences.getString("project", "All");
                // A missing, empty or "0" stored value becomes the all string resource. A stored
                // division of "0", for example, ends up equal to the all string and later passes
                // the All checks in getBuData.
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
                projectId = projects.getProjectId();
            }
        }

        // Both calendars take the current time and are not changed anywhere else in this class, so
        // each date picker opens at today.
        calendar = Calendar.getInstance();
        calendarEndDate = Calendar.getInstance();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        total_count_txt = (TextView) rootView.findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar) rootView.findViewById(R.id.openActivity_progressBar);
        // One dialog is reused for every request. The user can cancel it, and its window is
        // transparent so only the layout's content shows.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        // The same layout manager is used by the scroll listener to read positions, and by getdata
        // to scroll back after each page.
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        baseLayout = (CoordinatorLayout) rootView.findViewById(R.id.tab_baselayout);

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();

        logRecyclerView = (RecyclerView) rootView.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        logRecyclerView.setHasFixedSize(true);


        fliterBtn = (FloatingActionButton) rootView.findViewById(R.id.filter_btn);
        filter_btn_click = (FloatingActionButton) rootView.findViewById(R.id.filter_btn_click);

        // The filter sheet and its spinners are built once per view. Every adapter created later
        // in this class is set on these spinners inside the sheet.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup, null);
        Button selectBtn = (Button) sheetView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = (Button) sheetView.findViewById(R.id.filterDialog_clearBtn);

        prioritySpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_priority);
        groupSpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_divisionSpinner);
        projectSpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = (Spinner) sheetView.findViewById(R.id.filterDialog_id);

        et_target_date = (EditText) sheetView.findViewById(R.id.et_target_date);
        et_end_date = (EditText) sheetView.findViewById(R.id.et_end_date);


        filterDialog.setContentView(sheetView);

        empId = users.getEmpCode();


        Log.e(TAG, "empId=" + users.getEmpCode());
        // Both date fields open a picker on tap. The chosen date goes through the end_date or date
        // listener defined above.
        et_end_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), end_date, calendarEndDate
                        .get(Calendar.YEAR), calendarEndDate.get(Calendar.MONTH),
                        calendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
            }

        });

        et_target_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }

        });

        // Clear resets every filter to "All", empties the date fields and the list, and restarts
        // paging. It sets isFirstTime and is_project_call_first_time so the next loads preselect
        // All again. It then reruns getFilterdata, which rebuilds every choice list and leads on
        // to getdata.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.VISIBLE);
                total_count_txt.setText("0");
                filter_btn_click.setVisibility(View.GONE);
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                target_date = "All";
                str_end_date = "All";
                sub_function = "All";
                projectId = "All";
                id = "All";
                divisionId = "All";
                buId = "All";
                priority = "All";
                is_project_call_first_time = true ;
                search = "All";
                isFirstTime = true;
                et_target_date.setText("");
                et_end_date.setText("");
                limit = 20;
                offset = 0;
                loading = true;
                getFilterdata();
            }
        });

        // Pagination on scroll. Only downward scrolls are checked. With 20 rows loaded, the first
        // visible row at 14 and 6 rows visible, 6 + 14 reaches 20, so the next page is requested
        // with offset 20.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0)
                //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // The test fires when the visible rows reach the end of the loaded list.
                        // savedPosition keeps the last visible row so that the rebuilt adapter can
                        // scroll back to it.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastCompletelyVisibleItemPosition;
                            offset += limit;
                            getdata();
                            // loading goes back to true when the answer arrives, so only an
                            // empty page (set in getdata) stops further paging.


                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        // Select turns the sheet's choices into filter values. Each list is scanned in order and
        // the selected ids are comma-joined; a selected entry named with the all string empties
        // the builder and ends the scan, giving the all value. BUs 3 and 7 give buId "3,7"; if All
        // at index 1 is also selected, the scan reaches it first and buId becomes all.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                buSel.setLength(0);
                mobilisationFollowUpModelArrayList = new ArrayList<MobilisationFollowUpModel>();
                total_count_txt.setText("0");
                // The dates are read back from the fields. When a conversion throws, the previous
                // value stays, and a null or empty result is replaced by the all string below.
                try {
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(),
                            "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(),
                            "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }

                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }

                // Each adapter's getListState gives its entries with their current selection
                // flags, which is the only place this method reads the choices from.
                ArrayList<CheckListModel> mobIdlist = mobIdAdapter.getListState();
                ArrayList<CheckListModel> prioritylist = priorityAdapter.getListState();
                ArrayList<CheckListModel> functionlist = functionAdapter.getListState();
                ArrayList<CheckListModel> projectlist = projectAdapter.getListState();
                ArrayList<CheckListModel> divisionlist = divisionAdapter.getListState();
                ArrayList<CheckListModel> buList = buAdapter.getListState();


                for (CheckListModel name : buList) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            buSel.setLength(0);
                            break;

                        } else {
                            if (buSel.length() > 0) {
                                buSel.append(",");
                            }
                            buSel.append(name.getId());

                        }
                    }
                }
                if (buSel.length() > 0) {
                    buId = buSel.toString();
                } else {
                    buId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_bu_id=" + buId);
                //Division selection
                divSel.setLength(0);
                // Same scan for divisions, stored in divisionId.
                for (CheckListModel name : divisionlist) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divSel.setLength(0);
                            break;

                        } else {
                            if (divSel.length() > 0) {
                                divSel.append(",");
                            }
                            divSel.append(name.getId());

                        }
                    }
                }
                if (divSel.length() > 0) {
                    divisionId = divSel.toString();
                } else {
                    divisionId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_div_id=" + divisionId);
                //Project selection
                projSel.setLength(0);
                // Same scan for projects, stored in projectId.
                for (CheckListModel name : projectlist) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            projSel.setLength(0);
                            break;

                        } else {
                            if (projSel.length() > 0) {
                                projSel.append(",");
                            }
                            projSel.append(name.getId());
                        }
                    }
                }
                if (projSel.length() > 0) {
                    projectId = projSel.toString();
                } else {
                    projectId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_project_id=" + projectId);
                //Sub function selection
                funSel.setLength(0);
                // Same scan for sub-functions, stored in sub_function.
                for (CheckListModel name : functionlist) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;

                        } else {
                            if (funSel.length() > 0) {
                                funSel.append(",");
                            }
                            funSel.append(name.getId());

                        }
                    }
                }
                if (funSel.length() > 0) {
                    sub_function = funSel.toString();
                } else {
                    sub_function = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_function_id=" + sub_function);
                //Priority selection
                prioritySel.setLength(0);
                // Same scan for priorities, stored in priority.
                for (CheckListModel name : prioritylist) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;

                        } else {
                            if (prioritySel.length() > 0) {
                                prioritySel.append(",");
                            }
                            prioritySel.append(name.getId());

                        }
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);

                //Id selection
                idSel.setLength(0);
                // IDs are joined by name rather than id, because getFilterdata fills the ID
                // entries with names only.
                for (CheckListModel name : mobIdlist) {
                    if (name.isSelected()) {
                        if (name.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            idSel.setLength(0);
                            break;

                        } else {
                            if (idSel.length() > 0) {
                                idSel.append(",");
                            }
                            idSel.append(name.getName());

                        }
                    }
                }
                if (idSel.length() > 0) {
                    id = idSel.toString();
                } else {
                    id = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_id_id=" + id);

                // The filter values are all set before paging restarts. isFirstTime is set again
                // so that a non-success answer empties the list and shows the no-activity bar.
                filterDialog.dismiss();

                isFirstTime = true;
                loading = true;
                limit = 20;
                offset = 0;
                getdata();

            }
        });
        // Both buttons open the same sheet. Select shows filter_btn_click and hides fliterBtn, and
        // Clear does the reverse, so after either is used only one of them is visible.
        fliterBtn.setOnClickListener(v -> filterDialog.show());
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });


        // Startup order: getFilterdata loads the filter lists, then calls getBuData, whose
        // response calls getdata. The records are therefore fetched only after the BU and division
        // request completes.
        getFilterdata();

        return rootView;
    }

    /**
     * Loads projects for comma-joined BU ids, for example "3,7", without the first-call
     * preselection, and appends them to the current project list.
     */
    public void callProjectforMultipleBU(String selectedBUID){
        getProjects(selectedBUID,false);

    }

    /**
     * Resets the project, BU and division spinners to their header and All entries, then requests
     * the divisions along with their BUs. Each division becomes an entry whose child list holds
     * its BUs. Selections are restored from buId, divisionId and projectId, and project lists are
     * loaded for the chosen BUs before getdata runs.
     */
    private void getBuData() {
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel model17 = new CheckListModel();

        // The header's id and name are both the select text until a preselection renames it.
        model17.setId(getResources().getString(R.string.select));
        model17.setName(getResources().getString(R.string.select));
        model17.setSelected(false);

        projList.add(model17);

        model17 = new CheckListModel();
        model17.setId("");

        // The project All entry has an empty id. It and the header are marked All only on the
        // first project load, and only when projectId is all.
        if(is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))){
            model17.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        model17.setName("All");
        projList.add(model17);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        // buList and buList2 share the same header and All objects here, so changing a flag or
        // name through one list shows in both.
        CheckListModel model19 = new CheckListModel();

        model19.setId(getResources().getString(R.string.select));
        model19.setDivision_id("");
        model19.setName(getResources().getString(R.string.select));
        model19.setSelected(false);
        buList.add(model19);
        buList2.add(model19);
        CheckListModel model18 = new CheckListModel();
        model18.setName(getResources().getString(R.string.all));
        model18.setId(getResources().getString(R.string.all));
        model18.setDivision_id("");
        buList.add(model18);
        buList2.add(model18);

        buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel model20 = new CheckListModel();

        model20.setId(getResources().getString(R.string.select));
        model20.setName(getResources().getString(R.string.select));
        model20.setSelected(false);
        divisionList.add(model20);
        divisionList2.add(model20);

        CheckListModel model21 = new CheckListModel();
        model21.setName(getResources().getString(R.string.all));
        model21.setId(getResources().getString(R.string.all));
        divisionList.add(model21);
        divisionList2.add(model21);

        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        // This request names the employee by getEmployee_id, while the filter and list requests
        // use getEmpCode.
        BU_LIST = BASE_URL + "getMobFollowupDivSegimentList?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id;

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                users.getEhsRoleId().equalsIgnoreCase("13")) {

        } else {
        }

        bu_temp_name = "";

        StringRequest BU_Request = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("divList");
                                // One loop pass per division. div_pos relies on the divisions
                                // being appended to divisionList in this order, after its two
                                // header entries.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String fld_segment_name = jsonObject1.optString("fld_segment_name");
                                    String fld_segment_master_id = jsonObject1.optString("fld_segment_master_id");

                                    CheckListModel model5 = new CheckListModel();
                                    model5.setId(fld_segment_master_id);
                                    model5.setName(fld_segment_name);

                                    // Each division's BU list starts again from a header and an
                                    // All entry, so every division entry ends up with its own
                                    // list.
                                    buList = new ArrayList<>();
                                    CheckListModel model6 = new CheckListModel();

                                    model6.setId(getResources().getString(R.string.select));
                                    model6.setDivision_id("");
                                    model6.setName(getResources().getString(R.string.select));
                                    model6.setSelected(false);
                                    buList.add(model6);

                                    model6 = new CheckListModel();
                                    model6.setName(getResources().getString(R.string.all));
                                    model6.setId(getResources().getString(R.string.all));
                                    model6.setDivision_id("");
                                    buList.add(model6);

                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                                            users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        // For these roles buList is rebuilt once more, and buList2
                                        // is restarted only on the first division. buList2
                                        // therefore collects the BUs of all divisions behind one
                                        // shared header and All entry.
                                        buList = new ArrayList<>();
                                        if (i == 0) {
                                            buList2 = new ArrayList<>();
                                        }
                                        CheckListModel model7 = new CheckListModel();

                                        model7.setId(getResources().getString(R.string.select));
                                        model7.setName(getResources().getString(R.string.select));
                                        model7.setSelected(false);
                                        model7.setDivision_id("");
                                        buList.add(model7);
                                        if (i == 0) {
                                            buList2.add(model7);
                                        }

                                        model7 = new CheckListModel();
                                        model7.setName(getResources().getString(R.string.all));
                                        model7.setDivision_id("");
                                        model7.setId(getResources().getString(R.string.all));
                                        // With buId all, the All entry is selected here and every
                                        // BU below is preselected as well.
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model7.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(model7);
                                        if (i == 0) {
                                            buList2.add(model7);
                                        }

                                        // "buAL" holds the division's BUs. getJSONArray throws
                                        // when the key is missing, which ends the parse of the
                                        // whole response.
                                        JSONArray jsonArray3 = jsonObject1.getJSONArray("buAL");
                                        for (int j = 0; j < jsonArray3.length(); j++) {
                                            CheckListModel model8 = new CheckListModel();

                                            JSONObject jsonObject2 = jsonArray3.getJSONObject(j);
                                            String fld_business_unit_name = jsonObject2.optString("fld_business_unit_name", "");
                                            // BUs named All, HO, BOT or AL, in any case, are
                                            // skipped and never offered as choices.
                                            if (fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO")
                                                    || fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {
                                                continue;
                                            } else {
                                                String fld_business_unit_id = jsonObject2.optString("fld_business_unit_id", "");

                                                model8.setName(fld_business_unit_name);
                                                model8.setDivision_id(fld_segment_master_id);
                                                model8.setId(fld_business_unit_id);
                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    model8.setSelected(true);
                                                }
                                                buList.add(model8);
                                                buList2.add(model8);
                                                // A division matching divisionId is marked selected
                                                // and shown in the division header. div_pos is i + 2
                                                // to step over the header and All entries, so the
                                                // third division, with i = 2, sits at index 4.
                                                if (divisionId.equalsIgnoreCase(fld_segment_master_id)) {
                                                    div_pos = i + 2;
                                                    Log.e(TAG,"Division match with division");
                                                    model5.setSelected(true);
                                                    divisionList.get(0).setName(fld_segment_name);

                                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                        // Within the matched division, the BU matching the
                                                        // restored buId is selected and named in the BU
                                                        // header. Its projects are loaded with firstCall
                                                        // true so that the restored projectId can be
                                                        // preselected.
                                                        if (buId.equalsIgnoreCase(fld_business_unit_id)) {
                                                            model8.setSelected(true);
                                                            bu_temp_name = fld_business_unit_name;
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            getProjects(fld_business_unit_id, true);
                                                        }
                                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            model8.setSelected(true);
                                                        }

                                                    } else {
                                                        getProjects(fld_business_unit_id,true);
                                                        buId = fld_business_unit_id;
                                                        if (is_project_call_first_time) {
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            model8.setSelected(true);
                                                            divisionList.get(0).setName(fld_segment_name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e(TAG,"bu_list="+buList.size());
                                        model5.setCheckListModelList(buList);
                                    } else {
                                        // For other roles, every kept BU is selected, buId and
                                        // divisionId are forced to all, and the division's BU ids
                                        // are comma-joined, for example "3,7", for one project
                                        // load per division. Each load appends to projList, so the
                                        // project list grows with every division's projects in
                                        // whatever order the answers arrive.
                                        JSONArray jsonArray3 = jsonObject1.getJSONArray("buAL");
                                        StringBuilder selectedBuIds = new StringBuilder();
                                        for (int j = 0; j < jsonArray3.length(); j++) {
                                            CheckListModel model8 = new CheckListModel();

                                            JSONObject jsonObject2 = jsonArray3.getJSONObject(j);
                                            String fld_business_unit_name = jsonObject2.optString("fld_business_unit_name", "");
                                            if (fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO")
                                                    || fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {
                                                continue;
                                            } else {
                                                String fld_business_unit_id = jsonObject2.optString("fld_business_unit_id", "");

                                                model8.setName(fld_business_unit_name);
                                                model8.setDivision_id(fld_segment_master_id);
                                                model8.setId(fld_business_unit_id);
                                                // Each kept BU also marks the All entry selected and
                                                // names the headers of buList, buList2 and
                                                // divisionList all, so for these users every BU and
                                                // division starts out chosen.
                                                buList.get(1).setSelected(true);
                                                model8.setSelected(true); //by default all BUs are selected
                                                buList.add(model8);
                                                buList2.add(model8);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));
                                                if (selectedBuIds.length() > 0) {
                                                    selectedBuIds.append(",");
                                                }

                                                selectedBuIds.append(fld_business_unit_id);
                                                buId = "All";
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                divisionId = getResources().getString(R.string.all);
                                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                                divisionList.get(1).setSelected(true);
                                            }
                                        }
                                        getProjects(selectedBuIds.toString(), true);
                                        model5.setCheckListModelList(buList);
                                    }
                                    // With divisionId all, the All division entry and this
                                    // division are both marked selected.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        model5.setSelected(true);
                                    }
                                    // The division is appended only after its BU list is attached,
                                    // so divisions keep response order.
                                    divisionList.add(model5);

                                }
                                // The division adapter is rebuilt so that the spinner shows the
                                // divisions added above.
                                if(divisionList.size() > 0 ){
                                    divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                            divisionList, ClosedStatusFragment.this, getResources().getString(R.string.division),
                                            ClosedStatusFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }
                                if (buList.size() > 0) {
                                    // When both BU and division are all, the BU spinner shows
                                    // buList2 with the BUs of every division. Otherwise it shows
                                    // the matched division's list, or, when no division matched
                                    // and div_pos is 0, the list built for the last division, or
                                    // the initial two entries if there were none.
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {


                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                                                users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                                    buList2, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                                    buList2, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }

                                    } else {
                                        if (div_pos == 0) {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                                    buList, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            // The BU spinner then works on the list that
                                            // setCheckListModelList stored on the matched
                                            // division.
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                                    buList, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }
                                }
                                // Every choice spinner is held at index 0, the header row, whose
                                // name this class rewrites to sum up the current choice.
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

                            // getdata runs only after the BU and division lists are built, so the
                            // first query sees the restored buId and divisionId. It also runs if
                            // parsing throws or if this request fails.
                            getdata();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getdata();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                getdata();
            }
        });

        // Volley's DefaultRetryPolicy here allows one retry. The first attempt times out after 180
        // s, and with backoff multiplier 1.0 the retry's timeout grows to 360 s.
        BU_Request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // Each request gets a new RequestQueue built on the stored context.
        RequestQueue BU_Queue = Volley.newRequestQueue(context);
        BU_Queue.add(BU_Request);
    }

    /**
     * Requests the projects of the given BU ids and appends one entry per returned row to
     * projList, which this method never clears. firstCall enables preselection from the restored
     * projectId. A later call instead turns an All project header back into a summary of the
     * selected projects. The loading dialog shown here is dismissed when the answer has a success
     * status.
     */
    private void getProjects(String buIds, final boolean firstCall) {
        loadingDialog.show();
        // divID is always sent as All, so only the BU ids narrow the projects.
        String URL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + buIds + "&divID=All";
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Projects arrive under "mobilizationCheckList". Each row keeps its BU id
                        // so that removeProject can later drop the projects of one BU.
                        JSONArray jsonArray = jsonObject.getJSONArray("mobilizationCheckList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CheckListModel model10 = new CheckListModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String fld_program_name = jsonObject1.optString("fld_program_name", "");
                            String fld_program_id = jsonObject1.optString("fld_program_id", "");
                            String fld_business_unit_name = jsonObject1.optString("fld_business_unit_name", "");
                            String fld_business_unit_id = jsonObject1.optString("fld_business_unit_id", "");

                            // Runs for every returned row. When the project header reads all, the
                            // All entry is deselected and the header is reset to select, then
                            // renamed to the comma-joined names of the selected projects from
                            // index 2, if there are any.
                            if (!firstCall) {
                                StringBuilder sbdr = new StringBuilder();
                                ArrayList<CheckListModel> listState = projectAdapter.getListState();
                                if (listState.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);

                                    projList.get(0).setName(getResources().getString(R.string.select));
                                    for (int j = 2; j < listState.size(); j++) {
                                        CheckListModel name = listState.get(j);
                                        if (name.isSelected()) {
                                            if (sbdr.length() > 0) {
                                                sbdr.append(",");
                                            }
                                            sbdr.append(name.getName());
                                        }
                                    }
                                    if (sbdr.length() > 0){
                                        listState.get(0).setName(sbdr.toString());
                                    }
                                }
                            }

                            if (!fld_program_name.equalsIgnoreCase("All")) {
                                model10.setName(fld_program_name);
                                model10.setSelected(false);
                                model10.setId(fld_program_id);
                                model10.setBuId(fld_business_unit_id);
                            }
                            // On the first call, the row whose id matches projectId is selected
                            // and its name is shown in the header.
                            if (projectId.equalsIgnoreCase(fld_program_id) && firstCall) {
                                Log.e(TAG,"called first time");
                                projList.get(0).setName(fld_program_name);
                                model10.setSelected(true);
                            }
                            // With projectId all, the first successful load selects every project
                            // and the All entry. is_project_call_first_time is cleared below, so
                            // later loads leave projects unselected.
                            if(projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && firstCall){
                                Log.e(TAG,"called first time");
                                if(is_project_call_first_time) {
                                    model10.setSelected(true);
                                    projList.get(1).setSelected(true);
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                            }
                            projList.add(model10);
                        }
                        if(projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) &&
                                is_project_call_first_time){
                            Log.e(TAG,"called first time");
                            projList.get(0).setName(getResources().getString(R.string.all));
                        }

                        // Cleared after the first successful answer, whichever call made it.
                        is_project_call_first_time = false;

                        if (projList.size() > 0) {
                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    projList, ClosedStatusFragment.this, getResources().getString(R.string.project), ClosedStatusFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                projectSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        if (loadingDialog != null) {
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
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Drops the projects of one BU. It resets the project header text held by the adapter's
     * stringBuilder23, removes every project whose BU id matches, deselects the All entry, and
     * rebuilds the project adapter. When multipleBUId is not blank, it then reloads projects for
     * those BU ids through callProjectforMultipleBU, which appends to the trimmed list.
     */
    public void removeProject(String buId,StringBuilder multipleBUId) {

        Log.e(TAG,"multipleBUId="+multipleBUId);
        if(projectAdapter.stringBuilder23 != null){
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> projectIterator = projList.iterator();
        // A null or blank buId removes nothing. BU ids are matched ignoring case.
        if (buId != null && !buId.trim().isEmpty()) {
            while (projectIterator.hasNext()) {
                CheckListModel project = projectIterator.next();
                if (project.getBuId().equalsIgnoreCase(buId)) {
                    projectIterator.remove();
                }
            }

        }

        if(projectAdapter.stringBuilder23 != null){
            if(projectAdapter.getListState().size() == 2){
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }

        if (projList.size() > 0) {
            // Index 1 is the All entry, which is left unselected after a removal.
            projList.get(1).setSelected(false);
        }

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                projList, ClosedStatusFragment.this, getResources().getString(R.string.project), ClosedStatusFragment.this);
        projectSpinner.setAdapter(projectAdapter);

        if(multipleBUId.toString() != null && !multipleBUId.toString().trim().isEmpty() && multipleBUId.length() > 0){
            callProjectforMultipleBU(multipleBUId.toString());

        }

    }

    /**
     * Drops the BUs of one division from the current BU choices and rebuilds the BU spinner.
     * multidiv_id1 lists the division ids still chosen. When the BU header reads all, the BUs of
     * those divisions are appended again unselected, for the listed roles. For other roles, an
     * "All" division with no divisions listed resets both the BU and project lists to bare header
     * and All entries.
     */
    public void removeBu(String divisionId1,StringBuilder multidiv_id1) {
        buList = buAdapter.getListState();
        Log.e(TAG,"title="+buList.size()+"divId="+divisionId1+",mul_div_id="+multidiv_id1);
        if (divisionId1 != null && !divisionId1.isEmpty()) {
            Iterator<CheckListModel> buIterator = buList.iterator();
            while (buIterator.hasNext()) {
                CheckListModel bu = buIterator.next();
                // BUs are matched by the division id stored on them in getBuData and getName,
                // ignoring case.
                if (bu.getDivision_id().equalsIgnoreCase(divisionId1)) {
                    Log.e(TAG,"div_name="+bu.getName()+",div_id="+bu.getId());
                    buIterator.remove();
                }

            }

        }

        Log.e(TAG,"bu_list_size=="+buList.size());
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }

        buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                buList, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG,"multi_div="+multidiv_id1);
        // Splits on commas with any surrounding spaces, so "4, 9" gives "4" and "9". An empty
        // builder still gives one empty element, so the list here is never empty.
        List list = Arrays.asList(multidiv_id1.toString().split("\\s*,\\s*"));
        if (list != null && list.size() > 0) {
            if (buList.size() > 0) {
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null && buAdapter.listState.size() > 0) {
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                buList, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
                        groupSpinner.setAdapter(buAdapter);
                    }
                    StringBuilder selectedBuNames = new StringBuilder();
                    // With only the header and All left, the summary starts with the select text.
                    // The names of selected entries, including the header's own if it is selected,
                    // are then comma-joined.
                    if (buAdapter.getListState().size() == 2) {
                        selectedBuNames.append(getResources().getString(R.string.select));
                    }

                    for (int o = 0; o < buAdapter.getListState().size(); o++) {
                        if(buAdapter.getListState().get(o).isSelected()) {
                            if (selectedBuNames.length() > 0) {
                                selectedBuNames.append(",");
                            }
                            selectedBuNames.append(buAdapter.getListState().get(o).getName());
                        }
                    }

                    // For each listed division id, the matching division's BUs are copied and
                    // those from index 2 are appended unselected, with the header renamed to the
                    // summary. The break stops the search after the first matching division for
                    // that id.
                    for (int i = 0; i < list.size(); i++) {
                        for (int p = 2; p < divisionList.size(); p++) {
                            String selectedDivisionId = (String) list.get(i);

                            if (selectedDivisionId.equalsIgnoreCase(divisionList.get(p).getId())) {
                                Log.e(TAG,"divisionList123="+divisionList.get(p).getId());

                                ArrayList<CheckListModel>  buArrayList = new ArrayList<>();

                                if (divisionList != null && divisionList.get(p).getCheckListModelList() != null) {
                                    for (int k = 0; k < divisionList.get(p).getCheckListModelList().size(); k++) {
                                        CheckListModel bu = new CheckListModel();
                                        CheckListModel bu1 = divisionList.get(p).getCheckListModelList().get(k);
                                        bu.setName(bu1.getName());
                                        bu.setId(bu1.getId());
                                        buArrayList.add(bu);
                                    }
                                }

                                buList.get(0).setName(selectedBuNames.toString());

                                Log.e(TAG,"buArrayList12345="+buArrayList.size()+",div_name="+divisionList.get(p).getName());

                                for (int q = 2; q < buArrayList.size(); q++) {
                                    String bu_id = buArrayList.get(q).getId();
                                    String bu_name = buArrayList.get(q).getName();
                                    CheckListModel bu1 = new CheckListModel();
                                    bu1.setId(bu_id);
                                    bu1.setDivision_id(divisionList.get(p).getId());
                                    bu1.setSelected(false);
                                    bu1.setName(bu_name);

                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                                            users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(bu1);

                                    }
                                    buList.get(0).setName(selectedBuNames.toString());

                                }
                                break;
                            }
                        }
                    }
                }

                // When the BU adapter has a stringBuilder23, it is emptied. A project list holding
                // only its header and All entries is reset to select, with All unselected, and
                // rebound.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if( projectAdapter.getListState().size() > 0){
                        if(projectAdapter.getListState().size() == 2){
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    projectAdapter.getListState(), ClosedStatusFragment.this, getResources().getString(R.string.project), ClosedStatusFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }

        }

        // The role branch does nothing here. For other roles, lists are reset only when
        // divisionId1 is "All" and no division ids are listed.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                users.getEhsRoleId().equalsIgnoreCase("13")) {

        } else {
            if (divisionId1.equalsIgnoreCase("All")) {
                //null selection
                if (multidiv_id1.toString().isEmpty()) {
                    buList = new ArrayList<>();
                    CheckListModel model19 = new CheckListModel();
                    model19.setId(getResources().getString(R.string.select));
                    model19.setName(getResources().getString(R.string.select));
                    model19.setSelected(false);
                    model19.setDivision_id("");
                    buList.add(model19);

                    CheckListModel model18 = new CheckListModel();
                    model18.setId(getResources().getString(R.string.all));
                    model18.setName(getResources().getString(R.string.all));
                    model18.setSelected(false);
                    model18.setDivision_id("");
                    buList.add(model18);

                    projList = new ArrayList<>();
                    CheckListModel model17 = new CheckListModel();
                    model17.setId(getResources().getString(R.string.select));
                    model17.setName(getResources().getString(R.string.select));
                    model17.setSelected(false);
                    model17.setDivision_id("");
                    projList.add(model17);

                    model17 = new CheckListModel();
                    model17.setId(getResources().getString(R.string.all));
                    model17.setName(getResources().getString(R.string.all));
                    model17.setSelected(false);
                    model17.setDivision_id("");
                    projList.add(model17);

                    projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                            projList, ClosedStatusFragment.this, getResources().getString(R.string.project), ClosedStatusFragment.this);
                    projectSpinner.setAdapter(projectAdapter);
                }
            }

        }
        if (buList.size() > 0) {
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                    buList, ClosedStatusFragment.this, getResources().getString(R.string.bu), ClosedStatusFragment.this);
            groupSpinner.setAdapter(buAdapter);

        }
    }

    /**
     * Resets the sub-function, priority and ID choices to header and All entries, shows the
     * loading dialog and requests the filter options. Entries from the answer follow the two
     * headers in each list. A parsed answer of either status then calls getBuData. A parse failure
     * or a request error shows a bar instead, and the chain stops there without reaching getdata.
     */
    private void getFilterdata() {

        loadingDialog.show();

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();


        // The ID header and All entries both have an empty id, unlike the other lists, whose ids
        // repeat their names.
        CheckListModel selectOption = new CheckListModel();
        selectOption.setName(getResources().getString(R.string.select));
        selectOption.setId("");
        mobIdList.add(selectOption);
        selectOption = new CheckListModel();
        selectOption.setName(getResources().getString(R.string.all));
        selectOption.setId("");
        mobIdList.add(selectOption);

        mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                mobIdList, this, "", this);
        IDSpinner.setAdapter(mobIdAdapter);


        CheckListModel model10 = new CheckListModel();
        model10.setId(getResources().getString(R.string.select));
        model10.setName(getResources().getString(R.string.select));
        priorityList.add(model10);

        model10 = new CheckListModel();
        model10.setId(getResources().getString(R.string.all));
        model10.setName(getResources().getString(R.string.all));
        priorityList.add(model10);

        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                priorityList, this, "", this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel model5 = new CheckListModel();
        model5.setId(getResources().getString(R.string.select));
        model5.setName(getResources().getString(R.string.select));
        functionList.add(model5);

        model5 = new CheckListModel();
        model5.setId(getResources().getString(R.string.all));
        model5.setName(getResources().getString(R.string.all));
        functionList.add(model5);

        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                functionList, this, "", this);
        fucntionSpinner.setAdapter(functionAdapter);
        String URL = BASE_URL + "getMobDemobFiltersList?mobId=" + mob_or_demob_id + "&empID=" + users.getEmpCode() ;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getString("status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("mobilizationFilters");
                        if (jsonObject.has("SubFunction")) {
                            JSONArray functionArray = jsonObject.getJSONArray("SubFunction");
                            System.out.println(functionArray.length());
                            for (int i = 0; i < functionArray.length(); i++) {
                                JSONObject jsonObject2 = functionArray.getJSONObject(i);
                                String sub_function_name = jsonObject2.optString("sub_function_name");
                                String sub_function_id = jsonObject2.optString("sub_function_id");

                                CheckListModel model3 = new CheckListModel();
                                model3.setId(sub_function_id);
                                model3.setName(sub_function_name);
                                // A sub-function is preselected only when the screen was opened
                                // with a "from" extra, and only for the first match, because
                                // filter_call_first_time is cleared when one matches.
                                if(getActivity().getIntent().getExtras().getString("from") !=null && filter_call_first_time) {
                                    if (sub_function.equalsIgnoreCase(sub_function_id)) {
                                        model3.setSelected(true);
                                        functionList.get(0).setName(sub_function_name);
                                        filter_call_first_time = false;
                                    }
                                }
                                functionList.add(model3);

                            }
                        }
                        if (functionList.size() > 0) {
                            functionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    functionList, ClosedStatusFragment.this, "", ClosedStatusFragment.this);
                            fucntionSpinner.setAdapter(functionAdapter);

                        }

                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Priorities keep their server id and name and are never preselected.
                        if (jsonObject.has("priority")) {
                            JSONArray priorityArray = jsonObject.getJSONArray("priority");
                            System.out.println(priorityArray.length());
                            for (int i = 0; i < priorityArray.length(); i++) {
                                JSONObject jsonObject3 = priorityArray.getJSONObject(i);
                                String priority_id = jsonObject3.optString("priority_id");
                                String priority_name = jsonObject3.optString("priority_name");

                                CheckListModel model4 = new CheckListModel();
                                model4.setId(priority_id);
                                model4.setName(priority_name);
                                priorityList.add(model4);

                            }
                        }
                        if (priorityList.size() > 0) {
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    priorityList, ClosedStatusFragment.this, "", ClosedStatusFragment.this);
                            prioritySpinner.setAdapter(priorityAdapter);
                        }
                        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                prioritySpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // The mobIds array holds plain strings. Each becomes an entry with a name
                        // and no id.
                        if (jsonObject.has("mobIds")) {
                            JSONArray mobIDArray = jsonObject.getJSONArray("mobIds");
                            System.out.println(mobIDArray.length());
                            for (int i = 0; i < mobIDArray.length(); i++) {
                                String mob_id = mobIDArray.optString(i);

                                CheckListModel model7 = new CheckListModel();
                                model7.setName(mob_id);
                                mobIdList.add(model7);

                            }
                        }
                        if (mobIdList.size() > 0) {
                            mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    mobIdList, ClosedStatusFragment.this, "", ClosedStatusFragment.this);
                            IDSpinner.setAdapter(mobIdAdapter);

                        }
                        IDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                IDSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } else {
                        // A non-success status dismisses the dialog and shows a bar, while the
                        // header and All entries stay in the lists.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sanckBarView = snackbar.getView();
                        sanckBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs for either status, so the division, BU and project choices and the
                    // first list page are still loaded when no filter options came back.
                    getBuData();

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sanckBarView = snackbar.getView();
                    sanckBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sanckBarView = snackbar.getView();
                sanckBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Adapter over mobilisationFollowUpModelArrayList, replaced by a new one after each successful
     * page.
     */
    private FollowupAdapter activityAdapter;

    /**
     * Requests one page of records for the current filters and paging state, and appends them to
     * mobilisationFollowUpModelArrayList. On success the adapter is rebuilt over the whole list
     * and the view is scrolled back to savedPosition. A non-success status on a first load empties
     * the list. The dialog and the progress bar are hidden in each branch.
     */
    private void getdata() {

        // The progress bar is shown only after the first successful load has cleared isFirstTime.
        if (!isFirstTime)
            progressBar.setVisibility(View.VISIBLE);
        // Local copies let the dates be sent as yyyy-MM-dd while the fields keep dd-MM-yyyy for
        // later pages and for the filter sheet.
        String target_date1 = target_date;
        String sub_function1 = sub_function;
        String projectId1 = projectId;
        String id1 = id;
        String buId1 = buId;
        String priority1 = priority;
        String search1 = search;
        String str_end_date1 = str_end_date;
        // A value of "All" or an empty one is sent unchanged. If the conversion throws, the
        // dd-MM-yyyy text is sent.
        if(!target_date.equalsIgnoreCase("All") && !target_date.isEmpty())  {
            try {
                target_date1 = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(!str_end_date.equalsIgnoreCase("All") && !str_end_date.isEmpty()){
            try {
                str_end_date1 = Constants.convertDateFormat(str_end_date, "dd-MM-yyyy","yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // status=2 is fixed. With limit 20 and offset 40 the request asks for the third page, and
        // each filter goes in as its stored text, comma-joined where several were chosen.
        final String URL = BASE_URL + "getMobDemobFollowupList?mobId=" + mob_or_demob_id + "&empID=" + users.getEmpCode() + "&target_date=" + target_date1 + "&sub_function=" + sub_function1
                + "&projectId=" + projectId1 + "&id=" + id1 + "&bu=" + buId1 + "&limit=" + limit + "&offset=" + offset + "&status=2"
                + "&priority=" + priority1 + "&cross_functional_activity=" + search1 + "&end_date=" + str_end_date1+ "&divId=" + divisionId
                + "&category=" + category_name;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    loading = true;
                    JSONObject jsonObject = new JSONObject(response);
                    // totalRecords keeps its previous value when the key is missing or null.
                    if(jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")){
                        totalRecords = jsonObject.optString("totalRecords");
                    }
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("mobilizationList");
                        if (jsonArray != null) {
                            // An empty page sets loading to false, which stops page requests on
                            // scroll until a filter change or reload starts a new request.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // Each row becomes one model appended after the rows already loaded, so
                        // pages accumulate in request order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MobilisationFollowUpModel model = new MobilisationFollowUpModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // buId and projectId here are locals that hide the filter fields of
                            // the same names, so assigning them does not change the filters.
                            String buId = jsonObject1.optString("bu_id");
                            String revisedTargetDate = jsonObject1.optString("revised_target_date");
                            String priorityId = jsonObject1.optString("priority_id");
                            String functionId = jsonObject1.optString("function_id");
                            String status = jsonObject1.optString("status");
                            String modifiedDate = jsonObject1.optString("modified_date");
                            String modifiedBy = jsonObject1.optString("modify_by");
                            String statusId = jsonObject1.optString("status_id");
                            String crossFuncActivity = jsonObject1.optString("cross_function_activity");
                            String actionTaken = jsonObject1.optString("action_taken");
                            String buname = jsonObject1.optString("bu_name");
                            String mob_demob = jsonObject1.optString("mob_demob");
                            String upload_file_path = jsonObject1.optString("upload_file_path");
                            String project_name = jsonObject1.optString("project_name");
                            String priority_name = jsonObject1.optString("priority_name");
                            String mob_id = jsonObject1.optString("mob_id");
                            String uploadFileName = jsonObject1.optString("upload_file_name");
                            String projectId = jsonObject1.optString("project_id");
                            String targetDate = jsonObject1.optString("target_date");
                            String creationDate = jsonObject1.optString("creation_date");
                            String functionName = jsonObject1.optString("function_name");
                            String latest_action_remarks = jsonObject1.optString("latest_action_remarks");
                            String start_date = jsonObject1.optString("start_date");
                            String end_date = jsonObject1.optString("end_date");
                            model.setBu_id(buId);
                            model.setRevised_target_date(revisedTargetDate);
                            model.setPriority_id(priorityId);
                            model.setFunction_id(functionId);
                            model.setStatus(status);
                            model.setModified_date(modifiedDate);
                            model.setModified_by(modifiedBy);
                            model.setStatus_id(statusId);
                            model.setCross_function_activity(crossFuncActivity);
                            model.setAction_taken(actionTaken);
                            model.setBu_name(buname);
                            model.setMob_demob(mob_demob);
                            model.setUpload_file_path(upload_file_path);
                            model.setProject_name(project_name);
                            model.setPriority_name(priority_name);
                            model.setMob_id(mob_id);
                            // A non-blank upload name becomes a full file address built from a
                            // fixed base, the upload path and the name. Otherwise the model gets
                            // an empty name.
                            if (uploadFileName != null && !uploadFileName.trim().isEmpty()) {
                                uploadFileName = "https://storage.example/" + upload_file_path + "/" + uploadFileName;
                                model.setUpload_file_name(uploadFileName);
                            } else {
                                model.setUpload_file_name("");
                            }
                            model.setProject_id(projectId);
                            model.setTarget_date(targetDate);
                            model.setCreation_date(creationDate);
                            model.setFunction_name(functionName);
                            model.setLatest_action_remarks(latest_action_remarks);
                            model.setStart_date(start_date);
                            model.setEnd_date(end_date);
                            mobilisationFollowUpModelArrayList.add(model);
                        }
                        // From here on, a failed or non-success later page keeps the rows already
                        // shown.
                        isFirstTime = false;
                        // The adapter is rebuilt whenever rows exist or this was the first page.
                        // An empty first page therefore still shows an empty list and the count,
                        // and an empty later page rebuilds over the rows already loaded.
                        if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                            total_count_txt.setText(totalRecords);
                            activityAdapter = new FollowupAdapter(getActivity(), mobilisationFollowUpModelArrayList, ClosedStatusFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
                            // A new adapter starts at the top, so the list is moved back to the
                            // row saved by the scroll listener.
                            mLayoutManager.scrollToPosition(savedPosition);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        // Only a non-success answer to the first load clears the count and the
                        // list. The bar below is shown in the same case.
                        if (isFirstTime) {
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new FollowupAdapter(getActivity(), mobilisationFollowUpModelArrayList, ClosedStatusFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
                        }
                        if (isFirstTime) {
                            Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            View sanckBarView = snackbar.getView();
                            sanckBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure, the rows already loaded stay and only the indicators are
                    // hidden.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sanckBarView = snackbar.getView();
                    sanckBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
                // Resetting loading lets a later scroll send another request.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // This queue is built on getActivity(), while the other requests use the stored context.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Argument keys read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Opens the closed-record detail screen for the tapped row. The row position comes from the
     * clicked view's tag, which must be its RecyclerView.ViewHolder. The record is looked up in
     * the list the adapter was built over.
     */
    @Override
    public void onClick(View v) {
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        MobilisationFollowUpModel log = mobilisationFollowUpModelArrayList.get(position);
        Intent intent = new Intent(getActivity(), MobilisationFollowUpClosedDetailActivity.class);
        Bundle bundle = new Bundle();
        // The extras reuse the keys onCreateView reads, plus "data" for the chosen record, so the
        // detail screen gets the same project, user and base URL.
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString(Constants.mob_or_demob_id,mob_or_demob_id);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("data", log);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Called back on a filter change: value names the filter, as the bu or division string, and
     * title carries the chosen id or ids. A BU other than all loads its projects without
     * preselection, while all resets the project list to a header and a selected All entry. A
     * division other than all appends that division's BUs to the current BU choices, first summing
     * up the header when it reads all. All resets both the BU and project lists to a selected All.
     */
    @Override
    public void getName(String title, String value) {
        Log.e(TAG , "name=" + title);
        if(value.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!(title.equalsIgnoreCase(getResources().getString(R.string.all)))) {
                if(!title.isEmpty()) {
                    getProjects(title, false);
                }
            }
            else{
                projList = new ArrayList<>();
                CheckListModel model17 = new CheckListModel();
                model17.setId(getResources().getString(R.string.select));
                model17.setName(getResources().getString(R.string.select));
                model17.setSelected(false);
                projList.add(model17);
                model17 = new CheckListModel();
                model17.setId("");
                model17.setName("All");
                model17.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(model17);

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                        projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }
        else if (value.equalsIgnoreCase(getResources().getString(R.string.division))) {

            if(!title.equalsIgnoreCase(getResources().getString(R.string.all))){
                buList = buAdapter.getListState();
                ArrayList<CheckListModel> checkListModelsList = buAdapter.getListState();
                StringBuilder sbdr007 = new StringBuilder();
                // When the BU header reads all, the All entry is deselected and the header shows
                // the names of the BUs still selected, from index 2.
                if (checkListModelsList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int po = 2; po < checkListModelsList.size(); po++) {
                        CheckListModel buItem = checkListModelsList.get(po);
                        if (buItem.isSelected()) {
                            if (sbdr007.length() > 0) {
                                sbdr007.append(",");
                            }
                            sbdr007.append(buItem.getName());
                        }
                    }

                    if (sbdr007.length() > 0){
                        checkListModelsList.get(0).setName(sbdr007.toString());
                    }
                }

                Log.e(TAG, "division_size123=" + divisionList.size());
                for (int j = 2; j < divisionList.size(); j++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());
                    if (title.equalsIgnoreCase(divisionList.get(j).getId())) {
                        // The matching division's BUs are copied, then entries from index 2 are
                        // appended with that division's id, leaving out its header and All entry.
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                            CheckListModel bu = new CheckListModel();
                            CheckListModel bu1 = divisionList.get(j).getCheckListModelList().get(k);
                            bu.setName(bu1.getName());
                            bu.setId(bu1.getId());
                            bu.setDivision_id(divisionList.get(j).getId());
                            buArrayList.add(bu);

                        }

                        for (int k = 2; k < buArrayList.size(); k++) {
                            String dept_id = buArrayList.get(k).getId();
                            String grp_name = buArrayList.get(k).getName();
                            CheckListModel bu = new CheckListModel();
                            bu.setId(dept_id);
                            bu.setDivision_id(divisionList.get(j).getId());
                            bu.setName(grp_name);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                                    users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(bu);

                            }
                            else {
                                buList.add(bu);

                            }
                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                            buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            }
            else{
                // A division of all resets both lists to a header named all and a selected All
                // entry with an empty id.
                buList = new ArrayList<>();
                CheckListModel model19 = new CheckListModel();
                model19.setId(getResources().getString(R.string.select));
                model19.setName(getResources().getString(R.string.select));
                model19.setDivision_id("");
                model19.setSelected(false);
                buList.add(model19);
                CheckListModel model18 = new CheckListModel();
                model18.setId("");
                model18.setName("All");
                model18.setSelected(true);
                model18.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));

                buList.add(model18);

                projList = new ArrayList<>();
                CheckListModel model17 = new CheckListModel();
                model17.setId(getResources().getString(R.string.select));
                model17.setName(getResources().getString(R.string.select));
                model17.setSelected(false);
                projList.add(model17);
                model17 = new CheckListModel();
                model17.setId("");
                model17.setName("All");
                model17.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(model17);

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                        projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // The BU adapter is rebuilt here in both branches, after any rebuild above.
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                    buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }


    /**
     * Required by OnItemClickListener; no action here.
     */
    @Override
    public void getPos(int pos) {

    }


    /**
     * Required by OnItemClickListener; no action here.
     */
    @Override
    public void getChildAndGrpPos(int pos, int grpPos) {

    }
}
