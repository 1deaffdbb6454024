/*
 * Shows NCR items split into "Open" and "CLosed" tabs inside a swipeable view pager. onCreate adds
 * the inflated layout to the inherited drawer and reads the extras forwarded by the home screen.
 * It then registers the two fragments in tab order, links the tab bar to the pager, and gives each
 * tab a white-tinted icon.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class NCRStatusActivity extends BaseActivity {
    ViewPager viewPager;
    TabAdapter tabAdapter;
    TabLayout tabLayout;
    BottomNavigationView navigationView;

    FloatingActionButton filterBtn;

    String status = "";

    Context context = this;

    Projects projects;
    Users users;
    Permission permission;

    ArrayList<Projects> projectList;
    String BASE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // The view ids looked up below must exist in this layout, or findViewById returns null.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Status");

        tabLayout = findViewById(R.id.home_tablayout);
        filterBtn = findViewById(R.id.filterBtn);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);

        if (getIntent().getExtras() != null) {
            BASE_URL = getIntent().getExtras().getString("BASE_URL", BASE_URL);
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
            users = (Users) getIntent().getExtras().getSerializable("users");
            projectList = (ArrayList<Projects>) getIntent().getExtras().getSerializable("projectlist");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            // Bundle.getString without a default gives null when the key is absent, and the home
            // screen's launch intent carries no "status".
            status = getIntent().getExtras().getString("status");
        }

        // Tab positions follow the addFragment order: 0 is the open list and 1 is the closed list.
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new NcrOpenFragment(), "Open");
        tabAdapter.addFragment(new NCRClosedFragment(), "CLosed");
        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the icons must be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_home_black_24dp);
        // SRC_IN keeps the icon's shape but paints its opaque pixels white.
        Objects.requireNonNull(tabLayout.getTabAt(0).setIcon(R.drawable.ic_home_black_24dp).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(tabLayout.getTabAt(1).setIcon(R.drawable.procurement).getIcon()).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);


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
