/*
 * Shows one work permit as a read-only screen, filled from a WorkPermitModel that arrives in the
 * launching intent. onCreate runs in a fixed order: it attaches the layout to the drawer, binds
 * every view, reads the optional extras, and copies the model's fields into text views. It then
 * shows approval cards up to the permit's current level, binds an image strip to each non-empty
 * image list, and builds a status line. Last, addWorkPermit appends one numbered checklist row per
 * child model. The click listeners open one of those images in ZoomActivity by using the view's
 * integer tag as an index into the list that onCreate stored.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Relies on BaseActivity for mDrawerLayout and tittleText, which onCreate uses before any view
 * lookup. The view fields below are bound by findViewById in onCreate, so they are usable only
 * after that call.
 */
public class WorkPermitViewActivity extends BaseActivity {
    TextView floor_textview;
    TextView area_of_site_textview;
    TextView edge_textview;
    Snackbar snackbar;
    CoordinatorLayout baseLayout;
    TextView name_of_Agency_txt;
    TextView no_of_person_performing_this_job_textview;
    TextView description_textview;
    TextView date_and_time_work_permit;
    TextView safe_closing_remark_permit_site_incharge, safe_closing_remark_permit_ehs_incharge, safe_closing_remark_permit_approval_3;
    /**
     * Row containers whose visibility is toggled between VISIBLE and GONE, depending on whether
     * the matching model value is present.
     */
    LinearLayout workPermitLayout, ll_work_permit_number, ll_edge, ll_area_of_Site,ll_permit_verifier_2;
    WorkPermitModel workPermitModel;
    TextView site_incharge_txt, ehs_incharge_txt, other_contractor_txt, shift_txt, activity_textview,ehs_incharge_2_txt,tv_by_ehs_incharge_approval_level_2;

    /**
     * Log tag taken from the runtime class's simple name. A subclass would therefore log under its
     * own name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Image path lists for the creator strip and the five approval strips. onCreate assigns a list
     * only when the model's list is non-null and non-empty; otherwise the field stays null.
     */
    ArrayList<String> arrayList, arrayListApprover1, arrayListApprover2, arrayListApprover3, arrayListApprover4, arrayListApprover5;
    int view_img_tag = 0, view_approval_5_img_tag = 0, view_approval_2_img_tag = 0, view_approval_3_img_tag = 0, view_approval_4_img_tag = 0, view_approval_1_img_tag = 0;

    Button submit_btn;

    TextView work_permit_no_txt;
    /**
     * One horizontal image strip for the creator and one for each approval level, each filled by a
     * FilePathAdapter over the matching list.
     */
    RecyclerView recycler_view, recycler_view_approval_1, recycler_view_approval_2, recycler_view_approval_3, recycler_view_approval_4, recycler_view_approval_5;
    LinearLayout ll_activity, ll_sub_activity;
    TextView sub_activity_textview;
    TextView remark_approval_1_permit, remark_approval_2_permit,closing_time_permit_Approval_3;
    String acknowledge_status = "0", approval_status = "", closing_the_Work_time = "", date_time = "", safe_closing_permit = "", time_of_closing_the_Work = "";
    TextView permit_type_txt;
    /**
     * One card per approval level. A card is made visible only when the permit's current level has
     * reached that card's level.
     */
    CardView card_view_approval_1, card_view_approval_2, card_view_approval_3, card_view_approval_4, card_view_approval_5;
    /**
     * Small captions under each approval card. They follow the same level rule as the cards: the
     * level-3 caption is the one tied to the creator.
     */
    TextView other_location_textview,tv_site_incharge_approval_level_1,tv_creator_approval_level_3,tv_site_incharge_approval_level_4,tv_by_ehs_incharge_approval_level_5;
    /**
     * Starts empty and is replaced only when the extras contain a "BASE_URL" key, because
     * getString is given the current value as its default.
     */
    String BASE_URL="";
    Projects projects;
    /**
     * Set from the "status" extra. onCreate later declares a local of the same name, and the
     * status line uses that local, not this field.
     */
    String status="";
    Users users;
    ArrayList<Projects> projectList;
    Permission permission ;
    TextView status_txt;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Built in onCreate with the loading layout and a transparent window background.
     */
    Dialog loadingDialog;
    String CREATE_URL = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call must run first, since the drawer layout and the title view used just
        // below come from BaseActivity.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the root gets no layout params from a
        // parent before addView supplies them.
        View contentView = inflater.inflate(R.layout.activity2_work_permit_view, null, false);
        // Index 0 puts this content before the drawer layout's existing children, so it is drawn
        // beneath them.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Work Permit");

        ll_permit_verifier_2 = (LinearLayout) findViewById(R.id.ll_permit_verifier_2);

        workPermitLayout = (LinearLayout) findViewById(R.id.workPermitLayout);
        shift_txt = (TextView) findViewById(R.id.shift_txt);
        ll_sub_activity = (LinearLayout) findViewById(R.id.ll_sub_activity);
        ll_activity = (LinearLayout) findViewById(R.id.ll_activity);
        sub_activity_textview = (TextView) findViewById(R.id.sub_activity_textview);
        other_contractor_txt = (TextView) findViewById(R.id.other_contractor_txt);
        activity_textview = (TextView) findViewById(R.id.activity_textview);
        ll_work_permit_number = (LinearLayout) findViewById(R.id.ll_work_permit_number);
        tv_site_incharge_approval_level_1 = (TextView) findViewById(R.id.tv_site_incharge_approval_level_1);
        tv_creator_approval_level_3 = (TextView) findViewById(R.id.tv_creator_approval_level_3);
        permit_type_txt = (TextView) findViewById(R.id.permit_type_txt);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        ehs_incharge_2_txt = (TextView) findViewById(R.id.ehs_incharge_2_txt);
        tv_by_ehs_incharge_approval_level_2 = (TextView) findViewById(R.id.tv_by_ehs_incharge_approval_level_2);
        tv_site_incharge_approval_level_4 = (TextView) findViewById(R.id.tv_site_incharge_approval_level_4);
        tv_by_ehs_incharge_approval_level_5 = (TextView) findViewById(R.id.tv_by_ehs_incharge_approval_level_5);
        // Each strip gets a horizontal LinearLayoutManager before any adapter is set; a
        // RecyclerView without a layout manager lays out no items.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        status_txt = (TextView) findViewById(R.id.status_txt);
        ll_edge = (LinearLayout) findViewById(R.id.ll_edge);
        recycler_view_approval_1 = (RecyclerView) findViewById(R.id.recycler_view_approval_1);
        recycler_view_approval_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recycler_view_approval_5 = (RecyclerView) findViewById(R.id.recycler_view_approval_5);
        recycler_view_approval_5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        card_view_approval_1 = (CardView) findViewById(R.id.card_view_approval_1);

        recycler_view_approval_2 = (RecyclerView) findViewById(R.id.recycler_view_approval_2);
        recycler_view_approval_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        card_view_approval_2 = (CardView) findViewById(R.id.card_view_approval_2);
        card_view_approval_3 = (CardView) findViewById(R.id.card_view_approval_3);
        site_incharge_txt = (TextView) findViewById(R.id.site_incharge_txt);
        closing_time_permit_Approval_3 = (TextView) findViewById(R.id.closing_time_permit_Approval_3);
        card_view_approval_4 = (CardView) findViewById(R.id.card_view_approval_4);
        ehs_incharge_txt = (TextView) findViewById(R.id.ehs_incharge_txt);

        recycler_view_approval_3 = (RecyclerView) findViewById(R.id.recycler_view_approval_3);
        recycler_view_approval_3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        card_view_approval_5 = (CardView) findViewById(R.id.card_view_approval_5);
        other_location_textview = (TextView) findViewById(R.id.other_location_textview);

        recycler_view_approval_4 = (RecyclerView) findViewById(R.id.recycler_view_approval_4);
        recycler_view_approval_4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        work_permit_no_txt = (TextView) findViewById(R.id.work_permit_no_txt);

        safe_closing_remark_permit_ehs_incharge = (TextView) findViewById(R.id.safe_closing_remark_permit_ehs_incharge);
        remark_approval_2_permit = (TextView) findViewById(R.id.remark_approval_2_permit);
        ll_area_of_Site = (LinearLayout) findViewById(R.id.ll_area_of_Site);
        safe_closing_remark_permit_approval_3 = (TextView) findViewById(R.id.safe_closing_remark_permit_approval_3);
        floor_textview = (TextView) findViewById(R.id.floor_textview);
        edge_textview = (TextView) findViewById(R.id.edge_textview);

        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        remark_approval_1_permit = (TextView) findViewById(R.id.remark_approval_1_permit);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        safe_closing_remark_permit_site_incharge = (TextView) findViewById(R.id.safe_closing_remark_permit_site_incharge);
        // Cancelable, so back or an outside tap can dismiss it. The transparent background leaves
        // only the loading layout's own content visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With no extras at all, the fields keep their defaults: BASE_URL and status stay empty
        // and the object fields stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // Raw cast from the serialized value. The element type is not checked here, only where
            // the Projects entries are later read.
            projectList = (ArrayList) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            // No default is passed, so a missing "status" key sets the field to null rather than
            // keeping its empty initial value.
            status = extras.getString("status");
        }

        name_of_Agency_txt = (TextView) findViewById(R.id.name_of_Agency_txt);
        no_of_person_performing_this_job_textview = (TextView) findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview = (TextView) findViewById(R.id.description_textview);
        area_of_site_textview = (TextView) findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit = (TextView) findViewById(R.id.date_and_time_work_permit);


        // Everything from here to the end of onCreate dereferences this model. The intent must
        // carry a WorkPermitModel under "transporterData".
        workPermitModel = (WorkPermitModel) getIntent().getSerializableExtra("transporterData");
        floor_textview.setText(workPermitModel.getFld_floor_name());
        area_of_site_textview.setText(workPermitModel.getLocation());

        // The second verifier row appears only for a non-null, non-empty name. For a null or empty
        // name it is hidden, not left blank.
        if (workPermitModel.getIssuing_6_name() != null && !workPermitModel.getIssuing_6_name().isEmpty()){
            ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
            ll_permit_verifier_2.setVisibility(View.VISIBLE);
        }
        else {
            ll_permit_verifier_2.setVisibility(View.GONE);
        }


        // Same present-or-hide rule for the activity and, below, the sub-activity rows: null or
        // empty hides the whole row.
        if (workPermitModel.getActivity_name() != null && !workPermitModel.getActivity_name().isEmpty()){
            activity_textview.setText(workPermitModel.getActivity_name());
            ll_activity.setVisibility(View.VISIBLE);
        }
        else {
            ll_activity.setVisibility(View.GONE);
        }

        if (workPermitModel.getSub_activity() != null && !workPermitModel.getSub_activity().isEmpty()){
            sub_activity_textview.setText(workPermitModel.getSub_activity());
            ll_sub_activity.setVisibility(View.VISIBLE);
        }
        else {
            ll_sub_activity.setVisibility(View.GONE);
        }
        // These values are set without a presence check, so their rows stay visible even when the
        // value is empty.
        other_contractor_txt.setText(workPermitModel.getOther_vendor());

        remark_approval_1_permit.setText(workPermitModel.getFld_issuing_1_remark());
        remark_approval_2_permit.setText(workPermitModel.getFld_issuing_2_remark());
        closing_time_permit_Approval_3.setText(workPermitModel.getFld_issuing_3_defl_time());
        permit_type_txt.setText(workPermitModel.getPermit_type());


        // The permit number row is shown only once the permit has a non-empty code.
        if (workPermitModel.getFld_work_permit_code() != null && !workPermitModel.getFld_work_permit_code().isEmpty()) {
            work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
            ll_work_permit_number.setVisibility(View.VISIBLE);
        } else {
            ll_work_permit_number.setVisibility(View.GONE);
        }

        edge_textview.setText(workPermitModel.getFld_direction_location_description());
        // The level-2 approver's name goes in the EHS field; the level-1 approver's name is set
        // into site_incharge_txt further down.
        ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());
        other_location_textview.setText(workPermitModel.getFld_other_location());
        safe_closing_remark_permit_approval_3.setText(workPermitModel.getSafe_closing_remark());
        safe_closing_remark_permit_site_incharge.setText(workPermitModel.getFld_issuing_4_remark());
        safe_closing_remark_permit_ehs_incharge.setText(workPermitModel.getFld_issuing_5_remark());

        // No adapter is set when the creator list is null or empty. The strip then shows nothing
        // and arrayList stays null.
        if (workPermitModel.getCreatorimages() != null && workPermitModel.getCreatorimages().size() > 0) {

            arrayList = workPermitModel.getCreatorimages();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayList);
            recycler_view.setAdapter(filePathAdapter);

        }

        // Each branch shows cards and captions 1 through N for level N and hides the rest. For
        // example, level_3 shows cards 1, 2 and 3 and captions 1, 2 and 3, and hides cards 4 and 5
        // with their captions. A level matching none of the six strings changes nothing, leaving
        // the layout's default visibility.
        if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {
            card_view_approval_1.setVisibility(View.GONE);
            card_view_approval_2.setVisibility(View.GONE);
            card_view_approval_3.setVisibility(View.GONE);
            card_view_approval_4.setVisibility(View.GONE);
            card_view_approval_5.setVisibility(View.GONE);
            tv_site_incharge_approval_level_1.setVisibility(View.GONE);
            tv_by_ehs_incharge_approval_level_2.setVisibility(View.GONE);
            tv_site_incharge_approval_level_4.setVisibility(View.GONE);
            tv_by_ehs_incharge_approval_level_5.setVisibility(View.GONE);
            tv_creator_approval_level_3.setVisibility(View.GONE);
        }

         else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) {
            card_view_approval_1.setVisibility(View.VISIBLE);
            card_view_approval_2.setVisibility(View.GONE);
            card_view_approval_3.setVisibility(View.GONE);
            card_view_approval_4.setVisibility(View.GONE);
            card_view_approval_5.setVisibility(View.GONE);
            tv_site_incharge_approval_level_1.setVisibility(View.VISIBLE);
                tv_creator_approval_level_3.setVisibility(View.GONE);
                tv_by_ehs_incharge_approval_level_2.setVisibility(View.GONE);
            tv_site_incharge_approval_level_4.setVisibility(View.GONE);
            tv_by_ehs_incharge_approval_level_5.setVisibility(View.GONE);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) {
            card_view_approval_1.setVisibility(View.VISIBLE);
            card_view_approval_2.setVisibility(View.VISIBLE);
            card_view_approval_3.setVisibility(View.GONE);
                card_view_approval_4.setVisibility(View.GONE);
                tv_creator_approval_level_3.setVisibility(View.GONE);
            card_view_approval_5.setVisibility(View.GONE);
            tv_site_incharge_approval_level_1.setVisibility(View.VISIBLE);
            tv_by_ehs_incharge_approval_level_2.setVisibility(View.VISIBLE);
                tv_site_incharge_approval_level_4.setVisibility(View.GONE);
            tv_by_ehs_incharge_approval_level_5.setVisibility(View.GONE);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))) {
            card_view_approval_1.setVisibility(View.VISIBLE);
                card_view_approval_2.setVisibility(View.VISIBLE);
                tv_by_ehs_incharge_approval_level_2.setVisibility(View.VISIBLE);

            card_view_approval_3.setVisibility(View.VISIBLE);
            card_view_approval_4.setVisibility(View.GONE);
            tv_site_incharge_approval_level_1.setVisibility(View.VISIBLE);
            card_view_approval_5.setVisibility(View.GONE);
            tv_creator_approval_level_3.setVisibility(View.VISIBLE);
                tv_site_incharge_approval_level_4.setVisibility(View.GONE);
            tv_by_ehs_incharge_approval_level_5.setVisibility(View.GONE);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {
                card_view_approval_1.setVisibility(View.VISIBLE);
                card_view_approval_2.setVisibility(View.VISIBLE);
                card_view_approval_3.setVisibility(View.VISIBLE);
                card_view_approval_4.setVisibility(View.VISIBLE);
                tv_by_ehs_incharge_approval_level_2.setVisibility(View.VISIBLE);
                card_view_approval_5.setVisibility(View.GONE);
                tv_site_incharge_approval_level_1.setVisibility(View.VISIBLE);
                tv_creator_approval_level_3.setVisibility(View.VISIBLE);
                tv_site_incharge_approval_level_4.setVisibility(View.VISIBLE);
            tv_by_ehs_incharge_approval_level_5.setVisibility(View.GONE);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))) {
                card_view_approval_1.setVisibility(View.VISIBLE);
                card_view_approval_2.setVisibility(View.VISIBLE);
                card_view_approval_3.setVisibility(View.VISIBLE);
                card_view_approval_4.setVisibility(View.VISIBLE);
                tv_by_ehs_incharge_approval_level_2.setVisibility(View.VISIBLE);
                card_view_approval_5.setVisibility(View.VISIBLE);
                tv_site_incharge_approval_level_1.setVisibility(View.VISIBLE);
                tv_site_incharge_approval_level_4.setVisibility(View.VISIBLE);
                tv_by_ehs_incharge_approval_level_5.setVisibility(View.VISIBLE);
                tv_creator_approval_level_3.setVisibility(View.VISIBLE);
        }
        // Each approval strip is bound only when its list is non-empty. The strip binding does not
        // depend on card visibility, so a strip inside a hidden card can still have an adapter.
        if (workPermitModel.getApprover1images() != null && workPermitModel.getApprover1images().size() > 0) {

            arrayListApprover1 = workPermitModel.getApprover1images();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayListApprover1);
            recycler_view_approval_1.setAdapter(filePathAdapter);

        }

        if (workPermitModel.getApprover5images() != null && workPermitModel.getApprover5images().size() > 0) {

            arrayListApprover5 = workPermitModel.getApprover5images();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayListApprover5);
            recycler_view_approval_5.setAdapter(filePathAdapter);

        }

        if (workPermitModel.getApprover2images() != null && workPermitModel.getApprover2images().size() > 0) {

            arrayListApprover2 = workPermitModel.getApprover2images();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayListApprover2);
            recycler_view_approval_2.setAdapter(filePathAdapter);

        }

        if (workPermitModel.getApprover3images() != null && workPermitModel.getApprover3images().size() > 0) {

            arrayListApprover3 = workPermitModel.getApprover3images();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayListApprover3);
            recycler_view_approval_3.setAdapter(filePathAdapter);

        }

        if (workPermitModel.getApprover4images() != null && workPermitModel.getApprover4images().size() > 0) {

            arrayListApprover4 = workPermitModel.getApprover4images();
            FilePathAdapter filePathAdapter = new FilePathAdapter(WorkPermitViewActivity.this, arrayListApprover4);
            recycler_view_approval_4.setAdapter(filePathAdapter);

        }



        // Logged at error level on every open, with the raw status and level strings.
        Log.e(TAG, "status=" + workPermitModel.getFld_cur_status() + ",level=" + workPermitModel.getFld_cur_status_level());
        // Only the exact value "1", ignoring case, highlights the edge and area rows in yellow.
        // Any other value keeps their default background.
        if (workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
            ll_edge.setBackgroundColor(getResources().getColor(R.color.yellow));
            ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
        }
        // Prefix chosen from status and level. For status "1", level_2 or level_5 gives "Verified
        // by ", and level_1 or level_4 gives "Approved by ". Status "2" or "5" gives "Rejected by
        // ", and "0" gives "Created by ". Any other combination, such as "1" at level_3, leaves it
        // empty.
        String status = "";
        if (workPermitModel.getFld_cur_status().equalsIgnoreCase("0")) {
            status = "Created by ";
        } else if ((workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) ||
                (workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5)))) {
            status = "Verified by ";
        } else if ((workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) ||
                (workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4)))) {
            status = "Approved by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("2") || workPermitModel.getFld_cur_status().equalsIgnoreCase("5")) {
            status = "Rejected by ";
        }

        // Always shows the level-1 approver's name, whatever the current level.
        site_incharge_txt.setText(workPermitModel.getApproval_1_name());

            // The name follows the level: the requester at levels 0 and 3, the level-1 approver at
            // levels 1 and 4, and the level-2 approver at levels 2 and 5. For example, status "1"
            // at level_4 with approver name A shows "Approved by A(Approval Level 4)". Levels 3
            // and 5 ignore the prefix and always start with "Closed By". An unmatched level leaves
            // status_txt as the layout set it.
            if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {

                String user_name = workPermitModel.getFld_permit_requisted_by_name();
                status_txt.setText(status + user_name );
            } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) {
                String user_name = workPermitModel.getApproval_1_name();
                status_txt.setText(status + user_name + "(Approval Level 1)");
            } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) {
                String user_name = workPermitModel.getApproval_2_name();
                status_txt.setText(status + user_name + "(Approval Level 2)");
            } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))) {
                String user_name = workPermitModel.getFld_permit_requisted_by_name();
                status_txt.setText("Closed By " + user_name + " (Creator)");
            } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {
                String user_name = workPermitModel.getApproval_1_name();
                status_txt.setText(status + user_name + "(Approval Level 4)");
            } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))) {
                String user_name = workPermitModel.getApproval_2_name();
                status_txt.setText("Closed By " + user_name + "(Approval Level 5)");
            }



        // Plain fields copied last, with no presence checks.
        shift_txt.setText(workPermitModel.getFld_shift());
        name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
        no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
        description_textview.setText(workPermitModel.getDescription());
        date_and_time_work_permit.setText(workPermitModel.getDate_time());
        // A null checklist list skips row building entirely. An empty list reaches addWorkPermit
        // and adds no rows.
        if (workPermitModel.getDescriptionModelArrayList() != null) {
            addWorkPermit(workPermitModel.getDescriptionModelArrayList());
        }


    }

    /**
     * Expects the clicked ImageView to carry an Integer tag that indexes arrayList, the creator
     * images. The path at that index is passed to ZoomActivity under "image". Views that are not
     * ImageViews are ignored.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                // noinspection ConstantConditions
                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayList.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };



    /**
     * Same tag-as-index lookup, but into the level-1 approver images. The list must have been
     * assigned in onCreate before such a click.
     */
    View.OnClickListener onClickListenerAQpprovalOneViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayListApprover1.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };


    /**
     * Tag indexes the level-5 approver image list. The rest matches the creator listener.
     */
    View.OnClickListener onClickListenerAQpprovalFiveViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayListApprover5.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Tag indexes the level-3 approver image list.
     */
    View.OnClickListener onClickListenerAQpprovalThreeViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayListApprover3.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };


    /**
     * Tag indexes the level-4 approver image list.
     */
    View.OnClickListener onClickListenerAQpprovalFourViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayListApprover4.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Tag indexes the level-2 approver image list.
     */
    View.OnClickListener onClickListenerAQpprovalTwoViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {

                int img_tag = (int) view.getTag();
                Intent i = new Intent(WorkPermitViewActivity.this, ZoomActivity.class);
                i.putExtra("image", arrayListApprover2.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };




    /**
     * Appends one inflated row per child model to workPermitLayout, after any views already there.
     * A second call would add a second set of rows, since nothing is removed first.
     */
    private void addWorkPermit(ArrayList<WorkPermitChildModel> workPermitChildModelArrayList) {
        for (int i = 0; i < workPermitChildModelArrayList.size(); i++) {
            // The inflater is fetched on every pass. If it is null, that item is skipped without a
            // row, but numbering still uses i, so the later rows keep their positions.
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                // Inflating against workPermitLayout with attachToRoot false gives the row that
                // parent's layout params. The row is attached only by the addView at the end of
                // the loop.
                @SuppressLint("InflateParams") final View mView = layoutInflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);

                LinearLayout topic_header_layout = (LinearLayout) mView.findViewById(R.id.header_layout);
                TextView number = (TextView) mView.findViewById(R.id.number);
                LinearLayout ll_remarkLayout = (LinearLayout) mView.findViewById(R.id.ll_remarks);
                TextView headingTxt = (TextView) mView.findViewById(R.id.heading_txt);
                TextView description_txt = (TextView) mView.findViewById(R.id.description_txt);
                TextView status_txt = (TextView) mView.findViewById(R.id.status_txt);
                TextView remarks_txt = (TextView) mView.findViewById(R.id.remarks_txt);
                TextView tv_status_view = (TextView) mView.findViewById(R.id.tv_status_view);
                LinearLayout ll_status = (LinearLayout) mView.findViewById(R.id.ll_status);

                // Numbering is one-based from the list index, so the third child shows "3.".
                number.setText((i + 1) + ".");

                // A non-empty header name shows a heading band above this row. A null or empty one
                // hides the band.
                if (workPermitChildModelArrayList.get(i).getHeader_name() != null && !workPermitChildModelArrayList.get(i).getHeader_name().isEmpty()) {
                    topic_header_layout.setVisibility(View.VISIBLE);
                    headingTxt.setText(workPermitChildModelArrayList.get(i).getHeader_name());
                } else {
                    topic_header_layout.setVisibility(View.GONE);
                }
                // The remarks area is shown only for non-empty remarks. The remarks text is still
                // set further down in either case.
                if (workPermitChildModelArrayList.get(i).getRemarks() != null && !workPermitChildModelArrayList.get(i).getRemarks().isEmpty()) {
                    remarks_txt.setVisibility(View.VISIBLE);
                    ll_remarkLayout.setVisibility(View.VISIBLE);
                } else {
                    ll_remarkLayout.setVisibility(View.GONE);
                    remarks_txt.setVisibility(View.GONE);
                }
                description_txt.setText(workPermitChildModelArrayList.get(i).getDesciption());
                // Later non-empty values overwrite the answer. With answer "Yes", number "4" and
                // empty text, the row shows "4". With text also non-empty, the text wins.
                status_txt.setText(workPermitChildModelArrayList.get(i).getAnswer());
                if (workPermitChildModelArrayList.get(i).getNumber() != null && !workPermitChildModelArrayList.get(i).getNumber().isEmpty()) {
                        status_txt.setText(workPermitChildModelArrayList.get(i).getNumber());
                }
                if (workPermitChildModelArrayList.get(i).getText() != null && !workPermitChildModelArrayList.get(i).getText().isEmpty()) {
                    status_txt.setText(workPermitChildModelArrayList.get(i).getText());
                }
                // The red-style background and white text are chosen from the answer alone, even
                // when a number or text is displayed instead. A null answer keeps the default style.
                if (getResources().getString(R.string.no).equalsIgnoreCase(workPermitChildModelArrayList.get(i).getAnswer())) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
                }
                // Set after the visibility choice above, so an empty remark is written into a
                // hidden view.
                remarks_txt.setText(workPermitChildModelArrayList.get(i).getRemarks());
                // Added last, after every child view in the row has been filled and styled.
                workPermitLayout.addView(mView);
            }
        }
    }




}
