/*
 * Shows a menu of inspection features as tiles in a two-column grid and opens the chosen feature's
 * screen. onCreate reads the session objects from the intent extras, and getData then builds the
 * tile list, with the permission flags deciding which tiles appear. When a tile is tapped, the
 * adapter calls back into getName. getName starts one of three activities and passes on the same
 * extras. Tiles are identified only by their label text from string resources, so the labels built
 * in getData and the labels compared in getName must use the same resources.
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

public class InspectionDashboardActivity extends BaseActivity implements OnItemClickListener {


    /**
     * Built with this activity as its click listener, so tile taps come back to getName, getPos or
     * getChildAndGrpPos.
     */
    NameAndImgAdapter adapter;

    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    ImageView back_btn;
    String status;
    String BASE_URL;


    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;

    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_inspection_dashboard, null, false);
        // Index 0 makes the inflated screen the first child of the drawer layout inherited from
        // BaseActivity, behind any children already there.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Inspection & Checklist");

        back_btn=(ImageView)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // getData dereferences permission, so the caller must supply the "permission" extra; with
        // no extras at all, every field stays null.
        Bundle extra = getIntent().getExtras();
        if(extra!=null)
        {
            // BASE_URL is still null here, so a missing key leaves it null rather than empty.
            BASE_URL = extra.getString("BASE_URL",BASE_URL);
            projects =(Projects) extra.getSerializable("projects");
            users =(Users) extra.getSerializable("users");
            projectList = (ArrayList<Projects>) extra.getSerializable("projectlist");
            permission =(Permission) extra.getSerializable("permission");
            status = extra.getString("status");

        }

        open_close_recyclerView=(RecyclerView)findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = (CardView)findViewById(R.id.card_date_range);

        // At most three tiles are added, so the grid has one or two rows.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        // Must run after the recycler view is looked up, because getData sets its adapter.
        getData();

    }

    public void getData() {

        // A fresh list on each call, so calling getData again rebuilds the tiles instead of
        // appending duplicates.
        ehsCategoryArrayList = new ArrayList<>();

       // Form and status tiles are only shown when the user has the matching permission
       if(!permission.getInspectionC().equalsIgnoreCase("no")){
        // Only a flag equal to "no", in any letter case, hides the tile; any other value,
        // including an empty string, shows it.
        ehsCategoryArrayList.add(new NameAndImgModel(
                getResources().getString(R.string.inspection_form),R.drawable.ic_observation_form));
       }

       // The same rule gates the status tile, using the view flag instead of the create flag.
       if(!permission.getInspectionV().equalsIgnoreCase("no"))
        ehsCategoryArrayList.add(new NameAndImgModel(
                getResources().getString(R.string.inspection_status),R.drawable.ic_observation_status));

        // The dashboard tile is added with no permission check, so the grid always has between one
        // and three tiles; with both flags "no", only Dashboard appears.
        ehsCategoryArrayList.add(new NameAndImgModel(
                getResources().getString(R.string.dashboard),R.drawable.ic_graph));

         adapter = new NameAndImgAdapter(this, ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);

    }



    @Override
    public void getName(String name,String categoryId) {

        // Matching is by displayed label, ignoring case; categoryId is not used. A tap on the
        // "inspection form" label takes this first branch.
        if(name.equalsIgnoreCase(getResources().getString(R.string.inspection_form))) {


            Intent intent = new Intent(this, InspectionCategoryActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            // Empty type and checklist names tell the category screen that no type or checklist
            // has been chosen yet.
            bundle.putString("type_name", "");
            bundle.putString("checkListName", "");
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.inspection_status))) {

            Intent intent = new Intent(this, InspectionStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {

            Intent intent = new Intent(this, EHSGraphDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // The module extra carries the inspection-and-checklist label, so the shared graph
            // dashboard knows which module's data it is showing.
            bundle.putString(Constants.module, getResources().getString(R.string.inspection_and_checklist));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);


        }
    }

    /**
     * Required by OnItemClickListener; the tile grid has no groups, so position callbacks are
     * ignored.
     */
    @Override
    public void getPos(int groupPos) {

    }

    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

}
