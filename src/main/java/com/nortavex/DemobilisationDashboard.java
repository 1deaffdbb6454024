/*
 * Shows a two-column grid of de-mobilisation tiles, filtered by the user's permission, and opens
 * the matching screen when a tile's label comes back through getName. onCreate inflates the screen
 * into the drawer inherited from BaseActivity. It reads BASE_URL, project, user, project list and
 * permission from the launching intent's extras, then calls getData to build the tiles. getData
 * reads permission without a null check, so the screen must be started with a "permission" extra.
 * Each target screen receives the same project, user, permission, project list, BASE_URL and
 * mob_or_demob_id "2" that this screen received.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

/**
 * Serves as its own OnItemClickListener: the adapter built in getData is given this activity. Of
 * the three callbacks, only getName has a body; getPos and getChildAndGrpPos do nothing.
 */
public class DemobilisationDashboard extends BaseActivity implements OnItemClickListener {
    RecyclerView open_close_recyclerView;
    ImageView back_btn;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    BottomSheetMaterialDialog dialog;

    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<ActivityData> activityList;
    Context context;
    Webservice webservice;

    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;


    Users users;
    ArrayList<Projects> projectList;
    Projects projects;


    String BASE_URL;


    LinearLayout ehs_ll;
    LinearLayout dpr_ll_1;
    LinearLayout dpr_ll_2;
    LinearLayout approve_ll;
    LinearLayout fullkitting_ll;
    LinearLayout mom_ll;

    /*Notification Variables*/
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;

    Permission permission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent so it can be added by hand at index 0 of mDrawerLayout, making
        // it the first child ahead of the drawer's existing children.
        @SuppressLint("InflateParams") View activityView = inflater.inflate(R.layout.activity_demobilisation_dash_board, null, false);
        // Add the screen layout for this Activity into the frame layout.
        mDrawerLayout.addView(activityView, 0);

        tittleText.setText("De-Mobilisation");

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        baseLayout =findViewById(R.id.activityApproval_baseLayout);


        // Two tiles per row; the tile count depends only on which permission groups are enabled.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // The default is the field's current value, still null here, so a missing key leaves
            // BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast: whatever list was serialised under "projectlist" is taken as a list
            // of Projects and passed on unchanged to the next screens.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");



        }

        // Runs after the RecyclerView and its layout manager are set up and after the extras are
        // read, because it needs permission and attaches the adapter.
        getData();

    }

    /**
     * Builds at most three tiles in a fixed order (follow-up, checklist, report). A tile is added
     * when any of its C, M or V flags equals "yes" in any letter case. For example, with only
     * getDemobilizationChecklistV() returning "Yes", the grid holds the checklist tile alone. With
     * no flag set, the list stays empty and the grid shows nothing. Every flag getter must return
     * a non-null string.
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

        if (permission.getDemobilizationCheckListReportC().equalsIgnoreCase("yes") ||
                permission.getDemobilizationCheckListReportM().equalsIgnoreCase("yes") ||
                permission.getDemobilizationCheckListReportV().equalsIgnoreCase("yes")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.demobilisation_report), R.drawable.ic_scout);
            ehsCategoryArrayList.add(nameAndImgModel);
        }


        // The third argument is the click listener, so tile taps come back to this activity.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);

    }


    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosition) {

    }

    @Override
    public void getPos(int position) {

    }

    /**
     * Matches the tapped label against the same string resources used as tile labels in getData,
     * ignoring case. The three checks are separate ifs, not else-ifs, so each label is tested
     * against every resource.
     */
    @Override
    public void getName(String strName, String from) {

        if (strName.equalsIgnoreCase(getResources().getString(R.string.demobilisation_followup))) {


            Intent intent = new Intent(DemobilisationDashboard.this, MobilzationFollowUp.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // first_time "1" goes to the follow-up and checklist screens; the report screen below
            // gets no first_time value.
            bundle.putString(Constants.first_time, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.mob_or_demob_id, "2");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (strName.equalsIgnoreCase(getResources().getString(R.string.demobilisation_checklist))) {

            Intent intent = new Intent(DemobilisationDashboard.this, MobilisationChecklistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.first_time, "1");
            bundle.putString(Constants.mob_or_demob_id, "2");
            intent.putExtras(bundle);
            startActivity(intent);

        } if (strName.equalsIgnoreCase(getResources().getString(R.string.demobilisation_report))) {

            Intent intent = new Intent(DemobilisationDashboard.this, MobilisationReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.mob_or_demob_id, "2");
            intent.putExtras(bundle);
            startActivity(intent);


        }

    }
}
