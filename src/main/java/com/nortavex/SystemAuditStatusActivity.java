/*
 * Builds a three-tab pager inside the BaseActivity frame. It reads the session values from the
 * launching Intent, creates one fragment per tab with those values, and binds the adapter to both
 * the pager and the tab strip; tab order follows the order of the addFragment calls.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Status of the system audits in three tabs (scheduled, open and closed audits), placed inside the drawer
 * from BaseActivity. Opened from the system audit dashboard's status tile.
 */
public class SystemAuditStatusActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    Context context = SystemAuditStatusActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_open_close_observation, null, false);
        // Index 0 puts the inflated content first among the drawer layout's children, so the views
        // BaseActivity already added are drawn above it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Status");
        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);
        // The extras must be read before the fragments are built, because each fragment receives
        // these values in its constructor rather than reading them later.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(new SystemAuditScheduleFragment(projects, users, projectList, BASE_URL, context, permission), "Scheduled Audit");
        tabAdapter.addFragment(new SystemAuditOpenFragment(projects, users, projectList, BASE_URL, context, permission), "Open");
        tabAdapter.addFragment(new SystemAuditClosedFragment(projects, users, projectList, BASE_URL, context, permission), "Closed");
        viewPager.setAdapter(tabAdapter);
        // Called after setAdapter so the tabs are created from the adapter's page titles, in the
        // same order the fragments were added.
        tabLayout.setupWithViewPager(viewPager);
    }
}
