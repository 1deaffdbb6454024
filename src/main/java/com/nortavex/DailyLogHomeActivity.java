/*
 * Builds the Daily Log menu screen. onCreate inflates the layout into the drawer and reads
 * projects, users, permission and BASE_URL from the extras, and onResume rebuilds the tile list
 * from the permission flags each time the screen comes back. A tile tap arrives as its title text,
 * which is matched against the same string resources to choose the Activity to open, and the four
 * extras are passed on unchanged.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Home screen for daily logs, opened from the drawer and the P&M menu: a two-column grid of actions
 * built from the user's permission flags (create, list, approval), like FuelRequisitionHomeActivity.
 */
public class DailyLogHomeActivity extends BaseActivity {

    ArrayList<NameAndImgModel> pmCategoryList;
    NameAndImgAdapter adapter;
    RecyclerView recyclerView;
    Permission permission;
    String BASE_URL;
    ImageView backBtn;
    TextView errorTxt;
    Projects projects;
    Users users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_daily_log_home, null, false);
        // DrawerLayout expects the main content as its first child, so it is inserted at index 0
        // beneath the drawer panel.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Daily Log");

        Bundle bundl = getIntent().getExtras();
        // The tiles in getData depend on permission, so the screen relies on the caller passing
        // these extras.
        if (bundl != null) {
            projects = (Projects) bundl.getSerializable("projects");
            users = (Users) bundl.getSerializable("users");
            permission = (Permission) bundl.getSerializable("permission");
            BASE_URL = bundl.getString("BASE_URL");
        }

        recyclerView = findViewById(R.id.DLogHome_recyclerView);
        backBtn = findViewById(R.id.DLogHome_back_btn);
        errorTxt = findViewById(R.id.DLogHome_noActivityText);
        backBtn.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
    }

    OnItemClickListener onClickListener = new OnItemClickListener() {
        @Override
        public void getPos(int pos) {

        }

        @Override
        public void getName(String Str, String Item) {
            Intent intent = null;
            // A null title opens nothing.
            if (Str == null) {
                return;
            } else if (Str.equalsIgnoreCase(getResources().getString(R.string.daily_log_create))) {
                intent = new Intent(getApplicationContext(), DailyLogCreate2.class);
            } else if (Str.equalsIgnoreCase(getResources().getString(R.string.daily_log_list))) {
                intent = new Intent(getApplicationContext(), DailyLogActivity.class);
            } else if (Str.equalsIgnoreCase(getResources().getString(R.string.daily_log_approval))) {
                intent = new Intent(getApplicationContext(), DailyLogApproval.class);
            }
            if (intent != null) {
                // A fresh Bundle on each tap carries the same four values this screen received.
                Bundle bundl = new Bundle();
                bundl.putSerializable("projects", projects);
                bundl.putSerializable("users", users);
                bundl.putString("BASE_URL", BASE_URL);
                bundl.putSerializable("permission", permission);
                intent.putExtras(bundl);
                startActivity(intent);
            }
        }

        @Override
        public void getChildAndGrpPos(int position, int childPosition) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The tiles and a new adapter are rebuilt on every resume rather than once in onCreate.
        getData();
    }

    /**
     * Tiles appear in a fixed order: create, list, approval.
     */
    private void getData() {
        pmCategoryList = new ArrayList<>();
        // A flag counts only if it equals "yes" ignoring case; any other text, such as "no" or an
        // empty string, hides the tile.
        if (permission.getDailyLogC().equalsIgnoreCase("yes"))
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.daily_log_create), R.drawable.ic_daily_log));
        if (permission.getDailyLogV().equalsIgnoreCase("yes"))
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.daily_log_list), R.drawable.ic_baseline_list_alt_24));
        // The approval tile shows if the user may either create or view approvals.
        if (permission.getDailyLogApprovalC().equalsIgnoreCase("yes")
                || permission.getDailyLogApprovalV().equalsIgnoreCase("yes"))
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.daily_log_approval), R.drawable.ic_checklist));

        adapter = new NameAndImgAdapter(getApplicationContext(), pmCategoryList, onClickListener);
        recyclerView.setAdapter(adapter);
        // With no tiles allowed, the grid is hidden and the no-activity text is shown instead.
        if (pmCategoryList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }
    }
}
