/*
 * Shows a paged list of AMR records from getAMRCreationList, narrowed by a bottom-sheet filter
 * over BU, division, project, function, priority, person responsible and dates. onCreateView takes
 * BASE_URL and the session objects from the hosting Activity's intent, starts Volley requests that
 * fill the filter lists, and asks for the first page. Filter values live in shared String fields
 * that getAMRStatus writes into its URL. Select and Clear rewrite those fields, empty the list and
 * restart at offset 0 with 15 rows per page, and scrolling down then fetches later pages. getName,
 * removeBu and removeProject rebuild the BU and project checkbox lists from each division's child
 * list, and tapping a row opens AMRCreationActivity in read mode.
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
import android.widget.Toast;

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
import com.google.gson.reflect.TypeToken;
import com.nortavex.Models.AMRData;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that this fragment can be handed to each
 * AmrcheckBoxFilterAdapter it builds, which is passed the fragment twice in its constructor.
 * getName reacts to BU and division choices. getPos and getChildAndGrpPos have empty bodies.
 */
public class ClosedAMRCreationFragment extends Fragment implements OnItemClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the two strings into an argument bundle, and
     * onCreate, which reads them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Prefix for every request URL in this class. It stays empty until onCreateView copies the
     * "BASE_URL" extra, and each endpoint name is appended to it directly with no separator added,
     * so the extra has to end where an endpoint name can follow.
     */
    private String BASE_URL = "";
    private RecyclerView open_close_recyclerView;
    /**
     * Rows currently shown in the list. getAMRStatus appends each page it receives, and Select and
     * Clear empty it before asking for the first page of a new filter, so pages of different
     * filters never mix.
     */
    List<AMRData> amrDataArrayList;
    List<AMRData> amremptylist = new ArrayList<>();
    /**
     * The approved, rejected and pending lists are only read by onClickListener, in the branch
     * whose flagbtn value names them.
     */
    List<AMRData> amrDataApprovedArrayList;
    List<AMRData> amrDataRejectedArrayList;
    List<AMRData> amrDataPendingArrayList;
    AMRListAapter amrListAapter;
    private Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    FloatingActionButton filterBtn;
    Gson gson;
    Spinner functionpspinner,groupSpinner,personResponsibleSpinner,DivisionSpinner;
    Spinner buspinner;
    Spinner projectSpinner;
    CoordinatorLayout baseLayout;
    /**
     * Spinner positions written by the priority and person listeners. They are turned into ids
     * only when Select is pressed, by indexing prioritylist and personModelList, so they must
     * refer to the same lists the spinner adapters wrap.
     */
    int priorityPosition,personPosition;
    Spinner prioritySpinner;
    List<FunctionModel> functionlist;
    List<PriorityModel> prioritylist;
    TextView totalcount;
    private LinearLayoutManager mLayoutManager;
    /**
     * Stays true until a getProjects response has been processed or Clear runs. While it is true,
     * getBuData and getProjects pre-tick the All project entry when projectid holds the
     * R.string.all text, and getBuData also names the BU header after the matched BU.
     */
    boolean is_project_call_first_time = true;
    int totalItemCount, visibleItemCount, firstVisibleItem;
    private String mParam1;
    private String mParam2;
    Spinner approvalSpinner;
    private Button all, pending, appproved, rejected;
    RFIListAapter adapter;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Last visible row position at the moment scrolling requested another page. getAMRStatus
     * scrolls back to it after replacing the adapter, so the rows the user was reading stay in
     * view instead of the list restarting at the top.
     */
    int savedPosition;
    /**
     * Page size and start index sent with every list request. limit starts at 0 and only Select
     * and Clear set it to 15. The scroll listener adds limit to offset for each further page.
     */
    int limit = 0;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Gate for scroll paging. The scroll listener sets it false when it fires a page request, and
     * both the response and the error listener of getAMRStatus set it true again, so scrolling
     * cannot start a second page request until the first has answered.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Filter values that getAMRStatus inserts into its URL as they are. "All" or the R.string.all
     * text means no restriction. buid, divisionId and projectid may hold several comma-joined ids
     * such as "12,15", and target_date and end_date hold a dd-MM-yyyy date when one has been
     * picked.
     */
    String groupSelected = "All";
    String user_id = "All";
    String function = "All";
    String buid = "All";
    String approvalSelected = "";
    String priorityID = "All";
    String target_date = "All";
    String clicl_flag = "";
    private String personresponsible = "All";
    private String TAG= getClass().getSimpleName();
    /**
     * Chooses which list onClickListener reads the tapped row from. It starts as "All", which
     * selects amrDataArrayList.
     */
    String flagbtn = "All";
    String status = "All";
    String end_date = "All";
    String projectid = "All";
    String BU_LIST = "";
    /**
     * Text fields in the filter sheet that show the picked date, or "Select" after Clear. They are
     * made non-focusable when the sheet opens, so a tap opens a date picker instead of the
     * keyboard.
     */
    private EditText targetdate, enddateSpinner;

    private List<Users> userList;
    private List<NameAndIdModel> personModelList;
    public ClosedAMRCreationFragment() {
    }
    /**
     * True while a fresh result set is awaited: at start, and after Select or Clear. getAMRStatus
     * sets it false as soon as one row arrives. If it is still true after a response, the count
     * shows 0 and the list is replaced with an empty one.
     */
    boolean isFirstTime=true;
    private String division_id="";
    private String bu_temp_name="";
    /**
     * BU entries for the BU checkbox spinner. Index 0 is a header row whose name shows the current
     * choice, index 1 is the All entry, and BUs follow from index 2, each carrying its division
     * id.
     */
    private ArrayList<CheckListModel> buList;
    private AmrcheckBoxFilterAdapter buAdapter;
    /**
     * Also starts with the header and All rows. When the user's role is not in the role check, it
     * gathers the BUs of every division. When it is, it gathers them too, but is reset at the
     * first division. getBuData shows it when both BU and division are All.
     */
    private ArrayList<CheckListModel> buList2;
    /**
     * Same header and All layout as buList, then one model per division whose child list
     * (getCheckListModelList) is that division's BU list. getName and removeBu copy those children
     * into buList when a division is ticked or unticked.
     */
    private ArrayList<CheckListModel> divisionList;
    /**
     * Header, All, then one entry per program carrying its BU id. getProjects appends to it rather
     * than replacing it, so programs from several BUs build up, and removeProject strips those of
     * one BU by its BU id.
     */
    private ArrayList<CheckListModel> projList;
    private ArrayList<CheckListModel> divisionList2;
    private AmrcheckBoxFilterAdapter divisionAdapter;
    private AmrcheckBoxFilterAdapter projectAdapter;
    /**
     * Division filter sent as division_id. It is "All" at first, is loaded from the saved
     * preferences for the roles in the role check, and is rebuilt by Select from the ticked
     * divisions.
     */
    private String divisionId="All";
    private Spinner divisionSpinner;
    /**
     * Reused builders for the comma-joined BU, project and division ids. Each is emptied with
     * setLength(0) before it is filled, so ids from an earlier Select are not carried over.
     */
    StringBuilder buSel,projSel,divSel;
    /**
     * Index in divisionList of the division whose id matches divisionId, set while getBuData
     * parses its response. The value 0 means no division matched, because index 0 is the header
     * row.
     */
    private int div_pos;
    /**
     * Has an empty body. Every value this fragment uses comes from the hosting Activity's intent
     * extras, read in onCreateView.
     */
    public ClosedAMRCreationFragment(Projects projects, Users users, ArrayList<Projects> projectList, String loggedInFormattedDate, Context context, Permission permission) {
    }
    /**
     * Returns an OpenAMRcreationFragment whose argument bundle holds the two strings under
     * ARG_PARAM1 and ARG_PARAM2.
     */
    public static OpenAMRcreationFragment newInstance(String param1, String param2) {
        OpenAMRcreationFragment fragment = new OpenAMRcreationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is only present when one was set through setArguments, so both
        // params stay null otherwise.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);
        open_close_recyclerView = v.findViewById(R.id.open_close_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        projSel = new StringBuilder();
        filterBtn = v.findViewById(R.id.filterBtn);
        functionlist = new ArrayList<>();
        // A single cancelable progress dialog with a transparent window background. Several
        // request methods show it, and DismissDialog.dismissProgressDialog closes it when their
        // responses arrive.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Extras come from the hosting Activity's intent, not from this fragment's arguments, so
        // the fragment sees the same BASE_URL, users, projects and permission as the Activity.
        Bundle extra = getActivity().getIntent().getExtras();
        pending = (Button) v.findViewById(R.id.pendin_btn);
        appproved = (Button) v.findViewById(R.id.approved_btn);
        rejected = (Button) v.findViewById(R.id.rejected_btn);
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();
        projSel = new StringBuilder();
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        // The bottom sheet and its spinners are created here, before the first tap on the filter
        // button. This lets getBuData, getPrioritydata and the other loaders fill the spinners
        // while the sheet is still hidden.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        LinearLayout person_layout = view.findViewById(R.id.person_layout);
        Button selectBtn = view.findViewById(R.id.filterDialog2_selectBtn);
        Button clearBtn = view.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = view.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = view.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = view.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = view.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = view.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = view.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = view.findViewById(R.id.tar_date);
        enddateSpinner = view.findViewById(R.id.end_date);
        all = v.findViewById(R.id.all_btn);

        // Later requests dereference users and projects while building their URLs, so these extras
        // have to be present. BASE_URL keeps its empty default when the extra lacks that key.
        if (extra != null) {
            BASE_URL = extra.getString("BASE_URL", BASE_URL);
            projects = (Projects) extra.getSerializable("projects");
            users = (Users) extra.getSerializable("users");
            projectList = (ArrayList<Projects>) extra.getSerializable("projectlist");
            permission = (Permission) extra.getSerializable("permission");
        }
        // Appends the fetched functions to functionlist, which was created above with the rest of
        // the lists. The function spinner adapter built below wraps that same list.
        getFilteredFunctionList();
        prioritylist = new ArrayList<>();
        baseLayout = v.findViewById(R.id._baseLayout);
        gson = new GsonBuilder().create();
        // Runs before the role branch below. The list set-up it does right away therefore sees the
        // field defaults, while its response handler runs later on the main thread, after the
        // saved BU, project and division values have been loaded.
        getBuData();

        // Users whose role id is 8 or 9, or whose EHS role id is 6, 7 or 13, start from the BU,
        // project and division values saved under "save_bu". A missing, empty or "0" BU or project
        // becomes the R.string.all text; divisionId is used as saved. Any other user starts from
        // the project passed in the extras.
        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
             SharedPreferences sharedPreferences =  getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
             buid        = sharedPreferences.getString("bu","All");
            projectid   = sharedPreferences.getString("project","All");
            divisionId   = sharedPreferences.getString("division","All");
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

        }else{
            projectid = projects.getProjectId();
        }
        // The first page request is built from the saved or per-project values assigned above.
        getAMRStatus(users.getUserId(),projectid);


        // Adds the leading All entry to prioritylist right away, before the request is sent, so
        // the priority adapters built below already have one item to show.
        getPrioritydata();
        all.setBackgroundTintList(getResources().getColorStateList(R.color.white));

        totalcount = v.findViewById(R.id.total_count_all);
        // The All, Approved, Pending and Rejected buttons are hidden, so the list and the total
        // count show amrDataArrayList.
        all.setVisibility(View.GONE);
        appproved.setVisibility(View.GONE);
        pending.setVisibility(View.GONE);
        rejected.setVisibility(View.GONE);

        // Only the position is stored. Select later maps it to an id through
        // personModelList.get(personPosition).
        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                personPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Creates personModelList with its All entry. It has to run before the adapter below,
        // which wraps that list, and its response handler appends further people to the same list.
        getFilterPersonResponible();

        // Each ArrayAdapter here is given the same list object that the matching request handler
        // appends to, rather than a copy.
        ArrayAdapter<PriorityModel> projectSpinnerArrayAdapter = new ArrayAdapter<PriorityModel>(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        projectSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(projectSpinnerArrayAdapter);

        ArrayAdapter<FunctionModel> transSpinnerArrayAdapter = new ArrayAdapter<FunctionModel>(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        transSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(transSpinnerArrayAdapter);

        ArrayAdapter<NameAndIdModel> personResponsibleSpinnerAdapter= new ArrayAdapter<NameAndIdModel>(getActivity(), android.R.layout.simple_spinner_item, personModelList);
        personResponsibleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        personResponsibleSpinner.setAdapter(personResponsibleSpinnerAdapter);

        ArrayAdapter<CheckListModel> divisionSpinnerAdapter= new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divisionList);
        personResponsibleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        personResponsibleSpinner.setAdapter(personResponsibleSpinnerAdapter);

        // prioritylist already holds the All entry added by getPrioritydata, so this replaces the
        // adapter set just above with one using R.layout.autocomplete_custom.
        if (prioritylist.size() > 0) {
            ArrayAdapter<PriorityModel> adapter = new ArrayAdapter<PriorityModel>(getActivity(),
                    R.layout.autocomplete_custom, prioritylist);
            prioritySpinner.setAdapter(adapter);

        }

        // Loads the next page when the user scrolls to the bottom of the list. The check runs only
        // on downward scrolls, only while no scroll request is pending, and only once a page size
        // has been set.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int position = mLayoutManager.findLastVisibleItemPosition();


                    if (loading && limit > 0) {
                        // Fires once the last loaded row is on screen. For example, with 15 rows
                        // loaded, 6 rows visible and the first visible at position 9, 6 + 9 = 15 ≥
                        // 15, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = position;
                            // offset advances by limit. For example, with limit 15 it goes 0, 15,
                            // 30. limit starts at 0 and is set to 15 only by Select or Clear, so
                            // no further page is requested before a filter is applied.
                            offset = offset + limit;
                            getAMRStatus(users.getUserId(),projectid);
                        }
                    }
                }
            }

        });
        // Each tap re-registers the listeners on the sheet's buttons, date fields and spinners,
        // sets the sheet's content view and shows it. The sheet and its controls were created in
        // onCreateView, so their selections persist between openings.
        filterBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {

                // Resets every filter to All and reloads from the first page. The sheet stays
                // open, and the filter button is tinted black to show that no filter is active.
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                        filterBtn.setBackgroundColor(getResources().getColor(R.color.black));

                        amrDataArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        target_date = "All";
                        end_date = "All";
                        targetdate.setText("Select");
                        groupSpinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        enddateSpinner.setText("Select");
                        personResponsibleSpinner.setSelection(0);


                        status = "All";
                        priorityID = "All";
                        personresponsible = "All";
                        buid ="All";
                        projectid = "All";
                        divisionId = "All";
                        function ="All";
                        groupSpinner.setSelection(0);
                        // Rebuilds projList with only the header and a ticked All entry, dropping
                        // programs gathered by earlier getProjects calls.
                        resetProjectList();
                        isFirstTime =true;

                        // Starts a new query: 15 rows per page from offset 0. isFirstTime is true
                        // again, so an empty answer shows a count of 0.
                        limit=15;
                        offset=0;
                        // Set false so that later getProjects responses no longer pre-tick the All
                        // project entry.
                        is_project_call_first_time=false;

                        getAMRStatus(users.getUserId(),projectid);

                    }
                });
                targetdate.setFocusable(false);
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The picker opens on today's date.
                        final Calendar cldr = Calendar.getInstance();
                        Integer month = cldr.get(Calendar.MONTH);
                        Integer day = cldr.get(Calendar.DAY_OF_MONTH);
                        Integer year = cldr.get(Calendar.YEAR);

                        DatePickerDialog datepicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker arg0, int yearval, int monthOfYear, int dayOfMonth) {

                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, yearval);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Calendar.MONTH and the picker's monthOfYear both count from 0,
                                // so monthOfYear 0 is formatted as "01" in the dd-MM-yyyy text.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                targetdate.setText(sdf.format(myCalendar.getTime()) + "");
                                // target_date is read back from the field, so the value sent to
                                // the server is exactly the text the user sees.
                                target_date = targetdate.getText().toString();

                            }
                        }, year, month, day);
                        datepicker.show();
                    }
                });
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Calendar cldr = Calendar.getInstance();
                        Integer month = cldr.get(Calendar.MONTH);
                        Integer day = cldr.get(Calendar.DAY_OF_MONTH);
                        Integer year = cldr.get(Calendar.YEAR);

                        DatePickerDialog datepicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker arg0, int yearval, int monthOfYear, int dayOfMonth) {

                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, yearval);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                enddateSpinner.setText(sdf.format(myCalendar.getTime()) + "");
                                // Same as the target date: end_date takes the formatted text,
                                // which getAMRStatus sends as end_date.
                                end_date = enddateSpinner.getText().toString();
                            }
                        }, year, month, day);
                        datepicker.show();

                    }
                });
                // Stores only the position. Select resolves it with
                // prioritylist.get(priorityPosition).getPriority_id().
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        priorityPosition = i;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Stores the department id at once. The index i matches functionlist because the
                // spinner's adapter wraps that list, whose first entry is the All model with id
                // "All".
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        function = functionlist.get(i).getFld_department_id();
                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Turns the ticked entries of the BU, division and project checkbox lists into
                // comma-joined ids, stores the priority, person and dates, and requests page one
                // of the new result set.
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Joins the ids of ticked BUs in list order. For example, with 12 and 15
                        // ticked and All not ticked, buid becomes "12,15". A ticked entry named
                        // with the R.string.all text empties the builder and stops the loop, and
                        // an empty builder maps buid to the R.string.all text.
                        buSel.setLength(0);
                        ArrayList<CheckListModel>   buArrayList=buAdapter.getListState();
                        for (CheckListModel model : buArrayList) {
                            if (!model.isSelected()) {
                                continue;
                            }
                            if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                buSel.setLength(0);
                                break;
                            }
                            if (buSel.length() > 0) buSel.append(",");
                            buSel.append(model.getId());
                        }
                        if (buSel.length() > 0) {
                            buid = buSel.toString();
                        } else {
                            buid = getResources().getString(R.string.all);
                        }
                        Log.e(TAG, "Sel_bu_id=" + buid);

                        // Same rule for divisions: ticked ids are joined with commas, and a ticked
                        // All entry or no ticks at all gives the R.string.all text.
                        divSel.setLength(0);
                        ArrayList<CheckListModel>   divArrayList=divisionAdapter.getListState();
                        for (CheckListModel model : divArrayList) {
                            if (!model.isSelected()) {
                                continue;
                            }
                            if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divSel.setLength(0);
                                break;
                            }
                            if (divSel.length() > 0) divSel.append(",");
                            divSel.append(model.getId());
                        }
                        if (divSel.length() > 0) {
                            divisionId = divSel.toString();
                        } else {
                            divisionId = getResources().getString(R.string.all);
                        }
                        Log.e(TAG, "Sel_div_id=" + divisionId);

                        // Same rule for projects, but projectid is left unchanged when no project
                        // adapter exists yet.
                        projSel.setLength(0);
                        if (projectAdapter != null) {
                            ArrayList<CheckListModel> projectArrayList = projectAdapter.getListState();

                            for (CheckListModel model : projectArrayList) {
                                if (!model.isSelected()) {
                                    continue;
                                }
                                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projSel.setLength(0);
                                    break;
                                }
                                if (projSel.length() > 0) projSel.append(",");
                                projSel.append(model.getId());
                            }
                            if (projSel.length() > 0) {
                                projectid = projSel.toString();
                            } else {
                                projectid = getResources().getString(R.string.all);
                            }
                            Log.e(TAG, "Sel_project_id=" + projectid);
                        }

                        // A green tint marks the filter button while a selection from Select is in
                        // force. Clear sets it back to black.
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));

                        amrDataArrayList.clear();
                        dialog.dismiss();
                        isFirstTime=true;
                        limit = 15;
                        offset = 0;
                        // Holds the selected header item's toString, which is not part of the URL
                        // built by getAMRStatus.
                        groupSelected = groupSpinner.getSelectedItem().toString();
                        priorityID = prioritylist.get(priorityPosition).getPriority_id();
                        personresponsible = personModelList.get(personPosition).getId();
                        // Turns the "Select" placeholder into "All", so an unpicked date sends no
                        // date restriction.
                        if (target_date.toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }

                        if (end_date.toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }

                        dialog.dismiss();
                        isFirstTime =true;
                        // projectid was just recomputed from the project list, so the request uses
                        // the projects ticked in the sheet.
                        getAMRStatus(users.getUserId(),projectid);



                    }
                });
                dialog.setContentView(view);

                dialog.show();
            }
        });

        return v;
    }

    /**
     * Fills personModelList for the person-responsible spinner. The list is created with an
     * "All"/"All" entry right away, and people returned for the current initiator are appended
     * when the response arrives.
     */
    private void getFilterPersonResponible() {

        personModelList = new ArrayList<>();
        NameAndIdModel model1 = new NameAndIdModel();
        model1.setName("All");

        model1.setId("All");
        personModelList.add(model1);
        String URL = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + users.getUserId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < response_data.length(); i++) {
                            NameAndIdModel nameAndIdModel = new NameAndIdModel();
                            JSONObject data = response_data.getJSONObject(i);
                            String per_res_empName = data.optString("per_res_empName", "");
                            String per_res_username = data.optString("per_res_username", "");
                            String person_responsible_ID   = data.optString("per_res_empId", "");
                            // Entries without a username are skipped. The username becomes the id
                            // that Select sends as per_res, and the employee name is what the
                            // spinner shows.
                            if (per_res_username != null && !per_res_username.isEmpty()) {
                                nameAndIdModel.setId(per_res_username);
                                nameAndIdModel.setName(per_res_empName);

                                personModelList.add(nameAndIdModel);

                            }


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               Log.e("VolleyError",error.toString());
            }
        });

        // A 180000 ms timeout, one retry, and backoff multiplier 1.0. Volley grows the timeout by
        // timeout × multiplier on a retry, so the second attempt waits 180000 + 180000 × 1.0 =
        // 360000 ms. The same policy is used by the other requests here that set one.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // A new RequestQueue is created for each call rather than shared across the fragment.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Adds the All entry to prioritylist at once, then appends one PriorityModel per entry of the
     * server's "list": fld_risk_hour_id is the id sent as priority, and fld_risk is the text
     * shown.
     */
    private void getPrioritydata() {
        PriorityModel priorityModel0 = new PriorityModel();
        priorityModel0.setPriority_id("All");
        priorityModel0.setPriority_status("All");
        prioritylist.add(priorityModel0);

        String URL = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("list");
                        System.out.println(response_list.length());
                        for (int i = 0; i < response_list.length(); i++) {

                            JSONObject data = response_list.getJSONObject(i);
                            String fld_risk_hour_id = data.optString("fld_risk_hour_id");
                            String fld_risk = data.optString("fld_risk");
                            PriorityModel priorityModel = new PriorityModel();
                            priorityModel.setPriority_id(fld_risk_hour_id);
                            priorityModel.setPriority_status(fld_risk);
                            prioritylist.add(priorityModel);
                        }

                    } else {
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Shows the loading dialog and loads the users of the project from the extras into userList,
     * keeping each user's id, employee id and name.
     */
    private void getUserList() {
        loadingDialog.show();
        userList = new ArrayList<>();
        String USER_URL = BASE_URL + "Users?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::" + USER_URL);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        JSONArray response_users = jsonObject.getJSONArray("Users");

                        for (int i = 0; i < response_users.length(); i++) {
                            JSONObject data = response_users.getJSONObject(i);
                            Users user = new Users();
                            // getString throws when a key is missing, so one incomplete user entry
                            // sends control to the catch block. That block closes the dialog and
                            // shows the error toast, and the loop stops.
                            user.setUserId(data.getString("userId"));
                            user.setEmployee_id(data.getString("empId"));
                            user.setName(data.getString("empName"));
                            userList.add(user);
                        }
                        System.out.println("No. of users::::::" + String.valueOf(userList));
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "Error getting data from the server!" + "\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "Error getting data from the server!" + "\nPlease Try again Later!", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::", error.toString());
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the function and sub-function list and replaces functionlist with the Gson-parsed
     * result. This is a new list object, not items appended to the old one. The result is also
     * saved through Constants.savefucntionList under "function_list".
     */
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();
        String URL = BASE_URL + "getFucntionSubfucntion";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("list");
                        Type listType = new TypeToken<List<FunctionModel>>() {
                        }.getType();

                        functionlist = gson.fromJson(String.valueOf(response_list), listType);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Constants.savefucntionList(functionlist, "function_list", getActivity());
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Adds the All function model to functionlist, shows the loading dialog and requests the
     * functions used in existing records. Each id and name from "existingList" is appended to the
     * same list, so the function spinner's adapter sees the new entries.
     */
    public void getFilteredFunctionList() {
        FunctionModel functionModel = new FunctionModel();
        functionModel.setFld_department_id("All");
        functionModel.setFld_department_name("All");
        functionlist.add(functionModel);
        loadingDialog.show();

        // Uses the project id from the extras and personresponsible as it is when called, which is
        // "All" during onCreateView. Later filter changes do not reload this list.
        String URL = BASE_URL + "getFilterFunctionList?=" + "&projectId=" + projects.getProjectId() + "&initiatorId=" + users.getUserId() + "&per_res=" + personresponsible + "&mod_status=All";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("existingList");
                        for (int i = 0; i < response_list.length(); i++) {
                            JSONObject jsonObject_list = response_list.getJSONObject(i);
                            String fld_department_id = jsonObject_list.optString("fld_department_id");
                            String fld_department_name = jsonObject_list.optString("fld_department");
                            FunctionModel model = new FunctionModel();
                            model.setFld_department_name(fld_department_name);
                            model.setFld_department_id(fld_department_id);
                            functionlist.add(model);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds a fresh divisionList from getDivisionMasterList, keeping each division's segment
     * master id as its division id.
     */
    private void getDivisionData() {
        divisionList = new ArrayList<>();
        String URL = BASE_URL + "getDivisionMasterList";
        BU_LIST="";
        // Both branches request the same URL. Only users whose role id is not 9 get a leading
        // "Select" placeholder.
        if (users.getRoleId().equalsIgnoreCase("9")) {
            BU_LIST= URL+"?empId="+users.getEmployee_id();

        }else {
            BU_LIST= URL+"?empId="+users.getEmployee_id();

            CheckListModel model = new CheckListModel();
            model.setDivision_id("Select");
            divisionList.add(model);

        }


        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < response_list.length(); i++) {

                            JSONObject data      = response_list.getJSONObject(i);
                            String segment_name  = data.optString("fld_segment_name");
                            String fld_segment_master_id = data.optString("fld_segment_master_id");

                            CheckListModel model = new CheckListModel();
                            model.setDivision_id(fld_segment_master_id);
                            divisionList.add(model);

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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Requests one page of records for the current filter fields and appends it to
     * amrDataArrayList, refreshing the adapter and the total count. The scroll listener, Select,
     * Clear and onCreateView all call it. It reads limit, offset and the filter fields when
     * called, so callers set those first.
     */
    public void getAMRStatus(String initiatorId, String projectId) {

        // With the start-up values the page part reads "&limit=0&offset=0". After Select it is
        // "&limit=15&offset=0", and the first scroll-triggered page sends offset 15. Every request
        // also sends status=3 and All for amr_cat and amr_type.
        String URL = BASE_URL + "getAMRCreationList?projectId=" + projectId + "&function=" +  function + "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" + initiatorId + "&limit=" + limit + "&offset=" + offset + "&status=3&amr_cat=All&amr_type=All&moderator_status=" + status + "&per_res=" + personresponsible + "&end_date=" + end_date + "&division_id="+divisionId+"&bu_id="+buid;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Re-opened before parsing, so scroll paging can continue even if parsing throws
                // below.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("AMRCreationList");

                        // Copies each JSON field into a new AMRData. optString returns an empty
                        // string for a missing key, so absent fields become "" instead of
                        // throwing.
                        for (int i = 0; i < response_list.length(); i++) {
                            JSONObject data = response_list.getJSONObject(i);
                            AMRData amrData = new AMRData();
                            amrData.setFld_moderator_status_ID(data.optString("fld_moderator_status_ID"));
                            amrData.setFld_amr_status(data.optString("fld_amr_status"));
                            amrData.setFld_section_id(data.optString("fld_section_id"));
                            amrData.setFld_amr_id(data.optString("fld_amr_id"));
                            amrData.setFldEndDate(data.optString("fld_end_date"));
                            amrData.setFld_initiated_date(data.optString("fld_initiated_date"));
                            amrData.setFld_latest_action_remarks(data.optString("fld_latest_action_remarks"));
                            amrData.setFldActivityTypeID(data.optString("fld_activity_type_ID"));
                            amrData.setFldInitiatedByName(data.optString("fld_initiated_by_name"));
                            amrData.setFldActivityTypeName(data.optString("fld_activity_type_name"));
                            amrData.setFldInitiatedByID(data.optString("fld_function_name"));
                            amrData.setPerson_responsible_empName(data.optString("person_responsible_empName"));
                            amrData.setFldPriorityId(data.optString("fld_priority_id"));
                            amrData.setFldFunctionId(data.optString("fld_function_id"));
                            amrData.setFldFunctionName(data.optString("fld_function_name"));
                            amrData.setFldTargetDate(data.optString("fld_target_date"));
                            amrData.setFld_action_taken(data.optString("fld_action_taken"));
                            amrData.setPerson_responsible_username(data.optString("person_responsible_username"));
                            amrData.setFldAmrStatusID(data.optString("fld_amr_status_ID"));
                            amrData.setRevised_targetdate(data.optString("fld_revised_target_date"));
                            amrData.setFldProjectId(data.optString("fld_project_id"));
                            amrData.setFld_section_name(data.optString("fld_section_name"));
                            amrData.setFld_upload_file_path(data.optString("fld_upload_file_path"));
                            amrData.setFldBuName(data.optString("fld_bu_name"));
                            amrData.setModerator_status(data.optString("fld_moderator_status"));
                            amrData.setFldPriorityName(data.optString("fld_priority_name"));
                            amrData.setFldProjectName(data.optString("fld_project_name"));
                            amrData.setFld_sub_function(data.optString("fld_cross_function"));
                            amrData.setFld_amr_cat_name(data.optString("fld_amr_cat_name"));
                            amrData.setFldBuId(data.optString("fld_bu_Id"));
                            amrData.setFld_upload_file_name(data.optString("fld_upload_file_name"));
                            amrData.setFld_amr_cat_id(data.optString("fld_amr_cat_id"));
                            amrData.setFldEndDate(data.optString("fld_end_date"));
                            amrData.setModified_date(data.optString("modified_date"));
                            amrData.setAmr_dataSeries(data.optString("tbl_amr_series"));
                            amrData.setModerator_remarks_name(data.optString("moderator_remarks_name"));
                            amrData.setFld_division_name(data.optString("fld_division_name"));
                            amrData.setFld_division_id(data.optString("fld_division_id"));
                            // The record is stored on itself through setAmrData. onClickListener
                            // later reads it back with getAmrData to pass it to
                            // AMRCreationActivity.
                            amrData.setAmrData(amrData);


                            amrDataArrayList.add(amrData);
                            // Marks that this result set has at least one row. Later empty pages
                            // then leave the list alone instead of clearing it.
                            isFirstTime =false;

                            // Runs once per row, so the count text and the adapter are replaced
                            // after each row. The last replacement holds the whole list, and
                            // scrolling to savedPosition keeps the reader's place.
                            if (amrDataArrayList.size() > 0) {
                                totalcount.setText((String.valueOf(jsonObject.optString("totalRecords"))));
                                amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(amrListAapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                            }

                            if(loadingDialog.isShowing()){
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                if (isFirstTime==true) {
                                    totalcount.setText("0");
                                    amrDataArrayList.clear();
                                    amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);
                                }
                            }
                        }
                        // Reached when the first page of a new result set came back with no rows:
                        // the count shows 0 and the list is replaced with an empty adapter.
                        if (isFirstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrDataArrayList.clear();
                            amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }
                    } else {
                        // For a non-success status, a "No record found!" snackbar appears only
                        // while no row has arrived for this result set. The dialog is closed in
                        // every case, and the list is emptied only for a fresh result set.
                        if (isFirstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (isFirstTime==true) {
                            totalcount.setText("0");
                            amrDataArrayList.clear();
                            amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }
                    }
                } catch (Exception e) {
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));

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
            // Re-opens scroll paging and closes the dialog, so the user can scroll again after a
            // network failure. offset keeps the value it was given for the failed page.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Opens the tapped record in AMRCreationActivity with mode "read". The extras carry the
     * session objects, BASE_URL, a status of "Closed" for the All list or "Open" for the others,
     * and the record as "amrModel".
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (flagbtn.equalsIgnoreCase("All")) {
                if (amrDataArrayList.size() > 0) {
                // The clicked view's tag is expected to be its RecyclerView.ViewHolder. Its
                // adapter position indexes amrDataArrayList, which is the list the current adapter
                // was built from.
                int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                Bundle bundle = new Bundle();
                AMRData amrData = new AMRData();
                // A new AMRData wraps the stored record, and the record itself is what goes into
                // the bundle as "amrModel".
                amrData.setAmrData(amrDataArrayList.get(position).getAmrData());
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("mode", "read");
                bundle.putString("status", "Closed");
                bundle.putSerializable("amrModel", amrData.getAmrData());
                Intent i = new Intent(getActivity(), AMRCreationActivity.class);
                i.putExtras(bundle);
                startActivity(i);
            }
            }

            if (flagbtn.equalsIgnoreCase("Pending")) {
                if (amrDataPendingArrayList.size() > 0) {
                    int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataPendingArrayList.get(position).getAmrData());
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", amrData.getAmrData());
                    Intent i = new Intent(getActivity(), AMRCreationActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }

            if (flagbtn.equalsIgnoreCase("Approved")) {
                if (amrDataApprovedArrayList.size() > 0) {
                    int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataApprovedArrayList.get(position).getAmrData());
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", amrData.getAmrData());
                    Intent i = new Intent(getActivity(), AMRCreationActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }
            if (flagbtn.equalsIgnoreCase("Rejected")) {
                if (amrDataRejectedArrayList.size() > 0) {
                    int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle bundle = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataRejectedArrayList.get(position).getAmrData());
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("mode", "read");
                    bundle.putString("status", "Open");
                    bundle.putSerializable("amrModel", amrData.getAmrData());
                    Intent i = new Intent(getActivity(), AMRCreationActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }

            }
        }
    };
    /**
     * Loads the programs of one BU, or of several when buId is a comma-joined list, appends them
     * to projList and rebuilds the project checkbox spinner. is_first_call is true when called
     * from getBuData's preselection and false when called from user choices.
     */
    private void getProjects(String buId, boolean is_first_call) {
        loadingDialog.show();
        String url = BASE_URL+"programDetailsByEmpId?empId="+users.getEmployee_id()+"&buId="+buId;

        Log.e(TAG,"url="+url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < response_data.length(); i++) {

                            CheckListModel checkListModel=new CheckListModel();
                            JSONObject data         = response_data.getJSONObject(i);
                            String program_name     = data.optString("program_name","");
                            String program_id       = data.optString("program_id","");
                            String bu_name          = data.optString("businesss_unit_name","");
                            String bu_id            = data.optString("businesss_unit_id","");


                            // On calls from user choices, if the project header currently reads
                            // the R.string.all text, projList's All entry is unticked and its
                            // header renamed to R.string.select. If entries from index 2 of the
                            // adapter's list are ticked, the header then lists their names, e.g.
                            // "P1,P2". This runs once per returned program.
                            if (!is_first_call){

                                StringBuilder projSel2 = new StringBuilder();

                                ArrayList<CheckListModel> projArrayList = projectAdapter.getListState();

                                if (projArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);
                                    projList.get(0).setName(getResources().getString(R.string.select));
                                    for (int k = 2; k < projArrayList.size(); k++) {
                                        CheckListModel model2;
                                        model2 = projArrayList.get(k);
                                        if (model2.isSelected()) {
                                            if (projSel2.length() > 0) projSel2.append(",");
                                            projSel2.append(model2.getName());
                                        }
                                    }
                                    if (projSel2.length() > 0) {
                                        projArrayList.get(0).setName(projSel2.toString());
                                    }
                                }
                            }

                            // Program rows other than one named "All" become unticked entries
                            // carrying their program id and BU id, the BU id being what
                            // removeProject filters on.
                            if ((!program_name.equalsIgnoreCase("All"))) {

                                checkListModel.setName(program_name);
                                checkListModel.setSelected(false);
                                checkListModel.setId(program_id);
                                checkListModel.setBuId(bu_id);
                            }

                            // On the first call, the program matching the starting projectid is
                            // ticked and its name shown in the header.
                            if (projectid.equalsIgnoreCase(program_id) && is_first_call) {
                                Log.e(TAG, "called first time");
                                projList.get(0).setName(program_name);
                                checkListModel.setSelected(true);
                            }
                            // When the starting projectid is the R.string.all text, each program
                            // of the first response is ticked along with the All entry, and the
                            // header reads the R.string.all text.
                            if (projectid.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_call) {
                                Log.e(TAG, "called first time");
                                if (is_project_call_first_time) {
                                    checkListModel.setSelected(true);
                                    projList.get(1).setSelected(true);
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                            }

                            // Appended, not reset. Programs from successive BU choices build up in
                            // projList until removeProject, resetProjectList or getName replaces
                            // or trims it.
                            projList.add(checkListModel);
                        }

                        if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            if (is_project_call_first_time) {
                                Log.e(TAG, "called first time");
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        // Cleared after the first response, so later getProjects calls never
                        // pre-tick programs for the All case.
                        is_project_call_first_time = false;
                        if (projList.size() > 0) {
                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, ClosedAMRCreationFragment.this, getResources().getString(R.string.project), ClosedAMRCreationFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Sets up the project, BU and division checkbox spinners with their header and All rows right
     * away, then requests the divisions and BUs assigned to the employee. The response fills
     * divisionList, with each division's BUs as its child list, and applies the starting BU,
     * division and project values.
     */
    private void getBuData() {
        div_pos=0;
        projList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        projList.add(model);

        // The All project entry has an empty id. It starts ticked only while
        // is_project_call_first_time is set and projectid holds the R.string.all text.
        CheckListModel model2 = new CheckListModel();
        model2.setId("");
        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            model2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        model2.setName("All");
        projList.add(model2);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        // buList and buList2 hold the same two model objects, so ticking the header or All entry
        // in one list shows in the other. divisionList and divisionList2 share their first two
        // rows in the same way.
        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.select));
        model1.setDivision_id("");
        model1.setName(getResources().getString(R.string.select));
        model1.setSelected(false);
        buList.add(model1);
        buList2.add(model1);

        CheckListModel model3 = new CheckListModel();
        model3.setName(getResources().getString(R.string.all));
        model3.setId(getResources().getString(R.string.all));
        model3.setDivision_id("");
        buList.add(model3);
        buList2.add(model3);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2=new ArrayList<>();
        CheckListModel model4 = new CheckListModel();
        model4.setId(getResources().getString(R.string.select));
        model4.setName(getResources().getString(R.string.select));
        model4.setSelected(false);
        divisionList.add(model4);
        divisionList2.add(model4);

        CheckListModel model5 = new CheckListModel();
        model5.setName(getResources().getString(R.string.all));
        model5.setId(getResources().getString(R.string.all));
        divisionList.add(model5);
        divisionList2.add(model5);
        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST=BASE_URL+"getDivSegmentAssignedToEmployee?empId="+users.getEmployee_id();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
        }
        bu_temp_name="";
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray response_list = jsonObject.getJSONArray("divList");
                        // Each divList entry becomes model6, a division with its segment id and
                        // name. Its BU list is built below and attached as model6's child list.
                        for (int i = 0; i < response_list.length(); i++) {

                            JSONObject data      = response_list.getJSONObject(i);
                            String segment_name  = data.optString("fld_segment_name");
                            String fld_segment_master_id = data.optString("fld_segment_master_id");
                            CheckListModel model6 = new CheckListModel();
                            model6.setId(fld_segment_master_id);
                            model6.setName(segment_name);

                            // A fresh buList is started for every division, so after the loop
                            // buList holds only the last division's BUs.
                            buList = new ArrayList<>();
                            CheckListModel model7 = new CheckListModel();
                            model7.setId(getResources().getString(R.string.select));
                            model7.setDivision_id("");
                            model7.setName(getResources().getString(R.string.select));
                            model7.setSelected(false);
                            buList.add(model7);

                            CheckListModel model8 = new CheckListModel();
                            model8.setName(getResources().getString(R.string.all));
                            model8.setId(getResources().getString(R.string.all));
                            model8.setDivision_id("");
                            buList.add(model8);

                            // For users outside the role check, every BU is pre-ticked, buid is
                            // set to "All", and the header and All rows read the R.string.all
                            // text.
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                    && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")){
                                JSONArray response_list_bu = data.getJSONArray("buAL");

                                StringBuilder buSel=new StringBuilder();

                                for (int j = 0; j < response_list_bu.length(); j++) {
                                    CheckListModel checkListModel = new CheckListModel();
                                    JSONObject BU_data = response_list_bu.getJSONObject(j);
                                    String fld_business_unit_name  = BU_data.optString("fld_business_unit_name","");
                                    // BUs named All, HO, BOT or AL are left out of every list.
                                    if (fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO") ||
                                            fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {

                                    } else {
                                        String fld_business_unit_id    = BU_data.optString("fld_business_unit_id","");
                                        checkListModel.setName(fld_business_unit_name);
                                        checkListModel.setDivision_id(fld_segment_master_id);
                                        checkListModel.setId(fld_business_unit_id);
                                        buList.get(1).setSelected(true);
                                        checkListModel.setSelected(true);
                                        buList.add(checkListModel);
                                        buList2.add(checkListModel);

                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));
                                        if (buSel.length() > 0) buSel.append(",");
                                        buSel.append(fld_business_unit_id);
                                        buid = "All";
                                        buList.get(0).setName(getResources().getString(R.string.all));

                                    }

                                }

                                // Called once per division, with that division's BU ids joined by
                                // commas. Each call's response appends its programs to projList.
                                getProjects(buSel.toString(), true);
                                model6.setCheckListModelList(buList);

                            }else {

                                // For users in the role check, the lists are ticked according to
                                // the saved buid and divisionId instead of being fully ticked.
                                buList = new ArrayList<>();
                                // buList2 is reset only at the first division (i == 0), so it
                                // gathers the BUs of all divisions behind one header and one All
                                // row.
                                if (i == 0) buList2 = new ArrayList<>();
                                CheckListModel model9 = new CheckListModel();
                                model9.setId(getResources().getString(R.string.select));
                                model9.setName(getResources().getString(R.string.select));
                                model9.setSelected(false);
                                model9.setDivision_id("");
                                buList.add(model9);
                                if (i == 0) buList2.add(model9);

                                CheckListModel model10 = new CheckListModel();
                                model10.setName(getResources().getString(R.string.all));
                                model10.setDivision_id("");
                                model10.setId(getResources().getString(R.string.all));
                                // A saved buid equal to the R.string.all text ticks the All entry
                                // and every BU.
                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))){
                                    model10.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(model10);
                                if (i == 0) buList2.add(model10);

                                JSONArray response_list_bu = data.getJSONArray("buAL");
                                for (int j = 0; j < response_list_bu.length(); j++) {
                                    CheckListModel checkListModel = new CheckListModel();
                                    JSONObject BU_data = response_list_bu.getJSONObject(j);
                                    String fld_business_unit_name = BU_data.optString("fld_business_unit_name", "");

                                    if (fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO") ||
                                            fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {

                                    } else {
                                        String fld_business_unit_id = BU_data.optString("fld_business_unit_id", "");
                                        checkListModel.setName(fld_business_unit_name);
                                        checkListModel.setDivision_id(fld_segment_master_id);
                                        checkListModel.setId(fld_business_unit_id);
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            checkListModel.setSelected(true);
                                        }


                                        buList.add(checkListModel);
                                        buList2.add(checkListModel);
                                        // div_pos is the division's index in divisionList, offset
                                        // by the header and All rows. For example, a match at i =
                                        // 1 gives 3. The division is ticked and its name shown in
                                        // the division header.
                                        if (divisionId.equalsIgnoreCase(fld_segment_master_id)) {
                                            div_pos = i+2;
                                            Log.e(TAG, "Division match with division");

                                            model6.setSelected(true);
                                            divisionList.get(0).setName(segment_name);
                                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
                                                // When the saved buid is this BU's id, the BU is
                                                // ticked, its name shown in the BU header, and its
                                                // programs loaded with is_first_call set.
                                                if (buid.equalsIgnoreCase(fld_business_unit_id)) {
                                                    checkListModel.setSelected(true);
                                                    bu_temp_name = fld_business_unit_name;
                                                    buList.get(0).setName(fld_business_unit_name);
                                                    getProjects(fld_business_unit_id, true);
                                                }
                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    checkListModel.setSelected(true);
                                                }

                                            }else {
                                                getProjects(fld_business_unit_id, true);
                                                buid = fld_business_unit_id;

                                                if (is_project_call_first_time){
                                                    buList.get(0).setName(fld_business_unit_name);
                                                    checkListModel.setSelected(true);
                                                    divisionList.get(0).setName(segment_name);

                                                }

                                            }
                                        }
                                    }
                                }


                                Log.e(TAG, "bu_list=" + buList.size());
                                model6.setCheckListModelList(buList);
                            }
                            // A saved divisionId equal to the R.string.all text ticks the All
                            // division and every division.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                    divisionList.get(0).setName(getResources().getString(R.string.all));
                                    divisionList.get(1).setSelected(true);
                                    model6.setSelected(true);
                            }

                            // Divisions are added after the header and All rows, so division i
                            // sits at index i + 2.
                            divisionList.add(model6);


                        }

                        if (divisionList.size() > 0) {
                            divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, ClosedAMRCreationFragment.this, getResources().getString(R.string.division), ClosedAMRCreationFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);

                        }

                        // When both BU and division are All, the spinner shows buList2 with the
                        // BUs of every division. Otherwise it shows the matched division's child
                        // list, or buList when no division matched (div_pos 0).
                        if (buList.size() > 0) {
                            if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, ClosedAMRCreationFragment.this, getResources().getString(R.string.bu), ClosedAMRCreationFragment.this);
                                groupSpinner.setAdapter(buAdapter);
                            } else {
                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, ClosedAMRCreationFragment.this, getResources().getString(R.string.bu), ClosedAMRCreationFragment.this);
                                groupSpinner.setAdapter(buAdapter);

                            }


                        }else {
                                if (div_pos==0){
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, ClosedAMRCreationFragment.this, getResources().getString(R.string.bu), ClosedAMRCreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }else{
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, ClosedAMRCreationFragment.this, getResources().getString(R.string.bu), ClosedAMRCreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }


                            }
                    }

                        // Forcing the selection back to row 0 keeps the header row, whose name
                        // summarises the ticked entries, as the item the spinner displays.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                groupSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });


                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                divisionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }
    /**
     * Replaces projList with a header row reading the R.string.all text and a ticked All entry
     * with an empty id, then rebuilds the project spinner.
     */
    private void resetProjectList() {
        projList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.all));
        model.setSelected(false);
        projList.add(model);
        CheckListModel model1 = new CheckListModel();
        model1.setId("");
        model1.setName("All");
        model1.setSelected(true);
        projList.add(model1);
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
    }

    /**
     * Left empty: this fragment takes no action on the position callback.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Left empty: this fragment takes no action on the parent and child position callback.
     */
    @Override
    public void getChildAndGrpPos(int parentPos, int childPos) {

    }

    /**
     * Reacts to a choice in a checkbox spinner, where flag is the spinner's title text. For the BU
     * spinner, title is passed to getProjects as the BU id. For the division spinner, title is
     * matched against division ids.
     */
    @Override
    public void getName(String title, String flag) {

        Log.e(TAG, "name=" + title);
        if (flag.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!title.isEmpty()) {
                   getProjects(title,false);
               }
            }else {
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

               projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
               projectSpinner.setAdapter(projectAdapter);
            }

        } else if(flag.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder buSel2 = new StringBuilder();
                ArrayList<CheckListModel> buArrayList = buAdapter.getListState();

                // If the BU header reads the R.string.all text, All is unticked and the header
                // instead lists the names of the ticked BUs from index 2 on.
                if (buArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int j = 2; j < buArrayList.size(); j++) {
                        CheckListModel model2;
                        model2 = buArrayList.get(j);
                        if (model2.isSelected()) {
                            if (buSel2.length() > 0) buSel2.append(",");
                            buSel2.append(model2.getName());
                        }
                    }
                    if (buSel2.length() > 0) {
                        buArrayList.get(0).setName(buSel2.toString());
                    }
                }

                Log.e(TAG,"division_size123="+divisionList.size());

                // Divisions start at index 2, after the header and All rows. The matching
                // division's BUs from index 2 of its child list are appended to buList as new
                // unticked models tagged with the division id, which removeBu later filters on.
                for (int j = 2; j < divisionList.size(); j++) {
                    Log.e(TAG,"divisionList_id="+divisionList.get(j).getId());
                    if (title.equalsIgnoreCase(divisionList.get(j).getId())) {

                        ArrayList<CheckListModel> divisionBuList = new ArrayList<>();
                        for (int k = 0; k <divisionList.get(j).getCheckListModelList().size(); k++) {
                            CheckListModel model = new CheckListModel();

                            CheckListModel check_listModel = divisionList.get(j).getCheckListModelList().get(k);
                            String name_dropdown = check_listModel.getName();
                            String id_dropdown = check_listModel.getId();
                            model.setName(name_dropdown);
                            model.setId(id_dropdown);
                            model.setDivision_id(divisionList.get(j).getId());

                            divisionBuList.add(model);


                        }

                        for (int k = 2; k < divisionBuList.size(); k++) {
                            String bu_id = divisionBuList.get(k).getId();
                            String bu_name = divisionBuList.get(k).getName();
                            CheckListModel model = new CheckListModel();
                            model.setId(bu_id);
                            model.setDivision_id(divisionList.get(j).getId());
                            model.setName(bu_name);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(model);
                            } else {
                                buList.add(model);
                            }
                        }


                    }
                }

                if (buList.size() > 0) {

                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                buList = new ArrayList<>();
                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setDivision_id("");
                model.setSelected(false);
                buList.add(model);

                CheckListModel model1 = new CheckListModel();
                model1.setId("");
                model1.setName("All");
                model1.setSelected(true);

                model1.setDivision_id("");

                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(model1);

                projList = new ArrayList<>();
                CheckListModel model2 = new CheckListModel();
                model2.setId(getResources().getString(R.string.select));
                model2.setName(getResources().getString(R.string.select));
                model2.setSelected(false);
                projList.add(model2);

                CheckListModel model3 = new CheckListModel();
                model3.setId("");
                model3.setName("All");
                model3.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(model3);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }

            // The BU spinner is rebuilt on both division paths, so it shows the buList just
            // prepared.
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Takes one BU's programs out of projList, rebuilds the project spinner and, if other BU ids
     * remain in mul_id, reloads their programs. For example, with mul_id "12,15", getProjects is
     * called with "12,15" and is_first_call false.
     */
    public void removeProject(String title, StringBuilder mul_id) {

        Log.e(TAG, "multipleBUId=" + mul_id);
        // The adapter's summary builder and header name are reset to the R.string.select text
        // before the list shrinks.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        // Every program whose BU id equals title is removed through the iterator, which allows
        // removal while looping. A blank title removes nothing.
        Iterator<CheckListModel> iterator = projList.iterator();

        if (title != null && !title.trim().isEmpty()) {
            while (iterator.hasNext()) {

                CheckListModel model = iterator.next();

                if (model.getBuId().equalsIgnoreCase(title)) {
                    iterator.remove();

                }
            }
        }

        if (projectAdapter.stringBuilder23 != null && projectAdapter.getListState().size() == 2) {
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
        }

        // The All project entry at index 1 is unticked, since some BU's programs are no longer
        // present.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
        if (mul_id.toString() != null && !mul_id.toString().trim().isEmpty() && mul_id.length() > 0) {
            callProjectforMultipleBU(mul_id.toString());
        }

    }
    /**
     * Passes the comma-joined BU ids to getProjects as a follow-up call, which appends their
     * programs to projList.
     */
    public void callProjectforMultipleBU(String mul_bu) {

        getProjects(mul_bu, false);

    }
    /**
     * Drops the BUs of an unticked division (title is its id) from the BU list, then adds back the
     * BUs of the divisions still listed in mul_div_id and resets the project list when it holds
     * only its header and All rows.
     */
    public void removeBu(String title, StringBuilder mul_div_id) {

        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + title + ",mul_div_id=" + mul_div_id);
        if (title != null && !title.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {

                CheckListModel model = iterator.next();
                if (model.getDivision_id().equalsIgnoreCase(title)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    iterator.remove();

                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        if (buList.size() > 0) {

            buList.get(1).setSelected(false);
        }

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG, "multi_div=" + mul_div_id);
        // Splits on commas with any surrounding spaces, so "3, 5" gives ["3", "5"]. An empty
        // mul_div_id gives a single empty item, which matches no division below.
        List<String> items = Arrays.asList(mul_div_id.toString().split("\\s*,\\s*"));

        if (items != null && items.size() > 0 && buList.size() > 0) {
            // Only when the BU header reads the R.string.all text is the header renamed and the
            // remaining divisions' BUs added back.
            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (buAdapter != null && buAdapter.listState.size() > 0) {
                    buList.get(0).setName(getResources().getString(R.string.select));
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }

                // Builds the header text: the R.string.select text followed by ",name" for each
                // ticked BU. For example, with two ticked BUs A and B it reads the select text,
                // then ",A,B".
                StringBuilder buSel3 = new StringBuilder();
                buSel3.append(getResources().getString(R.string.select));
                for (int j=0; j<buAdapter.getListState().size(); j++) {
                    if (buAdapter.getListState().get(j).isSelected()) {
                        if (buSel3.length() > 0) buSel3.append(",");
                        buSel3.append(buAdapter.getListState().get(j).getName());

                    }

                }

                // For each remaining division id, the first matching division's BUs from index 2
                // are appended as unticked models, but only for users in the role check. The break
                // stops at that first match.
                for (int i= 0; i < items.size(); i++) {
                    for (int j=2; j<divisionList.size(); j++) {
                        if (items.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {

                            Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                            ArrayList<CheckListModel> divisionBuList = new ArrayList<>();
                            if (divisionList != null && !(divisionList.get(j).getCheckListModelList() == null) ) {
                                for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                    CheckListModel model = new CheckListModel();
                                    CheckListModel check_listModel = divisionList.get(j).getCheckListModelList().get(k);
                                    String name_dropdown = check_listModel.getName();
                                    String id_dropdown = check_listModel.getId();
                                    model.setName(name_dropdown);
                                    model.setId(id_dropdown);
                                    divisionBuList.add(model);

                                }
                            }
                            buList.get(0).setName(buSel3.toString());
                            Log.e(TAG, "buArrayList12345=" + divisionBuList.size() + ",div_name=" + divisionList.get(j).getName());

                            for (int k = 2; k < divisionBuList.size(); k++) {

                                String bu_id    = divisionBuList.get(k).getId();
                                String bu_name  = divisionBuList.get(k).getName();
                                CheckListModel model = new CheckListModel();
                                model.setId(bu_id);
                                model.setDivision_id(divisionList.get(j).getId());
                                model.setSelected(false);
                                model.setName(bu_name);
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                        || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(model);
                                }
                                buList.get(0).setName(buSel3.toString());

                            }
                            break;
                        }
                    }

                }
            }

            // When the project list holds only its header and All rows, its header goes back to
            // the R.string.select text and All is unticked.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);
                if (projectAdapter.getListState().size() > 0) {
                    if (projectAdapter.getListState().size() == 2) {
                        projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                        projectAdapter.getListState().get(1).setSelected(false);
                        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                }

            }

        }
        // For users outside the role check, unticking All with no divisions left resets both the
        // BU and the project list to unticked header and All rows.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (title.equalsIgnoreCase("All")&& mul_div_id.toString().isEmpty()){
                buList = new ArrayList<>();
                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setSelected(false);
                model.setDivision_id("");
                buList.add(model);

                CheckListModel model1 = new CheckListModel();
                model1.setId(getResources().getString(R.string.all));
                model1.setName(getResources().getString(R.string.all));
                model1.setSelected(false);
                model1.setDivision_id("");
                buList.add(model1);

                projList = new ArrayList<>();
                CheckListModel model2 = new CheckListModel();
                model2.setId(getResources().getString(R.string.select));
                model2.setName(getResources().getString(R.string.select));
                model2.setSelected(false);
                model2.setDivision_id("");
                projList.add(model2);

                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.all));
                model3.setName(getResources().getString(R.string.all));
                model3.setSelected(false);
                model3.setDivision_id("");
                projList.add(model3);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }

        }
        // The BU spinner is rebuilt from the final buList whenever that list is not empty.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }
    /**
     * Recomputes projectid from the project checkbox list using the same rule as Select: ticked
     * ids joined with commas, or the R.string.all text when none are ticked or All is ticked. It
     * does not request a new page.
     */
    public void callFilterData() {

        Log.e(TAG, "Sel_bu_id=" + "");

        projSel.setLength(0);
        if (projectAdapter != null) {
            ArrayList<CheckListModel> projectArrayList = projectAdapter.getListState();

            for (CheckListModel model : projectArrayList) {
                if (!model.isSelected()) {
                    continue;
                }
                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    projSel.setLength(0);
                    break;
                }
                if (projSel.length() > 0) projSel.append(",");
                projSel.append(model.getId());
            }
            if (projSel.length() > 0) {
                projectid = projSel.toString();
            } else {
                projectid = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + projectid);
        }

    }

}
