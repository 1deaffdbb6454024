/*
 * Loads report records requested with status 2 over HTTP with Volley, shows them in a paged list
 * and offers a bottom-sheet filter for them. Loading runs as a chain: getBuData fetches divisions
 * with their business units; then either getProjects, or a single fixed project chosen by the
 * user's role, leads to getFilterdata, which fills the function, priority and publish-version
 * choices and calls getdata. getdata requests one page at a time using limit and offset and
 * appends the rows to mobilisationFollowUpModelArrayList, and the scroll listener raises the
 * offset to fetch the next page. The filter values (buId, projectId, the dates, priority, review,
 * publishOn and the rest) are shared fields: spinners and the Select and Clear buttons write them,
 * and each URL is built from them when its request is sent. Tapping a row opens a detail activity
 * for that record.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to every list and filter adapter it creates; onClick expects the clicked view's
 * tag to hold a RecyclerView.ViewHolder.
 */
public class MobilisationReportClosedFragment2 extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CoordinatorLayout baseLayout;
    Context context;
    /**
     * Builders reused on each Select tap to join the chosen ids with commas, for example ids 3 and
     * 5 become "3,5"; each is cleared with setLength(0) before it is filled.
     */
    StringBuilder buSel, prioritySel, projSel, funSel, publishSel, reviewSel;
    Calendar calendar;
    Dialog loadingDialog;
    ProgressBar progressBar;
    EditText et_target_date;
    FloatingActionButton fliterBtn,approveBtn,rejectBtn;
    RecyclerView logRecyclerView;
    DailyLog log;
    MobilisationFilterAdapter priorityAdapter;Spinner fucntionSpinner;
    MobilisationFilterAdapter reviewAdapter;
    Spinner groupSpinner;
    Spinner divisionSpinner, projectSpinner,prioritySpinner,publishOnSpinner;
    Spinner review_spinner;
    BottomSheetMaterialDialog deleteDialog;
    ArrayList<CheckListModel> buList,projList, functionList,priorityList,reviewList,publishOnList;
    ArrayList<CheckListModel> divList;
    List<EquipmentUsage> euList;
    LinearLayout equipmentUsage_ll;
    TextView errorTxt,total_count_txt;
    /**
     * userSelect is raised by a touch on the project spinner, so its selection listener can tell a
     * user's pick from selections the code makes through setAdapter or setSelection.
     */
    Snackbar snackbar;boolean userSelect = false;
    LinearLayoutManager mLayoutManager;
    private ChecklistOpenClosedAdapter activityAdapter;
    boolean userSelectBu = false;
    /**
     * savedBuPos is the index of the saved business unit inside the selected division's unit list,
     * placeholder row included; BU_LIST holds the division/unit URL built in getBuData.
     */
    int savedBuPos = 0;String BU_LIST = "";
    ImageView backBtn,legend;
    /**
     * Stays true until a page loads for the current filter; while true, getdata hides the bottom
     * progress bar, and an unsuccessful response empties the list and shows the "No activity
     * found!" snackbar.
     */
    boolean isFirstTime = true;
    String project_name = "";
    /**
     * "All" marks an unset filter; target_date holds a dd-MM-yyyy text after Select, and getdata
     * converts it to yyyy-MM-dd before it sends the request.
     */
    String target_date="All";String sub_function="All";
    int savedDivPos=0;
    MobilisationFilterAdapter functionAdapter;
    /**
     * Gates pagination: the scroll listener fetches only while this is true and sets it false at
     * once, and the next getdata response sets it back to true only when that page had rows.
     */
    private boolean loading = true;
    EditText et_end_date;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true; Gson gson;
    private TabLayout tabLayout;
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * Page size and start row of the report request; each page the scroll listener fetches moves
     * the offset by limit, so with 20 the pages start at 0, 20, 40 and so on.
     */
    int limit = 20;
    /**
     * first_time_called counts how often the division listener has applied savedBuPos; once it is
     * past zero, later division changes leave the unit spinner on its first row.
     */
    int offset = 0;String priority="All";String review="All";int first_time_called=0;
    /**
     * publishOn stays null until a publish version is set; null is concatenated into the report
     * URL as the text null.
     */
    ImageView searchBtn;String publishOn=null;
    int visibleThreshold = 10;ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    ArrayList<NameAndImgModel> selectedList;ArrayList<NameAndImgModel> functionLists;
    /**
     * savedPosition is the last visible row when the next page was requested, so the rebuilt list
     * can scroll back to it; divisionId, projectId and buId start as "All".
     */
    DismissDialog dismissDialog = new DismissDialog();String divisionId = "All";int savedPosition; String projectId = "All";
    String buId = "All";String str_end_Date = "All";
    String version_id = "";
    int savedProjectPos =0;
    /**
     * Total count reported by the server, kept as text because it goes straight into
     * total_count_txt.
     */
    String totalRecords = "0";
    private String mob_or_demob_id = "";
    String TAG = getClass().getSimpleName();
    String BASE_URL;
    private String mParam1;
    private String mParam2;

    /**
     * Stores the selected project, the user, the project list, the base URL, the permissions and
     * the mob/demob id; the context these requests use is the activity assigned in onCreateView.
     */
    public MobilisationReportClosedFragment2(Projects project, Users users, ArrayList<Projects> projectList, String baseUrl, Context context, Permission permission,String mob_or_demob_id) {
        this.projects = project;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseUrl;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
    }

    Permission permission;
    Projects projects;//selected project
    Users users;
    ArrayList<Projects> projectList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; with none set, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each new view gets fresh selection builders and an empty record list, so nothing from an
        // earlier view is appended to.
        buSel = new StringBuilder(); projSel = new StringBuilder(); funSel = new StringBuilder(); publishSel = new StringBuilder(); reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // Every Volley queue in getBuData, getProjects and getFilterdata is created from this
        // activity context; getdata uses getActivity() directly.
        context = getActivity();
        calendar = Calendar.getInstance();
        total_count_txt = (TextView)view. findViewById(R.id.total_count_txt);
        progressBar = (ProgressBar)view. findViewById(R.id.openActivity_progressBar);
        // Cancelable, so the user can dismiss the loading dialog with back; responses still close
        // it through dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        baseLayout = (CoordinatorLayout)view. findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>(); priorityList  = new ArrayList<>();
        publishOnList = new ArrayList<>();

        logRecyclerView = (RecyclerView)view. findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        // The list size is changed only by swapping in a whole new adapter, so the RecyclerView
        // can skip measuring itself again for item changes.
        logRecyclerView.setHasFixedSize(true);
        fliterBtn = (FloatingActionButton)view.findViewById(R.id.filter_btn);

        // One bottom sheet is built per view and reused by the filter button; its spinners and
        // date fields keep their state between openings.
        final BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View advSheetView = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_mob_demob_report, null);
        Button selectBtn = (Button) advSheetView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = (Button) advSheetView.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = (Spinner)advSheetView.findViewById(R.id.filterDialog_priority);
        groupSpinner = (Spinner)advSheetView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = (Spinner)advSheetView.findViewById(R.id.filterDialog_divisionSpinner);
        projectSpinner = (Spinner)advSheetView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = (Spinner)advSheetView.findViewById(R.id.filterDialog_fucntion);
        review_spinner = (Spinner)advSheetView.findViewById(R.id.review_spinner);
        publishOnSpinner = (Spinner)advSheetView.findViewById(R.id.publish_on_spinner);
        et_target_date = (EditText)advSheetView.findViewById(R.id.et_target_date);
        et_end_date = (EditText)advSheetView.findViewById(R.id.et_end_date);
        filterDialog.setContentView(advSheetView);
        // Users with role 8 or 9, or EHS role 6, 7 or 13, start from the business unit, division
        // and project saved in the "save_bu" preferences, with "All" as the default for a missing
        // key.
        if (users.getRoleId().equalsIgnoreCase("8")||users.getRoleId().equalsIgnoreCase("9")||users.getEhsRoleId().equalsIgnoreCase("6")
                ||users.getEhsRoleId().equalsIgnoreCase("7")||  users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences preferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = preferences.getString("bu", "All");
            divisionId = preferences.getString("division", "All");

            projectId = preferences.getString("project", "All");
            // A stored null, empty or "0" id is turned into the All string, so later comparisons
            // with R.string.all treat it as no filter.
            if (divisionId==null || divisionId.isEmpty() )  {divisionId = getResources().getString(R.string.all);} 
            if (divisionId.equalsIgnoreCase("0") )  {divisionId = getResources().getString(R.string.all);}
            if (buId==null || buId.isEmpty() )  {buId = getResources().getString(R.string.all);} 
            if (buId.equalsIgnoreCase("0") )  {buId = getResources().getString(R.string.all);}
            if (projectId==null || projectId.isEmpty() )  {projectId = getResources().getString(R.string.all);} 
            if (projectId.equalsIgnoreCase("0") )  {projectId = getResources().getString(R.string.all);} 

        }
        else{ 
            // Every other role is tied to the project passed to the constructor; its id and name
            // later become the only real row of the project spinner.
            projectId = projects.getProjectId();
            project_name = projects.getProjectname();
         }

        // Clearing resets every filter field and paging to the defaults and reloads only the
        // dropdowns with getBuData(false), whose response does not call getdata, so the list stays
        // empty until Select is tapped.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                isFirstTime = true;
                total_count_txt.setText("0");
                target_date="All";divisionId="All"; str_end_Date="All";
                sub_function="All"; projectId="All";buId="All"; priority="All";  review="All"; publishOn=null; limit=20;offset=0;
                et_target_date.setText("");et_end_date.setText("");
                // Tinting the filter button back to black shows that no filter is active; Select
                // tints it green.
                Drawable drawable = DrawableCompat.wrap(fliterBtn.getBackground());
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.textBlack)));
                getBuData(false);

            }
        });
        // The picker opens on the date held in calendar, which is the moment the view was created,
        // not the date already in the field.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), end_date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Same pattern as the end date: the chosen day is written to et_target_date through the
        // date listener.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Builds the review choices once at startup; getBuData later replaces reviewList and
        // reviewAdapter with an equal set.
        setReviewList();
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can request another page; a negative dy moves toward rows
                // already loaded.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // True when the last visible row is the last loaded one; for example, with
                        // 20 rows loaded, the first visible at 12 and 8 on screen, 12 + 8 = 20
                        // reaches 20 and the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request, so further scroll events can't send the
                            // same page again before the response sets loading again.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered because getdata swaps in a new adapter, which would
                            // otherwise put the list back at the top.
                            savedPosition = lastVisibleItem;
                            offset = offset+ limit;
                            //Do pagination.. i.e. fetch new data
                                    getdata();
                            }
                        }
                }
            }
        });
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Applies the sheet: it reads the dates and the ticked rows of the three
                // multi-select adapters into the filter fields, resets paging and loads the first
                // page.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                try {
                    // The fields show dd-MMM-yyyy as written by the date listeners; they are
                    // stored as dd-MM-yyyy, and getdata converts them again for the request.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An empty field, or a failed parse that leaves the old value, is checked here; an
                // empty or null result becomes the All string.
                if (target_date==null || target_date.isEmpty()) {target_date = getResources().getString(R.string.all); }
                try {
                    str_end_Date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (str_end_Date==null || str_end_Date.isEmpty()) {str_end_Date = getResources().getString(R.string.all); }

                funSel.setLength(0);
                // Ticked ids are joined in list order; reaching a ticked All row empties the
                // builder and stops the loop, so with All ticked, for example after id 3, the
                // function filter becomes All.
                for (CheckListModel stateModel : functionAdapter.getListState()) {
                    if (stateModel.isSelected()) {
                        if (stateModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        }
                        if (funSel.length() > 0) funSel.append(",");
                        funSel.append(stateModel.getId());
                    }
                }
                // An empty builder, whether nothing was ticked or All was ticked, falls back to
                // the All string.
                if (funSel.length() > 0) sub_function = funSel.toString();
                else sub_function = getResources().getString(R.string.all);
                Log.e(TAG,"Sel_function_id=" + sub_function);

                prioritySel.setLength(0);
                // Same rule for priority: ticked ids are joined with commas, and a ticked All row
                // discards them and selects every priority.
                for (CheckListModel stateModel : priorityAdapter.getListState()) {
                    if (stateModel.isSelected()) {
                        if (stateModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        }
                        if (prioritySel.length() > 0) prioritySel.append(",");
                        prioritySel.append(stateModel.getId());
                    }
                }
                if (prioritySel.length() > 0) priority = prioritySel.toString();
                else priority = getResources().getString(R.string.all);
                Log.e(TAG,"Sel_priority_id=" + priority);

                reviewSel.setLength(0);
                // Same rule for review, whose real ids are "2" and "1"; the All row's id is empty,
                // but reaching it by name still clears the builder.
                for (CheckListModel stateModel : reviewAdapter.getListState()) {
                    if (stateModel.isSelected()) {
                        if (stateModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        }
                        if (reviewSel.length() > 0) reviewSel.append(",");
                        reviewSel.append(stateModel.getId());
                    }
                }
                if (reviewSel.length() > 0) review = reviewSel.toString();
                else review = getResources().getString(R.string.all);
                Log.e(TAG,"review_id=" + review);

               // With no publish versions loaded, the publish filter is left out as null;
               // otherwise publishOn keeps the last value the spinner set.
               if(publishOnList.size()==0){
                   publishOn=null;
               }

                filterDialog.dismiss();
                isFirstTime = true;
                // A new filter restarts paging at offset 0 with pages of 20, and isFirstTime lets
                // an empty result clear the list and show the snackbar.
                limit =20;
                offset=0;
                Drawable drawable = DrawableCompat.wrap(fliterBtn.getBackground());
                // Green marks the filter as active until Clear tints the button back.
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green600)));
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                getdata();


            }
        });

        fliterBtn.setOnClickListener(clickedView -> filterDialog.show());

        // true lets the getBuData response go on to projects, filter data and the first page.
        getBuData(true);
        return view;
    }

    /**
     * Review choices are a placeholder row, All, and two states with ids "2" and "1"; the list
     * always has these four rows, so the size check below always passes.
     */
    private void setReviewList() {
        reviewList  = new ArrayList<>();CheckListModel model = new CheckListModel();
        model.setName(getResources().getString(R.string.select));
        model.setId(getResources().getString(R.string.select));
        reviewList.add(model);
        CheckListModel model1 = new CheckListModel();
        model1.setName(getResources().getString(R.string.all));
        // All carries an empty id, while the two real review states carry their numeric ids.
        model1.setId("");
        reviewList.add(model1);

        CheckListModel model2 = new CheckListModel();
        model2.setName(getResources().getString(R.string.reviewed));
        model2.setId("2");
        reviewList.add(model2);

        CheckListModel model3 = new CheckListModel();
        model3.setName(getResources().getString(R.string.not_reviewed));
        model3.setId("1");
        reviewList.add(model3);
        if(reviewList.size()>0){
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList,null,"",this);
            review_spinner.setAdapter(reviewAdapter);
        }
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The closed spinner is put back on the placeholder row after every pick; the
                // ticked rows are read from reviewAdapter.getListState() when Select is tapped.
                review_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Writes the picked day into et_end_date as dd-MMM-yyyy, the input pattern Select passes when
     * it converts the field.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            // SimpleDateFormat without a locale argument uses the device's default locale for the
            // month text.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            et_end_date.setText(sdf.format(myCalendar.getTime()));
        }
    };
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
     * Resets every dropdown to its placeholder rows, empties the record list, then requests the
     * user's divisions and their business units; with isCallingonCreate true, the response goes on
     * through the project and filter requests to the first report page.
     */
    private void getBuData( final boolean  isCallingonCreate) {
        projList = new ArrayList<>();functionList  = new ArrayList<>(); priorityList  = new ArrayList<>();
        publishOnList = new ArrayList<>();
        reviewList = new ArrayList<>();

        // A new empty list and adapter make the screen blank while the dropdowns reload; getdata
        // later appends to this list.
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList,this);
        logRecyclerView.setAdapter(activityAdapter);



        // Index 0 of each single-select list is a Select placeholder; positions found in responses
        // add 1 for it.
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select)); model.setSelected(false);
        projList.add(model);
        ArrayAdapter<CheckListModel> dataAdapter1 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, projList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(dataAdapter1);

        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.select));
        model1.setName(getResources().getString(R.string.select));
        priorityList.add(model1);

        CheckListModel model2 = new CheckListModel();
        model2.setId(getResources().getString(R.string.all));
        model2.setName(getResources().getString(R.string.all));
        priorityList.add(model2);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,null,"",this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        functionList.add(model3);

        CheckListModel model4 = new CheckListModel();
        model4.setId(getResources().getString(R.string.all));
        model4.setName(getResources().getString(R.string.all));
        functionList.add(model4);
        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,null,"",this);
        fucntionSpinner.setAdapter(functionAdapter);

        // The publish spinner starts empty; getFilterdata fills it from the server's publishOn
        // array.
        ArrayAdapter<CheckListModel> dataAdapter6 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, publishOnList);
        dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        publishOnSpinner.setAdapter(dataAdapter6);

        buList = new ArrayList<>();
        CheckListModel buModel = new CheckListModel();
        buModel.setId(getResources().getString(R.string.select));
        buModel.setName(getResources().getString(R.string.select));
        buModel.setSelected(false);buList.add(buModel);
        ArrayAdapter<CheckListModel> dataAdapter2 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, buList);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(dataAdapter2);

        divList = new ArrayList<>();
        CheckListModel divModel = new CheckListModel();
        divModel.setId(getResources().getString(R.string.select));
        divModel.setName(getResources().getString(R.string.select));
        // The placeholder division carries the one-row unit list, so picking it leaves the unit
        // spinner holding only the placeholder.
        divModel.setCheckListModelList(buList);
        divModel.setSelected(false);divList.add(divModel);
        ArrayAdapter<CheckListModel> dataAdapter3 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divList);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divisionSpinner.setAdapter(dataAdapter3);

        // The review list is rebuilt with the same four rows as setReviewList, and a new adapter
        // replaces the one set at startup.
        CheckListModel model7 = new CheckListModel();
        model7.setName(getResources().getString(R.string.select));
        model7.setId(getResources().getString(R.string.select));
        reviewList.add(model7);
        CheckListModel model8 = new CheckListModel();
        model8.setName(getResources().getString(R.string.all));
        model8.setId("");
        reviewList.add(model8);

        CheckListModel model9 = new CheckListModel();
        model9.setName(getResources().getString(R.string.reviewed));
        model9.setId("2");
        reviewList.add(model9);

        CheckListModel model10 = new CheckListModel();
        model10.setName(getResources().getString(R.string.not_reviewed));
        model10.setId("1");
        reviewList.add(model10);



        reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0, reviewList,null,"",this);
        review_spinner.setAdapter(reviewAdapter);
        // Requests the divisions assigned to the logged-in employee, each with its business units
        // in a buAL array.
        BU_LIST = BASE_URL+"getDivSegmentAssignedToEmployee?empId="+users.getEmployee_id();
        if (users.getRoleId().equalsIgnoreCase("8")||users.getRoleId().equalsIgnoreCase("9")||users.getEhsRoleId().equalsIgnoreCase("6")||users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")){
        }
        // Both saved positions are reset so that a division or unit missing from this response
        // falls back to the placeholder row 0.
        savedDivPos = 0;savedBuPos = 0;
        Response.Listener<String> response = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsnobject = new JSONObject(response);
                    String status = jsnobject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // Each division becomes one row after the placeholder, carrying its own
                        // list of business units.
                        JSONArray  jsonArray = jsnobject.getJSONArray("divList");
                        for (int k= 0; k < jsonArray.length(); k++) {
                            JSONObject jObjs = jsonArray.getJSONObject(k);
                            String fld_segment_name = jObjs.optString("fld_segment_name");
                            String fld_segment_master_id = jObjs.optString("fld_segment_master_id");
                            CheckListModel model = new CheckListModel();
                            model.setId(fld_segment_master_id);
                            model.setName(fld_segment_name);
                            if( divisionId.equalsIgnoreCase(fld_segment_master_id)){
                                // k + 1 skips the placeholder; for example, a saved division found
                                // at array index 2 is spinner row 3.
                                savedDivPos = k+1;
                            }
                            // Every division gets a fresh unit list starting with its own
                            // placeholder, so the lists are not shared between divisions.
                            buList = new ArrayList<>();CheckListModel model1 = new CheckListModel();
                            model1.setId(getResources().getString(R.string.select));
                            model1.setName(getResources().getString(R.string.select)); model1.setSelected(false);
                            buList.add(model1);
                            JSONArray jsonArray1 = jObjs.getJSONArray("buAL");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                CheckListModel buModel = new CheckListModel();
                                JSONObject jObj = jsonArray1.getJSONObject(i);
                                String status_name = jObj.optString("fld_business_unit_name", "");
                                // Units named All, HO, BOT or AL are left out of the dropdown.
                                if (status_name.equalsIgnoreCase("All")||status_name.equalsIgnoreCase("HO")||
                                        status_name.equalsIgnoreCase("BOT")||status_name.equalsIgnoreCase("AL"))
                                    continue;
                                String status_id = jObj.optString("fld_business_unit_id", "");
                                if (users.getRoleId().equalsIgnoreCase("8")||users.getRoleId().equalsIgnoreCase("9")||users.getEhsRoleId().equalsIgnoreCase("6")||users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")){
                                }
                                buModel.setName(status_name);
                                buModel.setId(status_id);//buId
                                buList.add(buModel);
                                if( buId.equalsIgnoreCase(status_id)){
                                    // The unit's position in buList, after the placeholder row
                                    // and without skipped names.
                                    savedBuPos = buList.size()-1;
                                    Log.e(TAG,"savedBuPos ::"+savedBuPos);
                                }
                            }
                            // The division row keeps its unit list, so the division listener can
                            // show the right units without another request.
                            model.setCheckListModelList(buList);
                            divList.add(model);
                        }
                        // Shows the units of the saved division, or the placeholder division's
                        // one-row list when savedDivPos is 0.
                        if(buList.size()>0) {
                            ArrayAdapter<CheckListModel> dataAdapters2 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divList.get(savedDivPos).getCheckListModelList());
                            dataAdapters2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            groupSpinner.setAdapter(dataAdapters2);
                        }
                        if(divList.size()>0) {
                            ArrayAdapter<CheckListModel> dataAdapters3 =
                                    new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divList);
                            dataAdapters3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            divisionSpinner.setAdapter(dataAdapters3);
                        }
                        // Row 0 is already selected after setAdapter, so the selection is set only
                        // for a saved division.
                        if (savedDivPos!=0)
                        divisionSpinner.setSelection(savedDivPos);
                        // Each division pick swaps in that division's units and stores its id; the
                        // Select placeholder maps to the All string.
                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                CheckListModel model = (CheckListModel) adapterView.getSelectedItem();
                                divisionId = model.getId();
                                List<CheckListModel> buLists= null;

                                buLists = model.getCheckListModelList();

                                if(buLists!=null) {
                                    ArrayAdapter<CheckListModel> dataAdapter2 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, buLists);
                                    dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    groupSpinner.setAdapter(dataAdapter2);
                                    // Only the first callback applies savedBuPos, which restores
                                    // the saved unit; after that a new division's units open on
                                    // their placeholder.
                                    if (first_time_called==0){
                                        groupSpinner.setSelection(savedBuPos);first_time_called+=1;}
                                }
                                if( divisionId.equalsIgnoreCase(getResources().getString(R.string.select))) divisionId = getResources().getString(R.string.all);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // The touch only raises userSelectBu and returns false, so the spinner
                        // still handles the touch and opens its dropdown.
                        groupSpinner.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                userSelectBu = true;
                                return false;
                            }
                        });
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                CheckListModel model = (CheckListModel) adapterView.getSelectedItem();
                                buId = model.getId();
                                if( buId.equalsIgnoreCase(getResources().getString(R.string.select))) buId = getResources().getString(R.string.all);
                                // Selections made by setAdapter or setSelection update buId but
                                // skip reloading; only a touch-driven pick reloads projects.
                                if (userSelectBu) {//Call only when it is selected from dropdown
                                    Log.e(TAG,"saved_pos=" + savedBuPos);
                                    userSelectBu = false;
                                    if (buId != null && !buId.isEmpty()) {
                                        // Projects are reloaded only for a real unit, not for
                                        // Select or All; the false flag keeps the response from
                                        // loading filter data by itself.
                                        if (buId != null && !buId.isEmpty()  && !buId.equalsIgnoreCase(getResources().getString(R.string.select)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            getProjects(buId,false);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // The startup path: roles without the saved-preference rights get their
                        // single project and then the filter data, and the other roles load the
                        // saved unit's projects first.
                        if(isCallingonCreate){
                            //Call projects filtrd dropdown by role for ehs
                            if (!users.getRoleId().equalsIgnoreCase("8")
                                    && !users.getRoleId().equalsIgnoreCase("9")
                                    && !users.getEhsRoleId().equalsIgnoreCase("6")
                                    && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                // Builds the project list from the constructor's project alone, as
                                // the placeholder row followed by that one project.
                                projList = new ArrayList<>();
                                CheckListModel model2 = new CheckListModel();
                                model2.setId(getResources().getString(R.string.select));
                                model2.setName(getResources().getString(R.string.select));model2.setSelected(false);
                                projList.add(model2);
                                CheckListModel model3 = new CheckListModel();
                                model3.setId(projectId);
                                model3.setName(project_name);model3.setSelected(false);
                                projList.add(model3);
                                ArrayAdapter<CheckListModel> dataAdapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, projList);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                projectSpinner.setAdapter(dataAdapter);
                                // Row 1 is the assigned project; selecting it programmatically
                                // doesn't trigger the project listener, which getProjects sets up
                                // and which also waits for a touch.
                                projectSpinner.setSelection(1);
                                getFilterdata(isCallingonCreate);//call filter fun
                            }
                            else{//if role is 8,9,6,7,13
                                Log.e(TAG,"yywer");
                                // buId is never null or empty here, because the prefs step turned
                                // those into the All string; with All, getProjects sends an empty
                                // buId.
                                if (buId != null && !buId.isEmpty()){  getProjects(buId,true);}
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A failed division request is only logged; the dropdowns keep their placeholder rows and
        // no further request is made.
        Response.ErrorListener failure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        };
        StringRequest jsonObjReq = new StringRequest(BU_LIST, response, failure);
        // DefaultRetryPolicy with 180000 ms, one retry and multiplier 1.0 doubles the timeout on
        // the retry, to 360000 ms.
        int socketTimeout = 180000;//3 min
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, (float) 1.0);
        jsonObjReq.setRetryPolicy(policy);
        // A new request queue is created for each call, using the activity context set in
        // onCreateView.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjReq);


    }


    /**
     * Shows the loading dialog, fetches the employee's programs for a unit and rebuilds the
     * project spinner; with is_called_on_getBudata true, it loads the filter data when both the
     * unit and the project are specific.
     */
    private void getProjects( final String bu_id,final boolean is_called_on_getBudata) {
        loadingDialog.show();savedProjectPos = 0;
        projectList  = new ArrayList<>();projList = new ArrayList<>();
        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.select));
        model1.setName(getResources().getString(R.string.select)); model1.setSelected(false);
        projList.add(model1);
        // The All string is sent as an empty buId, so the request is not limited to one unit.
        String buIdForurl = bu_id.equalsIgnoreCase(getResources().getString(R.string.all))?"":bu_id;
        String URL = BASE_URL+"programDetailsByEmpId?empId=" + users.getEmployee_id()+"&buId="+ buIdForurl;

        Log.e(TAG,"url=" + URL);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The lists are rebuilt inside the response, so this placeholder row
                            // is the one the spinner actually shows.
                            projectList = new ArrayList<>();
                            projList = new ArrayList<>();
                            CheckListModel model1 = new CheckListModel();
                            model1.setId(getResources().getString(R.string.select));
                            model1.setName(getResources().getString(R.string.select)); model1.setSelected(false);
                            projList.add(model1);
                            JSONObject jsnobject = new JSONObject(response);
                            String status = jsnobject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsnobject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CheckListModel model = new CheckListModel();
                                    JSONObject jObj = jsonArray.getJSONObject(i);
                                    String program_name = jObj.optString("program_name", "");
                                    // A program named All is left out; only real programs become
                                    // rows.
                                    if (program_name.equalsIgnoreCase("All"))continue;
                                    String program_id = jObj.optString("program_id", "");

                                    model.setName(program_name);model.setSelected(false);model.setId(program_id);
                                    model.setBuId(bu_id);
                                    projList.add(model);
                                    if( projectId.equalsIgnoreCase(program_id))  {
                                         // +1 accounts for the placeholder row at index 0; the
                                         // saved project is selected when the id matches the
                                         // current projectId.
                                         savedProjectPos = i+1;
                                    }
                                }
                                if(projList.size()>0) {
                                    ArrayAdapter<CheckListModel> dataAdapters3 =
                                            new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, projList);
                                    dataAdapters3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    projectSpinner.setAdapter(dataAdapters3);
                                }
                                // Row 0 is selected when the saved project isn't in the response,
                                // and the listener then maps it to the All string.
                                projectSpinner.setSelection(savedProjectPos);//default select project
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // The touch flag separates a user's pick from the setSelection
                                // just above.
                                projectSpinner.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        Log.e(TAG,"spinner clicked");
                                        userSelect = true;
                                        return false;
                                    }
                                });
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        CheckListModel model = (CheckListModel) adapterView.getSelectedItem();
                                        projectId = model.getId();
                                        if( projectId.equalsIgnoreCase(getResources().getString(R.string.select)))  projectId = getResources().getString(R.string.all);
                                        if (userSelect) {//Call only when it is selected from dropdown
                                            Log.e(TAG,"spinner clicked 23");

                                            userSelect = false;
                                            // Filter data is reloaded only when both the unit and
                                            // the project are real ids, neither Select nor All.
                                            if (buId != null && !buId.isEmpty() && projectId != null
                                                    && !projectId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select))
                                                    && !projectId.equalsIgnoreCase(getResources().getString(R.string.select)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all))
                                                    && !projectId.equalsIgnoreCase(getResources().getString(R.string.all)) ) {
                                                getFilterdata(false);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                // Only the startup chain continues to filter data automatically,
                                // and only for a specific unit and project; otherwise no report
                                // page is fetched here.
                                if (is_called_on_getBudata) {//load filter data only when called from getBuData
                                    if (buId != null && !buId.isEmpty() && projectId != null
                                            && !projectId.isEmpty()
                                            && !buId.equalsIgnoreCase(getResources().getString(R.string.select))
                                            && !projectId.equalsIgnoreCase(getResources().getString(R.string.select))
                                            && !buId.equalsIgnoreCase(getResources().getString(R.string.all))
                                            && !projectId.equalsIgnoreCase(getResources().getString(R.string.all)) ) {
                                        getFilterdata(true);

                                    }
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
                        Log.e("VolleyError", error.toString());
                    }
                });
        int socketTimeout = 180000;//3 min
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, (float) 1.0);
        jsonObjReq.setRetryPolicy(policy);

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjReq);
        // The queue's cache is cleared after the request is queued, so responses are fetched again
        // and not served from cache.
        requestQueue.getCache().clear();

    }
    /**
     * Resets the function, priority and publish-version lists to their placeholder rows, fetches
     * the choices for the current project and unit, rebinds the three spinners, then calls
     * getdata; calledonCreate makes the first publish version the default.
     */
    final void getFilterdata(final boolean calledonCreate) {
        loadingDialog.show();
        // Fresh lists with Select and All rows are shown while the request runs, so choices from
        // an earlier project disappear at once.
        functionList  = new ArrayList<>(); priorityList  = new ArrayList<>();
        publishOnList = new ArrayList<>();

        ArrayAdapter<CheckListModel> dataAdapter6 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, publishOnList);
        dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        publishOnSpinner.setAdapter(dataAdapter6);

        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.select));
        model1.setName(getResources().getString(R.string.select));
        priorityList.add(model1);

        CheckListModel model2 = new CheckListModel();
        model2.setId(getResources().getString(R.string.all));
        model2.setName(getResources().getString(R.string.all));
        priorityList.add(model2);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,null,"",this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        functionList.add(model3);

        CheckListModel model4 = new CheckListModel();
        model4.setId(getResources().getString(R.string.all));
        model4.setName(getResources().getString(R.string.all));
        functionList.add(model4);
        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,null,"",this);
        fucntionSpinner.setAdapter(functionAdapter);
        // As in getProjects, the All string is sent as an empty bu parameter.
        String bu_id = buId.equalsIgnoreCase(getResources().getString(R.string.all))?"":buId;;

        // The filter choices depend on the mob/demob id, the project and the unit; projectId is
        // sent as it stands, including the All string.
        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id + "&project=" + projectId + "&bu=" + bu_id;

        Log.e(TAG,"url=" + URL);
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsnobject = new JSONObject(response);
                            String status = jsnobject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONObject jobj = jsnobject.getJSONObject("checklistFilters");
                                JSONArray projectListArry = jobj.getJSONArray("subFunction");
                                System.out.println(projectListArry.length());
                                // Sub-functions are added after the Select and All rows, keeping
                                // their server order.
                                for (int i = 0; i < projectListArry.length(); i++) {
                                    JSONObject jObjs = projectListArry.getJSONObject(i);
                                    String sub_function_name = jObjs.optString("sub_function_name");
                                    String sub_function_id = jObjs.optString("sub_function_id");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(sub_function_id);
                                    model.setName(sub_function_name);
                                    functionList.add(model);
                                }
                                if(functionList.size()>0) {
                                    functionAdapter = new MobilisationFilterAdapter(getActivity(), 0, functionList,null,"",MobilisationReportClosedFragment2.this);
                                    fucntionSpinner.setAdapter(functionAdapter);
                                }
                                // Keeps the closed spinner on its placeholder row; the ticked
                                // functions are read from functionAdapter when Select is tapped.
                                fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        fucntionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                JSONArray projectListArry1 = jobj.getJSONArray("priority");
                                System.out.println(projectListArry1.length());
                                for (int i = 0; i < projectListArry1.length(); i++) {
                                    JSONObject jObjs = projectListArry1.getJSONObject(i);
                                    // Despite the local variable names, the model's id gets
                                    // priority_id and its name gets priority_name.
                                    String status_name = jObjs.optString("priority_id");
                                    String status_id = jObjs.optString("priority_name");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(status_name);
                                    model.setName(status_id);//priority_name
                                    priorityList.add(model);
                                }
                                if(priorityList.size()>0) {
                                    priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0, priorityList,null,"",MobilisationReportClosedFragment2.this);
                                    prioritySpinner.setAdapter(priorityAdapter);
                                }
                                prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        prioritySpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                JSONArray publishOnListRecycle = jobj.getJSONArray("publishOn");
                                System.out.println(publishOnListRecycle.length());
                                // version_id is set to the first version in the list, or stays
                                // empty when there is none.
                                version_id ="";
                                for (int i = 0; i < publishOnListRecycle.length(); i++) {
                                    JSONObject jObjs = publishOnListRecycle.getJSONObject(i);
                                    String status_id = jObjs.optString("version_id");
                                    if(i==0) version_id = status_id;
                                    String status_name = jObjs.optString("version_name");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(status_id);
                                    model.setName(status_name);
                                    publishOnList.add(model);
                                }
                                if(publishOnList.size()>0) {
                                    ArrayAdapter<CheckListModel> dataAdapter6 = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, publishOnList);
                                    dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    publishOnSpinner.setAdapter(dataAdapter6);
                                    // Only the startup chain sets the first version as the default
                                    // filter; a project picked later relies on the spinner's own
                                    // selection callback below.
                                    if(calledonCreate) publishOn = version_id;
                                }
                                // Picking a version, including the selection the spinner reports
                                // after its adapter is set, stores that version's id in publishOn.
                                publishOnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        CheckListModel model = (CheckListModel) adapterView.getItemAtPosition(i);
                                        publishOn = model.getId();
                                        Log.e(TAG,"publish_on="+publishOn);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                // For a specific project with a publish version set, the record
                                // list is replaced, so getdata starts a new list instead of
                                // appending to the old one.
                                if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all)) &&
                                        publishOn != null && !publishOn.isEmpty()) {
                                    mobilisationFollowUpModelArrayList = new ArrayList<>();
                                }
                                // Loads a page with the current filter fields; offset is not reset
                                // here, so it keeps whatever value paging last left.
                                getdata();


                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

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
                    // A network failure closes the dialog and shows a snackbar; the spinners keep
                    // their placeholder rows.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // hide the progress dialog
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        int socketTimeout = 180000;//3 min
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, (float) 1.0);
        jsonObjReq.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjReq);
        requestQueue.getCache().clear();


    }
    /**
     * Builds the report URL from the filter fields, limit and offset, appends the returned rows to
     * mobilisationFollowUpModelArrayList and rebinds the list; the loading flag it sets decides
     * whether scrolling can fetch another page.
     */
    private void getdata() {
        // The bottom progress bar is shown only for later pages; for a first page the loading
        // dialog, if shown, stands in for it.
        if(!isFirstTime)progressBar.setVisibility(View.VISIBLE);
        // The local copy shadows the field, so the field keeps dd-MM-yyyy for the next page while
        // the request gets yyyy-MM-dd.
        String target_date = this.target_date;
        if (!target_date.equalsIgnoreCase("All") && !target_date.isEmpty()) {
            try {
                // For example, 05-03-2024 becomes 2024-03-05; on a ParseException, the value is
                // sent unconverted.
                target_date = Constants.convertDateFormat(target_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String str_end_Date = this.str_end_Date;
        if (!str_end_Date .equalsIgnoreCase("All")  && !str_end_Date .isEmpty()) {
            try {
                str_end_Date  = Constants.convertDateFormat(str_end_Date , "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
       // status is fixed at 2; the other filters are sent as they stand, and a null publishOn
       // appears in the query as the text null.
       String URL = BASE_URL + "getMobilizationCheckListReport?mobId=" + mob_or_demob_id+ "&target_date=" + target_date + "&sub_function=" + sub_function + "&projectId=" + projectId + "&limit=" + limit + "&offset=" + offset + "&status=" + "2" + "&priority=" + priority + "&review=" + review + "&publishOn=" + publishOn + "&end_date=" + str_end_Date;

              StringRequest jsonObjReq = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsnobject = new JSONObject(response);
                            // The count is updated only when the server sends a non-null
                            // totalRecords; otherwise the previous value stays.
                            if (jsnobject.has("totalRecords") && !jsnobject.isNull("totalRecords")) {
                                totalRecords = jsnobject.optString("totalRecords");
                            }
                            String status = jsnobject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray projectListArry = jsnobject.getJSONArray("checkListReport");
                                 if (projectListArry != null) {
                                     // An empty page turns pagination off until a new filter load
                                     // succeeds; a page with rows turns it back on.
                                     if (projectListArry.length() == 0) {
                                                loading = false;
                                            } else {
                                                loading = true;
                                            }
                                        } else {
                                            loading = false;
                                        }
                                // Every record is appended, so later pages add to the rows already
                                // shown.
                                for (int i = 0; i < projectListArry.length(); i++) {
                                    MobilisationFollowUpModel model = new MobilisationFollowUpModel();
                                    JSONObject jObj = projectListArry.getJSONObject(i);
                                    model.setBu_id(jObj.optString("bu_id"));
                                    model.setProject_name(jObj.optString("project_name"));
                                    model.setFunction_id(jObj.optString("function_id"));
                                    model.setProject_id(jObj.optString("project_id"));
                                    model.setCross_function_activity(jObj.optString("cross_function_activity"));
                                    model.setMob_demob(jObj.optString("mob_demob"));
                                    model.setCreation_date(jObj.optString("creation_date"));
                                    String path = jObj.optString("upload_file_path");
                                    model.setUpload_file_path(path);
                                    model.setPerson_responsible_empName(jObj.optString("person_responsible_empName"));
                                    model.setEnd_date(jObj.optString("end_date"));
                                    model.setFunction_name(jObj.optString("function_name"));
                                    model.setLatest_action_remarks(jObj.optString("latest_action_remarks"));
                                    model.setRevised_target_date(jObj.optString("revised_target_date"));
                                    model.setStatus(jObj.optString("status"));
                                    model.setStatus_id(jObj.optString("status_id"));
                                    model.setAction_taken(jObj.optString("action_taken"));
                                    model.setBu_name(jObj.optString("bu_name"));
                                    model.setPublish_id(jObj.optString("publish_id"));
                                    model.setPriority_name(jObj.optString("priority_name"));
                                    model.setPriority_id(jObj.optString("priority_id"));
                                    String file_path = jObj.optString("upload_file_name");
                                    // A non-blank file name is joined with upload_file_path under
                                    // a fixed storage base to form a full URL; a blank name
                                    // becomes an empty string.
                                    if (file_path != null && !file_path.trim().isEmpty())
                                        file_path = "https://file-storage.example/" + path + "/" + file_path;
                                    else
                                        file_path = "";
                                    model.setUpload_file_name(file_path);
                                    model.setTarget_date(jObj.optString("target_date"));
                                    model.setMob_id(jObj.optString("mob_id"));
                                    model.setStart_date(jObj.optString("start_date"));
                                    model.setReview(jObj.optString("review"));
                                    model.setPerson_responsible_empCode(jObj.optString("person_responsible_empCode"));
                                    mobilisationFollowUpModelArrayList.add(model);
                                }
                                // After the first successful page, an empty later page no longer
                                // clears the list or shows the snackbar.
                                isFirstTime = false;
                                // The adapter is rebuilt whenever rows exist, or on the first page
                                // even when empty, so a new filter with no results still replaces
                                // the old rows.
                                if(mobilisationFollowUpModelArrayList.size()>0 || offset==0) {
                                    total_count_txt.setText(totalRecords);
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList,MobilisationReportClosedFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                    // Moves back to the row that was last on screen when the page
                                    // was requested; it stays 0 until the user has paged.
                                    mLayoutManager.scrollToPosition(savedPosition);

                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                if(progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                if(progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                                // Only a first page with a non-success status empties the list and
                                // shows the snackbar; on a later page, the loaded rows stay.
                                if(isFirstTime) {
                                    total_count_txt.setText("0");
                                    mobilisationFollowUpModelArrayList.clear();
                                    activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList,MobilisationReportClosedFragment2.this);
                                    logRecyclerView.setAdapter(activityAdapter);
                                }
                                if(isFirstTime) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                    snackbar.show();
                                }

                            }
                        } catch (Exception e) {
                            if(progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Turning loading back on lets the next downward scroll at the end of the
                        // list try again.
                        loading = true;
                        if(progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // hide the progress dialog
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        int socketTimeout = 180000;//3 min
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, (float) 1.0);
        jsonObjReq.setRetryPolicy(policy);
        // This queue uses getActivity() instead of the stored context; its cache is cleared after
        // the request is queued, as in the other loaders.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjReq);
        requestQueue.getCache().clear();


    }


    /**
     * A row tap opens the detail screen for that record. The tapped view's tag must hold its
     * ViewHolder. A position outside the current list is ignored, since the list may have been
     * replaced while a new filter loads.
     */
    @Override
    public void onClick(View v) {
        // Casts the tag without a check, so a view whose tag is not a ViewHolder throws
        // ClassCastException here.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        // getAdapterPosition() returns -1 when the holder has no position, which the range check
        // below also rejects.
        int position = viewHolder.getAdapterPosition();
        if (position < 0 || position >= mobilisationFollowUpModelArrayList.size()) {
            return;
        }
        MobilisationFollowUpModel model = mobilisationFollowUpModelArrayList.get(position);
        // Sends the selected project, the user, the permissions, the mob/demob id, the tapped
        // record and the base URL to the detail screen as bundle extras.
        Intent openDetail = new Intent(getActivity(), MobilisationFollowUpClosedDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("projects", projects);
        mBundle.putSerializable("users", users);
        mBundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
        mBundle.putSerializable("permission", permission);
        mBundle.putSerializable("data", model);
        mBundle.putString("BASE_URL", BASE_URL);
        openDetail.putExtras(mBundle);
        startActivity(openDetail);
    }

}
