/*
 * Shows a two-column grid of three dashboard tiles and opens the graph screen that matches the
 * tapped tile. onCreate places the screen inside the base activity's drawer layout and copies the
 * project, user, permission, project list and base URL from the launching intent into fields. It
 * then calls getData to build the tiles. When the tile adapter reports a tap through getName, the
 * label is compared with the same string resources used to build the tiles, and the stored fields
 * are forwarded to the chosen activity in a fresh bundle.
 */
package com.nortavex;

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
 * Implements OnItemClickListener so that NameAndImgAdapter can report a tapped tile's label back
 * to getName.
 */
public class MobilisationDemobGraphDashboard extends BaseActivity implements OnItemClickListener {
    String status, BASE_URL;
    CoordinatorLayout baseLayout;
    Snackbar snackbar = null;
    ImageView back_btn;
    RecyclerView open_close_recyclerView;
    Projects projects;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    NameAndImgAdapter adapter;
    CardView dateFromToCardview;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_observation_dashboard, null, false);
        // The content is inserted at index 0, so it sits ahead of any children the base layout has
        // already added to the drawer.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        back_btn=findViewById(R.id.back_btn);
        baseLayout=findViewById(R.id.baseLayout);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the key is absent, the default is the field's own current value, so BASE_URL
            // stays as it was rather than being overwritten.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("user");
            projectList= (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission= (Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");

        }
        open_close_recyclerView=findViewById(R.id.open_close_recyclerView);
        dateFromToCardview=findViewById(R.id.card_date_range);
        // With two columns the three tiles fill one full row, and the third tile starts a second
        // row on its own.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();

    }

    /**
     * Tile order here sets the grid position. Each label is read from a string resource that
     * getName compares against, so a new tile needs both an entry here and a matching branch
     * there.
     */
    public void getData()
    {
        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel model = new NameAndImgModel(getResources().getString(R.string.mobilisation_dashboard), R.drawable.ic_observation_form);
        ehsCategoryArrayList.add(model);

        NameAndImgModel model1 = new NameAndImgModel(getResources().getString(R.string.demobilisation_dashboard), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(model1);

        NameAndImgModel model2 = new NameAndImgModel(getResources().getString(R.string.amr_dashboard), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(model2);

        adapter=new NameAndImgAdapter(this,ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getName(String name, String id) {
        // Tiles are identified by their displayed text, ignoring case, so a label that matches
        // none of the three resources opens nothing.
        if (name.equalsIgnoreCase(getResources().getString(R.string.mobilisation_dashboard))) {
            Intent intent = new Intent(MobilisationDemobGraphDashboard.this, MobilisationGraphDashboardActivity.class);
            Bundle bundle = new Bundle();
            // Every branch builds the same bundle and differs only in the target activity, so the
            // receiving screens all read the same keys.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.demobilisation_dashboard))) {
            Intent intent = new Intent(MobilisationDemobGraphDashboard.this, DemobilisationGraphDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if (name.equalsIgnoreCase(getResources().getString(R.string.amr_dashboard))) {
            Intent intent = new Intent(MobilisationDemobGraphDashboard.this, AmrGraphDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    public void getChildAndGrpPos(int groupPostion, int childPosition) {

    }
}
