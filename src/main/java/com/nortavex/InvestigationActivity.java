/*
 * Builds the incident-status screen by inflating its layout into the drawer inherited from
 * BaseActivity. It reads the project, user, project list, permission and base URL from the intent
 * extras and hands the same values to three fragments shown as tabs over a ViewPager.
 */
package com.nortavex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class InvestigationActivity extends BaseActivity {


    TabLayout tabLayout;
    ViewPager viewPager;
    TabAdapter tabAdapter;
    String BASE_URL = "";
    String status="";
    Context context;
    ArrayList<Investigation> investigationList;
    Projects projects;
    Permission permission;
    Users users;
    ArrayList<Projects> projectList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.activity_investigation_activity, null, false);
        // Adding at index 0 puts this content before any children the drawer layout already holds.
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Incident Status");
        Bundle bundle = getIntent().getExtras();
        context = this;

        // Without extras every field keeps its default, so BASE_URL stays "" and the fragments
        // receive a null project, users, list and permission.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission= (Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");
        }

        tabLayout = findViewById(R.id.investigation_tablayout);
        viewPager = findViewById(R.id.investigation_viewpager);


        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // Tabs appear in the order added: Incident Report first, Investigation Report second,
        // Offline third. Each fragment is built once here with the same arguments.
        tabAdapter.addFragment(new PreliminaryInvestigationFragment(projects, users, projectList, BASE_URL,context, permission), "Incident Report");
        tabAdapter.addFragment(new ViewFinalInvestigationFragment(projects, users, projectList, BASE_URL,context, permission), "Investigation Report");
        tabAdapter.addFragment(new IncidentOfflineFragment(projects, users, projectList, BASE_URL, context,permission), "Offline");

        viewPager.setAdapter(tabAdapter);
        // This is called after setAdapter so the tab layout builds its tabs from an adapter that
        // is already attached.
        tabLayout.setupWithViewPager(viewPager);
    }

}
