/*
 * Builds a two-tab screen of visitor records inside the drawer layout supplied by BaseActivity. It
 * reads the session objects from the launching intent's extras and gives the same project, user,
 * project list, base URL, context and permission values to an open-tab fragment and a closed-tab
 * fragment. The TabAdapter keeps the fragments in the order they are added, so the open tab is
 * page 0 and the closed tab is page 1. The bottom navigation items only show a short toast.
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

public class VisitorStatusActivity extends BaseActivity {

    Context context = this;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;
    TabAdapter tabAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add layout to the parent activity layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0, so it becomes the drawer's first
        // child, which DrawerLayout treats as the main content beneath the sliding panel.
        View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Visitor Status");

        // These lookups come after addView because the views live in the newly attached content
        // layout.
        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);


        // With no extras every field keeps its initial value: BASE_URL and the serialized objects
        // stay null, and status stays "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The fallback is the field's current value, which is still null at this point, so a
            // missing key leaves BASE_URL null.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            // A missing "status" key returns null and replaces the initial "".
            status = extras.getString("status");
        }

        // Both fragments get their data through their constructors rather than through arguments,
        // and they share the same object references.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new VisitorOpenFragment(projects, users, projectList, BASE_URL, context, permission), "Open");
        tabAdapter.addFragment(new VisitorClosedFragment(projects, users, projectList, BASE_URL, context, permission), "CLosed");
        viewPager.setAdapter(tabAdapter);
        // The tab labels come from the adapter's page titles, in the order the fragments were
        // added.
        tabLayout.setupWithViewPager(viewPager);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView
                .OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_dashboard:
                        Toast.makeText(VisitorStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_home:
                        Toast.makeText(VisitorStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(VisitorStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true for every item, including ids not in the switch, lets the bar
                // mark the tapped item as selected.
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
