/*
 * Shows a paged list of AMR records fetched from a server and lets the user narrow it through a
 * bottom-sheet filter. onCreateView reads the host activity's extras, wires the sheet and fires
 * requests for functions, persons, divisions with their BUs, priorities and the first page of
 * records. getAMRStatus builds its query from filter fields held on the fragment and appends each
 * page to amrDataArrayList. getName, removeBu, removeProject and callFilterData rebuild the
 * division, BU and project checklists, which start with a summary header row and an All row. Every
 * request goes through one Volley queue that is created on first use and stopped in onDestroy.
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

public class PraposeClosedAMRApprovalFragment extends Fragment implements OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Prefix of every endpoint URL. onCreateView replaces it with the activity extra of the same
     * name, so the request methods depend on that step having run first.
     */
    private String BASE_URL = "";
    RFIListAapter adapter;
    Users users;
    Gson gson;
    /**
     * Either All or the project filter. callFilterData can turn it into a comma-joined id list
     * such as 31,47. It is sent as projectId to the list and function endpoints, and getProjects
     * compares it with program ids.
     */
    String projectid = "All";
    private String mParam1;
    private String mParam2;

    int visibleItemCount;
    /**
     * Index chosen in the priority spinner. The apply button resolves it through prioritylist, so
     * prioritylist order must match the spinner's item order.
     */
    int pos;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Last visible row at the moment the next page was requested. getAMRStatus scrolls back to it
     * after binding a fresh adapter, which would otherwise open at the top.
     */
    int savedPosition;
    /**
     * Helper that closes the shared loader dialog from the many success and failure paths below.
     */
    DismissDialog dismissDialog = new DismissDialog();

    Permission permission;

    private RecyclerView open_close_recyclerView;
    /**
     * Supplies the child, item and visible-position counts the scroll listener tests, and scrolls
     * back to savedPosition after a reload.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Backs the priority spinner: an All row first, then one row per server priority in reply
     * order.
     */
    List<PriorityModel> prioritylist;

    private Projects projects;
    ArrayList<Projects> projectList;
    private List<Users> userList;

    /**
     * Accumulates every page loaded for the current query. The filter buttons clear it before a
     * fresh query, and the row click handler and the person filter read it.
     */
    List<AMRData> amrDataArrayList;
    List<AMRData> amremptylist = new ArrayList<>();
    List<AMRData> amrDataRejectedArrayList;
    List<AMRData> amrDataPendingArrayList;
    List<AMRData> amrDataApprovedArrayList;
    String divisionId = "All";

    /**
     * Function filter choices with the All row first, so a spinner position indexes straight into
     * this list.
     */
    List<FunctionModel> functionlist;
    /**
     * One cancelable loader shared by several requests. getfucnctionSubFunctionList and
     * getProjects show it, and the list or project replies dismiss it.
     */
    Dialog loadingDialog;
    FloatingActionButton filterBtn;
    AMRListAapter3 amrListAapter;
    Spinner functionpspinner, projectSpinner, prioritySpinner;
    Spinner approvalSpinner;
    private Spinner divisionSpinner;
    private EditText targetdate, enddateSpinner;
    CoordinatorLayout baseLayout;
    /**
     * Shows the server's total record count, or 0 when a fresh query returns nothing.
     */
    TextView totalcount;
    private RequestQueue amrQueue;

    /**
     * Project checklist rows. Index 0 is a header whose name shows the current choice, index 1 is
     * the All row, and projects start at 2, which is why loops over these lists begin at 2. The BU
     * and division lists follow the same layout.
     */
    private ArrayList<CheckListModel> projList;
    private StringBuilder projSel;
    AmrcheckBoxFilterAdapter projectAdapter;
    private AmrcheckBoxFilterAdapter buAdapter;
    private AmrcheckBoxFilterAdapter divisionAdapter;
    private ArrayList<CheckListModel> buList;
    /**
     * BU rows of all divisions gathered under one header and All pair. It is shown when both the
     * BU and the division filters are All.
     */
    private ArrayList<CheckListModel> buList2;
    /**
     * Division rows after the two header rows. Each division row carries its own BU list, which
     * getName and removeBu copy from.
     */
    private ArrayList<CheckListModel> divisionList;
    private ArrayList<CheckListModel> divisionList2;
    /**
     * Position in divisionList of the division that matches divisionId, or 0 when none matched.
     * getBuData uses it to pick which division's BU list to show.
     */
    private int div_pos;



    String groupSelected = "All";

    String user_id = "All";



    String function = "All";



    String approvalSelected = "";

    String priorityID = "All";
    /**
     * All, or a dd-MM-yyyy date from the picker. It is sent unchanged as target_date.
     */
    String target_date = "All";
    String initiated_by = "All";
    /**
     * True until the first successful getProjects reply. While true, replies apply the starting
     * project selection taken from projectid.
     */
    boolean is_project_call_first_time = true;
    private Button all, pending, rejected;

    private String personresponsible = "All";



    /**
     * Page size and starting row sent with each list request. The scroll listener moves offset
     * forward by limit, giving 0, 15, 30 and so on, and applying or clearing the filter puts it
     * back to 0.
     */
    int limit = 15;
    int offset = 0;

    int visibleThreshold = 10;
    /**
     * Gate for the scroll listener. It is cleared when a page call starts and set again when the
     * list response or error arrives, so only one page request is pending at a time.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;

    Spinner groupSpinner;
    String flagbtn = "All";
    String status = "All";
    String end_date = "All";
    private Button appproved;
    Spinner buspinner;
    /**
     * Person filter choices, always restarted with an All row before a reply adds names.
     * getAMRStatus and getFilterPersonResponible both replace it.
     */
    private List<NameAndIdModel> personModelList;
    Spinner personResponsibleSpinner;
    String BU_LIST = "";
    /**
     * All or a BU id. For the listed role ids it is restored from the save_bu preferences, where
     * an empty value or 0 becomes R.string.all. getBuData may overwrite it.
     */
    private String buid = "All";
    /**
     * True until a row of the current query has been parsed. While true, an empty or failed reply
     * shows a count of 0 and an empty list. Once rows exist, such a reply for a later page leaves
     * them in place.
     */
    boolean isFirstTime = true;
    private String bu_temp_name = "";

    /**
     * The arguments are not kept. This screen takes its projects, users and permission from the
     * activity extras in onCreateView.
     */
    public PraposeClosedAMRApprovalFragment(Projects projects, Users users, ArrayList<Projects> projectList, String user_id, Context context, Permission permission) {
    }

    public PraposeClosedAMRApprovalFragment() {

    }


    /**
     * Puts the two strings in the arguments bundle. onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static PraposeClosedAMRApprovalFragment newInstance(String param1, String param2) {
        PraposeClosedAMRApprovalFragment fragment = new PraposeClosedAMRApprovalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the list layout, builds the filter sheet and starts the initial requests. The sheet
     * dialog and its view are created here only once, so spinner selections and date texts persist
     * between openings of the filter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);

        // users must be present in these extras, because the role check below and getBuData call
        // its getters directly. BASE_URL keeps its empty default when the extra is absent.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");


        }
        filterBtn = rootView.findViewById(R.id.filterBtn);


        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        projSel = new StringBuilder();
        //Display loader
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        amrDataArrayList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());
        baseLayout = rootView.findViewById(R.id._baseLayout);

        open_close_recyclerView = (RecyclerView) rootView.findViewById(R.id.open_close_recyclerView);
        // Row size does not change with the adapter's contents, so the view can skip re-measuring
        // itself when pages are appended.
        open_close_recyclerView.setHasFixedSize(true);
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        appproved = rootView.findViewById(R.id.approved_btn);
        rejected = rootView.findViewById(R.id.rejected_btn);
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();

        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();
        functionlist = new ArrayList<>();
        pending = rootView.findViewById(R.id.pendin_btn);
        all = rootView.findViewById(R.id.all_btn);
        prioritylist = new ArrayList<>();
        final BottomSheetDialog mBottomSheetDialog2 = new BottomSheetDialog(getActivity());


        // The sheet view is inflated without a parent and handed to the bottom sheet dialog when
        // the filter button is first tapped.
        final View sheetView = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        Button selectBtn = sheetView.findViewById(R.id.filterDialog2_selectBtn);
        Button clearBtn = sheetView.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = sheetView.findViewById(R.id.filterDialog2_groupSpinner);
        groupSpinner = sheetView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = sheetView.findViewById(R.id.filterDialog_divisionSpinner);
        functionpspinner = sheetView.findViewById(R.id.filterDialog2_transSpinner);
        approvalSpinner = sheetView.findViewById(R.id.filterDialog2_approvalSpinner);
        prioritySpinner = sheetView.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = sheetView.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = sheetView.findViewById(R.id.tar_date);
        enddateSpinner = sheetView.findViewById(R.id.end_date);
        gson = new GsonBuilder().create();
        // Called before the role check assigns projectid. Its URL is therefore built with the
        // field's initial All value and the default person and initiator values.
        getfucnctionSubFunctionList();


        // For role id 8 or 9, or EHS role id 6, 7 or 13, the BU, project and division saved in the
        // save_bu preferences become the starting filter. The same five-id test recurs below to
        // decide how BU lists are built and ticked.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences preferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buid = preferences.getString("bu", "All");
            projectid = preferences.getString("project", "All");
            divisionId = preferences.getString("division", "All");

            // Empty or 0 values become R.string.all, so later equality tests against that string
            // match. divisionId is used as stored.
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
        else
        {
            // Users outside the listed roles are limited to the project from the extras, so
            // projects must be present for them.
            projectid = projects.getProjectId();
        }

        // These four requests run in parallel on the shared queue and may finish in any order. The
        // person request sees no rows yet, so its first result holds only the All entry.
        // getAMRStatus asks for persons again once rows arrive.
        getFilterPersonResponible();
        getBuData();
        // First page: offset 0 and limit 15, with every other filter still at All unless
        // preferences set project, BU or division.
        getAMRStatus(initiated_by, projectid);
        getPrioritydata();
        totalcount = (TextView) rootView.findViewById(R.id.total_count_all);
        // The status buttons stay hidden, because this screen's query fixes the status and
        // moderator status values in the URL.
        all.setVisibility(View.GONE);
        pending.setVisibility(View.GONE);
        appproved.setVisibility(View.GONE);
        rejected.setVisibility(View.GONE);

        // Keeps the chosen person's id for the next list query. The first row yields All. Nothing
        // is fetched until the filter is applied.
        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                NameAndIdModel nameAndIdModel = (NameAndIdModel) adapterView.getItemAtPosition(position);
                personresponsible = nameAndIdModel.getId();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Bound to functionlist, which getfucnctionSubFunctionList fills when its reply arrives.
        final ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, functionlist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(adapter);


        final ArrayAdapter priorityAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item, prioritylist);
        priorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priorityAdapter);

        // Reacts only to downward scrolls. The end test adds the rows on screen to the first
        // visible index and compares the sum with the adapter size. With 15 rows, first visible 8
        // and 7 on screen, 8 + 7 = 15 reaches the end, and the next page is requested.
        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {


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
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (loading)
                    {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount)
                        {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so getAMRStatus can scroll back here after it replaces
                            // the adapter.
                            savedPosition = lastVisibleItemPosition;
                            // load the next page
                            offset = offset + limit;
                        // Uses the current field values. New rows are appended to amrDataArrayList
                        // rather than replacing it.
                        getAMRStatus(initiated_by, projectid);
                        }

                    }
                }
            }
        });

        // Each tap registers the listeners inside the sheet again. Setting a listener replaces the
        // earlier one, so repeated taps do not stack handlers.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tries to put the priority spinner back on the stored priority each time the
                // sheet opens, before the user changes anything.
                if (!priorityID.equalsIgnoreCase("")) {
                    int spinnerPos = priorityAdapter.getPosition(priorityID);
                    prioritySpinner.setSelection(spinnerPos);
                }


                targetdate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {


                        // The picker opens on today's date. Calendar months are zero-based, so a
                        // pick of day 5 with monthOfYear 2 is written as 05-03 followed by the
                        // year.
                        final Calendar c = Calendar.getInstance();

                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        int mYear = c.get(Calendar.YEAR);

                        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                Calendar newDate = Calendar.getInstance();
                                newDate.set(Calendar.YEAR, year);
                                newDate.set(Calendar.MONTH, monthOfYear);
                                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                        "dd-MM-yyyy");
                                targetdate.setText(dateFormatter.format(newDate.getTime()));

                                // target_date takes exactly the text shown in the field, and that
                                // text reaches the URL unchanged once the filter is applied.
                                target_date = targetdate.getText().toString();
                            }

                        }, mYear, mMonth, mDay);
                        dpd.show();
                    }
                });

                enddateSpinner.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {


                        // Same flow as the target date picker, but it writes the chosen date into
                        // the end date field and end_date.
                        final Calendar c = Calendar.getInstance();

                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        int mYear = c.get(Calendar.YEAR);

                        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                Calendar newDate = Calendar.getInstance();
                                newDate.set(Calendar.YEAR, year);
                                newDate.set(Calendar.MONTH, monthOfYear);
                                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                        "dd-MM-yyyy");
                                enddateSpinner.setText(dateFormatter.format(newDate.getTime()));

                                end_date = enddateSpinner.getText().toString();
                            }

                        }, mYear, mMonth, mDay);
                        dpd.show();
                    }
                });


                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Only the index is stored here. priorityID is resolved from prioritylist
                        // when the filter is applied.
                        pos = position;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Row 0 of functionlist is the All entry, so the first spinner item yields
                        // All as the function filter.
                        function = functionlist.get(position).getFld_department_id();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Resets every filter value to All, tints the filter button black and reloads from
                // row 0. The sheet stays open.
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));

                        amrDataArrayList.clear();
                        functionpspinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        target_date = "All";
                        targetdate.setText("Select");
                        end_date = "All";

                        enddateSpinner.setText("Select");
                        groupSpinner.setSelection(0);
                        prioritySpinner.setSelection(0);
                        personresponsible = "All";
                        status = "All";
                        priorityID = "All";
                        buid = "All";
                        divisionId = "All";
                        function = "All";
                        groupSpinner.setSelection(0);

                        // Keeps only the header and All rows of the project checklist. projList
                        // therefore needs at least two rows here, and getBuData and getName create
                        // them.
                        projList.subList(2, projList.size()).clear();


                        initiated_by = "All";
                        limit = 15;
                        // Page counters go back to the start, so the reply is treated as page one.
                        offset = 0;
                        personResponsibleSpinner.setSelection(0);
                        // amrDataArrayList was cleared above, so the reply fills the list from
                        // scratch.
                        getAMRStatus(initiated_by, projectid);
                    }
                });

                // Applies the sheet: tints the filter button green, copies the spinner choices
                // into the query fields, closes the sheet and reloads page one.
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));


                        groupSelected = groupSpinner.getSelectedItem().toString();

                        // pos is the last index reported by the priority spinner. If the spinner
                        // never reported a change, pos keeps its default of 0, which is the All
                        // row.
                        priorityID = prioritylist.get(pos).getPriority_id();

                        // Maps the picker's placeholder text to All, so the URL never carries it.
                        if (target_date.toString().equalsIgnoreCase("Select")) {
                            target_date = "All";
                        }
                        if (end_date.toString().equalsIgnoreCase("Select")) {
                            end_date = "All";
                        }
                        mBottomSheetDialog2.dismiss();


                        // Marks the next reply as a fresh query, so an empty or failed result
                        // shows 0 instead of keeping old rows.
                        isFirstTime = true;

                        amrDataArrayList.clear();
                        limit = 15;
                        offset = 0;
                        getAMRStatus(initiated_by, projectid);


                    }
                });
                mBottomSheetDialog2.setContentView(sheetView);
                mBottomSheetDialog2.show();
            }
        });

        return rootView;
    }

    /**
     * Adds the All row straight away, then appends one PriorityModel per entry of list, taking
     * fld_risk_hour_id as the id and fld_risk as the label. A reply without success status, an
     * unreadable body or a network error shows a snackbar whose RETRY calls this method again.
     */
    private void getPrioritydata() {


        PriorityModel priorityModel = new PriorityModel();
        priorityModel.setPriority_id("All");
        priorityModel.setPriority_status("All");
        prioritylist.add(priorityModel);

        String URL = BASE_URL + "getPriorityList";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray responseArray = jsonObject.getJSONArray("list");
                        System.out.println(responseArray.length());
                        for (int i = 0; i < responseArray.length(); i++) {
                            // optString returns an empty string for a missing key, so an
                            // incomplete entry still adds a row with blank fields.
                            JSONObject details = responseArray.getJSONObject(i);

                            String txt1 = "fld_risk_hour_id";
                            String id = details.optString(txt1);


                            String txt2 = "fld_risk";
                            String name = details.optString(txt2);


                            PriorityModel priorityModel = new PriorityModel();
                            priorityModel.setPriority_id(id);
                            priorityModel.setPriority_status(name);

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

                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
                Log.e("VolleyError", error.toString());
            }
        });


        // Each request gets a 180000 ms (three-minute) timeout with Volley's default retry count
        // and backoff. One queue is shared by the requests of this screen.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        // Dropping cached responses makes later calls to these endpoints go back to the server
        // instead of using a stored copy.
        queue.getCache().clear();
    }

    /**
     * Restarts personModelList with All and fills the person spinner from
     * getAMRPersonResponsibleList. It keeps only persons whose name contains the
     * person-responsible name of at least one loaded row. Non-success replies and errors leave the
     * spinner's current adapter in place.
     */
    private void getFilterPersonResponible() {
        personModelList = new ArrayList<>();
        NameAndIdModel nameAndIdModel1 = new NameAndIdModel();
        nameAndIdModel1.setName("All");
        nameAndIdModel1.setId("All");
        personModelList.add(nameAndIdModel1);
        String getfunctionlist = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + initiated_by + "";

        StringRequest stringRequest = new StringRequest(getfunctionlist, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray responseArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < responseArray.length(); i++) {


                            NameAndIdModel nameAndIdModel = new NameAndIdModel();

                            JSONObject details = responseArray.getJSONObject(i);
                            String prjectNameverifier =  details.optString("per_res_empName","");
                            String programverifier =  details.optString("per_res_username","");
                            String per_res_empId =  details.optString("per_res_empId","");

                            // Entries with an empty username are skipped. The username becomes the
                            // id sent as per_res, and the employee name is what the spinner shows.
                            if (programverifier != null && !programverifier.isEmpty()) {

                                nameAndIdModel.setId(programverifier);
                                nameAndIdModel.setName(prjectNameverifier);

                                // only keep persons that appear in the loaded AMR list
                                if (amrDataArrayList.size() > 0) {
                                    for (int j = 0 ; j<amrDataArrayList.size() ; j++)
                                    {
                                        // Matching is by substring, so the name A Kumar matches a
                                        // row whose person name is Kumar, and a row with an empty
                                        // person name matches every entry. Each matching row adds
                                        // the same object again, so a person on three loaded rows
                                        // is added three times before the set step below.
                                        if (nameAndIdModel.getName().contains(amrDataArrayList.get(j).getPerson_responsible_empName()))
                                        {
                                            personModelList.add(nameAndIdModel);
                                        }
                                    }

                                }

                                // Duplicates are removed through a LinkedHashSet, which keeps list
                                // order, so the "All" entry stays in the first position.
                                HashSet<NameAndIdModel> hashSet = new LinkedHashSet<>(personModelList);
                                personModelList.clear();
                                personModelList.addAll(hashSet);

                            }

                        }

                        // A new adapter replaces the old one after each successful reply, built
                        // from the filtered and de-duplicated list.
                        ArrayAdapter adapter2 = new ArrayAdapter(getActivity(),
                                android.R.layout.simple_spinner_item, personModelList);
                        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        personResponsibleSpinner.setAdapter(adapter2);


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
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Adds the All row, shows the loader and appends one FunctionModel per existingList entry,
     * using fld_department_id and fld_department. On success the loader stays up for the list or
     * project reply to close. On failure it is closed here and a snackbar is shown.
     */
    private void getfucnctionSubFunctionList() {

        FunctionModel functionModel = new FunctionModel();
        functionModel.setFld_department_id("All");
        functionModel.setFld_department_name("All");
        functionlist.add(functionModel);
        loadingDialog.show();

        // The query carries the current project, initiator and person values, with the status and
        // division parameters fixed to All.
        String URL = BASE_URL + "getFilterFunctionList?=" + "" + "&projectId=" + projectid + "&initiatorId=" + initiated_by + "&per_res=" + personresponsible + "&mod_status=All&division_id=All";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray responseArray = jsonObject.getJSONArray("existingList");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject details = responseArray.getJSONObject(i);

                            String txt1 = "fld_department_id";

                            String pId = details.optString(txt1);


                            String txt2 = "fld_department";
                            String pName = details.optString(txt2);


                            FunctionModel functionModel = new FunctionModel();
                            functionModel.setFld_department_name(pName);
                            functionModel.setFld_department_id(pId);
                            functionlist.add(functionModel);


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


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }







    /**
     * Builds the list query from the filter fields and appends the returned page to
     * amrDataArrayList. The two parameters shadow the fields of the same names, so the caller
     * decides which initiator and project go into the URL. Function, dates, priority, person,
     * division, BU, category, limit and offset come from the fields. The person list is also
     * restarted with its All entry.
     */
    public void getAMRStatus(String initiated_by,String projectid) {
        personModelList = new ArrayList<>();
        NameAndIdModel nameAndIdModel1 = new NameAndIdModel();
        nameAndIdModel1.setId("All");
        nameAndIdModel1.setName("All");
        personModelList.add(nameAndIdModel1);
        // status, moderator_status, amr_cat and amr_type are fixed values. category is appended
        // even when empty, so the URL ends in category=.
        String URL = BASE_URL + "getAMRCreationList?projectId=" + projectid + "&function=" + function + "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" + initiated_by + "&limit=" + limit + "&offset=" + offset + "&status=2&amr_cat=All&amr_type=All&&moderator_status=2&per_res=" + personresponsible + "&end_date=" + end_date + "&division_id=" + divisionId + "&bu_id=" + buid + "&category="+category;


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Set first, so the scroll listener can request again whatever happens below,
                // including a parse failure.
                loading = true;
                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        // Each element becomes one AMRData, filled field by field with optString,
                        // so missing keys give empty strings instead of exceptions.
                        JSONArray responseArray = jsonObject.getJSONArray("AMRCreationList");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject details = responseArray.getJSONObject(i);
                            AMRData amrData = new AMRData();


                            amrData.setFld_moderator_status_ID(details.optString("fld_moderator_status_ID"));

                            amrData.setFld_amr_status(details.optString("fld_amr_status"));
                            amrData.setFld_section_id(details.optString("fld_section_id"));
                            amrData.setFld_amr_id(details.optString("fld_amr_id"));

                            amrData.setFld_initiated_date(details.optString("fld_initiated_date"));
                            amrData.setFld_latest_action_remarks(details.optString("fld_latest_action_remarks"));
                            amrData.setFldActivityTypeID(details.optString("fld_activity_type_ID"));


                            amrData.setFldInitiatedByName(details.optString("fld_initiated_by_name"));
                            amrData.setFldActivityTypeName(details.optString("fld_activity_type_name"));


                            amrData.setFldInitiatedByID(details.optString("fld_initiated_by_ID"));
                            amrData.setFldFunctionName(details.optString("fld_function_name"));

                            amrData.setPerson_responsible_empName(details.optString("person_responsible_empName"));
                            amrData.setFldPriorityId(details.optString("fld_priority_id"));

                            amrData.setFldFunctionId(details.optString("fld_function_id"));
                            amrData.setFldTargetDate(details.optString("fld_target_date"));

                            amrData.setFld_action_taken(details.optString("fld_action_taken"));
                            amrData.setPerson_responsible_username(details.optString("person_responsible_username"));

                            amrData.setFldAmrStatusID(details.optString("fld_amr_status_ID"));
                            amrData.setRevised_targetdate(details.optString("fld_revised_target_date"));
                            amrData.setFldProjectId(details.optString("fld_project_id"));
                            amrData.setFld_section_name(details.optString("fld_section_name"));
                            amrData.setFld_upload_file_path(details.optString("fld_upload_file_path"));

                            amrData.setFldBuName(details.optString("fld_bu_name"));
                            amrData.setModerator_status(details.optString("fld_moderator_status"));
                            amrData.setFldPriorityName(details.optString("fld_priority_name"));
                            amrData.setFldProjectName(details.optString("fld_project_name"));
                            amrData.setFld_sub_function(details.optString("fld_cross_function"));

                            amrData.setFld_amr_cat_name(details.optString("fld_amr_cat_name"));
                            amrData.setFldBuId(details.optString("fld_bu_Id"));
                            amrData.setFld_upload_file_name(details.optString("fld_upload_file_name"));
                            amrData.setFld_amr_cat_id(details.optString("fld_amr_cat_id"));
                            amrData.setFldEndDate(details.optString("fld_end_date"));
                            amrData.setModified_date(details.optString("modified_date"));

                            amrData.setAmr_dataSeries(details.optString("tbl_amr_series"));
                            amrData.setFld_division_name(details.optString("fld_division_name"));

                            amrData.setModerator_remarks_name(details.optString("moderator_remarks_name"));
                            // The record stores a reference to itself. The click handler reads it
                            // back with getAmrData to pass it to the approval screen.
                            amrData.setAmrData(amrData);
                            amrDataArrayList.add(amrData);
                            // Marks the query as having rows, which turns off the empty-result
                            // handling for its later pages.
                            isFirstTime = false;
                            // This block sits inside the row loop. After every row, the whole
                            // accumulated list, older pages included, is sorted by target date,
                            // counted and bound to a new adapter. The pass after the last row is
                            // the one left on screen.
                            if (amrDataArrayList.size() > 0) {
                                // Dates are compared as dates, not as text. 31-01 sorts before
                                // 01-02 of the same year, the reverse of plain string order.
                                DateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                                Collections.sort(amrDataArrayList, new Comparator<AMRData>() {
                                    @Override
                                    public int compare(AMRData lhs, AMRData rhs) {
                                        try {
                                            // An empty or unparsable target date sorts after the
                                            // valid ones.
                                            return f.parse(lhs.getFldTargetDate()).compareTo(f.parse(rhs.getFldTargetDate()));
                                        } catch (ParseException e) {
                                            return Boolean.compare(f.parse(lhs.getFldTargetDate(), new ParsePosition(0)) == null,
                                                    f.parse(rhs.getFldTargetDate(), new ParsePosition(0)) == null);
                                        }
                                    }
                                });


                                // Shows the server's totalRecords figure, not the number of rows
                                // loaded so far.
                                totalcount.setText(String.valueOf(jsonObject.optString("totalRecords")));
                                amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(amrListAapter);
                                // A new adapter starts at the top, so the view jumps back to the
                                // row saved when the page was requested.
                                mLayoutManager.scrollToPosition(savedPosition);
                                // Refreshes the person filter now that there are rows whose names
                                // can be matched.
                                getFilterPersonResponible();
                            }
                            // Closes the loader once rows have been bound.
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
                                    totalcount.setText("0");
                                    amrDataArrayList.clear();
                                    amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);
                                }
                            }

                        }
                        // Only an empty first page resets the count to 0 and binds
                        // amrDataArrayList, which the filter buttons cleared before this page. An
                        // empty later page means there are no more rows and leaves the list as it
                        // is.
                        if (responseArray.length() == 0 && offset == 0) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }

                    } else {

                        // A non-success reply clears the screen only for a fresh query. For a
                        // later page it is ignored and the loaded rows stay.
                        if (isFirstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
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


                        if (isFirstTime) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            totalcount.setText("0");
                            amrDataArrayList.clear();
                            amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);


                        }

                    }
                } catch (Exception e) {
                    // Parse failures are only printed. loading was already restored, so scrolling
                    // can request again.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Restores the scroll gate so a later downward scroll can send a request after a
                // network error.
                loading = true;
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "" + "An error occurred!", Snackbar.LENGTH_SHORT);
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


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Opens the approval screen in read mode for the tapped row. The view's tag is cast to a
     * ViewHolder, so row views given this listener must carry their holder as tag. The record,
     * projects, users, permission, project list and BASE_URL go in the extras, with status Close.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Taps are ignored while no rows are loaded.
            if (amrDataArrayList.size() > 0) {
                final int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                Bundle args = new Bundle();
                AMRData amrData = new AMRData();
                amrData.setAmrData(amrDataArrayList.get(pos).getAmrData());
                args.putSerializable("projects", projects);
                args.putSerializable("users", users);
                args.putSerializable("permission", permission);
                args.putSerializable("projectlist", projectList);
                args.putString("BASE_URL", BASE_URL);
                args.putString("mode", "read");
                args.putString("status", "Close");
                args.putSerializable("amrModel", amrData.getAmrData());


                Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                intent.putExtras(args);
                startActivity(intent);
            }

        }
    };


    /**
     * Sets up the project, BU and division checklists with their header and All rows, then loads
     * the divisions assigned to the employee, each with its BUs. Every division row keeps its own
     * BU list through setCheckListModelList. getName and removeBu copy from those lists when
     * divisions are ticked or unticked.
     */
    private void getBuData() {

        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel obj = new CheckListModel();
        obj.setId(getResources().getString(R.string.select));
        obj.setName(getResources().getString(R.string.select));
        obj.setSelected(false);
        projList.add(obj);
        CheckListModel obj2 = new CheckListModel();
        obj2.setId("");
        // On the first load with project set to R.string.all, the All row is ticked and the header
        // shows that label.
        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            obj2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        obj2.setName("All");
        projList.add(obj2);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);


        buList = new ArrayList<>();//BU
        buList2 = new ArrayList<>();
        CheckListModel obj1 = new CheckListModel();
        obj1.setId(getResources().getString(R.string.select));
        obj1.setDivision_id("");
        obj1.setName(getResources().getString(R.string.select));
        obj1.setSelected(false);
        buList.add(obj1);
        buList2.add(obj1);
        CheckListModel obj12 = new CheckListModel();
        obj12.setName(getResources().getString(R.string.all));
        obj12.setId(getResources().getString(R.string.all));
        obj12.setDivision_id("");
        buList.add(obj12);
        buList2.add(obj12);
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel obj3 = new CheckListModel();
        obj3.setId(getResources().getString(R.string.select));
        obj3.setName(getResources().getString(R.string.select));
        obj3.setSelected(false);
        divisionList.add(obj3);
        divisionList2.add(obj3);
        CheckListModel obj4 = new CheckListModel();
        obj4.setName(getResources().getString(R.string.all));
        obj4.setId(getResources().getString(R.string.all));
        divisionList.add(obj4);
        divisionList2.add(obj4);
        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        // Stored in BU_LIST. The employee id from users selects the divisions and BUs returned.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id() + "";

        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray busobjArr = jsonObject.getJSONArray("divList");
                        // One pass per division: a division row is made and buList is rebuilt for
                        // it. After the loop, buList holds the last division's BUs.
                        for (int j = 0; j < busobjArr.length(); j++) {


                            String divName = null;
                            String divId = null;

                            JSONObject divObject = busobjArr.getJSONObject(j);
                            divName = divObject.optString("fld_segment_name");
                            divId = divObject.optString("fld_segment_master_id");
                            String bU_Id = null;
                            String bUName = null;

                            CheckListModel checkListModel4 = new CheckListModel();
                            checkListModel4.setId(divId);
                            checkListModel4.setName(divName);
                            buList = new ArrayList<>();

                            CheckListModel buListModel = new CheckListModel();
                            buListModel.setId(getResources().getString(R.string.select));
                            buListModel.setDivision_id("");
                            buListModel.setName(getResources().getString(R.string.select));
                            buListModel.setSelected(false);
                            buList.add(buListModel);
                            CheckListModel buListModel1 = new CheckListModel();
                            buListModel1.setName(getResources().getString(R.string.all));
                            buListModel1.setId(getResources().getString(R.string.all));
                            buListModel1.setDivision_id("");
                            buList.add(buListModel1);

                            // Users outside the five listed role ids get every BU of every
                            // division ticked, with buid reset to All.
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")&&!users.getEhsRoleId().equalsIgnoreCase("13")) {
                                JSONArray jsonArray = divObject.getJSONArray("buAL");

                                StringBuilder stringBuilder = new StringBuilder();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject objectBU = jsonArray.getJSONObject(i);
                                    String verifierbuName = objectBU.optString("fld_business_unit_name", "");
                                    // BUs named All, HO, BOT or AL are skipped.
                                    if (verifierbuName.equalsIgnoreCase("All") ||
                                            verifierbuName.equalsIgnoreCase("HO") ||
                                            verifierbuName.equalsIgnoreCase("BOT") ||
                                            verifierbuName.equalsIgnoreCase("AL")) {
                                    } else {

                                        bUName = objectBU.optString("fld_business_unit_name", "");
                                        bU_Id = objectBU.optString("fld_business_unit_id", "");
                                        CheckListModel checkListModel3 = new CheckListModel();
                                        checkListModel3.setName(bUName);
                                        checkListModel3.setDivision_id(divId);
                                        checkListModel3.setId(bU_Id);


                                        buList.get(1).setSelected(true);
                                        checkListModel3.setSelected(true);
                                        buList.add(checkListModel3);

                                        // Also gathered into buList2, whose header is renamed to
                                        // R.string.all, so the combined list is ready when both
                                        // filters are All.
                                        buList2.add(checkListModel3);
                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));
                                        // BU ids are joined with commas, so ids 4 and 9 give 4,9.
                                        // The whole string goes to getProjects once per division.
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append(",");
                                        }
                                        stringBuilder.append(bU_Id);


                                        buid = "All";
                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }

                                }

                                // Each division sends its own project request. Their replies
                                // append to projList in arrival order.
                                getProjects(stringBuilder.toString(), true);

                                checkListModel4.setCheckListModelList(buList);


                            } else {
                                // Listed roles: buList2 is reset only for the first division, so
                                // it collects every division's BUs under a single header and All
                                // pair.
                                buList = new ArrayList<>();
                                if (j == 0) buList2 = new ArrayList<>();
                                CheckListModel model5 = new CheckListModel();
                                model5.setId(getResources().getString(R.string.select));
                                model5.setName(getResources().getString(R.string.select));
                                model5.setSelected(false);
                                model5.setDivision_id("");
                                buList.add(model5);
                                if (j == 0) buList2.add(model5);
                                CheckListModel model4 = new CheckListModel();
                                model4.setName(getResources().getString(R.string.all));
                                model4.setDivision_id("");
                                model4.setId(getResources().getString(R.string.all));
                                // When buid is R.string.all, the All row and each BU are ticked
                                // and the header shows that label.
                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    model4.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(model4);
                                if (j == 0) buList2.add(model4);


                                JSONArray jsonArray = divObject.getJSONArray("buAL");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objectBU = jsonArray.getJSONObject(i);
                                    String verifierbuName = objectBU.optString("fld_business_unit_name", "");
                                    if (verifierbuName.equalsIgnoreCase("All") ||
                                            verifierbuName.equalsIgnoreCase("HO") ||
                                            verifierbuName.equalsIgnoreCase("BOT") ||
                                            verifierbuName.equalsIgnoreCase("AL")) {
                                    } else {

                                        bUName = objectBU.optString("fld_business_unit_name", "");
                                        bU_Id = objectBU.optString("fld_business_unit_id", "");

                                        CheckListModel model3 = new CheckListModel();
                                        model3.setName(bUName);
                                        model3.setDivision_id(divId);
                                        model3.setId(bU_Id);
                                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model3.setSelected(true);
                                        }

                                        buList.add(model3);
                                        buList2.add(model3);
                                        // div_pos records where this division will sit in
                                        // divisionList, which comes after the two header rows. The
                                        // third division (j = 2) lands at 4. The test runs for
                                        // each BU of the division and sets the same value each
                                        // time.
                                        if (divisionId.equalsIgnoreCase(divId)) {
                                            div_pos = j + 2;
                                            Log.e("TAG", "Division match with division");
                                            checkListModel4.setSelected(true);
                                            divisionList.get(0).setName(divName);
                                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                // A saved BU id ticks that BU, names the header
                                                // after it and loads its projects. With buid at
                                                // R.string.all, the All row and each BU stay ticked
                                                // instead.
                                                if (buid.equalsIgnoreCase(bU_Id)) {
                                                    model3.setSelected(true);
                                                    bu_temp_name = bUName;

                                                    buList.get(0).setName(bUName);
                                                    getProjects(bU_Id, true);
                                                }
                                                if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    model3.setSelected(true);

                                                }
                                            } else {
                                                getProjects(bU_Id, true);
                                                buid = bU_Id;
                                                if (is_project_call_first_time) {
                                                    buList.get(0).setName(bUName);
                                                    model3.setSelected(true);
                                                    divisionList.get(0).setName(divName);
                                                }
                                            }

                                        }
                                    }
                                }


                                Log.e("TAG", "bu_list=" + buList.size());


                                checkListModel4.setCheckListModelList(buList);
                            }
                            // With division set to R.string.all, every division row is ticked,
                            // along with the All row, and the header shows that label.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                checkListModel4.setSelected(true);
                            }
                            // Added after the two header rows in reply order, which keeps div_pos
                            // pointing at the right row.
                            divisionList.add(checkListModel4);

                        }
                        if (divisionList.size() > 0) {
                            divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.division), PraposeClosedAMRApprovalFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        if (buList.size() > 0) {

                            // When both filters are R.string.all, the combined buList2 is shown.
                            // Otherwise a matched division (div_pos not 0) shows its stored list,
                            // and with no match the last built buList is shown.
                            if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), PraposeClosedAMRApprovalFragment.this);
                                    groupSpinner.setAdapter(buAdapter);


                                } else {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), PraposeClosedAMRApprovalFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                }
                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), PraposeClosedAMRApprovalFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    // The division row's stored list becomes buList, so later
                                    // edits in removeBu and getName start from that division's
                                    // BUs.
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), PraposeClosedAMRApprovalFragment.this);
                                    groupSpinner.setAdapter(buAdapter);


                                }

                            }
                        }


                        // Any selection is forced back to position 0, so the header row, whose
                        // name summarises the ticked rows, stays on display.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                                groupSpinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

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
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);

    }

    /**
     * Shows the loader and fetches the programs of one BU or of a comma list of BUs, appending a
     * row per program to projList. getBuData passes is_buchange true, which ticks rows matching
     * the starting projectid. getName and callProjectforMultipleBU pass false, which recomputes
     * the header summary instead.
     */
    private void getProjects(String selected_bu, boolean is_buchange) {
        loadingDialog.show();
        // selected_bu may be a single id or a comma-joined list, and it is placed in buId as
        // given.
        String PROJECT_URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + selected_bu + "";
        Log.e("TAG", "url=" + PROJECT_URL);

        StringRequest stringRequest = new StringRequest(PROJECT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray responseArray = jsonObject.getJSONArray("data");

                        String projectName = "";
                        String programId = "";
                        String buName = "";
                        String bu_id = "";
                        for (int i = 0; i < responseArray.length(); i++) {
                            CheckListModel checkListModel = new CheckListModel();
                            JSONObject details = responseArray.getJSONObject(i);
                            projectName = details.optString("program_name", "");
                            programId = details.optString("program_id", "");
                            buName = details.optString("fld_business_unit_name", "");
                            bu_id = details.optString("fld_business_unit_id", "");
                            // When the header currently reads R.string.all, it is rebuilt from the
                            // adapter's ticked project names and the All row is unticked. Two
                            // ticked projects Alpha and Beta give Alpha,Beta. This runs once for
                            // each program in the reply.
                            if (!is_buchange) {
                                StringBuilder stringBuilder = new StringBuilder();

                                ArrayList<CheckListModel> projArrayList = projectAdapter.getListState();
                                if (projArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);
                                    projList.get(0).setName(getResources().getString(R.string.select));
                                    for (int k = 2; k < projArrayList.size(); k++) {
                                        CheckListModel obj = projArrayList.get(k);
                                        if (obj.isSelected()) {
                                            if (stringBuilder.length() > 0) {
                                                stringBuilder.append(",");

                                            }
                                            stringBuilder.append(obj.getName());

                                        }

                                    }
                                    if (stringBuilder.length() > 0) {
                                        projArrayList.get(0).setName(stringBuilder.toString());
                                    }

                                }


                            }
                            // Only programs not named All get their name, id and BU id filled in.
                            // removeProject later matches rows on that BU id.
                            if (!projectName.equalsIgnoreCase("All")) {
                                checkListModel.setName(projectName);
                                checkListModel.setSelected(false);
                                checkListModel.setId(programId);
                                checkListModel.setBuId(bu_id);
                            }
                            // The starting projectid ticks its program and names the header after
                            // it. A comma list in projectid matches no single program.
                            if (projectid.equalsIgnoreCase(programId) && is_buchange) {
                                projList.get(0).setName(projectName);
                                checkListModel.setSelected(true);
                            }
                            // With project set to R.string.all, the first reply ticks every
                            // program and the All row.
                            if (projectid.equalsIgnoreCase(getResources().getString(R.string.all)) && is_buchange) {
                                if (is_project_call_first_time) {
                                    checkListModel.setSelected(true);
                                    projList.get(1).setSelected(true);
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }

                            }
                            projList.add(checkListModel);

                        }

                        if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            if (is_project_call_first_time) {
                                Log.e("TAG", "called first time");
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        // From here on, replies no longer apply the starting selection.
                        is_project_call_first_time = false;


                        if (projList.size() > 0) {
                            // A new adapter is bound so the spinner shows the appended programs.
                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, PraposeClosedAMRApprovalFragment.this, getResources().getString(R.string.project), PraposeClosedAMRApprovalFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }


                        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                projectSpinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // Closes the shared loader once the project rows are bound.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                        }


                    }
                }


                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            Log.e("VolleyError", error.toString());

        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
        queue.getCache().clear();


    }



    /**
     * Turns the ticked project rows into projectid. If a ticked row is named R.string.all, the
     * filter is that label. Otherwise it is the ticked ids joined by commas, so ids 31 and 47 give
     * 31,47. With nothing ticked it is also R.string.all, and nothing happens before a project
     * adapter exists.
     */
    public void callFilterData() {

        Log.e("TAG", "Sel_bu_id=" + "");

        projSel.setLength(0);

        if (projectAdapter != null) {
            for (CheckListModel ob : projectAdapter.getListState()) {
                if (ob.isSelected()) {
                    if (ob.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0)

                            projSel.append(",");

                        projSel.append(ob.getId());
                    }
                }
            }

            if (projSel.length() > 0) {
                projectid = projSel.toString();
            } else {
                projectid = getResources().getString(R.string.all);
            }
            Log.e("TAG", "Sel_project_id=" + projectid);
        }

    }

    /**
     * Drops the projects of an unticked BU and reloads projects for the BUs still ticked, whose
     * ids strBuilBuId holds. When strBuilBuId is blank, nothing is removed or fetched, and only
     * the header text and the All tick are reset.
     */
    public void removeProject(String BUId, StringBuilder strBuilBuId) {

        Log.e("TAG", "multipleBUId=" + strBuilBuId);
        // The adapter's summary text goes back to the select label before any rows change.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.getListState().get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        Iterator<CheckListModel> it = projList.iterator();
        if (strBuilBuId.toString() != null && !strBuilBuId.toString().trim().isEmpty()) {

            while (it.hasNext()) {
                CheckListModel o = it.next();
                // Rows are matched on their BU id, so every project of BUId is removed.
                if (o.getBuId().equalsIgnoreCase(BUId)) {

                    it.remove();


                }
            }
        }
        if (projectAdapter.stringBuilder23 != null && projectAdapter.getListState().size() == 2) {
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
        }
        // Unticks the All row. projList is expected to still hold its two header rows here.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }


        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
        if (strBuilBuId.toString() != null && !strBuilBuId.toString().trim().isEmpty()) {
            if (strBuilBuId.length() > 0) {
                // Refetches for the remaining BUs with is_buchange false, so the header is rebuilt
                // from the ticks rather than from projectid.
                callProjectforMultipleBU(strBuilBuId.toString());
            }
        }

    }

    /**
     * Reloads projects for a comma list of BU ids without applying the starting project selection.
     */
    public void callProjectforMultipleBU(String remove_project_pos) {
        getProjects(remove_project_pos, false);
    }


    /**
     * Removes the BUs of an unticked division from the BU checklist. For the listed role ids, it
     * then re-adds the BUs of the divisions still ticked, which multiple_division_id holds. For
     * other users, unticking back to All with no division left resets both the BU and project
     * checklists to their header rows.
     */
    public void removeBu(String division_id, StringBuilder multiple_division_id) {

        // Starts from the adapter's current rows, so ticks made in the spinner are kept.
        buList = buAdapter.getListState();
        Log.e("TAG", "title=" + buList.size() + "divId=" + division_id + ",mul_div_id=" + multiple_division_id);

        Iterator<CheckListModel> it = buList.iterator();
        if (division_id != null && !division_id.isEmpty()) {
            while (it.hasNext()) {
                CheckListModel o = it.next();
                if (o.getDivision_id().equalsIgnoreCase(division_id)) {
                    Log.e("TAG", "div_name=" + o.getName() + ",div_id=" + o.getId());
                    it.remove();


                }
            }
        }

        Log.e("TAG", "bu_list_size==" + buList.size());
        // Unticks the All row, which needs at least the two header rows to remain after the
        // removal.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }


        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);
        Log.e("TAG", "multi_div=" + multiple_division_id);
        // Splits on commas together with any surrounding spaces, so 3, 7 gives 3 and 7. An empty
        // string gives one empty element, so the list is never empty.
        List<String> selected_division_spinner_id = Arrays.asList(multiple_division_id.toString().split("\\s*,\\s*"));
        if (selected_division_spinner_id != null && selected_division_spinner_id.size() > 0 && buList.size() > 0) {
            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (buAdapter != null) {
                    if (buAdapter.listState.size() > 0) {
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                        groupSpinner.setAdapter(buAdapter);
                    }

                }

                // The summary begins with the select label, so ticked names follow a comma, as in
                // label,North,South.
                StringBuilder stringBuilder_Bu = new StringBuilder();
                stringBuilder_Bu.append(getResources().getString(R.string.select));

                for (int j = 0; j < buAdapter.getListState().size(); j++) {
                    if (buAdapter.getListState().get(j).isSelected()) {

                        if (stringBuilder_Bu.length() > 0) {
                            stringBuilder_Bu.append(",");

                        }
                        stringBuilder_Bu.append(buAdapter.getListState().get(j).getName());

                    }
                }


                // For each remaining division id, the division's stored BU list is copied, and its
                // BUs from index 2 are added unticked for the listed roles. The inner break stops
                // at the first division with that id.
                for (int i = 0; i < selected_division_spinner_id.size(); i++) {
                    for (int j = 2; j < divisionList.size(); j++) {
                        if (selected_division_spinner_id.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                            Log.e("TAG", "divisionList123=" + divisionList.get(j).getId());
                            ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                            if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                    CheckListModel obj = new CheckListModel();
                                    CheckListModel obj2 = divisionList.get(j).getCheckListModelList().get(k);
                                    obj.setName(obj2.getName());
                                    obj.setId(obj2.getId());
                                    buArrayList.add(obj);
                                }
                            }

                            buList.get(0).setName(stringBuilder_Bu.toString());
                            Log.e("TAG", "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                            for (int l = 2; l < buArrayList.size(); l++) {
                                String bu_id = buArrayList.get(l).getId();
                                String bu_name = buArrayList.get(l).getName();


                                CheckListModel checkListModel3 = new CheckListModel();
                                checkListModel3.setId(bu_id);
                                checkListModel3.setDivision_id(divisionList.get(j).getId());
                                checkListModel3.setSelected(false);
                                checkListModel3.setName(bu_name);
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(checkListModel3);
                                }

                                buList.get(0).setName(stringBuilder_Bu.toString());

                            }
                            break;

                        }
                    }
                }

            }
            // Clears the BU adapter's summary. When the project list holds only its two header
            // rows, it is reset to the select label with All unticked.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);

                if (projectAdapter.getListState().size() > 0 && projectAdapter.getListState().size() == 2) {
                    projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                    projectAdapter.getListState().get(1).setSelected(false);
                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }

            }

        }
        // Only users outside the listed roles, with division All and no division still ticked, get
        // both checklists rebuilt empty.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")&&!users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (division_id.equalsIgnoreCase("All") && multiple_division_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel model1 = new CheckListModel();
                model1.setId(getResources().getString(R.string.select));
                model1.setName(getResources().getString(R.string.select));
                model1.setSelected(false);
                model1.setDivision_id("");
                buList.add(model1);


                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.all));
                model.setName(getResources().getString(R.string.all));
                model.setSelected(false);
                model.setDivision_id("");
                buList.add(model);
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

        // Rebinds the BU spinner to whichever buList the steps above produced.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);

        }

    }

    /**
     * Left empty, because group and child positions are not used by this screen.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    /**
     * Sent as the category query parameter. It is empty here, so the URL ends in category=.
     */
    private String category = "";

    /**
     * Callback from the checklist adapters. selectedId is the chosen id and listTitle is the list's
     * label string. A BU choice reloads the projects for it. A division choice adds that division's BUs
     * to the BU list. Choosing "All" rebuilds the lists with All ticked.
     */
    @Override
    public void getName(String selectedId, String listTitle) {

        Log.e("TAG", "name=" + selectedId);

        // The caller identifies the list by its label string, so the BU and division labels must
        // differ from each other.
        if (listTitle.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // Programs of this BU are appended to projList without clearing it, so ticking
                // several BUs builds up their combined projects.
                getProjects(selectedId, false);
            } else {
                // The project checklist goes back to its header and All rows, with the header
                // named R.string.all.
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
        } else if (listTitle.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder strBuilDivName = new StringBuilder();
                ArrayList<CheckListModel> divListModelList = buAdapter.getListState();
                // If the BU header reads R.string.all, the All row is unticked and the header is
                // renamed to the ticked BU names, as in North,South.
                if (divListModelList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int j = 2; j < divListModelList.size(); j++) {
                        CheckListModel obj1 = divListModelList.get(j);
                        if (obj1.isSelected()) {

                            if (strBuilDivName.length() > 0) {
                                strBuilDivName.append(",");

                            }
                            strBuilDivName.append(obj1.getName());

                        }
                    }


                    if (strBuilDivName.length() > 0) {
                        divListModelList.get(0).setName(strBuilDivName.toString());
                    }
                }

                // Copies the chosen division's stored BU list and appends its BUs from index 2,
                // each tagged with the division id so removeBu can take them out again later.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e("TAG", "divisionList_id=" + divisionList.get(i).getId());
                    if (selectedId.equalsIgnoreCase(divisionList.get(i).getId())) {

                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel obj22 = new CheckListModel();
                            CheckListModel obj5 = divisionList.get(i).getCheckListModelList().get(j);
                            obj22.setName(obj5.getName());
                            obj22.setId(obj5.getId());
                            obj22.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(obj22);
                        }

                        for (int l = 2; l < buArrayList.size(); l++) {
                            String bu_id = buArrayList.get(l).getId();
                            String bu_name = buArrayList.get(l).getName();


                            CheckListModel checkListModel3 = new CheckListModel();
                            checkListModel3.setId(bu_id);
                            checkListModel3.setDivision_id(divisionList.get(i).getId());
                            checkListModel3.setName(bu_name);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel3);
                            } else {
                                buList.add(checkListModel3);
                            }

                        }

                    }
                }
                // A fresh adapter shows the extended BU list.
                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // The BU list restarts with a ticked All row. Users outside the listed roles then
                // get every division's BUs appended ticked. Listed roles instead have the project
                // checklist reset to a ticked All row.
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
                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")&&!users.getEhsRoleId().equalsIgnoreCase("13")) {
                    for (int i = 2; i < divisionList.size(); i++) {
                        Log.e("TAG", "divisionList_id=" + divisionList.get(i).getId());

                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel obj22 = new CheckListModel();
                            CheckListModel obj5 = divisionList.get(i).getCheckListModelList().get(j);
                            obj22.setName(obj5.getName());
                            obj22.setId(obj5.getId());
                            obj22.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(obj22);
                        }

                        for (int l = 2; l < buArrayList.size(); l++) {
                            String bu_id = buArrayList.get(l).getId();
                            String bu_name = buArrayList.get(l).getName();


                            CheckListModel checkListModel3 = new CheckListModel();
                            checkListModel3.setId(bu_id);
                            checkListModel3.setDivision_id(divisionList.get(i).getId());
                            checkListModel3.setSelected(true);
                            checkListModel3.setName(bu_name);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel3);
                            } else {
                                buList.add(checkListModel3);
                            }

                        }

                    }

                }
                else
                {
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
                // Binds whichever BU list the branch above built.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                groupSpinner.setAdapter(buAdapter);

            }
        }

    }


    /**
     * Stopping the queue ends its dispatching. Nulling it lets getRequestQueue build a fresh queue
     * if a request is made later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (amrQueue != null) {
            amrQueue.stop();
            amrQueue = null;
        }
    }

    /**
     * Created from the activity on first use, so all requests of one fragment instance share it.
     */
    private RequestQueue getRequestQueue() {
        if (amrQueue == null) {
            amrQueue = Volley.newRequestQueue(getActivity());
        }
        return amrQueue;
    }

    /**
     * Left empty, because group positions are not used by this screen.
     */
    @Override
    public void getPos(int groupPos) {

    }

}
