/*
 * Lists open mobilisation or demobilisation checklist rows in a paged RecyclerView. Every list
 * request sends status=1. A bottom sheet of multi-select filter spinners and two date fields
 * narrows the list. Loading is a chain of Volley GET requests: getBuData fills the business unit
 * spinner and then calls getdata, while getProjects fills projects for a unit and, on a first-time
 * call, runs getFilterdata to load the function, priority, id and person-responsible options. The
 * string fields hold the current filter values that getdata writes into its query; the sheet's
 * select and clear buttons rewrite them, reset paging and request the first page again. Scrolling
 * down to the last row appends the next page, and tapping a row opens the follow-up screen when
 * permission allows it.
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
 * The fragment is passed as the listener to ChecklistOpenClosedAdapter and to the unit and project
 * MobilisationFilterAdapters, so row taps and filter callbacks (getName, getPos,
 * getChildAndGrpPos, onClick) all land in this one instance. onClick expects the clicked view's
 * tag to be its RecyclerView.ViewHolder.
 */
public class MobilisationChecklistOpenFragment2 extends Fragment implements OnItemClickListener, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Holds the business-unit list URL that getBuData rebuilds on each call. The empId query
     * parameter is added only for users outside the role set tested there.
     */
    String BU_LIST="";
    LinearLayoutManager mLayoutManager;
    Dialog loadingDialog;
    RecyclerView logRecyclerView;
    ImageView backBtn, searchBtn, legend;
    DailyLog log;
    DismissDialog dismissDialog = new DismissDialog();
    Context context;
    /**
     * True until the first successful project response. While it is true, getBuData and
     * getProjects preselect unit and project rows from the saved or passed-in values instead of
     * leaving them unchecked. The clear button does not set it back.
     */
    boolean is_project_call_first_time = true;
    Spinner prioritySpinner;
    Spinner fucntionSpinner;
    Spinner IDSpinner;
    Spinner review_spinner,personResponsibleSpinner;
    Spinner groupSpinner;
    /**
     * These adapters keep the checked state of their rows in getListState(). The select button
     * reads those flags and not the spinner selection, because every spinner listener pins the
     * selection to row 0.
     */
    MobilisationFilterAdapter personResponsibleAdapter,reviewAdapter,priorityAdapter, mobIdAdapter,functionAdapter;
    Spinner projectSpinner;
    MobilisationFilterAdapter projectAdapter, buAdapter;
    private ChecklistOpenClosedAdapter activityAdapter;
    /**
     * Every filter list starts with two fixed rows: index 0 is the header row whose name is shown
     * in the closed spinner (Select, or a name the code writes into it) and index 1 is the All
     * row. Rows from the server follow from index 2, which is why code below reaches for get(0)
     * and get(1) directly.
     */
    ArrayList<CheckListModel> priorityList, mobIdList, projList, functionList, buList,reviewList,personResponsibleList;
    ArrayList<NameAndImgModel> functionLists, selectedList;
    /**
     * Accumulates every page returned by getdata. Row taps index into it by adapter position, so
     * it must stay in the same order as the data the adapter shows. Select and clear replace it
     * with a new list before the first page of a new query.
     */
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    FloatingActionButton rejectBtn, approveBtn, fliterBtn,filter_btn_click;
    Snackbar snackbar;
    Projects projects;
    Users users;
    ProgressBar progressBar;
    /**
     * True until a page loads with a success status. While it is true, getdata keeps the bottom
     * progress bar hidden, and a non-success status empties the list, sets the count to 0 and
     * shows the no-activity snackbar. Select and clear set it back to true.
     */
    boolean isFirstTime = true;
    ArrayList<Projects> projectList;
    /**
     * Scratch buffers for building comma-joined selections from the checked rows of each filter;
     * each is emptied with setLength(0) before the select handler reuses it.
     */
    StringBuilder funSel,personResponsibleSel, projSel, buSel, prioritySel, idSel,reviewSel;
    Gson gson;
    LinearLayout equipmentUsage_ll;
    TextView errorTxt;
    CoordinatorLayout baseLayout;
    List<EquipmentUsage> euList;
    /**
     * Snapshot of the layout manager taken on each downward scroll; only the scroll listener reads
     * these.
     */
    int visibleItemCount, firstVisibleItem, totalItemCount;
    /**
     * Current filter values sent by getdata. Each is All or a comma-joined list of ids (of names
     * for id). target_date and str_end_date hold dd-MM-yyyy text until getdata reformats them.
     * empId is only ever set to the empty string here, so the empID parameter goes out blank.
     */
    String empId = "", target_date = "All", sub_function = "All", projectId = "All", id = "All", buId = "All", priority = "All", search = "All",review="All",personResponsible="All",str_end_date="All";
    /**
     * Last visible row at the moment the next page was requested. getdata scrolls back to it after
     * swapping in a new adapter, which would otherwise show the list from the top.
     */
    int savedPosition;
    Calendar calendar;
    TextView total_count_txt;

    /**
     * Gates the scroll listener. It is false while a page is in flight and after an empty page arrives.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    BottomSheetMaterialDialog deleteDialog;
    /**
     * Paging window. offset counts rows already requested: with limit 20 the first request sends
     * offset 0, the scroll listener then sends 20, then 40, and so on. Select and clear reset them
     * to 20 and 0.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    String BASE_URL;
    /**
     * Server's total row count for the current query as text, shown in total_count_txt. A reply
     * without the key, or with it null, leaves the previous value in place.
     */
    String totalRecords = "0";
    /**
     * Sent as the mobId parameter of the filter and list requests and forwarded to the follow-up
     * screen. onClick opens that screen only when it is 1 or 2.
     */
    private String mob_or_demob_id = "";
    private String TAG = getClass().getSimpleName();
    Permission permission;

    /**
     * Receives its data through constructor parameters and not through the arguments Bundle.
     * onCreateView reads users, projects and BASE_URL from these fields, so they must be non-null
     * before the view is created. onCreateView assigns context from getActivity() before any
     * dialog or request uses it.
     */
    public MobilisationChecklistOpenFragment2(Projects projects, Users users, ArrayList<Projects> projectList,
                                              String BASE_URL, Context context, Permission permission,
                                              String mob_or_demob_id) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument keys are read only when a Bundle was attached; otherwise mParam1 and
        // mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the list and the filter sheet, seeds buId and projectId according to the user's
     * roles, attaches the handlers and starts loading with getBuData. The sheet's views must be
     * looked up before setReviewList and getBuData run, since both install adapters on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The selection buffers and the result list are created before any handler that appends to
        // them is attached.
        buSel = new StringBuilder();
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        personResponsibleSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();
        idSel = new StringBuilder();
        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // context comes from the hosting activity and must be set here, before the loading dialog
        // and layout manager below are created with it.
        context = getActivity();
        calendar = Calendar.getInstance();
        filter_btn_click=view.findViewById(R.id.filter_btn_click);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        // Shared modal spinner. getProjects and getFilterdata show it; getdata never shows it and
        // only dismisses it through dismissDialog. It is cancelable, so the user can close it
        // while a request is still running.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the layout's own content visible around the
        // spinner.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = view.findViewById(R.id.tab_baselayout);

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        logRecyclerView = view.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView's size does not depend on its contents, which lets it skip full layout
        // passes when the adapter changes.
        logRecyclerView.setHasFixedSize(true);

        fliterBtn = view.findViewById(R.id.filter_btn);

        // The sheet and its spinners are built once per view. The select and clear handlers
        // capture filterDialog, so every filter change reuses these same spinner instances and
        // only their adapters are replaced.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View sheetview = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup_checklist, null);

        Button selectBtn = sheetview.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = sheetview.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = sheetview.findViewById(R.id.filterDialog_priority);
        groupSpinner = sheetview.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = sheetview.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = sheetview.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = sheetview.findViewById(R.id.filterDialog_id);
        review_spinner=sheetview.findViewById(R.id.review_spinner);
        personResponsibleSpinner=sheetview.findViewById(R.id.person_responsible_spinner);
        et_target_date=sheetview.findViewById(R.id.et_target_date);
        et_end_date=sheetview.findViewById(R.id.et_end_date);

        filterDialog.setContentView(sheetview);

        // Users whose role id is 8 or 9, or whose EHS role id is 6, 7 or 13, start from the unit
        // and project saved in the save_bu preferences, where an empty value or 0 means All. Every
        // other user starts from the project passed in. getBuData applies the inverse of this test
        // to decide whether the unit list is limited to the employee.
        if(users.getRoleId().equalsIgnoreCase("8")
                || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6")
                || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")){
            SharedPreferences pref=getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId=pref.getString("bu","All");
            projectId=pref.getString("project","All");
            if(buId==null || buId.isEmpty()){
                buId=getResources().getString(R.string.all);
            }
            if(buId.equalsIgnoreCase("0")){
                buId=getResources().getString(R.string.all);
            }
            if(projectId==null || projectId.isEmpty()){
                projectId=getResources().getString(R.string.all);
            }
            if(projectId.equalsIgnoreCase("0")){
                projectId=getResources().getString(R.string.all);
            }

        }else{
            // For these users buId keeps its All default until getBuData's response overwrites it
            // with each listed unit id.
            projectId=projects.getProjectId();
        }


        // Resets every filter value to All, empties both date fields and the paging window, then
        // reloads through getBuData, which rebuilds all filter lists and ends by calling getdata.
        // projectId and buId become All for every role, so the saved preference values are not
        // reapplied. The sheet stays open.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);
                // A new list and not clear(), so the adapter still on screen keeps its own data
                // until getdata swaps in a new adapter.
                mobilisationFollowUpModelArrayList=new ArrayList<>();
                empId = "";
                target_date = "All";
                str_end_date="All";
                sub_function = "All";
                projectId = "All";
                id = "All";
                buId = "All";
                priority = "All";
                search = "All";
                review="All";
                personResponsible="All";

                // Marks the next response as a first page: no bottom progress bar, and a
                // non-success status resets the visible list.
                isFirstTime = true;
                et_target_date.setText("");
                et_end_date.setText("");

                limit=20;
                offset = 0;
                getBuData();
            }
        });

        // The picker opens at the day held in calendar, which is set once in onCreateView and
        // never updated by the pickers. The date listener writes the chosen day into
        // et_target_date as text.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Same as the target date picker, but the end_date listener fills et_end_date.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), end_date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Must run after review_spinner is looked up above, since it installs the fixed review
        // options and the spinner listener on it.
        setReviewList();

        // Requests the next page when the user scrolls down and the last row is visible. Example:
        // 20 rows loaded and 8 on screen starting at row 12, so 8 + 12 >= 20; loading becomes
        // false, offset moves from 0 to 20 and getdata asks for the next 20 rows. Upward scrolls
        // (dy <= 0) never trigger it.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so further scroll events during the same
                            // fling do not start duplicate requests; getdata's response or error
                            // sets it back.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisibleItem;
                            offset = offset + limit;
                            getdata();

                        }
                    }
                }
            }
        });
        // Shown in place of fliterBtn while a filter is applied. Both buttons open the same sheet.
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.show();
            }
        });
        // Turns the checked rows of each filter into the value getdata sends, closes the sheet and
        // reloads from offset 0. Rows are scanned in list order: a checked row named All empties
        // the buffer and stops the scan, giving All; otherwise ids of checked rows are
        // comma-joined. Example: units with ids 4 and 9 checked give buId "4,9". Because the All
        // row sits at index 1, ahead of every server row, checking it always gives All.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                // Replaced before the request so the first page of the new query does not append
                // to the rows of the previous one.
                mobilisationFollowUpModelArrayList=new ArrayList<>();

                //bu list
                buSel.setLength(0);
                // Shows 0 until the response arrives with the new total.
                total_count_txt.setText("0");
                for (CheckListModel checkListModel : buAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            buSel.setLength(0);
                            break;
                        } else {
                            if (buSel.length() > 0) {
                                buSel.append(",");
                            }
                            buSel.append(checkListModel.getId());
                        }
                    }
                }
                if (buSel.length() > 0) {
                    buId = buSel.toString();
                } else {
                    buId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_bu_id=" + buId);

                //project list
                projSel.setLength(0);
                // When projectAdapter is null the project scan is skipped and projectId keeps its
                // previous value.
                if (projectAdapter != null) {
                    for (CheckListModel checkListModel : projectAdapter.getListState()) {
                        if (checkListModel.isSelected()) {
                            if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                                projSel.setLength(0);
                                break;
                            } else {
                                if (projSel.length() > 0) {
                                    projSel.append(",");
                                }
                                projSel.append(checkListModel.getId());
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

                //function list
                funSel.setLength(0);
                // Function rows carry the sub_function_id values loaded by getFilterdata, so this
                // builds the sub_function parameter.
                for (CheckListModel checkListModel : functionAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            funSel.setLength(0);
                            break;
                        } else {
                            if (funSel.length() > 0) {
                                funSel.append(",");
                            }
                            funSel.append(checkListModel.getId());
                        }
                    }
                }
                if (funSel.length() > 0) {
                    sub_function = funSel.toString();
                } else {
                    sub_function = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_function_id=" + sub_function);

                //priority list
                prioritySel.setLength(0);
                // Priority rows carry the priority_id values from getFilterdata; the All row's id
                // is the All string itself, but the scan stops on its name before any id is added.
                for (CheckListModel checkListModel : priorityAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            prioritySel.setLength(0);
                            break;
                        } else {
                            if (prioritySel.length() > 0) {
                                prioritySel.append(",");
                            }
                            prioritySel.append(checkListModel.getId());
                        }
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);

                //id list
                idSel.setLength(0);
                // Rows of this list have no id, because getFilterdata sets only the name from the
                // mobIds array, so names are joined here instead.
                for (CheckListModel checkListModel : mobIdAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            idSel.setLength(0);
                            break;
                        } else {
                            if (idSel.length() > 0) {
                                idSel.append(",");
                            }
                            idSel.append(checkListModel.getName());
                        }
                    }
                }
                if (idSel.length() > 0) {
                    id = idSel.toString();
                } else {
                    id = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_id_id=" + id);

                //review list

                reviewSel.setLength(0);
                // Reviewed contributes 2 and Not reviewed contributes 1, as set in setReviewList;
                // checking both gives "2,1" because Reviewed comes first in the list.
                for (CheckListModel checkListModel : reviewAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            reviewSel.setLength(0);
                            break;
                        } else {
                            if (reviewSel.length() > 0) {
                                reviewSel.append(",");
                            }
                            reviewSel.append(checkListModel.getId());
                        }
                    }
                }
                if (reviewSel.length() > 0) {
                    review = reviewSel.toString();
                } else {
                    review = getResources().getString(R.string.all);
                }
                Log.e(TAG, "review_id=" + review);

                //personResponsible list

                personResponsibleSel.setLength(0);
                // Joins the employee codes that getFilterdata stores as the ids of these rows into
                // the per_resp parameter.
                for (CheckListModel checkListModel : personResponsibleAdapter.getListState()) {
                    if (checkListModel.isSelected()){
                        if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                            personResponsibleSel.setLength(0);
                            break;
                        } else {
                            if (personResponsibleSel.length() > 0) {
                                personResponsibleSel.append(",");
                            }
                            personResponsibleSel.append(checkListModel.getId());
                        }
                    }
                }
                if (personResponsibleSel.length() > 0) {
                    personResponsible = personResponsibleSel.toString();
                } else {
                    personResponsible = getResources().getString(R.string.all);
                }
                Log.e(TAG, "person_responsible_id=" + personResponsible);

                try {
                    // Converts the field's dd-MMM-yyyy text to dd-MM-yyyy. If parsing throws,
                    // target_date keeps the value from the previous apply; a null or empty result
                    // becomes All just below.
                    target_date=Constants.convertDateFormat(et_target_date.getText().toString(),"dd-MMM-yyyy","dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.e(TAG, "end_date_filter=" + et_end_date.getText().toString());
                try {
                    // The end date goes through the same conversion. A ParseException leaves
                    // str_end_date with its earlier value.
                    str_end_date=Constants.convertDateFormat(et_end_date.getText().toString(),"dd-MMM-yyyy","dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A null or empty converted date becomes All, which getdata sends without
                // reformatting.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }
                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }

                filterDialog.dismiss();

                // Paging restarts at offset 0 with the default page size, and isFirstTime makes
                // getdata treat the response as a fresh first page.
                isFirstTime = true;
                limit = 20;
                offset = 0;
                getdata();
            }
        });

        fliterBtn.setOnClickListener(view1 -> filterDialog.show());

        // Starts the load chain: units first, then for some users projects and filter options,
        // then the first list page.
        getBuData();

        return view;
    }

    /**
     * Builds the unit and project selections the same way as the select button, but into local
     * strings, and reloads only the dependent filter options through getFilterdata. It does not
     * change buId, projectId or the listed rows. If projectAdapter is null the project parameter
     * is sent as an empty string.
     */
    public void callFilterData() {
        //bu list
        for (CheckListModel checkListModel : buAdapter.getListState()) {
            if (checkListModel.isSelected()){
                if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }
                    buSel.append(checkListModel.getId());
                }
            }
        }
        String Sel_bu_id="";
        if (buSel.length() > 0) {
            Sel_bu_id = buSel.toString();
        } else {
            Sel_bu_id = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + Sel_bu_id);

        //project list
        projSel.setLength(0);
        String Sel_project_id ="";
        if (projectAdapter != null) {
            for (CheckListModel checkListModel : projectAdapter.getListState()) {
                if (checkListModel.isSelected()){
                    if ((checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all)))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(checkListModel.getId());
                    }
                }
            }
            if (projSel.length() > 0) {
                Sel_project_id = projSel.toString();
            } else {
                Sel_project_id = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + Sel_project_id);
        }
        getFilterdata(Sel_bu_id,Sel_project_id);
    }

    /**
     * Reloads projects for one unit id or a comma-joined list of them without preselection, so
     * getProjects neither checks saved rows nor calls getFilterdata.
     */
    public void callProjectforMultipleBU(String str_bu_ids){
        getProjects(str_bu_ids,false);
    }

    /**
     * The review options are fixed in code instead of fetched: the Select header, All with an
     * empty id, Reviewed sent as 2 and Not reviewed sent as 1. The review adapter gets no listener
     * and no label.
     */
    private void setReviewList() {
        reviewList = new ArrayList<>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setId(getResources().getString(R.string.select));
        reviewList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.all));
        checkListModel1.setId("");
        reviewList.add(checkListModel1);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setName(getResources().getString(R.string.reviewed));
        checkListModel2.setId("2");
        reviewList.add(checkListModel2);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.not_reviewed));
        checkListModel3.setId("1");
        reviewList.add(checkListModel3);

        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList,null,"", this);
            review_spinner.setAdapter(reviewAdapter);
        }

        // Every choice snaps the spinner back to row 0, so the closed spinner always shows the
        // header row. Which rows are checked lives in the adapter's list state, not in the spinner
        // selection; the other filter spinners use the same listener.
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
     * Rebuilds every filter list with only its Select and All rows, installs fresh adapters on all
     * spinners, then fetches the business units. The unit response fills the unit spinner, may
     * start project loading through getProjects and then requests the list. It runs on the first
     * view and again from the clear button.
     */
    private void getBuData() {

        projList = new ArrayList<>();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();
        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.select));
        checkListModel5.setName(getResources().getString(R.string.select));
        checkListModel5.setSelected(false);
        projList.add(checkListModel5);

        CheckListModel checkListModel7 = new CheckListModel();
        checkListModel7.setId("");
        checkListModel7.setName("All");
        // On a first load with projectId All, the All project row starts checked and the header
        // reads All, matching the saved or default value.
        if(is_project_call_first_time){
            if(projectId.equalsIgnoreCase(getResources().getString(R.string.all))){
                checkListModel7.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        projList.add(checkListModel7);

        // The unit and project adapters, unlike the other filter adapters, get the fragment as
        // their listener together with a label string.
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this,getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);


        CheckListModel checkListModel10 = new CheckListModel();
        checkListModel10.setName(getResources().getString(R.string.select));
        checkListModel10.setId("");
        mobIdList.add(checkListModel10);

        CheckListModel checkListModel11 = new CheckListModel();
        checkListModel11.setName(getResources().getString(R.string.all));
        checkListModel11.setId("");
        mobIdList.add(checkListModel11);

        mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList,null,"", this);
        IDSpinner.setAdapter(mobIdAdapter);


        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));
        priorityList.add(checkListModel2);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.all));
        checkListModel3.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel3);

        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,null,"", this);
        prioritySpinner.setAdapter(priorityAdapter);


        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.all));
        checkListModel1.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel1);

        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,null,"", this);
        fucntionSpinner.setAdapter(functionAdapter);


        CheckListModel checkListModel12 = new CheckListModel();
        checkListModel12.setId(getResources().getString(R.string.select));
        checkListModel12.setName(getResources().getString(R.string.select));
        personResponsibleList.add(checkListModel12);

        CheckListModel checkListModel8 = new CheckListModel();
        checkListModel8.setId("");
        checkListModel8.setName(getResources().getString(R.string.all));
        personResponsibleList.add(checkListModel8);

        personResponsibleAdapter = new MobilisationFilterAdapter(getActivity(), 0, personResponsibleList,null,"", this);
        personResponsibleSpinner.setAdapter(personResponsibleAdapter);

        // The All unit row's id is the All string itself, while the All project row's id is empty.
        // The select scan stops on the row's name, so neither id is ever sent.
        buList = new ArrayList<>();
        CheckListModel checkListModel6 = new CheckListModel();
        checkListModel6.setId(getResources().getString(R.string.select));
        checkListModel6.setName(getResources().getString(R.string.select));
        checkListModel6.setSelected(false);
        buList.add(checkListModel6);

        CheckListModel checkListModel9 = new CheckListModel();
        checkListModel9.setName(getResources().getString(R.string.all));
        checkListModel9.setId(getResources().getString(R.string.all));
        buList.add(checkListModel9);

        BU_LIST=BASE_URL + "getBusinessUnitMasterList";
        // Users outside the role set tested in onCreateView get a unit list limited to their
        // employee id; users inside it get every unit.
        if(!users.getRoleId().equalsIgnoreCase("8")
                && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6")
                && !users.getEhsRoleId().equalsIgnoreCase("7")
                && !users.getEhsRoleId().equalsIgnoreCase("13")){
            BU_LIST=BU_LIST+"?empId="+users.getEmployee_id();
        }

        StringRequest getBu = new StringRequest(Request.Method.GET, BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {

                            JSONObject buResponse = new JSONObject(response);
                            if (buResponse.getString("status").equalsIgnoreCase("success")) {
                                JSONArray buDetails = buResponse.getJSONArray("buList");

                                for (int i = 0; i < buDetails.length(); i++) {
                                    CheckListModel checkListModel = new CheckListModel();

                                    JSONObject buDetail = buDetails.getJSONObject(i);
                                    String buName = buDetail.optString("fld_business_unit_name", "");

                                    // Units named All, HO, BOT or AL, in any letter case, are not
                                    // added to the list.
                                    if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {

                                        String buId = buDetail.optString("fld_business_unit_id", "");
                                        checkListModel.setName(buName);
                                        checkListModel.setId(buId);
                                        // For users outside the role set, every listed unit is
                                        // loaded: each starts a getProjects call with preselection
                                        // on and overwrites the buId field, so after the loop buId
                                        // holds the last unit's id. Responses arrive on the main
                                        // thread after this loop, so on a first load
                                        // is_project_call_first_time stays true throughout, every
                                        // unit is checked and the header ends with the last unit's
                                        // name.
                                        if (!users.getRoleId().equalsIgnoreCase("8")
                                                && !users.getRoleId().equalsIgnoreCase("9")
                                                && !users.getEhsRoleId().equalsIgnoreCase("6")
                                                && !users.getEhsRoleId().equalsIgnoreCase("7")
                                                && !users.getEhsRoleId().equalsIgnoreCase("13")){
                                            getProjects(buId,true);
                                            // Qualified with the class name because the local buId
                                            // declared above shadows the field.
                                            MobilisationChecklistOpenFragment2.this.buId = buId;
                                            if (is_project_call_first_time) {
                                                buList.get(0).setName(buName);
                                                checkListModel.setSelected(true);
                                            }
                                        }
                                        else{
                                            // For users in the role set, only the unit matching
                                            // the saved buId is checked and has its projects
                                            // loaded. When the saved value is All, the All row and
                                            // every unit are checked and no project request is
                                            // made here.
                                            if (MobilisationChecklistOpenFragment2.this.buId.equalsIgnoreCase(buId)) {
                                                checkListModel.setSelected(true);
                                                buList.get(0).setName(buName);
                                                getProjects(buId,true);
                                            }

                                            if (MobilisationChecklistOpenFragment2.this.buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                buList.get(1).setSelected(true);
                                                checkListModel.setSelected(true);
                                            }
                                        }
                                        buList.add(checkListModel);
                                    }
                                }

                                if (buList.size() > 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList,MobilisationChecklistOpenFragment2.this,getResources().getString(R.string.bu), MobilisationChecklistOpenFragment2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                                // The listener is attached only on a success status, after the
                                // unit adapter is installed.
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

                            // The list is fetched after the units are parsed, even when status is
                            // not success. A parse exception or a failed request still fetches
                            // the list.
                            getdata();
                        } catch (Exception ex) {
                            ex.printStackTrace();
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

        // A 180 second timeout, one retry and a backoff multiplier of 1; all four requests in this
        // fragment use this policy.
        getBu.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new queue is created for each request with the fragment's context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(getBu);
    }
    /**
     * Drops the projects of one unit using the buId tag that getProjects puts on each project row.
     * The header text goes back to Select, the All row is unchecked and a new adapter is
     * installed. If other unit ids remain in str_bu_ids, their projects are requested again
     * without preselection.
     */
    public void removeProject(String buId, StringBuilder str_bu_ids) {

        // stringBuilder23 is read straight from the adapter; when present it is reset to Select
        // and copied into the header row's name, so the closed spinner stops showing the previous
        // selection text.
        if(projectAdapter.stringBuilder23 !=null){
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        // An Iterator is used so rows can be removed during the scan without a
        // ConcurrentModificationException.
        Iterator<CheckListModel> iterator =projList.iterator();

        while(iterator.hasNext()){
            CheckListModel model = iterator.next();
            if (model.getBuId().equalsIgnoreCase(buId)) {
                iterator.remove();
            }
        }
        projList.get(1).setSelected(false);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,MobilisationChecklistOpenFragment2.this,getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        if(str_bu_ids.length()>0)
        {
            callProjectforMultipleBU(str_bu_ids.toString());
        }

    }

    /**
     * Fetches the projects of the given unit id or comma-joined unit ids for the employee and
     * appends them to projList without clearing it, so projects from several units accumulate.
     * With isProjectCallFirstTime true it preselects from projectId and then calls getFilterdata;
     * with false it only refreshes the project spinner.
     */
    private void getProjects(String buId, boolean isProjectCallFirstTime) {
        loadingDialog.show();
        String url=BASE_URL + "programDetailsByEmpId?empId="+users.getEmployee_id()+"&buId="+buId;
        Log.e(TAG,"url="+url);

        StringRequest getBu = new StringRequest(Request.Method.GET,url,
                response -> {
                    try {
                        JSONObject projectResponse = new JSONObject(response);
                        if (projectResponse.getString("status").equalsIgnoreCase("success")) {
                            JSONArray projDetails = projectResponse.getJSONArray("data");

                            for (int i = 0; i < projDetails.length(); i++) {
                                CheckListModel checkListModel = new CheckListModel();

                                JSONObject projDetail = projDetails.getJSONObject(i);
                                String projname = projDetail.optString("program_name", "");
                                // A server row named All is skipped, leaving the fixed row at
                                // index 1 as the project list's only All row.
                                if (!projname.equalsIgnoreCase("All")) {

                                    String projId = projDetail.optString("program_id", "");
                                    checkListModel.setName(projname);
                                    checkListModel.setSelected(false);
                                    checkListModel.setId(projId);
                                    // The tag is the buId argument as passed, so a request for a
                                    // comma-joined list tags every returned row with the whole
                                    // list. removeProject matches rows against this tag.
                                    checkListModel.setBuId(buId);

                                    // Checks the project whose id equals projectId and shows its
                                    // name in the header; this happens only on first-time calls.
                                    if (projectId.equalsIgnoreCase(projId) && isProjectCallFirstTime) {
                                        Log.e(TAG, "called first time");
                                        checkListModel.setSelected(true);
                                        projList.get(0).setName(projname);
                                    }
                                    // With projectId All on the very first project load, every
                                    // project and the All row are checked and the header reads
                                    // All. Later first-time calls for further units skip this,
                                    // because the first success response sets
                                    // is_project_call_first_time to false.
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && isProjectCallFirstTime) {
                                        Log.e(TAG, "called first time");
                                        if (is_project_call_first_time) {
                                            checkListModel.setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                            projList.get(1).setSelected(true);
                                        }
                                    }
                                    projList.add(checkListModel);
                                }
                            }


                            if (projList.size() > 0) {
                                // Inside the lambda, this is the fragment itself, so it acts as
                                // the adapter's listener here as
                                // MobilisationChecklistOpenFragment2.this does in the anonymous
                                // classes.
                                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,this,getResources().getString(R.string.project), this);
                                projectSpinner.setAdapter(projectAdapter);
                            }
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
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
                            // Set only after a success status, so all preselection from saved
                            // values happens during the first successful project load.
                            is_project_call_first_time=false;
                        }

                        // Runs whatever the status, and loads options for the buId field (not the
                        // buId argument) and projectId. When getBuData starts several first-time
                        // calls, each response triggers its own getFilterdata.
                        if(isProjectCallFirstTime){
                            getFilterdata(MobilisationChecklistOpenFragment2.this.buId,projectId);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, error -> Log.e("VolleyError", error.toString()));

        getBu.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(getBu);
        requestQueue.getCache().clear();

    }


    /**
     * Replaces the function, priority, id and person-responsible lists with new ones holding only
     * their Select and All rows, then fills them from one response's checklistFilters object. buId
     * and projectId go into the query as given, so All or comma-joined ids pass straight through.
     * The arrays are handled in order; if a later one is missing, the spinners handled before it
     * already have new adapters when the exception path shows its snackbar.
     */
    private void getFilterdata(String buId, String projectId) {

        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        CheckListModel checkListModel10 = new CheckListModel();
        checkListModel10.setName(getResources().getString(R.string.select));
        checkListModel10.setId("");
        mobIdList.add(checkListModel10);

        CheckListModel checkListModel11 = new CheckListModel();
        checkListModel11.setName(getResources().getString(R.string.all));
        checkListModel11.setId("");
        mobIdList.add(checkListModel11);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));
        priorityList.add(checkListModel2);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.all));
        checkListModel3.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel3);

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.all));
        checkListModel1.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel1);

        CheckListModel checkListModel7 = new CheckListModel();
        checkListModel7.setId(getResources().getString(R.string.select));
        checkListModel7.setName(getResources().getString(R.string.select));
        personResponsibleList.add(checkListModel7);

        CheckListModel checkListModel8 = new CheckListModel();
        checkListModel8.setId("");
        checkListModel8.setName(getResources().getString(R.string.all));
        personResponsibleList.add(checkListModel8);

        // mobId limits the options to the current mobilisation or demobilisation id.
        String URL = BASE_URL + "getCheklistFiltersList?mobId="+mob_or_demob_id+"&project="+projectId+"&bu="+buId;
        Log.e(TAG, "url=" + URL);

        StringRequest sr = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);

                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONObject checklistFilters = jsonObject.getJSONObject("checklistFilters");

                                JSONArray subFunctionArrayList = checklistFilters.getJSONArray("subFunction");
                                System.out.println(subFunctionArrayList.length());

                                // Each object gives sub_function_id as the row id and
                                // sub_function_name as the shown name; the select button joins
                                // those ids into sub_function.
                                for (int i = 0; i < subFunctionArrayList.length(); i++) {

                                    JSONObject jsonObject1 = subFunctionArrayList.getJSONObject(i);
                                    String sub_function_name = jsonObject1.optString("sub_function_name");
                                    String sub_function_id = jsonObject1.optString("sub_function_id");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(sub_function_id);
                                    model.setName(sub_function_name);
                                    functionList.add(model);
                                }

                                if (functionList.size() > 0) {
                                    functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,null,"", MobilisationChecklistOpenFragment2.this);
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

                                JSONArray priorityArrayList = checklistFilters.getJSONArray("priority");
                                System.out.println(priorityArrayList.length());

                                // priority_id becomes the row id and priority_name the shown name.
                                for (int i = 0; i < priorityArrayList.length(); i++) {

                                    JSONObject jsonObject1 = priorityArrayList.getJSONObject(i);
                                    String priority_id = jsonObject1.optString("priority_id");
                                    String priority_name = jsonObject1.optString("priority_name");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(priority_id);
                                    model.setName(priority_name);
                                    priorityList.add(model);

                                }

                                if (priorityList.size() > 0) {
                                    priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,null,"", MobilisationChecklistOpenFragment2.this);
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

                                // mobIds is an array of plain strings, so each value is read with
                                // optString(i) and used only as the row name.
                                JSONArray idArrayList = checklistFilters.getJSONArray("mobIds");
                                System.out.println(idArrayList.length());

                                for (int i = 0; i < idArrayList.length(); i++) {
                                    String mob_id=idArrayList.optString(i);
                                    CheckListModel model = new CheckListModel();
                                    model.setName(mob_id);
                                    mobIdList.add(model);

                                }

                                if (mobIdList.size() > 0) {
                                    mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList,null,"", MobilisationChecklistOpenFragment2.this);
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

                                JSONArray perResArrayList = checklistFilters.getJSONArray("personResponsible");
                                System.out.println(perResArrayList.length());

                                // per_empCode becomes the row id, which the select button joins
                                // into per_resp, and per_empName is the shown name.
                                for (int i = 0; i < perResArrayList.length(); i++) {

                                    JSONObject jsonObject1 = perResArrayList.getJSONObject(i);
                                    String person_responsible_empCode = jsonObject1.optString("per_empCode");
                                    String person_responsible_empName = jsonObject1.optString("per_empName");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(person_responsible_empCode);
                                    model.setName(person_responsible_empName);
                                    personResponsibleList.add(model);

                                }

                                if (personResponsibleList.size() > 0) {
                                    personResponsibleAdapter = new MobilisationFilterAdapter(getActivity(), 0, personResponsibleList,null,"", MobilisationChecklistOpenFragment2.this);
                                    personResponsibleSpinner.setAdapter(personResponsibleAdapter);
                                }

                                personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        personResponsibleSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // On a non-success status the dialog closes and a snackbar
                                // appears; the spinners keep the adapters they had before this
                                // call.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception ex) {
                            // A parse failure closes the dialog and shows an error snackbar;
                            // spinners handled before the failing step keep their new adapters.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves every spinner with its earlier adapter.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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

        sr.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(sr);
        requestQueue.getCache().clear();
    }
    /**
     * Requests one page of rows for the current filter values, appends it to
     * mobilisationFollowUpModelArrayList and shows the whole list through a new adapter. Every
     * response path and the error path touch the progress bar and the loading dialog, so either
     * indicator is closed whatever the outcome.
     */
    private void getdata() {
        // The small bottom progress bar shows only for later pages; a first page shows no
        // indicator from this method.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String Sel_target_date = target_date;
        // A date stored as dd-MM-yyyy is sent as yyyy-MM-dd, so day and year swap places. All or
        // an empty value is sent unchanged, and if parsing throws the stored text is sent as it
        // is.
        if (!target_date.equalsIgnoreCase("All") && !target_date.isEmpty()) {
            try {
                Sel_target_date = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String Sel_end_date = str_end_date;
        if (!str_end_date.equalsIgnoreCase("All") && !str_end_date.isEmpty()) {
            try {
                Sel_end_date = Constants.convertDateFormat(str_end_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The query sends the business unit and project chosen by the filter sheet or the saved
        // preferences.
        // Every filter goes into the query string as is. Multi-selections are comma-joined id
        // lists, and "All" means no restriction. The request always asks for status=1.
        String URL = BASE_URL + "getMobilizationCheckList?mobId="+mob_or_demob_id+"&empID=" + empId + "&target_date=" + Sel_target_date + "&sub_function=" + sub_function + "&projectId=" + projectId + "&id=" + id + "&bu=" + buId + "&limit=" + limit + "&offset=" + offset + "&status=1&priority=" + priority + "&cross_functional_activity=" + search +"&review="+review + "&per_resp="+personResponsible+"&end_date="+Sel_end_date;
        StringRequest sr = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Set first so any outcome below re-enables the scroll listener,
                            // except an empty page, which turns it off again.
                            loading = true;
                            System.out.println(URL);

                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                                totalRecords = jsonObject.optString("totalRecords");
                            }
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray actual_result_dataArrayList = jsonObject.getJSONArray("mobilizationCheckList");
                                if (actual_result_dataArrayList != null) {
                                    // An empty page sets loading to false, and the scroll listener
                                    // then stops asking for more pages. The next response, such as
                                    // a new filter's first page, sets it back.
                                    if (actual_result_dataArrayList.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Every field is read with optString, so a missing key gives an
                                // empty string and not an exception.
                                for (int i = 0; i < actual_result_dataArrayList.length(); i++) {
                                    MobilisationFollowUpModel mobilisationFollowUpModel = new MobilisationFollowUpModel();
                                    JSONObject object = actual_result_dataArrayList.getJSONObject(i);

                                    mobilisationFollowUpModel.setBu_id(object.optString("bu_id"));
                                    mobilisationFollowUpModel.setRevised_target_date(object.optString("revised_target_date"));
                                    mobilisationFollowUpModel.setProject_name(object.optString("project_name"));
                                    mobilisationFollowUpModel.setPriority_id(object.optString("priority_id"));
                                    mobilisationFollowUpModel.setFunction_id(object.optString("function_id"));
                                    mobilisationFollowUpModel.setStatus(object.optString("status"));
                                    mobilisationFollowUpModel.setStatus_id(object.optString("status_id"));
                                    mobilisationFollowUpModel.setCross_function_activity(object.optString("cross_function_activity"));
                                    mobilisationFollowUpModel.setAction_taken(object.optString("action_taken"));
                                    mobilisationFollowUpModel.setBu_name(object.optString("bu_name"));
                                    mobilisationFollowUpModel.setMob_demob(object.optString("mob_demob"));
                                    mobilisationFollowUpModel.setCreation_date(object.optString("creation_date"));
                                    mobilisationFollowUpModel.setPerson_responsible_empName(object.optString("person_responsible_empName"));

                                    String upload_file_path=object.optString("upload_file_path");
                                    mobilisationFollowUpModel.setUpload_file_path(upload_file_path);
                                    mobilisationFollowUpModel.setEnd_date(object.optString("end_date"));
                                    mobilisationFollowUpModel.setPriority_name(object.optString("priority_name"));

                                    String upload_file_name=object.optString("upload_file_name");
                                    // A non-blank file name gets a full image address built from a
                                    // fixed host, the upload path and the name; otherwise the row
                                    // stores an empty string.
                                    if(upload_file_name!=null && !upload_file_name.trim().isEmpty()){
                                        String image="https://images-upload.example/"+upload_file_path+"/"+upload_file_name;
                                        mobilisationFollowUpModel.setUpload_file_name(image);
                                    }else{
                                        mobilisationFollowUpModel.setUpload_file_name("");
                                    }

                                    mobilisationFollowUpModel.setProject_id(object.optString("project_id"));
                                    mobilisationFollowUpModel.setTarget_date(object.optString("target_date"));
                                    mobilisationFollowUpModel.setFunction_name(object.optString("function_name"));
                                    mobilisationFollowUpModel.setStart_date(object.optString("start_date"));
                                    mobilisationFollowUpModel.setMob_id(object.optString("mob_id"));

                                    mobilisationFollowUpModel.setReview(object.optString("review"));
                                    mobilisationFollowUpModel.setLatest_action_remarks(object.optString("latest_action_remarks"));
                                    mobilisationFollowUpModel.setPerson_responsible_empCode(object.optString("person_responsible_empCode"));


                                    // Rows are appended after those of earlier pages, keeping
                                    // positions in step with what the adapter shows.
                                    mobilisationFollowUpModelArrayList.add(mobilisationFollowUpModel);
                                }
                                // Cleared after the first page with a success status, whether or
                                // not it had rows, so later pages show the progress bar.
                                isFirstTime = false;

                                // The adapter is rebuilt when there are rows, or on a first page
                                // even if empty, so an empty result replaces the old rows and
                                // shows the new total. It is skipped only when the accumulated
                                // list is empty and offset is past 0.
                                if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                                    total_count_txt.setText(totalRecords);
                                    // A new adapter receives the whole accumulated list each time,
                                    // with the fragment as its click listener.
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList,MobilisationChecklistOpenFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {

                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // Only a first page resets the view on a non-success status; on a
                                // later page the loaded rows stay and no snackbar appears.
                                if (isFirstTime) {
                                    total_count_txt.setText("0");
                                    mobilisationFollowUpModelArrayList.clear();
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList,MobilisationChecklistOpenFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                }

                                if (isFirstTime) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                    snackbar.show();
                                }
                            }
                        } catch (Exception ex) {

                            // A parse failure hides the progress bar and dialog; loading stays as
                            // set at the top unless the empty-page branch had already run.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Re-enables the scroll listener so a further scroll can issue another request;
                // the rows already shown stay on screen.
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
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        sr.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(sr);
        requestQueue.getCache().clear();
    }
    /**
     * Formats the picked day as dd-MMM-yyyy using the default locale's month abbreviation, the
     * pattern the select button parses back. monthOfYear is zero-based like Calendar.MONTH, so it
     * is set without adjustment.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_end_date.setText(sdf.format(myCalendar.getTime()));
        }
    };
    /**
     * Same formatting as end_date, but written into et_target_date.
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
        }
    };
    /**
     * Assigned in onCreateView from the filter sheet; the date listeners above write to these
     * fields and the select and clear buttons read and empty them.
     */
    EditText et_target_date,et_end_date;
    @Override
    public void getPos(int pos) {

    }

    /**
     * Listener callback with a unit id. Any id other than All loads that unit's projects without
     * preselection, appended to the current project list. All resets the project list to its two
     * fixed rows, checks All, shows it in the header and installs a new adapter.
     */
    @Override
    public void getName(String id, String name) {
        if (!id.equalsIgnoreCase(getResources().getString(R.string.all))) {
            getProjects(id,false);
        } else {
            projList = new ArrayList<>();
            CheckListModel model = new CheckListModel();
            model.setId(getResources().getString(R.string.select));
            model.setName(getResources().getString(R.string.select));
            model.setSelected(false);
            projList.add(model);

            CheckListModel model1 = new CheckListModel();
            model1.setId("");
            model1.setName("All");
            model1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
            projList.add(model1);

            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,this,getResources().getString(R.string.project), this);
            projectSpinner.setAdapter(projectAdapter);
        }
    }

    @Override
    public void getChildAndGrpPos(int childId, int groupId) {

    }

    @Override
    public void onClick(View view) {

        // The tag must be the row's ViewHolder; its adapter position indexes
        // mobilisationFollowUpModelArrayList directly.
        int selectedItemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

        // Opens MobilizationChecklistFollowUpActivity when the C or M checklist permission is yes
        // and mob_or_demob_id is 1. The branch for id 2 passes exactly the same extras: projects,
        // users, permission, the tapped row, the id and BASE_URL.
        if ((permission.getMobilizationChecklistC().equalsIgnoreCase("yes") || permission.getMobilizationChecklistM().equalsIgnoreCase("yes")) && mob_or_demob_id.equalsIgnoreCase("1")){

            MobilisationFollowUpModel mobilisationFollowUpModel = mobilisationFollowUpModelArrayList.get(selectedItemPosition);

            Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("data", mobilisationFollowUpModel);
            bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if((permission.getMobilizationChecklistC().equalsIgnoreCase("yes") || permission.getMobilizationChecklistM().equalsIgnoreCase("yes")) && mob_or_demob_id.equalsIgnoreCase("2")){

            MobilisationFollowUpModel mobilisationFollowUpModel = mobilisationFollowUpModelArrayList.get(selectedItemPosition);
            Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("data", mobilisationFollowUpModel);
            bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else {
            // Any other permission or id shows this snackbar, and the tap starts no screen.
            Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
            snackbar.show();
        }
    }
}
