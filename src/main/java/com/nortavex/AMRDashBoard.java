/*
 * Top-level AMR screen that shows up to three tiles, creation, approval and follow-up, each only
 * if the user's Permission grants any of its C, M or V rights. onCreate reads the extras first,
 * then getData builds the tiles from permission, so permission must be in the extras before
 * getData runs. A tap reaches getName with the tile label. Creation and approval open their own
 * dashboards, and follow-up opens OpenClosedAMRActivity directly, each with the same projects,
 * users, permission, project list and BASE_URL.
 */
package com.nortavex;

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

public class AMRDashBoard extends BaseActivity implements OnItemClickListener {
    String BASE_URL;
    ArrayList<ActivityData> activityList;
    NameAndImgAdapter adapter;
    LinearLayout approve_ll;
    ImageView back_btn;
    CoordinatorLayout baseLayout;
    Context context;
    BottomSheetMaterialDialog dialog;
    LinearLayout dpr_ll_1;
    LinearLayout dpr_ll_2;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    LinearLayout ehs_ll;
    LinearLayout fullkitting_ll;
    LinearLayout mom_ll;
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    RecyclerView open_close_recyclerView;
    Permission permission;
    ArrayList<Projects> projectList;
    Projects projects;
    Snackbar snackbar;
    Users users;
    Webservice webservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_a_m_r_dash_board,null,false);
        // The inflated layout becomes the first child of the inherited mDrawerLayout rather than
        // replacing it.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("AMR");
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        baseLayout = findViewById(R.id.activityApproval_baseLayout);
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Fixed size lets RecyclerView skip re-measuring when items change; the tile list is built
        // once.
        open_close_recyclerView.setHasFixedSize(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The fallback is the still-null field, so a missing key leaves BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

        }
        getData();
    }

    private void getData() {
        this.ehsCategoryArrayList = new ArrayList<>();
        // A tile appears when any of its three flags equals "yes" ignoring case, and every getter
        // must return non-null because equalsIgnoreCase is called on it. Example: creation C
        // "Yes", approval all "no", follow-up V "yes" gives two tiles, creation then follow-up, in
        // one row.
        if (permission.getAmrCreationC().equalsIgnoreCase("yes") || permission.getAmrCreationM().equalsIgnoreCase("yes") || permission.getAmrCreationV().equalsIgnoreCase("yes")) {
            NameAndImgModel amrCreationTile = new NameAndImgModel(getResources().getString(R.string.amr_creation), R.drawable.ic_ehs_safety);
            this.ehsCategoryArrayList.add(amrCreationTile);
        }

        if (permission.getAmrApprovalC().equalsIgnoreCase("yes") || permission.getAmrApprovalM().equalsIgnoreCase("yes") || permission.getAmrApprovalV().equalsIgnoreCase("yes")) {
            NameAndImgModel amrApprovalTile = new NameAndImgModel(getResources().getString(R.string.amr_approval), R.drawable.ic_scout);
            this.ehsCategoryArrayList.add(amrApprovalTile);
        }

        if (permission.getAmrFollowupC().equalsIgnoreCase("yes") || permission.getAmrFollowupM().equalsIgnoreCase("yes") || permission.getAmrFollowupV().equalsIgnoreCase("yes")) {

            // With all three tiles, follow-up wraps to the second row of the two-column grid; with
            // none granted, the grid is empty.
            NameAndImgModel amrFollowUpTile = new NameAndImgModel(getResources().getString(R.string.amr_followUP), R.drawable.icon_followup);
            this.ehsCategoryArrayList.add(amrFollowUpTile);
        }
        this.adapter = new NameAndImgAdapter(this, this.ehsCategoryArrayList, this);
        this.open_close_recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void getName(String folderName, String category) {
        // Labels are matched against the same resources used in getData, so a branch runs only if
        // permission showed that tile.
        if (folderName.equalsIgnoreCase(getResources().getString(R.string.amr_creation))) {
            Intent intent = new Intent(this, AMRCreationDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", this.projects);
            bundle.putSerializable("users", this.users);
            bundle.putSerializable("permission", this.permission);
            bundle.putSerializable("projectlist", this.projectList);
            bundle.putString("BASE_URL", this.BASE_URL);
            // category and title go out empty; both dashboards set their own heading text and put
            // their own title in the extras they send on.
            bundle.putString("category", "");
            bundle.putString("title", "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (folderName.equalsIgnoreCase(getResources().getString(R.string.amr_approval))) {
            Intent intent2 = new Intent(this, AMRApprovalDashboard.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("projects", this.projects);
            bundle2.putSerializable("users", this.users);
            bundle2.putSerializable("permission", this.permission);
            bundle2.putSerializable("projectlist", this.projectList);
            bundle2.putString("BASE_URL", this.BASE_URL);
            bundle2.putString("category", "");
            bundle2.putString("title", "");
            intent2.putExtras(bundle2);
            startActivity(intent2);
        }
        if (folderName.equalsIgnoreCase(getResources().getString(R.string.amr_followUP))) {
            Intent intent3 = new Intent(this, OpenClosedAMRActivity.class);
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("projects", this.projects);
            bundle3.putSerializable("users", this.users);
            bundle3.putSerializable("permission", this.permission);
            bundle3.putSerializable("projectlist", this.projectList);
            // Follow-up skips the dashboard step and opens the status list with the title
            // "FollowUp Status".
            bundle3.putString("title", "FollowUp Status");
            bundle3.putString("category", "");
            bundle3.putString("BASE_URL", this.BASE_URL);
            intent3.putExtras(bundle3);
            startActivity(intent3);
        }
    }

    /**
     * Required by OnItemClickListener; only getName is acted on, so these callbacks stay empty.
     */
    @Override
    public void getChildAndGrpPos(int grpPosition, int ChildPosition) {



    }

    @Override
    public void getPos(int i) {
    }
}
