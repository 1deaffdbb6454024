/*
 * Builds a management dashboard screen from a series of HTTP GET calls, each sent as a Volley
 * StringRequest to an endpoint appended to BASE_URL, parsed on the main thread with org.json or
 * Gson, and shown in its own card. onCreateView binds the views, writes the date headers and loads
 * the saved WBS group selection. onResume then fires the plan-versus-actual, resource, notice,
 * group, progress, quantity and constraint requests, and the project-level cards are made visible
 * only when pID is neither empty nor "0". Picking a past day in the date picker stores it in
 * date_txt and reruns the date-aware requests. The requests share buId, pID, divid, date_txt, role
 * and wbsSelection, and two loading dialogs that different requests show and dismiss.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Models.DashProgressModel;
import com.nortavex.Models.DashQtyModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardManagementInfoFragment extends Fragment {

    /**
     * Supplies the project id for the saved-selection key and the project name for the first
     * quantity info row; it is serialized in onSaveInstanceState.
     */
    private Projects projects;
    /**
     * Prefix that every endpoint path is appended to directly, so a prefix ending in "/" gives
     * prefix + "selectAPI?id=1"; it stays empty until the constructor or onCreate sets it.
     */
    private String BASE_URL = "";
    private Context context;
    /**
     * Paging window for the constraint list: offset is the number of records skipped and limit the
     * page size, so offset 10 with limit 5 asks for records 11 to 15. The next and back buttons
     * move offset by exactly one limit.
     */
    int constraint_offset = 0;
    int constraint_limit = 5;
    TextView total_count_constraint_to_fulkitting_txt;
    ImageView fulkitting_constraint_back_btn;
    ImageView fulkitting_constraint_next_btn;
    RecyclerView recyclerView;
    RecyclerView dashDpr_constraintToFulkittingRecycler;
    private Permission permission;
    DashDPRManagementAdapter adapter;
    ArrayList<DPRSubconMaster> buList;
    TextView name_constraint_to_fulkitting_txt;
    TextView time_constraint_to_fulkitting_txt;


    /**
     * Holds the last URL built by getData or getConstraintToFulkitting; each of them overwrites
     * it, so its value depends on which of the two built a request most recently.
     */
    String DPR_MANAGEMENT_URL = "";
    /**
     * format ("#.##") writes the totals, and decimalFormat ("#") rounds amounts to whole numbers
     * before they are summed. DecimalFormat rounds half-even by default, so 12.5 becomes "12" and
     * 13.5 becomes "14"; neither pattern groups digits, so the output parses back with
     * Integer.parseInt.
     */
    DecimalFormat format;
    /**
     * Sent unchanged as the role query parameter of the quantity summary and quantity info
     * requests.
     */
    int role = -1;
    /**
     * loadingDialog covers the resource, notice, group, quantity and progress requests, while
     * loadingDialog2 covers the plan-versus-actual and constraint requests; both use the same
     * layout, and dismissing one leaves the other as it is.
     */
    Dialog loadingDialog;
    Dialog loadingDialog2;
    DecimalFormat decimalFormat;

    TextView dprError_txt;
    private String TAG = getClass().getSimpleName();
    List<DashDPRManagement> dprList;
    List<ConstraintToFulkittingDPRModel> constraintToFulkittingDPRModelList;
    List<DashQtyModel> qtyList;
    /**
     * Division id; getData turns a null or empty value into "0" in this field itself, while
     * getResourceData only normalises a local copy.
     */
    String divid = "";


    TextView dprFTM_txt;
    TextView dprLastDay_txt;
    TextView dprMonth_txt;
    TextView dprToday_txt;
    TextView qtySummary_txt;
    TextView qtySummary_error_txt;
    TextView progress_errorTxt;


    RecyclerView resRecyclerView;
    TextView resError_txt;
    TextView resLastDay_txt;

    DashboardQtySummaryAdapter qtySummaryAdapter;

    ConstraintToFulkittingMgmtAdapter constraintToFulkittingMgmtAdapter;
    DashQtySummaryAdapter qtyInfoAdapter;
    DashboardProgressAdapter progressAdapter;
    TextView resMonth_txt;
    TextView projectLabel_txt;
    TextView monthlySummaryDash_txt;
    TextView error_constraintToFulkittingTxt;
    TextView resourceBud_graph_txt;
    TextView resProjectLabel_txt;
    TextView constraints_to_fulkitting_txt;
    DashResourceManagementAdapter resAdapter;
    List<DashResourceManagement> resList;
    ScrollView scrollview;

    LinearLayout dprSummary_ll;

    CoordinatorLayout baseLayout;
    private Users users;
    TextView noticeBoard_heading, noticeBoard_msg, noticeBoard_creatorTxt, noticeBoard_timeTxt;
    LinearLayout noticeView_ll;
    CardView noticeCard;
    CardView constraintToFulkittingCard;
    CardView progressCard;
    CardView qtyInfo_card;
    TextView progressTxt;
    TextView qtyInfoHeading_txt;
    RecyclerView qtyRecycler;
    CardView qtySummaryCard;
    List<DashProgressModel> progressModels;
    ImageView dateFilterBtn;
    TextView qtyInfoDate_txt;
    TextView qtyInfoError_txt;
    RecyclerView qtyInfoRecycler;
    String buId;
    String pID;
    /**
     * Day sent as the date query parameter; it stays empty until a day is picked, and the requests
     * then carry "date=" with no value.
     */
    String date_txt = "";
    ArrayList<String> ignoreList;
    Gson gson;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Seeds the year, month and day the date picker opens on; onCreateView resets it to the
     * current moment.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Set once a day is picked, so a recreated view leaves the date headers as the layout defines
     * them instead of writing today and yesterday.
     */
    boolean isDateSelected = false;
    GroupSelectionAdapter gpAdapter;
    /**
     * WBS groups chosen for the quantity summary, stored per employee and project through
     * Constants.saveArrayList and read back with Constants.getSavedSelectionList.
     */
    List<DPRSubconMaster> selectedList;
    List<DPRSubconMaster> defaultList;
    Button selectActivity;
    /**
     * groups holds one entry per row of the group response, nameList the distinct wbsCode values
     * in first-seen order, and groupList one merged entry per name, built by groupSort.
     */
    List<ProgramGroup> groups;
    ArrayList<String> nameList;
    ArrayList<DPRSubconMaster> projectList;
    ArrayList<DPRSubconMaster> groupList;
    Dialog dialog;
    List<DashQtyInfoModel> qtyModelArrayList;
    /**
     * Comma-joined ids from selectedList, rebuilt by getWBSString whenever the selection changes
     * and sent as wbsIds.
     */
    String wbsSelection = "";

    /**
     * Empty form the framework calls when it recreates the fragment; users and the ids are then
     * unset until onCreate restores them from the saved state.
     */
    public DashboardManagementInfoFragment() {
        format = new DecimalFormat("#.##");
        decimalFormat = new DecimalFormat("#");
        ignoreList = new ArrayList<>();
    }

    /**
     * Dependencies are passed in the constructor, not in arguments; they are kept in the saved
     * instance state and restored if the system recreates the fragment. The number formats used to
     * build the totals are created here, before any request runs.
     */
    public DashboardManagementInfoFragment(Projects projects, Users users2, String url_prefix, Context context, Permission permission, String bu_id, String proj_id, String divid) {
        this.projects = projects;
        this.users = users2;
        this.BASE_URL = url_prefix;
        this.context = context;
        this.permission = permission;
        buId = bu_id;
        pID = proj_id;
        this.divid = divid;
        format = new DecimalFormat("#.##");
        decimalFormat = new DecimalFormat("#");
        ignoreList = new ArrayList<>();
    }

    /**
     * The keys written here are the ones onCreate reads back. The Context is not stored, since
     * onCreate takes it from getActivity; putSerializable requires Projects, Users and Permission
     * to be Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("buId", buId);
        outState.putString("pID", pID);
        outState.putString("divid", divid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only while users is still null, which is the case after the empty constructor;
        // a fragment built with arguments keeps its own fields and ignores the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            buId = savedInstanceState.getString("buId");
            pID = savedInstanceState.getString("pID");
            divid = savedInstanceState.getString("divid");
            context = getActivity();
        }
    }


    /**
     * Shared no-op click handler handed to the list adapters.
     */
    View.OnClickListener onClickListener = view -> {

    };

    /**
     * The picked day keeps the current time of day from Calendar.getInstance, so today does not
     * compare as after now and is accepted, while tomorrow is rejected with a toast. date_txt is
     * set before the requests because each one reads it while building its URL.
     */
    DatePickerDialog.OnDateSetListener datepicker = (datePicker, year, month, day) -> {
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, day);
        Date todayDate = new Date();
        if (newDate.getTime().after(todayDate)) {
            Toast.makeText(context, "Cannot show data for future dates!", Toast.LENGTH_SHORT).show();
        } else {
            date_txt = Constants.dateFormat3.format(newDate.getTime());
            isDateSelected = true;
            // setDates moves newDate back one day, so it runs only after date_txt has been
            // formatted from the picked day.
            setDates(newDate);
            getApiSelect();
            getResourceData(buId, pID);
            // The quantity summary needs a concrete project, so it is skipped for an empty pID and
            // for the all-projects value "0".
            if (!pID.equalsIgnoreCase("") && !pID.equalsIgnoreCase("0")) {
                getQtySummary(wbsSelection, date_txt);

            }
            getProgressSummary();
        }
    };

    /**
     * Writes the month and today labels from the picked day, then the last-day, FTM and resource
     * last-day labels from the day before. It moves the passed Calendar back one day, so the
     * caller sees the previous day afterwards; picking the first of a month puts the last-day
     * labels on the last day of the previous month.
     */
    private void setDates(Calendar newDate) {
        Date date = newDate.getTime();
        dprMonth_txt.setText(Constants.readShortMonthFormat.format(date));
        dprToday_txt.setText(Constants.readShortDateFormat.format(date));
        newDate.add(Calendar.DATE, -1);
        Date yesterday = newDate.getTime();
        dprLastDay_txt.setText(Constants.readShortDateFormat.format(yesterday));
        dprFTM_txt.setText("FTM till " + Constants.readShortDateFormat.format(yesterday));
        resLastDay_txt.setText(Constants.readShortDateFormat.format(yesterday));
        resMonth_txt.setText(Constants.readShortMonthFormat.format(date));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_mangement_info, container, false);

        GsonBuilder builder = new GsonBuilder();

        dashDpr_constraintToFulkittingRecycler = view.findViewById(R.id.dashDpr_constraintToFulkittingRecycler);
        fulkitting_constraint_next_btn = view.findViewById(R.id.fulkitting_constraint_next_btn);
        fulkitting_constraint_back_btn = view.findViewById(R.id.fulkitting_constraint_back_btn);
        constraints_to_fulkitting_txt = view.findViewById(R.id.constraints_to_fulkitting_txt);
        total_count_constraint_to_fulkitting_txt = view.findViewById(R.id.total_count_constraint_to_fulkitting_txt);
        name_constraint_to_fulkitting_txt = view.findViewById(R.id.name_constraint_to_fulkitting_txt);
        time_constraint_to_fulkitting_txt = view.findViewById(R.id.time_constraint_to_fulkitting_txt);
        error_constraintToFulkittingTxt = view.findViewById(R.id.dashDpr_error_constraintToFulkittingTxt);
        scrollview = view.findViewById(R.id.scrollview);
        gson = builder.create();
        Log.e(TAG, "DashboardManagementInfoFragment");

        String division = users.getRole();
        {
            if (users.getRoleId().equalsIgnoreCase("8") || division.equalsIgnoreCase("9")) {
                role = -1;
            }
            ignoreList.add("ALL");
            ignoreList.add("BOT");
            ignoreList.add("HO");
        }

        // Both dialogs get a transparent window background so only the dpr_loadingdialog content
        // is drawn, and being separate objects they are shown and dismissed independently by their
        // two groups of requests.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingDialog2 = new Dialog(context);
        loadingDialog2.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        recyclerView = view.findViewById(R.id.dashDpr_summaryRecycler);
        dprError_txt = view.findViewById(R.id.dashDpr_summaryTxt);
        dprMonth_txt = view.findViewById(R.id.dash_month);
        dprFTM_txt = view.findViewById(R.id.dash_ftm_yesterday);
        dprLastDay_txt = view.findViewById(R.id.dash_day0);
        dprToday_txt = view.findViewById(R.id.dash_day1);
        resError_txt = view.findViewById(R.id.dashRes_errorTxt);
        resLastDay_txt = view.findViewById(R.id.dashRes_yesterday);
        resMonth_txt = view.findViewById(R.id.dashRes_month);
        resProjectLabel_txt = view.findViewById(R.id.DashRes_project_label);
        resRecyclerView = view.findViewById(R.id.dash_resourceRecycler);
        projectLabel_txt = view.findViewById(R.id.dprSummary_projectLabel);
        baseLayout = view.findViewById(R.id.dashBoard_baseLayout);
        noticeBoard_heading = view.findViewById(R.id.noticeBoard_txt);
        noticeBoard_msg = view.findViewById(R.id.noticeBoard_message);
        noticeBoard_creatorTxt = view.findViewById(R.id.noticeBoard_creator_txt);
        noticeBoard_timeTxt = view.findViewById(R.id.noticeBoard_time_txt);
        noticeView_ll = view.findViewById(R.id.noticeView_ll);
        noticeCard = view.findViewById(R.id.noticeBoard_cardView);
        constraintToFulkittingCard = view.findViewById(R.id.card_view_constraint_to_fulkitting);
        dateFilterBtn = view.findViewById(R.id.filterBtn);
        monthlySummaryDash_txt = view.findViewById(R.id.programSummaryGraph_monthly_txt);
        resourceBud_graph_txt = view.findViewById(R.id.dash_resourceGraph_txt);
        qtyRecycler = view.findViewById(R.id.dash_qtySummary_Recycler);
        selectActivity = view.findViewById(R.id.qtySummary_selectActivityBtn);
        qtySummary_txt = view.findViewById(R.id.qty_summary_txt);
        qtySummary_error_txt = view.findViewById(R.id.dash_qtySummary_error);
        qtySummaryCard = view.findViewById(R.id.dash_qty_cardView);
        progressRecycler = view.findViewById(R.id.dash_progressSummary_Recycler);
        progressCard = view.findViewById(R.id.dash_progressSummary_cardView);
        progressTxt = view.findViewById(R.id.progress_summary_txt);
        progress_errorTxt = view.findViewById(R.id.dash_progressSummary_error);
        qtyInfoDate_txt = view.findViewById(R.id.dash_Qty_info_date);
        qtyInfoError_txt = view.findViewById(R.id.dash_Qty_info_errorTxt);
        qtyInfoRecycler = view.findViewById(R.id.dash_Qty_info_recycler);
        qtyInfoHeading_txt = view.findViewById(R.id.dash_Qty_info_txt);
        qtyInfo_card = view.findViewById(R.id.dash_Qty_info_cardView);

        // setHasFixedSize tells each RecyclerView that adapter changes do not alter its own size,
        // so it can skip a full relayout when its content changes.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        resRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        resRecyclerView.setHasFixedSize(true);
        qtyRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyRecycler.setHasFixedSize(true);
        progressRecycler.setLayoutManager(new LinearLayoutManager(context));
        progressRecycler.setHasFixedSize(true);
        qtyInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyInfoRecycler.setHasFixedSize(true);

        // Moves one page forward, e.g. offset 5 becomes 10, and refetches; the response hides this
        // button once offset plus limit exceeds the reported total.
        fulkitting_constraint_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                constraint_offset += constraint_limit;
                getConstraintToFulkitting(pID);

            }
        });

        // Steps back only while offset is above 0, so from offset 5 it returns to 0, and the
        // request then hides this button.
        fulkitting_constraint_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (constraint_offset > 0) {
                    constraint_offset -= constraint_limit;
                    getConstraintToFulkitting(pID);

                }


            }
        });


        dashDpr_constraintToFulkittingRecycler.setLayoutManager(new LinearLayoutManager(context));
        dashDpr_constraintToFulkittingRecycler.setHasFixedSize(true);
        // Labels the quantity info card with Constants.getLastDate(1); the date picker does not
        // update this label.
        qtyInfoDate_txt.setText(Constants.getLastDate(1));
        Typeface boldItalic = Typeface.createFromAsset(context.getAssets(),
                "font/roboto_bolditalic.ttf"); // create a typeface font with Assets and the name of the font file
        monthlySummaryDash_txt.setTypeface(boldItalic);
        resourceBud_graph_txt.setTypeface(boldItalic);
        noticeBoard_heading.setTypeface(boldItalic);


        // Only logs when the scroll position reaches the bottom of the first child; it triggers no
        // loading.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollview.getChildAt(0).getBottom() <= (scrollview.getHeight() + scrollview.getScrollY())) {
                    //scroll view is at bottom
                    Log.e(TAG, "scroll view is at bottom");
                }
            }
        });


        // Fills the same labels as setDates but from the current date, on a local Calendar, so the
        // calendar field is not moved.
        if (!isDateSelected) {
            Date date = new Date();
            Calendar c = Calendar.getInstance();

            dprMonth_txt.setText(Constants.readShortMonthFormat.format(date));
            resMonth_txt.setText(Constants.readShortMonthFormat.format(date));
            dprToday_txt.setText(Constants.readShortDateFormat.format(date));

            c.add(Calendar.DATE, -1);
            Date preDate = c.getTime();
            dprLastDay_txt.setText(Constants.readShortDateFormat.format(preDate));
            resLastDay_txt.setText(Constants.readShortDateFormat.format(preDate));
            dprFTM_txt.setText("FTM till " + Constants.readShortDateFormat.format(preDate));


        }
        // calendar is reset to now on each view creation, so the picker opens on today rather than
        // on a previously picked day.
        calendar = Calendar.getInstance();
        dateFilterBtn.setOnClickListener(v -> {
            new DatePickerDialog(context,
                    datepicker, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Starts with an empty selection and replaces it with the list saved under employeeId +
        // "saved_wbs_selection_list" + projectId; employee 12 and project 7 give the key
        // "12saved_wbs_selection_list7". getProgramGroups later rebuilds selectedList the same
        // way, falling back to default groups.
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> subconMasters = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId(), context);
        if (subconMasters != null) {
            selectedList = subconMasters;
        }
        wbsSelection = getWBSString();

        // The inner test passes for any non-empty pID, "0" included, so this runs when buId is not
        // "-1" and pID is non-empty, with an empty date_txt unless a day was picked earlier.
        if (!buId.equalsIgnoreCase("-1") && (!pID.equalsIgnoreCase("") || pID.equalsIgnoreCase("0"))) {
            getQtySummary(wbsSelection, date_txt);

        }
        // Opens a dialog that lists groupList from groupSort through GroupSelectionAdapter,
        // together with the current selectedList; the popup's search button is hidden.
        selectActivity.setOnClickListener(view1 -> {
            dialog = new Dialog(context);
            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater1 != null) {
                View view2 = inflater1.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = view2.findViewById(R.id.material_popup_recycler);
                Button selectBtn = view2.findViewById(R.id.material_popup_selectBtn);
                EditText searchET = view2.findViewById(R.id.material_popup_search_et);
                TextView title = view2.findViewById(R.id.material_popup_title);
                ImageView searchBtn = view2.findViewById(R.id.material_popup_search);
                searchBtn.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                gpAdapter = new GroupSelectionAdapter(context, groupList, selectedList, 9);
                gpAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(gpAdapter);

                // A null selection keeps the dialog open. Otherwise the choice is saved, the id
                // string is rebuilt, and the quantity summary is refetched with the current
                // date_txt before the dialog closes.
                selectBtn.setOnClickListener(v1 -> {
                    selectedList = gpAdapter.getSelectedList();
                    if (selectedList != null) {
                        saveSelection();
                        wbsSelection = getWBSString();
                        getQtySummary(wbsSelection, date_txt);
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view2);
                dialog.show();
            }
        });

        return view;
    }

    /**
     * Runs on every resume, so returning to the screen refetches all cards. buId "-1" skips the
     * plan-versus-actual and resource requests, and an empty pID becomes "0" only inside that
     * branch; with buId "-1" it stays empty, and the later check still treats it as no project.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!buId.equalsIgnoreCase("-1")) {

            getApiSelect();
            if (pID.equalsIgnoreCase("")) {
                pID = "0";
            }
            getResourceData(buId, pID);
        }
        // Project-level cards load and show only for a specific project; the quantity summary card
        // and its button are hidden in both branches.
        if (!pID.equalsIgnoreCase("0") && !pID.equalsIgnoreCase("")) {
            getNoticeData(pID);
            noticeCard.setVisibility(View.VISIBLE);
            noticeBoard_heading.setVisibility(View.VISIBLE);
            getProgramGroups();
            selectActivity.setVisibility(View.GONE);
            qtySummary_txt.setVisibility(View.GONE);
            qtySummaryCard.setVisibility(View.GONE);
            getProgressSummary();
            progressCard.setVisibility(View.VISIBLE);
            progressTxt.setVisibility(View.VISIBLE);
            getQtyInfo();
            qtyInfo_card.setVisibility(View.VISIBLE);
            qtyInfoHeading_txt.setVisibility(View.VISIBLE);
            getConstraintToFulkitting(pID);
            constraintToFulkittingCard.setVisibility(View.VISIBLE);
            constraints_to_fulkitting_txt.setVisibility(View.VISIBLE);
        } else {
            noticeCard.setVisibility(View.GONE);
            noticeBoard_heading.setVisibility(View.GONE);
            selectActivity.setVisibility(View.GONE);
            qtySummary_txt.setVisibility(View.GONE);
            qtySummaryCard.setVisibility(View.GONE);
            progressCard.setVisibility(View.GONE);
            progressTxt.setVisibility(View.GONE);
            qtyInfo_card.setVisibility(View.GONE);
            qtyInfoHeading_txt.setVisibility(View.GONE);
            constraints_to_fulkitting_txt.setVisibility(View.GONE);
            constraintToFulkittingCard.setVisibility(View.GONE);
        }
        // Chooses the first-column label. Traced: buId "" with divid "0" gives Division, buId ""
        // with divid "5" gives Segment, buId "3" with divid "5" gives Project, and an empty divid
        // gives Division. getData rewrites an empty divid to "0", so a later resume with a
        // non-empty buId gives Project.
        if ((!buId.equalsIgnoreCase("") || divid == null || !divid.equalsIgnoreCase("0")) && (divid == null || !divid.isEmpty()))
        {
            if (!(divid == null) && !divid.equalsIgnoreCase("0") && !divid.isEmpty()) {
                if (buId.equalsIgnoreCase("")) {
                    projectLabel_txt.setText("Segment");
                    resProjectLabel_txt.setText("Segment");
                } else {
                    projectLabel_txt.setText("Project");
                    resProjectLabel_txt.setText("Project");
                }
            } else {
                projectLabel_txt.setText("Project");
                resProjectLabel_txt.setText("Project");
            }
        } else {
            projectLabel_txt.setText("Division");
            resProjectLabel_txt.setText("Division");
        }

    }

    /**
     * Kept so getApiSelect reuses one queue and onDestroy can stop it; the other request methods
     * build a new queue per call and keep no reference to it.
     */
    private RequestQueue apiSelectQueue;

    /**
     * Stopping the queue halts its dispatchers, so a pending selectAPI request is not processed
     * further, and clearing the field lets a later getApiSelect build a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiSelectQueue != null) {
            apiSelectQueue.stop();
            apiSelectQueue = null;
        }
    }

    /**
     * Asks the server which plan-versus-actual endpoint to use. A success whose data.fld_fcn_name
     * is "dpr_dash" passes data.fld_value to getData, and any other name does nothing. A
     * non-success status, a parse error and a network error each dismiss loadingDialog and show a
     * snackbar whose RETRY action calls this method again.
     */
    private void getApiSelect() {
        String URL = BASE_URL + "selectAPI?id=1";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when status is absent, which sends the response to the
                    // catch branch and its retry snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        if (jsonObject1 != null) {
                            String value = jsonObject1.optString("fld_value");
                            String api_status = jsonObject1.optString("fld_fcn_name");
                            if (api_status.equalsIgnoreCase("dpr_dash")) {
                                getData(buId, pID, value);
                            }
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getApiSelect();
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
                            getApiSelect();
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
                        getApiSelect();
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Per Volley's DefaultRetryPolicy this means a 180000 ms timeout, one retry and a backoff
        // multiplier of 1, so the retry keeps the same 180 s timeout and one call can wait about
        // 360 s. Every request in this class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        // One queue is kept for these calls, and its cache is cleared after adding, so repeated
        // refreshes never reuse a cached response.
        if (apiSelectQueue == null) {
            apiSelectQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue queue = apiSelectQueue;
        queue.add(request);
        queue.getCache().clear();
    }


    /**
     * Shows loadingDialog2, builds the plan-versus-actual URL for the version given in val, and
     * turns each project row of the response into a DashDPRManagement for the summary list.
     */
    private void getData(String buid, String pid, String val) {
        loadingDialog2.show();

        dprList = new ArrayList<>();
        // This writes the field itself, so later requests and the label logic in onResume also see
        // "0"; bu, by contrast, is normalised only locally.
        if ((divid == null) || divid.isEmpty()) {
            divid = "0";
        }
        String bu = buid;
        if (bu == null || bu.isEmpty()) {
            bu = "0";
        }

        // any other value keeps the previously built URL
        String name = BASE_URL + "getMonthAndDayWisePlanVsActualByBusinessUnit";
        // Example: val "1" with buid "", pid "0", no picked day and divid null gives BASE_URL +
        // "getMonthAndDayWisePlanVsActualByBusinessUnitV2?buId=0&projectId=0&date=&divId=0"; val
        // "2" gives the same query on the name without V2.
        if (val.equalsIgnoreCase("1")) {


            name = BASE_URL + "getMonthAndDayWisePlanVsActualByBusinessUnitV2";
            DPR_MANAGEMENT_URL = name + "?buId=" + bu + "&projectId=" + pid + "&date=" + date_txt + "&divId=" + divid;

        } else if (val.equalsIgnoreCase("2")) {
            DPR_MANAGEMENT_URL = name + "?buId=" + bu + "&projectId=" + pid + "&date=" + date_txt + "&divId=" + divid;
        }

        Log.e(TAG, DPR_MANAGEMENT_URL);

        // dprList was replaced before the request, so rows from an earlier response are dropped. A
        // non-success status changes no view, and the previous adapter stays on screen.
        StringRequest request = new StringRequest(DPR_MANAGEMENT_URL, response -> {
            try {
                Log.e(TAG, "response_DPR_MANAGEMENT_URL=" + response);
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {

                    JSONArray jsonArray = json.getJSONArray("data");
                    int total_monthPlan1 = 0;

                    int total_ftmPlan1 = 0;
                    int total_lastDayPlan1 = 0;

                    int total_ftmActual1 = 0;
                    int total_lastDayActual1 = 0;
                    int total_todayPlan1 = 0;
                    int i_daily_progress_report;
                    for (i_daily_progress_report = 0; i_daily_progress_report < jsonArray.length(); i_daily_progress_report++) {
                        JSONObject object = jsonArray.getJSONObject(i_daily_progress_report);

                        DashDPRManagement dprModal = new DashDPRManagement();
                        String dashboardSummeryVal = object.optString("monthlyPlanAmount", "0");
                        String dashboardSummeryVal_1day = object.optString("yestActualAmount", "0");
                        String mtdActual = object.optString("monthlyActualAmountTillyes", "0");
                        String mtdPlan = object.optString("monthlyPlanAmountTillYes", "0");
                        String todayPlan = object.optString("todayPlanAmount", "0");
                        String lastDayPlan = object.optString("yestPlanAmount", "0");
                        String projectName_managementDashboard = object.optString("projectName", "");
                        Log.e(TAG, "i_daily_progress_report=" + i_daily_progress_report);
                        // Rows named ALL, BOT, HO or AL, in any case, are left out of both the
                        // list and the totals.
                        if (projectName_managementDashboard.equalsIgnoreCase("ALL") || projectName_managementDashboard.equalsIgnoreCase("BOT") || projectName_managementDashboard.equalsIgnoreCase("HO") || projectName_managementDashboard.equalsIgnoreCase("AL")) {
                            System.out.println("Skipped::" + projectName_managementDashboard);
                        } else {

                            dprModal.setProjectName(projectName_managementDashboard);
                            String value_str = dashboardSummeryVal;
                            dprModal.setMonthPlan(value_str);
                            dprModal.setFtmPlan(mtdPlan);
                            dprModal.setFtmActual(mtdActual);
                            dprModal.setLastDayPlan(lastDayPlan);
                            dprModal.setLastDayActual(dashboardSummeryVal_1day);
                            dprModal.setTodayPlan(todayPlan);
                            dprList.add(dprModal);
                            // Totals are summed only for the all-projects request (pid "0"). Each
                            // amount is parsed as a double, rounded with decimalFormat and parsed
                            // back, so "1234.56" adds 1235. A value parseDouble rejects, or a
                            // rounded value above Integer.MAX_VALUE, throws into the catch, and
                            // the previous list stays on screen.
                            if (pid.equalsIgnoreCase("0")) {
                                total_monthPlan1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(dashboardSummeryVal)));
                                total_ftmActual1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(mtdActual)));
                                total_ftmPlan1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(mtdPlan)));
                                total_lastDayPlan1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(lastDayPlan)));
                                total_lastDayActual1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(dashboardSummeryVal_1day)));
                                total_todayPlan1 += Integer.parseInt(decimalFormat.format(Double.parseDouble(todayPlan)));
                            }
                        }
                    }

                    // The Total: row goes last; format applied to the int totals writes plain
                    // digits, so 1235 stays "1235".
                    if (pid.equalsIgnoreCase("0")) {
                        DashDPRManagement dprModal = new DashDPRManagement();
                        dprModal.setProjectName("Total:");
                        dprModal.setMonthPlan(format.format(total_monthPlan1));
                        dprModal.setFtmPlan(format.format(total_ftmPlan1));
                        dprModal.setFtmActual(format.format(total_ftmActual1));
                        dprModal.setLastDayPlan(format.format(total_lastDayPlan1));
                        dprModal.setLastDayActual(format.format(total_lastDayActual1));
                        dprModal.setTodayPlan(format.format(total_todayPlan1));
                        dprList.add(dprModal);
                    }

                    if (dprList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        dprError_txt.setVisibility(View.GONE);
                        // Adapter mode depends on the raw buid argument and on the pID field, so
                        // an empty buid with a specific project still takes mode 1.
                        if (buid.equalsIgnoreCase("0") || pID.equalsIgnoreCase("0")) {
                            adapter = new DashDPRManagementAdapter(context, dprList, onClickListener, 0);
                        } else {
                            adapter = new DashDPRManagementAdapter(context, dprList, onClickListener, 1);
                        }

                        recyclerView.setAdapter(adapter);
                        dismissDialog.dismissProgressDialog(loadingDialog2);
                    } else {
                        dprError_txt.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Within the success branch the dialog is dismissed whether or not rows were
                    // found.
                    dismissDialog.dismissProgressDialog(loadingDialog2);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog2);
                e.printStackTrace();


            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog2);
            Log.e("VolleyError", error.toString());

        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        // Unlike getApiSelect, a new RequestQueue is built for each call and not kept in a field.
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Loads one page of the constraint list using constraint_offset and constraint_limit. The back
     * button is set from the offset before the request is sent, and the next button, the total,
     * the name and the time labels are set from the response.
     */
    private void getConstraintToFulkitting(String pid) {
        loadingDialog2.show();
        constraintToFulkittingDPRModelList = new ArrayList<>();
        if (constraint_offset <= 0) {
            fulkitting_constraint_back_btn.setVisibility(View.GONE);
        } else {
            fulkitting_constraint_back_btn.setVisibility(View.VISIBLE);
        }


        if (!(pid == null) && !pid.trim().isEmpty()) {
        }
        String sel_project_id = "0";
        Log.e(TAG, "sel_project_id=" + sel_project_id);
        // Example: offset 10 and limit 5 give
        // "getLastSendToDashboardName?projectId=0&limit=5&offset=10".
        DPR_MANAGEMENT_URL = BASE_URL + "getLastSendToDashboardName?projectId=" + sel_project_id + "&limit=" + constraint_limit + "&offset=" + constraint_offset;

        Log.e(TAG, DPR_MANAGEMENT_URL);


        StringRequest request = new StringRequest(DPR_MANAGEMENT_URL, response -> {
            try {
                Log.e(TAG, "response_DPR_MANAGEMENT_URL=" + response);
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {

                    // A missing or null totalRecords counts as 0; offset plus limit then always
                    // exceeds it, so the next button is hidden for any non-empty page.
                    int totalRecords = 0;
                    if (json.has("totalRecords") && !json.isNull("totalRecords")) {
                        totalRecords = json.optInt("totalRecords");
                    }

                    total_count_constraint_to_fulkitting_txt.setText("Total Constraints : " + String.valueOf(totalRecords));

                    constraints_to_fulkitting_txt.setTypeface(Typeface.DEFAULT_BOLD);

                    JSONObject object = json.getJSONObject("data");

                    String empName = object.optString("emp_name");
                    String ModifiedOn = object.optString("modified_on");

                    name_constraint_to_fulkitting_txt.setText("Name  : " + empName);

                    try {
                        // If modified_on cannot be parsed, the time label keeps its earlier text
                        // and the rest of the response still loads.
                        time_constraint_to_fulkitting_txt.setText(Constants.convertDateFormat(ModifiedOn, "yyyy-MM-dd HH:mm:ss.SSS", "dd-MMM-yyyy hh:mm:ss a"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONArray jsonArray = object.getJSONArray("list");

                    int i_daily_progress_report;
                    for (i_daily_progress_report = 0; i_daily_progress_report < jsonArray.length(); i_daily_progress_report++) {


                        // This check uses values that do not change from row to row, and it runs
                        // inside the loop, so an empty page leaves the next button as it was. With
                        // 12 records it is hidden at offset 10 (15 > 12) and shown at offset 5;
                        // with exactly 10 records it is still shown at offset 5, since 10 is not
                        // above 10.
                        if (constraint_offset + constraint_limit > totalRecords) {
                            fulkitting_constraint_next_btn.setVisibility(View.GONE);
                        } else {
                            fulkitting_constraint_next_btn.setVisibility(View.VISIBLE);
                        }


                        JSONObject object1 = jsonArray.getJSONObject(i_daily_progress_report);

                        // Missing keys default to "0", except the project id and the sub-function
                        // name, which default to empty; fld_action_finalised_on is stored in the
                        // cross-function field.
                        ConstraintToFulkittingDPRModel dprModal = new ConstraintToFulkittingDPRModel();
                        String amr_id = object1.optString("fld_amr_id", "0");
                        String fld_program_name = object1.optString("fld_program_name", "0");
                        String fld_cross_function = object1.optString("fld_action_finalised_on", "0");
                        String fld_target_date = object1.optString("fld_target_date", "0");
                        String end_date = object1.optString("fld_end_date", "0");
                        String sub_function_id = object1.optString("sub_function_id", "0");
                        String created_by_name = object1.optString("created_by_name", "0");
                        String fld_project_id = object1.optString("fld_project_id", "");
                        String sub_function_name = object1.optString("sub_function", "");

                        Log.e(TAG, "i_daily_progress_report=" + i_daily_progress_report);


                        dprModal.setFld_amr_id(amr_id);
                        dprModal.setFld_program_name(fld_program_name);
                        dprModal.setFld_cross_function(fld_cross_function);
                        dprModal.setFld_target_date(fld_target_date);
                        dprModal.setEnd_date(end_date);
                        dprModal.setAmr_id(amr_id);
                        dprModal.setSub_function_id(sub_function_id);
                        dprModal.setCreated_by_name(created_by_name);
                        dprModal.setFld_project_id(fld_project_id);
                        dprModal.setEnd_date(end_date);
                        dprModal.setSub_function(sub_function_name);
                        constraintToFulkittingDPRModelList.add(dprModal);
                    }


                    if (constraintToFulkittingDPRModelList.size() > 0) {
                        dashDpr_constraintToFulkittingRecycler.setVisibility(View.VISIBLE);
                        error_constraintToFulkittingTxt.setVisibility(View.GONE);
                        constraintToFulkittingMgmtAdapter = new ConstraintToFulkittingMgmtAdapter(context, constraintToFulkittingDPRModelList, onClickListener, 1);

                        dashDpr_constraintToFulkittingRecycler.setAdapter(constraintToFulkittingMgmtAdapter);
                        // Hides next when the adapter holds more rows than the reported total.
                        if (constraintToFulkittingMgmtAdapter.getItemCount() > totalRecords) {
                            fulkitting_constraint_next_btn.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog2);
                    } else {
                        error_constraintToFulkittingTxt.setVisibility(View.VISIBLE);
                        dashDpr_constraintToFulkittingRecycler.setVisibility(View.GONE);
                    }


                    dismissDialog.dismissProgressDialog(loadingDialog2);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog2);
                e.printStackTrace();


            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog2);
            Log.e("VolleyError", error.toString());

        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Loads resource plan versus last-day actual per project, summing each project's trades into
     * its totals and, for the all-projects request, adding a final Total: row.
     */
    private void getResourceData(String buid, String pid) {

        loadingDialog.show();
        resList = new ArrayList<>();

        // Normalises local copies only, so the divid field is left as it is.
        String divId = divid;
        if ((divId == null) || divId.isEmpty()) {
            divId = "0";
        }
        String bu = buid;
        if (bu == null || bu.isEmpty()) {
            bu = "0";
        }
        String secondScriptURL = BASE_URL + "getResourcePlanVSActualByBusenessUnit?buId=" + bu + "&projectId=" + pid + "&date=" + date_txt + "&divId=" + divId;
        StringRequest request = new StringRequest(secondScriptURL, response -> {
            try {
                Log.e(TAG, secondScriptURL);
                JSONObject json = new JSONObject(response);
                if (json.getString("status").equalsIgnoreCase("success")) {
                    // loadingDialog is dismissed as soon as a success status arrives, before the
                    // rows are parsed.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    JSONArray jsonArrayProject = json.getJSONArray("data");
                    double projectPlanTotal = 0.0;
                    double projectLastDayActualTotal = 0.0;
                    for (int i_daily_progress_report2 = 0; i_daily_progress_report2 < jsonArrayProject.length(); i_daily_progress_report2++) {
                        JSONObject object1 = jsonArrayProject.getJSONObject(i_daily_progress_report2);

                        double totalProjectPlan = 0.0;
                        double totalProjectLastDayAct = 0.0;

                        DashResourceManagement model = new DashResourceManagement();
                        String pjtId = object1.optString("projectId", "");
                        model.setProjectId(pjtId);
                        String pjtName = object1.optString("projectName", "");
                        model.setProjectName(pjtName);
                        // Same name exclusion as getData: the project's resources and totals are
                        // skipped along with it.
                        if (!(pjtName.equalsIgnoreCase("ALL") || pjtName.equalsIgnoreCase("BOT") || pjtName.equalsIgnoreCase("HO") || pjtName.equalsIgnoreCase("AL"))) {
                            JSONArray jsonArray_projectResourceArray = object1.getJSONArray("resourceArray");

                            List<Resource> resources = new ArrayList<>();
                            for (int pjtIndex = 0; pjtIndex < jsonArray_projectResourceArray.length(); pjtIndex++) {
                                JSONObject pjtObject = jsonArray_projectResourceArray.getJSONObject(pjtIndex);
                                Resource projectResource = new Resource();
                                String last_day_actual = pjtObject.optString("lastDayActual", "");
                                String monthlyPlan = pjtObject.optString("monthlyPlan", "");

                                projectResource.setName(pjtObject.optString("trade", ""));//trade
                                projectResource.setPlanQty(monthlyPlan);
                                projectResource.setLastDayActual(last_day_actual);
                                // A missing amount defaults to "", which parseDouble rejects, so
                                // one such trade throws into the catch and the previous list stays
                                // on screen. Example: trades with plans "10" and "5.5" give a
                                // project plan total written by String.valueOf as "15.5"; whole
                                // sums keep a trailing ".0", e.g. "15.0".
                                totalProjectPlan += Double.parseDouble(monthlyPlan);
                                totalProjectLastDayAct += Double.parseDouble(last_day_actual);
                                resources.add(projectResource);
                            }
                            projectPlanTotal += totalProjectPlan;
                            projectLastDayActualTotal += totalProjectLastDayAct;
                            model.setResourceList(resources);
                            model.setTotalPlan(String.valueOf(totalProjectPlan));
                            model.setTotalActual(String.valueOf(totalProjectLastDayAct));
                            resList.add(model);
                        }
                    }
                    // The Total: row has an empty resource list and projectId "0", and it sums the
                    // totals of the projects that were kept.
                    if (pid.equalsIgnoreCase("0")) {
                        DashResourceManagement model = new DashResourceManagement();
                        model.setResourceList(new ArrayList<>());
                        model.setTotalPlan(String.valueOf(projectPlanTotal));
                        model.setTotalActual(String.valueOf(projectLastDayActualTotal));
                        model.setProjectName("Total:");
                        model.setProjectId("0");
                        resList.add(model);
                    }

                    if (resList.size() > 0) {
                        // Only a buid of exactly "0" selects mode 2; an empty buid, although sent
                        // as 0, selects mode 0.
                        if (buid.equalsIgnoreCase("0")) {
                            resAdapter = new DashResourceManagementAdapter(context, resList, 2);
                        } else {
                            resAdapter = new DashResourceManagementAdapter(context, resList, 0);
                        }

                        resRecyclerView.setVisibility(View.VISIBLE);
                        resError_txt.setVisibility(View.GONE);
                        resRecyclerView.setAdapter(resAdapter);
                    } else {
                        resError_txt.setVisibility(View.VISIBLE);
                        resRecyclerView.setVisibility(View.GONE);
                    }

                }

            } catch (Exception exception) {
                exception.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Maps the project's DashboardNotice object with Gson and shows it through setNotice. A
     * non-success status only sets the message to R.string.no_constraints and leaves the notice
     * layout's visibility as it was. This method and the later request methods build their queue
     * from the fragment's context rather than the application context.
     */
    private void getNoticeData(String pid) {
        String url = BASE_URL + "DashBoardNoticeList?projectId=" + pid;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                Log.e(TAG, url);
                JSONObject json = new JSONObject(response);
                if (json.optString("status").equalsIgnoreCase("success")) {
                    JSONObject object = json.getJSONObject("DashboardNotice");
                    DashboardNotice notice = gson.fromJson(object.toString(), DashboardNotice.class);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setNotice(notice);
                } else {
                    noticeBoard_msg.setText(R.string.no_constraints);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Shows the notice layout and its text. The date is parsed with Constants.secondsDateFormat
     * and rewritten with readDateTimeFormat; a null parse result or any exception shows the raw
     * string instead.
     */
    private void setNotice(DashboardNotice notice) {
        noticeView_ll.setVisibility(View.VISIBLE);
        noticeBoard_msg.setText(notice.getMessage());
        noticeBoard_creatorTxt.setText(notice.getEmpName());
        try {
            Date date = Constants.secondsDateFormat.parse(notice.getDate());
            if (date != null) {
                noticeBoard_timeTxt.setText(Constants.readDateTimeFormat.format(date));
            } else {
                noticeBoard_timeTxt.setText(notice.getDate());
            }
        } catch (Exception e) {
            noticeBoard_timeTxt.setText(notice.getDate());
            e.printStackTrace();
        }

    }

    /**
     * The date_txt parameter shadows the field, and every caller here passes the field. The URL
     * uses the pID field, role and the employee id; ids "1,3,2" go out as wbsIds=1,3,2.
     */
    void getQtySummary(String wbs_Ids, String date_txt) {
        qtyList = new ArrayList<>();
        String url = BASE_URL + "getQtyWbsWise?projectId=" + pID + "&wbsIds=" + wbs_Ids + "&date=" + date_txt + "&role=" + role + "&empId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                Log.e(TAG, url);
                JSONObject json = new JSONObject(response);
                if (json.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = json.getJSONArray("list");
                    // Gson maps the whole list array at once. Arrays.asList returns a fixed-size
                    // list, so adding to or removing from qtyList would throw
                    // UnsupportedOperationException.
                    qtyList = Arrays.asList(gson.fromJson(jsonArray.toString(), DashQtyModel[].class));
                    qtySummaryAdapter = new DashboardQtySummaryAdapter(context, qtyList);
                    qtyRecycler.setAdapter(qtySummaryAdapter);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    qtyRecycler.setVisibility(View.VISIBLE);
                    qtySummary_error_txt.setVisibility(View.GONE);
                } else {
                    qtyRecycler.setVisibility(View.GONE);
                    qtySummary_error_txt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Loads the WBS groups assigned to the user for this project. status is compared with
     * "Success" ignoring case, and a non-success status shows a toast. On success, groupSort turns
     * the rows into groupList and resets selectedList.
     */
    public void getProgramGroups() {
        loadingDialog.show();
        groups = new ArrayList<>();
        nameList = new ArrayList<>();
        String GROUP_URL = BASE_URL + "AccountAssignmet?userid=" + users.getUserId() + "&projectId=" + pID;
        StringRequest request = new StringRequest(GROUP_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, GROUP_URL);
                    JSONObject jObject = new JSONObject(response);
                    String status = jObject.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray jArray = jObject.getJSONArray("AccountAssignmet");

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            ProgramGroup group = new ProgramGroup();
                            String name = jsonObject.optString("wbsCode", "");
                            String id = jsonObject.optString("wbsId", "");
                            group.setGroupName(name);
                            group.setGroupID(id);
                            groups.add(group);
                            // nameList keeps each wbsCode once, compared case-sensitively, in
                            // first-seen order.
                            if (!nameList.contains(name)) {
                                nameList.add(name);
                            }
                        }
                        groupSort();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(context, "Error in fetching data from the server! \nPlease check your user rights!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError:::", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Merges groups by name: for each entry in nameList it collects the distinct ids of every
     * group whose name matches ignoring case, and joins them with commas. Example: rows (A,1),
     * (B,2), (a,3), (A,1) give the names A, B and a, with A → "1,3", B → "2" and a → "1,3". The
     * work grows as names times groups.
     */
    public void groupSort() {
        groupList = new ArrayList<>();
        defaultList = new ArrayList<>();

        for (int j = 0; j < nameList.size(); j++) {
            String name = nameList.get(j);
            ArrayList<String> ids = new ArrayList<>();

            for (int i = 0; i < groups.size(); i++) {
                ProgramGroup g = groups.get(i);
                String gName = g.getGroupName();
                if (gName.equalsIgnoreCase(name)) {
                    if (!ids.contains(g.getGroupID())) {
                        ids.add(g.getGroupID());
                    }
                }
            }
            String id = TextUtils.join(",", ids);
            DPRSubconMaster model = new DPRSubconMaster(name, id);
            groupList.add(model);

        }
        // After merging, a saved selection takes precedence; without one, the default first groups
        // are used, replacing whatever selectedList held from onCreateView.
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> subconMasters = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId(), context);
        if (subconMasters != null) {
            selectedList = subconMasters;
        } else {
            selectedList = getDefaultSelection();
        }

    }

    /**
     * Takes the first four merged groups, or all of them when there are fewer: six groups give the
     * first four, and two give both.
     */
    private List<DPRSubconMaster> getDefaultSelection() {
        List<DPRSubconMaster> newList = new ArrayList<>();
        if (groupList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                newList.add(groupList.get(i));
            }
        } else {
            newList.addAll(groupList);
        }
        return newList;
    }

    /**
     * Stores the whole selectedList under the same employee-and-project key that groupSort and
     * onCreateView read.
     */
    private void saveSelection() {

        wbsSelection = getWBSString();
        String list_key = users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId();
        Constants.saveArrayList(selectedList, list_key, context);
    }

    /**
     * Joins the ids of the selected entries with commas in list order. Since each id can itself be
     * a comma list, entries "1,3" and "2" give "1,3,2", and an empty selection gives "". A comma
     * is added only once programIds is non-empty, so a first entry with an empty id adds nothing
     * and the next id starts the string.
     */
    private String getWBSString() {
        String programIds = "";
        List<DPRSubconMaster> actIds = new ArrayList<>();
        actIds = selectedList;
        for (int i = 0; i < actIds.size(); i++) {
            DPRSubconMaster m = actIds.get(i);
            if (!programIds.equalsIgnoreCase("")) {
                String prid = programIds + "," + m.getId();
                programIds = prid;
            } else {
                programIds += m.getId();
            }
        }
        return programIds;
    }

    /**
     * Bound in onCreateView together with the other recyclers.
     */
    RecyclerView progressRecycler;

    /**
     * Loads per-tower progress for the pID field and date_txt, turning each tower's towerData rows
     * into one sentence in a DashProgressModel.
     */
    public void getProgressSummary() {
        progressModels = new ArrayList<>();
        String url = BASE_URL + "getProgressSummeryLocationWise?projectId=" + pID + "&date=" + date_txt;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                Log.e(TAG, url);
                JSONObject json = new JSONObject(response);
                if (json.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = json.getJSONArray("list");
                    qtyList = Arrays.asList(gson.fromJson(jsonArray.toString(), DashQtyModel[].class));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DashProgressModel model = new DashProgressModel();
                        // Towers whose towerData is empty add no row. Example: rows with floor F1
                        // and element slab, then F2 and column, give "F1 slab complete, F2 column
                        // complete" under "Tower " plus the tower value.
                        String tower = object.optString("tower");
                        model.setTower("Tower " + tower);
                        JSONArray dataList = object.getJSONArray("towerData");
                        String complete = "";
                        if (dataList.length() > 0) {
                            for (int j=0;j<dataList.length();j++){
                                JSONObject jsonObject = dataList.getJSONObject(j);
                                String floor = jsonObject.optString("fld_floor_name");
                                String element = jsonObject.optString("element");
                                if (complete.isEmpty()){
                                    complete = complete + floor + " " + element + " complete";
                                }else{
                                    complete = complete + ", " + floor + " "+ element + " complete";
                                }
                            }
                            model.setLocation(complete);
                            progressModels.add(model);
                       }
                    }
                    progressAdapter = new DashboardProgressAdapter(context, progressModels);
                    progressRecycler.setAdapter(progressAdapter);
                    progressRecycler.setVisibility(View.VISIBLE);
                    progressTxt.setVisibility(View.VISIBLE);
                    progress_errorTxt.setVisibility(View.GONE);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    progress_errorTxt.setVisibility(View.VISIBLE);
                    progressRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Loads quantity information for the project: the first row is built from projectData, and the
     * towerData array adds one row per tower as Gson maps it into DashQtyInfoModel.
     */
    public void getQtyInfo() {
        qtyModelArrayList = new ArrayList<>();
        String url = BASE_URL + "getQuantitySummaryInfo?type=0&projectId=" + pID + "&empId=" + users.getEmployee_id() + "&role=" + role;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                Log.e(TAG, url);
                JSONObject json = new JSONObject(response);
                if (json.optString("status").equalsIgnoreCase("success")) {
                    JSONArray projectDataArray = json.getJSONArray("projectData");
                    JSONArray towerDataArray = json.getJSONArray("towerData");
                    DashQtyInfoModel dqInfoProject = new DashQtyInfoModel();
                    // The project row's name comes from projects, not from the response.
                    dqInfoProject.setName(projects.getProjectname());
                    dqInfoProject.setQtyArrayList(Arrays.asList(gson.fromJson(projectDataArray.toString(), DashQty[].class)));
                    qtyModelArrayList.add(dqInfoProject);
                    qtyModelArrayList.addAll(Arrays.asList(gson.fromJson(towerDataArray.toString(), DashQtyInfoModel[].class)));
                    qtyInfoAdapter = new DashQtySummaryAdapter(context, qtyModelArrayList, 0);
                    qtyInfoRecycler.setAdapter(qtyInfoAdapter);
                    qtyInfoRecycler.setVisibility(View.VISIBLE);
                    qtyInfoError_txt.setVisibility(View.GONE);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    qtyInfoError_txt.setVisibility(View.VISIBLE);
                    qtyInfoRecycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
