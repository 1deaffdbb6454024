/*
 * Shows a paged list of open checklist items for one mobilisation or demobilisation id, fetched
 * with Volley and narrowed through a bottom sheet of multi-select filter spinners. Filter values
 * live in string fields that default to "All" and are seeded from the launching intent, from saved
 * preferences or from the current project. getBuData fills the division and business-unit
 * spinners, asks getProjects for matching projects and then calls getdata for the first page,
 * while getFilterdata fills the sub-function, priority, id and person lists. The select button
 * joins ticked rows into comma-separated ids, resets paging and reloads; scrolling to the end
 * appends the next page.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every spinner list built by this class follows one layout: index 0 is a header row whose name is
 * the spinner's summary text (Select, All, or the ticked names joined by commas), index 1 is the
 * All row, and real entries start at index 2, which is why loops over these lists begin at 2. The
 * fragment passes itself to each MobilisationFilterAdapter it builds and implements the item
 * callbacks getName, getPos and getChildAndGrpPos.
 */
public class MobilisationChecklistOpenFragmentOld extends Fragment implements View.OnClickListener, OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Lets getFilterdata tick the sub-function passed in the launching intent only until the first
     * match is found; once it is cleared, later reloads of the sub-function list start with
     * nothing ticked.
     */
    boolean filter_call_first_time = true;
    TextView total_count_txt;
    /**
     * Division and business-unit request URL for the logged-in employee, rebuilt on each getBuData
     * call.
     */
    String BU_LIST = "";
    String bu_temp_name = "";
    /**
     * Project option rows: header, All, then the projects appended by getProjects responses. Each
     * project row carries its business-unit id so removeProject can drop the projects of a unit
     * that was unticked.
     */
    ArrayList<CheckListModel> projList;
    /**
     * buList holds the unit rows shown for one division and is replaced per division while
     * getBuData parses; buList2 gathers units across divisions and is shown when both the unit and
     * division filters are All. Each divisionList row after the first two keeps its own unit list
     * as a child list, which removeBu and getName copy from.
     */
    ArrayList<CheckListModel> buList, buList2, divisionList, divisionList2;
    /**
     * True until the first getProjects response is handled; while true, a project filter of All
     * makes that response tick every project and the All row. The clear button sets it back to
     * true.
     */
    boolean is_project_call_first_time = true;
    /**
     * Rows of every page loaded since the last reset. getdata appends to it and hands the whole
     * list to a new adapter, and onClick indexes it by adapter position, so it must stay the list
     * the adapter shows. Replacing it with a new list is how a filter change or reload starts
     * over.
     */
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    int function_pos = 0;
    /**
     * True until a successful page arrives after a reset. While true, getdata shows no progress
     * bar, and an unsuccessful response empties the list and count and shows the No activity
     * snackbar instead of keeping earlier rows.
     */
    boolean isFirstTime = true;
    /**
     * Applied filter values sent by getdata. Each is either "All" or the all string resource for
     * no filter, or a comma-joined list such as "4,9" built by the select button. Dates are held
     * as dd-MM-yyyy and converted only for the request; category is set only when the intent
     * carries a from extra.
     */
    String empId = "", target_date = "All", sub_function = "All", divisionId = "All", category = "", projectId = "All", id = "All", buId = "All", priority = "All", search = "All", review = "All", personResponsible = "All", str_end_date = "All";
    private ChecklistOpenClosedAdapter activityAdapter;
    Snackbar snackbar;
    LinearLayoutManager mLayoutManager;
    Projects projects;
    Permission permission;
    FloatingActionButton fliterBtn;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    /**
     * Paging gate shared by the scroll listener and getdata: the listener requests a page only
     * while it is true and clears it at once, and each response or network error sets it back so
     * the next scroll can page again; an empty page clears it again.
     */
    private boolean loading = true;
    /**
     * Reused buffers for joining ticked ids; each is cleared with setLength(0) before a pass so
     * ids from an earlier pass never leak in.
     */
    StringBuilder idSel, personResponsibleSel, funSel, divSel, prioritySel, buSel, projSel, reviewSel;
    /**
     * savedPosition is the last visible row when a page request starts; getdata scrolls the new
     * adapter back to it so appending a page does not jump the list to the top.
     */
    int visibleItemCount, savedPosition, totalItemCount, firstVisibleItem;
    FloatingActionButton approveBtn, rejectBtn, filter_btn_click;
    private boolean firstTime = true;
    ImageView legend, backBtn, searchBtn;
    ArrayList<NameAndImgModel> functionLists, selectedList;
    EditText et_target_date;
    EditText et_end_date;
    Calendar calendar;
    /**
     * Latest total from the server, kept as text for the count label; a response without
     * totalRecords leaves the previous value in place.
     */
    String totalRecords = "0";
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    Gson gson;
    Dialog loadingDialog;
    /**
     * Checklist kind sent as mobId to the list and filter requests; onClick opens the follow-up
     * screen only for "1" or "2".
     */
    private String mob_or_demob_id = "";
    ArrayList<CheckListModel> functionList, priorityList, mobIdList, personResponsibleList;

    ViewPager viewPager;
    ProgressBar progressBar;
    CoordinatorLayout baseLayout;
    ArrayList<Projects> projectList;
    Users users;
    private String mParam1, mParam2;
    Spinner prioritySpinner, groupSpinner, divisionSpinner, projectSpinner, fucntionSpinner, IDSpinner, review_spinner, personResponsibleSpinner;
    /**
     * Page size: each request asks for limit rows starting at offset. The select and clear buttons
     * reset both to 10 and 0.
     */
    int limit = 10;
    /**
     * Start index of the next page; the scroll listener adds limit to it before each request, so
     * pages go 0, 10, 20 and so on.
     */
    int offset = 0;
    int visibleThreshold = 10;
    Context context;
    /**
     * class_call_first_time holds "0" once a row has been opened, or when it is passed in as "0";
     * onResume then reloads the list from the first page.
     */
    String BASE_URL, class_call_first_time = "";
    /**
     * Helper used to close loadingDialog when a load ends.
     */
    DismissDialog dismissDialog = new DismissDialog();
    MobilisationFilterAdapter buAdapter, divisionAdapter, projectAdapter, personResponsibleAdapter, functionAdapter, mobIdAdapter, priorityAdapter, reviewAdapter;
    /**
     * Position in divisionList of the division matching divisionId, found by getBuData; 0 means no
     * match. Real divisions start at position 2, so a match is never 0.
     */
    int div_pos = 0;
    private String TAG = getClass().getSimpleName();
    LinearLayout equipmentUsage_ll;
    List<EquipmentUsage> euList;
    TextView errorTxt;
    RecyclerView logRecyclerView;
    DailyLog log;
    BottomSheetMaterialDialog deleteDialog;

    ArrayList<CheckListModel> reviewList;
    /**
     * Writes the picked end date into et_end_date as dd-MMM-yyyy; the select button later converts
     * that text to dd-MM-yyyy. monthOfYear is zero-based, the same as Calendar.MONTH, so it is set
     * without adjustment. The month name follows the device's default locale, since no locale is
     * given to SimpleDateFormat.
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
     * Same as end_date but for et_target_date; the two fields are converted separately when the
     * filter is applied.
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
     * Empty constructor the system uses when it recreates the fragment; the fields then come back
     * from the bundle written by onSaveInstanceState.
     */
    public MobilisationChecklistOpenFragmentOld() {
    }

    /**
     * The fragment receives its data through this constructor instead of arguments. The fields are
     * kept in the saved instance state and restored if the system recreates the fragment.
     */
    public MobilisationChecklistOpenFragmentOld(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission,
                                                String mob_or_demob_id, String class_call_first_time) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
        this.class_call_first_time = class_call_first_time;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the constructor values under fixed keys that onCreate reads back, so a key renamed
        // here must be renamed there too. context is not saved; onCreateView takes it from the
        // activity.
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("mob_or_demob_id", mob_or_demob_id);
        outState.putString("class_call_first_time", class_call_first_time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only while users is still null, which is the case after recreation through the
        // empty constructor; a fragment built with the full constructor keeps the values it was
        // given. mob_or_demob_id and class_call_first_time fall back to empty strings when their
        // keys are absent.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            mob_or_demob_id = savedInstanceState.getString("mob_or_demob_id", "");
            class_call_first_time = savedInstanceState.getString("class_call_first_time", "");
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Fresh buffers and an empty result list on every view creation, so a recreated view
        // starts with no rows.
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        personResponsibleSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<MobilisationFollowUpModel>();
        prioritySel = new StringBuilder();
        idSel = new StringBuilder();

        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // context is taken from the hosting activity here; the loading dialog, layout manager,
        // Volley queues and snackbar colours below use it, so it must be set before them.
        context = getActivity();
        calendar = Calendar.getInstance();
        filter_btn_click = (FloatingActionButton) view.findViewById(R.id.filter_btn_click);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        // Shared loading dialog shown by getProjects and getFilterdata and closed through
        // dismissDialog when their responses succeed; it is cancelable so the user can close it.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();
        logRecyclerView = (RecyclerView) view.findViewById(R.id.log_Recycler);
        // The scroll listener queries mLayoutManager for visible positions, so it must be the
        // manager attached here.
        logRecyclerView.setLayoutManager(mLayoutManager);
        logRecyclerView.setHasFixedSize(true);
        fliterBtn = (FloatingActionButton) view.findViewById(R.id.filter_btn);
        // Filter bottom sheet; its spinners, date fields and buttons are found in bottomSheet
        // rather than in the fragment view. Both floating buttons open it.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View bottomSheet = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup_checklist, null);
        Button selectBtn = (Button) bottomSheet.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = (Button) bottomSheet.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_priority);
        groupSpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_divisionSpinner);
        projectSpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = (Spinner) bottomSheet.findViewById(R.id.filterDialog_id);
        review_spinner = (Spinner) bottomSheet.findViewById(R.id.review_spinner);
        personResponsibleSpinner = (Spinner) bottomSheet.findViewById(R.id.person_responsible_spinner);
        et_target_date = (EditText) bottomSheet.findViewById(R.id.et_target_date);
        et_end_date = (EditText) bottomSheet.findViewById(R.id.et_end_date);
        dialog.setContentView(bottomSheet);
        // The launching intent must carry extras, because getString is called on the bundle
        // without a null check.
        Bundle bundle = getActivity().getIntent().getExtras();
        // A from extra means the screen was opened with preset filters: division, unit, project,
        // category and sub-function come straight from the extras and replace the defaults.
        if (bundle.getString("from") != null) {
            Log.e(TAG, "bundle==" + bundle.getString("from"));
            divisionId = bundle.getString(Constants.divisionId);
            buId = bundle.getString(Constants.buId);
            projectId = bundle.getString(Constants.project_id);
            category = bundle.getString(Constants.cat_name);
            sub_function = bundle.getString(Constants.dept_id);
            Log.e(TAG, "div=" + divisionId + ",buId=" + buId + ",pId=" + projectId);
        } else {
            // Without from, users with role id 8 or 9 or EHS role id 6, 7 or 13 get their last
            // saved division, unit and project from the save_bu preferences; anyone else is
            // limited to the current project's id while unit and division stay All.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences settings = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buId = settings.getString("bu", "All");
                projectId = settings.getString("project", "All");
                divisionId = settings.getString("division", "All");
                // A stored value that is null, empty or "0" means no filter and becomes the all
                // string; the preference default "All" applies only when the key is absent. The
                // same rule follows for unit and project.
                if (divisionId == null || divisionId.isEmpty()) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (divisionId.equalsIgnoreCase("0")) {
                    divisionId = getResources().getString(R.string.all);
                }
                if (buId == null || buId.isEmpty()) {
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
                projectId = projects.getProjectId();
            }
        }
        // Clear resets every applied filter to "All", empties the date fields and restarts paging,
        // then rebuilds the option lists. It does not call getdata itself: getBuData's response
        // does, so the list reloads only after the division request returns.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);
                // A new list rather than clear(), so the adapter still holding the old list is
                // untouched until getdata replaces it.
                mobilisationFollowUpModelArrayList = new ArrayList<MobilisationFollowUpModel>();
                empId = "";
                target_date = "All";
                str_end_date = "All";
                sub_function = "All";
                projectId = "All";
                id = "All";
                divisionId = "All";
                // Set back to true so the next getProjects response ticks every project again
                // under the All filter.
                is_project_call_first_time = true;
                buId = "All";
                priority = "All";
                search = "All";
                review = "All";
                personResponsible = "All";
                isFirstTime = true;
                et_target_date.setText("");
                et_end_date.setText("");
                limit = 10;
                offset = 0;
                getBuData();
                getFilterdata(buId, projectId);
            }
        });
        et_target_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on the date captured in calendar when the view was created, not
                // on the date already in the field.
                new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        et_end_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), end_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Must run here: the select button reads reviewAdapter without a null check, and
        // setReviewList is its only source.
        setReviewList();
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is triggered only on a downward scroll that reaches the end of the list.
                // offset advances by limit, for example 0 to 10 to 20. loading stays false until
                // the response arrives, so the guard stops a second trigger while the request is
                // still in flight.
                if (dy > 0) //check for scroll down
                {
                    // These values come from mLayoutManager after the scroll; firstVisibleItem
                    // plus the visible count reaching the total means the last loaded row is on
                    // screen.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Example: with 10 rows loaded, first visible position 4 and 6 rows
                        // visible, 4 + 6 = 10 reaches the total of 10, so the next page is
                        // requested. With first visible 3 the sum is 9 and nothing happens.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so getdata can scroll back here after it replaces the
                            // adapter with the longer list.
                            savedPosition = lastVisibleItemPosition;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;
                            getdata();
                        }
                    }
                }
            }
        });
        // Both floating buttons open the same sheet; which one is visible shows whether a filter
        // is applied, since select shows filter_btn_click and clear shows fliterBtn.
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // Applies the sheet: each adapter's rows are turned into an applied filter value, the
        // dates are converted, paging resets and getdata loads the first page.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                // Starting a new list makes the first response replace the rows rather than append
                // to them; the count reads 0 until it arrives.
                mobilisationFollowUpModelArrayList = new ArrayList<MobilisationFollowUpModel>();
                buSel.setLength(0);
                total_count_txt.setText("0");
                // A ticked row named by the all string clears what was joined so far and stops the
                // scan, so All wins over individual picks. Otherwise ticked ids are joined with
                // commas. Example: units with ids 4 and 9 ticked give buId "4,9"; nothing ticked,
                // or All ticked, gives the all string. The same pattern repeats for the filters
                // below.
                for (CheckListModel checkListModel : buAdapter.getListState()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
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
                divSel.setLength(0);
                for (CheckListModel checkListModel1 : divisionAdapter.getListState()) {
                    if (checkListModel1.isSelected()) {
                        if (checkListModel1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divSel.setLength(0);
                            break;
                        } else {
                            if (divSel.length() > 0) {
                                divSel.append(",");
                            }
                            divSel.append(checkListModel1.getId());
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
                // When projectAdapter is null, projectId keeps its previous value instead of
                // becoming the all string.
                if (projectAdapter != null) {
                    for (CheckListModel checkListModel2 : projectAdapter.getListState()) {
                        if (checkListModel2.isSelected()) {
                            if (checkListModel2.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projSel.setLength(0);
                                break;
                            } else {
                                if (projSel.length() > 0) {
                                    projSel.append(",");
                                }
                                projSel.append(checkListModel2.getId());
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
                // The function, priority, id and person adapters are built only when
                // getFilterdata's response arrives; until then an empty list is scanned and the
                // value becomes the all string.
                for (CheckListModel checkListModel3 : functionAdapter != null ? functionAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    if (checkListModel3.isSelected()) {
                        if (checkListModel3.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        } else {
                            if (funSel.length() > 0) {
                                funSel.append(",");
                            }
                            funSel.append(checkListModel3.getId());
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
                for (CheckListModel checkListModel33 : priorityAdapter != null ? priorityAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    CheckListModel checkListModel2 = checkListModel33;
                    if (checkListModel2.isSelected()) {
                        if (checkListModel2.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        } else {
                            if (prioritySel.length() > 0) {
                                prioritySel.append(",");
                            }
                            prioritySel.append(checkListModel2.getId());
                        }
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);
                idSel.setLength(0);
                for (CheckListModel checkListModel36 : mobIdAdapter != null ? mobIdAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    CheckListModel checkListModel5 = checkListModel36;
                    if (checkListModel5.isSelected()) {
                        if (checkListModel5.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            idSel.setLength(0);
                            break;
                        } else {
                            if (idSel.length() > 0) {
                                idSel.append(",");
                            }
                            // Id rows are built with a name only, so names are joined here instead
                            // of ids.
                            idSel.append(checkListModel5.getName());
                        }
                    }
                }
                if (idSel.length() > 0) {
                    id = idSel.toString();
                } else {
                    id = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_id_id=" + id);
                reviewSel.setLength(0);
                // The review rows carry ids "2" for reviewed and "1" for not reviewed; the All
                // row's id is empty, but the name check stops the scan before it would be used.
                for (CheckListModel checkListModel37 : reviewAdapter.getListState()) {
                    CheckListModel checkListModel7 = checkListModel37;
                    if (checkListModel7.isSelected()) {
                        if (checkListModel7.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        } else {
                            if (reviewSel.length() > 0) {
                                reviewSel.append(",");
                            }
                            reviewSel.append(checkListModel7.getId());
                        }
                    }
                }
                if (reviewSel.length() > 0) {
                    review = reviewSel.toString();
                } else {
                    review = getResources().getString(R.string.all);
                }
                Log.e(TAG, "review_id=" + review);
                personResponsibleSel.setLength(0);
                for (CheckListModel checkListModel38 : personResponsibleAdapter != null ? personResponsibleAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    CheckListModel checkListModel9 = checkListModel38;
                    if (checkListModel9.isSelected()) {
                        if (checkListModel9.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            personResponsibleSel.setLength(0);
                            break;
                        } else {
                            if (personResponsibleSel.length() > 0) {
                                personResponsibleSel.append(",");
                            }
                            personResponsibleSel.append(checkListModel9.getId());
                        }
                    }
                }
                if (personResponsibleSel.length() > 0) {
                    personResponsible = personResponsibleSel.toString();
                } else {
                    personResponsible = getResources().getString(R.string.all);
                }
                Log.e(TAG, "person_responsible_id=" + personResponsible);
                // Converts the picker's dd-MMM-yyyy text to the dd-MM-yyyy form held in
                // target_date. If the conversion throws ParseException, target_date keeps whatever
                // it held before.
                try {
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
                Log.e(TAG, "end_date_filter=" + et_end_date.getText().toString());
                try {
                    str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException parseException2) {
                    parseException2.printStackTrace();
                }
                // A null or empty conversion result is stored as the all string, meaning no date
                // filter.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }
                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }
                // The sheet closes before loading; isFirstTime, limit and offset are reset so the
                // response is treated as a fresh first page.
                dialog.dismiss();
                isFirstTime = true;
                limit = 10;
                offset = 0;
                getdata();
            }
        });
        fliterBtn.setOnClickListener(v -> dialog.show());
        // Initial loads: filter options for the seeded unit and project, then the division
        // request, whose response fetches projects and the first page of rows.
        getFilterdata(buId, projectId);
        getBuData();
        return view;
    }

    /**
     * Reloads page one on return from the follow-up screen, so edits made there show in the list.
     * The flag is not set back here, so once it is "0" every later resume reloads as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (class_call_first_time.equalsIgnoreCase("0")) {
            offset = 0;
            mobilisationFollowUpModelArrayList = new ArrayList<MobilisationFollowUpModel>();
            getdata();
        }
    }

    /**
     * Turns the ticked divisions, units and projects into local ids without touching the applied
     * filters, and refreshes the non-cascading option lists for those units and projects through
     * getFilterdata. The rows on screen change only when the sheet's select button is pressed.
     */
    public void callFilterData() {
        divSel.setLength(0);
        for (CheckListModel checkListModel1 : divisionAdapter.getListState()) {
            if (checkListModel1.isSelected()) {
                if (checkListModel1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    divSel.setLength(0);
                    break;
                } else {
                    if (divSel.length() > 0) {
                        divSel.append(",");
                    }
                    divSel.append(checkListModel1.getId());
                }
            }
        }
        String div_id = "";
        if (divSel.length() > 0) {
            div_id = divSel.toString();
        } else {
            div_id = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_div_id=" + div_id);
        buSel.setLength(0);
        for (CheckListModel checkListModel : buAdapter.getListState()) {
            if (checkListModel.isSelected()) {
                if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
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
        String bu_id = "";
        if (buSel.length() > 0) {
            bu_id = buSel.toString();
        } else {
            bu_id = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + bu_id);
        projSel.setLength(0);
        // project_id stays empty when projectAdapter is null, and getFilterdata then sends an
        // empty project parameter, the same as it sends for All.
        String project_id = "";
        if (projectAdapter != null) {
            for (CheckListModel checkListModel2 : projectAdapter.getListState()) {
                if (checkListModel2.isSelected()) {
                    if (checkListModel2.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(checkListModel2.getId());
                    }
                }
            }
            if (projSel.length() > 0) {
                project_id = projSel.toString();
            } else {
                project_id = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + project_id);
        }
        getFilterdata(bu_id, project_id);
    }

    /**
     * Appends the projects of the given comma-joined unit ids through getProjects in its
     * non-initial mode, which keeps the existing rows and relabels the header from the ticked
     * projects.
     */
    public void callProjectforMultipleBU(String mul_bu) {
        getProjects(mul_bu, false);
    }

    /**
     * Builds the fixed review list: header, All with an empty id, Reviewed with id "2" and Not
     * reviewed with id "1". The list always has four rows, so the size check below always passes.
     */
    private void setReviewList() {
        reviewList = new ArrayList<CheckListModel>();
        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.select));
        checkListModel1.setId(getResources().getString(R.string.select));
        reviewList.add(checkListModel1);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setName(getResources().getString(R.string.all));
        checkListModel2.setId("");
        reviewList.add(checkListModel2);

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.reviewed));
        checkListModel.setId("2");
        reviewList.add(checkListModel);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.not_reviewed));
        checkListModel3.setId("1");
        reviewList.add(checkListModel3);

        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList, null, "", this);
            review_spinner.setAdapter(reviewAdapter);
        }
        // Each filter spinner snaps back to position 0 whenever an item is selected, so it keeps
        // showing the header row as its summary; the chosen values are read from the rows'
        // selected flags, not from the spinner position.
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                review_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Resets the project, unit and division spinners to their header and All rows, then requests
     * the divisions and units assigned to the employee. The response builds one division row per
     * entry with its units as a child list, chooses which unit list to show, starts getProjects
     * for the relevant units and finally calls getdata for the first page.
     */
    private void getBuData() {
        div_pos = 0;
        projList = new ArrayList<CheckListModel>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);
        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId("");
        // The All project row is ticked and the header reads the all string only on the first
        // project load with no project filter; afterwards the header stays Select.
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel2.setName("All");
        projList.add(checkListModel2);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<CheckListModel>();
        buList2 = new ArrayList<CheckListModel>();
        CheckListModel checkListModel_default_bu = new CheckListModel();
        checkListModel_default_bu.setId(getResources().getString(R.string.select));
        checkListModel_default_bu.setDivision_id("");
        checkListModel_default_bu.setName(getResources().getString(R.string.select));
        checkListModel_default_bu.setSelected(false);
        buList.add(checkListModel_default_bu);
        // buList and buList2 start with the same header and All objects, so renaming or ticking
        // one is seen in both until the response replaces them.
        buList2.add(checkListModel_default_bu);
        CheckListModel checkListModel_bu = new CheckListModel();
        checkListModel_bu.setName(getResources().getString(R.string.all));
        checkListModel_bu.setId(getResources().getString(R.string.all));
        checkListModel_bu.setDivision_id("");
        buList.add(checkListModel_bu);
        buList2.add(checkListModel_bu);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<CheckListModel>();
        divisionList2 = new ArrayList<CheckListModel>();
        CheckListModel checkListModel_default = new CheckListModel();
        checkListModel_default.setId(getResources().getString(R.string.select));
        checkListModel_default.setName(getResources().getString(R.string.select));
        checkListModel_default.setSelected(false);
        divisionList.add(checkListModel_default);
        divisionList2.add(checkListModel_default);
        CheckListModel checkListModel_div = new CheckListModel();
        checkListModel_div.setName(getResources().getString(R.string.all));
        checkListModel_div.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel_div);
        divisionList2.add(checkListModel_div);
        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")) {
            users.getEhsRoleId().equalsIgnoreCase("13");
        }
        bu_temp_name = "";
        // Volley delivers this listener on the main thread after the request returns, which is why
        // it can update the spinners directly.
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a success status builds the lists, but getdata below still runs
                            // for any parsed status; a response without a status key throws into
                            // the catch and skips getdata.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataJson = object.getJSONArray("divList");
                                for (int i = 0; i < dataJson.length(); i++) {
                                    JSONObject jsonObject = dataJson.getJSONObject(i);
                                    String name = jsonObject.optString("fld_segment_name");
                                    String id = jsonObject.optString("fld_segment_master_id");
                                    CheckListModel checkListModel = new CheckListModel();
                                    checkListModel.setId(id);
                                    checkListModel.setName(name);
                                    // Each division starts a fresh buList with its own header and
                                    // All rows; for the roles below it is rebuilt once more.
                                    buList = new ArrayList<CheckListModel>();
                                    CheckListModel checkListModel_default = new CheckListModel();
                                    checkListModel_default.setId(getResources().getString(R.string.select));
                                    checkListModel_default.setDivision_id("");
                                    checkListModel_default.setName(getResources().getString(R.string.select));
                                    checkListModel_default.setSelected(false);
                                    buList.add(checkListModel_default);
                                    CheckListModel checkListModel_bu = new CheckListModel();
                                    checkListModel_bu.setName(getResources().getString(R.string.all));
                                    checkListModel_bu.setId(getResources().getString(R.string.all));
                                    checkListModel_bu.setDivision_id("");
                                    buList.add(checkListModel_bu);
                                    // Role id 8 or 9, or EHS role id 6, 7 or 13: the unit list of
                                    // each division is built for choosing, with ticks following
                                    // the saved or passed-in buId.
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList = new ArrayList<CheckListModel>();
                                        // buList2 is reset only for the first division, so after
                                        // the loop it holds one header and All row followed by the
                                        // units of every division.
                                        if (i == 0) {
                                            buList2 = new ArrayList<CheckListModel>();
                                        }
                                        CheckListModel checkListModel_default1 = new CheckListModel();
                                        checkListModel_default1.setId(getResources().getString(R.string.select));
                                        checkListModel_default1.setName(getResources().getString(R.string.select));
                                        checkListModel_default1.setSelected(false);
                                        checkListModel_default1.setDivision_id("");
                                        buList.add(checkListModel_default1);
                                        if (i == 0) {
                                            buList2.add(checkListModel_default1);
                                        }
                                        CheckListModel checkListModel_all = new CheckListModel();
                                        checkListModel_all.setName(getResources().getString(R.string.all));
                                        checkListModel_all.setDivision_id("");
                                        checkListModel_all.setId(getResources().getString(R.string.all));
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            checkListModel_all.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(checkListModel_all);
                                        if (i == 0) {
                                            buList2.add(checkListModel_all);
                                        }
                                        JSONArray buData = jsonObject.getJSONArray("buAL");
                                        for (int k = 0; k < buData.length(); k++) {
                                            CheckListModel checkListModel_bu1 = new CheckListModel();
                                            JSONObject jsonBuObject = buData.getJSONObject(k);
                                            String buName = jsonBuObject.optString("fld_business_unit_name", "");
                                            // Units named All, HO, BOT or AL, in any letter case,
                                            // are left out of the lists.
                                            if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                                String bu_id = jsonBuObject.optString("fld_business_unit_id", "");
                                                checkListModel_bu1.setName(buName);
                                                checkListModel_bu1.setDivision_id(id);
                                                checkListModel_bu1.setId(bu_id);
                                                // With no unit filter every unit starts ticked.
                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    checkListModel_bu1.setSelected(true);
                                                }
                                                buList.add(checkListModel_bu1);
                                                buList2.add(checkListModel_bu1);
                                                // div_pos is i + 2 because divisionList begins with
                                                // its header and All rows; for example the third
                                                // division (i = 2) ends up at position 4. The
                                                // division header is renamed to this division's
                                                // name.
                                                if (divisionId.equalsIgnoreCase(id)) {
                                                    div_pos = i + 2;
                                                    Log.e(TAG, "Division match with division");
                                                    checkListModel.setSelected(true);
                                                    divisionList.get(0).setName(name);
                                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                        // When the filter names this unit, it is ticked, the
                                                        // unit header shows its name and its projects are
                                                        // requested in initial mode, which ticks the project
                                                        // matching projectId.
                                                        if (buId.equalsIgnoreCase(bu_id)) {
                                                            checkListModel_bu1.setSelected(true);
                                                            bu_temp_name = buName;
                                                            buList.get(0).setName(buName);
                                                            getProjects(bu_id, true);
                                                        }
                                                        // With no unit filter, the header reads the all
                                                        // string and the All row and this unit are ticked.
                                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            checkListModel_bu1.setSelected(true);
                                                        }
                                                    } else {
                                                        getProjects(bu_id, true);
                                                        buId = bu_id;
                                                        if (is_project_call_first_time) {
                                                            buList.get(0).setName(buName);
                                                            checkListModel_bu1.setSelected(true);
                                                            divisionList.get(0).setName(name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e(TAG, "bu_list=" + buList.size());
                                        // The division row keeps this unit list; removeBu and
                                        // getName later copy units out of it from position 2.
                                        checkListModel.setCheckListModelList(buList);
                                    } else {
                                        // Other roles: every unit is ticked, the unit and division
                                        // filters are forced to All, and the projects of all this
                                        // division's units are requested at once as a comma-joined
                                        // list, one getProjects request per division. Example:
                                        // units with ids 4 and 9 give the buId parameter "4,9".
                                        JSONArray buData = jsonObject.getJSONArray("buAL");
                                        StringBuilder mul_bu = new StringBuilder();
                                        for (int k = 0; k < buData.length(); k++) {
                                            CheckListModel checkListModel_bu1 = new CheckListModel();
                                            JSONObject jsonBuObject = buData.getJSONObject(k);
                                            String buName = jsonBuObject.optString("fld_business_unit_name", "");
                                            if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                                String bu_id = jsonBuObject.optString("fld_business_unit_id", "");
                                                checkListModel_bu1.setName(buName);
                                                checkListModel_bu1.setDivision_id(id);
                                                checkListModel_bu1.setId(bu_id);
                                                buList.get(1).setSelected(true);
                                                checkListModel_bu1.setSelected(true);
                                                buList.add(checkListModel_bu1);
                                                buList2.add(checkListModel_bu1);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));
                                                if (mul_bu.length() > 0) {
                                                    mul_bu.append(",");
                                                }
                                                mul_bu.append(bu_id);
                                                buId = "All";
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                divisionId = "All";
                                                divisionId = getResources().getString(R.string.all);
                                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                                divisionList.get(1).setSelected(true);
                                            }
                                        }
                                        // Each response appends to projList, so with several
                                        // divisions the project list is the union of their
                                        // responses in arrival order. An empty mul_bu still sends
                                        // a request, with an empty buId.
                                        getProjects(mul_bu.toString(), true);
                                        checkListModel.setCheckListModelList(buList);
                                    }
                                    // With no division filter, the All row and each division row
                                    // processed are ticked and the header reads the all string.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        checkListModel.setSelected(true);
                                    }
                                    // Appended after the two header rows, so division i sits at
                                    // position i + 2, as div_pos assumes.
                                    divisionList.add(checkListModel);

                                }
                                // The size check always passes, since the list holds at least its
                                // header and All rows; the adapter is rebuilt so the spinner sees
                                // the new rows and names.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.division), MobilisationChecklistOpenFragmentOld.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }
                                // Chooses the unit list to show: with unit and division both the
                                // all string, buList2 with the units of every division; with no
                                // matching division, buList as left by the last division parsed;
                                // otherwise the matched division's own unit list. The two role
                                // branches build the same adapter.
                                if (buList.size() > 0) {
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else if (div_pos == 0) {
                                        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    } else {
                                        // The child list was stored as an ArrayList, so the cast
                                        // holds; for example div_pos 4 picks the third division's
                                        // units.
                                        buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    }
                                }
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
                            // The first page is requested only once the division response has been
                            // handled, so the seeded filters reach the request; project requests
                            // started above may still be in flight.
                            getdata();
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
        // Volley timeout of 180000 ms (three minutes) with one retry and a backoff multiplier of
        // 1, so the retry gets the same timeout as the first try.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the projects of the given comma-joined unit ids and appends them to projList; the
     * list is never cleared here, so callers wanting a fresh list rebuild it first. In initial
     * mode (is_add true) ticks follow projectId; otherwise the header is relabelled from the
     * projects already ticked and the new rows are added unticked.
     */
    private void getProjects(String bu_list, boolean is_add) {
        loadingDialog.show();
        // Unit ids are placed in the query as given, for example buId=4,9 for two units.
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&" + "buId=" + bu_list;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataJson = object.getJSONArray("data");
                                for (int i = 0; i < dataJson.length(); i++) {
                                    CheckListModel checkListModel2 = new CheckListModel();
                                    JSONObject jsonObject = dataJson.getJSONObject(i);
                                    String name = jsonObject.optString("program_name", "");
                                    String id = jsonObject.optString("program_id", "");
                                    String bu_name = jsonObject.optString("businesss_unit_name", "");
                                    String bu_id = jsonObject.optString("businesss_unit_id", "");
                                    // Non-initial mode: if the adapter's header reads the all
                                    // string, projList's All row is unticked and its header
                                    // becomes Select, and if any project is ticked the adapter's
                                    // header becomes their names joined by commas, for example
                                    // "P1,P2".
                                    if (!is_add) {
                                        StringBuilder projName = new StringBuilder();
                                        ArrayList<CheckListModel> arrayList = projectAdapter.getListState();

                                        if (arrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int f = 2; f < arrayList.size(); f++) {
                                                CheckListModel checkListModel21 = arrayList.get(f);
                                                if (checkListModel21.isSelected()) {
                                                    if (projName.length() > 0) {
                                                        projName.append(",");
                                                    }
                                                    projName.append(checkListModel21.getName());
                                                }
                                            }
                                            if (projName.length() > 0) {
                                                arrayList.get(0).setName(projName.toString());
                                            }
                                        }
                                    }
                                    if (!name.equalsIgnoreCase("All")) {
                                        checkListModel2.setName(name);
                                        checkListModel2.setSelected(false);
                                        checkListModel2.setId(id);
                                        // Each project row records its own unit id, which
                                        // removeProject matches when that unit is unticked.
                                        checkListModel2.setBuId(bu_id);
                                    }
                                    // Initial mode: the project named by projectId is ticked and
                                    // its name shown in the header.
                                    if (projectId.equalsIgnoreCase(id) && is_add) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(name);
                                        checkListModel2.setSelected(true);
                                    }
                                    // Initial mode with no project filter: on the first load each
                                    // project and the All row are ticked and the header reads the
                                    // all string.
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_add) {
                                        Log.e(TAG, "called first time");
                                        if (is_project_call_first_time) {
                                            checkListModel2.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }

                                    }
                                    projList.add(checkListModel2);
                                }
                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                                // From here on, loads no longer tick every project; when getBuData
                                // starts several project requests, only the first response handled
                                // sees this flag true.
                                is_project_call_first_time = false;
                                if (projList.size() > 0) {
                                    // Rebuilt so the spinner shows the appended rows; the size
                                    // check always passes.
                                    projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.project), MobilisationChecklistOpenFragmentOld.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        projectSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Drops the projects of unit bu: resets the project header to Select, removes each project
     * whose unit id equals bu, unticks All and rebuilds the project spinner. Then, if sel_multi_bu
     * is not blank, the projects of those units are requested again in non-initial mode.
     */
    public void removeProject(String bu, StringBuilder sel_multi_bu) {
        Log.e(TAG, "multipleBUId=" + sel_multi_bu);
        // stringBuilder23 is the adapter's summary buffer; it is reset to the Select text and
        // copied into the adapter's header row.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> iterator = projList.iterator();
        // A null or blank bu leaves the list as it is; removal goes through the iterator so the
        // list can shrink while it is walked.
        if (bu != null && !bu.trim().isEmpty()) {
            while ((iterator.hasNext())) {
                CheckListModel checkListModel = iterator.next();
                String bu_id = checkListModel.getBuId();
                if (bu_id.equalsIgnoreCase(bu)) {
                    iterator.remove();
                }
            }
        }
        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // Index 1 is the All row, unticked after the removal.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        // A new adapter is built on the trimmed list so the spinner redraws with it.
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
        if (sel_multi_bu.toString() != null) {
            // If other units remain ticked, their projects are requested in non-initial mode,
            // which appends to projList.
            if (!sel_multi_bu.toString().trim().isEmpty() && sel_multi_bu.length() > 0) {
                callProjectforMultipleBU(sel_multi_bu.toString());
            }
        }
    }

    /**
     * Drops the units of division div from the shown unit list, unticks All and rebuilds the unit
     * spinner. Then, when the unit header reads the all string, it relabels the header from the
     * ticked units and, for the listed roles, adds back the units of each division still in
     * multi_div. For other roles, when div is "All" and no division remains, units and projects go
     * back to header and All.
     */
    public void removeBu(String div, StringBuilder multi_div) {
        // Works on the adapter's current list, so the ticks the user made are kept.
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + div + ",mul_div_id=" + multi_div);
        // Rows are matched on their division id; a null or empty div removes nothing.
        if (div != null && !div.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {
                CheckListModel checkListModel2 = iterator.next();
                String id = checkListModel2.getDivision_id();
                if (id.equalsIgnoreCase(div)) {
                    String name = checkListModel2.getName();
                    String id1 = checkListModel2.getId();
                    Log.e(TAG, "div_name=" + name + ",div_id=" + id1);
                    iterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG, "multi_div=" + multi_div);
        // Splits the remaining division ids on commas with any surrounding spaces: "3, 5" gives
        // ["3", "5"]. An empty string gives one empty element, so the size check below passes even
        // when no division remains.
        List<String> stringList = Arrays.asList(multi_div.toString().split("\\s*,\\s*"));
        if (stringList != null) {
            if (stringList.size() > 0 && buList.size() > 0) {
                // The relabel and re-add happen only when the unit header currently reads the all
                // string; it is first renamed to Select.
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }
                    StringBuilder stringBuilder23 = new StringBuilder();
                    // Header text: Select when only the header and All rows remain, followed by
                    // the names of the ticked rows joined by commas.
                    if (buAdapter.getListState().size() == 2) {
                        stringBuilder23.append(getResources().getString(R.string.select));
                    }
                    for (int j = 0; j < buAdapter.getListState().size(); j++) {
                        if (buAdapter.getListState().get(j).isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(buAdapter.getListState().get(j).getName());
                        }
                    }

                    for (int i = 0; i < stringList.size(); i++) {
                        // Scans real divisions from position 2 and stops at the first id match.
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (stringList.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                                // The division's unit list is copied into new rows, header rows
                                // included, which the next loop skips by starting at 2.
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null) {
                                    if (divisionList.get(j).getCheckListModelList() != null) {
                                        for (int f = 0; f < divisionList.get(j).getCheckListModelList().size(); f++) {
                                            CheckListModel checkListModel2 = new CheckListModel();
                                            CheckListModel checkListModel1 = divisionList.get(j).getCheckListModelList().get(f);
                                            String name = checkListModel1.getName();
                                            String id = checkListModel1.getId();
                                            checkListModel2.setName(name);
                                            checkListModel2.setId(id);
                                            buArrayList.add(checkListModel2);
                                        }
                                    }
                                }

                                buList.get(0).setName(stringBuilder23.toString());
                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                                for (int k = 2; k < buArrayList.size(); k++) {
                                    String id = buArrayList.get(k).getId();
                                    String name = buArrayList.get(k).getName();
                                    CheckListModel checkListModel2 = new CheckListModel();
                                    checkListModel2.setId(id);
                                    checkListModel2.setDivision_id(divisionList.get(j).getId());
                                    checkListModel2.setSelected(false);
                                    checkListModel2.setName(name);
                                    // Only these roles get the division's units added back; other
                                    // users keep the reduced list.
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(checkListModel2);
                                    }
                                    buList.get(0).setName(stringBuilder23.toString());
                                }
                                break;
                            }
                        }
                    }

                }
                // When the adapter's summary buffer exists it is cleared, and a project list
                // holding only header and All goes back to Select with All unticked.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }
        // For users outside the listed roles, unticking down to All with no division left resets
        // units and projects to their header and All rows, with nothing ticked. div must not be
        // null on this path.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (div.equalsIgnoreCase("All") && multi_div.toString().isEmpty()) {
                buList = new ArrayList<CheckListModel>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);
                CheckListModel checkListModel1_default = new CheckListModel();
                checkListModel1_default.setId(getResources().getString(R.string.all));
                checkListModel1_default.setName(getResources().getString(R.string.all));
                checkListModel1_default.setSelected(false);
                checkListModel1_default.setDivision_id("");
                buList.add(checkListModel1_default);
                projList = new ArrayList<CheckListModel>();
                CheckListModel checkListModel12 = new CheckListModel();
                checkListModel12.setId(getResources().getString(R.string.select));
                checkListModel12.setName(getResources().getString(R.string.select));
                checkListModel12.setSelected(false);
                checkListModel12.setDivision_id("");
                projList.add(checkListModel12);
                CheckListModel checkListModel1 = new CheckListModel();
                checkListModel1.setId(getResources().getString(R.string.all));
                checkListModel1.setName(getResources().getString(R.string.all));
                checkListModel1.setSelected(false);
                checkListModel1.setDivision_id("");
                projList.add(checkListModel1);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }
        }
        // Final rebuild so the unit spinner shows every change above.
        if (buList.size() > 0) {
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Builds the same division, unit and project spinners as getBuData from the same request and
     * ends with getdata the same way; the differences lie in how buList2 is filled and in the
     * other-roles branch.
     */
    private void getBuData1() {
        div_pos = 0;
        projList = new ArrayList<CheckListModel>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);
        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId("");
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel2.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel2.setName("All");
        projList.add(checkListModel2);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<CheckListModel>();
        buList2 = new ArrayList<CheckListModel>();
        CheckListModel checkListModel_default_bu = new CheckListModel();
        checkListModel_default_bu.setId(getResources().getString(R.string.select));
        checkListModel_default_bu.setDivision_id("");
        checkListModel_default_bu.setName(getResources().getString(R.string.select));
        checkListModel_default_bu.setSelected(false);
        buList.add(checkListModel_default_bu);
        buList2.add(checkListModel_default_bu);
        CheckListModel checkListModel_bu = new CheckListModel();
        checkListModel_bu.setName(getResources().getString(R.string.all));
        checkListModel_bu.setId(getResources().getString(R.string.all));
        checkListModel_bu.setDivision_id("");
        buList.add(checkListModel_bu);
        buList2.add(checkListModel_bu);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<CheckListModel>();
        divisionList2 = new ArrayList<CheckListModel>();
        CheckListModel checkListModel_default = new CheckListModel();
        checkListModel_default.setId(getResources().getString(R.string.select));
        checkListModel_default.setName(getResources().getString(R.string.select));
        checkListModel_default.setSelected(false);
        divisionList.add(checkListModel_default);
        divisionList2.add(checkListModel_default);
        CheckListModel checkListModel_div = new CheckListModel();
        checkListModel_div.setName(getResources().getString(R.string.all));
        checkListModel_div.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel_div);
        divisionList2.add(checkListModel_div);
        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")) {
            users.getEhsRoleId().equalsIgnoreCase("13");
        }
        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataJson = object.getJSONArray("divList");
                                for (int i = 0; i < dataJson.length(); i++) {
                                    JSONObject jsonObject = dataJson.getJSONObject(i);
                                    String name = jsonObject.optString("fld_segment_name");
                                    String id = jsonObject.optString("fld_segment_master_id");
                                    CheckListModel checkListModel = new CheckListModel();
                                    checkListModel.setId(id);
                                    checkListModel.setName(name);
                                    buList = new ArrayList<CheckListModel>();
                                    CheckListModel checkListModel_default = new CheckListModel();
                                    checkListModel_default.setId(getResources().getString(R.string.select));
                                    checkListModel_default.setDivision_id("");
                                    checkListModel_default.setName(getResources().getString(R.string.select));
                                    checkListModel_default.setSelected(false);
                                    buList.add(checkListModel_default);
                                    CheckListModel checkListModel_bu = new CheckListModel();
                                    checkListModel_bu.setName(getResources().getString(R.string.all));
                                    checkListModel_bu.setId(getResources().getString(R.string.all));
                                    checkListModel_bu.setDivision_id("");
                                    buList.add(checkListModel_bu);
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList = new ArrayList<CheckListModel>();
                                        // Unlike getBuData, buList2 is rebuilt for each division
                                        // in this branch and receives only the header and All
                                        // rows, since units go to buList alone; when both filters
                                        // are All the unit spinner therefore shows just those two
                                        // rows.
                                        buList2 = new ArrayList<CheckListModel>();
                                        CheckListModel checkListModel_default1 = new CheckListModel();
                                        checkListModel_default1.setId(getResources().getString(R.string.select));
                                        checkListModel_default1.setName(getResources().getString(R.string.select));
                                        checkListModel_default1.setSelected(false);
                                        checkListModel_default1.setDivision_id("");
                                        buList.add(checkListModel_default1);
                                        buList2.add(checkListModel_default1);
                                        CheckListModel checkListModel_all = new CheckListModel();
                                        checkListModel_all.setName(getResources().getString(R.string.all));
                                        checkListModel_all.setDivision_id("");
                                        checkListModel_all.setId(getResources().getString(R.string.all));
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            checkListModel_all.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        buList.add(checkListModel_all);
                                        buList2.add(checkListModel_all);
                                        JSONArray buData = jsonObject.getJSONArray("buAL");
                                        for (int k = 0; k < buData.length(); k++) {
                                            CheckListModel checkListModel_bu1 = new CheckListModel();
                                            JSONObject jsonBuObject = buData.getJSONObject(k);
                                            String buName = jsonBuObject.optString("fld_business_unit_name", "");
                                            if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                                String bu_id = jsonBuObject.optString("fld_business_unit_id", "");
                                                checkListModel_bu1.setName(buName);
                                                checkListModel_bu1.setDivision_id(id);
                                                checkListModel_bu1.setId(bu_id);
                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    checkListModel_bu1.setSelected(true);
                                                }
                                                buList.add(checkListModel_bu1);
                                                if (divisionId.equalsIgnoreCase(id)) {
                                                    div_pos = i + 2;
                                                    Log.e(TAG, "Division match with division");
                                                    checkListModel.setSelected(true);
                                                    divisionList.get(0).setName(name);
                                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                        if (buId.equalsIgnoreCase(bu_id)) {
                                                            checkListModel_bu1.setSelected(true);
                                                            bu_temp_name = buName;
                                                            buList.get(0).setName(buName);
                                                            getProjects(bu_id, true);
                                                        }
                                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                            buList.get(0).setName(getResources().getString(R.string.all));
                                                            buList.get(1).setSelected(true);
                                                            checkListModel_bu1.setSelected(true);
                                                        }
                                                    } else {
                                                        getProjects(bu_id, true);
                                                        buId = bu_id;
                                                        if (is_project_call_first_time) {
                                                            buList.get(0).setName(buName);
                                                            checkListModel_bu1.setSelected(true);
                                                            divisionList.get(0).setName(name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        Log.e(TAG, "bu_list=" + buList.size());
                                        checkListModel.setCheckListModelList(buList);
                                    } else {
                                        // The other-roles branch here ticks every unit and forces
                                        // buId to "All" but leaves divisionId and the division
                                        // header unchanged; buList2 keeps collecting units across
                                        // divisions.
                                        JSONArray buData = jsonObject.getJSONArray("buAL");
                                        StringBuilder mul_bu = new StringBuilder();
                                        for (int k = 0; k < buData.length(); k++) {
                                            CheckListModel checkListModel_bu1 = new CheckListModel();
                                            JSONObject jsonBuObject = buData.getJSONObject(k);
                                            String buName = jsonBuObject.optString("fld_business_unit_name", "");
                                            if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                                String bu_id = jsonBuObject.optString("fld_business_unit_id", "");
                                                checkListModel_bu1.setName(buName);
                                                checkListModel_bu1.setDivision_id(id);
                                                checkListModel_bu1.setId(bu_id);
                                                buList.get(1).setSelected(true);
                                                checkListModel_bu1.setSelected(true);
                                                buList.add(checkListModel_bu1);
                                                buList2.add(checkListModel_bu1);
                                                buList2.get(1).setSelected(true);
                                                buList2.get(0).setName(getResources().getString(R.string.all));
                                                if (mul_bu.length() > 0) {
                                                    mul_bu.append(",");
                                                }
                                                mul_bu.append(bu_id);
                                                buId = "All";
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                            }
                                        }
                                        getProjects(mul_bu.toString(), true);
                                        checkListModel.setCheckListModelList(buList);
                                    }
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        checkListModel.setSelected(true);
                                    }
                                    divisionList.add(checkListModel);

                                }
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.division), MobilisationChecklistOpenFragmentOld.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }
                                if (buList.size() > 0) {
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else if (div_pos == 0) {
                                        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    } else {
                                        buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragmentOld.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    }
                                }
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
                            // As in getBuData, the first page is requested after any parsed
                            // status.
                            getdata();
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads projects like getProjects, with two differences: each project row records the whole
     * requested unit list as its unit id, and in initial mode the response handler also calls
     * getFilterdata with the current buId and projectId, so the non-cascading option lists are
     * refreshed after the project list.
     */
    private void getProjects1(String bu_list, boolean is_add) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&" + "buId=" + bu_list;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataJson = object.getJSONArray("data");
                                for (int i = 0; i < dataJson.length(); i++) {
                                    CheckListModel checkListModel2 = new CheckListModel();
                                    JSONObject jsonObject = dataJson.getJSONObject(i);
                                    String name = jsonObject.optString("program_name", "");
                                    String id = jsonObject.optString("program_id", "");
                                    if (!is_add) {
                                        StringBuilder projName = new StringBuilder();
                                        ArrayList<CheckListModel> arrayList = projectAdapter.getListState();

                                        if (arrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int f = 2; f < arrayList.size(); f++) {
                                                CheckListModel checkListModel21 = arrayList.get(f);
                                                if (checkListModel21.isSelected()) {
                                                    if (projName.length() > 0) {
                                                        projName.append(",");
                                                    }
                                                    projName.append(checkListModel21.getName());
                                                }
                                            }
                                            if (projName.length() > 0) {
                                                arrayList.get(0).setName(projName.toString());
                                            }
                                        }
                                    }
                                    if (!name.equalsIgnoreCase("All")) {
                                        checkListModel2.setName(name);
                                        checkListModel2.setSelected(false);
                                        checkListModel2.setId(id);
                                        // Storing bu_list means a row loaded for "4,9" carries
                                        // "4,9", so removeProject, which compares against one unit
                                        // id, matches it only when the request held a single unit.
                                        checkListModel2.setBuId(bu_list);
                                    }
                                    if (projectId.equalsIgnoreCase(id) && is_add) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(name);
                                        checkListModel2.setSelected(true);
                                    }
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_add) {
                                        Log.e(TAG, "called first time");
                                        if (is_project_call_first_time) {
                                            checkListModel2.setSelected(true);
                                            projList.get(1).setSelected(true);
                                            projList.get(0).setName(getResources().getString(R.string.all));
                                        }

                                    }
                                    projList.add(checkListModel2);
                                }
                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                                is_project_call_first_time = false;
                                if (projList.size() > 0) {
                                    projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.project), MobilisationChecklistOpenFragmentOld.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        projectSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                            // In initial mode the filter options are refreshed for the current
                            // buId and projectId after any parsed response, success or not.
                            if (is_add) {
                                getFilterdata(buId, projectId);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Rebuilds the sub-function, priority, id and person-responsible option lists for the given
     * unit and project filters. Each list starts with its header and All rows; the response
     * appends server entries and swaps in new adapters. A failed status, a parse error or a
     * network error closes the loading dialog and shows a snackbar, leaving the previous adapters
     * on their spinners.
     */
    private void getFilterdata(String bu, String pro) {
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        // The id list's header and All rows both have empty ids; its rows are read by name when
        // the filter is applied.
        CheckListModel checkListModel_person_responsible_all = new CheckListModel();
        checkListModel_person_responsible_all.setName(getResources().getString(R.string.select));
        checkListModel_person_responsible_all.setId("");
        mobIdList.add(checkListModel_person_responsible_all);

        String BU = bu;
        String PRO = pro;

        // A filter of All, in any case, is sent as an empty parameter. Example: bu "4,9" and pro
        // "All" give bu=4,9 and an empty project. Only the literal All is mapped; any other text
        // is sent as it stands.
        if (BU.equalsIgnoreCase("All")) {
            BU = "";
        }

        if (PRO.equalsIgnoreCase("All")) {
            PRO = "";
        }

        CheckListModel checkListModel2_person_responsible = new CheckListModel();
        checkListModel2_person_responsible.setName(getResources().getString(R.string.all));
        checkListModel2_person_responsible.setId("");
        mobIdList.add(checkListModel2_person_responsible);

        CheckListModel checkListModel_priority_1 = new CheckListModel();
        checkListModel_priority_1.setId(getResources().getString(R.string.select));
        checkListModel_priority_1.setName(getResources().getString(R.string.select));
        priorityList.add(checkListModel_priority_1);


        CheckListModel checkListModel_priority = new CheckListModel();
        checkListModel_priority.setId(getResources().getString(R.string.all));
        checkListModel_priority.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel_priority);

        CheckListModel checkListModel_1 = new CheckListModel();
        checkListModel_1.setId(getResources().getString(R.string.select));
        checkListModel_1.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel_1);

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.all));
        checkListModel.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel);

        CheckListModel checkListModel_person_responsible_select = new CheckListModel();
        checkListModel_person_responsible_select.setId(getResources().getString(R.string.select));
        checkListModel_person_responsible_select.setName(getResources().getString(R.string.select));
        personResponsibleList.add(checkListModel_person_responsible_select);

        CheckListModel checkListModel2_person_responsible_all = new CheckListModel();
        checkListModel2_person_responsible_all.setId("");
        checkListModel2_person_responsible_all.setName(getResources().getString(R.string.all));
        personResponsibleList.add(checkListModel2_person_responsible_all);

        // The options request is tied to the checklist kind through mobId as well as to unit and
        // project.
        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id + "&" + "project=" + PRO + "&" + "bu=" + BU;
        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONObject jsonObject = object.getJSONObject("checklistFilters");
                                JSONArray function = jsonObject.getJSONArray("subFunction");
                                System.out.println(function.length());
                                // Sub-function rows use the server's id and name; subFunction,
                                // priority, mobIds and personResponsible must all be present, or
                                // getJSONArray throws and the catch shows the error snackbar.
                                for (int i = 0; i < function.length(); i++) {
                                    JSONObject jsonObject1 = function.getJSONObject(i);
                                    String sub_function_name = jsonObject1.optString("sub_function_name");
                                    String sub_function_id = jsonObject1.optString("sub_function_id");
                                    CheckListModel checkListModel23 = new CheckListModel();
                                    checkListModel23.setId(sub_function_id);
                                    checkListModel23.setName(sub_function_name);
                                    // When opened with a from extra, the sub-function passed in is
                                    // ticked and named in the header, once; the flag is cleared at
                                    // the first match so later reloads do not tick it again.
                                    if (getActivity().getIntent().getExtras().getString("from") != null) {
                                        if (filter_call_first_time) {
                                            if (sub_function.equalsIgnoreCase(sub_function_id)) {
                                                checkListModel23.setSelected(true);
                                                functionList.get(0).setName(sub_function_name);
                                                filter_call_first_time = false;
                                            }
                                        }
                                    }
                                    functionList.add(checkListModel23);
                                }
                                // The size is at least 2, so the adapter is always rebuilt; it
                                // gets a null listener and an empty tag, unlike the cascading
                                // spinners, which get the fragment and a tag.
                                if (functionList.size() > 0) {
                                    functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList, null, "", MobilisationChecklistOpenFragmentOld.this);
                                    fucntionSpinner.setAdapter(functionAdapter);
                                }
                                fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        fucntionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                JSONArray priority = jsonObject.getJSONArray("priority");
                                System.out.println(priority.length());
                                for (int i = 0; i < priority.length(); i++) {
                                    JSONObject jsonObject1 = priority.getJSONObject(i);
                                    String priority_id = jsonObject1.optString("priority_id");
                                    String priority_name = jsonObject1.optString("priority_name");
                                    CheckListModel checkListModel23 = new CheckListModel();
                                    checkListModel23.setId(priority_id);
                                    checkListModel23.setName(priority_name);
                                    priorityList.add(checkListModel23);
                                }
                                if (priorityList.size() > 0) {
                                    priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList, null, "", MobilisationChecklistOpenFragmentOld.this);
                                    prioritySpinner.setAdapter(priorityAdapter);
                                }
                                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        prioritySpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // mobIds is a plain array of strings; each becomes a row whose
                                // name is the id and whose id is not set.
                                JSONArray mobIds = jsonObject.getJSONArray("mobIds");
                                System.out.println(mobIds.length());
                                for (int i = 0; i < mobIds.length(); i++) {
                                    String mobId = mobIds.optString(i);
                                    CheckListModel checkListModel23 = new CheckListModel();
                                    checkListModel23.setName(mobId);
                                    mobIdList.add(checkListModel23);
                                }
                                if (mobIdList.size() > 0) {
                                    mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList, null, "", MobilisationChecklistOpenFragmentOld.this);
                                    IDSpinner.setAdapter(mobIdAdapter);
                                }
                                IDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        IDSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // Person rows use the employee code as id, so the person filter
                                // sends codes.
                                JSONArray personResponsible = jsonObject.getJSONArray("personResponsible");
                                System.out.println(personResponsible.length());
                                for (int i = 0; i < personResponsible.length(); i++) {
                                    JSONObject jsonObject1 = personResponsible.getJSONObject(i);
                                    String per_empCode = jsonObject1.optString("per_empCode");
                                    String per_empName = jsonObject1.optString("per_empName");
                                    CheckListModel checkListModel23 = new CheckListModel();
                                    checkListModel23.setId(per_empCode);
                                    checkListModel23.setName(per_empName);
                                    personResponsibleList.add(checkListModel23);
                                }
                                if (personResponsibleList.size() > 0) {
                                    personResponsibleAdapter = new MobilisationFilterAdapter(getActivity(), 0, personResponsibleList, null, "", MobilisationChecklistOpenFragmentOld.this);
                                    personResponsibleSpinner.setAdapter(personResponsibleAdapter);
                                }
                                personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        personResponsibleSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // The loading dialog closes only after all four lists are rebuilt.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // A non-success status keeps the previous option lists and reports
                                // No activity found.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // A parse error part way through leaves the spinners reached so far
                            // with their new adapters and the rest with their old ones.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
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
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests one page of open items (status 1) with the applied filters, appends the rows to
     * mobilisationFollowUpModelArrayList, then rebuilds the adapter and scrolls back to
     * savedPosition. Callers reset offset and the list for a fresh load, or advance offset for the
     * next page.
     */
    private void getdata() {
        // Only pages after a fresh load show the inline progress bar; the first load after a reset
        // shows none.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // the filter dates are kept as dd-MM-yyyy; only the request gets yyyy-MM-dd
        String target_date = this.target_date;
        if (!target_date.equalsIgnoreCase("All")) {
            if (!this.target_date.isEmpty()) {
                // If conversion throws, the dd-MM-yyyy text is sent as it is; a value of All is
                // sent unconverted.
                try {
                    target_date = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        String str_end_date = this.str_end_date;
        if (!str_end_date.equalsIgnoreCase("All")) {
            if (!this.str_end_date.isEmpty()) {
                try {
                    str_end_date = Constants.convertDateFormat(str_end_date, "dd-MM-yyyy", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Filter values go into the query string as stored, so multi-select ids arrive
        // comma-joined, for example bu=4,9. The logged-in employee is sent as assinedEmpId and the
        // status is fixed at 1.
        String URL = BASE_URL + "getMobilizationCheckList?mobId=" + mob_or_demob_id + "&" + "empID=" + empId + "&" + "target_date=" + target_date +
                "&" + "sub_function=" + sub_function + "&" + "projectId=" + projectId + "&" + "id=" + id + "&" + "bu=" + buId + "&" + "limit=" + limit +
                "&" + "offset=" + offset + "&" + "status=" + 1 + "&" + "priority=" + priority + "&cross_functional_activity=" + search + "&review=" + review +
                "&per_resp=" + personResponsible + "&end_date=" + str_end_date + "&divId=" + divisionId +
                "&assinedEmpId=" + users.getEmployee_id() +"&category="+ category;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Any response re-opens paging before its body is parsed; an empty
                            // page then closes it again below.
                            loading = true;
                            JSONObject object = new JSONObject(response);
                            // totalRecords is kept only when present and not null; otherwise the
                            // label keeps the previous total.
                            if (object.has("totalRecords") && !object.isNull("totalRecords")) {
                                totalRecords = object.optString("totalRecords");
                            }
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataJson = object.getJSONArray("mobilizationCheckList");

                                if (dataJson != null) {
                                    // An empty page switches off the scroll listener's loading
                                    // flag, so no further pages are requested. The next response,
                                    // such as that of a new search or reload, sets it back to true
                                    // and re-enables paging.
                                    if (dataJson.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Each item becomes a MobilisationFollowUpModel appended after the
                                // rows of earlier pages.
                                for (int i = 0; i < dataJson.length(); i++) {
                                    MobilisationFollowUpModel mobilisationFollowUpModel = new MobilisationFollowUpModel();
                                    JSONObject jsonObject = dataJson.getJSONObject(i);
                                    String bu_id = jsonObject.optString("bu_id");
                                    mobilisationFollowUpModel.setBu_id(bu_id);

                                    String revised_target_date = jsonObject.optString("revised_target_date");
                                    // Target, start and revised target dates are turned from
                                    // dd-MMM-yyyy into dd-MM-yyyy; end and creation dates are
                                    // stored as received. If a conversion throws, the rest of the
                                    // page is skipped, rows already appended stay in the list, and
                                    // the catch shows the error snackbar without rebuilding the
                                    // adapter.
                                    revised_target_date = Constants.convertDateFormat(revised_target_date, "dd-MMM-yyyy", "dd-MM-yyyy");
                                    mobilisationFollowUpModel.setRevised_target_date(revised_target_date);

                                    String project_name = jsonObject.optString("project_name");
                                    mobilisationFollowUpModel.setProject_name(project_name);

                                    String priority_id = jsonObject.optString("priority_id");
                                    mobilisationFollowUpModel.setPriority_id(priority_id);

                                    String function_id = jsonObject.optString("function_id");
                                    mobilisationFollowUpModel.setFunction_id(function_id);

                                    String status = jsonObject.optString("status");
                                    mobilisationFollowUpModel.setStatus(status);

                                    String status_id = jsonObject.optString("status_id");
                                    mobilisationFollowUpModel.setStatus_id(status_id);

                                    String cross_function_activity = jsonObject.optString("cross_function_activity");
                                    mobilisationFollowUpModel.setCross_function_activity(cross_function_activity);

                                    String action_taken = jsonObject.optString("action_taken");
                                    mobilisationFollowUpModel.setAction_taken(action_taken);

                                    String bu_name = jsonObject.optString("bu_name");
                                    mobilisationFollowUpModel.setBu_name(bu_name);

                                    String demob_status = jsonObject.optString("mob_demob");
                                    mobilisationFollowUpModel.setMob_demob(demob_status);

                                    String creation_date = jsonObject.optString("creation_date");
                                    mobilisationFollowUpModel.setCreation_date(creation_date);

                                    String person_responsible_empName = jsonObject.optString("person_responsible_empName");
                                    mobilisationFollowUpModel.setPerson_responsible_empName(person_responsible_empName);

                                    String upload_file_path = jsonObject.optString("upload_file_path");
                                    mobilisationFollowUpModel.setUpload_file_path(upload_file_path);

                                    String end_date = jsonObject.optString("end_date");
                                    mobilisationFollowUpModel.setEnd_date(end_date);

                                    String priority_name = jsonObject.optString("priority_name");
                                    mobilisationFollowUpModel.setPriority_name(priority_name);

                                    String upload_file_name = jsonObject.optString("upload_file_name");
                                    // The attachment link is built from the fixed file base, the
                                    // path and the name only when the name is not blank; otherwise
                                    // an empty string marks no attachment.
                                    if (upload_file_name != null && !upload_file_name.trim().isEmpty()) {
                                        upload_file_name = "https://files.example/" + upload_file_path + "/" + upload_file_name;
                                        mobilisationFollowUpModel.setUpload_file_name(upload_file_name);
                                    } else {
                                        mobilisationFollowUpModel.setUpload_file_name("");
                                    }
                                    String project_id = jsonObject.optString("project_id");
                                    mobilisationFollowUpModel.setProject_id(project_id);

                                    String target_date = jsonObject.optString("target_date");
                                    target_date = Constants.convertDateFormat(target_date, "dd-MMM-yyyy", "dd-MM-yyyy");
                                    mobilisationFollowUpModel.setTarget_date(target_date);

                                    String function_name = jsonObject.optString("function_name");
                                    mobilisationFollowUpModel.setFunction_name(function_name);

                                    String start_date = jsonObject.optString("start_date");
                                    start_date = Constants.convertDateFormat(start_date, "dd-MMM-yyyy", "dd-MM-yyyy");
                                    mobilisationFollowUpModel.setStart_date(start_date);

                                    String mob_demob_id = jsonObject.optString("mob_id");
                                    mobilisationFollowUpModel.setMob_id(mob_demob_id);

                                    String review = jsonObject.optString("review");
                                    mobilisationFollowUpModel.setReview(review);

                                    String action_remarks = jsonObject.optString("latest_action_remarks");
                                    mobilisationFollowUpModel.setLatest_action_remarks(action_remarks);

                                    String person_responsible_empCode = jsonObject.optString("person_responsible_empCode");
                                    mobilisationFollowUpModel.setPerson_responsible_empCode(person_responsible_empCode);
                                    mobilisationFollowUpModelArrayList.add(mobilisationFollowUpModel);
                                }
                                // After one successful page, unsuccessful responses no longer
                                // clear the list.
                                isFirstTime = false;
                                // The adapter is rebuilt with the whole list whenever it has rows
                                // or this was the first page, so an empty first page still clears
                                // the screen; an empty later page on an empty list changes
                                // nothing. The count label is refreshed along with it.
                                if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                                    total_count_txt.setText(totalRecords);
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistOpenFragmentOld.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                    // Rebuilding the adapter resets the scroll, so the list is
                                    // moved back to the row that triggered the page.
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
                                // An unsuccessful first load clears the rows and count and shows
                                // No activity found; an unsuccessful later page keeps the rows
                                // already shown and shows nothing.
                                if (isFirstTime) {
                                    total_count_txt.setText("0");
                                    mobilisationFollowUpModelArrayList.clear();
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistOpenFragmentOld.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                }

                                if (isFirstTime) {
                                    Snackbar snackbar = Snackbar.make(baseLayout,
                                            "No activity found!", Snackbar.LENGTH_SHORT);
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
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout,
                                    "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error re-opens paging so a later scroll can request again; the list
                // and count are left as they were.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Row tap handler: the row view must carry its ViewHolder as its tag, and the adapter position
     * indexes the fragment's list. When getMobilizationChecklistC or getMobilizationChecklistM is
     * yes and the checklist kind is "1" or "2", the follow-up activity opens with the row's model;
     * anything else shows the permission snackbar.
     */
    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int position = holder.getAdapterPosition();
        if (permission.getMobilizationChecklistC().equalsIgnoreCase("yes") ||
                permission.getMobilizationChecklistM().equalsIgnoreCase("yes")) {
            if (mob_or_demob_id.equalsIgnoreCase("1")) {
                MobilisationFollowUpModel model = mobilisationFollowUpModelArrayList.get(position);
                // Marks the return so onResume reloads the first page and shows changes made on
                // the follow-up screen.
                class_call_first_time = "0";
                Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
                Bundle bundle = new Bundle();
                // The follow-up activity gets the same project, user, permission and base URL the
                // fragment holds, plus the tapped row and the checklist kind.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("data", model);
                bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
        }
        // Same as the block above for kind "2"; each branch returns, so the snackbar below is
        // reached only without permission or for another kind.
        if (permission.getMobilizationChecklistC().equalsIgnoreCase("yes") ||
                permission.getMobilizationChecklistM().equalsIgnoreCase("yes")) {
            if (mob_or_demob_id.equalsIgnoreCase("2")) {
                class_call_first_time = "0";
                MobilisationFollowUpModel model = mobilisationFollowUpModelArrayList.get(position);
                Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("data", model);
                bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
        }
        Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
        snackbar.show();
    }

    /**
     * Item callback: from is the bu or division string resource naming the list that changed, and
     * other values are ignored. For the unit list, a value other than All appends that unit's
     * projects, while All resets projects to a header and a ticked All row. For the division list,
     * a division id appends that division's units to the shown list, while All resets units and
     * projects to headers and ticked All rows.
     */
    @Override
    public void getName(String name, String from) {
        Log.e(TAG, "name=" + name);
        if (from.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!name.isEmpty()) {
                    // name is sent as the buId parameter, so for the unit list it must hold unit
                    // ids, single or comma-joined; an empty name does nothing.
                    getProjects(name, false);
                }
            } else {
                // projList is rebuilt rather than cleared, so the old adapter keeps its own list
                // until the new one replaces it.
                projList = new ArrayList<CheckListModel>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId("");
                name = "All";
                checkListModel2.setName(name);
                checkListModel2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel2);

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragmentOld.this, getResources().getString(R.string.project), MobilisationChecklistOpenFragmentOld.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if (from.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder stringBuilder23 = new StringBuilder();
                ArrayList<CheckListModel> arrayList = buAdapter.getListState();
                // If the unit header reads the all string, the All row is unticked and the header
                // shows the ticked unit names joined by commas, for example "U1,U2".
                if (arrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int f = 2; f < arrayList.size(); f++) {
                        CheckListModel checkListModel21 = arrayList.get(f);
                        if (checkListModel21.isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(checkListModel21.getName());
                        }
                    }
                    if (stringBuilder23.length() > 0) {
                        arrayList.get(0).setName(stringBuilder23.toString());
                    }
                }

                Log.e(TAG, "division_size123=" + divisionList.size());
                // name is matched against division ids from position 2; the matching division's
                // units are copied, header rows skipped, and appended to the shown list. Both role
                // branches append the same way.
                for (int j = 2; j < divisionList.size(); j++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());
                    if (name.equalsIgnoreCase(divisionList.get(j).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int f = 0; f < divisionList.get(j).getCheckListModelList().size(); f++) {
                            CheckListModel checkListModel2 = new CheckListModel();
                            CheckListModel checkListModel1 = divisionList.get(j).getCheckListModelList().get(f);
                            String BUName = checkListModel1.getName();
                            String BU_ID = checkListModel1.getId();
                            checkListModel2.setName(BUName);
                            checkListModel2.setId(BU_ID);
                            checkListModel2.setDivision_id(divisionList.get(j).getId());
                            buArrayList.add(checkListModel2);
                        }
                        for (int k = 2; k < buArrayList.size(); k++) {
                            String id = buArrayList.get(k).getId();
                            String BU_NAME = buArrayList.get(k).getName();
                            CheckListModel checkListModel2 = new CheckListModel();
                            checkListModel2.setId(id);
                            checkListModel2.setDivision_id(divisionList.get(j).getId());
                            checkListModel2.setName(BU_NAME);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkListModel2);
                            } else {
                                buList.add(checkListModel2);
                            }
                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // All: units and projects go back to a header reading the all string and a ticked
                // All row with an empty id.
                buList = new ArrayList<CheckListModel>();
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
                projList = new ArrayList<CheckListModel>();
                CheckListModel checkListModel12 = new CheckListModel();
                checkListModel12.setId(getResources().getString(R.string.select));
                checkListModel12.setName(getResources().getString(R.string.select));
                checkListModel12.setSelected(false);
                projList.add(checkListModel12);
                CheckListModel checkListModel1 = new CheckListModel();
                checkListModel1.setId("");
                checkListModel1.setName("All");
                checkListModel1.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel1);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }
            // The unit spinner is rebuilt once more after either branch, with the list as it
            // stands.
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Required by OnItemClickListener; this fragment takes no action on a single position.
     */
    @Override
    public void getPos(int index) {

    }

    /**
     * Required by OnItemClickListener; this fragment takes no action on a child and group position
     * pair.
     */
    @Override
    public void getChildAndGrpPos(int index, int index1) {

    }
}
