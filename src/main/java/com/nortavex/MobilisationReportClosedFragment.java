/*
 * Shows a paged, filterable list of checklist report rows for one mobilisation or demobilisation
 * id, fetched with Volley as JSON and bound to a ChecklistOpenClosedAdapter. On view creation the
 * fragment builds a bottom-sheet filter. getBuData then loads divisions and business units,
 * getProjects loads the chosen unit's projects, and getFilterdata loads the sub-function, priority
 * and publish-on choices; each step goes on to the next only on the first load. Apply turns the
 * checked entries of each filter adapter into comma-separated id strings held in fields, resets
 * paging and calls getdata, which the scroll listener calls again with a larger offset. Filter
 * values, paging counters, the loading gate and the row list are fields shared by these callbacks,
 * all of which run on the main thread. All requests go through one lazily created queue that
 * onDestroy stops.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that is also the row click listener for ChecklistOpenClosedAdapter and the
 * OnItemClickListener given to each MobilisationFilterAdapter, so those adapters can call back
 * into getName, getPos and getChildAndGrpPos.
 */
public class MobilisationReportClosedFragment extends Fragment implements View.OnClickListener , OnItemClickListener {
    /**
     * Holds the division and business-unit list URL, rebuilt from BASE_URL and the employee id on
     * every getBuData call.
     */
    String BU_LIST = "";
    /**
     * True until a page of report rows for the current filter has been handled successfully. While
     * it is true, getdata skips the bottom progress bar, and a failed status empties the list and
     * shows the no-activity snackbar. Apply and Clear set it back to true.
     */
    boolean isFirstTime = true;
    /**
     * Both start as the literal All, which getdata passes through unchanged. After Apply,
     * target_date holds a dd-MM-yyyy date and sub_function a comma-separated list of sub-function
     * ids.
     */
    String target_date = "All" , sub_function = "All";
    /**
     * Updated by the division spinner, with the select entry mapped to the all string; getBuData
     * only compares it with each division id.
     */
    String divisionId = "All";
    /**
     * Project filter sent as projectId in the report URL: All, a restored or default project id,
     * or after Apply a comma-separated list of the checked project ids.
     */
    String projectId = "All";
    CoordinatorLayout baseLayout;
    TextView total_count_txt;
    TextView errorTxt;
    FloatingActionButton fliterBtn;
    Spinner prioritySpinner;
    FloatingActionButton rejectBtn;
    FloatingActionButton approveBtn;
    FloatingActionButton filter_btn_click;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Current project, forwarded to the detail screen; for users outside the listed roles its id
     * becomes the starting projectId.
     */
    Projects projects;
    ArrayList<Projects> projectList;
    Users users ;
    /**
     * Set from getActivity in onCreateView, not from the constructor, and used for dialogs,
     * snackbar colours and the Volley queue.
     */
    Context context;
    Permission permission;
    ProgressBar progressBar;
    List<EquipmentUsage> euList;
    ArrayList<NameAndImgModel> selectedList;
    ArrayList<NameAndImgModel> functionLists;
    RecyclerView logRecyclerView;
    LinearLayout equipmentUsage_ll;
    DailyLog log;
    /**
     * Filled by the scroll listener from the layout manager on each downward scroll.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    ChecklistOpenClosedAdapter activityAdapter;
    Gson gson;
    String BASE_URL;
    ArrayList<CheckListModel> buList ;
    ArrayList<CheckListModel> divList;
    Spinner groupSpinner;
    Spinner divisionSpinner;
    ArrayList<CheckListModel> projList;
    Spinner projectSpinner;
    LinearLayoutManager mLayoutManager;
    /**
     * Reused builders for the comma-separated id lists built from each filter adapter's checked
     * entries.
     */
    StringBuilder buSel , projSel , funSel , publishSel,reviewSel;
    /**
     * Multi-select filter adapters. Each one is replaced together with its spinner's adapter
     * whenever its list is rebuilt, so Apply reads the adapter the spinner currently shows.
     */
    MobilisationFilterAdapter buAdapter , projectAdapter , functionAdapter , publishOnAdapter , reviewAdapter;
    ArrayList<CheckListModel> functionList;
    ArrayList<CheckListModel> priorityList;
    ArrayList<CheckListModel> reviewList;
    ArrayList<CheckListModel> publishOnList;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    /**
     * A null publishOn means no publish-on filter; string concatenation in getdata then sends the
     * text null. str_end_Date follows the same All-or-dd-MM-yyyy rule as target_date.
     */
    String  publishOn = null, str_end_Date="All";
    MobilisationFilterAdapter priorityAdapter;
    StringBuilder prioritySel;
    /**
     * Gate for paging. The scroll listener asks for a page only while this is true and clears it
     * before asking. getdata sets it back to true when a page with rows arrives or the request
     * fails.
     */
    private boolean loading = true;
    private boolean firstTime = true , fromFilter = false , filterFirstTime = true;
    /**
     * Page size and start row sent with the report request. Apply and Clear reset them to 20 and
     * 0, and each scroll-triggered page adds limit to offset, so pages start at 0, 20, 40 and so
     * on.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Cancelable spinner dialog shown while projects or filter lists load, and closed through
     * DismissDialog.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    /**
     * savedPosition is the last visible row when a new page was requested, restored after the
     * adapter is rebuilt. savedBuPos is the position in buList of the unit matching buId.
     */
    int savedPosition,savedBuPos=0,savedDivPos=0;
    /**
     * Current business unit, priority and review filters. Each is All until changed, and buId is
     * also overwritten by the unit loop in getBuData for users outside the listed roles.
     */
    String buId = "All",priority="All" , review = "All";
    boolean is_project_call_first_time = true;
    BottomSheetMaterialDialog deleteDialog;
    Spinner fucntionSpinner,review_spinner,publishOnSpinner;
    private String mParam1;
    private String mParam2;
    String totalRecords = "0";
    /**
     * Sent as mobId to both the filter-list and report requests, and handed on to the detail
     * screen.
     */
    private String mob_or_demob_id = "";

    private String TAG = getClass().getSimpleName();

    ImageView backBtn,searchBtn,legend;

    /**
     * Stores the shared objects the fragment needs. Views and lists are created later in
     * onCreateView, so nothing here touches the view or resources.
     */
    public MobilisationReportClosedFragment(Projects projects , Users users , ArrayList<Projects> projectList,String BASE_URL,Context context,
                                            Permission permission,String mob_or_demob_id) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
    }

    /**
     * Reads the two optional string arguments when the fragment was given a bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Taken once when the view is created. Both date pickers open at this calendar's date, because
     * a picked date is written to a separate Calendar.
     */
    Calendar calendar;

    /**
     * Builds the list, the filter sheet and their listeners, then starts the chained load with
     * getBuData(true). The report rows themselves are requested only by getdata, which only Apply
     * and the scroll listener call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The builders and the row list are created here, before any listener can use them.
        buSel = new StringBuilder();
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        publishSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_open_staus, container, false);
        context = getActivity();
        calendar = Calendar.getInstance();
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);

        // The dialog needs the activity context set just above.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = rootView.findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        logRecyclerView = rootView.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        logRecyclerView.setHasFixedSize(true);

        fliterBtn = (FloatingActionButton) rootView.findViewById(R.id.filter_btn);
        // The filter sheet is inflated once per view. Its spinners and date fields are kept in
        // fields so getBuData, getProjects and getFilterdata can rebind their adapters later.
        BottomSheetDialog filterDialog = new BottomSheetDialog(getActivity());
        View v = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_mob_demob_report, null);

        Button applyBtn = v.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = v.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = v.findViewById(R.id.filterDialog_priority);
        filter_btn_click = rootView.findViewById(R.id.filter_btn_click);
        divisionSpinner = v.findViewById(R.id.filterDialog_divisionSpinner);
        groupSpinner = v.findViewById(R.id.filterDialog_groupSpinner);
        projectSpinner = v.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = v.findViewById(R.id.filterDialog_fucntion);
        review_spinner = v.findViewById(R.id.review_spinner);
        publishOnSpinner = v.findViewById(R.id.publish_on_spinner);
        et_target_date = v.findViewById(R.id.et_target_date);
        et_end_date = v.findViewById(R.id.et_end_date);
        filterDialog.setContentView(v);


        // For the listed role ids, the business unit and project come from the save_bu
        // preferences. A missing key gives the literal All, while an empty or "0" value is mapped
        // to the all string resource. Every other user starts from the current project's id, with
        // buId left at All until getBuData sets it.
        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")) {

            SharedPreferences sp = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = sp.getString("bu", "All");
            projectId = sp.getString("project", "All");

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
        }else {
            projectId = projects.getProjectId();
        }

        // filter_btn_click is the button shown while a filter is applied; it opens the same sheet
        // as fliterBtn.
        filter_btn_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog.show();
            }
        });


        // Clear resets every filter field, the paging state and both date fields, then rebuilds
        // all filter lists from scratch.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fliterBtn.setVisibility(View.VISIBLE);
                filter_btn_click.setVisibility(View.GONE);
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                isFirstTime = true;
                target_date = "All";
                str_end_Date = "All";
                sub_function = "All";
                projectId = "All";
                buId = "All";
                priority = "All";
                review = "All";
                publishOn = null;
                limit = 20;
                offset = 0;
                et_target_date.setText("");
                et_end_date.setText("");
                // getBuData(false) reloads divisions and units and attaches an empty row adapter,
                // but never asks for report rows, so the list stays empty until Apply is pressed.
                getBuData(false);

            }
        });

        // Opens a picker whose result end_date writes to et_end_date in dd-MMM-yyyy form.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), end_date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Gives review_spinner an adapter before the first getBuData call; getBuData then replaces
        // it with an adapter over the same four choices.
        setReviewList();

        // Infinite scrolling: when the last loaded row comes into view during a downward scroll,
        // the next page is requested.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                    if (loading) {
                        // Example: with 20 rows loaded, 8 on screen and the first visible at
                        // position 12, 8 + 12 = 20 reaches the total and triggers the next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Clearing the gate first keeps further scroll events from asking for
                            // the same page again before the response arrives.
                            loading = false;
                            Log.v("...", "Last Item Wow !");


                            // Remembered so getdata can scroll back here after it rebuilds the
                            // adapter with the longer list.
                            savedPosition = lastVisibleItemPosition;

                            //Do pagination.. i.e. fetch new data
                            offset += limit;
                            getdata();
                        }
                    }
                }
            }
        });
        // Apply reads the dates and every filter adapter's checked entries into the filter fields,
        // then reloads the report from the first page.
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fliterBtn.setVisibility(View.GONE);
                filter_btn_click.setVisibility(View.VISIBLE);
                // The row list is replaced so the new filter's rows do not follow the old ones.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                try {
                    // Converts the picked dd-MMM-yyyy text to dd-MM-yyyy. If the conversion
                    // throws, target_date keeps its previous value.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An empty result means no date filter.
                if (target_date == null || target_date.isEmpty()) {
                    target_date = getResources().getString(R.string.all);
                }

                try {
                    str_end_Date = Constants.convertDateFormat(et_end_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (str_end_Date == null || str_end_Date.isEmpty()) {
                    str_end_Date = getResources().getString(R.string.all);
                }


                funSel.setLength(0);
                // functionAdapter, priorityAdapter and reviewAdapter must already exist when Apply
                // is pressed. publishOnAdapter is first assigned only when the filter-list
                // response in getFilterdata succeeds; until then no publish-on ids are picked.
                for (CheckListModel model1 : functionAdapter.getListState()) {
                    // The same rule holds for every filter list. Checked ids are joined in list
                    // order with commas, so ids 3 and 7 give "3,7". Reaching a checked entry named
                    // with the all string empties the builder and stops the loop, so the field
                    // becomes all even if other ids were joined before it.
                    if (model1.isSelected() == true) {
                        if (model1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        }
                        if (funSel.length() > 0) {
                            funSel.append(",");
                        }
                        funSel.append(model1.getId());
                    }
                }

                // An empty builder, whether from no checked entries or from a checked all entry,
                // becomes the all string.
                if (funSel.length() > 0) {
                    sub_function = funSel.toString();
                } else {
                    sub_function = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_function_id=" + sub_function);

                prioritySel.setLength(0);
                for (CheckListModel model1 : priorityAdapter.getListState()) {
                    if (model1.isSelected() == true) {
                        if (model1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        }
                        if (prioritySel.length() > 0) {
                            prioritySel.append(",");
                        }
                        prioritySel.append(model1.getId());
                    }
                }

                if (prioritySel.length() > 0) {
                    priority = prioritySel.toString();
                } else {
                    priority = getResources().getString(R.string.all);
                }
                Log.e(TAG, "Sel_priority_id=" + priority);




                reviewSel.setLength(0);
                for (CheckListModel model1 : reviewAdapter.getListState()) {
                    if (model1.isSelected() == true) {
                        if (model1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        }
                        if (reviewSel.length() > 0) {
                            reviewSel.append(",");
                        }
                        reviewSel.append(model1.getId());
                    }
                }

                if (reviewSel.length() > 0) {
                    review = reviewSel.toString();
                } else {
                    review = getResources().getString(R.string.all);
                }
                Log.e(TAG, "review_id=" + review);


                publishSel.setLength(0);
                if (publishOnAdapter != null) {
                    for (CheckListModel model1 : publishOnAdapter.getListState()) {
                        if (model1.isSelected() == true) {
                            if (model1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                publishSel.setLength(0);
                                break;
                            }
                            if (publishSel.length() > 0) {
                                publishSel.append(",");
                            }
                            publishSel.append(model1.getId());
                        }
                    }
                }

                // Unlike the other filters, an empty publish-on choice becomes null rather than
                // the all string.
                if (publishSel.length() > 0) {
                    publishOn = publishSel.toString();
                } else {
                    publishOn = null;
                }
                Log.e(TAG, "publishOn_id=" + publishOn);

                // When no project adapter has been built yet, projectId keeps its restored or
                // default value.
                if (projectAdapter != null) {
                    projSel.setLength(0);
                    for (CheckListModel model1 : projectAdapter.getListState()) {
                        if (model1.isSelected() == true) {
                            if (model1.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projSel.setLength(0);
                                break;
                            }
                            if (projSel.length() > 0) {
                                projSel.append(",");
                            }
                            projSel.append(model1.getId());
                        }
                    }
                    if (projSel.length() > 0) {
                        projectId = projSel.toString();
                    } else {
                        projectId = getResources().getString(R.string.all);
                    }
                }

                // calling api
                filterDialog.dismiss();
                // A new filter restarts paging from the first page and reopens the paging gate.
                isFirstTime = true;
                limit = 20;
                offset = 0;
                loading = true;
                getdata();
            }
        });

        // Shown while no filter is applied; Apply hides it and shows filter_btn_click in its
        // place.
        fliterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.show();
            }
        });
        // Starts the chain that fills the division, unit, project and filter lists; passing true
        // lets it continue to getProjects and getFilterdata.
        getBuData(true);
        return rootView;
    }


    // end date
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            // Writes the date in dd-MMM-yyyy, the pattern Apply converts from.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            et_end_date.setText(simpleDateFormat.format(myCalendar.getTime()));

        }
    };

    /**
     * Date fields of the filter sheet. The pickers and Clear set their text, and Apply reads it.
     */
    EditText et_target_date,et_end_date;

    /**
     * Same as end_date, but for the target date field.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            et_target_date.setText(simpleDateFormat.format(myCalendar.getTime()));
        }
    };


    /**
     * Drops every project tagged with the given unit id from projList and binds a new project
     * adapter over what remains. projectAdapter must already exist before this is called.
     */
    public void removeProject(String buId) {

        // Resets the adapter's summary text to the select string and shows it as the header
        // entry's name.
        if (projectAdapter.stringBuilder23 != null) {

            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        Iterator<CheckListModel> iterator = projList.iterator();

        while (iterator.hasNext()) {
            // Get the current element
            CheckListModel checkListModel = iterator.next();

            // Check the condition and remove the object if it meets the condition
            if (checkListModel.getBuId().equalsIgnoreCase(buId)) {
                iterator.remove();
            }
        }

        // Index 1 is the first entry after the header, and it is unchecked here. This get needs at
        // least two entries to remain after the removal.
        projList.get(1).setSelected(false);

        projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
    }

    /**
     * Builds the fixed review choices: the select header, all with an empty id, reviewed with id 2
     * and not reviewed with id 1. Apply joins these ids into the review field.
     */
    private void setReviewList(){
        reviewList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setName(getResources().getString(R.string.select));
        model.setId(getResources().getString(R.string.select));
        reviewList.add(model);
        CheckListModel model1 = new CheckListModel();
        model1.setName(getResources().getString(R.string.all));
        model1.setId("");
        reviewList.add(model1);
        CheckListModel model3 = new CheckListModel();
        model3.setName(getResources().getString(R.string.reviewed));
        model3.setId("2");
        reviewList.add(model3);
        CheckListModel model2 = new CheckListModel();
        model2.setName(getResources().getString(R.string.not_reviewed));
        model2.setId("1");
        reviewList.add(model2);
        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                    reviewList, null, "", this);
                    review_spinner.setAdapter(reviewAdapter);
        }
        // Every pick snaps the closed spinner back to the header. The checked choices live in the
        // adapter's list state, which Apply reads.
        review_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                review_spinner.setSelection(0);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Resets every filter list and the row list to a header-only state, then requests the
     * divisions and business units assigned to the employee and fills the division and unit
     * spinners. isFromActivityCreated is true only when called from onCreateView; in that case a
     * specific buId also triggers getProjects with its first-load behaviour.
     */
    private void getBuData(boolean isFromActivityCreated) {

        projList = new ArrayList<>();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        reviewList = new ArrayList<>();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        // An empty row adapter is attached at once, so old rows disappear while the lists reload.
        activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportClosedFragment.this);
        logRecyclerView.setAdapter(activityAdapter);

        CheckListModel checkListModel2 = new CheckListModel();
        checkListModel2.setId(getResources().getString(R.string.select));
        checkListModel2.setName(getResources().getString(R.string.select));
        checkListModel2.setSelected(false);
        projList.add(checkListModel2);

        // This local ArrayAdapter shadows the projectAdapter field, which keeps whatever
        // MobilisationFilterAdapter was built earlier, or null.
        ArrayAdapter<CheckListModel> projectAdapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, projList);
        projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectAdapter);

        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        priorityList.add(model);

        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.all));
        model1.setName(getResources().getString(R.string.all));
        priorityList.add(model1);

        // The priority and function lists start with only the select header and an all entry until
        // getFilterdata fills them.
        priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                priorityList, null, "", this);
        prioritySpinner.setAdapter(priorityAdapter);

        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        functionList.add(model3);

        CheckListModel model4 = new CheckListModel();
        model4.setId(getResources().getString(R.string.all));
        model4.setName(getResources().getString(R.string.all));
        functionList.add(model4);


        functionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                functionList, null, "", this);
        fucntionSpinner.setAdapter(functionAdapter);

        // Publish-on starts empty in a plain ArrayAdapter; publishOnAdapter stays as it was until
        // getFilterdata's response builds a new one.
        ArrayAdapter<CheckListModel> ra_adapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, publishOnList);
        ra_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        publishOnSpinner.setAdapter(ra_adapter);

        divList = new ArrayList<CheckListModel>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        divList.add(checkListModel);

        ArrayAdapter<CheckListModel> div_adapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divList);
        div_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divisionSpinner.setAdapter(div_adapter);

        buList = new ArrayList<CheckListModel>();
        CheckListModel buModel = new CheckListModel();
        buModel.setId(getResources().getString(R.string.select));
        buModel.setName(getResources().getString(R.string.select));
        buModel.setSelected(false);
        buList.add(buModel);

        ArrayAdapter<CheckListModel> group_adapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, buList);
        group_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(group_adapter);


        // The same four review choices as setReviewList, rebuilt here with a new adapter.
        CheckListModel reviewModel = new CheckListModel();
        reviewModel.setName(getResources().getString(R.string.select));
        reviewModel.setId(getResources().getString(R.string.select));
        reviewList.add(reviewModel);
        CheckListModel model1a = new CheckListModel();
        model1a.setName(getResources().getString(R.string.all));
        model1a.setId("");
        reviewList.add(model1a);
        CheckListModel model3a = new CheckListModel();
        model3a.setName(getResources().getString(R.string.reviewed));
        model3a.setId("2");
        reviewList.add(model3a);
        CheckListModel model2b = new CheckListModel();
        model2b.setName(getResources().getString(R.string.not_reviewed));
        model2b.setId("1");
        reviewList.add(model2b);



        reviewAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                reviewList, null, "", this);
        review_spinner.setAdapter(reviewAdapter);



        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")){

        }
        // Both saved positions restart at 0, the header, before the response searches for matches.
        savedDivPos = 0;
        savedBuPos = 0;

        // The response holds divList, where each division carries its own buAL array of units. The
        // units of all divisions go into one buList.
        StringRequest request = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray divArray = jObj.getJSONArray("divList");
                        for (int i = 0; i < divArray.length(); i++) {

                            JSONObject object = divArray.getJSONObject(i);
                            String div_name = object.optString("fld_segment_name");
                            String div_id = object.optString("fld_segment_master_id");

                            CheckListModel divModel = new CheckListModel();
                            divModel.setId(div_id);
                            divModel.setName(div_name);
                            divList.add(divModel);


                            // savedDivPos records i, the division's index in the response array.
                            if (divisionId.equalsIgnoreCase(div_id)) {
                                savedDivPos = i;
                            }

                            JSONArray buArray = object.getJSONArray("buAL");
                            for (int j = 0; j < buArray.length(); j++) {
                                CheckListModel model = new CheckListModel();
                                JSONObject object1 = buArray.getJSONObject(j);
                                String buName = object1.optString("fld_business_unit_name", "");
                                // Units named All, HO, BOT or AL are left out of the unit spinner.
                                if (buName.equalsIgnoreCase("All") || buName.equalsIgnoreCase("HO") || buName.equalsIgnoreCase("BOT") || buName.equalsIgnoreCase("AL")) {
                                    continue;
                                }
                                String buUnitId = object1.optString("fld_business_unit_id", "");

                                // For users outside the listed roles, buId follows each added
                                // unit. After the loop it is the last unit's id, and the spinner
                                // below selects the last entry.
                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                                        && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buId = buUnitId;
                                }

                                model.setName(buName);
                                model.setId(buUnitId);
                                buList.add(model);

                                if (buId.equalsIgnoreCase(buUnitId)) {
                                    // savedBuPos is the unit's position in buList, which also
                                    // holds the "select" entry and the units of earlier divisions.
                                    savedBuPos = buList.size() - 1;
                                }

                                // The unit spinner's adapter, selection and listener are rebuilt
                                // after each unit is added, so the final state reflects the
                                // complete buList.
                                if (buList.size() > 0) {
                                    ArrayAdapter<CheckListModel> group_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, buList);
                                    group_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    groupSpinner.setAdapter(group_adapter);
                                }
                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                                        && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    groupSpinner.setSelection(buList.size() - 1);
                                } else {
                                    groupSpinner.setSelection(savedBuPos);
                                }


                                // Picking a unit sets buId, mapping the header to the all string.
                                // For a specific unit it loads that unit's projects, without the
                                // first-load selection or the filter fetch.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        CheckListModel checkListModel = (CheckListModel) adapterView.getSelectedItem();
                                        buId = checkListModel.getId();
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.select))) {
                                            buId = getResources().getString(R.string.all);
                                        }
                                        if (buId != null && !buId.isEmpty() && projectId != null && !projectId.isEmpty()) {

                                        }
                                        if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select))
                                                && !buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            getProjects(buId, false);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }
                        }

                        // The division spinner is bound once, after all divisions have been added.
                        if (divList.size() > 0) {
                            ArrayAdapter<CheckListModel> div_adapter = new ArrayAdapter<CheckListModel>(getActivity(), android.R.layout.simple_spinner_item, divList);
                            div_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            divisionSpinner.setAdapter(div_adapter);
                        }

                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                CheckListModel checkListModel = (CheckListModel) adapterView.getSelectedItem();
                                divisionId = checkListModel.getId();
                                if (divisionId.equalsIgnoreCase(getResources().getString(R.string.select))) {
                                    divisionId = getResources().getString(R.string.all);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        // Only the first load goes on to getProjects, and only for a specific
                        // unit. With buId at all, no project or filter-list request follows.
                        if (isFromActivityCreated) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select))
                                    && !buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                getProjects(buId, true);
                            }
                        }


                    }
                } catch (Exception e) {
                    // A malformed response is only printed; the spinners keep whatever was added
                    // before the failure.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged.
                Log.e("VolleyError", error.toString());
            }
        });
        // Timeout of 3 * 60 * 1000 = 180000 ms per attempt, with Volley's default retry count and
        // backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue2 = getVolleyQueue();
        requestQueue2.add(request);

    }

    /**
     * Adds the given business unit's projects to projList, replacing earlier entries of that unit
     * but keeping their selected flags, and tagging each with that unit id so
     * removeProject can later drop them. When isFromActivityCreated is true, the saved project, or
     * every project when the saved value is "All", is marked selected, and the filter lists are
     * then fetched for the current buId and projectId.
     */
    private void getProjects(String buIdo, boolean isFromActivityCreated) {
        // Shown for the duration of the request; the success branch below dismisses it.
        loadingDialog.show();

        // buIdo is the unit whose projects are requested, and it also tags each added entry.
        String url = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buIdo;
        Log.e(TAG, "url=" + url);
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray data = jObj.getJSONArray("data");
                        // Example: if projects 4 and 9 of this unit were listed and only 9 was
                        // checked, both are removed here and 9 is checked again when it reappears
                        // in data.
                        List<String> keptIds = new ArrayList<>();
                        Iterator<CheckListModel> iterator = projList.iterator();
                        while (iterator.hasNext()) {
                            CheckListModel old = iterator.next();
                            if (buIdo.equalsIgnoreCase(old.getBuId())) {
                                if (old.isSelected()) {
                                    keptIds.add(old.getId());
                                }
                                iterator.remove();
                            }
                        }
                        for (int i = 0; i < data.length(); i++) {
                            CheckListModel checkListModel = new CheckListModel();
                            JSONObject object = data.getJSONObject(i);
                            String projectName = object.optString("program_name", "");
                            // Entries the server names All are not added.
                            if (projectName.equalsIgnoreCase("All")) {
                                continue;
                            }
                            String employee_id = object.optString("program_id", "");
                            checkListModel.setName(projectName);
                            checkListModel.setSelected(keptIds.contains(employee_id));
                            checkListModel.setId(employee_id);
                            checkListModel.setBuId(buIdo);
                            // On the first load, the saved project is checked and its name is
                            // shown on the header entry.
                            if (projectId.equalsIgnoreCase(employee_id)) {
                                if (isFromActivityCreated) {
                                    Log.e(TAG, "called first time");
                                    checkListModel.setSelected(true);
                                    projList.get(0).setName(projectName);
                                }
                            }

                            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (isFromActivityCreated) {
                                    Log.e(TAG, "called first time");
                                    checkListModel.setSelected(true);
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                    // Index 1 is the first project in the list, once one has been
                                    // added.
                                    if (projList.size() > 1) {
                                        projList.get(1).setSelected(true);
                                    }
                                }
                            }
                            projList.add(checkListModel);


                        }
                        // projList always holds at least the header here, so the project adapter
                        // is always rebuilt.
                        if (projList.size() > 0) {
                            projectAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    projList, MobilisationReportClosedFragment.this, getResources().getString(R.string.project), MobilisationReportClosedFragment.this);
                            projectSpinner.setAdapter(projectAdapter);

                        }
                        if (loadingDialog != null) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        // Picks snap back to the header; the checked projects are kept in the
                        // adapter's list state.
                        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                projectSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        // The filter lists are fetched with the buId and projectId fields, not
                        // buIdo, and only on the first load.
                        if (isFromActivityCreated) {
                            getFilterdata(buId, projectId);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds the unit and project id strings from the unit and project adapters and fetches the
     * filter lists for them. With no unit adapter, the unit string is the all string. With no
     * project adapter, the project string stays empty and the URL sends an empty project.
     */
    public void callFilterData() {

        if (buAdapter != null) {
            for (CheckListModel model : buAdapter.getListState()) {
                if (model.isSelected() == true) {
                    if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        buSel.setLength(0);
                        break;
                    }
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }
                    buSel.append(model.getId());
                }
            }
        }

        String buIdstr;

        if (buSel.length() > 0) {
            buIdstr = buSel.toString();
        } else {
            buIdstr = getResources().getString(R.string.all);
        }

        Log.e(TAG,"Sel_bu_id="+buIdstr);


        projSel.setLength(0);
        String projSelstr = "";
        if (projectAdapter != null) {
            for (CheckListModel model : projectAdapter.getListState()) {
                if (model.isSelected() == true) {
                    if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    }
                    if (projSel.length() > 0) {
                        projSel.append(",");
                    }
                    projSel.append(model.getId());
                }
            }

            if (projSel.length() > 0) {
                projSelstr = projSel.toString();
            } else {
                projSelstr = getResources().getString(R.string.all);
            }

            Log.e(TAG,"Sel_project_id="+projSelstr);
        }




        // fetch the filter lists
        getFilterdata(buIdstr, projSelstr);
    }

    /**
     * Resets the function, priority and publish-on lists to their fixed entries and requests the
     * choices for unit s and project projSelstr. Until the response rebinds the adapters, the
     * spinners and Apply still use the adapters built from the earlier lists.
     */
    private void getFilterdata(String s, String projSelstr) {
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();


        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        priorityList.add(model);

        CheckListModel model1 = new CheckListModel();
        model1.setId(getResources().getString(R.string.all));
        model1.setName(getResources().getString(R.string.all));
        priorityList.add(model1);

        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        functionList.add(model3);

        CheckListModel model4 = new CheckListModel();
        model4.setId(getResources().getString(R.string.all));
        model4.setName(getResources().getString(R.string.all));
        functionList.add(model4);

        CheckListModel model5 = new CheckListModel();
        model5.setId(getResources().getString(R.string.select));
        model5.setName(getResources().getString(R.string.select));
        publishOnList.add(model5);

        // The publish-on all entry has an empty id, while priority and function use the all string
        // as their id. Apply stops at an all entry by its name, so none of these ids is joined.
        CheckListModel model6 = new CheckListModel();
        model6.setId("");
        model6.setName(getResources().getString(R.string.all));
        publishOnList.add(model6);


        // mobId, project and bu are concatenated as given, so comma lists and the all string go
        // into the URL without encoding.
        String URL = BASE_URL + "getCheklistFiltersList?mobId="+mob_or_demob_id+"&project=" + projSelstr + "&bu=" + s;

        Log.e(TAG,"url="+URL);

        StringRequest request = new StringRequest(URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jObj = new JSONObject(response);
                    if(jObj.getString("status").equalsIgnoreCase("success")){


                        // checklistFilters must hold the subFunction, priority and publishOn
                        // arrays. A missing one throws into the catch below, and the lists bound
                        // before it keep their new adapters.
                        JSONObject checklistFilters = jObj.getJSONObject("checklistFilters");
                        JSONArray subFunction = checklistFilters.getJSONArray("subFunction");
                        System.out.println(subFunction.length());
                        for(int j=0;j<subFunction.length();j++){
                            JSONObject object =subFunction.getJSONObject(j);
                            String functionName = object.optString("sub_function_name");
                            String functionId = object.optString("sub_function_id");

                            CheckListModel functionModel = new CheckListModel();
                            functionModel.setId(functionId);
                            functionModel.setName(functionName);
                            functionList.add(functionModel);
                        }

                        // The list always has its two fixed entries, so this adapter is always
                        // replaced.
                        if(functionList.size() > 0){
                            functionAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    functionList, null, "", MobilisationReportClosedFragment.this);
                            fucntionSpinner.setAdapter(functionAdapter);

                        }

                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        JSONArray priority = checklistFilters.getJSONArray("priority");
                        System.out.println(priority.length());
                        for(int j=0;j<priority.length();j++){
                            JSONObject object =priority.getJSONObject(j);
                            String priorityId = object.optString("priority_id");
                            String priorityName = object.optString("priority_name");

                            CheckListModel prioritiesModel = new CheckListModel();
                            prioritiesModel.setId(priorityId);
                            prioritiesModel.setName(priorityName);
                            priorityList.add(prioritiesModel);
                        }

                        if(priorityList.size() > 0){
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    priorityList, null, "", MobilisationReportClosedFragment.this);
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

                        // Publish-on entries use version_id as their id and version_name as their
                        // label.
                        JSONArray publishOn = checklistFilters.getJSONArray("publishOn");
                        System.out.println(publishOn.length());
                        for(int j=0;j<publishOn.length();j++){
                            JSONObject object =publishOn.getJSONObject(j);
                            String publish_id = object.optString("version_id");
                            String publish_name = object.optString("version_name");

                            CheckListModel pubnlishtModel = new CheckListModel();
                            pubnlishtModel.setId(publish_id);
                            pubnlishtModel.setName(publish_name);
                            publishOnList.add(pubnlishtModel);
                        }
                        if(publishOnList.size() > 0){
                            publishOnAdapter = new MobilisationFilterAdapter(getActivity(), 0,
                                    publishOnList, null, "", MobilisationReportClosedFragment.this);
                            publishOnSpinner.setAdapter(publishOnAdapter);
                        }
                        publishOnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                publishOnSpinner.setSelection(0);
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        // The loading dialog is closed only after all three lists are bound.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }else {

                        // A non-success status closes the dialog and shows the no-activity
                        // snackbar. The new lists hold only their fixed entries, but the adapters
                        // built earlier stay bound.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }

                }catch (Exception e){
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                // On a network failure, the dialog is closed and a snackbar shows a general error
                // message.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        request.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.add(request);
        requestQueue.getCache().clear();


    }
    /**
     * Requests one page of report rows using the filter fields, limit and offset, appends them to
     * mobilisationFollowUpModelArrayList and rebinds the row adapter. Apply calls it for the first
     * page, and the scroll listener calls it for each later page.
     */
    private void getdata()
    {
        // The bottom progress bar is shown only for later pages.
        if(!isFirstTime){
            progressBar.setVisibility(View.VISIBLE);
        }

        // Dates are kept as dd-MM-yyyy in the fields and converted to yyyy-MM-dd only for the
        // request. The literal All, an empty value or a failed conversion passes the field's text
        // through unchanged.
        String nTarget_date = target_date;
        if(!nTarget_date.equalsIgnoreCase("All") && !nTarget_date.isEmpty()){
            try {
                nTarget_date = Constants.convertDateFormat( nTarget_date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String nStr_end_Date = str_end_Date;

        if(!nStr_end_Date.equalsIgnoreCase("All") && !nStr_end_Date.isEmpty()){
            try {
                nStr_end_Date = Constants.convertDateFormat( nStr_end_Date, "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The URL always carries status=2, and publishOn appears as the text null when no
        // publish-on filter is set.
        final String URL = BASE_URL+"getMobilizationCheckListReport?mobId="+mob_or_demob_id+"&target_date="+nTarget_date
                +"&sub_function="+sub_function+"&projectId="+projectId+"&limit="+limit+"&offset="+offset+"&status=2&priority="+priority+"&review="+review+"&publishOn="+publishOn+
        "&end_date="+nStr_end_Date;
        StringRequest request = new StringRequest(URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try
                {
                    System.out.println(URL);
                    JSONObject jObj = new JSONObject(response);

                    // totalRecords keeps the previous count when a response omits it or sends
                    // null.
                    if(jObj.has("totalRecords") && !jObj.isNull("totalRecords")){
                        totalRecords = jObj.optString("totalRecords");
                    }

                    if(jObj.getString("status").equalsIgnoreCase("success")){
                        JSONArray rpt = jObj.getJSONArray("checkListReport");
                        if(rpt!=null) {
                            if (rpt.length() == 0) {
                                // An empty page turns loading off, which stops the scroll listener
                                // from asking for more pages. A page with rows turns it back on,
                                // so the next page is asked for only after this one arrives.
                                loading = false;
                            } else {
                                loading = true;
                            }
                        }else {
                            loading = false;
                        }
                        // Each row is copied field by field; optString gives an empty string for
                        // any missing field.
                        for(int j=0;j<rpt.length();j++){
                            MobilisationFollowUpModel model = new MobilisationFollowUpModel();

                            JSONObject jsonObject = rpt.getJSONObject(j);
                            model.setBu_id(jsonObject.optString("bu_id"));
                            model.setProject_name(jsonObject.optString("project_name"));
                            model.setFunction_id(jsonObject.optString("function_id"));
                            model.setProject_id(jsonObject.optString("project_id"));
                            model.setCross_function_activity(jsonObject.optString("cross_function_activity"));
                            model.setMob_demob(jsonObject.optString("mob_demob"));
                            model.setCreation_date(jsonObject.optString("creation_date"));

                            String upload_file_path = jsonObject.optString("upload_file_path");
                            model.setUpload_file_path(upload_file_path);


                            model.setPerson_responsible_empName(jsonObject.optString("person_responsible_empName"));
                            model.setEnd_date(jsonObject.optString("end_date"));

                            model.setFunction_name(jsonObject.optString("function_name"));
                            model.setLatest_action_remarks(jsonObject.optString("latest_action_remarks"));
                            model.setRevised_target_date(jsonObject.optString("revised_target_date"));
                            model.setStatus(jsonObject.optString("status"));
                            model.setStatus_id(jsonObject.optString("status_id"));
                            model.setAction_taken(jsonObject.optString("action_taken"));
                            model.setBu_name(jsonObject.optString("bu_name"));
                            model.setPublish_id(jsonObject.optString("publish_id"));
                            model.setPriority_name(jsonObject.optString("priority_name"));
                            model.setPriority_id(jsonObject.optString("priority_id"));
                            String upload_file_name = jsonObject.optString("upload_file_name");
                            // A non-blank file name is joined with the upload host and
                            // upload_file_path into a full link; otherwise the stored name is
                            // empty.
                            if(upload_file_name !=null && !upload_file_name.trim().isEmpty()){
                                upload_file_name = "https://uploads.example/"+upload_file_path+"/"+upload_file_name;
                                model.setUpload_file_name(upload_file_name);
                            }else {
                                model.setUpload_file_name("");
                            }

                            model.setTarget_date(jsonObject.optString("target_date"));
                            model.setMob_id(jsonObject.optString("mob_id"));
                            model.setStart_date(jsonObject.optString("start_date"));
                            model.setReview(jsonObject.optString("review"));
                            model.setPerson_responsible_empCode(jsonObject.optString("person_responsible_empCode"));
                            mobilisationFollowUpModelArrayList.add(model);
                        }
                        // From here on, the first page has been handled, so later failures no
                        // longer clear the list.
                        isFirstTime = false;
                        // The adapter is rebuilt over the whole list and scrolled to
                        // savedPosition. This is skipped only when the list is still empty on a
                        // later page, such as offset 20 with no rows loaded. An empty first page
                        // still sets the count and shows an empty list.
                        if(mobilisationFollowUpModelArrayList.size() >0 || offset == 0){
                            total_count_txt.setText(totalRecords);
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportClosedFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    }else {

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        // Only a failure on the first page resets the count to 0, empties the list
                        // and shows the snackbar. On later pages the rows loaded so far stay, and
                        // loading stays false, which ends paging for this filter.
                        if(isFirstTime){
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportClosedFragment.this);
                            logRecyclerView.setAdapter(activityAdapter);

                        }
                        if (isFirstTime) {
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                        }
                    }
                }catch (Exception e){

                    // Parse errors close both loading indicators and show an error snackbar.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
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

                // Reopening the gate lets a later scroll request another page.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        request.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One Volley queue is shared by this fragment's requests. Clearing its cache right after
        // adding the request keeps responses from being served from the disk cache on later calls.
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * One queue per fragment instance, created on first use and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    /**
     * Needs context, which onCreateView sets before any request is made.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    /**
     * Stopping the queue halts its dispatch threads, and clearing the field means any later
     * request would build a new queue.
     */
    @Override
    public void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Row click: the clicked view's tag must be the row's ViewHolder. Its adapter position indexes
     * mobilisationFollowUpModelArrayList, the same list the current adapter was built on. The row
     * model and the fragment's shared objects are sent to MobilisationFollowUpClosedDetailActivity
     * in one bundle.
     */
    @Override
    public void onClick(View view) {
        int pos = ((RecyclerView.ViewHolder)view.getTag()).getAdapterPosition();
        MobilisationFollowUpModel model = mobilisationFollowUpModelArrayList.get(pos);
        Intent intent = new Intent(getActivity(),MobilisationFollowUpClosedDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("data",model);


        bundle.putString("BASE_URL",BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);




    }

    /**
     * Callback from the project filter adapter. Any name other than the all string is passed to
     * getProjects as the unit id, without first-load behaviour. The all string replaces projList
     * with a header named all and a single checked All entry with an empty id.
     */
    @Override
    public void getName(String name, String id) {

        if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
            getProjects(name, false);
        } else {
            // The new list drops every project loaded before, so later getProjects and
            // removeProject calls start from these two entries.
            projList = new ArrayList<CheckListModel>();

            CheckListModel checkListModel2 = new CheckListModel();
            checkListModel2.setId(getResources().getString(R.string.select));
            checkListModel2.setName(getResources().getString(R.string.select));
            checkListModel2.setSelected(false);
            projList.add(checkListModel2);

            CheckListModel checkListModel = new CheckListModel();
            checkListModel.setId("");
            checkListModel.setName("All");
            checkListModel.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
            projList.add(checkListModel);

            projectAdapter = new MobilisationFilterAdapter(getActivity(),
                    0,
                    projList,
                    this, getResources().getString(R.string.project), this);
            projectSpinner.setAdapter(projectAdapter);
        }


    }

    /**
     * Required by OnItemClickListener; nothing happens here.
     */
    @Override
    public void getChildAndGrpPos(int groupPosition, int childposition) {

    }

    /**
     * Also required by OnItemClickListener and also does nothing.
     */
    @Override
    public void getPos(int val) {

    }

}
