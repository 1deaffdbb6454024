/*
 * Hosts four work-permit list tabs, Open, Closed, Reject and Offline, in a ViewPager placed inside
 * the drawer layout that BaseActivity provides. onCreate inflates the content into mDrawerLayout
 * and reads the project, user, project list, permission, base URL and status from the intent
 * extras. It then passes the same values to each tab fragment's constructor. The bottom navigation
 * only shows a toast naming the tapped item.
 */
package com.nortavex;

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

public class WorkPermitStatusActivity extends BaseActivity {
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    Context context = this;
    TabAdapter tabAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    BottomNavigationView  navigationView;
    FloatingActionButton filterBtn;
    String status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View myView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        // Index 0 makes this content the first child of the drawer layout.
        mDrawerLayout.addView(myView, 0);

        tittleText.setText("Work Permit Status");

        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);


        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {

            // If the key is missing, this falls back to the field's current value, which is still
            // null here.
            BASE_URL=extras.getString("BASE_URL", BASE_URL);
            projects= (Projects) extras.getSerializable("projects");
            users= (Users) extras.getSerializable("users");
            // The lowercase key "projectlist" is the same one the list fragments use when they
            // open WorkPermitViewActivity.
            projectList= (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission= (Permission) extras.getSerializable("permission");
            status=extras.getString("status");
        }

        // With four pages and a limit of 3, every page stays within range of any current page.
        // Each fragment's list is therefore kept rather than rebuilt when the user swipes between
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // When the intent has no extras, all four fragments are built with null values.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new WorkPermitOpenFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new WorkPermitClosedFragment(projects,users,projectList,BASE_URL,context,permission), "Closed");
        tabAdapter.addFragment(new WorkPermitRejectFragment(projects,users,projectList,BASE_URL,context,permission), "Reject");
        tabAdapter.addFragment(new WorkPermitOfflineFragment(projects,users,projectList,BASE_URL,context,permission), "Offline");
        viewPager.setAdapter(tabAdapter);
        // Creates one tab per adapter page and keeps tab selection and swiping in sync.
        tabLayout.setupWithViewPager(viewPager);


        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_home:
                        Toast.makeText(WorkPermitStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                  case R.id.action_dashboard:
                      Toast.makeText(WorkPermitStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                      break;
                  case R.id.action_logout:
                      Toast.makeText(WorkPermitStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                      break;

                }

                // Returning true marks the tapped item as selected in the bottom bar.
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
