/*
 * Shows a paged report of open mobilisation checklist items for one mobilisation or demobilisation
 * id, with a bottom-sheet filter over division, business unit, project, sub-function, priority,
 * review state, publish version and a target/end date range. On creation getBuData loads the
 * employee's divisions and business units; users in the listed roles then go through getProjects,
 * while the others are fixed to the project passed in and go straight to getFilterdata, which
 * loads the option lists and calls getdata for the first page of twenty rows. All filter values
 * live in shared String fields that default to the All sentinel, and the Select button, the
 * spinner listeners and the scroll listener change those fields before calling getdata. Scrolling
 * to the end raises offset by limit and appends the next page to the same list, and tapping a row
 * opens a detail screen with that row and this screen's context in a Bundle.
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

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the row adapter and the filter adapters can be given this
 * fragment; row taps come back to onClick below.
 */
public class MobilisationReportOpenFrament2 extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FloatingActionButton fliterBtn;
    RecyclerView logRecyclerView;
    LinearLayoutManager mLayoutManager;
    CoordinatorLayout baseLayout;
    EditText et_target_date, et_end_date;
    ViewPager viewPager;
    TextView total_count_txt;
    /**
     * Set true by the spinners' touch listeners and cleared by their selection listeners, so only
     * a selection that follows a touch triggers a network reload; selections made in code by
     * setAdapter or setSelection leave them false and are ignored.
     */
    boolean userSelect = false, userSelectBu = false;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Positions to restore in the division and business-unit spinners, worked out while parsing
     * the division reply; 0 is the Select placeholder.
     */
    int savedBuPos = 0, savedDivPos = 0;
    String BU_LIST = "";
    ProgressBar progressBar;
    Dialog loadingDialog;
    ArrayList<MobilisationFollowUpModel> mobilisationFollowUpModelArrayList;
    Spinner groupSpinner, publishOnSpinner, projectSpinner, prioritySpinner, fucntionSpinner, review_spinner, divisionSpinner;
    MobilisationFilterAdapter priorityAdapter, reviewAdapter, functionAdapter;
    /**
     * True until a page has loaded after a new filter; while true getdata keeps the bottom
     * progress bar hidden and, on an unsuccessful status, empties the list and shows a no-activity
     * message.
     */
    boolean isFirstTime = true;
    ImageView backBtn, searchBtn, legend;
    /**
     * Current filter values put into the report request. The All string means no restriction,
     * multi-select fields hold comma-joined ids, and publishOn uses null rather than All for its
     * unset state.
     */
    String target_date = "All", sub_function = "All";
    String divisionId = "All", projectId = "All", buId = "All", priority = "All", review = "All", publishOn = null, str_end_Date = "All", project_name = "";
    FloatingActionButton approveBtn, rejectBtn;
    private String mParam1;
    private String mParam2;
    /**
     * loading gates the scroll listener: it is cleared when a next-page request starts and set
     * again only when a page comes back with rows or the request fails, so a page with no rows
     * stops further paging.
     */
    private boolean loading = true, firstTime = true, fromFilter = false, filterFirstTime = true;
    /**
     * Paging window for getdata, limit rows starting at offset; each scroll-triggered load adds
     * limit to offset, and Clear and Select reset them to 20 and 0.
     */
    int limit = 20, offset = 0, visibleThreshold = 10;

    DailyLog log;
    private ChecklistOpenClosedAdapter activityAdapter;
    ArrayList<CheckListModel> divList, buList, projList, functionList,
            priorityList, publishOnList, reviewList;
    ArrayList<NameAndImgModel> selectedList;
    BottomSheetMaterialDialog deleteDialog;
    StringBuilder buSel, projSel, funSel, publishSel, reviewSel, prioritySel;
    DismissDialog dismissDialog = new DismissDialog();
    Gson gson;
    ArrayList<NameAndImgModel> functionLists;
    /**
     * Counts division selections; while it is 0 the division listener restores savedBuPos in the
     * business-unit spinner, and from then on the saved position is not applied again.
     */
    int first_time_called = 0;
    Snackbar snackbar;
    TextView errorTxt;
    LinearLayout equipmentUsage_ll;
    List<EquipmentUsage> euList;
    Context context;
    /**
     * Id of the first publish version in the latest filter reply, used as publishOn on a first
     * load.
     */
    String version_id = "";
    Calendar calendar;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    int savedProjectPos = 0;
    private TabAdapter tabAdapter;
    private TabLayout tabLayout;
    String BASE_URL;
    /**
     * Last totalRecords value from a report reply, shown in total_count_txt; a reply without the
     * key keeps the previous value.
     */
    String totalRecords = "0";
    /**
     * Mobilisation or demobilisation id given to the constructor; it is the mobId parameter of
     * both the filter and report requests and is forwarded to the detail screen.
     */
    private String mob_or_demob_id = "";
    Permission permission;
    String TAG = getClass().getSimpleName();
    /**
     * Writes the end date picked for the range into et_end_date as dd-MMM-yyyy; the Select button
     * converts that text to dd-MM-yyyy and getdata converts it again to yyyy-MM-dd.
     */
    DatePickerDialog.OnDateSetListener end_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Starts from the current time and overwrites only year, month and day; DatePicker
            // gives a zero-based month, which is what Calendar.MONTH expects, so the formatted
            // text shows the picked day.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MMM-yyyy";
            // A SimpleDateFormat built without a Locale uses the device's default locale, so the
            // month abbreviation in the field follows that locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            et_end_date.setText(sdf.format(myCalendar.getTime()));
        }
    };
    /**
     * Same as end_date, but fills et_target_date, the start of the date range.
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
     * Stores the report's scope: the current project and user, the project list, the server base
     * URL, the user's permission and the mobilisation id. context is taken again from the hosting
     * activity in onCreateView before any request uses it.
     */
    public MobilisationReportOpenFrament2(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission, String mob_or_demob_id) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = this.context;
        this.permission = permission;
        this.mob_or_demob_id = mob_or_demob_id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParam1 and mParam2 are read only when arguments were attached; without them both stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        buSel = new StringBuilder();
        // The selection builders and the report list are created fresh on each view creation, so
        // nothing selected in an earlier view carries over.
        projSel = new StringBuilder();
        funSel = new StringBuilder();
        publishSel = new StringBuilder();
        reviewSel = new StringBuilder();
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        prioritySel = new StringBuilder();
        // The inflated layout supplies the count text, the bottom progress bar, the list and the
        // filter button looked up below.
        View view = inflater.inflate(R.layout.fragment_open_staus, container, false);
        // Request queues, dialogs and snackbar colours below all use this activity context.
        context = getActivity();
        calendar = Calendar.getInstance();
        total_count_txt = view.findViewById(R.id.total_count_txt);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        // A cancellable dialog with a transparent window and its own layout serves as the loading
        // indicator for the spinner-data requests; it is closed through dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        baseLayout = view.findViewById(R.id.tab_baselayout);
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        logRecyclerView = view.findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize lets RecyclerView skip measuring its own size again when items change;
        // the rows themselves still update.
        logRecyclerView.setHasFixedSize(true);
        fliterBtn = view.findViewById(R.id.filter_btn);
        // The filter sheet is built once per view and reused: the filter button shows it, the
        // Select button dismisses it, and its spinners and date fields keep their state between
        // openings.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View sheetView = this.getLayoutInflater().inflate(R.layout.filter_bottom_sheet_mob_demob_report, null);
        Button selectBtn = sheetView.findViewById(R.id.filterDialog_selectBtn);
        Button clearBtn = sheetView.findViewById(R.id.filterDialog_clearBtn);
        prioritySpinner = sheetView.findViewById(R.id.filterDialog_priority);
        groupSpinner = sheetView.findViewById(R.id.filterDialog_groupSpinner);
        divisionSpinner = sheetView.findViewById(R.id.filterDialog_divisionSpinner);
        projectSpinner = sheetView.findViewById(R.id.filterDialog_transSpinner);
        fucntionSpinner = sheetView.findViewById(R.id.filterDialog_fucntion);
        review_spinner = sheetView.findViewById(R.id.review_spinner);
        publishOnSpinner = sheetView.findViewById(R.id.publish_on_spinner);
        et_target_date = sheetView.findViewById(R.id.et_target_date);
        et_end_date = sheetView.findViewById(R.id.et_end_date);
        bottomSheetDialog.setContentView(sheetView);
        // Users with role id 8 or 9, or EHS role id 6, 7 or 13, start from the division, business
        // unit and project saved in the save_bu preferences; everyone else starts from the project
        // passed to the constructor. getBuData repeats the same test to choose between loading
        // projects per unit and using the single fixed project.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6")
                || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences save_bu = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = save_bu.getString("bu", "All");
            divisionId = save_bu.getString("division", "All");
            projectId = save_bu.getString("project", "All");
            // A stored value that is null, empty or "0" falls back to the All string, so those
            // values are not used as ids in comparisons or URLs.
            if (divisionId == null || divisionId.isEmpty())
                divisionId = getResources().getString(R.string.all);
            if (divisionId.equalsIgnoreCase("0"))
                divisionId = getResources().getString(R.string.all);
            if (buId == null || buId.isEmpty())
                buId = getResources().getString(R.string.all);
            if (buId.equalsIgnoreCase("0")) {
                buId = getResources().getString(R.string.all);
            }
            if (projectId == null || projectId.isEmpty())
                projectId = getResources().getString(R.string.all);
            if (projectId.equalsIgnoreCase("0")) {
                projectId = getResources().getString(R.string.all);
            }
        } else {
            // project_name labels the single project entry that getBuData puts in the project
            // spinner for these users.
            projectId = projects.getProjectId();
            project_name = projects.getProjectname();
        }
        // Clear resets every filter to All, publishOn to null and paging to 20 and 0, empties the
        // date fields and sets the filter button's tint back to textBlack. getBuData(false) then
        // rebuilds the spinners and empties the list, but with false it starts no report load, so
        // the list stays empty until Select is pressed.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                isFirstTime = true;
                total_count_txt.setText("0");
                target_date = "All";
                divisionId = "All";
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
                DrawableCompat.setTintList(DrawableCompat.wrap(fliterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(),
                        R.color.textBlack)));
                getBuData(false);
            }
        });
        // Opens a date picker preset to the day calendar was created in onCreateView, not to the
        // date already in the field.
        et_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), end_date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Same picker setup for the start of the range, reporting through the date listener.
        et_target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Builds the review options once here; getBuData builds the same four entries again with a
        // new adapter.
        setReviewList();

        // Pagination: when a downward scroll reaches the last loaded row while loading is true,
        // the next page is requested.
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // Fires once the last visible row is the last loaded one; for example,
                        // with 20 rows loaded and 8 visible from position 12, 8 + 12 = 20 >= 20,
                        // so offset moves from 0 to 20 and getdata asks for the next twenty rows.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Clearing loading first keeps further scroll events from sending
                            // duplicate requests while this page is pending.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // getdata scrolls back to this row after it replaces the adapter with
                            // the longer list.
                            savedPosition = lastVisibleItemPosition;
                            offset += limit;
                            getdata();
                        }
                    }
                }

            }
        });


        // Select turns the sheet's current state into the filter fields, closes the sheet and
        // loads the first page with those filters.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is replaced because the new filter starts again at offset 0.
                mobilisationFollowUpModelArrayList = new ArrayList<>();
                //to get target date selected
                try {
                    // Reformats the chosen start date from dd-MMM-yyyy to dd-MM-yyyy; if the text
                    // fails to parse, target_date keeps its previous value, and a null or empty
                    // result becomes the All string.
                    target_date = Constants.convertDateFormat(et_target_date.getText().toString(),
                            "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (target_date == null || target_date.isEmpty())
                    target_date = getResources().getString(R.string.all);

                // The end date goes through the same conversion and the same fallbacks into
                // str_end_Date.
                try {
                    str_end_Date = Constants.convertDateFormat(et_end_date.getText().toString(),
                            "dd-MMM-yyyy", "dd-MM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (str_end_Date == null || str_end_Date.isEmpty())
                    str_end_Date = getResources().getString(R.string.all);

                // Joins the ids of all checked sub-functions with commas, so checked ids 4 and 9
                // give "4,9". Reaching a checked entry named All empties the builder and ends the
                // loop, so All overrides the others, and an empty result is also sent as All.
                funSel.setLength(0);
                for (CheckListModel l : functionAdapter.getListState()) {
                    if (l.isSelected()) {
                        if (l.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            funSel.setLength(0);
                            break;
                        }
                        if (funSel.length() > 0)
                            funSel.append(",");
                        funSel.append(l.getId());
                    }
                }
                if (funSel.length() > 0)
                    sub_function = funSel.toString();
                else
                    sub_function = getResources().getString(R.string.all);
                Log.e(TAG, "Sel_function_id=" + sub_function);

                //to get priority selected
                prioritySel.setLength(0);
                // Priorities are joined the same way; a checked All entry sends All.
                for (CheckListModel p : priorityAdapter.getListState()) {
                    if (p.isSelected()) {
                        if (p.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            prioritySel.setLength(0);
                            break;
                        }
                        if (prioritySel.length() > 0)
                            prioritySel.append(",");
                        prioritySel.append(p.getId());
                    }
                }
                if (prioritySel.length() > 0)
                    priority = prioritySel.toString();
                else
                    priority = getResources().getString(R.string.all);
                Log.e(TAG, "Sel_priority_id=" + priority);

                //to get review selected
                reviewSel.setLength(0);
                // Review choices join the same way, so with Reviewed and Not reviewed both checked
                // the value is "2,1"; the All entry has an empty id but is detected by its name.
                for (CheckListModel r : reviewAdapter.getListState()) {
                    if (r.isSelected()) {
                        if (r.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                            reviewSel.setLength(0);
                            break;
                        }
                        if (reviewSel.length() > 0)
                            reviewSel.append(",");
                        reviewSel.append(r.getId());
                    }
                }
                if (reviewSel.length() > 0)
                    review = reviewSel.toString();
                else
                    review = getResources().getString(R.string.all);
                Log.e(TAG, "review_id=" + review);


                // With no publish versions loaded publishOn is cleared; Java string concatenation
                // in getdata then puts the text null into the URL.
                if (publishOnList.size() == 0)
                    publishOn = null;


                // Closes the sheet and restarts paging; isFirstTime true keeps the bottom progress
                // bar hidden and lets an unsuccessful reply clear the list, and the green tint
                // stays until Clear sets it back.
                bottomSheetDialog.dismiss();
                isFirstTime = true;
                limit = 20;
                offset = 0;
                DrawableCompat.setTintList(DrawableCompat.wrap(fliterBtn.getBackground()), ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green600)));


                mobilisationFollowUpModelArrayList = new ArrayList<>();
                getdata();
            }
        });
        // The filter button only shows the sheet; the filtering itself happens in the sheet's
        // buttons and spinners.
        fliterBtn.setOnClickListener(view1 -> bottomSheetDialog.show());
        // First load: true lets getBuData go on through projects or filter options to the first
        // report page.
        getBuData(true);

        return view;
    }

    /**
     * Fills the review spinner with Select, All (empty id), Reviewed (id 2) and Not reviewed (id
     * 1) through the multi-select filter adapter, whose list state the Select button reads.
     */
    private void setReviewList() {
        reviewList = new ArrayList<>();
        CheckListModel selectMd = new CheckListModel();
        selectMd.setName(getResources().getString(R.string.select));
        selectMd.setId(getResources().getString(R.string.select));
        reviewList.add(selectMd);

        CheckListModel all = new CheckListModel();
        all.setName(getResources().getString(R.string.all));
        all.setId("");
        reviewList.add(all);


        CheckListModel reviewed = new CheckListModel();
        reviewed.setName(getResources().getString(R.string.reviewed));
        reviewed.setId("2");
        reviewList.add(reviewed);

        CheckListModel not_reviewed = new CheckListModel();
        not_reviewed.setName(getResources().getString(R.string.not_reviewed));
        not_reviewed.setId("1");
        reviewList.add(not_reviewed);


        if (reviewList.size() > 0) {
            reviewAdapter = new MobilisationFilterAdapter(getActivity(),
                    0, reviewList, null, "", this);
            review_spinner.setAdapter(reviewAdapter);
        }
        // Every pick snaps the spinner back to position 0, so the closed spinner keeps showing
        // Select; the ticked choices live in the adapter's list state, not in the spinner
        // position.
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
     * Puts placeholder entries into every filter spinner and empties the report list, then
     * requests the divisions and business units assigned to the employee. The reply fills the
     * division and business-unit spinners, restores saved positions and wires their listeners;
     * when b is true it goes on to the project or filter loading that leads to the first report
     * page.
     */
    private void getBuData(boolean b) {
        projList = new ArrayList<>();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();
        reviewList = new ArrayList<>();
        // A new empty list and adapter are set at once, so the old rows disappear before any
        // reply; the adapter gets this fragment as its click listener.
        mobilisationFollowUpModelArrayList = new ArrayList<>();
        activityAdapter = new ChecklistOpenClosedAdapter(getActivity(), mobilisationFollowUpModelArrayList, this);
        logRecyclerView.setAdapter(activityAdapter);
        // Until a reply arrives the project spinner holds only its Select entry.
        CheckListModel selectPj = new CheckListModel();
        selectPj.setId(getResources().getString(R.string.select));
        selectPj.setName(getResources().getString(R.string.select));
        selectPj.setSelected(false);
        projList.add(selectPj);
        ArrayAdapter<CheckListModel> projAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                android.R.layout.simple_spinner_item, projList);
        projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projAdapter);

        //to set priority all
        CheckListModel priSelect = new CheckListModel();
        // Priority and sub-function each start with Select and All; getFilterdata later appends
        // the server's options after these two.
        priSelect.setId(getResources().getString(R.string.select));
        priSelect.setName(getResources().getString(R.string.select));
        priorityList.add(priSelect);

        CheckListModel priAll = new CheckListModel();
        priAll.setId(getResources().getString(R.string.all));
        priAll.setName(getResources().getString(R.string.all));
        priorityList.add(priAll);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(),
                0, priorityList, null, "", this);
        prioritySpinner.setAdapter(priorityAdapter);
        //to set function all
        CheckListModel funSelect = new CheckListModel();
        funSelect.setId(getResources().getString(R.string.select));
        funSelect.setName(getResources().getString(R.string.select));
        functionList.add(funSelect);

        CheckListModel funAll = new CheckListModel();
        funAll.setId(getResources().getString(R.string.all));
        funAll.setName(getResources().getString(R.string.all));
        functionList.add(funAll);
        functionAdapter = new MobilisationFilterAdapter(getActivity(),
                0, functionList, null, "", this);
        fucntionSpinner.setAdapter(functionAdapter);

        //to set publishOn empty
        ArrayAdapter<CheckListModel> publishOnAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                android.R.layout.simple_spinner_item, publishOnList);
        // The publish-version spinner starts empty; only getFilterdata fills it.
        publishOnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        publishOnSpinner.setAdapter(publishOnAdapter);


        //to set bu,div

        buList = new ArrayList<>();
        // This first buList holds only Select and becomes the child list of the division
        // placeholder, so choosing Select as division leaves the business-unit spinner with only
        // Select.
        CheckListModel buLi = new CheckListModel();
        buLi.setId(getResources().getString(R.string.select));
        buLi.setName(getResources().getString(R.string.select));
        buLi.setSelected(false);
        buList.add(buLi);
        ArrayAdapter<CheckListModel> buAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                android.R.layout.simple_spinner_item, buList);
        buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSpinner.setAdapter(buAdapter);

        divList = new ArrayList<>();
        CheckListModel divLi = new CheckListModel();
        divLi.setId(getResources().getString(R.string.select));
        divLi.setName(getResources().getString(R.string.select));
        divLi.setCheckListModelList(buList);
        divLi.setSelected(false);
        divList.add(divLi);
        ArrayAdapter<CheckListModel> divAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                android.R.layout.simple_spinner_item, divList);
        divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divisionSpinner.setAdapter(divAdapter);

        // The review spinner gets the same four entries as in setReviewList, and the new adapter
        // drops any earlier ticks.
        CheckListModel selectMl = new CheckListModel();
        selectMl.setName(getResources().getString(R.string.select));
        selectMl.setId(getResources().getString(R.string.select));
        reviewList.add(selectMl);

        CheckListModel allMl = new CheckListModel();
        allMl.setName(getResources().getString(R.string.all));
        allMl.setId("");
        reviewList.add(allMl);

        CheckListModel reviewed = new CheckListModel();
        reviewed.setName(getResources().getString(R.string.reviewed));
        reviewed.setId("2");
        reviewList.add(reviewed);
        CheckListModel not_reviewed = new CheckListModel();
        not_reviewed.setName(getResources().getString(R.string.not_reviewed));
        not_reviewed.setId("1");
        reviewList.add(not_reviewed);

        reviewAdapter = new MobilisationFilterAdapter(getActivity(),
                0, reviewList, null, "", this);
        review_spinner.setAdapter(reviewAdapter);

        // Division and business-unit tree for the employee; each divList entry of the reply
        // carries its units in a buAL array.
        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6")
                || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }

        // Saved positions are reset so that only matches found in this reply are restored.
        savedDivPos = 0;
        savedBuPos = 0;
        StringRequest jsonObjectRequest = new StringRequest(BU_LIST,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status other than success changes nothing, and the placeholders
                            // stay.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                CheckListModel buSelect;
                                JSONArray array = jsonObject.getJSONArray("divList");
                                // Each division becomes one CheckListModel whose child list holds
                                // Select followed by that division's business units.
                                for (int i = 0; i < array.length(); i++) {
                                    CheckListModel chkListModel = new CheckListModel();
                                    JSONObject object = array.getJSONObject(i);
                                    String division_name = object.optString("fld_segment_name");
                                    String division_id = object.optString("fld_segment_master_id");
                                    chkListModel.setId(division_id);
                                    chkListModel.setName(division_name);
                                    // The spinner position is the JSON index plus one because
                                    // divList starts with the Select placeholder; a saved division
                                    // at JSON index 2 sits at position 3.
                                    if (divisionId.equalsIgnoreCase(division_id))
                                        savedDivPos = i + 1;
                                    buList = new ArrayList<>();
                                    buSelect = new CheckListModel();
                                    buSelect.setId(getResources().getString(R.string.select));
                                    buSelect.setName(getResources().getString(R.string.select));
                                    buSelect.setSelected(false);
                                    buList.add(buSelect);
                                    JSONArray BUArray = object.getJSONArray("buAL");
                                    for (int j = 0; j < BUArray.length(); j++) {
                                        CheckListModel buChild = new CheckListModel();
                                        JSONObject btChild = BUArray.getJSONObject(j);

                                        String bu_name = btChild.optString("fld_business_unit_name", "");
                                        // Units with these four names are left out of the spinner,
                                        // so they cannot be picked and do not count towards
                                        // savedBuPos.
                                        if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO")
                                                || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL"))
                                            continue;
                                        String bu_id = btChild.optString("fld_business_unit_id", "");

                                        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                                                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                                !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        }

                                        buChild.setName(bu_name);
                                        buChild.setId(bu_id);
                                        buList.add(buChild);
                                        // The saved unit is matched by id, ignoring case, across
                                        // every division; the last match found wins.
                                        if (buId.equalsIgnoreCase(bu_id)) {

                                            // The unit's position in buList, after the "Select"
                                            // entry at index 0 and without skipped names.
                                            savedBuPos = buList.size() - 1;
                                            Log.e(TAG, "savedBuPos ::" + savedBuPos);
                                        }
                                    }
                                    chkListModel.setCheckListModelList(buList);
                                    divList.add(chkListModel);
                                }

                                // The business-unit spinner first shows the units of the division
                                // at savedDivPos; with no saved division that is the placeholder's
                                // Select-only list.
                                if (buList.size() > 0) {
                                    ArrayAdapter<CheckListModel> buAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                                            android.R.layout.simple_spinner_item, divList.get(savedDivPos).getCheckListModelList());
                                    buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    groupSpinner.setAdapter(buAdapter);

                                }
                                if (divList.size() > 0) {
                                    ArrayAdapter<CheckListModel> divAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                                            android.R.layout.simple_spinner_item, divList);
                                    divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    divisionSpinner.setAdapter(divAdapter);
                                }
                                // Position 0 is already selected after setAdapter, so only a real
                                // saved division needs setSelection.
                                if (savedDivPos != 0)
                                    divisionSpinner.setSelection(savedDivPos);

                                // Runs for selections made in code as well as for user picks. It
                                // records the division id, shows that division's units in the
                                // business-unit spinner, and stores the Select placeholder as All.
                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        CheckListModel listModel = (CheckListModel) adapterView.getSelectedItem();
                                        divisionId = listModel.getId();
                                        if (listModel.getCheckListModelList() != null) {
                                            ArrayAdapter<CheckListModel> divAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                                                    android.R.layout.simple_spinner_item, listModel.getCheckListModelList());
                                            divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            groupSpinner.setAdapter(divAdapter);
                                            // Only the first call restores savedBuPos; after that,
                                            // a division change leaves the new unit list at
                                            // Select.
                                            if (first_time_called == 0) {
                                                groupSpinner.setSelection(savedBuPos);
                                                first_time_called++;
                                            }
                                        }

                                        // The placeholder's id is the Select string, which is
                                        // stored as All instead.
                                        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.select)))
                                            divisionId = getResources().getString(R.string.all);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                // A touch marks the next business-unit selection as the user's
                                // own; returning false lets the spinner still handle the touch.
                                groupSpinner.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        userSelectBu = true;
                                        return false;
                                    }
                                });


                                // Records the chosen unit, storing Select as All, and after a user
                                // pick of a concrete unit reloads that unit's projects without
                                // starting a report load.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        CheckListModel listModel = (CheckListModel) adapterView.getSelectedItem();
                                        buId = listModel.getId();

                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.select)))
                                            buId = getResources().getString(R.string.all);


                                        if (userSelectBu) {
                                            Log.e(TAG, "saved_pos=" + savedBuPos);
                                            // The flag is cleared at once, so a later selection
                                            // made in code does not trigger another reload.
                                            userSelectBu = false;
                                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select))
                                                    && !buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                getProjects(buId, false);

                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // Only the first load, with b true, goes further; after Clear the
                                // spinners are refreshed and nothing else is fetched.
                                if (b) {
                                    // Users outside the listed roles get one fixed project: Select
                                    // plus the constructor's project, preselected at position 1,
                                    // and the filter options are loaded for it directly.
                                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                                            !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                            !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        projList = new ArrayList<>();
                                        CheckListModel selectPj1 = new CheckListModel();
                                        selectPj1.setId(getResources().getString(R.string.select));
                                        selectPj1.setName(getResources().getString(R.string.select));
                                        selectPj1.setSelected(false);
                                        projList.add(selectPj1);
                                        CheckListModel mPj = new CheckListModel();
                                        mPj.setId(projectId);
                                        mPj.setName(project_name);
                                        mPj.setSelected(false);
                                        projList.add(mPj);
                                        ArrayAdapter<CheckListModel> projAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                                                android.R.layout.simple_spinner_item, projList);
                                        projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        projectSpinner.setAdapter(projAdapter);
                                        projectSpinner.setSelection(1);
                                        getFilterdata(b);
                                    } else {
                                        // For the listed roles the saved unit's projects are
                                        // loaded with isFirstTime true; getProjects sends an All
                                        // unit as an empty buId.
                                        Log.e(TAG, "yywer");
                                        if (buId != null && !buId.isEmpty()) {
                                            getProjects(buId, true);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any JSON error is only printed; the spinners keep whatever state
                            // they had reached.
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error is only logged, and the placeholder entries stay.
                Log.e("VolleyError", error.toString());

            }
        });

        // Volley waits up to 180 seconds and retries once; with a backoff multiplier of 1.0 the
        // timeout doubles to 360 seconds for the retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        // A new RequestQueue is created for this request with the activity context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads one business unit's projects into the project spinner, restores the saved project and
     * wires the spinner's listeners. The isFirstTime parameter hides the field of the same name;
     * when it is true and both unit and project are concrete, getFilterdata is called next.
     */
    private void getProjects(String BU_id, boolean isFirstTime) {
        // The dialog is dismissed once a success reply has filled the project spinner.
        loadingDialog.show();
        savedProjectPos = 0;
        projectList = new ArrayList<>();
        projList = new ArrayList<>();
        CheckListModel selectPj = new CheckListModel();
        selectPj.setId(getResources().getString(R.string.select));
        selectPj.setName(getResources().getString(R.string.select));
        selectPj.setSelected(false);
        projList.add(selectPj);
        String bu_id = BU_id;
        // An All unit is sent as an empty buId value.
        if (BU_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            bu_id = "";

        String PRODUCT_URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + bu_id;
        Log.e(TAG, "url=" + PRODUCT_URL);
        StringRequest jsonObjectRequest = new StringRequest(PRODUCT_URL,
                response -> {
                    try {
                        // The lists are rebuilt inside the reply as well, so each reply starts
                        // from a single Select entry whatever happened in between.
                        projectList = new ArrayList<>();
                        projList = new ArrayList<>();
                        CheckListModel selectPj12 = new CheckListModel();
                        selectPj12.setId(getResources().getString(R.string.select));
                        selectPj12.setName(getResources().getString(R.string.select));
                        selectPj12.setSelected(false);
                        projList.add(selectPj12);
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {

                            JSONArray Jarray = object.getJSONArray("data");
                            for (int i = 0; i < Jarray.length(); i++)

                            {
                                CheckListModel model = new CheckListModel();

                                JSONObject object_inside = Jarray
                                        .getJSONObject(i);

                                String Project_name = object_inside.optString("program_name", "");
                                // Projects named All are skipped.
                                if (Project_name.equalsIgnoreCase("All"))
                                    continue;
                                String project_id = object_inside.optString("program_id", "");
                                model.setName(Project_name);
                                model.setSelected(false);
                                model.setId(project_id);
                                // Each project records the unit id as passed in, so an All unit
                                // stays All here even though the request sent an empty buId.
                                model.setBuId(BU_id);
                                projList.add(model);
                                // The saved project's position is taken as its JSON index plus
                                // one, the plus one covering the Select entry at index 0.
                                if (projectId.equalsIgnoreCase(project_id))
                                    savedProjectPos = i + 1;
                            }
                            if (projList.size() > 0) {
                                ArrayAdapter<CheckListModel> projectAdapter = new ArrayAdapter<CheckListModel>
                                        (getActivity(),
                                                android.R.layout.simple_spinner_item, projList);
                                projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                projectSpinner.setAdapter(projectAdapter);
                            }
                            // With no match savedProjectPos stays 0 and Select is shown.
                            projectSpinner.setSelection(savedProjectPos);
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);


                            // A touch marks the next project selection as the user's own, the same
                            // way as for the business-unit spinner.
                            projectSpinner.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    Log.e(TAG, "spinner clicked");
                                    userSelect = true;
                                    return false;
                                }
                            });

                            // Stores Select as All; after a user touch, and only when unit and
                            // project are both concrete, reloads the filter options with
                            // isFirstTime false, which does not force the first version as
                            // publishOn.
                            projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    CheckListModel listModel = (CheckListModel) adapterView.getSelectedItem();
                                    projectId = listModel.getId();
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.select)))
                                        projectId = getResources().getString(R.string.all);

                                    if (userSelect) {
                                        Log.e(TAG, "spinner clicked 23");
                                        userSelect = false;
                                        if (buId != null && !buId.isEmpty() && projectId != null && !projectId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select)) && !projectId.equalsIgnoreCase(getResources().getString(R.string.select)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all)) && !projectId.equalsIgnoreCase(getResources().getString(R.string.all)))
                                            getFilterdata(false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // On the first load the filter options and the first page are
                            // requested only when the saved unit and project are both concrete;
                            // otherwise the list stays empty until Select.
                            if (isFirstTime) {
                                if (buId != null && !buId.isEmpty() && projectId != null && !projectId.isEmpty() && !buId.equalsIgnoreCase(getResources().getString(R.string.select)) && !projectId.equalsIgnoreCase(getResources().getString(R.string.select)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all)) && !projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    getFilterdata(isFirstTime);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.e("VolleyError", error.toString());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Refreshes the sub-function, priority and publish-version options for the current
     * mobilisation, project and unit, then calls getdata with the current filters. The lists get
     * their Select and All entries first, so the spinners are usable while the reply is pending,
     * and isFirstTime decides whether the first returned version becomes publishOn.
     */
    final void getFilterdata(boolean isFirstTime) {
        loadingDialog.show();
        functionList = new ArrayList<>();
        priorityList = new ArrayList<>();
        publishOnList = new ArrayList<>();

        // The publish spinner is emptied until the reply supplies versions.
        ArrayAdapter<CheckListModel> publishOnAdapter = new ArrayAdapter<CheckListModel>(getActivity(),
                android.R.layout.simple_spinner_item, publishOnList);
        publishOnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        publishOnSpinner.setAdapter(publishOnAdapter);
//to set priority all
        CheckListModel priSel = new CheckListModel();
        // Same Select and All placeholders as in getBuData, with new adapters that drop earlier
        // ticks.
        priSel.setId(getResources().getString(R.string.select));
        priSel.setName(getResources().getString(R.string.select));
        priorityList.add(priSel);

        CheckListModel priAl = new CheckListModel();
        priAl.setId(getResources().getString(R.string.all));
        priAl.setName(getResources().getString(R.string.all));
        priorityList.add(priAl);
        priorityAdapter = new MobilisationFilterAdapter(getActivity(),
                0, priorityList, null, "", this);
        prioritySpinner.setAdapter(priorityAdapter);
        //to set function all
        CheckListModel funSel = new CheckListModel();
        funSel.setId(getResources().getString(R.string.select));
        funSel.setName(getResources().getString(R.string.select));
        functionList.add(funSel);

        CheckListModel funAl = new CheckListModel();
        funAl.setId(getResources().getString(R.string.all));
        funAl.setName(getResources().getString(R.string.all));
        functionList.add(funAl);
        functionAdapter = new MobilisationFilterAdapter(getActivity(),
                0, functionList, null, "", this);
        fucntionSpinner.setAdapter(functionAdapter);


        // An All unit is sent as an empty bu value, while projectId is sent as it stands, All
        // included.
        String buId1 = buId;
        if (buId.equalsIgnoreCase(getResources().getString(R.string.all)))
            buId1 = "";

        String URL = BASE_URL + "getCheklistFiltersList?mobId=" + mob_or_demob_id + "&project=" + projectId + "&bu=" + buId1;
        Log.e(TAG, "url=" + URL);
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);

                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        // All three option arrays sit in the checklistFilters object; a missing
                        // one throws and ends in the catch below without loading the report.
                        JSONObject object1 = object.getJSONObject("checklistFilters");
                        JSONArray function = object1.getJSONArray("subFunction");
                        System.out.println(function.length());
                        // Sub-functions are appended after Select and All, and a new adapter is
                        // set with the full list.
                        for (int i = 0; i < function.length(); i++) {

                            CheckListModel checkListModel = new CheckListModel();

                            JSONObject ob1 = function.getJSONObject(i);
                            String function_name = ob1.optString("sub_function_name");
                            String function_id = ob1.optString("sub_function_id");
                            checkListModel.setId(function_id);
                            checkListModel.setName(function_name);
                            functionList.add(checkListModel);
                        }
                        if (functionList.size() > 0) {
                            functionAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, functionList, null, "", MobilisationReportOpenFrament2.this);
                            fucntionSpinner.setAdapter(functionAdapter);
                        }

                        // As with review, each pick snaps back to position 0; the ticks stay in
                        // the adapter's list state.
                        fucntionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                fucntionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Priorities are appended after Select and All in the same way.
                        JSONArray priority = object1.getJSONArray("priority");
                        System.out.println(priority.length());
                        for (int i = 0; i < priority.length(); i++) {

                            CheckListModel checkListModel = new CheckListModel();

                            JSONObject ob1 = priority.getJSONObject(i);
                            String priority_id = ob1.optString("priority_id");
                            String priority_name = ob1.optString("priority_name");
                            checkListModel.setId(priority_id);
                            checkListModel.setName(priority_name);
                            priorityList.add(checkListModel);
                        }
                        if (priorityList.size() > 0) {
                            priorityAdapter = new MobilisationFilterAdapter(getActivity(),
                                    0, priorityList, null, "", MobilisationReportOpenFrament2.this);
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
                        JSONArray publish_on_array = object1.getJSONArray("publishOn");
                        System.out.println(publish_on_array.length());
                        // version_id is cleared and then takes the first version's id, so with an
                        // empty array it stays empty.
                        version_id = "";
                        for (int i = 0; i < publish_on_array.length(); i++) {

                            JSONObject ob1 = publish_on_array.getJSONObject(i);
                            String version_id1 = ob1.optString("version_id");
                            if (i == 0)
                                version_id = version_id1;
                            String version_name = ob1.optString("version_name");
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(version_id1);
                            checkListModel.setName(version_name);
                            publishOnList.add(checkListModel);
                        }
                        if (publishOnList.size() > 0) {
                            ArrayAdapter<CheckListModel> version_adapter = new ArrayAdapter<CheckListModel>(getActivity(),
                                    android.R.layout.simple_spinner_item, publishOnList);
                            version_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            publishOnSpinner.setAdapter(version_adapter);
                            // On a first load the first version becomes the publish filter;
                            // otherwise publishOn keeps its value unless the listener below
                            // changes it.
                            if (isFirstTime)
                                publishOn = version_id;
                        }

                        // Each selection, including one made in code, stores that version's id as
                        // publishOn.
                        publishOnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                CheckListModel listModel = (CheckListModel) parent.getItemAtPosition(position);
                                // selected item in spinner.
                                publishOn = listModel.getId();
                                Log.e(TAG, "publish_on=" + publishOn);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // The list is replaced only when a concrete project and a publish version
                        // are set; otherwise the page getdata loads is appended to the current
                        // list.
                        if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && publishOn != null && !publishOn.isEmpty()) {
                            mobilisationFollowUpModelArrayList = new ArrayList<>();
                        }
                        // getdata runs with the current limit, offset and filter fields.
                        getdata();

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        // A reply without success status closes the loading dialog and shows a
                        // short message; getdata is not called.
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
                    // A parse failure, such as a missing array, also closes the dialog and shows
                    // an error message without calling getdata.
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
            // A network failure closes the dialog and shows a general error message.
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

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

        // Clears this queue's cache after the request has been queued.
        requestQueue.getCache().clear();
    }

    /**
     * Requests one page of the report with the current filters, appends its rows to
     * mobilisationFollowUpModelArrayList and shows the list through a new adapter. It sets loading
     * from whether the page had rows, updates the total count, and on each outcome hides the
     * progress bar and dismisses the loading dialog.
     */
    private void getdata() {
        // The bottom progress bar appears only when isFirstTime is false, that is, for pages after
        // the first one of a filter.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Dates go from dd-MM-yyyy to yyyy-MM-dd for the request; All or an empty value is sent
        // unchanged, as is text that fails to parse.
        String target_date12 = target_date;
        if (!target_date.equalsIgnoreCase("All") && !target_date.isEmpty()) {
            try {
                target_date12 = Constants.convertDateFormat(target_date,
                        "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        String end_date = str_end_Date;
        if (!str_end_Date.equalsIgnoreCase("All") && !str_end_Date.isEmpty()) {
            try {
                end_date = Constants.convertDateFormat(str_end_Date,
                        "dd-MM-yyyy", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Values are concatenated as they stand, so comma-joined ids go in unchanged; status is
        // fixed at 1, and a null publishOn appears as the text null.
        final String URL = BASE_URL + "getMobilizationCheckListReport?mobId=" + mob_or_demob_id + "&target_date=" + target_date12 + "&sub_function=" + sub_function + "&projectId=" + projectId
                + "&limit=" + limit + "&offset=" + offset + "&status=1&priority=" + priority + "&review=" + review + "&publishOn=" + publishOn + "&end_date=" + end_date;
        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    // totalRecords is taken only when the key is present and not null, even when
                    // the status is not success.
                    if (object.has("totalRecords") && !object.isNull("totalRecords"))
                        totalRecords = object.optString("totalRecords");
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("checkListReport");
                        // A page with no rows clears loading, which stops the scroll listener from
                        // asking for more; a page with rows sets it again.
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                loading = false;
                            } else {
                                loading = true;
                            }
                        } else {
                            loading = false;
                        }
                        // Each field is read with optString, so a missing key gives an empty
                        // string rather than an error.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            MobilisationFollowUpModel m = new MobilisationFollowUpModel();

                            JSONObject ob1 = jsonArray.getJSONObject(i);
                            m.setBu_id(ob1.optString("bu_id"));
                            m.setProject_name(ob1.optString("project_name"));
                            m.setFunction_id(ob1.optString("function_id"));
                            m.setProject_id(ob1.optString("project_id"));
                            m.setCross_function_activity(ob1.optString("cross_function_activity"));
                            m.setMob_demob(ob1.optString("mob_demob"));
                            m.setCreation_date(ob1.optString("creation_date"));
                            String filePath = ob1.optString("upload_file_path");
                            m.setUpload_file_path(filePath);
                            m.setPerson_responsible_empName(ob1.optString("person_responsible_empName"));
                            m.setEnd_date(ob1.optString("end_date"));
                            m.setFunction_name(ob1.optString("function_name"));
                            m.setLatest_action_remarks(ob1.optString("latest_action_remarks"));
                            m.setRevised_target_date(ob1.optString("revised_target_date"));
                            m.setStatus(ob1.optString("status"));
                            m.setStatus_id(ob1.optString("status_id"));
                            m.setAction_taken(ob1.optString("action_taken"));
                            m.setBu_name(ob1.optString("bu_name"));
                            m.setPublish_id(ob1.optString("publish_id"));
                            m.setPriority_name(ob1.optString("priority_name"));
                            m.setPriority_id(ob1.optString("priority_id"));
                            String file_name = ob1.optString("upload_file_name");
                            // With a non-blank upload_file_name, the full file address is built
                            // from a fixed storage host, the upload_file_path and the file name;
                            // otherwise it is left empty.
                            if (file_name != null && !file_name.trim().isEmpty())
                                m.setUpload_file_name("https://nortavex-images-upload.s3.amazonaws.com/" + filePath +
                                        "/" + file_name);
                            else
                                m.setUpload_file_name("");
                            m.setTarget_date(ob1.optString("target_date"));

                            m.setMob_id(ob1.optString("mob_id"));
                            m.setStart_date(ob1.optString("start_date"));
                            m.setReview(ob1.optString("review"));
                            m.setPerson_responsible_empCode(ob1.optString("person_responsible_empCode"));

                            mobilisationFollowUpModelArrayList.add(m);
                        }

                        // After any successful reply, later loads count as continuation pages.
                        isFirstTime = false;
                        // The adapter is replaced when rows exist or this was the first page, so
                        // an empty first page shows an empty list with its count; since a new
                        // adapter resets the scroll, scrollToPosition returns to the row the
                        // scroll listener saved.
                        if (mobilisationFollowUpModelArrayList.size() > 0 || offset == 0) {
                            total_count_txt.setText(totalRecords);
                            activityAdapter = new ChecklistOpenClosedAdapter(
                                    getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportOpenFrament2.this);
                            logRecyclerView.setAdapter(activityAdapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    }else {
                        // An unsuccessful status hides both indicators; on a first load it also
                        // empties the list, shows 0 and a no-activity message, while on a later
                        // page the rows already shown stay.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                        if (isFirstTime) {
                            total_count_txt.setText("0");
                            mobilisationFollowUpModelArrayList.clear();
                            activityAdapter = new ChecklistOpenClosedAdapter(
                                    getActivity(), mobilisationFollowUpModelArrayList, MobilisationReportOpenFrament2.this);
                            logRecyclerView.setAdapter(activityAdapter);
                        }
                        if (isFirstTime) {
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
                    }
                } catch (Exception e) {
                    // A parse error hides both indicators and shows an error message; the rows
                    // already shown stay.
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
                // loading is set again so that the next downward scroll to the end can request a
                // page.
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

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // This queue is built from getActivity() rather than from the context field.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Index of the last visible row when the latest scroll-triggered load started; getdata scrolls
     * there after swapping adapters, and it stays 0 until the first such load.
     */
    int savedPosition;

    /**
     * Opens the detail screen for a tapped report row.
     */
    @Override
    public void onClick(View view) {
        // The view's tag holds its RecyclerView.ViewHolder. A position outside the current list is
        // ignored, since the list may have been replaced while a new filter loads.
        int pos1 = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        if (pos1 < 0 || pos1 >= mobilisationFollowUpModelArrayList.size()) {
            return;
        }
        MobilisationFollowUpModel model = mobilisationFollowUpModelArrayList.get(pos1);
        // The detail activity receives the tapped row plus the project, user, permission,
        // mobilisation id and base URL this screen uses; the objects go into the Bundle through
        // putSerializable.
        Intent intent = new Intent(getActivity(), MobilisationFollowUpClosedDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("data", model);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);

    }

}
