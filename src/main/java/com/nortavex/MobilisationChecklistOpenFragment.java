/*
 * Shows a paged list of open mobilisation or demobilisation checklist items loaded from a server,
 * with a bottom-sheet filter over division, business unit, project, sub function, priority, id,
 * person responsible, review state and two dates. On view creation, the starting business unit,
 * project and division come from the launching activity's extras, from the save_bu preferences for
 * some role ids, or from the given project. getFilterdata and getBuData then fill the filter
 * spinners, and the reply to getBuData calls getdata for the first page. Filter values are kept in
 * string fields that default to "All" and are sent as query parameters: apply rebuilds them from
 * adapter selections and clear resets them. Scrolling to the end moves offset forward by limit and
 * appends the next page, while the filter adapters call getName, removeBu and removeProject to
 * keep the division, business unit and project lists in step.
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
import com.android.volley.Request;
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
 * Serves as the click listener for list rows, reading the adapter position from the ViewHolder
 * stored in the row's tag. It is also the OnItemClickListener the filter adapters call back
 * through getName, getPos and getChildAndGrpPos.
 */
public class MobilisationChecklistOpenFragment extends Fragment implements View.OnClickListener, OnItemClickListener {


    /**
     * Bundle keys read in onCreate when the fragment was given arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TabLayout tabLayout;
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    private String mParam1;
    private String mParam2;
    private ChecklistOpenClosedAdapter activityAdapter;
    LinearLayoutManager mLayoutManager;
    FloatingActionButton fliterBtn, approveBtn, rejectBtn, filter_btn_click;
    RecyclerView logRecyclerView;
    ImageView backBtn, searchBtn, legend;
    Context context;
    Snackbar snackbar;
    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog deleteDialog;
    Dialog loadingDialog;
    int savedPosition;
    /**
     * Each filter list has its own builder. It is cleared and refilled with comma-joined ids from
     * the matching adapter's selection state whenever filters are applied.
     */
    StringBuilder buSel, divSel, projSel, funSel, prioritySel, idSel, personResponsibleSel, reviewSel;
    /**
     * Each adapter is replaced by a new instance whenever its list changes. The apply handler
     * reads selections through getListState, so only the adapter currently installed counts.
     */
    MobilisationFilterAdapter personResponsibleAdapter, reviewAdapter, projectAdapter, priorityAdapter, functionAdapter, mobIdAdapter, divisionAdapter, buAdapter;
    Spinner prioritySpinner, fucntionSpinner, IDSpinner, review_spinner, personResponsibleSpinner, groupSpinner, divisionSpinner, projectSpinner;
    ArrayList<NameAndImgModel> selectedList;
    Users users;

    Projects projects;
    ArrayList<Projects> projectList;
    /**
     * Full URL of the division and unit request, rebuilt on every getBuData call from the user's
     * employee id.
     */
    String BU_LIST = "";
    String BASE_URL;
    List<EquipmentUsage> euList;
    LinearLayout equipmentUsage_ll;
    TextView errorTxt;
    /**
     * Project rows for the project spinner. Index 0 is a header whose name is used as the spinner
     * label, index 1 is the all row, and project rows follow from index 2.
     */
    ArrayList<CheckListModel> projList;
    ArrayList<NameAndImgModel> functionLists;
    DailyLog log;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    /**
     * buList holds the header, the all row and one division's units. buList2 collects units from
     * every division in the reply and is shown when both business unit and division are all.
     */
    ArrayList<CheckListModel> buList;
    ArrayList<CheckListModel> reviewList;
    ArrayList<CheckListModel> buList2;
    ArrayList<CheckListModel> divisionList;
    ArrayList<CheckListModel> divisionList2;
    String bu_temp_name = "";
    ProgressBar progressBar;
    TextView total_count_txt;

    /**
     * While true, the first project load preselects every project when projectId is the all
     * string. The first successful getProjects reply sets it to false, and clear sets it back to
     * true.
     */
    boolean is_project_call_first_time = true;
    /**
     * True until a page has been read successfully. While true, getdata hides the progress bar and
     * a non-success reply empties the list and shows the not-found snackbar.
     */
    boolean isFirstTime = true;
    String empId = "";
    /**
     * The filter fields from here to str_end_date are sent as-is in the getdata query, with "All"
     * meaning no filter. Multiple picks are comma-joined ids, such as "3,7".
     */
    String target_date = "All";
    String category = "All";
    String sub_function = "All";
    String divisionId = "All";
    String projectId = "All";
    String id = "All";
    String buId = "All";
    String priority = "All";
    String search = "All";
    String review = "All";
    String personResponsible = "All";
    String str_end_date = "All";


    /**
     * Besides the scroll guard, an empty page also sets this to false, so no further page is
     * requested until a filter change, clear or error sets it true again.
     */
    private boolean loading = true;
    Gson gson;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * Paging window: each page asks for limit rows starting at offset. For example, the third page
     * requested while scrolling uses offset 20 with limit 10.
     */
    int limit = 10;
    int offset = 0;
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;
    int visibleThreshold = 10;
    /**
     * Helper used to close loadingDialog once a request finishes.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Index in divisionList of the division that matched divisionId in the last getBuData reply. 0
     * means no match, since real divisions start at index 2.
     */
    int div_pos = 0;
    /**
     * When it is "0", onResume reloads the first page. onClick sets it to "0" before opening the
     * follow-up screen, so returning from that screen refreshes the list.
     */
    String class_call_first_time = "";
    Calendar calendar;
    EditText et_target_date, et_end_date;
    /**
     * Total row count from the last page reply, shown in total_count_txt. A reply without the key
     * leaves the previous value.
     */
    String totalRecords = "0";

    ArrayList<CheckListModel> functionList;
    ArrayList<CheckListModel> priorityList;
    ArrayList<CheckListModel> mobIdList;
    ArrayList<CheckListModel> personResponsibleList;
    private String TAG = getClass().getSimpleName();


    Permission permission;

    /**
     * Sent as mobId in the filter and list requests. onClick opens the follow-up screen only when
     * it is "1" or "2".
     */
    private String mob_or_demob_id = "";

    /**
     * Writes the picked end date into et_end_date as dd-MMM-yyyy. The apply handler converts that
     * text to dd-MM-yyyy, and getdata converts it again to yyyy-MM-dd for the query.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            // DatePicker months start at zero, as Calendar.MONTH does, so monthOfYear is set
            // without adjustment.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            et_end_date.setText(sdf.format(myCalendar.getTime()));
        }

    };
    /**
     * Same as end_date but fills et_target_date, which becomes the target_date filter after apply.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            et_target_date.setText(sdf.format(myCalendar.getTime()));
        }
    };


    /**
     * Values arrive through the constructor rather than arguments. They are used by the requests
     * and passed on to the follow-up screen, and the context field is set again from getActivity()
     * in onCreateView.
     */
    public MobilisationChecklistOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String base_url, Context context, Permission permission, String mob_or_demob_id, String class_call_first_time) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = base_url;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
        this.class_call_first_time = class_call_first_time;
    }

    /**
     * Reads the two optional argument strings if the fragment was created with a Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Selection builders are created before any listener can use them. They are reused, not
        // replaced, on every apply.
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

        View v = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // Every later request queue and dialog uses this activity as its context.
        context = getActivity();
        calendar = Calendar.getInstance();

        filter_btn_click = (FloatingActionButton) v.findViewById(R.id.filter_btn_click);

        total_count_txt = (TextView) v.findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar) v.findViewById(R.id.openActivity_progressBar);
        // A single shared loading dialog is shown by getProjects and getFilterdata and closed by
        // their reply handlers through dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);

        mLayoutManager = new LinearLayoutManager(context);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background, so only the dialog layout's own content is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        baseLayout = (CoordinatorLayout) v.findViewById(R.id.tab_baselayout);

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        logRecyclerView = (RecyclerView) v.findViewById(R.id.log_Recycler);
        // The same layout manager is used to measure scroll position for paging and to restore
        // savedPosition after each page.
        logRecyclerView.setLayoutManager(mLayoutManager);

        logRecyclerView.setHasFixedSize(true);


        fliterBtn = (FloatingActionButton) v.findViewById(R.id.filter_btn);
        // One bottom sheet holds every filter control. Both the filter and filter-active buttons
        // open this same dialog, so spinner selections persist between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View filterView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup_checklist, null);
        Button applyBtn = (Button) filterView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = (Button) filterView.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = (Spinner) filterView.findViewById(R.id.filterDialog_priority);
        groupSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_divisionSpinner);
        projectSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = (Spinner) filterView.findViewById(R.id.filterDialog_id);


        review_spinner = (Spinner) filterView.findViewById(R.id.review_spinner);
        personResponsibleSpinner = (Spinner) filterView.findViewById(R.id.person_responsible_spinner);


        et_target_date = (EditText) filterView.findViewById(R.id.et_target_date);
        et_end_date = (EditText) filterView.findViewById(R.id.et_end_date);
        filterDialog.setContentView(filterView);
        // The launching activity's extras decide the starting filters. When "from" is present,
        // division, unit, project, category and sub function are taken straight from them.
        Bundle bundle = getActivity().getIntent().getExtras();

        if (bundle.getString("from") != null) {
            Log.e(TAG, "bundle==" + bundle.getString("from"));
            divisionId = bundle.getString(Constants.divisionId);
            buId = bundle.getString(Constants.buId);
            projectId = bundle.getString(Constants.project_id);
            this.category = bundle.getString(Constants.cat_name);
            this.sub_function = bundle.getString(Constants.dept_id);
            Log.e(TAG, "div=" + divisionId + ",buId=" + buId + ",pId=" + projectId);
        } else {
            // For role id 8 or 9, or EHS role id 6, 7 or 13, the previous unit, project and
            // division choices are restored from the save_bu preferences. Every other user starts
            // on the given project.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buId = sharedPreferences.getString("bu", "All");
                projectId = sharedPreferences.getString("project", "All");
                divisionId = sharedPreferences.getString("division", "All");
                if (divisionId == null || divisionId.isEmpty()) {
                    divisionId = getResources().getString(R.string.all);
                }
                // A stored "0" is treated like no choice and becomes the all string, as an empty
                // value does.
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
                // Users outside the listed roles have the list narrowed to the project passed to
                // the constructor.
                projectId = projects.getProjectId();
            }
        }

        // Clear puts every filter field back to "All", returns to the first page and rebuilds the
        // division, unit and project lists plus the other filter lists. The first page is then
        // fetched by the getBuData reply, not here.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);

                // A new list is created so that the next page reply starts from empty instead of
                // appending to the filtered rows.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                loading = true;
                empId = "";
                target_date = "All";
                str_end_date = "All";
                sub_function = "All";
                projectId = "All";
                id = "All";
                divisionId = "All";
                // Lets the next project load preselect all projects again, as on first open.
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
                // getBuData resets the unit, division and project lists from the now all-valued
                // fields. getFilterdata then reloads the sub function, priority, id and person
                // lists with no unit or project limit.
                getBuData();
                getFilterdata(buId, projectId);


            }
        });

        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open on the date held in calendar, which is taken once when the
                // view is created.
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), end_date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Builds the fixed review choices synchronously, so reviewAdapter exists before apply can
        // read it.
        setReviewList();


        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can reach the end of the list, so upward scrolls never
                // start a page load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();


                    // loading acts as a guard against starting a second page request from the same
                    // scroll. It is set back to true when the reply arrives, because the call
                    // returns before the reply.
                    if (loading) {
                        // The end is reached when the visible rows reach the last loaded row. For
                        // example, with 10 rows loaded, first visible 4 and 6 visible, 4 + 6 >= 10
                        // starts the next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;


                            Log.v("...", "Last Item Wow !");
                            // getdata replaces the adapter after each page. This position is
                            // scrolled back to so the view does not jump to the top.
                            savedPosition = lastVisibleItem;
                            // The new page starts right after the rows already loaded. For
                            // example, offset 10 becomes 20 with limit 10.
                            offset = offset + limit;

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

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filter-active button replaces the plain one to show that filters are set,
                // and clear switches them back.
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);

                // A fresh list so the filtered first page is not appended to rows from earlier
                // filters.
                mobilisationFollowUpModelArrayList = new ArrayList<>();

                // The same pattern is used for each list. Picking the all row empties the builder
                // and stops, giving the all string; otherwise the picked ids are comma-joined. For
                // example, units with ids 3 and 7 give buId "3,7".
                buSel.setLength(0);
                // The count shows zero until the filtered page reply sets totalRecords.
                total_count_txt.setText("0");
                for (CheckListModel checkListModel : buAdapter.getListState()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            buSel.setLength(0);
                            break;
                        } else {
                            if (buSel.length() > 0)
                                buSel.append(",");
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
                for (CheckListModel checkListModel : divisionAdapter.getListState()) {

                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            divSel.setLength(0);
                            break;
                        } else {
                            if (divSel.length() > 0)
                                divSel.append(",");
                            divSel.append(checkListModel.getId());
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
                // Before any project list is installed, projectId keeps its current value instead
                // of falling back to all.
                if (projectAdapter != null) {
                    for (CheckListModel checkListModel : projectAdapter.getListState()) {
                        if (checkListModel.isSelected()) {
                            if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projSel.setLength(0);
                                break;
                            } else {
                                if (projSel.length() > 0)
                                    projSel.append(",");
                                projSel.append(checkListModel.getId());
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
                // The sub function adapter exists only after the getFilterdata reply. Until then
                // an empty list is walked and the field becomes the all string.
                for (CheckListModel checkListModel : functionAdapter != null ? functionAdapter.getListState() : new ArrayList<CheckListModel>()) {

                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        } else {
                            if (funSel.length() > 0)
                                funSel.append(",");
                            funSel.append(checkListModel.getId());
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
                for (CheckListModel checkListModel : priorityAdapter != null ? priorityAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        } else {
                            if (prioritySel.length() > 0)
                                prioritySel.append(",");
                            prioritySel.append(checkListModel.getId());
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
                for (CheckListModel checkListModel : mobIdAdapter != null ? mobIdAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            idSel.setLength(0);
                            break;
                        } else {
                            if (idSel.length() > 0)
                                idSel.append(",");
                            // Id rows from the filter reply carry only a name, so names are joined
                            // here instead of ids.
                            idSel.append(checkListModel.getName());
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
                // No null check is needed because setReviewList creates this adapter during
                // onCreateView. Picking both reviewed and not reviewed gives review "2,1".
                for (CheckListModel checkListModel : reviewAdapter.getListState()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        } else {
                            if (reviewSel.length() > 0)
                                reviewSel.append(",");
                            reviewSel.append(checkListModel.getId());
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
                for (CheckListModel checkListModel : personResponsibleAdapter != null ? personResponsibleAdapter.getListState() : new ArrayList<CheckListModel>()) {
                    if (checkListModel.isSelected()) {
                        if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            personResponsibleSel.setLength(0);
                            break;
                        } else {
                            if (personResponsibleSel.length() > 0)
                                personResponsibleSel.append(",");
                            personResponsibleSel.append(checkListModel.getId());
                        }
                    }
                }

                if (personResponsibleSel.length() > 0) {
                    personResponsible = personResponsibleSel.toString();
                } else {
                    personResponsible = getResources().getString(R.string.all);
                }
                Log.e(TAG, "person_responsible_id=" + personResponsible);


                try {
                    // The picked text is converted from dd-MMM-yyyy to dd-MM-yyyy. If parsing
                    // throws, target_date keeps its previous value.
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
                // An empty or null conversion result, as when no date was picked, means no date
                // filter.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }

                if (str_end_date == null || str_end_date.isEmpty()) {
                    str_end_date = getResources().getString(R.string.all);
                }

                // Paging is reset to the first page of 10 and the guard reopened. isFirstTime
                // makes a non-success reply clear the list and show the not-found snackbar.
                filterDialog.dismiss();
                isFirstTime = true;
                loading = true;
                limit = 10;
                offset = 0;
                getdata();

            }
        });
        fliterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });


        // Both requests run at the same time and fill separate spinners. The first page of the
        // list is requested only from getBuData's reply.
        getFilterdata(buId, projectId);

        getBuData();


        return v;
    }

    /**
     * The first page is reloaded only after onClick has opened a follow-up screen, so edits made
     * there show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (class_call_first_time.equalsIgnoreCase("0")) {
            offset = 0;
            // The existing rows are dropped so the reloaded first page replaces them instead of
            // being appended.
            mobilisationFollowUpModelArrayList = new ArrayList<>();
            getdata();
        }
    }

    /**
     * Reads the current division, unit and project selections and reloads the sub function,
     * priority, id and person lists for that unit and project. The stored filter fields are left
     * unchanged.
     */
    public void callFilterData() {

        // divSel and buSel are appended to here without being emptied first, so their text builds
        // on the content left by the last apply or call.
        for (CheckListModel checkListModel : divisionAdapter.getListState()) {

            if (checkListModel.isSelected()) {
                if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    divSel.setLength(0);
                    break;
                } else {
                    if (divSel.length() > 0)
                        divSel.append(",");
                    divSel.append(checkListModel.getId());
                }
            }
        }

        String selectedDivisionId;
        if (divSel.length() > 0) {
            selectedDivisionId = divSel.toString();
        } else {
            selectedDivisionId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_div_id=" + selectedDivisionId);


        for (CheckListModel checkListModel : buAdapter.getListState()) {
            if (checkListModel.isSelected()) {
                if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0)
                        buSel.append(",");
                    buSel.append(checkListModel.getId());
                }
            }
        }

        String selectedBuId;
        if (buSel.length() > 0) {
            selectedBuId = buSel.toString();
        } else {
            selectedBuId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + selectedBuId);


        // If no project adapter exists yet, the project id stays empty and getFilterdata sends an
        // empty project.
        projSel.setLength(0);
        String selectedProjectId = "";
        if (projectAdapter != null) {
            for (CheckListModel checkListModel : projectAdapter.getListState()) {
                if (checkListModel.isSelected()) {
                    if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0)
                            projSel.append(",");
                        projSel.append(checkListModel.getId());
                    }
                }
            }

            if (projSel.length() > 0) {
                selectedProjectId = projSel.toString();
            } else {
                selectedProjectId = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + selectedProjectId);


        }
        getFilterdata(selectedBuId, selectedProjectId);


    }

    /**
     * Loads projects for a comma-joined list of unit ids in incremental mode, which relabels the
     * project header instead of preselecting.
     */
    public void callProjectforMultipleBU(String multipleBU_Id) {
        getProjects(multipleBU_Id, false);
    }

    /**
     * Case-insensitive linear search. An empty array gives false.
     */
    private boolean containsId(String[] ids, String id) {
        for (String s : ids) {
            if (s.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the fixed review choices: a header, an all row with an empty id, reviewed with id "2"
     * and not reviewed with id "1".
     */
    private void setReviewList() {
        reviewList = new ArrayList<>();

        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setId(getResources().getString(R.string.select));
        reviewList.add(checkListModel);

        checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.all));
        checkListModel.setId("");
        reviewList.add(checkListModel);

        checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.reviewed));
        checkListModel.setId("2");
        reviewList.add(checkListModel);

        checkListModel = new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.not_reviewed));
        checkListModel.setId("1");
        reviewList.add(checkListModel);


        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                    reviewList, null, "", this);
            review_spinner.setAdapter(reviewAdapter);
        }
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The spinner is always pushed back to position 0, so its face shows the header
                // row. The picked values are read from the adapter's list state, not from the
                // spinner position.
                review_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Resets the project, unit and division lists to their header and all rows, then requests the
     * divisions assigned to the user, each with its units. The reply fills these lists, marks rows
     * from buId and divisionId, may load projects, and finally fetches the first page.
     */
    private void getBuData() {
        // No division has matched yet, so the later choice of unit list falls back to buList.
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.select));
        ddlTempModel.setName(getResources().getString(R.string.select));
        ddlTempModel.setSelected(false);
        projList.add(ddlTempModel);


        ddlTempModel = new CheckListModel();
        ddlTempModel.setId("");


        // On the first load with projectId set to all, the all row starts selected and the header
        // reads as the all string.
        if (is_project_call_first_time == true && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            ddlTempModel.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        ddlTempModel.setName("All");
        projList.add(ddlTempModel);


        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        // The same header and all row objects are added to both buList and buList2, so marking one
        // also marks it in the other.
        CheckListModel dummyData = new CheckListModel();
        dummyData.setId(getResources().getString(R.string.select));
        dummyData.setDivision_id("");
        dummyData.setName(getResources().getString(R.string.select));
        dummyData.setSelected(false);
        buList.add(dummyData);
        buList2.add(dummyData);


        dummyData = new CheckListModel();
        dummyData.setName(getResources().getString(R.string.all));
        dummyData.setId(getResources().getString(R.string.all));
        dummyData.setDivision_id("");
        buList.add(dummyData);
        buList2.add(dummyData);

        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
        groupSpinner.setAdapter(buAdapter);


        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();


        dummyData = new CheckListModel();
        dummyData.setId(getResources().getString(R.string.select));
        dummyData.setName(getResources().getString(R.string.select));
        dummyData.setSelected(false);
        divisionList.add(dummyData);
        divisionList2.add(dummyData);

        dummyData = new CheckListModel();
        dummyData.setName(getResources().getString(R.string.all));
        dummyData.setId(getResources().getString(R.string.all));
        divisionList.add(dummyData);
        divisionList2.add(dummyData);

        divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }
        // Cleared here and set by the reply only when a stored unit id matches a unit.
        bu_temp_name = "";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BU_LIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {

                    CheckListModel ddlTempModel;
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                        // Each entry is one division with its name, id and a buAL array of units.
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");
                        // divisionId may be a comma list. Each division in the reply is added once
                        // and checked against all of the selected ids.
                        String[] data = divisionId.split(",");


                        for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject innerObject = jsonArray.getJSONObject(i);
                                String title = innerObject.optString("fld_segment_name");
                                String divId = innerObject.optString("fld_segment_master_id");

                                ddlTempModel = new CheckListModel();
                                ddlTempModel.setId(divId);
                                ddlTempModel.setName(title);
                                // Each division gets its own unit list (header, all row, its
                                // units), which is kept on the division row by
                                // setCheckListModelList.
                                buList = new ArrayList<>();

                                CheckListModel dummyData = new CheckListModel();
                                dummyData.setId(getResources().getString(R.string.select));
                                dummyData.setDivision_id("");
                                dummyData.setName(getResources().getString(R.string.select));
                                dummyData.setSelected(false);
                                buList.add(dummyData);


                                dummyData = new CheckListModel();
                                dummyData.setName(getResources().getString(R.string.all));
                                dummyData.setId(getResources().getString(R.string.all));
                                dummyData.setDivision_id("");
                                buList.add(dummyData);

                                // For users outside the listed roles, every unit of the division
                                // is preselected, buId is forced to "All", and projects are loaded
                                // for the division's comma-joined unit ids. For example, units 4
                                // and 9 give getProjects("4,9", true).
                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {


                                    StringBuilder groupBuilder = new StringBuilder();
                                    JSONArray buArray = innerObject.getJSONArray("buAL");
                                    for (int k = 0; k < buArray.length(); k++) {
                                        dummyData = new CheckListModel();
                                        JSONObject jsonObject1 = buArray.getJSONObject(k);
                                        String buName = jsonObject1.optString("fld_business_unit_name", "");
                                        // Units with these four names are left out of every unit
                                        // list.
                                        if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO")
                                                && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                            String buUnitId = jsonObject1.optString("fld_business_unit_id", "");


                                            dummyData.setName(buName);
                                            dummyData.setDivision_id(divId);
                                            dummyData.setId(buUnitId);

                                            buList.get(1).setSelected(true);
                                            dummyData.setSelected(true);
                                            buList.add(dummyData);

                                            buList2.add(dummyData);
                                            buList2.get(1).setSelected(true);
                                            buList2.get(0).setName(getResources().getString(R.string.all));

                                            if (groupBuilder.length() > 0) {
                                                groupBuilder.append(",");
                                            }
                                            groupBuilder.append(buUnitId);

                                            buId = "All";
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }
                                    // Called once per division in the reply. getProjects appends
                                    // to projList, so all these project replies end up in one
                                    // list.
                                    getProjects(groupBuilder.toString(), true);
                                    ddlTempModel.setCheckListModelList(buList);

                                } else {

                                    buList = new ArrayList<>();
                                    // buList2 is started again only on the first division, so
                                    // across the loop it collects the header, the all row and the
                                    // units of every division.
                                    if (i == 0) buList2 = new ArrayList<>();

                                    dummyData = new CheckListModel();
                                    dummyData.setId(getResources().getString(R.string.select));
                                    dummyData.setName(getResources().getString(R.string.select));
                                    dummyData.setSelected(false);
                                    dummyData.setDivision_id("");
                                    buList.add(dummyData);
                                    if (i == 0) buList2.add(dummyData);


                                    dummyData = new CheckListModel();
                                    dummyData.setName(getResources().getString(R.string.all));
                                    dummyData.setDivision_id("");
                                    dummyData.setId(getResources().getString(R.string.all));

                                    // When no unit is chosen, the all row and each unit are
                                    // preselected, and the header shows the all string.
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        dummyData.setSelected(true);
                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }

                                    buList.add(dummyData);
                                    if (i == 0) buList2.add(dummyData);


                                    JSONArray buArray = innerObject.getJSONArray("buAL");
                                    for (int k = 0; k < buArray.length(); k++) {
                                        dummyData = new CheckListModel();
                                        JSONObject jsonObject1 = buArray.getJSONObject(k);
                                        String buName = jsonObject1.optString("fld_business_unit_name", "");
                                        if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO")
                                                && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                            String buUnitId = jsonObject1.optString("fld_business_unit_id", "");

                                            dummyData.setName(buName);
                                            dummyData.setDivision_id(divId);
                                            dummyData.setId(buUnitId);
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                dummyData.setSelected(true);
                                            }
                                            buList.add(dummyData);
                                            buList2.add(dummyData);

                                            // This unit's division is one of the chosen divisions.
                                            if (containsId(data, divId)) {


                                                // Two header rows come before the reply's divisions
                                                // in divisionList, so reply index 0 sits at list
                                                // index 2.
                                                div_pos = i + 2;
                                                Log.e(TAG, "Division match with division");
                                                ddlTempModel.setSelected(true);

                                                divisionList.get(0).setName(title);
                                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    getProjects(buUnitId, true);

                                                    buId = buUnitId;
                                                    if (is_project_call_first_time) {
                                                        buList.get(0).setName(buName);
                                                        dummyData.setSelected(true);
                                                        divisionList.get(0).setName(title);
                                                    }
                                                } else {
                                                    // The unit matching the stored buId is preselected,
                                                    // its name labels the header, and its projects are
                                                    // loaded, marking the stored project if found.
                                                    if (buId.equalsIgnoreCase(buUnitId)) {
                                                        dummyData.setSelected(true);
                                                        bu_temp_name = buName;
                                                        buList.get(0).setName(buName);
                                                        getProjects(buUnitId, true);
                                                    }
                                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                        buList.get(0).setName(getResources().getString(R.string.all));
                                                        buList.get(1).setSelected(true);
                                                        dummyData.setSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Log.e(TAG, "bu_list=" + buList.size());
                                    ddlTempModel.setCheckListModelList(buList);
                                }

                                // With no division chosen, every division row and the division all
                                // row are preselected.
                                if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    divisionList.get(0).setName(getResources().getString(R.string.all));
                                    divisionList.get(1).setSelected(true);
                                    ddlTempModel.setSelected(true);
                                }

                                divisionList.add(ddlTempModel);
                        }


                        // The division spinner gets a new adapter over the filled list, replacing
                        // the header-only adapter from the start of getBuData.
                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationFilterAdapter(getActivity(), 0, divisionList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.division), MobilisationChecklistOpenFragment.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        if (buList.size() > 0) {

                            // With both unit and division set to all, units of every division from
                            // buList2 are shown. Otherwise a matched division's own unit list is
                            // used, and with no match the last division's buList is used.
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) &&
                                    divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                } else {

                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList2, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                }


                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {


                                    // The unit list stored on the matched division row becomes the
                                    // current buList.
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();

                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
                                    groupSpinner.setAdapter(buAdapter);

                                }
                            }


                        }


                        // As with the other filter spinners, the face is kept at the header row.
                        // Picks go through the adapter, which calls getName.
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
                    // The first page is requested once the reply is read, whatever its status. It
                    // is skipped if parsing throws or the request fails.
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
        }
        );

        // Each attempt may wait up to 180000 ms, which is three minutes, with Volley's default
        // retry count and backoff. The same policy is used by every request here.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is made for every call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Appends projects for one unit id or a comma-joined list of unit ids to projList, then
     * installs a new project adapter. With isDirect true, rows are preselected from projectId;
     * with false, as when a unit is picked, an all header is replaced by the names of the projects
     * already selected.
     */
    private void getProjects(String bu, boolean isDirect) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + bu;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            try {

                CheckListModel ddlTempModel;
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ddlTempModel = new CheckListModel();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String title = jsonObject2.optString("program_name", "");
                        // This local projectId shadows the field, which is why the stored filter
                        // is read as this.projectId below.
                        String projectId = jsonObject2.optString("program_id", "");
                        String business_unit_name = jsonObject2.optString("businesss_unit_name", "");
                        String buitess_id = jsonObject2.optString("businesss_unit_id", "");


                        if (isDirect == false) {
                            ArrayList<CheckListModel> checkListModelArrayList;
                            StringBuilder builder;
                            builder = new StringBuilder();
                            checkListModelArrayList = projectAdapter.getListState();
                            // Incremental load when the header reads as the all string: the all
                            // row is cleared and the header is relabelled with the names of the
                            // selected projects from index 2 on, or left as the select string if
                            // none are selected. This runs once per reply row.
                            if (checkListModelArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projList.get(1).setSelected(false);
                                projList.get(0).setName(getResources().getString(R.string.select));
                                for (int l = 2; l < checkListModelArrayList.size(); l++) {
                                    CheckListModel model = checkListModelArrayList.get(l);
                                    if (model.isSelected()) {
                                        if (builder.length() > 0) {
                                            builder.append(",");
                                        }
                                        builder.append(model.getName());
                                    }
                                }
                                if (builder.length() > 0) {
                                    checkListModelArrayList.get(0).setName(builder.toString());
                                }
                            }
                        }


                        // A reply row titled "All" is still appended, but with none of these
                        // fields set.
                        if (!title.equalsIgnoreCase("All")) {
                            ddlTempModel.setName(title);
                            ddlTempModel.setSelected(false);
                            ddlTempModel.setId(projectId);
                            ddlTempModel.setBuId(buitess_id);
                        }

                        // On a direct load, the stored project's row is preselected and its title
                        // labels the header.
                        if (this.projectId.equalsIgnoreCase(projectId) && isDirect == true) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(title);
                            ddlTempModel.setSelected(true);

                        }
                        // When no project is stored, only the first direct load preselects every
                        // project and the all row.
                        if (this.projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && isDirect == true) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                ddlTempModel.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }


                        projList.add(ddlTempModel);
                    }

                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        if (is_project_call_first_time) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(getResources().getString(R.string.all));
                        }
                    }
                    // From here on, project loads never preselect all projects until clear sets
                    // this back to true.
                    is_project_call_first_time = false;

                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);


                    }


                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                            projectSpinner.setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // The loading dialog is closed only on a success status.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // The request cache is cleared right after queueing, as in the other list requests.
        requestQueue.getCache().clear();
    }

    /**
     * Called with a unit id removed from the unit selection and the remaining unit ids in sb1.
     * Projects tagged with that unit are dropped, the header goes back to the select string, and
     * projects for the remaining units are loaded incrementally.
     */
    public void removeProject(String id, StringBuilder sb1) {
        Log.e(TAG, "multipleBUId=" + sb1);
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));

            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> checkListModelIterator = projList.iterator();
        // A blank id removes no rows, though the header reset and reload still happen.
        if (id != null && !id.trim().isEmpty()) {
            while (checkListModelIterator.hasNext()) {
                CheckListModel tempModel = checkListModelIterator.next();
                // Rows are matched by the unit id taken from the getProjects reply. For example,
                // id "7" removes every project whose businesss_unit_id was 7.
                if (tempModel.getBuId().equalsIgnoreCase(id)) {
                    checkListModelIterator.remove();
                }
            }
        }

        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // Index 1 is the all row. It is cleared because at least one unit has been removed.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // The reload appends the remaining units' projects to projList and relabels the header
        // from the current selections.
        if (sb1.toString() != null && !sb1.toString().trim().isEmpty() && sb1.length() > 0) {
            callProjectforMultipleBU(sb1.toString());
        }


    }

    /**
     * Called with a division id removed from the division selection and the remaining division ids
     * in sb. Units tagged with that division are dropped from the unit list. For the listed roles,
     * the remaining divisions' units are copied back, and the project header is reset when only
     * the header and all rows remain.
     */
    public void removeBu(String divId, StringBuilder sb) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + divId + ",mul_div_id=" + sb);
        Iterator<CheckListModel> checkListModelIterator = buList.iterator();
        if (divId != null && !divId.isEmpty()) {
            while (checkListModelIterator.hasNext()) {
                CheckListModel tempModel = checkListModelIterator.next();
                // Matching uses the division id stored on each unit row in getBuData or getName.
                // Header and all rows carry an empty division id, so a non-empty divId never
                // removes them.
                if (tempModel.getDivision_id().equalsIgnoreCase(divId)) {
                    Log.e(TAG, "div_name=" + tempModel.getName() + ",div_id=" + tempModel.getId());
                    checkListModelIterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        // Index 1 is the all row, cleared because not every division is selected anymore.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
        groupSpinner.setAdapter(buAdapter);


        Log.e(TAG, "multi_div=" + sb);
        List<String> arrayList_new;
        // Splits on commas and trims spaces around them. For example, "3, 5" gives ["3", "5"], and
        // an empty sb gives one empty string, so the block below still runs with nothing to match.
        arrayList_new = Arrays.asList(sb.toString().split("\\s*,\\s*"));
        if (arrayList_new != null && arrayList_new.size() > 0) {
            if (buList.size() > 0) {
                CheckListModel checkListModel = buAdapter.getListState().get(0);
                // Only when the unit header reads as the all string is it changed back to the
                // select string and the remaining divisions' units added.
                if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), MobilisationChecklistOpenFragment.this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }
                    StringBuilder sbTemp = new StringBuilder();
                    // The header label starts with the select string and adds the names of the
                    // selected units, comma-separated.
                    sbTemp.append(getResources().getString(R.string.select));
                    for (int i = 0; i < buAdapter.getListState().size(); i++) {
                        CheckListModel checkListModel1 = buAdapter.getListState().get(i);
                        if (checkListModel1.isSelected()) {
                            if (sbTemp.length() > 0) {
                                sbTemp.append(",");
                            }
                            sbTemp.append(checkListModel1.getName());
                        }
                    }
                    for (int i = 0; i < arrayList_new.size(); i++) {
                        String new_div_id = arrayList_new.get(i);
                        // Division rows start at index 2, after the header and all rows.
                        for (int j = 2; j < divisionList.size(); j++) {
                            String temp_div_id = divisionList.get(j).getId();
                            if (new_div_id.equalsIgnoreCase(temp_div_id)) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());

                                ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                if (divisionList != null) {
                                    if (divisionList.get(j).getCheckListModelList() != null) {
                                        for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                            CheckListModel tempModel = new CheckListModel();
                                            CheckListModel tempModel2 = divisionList.get(j).getCheckListModelList().get(k);
                                            tempModel.setName(tempModel2.getName());
                                            tempModel.setId(tempModel2.getId());
                                            buArrayList.add(tempModel);
                                        }
                                    }
                                }


                                buList.get(0).setName(sbTemp.toString());

                                Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());

                                // Index 0 and 1 of each division's unit list are its header and
                                // all rows, so only real units are copied.
                                for (int k = 2; k < buArrayList.size(); k++) {
                                    String id = buArrayList.get(k).getId();
                                    String name = buArrayList.get(k).getName();
                                    CheckListModel dummyData = new CheckListModel();
                                    dummyData.setId(id);
                                    dummyData.setDivision_id(divisionList.get(j).getId());
                                    dummyData.setSelected(false);
                                    dummyData.setName(name);

                                    // Only for the listed role ids are the remaining divisions'
                                    // units added back unselected.
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                            || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(dummyData);
                                    }
                                    buList.get(0).setName(sbTemp.toString());

                                }
                                // Division ids are unique in the list, so the search stops at the
                                // first match.
                                break;
                            }
                        }


                    }
                }
                // If the project list holds only its header and all row, the header returns to the
                // select string and the all row is cleared.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);

                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projectAdapter.getListState(), MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }

        // For users outside the listed roles, clearing down to the division all row with no
        // division left resets both unit and project lists to an unselected header and all row.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") &&
                !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (divId.equalsIgnoreCase("All") && sb.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);


                checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.all));
                checkListModel.setName(getResources().getString(R.string.all));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);

                projList = new ArrayList<>();
                checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                projList.add(checkListModel);


                checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.all));
                checkListModel.setName(getResources().getString(R.string.all));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                projList.add(checkListModel);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), MobilisationChecklistOpenFragment.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }
        // The unit adapter is installed again so the spinner shows the final buList.
        if (buList.size() > 0) {
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }

    }

    /**
     * Works like getProjects, but each row is tagged with the requested unit string rather than
     * the reply's unit id, and a direct load also reloads the other filter lists.
     */
    private void getProjects1(String bu, boolean isDirect) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + bu;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            try {

                CheckListModel ddlTempModel;
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        ddlTempModel = new CheckListModel();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String title = jsonObject2.optString("program_name", "");
                        String projectId = jsonObject2.optString("program_id", "");


                        if (isDirect == false) {
                            ArrayList<CheckListModel> checkListModelArrayList;
                            StringBuilder builder;
                            builder = new StringBuilder();
                            checkListModelArrayList = projectAdapter.getListState();
                            if (checkListModelArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projList.get(1).setSelected(false);
                                projList.get(0).setName(getResources().getString(R.string.select));
                                for (int l = 2; l < checkListModelArrayList.size(); l++) {
                                    CheckListModel model = checkListModelArrayList.get(l);
                                    if (model.isSelected()) {
                                        if (builder.length() > 0) {
                                            builder.append(",");
                                        }
                                        builder.append(model.getName());
                                    }
                                }
                                if (builder.length() > 0) {
                                    checkListModelArrayList.get(0).setName(builder.toString());
                                }
                            }
                        }


                        if (!title.equalsIgnoreCase("All")) {
                            ddlTempModel.setName(title);
                            ddlTempModel.setSelected(false);
                            ddlTempModel.setId(projectId);
                            // With a comma-joined request such as "3,7", every row gets the whole
                            // string as its unit id.
                            ddlTempModel.setBuId(bu);
                        }

                        if (this.projectId.equalsIgnoreCase(projectId) && isDirect == true) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(title);
                            ddlTempModel.setSelected(true);

                        }
                        if (this.projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && isDirect == true) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                ddlTempModel.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }


                        projList.add(ddlTempModel);
                    }

                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        if (is_project_call_first_time) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(getResources().getString(R.string.all));
                        }
                    }
                    is_project_call_first_time = false;

                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);


                    }


                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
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
                if (isDirect == true) {
                    // Outside the loop, projectId here is the field, so the other filter lists are
                    // reloaded for the stored unit and project.
                    getFilterdata(buId, projectId);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());


        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Rebuilds the sub function, priority, id and person lists for one unit and project. Each
     * starts with a header and an all row; the reply adds options, and each list gets a new
     * adapter and a spinner that stays at its header.
     */
    private void getFilterdata(String bu_id, String project_id) {

        loadingDialog.show();

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        personResponsibleList = new ArrayList<>();

        // Header and all rows of the id list carry empty ids; apply uses row names for this list
        // anyway.
        CheckListModel ddlTempModel = new CheckListModel();
        ddlTempModel.setName(getResources().getString(R.string.select));
        ddlTempModel.setId("");
        mobIdList.add(ddlTempModel);


        // Only the exact text "All", in any letter case, becomes an empty parameter. For example,
        // "All" with project 12 sends bu empty and project=12.
        bu_id = bu_id.equalsIgnoreCase("All") ? "" : bu_id;
        project_id = project_id.equalsIgnoreCase("All") ? "" : project_id;

        ddlTempModel = new CheckListModel();
        ddlTempModel.setName(getResources().getString(R.string.all));
        ddlTempModel.setId("");
        mobIdList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.select));
        ddlTempModel.setName(getResources().getString(R.string.select));
        priorityList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.all));
        ddlTempModel.setName(getResources().getString(R.string.all));
        priorityList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.select));
        ddlTempModel.setName(getResources().getString(R.string.select));
        functionList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.all));
        ddlTempModel.setName(getResources().getString(R.string.all));
        functionList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId(getResources().getString(R.string.select));
        ddlTempModel.setName(getResources().getString(R.string.select));
        personResponsibleList.add(ddlTempModel);

        ddlTempModel = new CheckListModel();
        ddlTempModel.setId("");
        ddlTempModel.setName(getResources().getString(R.string.all));
        personResponsibleList.add(ddlTempModel);


        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id + "&project=" + project_id + "&bu=" + bu_id;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                        // checklistFilters holds four arrays: subFunction and priority as id and
                        // name objects, mobIds as plain strings, and personResponsible as employee
                        // code and name objects.
                        JSONObject object = jsonObject.getJSONObject("checklistFilters");
                        JSONArray subFunction_jsonArray = object.getJSONArray("subFunction");
                        System.out.println(subFunction_jsonArray.length());
                        for (int l = 0; l < subFunction_jsonArray.length(); l++) {
                            JSONObject subFunction_object = subFunction_jsonArray.getJSONObject(l);
                            String sub_function_name = subFunction_object.optString("sub_function_name");
                            String sub_function_id = subFunction_object.optString("sub_function_id");
                            CheckListModel ddlTempModel = new CheckListModel();
                            ddlTempModel.setId(sub_function_id);
                            ddlTempModel.setName(sub_function_name);
                            functionList.add(ddlTempModel);
                        }

                        // Each list already holds its header and all rows, so this check is always
                        // true and a new adapter is installed on every success reply.
                        if (functionList.size() > 0) {
                            functionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    functionList, null, "", MobilisationChecklistOpenFragment.this);
                            fucntionSpinner.setAdapter(functionAdapter);
                        }
                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                        JSONArray priority_jsonArray = object.getJSONArray("priority");
                        System.out.println(priority_jsonArray.length());
                        for (int l = 0; l < priority_jsonArray.length(); l++) {
                            JSONObject priority_object = priority_jsonArray.getJSONObject(l);
                            String priority_id = priority_object.optString("priority_id");
                            String priority_name = priority_object.optString("priority_name");
                            CheckListModel ddlTempModel = new CheckListModel();
                            ddlTempModel.setId(priority_id);
                            ddlTempModel.setName(priority_name);
                            priorityList.add(ddlTempModel);
                        }

                        if (priorityList.size() > 0) {
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    priorityList, null, "", MobilisationChecklistOpenFragment.this);
                            prioritySpinner.setAdapter(priorityAdapter);
                        }
                        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                prioritySpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                        JSONArray mobId_jsonArray = object.getJSONArray("mobIds");
                        System.out.println(mobId_jsonArray.length());
                        for (int l = 0; l < mobId_jsonArray.length(); l++) {
                            // Id entries are bare strings, so each row has a name and no id.
                            String mob_id_name = mobId_jsonArray.optString(l);
                            CheckListModel ddlTempModel = new CheckListModel();
                            ddlTempModel.setName(mob_id_name);
                            mobIdList.add(ddlTempModel);
                        }

                        if (mobIdList.size() > 0) {
                            mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    mobIdList, null, "", MobilisationChecklistOpenFragment.this);
                            IDSpinner.setAdapter(mobIdAdapter);
                        }
                        IDSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                IDSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                        JSONArray per_resp_jsonArray = object.getJSONArray("personResponsible");
                        System.out.println(per_resp_jsonArray.length());
                        for (int l = 0; l < per_resp_jsonArray.length(); l++) {
                            JSONObject per_resp_object = per_resp_jsonArray.getJSONObject(l);
                            String user_employee_id = per_resp_object.optString("per_empCode");
                            String user_employee_name = per_resp_object.optString("per_empName");
                            CheckListModel ddlTempModel = new CheckListModel();
                            // The employee code is used as the row id, so the per_resp parameter
                            // carries codes.
                            ddlTempModel.setId(user_employee_id);
                            ddlTempModel.setName(user_employee_name);
                            personResponsibleList.add(ddlTempModel);
                        }

                        if (personResponsibleList.size() > 0) {
                            personResponsibleAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    personResponsibleList, null, "", MobilisationChecklistOpenFragment.this);
                            personResponsibleSpinner.setAdapter(personResponsibleAdapter);
                        }
                        personResponsibleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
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
                        // On a non-success status no lists are filled, so the spinners keep the
                        // adapters from before this call.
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
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches one page of open checklist rows (status=1) for the current filters, offset and
     * limit, appends them to mobilisationFollowUpModelArrayList, and installs a new list adapter
     * over all loaded rows.
     */
    private void getdata() {
        // The inline progress bar is shown only for later pages and reloads, not for the first
        // load.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Dates are kept as dd-MM-yyyy and sent as yyyy-MM-dd. If conversion throws, the
        // unconverted text is sent.
        String date_v = target_date;
        if (!date_v.equalsIgnoreCase("All") && !date_v.isEmpty()) {
            try {
                date_v = Constants.convertDateFormat(date_v, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String end_date = str_end_date;
        if (!end_date.equalsIgnoreCase("All") && !end_date.isEmpty()) {
            try {
                end_date = Constants.convertDateFormat(end_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Every filter is sent even when it is "All". The search field is sent as
        // cross_functional_activity, and the signed-in user is sent as assinedEmpId.
        String URL = BASE_URL + "getMobilizationCheckList?mobId=" + mob_or_demob_id + "&empID=" + this.empId + "&target_date=" + date_v + "&sub_function=" + this.sub_function + "&projectId=" + this.projectId
                + "&id=" + this.id + "&bu=" + this.buId + "&limit=" + this.limit
                + "&offset=" + this.offset + "&status=1&priority=" + this.priority + "&cross_functional_activity=" + this.search + "&review=" + this.review + "&per_resp=" + this.personResponsible +
                "&end_date=" + end_date + "&divId=" + this.divisionId + "&assinedEmpId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Reopens the scroll guard as soon as a reply arrives, whatever its content.
                    loading = true;
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                        totalRecords = jsonObject.optString("totalRecords");
                    }
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("mobilizationCheckList");
                        if (jsonArray != null) {
                            // An empty page means the end of the data, so paging stops until a
                            // filter change or reset.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        for (int h = 0; h < jsonArray.length(); h++) {
                            MobilisationFollowUpModel mobilisationFollowUpModel = new MobilisationFollowUpModel();
                            JSONObject childObjectChild = jsonArray.getJSONObject(h);
                            mobilisationFollowUpModel.setBu_id(childObjectChild.optString("bu_id"));
                            // Dates are passed through the same converter and format pair used for
                            // the filter fields. If any conversion throws, the rest of the reply
                            // is skipped and the error snackbar shows, while rows added before
                            // that stay in the list.
                            mobilisationFollowUpModel.setRevised_target_date(Constants.convertDateFormat(childObjectChild.optString("revised_target_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setProject_name(childObjectChild.optString("project_name"));
                            mobilisationFollowUpModel.setPriority_id(childObjectChild.optString("priority_id"));
                            mobilisationFollowUpModel.setFunction_id(childObjectChild.optString("function_id"));
                            mobilisationFollowUpModel.setStatus(childObjectChild.optString("status"));
                            mobilisationFollowUpModel.setStatus_id(childObjectChild.optString("status_id"));
                            mobilisationFollowUpModel.setCross_function_activity(childObjectChild.optString("cross_function_activity"));
                            mobilisationFollowUpModel.setAction_taken(childObjectChild.optString("action_taken"));
                            mobilisationFollowUpModel.setBu_name(childObjectChild.optString("bu_name"));
                            mobilisationFollowUpModel.setMob_demob(childObjectChild.optString("mob_demob"));
                            mobilisationFollowUpModel.setCreation_date(childObjectChild.optString("creation_date"));
                            mobilisationFollowUpModel.setPerson_responsible_empName(childObjectChild.optString("person_responsible_empName"));
                            String upload_file_path = childObjectChild.optString("upload_file_path");
                            mobilisationFollowUpModel.setUpload_file_path(upload_file_path);
                            mobilisationFollowUpModel.setEnd_date(childObjectChild.optString("end_date"));
                            mobilisationFollowUpModel.setPriority_name(childObjectChild.optString("priority_name"));

                            String upload_file_name = childObjectChild.optString("upload_file_name");
                            // A blank file name gives an empty link. Otherwise the link is built
                            // from the file path and file name.
                            if (upload_file_name == null || upload_file_name.trim().isEmpty()) {
                                mobilisationFollowUpModel.setUpload_file_name("");
                            } else {
                                mobilisationFollowUpModel.setUpload_file_name("https://files.example/" + upload_file_path + "/" + upload_file_name);
                            }
                            mobilisationFollowUpModel.setProject_id(childObjectChild.optString("project_id"));
                            mobilisationFollowUpModel.setTarget_date(Constants.convertDateFormat(childObjectChild.optString("target_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setFunction_name(childObjectChild.optString("function_name"));
                            mobilisationFollowUpModel.setStart_date(Constants.convertDateFormat(childObjectChild.optString("start_date"), "dd-MMM-yyyy", "dd-MM-yyyy"));
                            mobilisationFollowUpModel.setMob_id(childObjectChild.optString("mob_id"));
                            mobilisationFollowUpModel.setReview(childObjectChild.optString("review"));
                            mobilisationFollowUpModel.setLatest_action_remarks(childObjectChild.optString("latest_action_remarks"));
                            mobilisationFollowUpModel.setPerson_responsible_empCode(childObjectChild.optString("person_responsible_empCode"));
                            mobilisationFollowUpModelArrayList.add(mobilisationFollowUpModel);
                        }

                        isFirstTime = false;
                        // A new adapter is set when rows exist or on the first page. For example,
                        // an empty first page still shows the count and an empty list, while an
                        // empty later page leaves the view as it was.
                        if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                            total_count_txt.setText(totalRecords);
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistOpenFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
                            // Restores the scroll position saved when the page was requested. It
                            // stays 0 on the first load.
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

                        // A failed status clears the list only before any page has loaded. After
                        // that, the rows already shown are kept.
                        if (isFirstTime) {
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationChecklistOpenFragment.this);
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
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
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
                // The guard is reopened so the next downward scroll can try the page again. offset
                // has already been advanced, though.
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
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());


            }
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request uses getActivity() directly rather than the context field.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Opens the follow-up screen for the tapped row if the user has checklist create or modify
     * permission and the type id is "1" or "2"; otherwise shows a permission snackbar. Both
     * branches send the same extras.
     */
    @Override
    public void onClick(View view) {
        // Rows store their ViewHolder in the tag, and its adapter position indexes
        // mobilisationFollowUpModelArrayList because the adapter is built from that list.
        int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        if ((permission.getMobilizationChecklistC().equalsIgnoreCase("yes") ||
                permission.getMobilizationChecklistM().equalsIgnoreCase("yes"))
                && this.mob_or_demob_id.equalsIgnoreCase("1")) {
            MobilisationFollowUpModel mobilisationFollowUpModel = mobilisationFollowUpModelArrayList.get(pos);
            // Makes onResume reload the first page when the user returns.
            class_call_first_time = "0";
            Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("data", mobilisationFollowUpModel);
            b.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            b.putString("BASE_URL", BASE_URL);
            intent.putExtras(b);
            startActivity(intent);
        } else if ((permission.getMobilizationChecklistC().equalsIgnoreCase("yes") ||
                permission.getMobilizationChecklistM().equalsIgnoreCase("yes"))
                && this.mob_or_demob_id.equalsIgnoreCase("2")) {
            this.class_call_first_time = "0";
            MobilisationFollowUpModel mobilisationFollowUpModel = this.mobilisationFollowUpModelArrayList.get(pos);
            Intent intent = new Intent(getActivity(), MobilizationChecklistFollowUpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", this.projects);
            bundle.putSerializable("users", this.users);
            bundle.putSerializable("permission", this.permission);
            bundle.putSerializable("data", mobilisationFollowUpModel);
            bundle.putString(Constants.mob_or_demob_id, this.mob_or_demob_id);
            bundle.putString("BASE_URL", this.BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Snackbar snackbar = Snackbar.make(this.baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * Callback from the filter adapters; listTitle names the list that fired it. For the business
     * unit list, selectedId holds the picked unit id or ids, and projects are loaded for them; "All"
     * resets the projects to "All". For the division list, it holds a division id whose units are
     * added.
     */
    @Override
    public void getName(String selectedId, String listTitle) {
        // The business unit branch reloads projects, and the division branch extends or resets the
        // unit list.
        Log.e(TAG, "name=" + selectedId);
        if (listTitle.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {


                // Projects for the picked units are appended in incremental mode. An empty pick
                // loads nothing.
                if (!selectedId.isEmpty()) {
                    getProjects(selectedId, false);
                }
            } else {

                // Picking all units resets the project list to a header labelled with the all
                // string and a selected all row, matching the all-projects default.
                projList = new ArrayList<>();

                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);


                checkListModel = new CheckListModel();
                checkListModel.setId("");
                checkListModel.setName("All");
                checkListModel.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(checkListModel);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);


            }
        } else if (listTitle.equalsIgnoreCase(getResources().getString(R.string.division))) {
            StringBuilder sb1;
            ArrayList<CheckListModel> checkListModelArrayList;
            // For a specific division: if the unit header reads as the all string, the all row is
            // cleared and the header relabelled with the selected unit names. The division's units
            // from index 2 are then added, tagged with its id.
            if (!selectedId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();

                sb1 = new StringBuilder();
                checkListModelArrayList = buAdapter.getListState();


                if (checkListModelArrayList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int l = 2; l < checkListModelArrayList.size(); l++) {
                        CheckListModel model = checkListModelArrayList.get(l);
                        if (model.isSelected()) {
                            if (sb1.length() > 0) {
                                sb1.append(",");
                            }
                            sb1.append(model.getName());
                        }
                    }
                    if (sb1.length() > 0) {
                        checkListModelArrayList.get(0).setName(sb1.toString());
                    }
                }

                Log.e(TAG, "division_size123=" + divisionList.size());
                // Division rows start at index 2, after the header and all rows.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (selectedId.equalsIgnoreCase(divisionList.get(i).getId())) {

                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        // Units are copied into new row objects so that selection changes in the
                        // unit spinner do not alter the list stored on the division row.
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel tempModel = new CheckListModel();
                            CheckListModel tempModel2 = divisionList.get(i).getCheckListModelList().get(j);
                            tempModel.setName(tempModel2.getName());
                            tempModel.setId(tempModel2.getId());
                            tempModel.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(tempModel);
                        }

                        for (int k = 2; k < buArrayList.size(); k++) {
                            String id = buArrayList.get(k).getId();
                            String name = buArrayList.get(k).getName();
                            CheckListModel dummyData = new CheckListModel();
                            dummyData.setId(id);
                            dummyData.setDivision_id(divisionList.get(i).getId());
                            dummyData.setName(name);
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                    && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(dummyData);
                            } else {
                                buList.add(dummyData);
                            }
                        }

                    }


                }

                if (buList.size() > 0) {
                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }

            } else {

                // Picking all divisions resets both the unit and project lists to a header
                // labelled with the all string and a selected all row.
                buList = new ArrayList<>();

                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);


                checkListModel = new CheckListModel();
                checkListModel.setId("");
                checkListModel.setName("All");
                checkListModel.setSelected(true);
                checkListModel.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(checkListModel);


                projList = new ArrayList<>();

                checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);


                checkListModel = new CheckListModel();
                checkListModel.setId("");
                checkListModel.setName("All");
                checkListModel.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModel);
                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);


            }
            // The unit adapter is installed again after either branch, so the spinner reflects the
            // final buList.
            buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList, MobilisationChecklistOpenFragment.this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }


    }

    /**
     * Position-only callbacks from the adapters need no action here. Filter picks arrive through
     * getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
