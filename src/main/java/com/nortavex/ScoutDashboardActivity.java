/*
 * Builds the scout module's start screen: a two-column grid of tiles placed inside the base
 * activity's drawer layout, where tapping a tile opens the matching scout screen. onCreate
 * inflates the layout and reads the session values from the launch intent. It then sets up the
 * grid and calls getData, which adds a form tile and a status tile according to the permission
 * flags. getName receives the tapped tile's name and starts the form or status screen with the
 * same session values.
 */
package com.nortavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScoutDashboardActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Session values taken from the launch intent and passed on unchanged to whichever screen a
     * tile opens; they stay null when the intent has no extras.
     */
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    String status;
    ImageView back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and then attached by hand, because the base
        // activity owns the drawer layout that holds it.
        View contentView = inflater.inflate(R.layout.activity_scout_permit_dashboard, null, false);
        // Index 0 makes this view the drawer layout's first child, the position DrawerLayout
        // treats as the main content rather than a drawer.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("SCOUT");
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(v -> onBackPressed());


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // BASE_URL is still null here, so a missing key leaves it null instead of an empty
            // string.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }

        open_close_recyclerView = (RecyclerView) findViewById(
                R.id.open_close_recyclerView);
        dateFromToCardview = (CardView) findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);


        // Must run after the extras are read, because getData dereferences permission; an intent
        // without a permission extra makes it throw.
        getData();

    }

    /**
     * Required by the listener interface; this screen only reacts to tile names through getName.
     */
    @Override
    public void getChildAndGrpPos(int grpPosition, int childPosition) {

    }

    @Override
    public void getPos(int positon) {

    }

    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();

        NameAndImgModel nameAndImgModel;

        // Any flag value other than "no", in any case, shows the tile: "No" hides it, while "Y" or
        // an empty string shows it; a null flag throws.
        if (!permission.getScoutC().equalsIgnoreCase("no")) {
            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.scout_form), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        if (!permission.getScoutV().equalsIgnoreCase("no")) {
            nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.scout_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        // The activity is passed as the adapter's listener, which is how tile taps reach getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }


    @Override
    public void getName(String name, String page_name) {

        // The tapped name is compared case-insensitively with the same string resource that
        // labelled the tile, so a name that matches neither tile does nothing.
        if (name.equalsIgnoreCase(getResources().getString(R.string.scout_form))) {
            Intent i = new Intent(ScoutDashboardActivity.this, ScoutFormActivity.class);
            Bundle bundle = new Bundle();
            // The status extra is not forwarded to the next screen; only these five values are.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.scout_status))) {
            Intent i = new Intent(ScoutDashboardActivity.this, ScoutStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        }
    }
}
