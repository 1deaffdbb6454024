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
import android.widget.ProgressBar;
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
import com.nortavex.Adapter.RecylerPageAdapter;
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

public class OpenAMRcreationFragment extends Fragment implements OnItemClickListener {
    /**
     * Bundle keys under which newInstance stores its two string parameters and onCreate reads them
     * back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView open_close_recyclerView1;
    private RecyclerView recyclerView;
    private Projects projects;
    Users users;
    /**
     * Prefix for every request URL. It stays empty until onCreateView copies the intent's BASE_URL
     * extra, and each endpoint name is appended directly, so any trailing separator has to be part
     * of the extra itself.
     */
    private String BASE_URL = "";
    private StringRequest stringRequest;
    private List<Users> userList;
    RecylerPageAdapter adapter;
    ArrayList<Projects> projectList;
    Gson gson;
    /**
     * True until the first successful getProjects reply. While it is true, a projectid of All
     * makes getProjects check every incoming project, and getBuData checks the All project row.
     */
    boolean is_project_call_first_time = true;
    /**
     * amrDataArrayList gathers every row received across pages; each row is also added to the
     * Pending, Approved or Rejected list when its moderator status text matches, ignoring case. A
     * tab can therefore bind its own list without another request. All four lists are cleared
     * together before a fresh first page.
     */
    List<AMRData> amrDataArrayList, amrDataApprovedArrayList, amrDataPendingArrayList, amrDataRejectedArrayList;
    List<AMRData> amremptylist = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    AmrcheckBoxFilterAdapter projectAdapter;
    /**
     * Last chosen positions in the priority and person-responsible spinners. Both start at 0,
     * which is the All row each of those lists gets first, and Apply turns them into priorityID
     * and personresponsible.
     */
    int pos, pos2;
    FloatingActionButton filterBtn;
    List<PriorityModel> prioritylist;
    private EditText targetdate, enddateSpinner;
    Spinner personResponsibleSpinner, prioritySpinner, groupSpinner, approvalSpinner;
    private Spinner divisionSpinner;
    Spinner functionpspinner, projectSpinner;
    CoordinatorLayout baseLayout;
    StringBuilder buSel;
    String BU_LIST = "", bu_name = "";
    ProgressBar progressBarn;
    private String mParam1;
    private String mParam2;
    private Button all, pending, appproved, rejected;
    Dialog loadingDialog;
    /**
     * buList2 gathers BUs across all divisions, while buList holds one division's BUs at a time.
     * getBuData binds buList2 when both the BU and the division filter are All.
     */
    private ArrayList<CheckListModel> buList2, divisionList2;
    /**
     * Comma-separated business unit ids sent as bu_id, or the All string. For some roles it is
     * seeded from preferences; getBuData's reply and the Apply button can rewrite it.
     */
    String buid = "All";
    private AmrcheckBoxFilterAdapter buAdapter;
    private AmrcheckBoxFilterAdapter divisionAdapter;
    List<FunctionModel> functionlist;
    DismissDialog dismissDialog = new DismissDialog();
    AMRListAapter amrListAapterOpen;
    /**
     * function is written into every getAMRStatus URL together with the date, priority, person,
     * division and BU fields below. groupSelected is only read from the BU spinner when Apply is
     * pressed.
     */
    String groupSelected = "All", user_id = "All",
            function = "All", approvalSelected = "";
    String priorityID = "All";
    String target_date = "All";
    /**
     * limit is the page size and offset the index of the first row requested. Every reset sets
     * them to 15 and 0, and each scroll-triggered page adds limit to offset, so pages start at 0,
     * 15, 30 and so on.
     */
    int limit = 15, offset = 0, visibleThreshold = 10;
    /**
     * Gate for scroll paging. The scroll listener asks for a page only while it is true and clears
     * it when it does. getAMRStatus sets it true again when a reply or an error arrives, and false
     * when a page comes back empty.
     */
    private boolean loading = true, firstTime = true;
    private boolean fromFilter = false, filterFirstTime = true;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    TextView totalcountalAll, totalcountapproved, totalcountPending, totalcountReject;
    String emp_filter_text = "", clicl_flag = "", totalRecordSpending = "", totalRecordsApproved = "", totalRecordReject = "", totalRecordAll = "";
    private String personresponsible = "All";
    /**
     * Last visible adapter position at the moment the scroll listener asked for the next page.
     * Each adapter rebuilt after a reply scrolls back to it, so replacing the adapter does not
     * throw the list back to the top.
     */
    int savedPosition;
    private String TAG = getClass().getSimpleName();
    /**
     * flagbtn names the active tab (All, Pending, Approved or Rejected) and picks which list the
     * adapter and the row click use. status is the moderator_status code sent for that tab: All,
     * 1, 2 or 3. end_date and projectid are further request filters, each defaulting to All.
     */
    String flagbtn = "All", status = "All", end_date = "All", projectid = "All";
    Permission permission;
    /**
     * True when the next getAMRStatus call starts a fresh result. Then the loading dialog is shown
     * and a non-success reply zeroes the counters and binds an empty adapter. Apply and Clear set
     * it, a successful reply clears it, and tab clicks leave it unchanged.
     */
    boolean isFirstTime = true;
    private List<NameAndIdModel> personModelListuniq;
    /**
     * Rows for the person-responsible spinner: an All row first, then one per person that has a
     * non-empty username. The username is the id sent as per_res.
     */
    private List<NameAndIdModel> personModelList;
    /**
     * divisionId holds the comma-separated division ids sent as division_id, or the All string.
     */
    private String bu_temp_name = "", divisionId = "All";
    /**
     * Backing lists for the multi-select spinners. Each starts with a header row at index 0 whose
     * name is the text the spinner shows, then an All row at index 1. Real entries begin at index
     * 2, which is why loops over these lists start at 2.
     */
    private ArrayList<CheckListModel> projList, divisionList, buList;
    StringBuilder projSel, divSel;
    Dialog dialog;
    /**
     * Index in divisionList of the division whose id equals divisionId, or 0 when none matched.
     * getBuData uses it to bind that division's own BU list.
     */
    private int div_pos = 0;
    private String category = "";

    /**
     * No-argument constructor, needed so the framework can recreate the fragment.
     */
    public OpenAMRcreationFragment() {
    }

    public OpenAMRcreationFragment(Projects projects, Users users, ArrayList<Projects> projectList,
                                   String amr_category, Context context, Permission permission) {

    }

    /**
     * Builds the fragment with param1 and param2 stored in its arguments bundle. The bundle
     * survives recreation, and onCreate reads the values back.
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
        // getArguments returns null when the fragment was built with a plain constructor; mParam1
        // and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the whole screen in one pass. It inflates the list and the filter sheet, reads the
     * intent extras, seeds the filter state, fires the lookup requests and the first page request,
     * then wires the tab buttons, the filter sheet and scroll paging. Nothing here waits for the
     * network; each reply arrives later on the main thread and fills the list or spinner it owns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);
        buSel = new StringBuilder();
        // The selection builders are created once and emptied with setLength(0) before each use by
        // Apply and callFilterData.
        divSel = new StringBuilder();
        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        filterBtn = v.findViewById(R.id.filterBtn);
        functionlist = new ArrayList<>();
        // The data comes from the hosting activity's intent extras (BASE_URL, projects, users,
        // category, permission), not from this fragment's arguments.
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        pending = v.findViewById(R.id.pendin_btn);
        projSel = new StringBuilder();
        appproved = v.findViewById(R.id.approved_btn);
        rejected = v.findViewById(R.id.rejected_btn);
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();
        projectList = new ArrayList<>();
        // A single cancelable dialog with a transparent window background, shared by every request
        // that shows progress.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        // The same layout manager is read by the scroll listener to find the visible positions and
        // by getAMRStatus to restore savedPosition.
        mLayoutManager = new LinearLayoutManager(getContext());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        open_close_recyclerView1 = v.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView1.setLayoutManager(mLayoutManager);
        open_close_recyclerView1.setHasFixedSize(true);
        // The filter sheet and its views are made once here. The filter button only attaches
        // listeners and shows this same sheet, so its spinners and date fields keep their values
        // between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        LinearLayout person_layout = dialogView.findViewById(R.id.person_layout);
        Button filter = dialogView.findViewById(R.id.filterDialog2_selectBtn);
        final Button clear = dialogView.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner= dialogView.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = dialogView.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = dialogView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = dialogView.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = dialogView.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = dialogView.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = dialogView.findViewById(R.id.tar_date);
        enddateSpinner = dialogView.findViewById(R.id.end_date);
        all = v.findViewById(R.id.all_btn);
        // Without extras, BASE_URL stays empty and users stays null, and the users.getRoleId call
        // below would throw. The intent must carry users, and projects for the lookup requests.
        if (extras != null) {
            this.BASE_URL = extras.getString("BASE_URL", this.BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            category = extras.getString("category");
            permission = (Permission) extras.getSerializable("permission");
        }
        // Called only after the extras are read, because its URL uses BASE_URL, projects and
        // users. It adds the All row to functionlist before the function spinner adapter is
        // created below.
        getFilteredFunctionList();
        // For users whose role id is neither 8 nor 9 and whose EHS role id is none of 6, 7 or 13,
        // the list is tied to the project from the intent. All other users start from the BU,
        // project and division last stored in the save_bu preferences.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().
                equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") &&
                !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().
                equalsIgnoreCase("13")) {
            projectid = projects.getProjectId();
        } else {
            // Missing keys default to All. An empty value or 0 is also turned into the localized
            // All string, so later comparisons against R.string.all match. For example, a stored
            // division of 0 makes divisionId equal the All string.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buid = sharedPreferences.getString("bu", "All");
            projectid = sharedPreferences.getString("project", "All");
            divisionId = sharedPreferences.getString("division", "All");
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
        }
        prioritylist = new ArrayList<>();
        baseLayout = v.findViewById(R.id._baseLayout);
        gson = new GsonBuilder().create();
        // getBuData and getAMRStatus both fire now. The first page request is built from the buid,
        // divisionId and projectid set above; getBuData's reply, which can rewrite buid, arrives
        // only later.
        getBuData();
        getAMRStatus(users.getUserId(), projectid, status);
        prioritylist = new ArrayList<>();
        // Adds the All priority row at once and the server's priorities when the reply arrives.
        getPrioritydata();
        // The All tab starts highlighted, matching flagbtn and status both being All.
        all.setBackgroundTintList(getResources().getColorStateList
                (R.color.colorPrimary));
        all.setTextColor(getResources().getColorStateList(R.color.white));
        totalcountalAll = v.findViewById(R.id.total_count_all);
        totalcountapproved = v.findViewById(R.id.total_count_pending);
        totalcountPending = v.findViewById(R.id.total_count_approved);
        totalcountReject = v.findViewById(R.id.total_count_reject);
        flagbtn = "All";
        // Each tab button follows the same steps: set flagbtn and the status code, highlight
        // itself and dim the other three, show only its own counter, empty all four lists, refresh
        // the current adapter so stale rows vanish, then reload from the first page.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagbtn = "All";
                status = "All";
                all.setBackgroundTintList(getResources().getColorStateList
                        (R.color.colorPrimary));
                all.setTextColor(getResources().getColor(R.color.white));
                pending.setBackgroundTintList(getResources().getColorStateList
                        (R.color.transparent));
                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setBackgroundTintList(getResources()
                        .getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList(getResources().getColorStateList
                        (R.color.transparent));
                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.VISIBLE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.GONE);
                // All four lists are cleared, not just the visible one, because one reply refills
                // all of them; otherwise rows from the previous query would mix with the new page.
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapterOpen != null) {
                    amrListAapterOpen.notifyDataSetChanged();
                }
                // Resets paging so the request asks for the first 15 rows.
                limit = 15;
                offset = 0;
                getAMRStatus(users.getUserId(), projectid, status);
            }
        });
        pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagbtn = "Pending";
                // The Pending tab sends moderator_status 1; the scroll listener maps the tab name
                // back to the same code.
                status = "1";
                pending.setBackgroundTintList(getResources().getColorStateList
                        (R.color.colorPrimary));
                all.setBackgroundTintList(getResources()
                        .getColorStateList(R.color.transparent));
                appproved.setBackgroundTintList
                        (getResources().getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList
                        (getResources().getColorStateList(R.color.transparent));
                pending.setTextColor(getResources().getColorStateList(R.color.white));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                all.setTextColor(getResources().getColorStateList(R.color.black));
                totalcountPending.setVisibility(View.VISIBLE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.GONE);
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapterOpen != null) {
                    amrListAapterOpen.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(users.getUserId(), projectid, status);
            }
        });
        appproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagbtn = "Approved";
                // The Approved tab sends moderator_status 2.
                status = "2";
                appproved.setBackgroundTintList(getResources().getColorStateList
                        (R.color.colorPrimary));
                all.setBackgroundTintList(getResources().getColorStateList
                        (R.color.transparent));
                pending.setBackgroundTintList(getResources()
                        .getColorStateList(R.color.transparent));
                rejected.setBackgroundTintList(getResources()
                        .getColorStateList(R.color.transparent));
                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.white));
                rejected.setTextColor(getResources().getColorStateList(R.color.black));
                all.setTextColor(getResources().getColorStateList(R.color.black));
                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.VISIBLE);
                totalcountReject.setVisibility(View.GONE);
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapterOpen != null) {
                    amrListAapterOpen.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(users.getUserId(), projectid, status);
            }
        });
        rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagbtn = "Rejected";
                // The Rejected tab sends moderator_status 3.
                status = "3";
                rejected.setBackgroundTintList(getResources().getColorStateList
                        (R.color.colorPrimary));
                all.setBackgroundTintList(getResources()
                        .getColorStateList(R.color.transparent));
                pending.setBackgroundTintList
                        (getResources().getColorStateList(R.color.transparent));
                appproved.setBackgroundTintList
                        (getResources().getColorStateList(R.color.transparent));
                pending.setTextColor(getResources().getColorStateList(R.color.black));
                appproved.setTextColor(getResources().getColorStateList(R.color.black));
                rejected.setTextColor(getResources().getColorStateList(R.color.white));
                all.setTextColor(getResources().getColorStateList(R.color.black));
                totalcountPending.setVisibility(View.GONE);
                totalcountalAll.setVisibility(View.GONE);
                totalcountapproved.setVisibility(View.GONE);
                totalcountReject.setVisibility(View.VISIBLE);
                amrDataArrayList.clear();
                amrDataPendingArrayList.clear();
                amrDataApprovedArrayList.clear();
                amrDataRejectedArrayList.clear();
                if (amrListAapterOpen != null) {
                    amrListAapterOpen.notifyDataSetChanged();
                }
                limit = 15;
                offset = 0;
                getAMRStatus(users.getUserId(), projectid, status);
            }
        });
        // Fills personModelList with its All row at once and the people later, so the adapter
        // created next can wrap the list straight away.
        getFilterPersonResponible();
        ArrayAdapter<NameAndIdModel> nameadapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                        personModelList);
        nameadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        personResponsibleSpinner.setAdapter(nameadapter);
        ArrayAdapter<PriorityModel> priorityModelArrayAdapter =
                new ArrayAdapter<PriorityModel>(getActivity(),
                        android.R.layout.simple_spinner_item, prioritylist);
        priorityModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priorityModelArrayAdapter);
        ArrayAdapter<FunctionModel> functionadapter =
                new ArrayAdapter<FunctionModel>(getActivity(),
                        android.R.layout.simple_spinner_item, functionlist);
        functionadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(functionadapter);
        // getPrioritydata has already added its All row, so the list is never empty here. This
        // branch always runs, and the autocomplete_custom adapter replaces the one just set.
        if (prioritylist.size() > 0) {
            ArrayAdapter<PriorityModel> priorityModelArrayAdapter1 =
                    new ArrayAdapter<>(getActivity(), R.layout.autocomplete_custom,
                            prioritylist);
            prioritySpinner.setAdapter(priorityModelArrayAdapter1);
        }
        // Opening the sheet attaches every listener inside it again. setOnClickListener and
        // setOnItemSelectedListener replace any earlier listener, so repeated openings do not
        // stack handlers.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personResponsibleSpinner.setOnItemSelectedListener
                        (new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                pos2 = position;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                // Resets the filter to its defaults: a black filter icon, every spinner back to
                // its first row, both dates back to Select, and the filter fields back to All.
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(ContextCompat.getColor(getContext()
                                        , R.color.black)));
                        amrDataArrayList.clear();
                        amrDataPendingArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        // The project and BU lists are cut back to their two fixed rows. Each list
                        // must hold at least two rows, because subList throws when its start is
                        // past the end.
                        projList.subList(2, projList.size()).clear();
                        projectList.clear();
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
                        function = "All";
                        // isFirstTime makes the reload triggered below show the loading dialog and
                        // treat a non-success reply as an empty result.
                        isFirstTime = true;
                        groupSpinner.setSelection(0);
                        projectSpinner.setSelection(0);
                        projList.subList(2, projList.size()).clear();
                        buList.subList(2, buList.size()).clear();
                        limit = 15;
                        offset = 0;
                        // performClick runs the All tab handler, which resets the tab look and
                        // paging and sends the request.
                        all.performClick();
                    }
                });
                // Focus is turned off so a tap opens the date picker instead of a keyboard.
                targetdate.setFocusable(false);
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        Integer mYear = c.get(Calendar.MONTH);
                        Integer mMonth = c.get(Calendar.DAY_OF_MONTH);
                        Integer mDay = c.get(Calendar.YEAR);
                        DatePickerDialog datePickerDialog =
                                new DatePickerDialog(getActivity(),
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                // The chosen day is formatted as dd-MM-yyyy;
                                                // monthOfYear is zero-based, so dayOfMonth 5 with
                                                // monthOfYear 2 gives 05-03- followed by the
                                                // four-digit year.
                                                final Calendar c = Calendar.getInstance();
                                                c.set(Calendar.YEAR, year);
                                                c.set(Calendar.MONTH, monthOfYear);
                                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                String dateTime =
                                                        new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
                                                targetdate.setText(dateTime);
                                                // target_date takes the field's text, so the request
                                                // sends the same dd-MM-yyyy string the user sees.
                                                target_date = targetdate.getText().toString();
                                            }
                                        }, mDay, mYear, mMonth);
                        datePickerDialog.show();
                    }
                });
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        Integer mYear = c.get(Calendar.MONTH);
                        Integer mMonth = c.get(Calendar.DAY_OF_MONTH);
                        Integer mDay = c.get(Calendar.YEAR);
                        DatePickerDialog datePickerDialog =
                                new DatePickerDialog(getActivity(),
                                        new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                final Calendar c = Calendar.getInstance();
                                                c.set(Calendar.YEAR, year);
                                                c.set(Calendar.MONTH, monthOfYear);
                                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                String dateTime =
                                                        new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
                                                enddateSpinner.setText(dateTime);
                                                // end_date is filled the same way as target_date and
                                                // sent as end_date.
                                                end_date = enddateSpinner.getText().toString();
                                            }
                                        }, mDay, mYear, mMonth);
                        datePickerDialog.show();
                    }
                });
                // Only the position is kept; Apply turns it into priorityID.
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        pos = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // function changes at once on selection, not on Apply, so a picked function
                // affects the next reload even if the sheet is closed without applying.
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        function = functionlist.get(position).getFld_department_id();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Apply collects the checked rows of each multi-select adapter into
                // comma-separated ids, reads the priority and person positions, normalizes the
                // dates and reloads from the first page.
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        buSel.setLength(0);
                        // Checked BU ids are joined with commas; for example rows with ids 4 and 7
                        // give 4,7. A checked row named All empties the builder and ends the loop,
                        // so All outranks any other choice and buid falls back to the All string.
                        ArrayList<CheckListModel> listbu = buAdapter.getListState();
                        for (CheckListModel model : listbu) {
                            if (model.isSelected()) {
                                if (model.getName().equalsIgnoreCase
                                        (getResources().getString(R.string.all))) {
                                    buSel.setLength(0);
                                    break;
                                } else {
                                    if (buSel.length() > 0) {
                                        buSel.append(",");
                                    }
                                    buSel.append(model.getId());
                                }
                            }
                        }
                        if (buSel.length() > 0) {
                            String buIds = buSel.toString();
                            buid = buIds;
                        } else {
                            String buIds = getResources().getString(R.string.all);
                            buid = buIds;
                        }
                        Log.e(TAG, "Sel_bu_id=" + buid);
                        divSel.setLength(0);
                        // Divisions use the same rule: checked ids become divisionId, or the All
                        // string when nothing or the All row is checked.
                        ArrayList<CheckListModel> listdivision = divisionAdapter.getListState();
                        for (CheckListModel model : listdivision) {
                            if (model.isSelected()) {
                                if (model.getName().equalsIgnoreCase
                                        (getResources().getString(R.string.all))) {
                                    divSel.setLength(0);
                                    break;
                                } else {
                                    if (divSel.length() > 0) {
                                        divSel.append(",");
                                    }
                                    divSel.append(model.getId());
                                }
                            }
                        }
                        if (divSel.length() > 0) {
                            String buIds = divSel.toString();
                            divisionId = buIds;
                        } else {
                            String buIds = getResources().getString(R.string.all);
                            divisionId = buIds;
                        }
                        Log.e(TAG, "Sel_div_id=" + divisionId);
                        projSel.setLength(0);
                        // The project adapter is replaced by several callbacks, so it is checked
                        // for null; without it projectid keeps its last value.
                        if (projectAdapter != null) {
                            ArrayList<CheckListModel> listproject = projectAdapter.getListState();
                            for (CheckListModel model : listproject) {
                                if (model.isSelected()) {
                                    if (model.getName().equalsIgnoreCase
                                            (getResources().getString(R.string.all))) {
                                        projSel.setLength(0);
                                        break;
                                    } else {
                                        if (projSel.length() > 0) {
                                            projSel.append(",");
                                        }
                                        projSel.append(model.getId());
                                    }
                                }
                            }
                            if (projSel.length() > 0) {
                                String buIds = projSel.toString();
                                projectid = buIds;
                            } else {
                                String buIds = getResources().getString(R.string.all);
                                projectid = buIds;
                            }
                            Log.e(TAG, "Sel_project_id=" + projectid);
                        }
                        // The filter icon is tinted green while a filter is applied; Clear tints
                        // it black again.
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(ContextCompat.getColor(getContext()
                                        , R.color.green500)));
                        // Reading the selected item assumes the BU adapter holds at least one row;
                        // its header row is always present.
                        groupSelected = groupSpinner.getSelectedItem().toString();
                        // pos and pos2 index the lists their spinners show. Position 0 maps to the
                        // All rows, so an untouched spinner sends All.
                        priorityID = prioritylist.get(pos).getPriority_id();
                        personresponsible = personModelList.get(pos2).getId();
                        // A date field left at its Select text counts as no date.
                        if (target_date.
                                toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }
                        if (end_date.
                                toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }
                        // The lists are emptied before the reload so the reply starts a fresh
                        // result instead of appending.
                        amrDataArrayList.clear();
                        amrDataApprovedArrayList.clear();
                        amrDataRejectedArrayList.clear();
                        amrDataPendingArrayList.clear();
                        // The sheet closes before the request, and isFirstTime makes the reload
                        // show the loading dialog.
                        filterDialog.dismiss();
                        isFirstTime = true;
                        limit = 15;
                        offset = 0;
                        getAMRStatus(users.getUserId(), projectid, status);
                    }
                });
                filterDialog.setContentView(dialogView);
                filterDialog.show();
            }
        });
        // Infinite scrolling: on a downward scroll, once the last loaded row is in view and no
        // page request is pending, the next page is requested.
        open_close_recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // check for scroll down
                if (dy > 0) {
                    // status is rebuilt from flagbtn so the page request carries the same
                    // moderator status as the tab that loaded the earlier pages.
                    if (flagbtn.equalsIgnoreCase("Pending")) {
                        status = "1";
                    } else if (flagbtn.equalsIgnoreCase("Approved")) {
                        status = "2";
                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                        status = "3";
                    } else if (flagbtn.equalsIgnoreCase("All")) {
                        status = "All";
                    }

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Example: with 15 rows loaded, 6 on screen and the first visible at
                        // position 9, 6 + 9 = 15 reaches the total, so loading is cleared, offset
                        // moves from 0 to 15 and rows 15 to 29 are requested. Clearing loading
                        // first stops later scroll events from sending more requests before the
                        // reply arrives.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastVisibleItem;
                            offset = offset + limit;
                            getAMRStatus(users.getUserId(), projectid, status);
                        }
                    }
                }
            }
        });
        return v;
    }


    /**
     * Adds the All priority row at once, then requests the priority list and appends one row per
     * entry. A non-success status, a parse error or a network error each show a snackbar whose
     * RETRY action calls this method again.
     */
    private void getPrioritydata() {

        PriorityModel priorityModel = new PriorityModel();
        priorityModel.setPriority_id("All");
        priorityModel.setPriority_status("All");
        prioritylist.add(priorityModel);
        String URL = BASE_URL + "getPriorityList";

        StringRequest volleyRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // optString turns a missing key into an empty string, so an entry
                            // without an id still becomes a row.
                            String id = object.optString("fld_risk_hour_id");
                            String risk = object.optString("fld_risk");
                            PriorityModel priorityModel = new PriorityModel();
                            priorityModel.setPriority_id(id);
                            priorityModel.setPriority_status(risk);
                            prioritylist.add(priorityModel);

                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPrioritydata();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.
                                getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.
                            getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPrioritydata();
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.
                            getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPrioritydata();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // DefaultRetryPolicy takes the timeout in milliseconds, the retry count and the backoff
        // multiplier. 100 * 30 * 60 = 180000 ms, so the first attempt may wait three minutes. With
        // one retry and a multiplier of 1.0, Volley adds the timeout times the multiplier before
        // retrying, so the retry may wait 360000 ms.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        // A new request queue is made for each call; its cache is cleared right after the request
        // is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(volleyRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Shows the loading dialog, requests the users of the intent's project and rebuilds userList
     * with each user's id, employee id and name. Every outcome dismisses the dialog; a non-success
     * status or a parse error also shows a toast.
     */
    private void getUserList() {

        loadingDialog.show();
        userList = new ArrayList<>();
        String USER_URL = BASE_URL + "Users?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(USER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("USER_URL::::" + USER_URL);
                String json;
                try {
                    JSONObject object = new JSONObject(response);

                    json = object.getString("status");

                    if (json.equalsIgnoreCase("Success")) {
                        // getString throws when a user entry lacks userId, empId or empName; the
                        // catch then dismisses the dialog and shows the toast.
                        JSONArray Users = object.getJSONArray("Users");
                        for (int i = 0; i < Users.length(); i++) {
                            JSONObject jsonObject = Users.getJSONObject(i);

                            Users users = new Users();
                            users.setUserId(jsonObject.getString("userId"));
                            users.setEmployee_id(jsonObject.getString("empId"));
                            users.setName(jsonObject.getString("empName"));
                            userList.add(users);

                        }
                        System.out.println("No. of users::::::" + String.valueOf(userList));
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "Error getting data from the server!" +
                                "\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "Error getting data from the server!" +
                            "\nPlease Try again Later!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                loadingDialog.dismiss();
                Log.e("VolleyError:::::", error.toString());
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests the function and sub-function list, replaces functionlist with the Gson-parsed list
     * array and saves it through Constants.savefucntionList under function_list. The loading
     * dialog is dismissed on every path.
     */
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();
        String URL = BASE_URL + "getFucntionSubfucntion";

        StringRequest volleyRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // The TypeToken keeps the generic List<FunctionModel> type, which Gson
                        // needs to build typed elements instead of maps.
                        Type functionListType = new TypeToken<List<FunctionModel>>() {
                        }.getType();
                        functionlist = gson.fromJson(String.valueOf(jsonArray), functionListType);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Constants.savefucntionList(functionlist, "function_list", getActivity());

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.
                                getColor(getActivity(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.
                            getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.
                            getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.
                        getColor(getActivity(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(),
                        R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(volleyRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Adds the All function row at once, then appends one row per entry of existingList, with its
     * id from fld_department_id and its name from fld_department. The URL uses
     * projects.getProjectId and personresponsible, so projects must be set; when onCreateView
     * calls this, personresponsible is still All.
     */
    public void getFilteredFunctionList() {
        FunctionModel functionModel = new FunctionModel();
        functionModel.setFld_department_id("All");
        functionModel.setFld_department_name("All");

        functionlist.add(functionModel);
        String URL = BASE_URL + "getFilterFunctionList?=" +
                "&projectId=" + projects.getProjectId() +
                "&initiatorId=" + users.getUserId() + "&per_res=" +
                personresponsible + "&mod_status=All";
        StringRequest volleyRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("existingList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("fld_department_id");
                            String dept = object.optString("fld_department");
                            FunctionModel functionModel = new FunctionModel();
                            functionModel.setFld_department_name(dept);
                            functionModel.setFld_department_id(id);
                            functionlist.add(functionModel);
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity" +
                                        " found!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(),
                                R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Parse errors are only printed and network errors only logged, so the spinner
                    // then keeps just the All row.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(volleyRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests one page of records and merges it into the four tab lists. Only the user, project
     * and moderator status come in as arguments; every other filter and the paging values are read
     * from fields, so callers set them first. status=1 and the All category and type are fixed.
     */
    public void getAMRStatus(final String userId, final String projectId, final String moderatorStatus) {
        if (isFirstTime) {
            loadingDialog.show();
        }
        String URL = BASE_URL + "getAMRCreationList?projectId=" + projectId + "&function=" +
                function + "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" +
                userId + "&limit=" + limit + "&offset=" + offset + "&status=1" +
                "&amr_cat=All&amr_type=All&&moderator_status=" + moderatorStatus + "&per_res=" + personresponsible + "" +
                "&end_date=" + end_date + "&division_id=" + divisionId + "&bu_id=" + buid;

        StringRequest volleyRequest =
                new StringRequest(URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The page request has finished, so paging is allowed again unless
                            // this page turns out to be empty.
                            loading = true;
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("AMRCreationList");
                                // Totals are read with optString, so a missing total makes the
                                // counter show empty text instead of raising an error.
                                totalRecordAll = jsonObject.optString("totalRecords");
                                totalRecordSpending = jsonObject.optString("totalPendingRecords");
                                totalRecordReject = jsonObject.optString("totalRejectedRecords");
                                totalRecordsApproved = jsonObject.optString("totalApprovedRecords");
                                // An empty array marks the end of the data: loading stays false,
                                // so scrolling asks for no more pages until a tab click, Apply or
                                // Clear sends a new request.
                                if (jsonArray != null) {

                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each record is copied field by field with optString, so
                                    // absent keys become empty strings. setAmrData stores the
                                    // object in itself, and the row click reads it back from
                                    // there.
                                    AMRData amrData = new AMRData();
                                    amrData.setFld_moderator_status_ID(object.optString("fld_moderator_status_ID"));
                                    amrData.setFld_amr_status(object.optString("fld_amr_status"));
                                    amrData.setFld_section_id(object.optString("fld_section_id"));
                                    amrData.setFld_amr_id(object.optString("fld_amr_id"));
                                    amrData.setFldEndDate(object.optString("fld_end_date"));
                                    amrData.setFld_initiated_date(object.optString("fld_initiated_date"));
                                    amrData.setFld_latest_action_remarks(object.optString("fld_latest_action_remarks"));
                                    amrData.setFldActivityTypeID(object.optString("fld_activity_type_ID"));
                                    amrData.setFldInitiatedByName(object.optString("fld_initiated_by_name"));
                                    amrData.setFldActivityTypeName(object.optString("fld_activity_type_name"));
                                    amrData.setFldFunctionName(object.optString("fld_function_name"));
                                    amrData.setPerson_responsible_empName(object.optString("person_responsible_empName"));
                                    amrData.setFldPriorityId(object.optString("fld_priority_id"));
                                    amrData.setFldFunctionId(object.optString("fld_function_id"));
                                    amrData.setFldTargetDate(object.optString("fld_target_date"));
                                    amrData.setFld_action_taken(object.optString("fld_action_taken"));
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
                                    amrData.setFld_upload_file_name(object.optString("fld_upload_file_name"));
                                    amrData.setFld_amr_cat_id(object.optString("fld_amr_cat_id"));
                                    amrData.setPerson_responsible_username(object.optString("person_responsible_username"));
                                    amrData.setPerson_responsible_empName(object.optString("person_responsible_empName"));
                                    amrData.setFldEndDate(object.optString("fld_end_date"));
                                    amrData.setModified_date(object.optString("modified_date"));
                                    amrData.setAmr_dataSeries(object.optString("tbl_amr_series"));
                                    amrData.setModerator_remarks_name(object.optString("moderator_remarks_name"));
                                    amrData.setFld_division_name(object.optString("fld_division_name"));
                                    amrData.setFld_division_id(object.optString("fld_division_id"));
                                    amrData.setAmrData(amrData);

                                    // Rows are sorted by the moderator status text Pending,
                                    // Approved or Rejected, ignoring case; a row with any other
                                    // text appears only in the All list.
                                    amrDataArrayList.add(amrData);
                                    if (amrData.getModerator_status().equalsIgnoreCase("Pending")) {
                                        amrDataPendingArrayList.add(amrData);
                                    }
                                    if (amrData.getModerator_status().equalsIgnoreCase("Approved")) {
                                        amrDataApprovedArrayList.add(amrData);
                                    }
                                    if (amrData.getModerator_status().equalsIgnoreCase("Rejected")) {
                                        amrDataRejectedArrayList.add(amrData);
                                    }

                                }

                                // A successful reply ends the fresh-result phase, so later pages
                                // do not show the loading dialog.
                                isFirstTime = false;
                                // Counters and adapter are refreshed for a first page, even an
                                // empty one, and for later pages once rows have been collected.
                                if (amrDataArrayList.size() > 0 || offset == 0) {
                                    totalcountapproved.setText(totalRecordsApproved);
                                    totalcountPending.setText(totalRecordSpending);
                                    totalcountReject.setText(totalRecordReject);
                                    totalcountalAll.setText(totalRecordAll);
                                    // A new adapter is built over the active tab's list, and the
                                    // view scrolls back to savedPosition, so a page appended after
                                    // scrolling keeps the user near the rows they were reading.
                                    if (flagbtn.equalsIgnoreCase("Pending")) {
                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataPendingArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {

                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataRejectedArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else if (flagbtn.equalsIgnoreCase("Approved")) {

                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataApprovedArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    } else {

                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        mLayoutManager.scrollToPosition(savedPosition);
                                    }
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
                                    if (isFirstTime) {
                                        totalcountalAll.setText("0");
                                        amrDataArrayList.clear();
                                        amrDataApprovedArrayList.clear();
                                        amrDataPendingArrayList.clear();
                                        amrDataRejectedArrayList.clear();
                                        totalcountReject.setText("0");
                                        totalcountPending.setText("0");
                                        totalcountapproved.setText("0");
                                        if (flagbtn.equalsIgnoreCase("Pending")) {
                                            amrListAapterOpen = new AMRListAapter(getActivity(), amrDataPendingArrayList, onClickListener);
                                            open_close_recyclerView1.setAdapter(amrListAapterOpen);

                                        } else if (flagbtn.equalsIgnoreCase("Rejected")) {

                                            amrListAapterOpen = new AMRListAapter(getActivity(), amrDataRejectedArrayList, onClickListener);
                                            open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        } else if (flagbtn.equalsIgnoreCase("Approved")) {

                                            amrListAapterOpen = new AMRListAapter(getActivity(), amrDataApprovedArrayList, onClickListener);
                                            open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        } else {

                                            amrListAapterOpen = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                                            open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                        }
                                    }
                                }


                            } else {
                                // On a non-success status the dialog is dismissed. For a fresh
                                // result the four counters become 0, the lists are emptied, an
                                // empty adapter is bound for the active tab and a No record found
                                // snackbar is shown; for a later page the rows already shown stay.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                if (isFirstTime) {
                                    totalcountalAll.setText("0");
                                    amrDataArrayList.clear();
                                    amrDataApprovedArrayList.clear();
                                    amrDataPendingArrayList.clear();
                                    amrDataRejectedArrayList.clear();
                                    totalcountReject.setText("0");
                                    totalcountPending.setText("0");
                                    totalcountapproved.setText("0");
                                    if (flagbtn.equalsIgnoreCase("Pending")) {
                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataPendingArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);

                                    } else if (flagbtn.equalsIgnoreCase("Rejected")) {
                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataRejectedArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                    } else if (flagbtn.equalsIgnoreCase("Approved")) {
                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataApprovedArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                    } else {
                                        amrListAapterOpen = new AMRListAapter(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerView1.setAdapter(amrListAapterOpen);
                                    }
                                }

                                if (isFirstTime) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No record found!",
                                            Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(),
                                            R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.
                                            getColor(getActivity(), R.color.textWhite));
                                    snackbar.show();
                                }
                            }

                        } catch (Exception e) {
                            // A parse error dismisses the dialog and shows a snackbar. loading was
                            // already set true, so scrolling can request again.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                                    Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.
                                    getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.
                                    getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // A network error also re-enables paging, so a later scroll can send
                        // another request.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!",
                                Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor
                                (getActivity(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        RequestQueue requestQueue1 = Volley.newRequestQueue(getActivity());
        requestQueue1.add(volleyRequest);
        requestQueue1.getCache().clear();

    }

    /**
     * Opens the tapped record in AMRCreationActivity. The row view's tag must be its
     * RecyclerView.ViewHolder, and its adapter position indexes the list of the active tab, which
     * is the list the adapter was built on. An empty list ignores the click.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (flagbtn.equalsIgnoreCase("All")) {
                if (amrDataArrayList.size() > 0) {
                    int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                    Bundle amr = new Bundle();
                    AMRData amritems = new AMRData();
                    // The record stored through setAmrData is passed under amrModel with the
                    // project, user, permission, project list and BASE_URL, plus mode read and
                    // status Open.
                    amritems.setAmrData(amrDataArrayList.get(itemPosition).getAmrData());

                    amr.putSerializable("projects", projects);
                    amr.putSerializable("users", users);
                    amr.putSerializable("permission", permission);
                    amr.putSerializable("projectlist", projectList);
                    amr.putString("BASE_URL", BASE_URL);
                    amr.putString("mode", "read");
                    amr.putString("status", "Open");
                    amr.putSerializable("amrModel", amritems.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(amr);
                    startActivity(intent);

                }
            }
            if (flagbtn.equalsIgnoreCase("Pending")) {
                if (amrDataPendingArrayList.size() > 0) {
                    // The Pending, Approved and Rejected branches repeat the same steps, each
                    // indexing its own list.
                    int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                    Bundle amr = new Bundle();
                    AMRData amritems = new AMRData();
                    amritems.setAmrData(amrDataPendingArrayList.get(itemPosition).getAmrData());
                    amr.putSerializable("projects", projects);
                    amr.putSerializable("users", users);
                    amr.putSerializable("permission", permission);
                    amr.putSerializable("projectlist", projectList);
                    amr.putString("BASE_URL", BASE_URL);
                    amr.putString("mode", "read");
                    amr.putString("status", "Open");
                    amr.putSerializable("amrModel", amritems.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(amr);
                    startActivity(intent);

                }
            }
            if (flagbtn.equalsIgnoreCase("Approved")) {
                if (amrDataApprovedArrayList.size() > 0) {
                    int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                    Bundle amr = new Bundle();
                    AMRData amritems = new AMRData();
                    amritems.setAmrData(amrDataApprovedArrayList.get(itemPosition).getAmrData());
                    amr.putSerializable("projects", projects);
                    amr.putSerializable("users", users);
                    amr.putSerializable("permission", permission);
                    amr.putSerializable("projectlist", projectList);
                    amr.putString("BASE_URL", BASE_URL);
                    amr.putString("mode", "read");
                    amr.putString("status", "Open");
                    amr.putSerializable("amrModel", amritems.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(amr);
                    startActivity(intent);

                }
            }
            if (flagbtn.equalsIgnoreCase("Rejected")) {
                if (amrDataRejectedArrayList.size() > 0) {
                    int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                    Bundle amr = new Bundle();
                    AMRData amritems = new AMRData();
                    amritems.setAmrData(amrDataRejectedArrayList.get(itemPosition).getAmrData());
                    amr.putSerializable("projects", projects);
                    amr.putSerializable("users", users);
                    amr.putSerializable("permission", permission);
                    amr.putSerializable("projectlist", projectList);
                    amr.putString("BASE_URL", BASE_URL);
                    amr.putString("mode", "read");
                    amr.putString("status", "Open");
                    amr.putSerializable("amrModel", amritems.getAmrData());
                    Intent intent = new Intent(getActivity(), AMRCreationActivity.class);
                    intent.putExtras(amr);
                    startActivity(intent);

                }
            }
        }
    };

    /**
     * Rebuilds personModelList with an All row, then requests the person-responsible list for the
     * current user id and appends one row per entry.
     */
    private void getFilterPersonResponible() {
        personModelList = new ArrayList<>();

        NameAndIdModel nameAndIdModel0 = new NameAndIdModel();
        nameAndIdModel0.setName("All");
        nameAndIdModel0.setId("All");
        personModelList.add(nameAndIdModel0);

        String url = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + users.getUserId();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("status");

                    if (json.equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {

                            NameAndIdModel nameAndIdModel = new NameAndIdModel();
                            JSONObject per_res_jsonObject = jsonArray.getJSONObject(j);
                            String name = per_res_jsonObject.optString("per_res_empName", "");
                            String username = per_res_jsonObject.optString("per_res_username", "");
                            String emp_id = per_res_jsonObject.optString("per_res_empId", "");
                            // Entries with an empty per_res_username are left out, because the
                            // username is the id sent as per_res.
                            if (username != null && !username.isEmpty()) {

                                nameAndIdModel.setId(username);
                                nameAndIdModel.setName(name);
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
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);

    }


    /**
     * Requests the programs for the user's employee id and the given BU ids, which may be
     * comma-separated, and appends one project row per entry to projList without clearing it;
     * callers that want a fresh list rebuild projList first. is_first_time_load true means checks
     * follow projectid; false means a later BU choice, where the header name is worked out again
     * from the checked rows.
     */
    private void getProjects(String value, boolean is_first_time_load) {
        loadingDialog.show();
        String BU_LIST = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + value;
        Log.e(TAG, "url=" + BU_LIST);
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("status");

                    if (json.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CheckListModel name = new CheckListModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String value_name = jsonObject1.optString("program_name", "");
                            String value_id = jsonObject1.optString("program_id", "");
                            String buname = jsonObject1.optString("businesss_unit_name", "");
                            String buId = jsonObject1.optString("businesss_unit_id", "");

                            // On a later load whose header reads All, the All row is unchecked and
                            // the header becomes the comma-joined names of the checked project
                            // rows, or the select text when none is checked. This keeps All from
                            // staying checked once more BUs' projects arrive.
                            if (!is_first_time_load) {
                                StringBuilder stringBuilder = new StringBuilder();
                                ArrayList<CheckListModel> listproject = projectAdapter.getListState();
                                if (listproject.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);
                                    projList.get(0).setName(getResources().getString(R.string.select));

                                    for (int k = 2; k < listproject.size(); k++) {
                                        CheckListModel model = listproject.get(k);
                                        if (model.isSelected()) {
                                            if (stringBuilder.length() > 0) {
                                                stringBuilder.append(",");
                                            }
                                            stringBuilder.append(model.getName());
                                        }
                                    }
                                    if (stringBuilder.length() > 0) {
                                        listproject.get(0).setName(stringBuilder.toString());
                                    }
                                }
                            }
                            if (!value_name.equalsIgnoreCase("All")) {
                                name.setName(value_name);
                                name.setSelected(false);
                                name.setId(value_id);
                                name.setBuId(buId);
                            }

                            // On the first load the project whose id equals projectid is checked
                            // and its name becomes the header.
                            if (projectid.equalsIgnoreCase(value_id) && is_first_time_load) {
                                Log.e(TAG, "called first time");
                                projList.get(0).setName(value_name);
                                name.setSelected(true);
                            }

                            // When projectid is All on the very first project request, every
                            // incoming project is checked together with the All row.
                            if (projectid.
                                    equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_time_load) {
                                Log.e(TAG, "called first time");
                                if (is_project_call_first_time) {
                                    name.setSelected(true);
                                    projList.get(1).setSelected(true);
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                            }
                            projList.add(name);
                        }

                        if (projList.get(0).getName().
                                equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(getResources().getString(R.string.all));
                        }

                        // Cleared after the first successful reply, so later calls no longer check
                        // everything.
                        is_project_call_first_time = false;

                        // A new adapter is needed because the old one was built over the list
                        // before these rows were added.
                        if (projList.size() > 0) {
                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, OpenAMRcreationFragment.this, getResources().getString(R.string.project), OpenAMRcreationFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                        // The spinner is always put back on row 0, the header row that carries the
                        // summary name.
                        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View
                                    view, int i, long l) {
                                projectSpinner.setSelection(0);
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60,
                1, 1.0f));
        // This request uses its own new queue, so it runs independently of the other requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Resets the project, BU and division lists to their two fixed rows and binds them, then
     * requests the divisions and BUs assigned to the employee and rebuilds the division and BU
     * spinners from the reply. Each division row keeps its own BU list through
     * setCheckListModelList, and getName and removeBu read those lists back.
     */
    private void getBuData() {
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        projList.add(model);

        CheckListModel model2 = new CheckListModel();
        model2.setId("");
        // model2 is the All project row. It starts checked only when projectid is All and no
        // project reply has arrived yet.
        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            model2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        model2.setName("All");
        projList.add(model2);
        projectAdapter = new AmrcheckBoxFilterAdapter
                (getActivity(), 0, projList, this,
                        getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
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
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this,
                getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        // for segment
        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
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
        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, this,
                getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        // Kept in the BU_LIST field; the employee id selects the assigned divisions and their BUs.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().
                equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") ||
                users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().
                equalsIgnoreCase("13")) {

        }

        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String json = jsonObject.getString("status");

                    if (json.equalsIgnoreCase("success")) {

                        // Each divList entry is one division with its id, name and a buAL array of
                        // BUs.
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String div_name = jsonObject2.optString("fld_segment_name");
                            String div_id = jsonObject2.optString("fld_segment_master_id");
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(div_id);
                            checkListModel.setName(div_name);

                            // buList is rebuilt for each division, so every division row gets its
                            // own list starting with the header and All rows.
                            buList = new ArrayList<>();
                            CheckListModel model3 = new CheckListModel();
                            model3.setId(getResources().getString(R.string.select));
                            model3.setDivision_id("");
                            model3.setName(getResources().getString(R.string.select));
                            model3.setSelected(false);
                            buList.add(model3);

                            CheckListModel model4 = new CheckListModel();
                            model4.setName(getResources().getString(R.string.all));
                            model4.setId(getResources().getString(R.string.all));
                            model4.setDivision_id("");
                            buList.add(model4);

                            // For users outside the listed roles, every BU of the division is
                            // checked, both headers read All and buid becomes All. The BU ids are
                            // joined with commas, e.g. 4,7, and passed to getProjects, once per
                            // division.
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().
                                    equalsIgnoreCase("13")) {
                                JSONArray jsonArray2 = jsonObject2.getJSONArray("buAL");
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel model = new CheckListModel();
                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(j);

                                    String bu_name = jsonObject3.optString("fld_business_unit_name", "");
                                    // BUs named All, HO, BOT or AL are not added to any list.
                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") &&
                                            !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = jsonObject3.optString("fld_business_unit_id", "");
                                        model.setName(bu_name);
                                        model.setDivision_id(div_id);
                                        model.setId(bu_id);
                                        buList.get(1).setSelected(true);
                                        model.setSelected(true);
                                        buList.add(model);
                                        buList2.add(model);
                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));

                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append(",");
                                        }
                                        stringBuilder.append(bu_id);
                                        buid = "All";

                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }

                                }
                                getProjects(stringBuilder.toString(), true);
                                checkListModel.setCheckListModelList(buList);

                            } else {

                                // For the listed roles buList2 is reset only for the first
                                // division, so it ends up holding the header, the All row and the
                                // BUs of every division.
                                buList = new ArrayList<>();
                                if (i == 0) buList2 = new ArrayList<>();
                                CheckListModel model2 = new CheckListModel();
                                model2.setId(getResources().getString(R.string.select));
                                model2.setName(getResources().getString(R.string.select));
                                model2.setSelected(false);
                                model2.setDivision_id("");
                                buList.add(model2);
                                if (i == 0) buList2.add(model2);

                                CheckListModel model1 = (new CheckListModel());
                                model1.setName(getResources().getString(R.string.all));
                                model1.setDivision_id("");
                                model1.setId(getResources().getString(R.string.all));
                                // With buid All, the All row and every BU of the division are
                                // checked and the header reads All.
                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    model1.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(model1);
                                if (i == 0) buList2.add(model1);
                                JSONArray jsonArray2 = jsonObject2.getJSONArray("buAL");

                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel model = new CheckListModel();
                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(j);

                                    String bu_name = jsonObject3.optString("fld_business_unit_name", "");
                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO")
                                            && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = jsonObject3.optString("fld_business_unit_id", "");
                                        model.setName(bu_name);
                                        model.setDivision_id(div_id);
                                        model.setId(bu_id);
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model.setSelected(true);
                                        }
                                        buList.add(model);
                                        buList2.add(model);
                                        // div_pos is i + 2 because divisionList already starts
                                        // with the header and All rows; for example the third
                                        // division, i = 2, sits at index 4.
                                        if (divisionId.equalsIgnoreCase(div_id)) {
                                            div_pos = i + 2;
                                            Log.e(TAG, "Division match with division");
                                            checkListModel.setSelected(true);
                                            divisionList.get(0).setName(div_name);
                                            if (!users.getRoleId().
                                                    equalsIgnoreCase("8") && !(users.getRoleId().
                                                    equalsIgnoreCase("9")) && !(users.
                                                    getEhsRoleId().equalsIgnoreCase("6")) &&
                                                    !(users.getEhsRoleId().equalsIgnoreCase("7"))
                                                    && !(users.getEhsRoleId().equalsIgnoreCase("13"))) {
                                                // for view project list on the bases of bu id
                                                getProjects(bu_id, true);
                                                buid = bu_id;
                                                if (is_project_call_first_time) {
                                                    buList.get(0).setName(bu_name);
                                                    model.setSelected(true);
                                                    divisionList.get(0).setName(div_name);
                                                }
                                            } else {
                                                // When the stored buid equals this BU's id, the BU
                                                // is checked, its name becomes the header and its
                                                // projects are requested.
                                                if (buid.equalsIgnoreCase(bu_id)) {
                                                    model.setSelected(true);
                                                    bu_temp_name = bu_name;
                                                    buList.get(0).setName(bu_name);
                                                    getProjects(bu_id, true);
                                                }
                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    model.setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                                Log.e(TAG, "bu_list=" + buList.size());
                                checkListModel.setCheckListModelList(buList);
                            }

                            // With divisionId All, the All division row and every division row are
                            // checked and the header reads All.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                checkListModel.setSelected(true);
                            }

                            // Division rows are appended after the two fixed rows, matching the i
                            // + 2 rule used for div_pos.
                            divisionList.add(checkListModel);

                        }

                        if (divisionList.size() > 0) {
                            divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, OpenAMRcreationFragment.this,
                                    getResources().getString(R.string.division), OpenAMRcreationFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        // Picks which BU list the spinner binds. When BU and division are both All
                        // it uses buList2, holding every division's BUs; otherwise it uses the
                        // matched division's own list at div_pos, or the last division's list when
                        // nothing matched.
                        if (buList.size() > 0) {
                            if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) &&
                                    divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (!users.getRoleId().equalsIgnoreCase("8") &&
                                        !users.getRoleId().equalsIgnoreCase("9") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("7") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            buList2, OpenAMRcreationFragment.this, getResources().getString(R.string.bu),
                                            OpenAMRcreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            buList2, OpenAMRcreationFragment.this, getResources().getString(R.string.bu),
                                            OpenAMRcreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            buList, OpenAMRcreationFragment.this, getResources().getString(R.string.bu),
                                            OpenAMRcreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    // divisionList.get(div_pos) is the matched division row, whose
                                    // BU list was stored with setCheckListModelList above.
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                            buList, OpenAMRcreationFragment.this, getResources().getString(R.string.bu), OpenAMRcreationFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            }
                        }
                        // The BU and division spinners are held on row 0 for the same reason as
                        // the project spinner.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.
                                OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View
                                    view, int i, long l) {
                                groupSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        divisionSpinner.setOnItemSelectedListener(new AdapterView.
                                OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View
                                    view, int i, long l) {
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100 * 30 * 60, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    @Override
    public void getChildAndGrpPos(int group_position, int child_position) {

    }

    @Override
    public void getPos(int pos) {
    }

    /**
     * Callback from the check-box adapters. listTitle is the adapter's title (the bu or division
     * string), and selectedId is the chosen row's id.
     */
    @Override
    public void getName(String selectedId, String listTitle) {

        Log.e(TAG, "name=" + selectedId);
        // A BU choice of All resets the project list to its two fixed rows with All checked and
        // the header reading All. Any other non-empty id appends that BU's projects through
        // getProjects with is_first_time_load false.
        if (listTitle.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                projList = new ArrayList<>();
                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setSelected(false);
                projList.add(model);

                CheckListModel model2 = new CheckListModel();
                model2.setId("");
                model2.setName("All");
                model2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(model2);
                projectAdapter = new AmrcheckBoxFilterAdapter
                        (getActivity(), 0, projList, this,
                                getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            } else {
                if (!selectedId.isEmpty()) {
                    getProjects(selectedId, false);
                }

            }
        } else if (listTitle.equalsIgnoreCase(getResources().getString(R.string.division))) {
            // For a specific division: if the BU header reads All, the All row is unchecked and
            // the header becomes the names of the checked BUs. Then the BUs of the division whose
            // id matches are appended to buList.
            if (!selectedId.equalsIgnoreCase(getResources().getString
                    (R.string.all))) {

                buList = buAdapter.getListState();

                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<CheckListModel> listbu = buAdapter.getListState();
                if (listbu.get(0).getName().
                        equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);

                    for (int i = 2; i < listbu.size(); i++) {
                        CheckListModel model = listbu.get(i);
                        if (model.isSelected()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(model.getName());
                        }
                    }

                    if (stringBuilder.length() > 0) {
                        listbu.get(0).setName(stringBuilder.toString());
                    }
                }

                Log.e(TAG, "division_size123=" + divisionList.size());
                // Division rows start at index 2, after the header and All rows.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (selectedId.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        // The BUs are copied into new rows that carry this division's id, so the
                        // stored list is not changed.
                        for (int i1 = 0; i1 < divisionList.get(i).getCheckListModelList().size(); i1++) {
                            CheckListModel model = new CheckListModel();
                            CheckListModel model2 = divisionList.get(i).
                                    getCheckListModelList().get(i1);
                            model.setName(model2.getName());
                            model.setId(model2.getId());
                            model.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(model);
                        }

                        // Copying starts at 2, skipping the header and All rows of the stored
                        // list.
                        for (int k = 2; k < buArrayList.size(); k++) {
                            String bu_id = buArrayList.get(k).getId();
                            String bu_name = buArrayList.get(k).getName();
                            CheckListModel model = new CheckListModel();
                            model.setId(bu_id);
                            model.setDivision_id(divisionList.get(i).getId());
                            model.setName(bu_name);
                            if (!users.getRoleId().
                                    equalsIgnoreCase("8") && !users.getRoleId().
                                    equalsIgnoreCase("9") && !users.
                                    getEhsRoleId().equalsIgnoreCase("6") && !users.
                                    getEhsRoleId().equalsIgnoreCase("7") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(model);

                            } else {
                                buList.add(model);
                            }
                        }
                    }
                }

                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                            buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Choosing All divisions resets both the BU and the project list to a header
                // reading All and a checked All row.
                buList = new ArrayList<>();

                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setDivision_id("");
                model.setSelected(false);
                buList.add(model);

                CheckListModel model2 = new CheckListModel();
                model2.setId("");
                model2.setName("All");
                model2.setSelected(true);
                model2.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(model2);

                projList = new ArrayList<>();
                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.select));
                model3.setName(getResources().getString(R.string.select));
                model3.setSelected(false);
                projList.add(model3);

                CheckListModel model4 = new CheckListModel();
                model4.setId("");
                model4.setName("All");
                model4.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(model4);
                projectAdapter = new AmrcheckBoxFilterAdapter
                        (getActivity(), 0, projList, this,
                                getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }

            // The BU adapter is rebuilt in both branches so the spinner shows the current buList.
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                    buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }

    }

    /**
     * Drops project rows whose getBuId equals div_id, unchecks the All project row and binds the
     * spinner again. The adapter's stringBuilder23 and its header row are first reset to the
     * select text. If mul_bu_id still names BUs, their projects are requested again and appended.
     */
    public void removeProject(String div_id, StringBuilder mul_bu_id) {
        Log.e(TAG, "multipleBUId=" + mul_bu_id);
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> iterator = projList.iterator();
        // An empty or blank div_id removes nothing.
        if (div_id != null && !div_id.trim().isEmpty()) {

            while (iterator.hasNext()) {

                CheckListModel model = iterator.next();
                if (model.getBuId().
                        equalsIgnoreCase(div_id)) {
                    iterator.remove();
                }
            }
        }

        // With only the two fixed rows left, the select text is appended to stringBuilder23 again.
        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // mul_bu_id is passed as the buId parameter of getProjects; for example 4,7 asks again for
        // the projects of those two BUs.
        if (mul_bu_id.toString() != null &&
                !mul_bu_id.toString().trim().isEmpty()) {
            if (mul_bu_id.length() > 0) {
                callProjectforMultipleBU(mul_bu_id.toString());
            }
        }
    }

    /**
     * Appends the projects of the given BU ids, using the later-load rules of getProjects.
     */
    public void callProjectforMultipleBU(String multipleBUId) {
        getProjects(multipleBUId, false);
    }

    /**
     * Works on the BU adapter's current state: removes BU rows whose division id equals div_id,
     * unchecks the All row and binds the spinner again. Then, for each division id still listed in
     * mul_div_id, the header is rebuilt from the checked names and, for the listed roles, that
     * division's BUs are added back unchecked.
     */
    public void removeBu(String div_id, StringBuilder mul_div_id) {
        buList = buAdapter.getListState();

        Log.e(TAG, "title=" + buList.size() + "divId=" + div_id + "," +
                "mul_div_id=" + mul_div_id);
        // The header and All rows carry an empty division id, so a non-empty div_id never removes
        // them.
        if (div_id != null && !div_id.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();

            while (iterator.hasNext()) {
                CheckListModel model = iterator.next();
                if (model.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    iterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());

        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + mul_div_id);

        // Splitting on commas with optional spaces turns 3, 5 into 3 and 5; an empty builder
        // yields one empty element.
        List<String> strList = Arrays.asList(mul_div_id.
                toString().split("\\s*,\\s*"));

        if (strList != null && strList.size() > 0) {
            if (buList.size() > 0) {
                // Rebuilding the header applies only while it still reads All.
                if (buAdapter.getListState().get(0).
                        getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                    buList, this, getResources().getString(R.string.bu),
                                    this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }

                    // The header text starts with the select string, followed by a comma and the
                    // name of each checked row.
                    StringBuilder bu_name = new StringBuilder();
                    bu_name.append(getResources().getString(R.string.select));
                    for (int i = 0; i < buAdapter.getListState().size(); i++) {
                        if (buAdapter.getListState().get(i).isSelected()) {
                            if (bu_name.length() > 0) {
                                bu_name.append(",");
                            }
                            bu_name.append(buAdapter.getListState().get(i).getName());
                        }
                    }

                    for (int j = 0; j < strList.size(); j++) {
                        // Division rows start at index 2, and the first row matching an id ends
                        // the inner search.
                        for (int i = 2; i < divisionList.size(); i++) {
                            if (strList.get(j).
                                    equalsIgnoreCase(divisionList.get(i).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(i).getId());
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null) {
                                    if (divisionList.get(i).getCheckListModelList() != null)
                                        for (int i1 = 0; i1 < divisionList.get(i).
                                                getCheckListModelList().size(); i1++) {

                                            CheckListModel model = new CheckListModel();
                                            CheckListModel model2 = divisionList.get(i).
                                                    getCheckListModelList().get(i1);
                                            model.setName(model2.getName());
                                            model.setId(model2.getId());
                                            buArrayList.add(model);
                                        }
                                }

                                buList.get(0).setName(bu_name.toString());
                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name="
                                        + divisionList.get(i).getName());
                                // Copying from index 2 skips the header and All rows of the
                                // division's stored list.
                                for (int k = 2; k < buArrayList.size(); k++) {
                                    String bu_id = buArrayList.get(k).getId();
                                    String bu_name1 = buArrayList.get(k).getName();
                                    CheckListModel model = new CheckListModel();
                                    model.setId(bu_id);
                                    model.setDivision_id(divisionList.get(i).getId());
                                    model.setSelected(false);
                                    model.setName(bu_name1);
                                    if (!users.getRoleId().
                                            equalsIgnoreCase("8") && !users.getRoleId().
                                            equalsIgnoreCase("9") && !users.getEhsRoleId().
                                            equalsIgnoreCase("6") && !users.getEhsRoleId().
                                            equalsIgnoreCase("7") && !users.getEhsRoleId().
                                            equalsIgnoreCase("13")) {
                                    } else {
                                        buList.add(model);
                                    }
                                    buList.get(0).setName(bu_name.toString());
                                }
                                break;
                            }
                        }
                    }

                }
                // When the project list is down to its two fixed rows, its header goes back to the
                // select text and its All row is unchecked.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().
                                    getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                                    projectAdapter.getListState(), this,
                                    getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }

        // For users outside the listed roles, a div_id of All with no divisions left resets both
        // the BU and the project list to a header and an unchecked All row. div_id must not be
        // null here.
        if (!users.getRoleId().
                equalsIgnoreCase("8") && !users.getRoleId().
                equalsIgnoreCase("9") && !users.getEhsRoleId().
                equalsIgnoreCase("6") && !users.getEhsRoleId().
                equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (div_id.equalsIgnoreCase("All") && mul_div_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setSelected(false);
                model.setDivision_id("");
                buList.add(model);

                CheckListModel model2 = new CheckListModel();
                model2.setId(getResources().getString(R.string.all));
                model2.setName(getResources().getString(R.string.all));
                model2.setSelected(false);
                model2.setDivision_id("");
                buList.add(model2);
                projList = new ArrayList<>();

                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.select));
                model3.setName(getResources().getString(R.string.select));
                model3.setSelected(false);
                model3.setDivision_id("");
                projList.add(model3);

                CheckListModel model4 = new CheckListModel();
                model4.setId(getResources().getString(R.string.all));
                model4.setName(getResources().getString(R.string.all));
                model4.setSelected(false);
                model4.setDivision_id("");
                projList.add(model4);
                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                        projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }

        // The BU spinner is bound once more to whichever buList the steps above left.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0,
                    buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }

    }

    /**
     * Works out projectid from the project adapter's checked rows by the same rule as Apply:
     * checked ids joined with commas, or All when nothing or the All row is checked. It does not
     * reload the list.
     */
    public void callFilterData() {
        Log.e(TAG, "Sel_bu_id=" + "");
        projSel.setLength(0);
        if (projectAdapter != null) {
            ArrayList<CheckListModel> listproject = projectAdapter.getListState();
            for (CheckListModel model : listproject) {
                if (model.isSelected()) {
                    if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(model.getId());
                    }
                }
            }
            if (projSel.length() > 0) {
                String buIds = projSel.toString();
                projectid = buIds;
            } else {
                String buIds = getResources().getString(R.string.all);
                projectid = buIds;
            }
            Log.e(TAG, "Sel_project_id=" + projectid);
        }
    }
}
