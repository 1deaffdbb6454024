/*
 * Shows the mobilisation dashboard: a two-column grid of up to three tiles (follow-up, checklist,
 * report), each added only when the permission set allows it. onCreate reads the project, user,
 * project list, permission and BASE_URL from the launching intent. getData then builds the tile
 * list from those permissions and hands it to NameAndImgAdapter, with this activity as its click
 * listener. When a tile is tapped, the adapter calls back into getName, which matches the tile's
 * text and starts the matching screen, forwarding the same extras plus a mobilisation marker.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
 * Implements OnItemClickListener so the grid adapter can report taps back through getName; of the
 * three callbacks, only getName does any work here.
 */
public class MobilsationDashBoard extends BaseActivity implements OnItemClickListener {
    private String TAG = this.getClass().getSimpleName();
    Context context;

    String BASE_URL;
    ImageView back_btn;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    Users users;
    RecyclerView open_close_recyclerView;
    CoordinatorLayout baseLayout;
    ArrayList<ObservationListModel> observationListModelArrayList;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<Notification> notificationList;
    BottomSheetDialog notificationDialog;
    Webservice webservice;

    //dashboard
    LinearLayout dpr_ll_1,dpr_ll_2,approve_ll,ehs_ll,fullkitting_ll,mom_ll;
    Snackbar snackbar;
    BottomSheetMaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added at index 0 of the inherited mDrawerLayout, so this
        // screen's content sits first among that container's children instead of replacing the
        // whole window through setContentView.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_mobilisation_dash_board, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Mobilisation");

        Log.e(TAG, "mobilisation called");

        back_btn=(ImageView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        baseLayout=findViewById(R.id.activityApproval_baseLayout);
        // Two columns: when all three tiles are allowed, the third sits alone on a second row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The field is passed as the default, so it stays null when the key is absent, since
            // nothing has set it before this point.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects=(Projects) bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission=(Permission) bundle.getSerializable("permission");
        }

        // Must run after the extras are read, because getData calls methods on permission.
        getData();
    }

    private void getData() {

        // A fresh list is built on each call, so the grid shows exactly the tiles allowed by the
        // current permission object.
        ehsCategoryArrayList = new ArrayList<>();

        // A tile shows if any one of its three flags (C, M or V) equals "yes", ignoring case. For
        // example, C "no", M "Yes", V "no" shows it, while all three "no" hide it. Tiles are added
        // in this order, so the grid reads follow-up, checklist, report.
        if(permission.getMobilizationFollowUpC().equalsIgnoreCase("yes")||permission.getMobilizationFollowUpM().equalsIgnoreCase("yes")||permission.getMobilizationFollowUpV().equalsIgnoreCase("yes")){
            NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.mobilisation_followup), R.drawable.ic_ehs_safety);
            ehsCategoryArrayList.add(model);
        }

        if(permission.getMobilizationChecklistC().equalsIgnoreCase("yes")||permission.getMobilizationChecklistM().equalsIgnoreCase("yes")||permission.getMobilizationChecklistV().equalsIgnoreCase("yes")){
            NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.mobilisation_checklist), R.drawable.ic_scout);
            ehsCategoryArrayList.add(model);
        }

        if(permission.getMobilizationCheckListReportC().equalsIgnoreCase("yes")||permission.getMobilizationCheckListReportM().equalsIgnoreCase("yes")||permission.getMobilizationCheckListReportV().equalsIgnoreCase("yes")){
            NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.mobilisation_report), R.drawable.ic_scout);
            ehsCategoryArrayList.add(model);
        }

        // The third argument registers this activity as the listener, which routes taps to
        // getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, MobilsationDashBoard.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String name, String catId) {
        // Tiles are identified by their displayed text, so this compares against the same string
        // resources getData used for the labels; changing a resource's text keeps both sides in
        // step.
        if(name.equalsIgnoreCase(getResources().getString(R.string.mobilisation_followup))){
            Intent intent = new Intent(this, MobilzationFollowUp.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString(Constants.mob_or_demob_id, "1"); //"1" means mobilisation, otherwise demobilisation
            // The first_time "1" extra is sent to the follow-up and checklist screens but not to
            // the report screen.
            bundle.putString(Constants.first_time, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            // This activity is not finished, so returning from the started screen shows the grid
            // again.
            startActivity(intent);

        }
        if(name.equalsIgnoreCase(getResources().getString(R.string.mobilisation_checklist))){
            Intent intent = new Intent(this, MobilisationChecklistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString(Constants.first_time, "1");
            bundle.putString(Constants.mob_or_demob_id, "1");
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }

        if(name.equalsIgnoreCase(getResources().getString(R.string.mobilisation_report))){
            Intent intent = new Intent(this, MobilisationReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission",permission);
            bundle.putString(Constants.mob_or_demob_id, "1"); //"1" means mobilisation, otherwise demobilisation
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * Required by OnItemClickListener; not used by this screen.
     */
    @Override
    public void getPos(int catId) {

    }

    @Override
    public void getChildAndGrpPos(int grp, int childpos) {

    }

    /**
     * Plain default back handling, which the back button at the top also triggers.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
