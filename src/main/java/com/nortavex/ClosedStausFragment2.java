/*
 * Shows the closed follow-up items of one mobilisation or demobilisation record as a paged list,
 * with a bottom-sheet filter. onCreateView reads the session objects from the host activity's
 * intent, picks the starting BU and project, wires the filter sheet and scroll paging, and then
 * calls getFilterdata. Its response calls getBuData, whose response calls getProjects for the
 * chosen BUs and getdata for the first page. The filter choices live in string fields that default
 * to "All", and getdata puts them into the query string along with limit and offset. The filter
 * adapters call back through getName and removeProject to rebuild the project choices, and tapping
 * a row opens its detail screen through onClick.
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
import android.view.View.OnClickListener;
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
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list adapter and every filter adapter receive this object. Row taps come back through
 * onClick, and BU checks and unchecks come back through getName and removeProject.
 */
public class ClosedStausFragment2 extends Fragment implements View.OnClickListener,OnItemClickListener {
    /**
     * Replaced on every page response by a new adapter over the whole list of rows gathered so
     * far, rather than notified of the new rows.
     */
    private FollowupAdapter activityAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FloatingActionButton filter_btn_click;
    FloatingActionButton approveBtn,rejectBtn;
    /**
     * Every snackbar in this class is anchored to this layout.
     */
    CoordinatorLayout baseLayout;
    /**
     * These only give the date pickers their starting day. The pick listeners never move them, so
     * each picker opens on the day the view was created.
     */
    Calendar calendar,calendarEndDate;
    LinearLayout equipmentUsage_ll;
    Spinner IDSpinner,projectSpinner,groupSpinner,fucntionSpinner,prioritySpinner;
    TextView errorTxt;
    Dialog loadingDialog;
    /**
     * Each holds the picked day as dd-MMM-yyyy text. The Select button reads the text back, so
     * clearing a field here clears that date filter.
     */
    EditText et_target_date,et_end_date;
    Context context;
    RecyclerView logRecyclerView;
    ProgressBar progressBar;
    FloatingActionButton fliterBtn;
    BottomSheetMaterialDialog deleteDialog;
    TextView total_count_txt;
    ImageView backBtn;
    /**
     * BASE_URL is the prefix of every endpoint used here. bu_temp_name receives the name of the BU
     * that matched the saved BU id in getBuData.
     */
    String BASE_URL,bu_temp_name="";
    Snackbar snackbar;
    String empId = "";
    /**
     * There is one builder per multi-select filter. Each is emptied with setLength(0) before the
     * Select button joins the checked ids with commas.
     */
    StringBuilder buSel,projSel,funSel,prioritySel,idSel;
    List<EquipmentUsage> euList;
    boolean isFirstTime=true;
    /**
     * These filter values go straight into the getdata query string. "All" means no filter, and
     * multi-selects hold comma-joined ids such as "3,5". search is sent as
     * cross_functional_activity and is only ever reset to "All" here.
     */
    String target_date="All";
    String sub_function="All";
    String projectId="All";
    String id="All";
    String buId="All";
    String priority="All";
    String search="All";

    /**
     * These lists back the filter adapters. Each one starts with a Select row at index 0, used as
     * the summary text, and an All row at index 1. Code here reaches those rows by index.
     */
    ArrayList<CheckListModel> projList,buList,functionList,priorityList,mobIdList;

    /**
     * True while the scroll listener may request another page. The listener clears it before a
     * request, and any parsed answer or network error sets it back. A successful but empty page
     * clears it, which stops paging until the filters are reset.
     */
    private boolean loading = true;
    private boolean firstTime=true;
    private boolean fromFilter=false;
    private boolean filterFirstTime=true;

    /**
     * Page size and start row. offset grows by limit for each page (0, 20, 40, ...) and goes back
     * to 0 whenever the filters change.
     */
    int limit=20;
    int offset=0;
    Users users;
    String mob_or_demob_id="";
    int visibleThreshold = 10;
    DismissDialog dismissDialog = new DismissDialog();
    TabLayout tabLayout;
    ViewPager viewPager;
    Projects projects;
    Gson gson;
    DailyLog log;
    TabAdapter tabAdapter;
    MobilisationFilterAdapter buAdapter;
    /**
     * Stays true until the first getProjects response has been parsed. Saved-project pre-selection
     * and checking of the All row only happen while it is true.
     */
    boolean is_project_call_first_time = true;
    MobilisationFilterAdapter projectAdapter,priorityAdapter,mobIdAdapter,functionAdapter;
    /**
     * Built in getBuData, with an employee restriction appended for users outside the role group.
     */
    String BU_LIST = "";
    /**
     * The last total the server reported. It is kept unchanged when a response has no totalRecords
     * or a null one.
     */
    String totalRecords = "0";
    Permission permission;
    private String mParam1,mParam2;


    /**
     * Writes the picked day into the end field as dd-MMM-yyyy, then converts it to dd-MM-yyyy in
     * str_end_date. getdata converts it once more, to yyyy-MM-dd. If the conversion throws,
     * str_end_date keeps its earlier value.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // Starts from the current instant and replaces only year, month and day. monthOfYear
            // is zero-based, as Calendar.MONTH expects. The time of day does not matter because
            // the format prints day parts only.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_end_date.setText(sdf.format(myCalendar.getTime()));
            try {
                str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Same steps as the end-date listener, but for the target date field and target_date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

            et_target_date.setText(sdf.format(myCalendar.getTime()));
            try {
                target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    };

    ArrayList<Projects> projectList;

    /**
     * The last visible row position at the moment a page request started. After each response
     * rebinds a new adapter, the list scrolls back here so the user stays at the same place.
     */
    int savedPosition;

    /**
     * The framework can recreate the fragment through this constructor. In that case the session
     * objects come only from the intent extras read in onCreateView.
     */
    public ClosedStausFragment2() {
    }

    /**
     * Stores the session objects passed in. onCreateView overwrites them from the host activity's
     * intent extras whenever extras exist. Only BASE_URL falls back to the value given here when
     * its extra is absent.
     */
    public ClosedStausFragment2(Projects projects, Users users, ArrayList<Projects> projectList,String BASE_URL, Context context, Permission permission,String mob_or_demob_id) {
        this.projects=projects;
        this.users=users;
        this.projectList=projectList;
        this.BASE_URL=BASE_URL;
        this.context=this.context;
        this.permission=permission;
        this.mob_or_demob_id=mob_or_demob_id;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the factory arguments if the fragment was given any.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        buSel=new StringBuilder();
        // The builders are recreated each time the view is built, so no earlier selection carries
        // over.
        projSel=new StringBuilder();
        funSel=new StringBuilder();
        prioritySel=new StringBuilder();
        idSel=new StringBuilder();
        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);

        // The host activity becomes the context for the dialogs, snackbar colours and most of the
        // Volley queues below.
        context=getActivity();
        // The session objects come from the host activity's intent extras, not from this
        // fragment's arguments.
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle!=null){
            BASE_URL=bundle.getString("BASE_URL",BASE_URL);
            projects=(Projects) bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");

            mob_or_demob_id=bundle.getString(Constants.mob_or_demob_id,"");
            projectList=(ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");


        }
        // Users whose role id or EHS role id is one of these values start from the BU and project
        // saved in preferences. All other users start from the project in the projects object, and
        // getBuData sets their BU later.
        if (users.getRoleId().equalsIgnoreCase("8")
                || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") ||
                users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){

            // Reads the "bu" and "project" keys from preferences, with "All" as the default when a
            // key is absent.
            SharedPreferences preferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = preferences.getString("bu", "All");
            projectId = preferences.getString("project", "All");


            // An empty value and "0" both fall back to the all string resource, so both mean no
            // filter. For example, a saved bu of "0" becomes the all string before getBuData
            // compares it with BU ids.
            if (buId == null || buId.isEmpty()){
                buId=getResources().getString(R.string.all);
            }
            if (buId.equalsIgnoreCase("0")){
                buId=getResources().getString(R.string.all);
            }
            if (projectId == null || projectId.isEmpty()){
                projectId=getResources().getString(R.string.all);
            }
            if (projectId.equalsIgnoreCase("0")){
                projectId=getResources().getString(R.string.all);
            }
        }
        else{
            projectId=projects.getProjectId();
        }

        // Each picker opens on the day held by its own calendar.
        calendar = Calendar.getInstance();
        calendarEndDate = Calendar.getInstance();
        // Pages are appended to this list. A filter change replaces it with a new list instead of
        // clearing it.
        mobilisationFollowUpModelArrayList= new ArrayList<>();
        total_count_txt = view.findViewById(R.id.total_count_txt);
        progressBar = view.findViewById(R.id.openActivity_progressBar);

        // Shown by getFilterdata and getProjects. The first response that calls
        // dismissProgressDialog closes it, so no single request owns it.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        // The scroll listener shares this manager to read child count, item count and visible
        // positions.
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = view.findViewById(R.id.tab_baselayout);

        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        mobIdList = new ArrayList<>();
        logRecyclerView = view.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        logRecyclerView.setHasFixedSize(true);
        fliterBtn=view.findViewById(R.id.filter_btn);
        filter_btn_click=view.findViewById(R.id.filter_btn_click);
        // One bottom sheet is built per view and reused for every opening. Its spinners and date
        // fields keep their state between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_followup, null);
        Button selectBuAll = sheetView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = sheetView.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = sheetView.findViewById(R.id.filterDialog_priority);
        groupSpinner = sheetView.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = sheetView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = sheetView.findViewById(R.id.filterDialog_fucntion);
        IDSpinner = sheetView.findViewById(R.id.filterDialog_id);
        et_target_date=sheetView.findViewById(R.id.et_target_date);
        et_end_date=sheetView.findViewById(R.id.et_end_date);
        filterDialog.setContentView(sheetView);
        empId=users.getEmpCode();
        Log.e(TAG,"empId="+users.getEmpCode());

        // The end field opens a picker seeded from calendarEndDate, and the pick is handled by
        // end_date.
        et_end_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(),end_date ,calendarEndDate
                        .get(Calendar.YEAR), calendarEndDate.get(Calendar.MONTH),
                        calendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // The target field opens a picker seeded from calendar, and the pick is handled by date.
        et_target_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(),date ,calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Resets every filter to "All", empties the dates and the list, and swaps the two filter
        // buttons back. It then rebuilds the filter lists through getFilterdata, whose chain ends
        // by loading the first page again.
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.VISIBLE);
                total_count_txt.setText("0");
                filter_btn_click.setVisibility(View.GONE);
                // The adapter keeps showing the old list until getdata binds a new adapter over
                // this one.
                mobilisationFollowUpModelArrayList=new ArrayList<>();
                target_date="All";
                str_end_date="All";
                sub_function="All";
                projectId="All";
                id="All";
                buId="All";
                priority="All";
                search="All";
                isFirstTime=true;
                et_target_date.setText("");
                et_end_date.setText("");

                // Paging must be reset before the reload, so that the new results start at offset
                // 0 and scrolling can fetch the following pages.
                limit=20;
                offset=0;
                loading = true;
                getFilterdata();

            }
        });

        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can start a page request.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItem =mLayoutManager.findLastVisibleItemPosition();

                    if (loading)
                    {
                        // For example, with 8 children visible starting at position 12 and 20
                        // items loaded, 8 + 12 = 20 ≥ 20. That requests the next page at offset
                        // 20.
                        if ( (visibleItemCount + firstVisibleItem) >= totalItemCount)
                        {
                            // Clearing the flag before the request keeps later scroll events from
                            // starting the same page again.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = lastCompletelyVisibleItem;
                            //Do pagination.. i.e. fetch new data

                            offset=offset+limit;
                            getdata();
                            // The flag is turned back on when the answer arrives, so no further
                            // page starts before this one answers.
                        }
                    }
                }
            }
        });

        // Turns the sheet's checkboxes and date fields into the filter fields, closes the sheet,
        // and loads the first page with the new filters.
        selectBuAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                buSel.setLength(0);
                // A new list means the results start fresh instead of being appended to the
                // previous filter's rows.
                mobilisationFollowUpModelArrayList=new ArrayList<>();
                total_count_txt.setText("0");
                try {
                    // Reads both dates again from the text fields, so a field emptied by hand is
                    // picked up. The checks below turn a null or empty result into the all string.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    str_end_date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (target_date == null || target_date.isEmpty()){
                    target_date=getResources().getString(R.string.all);
                }

                if (str_end_date == null || str_end_date.isEmpty()){
                    str_end_date=getResources().getString(R.string.all);
                }

                // Joins the ids of the checked rows with commas. For example, rows Select, All, A
                // (id 3, checked) and B (id 5, checked) give "3,5". Reaching a checked row whose
                // name equals the all string empties the builder and stops, so All overrides every
                // other checked row.
                for (CheckListModel model : buAdapter.getListState()) {
                    if (model.isSelected()) {
                        if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                            buSel.setLength(0);
                            break;
                        }
                        if (buSel.length() > 0) {
                            buSel.append(",");
                        }
                        buSel.append(model.getId());
                    }
                }
                // An empty builder means nothing specific was chosen, and the all string is sent
                // instead.
                if (buSel != null && buSel.length() > 0) {
                    buId=buSel.toString();
                }else {
                    buId=getResources().getString(R.string.all);
                }

                Log.e(TAG,"Sel_bu_id="+buId);

                // Project ids are joined the same way as BU ids, with a checked All row again
                // meaning no project filter.
                projSel.setLength(0);
                for (CheckListModel model : projectAdapter.getListState()) {
                    if (model.isSelected()) {
                        if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                            projSel.setLength(0);
                            break;
                        }
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }

                        projSel.append(model.getId());
                    }
                }

                if (projSel != null && projSel.length() > 0) {
                    projectId=projSel.toString();
                }else {
                    projectId=getResources().getString(R.string.all);
                }

                Log.e(TAG,"Sel_project_id="+projectId);

                // Sub-function ids are joined the same way and become the sub_function parameter.
                funSel.setLength(0);
                for (CheckListModel model : functionAdapter.getListState()) {
                    if (model.isSelected()) {
                        if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                            funSel.setLength(0);
                            break;
                        }
                        if (funSel.length() > 0) {
                            funSel.append(",");
                        }

                        funSel.append(model.getId());
                    }
                }

                if (funSel != null && funSel.length() > 0) {
                    sub_function=funSel.toString();
                }else {
                    sub_function=getResources().getString(R.string.all);
                }

                Log.e(TAG,"Sel_function_id="+sub_function);

                // Priority ids are joined the same way and become the priority parameter.
                prioritySel.setLength(0);
                for (CheckListModel model : priorityAdapter.getListState()) {
                    if (model.isSelected()) {
                        if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                            prioritySel.setLength(0);
                            break;
                        }
                        if (prioritySel.length() > 0) {
                            prioritySel.append(",");
                        }

                        prioritySel.append(model.getId());
                    }
                }

                if (prioritySel != null && prioritySel.length() > 0) {
                    priority=prioritySel.toString();
                }else {
                    priority=getResources().getString(R.string.all);
                }

                Log.e(TAG,"Sel_priority_id="+priority);

                // Mob id rows only ever get a name in getFilterdata, so this loop joins names
                // instead of ids.
                idSel.setLength(0);
                for (CheckListModel model : mobIdAdapter.getListState()) {
                    if (model.isSelected()) {
                        if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                            idSel.setLength(0);
                            break;
                        }
                        if (idSel.length() > 0) {
                            idSel.append(",");
                        }
                        idSel.append(model.getName());
                    }
                }

                if (idSel != null && idSel.length() > 0) {
                    id=idSel.toString();
                }else {
                    id=getResources().getString(R.string.all);
                }

                Log.e(TAG,"Sel_id_id="+id);
                filterDialog.dismiss();

                // Marking this as the first page again lets an empty answer clear the list and
                // show the empty-state snackbar.
                isFirstTime=true;
                limit=20;
                offset=0;
                loading = true;
                getdata();

            }
        });

        // Both buttons open the same sheet. filter_btn_click is the one visible while a filter is
        // applied.
        fliterBtn.setOnClickListener(v -> filterDialog.show());

        filter_btn_click.setOnClickListener(v -> {
            filterDialog.show();
        });

        // Starts the load chain: filter lists first, then BUs, then projects and the first page.
        getFilterdata();

        return view;
    }

    /**
     * buId may be a comma-joined list of BU ids. Passing false skips saved-project pre-selection,
     * and the returned projects are appended to projList.
     */
    public void callProjectforMultipleBU(String buId)
    {
        getProjects(buId,false);

    }

    /**
     * Rebuilds the project and BU spinners with only their Select and All rows, then requests the
     * BU list. The response adds BU rows, checks the starting selection, requests projects where
     * needed, and finally calls getdata for the first page.
     */
    private void getBuData(){
        projList=new ArrayList<>();
        CheckListModel projectSelect=new CheckListModel();
        projectSelect.setId(getResources().getString(R.string.select));
        projectSelect.setName(getResources().getString(R.string.select));
        projectSelect.setSelected(false);
        projList.add(projectSelect);
        // The All row has an empty id. If the starting project is the all string on the first
        // project load, that row is checked and the summary row shows all.
        CheckListModel checkListModel1=new CheckListModel();
        checkListModel1.setId("");
        if (is_project_call_first_time){
            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))){
                checkListModel1.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        checkListModel1.setName("All");
        projList.add(checkListModel1);
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,this, getResources().getString(R.string.project),this);
        projectSpinner.setAdapter(projectAdapter);


        buList=new ArrayList<>();
        CheckListModel checkListModel2=new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));
        checkListModel2.setSelected(false);
        buList.add(checkListModel2);
        CheckListModel checkListModel3=new CheckListModel();
        checkListModel3.setName(getResources().getString(R.string.all));
        checkListModel3.setId(getResources().getString(R.string.all));
        buList.add(checkListModel3);
        buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList,this, getResources().getString(R.string.bu),this);
        groupSpinner.setAdapter(buAdapter);

        BU_LIST = BASE_URL+"getBusinessUnitMasterList";

        // Users in the role group receive the full BU list. Everyone else gets the list limited to
        // their employee id.
        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") ||
                users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }
        else{
            BU_LIST=BU_LIST+"?empId="+users.getEmployee_id();
        }

        bu_temp_name="";
        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, BU_LIST,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Rows are only built when the status is success. Otherwise the code
                            // goes straight to getdata below.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("buList");
                                for (int i=0;i<jsonArray.length();i++){
                                    CheckListModel checkListModel=new CheckListModel();
                                    JSONObject c = jsonArray.getJSONObject(i);

                                    String fld_business_unit_name = c.optString("fld_business_unit_name","");
                                    // Entries with any of these four names, compared
                                    // case-insensitively, are left out of the BU choices.
                                    if (!fld_business_unit_name.equalsIgnoreCase("All") && !fld_business_unit_name.equalsIgnoreCase("HO")
                                            && !fld_business_unit_name.equalsIgnoreCase("BOT") && !fld_business_unit_name.equalsIgnoreCase("AL")){

                                        String fld_business_unit_id = c.optString("fld_business_unit_id","");
                                        checkListModel.setName(fld_business_unit_name);
                                        checkListModel.setId(fld_business_unit_id);

                                        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") ||
                                                users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            // For users in the role group, only the BU whose id
                                            // equals the saved buId is checked and named in the
                                            // summary row. Its projects are then fetched with
                                            // pre-selection. When buId is the all string, the All
                                            // row and every BU row are checked and no projects are
                                            // fetched here.
                                            if (buId.equalsIgnoreCase(fld_business_unit_id)){
                                                checkListModel.setSelected(true);
                                                bu_temp_name=fld_business_unit_name;
                                                buList.get(0).setName(fld_business_unit_name);

                                                getProjects(fld_business_unit_id,true);

                                            }
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                                buList.get(0).setName(getResources().getString(R.string.all));
                                                buList.get(1).setSelected(true);
                                                checkListModel.setSelected(true);

                                            }

                                        }
                                        else{
                                            // For other users, every listed BU fetches its
                                            // projects, and buId ends up as the id of the last BU
                                            // handled. Project responses can only arrive after
                                            // this loop returns, so on the first load the flag is
                                            // still true for every row. Each BU is therefore
                                            // checked, and the summary ends up showing the last
                                            // BU's name.
                                            getProjects(fld_business_unit_id,true);
                                            buId = fld_business_unit_id;
                                            if (is_project_call_first_time){
                                                buList.get(0).setName(fld_business_unit_name);
                                                checkListModel.setSelected(true);
                                            }
                                        }
                                        buList.add(checkListModel);
                                    }

                                }

                                // buList always holds at least its two leading rows, so the
                                // adapter is always rebuilt with the new rows.
                                if (buList.size() > 0) {
                                    buAdapter = new MobilisationFilterAdapter(getActivity(), 0, buList,ClosedStausFragment2.this, getResources().getString(R.string.bu),ClosedStausFragment2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }



                                // Any pick snaps the spinner back to row 0, so the closed spinner
                                // always shows the summary row. The actual choices are checkboxes
                                // handled by the adapter, which reports them through getName and
                                // removeProject.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        groupSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                            // The first page is requested whether or not the status was success,
                            // as long as the body parsed as JSON. A network error only logs, so
                            // the chain stops there without loading any data.
                            getdata();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError",error.toString());

                    }
                });

        // Each attempt may take up to 180000 ms (180 s), with Volley's default retry count and
        // backoff.
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each request rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest1);

    }

    /**
     * Fetches the projects for one BU id or a comma-joined list of them. The rows are appended to
     * projList without resetting it, and each is tagged with the requested BU id so removeProject
     * can drop them later. The isFirstTime parameter hides the field of the same name and only
     * controls whether the saved projectId is pre-selected.
     */
    private void getProjects(String fld_business_unit_id, boolean isFirstTime) {
        // The dialog is dismissed below only when the status is success. Otherwise it stays open
        // until another response dismisses it.
        loadingDialog.show();
        String url = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId="+fld_business_unit_id ;
        Log.e(TAG,"url="+url);

        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, url,

                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CheckListModel projectModel = new CheckListModel();
                                JSONObject c = jsonArray.getJSONObject(i);

                                String program_name = c.optString("program_name","");
                                String program_id = c.optString("program_id","");
                                // Name, id and BU id are only filled in for entries not named All.
                                if (!program_name.equalsIgnoreCase("All")){
                                    projectModel.setName(program_name);
                                    projectModel.setSelected(false);
                                    projectModel.setId(program_id);
                                    projectModel.setBuId(fld_business_unit_id);
                                }

                                // For example, if the saved projectId is "12" and an entry's
                                // program_id is "12" on a call with pre-selection, that row is
                                // checked and the summary row shows its name.
                                if (projectId.equalsIgnoreCase(program_id) && isFirstTime){
                                    Log.e(TAG,"called first time");
                                    projList.get(0).setName(program_name);
                                    projectModel.setSelected(true);
                                }

                                // When the saved project is the all string, the first project load
                                // checks every returned row along with the All row.
                                if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && isFirstTime){
                                    Log.e(TAG,"called first time");
                                    if (is_project_call_first_time){
                                        projectModel.setSelected(true);
                                        projList.get(1).setSelected(true);
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }

                                }

                                projList.add(projectModel);
                            }

                            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time ){
                                Log.e(TAG,"called first time");
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }

                            // From here on, calls such as those triggered by BU picks only add
                            // unchecked rows.
                            is_project_call_first_time=false;

                            if (projList.size() > 0) {
                                projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList, this, getResources().getString(R.string.project),ClosedStausFragment2.this);
                                projectSpinner.setAdapter(projectAdapter);
                            }

                            // Snaps the spinner back to its summary row after any pick, as with
                            // the BU spinner.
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
                },
                error -> Log.e("VolleyError",error.toString()));

        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Creating request queue
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest1);
        // The cache is cleared so later requests to the same address are not answered from stored
        // data.
        requestQueue.getCache().clear();
    }

    /**
     * Called when a BU is unchecked. It resets the adapter's summary text to Select, removes every
     * project row tagged with that BU, unchecks the All row, and rebinds the spinner. If other BUs
     * remain selected, it asks for their projects again.
     */
    public void removeProject(String bu_id, StringBuilder selectedBU) {
        // stringBuilder23 holds the adapter's summary text, which is shown through row 0 of its
        // list.
        if (projectAdapter.stringBuilder23!=null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        Iterator<CheckListModel> itr = projList.iterator();
        while (itr.hasNext()) {
            CheckListModel x = itr.next();
            if (x.getBuId().equalsIgnoreCase(bu_id)) {

                itr.remove();
            }

        }

        // This expects the All row to still sit at index 1 after the removal.
        projList.get(1).setSelected(false);
        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,this, getResources().getString(R.string.project),this);
        projectSpinner.setAdapter(projectAdapter);

        // Projects are fetched again only when at least one BU id remains in the builder.
        if (selectedBU.length()>0){
            callProjectforMultipleBU(selectedBU.toString());
        }


    }


    /**
     * Rebuilds the sub-function, priority and mob id choices with their Select and All rows, then
     * requests the full filter lists. The response appends the server's entries and then calls
     * getBuData, continuing the load chain.
     */
    private void getFilterdata() {
        loadingDialog.show();
        functionList=new ArrayList<>();
        priorityList=new ArrayList<>();
        mobIdList=new ArrayList<>();
        // The mob id header rows get empty ids. The other two lists use the string resource itself
        // as the id.
        CheckListModel checkListModel=new CheckListModel();
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setId("");
        mobIdList.add(checkListModel);
        CheckListModel checkListModel1=new CheckListModel();
        checkListModel1.setName(getResources().getString(R.string.all));
        checkListModel1.setId("");
        mobIdList.add(checkListModel1);
        // Adapters are bound straight away, so the sheet works with only the Select and All rows
        // until the response arrives.
        mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList,this, "",this);
        IDSpinner.setAdapter(mobIdAdapter);


        CheckListModel checkListModel2=new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));
        priorityList.add(checkListModel2);
        CheckListModel checkListModel3=new CheckListModel();
        checkListModel3.setId(getResources().getString(R.string.all));
        checkListModel3.setName(getResources().getString(R.string.all));
        priorityList.add(checkListModel3);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,this, "",this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel checkListModel4=new CheckListModel();
        checkListModel4.setId(getResources().getString(R.string.select));
        checkListModel4.setName(getResources().getString(R.string.select));
        functionList.add(checkListModel4);
        CheckListModel checkListModel5=new CheckListModel();
        checkListModel5.setId(getResources().getString(R.string.all));
        checkListModel5.setName(getResources().getString(R.string.all));
        functionList.add(checkListModel5);
        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,this, "",this);
        fucntionSpinner.setAdapter(functionAdapter);


        // The filter lists depend on the mob or demob id and on the user's employee code.
        String URL = BASE_URL+"getMobDemobFiltersList?mobId="+mob_or_demob_id+"&empID="+users.getEmpCode();
        Log.e(TAG,"url="+URL);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // Each of the three arrays under this object is optional. A
                                // missing one leaves that spinner with its two header rows.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("mobilizationFilters");
                                if (jsonObject1.has("SubFunction")) {
                                    JSONArray jsonArray_function_list = jsonObject1.getJSONArray("SubFunction");
                                    System.out.println(jsonArray_function_list.length());
                                    for (int i = 0; i < jsonArray_function_list.length(); i++) {
                                        JSONObject object = jsonArray_function_list.getJSONObject(i);
                                        String function_name = object.optString("sub_function_name");
                                        String function_id = object.optString("sub_function_id");
                                        CheckListModel typeModel = new CheckListModel();
                                        typeModel.setId(function_id);
                                        typeModel.setName(function_name);
                                        functionList.add(typeModel);
                                    }
                                }

                                if (functionList.size() > 0) {
                                    functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,ClosedStausFragment2.this, "",ClosedStausFragment2.this);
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

                                if (jsonObject1.has("priority")) {
                                    JSONArray jsonArray_function_list = jsonObject1.getJSONArray("priority");
                                    System.out.println(jsonArray_function_list.length());
                                    for (int i = 0; i < jsonArray_function_list.length(); i++) {
                                        JSONObject object = jsonArray_function_list.getJSONObject(i);
                                        // Each row takes its id from priority_id and its name from
                                        // priority_name.
                                        String function_name = object.optString("priority_id");
                                        String function_id = object.optString("priority_name");
                                        CheckListModel typeModel = new CheckListModel();
                                        typeModel.setId(function_name);
                                        typeModel.setName(function_id);
                                        priorityList.add(typeModel);
                                    }
                                }

                                if (priorityList.size() > 0) {
                                    priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,ClosedStausFragment2.this, "",ClosedStausFragment2.this);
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


                                // mobIds is an array of plain strings, so each row only gets a
                                // name. This is why the Select button joins mob id names.
                                if (jsonObject1.has("mobIds")) {
                                    JSONArray jsonArray_function_list = jsonObject1.getJSONArray("mobIds");
                                    System.out.println(jsonArray_function_list.length());
                                    for (int i = 0; i < jsonArray_function_list.length(); i++) {
                                        String function_name = jsonArray_function_list.optString(i);
                                        CheckListModel typeModel1 = new CheckListModel();
                                        typeModel1.setName(function_name);
                                        mobIdList.add(typeModel1);
                                    }
                                }


                                if (mobIdList.size() > 0) {
                                    mobIdAdapter = new MobilisationFilterAdapter(getActivity(), 0, mobIdList,ClosedStausFragment2.this, "",ClosedStausFragment2.this);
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

                            }else {
                                // A non-success status closes the dialog and shows the empty-state
                                // snackbar, but the BU load below still runs.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                            // Runs after either status branch, but not after an exception or a
                            // network error, which both end the chain here.
                            getBuData();
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError",error.toString());

                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    LinearLayoutManager mLayoutManager;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    /**
     * Holds the end date as dd-MM-yyyy once picked, or "All" or the all string when unset.
     */
    String str_end_date = "All";
    /**
     * Requests one page of closed follow-ups built from the filter fields, limit and offset. It
     * appends the returned rows to the shared list, rebinds the list, and updates the total count.
     */
    private void getdata() {
        // The progress bar only appears for later pages. The first page relies on the loading
        // dialog instead.
        if (!isFirstTime)
            progressBar.setVisibility(View.VISIBLE);

        String target,end;
        target=target_date;

        // "All" and empty values are sent as they are. Any other value is converted from
        // dd-MM-yyyy to yyyy-MM-dd, and if the conversion throws, the unconverted value is sent.
        if (!target.equalsIgnoreCase("All")) {
            if (!target.isEmpty()) {
                try {
                    target = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        end=str_end_date;

        if (!end.equalsIgnoreCase("All")) {
            if (!end.isEmpty()) {
                try {
                    end = Constants.convertDateFormat(str_end_date, "dd-MM-yyyy", "yyyy-MM-dd");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every request sends status=2 alongside the filters, with search passed as
        // cross_functional_activity.
        String URL = BASE_URL+"getMobDemobFollowupList?mobId="+mob_or_demob_id+"&empID="+users.getEmpCode()+
                "&target_date="+target+"&sub_function="+sub_function+
                "&projectId="+projectId+"&id="+id+"&bu="+buId+"&limit="+limit+"&offset="+offset+
                "&status="+2+"&priority="+priority+"&cross_functional_activity="+search+"&end_date="+end;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL ,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Any parsed answer allows paging again. Only an empty success page
                            // turns it back off below.
                            loading = true;
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("totalRecords")) {
                                if (!jsonObject.isNull("totalRecords")) {
                                    totalRecords = jsonObject.optString("totalRecords");
                                }
                            }

                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("mobilizationList");
                                if (jsonArray!=null)
                                {
                                    // An empty page means no more rows, so scrolling stops
                                    // requesting until the filters are reset.
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                }
                                else{
                                    loading = false;
                                }


                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MobilisationFollowUpModel activityModel = new MobilisationFollowUpModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    activityModel.setBu_id(jsonObject1.optString("bu_id"));
                                    activityModel.setRevised_target_date(jsonObject1.optString("revised_target_date"));
                                    activityModel.setPriority_id(jsonObject1.optString("priority_id"));
                                    activityModel.setFunction_id(jsonObject1.optString("function_id"));
                                    activityModel.setStatus(jsonObject1.optString("status"));
                                    activityModel.setModified_date(jsonObject1.optString("modified_date"));
                                    activityModel.setModified_by(jsonObject1.optString("modify_by"));
                                    activityModel.setStatus_id(jsonObject1.optString("status_id"));
                                    activityModel.setCross_function_activity(jsonObject1.optString("cross_function_activity"));
                                    activityModel.setAction_taken(jsonObject1.optString("action_taken"));
                                    activityModel.setBu_name(jsonObject1.optString("bu_name"));
                                    activityModel.setMob_demob(jsonObject1.optString("mob_demob"));
                                    String upload_file_path = jsonObject1.optString("upload_file_path");
                                    activityModel.setUpload_file_path(upload_file_path);
                                    activityModel.setProject_name(jsonObject1.optString("project_name"));
                                    activityModel.setPriority_name(jsonObject1.optString("priority_name"));
                                    activityModel.setMob_id(jsonObject1.optString("mob_id"));
                                    String upload_file_name = jsonObject1.optString("upload_file_name");
                                    // A file link is only built for a non-blank name, by joining a
                                    // fixed prefix, the path and the name with slashes. Otherwise
                                    // the row gets an empty name.
                                    if (upload_file_name != null && !upload_file_name.trim().isEmpty()) {
                                        upload_file_name = "https://files-upload.example/" + upload_file_path + "/" + upload_file_name;
                                        activityModel.setUpload_file_name(upload_file_name);
                                    } else {
                                        activityModel.setUpload_file_name("");
                                    }
                                    activityModel.setProject_id(jsonObject1.optString("project_id"));
                                    activityModel.setTarget_date(jsonObject1.optString("target_date"));
                                    activityModel.setCreation_date(jsonObject1.optString("creation_date"));
                                    activityModel.setFunction_name(jsonObject1.optString("function_name"));
                                    activityModel.setLatest_action_remarks(jsonObject1.optString("latest_action_remarks"));
                                    activityModel.setStart_date(jsonObject1.optString("start_date"));
                                    activityModel.setEnd_date(jsonObject1.optString("end_date"));

                                    mobilisationFollowUpModelArrayList.add(activityModel);
                                }

                                // From now on, empty answers no longer clear the list or show the
                                // empty-state snackbar.
                                isFirstTime = false;
                                // A new adapter over the whole list is bound, then the list
                                // scrolls back to savedPosition so the user stays near the row
                                // where paging started.
                                if (mobilisationFollowUpModelArrayList.size() > 0) {
                                    total_count_txt.setText(totalRecords);
                                    activityAdapter = new FollowupAdapter(context, mobilisationFollowUpModelArrayList, ClosedStausFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                if (loadingDialog!= null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            }
                            else{
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (loadingDialog!= null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // On the first page an unsuccessful answer clears the list, sets
                                // the count to 0 and shows a snackbar. On later pages only the
                                // progress indicators are hidden.
                                if (isFirstTime) {
                                    total_count_txt.setText("0");
                                    mobilisationFollowUpModelArrayList.clear();
                                    activityAdapter = new FollowupAdapter(context, mobilisationFollowUpModelArrayList, ClosedStausFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                }

                                if (isFirstTime) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                    snackbar.setAction("RETRY", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                    snackbar.show();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure hides both indicators and shows an error snackbar.
                            // The rows already shown stay in place.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Paging is allowed again after a network error, so a later scroll can
                        // make another request.
                        loading = true;
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("RETRY", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError",error.toString());

                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // This request's queue uses the activity directly rather than the context field.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }


    private String TAG=getClass().getSimpleName();
    /**
     * Filled by the scroll listener on each downward scroll and used only for the paging test.
     */
    int totalItemCount,visibleItemCount,firstVisibleItem;

    /**
     * Row clicks require the view's tag to hold its ViewHolder. The adapter position indexes the
     * same list the adapter was built from. The detail screen receives the session objects, the
     * mob or demob id, the base URL and the tapped row.
     */
    @Override
    public void onClick(View v) {
        int viewHolderPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

        MobilisationFollowUpModel followUpModel = mobilisationFollowUpModelArrayList.get(viewHolderPosition);

        Intent mobilizationOrDemobilizationFollowUp = new Intent(getActivity(), MobilisationFollowUpClosedDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("data", followUpModel);
        bundle.putString("BASE_URL",BASE_URL);
        mobilizationOrDemobilizationFollowUp.putExtras(bundle);
        startActivity(mobilizationOrDemobilizationFollowUp);


    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int childPos, int grpPos) {

    }

    /**
     * The BU adapter reports a checked BU id here. A specific id appends that BU's projects
     * without pre-selection. The all string rebuilds the project list as just the Select and All
     * rows, with All checked and the summary showing all.
     */
    @Override
    public void getName(String id, String status) {
        Log.e(TAG,"name="+id);
        if (!id.equalsIgnoreCase(getResources().getString(R.string.all))){
            getProjects(id,false);
        }
        else{
            projList=new ArrayList<>();
            CheckListModel projectSelect=new CheckListModel();
            projectSelect.setId(getResources().getString(R.string.select));
            projectSelect.setName(getResources().getString(R.string.select));
            projectSelect.setSelected(false);
            projList.add(projectSelect);
            CheckListModel checkListModel1=new CheckListModel();
            checkListModel1.setId("");
            checkListModel1.setName("All");
            checkListModel1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
            projList.add(checkListModel1);
            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0, projList,this, getResources().getString(R.string.project),this);
            projectSpinner.setAdapter(projectAdapter);
        }
    }



}
