/*
 * Shows two tiles in a two-column grid and, when one is tapped, opens the matching screen with the
 * session values this screen received. onCreate reads the extras, prepares the grid and calls
 * getData, which builds the tile list and its adapter. The adapter reports taps through the
 * OnItemClickListener methods, and only getName acts on them.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Adapter.ThreeLayerAuditStatusActivity;

import java.util.ArrayList;

/**
 * Dashboard of the three-layer (compliance) audits, opened from the audit dashboard: a tile to schedule an
 * audit and a tile for the audits' status, where scheduled audits are carried out, approved, acknowledged,
 * followed up and published. The audit screens come back here when they are done.
 */
public class ThreeLayerAuditDashboardActivity extends BaseActivity implements OnItemClickListener {
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater activityInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the observation dashboard layout. Adding it at index 0 keeps the views
        // BaseActivity placed in the drawer layout above it.
        @SuppressLint("InflateParams") View contentView = activityInflater.inflate(R.layout.activity_observation_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.three_layer_audit));
        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts like the system back key.
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The current BASE_URL is the fallback, so a missing extra keeps the inherited value.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(ThreeLayerAuditDashboardActivity.this, 2));
        // Marked fixed-size: changes to the two-item list do not resize the grid.
        open_close_recyclerView.setHasFixedSize(true);

        getData();
    }

    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();
        // The tile labels are the same resource strings that getName compares against, so a change
        // to one of these strings affects both sides together.
        ehsCategoryArrayList.add(new NameAndImgModel(getResources().getString(R.string.schedule_form), R.drawable.ic_observation_form));
        ehsCategoryArrayList.add(new NameAndImgModel(getResources().getString(R.string.audit_status), R.drawable.ic_observation_status));
        adapter = new NameAndImgAdapter(ThreeLayerAuditDashboardActivity.this, ehsCategoryArrayList, ThreeLayerAuditDashboardActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getChildAndGrpPos(int position, int isGrp) {

    }

    @Override
    public void getName(String name, String status) {
        Intent intent;
        // Tiles are matched by label, ignoring case. A label that matches neither string returns
        // before any Intent is started.
        if (name.equalsIgnoreCase(getResources().getString(R.string.schedule_form))) {
            intent = new Intent(ThreeLayerAuditDashboardActivity.this, ScheduleAuditFormActivity2.class);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.audit_status))) {
            intent = new Intent(ThreeLayerAuditDashboardActivity.this, ThreeLayerAuditStatusActivity.class);
        } else {
            return;
        }
        // Forwards the five session values under the same keys this screen read, so the next
        // screen can read them the same way.
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void getPos(int position) {

    }
}
