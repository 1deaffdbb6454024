/*
 * Shows a two-column grid with a scout tile and a visitor tile, and when one is chosen opens the
 * matching screen with the session extras passed on. onCreate reads projects, users, permission,
 * the project list and BASE_URL from its own extras, then getData builds the tiles and hands them
 * to NameAndImgAdapter with this activity as the click callback. getName matches the chosen name
 * against string resources to pick ScoutDashboardActivity, VisitorFeedbackDashboard or
 * ScoutLinkFormActivity.
 */
package com.nortavex;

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

public class ScoutAndVisitorDashboardNew extends BaseActivity implements OnItemClickListener {

    /**
     * Has no initializer, so when the extra is absent getString falls back to null, and that null
     * is forwarded unchanged to the next screen.
     */
    String BASE_URL;
    ImageView back_btn;
    String status;
    RecyclerView open_close_recyclerView;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    NameAndImgAdapter adapter;
    CardView dateFromToCardview;
    Permission permission;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    ArrayList<ObservationListModel> observationListModelArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_scout_permit_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("SCOUT & Visitor Feedback");
        back_btn=(ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // Read from the extras but not put into any of the bundles getName builds.
            status=bundle.getString("status");
        }

        open_close_recyclerView=(RecyclerView)findViewById(R.id.open_close_recyclerView);
        dateFromToCardview=(CardView)findViewById(R.id.card_date_range);

        // Two columns, so the two tiles built in getData sit side by side in one row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        getData();


    }
    /**
     * Each tile is named by a string resource, and getName compares against the same resources, so
     * a tile's text and its route stay in step; the drawables only set the icon.
     */
    public void getData(){
        ehsCategoryArrayList=new ArrayList<>();
        NameAndImgModel nameAndImgModel=new NameAndImgModel(getResources().getString(R.string.scout),R.drawable.ic_observation_form);
        ehsCategoryArrayList.add(nameAndImgModel);
        NameAndImgModel nameAndImgModel1=new NameAndImgModel(getResources().getString(R.string.visitor),R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(nameAndImgModel1);

        adapter=new NameAndImgAdapter(this,ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);
    }
    /**
     * Position callbacks from the interface are ignored; all routing happens in getName.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Compares ignoring case, so the first branch whose resource text matches wins, and a name
     * matching none starts nothing; navigator is not read. Each branch builds a fresh Bundle with
     * the same five extras: projects, users, permission, projectlist and BASE_URL.
     */
    @Override
    public void getName(String name, String navigator) {

        if (name.equalsIgnoreCase(getResources().getString(R.string.scout))){
            Intent scoutAndVisitor = new Intent(ScoutAndVisitorDashboardNew.this, ScoutDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            scoutAndVisitor.putExtras(bundle);
            startActivity(scoutAndVisitor);
        }else if (name.equalsIgnoreCase(getResources().getString(R.string.visitor))){
            Intent scoutAndVisitor = new Intent(ScoutAndVisitorDashboardNew.this, VisitorFeedbackDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            scoutAndVisitor.putExtras(bundle);
            startActivity(scoutAndVisitor);
        }
        else if (name.equalsIgnoreCase(getResources().getString(R.string.visitor_form))){
            Intent visitorFormIntent = new Intent(ScoutAndVisitorDashboardNew.this, ScoutLinkFormActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            visitorFormIntent.putExtras(bundle);
            startActivity(visitorFormIntent);
        }
    }

    /**
     * Group and child positions are ignored, as with getPos.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }
}
