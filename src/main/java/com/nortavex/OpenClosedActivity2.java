/*
 * Shows observation status in two tabs, Open and Closed, extending AppCompatActivity directly and
 * setting its layout with setContentView. onCreate reads the session values, status, fromFlag and
 * search filters from the intent. It passes the session values plus fromFlag to both fragments,
 * binds them to the ViewPager through TabAdapter and gives each tab a white-tinted icon. Taps on
 * the listed bottom navigation items only show a toast.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class OpenClosedActivity2 extends AppCompatActivity {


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

        // The layout is the same one OpenClosedActivity inflates into its drawer, but here it
        // becomes the whole content view.
        setContentView(R.layout.activity_open_close_observation);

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
            // A non-String value under this key throws ClassCastException, and a missing key
            // leaves fromFlag null.
            fromFlag = (String) extras.getSerializable("fromFlag");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");

        }

        //for searching
        projectId = getIntent().getStringExtra(Constants.project_id);
        // These reads sit outside the extras check and return null for absent keys, which
        // overwrites the "" defaults.
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);



        tabAdapter = new TabAdapter(getSupportFragmentManager());

        // Unlike the three-tab observation screen, both fragments here receive fromFlag.
        tabAdapter.addFragment(new OpenedFragment2(projects,users,projectList,BASE_URL,context,permission,fromFlag), "Open");
        tabAdapter.addFragment(new ClosedFragment3(projects,users,projectList,BASE_URL,context,permission,fromFlag), "Closed");



        viewPager.setAdapter(tabAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // requireNonNull makes a missing first tab fail here with a NullPointerException.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_home_black_24dp);
        Drawable icone = tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_black_24dp).getIcon();
        // SRC_IN replaces the icon's colour with white and keeps its shape.
        Objects.requireNonNull(icone).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // Index 1 is the Closed tab, because it came from the second addFragment call.
        Drawable icone2 = tabLayout.getTabAt(1).setIcon(R.drawable.procurement).getIcon();
        Objects.requireNonNull(icone2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);



        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // An unlisted id does nothing, and true is still returned, so the tapped item is
                // shown as selected.
                switch (item.getItemId()) {
                    case R.id.action_home:
                        Toast.makeText(OpenClosedActivity2.this,"Home",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_dashboard:
                        Toast.makeText(OpenClosedActivity2.this,"Dashboard",Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(OpenClosedActivity2.this,"Logout",Toast.LENGTH_SHORT).show();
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
