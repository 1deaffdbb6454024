/*
 * Shows a paged list of AMR records from the getAMRCreationList endpoint, always requested with
 * status=3 and moderator_status=2, sorted by target date, and lets the user narrow the list
 * through a bottom-sheet filter. onCreateView reads the session objects from the host activity's
 * intent and resolves the starting project, BU and division. It then starts separate Volley
 * fetches for functions, people, priorities, division/BU/project options and the first page, and
 * their responses can arrive in any order. Filter values live in String fields that getAMRStatus
 * reads each time it builds its URL, so a change only takes effect on the next fetch. The checkbox
 * spinners call back through getName, removeBu, removeProject and callFilterData, which rebuild
 * the BU and project lists and their adapters, and tapping a row opens AMRApprovalActvity in read
 * mode.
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
import com.android.volley.Request;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so the AmrcheckBoxFilterAdapter instances built here can report
 * checkbox changes back through getName, getPos and getChildAndGrpPos. Those adapters receive this
 * fragment twice in their constructor.
 */
public class ClosedAMRApprovalFragment extends Fragment implements OnItemClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These four buttons are looked up in onCreateView and then set to GONE straight away. No
     * click handler is attached to them in this class.
     */
    private Button pending, all, appproved, rejected;
    Gson gson;
    private String BASE_URL = "";
    private Projects projects;
    Users users;
    CoordinatorLayout baseLayout;
    List<FunctionModel> functionlist;
    List<PriorityModel> prioritylist;
    TextView totalcount;
    Permission permission;
    private ArrayList<CheckListModel> projList;
    List<AMRData> amremptylist = new ArrayList<>();
    Dialog loadingDialog;
    /**
     * Either "All" or a division (segment) id. Certain roles restore it from the "save_bu"
     * preferences. It is sent as division_id and compared against fld_segment_master_id when the
     * division list loads.
     */
    String divisionId = "All";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * The scroll listener writes the first three values on each downward scroll. pos is the index
     * last picked in the priority spinner, which the select button maps back to a PriorityModel.
     */
    int totalItemCount, pos, visibleItemCount, firstVisibleItem;
    /**
     * groupSelected takes the text of the BU spinner's selected item when the filter is applied.
     */
    String groupSelected = "All", user_id = "All", approvalSelected = "";
    private ArrayList<CheckListModel> buList, buList2, divisionList, divisionList2;
    FloatingActionButton filterBtn;
    Spinner projectSpinner, groupSpinner, functionpspinner, approvalSpinner, personResponsibleSpinner, prioritySpinner;
    private Spinner divisionSpinner;
    /**
     * Stays true until the first successful getProjects response. While it is true, an "All"
     * project filter makes the loaded projects and the All entry start out checked.
     */
    boolean is_project_call_first_time = true;
    private AmrcheckBoxFilterAdapter buAdapter, divisionAdapter;
    AmrcheckBoxFilterAdapter projectAdapter;
    private EditText targetdate, enddateSpinner;
    ArrayList<Projects> projectList;
    private LinearLayoutManager mLayoutManager;
    private List<Users> userList;
    private List<NameAndIdModel> personModelList;

    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Holds "All" or a dd-MM-yyyy string set by the date picker, and goes into the target_date
     * query parameter. initiated_by stays "All" in all the code shown here.
     */
    String target_date = "All",
            initiated_by = "All";
    RFIListAapter adapter;
    /**
     * amrDataArrayList gathers every page loaded for the current filter. Applying or clearing the
     * filter empties it, and the row click listener reads records back from it by adapter
     * position.
     */
    List<AMRData> amrDataArrayList, amrDataRejectedArrayList, amrDataPendingArrayList, amrDataApprovedArrayList;
    /**
     * Index of the last visible row at the moment a page load started. After the adapter is
     * rebuilt with the new page, the list scrolls back here so the user keeps their place.
     */
    int savedPosition;
    private RecyclerView open_close_recyclerView;
    AMRListAapter3 amrListAapter;
    /**
     * Paging window: each scroll-triggered load adds limit to offset, so pages start at 0, 15, 30
     * and so on. Applying or clearing the filter resets both values.
     */
    int limit = 15;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Gate for scroll paging. The scroll listener sets it to false when it starts a page request,
     * and both getAMRStatus callbacks set it back to true, so scrolling starts one page request at
     * a time.
     */
    private boolean loading = true;
    String flagbtn = "All";
    /**
     * "All" or the fld_risk_hour_id of the chosen priority. It is set only when the filter's
     * select button is pressed.
     */
    String priorityID = "All";
    String status = "All";
    /**
     * "All" or the per_res_username of the chosen person responsible. It is set as soon as the
     * person spinner's selection changes.
     */
    private String personresponsible = "All";
    String end_date = "All";
    /**
     * "All", a single project id, or the comma-separated ids built by callFilterData. getProjects
     * preselects a project only when this equals that project's id exactly.
     */
    String projectid = "All";
    /**
     * Position of the matched division inside divisionList. It is zero when no division id
     * matched, and otherwise i+2 because the list starts with a header entry and an "All" entry.
     */
    private int div_pos;
    String BU_LIST = "";
    /**
     * BU id used as bu_id in the list request. Certain roles restore it from preferences, where an
     * empty value or "0" is turned into the All label. The non-role branch of getBuData sets it
     * back to "All" whenever it adds a BU.
     */
    private String buid  = "";
    /**
     * True until the first record of a fresh query arrives. While it is true, a non-success
     * response clears the list, shows zero and shows "No record found!". Once it is false, a
     * non-success response for a later page leaves the list untouched.
     */
    boolean isFirstTime = true;
    private String bu_temp_name = "";
    /**
     * Reused buffer in which callFilterData joins the ids of checked projects.
     */
    private StringBuilder projSel;
    Spinner buspinner;

    private String mParam1;
    private String mParam2;

    public ClosedAMRApprovalFragment() {
    }

    /**
     * Factory method that creates a new instance of this fragment
     * using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of ClosedAMRApprovalFragment.
     */
    public static ClosedAMRApprovalFragment newInstance(String param1, String param2) {
        // Standard argument bundle. onCreate copies the two strings into mParam1 and mParam2.
        ClosedAMRApprovalFragment fragment = new ClosedAMRApprovalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Accepts these values but stores none of them. onCreateView reads the same kind of data from
     * the host activity's intent extras.
     */
    public ClosedAMRApprovalFragment(Projects model,
                                     Users user, ArrayList<Projects> modelArrayList, String base_URL, Context context, Permission permissionModel1) {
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
     * Created lazily and used by getFilterPersonResponible and getAMRStatus. The other fetch
     * methods each build their own queue.
     */
    private RequestQueue sharedRequestQueue;

    private RequestQueue getSharedRequestQueue() {
        // Built from the host activity on first use, so it must not be called before the fragment
        // is attached.
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getActivity());
        }
        return sharedRequestQueue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers and drops the reference, so any later call to
        // getSharedRequestQueue builds a fresh queue.
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
            sharedRequestQueue = null;
        }
    }

    /**
     * Returns null instead of throwing when the text is not in the format's pattern. For example,
     * the empty string that optString returns for a missing fld_target_date gives null, while a
     * dd-MM-yyyy string gives a Date.
     */
    private static Date parseTargetDate(DateFormat format, String value) {
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amrcreation_open, container, false);

        // Session data comes from the host activity's intent, not from the fragment arguments.
        // BASE_URL stays "" if the key is missing. users must be present, because the role check
        // further down calls methods on it.
        Bundle bundle2 = getActivity().getIntent().getExtras();
        if (bundle2 != null) {
            BASE_URL = bundle2.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle2.getSerializable("projects");
            users = (Users) bundle2.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle2.getSerializable("projectlist");
            permission = (Permission) bundle2.getSerializable("permission");
        }
        filterBtn = (FloatingActionButton) view.findViewById(R.id.filterBtn);
        loadingDialog = new Dialog(getActivity());
        // Cancelable, so a back press can close the loading overlay even while a request is still
        // running.
        loadingDialog.setCancelable(true);
        projSel = new StringBuilder();
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        amrDataArrayList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(getActivity());

        baseLayout = (CoordinatorLayout) view.findViewById(R.id._baseLayout);
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        // The row count changes with each page, but the RecyclerView's own size does not depend on
        // its content.
        open_close_recyclerView.setHasFixedSize(true);
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        appproved = (Button) view.findViewById(R.id.approved_btn);
        rejected = (Button) view.findViewById(R.id.rejected_btn);
        amrDataArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataApprovedArrayList = new ArrayList<>();
        functionlist = new ArrayList<>();
        pending = (Button) view.findViewById(R.id.pendin_btn);
        all = (Button) view.findViewById(R.id.all_btn);
        prioritylist = new ArrayList<>();
        // The filter sheet and its spinners are inflated once here, so the fetch methods below can
        // attach adapters to the spinners before the sheet is ever shown.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View view1 = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog, null);
        Button selectBtn = (Button) view1.findViewById(R.id.filterDialog2_selectBtn);
        Button clearBtn = (Button) view1.findViewById(R.id.filterDialog2_clearBtn);
        projectSpinner = (Spinner) view1.findViewById(R.id.filterDialog2_groupSpinner);
        groupSpinner = (Spinner) view1.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner) view1.findViewById(R.id.filterDialog_divisionSpinner);
        functionpspinner = (Spinner) view1.findViewById(R.id.filterDialog2_transSpinner);
        approvalSpinner = (Spinner) view1.findViewById(R.id.filterDialog2_approvalSpinner);
        prioritySpinner = (Spinner) view1.findViewById(R.id.filterDialog2_prioritySpinner);
        personResponsibleSpinner = (Spinner) view1.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = (EditText) view1.findViewById(R.id.tar_date);
        enddateSpinner = (EditText) view1.findViewById(R.id.end_date);
        gson = new GsonBuilder().create();
        // Runs before projectid is resolved below, so its URL carries projectid's starting value
        // of "All". It also shows the loading dialog.
        getfucnctionSubFunctionList();

        // For roles 8 or 9, or EHS roles 6, 7 or 13, the BU, project and division come from the
        // "save_bu" preferences. All other users are limited to the project passed in the extras.
        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buid = sharedPreferences.getString("bu","All");
            projectid = sharedPreferences.getString("project", "All");
            divisionId = sharedPreferences.getString("division", "All");
            // An empty stored BU, or a stored BU of "0", is replaced by the All label so later
            // comparisons against R.string.all match.
            if(buid == null || buid.isEmpty()) {
                buid = getResources().getString(R.string.all);
            }
            if(buid.equalsIgnoreCase("0")) {
                buid = getResources().getString(R.string.all);
            }
            if(projectid == null || projectid.isEmpty()) {
                projectid = getResources().getString(R.string.all);
            }
            if(projectid.equalsIgnoreCase("0")) {
                projectid = getResources().getString(R.string.all);
            }
        } else {
            // Requires the projects extra, since its project id becomes the only project filter.
            projectid = projects.getProjectId();
        }
        // Four independent requests start here: people, division/BU options, the first record page
        // with offset 0, and priorities. Nothing orders their responses.
        getFilterPersonResponible();
        getBuData();
        getAMRStatus(initiated_by, projectid);
        getPrioritydata();
        totalcount = (TextView) view.findViewById(R.id.total_count_all);
        all.setVisibility(View.GONE);
        pending.setVisibility(View.GONE);
        appproved.setVisibility(View.GONE);
        rejected.setVisibility(View.GONE);

        // Records the chosen person's id at once. For the seeded first entry this is "All", so
        // getAMRStatus sends per_res=All.
        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                NameAndIdModel resonsible = (NameAndIdModel) parent.getItemAtPosition(position);

                personresponsible = resonsible.getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter wraps the same functionlist that getfucnctionSubFunctionList fills, so the
        // list's first entry is the seeded "All".
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(arrayAdapter2);
        // Wraps prioritylist, whose first entry is the "All" priority seeded in getPrioritydata.
        // The select button reads prioritylist by the index stored in pos.
        final ArrayAdapter priorityAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        priorityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priorityAdapter);

        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can start a page load.
                if (dy > 0) {

                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // True once the last loaded row is on screen. For example, with 15 rows
                        // loaded, a first visible index of 10 and 5 visible rows, 10 + 5 >= 15, so
                        // the next request asks for offset 15.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request goes out, so further scroll events do
                            // nothing until a response or an error sets it back to true.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;
                            getAMRStatus(initiated_by, projectid);
                        }
                    }
                }
            }
        });



        // Each click attaches the date, priority, function, clear and select listeners again, then
        // shows the sheet. The new listeners replace the ones from earlier clicks.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!priorityID.equalsIgnoreCase("")) {
                    prioritySpinner.setSelection(priorityAdapter.getPosition(priorityID));
                }


                // Opens a date picker at today's date. The picked day is written into the field as
                // dd-MM-yyyy and copied into target_date, but the list does not reload until
                // select is pressed.
                targetdate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        Integer month = c.get(Calendar.MONTH);
                        Integer dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                        Integer year = c.get(Calendar.YEAR);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(
                                getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year2, int month2, int dayOfMonth2) {

                                Calendar newDate = Calendar.getInstance();
                                // DatePicker reports a zero-based month and Calendar.MONTH is
                                // zero-based too, so month2 is passed on unchanged.
                                newDate.set(Calendar.YEAR, year2);
                                newDate.set(Calendar.MONTH, month2);
                                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth2);
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

                                targetdate.setText(dateFormatter.format(newDate.getTime()));

                                target_date = targetdate.getText().toString();
                            }
                        }, year, month, dayOfMonth);

                        datePickerDialog.show();


                    }
                });

                // Same flow as the target date, but it fills end_date, which goes into the
                // end_date query parameter.
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        Integer month = c.get(Calendar.MONTH);
                        Integer dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                        Integer year = c.get(Calendar.YEAR);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(
                                getActivity(),
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year2, int month2, int dayOfMonth2) {

                                        Calendar newDate = Calendar.getInstance();
                                        newDate.set(Calendar.YEAR, year2);
                                        newDate.set(Calendar.MONTH, month2);
                                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth2);
                                        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

                                        enddateSpinner.setText(dateFormatter.format(newDate.getTime()));

                                        end_date = enddateSpinner.getText().toString();
                                    }
                                },
                                year,
                                month, dayOfMonth);

                        datePickerDialog.show();


                    }
                });

                // Stores only the index. The select button turns it into a priority id through
                // prioritylist.get(pos).
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        pos = position;


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The function id is taken from functionlist by position. Index 0 is the seeded
                // "All" entry with id "All".
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        FunctionModel functionModel = functionlist.get(position);
                        function = functionModel.getFld_department_id();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Resets every filter value to "All", empties the loaded records, paints the
                // filter button black, cuts the project list back to its header and All entries,
                // resets paging to offset 0, and reloads.
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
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
                        function = "All";
                        groupSpinner.setSelection(0);
                        // Keeps entries 0 and 1, the header and "All", and drops every project
                        // appended after them by getProjects.
                        if (projList.size() > 2) {
                            projList.subList(2, projList.size()).clear();
                        }
                        projectid = "All";
                        divisionId = "All";
                        initiated_by = "All";
                        // Paging starts over, so the reload replaces the list instead of appending
                        // past the old offset.
                        limit = 15;
                        offset = 0;
                        personResponsibleSpinner.setSelection(0);

                        getAMRStatus(initiated_by, projectid);
                    }
                });

                // Applies the filter: paints the filter button green, reads the BU and priority
                // choices, maps a leftover "Select" date text to "All", closes the sheet and
                // reloads from offset 0.
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(filterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green500)));

                        groupSelected = groupSpinner.getSelectedItem().toString();
                        // pos is still 0 if the priority spinner was never changed, which maps to
                        // the seeded "All" priority.
                        priorityID = prioritylist.get(pos).getPriority_id();
                        if (target_date.toString().equalsIgnoreCase("Select"))
                            target_date = "All";

                        if (end_date.toString().equalsIgnoreCase("Select"))
                            end_date = "All";

                        filterDialog.dismiss();
                        // Marks the reload as a fresh query, so an empty or failed first response
                        // clears the list rather than keeping old rows.
                        isFirstTime = true;
                        // The list is emptied before the request because getAMRStatus appends to
                        // it instead of replacing it.
                        amrDataArrayList.clear();
                        limit = 15;
                        offset = 0;
                        getAMRStatus(initiated_by, projectid);
                    }
                });

                // The sheet's content view is set on every show, because the sheet object is
                // reused across clicks.
                filterDialog.setContentView(view1);
                filterDialog.show();
            }

        });

        return view;
    }

    /**
     * Seeds an "All" entry, then appends one PriorityModel per item of the response's "list". Each
     * call, including a RETRY from the snackbar, first adds another seeded entry to the same
     * prioritylist.
     */
    private void getPrioritydata() {
        PriorityModel project = new PriorityModel();
        project.setPriority_id("All");
        project.setPriority_status("All");
        prioritylist.add(project);

        final String URL = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            System.out.println(URL);
                            JSONObject myJsonObject = new JSONObject(response);

                            // Any status other than "success" shows a snackbar whose RETRY button
                            // calls this method again.
                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("list");

                                System.out.println(jsonArray.length());

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // optString gives "" for a missing key, so an entry without
                                    // fld_risk_hour_id still gets added, with an empty id.
                                    String priority_id = jsonObject.optString("fld_risk_hour_id");
                                    String priority_status = jsonObject.optString("fld_risk");

                                    PriorityModel project1 = new PriorityModel();
                                    project1.setPriority_id(priority_id);
                                    project1.setPriority_status(priority_status);
                                    prioritylist.add(project1);
                                }
                            } else {
                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                            final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        // Each attempt waits up to 180000 ms, which is three minutes, before Volley's default
        // retry count and backoff take over.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Uses its own new queue instead of the shared one, and clears that queue's cache right
        // after the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Rebuilds the person-responsible options: "All" first, then only those people from the server
     * whose name contains the person_responsible_empName of some loaded record. getAMRStatus calls
     * it again after records arrive, so the choices follow the rows on screen.
     */
    private void getFilterPersonResponible() {
        personModelList = new ArrayList<>();
        NameAndIdModel project = new NameAndIdModel();
        project.setName("All");
        project.setId("All");
        personModelList.add(project);

        // The server list is filtered by initiated_by. That value stays "All" throughout the code
        // shown.
        String url = BASE_URL + "getAMRPersonResponsibleList?initiatedby_userid=" + initiated_by;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response);

                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NameAndIdModel people = new NameAndIdModel();

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String per_res_empName = jsonObject.optString("per_res_empName", "");
                                    String per_res_username = jsonObject.optString("per_res_username", "");
                                    String per_res_empId = jsonObject.optString("per_res_empId", "");

                                    // Entries without a username are skipped entirely, since the
                                    // username is the id sent as per_res.
                                    if (per_res_username != null && !per_res_username.isEmpty()) {
                                        people.setId(per_res_username);
                                        people.setName(per_res_empName);

                                        // With no records loaded yet, nobody is added, so the
                                        // spinner ends up offering only "All".
                                        if (amrDataArrayList.size() > 0) {

                                            for (int j = 0; j < amrDataArrayList.size(); j++) {
                                                String personresponsible = people.getName();

                                                // Substring match on names, checked once per loaded
                                                // record. For example, a person named "Kim Lee" is
                                                // added once for every loaded record whose
                                                // person_responsible_empName is contained in "Kim
                                                // Lee".
                                                if (personresponsible.contains(amrDataArrayList.get(j).getPerson_responsible_empName())) {
                                                    personModelList.add(people);
                                                }
                                            }

                                        }

                                        // Removes duplicate people, which the nested loop above
                                        // can add once per matching record. LinkedHashSet keeps
                                        // insertion order, so "All" stays first. Equality depends
                                        // on NameAndIdModel's equals and hashCode.
                                        HashSet<NameAndIdModel> hashSet = new LinkedHashSet<NameAndIdModel>(personModelList);
                                        personModelList.clear();
                                        personModelList.addAll(hashSet);
                                    }
                                }

                                // The spinner gets its adapter only after a success response. A
                                // failure keeps the previous adapter, even though personModelList
                                // was replaced at the start of this method.
                                ArrayAdapter personal = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, personModelList);
                                personal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                personResponsibleSpinner.setAdapter(personal);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Failures are only logged here, with no snackbar.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * "All" or a department id chosen in the function spinner, sent as the function query
     * parameter.
     */
    String function = "All";

    /**
     * Seeds an "All" function, shows the loading dialog and appends one FunctionModel per item of
     * the response's "existingList". The dialog is dismissed here only on the failure paths.
     */
    private void getfucnctionSubFunctionList() {
        FunctionModel project = new FunctionModel();
        project.setFld_department_id("All");
        project.setFld_department_name("All");
        functionlist.add(project);

        loadingDialog.show();
        // The filter values are copied into the URL when this method is called, and mod_status and
        // division_id are fixed to "All". Later filter changes do not reach this request.
        final String URL = BASE_URL + "getFilterFunctionList?=" + "&projectId=" + projectid
                + "&initiatorId=" + initiated_by + "&per_res=" + personresponsible + "&mod_status=" + "All" + "&division_id="+"All";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            System.out.println(URL);
                            JSONObject myJsonObject = new JSONObject(response);

                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                // The functions come from "existingList". fld_department_id
                                // becomes the id and fld_department becomes the label.
                                JSONArray jsonArray = myJsonObject.getJSONArray("existingList");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String fld_department_id = jsonObject.optString("fld_department_id");
                                    String fld_department = jsonObject.optString("fld_department");

                                    FunctionModel project1 = new FunctionModel();
                                    project1.setFld_department_name(fld_department);
                                    project1.setFld_department_id(fld_department_id);
                                    functionlist.add(project1);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                            final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests one page of records and appends it to amrDataArrayList. The whole list is then
     * sorted by target date, a new adapter is set, and the person-responsible options are
     * refreshed. Callers reset offset and clear the list first when they want a fresh result
     * instead of the next page.
     */
    public void getAMRStatus(final String initiatedBy, final String projectId) {
        // Replaces personModelList with a list holding only "All". getFilterPersonResponible
        // rebuilds it after records arrive.
        personModelList = new ArrayList<>();
        NameAndIdModel project = new NameAndIdModel();
        project.setId("All");
        project.setName("All");
        personModelList.add(project);

        // Every filter field is read at call time. status=3, moderator_status=2, amr_cat=All and
        // amr_type=All are fixed. category is the field declared further down.
        String URL = BASE_URL + "getAMRCreationList?projectId=" + projectId + "&function=" + function
                + "&target_date=" + target_date + "&priority=" + priorityID + "&initiated_by=" + initiatedBy
                + "&limit=" + limit + "&offset=" + offset + "&status=" + "3" + "&amr_cat=All&amr_type=All&&moderator_status=2&per_res=" + personresponsible
                + "&end_date=" + end_date + "&division_id="+divisionId+"&bu_id="+buid+"&category="+category;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Reopens scroll paging on any response, even one that fails to parse.
                        loading = true;
                        try {
                            System.out.println(URL);
                            JSONObject myJsonObject = new JSONObject(response);

                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("AMRCreationList");
                                // The block from the record's fields down to the dialog dismissal
                                // runs once per record, so a page of n records sorts the list,
                                // rebuilds the adapter and refetches people n times.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AMRData amrData = new AMRData();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    amrData.setFld_moderator_status_ID(jsonObject.optString("fld_moderator_status_ID"));
                                    amrData.setFld_amr_status(jsonObject.optString("fld_amr_status"));
                                    amrData.setFld_section_id(jsonObject.optString("fld_section_id"));
                                    amrData.setFld_amr_id(jsonObject.optString("fld_amr_id"));
                                    amrData.setFld_initiated_date(jsonObject.optString("fld_initiated_date"));
                                    amrData.setFld_latest_action_remarks(jsonObject.optString("fld_latest_action_remarks"));
                                    amrData.setFldActivityTypeID(jsonObject.optString("fld_activity_type_ID"));
                                    amrData.setFldInitiatedByName(jsonObject.optString("fld_initiated_by_name"));
                                    amrData.setFldActivityTypeName(jsonObject.optString("fld_activity_type_name"));
                                    amrData.setFldInitiatedByID(jsonObject.optString("fld_initiated_by_ID"));
                                    amrData.setFldFunctionName(jsonObject.optString("fld_function_name"));
                                    amrData.setPerson_responsible_empName(jsonObject.optString("person_responsible_empName"));
                                    amrData.setFldPriorityId(jsonObject.optString("fld_priority_id"));
                                    amrData.setFldFunctionId(jsonObject.optString("fld_function_id"));
                                    amrData.setFldTargetDate(jsonObject.optString("fld_target_date"));
                                    amrData.setFld_action_taken(jsonObject.optString("fld_action_taken"));
                                    amrData.setPerson_responsible_username(jsonObject.optString("person_responsible_username"));
                                    amrData.setFldAmrStatusID(jsonObject.optString("fld_amr_status_ID"));
                                    amrData.setRevised_targetdate(jsonObject.optString("fld_revised_target_date"));
                                    amrData.setFldProjectId(jsonObject.optString("fld_project_id"));
                                    amrData.setFld_section_name(jsonObject.optString("fld_section_name"));
                                    amrData.setFld_upload_file_path(jsonObject.optString("fld_upload_file_path"));

                                    amrData.setFldBuName(jsonObject.optString("fld_bu_name"));
                                    amrData.setModerator_status(jsonObject.optString("fld_moderator_status"));
                                    amrData.setFldPriorityName(jsonObject.optString("fld_priority_name"));
                                    amrData.setFldProjectName(jsonObject.optString("fld_project_name"));
                                    amrData.setFld_sub_function(jsonObject.optString("fld_cross_function"));
                                    amrData.setFld_amr_cat_name(jsonObject.optString("fld_amr_cat_name"));
                                    amrData.setFldBuId(jsonObject.optString("fld_bu_Id"));
                                    amrData.setFld_upload_file_name(jsonObject.optString("fld_upload_file_name"));
                                    amrData.setFld_amr_cat_id(jsonObject.optString("fld_amr_cat_id"));
                                    amrData.setFldEndDate(jsonObject.optString("fld_end_date"));
                                    amrData.setModified_date(jsonObject.optString("modified_date"));
                                    amrData.setAmr_dataSeries(jsonObject.optString("tbl_amr_series"));
                                    amrData.setFld_division_name(jsonObject.optString("fld_division_name"));
                                    amrData.setModerator_remarks_name(jsonObject.optString("moderator_remarks_name"));

                                    // The record stores a reference to itself. The row click
                                    // listener later reads that reference back through getAmrData.
                                    amrData.setAmrData(amrData);
                                    amrDataArrayList.add(amrData);
                                    // Once any record arrives, later empty or failed pages no
                                    // longer clear the list.
                                    isFirstTime = false;

                                    if (amrDataArrayList.size() > 0) {
                                        final DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                        Comparator<AMRData> comparator = new Comparator<AMRData>() {
                                            @Override
                                            public int compare(AMRData list1, AMRData list2) {
                                                // Target dates are dd-MM-yyyy. An empty or
                                                // unparsable date sorts after the valid ones.
                                                Date date1 = parseTargetDate(format, list1.getFldTargetDate());
                                                Date date2 = parseTargetDate(format, list2.getFldTargetDate());
                                                // Traced: only date1 unparsable gives 1, so its
                                                // record goes later; only date2 unparsable gives -1;
                                                // both unparsable gives 0 and keeps their relative
                                                // order, since Collections.sort is stable.
                                                if (date1 == null || date2 == null) {
                                                    return date1 == null ? (date2 == null ? 0 : 1) : -1;
                                                }
                                                return date1.compareTo(date2);
                                            }
                                        };
                                        // Sorts everything loaded so far, so rows from a new page
                                        // can land between older rows instead of at the end.
                                        Collections.sort(amrDataArrayList, comparator);

                                        // Shows the server's totalRecords, which can be larger
                                        // than the number of rows loaded so far.
                                        totalcount.setText(String.valueOf(myJsonObject.optString("totalRecords")));
                                        // A fresh adapter resets the scroll position, which is why
                                        // the list then scrolls to savedPosition, the last row
                                        // that was visible when the page load started.
                                        amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                        open_close_recyclerView.setAdapter(amrListAapter);
                                        mLayoutManager.scrollToPosition(savedPosition);

                                        // Refreshes the person choices so they match the rows now
                                        // on screen.
                                        getFilterPersonResponible();
                                    }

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
                                        if (isFirstTime) {
                                            totalcount.setText("0");
                                            amrDataArrayList.clear();
                                            amrListAapter = new AMRListAapter3(getActivity(), amrDataArrayList, onClickListener);
                                            open_close_recyclerView.setAdapter(amrListAapter);
                                        }
                                    }

                                }
                            } else {
                                // A non-success status on the first response of a query shows "No
                                // record found!", sets the count to 0 and shows an empty list. On
                                // later pages, a non-success status changes nothing.
                                if (isFirstTime) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    final Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reopens paging so a later scroll can try again. offset keeps the value
                        // that was added for the failed page.
                        loading = true;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Uses the fragment's shared queue, which onDestroy stops.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Opens the tapped record. The clicked view's tag must hold its RecyclerView.ViewHolder, and
     * the adapter position indexes amrDataArrayList because the adapter was built from that list.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (amrDataArrayList.size() > 0) {
                RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
                int pos = vh.getAdapterPosition();


                Bundle bundle = new Bundle();
                // A temporary holder. The bundle receives getAmrData(), which is the record object
                // stored in the list.
                AMRData amrData = new AMRData();
                amrData.setAmrData(amrDataArrayList.get(pos).getAmrData());

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                // read mode and status "Close" are fixed for every record opened from this list.
                bundle.putString("mode", "read");
                bundle.putString("status", "Close");
                bundle.putSerializable("amrModel", amrData.getAmrData());

                Intent intent = new Intent(getActivity(), AMRApprovalActvity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Builds the project, BU and division checkbox lists. Each starts with a header entry whose
     * name serves as the spinner's summary, followed by an "All" entry. Adapters are attached at
     * once, then the divisions and their BUs are fetched and the lists are filled and preselected
     * from buid, divisionId and projectid.
     */
    private void getBuData() {
        // Reset so that a nonzero value afterwards means a division in the response matched
        // divisionId.
        div_pos=0;
        projList = new ArrayList<>();
        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId(getResources().getString(R.string.select));
        checkListModel1.setName(getResources().getString(R.string.select));
        checkListModel1.setSelected(false);
        projList.add(checkListModel1);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId("");
        // On the first load with an "All" project filter, the All entry starts checked and the
        // header reads the All label.
        if (is_project_call_first_time) {
            if(projectid.equalsIgnoreCase(getResources().getString(R.string.all))){
                checkListModel2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        checkListModel2.setName("All");
        projList.add(checkListModel2);

        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);


        // buList and buList2 receive the same header and All objects, so a selection or name set
        // on one shows in the other until either list is rebuilt.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setDivision_id("");
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        buList.add(checkListModel);
        buList2.add(checkListModel);

        CheckListModel checkListModelAll = new CheckListModel();
        checkListModelAll.setName(getResources().getString(R.string.all));
        checkListModelAll.setId(getResources().getString(R.string.all));
        checkListModelAll.setDivision_id("");
        buList.add(checkListModelAll);
        buList2.add(checkListModelAll);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel checkListModel5 =  new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.select));
        checkListModel5.setName(getResources().getString(R.string.select));
        checkListModel5.setSelected(false);
        divisionList.add(checkListModel5);
        divisionList2.add(checkListModel5);

        CheckListModel checkListModel6 = new CheckListModel();
        checkListModel6.setName(getResources().getString(R.string.all));
        checkListModel6.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel6);
        divisionList2.add(checkListModel6);

        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        // The options come from the employee's assigned divisions. Each entry in "divList" carries
        // its own "buAL" array of business units.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

        }

        StringRequest stringRequest2 = new StringRequest(Request.Method.GET, BU_LIST,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response);
                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("divList");
                                // One pass per division. The header and All entries are always at
                                // positions 0 and 1, so the division at response index i ends up
                                // at divisionList index i+2.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String div_name = jsonObject.optString("fld_segment_name");
                                    String div_id1 = jsonObject.optString("fld_segment_master_id");
                                    CheckListModel checkListModel7 = new CheckListModel();
                                    checkListModel7.setId(div_id1);
                                    checkListModel7.setName(div_name);

                                    // buList is replaced for every division, so after the loop it
                                    // holds only the last division's BUs unless a branch below
                                    // swaps it.
                                    buList = new ArrayList<>();
                                    CheckListModel checkListModel3 = new CheckListModel();
                                    checkListModel3.setId(getResources().getString(R.string.select));
                                    checkListModel3.setDivision_id("");
                                    checkListModel3.setName(getResources().getString(R.string.select));
                                    checkListModel3.setSelected(false);
                                    buList.add(checkListModel3);

                                    CheckListModel checkListModel4 = new CheckListModel();
                                    checkListModel4.setName(getResources().getString(R.string.all));
                                    checkListModel4.setId(getResources().getString(R.string.all));
                                    checkListModel4.setDivision_id("");
                                    buList.add(checkListModel4);

                                    // For every role other than 8, 9 and EHS 6, 7, 13, every
                                    // listed BU of this division starts checked. Projects are then
                                    // fetched for all of them at once.
                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        JSONArray jsonArray2 = jsonObject.getJSONArray("buAL");
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            CheckListModel checkListModel8 = new CheckListModel();

                                            JSONObject jsonObject2 = jsonArray2.getJSONObject(j);

                                            String fld_business_unit_name = jsonObject2.optString("fld_business_unit_name","");
                                            if(fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO")
                                                    || fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {
                                                //skipping the All, HO, BOT and AL entries
                                            } else {
                                                String fld_business_unit_id = jsonObject2.optString("fld_business_unit_id","");

                                                checkListModel8.setName(fld_business_unit_name);
                                                checkListModel8.setDivision_id(div_id1);
                                                checkListModel8.setId(fld_business_unit_id);
                                                // Checking any BU also checks the All entry.
                                                buList.get(1).setSelected(true);
                                                checkListModel8.setSelected(true);
                                                buList.add(checkListModel8);

                                                buList2.add(checkListModel8);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));

                                                // Joins the BU ids with commas. For example, ids 11
                                                // and 12 give "11,12", which is passed as buId to
                                                // getProjects.
                                                if(stringBuilder.length() > 0) {
                                                    stringBuilder.append(",");
                                                }
                                                stringBuilder.append(fld_business_unit_id);
                                                buid = "All";

                                                buList.get(0).setName(getResources().getString(R.string.all));
                                            }
                                        }
                                        // One project fetch per division in this branch, each
                                        // appending to projList.
                                        getProjects(stringBuilder.toString(), true);

                                        checkListModel7.setCheckListModelList(buList);
                                    } else {
                                        // For the listed roles, each division gets a fresh BU
                                        // list. buList2 is reset only for the first division, so
                                        // it collects the BUs of every division under one
                                        // header/All pair.
                                        buList = new ArrayList<>();
                                        if (i == 0) buList2 = new ArrayList<>();

                                        CheckListModel checkListModel8 = new CheckListModel();
                                        checkListModel8.setId(getResources().getString(R.string.select));
                                        checkListModel8.setName(getResources().getString(R.string.select));
                                        checkListModel8.setSelected(false);
                                        checkListModel8.setDivision_id("");
                                        buList.add(checkListModel8);
                                        if (i == 0) buList2.add(checkListModel8);

                                        CheckListModel checkListModel9 = new CheckListModel();
                                        checkListModel9.setName(getResources().getString(R.string.all));
                                        checkListModel9.setDivision_id("");
                                        checkListModel9.setId(getResources().getString(R.string.all));

                                        // With a saved BU of All, the All entry and every BU start
                                        // checked, and the header shows the All label.
                                        if(buid.equalsIgnoreCase(getResources().getString(R.string.all))){
                                            checkListModel9.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }

                                        buList.add(checkListModel9);
                                        if (i == 0) buList2.add(checkListModel9);

                                        JSONArray jsonArray2 = jsonObject.getJSONArray("buAL");
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            CheckListModel checkListModel10 = new CheckListModel();

                                            JSONObject jsonObject2 = jsonArray2.getJSONObject(j);

                                            String fld_business_unit_name = jsonObject2.optString("fld_business_unit_name","");
                                            if(fld_business_unit_name.equalsIgnoreCase("All") || fld_business_unit_name.equalsIgnoreCase("HO")
                                                    || fld_business_unit_name.equalsIgnoreCase("BOT") || fld_business_unit_name.equalsIgnoreCase("AL")) {
                                                //skipping the All, HO, BOT and AL entries
                                            } else {
                                                String fld_business_unit_id = jsonObject2.optString("fld_business_unit_id","");

                                                checkListModel10.setName(fld_business_unit_name);
                                                checkListModel10.setDivision_id(div_id1);
                                                checkListModel10.setId(fld_business_unit_id);

                                                if(buid.equalsIgnoreCase(getResources().getString(R.string.all))){
                                                    checkListModel10.setSelected(true);
                                                }

                                                buList.add(checkListModel10);
                                                buList2.add(checkListModel10);

                                                // A saved division id matching this division marks
                                                // the division as checked and puts its name in the
                                                // division header. The check sits inside the BU
                                                // loop, so it runs once for each BU kept in the
                                                // division.
                                                if(divisionId.equalsIgnoreCase(div_id1)) {
                                                    div_pos = i+2;
                                                    Log.e("TAG", "Division match with division");
                                                    checkListModel7.setSelected(true);
                                                    divisionList.get(0).setName(div_name);

                                                    if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
                                                        // The saved BU is found, so its name becomes the
                                                        // header and its projects are fetched with
                                                        // preselection turned on.
                                                        if(buid.equalsIgnoreCase(fld_business_unit_id)){
                                                            checkListModel10.setSelected(true);
                                                            bu_temp_name = fld_business_unit_name;
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            getProjects(fld_business_unit_id, true);
                                                        }
                                                        if(buid.equalsIgnoreCase(getResources().getString(R.string.all))){
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            checkListModel10.setSelected(true);
                                                        }
                                                    } else {
                                                        getProjects(fld_business_unit_id, true);
                                                        buid = fld_business_unit_id;
                                                        if(is_project_call_first_time) {
                                                            buList.get(0).setName(fld_business_unit_name);
                                                            checkListModel10.setSelected(true);
                                                            divisionList.get(0).setName(div_name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e("TAG", "bu_list="+buList.size());

                                        checkListModel7.setCheckListModelList(buList);
                                    }

                                    // With the division filter at All, each division is checked,
                                    // along with the All entry.
                                    if(divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        checkListModel7.setSelected(true);
                                    }

                                    divisionList.add(checkListModel7);
                                }

                                // The division adapter is rebuilt so the spinner shows the
                                // appended divisions.
                                if(divisionList.size() > 0) {
                                    divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                            0, divisionList, ClosedAMRApprovalFragment.this, getResources().getString(R.string.division), ClosedAMRApprovalFragment.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }

                                // Chooses the BU list shown. If BU and division are both All, it
                                // shows buList2 with every division's BUs. If no division matched,
                                // it shows buList, the last division's list. Otherwise it shows
                                // the matched division's own list, found at div_pos.
                                if(buList.size() > 0) {
                                    if(buid.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                                    0, buList2, ClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), ClosedAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                                    0, buList2, ClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), ClosedAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else {
                                        if(div_pos == 0) {
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                                    0, buList, ClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), ClosedAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                                    0, buList, ClosedAMRApprovalFragment.this, getResources().getString(R.string.bu), ClosedAMRApprovalFragment.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }
                                }

                                // Keeps the closed spinner on entry 0, the header whose name the
                                // code sets to the current summary. Choices are made through the
                                // adapter's checkboxes, which report through the callbacks.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        groupSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        divisionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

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

        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A separate new queue. Unlike the other fetches, its cache is not cleared.
        RequestQueue requestQueue2 = Volley.newRequestQueue(getActivity());
        requestQueue2.add(stringRequest2);
    }

    /**
     * Appends the projects of one BU, or of a comma-separated list of BUs, to projList and
     * rebuilds the project adapter. With setSelected true, which comes from getBuData, matching
     * projects are preselected. With false, which comes from user BU changes, the header text is
     * recomputed from the current checkbox state.
     */
    private void getProjects(String temp_buid, boolean setSelected) {
        // Shows the loading dialog, which is dismissed only after a success response.
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId="+users.getEmployee_id()+"&buId=" +temp_buid;
        Log.e("TAG","url="+URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response);
                            if (myJsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CheckListModel checkListModel = new CheckListModel();

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    String pro_name = jsonObject.optString("program_name","");
                                    String program_id = jsonObject.optString("program_id","");
                                    String bu_name1 = jsonObject.optString("fld_business_unit_name","");
                                    String bu_id1 = jsonObject.optString("fld_business_unit_id","");

                                    // For user-driven loads where the project header reads All,
                                    // the All entry is unchecked and the header is rebuilt from
                                    // the checked project names. For example, checked "P1" and
                                    // "P2" give "P1,P2". This runs once per project in the
                                    // response.
                                    if(!setSelected) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        ArrayList<CheckListModel> checkListModelArrayList = projectAdapter.getListState();
                                        if(checkListModelArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            // Starts at 2 to skip the header and All entries.
                                            for(int s = 2; s < checkListModelArrayList.size(); s ++) {
                                                CheckListModel projCheckListModel = checkListModelArrayList.get(s);

                                                if(projCheckListModel.isSelected()) {
                                                    if(stringBuilder.length() > 0) {
                                                        stringBuilder.append(",");
                                                    }
                                                    stringBuilder.append(projCheckListModel.getName());
                                                }
                                            }
                                            if(stringBuilder.length() > 0) {
                                                checkListModelArrayList.get(0).setName(stringBuilder.toString());
                                            }
                                        }
                                    }

                                    if(!pro_name.equalsIgnoreCase("All")) {
                                        checkListModel.setName(pro_name);
                                        checkListModel.setSelected(false);
                                        checkListModel.setId(program_id);
                                        checkListModel.setBuId(bu_id1);
                                    }

                                    // Matches only when projectid is exactly this project's id, so
                                    // a comma-separated projectid preselects nothing here.
                                    if(projectid.equalsIgnoreCase(program_id)) {
                                        if(setSelected) {
                                            projList.get(0).setName(pro_name);
                                            checkListModel.setSelected(true);
                                        }
                                    }

                                    // On the first load with an All project filter, every loaded
                                    // project and the All entry start checked.
                                    if(projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if(setSelected && is_project_call_first_time) {
                                            checkListModel.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }
                                    projList.add(checkListModel);
                                }

                                if(projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    if(is_project_call_first_time) {
                                        Log.e("TAG", "called first time");
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }

                                // Cleared after the first successful load, so later BU changes
                                // never auto-check projects.
                                is_project_call_first_time = false;

                                if(projList.size() > 0) {
                                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                            0, projList, ClosedAMRApprovalFragment.this, getResources().getString(R.string.project), ClosedAMRApprovalFragment.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }

                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // The dialog is dismissed only after success. An error response
                                // leaves it showing.
                                if(loadingDialog != null)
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }
    /**
     * Turns the project checkboxes into projectid. It joins the ids of checked projects with
     * commas, for example ids 5 and 7 give "5,7". If it meets a checked entry named with the All
     * label it stops, and projectid becomes that All label. With no project adapter, projectid is
     * left unchanged.
     */
    public void callFilterData() {
        Log.e("TAG","Sel_bu_id="+"");
        projSel.setLength(0);
        if(projectAdapter != null) {
            ArrayList<CheckListModel> projCheckListModel = projectAdapter.getListState();

            for(CheckListModel projectModel : projCheckListModel) {
                if(projectModel.isSelected()) {
                    if(projectModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                        // A checked All entry wins: any ids joined so far are discarded.
                        projSel.setLength(0);
                        break;
                    } else {
                        if(projSel.length() > 0){
                            projSel.append(",");
                        }

                        projSel.append(projectModel.getId());
                    }
                }
            }

            String selProjectId = "";
            if(projSel.length() > 0) {
                selProjectId = projSel.toString();
                projectid = selProjectId;
            } else {
                selProjectId = getResources().getString(R.string.all);
                projectid = selProjectId;
            }

            Log.e("TAG","Sel_project_id="+selProjectId);
        }
    }

    /**
     * Called when a BU is unchecked. It resets the project adapter's summary builder to the Select
     * label and removes projects whose buId equals temp_buid. It then unchecks All, rebuilds the
     * adapter and reloads projects for the BUs still listed in multipleBuId.
     */
    public void removeProject(String temp_buid, StringBuilder multipleBuId) {
        Log.e("TAG", "multipleBUId=" + multipleBuId);
        if(projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        Iterator<CheckListModel> iterator = projList.iterator();

            // When multipleBuId is blank, nothing is removed and no reload is made, so projList
            // keeps its entries.
            if(multipleBuId.toString() != null && !multipleBuId.toString().trim().isEmpty()) {
                while(iterator.hasNext()) {
                    CheckListModel checkListModel1 = iterator.next();
                    String bu_id = checkListModel1.getBuId();
                    if(bu_id.equalsIgnoreCase(temp_buid)) {
                        iterator.remove();
                    }
                }
            }

        if(projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // Index 1 is the All entry. Unchecking it keeps All from staying checked after part of the
        // list was removed.
        if(projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);


        // Reloads the remaining BUs' projects with setSelected false, so the header is recomputed
        // from the checkbox state.
        if(multipleBuId.toString() != null && !multipleBuId.toString().trim().isEmpty()) {
            if (multipleBuId.length() > 0) {
                callProjectforMultipleBU(multipleBuId.toString());
            }
        }
    }

    /**
     * Passes setSelected false, so user-driven loads never preselect by projectid.
     */
    public void callProjectforMultipleBU(String temp_buid) {
        getProjects(temp_buid, false);
    }

    /**
     * Called when a division is unchecked. It removes that division's BUs from the current BU
     * list, unchecks All and rebuilds the BU spinner. It then rebuilds the header and, for the
     * listed roles, re-adds unchecked BUs for the divisions still named in mul_div_id.
     */
    public void removeBu(String div_id, StringBuilder mul_div_id) {
        buList = buAdapter.getListState();
        Log.e("TAG", "title=" + buList.size()+"divId=" + div_id + ",mul_div_id=" + mul_div_id);

        // An empty or null div_id skips the removal. The BU list is still rebuilt below.
        if(div_id != null && !div_id.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();

            while(iterator.hasNext()) {
                CheckListModel checkListModel1 = iterator.next();
                String division_id = checkListModel1.getDivision_id();

                if (division_id.equalsIgnoreCase(div_id)) {
                    Log.e("TAG", "div_name=" + checkListModel1.getName() + ",div_id=" + checkListModel1.getId());
                    iterator.remove();
                }
            }
        }

        Log.e("TAG", "bu_list_size==" + buList.size());

        if(buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        Log.e("TAG", "multi_div=" + mul_div_id);
        // Splits on commas and trims the spaces around them, so "3 , 4" gives ["3", "4"]. An empty
        // string gives one empty item, so the list is never empty.
        List<String> items = Arrays.asList(mul_div_id.toString().split("\\s*,\\s*"));

        if(items != null && items.size() > 0) {

            if(buList.size() > 0) {
                CheckListModel checkListModel = buAdapter.getListState().get(0);

                // The rebuild runs only when the BU header currently reads the All label.
                if(checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                    if(buAdapter != null && buAdapter.listState.size() > 0){
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                0, buList, this, getResources().getString(R.string.bu), this);
                        groupSpinner.setAdapter(buAdapter);
                    }
                    // The summary starts with the Select label, followed by the names of the BUs
                    // still checked. For example, with "North" still checked it reads the Select
                    // label, then ",North".
                    StringBuilder buSb = new StringBuilder();
                    buSb.append(getResources().getString(R.string.select));

                    for(int k = 0; k < buAdapter.getListState().size(); k++) {
                        CheckListModel buListModel = buAdapter.getListState().get(k);

                        if(buListModel.isSelected()){
                            if(buSb.length() > 0){
                                buSb.append(",");
                            }
                            buSb.append(buListModel.getName());
                        }
                    }

                    for(int i = 0; i < items.size(); i++) {
                        // Index 0 and 1 of divisionList are the header and All entries, so the
                        // search starts at 2. Each requested id stops at the first division that
                        // matches.
                        for(int j = 2; j < divisionList.size(); j++) {
                            if(items.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e("TAG", "divisionList123=" + divisionList.get(j).getId());
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();

                                if(divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                    for (int m = 0; m < divisionList.get(j).getCheckListModelList().size(); m ++) {
                                        CheckListModel checkListModel1 = new CheckListModel();
                                        CheckListModel checkListModel2 = divisionList.get(j).getCheckListModelList().get(m);
                                        checkListModel1.setName(checkListModel2.getName());
                                        checkListModel1.setId(checkListModel2.getId());

                                        buArrayList.add(checkListModel1);
                                    }
                                }

                                buList.get(0).setName(buSb.toString());
                                Log.e("TAG", "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());

                                // Starts at 2 to skip the copied header and All entries of that
                                // division's BU list.
                                for(int k = 2; k < buArrayList.size(); k ++) {
                                    String bu_id = buArrayList.get(k).getId();
                                    String bu_name = buArrayList.get(k).getName();

                                    CheckListModel checkListModel2 = new CheckListModel();
                                    checkListModel2.setId(bu_id);
                                    checkListModel2.setDivision_id(divisionList.get(j).getId());
                                    checkListModel2.setSelected(false);
                                    checkListModel2.setName(bu_name);

                                    // Only roles 8 or 9 and EHS roles 6, 7 or 13 get these BUs
                                    // added back, unchecked.
                                    if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
                                        buList.add(checkListModel2);
                                    }

                                    buList.get(0).setName(buSb.toString());

                                }

                                break;
                            }
                        }
                    }
                }

                if(buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);

                    // A project list with only its header and All entries is reset to the Select
                    // label with All unchecked.
                    if(projectAdapter.getListState().size() > 0) {
                        if(projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);

                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                                    0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }

        // For other roles, unchecking everything, with div_id "All" and no remaining divisions,
        // resets both the BU and project lists to unchecked header and All entries.
        if(!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if(div_id.equalsIgnoreCase("All") && mul_div_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel checkListModel1 = new CheckListModel();
                checkListModel1.setId(getResources().getString(R.string.select));
                checkListModel1.setName(getResources().getString(R.string.select));
                checkListModel1.setSelected(false);
                checkListModel1.setDivision_id("");
                buList.add(checkListModel1);

                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(R.string.all));
                checkListModel2.setName(getResources().getString(R.string.all));
                checkListModel2.setSelected(false);
                checkListModel2.setDivision_id("");
                buList.add(checkListModel2);

                projList = new ArrayList<>();
                CheckListModel checkListModel8 = new CheckListModel();
                checkListModel8.setId(getResources().getString(R.string.select));
                checkListModel8.setName(getResources().getString(R.string.select));
                checkListModel8.setSelected(false);
                checkListModel8.setDivision_id("");
                projList.add(checkListModel8);

                CheckListModel checkListModel9 = new CheckListModel();
                checkListModel9.setId(getResources().getString(R.string.all));
                checkListModel9.setName(getResources().getString(R.string.all));
                checkListModel9.setSelected(false);
                checkListModel9.setDivision_id("");
                projList.add(checkListModel9);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                        0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }

        // Rebuilds the BU spinner from whichever buList the steps above produced.
        if(buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                    0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }
    /**
     * Required by OnItemClickListener and has no effect in this fragment.
     */
    @Override
    public void getPos(int position) {

    }

    /**
     * Required by OnItemClickListener and has no effect in this fragment.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    /**
     * Sent as the category query parameter. getName's parameter of the same name shadows this
     * field, so getName never changes it.
     */
    private String category = "";

    /**
     * Called by a checkbox adapter when an entry is chosen, with category naming the spinner. For
     * the BU spinner it loads or resets projects. For the division spinner it adds the chosen
     * division's BUs or resets the BU list to All.
     */
    @Override
    public void getName(String bu_name, String category) {
        Log.e("TAG", "name=" + bu_name);

        if(category.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            // bu_name is passed on as the buId query value, so the project fetch appends that BU's
            // projects to the existing list.
            if(!bu_name.equalsIgnoreCase(ClosedAMRApprovalFragment.this.getResources().getString(R.string.all))) {
                getProjects(bu_name, false);
            }else {
                // Choosing All for BU resets the projects to the header, labelled All, and a
                // checked All entry.
                projList = new ArrayList<>();
                CheckListModel checkListModel6 = new CheckListModel();
                checkListModel6.setId(getResources().getString(R.string.select));
                checkListModel6.setName(getResources().getString(R.string.select));
                checkListModel6.setSelected(false);
                projList.add(checkListModel6);

                CheckListModel checkListModel7 = new CheckListModel();
                checkListModel7.setId("");
                checkListModel7.setName("All");
                checkListModel7.setSelected(true);

                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(checkListModel7);

                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                        0, projList, this, ClosedAMRApprovalFragment.this.getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if(category.equalsIgnoreCase(ClosedAMRApprovalFragment.this.getResources().getString(R.string.division))) {

            // bu_name is compared against division ids here, so it holds the chosen division's id.
            if(!bu_name.equalsIgnoreCase(ClosedAMRApprovalFragment.this.getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();

                StringBuilder buSb = new StringBuilder();

                ArrayList<CheckListModel> checkListModelArrayList = buAdapter.getListState();

                // If the BU header reads All, All is unchecked and the header is rewritten from
                // the checked BU names, for example "North,South".
                if(checkListModelArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                    buList.get(1).setSelected(false);
                    for(int n = 2; n < checkListModelArrayList.size(); n ++) {
                        CheckListModel buCheckListModel = checkListModelArrayList.get(n);

                        if(buCheckListModel.isSelected()) {
                            if(buSb.length() > 0) {
                                buSb.append(",");
                            }
                            buSb.append(buCheckListModel.getName());
                        }
                    }
                    if(buSb.length() > 0) {
                        checkListModelArrayList.get(0).setName(buSb.toString());
                    }
                }

                for(int i = 2; i < divisionList.size(); i++) {
                    Log.e("TAG", "divisionList_id=" + divisionList.get(i).getId());

                    // Adds every BU of the chosen division after its header and All copies,
                    // tagging each with that division's id so removeBu can find them later. Both
                    // role branches add the same entry.
                    if(bu_name.equalsIgnoreCase(divisionList.get(i).getId())) {

                        ArrayList<CheckListModel> checkListModelList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel checkListModel1 = new CheckListModel();
                            CheckListModel checkListModel2 = divisionList.get(i).getCheckListModelList().get(j);
                            checkListModel1.setName(checkListModel2.getName());
                            checkListModel1.setId(checkListModel2.getId());
                            checkListModel1.setDivision_id(divisionList.get(i).getId());

                            checkListModelList.add(checkListModel1);
                        }

                        for (int k = 2; k < checkListModelList.size(); k++) {
                            String bu_id = checkListModelList.get(k).getId();
                            String bu_name2 = checkListModelList.get(k).getName();

                            CheckListModel checkListModel2 = new CheckListModel();
                            checkListModel2.setId(bu_id);
                            checkListModel2.setDivision_id(divisionList.get(i).getId());
                            checkListModel2.setName(bu_name2);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel2);
                            } else {
                                buList.add(checkListModel2);
                            }
                        }
                    }
                }

                if(buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                            0, buList, ClosedAMRApprovalFragment.this, ClosedAMRApprovalFragment.this.getResources().getString(R.string.bu), ClosedAMRApprovalFragment.this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Choosing All for division starts the BU list again from the header, labelled
                // All, and a checked All entry.
                buList = new ArrayList<>();
                CheckListModel checkListModel6 = new CheckListModel();
                checkListModel6.setId(getResources().getString(R.string.select));
                checkListModel6.setName(getResources().getString(R.string.select));
                checkListModel6.setDivision_id("");
                checkListModel6.setSelected(false);
                buList.add(checkListModel6);

                CheckListModel checkListModel7 = new CheckListModel();
                checkListModel7.setId("");
                checkListModel7.setName("All");
                checkListModel7.setSelected(true);
                checkListModel7.setDivision_id("");

                buList.get(0).setName(getResources().getString(R.string.all));

                buList.add(checkListModel7);

                // For other roles, every BU of every division is added checked. For roles 8 or 9
                // and EHS roles 6, 7 or 13, the project list is reset to All instead.
                if(!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                    for (int i = 2; i < divisionList.size(); i++) {
                        Log.e("TAG", "divisionList_id=" + divisionList.get(i).getId());
                        ArrayList<CheckListModel> checkListModelList = new ArrayList<>();

                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel checkListModel1 = new CheckListModel();
                            CheckListModel checkListModel2 = divisionList.get(i).getCheckListModelList().get(j);
                            checkListModel1.setName(checkListModel2.getName());
                            checkListModel1.setId(checkListModel2.getId());
                            checkListModel1.setDivision_id(divisionList.get(i).getId());

                            checkListModelList.add(checkListModel1);
                        }

                        for (int k = 2; k < checkListModelList.size(); k++) {
                            String bu_id = checkListModelList.get(k).getId();
                            String bu_name2 = checkListModelList.get(k).getName();

                            CheckListModel checkListModel2 = new CheckListModel();
                            checkListModel2.setId(bu_id);
                            checkListModel2.setDivision_id(divisionList.get(i).getId());
                            checkListModel2.setSelected(true);
                            checkListModel2.setName(bu_name2);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel2);
                            } else {
                                buList.add(checkListModel2);
                            }
                        }
                    }
                } else {
                    projList = new ArrayList<CheckListModel>();
                    CheckListModel checkListModel8 = new CheckListModel();
                    checkListModel8.setId(getResources().getString(R.string.select));
                    checkListModel8.setName(getResources().getString(R.string.select));
                    checkListModel8.setSelected(false);
                    projList.add(checkListModel8);

                    CheckListModel checkListModel9 = new CheckListModel();
                    checkListModel9.setId("");
                    checkListModel9.setName("All");
                    checkListModel9.setSelected(true);

                    projList.get(0).setName(getResources().getString(R.string.all));

                    projList.add(checkListModel9);

                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                            0, projList, this, getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }

                // The BU spinner is rebuilt in both the role branches above.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(),
                        0, buList, ClosedAMRApprovalFragment.this, ClosedAMRApprovalFragment.this.getResources().getString(R.string.bu), this);
                groupSpinner.setAdapter(buAdapter);
            }
        }


    }
}
