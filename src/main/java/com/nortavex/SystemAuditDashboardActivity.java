/*
 * Audit menu screen: it places its content inside the drawer layout from BaseActivity, reads the
 * session values from the intent extras, and lists the menu entries in a two-column grid. Tapping
 * an entry makes the adapter call getName, which matches the label text to start either the audit
 * status screen or the division, BU and project selection screen, passing the same extras on.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SystemAuditDashboardActivity extends BaseActivity implements OnItemClickListener {
RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Snackbar snackbar=null;
    String status;
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    CardView dateFromToCardview;
    ImageView back_btn;
    CoordinatorLayout baseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater activityInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and inserted at index 0 of mDrawerLayout, a field from
        // BaseActivity, so it sits below the drawer's other children.
        @SuppressLint("InflateParams") View contentView = activityInflater.inflate(R.layout.activity_observation_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");
        back_btn=(ImageView) findViewById(R.id.back_btn);
        baseLayout=(CoordinatorLayout) findViewById(R.id.baseLayout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // BASE_URL is still null here, so a missing key leaves it null.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Read under "projectlist", the same key this activity writes when it starts the next
            // screens.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");
        }
        open_close_recyclerView =(RecyclerView)findViewById(R.id.open_close_recyclerView);
        dateFromToCardview=(CardView)findViewById(R.id.card_date_range);

        // Two columns, so the menu cards sit side by side.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(SystemAuditDashboardActivity.this,2));
        open_close_recyclerView.setHasFixedSize(true);

        getData();

    }
    /**
     * Builds one menu model per string in arr, each with the ic_graph icon; with the single
     * audit_status string the grid shows one card.
     */
    public void getData() {


        ehsCategoryArrayList=new ArrayList<>();

        String[] arr = {getResources().getString(R.string.audit_status)};
        NameAndImgModel model;
        for (int i = 0; i < arr.length; i++) {
            model = new NameAndImgModel(arr[i], R.drawable.ic_graph);
            ehsCategoryArrayList.add(model);
        }

        // The activity is passed as the OnItemClickListener, so taps come back to getName.
        adapter = new NameAndImgAdapter(SystemAuditDashboardActivity.this,ehsCategoryArrayList,SystemAuditDashboardActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }
    @Override
    public void getChildAndGrpPos(int position, int isGrp) {

    }

    @Override
    public void getName(String name,String status) {

        // Compares the tapped label with the string resources ignoring case; a label matching
        // neither branch does nothing.
        if(name.equalsIgnoreCase(getResources().getString(R.string.audit_form)))
        {

            Bundle bundle;
            bundle = new Bundle();

            Intent intent = new Intent(SystemAuditDashboardActivity.this, SystemAuditDivisionBuAndProjectSelectionActivity.class);
            // Same keys this activity reads in onCreate, so the next screen receives the same
            // session values.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(name.equalsIgnoreCase(this.getResources().getString(R.string.audit_status)))
        {

            Intent in;
            Bundle bundle;
            in=new Intent(SystemAuditDashboardActivity.this,SystemAuditStatusActivity.class);
            bundle=new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            in.putExtras(bundle);
            startActivity(in);
        }

    }

    @Override
    public void getPos(int position) {

    }
}
