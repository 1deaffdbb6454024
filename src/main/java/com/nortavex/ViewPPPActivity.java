/*
 * Shows a read-only detail screen for one PPP request record passed in the launching intent's
 * extras. onCreate inflates the layout into the base class's drawer, reads the extras into fields,
 * then calls initialize. initialize binds the views and sets up the lists, then calls setdata.
 * setdata fills text, attachment strips and item grids from the record, then chooses which
 * approval cards and which of three item grids show, based on the two approval statuses and
 * whether the signed-in user's name matches an approver. Views must be bound before setdata runs,
 * and setdata needs the record and user from the extras.
 */
package com.nortavex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses mDrawerLayout and tittleText from BaseActivity. Shows data only: nothing here writes the
 * record back.
 */
public class ViewPPPActivity extends BaseActivity {
    CoordinatorLayout baseLayout;
    TextView tv_name,tv_other_name,ppe_txt_appproved,tv_cont_name,tv_remarks_approved2,tv_remarks_approved,tv_qw_date_and_time,tv_target_date,tv_remarks;
    /**
     * The record on screen, read from the "pppModel" extra. setdata takes every value it shows
     * from this object.
     */
    PPPData qualityData;
    ArrayList<String> imgCreatedList;
    ArrayList<String> imgApprovalList;
    ArrayList<String> imgFollowUpList;
    RecyclerView recyclerView,recyclerView_follow_up,recyclerView_ppe,recyclerView_ppe_approve,recyclerView_ppe_approve_store,imageLayout_approved;
    CardView ehs_approval,card_view_follow_up,card_view_approval_reject,store_approval;
    LinearLayout ll_observation;
    Dialog loadingDialog;
    /**
     * Keeps its initial value unless the extras carry a "BASE_URL" entry.
     */
    String BASE_URL = "";
    Calendar calendar,calendar_target_date;
    StringBuilder sb;
    private TextView tv_mom_title;
    /**
     * The first field is reassigned for each attachment list in setdata. Each RecyclerView keeps
     * its own reference to the adapter it was given, so reassigning the field does not detach
     * earlier strips.
     */
    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter,scoutAndFeedbackImgViewAdapter2,scoutAndFeedbackImgViewAdapter3;
    Projects projects;
    ArrayList<NameAndIdModel> listdata;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    TextView tv_activity;
    TextView tv_subactivity;
    TextView tv_status_approval1;
    TextView tv_status_approval2,ppp_req_txt;
    TextView tv_area_in_charge;
    TextView tv_floor_location_details;
    TextView tv_other_location;
    TextView tv_observation;
    TextView tv_action_remarks;
    TextView tv_date_time;
    TextView tv_action_taken;
    TextView tv_site_location_details;
    TextView tv_observation_or_quality_risk;
    TextView tv_mom_number;
    TextView tv_action_date_and_time;
    TextView attendiesName;


    /**
     * Filled from the "status" extra. It stays at its initial value when there are no extras.
     */
    String status ="";
    /**
     * Starts as an empty list in initialize and is replaced by the record's master count list when
     * that list is non-empty.
     */
    private List<PPPMaster> kitlist;
    /**
     * One adapter instance is shared by all three item grids. setdata leaves at most one of those
     * grids visible in each status branch.
     */
    private PPPAdapter adapter;


    /**
     * Handed to PPPAdapter for item clicks. The cast needs the clicked view's tag to be a
     * RecyclerView.ViewHolder, or it throws ClassCastException.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to an adapter position.
            int pos = holder.getAdapterPosition();
            adapter.getItem(pos);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, then added at index 0. A DrawerLayout expects
        // its main content to be the first child, with drawers after it.
        View childView = ((LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_view_ppp, null, false);
        mDrawerLayout.addView(childView, 0);
        tittleText.setText("Detail View");
        Bundle bundle = getIntent().getExtras();
        // Without extras, every field below keeps its default, and setdata still reads
        // qualityData.
        if(bundle!=null){
            // The two-argument getString returns the current BASE_URL when the key is missing.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast: the extra must hold an ArrayList of Projects, or a
            // ClassCastException follows when an element is used.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            qualityData = (PPPData) bundle.getSerializable("pppModel");
        }
        // Must run after the extras are read, because setdata reads qualityData and users.
        initialize();
    }

    /**
     * Binds each view by id and gives every RecyclerView a layout manager before setdata attaches
     * adapters. A RecyclerView with no layout manager lays out nothing.
     */
    private void initialize(){

        listdata = new ArrayList<>();
        tv_mom_title = (TextView) findViewById(R.id.tv_mom_title);
        tv_name = (TextView) findViewById(R.id.name_txt);
        ll_observation = (LinearLayout) findViewById(R.id.ll_observation);
        card_view_approval_reject = (CardView) findViewById(R.id.card_view_approval_reject);
        card_view_follow_up = (CardView) findViewById(R.id.card_view_follow_up);
        imageLayout_approved = (RecyclerView) findViewById(R.id.imageLayout_approved_2);
        tv_cont_name = (TextView) findViewById(R.id.contr_name);
        kitlist = new ArrayList<>();
        sb = new StringBuilder();
        // Nested scrolling is turned off so the horizontal strips and grids scroll with the
        // enclosing screen rather than on their own.
        imageLayout_approved.setNestedScrollingEnabled(false);
        // Horizontal strip for the first approver's attachments (getFldA1Attachment in setdata).
        imageLayout_approved.setLayoutManager(new LinearLayoutManager(ViewPPPActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView_ppe = (RecyclerView) findViewById(R.id.recyclerView_ppp);
        recyclerView_ppe_approve = (RecyclerView) findViewById(R.id.recyclerView_ppp_approve);
        recyclerView_ppe_approve_store = (RecyclerView) findViewById(R.id.recyclerView_ppp_approve_store);
        store_approval = (CardView) findViewById(R.id.card_view_approval_2);
        ehs_approval = (CardView) findViewById(R.id.card_view_approval1);
        tv_status_approval1 = (TextView) findViewById(R.id.tv_status_approval1);
        tv_status_approval2 = (TextView) findViewById(R.id.tv_status_approval2);
        ppp_req_txt = (TextView) findViewById(R.id.text_pp_req);
        recyclerView.setNestedScrollingEnabled(false);
        ppe_txt_appproved = (TextView) findViewById(R.id.ppe_txt_appproved);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_remarks_approved = (TextView) findViewById(R.id.tv_remarks_approved);
        tv_remarks_approved2 = (TextView) findViewById(R.id.tv_remarks_approved_2);
        // The view id says "imageLayout_approved", but this strip shows the second approver's
        // attachments (getFldA2Attachment).
        recyclerView_follow_up = (RecyclerView) findViewById(R.id.imageLayout_approved);
        recyclerView_follow_up.setNestedScrollingEnabled(false);
        recyclerView_follow_up.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_ppe.setNestedScrollingEnabled(false);
        // Two-column grids of PPP items. Only one of the three is left visible, depending on
        // approval state.
        recyclerView_ppe.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_ppe_approve.setNestedScrollingEnabled(false);
        recyclerView_ppe_approve.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_ppe_approve_store.setNestedScrollingEnabled(false);
        recyclerView_ppe_approve_store.setLayoutManager(new GridLayoutManager(this, 2));
        tv_other_name = (TextView) findViewById(R.id.name_txt);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        calendar = Calendar.getInstance();
        calendar_target_date = Calendar.getInstance();
        tv_qw_date_and_time = (TextView) findViewById(R.id.tv_qw_date_and_time);
        tv_target_date = (TextView) findViewById(R.id.tv_target_date);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        setdata();
    }

    /**
     * Fills text fields directly from the record, attaches image and item adapters when their
     * lists have entries, then sets card and grid visibility through an if/else chain where the
     * first matching branch wins. The status and approver strings are used with equalsIgnoreCase
     * as receivers, so they must be non-null.
     */
    private void setdata(){
        tv_cont_name.setText(qualityData.getFldContractorName());
        tv_qw_date_and_time.setText(qualityData.getCreated_date());
        tv_remarks.setText(qualityData.getFldCRemarks());
        tv_mom_title.setText(qualityData.getFldCreatedBy());
        tv_name.setText(qualityData.getFldProgramName());
        tv_remarks_approved.setText(qualityData.getFldA1Remarks());
        tv_remarks_approved2.setText(qualityData.getFldA2Remarks());
        imgCreatedList = new ArrayList<>();
        imgApprovalList = new ArrayList<>();
        imgFollowUpList = new ArrayList<>();
        // The empty lists made just above are replaced by the getter results. Each strip gets an
        // adapter only when its list is non-null and non-empty; otherwise it keeps no adapter and
        // shows nothing.
        imgCreatedList = qualityData.getFldCreatorImage();
        if(imgCreatedList!=null &&imgCreatedList.size()>0){
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, imgCreatedList);
            recyclerView.setAdapter(scoutAndFeedbackImgViewAdapter);
        }
        imgApprovalList = qualityData.getFldA1Attachment();
        if(imgApprovalList!=null &&imgApprovalList.size()>0){
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, imgApprovalList);
            imageLayout_approved.setAdapter(scoutAndFeedbackImgViewAdapter);
        }
        imgFollowUpList = qualityData.getFldA2Attachment();
        if(imgFollowUpList!=null &&imgFollowUpList.size()>0){
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, imgFollowUpList);
            recyclerView_follow_up.setAdapter(scoutAndFeedbackImgViewAdapter);
        }
        // With a null or empty master list, no grid gets an adapter, and adapter stays null for
        // the click listener.
        if(qualityData.getMasterCountList()!=null && qualityData.getMasterCountList().size()>0){
            kitlist = qualityData.getMasterCountList();
            adapter = new PPPAdapter(ViewPPPActivity.this, kitlist,onClickListener);
            recyclerView_ppe.setAdapter(adapter);
            recyclerView_ppe_approve.setAdapter(adapter);
            recyclerView_ppe_approve_store.setAdapter(adapter);
        }

        // The second approver's outcome is checked first and overrides everything after it.
        // Approved and Rejected both show both approval cards and the store grid for any user. For
        // example, a second status of "REJECTED" matches the next branch, since the comparison
        // ignores case.
        if (qualityData.getFldA2Status().equalsIgnoreCase("Approved")) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.VISIBLE);
            recyclerView_ppe.setVisibility(View.GONE);
            recyclerView_ppe_approve_store.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve.setVisibility(View.GONE);
            ppe_txt_appproved.setVisibility(View.GONE);
            ppp_req_txt.setVisibility(View.GONE);
            tv_status_approval2.setText(qualityData.getFldA2Status());
            tv_status_approval1.setText(qualityData.getFldA1Status());
        }
        else if (qualityData.getFldA2Status().equalsIgnoreCase("Rejected")) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.VISIBLE);
            recyclerView_ppe.setVisibility(View.GONE);
            recyclerView_ppe_approve_store.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve.setVisibility(View.GONE);
            ppe_txt_appproved.setVisibility(View.GONE);
            ppp_req_txt.setVisibility(View.GONE);
            tv_status_approval2.setText(qualityData.getFldA2Status());
            tv_status_approval1.setText(qualityData.getFldA1Status());
        }

        else if (qualityData.getFldA1Status().equalsIgnoreCase("Approved")&& qualityData.getFldApprover1().equalsIgnoreCase(users.getName())) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.GONE);
            recyclerView_ppe.setVisibility(View.GONE);
            recyclerView_ppe_approve.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve_store.setVisibility(View.GONE);
            ppp_req_txt.setVisibility(View.GONE);
            tv_status_approval1.setText(qualityData.getFldA1Status());

        }
        else if (qualityData.getFldA1Status().equalsIgnoreCase("Approved")&&qualityData.getFldA2Status().equalsIgnoreCase("Approved")&& qualityData.getFldApprover1().equalsIgnoreCase(users.getName())) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.GONE);
            recyclerView_ppe.setVisibility(View.GONE);
            recyclerView_ppe_approve.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve_store.setVisibility(View.GONE);
            ppp_req_txt.setVisibility(View.GONE);
            tv_status_approval1.setText(qualityData.getFldA2Status());
            tv_status_approval1.setText(qualityData.getFldA2Status());
        }
        else if (qualityData.getFldA1Status().equalsIgnoreCase("Rejected")&& qualityData.getFldApprover1().equalsIgnoreCase(users.getName())) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.GONE);
            recyclerView_ppe.setVisibility(View.GONE);
            recyclerView_ppe_approve.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve_store.setVisibility(View.GONE);
            ppp_req_txt.setVisibility(View.GONE);
            tv_status_approval1.setText(qualityData.getFldA1Status());
        }

        else if (!qualityData.getFldA2Status().equalsIgnoreCase("Approved") && qualityData.getFldApprover2().equalsIgnoreCase(users.getName())) {
            ehs_approval.setVisibility(View.VISIBLE);
            store_approval.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve_store.setVisibility(View.VISIBLE);
            recyclerView_ppe_approve.setVisibility(View.GONE);
            recyclerView_ppe.setVisibility(View.GONE);
            tv_status_approval2.setText(qualityData.getFldA2Status());
            tv_status_approval1.setText(qualityData.getFldA1Status());
        }
    }

}
