/*
 * Shows a two-column grid of six EHS module tiles and, when one is chosen, opens
 * EHSGraphDashboardActivity for that module. onCreate reads shared session objects from intent
 * extras, sets up the grid, then calls getData to build the tiles and install a NameAndImgAdapter.
 * The activity is passed to that adapter as its OnItemClickListener. Its getName callback forwards
 * the same session objects, plus a module name under Constants.module, to the next screen.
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

/**
 * Implements OnItemClickListener so the tile adapter can report a chosen tile by name through
 * getName.
 */
public class EHSDashboardActivity extends BaseActivity implements OnItemClickListener {

    ImageView back_btn;
    CoordinatorLayout baseLayout;
    Snackbar snackbar = null;
    CardView dateFromToCardview;
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Projects projects;
    String BASE_URL,status;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_observation_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("EHS Dashboard");

        back_btn = findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fallback is the field's current value, which is null here, so a missing
            // "BASE_URL" stays null.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status=extras.getString("status");

        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        // Two columns, so the six tiles form a 3x2 grid.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        open_close_recyclerView.setHasFixedSize(true);
        // getData runs after the layout manager is set, so the adapter it installs can lay out
        // tiles at once.
        getData();
    }



    /**
     * Rebuilds the tile list on every call, and the order of the adds is the on-screen order: with
     * two columns, observation and incident fill the first row, work permit and inspection the
     * second, and the two audits the third.
     */
    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel observation = new NameAndImgModel(getResources().getString(R.string.observation), R.drawable.ic_observation);
        ehsCategoryArrayList.add(observation);

        NameAndImgModel investigation = new NameAndImgModel(getResources().getString(R.string.incident_and_investigation), R.drawable.ic_investigation);
        ehsCategoryArrayList.add(investigation);

        NameAndImgModel work_permit = new NameAndImgModel(getResources().getString(R.string.work_permit), R.drawable.ic_permission);
        ehsCategoryArrayList.add(work_permit);

        NameAndImgModel inspection_checklist = new NameAndImgModel(getResources().getString(R.string.inspection_and_checklist), R.drawable.ic_inspection);
        ehsCategoryArrayList.add(inspection_checklist);

        NameAndImgModel three_layer_audit = new NameAndImgModel(getResources().getString(R.string.three_layer_audit), R.drawable.ic_audit);
        ehsCategoryArrayList.add(three_layer_audit);

        // System audit reuses the three-layer audit icon, so the two tiles differ only by label.
        NameAndImgModel system_audit = new NameAndImgModel(getResources().getString(R.string.system_audit), R.drawable.ic_audit);
        ehsCategoryArrayList.add(system_audit);


        // The activity is passed as both the context and the click listener.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String name,String array) {
        Intent intent=new Intent(EHSDashboardActivity.this,EHSGraphDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projectlist", projectList);
        // Every launch carries the same four session objects and the base URL, whichever module is
        // chosen.
        bundle.putString("BASE_URL", BASE_URL);

        if(name.equalsIgnoreCase(getResources().getString(R.string.observation))){
            bundle.putString(Constants.module, getResources().getString(R.string.observation));

        } else if(name.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))){
            bundle.putString(Constants.module, getResources().getString(R.string.incident_and_investigation));

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.work_permit))){
            bundle.putString(Constants.module, getResources().getString(R.string.work_permit));

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))){
            bundle.putString(Constants.module, getResources().getString(R.string.inspection_and_checklist));

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))){
            bundle.putString(Constants.module, getResources().getString(R.string.three_layer_audit));

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.system_audit))){
            bundle.putString(Constants.module, getResources().getString(R.string.system_audit));

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.msr))){
            bundle.putString(Constants.module, getResources().getString(R.string.msr));

        }
        else {
            // A name that matches no module still sends the key, with an empty string, so the
            // receiver gets "" rather than a missing extra.
            bundle.putString(Constants.module, "");

        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This callback and getChildAndGrpPos are required by the interface but do nothing here; tile
     * choices are handled only through getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grp_pos, int child_pos) {

    }
}
