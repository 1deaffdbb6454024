/*
 * Status screen that puts its layout inside the drawer provided by BaseActivity and shows three
 * tabs: scheduled, open and closed audits. Onboarding data comes from the launching intent: a
 * bundle holds the project, user, project list, permission and base URL, and separate extras hold
 * filter values. Each tab fragment gets the same project, user, list, URL, context and permission.
 * The bottom navigation items only show a toast naming the chosen item.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nortavex.BaseActivity;
import com.nortavex.Constants;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.TabAdapter;
import com.nortavex.ThreeLayerAuditClosedFragment;
import com.nortavex.ThreeLayerAuditOpenFragment;
import com.nortavex.ThreeLayerAuditScheduleFragment;
import com.nortavex.Users;

import java.util.ArrayList;

/**
 * Layout and title come from inherited members such as mDrawerLayout and tittleText, so
 * super.onCreate must run before they are used.
 */
public class ThreeLayerAuditStatusActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    BottomNavigationView navigationView;
    TabAdapter tabAdapter;
    String BASE_URL;
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;
    String fromFlag = "";
    Permission permission;
    /**
     * These start as "", but onCreate replaces the filter values with getStringExtra results,
     * which are null when the launching intent lacks that extra.
     */
    String projectId = "", from_date = "", to_date = "", riskType = "", observationType = "", status = "";
    FloatingActionButton filterBtn;
    /**
     * Set during construction, so it is already the activity itself when onCreate passes it to the
     * fragments.
     */
    Context context = ThreeLayerAuditStatusActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        // Index 0 makes the inflated content the drawer layout's first child, ahead of any
        // children it already holds.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Status");
        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);
        Bundle bundle = getIntent().getExtras();
        // Without extras every bundle-sourced field keeps its initial value: null for the objects
        // and "" for fromFlag and status.
        if (bundle != null) {
            // The fallback is the field's current value, which is still null at this point, so a
            // missing key leaves BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            fromFlag = (String) bundle.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        // These extras are read straight from the intent whether or not the bundle existed.
        projectId = getIntent().getStringExtra(Constants.project_id);
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);
        // Tabs appear in the order of the addFragment calls: scheduled, then open, then closed.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new ThreeLayerAuditScheduleFragment(projects,users,projectList,BASE_URL,context,permission), "Scheduled Audit");
        tabAdapter.addFragment(new ThreeLayerAuditOpenFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new ThreeLayerAuditClosedFragment(projects,users,projectList,BASE_URL,context,permission), "Closed");
        viewPager.setAdapter(tabAdapter);
        // Builds one tab per ViewPager page and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                // No case changes screens; each item only shows a short toast.
                switch (menuItem.getItemId()) {
                    case R.id.action_home:
                        Toast.makeText(ThreeLayerAuditStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.action_dashboard:

                        Toast.makeText(ThreeLayerAuditStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();

                        break;

                    case R.id.action_logout:

                        Toast.makeText(ThreeLayerAuditStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();

                        break;

                }
                // Returning true for every item lets the bar mark the tapped item as selected.
                return true;

            }

        });


    }

    /**
     * Nothing reloads on resume; the tab fragments are created only once, in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Back keeps the default behaviour from the parent class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
