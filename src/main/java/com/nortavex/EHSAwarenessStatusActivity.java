/*
 * Shows an EHS awareness status screen inside BaseActivity's drawer, with four swipeable tabs:
 * Pre-proposal, Post-proposal, Reject and Closed. onCreate inflates the content view, reads
 * session objects and filter values from the launching intent, and passes the same project, user,
 * project-list, URL, context and permission objects to every tab fragment's constructor. The
 * bottom navigation bar only shows a toast naming the tapped item.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class EHSAwarenessStatusActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;
    Permission permission;
    Projects projects;
    Users users;
    /**
     * The filter fields start as empty strings, but the later getStringExtra calls overwrite them,
     * and getStringExtra returns null when an extra is absent.
     */
    String fromFlag="",BASE_URL,projectId="",from_date="",to_date="",riskType="",observationType="",status="";
    ArrayList<Projects> projectList;
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        // Index 0 puts this content before the existing drawer panel, because DrawerLayout treats
        // its first child as the main content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Status");

        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);



        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fallback is the field's current value, which is still null here, so a missing
            // "BASE_URL" leaves it null.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // This replaces the "" default, so a missing "fromFlag" extra leaves the field null.
            fromFlag = (String) extras.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status=extras.getString("status");

        }


        projectId = getIntent().getStringExtra(Constants.project_id);
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);




        // Pages appear in the order they are added, and the string beside each fragment is the
        // title shown on its tab.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new EHSAwarenessBeforeFragment(projects,users,projectList,BASE_URL,context,permission),"Pre-proposal");
        tabAdapter.addFragment(new EHSAwarenessAfterFragment(projects,users,projectList,BASE_URL,context,permission),"Post-proposal");

        tabAdapter.addFragment(new EHSAwarenessRejectFragment(projects,users,projectList,BASE_URL,context,permission),"Reject");
        tabAdapter.addFragment(new EHSAwarenessClosedFragment(projects,users,projectList,BASE_URL,context,permission),"Closed");

        viewPager.setAdapter(tabAdapter);
        // This must follow setAdapter, because TabLayout builds its tabs from the adapter's pages
        // and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);

        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action_logout:
                                Toast.makeText(EHSAwarenessStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_home:
                                Toast.makeText(EHSAwarenessStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.action_dashboard:
                                Toast.makeText(EHSAwarenessStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();

                                break;

                        }
                        // Returning true marks the tapped item as selected, for listed and
                        // unlisted ids alike.
                        return true;
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
