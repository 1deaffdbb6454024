/*
 * Menu screen that lists two AMR entries, follow-up and status, in a RecyclerView and opens the
 * matching screen when one is tapped. onCreate reads projects, users, permission, project list and
 * base URL from the intent, then getData builds the two list items and attaches a
 * NameAndImgAdapter with this activity as its click listener. The adapter reports taps through
 * getName, which matches the tapped name against the same string resources used to build the list
 * and forwards the stored extras to the next activity.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

public class AMRFollowupDashboard extends AppCompatActivity implements OnItemClickListener {
    Snackbar snackbar;
    Webservice webservice;
    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog dialog;
    ArrayList<Notification> notificationList;
    RecyclerView open_close_recyclerView;
    ArrayList<ActivityData> activityList;
    ArrayList<Projects> projectList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList ;
    /**
     * projects, users, permission, projectList and BASE_URL are read from the launching intent and
     * passed on to the screens this class opens.
     */
    Users users;
    Permission permission;
    NameAndImgAdapter adapter;
    String BASE_URL;
    Projects projects;
    Context context;
    LinearLayout approve_, dpr_ll_1, dpr_ll_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_m_r_followup_dashboard);
        // With no extras, every forwarded value stays null and is passed on as null to the next
        // screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            permission = (Permission) extras.getSerializable("permission");
            // Unchecked cast: the list is assumed to be an ArrayList of Projects as stored by the
            // caller.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            BASE_URL = extras.getString("BASE_URL");
        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        baseLayout = findViewById(R.id.activityApproval_baseLayout);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        open_close_recyclerView.setHasFixedSize(true);
        getData();
    }

    private void getData() {
        // The list is rebuilt on each call; the names come from string resources so getName can
        // compare against the same values.
        ehsCategoryArrayList = new ArrayList<>();
        NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.amr_followUP), R.drawable.ic_ehs_safety);
        ehsCategoryArrayList.add(model);

        NameAndImgModel model1 = new NameAndImgModel(getResources().getString(R.string.amr_status), R.drawable.ic_scout);
        ehsCategoryArrayList.add(model1);

        // The activity is passed both as the context and as the OnItemClickListener that receives
        // taps.
        adapter = new NameAndImgAdapter(AMRFollowupDashboard.this, ehsCategoryArrayList, AMRFollowupDashboard.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String name, String type) {
        // Names are compared ignoring case with the resource text, so the list labels and these
        // checks must stay in step.
        if (name.equalsIgnoreCase(getResources().getString(R.string.amr_followUP))) {
            Intent intent = new Intent(AMRFollowupDashboard.this, AMRFollowUpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (name.equalsIgnoreCase(getResources().getString(R.string.amr_status))) {
            Intent intent = new Intent(AMRFollowupDashboard.this, OpenClosedAMRActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // Only the status screen gets a "title" extra; the follow-up screen receives the same
            // extras without it.
            bundle.putString("title", "FollowUp Status");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Position and group/child callbacks are required by the listener interface but do nothing
     * here.
     */
    @Override
    public void getPos(int position) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
