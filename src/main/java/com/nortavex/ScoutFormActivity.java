/*
 * Shows a second-level scout menu with three fixed tiles in a two-column grid, inside the base
 * activity's drawer layout. No permission check applies to these tiles. onCreate reads the session
 * values from the launch intent, then sets up the grid and calls getData. getName maps the tapped
 * tile's name to one of three screens and passes the same session values on.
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

public class ScoutFormActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Session values copied from the launch intent and forwarded unchanged when a tile opens
     * another screen; they stay null if the intent has no extras.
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
        // Reuses the dashboard's layout, so the grid and date-range card come from the same view
        // IDs.
        View contentView = inflater.inflate(R.layout.activity_scout_permit_dashboard, null, false);
        // Index 0 places this view as the drawer layout's main content, ahead of any drawer views.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("SCOUT Form");
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(v -> onBackPressed());


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // BASE_URL starts null, so a missing key keeps it null.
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

        // With two columns and three tiles, the first two share a row and the upload tile sits
        // alone on the second row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        // Unlike the dashboard, getData here does not read permission, so the screen builds even
        // without extras; the forwarded values are then null.
        getData();

    }

    /**
     * Required by the listener interface; taps are handled only through getName.
     */
    @Override
    public void getChildAndGrpPos(int grpPosition, int childPosition) {

    }

    @Override
    public void getPos(int positon) {

    }

    /**
     * The tiles are always added in this order: purpose, link, then the hard copy upload. The grid
     * shows them left to right.
     */
    public void getData() {
        // The list is rebuilt from scratch on each call, so calling getData again does not
        // duplicate tiles.
        ehsCategoryArrayList = new ArrayList<>();
        NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.scout_form_purpose), R.drawable.ic_observation_form);
        ehsCategoryArrayList.add(nameAndImgModel);
        nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.scout_link), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(nameAndImgModel);
        nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.scout_upload), R.drawable.ic_observation_form);
        ehsCategoryArrayList.add(nameAndImgModel);

        // Passing the activity as the listener is what connects tile taps to getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }


    @Override
    public void getName(String name, String page_name) {

        // The purpose tile opens project selection, the link tile the link form and the upload tile
        // the hard copy form.
        if (name.equalsIgnoreCase(getResources().getString(R.string.scout_form_purpose))) {
            Intent i = new Intent(ScoutFormActivity.this, ScoutBuAndProjectSelectionActivity.class);
            Bundle bundle = new Bundle();
            // Every tile passes on the same five values; status is not forwarded.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.scout_link))) {
            Intent i = new Intent(ScoutFormActivity.this, ScoutLinkFormActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            i.putExtras(bundle);
            startActivity(i);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.scout_upload))) {
            Intent i = new Intent(ScoutFormActivity.this, ScoutCreateForHardCopyActivity.class);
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
