package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.HotWorkPermitActivity;
import com.HotWorkPermitActivity3;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Adapter.EHSAwarenessListAdapter;
import com.nortavex.Adapter.MsrStatusAdapter;
import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.SystemLayerAuditAdapter;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Adapter.TrainingStatusAapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.EHSAwarenessModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.QualityData;
import com.nortavex.Models.SubContractorApprovalModel;
import com.nortavex.Models.SystemAuditModel;
import com.nortavex.Models.ThreeLayerAuditModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Opened from a notification, this screen lists items by type and sends each tapped row to a
 * screen chosen from its status and the current user's role on it. Every target gets the same
 * shared extras (users, permission, BASE_URL and a project list) so it can load without going back
 * through the normal project flow.
 */
public class NotificationReceivedActivity extends BaseActivity {

    ImageView back_btn;
    FloatingActionButton approveBtn;
    TextView error_msg;
    CoordinatorLayout baseLayout;
    ImageView home_btn;

    // List
    ArrayList<Projects> projectList;
    ArrayList<ActivityData> activityList;
    ArrayList<ActivityData> selectedList;

    //PPP
    ArrayList<String> arrImage;
    private ArrayList<PPPMaster> masterlist;

    private ArrayList<TrainingModel> traningArraylist;
    private ArrayList<PPPData> pppDataArraylist;


    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<String> imgCreatedList;
    ArrayList<String> imgApprovedList;
    ArrayList<String> imgCheckerList;
    ArrayList<String> imgmakerList;
    ArrayList<String> imgApprovedList2;
    ArrayList<String> reviewerTwoList;
    ArrayList<String> requestorImgList;
    ArrayList<String> reviewerOneList;

    ArrayList<String> arrImageForEHS;


    ArrayList<String> arrImageForAssignedTo;

    private ItsmAdapter itsmAdapter;
    private PPPStatusAapter pppAdapter;
    private TrainingStatusAapter trainingStatusAapter;
    private ArrayList<ItsmModel> itsmModelAirrayList;
    private ArrayList<PreQuestionModel> list_pre;
    private ArrayList<PostQuestionModel> list_post;
    private ArrayList<ParticipantsModel> participantsModelArrayList, masterlist2, masterlist4;
    private ArrayList<ParticipantsModel> participant_list;

    //Observation
    ArrayList<String> arrCreationImg;
    ArrayList<String> arrApprovalImg;
    ArrayList<String> arrFollowupImg;
    ArrayList<String> arrFollowUpImg;
    private ArrayList<String> arCreatorImg, arrJmcImg, arrtracecostImg;
    ArrayList<String> arrScoutCreatorImg, arrScoutApproverImg, arrCreatorImage, drawingImgList;

    //Scout-And- Feedback

    ArrayList<ScoutAndFeedbackModel> scoutAndFeedbackModelArrayList;

    ScoutAndFeedbackAdapter scoutAndFeedbackAdapter;

    // list
    List<MsrModel> msrList;
    List<DsrModel> dsrModelList;

    MsrStatusAdapter msrStatusAdapter = null;

    private String fld_number = "";
    private String fld_option = "";
    private String et_text = "";

    /**
     * Paging state: with limit 20 and visibleThreshold 10, the next page of 20 is requested when
     * fewer than 10 unseen rows remain below the visible ones. offset advances by limit after each
     * page, so 0, 20, 40 and so on.
     *
     * Cleared once a page comes back empty, so paging code can stop asking for more.
     *
     * Starts true and is cleared once the MSR endpoint returns an empty page.
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Page size for the visitor list. offset below is the start index of the page.
     *
     * limit and offset are sent with the scout request as its page size and start position.
     *
     * limit and offset are sent as paging values. This method does not change them.
     *
     * Page window sent with each request. The first request asks for rows 0 to 19.
     *
     * Page size and start index sent with both requests. Neither method changes them.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;


    //notification handling
    String curr_status = "";
    String req_flag = "";
    /**
     * Row ids are kept as strings and start at "0", not empty.
     *
     * Sent as rowId with the visitor list request. It stays "0" unless set elsewhere.
     *
     * rowId is sent as a string with the scout request, starting at "0".
     *
     * DSR transaction id sent as tran1Id. "0" is what goes out when no row has been picked.
     */
    String rowId = "0";
    String tranId = "";
    String rowId2 = "0";
    /**
     * Overwritten at the start of every getNcrData call before it goes into the URL.
     */
    String flag = "0";

    // Adapter
    QualityAapter qualityAapter;
    DSRStatusAdapter dsrStatusAdapter;
    NcrStatusAdapter ncrStatusAdapter;
    //declare views
    RecyclerView activityRecycler;
    ApprovalActivityAdapter activityAdapter;
    ArrayList<String> imgCreated1List;
    ArrayList<QualityData> qualityDataArrayList;
    ObservationListAapter adapter;
    Dialog loadingDialog;
    /**
     * Logs are tagged with the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    //urls
    /**
     * These fields default to empty strings, not null, so the bundles always carry a value for
     * these keys even before they are filled.
     *
     * Selects the edit form for status-2 permits. While it stays empty it matches none of the
     * three fixed URLs, so the HotWorkPermitActivity3 form is used.
     */
    String BASE_URL = "";
    List<ThreeLayerAuditModel> threeLayerAuditModelList;

    ThreeLayerAuditAdapter threeLayerAuditAdapter;

    //RFI
    ArrayList<RfiModel> rfiDataArrayList;
    ArrayList<String> rfiImgArrayList;
    RFIListAapter rfilistAdapter;

    // system layer Audit
    ArrayList<SystemAuditModel> systemAuditModelList;
    SystemLayerAuditAdapter systemLayerAuditAdapter;

    Permission permission;
    Projects project;
    //models
    /**
     * users must be set before getWorkPermitdata runs, since its employee_id goes into the request
     * URL.
     */
    Users users;
    ArrayList<String> attendiesArrayList;
    //custom class object
    DismissDialog dismissDialog;
    Webservice webservice;
    ArrayList<Investigation> investigationList;
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    WorkPermitAdapter workPermitAdapter;
    /**
     * The rows the RecyclerView shows. A tapped row's adapter position indexes straight into this
     * list, so the two must stay in the same order.
     */
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    List<FuelRequisition> reqList;
    //Objects - Recycler Adapter
    FuelRequisitionAdapter fuelAdapter;
    VisitorFeedbackAdapter visitorFeedbackAdapter;
    ArrayList<VisitorModel> visitorModelArrayList;
    ArrayList<InspectionModel> inspectionModelArrayList;
    ArrayList<String> inspectionImgArrayList;
    InspectionAdapter inspectionAdapter;
    DailyLogAdapter dailyLogAdapter;
    List<DailyLog> logList;
    ArrayList<EHSAwardeeModel> staffModelArrayList;
    ArrayList<EHSAwardeeModel> workerModelArrayList;
    EHSAwarenessListAdapter awarenessListAdapter;
    ArrayList<EHSAwarenessModel> ehsAwarenessModels;
    InvestigationAdapter investadapter;

    Gson gson;

    /**
     * Forwarded to every opened screen under the "projectId" key. It is passed as an empty string
     * if it is never set.
     */
    String projectId = "";
    String androidUrl = "";

    int type;
    private ArrayList<ParticipantsModel> masterlist3;

    /**
     * Used only by the scout branch that reopens the create screen. Every other target gets
     * projectId instead.
     */
    String projectIdforScout = "";

    String inspection_row_id = "";
    /**
     * Sent as the flag parameter of the visitor list request.
     */
    int roleFlag = 1;

    int savedPosition;

    /**
     * Each listener opens one screen per tapped row. It passes the current user, project and
     * permission data along with the tapped record, so the opened screen can act without another
     * lookup.
     */
    public View.OnClickListener onClickListenerForObservation = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click tag must be the row's RecyclerView.ViewHolder, and its adapter position is
            // used as a direct index into observationListModelArrayList, so the adapter and this
            // list must keep the same order and size.
            int itemPosition = ((RecyclerView.ViewHolder) view.getTag())
                    .getAdapterPosition();

            // The status code decides the screen: "3" opens the creator update form, "1" opens the
            // read-only form view, and any other value, including an empty one, opens the
            // follow-up form. A null status would throw here.
            String obsCreatedBy = observationListModelArrayList.get(itemPosition).getStatus();

            Intent intent = null;

            if (obsCreatedBy.equalsIgnoreCase("3")) {
                intent = new Intent(NotificationReceivedActivity.this, ObservationCreatorUpdateActivity.class);
            } else {
                if (obsCreatedBy.equalsIgnoreCase("1")) {
                    intent = new Intent(NotificationReceivedActivity.this, ObservationFormViewActivity.class);
                } else {
                    intent = new Intent(NotificationReceivedActivity.this, ObservationFormFollowUpActivity.class);
                }
            }
            // The opened screens read these bundle keys by name, so renaming a key or dropping one
            // here breaks the receiving activity. The "fromNotification" value "yes" tells the
            // screen it was opened from this list.
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", project);
            bundle.putSerializable("users", users);
            bundle.putSerializable("transporterData", observationListModelArrayList.get(itemPosition));
            bundle.putString("fromNotification", "yes");
            bundle.putString("projectId", projectId);
            bundle.putString("androidUrl", androidUrl);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Routes a PPE request to the screen that matches the current user's step in its two-step
     * approval.
     */
    public View.OnClickListener onClickListenerPPE = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // As with observations, the tag must be the row's ViewHolder, and the position indexes
            // pppDataArraylist directly.
            int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            Bundle bundle = new Bundle();

            // First approval still pending and the current user is the first approver
            if (pppDataArraylist.get(itemPosition).getFldA1Status().equalsIgnoreCase("") &&
                    pppDataArraylist.get(itemPosition).getFldA1Date().equalsIgnoreCase("") &&
                    pppDataArraylist.get(itemPosition).getFldApprover1().equalsIgnoreCase(users.getName())) {

                Intent intent = new Intent(getApplicationContext(), PPPApprovalActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putString("fromNotification", "yes");
                bundle.putSerializable("pppModel", pppDataArraylist.get(itemPosition));
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (pppDataArraylist.get(itemPosition).getFldA2Date().equalsIgnoreCase("")
                    && pppDataArraylist.get(itemPosition).getFldApprover2().equalsIgnoreCase(users.getName())) {

                Intent intent = new Intent(getApplicationContext(), PPPStoreApprovalActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("androidUrl", androidUrl);
                bundle.putString("projectId", projectId);
                bundle.putString("fromNotification", "yes");
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("pppModel", pppDataArraylist.get(itemPosition));
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {

                Intent intent = new Intent(getApplicationContext(), ViewPPPActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("androidUrl", androidUrl);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("pppModel", pppDataArraylist.get(itemPosition));
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);

            }
        }
    };

    /**
     * Chooses between the editable and read-only investigation screens, based on the user's role
     * and the investigation's status.
     */
    public View.OnClickListener onClickListenerForInvestigation = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The same position is used for investadapter.getItem and for investigationList.get,
            // so the adapter must be backed by a list in the same order as investigationList.
            int position = ((RecyclerView.ViewHolder) view.getTag())
                    .getAdapterPosition();

            // The EHS or project manager of an open investigation gets the editable form
            if ((investadapter.getItem(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())
                    || investadapter.getItem(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()))
                    && investadapter.getItem(position).getCurr_status().equalsIgnoreCase("0")) {

                Intent intent = null;
                Bundle bundle = new Bundle();

                // These deployments use the older investigation form
                if (BASE_URL.equalsIgnoreCase("https://erp.example/Site/")
                        || BASE_URL.equalsIgnoreCase("https://erp.example/Main/")
                        || BASE_URL.equalsIgnoreCase("https://erp.example/MainDev/")) {
                    intent = new Intent(NotificationReceivedActivity.this, InvestigationCreateActivity.class);
                } else {
                    intent = new Intent(NotificationReceivedActivity.this, InvestigationCreateActivity2.class);
                }

                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("investigation", investigationList.get(position));
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {

                Intent intent = new Intent(NotificationReceivedActivity.this, ViewInvestigationActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("investigation", investigationList.get(position));
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each row view must carry its RecyclerView.ViewHolder as its tag. The adapter
            // position read from it indexes activityList directly, so the list has to match what
            // the adapter shows.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            ActivityData curActivityData = activityList.get(position);
            Intent intent = new Intent();
            // androidUrl is matched ignoring case. If it is neither "qaapproval" nor "sitepm", the
            // intent stays the empty one built above.
            if (androidUrl.equalsIgnoreCase("qaapproval")) {
                intent = new Intent(getApplicationContext(), QaApprovalDetailsNew.class);
            } else if (androidUrl.equalsIgnoreCase("sitepm")) {
                intent = new Intent(getApplicationContext(), ActivityApprovalNew.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", project);
            bundle.putSerializable("users", users);
            bundle.putSerializable("activityData", curActivityData);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            // The "fromNotification" flag and projectId let the target screen know it was reached
            // from a notification and which project to use.
            bundle.putString("fromNotification", "yes");
            bundle.putString("projectId", projectId);
            intent.putExtras(bundle);
            // The shared element name "card" has to match the transition name on the target
            // screen's view, or the card animation does not play.
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(NotificationReceivedActivity.this,
                            v, "card");
            startActivity(intent, options.toBundle());
        }
    };
    /**
     * Picks the three-layer audit screen from the row's status and the current user's role. Roles
     * are matched by employee id, ignoring case.
     */
    public View.OnClickListener threeLayerAuditOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            // The three flags stay false when their lists are empty, so a user listed nowhere
            // falls to the final read-only branch.
            boolean user_exists = false;
            boolean system_auditor_exists = false;
            boolean user_approved = false;


            // The loop stops at the first match. Duplicate entries in a list do not change the
            // result.
            for (int i = 0; i < threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    user_exists = true;
                    break;
                }
            }
            for (int i = 0; i < threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    user_approved = true;
                    break;
                }
            }

            for (int i = 0; i < threeLayerAuditModelList.get(position).getAuditorModelList().size(); i++) {
                if (threeLayerAuditModelList.get(position).getAuditorModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    system_auditor_exists = true;
                    break;
                }
            }

            // Scheduler or creators continue editing; everyone else goes to the approval screen
            if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("0")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=0");
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerCreateAuditActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit false, the create screen opens a draft to continue. Status "1" below
                // passes true to reopen a saved audit for changes.
                bundle.putBoolean("edit", false);

                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("1")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=1");
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerCreateAuditActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (threeLayerAuditModelList.get(position).getPublish_status().equalsIgnoreCase("0")
                    && (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || user_exists)) {
                Log.e(TAG, "status=1");
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (user_approved && threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("2")) {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (system_auditor_exists && threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("3")) {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(NotificationReceivedActivity.this, ThreeLayerAuditApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Routes an EHS awareness row. With status "0", the project manager (pm_emp_id) approves it.
     * With status "1", its creator (created_by) completes the follow-up. Everyone else gets the
     * detail view.
     */
    public View.OnClickListener onClickListenerForEHSPrograms = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();
            // Both the status and the role must match. For example, a status "0" item opened by
            // its creator, who is not the PM, goes to the detail view.
            if (ehsAwarenessModels.get(position).getStatus().equalsIgnoreCase("0") && ehsAwarenessModels.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                intent = new Intent(NotificationReceivedActivity.this, EHSAwarenessApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                // The row model is passed under "data" here, while the audit screens expect it
                // under "model".
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (ehsAwarenessModels.get(position).getStatus().equalsIgnoreCase("1") && ehsAwarenessModels.get(position).getCreated_by().equalsIgnoreCase(users.getEmployee_id())) {
                intent = new Intent(NotificationReceivedActivity.this, EHSAwarenessAfterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(NotificationReceivedActivity.this, EHSDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", ehsAwarenessModels.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * Routes a system audit row. A listed auditor on a status "1" audit edits it. Every other case
     * opens the follow-up screen read-only.
     */
    public View.OnClickListener onClickListenerForSystemAudit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getAdapterPosition();

            boolean system_auditor_exists = false;
            // This stays false when the auditor list is empty, which sends the row to follow-up.
            for (int i = 0; i < systemAuditModelList.get(position).getAuditorModel().size(); i++) {
                if (systemAuditModelList.get(position).getAuditorModel().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    system_auditor_exists = true;
                    break;
                }
            }
            if (system_auditor_exists && systemAuditModelList.get(position).getStatus().equalsIgnoreCase("1")) {
                intent = new Intent(NotificationReceivedActivity.this, SystemCreateAuditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit true, the create screen opens the existing model for changes instead
                // of starting a new audit.
                bundle.putBoolean("edit", true);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("model", systemAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                intent = new Intent(NotificationReceivedActivity.this, SystemAuditFollowupActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                // With edit false, the follow-up screen opens without editing, and
                // fromNotification and projectId are still passed on.
                bundle.putBoolean("edit", false);
                bundle.putString("androidUrl", androidUrl);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("model", systemAuditModelList.get(position));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /*
     * Click listeners that open the MSR, DSR and NCR screens from a notification,
     * and the fields those listeners read.
     */

    public View.OnClickListener onClickListenerForMsr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each clicked row view must carry its RecyclerView.ViewHolder as its tag, or this
            // cast fails. The adapter position it yields indexes msrList directly, so msrList must
            // be the same list, in the same order, that the adapter shows.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();

            // Branch order decides the screen, and the first match wins. Every branch reads
            // getStatus() and an id getter through equalsIgnoreCase, so a row with a null status,
            // or a null id it reaches, throws here.
            if (msrList.get(position).getStatus().equalsIgnoreCase("0") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrEditRequestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);
            }

            else if (msrList.get(position).getStatus().equalsIgnoreCase("22") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Access is refused only when all three MSR create flags are "no". Any single flag
                // that is not "no" opens the create screen.
                if (permission.getMsrCreateC().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no") && permission.getMsrCreateV().equalsIgnoreCase("no")) {
                    final Snackbar snackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    // The RETRY action has an empty body. It only gives the snackbar a button, and
                    // tapping it simply dismisses the bar.
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent = new Intent(NotificationReceivedActivity.this, MSRCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    // A status 22 row opens MSRCreateActivity in "draft" mode. A status 3 row
                    // opens the same activity in "edit" mode, and also receives fromNotification,
                    // projectId and androidUrl, which this bundle does not carry.
                    bundle.putString(Constants.create_or_edit_status, "draft");
                    bundle.putSerializable("data", msrList.get(position));
                    intent.putExtras(bundle);
                    NotificationReceivedActivity.this.startActivity(intent);
                }
            }

            else if(msrList.get(position).getStatus().equalsIgnoreCase("1") && msrList.get(position).getRo_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);
            }

            else if(msrList.get(position).getStatus().equalsIgnoreCase("3") && msrList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, MSRCreateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("data", msrList.get(position));
                intent.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent);
            }
            else {
                // This is the fallback for every other status or user, such as a status 0 row
                // opened by someone other than its creator.
                Intent intent1 = new Intent(NotificationReceivedActivity.this, MsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putString("androidUrl", androidUrl);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", msrList.get(position));
                intent1.putExtras(bundle);
                NotificationReceivedActivity.this.startActivity(intent1);

            }
        }
    };

    public View.OnClickListener onClickListenerForDSR = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag requirement is the same as in the MSR listener. Here the position indexes
            // dsrModelList.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();

            // The creator check for status 0 or 2 comes before the reporting head check below. A
            // user who is both creator and reporting head therefore always gets the send-back
            // screen, never approval.
            if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("0") || dsrModelList.get(position).getStatus().equalsIgnoreCase("2")) && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DSRSendBackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (dsrModelList.get(position).getStatus().equalsIgnoreCase("1") || (dsrModelList.get(position).getStatus().equalsIgnoreCase("32") && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DailySafetyReportActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("0") || dsrModelList.get(position).getStatus().equalsIgnoreCase("2")) && dsrModelList.get(position).getRo_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, DSRApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ((dsrModelList.get(position).getStatus().equalsIgnoreCase("4") || dsrModelList.get(position).getStatus().equalsIgnoreCase("3")) && dsrModelList.get(position).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                // Unlike the other DSR branches, this bundle carries no fromNotification or
                // projectId. The receiving screen therefore handles it as a normal edit rather
                // than one opened from a notification.
                Intent intent = new Intent(NotificationReceivedActivity.this, DailySafetyReportActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.create_or_edit_status, "edit");
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The fallback is the read-only detail view for any status or user not matched
                // above.
                Intent intent = new Intent(NotificationReceivedActivity.this, DsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("fromNotification", "yes");
                bundle.putString("projectId", projectId);
                bundle.putSerializable("data", dsrModelList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerForNCR = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Here the model comes from the adapter, while "data" below comes from
            // ncrStatusModelArrayList at the same position. Both must hold the same items in the
            // same order.
            final RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            final int position = vh.getAdapterPosition();
            NCRStatusModel NCRStatusModel = ncrStatusAdapter.getItem(position);
            // The assignee check runs first. A user who is both assignee and creator of a status 0
            // record opens the checker, so the creator branch for status 0 only fires when the
            // creator is not the assignee.
            if ((users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldNcrAssignedTo()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("0"))
                    || (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldNcrAssignedTo()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("2"))) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NcrCheckerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                // The checker and maker screens read the model under "ncr". The view screens read
                // it under "ncrModel".
                bundle.putSerializable("ncr", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldCreatedBy()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("1")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NcrMakerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (users.getEmployee_id().equalsIgnoreCase(NCRStatusModel.getFldCreatedBy()) && NCRStatusModel.getFldNcrStatus().equalsIgnoreCase("0")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, NCRViewEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", NCRStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("fromNotification","yes");
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // The fallback covers every other combination of status and user.
                Intent intent = new Intent(NotificationReceivedActivity.this, NCRViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", NCRStatusModel);
                bundle.putString("fromNotification","yes");
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("projectId", projectId);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /*
     * Opens the right screen when an item listed from a notification is tapped. Each listener picks a
     * target by the item's status and by how the logged-in user's employee id matches the item's role
     * fields. All targets get the same "projects", "users", "permission", "BASE_URL", "projectId" and
     * "fromNotification" = "yes" extras.
     */

    public View.OnClickListener onClickListenerForScout = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each listener expects the clicked view's tag to be its RecyclerView.ViewHolder. The
            // adapter position indexes straight into this activity's list, so the adapter must
            // show that same list in the same order.
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            // The creator check runs before the PM/EHS check. So while no project manager code is
            // set, a creator who is also the PM or EHS employee gets the editable create screen,
            // not approval. Employee ids are compared ignoring case throughout.
            if ((scoutAndFeedbackModelArrayList.get(position).getProject_manager_emp_code() == null || scoutAndFeedbackModelArrayList.get(position).getProject_manager_emp_code().isEmpty()) && scoutAndFeedbackModelArrayList.get(position).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutFeedbackCreate.class);
                Bundle bundle = new Bundle();
                // The key names here must match what each target activity reads.
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                // The create screen gets projectIdforScout. The approval and view screens below
                // get projectId.
                bundle.putString("projectId", projectIdforScout);

                intent.putExtras(bundle);
                startActivity(intent);
            } else if (scoutAndFeedbackModelArrayList.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) ||
                    scoutAndFeedbackModelArrayList.get(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutAndFeedbackApprovalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                bundle.putString("projectId", projectId);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ScoutAndFeedbackViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", project);
                bundle.putSerializable("users", users);
                bundle.putSerializable("data", scoutAndFeedbackModelArrayList.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);

                bundle.putString("fromNotification", "yes");

                bundle.putString("projectId", projectId);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerforQualityWalkdown = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            Bundle bundle = new Bundle();
            // Status is compared as a string. "0" and "2" open the follow-up screen, but only for
            // the area in-charge. Another user with these statuses falls through to the view
            // screen.
            if ((qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("0") ||
                    qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("2")) &&
                    qualityDataArrayList.get(position).getFld_area_incharge().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, QualityFollowupActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putString("projectId", projectId);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                // Quality targets also receive the project list. The scout targets above do not.
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("1") &&
                    qualityDataArrayList.get(position).getFld_created_by().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ApprovalActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if (qualityDataArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                Intent intent = new Intent(NotificationReceivedActivity.this, ViewQualityWalkdownActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ViewQualityWalkdownActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putString("projectId", projectId);
                bundle1.putSerializable("users", users);
                bundle1.putString("fromNotification", "yes");
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("qualityModel", (qualityDataArrayList.get(position)));
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        }
    };

    public View.OnClickListener onClickListenerForVisitor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();

            // The first clause requires a project manager code to be set. Without one, only users
            // other than the creator get past it.
            if ((visitorModelArrayList.get(position).getProject_manager_emp_code() != null && !visitorModelArrayList.get(position).getProject_manager_emp_code().isEmpty()) || !visitorModelArrayList.get(position).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {// entries of the logged user that no PM has handled yet open nothing here
                if (visitorModelArrayList.get(position).getPm_emp_id().equalsIgnoreCase(users.getEmployee_id()) ||  // the PM or EHS employee can approve or reject the visitor details
                        visitorModelArrayList.get(position).getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    Intent intent = new Intent(NotificationReceivedActivity.this, VisitorApprovalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", project);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("projectId", projectId);
                    bundle.putString("fromNotification", "yes");
                    bundle.putSerializable("data", (visitorModelArrayList.get(position)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else { // everyone else only gets the view page
                    Intent intent = new Intent(NotificationReceivedActivity.this, VisitorViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", project);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString("projectId", projectId);
                    bundle.putString("fromNotification", "yes");
                    bundle.putSerializable("data", (visitorModelArrayList.get(position)));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

    public View.OnClickListener onClickListenerforrfi = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            int position = h.getAdapterPosition();
            // Inspection status "0" or "1" opens the inspector screen, but only for the employee
            // the RFI is assigned to.
            if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("0") || rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("1"))
                    && rfiDataArrayList.get(position).getRfi_assignTo_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, RFIInspectorActvity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);
                // Only the RFI targets receive androidUrl, and all three of them do.
                bundle1.putString("androidUrl", androidUrl);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else if ((rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("2")
                    || rfiDataArrayList.get(position).getInspection_status().equalsIgnoreCase("3"))
                    && rfiDataArrayList.get(position).getRfi_enteredBy_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, RFIRequesterActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);
                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);

                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);

                bundle1.putString("androidUrl", androidUrl);

                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, RfiViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("projects", project);
                bundle1.putSerializable("users", users);

                bundle1.putString("androidUrl", androidUrl);

                bundle1.putSerializable("permission", permission);
                bundle1.putSerializable("data", rfiDataArrayList.get(position));
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putString("BASE_URL", BASE_URL);
                bundle1.putString("fromNotification", "yes");
                bundle1.putString("projectId", projectId);
                intent.putExtras(bundle1);
                startActivity(intent);
            }

        }
    };

    /*
     * Click listeners that open inspection screens from a notification,
     * choosing the target screen and passing the related project, user and permission data.
     */
    public View.OnClickListener onClickListenerforInspection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must set each item view's tag to its ViewHolder, or this cast fails; the
            // position then indexes inspectionModelArrayList, so the list must still match what
            // the adapter shows.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            //edit inspection form
            if (inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("2")) {
                Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                // The extra keys and string values used here must match what the receiving
                // activities read, because a mismatch only shows up at runtime as a missing extra.
                b.putSerializable(Constants.create_or_edit_status, "edit");
                b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                // The old inspection id and number come from the item's last-inspection fields
                // here; the reminder listener takes them from the item's own inspection fields
                // instead.
                b.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getLast_inspection_id());
                b.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getLast_inspection_number());
                b.putSerializable("data", inspectionModelArrayList.get(position));
                // The fromNotification and projectId extras are set in every branch except the
                // final detail view, so the target screen cannot assume they are present.
                b.putString("fromNotification", "yes");
                b.putString("projectId", projectId);


                i.putExtras(b);
                startActivity(i);
            }


//hod 1 and 2
            else if ((inspectionModelArrayList.get(position).getConcernedPersonHOD1().equalsIgnoreCase(users.getEmployee_id()) || inspectionModelArrayList.get(position).getConcernedPersonHOD2().equalsIgnoreCase(users.getEmployee_id())) && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("0")) {
                // When the first-level approval permission is "no", the click does nothing: it
                // does not fall through to the detail view.
                if (!permission.getInspectionApproval1M().equalsIgnoreCase("no")) {
                    Intent i = new Intent(NotificationReceivedActivity.this, InspectionAndCheckListApprovalNewActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", project);
                    b.putSerializable("users", users);
                    b.putString("fromNotification", "yes");
                    b.putString("projectId", projectId);

                    b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    b.putSerializable(Constants.create_or_edit_status, "edit");
                    b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    b.putSerializable("permission", permission);
                    b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("data", inspectionModelArrayList.get(position));
                    i.putExtras(b);
                    startActivity(i);
                }
            }
            //EHS incharge
            else if ((inspectionModelArrayList.get(position).getEhsInchargeName1().equalsIgnoreCase(users.getEmployee_id()) || inspectionModelArrayList.get(position).getEhsInchargeName2().equalsIgnoreCase(users.getEmployee_id())) && inspectionModelArrayList.get(position).getStatus().equalsIgnoreCase("1")) {
                // When the second-level approval permission is "no", nothing opens, as with the
                // HOD branch.
                if (!permission.getInspectionApproval2M().equalsIgnoreCase("no")) {
                    Intent i = new Intent(NotificationReceivedActivity.this, InspectionChecklistApprovalSiteIncharge.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", project);
                    b.putSerializable("users", users);
                    b.putString("fromNotification", "yes");
                    b.putString("projectId", projectId);

                    b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                    b.putSerializable(Constants.create_or_edit_status, "edit");
                    b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                    b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                    b.putSerializable("permission", permission);
                    b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("data", inspectionModelArrayList.get(position));


                    i.putExtras(b);
                    startActivity(i);
                }
            }
            //detail view
            else {
                Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable(Constants.create_or_edit_status, "edit");
                b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
                b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
                b.putSerializable("permission", permission);
                b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
                b.putSerializable("checkListName", inspectionModelArrayList.get(position).getChecklistName());
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data", inspectionModelArrayList.get(position));
                i.putExtras(b);
                startActivity(i);
            }

        }
    };
    /**
     * Reminder items always open the detail view, whatever their status or the user's role. The
     * reminder flag and androidUrl are sent only from here.
     */
    public View.OnClickListener onClickListenerforInspectionReminder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();

            Intent i = new Intent(NotificationReceivedActivity.this, InspectionDetailViewActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putString("fromNotification", "yes");
            b.putString("projectId", projectId);
            b.putString("androidUrl", androidUrl);
            b.putSerializable("checklist_type", inspectionModelArrayList.get(position).getChecklistName());
            b.putSerializable(Constants.create_or_edit_status, "edit");
            b.putSerializable(Constants.reminder, Constants.yes);
            b.putSerializable("type_name", inspectionModelArrayList.get(position).getTypeName());
            b.putSerializable("type", inspectionModelArrayList.get(position).getTypeId());
            b.putSerializable("permission", permission);
            b.putSerializable("checkListId", inspectionModelArrayList.get(position).getChecklistId());
            b.putSerializable("projectlist", projectList);
            // Unlike the edit branch, the "old" values here are the item's own inspection number
            // and id.
            b.putString(Constants.old_inspection_number, inspectionModelArrayList.get(position).getInspection_number());
            b.putString(Constants.old_inspection_row_id, inspectionModelArrayList.get(position).getInspection_id());
            b.putString("BASE_URL", BASE_URL);
            b.putSerializable("data", inspectionModelArrayList.get(position));
            i.putExtras(b);
            startActivity(i);

        }
    };

    /*
     * Screen opened from a tapped notification that routes each listed work permit to the edit,
     * approval or read-only screen. The choice depends on the permit's status, its level and which
     * role the logged-in user holds on it.
     */

    // Opens the screen that matches the tapped permit's status, level and the current user's role.
public View.OnClickListener onClickListenerforWorkPermit = new View.OnClickListener() {
        // Runs for every row. Exactly one screen is started, a permission Snackbar is shown, or
        // nothing happens if no rule matches.
        @Override
        public void onClick(View view) {
            // The row view's tag must hold its ViewHolder, set when the adapter binds the row. Any
            // other tag makes this cast throw.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            // RecyclerView returns -1 here while the row is being removed or re-laid out. A tap in
            // that window makes the list lookups below throw.
            int pos = viewHolder.getAdapterPosition();
            Intent intent;
            // An empty list makes the tap do nothing, even if a row view is still on screen.
            if (workPermitModelArrayList.size() > 0) {
                // Status is compared as text, ignoring case. Only the value "2" takes the
                // requester edit path; every other status, including an empty one, goes to the
                // approval chain below.
                if (workPermitModelArrayList.get(pos).getFld_cur_status().equalsIgnoreCase("2")) {
                    // Only the employee who requested the permit may reopen it for editing. Anyone
                    // else tapping a status-2 permit gets the read-only view.
                    if (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                        // A requester's permit stays editable only while it has been rejected
                        // fewer than 3 times. At 3 or more, the tap opens nothing.
                        if (workPermitModelArrayList.get(pos).getTotal_reject() < 3) {
                            // Levels 0, 1 and 2 reopen the full permit form. Levels 3 and 4 go to
                            // the creator's approval screen. Any other level opens nothing.
                            if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {
                                // The URL must match one of the three fixed strings exactly, apart
                                // from letter case, and the trailing slash counts. Any other base
                                // URL, including the empty default, uses HotWorkPermitActivity3.
                                if (BASE_URL.equalsIgnoreCase("https://permits.example/AppMain/") || BASE_URL.equalsIgnoreCase("https://permits.example/Main/") || BASE_URL.equalsIgnoreCase("https://permits.example/MainDev/")) {
                                    intent = new Intent(NotificationReceivedActivity.this, HotWorkPermitActivity.class);
                                } else {
                                    intent = new Intent(NotificationReceivedActivity.this, HotWorkPermitActivity3.class);
                                }

                                // The keys written here are the ones the target screens read back.
                                // Renaming a key must be done on both sides.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", project);
                                bundle.putSerializable("users", users);
                                bundle.putString("projectId", projectId);
                                // Tells the form to load the existing permit for editing instead
                                // of starting a new one.
                                bundle.putSerializable(Constants.create_or_edit_status, "edit");
                                bundle.putSerializable("permit_type", workPermitModelArrayList.get(pos).getPermit_type());
                                bundle.putSerializable("permit_type_Id", workPermitModelArrayList.get(pos).getFld_permit_id());
                                // Every target receives "fromNotification" = "yes", so it knows it
                                // was started from this screen and not from the permit list.
                                bundle.putString("fromNotification", "yes");
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);

                                // The whole tapped permit model is handed over under
                                // "transporterData". It must stay Serializable for this to work.
                                bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                                    || workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {

                                // Levels 3 and 4 of a status-2 permit the requester owns go to the
                                // creator approval screen. No permission flag is checked on this
                                // path.
                                intent = new Intent(NotificationReceivedActivity.this, WorkPermitCreatorApprovalActivity3.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", project);
                                bundle.putSerializable("users", users);
                                bundle.putString("fromNotification", "yes");
                                bundle.putString("projectId", projectId);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);

                                bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        }

                    } else {
                        //view
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", project);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putSerializable("permission", permission);
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    //This Block For Approval
                    if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                            || workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())
                            || workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        // Only the exact value "no", ignoring case, blocks the user. Any other
                        // value, including an empty one, lets the approval screen open.
                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            // Blocking only shows this message. Its RETRY action has an empty
                            // handler, so tapping it just dismisses the bar.
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            // An empty flag marks a normal approval. The level-2 branches below
                            // pass "cancel" to the same screens instead.
                            bundle.putSerializable("flag", "");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            // The current level is passed so the approval screen knows which stage
                            // is being acted on.
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            // "cancel" asks the first-stage approval screen to handle a level-2
                            // permit as a cancellation step rather than a fresh approval.
                            bundle.putSerializable("flag", "cancel");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);

                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_issuing_1_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getIssuing_6_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_issuing_2_id())))) {

                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("flag", "");
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("flag", "cancel");
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id()))
                            && (!workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id()))) {

                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalActivity2.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("flag", "cancel");
                            bundle.putSerializable("permission", permission);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putSerializable("level", workPermitModelArrayList.get(pos).getFld_cur_status_level());

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        if (permission.getWorkPermitC().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitCreatorApprovalActivity3.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {

                        if (permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalfourBySiteIncharge.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && ((workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())))) {
                        if (permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                            Snackbar snackBar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackBar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackBar.show();
                        } else {

                            intent = new Intent(NotificationReceivedActivity.this, WorkPermitApprovalfiveByEHSInchargeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putString("fromNotification", "yes");
                            bundle.putString("projectId", projectId);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id())))) {

                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && ((workPermitModelArrayList.get(pos).getFld_issuing_2_id().equalsIgnoreCase(users.getEmployee_id())) || (workPermitModelArrayList.get(pos).getIssuing_6_id().equalsIgnoreCase(users.getEmployee_id())))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && (workPermitModelArrayList.get(pos).getFld_issuing_1_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (workPermitModelArrayList.get(pos).getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                            && (workPermitModelArrayList.get(pos).getFld_permit_requisted_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                        intent = new Intent(NotificationReceivedActivity.this, WorkPermitViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putString("fromNotification", "yes");
                        bundle.putString("projectId", projectId);

                        bundle.putSerializable("transporterData", workPermitModelArrayList.get(pos));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //inflate the layout and add it to the drawer layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_notification_received, null, false);
        mDrawerLayout.addView(view, 0);

        //reuse header for title name
        tittleText.setText("Notification");
        Log.e(TAG,"received");
        //get data from intent
        Bundle b = getIntent().getExtras();

        dismissDialog = new DismissDialog();

        if (b != null) {
            users = (Users) b.getSerializable("user");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            // Each extra is read straight from the bundle; projectId, curr_status and androidUrl
            // keep their "" defaults when the sender left them out (a login from a push message).
            BASE_URL = b.getString("BASE_URL");
            inspection_row_id = b.getString("inspection_row_id");
            permission = (Permission) b.getSerializable("permission");
            projectId = b.getString("projectId", projectId);
            curr_status = b.getString("curr_status", curr_status);
            androidUrl = b.getString("androidUrl", androidUrl);
            title = b.getString("title");
            rowId = b.getString("rowId");
            // rowId falls back to "0" on both a missing and an empty extra, so later code can
            // treat it as always set.
            if (rowId == null || rowId.isEmpty()){
                rowId = "0";
            }
            rowId2 = b.getString("rowId2");
            // Same fallback for rowId2: a missing or empty extra becomes "0".
            if (rowId2 == null || rowId2.isEmpty()){
                rowId2 = "0";
            }
            Log.e(TAG,"url="+androidUrl+",unique_id="+inspection_row_id);
            projectIdforScout = b.getString("projectIdforScout");

        } else {
            // Without extras the URL and project fields stay empty strings, but users stays null
            // and is dereferenced by the role check below.
            BASE_URL = "";
            projectId ="";
            androidUrl = "";
        }
        //these roles use the saved bu/project/division selection
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21")
                || users.getQmsRoleId().equalsIgnoreCase("22")) {

            // Keys "bu", "project" and "division" default to "" when nothing was saved.
            SharedPreferences settings = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = settings.getString("bu", "");
            projectSaved = settings.getString("project", "");
            divSaved = settings.getString("division", "");

        }else{
            // For every other role the project id from the intent becomes the selected project.
            projectSaved = projectId ;
        }
        //init gson object
        gson = new GsonBuilder().create();

        // roleFlag stays 1 unless the role name is "EHS Role", which sets it to 0.
        if (users != null){
            if (users.getRole().equalsIgnoreCase("EHS Role")) {
                roleFlag = 0;
            }
        }

        //getting views
        error_msg = findViewById(R.id.notification_error_msg);

        back_btn = findViewById(R.id.notification_back_btn);
        approveBtn = findViewById(R.id.notification_approveBtn);

        // Back opens ProjectSelection only when the activity was started with a "pushnotification"
        // extra. It rebuilds the user, project list, URL and permission extras, and this screen
        // finishes either way.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIntent().hasExtra("pushnotification")){
                    Intent intent = new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
                    Bundle b = new Bundle();
                    b.putSerializable("user", users);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);
                    b.putSerializable("permission", permission);
                    intent.putExtras(b);
                    // CLEAR_TOP returns to an existing ProjectSelection in the task rather than
                    // stacking another one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                NotificationReceivedActivity.this.finish();
            }
        });

        //perform operations for "home" button
        home_btn = findViewById(R.id.notification_home_btn);
        // Home always goes to ProjectSelection with the same four extras, whether or not the
        // activity came from a push notification.
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //pass project details, user details, url to project selection class
                Intent intent = new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
                Bundle b = new Bundle();
                b.putSerializable("user", users);
                b.putSerializable("projectlist", projectList);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("permission", permission);
                intent.putExtras(b);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        //get base layout
        baseLayout = findViewById(R.id.notificationReceived_baseLayout);

        //getting recycler view and setting layout manager
        activityRecycler = findViewById(R.id.notification_recycler);
        activityRecycler.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that adapter changes do not resize it, so it can
        // skip a full layout when items change.
        activityRecycler.setHasFixedSize(true);


        //initialize loading dialog
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A zero colour is fully transparent, so only the loader layout shows and the dialog frame
        // does not.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        Constants.setLogoOnLoader(loadingDialog.findViewById(R.id.iv_logo), BASE_URL, NotificationReceivedActivity.this);

        //get instance of webservice class
        webservice = new Webservice(BASE_URL,getApplicationContext());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // the project the user chose, as the base screen read it, goes with each opened record
        project = projects;
        // The list is fetched again on every resume, so returning from a detail screen shows the
        // current state.
        getActivities();
    }

    /**
     * Each row click handler reads the ViewHolder from the clicked view's tag, so adapters must
     * set that tag. getAdapterPosition can be NO_POSITION (-1) while the list is changing, and
     * that would make the list lookup throw.
     */
    View.OnClickListener dailyLogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)view.getTag();
            int position = holder.getAdapterPosition();
            // The position indexes logList directly, so logList must hold the same items, in the
            // same order, as the adapter showing them.
            DailyLog logItem = logList.get(position);

            Intent intent = new Intent(NotificationReceivedActivity.this, DailyLogDetails.class);

            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            // "fromNotification" = "yes" is passed to every detail screen opened from here.
            b.putString("fromNotification","yes");
            b.putString("projectId", projectId);
            b.putSerializable("dailyLog", logItem);
            b.putString("BASE_URL",BASE_URL);

            intent.putExtras(b);
            startActivity(intent);
        }
    };


    View.OnClickListener fuelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //get details of record clicked
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            FuelRequisition f = fuelAdapter.getItem(position);

            //launch fuel details activity
            Intent intent = new Intent(NotificationReceivedActivity.this, FuelRequisitionDetails.class);

            Bundle b = new Bundle();
            b.putSerializable("projects", project);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putString("fromNotification","yes");
            b.putString("projectId", projectId);
            b.putSerializable("fuelRequisition", f);
            b.putString("BASE_URL", BASE_URL);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    View.OnClickListener itsmOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //get details of record clicked
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();
            // The value returned here is discarded. The branches below read the same position from
            // itsmModelAirrayList, which therefore has to match the adapter's contents.
            itsmAdapter.getItem(position);

            // Routing by tc_status and the user's emp id: status "0" for the issue creator opens
            // the edit form (isEdited "1"). Status 0, 1 or 3 for the user recorded as the
            // nortavex status creator opens the nortavex status update. Status "2" for the issue
            // creator opens the JMC status update. Everything else opens the read-only detail
            // screen.
            if (itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("0") &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getIssue_created_by())) {
                Intent intent = new Intent(NotificationReceivedActivity.this, CreateItsmActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putString("fromNotification","yes");
                b.putString("androidUrl",androidUrl);
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","1");
                intent.putExtras(b);
                startActivity(intent);

            } else if ((itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("0")
                    || itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("1")
                    || itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("3")) &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getNortavex_status_create_by())) {

                Intent intent = new Intent(NotificationReceivedActivity.this, ItsmNortavexUpdateStatusActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putString("fromNotification","yes");
                b.putString("androidUrl",androidUrl);
                b.putString("projectId", projectId);
                b.putString("androidUrl", androidUrl);
                b.putSerializable("permission", permission);
                b.putString("isEdited","0");

                intent.putExtras(b);
                startActivity(intent);

            } else if (itsmModelAirrayList.get(position).getTc_status().equalsIgnoreCase("2") &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(position).getIssue_created_by())) {

                Intent intent = new Intent(NotificationReceivedActivity.this, ItsmJmcUpdateStatusActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","isEdited");
                b.putSerializable("data",itsmModelAirrayList.get(position));
                b.putSerializable("permission", permission);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = new Intent(NotificationReceivedActivity.this, ITSMDetailActivity.class);

                Bundle b = new Bundle();
                b.putSerializable("projects", project);
                b.putSerializable("users", users);
                b.putString("BASE_URL", BASE_URL);
                b.putString("fromNotification","yes");
                b.putString("projectId", projectId);
                b.putSerializable("permission", permission);
                b.putString("isEdited","isEdited");
                b.putString("androidUrl",androidUrl);
                b.putSerializable("data",itsmModelAirrayList.get(position));

                b.putSerializable("permission", permission);
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    };

    /**
     * These fields are declared after the listeners but are still instance fields, so onCreate and
     * the handlers see the same values.
     *
     * These saved filters go straight into the request URL. While they stay at "", their
     * parameters are sent empty.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    private String mode = "";
    private String title = "";

    public  View.OnClickListener onClickListener_training = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)view.getTag();
            int position = holder.getAdapterPosition();

            Bundle b = new Bundle();
            // mode is compared case-insensitively. Only "online" opens the online training screen,
            // and any other value, including the initial "", opens the conducted-training screen.
            if (mode.equalsIgnoreCase("online")) {
                Intent intent = new Intent(getApplicationContext(), ConductedOnlineTraningActivity.class);
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("projectId",projectId);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putString("status_training", "open");
                // The position indexes traningArraylist, so that list must match the training
                // adapter's order.
                b.putSerializable("training_model", traningArraylist.get(position));
                b.putString("BASE_URL",BASE_URL);
                intent.putExtras(b);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getApplicationContext(), ConductTrainingActivity.class);
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                b.putSerializable("permission", permission);
                b.putSerializable("projectlist", projectList);
                b.putString("projectId",projectId);
                b.putString("androidUrl",androidUrl);
                b.putString("fromNotification","yes");
                b.putSerializable("training_model", traningArraylist.get(position));
                b.putString("BASE_URL",BASE_URL);
                intent.putExtras(b);
                startActivity(intent);

            }
        }
    };

    /**
     * Picks the loader from androidUrl, compared case-insensitively. The first matching branch
     * wins, and an androidUrl that matches no branch starts no request. The loading dialog is
     * shown before any check, and each loader is expected to dismiss it. activityList is replaced
     * with a new empty list on every call.
     */
    private void getActivities() {
        loadingDialog.show();
        if (activityList != null) {
            activityList.clear();
        }
        activityList = new ArrayList<>();

        // All three values must be non-empty before any request is built, because each one goes
        // into the request URL.
        if (androidUrl.equalsIgnoreCase("") || projectId.equalsIgnoreCase("") || BASE_URL.equalsIgnoreCase("")) {
            Toast.makeText(this, "An Error occurred! Please Restart the app!", Toast.LENGTH_SHORT).show();
        } else {

            if (androidUrl.equalsIgnoreCase("qaapproval")) {
                type = 1;
                getApprovalList(BASE_URL + "QaActivityList?programid=" + projectId + "&userid=" + users.getEmployee_id() + "");
            } else if (androidUrl.equalsIgnoreCase("sitepm")) {
                type = 0;
                getApprovalList(BASE_URL + "SitePmActivityList?programid=" + projectId + "&userid=" + users.getEmployee_id() + "");
            } else if (androidUrl.equalsIgnoreCase("ehs_observation")) {
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                            getObservationData();
                        }
                    }
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_observation_escalated")) {
                getObservationEscalationData();
            } else if (androidUrl.equalsIgnoreCase("msr") || androidUrl.equalsIgnoreCase("msrApp")) {
                getMsrdata();
            } else if (androidUrl.equalsIgnoreCase("dsrApp") || androidUrl.equalsIgnoreCase("dsr")) {
                getDSRdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_3layeraudit")) {
                getThreeLayerAuditdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_systemAudit")) {
                getSystemAuditList();
            } else if (androidUrl.equalsIgnoreCase("ehs_program") && (curr_status.equalsIgnoreCase("0") || curr_status.equalsIgnoreCase("1") || curr_status.equalsIgnoreCase("2") || curr_status.equalsIgnoreCase("3"))) {
                getEHSProgramsdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_program") && curr_status.equalsIgnoreCase("4")) {
                getEHSProgramsdataForFollowUp();
            } else if (androidUrl.equalsIgnoreCase("IncidentEscalated") ||
                    androidUrl.equalsIgnoreCase("ehs_incident") || androidUrl.equalsIgnoreCase("ehs_investigation") || androidUrl.equalsIgnoreCase("ehs_incident_lwc_rwc")) {
                if (projects != null && users != null) {
                    getIncidentdata();
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_workpermit")) {
                // Request level follows the user's work permit permissions
                if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no") && !permission.getWorkPermitC().equalsIgnoreCase("no")) {
                    req_flag = "4";
                } else if (!permission.getWorkPermitC().equalsIgnoreCase("no") && !permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    req_flag = "5";
                } else if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    req_flag = "3";
                } else if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                    req_flag = "2";
                } else if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
                    req_flag = "1";
                }
                // The "EHS Role" check runs after the permission checks, so it overrides whatever
                // level they chose.
                if (users.getRole().equalsIgnoreCase("EHS Role")) {
                    req_flag = "9";
                }
                // Work permits are only fetched when both the project id and the employee id are
                // present and non-empty.
                if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                    if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                        getWorkPermitdata();
                    }
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_scout")) {
                getScoutdata();
            } else if (androidUrl.equalsIgnoreCase("itsm")) {
                getItsmData(rowId);
            } else if (androidUrl.equalsIgnoreCase("dailylogbook")) {
                getLogData();
            } else if (androidUrl.equalsIgnoreCase("fuel_requisition")) {
                getFuelReq();
            } else if (androidUrl.equalsIgnoreCase("fuel_requisition")) {
                getFuelReq();
            } else if (androidUrl.equalsIgnoreCase("ehs_visitor")) {
                getVisitorData();
            } else if (androidUrl.trim().equalsIgnoreCase("ehs_inspection_reminder")) {
                // This is the only comparison that trims androidUrl, so surrounding spaces are
                // tolerated just for this reminder type.
                getInspectionDataRowIdWise(inspection_row_id);
            } else if (androidUrl.equalsIgnoreCase("ehs_inspection")) {
                try {
                    if (projects != null && users != null) {
                        if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                            if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                getinspectiondata();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (androidUrl.equalsIgnoreCase("quality_walkdown")) {
                getQualityWalkdownData();

            } else if (androidUrl.equalsIgnoreCase("ncr")) {
                getNcrData();
            } else if (androidUrl.equalsIgnoreCase("ppe_issuance")) {
                getPPeData();
            } else if (title.contains("online") || (title.contains("Online") && androidUrl.equalsIgnoreCase("ehs_training"))) {
                mode = "online";

                getOnlineStatusData();
            } else if (androidUrl.equalsIgnoreCase("ehs_training")) {
                mode = "offline";
                getOfflinStatusData();
            } else if (androidUrl.equalsIgnoreCase("rfi_requester") || androidUrl.equalsIgnoreCase("rfi_inspector") || androidUrl.equalsIgnoreCase("rfi_creation")) {
                getRfiData();
            }

        }
    }

    /**
     * Loads online trainings for the current project and user with status fixed at 1, filtered by
     * tran_id equal to rowId. It rebuilds traningArraylist and shows it in activityRecycler.
     */
    public void getOnlineStatusData() {

        loadingDialog.show();
        traningArraylist = new ArrayList<>();
        // rowId defaults to "0" when nothing else has set it.
        String URL = BASE_URL + "getTrainingOnline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=1&tran_id="+rowId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);

                    JSONObject object = new JSONObject(response);

                    // Any status other than "success", ignoring case, is treated as no data and
                    // shows the "No activity found!" snackbar.
                    if (object.getString("status").equalsIgnoreCase("success")) {

                        JSONArray array = object.getJSONArray("data");
                        System.out.println(array.length());
                        for (int i = 0; i < array.length(); i++) {

                            // The participant lists are recreated for each training, so every
                            // TrainingModel holds its own lists and never shares one with another
                            // row.
                            list_pre = new ArrayList<>();
                            list_post = new ArrayList<>();
                            masterlist = new ArrayList<>();
                            masterlist2 = new ArrayList<>();
                            masterlist3 = new ArrayList<>();
                            masterlist4 = new ArrayList<>();

                            JSONObject jsonObject = array.getJSONObject(i);
                            String fld_created_by_name = jsonObject.optString("fld_created_by_name");
                            String fld_created_by_id = jsonObject.optString("fld_created_by_id");
                            String fld_program_id = jsonObject.optString("fld_program_id");
                            String fld_ehs_training_tran_id = jsonObject.optString("fld_ehs_training_tran_id");
                            String fld_program_name = jsonObject.optString("fld_program_name");
                            String fld_created_date = jsonObject.optString("fld_created_date");
                            String fld_training_date = jsonObject.optString("fld_training_date");
                            String fld_training_type_name = jsonObject.optString("fld_training_type_name");
                            String fld_training_desc = jsonObject.optString("fld_training_desc");
                            String fld_ehs_training_type_master_id = jsonObject.optString("fld_ehs_training_type_master_id");
                            String attemptedParticipantNames = jsonObject.optString("attemptedParticipantNames");
                            String fld_training_as_planned = jsonObject.optString("fld_training_as_planned");
                            // participantList may be missing. optJSONArray then returns null, and
                            // the training is still added with empty participant lists.
                            JSONArray array_master = jsonObject.optJSONArray("participantList");
                            if (array_master != null) {
                                for (int j = 0; j < array_master.length(); j++) {
                                    JSONObject jsonObject1 = array_master.getJSONObject(j);
                                    String fld_participant_emp_id = jsonObject1.optString("fld_participant_emp_id");
                                    String fld_ehs_training_tran_participant_id = jsonObject1.optString("fld_ehs_training_tran_participant_id");
                                    String fld_participant_name = jsonObject1.optString("fld_participant_name");
                                    ParticipantsModel model = new ParticipantsModel();
                                    // Unlike participantList, these three arrays are required. A
                                    // participant without any one of them throws, and the whole
                                    // response falls into the catch block, which shows the error
                                    // snackbar.
                                    JSONArray postQuestionList = jsonObject1.getJSONArray("postQuestionList");
                                    JSONArray preQuestionList = jsonObject1.getJSONArray("preQuestionList");
                                    jsonObject1.getJSONArray("videoLinkList");
                                    // The question lists are recreated for each participant, so a
                                    // participant never receives questions belonging to another
                                    // participant.
                                    list_pre = new ArrayList<>();
                                    list_post = new ArrayList<>();
                                    if (postQuestionList.length() > 0) {
                                        for (int a = 0; a < postQuestionList.length(); a++) {
                                            JSONObject object1 = postQuestionList.getJSONObject(a);
                                            String fld_ans1 = object1.optString("fld_ans");
                                            String fld_post_ques_attempted = object1.optString("fld_post_ques_attempted");
                                            String fld_post_ans = object1.optString("fld_post_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = object1.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_post_que_id = object1.optString("fld_ehs_training_post_que_id");
                                            String fld_post_question = object1.optString("fld_post_question");
                                            PostQuestionModel model1 = new PostQuestionModel();
                                            model1.setAns(fld_ans1);
                                            model1.setPost_ans(fld_post_ans);
                                            model1.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            model1.setPost_ques_attempted(fld_post_ques_attempted);
                                            model1.setPost_question(fld_post_question);
                                            model1.setFld_ehs_training_post_que_id(fld_ehs_training_post_que_id);
                                            list_post.add(model1);
                                        }

                                    }
                                    if (preQuestionList.length() > 0) {
                                        for (int a = 0; a < preQuestionList.length(); a++) {
                                            JSONObject object1 = preQuestionList.getJSONObject(a);
                                            String fld_ans2 = object1.optString("fld_ans");
                                            String fld_post_ques_attempted = object1.optString("fld_post_ques_attempted");
                                            String fld_pre_ans = object1.optString("fld_pre_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = object1.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_pre_que_id = object1.optString("fld_ehs_training_pre_que_id");
                                            String fld_pre_question = object1.optString("fld_pre_question");
                                            PreQuestionModel model1 = new PreQuestionModel();
                                            model1.setAns(fld_ans2);
                                            model1.setPre_ans(fld_pre_ans);
                                            model1.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            // The pre-question attempt flag is read from the key
                                            // fld_post_ques_attempted, the same key the post
                                            // questions use.
                                            model1.setPre_ques_attempted(fld_post_ques_attempted);
                                            model1.setPre_question(fld_pre_question);
                                            model1.setFld_ehs_training_pre_que_id(fld_ehs_training_pre_que_id);
                                            list_pre.add(model1);
                                        }

                                    }

                                    model.setEmp_id(fld_participant_emp_id);
                                    model.setId_master(fld_ehs_training_tran_participant_id);
                                    model.setName(fld_participant_name);
                                    model.setList_pre_question(list_pre);
                                    model.setList_post_question(list_post);
                                    // attemptedParticipantNames is split on commas only, and each
                                    // piece must equal the participant name exactly apart from
                                    // case. For example, "Ann,Bob" matches "bob", but "Ann, Bob"
                                    // yields " Bob", which does not. A name listed twice adds the
                                    // same model twice.
                                    String[] split = attemptedParticipantNames.split(",");
                                    for (int k = 0; k < split.length; k++) {

                                        // masterlist3 collects the participants who have attempted
                                        // the training.
                                        if (split[k].equalsIgnoreCase(fld_participant_name)) {
                                            masterlist3.add(model);
                                        }
                                        // masterlist4 holds only the attempted participant whose
                                        // name also equals the signed-in user's name.
                                        if (split[k].equalsIgnoreCase(fld_participant_name) && split[k].equalsIgnoreCase(users.getName())) {
                                            masterlist4.add(model);
                                        }

                                    }
                                    // masterlist2 receives every participant, whether or not they
                                    // have attempted.
                                    masterlist2.add(model);

                                }
                            }

                            TrainingModel model = new TrainingModel();
                            model.setFldCreatedByName(fld_created_by_name);
                            model.setFldCreatedById(fld_created_by_id);
                            model.setFldProgramName(fld_program_name);
                            model.setFldProgramId(fld_program_id);
                            model.setFldEhsTrainingTranId(fld_ehs_training_tran_id);
                            model.setFldTrainingAsPlanned(fld_training_as_planned);
                            model.setFldTrainingDesc(fld_training_desc);
                            model.setFldEhsTrainingTypeMasterId(fld_ehs_training_type_master_id);
                            model.setFldTrainingName(fld_training_type_name);
                            model.setParticipant_attempted_name(attemptedParticipantNames);
                            model.setMasterCountList(masterlist2);
                            model.setMasterCountList3(masterlist3);
                            model.setMasterCountList4(masterlist4);
                            model.setFldCreatedDate(fld_created_date);
                            model.setFldTrainingDate(fld_training_date);
                            traningArraylist.add(model);
                            int size = traningArraylist.size();

                            // The adapter is rebuilt after every row, so the adapter left in place
                            // after the loop holds the full list. If the data array is empty, no
                            // adapter is set and the recycler keeps whatever it showed before.
                            trainingStatusAapter = new TrainingStatusAapter(NotificationReceivedActivity.this, traningArraylist, onClickListener_training);
                            activityRecycler.setAdapter(trainingStatusAapter);


                        }
                        // The dialog is dismissed only after every row has been parsed. A parse
                        // error skips this step and dismisses the dialog in the catch block
                        // instead.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY action has an empty handler, so tapping it only closes the
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {

                    // This block catches JSON errors from any row. Rows parsed before the failure
                    // may already be on screen.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This runs on network or HTTP failures, where no parsing takes place.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // A new request queue is created on every call. Clearing the cache after queuing keeps a
        // later call from being served an earlier response.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        queue.getCache().clear();

    }

    /*
     * Screen that loads training or PPE issuance records for the current project and user and shows
     * them in one RecyclerView; each fetch replaces the adapter, so whichever call finishes last
     * decides what the list shows.
     */


    /**
     * Fetches offline training records after rowId and rebuilds traningArraylist from scratch, so
     * repeated calls never append to an earlier result. The loading dialog is shown here and
     * dismissed on every exit path: success, non-success status, parse failure and network error.
     */
    public void getOfflinStatusData() {
        loadingDialog.show();
        traningArraylist = new ArrayList<>();
        // rowId starts at "0", so unless it is changed the tran_id filter is "0". Values are
        // concatenated without URL encoding, so an id holding '&' or a space would change the
        // query.
        String URL = BASE_URL + "getTrainingOffline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&tran_id=" + rowId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Any status other than "success", in any letter case, is treated as
                            // no data and goes to the "No activity found!" branch.
                            if (status.equalsIgnoreCase("success")) {
                                // getJSONArray throws when "data" is missing or is not an array;
                                // the catch block then reports "Error fetching activity data!"
                                // rather than an empty list.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                System.out.println(dataArray.length());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // These lists are created again for every record because each
                                    // TrainingModel keeps references to them; reusing one list
                                    // would make every record share the last record's attachments
                                    // and participants.
                                    imgCreatedList = new ArrayList<>();
                                    imgApprovedList = new ArrayList<>();
                                    participant_list = new ArrayList<>();
                                    participantsModelArrayList = new ArrayList<>();
                                    JSONObject dataobject = dataArray.getJSONObject(i);
                                    // optString returns "" for a missing key, so absent fields
                                    // become empty strings, not null, and the setters below never
                                    // receive null from here.
                                    String fldCreatedByName = dataobject.optString("fld_created_by_name");
                                    String fldCreatedById = dataobject.optString("fld_created_by_id");
                                    String fldProgramId = dataobject.optString("fld_program_id");
                                    String fldEhsTrainingTranId = dataobject.optString("fld_ehs_training_tran_id");
                                    String fldProgramName = dataobject.optString("fld_program_name");
                                    String fldCreatedDate = dataobject.optString("fld_created_date");
                                    String fldTrainingDate = dataobject.optString("fld_training_date");
                                    String fldTrainingDesc = dataobject.optString("fld_training_desc");
                                    String fldTrainingName = dataobject.optString("fld_training_name");
                                    String fldTrainingTo = dataobject.optString("fld_training_to");
                                    String fldTrainingFrom = dataobject.optString("fld_training_from");
                                    String staff_type = dataobject.optString("fld_staff_type");
                                    String fldDigitalSig = dataobject.optString("fld_digital_sig");
                                    String training_as_planed = dataobject.optString("fld_training_as_planned");
                                    // optJSONArray returns null when the key is missing or not an
                                    // array, which is why each array is null-checked before its
                                    // loop.
                                    JSONArray jsonArrayParticipants = dataobject.optJSONArray("participantList");
                                    String fldPartpntAcknowledgement = dataobject.optString("fld_partpnt_acknowledgement");
                                    JSONArray jsonArrayworker = dataobject.optJSONArray("workersList");
                                    JSONArray creatorImageArray = dataobject.optJSONArray("attachments");

                                    if (creatorImageArray != null) {
                                        for (int l = 0; l < creatorImageArray.length(); l++) {
                                            // Attachment URLs are nested under the training
                                            // transaction id, for example tran id "12" and file
                                            // "a.jpg" give IMG_BASE_URL +
                                            // "ehs/Training/Attachment/12/a.jpg".
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/Training/Attachment/" + fldEhsTrainingTranId + "/" + creatorImageArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgCreatedList.add(imagePath);
                                        }
                                    }
                                    // Staff participants go into participant_list, stored as the
                                    // master count list, while contractor workers go into
                                    // participantsModelArrayList; both use ParticipantsModel but
                                    // fill different fields.
                                    if (jsonArrayParticipants != null) {
                                        for (int j = 0; j < jsonArrayParticipants.length(); j++) {
                                            JSONObject object = jsonArrayParticipants.getJSONObject(j);
                                            String fld_participant_emp_id = object.optString("fld_participant_emp_id");
                                            String fld_ehs_training_tran_participant_id = object.optString("fld_ehs_training_tran_participant_id");
                                            String fld_participant_name = object.optString("fld_participant_name");

                                            ParticipantsModel participantsModel = new ParticipantsModel();
                                            participantsModel.setEmp_id(fld_participant_emp_id);
                                            participantsModel.setId_master(fld_ehs_training_tran_participant_id);
                                            participantsModel.setName(fld_participant_name);

                                            participant_list.add(participantsModel);
                                        }
                                    }
                                    // For workers, the sub-contractor id is stored in the emp_id
                                    // slot and the worker name in name_worker, not name, so the
                                    // adapter must read these records differently from staff.
                                    if (jsonArrayworker != null) {

                                        for (int l = 0; l < jsonArrayworker.length(); l++) {
                                            JSONObject object = jsonArrayworker.getJSONObject(l);
                                            String fld_sub_contractor_id = object.optString("fld_sub_contractor_id");
                                            String fld_ehs_training_tran_offline_participants_t1_id = object.optString("fld_ehs_training_tran_offline_participants_t1_id");
                                            String fldParticipantName = object.optString("fld_participant_name");
                                            String fld_trade_id = object.optString("fld_trade_id");
                                            String fld_other_contractor = object.optString("fld_other_contractor");
                                            String fld_sub_contractor_name = object.optString("fld_sub_contractor_name");

                                            ParticipantsModel participantsModel = new ParticipantsModel();
                                            participantsModel.setEmp_id(fld_sub_contractor_id);
                                            participantsModel.setId_master(fld_ehs_training_tran_offline_participants_t1_id);
                                            participantsModel.setName_worker(fldParticipantName);
                                            participantsModel.setTrade(fld_trade_id);
                                            participantsModel.setContractor_name(fld_sub_contractor_name);
                                            participantsModel.setOther_name(fld_other_contractor);


                                            participantsModelArrayList.add(participantsModel);
                                        }
                                    }

                                    TrainingModel trainingStatus = new TrainingModel();
                                    trainingStatus.setFldCreatedByName(fldCreatedByName);
                                    trainingStatus.setFldCreatedById(fldCreatedById);
                                    trainingStatus.setFldProgramName(fldProgramName);
                                    trainingStatus.setFldProgramId(fldProgramId);
                                    trainingStatus.setFldEhsTrainingTranId(fldEhsTrainingTranId);
                                    trainingStatus.setFldTrainingAsPlanned(training_as_planed);
                                    trainingStatus.setFldTrainingDesc(fldTrainingDesc);
                                    trainingStatus.setFldTrainingTo(fldTrainingTo);
                                    trainingStatus.setFldTrainingFrom(fldTrainingFrom);

                                    // fldDigitalSig comes from optString and so is never null
                                    // here; the null test after equalsIgnoreCase would come too
                                    // late to guard anyway. An empty value stores "" so no
                                    // signature URL is built.
                                    if (!fldDigitalSig.equalsIgnoreCase("") && fldDigitalSig != null) {
                                        // The signature URL uses the same tran-id folder layout as
                                        // attachments, under "DigitalSignature".
                                        trainingStatus.setFldDigitalSig(Constants.IMG_BASE_URL + "ehs/Training/DigitalSignature/" + fldEhsTrainingTranId + "/" + fldDigitalSig);
                                    } else {
                                        trainingStatus.setFldDigitalSig("");
                                    }

                                    trainingStatus.setAttachments(imgCreatedList);
                                    trainingStatus.setMasterCountList(participant_list);
                                    trainingStatus.setParticipantsModelList(participantsModelArrayList);
                                    trainingStatus.setFldTrainingName(fldTrainingName);
                                    trainingStatus.setFldCreatedDate(fldCreatedDate);
                                    trainingStatus.setAcknowledged_person(fldPartpntAcknowledgement);
                                    trainingStatus.setStaff_type(staff_type);
                                    trainingStatus.setFldTrainingDate(fldTrainingDate);
                                    traningArraylist.add(trainingStatus);

                                    // The adapter is rebuilt and reattached after every record, so
                                    // the final adapter holds the full list. With an empty "data"
                                    // array no adapter is set and the old contents stay on screen.
                                    trainingStatusAapter = new TrainingStatusAapter(NotificationReceivedActivity.this, traningArraylist, onClickListener_training);
                                    activityRecycler.setAdapter(trainingStatusAapter);
                                }
                                // On success the dialog is dismissed only when loadingDialog is
                                // non-null, but it was already shown at the start, so a null
                                // dialog would have failed before this point.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // The RETRY action has an empty handler: tapping it only closes
                                // the snackbar and does not start a new request.
                                snackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackBar.show();
                            }
                        } catch (Exception e) {
                            // Covers JSON parse failures and any exception thrown while building
                            // models, and always dismisses the dialog so the screen is not left
                            // blocked.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackBar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP error statuses arrive here instead of in
                        // onResponse.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackBar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // A new RequestQueue is created on every call. Clearing the cache right after queueing
        // drops any cached responses so that later calls fetch fresh data.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Fetches PPE issuance records with status 0 or 1 for this project and user, rebuilds
     * pppDataArraylist, and shows them newest first.
     */
    public void getPPeData() {
        loadingDialog.show();
        pppDataArraylist = new ArrayList<>();
        // The status filter is sent literally as "0,1"; as above, the ids are not URL encoded.
        String URL = BASE_URL + "getPPEIssuanceList?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=0,1";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                System.out.println(dataArray.length());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // imgApprovedList holds approver-1 attachments and
                                    // imgApprovedList2 holds the "storedImage" files that are
                                    // shown as approver-2 attachments. All of these lists are
                                    // recreated per record for the same sharing reason as in the
                                    // training fetch.
                                    imgCreatedList = new ArrayList<>();
                                    imgApprovedList = new ArrayList<>();
                                    imgApprovedList2 = new ArrayList<>();
                                    masterlist = new ArrayList<>();
                                    JSONObject dataobject = dataArray.getJSONObject(i);
                                    String fldCreatedBy = dataobject.optString("fld_created_by");
                                    String fldProgramId = dataobject.optString("fld_program_id");
                                    String fldPPPIssuEid = dataobject.optString("fld_ehs_ppe_issuance_tran1_id");
                                    String fldProgramName = dataobject.optString("fld_program_name");
                                    String fldA1Date = dataobject.optString("fld_a1_date");
                                    String fldA2Date = dataobject.optString("fld_a2_date");
                                    String fldCreatedDate = dataobject.optString("fld_created_date");
                                    String fldApprover1 = dataobject.optString("fld_approver1");
                                    String fldApprover2 = dataobject.optString("fld_approver2");
                                    String fldA1Status = dataobject.optString("fld_a1_status");
                                    String fldA2Status = dataobject.optString("fld_a2_status");
                                    String fldCreatedById = dataobject.optString("fld_created_by_id");
                                    String fldCRemarks = dataobject.optString("fld_c_remarks");
                                    String fldContractorName = dataobject.optString("fld_contractor_name");
                                    String fldA1Remarks = dataobject.optString("fld_a1_remarks");
                                    String fldA2Remarks = dataobject.optString("fld_a2_remarks");
                                    String fldApprover1Id = dataobject.optString("fld_approver1_id");
                                    String fldApprover2Id = dataobject.optString("fld_approver2_id");
                                    JSONArray creatorImageArray = dataobject.optJSONArray("creatorImage");
                                    // Each masterCountList entry maps to a PPPMaster: tran2 id as
                                    // id, quantity as value and description as name. The quantity
                                    // stays a string, so "" is possible when the key is missing.
                                    JSONArray masterCountList = dataobject.optJSONArray("masterCountList");
                                    if (masterCountList != null) {
                                        for (int l = 0; l < masterCountList.length(); l++) {
                                            JSONObject object = masterCountList.getJSONObject(l);
                                            String fld_ehs_ppe_issuance_tran2 = object.optString("fld_ehs_ppe_issuance_tran2");
                                            String fld_qty = object.optString("fld_qty");
                                            String fldDesc = object.optString("fld_desc");

                                            PPPMaster pppMaster = new PPPMaster();
                                            pppMaster.setId(fld_ehs_ppe_issuance_tran2);
                                            pppMaster.setValue(fld_qty);
                                            pppMaster.setName(fldDesc);


                                            masterlist.add(pppMaster);
                                        }
                                    }
                                    if (creatorImageArray != null) {
                                        for (int l = 0; l < creatorImageArray.length(); l++) {
                                            // PPE image URLs are flat under "ehs/ppe/" with no
                                            // record-id folder, unlike training attachments, so
                                            // file names must be unique across records.
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + creatorImageArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgCreatedList.add(imagePath);
                                        }
                                    }
                                    JSONArray approvalImage = dataobject.optJSONArray("approvalImage");
                                    if (approvalImage != null) {
                                        for (int l = 0; l < approvalImage.length(); l++) {
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + approvalImage.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgApprovedList.add(imagePath);
                                        }
                                    }
                                    JSONArray storedImage = dataobject.optJSONArray("storedImage");
                                    if (storedImage != null) {
                                        for (int l = 0; l < storedImage.length(); l++) {
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + storedImage.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgApprovedList2.add(imagePath);
                                        }
                                    }

                                    PPPData ppdata = new PPPData();

                                    ppdata.setFldA2Remarks(fldA2Remarks);
                                    ppdata.setFldCRemarks(fldCRemarks);
                                    ppdata.setFldCreatedBy(fldCreatedBy);
                                    ppdata.setFldApprover1(fldApprover1);
                                    ppdata.setFldProgramName(fldProgramName);
                                    ppdata.setFldContractorName(fldContractorName);
                                    ppdata.setPpp_insuance_id(fldPPPIssuEid);
                                    ppdata.setFldA1Status(fldA1Status);
                                    ppdata.setFldApprover1_id(fldApprover1Id);
                                    ppdata.setFldApprover2_id(fldApprover2Id);
                                    ppdata.setFldApprover2(fldApprover2);
                                    ppdata.setFldCreatorImage(imgCreatedList);
                                    ppdata.setFldA1Attachment(imgApprovedList);
                                    ppdata.setFldA1Remarks(fldA1Remarks);
                                    ppdata.setFldA1Date(fldA1Date);
                                    ppdata.setFldA2Date(fldA2Date);
                                    ppdata.setFldA2Status(fldA2Status);
                                    ppdata.setCreated_date(fldCreatedDate);
                                    ppdata.setCreator_id(fldCreatedById);

                                    ppdata.setFldA2Attachment(imgApprovedList2);
                                    ppdata.setMasterCountList(masterlist);
                                    ppdata.setFldProgramId(fldProgramId);
                                    pppDataArraylist.add(ppdata);

                                    // The list is sorted again after every record; it is always
                                    // non-empty at this point, so the size check always passes.
                                    if (pppDataArraylist.size() > 0) {
                                        Collections.sort(pppDataArraylist, new Comparator<PPPData>() {
                                            @Override
                                            public int compare(PPPData e1, PPPData e2) {
                                                // Sorts newest first by comparing created dates as
                                                // strings, which matches date order only when the
                                                // format sorts lexically, for example "2023-01-05"
                                                // versus "2023-01-10". A null created date would
                                                // throw inside the sort and be reported by the catch
                                                // block.
                                                return e2.getCreated_date().compareTo(e1.getCreated_date());
                                            }
                                        });
                                    }

                                    // As with the training list, the adapter is replaced on each
                                    // record, and the last one shows the full sorted list.
                                    pppAdapter = new PPPStatusAapter(NotificationReceivedActivity.this, pppDataArraylist, onClickListenerPPE);
                                    activityRecycler.setAdapter(pppAdapter);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                // This method takes its colours from the activity context while
                                // the training fetch uses the application context; both resolve
                                // the same colour resources.
                                snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackBar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                            snackBar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackBar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // Same per-call queue and cache clear as in the training fetch, so PPE results are never
        // served from an earlier cached response.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Loads the ITSM tickets for the given transaction id and shows them in the list.
     */
    private void getItsmData(String itsmTranId) {

        itsmModelAirrayList = new ArrayList<>();
        // Both lists are rebuilt on every call, so each response replaces the shown tickets rather
        // than appending to them, even when offset is past 0.
        arCreatorImg = new ArrayList<>();
        loadingDialog.show();
        String URL = BASE_URL + "getItsmList?empId=" + users.getEmpId()+ "&status=0,1,2,3,4&projectId="+projectId+"&offset=" + offset + "&limit=" + limit + "&itsmTranId=" + itsmTranId+"&moduelId=0";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String count;
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    // count is filled here but not read afterwards. Paging stops on an empty page
                    // instead of using the total.
                    if (jsonObj.has("totalRecords") && !jsonObj.isNull("totalRecords")) {
                        count = jsonObj.optString("totalRecords");
                    }

                    // getString throws when "status" is absent, which sends control to the catch
                    // and its "Error fetching activity data!" message.
                    String status = jsonObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // Any status other than "success", compared without case, goes to the "No
                        // activity found!" branch. The list is then not parsed and the adapter is
                        // left as it was.
                        JSONArray jsonArray = jsonObj.getJSONArray("list");
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // If "list" is present but not an array, getJSONArray throws before this
                        // point and the catch shows the fetch error. An empty array leaves the
                        // loop idle and loading false.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ItsmModel model = new ItsmModel();
                            JSONObject itemObject = jsonArray.getJSONObject(i);

                            model.setIssues(itemObject.optString("fld_issue_desc"));
                            model.setUsername(itemObject.optString("fld_user_name"));
                            model.setTicket_type_id(itemObject.optString("fld_ticket_type_id"));
                            model.setTicket_type(itemObject.optString("fld_ticket_type"));
                            model.setDesc_resolved_by(itemObject.optString("fld_dec_resolved_by"));
                            model.setIssue_created_date(itemObject.optString("fld_issue_created_date"));
                            model.setItsm_module_master_id(itemObject.optString("fld_itsm_module_master_id"));
                            model.setItsm_tran_id(itemObject.optString("fld_Itsm_tran_id"));
                            model.setPriority(itemObject.optString("fld_priority"));
                            model.setModified_by(itemObject.optString("fld_modified_by"));
                            model.setProgram_id(itemObject.optString("fld_program_id"));
                            model.setModule(itemObject.optString("fld_module"));
                            model.setDev_resolved_date(itemObject.optString("fld_dev_resolved_date"));
                            model.setItsm_sub_module_master_id(itemObject.optString("fld_itsm_sub_module_master_id"));
                            model.setDev_remarks(itemObject.optString("fld_dev_remarks"));
                            model.setJmc_remark(itemObject.optString("fld_jmc_remark"));
                            model.setJmc_status(itemObject.optString("fld_jmc_status"));
                            model.setSub_module(itemObject.optString("fld_sub_module"));
                            model.setNortavex_status_create_by(itemObject.optString("fld_nortavex_status_create_by"));
                            model.setTc_status(itemObject.optString("fld_tc_status"));
                            model.setProgram_name(itemObject.optString("fld_program_name"));
                            model.setRisk(itemObject.optString("fld_risk"));
                            model.setIssue_created_by(itemObject.optString("fld_issue_created_by"));
                            model.setEmp_name(itemObject.optString("fld_emp_name"));
                            model.setModified_date(itemObject.optString("fld_modified_date"));


                            // Fresh lists per ticket are required: each model keeps a reference to
                            // the lists it was given, so reusing one list would make every ticket
                            // share the same images.
                            arCreatorImg = new ArrayList<>();
                            arrtracecostImg = new ArrayList<>();
                            arrJmcImg = new ArrayList<>();
                            JSONArray creatorImages = itemObject.optJSONArray("createrImage");
                            if (creatorImages != null) {
                                for (int l = 0; l < creatorImages.length(); l++) {
                                    // Each entry is taken as a file name under the "itsm/" folder
                                    // of the image host, so a name "a.jpg" becomes IMG_BASE_URL +
                                    // "itsm/a.jpg".
                                    String addedCreator = Constants.IMG_BASE_URL + "itsm/" + creatorImages.get(l).toString();
                                    Log.e(TAG, addedCreator + " ");
                                    arCreatorImg.add(addedCreator);
                                }

                            }
                            model.setArrCreatorImg(arCreatorImg);

                            JSONArray nortaVexImages = itemObject.optJSONArray("nortavexImage");
                            if (nortaVexImages != null) {
                                for (int n = 0; n < nortaVexImages.length(); n++) {
                                    String addedNortaVex = Constants.IMG_BASE_URL + "itsm/" + nortaVexImages.get(n).toString();
                                    Log.e(TAG, addedNortaVex + " ");
                                    arrtracecostImg.add(addedNortaVex);
                                }

                            }
                            model.setArrtraceCostImg(arrtracecostImg);
                            JSONArray jmcImages = itemObject.optJSONArray("jmcImage");
                            if (jmcImages != null) {
                                for (int m = 0; m < jmcImages.length(); m++) {
                                    String addedJMC = Constants.IMG_BASE_URL + "itsm/" + jmcImages.get(m).toString();
                                    Log.e(TAG, addedJMC + " ");
                                    arrJmcImg.add(addedJMC);
                                }

                            }
                            model.setArrjmcImg(arrJmcImg);
                            itsmModelAirrayList.add(model);
                        }

                        if (itsmModelAirrayList.size() > 0) {
                            activityRecycler.setVisibility(View.VISIBLE);
                            error_msg.setVisibility(View.GONE);
                        } else {
                            activityRecycler.setVisibility(View.GONE);
                            error_msg.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is built from the new list each time, so the recycler
                        // shows only this response's tickets.
                        itsmAdapter = new ItsmAdapter(getApplicationContext(), itsmModelAirrayList, itsmOnClickListener);
                        itsmAdapter.notifyDataSetChanged();

                        activityRecycler.setAdapter(itsmAdapter);

                        // Shows the recycler when at least one ticket arrived, otherwise the
                        // empty-state text. This repeats the check above, after the adapter has
                        // been set.
                        if(itsmModelAirrayList.size()>0) {
                            activityRecycler.setVisibility(View.VISIBLE);
                            error_msg.setVisibility(View.GONE);
                        }
                        else{
                            activityRecycler.setVisibility(View.GONE);
                            error_msg.setVisibility(View.VISIBLE);
                        }

                        // loadingDialog was shown at the start, so every path (success,
                        // non-success status, parse exception, network error) dismisses it. A new
                        // exit path must do the same.
                        if(loadingDialog !=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY actions in this method have empty handlers, so tapping one
                        // only closes the snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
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
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // The socket timeout is 180000 ms (three minutes) per attempt, and Volley's default retry
        // count and backoff multiplier are kept, so a slow server can keep the dialog up for
        // several minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on each call, and its worker threads start with it.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        // The queue's cache is cleared right after the request is added, so a repeat call with the
        // same URL does not reuse an earlier response.
        queue.getCache().clear();
    }


    /**
     * Loads the RFI inspection list for the current project and employee and rebuilds the list
     * screen from the reply. The loading dialog is shown here and dismissed on every path:
     * success, a non-success status, a parse exception, or a network error.
     */
    public void getRfiData() {
        loadingDialog.show();
        // A fresh empty list and adapter are bound before the request is sent, so rows from an
        // earlier load disappear while this one is in flight.
        rfiDataArrayList = new ArrayList<>();
        rfilistAdapter = new RFIListAapter(this, rfiDataArrayList, onClickListenerforrfi);
        activityRecycler.setAdapter(rfilistAdapter);

        // The status filter is sent as the literal text "0,1,2". projectId starts out as an empty
        // string and is sent as it stands.
        String URL = BASE_URL + "getRFIInspectorList?projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&status=0,1,2";
        Constants.errorLog(TAG, URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "status" is absent. That exception lands in the catch
                    // block below and shows the error snackbar, not the "No activity found" one.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray rfiList = jsonObject.getJSONArray("list");
                        System.out.println(rfiList.length());
                        for (int i = 0; i < rfiList.length(); i++) {
                            // These lists are created again for each row, so every model keeps its
                            // own image lists. Clearing and reusing one list would make all rows
                            // share the images of the last row.
                            rfiImgArrayList = new ArrayList<>();
                            requestorImgList = new ArrayList<>();
                            inspectionImgArrayList = new ArrayList<>();
                            drawingImgList = new ArrayList<>();
                            JSONObject obj = rfiList.getJSONObject(i);
                            RfiModel model = new RfiModel();
                            model.setRequestor_createdBy_emp_name(obj.optString("requestor_createdBy_emp_name"));
                            model.setRfi_program_name(obj.optString("rfi_program_name"));
                            model.setRfi_location_id(obj.optString("rfi_location_id"));
                            model.setInspection_id(obj.optString("inspection_id"));
                            model.setRequestor_createdBy_emp_id(obj.optString("requestor_createdBy_emp_id"));
                            model.setRfi_location_code(obj.optString("rfi_location_code"));
                            model.setRfi_proposed_insp_date_time(obj.optString("rfi_proposed_insp_date_time"));
                            model.setRfi_id(obj.optString("rfi_id"));
                            model.setInspection_attempt_no(obj.optString("inspection_attempt_no"));
                            model.setRequestor_attempt_no(obj.optString("requestor_attempt_no"));
                            model.setInspection_corrective_action(obj.optString("inspection_corrective_action"));
                            model.setRequestor_createdBy_username(obj.optString("requestor_createdBy_username"));
                            model.setRfi_enteredBy_emp_id(obj.optString("rfi_enteredBy_emp_id"));
                            model.setRfi_date_time(obj.optString("rfi_date_time"));
                            model.setRfi_quality_test_plan(obj.optString("rfi_quality_test_plan"));
                            model.setInspection_createdBy_username(obj.optString("inspection_createdBy_username"));
                            model.setRequestor_corrective_action_remark(obj.optString("requestor_corrective_action_remark"));

                            model.setRequestor_corrective_action_date_time(obj.optString("requestor_corrective_action_date_time"));
                            model.setRequestor_next_operation(obj.optString("requestor_next_operation"));

                            model.setRfi_assignTo_emp_id(obj.optString("rfi_assignTo_emp_id"));
                            model.setRfi_assignTo_emp_name(obj.optString("rfi_assignTo_emp_name"));
                            model.setRfi_assignTo_username(obj.optString("rfi_assignTo_username"));
                            model.setRfi_header_id(obj.optString("rfi_header_id"));
                            model.setRfi_header_name(obj.optString("rfi_header_name"));
                            model.setRfi_no(obj.optString("rfi_no"));
                            model.setRfi_location_name(obj.optString("rfi_location_name"));
                            model.setRfi_item_to_inspect(obj.optString("rfi_item_to_inspect"));
                            model.setRfi_enteredBy_username(obj.optString("rfi_enteredBy_username"));

                            model.setRequestor_id(obj.optString("requestor_id"));
                            model.setInspection_remark(obj.optString("inspection_remark"));

                            model.setRequestor_next_operation_date_time(obj.optString("requestor_next_operation_date_time"));
                            model.setRfi_enteredBy_emp_name(obj.optString("rfi_enteredBy_emp_name"));
                            model.setInspection_createdBy_emp_name(obj.optString("inspection_createdBy_emp_name"));
                            String inspReason = "";
                            // This check keeps a JSON null as "". optString would turn it into the
                            // text "null", which would then show up as an inspection status.
                            if (!obj.isNull("rfi_status_by_1")) {
                                inspReason = obj.optString("rfi_status_by_1");
                            }
                            model.setInspection_status(inspReason);//rfi_status_by_1 is inspection status
                            model.setInspection_createdBy_emp_id(obj.optString("inspection_createdBy_emp_id"));
                            model.setRfi_ref_spec_dwg_no(obj.optString("rfi_ref_spec_dwg_no"));
                            // optJSONArray returns null when the key is missing or is not an
                            // array. Such a row gets an empty image list and parsing carries on.
                            JSONArray rfiImages = obj.optJSONArray("rfi_images");
                            if (rfiImages != null) {
                                for (int j = 0; j < rfiImages.length(); j++) {
                                    // Entries equal to "0" are skipped, so they never become image
                                    // URLs. The comparison uses the element's text form, so both a
                                    // numeric 0 and the string "0" are dropped.
                                    if (!rfiImages.get(j).toString().equalsIgnoreCase("0")) {
                                        // Each image kind has its own server folder. For example,
                                        // an entry "a.jpg" becomes IMG_BASE_URL +
                                        // "qms/RFI/Creation/a.jpg".
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + rfiImages.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        rfiImgArrayList.add(files);
                                    }
                                }
                            }
                            model.setCreatorImgList(rfiImgArrayList);

                            JSONArray insp_images = obj.optJSONArray("inspection_images");
                            if (insp_images != null) {
                                for (int j = 0; j < insp_images.length(); j++) {
                                    if (!insp_images.get(j).toString().equalsIgnoreCase("0")) {
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Inspector/" + insp_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        inspectionImgArrayList.add(files);
                                    }
                                }
                            }
                            model.setInspectionImgList(inspectionImgArrayList);

                            JSONArray requestor_images = obj.optJSONArray("requestor_images");
                            if (requestor_images != null) {
                                for (int j = 0; j < requestor_images.length(); j++) {
                                    if (!requestor_images.get(j).toString().equalsIgnoreCase("0")) {
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Requestor/" + requestor_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_assigned_to=" + files);
                                        requestorImgList.add(files);
                                    }
                                }
                            }


                            JSONArray drawing_images = obj.optJSONArray("rfi_drawing_images");
                            if (drawing_images != null) {
                                for (int j = 0; j < drawing_images.length(); j++) {
                                    if (!drawing_images.get(j).toString().equalsIgnoreCase("0")) {
                                        // Drawing images are resolved under the same Creation
                                        // folder as the RFI creation images. Only requestor and
                                        // inspector images use their own folders.
                                        String files = Constants.IMG_BASE_URL + "qms/RFI/Creation/" + drawing_images.get(j).toString();
                                        Log.e(TAG, "image_path_for_drawing=" + files);
                                        drawingImgList.add(files);
                                    }
                                }
                            }
                            model.setDrawingImgList(drawingImgList);

                            model.setRequesterImgList(requestorImgList);
                            String item_name = "";

                            ArrayList<String> itemToBeInspectedArrayList = new ArrayList<>();
                            // Only item_name is kept, in array order. A missing array gives an
                            // empty list.
                            JSONArray multiple_item_toBe_inspected = obj.optJSONArray("multiple_item_toBe_inspected");
                            if (multiple_item_toBe_inspected != null) {
                                for (int k = 0; k < multiple_item_toBe_inspected.length(); k++) {
                                    JSONObject item_obj = multiple_item_toBe_inspected.getJSONObject(k);
                                    item_name = item_obj.optString("item_name");
                                    item_obj.optString("item_id");
                                    itemToBeInspectedArrayList.add(item_name);

                                }
                            }
                            model.setItemToBeInspectedArrayList(itemToBeInspectedArrayList);
                            String description_id;

                            String row_id = "";
                            String description = "";
                            String answer = "";
                            String remarks = "";
                            String reason = "";

                            // These heading values are assigned before the inner loops run. As a
                            // result, every description row is tagged with the main heading and
                            // sub heading that enclose it.
                            String main_heading_id1 = "";
                            String main_heading_name1 = "";
                            String heading_id1 = "";
                            String heading_name1 = "";
                            ArrayList<InspectionChildModel> inspectionChildModelArrayList = new ArrayList<>();
                            ArrayList<CheckListModel> checkListModelArrayList1 = new ArrayList<>();
                            JSONArray rfi_checklist = obj.optJSONArray("rfi_checklist");
                            if (rfi_checklist != null) {
                                for (int j = 0; j < rfi_checklist.length(); j++) {
                                    JSONObject checklistObj = rfi_checklist.getJSONObject(j);
                                    main_heading_id1 = checklistObj.optString("main_heading_id");
                                    main_heading_name1 = checklistObj.optString("main_heading_name");
                                    // Unlike the opt calls, getJSONArray throws when "sub_Header"
                                    // or "desc_details" is missing. One malformed checklist then
                                    // abandons the whole response through the catch block, and no
                                    // rows are shown.
                                    JSONArray sub_headers_array = checklistObj.getJSONArray("sub_Header");
                                    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = new ArrayList<>();
                                    for (int l = 0; l < sub_headers_array.length(); l++) {
                                        JSONObject sub_header_obj = sub_headers_array.getJSONObject(l);
                                        heading_id1 = sub_header_obj.optString("heading_id");
                                        heading_name1 = sub_header_obj.optString("heading_name");
                                        JSONArray desc_array = sub_header_obj.getJSONArray("desc_details");
                                        ArrayList<InspectionChildModel> arrayList = new ArrayList<>();
                                        for (int m = 0; m < desc_array.length(); m++) {
                                            JSONObject desc_obj = desc_array.getJSONObject(m);
                                            answer = desc_obj.optString("answer");
                                            description_id = desc_obj.optString("desc_id");
                                            description = desc_obj.optString("desc_name");
                                            reason = desc_obj.optString("reason");
                                            remarks = desc_obj.optString("remarks");
                                            row_id = desc_obj.optString("rowid");

                                            // Each description is stored twice. This flat copy
                                            // carries its heading and main heading ids for the
                                            // model's flat list. The second copy below goes into
                                            // the grouped checklist tree and carries a state
                                            // instead.
                                            InspectionChildModel model2 = new InspectionChildModel();

                                            model2.setAnswer(answer);
                                            model2.setRow_id(row_id);
                                            model2.setReason(reason);
                                            model2.setDescription(description);
                                            model2.setDescription_id(description_id);
                                            model2.setRemarks(remarks);
                                            model2.setHeader_id(heading_id1);
                                            model2.setHeader_name(heading_name1);
                                            model2.setMain_header_id(main_heading_id1);
                                            model2.setMain_header_name(main_heading_name1);
                                            inspectionChildModelArrayList.add(model2);


                                            InspectionChildModel childModel = new InspectionChildModel();


                                            childModel.setAnswer(answer);
                                            childModel.setRow_id(row_id);
                                            childModel.setReason(reason);
                                            childModel.setDescription(description);
                                            childModel.setDescription_id(description_id);
                                            childModel.setRemarks(remarks);

                                            // Answers are compared with localized string
                                            // resources, ignoring case. Server answers must match
                                            // the text of the device's current language. The
                                            // mapping is yes to 0, no to 1, and na to 2. Any other
                                            // answer leaves the state at whatever
                                            // InspectionChildModel sets by default.
                                            if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                childModel.setState(0);

                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                childModel.setState(1);

                                            } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                childModel.setState(2);
                                            }

                                            arrayList.add(childModel);
                                        }

                                        // One group is built per sub heading, holding that sub
                                        // heading's description rows in server order.
                                        InspectionGrpModel grpModel = new InspectionGrpModel();
                                        grpModel.setHeading_id(heading_id1);
                                        grpModel.setHeading_name(heading_name1);
                                        grpModel.setArrayList(arrayList);
                                        inspectionGrpModelArrayList.add(grpModel);
                                    }


                                    // One checklist entry is built per main heading, wrapping all
                                    // of its sub heading groups.
                                    CheckListModel childModel = new CheckListModel();
                                    childModel.setName(main_heading_name1);
                                    childModel.setId(main_heading_id1);
                                    childModel.setInspectionGrpModelArrayList(inspectionGrpModelArrayList);
                                    checkListModelArrayList1.add(childModel);
                                }
                            }
                            model.setInspectionChildModelArrayList(inspectionChildModelArrayList);
                            model.setCheckListModelArrayList(checkListModelArrayList1);
                            // A row is added only after all of its nested arrays have parsed. An
                            // exception part way through drops this row and every row after it.
                            rfiDataArrayList.add(model);

                        }
                        // The adapter is rebuilt only when at least one row was parsed. A success
                        // reply with an empty list keeps the empty adapter bound at the start of
                        // the method.
                        if (rfiDataArrayList.size() > 0) {
                            rfilistAdapter = new RFIListAapter(NotificationReceivedActivity.this, rfiDataArrayList, onClickListenerforrfi);
                            activityRecycler.setAdapter(rfilistAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // A non-success status is treated as "nothing to show", not as an error.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // A new request queue is created on every call, so repeated loads each start their own
        // queue.
        RequestQueue Requestqueue = Volley.newRequestQueue(this);
        Requestqueue.add(stringRequest);
        // The queue's cache is cleared right after the request is queued.
        Requestqueue.getCache().clear();
    }

    /*
     * Screen that fetches NCR records from the server and lists them in activityRecycler through
     * NcrStatusAdapter, newest NCR date first.
     */


    /**
     * Shows the loading dialog, sends one GET request and fills the list from the reply. Volley
     * delivers both callbacks on the main thread, so they can touch views directly. Each outcome
     * (success, non-success status, parse failure, network error) hands the dialog to
     * dismissDialog.
     */
    public void getNcrData(){
        loadingDialog.show();

        // The flag is "1" only for QMS role id "21" or "22". A null or empty role id falls through
        // to "0". It is recomputed on every call, so a role change takes effect on the next fetch.
        if(users.getQmsRoleId()!=null && !users.getQmsRoleId().isEmpty() && (users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) ){
            flag = "1";
        }else{
            flag = "0";
        }

        // A fresh list on each call means a repeated fetch replaces the earlier results instead of
        // appending to them. The adapter set on an earlier call keeps its own list until a new
        // adapter is attached.
        ncrStatusModelArrayList = new ArrayList<>();
        // Values are concatenated into the query exactly as stored, with status fixed to 0,1,2.
        // Example: projectSaved "12", flag "1", divSaved "" and buSaved "" give
        // "...getNcrList?projectId=12&status=0,1,2&empId=<id>&flag=1&division=&segment=". An empty
        // saved filter still sends its parameter, just with no value.
        String URL = BASE_URL+"getNcrList?projectId="+projectSaved+"&status=0,1,2&empId="+users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // URL is effectively final, which lets this anonymous listener read
                            // it.
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "status" is absent. That lands
                            // in the catch below and shows the error snackbar, not the "No
                            // activity found!" one.
                            String responseStatus = jsonObject.getString("status");

                            // The comparison ignores case, so "Success" and "SUCCESS" are accepted
                            // too.
                            if (responseStatus.equalsIgnoreCase("success")) {


                                // getJSONArray throws when "data" is missing or is not an array. A
                                // success reply without a usable "data" array is therefore
                                // reported as a fetch error.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                // These six lists are created anew for every record, because each
                                // model keeps a reference to the lists it is given. Reusing one
                                // set of lists would make every record share the images of all
                                // records. After the loop, the fields still point at the last
                                // record's lists.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imgCreatedList = new ArrayList<>();
                                    imgmakerList = new ArrayList<>();
                                    imgCheckerList = new ArrayList<>();
                                    reviewerOneList = new ArrayList<>();
                                    reviewerTwoList = new ArrayList<>();
                                    attendiesArrayList = new ArrayList<>();

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    // optString returns "" for a missing key, so every model field
                                    // below is non-null even when the server leaves a field out.
                                    String fldNcrActionTaken = jo.optString("fld_ncr_action_taken");
                                    String fldNcrActionTakenDesc = jo.optString("fld_ncr_action_taken_desc");
                                    String fldNonConformityRelatedTo = jo.optString("fld_non_conformity_related_to");
                                    String fldCreatedBy = jo.optString("fld_created_by");
                                    String fldNcrDateTime = jo.optString("fld_ncr_date_time");
                                    String fldNcrDescription = jo.optString("fld_ncr_description");
                                    String fldAttemptNo = jo.optString("fld_attempt_no");
                                    String fldNcrActionToPreventRecurrence = jo.optString("fld_ncr_action_to_prevent_recurrence");
                                    String fldNcrObsRemark = jo.optString("fld_ncr_obs_remark");
                                    String fldLocationOfNonConformance = jo.optString("fld_location_of_non_conformance");
                                    String fldNcrFlupId = jo.optString("fld_ncr_flup_id");
                                    String fldNcrObservationId = jo.optString("fld_ncr_observation_id");
                                    String fldNonConformityRelatedToDesc = jo.optString("fld_non_conformity_related_to_desc");
                                    String fldVendorId = jo.optString("fld_vendor_id");
                                    String fldNcrRaisedType = jo.optString("fld_ncr_raised_type");
                                    jo.optString("fld_ncr_last_status_date_time");
                                    String fldNcrRootCause = jo.optString("fld_ncr_root_cause");
                                    String fldNcrAssignedTo = jo.optString("fld_ncr_assigned_to");
                                    String fldReviwer1Name = jo.optString("fld_reviwer1_name");
                                    String fldNcrAssignedToName = jo.optString("fld_ncr_assigned_to_name");
                                    String fldNcrTranId = jo.optString("fld_ncr_tran_id");
                                    String ffldCreatedByName = jo.optString("ffld_created_by_name");
                                    String fldVendorName = jo.optString("fld_vendor_name");
                                    String fldNcrStatus = jo.optString("fld_ncr_status");
                                    String fldPriorityName = jo.optString("fld_priority_name");
                                    String fldPriorityID = jo.optString("fld_priority_id");
                                    String fldRootCause = jo.optString("fld_root_cause");
                                    String fldDesc = jo.optString("fld_desc");
                                    String fldAstatusCode = jo.optString("fld_status_code");
                                    String fldNonConformityRecordedBy = jo.optString("fld_non_conformity_recorded_by");
                                    String fldNcrTitle = jo.optString("fld_ncr_title");
                                    String fldNcrObsStatus = jo.optString("fld_ncr_obs_status");
                                    String fldCreatedByCode = jo.optString("fld_created_by_code");
                                    String fldNcrRisk = jo.optString("fld_ncr_risk");
                                    String fldReviwer2Code = jo.optString("fld_reviwer2_code");
                                    String fldNcrRaisedTypeDesc = jo.optString("fld_ncr_raised_type_desc");
                                    String fldProgramId = jo.optString("fld_program_id");
                                    String fldAttemptDateTime = jo.optString("fld_attempt_date_time");
                                    String fldNcrAssignedToCode = jo.optString("fld_ncr_assigned_to_code");
                                    String fldReviwer2Name = jo.optString("fld_reviwer2_name");
                                    String fldProgramName = jo.optString("fld_program_name");
                                    String fldNcrObsDateTime = jo.optString("fld_ncr_obs_date_time");
                                    String fldNcrLocation = jo.optString("fld_ncr_location");
                                    String fld_reviwer2 = jo.optString("fld_reviwer2");
                                    String fld_reviwer1 = jo.optString("fld_reviwer1");
                                    String fld_ncr_obs_approval_of_action = jo.optString("fld_ncr_obs_approval_of_action");
                                    String fld_reviwer1_code = jo.optString("fld_reviwer1_code");


                                    // optJSONArray returns null when the key is missing or holds a
                                    // non-array. In that case this image list stays empty for the
                                    // record.
                                    JSONArray makerImage = jo.optJSONArray("makerImage");
                                    if (makerImage != null) {
                                        for (int j = 0; j < makerImage.length(); j++) {
                                            // Each image name is appended to IMG_BASE_URL under
                                            // "qms/ncr/". For example, an element "a1.jpg" becomes
                                            // IMG_BASE_URL + "qms/ncr/a1.jpg". Elements that are
                                            // not strings are turned into text with toString
                                            // first.
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ makerImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgmakerList.add(img);
                                        }

                                    }
                                    // Same path rule as the maker images, for the creator's
                                    // images.
                                    JSONArray createrImage = jo.optJSONArray("createrImage");
                                    if (createrImage != null) {
                                        for (int j = 0; j < createrImage.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ createrImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgCreatedList.add(img);
                                        }
                                    }
                                    // Same path rule, for the checker's images.
                                    JSONArray checkerImage = jo.optJSONArray("checkerImage");
                                    if (checkerImage != null) {
                                        for (int j = 0; j < checkerImage.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ checkerImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgCheckerList.add(img);
                                        }
                                    }
                                    // Same path rule, for the first reviewer's images.
                                    JSONArray reviwer1Images = jo.optJSONArray("reviwer1Images");
                                    if (reviwer1Images != null) {
                                        for (int j = 0; j < reviwer1Images.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ reviwer1Images.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            reviewerOneList.add(img);
                                        }
                                    }
                                    // Same path rule, for the second reviewer's images.
                                    JSONArray reviwer2Images = jo.optJSONArray("reviwer2Images");
                                    if (reviwer2Images != null) {
                                        for (int j = 0; j < reviwer2Images.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ reviwer2Images.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            reviewerTwoList.add(img);
                                        }
                                    }

                                    // These keys are also read with optString, so each absent key
                                    // yields "".
                                    String ncrNumber = jo.optString("fld_ncr_no");
                                    String loc_name = jo.optString("fld_location_name");
                                    String floor_id = jo.optString("fld_floor_id");
                                    String floor_name = jo.optString("fld_floor_name");
                                    String other_location = jo.optString("fld_other_location");
                                    String other_vendor = jo.optString("fld_other_vendor");
                                    String reviewer_1_remarks = jo.optString("fld_reviwer1_remarks");
                                    String reviewer_2_remarks = jo.optString("fld_eviwer2_remarks");
                                    String activity_id = jo.optString("fld_activity_id");
                                    String subactivity_id = jo.optString("fld_subactivity_id");
                                    String activity_name = jo.optString("fld_activity_name");
                                    String subactivity_name = jo.optString("fld_subactivity_name");



                                    NCRStatusModel ncrStatusModel = new NCRStatusModel();
                                    ncrStatusModel.setActivity_id(activity_id);
                                    ncrStatusModel.setActivity_name(activity_name);
                                    ncrStatusModel.setSub_activity_id(subactivity_id);
                                    ncrStatusModel.setSub_activity_name(subactivity_name);
                                    ncrStatusModel.setNon_confirmity_ref(fldDesc);
                                    ncrStatusModel.setNcr_root_cause(fldRootCause);
                                    ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                                    ncrStatusModel.setReviewer_1_img(reviewerOneList);
                                    ncrStatusModel.setReviewer_2_img(reviewerTwoList);
                                    ncrStatusModel.setReviewer_1_remarks(reviewer_1_remarks);
                                    ncrStatusModel.setReviewer_2_remarks(reviewer_2_remarks);
                                    ncrStatusModel.setNcrNumber(ncrNumber);
                                    ncrStatusModel.setLoc_name(loc_name);
                                    ncrStatusModel.setFloor_id(floor_id);
                                    ncrStatusModel.setFldNcrRootCause(fldNcrRootCause);
                                    ncrStatusModel.setFloor_name(floor_name);
                                    ncrStatusModel.setOther_location(other_location);
                                    ncrStatusModel.setOther_vendor(other_vendor);
                                    ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                                    ncrStatusModel.setFldNcrActionTakenDesc(fldNcrActionTakenDesc);
                                    ncrStatusModel.setFldNonConformityRelatedTo(fldNonConformityRelatedTo);
                                    ncrStatusModel.setFldCreatedBy(fldCreatedBy);
                                    ncrStatusModel.setCreaterImage(imgCreatedList);
                                    ncrStatusModel.setCheckerImage(imgCheckerList);
                                    ncrStatusModel.setPriority_name(fldPriorityName);
                                    ncrStatusModel.setPriorityID(fldPriorityID);
                                    ncrStatusModel.setMakerImage(imgmakerList);
                                    ncrStatusModel.setFldNcrDateTime(fldNcrDateTime);
                                    ncrStatusModel.setFldNcrDescription(fldNcrDescription);
                                    ncrStatusModel.setFldAttemptNo(fldAttemptNo);
                                    ncrStatusModel.setFldNcrActionToPreventRecurrence(fldNcrActionToPreventRecurrence);
                                    ncrStatusModel.setFldNcrObsRemark(fldNcrObsRemark);
                                    ncrStatusModel.setFldLocationOfNonConformance(fldLocationOfNonConformance);
                                    ncrStatusModel.setFldNcrFlupId(fldNcrFlupId);
                                    ncrStatusModel.setFldNcrObservationId(fldNcrObservationId);
                                    ncrStatusModel.setFldNonConformityRelatedToDesc(fldNonConformityRelatedToDesc);
                                    ncrStatusModel.setFldVendorId(fldVendorId);
                                    ncrStatusModel.setFldNcrRaisedType(fldNcrRaisedType);
                                    ncrStatusModel.setFldNcrLastStatusDateTime(fldAstatusCode);
                                    ncrStatusModel.setFldNcrRootCause(fldNcrRootCause);
                                    ncrStatusModel.setNcr_root_cause(fldRootCause);
                                    ncrStatusModel.setFldNcrAssignedTo(fldNcrAssignedTo);
                                    ncrStatusModel.setFldReviwer1Name(fldReviwer1Name);
                                    ncrStatusModel.setFldNcrAssignedToName(fldNcrAssignedToName);
                                    ncrStatusModel.setFldNcrTranId(fldNcrTranId);
                                    ncrStatusModel.setFfldCreatedByName(ffldCreatedByName);
                                    ncrStatusModel.setFldVendorName(fldVendorName);
                                    ncrStatusModel.setFldNcrStatus(fldNcrStatus);
                                    ncrStatusModel.setFldNcrAssignedToCode(fldNcrAssignedToCode);
                                    ncrStatusModel.setFldNonConformityRecordedBy(fldNonConformityRecordedBy);
                                    ncrStatusModel.setFldNcrTitle(fldNcrTitle);
                                    ncrStatusModel.setFldNcrObsStatus(fldNcrObsStatus);
                                    ncrStatusModel.setFldCreatedByCode(fldCreatedByCode);
                                    ncrStatusModel.setFldNcrRisk(fldNcrRisk);
                                    ncrStatusModel.setFldReviwer2Code(fldReviwer2Code);
                                    ncrStatusModel.setFldNcrRaisedTypeDesc(fldNcrRaisedTypeDesc);
                                    ncrStatusModel.setFldProgramId(fldProgramId);
                                    ncrStatusModel.setFldAttemptDateTime(fldAttemptDateTime);
                                    ncrStatusModel.setFldReviwer1(fld_reviwer1);
                                    ncrStatusModel.setFldReviwer2Name(fldReviwer2Name);
                                    ncrStatusModel.setFldProgramName(fldProgramName);
                                    ncrStatusModel.setFldNcrObsDateTime(fldNcrObsDateTime);
                                    ncrStatusModel.setFldNcrLocation(fldNcrLocation);
                                    ncrStatusModel.setFldReviwer2(fld_reviwer2);
                                    ncrStatusModel.setFldNcrObsApprovalOfAction(fld_ncr_obs_approval_of_action);
                                    ncrStatusModel.setFldReviwer1Code(fld_reviwer1_code);



                                    // Records are added in server order. The sort below sets the
                                    // order that is displayed.
                                    ncrStatusModelArrayList.add(ncrStatusModel);
                                }
                                // The adapter is only created and attached when at least one
                                // record was parsed. With an empty "data" array, the recycler
                                // keeps whatever adapter it already had, and the dialog is still
                                // dismissed below.
                                if (ncrStatusModelArrayList.size() > 0) {
                                    // date sorting
                                    Collections.sort(ncrStatusModelArrayList,
                                            new Comparator<NCRStatusModel>() {
                                                @Override
                                                public int compare(NCRStatusModel a1, NCRStatusModel a2) {
                                                    // newest NCR date first
                                                    return a2.getFldNcrDateTime().compareTo(a1.getFldNcrDateTime());
                                                }
                                            });

                                    // The adapter gets onClickListenerForNCR, so taps on a row go
                                    // to that listener.
                                    ncrStatusAdapter = new NcrStatusAdapter(NotificationReceivedActivity.this, ncrStatusModelArrayList,onClickListenerForNCR);
                                    activityRecycler.setAdapter(ncrStatusAdapter);
                                }

                                // Only this path checks loadingDialog for null before dismissing.
                                // The other three paths pass it to dismissDialog as it is.
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);


                            } else {
                                // A reply that parses but whose status is not "success" is shown
                                // as "No activity found!". This is separate from a reply that
                                // fails to parse.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this,R.color.NotStarted));
                                // The RETRY action has an empty body. Tapping it only closes the
                                // snackbar and does not call getNcrData again.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                // Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this,R.color.NotStarted));
                            // Like the RETRY action above, this handler does nothing beyond
                            // closing the snackbar.
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            // Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for failures at the network or HTTP level, before any response
                        // text is parsed.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The action here is empty as well, so no new request is sent from this
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        // Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // A new request queue is created on every call, so each fetch builds its own queue and
        // cache.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // This clears the cache of the queue just created, after the request was queued.
        requestQueue.getCache().clear();
    }

    public void getQualityWalkdownData() {
        // The dialog is shown before the request is queued, and every path below (success,
        // non-success status, parse exception, network error) dismisses it.
        loadingDialog.show();
        // A fresh list is made per call, so a reload never appends to rows from an earlier
        // response.
        qualityDataArrayList = new ArrayList<>();
        // flag becomes "1" whenever the QMS role id is non-null and non-empty, so any role, not
        // only 21 or 22, gets flag "1"; only a null or empty role id leaves it "0".
        if ((users.getQmsRoleId() != null && !users.getQmsRoleId().isEmpty())||"21".equalsIgnoreCase(users.getQmsRoleId()) || "22".equalsIgnoreCase(users.getQmsRoleId())) {
            flag = "1";
        } else {
            flag = "0";
        }

        // Values are joined into the query string as they are, without URL encoding, and the
        // status filter always asks for statuses 0, 1 and 2. With projectSaved "12" and empty
        // division and segment, the URL ends
        // "...projectId=12&status=0,1,2&empId=...&flag=1&division=&segment=".
        String URL = BASE_URL + "getQualityWalkDownList?projectId=" + projectSaved + "&status=0,1,2&empId=" + users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jObj = new JSONObject(response);
                    // getString throws when "status" is missing, so that case goes to the catch
                    // block and shows the fetch error instead of "No activity found!".
                    if (jObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // New lists are created for every item because each QualityData keeps
                            // a reference to them. Reusing one list would make every row show the
                            // images and attendees of all items.
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            imgApprovedList2 = new ArrayList<>();
                            attendiesArrayList = new ArrayList<>();
                            JSONObject object = jsonArray.getJSONObject(i);

                            String fld_modified_by_name = object.optString("fld_modified_by_name");
                            String fld_qw_tran_id = object.optString("fld_qw_tran_id");
                            String fld_area_incharge_name = object.optString("fld_area_incharge_name");
                            String fld_tower_id_int = object.optString("fld_tower_code");
                            String fld_action_taken = object.optString("fld_action_taken");
                            String fld_action_remarks = object.optString("fld_action_remarks");
                            String fld_action_date_time = object.optString("fld_action_date_time");
                            String fld_created_by = object.optString("fld_created_by");
                            String fld_target_date =   object.optString("fld_target_date");
                            String fld_program_code = object.optString("fld_program_code");
                            String fld_observation = object.optString("fld_observation");
                            String fld_tower_id_des = object.optString("fld_tower_id");
                            String fld_program_id = object.optString("fld_program_id");
                            String fld_area_incharge = object.optString("fld_area_incharge");
                            String fld_floor_id = object.optString("fld_floor_id");
                            String fld_program_name = object.optString("fld_program_name");
                            String fld_created_by_name = object.optString("fld_created_by_name");
                            String fld_floor_name = object.optString("fld_floor_name");
                            String fld_tower_name = object.optString("fld_tower_name");
                            String fld_date_time = object.optString("fld_date_time");
                            String fld_status = object.optString("fld_status");
                            String fld_mom_desc = object.optString("fld_mom_desc");
                            String fld_created_date = object.optString("fld_created_date");
                            String fld_observation_remarks = object.optString("fld_observation_remarks");
                            String fld_remarks = object.optString("fld_remarks");
                            String fld_observation_taken = object.optString("fld_observation_taken");
                            String fld_qw_date_time = object.optString("fld_qw_date_time");
                            String fld_actionType = object.optString("fld_actionType");
                            String fld_others_name_email = object.optString("fld_others_name_email");
                            String fld_other_location = object.optString("fld_other_location");
                            // The value is read but not stored on the model.
                            object.optString("fld_modified_date");

                            JSONArray jsonarr_created = object.optJSONArray("createrImage");
                            JSONArray jsonarr_attendy = object.optJSONArray("attendeesAL");
                            // A missing or empty "attendeesAL" leaves the attendee list empty
                            // rather than null.
                            if (jsonarr_attendy != null && jsonarr_attendy.length() > 0) {
                                for (int k = 0; k < jsonarr_attendy.length(); k++) {
                                    JSONObject attendy_object = jsonarr_attendy.getJSONObject(k);
                                    String attendys_name = attendy_object.optString("fld_emp_name");
                                    attendiesArrayList.add(attendys_name);
                                }
                            }
                            if (jsonarr_created != null) {
                                for (int k = 0; k < jsonarr_created.length(); k++) {
                                    // Each entry's toString is used as a file name under
                                    // "qms/qualitywalkdown/", so a non-string entry becomes its
                                    // JSON text in the path.
                                    String img_ar_crt = jsonarr_created.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + img_ar_crt;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }
                            // Follow-up images go into imgApprovedList, and approval images go
                            // into imgApprovedList2 below. The setters at 153 and 154 depend on
                            // this pairing.
                            JSONArray jsonarr_ar_fallowUp = object.optJSONArray("fallowUpImage");
                            if (jsonarr_ar_fallowUp != null) {
                                for (int k = 0; k < jsonarr_ar_fallowUp.length(); k++) {
                                    String img_ar_fallowUp = jsonarr_ar_fallowUp.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + img_ar_fallowUp;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList.add(image_path_for_assigned_to);
                                }
                            }

                            JSONArray jsonarr_ar_appImage = object.optJSONArray("approvalImage");
                            if (jsonarr_ar_appImage != null) {
                                for (int k = 0; k < jsonarr_ar_appImage.length(); k++) {
                                    String imgApprovedList2Str = jsonarr_ar_appImage.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + imgApprovedList2Str;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList2.add(image_path_for_assigned_to);
                                }
                            }
                            String fld_activity_id = object.optString("fld_activity_id");
                            String fld_subactivity_id = object.optString("fld_subactivity_id");
                            String fld_activity_name = object.optString("fld_activity_name");
                            String fld_subactivity_name = object.optString("fld_subactivity_name");
                            String qw_tran_no = object.optString("fld_qw_tran_no");

                            QualityData data = new QualityData();
                            data.setStatus(fld_status);
                            data.setActivity_id(fld_activity_id);
                            data.setActivity_name(fld_activity_name);
                            data.setSub_activity_id(fld_subactivity_id);
                            data.setSub_activity_name(fld_subactivity_name);
                            data.setFld_action_taken(fld_action_taken);
                            data.setQw_tran_id(fld_qw_tran_id);
                            data.setMom_number(qw_tran_no);
                            data.setFld_observation_taken(fld_observation_taken);
                            data.setFld_observation_remarks(fld_observation_remarks);
                            data.setArr_approval_img(imgApprovedList2);
                            data.setArr_follow_up_img(imgApprovedList);
                            data.setImgCreatedList(imgCreatedList);
                            data.setArr_attendies(attendiesArrayList);
                            data.setCreater_remarks(fld_remarks);
                            data.setFld_modified_by_name(fld_modified_by_name);
                            data.setFld_area_incharge_name(fld_area_incharge_name);
                            // setFld_tower_id is called again at 173 with "fld_tower_id", and the
                            // later call replaces this "fld_tower_code" value.
                            data.setFld_tower_id(fld_tower_id_int);
                            data.setQw_date_time(fld_qw_date_time);
                            data.setFld_area_incharge(fld_area_incharge);
                            data.setFld_created_by(fld_created_by);
                            data.setFld_create_date(fld_created_date);
                            data.setOther_location(fld_other_location);
                            data.setFld_tower_name(fld_tower_name);
                            data.setFld_target_date(fld_target_date);
                            data.setAction_taken_remark(fld_action_remarks);
                            data.setMom_title(fld_mom_desc);
                            data.setOtherName(fld_others_name_email);
                            data.setFld_program_code(fld_program_code);
                            data.setFld_observation(fld_observation);
                            data.setFld_tower_id(fld_tower_id_des);
                            data.setFld_program_id(fld_program_id);
                            data.setFld_floor_id(fld_floor_id);
                            data.setFld_program_name(fld_program_name);
                            data.setFld_created_by_name(fld_created_by_name);
                            data.setFld_floor_name(fld_floor_name);
                            data.setFld_action_date_time(fld_action_date_time);
                            data.setFld_date_time(fld_date_time);
                            data.setAction_type(fld_actionType);

                            qualityDataArrayList.add(data);
                        }
                        // When the response has no items, the adapter is not replaced, so whatever
                        // the list showed before stays on screen.
                        if (qualityDataArrayList.size() > 0) {
                            // optString returns "" for a missing key, so getFld_create_date is
                            // never null here and compareTo cannot throw. Dates compare as
                            // strings, so newest first only holds for a format whose text order
                            // matches time order. Empty dates sort last.
                            Collections.sort(qualityDataArrayList, new Comparator<QualityData>() {
                                @Override
                                public int compare(QualityData object1, QualityData object2) {
                                    // Descending order by creation date
                                    return object2.getFld_create_date().compareTo(object1.getFld_create_date());
                                }
                            });
                            qualityAapter = new QualityAapter(NotificationReceivedActivity.this, qualityDataArrayList, onClickListenerforQualityWalkdown);
                            activityRecycler.setAdapter(qualityAapter);
                        }
                        // loadingDialog is assigned before this request runs, so this check always
                        // passes here, and the dialog is dismissed after the adapter is set.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // A non-"success" status is shown as "No activity found!" and the existing
                        // list is left as it is.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    // Any JSON or model error inside the loop drops the whole response. Rows
                    // parsed before the failure are never shown, because the adapter is only set
                    // after the loop.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                    snackbar.show();
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors from Volley land here rather than in onResponse.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });
        // A new RequestQueue is created on each call, so every refresh starts its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // The cache is cleared after the request is added, so later calls do not get a stale
        // cached copy of this list.
        requestQueue.getCache().clear();
    }

    /*
     * Screen that opens from a notification and shows either one inspection, fetched by row id, or a
     * page of visitor feedback entries, in one shared RecyclerView. Each fetch swaps in its own
     * adapter.
     */

    /**
     * Loads one inspection by its id and shows it as the only item in the recycler. A "success"
     * status fills the list. Any other status, a parse failure or a network error dismisses the
     * loading dialog and shows a Snackbar instead.
     */
    private void getInspectionDataRowIdWise(String rowId) {

        // Replaced on every call, so the adapter never shows entries from an earlier fetch.
        inspectionModelArrayList = new ArrayList<>();
        String URL = BASE_URL + "ViewInspectionById?id=" + rowId;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            System.out.println(URL);  //Printing Service Url


                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws if "status" is missing, which sends the response to
                            // the catch branch as a fetch error.
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                // getJSONObject also throws when "inspectionDetails" is absent,
                                // even on success.
                                JSONObject jsonObject_inspectionDetails = jsonObject.getJSONObject("inspectionDetails");

                                InspectionModel inspectionModel = new InspectionModel();
                                String inspected_by2 = jsonObject_inspectionDetails.optString("inspected_by2");
                                String other = jsonObject_inspectionDetails.optString("other");
                                String approved_reject_by = jsonObject_inspectionDetails.optString("approved_reject_by");
                                String approverAcknowldgement = jsonObject_inspectionDetails.optString("approverAcknowldgement");
                                String approved_rejec_remarks = jsonObject_inspectionDetails.optString("approved_reject_remarks");

                                String ehs_approval_remarks = jsonObject_inspectionDetails.optString("ehs_approval_remarks");
                                String checklistName = jsonObject_inspectionDetails.optString("checklistName");
                                String name_of_site = jsonObject_inspectionDetails.optString("name_of_site");
                                String last_inspection_id = jsonObject_inspectionDetails.optString("last_inspection_id");
                                String last_inspection_number = jsonObject_inspectionDetails.optString("last_inspection_number");
                                String inspected_by = jsonObject_inspectionDetails.optString("inspected_by");
                                String location = jsonObject_inspectionDetails.optString("location");
                                String modifiedBy = jsonObject_inspectionDetails.optString("modifiedBy");
                                String inspected_by_name = jsonObject_inspectionDetails.optString("inspected_by_name");
                                String inspection_id = jsonObject_inspectionDetails.optString("inspection_id");
                                String concernedPersonHOD1_name = jsonObject_inspectionDetails.optString("concernedPersonHOD1_name");
                                String remarks = jsonObject_inspectionDetails.optString("remarks");
                                String locationName = jsonObject_inspectionDetails.optString("locationName");
                                String pm_name = jsonObject_inspectionDetails.optString("pm_name");
                                String checklistId = jsonObject_inspectionDetails.optString("checklistId");
                                String next_inspection_date = jsonObject_inspectionDetails.optString("next_inspection_date");
                                String description = jsonObject_inspectionDetails.optString("description");
                                String pm_id = jsonObject_inspectionDetails.optString("pm_id");
                                String creation_date = jsonObject_inspectionDetails.optString("creation_date");
                                String ehsInchargeName1 = jsonObject_inspectionDetails.optString("ehsInchargeName1");
                                String ehsInchargeName2 = jsonObject_inspectionDetails.optString("ehsInchargeName2");
                                // optInt yields 0 when the key is missing or not a number. The
                                // optString calls above yield an empty string instead.
                                int rejectCount = jsonObject_inspectionDetails.optInt("rejectCount");
                                String ehsInchargeName1_name = jsonObject_inspectionDetails.optString("ehsInchargeName1_name");
                                String fit_for_use = jsonObject_inspectionDetails.optString("fit_for_use");
                                String inspected_by2_name = jsonObject_inspectionDetails.optString("inspected_by2_name");
                                String status_ = jsonObject_inspectionDetails.optString("status");

                                inspectionModel.setInspected_by2(inspected_by2);
                                inspectionModel.setOther(other);
                                inspectionModel.setApproved_reject_by(approved_reject_by);
                                inspectionModel.setApproverAcknowldgement(approverAcknowldgement);
                                inspectionModel.setApproved_reject_remarks(approved_rejec_remarks);

                                inspectionModel.setEhs_approval_remarks(ehs_approval_remarks);
                                inspectionModel.setChecklistName(checklistName);
                                inspectionModel.setName_of_site(name_of_site);
                                inspectionModel.setLast_inspection_id(last_inspection_id);
                                inspectionModel.setLast_inspection_number(last_inspection_number);
                                inspectionModel.setInspected_by(inspected_by);
                                inspectionModel.setLocation(location);
                                inspectionModel.setModifiedBy(modifiedBy);
                                inspectionModel.setInspected_by_name(inspected_by_name);
                                inspectionModel.setInspection_id(inspection_id);
                                inspectionModel.setConcernedPersonHOD1_name(concernedPersonHOD1_name);
                                inspectionModel.setRemarks(remarks);
                                inspectionModel.setLocationName(locationName);
                                inspectionModel.setPm_name(pm_name);
                                inspectionModel.setChecklistId(checklistId);
                                inspectionModel.setNext_inspection_date(next_inspection_date);
                                inspectionModel.setDescription(description);
                                inspectionModel.setPm_id(pm_id);
                                inspectionModel.setCreation_date(creation_date);
                                inspectionModel.setEhsInchargeName1(ehsInchargeName1);
                                inspectionModel.setEhsInchargeName2(ehsInchargeName2);
                                inspectionModel.setRejectCount(rejectCount);
                                inspectionModel.setEhsInchargeName1_name(ehsInchargeName1_name);
                                inspectionModel.setFit_for_use(fit_for_use);
                                inspectionModel.setInspected_by2_name(inspected_by2_name);
                                inspectionModel.setStatus(status_);

                                // New lists per response, so a model built earlier keeps its own
                                // image lists.
                                arrImage = new ArrayList<>();   //Array list For Images

                                arrCreationImg = new ArrayList<>(); //Array List For Creation Images

                                //Approval Images Fetching From API

                                 /*-----------------------APPROVAL IMAGES---------------------------------------------------*/
                                JSONArray approvalImages = jsonObject_inspectionDetails.optJSONArray("approvalImages");    //jsonArray Of approvalImages
                                if (approvalImages != null) {
                                    for (int i = 0; i < approvalImages.length(); i++) {
                                        // Each entry is a file path relative to the inspection
                                        // image folder. An entry "a.jpg" becomes IMG_BASE_URL +
                                        // "EHS/Inspection/a.jpg".
                                        String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + approvalImages.get(i).toString();
                                        Log.e(TAG, img + " ");
                                        arrImage.add(img);
                                    }
                                }
                                // Set even when the JSON array is absent, so the model gets an
                                // empty list, not a missing one.
                                inspectionModel.setApproval_img(arrImage);
                                /*-----------------------APPROVAL IMAGES---------------------------------------------------*/


                                /*-----------------------CREATION IMAGES---------------------------------------------------*/
                                JSONArray creationImages = jsonObject_inspectionDetails.optJSONArray("creationImages");    //jsonArray Of CreationImages
                                if (creationImages != null) {
                                    for (int i = 0; i < creationImages.length(); i++) {
                                        // Built the same way as approval images, with the same
                                        // folder.
                                        String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + creationImages.get(i).toString();
                                        Log.e(TAG, img + " ");
                                        arrCreationImg.add(img);
                                    }
                                }
                                inspectionModel.setCreator_img(arrCreationImg);
                                /*-----------------------CREATION IMAGES---------------------------------------------------*/


                                String concernedPersonHOD2 = jsonObject_inspectionDetails.optString("concernedPersonHOD2");
                                String concernedPersonHOD1 = jsonObject_inspectionDetails.optString("concernedPersonHOD1");
                                String ehsInchargeName2_name = jsonObject_inspectionDetails.optString("ehsInchargeName2_name");
                                String concernedPersonHOD2_name = jsonObject_inspectionDetails.optString("concernedPersonHOD2_name");
                                String typeName = jsonObject_inspectionDetails.optString("typeName");
                                String inspection_date = jsonObject_inspectionDetails.optString("inspection_date");
                                String inspection_number = jsonObject_inspectionDetails.optString("inspection_number");
                                String floor = jsonObject_inspectionDetails.optString("floor");
                                String not_fit_for_use = jsonObject_inspectionDetails.optString("not_fit_for_use");
                                String project_code = jsonObject_inspectionDetails.optString("project_code");
                                String typeId = jsonObject_inspectionDetails.optString("typeId");

                                inspectionModel.setConcernedPersonHOD2(concernedPersonHOD2);
                                inspectionModel.setConcernedPersonHOD1(concernedPersonHOD1);
                                inspectionModel.setEhsInchargeName2_name(ehsInchargeName2_name);
                                inspectionModel.setConcernedPersonHOD2_name(concernedPersonHOD2_name);
                                inspectionModel.setTypeName(typeName);
                                inspectionModel.setInspection_date(inspection_date);
                                inspectionModel.setInspection_number(inspection_number);
                                inspectionModel.setFloor(floor);
                                inspectionModel.setNot_fit_for_use(not_fit_for_use);
                                inspectionModel.setProject_code(project_code);
                                inspectionModel.setTypeId(typeId);

                                ArrayList<InspectionChildModel> inspectionChildModelArrayList = new ArrayList<>();

                                ArrayList<InspectionChildModel> arrayListInnerGroup = new ArrayList<>();

                                ArrayList<InspectionGrpModel> arrayListOuterGroup = new ArrayList<>();
                                // Rows become groups by runs of header_id. Rows with ids A, A, B,
                                // A give three groups, A(2), B(1) and A(1), so rows with the same
                                // header must arrive next to each other to land in one group.
                                // Header ids are compared ignoring case.
                                JSONArray checklist_desc = jsonObject_inspectionDetails.optJSONArray("checklist_desc");
                                if (checklist_desc != null) {
                                    // "-1" makes the first row always count as a header change, so
                                    // it always opens the first group. "a" is only a placeholder:
                                    // it is never stored, because the inner list is still empty at
                                    // the first change.
                                    String pHeader_id = "-1";
                                    String pDesc_header = "a";
                                    for (int i = 0; i < checklist_desc.length(); i++) {
                                        JSONObject jsonObject_check_desc = null;
                                        try {
                                            jsonObject_check_desc = checklist_desc.getJSONObject(i);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String header_id = jsonObject_check_desc.optString("header_id");
                                        String desc_header = jsonObject_check_desc.optString("desc_header");
                                        String choice = jsonObject_check_desc.optString("choice");
                                        String desc_Name = jsonObject_check_desc.optString("desc_Name");
                                        String desc_remarks = jsonObject_check_desc.optString("desc_remarks");
                                        String desc_id = jsonObject_check_desc.optString("desc_id");
                                        InspectionChildModel inspectionChildModel_outerGroup = new InspectionChildModel();
                                        inspectionChildModel_outerGroup.setHeader_id(header_id);
                                        inspectionChildModel_outerGroup.setHeader_name(desc_header);
                                        inspectionChildModel_outerGroup.setAnswer(choice);
                                        inspectionChildModel_outerGroup.setDescription(desc_Name);
                                        inspectionChildModel_outerGroup.setDescription_id(desc_id);
                                        inspectionChildModel_outerGroup.setRemarks(desc_remarks);
                                        // The flat list gets every row in order, whatever its
                                        // group. It is set on the model only when at least one row
                                        // was read.
                                        inspectionChildModelArrayList.add(inspectionChildModel_outerGroup);
                                        // A new header starts a new group; the finished group is stored first
                                        if (!pHeader_id.equalsIgnoreCase(header_id)) {
                                            if (arrayListInnerGroup.size() > 0) {
                                                InspectionGrpModel inspectionGrpModel_outerGroup = new InspectionGrpModel();

                                                // Uses the previous header, not the current one,
                                                // because this closes the group that the current row
                                                // ends.
                                                inspectionGrpModel_outerGroup.setHeading(pDesc_header);
                                                inspectionGrpModel_outerGroup.setHeading_id(pHeader_id);
                                                inspectionGrpModel_outerGroup.setArrayList(arrayListInnerGroup);
                                                arrayListOuterGroup.add(inspectionGrpModel_outerGroup);
                                                // Starts a fresh list so the stored group keeps its
                                                // rows.
                                                arrayListInnerGroup = new ArrayList<>();

                                            }

                                            InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                            inspectionChildModel.setHeader_name(desc_header);
                                            inspectionChildModel.setHeader_id(header_id);
                                            inspectionChildModel.setDescription_id(desc_id);
                                            inspectionChildModel.setAnswer(choice);
                                            inspectionChildModel.setDescription(desc_Name);
                                            // The choice is compared, ignoring case, with the
                                            // localized yes, no and na strings and mapped to 0, 1
                                            // and 2. For any other choice setState is not called.
                                            if (choice.equalsIgnoreCase(getResources().getString(R.string.yes)))
                                                inspectionChildModel.setState(0);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.no)))
                                                inspectionChildModel.setState(1);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.na)))
                                                inspectionChildModel.setState(2);
                                            inspectionChildModel.setRemarks(desc_remarks);
                                            arrayListInnerGroup.add(inspectionChildModel);
                                            pDesc_header = desc_header;
                                            pHeader_id = header_id;
                                        } else {
                                            // Same row as in the header-change branch, with the
                                            // same state mapping, added to the group that is still
                                            // open.
                                            InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                            inspectionChildModel.setHeader_name(desc_header);
                                            inspectionChildModel.setAnswer(choice);
                                            inspectionChildModel.setDescription_id(desc_id);
                                            inspectionChildModel.setHeader_id(header_id);
                                            inspectionChildModel.setDescription(desc_Name);
                                            inspectionChildModel.setRemarks(desc_remarks);
                                            if (choice.equalsIgnoreCase(getResources().getString(R.string.yes)))
                                                inspectionChildModel.setState(0);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.no)))
                                                inspectionChildModel.setState(1);
                                            else if (choice.equalsIgnoreCase(getResources().getString(R.string.na)))
                                                inspectionChildModel.setState(2);
                                            arrayListInnerGroup.add(inspectionChildModel);
                                        }


                                    }
                                    // Stores the last open group, since groups are otherwise only
                                    // stored when the next header starts. If checklist_desc is
                                    // present but empty, this still adds one group with id "-1",
                                    // heading "a" and an empty list.
                                    InspectionGrpModel inspectionGrpModel_outerGroup = new InspectionGrpModel();
                                    inspectionGrpModel_outerGroup.setHeading(pDesc_header);
                                    inspectionGrpModel_outerGroup.setHeading_id(pHeader_id);
                                    inspectionGrpModel_outerGroup.setArrayList(arrayListInnerGroup);
                                    arrayListOuterGroup.add(inspectionGrpModel_outerGroup);
                                    inspectionModel.setInspectionGrpModelArrayList(arrayListOuterGroup);

                                    if (inspectionChildModelArrayList.size() > 0)
                                        inspectionModel.setInspectionChildModelArrayList(inspectionChildModelArrayList);

                                }


                                inspectionModelArrayList.add(inspectionModel);

                                // A new adapter is set on each response, replacing any visitor
                                // adapter shown before.
                                inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspectionReminder);
                                activityRecycler.setAdapter(inspectionAdapter);


                                // The dialog is dismissed only after the adapter is set, so it
                                // stays up until the list is ready.
                                if (loadingDialog != null) dismissDialog.dismissProgressDialog(loadingDialog);



                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                //BackgroundColor
                                View view1 = snackbar.getView();
                                view1.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();


                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.show();


                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Each attempt may take up to 180000 ms (180 seconds) before timing out. Retry count and
        // backoff keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created per request rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Runs right after the request is queued, clearing this queue's cache.
        requestQueue.getCache().clear();

    }

    /**
     * Loads one page of visitor feedback entries for the logged-in employee and shows them in the
     * recycler. The page size is limit and the start is offset.
     */
    private void getVisitorData() {

        visitorModelArrayList = new ArrayList<>();

        // projectId is sent empty and status as 0. flag carries roleFlag, and offset/limit select
        // the page, so offset 0 and limit 20 ask for the first 20 entries. rowId is sent as kept
        // in the field, "0" unless changed.
        String URL = BASE_URL + "getVisitorList?projectId=&status=0&empId=" + users.getEmployee_id() + "&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("success")) {
                                // getJSONArray throws if "list" is missing, so a success status
                                // without a list is reported as a fetch error.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // An empty list still installs an adapter, with no rows shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VisitorModel visitorModel = new VisitorModel();
                                    JSONObject jsonObject_i = jsonArray.getJSONObject(i);

                                    String fld_ehs_visitor_tran_id = jsonObject_i.optString("fld_createdby_emp_code");
                                    String fld_pm_emp_code = jsonObject_i.optString("fld_pm_emp_code");
                                    String fld_phone = jsonObject_i.optString("fld_phone");
                                    String fld_tower_code = jsonObject_i.optString("fld_tower_code");
                                    String fld_createdby_emp_name = jsonObject_i.optString("fld_createdby_emp_name");
                                    String fld_email = jsonObject_i.optString("fld_email");
                                    String fld_createdby_emp_code = jsonObject_i.optString("fld_createdby_emp_code");
                                    String fld_tower_id = jsonObject_i.optString("fld_tower_id");
                                    String fld_ehs_emp_name = jsonObject_i.optString("fld_ehs_emp_name");
                                    String fld_program_id = jsonObject_i.optString("fld_program_id");
                                    String fld_ehs_emp_id = jsonObject_i.optString("fld_ehs_emp_id");
                                    // The trailing underscore keeps this apart from the variable
                                    // above it, which is read from a different key.
                                    String fld_ehs_visitor_tran_id_ = jsonObject_i.optString("fld_ehs_visitor_tran_id");
                                    String fld_program_name = jsonObject_i.optString("fld_program_name");
                                    String fld_ehs_emp_code = jsonObject_i.optString("fld_ehs_emp_code");
                                    String fld_emp_id = jsonObject_i.optString("fld_emp_id");
                                    String fld_name = jsonObject_i.optString("fld_name");
                                    String fld_tower_name = jsonObject_i.optString("fld_tower_name");
                                    String fld_pm_emp_id = jsonObject_i.optString("fld_pm_emp_id");
                                    String fld_flag = jsonObject_i.optString("fld_flag");
                                    String fld_date_time = jsonObject_i.optString("fld_date_time");
                                    String fld_other_location = jsonObject_i.optString("fld_other_location");
                                    String fld_pm_emp_name = jsonObject_i.optString("fld_pm_emp_name");
                                    // Read a second time under its own name; it is stored in a
                                    // separate model field from the one above.
                                    String fld_ehs_emp_name_ = jsonObject_i.optString("fld_ehs_emp_name");
                                    String fld_purpose_of_visit = jsonObject_i.optString("fld_purpose_of_visit");
                                    String fld_status = jsonObject_i.optString("fld_status");

                                    visitorModel.setCreatedby_emp_id(fld_ehs_visitor_tran_id);
                                    visitorModel.setProject_manager_emp_code(fld_pm_emp_code);
                                    visitorModel.setPhone(fld_phone);
                                    visitorModel.setTower_code(fld_tower_code);
                                    visitorModel.setCreatedby_emp_name(fld_createdby_emp_name);
                                    visitorModel.setEmail(fld_email);
                                    visitorModel.setCreatedby_emp_code(fld_createdby_emp_code);
                                    visitorModel.setTower_id(fld_tower_id);
                                    visitorModel.setEmp_name(fld_ehs_emp_name); //Name of EhsIncharge
                                    visitorModel.setProgram_id(fld_program_id);
                                    visitorModel.setEhs_emp_id(fld_ehs_emp_id);
                                    visitorModel.setFld_ehs_visitor_tran_id(fld_ehs_visitor_tran_id_);
                                    visitorModel.setProgram_name(fld_program_name);
                                    visitorModel.setEhs_emp_code(fld_ehs_emp_code);
                                    visitorModel.setEmp_id(fld_emp_id);
                                    visitorModel.setName(fld_name);
                                    visitorModel.setTower_name(fld_tower_name);
                                    visitorModel.setPm_emp_id(fld_pm_emp_id);
                                    visitorModel.setFlag(fld_flag);
                                    visitorModel.setDate_time(fld_date_time);
                                    visitorModel.setOther_location(fld_other_location);
                                    visitorModel.setPm_emp_name(fld_pm_emp_name);
                                    visitorModel.setFld_ehs_emp_name(fld_ehs_emp_name_);
                                    visitorModel.setPurpose_of_visit(fld_purpose_of_visit);
                                    visitorModel.setStatus(fld_status);

                                    ////Array List Of Part B Of VisitorFeedback
                                    ArrayList<VisitorDescriptionModel> partBArrayList = new ArrayList<>();

                                    // optJSONArray returns null when the key is missing, so
                                    // entries without part B get an empty list.
                                    JSONArray partBArray = jsonObject_i.optJSONArray("partBArray");    //JsonArray of PartB


                                    if (partBArray != null) {
                                        for (int j = 0; j < partBArray.length(); j++) {
                                            JSONObject jsonObject_partB = partBArray.getJSONObject(j);
                                            // getString throws on any missing key here. One
                                            // incomplete part B item aborts parsing of the whole
                                            // response, and no entries are shown.
                                            String fld_description_after = jsonObject_partB.getString("description_after");
                                            String fld_description_before = jsonObject_partB.getString("description_before");
                                            String fld_area_before = jsonObject_partB.getString("fld_area_before");
                                            String fld_area_after = jsonObject_partB.getString("fld_area_after");
                                            String tbl_ehs_visitor_tran_pb_id = jsonObject_partB.getString("tbl_ehs_visitor_tran_pb_id");
                                            String remarks_after = jsonObject_partB.getString("remarks_after");
                                            String remarks_before = jsonObject_partB.getString("remarks_before");
                                            String scout_type_id = jsonObject_partB.getString("scout_type_id");
                                            String rating_before = jsonObject_partB.getString("rating_before");

                                            VisitorDescriptionModel visitorDescriptionModel = new VisitorDescriptionModel();

                                            visitorDescriptionModel.setObservation_before(fld_description_before);
                                            visitorDescriptionModel.setName_before(fld_area_before);
                                            visitorDescriptionModel.setName_after(fld_area_after);
                                            visitorDescriptionModel.setRemarks_before(remarks_before);
                                            visitorDescriptionModel.setRemarks_after(remarks_after);
                                            visitorDescriptionModel.setName_id(scout_type_id);
                                            visitorDescriptionModel.setObservation_before(fld_description_before);
                                            visitorDescriptionModel.setEhs_scout_tran_pb_id(tbl_ehs_visitor_tran_pb_id);
                                            visitorDescriptionModel.setRating_sel(rating_before);

                                            ArrayList<String> imgPathArrayList = new ArrayList<>();
                                            ArrayList<String> approvalImgArrayList = new ArrayList<>();

                                            JSONArray imgJsonArray = jsonObject_partB.optJSONArray("creater_images");//Images Of Creator

                                            if (imgJsonArray != null) {
                                                for (int k = 0; k < imgJsonArray.length(); k++) {
                                                    // Visitor images live in their own folder. An entry
                                                    // "b.png" becomes IMG_BASE_URL +
                                                    // "EHS/visitor/b.png".
                                                    String img = Constants.IMG_BASE_URL + "EHS/visitor/" + imgJsonArray.get(k).toString();
                                                    Log.e(TAG, "img_creater=" + img);
                                                    Log.e(TAG, img + " ");
                                                    imgPathArrayList.add(img);
                                                }
                                            }

                                            // Set even when no creator images were sent, leaving
                                            // an empty list on the model.
                                            visitorDescriptionModel.setCreator_img(imgPathArrayList);

                                            ///Fetching Approver's Images from Json Array That Containing URL
                                            JSONArray approvalImagesJsonArray = jsonObject_partB.optJSONArray("approval_images");//Images Of Approver
                                            if (approvalImagesJsonArray != null) {
                                                for (int k = 0; k < approvalImagesJsonArray.length(); k++) {
                                                    // Approver images share the visitor folder with
                                                    // creator images.
                                                    String approvalImg = Constants.IMG_BASE_URL + "EHS/visitor/" + approvalImagesJsonArray.get(k).toString();
                                                    Log.e(TAG, approvalImg + " ");
                                                    approvalImgArrayList.add(approvalImg);
                                                }
                                            }
                                            visitorDescriptionModel.setApprover_img(approvalImgArrayList);  //Array List Of Approver's Images

                                            partBArrayList.add(visitorDescriptionModel);

                                        }

                                    }

                                    // Always set, empty when the entry had no part B.
                                    visitorModel.setVisitorDescriptionModelArrayList(partBArrayList);

                                    visitorModelArrayList.add(visitorModel);

                                }

                                // A new adapter replaces whatever the recycler showed before,
                                // including an inspection adapter.
                                visitorFeedbackAdapter = new VisitorFeedbackAdapter(NotificationReceivedActivity.this, visitorModelArrayList, onClickListenerForVisitor);
                                activityRecycler.setAdapter(visitorFeedbackAdapter);

                                // Dismissed only after the adapter is set and only when a dialog
                                // exists.
                                if (loadingDialog != null) dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                //BackgroundColor
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                snackbar.setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Same 180 second per-attempt timeout and default retry settings as the inspection
        // request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A fresh queue per call, as in the inspection request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Runs after the request is queued, clearing only this queue's cache.
        requestQueue.getCache().clear();
    }

    private void getScoutdata() {
        // Each call builds a new list, so the adapter created below never sees rows from an
        // earlier fetch.
        scoutAndFeedbackModelArrayList = new ArrayList<>();
        // The query string starts "?&", so the first parameter is empty and status follows it.
        // Values are joined without URL encoding, so an employee id containing '&', '=' or spaces
        // would change the query. Every call asks for status 0 with the current offset, limit and
        // rowId.
        String URL = BASE_URL + "getScoutList?" + "&status=" + "0"+"&empId=" +users.getEmployee_id()+ "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // getString throws when "status" is absent. The catch block then shows the
                    // "Error fetching activity data!" snackbar instead of the "No activity found!"
                    // one.
                    String status = obj.getString("status");
                    // Only a case-insensitive "success" fills the list. Any other status closes
                    // the dialog and shows the snackbar.
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray ProjectArray = obj.getJSONArray("list");
                        for (int index = 0; index < ProjectArray.length(); index++) {
                            ScoutAndFeedbackModel scoutAndFeedbackModel = new ScoutAndFeedbackModel();

                            JSONObject jsonObject = ProjectArray.getJSONObject(index);
                            String fld_createdby_emp_code = jsonObject.optString("fld_createdby_emp_code");
                            String fld_pm_emp_code = jsonObject.optString("fld_pm_emp_code");
                            String fld_phone = jsonObject.optString("fld_phone");
                            String fld_tower_code = jsonObject.optString("fld_tower_code");
                            String fld_createdby_emp_name = jsonObject.optString("fld_createdby_emp_name");
                            String fld_email = jsonObject.optString("fld_email");
                            String fld_ehs_emp_code1 = jsonObject.optString("fld_createdby_emp_code");
                            String fld_tower_id = jsonObject.optString("fld_tower_id");
                            String fld_ehs_emp_name = jsonObject.optString("fld_ehs_emp_name");
                            String fld_program_id = jsonObject.optString("fld_program_id");
                            String fld_ehs_emp_id = jsonObject.optString("fld_ehs_emp_id");
                            String fld_ehs_scout_tran_id = jsonObject.optString("fld_ehs_scout_tran_id");
                            String fld_program_name = jsonObject.optString("fld_program_name");
                            String fld_ehs_emp_code = jsonObject.optString("fld_ehs_emp_code");
                            String fld_emp_id = jsonObject.optString("fld_emp_id");
                            String fld_name = jsonObject.optString("fld_name");
                            String fld_tower_name = jsonObject.optString("fld_tower_name");
                            String fld_pm_emp_id = jsonObject.optString("fld_pm_emp_id");
                            String fld_flag = jsonObject.optString("fld_flag");
                            String fld_date_time = jsonObject.optString("fld_date_time");
                            String fld_other_location = jsonObject.optString("fld_other_location");
                            String fld_pm_emp_name = jsonObject.optString("fld_pm_emp_name");
                            String fld_ehs_emp_name1 = jsonObject.optString("fld_ehs_emp_name");

                            scoutAndFeedbackModel.setCreatedby_emp_id(fld_ehs_emp_code1);
                            scoutAndFeedbackModel.setProject_manager_emp_code(fld_pm_emp_code);
                            scoutAndFeedbackModel.setPhone(fld_phone);
                            scoutAndFeedbackModel.setTower_code(fld_tower_code);
                            scoutAndFeedbackModel.setCreatedby_emp_name(fld_createdby_emp_name);
                            scoutAndFeedbackModel.setEmail(fld_email);
                            scoutAndFeedbackModel.setCreatedby_emp_code(fld_createdby_emp_code);
                            scoutAndFeedbackModel.setTower_id(fld_tower_id);
                            scoutAndFeedbackModel.setEmp_name(fld_ehs_emp_name);
                            scoutAndFeedbackModel.setProgram_id(fld_program_id);
                            scoutAndFeedbackModel.setEhs_emp_id(fld_ehs_emp_id);
                            scoutAndFeedbackModel.setEhs_scout_tran_id(fld_ehs_scout_tran_id);
                            scoutAndFeedbackModel.setProgram_name(fld_program_name);
                            scoutAndFeedbackModel.setEhs_emp_code(fld_ehs_emp_code);
                            scoutAndFeedbackModel.setEmp_id(fld_emp_id);
                            scoutAndFeedbackModel.setName(fld_name);
                            scoutAndFeedbackModel.setTower_name(fld_tower_name);
                            scoutAndFeedbackModel.setPm_emp_id(fld_pm_emp_id);
                            scoutAndFeedbackModel.setFlag(fld_flag);
                            scoutAndFeedbackModel.setDate_time(fld_date_time);
                            scoutAndFeedbackModel.setOther_location(fld_other_location);
                            scoutAndFeedbackModel.setPm_emp_name(fld_pm_emp_name);
                            scoutAndFeedbackModel.setFld_ehs_emp_name(fld_ehs_emp_name1);
                            // These two lists are created again for every record. Without that,
                            // all models would share one list and collect every record's images.
                            arrScoutCreatorImg = new ArrayList<>();
                            arrScoutApproverImg = new ArrayList<>();

                            // optJSONArray returns null when the key is absent or not an array.
                            // The record then keeps an empty image list instead of failing.
                            JSONArray scout_creater_images = jsonObject.optJSONArray("scout_creater_images");
                            if (scout_creater_images != null) {
                                for (int i = 0; i < scout_creater_images.length(); i++) {
                                    String aa = scout_creater_images.get(i).toString();
                                    // Each entry is treated as a file name and placed after the
                                    // fixed "EHS/scout/" path under Constants.IMG_BASE_URL. A full
                                    // URL here would be prefixed twice.
                                    String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                    Log.e(TAG, IMAGE + " ");
                                    arrScoutCreatorImg.add(IMAGE);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutCreatorImg(arrScoutCreatorImg);
                            JSONArray scout_approvar_images = jsonObject.optJSONArray("scout_approvar_images");
                            if (scout_approvar_images != null) {
                                for (int i = 0; i < scout_approvar_images.length(); i++) {
                                    String aa = scout_approvar_images.get(i).toString();
                                    String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                    Log.e(TAG, IMAGE + " ");
                                    arrScoutApproverImg.add(IMAGE);
                                }
                            }
                            scoutAndFeedbackModel.setArrScoutApproverImg(arrScoutApproverImg);


                            String fld_purpose_of_visit = jsonObject.optString("fld_purpose_of_visit");
                            String fld_status = jsonObject.optString("fld_status");
                            scoutAndFeedbackModel.setPurpose_of_visit(fld_purpose_of_visit);
                            scoutAndFeedbackModel.setStatus(fld_status);

                            ArrayList<ScoutFeedbackModel> scoutFeedbackModels = new ArrayList<>();
                            // A record with no "partBArray" gets an empty feedback list.
                            JSONArray partBArray = jsonObject.optJSONArray("partBArray");
                            if (partBArray != null) {
                                for (int i = 0; i < partBArray.length(); i++) {
                                    JSONObject c = partBArray.getJSONObject(i);
                                    // Unlike the opt calls above, getString throws if any of these
                                    // keys is missing in any item. That aborts the whole response,
                                    // and no rows are shown, not even the records already parsed.
                                    String description_after = c.getString("description_after");
                                    String description_before = c.getString("description_before");
                                    String fld_area_before = c.getString("fld_area_before");
                                    String fld_area_after = c.getString("fld_area_after");
                                    String fl_ehs_scout_tran_pb_id = c.getString("fl_ehs_scout_tran_pb_id");
                                    String remarks_after = c.getString("remarks_after");
                                    String remarks_before = c.getString("remarks_before");
                                    String scout_type_id = c.getString("scout_type_id");
                                    String rating_before = c.getString("rating_before");

                                    ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setObservation_after(description_after);
                                    scoutFeedbackModel.setName_before(fld_area_before);
                                    scoutFeedbackModel.setName_after(fld_area_after);
                                    scoutFeedbackModel.setRemarks_before(remarks_before);
                                    scoutFeedbackModel.setRemarks_after(remarks_after);
                                    scoutFeedbackModel.setName_id(scout_type_id);
                                    scoutFeedbackModel.setObservation_before(description_before);
                                    scoutFeedbackModel.setEhs_scout_tran_pb_id(fl_ehs_scout_tran_pb_id);
                                    scoutFeedbackModel.setRating_sel(rating_before);

                                    // Each feedback item gets its own image lists, for the same
                                    // reason as the record-level lists.
                                    ArrayList<String> img_creater = new ArrayList<>();
                                    ArrayList<String> img_approval = new ArrayList<>();
                                    JSONArray creater_images = c.optJSONArray("creater_images");
                                    if (creater_images != null) {
                                        for (int j = 0; j < creater_images.length(); j++) {
                                            String aa = creater_images.get(j).toString();
                                            String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                            Log.e(TAG, "img_creater=" + IMAGE);
                                            Log.e(TAG, IMAGE + " ");
                                            img_creater.add(IMAGE);
                                        }
                                    }
                                    scoutFeedbackModel.setCreator_img(img_creater);

                                    JSONArray approval_images = c.optJSONArray("approval_images");
                                    if (approval_images != null) {
                                        for (int j = 0; j < approval_images.length(); j++) {
                                            String aa = approval_images.get(j).toString();
                                            String IMAGE = Constants.IMG_BASE_URL + "EHS/scout/" + aa;
                                            Log.e(TAG, IMAGE + " ");
                                            img_approval.add(IMAGE);
                                        }
                                    }
                                    scoutFeedbackModel.setApprover_img(img_approval);

                                    scoutFeedbackModels.add(scoutFeedbackModel);
                                }
                            }
                            scoutAndFeedbackModel.setScoutFeedbackModelArrayList(scoutFeedbackModels);
                            scoutAndFeedbackModelArrayList.add(scoutAndFeedbackModel);
                        }
                        // A new adapter replaces the old one on every successful fetch, so the
                        // recycler always shows only this response.
                        scoutAndFeedbackAdapter = new ScoutAndFeedbackAdapter(NotificationReceivedActivity.this, scoutAndFeedbackModelArrayList, onClickListenerForScout);
                        activityRecycler.setAdapter(scoutAndFeedbackAdapter);
                        // The dialog is closed only after the adapter is attached. On every other
                        // path it is closed first.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // retry does nothing
                            }
                        });
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // retry does nothing
                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // retry does nothing
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may wait 180000 ms, or three minutes. Volley's default of one retry with a
        // backoff multiplier of 1 doubles the next timeout to 360000 ms, so a dead server can hold
        // the dialog for about nine minutes before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Clearing the cache drops stored responses, so a later call to the same URL goes back to
        // the server.
        requestQueue.getCache().clear();
    }

    private void getFuelReq() {
        loadingDialog.show();
        reqList = new ArrayList<>();
        String reqFlag = "0";
        // Level-1 approval rights take precedence. A user who has both level-1 and level-2 rights
        // is sent as reqFlag 1. A user with neither is sent as 0.
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") ||
                permission.getFuelApproval1V().equalsIgnoreCase("yes")){
            reqFlag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") ||
                permission.getFuelApproval2V().equalsIgnoreCase("yes")){
            reqFlag = "2";
        }

        // Empty fromDate and toDate are sent as blank parameters, and the list is filtered to
        // status 1.
        String URL = BASE_URL + "FuelRequisitionList?projectId=" + projectId +
                "&empId=" + users.getEmployee_id() + "&fromDate=&toDate=&userId=" +
                users.getUserId()+
                "&reqFlag=" +reqFlag+ "&status=1";
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // optString yields "" when the key is missing, so a missing status is handled the
                // same as a non-success one.
                String status = obj.optString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("FuelRequisitionList");
                    FuelRequisition[] pArray = gson.fromJson(jsonArray.toString(),
                            FuelRequisition[].class);
                    // Arrays.asList returns a fixed-size list backed by pArray. Calling add or
                    // remove on reqList, or on the adapter's copy of that reference, throws
                    // UnsupportedOperationException.
                    reqList = Arrays.asList(pArray);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // An empty array swaps the recycler for error_msg. The same check runs again
                    // after the adapter is set, so both places must stay in agreement.
                    if (reqList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the application context, not the activity.
                    fuelAdapter = new FuelRequisitionAdapter(getApplicationContext(),reqList, fuelOnClickListener);
                    fuelAdapter.notifyDataSetChanged();
                    activityRecycler.setAdapter(fuelAdapter);

                    if (reqList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred in Server Response", Snackbar.LENGTH_SHORT);
                // Context.getColor(int) needs API 23. Older devices keep the default snackbar
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // The raw VolleyError text is shown to the user.
            Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The cache is not cleared for this request, unlike the scout and daily-log fetches.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }

    private void getLogData() {
        loadingDialog.show();
        // The list is reset before the request, so a failed call leaves an empty logList rather
        // than the previous results.
        logList = new ArrayList<>();

        String URL = BASE_URL + "getDailyLogList?projectId=" + projectId +
                "&empId=" + users.getEmployee_id()+"&status=1&fromDate=&toDate=";

        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // A missing "status" throws here and lands in the catch block, which shows
                // error_msg.
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("list");

                    DailyLog[] pArray = gson.fromJson(jsonArray.toString(),
                            DailyLog[].class);
                    // logList is also fixed-size and backed by the parsed array.
                    logList = Arrays.asList(pArray);

                    dailyLogAdapter = new DailyLogAdapter(getApplicationContext(), logList,
                            dailyLogOnClickListener,0,"");
                    activityRecycler.setAdapter(dailyLogAdapter);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (logList.size() > 0) {
                        activityRecycler.setVisibility(View.VISIBLE);
                        error_msg.setVisibility(View.GONE);
                    } else {
                        activityRecycler.setVisibility(View.GONE);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                // Any parse failure hides the recycler and shows error_msg, with no snackbar.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                activityRecycler.setVisibility(View.GONE);
                error_msg.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // Network and timeout errors end in the same visible state as a parse failure.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            activityRecycler.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
        });
        // This uses the same three-minute per-attempt timeout and default retry as the other two
        // fetches.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // As in getScoutdata, clearing the cache makes each call reach the server.
        requestQueue.getCache().clear();
    }

    /**
     * Builds the inspection list for this user from one ViewInspectionCheckList request. The list
     * and adapter are reset before the request goes out, so the screen shows empty until the
     * response arrives and nothing is appended to earlier results.
     */
    private void getinspectiondata() {
        // Stays 0 if every permission check below fails or throws, and 0 is then sent to the
        // server as login_type.
        int login_type = 0;


        try {
            // Order matters: the first matching branch wins. A user with approval-1 and creation
            // rights gets 1 even if approval-2 or approval-3 is also "yes".
            if (permission.getInspectionApproval1M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes")) {
                login_type = 1;
            } else if ((permission.getInspectionApproval2M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes"))) {
                login_type = 4;
            } else if ((permission.getInspectionApproval3M().equalsIgnoreCase("yes") && permission.getInspectionC().equalsIgnoreCase("yes"))) {
                login_type = 5;
            } else if (!permission.getInspectionC().equalsIgnoreCase("yes") && !permission.getInspectionApproval1M().equalsIgnoreCase("yes")) {
                if (permission.getInspectionApproval2M().equalsIgnoreCase("yes")) {
                    login_type = 2;
                } else if (permission.getInspectionApproval3M().equalsIgnoreCase("yes")) {
                    login_type = 3;
                }
            } else {
                login_type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        inspectionModelArrayList = new ArrayList<>();
        inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspection);
        activityRecycler.setAdapter(inspectionAdapter);


        // Paging and filters are fixed in the query: status 0,1,2, flag 1, and empty date and type
        // filters. offset, limit and rowId come from the fields, which default to 0, 20 and "0".
        // Values are concatenated without URL encoding.
        final String URL = BASE_URL + "ViewInspectionCheckList?programId=" + projectId + "&empId=" + users.employee_id + "&status=0,1,2&flag=1&login_type=" + login_type + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId + "&fromDate=&toDate=&inspectionTypeMaster=";
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(s);
                    // Any status other than "success", including a missing key (getString throws),
                    // leads to the snackbar branches rather than an empty list.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("inspectionCheckList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InspectionModel modelrole = new InspectionModel();
                            JSONObject jobj = jsonArray.getJSONObject(i);

                            // optString yields "" for absent keys, so a missing field becomes an
                            // empty string rather than failing the whole row. optInt below yields
                            // 0.
                            modelrole.setInspected_by2(jobj.optString("inspected_by2"));
                            modelrole.setOther(jobj.optString("other"));
                            modelrole.setApproverAcknowldgement(jobj.optString("approverAcknowldgement"));
                            modelrole.setApproved_reject_remarks(jobj.optString("approved_reject_remarks"));
                            modelrole.setChecklistName(jobj.optString("checklistName"));
                            modelrole.setCreation_date(jobj.optString("creation_date"));
                            modelrole.setLast_inspection_id(jobj.optString("last_inspection_id"));
                            modelrole.setLast_inspection_number(jobj.optString("last_inspection_number"));
                            modelrole.setName_of_site(jobj.optString("name_of_site"));
                            modelrole.setInspected_by(jobj.optString("inspected_by"));
                            modelrole.setLocation(jobj.optString("location"));
                            modelrole.setModifiedBy(jobj.optString("modifiedBy"));
                            modelrole.setInspected_by_name(jobj.optString("inspected_by_name"));
                            modelrole.setInspection_id(jobj.optString("inspection_id"));
                            modelrole.setConcernedPersonHOD1_name(jobj.optString("concernedPersonHOD1_name"));
                            modelrole.setRemarks(jobj.optString("remarks"));
                            modelrole.setLocationName(jobj.optString("locationName"));
                            modelrole.setPm_name(jobj.optString("pm_name"));
                            modelrole.setChecklistId(jobj.optString("checklistId"));
                            modelrole.setChecklistName(jobj.optString("checklistName"));
                            modelrole.setNext_inspection_date(jobj.optString("next_inspection_date"));
                            modelrole.setDescription(jobj.optString("description"));
                            modelrole.setPm_id(jobj.optString("pm_id"));
                            modelrole.setEhsInchargeName1(jobj.optString("ehsInchargeName1"));
                            modelrole.setEhsInchargeName2(jobj.optString("ehsInchargeName2"));


                            modelrole.setRejectCount(jobj.optInt("rejectCount"));

                            modelrole.setEhsInchargeName1_name(jobj.optString("ehsInchargeName1_name"));
                            modelrole.setFit_for_use(jobj.optString("fit_for_use"));
                            modelrole.setInspected_by2_name(jobj.optString("inspected_by2_name"));
                            modelrole.setStatus(jobj.optString("status"));
                            // These are fields, not locals, and are reassigned per row so each
                            // model gets its own list. After the loop they point at the last row's
                            // images.
                            arrImage = new ArrayList<>();
                            arrCreationImg = new ArrayList<>();
                            JSONArray array = jobj.optJSONArray("approvalImages");
                            if (array != null) {
                                for (int j = 0; j < array.length(); j++) {
                                    // Each entry is a file name relative to the inspection image
                                    // folder. For example "a.jpg" becomes IMG_BASE_URL +
                                    // "EHS/Inspection/a.jpg".
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + array.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrImage.add(img);
                                }
                            }

                            modelrole.setApproval_img(arrImage);
                            JSONArray array2 = jobj.optJSONArray("creationImages");
                            if (array2 != null) {
                                for (int j = 0; j < array2.length(); j++) {
                                    String img = Constants.IMG_BASE_URL + "EHS/Inspection/" + array2.get(j).toString();
                                    Log.e(TAG, img + " ");
                                    arrCreationImg.add(img);
                                }
                            }
                            modelrole.setCreator_img(arrCreationImg);
                            modelrole.setConcernedPersonHOD2(jobj.optString("concernedPersonHOD2"));
                            modelrole.setConcernedPersonHOD1(jobj.optString("concernedPersonHOD1"));
                            modelrole.setEhsInchargeName2_name(jobj.optString("ehsInchargeName2_name"));
                            modelrole.setConcernedPersonHOD2_name(jobj.optString("concernedPersonHOD2_name"));
                            modelrole.setTypeName(jobj.optString("typeName"));
                            modelrole.setInspection_date(jobj.optString("inspection_date"));
                            modelrole.setInspection_number(jobj.optString("inspection_number"));
                            modelrole.setFloor(jobj.optString("floor"));
                            modelrole.setNot_fit_for_use(jobj.optString("not_fit_for_use"));
                            modelrole.setProject_code(jobj.optString("project_code"));
                            modelrole.setTypeId(jobj.optString("typeId"));

                            //INSPECTION CHECKLIST
                            ArrayList<InspectionChildModel> modelArray = new ArrayList<>();
                            ArrayList<InspectionGrpModel> childModelArray = new ArrayList<>();
                            ArrayList<InspectionChildModel> childModel = new ArrayList<>();
                            // Sentinel starting values, so the first row always counts as a new
                            // header. A real header_id of "-1" would be merged into that first
                            // group instead.
                            String groupheadername = "a", groupheaderid = "-1";
                            JSONArray jsonArray1 = jobj.optJSONArray("checklist_desc");
                            if (jsonArray1 != null) {
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject1 = null;
                                    try {
                                        // If this throws, jsonObject1 stays null and the next line
                                        // throws a NullPointerException. That is caught by the
                                        // outer handler and shows the error snackbar.
                                        jsonObject1 = jsonArray1.getJSONObject(j);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String header_id = jsonObject1.optString("header_id");
                                    String header_name = jsonObject1.optString("desc_header");
                                    String yesNo = jsonObject1.optString("choice");
                                    String desc_name = jsonObject1.optString("desc_Name");
                                    String remarks = jsonObject1.optString("desc_remarks");
                                    String description_id = jsonObject1.optString("desc_id");
                                    InspectionChildModel spSingletonModel0 = new InspectionChildModel();
                                    spSingletonModel0.setHeader_id(header_id);
                                    spSingletonModel0.setHeader_name(header_name);
                                    spSingletonModel0.setAnswer(yesNo);
                                    spSingletonModel0.setDescription(desc_name);
                                    spSingletonModel0.setDescription_id(description_id);
                                    spSingletonModel0.setRemarks(remarks);
                                    modelArray.add(spSingletonModel0);
                                    // Grouping relies on the server sending rows sorted by header.
                                    // Headers A,A,B,A produce three groups, with A appearing
                                    // twice.
                                    if (!groupheaderid.equalsIgnoreCase(header_id)) {
                                        // Closes the group built so far before starting a new one.
                                        // It is empty only on the first row, so no empty group is
                                        // emitted there.
                                        if (childModel.size() > 0) {

                                            InspectionGrpModel spSingletonModel = new InspectionGrpModel();
                                            spSingletonModel.setHeading(groupheadername);
                                            spSingletonModel.setHeading_id(groupheaderid);
                                            spSingletonModel.setArrayList(childModel);

                                            childModelArray.add(spSingletonModel);
                                            childModel = new ArrayList<>();
                                        }
                                        InspectionChildModel spSingletonModel = new InspectionChildModel();
                                        spSingletonModel.setHeader_name(header_name);
                                        spSingletonModel.setHeader_id(header_id);
                                        spSingletonModel.setDescription_id(description_id);
                                        spSingletonModel.setAnswer(yesNo);
                                        spSingletonModel.setDescription(desc_name);

                                        // Compares against localized string resources, so the
                                        // server's choice text must match the current locale's
                                        // yes/no/na strings. Any other value leaves the state at
                                        // the model's default.
                                        if (yesNo.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            spSingletonModel.setState(0);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            spSingletonModel.setState(1);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            spSingletonModel.setState(2);
                                        }

                                        spSingletonModel.setRemarks(remarks);
                                        childModel.add(spSingletonModel);
                                        groupheadername = header_name;
                                        groupheaderid = header_id;


                                    } else {
                                        InspectionChildModel spSingletonModel = new InspectionChildModel();
                                        spSingletonModel.setHeader_name(header_name);
                                        spSingletonModel.setAnswer(yesNo);
                                        spSingletonModel.setDescription_id(description_id);
                                        spSingletonModel.setHeader_id(header_id);
                                        spSingletonModel.setDescription(desc_name);
                                        spSingletonModel.setRemarks(remarks);
                                        if (yesNo.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            spSingletonModel.setState(0);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            spSingletonModel.setState(1);
                                        } else if (yesNo.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            spSingletonModel.setState(2);
                                        }
                                        childModel.add(spSingletonModel);
                                    }
                                }
                                // Flushes the last open group. With an empty checklist_desc array
                                // this adds one group headed "a" with id "-1" and no children.
                                InspectionGrpModel spSingletonModel = new InspectionGrpModel();
                                spSingletonModel.setHeading(groupheadername);
                                spSingletonModel.setHeading_id(groupheaderid);
                                spSingletonModel.setArrayList(childModel);

                                childModelArray.add(spSingletonModel);
                                modelrole.setInspectionGrpModelArrayList(childModelArray);

                                // With no lines, the flat list is left unset on the model rather
                                // than set to an empty list.
                                if (modelArray.size() > 0) {
                                    modelrole.setInspectionChildModelArrayList(modelArray);
                                }
                            }

                            inspectionModelArrayList.add(modelrole);
                        }

                        // Replaces the adapter built before the request with a fresh one over the
                        // now-filled list, instead of notifying the existing adapter.
                        inspectionAdapter = new InspectionAdapter(NotificationReceivedActivity.this, inspectionModelArrayList, onClickListenerforInspection);
                        activityRecycler.setAdapter(inspectionAdapter);

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        // No null check here, unlike the success path.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // 180000 ms is a three-minute timeout per attempt. Volley's default retry count and
        // backoff multiplier grow it on each retry.
        int socketTimeout = 180000;
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(retryPolicy);
        // A new request queue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        // Clears the queue's cache right after enqueueing. This runs before the response arrives,
        // so it does not cover this response.
        queue.getCache().clear();
    }

    /*
     * This screen lists work permits for the signed-in employee in a recycler. It builds each permit
     * model, including its grouped part B checklist and approver images, from one server call.
     */



    //loads the work permit list and shows it in the recycler
    private void getWorkPermitdata() {
        // The list is rebuilt on every call, so each call replaces the shown data instead of
        // adding to it.
        workPermitModelArrayList=new ArrayList<>();
        // The status filter 0,1,2 and the empty permit and date filters are fixed. Only the
        // project, employee, request flag, paging and rowId values change per call. None of the
        // values are URL-encoded.
        String URL = BASE_URL +"getWorkPermitList?projectId=" + projectId+"&status=0,1,2" + "&empId="+ users.employee_id+"&reqFlag=" + req_flag+"&offset="+offset+"&limit="+limit+"&rowId="+rowId+"&permitId="+""+"&fromDate="+""+"&toDate="+"";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(
                URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "success" status, compared without case, is read as data. Any
                            // other status shows the "no activity" snackbar.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray activityJsonArray = jsonObject.getJSONArray("list");
                                // For each permit, c1 is read field by field with opt getters. A
                                // missing key gives "" or 0 instead of an exception.
                                for (int j = 0; j < activityJsonArray.length(); j++) {
                                    WorkPermitModel workPermitModel = new WorkPermitModel();
                                    JSONObject c1 = activityJsonArray.getJSONObject(j);

                                    workPermitModel.setIssuing_2_defl_time(c1.optString("fld_issuing_3_acknowldge"));
                                    workPermitModel.setFld_cur_status(c1.optString("fld_cur_status"));
                                    workPermitModel.setFld_cur_status_level(c1.optString("fld_cur_status_level"));
                                    workPermitModel.setOther_vendor(c1.optString("other_vendor"));
                                    workPermitModel.setFld_issuing_1_remark(c1.optString("fld_issuing_1_remark"));
                                    workPermitModel.setFld_issuing_5_remark(c1.optString("fld_issuing_5_remark"));
                                    workPermitModel.setFld_issuing_2_remark(c1.optString("fld_issuing_2_remark"));
                                    workPermitModel.setSubcontractor_name(c1.optString("subcontractor_name"));
                                    workPermitModel.setIssuing_6_name(c1.optString("fld_issuing_6_name"));
                                    workPermitModel.setIssuing_6_username(c1.optString("fld_issuing_6_username"));
                                    workPermitModel.setIssuing_6_id(c1.optString("fld_issuing_6_id"));

                                    workPermitModel.setSub_activity(c1.optString("fld_sub_activity"));
                                    workPermitModel.setActivity_id(c1.optString("fld_ehs_activity_master_id"));
                                    workPermitModel.setActivity_name(c1.optString("fld_ehs_activity_desc"));
                                    // optInt gives 0 when the reject count is missing or not
                                    // numeric.
                                    workPermitModel.setTotal_reject(c1.optInt("fld_total_reject"));
                                    workPermitModel.setFld_issuing_3_defl_time(c1.optString("fld_issuing_3_defl_time"));

                                    workPermitModel.setClosing_time(c1.optString("fld_closing_time"));
                                    workPermitModel.setApproval_1_name(c1.optString("fld_issuing_1_name"));
                                    String issuing4Approvalstr=c1.optString("fld_approvar4_status");
                                    // An empty or missing approver 4 status is stored as "0". Code
                                    // that reads this status can then treat it as a number without
                                    // a special case for blank.
                                    if(issuing4Approvalstr.isEmpty())
                                    {
                                        issuing4Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar4_status(issuing4Approvalstr);
                                    String fld_issuing_4_defl_time=c1.optString("fld_issuing_4_defl_time");
                                    // A missing deflection time defaults to "0" for the same
                                    // reason as the status above.
                                    if(fld_issuing_4_defl_time.isEmpty())
                                    {
                                        fld_issuing_4_defl_time="0";
                                    }
                                    workPermitModel.setFld_issuing_4_defl_time(fld_issuing_4_defl_time);
                                    workPermitModel.setFld_issuing_5_defl_time(c1.optString("fld_issuing_5_defl_time"));
                                    workPermitModel.setFld_issuing_3_approval_time(c1.optString("fld_issuing_3_approval_time"));


                                    workPermitModel.setApproval_2_name(c1.optString("fld_issuing_2_name"));
                                    String issuing3Approvalstr=c1.optString("fld_approvar3_status");
                                    // An empty approver 3 status defaults to "0", as approvers 4
                                    // and 5 do. Approver 1 and 2 statuses are stored exactly as
                                    // received.
                                    if(issuing3Approvalstr.isEmpty())
                                    {
                                        issuing3Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar3_status(issuing3Approvalstr);
                                    workPermitModel.setFld_permit_requisted_by_id(c1.optString("fld_permit_requisted_by_id"));
                                    workPermitModel.setAcknowledge_by_2(c1.optString("fld_issuing_2_acknowldge"));
                                    workPermitModel.setSafe_closing_remark(c1.optString("fld_safe_closing_remark"));
                                    workPermitModel.setFld_permit_required(c1.optString("fld_permit_required"));
                                    workPermitModel.setAcknowledge_by_1(c1.optString("fld_issuing_1_acknowldge"));
                                    workPermitModel.setFld_permit_requisted_by_user_name(c1.optString("fld_permit_requisted_by_user_name"));

                                    workPermitModel.setFld_issuing_1_id(c1.optString("fld_issuing_1_id"));
                                    workPermitModel.setFld_issuing_2_id(c1.optString("fld_issuing_2_id"));
                                    workPermitModel.setFld_directio_location(c1.optString("fld_directio_location"));
                                    workPermitModel.setFld_direction_location_description(c1.optString("fld_direction_location_description"));

                                    workPermitModel.setIssuing_1_defl_time(c1.optString("fld_issuing_1_defl_time"));
                                    workPermitModel.setFld_issuing_5_approval_time(c1.optString("fld_issuing_5_approval_time"));
                                    workPermitModel.setName_of_the_radiography(c1.optString("fld_name_of_the_radiography"));
                                    workPermitModel.setFld_issuing_4_remark(c1.optString("fld_issuing_4_remark"));
                                    workPermitModel.setFld_issuing_4_approval_time(c1.optString("fld_issuing_4_approval_time"));
                                    String issuing5Approvalstr=c1.optString("fld_approvar5_status");
                                    // An empty approver 5 status defaults to "0".
                                    if(issuing5Approvalstr.isEmpty())
                                    {
                                        issuing5Approvalstr="0";
                                    }
                                    workPermitModel.setFld_approvar5_status(issuing5Approvalstr);

                                    workPermitModel.setLocation(c1.optString("fld_location"));
                                    workPermitModel.setPermit_type(c1.optString("fld_permit_type"));
                                    workPermitModel.setApprovaral_status_by_2(c1.optString("fld_approvar2_status"));
                                    workPermitModel.setEhs_work_permit_db_id(c1.optString("fld_ehs_work_permit_id"));
                                    workPermitModel.setFld_permit_id(c1.optString("fld_permit_id"));

                                    workPermitModel.setFld_other_location(c1.optString("fld_other_location"));
                                    workPermitModel.setFld_shift(c1.optString("fld_shift"));
                                    workPermitModel.setFld_is_highlight(c1.optString("fld_is_highlight"));
                                    workPermitModel.setFld_floor_id(c1.optString("fld_floor_id"));
                                    workPermitModel.setFld_floor_name(c1.optString("fld_floor_name"));

                                    workPermitModel.setFld_permit_requisted_by_name(c1.optString("fld_permit_requisted_by_name"));
                                    workPermitModel.setFld_issuing_4_acknowldge(c1.optString("fld_issuing_4_acknowldge"));
                                    workPermitModel.setIssuing_2_defl_time(c1.optString("fld_issuing_2_defl_time"));
                                    workPermitModel.setDefl_closing_time(c1.optString("fld_defl_closing_time"));
                                   workPermitModel.setApproval_time_by_2(c1.optString("fld_issuing_2_approval_time"));
                                    workPermitModel.setFld_work_permit_code(c1.optString("fld_work_permit_code"));
                                    workPermitModel.setAgency_contractor(c1.optString("fld_agency_contractor"));                        workPermitModel.setFld_issuing_5_acknowldge(c1.optString("fld_issuing_5_acknowldge"));
                                    workPermitModel.setName_of_blaster(c1.optString("fld_name_of_blaster"));
                                    String crreatedDate = c1.optString("fld_created_date");
                                    Date d = null;
                                    // A date that cannot be parsed is only logged. The permit date
                                    // is then left unset on the model, and the rest of the row is
                                    // still loaded.
                                    try {
                                        // The server time text is parsed with the seconds format
                                        // and shown again in dateFormat3. Both formats come from
                                        // Constants.
                                        d = Constants.secondsDateFormat.parse(crreatedDate);
                                        String new_date =Constants.dateFormat3.format(d);
workPermitModel.setFld_workpermitdate(new_date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    ArrayList<WorkPermitChildModel>descriptionModelArrayList=new ArrayList<>();
                                    ArrayList<WorkPermitChildModel> arrayList=new ArrayList<>();
                                    ArrayList<WorkPermitGrpModel>workPermitGrpModelArrayList=new ArrayList<>();
                                    // Both values are placeholders that only matter before the
                                    // first part B row is read. A real group id that equals "-1"
                                    // would be merged into the first group by mistake.
                                    String heading = "a";
                                    String header_id="-1";

                                    // Part B rows are optional. Without them, the permit gets
                                    // empty group and description lists instead of null.
                                    JSONArray staffAttendanceDetailsArray = c1.optJSONArray("partBArray");
                                    if (staffAttendanceDetailsArray != null) {

                                        // part B items are grouped by heading; a new group starts whenever the group id changes
                                        for (int j1 = 0; j1 < staffAttendanceDetailsArray.length(); j1++) {
                                            JSONObject subObject = staffAttendanceDetailsArray.getJSONObject(j1);
                                            String fld_desc_remark = subObject.optString("fld_desc_remark");
                                            String answer = subObject.optString("fld_desc_status");
                                            String tableId = subObject.optString("tbl_permit_grp_id");
                                            String headerName = subObject.optString("fld_heading_name");
                                            String description = subObject.optString("fld_permit_desc");
                                            String partBId = subObject.optString("fld_permit_desc_id");
                                            String fld_ehs_work_permit_pb_id = subObject.optString("fld_ehs_work_permit_pb_id");
                                            String number="";
                                            String fld_option="";
                                            String fld_text="";
                                            // A missing key leaves the value as "". For a key that
                                            // is present, optString turns a JSON null into the
                                            // text "null".
                                            if(subObject.has("fld_number"))
                                            {
                                                number=subObject.optString("fld_number");
                                            }
                                            if(subObject.has("fld_option"))
                                            {
                                                fld_option=subObject.optString("fld_option");
                                            }
                                            // An explicit JSON null is skipped, so fld_text stays
                                            // "". Without this check optString would return the
                                            // text "null".
                                            if(subObject.has("fld_text") && !subObject.isNull("fld_text"))
                                            {
                                                fld_text=subObject.optString("fld_text");

                                            }

                                            WorkPermitChildModel model = new WorkPermitChildModel();
                                            model.setHeader_name(headerName);
                                            model.setAnswer(answer);
                                            model.setHeader_id(tableId);
                                            model.setDesciption(description);
                                            // A number is kept only for the "Number" and "Perc"
                                            // options, and free text only for "Edittext". For any
                                            // other option both stay at the model defaults, even
                                            // if the row carries them.
                                            if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                            {
                                              model.setNumber(number);
                                            }
                                            else if(fld_option.equalsIgnoreCase("Edittext"))
                                            {

                                                model.setText(fld_text);
                                            }


                                            model.setFld_option(fld_option);
                                            model.setId(partBId);
                                            model.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                            model.setRemarks(fld_desc_remark);
                                            // Every part B row goes into this flat list, whatever
                                            // its group. The grouped lists below hold separate
                                            // copies of the same row, built from the same fields.
                                            descriptionModelArrayList.add(model);
                                            // Rows that share the group id of the previous row are
                                            // appended to the open group. The grouping relies on
                                            // the server sending part B rows ordered by group id.
                                            // If one id shows up in two separate runs, it produces
                                            // two separate groups with the same id.
                                            if(header_id.equalsIgnoreCase(tableId))
                                            {
                                                WorkPermitChildModel secondModel = new WorkPermitChildModel();
                                                secondModel.setHeader_name(headerName);
                                                secondModel.setAnswer(answer);
                                                secondModel.setId(partBId);
                                                if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                                {
                                                    secondModel.setNumber(number);
                                                }
                                                else if(fld_option.equalsIgnoreCase("Edittext"))
                                                {
                                                    secondModel.setText(fld_text);
                                                }
                                                secondModel.setFld_option(fld_option);
                                                secondModel.setHeader_id(tableId);
                                                secondModel.setDesciption(description);
                                                secondModel.setRemarks(fld_desc_remark);
                                                secondModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);
                                                // The state maps the answer to 0 for yes, 1 for no
                                                // and 2 for n/a. The comparison ignores case and
                                                // uses the localized strings. An answer matching
                                                // none of them leaves the model's default state.
                                                if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                    secondModel.setState(0);

                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    secondModel.setState(1);

                                                } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                    secondModel.setState(2);

                                                }
                                                arrayList.add(secondModel);


                                            }
                                            else
                                            {
                                                {

                                                    // A change of group id closes the open group and
                                                    // starts a new one. The size check stops an empty
                                                    // group being emitted on the first row, when
                                                    // header_id is still the "-1" sentinel and the list
                                                    // is empty.
                                                    if (arrayList.size() > 0) {
                                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                        workPermitGrpModel.setHeading(heading);
                                                        workPermitGrpModel.setId(header_id);
                                                        workPermitGrpModel.setArrayList(arrayList);
                                                        workPermitGrpModelArrayList.add(workPermitGrpModel);
                                                        // A fresh list is needed here, because the closed
                                                        // group keeps a reference to the old one. Clearing
                                                        // it instead would empty that group too.
                                                        arrayList = new ArrayList<>();

                                                    }

                                                    WorkPermitChildModel firstModel = new WorkPermitChildModel();
                                                    firstModel.setHeader_name(headerName);
                                                    firstModel.setHeader_id(tableId);
                                                    firstModel.setId(partBId);
                                                    if(fld_option.equalsIgnoreCase("Number") || fld_option.equalsIgnoreCase("Perc"))
                                                    {
                                                        firstModel.setNumber(number);
                                                    }
                                                    else if(fld_option.equalsIgnoreCase("Edittext"))
                                                    {
                                                        firstModel.setText(fld_text);
                                                    }
                                                    firstModel.setFld_option(fld_option);
                                                    firstModel.setAnswer(answer);
                                                    firstModel.setDesciption(description);
                                                    firstModel.setFld_ehs_work_permit_pb_id(fld_ehs_work_permit_pb_id);

                                                    // This uses the same answer-to-state mapping as the
                                                    // grouped copy above, so the two branches must stay
                                                    // in step.
                                                    if (answer.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                                        firstModel.setState(0);

                                                    } else if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                        firstModel.setState(1);

                                                    } else if (answer.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                                        firstModel.setState(2);

                                                    }
                                                    firstModel.setRemarks(fld_desc_remark);
                                                    arrayList.add(firstModel);
                                                    heading=headerName;
                                                    header_id=tableId;

                                                }
                                            }

                                        }
                                        // The last group is never closed inside the loop, so it is
                                        // added here. If partBArray is present but empty, this
                                        // still adds one group with heading "a", id "-1" and no
                                        // children.
                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                        workPermitGrpModel.setHeading(heading);
                                        workPermitGrpModel.setId(header_id);
                                        workPermitGrpModel.setArrayList(arrayList);
                                        workPermitGrpModelArrayList.add(workPermitGrpModel);


                                    }

                                    workPermitModel.setWorkPermitGrpModelArrayList(workPermitGrpModelArrayList);
                                    workPermitModel.setDescriptionModelArrayList(descriptionModelArrayList);

                                    workPermitModel.setApproval_status_1(c1.optString("fld_approvar1_status"));
                                   // arrImage is a field that gets reassigned before each approver
                                   // set. Each setter keeps its own list, so the new list keeps
                                   // the next set of images from leaking into the last one.
                                   arrImage =new ArrayList<>();
                                    JSONArray creatorJsonArray=c1.optJSONArray("createrImage");

                                    // optJSONArray gives null when the key is missing or is not an
                                    // array, and then the image list stays empty.
                                    if(creatorJsonArray!=null)
                                    {
                                        for(int i=0;i<creatorJsonArray.length();i++)
                                        {
                                            // Each image name is made into a full URL by prefixing
                                            // the image base URL and the work permit folder. For
                                            // example, "a.jpg" becomes IMG_BASE_URL +
                                            // "EHS/workpermit/a.jpg".
                                            String fld_url= Constants.IMG_BASE_URL+"EHS/workpermit/"+creatorJsonArray.get(i).toString();
                                            Log.e(TAG,fld_url+" ");
                                            arrImage.add(fld_url);
                                        }
                                    }

                                   workPermitModel.setCreatorimages(arrImage);
                                    arrImage =new ArrayList<>();
                                   // The approver 1 to 5 image lists are built the same way as the
                                   // creator list, each into its own new list.
                                   JSONArray approver1ArrayList=c1.optJSONArray("approvar1Image");
                                    if(approver1ArrayList!=null)
                                    {
                                        for(int i=0;i<approver1ArrayList.length();i++)
                                        {
                                            String fld_urlapprover1= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver1ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover1+" ");
                                            arrImage.add(fld_urlapprover1);
                                        }
                                    }
                                        workPermitModel.setApprover1images(arrImage);
                                   arrImage =new ArrayList<>();

                                    JSONArray approver2ArrayList=c1.optJSONArray("approvar2Image");
                                    if(approver2ArrayList!=null)
                                    {
                                        for(int i=0;i<approver2ArrayList.length();i++)
                                        {
                                            String fld_urlapprover2= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver2ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover2+" ");
                                            arrImage.add(fld_urlapprover2);
                                        }
                                    }

                                       workPermitModel.setApprover2images(arrImage);
                                    arrImage =new ArrayList<>();

                                    JSONArray approver3ArrayList=c1.optJSONArray("approvar3Image");
                                    if(approver3ArrayList!=null)
                                    {
                                        for(int i=0;i<approver3ArrayList.length();i++)
                                        {
                                            String fld_urlapprover3= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver3ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover3+" ");
                                            arrImage.add(fld_urlapprover3);
                                        }
                                    }

                                       workPermitModel.setApprover3images(arrImage);
                                  arrImage =new ArrayList<>();

                                    JSONArray approver4ArrayList=c1.optJSONArray("approvar4Image");
                                    if(approver4ArrayList!=null)
                                    {
                                        for(int i=0;i<approver4ArrayList.length();i++)
                                        {
                                            String fld_urlapprover4= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver4ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover4+" ");
                                            arrImage.add(fld_urlapprover4);
                                        }
                                    }
                                      workPermitModel.setApprover4images(arrImage);
                                   arrImage =new ArrayList<>();

                                    JSONArray approver5ArrayList=c1.optJSONArray("approvar5Image");
                                    if(approver5ArrayList!=null)
                                    {
                                        for(int i=0;i<approver5ArrayList.length();i++)
                                        {
                                            String fld_urlapprover5= Constants.IMG_BASE_URL+"EHS/workpermit/"+approver5ArrayList.get(i).toString();
                                            Log.e(TAG,fld_urlapprover5+" ");
                                            arrImage.add(fld_urlapprover5);
                                        }
                                    }

                                        workPermitModel.setApprover5images(arrImage);



                                    workPermitModel.setPermit_closeed_by(c1.optString("fld_permit_closeed_by"));
                                    workPermitModel.setProgram_name(c1.optString("fld_program_name"));
                                    workPermitModel.setClosed_acknowldge(c1.optString("fld_closed_acknowldge"));
                                    workPermitModel.setDate_time(c1.optString("fld_date_time"));
                                    workPermitModel.setFrom_time(c1.optString("fld_from_time"));
                                    workPermitModel.setDescription(c1.optString("fld_description"));
                                    workPermitModel.setApproval_1_time(c1.optString("fld_issuing_1_approval_time"));
                                    workPermitModel.setNo_of_workers(c1.optString("fld_no_of_workers"));
                                    workPermitModel.setTo_time(c1.optString("fld_to_time"));



                                    workPermitModelArrayList.add(workPermitModel);
                                    Log.e(TAG,"size="+workPermitModelArrayList.size());
                                }

                                // A new adapter is set after all rows are parsed. An empty list
                                // still replaces the old adapter, so the recycler ends up blank.
                                workPermitAdapter = new WorkPermitAdapter(NotificationReceivedActivity.this, workPermitModelArrayList,onClickListenerforWorkPermit);
                                activityRecycler.setAdapter(workPermitAdapter);

                                // The loading dialog is dismissed on every path: success, a
                                // non-success status, a parse exception and a network error.
                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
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
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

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

        // The request waits up to 180000 ms, which is three minutes. It uses Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each call creates a new request queue instead of sharing one.
        RequestQueue rQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        rQueue.add(stringRequest);
        // The cache is cleared right after the request is queued, so an earlier cached response is
        // not reused for this request.
        rQueue.getCache().clear();
    }

    /*
     * Shows incidents for the current project and employee, fetched from the GetIncidentDetails
     * endpoint with paging fields and parsed into a RecyclerView.
     */

    private void getIncidentdata() {
        // The list and adapter are replaced before the request goes out, so the screen shows an
        // empty list while loading and stays empty if the request fails or returns no incidents.
        investigationList = new ArrayList<>();
        investadapter = new InvestigationAdapter(NotificationReceivedActivity.this, investigationList, onClickListenerForInvestigation);
        activityRecycler.setAdapter(investadapter);

        // statusId is always sent as 0. offset, limit and rowId come from fields that start as 0,
        // 20 and "0" and are not changed here, so this loads the first page of up to 20 incidents.
        String URL = BASE_URL + "GetIncidentDetails?programId=" + projectId + "&empId=" + users.getEmployee_id() +
                "&statusId=" + 0 + "&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    System.out.println(URL);

                    JSONObject mainObject = new JSONObject(s);

                    // Only a "status" of "success", in any letter case, is treated as data. Any
                    // other value shows the "No activity found!" snackbar. A missing "status" or
                    // "incidentList" key throws and ends in the catch block.
                    if (mainObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = mainObject.getJSONArray("incidentList");

                        // When the array is empty the adapter set at the start stays in place, so
                        // the list shows nothing and the progress dialog is still dismissed below.
                        if (jsonArray != null && jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Both image lists are created fresh for every incident, because
                                // each Investigation keeps the list it is handed; reusing one list
                                // would give every row the images of all incidents.
                                arrImage = new ArrayList<>();
                                arrFollowUpImg = new ArrayList<>();
                                JSONObject object = jsonArray.getJSONObject(i);
                                Investigation investigation = new Investigation();

                                // optString gives an empty string for a missing key, so an
                                // incomplete incident still fills every field instead of stopping
                                // the parse.
                                investigation.setManpowerLoss(object.optString("manpowerLoss"));
                                investigation.setPhotoInjured(object.optString("photoInjured"));
                                investigation.setTotalLoss(object.optString("totalLoss"));
                                investigation.setLocation(object.optString("location"));
                                investigation.setFloor_name(object.optString("floor"));
                                // Absent injured-person, witness or image arrays give empty lists,
                                // so the model never gets null for these.
                                JSONArray injuredPersonDetailsList = object.optJSONArray("injured_per_details");
                                ArrayList<InjuredPersonModel> injuredPersonModelArrayList = new ArrayList<>();
                                if (injuredPersonDetailsList != null) {

                                    for (int j = 0; j < injuredPersonDetailsList.length(); j++) {
                                        JSONObject ip = injuredPersonDetailsList.getJSONObject(j);

                                        String fld_injured_person = ip.optString("fld_injured_person");
                                        String fld_dob = ip.optString("fld_dob");
                                        String fld_designation = ip.optString("fld_designation");
                                        String fld_age = ip.optString("fld_age");
                                        String fld_date_of_join = ip.optString("fld_date_of_join");
                                        String fld_gender = ip.optString("fld_gender");
                                        String fld_type_of_injury_name = ip.optString("fld_type_of_injury_name");
                                        String fld_body_part_name = ip.optString("fld_body_part_name");
                                        String fld_contractor_name = ip.optString("fld_contractor_name");
                                        String fld_on_duty = ip.optString("fld_on_duty");

                                        InjuredPersonModel injuredPersonModel = new InjuredPersonModel();

                                        injuredPersonModel.setName_of_injured_person(fld_injured_person);
                                        injuredPersonModel.setDate_of_joining(fld_date_of_join);
                                        injuredPersonModel.setDate_of_birth(fld_dob);
                                        injuredPersonModel.setDesignation(fld_designation);
                                        injuredPersonModel.setAge(fld_age);
                                        // The gender value goes into the answer field of the
                                        // model.
                                        injuredPersonModel.setAnswer(fld_gender);
                                        injuredPersonModel.setOn_duty(fld_on_duty);
                                        injuredPersonModel.setContractor_name(fld_contractor_name);
                                        injuredPersonModel.setBody_part_injured_name(fld_body_part_name);
                                        injuredPersonModel.setType_of_injury_name(fld_type_of_injury_name);

                                        injuredPersonModelArrayList.add(injuredPersonModel);
                                    }
                                }
                                investigation.setInjuredPersonModelArrayList(injuredPersonModelArrayList);
                                investigation.setInjuryPartName(object.optString("fld_body_part_name"));
                                // For these three fields has() gives an empty string when the key
                                // is absent.
                                investigation.setRoot_cause(object.has("fld_root_cause") ? object.optString("fld_root_cause") : "");
                                investigation.setImmediate_corrective_action(object.has("fld_corrective_action") ? object.optString("fld_corrective_action") : "");
                                investigation.setDate_of_joined_the_organization(object.has("fld_join_date") ? object.optString("fld_join_date") : "");
                                investigation.setCurr_status(object.optString("cur_status"));
                                investigation.setPm_emp_id(object.optString("project_manager_empid"));
                                investigation.setPm_name(object.optString("project_manager_name"));
                                investigation.setPm_username(object.optString("project_manager_username"));
                                investigation.setIncident_time(object.optString("incident_time"));
                                investigation.setReporting_date_time(object.optString("reporting_date_time"));
                                investigation.setEhs_emp_id(object.optString("ehs_incharge_empid"));
                                investigation.setEhs_name(object.optString("ehs_incharge_name"));
                                investigation.setEhs_username(object.optString("ehs_incharge_username"));

                                investigation.setTreatment(object.optString("treatment"));
                                investigation.setTakenHospital(object.optString("takenHospital"));

                                investigation.setIncident_date(object.optString("incident_date"));
                                investigation.setReported_by(object.optString("reported_by"));
                                Log.e(TAG, "i=" + i);
                                JSONArray jsonArray1 = object.optJSONArray("witness_list");

                                ArrayList<com.nortavex.Models.WitnessModel> witnessModelArrayList = new ArrayList<>();

                                if (jsonArray1 != null) {

                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                        String age = jsonObject.optString("age");
                                        String id_number = jsonObject.optString("id");
                                        String witness_name = jsonObject.optString("name");
                                        String trade = jsonObject.optString("trade");
                                        String other_contractor = jsonObject.optString("otherVendor");
                                        String contractorId = jsonObject.optString("contractorId");
                                        String contractor_name = jsonObject.optString("contractor");
                                        com.nortavex.Models.WitnessModel witnessModel = new com.nortavex.Models.WitnessModel();
                                        witnessModel.setAge(age);
                                        witnessModel.setOther_contractor(other_contractor);
                                        witnessModel.setContractorId(contractorId);
                                        witnessModel.setId_number(id_number);
                                        witnessModel.setWitness_name(witness_name);
                                        witnessModel.setTrade(trade);
                                        witnessModel.setContractor_name_name(contractor_name);
                                        witnessModelArrayList.add(witnessModel);

                                    }
                                }

                                investigation.setWitnessModelArrayList(witnessModelArrayList);
                                // The one "incidentReported" value fills both the reported flag
                                // and the field for reporting to government authorities.
                                String isIncidentReported = object.optString("incidentReported");
                                investigation.setIncidentReported(isIncidentReported);
                                investigation.setIssue_been_reported_to_gov_authorities(isIncidentReported);
                                investigation.setProjectId(object.optString("projectId"));
                                investigation.setIncident_number(object.optString("incident_number"));
                                investigation.setIncident_id(object.optString("incident_id"));
                                investigation.setReason_of_injury_name(object.optString("fld_injury_reason"));

                                investigation.setProductivityLoss(object.optString("productivityLoss"));
                                investigation.setDamageProperty(object.optString("damageProperty"));
                                // The environment-damage field is filled from "damageProperty",
                                // the same key used for property damage.
                                investigation.setIs_there_any_damage_to_environment(object.optString("damageProperty"));
                                investigation.setDamageMaterial(object.optString("damageMaterial"));
                                investigation.setIncident_desc(object.optString("incident_desc"));

                                investigation.setInjuryType(object.optString("injuryType"));

                                investigation.setInjuredName(object.optString("injuredName"));

                                investigation.setInjuryReason(object.optString("injuryReason"));
                                investigation.setReporting_date(object.optString("reporting_date"));

                                investigation.setFirstAiderName(object.optString("firstAiderName"));
                                investigation.setInjurytypename(object.optString("injurytypename"));
                                investigation.setFollowup_investigation_date(object.optString("followup_investigation_date"));
                                investigation.setIncident_type(object.optString("incident_type"));
                                // These servers send the work activity under a different key
                                investigation.setWork_activityname(BASE_URL.equalsIgnoreCase("https://portal.example/Primary/") ||
                                        BASE_URL.equalsIgnoreCase("https://portal.example/Client/") || BASE_URL.equalsIgnoreCase("https://portal.example/ClientDev/") ? object.optString("workactivityname"):
                                        object.has("fld_ehs_activity_desc") ? object.optString("fld_ehs_activity_desc"):"");

                                JSONArray incidentImgList = object.optJSONArray("images");

                                if (incidentImgList != null) {

                                    for (int j = 0; j < incidentImgList.length(); j++) {
                                        // The image entries are file names that are added to
                                        // Constants.IMG_BASE_URL plus "EHS/Incident/". Follow-up
                                        // images below use the same folder.
                                        String imageURL = Constants.IMG_BASE_URL + "EHS/Incident/" + incidentImgList.get(j).toString();
                                        Log.e(TAG, imageURL + " ");
                                        arrImage.add(imageURL);
                                    }
                                }
                                investigation.setImages(arrImage);

                                JSONArray fallowUpImgList = object.optJSONArray("imagesFallowUp");

                                if (fallowUpImgList != null) {

                                    for (int j = 0; j < fallowUpImgList.length(); j++) {
                                        String imageURL = Constants.IMG_BASE_URL + "EHS/Incident/" + fallowUpImgList.get(j).toString();
                                        Log.e(TAG, imageURL + " ");
                                        arrFollowUpImg.add(imageURL);
                                    }
                                }
                                investigation.setFollowUpImg(arrFollowUpImg);

                                investigationList.add(investigation);
                            }

                            // A new adapter over the filled list is set so the RecyclerView
                            // redraws with the parsed incidents.
                            investadapter = new InvestigationAdapter(NotificationReceivedActivity.this, investigationList, onClickListenerForInvestigation);
                            activityRecycler.setAdapter(investadapter);
                        }

                        // The progress dialog is dismissed on every path, including success, a
                        // non-success status, a parse exception and a network error, so the
                        // loading state always ends.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY action has an empty click handler, so tapping it only closes
                        // the snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                    snackbar.show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other snackbars, this one keeps the default background color.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // The timeout is 30000 * 6 = 180000 ms, or three minutes, with one retry and a backoff
        // multiplier of 1.0, so the retry gets the same three minutes and a failing call can take
        // about six minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000 * 6, 1, 1.0f));
        // A new request queue is made for each call instead of sharing one queue across the app.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        // Clearing the queue cache after adding the request keeps cached responses from being
        // reused, so each load reads fresh server data.
        requestQueue.getCache().clear();
    }

    /*
     * Screen that lists system audits for the signed-in employee, fetched over Volley and shown in
     * activityRecycler through SystemLayerAuditAdapter.
     */

    /**
     * Loads the system audit list from the server and fills the recycler view
     * with the parsed results.
     */
    private void getSystemAuditList(){

        // The list is rebuilt on every call, so the adapter only ever shows the records of the
        // latest response.
        systemAuditModelList = new ArrayList<>();

        // Requests one record per call (limit=1) starting at offset, filtered by rowId2 and the
        // current employee. projectId and status are sent empty.
        String URL = BASE_URL + "getEhsSysAuditList"+"?" +
                "sysAuditTranId="+rowId2+
                "&projectId="+ ""+
                "&status="+""+
                "&empId="+ users.getEmployee_id() +
                "&limit=1"+
                "&offset="+offset;

        StringRequest loginStringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has("totalRecords")){
                        jsonObject.isNull("totalRecords");
                    }

                    String respCode = jsonObject.getString("respCode");

                    // respCode is compared as text, so both the string "200" and the number 200
                    // match. A missing respCode throws and ends in the catch block.
                    if(respCode.equalsIgnoreCase("200")){

                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        // An empty page clears loading, which marks that no further records are
                        // expected.
                        if(jsonArray != null){

                            if (jsonArray.length() == 0){
                                loading = false;
                            }
                        }else {
                            loading = false;
                        }

                        for (int i = 0; i < jsonArray.length(); i++){

                            SystemAuditModel systemAuditModel = new SystemAuditModel();

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            JSONArray auditorJSONArray = jsonObject1.optJSONArray("auditorAL");
                            // Both auditorAL and functionalHeadAL must be present on every record.
                            // optJSONArray gives null for a missing key, the length call then
                            // throws, and the catch block shows the error snackbar for the whole
                            // page. The array is sized to hold every e-mail of both lists: with 2
                            // functional heads and 3 auditors it has 5 slots.
                            JSONArray func_head_ALJSONArray = jsonObject1.optJSONArray("functionalHeadAL");
                            // Holds the e-mail ids of the functional heads first, then of the auditors
                            String[] strings_mail_id = new String[auditorJSONArray.length() + func_head_ALJSONArray.length()];

                            systemAuditModel.setCreated_by_name(jsonObject1.optString("fld_created_by_name"));
                            systemAuditModel.setCreated_by(jsonObject1.optString("fld_created_by"));
                            systemAuditModel.setPlan_id(jsonObject1.optString("fld_plan_id"));
                            systemAuditModel.setEhs_sys_audit_audit_plan_master_id(jsonObject1.optString("tbl_ehs_sys_audit_audit_plan_master_id"));
                            systemAuditModel.setStatus(jsonObject1.optString("fld_status"));
                            systemAuditModel.setTraining_needed(jsonObject1.optString("fld_training_needed"));
                            systemAuditModel.setFld_publish_status(jsonObject1.optString("fld_publish_status"));
                            systemAuditModel.setWeakness(jsonObject1.optString("fld_weakness"));
                            systemAuditModel.setTotal_checklist_count(jsonObject1.optString("fld_total_checklist_count"));
                            systemAuditModel.setTotal_checklist_approval_count(jsonObject1.optString("fld_total_checklist_approval_count"));
                            systemAuditModel.setPublisher_remarks(jsonObject1.optString("fld_publisher_remarks"));
                            systemAuditModel.setSys_audit_as_per_schedule(jsonObject1.optString("fld_sys_audit_as_per_schedule"));


                            // This reads the same key as the sizing step above, so this loop
                            // writes exactly as many slots as were reserved for functional heads.
                            JSONArray functionalHeadJSONArray = jsonObject1.optJSONArray("functionalHeadAL");
                            StringBuilder functiona_head_name = new StringBuilder();
                            StringBuilder functiona_head_id = new StringBuilder();
                            ArrayList<FunctionalHeadModel> functionalHeadModelList = new ArrayList<>();
                            int count = 0;

                            for (int j = 0; j < functionalHeadJSONArray.length(); j++){
                                JSONObject jsonObject2 = functionalHeadJSONArray.getJSONObject(j);

                                String emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String email = jsonObject2.optString("fld_official_email");
                                String code = jsonObject2.optString("fld_site_inc_emp_code");
                                String name = jsonObject2.optString("fld_site_inc_emp_name");

                                FunctionalHeadModel functionalHeadModel = new FunctionalHeadModel();
                                functionalHeadModel.setEmp_id(emp_id);
                                functionalHeadModel.setEmail_id(email);
                                functionalHeadModel.setEmp_code(code);
                                // count is shared with the auditor loop below, so functional head
                                // e-mails take slots 0 to n-1. With 2 heads they sit in slots 0
                                // and 1.
                                strings_mail_id[count] = email;
                                count = count + 1;

                                // The display form is name followed by the code in brackets, for
                                // example "Asha(E102)". The joined head names below use the same
                                // form.
                                functionalHeadModel.setName_username(name + "("+code+")");

                                functionalHeadModelList.add(functionalHeadModel);

                                // Entries are joined with commas and no spaces. An empty list
                                // yields an empty string, not null.
                                if (functiona_head_name.length() > 0)functiona_head_name.append(",");
                                functiona_head_name.append(name + "("+code+")");

                                if (functiona_head_id.length() > 0)functiona_head_id.append(",");
                                functiona_head_id.append(emp_id);
                            }

                            systemAuditModel.setFunctionalHeadModelArrayList(functionalHeadModelList);
                            systemAuditModel.setAll_functional_head_id(functiona_head_id.toString());
                            systemAuditModel.setAll_functional_head_name(functiona_head_name.toString());

                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder towerName = new StringBuilder();

                            JSONArray towerJSONArray = jsonObject1.optJSONArray("towerAL");
                            for (int k = 0; k < towerJSONArray.length(); k++){
                                JSONObject jsonObject3 = towerJSONArray.getJSONObject(k);

                                jsonObject3.optString("fld_tower_code");
                                String tower_name = jsonObject3.optString("fld_tower_name");
                                String tower_id = jsonObject3.optString("fld_tower_id");

                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(tower_name);
                                fieldArea.setTower_id(tower_id);

                                fieldAreaList.add(fieldArea);

                                if (towerName.length() > 0)towerName.append(",");
                                towerName.append(tower_name);
                            }

                            systemAuditModel.setFieldAreaList(fieldAreaList);
                            systemAuditModel.setTower_name1(towerName.toString());

                            ArrayList<AuditorModel> auditorModelList = new ArrayList<>();
                            StringBuilder auditor_name = new StringBuilder();
                            StringBuilder auditor_id = new StringBuilder();

                            JSONArray auditorJSONArray2 = jsonObject1.optJSONArray("auditorAL");
                            for (int m = 0; m < auditorJSONArray2.length(); m++){

                                JSONObject jsonObject3 = auditorJSONArray2.getJSONObject(m);

                                String emp_id = jsonObject3.optString("fld_site_inc_emp_id");
                                // This continues from where the functional head loop left count.
                                // With 2 heads and 3 auditors the auditor e-mails go into slots 2,
                                // 3 and 4, which fills the array exactly.
                                strings_mail_id[count] = jsonObject3.optString("fld_official_email");
                                count = count + 1;
                                String code = jsonObject3.optString("fld_site_inc_emp_code");
                                String name = jsonObject3.optString("fld_site_inc_emp_name");

                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(emp_id);
                                auditorModel.setEmp_code(code);
                                auditorModel.setName_username(name+"("+code+")");
                                auditorModelList.add(auditorModel);

                                if (auditor_name.length() > 0)auditor_name.append(",");
                                // The joined auditor names hold only the plain name, while each
                                // AuditorModel keeps the bracketed code form.
                                auditor_name.append(name);

                                if (auditor_id.length() > 0)auditor_id.append(",");
                                auditor_id.append(emp_id);

                            }

                            systemAuditModel.setAll_auditor_id(auditor_id.toString());
                            systemAuditModel.setAll_auditor_name(auditor_name.toString());
                            systemAuditModel.setAuditorModel(auditorModelList);

                            systemAuditModel.setCreated_by_code(jsonObject1.optString("fld_created_by_code"));
                            systemAuditModel.setImprovements(jsonObject1.optString("fld_improvements"));
                            systemAuditModel.setProgram_id(jsonObject1.optString("fld_program_id"));
                            systemAuditModel.setFunctional_head(jsonObject1.optString("fld_functional_head"));
                            systemAuditModel.setAudit_date(jsonObject1.optString("fld_audit_date"));

                            // optString gives an empty string for a missing key. The id is
                            // normalised to "0" so later users of it always see a number string.
                            String r1 = jsonObject1.optString("fld_ehs_sys_audit_tran_r1_id");
                            if (r1 == null || r1.isEmpty()){
                                r1 = "0";
                            }

                            systemAuditModel.setEhs_sys_audit_tran_r1_id(r1);
                            systemAuditModel.setProgram_name(jsonObject1.optString("fld_program_name"));
                            systemAuditModel.setAuditer(jsonObject1.optString("fld_auditer"));
                            systemAuditModel.setTower_id(jsonObject1.optString("fld_tower_id"));
                            systemAuditModel.setShcedule_date(jsonObject1.optString("fld_shcedule_date"));
                            systemAuditModel.setStrength(jsonObject1.optString("fld_strength"));

                            systemAuditModel.setStr_publish_email_id(strings_mail_id);

                            systemAuditModelList.add(systemAuditModel);
                        }

                        // The adapter is replaced only when this response produced records. An
                        // empty page leaves the previous adapter and its rows on screen.
                        if (systemAuditModelList.size() > 0){
                            systemLayerAuditAdapter = new SystemLayerAuditAdapter(NotificationReceivedActivity.this,systemAuditModelList,onClickListenerForSystemAudit);
                            activityRecycler.setAdapter(systemLayerAuditAdapter);
                        }

                        // The progress dialog is dismissed on every path: success, non-200 code,
                        // parse failure and network error.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    }else{
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!",Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        snackbar.show();
                    }

                }catch (Exception e){

                    // A malformed response or a missing field lands here and shows a different
                    // message from the non-200 case.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,"Error fetching activity data!",Snackbar.LENGTH_SHORT);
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

                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.show();

                Log.e("VolleyError",error.toString());

            }
        });
        // The timeout is 180000 ms, which is 3 minutes for each attempt, with Volley's default
        // retry count and backoff. A slow server can keep the dialog up for several minutes.
        loginStringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created on every call rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(loginStringRequest);
        // The cache is cleared after the request is queued, so a repeat of the same URL is fetched
        // from the server again.
        requestQueue.getCache().clear();
    }
    private void getThreeLayerAuditdata()
    {
        threeLayerAuditModelList = new ArrayList<>();
        // The request asks for the list filtered by rowId and the current employee, with limit=1
        // and offset=0, so at most one audit row is expected. BASE_URL must end with a separator,
        // because the path is appended directly.
        String URL =  BASE_URL + "getEhsAuditList?auditTranId="+rowId+"&projectId=0&status=&empId="+users.getEmployee_id()+"&limit=1&offset=0";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {

                try
                {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Any respCode other than "200", compared without regard to case, counts as no
                    // data and shows the "No activity found!" snackbar. A missing respCode key
                    // throws instead and goes to the catch.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        // getJSONArray throws when "list" is missing and never returns null, so
                        // the null branch below is never reached in practice. loading is cleared
                        // only when the list comes back empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if(jsonArray!=null)
                        {
                            if (jsonArray.length() == 0)
                            {
                                loading=false;
                            }
                        }
                        else
                        {
                            loading=false;
                        }



                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            ThreeLayerAuditModel threeLayerAuditModel =new ThreeLayerAuditModel();
                            JSONObject temp = jsonArray.getJSONObject(i);
                            // room for every auditor, creator and approver e-mail plus the five fixed ones
                            int count =0;
                            JSONArray jsonArrayOne = temp.optJSONArray("auditorsAL");
                            JSONArray jsonArrayTwo = temp.optJSONArray("creatorAL");
                            JSONArray jsonArrayThree = temp.optJSONArray("approverAL");
                            // Arrays come from optJSONArray, so each of auditorsAL, creatorAL and
                            // approverAL must be present; a missing one gives null and the length
                            // call throws, which the catch below turns into the "Error fetching
                            // activity data!" snackbar. For example 2 auditors, 1 creator and 1
                            // approver give 2+1+1+5 = 9 slots.
                            count= jsonArrayOne.length()+jsonArrayTwo.length()+jsonArrayThree.length()+5;
                            // Slot order is fixed: auditor e-mails first, then creator e-mails,
                            // then approver e-mails, then the ro, ehs, corp, pm and bu addresses.
                            // The five fixed slots are always filled, even with an empty string
                            // when the key is absent.
                            String [] un = new String[count];

                            threeLayerAuditModel.setSchedule_date(temp.optString("fld_schedule_date"));
                            threeLayerAuditModel.setCreated_by_name(temp.optString("fld_created_by_name"));
                            threeLayerAuditModel.setProject_start_date(temp.optString("fld_project_start_date"));
                            threeLayerAuditModel.setCreated_by(temp.optString("fld_created_by"));
                            threeLayerAuditModel.setInternal_auth_emp_id(temp.optString("fld_internal_auth_emp_id"));
                            threeLayerAuditModel.setShcedular_code(temp.optString("fld_shcedular_code"));
                            threeLayerAuditModel.setUser_score(temp.optString("fld_user_score"));
                            threeLayerAuditModel.setTot_score(temp.optString("fld_tot_score"));
                            threeLayerAuditModel.setPublish_remarks(temp.optString("fld_publish_remarks"));
                            threeLayerAuditModel.setInternal_auth_emp_name(temp.optString("fld_internal_auth_emp_name"));
                            threeLayerAuditModel.setSite_inc_emp_name(temp.optString("fld_site_inc_emp_name"));
                            threeLayerAuditModel.setApproved_by_code(temp.optString("fld_approved_by_code"));
                            threeLayerAuditModel.setTower_name(temp.optString("fld_tower_name"));
                            threeLayerAuditModel.setShcedular_id(temp.optString("fld_shcedular_id"));
                            threeLayerAuditModel.setEhs_inc_emp_id(temp.optString("fld_ehs_inc_emp_id"));
                            threeLayerAuditModel.setPlan_program_id(temp.optString("fld_plan_program_id"));
                            threeLayerAuditModel.setPlan_program_name(temp.optString("fld_plan_program_name"));
                            threeLayerAuditModel.setEhs_inc_emp_code(temp.optString("fld_ehs_inc_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_id(temp.optString("fld_site_inc_emp_id"));
                            threeLayerAuditModel.setShcedular_name(temp.optString("fld_shcedular_name"));
                            threeLayerAuditModel.setTower_id(temp.optString("fld_tower_id"));
                            threeLayerAuditModel.setSchedule_to_date(temp.optString("fld_schedule_to_date"));
                            threeLayerAuditModel.setPublish_status(temp.optString("fld_publish_status"));
                            threeLayerAuditModel.setEhs_audit_tranr_r1_id(temp.optString("fld_ehs_audit_tranr_r1_id"));
                            threeLayerAuditModel.setLayer(temp.optString("fld_layer"));
                            threeLayerAuditModel.setProject_end_date(temp.optString("fld_project_end_date"));
                            threeLayerAuditModel.setApproved_by_name(temp.optString("fld_approved_by_name"));
                            threeLayerAuditModel.setStatus(temp.optString("fld_status"));
                            threeLayerAuditModel.setCreated_by_code(temp.optString("fld_created_by_code"));
                            threeLayerAuditModel.setCreated_date(temp.optString("fld_created_date"));
                            threeLayerAuditModel.setTower_code(temp.optString("fld_tower_code"));
                            threeLayerAuditModel.setProgram_id(temp.optString("fld_program_id"));
                            threeLayerAuditModel.setApprover_remarks(temp.optString("fld_approver_remarks"));


                            StringBuilder commaSeperatedcreated_by_name= new StringBuilder();
                            StringBuilder commaSeperatedSite_inc_emp_id= new StringBuilder();
                            ArrayList<AuditorModel> auditorModelList=new ArrayList<>();

                            // This reads the same auditorsAL array counted above, so the sizes
                            // used for the slot count and for filling un always agree.
                            JSONArray jsonArray1 = temp.optJSONArray("auditorsAL");
                            // pos is the next free slot in un and carries on across the auditor,
                            // creator and approver loops without resetting.
                            int pos =0;
                            for(int j =0; j <jsonArray1.length();j++)
                            {
                                JSONObject temp1 = jsonArray1.getJSONObject(j);
                                String site_inc_emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String fld_site_inc_emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel=new AuditorModel();
                                auditorModel.setEmp_id(site_inc_emp_id);
                                un[pos] = email;
                                pos=pos+1;
                                auditorModel.setEmail_id(email);
                                auditorModel.setEmp_code(fld_site_inc_emp_code);
                                auditorModel.setName_username(userName+"("+fld_site_inc_emp_code+")");
                                auditorModelList.add(auditorModel);


                                    // Each list gets a comma only before the second and later
                                    // entries, so "A,B,C" has no leading or trailing comma; this
                                    // holds even when a name or id is an empty string only if an
                                    // earlier entry was non-empty.
                                    if(commaSeperatedcreated_by_name.length()>0)
                                    {
                                        commaSeperatedcreated_by_name.append(",");

                                    }
                                    commaSeperatedcreated_by_name.append(userName);

                                    if(commaSeperatedSite_inc_emp_id.length()>0)
                                    {
                                        commaSeperatedSite_inc_emp_id.append(",");

                                    }
                                    commaSeperatedSite_inc_emp_id.append(site_inc_emp_id);
                                }

                            // This auditor-name string is overwritten further down by the creator
                            // names, so the value that stays in All_creator_name comes from
                            // creatorAL.
                            threeLayerAuditModel.setAll_creator_name(commaSeperatedcreated_by_name.toString());
                            threeLayerAuditModel.setAll_auditor_id(commaSeperatedSite_inc_emp_id.toString());

                            threeLayerAuditModel.setAuditorModelList(auditorModelList);
                            threeLayerAuditModel.setAll_auditor_id(commaSeperatedSite_inc_emp_id.toString());
                            threeLayerAuditModel.setAuditor_name1(commaSeperatedcreated_by_name.toString());
                            threeLayerAuditModel.setProgram_name(temp.optString("fld_program_name"));
                                // Tower_code is set a second time here, from
                                // fld_internal_auth_emp_code, replacing the fld_tower_code value
                                // set earlier.
                                threeLayerAuditModel.setTower_code(temp.optString("fld_internal_auth_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_code(temp.optString("fld_site_inc_emp_code"));
                            threeLayerAuditModel.setEhs_inc_emp_name(temp.optString("fld_ehs_inc_emp_name"));
                            StringBuilder site_inc_emp_id= new StringBuilder();
                            StringBuilder site_inc_emp_name=new StringBuilder();
                            ArrayList<ThreeLayerAuditCreaterModel> createrModelList=new ArrayList<>();
                            JSONArray jsonArray2 = temp.optJSONArray("creatorAL");
                            for(int j =0; j <jsonArray2.length();j++)
                            {
                                JSONObject temp1 = jsonArray2.getJSONObject(j);
                                String emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditCreaterModel createrModel = new ThreeLayerAuditCreaterModel();
                                createrModel.setEmp_id(emp_id);
                                createrModel.setEmail(email);
                                un[pos] = email;
                                pos=pos+1;
                                createrModel.setEmp_code(emp_code);
                                createrModel.setEmp_name(userName);
                                createrModel.setName_username(userName+"("+emp_code+")");
                                createrModelList.add(createrModel);

                                if(site_inc_emp_id.length()>0)
                                {
                                    site_inc_emp_id.append(",");

                                }
                                site_inc_emp_id.append(emp_id);

                                if(site_inc_emp_name.length()>0)
                                {
                                    site_inc_emp_name.append(",");

                                }
                                site_inc_emp_name.append(userName);

                            }
                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder tower_name= new StringBuilder();
                            // towerAL is read with optJSONArray as well and must be present, but
                            // it is not part of the e-mail slot count because tower entries add
                            // nothing to un.
                            JSONArray jsonArray3 = temp.optJSONArray("towerAL");
                            for(int j =0; j <jsonArray3.length();j++)
                            {
                                JSONObject temp1 = jsonArray3.getJSONObject(j);
                                String towername=temp1.optString("fld_tower_name");
                                String fld_tower_ID=temp1.optString("fld_tower_id");
                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(towername);
                                fieldArea.setTower_id(fld_tower_ID);
                                fieldAreaList.add(fieldArea);

                                if(tower_name.length()>0)
                                {
                                    tower_name.append(",");

                                }
                                tower_name.append(towername);
                            }
                            threeLayerAuditModel.setFieldAreaList(fieldAreaList);
                            threeLayerAuditModel.setTower_name1(tower_name.toString());
                            threeLayerAuditModel.setAll_creator_id(site_inc_emp_id.toString());
                            // This replaces the auditor-name value set earlier for this field.
                            threeLayerAuditModel.setAll_creator_name(site_inc_emp_name.toString());
                            threeLayerAuditModel.setThreeLayerAuditCreaterModelList(createrModelList);
                            // The approver id string is built here but never stored on the model.
                            StringBuilder approver_id= new StringBuilder();
                            ArrayList<ThreeLayerAuditApproverModel> approverModelList=new ArrayList<>();
                            JSONArray jsonArray4 = temp.optJSONArray("approverAL");
                            for(int j =0; j <jsonArray4.length();j++)
                            {
                                JSONObject temp1 = jsonArray4.getJSONObject(j);
                                String emp_id=temp1.optString("fld_site_inc_emp_id");
                                String email=temp1.optString("fld_official_email");
                                String emp_code=temp1.optString("fld_site_inc_emp_code");
                                String userName = temp1.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditApproverModel approverModel = new ThreeLayerAuditApproverModel();
                                approverModel.setEmp_id(emp_id);
                                un[pos] = email;
                                pos=pos+1;
                                approverModel.setEmail(email);
                                approverModel.setEmp_code(emp_code);
                                approverModel.setName_username(userName+"("+emp_code+")");
                                approverModel.setEmp_name(userName);
                                if (approver_id.length() > 0) {
                                    approver_id.append(",");

                                }
                                approver_id.append(emp_id);
                                approverModelList.add(approverModel);
                            }
                            threeLayerAuditModel.setThreeLayerAuditApproverModelList(approverModelList);

                            String ro_emp_code=temp.optString("ro_official_email");
                            threeLayerAuditModel.setRo_official_email(ro_emp_code);
                            un[pos] = ro_emp_code;
                            pos=pos+1;

                            String ehs_emp_code=temp.optString("fld_ehs_inc_emp_email");
                            threeLayerAuditModel.setEhs_inc_emp_email(ehs_emp_code);
                            un[pos] = ehs_emp_code;
                            pos=pos+1;

                            String corp_emp_code=temp.optString("corp_official_email");
                            threeLayerAuditModel.setCorp_official_email(corp_emp_code);
                            un[pos] = corp_emp_code;
                            pos=pos+1;

                            String pm_emp_code=temp.optString("pm_official_email");
                            threeLayerAuditModel.setPm_official_email(pm_emp_code);
                            un[pos] = pm_emp_code;
                            pos=pos+1;

                            String bu_emp_code=temp.optString("bu_official_email");
                            threeLayerAuditModel.setBu_official_email(bu_emp_code);
                            // This is the last of the five fixed slots, so pos is not advanced
                            // after it; un is now full, with count entries.
                            un[pos] = bu_emp_code;

                            threeLayerAuditModel.setAcknowladge_remarks(temp.optString("fld_acknowladge_remarks"));

                            // The model holds the un array itself, so any later change to un would
                            // be visible through the model.
                            threeLayerAuditModel.setPublish_email_id(un);

                            threeLayerAuditModel.setApproved_by(temp.optString("fld_approved_by"));
                            threeLayerAuditModel.setDate_of_inspection(temp.optString("fld_date_of_inspection"));
                            threeLayerAuditModelList.add(threeLayerAuditModel);
                        }
                        // The adapter is set and the progress dialog dismissed only when at least
                        // one row was parsed. On a "200" reply with an empty list the dialog stays
                        // open and no message is shown.
                        if(threeLayerAuditModelList.size()>0)
                        {
                            threeLayerAuditAdapter = new ThreeLayerAuditAdapter(NotificationReceivedActivity.this , threeLayerAuditModelList, threeLayerAuditOnClickListener);
                            activityRecycler.setAdapter(threeLayerAuditAdapter);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    }
                    else
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.
                                getColor(NotificationReceivedActivity.this,
                                        R.color.NotStarted));
                        // The RETRY action has an empty handler, so tapping it only dismisses the
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e)
                {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
            public void onErrorResponse(VolleyError error)
            {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // The timeout is 180000 ms, which is 3 minutes per attempt. DefaultRetryPolicy then
        // retries DEFAULT_MAX_RETRIES times, growing the timeout by DEFAULT_BACKOFF_MULT each
        // time, so the worst-case wait is longer than 3 minutes.
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is created on every call instead of being shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Clearing the cache after the request is added is asynchronous in Volley, so it does not
        // ensure that this particular response skips the cache.
        requestQueue.getCache().clear();
    }

	/**
	 * Loads observations filtered by the user's EHS role and replaces the recycler's adapter with
	 * the result. The list is rebuilt from scratch on each call, so results never accumulate
	 * across calls.
	 */
	private void getObservationEscalationData() {

		final String role_id;
		// Role ids 10 and 11 send role=0 to the server; every other role, including any
		// unrecognised id, sends role=-1.
		if (users.getEhsRoleId().equalsIgnoreCase("10") || users.getEhsRoleId().equalsIgnoreCase("11")) {
			role_id = "0";
		} else {
			role_id = "-1";
		}
		final String type;
		// Roles 6, 7 and 13 also receive High risk observations; all others get only Medium and
		// Low.
		if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
			type = "High,Medium,Low";
		} else {
			type = "Medium,Low";
		}
		observationListModelArrayList = new ArrayList<>();
		// The comma-joined type list is placed in the query string as is, for example
		// "status=High,Medium,Low&role=0".
		String URL = BASE_URL + "getObservationListByStatus?status=" + type + "&role=" + role_id;
		Log.e(TAG, "observation_escalation_url=" + URL);
		StringRequest request = new StringRequest(URL,
				response -> {
					try {
						System.out.println(URL);
						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.getString("status").equalsIgnoreCase("success")) {
							JSONArray jsonArray = jsonObject.getJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {
								ObservationListModel observationListModel = new ObservationListModel();
								JSONObject jsobj = jsonArray.getJSONObject(i);
								// The per-item image lists are recreated for every observation so
								// each model keeps its own list; reusing one list would make every
								// row show the images of all rows.
								arrImageForAssignedTo = new ArrayList<>();
								arrImageForEHS = new ArrayList<>();

								observationListModel.setLocation(jsobj.optString("fld_location"));
								observationListModel.setRisk_level(jsobj.optString("fld_risk_level"));
								observationListModel.setProbability_type(jsobj.optString("fld_risk_probability_type"));
								observationListModel.setExposure_type(jsobj.optString("fld_risk_exposure_from"));
								observationListModel.setAction_taken(jsobj.optString("action_taken"));
								observationListModel.setVendorName(jsobj.optString("vendorName"));
								observationListModel.setFld_vendor_id(jsobj.optString("fld_vendor_id"));
								observationListModel.setFld_other_vendor_name(jsobj.optString("fld_other_vendor_name"));
								observationListModel.setFld_created_by_name(jsobj.optString("fld_created_by_name"));
								observationListModel.setFld_action_taken(jsobj.optString("fld_action_taken"));
								observationListModel.setHazard_type(jsobj.optString("fld_hazard_type"));
								observationListModel.setSite_engineer(jsobj.optString("fld_site_engg"));
								observationListModel.setProject_manager(jsobj.optString("fld_project_manager"));
								observationListModel.setObservation_date_time(jsobj.optString("fld_observation_date"));
								observationListModel.setObservation_type(jsobj.optString("fld_Observation_type"));
								observationListModel.setObservation_follow_up_id(jsobj.optString("fld_observation_followup_id"));
								observationListModel.setCreated_date(jsobj.optString("fld_creared_date"));
								observationListModel.setFld_sub_category_name(jsobj.optString("fld_sub_category_name"));
								observationListModel.setFld_category_name(jsobj.optString("fld_category_name"));
								observationListModel.setFld_sub_category_id(jsobj.optString("fld_sub_category_id"));
								observationListModel.setFld_category_id(jsobj.optString("fld_category_id"));
								observationListModel.setRisk_severity_type(jsobj.optString("fld_risk_severity_type"));
								observationListModel.setProcessed_action_to_be_taken(jsobj.optString("fld_processed_action_to_be_taken"));
								observationListModel.setExpected_resolution_date(jsobj.optString("fld_expected_resolution_date"));
								observationListModel.setFld_expected_resolution_time(jsobj.optString("fld_expected_resolution_time"));
								observationListModel.setCreated_by(jsobj.optString("fld_created_by"));
								observationListModel.setFld_floor_id(jsobj.optString("fld_floor_id"));
								observationListModel.setFld_floor_name(jsobj.optString("fld_floor_name"));
								String observation = jsobj.optString("fld_ehs_observation");
								observationListModel.setEhs_observation(observation);
								observationListModel.setRisk_rate(jsobj.optString("fld_risk_rate"));
								String message = jsobj.optString("fld_status");
								observationListModel.setStatus(message);
								arrImage = new ArrayList<>();
								JSONArray images = jsobj.optJSONArray("images");
								// optJSONArray gives null when the key is missing or not an array,
								// so an observation without images gets an empty list rather than
								// failing the whole parse.
								if (images != null) {
									for (int j = 0; j < images.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + images.get(j).toString();
										Log.e(TAG, image_path + " ");
										arrImage.add(image_path);
									}
								}
								observationListModel.setImages(arrImage);
								JSONArray imagesForAssignedTo = jsobj.optJSONArray("actionTakenImages");
								if (imagesForAssignedTo != null) {
									for (int j = 0; j < imagesForAssignedTo.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesForAssignedTo.get(j).toString();
										Log.e(TAG, "image_path_for_assigned_to=" + image_path);
										arrImageForAssignedTo.add(image_path);
									}
								}
								observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);
								JSONArray imagesForEHS = jsobj.optJSONArray("actionTakenEHSImages");
								if (imagesForEHS != null) {
									for (int j = 0; j < imagesForEHS.length(); j++) {
										String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesForEHS.get(j).toString();
										Log.e(TAG, image_path + " ");
										arrImageForEHS.add(image_path);
									}
								}
								observationListModel.setImagesForEHS(arrImageForEHS);
								Log.e(TAG, "status=" + message + ",obser=" + observation);
								observationListModel.setModified_date(jsobj.optString("fld_modified_date"));
								observationListModel.setObservation_number(jsobj.optString("fld_observation_no"));
								observationListModel.setOther_location(jsobj.optString("fld_other_location"));
								observationListModelArrayList.add(observationListModel);
							}
							// The adapter is set even when the list is empty, which clears any
							// rows shown before.
							adapter = new ObservationListAapter(this, observationListModelArrayList, onClickListenerForObservation);
							activityRecycler.setAdapter(adapter);
							dismissDialog.dismissProgressDialog(loadingDialog);
						} else {
							dismissDialog.dismissProgressDialog(loadingDialog);
							Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
							// The RETRY action has an empty handler; tapping it only closes the
							// snackbar.
							snackbar.setAction("RETRY", v -> {
							});
							snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
							snackbar.show();

						}


					} catch (Exception e) {
						dismissDialog.dismissProgressDialog(loadingDialog);
						Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
						snackbar.setAction("RETRY", v -> {
						});
						snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
						snackbar.show();
						e.printStackTrace();
					}
				},
				error -> {
					dismissDialog.dismissProgressDialog(loadingDialog);
					Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
					snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
					snackbar.setAction("RETRY", v -> {
					});
					snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
					snackbar.show();
					Log.e("VolleyError", error.toString());
				});
		// 180000 ms initial timeout with one retry and backoff multiplier 1.0, so the retry waits
		// the same 180 s again; a slow server can keep the loading dialog up for about six minutes
		// before the error listener runs.
		request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
		// A new RequestQueue is built on every call, so each fetch starts its own Volley
		// dispatcher threads rather than sharing one queue across the activity.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
		// The cache is cleared right after queuing, so a previous response for the same URL is not
		// reused.
		requestQueue.getCache().clear();
	}

	/**
	 * Fetches one page of EHS programs and awareness entries for the current project and employee,
	 * using offset, limit and rowId as paging inputs. The status parameter is always sent empty.
	 */
	private void getEHSProgramsdata() {
		ehsAwarenessModels = new ArrayList<>();
		String URL = BASE_URL + "getEhsProgramAndAwaressList?projectId=" + projects.getProjectId() + "&empId=" + users.employee_id +
				"&offset=" + offset + "&limit=" + limit + "&ehsProgramPart1Id=" + rowId + "&status=";
		StringRequest request = new StringRequest(URL,
				response -> {
					try {
						System.out.println(URL);
						JSONObject jsonObject = new JSONObject(response);
						// totalRecords is read but its value is not kept, so it has no effect on
						// paging or display.
						if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
							jsonObject.optString("totalRecords");
						}
						if (jsonObject.getString("status").equalsIgnoreCase("success")) {
							JSONArray jsonArray1 = jsonObject.getJSONArray("list");
							// getJSONArray throws rather than returning null when "list" is
							// missing, so that case ends up in the catch block; only an empty
							// array clears the loading flag here.
							if (jsonArray1 != null) {
								if (jsonArray1.length() == 0) {
									// loading=false marks that the server has no more rows for
									// this offset.
									loading = false;
								}
							} else {
								loading = false;
							}
							for (int i = 0; i < jsonArray1.length(); i++) {
								arrCreatorImage = new ArrayList<>();
								arrApprovalImg = new ArrayList<>();
								arrFollowupImg = new ArrayList<>();
								staffModelArrayList = new ArrayList<>();
								workerModelArrayList = new ArrayList<>();
								EHSAwarenessModel ehsAwarenessModel = new EHSAwarenessModel();
								JSONObject jsobj = jsonArray1.getJSONObject(i);
								String partOneId = jsobj.optString("fld_ehs_program_part1_id");
								ehsAwarenessModel.setEhs_program_part1_id(partOneId);
								ehsAwarenessModel.setEmp_name(jsobj.optString("fld_emp_name"));
								ehsAwarenessModel.setRemarks(jsobj.optString("fld_remarks"));
								ehsAwarenessModel.setCreated_by(jsobj.optString("fld_created_by"));
								ehsAwarenessModel.setStatus(jsobj.optString("fld_status"));
								String partTwoId = jsobj.optString("fld_ehs_program_part2_id");
								ehsAwarenessModel.setEhs_program_part2_id(partTwoId);
								ehsAwarenessModel.setEhs_program_type_master_name(jsobj.optString("fld_ehs_program_type_master_name"));
								ehsAwarenessModel.setUser_name(jsobj.optString("fld_user_name"));
								ehsAwarenessModel.setCreated_date(jsobj.optString("fld_created_date"));
								// has() is checked first so a missing key becomes an empty string;
								// optString would otherwise give the same result, but this keeps
								// an explicit fallback for these two fields.
								ehsAwarenessModel.setCost_proposed_by_pm(jsobj.has("fld_cost_proposed_by_pm") ? jsobj.optString("fld_cost_proposed_by_pm") : "");
								ehsAwarenessModel.setPm_remarks(jsobj.has("fld_pm_remarks") ? jsobj.optString("fld_pm_remarks") : "");
								ehsAwarenessModel.setProgram_id(jsobj.optString("fld_program_id"));
								ehsAwarenessModel.setProgram_name(jsobj.optString("fld_program_name"));
								ehsAwarenessModel.setDesc(jsobj.optString("fld_desc"));
								ehsAwarenessModel.setPm_emp_id(jsobj.optString("fld_pm_emp_id"));
								ehsAwarenessModel.setEvent_desc(jsobj.optString("fld_event_desc"));
								ehsAwarenessModel.setAgenda(jsobj.optString("fld_agenda"));
								ehsAwarenessModel.setActual_exp(jsobj.optString("fld_actual_exp"));
								String typeMasterId = jsobj.optString("fld_ehs_program_type_master_id");
								ehsAwarenessModel.setEhs_program_type_master_id(typeMasterId);
								ehsAwarenessModel.setCost_proposed(jsobj.optString("fld_cost_proposed"));
								JSONArray creatorImageArr = jsobj.optJSONArray("multipleCreatorImgArr");
								if (creatorImageArr != null) {
									for (int j = 0; j < creatorImageArr.length(); j++) {
										JSONObject jsonObject1 = creatorImageArr.getJSONObject(j);
										// Creator and PM images are stored under the part 1 id,
										// while follow-up images use the part 2 id; mixing these
										// ids produces image URLs that point to the wrong folder.
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partOneId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrCreatorImage.add(image_path);
									}
								}
								ehsAwarenessModel.setArrCreatorImg(arrCreatorImage);

								JSONArray staffNameArr = jsobj.optJSONArray("staffNameArr");
								if (staffNameArr != null) {
									for (int j = 0; j < staffNameArr.length(); j++) {
										EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();
										JSONObject jsonObject1 = staffNameArr.getJSONObject(j);
										// The award master id and the part2_b id are read but
										// discarded; each staff awardee gets the program's type
										// master id as its id.
										jsonObject1.optString("fld_ehs_program_reason_award_master_id");
										ehsAwardeeModel.setId(typeMasterId);
										ehsAwardeeModel.setRemarks(jsonObject1.optString("fld_remarks"));
										ehsAwardeeModel.setContractor_name(jsonObject1.optString("fld_vendor_name"));
										ehsAwardeeModel.setContractor_id(jsonObject1.optString("fld_vendor_id"));
										ehsAwardeeModel.setAwardee_reason_name(jsonObject1.optString("fld_desc"));
										ehsAwardeeModel.setName(jsonObject1.optString("fld_sub_con_name"));
										jsonObject1.optString("fld_ehs_program_part2_b_id");
										staffModelArrayList.add(ehsAwardeeModel);
									}
								}
								ehsAwarenessModel.setStaffEhsAwardeeList(staffModelArrayList);

								JSONArray employeeArr = jsobj.optJSONArray("awardeeEmpArr");
								if (employeeArr != null) {
									for (int j = 0; j < employeeArr.length(); j++) {
										EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();
										JSONObject jsonObject1 = employeeArr.getJSONObject(j);
										ehsAwardeeModel.setName(jsonObject1.optString("fld_emp_name"));
										ehsAwardeeModel.setAwardee_reason_id(jsonObject1.optString("fld_ehs_program_reason_award_master_id"));
										ehsAwardeeModel.setRemarks(jsonObject1.optString("fld_remarks"));
										// For employee awardees the contractor id field holds the
										// user name, not a vendor id.
										ehsAwardeeModel.setContractor_id(jsonObject1.optString("fld_user_name"));
										ehsAwardeeModel.setSel_emp_id(jsonObject1.optString("fld_awardee_emp_id"));
										ehsAwardeeModel.setAwardee_reason_name(jsonObject1.optString("fld_ehs_program_reason_award_master_name"));
										workerModelArrayList.add(ehsAwardeeModel);
									}
								}
								ehsAwarenessModel.setWorkerAwardeeList(workerModelArrayList);
								JSONArray multipleFollowUpImgArr = jsobj.optJSONArray("multipleFollowUpImgArr");
								if (multipleFollowUpImgArr != null) {
									for (int j = 0; j < multipleFollowUpImgArr.length(); j++) {
										JSONObject jsonObject1 = multipleFollowUpImgArr.getJSONObject(j);
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partTwoId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrFollowupImg.add(image_path);
									}
								}
								ehsAwarenessModel.setArrFollowupImg(arrFollowupImg);
								JSONArray multiplePmImgArr = jsobj.optJSONArray("multiplePmImgArr");
								if (multiplePmImgArr != null) {
									for (int j = 0; j < multiplePmImgArr.length(); j++) {
										JSONObject jsonObject1 = multiplePmImgArr.getJSONObject(j);
										String image_path = Constants.IMG_BASE_URL + "ehs/program/" +
												partOneId + "/" + jsonObject1.optString("fld_attachment");
										Log.e(TAG, image_path + " ");
										arrApprovalImg.add(image_path);
									}
								}
								ehsAwarenessModel.setArrApprovalImg(arrApprovalImg);
								ehsAwarenessModels.add(ehsAwarenessModel);
							}
							// The adapter is only replaced when at least one row parsed, so an
							// empty page leaves the earlier list on screen.
							if (ehsAwarenessModels.size() > 0) {
								awarenessListAdapter = new EHSAwarenessListAdapter(this, ehsAwarenessModels, onClickListenerForEHSPrograms);
								activityRecycler.setAdapter(awarenessListAdapter);
							}
							dismissDialog.dismissProgressDialog(loadingDialog);
						} else {
							dismissDialog.dismissProgressDialog(loadingDialog);
							Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
							snackbar.setAction("RETRY", v -> {
							});
							snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
							snackbar.show();
						}
					} catch (Exception e) {
						dismissDialog.dismissProgressDialog(loadingDialog);
						Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
						snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
						snackbar.setAction("RETRY", v -> {
						});
						snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
						snackbar.show();
						e.printStackTrace();
					}
				},
				error -> {
					dismissDialog.dismissProgressDialog(loadingDialog);
					Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
					// Unlike the other snackbars, this one keeps its default background colour.
					snackbar.setAction("RETRY", v -> {
					});
					snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.textWhite));
					snackbar.show();
					Log.e("VolleyError", error.toString());
				});
		request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
		requestQueue.getCache().clear();
	}

    /*
     * Screen that lists either EHS program follow-ups or DSR entries in one RecyclerView. Both loaders
     * share the offset, limit, loading flag and loading dialog declared below.
     */

    /**
     * Loads one page of EHS program follow-ups and adds the rows to ehsAwarenessModels. This list
     * is not cleared here, so each new page is appended to the rows already shown. Every path out
     * of the response or error handler dismisses loadingDialog.
     */
    private void getEHSProgramsdataForFollowUp() {
        // ehsProgramPart2Id is sent empty. With offset 0 and limit 20 the query ends
        // "&offset=0&limit=20&ehsProgramPart2Id=".
        String URL = BASE_URL + "getEhsProgramAndAwaressFollowList?" +
                "projectId=" + projects.getProjectId() + "&empId=" + users.employee_id + "&offset=" +
                offset + "&limit=" + limit + "&ehsProgramPart2Id=";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject object = new JSONObject(response);
                            String totalRecords = "0";
                            // totalRecords stays "0" when the key is absent or JSON null.
                            if (object.has("totalRecords") && !object.isNull("totalRecords")) {
                                totalRecords = object.optString("totalRecords");
                            }
                            // Any status other than "success", in any letter case, shows the "No
                            // activity found!" snackbar instead.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = object.getJSONArray("list");
                                // An empty page means there is nothing more to load
                                if (jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Fresh lists for each item, so no two models share image,
                                    // worker or staff lists.
                                    arrFollowupImg = new ArrayList<>();
                                    workerModelArrayList = new ArrayList<>();
                                    staffModelArrayList = new ArrayList<>();
                                    EHSAwarenessModel model = new EHSAwarenessModel();

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    model.setEhs_program_part1_id(jsonObject.optString("fld_ehs_program_part1_id"));
                                    model.setEvent_desc(jsonObject.optString("fld_ehs_program_part2_Desc"));
                                    model.setProgram_id(jsonObject.optString("fld_program_id"));
                                    model.setProgram_name(jsonObject.optString("fld_program_name"));
                                    model.setActual_exp(jsonObject.optString("fld_actual_exp"));
                                    // Every follow-up row is given status "4", whatever the server
                                    // sends.
                                    model.setStatus("4");
                                    model.setAgenda(jsonObject.optString("fld_agenda"));
                                    model.setEhs_program_type_master_name(jsonObject.optString("fld_ehs_program_type_master_name"));
                                    String ehs_program_type_master_id = jsonObject.optString("fld_ehs_program_type_master_id");
                                    model.setEhs_program_type_master_id(ehs_program_type_master_id);
                                    String fld_ehs_program_part2_id = jsonObject.optString("fld_ehs_program_part2_id");
                                    model.setEhs_program_part2_id(fld_ehs_program_part2_id);
                                    JSONArray multipleFollowUpImgArr = jsonObject.optJSONArray("multipleFollowUpImgArr");
                                    if (multipleFollowUpImgArr != null) {
                                        for (int j = 0; j < multipleFollowUpImgArr.length(); j++) {
                                            JSONObject jsonOBJfollowup = multipleFollowUpImgArr.getJSONObject(j);
                                            // The path is built from the part2 id and the
                                            // attachment name. For part2 id 12 and attachment
                                            // a.jpg it is IMG_BASE_URL + "ehs/program/12/a.jpg".
                                            String imgPath = Constants.IMG_BASE_URL + "ehs/program/" + fld_ehs_program_part2_id + "/" + jsonOBJfollowup.optString("fld_attachment");
                                            Log.e(TAG, imgPath + " ");
                                            arrFollowupImg.add(imgPath);
                                        }
                                    }
                                    // A missing staffNameArr or awardeeEmpArr leaves that list
                                    // empty, not null.
                                    JSONArray staffNameArr = jsonObject.optJSONArray("staffNameArr");
                                    if (staffNameArr != null) {
                                        for (int k = 0; k < staffNameArr.length(); k++) {
                                            EHSAwardeeModel staffDataModel = new EHSAwardeeModel();
                                            JSONObject jsonObject1 = staffNameArr.getJSONObject(k);
                                            String fld_ehs_program_reason_award_master_id = jsonObject1.optString("fld_ehs_program_reason_award_master_id");
                                            // Staff entries take the parent item's program type
                                            // master id as their id, not a value from the staff
                                            // row.
                                            staffDataModel.setId(ehs_program_type_master_id);
                                            staffDataModel.setRemarks(jsonObject1.optString("fld_remarks"));
                                            staffDataModel.setContractor_name(jsonObject1.optString("fld_vendor_name"));
                                            staffDataModel.setContractor_id(jsonObject1.optString("fld_vendor_id"));
                                            staffDataModel.setAwardee_reason_name(jsonObject1.optString("fld_desc"));
                                            staffDataModel.setName(jsonObject1.optString("fld_sub_con_name"));
                                            String fld_ehs_program_part2_b_id = jsonObject1.optString("fld_ehs_program_part2_b_id");

                                            staffModelArrayList.add(staffDataModel);
                                        }
                                    }
                                    model.setStaffEhsAwardeeList(staffModelArrayList);

                                    JSONArray awardeeEmpArr = jsonObject.optJSONArray("awardeeEmpArr");
                                    if (awardeeEmpArr != null) {
                                        for (int l = 0; l < awardeeEmpArr.length(); l++) {
                                            EHSAwardeeModel workModel = new EHSAwardeeModel();
                                            JSONObject jsonObjectWorker = awardeeEmpArr.getJSONObject(l);
                                            workModel.setName(jsonObjectWorker.optString("fld_emp_name"));
                                            workModel.setAwardee_reason_id(jsonObjectWorker.optString("fld_ehs_program_reason_award_master_id"));
                                            workModel.setRemarks(jsonObjectWorker.optString("fld_remarks"));
                                            // The worker's fld_user_name is stored in the
                                            // contractor id field.
                                            workModel.setContractor_id(jsonObjectWorker.optString("fld_user_name"));
                                            workModel.setSel_emp_id(jsonObjectWorker.optString("fld_awardee_emp_id"));
                                            workModel.setAwardee_reason_name(jsonObjectWorker.optString("fld_ehs_program_reason_award_master_name"));

                                            workerModelArrayList.add(workModel);
                                        }
                                    }
                                    model.setWorkerAwardeeList(workerModelArrayList);
                                    model.setArrFollowupImg(arrFollowupImg);
                                    ehsAwarenessModels.add(model);

                                }

                                // The adapter is rebuilt over the whole accumulated list after
                                // each page. If nothing has loaded yet, the current adapter is
                                // left in place.
                                if (ehsAwarenessModels.size() > 0) {
                                    awarenessListAdapter = new EHSAwarenessListAdapter(NotificationReceivedActivity.this, ehsAwarenessModels, onClickListenerForEHSPrograms);
                                    activityRecycler.setAdapter(awarenessListAdapter);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar;

                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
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
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180 s timeout, one retry, backoff multiplier 1.0. The retry keeps the 180 s timeout, so
        // one call can take about 360 s before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 1, 1.0f));
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        // Clears this queue's cache right after the request is queued.
        requestQueue.getCache().clear();
    }

    /**
     * Loads one page of DSR entries. Unlike the EHS loader, it resets dsrModelList on every call,
     * so only the latest page is shown.
     */
    private void getDSRdata() {
        dsrModelList = new ArrayList<>();
        // status, month, year, fromDate and toDate are sent empty. tran1Id carries rowId ("0" by
        // default).
        String URL = BASE_URL + "getDsrList?" +
                "pId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&status=&month=&year=&offset" +
                "=" + offset + "&limit=" + limit + "&tran1Id=" + rowId + "&fromDate=&toDate=";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject object = new JSONObject(response);
                            // Success is signalled by respCode "200" here, not by a status field.
                            if (object.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                // An empty page means there is nothing more to load
                                if (jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DsrModel model = new DsrModel();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    model.setProject_manager_id(jsonObject.optString("fld_project_manager_id"));
                                    // These three names fall back to "" when their keys are
                                    // absent.
                                    model.setCreated_by_name(jsonObject.has("fld_created_by_name") ? jsonObject.optString("fld_created_by_name") : "");
                                    model.setApproval_by_user_name(jsonObject.has("fld_approval_by_user_name") ? jsonObject.optString("fld_approval_by_user_name") : "");
                                    model.setProject_manager_name(jsonObject.has("fld_project_manager_name") ? jsonObject.optString("fld_project_manager_name") : "");
                                    model.setBu_approve_date(jsonObject.optString("fld_bu_approve_date"));
                                    model.setTotal_safe_man_hour(jsonObject.optString("fld_total_safe_man_hour"));
                                    model.setTool_box_talk_attendees(jsonObject.optString("fld_tool_box_talk_attendees"));
                                    model.setCorp_head_name(jsonObject.optString("fld_corp_head_name"));
                                    model.setWorkers_at_site(jsonObject.optString("fld_workers_at_site"));
                                    model.setManpower_of_staffs(jsonObject.optString("fld_manpower_of_staffs"));
                                    model.setPerc_of_tbt_participation(jsonObject.optString("fld_perc_of_tbt_participation"));
                                    model.setBu_head_user_name(jsonObject.optString("fld_bu_head_user_name"));
                                    model.setCreated_by_id(jsonObject.optString("fld_created_by_id"));
                                    model.setCreated_by_user_name(jsonObject.optString("fld_created_by_user_name"));
                                    model.setRo_head_name(jsonObject.optString("fld_ro_head_name"));
                                    model.setRo_head_user_name(jsonObject.optString("fld_ro_head_user_name"));
                                    model.setApproval_by_id(jsonObject.optString("fld_approval_by_id"));
                                    model.setStatus(jsonObject.optString("fld_status"));
                                    model.setRo_head_id(jsonObject.optString("fld_ro_head_id"));
                                    model.setCreated_date(jsonObject.optString("fld_created_date"));
                                    model.setBu_head_id(jsonObject.optString("fld_bu_head_id"));
                                    model.setProgram_id(jsonObject.optString("fld_program_id"));
                                    model.setCorp_head_id(jsonObject.optString("fld_corp_head_id"));
                                    model.setBu_approver_remark(jsonObject.optString("fld_bu_approver_remark"));
                                    model.setSend_back_remark(jsonObject.optString("fld_send_back_remark"));
                                    model.setBu_head_name(jsonObject.optString("fld_bu_head_name"));
                                    model.setProgram_name(jsonObject.optString("fld_program_name"));
                                    model.setExtended_man_hour(jsonObject.optString("fld_extended_man_hour"));
                                    model.setRo_corp_head_name(jsonObject.optString("fld_ro_corp_head_name"));
                                    model.setApproval_by_name(jsonObject.optString("fld_approval_by_name"));
                                    model.setEhs_dsr_tran_1_id(jsonObject.optString("fld_ehs_dsr_tran_1_id"));
                                    model.setProject_manager_user_name(jsonObject.optString("fld_project_manager_user_name"));

                                    // Each DSR entry keeps its own list of child answers, one per
                                    // tran2List row.
                                    List<DsrModel> dsrModelChildList = new ArrayList<>();
                                    JSONArray jsonArray2 = jsonObject.optJSONArray("tran2List");
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                                        String remark = jsonObject2.optString("fld_remarks");
                                        String fld_ehs_dsr_option_master_id = jsonObject2.optString("fld_ehs_dsr_option_master_id");
                                        String fld_na_yes_no = jsonObject2.optString("fld_na_yes_no");
                                        String fld_dsr_cat_ans = jsonObject2.optString("fld_dsr_cat_ans");
                                        String view_to_role = jsonObject2.optString("fld_view_to_role");
                                        String ans = jsonObject2.optString("fld_radio_yes_no");
                                        String desc_id = jsonObject2.optString("fld_dsr_cat_id");
                                        String tranId = jsonObject2.optString("fld_ehs_dsr_tran_2_id");
                                        String desciption = jsonObject2.optString("fld_dsr_cat_desc");

                                        DsrModel childModel = new DsrModel();
                                        childModel.setView_to_role(view_to_role);
                                        childModel.setInput_type_flag(fld_ehs_dsr_option_master_id);
                                        childModel.setRemarks(remark);
                                        // fld_na_yes_no "1" marks the child as selected. Any other
                                        // value, including an empty one, leaves it unselected.
                                        if (fld_na_yes_no.equalsIgnoreCase("1"))
                                            childModel.setSelected(true);
                                        else
                                            childModel.setSelected(false);
                                        childModel.setValue(fld_dsr_cat_ans);
                                        childModel.setTranId(tranId);
                                        childModel.setDesc_id(desc_id);
                                        childModel.setDesciption(desciption);
                                        childModel.setAnswer(ans);
                                        // State: 0 = yes, 1 = no, 2 = n/a, -1 = unanswered
                                        if (ans.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                                            childModel.setState(0);
                                        } else if (ans.equalsIgnoreCase(getResources().getString(R.string.na))) {
                                            childModel.setState(2);
                                        } else if (ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            childModel.setState(1);
                                        } else childModel.setState(-1);
                                        dsrModelChildList.add(childModel);
                                    }
                                    model.setDsrModelList(dsrModelChildList);
                                    dsrModelList.add(model);
                                    Log.e(TAG, "size=" + dsrModelList.size());
                                }

                                // A page with no entries leaves the previous adapter in place.
                                if (dsrModelList.size() > 0) {
                                    dsrStatusAdapter = new DSRStatusAdapter(NotificationReceivedActivity.this, dsrModelList, onClickListenerForDSR);
                                    activityRecycler.setAdapter(dsrStatusAdapter);
                                }

                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar;

                            snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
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
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same timeout and retry settings as the EHS request: 180 s, one retry, no growth in
        // timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /*
     * Screen that loads either MSR entries or observations from the server into a single recycler,
     * showing a loading dialog and reporting failures through snackbars.
     */

    /**
     * Loads one page of MSR rows into a fresh list and shows them in the recycler once at least
     * one row arrives.
     */
    private void getMsrdata() {
        msrList = new ArrayList<>();

        // Query values are concatenated as-is, with no URL encoding. status, month and year are
        // sent as empty parameters, and paging comes from offset and limit.
        final String URL = BASE_URL + "getMsrList?tran1Id=" + rowId + "&programId=" + projects.getProjectId() 
        	+ "&empId=" + users.getEmployee_id() + "&status=&month=&year=&offset=" + offset + "&limit=" + limit;

        StringRequest activity_request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(json);
                    // The MSR endpoint reports success as respCode "200", compared without regard
                    // to case. Any other code is shown as "No activity found!".
                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray msrListJsonArray = object.getJSONArray("data");
                        // an empty page means there is nothing more to load
                        if (msrListJsonArray == null) {
                            loading = false;
                        } else {
                            if (msrListJsonArray.length() == 0) {
                                loading = false;
                            }
                        }

                        for (int i = 0; i < msrListJsonArray.length(); i++) {
                            MsrModel msrModel = new MsrModel();
                            JSONObject msrObj = msrListJsonArray.getJSONObject(i);
                            msrModel.setProject_manager_id(msrObj.optString("fld_project_manager_id"));
                            // For a missing key, the has() check and optString() both give an
                            // empty string. The keys without the check therefore also come out as
                            // empty strings when they are absent.
                            msrModel.setCreated_by_name(msrObj.has("fld_created_by_name") ? msrObj.optString("fld_created_by_name") : "");
                            msrModel.setApprove_remarks(msrObj.has("fld_approve_remarks") ? msrObj.optString("fld_approve_remarks") : "");
                            msrModel.setApproval_by_user_name(msrObj.has("fld_approval_by_user_name") ? msrObj.optString("fld_approval_by_user_name") : "");
                            msrModel.setProject_manager_name(msrObj.has("fld_project_manager_name") ? msrObj.optString("fld_project_manager_name") : "");
                            msrModel.setCorp_head_user_name(msrObj.optString("fld_ro_corp_head_user_name"));
                            msrModel.setBu_head_user_name(msrObj.optString("fld_bu_head_user_name"));
                            msrModel.setEdit_status(msrObj.optString("fld_edit_status"));
                            msrModel.setApproval_status(msrObj.optString("fld_approval_status"));
                            msrModel.setYear(msrObj.optString("fld_year"));
                            msrModel.setCreated_by_id(msrObj.optString("fld_created_by_id"));
                            msrModel.setMonth(msrObj.optString("fld_month"));
                            msrModel.setEdit_remark(msrObj.optString("fld_edit_remark"));
                            msrModel.setCreated_by_user_name(msrObj.optString("fld_created_by_user_name"));
                            msrModel.setRo_head_name(msrObj.optString("fld_ro_head_name"));
                            msrModel.setRo_head_user_name(msrObj.optString("fld_ro_head_user_name"));
                            msrModel.setApproval_by_id(msrObj.optString("fld_approval_by_id"));
                            msrModel.setStatus(msrObj.optString("fld_status"));
                            msrModel.setRo_head_id(msrObj.optString("fld_ro_head_id"));
                            msrModel.setCreated_date(msrObj.optString("fld_created_date"));
                            msrModel.setBu_head_id(msrObj.optString("fld_bu_head_id"));
                            msrModel.setProgram_id(msrObj.optString("fld_program_id"));
                            msrModel.setCorp_head_id(msrObj.optString("fld_corp_head_id"));
                            msrModel.setEhs_msr_tran1_id(msrObj.optString("tbl_ehs_msr_tran1_id"));
                            msrModel.setBu_head_name(msrObj.optString("fld_bu_head_name"));
                            msrModel.setProgram_name(msrObj.optString("fld_program_name"));
                            msrModel.setApproval_by_name(msrObj.optString("fld_approval_by_name"));
                            msrModel.setProject_manager_user_name(msrObj.optString("fld_project_manager_user_name"));
                            msrList.add(msrModel);
                            Log.e(TAG, "size=" + msrList.size());
                        }
                        // The adapter is replaced only when this page has rows. An empty page
                        // leaves whatever list was shown before, and only clears the loading flag.
                        if (msrList.size() > 0) {
                            msrStatusAdapter = new MsrStatusAdapter(NotificationReceivedActivity.this, msrList, onClickListenerForMsr);
                            activityRecycler.setAdapter(msrStatusAdapter);
                        }
                        // The progress dialog is dismissed on every path: success, a non-200 code,
                        // a parse exception and a network error. A new path has to do the same or
                        // the dialog stays on screen.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The action handler is empty, so tapping RETRY only dismisses the
                        // snackbar and does not repeat the request.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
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

                // As above, RETRY here only dismisses the snackbar.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Each attempt waits up to 180000 ms (three minutes) before timing out, and Volley's
        // default retry count and backoff multiplier apply on top of that, so a dead network can
        // keep the loading dialog up well beyond three minutes.
        activity_request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is built on every call rather than shared, so each fetch runs on its
        // own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(activity_request);

        // The cache is cleared right after the request is queued, so this fetch and later ones do
        // not reuse a cached response.
        requestQueue.getCache().clear();

    }






    /**
     * Loads one page of observations into a fresh list, builds a model per entry and replaces the
     * recycler's adapter.
     */
    private void getObservationData() {

        observationListModelArrayList = new ArrayList<>();

        // The status filter is fixed at 0,2,3. Paging uses the same offset and limit fields as the
        // MSR request.
        final String URL = BASE_URL + "getObservationList?status=0,2,3&projectId="
                + projectId + "&empId=" + users.getEmployee_id() + "&flag=" + roleFlag + "&priorityType="
                + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId + "&fromDate=&toDate=";

        Log.e(TAG, "observation_url=" + URL);

        StringRequest activity_request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(json);
                    // The observation endpoint signals success with status "success" instead of a
                    // respCode, so the two parsers are not interchangeable.
                    if (object.getString("status").equalsIgnoreCase("success")) {

                        JSONArray activityListJsonArray = object.getJSONArray("list");

                        for (int i = 0; i < activityListJsonArray.length(); i++) {
                            ObservationListModel activity = new ObservationListModel();
                            JSONObject activityObj = activityListJsonArray.getJSONObject(i);
                            // These two lists are created fresh for each observation, so each
                            // model holds its own image lists. Reusing one list across iterations
                            // would make every row share the same images.
                            arrImageForAssignedTo = new ArrayList<>();
                            arrImageForEHS = new ArrayList<>();
                            activity.setLocation(activityObj.optString("fld_location"));
                            activity.setRisk_level(activityObj.optString("fld_risk_level"));
                            activity.setProbability_type(activityObj.optString("fld_risk_probability_type"));
                            activity.setExposure_type(activityObj.optString("fld_risk_exposure_from"));
                            activity.setTime_overun(activityObj.optString("timeoverrunflag"));
                            activity.setUnsafe_act(activityObj.optString("fld_unsafe_act"));
                            activity.setActivity_name(activityObj.has("fld_ehs_activity_desc") ? activityObj.optString("fld_ehs_activity_desc") : "");
                            activity.setInspection_name(activityObj.has("fld_obs_inspection_type") ? activityObj.optString("fld_obs_inspection_type") : "");
                            activity.setCategory_if_others(activityObj.has("fld_other_obser_cat") ? activityObj.optString("fld_other_obser_cat") : "");

                            //for sub category array
                            JSONArray arrSubList = activityObj.optJSONArray("fld_sub_cat");
                            StringBuilder stringBuilder = new StringBuilder();
                            StringBuilder stringBuilder1 = new StringBuilder();
                            // Ids and names are joined in the same pass, and entries whose id is
                            // "0" are dropped from both, so the two strings stay aligned by
                            // position. For example, ids [3, 0, 7] with names [a, b, c] give "3,7"
                            // and "a,c".
                            for (int j = 0; j < arrSubList.length(); j++) {
                                JSONObject jobject = arrSubList.getJSONObject(j);

                                String subID = jobject.optString("sub_category_id");
                                String subname = jobject.optString("sub_category_name");
                                if (!subID.equalsIgnoreCase("0")) {

                                    // A comma goes in only once the builder already holds text, so
                                    // there is no leading or trailing separator. If every entry is
                                    // skipped, the result is an empty string.
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append(",");
                                    }
                                    stringBuilder.append(subID);

                                    if (stringBuilder1.length() > 0) {
                                        stringBuilder1.append(",");
                                    }
                                    stringBuilder1.append(subname);
                                }
                            }
                            String subcategoryID = stringBuilder.toString();
                            String subcategoryName = stringBuilder1.toString();

                            activity.setFld_sub_category_name(subcategoryName);
                            activity.setFld_sub_category_id(subcategoryID);
                            activity.setAction_taken(activityObj.optString("action_taken"));
                            activity.setElasped_time(activityObj.optString("elapsedTime"));
                            activity.setVendorName(activityObj.optString("vendorName"));
                            activity.setFld_vendor_id(activityObj.optString("fld_vendor_id"));
                            activity.setFld_other_vendor_name(activityObj.optString("fld_other_vendor_name"));
                            activity.setFld_created_by_name(activityObj.optString("fld_created_by_name"));
                            activity.setFld_action_taken(activityObj.optString("fld_action_taken"));
                            activity.setHazard_type(activityObj.optString("fld_hazard_type"));
                            activity.setSite_engineer(activityObj.optString("fld_site_engg"));
                            activity.setProject_manager(activityObj.optString("fld_project_manager"));
                            activity.setObservation_date_time(activityObj.optString("fld_observation_date"));
                            activity.setObservation_type(activityObj.optString("fld_Observation_type"));
                            activity.setObservation_follow_up_id(activityObj.optString("fld_observation_followup_id"));
                            activity.setCreated_date(activityObj.optString("fld_creared_date"));
                            activity.setFld_category_name(activityObj.optString("fld_category_name"));
                            activity.setFld_category_id(activityObj.optString("fld_category_id"));
                            activity.setRisk_severity_type(activityObj.optString("fld_risk_severity_type"));
                            activity.setProcessed_action_to_be_taken(activityObj.optString("fld_processed_action_to_be_taken"));
                            activity.setExpected_resolution_date(activityObj.optString("fld_expected_resolution_date"));
                            activity.setFld_expected_resolution_time(activityObj.optString("fld_expected_resolution_time"));
                            activity.setCreated_by(activityObj.optString("fld_created_by"));
                            activity.setFld_floor_id(activityObj.optString("fld_floor_id"));
                            activity.setFld_floor_name(activityObj.optString("fld_floor_name"));

                            String ehsObservation = activityObj.optString("fld_ehs_observation");
                            activity.setEhs_observation(ehsObservation);
                            activity.setRisk_rate(activityObj.optString("fld_risk_rate"));
                            String status = activityObj.optString("fld_status");
                            activity.setStatus(status);
                            // Same reason as above: a new list per observation keeps rows from
                            // pointing at one shared image list.
                            arrImage = new ArrayList<>();
                            JSONArray imageArray = activityObj.optJSONArray("images");
                            // A missing or non-array "images" value leaves the list empty instead
                            // of failing.
                            if (imageArray != null) {
                                for (int k = 0; k < imageArray.length(); k++) {
                                    String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArray.get(k).toString();
                                    Log.e(TAG, image_path + " ");
                                    arrImage.add(image_path);
                                }

                            }
                            activity.setImages(arrImage);

                            //code for assigned towards  image
                            JSONArray imageArrayForAssignedTo = activityObj.optJSONArray("actionTakenImages");
                            // When there are no action-taken images, the observation still gets an
                            // empty list, never null.
                            if (imageArrayForAssignedTo != null) {
                                for (int k = 0; k < imageArrayForAssignedTo.length(); k++) {
                                    // Action-taken images use the same folder prefix as the
                                    // observation images.
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArrayForAssignedTo.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    arrImageForAssignedTo.add(image_path_for_assigned_to);
                                }
                            }
                            activity.setImagesForAssignedTo(arrImageForAssignedTo);

                            //code start for ehs images
                            JSONArray imageArrayForEHS = activityObj.optJSONArray("actionTakenEHSImages");
                            // When there are no EHS images, an empty list is still set on the
                            // model.
                            if (imageArrayForEHS != null) {
                                for (int k = 0; k < imageArrayForEHS.length(); k++) {
                                    // EHS action images also use the same folder prefix.
                                    String imageForEHS = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArrayForEHS.get(k).toString();
                                    Log.e(TAG, imageForEHS + " ");
                                    arrImageForEHS.add(imageForEHS);
                                }
                            }
                            activity.setImagesForEHS(arrImageForEHS);

                            Log.e(TAG, "status=" + status + ",obser=" + ehsObservation);
                            activity.setModified_date(activityObj.optString("fld_modified_date"));
                            activity.setObservation_number(activityObj.optString("fld_observation_no"));
                            activity.setOther_location(activityObj.optString("fld_other_location"));

                            observationListModelArrayList.add(activity);
                        }
                        // Unlike the MSR list, this adapter is always replaced, even when "list"
                        // is empty, so an empty page shows an empty list.
                        adapter = new ObservationListAapter(NotificationReceivedActivity.this, observationListModelArrayList,onClickListenerForObservation);

                        activityRecycler.setAdapter(adapter);

                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // RETRY has no handler body, so tapping it only dismisses the snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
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
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                // Tapping RETRY here only dismisses the snackbar.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        activity_request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(activity_request);

        requestQueue.getCache().clear();
    }

    /**
     * Fetches the approval list from the given URL, keeps the entries for this screen's approval
     * level, and shows them in the recycler. The dialog and layout must be set up before this is
     * called, since both callbacks use them.
     */
    public void  getApprovalList (final String APPROVAL_URL)
    {
        StringRequest request=new StringRequest(APPROVAL_URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try
                {

                    System.out.println("Approval URL::: " + APPROVAL_URL);

                    JSONObject object=new JSONObject(response);

                    // The status is compared without regard to case, so "Success" also counts.
                    if(object.getString("status").equalsIgnoreCase("success"))
                    {
                        JSONArray jsonArray=object.getJSONArray("sitePmActvityList");

                        System.out.println("arraySize:::"+jsonArray.length());

                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject=jsonArray.getJSONObject(i);

                            // QA approval shows level 2 entries, everything else level 1
                            String type = androidUrl.equalsIgnoreCase("qaapproval") ?
                                    "level 2" : "level 1";

                            // Only entries whose approval status matches the level for this screen
                            // are kept; a missing status gives "" and never matches.
                            if(jsonObject.optString("Approvalstatus","").equalsIgnoreCase(type))
                            {
                                ActivityData activityData=new ActivityData();
                                activityData.setLocation_id(jsonObject.optString("location_id",""));
                                activityData.setElement_id(jsonObject.optString("element_id",""));
                                activityData.setLayout_id(jsonObject.optString("layout_id",""));
                                activityData.setStructure_id(jsonObject.optString("structure_id",""));
                                // ActionDescription and programgroup use getString, so a record
                                // without them ends parsing of the whole response, not just that
                                // record.
                                activityData.setActivityDesc(jsonObject.getString("ActionDescription"));
                                activityData.setStartDate(jsonObject.optString("startdate", ""));
                                activityData.setEndDate(jsonObject.optString("enddate", ""));
                                activityData.setProgramGroup(jsonObject.getString("programgroup"));
                                // The key carries a trailing space and must match the server field
                                // exactly; getString throws when it is absent, which drops the
                                // whole list into the JSONException branch.
                                activityData.setTransName(jsonObject.getString("transformation "));
                                activityData.setLeaderName(jsonObject.optString("projectleader", ""));
                                activityData.setPlannedquantity(jsonObject.optString("planqty", "0"));
                                String actualQty = jsonObject.optString("actuaqty", "0");
                                // The server may send the literal text "null", which optString
                                // returns as is; it is stored as "0" so the quantity stays
                                // numeric.
                                if (actualQty.equalsIgnoreCase("null")){
                                    activityData.setActualquantity("0");
                                }else {
                                    activityData.setActualquantity(actualQty);
                                }
                                activityData.setStatusId(jsonObject.optString("actionstatusid", ""));
                                activityData.setSerialNo(jsonObject.optString("snoid", ""));
                                activityData.setActivityId(jsonObject.optString("programactionid", ""));
                                activityData.setRate(jsonObject.optString("rate", "0"));

                                // For any screen other than qaapproval or sitepm the last updated
                                // actual is never set.
                                if (androidUrl.equalsIgnoreCase("qaapproval")){
                                    activityData.setLastUpdatedActual(jsonObject.optString("sitepmupdatedqty","0"));
                                }else if (androidUrl.equalsIgnoreCase("sitepm")){
                                    activityData.setLastUpdatedActual(jsonObject.optString("lastupdatedqty","0"));
                                }

                                activityData.setApprovalStatus(jsonObject.optString("Approvalstatus","0"));
                                activityData.setBalanceQty(jsonObject.optString("balanceqty","0"));

                                activityData.setFollowupId(jsonObject.optString("followupid","0"));
                                activityData.setMonthlyPlanQty(jsonObject.optString("monthlyPlanQty","0"));
                                activityData.setDailyPlanQty(jsonObject.optString("dailyPlanQty","0"));
                                activityData.setMonthlyExecuted(jsonObject.optString("monthlyExecuted","0"));
                                activityData.setPlanTillDate(jsonObject.optString("planTillDate","0"));
                                activityData.setRemarks(jsonObject.optString("remarks", ""));
                                activityData.setUnit(jsonObject.optString("unit", ""));

                                ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList = new ArrayList<>();
                                ArrayList<SubContractorApprovalModel> contractorApprovalModelArrayList2 = new ArrayList<>();

                                // Without subContractorDetails both lists stay empty but are still
                                // set on the record.
                                if (jsonObject.has("subContractorDetails")){

                                    JSONArray subContractorArray = jsonObject.getJSONArray("subContractorDetails");
                                    if (subContractorArray != null && subContractorArray.length() > 0){
                                        for (int s = 0; s < subContractorArray.length(); s++){
                                            JSONObject subontrctrJSON = subContractorArray.getJSONObject(s);

                                            String  fld_qty = subontrctrJSON.optString("fld_qty");
                                            String  subcontractorname = subontrctrJSON.optString("subcontractorname");
                                            String  fld_remark = subontrctrJSON.optString("fld_remark");
                                            String  fld_created_by = subontrctrJSON.optString("fld_created_by");
                                            String  subcontractor_type = subontrctrJSON.optString("subcontractor_type");
                                            String  fld_workmen_count = subontrctrJSON.optString("fld_workmen_count");
                                            String  subcontractorid = subontrctrJSON.optString("subcontractorid");
                                            String  fld_workmen_hrs = subontrctrJSON.optString("fld_workmen_hrs");
                                            String  fld_program_id = subontrctrJSON.optString("fld_program_id");
                                            String  createdbyname = subontrctrJSON.optString("createdbyname");

                                            SubContractorApprovalModel subContractorApprovalModel =
                                                    new SubContractorApprovalModel();

                                            subContractorApprovalModel.setQty(fld_qty);
                                            subContractorApprovalModel.setSubcontractorname(subcontractorname);
                                            subContractorApprovalModel.setRemark(fld_remark);
                                            subContractorApprovalModel.setCreated_By(fld_created_by);
                                            subContractorApprovalModel.setSubcontractor_type(subcontractor_type);
                                            subContractorApprovalModel.setWorkmen_count(fld_workmen_count);
                                            subContractorApprovalModel.setSubcontractorid(subcontractorid);
                                            subContractorApprovalModel.setWorkmen_hrs(fld_workmen_hrs);
                                            subContractorApprovalModel.setProgram_id(fld_program_id);
                                            subContractorApprovalModel.setCreatedbyname(createdbyname);

                                            // the first four entries go to the first list, the rest to the second
                                            if (s <= 3){
                                                // Indexes 0 to 3 land here, so this list holds at
                                                // most four entries; an array of six puts indexes 4
                                                // and 5 in the second list.
                                                subContractorApprovalModelArrayList.add(subContractorApprovalModel);
                                            }else {
                                                contractorApprovalModelArrayList2.add(subContractorApprovalModel);
                                            }
                                        }
                                    }


                                }

                                activityData.setContractorApprovalModelArrayList2(contractorApprovalModelArrayList2);
                                activityData.setSubContractorApprovalModelArrayList(subContractorApprovalModelArrayList);
                                activityData.setDelayReason_name(jsonObject.optString("delayRegionName", ""));
                                activityData.setTimeStamp(jsonObject.optString("updateDateStamp", ""));

                                activityData.setWbsCode(jsonObject.optString("wbscode", ""));
                                activityData.setLabourCount(jsonObject.optString("labourCount", ""));
                                activityData.setLabourManHours(jsonObject.optString("manHour", ""));
                                activityData.setDelayReason(jsonObject.optString("delayRegion", ""));
                                activityData.setApprovalFollowUpId(jsonObject.optString("program_action_followup_id", ""));
                                activityData.setBackDateEntry(jsonObject.optString("back_date_entry","0"));

                                activityData.setFilneName(jsonObject.optString("fileName", ""));
                                activityData.setFileUrl(jsonObject.optString("attachmentUrl", ""));
                                activityData.setFilePath(jsonObject.optString("file_path", ""));
                                // Entries are appended to the existing activityList, which this
                                // method never clears, so calling it again adds to the entries
                                // already loaded.
                                activityList.add(activityData);
                            }
                        }

                        // The loading dialog is dismissed on every path: success, non-success
                        // status, parse failure and network error.
                        loadingDialog.dismiss();

                        Log.e("ActivitySize:",String.valueOf(activityList.size()));

                        // This runs even when no entry passed the filter, so the empty message is
                        // shown in that case.
                        setDAta(activityList);

                    }else {

                        // A status other than "success" only closes the dialog; the list and the
                        // message keep their current state.
                        loadingDialog.dismiss();

                    }
                }
                catch (JSONException e)
                {
                    loadingDialog.dismiss();
                    e.printStackTrace();

                    // Parse failures use a short snackbar, while connection failures below stay
                    // until dismissed.
                    Snackbar snackbar=Snackbar.make(baseLayout,"Error loading content!", Snackbar.LENGTH_SHORT);
                    // Context.getColor exists only from API 23, so on older devices the snackbar
                    // keeps its default background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                loadingDialog.dismiss();
                Log.e("VolleyError",error.toString());

                Snackbar snackbar=Snackbar.make(baseLayout,"Could not connect to server!", Snackbar.LENGTH_INDEFINITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                snackbar.show();

            }
        });
        // The 180000 ms timeout applies to each attempt, and the default retry count and backoff
        // still apply on top of it.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES ,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is built on every call instead of reusing a shared one.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    void setDAta(ArrayList<ActivityData> activityList)
    {
        // An empty list hides the recycler and shows the error text; no adapter is attached in
        // that case.
        if(activityList.size()==0)
        {
            activityRecycler.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);

        }else {

            // A new adapter is built on each call, with the current click listener and screen type
            // passed in.
            activityAdapter = new ApprovalActivityAdapter(getApplicationContext(),activityList,onClickListener,type);
            activityRecycler.setAdapter(activityAdapter);
            activityAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onBackPressed()
    {
        // When the screen was opened from a push notification there is no earlier screen to return
        // to, so project selection is started with the user, project list, base URL and permission
        // it expects.
        if (getIntent().hasExtra("pushnotification"))
        {
            Intent intent=new Intent(NotificationReceivedActivity.this, ProjectSelection.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("user",users);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            // FLAG_ACTIVITY_CLEAR_TOP brings back a project selection screen already in the back
            // stack and removes the screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
            {
                // Opened from inside the app, closing this screen is enough to return to the
                // screen that opened it.
                finish();
            }
    }


    class SortByAscending implements Comparator<InspectionModel>
    {

        @Override
        public int compare(InspectionModel o1, InspectionModel o2)
        {
            // Both dates must parse as ints or parseInt throws. The difference gives ascending
            // order, e.g. 20 and 15 give 5, so the first sorts after the second.
            return Integer.parseInt(o1.getInspection_date())-Integer.parseInt(o2.getInspection_date());
        }
    }

    class NewestFirst implements java.util.Comparator<InspectionModel> {
        /**
         * One SimpleDateFormat is held per comparator instance; it keeps parse state, so one
         * instance should not be shared across threads.
         */
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");

        @Override
        public int compare(InspectionModel inspectionModel, InspectionModel t1) {
            try {
                // The arguments are parsed in reverse order, so the newest creation date sorts
                // first. Both strings must match the pattern, e.g. "2000-01-01 10:00:00.0".
                return f.parse(t1.getCreation_date()).compareTo(f.parse(inspectionModel.getCreation_date()));
            } catch (ParseException e) {
                // A date that fails to parse is rethrown unchecked, so the sort that called this
                // comparator aborts instead of placing the entry somewhere.
                throw new IllegalArgumentException(e);
            }
        }
    }
}
