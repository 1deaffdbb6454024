/*
 * Shows the Daily Safety Report screen by inflating a tabbed layout into the base activity's
 * drawer layout and filling a ViewPager with three fragments labelled Open, Closed and Offline.
 * The values read from the launching intent (base URL, selected project, user, project list and
 * permission) are passed unchanged to each fragment's constructor, so all three tabs work from the
 * same data. A legend link opens a bottom sheet, and the bottom navigation bar only shows a toast
 * naming the tapped item.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nortavex.Adapter.DsrOfflineFragment;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DailySafetyReportStatusActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    BottomNavigationView navigationView;
    Context context;
    /**
     * fromFlag and status keep this empty-string default only when no extras bundle arrives;
     * otherwise a missing key replaces it with null.
     */
    String fromFlag = "";
    String projectId = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";
    TabAdapter tabAdapter;
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    String status = "";
    FloatingActionButton filterBtn;
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is attached to the drawer layout explicitly below.
        @SuppressLint("InflateParams") final View activityView = inflater.inflate(R.layout.activity_open_close_observation, null, false);

        // Index 0 makes this content the drawer layout's first child, ahead of any children the
        // base activity already added.
        mDrawerLayout.addView(activityView, 0);
        tittleText.setText("Daily Safety Report");

        tabLayout    = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn    = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager    = (ViewPager) findViewById(R.id.home_viewpager);
        navigationView  = (BottomNavigationView)findViewById(R.id.navigation_bar);

        // When the intent carries no extras this whole block is skipped, leaving the base URL,
        // project, user, project list and permission null for the fragments built below.
        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            // The fallback is the field's current value, which is still null here, so a missing
            // key leaves the base URL null.
            BASE_URL    = extras.getString("BASE_URL",BASE_URL);
            projects    = (Projects) extras.getSerializable("projects");
            users       = (Users) extras.getSerializable("users");
            fromFlag    = (String) extras.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission  = (Permission) extras.getSerializable("permission");
            status      =  extras.getString("status");
        }

        // These reads sit outside the extras check, and getStringExtra returns null for any absent
        // key.
        projectId       = getIntent().getStringExtra(Constants.project_id);
        from_date       = getIntent().getStringExtra(Constants.from_date);
        to_date         = getIntent().getStringExtra(Constants.to_date);
        riskType        = getIntent().getStringExtra(Constants.risk_type);

        linearLayout_legend.setVisibility(View.VISIBLE);
        // view added in the BottomSheet Dialog
        linearLayout_legend.setOnClickListener(v -> {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(DailySafetyReportStatusActivity.this);
            View sheetView = getLayoutInflater().inflate(R.layout.legend3_bottom_dialog, null);

            // Set the custom view
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        });

        observationType = getIntent().getStringExtra(Constants.observation_type);

        // Fragments are added in tab order, and each one receives the values read from the intent
        // above, so those reads must happen before this point.
        tabAdapter    = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new DSROpenFragment(projects,users,projectList, BASE_URL, context,permission),"Open");

        tabAdapter.addFragment(new DSRClosedFragment(projects,users,projectList, BASE_URL, context,permission),"Closed");

        tabAdapter.addFragment(new DsrOfflineFragment(projects,users,projectList, BASE_URL, context,permission),"Offline");

        viewPager.setAdapter(tabAdapter);
        // Runs after the adapter is set, so the tab layout builds its tabs from the adapter's
        // three pages.
        tabLayout.setupWithViewPager(viewPager);

        //BottomNavigatioView Click Listner
        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Every item only shows a toast with its label and none navigates;
                        // returning true still marks the tapped item as selected.
                        switch (item.getItemId()) {
                            case R.id.action_home:
                                Toast.makeText(DailySafetyReportStatusActivity.this,"Home",Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_dashboard:
                                Toast.makeText(DailySafetyReportStatusActivity.this,"Dashboard",Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_logout:
                                Toast.makeText(DailySafetyReportStatusActivity.this,"Logout",Toast.LENGTH_SHORT).show();
                                break;
                        }
                        return true;
                    }
                });
    }

    /**
     * Both lifecycle overrides below only defer to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
