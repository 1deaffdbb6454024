/*
 * Shows a paged, filterable list of AMR records fetched over HTTP with Volley, and opens
 * AMRFollowUpActivity for a tapped record. onCreateView reads the host activity's intent extras
 * and picks the starting division, BU and project ids from those extras, from the "save_bu"
 * preferences or from the single project. It then starts getBuData, getAMRStatus, getPrioritydata
 * and getFilteredFunctionList, whose responses arrive later on the main thread and fill the
 * spinners and the list. Filter values live in string fields where "All" means no filter, and
 * getAMRStatus reads them, plus limit and offset, each time it builds its URL. The scroll listener
 * and the bottom sheet's Filter and Clear buttons change those fields and call getAMRStatus again,
 * which appends rows, re-sorts them and rebuilds the adapter. Division, BU and project choices use
 * checkbox adapters whose lists are built with a header row (its name shows the selection) and an
 * All row ahead of the real entries, which start at index 2.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Models.AMRData;
import com.nortavex.Models.Status;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment passes itself as the listener to every AmrcheckBoxFilterAdapter it builds, so
 * getName, getPos and getChildAndGrpPos are the callbacks those adapters reach. removeBu,
 * removeProject, callProjectforMultipleBU and callFilterData are public methods that edit the same
 * division, BU and project lists.
 */
public class PraposeCloseAMRFollowUpFragment extends Fragment implements OnItemClickListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CoordinatorLayout baseLayout;
    /**
     * Prefix for every request URL, replaced by the "BASE_URL" intent extra when one is present.
     * Endpoint names such as getPriorityList are appended directly with no separator, so the value
     * must already end where an endpoint name can follow.
     */
    private String BASE_URL = "";
    /**
     * Reusable buffer in which callFilterData collects the comma-joined ids of the checked
     * projects. It is emptied at the start of each call.
     */
    private StringBuilder projSel;
    List<Status> stausamrList;
    EditText enddateSpinner;
    List<FunctionModel> functionlist;
    int pos;
    List<AMRData> amrDataPendingArrayList,amrDataRejectedArrayList;
    List<AMRData> amrDataApprovedArrayList;
    private Button all, appproved;
    private Button pending, rejected;
    RFIListAapter adapter;
    AMRListAapter2 amrListAapter;
    /**
     * Snapshot of the layout manager's counts, rewritten by the scroll listener on each downward
     * scroll and used only to decide whether the next page is due.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    Permission permission;
    private List<AMRData> amrDataArrayList;
    private Spinner approvalSpinner;
    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    TextView totalcount;
    private LinearLayoutManager mLayoutManager;
    private AMRData amrData;
    private Projects projects;
    Users users;
    /**
     * Filter values in this group go straight into request query strings. The literal "All" is the
     * no-filter value that Clear and the initial state put back.
     */
    String groupSelected = "All";
    private String personresponsible = "All";
    String user_id = "All", function = "All", approvalSelected = "", priorityID = "All", target_date = "All";
    /**
     * limit is the page size and offset is the index of the first row of the page being asked for.
     * With limit 15, pages are requested at offsets 0, 15, 30 and so on. Filter and Clear reset
     * both values.
     */
    int limit = 15, offset = 0, visibleThreshold = 10;
    /**
     * loading is true while no page request is pending. The scroll listener sets it to false
     * before asking for a page, and the list response or error sets it back, which stops duplicate
     * page requests. firstTime stays true until the first row of any response is added. It
     * controls the loading dialog and the empty-state handling in getAMRStatus.
     */
    private boolean loading = true,firstTime= true,fromFilter =false;
    private boolean filterFirstTime = true;
    List<AMRData> amremptylist= new ArrayList<>();
    /**
     * Last visible adapter position at the moment a page was requested. Each list response
     * installs a new adapter, and this value is scrolled back to so the user stays where they
     * were.
     */
    int savedPosition;
    FloatingActionButton filterBtn;
    Gson gson;
    Spinner groupSpinner;
    EditText targetdate;
    private List<PriorityModel> prioritylist;
    Spinner projectSpinner;
    private Spinner prioritySpinner;
    private Spinner functionpspinner, buspinner;
    private Spinner initiatedBySpeinner;
    /**
     * Cancelable progress dialog with a transparent window background. getAMRStatus shows it on
     * the first load, and getFilteredFunctionList and getProjects show it on every call.
     */
    Dialog loadingDialog;
    /**
     * Created lazily by getRequestQueue and dropped in onDestroy. Every request in this fragment
     * goes through it.
     */
    private RequestQueue requestQueue;
    DismissDialog dismissDialog = new DismissDialog();
    private Spinner divisionSpinner;
    /**
     * status is sent as moderator_status, and end_date holds the end-date filter text in
     * dd-MM-yyyy form, or "All".
     */
    private String status = "All", end_date= "All";
    /**
     * Backing list of the initiated-by spinner. Index 0 is the "All" row, and the spinner listener
     * maps positions straight into it.
     */
    private List<NameAndIdModel> userList;
    String projectid = "All";
    ArrayList<Projects> projectList;
    /**
     * Full URL of the division and BU request, rebuilt each time getBuData runs.
     */
    String BU_LIST = "";
    /**
     * BU filter sent as bu_id. It is "All", the all string resource or a BU id, and getBuData may
     * narrow it to one id when a division matches.
     */
    private String buid = "All";
    /**
     * Name of the BU that getBuData found preselected for a matching division. It is reset to
     * empty at the start of each getBuData call.
     */
    private String bu_temp_name="";
    /**
     * Division filter sent as division_id. It is compared against the division ids in the
     * getBuData response to find which division to preselect.
     */
    private String divisionId = "All";
    private AmrcheckBoxFilterAdapter buAdapter;
    /**
     * buList holds the BU rows currently shown or being edited, usually those of one division.
     * buList2 gathers BU rows across all divisions and is shown when both the division and BU
     * filters are all.
     */
    private ArrayList<CheckListModel> buList,buList2;
    private  AmrcheckBoxFilterAdapter divisionAdapter;
    /**
     * divisionList holds a header row and an All row, then one row per division from the server,
     * each carrying its own BU list. Loops that look for divisions start at index 2 for that
     * reason.
     */
    private ArrayList<CheckListModel> divisionList,divisionList2;
    AmrcheckBoxFilterAdapter projectAdapter;
    /**
     * Project checklist behind projectSpinner. getProjects appends to whichever list this field
     * holds, and getBuData, getName and removeBu replace it with fresh two-row lists.
     */
    private ArrayList<CheckListModel> projList;
    ArrayList<AMRData> rfiDataArrayList;
    private String TAG = "followup";
    /**
     * Index in divisionList of the division whose id equals divisionId, or 0 when none matched.
     * getBuData uses it to choose which BU list to show.
     */
    private int div_pos;

    /**
     * When the intent carries a non-empty category, the division, BU and project ids come from the
     * extras rather than from preferences or the current project.
     */
    private String category="";

    /**
     * Android needs a public no-argument constructor to recreate a fragment after process death or
     * a configuration change.
     */
    public PraposeCloseAMRFollowUpFragment() {
    }

    public PraposeCloseAMRFollowUpFragment(Projects projects, Users users, ArrayList<Projects> projectList, String bASE_URL2,
                                           Context activity, Permission permission) {

    }

    /**
     * Factory that stores both strings in the argument bundle, so they survive recreation, where a
     * constructor's arguments would not. onCreate reads them back.
     */
    public static PraposeCloseAMRFollowUpFragment newInstance(String param1, String param2) {
        PraposeCloseAMRFollowUpFragment fragment = new PraposeCloseAMRFollowUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the two optional arguments out of the bundle. When the fragment was created without
     * arguments, the fields stay null.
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
     * Stopping the queue halts its dispatchers, so queued requests are not sent. Nulling the field
     * makes getRequestQueue build a fresh queue if anything asks for one later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Builds a single queue per fragment lifetime from the activity context. Callers must run only
     * while the fragment is attached, because getActivity is used here.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        return requestQueue;
    }

    /**
     * Sets up everything in one pass: it reads extras, builds the loading and filter dialogs,
     * fixes the starting filter ids, starts the four initial requests and wires the scroll and
     * filter listeners. The network callbacks run after this method returns, so every field they
     * touch is already set by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amr_open, container, false);
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        // Extras written by the launching activity: the base URL, the current project, the user,
        // the project list, an optional category and the permission object. The same keys are
        // written again when a row is tapped and AMRFollowUpActivity is opened.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null) {
            // The two-argument getString keeps the current empty default when the extra is
            // missing.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            category = bundle.getString("category");
            permission = (Permission) bundle.getSerializable("permission");
        }
        // The approved, pending and rejected lists are created here and emptied by Clear.
        // amrDataArrayList is the list the adapter shows and getAMRStatus appends to.
        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();

        projSel = new StringBuilder();

        // Built once per view and reused by every request method. Being cancelable, it can be
        // dismissed by the user while a request is still running.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        amrDataArrayList = new ArrayList<>();

        pending = view.findViewById(R.id.pendin_btn);
        all = view.findViewById(R.id.all_btn);
        appproved = view.findViewById(R.id.approved_btn);
        rejected = view.findViewById(R.id.rejected_btn);
        baseLayout = view.findViewById(R.id._baseLayout);
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        functionlist = new ArrayList<FunctionModel>();

        filterBtn = view.findViewById(R.id.filterBtn);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A single bottom sheet and layout are reused for every tap on the filter button. The
        // content view is set just before each show.
        BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View dialoglayout = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog2, null);
        LinearLayout amrMainLayout = dialoglayout.findViewById(R.id.initialted_layout);

        Button filter = dialoglayout.findViewById(R.id.filterDialog2_selectBtn);
        Button clear = dialoglayout.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = dialoglayout.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = dialoglayout.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = dialoglayout.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = dialoglayout.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = dialoglayout.findViewById(R.id.filterDialog2_prioritySpinner);
        initiatedBySpeinner = dialoglayout.findViewById(R.id.filterDialog2_perosnSpinner);
        // These EditTexts act as date buttons. Their click listeners open a DatePickerDialog, and
        // their text doubles as the chosen value or the "Select" placeholder.
        targetdate = dialoglayout.findViewById(R.id.tar_date);
        enddateSpinner = dialoglayout.findViewById(R.id.end_date);
        // Tints the All tab white as the starting visual state. The other tab buttons keep their
        // layout tint.
        all.setBackgroundTintList(getResources().getColorStateList(R.color.white));
        totalcount = view.findViewById(R.id.total_count_txt);

        // getBuData is called before the ids are settled. Its synchronous part sees the initial
        // projectid, while its response handler, delivered later on the main thread, sees the
        // buid, divisionId and projectid set by the branch below.
        getBuData();
        // Ids from the extras arrive as strings, and "" or "0" are both turned into "All". For
        // example, a div_id of "0" leaves divisionId as "All", so the list request sends
        // division_id=All.
        if (!category.equalsIgnoreCase("")) {
            divisionId = bundle.getString("div_id");
            buid = bundle.getString("bu_id");
            projectid = bundle.getString("project_id");
            if (divisionId.equalsIgnoreCase("") || divisionId.equalsIgnoreCase("0"))
                divisionId = "All";
            if (buid.equalsIgnoreCase("") || buid.equalsIgnoreCase("0"))
                buid = "All";
            if (projectid.equalsIgnoreCase("") || projectid.equalsIgnoreCase("0"))
                projectid = "All";
        } else {
            category = "";
            // Users with role id 8 or 9, or EHS role id 6, 7 or 13, start from their last saved
            // division, BU and project in the "save_bu" preferences. Each value that is null,
            // empty or "0" falls back to the all string resource. Other users are limited to the
            // single project passed in the extras.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences prefs = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);

                buid = prefs.getString("bu", "All");
                projectid = prefs.getString("project", "All");
                divisionId = prefs.getString("division", "All");
                if (divisionId == null || divisionId.isEmpty())
                    divisionId = getResources().getString(R.string.all);

                if (divisionId.equalsIgnoreCase("0"))
                    divisionId = getResources().getString(R.string.all);

                if (buid == null || buid.isEmpty())
                    buid = getResources().getString(R.string.all);

                if (buid.equalsIgnoreCase("0"))
                    buid = getResources().getString(R.string.all);

                if (projectid == null || projectid.isEmpty())
                    projectid = getResources().getString(R.string.all);

                if (projectid.equalsIgnoreCase("0"))
                    projectid = getResources().getString(R.string.all);
            } else {
                projectid = projects.getProjectId();
            }
        }
        // These calls only enqueue requests. The priority and function calls also create their
        // backing lists synchronously, so the two adapters built just below get non-null lists
        // that the responses later grow.
        getAMRStatus(users.getUsername(), user_id, projectid);
        getPrioritydata();
        getFilteredFunctionList();
        // The adapter keeps a reference to functionlist, so rows that getFilteredFunctionList
        // appends later are reached through it, and the spinner position maps straight to a
        // functionlist index.
        ArrayAdapter<FunctionModel> functionAdapter = new ArrayAdapter<FunctionModel>(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(functionAdapter);

        // prioritylist already exists here with its "All" row, because getPrioritydata creates it
        // before sending its request.
        ArrayAdapter priorityAdapter = new ArrayAdapter<PriorityModel>(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        priorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priorityAdapter);
        gson = gsonBuilder.create();

        // Infinite scroll: the next page is requested only while scrolling down, only when no
        // request is in flight, and only when the last loaded row has come into view.
        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastinScreen = mLayoutManager.findLastVisibleItemPosition();

                    // Example: with 15 rows loaded, 6 child views and the first visible position
                    // at 9, 9 + 6 = 15 reaches the total, so page two is asked for. Clearing
                    // loading first means further scroll events do nothing until the response sets
                    // it back.
                    if (loading) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount)

                        {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastinScreen;
                            // Moves to the next page before the call, so the request asks for rows
                            // offset through offset + limit - 1. With limit 15, an offset of 0
                            // becomes 15.
                            offset = offset + limit;

                            getAMRStatus(users.getUsername(), user_id, projectid);
                        }
                    }
                }
            }
        });

        // Every tap re-registers the listeners on the dialog's views, replacing the ones set on
        // the previous tap, and then shows the sheet. The Filter, Clear and date handlers all live
        // inside this one click handler.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!priorityID.equalsIgnoreCase(""))
                    prioritySpinner.setSelection(priorityAdapter.getPosition(priorityID));

                // Clear sets the filter button tint back to black, empties the lists, puts every
                // filter field back to "All", resets paging, rebuilds the division, BU and project
                // lists through getBuData and reloads the first page. firstTime is not reset here,
                // so that reload shows no loading dialog.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                        amrDataArrayList.clear();
                        amrDataPendingArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);

                        target_date = "All";
                        targetdate.setText("Select");

                        end_date = "All";
                        enddateSpinner.setText("Select");

                        groupSpinner.setSelection(0);
                        prioritySpinner.setSelection(0);

                        user_id = "All";
                        status = "All";
                        priorityID = "All";
                        projectid = "All";
                        buid = "All";
                        divisionId = "All";
                        function = "All";
                        groupSpinner.setSelection(0);
                        // Empties the list the current project adapter shows. getBuData then
                        // replaces projList with a new two-row list.
                        projList.clear();
                        limit = 15;
                        offset = 0;
                        // Turned off before getBuData so that neither its project list nor
                        // getProjects preselects the All row and every project, as happens on the
                        // first load.
                        is_project_call_first_time = false;
                        getBuData();
                        initiatedBySpeinner.setSelection(0);
                        getAMRStatus(users.getUsername(), user_id, projectid);
                    }
                });

                // The picker opens on today's date. The chosen date only goes into the field's
                // text, and the Filter button copies that text into target_date.
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar cldr = Calendar.getInstance();
                        Integer month = cldr.get(Calendar.MONTH);
                        Integer day = cldr.get(Calendar.DAY_OF_MONTH);
                        Integer year = cldr.get(Calendar.YEAR);

                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, final int year,
                                                          final int monthOfYear, final int dayOfMonth) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        // DatePicker months are zero-based, as Calendar.MONTH is,
                                        // so monthOfYear is passed through without adjustment.
                                        // SimpleDateFormat then prints the month one-based as MM.
                                        targetdate.setText(new SimpleDateFormat("dd-MM-yyyy").format(myCalendar.getTime()));
                                    }
                                }, year, month, day);
                        datePickerDialog.show();
                    }
                });


                // With focus disabled, a tap triggers the click listener and opens the picker
                // instead of a keyboard.
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar cldr = Calendar.getInstance();
                        Integer month = cldr.get(Calendar.MONTH);
                        Integer day = cldr.get(Calendar.DAY_OF_MONTH);
                        Integer year = cldr.get(Calendar.YEAR);

                        // date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, final int year,
                                                          final int monthOfYear, final int dayOfMonth) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        enddateSpinner.setText(new SimpleDateFormat("dd-MM-yyyy").format(myCalendar.getTime()));

                                        // Unlike the target date, end_date is updated as soon as a
                                        // date is picked. Filter then only turns a "Select" value
                                        // into "All".
                                        end_date = enddateSpinner.getText().toString();
                                    }
                                }, year, month, day);

                        datePickerDialog.show();
                    }
                });


                // Only the position is kept. Filter resolves it through prioritylist when pressed,
                // and index 0 is the "All" row added by getPrioritydata.
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        pos = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The function filter takes effect at once. Position 0 is the "All" row
                        // added by getFilteredFunctionList, so it maps back to "All".
                        function = functionlist.get(position).getFld_department_id();

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                initiatedBySpeinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // userList and the spinner adapter share indexes, because
                        // getFilterInititiated builds the adapter directly over userList.
                        user_id = userList.get(position).getId();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // Applying a filter tints the button green, reads the chosen priority and dates,
                // restarts paging at offset 0 with limit 15, empties the current rows so the
                // response replaces them, and closes the sheet before asking for the first page.
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));
                        priorityID = prioritylist.get(pos).getPriority_id();
                        target_date = targetdate.getText().toString();

                        // "Select" is the placeholder text that Clear writes into the date fields.
                        // Sending it would filter on a non-date, so it is turned back into "All".
                        if (target_date.toString().equalsIgnoreCase("Select"))
                            target_date = "All";

                        if (end_date.toString().equalsIgnoreCase("Select"))
                            end_date = "All";

                        limit = 15;
                        offset = 0;

                        amrDataArrayList.clear();

                        filterDialog.dismiss();

                        getAMRStatus(users.getUsername(), user_id, projectid);
                    }
                });
                filterDialog.setContentView(dialoglayout);
                filterDialog.show();
            }
        });
        return view;
    }

    //get Bu List
    boolean is_project_call_first_time = true;

    /**
     * Rebuilds the division, BU and project checklists and installs two-row adapters at once, so
     * the spinners are never empty. It then requests the divisions assigned to the employee, each
     * with its BUs. The response rebuilds the division and BU adapters and may call getProjects,
     * so the project list fills in after that.
     */
    private void getBuData() {
        // Starts at 0, which means no division matched. The response handler raises it when a
        // division id equals divisionId.
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel obj = new CheckListModel();
        obj.setId(getResources().getString(R.string.select));
        obj.setName(getResources().getString(R.string.select));
        obj.setSelected(false);
        projList.add(obj);

        CheckListModel obj2 = new CheckListModel();
        obj2.setId("");
        // The header row's name shows the current selection. On the first load with no project
        // filter, the header reads as the all string resource and the All row starts checked.
        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            obj2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        obj2.setName("All");
        projList.add(obj2);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel obj3 = new CheckListModel();
        obj3.setId(getResources().getString(R.string.select));
        obj3.setDivision_id("");
        obj3.setName(getResources().getString(R.string.select));
        obj3.setSelected(false);
        buList.add(obj3);
        // The same header and All objects go into both lists, so renaming or checking one of them
        // through either list changes it in both.
        buList2.add(obj3);

        CheckListModel obj4 = new CheckListModel();
        obj4.setName(getResources().getString(R.string.all));
        obj4.setId(getResources().getString(R.string.all));
        obj4.setDivision_id("");
        buList.add(obj4);
        buList2.add(obj4);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        divisionList.add(checkListModel);
        divisionList2.add(checkListModel);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setName(getResources().getString(R.string.all));
        checkListModel2.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel2);
        divisionList2.add(checkListModel2);

        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        // Employee id from the user extra. The response carries divList, each division with a buAL
        // array of its BUs.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7"))
            users.getEhsRoleId().equalsIgnoreCase("13");

        bu_temp_name = "";
        final StringRequest request = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StrRes = jsonObject.getString("status");

                            // Any status other than "success" leaves the two-row lists installed
                            // above, and the spinner listeners are not attached.
                            if (StrRes.equalsIgnoreCase("success")) {
                                JSONArray orderArray = jsonObject.getJSONArray("divList");
                                for (int i = 0; i < orderArray.length(); i++) {
                                    JSONObject obj = orderArray.getJSONObject(i);
                                    String div_name = obj.optString("fld_segment_name");
                                    String div_id = obj.optString("fld_segment_master_id");
                                    CheckListModel divisionModel = new CheckListModel();
                                    divisionModel.setId(div_id);
                                    divisionModel.setName(div_name);
                                    // Each division gets its own new BU list, stored on its row
                                    // through setCheckListModelList. After the loop, buList refers
                                    // to the last division's list.
                                    buList = new ArrayList<>();
                                    CheckListModel obj3 = new CheckListModel();
                                    obj3.setId(getResources().getString(R.string.select));
                                    obj3.setDivision_id("");
                                    obj3.setName(getResources().getString(R.string.select));
                                    obj3.setSelected(false);
                                    buList.add(obj3);

                                    CheckListModel obj4 = new CheckListModel();
                                    obj4.setName(getResources().getString(R.string.all));
                                    obj4.setId(getResources().getString(R.string.all));
                                    obj4.setDivision_id("");
                                    buList.add(obj4);

                                    // Users without role id 8 or 9 and without EHS role id 6, 7 or
                                    // 13 see every BU checked. Project lists are requested for all
                                    // their BUs at once, and buid stays "All".
                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                            && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        JSONArray buArray = obj.getJSONArray("buAL");
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int j = 0; j < buArray.length(); j++) {
                                            CheckListModel models = new CheckListModel();
                                            JSONObject object = buArray.getJSONObject(j);
                                            String name = object.optString("fld_business_unit_name", "");
                                            // BUs whose name equals any of these four values,
                                            // ignoring case, are left out of every list and out of
                                            // the id string built for getProjects.
                                            if (!name.equalsIgnoreCase("All") && !name.equalsIgnoreCase("HO") && !name.equalsIgnoreCase("BOT") && !name.equalsIgnoreCase("AL")) {
                                                String bu_id = object.optString("fld_business_unit_id", "");
                                                models.setName(name);
                                                models.setDivision_id(div_id);
                                                models.setId(bu_id);
                                                buList.get(1).setSelected(true);
                                                models.setSelected(true);
                                                buList.add(models);
                                                buList2.add(models);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));
                                                // Joins the kept BU ids with commas. For example, BU
                                                // ids 11 and 12 give "11,12", which getProjects
                                                // sends as a single buId value.
                                                if (stringBuilder.length() > 0)
                                                    stringBuilder.append(",");
                                                stringBuilder.append(bu_id);
                                                buid = "All";
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                            }
                                        }
                                        // Runs once per division, so several project requests can
                                        // be in flight together, and each appends its rows to
                                        // projList. The request is sent even when no BU was kept
                                        // and the id string is empty.
                                        getProjects(stringBuilder.toString(), true);
                                        divisionModel.setCheckListModelList(buList);
                                    } else {
                                        buList = new ArrayList<>();
                                        // buList2 is reset only on the first division, so it
                                        // gathers the BU rows of every division, while each
                                        // division's buList starts fresh.
                                        if (i == 0) buList2 = new ArrayList<>();
                                        CheckListModel obj5 = new CheckListModel();
                                        obj5.setId(getResources().getString(R.string.select));
                                        obj5.setName(getResources().getString(R.string.select));
                                        obj5.setSelected(false);
                                        obj5.setDivision_id("");
                                        buList.add(obj5);
                                        if (i == 0) buList2.add(obj5);

                                        CheckListModel obj6 = new CheckListModel();
                                        obj6.setName(getResources().getString(R.string.all));
                                        obj6.setDivision_id("");
                                        obj6.setId(getResources().getString(R.string.all));

                                        // With no BU filter, this division's All row and every
                                        // kept BU start checked, and its header reads as the all
                                        // string resource.
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            obj6.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(obj6);

                                        if (i == 0) buList2.add(obj6);
                                        JSONArray buArray = obj.getJSONArray("buAL");
                                        for (int j = 0; j < buArray.length(); j++) {

                                            CheckListModel models = new CheckListModel();
                                            JSONObject object = buArray.getJSONObject(j);
                                            String name = object.optString("fld_business_unit_name", "");
                                            if (!name.equalsIgnoreCase("All") && !name.equalsIgnoreCase("HO") && !name.equalsIgnoreCase("BOT") && !name.equalsIgnoreCase("AL")) {

                                                String bu_id = object.optString("fld_business_unit_id", "");
                                                models.setName(name);
                                                models.setDivision_id(div_id);
                                                models.setId(bu_id);

                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all)))
                                                    models.setSelected(true);

                                                buList.add(models);
                                                buList2.add(models);
                                                // Only BUs of the division whose id equals
                                                // divisionId go through the preselection below. BUs
                                                // of other divisions keep only the all-BU checking
                                                // above.
                                                if (divisionId.equalsIgnoreCase(div_id)) {
                                                    // divisionList holds the header and All rows ahead
                                                    // of the divisions, and divisions are appended in
                                                    // response order. The division at response index i
                                                    // therefore ends up at index i + 2, so the third
                                                    // division (i = 2) is at index 4.
                                                    div_pos = i + 2;
                                                    Log.e("TAG", "Division match with division");
                                                    divisionModel.setSelected(true);
                                                    divisionList.get(0).setName(div_name);
                                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                                            && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                                        getProjects(bu_id, true);
                                                        buid = bu_id;
                                                        if (is_project_call_first_time) {
                                                            buList.get(0).setName(name);
                                                            models.setSelected(true);
                                                            divisionList.get(0).setName(div_name);
                                                        }

                                                    } else {
                                                        // A saved single BU id checks that BU, puts its name
                                                        // in the header and loads its projects. getProjects
                                                        // can run once for each matching BU here.
                                                        if (buid.equalsIgnoreCase(bu_id)) {
                                                            models.setSelected(true);
                                                            bu_temp_name = name;
                                                            buList.get(0).setName(name);
                                                            getProjects(bu_id, true);
                                                        }
                                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            models.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }


                                        }
                                        Log.e(TAG, "bu_list=" + buList.size());
                                        divisionModel.setCheckListModelList(buList);
                                    }
                                    // With no division filter, every division row and the All row
                                    // are checked, and the header reads as the all string
                                    // resource.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        divisionModel.setSelected(true);
                                    }
                                    divisionList.add(divisionModel);

                                }
                                // The list always holds at least its two leading rows, so the
                                // division adapter is rebuilt on every successful response.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.division), PraposeCloseAMRFollowUpFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }


                                // When both the division and BU filters are all, the spinner gets
                                // buList2 with every division's BUs. When a division matched, it
                                // gets that division's stored list. Otherwise it gets the list
                                // built for the last division.
                                if (buList.size() > 0) {
                                    if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else {
                                        if (div_pos == 0) {

                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }

                                }
                                // A selection on this spinner snaps back to position 0, the header
                                // row whose name shows the summary. The actual choices are made
                                // through the checkboxes of the adapter.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                      groupSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // Same snap-back for divisions: the spinner always displays the
                                // header row, and ticking happens in the checkbox adapter.
                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                        divisionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Each try waits up to 180000 ms, which is three minutes. Volley's default retry count
        // applies, and a backoff multiplier of 1.0 keeps the timeout the same on every retry.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        getRequestQueue().add(request);

    }

    /**
     * Starts a new list holding only the "All" row, synchronously, then appends one PriorityModel
     * per entry of the "list" array. The id comes from fld_risk_hour_id and the label from
     * fld_risk. RETRY calls this method again, which starts another new list.
     */
    private void getPrioritydata() {
        prioritylist = new ArrayList<PriorityModel>();

        PriorityModel amrModel = new PriorityModel();
        amrModel.setPriority_id("All");
        amrModel.setPriority_status("All");
        prioritylist.add(amrModel);

        final String URL = BASE_URL + "getPriorityList";
        final StringRequest request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println((URL));
                            JSONObject jsonObject = new JSONObject(response);

                            String StrRes = jsonObject.getString("status");
                            if (StrRes.equalsIgnoreCase("success")) {

                                JSONArray orderArray = jsonObject.getJSONArray("list");
                                System.out.println(orderArray.length());

                                for (int i = 0; i < orderArray.length(); i++) {
                                    JSONObject obj = orderArray.getJSONObject(i);

                                    String priority_id = obj.optString("fld_risk_hour_id");
                                    String priority_status = obj.optString("fld_risk");

                                    PriorityModel amrModel = new PriorityModel();
                                    amrModel.setPriority_id(priority_id);
                                    amrModel.setPriority_status(priority_status);
                                    prioritylist.add(amrModel);
                                }
                            } else {
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getPrioritydata();
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPrioritydata();
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPrioritydata();
                            }
                        });
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // The same three-minute, constant-timeout retry policy as the other requests in this
        // fragment.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(request);
        // Empties the queue's response cache right after enqueuing, so stored responses are
        // discarded for requests made after this one.
        queue.getCache().clear();

    }

    /**
     * Asks for one page of records with the current filter fields, limit and offset, always with
     * status=2 and amr_cat and amr_type set to All. The perResUsername argument is sent as
     * per_res, initiatedBy as initiated_by and projectId as projectId. The response appends to
     * amrDataArrayList rather than replacing it, so callers that want a fresh list clear it and
     * reset offset first, as Filter does.
     */
    public void getAMRStatus(String perResUsername, String initiatedBy, String projectId) {
        // The blocking dialog appears only until the first row has ever arrived. Later page loads
        // happen without it.
        if (firstTime)
            loadingDialog.show();

        // Example: with every filter at "All", limit 15 and offset 15, the query carries
        // limit=15&offset=15&status=2 and all other values as All. Values are concatenated as they
        // stand, with no URL encoding.
        final String URL = BASE_URL + "getAMRCreationList?projectId=" + projectId + "&function=" + function + "" +
                "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" + initiatedBy + ""
                + "&limit=" + limit + "&offset=" + offset + "&status=2&amr_cat=All&amr_type=All&" +
                "&moderator_status=" + status + "&per_res=" + perResUsername + "" +
                "&end_date=" + end_date + "&division_id=" + divisionId + "&bu_id=" + buid;

        final StringRequest request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println((URL));
                            // Re-enables paging as soon as any response arrives, whether it
                            // succeeds, fails or is empty.
                            loading = true;
                            JSONObject jsonObject = new JSONObject(response);

                            String strResponse = jsonObject.getString("status");

                            if (strResponse.equalsIgnoreCase("success")) {
                                JSONArray arr = jsonObject.getJSONArray("AMRCreationList");

                                for (int i = 0; i < arr.length(); i++) {

                                    JSONObject obj = arr.getJSONObject(i);

                                    // optString turns a missing key into an empty string, so every
                                    // field of the new AMRData is a non-null string.
                                    AMRData amrData = new AMRData();

                                    amrData.setFld_moderator_status_ID(obj.optString("fld_moderator_status_ID"));
                                    amrData.setFld_amr_status(obj.optString("fld_amr_status"));
                                    amrData.setFld_section_id(obj.optString("fld_section_id"));
                                    amrData.setFld_amr_id(obj.optString("fld_amr_id"));
                                    amrData.setFldEndDate(obj.optString("fld_end_date"));
                                    amrData.setFld_initiated_date(obj.optString("fld_initiated_date"));
                                    amrData.setFld_latest_action_remarks(obj.optString("fld_latest_action_remarks"));
                                    amrData.setFldActivityTypeID(obj.optString("fld_activity_type_ID"));
                                    amrData.setFldInitiatedByName(obj.optString("fld_initiated_by_name"));
                                    amrData.setFldActivityTypeName(obj.optString("fld_activity_type_name"));
                                    amrData.setFldEndDate(obj.optString("fld_initiated_by_ID"));
                                    amrData.setFldFunctionName(obj.optString("fld_function_name"));
                                    amrData.setPerson_responsible_empName(obj.optString("person_responsible_empName"));
                                    amrData.setFldPriorityId(obj.optString("fld_priority_id"));
                                    amrData.setFldFunctionId(obj.optString("fld_function_id"));
                                    amrData.setFldTargetDate(obj.optString("fld_target_date"));
                                    amrData.setFld_action_taken(obj.optString("fld_action_taken"));
                                    amrData.setFld_latest_action_remarks(obj.optString("fld_latest_action_remarks"));
                                    amrData.setPerson_responsible_username(obj.optString("person_responsible_username"));
                                    amrData.setFldAmrStatusID(obj.optString("fld_amr_status_ID"));
                                    amrData.setRevised_targetdate(obj.optString("fld_revised_target_date"));
                                    amrData.setFldProjectId(obj.optString("fld_project_id"));
                                    amrData.setFld_section_name(obj.optString("fld_section_name"));
                                    amrData.setFld_upload_file_path(obj.optString("fld_upload_file_path"));
                                    amrData.setFldBuName(obj.optString("fld_bu_name"));
                                    amrData.setModerator_status(obj.optString("fld_moderator_status"));
                                    amrData.setFldPriorityName(obj.optString("fld_priority_name"));
                                    amrData.setFldProjectName(obj.optString("fld_project_name"));
                                    amrData.setFld_sub_function(obj.optString("fld_cross_function"));
                                    amrData.setFld_amr_cat_name(obj.optString("fld_amr_cat_name"));
                                    amrData.setFldBuId(obj.optString("fld_bu_Id"));
                                    amrData.setFld_upload_file_name(obj.optString("fld_upload_file_name"));
                                    amrData.setFld_amr_cat_id(obj.optString("fld_amr_cat_id"));
                                    amrData.setFld_initiated_date(obj.optString("fld_initiated_date"));
                                    amrData.setFldEndDate(obj.optString("fld_end_date"));
                                    amrData.setModified_date(obj.optString("modified_date"));
                                    amrData.setAmr_dataSeries(obj.optString("tbl_amr_series"));
                                    amrData.setFld_division_name(obj.optString("fld_division_name"));
                                    amrData.setFld_moderator_status_ID(obj.optString("fld_moderator_status_ID"));

                                    // New rows are added to the same list instance the current
                                    // adapter holds.
                                    amrDataArrayList.add(amrData);
                                    // Turning firstTime off here, per row, means a successful page
                                    // with no rows leaves it true.
                                    firstTime=false;
                                    // The count shown is the server's totalRecords for the whole
                                    // query, not the number of rows loaded so far.
                                    totalcount.setText(String.valueOf(jsonObject.optString("totalRecords")));


                                    // This block sits inside the row loop, so sorting, rebuilding
                                    // the adapter and requesting the initiator list happen once
                                    // for each row of the page. The last pass leaves the adapter
                                    // showing every loaded row in target-date order.
                                    if (amrDataArrayList.size() > 0) {
                                        final DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                                        // The whole accumulated list is re-sorted by target date
                                        // ("dd-MM-yyyy") on every row, so newly paged rows merge
                                        // into date order rather than being appended. An empty or
                                        // unparsable target date sorts after the valid ones.
                                        Collections.sort(amrDataArrayList, new Comparator<AMRData>() {
                                            public int compare(AMRData lhs, AMRData rhs) {
                                                try {
                                                    return f.parse(lhs.getFldTargetDate()).compareTo(f.parse(rhs.getFldTargetDate()));
                                                } catch (ParseException e) {
                                                    return Boolean.compare(f.parse(lhs.getFldTargetDate(), new ParsePosition(0)) == null,
                                                            f.parse(rhs.getFldTargetDate(), new ParsePosition(0)) == null);
                                                }
                                            }
                                        });

                                        // A new adapter resets the RecyclerView's scroll position,
                                        // which is why savedPosition is scrolled to right after it
                                        // is installed.
                                        amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerView.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                        // The initiator spinner is rebuilt from the loaded rows,
                                        // so its choices follow whichever records have been loaded
                                        // so far.
                                        getFilterInititiated();

                                    }

                                    if (loadingDialog.isShowing())
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                    if (loadingDialog != null) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        if (loadingDialog != null) {
                                           dismissDialog.dismissProgressDialog(loadingDialog);
                                        }
                                    } else {
                                        if (loadingDialog != null) {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                        }
                                        if (firstTime) {
                                            totalcount.setText("0");
                                            amrDataArrayList.clear();
                                            amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                            open_close_recyclerView.setAdapter(amrListAapter);

                                        }

                                    }

                                }
                                // An empty first page, for example after a Filter with no matches,
                                // shows 0 and an adapter over the list that Filter already
                                // emptied. An empty later page leaves the rows that are already
                                // loaded.
                                if (arr.length() == 0 && offset == 0) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    totalcount.setText("0");
                                    amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);
                                }
                            } else {
                                // A non-success status changes the screen only on the first load:
                                // the list is emptied, the count shows 0 and a "No record found!"
                                // snackbar appears. On later pages the rows already loaded stay.
                                if (firstTime) {
                                    amrDataArrayList.clear();
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    totalcount.setText("0");
                                    amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);

                                }
                                if (firstTime) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Snackbar snackbar = Snackbar
                                            .make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                                    View sbView = snackbar.getView();
                                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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

                            // Any parsing failure, a missing "status" key included, dismisses the
                            // dialog and shows an error snackbar. Rows added before the failure
                            // stay in the list.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also re-enables paging. offset has already moved
                        // ahead, so the next scroll asks for the page after the one that failed.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Same three-minute retry policy; the cache is emptied again after the request is queued.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(request);
        queue.getCache().clear();

    }


    /**
     * Rebuilds userList from scratch with "All" at index 0, then asks for the initiators linked to
     * this username. Only entries matching the initiator of a loaded record are kept. The spinner
     * adapter is replaced when the response succeeds.
     */
    private void getFilterInititiated() {
        userList = new ArrayList<>();
        NameAndIdModel filterModel = new NameAndIdModel();
        filterModel.setName("All");
        filterModel.setId("All");
        userList.add(filterModel);

        String url = BASE_URL + "getAMRInitiatedByList?per_res_username=" + users.getUsername();

        final StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String StrRes = jsonObject.getString("status");

                            if (StrRes.equalsIgnoreCase("success")) {
                                JSONArray orderArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < orderArray.length(); i++) {
                                    NameAndIdModel nameAndIdModel = new NameAndIdModel();
                                    JSONObject obj = orderArray.getJSONObject(i);
                                    String name = obj.optString("initiated_by_name", "");
                                    nameAndIdModel.setId(obj.optString("initiated_by_userid", ""));
                                    nameAndIdModel.setName(name);

                                    // An entry is added once for each loaded record whose
                                    // initiator name it contains. Because optString gives an empty
                                    // initiator name for a record that lacks one, and every name
                                    // contains the empty string, one such record lets every entry
                                    // in.
                                    if (amrDataArrayList.size() > 0) {
                                        for (int j = 0; j < amrDataArrayList.size(); j++) {
                                            String fldInitiatedByName = amrDataArrayList.get(j).getFldInitiatedByName();
                                            if (nameAndIdModel.getName().contains(fldInitiatedByName))
                                                userList.add(nameAndIdModel);
                                        }
                                    }
                                    // The LinkedHashSet removes repeats according to the model's
                                    // own equality and keeps their order, so the "All" entry stays
                                    // at position 0.
                                    Set<NameAndIdModel> set = new LinkedHashSet<NameAndIdModel>(userList);
                                    userList.clear();
                                    userList.addAll(set);
                                }
                                // Built over userList itself, so the spinner listener's positions
                                // index the deduplicated list.
                                ArrayAdapter<NameAndIdModel> userAdapter = new ArrayAdapter<NameAndIdModel>(getActivity(), android.R.layout.simple_spinner_item, userList);
                                userAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                initiatedBySpeinner.setAdapter(userAdapter);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        getRequestQueue().add(request);
    }

    /**
     * Appends the "All" row to functionlist, which already exists and is wrapped by the spinner
     * adapter. It shows the loading dialog and asks for the functions valid for the current
     * project, initiator and username, with mod_status=2.
     */
    public void getFilteredFunctionList() {

        FunctionModel function = new FunctionModel();
        function.setFld_department_id("All");
        function.setFld_department_name("All");
        functionlist.add(function);
        loadingDialog.show();
        // Uses projectid and user_id as they are when the call is made. In onCreateView that is
        // after the starting project has been chosen.
        final String URL = BASE_URL + "getFilterFunctionList?=&projectId=" + projectid + "&initiatorId=" + user_id + "&per_res=" + users.getUsername() + "&mod_status=2";

        final StringRequest request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println((URL));
                            JSONObject jsonObject = new JSONObject(response);
                            String StrRes = jsonObject.getString("status");
                            if (StrRes.equalsIgnoreCase("success")) {

                                JSONArray orderArray = jsonObject.getJSONArray("existingList");
                                for (int i = 0; i < orderArray.length(); i++) {

                                    JSONObject obj = orderArray.getJSONObject(i);
                                    // Each entry adds a FunctionModel whose id, sent later as the
                                    // function filter, comes from fld_department_id and whose
                                    // label comes from fld_department.
                                    String fld_department_id = obj.optString("fld_department_id");
                                    String fld_department_name = obj.optString("fld_department");
                                    FunctionModel function = new FunctionModel();

                                    function.setFld_department_name(fld_department_name);
                                    function.setFld_department_id(fld_department_id);
                                    functionlist.add(function);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                // Saves the full list, "All" row included, under the key
                                // "function_list" through Constants.savefucntionList.
                                Constants.savefucntionList(functionlist, "function_list", getActivity());

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(
                                ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(
                                ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(request);
        queue.getCache().clear();
    }
    /**
     * Turns the checked project rows into projectid. Checked rows are joined as comma-separated
     * ids, so checked projects 21 and 34 give "21,34". Reaching a checked row named like the all
     * string resource empties the buffer and stops, and an empty buffer gives the all string
     * resource. Nothing happens when no project adapter exists yet.
     */
    public void callFilterData() {
        Log.e("TAG", "Sel_bu_id=" + "" );
        projSel.setLength(0);

        if ( projectAdapter!= null) {

            ArrayList<CheckListModel> arrayList1 = projectAdapter.getListState();
            for (CheckListModel model3 : arrayList1) {
                if (model3.isSelected()) {
                    if (model3.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    }
                    if (projSel.length() > 0)
                        projSel.append(",");
                    projSel.append(model3.getId());
                }
            }

            if (projSel.length() > 0)
                projectid = projSel.toString();
            else
                projectid = getResources().getString(R.string.all);
            Log.e("TAG", "Sel_project_id=" + projectid);
        }



    }
    /**
     * Requests the programs the employee has under the given BU value, which may be one id or
     * comma-joined ids, and appends one row per program to the current projList before rebuilding
     * the project adapter. isCallFromBG true is used by getBuData to preselect from projectid.
     * false comes from user actions and rewrites the header summary instead.
     */
    private void getProjects(String buid, boolean isCallFromBG) {
        loadingDialog.show();
        // The parameter buid hides the field of the same name, so the URL uses the value passed
        // in, not the fragment's BU filter.
        final String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buid;

        Log.e(TAG, "url=" + URL);
        final StringRequest request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String StrRes = jsonObject.getString("status");
                            if (StrRes.equalsIgnoreCase("success")) {

                                JSONArray orderArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < orderArray.length(); i++) {

                                    CheckListModel model = new CheckListModel();
                                    JSONObject obj = orderArray.getJSONObject(i);
                                    String project_name = obj.optString("program_name", "");
                                    String program_id = obj.optString("program_id", "");
                                    String bu_name = obj.optString("fld_business_unit_name", "");
                                    String bu_id2 = obj.optString("fld_business_unit_id", "");
                                    // For user-driven loads, when the header reads as the all
                                    // string resource, the All row is unchecked and the header set
                                    // back to select. The header is then renamed to the
                                    // comma-joined names of the checked project rows from index 2.
                                    // This runs once for each program in the response.
                                    if (!isCallFromBG) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        ArrayList<CheckListModel> arrayList = projectAdapter.getListState();
                                        if (arrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int ii = 2; ii < arrayList.size(); ii++) {
                                                CheckListModel model3 = arrayList.get(ii);
                                                if (model3.isSelected()) {
                                                    if (stringBuilder.length() > 0)
                                                        stringBuilder.append(",");
                                                    stringBuilder.append(model3.getName());
                                                }
                                            }

                                            if (stringBuilder.length() > 0)
                                                arrayList.get(0).setName(stringBuilder.toString());
                                        }
                                    }

                                    if (!project_name.equalsIgnoreCase("All")) {
                                        model.setName(project_name);
                                        model.setSelected(false);
                                        model.setId(program_id);
                                        model.setBuId(bu_id2);
                                    }

                                    // A single saved project id checks that program and names the
                                    // header after it. A comma-joined projectid such as "21,34"
                                    // equals no program id, so nothing is preselected.
                                    if (projectid.equalsIgnoreCase(program_id) && isCallFromBG) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(project_name);
                                        model.setSelected(true);
                                    }
                                    // Only the first successful response after a fresh start or
                                    // Clear checks every program and the All row. Later responses
                                    // leave new programs unchecked.
                                    if (projectid.equalsIgnoreCase(getResources().getString(R.string.all)) && isCallFromBG) {
                                        Log.e(TAG, "called first time");
                                        if (is_project_call_first_time) {
                                            model.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }

                                    projList.add(model);

                                }
                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                                // When getBuData has several project requests in flight, only the
                                // first response to arrive sees this flag as true.
                                is_project_call_first_time = false;

                                if (projList.size() > 0) {
                                    // projList already holds the header and All rows, so the
                                    // project adapter is rebuilt on every successful response.
                                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }
                                  projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        StringBuilder projectName = new StringBuilder();
                                        Log.e("TAG", "" + projSel);
                                        ArrayList<CheckListModel> arrayList = projectAdapter.getListState();
                                        for (int i=2;i<arrayList.size();i++) {
                                            CheckListModel model = arrayList.get(i);
                                            if (model.isSelected()) {
                                                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    projectName.setLength(0);
                                                    break;
                                                }
                                                if (projectName.length() > 0)
                                                    projectName.append(",");
                                                projectName.append(model.getName());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        RequestQueue queue = getRequestQueue();
        queue.add(request);
        queue.getCache().clear();
    }
    /**
     * Adapter callback. type tells which checklist changed by matching the bu or division string
     * resource, and name carries the value picked. For a BU, a value other than all is passed on
     * as the buId of a project request. For a division, it is the division id looked up in
     * divisionList.
     */
    @Override
    public void getName(String name, String type) {

        Log.e(TAG, "name=" + name);
        if (type.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                getProjects(name, false);

            }else{
                // Choosing all BUs resets the project list to its header and a checked All row,
                // with no individual projects.
                projList = new ArrayList<>();
                CheckListModel obj = new CheckListModel();
                obj.setId(getResources().getString(R.string.select));
                obj.setName(getResources().getString(R.string.select));
                obj.setSelected(false);
                projList.add(obj);

                CheckListModel obj2 = new CheckListModel();
                obj2.setId("");
                obj2.setName("All");
                obj2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(obj2);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
                projectSpinner.setAdapter(projectAdapter);

            }
        } else if (type.equalsIgnoreCase(getResources().getString(R.string.division))) {
            // A specific division adds that division's BUs to the BU list the adapter currently
            // holds, instead of replacing them, so several divisions can be combined.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                ArrayList<CheckListModel> buArrayList = null;
                buList = buAdapter.getListState();
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<CheckListModel> arrayList = buAdapter.getListState();
                // If the BU header reads as the all string resource, the All row is unchecked and
                // the header is renamed to the comma-joined names of the BUs already checked from
                // index 2.
                if (arrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int ii = 2; ii < arrayList.size(); ii++) {
                        CheckListModel model3 = arrayList.get(ii);
                        if (model3.isSelected()) {
                            if (stringBuilder.length() > 0)
                                stringBuilder.append(",");
                            stringBuilder.append(model3.getName());
                        }
                    }

                    if (stringBuilder.length() > 0)
                        arrayList.get(0).setName(stringBuilder.toString());
                }
                // Divisions start at index 2 and the match is on the id. The matched division's
                // stored list begins with its own header and All rows, so copying its BUs also
                // starts at index 2.
                for (int i =2;i<divisionList.size();i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {
                        buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel model1 = new CheckListModel();
                            CheckListModel model2 = divisionList.get(i).getCheckListModelList().get(j);
                            model1.setName(model2.getName());
                            model1.setId(model2.getId());
                            model1.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(model1);
                        }
                        for (int j = 2; j < buArrayList.size(); j++) {
                            String bu_id = buArrayList.get(j).getId();
                            String bu_name = buArrayList.get(j).getName();

                            CheckListModel models = new CheckListModel();
                            models.setId(bu_id);
                            models.setDivision_id(divisionList.get(i).getId());
                            models.setName(bu_name);

                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6")
                                    && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(models);
                            } else {
                                buList.add(models);
                            }


                        }
                    }

                }

                // Installs a new adapter over the edited list. Rows copied from the division start
                // unchecked, because the new CheckListModel objects are never checked.
                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                    groupSpinner.setAdapter(buAdapter);
                }

            } else {

                // Choosing all divisions starts the BU list again from a header that reads as the
                // all string resource and a checked All row.
                buList = new ArrayList<>();
                CheckListModel obj3 = new CheckListModel();
                obj3.setId(getResources().getString(R.string.select));
                obj3.setName(getResources().getString(R.string.select));
                obj3.setDivision_id("");
                obj3.setSelected(false);
                buList.add(obj3);

                CheckListModel obj4 = new CheckListModel();
                obj4.setId("");
                obj4.setName("All");
                obj4.setDivision_id("");
                obj4.setSelected(true);
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(obj4);


                // Users outside role ids 8 and 9 and EHS role ids 6, 7 and 13 get every division's
                // BUs appended and checked. Other users keep only the two leading BU rows, and
                // their project list is reset to a header and a checked All row.
                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6")
                        && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                    for(int i=2;i<divisionList.size();i++) {
                        Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                        ArrayList<CheckListModel> buArrayList111 = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel model1 = new CheckListModel();
                            CheckListModel model2 = divisionList.get(i).getCheckListModelList().get(j);
                            model1.setName(model2.getName());
                            model1.setId(model2.getId());
                            model1.setDivision_id(divisionList.get(i).getId());
                            buArrayList111.add(model1);
                        }
                        for (int j = 2; j < buArrayList111.size(); j++) {
                            String bu_id = buArrayList111.get(j).getId();
                            String bu_name = buArrayList111.get(j).getName();

                            CheckListModel models = new CheckListModel();
                            models.setId(bu_id);
                            models.setDivision_id(divisionList.get(i).getId());
                            models.setSelected(true);
                            models.setName(bu_name);

                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6")
                                    && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(models);
                            } else {
                                buList.add(models);
                            }


                        }
                    }

                }else{
                    projList = new ArrayList<>();
                    CheckListModel obj5 = new CheckListModel();
                    obj5.setId(getResources().getString(R.string.select));
                    obj5.setName(getResources().getString(R.string.select));
                    obj5.setSelected(false);
                    projList.add(obj5);

                    CheckListModel obj6 = new CheckListModel();
                    obj6.setId("");
                    obj6.setName("All");
                    obj6.setSelected(true);
                    projList.get(0).setName(getResources().getString(R.string.all));
                    projList.add(obj6);

                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
                    projectSpinner.setAdapter(projectAdapter);
                }

                // The BU adapter is rebuilt in both role cases, after the project adapter when
                // that one was reset.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                groupSpinner.setAdapter(buAdapter);
            }
        }

    }

    /**
     * The checkbox adapters can report positions through these callbacks, and the fragment takes
     * no action on them.
     */
    @Override
    public void getPos(int pos) {

    }
    @Override
    public void getChildAndGrpPos(int divId, int buId) {

    }

    /**
     * Loads the projects for the given value in user-driven mode, so they are appended to projList
     * and the header summary is rewritten rather than preselected.
     */
    public void callProjectforMultipleBU(String questionName) {
        getProjects(questionName, false);
    }

    /**
     * questionName is a division id whose BUs are dropped from the list the BU adapter holds.
     * stringBuilder lists, comma-separated, the division ids whose BUs may be added back. The BU
     * and project adapters are rebuilt afterwards, and the lists are reset in the cases handled at
     * the end.
     */
    public void removeBu(String questionName, StringBuilder stringBuilder) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + questionName + ",mul_div_id=" + stringBuilder);


        // Header and All rows carry an empty division id, so a non-empty questionName never
        // removes them. An empty or null questionName skips removal entirely.
        if (questionName != null && !questionName.isEmpty()) {
            Iterator<CheckListModel> it = buList.iterator();
            while (it.hasNext()) {
                CheckListModel model = it.next();
                if (model.getDivision_id().equalsIgnoreCase(questionName)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    it.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        // The All row is unchecked because, after a removal, the BUs left no longer stand for
        // every BU.
        if (buList.size() > 0)
            buList.get(1).setSelected(false);
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + stringBuilder);
        // Splits on commas and trims the surrounding whitespace, so "4 , 9" becomes "4" and "9".
        // An empty builder still gives one empty element, which matches no division id.
        List<String> myList = new ArrayList<String>(Arrays.asList(stringBuilder.toString().split("\\s*,\\s*")));
        if (myList != null && myList.size() > 0 && buList.size() > 0) {
            // When the BU header reads as the all string resource, the header is reset to select
            // and a summary is built. The summary starts with the select string resource, followed
            // by the names of the checked BUs, each after a comma.
            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && (buAdapter != null && buAdapter.listState.size() > 0)) {
                ArrayList<CheckListModel>  arrayList = null;
                buList.get(0).setName(getResources().getString(R.string.select));
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
                groupSpinner.setAdapter(buAdapter);

                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(getResources().getString(R.string.select));
                for (int ii = 0; ii < buAdapter.getListState().size(); ii++) {
                    CheckListModel model1 = buAdapter.getListState().get(ii);
                    if (model1.isSelected()) {
                        if (stringBuilder2.length() > 0)
                            stringBuilder2.append(",");
                        stringBuilder2.append((model1.getName()));
                    }
                }


                // For each listed division id found among the divisions from index 2, its BUs from
                // index 2 are copied as unchecked rows. Only users with role id 8 or 9, or EHS
                // role id 6, 7 or 13, get them appended. The inner loop stops at the first
                // matching division.
                for (int i = 0; i < myList.size(); i++) {
                    for (int j = 2; j < divisionList.size(); j++) {
                        if (myList.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                            Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                            arrayList = new ArrayList<>();
                            if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                for (int jj = 0; jj < divisionList.get(j).getCheckListModelList().size(); jj++) {
                                    CheckListModel model1 = new CheckListModel();
                                    CheckListModel model2 = divisionList.get(j).getCheckListModelList().get(jj);
                                    model1.setName(model2.getName());
                                    model1.setId(model2.getId());
                                    arrayList.add(model1);
                                }
                            }
                            buList.get(0).setName(stringBuilder2.toString());
                            Log.e(TAG, "buArrayList12345=" + arrayList.size() + ",div_name=" + divisionList.get(j).getName());
                            for (int jj = 2; jj < arrayList.size(); jj++) {
                                String bu_id = arrayList.get(jj).getId();
                                String bu_name = arrayList.get(jj).getName();

                                CheckListModel models = new CheckListModel();
                                models.setId(bu_id);
                                models.setDivision_id(divisionList.get(j).getId());
                                models.setSelected(false);
                                models.setName(bu_name);

                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6")
                                        || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(models);
                                }
                                buList.get(0).setName(stringBuilder2.toString());
                            }
                            break;
                        }
                    }

                }
            }
            // The BU adapter's summary buffer is emptied. When the project adapter holds only its
            // header and All rows, the header is set back to select and the All row unchecked.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);
                if (projectAdapter.getListState().size() > 0 && projectAdapter.getListState().size() == 2) {
                    projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                    projectAdapter.getListState().get(1).setSelected(false);
                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState(), PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
                    projectSpinner.setAdapter(projectAdapter);
                }
            }
        }

        // Users outside the listed roles who pass "All" with no other divisions get both the BU
        // and project lists reset to an unchecked header and an unchecked All row.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6")
                && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (questionName.equalsIgnoreCase("All") && stringBuilder.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel obj3 = new CheckListModel();
                obj3.setId(getResources().getString(R.string.select));
                obj3.setName(getResources().getString(R.string.select));
                obj3.setSelected(false);
                obj3.setDivision_id("");
                buList.add(obj3);

                CheckListModel obj4 = new CheckListModel();
                obj4.setId(getResources().getString(R.string.all));
                obj4.setName(getResources().getString(R.string.all));
                obj4.setSelected(false);
                obj4.setDivision_id("");
                buList.add(obj4);


                projList = new ArrayList<>();
                CheckListModel obj5 = new CheckListModel();
                obj5.setId(getResources().getString(R.string.select));
                obj5.setName(getResources().getString(R.string.select));
                obj5.setSelected(false);
                obj5.setDivision_id("");
                projList.add(obj5);

                CheckListModel obj6 = new CheckListModel();
                obj6.setId(getResources().getString(R.string.all));
                obj6.setName(getResources().getString(R.string.all));
                obj6.setSelected(false);
                obj6.setDivision_id("");
                projList.add(obj6);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }

        // Final rebuild, so the spinner shows whichever BU list the steps above ended with.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), PraposeCloseAMRFollowUpFragment.this);
            groupSpinner.setAdapter(buAdapter);
        }

    }

    /**
     * Resets the project adapter's summary buffer and header to the select string resource, drops
     * every project row whose BU id equals questionName, and installs a new adapter over what
     * remains. stringBuilder is not read here.
     */
    public void removeProject(String questionName, StringBuilder stringBuilder) {


        if (projectAdapter.stringBuilder23 != null)
        {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        // The iterator's remove is used because removing through the list while looping over it
        // would throw ConcurrentModificationException.
        Iterator<CheckListModel> it = projList.iterator();
        while (it.hasNext()) {
            CheckListModel model = it.next();
            if (model.getBuId().equalsIgnoreCase(questionName)) {
                it.remove();
            }
        }
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeCloseAMRFollowUpFragment.this, getResources().getString(R.string.project), PraposeCloseAMRFollowUpFragment.this);
        projectSpinner.setAdapter(projectAdapter);

    }

    /**
     * Row click handler handed to every AMRListAapter2 built in getAMRStatus. The adapter must
     * store the row's ViewHolder as the clicked view's tag. The holder's adapter position indexes
     * amrDataArrayList, which the adapter shows in the same sorted order.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            final int adapterPositionImage = viewHolder.getAdapterPosition();
            Bundle bundle = new Bundle();
            AMRData amrData = new AMRData();
            // Only the fields set below are copied onto the new AMRData passed to the next screen.
            // Fields such as the project, BU, priority and function ids are not set on the copy.
            amrData.setFld_action_taken(amrDataArrayList.get(adapterPositionImage).getFld_action_taken());
            amrData.setFld_amr_cat_name(amrDataArrayList.get(adapterPositionImage).getFld_amr_cat_name());
            amrData.setFld_section_name(amrDataArrayList.get(adapterPositionImage).getFld_section_name());
            amrData.setFld_sub_function(amrDataArrayList.get(adapterPositionImage).getFld_sub_function());
            amrData.setFldBuName(amrDataArrayList.get(adapterPositionImage).getFldBuName());
            amrData.setFldFunctionName(amrDataArrayList.get(adapterPositionImage).getFldFunctionName());
            amrData.setFldProjectName(amrDataArrayList.get(adapterPositionImage).getFldProjectName());
            amrData.setFldEndDate(amrDataArrayList.get(adapterPositionImage).getFldEndDate());
            amrData.setFldTargetDate(amrDataArrayList.get(adapterPositionImage).getFldTargetDate());
            amrData.setFldInitiatedByName(amrDataArrayList.get(adapterPositionImage).getFldInitiatedByName());
            amrData.setFldPriorityName(amrDataArrayList.get(adapterPositionImage).getFldPriorityName());
            amrData.setFld_action_taken(amrDataArrayList.get(adapterPositionImage).getFld_action_taken());
            amrData.setFldActivityTypeName(amrDataArrayList.get(adapterPositionImage).getFldActivityTypeName());
            amrData.setFld_amr_id(amrDataArrayList.get(adapterPositionImage).getFld_amr_id());
            amrData.setModerator_status(amrDataArrayList.get(adapterPositionImage).getModerator_status());
            amrData.setFld_amr_status(amrDataArrayList.get(adapterPositionImage).getFld_amr_status());
            amrData.setFldAmrStatusID(amrDataArrayList.get(adapterPositionImage).getFldAmrStatusID());
            amrData.setFld_upload_file_name(amrDataArrayList.get(adapterPositionImage).getFld_upload_file_name());
            amrData.setFld_upload_file_path(amrDataArrayList.get(adapterPositionImage).getFld_upload_file_path());
            amrData.setFld_initiated_date(amrDataArrayList.get(adapterPositionImage).getFld_initiated_date());
            amrData.setRevised_targetdate(amrDataArrayList.get(adapterPositionImage).getRevised_targetdate());
            amrData.setFld_latest_action_remarks(amrDataArrayList.get(adapterPositionImage).getFld_latest_action_remarks());
            amrData.setModified_date(amrDataArrayList.get(adapterPositionImage).getModified_date());
            amrData.setFldEndDate(amrDataArrayList.get(adapterPositionImage).getFldEndDate());
            amrData.setFld_amr_cat_id(amrDataArrayList.get(adapterPositionImage).getFld_amr_cat_id());
            amrData.setFldActivityTypeID(amrDataArrayList.get(adapterPositionImage).getFldActivityTypeID());
            amrData.setFld_section_id(amrDataArrayList.get(adapterPositionImage).getFld_section_id());
            amrData.setAmr_dataSeries(amrDataArrayList.get(adapterPositionImage).getAmr_dataSeries());
            amrData.setFld_moderator_status_ID(amrDataArrayList.get(adapterPositionImage).getFld_moderator_status_ID());
            // Forwards the extras this fragment received, together with mode "read", status
            // "Propose close" and the copied record, so AMRFollowUpActivity opens the record for
            // reading with the same base URL, user and permissions.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString("mode", "read");
            bundle.putString("status", "Propose close");
            bundle.putSerializable("amrModel", amrData);
            Intent intent = new Intent(getActivity(), AMRFollowUpActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

}
