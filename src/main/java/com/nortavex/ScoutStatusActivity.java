/*
 * Hosts three tabs of scout lists, Open, Closed and Offline, in a ViewPager placed into the base
 * activity's drawer layout. onCreate reads the project, user, permission and base URL from the
 * launching intent. It passes the same values to each tab fragment's constructor, then attaches
 * the adapter and links the TabLayout to the pager. The bottom navigation only shows a toast
 * naming the chosen item.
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

public class ScoutStatusActivity extends BaseActivity {

    ViewPager viewPager;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    TabLayout tabLayout;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context = this;
    String status = "";
    Permission permission;
    BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        mDrawerLayout.addView(v, 0);
        tittleText.setText("SCOUT Status");
        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        // Without extras, BASE_URL stays null because the field has no initial value, and the
        // fragments receive null for every argument except context.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // Tabs appear in the order they are added: index 0 is Open, 1 is Closed, 2 is Offline. The
        // extras must be read first, since these constructors copy the values when they are
        // created.
        tabAdapter.addFragment(new ScoutandFeedbackOpenFragment(projects, users, projectList, BASE_URL, context, permission), "Open");
        tabAdapter.addFragment(new ScoutAndFeedbackClosedFragment(projects, users, projectList, BASE_URL, context, permission), "Closed");
        tabAdapter.addFragment(new ScoutOfflineFragment(projects, users, projectList, BASE_URL, context, permission), "Offline");
        viewPager.setAdapter(tabAdapter);
        // Linking after setAdapter keeps the tab strip and the pager in step when the user either
        // swipes or taps a tab.
        tabLayout.setupWithViewPager(viewPager);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_dashboard:{
                        Toast.makeText(ScoutStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case R.id.action_home: {
                        Toast.makeText(ScoutStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case R.id.action_logout: {
                        Toast.makeText(ScoutStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                    }

                }
                // Returning true marks the tapped item as selected, though none of the three items
                // changes the screen.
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
