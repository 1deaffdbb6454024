/*
 * Shows the "AMR Creation" screen: two tiles in a two-column grid, one to create an AMR and one
 * for AMR status, each opening its screen with the extras this activity received. onCreate reads
 * those extras, then getData builds the tiles and wires the back button, so the button does
 * nothing until getData has run. Taps arrive in getName with the tile label, matched against the
 * same string resources that labelled the tiles.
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

public class AMRCreationDashboard extends BaseActivity implements OnItemClickListener {
    String BASE_URL;
    ArrayList<ActivityData> activityList;
    NameAndImgAdapter adapter;
    LinearLayout approve_;
    ImageView back;
    CoordinatorLayout baseLayout;
    Context context;

    BottomSheetMaterialDialog dialog;
    LinearLayout dpr_ll_1;
    LinearLayout dpr_ll_2;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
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
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_a_m_r_creation_dashboard, null, false);
        // Added as the first child of the inherited mDrawerLayout, so the screen's views go inside
        // that container.
        this.mDrawerLayout.addView(contentView, 0);
        tittleText.setText("AMR Creation");
        this.open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        this.baseLayout = (CoordinatorLayout) findViewById(R.id.activityApproval_baseLayout);
        this.open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Fixed size lets RecyclerView skip re-measuring when items change; the two tiles never
        // change after getData.
        this.open_close_recyclerView.setHasFixedSize(true);
        Bundle bundle = getIntent().getExtras();
        this.back = (ImageView) findViewById(R.id.back_btn);
        if (bundle != null) {
            // The fallback is the field itself, still null here, so a missing key leaves BASE_URL
            // null and that null is forwarded on a tap.
            this.BASE_URL = bundle.getString("BASE_URL", this.BASE_URL);
            this.projects = (Projects) bundle.getSerializable("projects");
            this.users = (Users) bundle.getSerializable("users");
            // The cast to a raw ArrayList is unchecked; wrong element types only fail later, when
            // an element is read as Projects.
            this.projectList = (ArrayList) bundle.getSerializable("projectlist");
            this.permission = (Permission) bundle.getSerializable("permission");
        }
        getData();
    }

    private void getData() {
        this.ehsCategoryArrayList = new ArrayList<>();
        // Create comes first and status second, filling one row of the two-column grid.
        NameAndImgModel headerTitleIncident1 = new NameAndImgModel(getResources().getString(R.string.create_amr), R.drawable.ic_ehs_safety);
        this.ehsCategoryArrayList.add(headerTitleIncident1);
        NameAndImgModel headerTitleIncident12 = new NameAndImgModel(getResources().getString(R.string.amr_status), R.drawable.project_status);
        this.ehsCategoryArrayList.add(headerTitleIncident12);
        NameAndImgAdapter nameAndImgAdapter = new NameAndImgAdapter(this, this.ehsCategoryArrayList, this);
        this.adapter = nameAndImgAdapter;
        this.open_close_recyclerView.setAdapter(nameAndImgAdapter);
        // finish() closes this screen, so the activity beneath it in the task resumes.
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AMRCreationDashboard.this.finish();
            }
        });
    }

    @Override
    public void getName(String folderName, String category) {
        // Case is ignored; a label matching neither resource string starts nothing.
        if (folderName.equalsIgnoreCase(getResources().getString(R.string.create_amr))) {
            Intent intent = new Intent(this, AMRCreationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", this.projects);
            bundle.putSerializable("users", this.users);
            bundle.putSerializable("permission", this.permission);
            bundle.putSerializable("projectlist", this.projectList);
            bundle.putString("BASE_URL", this.BASE_URL);
            // Both tiles open the same activities as in AMRApprovalDashboard; only this "Creation
            // Status" title differs.
            bundle.putString("title", "Creation Status");
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (folderName.equalsIgnoreCase(getResources().getString(R.string.amr_status))) {
            Intent intent2 = new Intent(this, OpenClosedAMRActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("projects", this.projects);
            bundle2.putSerializable("users", this.users);
            bundle2.putSerializable("permission", this.permission);
            bundle2.putSerializable("projectlist", this.projectList);
            bundle2.putString("BASE_URL", this.BASE_URL);
            bundle2.putString("title", "Creation Status");
            intent2.putExtras(bundle2);
            startActivity(intent2);
        }
    }

    /**
     * Required by OnItemClickListener; only getName is acted on here, so these callbacks stay
     * empty.
     */
    @Override
    public void getChildAndGrpPos(int grpPosition, int ChildPosition) {
    }

    @Override
    public void getPos(int i) {
    }
}
