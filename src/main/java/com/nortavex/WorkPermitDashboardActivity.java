/*
 * Menu screen for the work permit module: it shows a two-column grid of tiles chosen from the
 * permission flags passed in the intent and, when a tile is tapped, opens the matching screen with
 * the same project, user, permission and base URL extras. onCreate places its layout inside the
 * parent screen's drawer, fills in missing permission flags and calls getData. getData builds the
 * tiles, and the adapter reports a tap back through getName with the tile's label. The form tile
 * opens one of two create screens depending on which base URL the session uses.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Of the OnItemClickListener callbacks, only getName acts; the other two are empty.
 */
public class WorkPermitDashboardActivity extends BaseActivity implements OnItemClickListener {
    ImageView back_btn;
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Permission permission;
    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    String BASE_URL, status;
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.activity_work_permit_dashboard, null, false);
        // Index 0 places this screen's content ahead of the children that BaseActivity already put
        // in mDrawerLayout.
        mDrawerLayout.addView(v, 0);
        tittleText.setText("Work Permit");

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // permission is dereferenced just below, so the caller must pass it; without extras this
        // screen cannot start.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Missing permission flags are set to "no" so the string comparisons later on do not hit
        // null; the view flag is not defaulted here and getData treats a missing one as "no".
        if (permission.getWorkPermitApproval1C() == null) {
            permission.setWorkPermitApproval1C("no");
        }
        if (permission.getWorkPermitApproval2C() == null) {
            permission.setWorkPermitApproval2C("no");
        }
        if (permission.getWorkPermitC() == null) {
            permission.setWorkPermitC("no");
        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        // Two tiles per row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();

    }

    /**
     * Builds a fresh list on each call, in the order form, status, dashboard; the dashboard tile
     * is always present. For example, with the create flag "yes" and the view flag null, only the
     * form and dashboard tiles appear.
     */
    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();
        if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
            NameAndImgModel ehsCategoryModel = new NameAndImgModel(getResources().getString(R.string.work_permit_form), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(ehsCategoryModel);
        }
        if (permission.getWorkPermitV() != null && !permission.getWorkPermitV().equalsIgnoreCase("no")) {
            NameAndImgModel ehsCategoryModel = new NameAndImgModel(getResources().getString(R.string.work_permit_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(ehsCategoryModel);
        }

        //for graph dashboard
        NameAndImgModel ehsCategoryModel = new NameAndImgModel(getResources().getString(R.string.dashboard), R.drawable.ic_graph);
        ehsCategoryArrayList.add(ehsCategoryModel);

        // The activity is passed as the click listener, so taps come back to getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    @Override
    public void getName(String Name, String imageName) {
        // Tiles are identified by their label text. The labels come from the same string resources
        // used in getData, so matching holds in any language.
        if (Name.equalsIgnoreCase(getResources().getString(R.string.work_permit_form))) {
            Intent intent;
            // These three base URLs, compared without regard to case, select
            // WorkPermitCreateActivity2; any other base URL opens WorkPermitCreateActivity3.
            if (BASE_URL.equalsIgnoreCase("https://portal.example/Live/")
                    || BASE_URL.equalsIgnoreCase("https://portal.example/Main/")
                    || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/")) {
                intent = new Intent(this, WorkPermitCreateActivity2.class);
            } else {
                intent = new Intent(this, WorkPermitCreateActivity3.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            // Only the create screen receives a mode flag, set to "create" under
            // Constants.create_or_edit_status.
            bundle.putSerializable(Constants.create_or_edit_status, "create");
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (Name.equalsIgnoreCase(getResources().getString(R.string.work_permit_status))) {
            Intent intent = new Intent(this, WorkPermitStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (Name.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {
            Intent intent = new Intent(this, EHSGraphDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            // The graph screen is told which module to chart through Constants.module, using the
            // localized work permit label.
            bundle.putString(Constants.module, getResources().getString(R.string.work_permit));
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
