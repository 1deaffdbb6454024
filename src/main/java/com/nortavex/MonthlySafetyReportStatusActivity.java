/*
 * Shows the monthly safety report status screen as three tabs inside the inherited drawer
 * container, with a bottom navigation bar. onCreate reads the forwarded extras and builds
 * MSRCreateFragment, MSREditFragment and MsrOfflineFragment with the same project, user,
 * permission and BASE_URL. It then binds those fragments to the ViewPager and TabLayout. Each
 * bottom bar item only shows a short toast naming that item.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MonthlySafetyReportStatusActivity extends BaseActivity {

    /**
     * Initialised to the activity itself, so the fragments below receive the activity as their
     * context.
     */
    Context context = this;

    String BASE_URL;

    Projects projects;
    ArrayList<Projects> projectList;

    Permission permission;

    Users users;

    ViewPager viewPager;
    TabAdapter tabAdapter;

    TabLayout tabLayout;
    FloatingActionButton filterBtn;

    String fromFlag = "";

    BottomNavigationView navigationView;
    String projectId = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";

    String status = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("MSR Status");

        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Read with getSerializable and cast, so the extra must have been put as a String or
            // the cast throws; a missing key gives null.
            fromFlag = (String) bundle.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // These are read straight from the intent, so each becomes null when its extra is missing,
        // replacing the "" defaults above.
        projectId = getIntent().getStringExtra(Constants.project_id);
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);

        tabAdapter = new TabAdapter(getSupportFragmentManager());

        // Tab order: index 0 Create, index 1 Edit, index 2 Offline (the reports kept on the device).
        tabAdapter.addFragment(new MSRCreateFragment(projects, users, projectList, BASE_URL, context, permission), "Create");
        tabAdapter.addFragment(new MSREditFragment(projects, users, projectList, BASE_URL, context, permission), "Edit");
        tabAdapter.addFragment(new MsrOfflineFragment(projects, users, projectList, BASE_URL, context, permission), "Offline");

        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager builds one tab per adapter page, titled as given above, so it must
        // follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);


        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_dashboard:
                        Toast.makeText(MonthlySafetyReportStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_home:
                        Toast.makeText(MonthlySafetyReportStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(MonthlySafetyReportStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true marks the tapped item as selected in the bar, for every item
                // including ones no case matches.
                return true;
            }
        });

    }


    /**
     * Only defers to the superclass; nothing is refreshed on return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Plain default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
