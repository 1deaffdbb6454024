/*
 * Shows observation status in three tabs (Open, CLosed, Offline) inside the drawer inherited from
 * BaseActivity. onCreate reads the session values, status and fromFlag from the intent extras, and
 * fromFlag goes only to the Open fragment. The search filters (project id, date range, risk type,
 * observation type) are read from the intent into fields. Each listed item in the bottom
 * navigation bar shows only a short toast with its name.
 */
package com.nortavex;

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

public class OpenClosedActivity extends BaseActivity {


    ViewPager viewPager;
    TabLayout tabLayout;
    TabAdapter tabAdapter;
    FloatingActionButton filterBtn;
    BottomNavigationView navigationView;
    String fromFlag="";


    String projectId="";
    String from_date="";
    String to_date="";
    String riskType="";
    String observationType ="";
    String status="";

    Context context =this;
    //Server Url
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.activity_open_close_observation , null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Observation Status");

        tabLayout = (TabLayout) findViewById(R.id.home_tablayout);
        filterBtn = (FloatingActionButton) findViewById(R.id.filterBtn);
        viewPager =  (ViewPager) findViewById(R.id.home_viewpager);
        navigationView = (BottomNavigationView) findViewById(R.id.navigation_bar);

        //getting lists

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            // The value is cast to String, so a value of another type throws ClassCastException. A
            // missing key sets fromFlag to null, replacing its "" default.
            fromFlag = (String) extras.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");

        }

        //for searching
        projectId = getIntent().getStringExtra(Constants.project_id);
        // These calls run even when extras is null, and each returns null for an absent key, so
        // the filter fields lose their "" defaults.
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);



        tabAdapter = new TabAdapter(getSupportFragmentManager());

        // The tab order follows the order of the addFragment calls.
        tabAdapter.addFragment(new OpenedFragment(projects,users,projectList,BASE_URL,context,permission,fromFlag), "Open");
        tabAdapter.addFragment(new ClosedFragment2(projects,users,projectList,BASE_URL,context,permission), "CLosed");
        tabAdapter.addFragment(new OfflineFragment(projects,users,projectList,BASE_URL,context,permission), "Offline");


        viewPager.setAdapter(tabAdapter);

        // setupWithViewPager builds the tabs from the adapter's pages and keeps the selected tab
        // and the current page in step.
        tabLayout.setupWithViewPager(viewPager);



        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // An item id not listed here falls through with no effect. The listener still
                // returns true, so any tapped item is shown as selected.
                switch (item.getItemId()) {
                    case R.id.action_home:
                        Toast.makeText(OpenClosedActivity.this,"Home",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_dashboard:
                        Toast.makeText(OpenClosedActivity.this,"Dashboard",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(OpenClosedActivity.this,"Logout",Toast.LENGTH_SHORT).show();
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
