/*
 * Shows a paged, filterable list of AMR records fetched over HTTP, and opens a read-only follow-up
 * screen for a tapped record. onCreateView reads the base URL, user, project and permission from
 * the host activity's intent extras. It builds a bottom-sheet filter and starts Volley requests
 * for divisions and business units, priorities, functions and the first page of records, all
 * through one queue created on demand and stopped in onDestroyView. Filter state lives in string
 * fields such as projectid, buid, divisionId, function, priorityID, user_id, target_date and
 * end_date, each starting as "All", and getAMRStatus writes all of them into its query string.
 * Scrolling to the last row advances offset by limit and calls getAMRStatus again, which appends
 * the new page, re-sorts the list by target date and installs a fresh adapter. getName, removeBu,
 * removeProject and callProjectforMultipleBU rebuild the dependent division, business-unit and
 * project checkbox lists when they are invoked.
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
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CloseAMRFollowUpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CloseAMRFollowUpFragment extends Fragment implements OnItemClickListener {
    /**
     * Bundle keys that newInstance uses to store its two strings and that onCreate uses to read
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView open_close_recyclerView;
    /**
     * Per-status record lists. onCreateView creates them empty, and the Clear button in the filter
     * sheet empties them together with amrDataArrayList.
     */
    List<AMRData> amrDataPendingArrayList;
    List<AMRData> amrDataApprovedArrayList;
    List<AMRData> amrDataRejectedArrayList;
    private Button all, appproved, rejected, pending;
    /**
     * One progress dialog shared by the requests on this screen. getAMRStatus shows it only while
     * firstTime is true, while getFilteredFunctionList and getProjects show it on every call. It
     * is closed through the DismissDialog helper.
     */
    Dialog loadingDialog;
    Spinner groupSpinner;
    List<FunctionModel> functionlist;
    EditText targetdate;
    EditText enddateSpinner;
    private Spinner functionpspinner;
    /**
     * Kept as a field for two reasons: the scroll listener reads its child count, item count and
     * visible positions, and getAMRStatus scrolls it back to savedPosition after each adapter
     * swap.
     */
    private LinearLayoutManager mLayoutManager;
    private Projects projects;
    private AMRData amrData;
    Permission permission;
    Users users;
    /**
     * Refreshed on every downward scroll to decide whether the last loaded row has come into view.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    ArrayList<Projects> projectList;
    /**
     * Empty until onCreateView copies the "BASE_URL" intent extra into it. Every endpoint URL in
     * this class is built by appending a path and query to this prefix, so requests queued before
     * the copy would lack the host part.
     */
    private String BASE_URL = "";

    /**
     * True until the first successful getProjects response. While it is true, getBuData and
     * getProjects pre-check the "All" project row and the projects when projectid is All. The
     * Clear button sets it to false before rebuilding, so a cleared filter does not pre-check them
     * again.
     */
    boolean is_project_call_first_time = true;

    private String personresponsible = "All";

    /**
     * Current filter values. Each starts as the literal "All" and is copied unchanged into the
     * getAMRStatus query string. function and user_id change as soon as a spinner row is picked,
     * while priorityID and target_date change only when Apply is pressed.
     */
    String groupSelected = "All", user_id = "All", function = "All", approvalSelected = "", priorityID = "All", target_date = "All";
    /**
     * Index last chosen in the priority spinner. Apply turns it into priorityID through
     * prioritylist.get(pos), so the default 0 maps to the "All" entry added first by
     * getPrioritydata.
     */
    int pos;
    /**
     * Last visible row at the moment the next page was requested. Each page replaces the adapter,
     * which resets the scroll, so getAMRStatus scrolls back here. For example, if row 14 was last
     * visible, the new list opens with row 14 in view instead of at the top.
     */
    int savedPosition;
    AMRListAapter2 amrListAapter;
    private Spinner prioritySpinner;
    CoordinatorLayout baseLayout;
    RFIListAapter adapter;
    Spinner projectSpinner;
    private List<PriorityModel> prioritylist;
    private List<AMRData> amrDataArrayList;
    private List<NameAndIdModel> userList;
    private StringRequest stringRequest;
    private Spinner initiatedBySpeinner;
    private String end_date = "All";
    private Spinner approvalSpinner;
    /**
     * Helper whose dismissProgressDialog closes loadingDialog. It is used by the response paths of
     * getAMRStatus, getFilteredFunctionList and getProjects, and by the error paths of the first
     * two.
     */
    DismissDialog dismissDialog = new DismissDialog();
    List<AMRData> amremptylist = new ArrayList<>();
    private Spinner buspinner, divisionSpinner;
    FloatingActionButton filterBtn;
    /**
     * Paging state. limit is the page size and offset is the number of rows already requested. For
     * example, after two downward-scroll loads offset is 0 + 15 + 15 = 30, so the next request
     * asks for rows starting at 30. Apply and Clear put both fields back to 15 and 0.
     */
    int limit = 15, offset = 0, visibleThreshold = 10;
    /**
     * Gate for scroll paging. The scroll listener sets it to false before requesting a page, and
     * both the response and the error listener of getAMRStatus set it back to true, so scrolling
     * starts at most one page request at a time.
     */
    private boolean loading = true;
    TextView totalcount;
    /**
     * True until the first record of a successful list response is parsed. While it is true,
     * getAMRStatus shows the loading dialog, and a non-success status clears the list and shows a
     * "No record found!" snackbar.
     */
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Adapter of the business-unit checkbox spinner. Whenever buList changes it is replaced rather
     * than updated, and removeBu and getName read its current rows back through getListState.
     */
    private AmrcheckBoxFilterAdapter buAdapter;
    /**
     * buList holds the business units currently offered. buList2 collects the units of every
     * division and is shown when both BU and division are All. Both start with a Select header row
     * and an All row, and real units start at index 2.
     */
    private ArrayList<CheckListModel> buList, buList2;
    private AmrcheckBoxFilterAdapter divisionAdapter;
    /**
     * Division rows start at index 2, after the Select and All placeholders. Each real division
     * row carries its own unit list through setCheckListModelList, and removeBu and getName copy
     * units out of that list.
     */
    private ArrayList<CheckListModel> divisionList, divisionList2;
    List<Status> stausamrList;
    /**
     * Sent to the server as the moderator_status parameter; Clear puts it back to "All".
     */
    private String status = "All";
    ArrayList<AMRData> rfiDataArrayList;

    /**
     * Project filter. It holds a single id, "All", or a comma-joined list of ids written by
     * callFilterData, for example "11,12". BU_LIST holds the division and business-unit URL built
     * by getBuData.
     */
    String projectid = "All", BU_LIST = "";
    private String buid = "All";
    private AMRListAapter2 rfilistAdapter;

    private String bu_temp_name = "";
    /**
     * Division filter, restored from the "save_bu" preferences for the listed roles. getBuData
     * compares it with each division id to pick which division and units start selected.
     */
    private String divisionId = "All";
    AmrcheckBoxFilterAdapter projectAdapter;
    private String TAG = "followup";
    /**
     * Reused buffer in which callFilterData joins the ids of the checked projects.
     */
    private StringBuilder projSel;
    /**
     * Project checkbox rows: a Select header at index 0, All at index 1, and projects from index
     * 2. getProjects appends to this list, and removeProject deletes the rows of one business
     * unit.
     */
    private ArrayList<CheckListModel> projList;

    /**
     * Copied from the "category" intent extra and appended unchanged as the last query parameter
     * of the record list URL.
     */
    private String category = "";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public CloseAMRFollowUpFragment() {
    }

    /**
     * Takes these values but stores none of them. onCreateView reads projects, users, project
     * list, base URL and permission from the host activity's intent extras instead.
     */
    public CloseAMRFollowUpFragment(Projects projects, Users users, ArrayList<Projects> projectList, String base_url, Context context, Permission permission) {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CloseAMRFollowUpFragment.
     */
    public static CloseAMRFollowUpFragment newInstance(String param1, String param2) {
        CloseAMRFollowUpFragment fragment = new CloseAMRFollowUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance. With either
        // constructor, getArguments returns null and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amr_open, container, false);

        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());

        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        // The extras come from the host activity's intent, not from the fragment arguments. Later
        // code dereferences users without a check, so the activity must supply a "users" extra.
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            category = b.getString("category");
            permission = (Permission) b.getSerializable("permission");
        }


        amrDataApprovedArrayList = new ArrayList<>();
        amrDataPendingArrayList = new ArrayList<>();
        amrDataRejectedArrayList = new ArrayList<>();
        projSel = new StringBuilder();
        // Cancelable, with a transparent window background so that only the loadingdialog_layout
        // content is visible over the screen.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        amrDataArrayList = new ArrayList<>();
        pending = (Button) view.findViewById(R.id.pendin_btn);
        all = (Button) view.findViewById(R.id.all_btn);
        appproved = (Button) view.findViewById(R.id.approved_btn);
        rejected = (Button) view.findViewById(R.id.rejected_btn);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id._baseLayout);


        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        open_close_recyclerView.setHasFixedSize(true);


        functionlist = new ArrayList<>();

        filterBtn = (FloatingActionButton) view.findViewById(R.id.filterBtn);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The filter sheet and its view are built once here. The filter button's click handler
        // sets the view as content and shows the sheet each time, so spinner selections persist
        // between openings.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View bottomSheetDialogView = getLayoutInflater().inflate(R.layout.filteramr_bottom_sheet_dialog2, null);
        LinearLayout initialted_layout = (LinearLayout) bottomSheetDialogView.findViewById(R.id.initialted_layout);
        Button selectBtn = (Button) bottomSheetDialogView.findViewById(R.id.filterDialog2_selectBtn);
        Button clearBtn = (Button) bottomSheetDialogView.findViewById(R.id.filterDialog2_clearBtn);
        // projectSpinner, groupSpinner (business units) and divisionSpinner receive checkbox
        // adapters later. The function, priority and initiated-by spinners use plain
        // ArrayAdapters.
        projectSpinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog2_groupSpinner);
        functionpspinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog2_transSpinner);
        groupSpinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog_divisionSpinner);
        prioritySpinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog2_prioritySpinner);
        initiatedBySpeinner = (Spinner) bottomSheetDialogView.findViewById(R.id.filterDialog2_perosnSpinner);
        targetdate = (EditText) bottomSheetDialogView.findViewById(R.id.tar_date);
        enddateSpinner = (EditText) bottomSheetDialogView.findViewById(R.id.end_date);
        // The All button starts tinted white.
        all.setBackgroundTintList(getResources().getColorStateList(R.color.white));
        totalcount = (TextView) view.findViewById(R.id.total_count_txt);
        // Runs before projectid is restored below. Its synchronous part therefore sees the default
        // "All" when it pre-checks the project row. Its HTTP response arrives on the main thread
        // after onCreateView returns, so it sees the restored buid and divisionId.
        getBuData();

        // Users with one of two role ids or one of three EHS role ids get their last BU, project
        // and division from the "save_bu" preferences. Every other user is filtered by the single
        // project passed in the extras. The same five-id check recurs throughout the class to
        // split these two paths.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences b1 = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buid = b1.getString("bu", "All");
            projectid = b1.getString("project", "All");
            divisionId = b1.getString("division", "All");

            // Each saved value is normalised the same way: null, empty or "0" becomes the
            // localized All string. Later code compares against that string, so the three forms of
            // "no selection" behave alike.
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
            // When no project was passed, projectid keeps its default "All".
            if (projects != null)
                projectid = projects.getProjectId();
        }
        // Requested after the saved BU, project and division are read above.
        getAMRStatus(users.getUsername(), user_id, projectid);


        // Must run before the priority adapter below. It creates prioritylist with its "All" entry
        // synchronously, and server rows are appended to that same list object when the response
        // arrives.
        getPrioritydata();

        // functionlist was created earlier in this method, so this call can append "All" at once.
        // The function adapter below wraps that list, and rows added by the response go into its
        // backing list.
        getFilteredFunctionList();

        ArrayAdapter<FunctionModel> function_adapter = new ArrayAdapter<FunctionModel>(getActivity(), android.R.layout.simple_spinner_item, functionlist);
        function_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        functionpspinner.setAdapter(function_adapter);

        // ArrayAdapter keeps the given list as its backing store. Priorities appended by the
        // response therefore belong to this adapter without a new one being built.
        ArrayAdapter priority_adapter = new ArrayAdapter<PriorityModel>(getActivity(), android.R.layout.simple_spinner_item, prioritylist);
        priority_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prioritySpinner.setAdapter(priority_adapter);
        gson = gsonBuilder.create();

        // Scroll paging. When a downward scroll brings the last row into view and loading is true,
        // the next page is requested. For example, with 15 rows loaded, 5 on screen and the first
        // visible at index 10, 10 + 5 >= 15 triggers a request with offset 15.
        open_close_recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) are checked. Upward scrolls and the layout
                // pass with dy 0 never request a page.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data

                            savedPosition = lastVisibleItem;

                            // Advanced before the request is sent, so the request carries the new
                            // offset. Rows are appended to amrDataArrayList rather than replacing
                            // it.
                            offset = offset + limit;

                            getAMRStatus(users.getUsername(), user_id, projectid);

                        }
                    }

                }
            }

        });


        // Each tap re-registers the sheet's listeners. setOnClickListener and
        // setOnItemSelectedListener replace any earlier listener, so each widget keeps only one
        // handler.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!priorityID.equalsIgnoreCase(""))
                    prioritySpinner.setSelection(priority_adapter.getPosition(priorityID));
                // Clear resets every filter field to "All", rebuilds the division, business-unit
                // and project lists and reloads page one. The sheet stays open.
                clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The filter button is tinted black on Clear and green500 on Apply, so its
                        // colour shows whether a filter is active.
                        DrawableCompat.setTintList(
                                DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(
                                        ContextCompat.getColor(getContext(), R.color.black))
                        );
                        // The record lists are emptied first, so the page-one reload below starts
                        // from an empty list instead of appending to the old rows.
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
                        projList.clear();

                        limit = 15;
                        offset = 0;

                        // Set to false before getBuData, so the rebuilt project list does not
                        // pre-check "All". getBuData replaces projList, which makes the clear()
                        // above matter only until that happens.
                        is_project_call_first_time = false;
                        getBuData();

                        initiatedBySpeinner.setSelection(0);


                        // offset was reset to 0 above, so this reloads from the first row with
                        // every filter at "All".
                        getAMRStatus(users.getUsername(), user_id, projectid);


                    }
                });

                // Opens a date picker on today's date. The chosen day is written only into the
                // text field, and target_date picks it up when Apply is pressed.
                targetdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();
                        Integer month = cal.get(Calendar.MONTH);
                        Integer day = cal.get(Calendar.DAY_OF_MONTH);
                        Integer year = cal.get(Calendar.YEAR);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, month);
                                cal.set(Calendar.DAY_OF_MONTH, day);
                                // Day-month-year with two, two and four digits, the same pattern
                                // the list sort uses to parse target dates. DatePicker months are
                                // zero-based like Calendar.MONTH, so they pass through without
                                // adjustment.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                String formatted_begin = sdf.format(cal.getTime());
                                targetdate.setText(formatted_begin);
                            }
                        }, year, month, day);
                        datePickerDialog.show();
                    }
                });


                // Not focusable, so a tap opens the picker instead of the soft keyboard.
                enddateSpinner.setFocusable(false);
                enddateSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();
                        Integer month = cal.get(Calendar.MONTH);
                        Integer day = cal.get(Calendar.DAY_OF_MONTH);
                        Integer year = cal.get(Calendar.YEAR);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, year);
                                cal.set(Calendar.MONTH, month);
                                cal.set(Calendar.DAY_OF_MONTH, day);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                String formatted_begin = sdf.format(cal.getTime());
                                enddateSpinner.setText(formatted_begin);
                                // Unlike the target date, end_date is updated at pick time, so it
                                // takes effect on the next request even without pressing Apply.
                                end_date = enddateSpinner.getText().toString();
                            }
                        }, year, month, day);
                        datePickerDialog.show();
                    }
                });


                // Only the index is recorded; Apply converts it to a priority id.
                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        pos = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // function is written as soon as a row is picked, not on Apply. The list at the
                // same index in functionlist matches the adapter built on it.
                functionpspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                        function = functionlist.get(position).getFld_department_id();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // user_id comes from userList at the same index, because the spinner adapter set
                // in getFilterInititiated is built on that list.
                initiatedBySpeinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        user_id = userList.get(position).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


                // Apply copies the priority and target date, maps the "Select" placeholder text
                // back to "All", restarts paging at offset 0 with an empty list, closes the sheet
                // and reloads. It does not read the checkbox spinners. projectid, buid and
                // divisionId change only through callFilterData, getBuData's response or Clear.
                selectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawableCompat.setTintList(
                                DrawableCompat.wrap(filterBtn.getBackground()),
                                ColorStateList.valueOf(
                                        ContextCompat.getColor(getContext(), R.color.green500))
                        );

                        // With no pick since the adapter was set, pos is 0, which is the "All"
                        // entry added first by getPrioritydata.
                        priorityID = prioritylist.get(pos).getPriority_id();


                        target_date = targetdate.getText().toString();

                        // Both fields show "Select" after Clear. That placeholder must not reach
                        // the server as a date, so it becomes "All".
                        if (target_date.toString().equalsIgnoreCase("Select"))
                            target_date = "All";
                        if (end_date.toString().equalsIgnoreCase("Select"))
                            end_date = "All";

                        limit = 15;
                        offset = 0;
                        amrDataArrayList.clear();

                        bottomSheetDialog.dismiss();

                        getAMRStatus(users.getUsername(), user_id, projectid);

                    }
                });
                // The same sheet view is attached on every opening, so earlier selections and
                // typed dates remain visible.
                bottomSheetDialog.setContentView(bottomSheetDialogView);
                bottomSheetDialog.show();
            }
        });

        return view;
    }
    /**
     * Builds placeholder division, business-unit and project lists at once, then fetches the
     * divisions and units assigned to the employee. The response fills divisionList, buList and
     * buList2, restores the saved selections and calls getProjects to load projects for the chosen
     * units.
     */
    private void getBuData() {

        // Reset to 0 so that a rebuild after Clear does not reuse a division index from an earlier
        // response.
        div_pos = 0;
        projList = new ArrayList<>();

        // Every checkbox list starts with a header row at index 0, whose name the adapters show as
        // the summary text, and an All row at index 1. Loops elsewhere start at index 2 to skip
        // these two rows.
        CheckListModel checkListModel23 = new CheckListModel();
        checkListModel23.setId(getResources().getString(R.string.select));
        checkListModel23.setName(getResources().getString(R.string.select));
        checkListModel23.setSelected(false);
        projList.add(checkListModel23);

        CheckListModel checkListModel22 = new CheckListModel();
        checkListModel22.setId("");
        // Pre-checks the project All row only on the first build and only while projectid is All.
        // On the first call from onCreateView that holds, because projectid is restored
        // afterwards.
        if (is_project_call_first_time && projectid.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel22.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel22.setName("All");

        projList.add(checkListModel22);


        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setDivision_id("");
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        buList.add(checkListModel);
        // buList and buList2 share these header objects, so renaming one header renames the other.
        buList2.add(checkListModel);


        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setName(getResources().getString(R.string.all));
        checkListModel2.setId(getResources().getString(R.string.all));

        checkListModel2.setDivision_id("");

        buList.add(checkListModel2);
        buList2.add(checkListModel2);

        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);


        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.select));
        checkListModel3.setName(getResources().getString(R.string.select));
        checkListModel3.setSelected(false);
        divisionList.add(checkListModel3);
        divisionList2.add(checkListModel3);



        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setName(getResources().getString(R.string.all));
        checkListModel4.setId(getResources().getString(R.string.all));

        divisionList.add(checkListModel4);

        divisionList2.add(checkListModel4);

        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        // The employee id is appended without URL encoding.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?" + "empId=" + users.getEmployee_id();


        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }


        // Cleared before the response sets it to the name of the restored business unit.
        bu_temp_name = "";

        // Volley delivers this callback on the main thread. It can therefore touch the spinners
        // and lists, and it runs only after onCreateView has returned.
        StringRequest request = new StringRequest(BU_LIST, response -> {
            try {

                JSONObject objectoutput = new JSONObject(response);
                String status = objectoutput.getString("status");
                // Any other status leaves the placeholder lists from above in place. A parse
                // failure is only printed.
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = objectoutput.getJSONArray("divList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        // Each server division becomes checkListModel12, whose child list holds
                        // that division's business units. removeBu and getName copy units from it
                        // later.
                        String div_name = object.optString("fld_segment_name");
                        String div_id = object.optString("fld_segment_master_id");


                        CheckListModel checkListModel12 = new CheckListModel();
                        checkListModel12.setId(div_id);
                        checkListModel12.setName(div_name);
                        // buList is replaced for every division. After the loop it holds only the
                        // last division's units unless a later step swaps in another list.
                        buList = new ArrayList<>();

                        CheckListModel checkListModel123 = new CheckListModel();
                        checkListModel123.setId(getResources().getString(R.string.select));
                        checkListModel123.setDivision_id("");
                        checkListModel123.setName(getResources().getString(R.string.select));
                        checkListModel123.setSelected(false);
                        buList.add(checkListModel123);


                        CheckListModel checkListModel24 = new CheckListModel();
                        checkListModel24.setName(getResources().getString(R.string.all));
                        checkListModel24.setId(getResources().getString(R.string.all));

                        checkListModel24.setDivision_id("");

                        buList.add(checkListModel24);


                        // Listed roles: units are checked only when buid is All or matches. A
                        // saved division and unit are restored, and projects load for the matching
                        // unit.
                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                            buList = new ArrayList<>();
                            // buList2 is replaced only for the first division. For later divisions
                            // it keeps growing, so it ends with one Select and All pair followed
                            // by the units of every division.
                            if (i == 0) buList2 = new ArrayList<>();

                            CheckListModel checkListModel25 = new CheckListModel();
                            checkListModel25.setId(getResources().getString(R.string.select));
                            checkListModel25.setName(getResources().getString(R.string.select));
                            checkListModel25.setSelected(false);
                            checkListModel25.setDivision_id("");
                            buList.add(checkListModel25);
                            if (i == 0) buList2.add(checkListModel25);

                            CheckListModel checkListModel36 = new CheckListModel();
                            checkListModel36.setName(getResources().getString(R.string.all));
                            checkListModel36.setDivision_id("");
                            checkListModel36.setId(getResources().getString(R.string.all));
                            // With no saved unit, the All row is checked and the header reads All.
                            if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                checkListModel36.setSelected(true);
                                buList.get(0).setName(getResources().getString(R.string.all));

                            }

                            buList.add(checkListModel36);
                            if (i == 0) buList2.add(checkListModel36);

                            JSONArray jsonArray1 = object.getJSONArray("buAL");

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                CheckListModel checkListModel35 = new CheckListModel();

                                JSONObject object1 = jsonArray1.getJSONObject(j);
                                String bu_name = object1.optString("fld_business_unit_name", "");
                                // Units named All, HO, BOT or AL (any case) are left out of every
                                // list.
                                if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {

                                    String bu_id = object1.optString("fld_business_unit_id", "");

                                    checkListModel35.setName(bu_name);
                                    checkListModel35.setDivision_id(div_id);
                                    checkListModel35.setId(bu_id);
                                    if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                        checkListModel35.setSelected(true);

                                    }
                                    buList.add(checkListModel35);
                                    buList2.add(checkListModel35);
                                    // div_pos is i + 2 because divisionList has two placeholder
                                    // rows before the first division. For example, the third
                                    // division (i = 2) sits at index 4. The match is tested inside
                                    // the unit loop, so a division with no remaining units can
                                    // never match.
                                    if (divisionId.equalsIgnoreCase(div_id)) {
                                        div_pos = i + 2;
                                        Log.e("TAG", "Division match with division");
                                        checkListModel12.setSelected(true);
                                        divisionList.get(0).setName(div_name);

                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                            // Restores the saved unit: the row is checked, its
                                            // name goes into the header, and its projects are
                                            // fetched with flag true so the saved project can be
                                            // pre-checked.
                                            if (buid.equalsIgnoreCase(bu_id)) {
                                                checkListModel35.setSelected(true);
                                                bu_temp_name = bu_name;
                                                buList.get(0).setName(bu_name);
                                                getProjects(bu_id, true);
                                            }
                                            if (buid.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                buList.get(1).setSelected(true);
                                                checkListModel35.setSelected(true);
                                            }


                                        } else {
                                            getProjects(bu_id, true);
                                            buid = bu_id;
                                            if (is_project_call_first_time) {
                                                buList.get(0).setName(bu_name);
                                                checkListModel35.setSelected(true);
                                                divisionList.get(0).setName(div_name);
                                            }
                                        }

                                    }

                                }

                            }
                            Log.e(TAG, "bu_list=" + buList.size());
                            checkListModel12.setCheckListModelList(buList);
                        } else {
                            // For other users, every remaining unit of the division is checked,
                            // buid becomes All, and the unit ids are joined with commas. For
                            // example, ids 4 and 7 give "4,7", and getProjects is called once per
                            // division with that string.
                            JSONArray jsonArray1 = object.getJSONArray("buAL");
                            StringBuilder bu_builder = new StringBuilder();

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                CheckListModel checkListModel35 = new CheckListModel();

                                JSONObject object1 = jsonArray1.getJSONObject(j);
                                String bu_name = object1.optString("fld_business_unit_name", "");
                                if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {

                                    String bu_id = object1.optString("fld_business_unit_id", "");

                                    checkListModel35.setName(bu_name);
                                    checkListModel35.setDivision_id(div_id);
                                    checkListModel35.setId(bu_id);
                                    buList.get(1).setSelected(true);
                                    checkListModel35.setSelected(true);
                                    buList.add(checkListModel35);
                                    buList2.add(checkListModel35);
                                    buList2.get(1).setSelected(true);
                                    buList2.get(0).setName(getResources().getString(R.string.all));
                                    // A comma goes only between ids, never before the first one.
                                    if (bu_builder.length() > 0) {
                                        bu_builder.append(",");
                                    }
                                    bu_builder.append(bu_id);
                                    buid = "All";
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                            }
                            getProjects(bu_builder.toString(), true);
                            checkListModel12.setCheckListModelList(buList);
                        }
                        // With no saved division, every division row and the All row are checked
                        // and the header reads All.
                        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divisionList.get(0).setName(getResources().getString(R.string.all));
                            divisionList.get(1).setSelected(true);
                            checkListModel12.setSelected(true);
                        }

                        // The division row is added even when none of its units passed the name
                        // filter.
                        divisionList.add(checkListModel12);


                    }

                    // The adapter is rebuilt once after the loop, so the spinner shows the final
                    // selection state instead of the placeholder list.
                    if (divisionList.size() > 0) {
                        divisionAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, divisionList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.division), CloseAMRFollowUpFragment.this);
                        divisionSpinner.setAdapter(divisionAdapter);
                    }
                    // Picks the unit list to show. When BU and division are both All, it is
                    // buList2 with every division's units. When no saved division matched (div_pos
                    // 0), it is buList with the last division's units. Otherwise it is the child
                    // list of the matched division.
                    if (buList.size() > 0) {
                        if (buid.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), CloseAMRFollowUpFragment.this);
                                groupSpinner.setAdapter(buAdapter);
                            } else {
                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList2, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), CloseAMRFollowUpFragment.this);
                                groupSpinner.setAdapter(buAdapter);
                            }

                        } else {
                            if (div_pos == 0) {
                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), CloseAMRFollowUpFragment.this);
                                groupSpinner.setAdapter(buAdapter);
                            } else {
                                buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), CloseAMRFollowUpFragment.this);
                                groupSpinner.setAdapter(buAdapter);
                            }
                        }

                    }

                    // Both spinners snap back to row 0 after any pick. Row 0 is the header, whose
                    // name carries the summary of the checked rows.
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
        }, error -> {

            Log.e("VolleyError", error.toString());
        });
        // A 180000 ms socket timeout, one retry and a backoff multiplier of 1.0, so a slow server
        // gets two attempts of three minutes each. The other requests in this class use the same
        // policy.
        request.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // One Volley queue is shared by the requests of this screen.
        RequestQueue requestQueue1 = getRequestQueue();
        requestQueue1.add(request);
    }

    /**
     * Index in divisionList of the division matching the saved divisionId, or 0 when none matched.
     * Real divisions start at 2, so 0 cannot be a real match.
     */
    private int div_pos = 0;

    /**
     * Replaces prioritylist with a new list whose first entry is All, then appends each server row
     * as a risk id and label. A non-success status, a parse failure or a network error each show a
     * snackbar whose RETRY action calls this method again.
     */
    private void getPrioritydata() {
        prioritylist = new ArrayList<>();

        PriorityModel priority = new PriorityModel();
        priority.setPriority_id("All");
        priority.setPriority_status("All");
        prioritylist.add(priority);
        String URL = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL);

                            JSONObject objectoutput = new JSONObject(response);
                            String status = objectoutput.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = objectoutput.getJSONArray("list");

                                System.out.println(jsonArray.length());

                                // Server rows come after All, so spinner index 0 always means
                                // "All" and index n means the n-th server row.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String risk_id = object.optString("fld_risk_hour_id");
                                    String risk_status = object.optString("fld_risk");


                                    PriorityModel priorityModel = new PriorityModel();

                                    priorityModel.setPriority_id(risk_id);
                                    priorityModel.setPriority_status(risk_status);

                                    prioritylist.add(priorityModel);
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
                        } catch (Exception ex) {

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
                            ex.printStackTrace();


                        }
                    }
                }, new Response.ErrorListener() {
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue1 = getRequestQueue();
        requestQueue1.add(stringRequest);
        // Empties the queue's response cache after this request is queued. getBuData and
        // getFilterInititiated queue their requests without doing this.
        requestQueue1.getCache().clear();

    }

    /**
     * Fetches one page of records with every current filter. Rows are appended to
     * amrDataArrayList, the whole list is sorted by target date and a new adapter is installed.
     * Callers must reset offset and clear the list themselves when a fresh first page is wanted,
     * as Apply and Clear do.
     */
    public void getAMRStatus(String per_res_username, String user_iid, String projkectid) {
        // Only the first load shows the dialog, so later pages arrive without blocking the screen.
        if (firstTime) {
            loadingDialog.show();
        }
        // Values are concatenated without URL encoding. A comma-joined projectid such as "11,12"
        // is sent as is. limit and offset come from the paging fields, so the first page asks for
        // limit=15&offset=0.
        String URL = BASE_URL+"getAMRCreationList?projectId="+projkectid+"&function="+function+"&target_date="+target_date+"&priority="+priorityID+"&initiated_by="+user_iid+"&limit="+limit+"&offset="+offset+"&status=3&amr_cat=All&amr_type=All&&moderator_status="+status+"&per_res="+per_res_username+"&end_date="+end_date+"&division_id="+divisionId+"&bu_id="+buid+"&category="+category;

            stringRequest = new StringRequest(URL, response -> {
                // Reset first, before parsing, so a page that fails to parse still lets the next
                // downward scroll ask again.
                loading = true;
                try {

                    System.out.println(URL);

                    JSONObject objectoutput = new JSONObject(response);
                    String status = objectoutput.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = objectoutput.getJSONArray("AMRCreationList");

                        // Each record object becomes an AMRData with its fields read by optString.
                        // Missing keys therefore become empty strings instead of throwing.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            AMRData pendingloop = new AMRData();

                            pendingloop.setFld_moderator_status_ID(jsonObject.optString("fld_moderator_status_ID"));
                            pendingloop.setFld_amr_status(jsonObject.optString("fld_amr_status"));
                            pendingloop.setFld_section_id(jsonObject.optString("fld_section_id"));
                            pendingloop.setFld_amr_id(jsonObject.optString("fld_amr_id"));
                            pendingloop.setFldEndDate(jsonObject.optString("fld_end_date"));
                            pendingloop.setFld_initiated_date(jsonObject.optString("fld_initiated_date"));
                            pendingloop.setFld_latest_action_remarks(jsonObject.optString("fld_latest_action_remarks"));
                            pendingloop.setFldActivityTypeID(jsonObject.optString("fld_activity_type_ID"));
                            pendingloop.setFldInitiatedByName(jsonObject.optString("fld_initiated_by_name"));
                            pendingloop.setFldActivityTypeName(jsonObject.optString("fld_activity_type_name"));
                            pendingloop.setFldEndDate(jsonObject.optString("fld_initiated_by_ID"));
                            pendingloop.setFldFunctionName(jsonObject.optString("fld_function_name"));
                            pendingloop.setPerson_responsible_empName(jsonObject.optString("person_responsible_empName"));
                            pendingloop.setFldPriorityId(jsonObject.optString("fld_priority_id"));
                            pendingloop.setFldFunctionId(jsonObject.optString("fld_function_id"));
                            pendingloop.setFldTargetDate(jsonObject.optString("fld_target_date"));
                            pendingloop.setFld_action_taken(jsonObject.optString("fld_action_taken"));
                            pendingloop.setFld_latest_action_remarks(jsonObject.optString("fld_latest_action_remarks"));
                            pendingloop.setPerson_responsible_username(jsonObject.optString("person_responsible_username"));
                            pendingloop.setFldAmrStatusID(jsonObject.optString("fld_amr_status_ID"));
                            pendingloop.setRevised_targetdate(jsonObject.optString("fld_revised_target_date"));
                            pendingloop.setFldProjectId(jsonObject.optString("fld_project_id"));
                            pendingloop.setFld_section_name(jsonObject.optString("fld_section_name"));
                            pendingloop.setFld_upload_file_path(jsonObject.optString("fld_upload_file_path"));
                            pendingloop.setFldBuName(jsonObject.optString("fld_bu_name"));
                            pendingloop.setModerator_status(jsonObject.optString("fld_moderator_status"));
                            pendingloop.setFldPriorityName(jsonObject.optString("fld_priority_name"));
                            pendingloop.setFldProjectName(jsonObject.optString("fld_project_name"));
                            pendingloop.setFld_sub_function(jsonObject.optString("fld_cross_function"));
                            pendingloop.setFld_amr_cat_name(jsonObject.optString("fld_amr_cat_name"));
                            pendingloop.setFldBuId(jsonObject.optString("fld_bu_Id"));
                            pendingloop.setFld_upload_file_name(jsonObject.optString("fld_upload_file_name"));
                            pendingloop.setFld_amr_cat_id(jsonObject.optString("fld_amr_cat_id"));
                            pendingloop.setFld_initiated_date(jsonObject.optString("fld_initiated_date"));
                            pendingloop.setFldEndDate(jsonObject.optString("fld_end_date"));
                            pendingloop.setModified_date(jsonObject.optString("modified_date"));
                            pendingloop.setAmr_dataSeries(jsonObject.optString("tbl_amr_series"));
                            pendingloop.setFld_division_name(jsonObject.optString("fld_division_name"));
                            pendingloop.setFld_moderator_status_ID(jsonObject.optString("fld_moderator_status_ID"));
                            amrDataArrayList.add(pendingloop);

                            // Cleared only when at least one row is parsed, so an empty first
                            // response leaves firstTime true.
                            firstTime = false;

                            // The count shown is the server's totalRecords value, not the size of
                            // the loaded list. It can therefore exceed the number of rows on
                            // screen until every page is loaded.
                            totalcount.setText(String.valueOf(objectoutput.optString("totalRecords")));
                            if (amrDataArrayList.size() > 0) {

                                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                // This block sits inside the row loop. After each parsed row, the
                                // accumulated list is re-sorted and a new adapter is set. After
                                // the loop, the full list is in ascending target-date order, with
                                // older pages mixed in by date and not kept in page order.
                                Collections.sort(amrDataArrayList, new Comparator<AMRData>() {
                                    @Override
                                    public int compare(AMRData t1, AMRData t2) {
                                        try {
                                            // Dates are parsed with the day-month-year pattern
                                            // used by the date pickers. Both dates must parse for
                                            // this comparison; otherwise the catch block below
                                            // orders them.
                                            return dateFormat.parse(t1.getFldTargetDate()).compareTo(dateFormat.parse(t2.getFldTargetDate()));
                                        } catch (ParseException e) {
                                            // An empty or unparsable target date sorts after the
                                            // valid ones.
                                            return Boolean.compare(dateFormat.parse(t1.getFldTargetDate(), new ParsePosition(0)) == null,
                                                    dateFormat.parse(t2.getFldTargetDate(), new ParsePosition(0)) == null);
                                        }
                                    }
                                });

                                // A new adapter over the same list resets the scroll position,
                                // which is why the next step scrolls back to savedPosition.
                                amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(amrListAapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                                // Called only after rows exist, because it keeps only those
                                // initiators whose names appear in the loaded records.
                                getFilterInititiated();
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
                                if (firstTime) {
                                    totalcount.setText("0");

                                    amrDataArrayList.clear();
                                    amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(amrListAapter);

                                }
                            }
                        }
                        // An empty first page shows a count of 0 and an adapter over the current,
                        // already cleared, list. An empty later page changes nothing, so the
                        // loaded rows stay.
                        if (jsonArray.length() == 0 && offset == 0) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }
                    } else {
                        // On a non-success status, the list is cleared and the count set to 0 only
                        // if nothing has been loaded yet or this is the first page. A failing later
                        // page leaves the existing rows untouched.
                        if (firstTime || offset == 0) {
                            amrDataArrayList.clear();

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            totalcount.setText("0");
                            amrListAapter = new AMRListAapter2(getActivity(), amrDataArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(amrListAapter);
                        }

                        if (firstTime) {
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
                    }
                } catch (Exception ex) {

                    // A parse or format failure closes the dialog and shows a snackbar, but keeps
                    // the rows already loaded.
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
                    ex.printStackTrace();

                }
            }, error -> {
                // loading is set back to true so a later downward scroll can ask again. offset
                // keeps the value it was advanced to before this request.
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
            });


            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    1,
                    1.0f));
            RequestQueue requestQueue1 = getRequestQueue();
            requestQueue1.add(stringRequest);
            // As in getPrioritydata, the response cache is emptied right after queuing.
            requestQueue1.getCache().clear();
    }

    /**
     * Cancels the latest list request, which is the only one kept in a field, then stops the
     * shared queue. Nulling the queue makes getRequestQueue create a new one if the view is
     * created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private RequestQueue requestQueue;

    /**
     * Created on first use from the activity context and reused by every request until
     * onDestroyView stops it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        return requestQueue;
    }

    /**
     * Opens AMRFollowUpActivity in read mode with status "close" for the tapped record. It also
     * passes on the same projects, users, permission, project list and base URL that this screen
     * received.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Expects the clicked view's tag to be its RecyclerView.ViewHolder. The adapter
            // position indexes amrDataArrayList, which is the list the current adapter was built
            // on.
            int positon = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            Bundle b = new Bundle();
            // A fresh AMRData receives only the fields set below. Fields such as project id,
            // business-unit id and priority id are not copied and stay unset on the passed model.
            AMRData amr_model = new AMRData();
            amr_model.setFld_action_taken(amrDataArrayList.get(positon).getFld_action_taken());
            amr_model.setFld_amr_cat_name(amrDataArrayList.get(positon).getFld_amr_cat_name());
            amr_model.setFld_section_name(amrDataArrayList.get(positon).getFld_section_name());
            amr_model.setFld_sub_function(amrDataArrayList.get(positon).getFld_sub_function());
            amr_model.setFldBuName(amrDataArrayList.get(positon).getFldBuName());
            amr_model.setFldFunctionName(amrDataArrayList.get(positon).getFldFunctionName());
            amr_model.setFldProjectName(amrDataArrayList.get(positon).getFldProjectName());
            amr_model.setFldEndDate(amrDataArrayList.get(positon).getFldEndDate());
            amr_model.setFldTargetDate(amrDataArrayList.get(positon).getFldTargetDate());
            amr_model.setFldInitiatedByName(amrDataArrayList.get(positon).getFldInitiatedByName());
            amr_model.setFldPriorityName(amrDataArrayList.get(positon).getFldPriorityName());
            amr_model.setFld_action_taken(amrDataArrayList.get(positon).getFld_action_taken());
            amr_model.setFldActivityTypeName(amrDataArrayList.get(positon).getFldActivityTypeName());
            amr_model.setFld_amr_id(amrDataArrayList.get(positon).getFld_amr_id());
            amr_model.setModerator_status(amrDataArrayList.get(positon).getModerator_status());
            amr_model.setFld_amr_status(amrDataArrayList.get(positon).getFld_amr_status());
            amr_model.setFldAmrStatusID(amrDataArrayList.get(positon).getFldAmrStatusID());
            amr_model.setFld_upload_file_name(amrDataArrayList.get(positon).getFld_upload_file_name());
            amr_model.setFld_upload_file_path(amrDataArrayList.get(positon).getFld_upload_file_path());
            amr_model.setFld_initiated_date(amrDataArrayList.get(positon).getFld_initiated_date());
            amr_model.setRevised_targetdate(amrDataArrayList.get(positon).getRevised_targetdate());
            amr_model.setFld_latest_action_remarks(amrDataArrayList.get(positon).getFld_latest_action_remarks());
            amr_model.setModified_date(amrDataArrayList.get(positon).getModified_date());
            amr_model.setFldEndDate(amrDataArrayList.get(positon).getFldEndDate());
            amr_model.setFld_amr_cat_id(amrDataArrayList.get(positon).getFld_amr_cat_id());
            amr_model.setFldActivityTypeID(amrDataArrayList.get(positon).getFldActivityTypeID());
            amr_model.setFld_section_id(amrDataArrayList.get(positon).getFld_section_id());
            amr_model.setAmr_dataSeries(amrDataArrayList.get(positon).getAmr_dataSeries());
            amr_model.setFld_moderator_status_ID(amrDataArrayList.get(positon).getFld_moderator_status_ID());

            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);
            b.putString("mode", "read");
            b.putString("status", "close");
            b.putSerializable("amrModel", amr_model);
            Intent i = new Intent(getActivity(), AMRFollowUpActivity.class);
            i.putExtras(b);
            startActivity(i);


        }

    };

    /**
     * Rebuilds userList as "All" followed by the initiators named in the loaded records, then
     * replaces the initiated-by spinner adapter. An initiator is kept when its name contains the
     * initiator name of at least one loaded record.
     */
    private void getFilterInititiated() {
        userList = new ArrayList<>();
        NameAndIdModel nameAndIdModel = new NameAndIdModel();
        nameAndIdModel.setName("All");
        nameAndIdModel.setId("All");
        userList.add(nameAndIdModel);

        // The username is appended without URL encoding.
        String URL = BASE_URL + "getAMRInitiatedByList" + "?per_res_username=" + users.getUsername();
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject objectoutput = new JSONObject(response);
                            String status = objectoutput.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = objectoutput.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    NameAndIdModel initiated_by = new NameAndIdModel();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String institatedBY = object.optString("initiated_by_name", "");
                                    String institatedByID = object.optString("initiated_by_userid", "");
                                    initiated_by.setId(institatedByID);
                                    initiated_by.setName(institatedBY);

                                    // The same initiated_by object is added once for each matching
                                    // record. For example, three matching records add it three
                                    // times, and the set below collapses those repeats into one
                                    // entry while keeping first-seen order.
                                    if (amrDataArrayList.size() > 0) {
                                        for (int j = 0; j < amrDataArrayList.size(); j++) {
                                            if (initiated_by.getName().contains(amrDataArrayList.get(j).getFldInitiatedByName())) {

                                                userList.add(initiated_by);
                                            }
                                        }
                                    }
                                    // drop duplicate entries added for several matching records
                                    Set<NameAndIdModel> userListSet = new LinkedHashSet<NameAndIdModel>(userList);

                                    userList.clear();
                                    userList.addAll(userListSet);
                                }
                                // A new adapter is set after every successful list load. The
                                // spinner's row positions line up with userList, which the
                                // selection listener relies on.
                                ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(getActivity(), android.R.layout.simple_spinner_item, userList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                initiatedBySpeinner.setAdapter(adapter);


                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();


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
        RequestQueue requestQueue1 = getRequestQueue();
        requestQueue1.add(stringRequest);
    }

    /**
     * Appends "All" and then the server's functions to functionlist, which the function spinner
     * adapter already wraps. On success, it saves the full list through Constants.savefucntionList
     * under "function_list". It is meant to run once per view, because the list is appended to and
     * never cleared here.
     */
    public void getFilteredFunctionList() {

        FunctionModel functionModel = new FunctionModel();

        functionModel.setFld_department_id("All");
        functionModel.setFld_department_name("All");

        functionlist.add(functionModel);
        loadingDialog.show();
        // Uses projectid and user_id as they stand when called. From onCreateView, that is after
        // projectid has been restored or taken from the extras.
        String URL = BASE_URL + "getFilterFunctionList" + "?=&projectId=" + projectid + "&initiatorId=" + user_id + "&per_res=" + users.getUsername() + "&mod_status=" + 2;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL);

                            JSONObject objectoutput = new JSONObject(response);
                            String status = objectoutput.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = objectoutput.getJSONArray("existingList");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                                    String function_department_id = jsonObject.optString("fld_department_id");
                                    String function_department = jsonObject.optString("fld_department");

                                    FunctionModel functionModel = new FunctionModel();
                                    functionModel.setFld_department_name(function_department);
                                    functionModel.setFld_department_id(function_department_id);

                                    functionlist.add(functionModel);

                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);


                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // Saved only after every server row has been appended, so the
                                // stored list matches the spinner's contents.
                                Constants.savefucntionList(functionlist, "function_list", getActivity());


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
                        } catch (Exception ex) {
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
                            ex.printStackTrace();


                        }
                    }
                }, new Response.ErrorListener() {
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue1 = getRequestQueue();
        requestQueue1.add(stringRequest);
        requestQueue1.getCache().clear();

    }

    /**
     * Turns the project checkbox state into projectid. The ids of checked rows are joined with
     * commas; for example, checked projects with ids 11 and 12 give "11,12". A checked row named
     * All, or no checked row at all, gives the All string. If no project adapter exists yet,
     * projectid is left unchanged.
     */
    public void callFilterData() {

        Log.e("TAG", "Sel_bu_id=" + "");

        projSel.setLength(0);

        if (projectAdapter != null) {
            for (CheckListModel c : projectAdapter.getListState()) {
                if (c.isSelected()) {
                    // A checked All row wins over any individually checked project. The partial id
                    // list is discarded and the loop stops.
                    if (c.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    }
                    if (projSel.length() > 0)
                        projSel.append(",");
                    projSel.append(c.getId());

                }
            }
            // The result is written to projectid only; reloading the list is left to the next
            // getAMRStatus call.
            String proj_id = "";
            if (projSel.length() > 0) {

                proj_id = projSel.toString();
                projectid = proj_id;
            } else {
                proj_id = getResources().getString(R.string.all);
                projectid = proj_id;
            }
            Log.e("TAG", "Sel_project_id=" + proj_id);
        }
    }

    @Override
    public void getChildAndGrpPos(int grp_pos, int child_pos) {

    }

    /**
     * Appends the projects of one or more business units, given as a comma-joined id string, to
     * projList and rebuilds the project spinner. flag true comes from getBuData and restores a
     * saved project or pre-checks all. flag false comes from getName and callProjectforMultipleBU
     * after a user pick.
     */
    private void getProjects(String b_id,boolean flag) {
        loadingDialog.show();
        // The business-unit id string is appended without URL encoding, so a list such as "4,7"
        // reaches the server as is.
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + b_id;
        Log.e(TAG, "url=" + URL);


        StringRequest stringRequest = new StringRequest(URL,
                response -> {
                    try {

                        JSONObject objectoutput = new JSONObject(response);
                        String status = objectoutput.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            JSONArray jsonArray = objectoutput.getJSONArray("data");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                CheckListModel checkListModel = new CheckListModel();
                                JSONObject object = jsonArray.getJSONObject(i);
                                String program_name = object.optString("program_name", "");
                                String program_id = object.optString("program_id", "");
                                object.optString("fld_business_unit_name", "");
                                String bu_id = object.optString("fld_business_unit_id", "");
                                // After a user pick, if the header reads All, the All row is
                                // unchecked and the header is rebuilt from the names of checked
                                // projects from index 2. This runs once per returned project, so
                                // it repeats for each row.
                                if (!flag) {
                                    StringBuilder builder2 = new StringBuilder();
                                    ArrayList<CheckListModel> checkListModelList = projectAdapter.getListState();
                                    if (checkListModelList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        projList.get(1).setSelected(false);
                                        projList.get(0).setName(getResources().getString(R.string.select));
                                        for (int j = 2; j < checkListModelList.size(); j++) {
                                            CheckListModel c = checkListModelList.get(j);
                                            if (c.isSelected()) {
                                                if (builder2.length() > 0) {
                                                    builder2.append(",");
                                                }
                                                builder2.append(c.getName());
                                            }
                                        }
                                        if (builder2.length() > 0) {
                                            checkListModelList.get(0).setName(builder2.toString());
                                        }
                                    }
                                }
                                if (!program_name.equalsIgnoreCase("All")) {
                                    checkListModel.setName(program_name);
                                    checkListModel.setSelected(false);
                                    checkListModel.setId(program_id);
                                    checkListModel.setBuId(bu_id);
                                }
                                // Restores a single saved project by exact id. A comma-joined
                                // projectid matches no program id, so nothing is pre-checked in
                                // that case.
                                if (projectid.equalsIgnoreCase(program_id) && flag) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(program_name);
                                    checkListModel.setSelected(true);
                                }

                                // On the first load with projectid All, every project and the All
                                // row are checked and the header reads All.
                                if (projectid.equalsIgnoreCase(getResources().getString(R.string.all)) && flag) {
                                    Log.e(TAG, "called first time");
                                    if (is_project_call_first_time) {
                                        checkListModel.setSelected(true);
                                        projList.get(1).setSelected(true);
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }
                                // Rows are appended, never replaced. Projects from several
                                // business units therefore accumulate until removeProject or a
                                // list rebuild removes them.
                                projList.add(checkListModel);


                            }
                            if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (is_project_call_first_time) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }

                            }
                            // Responses arrive one at a time on the main thread. When getBuData
                            // starts several getProjects calls, only the first response to arrive
                            // sees this flag as true.
                            is_project_call_first_time = false;
                            if (projList.size() > 0) {
                                // Inside a lambda, this still refers to the fragment, so it can be
                                // passed where the anonymous classes elsewhere use
                                // CloseAMRFollowUpFragment.this.
                                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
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
                            // The dialog shown at the start of this method is closed only on a
                            // success status. A non-success status, a parse failure or a network
                            // error leaves it as it is.
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }

                    } catch (
                            Exception ex) {
                        ex.printStackTrace();
                    }
                }, error ->

        {


            Log.e("VolleyError", error.toString());
        });

        stringRequest.setRetryPolicy(new

                DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue1 = getRequestQueue();
        requestQueue1.add(stringRequest);
        requestQueue1.getCache().clear();

    }


    @Override
    public void getPos(int pos) {

    }

    /**
     * Removes the units of division div_id from the current business-unit state and unchecks the
     * All row. It then re-adds the units of each division still listed in mul_div_id, for the
     * listed roles, and rebuilds the spinners. Placeholder rows have division id "", so a
     * non-empty div_id never removes them.
     */
    public void removeBu(String div_id, StringBuilder mul_div_id) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + div_id + ",mul_div_id=" + mul_div_id);

        if (div_id != null && !div_id.isEmpty()) {

            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {
                CheckListModel bu = iterator.next();
                if (bu.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG, "div_name=" + bu.getName() + ",div_id=" + bu.getId());
                    iterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());

        // Index 1 is the All row, assuming the two placeholder rows are still present.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + mul_div_id);
        // Splits on commas with any surrounding spaces, so "3, 5" gives "3" and "5". An empty
        // builder gives one empty string, so the list is never empty and the block below still
        // runs.
        List<String> multi_div_list = Arrays.asList(mul_div_id
                .toString()
                .split("\\s*,\\s*"));


        if (multi_div_list != null && multi_div_list.size() > 0) {
            if (buList != null && !buList.isEmpty() && buList.size() > 0) {

                // Only when the unit header currently reads All: the header goes back to Select,
                // then the checked unit names are gathered for a new summary.
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                    if (buAdapter != null && buAdapter.listState.size() > 0) {
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
                        groupSpinner.setAdapter(buAdapter);
                    }


                    // The summary starts with the Select text, so checked units A and B give
                    // "Select,A,B".
                    StringBuilder stringBuilder22 = new StringBuilder();
                    stringBuilder22.append(getResources().getString(R.string.select));
                    for (int j = 0; j < buAdapter.getListState().size(); j++) {
                        if (buAdapter.getListState().get(j).isSelected()) {
                            if (stringBuilder22.length() > 0) {
                                stringBuilder22.append(",");
                            }
                            stringBuilder22.append(buAdapter.getListState().get(j).getName());
                        }
                    }
                    // For each remaining division id, the matching division (searched from index
                    // 2) is found and its unit list is copied. The loop stops at the first match
                    // for that id.
                    for (int i = 0; i < multi_div_list.size(); i++) {
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (multi_div_list.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null && divisionList.get(j).getCheckListModelList() != null)
                                    for (int d = 0; d < divisionList.get(j).getCheckListModelList().size(); d++) {
                                        CheckListModel checkListModel4 = new CheckListModel();
                                        CheckListModel checkListModelList2 = divisionList.get(j).getCheckListModelList().get(d);
                                        checkListModel4.setName(checkListModelList2.getName());
                                        checkListModel4.setId(checkListModelList2.getId());
                                        buArrayList.add(checkListModel4);
                                    }


                                buList.get(0).setName(stringBuilder22.toString());
                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                                // Starts at 2 to skip the copied list's Select and All rows, and
                                // adds each remaining unit unchecked.
                                for (int l = 2; l < buArrayList.size(); l++) {

                                    String bu_id = buArrayList.get(l).getId();
                                    String bu_name = buArrayList.get(l).getName();


                                    CheckListModel checkListModel24 = new CheckListModel();
                                    checkListModel24.setId(bu_id);
                                    checkListModel24.setDivision_id(divisionList.get(j).getId());
                                    checkListModel24.setSelected(false);
                                    checkListModel24.setName(bu_name);
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        buList.add(checkListModel24);

                                    }
                                    buList.get(0).setName(stringBuilder22.toString());


                                }
                                break;
                            }
                        }
                    }

                }

                // When the project adapter holds only its two placeholder rows, its header returns
                // to Select and All is unchecked, because no unit is left to supply projects.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);

                            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projectAdapter.getListState(), CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }

            }
        }

        // For users outside the listed roles, removing the All division with no other division
        // left resets both the business-unit and project lists to their two placeholder rows, with
        // nothing checked.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13") && div_id.equalsIgnoreCase("All") && mul_div_id.toString().isEmpty()) {

            buList = new ArrayList<>();
            CheckListModel checkListModel24 = new CheckListModel();
            checkListModel24.setId(getResources().getString(R.string.select));
            checkListModel24.setName(getResources().getString(R.string.select));
            checkListModel24.setSelected(false);
            checkListModel24.setDivision_id("");
            buList.add(checkListModel24);
            CheckListModel checkListModel23 = new CheckListModel();
            checkListModel23.setId(getResources().getString(R.string.all));
            checkListModel23.setName(getResources().getString(R.string.all));
            checkListModel23.setSelected(false);
            checkListModel23.setDivision_id("");

            buList.add(checkListModel23);

            projList = new ArrayList<>();
            checkListModel24 = new CheckListModel();
            checkListModel24.setId(getResources().getString(R.string.select));
            checkListModel24.setName(getResources().getString(R.string.select));
            checkListModel24.setSelected(false);
            checkListModel24.setDivision_id("");
            projList.add(checkListModel24);
            checkListModel23 = new CheckListModel();
            checkListModel23.setId(getResources().getString(R.string.all));
            checkListModel23.setName(getResources().getString(R.string.all));
            checkListModel23.setSelected(false);
            checkListModel23.setDivision_id("");

            projList.add(checkListModel23);
            projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
            projectSpinner.setAdapter(projectAdapter);
        }

        // The spinner is rebuilt from whatever buList now holds, whichever branches above ran.
        if (buList.size() > 0) {
            buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Adds another business unit's projects to the existing list. flag false means no saved
     * project is restored and the header summary is rebuilt from the checked rows.
     */
    public void callProjectforMultipleBU(String b_id) {
        getProjects(b_id, false);
    }

    /**
     * Resets the project header to Select and deletes every project row whose business-unit id
     * equals bu_id. It then installs a new adapter over the shortened list.
     */
    public void removeProject(String bu_id, StringBuilder mul_bu_id) {
        // stringBuilder23 is the adapter's summary buffer. It is reset to the Select text so the
        // header no longer lists removed projects.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        // The iterator's remove is used so rows can be deleted while walking projList without a
        // ConcurrentModificationException.
        Iterator<CheckListModel> iterator = projList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getBuId().equalsIgnoreCase(bu_id)) {
                iterator.remove();
            }
        }
        projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
    }

    /**
     * Reacts to a pick in a checkbox spinner, identified by its title. For the BU title, name is a
     * business-unit id whose projects are fetched, or All. For the division title, name is a
     * division id whose units are added to the BU list, or All.
     */
    @Override
    public void getName(String name, String title) {
        Log.e(TAG, "name=" + name);
        // A specific unit loads its projects with flag false. All resets the project list to its
        // two placeholder rows, with All checked and shown in the header.
        if (title.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                getProjects(name, false);
            } else {
                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId("");
                checkListModel2.setName("All");
                checkListModel2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel2);
                projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.division))) {
            // A specific division keeps the current units and adds that division's units after
            // them.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder builder = new StringBuilder();
                ArrayList<CheckListModel> listState = buAdapter.getListState();
                // If the unit header read All, the All row is unchecked and the header becomes the
                // comma-joined names of the units still checked.
                if (listState.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int i = 2; i < listState.size(); i++) {
                        CheckListModel c = listState.get(i);
                        if (c.isSelected()) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(c.getName());
                        }
                    }
                    if (builder.length() > 0) {
                        listState.get(0).setName(builder.toString());
                    }
                }
                // Searches real divisions from index 2 for the picked id.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int d = 0; d < divisionList.get(i).getCheckListModelList().size(); d++) {
                            CheckListModel checkListModel4 = new CheckListModel();
                            CheckListModel checkListModelList2 = divisionList.get(i).getCheckListModelList().get(d);
                            checkListModel4.setName(checkListModelList2.getName());
                            checkListModel4.setId(checkListModelList2.getId());
                            checkListModel4.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(checkListModel4);
                        }
                        // Copies the division's units from index 2, skipping its Select and All
                        // rows, and tags each with the division id so removeBu can find them
                        // later.
                        for (int l = 2; l < buArrayList.size(); l++) {
                            String bu_id = buArrayList.get(l).getId();
                            String bu_name = buArrayList.get(l).getName();

                            CheckListModel checkListModel24 = new CheckListModel();
                            checkListModel24.setId(bu_id);
                            checkListModel24.setDivision_id(divisionList.get(i).getId());
                            checkListModel24.setName(bu_name);
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel24);
                            } else {
                                buList.add(checkListModel24);
                            }
                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Division All rebuilds the BU list with its placeholders, with All checked and
                // shown in the header.
                buList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setDivision_id("");
                checkListModel.setSelected(false);
                buList.add(checkListModel);
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId("");
                checkListModel2.setName("All");
                checkListModel2.setSelected(true);
                checkListModel2.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(checkListModel2);
                // For users outside the listed roles, every division's units are added, all
                // checked.
                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                    for (int i = 2; i < divisionList.size(); i++) {
                        Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int d = 0; d < divisionList.get(i).getCheckListModelList().size(); d++) {
                            CheckListModel checkListModel4 = new CheckListModel();
                            CheckListModel checkListModelList2 = divisionList.get(i).getCheckListModelList().get(d);
                            checkListModel4.setName(checkListModelList2.getName());
                            checkListModel4.setId(checkListModelList2.getId());
                            checkListModel4.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(checkListModel4);
                        }
                        for (int l = 2; l < buArrayList.size(); l++) {
                            String bu_id = buArrayList.get(l).getId();
                            String bu_name = buArrayList.get(l).getName();

                            CheckListModel checkListModel24 = new CheckListModel();
                            checkListModel24.setId(bu_id);
                            checkListModel24.setDivision_id(divisionList.get(i).getId());
                            checkListModel24.setSelected(true);
                            checkListModel24.setName(bu_name);
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel24);
                            } else {
                                buList.add(checkListModel24);
                            }
                        }
                    }
                } else {
                    // For the listed roles, no units are added, and the project list is reset to
                    // its placeholders with All checked.
                    projList = new ArrayList<>();
                    CheckListModel checkListModel3 = new CheckListModel();
                    checkListModel3.setId(getResources().getString(R.string.select));
                    checkListModel3.setName(getResources().getString(R.string.select));
                    checkListModel3.setSelected(false);
                    projList.add(checkListModel3);
                    CheckListModel checkListModel5 = new CheckListModel();
                    checkListModel5.setId("");
                    checkListModel5.setName("All");
                    checkListModel5.setSelected(true);
                    projList.get(0).setName(getResources().getString(R.string.all));
                    projList.add(checkListModel5);
                    projectAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, projList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }
                // The BU spinner is rebuilt for both kinds of user after the list is reset.
                buAdapter = new AmrcheckBoxFilterAdapter(getActivity(), 0, buList, CloseAMRFollowUpFragment.this, getResources().getString(R.string.bu), this);
                groupSpinner.setAdapter(buAdapter);
            }
        }
    }
}
