/*
 * Fetches checklist report rows for one mobilisation id from a server and lists them page by page
 * in a RecyclerView, with a bottom-sheet filter above them. When the view is created, getBuData
 * loads the business-unit list. Its response can start getProjects, which in turn calls
 * getFilterdata to load the sub-function, priority and publish-on options, and it also requests
 * the first report page through getdata. Filter choices live in string fields that default to
 * "All" and are sent as query parameters. The Select button rebuilds those fields from the
 * adapters' checked models and reloads from offset 0, while scrolling to the end raises offset by
 * limit and appends the next page. All requests go through one lazily created Volley queue that is
 * stopped in onDestroy, and tapping a row opens a detail activity for that row.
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
import android.widget.ArrayAdapter;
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
import com.android.volley.Request;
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
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is the click target for list rows and also the OnItemClickListener passed as `this`
 * to every MobilisationFilterAdapter, so filter picks come back through getName.
 */
public class MobilisationReportOpenFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout equipmentUsage_ll;

    /**
     * Built in getBuData as BASE_URL plus the BU list endpoint, with an empId query added for
     * users who are not in the role-id group checked there.
     */
    String BU_LIST = "";

    //Filter values
    boolean isFirstTime = true;
    /**
     * Holds the target date as dd-MM-yyyy, or "All" or the localized all string when no date is
     * set; getdata converts it to yyyy-MM-dd for the request.
     */
    String target_date = "All";
    /**
     * sub_function, projectId, buId, priority and review each hold a comma-separated id list such
     * as "4,7", or an all value when nothing specific is chosen.
     */
    String sub_function = "All";
    String projectId = "All";
    String buId = "All";
    String priority = "All";
    String review = "All";
    /**
     * Null means no publish-on filter. Because Java string concatenation turns null into the text
     * "null", the report URL then carries publishOn=null.
     */
    String publishOn = null;
    /**
     * End date of the filter, in the same dd-MM-yyyy form as target_date and converted the same
     * way in getdata.
     */
    String str_end_Date = "All";


    private String mParam1;
    private String mParam2;
    EditText et_end_date, et_target_date;
    /**
     * Replaced by a new adapter each time a page arrives, so the whole list is rebound rather than
     * updated in place.
     */
    private ChecklistOpenClosedAdapter activityAdapter;
    /**
     * Rows collected across pages. It is replaced by a new empty list whenever a new filter or a
     * clear starts a fresh load, so later pages append only to the current result.
     */
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    /**
     * Gates scroll paging. It is set false when a page request is sent and back to true only when
     * a page comes back non-empty or the request fails, so one scroll burst cannot fire duplicate
     * requests.
     */
    private boolean loading = true;
    TextView total_count_txt;
    private boolean firstTime = true;
    RecyclerView logRecyclerView;
    DailyLog log;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    TextView errorTxt;
    ProgressBar progressBar;
    /**
     * Page size and start row of the report query; offset grows by limit for each scroll-triggered
     * page and is reset to 0 on Select and Clear.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Cancelable spinner dialog shown by getProjects and getFilterdata and closed through
     * dismissDialog when their responses are handled.
     */
    Dialog loadingDialog;
    LinearLayoutManager mLayoutManager;

    /**
     * Each filter spinner has its own adapter, rebuilt whenever its option list is rebuilt. The
     * Select handler reads the checked models back through getListState.
     */
    MobilisationFilterAdapter buAdapter, functionAdapter, projectAdapter, priorityAdapter, publishOnAdapter, reviewAdapter;
    ArrayList<CheckListModel> projList, functionList, priorityList, publishOnList, reviewList;
    List<EquipmentUsage> euList;
    ArrayList<CheckListModel> buList;
    /**
     * Helper through which every loading-dialog dismissal in this class goes.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Last visible row when paging fired; after the adapter is replaced, the list scrolls back
     * here so the user keeps their place.
     */
    int savedPosition;

    //FLOATING ACTION BUTTONS
    FloatingActionButton filter_btn_click, approveBtn, rejectBtn, fliterBtn;
    CoordinatorLayout baseLayout;
    ImageView  searchBtn, backBtn, legend;
    Spinner groupSpinner, prioritySpinner, projectSpinner, fucntionSpinner, review_spinner, publishOnSpinner;
    BottomSheetMaterialDialog deleteDialog;
    /**
     * True until the first successful BU response. Only while it is true does getBuData pre-check
     * the "All" project row.
     */
    boolean is_project_call_first_time = true;
    /**
     * Scratch buffers reused for each selection join; each is cleared with setLength(0) before
     * use, so they are created in onCreateView ahead of any handler that needs them.
     */
    StringBuilder buSel, projSel, funSel, publishSel, reviewSel;
    StringBuilder prioritySel;
    /**
     * Kept as the server's text and shown as-is in total_count_txt; it keeps its last value if a
     * response omits the field.
     */
    String totalRecords = "0";
    /**
     * Sent as mobId in the report and filter requests and passed on to the detail activity.
     */
    private String mob_or_demob_id="";
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    int totalItemCount;
    String BASE_URL;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    ViewPager viewPager;
    Context context;
    Permission permission;
    private String TAG = getClass().getSimpleName();
    ArrayList<NameAndImgModel> functionLists;
    Snackbar snackbar;
    ArrayList<NameAndImgModel> selectedList;
    Gson gson;
    int firstVisibleItem, visibleItemCount;
    /**
     * Created on first use by getRequestQueue and stopped and cleared in onDestroy.
     */
    RequestQueue sharedRequestQueue;
    /**
     * Dependencies come in through the constructor rather than the arguments bundle. context is
     * overwritten with getActivity() in onCreateView.
     */
    public MobilisationReportOpenFragment(Projects projects, Users users, ArrayList<Projects> projectsArrayList, String BASE_URL,Context context, Permission permission, String mob_or_demob_id ) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectsArrayList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.mob_or_demob_id=mob_or_demob_id;
    }

    /**
     * Copies the two optional string arguments when a bundle was supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    /**
     * Builds the list and the filter sheet, wires every button and picker, seeds projectId and
     * buId, then starts the load chain with getBuData. The StringBuilders and the row list are
     * created first because the handlers registered below write into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        buSel = new StringBuilder();
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        publishSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();

        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // The hosting activity replaces the constructor's context for dialogs, adapters, colours
        // and the request queue.
        context = getActivity();
        filter_btn_click = (FloatingActionButton) view.findViewById(R.id.filter_btn_click);
        // The pickers open on this instant, which is taken once here and not updated after a date
        // is picked.
        calendar = Calendar.getInstance();
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        // The dialog is cancelable and gets a transparent window background so only the layout's
        // own content shows.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = (CoordinatorLayout) view.findViewById(R.id.tab_baselayout);

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();

        //Log Recycler View
        logRecyclerView = (RecyclerView) view.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        logRecyclerView.setHasFixedSize(true);

        fliterBtn = (FloatingActionButton) view.findViewById(R.id.filter_btn);
        // The sheet and its views are inflated once and reused on every show, so spinner adapters
        // set later show up without rebuilding the dialog.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View filterView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_mob_demob_report, null);


        Button btnSelect = (Button) filterView.findViewById(R.id.filterDialog_selectBtn);
        Button btnClear = (Button) filterView.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = (Spinner) filterView.findViewById(R.id.filterDialog_priority);
        groupSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_fucntion);
        review_spinner = (Spinner) filterView.findViewById(R.id.review_spinner);
        publishOnSpinner = (Spinner) filterView.findViewById(R.id.publish_on_spinner);
        et_target_date = (EditText) filterView.findViewById(R.id.et_target_date);
        et_end_date = (EditText) filterView.findViewById(R.id.et_end_date);

        filterDialog.setContentView(filterView);
        // filter_btn_click and fliterBtn both open the same sheet. Select shows filter_btn_click
        // and Clear shows fliterBtn, so the visible one reflects whether a filter is applied.
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.show();
            }
        });
        // Users with role id 8 or 9, or EHS role id 6, 7 or 13, start from the BU and project
        // saved in the "save_bu" preferences. A missing, empty or "0" value falls back to the
        // localized all string.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||  users.getEhsRoleId().equalsIgnoreCase("6") ||  users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences pref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = pref.getString("bu", "All");
            projectId = pref.getString("project", "All");
            if (buId == null|| buId.isEmpty()) {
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
                // All other users are limited to the project they arrived with; buId stays "All"
                // until the BU response sets it.
                projectId = projects.getProjectId();
        }

        // Clear resets every filter field, the paging counters and the date fields, then calls
        // getBuData to rebuild all option lists. getBuData ends in getdata, so the list reloads
        // unfiltered. isFirstTime is true, so the reload hides the progress bar and, on a
        // non-success reply, shows zero and a snackbar.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                isFirstTime = true;
                target_date = "All";
                str_end_Date = "All";
                sub_function = "All";
                projectId = "All";
                buId = "All";
                priority = "All";
                review = "All";
                publishOn = null;
                limit = 20;
                offset = 0;

                et_target_date.setText("");
                et_end_date.setText("");
                getBuData();

            }
        });

        // The end-date field opens a picker preset to the stored calendar day. The picked date is
        // written back in dd-MMM-yyyy form by the end_date listener below.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), end_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Same for the target date, through the date listener.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // The review list does not come from the server. getBuData later rebuilds it with the same
        // four entries and rebinds the spinner.
        setReviewList();

        // Scroll paging: reaching the last loaded row requests the next page with the current
        // filters.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll can trigger a load, so scrolling up near the end never
                // fetches.
                if (dy > 0) { // check for scroll down

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    final int positionIndex = mLayoutManager.findLastVisibleItemPosition();


                    if (loading) {
                        // Example: 20 rows loaded, first visible row at 12, 8 rows on screen gives
                        // 12 + 8 = 20 ≥ 20, so offset becomes 20 and page two is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {

                            // Cleared before the request so further scroll events wait until
                            // getdata's response sets it back.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = positionIndex;

                            offset = offset+limit;
                            getdata();
                        }
                    }
                }

            }
        });

        // Select turns the sheet's state into filter fields and reloads from the first page.
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                // A fresh list means the response of the coming getdata call replaces the old rows
                // instead of appending to them.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                try {
                    // Turns the picker's dd-MMM-yyyy text into dd-MM-yyyy. If the conversion
                    // throws, target_date keeps its earlier value; a null or empty result falls
                    // back to the all string.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(),"dd-MMM-yyyy","dd-MM-yyyy");

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }

                try {
                    str_end_Date = Constants.convertDateFormat(et_end_date.getText().toString(),"dd-MMM-yyyy","dd-MM-yyyy");

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (str_end_Date == null || str_end_Date.isEmpty()) {
                    str_end_Date = getResources().getString(R.string.all);
                }


                // Same join for every filter: walk the checked models in list order. A checked row
                // named all discards what was gathered and stops, so all wins. Otherwise the ids
                // are joined with commas; for example, checked ids 4 and 7 give "4,7".
                buSel.setLength(0);
                // buAdapter exists only after a BU response has been parsed; before that the loop
                // is skipped and buId becomes all.
                if (buAdapter != null)
                for (CheckListModel temp : buAdapter.getListState()) {
                    if (temp.isSelected()) {
                        if (temp.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            buSel.setLength(0);
                            break;
                        } else {
                            if (buSel.length() > 0) {
                                buSel.append(",");
                            }
                            buSel.append(temp.getId());
                        }
                    }
                }
                // buId is used only for the project and filter-option lookups; the report URL in
                // getdata has no BU parameter.
                if (buSel.length() > 0) {
                    buId = buSel.toString();
                } else {
                    buId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_bu_id=" + buId);


                projSel.setLength(0);
                // Without a project adapter, projectId keeps whatever it held before.
                if (projectAdapter != null) {
                    for (CheckListModel t : projectAdapter.getListState()) {
                        if (t.isSelected()) {
                            if (t.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projSel.setLength(0);
                                break;
                            } else {
                                if (projSel.length() > 0) {
                                    projSel.append(",");
                                }
                                projSel.append(t.getId());
                            }
                        }
                    }
                    if (projSel.length() > 0) {
                        projectId = projSel.toString();
                    } else {
                        projectId = getResources().getString(R.string.all);
                    }
                    Log.e(TAG, "Sel_project_id=" + projectId);
                }

                funSel.setLength(0);
                // The function, priority, review and publish-on adapters are created synchronously
                // in getBuData during onCreateView, so they exist by the time the sheet can be
                // opened.
                for (CheckListModel textStr : functionAdapter.getListState()) {
                    if (textStr.isSelected()) {
                        if (textStr.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        } else {
                            if (funSel.length() > 0) {
                                funSel.append(",");
                            }
                            funSel.append(textStr.getId());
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
                for (CheckListModel textStr : priorityAdapter.getListState()) {
                    if (textStr.isSelected()) {
                        if (textStr.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        } else {
                            if (prioritySel.length() > 0) {
                                prioritySel.append(",");
                            }
                            prioritySel.append(textStr.getId());
                        }
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);

                reviewSel.setLength(0);
                for (CheckListModel textStr : reviewAdapter.getListState()) {
                    if (textStr.isSelected()) {
                        if (textStr.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        } else {
                            if (reviewSel.length() > 0) {
                                reviewSel.append(",");
                            }
                            reviewSel.append(textStr.getId());
                        }
                    }
                }
                if (reviewSel.length() > 0) {
                    review = reviewSel.toString();
                } else {
                    review = getResources().getString(R.string.all);
                }
                Log.e(TAG, "review_id=" + review);

                // Unlike the other filters, an empty publish-on selection becomes null rather than
                // the all string.
                publishSel.setLength(0);
                for (CheckListModel textStr : publishOnAdapter.getListState()) {
                    if (textStr.isSelected()) {
                        if (textStr.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            publishSel.setLength(0);
                            break;
                        } else {
                            if (publishSel.length() > 0) {
                                publishSel.append(",");
                            }
                            publishSel.append(textStr.getId());
                        }
                    }
                }
                if (publishSel.length() > 0) {
                    publishOn = publishSel.toString();
                } else {
                    publishOn = null;
                }
                Log.e(TAG, "publishOn_id=" + publishOn);

                // Closes the sheet and restarts paging at offset 0 with isFirstTime set, so a
                // non-success reply shows zero rows and a snackbar.
                filterDialog.dismiss();
                isFirstTime = true;
                limit = 20;
                offset = 0;
                getdata();

            }
        });


        // This button opens the same sheet as filter_btn_click.
        fliterBtn.setOnClickListener(v -> {

            filterDialog.show();
        });

        // Starts the chain: BU list, then projects and filter options, then the first report page.
        getBuData();

        return view;

    }



    /**
     * Shared start date for both date pickers, set once in onCreateView.
     */
    Calendar calendar;

    /**
     * Rebuilds a Calendar at the picked day and writes it as dd-MMM-yyyy, using the default
     * locale's month abbreviation. The Select handler parses that text back with the same pattern.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_end_date.setText(sdf.format(cal.getTime()));
        }

    };


    /**
     * Same as end_date but for the target-date field.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {



        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = null;

            String myFormat = "dd-MMM-yyyy";
            sdf = new SimpleDateFormat(myFormat);

            et_target_date.setText(sdf.format(cal.getTime()));
        }

    };

    /**
     * Fixed review choices: a "select" header row, all with an empty id, reviewed with id 2 and
     * not reviewed with id 1. Only the id of a checked non-all row reaches the query.
     */
    private void setReviewList() {
        reviewList = new ArrayList<>();
        CheckListModel m1 = new CheckListModel();
        m1.setName(getResources().getString(R.string.select));
        m1.setId(getResources().getString(R.string.select));
        reviewList.add(m1);
        m1 = new CheckListModel();
        m1.setName(getResources().getString(R.string.all));
        m1.setId("");
        reviewList.add(m1);
        m1 = new CheckListModel();
        m1.setName(getResources().getString(R.string.reviewed));
        m1.setId("2");
        reviewList.add(m1);
        m1 = new CheckListModel();
        m1.setName(getResources().getString(R.string.not_reviewed));
        m1.setId("1");
        reviewList.add(m1);

        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList, null, "", this);
            review_spinner.setAdapter(reviewAdapter);
        }
        // Each pick snaps the spinner back to row 0, so the header row always shows. Choices are
        // tracked as selected flags on the models, not by spinner position.
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                review_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Removes every project tagged with the given BU id from projList. It resets the adapter's
     * stringBuilder23 header text to "select", unchecks row 1 (the All row) and binds a new
     * adapter so the spinner shows the shorter list.
     */
    public void removeProject(String busId) {
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        for (Iterator<CheckListModel> iterator = projList.iterator(); iterator.hasNext(); ) {
            CheckListModel value = iterator.next();
            if (value.getBuId().equalsIgnoreCase(busId)) {
                iterator.remove();
            }
        }
        projList.get(1).setSelected(false);
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
    }


    /**
     * Joins the checked BU and project ids the same way Select does and reloads the filter options
     * for them. It does not change buId or projectId. buAdapter is used without a null check, so
     * it needs a parsed BU response first.
     */
    public void callFilterData() {
        String commaSeparatedListOfBu = "";
        String commaSeparatedListOfProject = "";
        buSel.setLength(0);
        for (CheckListModel temp : buAdapter.getListState()) {
            if (temp.isSelected()) {
                if (temp.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }
                    buSel.append(temp.getId());
                }
            }
        }
        if(buSel.length()>0){
            commaSeparatedListOfBu = buSel.toString();
        } else
            commaSeparatedListOfBu = getResources().getString(R.string.all);

        Log.e(TAG,"Sel_bu_id="+commaSeparatedListOfBu);

        projSel.setLength(0);

        if (projectAdapter != null) {
            for (CheckListModel t : projectAdapter.getListState()) {
                if (t.isSelected()) {
                    if (t.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(t.getId());
                    }
                }
            }
            if (projSel.length() > 0) {
                commaSeparatedListOfProject = projSel.toString();
            } else
                commaSeparatedListOfProject = getResources().getString(R.string.all);
            Log.e(TAG, "Sel_project_id=" + commaSeparatedListOfProject);
        }
        // Project ids fall back to an empty string when no project adapter exists.
        getFilterdata(commaSeparatedListOfBu,commaSeparatedListOfProject);

    }



    //builds the filter option lists for the BottomDialog and loads the BU list
    private void getBuData() {

        // Every option list and the row list start over here, so nothing from an earlier load or
        // filter stays.
        projList = new ArrayList<>();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        reviewList = new ArrayList<>();
        mobilisationFollowUpModelArrayList = new ArrayList<>();

        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        projList.add(model);
        model = new CheckListModel();
        model.setId("");
        model.setName("All");
        // Row 1 is the project All row. It is pre-checked, with the header showing all, only
        // before the first successful BU response and only while projectId is all.
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            model.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        projList.add(model);
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);



        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        priorityList.add(model);
        model = new CheckListModel();
        model.setId(getResources().getString(R.string.all));
        model.setName(getResources().getString(R.string.all));
        priorityList.add(model);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList, null, "", this);
        prioritySpinner.setAdapter(priorityAdapter);



        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        functionList.add(model);
        model = new CheckListModel();
        model.setId(getResources().getString(R.string.all));
        model.setName(getResources().getString(R.string.all));
        functionList.add(model);
        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList, null, "", this);
        fucntionSpinner.setAdapter(functionAdapter);


        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        publishOnList.add(model);
        model = new CheckListModel();
        model.setId("");
        model.setName(getResources().getString(R.string.all));
        publishOnList.add(model);
        publishOnAdapter = new MobilisationFilterAdapter(getActivity(), 0, publishOnList, null, "", this);
        publishOnSpinner.setAdapter(publishOnAdapter);


        buList = new ArrayList<>();
        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        buList.add(model);

        model = new CheckListModel();
        model.setName(getResources().getString(R.string.all));
        model.setId(getResources().getString(R.string.all));
        buList.add(model);

        // A plain ArrayAdapter fills the BU spinner until the response replaces it with a
        // MobilisationFilterAdapter; buAdapter is not set here.
        ArrayAdapter<CheckListModel> buArrayAdapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, buList);
        buArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(buArrayAdapter);
        model = new CheckListModel();
        model.setName(getResources().getString(R.string.select));
        model.setId(getResources().getString(R.string.select));
        reviewList.add(model);
        model = new CheckListModel();
        model.setName(getResources().getString(R.string.all));
        model.setId("");
        reviewList.add(model);
        model = new CheckListModel();
        model.setName(getResources().getString(R.string.reviewed));
        model.setId("2");
        reviewList.add(model);
        model = new CheckListModel();
        model.setName(getResources().getString(R.string.not_reviewed));
        model.setId("1");
        reviewList.add(model);
        reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList, null, "", this);
        review_spinner.setAdapter(reviewAdapter);
        BU_LIST = BASE_URL + "getBusinessUnitMasterList";
        // Users outside the role-id group get only their own BUs through the empId parameter; the
        // group sees the full list.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&  !users.getEhsRoleId().equalsIgnoreCase("6") &&  !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST+="?empId="+users.getEmployee_id();
        }

        // Parses the BU list, marks the selected BUs, starts project loads and then requests the
        // first report page.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BU_LIST, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // Set as soon as the status is success, so later getBuData calls, such as the
                    // one from Clear, no longer pre-check the All project row.
                    is_project_call_first_time = false;
                    JSONArray jsonArray = jsonObject.getJSONArray("buList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckListModel buModel = new CheckListModel();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String name = jsonObject1.optString("fld_business_unit_name", "");

                        // Entries with these four names are left out of the BU choices.
                        if (!name.equalsIgnoreCase("All") && !name.equalsIgnoreCase("HO") && !name.equalsIgnoreCase("BOT") && !name.equalsIgnoreCase("AL")) {
                            String id = jsonObject1.optString("fld_business_unit_id", "");
                            buModel.setName(name);
                            buModel.setId(id);
                            // For the role-id group, a BU matching the saved buId is checked,
                            // named in the header and has its projects loaded as a first call,
                            // which then loads the filter options. If buId is all, every BU and
                            // the All row are checked instead.
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                if (buId.equalsIgnoreCase(id)) {
                                    buModel.setSelected(true);
                                    buList.get(0).setName(name);
                                    getProjects(id, true);
                                }
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                    buList.get(1).setSelected(true);
                                    buModel.setSelected(true);
                                }
                            } else {
                                // For other users, every listed BU is checked and gets its own
                                // project request, and buId ends as the last BU's id; for example,
                                // BUs 3 and 5 lead to two project requests and buId "5".
                                getProjects(id, true);
                                buId = id;
                                buModel.setSelected(true);
                            }
                            buList.add(buModel);
                            // The adapter is rebuilt after each BU is added, so the one left bound
                            // holds the full list.
                            if (buList.size() > 0) {
                                buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                                groupSpinner.setAdapter(buAdapter);

                            }
                            // Snaps back to row 0 so the header showing the chosen BU name stays
                            // visible.
                            groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    groupSpinner.setSelection(0);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }
                    }



                }
                // Runs after parsing whatever the status, and runs alongside any project requests
                // still pending. An exception while parsing skips it.
                getdata();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));
        // Allows up to 180000 ms per attempt with Volley's default retry count and backoff; the
        // other requests use the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Requests go through the fragment's shared request queue.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //gets the list of projects for a BU and adds it to Filter
    private void getProjects(String commaSepratedBu, boolean is_first_call) {
        // Shown here and dismissed in the success branch.
        loadingDialog.show();
        // The value passed is put into the buId parameter as-is.
        String PROGLIST_URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + commaSepratedBu;
        Log.e(TAG, "url=" + PROGLIST_URL);
        StringRequest request = new StringRequest(Request.Method.GET, PROGLIST_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckListModel model = new CheckListModel();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String name = jsonObject1.optString("program_name", "");

                        // A project named All is skipped because projList already has its own All
                        // row.
                        if (!name.equalsIgnoreCase("All")) {
                            String id = jsonObject1.optString("program_id", "");
                            model.setName(name);
                            model.setSelected(false);
                            model.setId(id);
                            // The BU tag lets removeProject drop exactly this BU's projects later.
                            model.setBuId(commaSepratedBu);
                            // Only on a first call: the project matching projectId is checked and
                            // named in the header, or, when projectId is all, every project and
                            // the All row are checked.
                            if (projectId.equalsIgnoreCase(id) && is_first_call) {
                                Log.e(TAG, "called first time");
                                model.setSelected(true);
                                projList.get(0).setName(name);
                            }
                            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_call) {
                                Log.e(TAG, "called first time");
                                model.setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                                projList.get(1).setSelected(true);
                            }
                            // Projects are appended to the shared projList, so several BU calls
                            // add up into one list.
                            projList.add(model);
                        }
                    }
                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }

                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            projectSpinner.setSelection(0);
                            projectSpinner.setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                    // Only first calls go on to load the filter options, using the current buId
                    // and projectId fields rather than this call's BU.
                    if (is_first_call) {
                        getFilterdata(buId, projectId);

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
        // The cache is cleared right after queueing, so a repeated URL is fetched again instead of
        // served from Volley's cache.
        requestQueue.getCache().clear();

    }


    /**
     * Rebuilds the sub-function, priority and publish-on lists, each with a "select" header and an
     * all row, then adds the server's options for the given BU and project ids.
     */
    private void getFilterdata(String buSelIds, String projSelIds) {
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        priorityList.add(model);
        model = new CheckListModel();
        // The all rows of priority and function use the all string as id, while publish-on uses an
        // empty id. Select drops any checked all row anyway, so these ids are not sent.
        model.setId(getResources().getString(R.string.all));
        model.setName(getResources().getString(R.string.all));
        priorityList.add(model);

        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        functionList.add(model);
        model = new CheckListModel();
        model.setId(getResources().getString(R.string.all));
        model.setName(getResources().getString(R.string.all));
        functionList.add(model);

        model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        publishOnList.add(model);
        model = new CheckListModel();
        model.setId("");
        model.setName(getResources().getString(R.string.all));
        publishOnList.add(model);

        // Both id lists go into the query as given, either comma-separated ids or an all value.
        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id + "&project=" + projSelIds + "&bu=" + buSelIds;
        Log.e(TAG, "url=" + URL);

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String functionName = "", functionId = "", priorityName = "", priorityId = "";
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("checklistFilters");
                        // getJSONArray throws if a key is missing, which sends control to the
                        // catch below and shows the error snackbar.
                        JSONArray jsonArray = jsonObject1.getJSONArray("subFunction");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            functionName = jsonObject2.optString("sub_function_name");
                            functionId = jsonObject2.optString("sub_function_id");
                            CheckListModel model = new CheckListModel();
                            model.setId(functionId);
                            model.setName(functionName);
                            functionList.add(model);
                        }
                        if (functionList.size() > 0) {
                            functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList, null, "", MobilisationReportOpenFragment.this);
                            fucntionSpinner.setAdapter(functionAdapter);
                        }
                        // Each option spinner snaps back to row 0 after a pick, so its header
                        // stays visible while checks are kept on the models.
                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        jsonArray = jsonObject1.getJSONArray("priority");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            priorityId = jsonObject2.optString("priority_id");
                            priorityName = jsonObject2.optString("priority_name");
                            CheckListModel model = new CheckListModel();
                            model.setId(priorityId);
                            model.setName(priorityName);
                            priorityList.add(model);
                        }
                        if (priorityList.size() > 0) {
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList, null, "", MobilisationReportOpenFragment.this);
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

                        // Publish-on entries reuse the priority locals; their ids and names come
                        // from the version_id and version_name keys.
                        jsonArray = jsonObject1.getJSONArray("publishOn");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            priorityId = jsonObject2.optString("version_id");
                            priorityName = jsonObject2.optString("version_name");
                            CheckListModel model = new CheckListModel();
                            model.setId(priorityId);
                            model.setName(priorityName);
                            publishOnList.add(model);
                        }
                        if (publishOnList.size() > 0) {
                            publishOnAdapter = new MobilisationFilterAdapter(getActivity(), 0, publishOnList, null, "", MobilisationReportOpenFragment.this);
                            publishOnSpinner.setAdapter(publishOnAdapter);
                        }
                        publishOnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                publishOnSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat
                                .getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat
                                .getColor(context, R.color.textWhite));

                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat
                            .getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat
                            .getColor(context, R.color.textWhite));

                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network failure closes the dialog and shows a generic snackbar; the option lists
            // keep only the header and all rows built above.
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat
                        .getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat
                        .getColor(context, R.color.textWhite));

                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
        requestQueue.getCache().clear();


    }

    //gets the mobilisation checklist report page for the current filters

    private void getdata() {
        // Only later pages show the progress bar; the first load of a filter does not.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Status "1" is fixed for every request made from this screen.
        String status = "1";
        // Local copies are converted to yyyy-MM-dd for the request, so the fields keep dd-MM-yyyy
        // for the next Select.
        String target_date = this.target_date;
        String end_date = this.str_end_Date;
        if (!target_date.equalsIgnoreCase("All") && !this.target_date.isEmpty()) {
            try {
                target_date = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!end_date.equalsIgnoreCase("All") && !this.str_end_Date.isEmpty()) {
            try {
                end_date = Constants.convertDateFormat(end_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // All filter values and the paging window go into the query unencoded.
        String URL = BASE_URL + "getMobilizationCheckListReport?mobId=" + mob_or_demob_id + "&target_date=" + target_date + "&sub_function=" + sub_function + "&projectId=" + projectId + "&limit=" + limit + "&offset=" + offset + "&status=" + status + "&priority=" + priority + "&review=" + review + "&publishOn=" + this.publishOn + "&end_date=" + end_date;

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // totalRecords changes only when the reply has a non-null value, so a reply
                    // without it shows the previous total.
                    if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                        totalRecords = jsonObject.optString("totalRecords");
                    }
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("checkListReport");
                        if (jsonArray != null) {
                            // An empty page turns paging off, so later scrolls stop asking; a
                            // non-empty one turns it back on.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            } else {
                                loading = true;
                            }
                        } else
                            loading = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MobilisationFollowUpModel data = new MobilisationFollowUpModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            data.setBu_id(jsonObject1.optString("bu_id"));
                            data.setProject_name(jsonObject1.optString("project_name"));
                            data.setFunction_id(jsonObject1.optString("function_id"));
                            data.setProject_id(jsonObject1.optString("project_id"));
                            data.setCross_function_activity(jsonObject1.optString("cross_function_activity"));
                            data.setMob_demob(jsonObject1.optString("mob_demob"));
                            data.setCreation_date(jsonObject1.optString("creation_date"));
                            String filePath = jsonObject1.optString("upload_file_path");
                            data.setUpload_file_path(filePath);
                            data.setPerson_responsible_empName(jsonObject1.optString("person_responsible_empName"));
                            data.setEnd_date(jsonObject1.optString("end_date"));
                            data.setFunction_name(jsonObject1.optString("function_name"));
                            data.setLatest_action_remarks(jsonObject1.optString("latest_action_remarks"));
                            data.setRevised_target_date(jsonObject1.optString("revised_target_date"));
                            data.setStatus(jsonObject1.optString("status"));
                            data.setStatus_id(jsonObject1.optString("status_id"));
                            data.setAction_taken(jsonObject1.optString("action_taken"));
                            data.setBu_name(jsonObject1.optString("bu_name"));
                            data.setPublish_id(jsonObject1.optString("publish_id"));
                            data.setPriority_name(jsonObject1.optString("priority_name"));
                            data.setPriority_id(jsonObject1.optString("priority_id"));
                            String fileName = jsonObject1.optString("upload_file_name");
                            // A blank file name stores an empty string. Otherwise the stored value
                            // is a full address made from a fixed media host, the file path and
                            // the name.
                            if (fileName == null || fileName.trim().isEmpty()) {
                                data.setUpload_file_name("");
                            } else {
                                data.setUpload_file_name("https://files.media.example/" + filePath + "/" + fileName);
                            }
                            data.setTarget_date(jsonObject1.optString("target_date"));
                            data.setMob_id(jsonObject1.optString("mob_id"));
                            data.setStart_date(jsonObject1.optString("start_date"));
                            data.setReview(jsonObject1.optString("review"));
                            data.setPerson_responsible_empCode(jsonObject1.optString("person_responsible_empCode"));
                            mobilisationFollowUpModelArrayList.add(data);
                        }

                        // After the first successful page, progress-bar handling and the
                        // non-success branch treat later loads as paging.
                        isFirstTime = false;
                        // The adapter is rebuilt over the whole list and scrolled back to
                        // savedPosition. The only skipped case is an empty list on a later page.
                        if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {

                            total_count_txt.setText(totalRecords);
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportOpenFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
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
                        if (isFirstTime) {
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportOpenFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);

                        }
                        if (isFirstTime) {
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat
                                    .getColor(getActivity(), R.color.textWhite));

                            snackbar.show();
                        }
                    }

                } catch (Exception e) {
                    // Parsing errors hide both progress indicators and report an error; rows
                    // already shown stay as they are.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat
                            .getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat
                            .getColor(getActivity(), R.color.textWhite));

                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network error, paging is switched back on so a later scroll sends
                // another request.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat
                        .getColor(getActivity(), R.color.textWhite));

                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Row taps arrive here when the row view's tag holds its view holder.
     */
    @Override
    public void onClick(View v) {
        // Rows put their view holder in the tag. A position outside the current list is ignored,
        // since the list may have been replaced while a new filter loads.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= mobilisationFollowUpModelArrayList.size()) {
            return;
        }
        MobilisationFollowUpModel data = mobilisationFollowUpModelArrayList.get(position);
        // The detail screen gets the project, user, permission, mobilisation id, BASE_URL and the
        // tapped row, all through one extras bundle.
        Intent intent = new Intent(getActivity(), MobilisationFollowUpClosedDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("projects", projects);
        extras.putSerializable("users", users);
        extras.putSerializable("permission", permission);
        extras.putString(Constants.mob_or_demob_id,mob_or_demob_id);
        extras.putSerializable("data", data);
        extras.putString("BASE_URL", BASE_URL);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Callback from the filter adapters. For any name other than all, it loads that value's
     * projects without the first-call flags, so they are appended unchecked and no filter reload
     * follows. For all, it resets the project list to the header and a checked All row.
     */
    @Override
    public void getName(String name, String id) {
        if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
            getProjects(name, false);
        } else {
            projList = new ArrayList<>();
            CheckListModel model = new CheckListModel();
            model.setId(getResources().getString(R.string.select));
            model.setName(getResources().getString(R.string.select));
            model.setSelected(false);
            projList.add(model);
            model = new CheckListModel();
            model.setId("");
            model.setName("All");
            model.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
            projList.add(model);
            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
            projectSpinner.setAdapter(projectAdapter);
        }

    }

    /**
     * Builds the queue on the application context when first needed, so the queue does not hold a
     * reference to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Stopping the queue and clearing the field means any later call builds a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
            sharedRequestQueue = null;
        }
    }

    /**
     * Interface callback with no action on this screen.
     */
    @Override
    public void getChildAndGrpPos(int actPos, int childPos) {

    }

    /**
     * Interface callback with no action on this screen.
     */
    @Override
    public void getPos(int component_type) {

    }

}
