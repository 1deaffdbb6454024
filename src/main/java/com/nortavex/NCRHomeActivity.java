/*
 * Builds a two-column grid of NCR actions that depends on the permission flags passed in the
 * launching intent, and opens the matching screen when a tile is tapped. onCreate adds the
 * inflated layout to the inherited drawer and reads the project, user, permission, project list
 * and base URL extras. It then calls getData, which fills the grid. The adapter reports taps back
 * through getName, which matches the tapped label against string resources and passes the same
 * extras on to the creation or status screen.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.io.File;
import java.util.ArrayList;

public class NCRHomeActivity extends BaseActivity implements OnItemClickListener {
    RecyclerView open_close_recyclerView;
    String status, file_path = "";
    Projects projects;
    Users users;
    Permission permission;
    ImageView back_btn;
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    CardView dateFromToCardview;
    ArrayList<Projects> projectList;

    NameAndImgAdapter adapter;

    BottomSheetMaterialDialog imageDialog;

    File outFile;

    String BASE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_ncr_home, null, false);
        // Inserting at index 0 makes the content the drawer layout's first child, so it is drawn
        // beneath the other children.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("NCR Management");

        back_btn = findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras() != null) {
            // The default passed here is BASE_URL itself, which is still null at this point, so a
            // missing key leaves it null.
            BASE_URL = getIntent().getExtras().getString("BASE_URL", BASE_URL);
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
            users = (Users) getIntent().getExtras().getSerializable("users");
            // This unchecked cast assumes the caller stored an ArrayList of Projects under
            // "projectlist".
            projectList = (ArrayList<Projects>) getIntent().getExtras().getSerializable("projectlist");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            status = getIntent().getExtras().getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(NCRHomeActivity.this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        // getData reads permission, so it has to run after the extras above have been unpacked.
        getData();

    }

    /**
     * Rebuilds the tile list on each call, and equalsIgnoreCase means "YES" counts as yes.
     * Example: create, modify and view all "yes" gives the form and status tiles. Create "no" with
     * modify and view "yes" gives only the status tile. View "no" gives an empty grid.
     */
    public void getData() {

        ehsCategoryArrayList = new ArrayList<>();

        if (permission.getNcrCreationC().equalsIgnoreCase("yes") &&
                permission.getNcrModifyM().equalsIgnoreCase("yes") &&
                permission.getNcrViewV().equalsIgnoreCase("yes")) {
            NameAndImgModel observation = new NameAndImgModel(getResources().getString(R.string.ncr_form), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(observation);
            NameAndImgModel status = new NameAndImgModel(getResources().getString(R.string.ncr_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(status);
        } else if (permission.getNcrCreationC().equalsIgnoreCase("no") &&
                permission.getNcrModifyM().equalsIgnoreCase("yes") &&
                permission.getNcrViewV().equalsIgnoreCase("yes")) {
            NameAndImgModel status = new NameAndImgModel(getResources().getString(R.string.ncr_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(status);
        } else if (permission.getNcrViewV().equalsIgnoreCase("yes")) {
            NameAndImgModel status = new NameAndImgModel(getResources().getString(R.string.ncr_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(status);
        }
        // The activity is passed as the click listener, so a tile tap calls getName below.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String itemName, String pos) {

        if (itemName.equalsIgnoreCase(getResources().getString(R.string.ncr_form))) {
            Intent intent = new Intent(NCRHomeActivity.this, NcrCreateActivity.class);
            // Forwards the received extras unchanged, without "status".
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.ncr_status))) {
            Intent intent = new Intent(NCRHomeActivity.this, NCRStatusActivity.class);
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

    /**
     * Left empty because the interface requires it; taps are handled in getName.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Left empty because the interface requires it; this screen has no grouped list.
     */
    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
