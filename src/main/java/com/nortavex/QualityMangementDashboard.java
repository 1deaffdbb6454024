/*
 * Shows a two-column grid of quality-management tiles inside the drawer layout inherited from
 * BaseActivity, and routes a tapped tile to the next screen. onCreate inflates its content into
 * mDrawerLayout and reads the project, user, permission, project list, BASE_URL and status passed
 * by the caller. getData then builds two tiles and gives them to NameAndImgAdapter with this
 * activity as listener. The getName callback compares a tile's name against string resources to
 * choose the target activity, forwarding the stored context extras on the two tiles shown.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class QualityMangementDashboard extends BaseActivity implements OnItemClickListener {

    RecyclerView open_close_recyclerView;
    private NameAndImgAdapter adapter;

    ArrayList<NameAndImgModel> qmsCategoryArrayList;
    String BASE_URL = "";
    String status = "";

    Projects projects;

    Users users;

    Permission permission;

    ArrayList<Projects> projectList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.activity_quality_mangement_dashboard, null, false);
        // Adding at index 0 places the content before the layout's existing children, so it is
        // drawn beneath them.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("MOM");
        open_close_recyclerView = (RecyclerView) findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(QualityMangementDashboard.this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default argument keeps "" when the caller sent no BASE_URL, so the value
            // forwarded later is empty rather than null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // Without a default, status becomes null when the extra is absent, replacing its
            // initial "".
            status=bundle.getString("status");

        }
        // getData must run after the recycler and its layout manager are set, because it attaches
        // the adapter to open_close_recyclerView.
        getData(); 

    }
    private void getData() {

        qmsCategoryArrayList = new ArrayList<>();
        // A tile's label text is also its route key: getName matches the name reported by the
        // adapter against these same string resources.
        NameAndImgModel qmsCategoryModel = new NameAndImgModel(getResources().getString(R.string.quality_creation), R.drawable.ic_ehs_safety);
        qmsCategoryArrayList.add(qmsCategoryModel);

        NameAndImgModel moinstring1 = new NameAndImgModel(getResources().getString(R.string.quality_walkdown_status), R.drawable.ic_ehs_inspection);
        qmsCategoryArrayList.add(moinstring1);

        adapter = new NameAndImgAdapter(QualityMangementDashboard.this, qmsCategoryArrayList, QualityMangementDashboard.this);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * This callback and getChildAndGrpPos have empty bodies, so only getName acts on taps here.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    @Override
    public void getName(String name, String projectOwner) {
        if (name != null && !name.isEmpty()) {
            // equalsIgnoreCase lets a name that differs only in letter case still match. getData
            // builds only the creation and walkdown-status tiles, so the later branches act only
            // when a name equal to their resources arrives.
            if (name.equalsIgnoreCase(getResources().getString(R.string.quality_creation))) {
                Intent intent = new Intent(QualityMangementDashboard.this, QualiityWalkthorughActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("projects", projects);
                data.putSerializable("users", users);
                data.putSerializable("permission", permission);
                data.putSerializable("projectlist", projectList);
                data.putString("BASE_URL", BASE_URL);
                intent.putExtras(data);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.quality_walkdown_status))) {

                Intent intent = new Intent(QualityMangementDashboard.this, OpenClosedQuality.class);
                Bundle data = new Bundle();
                data.putSerializable("projects", projects);
                data.putSerializable("users", users);
                data.putSerializable("permission", permission);
                data.putSerializable("projectlist", projectList);
                data.putString("BASE_URL", BASE_URL);
                intent.putExtras(data);
                startActivity(intent);
            } else if (name.equalsIgnoreCase(getResources().getString(R.string.quality_approval))) {
                Intent intent = new Intent(QualityMangementDashboard.this, ApprovalActivity.class);
                startActivity(intent);
            }else if (name.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                // The Bundle made here is not put on the intent, so ListRFIActivity starts with no
                // extras from this branch.
                Intent intent = new Intent(QualityMangementDashboard.this, ListRFIActivity.class);
                Bundle data = new Bundle();

                startActivity(intent);
            }else if (name.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {
                // The dashboard name opens the same ListRFIActivity as the inspection branch, here
                // with an empty Bundle attached.
                Intent intent = new Intent(QualityMangementDashboard.this, ListRFIActivity.class);
                Bundle data = new Bundle();
                intent.putExtras(data);
                startActivity(intent);
            }

        }
    }
}
