/*
 * Displays a single observation read-only by copying each field of an ObservationListModel, passed
 * under "transporterData", into labels. The update button is hidden. onCreate does all the work in
 * order: it inflates the layout into the inherited drawer layout, looks up the views, reads the
 * shared project, user, permission and base URL extras, and then fills the views from the model.
 * Optional rows are hidden when their value is missing. Those rows are inspection, activity,
 * category if others, action taken, job code, observation type and category. Three horizontal
 * lists show the model's image lists, and a vertical list shows the split sub-category names.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.ObservationSubCategoryAdapter;

import java.util.ArrayList;

public class ObservationFormViewActivity extends BaseActivity {
    /**
     * recycler_view_create shows the model's getImages() list, and recycler_view_assign_to shows
     * getImagesForAssignedTo(). Both scroll sideways.
     */
    RecyclerView recycler_view_create,recycler_view_assign_to;
    RecyclerView recycler_view_ehs_approval;
    RecyclerView recycler_view_sub_category;

    //variables--------------------------------
    String base_url;
    Projects projects;
    String status = "";
    //------------Views-------------------------
    ImageView back_btn;
    Button update_btn;
    TextView  tv_ehs_observation , tv_jobId , tv_observation_type , tv_hazard_type , tv_category , tv_unsafe_act_or_condition , tv_process_action_to_be_taken ,
            tv_action_taken , tv_time_expected_resolution , tv_date_expected_resolution , tv_area_or_location ,
            tv_other_location , tv_status , tv_ehs_observation_date_time ,tv_exposure_type , tv_assign_to;
    TextView tv_vendor_name , tv_risk_rating ,  tv_other_vendor_name, tv_created_by, tv_risk_probability_type ,tv_project_manager ,tv_risk_severity_type;
    TextView tv_inspection_name, tv_activity_name, tv_category_if_others, tv_floor;
    Users users;
    LinearLayout ll_activity_name , ll_inspection_name, ll_observation_category ,ll_action_taken, ll_sub_category , ll_observation_type , ll_job_code , ll_category_if_others;

    /**
     * These hold the model's own image lists, and each is handed to its own FilePathAdapter
     * further down.
     */
    ArrayList<String> arrayList;
    ArrayList<String> arrayListforAssignTo;
    ArrayList<String> arrayListforEhsApproval;

    ObservationSubCategoryAdapter observationSubCategoryAdapter;

    Permission permission;
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setting activity layout
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_observation_form_view, null, false);
        // As on the dashboard, the inflated layout goes in at index 0 of the inherited
        // mDrawerLayout, ahead of any existing children.
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Observation" );

        ll_activity_name = (LinearLayout) findViewById(R.id.ll_activity_name);
        ll_observation_type = (LinearLayout) findViewById(R.id.ll_observation_type);
        ll_observation_category = (LinearLayout) findViewById(R.id.ll_observation_category);
        update_btn = (Button) findViewById(R.id.update_btn);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        ll_inspection_name = (LinearLayout) findViewById(R.id.ll_inspection_name);
        ll_job_code = (LinearLayout) findViewById(R.id.ll_job_code);
        tv_created_by = (TextView) findViewById(R.id.tv_created_by);
        ll_sub_category = (LinearLayout) findViewById(R.id.ll_sub_category);
        tv_category_if_others = (TextView) findViewById(R.id.tv_category_if_others);
        tv_inspection_name = (TextView) findViewById(R.id.tv_inspection_name);
        tv_activity_name = (TextView) findViewById(R.id.tv_activity_name);
        ll_category_if_others = (LinearLayout) findViewById(R.id.ll_category_if_others);
        recycler_view_create = (RecyclerView)findViewById(R.id.recycler_view_create);
        //set layout for arrange attachingments horizontally
        recycler_view_create.setLayoutManager(new LinearLayoutManager(ObservationFormViewActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        ll_action_taken = (LinearLayout) findViewById(R.id.ll_action_taken);

        recycler_view_sub_category = (RecyclerView)findViewById(R.id.recycler_view_sub_category);
        //sub categories are listed vertically
        recycler_view_sub_category.setLayoutManager(new LinearLayoutManager(ObservationFormViewActivity.this));

        recycler_view_assign_to = (RecyclerView)findViewById(R.id.recycler_view_assign_to);
        //set layout for arrange attachingments horizontally
        recycler_view_assign_to.setLayoutManager(new LinearLayoutManager(ObservationFormViewActivity.this,
                LinearLayoutManager.HORIZONTAL, false));

        recycler_view_ehs_approval = (RecyclerView)findViewById(R.id.recycler_view_ehs_approval);
        //set layout for arrange attachingments horizontally
        recycler_view_ehs_approval.setLayoutManager(new LinearLayoutManager(ObservationFormViewActivity.this,
                LinearLayoutManager.HORIZONTAL, false));

        //setting up back button action
        back_btn = (ImageView) findViewById(R.id.back_btn);
        tv_other_vendor_name = (TextView) findViewById(R.id.tv_other_vendor_name);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_unsafe_act_or_condition = (TextView) findViewById(R.id.tv_unsafe_act_or_condition);
        tv_vendor_name = (TextView) findViewById(R.id.tv_vendor_name);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Hidden because this screen only displays data; no click handler is ever attached to this
        // button.
        update_btn.setVisibility(View.GONE);
        tv_status = (TextView) findViewById(R.id.tv_status);

        // Kept to read the "transporterData" model further down; the other extras are read through
        // getExtras().
        Intent intent = getIntent();

        //getting data from Intents and Created the required object passes in previous activity_____________________startHere
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // base_url is still null here, so a missing "BASE_URL" key leaves it null.
            base_url = extras.getString("BASE_URL",base_url);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }

        //initializing views
        tv_assign_to = (TextView) findViewById(R.id.tv_assign_to);
        tv_jobId =(TextView) findViewById(R.id.tv_jobId);
        tv_project_manager = (TextView) findViewById(R.id.tv_project_manager);
        tv_risk_rating = (TextView) findViewById(R.id.tv_risk_rating);
        tv_process_action_to_be_taken = (TextView) findViewById(R.id.tv_process_action_to_be_taken);
        tv_date_expected_resolution = (TextView) findViewById(R.id.tv_date_expected_resolution);
        tv_area_or_location = (TextView) findViewById(R.id.tv_area_or_location);
        tv_other_location = (TextView) findViewById(R.id.tv_other_location);
        tv_action_taken = (TextView) findViewById(R.id.tv_action_taken);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_risk_severity_type = (TextView) findViewById(R.id.tv_risk_severity_type);
        tv_hazard_type = (TextView) findViewById(R.id.tv_hazard_type);
        tv_time_expected_resolution = (TextView) findViewById(R.id.tv_time_expected_resolution);

        tv_exposure_type = (TextView) findViewById(R.id.tv_exposure_type);
        tv_risk_probability_type = (TextView) findViewById(R.id.tv_risk_probability_type);
        tv_observation_type = (TextView) findViewById(R.id.tv_observation_type);
        tv_ehs_observation_date_time = (TextView) findViewById(R.id.tv_ehs_observation_date_time);
        tv_ehs_observation = (TextView) findViewById(R.id.tv_ehs_observation);

        //observation passed in by the previous screen
        ObservationListModel observationListModel = (ObservationListModel)
                intent.getSerializableExtra("transporterData");
        // With no model in the intent, every view keeps the text and visibility set by the layout.
        if (observationListModel != null) {

            // Each optional row is set in both branches, so its visibility depends on the model
            // alone and not on the layout default. A value made only of spaces counts as present
            // here, unlike the category-if-others check below, which trims first.
            if (observationListModel.getInspection_name() != null && !observationListModel.getInspection_name().isEmpty()) {
                tv_inspection_name.setText(observationListModel.getInspection_name());
                ll_inspection_name.setVisibility(View.VISIBLE);
            } else
                ll_inspection_name.setVisibility(View.GONE);

            if (observationListModel.getActivity_name() != null && !observationListModel.getActivity_name().isEmpty()) {
                tv_activity_name.setText(observationListModel.getActivity_name());
                ll_activity_name.setVisibility(View.VISIBLE);
            } else ll_activity_name.setVisibility(View.GONE);

            // Trimmed before the empty test, so a value of "  " hides this row.
            if (observationListModel.getCategory_if_others() != null && !observationListModel.getCategory_if_others().trim().isEmpty()) {
                tv_category_if_others.setText(observationListModel.getCategory_if_others());
                ll_category_if_others.setVisibility(View.VISIBLE);
            } else
                ll_category_if_others.setVisibility(View.GONE);

            tv_assign_to.setText(observationListModel.getSite_engineer());

            tv_project_manager.setText(observationListModel.getProject_manager());
            tv_risk_rating.setText(observationListModel.getRisk_rate());
            tv_created_by.setText(observationListModel.getFld_created_by_name());

            //coloring risk ratings
            if (observationListModel.getRisk_rate() != null && !observationListModel.getRisk_rate().isEmpty()) {
                // A colour is applied only to a non-empty rating, and the test ignores case. High
                // uses NotStarted, Medium uses orange, and anything else, such as "Low" or
                // "Critical", uses Closed. A null or empty rating keeps the layout's colour.
                if (observationListModel.getRisk_rate().equalsIgnoreCase("High"))
                    tv_risk_rating.setTextColor(getResources().getColor(R.color.NotStarted));
                else if (observationListModel.getRisk_rate().equalsIgnoreCase("Medium"))
                    tv_risk_rating.setTextColor(getResources().getColor(R.color.orange));
                else
                    tv_risk_rating.setTextColor(getResources().getColor(R.color.Closed));
            }
            // Row visibility follows getAction_taken, while the text shown inside the row is set
            // later from getFld_action_taken.
            if (observationListModel.getAction_taken() != null && !observationListModel.getAction_taken().isEmpty()) {
                ll_action_taken.setVisibility(View.VISIBLE);

            } else {
                ll_action_taken.setVisibility(View.GONE);
            }
            // The job code row appears only when there is an observation number, and its text is
            // filled further down from that same field.
            if (observationListModel.getObservation_number() != null && !observationListModel.getObservation_number().isEmpty()) {
                ll_job_code.setVisibility(View.VISIBLE);

            } else {
                ll_job_code.setVisibility(View.GONE);
            }
            tv_unsafe_act_or_condition.setText(observationListModel.getUnsafe_act());

            // When the name is null or empty this block is skipped, and the sub-category row keeps
            // whatever visibility the layout gives it.
            if (observationListModel.getFld_sub_category_name() != null && observationListModel.getFld_sub_category_name().length() > 0) {

                // One comma-separated string becomes one list row per piece. For example,
                // "Scaffold,Ladder" gives two rows. Pieces are not trimmed, so "A, B" gives "A"
                // and " B".
                String arr[] = observationListModel.getFld_sub_category_name().split( "," );

                if (arr != null && arr.length > 0){
                    ll_sub_category.setVisibility(View.VISIBLE);
                    observationSubCategoryAdapter = new ObservationSubCategoryAdapter(
                            ObservationFormViewActivity.this, arr);
                    recycler_view_sub_category.setAdapter(observationSubCategoryAdapter);
                }
            }
            tv_date_expected_resolution.setText(observationListModel.getExpected_resolution_date());
            tv_time_expected_resolution.setText(observationListModel.getFld_expected_resolution_time());
            tv_area_or_location.setText(observationListModel.getLocation());
            tv_other_location.setText(observationListModel.getOther_location());
            if (observationListModel.getObservation_type()!=null&&!observationListModel.getObservation_type().isEmpty()){
                tv_observation_type.setText(observationListModel.getObservation_type());
                ll_observation_type.setVisibility(View.VISIBLE);
            } else ll_observation_type.setVisibility(View.GONE);

            tv_risk_severity_type.setText(observationListModel.getRisk_severity_type());
            tv_vendor_name.setText(observationListModel.getVendorName());
            tv_hazard_type.setText(observationListModel.getHazard_type());

            //Setting Category And it's Visibility
            if (observationListModel.getFld_category_name() != null && !observationListModel.getFld_category_name().isEmpty()) {
                ll_observation_category.setVisibility(View.VISIBLE);
                tv_category.setText(observationListModel.getFld_category_name());
            } else ll_observation_category.setVisibility(View.GONE);

            tv_other_vendor_name.setText(observationListModel.getFld_other_vendor_name());
            tv_floor.setText(observationListModel.getFld_floor_name());


            //to check value of exposure type
            if (observationListModel.getExposure_type() != null && !observationListModel.getExposure_type().isEmpty()) {
                // A suffix is added, so "3" shows as "3 person". When the value is null or empty,
                // the view keeps the layout's text.
                tv_exposure_type.setText(observationListModel.getExposure_type() + " person");
            }
            tv_jobId.setText(observationListModel.getObservation_number());
            tv_action_taken.setText(observationListModel.getFld_action_taken());
            tv_process_action_to_be_taken.setText(observationListModel.getProcessed_action_to_be_taken());
            tv_risk_probability_type.setText(observationListModel.getProbability_type());
            tv_ehs_observation.setText(observationListModel.getEhs_observation());

            // Status "0" shows as Open, and any other value, such as "1", shows as Closed.
            // getStatus must not return null here, because equalsIgnoreCase is called on its
            // result.
            if ((observationListModel.getStatus()).equalsIgnoreCase("0"))
                tv_status.setText("Open");
            else tv_status.setText("Closed");
            // Date and time set .............start--->
            tv_ehs_observation_date_time.setText(observationListModel.getObservation_date_time());
            // Date and time set .............end--->
            if (observationListModel.getImages() != null) {
                // Each image list gets its own FilePathAdapter over the model's list. When a list
                // is null, that recycler is left without an adapter and shows no items.
                arrayList = observationListModel.getImages();
                FilePathAdapter attachedFileAdapter = new FilePathAdapter(
                        ObservationFormViewActivity.this, arrayList);
                recycler_view_create.setAdapter(attachedFileAdapter);
            }

            if (observationListModel.getImagesForAssignedTo() != null) {
                arrayListforAssignTo = observationListModel.getImagesForAssignedTo();
                FilePathAdapter attachedFileAdapter = new FilePathAdapter(
                        ObservationFormViewActivity.this, arrayListforAssignTo);
                recycler_view_assign_to.setAdapter(attachedFileAdapter);
            }

            // Same pattern for the approval-stage images, which use getImagesForEHS().
            if (observationListModel.getImagesForEHS() != null) {
                arrayListforEhsApproval = observationListModel.getImagesForEHS();
                FilePathAdapter attachedFileAdapter = new FilePathAdapter(
                        ObservationFormViewActivity.this, arrayListforEhsApproval);
                recycler_view_ehs_approval.setAdapter(attachedFileAdapter);
            }
        }
    }
}
