/*
 * Shows a two-column grid of visitor feature tiles and opens the matching screen when one is
 * tapped. onCreate reads the project, user, permission and base URL extras, then getData builds
 * tiles only for features whose permission flag is not "no". The adapter calls back getName with
 * the tapped label. That label is compared against the same string resources used to build the
 * tiles, and the extras are forwarded to the chosen activity.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitorFeedbackDashboard extends BaseActivity implements OnItemClickListener {

    TextView ehs_title_txt;
    ImageView back_btn;
    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;
    NameAndImgAdapter adapter;
    ArrayList<Projects> projectList;
    Permission permission;
    Projects projects;
    Users users;
    String BASE_URL,status;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_scout_permit_dashboard, null, false);
        // The screen is inserted at index 0 of the drawer layout inherited from BaseActivity, so
        // it is drawn beneath the layout's later children.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Visitor Feedback");
        back_btn = findViewById(R.id.back_btn);
        ehs_title_txt = findViewById(R.id.ehs_title_txt);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorFeedbackDashboard.this.onBackPressed();
            }
        });

        ehs_title_txt.setText(getResources().getString(R.string.visitor));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // BASE_URL is still null here, so the default only keeps it null when the extra is
            // absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);

        dateFromToCardview = findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        getData();
    }


    /**
     * Rebuilds the tile list from scratch and attaches a new adapter, so calling it again replaces
     * rather than appends tiles.
     */
    public void getData() {

        ehsCategoryArrayList = new ArrayList<NameAndImgModel>();

        // The comparison ignores case, so "No" or "NO" also hides the tile, and any other value
        // shows it; this create flag controls the form tile.
        if (!permission.getVisitorC().equalsIgnoreCase("no")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.visitor_form), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        // This view flag controls the status tile; with both flags set to "no" the grid is empty.
        if (!permission.getVisitorV().equalsIgnoreCase("no")) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.visitor_status), R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        adapter = new NameAndImgAdapter(this,ehsCategoryArrayList,this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String name, String id) {

        if (name.equalsIgnoreCase(getResources().getString(R.string.visitor_form))) {

            Intent intent = new Intent(this, VisitorFormLinkActivity.class);
            Bundle bundle = new Bundle();
            // The status extra read in onCreate is not passed on; only these five extras reach the
            // next screen.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (name.equalsIgnoreCase(getResources().getString(R.string.visitor_status))) {

            Intent intent = new Intent(this, VisitorStatusActivity.class);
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
     * Callbacks of the listener interface left empty here; taps arrive only through getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }
}
