/*
 * Builds a two-column grid of dashboard tiles inside the drawer layout inherited from
 * BaseActivity, and shows an AMR follow-up tile only when the user's permissions allow it.
 * onCreate unpacks the project, user, project list, permission and base URL extras from the
 * launching intent before getData runs, because getData reads permission to decide which tiles
 * exist. A tap on a tile returns through getName, which matches the tile's label against the same
 * string resource. On a match it forwards the carried extras to AmrGraphFollowupActivity.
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

public class AmrGraphDashboard extends BaseActivity implements OnItemClickListener {

    ImageView back_btn;
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    CardView dateFromToCardview;
    CoordinatorLayout baseLayout;
    Snackbar snackbar = null;

    Projects projects;
    Users users;

    ArrayList<Projects> projectList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Permission permission;
    String status;
    private String TAG = getClass().getSimpleName();

    String BASE_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_observation_dashboard, null, false);
        // Inserting at index 0 makes the inflated screen the first child, beneath any views
        // already inside the drawer layout.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        back_btn = (ImageView) findViewById(R.id.back_btn);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getData dereferences permission, so this screen expects to be launched with extras;
        // without them every field here stays null.
        if (bundle != null) {
            // BASE_URL is still null at this point, so a missing key leaves it null rather than
            // keeping an earlier value.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = (CardView) findViewById(R.id.card_date_range);

        // Two columns, so tiles fill the grid left to right, two per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AmrGraphDashboard.this,2);
        open_close_recyclerView.setLayoutManager(layoutManager);
        open_close_recyclerView.setHasFixedSize(true);
        getData();
    }

    private void getData() {

        ehsCategoryArrayList = new ArrayList<NameAndImgModel>();
        // Any one of the three flags equal to "yes", ignoring case, is enough to add the tile; if
        // none match, the list stays empty and the grid shows nothing.
        if (permission.getAmrFollowupC().equalsIgnoreCase("yes") || permission.getAmrFollowupM().equalsIgnoreCase("yes") ||
                permission.getAmrFollowupV().equalsIgnoreCase("yes")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.amr_followUP), R.drawable.ic_ehs_safety);
            ehsCategoryArrayList.add(nameAndImgModel);
        }
        // Passing this activity as the listener routes tile taps back to getName below.
        adapter = new NameAndImgAdapter(AmrGraphDashboard.this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty; this screen reacts only through getName.
     */
    @Override
    public void getPos(int pos) {
    }

    @Override
    public void getName(String name, String id) {
        Intent intent = null;

        // The tile is identified by its display label, the same resource used when it was added in
        // getData, so both stay in step; any other name leaves intent null and starts nothing.
        if (name.equalsIgnoreCase(getResources().getString(R.string.amr_followUP))) {
            intent = new Intent(AmrGraphDashboard.this, AmrGraphFollowupActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // Fixed string values go alongside the objects received in onCreate, so the next
            // screen gets the same project, user and permission context.
            bundle.putString(Constants.mob_or_demob_id, "2");
            bundle.putString(Constants.first_time, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Left empty because the grid has no groups or children to report.
     */
    @Override
    public void getChildAndGrpPos(int grp_pos, int child_pos) {

    }

}
