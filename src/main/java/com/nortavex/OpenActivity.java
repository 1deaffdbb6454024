/*
 * Lists a project's activities for one status or dashboard title, fetching them page by page from
 * the getActivityList endpoint with Volley and copying each page into the local database through
 * the DataBase DAOs so the list can also be rebuilt offline. onCreate wires the views, and every
 * search, filter, scroll or retry action resets or advances the shared paging fields (offset,
 * previousTotal, firstTime, activityName, wbsLevel1, wbsLevel2) before calling getActivityData,
 * whose response handler appends to activityDataList and rebuilds the adapter. getDataFromDB and
 * getCompleteData rebuild the same list from stored activities, subcontractors and seven-day
 * histories and pass it to showData. submitData uploads queued offline updates, one request each,
 * and then asks for a fresh list with no status filter. Tapping a row opens ActivityDetails with
 * the selected activity.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DaysHistory;
import com.nortavex.Models.UpdateActivityModel;
import com.nortavex.Models.UpdateSubConModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in package-private fields shared by the listeners set up in onCreate and by
 * the Volley and database callbacks. The getParams override reads the paging and filter fields
 * when Volley builds the request body, not when the request object is created, so those fields
 * must already hold the wanted values when a request is queued.
 */
public class OpenActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView activityType_txt, number_txt, error_txt,pending_entries, searchNumber_txt;
    LinearLayoutManager mLayoutManager;
    ActivityAdapter activityAdapter;
    /**
     * BASE_URL comes from the launching intent and prefixes every endpoint. status is the label
     * the screen was opened with; getActivityData, showData and getDataFromDB each map it to the
     * code 1, 2 or 3, and statusCode keeps the last mapping made by showData or getDataFromDB.
     */
    String BASE_URL,status, statusCode;
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;
    Permission permission;
    CoordinatorLayout baseLayout;
    // Layouts
    LinearLayout layouttoolbar, layouBottom;

    TextInputEditText searchInput;

    // progress bar
    ProgressBar progressBar;


    //alert dialog
    Dialog loadingDialog;


    //web service
    Webservice webservice;

    ImageView search, back;
    /**
     * Accumulates every page fetched since the last reset. Several handlers replace it with a new
     * list, while the adapter keeps the list it was built with until getActivityData builds a new
     * adapter, so code must not hold on to an older reference.
     */
    List<ActivityData> activityDataList;
    CardView openTitle_card;
    TextInputLayout search_til;
    FloatingActionButton filterBtn;
    /**
     * Both lists start with an ALL entry at index 0 and back the two filter spinners; the clear
     * button relies on that entry being at position 0.
     */
    List<String> groupList, transList;
    /**
     * groupActivityList holds the rows of one program group when the screen is opened with the
     * hasGroup extra; tempDropdown holds the last result of filterList.
     */
    List<ActivityData> groupActivityList = new ArrayList<>(), tempDropdown;
    /**
     * List size after the last successful page; when a later response is not a success it chooses
     * between the no-more-activities and no-activity-found messages.
     */
    int data_size = 0;
    /**
     * Raw spinner selections, including the word ALL; an empty string means nothing has been
     * picked yet, so the spinners keep their default position.
     */
    String groupSelected = "", transSelected = "";
    boolean isSearchClicked = false;
    Snackbar snackbar;
    Button saveOfflineBtn,sync;
    FragmentManager fm;
    FragmentTransaction ft;

    private boolean fromFilter = false;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * previousTotal is the adapter item count recorded when the last page arrived. flag is passed
     * on to getActivityData: 0 sends this screen's status code, 1 sends an empty status so every
     * status comes back.
     */
    private int previousTotal = 0, flag = 0;
    /**
     * loading blocks further page requests until the item count grows past previousTotal.
     * firstTime selects the blocking loading dialog instead of the inline progress bar and is
     * cleared after the first successful page.
     */
    private boolean loading = true, firstTime = true, filterFirstTime = true;

    /**
     * limit is the page size sent to the server and offset the index of the first row requested;
     * both are read by getParams. savedPosition is where the list scrolls after the adapter is
     * rebuilt.
     */
    int limit = 20, offset = 0, savedPosition;
    /**
     * visibleThreshold is how many rows before the end of the list a new page is requested; the
     * other three are refreshed on every scroll event.
     */
    int visibleThreshold = 10, firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * totalRecords is the server's totalRecord count and is shown as the item count even when the
     * list is narrowed locally. activityName, wbsLevel1 and wbsLevel2 are the search and filter
     * terms sent with each page; an empty string sends no filter.
     */
    String totalRecords = "0", activityName = "", wbsLevel1 = "", wbsLevel2 = "";
    DismissDialog dismissDialog = new DismissDialog();
    DataBase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_open, null, false);
        // Adding at index 0 makes the inflated screen the first child of the inherited drawer
        // layout, ahead of any children it already has.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("DPR");
        dataBase = DataBase.getDatabase(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        // The screen expects these extras; when one is missing the matching field stays null, and
        // BASE_URL keeps its previous value as the default.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        layouttoolbar = findViewById(R.id.toolbar_layout);
        layouBottom = findViewById(R.id.bottom_layout);

        // A single dialog is reused for page loading and, in submitData, for uploading; its
        // content view is replaced each time before it is shown.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The Webservice is built from BASE_URL, the project and the user, so it has to be created
        // after the extras are read and before init, which uses it.
        webservice = new Webservice(BASE_URL, projects,users,this);
        init();

        // The title comes from the same status extra read above; here it only sets the header text
        // and colour, while the status field drives the request codes.
        String title = getIntent().getStringExtra("status");
        number_txt = findViewById(R.id.openNumber_txt);
        activityType_txt = findViewById(R.id.opentitle_txt);
        error_txt = findViewById(R.id.noactivityinstatus_txt);

        // Fonts are loaded from assets on every creation; createFromAsset throws if a file is
        // missing.
        Typeface semiboldFont = Typeface.createFromAsset(getAssets(), "font/OpenSans-Semibold.ttf");
        Typeface italicFont = Typeface.createFromAsset(getAssets(), "font/OpenSans-Italic.ttf");

        activityType_txt.setTypeface(semiboldFont);
        error_txt.setTypeface(semiboldFont);
        number_txt.setTypeface(italicFont);

        activityType_txt.setText(title);

        recyclerView = findViewById(R.id.recyclerView);
        back = findViewById(R.id.back_btn);
        search = findViewById(R.id.search_btn);
        searchInput = findViewById(R.id.search_field);
        searchNumber_txt = findViewById(R.id.searchNumber_txt);
        search_til = findViewById(R.id.searchInputLayout);
        filterBtn = findViewById(R.id.filterBtn);
        openTitle_card = findViewById(R.id.openTitle_card);
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        pending_entries = findViewById(R.id.pending_txt);
        sync = findViewById(R.id.sync_btn);

        progressBar = findViewById(R.id.openActivity_progressBar);
        saveOfflineBtn = findViewById(R.id.saveOfflineBtn);

        // The offline-save button starts hidden, but its listener stays attached for when it is
        // shown.
        saveOfflineBtn.setVisibility(View.GONE);
        saveOfflineBtn.setOnClickListener(view->{
            // Pending offline updates for this project and employee must be synced first: the
            // snackbar stays until dismissed and its action runs submitData, and no download
            // happens on this tap.
            int no = dataBase.updateActivityDao().getUpdatesNo(projects.getProjectId(),users.getEmployee_id());
            if (no > 0){
                snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.no_of_pending_updates)+" "+no, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC FIRST", view1 -> submitData());
                snackbar.show();
            }else{
                String projectId = projects.getProjectId();
                    // Downloads the supporting lists through Webservice, then reloads the
                    // activities with flag 1, which also makes later scrolls, filters and searches
                    // ask for every status.
                    webservice.getSubdivision(loadingDialog);
                    webservice.getLayouts(loadingDialog);
                    webservice.getLocationData(loadingDialog);
                    webservice.saveVendorToDb(loadingDialog);
                    webservice.saveDelays();
                    flag = 1;
                    getActivityData(flag);
            }
        });
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // activityDataList is normally still null at this point; the adapter built here keeps this
        // list until getActivityData builds a new adapter.
        if (activityDataList == null) {
            activityDataList = new ArrayList<>();
        }
        activityAdapter = new ActivityAdapter(this, activityDataList, onClickListener);
        recyclerView.setAdapter(activityAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // childCount is the number of rows laid out on screen and itemCount the adapter's
                // total; findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                // visible.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                // A page counts as arrived once the adapter holds more rows than at the last
                // request; only then is another one allowed, so scrolling cannot fire a second
                // request for the same page.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // near the end of the list: fetch the next page
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // Worked example: with 20 rows loaded, 8 on screen and the first fully visible
                    // row at 3, 20 - 8 = 12 is at most 3 + 10 = 13, so offset goes from 0 to 20
                    // and the next page is requested. On that first trigger offset is still 0, so
                    // savedPosition is 0; on later ones it is the row just past the visible
                    // window.
                    if (offset == 0){
                        savedPosition = 0;
                    }else{
                        savedPosition = firstVisibleItem + visibleItemCount;
                    }
                    // offset grows before the call because getParams reads it when the request
                    // body is built.
                    offset += limit;
                    getActivityData(flag);
                    loading = true;

                }
            }
        });

        // OPEN TITLE CARD BACKGROUND COLOR - STATUS WISE
        if (title != null && title.equalsIgnoreCase("Not Started")) {
            // Closed reuses the workInProgress colour, the same one the On Track title uses
            // further down.
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
        } else if (title != null && title.equalsIgnoreCase("Work in Progress")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.WIP));
        } else if (title != null && title.equalsIgnoreCase("Closed")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.workInProgress));
        }

        //OPEN TITLE CARD BACKGROUND COLOR - DASHBOARD TICKS
        else if (title != null && title.equalsIgnoreCase("Current Month Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, (R.color.dark_grey)));
        } else if (title != null && title.equalsIgnoreCase("Current Week Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, (R.color.dark_grey)));
        } else if (title != null && title.equalsIgnoreCase("Today's Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, (R.color.dark_grey)));
        } else if (title != null && title.equalsIgnoreCase("Not Started-Delayed Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this,(R.color.NotStartedDelayed)));
        } else if (title != null && title.equalsIgnoreCase("On Track Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this,(R.color.workInProgress)));
        } else if (title != null && title.equalsIgnoreCase("Lagging Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this,(R.color.Lagging)));
        } else if (title != null && title.equalsIgnoreCase("Delayed Activities")) {
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this,(R.color.NotStarted)));
        } else {
            // Any other or missing title falls back to dark grey, the same colour the three
            // date-range titles use.
            openTitle_card.setCardBackgroundColor(ContextCompat.getColor(this, (R.color.dark_grey)));
        }

        // First page for this screen's status; flag stays 0 until the offline-save path sets it to
        // 1.
        getActivityData(0);
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        filterBtn.setOnClickListener(view -> {
            // The bottom sheet and its adapters are rebuilt on every tap, so the spinners show
            // whatever groupList and transList hold at that moment, after init handed them to
            // Webservice.getGroupData.
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);

            View view1 = getLayoutInflater().inflate(R.layout.filter_bottom_sheet_dialog, null);
            Button selectBtn = view1.findViewById(R.id.filterDialog_selectBtn);
            Button clearBtn = view1.findViewById(R.id.filterDialog_clearBtn);

            Spinner group = view1.findViewById(R.id.filterDialog_groupSpinner);
            Spinner sub = view1.findViewById(R.id.filterDialog_transSpinner);

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, groupList);
            spinnerAdapter.setDropDownViewResource(R.layout.autocomplete_dropdown_list_layout);
            group.setAdapter(spinnerAdapter);

            // Restores the earlier choice; ArrayAdapter.getPosition returns -1 when that entry is
            // no longer in the list.
            if (!groupSelected.equalsIgnoreCase(""))
                group.setSelection(spinnerAdapter.getPosition(groupSelected));

            ArrayAdapter<String> spinnerAdapter1 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, transList);
            spinnerAdapter1.setDropDownViewResource(R.layout.autocomplete_dropdown_list_layout);
            sub.setAdapter(spinnerAdapter1);

            if (!transSelected.equalsIgnoreCase(""))
                sub.setSelection(spinnerAdapter1.getPosition(transSelected));

            // Clearing selects the ALL entries at position 0, then resetThings empties the search
            // and WBS terms and the paging state before a fresh first page is requested with the
            // current flag.
            clearBtn.setOnClickListener(view2 -> {
                group.setSelection(0);
                sub.setSelection(0);

                // Reads back ALL from both spinners, so the next time the sheet opens it restores
                // ALL.
                groupSelected = group.getSelectedItem().toString();
                transSelected = sub.getSelectedItem().toString();

                resetThings();
                getActivityData(flag);
                dialog.dismiss();
            });

            // An ALL choice becomes an empty WBS term, which the request sends as no filter; for
            // example, group ALL with second-spinner value X sends wbsLevel1 empty and wbsLevel2
            // X.
            selectBtn.setOnClickListener(view14 -> {
                groupSelected = group.getSelectedItem().toString();
                transSelected = sub.getSelectedItem().toString();
                if (groupSelected.equalsIgnoreCase("all")) {
                    wbsLevel1 = "";
                } else {
                    wbsLevel1 = groupSelected;
                }
                if (transSelected.equalsIgnoreCase("all")) {
                    wbsLevel2 = "";
                } else {
                    wbsLevel2 = transSelected;
                }
                // Paging restarts from the first page; previousTotal has to return to 0, otherwise
                // the scroll listener would keep treating the new, shorter list as still loading
                // until it outgrew the old count.
                previousTotal = 0;
                offset = 0;
                firstTime = true;
                // The old list is emptied before being replaced; the adapter still references the
                // emptied list until the response builds a new adapter.
                activityDataList.clear();
                activityDataList = new ArrayList<>();
                getActivityData(flag);
                dialog.dismiss();
            });
            dialog.setContentView(view1);
            dialog.show();
        });

        // The search icon toggles: the first tap shows the search field in place of the title
        // card, and the second clears the term and reloads the first page without it.
        search.setOnClickListener(view -> {
            if (search_til.getVisibility() == View.GONE) {
                isSearchClicked = true;
                search_til.setVisibility(View.VISIBLE);
                searchNumber_txt.setVisibility(View.VISIBLE);
                openTitle_card.setVisibility(View.GONE);
            } else {
                hideKeyboard();
                searchInput.getText().clear();
                activityName = "";
                firstTime = true;
                offset = 0;
                previousTotal = 0;
                activityDataList.clear();
                // The request is asynchronous, so its response appends to the fresh list assigned
                // on the next line, not to the one cleared above.
                getActivityData(flag);
                activityDataList = new ArrayList<>();

                search_til.setVisibility(View.GONE);
                searchNumber_txt.setVisibility(View.GONE);
                openTitle_card.setRadius(4.0f);
                openTitle_card.setVisibility(View.VISIBLE);
            }
        });

        // Typing alone starts nothing; a search runs only from the end icon or the Enter key.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Starts a search with the lower-cased, trimmed text as activityName and resets paging;
        // firstTime is left unchanged here, so after the first page the inline progress bar is
        // shown rather than the dialog, unlike on the Enter path.
        search_til.setEndIconOnClickListener(view -> {
            activityName = searchInput.getText().toString().toLowerCase().trim();
            fromFilter = true;
            offset = 0;
            previousTotal = 0;
            filterFirstTime = true;
            activityDataList.clear();
            activityDataList = new ArrayList<>();
            getActivityData(flag);
        });
        // A search runs only for a non-null KeyEvent with KEYCODE_ENTER; editor actions that
        // arrive without a KeyEvent are ignored. Returning false lets the editor carry on with its
        // default handling.
        searchInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (keyEvent != null) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    activityName = searchInput.getText().toString().toLowerCase().trim();
                    fromFilter = true;
                    offset = 0;
                    previousTotal = 0;
                    firstTime = true;
                    activityDataList.clear();
                    activityDataList = new ArrayList<>();
                    getActivityData(flag);
                }
            }

            return false;
        });

        // Back first closes an open search without clearing activityName, so later pages still
        // send that term; otherwise the screen finishes with a slide animation.
        back.setOnClickListener(view -> {
            if (search_til.getVisibility() == View.VISIBLE) {
                search_til.setVisibility(View.GONE);
                searchNumber_txt.setVisibility(View.GONE);
                openTitle_card.setVisibility(View.VISIBLE);
                hideKeyboard();
            } else {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        });


    }

    /**
     * Compares week of year and year taken from Calendar instances in the default locale and time
     * zone, so where a week starts depends on the device locale.
     */
    private static boolean isDateInCurrentWeek(Date date) {
        Calendar currentCalendar = Calendar.getInstance();
        int week = currentCalendar.get(Calendar.WEEK_OF_YEAR);
        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);
        int targetWeek = targetCalendar.get(Calendar.WEEK_OF_YEAR);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        return week == targetWeek && year == targetYear;

    }

    /**
     * Returns the screen to an unfiltered first page; callers must still call getActivityData
     * themselves.
     */
    private void resetThings() {
        wbsLevel1 = "";
        wbsLevel2 = "";
        activityName = "";
        offset = 0;
        previousTotal = 0;
        firstTime = true;
        fromFilter = true;
        filterFirstTime = true;
        activityDataList.clear();
        activityDataList = new ArrayList<>();
    }

    /**
     * Requests one page of limit rows starting at offset, with the current search and WBS terms;
     * flag 0 adds this screen's status code and any other value sends an empty status. On success
     * the page is appended to activityDataList, the adapter is rebuilt and the whole accumulated
     * list is written to the activity cache.
     */
    @Override
    public void getActivityData(int flag) {
        // The first page shows the blocking dialog; later pages show only the inline progress bar.
        if (firstTime) {
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(R.layout.loadingdialog_layout);
            loadingDialog.show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Labels other than the three statuses, such as the dashboard titles, leave the code
        // empty.
        String status1 = "";
        switch (status) {
            case "Not Started":
                status1 = "1";
                break;
            case "Work in Progress":
                status1 = "2";
                break;
            case "Closed":
                status1 = "3";
                break;
        }
        final String finalS = status1;
        if (activityDataList == null) {
            activityDataList = new ArrayList<>();
        }
        String serverUrl = BASE_URL + "getActivityList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, serverUrl, response -> {
            try {
                JSONObject object = new JSONObject(response);
                // Any status other than success goes to the else branch further down, which treats
                // it as the end of the data.
                if (object.getString("status").equalsIgnoreCase("success")) {
                    // totalRecord defaults to "0" when the response lacks it.
                    totalRecords = object.optString("totalRecord","0");
                    searchNumber_txt.setText("Found " + totalRecords + " items");
                    if (!number_txt.getText().toString().equalsIgnoreCase(totalRecords)) {
                        number_txt.setText(totalRecords + " Items");
                    }
                    filterFirstTime = false;
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Cached activities are wiped on every successful page and rebuilt from the
                    // accumulated activityDataList at the end. Histories and subcontractors are
                    // wiped only on the first page, since each page inserts only its own rows.
                    dataBase.activityDao().deleteAll();
                    if (offset == 0) {
                        dataBase.historyDao().deleteAll();
                        dataBase.subconDao().deleteAll();
                    }
                    // Each row is copied into an ActivityData. Fields read with getString are
                    // required: a missing one throws JSONException and abandons the rest of the
                    // page. Rows already appended stay in activityDataList, but the activity cache
                    // emptied above is not refilled for that page.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String sno_id = jsonObject.getString("sno_id");

                        ActivityData activityData = new ActivityData();
                        activityData.setProjectId(projects.getProjectId());
                        activityData.setActivityDesc(jsonObject.getString("description"));
                        activityData.setStartDate(jsonObject.getString("startdate"));
                        activityData.setEndDate(jsonObject.getString("enddate"));
                        activityData.setProgramGroup(jsonObject.getString("sourcename"));
                        activityData.setTransName(jsonObject.getString("transname"));
                        activityData.setLeaderName(jsonObject.getString("empname"));
                        activityData.setPlannedquantity(jsonObject.optString("planqty","0"));
                        String laggingPeriod = jsonObject.getString("laggingPeriod");
                        activityData.setLaggingPeriod(laggingPeriod);

                        // Android's optString returns the text "null" for a JSON null, so that
                        // case is mapped to "0", the same value used when the key is absent.
                        String actuaQty = jsonObject.optString("actualqty","0");
                        if (actuaQty.equalsIgnoreCase("null")){
                            activityData.setActualquantity("0");
                        }else{
                            activityData.setActualquantity(actuaQty);
                        }

                        activityData.setRemarks(jsonObject.optString("remarks",""));
                        String statusId = jsonObject.getString("actionstatus");

                        activityData.setStatusId(statusId);
                        // Any code other than 1 or 2, including an unexpected one, is labelled
                        // Closed.
                        if (statusId.equalsIgnoreCase("1")) {
                            activityData.setStatus("Not Started");
                        }else if (statusId.equalsIgnoreCase("2")) {
                            activityData.setStatus("Work In Progress");
                        }else{
                            activityData.setStatus("Closed");
                        }
                        // sno_id serves as both serial number and activity id, and it keys the
                        // cached history and subcontractor rows.
                        activityData.setSerialNo(jsonObject.getString("sno_id"));
                        activityData.setActivityId(jsonObject.getString("sno_id"));
                        activityData.setFollowupId(jsonObject.optString("Fld_program_action_followup_id",""));
                        activityData.setRate(jsonObject.optString("rate","0"));
                        activityData.setMonthlyPlanQty(jsonObject.optString("monthlyPlanQty","0"));
                        activityData.setDailyPlanQty(jsonObject.optString("dailyPlanQty","0"));
                        activityData.setMonthlyExecuted(jsonObject.optString("monthlyExecuted","0"));
                        activityData.setPlanTillDate(jsonObject.optString("planTillDate","0"));
                        activityData.setUnit(jsonObject.optString("unit",""));
                        activityData.setWbsCode(jsonObject.optString("wbsCode",""));
                        activityData.setShift(jsonObject.optString("night_shift","0"));

                        ArrayList<String> qtyList = new ArrayList<>();
                        ArrayList<String> colorList = new ArrayList<>();

                        // ProgramID, default "0", tags the cached history and subcontractor rows,
                        // while the ActivityData itself takes the id of the open project.
                        String projectId = jsonObject.optString("ProgramID","0");


                        JSONObject lastUpdateObj = jsonObject.optJSONObject("lastUpdatedQty");
                        // qtyList runs from days_7 down to days_1; without lastUpdatedQty both
                        // lists stay empty and no history is written for that row.
                        if (lastUpdateObj != null) {
                            qtyList.add(0, lastUpdateObj.optString("days_7", "0"));
                            qtyList.add(1, lastUpdateObj.optString("days_6", "0"));
                            qtyList.add(2, lastUpdateObj.optString("days_5", "0"));
                            qtyList.add(3, lastUpdateObj.optString("days_4", "0"));
                            qtyList.add(4, lastUpdateObj.optString("days_3", "0"));
                            qtyList.add(5, lastUpdateObj.optString("days_2", "0"));
                            qtyList.add(6, lastUpdateObj.optString("days_1", "0"));

                            List<DaysHistory> historyList = new ArrayList<>();
                            // The row's old history for this project and activity is dropped
                            // before seven new rows are inserted, so refetching a page does not
                            // duplicate it.
                            dataBase.historyDao().deleteAll(projects.getProjectId(),sno_id);
                            // Rows are built in the opposite order to qtyList: d = 0 gives day
                            // name "1" from days_1, and d = 6 gives "7" from days_7; colours
                            // default to "000000".
                            for (int d = 0; d < 7; d++) {
                                DaysHistory history = new DaysHistory();
                                history.setActivityId(sno_id);
                                String day = "days_"+(d+1);
                                history.setDayName(String.valueOf(d+1));
                                history.setQty(lastUpdateObj.optString(day, "0"));
                                history.setColor(lastUpdateObj.optString(day+"_color", "000000"));
                                history.setProjectId(projectId);
                                historyList.add(history);
                            }

                            dataBase.historyDao().insertHistory(historyList);
                        }

                        activityData.setLastUpdated(qtyList);

                        if (lastUpdateObj != null) {
                            colorList.add(0, lastUpdateObj.optString("days_7_color", "000000"));
                            colorList.add(1, lastUpdateObj.optString("days_6_color", "000000"));
                            colorList.add(2, lastUpdateObj.optString("days_5_color", "000000"));
                            colorList.add(3, lastUpdateObj.optString("days_4_color", "000000"));
                            colorList.add(4, lastUpdateObj.optString("days_3_color", "000000"));
                            colorList.add(5, lastUpdateObj.optString("days_2_color", "000000"));
                            colorList.add(6, lastUpdateObj.optString("days_1_color", "000000"));
                        }

                        activityData.setColorList(colorList);

                        // The edit fields are filled only when canEdit equals Yes, ignoring case;
                        // otherwise they keep their defaults.
                        JSONObject lastUpdate = jsonObject.optJSONObject("lastUpdate");
                        if (lastUpdate != null){
                            String canEdit = lastUpdate.optString("canEdit","");
                            activityData.setCanEdit(canEdit);
                            if (canEdit.equalsIgnoreCase("Yes")){
                                activityData.setEdit_actual(lastUpdate.optString("actualqty",""));
                                activityData.setEdit_labourManHrs(lastUpdate.optString("labourManHrs",""));
                                activityData.setEdit_labourCount(lastUpdate.optString("labourCount",""));
                                activityData.setEdit_delay(lastUpdate.optString("delayReason",""));
                            }
                        }

                        ArrayList<Subcontractor> contractorArrayList = new ArrayList<>();
                        // subConObj is required and a missing one throws, while its subConArray is
                        // optional; without the array the subcontractor count below is 0 and no
                        // list is set.
                        JSONObject subconObj = jsonObject.getJSONObject("subConObj");
                        JSONArray subconArray = subconObj.optJSONArray("subConArray");
                        if (subconArray != null) {
                            for (int i = 0; i < subconArray.length(); i++) {
                                JSONObject subCon = subconArray.getJSONObject(i);
                                Subcontractor subcontractor = new Subcontractor();
                                subcontractor.setName(subCon.optString("name", ""));
                                subcontractor.setLabourCount(subCon.optString("count", ""));
                                subcontractor.setManHours(subCon.optString("hrs", ""));
                                subcontractor.setRemarks(subCon.optString("remarks", ""));
                                subcontractor.setQty(subCon.optString("qty", ""));
                                subcontractor.setType(subCon.optString("type", ""));

                                // Every downloaded subcontractor gets id "0" and is keyed by the
                                // row's activity id and ProgramID.
                                subcontractor.setId("0");
                                subcontractor.setActivityId(sno_id);
                                subcontractor.setProjectId(projectId);
                                contractorArrayList.add(subcontractor);
                            }
                            dataBase.subconDao().insertSubcon(contractorArrayList);
                            activityData.setSubcontractorList(contractorArrayList);
                        }

                        activityData.setNoSubcontractors(String.valueOf(contractorArrayList.size()));
                        activityData.setMilstoneStatus(subconObj.optString("milstoneStatus"));
                        activityData.setLocation_Name(subconObj.optString("location_Name"));
                        activityData.setElement_Name(subconObj.optString("element_Name"));
                        activityData.setElementId(subconObj.optString("element_id"));
                        activityData.setTowerId(subconObj.optString("tower_id"));
                        activityData.setLayoutId(subconObj.optString("layout_id"));
                        activityData.setFld_manhours_lost(subconObj.optString("fld_manhours_lost"));
                        // Formatting and then parsing the current time drops the time of day, so
                        // currentDate is today at midnight and compares with enddate, given as
                        // dd-MMM-yyyy, by whole days.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        String inputDateString = jsonObject.getString("enddate");
                        Date date = new Date();
                        Date currentDate = sdf.parse(sdf.format(date));
                        Date endDate = sdf.parse(inputDateString);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(endDate);
                        // date1 is the end date moved forward by laggingPeriod days; a non-numeric
                        // laggingPeriod throws NumberFormatException, which is caught below.
                        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(laggingPeriod));
                        Date date1 = calendar.getTime();
                        // Example with end day E and laggingPeriod 5: status 1 gives "not started"
                        // up to E and "not started delayed" from E+1. Status 2 gives "on track"
                        // before E, "lagging" from E+1 to E+4 and "delayed" from E+6; on E itself
                        // and on E+5 none of the status 2 branches sets it. Status 3 always gives
                        // "on track".
                        if (currentDate.after(endDate) && statusId.equalsIgnoreCase("1")){
                            activityData.setSecondaryStatus("not started delayed");
                        }
                        if (!currentDate.after(endDate) && statusId.equalsIgnoreCase("1")){
                            activityData.setSecondaryStatus("not started");
                        }
                        if (currentDate.before(endDate) && statusId.equalsIgnoreCase("2")){
                            activityData.setSecondaryStatus("on track");
                        }
                        if (currentDate.after(endDate) && currentDate.before(date1) && statusId.equalsIgnoreCase("2")){
                            activityData.setSecondaryStatus("lagging");
                        }
                        if (currentDate.after(date1) && statusId.equalsIgnoreCase("2")){
                            activityData.setSecondaryStatus("delayed");
                        }
                        if (statusId.equalsIgnoreCase("3")){
                            activityData.setSecondaryStatus("on track");
                        }
                        activityDataList.add(activityData);
                    }

                    if (loadingDialog != null)
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    // Counts all rows accumulated so far, not just this page.
                    data_size = activityDataList.size();
                    System.out.println("total list size:::::"+activityDataList.size());
                    // Each page builds a new adapter on the grown list, which resets the scroll,
                    // so the saved position is restored afterwards; an empty result leaves the old
                    // adapter in place.
                    if (activityDataList.size() > 0) {
                        activityAdapter = new ActivityAdapter(this, activityDataList, onClickListener);
                        activityAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(activityAdapter);
                        mLayoutManager.scrollToPosition(savedPosition);
                    }

                    //offline
                    dataBase.activityDao().insertAllActivities(activityDataList);
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // firstTime is cleared only here, so until one page succeeds every retry shows
                    // the blocking dialog again.
                    firstTime = false;
                } else {
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // data_size is nonzero once any page has loaded, so a non-success status after
                    // that shows the end-of-list message and before that the nothing-found
                    // message. RETRY repeats the request with the same flag and offset.
                    if (data_size != 0) {
                        Snackbar snackbar = Snackbar.make(baseLayout,  "No more activities!", Snackbar.LENGTH_INDEFINITE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.Closed));

                        snackbar.setAction("RETRY", view -> getActivityData(flag));
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_INDEFINITE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                        snackbar.setAction("RETRY", view -> getActivityData(flag));
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                }
            } catch (JSONException | ParseException | NumberFormatException e) {
                // Reached for malformed JSON, a missing required key, an unparseable date or a
                // non-numeric laggingPeriod; the indicators are cleared and RETRY requests the
                // same offset again.
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_INDEFINITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", view -> getActivityData(flag));
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();

                e.printStackTrace();

            }

        }, error -> {

            // Volley network and timeout errors arrive here once its retry policy is used up.
            if (loadingDialog != null) {
                dismissDialog.dismissProgressDialog(loadingDialog);
            }
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_INDEFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setAction("RETRY", view -> getActivityData(flag));
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("programStatusId", "1");
                params.put("programId", projects.getProjectId());
                params.put("empId", users.getEmployee_id());
                params.put("limit", String.valueOf(limit));
                params.put("offset", String.valueOf(offset));
                params.put("activityName", activityName);
                params.put("wbsLeve11", wbsLevel1);
                params.put("wbsLevel2", wbsLevel2);
                if (flag == 0) {
                    params.put("status", finalS);
                }else{
                    params.put("status", "");
                }
                System.out.println("params:::"+params);
                return params;
            }
        };

        // Initial timeout of 180000 ms with one retry; Volley grows the timeout by the backoff
        // multiplier, so the retry waits up to 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new RequestQueue is started for every page request, and its cache is cleared after the
        // request is added.
        RequestQueue queue = Volley.newRequestQueue(this.getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Counts pending offline updates first, then subscribes to Constants.isConnected on an io
     * thread and handles its Boolean on the main thread. When true with nothing pending, the first
     * page is fetched from the server; otherwise the cached list is shown and, if updates are
     * pending, a snackbar offers submitData. Errors from the check are ignored.
     */
    private void getOfflineData(){
        int pendingCount = dataBase.updateActivityDao().getUpdatesNo(projects.getProjectId(),users.getEmployee_id());
        Constants.isConnected(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            if (pendingCount > 0) {
                                snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.no_of_pending_updates)+" "+pendingCount, Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction("SYNC", view -> submitData());
                                snackbar.show();
                                getDataFromDB();
                            }else{
                                getActivityData(0);
                            }
                        }else{
                            getDataFromDB();
                            if (pendingCount > 0) {
                                snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.no_of_pending_updates)+" "+pendingCount, Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction("SYNC", view -> submitData());
                                snackbar.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //show data from database
    private void showData(int flag){
        // Flag 0 keeps only rows whose statusId equals this screen's status code; any other flag
        // shows the list unchanged. For titles other than the three statuses the code is empty, so
        // flag 0 keeps only rows with an empty statusId.
        List<ActivityData> list = new ArrayList<>();
        if (flag == 0){
            statusCode = "";
            switch (status){
                case "Not Started":
                    statusCode = "1";
                    break;
                case "Work in Progress":
                    statusCode = "2";
                    break;
                case "Closed":
                    statusCode = "3";
                    break;
            }
            for (int i=0;i<activityDataList.size();i++){
                ActivityData data = activityDataList.get(i);
                if (data.getStatusId().equalsIgnoreCase(statusCode))
                    list.add(data);
            }
        }else{
            list = activityDataList;
        }

        if (list.size() > 0) {
            number_txt.setText(totalRecords+" Items");
            recyclerView.setVisibility(View.VISIBLE);
            error_txt.setVisibility(View.GONE);

            // With the hasGroup extra the filter button is hidden and only rows whose program
            // group equals the groupname extra are shown; if none match, the title card is hidden
            // as well.
            if (getIntent().hasExtra("hasGroup")) {
                filterBtn.setVisibility(View.GONE);
                getGroupWiseActivityList(getIntent().getStringExtra("groupname"));
                if (groupActivityList.size() > 0) {
                    activityAdapter.updateList(groupActivityList);
                } else {
                    openTitle_card.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    error_txt.setVisibility(View.VISIBLE);
                }
            } else {
                activityAdapter.updateList(list);
            }

            activityAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            error_txt.setVisibility(View.VISIBLE);

        }
        // The count shows the server's totalRecords, not the size of the list on screen.
        number_txt.setText(totalRecords+" Items");
    }

    /**
     * Narrows activityDataList locally by WBS code (parentRef) and transName (subRef), ignoring
     * case. With both ALL every row is kept; an empty argument leaves that side untested, and ALL
     * on one side tests only the other. For example, parentRef A with subRef "" keeps rows whose
     * wbsCode is A, and ALL with subRef X keeps rows whose transName is X.
     */
    private void filterList(String parentRef, String subRef) {
        tempDropdown = new ArrayList<>();
        if (subRef.equalsIgnoreCase("All") && parentRef.equalsIgnoreCase("All")){
            // This shares the same list object, so later changes to activityDataList also show
            // through tempDropdown.
            tempDropdown = activityDataList;
        } else {
            for (ActivityData item : activityDataList) {
                if (subRef.equalsIgnoreCase("")) {
                    if (item.getWbsCode().equalsIgnoreCase(parentRef)) {
                        tempDropdown.add(item);
                    }
                } else {
                    if (parentRef.equalsIgnoreCase("")) {
                        if (item.getTransName().equalsIgnoreCase(subRef)) {
                            tempDropdown.add(item);
                        }
                    } else {
                        if (item.getWbsCode().equalsIgnoreCase(parentRef) && item.getTransName().equalsIgnoreCase(subRef)) {
                            tempDropdown.add(item);
                        }
                    }
                }
                if (parentRef.equalsIgnoreCase("All")){
                    if (item.getTransName().equalsIgnoreCase(subRef)) {
                        tempDropdown.add(item);
                    }
                }else{
                    if (subRef.equalsIgnoreCase("All")){
                        if (item.getWbsCode().equalsIgnoreCase(parentRef)) {
                            tempDropdown.add(item);
                        }
                    }
                }

            }
        }
        activityAdapter.updateList(tempDropdown);
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        if (tempDropdown.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            error_txt.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            error_txt.setVisibility(View.GONE);
        }
        // Unlike showData, the count here is the size of the filtered list.
        number_txt.setText(tempDropdown.size()+" Items");
    }

    /**
     * Both lists get their ALL entry at index 0 before Webservice.getGroupData receives them.
     */
    private void init() {
        groupList = new ArrayList<>();
        groupList.add("ALL");
        transList = new ArrayList<>();
        transList.add("ALL");
        //fetch data from api
        webservice.getGroupData(groupList, transList);
    }

    /**
     * Handles row clicks: the clicked view's tag must hold its ViewHolder, whose adapter position
     * selects the ActivityData. That item is sent to ActivityDetails along with the project, user,
     * project list, permission, status and the adapter's percentCompletion, plus a dashboard
     * marker when this screen received one; the row view becomes the shared element named card.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            ActivityData data = activityAdapter.getItem(position);
            Intent intent = new Intent(getApplicationContext(), ActivityDetails.class);
            Bundle extras = new Bundle();
            extras.putSerializable("projects", projects);
            extras.putSerializable("users", users);
            extras.putSerializable("activityData", data);
            extras.putSerializable("projectList", projectList);
            extras.putSerializable("permission", permission);

            extras.putString("BASE_URL", BASE_URL);
            extras.putString("percentCompletion", String.valueOf(activityAdapter.getPercentCompletion()));
            extras.putString("status", status);

            if (getIntent().hasExtra("dashboard")) {
                intent.putExtra("dashboard", "yes");
            }
            intent.putExtras(extras);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(OpenActivity.this, view, "card");

            startActivity(intent, options.toBundle());

        }
    };

    /**
     * Case-insensitive substring search over the description and transName of the list in view.
     * The source is the group list when hasGroup is present, tempDropdown when transSelected is
     * non-empty, and activityDataList otherwise. For example, text "pour" keeps a row described
     * "Slab Pouring".
     */
    public void filter(String text) {
        List<ActivityData> temp = new ArrayList<>();
        List<ActivityData> tempList = new ArrayList<>();
        if (getIntent().hasExtra("hasGroup")) {
            tempList = groupActivityList;
        } else {
            if (groupSelected != null && !transSelected.isEmpty()) {
                tempList = tempDropdown;
            } else if (transSelected != null && !transSelected.isEmpty()) {
                tempList = tempDropdown;
            } else {
                tempList = activityDataList;
            }
        }
        for (ActivityData item : tempList) {
            if (item.getActivityDesc().toLowerCase().contains(text.toLowerCase()) || item.getTransName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(item);
            }
        }
        activityAdapter.updateList(temp);
        number_txt.setText(totalRecords+" Items");
    }

    /**
     * Rebuilds groupActivityList from scratch with the rows whose program group matches, ignoring
     * case.
     */
    private void getGroupWiseActivityList(String groupname) {
        groupActivityList = new ArrayList<>();
        for (int i = 0; i < activityDataList.size(); i++) {
            if (activityDataList.get(i).getProgramGroup().equalsIgnoreCase(groupname)) {
                groupActivityList.add(activityDataList.get(i));
            }
        }
    }

    /**
     * Hardware back closes an open search like the toolbar button does, but leaves
     * searchNumber_txt as it is and finishes without the slide animation.
     */
    @Override
    public void onBackPressed() {
        if (search_til.getVisibility() == View.VISIBLE) {
            search_til.setVisibility(View.GONE);
            openTitle_card.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else {
            finish();
        }
    }

    public void saveSubdivisions() {

    }

    /**
     * Uses the focused view's window token; with nothing focused the keyboard is left as it is,
     * and any exception is only logged.
     */
    private void hideKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception::::", e.toString());
        }
    }

    // OFFLINE DATA
    @Override
    public void getDataFromDB(){

        // Loads cached activities for this project and status code, passing the empty code for
        // non-status titles unchanged. getCompleteData displays the result before the size check,
        // so an empty cache first shows the empty view and then requests the first page from the
        // server.
        statusCode = "";
        switch (status){
            case "Not Started":
                statusCode = "1";
                break;
            case "Work in Progress":
                statusCode = "2";
                break;
            case "Closed":
                statusCode = "3";
                break;
        }
        // Replaces activityDataList with the cached rows; a later page response appends to this
        // list.
        activityDataList = dataBase.activityDao().getActivityByProject(projects.getProjectId(),statusCode);
        getCompleteData(activityDataList);
        if (activityDataList.size() == 0){
            getActivityData(0);
        }
    }

    /**
     * Makes two passes over the cached rows: the first attaches stored subcontractors and the
     * second rebuilds the quantity and colour lists from stored history, both looked up by
     * activity id and the row's project id. It ends by showing every row through showData(1).
     */
    private void getCompleteData(List<ActivityData> data){
        for (int i = 0; i < data.size(); i++){
            ActivityData element = data.get(i);
            String activityId = element.getActivityId();
            String projectId = element.getProjectId();
            List<Subcontractor> subcons = dataBase.subconDao().getSubcontractors(activityId,projectId);
            element.setSubcontractorList(subcons);
        }
        for (int i = 0; i < data.size(); i++){
            ActivityData element = data.get(i);
            String activityId = element.getActivityId();
            String projectId = element.getProjectId();
            List<DaysHistory> daysHistories = dataBase.historyDao().getHistory(activityId, projectId);
            List<String> qtyList = new ArrayList<>();
            ArrayList<String> colorList = new ArrayList<>();
            // History is read from last to first; if the DAO returns rows in the order
            // getActivityData inserted them (days_1 to days_7), the lists come out days_7 first,
            // matching the network path.
            for (int j = daysHistories.size()-1; j >= 0; j--){
                DaysHistory history = daysHistories.get(j);
                qtyList.add(history.getQty());
                colorList.add(history.getColor());
            }

            element.setLastUpdated(qtyList);
            element.setColorList(colorList);
        }
        showData(1);
    }


    /**
     * Uploads each queued update for this project and employee as its own UpdateActivity POST,
     * with that update's subcontractor rows packed into subConObj JSON; updates whose JSON cannot
     * be built are skipped. The requests are only queued here: the dialog is dismissed and
     * getActivityData(1) is called right after the loop, without waiting for any response.
     */
    private void submitData() {
        // The user cannot cancel the upload dialog while it is shown.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.uploading_activity_dialog);
        loadingDialog.show();

        String serverUrl = BASE_URL + "UpdateActivity";

        String projectId = projects.getProjectId();
        String empId = users.getEmployee_id();
        List<UpdateActivityModel> data = dataBase.updateActivityDao().getUpdates(projectId,empId);
        for (int i = 0; i < data.size(); i++) {

            UpdateActivityModel model = data.get(i);
            String sno = model.getActivityId();
            List<UpdateSubConModel> subConData = dataBase.updateSubconDao().getSubConByActivity(sno,projectId,empId);

            String subConObjData = getSubConJSONFromDB(subConData,model);
            if (subConObjData != null) {
               // The model's values are copied into effectively final locals so that the getParams
               // override can read them when Volley builds the body, after this loop iteration has
               // finished.
               String finalSubConObjData = subConObjData;
                String actuaQty = model.getActualQty();
                String remarks = model.getRemarks();
                String labourCount = model.getLabourCount();
                String manHours = model.getManHours();
                String programId = model.getProjectId();
                String employeeId = model.getEmpId();
                String activityId = model.getActivityId();
                String creationDate = model.getCreationDate();
                String delayReason = model.getDelay();
                model.getLabourCount();
                model.getManHours();
                String imageText = model.getImageTxt();
                String statusId = model.getStatusId();
                String towerId = model.getTowerId();
                String layoutId = model.getLayoutId();
                String backDateEntry = model.getBackDate();
                String shift = model.getNightShift();
                int finalI = i;
                String finalProjectId = projectId;
                StringRequest request = new StringRequest(Request.Method.POST, serverUrl, response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {
                            for (int j = 0; j < subConData.size(); j++){
                            }
                            // On success the cached activity is updated through updateStatus for
                            // this activity and project.
                            dataBase.activityDao().updateStatus(activityId,finalProjectId);
                        }else{
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // A malformed response is reported per request with a short snackbar.
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                        e.printStackTrace();
                    }
                }, error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("programid", programId);
                        params.put("sno", activityId);
                        params.put("remarks", remarks);
                        params.put("actualqty", actuaQty);
                        params.put("actionstatus", statusId);
                        params.put("labour", labourCount);
                        params.put("manHrs", manHours);
                        params.put("empId", employeeId);
                        params.put("imagetext", imageText);
                        params.put("delay", delayReason);
                        params.put("subConObj", finalSubConObjData);
                        params.put("towerId", towerId);
                        params.put("layoutId", layoutId);
                        params.put("creationDate", creationDate);
                        params.put("backDateEntry", backDateEntry);
                        params.put("nightShift", shift);
                        System.out.println("Update PARAMS"+ finalI +":::::::"+params.toString());
                        return params;
                    }
                };
                // Caching is off and there are no retries: each update gets a single attempt with
                // an 18000 ms timeout.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
                // Each update gets its own RequestQueue, built on the activity context.
                RequestQueue queue = Volley.newRequestQueue(this);
                queue.add(request);
                queue.getCache().clear();
            }
        }
        dismissDialog.dismissProgressDialog(loadingDialog);
        getActivityData(1);
    }

    /**
     * Builds the subConObj parameter from the update's location, element, tower, layout and
     * milestone values, with manhrsLost taken from getManHours, plus one object per subcontractor
     * row. Each loop pass adds exactly one array entry, so the length check matches unless an
     * exception is thrown, and only then is null returned and the update skipped by submitData.
     */
    private String getSubConJSONFromDB(List<UpdateSubConModel> data,UpdateActivityModel model) {
        String subConObj = null;
        JSONObject subConObject = new JSONObject();

        try {
            subConObject.put("location", model.getLocationId());
            subConObject.put("element", model.getElementId());
            subConObject.put("towerId", model.getTowerId());
            subConObject.put("layoutId", model.getLayoutId());
            subConObject.put("milstoneStatus", model.getMilestoneStatus());
            subConObject.put("manhrsLost", model.getManHours());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                UpdateSubConModel subCon = data.get(i);
                jsonObject.put("qty", subCon.getQty());
                jsonObject.put("count", subCon.getLabourCount());
                jsonObject.put("hrs", subCon.getHrs());
                jsonObject.put("remarks", subCon.getRemarks());
                jsonObject.put("name", subCon.getName());
                jsonObject.put("type", subCon.getType());
                jsonArray.put(jsonObject);
            }
            if (jsonArray.length() == data.size()) {
                subConObject.put("subConArray", jsonArray);
                subConObj = subConObject.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return subConObj;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pending-updates text every time the screen comes back to the foreground,
        // for example after ActivityDetails closes, reading the count synchronously on the main
        // thread.
        int no = dataBase.updateActivityDao().getUpdatesNo(projects.getProjectId(),users.getEmployee_id());
        pending_entries.setText(getResources().getString(R.string.no_of_pending_updates)+" "+no);
    }

}
