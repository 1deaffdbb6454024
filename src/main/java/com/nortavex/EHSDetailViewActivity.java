/*
 * Displays one EHS awareness record, passed in as the "data" extra, split into a pre-proposal
 * section and a post-proposal section. onCreate reads the extras and picks the project id either
 * from notification extras or from the projects object. It then calls initialize, which finds
 * every view and sets layout managers. initialize ends by calling setData, which fills the text
 * fields and chooses which cards and print labels are visible from the record's status code. The
 * employee and staff awardee lists and the three image lists, follow-up, creator and approval,
 * each get an adapter only when the list is non-null and non-empty.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.EmployeeAwardProgramAdapter;
import com.nortavex.Adapter.StaffAwardProgramAdapter;
import com.nortavex.Models.EHSAwarenessModel;

import java.util.ArrayList;

/**
 * BASE_URL, projects, projectList and permission are assigned in onCreate without being declared
 * here, so they are members of BaseActivity.
 */
public class EHSDetailViewActivity extends BaseActivity {
    TextView description_txt, cost_proposed_txt, cost_proposed_by_pm_txt, pm_remarks_txt, remarks_txt, program_type_txt;
    TextView agenda_after_txt, program_type_after_txt, tv_creator_before_print;
    TextView actual_expense_txt, tv_creator_after_print;
    TextView tv_pm_print;
    CardView card_view_approver, card_view_creator;
    CardView card_view_after;
    TextView tv_heading_employee, tv_heading_staff;
    EmployeeAwardProgramAdapter employeeAwardProgramAdapter;
    StaffAwardProgramAdapter staffAwardProgramAdapter;
    Users users;
    String projectId = "", androidUrl = "";
    TextView event_description_txt;
    RecyclerView recycler_view_after, recycler_view_emp, recycler_view_staff, recycler_view_pm, recycler_view_create_img;
    EHSAwarenessModel ehsAwarenessModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_ehs_awareness_detai_view, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.ehs_awareness));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fallback is whatever BASE_URL already holds in BaseActivity, so a missing key
            // keeps that value.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // Without a "data" extra the model stays null, and setData then fills nothing.
            if (extras.getSerializable("data") != null) {
                ehsAwarenessModel = (EHSAwarenessModel) extras.getSerializable("data");

            }
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            // Any non-null "fromNotification" value, even an empty one, takes the ids from the
            // notification extras instead of from the projects object.
            if (extras.getString("fromNotification") != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");


            } else {
                // On this path the "projects" extra must be present, or getProjectId is called on
                // null.
                projectId = projects.getProjectId();
            }
        }
        // initialize runs only after the extras are read, because setData at its end needs the
        // model.
        initialize();
    }


    private void initialize() {
        tv_heading_staff = findViewById(R.id.tv_heading_staff);  /*For hide staff heading if data does not received*/
        tv_heading_employee = findViewById(R.id.tv_heading_employee); /*For hide emp heading if data does not received*/

        /*For after view*/
        card_view_after = findViewById(R.id.card_view_after);
        tv_creator_before_print = findViewById(R.id.tv_creator_before_print);
        tv_creator_after_print = findViewById(R.id.tv_creator_after_print);


        program_type_after_txt = findViewById(R.id.program_type_after_txt);
        recycler_view_after = findViewById(R.id.recycler_view_after);
        // Image lists scroll horizontally as a strip, while the awardee lists below scroll
        // vertically.
        recycler_view_after.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        description_txt = findViewById(R.id.description_txt);
        agenda_after_txt = findViewById(R.id.agenda_after_txt);
        actual_expense_txt = findViewById(R.id.actual_expense_txt);


        /*Employee Recycler view*/
        recycler_view_emp = findViewById(R.id.recycler_view_emp);
        recycler_view_emp.setLayoutManager(new LinearLayoutManager(this));

        /*Staff Recycler view*/
        recycler_view_staff = findViewById(R.id.recycler_view_staff);
        recycler_view_staff.setLayoutManager(new LinearLayoutManager(this));


        card_view_approver = findViewById(R.id.card_view_approver);
        tv_pm_print = findViewById(R.id.tv_pm_print);
        card_view_creator = findViewById(R.id.card_view_creator);


        //PM
        recycler_view_pm = findViewById(R.id.recycler_view_pm);
        recycler_view_pm.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        recycler_view_create_img = findViewById(R.id.recycler_view_create);
        recycler_view_create_img.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        /*For before view*/
        cost_proposed_by_pm_txt = findViewById(R.id.cost_proposed_by_pm_txt);
        remarks_txt = findViewById(R.id.remarks_txt);
        cost_proposed_txt = findViewById(R.id.cost_proposed_txt);
        event_description_txt = findViewById(R.id.event_description_txt);
        program_type_txt = findViewById(R.id.program_type_txt);
        pm_remarks_txt = findViewById(R.id.pm_remarks_txt);
        // setData must come last, because it writes to every view looked up above.
        setData();
    }


    /**
     * Fills the views only when a model was passed; otherwise every view keeps its layout
     * defaults.
     */
    private void setData() {
//        for post awareness

        if (ehsAwarenessModel != null) {
            program_type_after_txt.setText(ehsAwarenessModel.getEhs_program_type_master_name());
            actual_expense_txt.setText(ehsAwarenessModel.getActual_exp());
            // A null, empty or whitespace-only desc, such as "  ", falls back to event_desc for
            // the post-proposal description.
            if (ehsAwarenessModel.getDesc() != null && !ehsAwarenessModel.getDesc().trim().isEmpty()) {
                description_txt.setText(ehsAwarenessModel.getDesc());
            } else {
                description_txt.setText(ehsAwarenessModel.getEvent_desc());
            }
            agenda_after_txt.setText(ehsAwarenessModel.getAgenda());


            // getStatus() must be non-null. Status "0" shows only the creator card and
            // before-print label. "1" and "2" add the approver card and PM print label. "3" shows
            // every card and label. "4" shows only the after card and after-print label. Any other
            // value leaves the visibilities set in the layout.
            if (ehsAwarenessModel.getStatus().equalsIgnoreCase("0")) {
                card_view_after.setVisibility(View.GONE);
                card_view_approver.setVisibility(View.GONE);
                tv_pm_print.setVisibility(View.GONE);
                tv_creator_after_print.setVisibility(View.GONE);
                tv_creator_before_print.setVisibility(View.VISIBLE);
                card_view_creator.setVisibility(View.VISIBLE);
            } else if (ehsAwarenessModel.getStatus().equalsIgnoreCase("1") || (ehsAwarenessModel.getStatus().equalsIgnoreCase("2"))) {

                // Statuses 1 and 2 share one branch, so they look the same on this screen.
                card_view_approver.setVisibility(View.VISIBLE);
                card_view_creator.setVisibility(View.VISIBLE);
                tv_pm_print.setVisibility(View.VISIBLE);
                card_view_after.setVisibility(View.GONE);
                tv_creator_before_print.setVisibility(View.VISIBLE);
                tv_creator_after_print.setVisibility(View.GONE);
            } else if (ehsAwarenessModel.getStatus().equalsIgnoreCase("3")) {
                card_view_approver.setVisibility(View.VISIBLE);
                card_view_creator.setVisibility(View.VISIBLE);
                tv_pm_print.setVisibility(View.VISIBLE);
                card_view_after.setVisibility(View.VISIBLE);
                tv_creator_before_print.setVisibility(View.VISIBLE);
                tv_creator_after_print.setVisibility(View.VISIBLE);
            } else if (ehsAwarenessModel.getStatus().equalsIgnoreCase("4")) {
                // Status 4 hides the creator and approver sections entirely and keeps only the
                // post-proposal card.
                card_view_approver.setVisibility(View.GONE);
                card_view_creator.setVisibility(View.GONE);
                tv_pm_print.setVisibility(View.GONE);
                card_view_after.setVisibility(View.VISIBLE);
                tv_creator_before_print.setVisibility(View.GONE);
                tv_creator_after_print.setVisibility(View.VISIBLE);
            }

            // Set data for Employee RecyclerView
            if (ehsAwarenessModel.getWorkerAwardeeList() != null) {
                if (ehsAwarenessModel.getWorkerAwardeeList().size() > 0) {
                    tv_heading_employee.setVisibility(View.VISIBLE);// For visibility of emp heading
                    employeeAwardProgramAdapter = new EmployeeAwardProgramAdapter(this, ehsAwarenessModel.getWorkerAwardeeList(), null);
                    recycler_view_emp.setAdapter(employeeAwardProgramAdapter);
                } else {
                    tv_heading_employee.setVisibility(View.GONE);// For gone emp heading
                }
            } else {
                tv_heading_employee.setVisibility(View.GONE);// For gone emp heading
            }

            // Set data for Staff RecyclerView // StaffAdapter
            if (ehsAwarenessModel.getStaffEhsAwardeeList() != null) {
                if (ehsAwarenessModel.getStaffEhsAwardeeList().size() > 0) {
                    tv_heading_staff.setVisibility(View.VISIBLE);// For visibility of staff heading
                    staffAwardProgramAdapter = new StaffAwardProgramAdapter(this, ehsAwarenessModel.getStaffEhsAwardeeList(), null);
                    recycler_view_staff.setAdapter(staffAwardProgramAdapter);
                } else {
                    tv_heading_staff.setVisibility(View.GONE);// For gone staff heading
                }
            } else {
                tv_heading_staff.setVisibility(View.GONE);// For gone staff heading
            }


            // Image strips have no heading, so a null or empty list simply leaves the strip
            // without an adapter.
            if (ehsAwarenessModel.getArrFollowupImg() != null) {
                if (ehsAwarenessModel.getArrFollowupImg().size() > 0) {
                    FilePathAdapter aadpter = new FilePathAdapter(this, ehsAwarenessModel.getArrFollowupImg());
                    recycler_view_after.setAdapter(aadpter);
                }
            }

            if (ehsAwarenessModel.getArrCreatorImg() != null) {
                if (ehsAwarenessModel.getArrCreatorImg().size() > 0) {
                    FilePathAdapter aadpter = new FilePathAdapter(this, ehsAwarenessModel.getArrCreatorImg());
                    recycler_view_create_img.setAdapter(aadpter);
                }
            }


            // Approval images go to the PM strip, whose card is shown only for statuses 1, 2 and
            // 3.
            if (ehsAwarenessModel.getArrApprovalImg() != null) {
                if (ehsAwarenessModel.getArrApprovalImg().size() > 0) {
                    FilePathAdapter aadpter = new FilePathAdapter(this, ehsAwarenessModel.getArrApprovalImg());
                    recycler_view_pm.setAdapter(aadpter);
                }
            }


            //for pre awareness


            program_type_txt.setText(ehsAwarenessModel.getEhs_program_type_master_name());
            // The pre-proposal fields are filled whatever the status; the visibility choices above
            // decide whether they are seen. The program type name is written both here and into
            // the post-proposal section.
            event_description_txt.setText(ehsAwarenessModel.getEvent_desc());
            cost_proposed_txt.setText(ehsAwarenessModel.getCost_proposed());
            remarks_txt.setText(ehsAwarenessModel.getRemarks());
            cost_proposed_by_pm_txt.setText(ehsAwarenessModel.getCost_proposed_by_pm());
            pm_remarks_txt.setText(ehsAwarenessModel.getPm_remarks());
        }
    }
}
