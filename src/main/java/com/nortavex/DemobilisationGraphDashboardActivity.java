/*
 * Dashboard listing the graph views for de-mobilisation follow-up and checklist, shown as tiles
 * only when the user's permission allows them. onCreate inflates the observation dashboard layout
 * into the inherited drawer and reads the project, user, project list, permission, BASE_URL and
 * status from the intent extras. It then calls getData to fill a two-column grid. A tapped label
 * arrives at getName, which starts the matching graph activity. That activity receives the same
 * context extras plus first_time "1" and mob_or_demob_id "2". The extras must include a permission
 * object, because getData uses it without checking for null.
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
import com.nortavex.Adapter.MobilisationChecklistGraphActivity;

import java.util.ArrayList;

/**
 * Its own OnItemClickListener; only getName does anything, while getPos and getChildAndGrpPos are
 * empty.
 */
public class DemobilisationGraphDashboardActivity extends BaseActivity implements OnItemClickListener {

    private String TAG = getClass().getSimpleName();
    RecyclerView open_close_recyclerView;
    ImageView back_btn;
    CoordinatorLayout baseLayout;
    Snackbar snackbar = null;

    ArrayList<ObservationListModel> observationListModelArrayList;


    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;


    Users users;
    ArrayList<Projects> projectList;
    Projects projects;

    //headerlayout
    CardView dateFromToCardview;
    String status;
    String BASE_URL;

    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses the observation dashboard layout, so the view ids looked up below come from that
        // layout. It is added at index 0 of the drawer inherited from BaseActivity.
        @SuppressLint("InflateParams") View activityView = inflater.inflate(R.layout.activity_observation_dashboard, null, false);

        // Add the screen layout for this Activity into the frame layout.
        mDrawerLayout.addView(activityView, 0);

        tittleText.setText("Dashboard");

        back_btn = findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Falls back to the field's own value, which is null at this point, when the intent
            // has no BASE_URL.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");

        }
        // The views are looked up after the extras are read; both steps only need to happen before
        // getData attaches the adapter.
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        getData();


    }

    /**
     * Adds up to two tiles in order, follow-up then checklist. Each is added when any of its C, M
     * or V flags equals "yes", ignoring case. For example, C "no", M "YES" and V "no" for
     * follow-up still adds the follow-up tile. There is no report tile here, unlike the list
     * dashboard.
     */
    private void getData() {

        ehsCategoryArrayList = new ArrayList<>();

        if (permission.getDemobilizationFollowUpC().equalsIgnoreCase("yes") ||
                permission.getDemobilizationFollowUpM().equalsIgnoreCase("yes") ||
                permission.getDemobilizationFollowUpV().equalsIgnoreCase("yes")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.demobilisation_followup), R.drawable.ic_ehs_safety);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        if (permission.getDemobilizationChecklistC().equalsIgnoreCase("yes") ||
                permission.getDemobilizationChecklistM().equalsIgnoreCase("yes") ||
                permission.getDemobilizationChecklistV().equalsIgnoreCase("yes")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.demobilisation_checklist), R.drawable.ic_scout);
            ehsCategoryArrayList.add(nameAndImgModel);
        }


        // This activity is passed as the listener, so a tile's label is delivered to getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);

    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosition) {

    }

    /**
     * Compares the label with the same string resources getData used for the tile names, ignoring
     * case. Each matched branch builds a fresh bundle and starts one graph activity.
     */
    @Override
    public void getName(String strName, String from) {

        if (strName.equalsIgnoreCase(getResources().getString(R.string.demobilisation_followup))) {
            Intent intent = new Intent(DemobilisationGraphDashboardActivity.this, MobilisationFollowUpGraphActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString(Constants.mob_or_demob_id, "2");
            bundle.putString(Constants.first_time, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (strName.equalsIgnoreCase(getResources().getString(R.string.demobilisation_checklist))) {
            // This graph activity comes from the Adapter package, unlike the follow-up graph
            // screen above.
            Intent intent = new Intent(DemobilisationGraphDashboardActivity.this, MobilisationChecklistGraphActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // Both graph targets get the same first_time and mob_or_demob_id values, in a
            // different put order than the follow-up branch; order does not matter in a Bundle.
            bundle.putString(Constants.first_time, "1");
            bundle.putString(Constants.mob_or_demob_id, "2");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
