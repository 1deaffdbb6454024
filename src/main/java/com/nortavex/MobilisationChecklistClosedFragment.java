/*
 * Shows a paged list of checklist items from the getMobilizationCheckList service, always
 * requested with status 2, and lets the user narrow it through a bottom-sheet filter. When the
 * view is created, it seeds the filter values from the launching intent, from saved preferences,
 * or from the current project. It then loads the division and business-unit options, and that
 * response loads the projects and requests the first page. The function, priority, ID and
 * person-responsible options load in parallel. Each filter spinner keeps its multi-selection in a
 * MobilisationFilterAdapter list state, which the apply button reads back into comma-separated id
 * strings shared by every page request. Scrolling to the end appends the next page, and tapping a
 * row opens the follow-up screen; returning from it reloads from the first page.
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
 * Implements View.OnClickListener for list rows and implements OnItemClickListener. It passes
 * itself to every MobilisationFilterAdapter and ChecklistOpenClosedAdapter it creates, and its
 * getName override reacts to division and business-unit choices made in the filter sheet.
 */
public class MobilisationChecklistClosedFragment extends Fragment implements View.OnClickListener, OnItemClickListener {
    /**
     * This button is shown once the apply handler has set a filter. The clear handler hides it
     * again and shows fliterBtn instead. Both buttons open the same bottom sheet, so the user
     * always reaches the same selections.
     */
    FloatingActionButton filter_btn_click;
    RecyclerView logRecyclerView;
    BottomSheetMaterialDialog deleteDialog;
    Snackbar snackbar;
    FloatingActionButton rejectBtn, approveBtn, fliterBtn;

    ArrayList<NameAndImgModel> selectedList;
    List<EquipmentUsage> euList;

    Spinner IDSpinner;
    /**
     * Options for the ID filter. Rows that come from the server carry only a name and no id, so
     * the apply handler joins the selected names for this filter rather than ids.
     */
    ArrayList<CheckListModel> mobIdList;
    MobilisationFilterAdapter mobIdAdapter;

    Spinner personResponsibleSpinner;
    ArrayList<CheckListModel> personResponsibleList;
    MobilisationFilterAdapter personResponsibleAdapter;

    TextView total_count_txt, errorTxt;
    Spinner fucntionSpinner;
    ArrayList<CheckListModel> functionList;
    MobilisationFilterAdapter functionAdapter;
    ImageView backBtn, searchBtn, legend;
    CoordinatorLayout baseLayout;
    LinearLayout equipmentUsage_ll;
    private TabLayout tabLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TabAdapter tabAdapter;
    private String mParam1;
    private String mParam2;
    ViewPager viewPager;
    ProgressBar progressBar;


    Spinner prioritySpinner;
    ArrayList<CheckListModel> priorityList;
    MobilisationFilterAdapter priorityAdapter;
    StringBuilder prioritySel;

    Spinner divisionSpinner;
    ArrayList<CheckListModel> divisionList;
    ArrayList<CheckListModel> divisionList2;
    MobilisationFilterAdapter divisionAdapter;


    /**
     * Reusable builders into which the apply handler joins the selected ids of each filter,
     * separated by commas. The apply handler empties each one with setLength(0) before filling it,
     * so values never carry over from one apply to the next.
     */
    StringBuilder buSel;
    StringBuilder divSel;
    StringBuilder projSel;
    StringBuilder funSel;
    StringBuilder reviewSel;
    StringBuilder personResponsibleSel;
    StringBuilder idSel;
    String bu_temp_name = "";


    Dialog loadingDialog;
    DailyLog log;
    LinearLayoutManager mLayoutManager;
    Gson gson;
    Calendar calendar;


    ArrayList<CheckListModel> buList;
    /**
     * A second BU list that shares its first two row objects with buList. getBuData fills it with
     * the business units of every division, and it becomes the BU spinner's list whenever both the
     * division filter and the BU filter are All.
     */
    ArrayList<CheckListModel> buList2;
    MobilisationFilterAdapter buAdapter;
    Spinner groupSpinner;
    Spinner projectSpinner;
    ArrayList<CheckListModel> projList;
    MobilisationFilterAdapter projectAdapter;
    /**
     * URL of the division and business-unit request. It is built from BASE_URL and the signed-in
     * employee id each time getBuData runs.
     */
    String BU_LIST = "";
    /**
     * True until the first successful project response. While it is true, getBuData and
     * getProjects preselect every project when projectId is All. Afterwards, project rows added by
     * later loads arrive unticked.
     */
    boolean is_project_call_first_time = true;
    /**
     * Index in divisionList of the division that matched divisionId, or 0 when none matched.
     * divisionList starts with a Select row and an All row, so a match on server entry i is stored
     * as i + 2. For example, a match on the first entry (i = 0) gives 2.
     */
    int div_pos = 0;

    /**
     * True until a successful page arrives after a reset. While it is true, getdata does not show
     * the bottom progress bar. A failed status then empties the list, sets the count to 0 and
     * shows the no-activity snackbar.
     */
    boolean isFirstTime = true;
    /**
     * Current filter values sent with every page request. getdata passes "All" to the server
     * unchanged, while getFilterdata turns "All" into an empty parameter. Multi-selections are
     * comma-separated ids; for example, ticking priorities 3 and 5 gives "3,5". empId stays empty
     * unless something sets it.
     */
    String empId = "", target_date = "All", sub_function = "All", divisionId = "All", category = "", projectId = "All",
            id = "All", buId = "All", priority = "All", search = "All", review = "All", personResponsible = "All";
    /**
     * End-date filter, held as dd-MM-yyyy text or as All. getdata converts it to yyyy-MM-dd just
     * before it is sent.
     */
    String str_end_date = "All";
    /**
     * Date fields of the filter sheet. They display dd-MMM-yyyy text written by the date
     * listeners, and the apply handler converts that text into target_date and str_end_date.
     */
    EditText et_target_date, et_end_date;
    /**
     * Lets the sub-function from the launching intent preselect a function row only once. It turns
     * false at the first matching row and stays false for the life of the fragment.
     */
    boolean filter_call_first_time = true;

    /**
     * Guard against overlapping page requests. The scroll listener acts only while this flag is
     * true and sets it to false before requesting. Every parsed response sets it back to true, and
     * an empty page sets it to false again, so scrolling stops asking for more.
     */
    private boolean loading = true;
    /**
     * Tells the first onResume after creation, whose data onCreateView has already requested,
     * apart from later resumes.
     */
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    int visibleItemCount, totalItemCount;
    /**
     * Last visible row at the moment the next page was requested. getdata replaces the adapter
     * with the longer list and then scrolls back to this row so the user keeps their place.
     */
    int firstVisibleItem, savedPosition;

    /**
     * Page size, and the starting row of the current page. The scroll listener adds limit to
     * offset, so with limit 10 the pages start at 0, 10, 20 and so on. Every reset (apply, clear,
     * onResume reload) sets them back to 10 and 0.
     */
    int limit = 10;
    int offset = 0;
    int visibleThreshold = 10;


    ArrayList<Projects> projectList;
    Projects projects;
    String BASE_URL;
    Context context;
    MobilisationFilterAdapter reviewAdapter;
    ArrayList<CheckListModel> reviewList;
    Spinner review_spinner;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    private ChecklistOpenClosedAdapter activityAdapter;
    Permission permission;
    ArrayList<NameAndImgModel> functionLists;
    Users users;
    /**
     * Helper used for nearly every dismissal of loadingDialog in this class.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Set to "0" when a row opens the follow-up screen. onResume then reloads the list from its
     * first page.
     */
    String class_called_first_time = "";
    /**
     * Last total reported by the server. It is kept across pages and shown when the list is not
     * empty or a first page arrives.
     */
    String totalRecords = "0";
    /**
     * Chooses which checklist the requests ask for; it is sent as mobId both by getdata and by
     * getFilterdata. onClick opens a row only when it is "1" or "2".
     */
    private String mob_or_demob_id = "";

    /**
     * No-argument constructor, used when the framework recreates the fragment. The fields are then
     * restored in onCreate from the values written by onSaveInstanceState.
     */
    public MobilisationChecklistClosedFragment() {
    }

    /**
     * Supplies the user, the current project, the project list, the service base URL, the
     * permissions, the checklist id and the reload marker. The framework does not keep constructor
     * arguments when it recreates a fragment, which is why onSaveInstanceState writes these values
     * out.
     */
    public MobilisationChecklistClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission, String mob_or_demob_id, String class_called_first_time) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
        this.class_called_first_time = class_called_first_time;
    }


    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Saves the constructor-supplied values so onCreate can restore them after recreation.
     * Projects, Users, the project list and Permission are stored with putSerializable, so they
     * must remain Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("mob_or_demob_id", mob_or_demob_id);
        outState.putString("class_called_first_time", class_called_first_time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores values only when users is null, which is the case after a rebuild through the
        // no-argument constructor; a fragment built with the full constructor keeps its own
        // values. The checklist id and the reload marker default to an empty string if absent, so
        // later equalsIgnoreCase calls on them do not meet null.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            mob_or_demob_id = savedInstanceState.getString("mob_or_demob_id", "");
            class_called_first_time = savedInstanceState.getString("class_called_first_time", "");
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the list, the filter bottom sheet and every listener, decides the starting filter
     * values, and starts getBuData and getFilterdata. The first page is requested from getBuData's
     * success, exception or error path, so this method returns the view before any data has
     * arrived.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresh builders and an empty item list are created each time the view is created, so a
        // recreated view starts with no joined ids or rows carried over.
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        personResponsibleSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();
        idSel = new StringBuilder();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // The context is taken from the hosting activity here, replacing any value held before.
        // Every dialog, adapter and request queue built afterwards uses it.
        context = getActivity();
        calendar = Calendar.getInstance();
        filter_btn_click = view.findViewById(R.id.filter_btn_click);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        // Cancelable loading dialog with a transparent window background. getProjects and
        // getFilterdata show it, and their success paths, getFilterdata's failure paths and
        // getdata dismiss it.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = view.findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();
        logRecyclerView = view.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        // Item changes do not alter the RecyclerView's own size, which lets it skip a full
        // relayout when rows are added.
        logRecyclerView.setHasFixedSize(true);
        fliterBtn = view.findViewById(R.id.filter_btn);
        // The bottom sheet and its spinners are created once per view. The filter buttons only
        // show and hide it, so ticks stay in the adapters between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        // The sheet layout is inflated without a parent. Its spinners, date fields and buttons are
        // looked up from parentView, not from the fragment's own view.
        View parentView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup_checklist, null);
        Button filterSelectButton = parentView.findViewById(R.id.filterDialog_selectBtn);
        Button filterClearButton = parentView.findViewById(R.id.filterDialog_clearBtn);

        prioritySpinner = parentView.findViewById(R.id.filterDialog_priority);
        divisionSpinner = parentView.findViewById(R.id.filterDialog_divisionSpinner);
        groupSpinner = parentView.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = parentView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = parentView.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = parentView.findViewById(R.id.filterDialog_id);
        review_spinner = parentView.findViewById(R.id.review_spinner);
        personResponsibleSpinner = parentView.findViewById(R.id.person_responsible_spinner);

        et_target_date = parentView.findViewById(R.id.et_target_date);
        et_end_date = parentView.findViewById(R.id.et_end_date);
        filterDialog.setContentView(parentView);
        // Extras of the launching intent. A "from" extra means the screen was opened with preset
        // filters, and those presets take precedence over saved preferences and the current
        // project.
        Bundle bundle = getActivity().getIntent().getExtras();
        // Takes the division, BU, project, category and sub-function from the intent extras, under
        // the keys defined in Constants. category is set only here and is sent unchanged with
        // every page request.
        if (bundle.getString("from") != null) {
            Log.e(TAG, "bundle==" + bundle.getString("from"));
            divisionId = bundle.getString(Constants.divisionId);
            buId = bundle.getString(Constants.buId);
            projectId = bundle.getString(Constants.project_id);
            category = bundle.getString(Constants.cat_name);
            sub_function = bundle.getString(Constants.dept_id);
            Log.e(TAG, "div=" + divisionId + ",buId=" + buId + ",pId=" + projectId);
        } else {
            // Users with role id 8 or 9, or with EHS role id 6, 7 or 13, restore their last BU,
            // division and project from the save_bu preferences, defaulting to All. The same role
            // test recurs throughout this class. It separates users whose BU scope follows the
            // saved buId from users for whom every assigned BU is ticked.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences pref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buId = pref.getString("bu", "All");
                divisionId = pref.getString("division", "All");
                projectId = pref.getString("project", "All");
                // An empty value and a stored "0" are both read as the All text, so "0" never
                // reaches a request as a real id. The same rule is applied to the BU and project
                // values below.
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
                // Any other user is limited to the current project's id; the division and BU keep
                // their defaults of All.
                projectId = projects.getProjectId();
            }
        }


        // Clears every filter back to All, empties both date fields and the item list, and resets
        // paging to offset 0. It then rebuilds the division, BU and project options through
        // getBuData, whose response requests the first page, and reloads the other filter options
        // for the BU and project, both now All.
        filterClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);

                total_count_txt.setText("0");
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                empId = "";
                target_date = "All";
                str_end_date = "All";
                sub_function = "All";
                projectId = "All";
                divisionId = "All";
                id = "All";
                buId = "All";
                priority = "All";
                search = "All";
                review = "All";
                personResponsible = "All";
                // Marks the next page as a first page, so an empty or failed result shows the
                // empty state instead of leaving the old count.
                isFirstTime = true;
                et_target_date.setText("");
                et_end_date.setText("");
                limit = 10;
                offset = 0;
                getBuData();
                getFilterdata(buId, projectId);
            }
        });

        // The date pickers open on the date held by calendar, which is created once when the view
        // is built. The date and end_date listeners write the chosen date back as dd-MMM-yyyy
        // text.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), end_date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // The review options are built locally, so reviewAdapter exists before any request returns
        // or the apply button can be pressed.
        setReviewList();
        // Infinite scroll. When the user scrolls down and the last loaded row is on screen, the
        // next page is requested with the same filter values and appended to the list.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll can reach the end of the list, so upward scrolls and
                // layout passes with dy of 0 are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // loading is false while a page request is in flight and after an empty page.
                    // This stops one fling from firing several requests for the same offset.
                    if (loading) {
                        // True when the rows on screen reach the end of the loaded list. Example:
                        // with 10 rows loaded and rows 4 to 9 visible, firstVisibleItem is 4 and
                        // visibleItemCount is 6, and 4 + 6 = 10 meets totalItemCount, so a request
                        // fires.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so getdata can scroll back to this row after it replaces
                            // the adapter with the longer list.
                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;
                            // offset was advanced by limit just above. With limit 10 and offset 0,
                            // this asks for the rows starting at 10, and the response appends them
                            // to mobilisationFollowUpModelArrayList.
                            getdata();
                        }
                    }
                }
            }
        });

        filter_btn_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterDialog.show();

            }
        });

        // Apply handler. It turns each spinner adapter's ticks into a filter value, converts the
        // two dates, closes the sheet and reloads from the first page. Every block follows the
        // same rule: ticked ids are joined with commas, and a ticked All row or no tick at all
        // makes the value All.
        filterSelectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                // A new item list, so the first page of the new filter replaces the old rows
                // instead of being appended to them.
                mobilisationFollowUpModelArrayList = new ArrayList<>();

                divSel.setLength(0);
                // Reads the division adapter's current rows. The local name hides the divisionList
                // field only inside this handler.
                List<CheckListModel> divisionList = divisionAdapter.getListState();
                for (CheckListModel s : divisionList) {
                    if (s.isSelected()) {
                        // Any ticked row named All wins: the builder is emptied and the loop
                        // stops, so the filter becomes All even if specific divisions were also
                        // ticked. Otherwise, with divisions 3 and 5 ticked, divSel becomes "3,5".
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divSel.setLength(0);
                            break;
                        }
                        if (divSel.length() > 0) {
                            divSel.append(",");
                        }
                        divSel.append(s.getId());
                    }
                }
                // An empty builder maps to All, whether nothing was ticked or the All row ended
                // the loop.
                if (divSel.length() > 0) {
                    divisionId = divSel.toString();
                } else {
                    divisionId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_div_id=" + divisionId);

                buSel.setLength(0);
                // The visible count is cleared at once; getdata sets it again from totalRecords
                // when the new first page arrives.
                total_count_txt.setText("0");
                List<CheckListModel> stateList = buAdapter.getListState();
                for (CheckListModel s : stateList) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            buSel.setLength(0);
                            break;
                        }
                        if (buSel.length() > 0) {
                            buSel.append(",");
                        }
                        buSel.append(s.getId());
                    }
                }
                if (buSel.length() > 0) {
                    buId = buSel.toString();
                } else {
                    buId = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_bu_id=" + buId);

                projSel.setLength(0);

                // If projectAdapter is null, projSel stays empty and projectId keeps its earlier
                // value.
                if (projectAdapter != null) {
                    List<CheckListModel> projectAdapterLt = projectAdapter.getListState();
                    for (CheckListModel s : projectAdapterLt) {
                        if (s.isSelected()) {
                            if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projSel.setLength(0);
                                break;
                            }
                            if (projSel.length() > 0) {
                                projSel.append(",");
                            }
                            projSel.append(s.getId());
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
                // The function, priority, ID and person-responsible adapters exist only after
                // getFilterdata succeeds. A missing adapter is treated as an empty list, so the
                // matching filter falls back to All.
                List<CheckListModel> functionLt = functionAdapter != null ? functionAdapter.getListState() : new ArrayList<CheckListModel>();
                for (CheckListModel s : functionLt) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        }
                        if (funSel.length() > 0) {
                            funSel.append(",");
                        }
                        funSel.append(s.getId());
                    }
                }
                if (funSel.length() > 0) {
                    sub_function = funSel.toString();
                } else {
                    sub_function = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_function_id=" + sub_function);

                prioritySel.setLength(0);
                List<CheckListModel> priorityArrayList = priorityAdapter != null ? priorityAdapter.getListState() : new ArrayList<CheckListModel>();
                for (CheckListModel s : priorityArrayList) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        }
                        if (prioritySel.length() > 0) {
                            prioritySel.append(",");
                        }
                        prioritySel.append(s.getId());
                    }
                }
                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);

                idSel.setLength(0);
                List<CheckListModel> idArrayList = mobIdAdapter != null ? mobIdAdapter.getListState() : new ArrayList<CheckListModel>();
                for (CheckListModel s : idArrayList) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            idSel.setLength(0);
                            break;
                        }
                        if (idSel.length() > 0) {
                            idSel.append(",");
                        }
                        // ID rows carry only a name (see getFilterdata), so names are joined here
                        // rather than ids; for example "A1,A2".
                        idSel.append(s.getName());
                    }
                }
                if (idSel.length() > 0) {
                    id = idSel.toString();
                } else {
                    id = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_id_id=" + id);

                reviewSel.setLength(0);
                // reviewAdapter is always built by setReviewList, which onCreateView calls before
                // this button can be pressed.
                List<CheckListModel> reviewArrayList = reviewAdapter.getListState();
                for (CheckListModel s : reviewArrayList) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        }
                        if (reviewSel.length() > 0) {
                            reviewSel.append(",");
                        }
                        reviewSel.append(s.getId());
                    }
                }
                if (reviewSel.length() > 0) {
                    review = reviewSel.toString();
                } else {
                    review = getResources().getString(R.string.all);
                }
                Log.e(TAG, "review_id=" + review);


                personResponsibleSel.setLength(0);
                List<CheckListModel> personResponsibleArrayList = personResponsibleAdapter != null ? personResponsibleAdapter.getListState() : new ArrayList<CheckListModel>();
                for (CheckListModel s : personResponsibleArrayList) {
                    if (s.isSelected()) {
                        if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            personResponsibleSel.setLength(0);
                            break;
                        }
                        if (personResponsibleSel.length() > 0) {
                            personResponsibleSel.append(",");
                        }
                        personResponsibleSel.append(s.getId());
                    }
                }
                if (personResponsibleSel.length() > 0) {
                    personResponsible = personResponsibleSel.toString();
                } else {
                    personResponsible = getResources().getString(R.string.all);
                }
                Log.e(TAG, "person_responsible_id=" + personResponsible);


                // The field's dd-MMM-yyyy text is converted to the dd-MM-yyyy form that getdata
                // expects. If the conversion throws, the assignment is skipped and target_date
                // keeps its earlier value.
                try {
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "end_date_filter=" + et_end_date.getText().toString());
                try {
                    str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A null or empty result becomes All, so an empty date field means no date filter.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }
                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }

                filterDialog.dismiss();
                // Paging restarts at offset 0 with the first-page flag set, so the results of the
                // new filter replace the list and a failure shows the empty state.
                isFirstTime = true;
                limit = 10;
                offset = 0;
                getdata();
            }
        });

        // Initial filter button. The apply handler hides it and shows filter_btn_click; the clear
        // handler does the reverse.
        fliterBtn.setOnClickListener(v -> filterDialog.show());
        // getBuData builds the division, BU and project options and then requests the first page.
        // Meanwhile getFilterdata loads the remaining filter options for the buId and projectId
        // known at this moment, before getBuData's response can change them.
        getBuData();
        getFilterdata(buId, projectId);

        return view;
    }

    /**
     * Collects the ticked BU and project ids the same way the apply handler does, but into local
     * values rather than the filter fields. It then reloads only the function, priority, ID and
     * person-responsible options for them; the item list is not requested again.
     */
    public void callFilterData() {
        String sel_bu_id = "", sel_project_id = "";
        List<CheckListModel> stateList = buAdapter.getListState();
        for (CheckListModel s : stateList) {
            if (s.isSelected()) {
                if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                }
                if (buSel.length() > 0) {
                    buSel.append(",");
                }
                buSel.append(s.getId());
            }
        }
        if (buSel.length() > 0) {
            sel_bu_id = buSel.toString();
        } else {
            sel_bu_id = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + sel_bu_id);

        projSel.setLength(0);

        if (projectAdapter != null) {
            List<CheckListModel> projectAdapterLt = projectAdapter.getListState();
            for (CheckListModel s : projectAdapterLt) {
                if (s.isSelected()) {
                    if (s.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    }
                    if (projSel.length() > 0) {
                        projSel.append(",");
                    }
                    projSel.append(s.getId());
                }
            }
            if (projSel.length() > 0) {
                sel_project_id = projSel.toString();
            } else {
                sel_project_id = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + sel_project_id);
        }
        getFilterdata(sel_bu_id, sel_project_id);
    }

    /**
     * Writes the date picked for the end-date field as dd-MMM-yyyy text, the form the apply
     * handler converts. The picker's month is zero-based, like Calendar.MONTH, so it is stored
     * without adjustment.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.YEAR, year);
            picked.set(Calendar.MONTH, monthOfYear);
            picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_end_date.setText(sdf.format(picked.getTime()));


        }

    };
    /**
     * Same as end_date, but for the target-date field.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.YEAR, year);
            picked.set(Calendar.MONTH, monthOfYear);
            picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_target_date.setText(sdf.format(picked.getTime()));


        }

    };


    /**
     * Reloads the first page after returning from the follow-up screen, which onClick marks by
     * setting class_called_first_time to "0". The first resume after creation does nothing more,
     * because onCreateView has already started the load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstTime) {
            // The first page of the first display is loaded by the startup chain.
            firstTime = false;
        } else if (class_called_first_time.equalsIgnoreCase("0")) {
            // Only offset and the item list are reset. The filter values and isFirstTime are kept,
            // so this reload shows the first page of the same filter with the bottom progress bar
            // visible.
            offset = 0;
            mobilisationFollowUpModelArrayList = new ArrayList<>();
            getdata();
        }
    }

    /**
     * Builds the local review options: a Select header row, an All row with an empty id, and two
     * entries whose ids, "2" and "1", are what the apply handler sends as the review parameter.
     */
    private void setReviewList() {
        reviewList = new ArrayList<>();
        CheckListModel checkListModel23 = new CheckListModel();
        checkListModel23.setName(getResources().getString(R.string.select));
        checkListModel23.setId(getResources().getString(R.string.select));
        reviewList.add(checkListModel23);

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.all));
        checkListModel.setId("");
        reviewList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.reviewed));
        checkListModel1.setId("2");
        reviewList.add(checkListModel1);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setName(getResources().getString(R.string.not_reviewed));
        checkListModel2.setId("1");
        reviewList.add(checkListModel2);

        // The list always has four rows at this point, so the adapter is always installed.
        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList, null, "", this);
            review_spinner.setAdapter(reviewAdapter);
        }

        // Every pick snaps the spinner back to row 0, so it always shows the header row, whose
        // text summarises the choice. The real multi-selection lives in the adapter's list state.
        // Every filter spinner in this class gets the same kind of listener.
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                review_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    private void getBuData1() {
        div_pos = 0;
        projList = new ArrayList<>();

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId("");
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel1.setName("All");

        projList.add(checkListModel1);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
        projectSpinner.setAdapter(projectAdapter);




        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setDivision_id("");
        checkListModel2.setName(getResources().getString(R.string.select));
        checkListModel2.setSelected(false);
        buList.add(checkListModel2);
        buList2.add(checkListModel2);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.all));
        checkListModel3.setId(getResources().getString(R.string.all));
        checkListModel3.setDivision_id("");
        buList.add(checkListModel3);
        buList2.add(checkListModel3);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);



        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setId(getResources().getString(R.string.select));
        checkListModel4.setName(getResources().getString(R.string.select));
        checkListModel4.setSelected(false);
        divisionList.add(checkListModel4);
        divisionList2.add(checkListModel4);
        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setName(getResources().getString(R.string.all));
        checkListModel5.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel5);
        divisionList2.add(checkListModel5);
        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        }
        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject json = jsonArray1.getJSONObject(i);
                            String divisionName = json.optString("fld_segment_name");
                            String divId = json.optString("fld_segment_master_id");
                            CheckListModel checkListModel6 = new CheckListModel();
                            checkListModel6.setId(divId);
                            checkListModel6.setName(divisionName);

                            buList = new ArrayList<>();
                            CheckListModel checkListModel7 = new CheckListModel();
                            checkListModel7.setId(getResources().getString(R.string.select));
                            checkListModel7.setDivision_id("");
                            checkListModel7.setName(getResources().getString(R.string.select));
                            checkListModel7.setSelected(false);
                            buList.add(checkListModel7);
                            CheckListModel checkListModel8 = new CheckListModel();
                            checkListModel8.setName(getResources().getString(R.string.all));
                            checkListModel8.setId(getResources().getString(R.string.all));
                            checkListModel8.setDivision_id("");
                            buList.add(checkListModel8);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList = new ArrayList<>();
                                buList2 = new ArrayList<>();

                                CheckListModel checkListModel9 = new CheckListModel();
                                checkListModel9.setId(getResources().getString(R.string.select));
                                checkListModel9.setName(getResources().getString(R.string.select));
                                checkListModel9.setSelected(false);
                                checkListModel9.setDivision_id("");
                                buList.add(checkListModel9);
                                buList2.add(checkListModel9);
                                CheckListModel checkListModel10 = new CheckListModel();
                                checkListModel10.setName(getResources().getString(R.string.all));
                                checkListModel10.setDivision_id("");
                                checkListModel10.setId(getResources().getString(R.string.all));
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    checkListModel10.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(checkListModel10);
                                buList2.add(checkListModel10);
                                JSONArray jsonArray2 = json.getJSONArray("buAL");
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel checkListModel11 = new CheckListModel();
                                    JSONObject json2 = jsonArray2.getJSONObject(j);
                                    String name = json2.optString("fld_business_unit_name", "");
                                    if(name.equalsIgnoreCase("All") || name.equalsIgnoreCase("HO") || name.equalsIgnoreCase("BOT") || name.equalsIgnoreCase("AL")){
                                        continue;
                                    }
                                    String id = json2.optString("fld_business_unit_id", "");
                                    checkListModel11.setName(name);
                                    checkListModel11.setDivision_id(divId);
                                    checkListModel11.setId(id);
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        checkListModel11.setSelected(true);
                                    }
                                    buList.add(checkListModel11);

                                    if (divisionId.equalsIgnoreCase(divId)) {
                                        div_pos = i + 2;
                                        Log.e(TAG, "Division match with division");
                                        checkListModel6.setSelected(true);
                                        divisionList.get(0).setName(divisionName);
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            if (buId.equalsIgnoreCase(id)) {
                                                checkListModel11.setSelected(true);
                                                bu_temp_name = name;
                                                buList.get(0).setName(name);
                                                getProjects(id, true);
                                            }
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                buList.get(1).setSelected(true);
                                                checkListModel11.setSelected(true);
                                            }
                                        } else {
                                            getProjects(id, true);
                                            buId = id;
                                            if (is_project_call_first_time) {
                                                buList.get(0).setName(name);
                                                checkListModel11.setSelected(true);
                                                divisionList.get(0).setName(divisionName);
                                            }
                                        }
                                    }
                                }
                                Log.e(TAG, "bu_list=" + buList.size());
                                checkListModel6.setCheckListModelList(buList);

                            } else {
                                StringBuilder buIds = new StringBuilder();
                                JSONArray jsonArray2 = json.getJSONArray("buAL");
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel checkListModel11 = new CheckListModel();
                                    JSONObject json2 = jsonArray2.getJSONObject(j);
                                    String name = json2.optString("fld_business_unit_name", "");
                                    if(name.equalsIgnoreCase("All") || name.equalsIgnoreCase("HO") || name.equalsIgnoreCase("BOT") || name.equalsIgnoreCase("AL")){
                                        continue;
                                    }
                                    String id = json2.optString("fld_business_unit_id", "");

                                    checkListModel11.setName(name);
                                    checkListModel11.setDivision_id(divId);
                                    checkListModel11.setId(id);
                                    buList.get(1).setSelected(true);
                                    checkListModel11.setSelected(true);
                                    buList.add(checkListModel11);
                                    buList2.add(checkListModel11);
                                    buList2.get(1).setSelected(true);
                                    buList2.get(0).setName(getResources().getString(R.string.all));
                                    if (buIds.length() > 0) {
                                        buIds.append(",");
                                    }
                                    buIds.append(id);
                                    buId = "All";
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                getProjects(buIds.toString(), true);

                                checkListModel6.setCheckListModelList(buList);
                            }
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                checkListModel6.setSelected(true);
                            }
                            divisionList.add(checkListModel6);
                        }

                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.division), MobilisationChecklistClosedFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }
                        if (buList.size() > 0) {
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }
                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            }
                        }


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
                    getdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        Volley.newRequestQueue(context).add(stringRequest);
    }


    private void getProjects1(String buId, boolean is_first_time_call) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buId;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckListModel checkListModel = new CheckListModel();
                        JSONObject json = jsonArray.getJSONObject(i);
                        String name = json.optString("program_name", "");
                        String id1 = json.optString("program_id", "");
                        if (!is_first_time_call) {
                                StringBuilder stringBuilder = new StringBuilder();
                                List<CheckListModel> checkListModelarraylst = projectAdapter.getListState();
                                if (checkListModelarraylst.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);
                                    projList.get(0).setName(getResources().getString(R.string.select));
                                    for (int m = 2; m < checkListModelarraylst.size(); m++) {
                                        CheckListModel bean = checkListModelarraylst.get(m);
                                        if (bean.isSelected()) {
                                            if (stringBuilder.length() > 0) {
                                                stringBuilder.append(",");
                                            }
                                            stringBuilder.append(bean.getName());
                                        }
                                    }

                                    if (stringBuilder.length() > 0) {
                                        checkListModelarraylst.get(0).setName(stringBuilder.toString());
                                    }
                                }
                        }
                        if (!name.equalsIgnoreCase("All")) {
                            checkListModel.setName(name);
                            checkListModel.setSelected(false);
                            checkListModel.setId(id1);
                            checkListModel.setBuId(buId);
                        }
                        if (projectId.equalsIgnoreCase(id1) && is_first_time_call) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(name);
                            checkListModel.setSelected(true);
                        }
                        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_time_call) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                checkListModel.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        projList.add(checkListModel);
                    }
                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                        Log.e(TAG, "called first time");
                        projList.get(0).setName(getResources().getString(R.string.all));
                    }
                    is_project_call_first_time = false;
                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

                if (is_first_time_call) {
                    getFilterdata(this.buId, projectId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Resets the project, BU and division options to their two leading rows, then requests the
     * divisions and business units assigned to the employee. The response builds one division row
     * per server entry, each holding its own BU list. It decides which rows start ticked from
     * divisionId, buId and projectId, may call getProjects, installs the adapters and then
     * requests the first page. getdata is also called after a parse exception and after a network
     * error, so the list still loads when the options cannot.
     */
    private void getBuData() {
        // The response recalculates div_pos; it stays 0 when no division matches divisionId.
        div_pos = 0;
        projList = new ArrayList<>();

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);

        CheckListModel checkListModel1 = new CheckListModel();
        checkListModel1.setId("");
        // On the first project load with projectId All, the All row starts ticked and the header
        // reads All.
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            checkListModel1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        checkListModel1.setName("All");

        projList.add(checkListModel1);

        // The project adapter is replaced at once, so until getProjects appends rows the spinner
        // offers only Select and All.
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
        projectSpinner.setAdapter(projectAdapter);




        // buList and buList2 share the same Select and All row objects, so changing one of those
        // rows changes both lists.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setDivision_id("");
        checkListModel2.setName(getResources().getString(R.string.select));
        checkListModel2.setSelected(false);
        buList.add(checkListModel2);
        buList2.add(checkListModel2);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.all));
        checkListModel3.setId(getResources().getString(R.string.all));
        checkListModel3.setDivision_id("");
        buList.add(checkListModel3);
        buList2.add(checkListModel3);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);



        // Rows 0 and 1 of divisionList are always Select and All, and division rows from the
        // server start at index 2. That is why div_pos is i + 2.
        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();

        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setId(getResources().getString(R.string.select));
        checkListModel4.setName(getResources().getString(R.string.select));
        checkListModel4.setSelected(false);
        divisionList.add(checkListModel4);
        divisionList2.add(checkListModel4);
        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setName(getResources().getString(R.string.all));
        checkListModel5.setId(getResources().getString(R.string.all));
        divisionList.add(checkListModel5);
        divisionList2.add(checkListModel5);
        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        }
        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray1 = jsonObject.getJSONArray("divList");
                        // One pass per entry in divList. Each pass creates a division row and a
                        // fresh buList, which it stores on that row with setCheckListModelList.
                        // After the loop, buList therefore refers to the last division's list,
                        // unless div_pos selects another division's list below.
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject json = jsonArray1.getJSONObject(i);
                            String divisionName = json.optString("fld_segment_name");
                            String divId = json.optString("fld_segment_master_id");
                            CheckListModel checkListModel6 = new CheckListModel();
                            checkListModel6.setId(divId);
                            checkListModel6.setName(divisionName);

                            // Default BU list for this division. The role branch below replaces
                            // it, and the other branch adds to it.
                            buList = new ArrayList<>();
                            CheckListModel checkListModel7 = new CheckListModel();
                            checkListModel7.setId(getResources().getString(R.string.select));
                            checkListModel7.setDivision_id("");
                            checkListModel7.setName(getResources().getString(R.string.select));
                            checkListModel7.setSelected(false);
                            buList.add(checkListModel7);
                            CheckListModel checkListModel8 = new CheckListModel();
                            checkListModel8.setName(getResources().getString(R.string.all));
                            checkListModel8.setId(getResources().getString(R.string.all));
                            checkListModel8.setDivision_id("");
                            buList.add(checkListModel8);

                            // Role-scoped users: which BU rows start ticked follows the saved or
                            // intent buId, and buList2 gathers the BUs of every division behind a
                            // single Select and All pair.
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList = new ArrayList<>();
                                // buList2 is recreated, and given its Select and All rows, only
                                // for the first division, so later divisions append to the same
                                // list. Example: divisions with BUs A, B and then C give buList2
                                // the rows Select, All, A, B, C.
                                if (i == 0) {
                                    buList2 = new ArrayList<>();
                                }

                                CheckListModel checkListModel9 = new CheckListModel();
                                checkListModel9.setId(getResources().getString(R.string.select));
                                checkListModel9.setName(getResources().getString(R.string.select));
                                checkListModel9.setSelected(false);
                                checkListModel9.setDivision_id("");
                                buList.add(checkListModel9);
                                if (i == 0) {
                                    buList2.add(checkListModel9);
                                }
                                CheckListModel checkListModel10 = new CheckListModel();
                                checkListModel10.setName(getResources().getString(R.string.all));
                                checkListModel10.setDivision_id("");
                                checkListModel10.setId(getResources().getString(R.string.all));
                                // With buId All, the All row and every BU row of this division
                                // start ticked, and this division's BU header reads All.
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    checkListModel10.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(checkListModel10);
                                if (i == 0) {
                                    buList2.add(checkListModel10);
                                }
                                JSONArray jsonArray2 = json.getJSONArray("buAL");
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel checkListModel11 = new CheckListModel();
                                    JSONObject json2 = jsonArray2.getJSONObject(j);
                                    String name = json2.optString("fld_business_unit_name", "");
                                    // Entries with any of these four names are left out of the BU
                                    // options, in both role branches.
                                    if(name.equalsIgnoreCase("All") || name.equalsIgnoreCase("HO") || name.equalsIgnoreCase("BOT") || name.equalsIgnoreCase("AL")){
                                        continue;
                                    }
                                    String id = json2.optString("fld_business_unit_id", "");
                                    checkListModel11.setName(name);
                                    checkListModel11.setDivision_id(divId);
                                    checkListModel11.setId(id);
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        checkListModel11.setSelected(true);
                                    }
                                    buList.add(checkListModel11);
                                    buList2.add(checkListModel11);

                                    // This division is the one in divisionId, so it is ticked, its
                                    // name becomes the division header and its position is kept in
                                    // div_pos. The check sits inside the BU loop, so these steps
                                    // repeat for every BU of the division.
                                    if (divisionId.equalsIgnoreCase(divId)) {
                                        div_pos = i + 2;
                                        Log.e(TAG, "Division match with division");
                                        checkListModel6.setSelected(true);
                                        divisionList.get(0).setName(divisionName);
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            // The BU matching buId is ticked and named in the
                                            // header, and its projects are requested; getProjects
                                            // appends them to projList.
                                            if (buId.equalsIgnoreCase(id)) {
                                                checkListModel11.setSelected(true);
                                                bu_temp_name = name;
                                                buList.get(0).setName(name);
                                                getProjects(id, true);
                                            }
                                            // With buId All, the BU header reads All, and both the
                                            // All row and this BU are ticked.
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                buList.get(1).setSelected(true);
                                                checkListModel11.setSelected(true);
                                            }
                                        } else {
                                            getProjects(id, true);
                                            buId = id;
                                            if (is_project_call_first_time) {
                                                buList.get(0).setName(name);
                                                checkListModel11.setSelected(true);
                                                divisionList.get(0).setName(divisionName);
                                            }
                                        }
                                    }
                                }
                                Log.e(TAG, "bu_list=" + buList.size());
                                // The division row keeps its own BU list. getName and removeBu
                                // read it to rebuild the BU options when divisions are ticked or
                                // unticked.
                                checkListModel6.setCheckListModelList(buList);

                            } else {
                                // All other users: every BU of the division is ticked, and both
                                // the BU and the division filters are forced to All. The BU ids
                                // are joined, for example "11,12", and sent to getProjects in one
                                // request for this division.
                                StringBuilder buIds = new StringBuilder();
                                JSONArray jsonArray2 = json.getJSONArray("buAL");
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    CheckListModel checkListModel11 = new CheckListModel();
                                    JSONObject json2 = jsonArray2.getJSONObject(j);
                                    String name = json2.optString("fld_business_unit_name", "");
                                    if(name.equalsIgnoreCase("All") || name.equalsIgnoreCase("HO") || name.equalsIgnoreCase("BOT") || name.equalsIgnoreCase("AL")){
                                        continue;
                                    }
                                    String id = json2.optString("fld_business_unit_id", "");

                                    checkListModel11.setName(name);
                                    checkListModel11.setDivision_id(divId);
                                    checkListModel11.setId(id);
                                    buList.get(1).setSelected(true);
                                    checkListModel11.setSelected(true);
                                    buList.add(checkListModel11);
                                    buList2.add(checkListModel11);
                                    buList2.get(1).setSelected(true);
                                    buList2.get(0).setName(getResources().getString(R.string.all));
                                    if (buIds.length() > 0) {
                                        buIds.append(",");
                                    }
                                    buIds.append(id);
                                    buId = "All";
                                    divisionId = "All";
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                    divisionId = getResources().getString(R.string.all);
                                    divisionList.get(0).setName(getResources().getString(R.string.all));
                                    divisionList.get(1).setSelected(true);
                                }
                                // Called even when every BU was skipped; buIds is then empty and
                                // the request carries an empty buId.
                                getProjects(buIds.toString(), true);

                                checkListModel6.setCheckListModelList(buList);
                            }
                            // With divisionId All, the division header reads All, and the All row
                            // and this division row are ticked.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                checkListModel6.setSelected(true);
                            }
                            // The division row is added only after its BU list and tick state are
                            // settled, so its index in divisionList is i + 2.
                            divisionList.add(checkListModel6);
                        }

                        // divisionList always holds at least its two leading rows, so the division
                        // adapter is always replaced by one over the filled list.
                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.division), MobilisationChecklistClosedFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }
                        // Chooses the BU options: buList2 when both division and BU are All, the
                        // current buList when no division matched, and otherwise the list stored
                        // on the matched division row at div_pos.
                        if (buList.size() > 0) {
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }
                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    // div_pos indexes divisionList directly because both count the
                                    // two leading rows. Example: a divisionId matching the second
                                    // server entry (i = 1) gives div_pos 3, the row of that
                                    // division.
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            }
                        }


                        // The BU and division spinners snap back to their header row, like the
                        // other filter spinners.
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
                    // Requests the first page whatever the status was, using any filter values
                    // this response has changed, such as buId and divisionId being forced to All.
                    getdata();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still loads the first page, with the filter values set so
                    // far.
                    getdata();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Log.e("VolleyError", error.toString());
                // A network failure also goes on to load the first page, with the filter values
                // chosen in onCreateView.
                getdata();
            }
        });
        // A 180000 ms timeout (3 * 60 * 1000), one retry and a backoff multiplier of 1.0. Every
        // request in this class uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Requests the programs available to the employee for one BU id, or a comma-separated list of
     * them, appends a row for each to projList and rebuilds the project adapter. With
     * is_first_time_call true, rows are preselected from projectId. With false, as used by getName
     * and callProjectforMultipleBU, the header is first rebuilt from the rows already ticked.
     */
    private void getProjects(String buId, boolean is_first_time_call) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buId;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Rows are appended to the existing projList, so rows from earlier calls stay.
                    // getBuData, the All branches of getName and removeBu start a new list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckListModel checkListModel = new CheckListModel();
                        JSONObject json = jsonArray.getJSONObject(i);
                        String name = json.optString("program_name", "");
                        String id1 = json.optString("program_id", "");
                        String name2 = json.optString("businesss_unit_name", "");
                        String id2 = json.optString("businesss_unit_id", "");
                        // After a user choice, if the adapter header reads All, the All row is
                        // unticked and the header is replaced by the names of the rows ticked from
                        // index 2 onwards. Example: ticked projects P1 and P2 give the header
                        // "P1,P2"; with none ticked, projList's header becomes the Select text.
                        // This runs once per returned program.
                        if (!is_first_time_call) {
                            StringBuilder stringBuilder = new StringBuilder();
                                List<CheckListModel> checkListModelarraylst = projectAdapter.getListState();
                                if (checkListModelarraylst.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    projList.get(1).setSelected(false);
                                    projList.get(0).setName(getResources().getString(R.string.select));
                                    for (int m = 2; m < checkListModelarraylst.size(); m++) {
                                        CheckListModel bean = checkListModelarraylst.get(m);
                                        if (bean.isSelected()) {
                                            if (stringBuilder.length() > 0) {
                                                stringBuilder.append(",");
                                            }
                                            stringBuilder.append(bean.getName());
                                        }
                                    }

                                    if (stringBuilder.length() > 0) {
                                        checkListModelarraylst.get(0).setName(stringBuilder.toString());
                                    }
                                }
                        }
                        // Each returned program becomes a row carrying its program id and the BU
                        // id from the response, which removeProject later matches against.
                        if (!name.equalsIgnoreCase("All")) {
                            checkListModel.setName(name);
                            checkListModel.setSelected(false);
                            checkListModel.setId(id1);
                            checkListModel.setBuId(id2);
                        }
                        // On a first-time call, the program matching projectId is ticked and its
                        // name shown in the header.
                        if (projectId.equalsIgnoreCase(id1) && is_first_time_call) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(name);
                            checkListModel.setSelected(true);
                        }
                        // On the very first project load with projectId All, every program row and
                        // the All row are ticked.
                        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_time_call) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                checkListModel.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        projList.add(checkListModel);
                    }
                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                        Log.e(TAG, "called first time");
                        projList.get(0).setName(getResources().getString(R.string.all));
                    }
                    // From here on, later loads no longer preselect every program.
                    is_project_call_first_time = false;
                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                    // The project spinner snaps back to its header row after every pick.
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // Clears the cache of the queue this call created.
        requestQueue.getCache().clear();
    }

    /**
     * Drops the project rows whose BU id equals bu_id, resets the project header to the Select
     * text, unticks the All row and rebuilds the project adapter. If multipleBU is not blank, the
     * projects of those BUs are then requested again through callProjectforMultipleBU, which
     * appends them.
     */
    public void removeProject(String bu_id, StringBuilder multipleBU) {
        Log.e(TAG, "multipleBUId=" + multipleBU);
        // stringBuilder23 holds the project adapter's header text; resetting it and the adapter's
        // first row makes the header read Select.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> iterator = projList.iterator();
        // A null or blank bu_id removes nothing, so only the header and the All row are reset.
        if (bu_id != null && !bu_id.trim().isEmpty()) {
            while (iterator.hasNext()) {
                CheckListModel str = iterator.next();
                if (str.getBuId().equalsIgnoreCase(bu_id)) {
                    iterator.remove();
                }
            }
        }
        if (projectAdapter.stringBuilder23 != null) {
            // When only the two leading rows remain, the Select text is appended to the header
            // builder once more.
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
        projectSpinner.setAdapter(projectAdapter);

        // Remaining BU ids, for example "11,12", trigger a fresh project request with
        // is_first_time_call false.
        if (multipleBU.toString() != null && !multipleBU.toString().trim().isEmpty() && multipleBU.length() > 0) {
            callProjectforMultipleBU(multipleBU.toString());
        }
    }

    /**
     * Rebuilds the BU options after a division is unticked. Rows of division div_id are removed,
     * and for role-scoped users the BUs of each division still listed in multiple_div_id are
     * appended again, unticked. For other users, going back to All with no division left resets
     * both the BU and the project options to their two leading rows.
     */
    public void removeBu(String div_id, StringBuilder multiple_div_id) {
        // Works on the adapter's current rows, so ticks made earlier are kept.
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + div_id + ",mul_div_id=" + multiple_div_id);
        // Rows are removed by matching their division id. The Select and All rows built in this
        // class carry an empty division id, so a non-empty div_id never removes them.
        if (div_id != null && !div_id.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {
                CheckListModel str = iterator.next();
                if (str.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG, "div_name=" + str.getName() + ",div_id=" + str.getId());
                    iterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        if (buList.size() > 0) {
            // Unticks the All row, because at least one division is no longer selected.
            buList.get(1).setSelected(false);
        }
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG, "multi_div=" + multiple_div_id);
        // Splits the remaining division ids on commas, ignoring surrounding spaces, so "4 , 7"
        // gives 4 and 7. An empty string splits into one empty element, so the size check below
        // passes even when no division is listed.
        List divIds = Arrays.asList(multiple_div_id.toString().split("\\s*,\\s*"));

        if (divIds != null && divIds.size() > 0) {
            if (buList.size() > 0) {
                // Only when the BU header reads All: the header goes back to Select, a summary of
                // the ticked BU names is built, and the BUs of each still-listed division are
                // appended unticked.
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // With only the two leading rows left, the summary starts with the Select
                    // text.
                    if (buAdapter.getListState().size() == 2) {
                        stringBuilder.append(getResources().getString(R.string.select));
                    }
                    for (int n = 0; n < buAdapter.getListState().size(); n++) {
                        if (buAdapter.getListState().get(n).isSelected()){
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(buAdapter.getListState().get(n).getName());
                        }
                    }
                    for (int m = 0; m < divIds.size(); m++) {
                        // Division rows start at index 2, after the Select and All rows.
                        for (int i = 2; i < divisionList.size(); i++) {
                            if (((String) divIds.get(m)).equalsIgnoreCase(divisionList.get(i).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(i).getId());
                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null) {
                                    if (divisionList.get(i).getCheckListModelList() != null) {
                                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                                            CheckListModel checkListModel7 = new CheckListModel();
                                            CheckListModel checkListModel = divisionList.get(i).getCheckListModelList().get(j);
                                            checkListModel7.setName(checkListModel.getName());
                                            checkListModel7.setId(checkListModel.getId());
                                            buArrayList.add(checkListModel7);
                                        }
                                    }
                                }
                                // The BU header shows the summary of ticked names built above.
                                buList.get(0).setName(stringBuilder.toString());
                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(i).getName());
                                // The copied list begins with its own Select and All rows, so
                                // copying starts at index 2. Only role-scoped users get these rows
                                // appended.
                                for (int j = 2; j < buArrayList.size(); j++) {
                                    String id = buArrayList.get(j).getId();
                                    String name = buArrayList.get(j).getName();
                                    CheckListModel checkListModel1 = new CheckListModel();
                                    checkListModel1.setId(id);
                                    checkListModel1.setDivision_id(divisionList.get(i).getId());
                                    checkListModel1.setSelected(false);
                                    checkListModel1.setName(name);
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                            || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                            || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(checkListModel1);
                                    }
                                    buList.get(0).setName(stringBuilder.toString());
                                }
                                break;
                            }
                        }
                    }
                }
                // If the BU header builder exists, it is cleared. A project list reduced to its
                // two leading rows is then reset to a Select header with All unticked, under a new
                // adapter.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projectAdapter.getListState(), MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }
        // Users outside the role test: with div_id All and no division listed, the BU and project
        // lists are replaced by a Select row and an All row, neither ticked.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") &&
                !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (div_id.equalsIgnoreCase("All") && multiple_div_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);

                CheckListModel checkListModelall = new CheckListModel();
                checkListModelall.setId(getResources().getString(R.string.all));
                checkListModelall.setName(getResources().getString(R.string.all));
                checkListModelall.setSelected(false);
                checkListModelall.setDivision_id("");
                buList.add(checkListModelall);

                projList = new ArrayList<>();
                CheckListModel checkListModel2 = new CheckListModel();
                checkListModel2.setId(getResources().getString(R.string.select));
                checkListModel2.setName(getResources().getString(R.string.select));
                checkListModel2.setSelected(false);
                checkListModel2.setDivision_id("");
                projList.add(checkListModel2);

                CheckListModel checkListModelall1 = new CheckListModel();
                checkListModelall1.setId(getResources().getString(R.string.all));
                checkListModelall1.setName(getResources().getString(R.string.all));
                checkListModelall1.setSelected(false);
                checkListModelall1.setDivision_id("");
                projList.add(checkListModelall1);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }
        // Reinstalls the BU adapter for the final buList whenever that list has rows.
        if (buList.size() > 0) {
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
            groupSpinner.setAdapter(buAdapter);
        }
    }

    /**
     * Requests projects for a comma-separated list of BU ids as a user choice, so rows are
     * appended without preselection.
     */
    public void callProjectforMultipleBU(String multipleSelBUList) {
        getProjects(multipleSelBUList, false);
    }

    /**
     * Reloads the function, priority, ID and person-responsible options for the given BU and
     * project; each list starts with a Select row and an All row. "All" is sent as an empty
     * parameter, so BU "All" with project "12" sends bu empty and project 12. On a failed status,
     * a parse error or a network error, the dialog is dismissed, a snackbar appears and the older
     * adapters stay installed.
     */
    private void getFilterdata(String bu_id_type, String project_id_type) {
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        String bu = bu_id_type, project = project_id_type;
        if (bu_id_type.equalsIgnoreCase("All")) {
            bu = "";
        } else {
            bu = bu_id_type;
        }

        if (project_id_type.equalsIgnoreCase("All")) {
            project = "";
        } else {
            project = project_id_type;
        }
        // The All rows differ in id: the All text for function and priority, and empty for ID and
        // person responsible. The apply handler matches All by name, so the id makes no difference
        // there.
        CheckListModel checkListModel7 = new CheckListModel();
        checkListModel7.setName(getResources().getString(R.string.select));
        checkListModel7.setId("");
        mobIdList.add(checkListModel7);

        CheckListModel checkListModel8 = new CheckListModel();
        checkListModel8.setName(getResources().getString(R.string.all));
        checkListModel8.setId("");
        mobIdList.add(checkListModel8);

        CheckListModel checkListModel5 = new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.select));
        checkListModel5.setName(getResources().getString(R.string.select));
        priorityList.add(checkListModel5);
        CheckListModel checkListModel6 = new CheckListModel();
        checkListModel6.setId(getResources().getString(R.string.all));
        checkListModel6.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel6);

        CheckListModel checkListModel3 = new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.select));
        checkListModel3.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel3);

        CheckListModel checkListModel4 = new CheckListModel();
        checkListModel4.setId(getResources().getString(R.string.all));
        checkListModel4.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel4);

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        personResponsibleList.add(checkListModel);

        CheckListModel checkListModelll = new CheckListModel();
        checkListModelll.setId("");
        checkListModelll.setName(getResources().getString(R.string.all));
        personResponsibleList.add(checkListModelll);

        // Uses the same checklist id as getdata, so the options match the list being shown.
        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id
                + "&project=" + project + "&bu=" + bu;

        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject object = jsonObject.getJSONObject("checklistFilters");
                        JSONArray subFunction = object.getJSONArray("subFunction");
                        System.out.println(subFunction.length());
                        for (int i = 0; i < subFunction.length(); i++) {
                            JSONObject json = subFunction.getJSONObject(i);
                            String subFunctionName = json.optString("sub_function_name");
                            String subFunctionId = json.optString("sub_function_id");

                            CheckListModel checkListModel20 = new CheckListModel();
                            checkListModel20.setId(subFunctionId);
                            checkListModel20.setName(subFunctionName);

                            // Only when the screen was opened with a "from" extra, and only for
                            // the first matching row, the sub-function from the intent is ticked
                            // and its name shown in the header.
                            if (getActivity().getIntent().getExtras().getString("from") != null) {
                                if (filter_call_first_time) {
                                    if (sub_function.equalsIgnoreCase(subFunctionId)) {
                                        checkListModel20.setSelected(true);
                                        functionList.get(0).setName(subFunctionName);
                                        filter_call_first_time = false;
                                    }
                                }
                            }

                            functionList.add(checkListModel20);
                        }

                        // The list always holds its two leading rows, so the function adapter is
                        // replaced on every successful response.
                        if (functionList.size() > 0) {
                            functionAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, functionList, null, "", MobilisationChecklistClosedFragment.this);
                            fucntionSpinner.setAdapter(functionAdapter);
                        }

                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        JSONArray priority = object.getJSONArray("priority");
                        System.out.println(priority.length());
                        for (int i = 0; i < priority.length(); i++) {
                            JSONObject json = priority.getJSONObject(i);
                            String prioritytId = json.optString("priority_id");
                            String priorityName = json.optString("priority_name");

                            CheckListModel checkListModel20 = new CheckListModel();
                            checkListModel20.setId(prioritytId);
                            checkListModel20.setName(priorityName);
                            priorityList.add(checkListModel20);
                        }

                        if (priorityList.size() > 0) {
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, priorityList, null, "", MobilisationChecklistClosedFragment.this);
                            prioritySpinner.setAdapter(priorityAdapter);
                        }

                        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                prioritySpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // mobIds is a plain array of strings. Each string becomes a row with a
                        // name and no id, which is why the apply handler joins names for this
                        // filter.
                        JSONArray jsonArray = object.getJSONArray("mobIds");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String id1 = jsonArray.optString(i);

                            CheckListModel checkListModel20 = new CheckListModel();

                            checkListModel20.setName(id1);
                            mobIdList.add(checkListModel20);
                        }

                        if (mobIdList.size() > 0) {
                            mobIdAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, mobIdList, null, "", MobilisationChecklistClosedFragment.this);
                            IDSpinner.setAdapter(mobIdAdapter);
                        }


                        IDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                IDSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        JSONArray jsonArray1 = object.getJSONArray("personResponsible");
                        System.out.println(jsonArray1.length());
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject json = jsonArray1.getJSONObject(i);
                            // Person rows use the employee code as their id, and the apply handler
                            // sends it as per_resp.
                            String id1 = json.optString("per_empCode");
                            String name = json.optString("per_empName");

                            CheckListModel checkListModel20 = new CheckListModel();
                            checkListModel20.setId(id1);
                            checkListModel20.setName(name);
                            personResponsibleList.add(checkListModel20);
                        }

                        if (personResponsibleList.size() > 0) {
                            personResponsibleAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, personResponsibleList, null, "", MobilisationChecklistClosedFragment.this);
                            personResponsibleSpinner.setAdapter(personResponsibleAdapter);
                        }


                        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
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
                        // A non-success status keeps the previous option adapters and reports that
                        // nothing was found.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests one page of items with every current filter value, appends the rows to
     * mobilisationFollowUpModelArrayList and rebuilds the list adapter over the whole list. Resets
     * set offset to 0 and replace the list before calling, while the scroll listener advances
     * offset and keeps the list, so pages accumulate.
     */
    private void getdata() {

        // The bottom progress bar is shown only when isFirstTime is false, that is for later pages
        // and for reloads from onResume.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String date = target_date;
        // Dates are held as dd-MM-yyyy and sent as yyyy-MM-dd; All or an empty value is sent
        // unchanged. If conversion throws, the dd-MM-yyyy value is sent as it is.
        if (!target_date.equalsIgnoreCase("All") && !target_date.isEmpty()) {

            try {
                date = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String end_date = str_end_date;
        if (!str_end_date.equalsIgnoreCase("All") && !str_end_date.isEmpty()) {

            try {
                end_date = Constants.convertDateFormat(str_end_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The status parameter is always 2 in this fragment. assinedEmpId is the signed-in
        // employee, while empID carries empId, which stays empty unless something sets it.
        String URL = BASE_URL + "getMobilizationCheckList?mobId=" + mob_or_demob_id
                + "&empID=" + empId + "&target_date=" + date + "&sub_function="
                + sub_function + "&projectId=" + projectId + "&id=" + id + "&bu=" + buId + "&limit=" + limit + "&offset="
                + offset + "&status=2&priority=" + priority + "&cross_functional_activity=" + search + "&review=" + review + "&per_resp=" + personResponsible + "&end_date=" + end_date + "&divId=" + divisionId + "&assinedEmpId=" + users.getEmployee_id() + "&category=" + category;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    // Every parsed response sets loading back to true before parsing, so the next
                    // scroll can ask for another page.
                    loading = true;
                    JSONObject jsonObject = new JSONObject(response);

                    // totalRecords keeps its last value when the response omits it or sends null.
                    if (jsonObject.has("totalRecords")) {
                        if (!jsonObject.isNull("totalRecords")) {
                            totalRecords = jsonObject.optString("totalRecords");
                        }
                    }


                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArrayList = jsonObject.getJSONArray("mobilizationCheckList");
                        if (jsonArrayList != null) {
                            // An empty page means the end has been reached. loading stays false so
                            // scrolling stops requesting until a reset reloads the list.
                            if (jsonArrayList.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // Each row becomes a MobilisationFollowUpModel. The three date fields are
                        // converted from dd-MMM-yyyy to dd-MM-yyyy. If any conversion throws, the
                        // catch block below ends the parse, and rows added before that point stay
                        // in the list.
                        for (int i = 0; i < jsonArrayList.length(); i++) {
                            MobilisationFollowUpModel mobilisationFollowUpModel = new MobilisationFollowUpModel();
                            JSONObject json = jsonArrayList.getJSONObject(i);
                            mobilisationFollowUpModel.setBu_id(json.optString("bu_id"));
                            mobilisationFollowUpModel.setRevised_target_date(Constants.convertDateFormat(json.optString("revised_target_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setProject_name(json.optString("project_name"));
                            mobilisationFollowUpModel.setPriority_id(json.optString("priority_id"));
                            mobilisationFollowUpModel.setFunction_id(json.optString("function_id"));
                            mobilisationFollowUpModel.setStatus(json.optString("status"));
                            mobilisationFollowUpModel.setStatus_id(json.optString("status_id"));
                            mobilisationFollowUpModel.setCross_function_activity(json.optString("cross_function_activity"));
                            mobilisationFollowUpModel.setAction_taken(json.optString("action_taken"));
                            mobilisationFollowUpModel.setBu_name(json.optString("bu_name"));
                            mobilisationFollowUpModel.setMob_demob(json.optString("mob_demob"));
                            mobilisationFollowUpModel.setCreation_date(json.optString("creation_date"));
                            mobilisationFollowUpModel.setPerson_responsible_empName(json.optString("person_responsible_empName"));
                            String upload_file_path = json.optString("upload_file_path");
                            mobilisationFollowUpModel.setUpload_file_path(upload_file_path);
                            mobilisationFollowUpModel.setEnd_date(json.optString("end_date"));
                            mobilisationFollowUpModel.setPriority_name(json.optString("priority_name"));

                            String fileName = json.optString("upload_file_name");
                            if (fileName != null && !fileName.trim().isEmpty()) {
                                // A non-blank file name is combined with a base address and the
                                // upload path into a full download address; otherwise the field is
                                // set to an empty string.
                                mobilisationFollowUpModel.setUpload_file_name("https://uploads.example/" + upload_file_path + "/" + fileName);
                            } else {
                                mobilisationFollowUpModel.setUpload_file_name("");
                            }

                            mobilisationFollowUpModel.setProject_id(json.optString("project_id"));
                            mobilisationFollowUpModel.setTarget_date(Constants.convertDateFormat(json.optString("target_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setFunction_name(json.optString("function_name"));
                            mobilisationFollowUpModel.setStart_date(Constants.convertDateFormat(json.optString("start_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setMob_id(json.optString("mob_id"));
                            mobilisationFollowUpModel.setReview(json.optString("review"));
                            mobilisationFollowUpModel.setLatest_action_remarks(json.optString("latest_action_remarks"));
                            mobilisationFollowUpModel.setPerson_responsible_empCode(json.optString("person_responsible_empCode"));
                            mobilisationFollowUpModelArrayList.add(mobilisationFollowUpModel);
                        }
                        // After a successful page, a later non-success status no longer clears the
                        // list or shows the no-activity snackbar.
                        isFirstTime = false;

                        // The adapter is rebuilt over the whole list when the list has rows or
                        // this is a first page. So an empty first page shows an empty list with
                        // the server's count, while an empty later page leaves the screen
                        // unchanged. Rebuilding resets the scroll position, so the list jumps back
                        // to savedPosition.
                        if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                            total_count_txt.setText(totalRecords);
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistClosedFragment.this);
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
                        // Non-success status: on a first page, the list and count are cleared and
                        // the no-activity snackbar is shown. On later pages, only the progress
                        // indicators are hidden.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        if (isFirstTime) {
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistClosedFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
                        }
                        if (isFirstTime) {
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

                    }

                } catch (Exception e) {
                    // A parse failure hides the indicators and reports an error. loading was
                    // already set to true at the top of the handler, so scrolling can request
                    // again.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }


                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                // A network error also re-arms the scroll listener, so a later scroll can try
                // again.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }


                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Opens the follow-up screen for a tapped row. The row view's tag must hold its
     * RecyclerView.ViewHolder, whose adapter position indexes mobilisationFollowUpModelArrayList.
     * Opening requires the create or modify checklist permission set to "yes" and a checklist id
     * of "1" or "2"; otherwise a permission snackbar is shown.
     */
    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int position = holder.getAdapterPosition();
        if (permission.getMobilizationChecklistC().equalsIgnoreCase("yes") || permission.getMobilizationChecklistM().equalsIgnoreCase("yes")) {
            if (mob_or_demob_id.equalsIgnoreCase("1")) {
                // Marks that the follow-up screen was opened, so onResume reloads the first page
                // on return.
                class_called_first_time = "0";
                MobilisationFollowUpModel data = mobilisationFollowUpModelArrayList.get(position);
                Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
                Bundle bundle1 = new Bundle();
                // The follow-up activity receives the project, the user, the permissions, the
                // tapped row, the checklist id and the service base URL as extras.
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", data);
                bundle1.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (mob_or_demob_id.equalsIgnoreCase("2")) {
                class_called_first_time = "0";
                MobilisationFollowUpModel data = mobilisationFollowUpModelArrayList.get(position);
                Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", data);
                bundle1.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                snackbar.show();
            }
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * OnItemClickListener callback that this fragment leaves empty.
     */
    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosition) {

    }

    /**
     * OnItemClickListener callback that this fragment leaves empty.
     */
    @Override
    public void getPos(int position) {

    }

    /**
     * Reacts to a choice in a filter adapter created with a BU or division selType. For BU, a
     * specific value loads and appends that BU's projects, while All resets the project options to
     * Select and All with All ticked. For division, a specific value appends that division's BUs
     * to the BU options, while All resets both the BU and the project options to All.
     */
    @Override
    public void getName(String name, String selType) {
        Log.e(TAG, "name=" + name);
        if (selType.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            // name carries the chosen BU value, which is passed straight to getProjects as its
            // buId. An empty name requests nothing.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!name.isEmpty()) {
                    getProjects(name, false);
                }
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

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                projectSpinner.setAdapter(projectAdapter);

            }
        } else if (selType.equalsIgnoreCase(getResources().getString(R.string.division))) {

            // A specific division: if the BU header reads All, its All row is unticked and the
            // header is replaced by the ticked BU names, as getProjects does for projects. The BU
            // rows of the division whose id equals name are then appended.
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder stringBuilder = new StringBuilder();
                List<CheckListModel> checkListModelarraylst = buAdapter.getListState();
                if (checkListModelarraylst.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int m = 2; m < checkListModelarraylst.size(); m++) {
                        CheckListModel checkListModel = checkListModelarraylst.get(m);
                        if (checkListModel.isSelected()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(checkListModel.getName());
                        }
                    }

                    if (stringBuilder.length() > 0) {
                        checkListModelarraylst.get(0).setName(stringBuilder.toString());
                    }
                }
                Log.e(TAG, "division_size123=" + divisionList.size());
                // Division rows start at index 2, and name is compared with each division's id.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel checkListModel7 = new CheckListModel();
                            CheckListModel checkListModel = divisionList.get(i).getCheckListModelList().get(j);
                            checkListModel7.setName(checkListModel.getName());
                            checkListModel7.setId(checkListModel.getId());
                            checkListModel7.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(checkListModel7);
                        }

                        // The division's BU list begins with its own Select and All rows, so
                        // copying starts at index 2. Each appended row carries the division id,
                        // which removeBu later matches.
                        for (int j = 2; j < buArrayList.size(); j++) {
                            String id = buArrayList.get(j).getId();
                            String text = buArrayList.get(j).getName();
                            CheckListModel model = new CheckListModel();
                            model.setId(id);
                            model.setDivision_id(divisionList.get(i).getId());
                            model.setName(text);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(model);

                            } else {
                                buList.add(model);
                            }
                        }

                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Division All: the BU and project options become Select and All with All ticked,
                // and both headers read All.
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

                projList = new ArrayList<>();

                CheckListModel checkListModel23 = new CheckListModel();
                checkListModel23.setId(getResources().getString(R.string.select));
                checkListModel23.setName(getResources().getString(R.string.select));
                checkListModel23.setSelected(false);
                projList.add(checkListModel23);

                CheckListModel checkListModel24 = new CheckListModel();
                checkListModel24.setId("");
                checkListModel24.setName("All");
                checkListModel24.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel24);

                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.project), MobilisationChecklistClosedFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // The BU adapter is reinstalled after both division branches, so the spinner reflects
            // the final buList.
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistClosedFragment.this, getResources().getString(R.string.bu), MobilisationChecklistClosedFragment.this);
            groupSpinner.setAdapter(buAdapter);

        }
    }
}
