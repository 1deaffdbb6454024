/*
 * Shows an "AMR Approval" screen with two tiles, create and status, in a two-column grid, and
 * passes the extras it was started with on to whichever screen a tile opens. onCreate reads
 * projects, users, project list, permission and BASE_URL from the intent, then getData builds the
 * tiles. The adapter gets this activity as its OnItemClickListener, and getName acts on the label
 * it receives. Labels are checked against the same string resources that built the tiles, so the
 * two must stay in step.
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

import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

public class AMRApprovalDashboard extends BaseActivity implements OnItemClickListener {


    Context context;
    NameAndImgAdapter adapter;
    ImageView back;

    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    ArrayList<ObservationListModel> observationListModelArrayList;
    CoordinatorLayout baseLayout;
    LinearLayout dpr_ll_1, dpr_ll_2;
    Snackbar snackbar;
    ArrayList<Notification> notificationList;
    ArrayList<ActivityData> activityList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    RecyclerView open_close_recyclerView;
    BottomSheetMaterialDialog dialog;
    Webservice webservice;
    Permission permission;
    String BASE_URL;

    LinearLayout approve_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_a_m_r_approval_dashboard, null, false);
        // The inflated layout becomes the first child of the inherited mDrawerLayout, so this
        // screen's views sit inside that container rather than replacing it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("AMR Approval");


        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        baseLayout = findViewById(R.id.activityApproval_baseLayout);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Fixed size lets RecyclerView skip re-measuring itself when items change; the tile list
        // here is built once.
        open_close_recyclerView.setHasFixedSize(true);


        Bundle bundle = getIntent().getExtras();
        back = findViewById(R.id.back_btn);
        // With no extras at all, every one of these fields stays null and getName forwards those
        // nulls to the next screen.
        if (bundle != null) {
            // The fallback is the field's own value, still null at this point, so a missing key
            // leaves BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

        }


        getData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getData() {
        ehsCategoryArrayList = new ArrayList<>();
        // Insertion order sets grid position: create first, status second, side by side in the
        // two-column grid.
        NameAndImgModel headerTitleIncident1 = new NameAndImgModel(getResources().getString(R.string.create_amr), R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(headerTitleIncident1);
        headerTitleIncident1 = new NameAndImgModel(getResources().getString(R.string.amr_status), R.drawable.project_status);
        ehsCategoryArrayList.add(headerTitleIncident1);


        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);


    }

    @Override
    public void getName(String name, String category) {
        // Case is ignored, and a label matching neither resource string opens nothing.
        if (name.equalsIgnoreCase(getResources().getString(R.string.create_amr))) {
            Intent intent = new Intent(this, AMRCreationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // Both targets get the title "Approval Status"; this title is the only extra that
            // differs from what AMRCreationDashboard sends.
            bundle.putString("title", "Approval Status");
            intent.putExtras(bundle);
            startActivity(intent);
        }

        if (name.equalsIgnoreCase(getResources().getString(R.string.amr_status))) {
            Intent intent = new Intent(this, OpenClosedAMRActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString("title", "Approval Status");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Required by OnItemClickListener; this screen acts only on getName, so the position callbacks
     * are left empty.
     */
    @Override
    public void getChildAndGrpPos(int grpPosition, int ChildPosition) {

    }

    @Override
    public void getPos(int position) {

    }
}
