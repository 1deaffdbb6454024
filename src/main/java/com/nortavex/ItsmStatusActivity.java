/*
 * Hosts three ITSM list fragments as tabs in a ViewPager under a TabLayout. onCreate reads the
 * URL, project, user, module and permission extras from the launching intent and passes the same
 * objects to each fragment's constructor, so all three tabs share those instances. Changes one tab
 * makes to them, such as a project id set on the Projects object, are seen by the others. The
 * bottom navigation items only show a toast.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import com.nortavex.Adapter.ItsmClosedFragment;

import java.util.ArrayList;
import java.util.Objects;

public class ItsmStatusActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    BottomNavigationView navigationView;
    FloatingActionButton filterBtn;
    String BASE_URL;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String projectId = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";
    String nortavex_module = "";
    String nortavex_moduleid = "";
    Permission permission;
    String status = "";
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is added at index 0 of mDrawerLayout, which places it beneath that
        // layout's other children.
        LayoutInflater lv = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
        View v = lv.inflate(R.layout.activity_itsm_status, null, false);
        mDrawerLayout.addView(v, 0);
        tittleText.setText("ITSM Status");
        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // BASE_URL keeps its current value, null here, when the extra is missing. Other
            // missing extras become null, and everything stays null if the intent carries no
            // extras at all.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            nortavex_module = bundle.getString(Constants.nortavex_module);
            nortavex_moduleid = bundle.getString(Constants.nortavex_moduleid);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        // These values are read straight from the intent and may be null. They are not passed to
        // the tabs.
        projectId = getIntent().getStringExtra(Constants.project_id);
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        riskType = getIntent().getStringExtra(Constants.risk_type);
        observationType = getIntent().getStringExtra(Constants.observation_type);

        // Tab positions follow the order of the addFragment calls: 0 is the open list, 1 the
        // resolved list and 2 the closed list. The icon code below relies on these three
        // positions.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new ItsmOpenFragment(projects, users, projectList, BASE_URL, context, permission, nortavex_module, nortavex_moduleid), "Open");
        tabAdapter.addFragment(new ItsmResolveFragment(projects, users, projectList, BASE_URL, context, permission, nortavex_module, nortavex_moduleid), "Resolved");
        tabAdapter.addFragment(new ItsmClosedFragment(projects, users, projectList, BASE_URL, context, permission, nortavex_module, nortavex_moduleid), "CLosed");
        viewPager.setAdapter(tabAdapter);

        // setupWithViewPager creates the tabs from the adapter's titles, so getTabAt can only find
        // them after this call.
        tabLayout.setupWithViewPager(viewPager);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_home_black_24dp);

        // Each tab icon is tinted white with SRC_IN, which keeps the icon's shape and replaces its
        // colors. requireNonNull throws if a tab or its icon is missing.
        Drawable icon = tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_black_24dp).getIcon();
        Objects.requireNonNull(icon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable icon2 = tabLayout.getTabAt(1).setIcon(R.drawable.resolve_icon).getIcon();
        Objects.requireNonNull(icon2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable icon3 = tabLayout.getTabAt(2).setIcon(R.drawable.procurement).getIcon();
        Objects.requireNonNull(icon3).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_dashboard:
                        Toast.makeText(ItsmStatusActivity.this, "Dashboard", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_home:
                        Toast.makeText(ItsmStatusActivity.this, "Home", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.action_logout:
                        Toast.makeText(ItsmStatusActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true marks the tapped item as selected, including ids the switch does
                // not handle.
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
