/*
 * Shows a read-only detail screen for one quality walkdown record, which arrives as a serialized
 * QualityData in the launching intent's extras under "qualityModel". onCreate attaches the
 * inflated layout to the inherited drawer layout, reads the extras, then calls initialize, which
 * binds every view and sets up three horizontal image lists before calling setdata to fill them
 * from qualityData. Order matters: setdata needs the views bound by initialize, and both need
 * qualityData taken from the extras. Finally the record's own status decides which of the
 * follow-up and approval cards are made visible.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.QualityData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Builds on BaseActivity, whose mDrawerLayout and tittleText are used in onCreate to host this
 * screen's content and set its title.
 */
public class ViewQualityWalkdownActivity extends BaseActivity{


    /**
     * Starts empty and is replaced only when the extras carry a "BASE_URL" entry.
     */
    String BASE_URL="";
    Projects projects;
    CoordinatorLayout baseLayout;
    StringBuilder sb;
    Calendar calendar,calendar_target_date;

    Permission permission;
    Users users;
    String status="";

    TextView tv_qw_date_and_time, tv_site_location_details,tv_floor_location_details,tv_observation_or_quality_risk,tv_area_in_charge, tv_target_date,tv_remarks;

    /**
     * Image lists for the record's creation, follow-up and approval stages, each fed to its own
     * adapter and RecyclerView in setdata.
     */
    ArrayList<String> imgCreatedList,imgFollowUpList,imgApprovalList;

    TextView tv_activity,tv_subactivity,tv_date_time,tv_mom_number;
    QualityData qualityData;
    CardView card_view_follow_up,card_view_approval_reject;

    private TextView tv_mom_title;
    TextView tv_action_taken, tv_action_remarks, tv_action_date_and_time, tv_remarks_approved,tv_observation,tv_other_location,tv_other_name;
    LinearLayout ll_observation;
    Dialog loadingDialog;
    RecyclerView recyclerView,recyclerView_follow_up,imageLayout_approved;
    ArrayList<Projects> projectList;
    TextView attendiesName;
    /**
     * Adapters for the creation, follow-up and approval image lists, in that order.
     */
    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter,scoutAndFeedbackImgViewAdapter2,scoutAndFeedbackImgViewAdapter3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The content is inflated with no parent and then added at index 0, so it becomes the
        // drawer layout's first child and is drawn beneath any children added after it.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_view_quality_walkdown, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Detail View");
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The two-argument getString returns the current empty value when the key is absent,
            // so BASE_URL is never set to null here.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users)bundle.getSerializable("users");
            projectList = (ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission=(Permission)bundle.getSerializable("permission");
            // This status comes from the extras, while the card visibility below reads the status
            // stored on qualityData itself.
            status = bundle.getString("status");
            qualityData=(QualityData) bundle.getSerializable("qualityModel");
        }
        // Must run after the extras are read, because initialize ends by calling setdata, which
        // reads qualityData.
        initialize();

        // Status "1" shows only the follow-up card; "2" or "3" show both the follow-up and
        // approval cards; any other value leaves both cards as the layout defines them.
        if(qualityData.getStatus().equalsIgnoreCase("1")){ //in follow up stage need to show follow up details
            card_view_follow_up.setVisibility(View.VISIBLE);

        }
       else if(qualityData.getStatus().equalsIgnoreCase("2") || qualityData.getStatus().equalsIgnoreCase("3") ){
            //show follow up details along with approval details
            card_view_follow_up.setVisibility(View.VISIBLE);
            card_view_approval_reject.setVisibility(View.VISIBLE);
        }
    }



    private void initialize(){

        tv_activity = (TextView) findViewById(R.id.tv_activity);
        tv_subactivity = (TextView) findViewById(R.id.tv_subactivity);
        tv_mom_title = (TextView)findViewById(R.id.tv_mom_title);
        ll_observation = (LinearLayout)findViewById(R.id.ll_observation);
        card_view_approval_reject=(CardView)findViewById(R.id.card_view_approval_reject);
        card_view_follow_up=(CardView)findViewById(R.id.card_view_follow_up);
        tv_action_taken = (TextView)findViewById(R.id.tv_action_taken);
        imageLayout_approved=(RecyclerView)findViewById(R.id.imageLayout_approved);
        attendiesName=(TextView)findViewById(R.id.attenddiest_list);
        sb=new StringBuilder();
        // Each image list scrolls horizontally and has nested scrolling turned off, so it does not
        // take vertical scroll gestures from the enclosing screen; the other two lists are set up
        // the same way.
        imageLayout_approved.setNestedScrollingEnabled(false);
        imageLayout_approved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_observation=(TextView)findViewById(R.id.tv_observation);
        tv_remarks_approved = (TextView)findViewById(R.id.tv_remarks_approved);
        recyclerView_follow_up=(RecyclerView)findViewById(R.id.recyclerView_follow_up);
        recyclerView_follow_up.setNestedScrollingEnabled(false);
        recyclerView_follow_up.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_action_date_and_time = (TextView)findViewById(R.id.tv_action_date_and_time);
        tv_action_remarks = (TextView)findViewById(R.id.tv_action_remarks);
        tv_date_time=(TextView)findViewById(R.id.tv_date_time);
        tv_other_name=(TextView)findViewById(R.id.other_name_txt);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        calendar= Calendar.getInstance();

        tv_other_location=(TextView)findViewById(R.id.tv_other_location);
        tv_mom_number=(TextView)findViewById(R.id.tv_mom_ref_number);
        calendar_target_date =  Calendar.getInstance();
        tv_qw_date_and_time = (TextView)findViewById(R.id.tv_qw_date_and_time);
        tv_site_location_details = (TextView)findViewById(R.id.tv_site_location_details);
        tv_floor_location_details = (TextView)findViewById(R.id.tv_floor_location_details);
        tv_observation_or_quality_risk = (TextView)findViewById(R.id.tv_observation_or_quality_risk);
        tv_area_in_charge = (TextView)findViewById(R.id.tv_area_in_charge);
        tv_target_date = (TextView)findViewById(R.id.tv_target_date);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);

        // Called last, once every view that setdata writes to has been bound.
        setdata();


    }


    private void setdata(){
        tv_activity.setText(qualityData.getActivity_name());
        tv_subactivity.setText(qualityData.getSub_activity_name());
        try {
            // The four action fields are filled only when an action type exists and is not "For
            // Info", ignoring case; a null type or "For Info" sends all four to NA.
            if(qualityData.getAction_type()!=null && !qualityData.getAction_type().equalsIgnoreCase("For Info")){
                    // A null action-taken text is shown as "NA"; the same holds for the
                    // action date and observation remarks below.
                    if (qualityData.getFld_action_taken() != null && !qualityData.getFld_action_taken().equalsIgnoreCase("")) {
                         tv_action_taken.setText(qualityData.getFld_action_taken());
                    }else {
                       tv_action_taken.setText("NA");
                    }

                    // Whether the remark is shown depends on the action-taken text, not on the
                    // remark, so a remark paired with empty action text shows NA.
                    if (qualityData.getFld_action_taken() != null && !qualityData.getFld_action_taken().isEmpty()) {
                        tv_action_remarks.setText(qualityData.getAction_taken_remark());
                    }else {
                        tv_action_remarks.setText("NA");
                    }

                    if (qualityData.getFld_action_date_time() != null && !qualityData.getFld_action_date_time().equalsIgnoreCase("")) {
                        // Converts a 24-hour value to 12-hour form with a day-first date, so a
                        // time of 14:05 is shown as 02:05 PM.
                        tv_action_date_and_time.setText(Constants.convertDateFormat(qualityData.getFld_action_date_time(),"yyyy-MM-dd HH:mm","dd-MM-yyyy hh:mm a"));
                    }else {
                        tv_action_date_and_time.setText("NA");
                    }
                    if (qualityData.getFld_observation_remarks() != null && !qualityData.getFld_observation_remarks().equalsIgnoreCase("")) {
                        tv_remarks_approved.setText(qualityData.getFld_observation_remarks());
                    }else {
                        tv_remarks_approved.setText("NA");
                    }
            }
            else {
                tv_action_taken.setText("NA");
                tv_action_remarks.setText("NA");
                tv_action_date_and_time.setText("NA");
                tv_remarks_approved.setText("NA");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tv_mom_title.setText(qualityData.getMom_title());
        loadingDialog = new Dialog(this);
        // The observation section is revealed only for non-empty text; otherwise its visibility
        // stays as the layout defines it.
        if (qualityData.getFld_observation_taken() != null  && !qualityData.getFld_observation_taken().isEmpty() ) {
            ll_observation.setVisibility(View.VISIBLE);
            tv_observation.setText(qualityData.getFld_observation_taken());
        }

        imgCreatedList = qualityData.getImgCreatedList();
        // A null list leaves that RecyclerView without an adapter, so nothing is shown for that
        // stage; the same holds for the two lists below.
        if(imgCreatedList!=null){
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, imgCreatedList);
            recyclerView.setAdapter(scoutAndFeedbackImgViewAdapter);
        }
        imgFollowUpList=qualityData.getArr_follow_up_img();
        if(imgFollowUpList!=null){
            scoutAndFeedbackImgViewAdapter2 = new ScoutAndFeedbackImgViewAdapter(this, imgFollowUpList);
            recyclerView_follow_up.setAdapter(scoutAndFeedbackImgViewAdapter2);
        }
        imgApprovalList=qualityData.getArr_approval_img();
        if(imgApprovalList!=null){
            scoutAndFeedbackImgViewAdapter3 = new ScoutAndFeedbackImgViewAdapter(this, imgApprovalList);
            imageLayout_approved.setAdapter(scoutAndFeedbackImgViewAdapter3);
        }


        // Attendees are joined with a comma and space, so ["A", "B"] shows as "A, B"; a null or
        // empty list keeps the layout's text.
        if(qualityData.getArr_attendies()!=null && qualityData.getArr_attendies().size()>0) {
            String attendies = TextUtils.join(", ", qualityData.getArr_attendies());
            attendiesName.setText(attendies);
        }

        // Each date conversion has its own try block, so one bad value does not stop the fields
        // that follow; the extra Exception catch also covers any other failure the conversion
        // throws.
        try {
            tv_date_time.setText(Constants.convertDateFormat(qualityData.getFld_date_time(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the same 24-hour to 12-hour conversion as the action date above.
            tv_qw_date_and_time.setText(Constants.convertDateFormat(qualityData.getQw_date_time(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_site_location_details.setText(qualityData.getFld_tower_name());
        tv_floor_location_details.setText(qualityData.getFld_floor_name());
        tv_observation_or_quality_risk.setText(qualityData.getFld_observation());
        tv_area_in_charge.setText(qualityData.getFld_area_incharge_name());
        try {
            // A target date of "0000-00-00" is handled like a missing one and shows NA rather than
            // being converted.
            if(qualityData.getFld_target_date()!=null && !qualityData.getFld_target_date().isEmpty() && !qualityData.getFld_target_date().equalsIgnoreCase("0000-00-00") ) {
                tv_target_date.setText(Constants.convertDateFormat(qualityData.getFld_target_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
            }
            else {
                tv_target_date.setText("NA");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_remarks.setText(qualityData.getCreater_remarks());

        // The other name is set only when non-empty, whereas the other location and reference
        // number below are set unconditionally.
        if(qualityData.getOtherName()!=null && !qualityData.getOtherName().isEmpty()){
           tv_other_name.setText(qualityData.getOtherName());
        }
        tv_other_location.setText(qualityData.getOther_location());
        tv_mom_number.setText(qualityData.getMom_number());

    }





}
