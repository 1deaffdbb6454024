package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.nortavex.Adapter.EHSAwarenessListAdapter;
import com.nortavex.Adapter.MsrStatusAdapter;
import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.SystemLayerAuditAdapter;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Adapter.TrainingStatusAapter;
import com.nortavex.Models.EHSAwarenessModel;
import com.nortavex.Models.QualityData;
import com.nortavex.Models.SystemAuditModel;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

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
     */
    private boolean loading = true;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;


    String curr_status = "";
    String req_flag = "";
    /**
     * Row ids are kept as strings and start at "0", not empty.
     */
    String rowId = "0";
    String tranId = "";
    String rowId2 = "0";
    String flag = "0";

    // Adapter
    QualityAapter qualityAapter;
    DSRStatusAdapter dsrStatusAdapter;
    NcrStatusAdapter ncrStatusAdapter;
    RecyclerView activityRecycler;
    ApprovalActivityAdapter activityAdapter;
    ArrayList<String> imgCreated1List;
    ArrayList<QualityData> qualityDataArrayList;
    ObservationListAapter adapter;
    Dialog loadingDialog;
    private String TAG = getClass().getSimpleName();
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
    Users users;
    ArrayList<String> attendiesArrayList;
    DismissDialog dismissDialog;
    Webservice webservice;
    ArrayList<Investigation> investigationList;
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    WorkPermitAdapter workPermitAdapter;
    ArrayList<WorkPermitModel> workPermitModelArrayList;
    List<FuelRequisition> reqList;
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

    String projectId = "";
    String androidUrl = "";

    int type;
    private ArrayList<ParticipantsModel> masterlist3;

    String projectIdforScout = "";

    String inspection_row_id = "";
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


}
