/*
 * Places its layout inside the drawer that BaseActivity provides, reads the project, user, project
 * list, base URL, permission and status from the launching Intent, and builds four inspection tabs
 * in a ViewPager. Every tab fragment gets the same data through its constructor. The bottom
 * navigation items only show a Toast with their label.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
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

public class InspectionStatusActivity extends BaseActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    String status = "";
    TabAdapter tabAdapter;
    BottomNavigationView navigationView;
    FloatingActionButton filterBtn;
    /**
     * Handed to each tab fragment as its context.
     */
    Context context = this;
    Projects projects;
    Users users;
    String BASE_URL;
    ArrayList<Projects> projectList;
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //Inflate the content of this screen
        View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        //Adding content view to the drawer layout
        mDrawerLayout.addView(contentView, 0);
        //change the title text on header
        tittleText.setText("Inspection Status");


        // These views belong to contentView. They are looked up only after it has been added to
        // mDrawerLayout, so findViewById can reach them from the activity.
        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            // The current BASE_URL, which is still null at this point, is the default when the key
            // is missing; without extras, every field stays null.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // The key is "projectlist", matching what InspectionRejectFragment puts when it opens
            // the detail screen.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Tabs appear in the order they are added: Open, Closed, Reject, Offline. If the system
        // recreates these fragments, each one relies on its own saved state, as
        // InspectionRejectFragment does through onSaveInstanceState.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new InspectionOpenFragment(projects,users,projectList,BASE_URL,context,permission), "Open");
        tabAdapter.addFragment(new InspectionClosedFragment(projects,users,projectList,BASE_URL,context,permission), "Closed");
        tabAdapter.addFragment(new InspectionRejectFragment(projects,users,projectList,BASE_URL,context,permission), "Reject");
        tabAdapter.addFragment(new InspectionOfflineFragment(projects,users,projectList,BASE_URL,context,permission), "Offline");
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning true for every item lets the navigation bar show the tapped item as
                // selected; each case only shows a short Toast.
                switch (item.getItemId()){
                    case R.id.action_home:
                        Toast.makeText(InspectionStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_dashboard:
                        Toast.makeText(InspectionStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(InspectionStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                }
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
