/*
 * Shows a read-only detail screen for one incident investigation that arrives as a serialized
 * extra on the launching Intent. onCreate inflates the screen into the inherited drawer, binds its
 * views and reads the extras. It then fills the text fields and hides each optional row whose
 * value is missing or holds a placeholder. Witness, injured-person, root-cause and
 * corrective-action entries are shown by inflating one row layout per list item and appending it
 * to a container. When the investigation's current status is "1", getdata fetches follow-up
 * details from the server, started either by onCreate or by the DroidNet connectivity callback,
 * and the shared dataRequested flag lets only the first of the two start it.
 */
package com.nortavex;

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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.CorrectiveAndPreventiveActionModel;
import com.nortavex.Models.WitnessModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mDrawerLayout and tittleText, which onCreate uses, and implements
 * DroidListener so that DroidNet reports connectivity changes to onInternetConnectivityChanged.
 */
public class ViewInvestigationActivity extends BaseActivity implements DroidListener {

    /**
     * Value text views for the incident and investigation fields. onCreate binds each one and
     * fills it either from the Investigation extra or, for the follow-up fields, from the server
     * response parsed in getdata.
     */
    TextView incident_type_txt, incident_time_txt, cause_of_incident_txt, incident_type_new_txt, incident_description, incident_date_time, tv_witness_txt,
            is_there_any_loss_or_damage_to_any_property_txt, reported_by_txt, investigated_by_txt, reporting_date_txt, reporting_time_txt,long_term_corrective_action_txt,
            investigation_date_and_time_textview, short_term_corrective_action_txt, floor_txt, name_of_first_aider_txt, has_incident_been_reported_to_govt_txt, has_injured_person_taken_to_hospital_txt,
            immediate_corrective_action_txt, incident_date_txt, injured_person_txt, corective_action_txt;
    ImageView back_btn;
    TextView investigation_number, location_txt;
    /**
     * Row containers. Optional single-value rows are switched between VISIBLE and GONE depending
     * on whether their value is present. The list containers (witness, injured person, the two
     * root-cause branches and corrective action) instead receive one inflated child row per item.
     */
    LinearLayout mainBranch_ll, otherBranch_ll, witnessLayout, injuredPersonLayout, long_term_corrective_ll,rootCauseLayout, typeOfInjuryLayout,
            bodyPartInjuryLayout, activity_type_ll, dateOfJoinedTheOrganizationLayout, ll_name_of_injured_person, correctiveActionLayout, otherLocLoyout,
            reasonOfInjuryLayout, ageLayout, dateOfBirthLayout, workActivityTypeLayout, nameOfFirstAiderLayout, ll_hasIncidentBeenReportedToGovtAuthority,
            immediateCorrectiveActionLayout, ll_cause_of_incident,nameOfContractorLayout,ll_taken_to_hospital,
            ll_floor,designationLayout,ll_damage_to_environment,ll_incident_number,treatmentDateLayout,main_root_cause_layout,corective_and_preventive_layout,
            im_root_cause_layout,person_responsible_layout,inm_root_cause_layout;
    /**
     * Built and styled in onCreate. getdata's failure paths pass it to
     * dismissDialog.dismissProgressDialog.
     */
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * projectId is a query parameter in getdata. It is taken from the extras when the screen is
     * opened with a "fromNotification" extra, and from the Projects extra otherwise. androidUrl is
     * only assigned on the notification path.
     */
    String projectId = "", androidUrl = "";
    TextView root_cause_txt, reason_of_injury_txt, age_txt, doj_txt, dob_txt, body_part_injury_txt, type_of_injury_txt,
            activity_type_txt, name_of_injured_person_txt, name_of_contractor_txt,designation_txt,treatment_date_txt,
            tv_investigation_report,other_loc_txt,tv_corrective_action_heading,main_root_cause_txt,im_root_cause_txt,
            inm_root_cause_txt,persson_responible_txt;
    /**
     * Projects extra. It supplies projectId whenever no "fromNotification" extra is present, so it
     * must be non-null in that case.
     */
    Projects projects;
    CardView card_view_investigation, card_witness, card_injured_person,card_view_corrective_preventive_action;
    TextView tv_print_final_investigation_images_text, tv_print_images_text;
    /**
     * Mirrors the latest value DroidNet passed to onInternetConnectivityChanged and stays false
     * until the first report arrives.
     */
    private boolean isConnected = false;
    /**
     * Set just before getdata is called, by onCreate or by the connectivity callback, so the
     * follow-up request is issued at most once per activity instance.
     */
    private boolean dataRequested = false;
    Users users;
    private DroidNet mDroidNet;
    /**
     * Source of every statically shown field. onCreate calls its getters without a null check, so
     * the "investigation" extra must be present.
     */
    Investigation investigation;
    /**
     * Server root that getdata prefixes to its endpoint path. onCreate also compares it against
     * fixed roots to decide which injury-reason getter is displayed. It stays "" if the extra is
     * missing.
     */
    String BASE_URL = "";
    /**
     * Image path lists taken from the Investigation: incident images and final-investigation
     * (follow-up) images. Each one backs both a FilePathAdapter and one of the zoom click
     * listeners below, which look up entries by position.
     */
    ArrayList<String> arrayListForImg, arrayListForFinalInvestigationImg;
    ArrayList<Projects> projectList;
    String status = "";
    Permission permission;
    int view_img = 0,view_img_for_investigation = 0;
    LinearLayout short_term_corrective_action_ll;
    RecyclerView recycler_view_create;
    RecyclerView recycler_view_investigation;
    ArrayList<InvestigationRootCauseModel> investigationRootCauseOneModelArrayList;
    ArrayList<InvestigationRootCauseModel> investigationRootCauseTwoModelArrayList;
    /**
     * Rebuilt as a new list for every element of the server's "list" array in getdata, then handed
     * to addCorrectivePreventiveAction.
     */
    List<CorrectiveAndPreventiveActionModel> correctiveAndPreventiveActionModelList;

    /**
     * Log tag taken from the runtime class's simple name, so a subclass would log under its own
     * name.
     */
    private String TAG=getClass().getSimpleName();

    /**
     * Opens ZoomActivity for an incident image. Clicks on anything other than an ImageView are
     * ignored. The view's tag is cast to Integer and used as an index into arrayListForImg, so
     * whoever attaches this listener must tag the view with a valid position.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                // For example, a tag of 2 sends the third path of arrayListForImg to ZoomActivity
                // under the "image" key.
                int position = (Integer) v.getTag();
                Intent intent = new Intent(ViewInvestigationActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForImg.get(position));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + position);
            }
        }
    };

    /**
     * Same zoom behaviour as onClickListener, but it indexes arrayListForFinalInvestigationImg,
     * the follow-up image list, so each listener must be attached only to images drawn from its
     * own list.
     */
    View.OnClickListener onClickListenerForInvestigation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int position = (Integer) v.getTag();
                Intent intent = new Intent(ViewInvestigationActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForFinalInvestigationImg.get(position));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + position);
            }
        }
    };

    /**
     * Binds views, reads the extras, fills every field that comes from the Investigation object
     * and, for status "1", starts the follow-up fetch if a connection is already known. Views must
     * be bound before the extras are applied, because the visibility blocks below write to them
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is inflated without a parent and inserted at index 0 of the inherited drawer
        // layout, which puts it ahead of the drawer's existing children.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_view_investigation,
                null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Investigation");

        ll_cause_of_incident = findViewById(R.id.ll_cause_of_incident);
        tv_witness_txt = findViewById(R.id.tv_witness_txt);
        has_injured_person_taken_to_hospital_txt = findViewById(R.id.has_injured_person_taken_to_hospital_txt);
        back_btn = findViewById(R.id.back_btn);
        card_witness = findViewById(R.id.card_witness);
        injured_person_txt = findViewById(R.id.injured_person_txt);
        card_injured_person = findViewById(R.id.card_injured_person);
        tv_corrective_action_heading = findViewById(R.id.tv_corrective_action_heading);
        ll_damage_to_environment = findViewById(R.id.ll_damage_to_environment);
        designation_txt = findViewById(R.id.investigationCreate_designation);
        otherLocLoyout = findViewById(R.id.ll_other_loc);
        ll_taken_to_hospital = findViewById(R.id.ll_taken_to_hospital);
        card_view_corrective_preventive_action=findViewById(R.id.card_view_corrective_preventive_action);
        correctiveActionLayout = findViewById(R.id.investigationCreate_correctiveactionLayout);
        ll_hasIncidentBeenReportedToGovtAuthority = findViewById(R.id.ll_has_incident_been_reported_to_govt_authority);

        immediateCorrectiveActionLayout = findViewById(R.id.ll_immediate_corrective_action);
        dateOfJoinedTheOrganizationLayout = findViewById(R.id.ll_date_of_joined_the_organization);
        ll_incident_number = findViewById(R.id.ll_incident_number);
        is_there_any_loss_or_damage_to_any_property_txt = findViewById(R.id.is_there_any_loss_or_damage_to_any_property_txt);
        has_incident_been_reported_to_govt_txt = findViewById(R.id.investigationCreate_has_the_incident_been_reported_to_govt);
        immediate_corrective_action_txt = findViewById(R.id.investigationCreate_immediate_corrective_action);
        name_of_first_aider_txt = findViewById(R.id.investigationCreate_name_of_first_aider);
        nameOfFirstAiderLayout = findViewById(R.id.ll_name_of_first_aider);
        dob_txt = findViewById(R.id.investigationCreate_date_of_joined_the_organization);
        treatment_date_txt = findViewById(R.id.investigationCreate_treatment_date);
        treatmentDateLayout = findViewById(R.id.ll_treatment_date);
        injuredPersonLayout = findViewById(R.id.investigationCreate_injuredPersonLayout);
        root_cause_txt = findViewById(R.id.investigationCreate_rootcause);
        reason_of_injury_txt = findViewById(R.id.investigationCreate_reason_of_injury);
        short_term_corrective_action_ll = findViewById(R.id.short_term_corrective_action_layout);

        long_term_corrective_ll = findViewById(R.id.long_term_corrective_action_layout);

        bodyPartInjuryLayout = findViewById(R.id.ll_body_part_injury);
        typeOfInjuryLayout = findViewById(R.id.ll_type_of_injury);
        rootCauseLayout = findViewById(R.id.ll_root_cause);

        // Registering with the DroidNet singleton here, before investigation is assigned from the
        // extras, is why onInternetConnectivityChanged checks investigation for null.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        nameOfContractorLayout = findViewById(R.id.ll_contractor);
        body_part_injury_txt = findViewById(R.id.investigationCreate_bodyPartInjury);
        designationLayout = findViewById(R.id.ll_designation);
        reasonOfInjuryLayout = findViewById(R.id.ll_reason_of_injury);
        ll_floor=findViewById(R.id.ll_floor);
        type_of_injury_txt = findViewById(R.id.investigationCreate_typeOfInjury);
        age_txt = findViewById(R.id.investigationCreate_age);
        doj_txt = findViewById(R.id.investigationCreate_date_of_joined_the_organization);
        ageLayout = findViewById(R.id.ll_age);
        dob_txt = findViewById(R.id.investigationCreate_dob);
        dateOfBirthLayout = findViewById(R.id.ll_date_of_birth);
        ll_name_of_injured_person = findViewById(R.id.ll_name_of_injured_person);
        im_root_cause_layout = findViewById(R.id.im_root_cause_layout);
        inm_root_cause_layout = findViewById(R.id.inm_root_cause_layout);
        main_root_cause_layout = findViewById(R.id.main_root_cause_layout);
        corective_and_preventive_layout = findViewById(R.id.corective_and_preventive_layout);
        person_responsible_layout = findViewById(R.id.person_responsible_layout);

        main_root_cause_txt = findViewById(R.id.main_root_cause_txt);
        im_root_cause_txt = findViewById(R.id.im_root_cause_txt);
        inm_root_cause_txt = findViewById(R.id.inm_root_cause_txt);
        persson_responible_txt = findViewById(R.id.person_responsible_txt);
        corective_action_txt = findViewById(R.id.corective_and_preventive_txt);


        name_of_injured_person_txt = findViewById(R.id.investigationCreate_nameOfInjuredPerson);
        workActivityTypeLayout = findViewById(R.id.ll_activity_type);
        activity_type_txt = findViewById(R.id.investigationCreate_activityType);
        activity_type_ll = findViewById(R.id.ll_activity_type);
        floor_txt = findViewById(R.id.investigationCreate_floor);
        name_of_contractor_txt = findViewById(R.id.investigationCreate_nameOfContractor);
        tv_investigation_report = findViewById(R.id.tv_investigation_report);

        //Recyclerview of images
        recycler_view_create = findViewById(R.id.recycler_view_create);
        other_loc_txt = findViewById(R.id.investigationCreate_other_loc);
        // Horizontal list for the incident images; its adapter is set later, once arrayListForImg
        // is known.
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //Text Of investigation images
        card_view_investigation = findViewById(R.id.card_view_investigation);
        tv_print_final_investigation_images_text = findViewById(R.id.tv_print_final_investigation_images_text);
        tv_print_images_text = findViewById(R.id.tv_print_images_text);

        //For investigation images
        recycler_view_investigation = findViewById(R.id.recycler_view_investigation);
        // Horizontal list for the final-investigation images, filled from getFollowUpImg further
        // down.
        recycler_view_investigation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The toolbar back arrow behaves exactly like the system back action.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Extras carry serialized model objects under fixed keys. The launching screen must use
        // the same keys, or the fields below remain at their defaults.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            investigation = (Investigation) extras.getSerializable("investigation");
            // Passing BASE_URL as the default keeps the "" initial value when the key is absent.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status=extras.getString("status");
        }
        // A non-null "fromNotification" string selects the notification path, where projectId and
        // androidUrl come straight from the extras. Otherwise projectId is read from the Projects
        // object.
        if (extras.getString("fromNotification") != null) {
            projectId = extras.getString("projectId");
            androidUrl = extras.getString("androidUrl");
        } else {
            projectId = projects.getProjectId();
        }

        // The loading dialog gets a transparent window background, so only the content of
        // loadingdialog_layout is drawn, and the user can cancel it.
        loadingDialog = new Dialog(this);
        baseLayout = findViewById(R.id.investigationCreate_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        incident_type_txt = findViewById(R.id.investigationCreate_incidentType);
        incident_time_txt = findViewById(R.id.incident_time_textview);
        incident_description = findViewById(R.id.incident_description);
        incident_date_time = findViewById(R.id.investigationCreate_reportingTime);
        reported_by_txt = findViewById(R.id.reported_by_textview);
        investigated_by_txt = findViewById(R.id.investigated_by_textview);
        reporting_date_txt = findViewById(R.id.reporting_date_textview);
        investigation_date_and_time_textview = findViewById(R.id.investigation_date_and_time_textview);
        short_term_corrective_action_txt = findViewById(R.id.short_term_corrective_action_textview);
        long_term_corrective_action_txt = findViewById(R.id.long_term_corrective_action_textview);

        investigationRootCauseOneModelArrayList = new ArrayList<>();
        investigationRootCauseTwoModelArrayList = new ArrayList<>();
        mainBranch_ll = findViewById(R.id.investigationCreate_mainBranch_ll);
        otherBranch_ll = findViewById(R.id.investigationCreate_otherBranch_ll);
        cause_of_incident_txt = findViewById(R.id.cause_of_incident_txt);
        incident_date_txt = findViewById(R.id.incident_date_textview);
        incident_type_new_txt = findViewById(R.id.incident_type_new_txt);
        // Incident type is set with no presence check, unlike the optional rows that follow.
        incident_type_txt.setText(investigation.getIncident_type());
        reporting_time_txt = findViewById(R.id.reporting_time_textview);
        location_txt = findViewById(R.id.investigationCreate_location);

        // Only the floor row's visibility is decided here. Its text is assigned further down,
        // together with the other unconditional fields.
        if (investigation.getFloor_name() != null && !investigation.getFloor_name().isEmpty()) {
            ll_floor.setVisibility(View.VISIBLE);
        } else {
            ll_floor.setVisibility(View.GONE);
        }

        // Root cause is trimmed before the emptiness check, so a value of only spaces hides the
        // row. Checks that do not trim, such as the floor one, would still show such a value.
        if (investigation.getRoot_cause() != null && !investigation.getRoot_cause().trim().isEmpty()) {
            rootCauseLayout.setVisibility(View.VISIBLE);
            root_cause_txt.setText(investigation.getRoot_cause());
        } else {
            rootCauseLayout.setVisibility(View.GONE);
        }
        if (investigation.getImmediate_corrective_action() != null && !investigation.getImmediate_corrective_action().trim().isEmpty()) {
            immediate_corrective_action_txt.setText(investigation.getImmediate_corrective_action());
            immediateCorrectiveActionLayout.setVisibility(View.VISIBLE);
        } else {
            immediateCorrectiveActionLayout.setVisibility(View.GONE);
        }

        // The environment-damage answer is written into the view named for property loss; the row
        // shows whenever the value is non-empty.
        if (investigation.getIs_there_any_damage_to_environment() != null && !investigation.getIs_there_any_damage_to_environment().isEmpty()) {
            ll_damage_to_environment.setVisibility(View.VISIBLE);
            is_there_any_loss_or_damage_to_any_property_txt.setText(investigation.getIs_there_any_damage_to_environment());
        } else {
            ll_damage_to_environment.setVisibility(View.GONE);
        }

        // The first-aider row is hidden for null, empty, or the placeholder "Not Uploaded", which
        // is compared without regard to case.
        if (investigation.getFirstAiderName() != null && !investigation.getFirstAiderName().isEmpty() &&
                !investigation.getFirstAiderName().equalsIgnoreCase("Not Uploaded")) {
            name_of_first_aider_txt.setText(investigation.getFirstAiderName());
            nameOfFirstAiderLayout.setVisibility(View.VISIBLE);
        } else {
            nameOfFirstAiderLayout.setVisibility(View.GONE);
        }

        if (investigation.getIssue_been_reported_to_gov_authorities() != null && !investigation.getIssue_been_reported_to_gov_authorities().isEmpty()) {
            ll_hasIncidentBeenReportedToGovtAuthority.setVisibility(View.VISIBLE);
            has_incident_been_reported_to_govt_txt.setText(investigation.getIssue_been_reported_to_gov_authorities());
        } else {
            ll_hasIncidentBeenReportedToGovtAuthority.setVisibility(View.GONE);
        }

        // "0" counts as absent here, so an injury part name of "0" hides the row just as an empty
        // value does.
        if (investigation.getInjuryPartName() != null && !investigation.getInjuryPartName().isEmpty() && !investigation.getInjuryPartName().equalsIgnoreCase("0")) {
            body_part_injury_txt.setText(investigation.getInjuryPartName());
            bodyPartInjuryLayout.setVisibility(View.VISIBLE);
        } else {
            bodyPartInjuryLayout.setVisibility(View.GONE);
        }

        if (investigation.getDate_of_joined_the_organization() != null && !investigation.getDate_of_joined_the_organization().isEmpty()) {
            doj_txt.setText(investigation.getDate_of_joined_the_organization());
            dateOfJoinedTheOrganizationLayout.setVisibility(View.VISIBLE);
        } else {
            dateOfJoinedTheOrganizationLayout.setVisibility(View.GONE);
        }

        if (investigation.getTakenHospital() != null && !investigation.getTakenHospital().isEmpty()) {
            ll_taken_to_hospital.setVisibility(View.VISIBLE);
            has_injured_person_taken_to_hospital_txt.setText(investigation.getTakenHospital());
        } else {
            ll_taken_to_hospital.setVisibility(View.GONE);
        }


        // Only visibility is decided here. investigation_number is bound and given the incident
        // number later in onCreate.
        if (investigation.getIncident_number() != null && !investigation.getIncident_number().isEmpty()) {
            ll_incident_number.setVisibility(View.VISIBLE);
        } else {
            ll_incident_number.setVisibility(View.GONE);
        }

        if (investigation.getTreatmentDate() != null && !investigation.getTreatmentDate().isEmpty()) {
            treatment_date_txt.setText(investigation.getTreatmentDate());
            treatmentDateLayout.setVisibility(View.VISIBLE);
        } else {
            treatmentDateLayout.setVisibility(View.GONE);
        }

        // Whether the row shows depends only on getInjuryReason, but the text depends on BASE_URL.
        // When BASE_URL equals one of three fixed roots (an exact match, ignoring case, so a
        // missing trailing slash fails it), the raw injury reason is shown. For any other root,
        // getReason_of_injury_name is shown instead.
        if (investigation.getInjuryReason() != null && !investigation.getInjuryReason().isEmpty()) {
            if(BASE_URL.equalsIgnoreCase("https://portal.example/AppMain/")||
                    BASE_URL.equalsIgnoreCase("https://portal.example/Client/")||BASE_URL.equalsIgnoreCase("https://portal.example/ClientDev/")){
                reason_of_injury_txt.setText(investigation.getInjuryReason());
            }else {
                reason_of_injury_txt.setText(investigation.getReason_of_injury_name());

            }

            reasonOfInjuryLayout.setVisibility(View.VISIBLE);
        } else {
            reasonOfInjuryLayout.setVisibility(View.GONE);
        }


        if (investigation.getAge() != null && !investigation.getAge().isEmpty()) {
            age_txt.setText(investigation.getAge());
            ageLayout.setVisibility(View.VISIBLE);
        } else {
            ageLayout.setVisibility(View.GONE);
        }

        // As with body part, an injury type name of "0" is treated as absent.
        if (investigation.getInjurytypename() != null && !investigation.getInjurytypename().isEmpty()&&
                !investigation.getInjurytypename().equalsIgnoreCase("0")) {
            type_of_injury_txt.setText(investigation.getInjurytypename());
            typeOfInjuryLayout.setVisibility(View.VISIBLE);
        } else {
            typeOfInjuryLayout.setVisibility(View.GONE);
        }

        if (investigation.getVendor_name() != null && !investigation.getVendor_name().isEmpty()) {
            name_of_contractor_txt.setText(investigation.getVendor_name());
            nameOfContractorLayout.setVisibility(View.VISIBLE);
        } else {
            nameOfContractorLayout.setVisibility(View.GONE);
        }

        if (investigation.getDesignation() != null && !investigation.getDesignation().isEmpty()) {
            designation_txt.setText(investigation.getDesignation());
            designationLayout.setVisibility(View.VISIBLE);
        } else {
            designationLayout.setVisibility(View.GONE);
        }

        // "00-00-0000" is treated as no date of birth and hides the row.
        if (investigation.getDob() != null && !investigation.getDob().isEmpty() &&
                !investigation.getDob().equalsIgnoreCase("00-00-0000")) {
            dob_txt.setText(investigation.getDob());
            dateOfBirthLayout.setVisibility(View.VISIBLE);
        } else {
            dateOfBirthLayout.setVisibility(View.GONE);
        }

        if (investigation.getWork_activityname() != null && !investigation.getWork_activityname().isEmpty()) {
            activity_type_txt.setText(investigation.getWork_activityname());
            workActivityTypeLayout.setVisibility(View.VISIBLE);
        } else {
            workActivityTypeLayout.setVisibility(View.GONE);
        }

        // The injured person's name is trimmed before the check, so a value of only spaces hides
        // the row.
        if (investigation.getInjuredName() != null && !investigation.getInjuredName().trim().isEmpty()) {
            name_of_injured_person_txt.setText(investigation.getInjuredName());
            ll_name_of_injured_person.setVisibility(View.VISIBLE);
        } else {
            ll_name_of_injured_person.setVisibility(View.GONE);
        }

        if(investigation.getOther_loc_name()!=null && !investigation.getOther_loc_name().isEmpty()){
            other_loc_txt.setText(investigation.getOther_loc_name());
            otherLocLoyout.setVisibility(View.VISIBLE);
        }else {
            otherLocLoyout.setVisibility(View.GONE);
        }


        // These fields are always shown and are set without presence checks. The reporting-date
        // view receives the follow-up investigation date, and the reporting-time view receives the
        // reporting date. getdata later overwrites the reporting-time view with the server's
        // fld_reporting_time.
        location_txt.setText(investigation.getLocation());
        incident_time_txt.setText(investigation.getIncident_time());
        incident_description.setText(investigation.getIncident_desc());
        reported_by_txt.setText(investigation.getReported_by());
        investigation_number = findViewById(R.id.investigation_number_txt);
        witnessLayout = findViewById(R.id.investigationCreate_witnessLayout);
        incident_date_txt.setText(investigation.getIncident_date());
        reporting_date_txt.setText(investigation.getFollowup_investigation_date());
        reporting_time_txt.setText(investigation.getReporting_date());
        floor_txt.setText(investigation.getFloor_name());
        incident_date_time.setText(investigation.getReporting_date_time());

        // Status "0" hides the investigation card and its heading; any other value shows them.
        // getCurr_status is dereferenced directly, so it must be non-null.
        if (investigation.getCurr_status().equalsIgnoreCase("0")) {
            card_view_investigation.setVisibility(View.GONE);
            tv_investigation_report.setVisibility(View.GONE);
        } else {
            card_view_investigation.setVisibility(View.VISIBLE);
            tv_investigation_report.setVisibility(View.VISIBLE);
        }



        //Add images in recyclerview
        arrayListForImg = new ArrayList<String>();
        // The fresh list made just above is replaced by the getter's result. If that result is
        // null, no adapter is set and the incident image strip stays empty.
        arrayListForImg = investigation.getImages();
        if (arrayListForImg != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListForImg);
            recycler_view_create.setAdapter(filePathAdapter);
        }


        //Add Final investigation images in recyclerview
        arrayListForFinalInvestigationImg = new ArrayList<String>();
        // Same handling for the follow-up images: a null result leaves recycler_view_investigation
        // without an adapter.
        arrayListForFinalInvestigationImg = investigation.getFollowUpImg();
        if (arrayListForFinalInvestigationImg != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListForFinalInvestigationImg);
            recycler_view_investigation.setAdapter(filePathAdapter);
        }

        investigation_number.setText(investigation.getIncident_number());
        // The witness heading and card are made visible only when there is at least one witness.
        // Otherwise they keep whatever visibility the layout declares.
        if (investigation.getWitnessModelArrayList() != null && !investigation.getWitnessModelArrayList().isEmpty() &&
                investigation.getWitnessModelArrayList().size() > 0) {
            tv_witness_txt.setVisibility(View.VISIBLE);
            card_witness.setVisibility(View.VISIBLE);
            addWitnessData(investigation.getWitnessModelArrayList());
        }

        // Same rule for injured persons: with an empty or null list, the heading and card keep
        // their layout visibility and no rows are added.
        if (investigation.getInjuredPersonModelArrayList() != null && !investigation.getInjuredPersonModelArrayList().isEmpty() &&
                investigation.getInjuredPersonModelArrayList().size() > 0) {
            injured_person_txt.setVisibility(View.VISIBLE);
            card_injured_person.setVisibility(View.VISIBLE);
            addInjuredPersonData(investigation.getInjuredPersonModelArrayList());
        }


        // Only status "1" triggers the follow-up fetch; status "0" and any other value show only
        // the data carried in the extras.
        if (investigation.getCurr_status().equalsIgnoreCase("1")) {
            // getdata() runs here when isConnected is already true. Otherwise
            // onInternetConnectivityChanged requests it once a connection is reported.
            if (isConnected && !dataRequested) {
                // The flag is set before the call, so a connectivity report that arrives later
                // finds it true and does not start a second request.
                dataRequested = true;
                getdata();

            }

        }
    }

    /**
     * Fetches follow-up details with a GET to getInvestigationList, passing projectId and the
     * incident id as query parameters. Volley delivers the response on the main thread, so the
     * listeners update views directly. A "success" status fills follow-up rows and appends list
     * rows. Any other status, a parse exception or a network error each show a different Snackbar.
     */
    private void getdata() {
        String URL = BASE_URL + "getInvestigationList?projectId=" + projectId + "&incidentId=" + investigation.getIncident_id();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(string);
                    String status = jsonObject.getString("status");
                    // The status is compared without regard to case. A response without "status"
                    // or "list" throws JSONException, which the catch below turns into the "Error
                    // fetching activity data!" message.
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray list_array = jsonObject.getJSONArray("list");
                        if (list_array != null && list_array.length() > 0) {
                            // Each element of "list" writes into the same views. Single text
                            // fields therefore end up holding the last element's values, while the
                            // list sections append. For example, two elements with three
                            // corrective actions each leave six rows in correctiveActionLayout,
                            // numbered 1 to 3 twice.
                            for (int i = 0; i < list_array.length(); i++) {
                                JSONObject listArrayJSONObject = list_array.getJSONObject(i);
                                // optString returns "" for a missing key, so an absent long-term
                                // action leaves the row at its layout visibility. This block can
                                // only show the row, never hide it.
                                String fldLongTermAction=listArrayJSONObject.optString("fld_long_term_action");
                                if(!fldLongTermAction.equalsIgnoreCase("")){
                                    long_term_corrective_action_txt.setText(fldLongTermAction);
                                    long_term_corrective_ll.setVisibility(View.VISIBLE);
                                }

                                //correctiveAndPreventiveActionModelList
                                correctiveAndPreventiveActionModelList=new ArrayList<>();
                                // The key is checked with has first, because getJSONArray throws
                                // when the key is missing. Without the check, one element lacking
                                // actions would abort the whole parse.
                                if(listArrayJSONObject.has("correctiveAndPreventiveActionList")){
                                    JSONArray correctiveAndPreventiveActionList=listArrayJSONObject.getJSONArray("correctiveAndPreventiveActionList");
                                    if(correctiveAndPreventiveActionList!=null && correctiveAndPreventiveActionList.length()>0){
                                        for(int x=0;x<correctiveAndPreventiveActionList.length();x++){
                                            JSONObject model = correctiveAndPreventiveActionList.getJSONObject(x);
                                            String person_responsible_name = model.optString("fld_emp_name");
                                            String target_date = model.optString("fld_target_date");
                                            String correctiveAction = model.optString("fld_corrective_action");
                                            CorrectiveAndPreventiveActionModel correctiveAndPreventiveActionModel = new CorrectiveAndPreventiveActionModel();
                                            // The target date is reordered from the server's
                                            // year-month-day pattern to the day-month-year pattern
                                            // used elsewhere on screen, by
                                            // Constants.convertDateFormat.
                                            correctiveAndPreventiveActionModel.setTarget_date(Constants.convertDateFormat(target_date, "yyyy-MM-dd", "dd-MM-yyyy"));
                                            correctiveAndPreventiveActionModel.setCorrective_preventive(correctiveAction);
                                            correctiveAndPreventiveActionModel.setPerson_responsible_name(person_responsible_name);
                                            correctiveAndPreventiveActionModelList.add(correctiveAndPreventiveActionModel);
                                        }
                                    }
                                }
                                // The card and heading are shown and rows appended only for
                                // elements that actually carry corrective actions.
                                if(correctiveAndPreventiveActionModelList.size()>0){
                                    card_view_corrective_preventive_action.setVisibility(View.VISIBLE);
                                    tv_corrective_action_heading.setVisibility(View.VISIBLE);
                                    addCorrectivePreventiveAction(correctiveAndPreventiveActionModelList);
                                }
                                String followup_investigation_date = listArrayJSONObject.optString("fld_created_date");
                                String incident_type_name=listArrayJSONObject.optString("fld_incident_type_nm");
                                incident_type_new_txt.setText(incident_type_name);
                                String fld_incident_investigation_id=listArrayJSONObject.optString("fld_incident_investigation_id");
                                String followup_investigation_id=listArrayJSONObject.optString("fld_ehs_incident_investigation_followup_id");

                                String cause_of_incident=listArrayJSONObject.optString("fld_cause_of_incident");
                                // optString never returns null, so the null test here cannot fire.
                                // The row is shown for any non-empty cause and hidden otherwise,
                                // which means a later element can hide what an earlier one showed.
                                if (cause_of_incident != null && !cause_of_incident.isEmpty()) {
                                    cause_of_incident_txt.setText(cause_of_incident);
                                    ll_cause_of_incident.setVisibility(View.VISIBLE);
                                } else {
                                    ll_cause_of_incident.setVisibility(View.GONE);
                                }

                                String fld_reporting_time=listArrayJSONObject.optString("fld_reporting_time");
                                reporting_time_txt.setText(fld_reporting_time);

                                // These has checks show the row whenever the key exists, even if
                                // its value is an empty string, which leaves a visible row with
                                // blank text.
                                if(listArrayJSONObject.has("fld_im_root_cause")){
                                    String fld_im_root_cause=listArrayJSONObject.optString("fld_im_root_cause");
                                    im_root_cause_txt.setText(fld_im_root_cause);
                                    im_root_cause_layout.setVisibility(View.VISIBLE);
                                }

                                if(listArrayJSONObject.has("fld_int_root_cause")){
                                    String fld_int_root_cause=listArrayJSONObject.optString("fld_int_root_cause");
                                    inm_root_cause_txt.setText(fld_int_root_cause);
                                    inm_root_cause_layout.setVisibility(View.VISIBLE);
                                }
                                // Corrective action is handled more strictly than the root-cause
                                // keys around it. It is shown only when non-empty and hidden when
                                // present but empty, and the row is left untouched when the key is
                                // absent.
                                if(listArrayJSONObject.has("fld_corrective_action")){
                                    String fld_corrective_action=listArrayJSONObject.optString("fld_corrective_action");
                                    if(fld_corrective_action!=null && !fld_corrective_action.isEmpty()){
                                        corective_action_txt.setText(fld_corrective_action);
                                        corective_and_preventive_layout.setVisibility(View.VISIBLE);
                                    }else{
                                        corective_and_preventive_layout.setVisibility(View.GONE);
                                    }
                                }
                                if(listArrayJSONObject.has("fld_perc_resp_name")){
                                    String fld_perc_resp_name=listArrayJSONObject.optString("fld_perc_resp_name");
                                    persson_responible_txt.setText(fld_perc_resp_name);
                                    person_responsible_layout.setVisibility(View.VISIBLE);
                                }
                                if(listArrayJSONObject.has("fld_main_root_cause")){
                                   String fld_main_root_cause=listArrayJSONObject.optString("fld_main_root_cause");
                                    main_root_cause_txt.setText(fld_main_root_cause);
                                    main_root_cause_layout.setVisibility(View.VISIBLE);
                                }
                                String fld_investigation_date=listArrayJSONObject.optString("fld_investigation_date");
                                String fld_investigation_time=listArrayJSONObject.optString("fld_investigation_time");
                                // Date and time are joined with one space. If both keys are
                                // missing, the view shows just that space.
                                investigation_date_and_time_textview.setText(fld_investigation_date + " " + fld_investigation_time);
                                String fld_short_term_action=listArrayJSONObject.optString("fld_short_term_action");
                                // Like the long-term action, the short-term row is only ever
                                // switched on here, never hidden.
                                if(!fld_short_term_action.equalsIgnoreCase("")){
                                    short_term_corrective_action_txt.setText(fld_short_term_action);
                                    short_term_corrective_action_ll.setVisibility(View.VISIBLE);
                                }

                                String fld_incident_investigation_number=listArrayJSONObject.optString("fld_incident_investigation_number");
                                String fld_investigated_by=listArrayJSONObject.optString("fld_investigated_by");
                                investigated_by_txt.setText(fld_investigated_by);
                                String modified_date=listArrayJSONObject.optString("fld_modified_date");
                                String reporting_date=listArrayJSONObject.optString("fld_reporting_date");

                                //Add investigation root cause for secRootCasueAnalysis
                                JSONArray secRootCasueAnalysis=listArrayJSONObject.optJSONArray("secRootCasueAnalysis");
                                // The "secRootCasueAnalysis" key is spelled exactly as the server
                                // sends it. optJSONArray returns null when the key is missing or
                                // is not an array, and in that case the loop is skipped.
                                ArrayList<InvestigationRootCauseModel> investigationRootCauseModelArrayList= new ArrayList<>();
                                if(secRootCasueAnalysis!=null){
                                    for (int androidListArrayJsonArrayIndex = 0; androidListArrayJsonArrayIndex < secRootCasueAnalysis.length(); androidListArrayJsonArrayIndex++) {
                                        JSONObject secRootCasueAnalysisJSONObject = secRootCasueAnalysis.getJSONObject(androidListArrayJsonArrayIndex);
                                        String fld_question = secRootCasueAnalysisJSONObject.optString("fld_question");
                                        String fld_answer = secRootCasueAnalysisJSONObject.optString("fld_answer");
                                        InvestigationRootCauseModel investigationOneRootCauseModel = new InvestigationRootCauseModel();
                                        investigationOneRootCauseModel.setQues(fld_question);
                                        investigationOneRootCauseModel.setAns(fld_answer);
                                        investigationRootCauseModelArrayList.add(investigationOneRootCauseModel);
                                    }
                                }
                                if(investigationRootCauseModelArrayList.size()>0){
                                    // Secondary root-cause questions go to otherBranch_ll through
                                    // addRootCauseTwo, while main ones go to mainBranch_ll through
                                    // addRootCauseOne.
                                    addRootCauseTwo(investigationRootCauseModelArrayList);
                                }

                                // Same parsing as the secondary analysis, under the key
                                // "mainRootCasueAnalysis". Each item becomes a question and answer
                                // pair in an InvestigationRootCauseModel.
                                JSONArray mainRootCasueAnalysis=listArrayJSONObject.optJSONArray("mainRootCasueAnalysis");
                                ArrayList<InvestigationRootCauseModel> investigationRootCauseModelArrayListForMainCause= new ArrayList<>();
                                if(mainRootCasueAnalysis!=null){
                                    for (int androidListArrayJsonArrayIndex = 0; androidListArrayJsonArrayIndex < mainRootCasueAnalysis.length(); androidListArrayJsonArrayIndex++) {
                                        JSONObject mainRootCasueAnalysisJSONObject = mainRootCasueAnalysis.getJSONObject(androidListArrayJsonArrayIndex);
                                        String fld_question = mainRootCasueAnalysisJSONObject.optString("fld_question");
                                        String fld_answer = mainRootCasueAnalysisJSONObject.optString("fld_answer");
                                        InvestigationRootCauseModel investigationOneRootCauseModel = new InvestigationRootCauseModel();
                                        investigationOneRootCauseModel.setQues(fld_question);
                                        investigationOneRootCauseModel.setAns(fld_answer);
                                        investigationRootCauseModelArrayListForMainCause.add(investigationOneRootCauseModel);
                                    }
                                }
                                if(investigationRootCauseModelArrayListForMainCause.size()>0){
                                    addRootCauseOne(investigationRootCauseModelArrayListForMainCause);
                                }
                            }
                        }
                    } else {
                        // A status other than "success" dismisses the loading dialog and shows a
                        // short "No activity found!" Snackbar on baseLayout with the NotStarted
                        // background colour.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(ViewInvestigationActivity.this, R.color.NotStarted));
                        // The RETRY action's listener body is empty. Tapping it only dismisses the
                        // Snackbar, which is Snackbar's default behaviour for an action tap.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(ViewInvestigationActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling views ends up here. Views already
                    // updated before the failure keep their new values.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ViewInvestigationActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(ViewInvestigationActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts end up here once Volley's retries are used up.
                // Unlike the other two messages, this Snackbar keeps its default background
                // colour.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(ViewInvestigationActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may wait up to 180000 ms, which is 180 seconds. The retry count and backoff
        // multiplier are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call, and its response cache is cleared right
        // after the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Appends one numbered row per injured person to injuredPersonLayout, in list order. Inflating
     * with the container as parent but attachToRoot false gives the row the container's layout
     * params; addView then attaches it.
     */
    private void addInjuredPersonData(ArrayList<InjuredPersonModel> injuredPersonModelArrayList) {
        for (int i = 0; i < injuredPersonModelArrayList.size(); i++) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                View view = mInflater.inflate(R.layout.incident_view_injured_person_layout, injuredPersonLayout, false);

                TextView witnessLayout_number = (TextView) view.findViewById(R.id.witnessLayout_number);
                TextView name_of_injured_person_txt = (TextView) view.findViewById(R.id.name_of_injured_person_txt);
                TextView dob_txt = (TextView) view.findViewById(R.id.dob_txt);
                TextView age_txt = (TextView) view.findViewById(R.id.age_txt);
                TextView gender_txt = (TextView) view.findViewById(R.id.gender_txt);
                TextView designation_txt = (TextView) view.findViewById(R.id.designation_txt);
                TextView doj_txt = (TextView) view.findViewById(R.id.doj_txt);
                TextView tv_contractor = (TextView) view.findViewById(R.id.contractor_txt);
                TextView on_duty_txt = (TextView) view.findViewById(R.id.on_duty_txt);
                TextView type_of_injury_txt = (TextView) view.findViewById(R.id.type_of_injury_txt);
                TextView body_part_injured_txt = (TextView) view.findViewById(R.id.body_part_injured_txt);

                // Numbers start at 1 and carry a trailing period, so the first row shows "1.".
                witnessLayout_number.setText((i + 1) + ".");
                name_of_injured_person_txt.setText(injuredPersonModelArrayList.get(i).getName_of_injured_person());
                dob_txt.setText(injuredPersonModelArrayList.get(i).getDate_of_birth());
                age_txt.setText(injuredPersonModelArrayList.get(i).getAge());
                // Gender is taken from the model's getAnswer value.
                gender_txt.setText(injuredPersonModelArrayList.get(i).getAnswer());
                designation_txt.setText(injuredPersonModelArrayList.get(i).getDesignation());
                doj_txt.setText(injuredPersonModelArrayList.get(i).getDate_of_joining());
                tv_contractor.setText(injuredPersonModelArrayList.get(i).getContractor_name());
                // Only "1", compared without regard to case, shows "Yes"; any other value shows
                // "No". getOn_duty must be non-null, because equalsIgnoreCase is called on it.
                if (injuredPersonModelArrayList.get(i).getOn_duty().equalsIgnoreCase("1")) {
                    on_duty_txt.setText("Yes");
                } else {
                    on_duty_txt.setText("No");
                }
                type_of_injury_txt.setText(injuredPersonModelArrayList.get(i).getType_of_injury_name());
                body_part_injured_txt.setText(injuredPersonModelArrayList.get(i).getBody_part_injured_name());
                injuredPersonLayout.addView(view);
            }
        }
    }

    /**
     * Appends one numbered row per witness to witnessLayout, using the same inflate-then-addView
     * pattern as the injured-person rows. Nothing is removed first, so calling it twice would
     * duplicate the rows.
     */
    private void addWitnessData(ArrayList<WitnessModel> witnessModelArrayList) {
        for (int i = 0; i < witnessModelArrayList.size(); i++) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                View view = mInflater.inflate(R.layout.incident_view_witness_layout, witnessLayout, false);

                TextView witnessLayout_number = (TextView) view.findViewById(R.id.witnessLayout_number);
                TextView witness_name_txt = (TextView) view.findViewById(R.id.witness_name_txt);
                TextView id_card_number_txt = (TextView) view.findViewById(R.id.id_card_number_txt);
                TextView age_txt = (TextView) view.findViewById(R.id.age_txt);
                TextView trade_txt = (TextView) view.findViewById(R.id.trade_txt);
                TextView other_contractor_txt = (TextView) view.findViewById(R.id.other_contractor_txt);
                TextView contractor_txt = (TextView) view.findViewById(R.id.contractor_txt);

                witnessLayout_number.setText((i + 1) + ".");
                witness_name_txt.setText(witnessModelArrayList.get(i).getWitness_name());
                id_card_number_txt.setText(witnessModelArrayList.get(i).getId_number());
                age_txt.setText(witnessModelArrayList.get(i).getAge());
                other_contractor_txt.setText(witnessModelArrayList.get(i).getOther_contractor());
                trade_txt.setText(witnessModelArrayList.get(i).getTrade());
                contractor_txt.setText(witnessModelArrayList.get(i).getContractor_name_name());
                witnessLayout.addView(view);
            }
        }
    }

    /**
     * Appends main root-cause questions and answers to mainBranch_ll, in list order.
     */
    private void addRootCauseOne(ArrayList<InvestigationRootCauseModel> investigationRootCauseModelArrayListForMainCause) {
        for (int i = 0; i < investigationRootCauseModelArrayListForMainCause.size(); i++) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                View view = mInflater.inflate(R.layout.layout_root_cause, mainBranch_ll, false);
                TextView tv_question = view.findViewById(R.id.tv_ques);
                TextView tv_answer = view.findViewById(R.id.tv_ans);
                // The number is joined to the question with a period and no space, so a first
                // question "Q" shows as "1.Q".
                tv_question.setText((i + 1) + "." + investigationRootCauseModelArrayListForMainCause.get(i).getQues());
                tv_answer.setText(investigationRootCauseModelArrayListForMainCause.get(i).getAns());
                mainBranch_ll.addView(view);
            }
        }
    }

    /**
     * Same row layout and numbering as addRootCauseOne, but rows go to otherBranch_ll for the
     * secondary analysis.
     */
    private void addRootCauseTwo(ArrayList<InvestigationRootCauseModel> investigationRootCauseTwoModelArrayList) {
        for (int i = 0; i < investigationRootCauseTwoModelArrayList.size(); i++) {
            LayoutInflater mInflater12 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater12 != null) {
                View view = mInflater12.inflate(R.layout.layout_root_cause, otherBranch_ll, false);
                TextView tv_question = view.findViewById(R.id.tv_ques);
                TextView tv_answer = view.findViewById(R.id.tv_ans);
                tv_question.setText((i + 1) + "." + investigationRootCauseTwoModelArrayList.get(i).getQues());
                tv_answer.setText(investigationRootCauseTwoModelArrayList.get(i).getAns());
                otherBranch_ll.addView(view);
            }
        }
    }

    /**
     * Appends one numbered row per corrective or preventive action to correctiveActionLayout. The
     * row shows the action text, the responsible person's name and the target date already
     * reformatted in getdata.
     */
    private void addCorrectivePreventiveAction(List<CorrectiveAndPreventiveActionModel> correctiveAndPreventiveActionModelList) {

        for (int i = 0; i < correctiveAndPreventiveActionModelList.size(); i++) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                View view = mInflater.inflate(R.layout.corrective_preventive_layout, correctiveActionLayout, false);

                TextView witnessLayout_number = (TextView) view.findViewById(R.id.witnessLayout_number);
                TextView corrective_preventive_action_txt = (TextView) view.findViewById(R.id.corrective_preventive_action_txt);
                TextView person_resp_txt = (TextView) view.findViewById(R.id.person_resp_txt);
                TextView date_txt = (TextView) view.findViewById(R.id.date_txt);

                witnessLayout_number.setText((i + 1) + ".");
                corrective_preventive_action_txt.setText(correctiveAndPreventiveActionModelList.get(i).getCorrective_preventive());
                person_resp_txt.setText(correctiveAndPreventiveActionModelList.get(i).getPerson_responsible_name());
                date_txt.setText(correctiveAndPreventiveActionModelList.get(i).getTarget_date());
                correctiveActionLayout.addView(view);
            }
        }
    }

    /**
     * Called by DroidNet when connectivity changes. It records the state and, for status "1",
     * requests the follow-up details once if they have not been requested yet.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Each report is stored, so onCreate sees the current state if the callback arrives before
        // it checks isConnected.
        this.isConnected = isConnected;
        // The null check covers reports that arrive before onCreate assigns investigation, because
        // the listener is registered first. Once dataRequested is true, a later reconnect does not
        // fetch again, whatever the outcome of the first request.
        if (isConnected && !dataRequested && investigation != null
                && investigation.getCurr_status().equalsIgnoreCase("1")) {
            dataRequested = true;
            getdata();
        }
    }


}
