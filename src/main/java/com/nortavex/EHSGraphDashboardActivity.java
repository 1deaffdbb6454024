/*
 * Builds a dashboard screen inside the drawer layout supplied by BaseActivity and fills it from
 * the launching intent's extras. The extras are the base URL, the current and listed projects, the
 * user and the permission, and all of them go to two tab fragments. The first tab is an
 * observation graph when a module extra is present and non-empty, otherwise a general graph; the
 * second tab shows usage. Paging happens only by tapping tabs, because the pager consumes every
 * touch. The bottom navigation items only show a toast.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class EHSGraphDashboardActivity extends BaseActivity {

    String BASE_URL;
    Users users;
    Projects projects;
    TabAdapter tabAdapter;
    ArrayList<Projects> projectList;
    ViewPager viewPager;
    TabLayout tabLayout;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;
    /**
     * Starts empty so that a missing module extra selects GraphFragment for the first tab.
     */
    String module_type = "";
    Permission permission;
    String status="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate this screen's content into the drawer layout provided by BaseActivity.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        // Inserting at index 0 makes this view the drawer layout's first child, which DrawerLayout
        // treats as the main content rather than a drawer.
        mDrawerLayout.addView(convertView, 0);
        tittleText.setText("Dashboard");

        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager = (ViewPager) findViewById(R.id.home_viewpager);
        navigationView=findViewById(R.id.navigation_bar);

        Bundle extras = getIntent().getExtras();
        // Without extras every passed field stays null and the fragments are built with nulls.
        if (extras != null){
            // The fallback is the field's current value, which is still null here, so a missing
            // key leaves BASE_URL null.
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // Skipping a null value keeps the empty default; an extra of "" also selects
            // GraphFragment.
            if(extras.getString(Constants.module)!=null){
                module_type =extras.getString(Constants.module);
            }
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status=extras.getString("status");

        }

        //home tabs

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        if(module_type != null && !module_type.isEmpty()){
            tabAdapter.addFragment(new ObservationGraphFragment(projects, users, projectList, BASE_URL,EHSGraphDashboardActivity.this, permission), "Graph");
        }
        else {
            tabAdapter.addFragment(new GraphFragment(projects, users, projectList, BASE_URL,EHSGraphDashboardActivity.this, permission), "Graph");
        }
        tabAdapter.addFragment(new UsageFragment(projects, users, projectList, BASE_URL,EHSGraphDashboardActivity.this, permission), "Usage");
        viewPager.setAdapter(tabAdapter);
        // This creates one tab per adapter page, titled "Graph" then "Usage", so tab indexes 0 and
        // 1 exist only after this call.
        tabLayout.setupWithViewPager(viewPager);


        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.icon_graph);
        // SRC_IN with opaque white keeps each icon's shape (its alpha) but paints every visible
        // pixel white.
        Objects.requireNonNull(tabLayout.getTabAt(0).setIcon(R.drawable.icon_graph).getIcon()).setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(tabLayout.getTabAt(1).setIcon(R.drawable.procurement).getIcon()).setColorFilter(0xFFFFFFFF, android.graphics.PorterDuff.Mode.SRC_IN);


        // Swiping between tabs is disabled
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the pager, so it never scrolls by swipe,
                // while tab taps still switch pages through setupWithViewPager.
                return true;
            }
        });

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_home:
                        Toast.makeText(EHSGraphDashboardActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_dashboard:
                        Toast.makeText(EHSGraphDashboardActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(EHSGraphDashboardActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true marks the tapped item as selected for every item, including ids
                // not matched above.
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
