/*
 * Shows one visitor record in detail. The VisitorModel arrives serialized under the "data" extra
 * along with the session objects. Its fields fill the header TextViews, and its list of
 * VisitorDescriptionModel entries feeds a vertical RecyclerView through VisitorViewAdapter. The
 * project manager, EHS in-charge, tower and other-location fields hide their whole row when null
 * or empty instead of leaving a blank label. If no extras or no record arrive, the layout keeps
 * its default content and no adapter is attached.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VisitorViewActivity extends BaseActivity {
    RecyclerView recycler_view;
    VisitorViewAdapter adapter;
    String BASE_URL = "";
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    String status = "";
    TextView tv_date_time,tv_scout_person,tv_project_manager,tv_ehs_incharge,tv_purpose_of_visit,tv_reported_by,
    tv_area_or_location,tv_other_location;
    VisitorModel visitorModel;
    LinearLayout ll_project_manager,ll_ehs_incharge,ll_area_of_Site, ll_other_loc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add layout to the parent activity layout
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root triggers a lint warning that is suppressed here, because the
        // view is attached right after by addView at index 0 of the drawer.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_visitor_view, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Visitor Feedback");

        // The lookups must follow addView, since the ids belong to the just-inserted content.
        recycler_view = findViewById(R.id.recycler_view);
        tv_date_time = findViewById(R.id.tv_date_time);
        ll_project_manager = findViewById(R.id.ll_project_manager);
        ll_ehs_incharge = findViewById(R.id.ll_ehs_incharge);
        ll_area_of_Site = findViewById(R.id.ll_area_of_Site);
        ll_other_loc = findViewById(R.id.ll_other_loc);
        tv_scout_person = findViewById(R.id.tv_scout_person);
        tv_project_manager = findViewById(R.id.tv_project_manager);
        tv_ehs_incharge = findViewById(R.id.tv_ehs_incharge);
        tv_purpose_of_visit = findViewById(R.id.tv_purpose_of_visit);
        tv_reported_by = findViewById(R.id.tv_reported_by);
        tv_area_or_location = findViewById(R.id.tv_area_or_location);
        tv_other_location = findViewById(R.id.tv_other_location);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Unlike the status screen, BASE_URL starts as "", so a missing key leaves it ""
            // rather than null.
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects  = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList=(ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            visitorModel = (VisitorModel) extras.getSerializable("data");
            status = extras.getString("status");
        }

        // Everything below depends on the record; without it the header views and the list stay
        // unfilled.
        if(visitorModel!=null){
            // Shows the record's own date_time as stored, for example "2026-12-01 09:00:00".
            tv_date_time.setText(visitorModel.getDate_time());
            tv_scout_person.setText(visitorModel.getName());
            // The null check comes first so isEmpty is never called on null; a null or "" name
            // both hide ll_project_manager, while "A. Rao" shows the row with that text.
            if(visitorModel.getPm_emp_name()!=null && !visitorModel.getPm_emp_name().isEmpty()){
                ll_project_manager.setVisibility(View.VISIBLE);
                tv_project_manager.setText(visitorModel.getPm_emp_name());
            }else {
                ll_project_manager.setVisibility(View.GONE);
            }
            if(visitorModel.getFld_ehs_emp_name()!=null && !visitorModel.getFld_ehs_emp_name().isEmpty()){
                ll_ehs_incharge.setVisibility(View.VISIBLE);
                tv_ehs_incharge.setText(visitorModel.getFld_ehs_emp_name());
            }else {
                ll_ehs_incharge.setVisibility(View.GONE);
            }
            // Reported-by, scout person and purpose of visit are set without a check, so a null
            // value shows as empty text rather than hiding a row.
            tv_reported_by.setText(visitorModel.getCreatedby_emp_name());
            if(visitorModel.getTower_name()!=null && !visitorModel.getTower_name().isEmpty()){
                ll_area_of_Site.setVisibility(View.VISIBLE);
                tv_area_or_location.setText(visitorModel.getTower_name());
            }else {
                ll_area_of_Site.setVisibility(View.GONE);
            }
            tv_purpose_of_visit.setText(visitorModel.getPurpose_of_visit());
            if(visitorModel.getOther_location()!=null && !visitorModel.getOther_location().isEmpty()){
                ll_other_loc.setVisibility(View.VISIBLE);
                tv_other_location.setText(visitorModel.getOther_location());
            }else {
                ll_other_loc.setVisibility(View.GONE);
            }

            // The adapter keeps the record's list itself, so its rows are the description entries
            // in their stored order.
            adapter = new VisitorViewAdapter(VisitorViewActivity.this,visitorModel.getVisitorDescriptionModelArrayList());
            recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            recycler_view.setAdapter(adapter);
            // Fixed size tells the RecyclerView that changes in adapter content do not change its
            // own dimensions, so it can skip a relayout of itself.
            recycler_view.setHasFixedSize(true);

        }

    }
}
