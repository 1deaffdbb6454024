/*
 * Shows one scrolling list of EHS records (observations, inspections, work permits or incidents),
 * picked by the title extra and filtered by the project, employee, date range and type extras a
 * caller passes in. onCreate reads those extras, turns the risk or permit type into the status
 * list sent to the server, sets roleFlag from the user's role, and then calls the one loader whose
 * string resource matches the title. Each loader builds a GET URL from the shared filter fields
 * plus offset and limit, and parses the JSON reply into models appended to that kind's list. It
 * then installs a new adapter over the whole accumulated list. Scrolling to the end advances
 * offset and calls the same loader again, guarded by the loading flag that every response and
 * error callback resets. Tapping a row opens a detail screen for the model at that position,
 * together with the project, user, permission and URL context.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.WitnessModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity: onCreate adds its own layout into the inherited mDrawerLayout and writes
 * the header into the inherited tittleText, so both must exist once super.onCreate has returned.
 */
public class EHSGraphDetailActivity extends BaseActivity {
    /**
     * Filter values default to empty strings rather than null because each is concatenated
     * straight into request URLs. A missing from_date extra, for example, yields "&fromDate=" with
     * nothing after it instead of the text null. totalRecords starts at "0" and is what
     * total_count_txt shows until an extra or a response replaces it. ehs_status is derived in
     * onCreate from riskType or type, and title selects which of the four record kinds this screen
     * loads and how taps are routed.
     */
    String BASE_URL, totalRecords = "0", projectId = "", from_date = "", to_date = "",
            riskType = "", observationType = "", incident_type = "", ehs_status = "",
            sel_emp_id = "", rowId = "0", click_flag, type = "",
            inspection_type = "", TAG = getClass().getSimpleName(), title = "";
    /**
     * Anchor view for every Snackbar the loaders show. It is looked up in onCreate before the
     * first loader is called, and responses arrive only after onCreate has finished, so it is set
     * whenever a callback needs it.
     */
    CoordinatorLayout baseLayout;
    RecyclerView open_close_recyclerView;
    LinearLayout fullkitting_ll, ehs_ll, mom_ll, dpr_ll_2, approve_ll, dpr_ll_1;
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;
    String status, projId, empid;
    ObservationListAapter adapter;
    /**
     * One list per record kind. The loaders append each page to the list that matches the title,
     * and onClickListener indexes that same list with the adapter position. The list a loader
     * fills and the list its adapter was built on must therefore stay the same object for taps to
     * open the right record.
     */
    ArrayList<InspectionModel> inspectionModelArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<Investigation> investigationList;
    InvestigationAdapter investigationadapter;
    InspectionAdapter inspectionAdapter;
    Permission permission;
    WorkPermitAdapter workPermitAdapter;
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    ImageView back_btn;
    /**
     * Scratch lists for image URLs. Before filling each record's images the loaders assign a new
     * list and hand it to that record's model, so entries collected for one record are never
     * appended into a list already given to an earlier record.
     */
    ArrayList<String> arrImage, arrImageForAssignedTo, arrImageForEHS, arrFollowUpImg,
            arrCreationImg;
    Context context;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    TextView total_count_txt;
    /**
     * limit is the page size sent with every request, and offset is the index of the first record
     * asked for. Scrolling to the end adds limit to offset, so pages start at 0, 20, 40 and so on.
     * savedPosition holds the last visible row at the moment a page was requested, and is used to
     * restore the scroll after the adapter is replaced. roleFlag is sent as the flag parameter: 1
     * by default, 0 for users whose role is EHS Role.
     */
    int limit = 20, offset = 0, visibleItemCount, totalItemCount, firstVisibleItem,
            visibleThreshold = 10, savedPosition, roleFlag = 1;
    /**
     * Gate for scroll-triggered paging: while it is true, reaching the end of the list may start
     * one request. The scroll listener clears it before calling a loader, and each response and
     * error callback sets it back to true. The incident, work permit and inspection loaders clear
     * it again when the server returns an empty page, which stops further paging for that screen.
     */
    private boolean loading = true;
    /**
     * Created and styled in onCreate. The loaders dismiss it through dismissDialog on their
     * non-success, parse-failure and network-error paths.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    BottomSheetMaterialDialog dialog;
    String fromFlag = "", permit_id = "";
    ArrayList<Notification> notificationList;
    Webservice webservice;
    BottomSheetDialog notificationDialog;
    ArrayList<ActivityData> activityList;

    /*onclick function to get the position and passing the data*/
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold its RecyclerView.ViewHolder, or this cast throws a
            // ClassCastException. The holder's adapter position is then used as an index into the
            // list that belongs to the current title.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Bundle bundle = new Bundle();
            // The branches test title against the same string resources, in the same order, as the
            // loaders in onCreate, so the list read here is the one whose adapter produced the
            // click. A title that matches none of the four makes the tap do nothing.
            if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                Intent intent = new Intent(EHSGraphDetailActivity.this, ObservationFormViewActivity.class);
                // Every branch sends the same context alongside the selected record: project,
                // user, permission, project list and BASE_URL.
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                // The observation model travels under the key transporterData, the same key the
                // work-permit branch below uses for its own model.
                bundle.putSerializable("transporterData", observationListModelArrayList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
                Intent intent = new Intent(EHSGraphDetailActivity.this, InspectionDetailViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                // Inspection opens with Constants.create_or_edit_status set to edit. Besides the
                // whole model under data, its checklist name, checklist id, type name and type id
                // are copied out as separate extras.
                bundle1.putSerializable(Constants.create_or_edit_status, "edit");
                bundle1.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                bundle1.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                bundle1.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putSerializable("data", inspectionModelArrayList.get(position));
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                Intent intent = new Intent(EHSGraphDetailActivity.this, WorkPermitViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putSerializable("transporterData", workPermitModelArrayList.get(position));
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                // Incidents open ViewInvestigationActivity, with the tapped Investigation under
                // the key investigation.
                Intent intent = new Intent(EHSGraphDetailActivity.this, ViewInvestigationActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("investigation", investigationList.get(position));
                bundle1.putSerializable("projects", projects);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and then added at index 0, which makes it the
        // first child of the inherited mDrawerLayout. The findViewById calls below can only locate
        // this screen's views once this addView has run.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_observation_graph_summary, null, false);
        mDrawerLayout.addView(contentView, 0);
        // The header reads Dashboard whichever record kind is listed.
        tittleText.setText("Dashboard");
        /*initialization*/
        context = this;
        back_btn = findViewById(R.id.back_btn);
        // The list fields are created before any loader can run because every loader appends to
        // them instead of assigning a new list.
        inspectionModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        progressBar = findViewById(R.id.openActivity_progressBar);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        investigationList = new ArrayList<>();
        // Callers must put users in the extras, because the role check below dereferences it
        // without a null test. A missing Bundle leaves every value read from it at its field
        // default.
        Bundle bundle = getIntent().getExtras();
        /*getting values from bundle*/
        if (bundle != null) {
            // getString with BASE_URL as the fallback keeps the field's current value, which is
            // still null at this point, when the key is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // fromFlag is read twice in this block. The getString at its end assigns last, so that
            // value is the one kept.
            fromFlag = (String) bundle.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            fromFlag = bundle.getString("fromFlag");
        }
        total_count_txt = findViewById(R.id.total_count_txt);

        /*getting values from Intenet*/
        if (getIntent().getStringExtra(Constants.title) != null) {
            // title keeps its empty default when this extra is missing. In that case neither the
            // initial load nor paging matches any branch, and the list stays empty.
            title = getIntent().getStringExtra(Constants.title);
        }
        // Only a case-insensitive match on EHS Role switches roleFlag to 0, and a null role keeps
        // 1. The flag is sent in the observation and incident URLs.
        if (users.getRole() != null && users.getRole().equalsIgnoreCase("EHS Role")) {
            roleFlag = 0;
        }
        // The count passed in is shown at once. The observation, work permit and inspection
        // loaders may later overwrite it with totalRecords from the server, while the incident
        // loader leaves it as passed in.
        if (getIntent().getStringExtra(Constants.total_count) != null) {
            totalRecords = getIntent().getStringExtra(Constants.total_count);
            total_count_txt.setText(totalRecords);
        }
        // Each extra from here on replaces its empty default only when present, so absent filters
        // reach the server as empty query values.
        if (getIntent().getStringExtra(Constants.emp_id) != null) {
            sel_emp_id = getIntent().getStringExtra(Constants.emp_id);
        }
        if (getIntent().getStringExtra(Constants.project_id) != null) {
            projectId = getIntent().getStringExtra(Constants.project_id);
        }
        if (getIntent().getStringExtra(Constants.from_date) != null) {
            from_date = getIntent().getStringExtra(Constants.from_date);
        }
        if (getIntent().getStringExtra(Constants.to_date) != null) {
            to_date = getIntent().getStringExtra(Constants.to_date);
        }
        if (getIntent().getStringExtra(Constants.risk_type) != null) {
            riskType = getIntent().getStringExtra(Constants.risk_type);

        }
        if (getIntent().getStringExtra(Constants.observation_type) != null) {
            observationType = getIntent().getStringExtra(Constants.observation_type);
        }

        // inspection_type is sent as the inspectionTypeMaster parameter by the inspection loader.
        if (getIntent().getStringExtra(Constants.inspection_type_id) != null) {
            inspection_type = getIntent().getStringExtra(Constants.inspection_type_id);
        }
        // incident_type is sent as the incident_id parameter by the incident loader.
        if (getIntent().getStringExtra(Constants.incident_type) != null) {
            incident_type = getIntent().getStringExtra(Constants.incident_type);
        }
        // The work permit type is stored in the field named type and is translated further down
        // into ehs_status.
        if (getIntent().getStringExtra(Constants.work_permit_type) != null) {
            type = getIntent().getStringExtra(Constants.work_permit_type);
        }
        /*checking risk type*/
        if (riskType != null && !riskType.isEmpty()) {
            // riskType is matched case-insensitively and becomes the comma-separated status list
            // that the observation loader sends as status. For example, TotalOpen gives "0,2,3"
            // and TimeOverrunClose gives "11". Any other value leaves ehs_status empty.
            if (riskType.equalsIgnoreCase("totalopen")) {
                ehs_status = "0,2,3";
            } else if (riskType.equalsIgnoreCase("totalclose")) {
                ehs_status = "1";
            } else if (riskType.equalsIgnoreCase("timeoverrunopen")) {
                ehs_status = "10";
            } else if (riskType.equalsIgnoreCase("timeoverrunclose")) {
                ehs_status = "11";
            }
        }
        /*checking the work permit type*/
        if (type != null && !type.isEmpty()) {
            // This mapping runs after the risk-type one, so when both extras are present the work
            // permit type decides ehs_status. For example, Reject yields "2" and OPEN yields
            // "0,1". The work permit loader sends ehs_status as its status parameter.
            if (type.equalsIgnoreCase("Open")) {
                ehs_status = "0,1";
            } else if (type.equalsIgnoreCase("close")) {
                ehs_status = "3";
            } else if (type.equalsIgnoreCase("reject")) {
                ehs_status = "2";
            }
        }
        // permit_id is sent as the permitId parameter by the work permit loader.
        if (getIntent().getStringExtra(Constants.permit_id) != null) {
            permit_id = getIntent().getStringExtra(Constants.permit_id);
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        // The loading dialog is created here, but its content view, background and cancel
        // behaviour are set further down, after the scroll listener is registered.
        loadingDialog = new Dialog(this);
        workPermitModelArrayList = new ArrayList<>();

        click_flag = "All";
        /*infinite scroll logic*/
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Infinite scroll: when a downward scroll shows the last row and no page is in flight,
            // the next page is requested from the same loader that filled the list.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can trigger a load. Upward scrolls and
                // callbacks with a zero vertical delta are ignored.
                if (dy > 0) {
                    // mLayoutManager is assigned further down in onCreate, before the first loader
                    // runs and thus before any rows exist that could be scrolled.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading) {
                        // End-of-list test: when the first visible index plus the number of
                        // visible children reaches the adapter's item count, the last row is on
                        // screen. With 20 items, first visible 13 and 7 children, 13 + 7 = 20 ≥
                        // 20, so a page is requested. With first visible 10, 10 + 7 = 17 < 20 and
                        // nothing happens.
                        if ((visibleItemCount + firstVisibleItem) >= (totalItemCount)) {
                            // loading is set back to true when the response or error for this
                            // request arrives, so scroll events in the meantime do not increase
                            // offset or queue another request.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // The last visible row is remembered so the loader can scroll back to
                            // it after installing a new adapter, which would otherwise show the
                            // list from its first row.
                            savedPosition = lastVisiblePosition;
                            // offset moves forward one page before the loader is called, so the
                            // URL it builds asks for the next slice: from 0 to 20 after the first
                            // page with the default limit. The dispatch that follows mirrors the
                            // initial load at the end of onCreate, and each loader appends to the
                            // existing list instead of replacing it.
                            offset = offset + limit;
                            // APi Call

                            if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                                getdata();

                            } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
                                getInspectiondata();
                            } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                                /*getting work permit list*/
                                if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()
                                        && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                    // Reached only when the Projects object's id and the user's
                                    // employee id are both non-empty, although the request itself
                                    // uses projectId and sel_emp_id from the intent extras. If
                                    // this check fails while paging, loading stays false and no
                                    // further page is requested.
                                    getWorkPermitdata();
                                }
                            } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                                getIncidentdata();
                            }
                        }
                    }
                }
            }
        });
        baseLayout = findViewById(R.id.activityApproval_baseLayout);
        // The dialog shows loadingdialog_layout on a transparent window and can be cancelled with
        // the back button.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // A LinearLayoutManager, vertical by default, lays out the list and supplies the counts
        // and positions used by the end-of-list check in the scroll listener.
        mLayoutManager = new LinearLayoutManager(this);
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the RecyclerView's
        // own size, so it need not re-measure itself when items change.
        open_close_recyclerView.setHasFixedSize(true);
        /*getting data according to the list*/
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            // First page of observations, requested with offset 0. The other branches start their
            // own kinds the same way, and work permits use the same id check as paging does.
            getdata();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
            getInspectiondata();
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            /*getting work permit list*/
            if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()
                    && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                getWorkPermitdata();
            }
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            getIncidentdata();
        }
    }

    /*method to get incident data*/
    private void getIncidentdata() {
        // Made visible before the request is queued. The callbacks below check its visibility
        // before hiding it.
        progressBar.setVisibility(View.VISIBLE);
        // statusId is sent empty and rowId is fixed at "0". flag carries roleFlag, programId
        // carries projectId and incident_id carries the incident_type extra. On the second page
        // with the default limit, the middle of this URL reads "&offset=20&limit=20&rowId=0",
        // followed by the date range and incident type.
        String URL =
                BASE_URL + "GetIncidentDetails?" +
                        "programId=" + projectId
                        + "&empId=" + sel_emp_id
                        + "&statusId=" + ""
                        + "&flag=" + roleFlag
                        + "&offset=" + offset
                        + "&limit=" + limit
                        + "&rowId=" + "0"
                        + "&fromDate=" + from_date
                        + "&toDate=" + to_date
                        + "&incident_id=" + incident_type;

        // Volley delivers both callbacks on the main thread, so they update views and the shared
        // lists directly.
        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Reset to true before parsing so that a later scroll can request another page. An
                // empty page below sets it back to false.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject reader = new JSONObject(response);
                    // getString throws a JSONException when status is missing, and the catch block
                    // below then shows the fetch error.
                    String status = reader.getString("status");
                    /*if status is success*/
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray investigationArray = reader.getJSONArray("incidentList");
                        if (investigationArray != null) {
                            // An empty incidentList clears loading so scrolling stops asking for
                            // more, and it leaves the list and adapter as they were. A missing
                            // incidentList key throws into the catch block instead.
                            if (investigationArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        if (investigationArray != null) {
                            if (investigationArray.length() > 0) {
                                // Each entry becomes one Investigation appended to
                                // investigationList, which accumulates every page.
                                for (int i = 0; i < investigationArray.length(); i++) {
                                    /*initialize different list*/
                                    arrImage = new ArrayList<>();
                                    // Both image lists are renewed for each incident, because each
                                    // list is handed to that incident's model below.
                                    arrFollowUpImg = new ArrayList<>();
                                    JSONObject reader1 = investigationArray.getJSONObject(i);
                                    Investigation investigation = new Investigation();
                                    // optString returns an empty string for absent keys, so a
                                    // missing field does not stop the parse. The model simply
                                    // receives an empty value for it.
                                    investigation.setManpowerLoss(reader1.optString("manpowerLoss"));
                                    investigation.setPhotoInjured(reader1.optString("photoInjured"));
                                    investigation.setTotalLoss(reader1.optString("totalLoss"));
                                    investigation.setLocation(reader1.optString("location"));
                                    investigation.setDob(reader1.optString("dob"));
                                    investigation.setInjuryPartName(reader1.optString("fld_body_part_name"));
                                    investigation.setAge(reader1.optString("age"));
                                    investigation.setDesignation(reader1.optString("designation"));
                                    investigation.setOn_duty(reader1.optString("on_duty"));
                                    investigation.setSex(reader1.optString("sex"));
                                    investigation.setPm_emp_id(reader1.optString("project_manager_empid"));
                                    investigation.setPm_name(reader1.optString("project_manager_name"));
                                    investigation.setPm_username(reader1.optString("project_manager_username"));
                                    investigation.setEhs_emp_id(reader1.optString("ehs_incharge_empid"));
                                    investigation.setEhs_name(reader1.optString("ehs_incharge_name"));
                                    investigation.setEhs_username(reader1.optString("ehs_incharge_username"));
                                    /*getting string value from server*/
                                    investigation.setReporting_date_time(reader1.optString("reporting_date_time"));
                                    investigation.setIncident_time(reader1.optString("incident_time"));
                                    investigation.setInjurytypename(reader1.optString("injurytypename"));
                                    investigation.setFollowup_investigation_date(reader1.optString("followup_investigation_date"));
                                    investigation.setFollowup_investigation_time(reader1.optString("followup_investigation_time"));
                                    investigation.setFollowup_reporting_date(reader1.optString("followup_reporting_date"));
                                    investigation.setFollowup_reporting_time(reader1.optString("followup_reporting_time"));
                                    investigation.setTreatment(reader1.optString("treatment"));
                                    investigation.setInjuryPart(reader1.optString("injuryPart"));
                                    investigation.setTakenHospital(reader1.optString("takenHospital"));

                                    investigation.setIncident_date(reader1.optString("incident_date"));

                                    investigation.setReported_by(reader1.optString("reported_by"));

                                    Log.e(TAG, "i=" + i);
                                    // witness_list is optional. Without it the incident still
                                    // receives an empty witness list rather than none.
                                    JSONArray witnessArray = reader1.optJSONArray("witness_list");
                                    ArrayList<WitnessModel> witnessModelArrayList = new ArrayList<>();
                                    if (witnessArray != null) {
                                        /*initilaize model class*/
                                        for (int j = 0; j < witnessArray.length(); j++) {
                                            // Each witness object maps to one WitnessModel. The
                                            // response keys id, name, otherVendor and contractor
                                            // fill the model's id number, witness name,
                                            // other-contractor and contractor-name fields, and
                                            // contractorId, age and trade are copied as they are.
                                            JSONObject reader2 = witnessArray.getJSONObject(j);
                                            String age = reader2.optString("age");
                                            String id_number = reader2.optString("id");
                                            String witness_name = reader2.optString("name");
                                            String trade = reader2.optString("trade");
                                            String other_contractor = reader2.optString("otherVendor");
                                            String contractorId = reader2.optString("contractorId");
                                            String contractor_name = reader2.optString("contractor");

                                            WitnessModel witnessModel = new WitnessModel();
                                            witnessModel.setAge(age);
                                            witnessModel.setOther_contractor(other_contractor);
                                            witnessModel.setContractorId(contractorId);
                                            witnessModel.setId_number(id_number);
                                            witnessModel.setWitness_name(witness_name);
                                            witnessModel.setTrade(trade);
                                            witnessModel.setContractor_name_name(contractor_name);
                                            /*adding model in array*/
                                            witnessModelArrayList.add(witnessModel);
                                        }
                                    }
                                    investigation.setCurr_status(reader1.optString(("cur_status")));
                                    /*assigning witness model array in investigation model*/
                                    investigation.setWitnessModelArrayList(witnessModelArrayList);
                                    investigation.setIncidentReported(reader1.optString("incidentReported"));
                                    investigation.setProjectId(reader1.optString("projectId"));
                                    investigation.setIncident_number(reader1.optString("incident_number"));
                                    investigation.setIncident_id(reader1.optString("incident_id"));
                                    /*assigning work activity name*/
                                    investigation.setWork_activityname(reader1.optString("workactivityname"));
                                    investigation.setIncident_type(reader1.optString("incident_type"));
                                    investigation.setProductivityLoss(reader1.optString("productivityLoss"));
                                    investigation.setDamageProperty(reader1.optString("damageProperty"));
                                    investigation.setDamageMaterial(reader1.optString("damageMaterial"));
                                    investigation.setIncident_desc(reader1.optString("incident_desc"));
                                    investigation.setInjuryType(reader1.optString("injuryType"));
                                    investigation.setInjuredName(reader1.optString("injuredName"));
                                    investigation.setInjuryReason(reader1.optString("injuryReason"));
                                    JSONArray imge = reader1.optJSONArray("images");
                                    if (imge != null) {
                                        for (int j1 = 0; j1 < imge.length(); j1++) {
                                            // Image entries are file names joined to
                                            // Constants.IMG_BASE_URL under EHS/Incident/. An entry
                                            // a.jpg therefore becomes IMG_BASE_URL followed by
                                            // EHS/Incident/a.jpg.
                                            String imag_url = Constants.IMG_BASE_URL + "EHS/Incident/" + imge.get(j1).toString();
                                            Log.e(TAG,  imag_url + " ");
                                            arrImage.add(imag_url);
                                        }
                                    }
                                    investigation.setImages(arrImage);

                                    // Follow-up images are read from the key imagesFallowUp,
                                    // spelled as the response sends it, and resolve under the same
                                    // EHS/Incident/ folder.
                                    JSONArray followup_img = reader1.optJSONArray("imagesFallowUp");
                                    if (followup_img != null) {
                                        for (int j1 = 0; j1 < followup_img.length(); j1++) {
                                            String imag_url2 = Constants.IMG_BASE_URL + "EHS/Incident/" + followup_img.get(j1).toString();
                                            Log.e(TAG,  imag_url2 + " ");
                                            arrFollowUpImg.add(imag_url2);
                                        }
                                    }
                                    investigation.setFollowUpImg(arrFollowUpImg);

                                    investigation.setReporting_date(reader1.optString("reporting_date"));
                                    investigation.setFirstAiderName(reader1.optString("firstAiderName"));
                                    // Appending keeps the earlier pages, so after two full pages
                                    // at the default limit investigationList holds 40 incidents.
                                    investigationList.add(investigation);
                                }
                                // A new adapter over the whole accumulated list replaces the old
                                // one on every non-empty page. The list is then scrolled back to
                                // savedPosition, the row that was last visible when paging
                                // started, which is 0 on the first page.
                                investigationadapter = new InvestigationAdapter(context, investigationList, onClickListener);
                                open_close_recyclerView.setAdapter(investigationadapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // A non-success status hides the progress bar, dismisses the loading
                        // dialog and reports No activity found. loading stays true from the top of
                        // the callback, so a further end-of-list scroll requests the following
                        // offset.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        /*dismiss progress dialog*/
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        /*showing message to the user*/
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        // The bar's background comes from the NotStarted colour resource, and its
                        // action text from textWhite.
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
                    // Any exception while parsing ends here, including a missing key or a body
                    // that is not JSON. Incidents appended before the failure stay in
                    // investigationList, but no adapter is installed for this page.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    /*dismiss progress dialog*/
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    /*showing message to the user*/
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
                // A network or server error re-enables paging, while offset keeps the value the
                // scroll listener advanced it to. The list itself is left unchanged.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                /*dismiss progress dialog*/
                dismissDialog.dismissProgressDialog(loadingDialog);
                /*showing message to the user*/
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
        // Each attempt may wait 180000 ms (three minutes) before timing out, with Volley's default
        // retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      /*creating request queue*/
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // A new RequestQueue is built from the activity context for every call, and adding the
        // request to it sends the request.
        requestQueue.add(request);
        // The queue's cache is cleared right after the request is added.
        requestQueue.getCache().clear();
    }

    /*method to get the observation data*/
    private void getdata() {
        // Observation filters: status carries ehs_status derived from the risk type, priorityType
        // the observation_type extra, and flag the role flag. rowId is fixed at 0, and offset and
        // limit give the page.
        String URL = BASE_URL + "getObservationList?status=" + ehs_status
                + "&projectId=" + projectId + "&empId=" + sel_emp_id + "&flag=" + roleFlag
                + "&priorityType=" + observationType + "&fromDate=" + from_date + "&toDate=" + to_date + "&offset=" + offset + "&limit=" + limit + "&rowId=0";

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Reset to true before parsing, so the next end-of-list scroll can request another
                // page.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject reader = new JSONObject(response);
                    String status = reader.getString("status");
                    /*if status is success*/
                    if (status.equalsIgnoreCase("success")) {
                        // totalRecords is replaced only by a success response that carries a
                        // non-null value. Otherwise the label keeps showing the count passed in or
                        // the last one received.
                        if (reader.has("totalRecords") && !reader.isNull("totalRecords")) {
                            totalRecords = reader.optString("totalRecords");
                        }
                        total_count_txt.setText(totalRecords);

                        // A missing list key throws into the catch block. An empty list adds
                        // nothing, and the check before the adapter is built then decides whether
                        // anything is rebound.
                        JSONArray observationArray = reader.getJSONArray("list");
                        for (int i = 0; i < observationArray.length(); i++) {
                            /*initializing array*/
                            arrImage = new ArrayList<>();
                            // New lists for each observation, for the images, actionTakenImages
                            // and actionTakenEHSImages URLs, because each list is handed to this
                            // record's model.
                            arrImageForAssignedTo = new ArrayList<>();
                            arrImageForEHS = new ArrayList<>();
                            ObservationListModel observationListModel = new ObservationListModel();
                            // Every field below is read with optString, so an absent key becomes
                            // an empty string on the model instead of failing the record.
                            JSONObject reader1 = observationArray.getJSONObject(i);
                            /*getting string values from server*/
                            observationListModel.setLocation(reader1.optString("fld_location"));
                            observationListModel.setRisk_level(reader1.optString("fld_risk_level"));
                            observationListModel.setProbability_type(reader1.optString("fld_risk_probability_type"));
                            observationListModel.setExposure_type(reader1.optString("fld_risk_exposure_from"));
                            observationListModel.setCreated_by(reader1.optString("fld_created_by"));
                            observationListModel.setElasped_time(reader1.optString("elapsedTime"));
                            observationListModel.setVendorName(reader1.optString("vendorName"));
                            observationListModel.setFld_vendor_id(reader1.optString("fld_vendor_id"));
                            observationListModel.setFld_other_vendor_name(reader1.optString("fld_other_vendor_name"));
                            observationListModel.setFld_sub_category_id(reader1.optString("fld_sub_category_id"));
                            observationListModel.setFld_category_id(reader1.optString("fld_category_id"));
                            observationListModel.setFld_created_by_name(reader1.optString("fld_created_by_name"));
                            observationListModel.setFld_action_taken(reader1.optString("fld_action_taken"));
                            observationListModel.setTime_overun(reader1.optString("timeoverrunflag"));
                            observationListModel.setAction_taken(reader1.optString("action_taken"));
                            observationListModel.setHazard_type(reader1.optString("fld_hazard_type"));
                            observationListModel.setSite_engineer(reader1.optString("fld_site_engg"));
                            observationListModel.setProject_manager(reader1.optString("fld_project_manager"));
                            observationListModel.setObservation_date_time(reader1.optString("fld_observation_date"));
                            observationListModel.setFld_sub_category_name(reader1.optString("fld_sub_category_name"));
                            observationListModel.setFld_category_name(reader1.optString("fld_category_name"));
                            observationListModel.setObservation_type(reader1.optString("fld_Observation_type"));
                            observationListModel.setObservation_follow_up_id(reader1.optString("fld_observation_followup_id"));
                            String obs_date = reader1.optString("fld_creared_date");
                            observationListModel.setRisk_severity_type(reader1.optString("fld_risk_severity_type"));
                            observationListModel.setProcessed_action_to_be_taken(reader1.optString("fld_processed_action_to_be_taken"));
                            observationListModel.setExpected_resolution_date(reader1.optString("fld_expected_resolution_date"));
                            observationListModel.setFld_expected_resolution_time(reader1.optString("fld_expected_resolution_time"));
                            observationListModel.setEhs_observation(reader1.optString("fld_ehs_observation"));
                            observationListModel.setRisk_rate(reader1.optString("fld_risk_rate"));
                            observationListModel.setStatus(reader1.optString("fld_status"));
                            observationListModel.setModified_date(reader1.optString("fld_modified_date"));
                            observationListModel.setObservation_number(reader1.optString("fld_observation_no"));
                            observationListModel.setOther_location(reader1.optString("fld_other_location"));
                            observationListModel.setFld_floor_id(reader1.optString("fld_floor_id"));
                            observationListModel.setFld_floor_name(reader1.optString("fld_floor_name"));

                            //assigning images array
                            JSONArray imge = reader1.optJSONArray("images");
                            if (imge != null) {
                                for (int j = 0; j < imge.length(); j++) {
                                    // Observation image names resolve under EHS/Observation/, and
                                    // all three image groups of a record use that same folder.
                                    String imag_url = Constants.IMG_BASE_URL + "EHS/Observation/" + imge.get(j).toString();
                                    Log.e(TAG, imag_url + " ");
                                    arrImage.add(imag_url);
                                }
                            }
                            observationListModel.setImages(arrImage);

                            //assigning actionTakenImages array
                            arrImageForAssignedTo = new ArrayList<>();
                            JSONArray imge1 = reader1.optJSONArray("actionTakenImages");
                            if (imge1 != null) {
                                for (int k = 0; k < imge1.length(); k++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "EHS/Observation/" + imge1.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    arrImageForAssignedTo.add(image_path_for_assigned_to);
                                }
                            }
                            observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);

                            //assigning actionTakenEHSImages array
                            JSONArray imge2 = reader1.optJSONArray("actionTakenEHSImages");
                            if (imge2 != null) {
                                for (int k = 0; k < imge2.length(); k++) {
                                    String imag_path_for_ehs = Constants.IMG_BASE_URL + "EHS/Observation/" + imge2.get(k).toString();
                                    Log.e(TAG,  imag_path_for_ehs + " ");
                                    arrImageForEHS.add(imag_path_for_ehs);
                                }
                            }
                            observationListModel.setImagesForEHS(arrImageForEHS);
                            //adding observation in array
                            observationListModelArrayList.add(observationListModel);
                            Log.e(TAG, "size=" + observationListModelArrayList.size());
                        }
                        /*checking size of observation array*/
                        if (observationListModelArrayList.size() > 0) {
                            /*Passing Modalist of Data to the Adapter*/
                            adapter = new ObservationListAapter(EHSGraphDetailActivity.this, observationListModelArrayList, onClickListener);

                            /*setting adapter over list*/
                            open_close_recyclerView.setAdapter(adapter);
                            // Reached only when the accumulated list holds at least one record. An
                            // empty first page therefore leaves the RecyclerView with no adapter,
                            // and an empty later page leaves the earlier rows showing. The new
                            // adapter covers every page so far, and the scroll returns to the row
                            // that was last visible.
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                    } else {
                        /*dismiss progress dialog*/
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        /*showing error to the user*/
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    /*dismiss progress dialog*/
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    /*showing message to the user*/
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors re-enable paging and show An error occurred, while the list and offset
                // stay as they were.
                loading = true;
                /*dismiss progress dialog*/
                dismissDialog.dismissProgressDialog(loadingDialog);
                /*showing error to the user*/
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same three-minute timeout as the other loaders, with Volley's default retries and
        // backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        /*creating request queue*/

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A fresh queue is built on the activity for each call, and its cache is cleared right
        // after the request is added.
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /*method to get the work permit list*/
    private void getWorkPermitdata() {
        // Shown before queuing; the success, failure and error paths of this loader each hide it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        // Work permit filters: projectId and sel_emp_id come from the intent, status from
        // ehs_status (the permit type mapping) and permitId from permit_id, with a fixed reqFlag
        // of 1. With offset 0 and the default limit, the request asks for the first 20 permits.
        String URL = BASE_URL + "getWorkPermitList?projectId=" + projectId + "&status=" + ehs_status
                + "&empId=" + sel_emp_id + "&reqFlag=1&offset=" + offset + "&limit=" + limit
                + "&rowId=" + "0" + "&permitId=" + permit_id +
                "&fromDate=" + from_date + "&toDate=" + to_date;


        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Reset before parsing so paging can continue unless an empty page clears it
                // below.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject reader = new JSONObject(response);

                    // totalRecords is read before status is checked, so even a non-success reply
                    // that carries a non-null totalRecords updates the count shown.
                    if (reader.has("totalRecords") && !reader.isNull("totalRecords")) {
                        totalRecords = reader.optString("totalRecords");
                    }
                    total_count_txt.setText(totalRecords);

                    String status = reader.getString("status");
                    /*if status is success*/
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray permitArray = reader.getJSONArray("list");
                        if (permitArray != null) {
                            // An empty page clears loading so scrolling stops requesting. A
                            // missing list key throws into the catch block instead.
                            if (permitArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // Each permit object becomes one WorkPermitModel appended to
                        // workPermitModelArrayList, which accumulates every page.
                        for (int i = 0; i < permitArray.length(); i++) {
                            /*creating different object of model*/
                            WorkPermitModel workPermitModel = new WorkPermitModel();
                            JSONObject reader1 = permitArray.getJSONObject(i);
                            /*getting string value from server*/
                            workPermitModel.setIssuing_2_defl_time(reader1.optString("fld_issuing_3_acknowldge"));
                            workPermitModel.setFld_cur_status(reader1.optString("fld_cur_status"));
                            workPermitModel.setFld_cur_status_level(reader1.optString("fld_cur_status_level"));
                            workPermitModel.setFld_issuing_1_remark(reader1.optString("fld_issuing_1_remark"));
                            workPermitModel.setFld_issuing_2_remark(reader1.optString("fld_issuing_2_remark"));
                            workPermitModel.setFld_issuing_5_remark(reader1.optString("fld_issuing_5_remark"));

                            // optInt gives 0 when fld_total_reject is absent or cannot be read as
                            // a number.
                            workPermitModel.setTotal_reject(reader1.optInt("fld_total_reject"));

                            workPermitModel.setFld_issuing_3_defl_time(reader1.optString("fld_issuing_3_defl_time"));

                            workPermitModel.setClosing_time(reader1.optString("fld_closing_time"));
                            workPermitModel.setApproval_1_name(reader1.optString("fld_issuing_1_name"));
                            // An absent or empty approver-4 status is stored as "0". The
                            // approver-3 and approver-5 statuses below get the same default, while
                            // approver 1 and 2 are stored as received.
                            String fld_approvar4_status = reader1.optString("fld_approvar4_status");
                            if (fld_approvar4_status.isEmpty()) {
                                fld_approvar4_status = "0";
                            }
                            workPermitModel.setFld_approvar4_status(fld_approvar4_status);

                            String fld_issuing_4_defl_time = reader1.optString("fld_issuing_4_defl_time");
                            // The value stored as the issuing-4 deflection time is the JSON field
                            // read on the previous line.
                            workPermitModel.setFld_issuing_4_defl_time(fld_issuing_4_defl_time);


                            workPermitModel.setFld_issuing_5_defl_time(reader1.optString("fld_issuing_5_defl_time"));
                            workPermitModel.setFld_issuing_3_approval_time(reader1.optString("fld_issuing_3_approval_time"));
                            workPermitModel.setApproval_2_name(reader1.optString("fld_issuing_2_name"));
                            String fld_approvar3_status = reader1.optString("fld_approvar3_status");
                            if (fld_approvar3_status.isEmpty()) {
                                fld_approvar3_status = "0";
                            }
                            workPermitModel.setFld_approvar3_status(fld_approvar3_status);
                            workPermitModel.setFld_permit_requisted_by_id(reader1.optString("fld_permit_requisted_by_id"));
                            workPermitModel.setAcknowledge_by_2(reader1.optString("fld_issuing_2_acknowldge"));
                            workPermitModel.setSafe_closing_remark(reader1.optString("fld_safe_closing_remark"));
                            workPermitModel.setFld_permit_required(reader1.optString("fld_permit_required"));

                            // fld_created_date is parsed with Constants.secondsDateFormat and
                            // reformatted with Constants.dateFormat3 before being stored as the
                            // permit date.
                            String date1 = reader1.optString("fld_created_date");
                            try {


                                Date value1 = Constants.secondsDateFormat.parse(date1);
                                String createdDate = Constants.dateFormat3.format(value1);
                                workPermitModel.setFld_workpermitdate(createdDate);

                            } catch (ParseException e) {
                                // When the created date cannot be parsed, only the stack trace is
                                // printed. The permit date stays unset and the rest of the record
                                // is still built and added.
                                e.printStackTrace();
                            }
                            workPermitModel.setAcknowledge_by_1(reader1.optString("fld_issuing_1_acknowldge"));

                            workPermitModel.setFld_permit_requisted_by_user_name(reader1.optString("fld_permit_requisted_by_user_name"));
                            workPermitModel.setFld_issuing_1_id(reader1.optString("fld_issuing_1_id"));
                            workPermitModel.setFld_issuing_2_id(reader1.optString("fld_issuing_2_id"));
                            workPermitModel.setFld_directio_location(reader1.optString("fld_directio_location"));
                            workPermitModel.setFld_direction_location_description(reader1.optString("fld_direction_location_description"));

                            workPermitModel.setIssuing_1_defl_time(reader1.optString("fld_issuing_1_defl_time"));

                            workPermitModel.setFld_issuing_5_approval_time(reader1.optString("fld_issuing_5_approval_time"));

                            workPermitModel.setName_of_the_radiography(reader1.optString("fld_name_of_the_radiography"));
                            workPermitModel.setFld_issuing_4_remark(reader1.optString("fld_issuing_4_remark"));

                            workPermitModel.setFld_issuing_4_approval_time(reader1.optString("fld_issuing_4_approval_time"));

                            String fld_approvar5_status = reader1.optString("fld_approvar5_status");
                            if (fld_approvar5_status.isEmpty()) {
                                fld_approvar5_status = "0";
                            }
                            workPermitModel.setFld_approvar5_status(fld_approvar5_status);
                            workPermitModel.setLocation(reader1.optString("fld_location"));
                            workPermitModel.setPermit_type(reader1.optString("fld_permit_type"));
                            workPermitModel.setApprovaral_status_by_2(reader1.optString("fld_approvar2_status"));
                            workPermitModel.setEhs_work_permit_db_id(reader1.optString("fld_ehs_work_permit_id"));
                            workPermitModel.setFld_permit_id(reader1.optString("fld_permit_id"));
                            workPermitModel.setFld_other_location(reader1.optString("fld_other_location"));
                            workPermitModel.setFld_shift(reader1.optString("fld_shift"));
                            workPermitModel.setFld_is_highlight(reader1.optString("fld_is_highlight"));
                            workPermitModel.setFld_floor_id(reader1.optString("fld_floor_id"));
                            workPermitModel.setFld_floor_name(reader1.optString("fld_floor_name"));
                            workPermitModel.setFld_permit_requisted_by_name(reader1.optString("fld_permit_requisted_by_name"));
                            workPermitModel.setFld_issuing_4_acknowldge(reader1.optString("fld_issuing_4_acknowldge"));

                            workPermitModel.setIssuing_2_defl_time(reader1.optString("fld_issuing_2_defl_time"));
                            workPermitModel.setDefl_closing_time(reader1.optString("fld_defl_closing_time"));

                            workPermitModel.setApproval_time_by_2(reader1.optString("fld_issuing_2_approval_time"));

                            workPermitModel.setFld_work_permit_code(reader1.optString("fld_work_permit_code"));
                            workPermitModel.setAgency_contractor(reader1.optString("fld_agency_contractor"));

                            workPermitModel.setFld_issuing_5_acknowldge(reader1.optString("fld_issuing_5_acknowldge"));
                            workPermitModel.setName_of_blaster(reader1.optString("fld_name_of_blaster"));
                            /*creating different array*/
                            ArrayList<WorkPermitChildModel> descriptionModelArrayList = new ArrayList<>();
                            // descriptionModelArrayList collects every part B row as it is read.
                            // workPermitGrpModelArrayList holds the finished headed sections, and
                            // workPermitChildModelArrayList holds the rows of the section still
                            // being built.
                            ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = new ArrayList<>();
                            ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList = new ArrayList<>();

                            // Part B rows are grouped by runs of equal tbl_permit_grp_id:
                            // neighbouring rows with the same id share a section, and a change of
                            // id closes the current one. Group ids 5, 5, 7 give section 5 with two
                            // rows and section 7 with one. The ids 5, 7, 5 give three sections,
                            // because only neighbouring rows are compared.
                            JSONArray desciptionArray = reader1.optJSONArray("partBArray");
                            if (desciptionArray != null) {
                                // Starting values for the open section. Unless the first row's
                                // group id is "-1", that row takes the else branch and opens the
                                // first real section.
                                String previousHeader = "a";
                                String previousHeaderId = "-1";
                                for (int j = 0; j < desciptionArray.length(); j++) {
                                    JSONObject reader2 = desciptionArray.getJSONObject(j);
                                    String fld_desc_remark = reader2.optString("fld_desc_remark");
                                    String fld_desc_status = reader2.optString("fld_desc_status");
                                    String tbl_permit_grp_id = reader2.optString("tbl_permit_grp_id");
                                    String fld_heading_name = reader2.optString("fld_heading_name");
                                    String fld_permit_desc = reader2.optString("fld_permit_desc");
                                    String fld_permit_desc_id = reader2.optString("fld_permit_desc_id");
                                    String fld_ehs_work_permit_pb_id = reader2.optString("fld_ehs_work_permit_pb_id");
                                    WorkPermitChildModel workPermitChildModel1 = new WorkPermitChildModel();
                                    workPermitChildModel1.setHeader_name(fld_heading_name);
                                    workPermitChildModel1.setAnswer(fld_desc_status);
                                    workPermitChildModel1.setHeader_id(tbl_permit_grp_id);
                                    workPermitChildModel1.setDesciption(fld_permit_desc);
                                    workPermitChildModel1.setId(fld_permit_desc_id);
                                    workPermitChildModel1.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                    workPermitChildModel1.setRemarks(fld_desc_remark);
                                    // The flat list keeps every row with its answer and remark,
                                    // separately from the sections built next.
                                    descriptionModelArrayList.add(workPermitChildModel1);

                                    // Same group id as the open section, compared ignoring case:
                                    // the row is added to that section.
                                    if (previousHeaderId.equalsIgnoreCase(tbl_permit_grp_id)) {
                                        WorkPermitChildModel observationChildModel = new WorkPermitChildModel();
                                        observationChildModel.setHeader_name(fld_heading_name);
                                        observationChildModel.setAnswer(fld_desc_status);
                                        observationChildModel.setId(fld_permit_desc_id);
                                        observationChildModel.setHeader_id(tbl_permit_grp_id);
                                        observationChildModel.setDesciption(fld_permit_desc);
                                        observationChildModel.setRemarks(fld_desc_remark);
                                        observationChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                        // The answer is turned into a state by comparing it,
                                        // ignoring case, with the yes, no and na string resources,
                                        // giving 0, 1 and 2 respectively. Any other answer leaves
                                        // setState uncalled for this row.
                                        if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            observationChildModel.setState(0);
                                        } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            observationChildModel.setState(1);
                                        } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            observationChildModel.setState(2);
                                        }
                                        workPermitChildModelArrayList.add(observationChildModel);

                                    } else {
                                        // The group id changed, so the open section is stored
                                        // under its heading and id before the current row starts
                                        // the next one. The size check stops the starting heading
                                        // from becoming an empty section when the first row
                                        // arrives.
                                        if (workPermitChildModelArrayList.size() > 0) {
                                            WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                            workPermitGrpModel.setHeading(previousHeader);
                                            workPermitGrpModel.setId(previousHeaderId);
                                            workPermitGrpModel.setArrayList(workPermitChildModelArrayList);
                                            workPermitGrpModelArrayList.add(workPermitGrpModel);
                                            // A new list is started so that the list just handed
                                            // to the stored section receives no further rows.
                                            workPermitChildModelArrayList = new ArrayList<>();
                                        }
                                        WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                        workPermitChildModel.setHeader_name(fld_heading_name);
                                        workPermitChildModel.setHeader_id(tbl_permit_grp_id);
                                        workPermitChildModel.setId(fld_permit_desc_id);
                                        workPermitChildModel.setAnswer(fld_desc_status);
                                        workPermitChildModel.setDesciption(fld_permit_desc);
                                        workPermitChildModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                        if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            workPermitChildModel.setState(0);
                                        } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            workPermitChildModel.setState(1);
                                        } else if (fld_desc_status.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            workPermitChildModel.setState(2);
                                        }
                                        workPermitChildModel.setRemarks(fld_desc_remark);
                                        workPermitChildModelArrayList.add(workPermitChildModel);
                                        // This row's heading and group id become the open section
                                        // that the following rows are compared against.
                                        previousHeader = fld_heading_name;
                                        previousHeaderId = tbl_permit_grp_id;
                                    }

                                }
                                // The last open section is stored after the loop. With an empty
                                // partBArray this still adds one section with heading "a", id "-1"
                                // and no rows.
                                WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                workPermitGrpModel.setHeading(previousHeader);
                                workPermitGrpModel.setId(previousHeaderId);
                                workPermitGrpModel.setArrayList(workPermitChildModelArrayList);
                                workPermitGrpModelArrayList.add(workPermitGrpModel);
                            }
                            // Permits whose response has no partBArray get empty section and row
                            // lists.
                            workPermitModel.setWorkPermitGrpModelArrayList(workPermitGrpModelArrayList);
                            workPermitModel.setDescriptionModelArrayList(descriptionModelArrayList);
                            workPermitModel.setApproval_status_1(reader1.optString("fld_approvar1_status"));
                            /*creating array for different type of image*/
                            arrImage = new ArrayList<>();
                            // Each stage's image names resolve under EHS/workpermit/. createrImage
                            // comes first, then approvar1Image through approvar5Image, and each
                            // group is stored in its own model field.
                            JSONArray imge1 = reader1.optJSONArray("createrImage");
                            if (imge1 != null) {
                                for (int j1 = 0; j1 < imge1.length(); j1++) {
                                    String imag_url = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge1.get(j1).toString();
                                    Log.e(TAG,  imag_url + " ");
                                    arrImage.add(imag_url);
                                }
                            }
                            workPermitModel.setCreatorimages(arrImage);

                            // arrImage is replaced before each group so that the list given to the
                            // previous setter receives no more entries.
                            arrImage = new ArrayList<>();
                            JSONArray imge2 = reader1.optJSONArray("approvar1Image");
                            if (imge2 != null) {
                                for (int j2 = 0; j2 < imge2.length(); j2++) {
                                    String imag_url2 = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge2.get(j2).toString();
                                    Log.e(TAG,  imag_url2 + " ");
                                    arrImage.add(imag_url2);
                                }
                            }
                            workPermitModel.setApprover1images(arrImage);

                            arrImage = new ArrayList<>();

                            JSONArray imge3 = reader1.optJSONArray("approvar2Image");
                            if (imge3 != null) {
                                for (int j3 = 0; j3 < imge3.length(); j3++) {
                                    String imag_url3 = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge3.get(j3).toString();
                                    Log.e(TAG,  imag_url3 + " ");
                                    arrImage.add(imag_url3);
                                }
                            }
                            workPermitModel.setApprover2images(arrImage);


                            arrImage = new ArrayList<>();

                            JSONArray imge4 = reader1.optJSONArray("approvar3Image");
                            if (imge4 != null) {
                                for (int j4 = 0; j4 < imge4.length(); j4++) {
                                    String imag_url4 = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge4.get(j4).toString();
                                    Log.e(TAG,  imag_url4 + " ");
                                    arrImage.add(imag_url4);
                                }
                            }

                            workPermitModel.setApprover3images(arrImage);

                            arrImage = new ArrayList<>();

                            JSONArray imge5 = reader1.optJSONArray("approvar4Image");
                            if (imge5 != null) {
                                for (int j5 = 0; j5 < imge5.length(); j5++) {
                                    String imag_url5 = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge5.get(j5).toString();
                                    Log.e(TAG,  imag_url5 + " ");
                                    arrImage.add(imag_url5);
                                }
                            }

                            workPermitModel.setApprover4images(arrImage);

                            arrImage = new ArrayList<>();

                            JSONArray imge6 = reader1.optJSONArray("approvar5Image");
                            if (imge6 != null) {
                                for (int j6 = 0; j6 < imge6.length(); j6++) {
                                    String imag_url6 = Constants.IMG_BASE_URL + "EHS/workpermit/" + imge6.get(j6).toString();
                                    Log.e(TAG,  imag_url6 + " ");
                                    arrImage.add(imag_url6);
                                }
                            }

                            workPermitModel.setApprover5images(arrImage);

                            workPermitModel.setPermit_closeed_by(reader1.optString("fld_permit_closeed_by"));
                            workPermitModel.setProgram_name(reader1.optString("fld_program_name"));
                            workPermitModel.setClosed_acknowldge(reader1.optString("fld_closed_acknowldge"));
                            workPermitModel.setDate_time(reader1.optString("fld_date_time"));
                            workPermitModel.setFrom_time(reader1.optString("fld_from_time"));
                            workPermitModel.setDescription(reader1.optString("fld_description"));

                            workPermitModel.setApproval_1_time(reader1.optString("fld_issuing_1_approval_time"));

                            workPermitModel.setNo_of_workers(reader1.optString("fld_no_of_workers"));
                            workPermitModel.setTo_time(reader1.optString("fld_to_time"));
                            // Appended after every field and image group is set, so a parse
                            // failure earlier in this record keeps it out of the list.
                            workPermitModelArrayList.add(workPermitModel);
                        }
                        Log.e(TAG, "size=" + workPermitModelArrayList.size());
                        // As with observations, the adapter is rebuilt over the whole accumulated
                        // list only when it holds at least one permit, and the list is then
                        // scrolled back to savedPosition.
                        if (workPermitModelArrayList.size() > 0) {
                            workPermitAdapter = new WorkPermitAdapter(EHSGraphDetailActivity.this, workPermitModelArrayList, onClickListener);
                            open_close_recyclerView.setAdapter(workPermitAdapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        // The progress bar is hidden on every success response, including an empty
                        // page.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success status hides the bar, dismisses the dialog and reports No
                        // activity found, while loading stays true from the top of the callback.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        /*dismiss progress dialog*/
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        /*showing error to the user*/
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    /*dismiss progress dialog*/
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    /*showing error to the user*/
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error re-enables paging, hides the bar and reports An error
                // occurred, leaving the accumulated permits in place.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                /*dismiss progress dialog*/
                dismissDialog.dismissProgressDialog(loadingDialog);
                /*showing error to the user*/
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same three-minute timeout with Volley's default retries and backoff as the other
        // loaders.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      /*creating request queue*/
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }


    /*method to get inspection data*/
    private void getInspectiondata() {
        // Shown before the request is built; the success, failure and error paths of this loader
        // hide it again.
        progressBar.setVisibility(View.VISIBLE);
        String fromDate = null;
        try {
            fromDate = Constants.convertDateFormat(from_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String toDate = null;
        try {
            toDate = Constants.convertDateFormat(to_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Inspection filters: programId comes from projectId and rowId from the rowId field ("0").
        // fromDate and toDate carry from_date and to_date as received, and inspectionTypeMaster
        // carries the inspection_type extra. empId, status, flag and login_type are sent empty.
        String URL = BASE_URL + "ViewInspectionCheckList?programId=" + projectId
                + "&empId="
                + "&status="
                + "&flag="
                + "&login_type=" + ""
                + "&offset=" + offset
                + "&limit=" + limit
                + "&rowId=" + "" + rowId
                + "&fromDate=" + from_date
                + "&toDate=" + to_date
                + "&inspectionTypeMaster=" + inspection_type;


        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Reset before parsing, and cleared again below if the page is empty.
                loading = true;
                try {
                    System.out.println(URL);
                    JSONObject reader = new JSONObject(response);

                    // As in the work permit loader, totalRecords is taken before status is
                    // checked, so any reply carrying a non-null value updates the label.
                    if (reader.has("totalRecords") && !reader.isNull("totalRecords")) {
                        totalRecords = reader.optString("totalRecords");
                    }
                    total_count_txt.setText(totalRecords);

                    String status = reader.getString("status");
                    /*if status is success*/
                    if (status.equalsIgnoreCase("success")) {
                        // A missing inspectionCheckList throws into the catch block.
                        JSONArray checkListArray = reader.getJSONArray("inspectionCheckList");
                        if (checkListArray != null) {
                            // An empty page clears loading so scrolling stops requesting further
                            // pages.
                            if (checkListArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        // Each checklist object becomes one InspectionModel appended to
                        // inspectionModelArrayList, which accumulates every page.
                        for (int i = 0; i < checkListArray.length(); i++) {
                            /*getting string value from server*/
                            InspectionModel checkListModel = new InspectionModel();
                            JSONObject reader1 = checkListArray.getJSONObject(i);
                            checkListModel.setInspected_by2(reader1.optString("inspected_by2"));
                            checkListModel.setOther(reader1.optString("other"));
                            checkListModel.setEhs_approval_remarks(reader1.optString("ehs_approval_remarks"));
                            checkListModel.setApproverAcknowldgement(reader1.optString("approverAcknowldgement"));
                            checkListModel.setApproved_reject_by(reader1.optString("approved_reject_by"));
                            checkListModel.setName_of_site(reader1.optString("name_of_site"));
                            checkListModel.setInspected_by(reader1.optString("inspected_by"));
                            checkListModel.setLocation(reader1.optString("location"));
                            checkListModel.setModifiedBy(reader1.optString("modifiedBy"));
                            checkListModel.setInspected_by_name(reader1.optString("inspected_by_name"));
                            checkListModel.setInspection_id(reader1.optString("inspection_id"));
                            checkListModel.setConcernedPersonHOD1_name(reader1.optString("concernedPersonHOD1_name"));
                            checkListModel.setRemarks(reader1.optString("remarks"));
                            // creation_date is stored as received, without reformatting, and
                            // logged.
                            String date = reader1.optString("creation_date");
                            checkListModel.setCreation_date(date);
                            Log.e(TAG, "dateNew=" + date);
                            checkListModel.setApproved_reject_remarks(reader1.optString("approved_reject_remarks"));
                            checkListModel.setLocationName(reader1.optString("locationName"));
                            checkListModel.setPm_name(reader1.optString("pm_name"));
                            checkListModel.setChecklistId(reader1.optString("checklistId"));
                            checkListModel.setChecklistName(reader1.optString("checklistName"));
                            checkListModel.setNext_inspection_date(reader1.optString("next_inspection_date"));
                            checkListModel.setDescription(reader1.optString("description"));
                            checkListModel.setPm_id(reader1.optString("pm_id"));
                            checkListModel.setEhsInchargeName1(reader1.optString("ehsInchargeName1"));
                            checkListModel.setEhsInchargeName2(reader1.optString("ehsInchargeName2"));
                            // optInt gives 0 when rejectCount is absent or cannot be read as a
                            // number.
                            checkListModel.setRejectCount(reader1.optInt("rejectCount"));
                            checkListModel.setEhsInchargeName1_name(reader1.optString("ehsInchargeName1_name"));
                            checkListModel.setFit_for_use(reader1.optString("fit_for_use"));
                            checkListModel.setInspected_by2_name(reader1.optString("inspected_by2_name"));
                            checkListModel.setStatus(reader1.optString("status"));

                            /*initiaizing array*/
                            arrImage = new ArrayList<>();
                            // New lists for each inspection, for approvalImages and
                            // creationImages, because each is handed to this record's model.
                            arrCreationImg = new ArrayList<>();
                            // Both image groups resolve under EHS/Inspection/. An entry b.png
                            // becomes IMG_BASE_URL followed by EHS/Inspection/b.png.
                            JSONArray imge = reader1.optJSONArray("approvalImages");
                            if (imge != null) {
                                for (int j = 0; j < imge.length(); j++) {
                                    String img1 = Constants.IMG_BASE_URL + "EHS/Inspection/" + imge.get(j).toString();
                                    Log.e(TAG,  img1 + " ");
                                    arrImage.add(img1);
                                }
                            }
                            checkListModel.setApproval_img(arrImage);

                            JSONArray imge1 = reader1.optJSONArray("creationImages");
                            if (imge1 != null) {
                                for (int a = 0; a < imge1.length(); a++) {
                                    String img2 = Constants.IMG_BASE_URL + "EHS/Inspection/" + imge1.get(a).toString();
                                    Log.e(TAG,  img2 + " ");
                                    arrCreationImg.add(img2);
                                }
                            }
                            checkListModel.setCreator_img(arrCreationImg);
                            checkListModel.setConcernedPersonHOD2(reader1.optString("concernedPersonHOD2"));
                            checkListModel.setConcernedPersonHOD1(reader1.optString("concernedPersonHOD1"));
                            checkListModel.setEhsInchargeName2_name(reader1.optString("ehsInchargeName2_name"));
                            checkListModel.setConcernedPersonHOD2_name(reader1.optString("concernedPersonHOD2_name"));
                            checkListModel.setTypeName(reader1.optString("typeName"));
                            checkListModel.setInspection_date(reader1.optString("inspection_date"));
                            checkListModel.setLast_inspection_id(reader1.optString("last_inspection_id"));
                            checkListModel.setLast_inspection_number(reader1.optString("last_inspection_number"));
                            checkListModel.setInspection_number(reader1.optString("inspection_number"));
                            checkListModel.setFloor(reader1.optString("floor"));
                            checkListModel.setChecklistName(reader1.optString("checklistName"));
                            checkListModel.setNot_fit_for_use(reader1.optString("not_fit_for_use"));
                            checkListModel.setProject_code(reader1.optString("project_code"));
                            checkListModel.setTypeId(reader1.optString("typeId"));
                            // Starting heading and id for the open checklist section, used the
                            // same way as in the work permit part B grouping.
                            String current_header = "a";
                            String current_headerId = "-1";
                            ArrayList<InspectionChildModel> checkListDescriptionModelArrayList = new ArrayList<>();
                            ArrayList<InspectionChildModel> checkListChildModelArrayList = new ArrayList<>();
                            ArrayList<InspectionGrpModel> checkListGrpModelArrayList = new ArrayList<>();

                            /*array for inspection description*/
                            JSONArray checkListDescArray = reader1.optJSONArray("checklist_desc");
                            // checklist_desc rows are grouped by runs of equal header_id: header
                            // ids 1, 1, 2 give section 1 with two rows and section 2 with one.
                            // Inspections without checklist_desc get neither list set on their
                            // model.
                            if (checkListDescArray != null) {
                                for (int j = 0; j < checkListDescArray.length(); j++) {
                                    JSONObject reader2 = null;
                                    try {
                                        reader2 = checkListDescArray.getJSONObject(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String header_id = reader2.optString("header_id");
                                    String desc_header = reader2.optString("desc_header");
                                    String choice = reader2.optString("choice");
                                    String desc_name = reader2.optString("desc_Name");
                                    String desc_remarks = reader2.optString("desc_remarks");
                                    String desc_id = reader2.optString("desc_id");

                                    /*assgning values to model*/
                                    InspectionChildModel checkListDescriptionModel = new InspectionChildModel();
                                    checkListDescriptionModel.setHeader_id(header_id);
                                    checkListDescriptionModel.setHeader_name(desc_header);
                                    checkListDescriptionModel.setAnswer(choice);
                                    checkListDescriptionModel.setDescription(desc_name);
                                    checkListDescriptionModel.setDescription_id(desc_id);
                                    checkListDescriptionModel.setRemarks(desc_remarks);
                                    // The flat list keeps every row, with its answer and remark,
                                    // separately from the sections.
                                    checkListDescriptionModelArrayList.add(checkListDescriptionModel);

                                    // Same header id as the open section, compared ignoring case:
                                    // the row joins that section.
                                    if (current_headerId.equalsIgnoreCase(header_id)) {
                                        InspectionChildModel checkListDescriptionModel1 = new InspectionChildModel();
                                        checkListDescriptionModel1.setHeader_name(desc_header);
                                        checkListDescriptionModel1.setAnswer(choice);
                                        checkListDescriptionModel1.setDescription_id(desc_id);
                                        checkListDescriptionModel1.setHeader_id(header_id);
                                        checkListDescriptionModel1.setDescription(desc_name);
                                        checkListDescriptionModel1.setRemarks(desc_remarks);
                                        // Answers equal to the yes, no or na string resources,
                                        // ignoring case, map to states 0, 1 and 2. Any other
                                        // answer leaves the state unset.
                                        if (choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            checkListDescriptionModel1.setState(0);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            checkListDescriptionModel1.setState(1);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            checkListDescriptionModel1.setState(2);
                                        }
                                        checkListChildModelArrayList.add(checkListDescriptionModel1);

                                    } else {
                                        // The header id changed, so the open section is stored
                                        // under its heading and id if it has rows. The size check
                                        // keeps the starting heading "a" out of the stored
                                        // sections.
                                        if (checkListChildModelArrayList.size() > 0) {
                                            InspectionGrpModel checkListGrpModel = new InspectionGrpModel();
                                            checkListGrpModel.setHeading(current_header);
                                            checkListGrpModel.setHeading_id(current_headerId);
                                            checkListGrpModel.setArrayList(checkListChildModelArrayList);
                                            checkListGrpModelArrayList.add(checkListGrpModel);
                                            // A new list is started so that the section just
                                            // stored receives no further rows.
                                            checkListChildModelArrayList = new ArrayList<>();
                                        }
                                        InspectionChildModel checkListDescriptionModel1 = new InspectionChildModel();
                                        checkListDescriptionModel1.setHeader_name(desc_header);
                                        checkListDescriptionModel1.setHeader_id(header_id);
                                        checkListDescriptionModel1.setDescription_id(desc_id);
                                        checkListDescriptionModel1.setAnswer(choice);
                                        checkListDescriptionModel1.setDescription(desc_name);
                                        if (choice.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            checkListDescriptionModel1.setState(0);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            checkListDescriptionModel1.setState(1);
                                        } else if (choice.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            checkListDescriptionModel1.setState(2);
                                        }
                                        checkListDescriptionModel1.setRemarks(desc_remarks);
                                        checkListChildModelArrayList.add(checkListDescriptionModel1);
                                        // The row's header and id become the open section that the
                                        // following rows are compared against.
                                        current_header = desc_header;
                                        current_headerId = header_id;
                                    }

                                }
                                // The last open section is stored after the loop. An empty
                                // checklist_desc array still yields one section with heading "a",
                                // id "-1" and no rows.
                                InspectionGrpModel checkListGrpModel = new InspectionGrpModel();
                                checkListGrpModel.setHeading(current_header);
                                checkListGrpModel.setHeading_id(current_headerId);
                                checkListGrpModel.setArrayList(checkListChildModelArrayList);
                                checkListGrpModelArrayList.add(checkListGrpModel);

                                checkListModel.setInspectionGrpModelArrayList(checkListGrpModelArrayList);

                                // The flat row list is attached only when it holds rows. Otherwise
                                // setInspectionChildModelArrayList is not called for this record.
                                if (checkListDescriptionModelArrayList.size() > 0) {
                                    checkListModel.setInspectionChildModelArrayList(checkListDescriptionModelArrayList);
                                }
                            }
                            inspectionModelArrayList.add(checkListModel);
                        }
                        // Unlike the observation and work permit loaders, this one rebuilds the
                        // adapter on every success, even when the accumulated list is empty, and
                        // then scrolls back to savedPosition.
                        inspectionAdapter = new InspectionAdapter(EHSGraphDetailActivity.this, inspectionModelArrayList, onClickListener);
                        open_close_recyclerView.setAdapter(inspectionAdapter);
                        mLayoutManager.scrollToPosition(savedPosition);
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success status hides the bar, dismisses the dialog and reports No
                        // activity found. loading stays true, so a further end-of-list scroll
                        // requests the following offset.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        /*dismiss progress dilaog*/
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        /*give message to the user*/
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(EHSGraphDetailActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    /*dismiss progress dilaog*/
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    /*give message to the user*/
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error re-enables paging, hides the bar and reports An error
                // occurred, leaving the accumulated inspections in place.
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                /*dismiss progress dilaog*/
                dismissDialog.dismissProgressDialog(loadingDialog);
                /*give message to the user*/
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same three-minute timeout with Volley's default retries and backoff as the other
        // loaders.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        /*creating request queue*/
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The request goes into a fresh queue built on the activity, and that queue's cache is
        // cleared right afterwards.
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

}
