/*
 * Builds a two-column grid of dashboard tiles for mobilisation graphs and opens the matching graph
 * screen when a tile is tapped. onCreate inflates the layout into the base drawer and reads the
 * project, user, project list, permission and base URL from the intent extras. It then calls
 * getData, which adds a tile for an area only when the permission grants create, modify or view
 * access to it. The tile adapter reports taps back through getName. getName compares the tapped
 * label with the same string resources and forwards the received extras to the chosen graph
 * activity, setting the mobilisation id and first-time flag to "1".
 */
package com.nortavex;

import android.annotation.SuppressLint;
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
import com.nortavex.Adapter.MobilisationChecklistGraphActivity;

import java.util.ArrayList;

public class MobilisationGraphDashboardActivity extends BaseActivity implements OnItemClickListener {
    String BASE_URL;
    CoordinatorLayout baseLayout;
    NameAndImgAdapter adapter;
    ImageView back_btn;
    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    Snackbar snackbar = null;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    private String TAG = getClass().getSimpleName();
    ArrayList<ObservationListModel> observationListModelArrayList;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_observation_dashboard, null, false);
        // Adding at index 0 draws the inflated content beneath the drawer's other children, so the
        // navigation panel from the base activity stays on top.
        mDrawerLayout.addView(view, 0);

        tittleText.setText("Dashboard");
        back_btn = findViewById(R.id.back_btn);
        baseLayout = findViewById(R.id.baseLayout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getData reads permission without a null check, so this screen expects its launching
        // intent to carry the "permission" extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Passing the field itself as the default keeps its current value, which starts as
            // null, when the "BASE_URL" key is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        // The span count of 2 lays the tiles out in two columns, filled row by row.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(MobilisationGraphDashboardActivity.this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        // Runs after the layout manager is set so the adapter attached inside getData has a layout
        // to render into.
        getData();

    }

    private void getData() {
        ehsCategoryArrayList = new ArrayList<>();
        // Any one of the three flags equal to "yes" in any letter case is enough. For example, C
        // "no", M "no" and V "Yes" still adds the follow-up tile.
        if (permission.getMobilizationFollowUpC().equalsIgnoreCase("yes") || permission.getMobilizationFollowUpM().equalsIgnoreCase("yes") || permission.getMobilizationFollowUpV().equalsIgnoreCase("yes")) {
            NameAndImgModel observationCategoryModel = new NameAndImgModel(getResources().getString(R.string.mobilisation_followup), R.drawable.ic_ehs_safety);
            ehsCategoryArrayList.add(observationCategoryModel);
        }
        if (permission.getMobilizationChecklistC().equalsIgnoreCase("yes") || permission.getMobilizationChecklistM().equalsIgnoreCase("yes") || permission.getMobilizationChecklistV().equalsIgnoreCase("yes")) {
            NameAndImgModel observationCategoryModel = new NameAndImgModel(getResources().getString(R.string.mobilisation_checklist), R.drawable.ic_scout);
            ehsCategoryArrayList.add(observationCategoryModel);
        }
        // The activity is passed twice, as the context and as the click listener. If neither
        // condition above held, the list is empty and the grid shows no tiles.
        adapter = new NameAndImgAdapter(MobilisationGraphDashboardActivity.this, ehsCategoryArrayList, MobilisationGraphDashboardActivity.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty because this screen acts only on the label delivered through getName.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    /**
     * Only value1 is used. The tiles in getData are built from the same string resources, so their
     * labels match these comparisons.
     */
    @Override
    public void getName(String value1, String value2) {
        if (value1.equalsIgnoreCase(getResources().getString(R.string.mobilisation_followup))) {
            Intent intent = new Intent(MobilisationGraphDashboardActivity.this, MobilisationFollowUpGraphActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            // The report screen reads a mob_or_demob_id of "1" as mobilisation rather than
            // demobilisation.
            bundle.putString(Constants.mob_or_demob_id, "1");
            bundle.putString(Constants.first_time, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // This is a separate if rather than an else-if, but at most one branch fires as long as
        // the two resource strings differ.
        if (value1.equalsIgnoreCase(getResources().getString(R.string.mobilisation_checklist))) {
            Intent intent = new Intent(MobilisationGraphDashboardActivity.this, MobilisationChecklistGraphActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString(Constants.first_time, "1");
            bundle.putString(Constants.mob_or_demob_id, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
