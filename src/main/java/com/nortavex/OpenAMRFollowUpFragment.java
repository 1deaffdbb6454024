/*
 * Shows a paged list of AMR records loaded from the getAMRCreationList endpoint, with a
 * bottom-sheet filter over project, division, BU, function, priority, initiator and dates.
 * onCreateView reads the activity's intent extras and picks the starting ids from those extras,
 * from the "save_bu" preferences or from defaults. It then queues getBuData (which chains into
 * getProjects), getAMRStatus, getPrioritydata and getFilteredFunctionList on one shared Volley
 * queue. Their answers arrive on the main thread in any order and rewrite shared state: the filter
 * strings, the paging counters and the checklist lists. The checkbox adapters get this fragment as
 * their OnItemClickListener, and tapping a row opens AMRFollowUpActivity.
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
import android.widget.Spinner;
import android.widget.TextView;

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
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener because every AmrcheckBoxFilterAdapter built here is passed this
 * fragment. Of the overridden callbacks, only getName has a body.
 */
public class OpenAMRFollowUpFragment extends Fragment implements OnItemClickListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    List<FunctionModel> functionlist;
    Gson gson;
    Users users;
    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    private AMRListAapter2 rfilistAdapter;
    private List<AMRData> amrDataArrayList;
    private AMRData amrData;
    private Projects projects;
    /**
     * Starts empty and is replaced by the "BASE_URL" intent extra in onCreateView. Every request
     * URL in this class appends an endpoint name and query string to it, so it is read when each
     * request is built, after onCreateView has run.
     */
    private String BASE_URL = "";
    AMRListAapter2 amrListAapter;
    private Button pending, all, appproved, rejected;
    ArrayList<AMRData> rfiDataArrayList;
    CoordinatorLayout baseLayout;
    private ArrayList<CheckListModel> projList;
    FloatingActionButton filterBtn;
    List<AMRData> amrDataPendingArrayList;
    List<AMRData> amrDataApprovedArrayList;
    List<AMRData> amrDataRejectedArrayList;
    Spinner projectSpinner, groupSpinner;
    private Spinner functionpspinner, approvalSpinner, prioritySpinner;
    EditText targetdate, enddateSpinner;
    /**
     * Helper used for every dismissal of loadingDialog. Several responses call it on a dialog that
     * may already be hidden.
     */
    DismissDialog dismissDialog = new DismissDialog();
    private Spinner buspinner, divisionSpinner;
    TextView totalcount;
    int firstVisibleItem;
    int totalItemCount;
    Dialog loadingDialog;
    String groupSelected = "All";
    RFIListAapter adapter;
    /**
     * Initiator filter. It starts as "All" and is sent as initiated_by by getAMRStatus and as
     * initiatorId by getFilteredFunctionList. When Filter is pressed, it takes the id of the entry
     * chosen in the initiator spinner.
     */
    String user_id = "All";
    private List<NameAndIdModel> userList;
    List<NameAndIdModel> userListnew;
    private Spinner initiatedBySpeinner;
    /**
     * Department id used as the function query parameter. It is set from the extras' dept_id or
     * from the function spinner, and Clear resets it to "All".
     */
    String function = "All";
    /**
     * Position last chosen in the priority spinner. The Filter button reads prioritylist at this
     * index, so index 0, the seeded "All" entry, applies until the user picks another row.
     */
    int pos;

    List<PriorityModel> prioritylist;

    String approvalSelected = "";
    List<Status> stausamrList;
    /**
     * Priority filter id: "All" or the fld_risk_hour_id of the chosen PriorityModel, taken only
     * when Filter is pressed.
     */
    String priorityID = "All";
    /**
     * Target and end date filters: "All" or the dd-MM-yyyy text picked in the date dialogs, sent
     * unchanged as target_date and end_date.
     */
    String target_date = "All";
    String end_date = "All";
    /**
     * Page size. getAMRStatus sends limit and offset, and each scroll-triggered page adds limit to
     * offset, so requests ask for rows starting at 0, 15, 30 and so on. Filter and Clear put both
     * back to 15 and 0.
     */
    int limit = 15;
    int offset = 0;
    int visibleThreshold = 10;
    int visibleItemCount, savedPosition;
    private LinearLayoutManager mLayoutManager;
    /**
     * Gate for paging: true means the scroll listener may request the next page. It turns false
     * when a page request starts and true again in both the response and the error listener of
     * getAMRStatus.
     */
    private boolean loading = true;
    /**
     * True while the next getAMRStatus answer is the first page of a fresh query. The loading
     * dialog is shown only then, and an empty answer or a non-success status then shows a zero
     * count and an empty list. It turns false as soon as one record has been added.
     */
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    AmrcheckBoxFilterAdapter projectAdapter;
    List<AMRData> amremptylist = new ArrayList<>();

    /**
     * Log tag, the simple class name.
     */
    private String TAG = getClass().getSimpleName();

    ArrayList<Projects> projectList;
    Permission permission;
    String status = "All";
    /**
     * Project filter. It holds "All", the id passed in extras or preferences, the current
     * project's id, or a comma-separated id list written by callFilterData, e.g. "101,102".
     */
    String projectid = "All";
    String BU_LIST = "";
    /**
     * BU filter id, normalised so that null, "" and "0" become "All". getBuData can overwrite it
     * while the BU response is parsed.
     */
    private String buid = "";

    /**
     * True until the first getProjects response. While it is true, getBuData pre-checks the
     * project "All" entry when projectid is "All", and getProjects pre-checks the entries that
     * match the starting projectid. Clear sets it false so that a rebuilt project list starts
     * unchecked.
     */
    private boolean is_project_call_first_time = true;
    private String bu_temp_name = "";
    /**
     * Division filter id, normalised like buid. getProjects sends it as divId unless it equals
     * "All".
     */
    private String divisionId = "All";
    private String dept_id = "";
    private String category = "";
    /**
     * buList holds the BU entries currently in the BU spinner, and buList2 holds the BUs of every
     * division together. In each checklist, index 0 is a "Select" header whose name is rewritten
     * into a summary of the choice, and index 1 is the "All" entry. Real entries start at index 2,
     * which is why the loops here start at 2.
     */
    private ArrayList<CheckListModel> buList, buList2;
    /**
     * divisionList has the same layout. Each division entry at index 2 or above carries its own BU
     * checklist through setCheckListModelList, and getName and removeBu copy BUs from it.
     */
    private ArrayList<CheckListModel> divisionList, divisionList2;
    private AmrcheckBoxFilterAdapter buAdapter, divisionAdapter;
    /**
     * Index in divisionList of the division whose id equals divisionId. It is found while parsing
     * the BU response as the response index plus 2 for the two seed entries; 0 means no division
     * matched.
     */
    private int div_pos;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment.
     */
    public OpenAMRFollowUpFragment() {
    }

    /**
     * The body is empty. Projects, users, the project list, category and permission are all read
     * from the activity's intent extras in onCreateView, not from these arguments.
     */
    public OpenAMRFollowUpFragment(Projects projects, Users users, ArrayList<Projects> projects1, String category, Context context, Permission permission) {


    }

    /**
     * Stores the two string arguments in a Bundle, which the fragment framework keeps when it
     * recreates the fragment, unlike constructor arguments.
     */
    public static OpenAMRFollowUpFragment newInstance(String param1, String param2) {
        OpenAMRFollowUpFragment fragment = new OpenAMRFollowUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Shared by every request in this fragment. It is created on first use and released in
     * onDestroy.
     */
    private RequestQueue volleyQueue;

    /**
     * Creates the queue on the first call from the application context, which outlives the
     * activity. getActivity must be non-null, so this may only run while the fragment is attached.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return volleyQueue;
    }

    /**
     * Stops the queue's dispatchers so queued requests are no longer processed. It also drops the
     * queue, so a later getRequestQueue builds a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);

        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);

        // Extras come from the hosting activity's intent, not from getArguments. The rest of this
        // method needs users and a non-null category. When category is empty, users outside the
        // role check also need the projects extra.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            category = bundle.getString("category");
            permission = (Permission) bundle.getSerializable("permission");
        }

        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();

        // Created once here; each callFilterData call empties and refills it.
        projSel = new StringBuilder();

        // One cancelable loading dialog with a transparent window background. It is shown by
        // getAMRStatus for a first page, by getFilteredFunctionList and by getProjects, and hidden
        // through dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        amrDataArrayList = new ArrayList<>();
        prioritylist = new ArrayList<>();

        pending = (Button) view.findViewById(R.id.pendin_btn);
        all = (Button) view.findViewById(R.id.all_btn);
        appproved = (Button) view.findViewById(R.id.approved_btn);
        rejected = (Button) view.findViewById(R.id.rejected_btn);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id._baseLayout);
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // Replaces the layout manager set above. The scroll listener and the scrollToPosition
        // after each page read the mLayoutManager field, which from here on is the manager
        // attached to the view.
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        functionlist = new ArrayList<>();
        filterBtn = (FloatingActionButton) view.findViewById(R.id.filterBtn);
        userListnew = new ArrayList<>();
        GsonBuilder gsonBuilder = new GsonBuilder();

        // The bottom sheet and its layout are built once per view, so the spinners and date fields
        // keep their choices each time the filter button reopens it.
        BottomSheetDialog bottomSheetFilterDialog = new BottomSheetDialog(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog2, null);
        Button filter = layout.findViewById(R.id.filterDialog2_selectBtn);
        Button clear = layout.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = layout.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = layout.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = layout.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = layout.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = layout.findViewById(R.id.filterDialog2_prioritySpinner);
        initiatedBySpeinner = (Spinner) layout.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = layout.findViewById(R.id.tar_date);
        enddateSpinner = layout.findViewById(R.id.end_date);
        all.setBackgroundTintList(getResources().getColorStateList(R.color.white));
        totalcount = (TextView) view.findViewById(R.id.total_count_all);
        // The four status buttons are hidden; the list request fixes status=1 in its URL instead.
        pending.setVisibility(View.GONE);
        appproved.setVisibility(View.GONE);
        rejected.setVisibility(View.GONE);
        all.setVisibility(View.GONE);


        // A non-empty category means the caller passed the division, BU, project and department
        // ids as extras. Each of them must be present, and "" or "0" is turned into "All"; for
        // example, bu_id "0" gives buid "All".
        if (!category.equalsIgnoreCase("")) {
            divisionId = bundle.getString("div_id");
            buid = bundle.getString("bu_id");
            projectid = bundle.getString("project_id");
            function = bundle.getString("dept_id");
            Log.d("log", "data:Division:" + divisionId + "\nBU:" + buid + "\nProject:" + projectid);
            if (divisionId.equalsIgnoreCase("") || divisionId.equalsIgnoreCase("0")) {
                divisionId = "All";
            }
            if (buid.equalsIgnoreCase("") || buid.equalsIgnoreCase("0")) {
                buid = "All";
            }
            if (projectid.equalsIgnoreCase("") || projectid.equalsIgnoreCase("0")) {
                projectid = "All";
            }

            if (function.equalsIgnoreCase("") || function.equalsIgnoreCase("0")) {
                function = "All";
            }
        } else {
            category = "";
            // Users who pass the role check (roleId 8 or 9, or EHS role id 6, 7 or 13, the same
            // test repeated throughout this class) get their last BU, project and division from
            // the "save_bu" preferences, each defaulting to "All". All other users start with
            // every division and BU and with the project from the projects extra.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buid = sharedPreferences.getString("bu", "All");
                projectid = sharedPreferences.getString("project", "All");
                divisionId = sharedPreferences.getString("division", "All");

                // Null, empty and "0" become R.string.all. Elsewhere the code compares against
                // both that resource and the literal "All" with equalsIgnoreCase, so the two
                // spellings agree only if the resource text equals "All" ignoring case.
                if (divisionId == null || divisionId.isEmpty()) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (divisionId.equalsIgnoreCase("0")) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (buid == null || buid.isEmpty()) {
                    buid = getResources().getString(R.string.all);
                }
                if (buid.equalsIgnoreCase("0")) {
                    buid = getResources().getString(R.string.all);
                }
                if (projectid == null || projectid.isEmpty()) {
                    projectid = getResources().getString(R.string.all);
                }
                if (projectid.equalsIgnoreCase("0")) {
                    projectid = getResources().getString(R.string.all);
                }
            } else {
                divisionId = getResources().getString(R.string.all);
                buid = getResources().getString(R.string.all);
                projectid = projects.getProjectId();
            }
        }


        // getBuData runs first because it attaches the seeded project, BU and division adapters at
        // once, and getProjects and the adapter callbacks read them later. getAMRStatus then
        // starts the first page while firstTime is still true. All four calls only queue requests,
        // and their answers can arrive in any order.
        getBuData();
        getAMRStatus(users.getUsername(), user_id, projectid);

        // getPrioritydata and getFilteredFunctionList add their "All" entry at once and the rest
        // when the answer arrives. The spinner adapters below are built over those same lists.
        getPrioritydata();
        getFilteredFunctionList();
        ArrayAdapter sp1ArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        sp1ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(sp1ArrayAdapter);


        ArrayAdapter sp3ArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        sp3ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(sp3ArrayAdapter);

        gson = gsonBuilder.create();

        // Endless scroll. When a downward scroll shows the last loaded row and no page request is
        // open, the next page is requested with the current filters.
        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem;
                // Only downward scrolls (positive dy) can trigger a load; upward scrolls and
                // layout passes with dy 0 do nothing.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // The last row is visible when the first visible index plus the visible
                        // count reaches the item count. For example, with 15 items, first visible
                        // 8 and 7 visible, 8 + 7 = 15, so offset moves from 0 to 15 and that page
                        // is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // The request runs asynchronously. loading is set back to true when
                            // that page answers, so only one page request is in flight at a time.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so the response can scroll the rebuilt adapter back to
                            // this row.
                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset += limit;
                            getAMRStatus(users.getUsername(), user_id, projectid);
                        }
                    }
                }

            }
        });


        // Every tap registers the listeners of the sheet's buttons, date fields and spinners
        // again. Setting a listener replaces the earlier one, so each widget keeps a single
        // handler.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (!priorityID.equalsIgnoreCase("")) {
                    prioritySpinner.setSelection(sp3ArrayAdapter.getPosition(priorityID));
                }

                // Clear resets every filter to "All", tints the filter button black, rebuilds the
                // division, BU and project lists with getBuData and reloads the first page. The
                // sheet stays open.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                        // getAMRStatus appends to amrDataArrayList, so the list is emptied before
                        // the fresh first page.
                        amrDataArrayList.clear();
                        amrDataPendingArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);


                        target_date = "All";
                        end_date = "All";
                        targetdate.setText("Select");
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
                        projList.clear();
                        // firstTime, limit and offset go back to a first page of 15 rows at offset
                        // 0, so the reload shows the loading dialog and handles an empty answer.
                        firstTime = true;
                        limit = 15;
                        offset = 0;

                        // Set before getBuData so that neither getBuData nor the getProjects calls
                        // it triggers pre-check any project entry.
                        is_project_call_first_time = false;

                        getBuData();

                        initiatedBySpeinner.setSelection(0);

                        // The reload uses projectid "All"; projectid changes again only when
                        // callFilterData runs.
                        getAMRStatus(users.getUsername(), user_id, projectid);

                    }
                });

                // Not focusable, so a tap fires the click listener and opens the date picker
                // instead of the keyboard.
                targetdate.setFocusable(false);
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The picker opens on today's date. Calendar.MONTH is zero-based, which is
                        // what DatePickerDialog expects.
                        final Calendar c = Calendar.getInstance();
                        Integer mMonth = c.get(Calendar.MONTH);
                        Integer mDay = c.get(Calendar.DAY_OF_MONTH);
                        Integer mYear = c.get(Calendar.YEAR);

// date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        // monthOfYear is zero-based too, but SimpleDateFormat
                                        // prints the month one-based. Day 9 with month index 2
                                        // therefore becomes 09-03- followed by the four-digit
                                        // year.
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                        targetdate.setText(sdf.format(myCalendar.getTime()));
                                        // The field's text, not the Calendar, becomes the filter
                                        // value, so the server receives the dd-MM-yyyy string.
                                        target_date = targetdate.getText().toString();
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                // Uses the same picker and format as the target date, but writes end_date.
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Calendar c = Calendar.getInstance();
                        Integer mMonth = c.get(Calendar.MONTH);
                        Integer mDay = c.get(Calendar.DAY_OF_MONTH);
                        Integer mYear = c.get(Calendar.YEAR);

// date picker dialog
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {

                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                        enddateSpinner.setText(sdf.format(myCalendar.getTime()));
                                        end_date = enddateSpinner.getText().toString();
                                    }
                                }, mYear, mMonth, mDay);
                        datePickerDialog.show();
                    }
                });

                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Only the index is kept; the PriorityModel is looked up when Filter is
                        // pressed.
                        pos = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The adapter wraps functionlist itself, so the spinner index is also the
                        // list index.
                        function = functionlist.get(i).getFld_department_id();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // Apply stores the priority and the initiator, dismisses the sheet and reloads
                // from the first page. The project, BU and division ids are not read from their
                // spinners here; they hold whatever callFilterData, getBuData or the start-up code
                // last stored.
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A green button marks an applied filter; Clear turns it black again.
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));
                        priorityID = prioritylist.get(pos).getPriority_id();
                        // The initiator spinner has no adapter until getFilterInititiated has
                        // answered, so the selection can be null. In that case user_id keeps its
                        // value.
                        if (initiatedBySpeinner.getSelectedItem() != null) {
                            user_id = ((NameAndIdModel) initiatedBySpeinner.getSelectedItem()).getId();
                        }


                        // Maps the date fields' placeholder text back to "All" so it is not sent
                        // as a date.
                        if (target_date.toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }
                        if (end_date.toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }


                        bottomSheetFilterDialog.dismiss();
                        // Same reset as Clear, done before the request: a page of 15 at offset 0,
                        // an empty list and firstTime set.
                        limit = 15;
                        offset = 0;
                        amrDataArrayList.clear();
                        firstTime = true;
                        getAMRStatus(users.getUsername(), user_id, projectid);
                    }
                });


                // The same layout is set as content on every open.
                bottomSheetFilterDialog.setContentView(layout);
                bottomSheetFilterDialog.show();

            }


        });

        return view;
    }

    /**
     * Fills prioritylist for the priority spinner. The "All" entry is added first and at once, so
     * index 0 means "All" even before the answer; the server entries follow in response order. Any
     * failure shows a snackbar whose RETRY runs this method again.
     */
    private void getPrioritydata() {
        PriorityModel priorityModel1 = new PriorityModel();
        priorityModel1.setPriority_id("All");
        priorityModel1.setPriority_status("All");
        prioritylist.add(priorityModel1);

        final String URL = BASE_URL + "getPriorityList";
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject mainObject = new JSONObject(response);
                    String mainStatus = mainObject.getString("status");
                    // Only a "success" status is read. Each list item gives an id from
                    // fld_risk_hour_id and a label from fld_risk, and optString returns "" for
                    // either when missing.
                    if (mainStatus.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = mainObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String priority_id = object.optString("fld_risk_hour_id");
                            String priority_status = object.optString("fld_risk");
                            PriorityModel priorityModel = new PriorityModel();
                            priorityModel.setPriority_id(priority_id);
                            priorityModel.setPriority_status(priority_status);
                            prioritylist.add(priorityModel);
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getPrioritydata();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPrioritydata();
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPrioritydata();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // The first attempt times out after 180000 ms, three minutes, after which Volley's default
        // retry count and backoff multiplier apply. The other requests in this class use the same
        // policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // One request queue is shared by all requests. Clearing its cache stops repeated
        // loads from being served from cache.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Rebuilds the project, BU and division checklists from scratch and attaches them, so the
     * spinners show "Select" and "All" at once. It then asks getDivBuFromAmrByUserId for the
     * user's divisions with their BUs. The answer rewrites buList, buList2, divisionList, div_pos
     * and possibly buid, and starts getProjects for the starting BUs.
     */
    private void getBuData() {
        div_pos = 0;

        projList = new ArrayList<>();
        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));

        checkListModel2.setSelected(false);
        projList.add(checkListModel2);

        // The project "All" entry has id "". It is pre-checked, and the header reads "All", only
        // on the first load when the starting projectid is "All".
        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId("");

        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel3.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel3.setName("All");

        projList.add(checkListModel3);


        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                projList, this, getResources().
                getString(R.string.
                        project), this);
        projectSpinner.setAdapter(projectAdapter);

        // buList and buList2 get the same two seed objects, so checking or renaming a seed shows
        // in both lists.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.select));
        checkListModel1.setDivision_id("");
        checkListModel1.setName(getResources().getString(R.string.select));

        checkListModel1.setSelected(false);
        buList.add(checkListModel1);
        buList2.add(checkListModel1);


        checkListModel1 = new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.all));
        checkListModel1.setId(getResources().getString(R.string.all));
        checkListModel1.setDivision_id("");
        buList.add(checkListModel1);
        buList2.add(checkListModel1);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                buList, this, getResources().
                getString(R.string.
                        bu), this);
        groupSpinner.setAdapter(buAdapter);


        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.select));
        checkListModel1.setName(getResources().getString(R.string.select));
        checkListModel1.setSelected(false);
        divisionList.add(checkListModel1);
        divisionList2.add(checkListModel1);


        checkListModel1 = new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.all));
        checkListModel1.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel1);
        divisionList2.add(checkListModel1);

        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                divisionList, this, getResources().
                getString(R.string.
                        division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        // The BU request is keyed by username and returns the user's divisions in divAL, each with
        // its BUs in buAL.
        BU_LIST = BASE_URL + "getDivBuFromAmrByUserId?userId=" + users.getUsername();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }

        bu_temp_name = "";
        StringRequest bu_Request = new StringRequest(BU_LIST, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            String status = mainObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray divArray = mainObject.getJSONArray("divAL");
                                // Counts getProjects calls in the branch below. While it is 0, the
                                // first division triggers a call even if it has no usable BUs.
                                int call_bu_first_time = 0;
                                for (int i = 0; i < divArray.length(); i++) {
                                    JSONObject bu_object = divArray.getJSONObject(i);
                                    String div_name = bu_object.optString("fld_div_name");
                                    String div_id = bu_object.optString("fld_div_id");
                                    CheckListModel divCheckListModel = new CheckListModel();
                                    divCheckListModel.setId(div_id);
                                    divCheckListModel.setName(div_name);


                                    // Each division gets its own new BU checklist, seeded with
                                    // "Select" and "All" at indexes 0 and 1.
                                    buList = new ArrayList<>();

                                    CheckListModel selectModel = new CheckListModel();
                                    selectModel.setId(getResources().getString(R.string.select));
                                    selectModel.setDivision_id("");
                                    selectModel.setName(getResources().getString(R.string.select));

                                    selectModel.setSelected(false);
                                    buList.add(selectModel);


                                    CheckListModel allModel = new CheckListModel();
                                    allModel.setName(getResources().getString(R.string.all));
                                    allModel.setId(getResources().getString(R.string.all));
                                    allModel.setDivision_id("");
                                    buList.add(allModel);


                                    // Users outside the role check: every kept BU of the division
                                    // is pre-checked and "All" is checked. When the division has a
                                    // kept BU, both headers read "All" and buid becomes "All". The
                                    // division's BU ids are joined for getProjects.
                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        JSONArray jsonArray = bu_object.getJSONArray("buAL");
                                        StringBuilder bu_str_id = new StringBuilder();
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            CheckListModel checkedTextView = new CheckListModel();
                                            JSONObject object = jsonArray.getJSONObject(j);
                                            String bu_name = object.optString("fld_bu_name", "");
                                            // BU entries named All, HO, BOT or AL are skipped in
                                            // both branches.
                                            if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL")) {

                                            } else {
                                                String id = object.optString("fld_bu_id", "");
                                                checkedTextView.setName(bu_name);
                                                checkedTextView.setDivision_id(div_id);
                                                checkedTextView.setId(id);
                                                buList.get(1).setSelected(true);
                                                checkedTextView.setSelected(true);

                                                buList.add(checkedTextView);

                                                // buList2 gathers the BUs of every division, after
                                                // the seeds created before the request.
                                                buList2.add(checkedTextView);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(
                                                        R.string
                                                                .all));

                                                // Joins the ids with commas; ids 11 then 12 give
                                                // "11,12", which is passed as the buId of
                                                // getProjects.
                                                if (bu_str_id.length() > 0) {
                                                    bu_str_id.append(",");
                                                }
                                                bu_str_id.append(id);
                                                buid = "All";

                                                buList.get(0).setName(getResources().getString(
                                                        R.string
                                                                .all));
                                            }
                                        }

                                        // For example, divisions answering with BU ids "11,12",
                                        // then none, then "31" call getProjects("11,12"), skip the
                                        // second division and call getProjects("31"). getProjects
                                        // appends to projList, so the project list collects the
                                        // projects of every call.
                                        if (call_bu_first_time == 0 || bu_str_id.length() > 0) {
                                            Log.e(TAG, "called bu first time=" + bu_str_id.toString());
                                            getProjects(bu_str_id.toString(), true);
                                            call_bu_first_time++;
                                        }
                                        divCheckListModel.setCheckListModelList(buList);
                                    } else {

                                        // Users who pass the role check: the BU list of the first
                                        // division also replaces buList2, so buList2 ends up with
                                        // that division's seeds followed by the BUs of every
                                        // division. A BU is pre-checked when buid is "All".
                                        buList = new ArrayList<>();
                                        if (i == 0) buList2 = new ArrayList<>();

                                        CheckListModel selectModel2 = new CheckListModel();
                                        selectModel2.setId(getResources().getString(R.string.select));
                                        selectModel2.setName(getResources().getString(R.string.select));
                                        selectModel2.setSelected(false);
                                        selectModel2.setDivision_id("");
                                        buList.add(selectModel2);
                                        if (i == 0) buList2.add(selectModel2);

                                        CheckListModel allModel2 = new CheckListModel();
                                        allModel2.setName(getResources().getString(R.string.all));
                                        allModel2.setDivision_id("");
                                        allModel2.setId(getResources().getString(R.string.all));
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            allModel2.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(allModel2);
                                        if (i == 0) buList2.add(allModel2);

                                        JSONArray jsonArray = bu_object.getJSONArray("buAL");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            CheckListModel checkedTextView = new CheckListModel();
                                            JSONObject object = jsonArray.getJSONObject(j);
                                            String bu_name = object.optString("fld_bu_name", "");
                                            if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL")) {

                                            } else {

                                                String id = object.optString("fld_bu_id", "");
                                                checkedTextView.setName(bu_name);
                                                checkedTextView.setDivision_id(div_id);
                                                checkedTextView.setId(id);

                                                if (buid.equalsIgnoreCase(getResources().
                                                        getString(R.string.all))) {
                                                    checkedTextView.setSelected(true);
                                                }

                                                buList.add(checkedTextView);
                                                buList2.add(checkedTextView);
                                                // Runs once per kept BU of the division whose id
                                                // equals divisionId. div_pos becomes the response
                                                // index plus 2, so the second division (index 1)
                                                // gives 3; the division is checked and its name
                                                // shown in the division header.
                                                if (divisionId.equalsIgnoreCase(div_id)) {
                                                    div_pos = i + 2; //2 for "select" and "All"
                                                    Log.e(TAG, "Division match with division");
                                                    divCheckListModel.setSelected(true);
                                                    divisionList.get(0).setName(div_name);
                                                    // The role check already held to reach this branch,
                                                    // so this test passes. A BU whose id equals buid is
                                                    // checked, named in the BU header and has its
                                                    // projects loaded. With buid "All", the "All" entry
                                                    // and each BU are checked instead.
                                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                            || users.getEhsRoleId().equalsIgnoreCase("13")
                                                    ) {
                                                        if (buid.equalsIgnoreCase(id)) {
                                                            checkedTextView.setSelected(true);
                                                            bu_temp_name = bu_name;
                                                            buList.get(0).setName(bu_name);
                                                            getProjects(id, true);
                                                        }

                                                        if (buid.equalsIgnoreCase(getResources().
                                                                getString(R.string.
                                                                        all))) {
                                                            buList.get(0).setName(getResources().getString(
                                                                    R.string
                                                                            .all));
                                                            buList.get(1).setSelected(true);
                                                            checkedTextView.setSelected(true);
                                                        }
                                                    } else {
                                                        if (!users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                            getProjects(id, true);
                                                            buid = id;

                                                            if (is_project_call_first_time) {
                                                                buList.get(0).setName(bu_name);
                                                                checkedTextView.setSelected(true);
                                                                divisionList.get(0).setName(div_name);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e(TAG, "bu_list=" + buList.size());
                                        divCheckListModel.setCheckListModelList(buList);
                                    }

                                    // With divisionId "All", every division entry and the division
                                    // "All" entry are checked, and the header reads "All".
                                    if (divisionId.equalsIgnoreCase(getResources().
                                            getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        divCheckListModel.setSelected(true);
                                    }

                                    // Divisions are appended after the two seeds in response
                                    // order, which is what div_pos relies on.
                                    divisionList.add(divCheckListModel);


                                }


                                // The division list holds at least its two seeds, so the adapter
                                // is rebuilt on each successful answer.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            divisionList, OpenAMRFollowUpFragment.this, getResources().
                                            getString(R.string.
                                                    division), OpenAMRFollowUpFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }
                                // Chooses the BU list to show. With both buid and divisionId
                                // "All", it is buList2 with the BUs of every division. Otherwise
                                // it is the BU list of the division at div_pos or, when no
                                // division matched, buList as left by the last division parsed.
                                if (buList.size() > 0) {
                                    if (buid.equalsIgnoreCase(getResources().
                                            getString(R.string.
                                                    all)) && divisionId.equalsIgnoreCase(getResources().
                                            getString(R.string.
                                                    all))) {
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                                    buList2, OpenAMRFollowUpFragment.this, getResources().
                                                    getString(R.string.
                                                            bu), OpenAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                                    buList2, OpenAMRFollowUpFragment.this, getResources().
                                                    getString(R.string.
                                                            bu), OpenAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }

                                    } else {
                                        if (div_pos == 0) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                                    buList, OpenAMRFollowUpFragment.this, getResources().
                                                    getString(R.string.
                                                            bu), OpenAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                                    buList, OpenAMRFollowUpFragment.this, getResources().
                                                    getString(R.string.
                                                            bu), OpenAMRFollowUpFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }
                                }
                                // Any pick in the BU or division spinner snaps back to position 0,
                                // the header that shows the summary. The actual choices are the
                                // checked states held in the adapter's list.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                        } else {

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });

        bu_Request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(bu_Request);

    }

    /**
     * Requests one page of records with every current filter and appends it to amrDataArrayList.
     * The fixed parts status=1, amr_cat=All, amr_type=All and moderator_status=2 go with every
     * call, and username is sent as per_res. All values are joined into the query string as they
     * are, so comma lists and dd-MM-yyyy dates are sent unencoded.
     */
    public void getAMRStatus(String username, String user_id, String projectid) {
        // Only the first page of a query shows the loading dialog; later pages load behind the
        // list.
        if (firstTime) {
            loadingDialog.show();
        }
        final String URL = BASE_URL + "getAMRCreationList?projectId=" + projectid + "&function=" + function + "&target_date=" + target_date + "&priority=" + priorityID
                + "&initiated_by=" + user_id + "&limit=" + limit + "&offset=" + offset + "&status=1&amr_cat=All&amr_type=All&moderator_status=2&per_res=" + username + "&end_date=" + end_date + "&division_id=" + divisionId + "&bu_id=" + buid + "&category=" + category;
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Re-arms paging whatever the answer holds, so the next scroll to the end can ask
                // again.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject mainObject = new JSONObject(response);
                    String mainStatus = mainObject.getString("status");
                    if (mainStatus.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = mainObject.getJSONArray("AMRCreationList");
                        // An empty first page shows a count of 0 and an adapter over the list,
                        // which is empty at that point. An empty later page adds nothing and
                        // leaves the list as it was.
                        if (jsonArray.length() == 0 && firstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }
                        // Each record becomes a new AMRData. optString gives "" for any missing
                        // key, so absent fields show as empty text.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AMRData amrData = new AMRData();

                            amrData.setFld_moderator_status_ID(object.optString("fld_moderator_status_ID"));
                            amrData.setFld_amr_status(object.optString("fld_amr_status"));
                            amrData.setFld_section_id(object.optString("fld_section_id"));
                            amrData.setFld_amr_id(object.optString("fld_amr_id"));
                            amrData.setFldEndDate(object.optString("fld_end_date"));
                            amrData.setFld_initiated_date(object.optString("fld_initiated_date"));
                            amrData.setFld_latest_action_remarks(object.optString("fld_latest_action_remarks"));
                            amrData.setFldActivityTypeID(object.optString("fld_activity_type_ID"));
                            amrData.setFldInitiatedByID(object.optString("fld_initiated_by_ID"));
                            amrData.setFldInitiatedByName(object.optString("fld_initiated_by_name"));
                            amrData.setFldActivityTypeName(object.optString("fld_activity_type_name"));
                            amrData.setFldFunctionName(object.optString("fld_function_name"));
                            amrData.setPerson_responsible_empName(object.optString("person_responsible_empName"));
                            amrData.setFldPriorityId(object.optString("fld_priority_id"));
                            amrData.setFldFunctionId(object.optString("fld_function_id"));
                            amrData.setFldTargetDate(object.optString("fld_target_date"));
                            amrData.setFld_action_taken(object.optString("fld_action_taken"));
                            amrData.setFld_latest_action_remarks(object.optString("fld_latest_action_remarks"));
                            amrData.setPerson_responsible_username(object.optString("person_responsible_username"));
                            amrData.setFldAmrStatusID(object.optString("fld_amr_status_ID"));
                            amrData.setRevised_targetdate(object.optString("fld_revised_target_date"));
                            amrData.setFldProjectId(object.optString("fld_project_id"));
                            amrData.setFld_section_name(object.optString("fld_section_name"));
                            amrData.setFld_upload_file_path(object.optString("fld_upload_file_path"));
                            amrData.setFldBuName(object.optString("fld_bu_name"));
                            amrData.setModerator_status(object.optString("fld_moderator_status"));
                            amrData.setFldPriorityName(object.optString("fld_priority_name"));
                            amrData.setFldProjectName(object.optString("fld_project_name"));
                            amrData.setFld_sub_function(object.optString("fld_cross_function"));
                            amrData.setFld_amr_cat_name(object.optString("fld_amr_cat_name"));
                            amrData.setFldBuId(object.optString("fld_bu_Id"));
                            amrData.setFld_initiated_date(object.optString("fld_initiated_date"));
                            amrData.setFld_upload_file_name(object.optString("fld_upload_file_name"));
                            amrData.setFld_amr_cat_id(object.optString("fld_amr_cat_id"));
                            amrData.setFldEndDate(object.optString("fld_end_date"));
                            amrData.setModified_date(object.optString("modified_date"));
                            amrData.setAmr_dataSeries(object.optString("tbl_amr_series"));
                            amrData.setFld_division_name(object.optString("fld_division_name"));

                            amrDataArrayList.add(amrData);
                            // The first record ends first-page handling, so a later empty page
                            // does not clear the count.
                            firstTime = false;

                            // The count is set from the response's totalRecords value, not from
                            // the number of rows loaded.
                            totalcount.setText(String.valueOf(mainObject.optString("totalRecords")));

                            // This block sits inside the record loop. For a page of 15 records,
                            // the whole list is sorted, a new adapter is attached and
                            // getFilterInititiated is requested 15 times.
                            if (amrDataArrayList.size() > 0) {

                                // Sorts every loaded record, earlier pages included, by ascending
                                // target date, so rows of a new page can land between earlier
                                // rows. Dates are parsed as dd-MM-yyyy, so day 02 of month 03
                                // sorts after day 28 of month 02 of the same year, although it is
                                // smaller as text.
                                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                                //Sort List
                                Collections.sort(amrDataArrayList, new Comparator<AMRData>() {
                                    @Override
                                    public int compare(final AMRData object1, final AMRData object2) {

                                        try {
                                            return formatter.parse(object1.getFldTargetDate()).compareTo(formatter.parse(object2.getFldTargetDate()));


                                        } catch (ParseException e) {
                                            // An empty or unparsable target date sorts after the
                                            // valid ones.
                                            return Boolean.compare(formatter.parse(object1.getFldTargetDate(), new ParsePosition(0)) == null,
                                                    formatter.parse(object2.getFldTargetDate(), new ParsePosition(0)) == null);
                                        }
                                    }

                                });


                                // A new adapter over the same list replaces the old one, and the
                                // view is then moved to the row saved by the scroll listener.
                                amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(amrListAapter);
                                mLayoutManager.scrollToPosition(savedPosition);

                                // Reloads the initiator choices so they match the records now
                                // loaded.
                                getFilterInititiated();


                            }

                            // loadingDialog is assigned in onCreateView before any request, so the
                            // non-null path runs and the dialog is dismissed after each record.
                            if (loadingDialog.isShowing()) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                if (firstTime) {
                                    totalcount.setText("0");
                                    amrDataArrayList.clear();
                                    amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);
                                }

                            }
                        }
                    } else {
                        // A non-success status does nothing for later pages. For a first page, it
                        // shows a zero count, an empty list and a "No record found!" snackbar.
                        if (firstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }

                        if (firstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                    // Parse failures close the dialog and show an error snackbar. loading was
                    // already set true, so scrolling can request again.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also re-arms paging; offset keeps the value the scroll
                // listener added.
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Opens the tapped record. Each row view must carry its ViewHolder as its tag, and the
     * holder's adapter position indexes amrDataArrayList, the list that adapter shows. The chosen
     * fields are copied into a new AMRData and sent to AMRFollowUpActivity with the projects,
     * users, permission, project list and BASE_URL.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not
            // bound, and amrDataArrayList.get(-1) would throw.
            int position = viewHolder.getAdapterPosition();

            Bundle bundle = new Bundle();
            AMRData amrData = new AMRData();
            amrData.setFld_action_taken(amrDataArrayList.get(position).getFld_sub_function());
            amrData.setFld_amr_cat_name((amrDataArrayList.get(position).getFld_amr_cat_name()));
            amrData.setFld_section_name((amrDataArrayList.get(position).getFld_section_name()));
            amrData.setFld_sub_function((amrDataArrayList.get(position).getFld_sub_function()));
            amrData.setFldBuName((amrDataArrayList.get(position).getFldBuName()));
            amrData.setFldFunctionName((amrDataArrayList.get(position).getFldFunctionName()));
            amrData.setFldProjectName((amrDataArrayList.get(position).getFldProjectName()));
            amrData.setFldEndDate((amrDataArrayList.get(position).getFldEndDate()));
            amrData.setFldTargetDate((amrDataArrayList.get(position).getFldTargetDate()));
            amrData.setFldInitiatedByName((amrDataArrayList.get(position).getFldInitiatedByName()));
            amrData.setFldPriorityName((amrDataArrayList.get(position).getFldPriorityName()));
            // Replaces the value set from getFld_sub_function a few steps above, so the
            // action-taken field carries the record's own fld_action_taken.
            amrData.setFld_action_taken((amrDataArrayList.get(position).getFld_action_taken()));
            amrData.setFldActivityTypeName((amrDataArrayList.get(position).getFldActivityTypeName()));
            amrData.setFld_amr_id((amrDataArrayList.get(position).getFld_amr_id()));
            amrData.setModerator_status((amrDataArrayList.get(position).getModerator_status()));
            amrData.setFld_amr_status((amrDataArrayList.get(position).getFld_amr_status()));
            amrData.setFldAmrStatusID((amrDataArrayList.get(position).getFldAmrStatusID()));
            amrData.setFld_upload_file_name((amrDataArrayList.get(position).getFld_upload_file_name()));
            amrData.setFld_upload_file_path((amrDataArrayList.get(position).getFld_upload_file_path()));
            amrData.setRevised_targetdate((amrDataArrayList.get(position).getRevised_targetdate()));
            amrData.setFld_initiated_date((amrDataArrayList.get(position).getFld_initiated_date()));
            amrData.setFld_latest_action_remarks(amrDataArrayList.get(position).getFld_latest_action_remarks());
            amrData.setModified_date((amrDataArrayList.get(position).getModified_date()));
            amrData.setFldEndDate(amrDataArrayList.get(position).getFldEndDate());
            amrData.setFld_amr_cat_id(amrDataArrayList.get(position).getFld_amr_cat_id());
            amrData.setFldActivityTypeID(amrDataArrayList.get(position).getFldActivityTypeID());
            amrData.setFld_section_id(amrDataArrayList.get(position).getFld_section_id());
            amrData.setAmr_dataSeries(amrDataArrayList.get(position).getAmr_dataSeries());
            amrData.setFld_moderator_status_ID(amrDataArrayList.get(position).getFld_moderator_status_ID());

            // Uses the same extra keys that onCreateView reads, plus mode "read", status "open"
            // and the record under "amrModel".
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString("mode", "read");
            bundle.putString("status", "open");
            bundle.putSerializable("amrModel", amrData);
            Intent intent = new Intent(getActivity(), AMRFollowUpActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

    /**
     * Rebuilds the initiator spinner. userList starts with "All"; each initiator returned for the
     * user is kept only if it matches a loaded record, and repeats are dropped.
     */
    private void getFilterInititiated() {
        userList = new ArrayList<>();
        NameAndIdModel model = new NameAndIdModel();
        model.setName("All");
        model.setId("All");
        userList.add(model);

        // Initiators are requested for the current username as per_res_username. The spinner is
        // replaced only on a "success" answer.
        String URL = BASE_URL + "getAMRInitiatedByList?per_res_username=" + users.getUsername();
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject mainObject = new JSONObject(response);
                    String mainStatus = mainObject.getString("status");
                    if (mainStatus.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = mainObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            NameAndIdModel userModel = new NameAndIdModel();
                            JSONObject object = jsonArray.getJSONObject(i);
                            String initiated_by_name = object.optString("initiated_by_name", "");
                            userModel.setId(object.optString("initiated_by_userid", ""));
                            userModel.setName(initiated_by_name);

                            // An entry is added once for every loaded record whose initiator name
                            // occurs inside the entry's name, so it can be added many times.
                            // String.contains also matches parts of names: a record named "AB"
                            // matches an entry named "AB CD", and a record with an empty name
                            // matches every entry.
                            if (amrDataArrayList.size() > 0) {
                                for (int j = 0; j < amrDataArrayList.size(); j++) {
                                    if (userModel.getName().contains(amrDataArrayList.get(j).getFldInitiatedByName())) {
                                        userList.add(userModel);
                                    }
                                }
                            }

                            // After each server entry, the list goes through a LinkedHashSet to
                            // drop repeats added by the inner loop. This depends on how
                            // NameAndIdModel defines equality. The order is kept, so "All" stays
                            // first and is the choice the Filter button reads by default.
                            HashSet hs = new LinkedHashSet();
                            hs.addAll(userList);
                            userList.clear();
                            userList.addAll(hs);
                        }

                        // A new adapter moves the spinner back to its first entry, "All". user_id
                        // keeps its last applied value until Filter reads the spinner again.
                        ArrayAdapter sp1ArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, userList);
                        sp1ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        initiatedBySpeinner.setAdapter(sp1ArrayAdapter);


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

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Fills functionlist for the function spinner: "All" first, then each department from
     * existingList. The loading dialog covers the request.
     */
    public void getFilteredFunctionList() {
        FunctionModel functionModel = new FunctionModel();
        functionModel.setFld_department_id("All");
        functionModel.setFld_department_name("All");
        functionlist.add(functionModel);
        loadingDialog.show();
        // The query carries projectid, user_id as initiatorId, the username as per_res and
        // mod_status=2. It runs once from onCreateView, so it uses the starting filters.
        final String URL = BASE_URL + "getFilterFunctionList?=" + "&projectId=" + projectid + "&initiatorId=" + user_id + "&per_res=" + users.getUsername() + "&mod_status=2";
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject mainObject = new JSONObject(response);
                    String mainStatus = mainObject.getString("status");
                    if (mainStatus.equalsIgnoreCase("success")) {
                        // Each department's fld_department_id becomes the model's id and
                        // fld_department its label; the spinner reads functionlist by position.
                        JSONArray jsonArray = mainObject.getJSONArray("existingList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String fld_department_id = object.optString("fld_department_id");
                            String fld_department = object.optString("fld_department");

                            FunctionModel functionModel = new FunctionModel();
                            functionModel.setFld_department_name(fld_department);
                            functionModel.setFld_department_id(fld_department_id);
                            functionlist.add(functionModel);
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Appends the projects of the given BU ids to projList and attaches a new project adapter.
     * bu_str_id may be one id or a comma list. A BU of "All" is sent as an empty buId and a
     * divisionId of "All" as an empty divId; for example, BU "11,12" with division "All" requests
     * divId=&buId=11,12. The boolean parameter hides the field of the same name, which the code
     * reaches through OpenAMRFollowUpFragment.this.
     */
    private void getProjects(String bu_str_id, boolean is_project_call_first_time) {
        loadingDialog.show();
        String division_id = "";
        String bu_id = "";

        // Local copy of the field, read once for this request.
        String divisionId = this.divisionId;
        if (divisionId.equalsIgnoreCase(getResources().
                getString(R.string.all))) {
            division_id = "";
        } else {
            division_id = divisionId;
        }

        String bugroup_id = bu_str_id;

        if (bugroup_id.equalsIgnoreCase(getResources().
                getString(R.string.
                        all))) {
            bu_id = "";

        } else {
            bu_id = bugroup_id;

        }
        final String BU_LIST = BASE_URL + "getProjectFromAmrByBuIdDivUser?divId=" + division_id + "&buId=" + bu_id + "&userId=" + users.getUsername();
        Log.e(TAG, "url=" + BU_LIST);

        StringRequest bu_Request = new StringRequest(BU_LIST, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            String status = mainObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {

                                // Only a success answer is parsed; each listAL item supplies the
                                // project name and id from fld_program_name and fld_program_id,
                                // plus its fld_bu_id.
                                JSONArray jsonArray = mainObject.getJSONArray("listAL");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CheckListModel checkListModel22 = new CheckListModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String project_name = jsonObject1.optString("fld_program_name", "");
                                    String project_id = jsonObject1.optString("fld_program_id", "");
                                    String fld_bu_name = jsonObject1.optString("fld_bu_name", "");
                                    String fld_bu_id = jsonObject1.optString("fld_bu_id", "");
                                    // On callback-path calls (parameter false), a project header
                                    // that reads "All" is changed: "All" is unchecked, and the
                                    // header becomes "Select", then the comma-joined names of the
                                    // checked entries from index 2 on when any are checked. This
                                    // runs again for every project in the answer.
                                    if (!is_project_call_first_time) {
                                        StringBuilder stringBuilder23 = new StringBuilder();
                                        ArrayList<CheckListModel> listState = projectAdapter.getListState();
                                        if (listState.get(0).getName().equalsIgnoreCase(getResources().
                                                getString(R.string.
                                                        all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int j = 2; j < listState.size(); j++) {
                                                CheckListModel selCheckListModel = listState.get(j);
                                                if (selCheckListModel.isSelected()) {
                                                    if (stringBuilder23.length() > 0) {
                                                        stringBuilder23.append(",");
                                                    }
                                                    stringBuilder23.append(selCheckListModel.getName());
                                                }

                                            }
                                            if (stringBuilder23.length() > 0) {
                                                listState.get(0).setName(stringBuilder23.toString());
                                            }
                                        }
                                    }

                                    if (!project_name.equalsIgnoreCase("All")) {
                                        checkListModel22.setName(project_name);
                                        checkListModel22.setSelected(false);
                                        checkListModel22.setId(project_id);
                                        checkListModel22.setBuId(fld_bu_id);

                                    }
                                    // First load: a project whose id equals projectid is checked
                                    // and named in the header. A comma list in projectid matches
                                    // no single id.
                                    if (projectid.equalsIgnoreCase(project_id) && is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(project_name);
                                        checkListModel22.setSelected(true);
                                    }

                                    // First load with projectid "All": each project and the "All"
                                    // entry are checked, but only while the field is still true.
                                    // Clear sets the field false first, so a rebuilt list stays
                                    // unchecked.
                                    if (projectid.equalsIgnoreCase(getResources().
                                            getString(R.string.all)) && is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        if (OpenAMRFollowUpFragment.this.is_project_call_first_time) {
                                            checkListModel22.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }

                                    // projList is appended to, not replaced, so successive calls
                                    // build one list with the projects of every BU requested. This
                                    // continues until getBuData or one of the reset paths assigns
                                    // a new list.
                                    projList.add(checkListModel22);
                                }

                                if (projList.get(0).getName().equalsIgnoreCase(getResources().
                                        getString(R.string.
                                                all)) && OpenAMRFollowUpFragment.this.is_project_call_first_time) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }

                                // After the first answer, later loads no longer pre-check from the
                                // starting projectid.
                                OpenAMRFollowUpFragment.this.is_project_call_first_time = false;

                                // projList holds at least its two seeds, so every successful
                                // answer attaches a new adapter in place of the one from the last
                                // call.
                                if (projList.size() > 0) {
                                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            projList, OpenAMRFollowUpFragment.this, getResources().
                                            getString(R.string.
                                                    project), OpenAMRFollowUpFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }

                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });


                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT).show();
                        Log.e("VolleyError", error.toString());
                    }
                });

        bu_Request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(bu_Request);
        requestQueue.getCache().clear();
    }

    /**
     * Takes a division id to drop and a comma list of division ids that is matched against
     * divisionList. It removes that division's BUs from the BU checklist and unchecks "All". When
     * the header read "All", it rebuilds the list from the listed divisions. It resets the project
     * header when only the seeds remain. When divId is "All" and the list is empty, users outside
     * the role check get cleared BU and project lists.
     */
    public void removeBu(String divId, StringBuilder stringBuilder23) {

        // buList now refers to the list the BU adapter returns as its state.
        buList = buAdapter.getListState();

        Log.e(TAG, "title=" + buList.size() + "divId=" + divId + ",mul_div_id=" + stringBuilder23);

        // Removes every BU whose division_id equals divId, ignoring case; a null or empty divId
        // removes nothing. The iterator's remove is used because removing through the list while
        // iterating would throw ConcurrentModificationException.
        if (divId != null && !divId.isEmpty()) {
            for (Iterator<CheckListModel> iterator = buList.iterator(); iterator.hasNext(); ) {
                CheckListModel checkListModel = iterator.next();
                if (checkListModel.getDivision_id().equalsIgnoreCase(divId)) {
                    // Remove the current element from the iterator and the list.
                    Log.e(TAG, "div_name=" + checkListModel.getName() + ",div_id=" + checkListModel.getId());
                    iterator.remove();
                }
            }
        }

        Log.e(TAG, "bu_list_size==" + buList.size());
        // With part of the BUs removed, the "All" seed at index 1 is unchecked. The list must keep
        // both seeds for this index to exist.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                buList, OpenAMRFollowUpFragment.this, getResources().
                getString(R.string.
                        bu), OpenAMRFollowUpFragment.this);

        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + stringBuilder23);
        // Splits the division id list on commas and drops the surrounding spaces, so "3, 5" gives
        // "3" and "5".
        List<String> items = Arrays.asList(stringBuilder23.toString().split("\\s*,\\s*"));
        if (items != null && items.size() > 0) {
            if (buList.size() > 0) {
                // When the header reads "All", it is set back to "Select". A summary is then built
                // from "Select" with ",name" added for each checked entry, e.g. "Select,B1,B2".
                // The BUs of each listed division are appended unchecked, for role-check users
                // only, and the header takes the summary.
                String all_val = buAdapter.getListState().get(0).getName();
                if (all_val.equalsIgnoreCase(getResources().
                        getString(R.string.
                                all))) {
                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                    buList, OpenAMRFollowUpFragment.this, getResources().
                                    getString(R.string.
                                            bu), OpenAMRFollowUpFragment.this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }
                    StringBuilder stringBuilder23_1 = new StringBuilder();
                    stringBuilder23_1.append(getResources().getString(R.string.select));
                    for (int i = 0; i < buAdapter.getListState().size(); i++) {
                        CheckListModel checkListModel1 = buAdapter.getListState().get(i);
                        if (checkListModel1.isSelected()) {
                            if (stringBuilder23_1.length() > 0) {
                                stringBuilder23_1.append(",");
                            }
                            stringBuilder23_1.append(checkListModel1.getName());
                        }
                    }
                    for (int i = 0; i < items.size(); i++) {
                        // Division entries start at index 2, and the break stops at the first
                        // division with a matching id. The BU copies skip the first two entries of
                        // that division's list, its "Select" and "All" seeds.
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (items.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                    for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                        CheckListModel checkListModel2 = new CheckListModel();
                                        CheckListModel checkListModel3 = divisionList.get(j).getCheckListModelList().get(k);
                                        checkListModel2.setName(checkListModel3.getName());
                                        checkListModel2.setId(checkListModel3.getId());
                                        buArrayList.add(checkListModel2);
                                    }
                                }
                                buList.get(0).setName(stringBuilder23_1.toString());
                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                                for (int p = 2; p < buArrayList.size(); p++) {
                                    //add bu
                                    String bu_id_1 = buArrayList.get(p).getId();
                                    String bu_name_1 = buArrayList.get(p).getName();
                                    CheckListModel checkListModel111 = new CheckListModel();
                                    checkListModel111.setId(bu_id_1);
                                    checkListModel111.setDivision_id(divisionList.get(j).getId());
                                    checkListModel111.setSelected(false);

                                    checkListModel111.setName(bu_name_1);
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(checkListModel111);
                                    }
                                    buList.get(0).setName(stringBuilder23_1.toString());
                                }
                                break;
                            }
                        }
                    }
                }

                // The adapter's summary builder is emptied. A project list that holds only its two
                // seeds gets a "Select" header and an unchecked "All".
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {

                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                    projectAdapter.getListState(), OpenAMRFollowUpFragment.this, getResources().
                                    getString(R.string.
                                            project), OpenAMRFollowUpFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }


                    }
                }
            }
        }

        // When divId is "All" and the id list is empty, users outside the role check get BU and
        // project lists reduced to unchecked "Select" and "All" seeds.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            //all click
            if (divId.equalsIgnoreCase("All") && stringBuilder23.toString().isEmpty()) {
                buList = new ArrayList<>();

                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);

                CheckListModel checkListModel3 = new CheckListModel();
                checkListModel3.setId(getResources().getString(R.string.all));
                checkListModel3.setName(getResources().getString(R.string.all));
                checkListModel3.setSelected(false);
                checkListModel3.setDivision_id("");
                buList.add(checkListModel3);


                projList = new ArrayList<>();

                checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                projList.add(checkListModel);

                checkListModel3 = new CheckListModel();
                checkListModel3.setId(getResources().getString(R.string.all));
                checkListModel3.setName(getResources().getString(R.string.all));

                checkListModel3.setSelected(false);
                checkListModel3.setDivision_id("");
                projList.add(checkListModel3);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                        projList, OpenAMRFollowUpFragment.this, getResources().
                        getString(R.string.
                                project), OpenAMRFollowUpFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }

        }

        // The BU spinner gets a final adapter over whichever buList the steps above left.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                    buList, OpenAMRFollowUpFragment.this, getResources().
                    getString(R.string.
                            bu), OpenAMRFollowUpFragment.this);
            groupSpinner.setAdapter(buAdapter);
        }


    }

    /**
     * Loads the projects of one or more comma-separated BU ids on the callback path (parameter
     * false). Nothing is pre-checked from the starting projectid, and the projects are appended to
     * projList.
     */
    public void callProjectforMultipleBU(String bu_str_id) {
        getProjects(bu_str_id, false);
    }

    /**
     * Resets the project header to "Select" in the adapter's summary builder and list state. It
     * then removes each project whose BU id equals buId and attaches a new adapter.
     */
    public void removeProject(String buId, StringBuilder stringBuilder24) {


        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        for (Iterator<CheckListModel> iterator = projList.iterator(); iterator.hasNext(); ) {
            CheckListModel checkListModel = iterator.next();
            if (checkListModel.getBuId().equalsIgnoreCase(buId)) {
                // Remove the current element from the iterator and the list.
                iterator.remove();
            }
        }

        // A new adapter over the trimmed projList replaces the old one.
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                projList, OpenAMRFollowUpFragment.this, getResources().
                getString(R.string.
                        project), OpenAMRFollowUpFragment.this);
        projectSpinner.setAdapter(projectAdapter);


    }

    /**
     * Reused by callFilterData; created in onCreateView.
     */
    private StringBuilder projSel;

    /**
     * Turns the project checklist into projectid. The result is the ids of the checked entries
     * joined with commas, e.g. "101,102", or "All" when none is checked or a checked entry is
     * named "All". With no project adapter, projectid is left as it is.
     */
    public void callFilterData() {
        String sel_bu_id = "";
        Log.e(TAG, "Sel_bu_id=" + sel_bu_id);

        projSel.setLength(0);
        if (projectAdapter != null) {
            for (Iterator<CheckListModel> iterator = projectAdapter.getListState().iterator(); iterator.hasNext(); ) {
                CheckListModel checkListModel = iterator.next();
                if (checkListModel.isSelected()) {
                    // A checked "All" entry overrides any ids collected before it and ends the
                    // scan.
                    if (checkListModel.getName().equalsIgnoreCase(getResources().
                            getString(R.string.
                                    all))) {
                        projSel.setLength(0);
                        break;
                    }
                    if (projSel.length() > 0) {

                        projSel.append(",");
                    }
                    // Ids, not names, go into projSel; the header is what shows names.
                    projSel.append(checkListModel.getId());
                }


            }

            if (projSel.length() > 0) {
                projectid = projSel.toString();
            } else {
                projectid = getResources().getString(R.string.
                        all);
            }
            Log.e(TAG, "Sel_project_id=" + projectid);
        }
    }

    /**
     * Adapter callback. name1 tells which checklist reported (the R.string.bu or the
     * R.string.division text), and title is used as a BU id list or a division id. A BU pick loads
     * its projects, or with "All" resets the project list to a checked "All". A division pick
     * appends that division's BUs to the BU list, or with "All" rebuilds the BU list.
     */
    @Override
    public void getName(String title, String name1) {
        Log.e(TAG, "name=" + title);
        if (name1.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // title goes to getProjects as the buId, one id or a comma list, on the callback
                // path, so the projects are appended.
                getProjects(title, false);
            } else {

                projList = new ArrayList<>();
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(
                        R.string
                                .select));
                checkListModel2.setName(getResources().getString(
                        R.string
                                .select));

                checkListModel2.setSelected(false);
                projList.add(checkListModel2);

                CheckListModel checkListModel3 = new CheckListModel();
                checkListModel3.setId("");
                checkListModel3.setName("All");
                checkListModel3.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel3);
                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                        projList, this, getResources().
                        getString(R.string.
                                project), this);
                projectSpinner.setAdapter(projectAdapter);
            }

        } else if (name1.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // buList is taken from the BU adapter's state. When its header reads "All", "All"
                // is unchecked and the header becomes the names of the checked BUs from index 2
                // on.
                buList = buAdapter.getListState();

                StringBuilder stringBuilder23 = new StringBuilder();

                ArrayList<CheckListModel> listState = buAdapter.getListState();
                if (listState.get(0).getName().equalsIgnoreCase(getResources().
                        getString(R.string.
                                all))) {
                    buList.get(1).setSelected(false);
                    for (int i = 2; i < listState.size(); i++) {
                        CheckListModel selCheckListModel = listState.get(i);
                        if (selCheckListModel.isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(selCheckListModel.getName());
                        }
                    }

                    if (stringBuilder23.length() > 0) {
                        listState.get(0).setName(stringBuilder23.toString());
                    }
                }


                // Finds the division whose id equals title and appends its BUs, skipping the
                // division's two seeds. Each BU is tagged with that division's id and its checked
                // state is not set. Both role branches add the same entry.
                for (int j = 2; j < divisionList.size(); j++) {

                    Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());

                    if (title.equalsIgnoreCase(divisionList.get(j).getId())) {

                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int i = 0; i < divisionList.get(j).getCheckListModelList().size(); i++) {
                            CheckListModel checkListModel2 = new CheckListModel();
                            CheckListModel checkListModel1 = divisionList.get(j).getCheckListModelList().get(i);
                            checkListModel2.setName(checkListModel1.getName());
                            checkListModel2.setId(checkListModel1.getId());
                            checkListModel2.setDivision_id(divisionList.get(j).getId());
                            buArrayList.add(checkListModel2);
                        }

                        for (int i = 2; i < buArrayList.size(); i++) {
                            //add bu
                            String bu_id_1 = buArrayList.get(i).getId();
                            String bu_name_1 = buArrayList.get(i).getName();
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(bu_id_1);
                            checkListModel.setDivision_id(divisionList.get(j).getId());

                            checkListModel.setName(bu_name_1);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel);
                            } else {
                                buList.add(checkListModel);
                            }
                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                            buList, this, getResources().
                            getString(R.string.
                                    bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                //Clear spinner data
                buList = new ArrayList<>();
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(R.string.select));
                checkListModel2.setName(getResources().getString(R.string.select));
                checkListModel2.setDivision_id("");
                checkListModel2.setSelected(false);
                buList.add(checkListModel2);

                // The BU list starts over as "Select" and a checked "All" with id "", with the
                // header reading "All".
                CheckListModel checkListModel3 = new CheckListModel();
                checkListModel3.setId("");
                checkListModel3.setName("All");
                checkListModel3.setSelected(true);
                checkListModel3.setDivision_id("");
                buList.get(0).setName(getResources().
                        getString(R.string.
                                all));

                buList.add(checkListModel3);
                // Users outside the role check get every division's BUs appended, each checked and
                // tagged with its division id. Users who pass it get the project list reset to a
                // checked "All" instead.
                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                    //all click
                    for (int j = 2; j < divisionList.size(); j++) {
                        Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int i = 0; i < divisionList.get(j).getCheckListModelList().size(); i++) {
                            CheckListModel checkListModel4 = new CheckListModel();
                            CheckListModel checkListModel1 = divisionList.get(j).getCheckListModelList().get(i);
                            checkListModel4.setName(checkListModel1.getName());
                            checkListModel4.setId(checkListModel1.getId());
                            checkListModel4.setDivision_id(divisionList.get(j).getId());
                            buArrayList.add(checkListModel4);
                        }

                        for (int i = 2; i < buArrayList.size(); i++) {
                            //add bu
                            String bu_id_1 = buArrayList.get(i).getId();
                            String bu_name_1 = buArrayList.get(i).getName();
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(bu_id_1);
                            checkListModel.setDivision_id(divisionList.get(j).getId());
                            checkListModel.setSelected(true);
                            checkListModel.setName(bu_name_1);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel);
                            } else {
                                buList.add(checkListModel);
                            }
                        }
                    }

                } else {

                    projList = new ArrayList<>();
                    CheckListModel checkListModel22 = new CheckListModel();
                    checkListModel22.setId(getResources().getString(
                            R.string
                                    .select));
                    checkListModel22.setName(getResources().getString(
                            R.string
                                    .select));

                    checkListModel22.setSelected(false);
                    projList.add(checkListModel22);

                    CheckListModel checkListModel3111 = new CheckListModel();
                    checkListModel3111.setId("");
                    checkListModel3111.setName("All");
                    checkListModel3111.setSelected(true);
                    projList.get(0).setName(getResources().getString(R.string.all));
                    projList.add(checkListModel3111);
                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                            projList, this, getResources().
                            getString(R.string.
                                    project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }

                // The BU spinner gets a new adapter over the rebuilt list.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                        buList, this, getResources().
                        getString(R.string.
                                bu), this);
                groupSpinner.setAdapter(buAdapter);

            }

        }
    }

    /**
     * Required by OnItemClickListener. The bodies are empty, so these position callbacks change
     * nothing here.
     */
    @Override
    public void getChildAndGrpPos(int i, int j) {

    }

    @Override
    public void getPos(int pos) {

    }

}
