/*
 * Shows a two-column grid of training tiles chosen from the user's permissions, and opens the
 * training home screen in online or offline mode when a tile is chosen. onCreate attaches the
 * content to the drawer, reads the session objects from the extras bundle and calls getData.
 * getData picks the tiles and installs a NameAndImgAdapter with this activity as its click
 * listener. getName matches a tile name against the string resources and forwards the session
 * objects with a status_training flag.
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

public class EHSTrainingDashboardActivity extends BaseActivity implements OnItemClickListener {

    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    CoordinatorLayout baseLayout;
    NameAndImgAdapter adapter;
    ImageView back_btn;
    CardView dateFromToCardview;
    RecyclerView open_close_recyclerView;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    Snackbar snackbar = null;
    String status, BASE_URL;
    ArrayList<ObservationListModel> observationListModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_e_h_s_training_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.ehs_training));

        back_btn = findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);

        // The header back button acts like the system back action.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // permission must be present here, since getData dereferences it without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        // Two tiles per row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(EHSTrainingDashboardActivity.this,2));
        open_close_recyclerView.setHasFixedSize(true);

        getData();
    }

    /**
     * Rebuilds the tile list from scratch on each call and replaces the adapter. The branches are
     * tried in order, and only the first whose three flags all equal "yes" (ignoring case)
     * applies. Create rights give both tiles; otherwise conduct-online rights give the online
     * tile; otherwise conduct-offline rights give the offline tile. A user with only
     * conduct-online and conduct-offline rights therefore sees just the online tile, and no match
     * leaves the grid empty. Each getter must return non-null, since equalsIgnoreCase is called on
     * its result.
     */
    public void getData() {
        ehsCategoryArrayList = new ArrayList<>();

        if(permission.getEhsCreateTrainingOnlineC().equalsIgnoreCase("yes")
                && permission.getEhsCreateTrainingOnlineM().equalsIgnoreCase("yes")
                && permission.getEhsCreateTrainingOnlineV().equalsIgnoreCase("yes")){
            // In the create branch the offline tile is added first, so it takes the first grid
            // cell.
            NameAndImgModel modll1 = new NameAndImgModel(getResources().getString(R.string.offline_training), R.drawable.ic_offline_training);
            ehsCategoryArrayList.add(modll1);

            NameAndImgModel modll = new NameAndImgModel(getResources().getString(R.string.online_training), R.drawable.ic_online_training);
            ehsCategoryArrayList.add(modll);
        }else if(permission.getEhsConductTrainingOnlineC().equalsIgnoreCase("yes")
                && permission.getEhsConductTrainingOnlineM().equalsIgnoreCase("yes")
                && permission.getEhsConductTrainingOnlineV().equalsIgnoreCase("yes")){
            NameAndImgModel modll = new NameAndImgModel(getResources().getString(R.string.online_training), R.drawable.ic_online_training);
            ehsCategoryArrayList.add(modll);
        }else if(permission.getEhsConductTrainingOfflineC().equalsIgnoreCase("yes")
                && permission.getEhsConductTrainingOfflineM().equalsIgnoreCase("yes")
                && permission.getEhsConductTrainingOfflineV().equalsIgnoreCase("yes")){
            NameAndImgModel modll = new NameAndImgModel(getResources().getString(R.string.offline_training), R.drawable.ic_offline_training);
            ehsCategoryArrayList.add(modll);
        }
        // The activity is passed as the listener so that tile choices come back to getName.
        adapter = new NameAndImgAdapter(EHSTrainingDashboardActivity.this, ehsCategoryArrayList, EHSTrainingDashboardActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Compares the chosen name with the localized tile strings, ignoring case; a name that matches
     * neither string opens nothing.
     */
    @Override
    public void getName(String name, String item_id) {
        if(name.equalsIgnoreCase(getResources().getString(R.string.offline_training))){

            Intent intent = new Intent(EHSTrainingDashboardActivity.this, EhsTrainingHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            // status_training tells the home screen which mode to open: "offline" here and
            // "online" in the other branch.
            bundle.putString("status_training","offline");
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }
        else if(name.equalsIgnoreCase(getResources().getString(R.string.online_training))){
            Intent intent = new Intent(EHSTrainingDashboardActivity.this, EhsTrainingHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users", users);
            bundle.putString("status_training","online");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * Left empty: tile selection is handled by name in getName.
     */
    @Override
    public void getChildAndGrpPos(int grp, int child) {

    }

    /**
     * Left empty, as with getChildAndGrpPos.
     */
    @Override
    public void getPos(int pos) {

    }
}
