package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
 * Implements OnItemClickListener: getName reacts to a BU or division choice, while getPos and
 * getChildAndGrpPos have empty bodies. The fragment passes itself twice to every
 * AmrcheckBoxFilterAdapter constructor call it makes.
 */
public class PraposeClosedAMRCreationFragment extends Fragment implements OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView totalcount;
    private RecyclerView open_close_recyclerView;
    /**
     * Every request URL in this class is this prefix followed by an endpoint name and query
     * string. It keeps its empty starting value when the activity intent carries no BASE_URL
     * extra.
     */
    private String BASE_URL = "";
    RFIListAapter adapter;
    /**
     * Recreated from amrDataArrayList after each successful list response. The old adapter is
     * replaced rather than notified, which is why the scroll position is restored by hand
     * afterwards.
     */
    AMRListAapter amrListAapter;
    List<AMRData> amremptylist = new ArrayList();
    Spinner DivisionSpinner;
    Users users;
    Projects projects;
    CoordinatorLayout baseLayout;
    FloatingActionButton filterBtn;
    List<FunctionModel> functionlist;
    Spinner personResponsibleSpinner, functionpspinner, approvalSpinner, groupSpinner, prioritySpinner, buspinner, projectSpinner;
    private LinearLayoutManager mLayoutManager;
    Dialog loadingDialog;
    List<PriorityModel> prioritylist;
    ArrayList<Projects> projectList;
    Gson gson;
    private Button pending, rejected, appproved, all;
    private StringRequest stringRequest;
    private RequestQueue volleyQueue;
    /**
     * amrDataArrayList holds every row loaded so far across pages. Each page is appended, and the
     * list is emptied only by the filter apply and clear buttons and by an empty first result. The
     * click handler reads rows from it by adapter position, so it must stay the same list the
     * current AMRListAapter shows.
     */
    List<AMRData> amrDataArrayList, amrDataRejectedArrayList, amrDataPendingArrayList, amrDataApprovedArrayList;
    DismissDialog dismissDialog = new DismissDialog();
    int limit = 0;
    /**
     * Index of the first row of the next page. It is reset to 0 whenever the filter is applied or
     * cleared and moved forward by limit in onScrolled, so with limit 15 successive requests ask
     * for offsets 0, 15 and 30.
     */
    int offset = 0;
    /**
     * Filled by onScrolled on each downward scroll. savedPosition is the last visible row at the
     * moment a further page is requested; getAMRStatus scrolls back to it after installing a new
     * adapter, so the list does not jump to the top when more rows arrive.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition;
    /**
     * Last selected indexes of the priority and person-responsible spinners. They index
     * prioritylist and personModelList and become ids only when the apply button is pressed. Both
     * start at 0, which is the All row of each list.
     */
    int pos, pos2;
    int visibleThreshold = 10;
    /**
     * Paging guard for onScrolled: cleared just before a further page is requested and set again
     * at the start of every list response or error.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private EditText targetdate, enddateSpinner;
    private boolean filterFirstTime = true;
    /**
     * Filter values for getAMRStatus. Each starts as the literal All and is written into the
     * request URL unchanged; the clear button puts most of them back to All.
     */
    String groupSelected = "All";
    String user_id = "All";
    /**
     * Department id of the chosen function. It is set by the function spinner's listener as soon
     * as a row is picked, not when the filter is applied.
     */
    String function = "All";
    /**
     * Comma-joined business unit ids, or the all string resource. For roles 8 and 9 and EHS roles
     * 6, 7 and 13 it starts from the save_bu preferences; the apply button rebuilds it from the
     * checked BU rows.
     */
    String buid = "All";
    String approvalSelected = "";
    String priorityID = "All";
    /**
     * Either All or a date picked in the filter sheet, formatted as dd-MM-yyyy; end_date follows
     * the same rule.
     */
    String target_date = "All";
    String clicl_flag = "";
    /**
     * Username of the chosen person responsible, taken from personModelList when the filter is
     * applied, or All. getFilteredFunctionList also sends it, at a point where it still holds All.
     */
    private String personresponsible = "All";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Chooses which list the row click handler reads from; All selects amrDataArrayList, the list
     * getAMRStatus fills. Nothing in this class assigns another value.
     */
    String flagbtn = "All";
    String status = "All";
    String end_date = "All";
    /**
     * Project filter: the current project's id for most roles, the saved project for the roles
     * read from save_bu, or the comma-joined ids of the checked project rows after apply or
     * callFilterData. The clear button leaves it as it is.
     */
    String projectid = "All";
    Permission permission;
    /**
     * Holds the request URL built by getBuData; it is reassigned before each use.
     */
    String BU_LIST = "";
    /**
     * True until the first successful getProjects response. While it is true, a project list
     * fetched while projectid is the all string gets every row and the All row checked. The clear
     * button sets it to false.
     */
    boolean is_project_call_first_time = true;
    /**
     * True for the first page of a new query and set false by each successful list response. A
     * non-success response shows the No record found message and empties the list only while it is
     * true, so a failing later page keeps the rows already shown.
     */
    boolean isFirstTime = true;
    private List<Users> userList;
    /**
     * Person-responsible choices: an All row at index 0 followed by server entries. The spinner
     * adapter wraps this same list, so pos2 indexes it directly.
     */
    private List<NameAndIdModel> personModelList;
    private String division_id = "";
    private String bu_temp_name = "";
    /**
     * Comma-joined division ids, or the all string resource. It comes from save_bu for roles 8 and
     * 9 and EHS roles 6, 7 and 13, and is rebuilt from the checked division rows on apply.
     */
    private String divisionId = "All";
    /**
     * BU checklists. Both start with a header row, whose name shows the current selection, and an
     * All row; BU rows follow from index 2. buList is the list the BU spinner currently shows,
     * while buList2 collects the BUs of every division for the case where both BU and division are
     * All.
     */
    private ArrayList<CheckListModel> buList, buList2;
    /**
     * Division checklist with the same header and All rows. Each division row carries its own BU
     * list through setCheckListModelList, and getName and removeBu copy BU rows from it.
     */
    private ArrayList<CheckListModel> divisionList, divisionList2;
    private Spinner divisionSpinner;
    private AmrcheckBoxFilterAdapter buAdapter, divisionAdapter, projectAdapter;
    /**
     * Index in divisionList of the division matching divisionId, or 0 when none matched. Divisions
     * start at index 2, so the division at loop position i is stored as i + 2; for example the
     * second division, i = 1, gives 3.
     */
    private int div_pos;
    /**
     * Project checklist: a header, an All row, then projects appended by getProjects. Each project
     * is tagged with its BU id so removeProject can drop the projects of an unchecked BU.
     */
    private ArrayList<CheckListModel> projList;
    /**
     * Reused builders for comma-joined ids; each one is emptied before it is filled.
     */
    private StringBuilder projSel,buSel,divSel;
    private String mParam1;
    private String mParam2;

    public PraposeClosedAMRCreationFragment() {
    }

    public PraposeClosedAMRCreationFragment(Projects projects, Users users, ArrayList<Projects> list, String s,
            Context context, Permission permission) {
    }

    public static OpenAMRcreationFragment newInstance(String param1, String param2) {
        OpenAMRcreationFragment fragment = new OpenAMRcreationFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Copies the param1 and param2 fragment arguments when they are present; the list setup reads
     * the activity intent instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Builds the list, the loading dialog and the filter bottom sheet, then queues the lookups in
     * a fixed order: function list, BU and division checklists, first list page, priorities and
     * persons responsible. The spinners that getBuData uses must be found before it runs, and
     * getFilterPersonResponible must run before adapter2 is created because it creates
     * personModelList. Most lookups only queue a request here; their results arrive on the main
     * thread after this method returns.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);
        open_close_recyclerView = root.findViewById(R.id.open_close_recyclerView);
        // Kept in a field because onScrolled reads its visible positions and getAMRStatus scrolls
        // it back after swapping adapters.
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        projSel = new StringBuilder();

        filterBtn = root.findViewById(R.id.filterBtn);
        functionlist = new ArrayList<>();
        // Cancelable loading dialog with a transparent window background. getFilteredFunctionList
        // and getProjects show it, and their responses dismiss it through dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Values come from the hosting activity's intent extras, not from this fragment's
        // arguments.
        Bundle args = getActivity().getIntent().getExtras();
        pending = root.findViewById(R.id.pendin_btn);
        appproved = root.findViewById(R.id.approved_btn);
        rejected = root.findViewById(R.id.rejected_btn);
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();
        divSel = new StringBuilder();
        buSel = new StringBuilder();

        // The bottom sheet and its view are created once per fragment view. Each tap on the filter
        // button sets the same view again, so spinner choices and picked dates stay in place
        // between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View bottomSheetView = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        LinearLayout person_layout = bottomSheetView.findViewById(R.id.person_layout);
        Button cancelBtn = bottomSheetView.findViewById(R.id.filterDialog2_selectBtn);
        Button clear = bottomSheetView.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = bottomSheetView.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = bottomSheetView.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = bottomSheetView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner =bottomSheetView.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = bottomSheetView.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = bottomSheetView.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = bottomSheetView.findViewById(R.id.tar_date);
        enddateSpinner = bottomSheetView.findViewById(R.id.end_date);
        all = root.findViewById(R.id.all_btn);
        // users and projects must arrive in these extras, because the calls below dereference
        // both: users in every request and projects in getFilteredFunctionList.
        if (args != null) {
            BASE_URL = args.getString("BASE_URL", BASE_URL);
            projects = (Projects) args.getSerializable("projects");
            users = (Users) args.getSerializable("users");
            projectList = (ArrayList<Projects>) args.getSerializable("projectlist");
            permission = (Permission) args.getSerializable("permission");
        }

        // Adds the All function row synchronously and queues the request for the rest. The
        // function spinner adapter created below wraps this same list.
        getFilteredFunctionList();
        prioritylist = new ArrayList<>();
        baseLayout = root.findViewById(R.id._baseLayout);

        gson = new GsonBuilder().create();
        // Creates the project, BU and division checklists and queues the division request. Its
        // synchronous part sees projectid before the saved preferences are read below, while its
        // response handler runs later and sees the buid, projectid and divisionId values set in
        // the next block.
        getBuData();

        // Roles 8 and 9 and EHS roles 6, 7 and 13 start from the BU, project and division saved
        // under save_bu; any other user is filtered to the current project. A missing, empty or 0
        // saved BU or project falls back to the all string resource; for example, a saved bu of 0
        // becomes that string.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences _prefs = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);

            buid = _prefs.getString("bu", "All");
            projectid = _prefs.getString("project", "All");
            divisionId = _prefs.getString("division", "All");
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
            projectid = projects.getProjectId();
        }
        // The first list request runs after projectid is set from preferences or from the project.
        getAMRStatus(users.getUserId(), projectid);
        // Adds the All priority row at once and queues the request for the rest, so prioritylist
        // already holds one row when the spinner adapters are built below.
        getPrioritydata();
        // The All button and the status buttons are hidden, so only the total count view shows.
        all.setBackgroundTintList(getResources().getColorStateList(R.color.white));
        totalcount = root.findViewById(R.id.total_count_all);
        all.setVisibility(View.GONE);
        appproved.setVisibility(View.GONE);
        pending.setVisibility(View.GONE);
        rejected.setVisibility(View.GONE);

        // Only records the index; it becomes a username when the filter is applied.
        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                pos2 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Must run before adapter2 below, since it creates personModelList with its All row;
        // entries from the response are added to that same list later.
        getFilterPersonResponible();
        // Wraps prioritylist, which holds just the All row at this point.
        ArrayAdapter dataAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(dataAdapter);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(adapter);
        ArrayAdapter adapter2 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, personModelList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        personResponsibleSpinner.setAdapter(adapter2);
        // The person-responsible spinner keeps adapter2, so pos2 indexes personModelList when
        // the filter is applied.
        ArrayAdapter adapter3 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, divisionList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // getPrioritydata has already added the All row, so this check passes and the priority
        // spinner ends up using the autocomplete_custom row layout over the same prioritylist.
        if (prioritylist.size() > 0) {
            ArrayAdapter function_adapter = new ArrayAdapter(getActivity(), R.layout.autocomplete_custom, prioritylist);
            prioritySpinner.setAdapter(function_adapter);
        }
        // Requests the next page when the user scrolls down to the last loaded row, subject to the
        // guard below.
        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward and zero vertical scrolls (dy <= 0) never trigger paging.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition();

                    // loading is set to false here and back to true when the request returns, so
                    // no second request is sent while the first is still in flight. limit starts
                    // at 0, which asks for every row, so no further page is requested until the
                    // filter's apply or clear button sets limit to 15.
                    if (loading && limit > 0) {
                        // True once the visible rows reach the end of the adapter. For example,
                        // with 15 rows loaded, the first visible at 8 and 7 visible, 8 + 7 = 15
                        // meets the total and a page is requested.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = pastVisiblesItems;
                            // Offset moves by limit, the page size.
                            offset += limit;
                            // amrDataArrayList is not cleared first, so this page is appended to
                            // the rows already loaded.
                            getAMRStatus(users.getUserId(), projectid);
                        }
                    }
                }
            }
        });
        // Each tap reinstalls the listeners on the sheet's views, replacing the previous ones, and
        // then shows the sheet.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear: resets the filter fields and widgets to All or Select and reloads from
                // the first page with paging turned on. projectid is not reset, so the reload
                // keeps the current project filter.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A black tint on the filter button marks that no filter is applied; the
                        // apply button tints it green.
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                        filterBtn .setBackgroundColor(getResources().getColor(R.color.black));
                        // Emptied so the reload below replaces the rows instead of adding to them.
                        amrDataArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        // Project rows after the header and "All" rows are dropped. projectList,
                        // passed on to the detail screen, is kept.
                        projList.subList(2, projList.size()).clear();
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
                        buid = "All";
                        divisionId = "All";
                        function = "All";
                        groupSpinner.setSelection(0);
                        projList.subList(2, projList.size()).clear();
                        // isFirstTime makes an empty result clear the list and show the message.
                        // limit 15 turns on paging from offset 0, and setting
                        // is_project_call_first_time to false stops later project lists from being
                        // preselected.
                        isFirstTime = true;
                        limit = 15;
                        offset = 0;
                        is_project_call_first_time = false;
                        getAMRStatus(users.getUserId(), projectid);
                    }
                });
                // Not focusable, so a tap opens the date picker instead of a keyboard.
                targetdate.setFocusable(false);
                targetdate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The picker opens on today's date. Calendar months run from 0, the same
                        // numbering the picker uses.
                        final Calendar calendar = Calendar.getInstance();
                        Integer month = calendar.get(Calendar.MONTH);
                        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                        Integer myyear = calendar.get(Calendar.YEAR);
                        DatePickerDialog mDatePicker;
                        mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datepicker, int selectedyear, int month, int day) {
                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, selectedyear);
                                myCalendar.set(Calendar.MONTH, month);
                                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                                // dd-MM-yyyy pads the day and the month to two digits; the
                                // picker's month index 2 is written as 03.
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                targetdate.setText(sdf.format(myCalendar.getTime()));
                                // Read back from the field, so target_date holds exactly the text
                                // shown.
                                target_date = targetdate.getText().toString();

                            }
                        }, myyear, month, day);
                        mDatePicker.show();
                    }

                });
                // Behaves like the target date field, but writes end_date.
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        final Calendar calendar = Calendar.getInstance();
                        Integer month = calendar.get(Calendar.MONTH);
                        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                        Integer myyear = calendar.get(Calendar.YEAR);
                        DatePickerDialog mDatePicker;
                        mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datepicker, int selectedyear, int month, int day) {
                                Calendar myCalendar = Calendar.getInstance();
                                myCalendar.set(Calendar.YEAR, selectedyear);
                                myCalendar.set(Calendar.MONTH, month);
                                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                enddateSpinner.setText(sdf.format(myCalendar.getTime()));
                                end_date = enddateSpinner.getText().toString();

                            }
                        }, myyear, month, day);
                        mDatePicker.show();
                    }

                });


                // Set again on each opening of the sheet; it only stores the index, which the
                // apply button turns into a priority id.
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        pos = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });

                // Unlike priority, the function filter takes effect as soon as a row is picked, so
                // a later page request uses it even if the sheet is closed without applying.
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // functionlist index 0 is the All row, whose department id is All.
                        function = functionlist.get(position).getFld_department_id();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
                // Apply: turns the checked BU, division and project rows into comma-joined id
                // strings, reads the spinner choices and reloads from the first page with limit
                // 15.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        buSel.setLength(0);
                        // Walks the BU rows in list order. A checked row named like the all string
                        // stops the walk and empties the builder, so the filter falls back to all.
                        // Otherwise the ids of the checked rows are joined; for example, rows with
                        // ids 4 and 7 give 4,7.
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

                        // An empty builder, from nothing checked or from a checked All row, maps
                        // to the all string resource.
                        if (buSel.length() > 0) {
                            buid = buSel.toString();
                        } else {
                            buid = getResources().getString(R.string.all);
                        }
                        Log.e(TAG, "Sel_bu_id=" + buid);
                        // Divisions follow the same rule as BUs.
                        divSel.setLength(0);
                        for (CheckListModel temp : divisionAdapter.getListState()) {
                            if (temp.isSelected()) {
                                if (temp.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    divSel.setLength(0);
                                    break;
                                } else {
                                    if (divSel.length() > 0) {
                                        divSel.append(",");
                                    }
                                    divSel.append(temp.getId());
                                }
                            }
                        }

                        if (divSel.length() > 0) {
                            divisionId = divSel.toString();
                        } else {
                            divisionId = getResources().getString(R.string.all);
                        }
                        Log.e(TAG, "Sel_div_id=" + divisionId);
                        projSel.setLength(0);
                        // Projects follow the same rule; when no project adapter exists, projectid
                        // is left unchanged.
                        if (projectAdapter != null) {
                            for (CheckListModel temp : projectAdapter.getListState()) {
                                if (temp.isSelected()) {
                                    if (temp.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        projSel.setLength(0);
                                        break;
                                    } else {
                                        if (projSel.length() > 0) {
                                            projSel.append(",");
                                        }
                                        projSel.append(temp.getId());
                                    }
                                }
                            }

                            if (projSel.length() > 0) {
                                projectid = projSel.toString();
                            } else {
                                projectid = getResources().getString(R.string.all);
                            }
                            Log.e(TAG, "Sel_project_id=" + projectid);
                        }

                        // A green tint marks an active filter.
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));
                        amrDataArrayList.clear();
                        filterDialog.dismiss();
                        isFirstTime=true;
                        limit = 15;
                        offset = 0;
                        groupSelected = groupSpinner.getSelectedItem().toString();

                        // pos and pos2 are still 0, the All rows, when the spinners were never
                        // touched.
                        priorityID = prioritylist.get(pos).getPriority_id();

                        personresponsible = personModelList.get(pos2).getId();
                        if (target_date.toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }

                        if (end_date.toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }
                        filterDialog.dismiss();
                        isFirstTime=true;
                        // Sends the first page with the new filter values. amrDataArrayList was
                        // emptied above, so the result replaces the list.
                        getAMRStatus(users.getUserId(), projectid);
                    }
                });
                filterDialog.setContentView(bottomSheetView);
                filterDialog.show();
            }
        });
        return root;
    }

    /**
     * Creates personModelList with an All row whose id and name are both All, then queues
     * getAMRPersonResponsibleList for the current user. On success, each entry with a non-empty
     * per_res_username is appended, with the username as id and the employee name as display text.
     * Parse and network errors are only logged, which leaves just the All row.
     */
    private void getFilterPersonResponible() {

        personModelList = new ArrayList<>();
        NameAndIdModel nameAndIdModel = new NameAndIdModel();
        nameAndIdModel.setName("All");
        nameAndIdModel.setId("All");
        personModelList.add(nameAndIdModel);

        String url = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + users.getUserId();

        //Creating a string request
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only a status of success, compared without case, is read; any other
                            // status leaves just the All row.
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = obj.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    NameAndIdModel model = new NameAndIdModel();
                                    JSONObject bu_list = dataArray.getJSONObject(i);
                                    String per_res_empName = bu_list.optString("per_res_empName", "");
                                    String per_res_username = bu_list.optString("per_res_username", "");
                                    String per_res_empId = bu_list.optString("per_res_empId", "");
                                    // Entries without a username are skipped. Because the spinner
                                    // adapter wraps this list, pos2 still points at the person
                                    // actually shown.
                                    if (per_res_username!=null&&!per_res_username.isEmpty()){
                                        model.setId(per_res_username);
                                        model.setName(per_res_empName);
                                        personModelList.add(model);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        // 180000 ms timeout and one retry. With Volley's default backoff multiplier of 1, the
        // retry waits up to 180000 + 180000 × 1 = 360000 ms; the other requests here use the same
        // policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the fragment's single queue; see getRequestQueue.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Appends an All row to prioritylist and queues getPriorityList. On success, each item of list
     * adds a row with fld_risk_hour_id as id and fld_risk as label. A non-success status shows a
     * No activity found snackbar whose RETRY action calls this method again. Rows go into the list
     * that the spinner adapters already wrap.
     */
    private void getPrioritydata() {
        PriorityModel model = new PriorityModel();
        model.setPriority_id("All");
        model.setPriority_status("All");
        prioritylist.add(model);
        String URL = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest(
                URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = obj.getJSONArray("list");
                        System.out.println(dataArray.length());
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject bu_list = dataArray.getJSONObject(i);
                            // fld_risk_hour_id becomes the priority id that the apply button later
                            // sends as the priority parameter.
                            String sub_id = bu_list.optString("fld_risk_hour_id");
                            String sub_name = bu_list.optString("fld_risk");
                            PriorityModel model1 = new PriorityModel();
                            model1.setPriority_id(sub_id);
                            model1.setPriority_status(sub_name);
                            prioritylist.add(model1);
                        }


                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        // The shared queue's cache is cleared after queuing, as in the other lookups that do so.
        requestQueue.getCache().clear();
    }

    private void getUserList() {
        loadingDialog.show();
        userList = new ArrayList<>();
        String USER_URL = BASE_URL + "Users?projectId=" + projects.getProjectId();

        //Creating a string request
        StringRequest stringRequest = new StringRequest(USER_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("USER_URL::::" + USER_URL);
                        try {
                            JSONObject obj = new JSONObject(response);

                            if (obj.getString("status").equalsIgnoreCase("Success")) {
                                JSONArray dataArray = obj.getJSONArray("Users");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject appliance = dataArray.getJSONObject(i);
                                    Users users = new Users();
                                    users.setUserId(appliance.getString("userId"));
                                    users.setEmployee_id(appliance.getString("empId"));
                                    users.setName(appliance.getString("empName"));
                                    userList.add(users);

                                }
                                System.out.println("No. of users::::::" + userList);
                                loadingDialog.dismiss();
                            } else {
                                loadingDialog.dismiss();
                                Toast.makeText(getActivity(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            Toast.makeText(getActivity(), "Error getting data from the server!\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        Log.e("VolleyError:::::", error.toString());
                    }
                });


        //Creating a request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();


    }
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();
        String URL = BASE_URL + "getFucntionSubfucntion";
        StringRequest stringRequest = new StringRequest(
                URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = obj.getJSONArray("list");
                        Type productsType = new TypeToken<List<FunctionModel>>() {
                        }.getType();
                        functionlist = (List<FunctionModel>) gson.fromJson(String.valueOf(dataArray), productsType);
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        if (loadingDialog != null) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        Constants.savefucntionList(functionlist, "function_list", getActivity());

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Adds the All function row, shows the loading dialog and queues getFilterFunctionList. Each
     * existingList entry becomes a FunctionModel with fld_department_id and fld_department and is
     * appended to functionlist. Every outcome dismisses the loading dialog, and failures also show
     * a snackbar.
     */
    public void getFilteredFunctionList() {
        FunctionModel model = new FunctionModel();
        model.setFld_department_id("All");
        model.setFld_department_name("All");
        functionlist.add(model);
        loadingDialog.show();
        // Built from the current project's id, the user id and personresponsible, which still
        // holds All when onCreateView calls this.
        String URL = BASE_URL + "getFilterFunctionList?=&projectId=" + projects.getProjectId() + "&initiatorId=" + users.getUserId() + "&per_res=" + personresponsible + "&mod_status=All";
        StringRequest stringRequest = new StringRequest(
                URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = obj.getJSONArray("existingList");


                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject function_list = dataArray.getJSONObject(i);
                            // optString gives empty text for a missing field, so an incomplete
                            // entry still adds a row.
                            String fld_department_id = function_list.optString("fld_department_id");
                            String department_name = function_list.optString("fld_department");
                            FunctionModel function_model = new FunctionModel();
                            function_model.setFld_department_name(department_name);
                            function_model.setFld_department_id(fld_department_id);
                            functionlist.add(function_model);
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        if (loadingDialog != null) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void getDivisionData() {

        divisionList = new ArrayList<>();

        String url = BASE_URL + "getDivisionMasterList";
        BU_LIST="";
        if (users.getRoleId().equalsIgnoreCase("9")) {

            BU_LIST = url + "?empId=" + users.getEmployee_id();

        } else {
            BU_LIST = url + "?empId=" + users.getEmployee_id();
            CheckListModel checkListModel = new CheckListModel();
            checkListModel.setDivision_id("Select");
            divisionList.add(checkListModel);
        }


        //Creating a string request
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray divArray = obj.getJSONArray("divList");
                                for (int i = 0; i < divArray.length(); i++) {
                                    JSONObject jsonObject = divArray.getJSONObject(i);
                                    String fld_segment_name = jsonObject.optString("fld_segment_name");
                                    String fld_segment_master_id = jsonObject.optString("fld_segment_master_id");

                                    CheckListModel model = new CheckListModel();
                                    model.setDivision_id(fld_segment_master_id);
                                    divisionList.add(model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches one page of records for the current filter fields and appends it to
     * amrDataArrayList. A success response fills AMRData rows, updates the total count from
     * totalRecords and installs a fresh AMRListAapter; a non-success response on a first page
     * shows an empty list with a count of 0. The request is kept in the stringRequest field so
     * onDestroyView can cancel it.
     */
    public void getAMRStatus(String user_id, String projectId) {
        // status=2, amr_cat=All and amr_type=All are fixed, and the filter fields are appended as
        // plain text. For example, buid 4,7 with limit 15 and offset 30 gives
        // ...&limit=15&offset=30&... ending with &bu_id=4,7.
        String URL = BASE_URL + "getAMRCreationList?projectId=" + projectId + "&function=" + function + "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" + user_id + "&limit=" + limit + "&offset=" + offset + "&status=2&amr_cat=All&amr_type=All&moderator_status=" + status + "&per_res=" + personresponsible + "&end_date=" + end_date + "&division_id=" + divisionId+"&bu_id="+buid;
        stringRequest = new StringRequest(
                URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Set before parsing, so a malformed response still re-enables paging.
                loading = true;
                try {

                    System.out.println(URL);
                    JSONObject obj = new JSONObject(s);
                    if (obj.getString("status").equalsIgnoreCase("success")) {


                        // Throws when AMRCreationList is missing, which lands in the catch below
                        // and shows the error snackbar.
                        JSONArray dataArray = obj.getJSONArray("AMRCreationList");

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject childObj = dataArray.getJSONObject(i);

                            AMRData amrData = new AMRData();
                            amrData.setFld_moderator_status_ID(childObj.optString("fld_moderator_status_ID"));
                            amrData.setFld_amr_status(childObj.optString("fld_amr_status"));
                            amrData.setFld_section_id(childObj.optString("fld_section_id"));
                            amrData.setFld_amr_id(childObj.optString("fld_amr_id"));
                            amrData.setFldEndDate(childObj.optString("fld_end_date"));
                            amrData.setFld_initiated_date(childObj.optString("fld_initiated_date"));
                            amrData.setFld_latest_action_remarks(childObj.optString("fld_latest_action_remarks"));
                            amrData.setFldActivityTypeID(childObj.optString("fld_activity_type_ID"));
                            amrData.setFldInitiatedByName(childObj.optString("fld_initiated_by_name"));
                            amrData.setFldActivityTypeName(childObj.optString("fld_activity_type_name"));
                            amrData.setFldInitiatedByID(childObj.optString("fld_function_name"));
                            amrData.setPerson_responsible_empName(childObj.optString("person_responsible_empName"));
                            amrData.setFldPriorityId(childObj.optString("fld_priority_id"));
                            amrData.setFldFunctionId(childObj.optString("fld_function_id"));
                            amrData.setFldFunctionName(childObj.optString("fld_function_name"));
                            amrData.setFldTargetDate(childObj.optString("fld_target_date"));
                            amrData.setFld_action_taken(childObj.optString("fld_action_taken"));
                            amrData.setPerson_responsible_username(childObj.optString("person_responsible_username"));
                            amrData.setFldAmrStatusID(childObj.optString("fld_amr_status_ID"));
                            amrData.setRevised_targetdate(childObj.optString("fld_revised_target_date"));
                            amrData.setFldProjectId(childObj.optString("fld_project_id"));
                            amrData.setFld_section_name(childObj.optString("fld_section_name"));
                            amrData.setFld_upload_file_path(childObj.optString("fld_upload_file_path"));
                            amrData.setFldBuName(childObj.optString("fld_bu_name"));
                            amrData.setModerator_status(childObj.optString("fld_moderator_status"));
                            amrData.setFldPriorityName(childObj.optString("fld_priority_name"));
                            amrData.setFldProjectName(childObj.optString("fld_project_name"));
                            amrData.setFld_sub_function(childObj.optString("fld_cross_function"));
                            amrData.setFld_amr_cat_name(childObj.optString("fld_amr_cat_name"));
                            amrData.setFldBuId(childObj.optString("fld_bu_Id"));
                            amrData.setFld_upload_file_name(childObj.optString("fld_upload_file_name"));
                            amrData.setFld_amr_cat_id(childObj.optString("fld_amr_cat_id"));
                            amrData.setFldEndDate(childObj.optString("fld_end_date"));
                            amrData.setModified_date(childObj.optString("modified_date"));
                            amrData.setAmr_dataSeries(childObj.optString("tbl_amr_series"));
                            amrData.setModerator_remarks_name(childObj.optString("moderator_remarks_name"));
                            amrData.setFld_division_name(childObj.optString("fld_division_name"));
                            // Each row holds itself as its nested AMRData; the click handler reads
                            // that value with getAmrData and sends it as amrModel.
                            amrData.setAmrData(amrData);
                            amrDataArrayList.add(amrData);

                        }

                        // From here on, an empty or failing next page no longer clears the list.
                        isFirstTime = false;

                        // optString gives empty text when totalRecords is missing.
                        totalcount.setText(String.valueOf(obj.optString("totalRecords")));

                        // Skipped only for a later page that leaves the list empty. Otherwise a
                        // new adapter replaces the old one and the view returns to savedPosition,
                        // which is 0 until the first paging request.
                        if (amrDataArrayList.size() > 0 || offset == 0) {
                            amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }

                        if (loadingDialog.isShowing()) {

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
                        }
                    } else {
                        // Non-success: on a first page, the No record found snackbar is shown and
                        // the list is emptied with a count of 0. On a later page, only the loading
                        // dialog is dismissed and the rows stay.
                        if (isFirstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                            View snackView = snackbar.getView();
                            snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        if (isFirstTime) {
                            totalcount.setText("0");
                            amrDataArrayList.clear();
                            amrListAapter = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);


                        }

                    }
                } catch (Exception e) {

                    // Parse errors show the error snackbar. Rows parsed before the failure stay in
                    // amrDataArrayList.
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
        },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Re-enables paging after a network error; offset keeps the value it was
                        // given for this request.
                        loading = true;

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shared RequestQueue's cache is cleared right after queuing. Because of that,
        // repeated page URLs are never served from the Volley cache.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Opens AMRCreationActivity in read mode for the tapped row, passing the user, project,
     * permission, project list, BASE_URL and the row's AMRData. The clicked view's tag must be its
     * RecyclerView.ViewHolder, because the adapter position read from it indexes the list chosen
     * by flagbtn.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // With flagbtn at All, the row comes from amrDataArrayList; the three branches below
            // do the same for the pending, approved and rejected lists.
            if (flagbtn.equalsIgnoreCase("All")) {
                if (amrDataArrayList.size() > 0) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle args = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataArrayList.get(pos).getAmrData());
                    args.putSerializable("projects", projects);
                    args.putSerializable("users", users);
                    args.putSerializable("permission", permission);
                    args.putSerializable("projectlist", projectList);
                    args.putString("BASE_URL", BASE_URL);
                    args.putString("mode", "read");
                    // Every branch sends status Open and mode read.
                    args.putString("status", "Open");
                    args.putSerializable("amrModel", amrData.getAmrData());
                    final Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
            if (flagbtn.equalsIgnoreCase("Pending")) {

                if (amrDataPendingArrayList.size() > 0) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle args = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataPendingArrayList.get(pos).getAmrData());
                    args.putSerializable("projects", projects);
                    args.putSerializable("users", users);
                    args.putSerializable("permission", permission);
                    args.putSerializable("projectlist", projectList);
                    args.putString("BASE_URL", BASE_URL);
                    args.putString("mode", "read");
                    args.putString("status", "Open");
                    args.putSerializable("amrModel", amrData.getAmrData());
                    final Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
            if (flagbtn.equalsIgnoreCase("Approved")) {

                if (amrDataApprovedArrayList.size() > 0) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle args = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataApprovedArrayList.get(pos).getAmrData());
                    args.putSerializable("projects", projects);
                    args.putSerializable("users", users);
                    args.putSerializable("permission", permission);
                    args.putSerializable("projectlist", projectList);
                    args.putString("BASE_URL", BASE_URL);
                    args.putString("mode", "read");
                    args.putString("status", "Open");
                    args.putSerializable("amrModel", amrData.getAmrData());
                    final Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }

            }
            if (flagbtn.equalsIgnoreCase("Rejected")) {

                if (amrDataRejectedArrayList.size() > 0) {
                    int pos = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    Bundle args = new Bundle();
                    AMRData amrData = new AMRData();
                    amrData.setAmrData(amrDataRejectedArrayList.get(pos).getAmrData());
                    args.putSerializable("projects", projects);
                    args.putSerializable("users", users);
                    args.putSerializable("permission", permission);
                    args.putSerializable("projectlist", projectList);
                    args.putString("BASE_URL", BASE_URL);
                    args.putString("mode", "read");
                    args.putString("status", "Open");
                    args.putSerializable("amrModel", amrData.getAmrData());
                    final Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }


        }
    };

    /**
     * Cancels only the request held in stringRequest, which getAMRStatus sets. Lookups built in
     * local variables stay with the queue, which onDestroy stops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (stringRequest != null) {
            stringRequest.cancel();
        }
    }

    /**
     * Stops the shared queue and drops it, so a later getRequestQueue call would create a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
    }

    /**
     * Lazily creates one Volley queue per fragment from the activity context. Every request in
     * this class goes through it, so a cache clear in one method empties the cache for all of
     * them.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getActivity());
        }
        return volleyQueue;
    }

    /**
     * Shows the loading dialog and queues programDetailsByEmpId for the employee and bu_id. Each
     * returned program is appended to projList, which is not reset here, so callers trim or
     * rebuild projList first. is_first_time controls preselection from projectid, and a non-first
     * call updates the header text from the checked rows instead. On success, a new project
     * adapter is installed and the dialog is dismissed.
     */
    private void getProjects(String bu_id,boolean is_first_time) {
        loadingDialog.show();

        // bu_id is sent as is, so a comma-joined list such as 4,7 appears as buId=4,7.
        String url = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + bu_id;
        Log.e(TAG, "url=" + url);
        //Creating a string request
        StringRequest stringRequest = new StringRequest(url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = obj.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    CheckListModel model1 = new CheckListModel();
                                    JSONObject bu_list = dataArray.getJSONObject(i);
                                    String sub_name = bu_list.optString("program_name","");
                                    String sub_id = bu_list.optString("program_id","");
                                    String fld_business_unit_name = bu_list.optString("fld_business_unit_name","");
                                    String fld_business_unit_id = bu_list.optString("fld_business_unit_id","");
                                    // Runs once per returned program on a non-first call. When the
                                    // adapter's header reads the all string, the All row is
                                    // unchecked and the projList header goes back to the select
                                    // text. If any projects from index 2 are checked, the
                                    // adapter's header then takes their names joined with commas.
                                    if(!is_first_time){
                                        StringBuilder stringBuilder22 = new StringBuilder();
                                        ArrayList<CheckListModel> buArrayList = projectAdapter.getListState();
                                        if (buArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int k = 2; k < buArrayList.size(); k++) {
                                                CheckListModel dataItem = buArrayList.get(k);
                                                if (dataItem.isSelected()) {
                                                    if (stringBuilder22.length() > 0) {
                                                        stringBuilder22.append(",");
                                                    }
                                                    stringBuilder22.append(dataItem.getName());
                                                }
                                            }

                                            if (stringBuilder22.length() > 0) {
                                                buArrayList.get(0).setName(stringBuilder22.toString());
                                            }

                                        }

                                    }
                                    if (!sub_name.equalsIgnoreCase("All")) {
                                        model1.setName(sub_name);
                                        model1.setSelected(false);
                                        model1.setId(sub_id);
                                        model1.setBuId(fld_business_unit_id);
                                    }
                                    // First call only: the program whose id equals projectid is
                                    // checked and its name is shown in the header.
                                    if(projectid.equalsIgnoreCase(sub_id)&&is_first_time) {
                                        Log.e(TAG,"called first time");
                                        projList.get(0).setName(sub_name);
                                        model1.setSelected(true);


                                    }  if(projectid.equalsIgnoreCase(getResources().getString(R.string.all))&&is_first_time) {
                                        Log.e(TAG,"called first time");
                                        if(is_project_call_first_time){
                                            model1.setSelected(true);
                                            projList.get(1).setSelected(true);
                                        projList.get(0).setName(getResources().getString(R.string.all));}


                                    }
                                    // Added whatever the checks above decided, so every returned
                                    // program gets a row.
                                    projList.add(model1);

                                }
                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))&&is_project_call_first_time){
                                    Log.e(TAG,"called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                                // Cleared after the first success, so later calls only preselect
                                // by exact id.
                                is_project_call_first_time=false;
                                if (projList.size() > 0) {
                                    // A new adapter replaces the old one after each response, so
                                    // the project spinner shows projList with the rows just
                                    // appended.
                                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList,PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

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
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds the starting checklists, each with a header row and an All row, attaches them to the
     * project, BU and division spinners, and then queues getDivSegmentAssignedToEmployee for the
     * employee. The response adds one row per division to divisionList, each carrying its own BU
     * list built from buAL. It checks rows according to buid and divisionId, queues getProjects
     * for the BUs that apply, and finally picks which BU list the BU spinner shows.
     */
    private void getBuData() {

        div_pos=0;
        projList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        projList.add(model);

        CheckListModel model1 = new CheckListModel();
        model1.setId("");
        // Compares the value projectid has at this moment, which during onCreateView is the field
        // default, because the saved preferences are read after this call.
        if (is_project_call_first_time&&projectid.equalsIgnoreCase(getResources().getString(R.string.all)))
        {
            model1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        model1.setName("All");
        projList.add(model1);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
        projectSpinner.setAdapter(projectAdapter);
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setDivision_id("");
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        // The same header and All objects go into both buList and buList2, so a change to either
        // row's name or check state shows in both lists.
        buList.add(checkListModel);
        buList2.add(checkListModel);

        CheckListModel model_1 = new CheckListModel();
        model_1.setName(getResources().getString(R.string.all));
        model_1.setId(getResources().getString(R.string.all));
        model_1.setDivision_id("");
        buList.add(model_1);
        buList2.add(model_1);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.select));
        checkListModel1.setName(getResources().getString(R.string.select));
        checkListModel1.setSelected(false);
        divisionList.add(checkListModel1);
        divisionList2.add(checkListModel1);


        CheckListModel model_2 = new CheckListModel();
        model_2.setName(getResources().getString(R.string.all));
        model_2.setId(getResources().getString(R.string.all));
        divisionList.add(model_2);
        divisionList2.add(model_2);

        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.division),PraposeClosedAMRCreationFragment.this);
        divisionSpinner.setAdapter(divisionAdapter);

        // BU_LIST is reused here for this request's URL.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")) {
            users.getEhsRoleId().equalsIgnoreCase("13");
        }

        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray divArray = obj.getJSONArray("divList");
                                // One division per divList entry; the division row's id and name
                                // come from fld_segment_master_id and fld_segment_name.
                                for (int i = 0; i < divArray.length(); i++) {
                                    JSONObject jsonObject = divArray.getJSONObject(i);
                                    String fld_segment_name = jsonObject.optString("fld_segment_name");
                                    String fld_segment_master_id = jsonObject.optString("fld_segment_master_id");

                                    CheckListModel model = new CheckListModel();
                                    model.setId(fld_segment_master_id);
                                    model.setName(fld_segment_name);
                                    // buList is replaced for each division, so after the loop it
                                    // holds the last division's BU list.
                                    buList = new ArrayList<>();

                                    CheckListModel checkListModel22 = new CheckListModel();
                                    checkListModel22.setId(getResources().getString(R.string.select));
                                    checkListModel22.setDivision_id("");
                                    checkListModel22.setName(getResources().getString(R.string.select));
                                    checkListModel22.setSelected(false);
                                    buList.add(checkListModel22);

                                    CheckListModel model_12 = new CheckListModel();
                                    model_12.setName(getResources().getString(R.string.all));
                                    model_12.setId(getResources().getString(R.string.all));
                                    model_12.setDivision_id("");
                                    buList.add(model_12);


                                    // Users outside roles 8 and 9 and EHS roles 6, 7 and 13: every
                                    // BU of the division is checked along with the All row, buid
                                    // becomes All, and the projects of those BUs are fetched at
                                    // once. For example, a division with BUs 4 and 7 queues
                                    // getProjects("4,7", true). This happens once per division,
                                    // and each response appends to projList.
                                    if (!(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13"))) {
                                        JSONArray bu_array = jsonObject.getJSONArray("buAL");

                                        StringBuilder stringBuilder2 = new StringBuilder();
                                        for (int ii = 0; ii < bu_array.length(); ii++) {
                                            CheckListModel model1 = new CheckListModel();
                                            JSONObject bu_list = bu_array.getJSONObject(ii);
                                            String sub_name = bu_list.optString("fld_business_unit_name", "");
                                            // BUs named All, HO, BOT or AL, in any letter case,
                                            // are left out.
                                            if (!sub_name.equalsIgnoreCase("All") && !sub_name.equalsIgnoreCase("HO") && !sub_name.equalsIgnoreCase("BOT") && !sub_name.equalsIgnoreCase("AL")) {
                                                String sub_id = bu_list.optString("fld_business_unit_id", "");
                                                model1.setName(sub_name);
                                                model1.setDivision_id(fld_segment_master_id);
                                                model1.setId(sub_id);
                                                buList.get(1).setSelected(true);
                                                model1.setSelected(true);
                                                buList.add(model1);
                                                // buList2 collects the BUs of every division, gets
                                                // its All row checked and has its header set to the
                                                // all string.
                                                buList2.add(model1);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));

                                                if (stringBuilder2.length() > 0) {
                                                    stringBuilder2.append(",");

                                                }
                                                stringBuilder2.append(sub_id);
                                                buid="All";
                                                buList.get(0).setName(getResources().getString(R.string.all));

                                            }
                                        }
                                        getProjects(stringBuilder2.toString(), true);
                                        model.setCheckListModelList(buList);

                                    } else {
                                        // Roles 8 and 9 and EHS roles 6, 7 and 13: buList2 is
                                        // reset only for the first division, so it gets one header
                                        // and one All row followed by the BUs of all divisions.
                                        // Rows are checked from the saved buid and divisionId.
                                        buList = new ArrayList<>();
                                        if (i == 0) buList2 = new ArrayList<>();
                                        CheckListModel checkListModel2 = new CheckListModel();
                                        checkListModel2.setId(getResources().getString(R.string.select));
                                        checkListModel2.setName(getResources().getString(R.string.select));
                                        checkListModel2.setSelected(false);
                                        checkListModel2.setDivision_id("");
                                        buList.add(checkListModel2);
                                        if (i == 0) buList2.add(checkListModel2);


                                        CheckListModel model_122 = new CheckListModel();
                                        model_122.setName(getResources().getString(R.string.all));
                                        model_122.setDivision_id("");
                                        model_122.setId(getResources().getString(R.string.all));
                                        // When buid is the all string, the All row and every BU of
                                        // this division are checked.
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model_122.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));

                                        }
                                        buList.add(model_122);
                                        if (i == 0) buList2.add(model_122);
                                        JSONArray bu_array = jsonObject.getJSONArray("buAL");
                                        for (int ii = 0; ii < bu_array.length(); ii++) {
                                            CheckListModel model1 = new CheckListModel();
                                            JSONObject bu_list = bu_array.getJSONObject(ii);
                                            String sub_name = bu_list.optString("fld_business_unit_name", "");
                                            if (!sub_name.equalsIgnoreCase("All") && !sub_name.equalsIgnoreCase("HO") && !sub_name.equalsIgnoreCase("BOT") && !sub_name.equalsIgnoreCase("AL")) {
                                                String sub_id = bu_list.optString("fld_business_unit_id", "");
                                                model1.setName(sub_name);
                                                model1.setDivision_id(fld_segment_master_id);
                                                model1.setId(sub_id);
                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    model1.setSelected(true);

                                                }
                                                buList.add(model1);
                                                buList2.add(model1);

                                                // Runs once per BU of the division whose id equals
                                                // divisionId: the division row is checked, its name
                                                // goes into the division header, and div_pos records
                                                // where the row sits.
                                                if (divisionId.equalsIgnoreCase(fld_segment_master_id)) {

                                                    div_pos = i + 2;
                                                    Log.e(TAG,"Division match with division");
                                                    model.setSelected(true);

                                                    divisionList.get(0).setName(fld_segment_name);

                                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                        getProjects(sub_id, true);
                                                        buid=sub_id;
                                                        if(is_project_call_first_time){
                                                            buList.get(0).setName(sub_name);
                                                            model1.setSelected(true);

                                                            divisionList.get(0).setName(fld_segment_name);

                                                        }
                                                    }else{
                                                        // A BU whose id equals the saved buid is checked,
                                                        // named in the BU header, and has its projects
                                                        // fetched. For example, a saved bu of 7 queues
                                                        // getProjects("7", true).
                                                        if (buid.equalsIgnoreCase(sub_id)) {
                                                            model1.setSelected(true);
                                                            bu_temp_name = sub_name;
                                                            buList.get(0).setName(sub_name);

                                                            getProjects(sub_id, true);

                                                        }
                                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            model1.setSelected(true);

                                                        }

                                                    }

                                                }

                                            }

                                        }
                                        Log.e(TAG,"bu_list="+buList.size());
                                        model.setCheckListModelList(buList);
                                    }
                                    // When divisionId is the all string, the header shows it, the
                                    // All row is checked and every division row is checked.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        model.setSelected(true);

                                    }
                                    divisionList.add(model);
                                }
                                // A new adapter shows the division rows added above.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.division),PraposeClosedAMRCreationFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }
                                // Chooses the BU list for the spinner. When both buid and
                                // divisionId are the all string, it uses buList2 with every
                                // division's BUs. When no division matched, it uses the last
                                // division's buList. Otherwise it uses the matched division's own
                                // BU list, found through div_pos.
                                if (buList.size() > 0) {
                                    if(buid.equalsIgnoreCase(getResources().getString(R.string.all))&&divisionId.equalsIgnoreCase(getResources().getString(R.string.all)))
                                    {
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeClosedAMRCreationFragment.this, getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }else {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeClosedAMRCreationFragment.this, getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }else{
                                        if (div_pos==0){
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this, getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                                            groupSpinner.setAdapter(buAdapter);

                                        }else{
                                            // The matched division's stored list itself becomes
                                            // buList, not a copy.
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this, getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }
                                }
                                // Selecting any row puts the spinner back on row 0, so the header
                                // row, whose name carries the selection summary, stays the shown
                                // item. The division spinner below does the same.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                        groupSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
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
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }


    @Override
    public void getPos(int pos) {

    }

    /**
     * Reacts to a name chosen in a checklist, told apart by tital. For the BU list, name is passed
     * to getProjects as a BU id unless it is the all string, in which case projList is rebuilt
     * with a checked All row. For the division list, a specific division adds copies of its BUs to
     * the current BU list, while All rebuilds the BU list with a checked All row. Both division
     * cases install a new BU adapter.
     */
    @Override
    public void getName(String name, String tital) {
        Log.e(TAG,"name="+name);
        if(tital.equalsIgnoreCase(getResources().getString(R.string.bu))){
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))){
                getProjects(name, false);
            }else{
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


                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }else  if (tital.equalsIgnoreCase(getResources().getString(R.string.division))){

            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))){
        // buList now refers to the adapter's own list, so the changes below act on the rows the
        // spinner shows.
        buList = buAdapter.getListState();

        StringBuilder stringBuilder22 = new StringBuilder();
        ArrayList<CheckListModel> buArrayList = buAdapter.getListState();
        // If the BU header reads the all string, the All row is unchecked and the header is
        // renamed to the comma-joined names of the checked BUs from index 2, when there are any.
        if (buArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
            buList.get(1).setSelected(false);
            for (int k = 2; k < buArrayList.size(); k++) {
                CheckListModel dataItem = buArrayList.get(k);
                if (dataItem.isSelected()) {
                    if (stringBuilder22.length() > 0) {
                        stringBuilder22.append(",");
                    }
                    stringBuilder22.append(dataItem.getName());
                }
            }

            if (stringBuilder22.length() > 0) {
                buArrayList.get(0).setName(stringBuilder22.toString());
            }

        }

        for (int j = 2; j<divisionList.size(); j++){
            Log.e(TAG,"divisionList_id="+divisionList.get(j).getId());


            // Only the division whose id equals name contributes. Its stored BU rows are copied
            // into new objects, so the division's own list is not changed.
            if (name.equalsIgnoreCase(divisionList.get(j).getId())){
                ArrayList<CheckListModel> buArrayList2 = new ArrayList<>();
                for (int l = 0; l < divisionList.get(j).getCheckListModelList().size(); l++) {
                    CheckListModel model_bu = new CheckListModel();
                    CheckListModel models = divisionList.get(j).getCheckListModelList().get(l);
                    model_bu.setName(models.getName());
                    model_bu.setId(models.getId());
                    model_bu.setDivision_id(divisionList.get(j).getId());
                    buArrayList2.add(model_bu);

                }

                // Index 2 skips the copied header and All rows. The new BU rows start unchecked
                // and carry this division's id, which removeBu later matches on.
                for (int ii = 2; ii < buArrayList2.size(); ii++) {
                    String sub_id = buArrayList2.get(ii).getId();
                    String sub_name = buArrayList2.get(ii).getName();
                    CheckListModel model_1 = new CheckListModel();
                    model_1.setId(sub_id);
                    model_1.setDivision_id(divisionList.get(j).getId());

                    model_1.setName(sub_name);
                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                        buList.add(model_1);
                    } else {
                        buList.add(model_1);
                    }
                }
            }

        }
        if (buList.size()>0){
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
        groupSpinner.setAdapter(buAdapter);}
            }else{
                // All divisions: the BU list restarts with a header showing the all string and a
                // checked All row with an empty id.
                buList = new ArrayList<>();
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(R.string.select));
                checkListModel2.setName(getResources().getString(R.string.select));
                checkListModel2.setDivision_id("");
                checkListModel2.setSelected(false);
                buList.add(checkListModel2);
                CheckListModel model_12 = new CheckListModel();
                model_12.setId("");
                model_12.setName("All");
                model_12.setSelected(true);
                model_12.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(model_12);
                 // Users outside roles 8 and 9 and EHS roles 6, 7 and 13 get every BU of every
                 // division added, checked. The other roles instead get projList reset to a
                 // checked All row.
                 if (!(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13"))) {

                for (int j = 2; j < divisionList.size(); j++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());
                        ArrayList<CheckListModel> buArrayList2 = new ArrayList<>();
                        for (int l = 0; l < divisionList.get(j).getCheckListModelList().size(); l++) {
                            CheckListModel model_bu = new CheckListModel();
                            CheckListModel models = divisionList.get(j).getCheckListModelList().get(l);
                            model_bu.setName(models.getName());
                            model_bu.setId(models.getId());
                            model_bu.setDivision_id(divisionList.get(j).getId());
                            buArrayList2.add(model_bu);

                        }
                        for (int ii = 2; ii < buArrayList2.size(); ii++) {
                            String sub_id = buArrayList2.get(ii).getId();
                            String sub_name = buArrayList2.get(ii).getName();
                            CheckListModel model_1 = new CheckListModel();
                            model_1.setId(sub_id);
                            model_1.setDivision_id(divisionList.get(j).getId());
                            model_1.setSelected(true);
                            model_1.setName(sub_name);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(model_1);
                            } else {
                                buList.add(model_1);
                            }
                        }
                        }
                }else{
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

                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                    projectSpinner.setAdapter(projectAdapter);
                }
                // Installed in every All case, so the spinner shows the rebuilt list.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                groupSpinner.setAdapter(buAdapter);
            }
        }
    }

    @Override
    public void getChildAndGrpPos(int groupPos, int ChilPos) {

    }
    /**
     * When temp_bu_name is not blank, every project whose BU id equals bu_id is dropped from
     * projList. The project header is reset to the select text, the All row is unchecked and a new
     * project adapter is installed. temp_bu_name's text is then passed to getProjects as the
     * remaining BU ids, and their programs are appended to projList. When temp_bu_name is blank,
     * nothing is removed or fetched.
     */
    public void removeProject(String bu_id,StringBuilder temp_bu_name){

        Log.e(TAG,"multipleBUId="+temp_bu_name);

                // stringBuilder23 holds the adapter's header text; it is replaced by the select
                // text, which is copied into the header row.
                if (projectAdapter.stringBuilder23 != null) {
                    projectAdapter.stringBuilder23.setLength(0);
                    projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
                    projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
                }
                Iterator<CheckListModel> projectIterator = projList.iterator();
                if (temp_bu_name.toString()!=null&&!temp_bu_name.toString().trim().isEmpty()) {
                    projectIterator = projList.iterator();
                    String bu_id2 = bu_id;

                    while (projectIterator.hasNext()) {
                        CheckListModel project = projectIterator.next();
                        if (project.getBuId().equalsIgnoreCase(bu_id2)) {
                            projectIterator.remove();
                        }

                    }
                }

                if (projectAdapter.stringBuilder23 != null) {
                    if (projectAdapter.getListState().size()==2){
                        projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));

                    }
                }
                // Index 1 is the All row.
                if (projList.size() > 0) {
                    projList.get(1).setSelected(false);
                }
                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                projectSpinner.setAdapter(projectAdapter);

                if (temp_bu_name.toString()!=null&&!temp_bu_name.toString().trim().isEmpty()) {
                    if (temp_bu_name.length() > 0) {
                        callProjectforMultipleBU(temp_bu_name.toString());

                    }
                }



    }
    /**
     * Fetches programs for a comma-joined list of BU ids as a non-first call, so no row is
     * preselected from projectid.
     */
    public void callProjectforMultipleBU(String user_ids){
        getProjects(user_ids,false);
    }
    /**
     * Removes from the BU list every row belonging to div_id, unchecks the All row and reinstalls
     * the BU adapter. position holds the remaining division ids, separated by commas. When the BU
     * header reads the all string, the header is reset, and for roles 8 and 9 and EHS roles 6, 7
     * and 13 the BUs of those divisions are added back unchecked. For other users, when div_id is
     * All and position is empty, both the BU and project lists are rebuilt.
     */
    public void removeBu(String div_id,StringBuilder position) {
        buList = buAdapter.getListState();
        Log.e(TAG,"title="+buList.size()+"divId="+div_id+",mul_div_id="+position);
        // Rows are matched on their division id. The header and All rows built in this class carry
        // an empty division id, so a non-empty div_id leaves them in place.
        if (div_id!=null&&!div_id.isEmpty()){
            Iterator<CheckListModel> buIterator = buList.iterator();
            while (buIterator.hasNext()) {
                CheckListModel cde = buIterator.next();
                if (cde.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG,"div_name="+cde.getName()+",div_id="+cde.getId());
                    buIterator.remove();
                }

            }
        }
        Log.e(TAG,"bu_list_size=="+buList.size());

        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG,"multi_div="+position);
        // Splits on commas with any surrounding spaces, so 3, 5 gives 3 and 5. An empty position
        // gives one empty element, so the size check still passes.
        List<String> stringList = Arrays.asList(position.toString().split("\\s*,\\s*"));
        if (stringList!=null&&stringList.size()>0&&buList.size()>0) {

            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (buAdapter != null && buAdapter.listState.size() > 0) {

                    buList.get(0).setName(getResources().getString(R.string.select));
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
                    groupSpinner.setAdapter(buAdapter);
                }
                // The new header text starts with the select text, followed by a comma and the
                // name of each checked row.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(getResources().getString(R.string.select));

                for (int i = 0; i < buAdapter.getListState().size(); i++) {
                    if (buAdapter.getListState().get(i).isSelected()) {
                        if (stringBuilder2.length() > 0) {
                            stringBuilder2.append(",");
                        }
                        stringBuilder2.append(buAdapter.getListState().get(i).getName());
                    }
                }
                for (int j = 0; j < stringList.size(); j++) {
                    // Division rows start at index 2, and the loop stops at the first division
                    // whose id matches.
                    for (int i = 2; i < divisionList.size(); i++) {
                        if (stringList.get(j).equalsIgnoreCase(divisionList.get(i).getId())) {
                            Log.e(TAG,"divisionList123="+divisionList.get(i).getId());
                            ArrayList<CheckListModel> buArrayList = new ArrayList<>();


                            if (divisionList != null && divisionList.get(i).getCheckListModelList() != null) {


                                for (int k = 0; k < divisionList.get(i).getCheckListModelList().size(); k++) {

                                    CheckListModel modelssssdd = new CheckListModel();
                                    CheckListModel models = divisionList.get(i).getCheckListModelList().get(k);
                                    modelssssdd.setName(models.getName());
                                    modelssssdd.setId(models.getId());

                                    buArrayList.add(modelssssdd);
                                }
                            }
                            buList.get(0).setName(stringBuilder2.toString());
                            Log.e(TAG,"buArrayList12345="+buArrayList.size()+",div_name="+divisionList.get(i).getName());

                            // Copied BU rows from index 2 are added unchecked with their division
                            // id, but only for roles 8 and 9 and EHS roles 6, 7 and 13.
                            for (int ii = 2; ii < buArrayList.size(); ii++) {
                                String sub_id = buArrayList.get(ii).getId();
                                String sub_name = buArrayList.get(ii).getName();
                                CheckListModel model_1 = new CheckListModel();
                                model_1.setId(sub_id);
                                model_1.setDivision_id(divisionList.get(i).getId());
                                model_1.setSelected(false);
                                model_1.setName(sub_name);
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(model_1);
                                }
                                buList.get(0).setName(stringBuilder2.toString());
                            }
                            break;
                        }
                    }
                }
            }
            // When the project list holds only its header and All rows, its header goes back to
            // the select text and All is unchecked.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);
                if (projectAdapter.getListState().size() > 0 && projectAdapter.getListState().size() == 2) {
                    projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                    projectAdapter.getListState().get(1).setSelected(false);
                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState(), PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                    projectSpinner.setAdapter(projectAdapter);
                }
            }
        }
        // Users outside roles 8 and 9 and EHS roles 6, 7 and 13 who remove All with no divisions
        // left get fresh BU and project lists holding only unchecked header and All rows.
        if (!(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")))
            if (div_id.equalsIgnoreCase("All")&&position.toString().isEmpty()){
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
                CheckListModel model123 = new CheckListModel();
                model123.setId(getResources().getString(R.string.select));
                model123.setName(getResources().getString(R.string.select));
                model123.setSelected(false);
                model123.setDivision_id("");
                projList.add(model123);

                CheckListModel model12 = new CheckListModel();
                model12.setId(getResources().getString(R.string.all));
                model12.setName(getResources().getString(R.string.all));
                model12.setSelected(false);
                model12.setDivision_id("");
                projList.add(model12);
                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.project),PraposeClosedAMRCreationFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }

        // The final adapter shows whichever buList the steps above left.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRCreationFragment.this,getResources().getString(R.string.bu),PraposeClosedAMRCreationFragment.this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Recomputes projectid from the checked project rows with the same rule as the apply button. A
     * checked row named like the all string, or nothing checked, gives the all string; otherwise
     * the checked ids are joined with commas. It sends no request, and it leaves projectid alone
     * when there is no project adapter.
     */
    public void callFilterData(){
        Log.e(TAG,"Sel_bu_id="+"");
        projSel.setLength(0);
        if (projectAdapter!=null) {
            for (CheckListModel temp : projectAdapter.getListState()) {
                if (temp.isSelected()) {
                    if (temp.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(temp.getId());

                    }
                }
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
