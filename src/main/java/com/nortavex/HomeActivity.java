/*
 * Builds the dashboard screen inside the base activity's drawer. It reads the project, user,
 * project list, base URL and permission passed in the intent extras and hands them to six tab
 * fragments in a ViewPager. The first four tabs get white-tinted icons, and the bottom navigation
 * items only show a toast. Back navigation returns to ProjectSelection, carrying the user, project
 * list, base URL and permission.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nortavex.offlineModule.DPRTabFragment2;

import java.util.ArrayList;
import java.util.Objects;

public class HomeActivity extends BaseActivity {
    private String TAG=this.getClass().getSimpleName();
    Context context;
    String BASE_URL;
    ViewPager viewPager;
    TabLayout tabLayout;
    TabAdapter tabAdapter;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because it is added by hand to the inherited mDrawerLayout;
        // index 0 puts it beneath the layout's other children.
        @SuppressLint("InflateParams") View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_home, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);

        context=HomeActivity.this;
        Bundle bundle = getIntent().getExtras();
        // With no extras, every passed value stays null and the fragments below receive nulls.
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("user");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            // The default is the field itself, which is still null here, so a missing key leaves
            // BASE_URL null.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            permission = (Permission) bundle.getSerializable("permission");
        }


        // Tab order follows the order of the addFragment calls: DPR 0, EHS 1, P&M 2, Fullkitting
        // 3, QMS 4, Procurement 5. The icon calls below index into this order.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new DPRTabFragment2(projects, users, projectList, BASE_URL, context, permission), "DPR");
        tabAdapter.addFragment(new EHSHomeFragment(projects, users, projectList, BASE_URL, context, permission), "EHS");
        tabAdapter.addFragment(new PlantMachineryFragment(projects, users, BASE_URL, context, permission), "P&M");
        tabAdapter.addFragment(new FLTHomeFragment(projects, users,projectList, BASE_URL, context, permission), "Fullkitting");
        tabAdapter.addFragment(new QMSHomeFragment(projects, users, projectList, BASE_URL, context, permission), "QMS");
        tabAdapter.addFragment(new ProcurementTabFragment(projects, BASE_URL, users, permission), "Procurement");
        viewPager.setAdapter(tabAdapter);

        // Keeps three pages on each side of the current one alive, so with six tabs every
        // fragment stays in memory when it is on the middle tab.
        viewPager.setOffscreenPageLimit(3);
        // Creates one tab per adapter page, titled from addFragment, so it must run before
        // getTabAt; with six pages, indexes 0 to 3 below are present.
        tabLayout.setupWithViewPager(viewPager);


        Drawable icon = tabLayout.getTabAt(0).setIcon(R.drawable.ic_baseline_list_alt_24).getIcon();
        // setIcon returns the tab for chaining; SRC_IN tints the icon's visible pixels white.
        Objects.requireNonNull(icon).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icon1 = tabLayout.getTabAt(1).setIcon(R.drawable.ic_safety).getIcon();
        Objects.requireNonNull(icon1).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icon2 = tabLayout.getTabAt(2).setIcon(R.drawable.ic_road_roller).getIcon();
        Objects.requireNonNull(icon2).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Drawable icon4 = tabLayout.getTabAt(3).setIcon(R.drawable.icon_qms).getIcon();
        Objects.requireNonNull(icon4).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Each item only shows a toast; returning true for every item, including unknown ids,
        // marks it as selected.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_dashboard:
                    Toast.makeText(this, "Dashboard", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.action_home:
                    Toast.makeText(this, "Home", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.action_logout:
                    Toast.makeText(this, "Logout", Toast.LENGTH_SHORT).show();
                    break;
            }

            return true;
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back does not finish this screen by itself;
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above ProjectSelection when one is already
        // in the task.
        Intent projectSelection = new Intent(getApplicationContext(), ProjectSelection.class);
        Bundle b = new Bundle();
        b.putSerializable("user", users);
        b.putSerializable("projectlist", projectList);
        b.putString("BASE_URL", BASE_URL);
        b.putSerializable("permission", permission);
        projectSelection.putExtras(b);
        projectSelection.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(projectSelection);


    }
}
