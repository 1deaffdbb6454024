/*
 * Shows the observation module's home screen as a two-column grid of tiles and opens the screen
 * behind whichever tile is tapped. onCreate reads the project, user, permission and base URL
 * extras handed in by the launching screen. It then calls getData, which builds the tile list from
 * the permission flags and hands it to NameAndImgAdapter with this activity as the click listener.
 * Taps come back through getName, which matches the tile's label against the same string resources
 * used to build the tiles and forwards the stored extras to the next activity. Those extras live
 * in fields, so getData and getName depend on onCreate having filled them first.
 */
package com.nortavex;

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

public class ObservationDashboardActivity extends BaseActivity implements OnItemClickListener {

    //Declared Variables_____define as per requirement
    String BASE_URL;

    //These Variables are used as arguments to pass to next Activity__define as per need.``````start``
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;

    String status;

    Snackbar snackbar = null;


    //Views-------
    ImageView back_btn;
    CoordinatorLayout baseLayout;

    RecyclerView open_close_recyclerView;

    CardView dateFromToCardview;


    NameAndImgAdapter adapter;//this is list with name and image(drawable)
    ArrayList<NameAndImgModel> ehsCategoryArrayList;//this is intended for adapter
    ArrayList<ObservationListModel> observationListModelArrayList;


    //Activity Lifecycle Methods___________________s

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen layout is inflated without a parent and added at index 0 of the inherited
        // mDrawerLayout, so it sits before any children that layout already holds.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_observation_dashboard, null, false);
        mDrawerLayout.addView(view, 0);

        tittleText.setText("Observation");


        back_btn = (ImageView) findViewById(R.id.back_btn);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        // The back arrow simply runs the normal back behaviour, the same as the system back key.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //getting data from Intents and Created the required object passes in previous activity_____________________startHere
        Bundle extras = getIntent().getExtras();
        // getData calls methods on permission, so this screen expects the launching screen to
        // supply the "permission" extra.
        if (extras != null) {
            // The field is still null at this point, so a missing "BASE_URL" key leaves it null.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");//for validation of this module
            status = extras.getString("status");
        }


        //initialization of listview,adapter -----------------------------------------******************

        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = (CardView) findViewById(R.id.card_date_range);

        // Two columns, so with all three tiles present the grid shows one full row followed by one
        // half row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(ObservationDashboardActivity.this, 2));
        // This tells RecyclerView that changes to its items never change its own size, so it can
        // skip re-measuring itself when the adapter changes.
        open_close_recyclerView.setHasFixedSize(true);


        // getData is called last because it needs both the permission extra and the recycler view
        // set up above.
        getData();
    }

    /**
     * Rebuilds the tile list on every call and installs a new adapter. A permission flag hides its
     * tile only when it equals "no" in any letter case. Any other value, including an empty
     * string, shows the tile. For example, ObservationC "Yes" with ObservationV "NO" gives two
     * tiles, form then dashboard.
     */
    public void getData() {
        //---------------Adding all the modules items in the adapter list------------------------------------
        ehsCategoryArrayList = new ArrayList<>();

        if (!permission.getObservationC().equalsIgnoreCase("no")) {
            NameAndImgModel nameAndImgModel0 = new NameAndImgModel(getResources().getString(R.string.observation_form),
                    R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(nameAndImgModel0);
        }

        if (!permission.getObservationV().equalsIgnoreCase("no")) {
            NameAndImgModel nameAndImgModel1 = new NameAndImgModel(getResources().getString(R.string.observation_status),
                    R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel1);
        }        //---------------Adding self list item in the adapter list------------------------------------

        // The dashboard tile has no permission check, so the grid always has at least this one
        // tile.
        NameAndImgModel nameAndImgModel2 = new NameAndImgModel(getResources().getString(R.string.dashboard),
                R.drawable.ic_graph);
        ehsCategoryArrayList.add(nameAndImgModel2);


        //----------------Adapter Initialization----------------------------

        adapter = new NameAndImgAdapter(ObservationDashboardActivity.this,
                ehsCategoryArrayList, ObservationDashboardActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }


    /**
     * Routes a tap by comparing mName, ignoring case, with the three tile labels built in getData,
     * so those labels must stay equal to the ones tested here. A name that matches none of them
     * does nothing.
     */
    @Override
    public void getName(String mName, String mEHSType) {

        if (mName.equalsIgnoreCase(getResources().getString(R.string.observation_form))) {

            Intent intent = null;
            // Three fixed base URLs open ObservationFormActivity2, and every other base URL opens
            // ObservationFormActivity3. The comparison ignores case but needs the exact text,
            // including the trailing slash.
            if (BASE_URL.equalsIgnoreCase("https://client-one.example/Site/") || BASE_URL.equalsIgnoreCase("https://client-one.example/Main/") || BASE_URL.equalsIgnoreCase("https://client-one.example/MainDev/")) {
                intent = new Intent(ObservationDashboardActivity.this, ObservationFormActivity2.class);
            } else {
                intent = new Intent(ObservationDashboardActivity.this, ObservationFormActivity3.class);
            }

            // Each target receives the same projects, users, permission, projectlist and BASE_URL
            // keys that this screen read in onCreate.
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (mName.equalsIgnoreCase(getResources().getString(R.string.observation_status))) {

            Intent intent = null;

            intent = new Intent(ObservationDashboardActivity.this, OpenClosedActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (mName.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {

            Intent intent = null;


            intent = new Intent(ObservationDashboardActivity.this, EHSGraphDashboardActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // Only the graph dashboard also gets the observation module's label under
            // Constants.module.
            bundle.putString(Constants.module, getResources().getString(R.string.observation));
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    /**
     * Empty; navigation on this screen is decided only in getName, from the tile's label.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    /**
     * Empty, like getChildAndGrpPos; position callbacks cause no action here.
     */
    @Override
    public void getPos(int pos) {

    }
}
